/*
 * Runs the point-of-sale main screen: drawer items and toolbar buttons both go through
 * showFragment, which swaps the screen in the single container and clears the refresh listener.
 * onCreate loads the business date (unless a day close has just set it) and the purge setting into
 * static fields that other classes share. onResume shows or hides the open-day warning, then asks
 * the fragment that registered last to refresh. The sync and sales close popups start background
 * uploads on the shared thread pool. AsyncSalesClose reads the unsynced closes, posts them, and
 * flags the rows the server confirms.
 */
package com.daldatix.mobilepos;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.factory.connect.UsbFactory;
import com.rt.printerlibrary.factory.printer.ThermalPrinterFactory;
import com.rt.printerlibrary.printer.RTPrinter;
import com.daldatix.mobilepos.app.BaseApplication;
import com.daldatix.mobilepos.databinding.ActivityItemGroupBinding;
import com.daldatix.mobilepos.databinding.AppBarItemGroupBinding;
import com.daldatix.mobilepos.databinding.SalesclosepopupBinding;
import com.daldatix.mobilepos.databinding.SyncpopupBinding;
import com.daldatix.mobilepos.support.Constants;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.ui.ItemGroup.BillFragment;
import com.daldatix.mobilepos.ui.ItemGroup.ItemGroupFragment;
import com.daldatix.mobilepos.ui.list.SalesListFragment;
import com.daldatix.mobilepos.ui.list.StockInwardListFragment;
import com.daldatix.mobilepos.ui.list.StockListFragment;
import com.daldatix.mobilepos.ui.list.StockTransferListFragment;
import com.daldatix.mobilepos.ui.list.WastageListFragment;
import com.daldatix.mobilepos.ui.menuSync.MenuSync;
import com.daldatix.mobilepos.ui.report.ItemWiseFragmentReport;
import com.daldatix.mobilepos.ui.report.SalesPaymentReport;
import com.daldatix.mobilepos.ui.revertdayclose.daycloseitemlist;
import com.daldatix.mobilepos.ui.sendReportToMail.SendReportToMail;
import com.daldatix.mobilepos.ui.shiftClose.ShiftClose;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;
import java.text.DecimalFormatSymbols;

/**
 * The main screen. A drawer hosts every fragment screen, billing being the home screen, and the
 * toolbar holds sync, sales close, shift close, printer reconnect, backup sharing and logout.
 * Every flow comes back here with a plain Intent and then finds the home screen afresh.
 */
public class ItemGroupActivity extends AppCompatActivity {

    /**
     * The device model, compared with the model names of support.Constants to pick the printer.
     */
    public static String model = Build.MODEL;
    /**
     * The business date (dd-MM-yyyy) whose bill count goes with every sales upload.
     */
    public static String billdate = "";
    public static String totalsalescount = "";
    /**
     * Written from the server's reply to a sales upload: "1" when it holds every bill of billdate.
     */
    public static String totalbills = "";
    /**
     * Set by the day close; a later sales upload may then delete the closed day's local rows.
     */
    public static boolean isdayclose = false;
    /**
     * Days of sales kept by the purge that follows a day close, from the general settings.
     */
    public static int remove_days = 0;
    /**
     * Holds the toolbar of the most recently created instance, so code outside this class can
     * reach the current action bar.
     */
    public static Toolbar mainToolbar;

    /**
     * The action of the broadcast PendingIntent given to UsbConfigBean and requestPermission; the
     * system answers the USB permission request with this action.
     */
    private final static String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * This activity itself, set in onCreate and used for dialogs, toasts and database access.
     */
    Context context;
    ActivityItemGroupBinding binding;
    AppBarItemGroupBinding appBar;
    /**
     * Two decimals with US symbols, so the separator is always a dot whatever the device locale,
     * e.g. 1520.5 becomes "1520.50".
     */
    DecimalFormat dft = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * At most one listener at a time; showFragment sets it back to null and onResume calls it.
     */
    private FragmentRefreshListener fragmentRefreshListener;

    /**
     * Callback through which a shown fragment asks to be refreshed each time the activity resumes.
     */
    public interface FragmentRefreshListener {
        void onRefresh();
    }

    /**
     * Replaces any earlier listener, so only the fragment that registered last is refreshed.
     */
    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivityItemGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The app bar is an include without id: the drawer's first child.
        appBar = AppBarItemGroupBinding.bind(binding.drawerLayout.getChildAt(0));
        mainToolbar = appBar.toolbar;
        setSupportActionBar(appBar.toolbar);

