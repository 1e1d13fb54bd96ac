/*
 * Runs the XZ and LB WeChat payment routes against an activity whose installed apps the test sets,
 * and checks what each start call leads to. There are three outcomes: a failure broadcast to the
 * game, an installer intent for a plug-in apk copied from assets, or an explicit intent into the
 * plug-in's pay activity. threeOutcomes walks one route through all three in turn, installing more
 * packages between calls on the same package manager.
 */
package com.raldanor.safetypay;

import static com.raldanor.safetypay.PudSafePayConstans.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.raldanor.safetypay.bean.PudParams;
import com.raldanor.safetypay.bean.PudTencentParams;
import com.raldanor.safetypay.bean.PudWechatParams;
import com.raldanor.safetypay.lbwan.LBMethod;
import com.raldanor.safetypay.xz.XZMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class SafePayTest {

    private Activity activity;

    @Before
    public void setUp() {
        // shared storage is there, yet the copied apk is to stay in the app's own files
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each test gets a fresh activity, so installed packages and recorded intents do not carry
        // over.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Registers a package with the given version so the code under test sees it as installed;
     * installing the same name again replaces the version, which is how threeOutcomes upgrades the
     * plug-in.
     */
    private void install(String pkg, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * The channel type picks the route, com.game becomes the broadcast's target package and action
     * prefix, and o1 is the order id that failures and pay extras echo back.
     */
    private static <T extends PudParams> T order(T p, String type) {
        p.setJhPayChannelType(type);
        p.setJhPackageName("com.game");
        p.setJuhe_orderId("o1");
        p.setJuhe_screentype(SCREEN_TYPE_PORTRAIT);
        return p;
    }

    /**
     * Every prepay field is non-empty, since the last test shows that one empty field is enough to
     * block the pay activity.
     */
    private static PudTencentParams tencent(String type) {
        PudTencentParams p = order(new PudTencentParams(), type);
        p.setAppId("wx1");
        p.setPartnerId("pa");
        p.setPrepayId("pp");
        p.setPackageValue("Sign=WXPay");
        p.setNonceStr("n");
        p.setTimeStamp("1");
        p.setSign("s");
        return p;
    }

    // no WeChat: failure broadcast; plug-in missing (or older): installer on the copied asset; plug-in there: pay activity
    private void threeOutcomes(Runnable start, String plug, String action, String file,
                               String oldVersion, String newVersion) throws Exception {
        // With nothing installed, the call must broadcast exactly one failure and start no
        // activity.
        start.run();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.game." + action, sent.get(0).getAction());
        assertEquals("com.game", sent.get(0).getPackage());
        assertEquals(VALUE_PAY_FAIL, sent.get(0).getStringExtra(KEY_CODE));
        assertEquals("请先安装微信", sent.get(0).getStringExtra(KEY_ERR_MSG));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // WeChat alone is not enough: with no plug-in, or one at oldVersion, the route must start
        // the installer instead.
        install("com.tencent.mm", "8.0.50");
        if (oldVersion != null) {
            install(plug, oldVersion);
        }
        start.run();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, setup.getAction());
        assertEquals("application/vnd.android.package-archive", setup.getType());
        // The URI's path is opened as a local file, so this holds only while the installer is
        // handed a file URI.
        File apk = new File(setup.getData().getPath());
        assertEquals(file, apk.getName());
        // Even with shared storage mounted in setUp, the copy must land under the app's files
        // directory.
        assertTrue(apk.getPath(), apk.getPath().startsWith(activity.getFilesDir().getPath()));
        // Finding README.txt in the copy shows it is a readable archive with the asset's content,
        // not an empty file.
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("README.txt"));
        }

        // Installing newVersion over the old one upgrades the plug-in, so the third call goes
        // straight to the pay activity.
        install(plug, newVersion);
        start.run();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(plug, pay.getComponent().getPackageName());
        assertEquals(plug + ".WechatPayTencentActivity", pay.getComponent().getClassName());
        // 11 extras: the 4 fields set by order plus the 7 prepay fields set by tencent.
        assertEquals(11, pay.getExtras().size());
        assertEquals("o1", pay.getStringExtra("juhe_orderId"));
        assertEquals("pp", pay.getStringExtra("native_prepayId"));
        assertEquals("s", pay.getStringExtra("native_sign"));
        assertEquals(1, sent.size());
    }

    @Test
    public void xzPayNeedsWechatAndPlugAtLeast101() throws Exception {
        PudTencentParams p = tencent(VALUE_PAYTYPE_XZ_WECHAT);
        // The 1.0.0 plug-in must be treated as too old and 1.0.10 as new enough, so this also
        // tests the version check.
        threeOutcomes(() -> XZMethod.getMethod().start(activity, p),
                PACKAGENAME_XZ, PAY_ACTION_XZ, FILE_NAME_XZ, "1.0.0", "1.0.10");
    }

    @Test
    public void lbwanPayNeedsWechatAndPlug() throws Exception {
        PudTencentParams p = tencent(VALUE_PAYTYPE_LBWAN_WECHAT);
        // Passing null skips the old plug-in, so for LB only a missing plug-in leads to the
        // installer.
        threeOutcomes(() -> LBMethod.getMethod().start(activity, p),
                PACKAGENAME_LBWAN, PAY_ACTION_LBWAN, FILE_NAME_LBWAN, null, "1.0.0");
    }

    @Test
    public void lbwanWechatOrderStartsPlugPayActivity() {
        install("com.tencent.mm", "8.0.50");
        install(PACKAGENAME_LBWAN, "1.0.0");
        // A plain WeChat order, not the prepay kind, goes to another activity of the same plug-in.
        LBMethod.getMethod().start(activity, order(new PudWechatParams(), VALUE_PAYTYPE_LBWAN_WECHAT));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PACKAGENAME_LBWAN + ".WechatPayActivity", pay.getComponent().getClassName());
        // Only the 4 fields set by order are present, since PudWechatParams carries no prepay
        // fields here.
        assertEquals(4, pay.getExtras().size());
        assertEquals(VALUE_PAYTYPE_LBWAN_WECHAT, pay.getStringExtra("juhe_pay_channel_type"));
        assertEquals("o1", pay.getStringExtra("juhe_orderId"));
    }

    @Test
    public void emptyFieldOrOtherChannelStartsNothingAndReportsFailure() {
        install("com.tencent.mm", "8.0.50");
        install(PACKAGENAME_XZ, "1.0.1");
        install(PACKAGENAME_LBWAN, "1.0.0");
        PudTencentParams p = tencent(VALUE_PAYTYPE_XZ_WECHAT);
        // An empty sign alone must stop the XZ route, even with WeChat and the plug-in installed.
        p.setSign("");
        XZMethod.getMethod().start(activity, p);
        // LBMethod must refuse an order typed for the XZ channel, whether it is a prepay or a
        // plain WeChat order.
        LBMethod.getMethod().start(activity, tencent(VALUE_PAYTYPE_XZ_WECHAT));
        LBMethod.getMethod().start(activity, order(new PudWechatParams(), VALUE_PAYTYPE_XZ_WECHAT));
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(3, sent.size());
        // The action follows the method called, not the order's type: the third call is typed XZ
        // but broadcasts on the LB action.
        assertEquals("com.game." + PAY_ACTION_XZ, sent.get(0).getAction());
        assertEquals("com.game." + PAY_ACTION_LBWAN, sent.get(2).getAction());
        for (Intent failure : sent) {
            assertEquals(VALUE_PAY_FAIL, failure.getStringExtra(KEY_CODE));
            assertEquals("o1", failure.getStringExtra(KEY_ORDER_ID));
        }
    }
}
