package com.daldatix.mobilepos;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds the close uploads and reads the upload replies. Each entry of the reply's
 * "TransactionDetails" array gives one result with the numbers the server stored: "TransactionNo"
 * (sales, cancels, stock, inward, wastage and transfer documents, sales closes),
 * "SalesItemTransactionNo" (sales whose items were stored, or stock-tracking rows), and for session
 * and day closes "sessionid" and "closedate". A number array missing from an entry reads as empty.
 */
public class JSONParser {

    public ArrayList<SalesSyncDatas> parseSalesDataList(JSONObject json) throws JSONException {
        ArrayList<SalesSyncDatas> list = new ArrayList<SalesSyncDatas>();
        JSONArray details = json.getJSONArray("TransactionDetails");
        for (int i = 0; i < details.length(); i++) {
            JSONObject entry = details.getJSONObject(i);
            list.add(new SalesSyncDatas(strings(entry, "TransactionNo"), strings(entry, "SalesItemTransactionNo")));
        }
        return list;
    }

    /**
     * Stock replies have the sales shape: TransactionNo for the documents, SalesItemTransactionNo
     * for the stock-tracking rows.
     */
    public ArrayList<SalesSyncDatas> parseStockDataList(JSONObject json) throws JSONException {
        return parseSalesDataList(json);
    }

    public ArrayList<SessionCloseSyncDatas> parseSessionCloseDataList(JSONObject json) throws JSONException {
        ArrayList<SessionCloseSyncDatas> list = new ArrayList<SessionCloseSyncDatas>();
        JSONArray details = json.getJSONArray("TransactionDetails");
        for (int i = 0; i < details.length(); i++) {
            JSONObject entry = details.getJSONObject(i);
            list.add(new SessionCloseSyncDatas(strings(entry, "sessionid"), strings(entry, "closedate")));
        }
        return list;
    }

    public ArrayList<SalesCloseDatas> parseSalesCloseDataList(JSONObject json) throws JSONException {
        ArrayList<SalesCloseDatas> list = new ArrayList<SalesCloseDatas>();
        JSONArray details = json.getJSONArray("TransactionDetails");
        for (int i = 0; i < details.length(); i++) {
            list.add(new SalesCloseDatas(strings(details.getJSONObject(i), "TransactionNo")));
        }
        return list;
    }

    /**
     * The upload body {"JSonObject":[...]}: one object a row of the cursor (read from its current
     * row on), column i under keys[i]. The cursor is closed.
     */
    static String uploadBody(Cursor cur, String... keys) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < cur.getCount(); i++) {
            JSONObject row = new JSONObject();
            for (int k = 0; k < keys.length; k++) {
                row.put(keys[k], cur.getString(k));
            }
            rows.put(row);
            cur.moveToNext();
        }
        cur.close();
        return new JSONObject().put("JSonObject", rows).toString();
    }

    private static String[] strings(JSONObject entry, String key) throws JSONException {
        JSONArray array = entry.optJSONArray(key);
        String[] values = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.getString(i);
        }
        return values;
    }
}
