package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the session (shift) closes not yet synced to insertsessionclose.php and flags the
 * session ids the server returns as synced. Failures are written to the error log; the rows stay
 * unsynced and go again with the next close.
 */
public class AsyncSessionClose extends AsyncTask<String, Void, Void> {
    private Context context;

    public AsyncSessionClose(Context parcontext) {
        this.context = parcontext;
    }

    @Override
    protected Void doInBackground(String... params) {
        DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
        try {
            mDbHelper.open();
            Cursor cur = mDbHelper.GetSessionCloseDatasDB();
            if (cur == null || cur.getCount() == 0) {
                return null;
            }
            JSONArray sessionarray = new JSONArray();
            for (int i = 0; i < cur.getCount(); i++) {
                JSONObject js_sessionobjinn = new JSONObject();
                js_sessionobjinn.put("sessionid", cur.getString(0));
                js_sessionobjinn.put("closedate", cur.getString(1));
                js_sessionobjinn.put("cashamount", cur.getString(2));
                js_sessionobjinn.put("totalamount", cur.getString(3));
                js_sessionobjinn.put("totalbills", cur.getString(4));
                js_sessionobjinn.put("createddate", cur.getString(5));
                js_sessionobjinn.put("branchcode", cur.getString(6));
                js_sessionobjinn.put("devicecode", cur.getString(7));
                sessionarray.put(js_sessionobjinn);
                cur.moveToNext();
            }
            cur.close();
            JSONObject js_sessionobj = new JSONObject();
            js_sessionobj.put("JSonObject", sessionarray);

            JSONObject jsonObj = new RestAPI().SessionCloseDetails(js_sessionobj.toString());
            if (jsonObj != null) {
                for (SessionCloseSyncDatas data : new JSONParser().parseSessionCloseDataList(jsonObj)) {
                    for (String sessionid : data.getSessionId()) {
                        mDbHelper.UpdateSessionCloseFlag(sessionid);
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
