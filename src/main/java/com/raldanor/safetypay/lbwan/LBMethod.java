/*
 * Drives a payment request for the LBWan plugin group. It checks that the package named by
 * wxPackname is installed, then that the plugin package meets PAY_PLUG_VERSION_LBWAN. It then
 * either hands the parameters to a launcher or copies the bundled plugin APK out of assets and
 * opens the system installer. Each failure goes back to the calling app as a broadcast with the
 * order id and a message.
 */
package com.raldanor.safetypay.lbwan;

import static com.raldanor.safetypay.PudSafePayConstans.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldanor.safetypay.PudUtil;
import com.raldanor.safetypay.bean.PudTencentParams;
import com.raldanor.safetypay.bean.PudWechatParams;
import com.raldanor.safetypay.yl.PudWXpay;

public class LBMethod {

    /**
     * Set on each start call and used by saveApk and sendPayResultByReceiver; the shared instance
     * keeps the last Activity passed in.
     */
    Activity mContext;
    private static LBMethod mPudMethod;
    private String wxPackname = "com.tencent.mm";
    private String filesDir;
    private String apk_path;

    private LBMethod() {
    }

    public static LBMethod getMethod() {
        if (mPudMethod == null) {
            mPudMethod = new LBMethod();
        }
        return mPudMethod;
    }

    /**
     * Overload for PudWechatParams, routed to PudWXpay; the install and error paths match the
     * PudTencentParams overload.
     */
    public void start(Activity mContext, PudWechatParams pudWechatParams) {
        this.mContext = mContext;
        if (PudUtil.isAvilible(mContext, wxPackname)) {
            if (PudUtil.isAviliblePlug(mContext, PACKAGENAME_LBWAN, PAY_PLUG_VERSION_LBWAN)) {
                PudWXpay mWXpay = PudWXpay.getWxpay(mContext);
                // A return of 0 from the launcher is reported as a parameter error; any other
                // value sends nothing here.
                if (mWXpay.Start(pudWechatParams) == 0) {
                    sendPayResultByReceiver(pudWechatParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "支付参数有误", pudWechatParams.getJhPackageName());
                }
            } else {// 不存在，手动安装
                try {
                    // 复制文件到本地，失败返回false
                    if (saveApk()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + apk_path
                                        + "/" + FILE_NAME_LBWAN),
                                "application/vnd.android.package-archive");
                        mContext.startActivity(intent);
                    } else {
                        sendPayResultByReceiver(pudWechatParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "请先安装最新版本萝卜安全盾", pudWechatParams.getJhPackageName());
                    }
                } catch (Exception e) {
                    sendPayResultByReceiver(pudWechatParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "请先安装最新版本萝卜安全盾", pudWechatParams.getJhPackageName());
                }

            }

        } else {// 请先安装微信
            sendPayResultByReceiver(pudWechatParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "请先安装微信", pudWechatParams.getJhPackageName());
        }
    }

    public void start(Activity mContext, PudTencentParams pudTencentParams) {
        this.mContext = mContext;
        if (PudUtil.isAvilible(mContext, wxPackname)) {
            if (PudUtil.isAviliblePlug(mContext, PACKAGENAME_LBWAN, PAY_PLUG_VERSION_LBWAN)) {
                LBWXpay mWXpay = LBWXpay.getWxpay(mContext);
                // LBWXpay returns 0 when a field is empty or the channel type is not 10101, and
                // that becomes a failure broadcast.
                if (mWXpay.Start(pudTencentParams) == 0) {
                    sendPayResultByReceiver(pudTencentParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "支付参数有误", pudTencentParams.getJhPackageName());
                }
            } else {// 不存在，手动安装
                try {
                    // 复制文件到本地，失败返回false
                    if (saveApk()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + apk_path
                                        + "/" + FILE_NAME_LBWAN),
                                "application/vnd.android.package-archive");
                        mContext.startActivity(intent);
                    } else {
                        sendPayResultByReceiver(pudTencentParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "请先安装最新版本萝卜安全盾", pudTencentParams.getJhPackageName());
                    }
                } catch (Exception e) {
                    sendPayResultByReceiver(pudTencentParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "请先安装最新版本萝卜安全盾", pudTencentParams.getJhPackageName());
                }

            }

        } else {// 请先安装微信
            sendPayResultByReceiver(pudTencentParams.getJuhe_orderId(), VALUE_PAY_FAIL, "", "请先安装微信", pudTencentParams.getJhPackageName());
        }
    }


    /**
     * Copies FILE_NAME_LBWAN from assets into files/lbwan_wechat/saveApk, and on false retries
     * into files/pud_wechat/saveApk. apk_path is left pointing at the last directory tried, which
     * start then uses. Exceptions propagate to start, which reports them as an install-required
     * failure.
     */
    private boolean saveApk() throws Exception {
        // 创建文件
        filesDir = mContext.getFilesDir().getPath();
        // apk文件所在路径
        apk_path = filesDir + "/lbwan_wechat/saveApk";
        if (PudUtil.copyApkFromAssets(mContext, FILE_NAME_LBWAN, apk_path)) {
            return true;
        }
        apk_path = mContext.getFilesDir().getPath() + "/pud_wechat/saveApk";
        return PudUtil.copyApkFromAssets(mContext, FILE_NAME_LBWAN, apk_path);
    }


    /**
     * Sends a broadcast limited by setPackage to the caller. For a caller package com.example.game
     * the action is com.example.game.com.lbwan.wechat.pay.recive, so the receiver must register
     * that exact action.
     */
    private void sendPayResultByReceiver(String orderId, String return_code, String return_errCode, String return_errMsg, String packageName) {
        Intent mIntent = new Intent();
        mIntent.setAction(packageName + "." + PAY_ACTION_LBWAN);
        mIntent.setPackage(packageName);
        mIntent.putExtra(KEY_ORDER_ID, orderId);
        mIntent.putExtra(KEY_PACKAGE_NAME, packageName);
        mIntent.putExtra(KEY_CODE, return_code);
        mIntent.putExtra(KEY_ERR_CODE, return_errCode);
        mIntent.putExtra(KEY_ERR_MSG, return_errMsg);
        mContext.sendBroadcast(mIntent);
    }
}
