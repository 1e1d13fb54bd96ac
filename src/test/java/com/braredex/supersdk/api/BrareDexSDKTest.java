/*
 * Robolectric tests that drive the SDK's static entry points with a plain Activity. Each callback
 * is recorded as a word in heard, and the expected order is checked through heard.toString().
 * Assets can be swapped per test through the ReplacedAssets shadow, and hot-patch records are
 * planted in the same preferences the SDK reads before the next attach is checked.
 */
package com.braredex.supersdk.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.braredex.channel.StandInChannel;
import com.braredex.supersdk.callback.*;
import com.braredex.supersdk.constants.BrareDexConstants;
import com.braredex.supersdk.manager.AuthManager;
import com.braredex.supersdk.manager.PayManager;
import com.braredex.supersdk.manager.UserManager;
import com.braredex.supersdk.model.params.PayParams;
import com.braredex.supersdk.utils.BrareDexFixSharedPreferences;
import com.braredex.supersdk.utils.CrashHandler;
import com.braredex.supersdk.view.activity.BrareDexAuthActivity;
import com.ylwl.fixcore.DroidFix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every test in this class runs with ReplacedAssets in place of the usual AssetManager shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrareDexSDKTest.ReplacedAssets.class)
public class BrareDexSDKTest {

    // assets that a test replaces (a null text: the asset is missing)
    private static final HashMap<String, String> replaced = new HashMap<>();

    @Implements(AssetManager.class)
    public static class ReplacedAssets extends ShadowArscAssetManager14 {
        @RealObject AssetManager real;

        @Implementation
        protected InputStream open(String name) throws java.io.IOException {
            // Names with no entry go to the real open through the reflector's @Direct call, which
            // bypasses this shadow and so does not recurse back into it.
            if (!replaced.containsKey(name)) return reflector(Open.class, real).open(name);
            if (replaced.get(name) == null) throw new FileNotFoundException(name);
            // The text becomes bytes in the platform default charset, so non-ASCII replacement
            // text depends on that charset.
            return new ByteArrayInputStream(replaced.get(name).getBytes());
        }

        @ForType(AssetManager.class)
        interface Open { @Direct InputStream open(String name); }
    }

