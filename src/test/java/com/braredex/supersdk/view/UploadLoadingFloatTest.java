/*
 * Builds the upload loading float in a Robolectric activity and checks that its frame animation
 * runs at once, that a set message shows, and that a null message brings back the default text.
 * Views are found by resource name at run time.
 */
package com.braredex.supersdk.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.supersdk.view.floatview.UploadLoadingFloat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadLoadingFloatTest {

    @Test
    public void animatesAndShowsMessage() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UploadLoadingFloat f = new UploadLoadingFloat(a);
        ImageView iv = f.findViewById(a.getResources().getIdentifier("braredex_upload_loading_iv", "id", a.getPackageName()));
        TextView tv = f.findViewById(a.getResources().getIdentifier("braredex_upload_loading_tv", "id", a.getPackageName()));
        // The cast also checks that the image's background is a frame animation.
        assertTrue(((AnimationDrawable) iv.getBackground()).isRunning());
        f.setMsg("上传中");
        assertEquals("上传中", tv.getText().toString());
        // Null does not clear the label; it restores the default loading text.
        f.setMsg(null);
        assertEquals("加载中...", tv.getText().toString());
    }
}
