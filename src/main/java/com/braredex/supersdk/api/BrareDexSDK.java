/*
 * Exposes a static entry point that a game calls to authorize, log in, pay, report role data, exit
 * and forward Activity and Application lifecycle events, handing each call to a singleton manager.
 * The shared DEBUG flag is read from the game config in appAttachBaseContext and gates verbose
 * logging everywhere and whether CrashHandler is installed in appOnCreate. Calls follow an order:
 * appAttachBaseContext sets up PluginFactory, the managers and the hot-fix patch, then auth, then
 * login, then pay; login stops without auth, and pay stops unless logged in with a matching
 * username. Several entry points read switches from the BrareDexBackDoor.ini asset. A patch
 * directory kept in BrareDexFixSharedPreferences is installed at attach time and handed back to
 * the game through getFixPatchDir and getFixResDir.
 */
package com.braredex.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.braredex.supersdk.callback.BrareDexAuthCallBack;
import com.braredex.supersdk.callback.BrareDexExitCallBack;
import com.braredex.supersdk.callback.BrareDexLoginCallBack;
import com.braredex.supersdk.callback.BrareDexLogoutCallBack;
import com.braredex.supersdk.callback.BrareDexPayCallBack;
import com.braredex.supersdk.constants.BrareDexConstants;
import com.braredex.supersdk.manager.AuthCallBackHolder;
import com.braredex.supersdk.manager.AuthConfigHolder;
import com.braredex.supersdk.manager.AuthManager;
import com.braredex.supersdk.manager.LifecycleManager;
import com.braredex.supersdk.manager.OtherManager;
import com.braredex.supersdk.manager.PayManager;
import com.braredex.supersdk.manager.ResumedActivityHolder;
import com.braredex.supersdk.manager.RoleDataManager;
import com.braredex.supersdk.manager.UserManager;
import com.braredex.supersdk.model.SDKConfigData;
import com.braredex.supersdk.model.params.PayParams;
import com.braredex.supersdk.plugin.BrareDexAuthPlugin;
import com.braredex.supersdk.plugin.PluginFactory;
import com.braredex.supersdk.utils.CrashHandler;
import com.braredex.supersdk.utils.LogUtil;
import com.braredex.supersdk.utils.StatusHelper;
import com.braredex.supersdk.utils.BrareDexFixSharedPreferences;
import com.braredex.supersdk.view.activity.BrareDexAuthActivity;
import com.ylwl.fixcore.DroidFix;
import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Holds no per-instance state; every public entry point is static, so callers never need an
 * instance.
 */
public class BrareDexSDK {


    /**
     * Log tag for every message except the hot-update traces in getFixResDir, which use their own
     * tag.
     */
    private static final String TAG = "BrareDexSDK";

