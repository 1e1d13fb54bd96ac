/*
 * Shows a full-screen waiting screen while the SDK authorizes, and reports the result to the
 * callback kept in AuthCallBackHolder. onCreate inflates the layout, then initGuideConfig reads an
 * asset .ini file, and initView uses those values to set up the background, the logo and a row of
 * four tip images. Every branch of initView calls startTipAnim once, whether or not the tips are
 * visible. Its timer ticks every 200 ms and moves the highlighted tip. After five ticks it calls
 * AuthManager once, and either result stops the timer, closes the screen and forwards the result.
 */
package com.braredex.supersdk.view.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braredex.supersdk.api.BrareDexSDK;
import com.braredex.supersdk.callback.BrareDexAuthCallBack;
import com.braredex.supersdk.manager.AuthCallBackHolder;
import com.braredex.supersdk.manager.AuthManager;
import com.braredex.supersdk.model.params.ScreenType;
import com.braredex.supersdk.utils.LogUtil;
import com.braredex.supersdk.utils.ScreenUtil;

import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

/*******************************************************************************
 * 包名: com.braredex.supersdk.view.activity
 * 功能描述：SuperSdk认证界面
 *
 *******************************************************************************/
public class BrareDexAuthActivity extends Activity {

    // View窗口对象
    private View contentView;

    // 根布局组
    private RelativeLayout layoutRoot;
    // logo布局组
    private LinearLayout layoutLogo;
    // logoView
    private ImageView imgLogo;
    // Tip布局组
    private LinearLayout layoutTip;
    // TipView
    private ImageView imgTip1;
    private ImageView imgTip2;
    private ImageView imgTip3;
    private ImageView imgTip4;
    // BottomTip布局组
    private LinearLayout layoutBottomTip;
    // BottomTipView
    private ImageView imgBottomTip1;
    private ImageView imgBottomTip2;
    private ImageView imgBottomTip3;
    private ImageView imgBottomTip4;

    // 根布局背景图片名称
    private String backGroundDrawableName;

    // 是否显示Logo布局
    private boolean isShowLogoLayout;
    // 是否显示LogoView
    private boolean isShowLogoView;
    // 是否显示Tip布局
    private boolean isShowTipLayout;
    // Tip所有者布局
    private String tipLayoutGravity;

    // LogoView宽
    private int logoViewWidth;
    // LogoView高
    private int logoViewHeight;


    // 加载动画位置
    private int animPosition = 0;
    // 加载动画刷新总次数
    private static final int animRefreshSum = 5;
    // 加载动画已刷新次数
    private int animSize = 0;
    // 是否开始渠道授权
    private boolean isRunChannelAuth = false;
    // 当前的Tip动画计时器
    private Timer tipTimer;


