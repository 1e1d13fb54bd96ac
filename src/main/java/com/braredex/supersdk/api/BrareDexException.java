/*
 * Checked exception without members, declared by BrareDexRequestCallBack.doInBackground.
 */
package com.braredex.supersdk.api;

public class BrareDexException extends Exception {
}
