/*
 * Stand-in for the channel's sign-in and billing service (outside code, not available here).
 * One plug-in for all six types, named in src/main/assets/braredex_plugin_config.json.
 * Auth needs a PId and a PKey in the auth map; login signs in a guest with a fresh token; pay answers
 * unpaid unless a test's own call to setPaid(true) says otherwise; every other call is logged.
 */
package com.braredex.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.braredex.supersdk.api.BrareDexSDK;
import com.braredex.supersdk.callback.BrareDexAuthCallBack;
import com.braredex.supersdk.callback.BrareDexExitCallBack;
import com.braredex.supersdk.callback.BrareDexLoginCallBack;
import com.braredex.supersdk.callback.BrareDexLogoutCallBack;
import com.braredex.supersdk.callback.BrareDexPayCallBack;
import com.braredex.supersdk.model.params.PayParams;
import com.braredex.supersdk.plugin.BrareDexAuthPlugin;
import com.braredex.supersdk.plugin.BrareDexLifecyclePlugin;
import com.braredex.supersdk.plugin.BrareDexOtherPlugin;
import com.braredex.supersdk.plugin.BrareDexPayPlugin;
import com.braredex.supersdk.plugin.BrareDexRoleDataPlugin;
import com.braredex.supersdk.plugin.BrareDexUserPlugin;

import java.util.UUID;

public class StandInChannel implements BrareDexAuthPlugin, BrareDexUserPlugin, BrareDexPayPlugin,
        BrareDexRoleDataPlugin, BrareDexLifecyclePlugin, BrareDexOtherPlugin {

    public static final String TAG = "StandInChannel";

    private boolean authed;
    private boolean paid;
    private String userName;
    private String token;
    private BrareDexLogoutCallBack logoutCallBack;

    /** Only a test's own call may make pay answer paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public void auth(Activity activity, BrareDexAuthCallBack callBack) {
        authed = !TextUtils.isEmpty(BrareDexSDK.getPId()) && !TextUtils.isEmpty(BrareDexSDK.getPKey());
        if (authed) {
            callBack.onAuthSuccess();
        } else {
            callBack.onAuthFailed();
        }
    }

    @Override
    public boolean isAuthed() {
        return authed;
    }

    @Override
    public void login(Activity activity, BrareDexLoginCallBack callBack) {
        token = UUID.randomUUID().toString();
        userName = "guest_" + token.substring(0, 8);
        callBack.onLoginSuccess();
    }

    @Override
    public boolean isLogin() {
        return userName != null;
    }

    @Override
    public void logoutAccount() {
        userName = null;
        token = null;
        if (logoutCallBack != null) {
            logoutCallBack.onLogoutSuccess();
        }
    }

    @Override
    public void registerLogoutCallBack(BrareDexLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    @Override
    public void pay(Activity activity, PayParams params, BrareDexPayCallBack callBack) {
        Log.i(TAG, "pay: " + params.getOrderid() + " " + params.getAmount() + " paid=" + paid);
        if (paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFailed();
        }
    }

    @Override
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName,
                                String roleName, String roleId, int roleLevel) {
        Log.i(TAG, "setUserGameRole: " + userName + "," + serviceId + "," + serviceName + ","
                + roleName + "," + roleId + "," + roleLevel);
    }

    @Override
    public void exit(Context context, BrareDexExitCallBack callBack) {
        callBack.onExitSuccess();
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getGameId() {
        return BrareDexSDK.getPId();
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getSDKVersion() {
        return "1.0-standin";
    }

    @Override
    public String getFixSDKVersion() {
        return "1.0-standin";
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate: " + activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume: " + activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause: " + activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop: " + activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart: " + activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart: " + activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent: " + activity + " " + intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: " + activity + " " + requestCode + " " + resultCode + " " + data);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy: " + activity);
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    @Override
    public void appAttachBaseContext(Application application, Context context) {
        Log.i(TAG, "appAttachBaseContext: " + application + " " + context);
    }

    @Override
    public void appOnCreate(Application application) {
        Log.i(TAG, "appOnCreate: " + application);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged: " + application + " " + newConfig);
    }
}
