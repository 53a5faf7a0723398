/*
 * Static helpers for the screens, printers and sync tasks: fixed-width padding for receipts,
 * network and server reachability, checking and logging server replies, KIAL request ids and
 * invoice dates, day arithmetic for the subscription expiry warning, branch expiry blocking, USB
 * printer detection, storage permission and SHA-256. Helpers that use the database open a new
 * DataBaseAdapter on each call, and the expiry warning day goes through PreferenceMangr, so the
 * class keeps no state of its own. Several helpers catch their errors and return a default ("0",
 * "" or false) instead of throwing, some of them logging through writeErrorLogToDB.
 */
package com.daldatix.mobilepos.support;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RestAPI;
import com.daldatix.mobilepos.app.BaseApplication;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers shared by the screens, printers and sync tasks.
 */
public class Utilities {

    /** The customer and space ids that AsyncActivity sends with the KIAL requests and strips from request ids. */
    private static final String KIAL_CUSTOMER_ID = "YOUR_CUSTOMER_ID";
    private static final String KIAL_SPACE_ID = "YOUR_SPACE_ID";
    /**
     * In milliseconds; it is both the socket connect timeout and, plus 500, the wait for the probe
     * thread.
     */
    private static final int SERVER_TIMEOUT = 3000;
    /**
     * 86,400,000 ms; turns the difference of two day starts into a day count.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Pads text with spaces to width, on the left when alignRight (numbers), else on the right. With cut, a
     * longer text is cut to width.
     */
    public static String getStringWithPadding(String text, int width, boolean cut, boolean alignRight) {
        // A null text is treated as empty, so it comes back as width spaces.
        if (text == null) {
            text = "";
        }
        // Only with cut; without it a longer text comes back unchanged, which Util relies on to
        // keep long text whole. Example: "Coffee", width 4, cut gives "Coff".
        if (cut && text.length() > width) {
            return text.substring(0, width);
        }
        StringBuilder padding = new StringBuilder();
        // The loop runs zero times when the text is already width or longer. Example: "12", width
        // 5, alignRight gives "   12".
        for (int i = text.length(); i < width; i++) {
            padding.append(' ');
        }
        return alignRight ? padding + text : text + padding;
    }

