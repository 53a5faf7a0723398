package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Uploads the day-close rows not yet synced (closed days, and reverted ones with their new
 * status) to insertdayclose.php and flags the close dates the server returns as synced. Failures
 * are written to the error log; the rows stay unsynced and go again with the next close.
 */
public class AsyncCloseDayDetails extends AsyncTask<String, Void, Void> {
    private Context context;

    public AsyncCloseDayDetails(Context parcontext) {
        this.context = parcontext;
    }

    @Override
    protected Void doInBackground(String... params) {
        DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
        Cursor cur = null;
        try {
            mDbHelper.open();
            cur = mDbHelper.GetDayCloseDatasDB();
            if (cur == null || cur.getCount() == 0) {
                return null;
            }
            String body = JSONParser.uploadBody(cur, "closedate", "createddate", "branchcode", "devicecode", "status");
            JSONObject jsonObj = new RestAPI().DayCloseDetails(body);
            if (jsonObj != null) {
                for (SessionCloseSyncDatas data : new JSONParser().parseSessionCloseDataList(jsonObj)) {
                    for (String closedate : data.getSessionCloseDate()) {
                        mDbHelper.UpdateDayCloseFlag(closedate);
                    }
                }
            }
        } catch (Exception e) {
            mDbHelper.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
        } finally {
            if (cur != null) {
                cur.close();
            }
            mDbHelper.close();
        }
        return null;
    }
}
