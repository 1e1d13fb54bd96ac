/*
 * Floating overlay that shows a looping loading animation with a message line. onCreateView
 * inflates the layout, finds the views by name and starts the animation from the image background.
 * Detaching from the window stops that animation.
 */
package com.braredex.supersdk.view.floatview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class UploadLoadingFloat extends BaseFloatView {
    private ImageView mIvLoading;
    private TextView mTvMsg;
    private AnimationDrawable mAnim;
    private View contentView;

    public UploadLoadingFloat(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        int layout = getResources().getIdentifier("braredex_upload_loading_view", "layout",getContext().getPackageName());
        contentView = LayoutInflater.from(this.getContext()).inflate(layout, null);
        initView();
        initData();
        return contentView;
    }

    @Override
    public void eventAction(int eventCode) {

    }

    private void initView() {
        int idIv = getResources().getIdentifier("braredex_upload_loading_iv","id",getContext().getPackageName());
        int idTv = getResources().getIdentifier("braredex_upload_loading_tv","id",getContext().getPackageName());
        mIvLoading = contentView.findViewById(idIv);
        mTvMsg = contentView.findViewById(idTv);
    }

    private void initData() {
        // The image background must be an AnimationDrawable, or this cast fails.
        mAnim = (AnimationDrawable) mIvLoading.getBackground();
        mAnim.start();
    }

    public void setMsg(String msg) {
        // A null message falls back to a default loading text.
        mTvMsg.setText(msg == null ? "加载中..." : msg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mAnim is set only in initData, so it is still null if the view was never created.
        if (mAnim != null) {
            mAnim.stop();
        }
    }
}
