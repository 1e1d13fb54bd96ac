/*
 * Downloads a URL to a local file on a background thread, checks the file's MD5 against the
 * expected hex digest, and reports to the callback on the main thread. The callback gets
 * onPreExecute first, then code 1 for each chunk read, and finally 2 with the local path, 4 with
 * the exception text, or 5 when the digest differs. A failed or mismatched file is deleted, so
 * only a verified file stays at mLocalPath.
 */
package com.braredex.supersdk.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.braredex.supersdk.callback.BrareDexRequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadTask extends AsyncTask<Void, Integer, Integer> {

    private final String mUrl;
    private final String mLocalPath;
    private final String mMd5;
    private final BrareDexRequestCallBack mCallBack;
    /**
     * Set only when doInBackground catches an exception; for code 5 it stays null, so the callback
     * receives a null message.
     */
    private String mError;

    public DownloadTask(Context context, String url, String localPath, String md5, BrareDexRequestCallBack callBack) {
        mUrl = url;
        mLocalPath = localPath;
        mMd5 = md5;
        mCallBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        mCallBack.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        File file = new File(mLocalPath);
        try {
            File dir = file.getParentFile();
            // Creates any missing parent folders so that FileOutputStream can open the file; if
            // that fails, the failure surfaces when the stream opens and becomes code 4.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            download(file);
            // equalsIgnoreCase lets the expected digest be given in either case: an upper-case
            // digest ending in "AB" matches a computed one ending in "ab".
            if (!md5(file).equalsIgnoreCase(mMd5)) {
                LogUtil.e("download md5 mismatch: " + mUrl);
                file.delete();
                return 5;
            }
            return 2;
        } catch (Exception e) {
            mError = String.valueOf(e);
            LogUtil.e("download failed: " + mUrl + " " + mError);
            file.delete();
            return 4;
        }
    }

    private void download(File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + conn.getResponseCode());
            }
            // getContentLength gives -1 when the server sends no length, and that -1 is passed on
            // unchanged in every progress update.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    // Each update carries the size of this chunk, not the running total, followed
                    // by the content length; onProgressUpdate joins them as "8192&1048576", so a
                    // listener must add up the first numbers itself.
                    publishProgress(len, total);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String md5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits; a
        // digest whose first byte is 0x0a still yields a string that starts with "0a".
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        mCallBack.onResponse(1, mUrl, values[0] + "&" + values[1]);
    }

    @Override
    protected void onPostExecute(Integer code) {
        mCallBack.onResponse(code, mUrl, code == 2 ? mLocalPath : mError);
    }
}