    /**
     * The constructor does nothing at runtime; its only effect is the guarded class reference
     * below.
     */
    public BrareDexSDK() {
        // 引用补丁类，防止类被预校验（不会实际执行）
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Starts false and is only assigned in initDebugStatus during appAttachBaseContext. When true,
     * nearly every method logs its arguments. When false, appOnCreate installs CrashHandler
     * instead.
     */
    private static boolean DEBUG = false;

    /**
     * Prints nothing unless DEBUG is on and AuthManager already reports authed when this runs. It
     * runs at the end of auth, right after auth has either started BrareDexAuthActivity or called
     * AuthManager.
     */
    private static void printSDKInfo() {
        if (isAuth()) {
            if (DEBUG) {
                Log.i(TAG, "========================SDK 版信息===========================");
                Log.i(TAG, "                当前聚合接入版本:" + getSuperSDKVersion());
                Log.i(TAG, "                当前聚合fix版本:" + getUSuperSDKVersion());
                Log.i(TAG, "                当前渠道接入版本:" + getSDKVersion());
                Log.i(TAG, "                当前渠道fix版本:" + getUSDKVersion());
                Log.i(TAG, "                当前渠道:" + getDeepChannel());
                Log.i(TAG, "                当前聚合值:" + getNextChannel());
                Log.i(TAG, "                当前pid:" + getPId());
                Log.i(TAG, "                当前pkey:" + getPKey());
                Log.i(TAG, "                当前游戏版本:" + getAppVersion());
                Log.i(TAG, "                当前是否全屏:" + getFullScreen());
                Log.i(TAG, "                当前是否支持切换账号:" + getAccountSwitch());
                Log.i(TAG, "============================================================");
            }

        }
    }

    /**
     * Reads the "Debug" entry through PluginFactory.getGameConfig. appAttachBaseContext calls this
     * before PluginFactory.init, so the config is read ahead of the factory's own setup.
     */
    private static void initDebugStatus(Context context) {
        SDKConfigData gameConfig = PluginFactory.getInstance().getGameConfig(context);
        // A missing config object or a config without a "Debug" key falls through to the error log
        // and leaves DEBUG unchanged, which is false on a fresh process.
        if (gameConfig != null && gameConfig.contains("Debug")) {
            String debugValue = gameConfig.getString("Debug");
            // A value that is empty after trimming is rejected, and DEBUG keeps its prior value.
            if (TextUtils.isEmpty(debugValue.trim())) {
                Log.d(TAG, "-------------警告：braredex_game_config.json文件中Debug值为空，Debug状态设置不成功," +
                        " Debug状态关闭 -------------");
            } else {
                // parseBoolean yields true only for "true" in any letter case, with no trimming.
                // For example, "TRUE" turns debug on, while " true" passes the emptiness check
                // above but parses to false.
                DEBUG = Boolean.parseBoolean(debugValue);
                Log.i(TAG, "-------------Debug状态设置成功," +
                        " Debug状态为: " + DEBUG + " -------------");
            }
        } else {
            Log.e(TAG, "-------------警告：Debug状态无法设置, Debug状态关闭.请检查assets目录下xzgame_game_config.json文件是否存在" +
                    " 和 文件内容格式是否为标准json -------------");
        }
    }


    /**
     * @param activity  界面activity上下文
     * @param configData 配置参数
     * @param callBack 授权的回调
     */
    public static void auth(Activity activity, HashMap<String, String> configData, BrareDexAuthCallBack callBack) {
        // Argument dump for auth. The checks below only warn and never stop the call.
        if (DEBUG) {
            Log.i(TAG, "-------------auth-------------star---------");
            Log.i(TAG, "-------------auth-------------activity:" + activity);
            Log.i(TAG, "-------------auth-------------configData:" + configData);
            Log.i(TAG, "-------------auth-------------BrareDexAuthCallBack:" + callBack);
        }

        if (DEBUG) {
            // A null auth plugin is only reported here. auth still continues with the steps below.
            if (PluginFactory.getInstance().getPlugin(BrareDexAuthPlugin.PLUGIN_TYPE) == null) {
                Log.e(TAG, "警告：-------------auth-------------assets/braredex_plugin_config.json 文件不存在或格式非json， 请检查后重试");
            }
            // Compares the calling thread with the main Looper's thread. A background-thread call
            // is logged but not rejected.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------auth-------------请在主线程中调用XZGameSDK.auth接口");
            }
        }

        // Clears the "pay_interface_status" flag in StatusHelper before a new auth. login clears
        // the same flag before delegating.
        StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
        // The config map and callback are parked in holders, so code that runs later (the auth
        // activity or the managers) can reach them without parameters. The channel, pid and
        // version getters below all read what setAuthConfig stored here.
        AuthConfigHolder.getInstance().setAuthConfig(activity, configData);
        AuthCallBackHolder.getInstance().setAuthCallBack(callBack);

        // Defaults to showing the guide activity. If the ini asset is missing or unreadable, or
        // has no "isGuide" key (get returns null, so toString throws), the catch logs it and the
        // default true stays. Only an explicit false-like value switches to direct auth.
        boolean guideSwitch = true;
        try (InputStream in = activity.getResources().getAssets().open("BrareDexBackDoor.ini")) {
            Properties properties = new Properties();
            properties.load(in);
            guideSwitch = Boolean.parseBoolean(properties.get("isGuide").toString());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }


        // The guide path starts BrareDexAuthActivity with FLAG_ACTIVITY_NEW_TASK and does not pass
        // the callback. The activity side can only get it from AuthCallBackHolder, set above. The
        // else path hands the callback straight to AuthManager.
        if (guideSwitch) {
            Intent intent = new Intent(activity, BrareDexAuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            AuthManager.getInstance().auth(activity, callBack);
        }

        // Runs synchronously after the auth request is issued, so the SDK info appears only if
        // auth has already finished by then.
        printSDKInfo();
    }

    /**
     * 登录时的应用登录接入层判断
     *
     * @param activity
     * @param loginCallBack
     */


    public static void login(Activity activity, BrareDexLoginCallBack loginCallBack) {
        // Argument dump and a main-thread warning. Neither check blocks the login.
        if (DEBUG) {
            Log.i(TAG, "-------------login-------------star");
            Log.i(TAG, "-------------login-------------activity:" + activity);
            Log.i(TAG, "-------------login-------------loginCallBack:" + loginCallBack);
        }

        if (DEBUG) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------login-------------请在主线程中调用XZGameSDK.login接口");
            }
        }