    public static boolean isNetworkConnection() {
        // Uses the singleton set in BaseApplication.onCreate; before that it returns false instead
        // of failing.
        BaseApplication application = BaseApplication.getInstance();
        return application != null && isNetworkAvailable(application);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager and no active network both count as offline, and so
            // does any exception below.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the active network is connected (no traffic is sent: callers run on the main thread). */
    public static boolean isInternetAvailable(Context context) {
        // No socket is opened here; the answer is the same as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    /** True when the server's host accepts a connection within a few seconds. */
    public static boolean isServerAvailable(Context context) {
        if (!isNetworkAvailable(context)) {
            return false;
        }
        // The connect runs on its own thread because socket calls on the main thread throw
        // NetworkOnMainThreadException; the AtomicBoolean carries the result back to the waiting
        // thread.
        final AtomicBoolean reached = new AtomicBoolean(false);
        Thread probe = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket()) {
                    URL url = new URL(RestAPI.urlString);
                    // A URL with no explicit port uses its scheme's default, 80 for http and 443
                    // for https.
                    int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
                    socket.connect(new InetSocketAddress(url.getHost(), port), SERVER_TIMEOUT);
                    reached.set(true);
                } catch (Exception e) {
                    Log.d("isServerAvailable", e.toString());
                }
            }
        });
        probe.start();
        try {
            // Waits at most 3500 ms, 500 more than the connect timeout; if the probe is still
            // running then, reached is still false and that is returned while the thread goes on
            // alone.
            probe.join(SERVER_TIMEOUT + 500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }
        return reached.get();
    }

    /** A download reply {"success":"1","Value":[...]}; any other reply is logged under process. */
    public static boolean isValidResponseData(Context context, String process, JSONObject json) {
        // All three must hold: a reply, success equal to "1" (optString also turns a number 1 into
        // "1"), and Value an array; {"success":"1","Value":{}} fails.
        if (json != null && "1".equals(json.optString("success")) && json.optJSONArray("Value") != null) {
            return true;
        }
        // Logs the reply's message field, or "null" when there was no reply at all.
        writeErrorLogToDB(context, process, "Invalid response: " + (json == null ? "null" : json.optString("message")));
        return false;
    }

    public static void writeErrorLogToDB(Context context, String location, String message) {
        try {
            // If writing the log itself fails, the error only goes to Logcat so the caller carries
            // on.
            new DataBaseAdapter(context).insertErrorLog(message, location, "");
        } catch (Exception e) {
            Log.e("writeErrorLogToDB", e.toString());
        }
    }

    /** Rows stored for the device; "0" when it is not registered. */
    public static String GetIMEICount(String deviceid, Context context) {
        try {
            // Any database error reads as "0", the same as an unregistered device.
            return new DataBaseAdapter(context).getDeviceCount(deviceid);
        } catch (Exception e) {
            return "0";
        }
    }

    public static long getCurrentSalesDate(Context context) {
        return new DataBaseAdapter(context).getCurrentSalesDate();
    }

    /** Takes the first size elements out of list and returns them. */
    public static <T> List<T> getSubList(List<T> list, int size) {
        if (list == null) {
            return null;
        }
        // The head is copied before it is cleared, so the caller's list shrinks. Example: 102 rows
        // with size 100 returns 100 and leaves 2; a size above the list length takes all and
        // empties it.
        List<T> part = new ArrayList<>(list.subList(0, Math.min(size, list.size())));
        list.subList(0, part.size()).clear();
        return part;
    }

    public static String getKIALRequestID(String voucherno) {
        return Constants.KIAL_REQUEST_TEXT + KIAL_CUSTOMER_ID + "_" + voucherno;
    }

    /** The sale's created date (millis or date text) as yyyy-MM-dd HH:mm:ss. */
    public static String getKIALInvoiceDate(String createddate) {
        // A null or empty date is returned as it came.
        if (isNullOrEmpty(createddate)) {
            return createddate;
        }
        SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // A text made only of a number is taken as epoch milliseconds and formatted in the
            // default time zone.
            return target.format(new Date(Long.parseLong(createddate.trim())));
        } catch (NumberFormatException e) {
            // Any other text is tried against these patterns in order, and the first that parses
            // is reformatted.
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy"}) {
                try {
                    return target.format(new SimpleDateFormat(pattern, Locale.getDefault()).parse(createddate.trim()));
                } catch (Exception ignored) {
                }
            }
            // A text no pattern accepts is returned unchanged.
            return createddate;
        }
    }

    public static boolean isValidSpaceID(String spaceID) {
        // Exact, case-sensitive match against the stored id.
        return KIAL_SPACE_ID.equals(spaceID);
    }

    public static boolean isValidCustomerID(String customerID) {
        return KIAL_CUSTOMER_ID.equals(customerID);
    }

    public static String getDate(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Clears hour, minute, second and millisecond, giving local midnight in the default time zone.
     */
    public static long getDayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStartTime() {
        return getDayStart(System.currentTimeMillis());
    }

    public static long getLastExpiryWarningShownDetails(Context context) {
        // Reads the day start stored by setLastExpiryWarningShownDetails; the value for a key
        // never written comes from PreferenceMangr.
        return PreferenceMangr.getLong(context, PreferenceMangr.KEY_PREF_LAST_EXPIRY_WARNING);
    }

    public static void setLastExpiryWarningShownDetails(Context context, long dayStart) {
        PreferenceMangr.putLong(context, PreferenceMangr.KEY_PREF_LAST_EXPIRY_WARNING, dayStart);
    }

    /** Days from today to the expiry day: negative once expired, "0" on the last day. */
    public static String showSubscriptionExpiryDaysCount(Context context, long expiryMillis) {
        // Both ends are cut to local midnight before subtracting, and rounding absorbs the 23 or
        // 25 hour days of daylight-saving changes. Example: expiry at any hour two days ahead
        // gives "2", later today "0", yesterday "-1".
        return String.valueOf(Math.round((getDayStart(expiryMillis) - getTodayStartTime()) / (double) DAY_MILLIS));
    }

    /**
     * True when the subscription of this device's branch has run out (see DataBaseAdapter.GetBranchExpiry);
     * login (mode 1) and billing (mode 2) are then blocked and the expiry message is shown.
     */
    public static boolean expirychecking(Context context, int mode) {
        // Starts as expired, so a failure reading the branch or its expiry also blocks the caller
        // and shows the message.
        boolean expired = true;
        try {
            DataBaseAdapter db = new DataBaseAdapter(context);
            String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Cursor branch = db.GetBranchDeviceForIMEIDB(deviceid);
            // Reads column 0 of the cursor's current row, so it relies on GetBranchDeviceForIMEIDB
            // returning a cursor already on its first row; with no row the empty branch code is
            // still looked up.
            String branchcode = branch.getCount() > 0 ? branch.getString(0) : "";
            branch.close();
            // Only an expiry result of exactly "0" counts as not expired.
            expired = !db.GetBranchExpiry(branchcode).equals("0");
        } catch (Exception e) {
            writeErrorLogToDB(context, "Utilities - expirychecking " + mode, e.toString());
        }
        if (expired) {
            try {
                // Showing a dialog needs an Activity context; if building or showing it throws
                // (for example with an application context), a long toast shows the same text
                // instead.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.app_expired)
                        .setMessage(R.string.app_expired_content)
                        .setCancelable(false)
                        .setPositiveButton("Cancel", null)
                        .show();
            } catch (Exception e) {
                Toast.makeText(context, R.string.app_expired_content, Toast.LENGTH_LONG).show();
            }
        }
        return expired;
    }

    /** Constants.KEY_USB_PRINTER_RUGTEK on the Rugtek terminal, else NGX, when a USB printer is attached; else "". */
    public static String getConnectedUSBPrinterName(Context context) {
        try {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (manager == null) {
                return "";
            }
            // Every attached device and each of its interfaces is checked; the first printer-class
            // interface decides, and the name returned depends only on the terminal model, not on
            // the USB device.
            for (UsbDevice device : manager.getDeviceList().values()) {
                for (int i = 0; i < device.getInterfaceCount(); i++) {
                    if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                        // A match of any one of model, device or product name, ignoring case, is
                        // enough.
                        boolean rugtek = Constants.DEVICE_MODEL_RUGTEK_RK3568_T.equalsIgnoreCase(Build.MODEL)
                                || Constants.DEVICE_MODEL_RUGTEK_RK3568_T.equalsIgnoreCase(Build.DEVICE)
                                || Constants.DEVICE_MODEL_RUGTEK_RK3568_T.equalsIgnoreCase(Build.PRODUCT);
                        return rugtek ? Constants.KEY_USB_PRINTER_RUGTEK : Constants.KEY_USB_PRINTER_NGX;
                    }
                }
            }
        } catch (Exception e) {
            writeErrorLogToDB(context, "Utilities - getConnectedUSBPrinterName", e.toString());
        }
        return "";
    }

    /**
     * True when the app may NOT write to the external storage yet: from Android 11 this takes all-files
     * access, before that (or when that state cannot be read) the storage permission.
     */
    public static boolean checkStoragePermission(Context context) {
        // Android 11 (API 30) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return !Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                // If the all-files state cannot be read, the check falls through to the runtime
                // permission below.
                Log.d("checkStoragePermission", e.toString());
            }
        }
        // The result is inverted: true means the permission is missing.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static void askStoragePermission(Activity activity, Context context) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            // The answer arrives in the activity's onActivityResult under
            // STORAGE_PERMISSION_ANDROID_13; below API 30 it arrives in onRequestPermissionsResult
            // under WRITE_EXTERNAL_STORAGE_PERMISSION.
            activity.startActivityForResult(intent, Constants.STORAGE_PERMISSION_ANDROID_13);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.WRITE_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    /** Lower-case hex SHA-256 of the text. */
    public static String sha256(String text) throws NoSuchAlgorithmException {
        // getBytes uses the platform default charset, UTF-8 on Android.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Adding 0x100 always gives three hex digits and dropping the first keeps a leading
            // zero: byte 0x0a becomes "10a" and then "0a".
            hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return hex.toString();
    }
}
