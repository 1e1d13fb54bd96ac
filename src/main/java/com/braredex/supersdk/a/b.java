package com.braredex.supersdk.a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class b extends FrameLayout {

    public b(Context context) {
        super(context);
        addView(onCreateView());
    }

    public abstract View onCreateView();

    public abstract void eventAction(int eventCode);
}
