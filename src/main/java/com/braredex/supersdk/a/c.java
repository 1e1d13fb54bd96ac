package com.braredex.supersdk.a;

import android.app.Dialog;
import android.content.Context;

public class c extends Dialog {

    protected Context mContext;

    public c(Context context) {
        super(context);
        mContext = context;
    }
}
