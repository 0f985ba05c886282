/*
 * Sends info-level messages to the Android log under one fixed tag.
 */
package com.elmemex.myapp.ui.truedoc.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "myapp";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
