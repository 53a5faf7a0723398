package com.daldatix.mobilepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.daldatix.mobilepos.support.Constants;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.ui.ItemGroup.BillFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's SQLite layer. A new instance is made for every use; all instances share one connection, so cursors
 * stay readable after close() and background tasks may use their own instances at the same time.
 * The schema is assets/schema.sql.
 */
public class DataBaseAdapter {
    private static final String DB_NAME = "mobilepos.db";
    private static final int DB_VERSION = 1;
    private static Helper helper;

    private final Context context;

    public DataBaseAdapter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static class Helper extends SQLiteOpenHelper {
        private final Context context;

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try (InputStream in = context.getAssets().open("schema.sql")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                copy(in, bytes);
                String sql = bytes.toString("UTF-8");
                for (String statement : sql.split(";")) {
                    if (statement.trim().length() > 0) {
                        db.execSQL(statement);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("schema.sql is missing", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private SQLiteDatabase db() {
        synchronized (DataBaseAdapter.class) {
            if (helper == null || helper.context != context) {
                helper = new Helper(context);
            }
            return helper.getWritableDatabase();
        }
    }

    public void createDatabase() {
        try {
            db();
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - createDatabase", "0");
        }
    }

    public DataBaseAdapter open() {
        return this;
    }

    public void close() {
    }

    /** Runs a query with bound values; the cursor comes back on its first row. */
    private Cursor query(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] == null ? "" : String.valueOf(args[i]);
        }
        Cursor cursor = db().rawQuery(sql, values);
        cursor.moveToFirst();
        return cursor;
    }

    /** First column of the first row as text, or def when there is no row or it is null. */
    private String scalar(String def, String sql, Object... args) {
        try (Cursor cursor = query(sql, args)) {
            return cursor.getCount() > 0 && !cursor.isNull(0) ? cursor.getString(0) : def;
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter", "0");
            return def;
        }
    }

    private void exec(String sql, Object... args) {
        db().execSQL(sql, args);
    }

    private static final String DATE_TIME = "dd-MM-yyyy HH:mm:ss";

    private static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Local midnight of the day that holds millis. */
    private static long dayStart(long millis) {
        return Utilities.getDayStart(millis);
    }

    /** Local midnight of the day the given number of days after (or, negative, before) the day of millis. */
    private static long addDays(long millis, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(millis));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /** The current time as stored in the createddate text columns. */
    private static String now() {
        return formatDate(System.currentTimeMillis(), DATE_TIME);
    }

    /** "?, ?, ..." for n bound values. */
    private static String marks(int n) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < n; i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        return marks.toString();
    }

    private static long toLong(String value) {
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** First column of the first row as a number, or null when there is none. */
    private Long longValue(String sql, Object... args) {
        String value = scalar(null, sql, args);
        return value == null ? null : toLong(value);
    }

    /** A flag column holds "1", "true" or "yes" (any case) when on. */
    private boolean flag(String sql, Object... args) {
        String value = scalar("", sql, args).trim().toLowerCase(Locale.ROOT);
        return value.equals("1") || value.equals("true") || value.equals("yes");
    }

    private Cursor rows(String where, String sql, Object... args) {
        try {
            return query(sql, args);
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - " + where, "0");
            return new MatrixCursor(new String[]{"_id"});
        }
    }

    /** exec, with a failure written to the error log. */
    private void run(String where, String sql, Object... args) {
        try {
            exec(sql, args);
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - " + where, "0");
        }
    }

    /** The number the next new record of table takes: after the local ones and the server's last (maxrefno.series). */
    private String nextNo(String table, String column, String series) {
        return scalar("1", "SELECT MAX(IFNULL((SELECT MAX(CAST(" + column + " AS INTEGER)) FROM " + table + "), 0),"
                + " IFNULL((SELECT MAX(CAST(" + series + " AS INTEGER)) FROM maxrefno), 0)) + 1");
    }

    /** Number of bills (cancelled ones included) of the business day. */
    private long billCount(long day) {
        return toLong(scalar("0", "SELECT COUNT(*) FROM sales WHERE transactiondate = ?", day));
    }

    /** A column of this device's row in branchdevicemapping. */
    private String device(String column) {
        String deviceid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return scalar("", "SELECT " + column + " FROM branchdevicemapping ORDER BY deviceid = ? DESC LIMIT 1", deviceid);
    }

    /**
     * Replaces the table's rows with the records of a {"success":"1","Value":[...]} reply, whose keys are the
     * table's column names. Any other input leaves the table as it is.
     */
    private void replaceTable(JSONObject json, String table) {
        try {
            if (json == null || !"1".equals(json.optString("success")) || json.optJSONArray("Value") == null) {
                return;
            }
            JSONArray records = json.getJSONArray("Value");
            List<String> columns = new ArrayList<>();
            try (Cursor info = query("PRAGMA table_info(" + table + ")")) {
                for (int i = 0; i < info.getCount(); i++) {
                    columns.add(info.getString(1));
                    info.moveToNext();
                }
            }
            List<Object[]> values = new ArrayList<>();
            for (int r = 0; r < records.length(); r++) {
                JSONObject record = records.getJSONObject(r);
                Object[] row = new Object[columns.size()];
                for (int c = 0; c < row.length; c++) {
                    Object value = record.opt(columns.get(c));
                    row[c] = value == null || value == JSONObject.NULL ? null
                            : value instanceof Number ? value : String.valueOf(value);
                }
                values.add(row);
            }
            String insert = "INSERT INTO " + table + " (" + TextUtils.join(", ", columns) + ") VALUES ("
                    + marks(columns.size()) + ")";
            SQLiteDatabase database = db();
            database.beginTransaction();
            try {
                database.execSQL("DELETE FROM " + table);
                for (Object[] row : values) {
                    database.execSQL(insert, row);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - sync " + table, "0");
        }
    }

    public void insertErrorLog(String message, String location, String linenumber) {
        try {
            exec("INSERT INTO errorlog (message, location, linenumber, createddate) VALUES (?, ?, ?, ?)",
                    message, location, linenumber, now());
        } catch (Exception e) {
            Log.e("DataBaseAdapter", "insertErrorLog: " + e + " for " + message);
        }
    }

    /** Copies the database file to DBBackup in the app's private storage. */
    public void udfnBackupdb(Context ctx) {
        try {
            File dir = new File(ctx.getFilesDir(), "DBBackup");
            dir.mkdirs();
            query("PRAGMA wal_checkpoint(FULL)").close(); // rows still in the write-ahead log go into the file first
            try (InputStream in = new FileInputStream(ctx.getDatabasePath(DB_NAME));
                 OutputStream out = new FileOutputStream(new File(dir, DB_NAME))) {
                copy(in, out);
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - udfnBackupdb", "0");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    public void syncbranchdevicemapping(JSONObject jsonObj) {
        replaceTable(jsonObj, "branchdevicemapping");
    }

    public void syncemailcontrols(JSONObject jsonObj) {
        replaceTable(jsonObj, "emailcontrols");
    }

    public void syncprintdetails(JSONObject jsonObj) {
        replaceTable(jsonObj, "printdetails");
    }

    public void synccompanydetails(JSONObject jsonObj) {
        replaceTable(jsonObj, "companydetails");
    }

    public void syncbranchmaster(JSONObject jsonObj) {
        replaceTable(jsonObj, "branchmaster");
    }

    public void syncitemgroupmaster(JSONObject jsonObj) {
        replaceTable(jsonObj, "itemgroupmaster");
    }

    public void syncbranchitemgroupmapping(JSONObject jsonObj) {
        replaceTable(jsonObj, "branchitemgroupmapping");
    }

    public void syncitemmaster(JSONObject jsonObj) {
        replaceTable(jsonObj, "itemmaster");
    }

    public void syncbranchitemmapping(JSONObject jsonObj) {
        replaceTable(jsonObj, "branchitemmapping");
    }

    public void syncunitmaster(JSONObject jsonObj) {
        replaceTable(jsonObj, "unitmaster");
    }

    /** The server's last numbers of each series, so local numbering continues after them. */
    public void syncmaxrefno(JSONObject jsonObj) {
        replaceTable(jsonObj, "maxrefno");
    }

    public void syncgeneralsettings(JSONObject jsonObj) {
        replaceTable(jsonObj, "generalsettings");
    }

    public void syncbranchcreditcustomermapping(JSONObject jsonObj) {
        replaceTable(jsonObj, "branchcreditcustomermapping");
    }

    public void syncrawmaterialmaster(JSONObject jsonObj) {
        replaceTable(jsonObj, "rawmaterialmaster");
    }

    /** "0" on a fresh install: no branch has been synced yet. */
    public String GetCountDB() {
        return scalar("0", "SELECT COUNT(*) FROM branchmaster");
    }

    /** Rows of branchdevicemapping for the device; "0" means the device is not registered. */
    public String getDeviceCount(String deviceid) {
        return scalar("0", "SELECT COUNT(*) FROM branchdevicemapping WHERE deviceid = ?", deviceid);
    }

    /**
     * branchcode, devicecode, pin hash, branchname, devicename, pin hash for the closing prompts, taxtype,
     * enablediscount, admin passcode hash, subscription expiry (millis).
     */
    public Cursor GetBranchDeviceForIMEIDB(String deviceid) {
        return rows("GetBranchDeviceForIMEIDB", "SELECT d.branchcode, IFNULL(d.devicecode, ''), IFNULL(d.pin, ''), "
                + "IFNULL(b.branchname, ''), IFNULL(d.devicename, ''), IFNULL(NULLIF(d.pin2, ''), IFNULL(d.pin, '')), "
                + "IFNULL(b.taxtype, ''), IFNULL(b.enablediscount, ''), IFNULL(d.adminpasscode, ''), "
                + "IFNULL(b.subscriptionexpiry, 0) FROM branchdevicemapping d "
                + "LEFT JOIN branchmaster b ON b.branchcode = d.branchcode WHERE d.deviceid = ? LIMIT 1", deviceid);
    }

    public Cursor GetEmailControllers() {
        return rows("GetEmailControllers", "SELECT IFNULL(username, ''), IFNULL(password, ''), IFNULL(sender, ''), "
                + "IFNULL(recipients, ''), IFNULL(subject, ''), IFNULL(body, '') FROM emailcontrols LIMIT 1");
    }

    /**
     * "1" when the branch's subscription has run out (expiry day before today, no expiry date, no branch row,
     * or marked expired by the server), else "0".
     */
    public String GetBranchExpiry(String branchcode) {
        try (Cursor cursor = query("SELECT IFNULL(subscriptionexpiry, 0), IFNULL(expired, '') FROM branchmaster "
                + "WHERE branchcode = ?", branchcode)) {
            if (cursor.getCount() == 0) {
                return "1";
            }
            long expiry = cursor.getLong(0);
            boolean expired = cursor.getString(1).trim().equals("1") || expiry <= 0
                    || dayStart(expiry) < dayStart(System.currentTimeMillis());
            return expired ? "1" : "0";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - GetBranchExpiry", "0");
            return "1";
        }
    }

    /** One row: payment type popup, auto sync, USB printer ("no" when not set). */
    public Cursor checkpaymentpopup() {
        return rows("checkpaymentpopup", "SELECT IFNULL(MAX(paymenttypepopup), 'no'), IFNULL(MAX(autosync), 'no'), "
                + "IFNULL(MAX(enableusbprinter), 'no') FROM (SELECT * FROM generalsettings LIMIT 1)");
    }

    public String GetAppType() {
        return scalar("", "SELECT apptype FROM generalsettings LIMIT 1");
    }

    public boolean GetBranchWiseKOTEnabled() {
        return flag("SELECT kotenabled FROM branchmaster WHERE branchcode = ?", device("branchcode"));
    }

    public boolean GetItemWiseKOTEnabled(String itemcode) {
        return flag("SELECT kotenabled FROM itemmaster WHERE itemcode = ?", itemcode);
    }

    public boolean GetBranchWiseDaycloseEnabled() {
        return flag("SELECT daycloseenabled FROM branchmaster WHERE branchcode = ?", device("branchcode"));
    }

    /** True when the bills of the business date have reached the limit of the settings (0 = no limit). */
    public boolean GetRestrictNoOfBills() {
        long limit = toLong(scalar("0", "SELECT restrictnoofbills FROM generalsettings LIMIT 1"));
        return limit > 0
                && billCount(getCurrentSalesDate()) >= limit;
    }

    public boolean isSyncSalesBillToTcsApiEnabled() {
        return flag("SELECT tcsapisync FROM generalsettings LIMIT 1");
    }

    public String getdeletelocaldb() {
        return scalar("no", "SELECT deletelocaldb FROM generalsettings LIMIT 1");
    }

    /** printer IP, port, header text, footer text */
    public Cursor GetPrintDetails() {
        return rows("GetPrintDetails", "SELECT IFNULL(printerip, ''), IFNULL(printerport, ''), IFNULL(headertext, ''), "
                + "IFNULL(footertext, '') FROM printdetails");
    }

    public String GetPrint_LogoDetails() {
        return scalar("no", "SELECT printlogo FROM printdetails LIMIT 1");
    }

    public Cursor GetCompanyDetails() {
        return GetCompanyDetailsV1(device("branchcode"));
    }

    /**
     * The branch's company lines (all rows when none is for the branch): name, address 1, 3, 4, phone, GSTIN,
     * address 2, FSSAI no, email.
     */
    public Cursor GetCompanyDetailsV1(String branchcode) {
        return rows("GetCompanyDetails", "SELECT IFNULL(companyname, ''), IFNULL(address1, ''), IFNULL(address3, ''), "
                + "IFNULL(address4, ''), IFNULL(phone, ''), IFNULL(gstin, ''), IFNULL(address2, ''), IFNULL(fssaino, ''), "
                + "IFNULL(email, '') FROM companydetails WHERE branchcode = ? "
                + "OR NOT EXISTS (SELECT 1 FROM companydetails WHERE branchcode = ?)", branchcode, branchcode);
    }

    /** The other branches (code, name): the outlets stock can be transferred to. */
    public Cursor getBranchList() {
        return rows("getBranchList", "SELECT branchcode, IFNULL(branchname, '') FROM branchmaster "
                + "WHERE branchcode <> ? ORDER BY branchname", device("branchcode"));
    }

    public Cursor GetItemGroup() {
        return rows("GetItemGroup", "SELECT itemgroupcode, IFNULL(itemgroupname, '') FROM itemgroupmaster "
                + "ORDER BY sortorder, itemgroupname");
    }

    /**
     * The business (sales) date, local midnight millis: with day close on for the branch, the oldest day not
     * closed, else the day after the last closed one, but not before today. With day close off, today.
     */
    public long getCurrentSalesDate() {
        long today = dayStart(System.currentTimeMillis());
        try {
            if (!GetBranchWiseDaycloseEnabled()) {
                return today;
            }
            Long open = longValue("SELECT MIN(closedate) FROM dayclose WHERE status <> 1");
            if (open != null) {
                return open;
            }
            Long closed = longValue("SELECT MAX(closedate) FROM dayclose WHERE status = 1");
            return closed == null ? today : Math.max(addDays(closed, 1), today);
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - getCurrentSalesDate", "0");
            return today;
        }
    }

    /** The business date as yyyy-MM-dd. */
    public String GenCreatedDate() {
        return formatDate(getCurrentSalesDate(), "yyyy-MM-dd");
    }

    /** The business date as dd-MM-yyyy. */
    public String GenCurrentCreatedDate() {
        return formatDate(getCurrentSalesDate(), "dd-MM-yyyy");
    }

    /**
     * The day whose sales the report covers (dd-MM-yyyy): the business date, or, when it has no sales yet,
     * the day closed last.
     */
    public String GenNowDate() {
        long date = getCurrentSalesDate();
        if (billCount(date) == 0) {
            Long closed = longValue("SELECT MAX(closedate) FROM dayclose WHERE status = 1 AND closedate < ?", date);
            if (closed != null) {
                date = closed;
            }
        }
        return formatDate(date, "dd-MM-yyyy");
    }

    /**
     * Records the last day the server has closed (maxrefno.lastdayclose) and makes sure an open dayclose row
     * stands for the business date. An open day that is over and has no sales moves on to today.
     */
    public void checkAndInsertTodayDayCloseOrNotWithServerData() {
        try {
            String insert = "INSERT INTO dayclose (closedate, createddate, devicecode, branchcode, syncflag, status, revertshow) "
                    + "VALUES (?, ?, ?, ?, ?, ?, 0)";
            Long serverClosed = longValue("SELECT MAX(lastdayclose) FROM maxrefno WHERE lastdayclose > 0");
            if (serverClosed != null && scalar("1", "SELECT COUNT(*) FROM dayclose WHERE closedate = ?",
                    dayStart(serverClosed)).equals("0")) {
                exec(insert, dayStart(serverClosed), now(), device("devicecode"), device("branchcode"), 1, 1);
            }
            if (!GetBranchWiseDaycloseEnabled()) {
                return;
            }
            long today = dayStart(System.currentTimeMillis());
            Long open = longValue("SELECT MIN(closedate) FROM dayclose WHERE status <> 1");
            if (open == null) {
                exec(insert, getCurrentSalesDate(), now(), device("devicecode"), device("branchcode"), 0, 0);
            } else if (open < today
                    && billCount(open) == 0
                    && scalar("1", "SELECT COUNT(*) FROM dayclose WHERE closedate = ?", today).equals("0")) {
                exec("UPDATE dayclose SET closedate = ? WHERE closedate = ? AND status <> 1", today, open);
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - checkAndInsertTodayDayCloseOrNotWithServerData", "0");
        }
    }

    /** "success" when the taker is new; anything else means it exists already. */
    public String InsertTaker(String takername) {
        try {
            if (!scalar("1", "SELECT COUNT(*) FROM taker WHERE takername = ?", takername).equals("0")) {
                return "exists";
            }
            exec("INSERT INTO taker (takername, createddate) VALUES (?, ?)", takername, now());
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - InsertTaker", "0");
            return "failure";
        }
    }

    /** taker name, quantity in its cart */
    public Cursor GetTakerListDB() {
        return rows("GetTakerListDB", "SELECT t.takername, (SELECT IFNULL(SUM(s.qty), 0) FROM tempsalesitems s "
                + "WHERE s.takername = t.takername) FROM taker t ORDER BY t.autonum");
    }

    /** Deletes a taker whose cart is empty ("success"); otherwise "items" and nothing is deleted. */
    public String DeleteTaker(String takername) {
        try {
            if (!scalar("1", "SELECT COUNT(*) FROM tempsalesitems WHERE takername = ?", takername).equals("0")) {
                return "items";
            }
            exec("DELETE FROM taker WHERE takername = ?", takername);
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - DeleteTaker", "0");
            return "failure";
        }
    }

    public String DeleteTakerWithItem(String takername) {
        try {
            SQLiteDatabase database = db();
            database.beginTransaction();
            try {
                database.execSQL("DELETE FROM tempsalesitems WHERE takername = ?", new Object[]{takername});
                database.execSQL("DELETE FROM taker WHERE takername = ?", new Object[]{takername});
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - DeleteTakerWithItem", "0");
            return "failure";
        }
    }

    // Sales: the cart (tempsalesitems), saving a bill, the sales list, cancel, upload and reports.
    // The cart belongs to the taker shown on the bill screen; callers pass the voucher number but the
    // bill is numbered when it is saved, so cart rows are keyed by item and taker.

    private static final String SALES_COLUMNS_FOR_CANCEL = "transactionno, voucherno, devicecode, branchcode, transactiondate, grandtotal,"
            + " noofitems, salestime, createddate, updateddate, syncflag, statuscode, cancelflag, cancelsyncflag, modeofpayment, mobileno,"
            + " customername, cashamount, creditamount, onlineamount, onlineorders, cgstamount, sgstamount, sessionid, netamount, discper,"
            + " discamount, subtotal, isonlineprice, takername, kialsyncflag, creditcustomercode, creditcustomeramount";

    /** Item columns of the reports: itemcode, item name, rate, qty, amount. */
    private static final String SALES_ITEM_SUMMARY = "SELECT si.itemcode, IFNULL(i.itemname, ''), IFNULL(si.price, 0), IFNULL(SUM(si.qty), 0),"
            + " IFNULL(SUM(si.amount), 0) FROM salesitems si JOIN sales s ON s.transactionno = si.transactionno"
            + " LEFT JOIN itemmaster i ON i.itemcode = si.itemcode WHERE s.cancelflag <> 1 AND s.transactiondate BETWEEN ? AND ?";

    /** The taker whose cart is shown on the bill screen; "default" when none is chosen. */
    private String salesTaker() {
        try {
            TextView view = BillFragment.edit_takeraway;
            if (view != null && view.getText().toString().trim().length() > 0) {
                return view.getText().toString();
            }
        } catch (Exception e) {
            // no bill screen yet
        }
        return "default";
    }

    /** The branch's tax type ("inclusive", "exclusive" or other), as the bill screen and the printers use it. */
    private String salesTaxType(String branchcode) {
        String taxtype = scalar(null, "SELECT taxtype FROM branchmaster WHERE branchcode = ?", branchcode);
        if (taxtype == null) {
            taxtype = LoginActivity.gettaxtype;
        }
        return taxtype == null ? "" : taxtype;
    }

    private static double salesRound2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---- items and the cart ----

    public Cursor GetItemGroupCode(String branchcode) {
        return rows("GetItemGroupCode", "SELECT g.itemgroupcode, IFNULL(g.itemgroupname, ''),"
                + " (SELECT COUNT(*) FROM tempsalesitems t JOIN itemmaster i ON i.itemcode = t.itemcode"
                + " WHERE i.itemgroupcode = g.itemgroupcode AND t.takername = ?)"
                + " FROM itemgroupmaster g WHERE g.itemgroupcode IN (SELECT itemgroupcode FROM branchitemgroupmapping WHERE branchcode = ?)"
                + " ORDER BY g.sortorder, g.itemgroupname", salesTaker(), branchcode);
    }

    public Cursor GetItems(String itemgroupcode) {
        return GetItems_withPrice(itemgroupcode, false, "");
    }

    /**
     * Items of the group mapped to the logged-in branch: itemcode, name, rate, quantity in the cart ("0" if none),
     * item group. With the online price on, the rate is that of the category (swiggy, zomato, complimentary) or the
     * online price; a missing one falls back to the normal price.
     */
    public Cursor GetItems_withPrice(String itemgroupcode, boolean onlinePrice, String category) {
        String price = "i.price";
        if (onlinePrice) {
            if ("swiggy".equals(category)) {
                price = "IFNULL(i.swiggyprice, i.price)";
            } else if ("zomato".equals(category)) {
                price = "IFNULL(i.zomatoprice, i.price)";
            } else if ("complimentary".equals(category)) {
                price = "IFNULL(i.complimentaryprice, i.price)";
            } else {
                price = "IFNULL(i.onlineprice, i.price)";
            }
        }
        return rows("GetItems_withPrice", "SELECT i.itemcode, IFNULL(i.itemname, ''), IFNULL(" + price + ", 0),"
                + " IFNULL((SELECT t.qty FROM tempsalesitems t WHERE t.itemcode = i.itemcode AND t.takername = ?), '0'), i.itemgroupcode"
                + " FROM itemmaster i WHERE i.itemgroupcode = ?"
                + " AND i.itemcode IN (SELECT itemcode FROM branchitemmapping WHERE branchcode = ?) ORDER BY i.itemname",
                salesTaker(), itemgroupcode, device("branchcode"));
    }

    public String GetItemGroupName(String itemcode) {
        return scalar("", "SELECT g.itemgroupname FROM itemmaster i JOIN itemgroupmaster g ON g.itemgroupcode = i.itemgroupcode"
                + " WHERE i.itemcode = ?", itemcode);
    }

    /** The cart: itemcode, item name, rate, qty, price category, in the order the lines were added. */
    public Cursor GetCartItems() {
        return rows("GetCartItems", "SELECT t.itemcode, IFNULL((SELECT i.itemname FROM itemmaster i WHERE i.itemcode = t.itemcode), ''),"
                + " t.rate, t.qty, IFNULL(t.pricecategory, '') FROM tempsalesitems t WHERE t.takername = ? ORDER BY t.rowid", salesTaker());
    }

    /** One row: next bill number, cart line count, cart total, whether every bill is uploaded ("true"/"false"). */
    public Cursor GetSalesDetails() {
        return rows("GetSalesDetails", "SELECT ?, COUNT(*), IFNULL(SUM(amount), 0),"
                + " CASE WHEN EXISTS (SELECT 1 FROM sales WHERE syncflag = 0) THEN 'false' ELSE 'true' END"
                + " FROM tempsalesitems WHERE takername = ?", GetVoucherNo(), salesTaker());
    }

    /** The number the next bill gets; continues after the numbers synced from the server (maxrefno). */
    public String GetVoucherNo() {
        return nextNo("sales", "voucherno", "voucherno");
    }

    /** Sets the quantity of an item in the current taker's cart (adds the line when it is new). */
    public void InsertTempSalesItemDetails(String voucherno, String devicecode, String branchcode, String date, String itemcode,
                                           String qty, String rate, String amount, String itemgroupcode, String category) {
        try {
            String taker = salesTaker();
            if (scalar("0", "SELECT COUNT(*) FROM tempsalesitems WHERE itemcode = ? AND takername = ?", itemcode, taker).equals("0")) {
                exec("INSERT INTO tempsalesitems (voucherno, devicecode, branchcode, createddate, itemcode, qty, rate, amount, itemgroupcode,"
                        + " pricecategory, takername) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", voucherno, devicecode, branchcode,
                        System.currentTimeMillis(), itemcode, qty, rate, amount, itemgroupcode, category, taker);
            } else {
                exec("UPDATE tempsalesitems SET voucherno = ?, devicecode = ?, branchcode = ?, qty = ?, rate = ?, amount = ?, pricecategory = ?"
                        + " WHERE itemcode = ? AND takername = ?", voucherno, devicecode, branchcode, qty, rate, amount, category, itemcode, taker);
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - InsertTempSalesItemDetails", "0");
        }
    }

    public void DeleteTempSalesItemDetails(String itemcode, String voucherno, String branchcode) {
        run("DeleteTempSalesItemDetails", "DELETE FROM tempsalesitems WHERE itemcode = ? AND takername = ?", itemcode, salesTaker());
    }

    /** Deletes the item's cart line; "success" when there was one. */
    public String checkCartAndDeleteTempSalesItemDetails(String itemcode, String voucherno, String branchcode) {
        if (scalar("0", "SELECT COUNT(*) FROM tempsalesitems WHERE itemcode = ? AND takername = ?", itemcode, salesTaker()).equals("0")) {
            return "failure";
        }
        DeleteTempSalesItemDetails(itemcode, voucherno, branchcode);
        return "success";
    }

    /** Empties every cart (all takers). */
    public void DeleteTempSalesItem() {
        run("DeleteTempSalesItem", "DELETE FROM tempsalesitems");
    }

    /** Sum of the cart's line amounts. */
    public double GetSalesItemPriceAmount() {
        return Double.parseDouble(scalar("0", "SELECT SUM(amount) FROM tempsalesitems WHERE takername = ?", salesTaker()));
    }

    /** Sum of the cart's amounts without tax: for inclusive prices the item's CGST and SGST are taken out. */
    public double GetSalesItemBasicAmount() {
        String taker = salesTaker();
        String branchcode = scalar("", "SELECT branchcode FROM tempsalesitems WHERE takername = ?", taker);
        if (!salesTaxType(branchcode).equals("inclusive")) {
            return GetSalesItemPriceAmount();
        }
        return Double.parseDouble(scalar("0", "SELECT SUM(t.amount * 100.0 / (100 + IFNULL(i.cgstper, 0) + IFNULL(i.sgstper, 0)))"
                + " FROM tempsalesitems t LEFT JOIN itemmaster i ON i.itemcode = t.itemcode WHERE t.takername = ?", taker));
    }

    // ---- credit customers (the takers are further up) ----

    public Cursor GetCustomerCreditApp(String branchcode) {
        return rows("GetCustomerCreditApp", "SELECT creditcustomercode, IFNULL(creditcustomername, '') FROM branchcreditcustomermapping"
                + " WHERE branchcode = ? ORDER BY creditcustomername", branchcode);
    }

    // ---- saving a bill ----

    /**
     * Turns the current taker's cart into a bill. Totals that the caller passes as 0 are computed here: the sub total
     * (amounts without tax for inclusive prices), CGST and SGST from the items' percentages on the sub total less the
     * discount, and the net rounded to whole units, as the bill screen shows them. Returns
     * "success~transactionno~voucherno", or "failure~0~0".
     */
    public String InsertSalesItemDetails(int modeofpayment, String mobileno, String customername, double cashamount, double creditamount,
                                         double onlineamount, String onlineorders, double netamount, double discper, double discamount,
                                         double subtotal, boolean isOnlinePrice, double onlineorderamount, String creditcustomercode,
                                         String creditcustomeramount) {
        String taker = salesTaker();
        try (Cursor cart = query("SELECT t.devicecode, t.branchcode, t.itemcode, t.qty, t.rate, t.amount,"
                + " IFNULL(i.itemgroupcode, t.itemgroupcode), IFNULL(i.cgstper, 0), IFNULL(i.sgstper, 0), IFNULL(t.pricecategory, '')"
                + " FROM tempsalesitems t LEFT JOIN itemmaster i ON i.itemcode = t.itemcode WHERE t.takername = ? ORDER BY t.rowid", taker)) {
            if (cart.getCount() == 0) {
                return "failure~0~0";
            }
            long salesdate = getCurrentSalesDate();
            String sessionid = getLatestSessionId();
            String devicecode = cart.getString(0);
            String branchcode = cart.getString(1);
            String taxtype = salesTaxType(branchcode);
            boolean inclusive = taxtype.equals("inclusive");
            boolean taxed = inclusive || taxtype.equals("exclusive");

            int lines = cart.getCount();
            double[][] values = new double[lines][4];
            double total = 0, basic = 0, cgst = 0, sgst = 0;
            for (int i = 0; i < lines; i++) {
                double rate = cart.getDouble(4);
                double amount = cart.getDouble(5);
                double cgstper = cart.getDouble(7);
                double sgstper = cart.getDouble(8);
                double divisor = inclusive ? (100 + cgstper + sgstper) / 100 : 1;
                double basicamount = amount / divisor;
                values[i][0] = rate / divisor;
                values[i][1] = basicamount;
                values[i][2] = taxed ? basicamount * cgstper / 100 : 0;
                values[i][3] = taxed ? basicamount * sgstper / 100 : 0;
                total += amount;
                basic += basicamount;
                cgst += values[i][2];
                sgst += values[i][3];
                cart.moveToNext();
            }
            if (subtotal <= 0) {
                subtotal = salesRound2(inclusive ? basic : total);
            }
            // tax is due on the sub total less the discount
            double taxedshare = basic > 0 ? (subtotal - discamount) / basic : 0;
            cgst = salesRound2(cgst * taxedshare);
            sgst = salesRound2(sgst * taxedshare);
            if (netamount <= 0) {
                netamount = Math.round(subtotal - discamount + cgst + sgst);
            }
            if (onlineorderamount <= 0 && onlineorders != null && onlineorders.trim().length() > 0) {
                onlineorderamount = netamount;
            }

            String voucherno = GetVoucherNo();
            long seq = Long.parseLong(scalar("0", "SELECT seq FROM sqlite_sequence WHERE name = 'sales'"));
            long server = Long.parseLong(scalar("0", "SELECT MAX(transactionno) FROM maxrefno"));
            long transactionno = Math.max(seq, server) + 1;
            long now = System.currentTimeMillis();
            String salestime = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(now));

            SQLiteDatabase database = db();
            database.beginTransaction();
            try {
                exec("INSERT INTO sales (transactionno, voucherno, devicecode, branchcode, transactiondate, grandtotal, noofitems, salestime,"
                        + " createddate, updateddate, syncflag, statuscode, cancelflag, cancelsyncflag, modeofpayment, mobileno, customername,"
                        + " cashamount, creditamount, onlineamount, onlineorders, cgstamount, sgstamount, sessionid, netamount, discper, discamount,"
                        + " subtotal, isonlineprice, takername, kialsyncflag, onlineorderamount, creditcustomercode, creditcustomeramount)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 1, 0, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?)",
                        transactionno, voucherno, devicecode, branchcode, salesdate, salesRound2(total), lines, salestime, now, now,
                        modeofpayment, mobileno == null ? "" : mobileno, customername == null ? " " : customername, cashamount, creditamount,
                        onlineamount, onlineorders == null ? "" : onlineorders, cgst, sgst, sessionid, netamount, discper, discamount, subtotal,
                        isOnlinePrice ? 1 : 0, taker, onlineorderamount, creditcustomercode == null ? "0" : creditcustomercode,
                        creditcustomeramount == null ? "0" : creditcustomeramount);
                cart.moveToFirst();
                for (int i = 0; i < lines; i++) {
                    exec("INSERT INTO salesitems (transactionno, voucherno, devicecode, branchcode, itemcode, qty, price, amount, createddate,"
                            + " updateddate, syncflag, itemgroupcode, cgstamount, sgstamount, basicrate, basicamount, pricecategory)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?)", transactionno, voucherno, cart.getString(0),
                            cart.getString(1), cart.getString(2), cart.getString(3), cart.getDouble(4), cart.getDouble(5), now, now,
                            cart.getString(6), salesRound2(values[i][2]), salesRound2(values[i][3]), salesRound2(values[i][0]),
                            salesRound2(values[i][1]), cart.getString(9));
                    cart.moveToNext();
                }
                exec("DELETE FROM tempsalesitems WHERE takername = ?", taker);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return "success~" + transactionno + "~" + voucherno;
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - InsertSalesItemDetails", "0");
            return "failure~0~0";
        }
    }

    /** True when the bill has an item that goes on the kitchen order ticket. */
    public boolean checkLastBillHasKOTItems(String transactionno, String voucherno) {
        try (Cursor items = query("SELECT itemcode FROM salesitems WHERE transactionno = ? AND voucherno = ?", transactionno, voucherno)) {
            for (int i = 0; i < items.getCount(); i++) {
                if (GetItemWiseKOTEnabled(items.getString(0))) {
                    return true;
                }
                items.moveToNext();
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - checkLastBillHasKOTItems", "0");
        }
        return false;
    }

    // ---- printing a bill ----

    public Cursor GetSalesPalmtecPrint(String transactionno, String voucherno) {
        return rows("GetSalesPalmtecPrint", "SELECT transactionno, voucherno, devicecode, branchcode, transactiondate, grandtotal,"
                + " noofitems, salestime, IFNULL(cgstamount, 0), IFNULL(sgstamount, 0), IFNULL(discamount, 0), IFNULL(netamount, 0),"
                + " IFNULL(discper, 0), IFNULL(subtotal, 0) FROM sales WHERE transactionno = ? AND voucherno = ?", transactionno, voucherno);
    }

    /** Bill lines: ..., 4 itemcode, 5 item name, 6 qty, 7 rate, 8 amount, 9 rate and 10 amount without tax. */
    public Cursor GetSalesPalmtecItemPrint(String transactionno, String voucherno) {
        return rows("GetSalesPalmtecItemPrint", "SELECT si.autonum, si.transactionno, si.voucherno, si.branchcode, si.itemcode,"
                + " IFNULL(i.itemname, ''), si.qty, si.price, si.amount, IFNULL(si.basicrate, si.price), IFNULL(si.basicamount, si.amount)"
                + " FROM salesitems si LEFT JOIN itemmaster i ON i.itemcode = si.itemcode WHERE si.transactionno = ? AND si.voucherno = ?"
                + " ORDER BY si.autonum", transactionno, voucherno);
    }

    // ---- sales list, view and cancel ----

    /** Bills of a business day: transactionno, voucherno, date, devicecode, branchcode, items, net amount, cancelflag. */
    public Cursor GetSalesListDB(long salesdate) {
        return rows("GetSalesListDB", "SELECT transactionno, voucherno, transactiondate, devicecode, branchcode, noofitems,"
                + " IFNULL(netamount, 0), cancelflag FROM sales WHERE transactiondate = ? ORDER BY transactionno", salesdate);
    }

    /** Bills of the days from..to paid by the type ("All", "Cash", "Card" or "Online"), with the bill time in column 8. */
    public Cursor GetSalesPaymetReportListDB(long fromdate, long todate, String paymenttype) {
        String filter = "";
        if ("Cash".equalsIgnoreCase(paymenttype)) {
            filter = " AND cashamount > 0";
        } else if ("Card".equalsIgnoreCase(paymenttype)) {
            filter = " AND creditamount > 0";
        } else if ("Online".equalsIgnoreCase(paymenttype)) {
            filter = " AND onlineamount > 0";
        }
        return rows("GetSalesPaymetReportListDB", "SELECT transactionno, voucherno, transactiondate, devicecode, branchcode,"
                + " noofitems, IFNULL(netamount, 0), cancelflag, salestime FROM sales WHERE transactiondate BETWEEN ? AND ?" + filter
                + " ORDER BY transactionno", fromdate, todate);
    }

    public String GetSalesNetAmt(String transactionno, String voucherno, long salesdate) {
        return scalar("0", "SELECT netamount FROM sales WHERE transactionno = ? AND voucherno = ?", transactionno, voucherno);
    }

    /** Lines of a bill: itemcode, item name, rate, qty, amount. */
    public Cursor GetSaleItems(String transactionno, String voucherno, String salesdate) {
        return rows("GetSaleItems", "SELECT si.itemcode, IFNULL(i.itemname, ''), si.price, si.qty, si.amount FROM salesitems si"
                + " LEFT JOIN itemmaster i ON i.itemcode = si.itemcode WHERE si.transactionno = ? AND si.voucherno = ? ORDER BY si.autonum",
                transactionno, voucherno);
    }

    /** Marks the bill cancelled and due for the cancel upload. */
    public String InsertSalesCancel(String transactionno, String voucherno, String salesdate) {
        try {
            if (scalar("0", "SELECT COUNT(*) FROM sales WHERE transactionno = ? AND voucherno = ?", transactionno, voucherno).equals("0")) {
                return "failure";
            }
            exec("UPDATE sales SET cancelflag = 1, cancelsyncflag = 0, updateddate = ? WHERE transactionno = ? AND voucherno = ?",
                    System.currentTimeMillis(), transactionno, voucherno);
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - InsertSalesCancel", "0");
            return "failure";
        }
    }

    // ---- upload ----

    /** Sales not yet uploaded (1) or, not cancelled, not yet sent to the TCS API (2); all 34 columns. */
    public Cursor GetSalesOneItemDatasDB(int synctype) {
        String where = synctype == 2 ? "kialsyncflag = 0 AND cancelflag = 0" : "syncflag = 0";
        return rows("GetSalesOneItemDatasDB", "SELECT * FROM sales WHERE " + where + " ORDER BY transactionno");
    }

    public Cursor GetSalesAllDatasDB(int synctype) {
        return rows("GetSalesAllDatasDB", "SELECT * FROM sales ORDER BY transactionno");
    }

    /** TCS reconciliation: every bill of the latest sales day (syncAll), else the bills not yet sent. */
    public Cursor GetSalesAllDatasDBForTCSAPI(boolean syncAll) {
        String where = syncAll ? "transactiondate = (SELECT MAX(transactiondate) FROM sales)" : "kialsyncflag = 0";
        return rows("GetSalesAllDatasDBForTCSAPI", "SELECT * FROM sales WHERE cancelflag = 0 AND " + where + " ORDER BY transactionno");
    }

    /** Number of bills of the day ("dd-MM-yyyy"). */
    public String GetTodaySalesCount(String billdate) {
        try {
            long day = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(billdate).getTime();
            return String.valueOf(billCount(day));
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - GetTodaySalesCount", "0");
            return "0";
        }
    }

    /** All 18 columns of the lines of the given bills. */
    public Cursor GetSalesWiseAllItemDatasDB(ArrayList<String> transactionnos) {
        return rows("GetSalesWiseAllItemDatasDB", "SELECT * FROM salesitems WHERE transactionno IN (" + marks(transactionnos.size())
                + ") ORDER BY autonum", transactionnos.toArray());
    }

    public Cursor GetCancelSalesDatasDB() {
        return rows("GetCancelSalesDatasDB", "SELECT " + SALES_COLUMNS_FOR_CANCEL
                + " FROM sales WHERE cancelflag = 1 AND cancelsyncflag = 0 ORDER BY transactionno");
    }

    public Cursor GetAllCancelSalesDatasDB() {
        return rows("GetAllCancelSalesDatasDB", "SELECT " + SALES_COLUMNS_FOR_CANCEL
                + " FROM sales WHERE cancelflag = 1 ORDER BY transactionno");
    }

    public void UpdateSalesFlag(String transactionno) {
        run("UpdateSalesFlag", "UPDATE sales SET syncflag = 1 WHERE transactionno = ?", transactionno);
    }

    public void UpdateSalesItemFlag(String transactionno) {
        run("UpdateSalesItemFlag", "UPDATE salesitems SET syncflag = 1 WHERE transactionno = ?", transactionno);
    }

    public void UpdateCancelSalesFlag(String transactionno) {
        run("UpdateCancelSalesFlag", "UPDATE sales SET cancelsyncflag = 1 WHERE transactionno = ?", transactionno);
    }

    public void UpdateSalesKIALFlag(String voucherno) {
        run("UpdateSalesKIALFlag", "UPDATE sales SET kialsyncflag = 1 WHERE voucherno = ?", voucherno);
    }

    /** Deletes the bills of a business day and their lines; maxrefno keeps the last voucher number for the next bills. */
    public void DeleteTransactions(long salesdate) {
        long voucherno = Long.parseLong(scalar("0", "SELECT MAX(CAST(voucherno AS INTEGER)) FROM sales"));
        if (scalar("0", "SELECT COUNT(*) FROM maxrefno").equals("0")) {
            run("DeleteTransactions", "INSERT INTO maxrefno (voucherno) VALUES (?)", voucherno);
        } else {
            run("DeleteTransactions", "UPDATE maxrefno SET voucherno = MAX(IFNULL(voucherno, 0), ?)", voucherno);
        }
        run("DeleteTransactions", "DELETE FROM salesitems WHERE transactionno IN (SELECT transactionno FROM sales WHERE transactiondate = ?)",
                salesdate);
        run("DeleteTransactions", "DELETE FROM sales WHERE transactiondate = ?", salesdate);
    }

    // ---- reports (cancelled bills left out) ----

    private static final String SALES_PAYMENT_TEXT = "CASE WHEN IFNULL(onlineorders, '') <> '' THEN onlineorders"
            + " WHEN modeofpayment = 7 THEN 'Credit' ELSE '' END";

    /** Per bill: 1 bill no, 2 time, 3 item total, 4 net, 5 mode, 6 cash, 7 card, 8 online, 9 online order or credit, 13 discount. */
    public Cursor GetBillWiseSummaryReport(long salesdate) {
        return rows("GetBillWiseSummaryReport", "SELECT transactionno, voucherno, salestime, IFNULL(grandtotal, 0), IFNULL(netamount, 0),"
                + " modeofpayment, IFNULL(cashamount, 0), IFNULL(creditamount, 0), IFNULL(onlineamount, 0), " + SALES_PAYMENT_TEXT + ","
                + " IFNULL(cgstamount, 0), IFNULL(sgstamount, 0), IFNULL(discper, 0), IFNULL(discamount, 0)"
                + " FROM sales WHERE transactiondate = ? AND cancelflag <> 1 ORDER BY transactionno", salesdate);
    }

    /** Per shift of the day: shift id, cash sales, cash handed over at the shift close. */
    public Cursor GetShiftWiseSummaryReport(long salesdate) {
        return rows("GetShiftWiseSummaryReport", "SELECT s.sessionid, IFNULL(SUM(s.cashamount), 0),"
                + " IFNULL((SELECT CASE WHEN TRIM(IFNULL(c.cashhandover, '')) = '' THEN '0' ELSE c.cashhandover END FROM sessionclose c"
                + " WHERE c.sessionid = s.sessionid ORDER BY c.rowid DESC LIMIT 1), '0')"
                + " FROM sales s WHERE s.transactiondate = ? AND s.cancelflag <> 1 GROUP BY s.sessionid ORDER BY CAST(s.sessionid AS INTEGER)",
                salesdate);
    }

    /** Tax per bill: 1 bill no, 2 time, 3 item total, 4 net, 5 payment mode, 6 CGST, 7 SGST, 8 disc %, 9 disc amount, 10 sub total. */
    public Cursor GetSingleBillWise(long salesdate) {
        return rows("GetSingleBillWise", "SELECT transactionno, voucherno, salestime, IFNULL(grandtotal, 0), IFNULL(netamount, 0),"
                + " CASE WHEN IFNULL(onlineorders, '') <> '' THEN onlineorders WHEN modeofpayment = 1 THEN 'Cash' WHEN modeofpayment = 2 THEN 'Card'"
                + " WHEN modeofpayment = 3 THEN 'Online' WHEN modeofpayment = 7 THEN 'Credit' ELSE '' END,"
                + " IFNULL(cgstamount, 0), IFNULL(sgstamount, 0), IFNULL(discper, 0), IFNULL(discamount, 0), IFNULL(subtotal, 0)"
                + " FROM sales WHERE transactiondate = ? AND cancelflag <> 1 ORDER BY transactionno", salesdate);
    }

    private Cursor salesOnlineOrders(String name, long salesdate) {
        return rows("GetSingleOnlineOrder_" + name, "SELECT transactionno, voucherno, salestime, noofitems, IFNULL(netamount, 0)"
                + " FROM sales WHERE transactiondate = ? AND cancelflag <> 1 AND onlineorders = ? COLLATE NOCASE ORDER BY transactionno",
                salesdate, name);
    }

    public Cursor GetSingleOnlineOrder_Swiggy(long salesdate) {
        return salesOnlineOrders("Swiggy", salesdate);
    }

    public Cursor GetSingleOnlineOrder_Zomato(long salesdate) {
        return salesOnlineOrders("Zomato", salesdate);
    }

    public Cursor GetSingleOnlineOrder_Complimentary(long salesdate) {
        return salesOnlineOrders("Complimentary", salesdate);
    }

    /** Item groups sold in bills that are not online orders: itemgroupcode, itemgroupname. */
    public Cursor GetMonthWiseItemGroupSummaryReport(long fromdate, long todate) {
        return rows("GetMonthWiseItemGroupSummaryReport", "SELECT si.itemgroupcode, IFNULL(g.itemgroupname, '') FROM salesitems si"
                + " JOIN sales s ON s.transactionno = si.transactionno LEFT JOIN itemgroupmaster g ON g.itemgroupcode = si.itemgroupcode"
                + " WHERE s.cancelflag <> 1 AND IFNULL(s.onlineorders, '') = '' AND s.transactiondate BETWEEN ? AND ?"
                + " GROUP BY si.itemgroupcode ORDER BY g.sortorder, g.itemgroupname", fromdate, todate);
    }

    public Cursor GetDayWiseItemGroupSummaryReport(long salesdate) {
        return GetMonthWiseItemGroupSummaryReport(salesdate, salesdate);
    }

    public Cursor GetMonthWiseItemSummaryReport(long fromdate, long todate, String itemgroupcode) {
        return rows("GetMonthWiseItemSummaryReport", SALES_ITEM_SUMMARY + " AND IFNULL(s.onlineorders, '') = '' AND si.itemgroupcode = ?"
                + " GROUP BY si.itemcode, si.price ORDER BY i.itemname", fromdate, todate, itemgroupcode);
    }

    public Cursor GetDayWiseItemSummaryReport(long salesdate, String itemgroupcode) {
        return GetMonthWiseItemSummaryReport(salesdate, salesdate, itemgroupcode);
    }

    public Cursor GetOnlineMonthWiseItemSummaryReport(long fromdate, long todate) {
        return rows("GetOnlineMonthWiseItemSummaryReport", SALES_ITEM_SUMMARY + " AND IFNULL(s.onlineorders, '') <> ''"
                + " GROUP BY si.itemcode, si.price ORDER BY i.itemname", fromdate, todate);
    }

    public Cursor GetOnlineDayWiseItemSummaryReport(long salesdate) {
        return GetOnlineMonthWiseItemSummaryReport(salesdate, salesdate);
    }

    /**
     * Item-wise report of the days from..to for a group ("0" = all): each group's heading row (code, name, "", qty,
     * amount) followed by its items (group code, item name, itemcode, qty, amount).
     */
    public Cursor GetSalesItemReportListDB(long fromdate, long todate, String itemgroupcode) {
        String from = " FROM salesitems si JOIN sales s ON s.transactionno = si.transactionno"
                + " LEFT JOIN itemgroupmaster g ON g.itemgroupcode = si.itemgroupcode LEFT JOIN itemmaster i ON i.itemcode = si.itemcode"
                + " WHERE s.cancelflag <> 1 AND s.transactiondate BETWEEN ? AND ? AND (? = '0' OR si.itemgroupcode = ?)";
        return rows("GetSalesItemReportListDB", "SELECT code, name, itemcode, qty, amount FROM ("
                + "SELECT si.itemgroupcode AS code, IFNULL(g.itemgroupname, '') AS name, '' AS itemcode, SUM(si.qty) AS qty,"
                + " SUM(si.amount) AS amount, IFNULL(g.itemgroupname, '') AS groupname, 0 AS heading, '' AS itemname" + from
                + " GROUP BY si.itemgroupcode"
                + " UNION ALL SELECT si.itemgroupcode, IFNULL(i.itemname, ''), si.itemcode, SUM(si.qty), SUM(si.amount),"
                + " IFNULL(g.itemgroupname, ''), 1, IFNULL(i.itemname, '')" + from + " GROUP BY si.itemgroupcode, si.itemcode)"
                + " ORDER BY groupname, code, heading, itemname", fromdate, todate, itemgroupcode, itemgroupcode,
                fromdate, todate, itemgroupcode, itemgroupcode);
    }

    // Stock: stock entry (stock, stocktracking, tempstock), inward (stockinward, tempstockinward), wastage
    // (wastage, tempwastage) and transfer (stocktransfer, tempstocktransfer). Every screen fills its temp table (the
    // cart) and saves it as one document; document numbers continue after maxrefno. Raw materials are listed as the
    // item group Constants.RAW_MATERIAL_ITEM_GROUP_CODE.

    private static final String STOCK_RAW_CODE = Constants.RAW_MATERIAL_ITEM_GROUP_CODE;
    private static final String STOCK_RAW_NAME = Constants.RAW_MATERIAL_ITEM_GROUP_NAME;

    /** The arguments in order, with the elements of any Object[] among them spread out. */
    private static Object[] stockArgs(Object... parts) {
        List<Object> args = new ArrayList<>();
        for (Object part : parts) {
            if (part instanceof Object[]) {
                args.addAll(Arrays.asList((Object[]) part));
            } else {
                args.add(part);
            }
        }
        return args.toArray();
    }

    /** Stock of the item in column col: stock in - out + inward - wastage - transfers, cancelled documents left out. */
    private static String stockQty(String col) {
        return "(IFNULL((SELECT SUM(inqty - outqty) FROM stock WHERE itemcode = " + col + " AND cancelflag = 0), 0)"
                + " + IFNULL((SELECT SUM(qty) FROM stockinward WHERE itemcode = " + col + " AND cancelflag = 0), 0)"
                + " - IFNULL((SELECT SUM(qty) FROM wastage WHERE itemcode = " + col + " AND cancelflag = 0), 0)"
                + " - IFNULL((SELECT SUM(qty) FROM stocktransfer WHERE itemcode = " + col + " AND cancelflag = 0), 0))";
    }

    /** Name of the item or raw material in column col. */
    private static String stockName(String col) {
        return "IFNULL((SELECT itemname FROM itemmaster WHERE itemcode = " + col + " LIMIT 1),"
                + " IFNULL((SELECT rawmaterialname FROM rawmaterialmaster WHERE rawmaterialcode = " + col + " LIMIT 1), ''))";
    }

    /**
     * The branch's item groups and, when there are raw materials, the raw material group last: code, name, number of
     * cart lines of the group (countWhere decides for a temp row t and the group g).
     */
    private Cursor stockGroups(String method, String branchcode, String temp, String countWhere, Object... countArgs) {
        return rows(method, "SELECT g.code, g.name, (SELECT COUNT(*) FROM " + temp + " t WHERE " + countWhere + ")"
                + " FROM (SELECT itemgroupcode AS code, IFNULL(itemgroupname, '') AS name, IFNULL(sortorder, 0) AS sort FROM itemgroupmaster"
                + " WHERE itemgroupcode IN (SELECT itemgroupcode FROM branchitemgroupmapping WHERE branchcode = ?)"
                + " UNION ALL SELECT ?, ?, 2147483647 WHERE EXISTS (SELECT 1 FROM rawmaterialmaster)) g ORDER BY g.sort, g.name",
                stockArgs(countArgs, branchcode, STOCK_RAW_CODE, STOCK_RAW_NAME));
    }

    /** Cart lines (by itemcode) of group g, for the temp tables without a group column. */
    private static final String STOCK_COUNT_BY_ITEM = "CASE WHEN g.code = ? THEN t.itemcode IN (SELECT rawmaterialcode FROM rawmaterialmaster)"
            + " ELSE t.itemcode IN (SELECT itemcode FROM itemmaster WHERE itemgroupcode = g.code) END";

    /** Subquery (code, name) of the group's items mapped to the logged-in branch, or of the raw materials. */
    private static String stockGroupItems(String groupcode) {
        if (STOCK_RAW_CODE.equals(groupcode)) {
            return "(SELECT rawmaterialcode AS code, IFNULL(rawmaterialname, '') AS name FROM rawmaterialmaster)";
        }
        return "(SELECT itemcode AS code, IFNULL(itemname, '') AS name FROM itemmaster WHERE itemgroupcode = ?"
                + " AND itemcode IN (SELECT itemcode FROM branchitemmapping WHERE branchcode = ?))";
    }

    private Object[] stockGroupItemArgs(String groupcode) {
        return STOCK_RAW_CODE.equals(groupcode) ? new Object[0] : new Object[]{groupcode, device("branchcode")};
    }

    /** Updates the cart row matched by where (all columns get values) or inserts it. */
    private void stockTempPut(String method, String table, String where, Object[] whereArgs, String[] columns, Object[] values) {
        try {
            if (!scalar("0", "SELECT COUNT(*) FROM " + table + " WHERE " + where, whereArgs).equals("0")) {
                exec("UPDATE " + table + " SET " + TextUtils.join(" = ?, ", columns) + " = ? WHERE " + where,
                        stockArgs(values, whereArgs));
            } else {
                exec("INSERT INTO " + table + " (" + TextUtils.join(", ", columns) + ") VALUES (" + marks(columns.length) + ")",
                        values);
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - " + method, "0");
        }
    }

    /** The number of the document a cart being edited belongs to, 0 for a new one. */
    private String stockTempNo(String table, String column) {
        return scalar("0", "SELECT MAX(" + column + ") FROM " + table);
    }

    /**
     * Saves the cart temp as one document of table: process "Update" rewrites the lines of number no, anything else
     * takes the next number after the local ones and maxrefno.series. insertSql copies the cart, its first parameter
     * being the number and args the rest. The cart is emptied. Returns "success" or "failure".
     */
    private String stockSave(String method, String table, String column, String series, String temp, String no, String process,
                             String insertSql, Object... args) {
        String result = "failure";
        try {
            SQLiteDatabase database = db();
            database.beginTransaction();
            try {
                if (!scalar("0", "SELECT COUNT(*) FROM " + temp).equals("0")) {
                    String number = no;
                    if (!"Update".equals(process) || no == null || no.trim().equals("") || no.equals("0")) {
                        number = nextNo(table, column, series);
                    }
                    exec("DELETE FROM " + table + " WHERE " + column + " = ?", number);
                    exec(insertSql, stockArgs(number, args));
                    exec("DELETE FROM " + temp);
                    database.setTransactionSuccessful();
                    result = "success";
                }
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - " + method, "0");
        }
        return result;
    }

    /** Loads the lines of document no into the emptied cart (copySql, one parameter: no), then returns its header. */
    private Cursor stockLoad(String method, String temp, String copySql, String headerSql, String no) {
        try {
            exec("DELETE FROM " + temp);
            exec(copySql, no);
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - " + method, "0");
        }
        return rows(method, headerSql, no);
    }

    /** Cancels document no with the remark and marks it for upload again. */
    private String stockCancel(String method, String table, String column, String no, String remark) {
        try {
            if (scalar("0", "SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?", no).equals("0")) {
                return "failure";
            }
            exec("UPDATE " + table + " SET cancelflag = 1, cancelremarks = ?, syncflag = 0 WHERE " + column + " = ?", remark, no);
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - " + method, "0");
            return "failure";
        }
    }

    // ---- stock entry ----

    public Cursor GetStockItemGroupCode(String branchcode) {
        return stockGroups("GetStockItemGroupCode", branchcode, "tempstock", STOCK_COUNT_BY_ITEM, STOCK_RAW_CODE);
    }

    /** itemcode, name, stock, qty in the cart as in qty (Inward) or out qty (Wastage), cart type, cart qty ("" when none). */
    public Cursor GetStock_Items(String itemgroupcode) {
        return rows("GetStock_Items", "SELECT s.code, s.name, " + stockQty("s.code") + ","
                + " CASE WHEN t.transfertype = 'Inward' THEN t.qty ELSE '' END, CASE WHEN t.transfertype = 'Wastage' THEN t.qty ELSE '' END,"
                + " IFNULL(t.transfertype, ''), IFNULL(t.qty, '') FROM " + stockGroupItems(itemgroupcode) + " s"
                + " LEFT JOIN tempstock t ON t.itemcode = s.code ORDER BY s.name", stockGroupItemArgs(itemgroupcode));
    }

    public Cursor GetStockCartItems() {
        return rows("GetStockCartItems", "SELECT t.itemcode, " + stockName("t.itemcode") + ", " + stockQty("t.itemcode") + ","
                + " CASE WHEN t.transfertype = 'Inward' THEN t.qty ELSE '' END, CASE WHEN t.transfertype = 'Wastage' THEN t.qty ELSE '' END,"
                + " IFNULL(t.transfertype, ''), IFNULL(t.qty, '') FROM tempstock t ORDER BY t.rowid");
    }

    public String GetCountitem(String itemcode) {
        return scalar("0", "SELECT qty FROM tempstock WHERE itemcode = ?", itemcode);
    }

    public String getCountcart() {
        return scalar("0", "SELECT COUNT(*) FROM tempstock");
    }

    /** "0" when the cart holds lines of another type than transfertype (the cart must be cleared first), else "1". */
    public String GettransfertypeDetails(String transfertype) {
        return scalar("1", "SELECT CASE WHEN EXISTS (SELECT 1 FROM tempstock WHERE transfertype <> ?) THEN '0' ELSE '1' END", transfertype);
    }

    public void InsertTempStockDetails(String transferdate, String itemcode, String qty, String transfertype) {
        stockTempPut("InsertTempStockDetails", "tempstock", "itemcode = ?", new Object[]{itemcode},
                new String[]{"transfercode", "transferdate", "transfertype", "qty", "itemcode"},
                new Object[]{stockTempNo("tempstock", "transfercode"), transferdate, transfertype, qty, itemcode});
    }

    public void DeleteTempStockItemDetails(String itemcode) {
        run("DeleteTempStockItemDetails", "DELETE FROM tempstock WHERE itemcode = ?", itemcode);
    }

    public void DeleteTempStockDetails() {
        run("DeleteTempStockDetails", "DELETE FROM tempstock");
    }

    /** Header (transferno, date, type, supplier, -, -, remark); the record's lines are loaded into the cart. */
    public Cursor GetStockDetails(String transferno) {
        return stockLoad("GetStockDetails", "tempstock", "INSERT INTO tempstock (transfercode, transferdate, transfertype, qty, itemcode)"
                        + " SELECT transfercode, transferdate, transfertype, CASE WHEN transfertype = 'Wastage' THEN outqty ELSE inqty END, itemcode"
                        + " FROM stock WHERE transfercode = ? ORDER BY rowid",
                "SELECT transfercode, transferdate, IFNULL(transfertype, ''), IFNULL(suppliername, ''), '', '', IFNULL(remark, '')"
                        + " FROM stock WHERE transfercode = ? LIMIT 1", transferno);
    }

    /** The cart: transfercode, transferdate, transfertype, qty, itemcode. */
    public Cursor GetTempStockDetails() {
        return rows("GetTempStockDetails", "SELECT IFNULL(transfercode, 0), IFNULL(transferdate, ''), IFNULL(transfertype, ''),"
                + " IFNULL(qty, ''), itemcode FROM tempstock ORDER BY rowid");
    }

    public void InsertStockItemTrackingDetails(String transferno, String suppliername, String remark, String process, String oldqty,
                                               String newqty, String itemcode, String transferdate, String transfertype) {
        if (transferno == null || transferno.trim().equals("") || transferno.equals("0")) {
            // a new entry ("0"): its lines are tracked under the number it is about to be saved as
            transferno = nextNo("stock", "transfercode", "stockno");
        }
        run("InsertStockItemTrackingDetails", "INSERT INTO stocktracking (transfercode, transferdate, itemcode, transfertype, newqty,"
                        + " oldqty, remark, createddate, process, suppliername, branchcode, devicecode, syncflag)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)", transferno, transferdate, itemcode, transfertype, newqty, oldqty,
                remark, now(), process, suppliername, device("branchcode"), device("devicecode"));
    }

    /** One tracking row per item: the saved qty of record transferno against the qty in the cart (0 where absent). */
    public void InsertStockAllItemTrackingDetails(List<String> itemcodes, String transferno, String suppliername, String remark,
                                                  String process) {
        for (String itemcode : itemcodes) {
            String saved = "FROM stock WHERE transfercode = ? AND itemcode = ? LIMIT 1";
            String oldqty = scalar("0", "SELECT CASE WHEN transfertype = 'Wastage' THEN outqty ELSE inqty END " + saved, transferno, itemcode);
            String newqty = scalar("0", "SELECT qty FROM tempstock WHERE itemcode = ?", itemcode);
            String date = scalar(scalar("", "SELECT transferdate " + saved, transferno, itemcode),
                    "SELECT transferdate FROM tempstock WHERE itemcode = ?", itemcode);
            String type = scalar(scalar("", "SELECT transfertype " + saved, transferno, itemcode),
                    "SELECT transfertype FROM tempstock WHERE itemcode = ?", itemcode);
            InsertStockItemTrackingDetails(transferno, suppliername, remark, process, oldqty, newqty, itemcode, date, type);
        }
    }

    /** Saves the cart as a stock record (new number, or transferno for process "Update") dated as its last line. */
    public String InsertStockItemDetails(String transferno, String suppliername, String remark, String process) {
        String date = scalar("", "SELECT transferdate FROM tempstock ORDER BY rowid DESC LIMIT 1");
        return stockSave("InsertStockItemDetails", "stock", "transfercode", "stockno", "tempstock", transferno, process,
                "INSERT INTO stock (transfercode, transferdate, itemcode, transfertype, inqty, outqty, remark, createddate, suppliername,"
                        + " branchcode, devicecode, syncflag, cancelflag) SELECT ?, ?, itemcode, transfertype,"
                        + " CASE WHEN transfertype = 'Wastage' THEN 0 ELSE qty END, CASE WHEN transfertype = 'Wastage' THEN qty ELSE 0 END,"
                        + " ?, ?, ?, ?, ?, 0, 0 FROM tempstock ORDER BY rowid",
                date, remark, now(), suppliername, device("branchcode"), device("devicecode"));
    }

    /** Cancels the record, which leaves the list and the stock and is uploaded again with cancelflag 1. */
    public String DeleteStockDetails(String transferno) {
        try {
            exec("UPDATE stock SET cancelflag = 1, syncflag = 0 WHERE transfercode = ?", transferno);
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - DeleteStockDetails", "0");
            return "failure";
        }
    }

    /** Records of the day: transferno, date, type, number of items, total qty, remark. */
    public Cursor GetStockListDB(String transferdate) {
        return rows("GetStockListDB", "SELECT transfercode, transferdate, IFNULL(transfertype, ''), COUNT(*),"
                + " IFNULL(SUM(inqty + outqty), 0), IFNULL(remark, '') FROM stock WHERE transferdate = ? AND cancelflag = 0"
                + " GROUP BY transfercode ORDER BY transfercode", transferdate);
    }

    // ---- stock inward ----

    public Cursor GetStockInwardItemGroupCode(String branchcode) {
        return stockGroups("GetStockInwardItemGroupCode", branchcode, "tempstockinward", "t.itemgroupcode = g.code");
    }

    /** itemcode, name, stock, cart qty, cart qty, cart price ("" when none), item group. */
    public Cursor GetStockInward_Items(String itemgroupcode) {
        return rows("GetStockInward_Items", "SELECT s.code, s.name, " + stockQty("s.code") + ", IFNULL(t.qty, ''), IFNULL(t.qty, ''),"
                + " IFNULL(t.price, ''), ? FROM " + stockGroupItems(itemgroupcode) + " s"
                + " LEFT JOIN tempstockinward t ON t.itemcode = s.code AND t.itemgroupcode = ? ORDER BY s.name",
                stockArgs(itemgroupcode, stockGroupItemArgs(itemgroupcode), itemgroupcode));
    }

    public Cursor GetStockInwardCartItems() {
        return rows("GetStockInwardCartItems", "SELECT t.itemcode, " + stockName("t.itemcode") + ", " + stockQty("t.itemcode") + ","
                + " IFNULL(t.qty, ''), IFNULL(t.qty, ''), IFNULL(t.price, ''), IFNULL(t.itemgroupcode, '') FROM tempstockinward t ORDER BY t.rowid");
    }

    public String GetStockInwardCountitem(String itemcode, String itemgroupcode) {
        return scalar("0", "SELECT qty FROM tempstockinward WHERE itemcode = ? AND itemgroupcode = ?", itemcode, itemgroupcode);
    }

    public String getTempStockinwardCartCount() {
        return scalar("0", "SELECT COUNT(*) FROM tempstockinward");
    }

    public void InsertTempStockInwardDetails(String inwarddate, String itemcode, String qty, String price, String itemgroupcode) {
        stockTempPut("InsertTempStockInwardDetails", "tempstockinward", "itemcode = ? AND itemgroupcode = ?", new Object[]{itemcode, itemgroupcode},
                new String[]{"inwardno", "inwarddate", "price", "qty", "itemcode", "itemgroupcode"},
                new Object[]{stockTempNo("tempstockinward", "inwardno"), inwarddate, price, qty, itemcode, itemgroupcode});
    }

    public void DeleteTempStockInwardItemDetails(String itemcode, String itemgroupcode) {
        run("DeleteTempStockInwardItemDetails", "DELETE FROM tempstockinward WHERE itemcode = ? AND itemgroupcode = ?", itemcode, itemgroupcode);
    }

    public void DeleteTempStockInwardDetails() {
        run("DeleteTempStockInwardDetails", "DELETE FROM tempstockinward");
    }

    /** The cart: inwardno, inwarddate, price, qty, itemcode, itemgroupcode (the same at load and at save). */
    public Cursor GetTempStockInwardDetails(boolean atSave) {
        return rows("GetTempStockInwardDetails", "SELECT IFNULL(inwardno, 0), IFNULL(inwarddate, ''), IFNULL(price, ''), IFNULL(qty, ''),"
                + " itemcode, IFNULL(itemgroupcode, '') FROM tempstockinward ORDER BY rowid");
    }

    /** Header (inwardno, date, supplier, -, -, remark); the record's lines are loaded into the cart. */
    public Cursor GetStockInwardDetails(String inwardno) {
        return stockLoad("GetStockInwardDetails", "tempstockinward", "INSERT INTO tempstockinward (inwardno, inwarddate, price, qty, itemcode,"
                        + " itemgroupcode) SELECT inwardno, inwarddate, price, qty, itemcode, itemgroupcode FROM stockinward WHERE inwardno = ? ORDER BY rowid",
                "SELECT inwardno, inwarddate, IFNULL(suppliername, ''), '', '', IFNULL(remark, '') FROM stockinward WHERE inwardno = ? LIMIT 1",
                inwardno);
    }

    public String InsertStockInwardItemDetails(String inwardno, String suppliername, String remark, String process, String inwarddate) {
        return stockSave("InsertStockInwardItemDetails", "stockinward", "inwardno", "inwardno", "tempstockinward", inwardno, process,
                "INSERT INTO stockinward (inwardno, inwarddate, itemcode, qty, price, remark, createddate, suppliername, branchcode, devicecode,"
                        + " syncflag, cancelflag, itemgroupcode, itemtype, cancelremarks) SELECT ?, ?, itemcode, qty, price, ?, ?, ?, ?, ?, 0, 0,"
                        + " itemgroupcode, CASE WHEN itemgroupcode = ? THEN ? ELSE 'Item' END, '' FROM tempstockinward ORDER BY rowid",
                inwarddate, remark, now(), suppliername, device("branchcode"), device("devicecode"),
                STOCK_RAW_CODE, STOCK_RAW_NAME);
    }

    /** Records of the day: inwardno, date, total value, number of items, total qty, remark, supplier, cancelflag. */
    public Cursor GetStockInwardListDB(String inwarddate) {
        return rows("GetStockInwardListDB", "SELECT inwardno, inwarddate, IFNULL(SUM(qty * price), 0), COUNT(*), IFNULL(SUM(qty), 0),"
                + " IFNULL(remark, ''), IFNULL(suppliername, ''), MAX(cancelflag) FROM stockinward WHERE inwarddate = ?"
                + " GROUP BY inwardno ORDER BY inwardno", inwarddate);
    }

    public String CancelStockInwardDetails(String inwardno, String remark) {
        return stockCancel("CancelStockInwardDetails", "stockinward", "inwardno", inwardno, remark);
    }

    // ---- wastage ----

    public Cursor GetWastageItemGroupCode(String branchcode) {
        return stockGroups("GetWastageItemGroupCode", branchcode, "tempwastage", STOCK_COUNT_BY_ITEM, STOCK_RAW_CODE);
    }

    /** itemcode, name, stock, cart qty, cart qty ("" when none). */
    public Cursor GetWastage_Items(String itemgroupcode) {
        return rows("GetWastage_Items", "SELECT s.code, s.name, " + stockQty("s.code") + ", IFNULL(t.qty, ''), IFNULL(t.qty, '')"
                + " FROM " + stockGroupItems(itemgroupcode) + " s LEFT JOIN tempwastage t ON t.itemcode = s.code ORDER BY s.name",
                stockGroupItemArgs(itemgroupcode));
    }

    public Cursor GetWastageCartItems() {
        return rows("GetWastageCartItems", "SELECT t.itemcode, " + stockName("t.itemcode") + ", " + stockQty("t.itemcode") + ","
                + " IFNULL(t.qty, ''), IFNULL(t.qty, '') FROM tempwastage t ORDER BY t.rowid");
    }

    public String GetWastageCountitem(String itemcode) {
        return scalar("0", "SELECT qty FROM tempwastage WHERE itemcode = ?", itemcode);
    }

    public String getWastageCountcart() {
        return scalar("0", "SELECT COUNT(*) FROM tempwastage");
    }

    public void InsertTempWastageDetails(String transferdate, String itemcode, String qty) {
        stockTempPut("InsertTempWastageDetails", "tempwastage", "itemcode = ?", new Object[]{itemcode},
                new String[]{"transfercode", "transferdate", "qty", "itemcode"},
                new Object[]{stockTempNo("tempwastage", "transfercode"), transferdate, qty, itemcode});
    }

    public void DeleteTempWastageItemDetails(String itemcode) {
        run("DeleteTempWastageItemDetails", "DELETE FROM tempwastage WHERE itemcode = ?", itemcode);
    }

    public void DeleteTempWastageDetails() {
        run("DeleteTempWastageDetails", "DELETE FROM tempwastage");
    }

    /** The cart: transfercode, transferdate, qty, itemcode (the same at load and at save). */
    public Cursor GetTempWastageDetails(boolean atSave) {
        return rows("GetTempWastageDetails", "SELECT IFNULL(transfercode, 0), IFNULL(transferdate, ''), IFNULL(qty, ''), itemcode"
                + " FROM tempwastage ORDER BY rowid");
    }

    /** Header (transactionno, date, -, supplier, -, -, remark); the record's lines are loaded into the cart. */
    public Cursor GetWastageDetails(String transactionno) {
        return stockLoad("GetWastageDetails", "tempwastage", "INSERT INTO tempwastage (transfercode, transferdate, qty, itemcode)"
                        + " SELECT transactionno, transactiondate, qty, itemcode FROM wastage WHERE transactionno = ? ORDER BY rowid",
                "SELECT transactionno, transactiondate, '', IFNULL(suppliername, ''), '', '', IFNULL(remark, '') FROM wastage"
                        + " WHERE transactionno = ? LIMIT 1", transactionno);
    }

    public String InsertWastageItemDetails(String transactionno, String suppliername, String remark, String process, String transactiondate) {
        return stockSave("InsertWastageItemDetails", "wastage", "transactionno", "wastageno", "tempwastage", transactionno, process,
                "INSERT INTO wastage (transactionno, transactiondate, itemcode, qty, remark, createddate, suppliername, branchcode, devicecode,"
                        + " syncflag, cancelflag, cancelremarks) SELECT ?, ?, itemcode, qty, ?, ?, ?, ?, ?, 0, 0, '' FROM tempwastage ORDER BY rowid",
                transactiondate, remark, now(), suppliername, device("branchcode"), device("devicecode"));
    }

    /** Records of the day: transactionno, date, number of items, total qty, remark, cancelflag. */
    public Cursor GetWastageListDB(String transactiondate) {
        return rows("GetWastageListDB", "SELECT transactionno, transactiondate, COUNT(*), IFNULL(SUM(qty), 0), IFNULL(remark, ''),"
                + " MAX(cancelflag) FROM wastage WHERE transactiondate = ? GROUP BY transactionno ORDER BY transactionno", transactiondate);
    }

    public String CancelWastageDetails(String transactionno, String remark) {
        return stockCancel("CancelWastageDetails", "wastage", "transactionno", transactionno, remark);
    }

    // ---- stock transfer ----

    public Cursor GetStockTransferItemGroupCode(String branchcode) {
        return stockGroups("GetStockTransferItemGroupCode", branchcode, "tempstocktransfer", STOCK_COUNT_BY_ITEM, STOCK_RAW_CODE);
    }

    /** itemcode, name, cart qty ("" when none). */
    public Cursor GetStockTransfer_Items(String itemgroupcode) {
        return rows("GetStockTransfer_Items", "SELECT s.code, s.name, IFNULL(t.qty, '') FROM " + stockGroupItems(itemgroupcode) + " s"
                + " LEFT JOIN tempstocktransfer t ON t.itemcode = s.code ORDER BY s.name", stockGroupItemArgs(itemgroupcode));
    }

    public Cursor GetStockTransferCartItems() {
        return rows("GetStockTransferCartItems", "SELECT t.itemcode, " + stockName("t.itemcode") + ", IFNULL(t.qty, '')"
                + " FROM tempstocktransfer t ORDER BY t.rowid");
    }

    public String GetStockTransferCountitem(String itemcode) {
        return scalar("0", "SELECT qty FROM tempstocktransfer WHERE itemcode = ?", itemcode);
    }

    public String getStockTransferCountcart() {
        return scalar("0", "SELECT COUNT(*) FROM tempstocktransfer");
    }

    public void InsertTempStockTransferDetails(String transferdate, String itemcode, String qty, String destinationcode) {
        stockTempPut("InsertTempStockTransferDetails", "tempstocktransfer", "itemcode = ?", new Object[]{itemcode},
                new String[]{"transfercode", "transferdate", "qty", "itemcode", "destinationcode"},
                new Object[]{stockTempNo("tempstocktransfer", "transfercode"), transferdate, qty, itemcode, destinationcode});
    }

    public void DeleteTempStockTransferItemDetails(String itemcode) {
        run("DeleteTempStockTransferItemDetails", "DELETE FROM tempstocktransfer WHERE itemcode = ?", itemcode);
    }

    public void DeleteTempStockTransferDetails() {
        run("DeleteTempStockTransferDetails", "DELETE FROM tempstocktransfer");
    }

    /** The cart: transfercode, transferdate, qty, itemcode (the same at load and at save). */
    public Cursor GetTempStockTransferDetails(boolean atSave) {
        return rows("GetTempStockTransferDetails", "SELECT IFNULL(transfercode, 0), IFNULL(transferdate, ''), IFNULL(qty, ''), itemcode"
                + " FROM tempstocktransfer ORDER BY rowid");
    }

    /** Header (transferno, date, from code, -, to code, to outlet name); the record's lines are loaded into the cart. */
    public Cursor GetStockTransferDetails(String transferno) {
        return stockLoad("GetStockTransferDetails", "tempstocktransfer", "INSERT INTO tempstocktransfer (transfercode, transferdate, qty, itemcode,"
                        + " destinationcode) SELECT transferno, transferdate, qty, itemcode, destinationcode FROM stocktransfer WHERE transferno = ? ORDER BY rowid",
                "SELECT s.transferno, s.transferdate, IFNULL(s.sourcecode, ''), '', IFNULL(s.destinationcode, ''),"
                        + " IFNULL((SELECT b.branchname FROM branchmaster b WHERE b.branchcode = s.destinationcode), IFNULL(s.destinationcode, ''))"
                        + " FROM stocktransfer s WHERE s.transferno = ? LIMIT 1", transferno);
    }

    public String InsertStockTransferItemDetails(String transferno, String destinationcode, String process, String transferdate) {
        return stockSave("InsertStockTransferItemDetails", "stocktransfer", "transferno", "transferno", "tempstocktransfer", transferno, process,
                "INSERT INTO stocktransfer (transferno, transferdate, sourcecode, destinationcode, itemcode, qty, createddate, devicecode,"
                        + " syncflag, cancelflag, cancelremarks) SELECT ?, ?, ?, ?, itemcode, qty, ?, ?, 0, 0, '' FROM tempstocktransfer ORDER BY rowid",
                transferdate, device("branchcode"), destinationcode, now(), device("devicecode"));
    }

    /** Records of the day: transferno, date, from outlet, to outlet (names, else codes), number of items, cancelflag. */
    public Cursor GetStockTransferListDB(String transferdate) {
        String outlet = "IFNULL((SELECT b.branchname FROM branchmaster b WHERE b.branchcode = s.%1$s), IFNULL(s.%1$s, ''))";
        return rows("GetStockTransferListDB", "SELECT s.transferno, s.transferdate, " + String.format(outlet, "sourcecode") + ", "
                + String.format(outlet, "destinationcode") + ", COUNT(*), MAX(s.cancelflag) FROM stocktransfer s WHERE s.transferdate = ?"
                + " GROUP BY s.transferno ORDER BY s.transferno", transferdate);
    }

    public String CancelStockTransferDetails(String transferno, String remark) {
        return stockCancel("CancelStockTransferDetails", "stocktransfer", "transferno", transferno, remark);
    }

    // ---- uploads (AsyncActivity): rows not yet synced, or all of them for a menu sync, in the column order sent ----

    private static final String STOCK_UPLOAD = "SELECT transfercode, transferdate, itemcode, transfertype, inqty, outqty, IFNULL(remark, ''),"
            + " createddate, IFNULL(suppliername, ''), branchcode, devicecode, syncflag, cancelflag FROM stock";
    private static final String STOCK_TRACKING_UPLOAD = "SELECT transfercode, transferdate, itemcode, transfertype, newqty, oldqty,"
            + " IFNULL(remark, ''), createddate, process, IFNULL(suppliername, ''), branchcode, devicecode, syncflag FROM stocktracking";
    private static final String STOCK_INWARD_UPLOAD = "SELECT inwardno, inwarddate, itemcode, qty, price, IFNULL(remark, ''), createddate,"
            + " IFNULL(suppliername, ''), branchcode, devicecode, syncflag, cancelflag, itemgroupcode, itemtype, IFNULL(cancelremarks, '')"
            + " FROM stockinward";
    private static final String STOCK_WASTAGE_UPLOAD = "SELECT transactionno, transactiondate, itemcode, qty, IFNULL(remark, ''), createddate,"
            + " IFNULL(suppliername, ''), branchcode, devicecode, syncflag, cancelflag, IFNULL(cancelremarks, '') FROM wastage";
    private static final String STOCK_TRANSFER_UPLOAD = "SELECT transferno, transferdate, sourcecode, destinationcode, itemcode, qty, createddate,"
            + " devicecode, syncflag, cancelflag, IFNULL(cancelremarks, '') FROM stocktransfer";

    public Cursor GetStockItemDatasDB() {
        return rows("GetStockItemDatasDB", STOCK_UPLOAD + " WHERE syncflag = 0 ORDER BY transfercode, rowid");
    }

    public Cursor GetAllStockItemDatasDB() {
        return rows("GetAllStockItemDatasDB", STOCK_UPLOAD + " ORDER BY transfercode, rowid");
    }

    public Cursor GetStockTrackingDatasDB() {
        return rows("GetStockTrackingDatasDB", STOCK_TRACKING_UPLOAD + " WHERE syncflag = 0 ORDER BY rowid");
    }

    public Cursor GetAllStockTrackingDatasDB() {
        return rows("GetAllStockTrackingDatasDB", STOCK_TRACKING_UPLOAD + " ORDER BY rowid");
    }

    public void UpdateStockFlag(String transfercode) {
        run("UpdateStockFlag", "UPDATE stock SET syncflag = 1 WHERE transfercode = ?", transfercode);
    }

    public void UpdateStocktrackingFlag(String transfercode) {
        run("UpdateStocktrackingFlag", "UPDATE stocktracking SET syncflag = 1 WHERE transfercode = ?", transfercode);
    }

    public Cursor GetStockInwardItemDatasDB() {
        return rows("GetStockInwardItemDatasDB", STOCK_INWARD_UPLOAD + " WHERE syncflag = 0 ORDER BY inwardno, rowid");
    }

    public Cursor GetAllStockInwardItemDatasDB() {
        return rows("GetAllStockInwardItemDatasDB", STOCK_INWARD_UPLOAD + " ORDER BY inwardno, rowid");
    }

    public void UpdateStockInwardFlag(String inwardno) {
        run("UpdateStockInwardFlag", "UPDATE stockinward SET syncflag = 1 WHERE inwardno = ?", inwardno);
    }

    public Cursor GetWastageItemDatasDB() {
        return rows("GetWastageItemDatasDB", STOCK_WASTAGE_UPLOAD + " WHERE syncflag = 0 ORDER BY transactionno, rowid");
    }

    public Cursor GetAllWastageItemDatasDB() {
        return rows("GetAllWastageItemDatasDB", STOCK_WASTAGE_UPLOAD + " ORDER BY transactionno, rowid");
    }

    public void UpdateWastageFlag(String transactionno) {
        run("UpdateWastageFlag", "UPDATE wastage SET syncflag = 1 WHERE transactionno = ?", transactionno);
    }

    public Cursor GetStockTransferItemDatasDB() {
        return rows("GetStockTransferItemDatasDB", STOCK_TRANSFER_UPLOAD + " WHERE syncflag = 0 ORDER BY transferno, rowid");
    }

    public Cursor GetAllStockTransferItemDatasDB() {
        return rows("GetAllStockTransferItemDatasDB", STOCK_TRANSFER_UPLOAD + " ORDER BY transferno, rowid");
    }

    public void UpdateStockTransferFlag(String transferno) {
        run("UpdateStockTransferFlag", "UPDATE stocktransfer SET syncflag = 1 WHERE transferno = ?", transferno);
    }

    // Shift (session) close, day close, revert and the close history.

    /** Bills of the open shift: those whose session has not been closed. */
    private static final String CLOSE_OPEN_SESSION = "CAST(IFNULL(sessionid, 0) AS INTEGER) NOT IN"
            + " (SELECT CAST(sessionid AS INTEGER) FROM sessionclose)";

    /** The open shift's id: one after the highest closed here or on the server (maxrefno). */
    public String getLatestSessionId() {
        return nextNo("sessionclose", "sessionid", "sessionid");
    }

    /** One row: total (net) amount and number of the open shift's bills, cancelled ones left out. */
    public Cursor GetSessionCloseDetails() {
        return rows("GetSessionCloseDetails", "SELECT IFNULL(SUM(netamount), 0), COUNT(*) FROM sales"
                + " WHERE cancelflag <> 1 AND " + CLOSE_OPEN_SESSION);
    }

    /** False while the open shift has bills, which must be closed first. */
    public boolean checkPreviousSessionCloseOrNot() {
        return scalar("0", "SELECT COUNT(*) FROM sales WHERE " + CLOSE_OPEN_SESSION).equals("0");
    }

    /**
     * Closes the open shift on the given date with the cash handed over as typed: its bills take the shift's id and
     * the close is stored for upload. "closed" when the shift has no bills.
     */
    public String InsertSessionClose(String cashamount, long closedate) {
        try {
            if (checkPreviousSessionCloseOrNot()) {
                return "closed";
            }
            long sessionid = Long.parseLong(getLatestSessionId());
            String devicecode = device("devicecode");
            String branchcode = device("branchcode");
            SQLiteDatabase database = db();
            database.beginTransaction();
            try {
                exec("UPDATE sales SET sessionid = ?, syncflag = 0 WHERE CAST(IFNULL(sessionid, 0) AS INTEGER) <> ? AND "
                        + CLOSE_OPEN_SESSION, sessionid, sessionid);
                exec("INSERT INTO sessionclose (sessionid, closedate, cashhandover, totalamount, totalbills, createddate, devicecode,"
                        + " branchcode, syncflag) SELECT ?, ?, ?, IFNULL(SUM(netamount), 0), COUNT(*), ?, ?, ?, 0 FROM sales"
                        + " WHERE cancelflag <> 1 AND CAST(sessionid AS INTEGER) = ?", sessionid, closedate,
                        cashamount == null ? "" : cashamount, now(), devicecode, branchcode, sessionid);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - InsertSessionClose", "0");
            return "failure";
        }
    }

    /** Shift closes not yet uploaded: sessionid, closedate, cash as typed, total, bills, createddate, branch, device. */
    public Cursor GetSessionCloseDatasDB() {
        return rows("GetSessionCloseDatasDB", "SELECT sessionid, closedate, IFNULL(cashhandover, ''), IFNULL(totalamount, 0),"
                + " IFNULL(totalbills, 0), IFNULL(createddate, ''), IFNULL(branchcode, ''), IFNULL(devicecode, '')"
                + " FROM sessionclose WHERE syncflag = 0 ORDER BY sessionid");
    }

    public void UpdateSessionCloseFlag(String sessionid) {
        run("UpdateSessionCloseFlag", "UPDATE sessionclose SET syncflag = 1 WHERE sessionid = CAST(? AS INTEGER)", sessionid);
    }

    /** True when the business date has bills. */
    public boolean checkTodaySalesCount() {
        return billCount(getCurrentSalesDate()) > 0;
    }

    /** False when today's sales are closed already: the business date has moved past today. */
    public boolean checkSalesClose() {
        return getCurrentSalesDate() <= dayStart(System.currentTimeMillis());
    }

    /** True when today is day-closed. */
    public boolean checkTodayDayCloseOrNot() {
        return !checkalreadydatclosed(System.currentTimeMillis()).equals("0");
    }

    /** Number of closes of the day ("0" when it is open). */
    public String checkalreadydatclosed(long closedate) {
        return scalar("0", "SELECT COUNT(*) FROM dayclose WHERE closedate = ? AND status = 1", dayStart(closedate));
    }

    /**
     * Closes the day: its dayclose row becomes closed (revertable, due for upload), so the business date moves on.
     * "skip" when there is nothing to close: no date, a day not yet begun, or a day closed already.
     */
    public String InsertDayClose(long closedate) {
        try {
            long day = dayStart(closedate);
            if (closedate <= 0 || day > dayStart(System.currentTimeMillis()) || !checkalreadydatclosed(day).equals("0")) {
                return "skip";
            }
            if (scalar("0", "SELECT COUNT(*) FROM dayclose WHERE closedate = ?", day).equals("0")) {
                exec("INSERT INTO dayclose (closedate, createddate, devicecode, branchcode, syncflag, status, revertshow)"
                        + " VALUES (?, ?, ?, ?, 0, 1, 1)", day, now(), device("devicecode"), device("branchcode"));
            } else {
                exec("UPDATE dayclose SET status = 1, syncflag = 0, revertshow = 1, createddate = ? WHERE closedate = ?", now(), day);
            }
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - InsertDayClose", "0");
            return "failure";
        }
    }

    /** Closed and reverted days, newest first: autonum, closedate, createddate, device, branch, syncflag, sessionid, status, revertshow. */
    public Cursor daycloselist() {
        return rows("daycloselist", "SELECT autonum, closedate, IFNULL(createddate, ''), IFNULL(devicecode, ''), IFNULL(branchcode, ''),"
                + " IFNULL(syncflag, 0), IFNULL(sessionid, ''), IFNULL(status, 0), IFNULL(revertshow, 0) FROM dayclose"
                + " WHERE IFNULL(status, 0) <> 0 ORDER BY closedate DESC");
    }

    /** Reverts a day close: the day opens again (status 2), so the business date goes back, and is uploaded again. */
    public String updatestatus(long closedate) {
        try {
            ContentValues values = new ContentValues();
            values.put("status", 2);
            values.put("syncflag", 0);
            int changed = db().update("dayclose", values, "closedate = ? AND status = 1", new String[]{String.valueOf(closedate)});
            return changed > 0 ? "success" : "failure";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - updatestatus", "0");
            return "failure";
        }
    }

    /** Day closes not yet uploaded, any status: closedate, createddate, branch, device, status. */
    public Cursor GetDayCloseDatasDB() {
        return rows("GetDayCloseDatasDB", "SELECT closedate, IFNULL(createddate, ''), IFNULL(branchcode, ''), IFNULL(devicecode, ''),"
                + " IFNULL(status, 0) FROM dayclose WHERE syncflag = 0 ORDER BY closedate");
    }

    public void UpdateDayCloseFlag(String closedate) {
        run("UpdateDayCloseFlag", "UPDATE dayclose SET syncflag = 1 WHERE closedate = CAST(? AS INTEGER)", closedate);
    }

    /** Deletes the uploaded bills (and their lines) of the days more than the given number of days before today. */
    public void PermanentDeleteSalesData(int days) {
        if (days <= 0) {
            return;
        }
        try {
            long before = addDays(System.currentTimeMillis(), -days);
            String old = "SELECT transactionno FROM sales WHERE transactiondate < ? AND syncflag = 1"
                    + " AND (cancelflag <> 1 OR cancelsyncflag = 1)";
            SQLiteDatabase database = db();
            database.beginTransaction();
            try {
                exec("DELETE FROM salesitems WHERE transactionno IN (" + old + ")", before);
                exec("DELETE FROM sales WHERE transactionno IN (" + old + ")", before);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - PermanentDeleteSalesData", "0");
        }
    }

    /** Days of uploaded sales kept on the device (generalsettings.removedays), 0 when not set. */
    public int GetRemoveDays() {
        return (int) toLong(scalar("0", "SELECT removedays FROM generalsettings LIMIT 1"));
    }

    /** One row: total (net) amount and number of the business date's bills, cancelled ones left out. */
    public Cursor GetSalesCloseDetails() {
        return rows("GetSalesCloseDetails", "SELECT IFNULL(SUM(netamount), 0), COUNT(*) FROM sales"
                + " WHERE cancelflag <> 1 AND transactiondate = ?", getCurrentSalesDate());
    }

    /**
     * Closes the sales of the given business date with the cash counted, as typed, and stores the close for upload.
     * "closed" when that date is closed already.
     */
    public String InsertSalesClose(String cashamount, long closedate) {
        try {
            long day = dayStart(closedate);
            if (!scalar("0", "SELECT COUNT(*) FROM salesclose WHERE closedate = ?", day).equals("0")) {
                return "closed";
            }
            exec("INSERT INTO salesclose (closedate, cashamount, totalamount, totalbills, createddate, branchcode, devicecode,"
                    + " syncflag) SELECT ?, ?, IFNULL(SUM(netamount), 0), COUNT(*), ?, ?, ?, 0 FROM sales"
                    + " WHERE cancelflag <> 1 AND transactiondate = ?", day, cashamount == null ? "" : cashamount,
                    now(), device("branchcode"), device("devicecode"), day);
            return "success";
        } catch (Exception e) {
            insertErrorLog(e.toString(), "DataBaseAdapter - InsertSalesClose", "0");
            return "failure";
        }
    }

    /** Sales closes not yet uploaded: transactionno, closedate, cash as typed, total, bills, createddate, branch, device. */
    public Cursor GetSalesCloseDatasDB() {
        return rows("GetSalesCloseDatasDB", "SELECT transactionno, closedate, IFNULL(cashamount, ''), IFNULL(totalamount, 0),"
                + " IFNULL(totalbills, 0), IFNULL(createddate, ''), IFNULL(branchcode, ''), IFNULL(devicecode, '')"
                + " FROM salesclose WHERE syncflag = 0 ORDER BY transactionno");
    }

    public void UpdateSalesCloseFlag(String transactionno) {
        run("UpdateSalesCloseFlag", "UPDATE salesclose SET syncflag = 1 WHERE transactionno = CAST(? AS INTEGER)", transactionno);
    }

}
