/*
 * Runs the PIN lock screen of the point-of-sale app: it identifies the device by its Android ID,
 * pulls branch, item, print and settings data from the server into the local database, and admits
 * the user once a four-digit PIN hashes to the stored user or admin hash. onCreate starts the
 * chain GetDeviceName, then either GetDeviceBranchNameForIMEI for a device already known locally
 * or AsyncSyncBranchDetails, whose onPostExecute starts AsyncSyncAllDetails. Each branch load
 * copies the branch row, PIN hashes and email settings into public static fields, which the keypad
 * handler reads when the fourth digit arrives. USB printing takes one of two routes chosen by the
 * connected printer name: the NGX singleton with its own device picker, or the RT printer library,
 * where onResume leads to AutoConnectUsb and printerObserverCallback records the interface the
 * library reports as connected.
 */
package com.daldatix.mobilepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.generic.port.android.USBPort;
import com.generic.port.android.USBPortConnection;
import com.renvevel.tp3xxx_usb_sdk.NGXPOSPrinter;
import com.printer.example.utils.TimeRecordUtils;
import com.rt.printerlibrary.bean.PrinterStatusBean;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.factory.connect.PIFactory;
import com.rt.printerlibrary.factory.connect.UsbFactory;
import com.rt.printerlibrary.factory.printer.PrinterFactory;
import com.rt.printerlibrary.factory.printer.ThermalPrinterFactory;
import com.rt.printerlibrary.factory.printer.UniversalPrinterFactory;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.TextSetting;
import com.rt.printerlibrary.utils.PrintListener;
import com.rt.printerlibrary.utils.PrinterStatusPareseUtils;
import com.daldatix.mobilepos.app.BaseApplication;
import com.daldatix.mobilepos.receiver.UsbDeviceReceiver;
import com.daldatix.mobilepos.support.Utilities;

import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PrinterObserver so the RT printer library can report connect and disconnect events
 * through printerObserverCallback; the activity registers itself in callUsbPrinter and unregisters
 * in onDestroy.
 */
public class LoginActivity extends AppCompatActivity implements PrinterObserver {
    ProgressDialog mProgressDialog;
    /**
     * The four PIN indicator buttons in entry order; setDotImagesState indexes them by codeString
     * position, so dot i lights once i+1 digits have been entered.
     */
    @BindViews({R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4})
    List<Button> dots;
    @BindViews({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn_clear})


    List<View> btnNumPads;
    /**
     * clean is the R.id.clear view and wipes the whole PIN; clear is R.id.btn_clear and removes
     * only the last digit.
     */
    Button clear, clean;
    RelativeLayout RRLayout;
    /**
     * PIN length: onClick checks the code when codeString reaches this many digits, and
     * setDotImagesState walks exactly this many dots.
     */
    private static final int MAX_LENGHT = 4;
    public static final String TAG = "PinLockView";
    /**
     * Digits entered so far, in press order; getStringCode appends one per keypad press, and
     * removeLastChar or removeAllChar shortens it.
     */
    private String codeString = "";
    /**
     * Email settings come from the first row of GetEmailControllers, columns 0 to 5 in this order;
     * enable_usbprinter is column 2 of the payment-popup row and is compared against yes by
     * callUsbPrinter and onResume.
     */
    public static String getsender = "", getpassword = "", getusername = "", getrecipients = "", getsubject = "", getbody = "", enable_usbprinter = "";
    boolean networkstate = false;
    /**
     * Set in GetDeviceName when GetTableCount reports 0; both sync tasks then call
     * syncdeleteimeino first and clear the keypad in onPostExecute.
     */
    boolean callschedule = false;
    static String clientcode = "";
    /**
     * Branch row statics are filled from GetBranchDeviceForIMEIDB by column: 0 branch code, 1
     * branch device code, 2 user PIN hash, 3 branch name, 4 device name, 5 pin, 6 tax type, 7
     * discount flag, 8 admin hash, 9 subscription expiry.
     */
    public static String getpin = "";
    public static String getbranchname = "";
    public static String getdevicename = "";
    public static String gettaxtype = "";
    public static String getenablediscount = "";
    public static String getcurrentdatetime = "";
    /**
     * Copy of the four digits taken at the moment they are checked; both hashes are computed from
     * it.
     */
    String getpinvalue = "";
    /**
     * Stored hash a user PIN must match; compared with the SHA-256 hex of the entered digits.
     */
    public static String setpinvalue = "";
    /**
     * Stored hash from branch column 8; a match logs in with key_is_admin set to true.
     */
    public static String setadminpasscode = "";
    /**
     * Sent with most udfnSyncDetails reports, holding whatever value the latest branch load left
     * in it.
     */
    public static String getbranchcode = "";
    public static String getformatdate = "";
    public static String getbranchdevicecode = "";
    /**
     * Android ID of this device; the key for every server sync call and every local device lookup.
     */
    public static String deviceid = "";
    Context context;
    /**
     * Server base address; GetDeviceBranchNameForIMEI stops with a prompt when it is empty.
     */
    public static String ipaddress = "http://pos-api.example/";
    public static String getSyncDate = "";

    //NGX POS PRINTER DECLARATIONS
    public static NGXPOSPrinter ngxposPrinter = NGXPOSPrinter.getInstance();

    long getdate;
    /**
     * Current sales date as returned by getCurrentSalesDate, refreshed each time the branch data
     * is loaded.
     */
    public static long getSyncDateTimeInMills;
    TextView txt_branchname, txtusername;
    TextView txt_branchname_expiry;
    /**
     * Printer-class USB devices found by the latest getUsbCount scan; AutoConnectUsb takes element
     * 0 only when there is exactly one.
     */
    private List<UsbDevice> mList;
    Iterator<UsbDevice> mDeviceIterator;
    HashMap<String, UsbDevice> mDeviceList;
    /**
     * Action of the broadcast PendingIntent handed to UsbManager.requestPermission; the user's
     * answer to the permission prompt is delivered as this broadcast.
     */
    private final static String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private UsbDeviceReceiver mUsbReceiver;
    private PendingIntent mPermissionIntent;

    /**
     * RT printer instance, replaced in callUsbPrinter and again on each AutoConnectUsb run, and
     * published to BaseApplication after each replacement or successful connect.
     */
    private RTPrinter rtPrinter;
    private USBPortConnection connection;
    private UsbConfigBean usbconfigObj;
    private PIFactory PIFactory;
    private PrinterFactory printerFactory;
    private TextSetting textSetting;
    private USBPort port;
    private ESCFontTypeEnum curESCFontType = null;
    /**
     * Interface last reported as connected by printerObserverCallback, null after a disconnect;
     * each newly created rtPrinter is given it straight away.
     */
    private PrinterInterface curPrinterInterface = null;
    private UsbManager mUsbManager;
    private Handler Handler;

    /**
     * Interfaces reported connected and not yet disconnected; printerObserverCallback adds on
     * state 1 and removes on state 0.
     */
    private ArrayList<PrinterInterface> printerInterfaceArrayList = new ArrayList<>();
    LinearLayout LLsubscriptionExpiryWarning;
    TextView txtSubscriptionExpiryWarning;

    SharedPreferences.Editor editor = null;
    public PreferenceMangr preferenceMangr = null;
    /**
     * Set once the NGX device list has been shown; nothing in this class resets it, so the list
     * opens at most once per activity instance.
     */
    public boolean isNGXPrinterListShowing = false;

