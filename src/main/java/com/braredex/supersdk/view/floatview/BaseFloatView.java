/*
 * FrameLayout holding the view that a subclass builds in onCreateView; that call runs inside this
 * constructor, before the subclass's own fields are initialised.
 */
package com.braredex.supersdk.view.floatview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFloatView extends FrameLayout {

    public BaseFloatView(Context context) {
        super(context);
        addView(onCreateView());
    }

    public abstract View onCreateView();

    public abstract void eventAction(int eventCode);
}
