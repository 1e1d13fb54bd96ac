/*
 * Shows an update prompt with release notes and, when the download button is tapped, downloads the
 * release APK to external storage and opens it with the system package installer. A DownloadTask
 * reports progress and results through the callback built in initCallBack. That callback adds byte
 * counts into shared counters, which a one-second Timer reads back through mHandler into
 * refreshProcess. refreshProcess switches the view between idle, downloading and finished states.
 * onCreate must run its setup in this order, because the callback and listener both use localPath
 * and the views.
 */
package com.braredex.supersdk.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.supersdk.api.BrareDexException;
import com.braredex.supersdk.callback.BrareDexRequestCallBack;
import com.braredex.supersdk.constants.BrareDexConstants;
import com.braredex.supersdk.model.bean.UpdataResponse;
import com.braredex.supersdk.utils.CheckUtil;
import com.braredex.supersdk.utils.DownloadTask;
import com.braredex.supersdk.utils.FileUtil;
import com.braredex.supersdk.utils.TelephoneUtil;
import com.braredex.supersdk.utils.Utils;
import com.braredex.supersdk.utils.BrareDexToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class UpdataDialog extends BaseDialog {

    private TextView tvDownLoad;
    private TextView tvSpeed;
    private TextView tvContent;
    private TextView tvReal;
    private TextView tvSum;

    private ImageView imgLoading;

    /**
     * Bytes received so far in the current download, summed from each progress report.
     */
    private long downloadSize;
    /**
     * Total size in bytes, as given by the latest progress report.
     */
    private long sumSize;
    /**
     * Bytes received since the last display refresh; refreshProcess sets it back to 0, so it
     * serves as the bytes-per-second count.
     */
    private long secondSize;

    private UpdataResponse mUpdataResponse;

    private BrareDexRequestCallBack mRequestCallBack;
    private String localPath;


    private View contentView;

    public UpdataDialog(Context context, UpdataResponse updataResponse) {
        super(context);
        mUpdataResponse = updataResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = mContext.getResources().getIdentifier("braredex_updata_layout", "layout", getContext().getPackageName());
        contentView = LayoutInflater.from(this.getContext()).inflate(layout, null);
        setContentView(contentView);

        // The file is named after the release MD5 plus ".apk"; File.getName keeps only the last
        // path segment, so separators in that value cannot move the file out of the download
        // directory.
        localPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + BrareDexConstants.YD_APKDOWNLOAD_DIR + File.separator
                + new File(mUpdataResponse.getReleaseMd5() + ".apk").getName();

        initCallBack();
        initView();
        initListener();
    }

    private void initCallBack() {
        mRequestCallBack = new BrareDexRequestCallBack() {
            @Override
            public void onResponse(int responseCode, String action, Object obj) {
                switch (responseCode) {
                    case 1:
                        // progress comes as "bytesRead&totalBytes"
                        String result = (String) obj;
                        String[] values = result.split("&");
                        // Reports that do not split into exactly two parts are ignored, leaving
                        // the counters unchanged.
                        if (values.length == 2) {
                            // The chunk size is added to both the per-second counter and the
                            // running total; the total size is replaced rather than added.
                            secondSize = secondSize + Integer.parseInt(values[0]);
                            downloadSize = downloadSize + Integer.parseInt(values[0]);
                            sumSize = Integer.parseInt(values[1]);
                        }

                        break;

                    case 2:
                        // Stops the periodic refresh so a later tick cannot overwrite the finished
                        // or reset state shown here.
                        if (timer != null) timer.cancel();

                        File file = new File(localPath);
                        if (file.exists() && file.isFile()) {
                            long fileSize = FileUtil.getFileSizes(file);
                            // Passing the file size as both downloaded and total selects the
                            // finished branch of refreshProcess, which brings back the download
                            // button.
                            refreshProcess(0, fileSize, fileSize);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.parse("file://" + localPath), "application/vnd.android.package-archive");
                            // The install intent is started from the Activity found for mContext,
                            // with FLAG_ACTIVITY_NEW_TASK added as well.
                            TelephoneUtil.scanForActivity(mContext).startActivity(intent);
                        } else {
                            // Without the expected file, negative values select the reset branch
                            // of refreshProcess.
                            refreshProcess(-1, -1, -1);
                        }

                        break;
                    case 4:
                    // Codes 4 and 5 share the same handling: stop the timer and return the view to
                    // its idle state.
                    case 5:
                        if (timer != null) timer.cancel();
                        refreshProcess(-1, -1, -1);
                        break;
                }
            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground() throws BrareDexException {
                return null;
            }
        };
    }

    private void initView() {
        // Every view id is looked up by name in the app's package at runtime, not through a
        // generated R class.
        int tvContentId = mContext.getResources().getIdentifier("braredex_updata_content", "id", getContext().getPackageName());
        tvContent = contentView.findViewById(tvContentId);

        int tvDownLoadId = mContext.getResources().getIdentifier("braredex_updata_download", "id", getContext().getPackageName());
        tvDownLoad = contentView.findViewById(tvDownLoadId);

        int tvSpeedId = mContext.getResources().getIdentifier("braredex_updata_speed", "id", getContext().getPackageName());
        tvSpeed = contentView.findViewById(tvSpeedId);

        int tvRealId = mContext.getResources().getIdentifier("braredex_updata_real", "id", getContext().getPackageName());
        tvReal = contentView.findViewById(tvRealId);

        int tvSumId = mContext.getResources().getIdentifier("braredex_updata_sum", "id", getContext().getPackageName());
        tvSum = contentView.findViewById(tvSumId);

        int imgLoadingId = mContext.getResources().getIdentifier("braredex_updata_loading_img", "id", getContext().getPackageName());
        imgLoading = contentView.findViewById(imgLoadingId);

        tvContent.setText(mUpdataResponse.getReleaseVersionReadme());
    }

    private void initListener() {

        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any earlier file at the target path is deleted before the network check, so each
                // download starts from an empty file.
                File file = new File(localPath);
                if (file.exists()) {
                    file.delete();
                }
                if (!CheckUtil.checkNetworkConnection(mContext)) {
                    BrareDexToastUtil.showToast("无网络，无法下载!", mContext);
                    return;
                }

                // On a non-Wi-Fi connection the download waits until the user confirms in an
                // AlertDialog; cancelling only closes that prompt.
                if (!TelephoneUtil.isWifi(mContext)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("当前处于3G/4G/移动网络环境，是否下载？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startDownLoad();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    startDownLoad();
                }

            }
        });

    }

    private void startDownLoad() {
        // Counters are cleared so totals from an earlier attempt do not carry into this one.
        downloadSize = 0;
        sumSize = 0;
        secondSize = 0;
        DownloadTask dlApk = new DownloadTask(mContext, mUpdataResponse.getReleaseUrl(), localPath, mUpdataResponse.getReleaseMd5(), mRequestCallBack);
        // On Honeycomb and later the task runs on the thread-pool executor instead of the default
        // serial executor.
        if (Utils.hasHoneycomb()) {
            dlApk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            dlApk.execute();
        }
        // Values of zero fall into the in-progress branch with sum 0, which shows the loading
        // animation and hides the figures until the first tick.
        refreshProcess(0, 0, 0);
        // Any earlier timer is cancelled so only one refresh loop runs at a time.
        if (timer != null) timer.cancel();
        // refresh the progress display once per second
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts a message, and
                // mHandler applies the view changes on its looper thread.
                mHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    /**
     * Chooses its state from the values passed in: download equal to sum and above zero is
     * finished, both negative is reset, and anything else is in progress.
     */
    public void refreshProcess(long second, long download, long sum) {
        if (download == sum && download > 0) {
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvDownLoad.setVisibility(View.VISIBLE);
        } else if (download < 0 && sum < 0) {
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvReal.setText("");
            tvSum.setText("");
            tvSpeed.setText("");

            secondSize = 0;
            sumSize = 0;
            tvDownLoad.setVisibility(View.VISIBLE);
        } else {
            tvDownLoad.setVisibility(View.GONE);
            // The animation is started only when the image first becomes visible, so repeated
            // ticks do not restart it.
            if (imgLoading.getVisibility() != View.VISIBLE) {
                imgLoading.setVisibility(View.VISIBLE);
                ((AnimationDrawable) imgLoading.getBackground()).start();
            }
            if (sum > 0) {
                // For example, download 5242880, sum 10485760 and second 524288 display "5.00M/",
                // "10.00M" and "512.00kb/s".
                double sumRef = 1024 * 1024;
                double secendeKbRef = 1024;

                DecimalFormat df = new DecimalFormat("0.00");

                BigDecimal downloadBigDecimal = new BigDecimal(download + "");
                BigDecimal downloadDevideBigDecimal = new BigDecimal(sumRef + "");
                double downloadDouble = downloadBigDecimal.divide(downloadDevideBigDecimal).doubleValue();


                BigDecimal sumBigDecimal = new BigDecimal(sum + "");
                BigDecimal sumDevideBigDecimal = new BigDecimal(sumRef + "");
                double sumDouble = sumBigDecimal.divide(sumDevideBigDecimal).doubleValue();

                BigDecimal secondBigDecimal = new BigDecimal(second + "");
                BigDecimal secondDivideBigDecimal = new BigDecimal(secendeKbRef + "");
                double secondeDouble = secondBigDecimal.divide(secondDivideBigDecimal).doubleValue();

                tvReal.setText(df.format(downloadDouble) + "M/");
                tvSum.setText(df.format(sumDouble) + "M");
                tvSpeed.setText(df.format(secondeDouble) + "kb/s");
                tvReal.setVisibility(View.VISIBLE);
                tvSum.setVisibility(View.VISIBLE);
                tvSpeed.setVisibility(View.VISIBLE);
                // Clearing the per-second counter after each display makes the next tick show only
                // bytes received since this one.
                secondSize = 0;
            } else {
                tvReal.setVisibility(View.GONE);
                tvSum.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the refresh ticks once the dialog leaves the window, so mHandler gets no further
        // messages from this timer.
        if (timer != null) timer.cancel();
    }

    private Timer timer;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog, and every
     * refresh runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshProcess(secondSize, downloadSize, sumSize);
        }
    };
}