    // Handler passed to the NGX printer service
    private final Handler mHandler = new Handler() {
        // Created with no Looper argument while the activity is constructed on the main thread, so
        // messages posted by the NGX service are handled on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    int arg1 = msg.arg1;
                }
            } catch (Exception ex) {
                Toast.makeText(context, "mHandler handleMessage " + ex.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sets up the screen, creates the local database, wires the two clear buttons, records server
     * reachability, then starts device identification and printer setup. callUsbPrinter here reads
     * whatever payment-popup row already exists; it runs again after each sync task finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {

            // The title feature must be requested before setContentView, which is why these window
            // calls come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_login);
            context = this;
            // Binds the @BindViews lists and the @OnClick digit handler; it has to follow
            // setContentView so the views exist.
            ButterKnife.bind(this);

            clean = (Button) findViewById(R.id.clear);
            clear = (Button) findViewById(R.id.btn_clear);
            txt_branchname = (TextView) findViewById(R.id.txt_branchname);
            txt_branchname_expiry = (TextView) findViewById(R.id.txt_branchname_expiry);
            txtusername = (TextView) findViewById(R.id.txtusername);
            txtSubscriptionExpiryWarning = (TextView) findViewById(R.id.txt_subExpiryWarning);
            try {
                // Fades the expiry warning from invisible to opaque over 700 ms and back, forever,
                // so one full blink takes 1400 ms; it keeps running even while the warning layout
                // is hidden.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(700); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                txtSubscriptionExpiryWarning.startAnimation(anim);
            } catch (Exception ex) {
                Log.e("", "Exception in setBlinkingAnimation : " + ex.getLocalizedMessage());
            }
            LLsubscriptionExpiryWarning = (LinearLayout) findViewById(R.id.LLsubscriptionExpiryWarning);

            RRLayout = (RelativeLayout) findViewById(R.id.RRLayout);
            TextView txtversion = (TextView) findViewById(R.id.lblversion);
            try {
                String versionName = getPackageManager()
                        .getPackageInfo(getPackageName(), 0).versionName;
                txtversion.setText("v" + versionName);
            } catch (Exception e) {
                Log.e("Version", String.valueOf(e.getMessage()));
            }
            // setBackground arrived with JELLY_BEAN, so older devices use the
            // setBackgroundDrawable form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                RRLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.gradientbg));
            } else {
                RRLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradientbg));
            }

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            // Creates the local database if needed before any helper below opens it.
            dataBaseAdapter.createDatabase();

            try {
                preferenceMangr = new PreferenceMangr(context);
            } catch (Exception prefExp) {
                Log.d("Preference Manager : ", prefExp.toString());
            }

            // Installs a TLS socket factory as the HttpsURLConnection default before any network
            // call made from this screen.
            disableSSLCertificateChecking();
            clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Wipes every digit and resets the dots; the shake plays even when nothing
                        // had been entered.
                        if (codeString.length() > 0) {
                            codeString = removeAllChar(codeString);
                            setDotImagesState();
                        }
                        shakeAnimation();

                    } catch (Exception ex) {
                        Toast.makeText(context, "Clean Function" + ex.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            clear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Drops only the last digit, e.g. 123 becomes 12 and the third dot turns
                        // off; an empty code is left alone.
                        if (codeString.length() > 0) {
                            codeString = removeLastChar(codeString);
                            setDotImagesState();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(context, "Clear Button onClick " + ex.toString(), Toast.LENGTH_SHORT).show();
                    }

                }
            });

            editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // The old reachability flag is removed first, so if anything between here and the new
            // check throws, no stale value stays under key_network_available.
            editor.remove("key_network_available");
            editor.apply();

            GenerateExcel();
            // Stores the server check result under key_network_available in default shared
            // preferences.
            networkstate = Utilities.isServerAvailable(context);
            editor.putBoolean("key_network_available", networkstate);
            editor.apply();

            // Starts identification and syncing before printer setup; callUsbPrinter does not wait
            // for the sync tasks.
            GetDeviceName();
            callUsbPrinter();
        }
        catch (Exception ex)
        {
            Toast.makeText(context, "onCreate " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the USB printer switch from the payment-popup settings row and, when it reads yes,
     * starts the driver that matches the connected printer name. It runs from onCreate and again
     * at the end of each sync task's onPostExecute, so it can run several times for one screen.
     */
    public void callUsbPrinter() {
        try {

            DataBaseAdapter dataBaseAdapter = null;
            Cursor usbpaymentpopup = null;
            try {
                dataBaseAdapter = new DataBaseAdapter(context);
                dataBaseAdapter.open();

                // Column 2 of the payment-popup row lands in the static enable_usbprinter, which
                // onResume also checks.
                usbpaymentpopup = dataBaseAdapter.checkpaymentpopup();
                enable_usbprinter = usbpaymentpopup.getString(2);

                if (usbpaymentpopup != null)
                    usbpaymentpopup.close();
                dataBaseAdapter.close();

            } catch (Exception ignored) {
                if (usbpaymentpopup != null)
                    usbpaymentpopup.close();
                if (dataBaseAdapter != null)
                    dataBaseAdapter.close();
            } finally {
                dataBaseAdapter.close();
            }

            // Only these three exact spellings enable the printer; any other value, for example
            // yEs or no, skips printer setup.
            if (enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES"))
            {
                String connectedUSBPrinterName = Utilities.getConnectedUSBPrinterName(this);
                // Stops with a toast when Utilities finds no USB printer name.
                if (Utilities.isNullOrEmpty(connectedUSBPrinterName)) {
                    Toast.makeText(this, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                    return;
                }

                // NGX printers: start the vendor service with mHandler for its callbacks, then let
                // the user pick the device from its list.
                if (connectedUSBPrinterName.equals("NGX")) {
                    try {
                        LoginActivity.ngxposPrinter.initServices(this, mHandler);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (!isNGXPrinterListShowing)
                    {
                        ngxposPrinter.showDeviceList(this);
                        isNGXPrinterListShowing = true;
                    }

                } else if (connectedUSBPrinterName.equals("RUGTEK")) {
                    // RUGTEK printers go through the RT printer library with command type 1.
                    BaseApplication.instance.setCurrentCmdType(1);
                    printerFactory = new UniversalPrinterFactory();
                    rtPrinter = printerFactory.create();
                    // Removing before adding keeps a single registration of this activity however
                    // often callUsbPrinter runs.
                    PrinterObserverManager.getInstance().remove(this);
                    PrinterObserverManager.getInstance().add(this);//添加状态监听

                    BaseApplication.instance.setCurrentCmdType(1);
                    // The thermal printer replaces the universal one just created, and it is the
                    // instance handed to BaseApplication.
                    printerFactory = new ThermalPrinterFactory();
                    rtPrinter = printerFactory.create();
                    // Reuses the interface from the latest connected callback, or null when none
                    // has arrived yet.
                    rtPrinter.setPrinterInterface(curPrinterInterface);
                    BaseApplication.getInstance().setRtPrinter(rtPrinter);


                    // Calls onResume directly so its yes check passes and AutoConnectUsb scans and
                    // connects now rather than at the next resume.
                    onResume();
                }
            }

        } catch (Exception ex) {
            Log.e("callUsbPrinter", ex.getMessage(), ex);
            Toast.makeText(context, "callUsbPrinter " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a non-cancellable expired-subscription dialog whose only button dismisses it; the
     * dialog itself blocks nothing else on the screen.
     */
    public void ShowRenewalPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_expired));
        builder.setIcon(R.mipmap.ic_logo);
        builder.setMessage(getString(R.string.app_expired_content))
                .setCancelable(false)

                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Unregisters from printer events and releases the NGX services started in callUsbPrinter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            PrinterObserverManager.getInstance().remove(this);
            ngxposPrinter.onActivityDestroy();
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(context, "onDestroy " + exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for storage permission when Utilities.checkStoragePermission returns true; a failure
     * only produces a log entry and a toast.
     */
    private void GenerateExcel() {
        try {
            if (Utilities.checkStoragePermission(this)) {
                Utilities.askStoragePermission(this, this);
            }
        } catch (Exception ex) {
            Log.e("GenerateExcel", ex.getMessage(), ex);
            Toast.makeText(context, "GenerateExcel " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the start path: a device already in the local mapping goes to
     * GetDeviceBranchNameForIMEI, while an unknown device sets callschedule and, when the network
     * is up, fetches its branch mapping with AsyncSyncBranchDetails. GetDeviceBranchNameForIMEI
     * can call back here when deviceid is empty.
     */
    public void GetDeviceName() {
        try {
            deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceidcount = Utilities.GetIMEICount(deviceid, context);
            // GetIMEICount returns the local count as text; any value other than 0 means the
            // device is registered locally.
            if (!deviceidcount.equals("0")) {
                GetDeviceBranchNameForIMEI();
            } else {
                String gettablecount = GetTableCount();
                // Example: an empty table gives 0, so callschedule becomes true and both sync
                // tasks run syncdeleteimeino and clear the keypad when they finish.
                if (gettablecount.equals("0")) {
                    callschedule = true;
                } else {
                    callschedule = false;
                }
                networkstate = Utilities.isNetworkAvailable(context);
                if (networkstate) {
                    new AsyncSyncBranchDetails().execute();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_LONG);
                    // Text toasts ignore setGravity from API level R onward, so centring is
                    // applied only below that level.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }

            }
        } catch (Exception ex) {
            Log.e("GenerateExcel", ex.getMessage(), ex);
            Toast.makeText(context, "GetDeviceName " + ex.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * First-run sync for a device not yet mapped locally: fetches the device-to-branch mapping and
     * branch master in the background, then on the main thread either loads the branch and starts
     * the full sync or shows the device ID so it can be registered.
     */
    protected class AsyncSyncBranchDetails extends AsyncTask<String, JSONObject, String> {
        ProgressDialog loading;
        /**
         * Returned unchanged as the task result whatever happens in doInBackground; onPostExecute
         * does not look at it.
         */
        String List = "Success";
        JSONObject jsonObj = null;
        String process = "";

        @Override
        protected String doInBackground(String... params) {
            // Each step fetches one endpoint, stores the JSON only when
            // Utilities.isValidResponseData accepts it, then reports the table as synced with
            // udfnSyncDetails; a thrown exception skips the remaining steps and is written to the
            // error log.
            RestAPI api = new RestAPI();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            try {
                if (callschedule) {
                    // The syncdeleteimeino response is not stored; jsonObj is overwritten by the
                    // next call.
                    jsonObj = api.GetAllDetails(deviceid, "syncdeleteimeino.php");
                }
                process = "LoginActivity - AsyncSyncBranchDetails - syncbranchdevicemapping";
                jsonObj = api.GetAllDetails(deviceid, "syncbranchdevicemapping.php");
                dataBaseAdapter.open();
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncbranchdevicemapping(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "branchdevicemapping", "0");

                process = "LoginActivity - AsyncSyncBranchDetails - syncbranchmaster";
                jsonObj = api.GetBranchDetails(deviceid, "syncbranchmaster.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncbranchmaster(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "branchmaster", getbranchdevicecode);
            } catch (Exception e) {
                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                Utilities.writeErrorLogToDB(LoginActivity.this, "AsyncSyncBranchDetails - DIB", e.getLocalizedMessage());
            } finally {
                // Closes the database however the steps end.
                dataBaseAdapter.close();
            }
            return List;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Dialog stays up for the whole sync; setCancelable(false) right after overrides
                // the cancellable flag passed to show, so a back press cannot dismiss it.
                loading = ProgressDialog.show(context, "Loading", "Please wait...", true, true);
                loading.setCancelable(false);
                loading.setCanceledOnTouchOutside(false);

            } catch (Exception ex) {
                Toast.makeText(context, "AsyncSyncBranchDetails onPreExecute " + ex.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissed first so a later failure does not leave the spinner up.
                loading.dismiss();
                // On a first run the keypad is cleared and shaken, discarding any digits typed
                // during the sync.
                if (callschedule) {
                    if (codeString.length() > 0) {
                        codeString = removeAllChar(codeString);
                        setDotImagesState();
                    }
                    shakeAnimation();
                }

                DataBaseAdapter dataBaseAdapter = null;
                Cursor getbranch = null, getemailcontrols = null;
                try {

                    // Re-checks registration now that the mapping sync may have added this device.
                    String deviceidcount = Utilities.GetIMEICount(deviceid, context);
                    if (!deviceidcount.equals("0")) {
                        if (deviceid != null && deviceid != "") {

                            dataBaseAdapter = new DataBaseAdapter(context);
                            dataBaseAdapter.open();
                            getbranch = dataBaseAdapter.GetBranchDeviceForIMEIDB(deviceid);
                            getemailcontrols = dataBaseAdapter.GetEmailControllers();
                            // Dates and the current sales date are refreshed into statics before
                            // the branch row is read.
                            getformatdate = dataBaseAdapter.GenCreatedDate();
                            getcurrentdatetime = dataBaseAdapter.GenCurrentCreatedDate();
                            getSyncDateTimeInMills = dataBaseAdapter.getCurrentSalesDate();
                            dataBaseAdapter.DeleteTempSalesItem(); //Removed temporary sales items if the app killed while functioning

                            // Columns are read without moving the cursor, which relies on
                            // GetBranchDeviceForIMEIDB returning it already on its first row.
                            if (getbranch.getCount() > 0) {

                                setpinvalue = getbranch.getString(2);
                                getpin = getbranch.getString(5);
                                getbranchname = getbranch.getString(3);
                                getbranchcode = getbranch.getString(0);

                                PreferenceMangr.putString(LoginActivity.this, PreferenceMangr.KEY_PREF_BRANCH_CODE,
                                        getbranch.getString(0));
                                getbranchdevicecode = getbranch.getString(1);
                                getdevicename = getbranch.getString(4);
                                gettaxtype = getbranch.getString(6);
                                getenablediscount = getbranch.getString(7);
                                setadminpasscode = getbranch.getString(8);
                                txt_branchname.setText(getbranchname);
                                txt_branchname_expiry.setText(getbranchname);
                                txtusername.setText(getdevicename);

                                // Column 9 carries the subscription expiry; a value of zero or
                                // less shows no warning.
                                checkAndShowSubscriptionExpiryWarning(getbranch.getLong(9));


                            } else {
                                // No branch row: the labels are blanked rather than left with
                                // earlier text.
                                txt_branchname.setText("");
                                txt_branchname_expiry.setText("");
                                txtusername.setText("");
                            }
                            if (getemailcontrols.getCount() > 0) {

                                getusername = getemailcontrols.getString(0);
                                getpassword = getemailcontrols.getString(1);
                                getsender = getemailcontrols.getString(2);
                                getrecipients = getemailcontrols.getString(3);
                                getsubject = getemailcontrols.getString(4);
                                getbody = getemailcontrols.getString(5);
                            }
                            if (getemailcontrols != null){
                                getemailcontrols.close();
                            }
                        }

                        // Registered devices continue to the full data sync.
                        new AsyncSyncAllDetails().execute();
                    } else {
                        // Unregistered: shows the device ID in a dialog that outside taps cannot
                        // dismiss; only the close icon dismisses it, and the okay button copies
                        // the ID to the clipboard while leaving the dialog open.
                        Dialog ipadddialog = new Dialog(context);
                        ipadddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        ipadddialog.setContentView(R.layout.deviceidinfopopup);
                        TextView txtinformation = (TextView) ipadddialog.findViewById(R.id.txt_information);
                        ImageView close = (ImageView) ipadddialog.findViewById(R.id.closepopup);
                        TextView txtdeviceid = (TextView) ipadddialog.findViewById(R.id.txt_deviceid);
                        txtinformation.setTextIsSelectable(true);
                        Button btn_okay = (Button) ipadddialog.findViewById(R.id.btn_okay);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ipadddialog.dismiss();
                            }
                        });
                        btn_okay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = android.content.ClipData.newPlainText("text", deviceid);
                                clipboard.setPrimaryClip(clip);
                                Toast toast = Toast.makeText(getApplicationContext(), "Device id is copied", Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                            }
                        });
                        ipadddialog.setCanceledOnTouchOutside(false);
                        txtdeviceid.setText(deviceid);
                        txtinformation.setText("Your are not authorized to use this app. Please contact admin with below device ID.");
                        ipadddialog.show();
                    }

                    // Printer setup runs for both outcomes, after any branch data has been loaded.
                    callUsbPrinter();

                }catch (Exception ex)
                {
                    Log.i("GetVanNameForIMEI", ex.toString());
                    Toast.makeText(context, "AsyncSyncBranchDetails onPostExecute inner " + ex.toString(), Toast.LENGTH_SHORT).show();
                }
                finally {
                    // The adapter and branch cursor are closed here on every path through the
                    // inner block.
                    if (dataBaseAdapter != null){
                        dataBaseAdapter.close();
                    }
                    if (getbranch != null){
                        getbranch.close();
                    }
                }

            } catch (Exception e) {
                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                // Errors escaping the inner block go to the error log table with single quotes
                // replaced by spaces, together with this class name and a line number taken from
                // the current stack.
                DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                dataBaseAdapter.open();
                dataBaseAdapter.insertErrorLog(e.toString().replace("'", " "),
                        this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dataBaseAdapter.close();
                Toast.makeText(context, "AsyncSyncBranchDetails onPostExecute " + e.toString(), Toast.LENGTH_SHORT).show();
            }
       }
    }

    /**
     * Full data sync for a registered device: pulls mapping, email, print, company, branch, item
     * group, item, unit, reference number, settings, credit customer and raw material data in a
     * fixed order, then sets the TCS sync flag. onPostExecute stops on expiry, or else loads the
     * branch row and starts printer setup.
     */
    protected class AsyncSyncAllDetails extends AsyncTask<String, JSONObject, String> {
        ProgressDialog loading;
        String List = "Success";
        JSONObject jsonObj = null;
        String process = "";

        @Override
        protected String doInBackground(String... params) {
            // Every step follows fetch, validate, store, report; the first thrown exception
            // abandons all later steps of the outer block, while the day-close and second
            // max-ref-no steps have their own try, so a failure there is only logged.
            RestAPI api = new RestAPI();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            try {
                dataBaseAdapter.open();

                if (callschedule) {
                    Log.e("SYNC", "LoginActivity : syncdeleteimeino");
                    jsonObj = api.GetAllDetails(deviceid, "syncdeleteimeino.php");
                }
                Log.e("SYNC", "LoginActivity : syncbranchdevicemapping");
                process = "LoginActivity - AsyncSyncAllDetails - syncbranchdevicemapping";
                // The mapping is refreshed here too because this task also runs on its own from
                // GetDeviceBranchNameForIMEI, without the first-run task.
                jsonObj = api.GetAllDetails(deviceid, "syncbranchdevicemapping.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncbranchdevicemapping(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "branchdevicemapping", "0");
                Log.e("SYNC", "LoginActivity : syncemailcontrols");
                process = "LoginActivity - AsyncSyncAllDetails - syncemailcontrols";
                // Email settings stored here are what onPostExecute copies into getusername and
                // the other email statics.
                jsonObj = api.GetAllDetails(deviceid, "syncemailcontrols.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncemailcontrols(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "emailcontrols", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : syncprintdetails");
                process = "LoginActivity - AsyncSyncAllDetails - syncprintdetails";
                jsonObj = api.GetAllDetails(deviceid, "syncprintdetails.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncprintdetails(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "printdetails", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : synccompanydetails");
                process = "LoginActivity - AsyncSyncAllDetails - synccompanydetails";
                jsonObj = api.GetAllDetails(deviceid, "synccompanydetails.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.synccompanydetails(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "companydetails", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : syncbranchmaster");
                process = "LoginActivity - AsyncSyncAllDetails - syncbranchmaster";
                // Branch master uses GetBranchDetails rather than GetAllDetails, as in the
                // first-run task.
                jsonObj = api.GetBranchDetails(deviceid, "syncbranchmaster.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncbranchmaster(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "branchmaster", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : new_syncitemgroupmaster");
                process = "LoginActivity - AsyncSyncAllDetails - new_syncitemgroupmaster";
                // Item groups are fetched before the branch-to-group mapping, and items before the
                // branch-to-item mapping, so each master table is synced ahead of its branch
                // mapping.
                jsonObj = api.GetAllDetails(deviceid, "new_syncitemgroupmaster.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncitemgroupmaster(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "itemgroupmaster", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : new_syncbranchitemgroupmapping");
                process = "LoginActivity - AsyncSyncAllDetails - new_syncbranchitemgroupmapping";
                jsonObj = api.GetAllDetails(deviceid, "new_syncbranchitemgroupmapping.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncbranchitemgroupmapping(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "branchitemgroupmapping", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : new_syncitemmaster");
                process = "LoginActivity - AsyncSyncAllDetails - new_syncitemmaster";
                jsonObj = api.GetAllDetails(deviceid, "new_syncitemmaster.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncitemmaster(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "itemmaster", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : new_syncbranchitemmapping");
                process = "LoginActivity - AsyncSyncAllDetails - new_syncbranchitemmapping";
                jsonObj = api.GetAllDetails(deviceid, "new_syncbranchitemmapping.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncbranchitemmapping(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "branchitemmapping", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : syncunitmaster");
                process = "LoginActivity - AsyncSyncAllDetails - syncunitmaster";
                jsonObj = api.GetAllDetails(deviceid, "syncunitmaster.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncunitmaster(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "unitmaster", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : syncmaxrefno");
                process = "LoginActivity - AsyncSyncAllDetails - syncmaxrefno";
                // GetSyncMaxrefno also receives the Context, unlike the GetAllDetails calls.
                jsonObj = api.GetSyncMaxrefno(deviceid, "syncmaxrefno.php", context);
                dataBaseAdapter.open();
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncmaxrefno(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "maxrefno", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : syncgeneralsettings");
                process = "LoginActivity - AsyncSyncAllDetails - syncgeneralsettings";
                jsonObj = api.GetAllDetails(deviceid, "syncgeneralsettings.php");
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncgeneralsettings(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "generalsettings", getbranchdevicecode);

                Log.e("SYNC", "LoginActivity : syncbranchcreditcustomermapping");
                // Credit customer mapping uses its own fetch method,
                // GetBranchCreditCustomerAllDetails.
                jsonObj = api.GetBranchCreditCustomerAllDetails(deviceid, "syncbranchcreditcustomermapping.php");
                dataBaseAdapter.open();
                if (Utilities.isValidResponseData(context, process, jsonObj)) {
                    dataBaseAdapter.syncbranchcreditcustomermapping(jsonObj);
                }
                api.udfnSyncDetails(deviceid, "branchcreditcustomermapping", getbranchdevicecode);

                        Log.e("SYNC", "LoginActivity : syncrawmaterial");
                        process = "LoginActivity - AsyncSyncAllDetails - syncrawmaterial";
                        jsonObj = api.GetAllDetails(deviceid, "syncrawmaterialmaster.php");
                        dataBaseAdapter.open();
                        if (Utilities.isValidResponseData(context, process, jsonObj)) {
                            dataBaseAdapter.syncrawmaterialmaster(jsonObj);
                        }
                        api.udfnSyncDetails(deviceid, "syncrawmaterialmaster", getbranchdevicecode);

                try {
                    // Runs after all master tables are synced; the max reference numbers are then
                    // fetched and stored a second time after it.
                    dataBaseAdapter.checkAndInsertTodayDayCloseOrNotWithServerData();

                    process = "LoginActivity - AsyncSyncAllDetails - syncmaxrefno 1";
                    jsonObj = api.GetSyncMaxrefno(deviceid, "syncmaxrefno.php", context);
                    dataBaseAdapter.open();
                    if (Utilities.isValidResponseData(context, process, jsonObj)) {
                        dataBaseAdapter.syncmaxrefno(jsonObj);
                    }
                    api.udfnSyncDetails(deviceid, "maxrefno", getbranchdevicecode);
                } catch (Exception ex) {
                    Utilities.writeErrorLogToDB(LoginActivity.this, "AsyncSyncAllDetails - DIB : syncmaxrefno", ex.getLocalizedMessage());
                }
            } catch (Exception e) {
                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                Utilities.writeErrorLogToDB(LoginActivity.this, "AsyncSyncAllDetails - DIB", e.getLocalizedMessage());
            } finally {
                dataBaseAdapter.close();
            }

            // Runs after the sync block has closed its adapter, with a new adapter of its own; the
            // stored KEY_TCS_API_SYNC value is then echoed into the error log.
            try {
                DataBaseAdapter getSyncSalesTcsApiStartedFromDaysCount = new DataBaseAdapter(context);
                getSyncSalesTcsApiStartedFromDaysCount.open();
                boolean isSyncSalesBillToTcs = getSyncSalesTcsApiStartedFromDaysCount.isSyncSalesBillToTcsApiEnabled();
                if (isSyncSalesBillToTcs) {
                    PreferenceMangr.putBoolean(LoginActivity.this, "KEY_TCS_API_SYNC", true);
                } else {
                    PreferenceMangr.putBoolean(LoginActivity.this, "KEY_TCS_API_SYNC", false);
                }
                getSyncSalesTcsApiStartedFromDaysCount.close();
                Utilities.writeErrorLogToDB(LoginActivity.this, "", "KEY_TCS_API_SYNC : " + PreferenceMangr.getBoolean(LoginActivity.this, "KEY_TCS_API_SYNC"));
            } catch (Exception ex) {
                Utilities.writeErrorLogToDB(LoginActivity.this, "Login - setPreference Values", ex.getLocalizedMessage());
            }

            return List;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                // Same non-cancellable loading dialog as the first-run sync.
                loading = ProgressDialog.show(context, "Loading", "Please wait...", true, true);
                loading.setCancelable(false);
                loading.setCanceledOnTouchOutside(false);
            } catch (Exception ex) {
                Toast.makeText(context, "AsyncSyncAllDetails onPreExecute " + ex.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                loading.dismiss();

                // When Utilities.expirychecking reports expiry, nothing else runs: no branch load
                // and no printer setup.
                boolean expirychecking = Utilities.expirychecking(LoginActivity.this,1);
                if (expirychecking) {
                    return;
                }
                if (callschedule) {
                    if (codeString.length() > 0) {
                        codeString = removeAllChar(codeString);
                        setDotImagesState();
                    }
                    shakeAnimation();
                }

                Cursor getbranch = null, getemailcontrols = null;
                DataBaseAdapter dataBaseAdapter = null;
                try {
                    String deviceidcount = Utilities.GetIMEICount(deviceid, context);
                    // Same branch-loading sequence as AsyncSyncBranchDetails, except a registered
                    // device does not start another sync afterwards.
                    if (!deviceidcount.equals("0")) {
                        if (deviceid != null && deviceid != "") {

                            dataBaseAdapter = new DataBaseAdapter(context);
                            dataBaseAdapter.open();
                            getbranch = dataBaseAdapter.GetBranchDeviceForIMEIDB(deviceid);
                            getemailcontrols = dataBaseAdapter.GetEmailControllers();
                            getformatdate = dataBaseAdapter.GenCreatedDate();
                            getcurrentdatetime = dataBaseAdapter.GenCurrentCreatedDate();
                            getSyncDateTimeInMills = dataBaseAdapter.getCurrentSalesDate();
                            dataBaseAdapter.DeleteTempSalesItem(); //Removed temporary sales items if the app killed while functioning

                            if (getbranch.getCount() > 0) {

                                setpinvalue = getbranch.getString(2);
                                getpin = getbranch.getString(5);
                                getbranchname = getbranch.getString(3);
                                getbranchcode = getbranch.getString(0);

                                PreferenceMangr.putString(LoginActivity.this, PreferenceMangr.KEY_PREF_BRANCH_CODE,
                                        getbranch.getString(0));
                                getbranchdevicecode = getbranch.getString(1);
                                getdevicename = getbranch.getString(4);
                                gettaxtype = getbranch.getString(6);
                                getenablediscount = getbranch.getString(7);
                                setadminpasscode = getbranch.getString(8);
                                txt_branchname.setText(getbranchname);
                                txt_branchname_expiry.setText(getbranchname);
                                txtusername.setText(getdevicename);
                                checkAndShowSubscriptionExpiryWarning(getbranch.getLong(9));


                            } else {
                                txt_branchname.setText("");
                                txt_branchname_expiry.setText("");
                                txtusername.setText("");
                            }
                            if (getemailcontrols.getCount() > 0) {

                                getusername = getemailcontrols.getString(0);
                                getpassword = getemailcontrols.getString(1);
                                getsender = getemailcontrols.getString(2);
                                getrecipients = getemailcontrols.getString(3);
                                getsubject = getemailcontrols.getString(4);
                                getbody = getemailcontrols.getString(5);
                            }
                            if (getemailcontrols != null){
                                getemailcontrols.close();
                            }
                        }
                    } else {
                        Dialog ipadddialog = new Dialog(context);
                        ipadddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        ipadddialog.setContentView(R.layout.deviceidinfopopup);
                        TextView txtinformation = (TextView) ipadddialog.findViewById(R.id.txt_information);
                        ImageView close = (ImageView) ipadddialog.findViewById(R.id.closepopup);
                        TextView txtdeviceid = (TextView) ipadddialog.findViewById(R.id.txt_deviceid);
                        txtinformation.setTextIsSelectable(true);
                        Button btn_okay = (Button) ipadddialog.findViewById(R.id.btn_okay);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ipadddialog.dismiss();
                            }
                        });
                        btn_okay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = android.content.ClipData.newPlainText("text", deviceid);
                                clipboard.setPrimaryClip(clip);
                                Toast toast = Toast.makeText(getApplicationContext(), "Device id is copied", Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                            }
                        });
                        ipadddialog.setCanceledOnTouchOutside(false);
                        txtdeviceid.setText(deviceid);
                        txtinformation.setText("Your are not authorized to use this app. Please contact admin with below device ID.");
                        ipadddialog.show();
                    }

                    // Printer setup follows the branch load, as in the first-run task.
                    callUsbPrinter();

                } catch (Exception ex) {
                    Log.i("GetVanNameForIMEI", ex.toString());
                    Toast.makeText(context, "AsyncSyncAllDetails onPostExecute inner " + ex.toString(), Toast.LENGTH_SHORT).show();
                }
                finally {
                    if (dataBaseAdapter != null){
                        dataBaseAdapter.close();
                    }
                    if (getbranch != null){
                        getbranch.close();
                    }
                }
            } catch (Exception e) {
                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                dataBaseAdapter.open();
                dataBaseAdapter.insertErrorLog(e.toString().replace("'", " "),
                        this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dataBaseAdapter.close();
                Toast.makeText(context, "AsyncSyncAllDetails onPostExecute " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loads branch, PIN and email data for the device from the local database, with or without
     * network. Online, it ends by starting AsyncSyncAllDetails even when the local device count is
     * 0, unless the server address is empty or a step throws; offline, a registered device works
     * from local data alone and an unregistered one gets a toast. Callers are GetDeviceName and
     * the keypad handler.
     */
    public void GetDeviceBranchNameForIMEI() {
        try {
            DataBaseAdapter dataBaseAdapter;
            networkstate = Utilities.isNetworkAvailable(context);
            if (networkstate) {
                // An empty server address stops here with a prompt, before any database access.
                if (ipaddress.equals("")) {

                    Toast toast = Toast.makeText(getApplicationContext(), "Please enter server ipaddress", Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                    return;
                }

                dataBaseAdapter = new DataBaseAdapter(context);
                String deviceidcount = Utilities.GetIMEICount(deviceid, context);
                if (!deviceidcount.equals("0")) {
                    if (deviceid != null && deviceid != "") {

                        dataBaseAdapter = new DataBaseAdapter(context);
                        dataBaseAdapter.open();
                        Cursor getbranch = dataBaseAdapter.GetBranchDeviceForIMEIDB(deviceid);
                        Cursor getemailcontrols = dataBaseAdapter.GetEmailControllers();
                        getformatdate = dataBaseAdapter.GenCreatedDate();
                        getcurrentdatetime = dataBaseAdapter.GenCurrentCreatedDate();
                        getSyncDateTimeInMills = dataBaseAdapter.getCurrentSalesDate();
                        dataBaseAdapter.DeleteTempSalesItem(); //Removed temporary sales items if the app killed while functioning

                        if (getbranch.getCount() > 0) {

                            setpinvalue = getbranch.getString(2);
                            getpin = getbranch.getString(5);
                            getbranchname = getbranch.getString(3);
                            getbranchcode = getbranch.getString(0);
                            // GetBranchExpiry returning 1 shows the renewal dialog, but loading
                            // continues.
                            boolean expirychecking = dataBaseAdapter.GetBranchExpiry(getbranchcode).equals("1");
                            if (expirychecking) {
                                ShowRenewalPopup();
                            }

                            PreferenceMangr.putString(LoginActivity.this, PreferenceMangr.KEY_PREF_BRANCH_CODE,
                                    getbranch.getString(0));
                            getbranchdevicecode = getbranch.getString(1);
                            getdevicename = getbranch.getString(4);
                            gettaxtype = getbranch.getString(6);
                            getenablediscount = getbranch.getString(7);
                            setadminpasscode = getbranch.getString(8);
                            txt_branchname.setText(getbranchname);
                            txt_branchname_expiry.setText(getbranchname);
                            txtusername.setText(getdevicename);

                            checkAndShowSubscriptionExpiryWarning(getbranch.getLong(9));


                        } else {
                            txt_branchname.setText("");
                            txt_branchname_expiry.setText("");
                            txtusername.setText("");
                        }
                        if (getemailcontrols.getCount() > 0) {

                            getusername = getemailcontrols.getString(0);
                            getpassword = getemailcontrols.getString(1);
                            getsender = getemailcontrols.getString(2);
                            getrecipients = getemailcontrols.getString(3);
                            getsubject = getemailcontrols.getString(4);
                            getbody = getemailcontrols.getString(5);
                        }

                        if (getbranch != null){
                            getbranch.close();
                        }
                        if (getemailcontrols != null){
                            getemailcontrols.close();
                        }
                        dataBaseAdapter.close();
                    } else {
                        // An empty or null deviceid sends control back to GetDeviceName, which
                        // reads the Android ID again.
                        GetDeviceName();
                    }
                }

                // Runs the full sync whether or not the device was found locally.
                new AsyncSyncAllDetails().execute();
            } else {
                // Offline: only local data is used and no sync is started.
                String deviceidcount = Utilities.GetIMEICount(deviceid, context);
                if (!deviceidcount.equals("0")) {
                    if (deviceid != null && deviceid != "") {

                        dataBaseAdapter = new DataBaseAdapter(context);
                        dataBaseAdapter.open();
                        Cursor getbranch = dataBaseAdapter.GetBranchDeviceForIMEIDB(deviceid);
                        Cursor getemailcontrols = dataBaseAdapter.GetEmailControllers();
                        getformatdate = dataBaseAdapter.GenCreatedDate();
                        getcurrentdatetime = dataBaseAdapter.GenCurrentCreatedDate();
                        getSyncDateTimeInMills = dataBaseAdapter.getCurrentSalesDate();
                        dataBaseAdapter.DeleteTempSalesItem(); //Removed temporary sales items if the app killed while functioning

                        // Only the offline path also null-checks the branch cursor before reading
                        // it.
                        if (getbranch != null && getbranch.getCount() > 0) {

                            setpinvalue = getbranch.getString(2);
                            getpin = getbranch.getString(5);
                            getbranchname = getbranch.getString(3);
                            getbranchcode = getbranch.getString(0);

                            boolean expirychecking = dataBaseAdapter.GetBranchExpiry(getbranchcode).equals("1");
                            if (expirychecking) {
                                ShowRenewalPopup();
                            }

                            PreferenceMangr.putString(LoginActivity.this, PreferenceMangr.KEY_PREF_BRANCH_CODE,
                                    getbranch.getString(0));
                            getbranchdevicecode = getbranch.getString(1);
                            getdevicename = getbranch.getString(4);
                            gettaxtype = getbranch.getString(6);
                            getenablediscount = getbranch.getString(7);
                            setadminpasscode = getbranch.getString(8);
                            txt_branchname.setText(getbranchname);
                            txt_branchname_expiry.setText(getbranchname);
                            txtusername.setText(getdevicename);
                            checkAndShowSubscriptionExpiryWarning(getbranch.getLong(9));


                        } else {
                            txt_branchname.setText("");
                            txt_branchname_expiry.setText("");
                            txtusername.setText("");
                        }
                        dataBaseAdapter.close();

                        if (getemailcontrols.getCount() > 0) {

                            getusername = getemailcontrols.getString(0);
                            getpassword = getemailcontrols.getString(1);
                            getsender = getemailcontrols.getString(2);
                            getrecipients = getemailcontrols.getString(3);
                            getsubject = getemailcontrols.getString(4);
                            getbody = getemailcontrols.getString(5);
                        }


                        if (getbranch != null){
                            getbranch.close();
                        }
                        if (getemailcontrols != null){
                            getemailcontrols.close();
                        }
                    } else {
                        GetDeviceName();
                    }

                } else {
                    // Unregistered and offline: an empty server address gets its own message;
                    // otherwise the user is told to check the connection.
                    if (ipaddress.equals("")) {

                        Toast toast = Toast.makeText(getApplicationContext(), "Please enter server ipaddress", Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        return;
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }
                }
            }
        } catch (Exception ex) {
            Toast.makeText(context, "GetDeviceBranchNameForIMEI " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns DataBaseAdapter.GetCountDB as text, or 0 when opening or counting fails; the finally
     * block closes the adapter on every path, including the early return.
     */
    public String GetTableCount() {
        DataBaseAdapter dataBaseAdapter = null;
        String counts = "0";
        try {
            dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            counts = dataBaseAdapter.GetCountDB();
            return counts;
        } catch (Exception ex) {
            Log.i("GetTableCount", ex.toString());
            Toast.makeText(context, "GetTableCount " + ex.toString(), Toast.LENGTH_SHORT).show();
        } finally {
            if (dataBaseAdapter != null)
                dataBaseAdapter.close();
        }
        return "0";
    }

    /**
     * Handles a digit press: appends the digit and, at the fourth digit, checks the code. Unknown
     * devices get their keypad reset and another identification attempt; known devices compare the
     * SHA-256 hex of the digits with the stored user hash first and the admin hash second, set
     * key_is_admin, insert the default taker and open ItemGroupActivity unless the subscription
     * has expired.
     */
    @OnClick({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9})
    public void onClick(Button view) {
        try {
            getStringCode(view.getId());
            if (codeString.length() == MAX_LENGHT) {
                getpinvalue = codeString;

                // A missing deviceid triggers identification before the registration count is
                // checked.
                if (!(deviceid != null && deviceid != "")) {
                    GetDeviceBranchNameForIMEI();
                }
                // Registration is checked on every complete code, so a device absent from the
                // local mapping is refused even with the right digits.
                String deviceidcount = Utilities.GetIMEICount(deviceid, context);
                if (deviceidcount.equals("0")) {
                    if (codeString.length() > 0) {
                        codeString = removeAllChar(codeString);
                        setDotImagesState();
                    }
                    shakeAnimation();
                    GetDeviceBranchNameForIMEI();
                } else {
                    // Both hashes come from the same digits; they differ only in which stored
                    // value they are compared with.
                    String getHashKey = "";
                    String getAdminHashKey = "";
                    try {
                        getHashKey = sha256(getpinvalue);
                        getAdminHashKey = sha256(getpinvalue);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    // The user hash wins when both match; getpin then holds the matched stored
                    // hash rather than the digits.
                    if (getHashKey.equals(setpinvalue)) {
                        getpin = setpinvalue;
                        preferenceMangr.pref_putString("key_is_admin", "false");
                    } else if (getAdminHashKey.equals(setadminpasscode)) {
                        getpin = setadminpasscode;
                        preferenceMangr.pref_putString("key_is_admin", "true");
                    }

                    if (getHashKey.equals(setpinvalue) || getAdminHashKey.equals(setadminpasscode)) {
                        if (codeString.length() > 0) {
                            codeString = removeAllChar(codeString);
                            setDotImagesState();
                        }
                        // The code is cleared before leaving, so the keypad is empty when the user
                        // comes back.
                        shakeAnimation();
                        DataBaseAdapter dataBaseAdapter = null;
                        try {
                            dataBaseAdapter = new DataBaseAdapter(context);
                            dataBaseAdapter.open();
                            // Failures here are ignored, so login proceeds even when the taker row
                            // cannot be written.
                            dataBaseAdapter.InsertTaker("default");
                        }
                        catch (Exception ignored) {

                        } finally {
                            if (dataBaseAdapter != null)
                                dataBaseAdapter.close();
                        }
                        // Expired subscriptions stay on this screen; expirychecking is given this
                        // activity and the value 1.
                        boolean expirychecking = Utilities.expirychecking(LoginActivity.this,1);
                        if (!expirychecking) {
                            Intent act = new Intent(LoginActivity.this, ItemGroupActivity.class);
                            startActivity(act);
                        }
                    } else {
                        // Wrong PIN: clears, shakes and shows Incorrect Password; no count of
                        // failed attempts is kept.
                        if (codeString.length() > 0) {
                            codeString = removeAllChar(codeString);
                            setDotImagesState();
                        }
                        shakeAnimation();
                        Toast toast = Toast.makeText(getApplicationContext(), "Incorrect Password", Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }
                }
            } else if (codeString.length() > MAX_LENGHT) {
                // Reached only if the code grew past four digits; it restarts with just the
                // current press, so a fifth press of 7 leaves the code as 7.
                codeString = "";
                getStringCode(view.getId());
            }
            // Refreshes the dots after every press, including after a reset to empty.
            setDotImagesState();
        } catch (Exception ex) {
            Toast.makeText(context, "onClick " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hashes the text with the platform default charset and returns the digest as lowercase hex,
     * two characters per byte, so a 32-byte digest gives 64 characters. Adding 0x100 forces three
     * hex digits and substring(1) drops the leading 1: byte 0x0A gives 266, printed 10a, kept as
     * 0a; byte -1 masks to 255, gives 511, printed 1ff, kept as ff. Any exception is logged and
     * the initial out value is returned instead of being thrown.
     */
    static String sha256(String inputs) throws NoSuchAlgorithmException {
        String out = "";
        try {

            MessageDigest md = MessageDigest.getInstance("SHA256");
            byte[] digest = md.digest(inputs.getBytes());
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < digest.length; i++) {
                hexString.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
            }
            return hexString.toString();
        } catch (Exception ex) {
            Log.e("sha256", ex.toString());
            return out;
        }
    }

    /**
     * Cuts codeString's length off the end of the argument. Every caller passes codeString itself,
     * so the cut equals the whole length: for 1234, substring(0, 4 - 4) leaves nothing. Null or
     * zero-length input is returned as it came.
     */
    private String removeAllChar(String string) {
        String temp = string;
        try {
            if (string != null && string.length() != 0)
                temp = string.substring(0, string.length() - codeString.length());
        } catch (Exception ex) {
            Toast.makeText(context, "removeAllChar " + ex.toString(), Toast.LENGTH_SHORT).show();
            temp = "";
        }
        return temp;
    }

    /**
     * Returns all but the last character, e.g. 123 gives 12; null or zero-length input comes back
     * unchanged.
     */
    private String removeLastChar(String string) {
        String temp = string;
        try {
            if (string != null && string.length() != 0)
                temp = string.substring(0, string.length() - 1);
        } catch (Exception ex) {
            Toast.makeText(context, "removeLastChar " + ex.toString(), Toast.LENGTH_SHORT).show();
            temp = "";
        }
        return temp;
    }

    /**
     * Plays the vibrate_anim resource on the dot row; it is used after wrong PINs, clears and
     * successful logins alike.
     */
    private void shakeAnimation() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.vibrate_anim);
            findViewById(R.id.dot_layout).startAnimation(animation);
        } catch (Exception ex) {
            Toast.makeText(context, "shakeAnimation " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps a keypad view id to its digit and appends it to codeString; any id outside the ten
     * digit buttons leaves the code unchanged.
     */
    private void getStringCode(int id) {
        try {

            switch (id) {
                case R.id.btn1:
                    codeString = codeString + "1";
                    break;
                case R.id.btn2:
                    codeString = codeString + "2";
                    break;
                case R.id.btn3:
                    codeString = codeString + "3";
                    break;
                case R.id.btn4:
                    codeString = codeString + "4";
                    break;
                case R.id.btn5:
                    codeString = codeString + "5";
                    break;
                case R.id.btn6:
                    codeString = codeString + "6";
                    break;
                case R.id.btn7:
                    codeString = codeString + "7";
                    break;
                case R.id.btn8:
                    codeString = codeString + "8";
                    break;
                case R.id.btn9:
                    codeString = codeString + "9";
                    break;
                case R.id.btn0:
                    codeString = codeString + "0";
                    break;

            }
        } catch (Exception ex) {
            Toast.makeText(context, "getStringCode " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lights the first codeString.length() dots and dims the rest, e.g. two digits enable dots 0
     * and 1 and disable 2 and 3; codeString must be no longer than the four dots.
     */
    private void setDotImagesState() {
        try {
            for (int i = 0; i < codeString.length(); i++) {
                dots.get(i).setBackgroundResource(R.drawable.paswd_enable);
            }

            if (codeString.length() < MAX_LENGHT) {
                for (int j = codeString.length(); j < MAX_LENGHT; j++) {
                    dots.get(j).setBackgroundResource(R.drawable.paswd_disable);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(context, "setDotImagesState " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats a response as successful only when its success field is the string 1 and its Value
     * array has at least one element; a null object, a missing field or a wrong type gives false.
     */
    private boolean isSuccessful(final JSONObject jsonObject) {
        boolean _isSuccessful = false;
        try {
            if (jsonObject != null) {
                try {
                    String success_Raw = jsonObject.getString("success");
                    if (success_Raw.equals("1")) {
                        JSONArray jsonArrayAgent = jsonObject.getJSONArray("Value");
                        if (jsonArrayAgent.length() > 0) {
                            _isSuccessful = true;
                        }
                    }
                } catch (JSONException e) {
                    Log.d("JSON Error", String.valueOf(e.getMessage()));
                }
            }
        } catch (Exception ex) {
            Toast.makeText(context, "isSuccessful " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
        return _isSuccessful;
    }

    /**
     * Called by the RT library with state 1 when an interface connects and 0 when it disconnects,
     * and moves the work to the UI thread. A connect makes it the current interface, records it,
     * attaches it to rtPrinter and installs the status listener; a disconnect clears the current
     * interface and drops it from the list. Other states are ignored.
     */
    @Override
    public void printerObserverCallback(final PrinterInterface printerInterface, final int state) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    switch (state) {
                        case 1://已经连接上的打印机
                            TimeRecordUtils.record("Rt Printer end：" + state, System.currentTimeMillis());
                            curPrinterInterface = printerInterface;
                            printerInterfaceArrayList.add(printerInterface);
                            // Attaches to whichever rtPrinter instance is current when the
                            // callback runs.
                            rtPrinter.setPrinterInterface(printerInterface);
                            setPrinterStatusListener();
                            break;
                        case 0://连接断开的打印机
                            TimeRecordUtils.record("RT连接断开：", System.currentTimeMillis());
                            curPrinterInterface = null;
                            printerInterfaceArrayList.remove(printerInterface);
                            break;
                    }
                } catch (Exception ex) {
                    Toast.makeText(context, "printerObserverCallback " + ex.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 添加打印机状态监听
     */
    private void setPrinterStatusListener() {
        try {


            // Nothing to attach to until callUsbPrinter or AutoConnectUsb has created a printer.
            if (rtPrinter == null) {
                return;
            }
            //设置打印机状态监听
            rtPrinter.setPrintListener(new PrintListener() {
                @Override
                public void onPrinterStatus(PrinterStatusBean printerStatusBean) {
                    // Each status report is turned into text by the library helper and shown only
                    // when that text is non-empty.
                    String statusStr = PrinterStatusPareseUtils.getPrinterStatusStr(printerStatusBean);
                    Log.i("rongta", "onPrinterStatus: " + statusStr);
                    if (!statusStr.isEmpty()) {
                        Toast.makeText(context, "print status：" + statusStr, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(context, "setPrinterStatusListener " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reconnects the RT USB printer on each resume once callUsbPrinter has read the switch as yes;
     * until then nothing happens here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            if (enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES")) {
                AutoConnectUsb();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "onResume " + ex.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds mList from the devices UsbManager reports as attached, keeping those with a
     * printer-class interface, and returns its size; any failure gives 0.
     */
    private int getUsbCount() {
        try {
            mList = new ArrayList<>();
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            mDeviceList = usbManager.getDeviceList();
            mDeviceIterator = mDeviceList.values().iterator();
            while (mDeviceIterator.hasNext()) {
                UsbDevice usbDevice = mDeviceIterator.next();
                if (isPrinterDevice(usbDevice)) {
                    mList.add(usbDevice);
                }
            }
            return mList.size();
        } catch (Exception ex) {
            Toast.makeText(context, "getUsbCount " + ex.toString(), Toast.LENGTH_SHORT).show();
            return 0;
        }
    }

    /**
     * check whether the USB is a printer based on the interface class.
     *
     * @param usbDevice
     * @return
     */
    private static boolean isPrinterDevice(UsbDevice usbDevice) {
        boolean bRet = false;
        if (usbDevice == null)
            return false;

        try {
            // A device with no interfaces cannot be a printer; otherwise the first interface of
            // USB printer class ends the search with true.
            int j = usbDevice.getInterfaceCount();
            if (j == 0)
                return false;

            for (int x = 0; x < usbDevice.getInterfaceCount(); x++) {
                if (usbDevice.getInterface(x).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    bRet = true;
                    break;
                }
            }
        } catch (Exception ex) {
            Log.e("isPrinterDevice", ex.toString());
        }
        return bRet;
    }

    /**
     * Connect Printer via Usb
     *
     * @param usbConfig
     */
    private void connectUSB(UsbConfigBean usbConfig) {
        try {
            //Usb connection
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            PIFactory piFactory = new UsbFactory();

            PrinterInterface printerInterface = piFactory.create();
            // The config object carries the device and the permission PendingIntent used below.
            printerInterface.setConfigObject(usbConfig);
            rtPrinter.setPrinterInterface(printerInterface);
            // With permission already granted, the printer connects at once and is published to
            // BaseApplication; otherwise the system asks the user and answers through the
            // PendingIntent, and no connect is attempted here.
            if (usbManager.hasPermission(usbConfig.usbDevice)) {
                try {
                    rtPrinter.connect(usbConfig);
                    BaseApplication.instance.setRtPrinter(rtPrinter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                usbManager.requestPermission(usbConfig.usbDevice, usbConfig.pendingIntent);
            }
        } catch (Exception ex) {
            Toast.makeText(context, "connectUSB " + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Schedules the connection 100 ms later on the calling thread's looper, the main thread when
     * called from onResume. Each run builds a fresh thermal printer, hands it the current
     * interface and connects only when exactly one printer-class USB device is attached; with
     * none, or with two or more, nothing is connected.
     */
    private void AutoConnectUsb() {
        try {

            new Handler().postDelayed(new Runnable() {
                public void run() {


        try {

            printerFactory = new ThermalPrinterFactory();
            rtPrinter = printerFactory.create();
            rtPrinter.setPrinterInterface(curPrinterInterface);
            BaseApplication.getInstance().setRtPrinter(rtPrinter);

            int usbCount = getUsbCount();
            if (usbCount == 1) {
                UsbDevice usbDevice = mList.get(0);
                // Recent Android releases require a mutability flag on PendingIntents; with
                // request code 0 and the same action, repeated calls match the same PendingIntent.
                mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);

                usbconfigObj = new UsbConfigBean(context, usbDevice, mPermissionIntent);

                connectUSB(usbconfigObj);
            }

        } catch (Exception ex) {
            Toast.makeText(context, "AutoConnectUsb Inner " + ex.toString(), Toast.LENGTH_LONG).show();
        }
                }

            }, 100);
        } catch (Exception ex) {
            Toast.makeText(context, "AutoConnectUsb " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    //region TLS socket factory setup

    private static void disableSSLCertificateChecking() {
        try {
            try {
                // Builds a TLS context with the default key and trust managers, since both are
                // passed as null, plus fresh randomness, and makes its socket factory the
                // process-wide default for HttpsURLConnection; errors are only logged.
                SSLContext sc = SSLContext.getInstance("TLS");

                sc.init(null, null, new SecureRandom());

                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } catch (Exception ignored) {
            Log.e("disableSSLCertificate", ignored.toString());
        }
    }
    //endregion



    public void checkAndShowSubscriptionExpiryWarning(long subscriptionExpDate) {
        // An expiry value of zero or less returns before the warning layout is touched.
        if(subscriptionExpDate <= 0){
            return;
        }
        try {
            boolean showSubExpiryWarning = true;
            // Starts from the hidden state, so a branch more than 30 days from expiry, or a
            // suppressed warning, ends with the plain branch name showing.
            LLsubscriptionExpiryWarning.setVisibility(View.GONE);
            txt_branchname.setVisibility(View.VISIBLE);
            String subscriptionExpiryDays = Utilities.showSubscriptionExpiryDaysCount(LoginActivity.this, subscriptionExpDate);
            // Days left are parsed from the Utilities result; a non-numeric value throws and ends
            // in the catch.
            if(Integer.parseInt(subscriptionExpiryDays) > 30){
                //If subscription has more than 30 days - don't show warning
                return;
            }else if(Integer.parseInt(subscriptionExpiryDays) > 7 && Integer.parseInt(subscriptionExpiryDays) != 0) {
                // Between 8 and 30 days the warning is rate-limited: if it was last shown 1 or 2
                // days before today's start it stays hidden. Example: 12 days left and last shown
                // 2 days ago gives 2, inside the open range 0 to 3, so it is suppressed; shown 3
                // days ago, or earlier today giving 0, it appears again. At 7 days or fewer it
                // always shows.
                long lastExpiryWarningShownDetails = Utilities.getLastExpiryWarningShownDetails(LoginActivity.this);
                long todayMillisAtStartOfDay = Utilities.getTodayStartTime();
                if(lastExpiryWarningShownDetails > 0) {
                    // TimeUnit conversion truncates, so a 47-hour gap counts as 1 day.
                    long daysFromLastShownWarning = TimeUnit.DAYS.convert(
                            (todayMillisAtStartOfDay - lastExpiryWarningShownDetails),
                            TimeUnit.MILLISECONDS);
                    if(Integer.parseInt(String.valueOf(daysFromLastShownWarning)) > 0 &&
                            Integer.parseInt(String.valueOf(daysFromLastShownWarning)) < 3){
                        showSubExpiryWarning = false;
                    }
                }
            }

            if(!showSubExpiryWarning){
                return;
            }


            // Negative days mean already expired, 0 means today, 1 tomorrow, and any other count
            // is inserted as N days; each shown state hides the branch name and records today's
            // start as the last time the warning was shown.
            if(Integer.parseInt(subscriptionExpiryDays) < 0){
                LLsubscriptionExpiryWarning.setVisibility(View.VISIBLE);
                txt_branchname.setVisibility(View.GONE);
                txtSubscriptionExpiryWarning.setText(getString(R.string.wanring_subscription_expired));
                Utilities.setLastExpiryWarningShownDetails(LoginActivity.this, Utilities.getTodayStartTime());
            }else if(Integer.parseInt(subscriptionExpiryDays) == 0){
                LLsubscriptionExpiryWarning.setVisibility(View.VISIBLE);
                txt_branchname.setVisibility(View.GONE);
                txtSubscriptionExpiryWarning.setText(getString(R.string.wanring_subscription_expiry_today));
                Utilities.setLastExpiryWarningShownDetails(LoginActivity.this, Utilities.getTodayStartTime());
            }else {
                LLsubscriptionExpiryWarning.setVisibility(View.VISIBLE);
                txt_branchname.setVisibility(View.GONE);
                if(Integer.parseInt(subscriptionExpiryDays) == 1){
                    txtSubscriptionExpiryWarning.setText(getString(R.string.wanring_subscription_expiry_tomorrow));
                }else {
                    txtSubscriptionExpiryWarning.setText(getString(R.string.wanring_subscription_expiry_days_count, subscriptionExpiryDays + " days"));
                }
                Utilities.setLastExpiryWarningShownDetails(LoginActivity.this, Utilities.getTodayStartTime());
            }

        }catch (Exception ex){
            Toast.makeText(context, "checkAndShowSubscriptionExpiryWarning " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void printerReadMsgCallback(PrinterInterface printerInterface, final byte[] bytes) {

    }
}
