/*
 * Starts an external plugin's payment activity for an order. Start rejects params with an empty
 * field, picks the target package from the channel type, passes the order fields as extras, and
 * returns 1 once the activity is launched, or 0 without launching.
 */
package com.raldanor.safetypay.yl;

import static com.raldanor.safetypay.PudSafePayConstans.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raldanor.safetypay.bean.PudWechatParams;

public class PudWXpay {

    /**
     * getWxpay replaces this with a fresh instance on every call.
     */
    static PudWXpay mPudWXpay;
    private Context mContext;

    private PudWXpay(Activity context) {
        this.mContext = context;
    }

    public static PudWXpay getWxpay(Activity context) {
        mPudWXpay = new PudWXpay(context);
        return mPudWXpay;
    }

    public int Start(PudWechatParams mPudWechatParams) {
        if (mPudWechatParams.isFieldHasEmpty()) {
            return 0;
        }

        Intent intent = new Intent();
        String type = mPudWechatParams.getJhPayChannelType();
        if (type.equals(VALUE_PAYTYPE_JH_IPAYNOW) || type.equals(VALUE_PAYTYPE_JH_WECHAT)
                || type.equals(VALUE_PAYTYPE_JH_WFT)) {
            intent.setClassName(PACKAGENAME_JUHE, PACKAGENAME_JUHE + ".WechatPayActivity");
        } else if (type.equals(VALUE_PAYTYPE_LBWAN_WECHAT)) {
            intent.setClassName(PACKAGENAME_LBWAN, PACKAGENAME_LBWAN + ".WechatPayActivity");
        } else {
            return 0;
        }
        intent.putExtra("juhe_pay_channel_type", type);
        intent.putExtra("juhe_packageName", mPudWechatParams.getJhPackageName());
        intent.putExtra("juhe_orderId", mPudWechatParams.getJuhe_orderId());
        intent.putExtra("juhe_screentype", mPudWechatParams.getJuhe_screentype());
        // mContext is always an Activity here, so no FLAG_ACTIVITY_NEW_TASK is needed; if no
        // installed app has the named activity, startActivity throws ActivityNotFoundException.
        mContext.startActivity(intent);
        return 1;
    }
}