    /**
     * Callback words in order of arrival; assertions compare its toString, e.g. "[authSuccess,
     * loginSuccess]".
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;
    private Activity activity;

    private final BrareDexAuthCallBack authCallBack = new BrareDexAuthCallBack() {
        public void onAuthSuccess() { heard.add("authSuccess"); }
        public void onAuthFailed() { heard.add("authFailed"); }
    };
    private final BrareDexLoginCallBack loginCallBack = new BrareDexLoginCallBack() {
        public void onLoginSuccess() { heard.add("loginSuccess"); }
        public void onLoginFailed() { heard.add("loginFailed"); }
    };
    private final BrareDexPayCallBack payCallBack = new BrareDexPayCallBack() {
        public void onPaySuccess() { heard.add("paySuccess"); }
        public void onPayFailed() { heard.add("payFailed"); }
    };

    /**
     * Runs before each test: clearing replaced first means the attach that follows reads the real
     * assets, and then a fresh, fully set-up Activity is built.
     */
    @Before
    public void setUp() {
        replaced.clear();
        app = RuntimeEnvironment.getApplication();
        BrareDexSDK.appAttachBaseContext(app, app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the auth parameters the tests pass. withPId false leaves out PId, the case
     * authWithoutPIdFails checks, and ScreenType "1" is what getScreenType later returns as 1.
     */
    private static HashMap<String, String> authMap(boolean withPId) {
        HashMap<String, String> map = new HashMap<>();
        if (withPId) map.put("PId", "1001");
        map.put("PKey", "key");
        map.put("ScreenType", "1");
        map.put("GameName", "Demo");
        return map;
    }

    // auth as the guide screen completes it, without waiting for its animation
    private void authorize() {
        BrareDexSDK.auth(activity, authMap(true), authCallBack);
        // Tests using this expect exactly one authSuccess or authFailed in heard, so only one of
        // the two calls reports with the default assets.
        AuthManager.getInstance().auth(activity, authCallBack);
    }

    /**
     * Plants a hot-patch record: a patch folder holding the resource folder and the fix file, plus
     * the build, path and status keys. Status "3" is the value under which getFixResDir returns
     * the resource folder; "2" makes it null.
     */
    private File patchDir(String build) throws Exception {
        File dir = new File(app.getFilesDir(), "patch");
        new File(dir, BrareDexConstants.YD_RES_NAME).mkdirs();
        new File(dir, BrareDexConstants.YD_FIX_NAME).createNewFile();
        // Same preferences file the SDK reads, so the next attach sees these keys.
        BrareDexFixSharedPreferences prefs = BrareDexFixSharedPreferences.getInstance(app);
        prefs.saveKey("patch_version_build", build);
        prefs.saveKey("patch_path_now", dir.getPath());
        prefs.saveKey("patch_path_updata_status", "3");
        return dir;
    }

    /**
     * Build "1" is kept by attach, so getInstalledPatch reports the recorded fix file; appOnCreate
     * then makes the CrashHandler singleton the default handler.
     */
    @Test
    public void applicationStartLoadsPluginsInstallsRecordedPatchAndSetsCrashCollector() throws Exception {
        File dir = patchDir("1");
        // Attach again, because the attach in setUp ran before the records existed.
        BrareDexSDK.appAttachBaseContext(app, app);
        assertEquals(new File(dir, BrareDexConstants.YD_FIX_NAME), DroidFix.getInstalledPatch());
        assertEquals("1.0-standin", BrareDexSDK.getSDKVersion());
        BrareDexSDK.appOnCreate(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    /**
     * A recorded build of "0" is not kept: attach stores "1" in its place, and both patch getters
     * return null.
     */
    @Test
    public void newBuildDropsThePatchRecords() throws Exception {
        patchDir("0");
        BrareDexSDK.appAttachBaseContext(app, app);
        assertEquals("1", BrareDexFixSharedPreferences.getInstance(app).loadKey("patch_version_build"));
        assertNull(BrareDexSDK.getFixPatchDir(app));
        assertNull(BrareDexSDK.getFixResDir(app));
    }

    /**
     * A tip counts as highlighted when the pixel at (8, 8) of its bitmap equals the expected
     * colour. A tip with no drawable counts as not highlighted, and any drawable other than a
     * BitmapDrawable would fail the cast.
     */
    private boolean isOrange(ImageView view) {
        return view.getDrawable() != null
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(8, 8) == 0xffff8c00;
    }

    /**
     * Starts auth, builds the guide activity from the intent that auth started, then polls up to
     * 100 times at 50 ms (about 5 seconds) until a callback is heard, noting each tip number the
     * first time it turns orange.
     */
    private BrareDexAuthActivity runGuide(HashMap<String, String> map, List<Integer> orangeSeen) throws Exception {
        BrareDexSDK.auth(activity, map, authCallBack);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BrareDexAuthActivity guide = Robolectric.buildActivity(BrareDexAuthActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            // Runs whatever the main looper has queued, so the guide's posted work can proceed
            // between samples.
            shadowOf(Looper.getMainLooper()).idle();
            for (int tip = 1; tip <= 4; tip++) {
                int id = guide.getResources().getIdentifier("braredex_auth_tip" + tip, "id", guide.getPackageName());
                if (isOrange((ImageView) guide.findViewById(id)) && !orangeSeen.contains(tip)) orangeSeen.add(tip);
            }
        }
        return guide;
    }

    @Test
    public void authShowsTheGuideAndAuthorizesAfterItsTicks() throws Exception {
        List<Integer> orangeSeen = new ArrayList<>();
        BrareDexAuthActivity guide = runGuide(authMap(true), orangeSeen);
        int logo = guide.getResources().getIdentifier("braredex_auth_logo", "id", guide.getPackageName());
        assertEquals(View.VISIBLE, guide.findViewById(logo).getVisibility());
        // At least three of the four tips must light up, tip 1 first; the list is the failure
        // message.
        assertTrue(orangeSeen.toString(), orangeSeen.size() >= 3 && orangeSeen.get(0) == 1);
        assertTrue(guide.isFinishing());
        assertEquals("[authSuccess]", heard.toString());
        assertTrue(BrareDexSDK.isAuth());
    }

    /**
     * Runs the guide twice, once with a config that hides the tip layout and once with the config
     * missing (null text, so open throws FileNotFoundException). Both times auth must still
     * succeed and the guide must close.
     */
    @Test
    public void authCompletesWhenTheGuideHidesItsTipsOrLacksItsConfig() throws Exception {
        String config = "braredex_guide_res/braredex_guide_config.ini";
        for (String text : new String[]{"IsShowLogoLayout=true\nIsShowLogoView=true\nIsShowTipLayout=false", null}) {
            replaced.put(config, text);
            heard.clear();
            BrareDexAuthActivity guide = runGuide(authMap(true), new ArrayList<Integer>());
            assertTrue(guide.isFinishing());
            assertEquals("[authSuccess]", heard.toString());
        }
    }

    /**
     * With no PId the guide still closes, but it reports authFailed and the SDK stays
     * unauthorised.
     */
    @Test
    public void authWithoutPIdFails() throws Exception {
        BrareDexAuthActivity guide = runGuide(authMap(false), new ArrayList<Integer>());
        assertTrue(guide.isFinishing());
        assertEquals("[authFailed]", heard.toString());
        assertFalse(BrareDexSDK.isAuth());
    }

    @Test
    public void authWithGuideOffAuthorizesDirectly() {
        // With isGuide=false, auth starts no activity and reports success at once.
        replaced.put("BrareDexBackDoor.ini", "isGuide=false");
        BrareDexSDK.auth(activity, authMap(true), authCallBack);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("[authSuccess]", heard.toString());
    }

    /**
     * With the plugin config missing, each call must report failure or cancel through its
     * callback, in call order, instead of throwing, and nobody ends up logged in.
     */
    @Test
    public void withoutPluginConfigTheCallsFailWithoutThrowing() {
        replaced.put("braredex_plugin_config.json", null);
        // Attach again so that the SDK reads the config while it is missing.
        BrareDexSDK.appAttachBaseContext(app, app);
        authorize();
        UserManager.getInstance().login(activity, loginCallBack);
        PayManager.getInstance().pay(activity, new PayParams(), payCallBack);
        BrareDexSDK.logoutAccount();
        BrareDexSDK.onResume(activity);
        BrareDexSDK.exit(activity, new BrareDexExitCallBack() {
            public void onExitSuccess() { heard.add("exitSuccess"); }
            public void onExitCancel() { heard.add("exitCancel"); }
        });
        assertEquals("[authFailed, loginFailed, payFailed, exitCancel]", heard.toString());
        assertFalse(BrareDexSDK.isAuth() || BrareDexSDK.isLogin());
        assertNull(BrareDexSDK.getUserName());
    }

    /**
     * Login before auth only shows a toast. After auth, login gives a guest_ user and a token; a
     * second login shows another toast, keeps the same token and adds no second loginSuccess.
     */
    @Test
    public void loginNeedsAuthAndIsNotRepeated() {
        BrareDexSDK.login(activity, loginCallBack);
        assertEquals("XZ-请先初始化SDK，取消登录操作", ShadowToast.getTextOfLatestToast());
        assertFalse(BrareDexSDK.isLogin());

        authorize();
        BrareDexSDK.login(activity, loginCallBack);
        assertTrue(BrareDexSDK.isLogin());
        assertTrue(BrareDexSDK.getUserName().startsWith("guest_"));
        String token = BrareDexSDK.getToken();
        assertNotNull(token);

        BrareDexSDK.login(activity, loginCallBack);
        assertEquals("XZ-当前处于登录状态,请勿重复登录", ShadowToast.getTextOfLatestToast());
        assertEquals(token, BrareDexSDK.getToken());
        assertEquals("[authSuccess, loginSuccess]", heard.toString());
    }

    /**
     * Pay is checked in order: logged in, params not null, username equal to the logged-in one.
     * Each failure only shows a toast and leaves heard unchanged, and the first valid call reaches
     * the channel, which answers payFailed.
     */
    @Test
    public void payIsCheckedBeforeTheChannelAnswersUnpaid() {
        PayParams params = new PayParams();
        BrareDexSDK.pay(activity, params, payCallBack);
        assertEquals("XZ-请先登录", ShadowToast.getTextOfLatestToast());

        authorize();
        BrareDexSDK.login(activity, loginCallBack);
        BrareDexSDK.pay(activity, null, payCallBack);
        assertEquals("XZ-支付参数不得为空", ShadowToast.getTextOfLatestToast());
        // Any name other than getUserName() is refused before the channel is reached.
        params.setUsername("someone_else");
        BrareDexSDK.pay(activity, params, payCallBack);
        assertEquals("XZ-支付用户名错误，请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals("[authSuccess, loginSuccess]", heard.toString());

        params.setUsername(BrareDexSDK.getUserName());
        BrareDexSDK.pay(activity, params, payCallBack);
        assertEquals("[authSuccess, loginSuccess, payFailed]", heard.toString());
    }

    /**
     * Role data reaches the channel's log as its five values joined by commas. Logout reports
     * logoutSuccess, not switch, and ends the login; exit then reports exitSuccess.
     */
    @Test
    public void roleLogoutAndExitReachTheChannel() {
        authorize();
        BrareDexSDK.login(activity, loginCallBack);
        BrareDexSDK.setUserGameRole(activity, BrareDexSDK.getUserName(), "s1", "Server 1", "Hero", "r9", 12);
        String logged = ShadowLog.getLogsForTag(StandInChannel.TAG).toString();
        assertTrue(logged, logged.contains("s1,Server 1,Hero,r9,12"));

        BrareDexSDK.registerLogoutCallBack(new BrareDexLogoutCallBack() {
            public void onSwitch() { heard.add("switch"); }
            public void onLogoutSuccess() { heard.add("logoutSuccess"); }
            public void onLogoutFail() { heard.add("logoutFail"); }
        });
        BrareDexSDK.logoutAccount();
        assertFalse(BrareDexSDK.isLogin());
        BrareDexSDK.exit(activity, new BrareDexExitCallBack() {
            public void onExitSuccess() { heard.add("exitSuccess"); }
            public void onExitCancel() { heard.add("exitCancel"); }
        });
        assertEquals("[authSuccess, loginSuccess, logoutSuccess, exitSuccess]", heard.toString());
    }

    /**
     * Each auth-map value comes back through its getter: ScreenType as the int 1, FullScreen and
     * AccountSwitch "true" as true, and getGameId as the PId. Patch paths appear only after
     * patchDir writes records, and status "2" hides the resource folder.
     */
    @Test
    public void gettersGiveTheAuthMapTheChannelAndThePatchPaths() throws Exception {
        HashMap<String, String> map = authMap(true);
        for (String key : new String[]{"DeepChannel", "NextChannel", "AppVersion", "Introduction", "SourceId", "Other", "Param"}) {
            // Each extra key gets its lower-cased name as its value, which the joined string below
            // lists in getter order.
            map.put(key, key.toLowerCase());
        }
        map.put("FullScreen", "true");
        map.put("AccountSwitch", "true");
        BrareDexSDK.auth(activity, map, authCallBack);
        assertEquals("deepchannel nextchannel Demo 1001 key appversion introduction sourceid other param",
                String.join(" ", BrareDexSDK.getDeepChannel(), BrareDexSDK.getNextChannel(), BrareDexSDK.getGameName(),
                        BrareDexSDK.getPId(), BrareDexSDK.getPKey(), BrareDexSDK.getAppVersion(), BrareDexSDK.getIntroduction(),
                        BrareDexSDK.getSourceId(), BrareDexSDK.getOther(), BrareDexSDK.getParam()));
        assertEquals(1, BrareDexSDK.getScreenType());
        assertTrue(BrareDexSDK.getFullScreen() && BrareDexSDK.getAccountSwitch());
        assertEquals("1001", BrareDexSDK.getGameId());
        assertEquals("1.0-standin", BrareDexSDK.getUSDKVersion());

        assertNull(BrareDexSDK.getFixPatchDir(app));
        File dir = patchDir("1");
        assertEquals(new File(dir, BrareDexConstants.YD_FIX_NAME).getPath(), BrareDexSDK.getFixPatchDir(app));
        assertEquals(new File(dir, BrareDexConstants.YD_RES_NAME).getPath(), BrareDexSDK.getFixResDir(app));
        BrareDexFixSharedPreferences.getInstance(app).saveKey("patch_path_updata_status", "2");
        assertNull(BrareDexSDK.getFixResDir(app));
    }
}
