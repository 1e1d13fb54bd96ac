/*
 * Constants shared by the payment plugin flows: for each plugin group a minimum plugin version,
 * plugin package name, bundled asset APK name and broadcast action suffix, plus the result extra
 * keys, result codes and pay channel types.
 */
package com.raldanor.safetypay;

import android.content.pm.ActivityInfo;

public class PudSafePayConstans {
	//聚合
	public static final String PAY_PLUG_VERSION_JUHE = "1.0.3";
	public static final String PACKAGENAME_JUHE = "com.raldanor.jhpay";
	public static final String FILE_NAME = "PUDSafePayPlug.apk";
	/**
	 * Action values are suffixes: result broadcasts use the caller's package name, a dot, then
	 * this value.
	 */
	public static final String PAY_ACTION = "com.raldanor.wechat.pay.recive";

	public static final String PAY_PLUG_VERSION_XZ = "1.0.1";
	public static final String PACKAGENAME_XZ = "com.xz.jhpay";
	public static final String FILE_NAME_XZ = "XZSafePayPlug.apk";
	public static final String PAY_ACTION_XZ = "com.xz.wechat.pay.recive";

	public static final String PAY_PLUG_VERSION_LBWAN = "1.0.0";
	public static final String PACKAGENAME_LBWAN = "com.lbwan.jhpay";
	public static final String FILE_NAME_LBWAN = "LBWanSafePayPlug.apk";
	public static final String PAY_ACTION_LBWAN = "com.lbwan.wechat.pay.recive";


	/**
	 * Keys of the result broadcast extras; KEY_CODE carries a VALUE_PAY code and KEY_ERR_MSG a
	 * readable message.
	 */
	public static final String KEY_ORDER_ID = "return_orderid";
	public static final String KEY_PACKAGE_NAME = "return_packagename";
	public static final String KEY_CODE = "return_code";
	public static final String KEY_ERR_CODE = "return_errcode";
	public static final String KEY_ERR_MSG = "return_errmsg";

	public static final String VALUE_PAY_SUCCESS = "00";
	public static final String VALUE_PAY_FAIL = "01";
	public static final String VALUE_PAY_CANCEL = "02";
	public static final String VALUE_PAY_UNKNOW = "03";

	/**
	 * Channel type codes; each launcher accepts only its own, e.g. the XZ launcher requires 10011
	 * and the LBWan launcher 10101.
	 */
	public static final String VALUE_PAYTYPE_JH_IPAYNOW = "10001";
	public static final String VALUE_PAYTYPE_JH_WECHAT = "10002";
	public static final String VALUE_PAYTYPE_JH_WFT = "10003";
	public static final String VALUE_PAYTYPE_XZ_WECHAT = "10011";
	public static final String VALUE_PAYTYPE_LBWAN_WECHAT = "10101";


	public static final int VALUE_INTERFACE_SUCCESS = 1;
	public static final int VALUE_INTERFACE_FAIL_XY = 2;
	public static final int VALUE_INTERFACE_FAIL_WX = 3;
	
	/**
	 * Orientation constants as decimal strings, so landscape is "0" and portrait is "1".
	 */
	public static final String SCREEN_TYPE_LANDSCAPE = String.valueOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	public static final String SCREEN_TYPE_PORTRAIT = String.valueOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

}
