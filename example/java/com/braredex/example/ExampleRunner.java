package com.braredex.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braredex.channel.StandInChannel;
import com.braredex.supersdk.view.activity.BrareDexAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the example game under Robolectric: starts its Application and Activity, launches the
 * authorization screen that auth asks for (as the device would) and lets its ticks run.
 * Run it with: mvn -B test -Dtest=ExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRunner {

    @Test
    public void run() throws Exception {
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        Intent guide = shadowOf(game).getNextStartedActivity();
        ExampleGameActivity.print("auth asked for " + guide.getComponent().getShortClassName());
        Robolectric.buildActivity(BrareDexAuthActivity.class, guide).setup();
        for (int i = 0; i < 200 && !game.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StandInChannel.TAG)) {
            System.out.println("[channel] " + item.msg);
        }
        if (!game.isFinishing()) {
            throw new AssertionError("the example game did not reach exit");
        }
    }
}
