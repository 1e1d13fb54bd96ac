/*
 * Builds an explicit intent to the plugin's WechatPayTencentActivity and starts it with the
 * request fields as extras, returning 1 on launch and 0 when the request is rejected.
 */
package com.raldanor.safetypay.lbwan;

import static com.raldanor.safetypay.PudSafePayConstans.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raldanor.safetypay.bean.PudTencentParams;

public class LBWXpay {

	static LBWXpay mPudWXpay;
	private Context mContext;

	private LBWXpay(Activity context) {
		this.mContext = context;
	}

	/**
	 * Creates a fresh instance on every call, replacing the static reference, so the stored
	 * context is always the Activity just passed.
	 */
	public static LBWXpay getWxpay(Activity context) {
		mPudWXpay = new LBWXpay(context);
		return mPudWXpay;
	}

	/**
	 * Rejects first on any empty declared field, then on a channel type other than
	 * VALUE_PAYTYPE_LBWAN_WECHAT; the class name is the plugin package plus
	 * .WechatPayTencentActivity.
	 */
	public int Start(PudTencentParams mPudTencentParams) {
		if(mPudTencentParams.isFieldHasEmpty()){
			return 0;
		}

		Intent intent = new Intent();
		if (mPudTencentParams.getJhPayChannelType().equals(VALUE_PAYTYPE_LBWAN_WECHAT)){
			intent.setClassName(PACKAGENAME_LBWAN, PACKAGENAME_LBWAN+".WechatPayTencentActivity");
		} else {
			return 0;
		}
		intent.putExtra("juhe_pay_channel_type", mPudTencentParams.getJhPayChannelType());
		intent.putExtra("juhe_packageName", mPudTencentParams.getJhPackageName());
		intent.putExtra("juhe_orderId", mPudTencentParams.getJuhe_orderId());
		intent.putExtra("juhe_screentype", mPudTencentParams.getJuhe_screentype());
		intent.putExtra("native_appId", mPudTencentParams.getAppId());
		intent.putExtra("native_partnerId",mPudTencentParams.getPartnerId());
		intent.putExtra("native_prepayId", mPudTencentParams.getPrepayId());
		intent.putExtra("native_packageValue",mPudTencentParams.getPackageValue());
		intent.putExtra("native_nonceStr", mPudTencentParams.getNonceStr());
		intent.putExtra("native_timeStamp",mPudTencentParams.getTimeStamp());
		intent.putExtra("native_sign", mPudTencentParams.getSign());
		mContext.startActivity(intent);
		return 1;
	}

}
