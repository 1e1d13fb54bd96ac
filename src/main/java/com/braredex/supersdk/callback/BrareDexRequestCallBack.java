/*
 * Declares three hooks: onPreExecute, doInBackground, which may throw BrareDexException, and
 * onResponse with a code, action and object.
 */
package com.braredex.supersdk.callback;

import com.braredex.supersdk.api.BrareDexException;

public interface BrareDexRequestCallBack {

    void onResponse(int responseCode, String action, Object obj);

    void onPreExecute();

    Object doInBackground() throws BrareDexException;
}