        // Defaults to no duplicate-login check. The "isCheckLogin" key is read from the same ini
        // as auth, and any read or parse failure keeps false.
        boolean checkLogin = false;
        try (InputStream in = activity.getResources().getAssets().open("BrareDexBackDoor.ini")) {
            Properties properties = new Properties();
            properties.load(in);
            checkLogin = Boolean.parseBoolean(properties.get("isCheckLogin").toString());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // auth must have succeeded first. Otherwise a toast is shown and the method returns
        // without invoking loginCallBack, so the game gets no callback for this rejected call.
        if(!isAuth()){
            if(DEBUG){
                Log.e(TAG, "警告-------------auth未成功，请先调用auth接口，取消login接口的调用");
            }
            Toast.makeText(activity,"XZ-请先初始化SDK，取消登录操作",Toast.LENGTH_LONG).show();
            return;
        }
        if (DEBUG) {
            if (checkLogin) {
                Log.i(TAG, "-------------login-------------需要验证是否处于登录");
            }
        }
        // The already-logged-in guard applies only when the ini enabled it. With checkLogin false,
        // UserManager.login is reached even for a user already logged in.
        if(checkLogin){
            if (isLogin()) {
                if(DEBUG){
                    Log.i(TAG, "-------------login-------------当前处于登录状态，取消login接口的调用");
                }
                Toast.makeText(activity,"XZ-当前处于登录状态,请勿重复登录",Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Clears the same pay status flag auth clears, then hands the login to UserManager with
        // the game's callback.
        StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
        UserManager.getInstance().login(activity, loginCallBack);
    }

    /**
     * 默认登录
     *
     * @param activity
     * @param loginCallBack
     */
    public static void loginDefault(Activity activity, BrareDexLoginCallBack loginCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------loginDefault-------------");
        }
    }


    /**
     * 调用渠道的支付
     *
     * @param activity
     * @param params
     * @param callBack
     */
    public static void pay(Activity activity, PayParams params, BrareDexPayCallBack callBack) {
        // Debug log plus a main-thread warning that does not block the payment.
        if (DEBUG) {
            Log.i(TAG, "-------------pay-------------star");
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------pay-------------请在主线程中调用XZGameSDK.pay接口");
            }
        }
        // The login check comes before the null-params check. A null params object while logged
        // out therefore shows the login toast, not the empty-params toast. callBack is not invoked
        // on either early return.
        if(!isLogin()){
            if (DEBUG) {
                if (params != null) {
                    Log.e(TAG, "警告：-------------pay-------------未处于登录状态，请先登录");
                }
            }
            Toast.makeText(activity,"XZ-请先登录",Toast.LENGTH_LONG).show();
            return;
        }
        // A null order stops here with a toast. Beyond this point params is non-null.
        if (params == null) {
            if (DEBUG) {
                if (params == null) {
                    Log.e(TAG, "警告：-------------pay-------------payParams:null 支付参数对象 null");
                }
            }
            Toast.makeText(activity,"XZ-支付参数不得为空",Toast.LENGTH_LONG).show();
            return;
        } else {
            if (DEBUG) {
                Log.i(TAG, "-------------pay-------------Extra:" + params.getExtra());
                Log.i(TAG, "-------------pay-------------Gamename:" + params.getGamename());
                Log.i(TAG, "-------------pay-------------GameServerId:" + params.getGameServerId());
                Log.i(TAG, "-------------pay-------------GameServerName:" + params.getGameServerName());
                Log.i(TAG, "-------------pay-------------Orderid:" + params.getOrderid());
                Log.i(TAG, "-------------pay-------------OrderTime:" + params.getOrderTime());
                Log.i(TAG, "-------------pay-------------ProductDesc:" + params.getProductDesc());
                Log.i(TAG, "-------------pay-------------Productname:" + params.getProductname());
                Log.i(TAG, "-------------pay-------------Rolename:" + params.getRolename());
                Log.i(TAG, "-------------pay-------------Rolenid:" + params.getRolenid());
                Log.i(TAG, "-------------pay-------------Userid:" + params.getUserid());
                Log.i(TAG, "-------------pay-------------Username:" + params.getUsername());
                Log.i(TAG, "-------------pay-------------Amount:" + params.getAmount());
            }
        }

        // The order's username must equal the session username reported by OtherManager through
        // getUserName. For example, an order built for "alice" while the session user is "bob"
        // shows the error toast and returns before PayManager is reached. The comparison is
        // case-sensitive.
        if(!params.getUsername().equals(getUserName())){
            if (DEBUG) {
                Log.e(TAG, "警告：-------------pay-------------UserNameError 用户名错误，请检查 BrareDexLogoutCallBack 的 onSwitch、onLogoutSuccess、onLogoutFail回调 是否正确接入");
            }
            Toast.makeText(activity,"XZ-支付用户名错误，请联系客服",Toast.LENGTH_LONG).show();
            return;
        }
        // Only orders that passed the login, non-null and username checks reach PayManager
        // together with the game's callback.
        PayManager.getInstance().pay(activity, params, callBack);
    }

    /**
     * 适配各渠道上传的用户数据信息
     *
     * @param context     activity上下文
     * @param userName    用户名
     * @param serviceid   当前用户选择或者所在服务器ID
     * @param servicename 当前用户选择或者所在服务器名称
     * @param rolename    当前用户名对应的角色名
     * @param roleid      用户当前角色ID
     * @param rolelevel   当前用户角色等级
     */
    public static void setUserGameRole(Context context, String userName, String serviceid, String servicename,
                                       String rolename, String roleid, int rolelevel) {
        // Argument dump for the role report.
        if (DEBUG) {
            Log.i(TAG, "-------------setUserGameRole-------------star");
            Log.i(TAG, "-------------setUserGameRole-------------context:" + context);
            Log.i(TAG, "-------------setUserGameRole-------------userName:" + userName);
            Log.i(TAG, "-------------setUserGameRole-------------serviceid:" + serviceid);
            Log.i(TAG, "-------------setUserGameRole-------------serviceName:" + servicename);
            Log.i(TAG, "-------------setUserGameRole-------------rolename:" + rolename);
            Log.i(TAG, "-------------setUserGameRole-------------roleId:" + roleid);
            Log.i(TAG, "-------------setUserGameRole-------------roleLevel:" + rolelevel);
        }
        // Being logged out only produces a debug warning here. Unlike pay, the role data is still
        // forwarded to RoleDataManager.
        if (!isLogin()) {
            if (DEBUG) {
                Log.e(TAG, "警告：-------------setUserGameRole-------------未处于登录状态，请先登录");
            }
        }
        RoleDataManager.getInstance().setUserGameRole(context, userName, serviceid, servicename, rolename,
                roleid, rolelevel);
    }


    /**
     * 是否已经登录
     *
     * @return true 表示已经成功登录授权
     */
    public static boolean isLogin() {
        // Pure delegation to UserManager. login, pay and setUserGameRole call it too, so with
        // DEBUG on this line logs on each of those calls.
        if (DEBUG) {
            Log.i(TAG, "-------------isLogin-------------");
        }
        return UserManager.getInstance().isLogin();
    }
    /**
     * 是否已经调用Auth并成功
     *
     * @return true 表示已经成功初始化授权
     */
    public static boolean isAuth() {
        // Delegates to AuthManager's authed state. login and printSDKInfo use it as their gate.
        if (DEBUG) {
            Log.i(TAG, "-------------isAuth-------------");
        }
        return AuthManager.getInstance().isAuthed();
    }

    /**
     * 调用渠道SDK的注销方法（仅仅当渠道支持logoutAccount注销接口时需要调用）预留
     */
    public static void logoutAccount() {
        // Logs and warns about off-main-thread calls, then always delegates to UserManager.
        if (DEBUG) {
            Log.i(TAG, "-------------logoutAccount-------------");
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------logoutAccount-------------请在主线程中调用XZGameSDK.logoutAccount接口");
            }
        }
        UserManager.getInstance().logoutAccount();
    }


