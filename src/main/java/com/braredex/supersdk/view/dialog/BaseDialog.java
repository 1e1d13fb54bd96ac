/*
 * Dialog base that keeps the creating context in mContext for subclasses.
 */
package com.braredex.supersdk.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }
}
