package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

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
        Cursor cur = null;
        try {
            mDbHelper.open();
            cur = mDbHelper.GetSessionCloseDatasDB();
            if (cur == null || cur.getCount() == 0) {
                return null;
            }
            String body = JSONParser.uploadBody(cur, "sessionid", "closedate", "cashamount", "totalamount",
                    "totalbills", "createddate", "branchcode", "devicecode");
            JSONObject jsonObj = new RestAPI().SessionCloseDetails(body);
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
            if (cur != null) {
                cur.close();
            }
            mDbHelper.close();
        }
        return null;
    }
}