    /**
     * 监听渠道SDK的注销回调预留
     *
     * @param logoutCallBack 放监听渠道注销以后的回调
     */
    public static void registerLogoutCallBack(final BrareDexLogoutCallBack logoutCallBack) {
        // The callback is stored by UserManager. Nothing here checks it for null.
        if (DEBUG) {
            Log.i(TAG, "-------------registerLogoutCallBack-------------logoutCallBack:" + logoutCallBack);
        }
        UserManager.getInstance().registerLogoutCallBack(logoutCallBack);
    }

    /**
     * activity生命周期方法onCreate
     *
     * @param mActivity
     */
    public static void onCreate(Activity mActivity) {
        // Forwards the Activity's onCreate unchanged to LifecycleManager. The other Activity
        // callbacks below follow the same logging-then-forwarding pattern.
        if (DEBUG) {
            Log.i(TAG, "-------------onCreate-------------mActivity:" + mActivity);
        }
        LifecycleManager.getInstance().onCreate(mActivity);
    }

    /**
     * activity生命周期方法onResume
     *
     * @param mActivity
     */
    public static void onResume(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onResume-------------mActivity:" + mActivity);
        }
        // Records the activity in ResumedActivityHolder before forwarding, so the managers see it
        // as the current foreground activity during LifecycleManager.onResume.
        ResumedActivityHolder.getInstance().setResumedActivity(mActivity);
        LifecycleManager.getInstance().onResume(mActivity);
    }

    /**
     * activity生命周期方法onPause
     *
     * @param mActivity
     */
    public static void onPause(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onPause-------------mActivity:" + mActivity);
        }
        // Clears the holder before forwarding. The holder therefore holds an activity only between
        // a resume and the next pause.
        ResumedActivityHolder.getInstance().clearResumedActivity();
        LifecycleManager.getInstance().onPause(mActivity);
    }

    /**
     * activity生命周期方法onStop
     *
     * @param mActivity
     */
    public static void onStop(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStop-------------mActivity:" + mActivity);
        }
        // Straight forwarding to LifecycleManager's onStop.
        LifecycleManager.getInstance().onStop(mActivity);
    }

    /**
     * activity生命周期方法onRestart
     *
     * @param mActivity
     */
    public static void onRestart(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onRestart-------------mActivity:" + mActivity);
        }
        // Straight forwarding to LifecycleManager's onRestart.
        LifecycleManager.getInstance().onRestart(mActivity);
    }


    /**
     * activity生命周期方法onStart
     *
     * @param mActivity
     */
    public static void onStart(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStart-------------mActivity:" + mActivity);
        }
        // Straight forwarding to LifecycleManager's onStart.
        LifecycleManager.getInstance().onStart(mActivity);
    }


    /**
     * activity的onNewIntent
     *
     * @param mActivity
     * @param intent
     */
    public static void onNewIntent(Activity mActivity, Intent intent) {
        if (DEBUG) {
            Log.i(TAG, "-------------onNewIntent-------------mActivity:" + mActivity + "intent:" + intent);
        }
        // Passes the new intent through untouched.
        LifecycleManager.getInstance().onNewIntent(mActivity, intent);
    }

    /**
     * * activity生命周期方法onActivityResult
     *
     * @param mActivity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        if (DEBUG) {
            Log.i(TAG, "-------------onActivityResult-------------mActivity:" + mActivity);
        }
        // Request and result codes are passed through untouched. Only the activity is logged.
        LifecycleManager.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }


    /**
     * activity生命周期方法onDestroy
     *
     * @param mActivity
     */
    public static void onDestroy(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onDestroy-------------mActivity:" + mActivity);
        }
        // Straight forwarding to LifecycleManager's onDestroy.
        LifecycleManager.getInstance().onDestroy(mActivity);
    }


    /**
     * activity生命周期方法onBackPressed
     */
    public static void onBackPressed() {
        if (DEBUG) {
            Log.i(TAG, "-------------onBackPressed -------------");
        }
        // Takes no activity; LifecycleManager handles the back press on its own.
        LifecycleManager.getInstance().onBackPressed();
    }


    /**
     * 退出游戏操作
     *
     * @param context 上下文
     */
    public static void exit(final Context context, BrareDexExitCallBack brareDexExitCallBack) {
        // The thread check only warns. The exit request and its callback go to OtherManager
        // whatever thread calls.
        if (DEBUG) {
            Log.i(TAG, "-------------exit -------------mContext:" + context + "------------mYDExitCallBack:" + brareDexExitCallBack);
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------exit-------------请在主线程中调用YDMergeSDK.exit接口");
            }
        }
        OtherManager.getInstance().exit(context, brareDexExitCallBack);
    }


    /**
     * 获取渠道用户名
     *
     * @return 渠道用户名
     */
    public static String getUserName() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUserName -------------");
        }
        // Session username from OtherManager. pay compares each order's username against this
        // value.
        return OtherManager.getInstance().getUserName();
    }

    /**
     * 获取游戏ID
     *
     * @return 游戏ID
     */
    public static String getGameId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getGameId -------------");
        }
        // Game ID from OtherManager.
        return OtherManager.getInstance().getGameId();
    }

    /**
     * 获取登录用的token，可以用来对登录信息的合法性进行验证
     *
     * @return 获取登录用的token
     */
    public static String getToken() {
        if (DEBUG) {
            Log.i(TAG, "-------------getToken -------------");
        }
        // Login token from OtherManager, which the game can use to verify the login.
        return OtherManager.getInstance().getToken();
    }

    /**
     * 获取深联频道
     *
     * @return 深联频道
     */
    public static String getDeepChannel() {
        if (DEBUG) {
            Log.i(TAG, "-------------getDeepChannel -------------");
        }
        // This and the next getters return values held by AuthConfigHolder, which auth fills from
        // its configData map.
        return AuthConfigHolder.getInstance().getDeepChannel();
    }

    /**
     * 获取聚合频道
     * @return 聚合频道
     */
    public static String getNextChannel() {
        if (DEBUG) {
            Log.i(TAG, "-------------getNextChannel -------------");
        }
        // Read from AuthConfigHolder, filled by auth.
        return AuthConfigHolder.getInstance().getNextChannel();
    }

    /**
     * 获取游戏名称
     *
     * @return 深联获取的游戏名称
     */
    public static String getGameName() {
        if (DEBUG) {
            Log.i(TAG, "-------------getGameName -------------");
        }
        // Read from AuthConfigHolder, filled by auth.
        return AuthConfigHolder.getInstance().getGameName();
    }

    /**
     * 获取深联pid
     *
     * @return 深联pid
     */
    public static String getPId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getPId -------------");
        }
        // Read from AuthConfigHolder, filled by auth.
        return AuthConfigHolder.getInstance().getPId();
    }

    /**
     * 获取深联pkey
     *
     * @return 深联pkey
     */
    public static String getPKey() {
        if (DEBUG) {
            Log.i(TAG, "-------------getPKey -------------");
        }
        // Read from AuthConfigHolder, filled by auth.
        return AuthConfigHolder.getInstance().getPKey();
    }

    /**
     * 获取游戏版本
     *
     * @return 获取深联游戏版本
     */
    public static String getAppVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getAppVersion -------------");
        }
        // Read from AuthConfigHolder, filled by auth.
        return AuthConfigHolder.getInstance().getAppVersion();
    }

    /**
     * 获取游戏屏幕类型
     *
     * @return 深联游戏屏幕类型
     */
    public static int getScreenType() {
        if (DEBUG) {
            Log.i(TAG, "-------------getScreenType -------------");
        }
        // Screen type as an int, read from AuthConfigHolder.
        return AuthConfigHolder.getInstance().getScreenType();
    }

    /**
     * 获取游戏是否全屏
     *
     * @return 深联游戏全屏
     */
    public static boolean getFullScreen() {
        if (DEBUG) {
            Log.i(TAG, "-------------getFullScreen -------------");
        }
        // printSDKInfo logs this and getAccountSwitch when DEBUG is on.
        return AuthConfigHolder.getInstance().getFullScreen();
    }

    /**
     * 获取游戏是否支持切换账号
     *
     * @return 深联游戏切换账号
     */
    public static boolean getAccountSwitch() {
        if (DEBUG) {
            Log.i(TAG, "-------------getAccountSwitch -------------");
        }
        // Account-switch support as held by AuthConfigHolder.
        return AuthConfigHolder.getInstance().getAccountSwitch();
    }

    /**
     * 用户自定义 预留
     *
     * @return 用户自定义
     */
    public static String getIntroduction() {
        if (DEBUG) {
            Log.i(TAG, "-------------getIntroduction -------------");
        }
        // Reserved custom value, read from AuthConfigHolder.
        return AuthConfigHolder.getInstance().getIntroduction();
    }

    /**
     * 用户自定义 预留
     *
     * @return 用户自定义
     */
    public static String getSourceId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSourceId -------------");
        }
        // Reserved custom value, read from AuthConfigHolder.
        return AuthConfigHolder.getInstance().getSourceId();
    }

    /**
     * 用户自定义 预留
     *
     * @return 用户自定义
     */
    public static String getOther() {
        if (DEBUG) {
            Log.i(TAG, "-------------getOther -------------");
        }
        // Reserved custom value, read from AuthConfigHolder.
        return AuthConfigHolder.getInstance().getOther();
    }

    /**
     * 用户自定义 预留
     *
     * @return 用户自定义
     */
    public static String getParam() {
        if (DEBUG) {
            Log.i(TAG, "-------------getParam -------------");
        }
        // Reserved custom value, read from AuthConfigHolder.
        return AuthConfigHolder.getInstance().getParam();
    }


    /**
     * 获取聚合fix版本号
     *
     * @return 聚合fix版本
     */
    public static String getUSuperSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUSuperSDKVersion -------------");
        }
        // Returns a fixed literal; nothing updates it at runtime.
        return "1.0";
    }

    /**
     * 获取深联fix版本号
     *
     * @return 深联fix版本
     */
    public static String getUSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUSDKVersion -------------");
        }
        // Delegates to OtherManager.getFixSDKVersion.
        return OtherManager.getInstance().getFixSDKVersion();
    }

    /**
     * 获取聚合版本号
     *
     * @return 聚合sdk版本
     */
    public static String getSuperSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSuperSDKVersion -------------");
        }
        // A fixed literal, like the fix version above.
        return "1.0";
    }

    /**
     * 获取深联版本号
     *
     * @return 深联sdk版本
     */
    public static String getSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSDKVersion -------------");
        }
        // Delegates to OtherManager.getSDKVersion.
        return OtherManager.getInstance().getSDKVersion();
    }

    /**
     * 在主线程中执行, 预留方法
     *
     * @param action
     */
    public static void runOnMainThread(Runnable action) {
        if (DEBUG) {
            Log.i(TAG, "-------------runOnMainThread -------------");
        }
        // Hands the Runnable to AuthConfigHolder, which decides how it is posted.
        AuthConfigHolder.getInstance().runOnMainThread(action);
    }

    public static void appAttachBaseContext(Application mApplication, Context mContext) {
        // Reads the debug setting first, so the log just below and every later DEBUG check in this
        // method already use the configured value.
        initDebugStatus(mApplication);

        if (DEBUG) {
            Log.i(TAG, "-------------appAttachBaseContext -------------application:" +
                    mApplication + "-----------context:" + mContext);
        }

        // PluginFactory is initialised from the base context before the managers' init calls.
        PluginFactory.getInstance().init(mContext);
        AuthManager.getInstance().init();
        UserManager.getInstance().init();
        PayManager.getInstance().init();
        RoleDataManager.getInstance().init();
        LifecycleManager.getInstance().init();
        OtherManager.getInstance().init();
        // Hot fix defaults to on. A missing ini, missing "HotFix" key or read error keeps true;
        // only a value that parses to false skips all patch handling below.
        boolean hotSwitch = true;
        try (InputStream in = mContext.getResources().getAssets().open("BrareDexBackDoor.ini")) {
            Properties properties = new Properties();
            properties.load(in);
            hotSwitch = Boolean.parseBoolean(properties.get("HotFix").toString());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        if (hotSwitch) {
            // DroidFix.init runs before any patch install is attempted in the else branch.
            DroidFix.init(mContext);
            // 构建号变化时清除旧的补丁记录，否则加载当前补丁
            if (!BrareDexFixSharedPreferences.getInstance(mContext).loadKey("patch_version_build").equals("1")) {
                BrareDexFixSharedPreferences.getInstance(mContext.getApplicationContext()).saveKey("patch_version_build", "1");
                BrareDexFixSharedPreferences.getInstance(mContext).removeKey("patch_path_now");
                BrareDexFixSharedPreferences.getInstance(mContext).removeKey("patch_path_updata_status");
                BrareDexFixSharedPreferences.getInstance(mContext).removeKey("patch_version_super_updata");
                BrareDexFixSharedPreferences.getInstance(mContext).removeKey("patch_version_sdk_updata");
            } else {
                // On a match, the build value is written again and the stored patch directory is
                // reused.
                BrareDexFixSharedPreferences.getInstance(mContext.getApplicationContext()).saveKey("patch_version_build", "1");
                String dir = BrareDexFixSharedPreferences.getInstance(mContext).loadKey("patch_path_now");
                // The patch file is the stored directory plus the separator plus YD_FIX_NAME; a
                // directory "/p/1" becomes "/p/1/" followed by that name.
                dir = dir + File.separator + BrareDexConstants.YD_FIX_NAME;
                File file = new File(dir);
                // DroidFix.installPatch is called only when the file is present on disk. A stored
                // path whose file was deleted is skipped.
                if (!TextUtils.isEmpty(dir) && file.exists()) {
                    DroidFix.installPatch(mContext, file);
                }
            }
        }
        // Forwarded last, so LifecycleManager sees the application only after the managers are
        // initialised and any patch is installed.
        LifecycleManager.getInstance().appAttachBaseContext(mApplication, mContext);
    }


    /**
     * 应用Appliction生命周期方法appOnCreate
     *
     * @param mApplication
     */
    public static void appOnCreate(Application mApplication) {
        // Logs the application when DEBUG is on.
        if (DEBUG) {
            Log.i(TAG, "-------------appOnCreate -------------mApplication:" + mApplication);
        }
        // Installs CrashHandler only when DEBUG is off; debug builds leave exceptions to the
        // default handling.
        if (!DEBUG) {
            CrashHandler.getInstance().init(mApplication.getApplicationContext());
        }
        // Forwards appOnCreate to LifecycleManager.
        LifecycleManager.getInstance().appOnCreate(mApplication);

    }

    /**
     * 应用Appliction生命周期方法onConfigurationChanged
     *
     * @param mApplication
     * @param newConfig
     */
    public static void onConfigurationChanged(Application mApplication, Configuration newConfig) {
        // Logs the application and new configuration when DEBUG is on.
        if (DEBUG) {
            Log.i(TAG, "-------------onConfigurationChanged -------------mApplication:" + mApplication + "----------mConfiguration:" + newConfig);
        }
        // Forwards the configuration change unchanged.
        LifecycleManager.getInstance().onConfigurationChanged(mApplication, newConfig);
    }


    /**
     * 获取当前补丁文件路径，无补丁目录时返回null
     */
    public static String getFixPatchDir(Context context) {
        if (DEBUG) {
            Log.i(TAG, "-------------getFixPatchDir -------------");
        }
        // Returns null when no patch directory is stored. Otherwise it appends YD_FIX_NAME without
        // checking that the file exists, unlike appAttachBaseContext, which checks before
        // installing.
        String dir = BrareDexFixSharedPreferences.getInstance(context).loadKey("patch_path_now");
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        return dir + File.separator + BrareDexConstants.YD_FIX_NAME;
    }


    /**
     * 获取热更资源路径，资源不存在或未完成全部更新时返回null
     */
    public static String getFixResDir(Context context) {
        if (DEBUG) {
            Log.i(TAG, "-------------getFixResDir -------------");
        }
        try {
            // Needs a stored patch directory, an update status equal to 3, and an existing
            // YD_RES_NAME entry under that directory; any other case returns null.
            String dir = BrareDexFixSharedPreferences.getInstance(context).loadKey("patch_path_now");

            if (TextUtils.isEmpty(dir)) {
                if (DEBUG) {
                    Log.i("热更log：", "返回空address");
                }
                return null;
            }
            // The status is stored as text. A missing or non-numeric value makes parseInt throw,
            // which the catch turns into a null result.
            int status = Integer.parseInt(BrareDexFixSharedPreferences.getInstance(context).loadKey("patch_path_updata_status"));
            if (DEBUG) {
                Log.i("热更log：", "dir : " + dir);
                Log.i("热更log：", "status : " + status);
                Log.i("热更log：", "TextUtils.isEmpty(dir) : " + TextUtils.isEmpty(dir));
                Log.i("热更log：", "new File(dir + File.separator + BrareDexConstants.YL_RES_NAME).exists() : " + !new File(dir + File.separator + BrareDexConstants.YD_RES_NAME).exists());
                Log.i("热更log：", "status != BrareDexResponseConstants.STATUS_FIX_UPDATA_ALL : " + (status != 3));

            }
            // Both conditions must hold. For example, status 2 with the resource present returns
            // null, and status 3 without the resource also returns null.
            if (!new File(dir + File.separator + BrareDexConstants.YD_RES_NAME).exists()
                    || status != 3) {
                if (DEBUG) {
                    Log.i("热更log：", "返回空地址");
                }
                return null;
            }


            // Built the same way as the patch path, with YD_RES_NAME as the last segment.
            String resPath = dir + File.separator + BrareDexConstants.YD_RES_NAME;
            if (DEBUG) {
                Log.i("热更log：", "resPath : " + resPath);
            }

            return resPath;
        } catch (Exception e) {
            // Any failure, including the parse above, prints the stack trace and ends with the
            // null below.
            e.printStackTrace();
        }
        return null;
    }


}