    /**
     * Sets up the window, then builds the view, because requestWindowFeature must run before
     * setContentView.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BrareDexSDK.getFullScreen())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Orientation comes only from the SDK's screen type: SCREEN_LAND locks landscape, and any
        // other value locks portrait.
        if (BrareDexSDK.getScreenType() == ScreenType.SCREEN_LAND)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Resources are looked up by name at runtime in this app's package, so no generated R ids
        // are needed. The same pattern is used for every view below.
        int layout = this.getResources()
                .getIdentifier("braredex_auth_layout", "layout", this.getPackageName());
        contentView = LayoutInflater.from(this).inflate(layout, null);
        // initGuideConfig must run before initView, because initView reads the flags, the logo
        // size and the background name that initGuideConfig sets.
        setContentView(contentView);

        // 页面指南针配置
        this.initGuideConfig();
        // 加载UI指南针配置
        this.initView();

    }

    // 加载UI指南针配置
    private void initView() {

        // Each view is found by its name in braredex_auth_layout, so renaming an id in the layout
        // breaks the matching lookup here.
        layoutRoot = contentView.findViewById(this.getResources()
                .getIdentifier("braredex_auth_rootlayout", "id", this.getPackageName()));

        layoutLogo = contentView.findViewById(this.getResources()
                .getIdentifier("braredex_auth_logolayout", "id", this.getPackageName()));
        imgLogo = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_logo", "id", this.getPackageName()));

        layoutTip = contentView.findViewById(this.getResources()
                .getIdentifier("braredex_auth_tiplayout", "id", this.getPackageName()));
        imgTip1 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_tip1", "id", this.getPackageName()));
        imgTip2 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_tip2", "id", this.getPackageName()));
        imgTip3 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_tip3", "id", this.getPackageName()));
        imgTip4 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_tip4", "id", this.getPackageName()));

        layoutBottomTip = contentView.findViewById(this.getResources()
                .getIdentifier("braredex_auth_tiplayout_bottom", "id", this.getPackageName()));
        imgBottomTip1 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_bottom_tip1", "id", this.getPackageName()));
        imgBottomTip2 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_bottom_tip2", "id", this.getPackageName()));
        imgBottomTip3 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_bottom_tip3", "id", this.getPackageName()));
        imgBottomTip4 = contentView.findViewById(this.getResources().getIdentifier("braredex_auth_bottom_tip4", "id", this.getPackageName()));

        // If the background asset cannot be opened or decoded, getAssetsDrawable returns null and
        // the root is left with no background.
        layoutRoot.setBackgroundDrawable(getAssetsDrawable(backGroundDrawableName));

        // 是否显示logo布局
        if (isShowLogoLayout) {

            layoutLogo.setVisibility(View.VISIBLE);

            // 是否显示logo
            if (isShowLogoView) {

                imgLogo.setVisibility(View.VISIBLE);
                // The cast holds only while imgLogo's parent in the layout is a LinearLayout.
                // Width and height are already pixel values, converted from dp in initGuideConfig.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
                layoutParams.width = logoViewWidth;
                layoutParams.height = logoViewHeight;
                imgLogo.setLayoutParams(layoutParams);
                imgLogo.setImageDrawable(getAssetsDrawable("braredex_auth_logo.png"));

            } else {
                imgLogo.setVisibility(View.INVISIBLE);
            }

            // 是否显示Tip
            if (isShowTipLayout) {

                // Comparing with the literal first also copes with a null gravity (config not
                // loaded). Any value other than "bottom" uses the top tip row.
                if ("bottom".equals(tipLayoutGravity)) {

                    layoutBottomTip.setVisibility(View.VISIBLE);
                    layoutTip.setVisibility(View.GONE);
                    startTipAnim(layoutBottomTip);

                } else {

                    layoutTip.setVisibility(View.VISIBLE);
                    layoutBottomTip.setVisibility(View.GONE);
                    startTipAnim(layoutTip);

                }

            } else {

                // INVISIBLE keeps the rows' space in the layout, unlike the GONE used above.
                layoutTip.setVisibility(View.INVISIBLE);
                layoutBottomTip.setVisibility(View.INVISIBLE);
                // The ticks still run, hidden, since they start authorization.
                startTipAnim(layoutTip);

            }

        } else {

            // Only the logo layout's visibility is set here, so the tip rows keep whatever
            // visibility the XML gives them.
            layoutLogo.setVisibility(View.INVISIBLE);
            startTipAnim(layoutTip);

        }

    }

    // 页面指南针配置
    private void initGuideConfig() {
        // Resets the tick count and the auth flag, so the five-tick countdown and the single auth
        // call start fresh.
        animSize = 0;
        isRunChannelAuth = false;
        InputStream configStream = null;
        try {
            Properties properties = new Properties();
            AssetManager assets = this.getResources().getAssets();
            configStream = assets.open("braredex_guide_res/braredex_guide_config.ini");
            properties.load(configStream);

            // If a key is missing, get returns null and toString throws. The catch then skips the
            // remaining keys, so they keep their defaults (false, null or 0). parseBoolean is true
            // only for "true", in any case.
            isShowLogoLayout = Boolean.parseBoolean(properties.get("IsShowLogoLayout").toString());
            isShowLogoView = Boolean.parseBoolean(properties.get("IsShowLogoView").toString());
            isShowTipLayout = Boolean.parseBoolean(properties.get("IsShowTipLayout").toString());
            tipLayoutGravity = properties.get("TipLayoutGravity").toString();

            // A non-numeric size makes parseInt throw, which is caught the same way and leaves
            // that size and any later one at 0.
            logoViewWidth = ScreenUtil.dip2px(this, Integer.parseInt(properties.get("LogoViewWidth").toString()));
            logoViewHeight = ScreenUtil.dip2px(this, Integer.parseInt(properties.get("LogoViewHeight").toString()));


        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        } finally {
            try {
                if (configStream != null) {
                    configStream.close();
                    configStream = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The background name is set after the try block, so it is chosen even when the config
        // file failed to load.
        if (BrareDexSDK.getScreenType() == ScreenType.SCREEN_LAND) {

            backGroundDrawableName = "braredex_auth_background_land.png";

        } else {

            backGroundDrawableName = "braredex_auth_background_port.png";

        }

    }

    // 获取Assets文件夹中的底板图片
    private Drawable getAssetsDrawable(String drawableName) {
        // Returns null if the asset is missing, unreadable or too large to decode. The stream is
        // closed in finally, after createFromStream has already read it.
        InputStream is = null;
        try {
            AssetManager am = this.getResources().getAssets();
            is = am.open("braredex_guide_res/" + drawableName);
            return Drawable.createFromStream(is, null);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                    is = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 添加Tip动画事件
    private void startTipAnim(View tipLayout) {
        // Captures which row this timer drives. Each tick compares it with the two layouts' ids to
        // choose which four images to repaint.
        int id = tipLayout.getId();
        // A new Timer is made for each call, and tipTimer holds only the most recent one so that
        // onDestroy can cancel it.
        Timer timer = new Timer();
        tipTimer = timer;
        // With no Looper passed, the Handler binds to the calling (main) thread. TimerTask runs on
        // the timer's own thread and only posts a message, so every view update and the auth call
        // happen on the UI thread.
        final Handler mHandler = new Handler() {

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both tip images are decoded from assets again on every tick.
                Drawable darkTip = getAssetsDrawable("braredex_auth_tip_dark.png");
                Drawable orangeTip = getAssetsDrawable("braredex_auth_tip_orange.png");

                // animPosition names the single tip drawn orange. For example, at position 2 the
                // third tip is orange and the other three are dark.
                if (id == layoutTip.getId()) {
                    if (animPosition == 0) {
                        imgTip1.setImageDrawable(orangeTip);
                        imgTip2.setImageDrawable(darkTip);
                        imgTip3.setImageDrawable(darkTip);
                        imgTip4.setImageDrawable(darkTip);
                    } else if (animPosition == 1) {
                        imgTip1.setImageDrawable(darkTip);
                        imgTip2.setImageDrawable(orangeTip);
                        imgTip3.setImageDrawable(darkTip);
                        imgTip4.setImageDrawable(darkTip);
                    } else if (animPosition == 2) {
                        imgTip1.setImageDrawable(darkTip);
                        imgTip2.setImageDrawable(darkTip);
                        imgTip3.setImageDrawable(orangeTip);
                        imgTip4.setImageDrawable(darkTip);
                    } else if (animPosition == 3) {
                        imgTip1.setImageDrawable(darkTip);
                        imgTip2.setImageDrawable(darkTip);
                        imgTip3.setImageDrawable(darkTip);
                        imgTip4.setImageDrawable(orangeTip);
                    }

                } else if (id == layoutBottomTip.getId()) {
                    if (animPosition == 0) {
                        imgBottomTip1.setImageDrawable(orangeTip);
                        imgBottomTip2.setImageDrawable(darkTip);
                        imgBottomTip3.setImageDrawable(darkTip);
                        imgBottomTip4.setImageDrawable(darkTip);
                    } else if (animPosition == 1) {
                        imgBottomTip1.setImageDrawable(darkTip);
                        imgBottomTip2.setImageDrawable(orangeTip);
                        imgBottomTip3.setImageDrawable(darkTip);
                        imgBottomTip4.setImageDrawable(darkTip);
                    } else if (animPosition == 2) {
                        imgBottomTip1.setImageDrawable(darkTip);
                        imgBottomTip2.setImageDrawable(darkTip);
                        imgBottomTip3.setImageDrawable(orangeTip);
                        imgBottomTip4.setImageDrawable(darkTip);
                    } else if (animPosition == 3) {
                        imgBottomTip1.setImageDrawable(darkTip);
                        imgBottomTip2.setImageDrawable(darkTip);
                        imgBottomTip3.setImageDrawable(darkTip);
                        imgBottomTip4.setImageDrawable(orangeTip);
                    }

                }

                // Position wraps after 3: ticks 1 to 4 show positions 0, 1, 2, 3, and tick 5 shows
                // 0 again.
                animSize++;
                if (animPosition >= 3) {
                    animPosition = 0;
                } else {
                    animPosition++;
                }

                LogUtil.debugOut("animSize:" + animSize + "      animRefreshSum:" + animRefreshSum + "      isRunChannelAuth:" + isRunChannelAuth);

                // Authorization is started only from here; the ticks run whether or not the tips are
                // shown. With ticks every 200 ms from 0 and animRefreshSum 5, it starts on the fifth
                // tick, about 800 ms in.
                if (animSize >= animRefreshSum && !isRunChannelAuth) {

                    // The callbacks use the local timer captured by this call rather than the
                    // tipTimer field. Each one stops ticking, closes this screen, then passes the
                    // same outcome to the holder's callback.
                    AuthManager.getInstance().auth(BrareDexAuthActivity.this, new BrareDexAuthCallBack() {
                        @Override
                        public void onAuthSuccess() {
                            timer.cancel();
                            timer.purge();
                            finish();
                            AuthCallBackHolder.getInstance().getAuthCallBack().onAuthSuccess();
                        }

                        @Override
                        public void onAuthFailed() {
                            timer.cancel();
                            timer.purge();
                            finish();
                            AuthCallBackHolder.getInstance().getAuthCallBack().onAuthFailed();
                        }
                    });

                    // Later ticks keep animating but skip this block, so auth runs only once per
                    // config load.
                    isRunChannelAuth = true;

                }
            }

        };
        // The first tick runs right away, then one follows every 200 ms. The message code is not
        // read by handleMessage.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0x00);
            }
        }, 0, 200);
    }

    // The timer thread holds this screen, so it stops with it.
    protected void onDestroy() {
        // Each onCreate starts exactly one timer, so cancelling tipTimer stops the only one
        // running.
        super.onDestroy();
        if (tipTimer != null) {
            tipTimer.cancel();
        }
    }

    // 监听返回按钮,使得返回空闲
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed without calling super, so Activity's default back handling is skipped.
        // Other keys still get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
