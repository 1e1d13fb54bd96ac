/*
 * Robolectric tests of UpdataDialog's download button against a local HttpServer, with the active
 * network type set through the ConnectivityManager shadow. Each test clicks download and polls
 * until the button shows again, then checks the size text, the install intent, the downloaded file
 * and how many requests reached /app.apk.
 */
package com.braredex.supersdk.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braredex.supersdk.model.bean.UpdataResponse;
import com.braredex.supersdk.view.dialog.UpdataDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpdataDialogTest {
    /**
     * 1 << 20 = 1,048,576 zero bytes, which the dialog shows as "1.00M".
     */
    private static final byte[] APK = new byte[1 << 20];
    private static final String BAD_MD5 = "0123456789abcdef0123456789abcdef";
    /**
     * Counts only the requests that reach the /app.apk handler.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private Activity activity;
    private ConnectivityManager cm;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which show reads back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Sends the declared 1 MiB in two parts: 4096 bytes, then a 1.5 s pause, then the rest.
        // The pause keeps the download in progress long enough for its size text to be captured.
        server.createContext("/app.apk", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, APK.length);
            OutputStream out = ex.getResponseBody();
            out.write(APK, 0, 4096);
            out.flush();
            try { Thread.sleep(1500); } catch (InterruptedException ignored) { }
            out.write(APK, 4096, APK.length - 4096);
            ex.close();
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        cm = activity.getSystemService(ConnectivityManager.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * null means no active network; otherwise the active network is a connected one of the given
     * ConnectivityManager type.
     */
    private void network(Integer type) {
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    private UpdataDialog show(String path, String md5) {
        UpdataResponse r = new UpdataResponse();
        r.setReleaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
        r.setReleaseMd5(md5);
        r.setReleaseVersionReadme("v2: fixes");
        UpdataDialog d = new UpdataDialog(activity, r);
        d.show();
        return d;
    }

    private TextView view(UpdataDialog d, String name) {
        return d.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    // returns the size text seen while downloading
    private String await(UpdataDialog d) throws InterruptedException {
        TextView dl = view(d, "braredex_updata_download"), sum = view(d, "braredex_updata_sum");
        String seen = null;
        // Polls up to 200 times at 50 ms (about 10 seconds), keeping the last size text seen while
        // the sum view is visible.
        for (int i = 0; i < 200 && dl.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (sum.getVisibility() == View.VISIBLE) seen = sum.getText().toString();
        }
        assertEquals(View.VISIBLE, dl.getVisibility());
        return seen;
    }

    private void answer(int which) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that the button's label matches the button asked for before clicking it.
        assertEquals(which == DialogInterface.BUTTON_POSITIVE ? "下载" : "取消", ask.getButton(which).getText().toString());
        ask.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiDownloadShowsProgressAndInstalls() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Expected digest in the same "%032x" form DownloadTask computes, upper-cased so that its
        // case-insensitive comparison is exercised.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK)));
        UpdataDialog d = show("/app.apk", md5.toUpperCase());
        assertEquals("v2: fixes", view(d, "braredex_updata_content").getText().toString());
        view(d, "braredex_updata_download").performClick();
        assertEquals("1.00M", await(d));
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", i.getType());
        // The downloaded file has the full length, so the server's pause did not cut it short.
        assertEquals(APK.length, new File(i.getData().getPath()).length());
    }

    @Test
    public void wrongMd5OrFailedDownloadBringsDownloadBack() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // First the right file with a wrong digest, then a path with no handler, which the server
        // answers with 404; both must bring the button back and leave no file named after the
        // digest.
        for (String path : new String[]{"/app.apk", "/missing"}) {
            UpdataDialog d = show(path, BAD_MD5);
            view(d, "braredex_updata_download").performClick();
            await(d);
            assertFalse(new File(Environment.getExternalStorageDirectory(), "braredex/download/" + BAD_MD5 + ".apk").exists());
        }
        // Only the first pass reached the handler, and no install was started.
        assertEquals(1, hits.get());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noNetworkToastsAndMobileAsksFirst() throws Exception {
        network(null);
        UpdataDialog d = show("/app.apk", BAD_MD5);
        TextView dl = view(d, "braredex_updata_download");
        // With no network the click only shows a toast.
        dl.performClick();
        assertEquals("无网络，无法下载!", ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_MOBILE);
        dl.performClick();
        // On mobile data the click asks first: cancelling keeps the button, and confirming hides
        // it and starts the single download.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, dl.getVisibility());
        dl.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, dl.getVisibility());
        await(d);
        assertEquals(1, hits.get());
    }
}
