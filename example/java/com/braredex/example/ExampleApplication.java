/*
 * Passes the Application's attachBaseContext, onCreate and onConfigurationChanged to the SDK's
 * matching static methods. Each call is made only after the framework's own super call has run, so
 * the SDK hears of each step in the order Android delivers it.
 */
package com.braredex.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.braredex.supersdk.api.BrareDexSDK;

/**
 * The example game's Application: hands its start to the SDK.
 */
public class ExampleApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BrareDexSDK.appAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BrareDexSDK.appOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BrareDexSDK.onConfigurationChanged(this, newConfig);
    }
}
