package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import org.json.JSONArray;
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
        try {
            mDbHelper.open();
            Cursor cur = mDbHelper.GetDayCloseDatasDB();
            if (cur == null || cur.getCount() == 0) {
                return null;
            }
            JSONArray dayclosearray = new JSONArray();
            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject js_daycloseobjinn = new JSONObject();
                js_daycloseobjinn.put("closedate", cur.getString(0));
                js_daycloseobjinn.put("createddate", cur.getString(1));
                js_daycloseobjinn.put("branchcode", cur.getString(2));
                js_daycloseobjinn.put("devicecode", cur.getString(3));
                js_daycloseobjinn.put("status", cur.getString(4));
                dayclosearray.put(js_daycloseobjinn);
                cur.moveToNext();
            }
            cur.close();
            JSONObject js_daycloseobj = new JSONObject();
            js_daycloseobj.put("JSonObject", dayclosearray);

            JSONObject jsonObj = new RestAPI().DayCloseDetails(js_daycloseobj.toString());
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
            mDbHelper.close();
        }
        return null;
    }
}
