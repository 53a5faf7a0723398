// Stand-in for com.printer.example.utils.TimeRecordUtils, a timing helper from a printer vendor's
// sample app (no registry serves it).
package com.printer.example.utils;

import android.util.Log;

public class TimeRecordUtils {
    private static final String TAG = "TimeRecordUtils";

    /** Logs a labelled moment (a System.currentTimeMillis() value). */
    public static void record(String label, long timeMillis) {
        Log.i(TAG, label + timeMillis);
    }
}