        // The drawer's open and close descriptions both use the app name.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, appBar.toolbar,
                R.string.app_name, R.string.app_name);
        binding.drawerLayout.addDrawerListener(toggle);
        // Draws the drawer icon to match the drawer's current open or closed state.
        toggle.syncState();

        binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true marks the tapped item as selected; showFragment also checks it
                // explicitly.
                showFragment(item.getItemId());
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });

        appBar.imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        appBar.imgReConnectPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reConnectPrinter();
            }
        });
        appBar.imgSyncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSyncPopup();
            }
        });
        appBar.imgClosesales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesClosePopup();
            }
        });
        appBar.imgClosesession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen as the drawer's shift close item, so the drawer highlight
                // moves with it.
                showFragment(R.id.nav_shiftclose);
            }
        });
        appBar.imgShareDBBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDBBackup();
            }
        });
        // The warning stands while a previous business day is still open; it leads to the day close.
        appBar.warningLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.nav_dayclose);
            }
        });

        DataBaseAdapter db = new DataBaseAdapter(context);
        db.open();
        // After a day close billdate stays the closed day, for the cleanup of its pending upload.
        if (!isdayclose) {
            billdate = db.GenCurrentCreatedDate();
        }
        // Read again each time the activity is created, so a changed setting applies after the
        // next launch.
        remove_days = db.GetRemoveDays();
        db.close();

        // On recreation, such as after rotation, the fragment manager restores the shown screen
        // itself; replacing it here would throw that state away.
        if (savedInstanceState == null) {
            showFragment(R.id.nav_billing);
        }
    }

    /**
     * Called when an Intent reaches this instance while it already exists; the screen always falls
     * back to billing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showFragment(R.id.nav_billing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataBaseAdapter db = new DataBaseAdapter(context);
        db.open();
        // A business date earlier than the start of today means an earlier business day was never
        // closed.
        boolean previousDayOpen = db.getCurrentSalesDate() < Utilities.getTodayStartTime();
        db.close();
        appBar.warningLL.setVisibility(previousDayOpen ? View.VISIBLE : View.GONE);
        // The two views swap, so exactly one of them takes the space in the app bar.
        appBar.warningLLEmpty.setVisibility(previousDayOpen ? View.GONE : View.VISIBLE);

        // Lets the screen that registered reload its data after returning from another activity or
        // dialog.
        if (fragmentRefreshListener != null) {
            fragmentRefreshListener.onRefresh();
        }
    }

    /**
     * Puts the screen of a drawer item into the container; any other id shows the billing home.
     */
    void showFragment(int id) {
        Fragment fragment;
        if (id == R.id.nav_itemgroup) {
            fragment = new ItemGroupFragment();
        } else if (id == R.id.nav_saleslist) {
            fragment = new SalesListFragment();
        } else if (id == R.id.nav_salespaymentreport) {
            fragment = new SalesPaymentReport();
        } else if (id == R.id.nav_itemwisereport) {
            fragment = new ItemWiseFragmentReport();
        } else if (id == R.id.nav_stockentry) {
            fragment = new StockListFragment();
        } else if (id == R.id.nav_stockinward) {
            fragment = new StockInwardListFragment();
        } else if (id == R.id.nav_stocktransfer) {
            fragment = new StockTransferListFragment();
        } else if (id == R.id.nav_wastage) {
            fragment = new WastageListFragment();
        } else if (id == R.id.nav_menusync) {
            fragment = new MenuSync();
        } else if (id == R.id.nav_shiftclose) {
            fragment = new ShiftClose();
        } else if (id == R.id.nav_dayclose) {
            fragment = new SendReportToMail();
        } else if (id == R.id.nav_revertdayclose) {
            fragment = new daycloseitemlist();
        } else {
            // The id is rewritten too, so an unknown id also moves the drawer highlight to
            // billing.
            id = R.id.nav_billing;
            fragment = new BillFragment();
        }
        // Only an item group screen that is shown registers itself again.
        fragmentRefreshListener = null;
        // Keeps the drawer highlight right when the screen is opened from the toolbar or the
        // warning rather than from the drawer.
        binding.navView.setCheckedItem(id);
        // No back stack entry is added, so Back does not step through earlier screens; the commit
        // runs asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }

    public void logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setIcon(R.mipmap.ic_logo);
        builder.setMessage("Are you sure you want to logout?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // NEW_TASK with CLEAR_TASK finishes every activity of the task, this one
                        // included, so Back cannot return here after logout.
                        Intent Signin_Activity = new Intent(context, LoginActivity.class);
                        Signin_Activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Signin_Activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Signin_Activity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(Signin_Activity);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * The login screen's USB printer connect, run again: NGX shows its device list, Rugtek connects
     * the one USB printer attached (asking for the USB permission first when needed).
     */
    public void reConnectPrinter() {
        try {
            // read afresh: a Menu Sync may have changed the setting since the login
            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            Cursor settings = db.checkpaymentpopup();
            // Column 2 of the settings row is the USB printer switch; any value but "yes", in any
            // case, stops the reconnect silently.
            String enableUsbPrinter = settings.getString(2);
            settings.close();
            db.close();
            if (!enableUsbPrinter.equalsIgnoreCase("yes")) {
                return;
            }
            String connectedUSBPrinterName = Utilities.getConnectedUSBPrinterName(context);
            // No recognised printer attached: the user gets a toast and nothing else changes.
            if (Utilities.isNullOrEmpty(connectedUSBPrinterName)) {
                Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                return;
            }
            if (connectedUSBPrinterName.equals(Constants.KEY_USB_PRINTER_NGX)) {
                // The handler on the main looper keeps the printer service's callbacks on the UI
                // thread; the user then picks the device from the list.
                LoginActivity.ngxposPrinter.initServices(this, new Handler(Looper.getMainLooper()));
                LoginActivity.ngxposPrinter.showDeviceList(this);
            } else if (connectedUSBPrinterName.equals(Constants.KEY_USB_PRINTER_RUGTEK)) {
                BaseApplication.getInstance().setCurrentCmdType(1);
                // A new printer object replaces the one held by BaseApplication, so later prints
                // use this connection.
                RTPrinter rtPrinter = new ThermalPrinterFactory().create();
                BaseApplication.getInstance().setRtPrinter(rtPrinter);

                UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                UsbDevice printer = null;
                int count = 0;
                // Counts devices with at least one interface of the printer class; the break keeps
                // a device with two such interfaces from counting twice.
                for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
                    for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                        if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                            printer = usbDevice;
                            count++;
                            break;
                        }
                    }
                }
                // With zero printers, or two or more, nothing is connected and no message is
                // shown.
                if (count == 1) {
                    // Android 12 and later reject a PendingIntent that states no mutability, hence
                    // FLAG_IMMUTABLE.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
                            new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
                    UsbConfigBean usbConfig = new UsbConfigBean(context, printer, permissionIntent);
                    PrinterInterface printerInterface = new UsbFactory().create();
                    printerInterface.setConfigObject(usbConfig);
                    rtPrinter.setPrinterInterface(printerInterface);
                    // Without permission the system dialog opens and this method returns
                    // unconnected; tapping reconnect after allowing access takes the connect
                    // branch.
                    if (usbManager.hasPermission(printer)) {
                        rtPrinter.connect(usbConfig);
                    } else {
                        usbManager.requestPermission(printer, permissionIntent);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including reading the settings row, is logged and shown briefly instead
            // of ending the activity.
            Log.e("reConnectPrinter", ex.toString(), ex);
            Toast.makeText(context, "reConnectPrinter " + ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sync uploads everything the device holds and downloads the masters again (Menu Sync). Send
     * Report uploads the sales with the bill count of the chosen date.
     */
    public void showSyncPopup() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final SyncpopupBinding popup = SyncpopupBinding.inflate(getLayoutInflater());
        dialog.setContentView(popup.getRoot());
        // The popup starts on the current business date; the date picker can change it for Send
        // Report only.
        popup.txtSyncDate.setText(billdate);

        popup.LLSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today, not on the date already shown in the popup.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The month comes zero-based, so day 5 with month index 2 is written
                        // "05-03-" and then the four-digit year, in billdate's dd-MM-yyyy form.
                        popup.txtSyncDate.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        popup.txtSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the network check, so a failed check leaves only the
                // toast.
                dialog.dismiss();
                if (!Utilities.isNetworkAvailable(context)) {
                    Toast.makeText(context, "Please check internet connection", Toast.LENGTH_LONG).show();
                    return;
                }
                // With the menu sync flag set the uploads send every record again, not only new ones.
                MenuSync.menusyncflag = "menusync";
                // Each upload type runs as its own task on the thread pool, so they run in
                // parallel with no order among them or with the three close uploads below.
                String[] types = {"insertsales", "cancelsales", "insertstock", "insertstockinward", "insertwastage", "insertstocktransfer"};
                for (String type : types) {
                    new AsyncActivity(context, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                new AsyncSessionClose(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new AsyncCloseDayDetails(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new AsyncSalesClose(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                showFragment(R.id.nav_menusync);
            }
        });
        popup.txtSendReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!Utilities.isNetworkAvailable(context)) {
                    Toast.makeText(context, "Please check internet connection", Toast.LENGTH_LONG).show();
                    return;
                }
                // Overwrites the shared business date with the chosen one; it stays until onCreate
                // reloads it while no day close is pending.
                billdate = popup.txtSyncDate.getText().toString();
                new AsyncActivity(context, "insertallsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        popup.imgCloseSyncPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Closes the sales of the business date with the cash counted, then uploads the close.
     */
    public void showSalesClosePopup() {
        DataBaseAdapter db = new DataBaseAdapter(context);
        db.open();
        // Read once when the popup opens, so the close is saved for the date shown even if the
        // user waits before confirming.
        final long closedate = db.getCurrentSalesDate();
        String closedatetext = db.GenCurrentCreatedDate();
        // C0 total amount, C1 number of bills of the business date
        Cursor details = db.GetSalesCloseDetails();
        db.close();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final SalesclosepopupBinding popup = SalesclosepopupBinding.inflate(getLayoutInflater());
        dialog.setContentView(popup.getRoot());
        popup.txtdate.setText(closedatetext);
        // With no rows, the amount and bill fields keep the values from the layout.
        if (details.getCount() > 0) {
            popup.txttotalamount.setText(dft.format(Double.parseDouble(details.getString(0))));
            popup.txttotalbills.setText(details.getString(1));
        }
        details.close();

        popup.txtYesAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                // The counted cash is passed as typed; any result other than "success" is reported
                // as an existing close.
                String result = db.InsertSalesClose(popup.txttotalcashamount.getText().toString(), closedate);
                db.close();
                if (result.equals("success")) {
                    Toast.makeText(context, getString(R.string.save_success), Toast.LENGTH_LONG).show();
                    // Offline the close stays local and unsynced; the upload in the next Sync
                    // picks it up.
                    if (Utilities.isNetworkAvailable(context)) {
                        new AsyncSalesClose(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    Toast.makeText(context, "Sales already closed", Toast.LENGTH_LONG).show();
                }
            }
        });
        popup.txtNoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the two buttons can close this popup.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Copies the database to the app's private storage and offers the copy to the apps that can
     * send it.
     */
    public void shareDBBackup() {
        // When the check reports true, the permission is requested and the backup waits for
        // another tap.
        if (Utilities.checkStoragePermission(context)) {
            Utilities.askStoragePermission(this, context);
            return;
        }
        DataBaseAdapter db = new DataBaseAdapter(context);
        db.open();
        db.udfnBackupdb(context);
        db.close();
        // the place udfnBackupdb writes to
        File backup = new File(new File(context.getFilesDir(), "DBBackup"), "mobilepos.db");
        // A missing file after the copy means the backup failed, so nothing is shared.
        if (!backup.exists()) {
            Toast.makeText(context, "Unable to back up the database", Toast.LENGTH_LONG).show();
            return;
        }
        // The authority must match a FileProvider declared for this package, otherwise
        // getUriForFile throws and the share never starts.
        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", backup);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/octet-stream");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI even though the file sits in private
        // storage.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share DB backup"));
    }

    /**
     * Appends the text, the date of a report just sent, as a line of MobilePOS/Notes.txt on the
     * external storage.
     */
    public static void generateNoteOnSD(String sBody) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "MobilePOS");
            // The result of mkdirs is ignored; it is also false when the folder already exists.
            dir.mkdirs();
            // Opened in append mode, so earlier lines stay and each call adds one line.
            FileWriter writer = new FileWriter(new File(dir, "Notes.txt"), true);
            writer.append(sBody).append("\n");
            writer.close();
        } catch (Exception e) {
            // Failures are only logged; the caller is never told the note was not written.
            Log.e("generateNoteOnSD", e.toString());
        }
    }

    /**
     * Uploads the sales closes not yet synced to insertsalesclose.php and flags those the server
     * returns as stored.
     */
    static class AsyncSalesClose extends AsyncTask<String, Void, Void> {
        private final Context context;

        AsyncSalesClose(Context context) {
            // The application context keeps the task from holding the activity after it finishes.
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(String... params) {
            DataBaseAdapter db = new DataBaseAdapter(context);
            try {
                db.open();
                Cursor cur = db.GetSalesCloseDatasDB();
                // Nothing to send: the early return still passes through finally, which closes the
                // database.
                if (cur == null || cur.getCount() == 0) {
                    return null;
                }
                // Builds the request body from every cursor row under these field names.
                String body = JSONParser.uploadBody(cur, "transactionno", "closedate", "cashamount", "totalamount",
                        "totalbills", "createddate", "branchcode", "devicecode");
                JSONObject reply = new RestAPI().SalesCloseDetails(body);
                // With no reply no row is flagged, so the same closes are sent again by the next
                // upload.
                if (reply != null) {
                    for (SalesCloseDatas data : new JSONParser().parseSalesCloseDataList(reply)) {
                        // Only transaction numbers the server returns are flagged; any row it
                        // leaves out stays unsynced and is sent again.
                        for (String no : data.getTransactionno()) {
                            db.UpdateSalesCloseFlag(no);
                        }
                    }
                }
            } catch (Exception e) {
                // Apostrophes in the message are replaced by spaces before the error is written to
                // the database log.
                db.insertErrorLog(e.toString().replace("'", " "), "ItemGroupActivity - AsyncSalesClose", "0");
            } finally {
                db.close();
            }
            return null;
        }
    }
}
