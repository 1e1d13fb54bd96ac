/*
 * Runs a scripted session as a chain of callbacks. onCreate tells the SDK about the Activity and
 * calls auth, and each success handler starts the next step: auth leads to login, login to the
 * role report and pay, pay to logout, logout to exit, and exit to finish. Pay is the only step
 * that goes on after a failure. A failed auth, login or logout, or a cancelled exit, ends the
 * chain with one printed line. Every lifecycle override forwards to the SDK after its super call.
 */
package com.braredex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braredex.supersdk.api.BrareDexSDK;
import com.braredex.supersdk.callback.BrareDexAuthCallBack;
import com.braredex.supersdk.callback.BrareDexExitCallBack;
import com.braredex.supersdk.callback.BrareDexLoginCallBack;
import com.braredex.supersdk.callback.BrareDexLogoutCallBack;
import com.braredex.supersdk.callback.BrareDexPayCallBack;
import com.braredex.supersdk.model.params.PayParams;

import java.util.HashMap;

/**
 * The example game's Activity: passes its lifecycle to the SDK, then authorizes, logs in, sends its
 * role, pays, logs out and exits, each step after the previous one's callback.
 */
public class ExampleGameActivity extends Activity {

    /**
     * Writes each step to standard output with a "[game] " prefix; the Robolectric runner uses it
     * too, so its lines mix with the game's.
     */
    static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrareDexSDK.onCreate(this);
        auth();
    }

    private void auth() {
        // These keys match AuthConfigHolder's getters: ScreenType "1" parses to 1, the value of
        // ScreenType.SCREEN_LAND, and FullScreen "true" gives true. Keys left out, such as
        // AccountSwitch or Other, read back as false or null.
        HashMap<String, String> configData = new HashMap<>();
        configData.put("PId", "1001");
        configData.put("PKey", "example-key");
        configData.put("GameName", "Example Game");
        configData.put("ScreenType", "1");
        configData.put("FullScreen", "true");
        BrareDexSDK.auth(this, configData, new BrareDexAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                print("auth success, game id " + BrareDexSDK.getGameId() + ", channel version " + BrareDexSDK.getSDKVersion());
                login();
            }

            @Override
            public void onAuthFailed() {
                print("auth failed");
            }
        });
    }

    private void login() {
        BrareDexSDK.login(this, new BrareDexLoginCallBack() {
            @Override
            public void onLoginSuccess() {
                print("login success: " + BrareDexSDK.getUserName() + ", token " + BrareDexSDK.getToken());
                // Arguments follow RoleDataManager's order: user name, server id "1", server name
                // "Server 1", role name "Hero", role id "role-1", level 10. The role is sent
                // before pay, so it is reported ahead of the order.
                BrareDexSDK.setUserGameRole(ExampleGameActivity.this, BrareDexSDK.getUserName(), "1", "Server 1", "Hero", "role-1", 10);
                print("role sent: Hero (role-1) level 10 on Server 1");
                pay();
            }

            @Override
            public void onLoginFailed() {
                print("login failed");
            }
        });
    }

    private void pay() {
        PayParams params = new PayParams();
        // Only six of PayParams' thirteen fields are set; the rest, such as orderTime and extra,
        // stay null, and the amount goes in as the string "6".
        params.setUsername(BrareDexSDK.getUserName());
        params.setOrderid("order-1");
        params.setAmount("6");
        params.setProductname("60 gems");
        params.setRolename("Hero");
        params.setGameServerId("1");
        BrareDexSDK.pay(this, params, new BrareDexPayCallBack() {
            @Override
            public void onPaySuccess() {
                print("pay success");
                logout();
            }

            @Override
            public void onPayFailed() {
                print("pay failed (unpaid)");
                // An unpaid order still goes on to logout, so the chain can reach exit either way.
                logout();
            }
        });
    }

    private void logout() {
        // The logout callback is registered before logoutAccount is called, so it is in place for
        // the result. onSwitch only prints and does not continue the chain.
        BrareDexSDK.registerLogoutCallBack(new BrareDexLogoutCallBack() {
            @Override
            public void onSwitch() {
                print("account switched");
            }

            @Override
            public void onLogoutSuccess() {
                print("logout success, logged in: " + BrareDexSDK.isLogin());
                exit();
            }

            @Override
            public void onLogoutFail() {
                print("logout failed");
            }
        });
        BrareDexSDK.logoutAccount();
    }

    private void exit() {
        BrareDexSDK.exit(this, new BrareDexExitCallBack() {
            @Override
            public void onExitSuccess() {
                print("exit success");
                // finish ends the chain; the runner polls isFinishing to decide that the example
                // completed.
                finish();
            }

            @Override
            public void onExitCancel() {
                print("exit cancelled");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        BrareDexSDK.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BrareDexSDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrareDexSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BrareDexSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BrareDexSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrareDexSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BrareDexSDK.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BrareDexSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, which by default finishes the Activity, and only then is
        // the SDK told.
        super.onBackPressed();
        BrareDexSDK.onBackPressed();
    }
}
