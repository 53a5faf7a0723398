/*
 * Runs the point-of-sale end-of-day flow. Once the internet and server checks pass,
 * checkTodaySales takes one of two routes. It either walks the user through closing the open shift
 * and the day (checkLastSessionIsCloseOrNot, showsessionclosepopup, checkTodayDayCloseOrNot,
 * dayCloseAndSendReportToMail), or, when branch day close is off, only asks for the PIN in
 * pinvalidation. Both routes meet in SendReport, which reads sales cursors from DataBaseAdapter,
 * lays them out as an .xls workbook with Apache POI, writes it under a MobilePOS folder on
 * external storage and starts AsyncSyncSendEmail to mail that file. The report date reaches the
 * mail task through the getsendemaildate field, which the task copies when it is constructed, so
 * SendReport must set it before creating the task; the static getemailresult carries the send
 * outcome from the background thread to onPostExecute.
 */
package com.daldatix.mobilepos.ui.sendReportToMail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.goodiebag.pinview.Pinview;
import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.AsyncCloseDayDetails;
import com.daldatix.mobilepos.AsyncSessionClose;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.GMailSender;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.support.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Fragment for the day-close-and-mail screen. Every method here uses mContext, which onCreateView
 * sets, so each depends on onCreateView having run first.
 */
public class SendReportToMail extends Fragment {

    /**
     * Root of the inflated sendreporttomail layout; closeKeyboard declares a local with the same
     * name, so its lookups never touch this field.
     */
    View view;
    /**
     * Context taken from getContext() in onCreateView and reused by every dialog, toast, adapter
     * and Intent in the fragment, including callbacks that fire after the method that built them
     * has returned.
     */
    Context mContext;

    /**
     * Container hidden when the day is already closed or there are no bills today, so the
     * day-close controls disappear while the screen stays open.
     */
    LinearLayout LL_dayclose;

    String[] sessionWiseId;
    String[] sessionWiseAmount;

    /**
     * Two-decimal pattern for the session total shown in the close popup, e.g. a stored "1500" is
     * shown as "1500.00" and "99.5" as "99.50".
     */
    DecimalFormat dft = new DecimalFormat("0.00");

    /**
     * Latest result of Utilities.isNetworkAvailable, overwritten in each click handler right
     * before it is tested; it carries no meaning between clicks.
     */
    boolean networkstate = false;

    /**
     * Report date in the dd-MM-yyyy form SendReport parses; AsyncSyncSendEmail copies it into its
     * own field when constructed, so the value at construction time is the one used in the file
     * name and mail subject.
     */
    String getsendemaildate = "";

    /**
     * Send outcome shared between the mail task's background thread and its onPostExecute:
     * "success" after a send, otherwise the exception message. Because it is static, each send
     * overwrites the value for every instance of this fragment.
     */
    public static String getemailresult = "";

    /**
     * Inflates the layout and returns null, leaving no UI, when Utilities reports no internet or
     * no reachable server; only when both checks pass does checkTodaySales start the dialog flow,
     * before the view is handed back to the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {

        view = inflater.inflate(R.layout.sendreporttomail, container, false);
        mContext = getContext();

        // Looked up before the connectivity checks so that checkTodaySales and
        // checkTodayDayCloseOrNot can hide it later.
        LL_dayclose = view.findViewById(R.id.LL_dayclose);

        /** if no internet connected
         * no view is returned */
        if (!Utilities.isInternetAvailable(mContext))
        {return null;}

        /** if no server connected
         * no view is returned */
        if (!Utilities.isServerAvailable(mContext))
        {return null;}

        // May open a PIN or confirmation dialog straight away; those dialogs are built on
        // mContext, not on this view, so they can appear while the view is still being attached.
        checkTodaySales();

        return view;
    }

    /*Asks for confirmation to close the day unless it is already closed*/
    public void checkTodayDayCloseOrNot()
    {
        // The adapter is opened inside the try and closed on each way out: on the already-closed
        // return, right after the sales date is read, or in the catch. The dialog callbacks below
        // therefore work with adapters of their own.
        DataBaseAdapter mhDatabase = new DataBaseAdapter(mContext);

        try
        {
            mhDatabase.open();
            // When today is already closed the user gets a toast, the day-close container is
            // hidden and no confirmation is shown.
            boolean istodayDayClosed = mhDatabase.checkTodayDayCloseOrNot();

            if(istodayDayClosed)
            {
                Toast toast = Toast.makeText(mContext, "Already day closed...!", Toast.LENGTH_LONG);
                // Toast gravity is only set below API level 30; from that level on, setGravity is
                // a no-op for text toasts in apps targeting it.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
                LL_dayclose.setVisibility(View.GONE);
                mhDatabase.close();
                return;
            }

            boolean isPreviousDate = false;
            // The cutoff is today's local midnight with hour, minute and second cleared; the
            // millisecond field keeps its current value, so the cutoff lies 0 to 999 ms after
            // midnight.
            long salesLastLowerSyncDateInMills = mhDatabase.getCurrentSalesDate();
            Calendar lastSalesSyncCalendar = Calendar.getInstance();
            lastSalesSyncCalendar.set(Calendar.HOUR_OF_DAY, 0);
            lastSalesSyncCalendar.set(Calendar.MINUTE, 0);
            lastSalesSyncCalendar.set(Calendar.SECOND, 0);

            long todaytDate = lastSalesSyncCalendar.getTimeInMillis();

            // A stored sales date at or before the cutoff marks a previous-day close. Example:
            // with cutoff T and a sales date of T minus 86,400,000 ms (one day earlier),
            // isPreviousDate is true and day_session_close_message is shown; a sales date after T
            // selects the only-mail message instead.
            if(todaytDate >= salesLastLowerSyncDateInMills) {
                isPreviousDate = true;;
            }

            // Closed before the dialog is built, since nothing below reads from it and the Yes
            // path opens fresh adapters in dayCloseAndSendReportToMail.
            mhDatabase.close();

            AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext);
            alertbox.setTitle("Confirmation");
            alertbox.setIcon(R.mipmap.ic_logo);

                if(!isPreviousDate)
                {
                    alertbox.setMessage(getString(R.string.day_session_close_message_only_mail));
                }
                else
                {
                    alertbox.setMessage(getString(R.string.day_session_close_message));
                }

            // setCancelable(false) stops Back from dismissing the dialog, so the user has to pick
            // Yes or No; Yes runs the full day close, report and sync.
            alertbox.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    dayCloseAndSendReportToMail();
                }
            })

                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // No leaves the day open and goes to ItemGroupActivity without touching
                        // the database.
                        public void onClick(DialogInterface dialog, int id) {
                            Intent goRec = new Intent(mContext, ItemGroupActivity.class);
                            startActivity(goRec);
                        }
                    });

            alertbox.create().show();


        } catch (Exception e) {
            // Any exception in the checks or the dialog building only closes the adapter; nothing
            // is logged and no dialog appears.
            mhDatabase.close();
        }
    }

    /**
     * Entry point when branch-wise day close is enabled. If the previous session is not closed,
     * the shift close popup opens, and it chains into the day close after a correct PIN. Otherwise
     * checkSalesClose returning true leads to the day-close confirmation, and false shows the
     * already-closed toast. This adapter stays open while the chosen dialog is built, and each
     * dialog method opens its own.
     */
    public void checkLastSessionIsCloseOrNot() {

        DataBaseAdapter adapter = new DataBaseAdapter(mContext);
        try {
            adapter.open();
            boolean islastDayClosed = adapter.checkPreviousSessionCloseOrNot();
            if(!islastDayClosed)
            {
                showsessionclosepopup();
            }
            else
            {
                boolean isTodaySalesClosed = adapter.checkSalesClose();
                if(isTodaySalesClosed)
                {
                    checkTodayDayCloseOrNot();
                }
                else
                {
                    Toast toast = Toast.makeText(mContext, "Sales is already closed for today.", Toast.LENGTH_LONG);
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                    adapter.close();
                    return;
                }
            }

            adapter.close();

        }
        catch (Exception e) {
            // Errors end the flow silently apart from closing the adapter.
            adapter.close();
        }

    }

    /**
     * Closes the business day once and then produces the report. It parses
     * LoginActivity.getformatdate to a local-midnight timestamp, asks the database whether that
     * day is already closed, inserts the day close and purges old sales. On "success" it refreshes
     * the LoginActivity dates, calls SendReport, writes the note file and starts the background
     * syncs before returning to ItemGroupActivity. Any exception outside the inner try blocks goes
     * to the error log table.
     */
    public void dayCloseAndSendReportToMail(){

        try
        {
            long currentDate = 0;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date strDate = null;

            try {
                // Expects yyyy-MM-dd; a parse failure is logged and currentDate stays 0, and every
                // step below then runs with 0 as the day.
                strDate = formatter.parse(LoginActivity.getformatdate);
                currentDate = strDate.getTime();
            } catch (Exception e) {
                DataBaseAdapter mainDbAdapter = new DataBaseAdapter(mContext);
                mainDbAdapter.open();
                // Single quotes in the message are replaced with spaces before the text is passed
                // to insertErrorLog; each error-log call in this class does the same.
                mainDbAdapter.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName() + " - dayCloseAndSendReportToMail - getCurrenDate", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                mainDbAdapter.close();
            }

            DataBaseAdapter adapter = new DataBaseAdapter(mContext);
            adapter.open();

            // Only a count string equal to zero lets the close go ahead: "0" gives false, "3"
            // gives true, null is treated as closed, and a non-numeric string throws and lands in
            // the outer catch.
            String count = adapter.checkalreadydatclosed(currentDate);

            boolean isAlreadyDayClosed = false;

            if (count != null) {

                if (Integer.parseInt(count) == 0) {
                    isAlreadyDayClosed = false;
                } else {
                    isAlreadyDayClosed = true;
                }
            } else {
                isAlreadyDayClosed = true;
            }

            if (!isAlreadyDayClosed) {

                // InsertDayClose returns a status string; "success" and "skip" are handled below,
                // and any other value sends the user back to ItemGroupActivity.
                String result = adapter.InsertDayClose(currentDate);

                // Old sales are purged with ItemGroupActivity.remove_days right after the insert
                // and before its result is checked, so the purge runs whatever status came back.
                adapter.PermanentDeleteSalesData(ItemGroupActivity.remove_days);

                // For "skip" nothing else happens here: no report and no navigation, only the
                // adapter close further down.
                if (result.equals("success") || result.equals("skip")) {
                    if (result.equals("success")) {

                        Toast toast = Toast.makeText(mContext, getString(R.string.toast_msg_previous_day_closed), Toast.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();

                        // These static fields are refreshed from the database after the close, so
                        // later screens read the new sales date and creation time.
                        ItemGroupActivity.isdayclose = true;
                        LoginActivity.getcurrentdatetime = adapter.GenCurrentCreatedDate();
                        LoginActivity.getSyncDateTimeInMills= adapter.getCurrentSalesDate();
                        String getSalesDate = adapter.GenNowDate();

                        // SendReport builds the workbook and starts the mail task, which runs on
                        // its own; the code below carries on without waiting for the mail.
                        SendReport(getSalesDate);
                        ItemGroupActivity.generateNoteOnSD(getSalesDate);
                        // Each sync task is guarded by its own connectivity check and started on
                        // the shared thread pool, so the tasks can run in parallel with each other
                        // and with the mail task; an exception while starting them is swallowed.
                        try {
                            if (Utilities.isNetworkConnection()) {
                                new AsyncCloseDayDetails(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            if (Utilities.isNetworkConnection()) {
                                new AsyncActivity(mContext, "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            if (Utilities.isNetworkConnection()) {
                                new AsyncSessionClose(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                            // The KEY_TCS_API_SYNC preference adds the
                            // ASYNC_KIAL_RECONCILIATION_SYNC task, and only when the device is
                            // also connected.
                            if(Utilities.isNetworkConnection() && PreferenceMangr.getBoolean(mContext,"KEY_TCS_API_SYNC"))
                            {
                                Log.d("SendReportToMail 1"," KEY_TCS_API_SYNC : enabled");
                                AsyncActivity task=new AsyncActivity(mContext,"ASYNC_KIAL_RECONCILIATION_SYNC",true);
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                        } catch (Exception e) {
                        }

                        // Navigation happens right after the tasks start, so ItemGroupActivity can
                        // open while the mail is still being sent; the mail task starts
                        // ItemGroupActivity again when it finishes.
                        Intent goRec = new Intent(mContext, ItemGroupActivity.class);
                        startActivity(goRec);
                    }

                } else {
                    Intent goRec = new Intent(mContext, ItemGroupActivity.class);
                    startActivity(goRec);
                }

                adapter.close();
            } else {
                // Already-closed path: no insert, no purge, no report; the user is told and sent
                // back.
                Toast.makeText(mContext, "Already day closed", Toast.LENGTH_SHORT).show();
                adapter.close();

                Intent goRec = new Intent(mContext, ItemGroupActivity.class);
                startActivity(goRec);
            }
        }

        catch (Exception e)
        {
            // A fresh adapter is needed here because the one from the try is declared inside that
            // block and is out of scope in the catch.
            DataBaseAdapter adapter = new DataBaseAdapter(mContext);
            adapter.open();
            adapter.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName() + " - dayCloseAndSendReportToMail", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            adapter.close();
        }

    }

    /**
     * Shows the shift close popup with the open session's total amount, bill count and id, plus a
     * message chosen by the same previous-day rule as checkTodayDayCloseOrNot. Yes asks for the
     * cash in hand and then a PIN; a correct PIN records the session close and, on "success", runs
     * dayCloseAndSendReportToMail followed by the sync tasks. No goes to ItemGroupActivity.
     */
    public void showsessionclosepopup() {

        DataBaseAdapter objdatabaseadapter = new DataBaseAdapter(mContext);
        objdatabaseadapter.open();
        // Column 0 of this cursor holds the session total and column 1 the bill count; both are
        // read from the cursor's current row when it has any rows.
        Cursor cur = objdatabaseadapter.GetSessionCloseDetails();
        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sessionclosepopup);

        final TextView txttotalamount = (TextView) dialog.findViewById(R.id.txttotalamount);
        final TextView txtdate = (TextView) dialog.findViewById(R.id.txtdate);
        final TextView txttotalbills = (TextView) dialog.findViewById(R.id.txttotalbills);
        final EditText txttotalcashamount = (EditText) dialog.findViewById(R.id.txttotalcashamount);
        final TextView txtsession = dialog.findViewById(R.id.txtsessionid);
        // getLatestSessionId is read twice, for this label and for the title, while the adapter is
        // still open.
        txtsession.setText("Shift - "+objdatabaseadapter.getLatestSessionId());

        final TextView txt_session_close_msg_text = (TextView) dialog.findViewById(R.id.txt_session_close_msg_text);

        boolean isPreviousDate = false;
        long salesLastLowerSyncDateInMills = objdatabaseadapter.getCurrentSalesDate();
        // Same cutoff as in checkTodayDayCloseOrNot: today's midnight with seconds cleared and
        // milliseconds left as they are.
        final Calendar lastSalesSyncCalendar = Calendar.getInstance();
        lastSalesSyncCalendar.set(Calendar.HOUR_OF_DAY, 0);
        lastSalesSyncCalendar.set(Calendar.MINUTE, 0);
        lastSalesSyncCalendar.set(Calendar.SECOND, 0);

        long todaytDate = lastSalesSyncCalendar.getTimeInMillis();

        // Example: with cutoff T, a sales date one day before T selects day_session_close_message,
        // and a sales date after T selects the only-mail message.
        if(todaytDate >= salesLastLowerSyncDateInMills) {
            isPreviousDate = true;;
        }

        if(!isPreviousDate)
        {
            txt_session_close_msg_text.setText(getString(R.string.day_session_close_message_only_mail));
        }
        else
        {
            txt_session_close_msg_text.setText(getString(R.string.day_session_close_message));
        }


        final TextView txtpopuptitle = (TextView) dialog.findViewById(R.id.txtpopuptitle);
        txtpopuptitle.setText(getString(R.string.session_close_sales_summary)+" (Shift - "+objdatabaseadapter.getLatestSessionId()+")");

        if (cur.getCount() > 0) {
            // The stored total is parsed and reformatted with dft, e.g. "250" shows as "250.00";
            // the date label comes from LoginActivity.getcurrentdatetime, not from the cursor.
            txttotalamount.setText(dft.format(Double.parseDouble(cur.getString(0))));
            txtdate.setText(LoginActivity.getcurrentdatetime);
            txttotalbills.setText(cur.getString(1));
        }

        // Cursor and adapter are closed before the dialog is shown; the click handlers open
        // adapters of their own.
        cur.close();
        objdatabaseadapter.close();

        TextView txtyes = (TextView) dialog.findViewById(R.id.txtYesAction);
        TextView txtno = (TextView) dialog.findViewById(R.id.txtNoAction);

        // A one-element array lets the anonymous click handler store the typed cash amount, which
        // a plain effectively final local could not be reassigned to hold.
        final String[] totalcashamount = {""};

        txtyes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    // Without a network the toast warns the user, but the flow still goes on to
                    // the PIN dialog; the network is checked again after the session is closed.
                    networkstate = Utilities.isNetworkAvailable(getContext());
                    if (!networkstate) {

                        Toast toast = Toast.makeText(getContext(), "Please check network connection", Toast.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();

                    }

                    // The cash amount is read before dismissing and is passed as typed, possibly
                    // empty, to InsertSessionClose.
                    totalcashamount[0] = txttotalcashamount.getText().toString();
                    dialog.dismiss();

                    // Second dialog for the PIN; it takes the place of the summary popup, which
                    // was dismissed just above.
                    final Dialog pindialog = new Dialog(mContext);

                    pindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pindialog.setContentView(R.layout.validatepinumber);

                    final Button btnupdate = (Button) pindialog.findViewById(R.id.btnSubmitpin);
                    btnupdate.setText(getResources().getString(R.string.btnsubmit));

                    final Pinview pinview = (Pinview) pindialog.findViewById(R.id.pinview);

                    final TextView txttitle = (TextView) pindialog.findViewById(R.id.titletxt);
                    txttitle.setText(getResources().getString(R.string.pinconfirmation));

                    // The close icon only dismisses the PIN dialog; since the summary popup is
                    // already gone, the user leaves the flow without closing the shift.
                    ImageView close = (ImageView) pindialog.findViewById(R.id.closepopup);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pindialog.dismiss();
                        }
                    });

                    btnupdate.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {

                            String pin = null;
                            try {
                                // The entered PIN is hashed to lowercase hex by sha256 and
                                // compared with LoginActivity.getpin using case-sensitive equals.
                                pin = sha256(pinview.getValue());
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }

                            if (pin.equals(LoginActivity.getpin)) {

                                closeKeyboard();

                                // A separate adapter local to this handler; the popup's outer
                                // adapter of the same name was closed before the dialog was shown.
                                DataBaseAdapter objdatabaseadapter = new DataBaseAdapter(mContext);
                                objdatabaseadapter.open();

                                long currentDate = 0;
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                try {
                                    // Same yyyy-MM-dd parse as in dayCloseAndSendReportToMail; on
                                    // failure the error is logged and the session close is stored
                                    // with date 0.
                                    Date myDate = sdf.parse(LoginActivity.getformatdate);
                                    currentDate = myDate.getTime();
                                } catch (Exception e){
                                    DataBaseAdapter mhDatabase = new DataBaseAdapter(mContext);
                                    mhDatabase.open();
                                    mhDatabase.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                                    mhDatabase.close();
                                }

                                // "success" means the session close was recorded; any other value
                                // is reported as sales already closed and leaves the PIN dialog
                                // open.
                                String resultInsertSessionClose = objdatabaseadapter.InsertSessionClose(totalcashamount[0], currentDate);

                                if (resultInsertSessionClose.equals("success")) {
                                    Toast toast = Toast.makeText(mContext, getResources().getString(R.string.session_closed_successfully), Toast.LENGTH_LONG);
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                    dialog.cancel();
                                    pindialog.cancel();

                                    // Chains straight into the day close, which
                                    // checkLastSessionIsCloseOrNot otherwise reaches only after
                                    // the previous session is closed; this handler's adapter is
                                    // still open while it runs.
                                    dayCloseAndSendReportToMail();

                                } else {
                                    Toast toast = Toast.makeText(mContext, "Sales already closed", Toast.LENGTH_LONG);
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                    dialog.cancel();
                                }

                                objdatabaseadapter.close();

                                // After a successful close, dayCloseAndSendReportToMail may
                                // already have started insertsales, session close and close-day
                                // tasks, so the ones below can run as second instances; the
                                // cancelsales task is started only here.
                                networkstate = Utilities.isNetworkAvailable(getContext());
                                if (networkstate) {
                                    if(Utilities.isNetworkConnection()) {
                                        new AsyncActivity(mContext, "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                    if(Utilities.isNetworkConnection()) {
                                        new AsyncActivity(mContext, "cancelsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                    if(Utilities.isNetworkConnection()) {
                                        new AsyncSessionClose(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                    if(Utilities.isNetworkConnection()) {
                                        new AsyncCloseDayDetails(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                    // Unlike in dayCloseAndSendReportToMail, this task is gated
                                    // only by networkstate and the preference, without the extra
                                    // isNetworkConnection check.
                                    if(PreferenceMangr.getBoolean(mContext,"KEY_TCS_API_SYNC"))
                                    {
                                        Log.d("SendReportToMail 2"," KEY_TCS_API_SYNC : enabled");
                                        AsyncActivity task=new AsyncActivity(mContext,"ASYNC_KIAL_RECONCILIATION_SYNC",true);
                                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                } else {
                                    Toast toast = Toast.makeText(mContext, "Please check network connection", Toast.LENGTH_LONG);
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                }

                            } else {
                                // A wrong PIN keeps the dialog open so the user can try again.
                                Toast toast = Toast.makeText(mContext, "Please enter correct pin", Toast.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                            }

                        }
                    });
                    // Touching outside does not dismiss; the close icon or a correct PIN ends the
                    // dialog.
                    pindialog.setCanceledOnTouchOutside(false);
                    pindialog.show();
                } catch (Exception e) {
                    DataBaseAdapter objdatabaseadapter = new DataBaseAdapter(mContext);
                    objdatabaseadapter.open();
                    objdatabaseadapter.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    objdatabaseadapter.close();
                } finally {
                    if (objdatabaseadapter != null)
                        objdatabaseadapter.close();
                }
            }
        });

        // No leaves the session open and moves to ItemGroupActivity; the popup itself is not
        // dismissed here.
        txtno.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent goRec = new Intent(mContext, ItemGroupActivity.class);
                startActivity(goRec);
            }
        });


        // With touch-outside disabled, the popup ends only through Yes, No or Back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Hex SHA-256 digest of the text's default-charset bytes, two lowercase hex digits per byte,
     * so the 32-byte hash gives 64 characters. It throws NoSuchAlgorithmException when no provider
     * answers to "SHA256"; both PIN handlers catch that and leave pin null.
     */
    static String sha256(String base) throws NoSuchAlgorithmException {

        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] hash = digest.digest(base.getBytes());
        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < hash.length; i++) {
            // Adding 0x100 forces three hex digits so that substring(1) keeps a leading zero: byte
            // 0x0A gives 266, "10a", then "0a"; byte -1 masks to 255, gives 511, "1ff", then "ff".
            hexString.append(Integer.toString((hash[i] & 0xFF) + 0x100, 16).substring(1));
        }

        return hexString.toString();

    }

    /**
     * Hides the soft keyboard using the window token of the activity's focused view; nothing
     * happens when no view has focus.
     */
    private void closeKeyboard() {

        View view = getActivity().getCurrentFocus();

        if (view != null)
        {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Decides which flow starts. With no sales today, the user is asked to add bills, the
     * container is hidden and nothing else runs; the return inside the try still passes through
     * finally, which closes the adapter. Otherwise the branch flag picks
     * checkLastSessionIsCloseOrNot for the day close or pinvalidation for the report only.
     */
    public void checkTodaySales()
    {
        boolean isdaycloseEnabled = false;
        DataBaseAdapter mainDbAdapter = new DataBaseAdapter(mContext);
        try {
            mainDbAdapter.open();
            // Read before the sales count check, so if that check throws, the flag keeps the value
            // read here.
            isdaycloseEnabled = mainDbAdapter.GetBranchWiseDaycloseEnabled();
            if(!mainDbAdapter.checkTodaySalesCount())
            {
                Toast toast = Toast.makeText(mContext, "Please add some new bills", Toast.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
                LL_dayclose.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {

        } finally {
            mainDbAdapter.close();
        }

        // An exception in the try is swallowed; if it happens before the flag is read,
        // isdaycloseEnabled stays false and the PIN-only flow runs.
        if(isdaycloseEnabled)
        {
            checkLastSessionIsCloseOrNot();
        }
        else
        {
            pinvalidation();
        }
    }

    /**
     * Report-only flow. After a correct PIN it mails the report for the current sales date and
     * writes the note file without inserting any session or day close. It then starts the
     * insertsales sync and, when the preference is on, the ASYNC_KIAL_RECONCILIATION_SYNC task.
     */
    public void pinvalidation() {

        try {
            DataBaseAdapter objdatabaseadapter = new DataBaseAdapter(mContext);
            // Opened here and closed at the end of this method once the dialog is shown; the click
            // handler reopens the same adapter object to read GenNowDate and closes it again.
            objdatabaseadapter.open();

            final Dialog pindialog = new Dialog(mContext);
            pindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pindialog.setContentView(R.layout.validatepinumber);

            final Button btnupdate = (Button) pindialog.findViewById(R.id.btnSubmitpin);
            btnupdate.setText(getResources().getString(R.string.btnsubmit));

            final Pinview pinview = (Pinview) pindialog.findViewById(R.id.pinview);

            final TextView txttitle = (TextView) pindialog.findViewById(R.id.titletxt);
            txttitle.setText(getResources().getString(R.string.pinconfirmation));

            ImageView close = (ImageView) pindialog.findViewById(R.id.closepopup);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pindialog.dismiss();
                }
            });

            btnupdate.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {

                    String pin = null;
                    try {
                        pin = sha256(pinview.getValue());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    if (pin.equals(LoginActivity.getpin)) {
                        closeKeyboard();
                        // The PIN dialog is cancelled before the report is built, so the mail
                        // task's progress dialog is the next thing on screen.
                        pindialog.cancel();

                        objdatabaseadapter.open();
                        // GenNowDate supplies the date string that SendReport splits as
                        // dd-MM-yyyy.
                        String getSalesDate = objdatabaseadapter.GenNowDate();
                        objdatabaseadapter.close();

                        SendReport(getSalesDate);
                        ItemGroupActivity.generateNoteOnSD(getSalesDate);

                        // Without a network the report is still built and the mail task still
                        // started; only the syncs are skipped.
                        networkstate = Utilities.isNetworkAvailable(getContext());
                        if (networkstate) {
                            if(Utilities.isNetworkConnection()) {
                                new AsyncActivity(getContext(), "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                            if(PreferenceMangr.getBoolean(mContext,"KEY_TCS_API_SYNC"))
                            {
                                Log.d("SendReportToMail 3"," KEY_TCS_API_SYNC : enabled");
                                AsyncActivity task=new AsyncActivity(mContext,"ASYNC_KIAL_RECONCILIATION_SYNC",true);
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    } else {
                        Toast toast = Toast.makeText(mContext, "Please enter correct pin", Toast.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }

                }
            });
            pindialog.setCanceledOnTouchOutside(false);
            pindialog.show();


            // Closing here leaves the click handler unaffected, because it opens the adapter again
            // before use.
            objdatabaseadapter.close();

        } catch (Exception e) {
            DataBaseAdapter mhDatabase = new DataBaseAdapter(mContext);
            mhDatabase.open();
            // The logged location text is the same one dayCloseAndSendReportToMail uses, so
            // entries from the two methods share that label.
            mhDatabase.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName() + " - dayCloseAndSendReportToMail", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mhDatabase.close();
        }

    }

    /**
     * Builds the daily workbook for the given date and starts the mail task. Sheets are added in
     * this order: a bill-wise summary with payment totals and a shift summary; a bill-wise tax
     * summary for inclusive or exclusive tax only; the online order blocks; day-wise item sales;
     * and month-wise item sales for the date's month. The build sits in a try that logs failures,
     * and the mail task starts after it whether or not the file was written.
     */
    public void SendReport(String getsendemaildate) {
        // Must be assigned before AsyncSyncSendEmail is created at the end, because the task
        // copies this field in its initializer.
        this.getsendemaildate = getsendemaildate;

        try {

            // When checkStoragePermission returns true, the method asks for storage permission and
            // returns without building or mailing anything; callers carry on with their navigation
            // regardless.
            if (Utilities.checkStoragePermission(mContext)) {
                Utilities.askStoragePermission(getActivity(),mContext);
            } else {
                String getdate = getsendemaildate;

                // The date is split on "-": index 1 is the month and index 2 the year. Calendar
                // months start at 0, so month "03" becomes 2 below.
                int getmonth = Integer.parseInt(getdate.split("-")[1]);
                int getyear = Integer.parseInt(getdate.split("-")[2]);

                Calendar aCalendar = Calendar.getInstance();
                // First day of the report month; the time of day stays at the current time, but
                // only the date part is used after formatting.
                aCalendar.set(getyear, getmonth - 1, 1);

                Date datefrmapi = aCalendar.getTime();

                Calendar aCalendar1 = Calendar.getInstance();
                aCalendar1.set(Calendar.DATE, aCalendar1.getActualMaximum(Calendar.DAY_OF_MONTH));

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                // The parsed date is moved to the last day of its month with getActualMaximum: 30
                // for a 30-day month, 31 for a 31-day month, 29 for February in a leap year.
                aCalendar1.setTime(dateFormat.parse(getdate));

                aCalendar1.set(Calendar.DATE, aCalendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date datetodate = aCalendar1.getTime();

                // Short month name and year, used in the month sheet's name and title.
                SimpleDateFormat month_date = new SimpleDateFormat("MMM-yyyy");

                // Both bounds are reformatted to dd-MM-yyyy plus " 00:00:00" and parsed back,
                // giving local-midnight milliseconds for the first and last day of the month for
                // the month-wise queries.
                String fromDate = dateFormat.format(datefrmapi)+" 00:00:00";
                String toDate = dateFormat.format(datetodate)+" 00:00:00";

                String getmonthnames = month_date.format(datefrmapi);

                SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date secd1 = formatDate.parse(fromDate);
                Date secd2 = formatDate.parse(toDate);

                long fromdatemillis = secd1.getTime();
                long todatemillis = secd2.getTime();

                // (Work)Book (Excel) - .xls file type is different from .xlsx type
                HSSFWorkbook wb = new HSSFWorkbook();

                // Sheet (worksheet)
                Sheet sheet1 = wb.createSheet("Bill Wise Summary " + getsendemaildate);

                // Create a new font and alter it.

                CellStyle cellStyleTitle = wb.createCellStyle();
                // Title font, used by the two heading rows on each sheet and by the shift summary
                // title.
                Font entirehead = wb.createFont();
                entirehead.setFontHeightInPoints((short) 15);
                entirehead.setFontName("Arial");
                entirehead.setBoldweight((short) 32767);
                entirehead.setBold(true);
                entirehead.setColor((short) 18);

                cellStyleTitle.setFont(entirehead);

                // Second heading style, used on the online sheet for the order-block labels.
                CellStyle centerAlignedTitle = wb.createCellStyle();
                Font centerAligned = wb.createFont();
                centerAligned.setFontHeightInPoints((short) 13);
                centerAligned.setFontName("Arial");
                centerAligned.setBoldweight((short) 32767);
                centerAligned.setBold(true);
                centerAligned.setColor((short) 53);

                centerAlignedTitle.setFont(centerAligned);


                // Rows 0 and 1 hold the branch-device line and the sheet title; each later sheet
                // repeats these two title rows before its own headers.
                Row rowTitle = sheet1.createRow((short) 0);
                rowTitle.setRowStyle(cellStyleTitle);
                Cell cellTitle = rowTitle.createCell(0);
                cellTitle.setCellStyle(cellStyleTitle);
                cellTitle.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                Row row1 = sheet1.createRow((short) 1);
                row1.setRowStyle(cellStyleTitle);
                Cell cell1 = row1.createCell(0);
                cell1.setCellStyle(cellStyleTitle);
                cell1.setCellValue("Bill Wise Summary " + getsendemaildate);


                // Bold header style used for column headings and total rows.
                CellStyle cellStyle = wb.createCellStyle();
                Font fonthead = wb.createFont();
                fonthead.setFontHeightInPoints((short) 10);
                fonthead.setFontName("Arial");
                fonthead.setColor((short) 8);
                fonthead.setBold(true);

                cellStyle.setFont(fonthead);

                // Larger bold style for the Online Items and Grand Total rows of the item sheets.
                CellStyle cellStyleBlue = wb.createCellStyle();
                Font fontheadBlue = wb.createFont();
                fontheadBlue.setFontHeightInPoints((short) 13);
                fontheadBlue.setFontName("Arial");
                fontheadBlue.setColor((short) 8);
                fontheadBlue.setBold(true);

                cellStyleBlue.setFont(fontheadBlue);

                // Row
                Row row = sheet1.createRow((short) 2);
                // Bill-wise sheet columns: bill number, payment type, bill time, item total,
                // discount, total.
                row.setRowStyle(cellStyle);
                // Cell
                Cell cellNo = row.createCell(0);
                cellNo.setCellStyle(cellStyle);
                cellNo.setCellValue("Bill Number");

                Cell cellPmt = row.createCell(1);
                cellPmt.setCellStyle(cellStyle);
                cellPmt.setCellValue("Payment Type");

                Cell cellDate = row.createCell(2);
                cellDate.setCellStyle(cellStyle);
                cellDate.setCellValue("Bill Time");

                Cell cellAmts = row.createCell(3);
                cellAmts.setCellStyle(cellStyle);
                cellAmts.setCellValue("Item Total");

                Cell cellDiscount = row.createCell(4);
                cellDiscount.setCellStyle(cellStyle);
                cellDiscount.setCellValue("Discount");


                Cell cellTotal = row.createCell(5);
                cellTotal.setCellStyle(cellStyle);
                cellTotal.setCellValue("Total");

                Cursor curbillwise = null;
                // Data for your worksheet

                DataBaseAdapter adapter = null;
                try {
                    adapter = new DataBaseAdapter(mContext);
                    adapter.open();

                    // The report date plus " 00:00:00" is parsed to local-midnight milliseconds,
                    // and this one value keys every day-level query below.
                    String getYesterdayDate = getsendemaildate + " 00:00:00";

                    SimpleDateFormat formatDate1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date secd = formatDate1.parse(getYesterdayDate);
                    long getLastMillisecond = secd.getTime();

                    long salesLastSyncDateInMills = secd.getTime();

                    curbillwise = adapter.GetBillWiseSummaryReport(salesLastSyncDateInMills);

                    double totalcashamt = 0, totalcardamt = 0, totalonlineamt = 0, totalgrandamt = 0;
                    double totaldiscountamt = 0;
                    // Each loop in this method reads the cursor's current row and then calls
                    // moveToNext, with no moveToFirst, so it depends on the adapter returning
                    // cursors already on their first row.
                    if (curbillwise.getCount() > 0) {

                        for (int i = 0; i < curbillwise.getCount(); i++) {
                            String pymntmode = "";
                            double totalamount = 0.0;

                            // Columns 6, 7 and 8 hold cash, card and online amounts. Each one that
                            // is non-empty and above zero adds to its own running total, and the
                            // last such column sets the row's mode and amount. Example: cash 100,
                            // card 50 and online empty give mode Card and row total 50, while the
                            // cash total grows by 100 and the card total by 50.
                            if (!curbillwise.getString(6).equals("") && curbillwise.getString(6) != "0" && curbillwise.getString(6) != "0.0" && curbillwise.getDouble(6) > 0) {
                                pymntmode = "Cash";
                                totalamount = curbillwise.getDouble(6);
                                totalcashamt = totalcashamt + curbillwise.getDouble(6);
                            }
                            if (!curbillwise.getString(7).equals("") && curbillwise.getString(7) != "0" && curbillwise.getString(7) != "0.0" && curbillwise.getDouble(7) > 0) {
                                pymntmode = "Card";
                                totalamount = curbillwise.getDouble(7);
                                totalcardamt = totalcardamt + curbillwise.getDouble(7);
                            }
                            if (!curbillwise.getString(8).equals("") && curbillwise.getString(8) != "0" && curbillwise.getString(8) != "0.0" && curbillwise.getDouble(8) > 0) {
                                pymntmode = "Online";
                                totalamount = curbillwise.getDouble(8);
                                totalonlineamt = totalonlineamt + curbillwise.getDouble(8);
                            }
                            // A non-empty column 9 overrides both: its text becomes the payment
                            // type and column 4 becomes the row total, while the cash, card and
                            // online totals keep what was added above.
                            if (!curbillwise.getString(9).equals("")) {
                                totalamount = curbillwise.getDouble(4);
                                pymntmode = curbillwise.getString(9);
                            }

                            // Data rows begin at row 3, under the header row.
                            row = sheet1.createRow(3 + i);
                            // Cell
                            row.createCell(0).setCellValue(curbillwise.getString(1));
                            row.createCell(1).setCellValue(pymntmode);
                            row.createCell(2).setCellValue(curbillwise.getString(2));
                            row.createCell(3).setCellValue(Double.parseDouble(curbillwise.getString(3)));
                            // The discount is written as text but also parsed as a number for the
                            // total, so a non-numeric discount throws and ends the build in the
                            // catch below.
                            row.createCell(4).setCellValue(curbillwise.getString(13));
                            row.createCell(5).setCellValue(totalamount);

                            // The grand total sums the per-row totals chosen above, not the cash,
                            // card and online totals; in the earlier example it grows by 50, not
                            // 150.
                            totaldiscountamt = totaldiscountamt + Double.parseDouble(curbillwise.getString(13));
                            totalgrandamt = totalgrandamt + totalamount;

                            curbillwise.moveToNext();

                        }
                    }

                    // Summary rows start one blank row after the data. Example with 5 bills: data
                    // in rows 3–7, row 8 blank, Cash 9, Card 10, Online 11, Total Discount 12,
                    // Grand Total 13.
                    row = (HSSFRow) sheet1.createRow((short) curbillwise.getCount() + 4);
                    row.setRowStyle(cellStyle);
                    // Cell
                    cellNo = row.createCell(3);
                    cellNo.setCellStyle(cellStyle);
                    cellNo.setCellValue("Cash Amount");
                    cellPmt = row.createCell(4);
                    cellPmt.setCellStyle(cellStyle);
                    // Formatting with Locale.US as "%.2f" and parsing back rounds to two decimals
                    // with a dot separator, e.g. 1234.567 becomes 1234.57.
                    cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalcashamt)));

                    row = (HSSFRow) sheet1.createRow((short) curbillwise.getCount() + 5);
                    row.setRowStyle(cellStyle);
                    // Cell
                    cellNo = row.createCell(3);
                    cellNo.setCellStyle(cellStyle);
                    cellNo.setCellValue("Card Amount");
                    cellPmt = row.createCell(4);
                    cellPmt.setCellStyle(cellStyle);
                    cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalcardamt)));

                    row = (HSSFRow) sheet1.createRow((short) curbillwise.getCount() + 6);
                    row.setRowStyle(cellStyle);
                    // Cell
                    cellNo = row.createCell(3);
                    cellNo.setCellStyle(cellStyle);
                    cellNo.setCellValue("Online Amount");
                    cellPmt = row.createCell(4);
                    cellPmt.setCellStyle(cellStyle);
                    cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalonlineamt)));

                    row = (HSSFRow) sheet1.createRow((short) curbillwise.getCount() + 7);
                    row.setRowStyle(cellStyle);
                    // Cell
                    cellNo = row.createCell(3);
                    cellNo.setCellStyle(cellStyle);
                    cellNo.setCellValue("Total Discount");
                    cellPmt = row.createCell(4);
                    cellPmt.setCellStyle(cellStyle);
                    cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totaldiscountamt)));

                    row = (HSSFRow) sheet1.createRow((short) curbillwise.getCount() + 8);
                    row.setRowStyle(cellStyle);
                    // Cell
                    cellNo = row.createCell(3);
                    cellNo.setCellStyle(cellStyle);
                    cellNo.setCellValue("Grand Total");
                    cellPmt = row.createCell(4);
                    cellPmt.setCellStyle(cellStyle);
                    cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalgrandamt)));


                    // A failure in the shift summary does not stop the rest of the report
                    try {
                        // The shift block sits two rows below Grand Total; with 5 bills the title
                        // is row 15, the headers row 16 and the shift rows start at 17.
                        rowTitle = sheet1.createRow((short) curbillwise.getCount() + 10);
                        rowTitle.setRowStyle(cellStyleTitle);
                        cellTitle = rowTitle.createCell(0);
                        cellTitle.setCellStyle(cellStyleTitle);
                        cellTitle.setCellValue("Shift Wise Summary " + getsendemaildate);


                        row = (HSSFRow) sheet1.createRow((short) curbillwise.getCount() + 11);
                        row.setRowStyle(cellStyleTitle);
                        // Cell
                        cellNo = row.createCell(3);
                        cellNo.setCellStyle(cellStyle);
                        cellNo.setCellValue("Cash Sales");
                        cellPmt = row.createCell(4);
                        cellPmt.setCellStyle(cellStyle);
                        cellPmt.setCellValue("Cash Handover");

                        // Column 0 is the shift id, column 1 cash sales and column 2 cash
                        // handover; the shift label goes in column 2, which has no header.
                        Cursor curhandover = adapter.GetShiftWiseSummaryReport(salesLastSyncDateInMills);

                        if (curhandover.getCount() > 0) {

                            for (int j = 0; j < curhandover.getCount(); j++) {
                                Row rowData = sheet1.createRow(curbillwise.getCount() + 11 + (j+1));

                                // Cell
                                rowData.createCell(2).setCellValue("Shift - "+curhandover.getString(0));
                                rowData.createCell(3).setCellValue(Double.parseDouble(curhandover.getString(1)));
                                rowData.createCell(4).setCellValue(Double.parseDouble(curhandover.getString(2)));

                                curhandover.moveToNext();
                            }

                        }
                        curhandover.close();
                    } catch (Exception e) {
                    }

                    // The tax sheet is added only when gettaxtype is exactly "inclusive" or
                    // "exclusive"; for any other value it is left out and the later sheets move up
                    // one position.
                    if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {

                        Sheet sheet2 = wb.createSheet("Bill Wise Tax Summary " + getsendemaildate);
                        // Column width is in units of 1/256 of a character, so 64 × 100 = 6400
                        // gives column 3 a width of 25 characters.
                        sheet2.setColumnWidth(3, 64 * 100);

                        rowTitle = sheet2.createRow((short) 0);
                        rowTitle.setRowStyle(cellStyleTitle);
                        cellTitle = rowTitle.createCell(0);
                        cellTitle.setCellStyle(cellStyleTitle);
                        cellTitle.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                        row1 = sheet2.createRow((short) 1);
                        row1.setRowStyle(cellStyleTitle);
                        cell1 = row1.createCell(0);
                        cell1.setCellStyle(cellStyleTitle);
                        cell1.setCellValue("Bill Wise Tax Summary " + getsendemaildate);


                        // Row
                        row = sheet2.createRow((short) 2);
                        row.setRowStyle(cellStyle);
                        // Cell
                        cellNo = row.createCell(0);
                        cellNo.setCellStyle(cellStyle);
                        cellNo.setCellValue("Bill Number");
                        cellPmt = row.createCell(1);
                        cellPmt.setCellStyle(cellStyle);
                        cellPmt.setCellValue("Bill Time");

                        cellDate = row.createCell(2);
                        cellDate.setCellStyle(cellStyle);
                        cellDate.setCellValue("Payment Mode");

                        cellAmts = row.createCell(3);
                        cellAmts.setCellStyle(cellStyle);
                        cellAmts.setCellValue("Item Total");


                        Cell cellSubAmts = row.createCell(4);
                        cellSubAmts.setCellStyle(cellStyle);
                        cellSubAmts.setCellValue("Sub Total");

                        Cell cellDisPer = row.createCell(5);
                        cellDisPer.setCellStyle(cellStyle);
                        cellDisPer.setCellValue("Discount %");

                        Cell cellDisAmts = row.createCell(6);
                        cellDisAmts.setCellStyle(cellStyle);
                        cellDisAmts.setCellValue("Discount Amount");


                        Cell cellTaxAmts = row.createCell(7);
                        cellTaxAmts.setCellStyle(cellStyle);
                        cellTaxAmts.setCellValue("CGST Amount");

                        Cell cellSgstAmt = row.createCell(8);
                        cellSgstAmt.setCellStyle(cellStyle);
                        cellSgstAmt.setCellValue("SGST Amount");

                        Cell cellNetAmts = row.createCell(9);
                        cellNetAmts.setCellStyle(cellStyle);
                        cellNetAmts.setCellValue("Net Amount");

                        // Cursor columns map to the sheet as: 1 bill number, 2 time, 5 payment
                        // mode, 3 item total, 10 sub total, 8 discount %, 9 discount amount, 6
                        // CGST, 7 SGST, 4 net.
                        Cursor curbilldatewise = adapter.GetSingleBillWise(salesLastSyncDateInMills);

                        double totalsubtotal = 0, totaltaxamount = 0, totaldiscount = 0, totalnetamount = 0, totalsgstamount = 0;

                        if (curbilldatewise.getCount() > 0) {

                            for (int i = 0; i < curbilldatewise.getCount(); i++) {

                                Row rowData = sheet2.createRow(i + 3);
                                // Cell
                                rowData.createCell(0).setCellValue(curbilldatewise.getString(1));

                                rowData.createCell(1).setCellValue(curbilldatewise.getString(2));
                                rowData.createCell(2).setCellValue(curbilldatewise.getString(5));
                                rowData.createCell(3).setCellValue(Double.parseDouble(curbilldatewise.getString(3)));
                                rowData.createCell(4).setCellValue(Double.parseDouble(curbilldatewise.getString(10)));
                                rowData.createCell(5).setCellValue(Double.parseDouble(curbilldatewise.getString(8)));
                                rowData.createCell(6).setCellValue(Double.parseDouble(curbilldatewise.getString(9)));
                                rowData.createCell(7).setCellValue(Double.parseDouble(curbilldatewise.getString(6)));
                                rowData.createCell(8).setCellValue(Double.parseDouble(curbilldatewise.getString(7)));
                                rowData.createCell(9).setCellValue(Double.parseDouble(curbilldatewise.getString(4)));

                                // The totals add up the sub total, discount amount, CGST, SGST and
                                // net columns; item total and discount % are not summed.
                                totalsubtotal = totalsubtotal + Double.parseDouble(curbilldatewise.getString(10));
                                totaldiscount = totaldiscount + Double.parseDouble(curbilldatewise.getString(9));
                                totaltaxamount = totaltaxamount + Double.parseDouble(curbilldatewise.getString(6));
                                totalsgstamount = totalsgstamount + Double.parseDouble(curbilldatewise.getString(7));
                                totalnetamount = totalnetamount + Double.parseDouble(curbilldatewise.getString(4));

                                curbilldatewise.moveToNext();
                            }

                        }

                        // Totals sit in columns 8 and 9, starting one blank row after the data, as
                        // on the first sheet.
                        row = (HSSFRow) sheet2.createRow((short) curbilldatewise.getCount() + 4);
                        row.setRowStyle(cellStyle);
                        // Cell
                        cellNo = row.createCell(8);
                        cellNo.setCellStyle(cellStyle);
                        cellNo.setCellValue("Sub Total Amount");
                        cellPmt = row.createCell(9);
                        cellPmt.setCellStyle(cellStyle);
                        cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalsubtotal)));

                        row = (HSSFRow) sheet2.createRow((short) curbilldatewise.getCount() + 5);
                        row.setRowStyle(cellStyle);
                        // Cell
                        cellNo = row.createCell(8);
                        cellNo.setCellStyle(cellStyle);
                        cellNo.setCellValue("Discount Amount");
                        cellPmt = row.createCell(9);
                        cellPmt.setCellStyle(cellStyle);
                        cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totaldiscount)));

                        row = (HSSFRow) sheet2.createRow((short) curbilldatewise.getCount() + 6);
                        row.setRowStyle(cellStyle);
                        // Cell
                        cellNo = row.createCell(8);
                        cellNo.setCellStyle(cellStyle);
                        cellNo.setCellValue("CGST Amount");
                        cellPmt = row.createCell(9);
                        cellPmt.setCellStyle(cellStyle);
                        cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totaltaxamount)));

                        row = (HSSFRow) sheet2.createRow((short) curbilldatewise.getCount() + 7);
                        row.setRowStyle(cellStyle);
                        // Cell
                        cellNo = row.createCell(8);
                        cellNo.setCellStyle(cellStyle);
                        cellNo.setCellValue("SGST Amount");
                        cellPmt = row.createCell(9);
                        cellPmt.setCellStyle(cellStyle);
                        cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalsgstamount)));

                        row = (HSSFRow) sheet2.createRow((short) curbilldatewise.getCount() + 8);
                        row.setRowStyle(cellStyle);
                        // Cell
                        cellNo = row.createCell(8);
                        cellNo.setCellStyle(cellStyle);
                        cellNo.setCellValue("Net Amount");
                        cellPmt = row.createCell(9);
                        cellPmt.setCellStyle(cellStyle);
                        cellPmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalnetamount)));
                        // This cursor is closed inside the tax branch, where it was opened.
                        curbilldatewise.close();
                    }

                    // The online sheet holds up to three order blocks; each block's label and
                    // headers appear only when its cursor has rows, but its total row is written
                    // in every case.
                    Sheet sheet3 = wb.createSheet("Online Wise Sales Report " + getsendemaildate);
                    sheet3.setColumnWidth(3, 64 * 100);

                    rowTitle = sheet3.createRow((short) 0);
                    rowTitle.setRowStyle(cellStyleTitle);
                    cellTitle = rowTitle.createCell(0);
                    cellTitle.setCellStyle(cellStyleTitle);
                    cellTitle.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                    row1 = (HSSFRow) sheet3.createRow((short) 1);
                    row1.setRowStyle(cellStyleTitle);
                    cell1 = (HSSFCell) row1.createCell(0);
                    cell1.setCellStyle(cellStyleTitle);
                    cell1.setCellValue("Online Wise Daily Report " + getsendemaildate);

                    Cursor curbillwiseswiggy = adapter.GetSingleOnlineOrder_Swiggy(salesLastSyncDateInMills);

                    double totalswiggyamount = 0;

                    // First block: label in row 2, column headers in row 3, orders from row 4.
                    if (curbillwiseswiggy.getCount() > 0) {


                        row = (HSSFRow) sheet3.createRow((short) 2);
                        row.setRowStyle(centerAlignedTitle);
                        // Cell
                        Cell cellKUID = row.createCell(0);
                        cellKUID.setCellStyle(centerAlignedTitle);
                        cellKUID.setCellValue("Swiggy Orders");

                        row = (HSSFRow) sheet3.createRow((short) 3);
                        row.setRowStyle(cellStyle);
                        // Cell
                        Cell cellKuBill = row.createCell(0);
                        cellKuBill.setCellStyle(cellStyle);
                        cellKuBill.setCellValue("Bill Number");
                        Cell cellKuDate = row.createCell(1);
                        cellKuDate.setCellStyle(cellStyle);
                        cellKuDate.setCellValue("Bill Time");

                        Cell cellKuTableName = row.createCell(2);
                        cellKuTableName.setCellStyle(cellStyle);
                        cellKuTableName.setCellValue("No. Of Items");

                        Cell cellkuBillamount = row.createCell(3);
                        cellkuBillamount.setCellStyle(cellStyle);
                        cellkuBillamount.setCellValue("Total");

                        for(int index=0; index<curbillwiseswiggy.getCount(); index++)
                        {
                            // Row
                            Row rowkotone = sheet3.createRow(index + 4);

                            if (curbillwiseswiggy.getString(1).equals("heading")) {
                                // Cell
                                rowkotone.createCell(0).setCellValue(curbillwiseswiggy.getString(0));
                                rowkotone.setRowStyle(centerAlignedTitle);

                            } else if (curbillwiseswiggy.getString(1).equals("footer")) {
                                // Cell
                                rowkotone.createCell(0).setCellValue(curbillwiseswiggy.getString(0));
                                rowkotone.setRowStyle(centerAlignedTitle);

                            }

                            // Cell
                            rowkotone.createCell(0).setCellValue(curbillwiseswiggy.getString(1));
                            rowkotone.createCell(1).setCellValue(curbillwiseswiggy.getString(2));

                            rowkotone.createCell(2).setCellValue(Double.parseDouble(curbillwiseswiggy.getString(3)));

                            rowkotone.createCell(3).setCellValue(Double.parseDouble(curbillwiseswiggy.getString(4)));

                            totalswiggyamount += Double.parseDouble(curbillwiseswiggy.getString(4));

                            curbillwiseswiggy.moveToNext();
                        }

                    }

                    // The first total directly follows the first block's orders: with 2 orders
                    // they use rows 4–5 and the total is row 6. With no orders the total still
                    // goes to row 4.
                    row = (HSSFRow) sheet3.createRow((short) curbillwiseswiggy.getCount()+4);
                    row.setRowStyle(cellStyle);
                    // Cell
                    Cell cellKUSwiggyTotalText = row.createCell(2);
                    cellKUSwiggyTotalText.setCellStyle(cellStyle);
                    cellKUSwiggyTotalText.setCellValue("Swiggy Total Amount");
                    Cell cellKUSwiggyTotalAmt = row.createCell(3);
                    cellKUSwiggyTotalAmt.setCellStyle(cellStyle);
                    cellKUSwiggyTotalAmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalswiggyamount)));

                    Cursor curbillwisezomato = adapter.GetSingleOnlineOrder_Zomato(salesLastSyncDateInMills);

                    double totalzomatoamount = 0;

                    if (curbillwisezomato.getCount() > 0) {


                        // The second block's label and headers follow the first total; with 2
                        // orders above they land in rows 7 and 8.
                        row = (HSSFRow) sheet3.createRow((short) curbillwiseswiggy.getCount()+5);
                        row.setRowStyle(centerAlignedTitle);
                        // Cell
                        Cell cellKUZomato = row.createCell(0);
                        cellKUZomato.setCellStyle(centerAlignedTitle);
                        cellKUZomato.setCellValue("Zomato Orders");

                        row = (HSSFRow) sheet3.createRow((short) curbillwiseswiggy.getCount()+6);
                        row.setRowStyle(cellStyle);
                        // Cell
                        Cell cellKuBillZomato = row.createCell(0);
                        cellKuBillZomato.setCellStyle(cellStyle);
                        cellKuBillZomato.setCellValue("Bill Number");
                        Cell cellKuDateZomato = row.createCell(1);
                        cellKuDateZomato.setCellStyle(cellStyle);
                        cellKuDateZomato.setCellValue("Bill Time");

                        Cell cellKuTableNameZomato = row.createCell(2);
                        cellKuTableNameZomato.setCellStyle(cellStyle);
                        cellKuTableNameZomato.setCellValue("No. Of Items");

                        Cell cellkuBillamountZomato = row.createCell(3);
                        cellkuBillamountZomato.setCellStyle(cellStyle);
                        cellkuBillamountZomato.setCellValue("Total");

                        // Orders in this block start one row below its header, and its total goes
                        // one blank row below the last order.
                        for(int index=0; index<curbillwisezomato.getCount(); index++)
                        {
                            // Row
                            Row rowkotone = sheet3.createRow(curbillwiseswiggy.getCount() + 7 + index);
                            // Cell
                            rowkotone.createCell(0).setCellValue(curbillwisezomato.getString(1));
                            rowkotone.createCell(1).setCellValue(curbillwisezomato.getString(2));

                            rowkotone.createCell(2).setCellValue(Double.parseDouble(curbillwisezomato.getString(3)));

                            rowkotone.createCell(3).setCellValue(Double.parseDouble(curbillwisezomato.getString(4)));

                            totalzomatoamount += Double.parseDouble(curbillwisezomato.getString(4));

                            curbillwisezomato.moveToNext();
                        }

                    }

                    // With 2 and 3 orders, the second block's orders use rows 9–11, row 12 stays
                    // blank and its total is row 13.
                    row = (HSSFRow) sheet3.createRow((short) curbillwiseswiggy.getCount()+curbillwisezomato.getCount()+8);
                    row.setRowStyle(cellStyle);
                    // Cell
                    Cell cellKUZomatoTotalText = row.createCell(2);
                    cellKUZomatoTotalText.setCellStyle(cellStyle);
                    cellKUZomatoTotalText.setCellValue("Zomato Total Amount");
                    Cell cellKUZomatoTotalAmt = row.createCell(3);
                    cellKUZomatoTotalAmt.setCellStyle(cellStyle);
                    cellKUZomatoTotalAmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalzomatoamount)));

                    Cursor curbillwisecomplimentary = adapter.GetSingleOnlineOrder_Complimentary(salesLastSyncDateInMills);

                    double totalcomplimentaryamount = 0;

                    if (curbillwisecomplimentary.getCount() > 0) {

                        // In the same example the third block's label and headers are rows 14 and
                        // 15.
                        row = (HSSFRow) sheet3.createRow((short) curbillwiseswiggy.getCount()+curbillwisezomato.getCount()+9);
                        row.setRowStyle(centerAlignedTitle);
                        // Cell
                        Cell cellKUComplimentary = row.createCell(0);
                        cellKUComplimentary.setCellStyle(centerAlignedTitle);
                        cellKUComplimentary.setCellValue("Complimentary Orders");

                        row = (HSSFRow) sheet3.createRow((short) curbillwiseswiggy.getCount()+curbillwisezomato.getCount()+10);
                        row.setRowStyle(cellStyle);
                        // Cell
                        Cell cellKuBillComplimentary = row.createCell(0);
                        cellKuBillComplimentary.setCellStyle(cellStyle);
                        cellKuBillComplimentary.setCellValue("Bill Number");
                        Cell cellKuDateComplimentary = row.createCell(1);
                        cellKuDateComplimentary.setCellStyle(cellStyle);
                        cellKuDateComplimentary.setCellValue("Bill Time");

                        Cell cellKuTableNameComplimentary = row.createCell(2);
                        cellKuTableNameComplimentary.setCellStyle(cellStyle);
                        cellKuTableNameComplimentary.setCellValue("No. Of Items");

                        Cell cellkuBillamountComplimentary = row.createCell(3);
                        cellkuBillamountComplimentary.setCellStyle(cellStyle);
                        cellkuBillamountComplimentary.setCellValue("Total");

                        // Orders in this block start one row below its header, and its total goes
                        // one blank row below the last order.
                        for(int index=0; index<curbillwisecomplimentary.getCount(); index++)
                        {
                            // Row
                            Row rowkotone = sheet3.createRow(curbillwiseswiggy.getCount() + curbillwisezomato.getCount() + 11 + index);
                            // Cell
                            rowkotone.createCell(0).setCellValue(curbillwisecomplimentary.getString(1));
                            rowkotone.createCell(1).setCellValue(curbillwisecomplimentary.getString(2));

                            rowkotone.createCell(2).setCellValue(Double.parseDouble(curbillwisecomplimentary.getString(3)));

                            rowkotone.createCell(3).setCellValue(Double.parseDouble(curbillwisecomplimentary.getString(4)));

                            totalcomplimentaryamount += Double.parseDouble(curbillwisecomplimentary.getString(4));

                            curbillwisecomplimentary.moveToNext();
                        }

                    }


                    // With 2, 3 and 1 orders, the single third-block order is in row 16, row 17 is
                    // blank and the total goes to row 18.
                    row = (HSSFRow) sheet3.createRow((short) (curbillwiseswiggy.getCount()+curbillwisezomato.getCount()+curbillwisecomplimentary.getCount()+12));
                    row.setRowStyle(cellStyle);
                    // Cell
                    Cell cellKUComplimentaryTotalText = row.createCell(2);
                    cellKUComplimentaryTotalText.setCellStyle(cellStyle);
                    cellKUComplimentaryTotalText.setCellValue("Complimentary Total Amount");
                    Cell cellKUComplimentaryTotalAmt = row.createCell(3);
                    cellKUComplimentaryTotalAmt.setCellStyle(cellStyle);
                    cellKUComplimentaryTotalAmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalcomplimentaryamount)));

                    // Day-wise item sheet: each item group gets a label row, its item rows (name,
                    // rate, qty, amount) and a Total row, followed by an Online Items block and a
                    // Grand Total.
                    Sheet sheet4 = wb.createSheet("Day Wise Item Sales " + getsendemaildate);

                    rowTitle = (HSSFRow) sheet4.createRow((short) 0);
                    rowTitle.setRowStyle(cellStyleTitle);
                    cellTitle = (HSSFCell) rowTitle.createCell(0);
                    cellTitle.setCellStyle(cellStyleTitle);
                    cellTitle.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                    row1 = (HSSFRow) sheet4.createRow((short) 1);
                    row1.setRowStyle(cellStyleTitle);
                    cell1 = (HSSFCell) row1.createCell(0);
                    cell1.setCellStyle(cellStyleTitle);
                    cell1.setCellValue("Day Wise Item Sales " + getsendemaildate);

                    row = (HSSFRow) sheet4.createRow((short) 2);
                    row.setRowStyle(cellStyle);
                    // Cell
                    Cell cellKUItemName = row.createCell(0);
                    cellKUItemName.setCellStyle(cellStyle);
                    cellKUItemName.setCellValue("Item Name");
                    Cell cellKuQty = row.createCell(1);
                    cellKuQty.setCellStyle(cellStyle);
                    cellKuQty.setCellValue("Rate");

                    Cell cellKuPrice = row.createCell(2);
                    cellKuPrice.setCellStyle(cellStyle);
                    cellKuPrice.setCellValue("Qty");

                    Cell cellkuTotal = row.createCell(3);
                    cellkuTotal.setCellStyle(cellStyle);
                    cellkuTotal.setCellValue("Amount");

                    // rowNo is the current row pointer, totalRowNo counts the rows used by the groups
                    int rowNo = 0;
                    int totalRowNo = 0;
                    int lastRowNo = 0;

                    // Group cursor column 0 is the key passed to GetDayWiseItemSummaryReport, and
                    // column 1 is the label written to the sheet.
                    Cursor curbillbetweendate = adapter.GetDayWiseItemGroupSummaryReport(salesLastSyncDateInMills);

                    double totaluseramount = 0;

                    if (curbillbetweendate.getCount() > 0) {

                        for (int i = 0; i < curbillbetweendate.getCount(); i++) {

                            // The target row depends on the group's position: i = 0 uses rowNo +
                            // 3, i = 1 uses rowNo + 1 and later groups rowNo − 1; the item rows
                            // and the Total row use their own position-based offsets in the same
                            // way.
                            row = (HSSFRow) sheet4.createRow((short) (i==1 ? rowNo+1 : (i==0) ? rowNo+3 : rowNo-1));

                            row.setRowStyle(cellStyle);
                            // Cell
                            Cell cellItem = row.createCell(0);
                            cellItem.setCellStyle(cellStyle);
                            cellItem.setCellValue(curbillbetweendate.getString(1));

                            // Trace with 2 items in the first group and 3 in the second: group 0
                            // has its label in row 3, items in 4–5 and Total in 6, leaving rowNo
                            // and totalRowNo at 6; group 1 has its label in row 7, items in 8–10
                            // and Total in 11, leaving both at 13.
                            rowNo++;
                            totalRowNo += 2;
                            Cursor curbillbetweendaterate = adapter.GetDayWiseItemSummaryReport(salesLastSyncDateInMills, curbillbetweendate.getString(0));

                            if (curbillbetweendaterate.getCount() > 0) {
                                totalRowNo += curbillbetweendaterate.getCount();
                                double itemtotalamount = 0;
                                for (int j = 0; j < curbillbetweendaterate.getCount(); j++) {

                                    row = sheet4.createRow(i==1 ? rowNo+1 : (i==0) ? rowNo+3 : rowNo-1);

                                    // Cell
                                    row.createCell(0).setCellValue(curbillbetweendaterate.getString(1));

                                    row.createCell(1).setCellValue(Double.parseDouble(curbillbetweendaterate.getString(2)));
                                    row.createCell(2).setCellValue(Double.parseDouble(curbillbetweendaterate.getString(3)));
                                    row.createCell(3).setCellValue(Double.parseDouble(curbillbetweendaterate.getString(4)));

                                    // Each group's Total is the sum of column 4 of its items, and
                                    // the group totals add up to totaluseramount for the Grand
                                    // Total.
                                    itemtotalamount += curbillbetweendaterate.getDouble(4);

                                    rowNo++;

                                    curbillbetweendaterate.moveToNext();
                                }
                                row = (HSSFRow) sheet4.createRow((short) (i==1 ? totalRowNo+0 : (i==0) ? totalRowNo+2 : totalRowNo-2));
                                row.setRowStyle(cellStyle);
                                // Cell
                                Cell cellItemTotalText = row.createCell(2);
                                cellItemTotalText.setCellStyle(cellStyle);
                                cellItemTotalText.setCellValue("Total");
                                Cell cellItemTotalPrice = row.createCell(3);
                                cellItemTotalPrice.setCellStyle(cellStyle);
                                cellItemTotalPrice.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", itemtotalamount)));

                                // Both counters are reset relative to totalRowNo after the Total
                                // row, so the next group's offsets start from there.
                                rowNo = (i==0 || i==1) ? totalRowNo+2 : totalRowNo;
                                totaluseramount = totaluseramount + itemtotalamount;

                                totalRowNo += 2;
                                curbillbetweendate.moveToNext();
                            } else {
                                // A group with no items writes only its label row and gets no
                                // Total; rowNo has advanced by 1 and totalRowNo by 2.
                                curbillbetweendate.moveToNext();
                            }
                            curbillbetweendaterate.close();
                        }
                        // The online block is placed relative to lastRowNo. In the two-group
                        // trace, totalRowNo is 13, lastRowNo 11 and the Online Items label goes to
                        // row 14; with no groups lastRowNo stays 0 and the label is row 3.
                        lastRowNo = totalRowNo - 2;
                    }

                    Cursor curonlinebillbetweendate = adapter.GetOnlineDayWiseItemSummaryReport(salesLastSyncDateInMills);

                    row = (HSSFRow) sheet4.createRow((short) lastRowNo+3);
                    row.setRowStyle(cellStyleBlue);
                    // Cell
                    Cell cellKUOnlineItemsText = row.createCell(0);
                    cellKUOnlineItemsText.setCellStyle(cellStyleBlue);
                    cellKUOnlineItemsText.setCellValue("Online Items");

                    double onlineitemtotalamount = 0.0;
                    // Starts at the label row so that, with no online items, Grand Total lands two
                    // rows below the label.
                    int onlineTotalRowNo = lastRowNo + 3;

                    if (curonlinebillbetweendate.getCount() > 0) {

                        for (int k = 0; k < curonlinebillbetweendate.getCount(); k++) {
                            // Row
                            Row rowkotone = sheet4.createRow(lastRowNo + 4 + k);
                            // Cell
                            rowkotone.createCell(0).setCellValue(curonlinebillbetweendate.getString(1));

                            rowkotone.createCell(1).setCellValue(Double.parseDouble(curonlinebillbetweendate.getString(2)));
                            rowkotone.createCell(2).setCellValue(Double.parseDouble(curonlinebillbetweendate.getString(3)));
                            rowkotone.createCell(3).setCellValue(Double.parseDouble(curonlinebillbetweendate.getString(4)));

                            onlineitemtotalamount += curonlinebillbetweendate.getDouble(4);

                            curonlinebillbetweendate.moveToNext();

                        }

                        // Online items fill rows from lastRowNo + 4, and their total comes after
                        // one blank row. Example: 2 items after lastRowNo 11 use rows 15–16, row
                        // 17 is blank, Online Total is row 18 and Grand Total row 20.
                        onlineTotalRowNo = curonlinebillbetweendate.getCount() + lastRowNo + 5;
                        row = (HSSFRow) sheet4.createRow((short) onlineTotalRowNo);
                        row.setRowStyle(cellStyle);
                        // Cell
                        Cell cellOnlineTotalText = row.createCell(2);
                        cellOnlineTotalText.setCellStyle(cellStyle);
                        cellOnlineTotalText.setCellValue("Online Total");
                        Cell cellOnlineTotalamount = row.createCell(3);
                        cellOnlineTotalamount.setCellStyle(cellStyle);
                        cellOnlineTotalamount.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", onlineitemtotalamount)));

                        curbillbetweendate.moveToNext();
                    }

                    row = (HSSFRow) sheet4.createRow((short) onlineTotalRowNo + 2);
                    row.setRowStyle(cellStyleBlue);
                    // Cell
                    Cell cellGrandTotalText = row.createCell(2);
                    cellGrandTotalText.setCellStyle(cellStyleBlue);
                    cellGrandTotalText.setCellValue("Grand Total");
                    Cell cellGrandTotalamount = row.createCell(3);
                    cellGrandTotalamount.setCellStyle(cellStyleBlue);
                    // Grand Total adds the group totals and the online total.
                    cellGrandTotalamount.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totaluseramount + onlineitemtotalamount)));

                    // Month sheet, built like the day sheet but from the first-day and last-day
                    // milliseconds worked out at the top of the method; rowNo and totalRowNo are
                    // reset for it.
                    Sheet sheet5 = wb.createSheet("Month Wise Item Sales " + getmonthnames);

                    rowTitle = (HSSFRow) sheet5.createRow((short) 0);
                    rowTitle.setRowStyle(cellStyleTitle);
                    cellTitle = (HSSFCell) rowTitle.createCell(0);
                    cellTitle.setCellStyle(cellStyleTitle);
                    cellTitle.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                    row1 = (HSSFRow) sheet5.createRow((short) 1);
                    row1.setRowStyle(cellStyleTitle);
                    cell1 = (HSSFCell) row1.createCell(0);
                    cell1.setCellStyle(cellStyleTitle);
                    cell1.setCellValue("Month Wise Item Sales " + getmonthnames);

                    row = (HSSFRow) sheet5.createRow((short) 2);
                    row.setRowStyle(cellStyle);
                    // Cell
                    Cell cellKUMItemName = row.createCell(0);
                    cellKUMItemName.setCellStyle(cellStyle);
                    cellKUMItemName.setCellValue("Item Name");
                    Cell cellKuMQty = row.createCell(1);
                    cellKuMQty.setCellStyle(cellStyle);
                    cellKuMQty.setCellValue("Rate");

                    Cell cellKuMPrice = row.createCell(2);
                    cellKuMPrice.setCellStyle(cellStyle);
                    cellKuMPrice.setCellValue("Qty");

                    Cell cellkuMTotal = row.createCell(3);
                    cellkuMTotal.setCellStyle(cellStyle);
                    cellkuMTotal.setCellValue("Amount");

                    rowNo = 0;
                    totalRowNo = 0;

                    // Group cursor column 0 is the key for GetMonthWiseItemSummaryReport, and
                    // column 1 is the label.
                    Cursor curbillbetweenmonthdate = adapter.GetMonthWiseItemGroupSummaryReport(fromdatemillis, todatemillis);

                    double totaluseramountMonth = 0;

                    if (curbillbetweenmonthdate.getCount() > 0) {

                        for (int m = 0; m < curbillbetweenmonthdate.getCount(); m++) {

                            row = (HSSFRow) sheet5.createRow((short) (m==1 ? rowNo+1 : (m==0) ? rowNo+3 : rowNo-1));

                            row.setRowStyle(cellStyle);
                            // Cell
                            Cell cellItem = row.createCell(0);
                            cellItem.setCellStyle(cellStyle);
                            cellItem.setCellValue(curbillbetweenmonthdate.getString(1));
                            rowNo++;
                            totalRowNo += 2;

                            Cursor curbillbetweenmonthdaterate = adapter.GetMonthWiseItemSummaryReport(fromdatemillis, todatemillis, curbillbetweenmonthdate.getString(0));

                            if (curbillbetweenmonthdaterate.getCount() > 0) {
                                totalRowNo += curbillbetweenmonthdaterate.getCount();
                                double itemtotalmonthamount = 0;
                                for (int n = 0; n < curbillbetweenmonthdaterate.getCount(); n++) {

                                    row = sheet5.createRow(m==1 ? rowNo+1 : (m==0) ? rowNo+3 : rowNo-1);
                                    // Cell
                                    row.createCell(0).setCellValue(curbillbetweenmonthdaterate.getString(1));

                                    row.createCell(1).setCellValue(Double.parseDouble(curbillbetweenmonthdaterate.getString(2)));
                                    row.createCell(2).setCellValue(Double.parseDouble(curbillbetweenmonthdaterate.getString(3)));
                                    row.createCell(3).setCellValue(Double.parseDouble(curbillbetweenmonthdaterate.getString(4)));

                                    itemtotalmonthamount += curbillbetweenmonthdaterate.getDouble(4);

                                    rowNo++;

                                    curbillbetweenmonthdaterate.moveToNext();
                                }

                                row = (HSSFRow) sheet5.createRow((short) (m==1 ? totalRowNo+0 : (m==0) ? totalRowNo+2 : totalRowNo-2));
                                row.setRowStyle(cellStyle);
                                // Cell
                                Cell cellItemTotalText = row.createCell(2);
                                cellItemTotalText.setCellStyle(cellStyle);
                                cellItemTotalText.setCellValue("Total");
                                Cell cellItemTotalPrice = row.createCell(3);
                                cellItemTotalPrice.setCellStyle(cellStyle);
                                cellItemTotalPrice.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", itemtotalmonthamount)));

                                rowNo = (m==0 || m==1) ? totalRowNo+2 : totalRowNo;

                                totaluseramountMonth = totaluseramountMonth + itemtotalmonthamount;

                                totalRowNo += 2;
                                curbillbetweenmonthdate.moveToNext();
                            } else {
                                curbillbetweenmonthdate.moveToNext();
                            }
                            curbillbetweenmonthdaterate.close();
                        }
                        // Here lastRowNo is totalRowNo + 1, so the month Online Items label sits
                        // lower than on the day sheet: with totalRowNo 13 it is row 17.
                        lastRowNo = totalRowNo + 1;
                    }

                    Cursor curbillbetweenmonthonline = adapter.GetOnlineMonthWiseItemSummaryReport(fromdatemillis, todatemillis);

                    row = (HSSFRow) sheet5.createRow((short) lastRowNo + 3);
                    row.setRowStyle(cellStyleBlue);

                    Cell cellKUMOnlineItemsText = row.createCell(0);
                    cellKUMOnlineItemsText.setCellStyle(cellStyleBlue);
                    cellKUMOnlineItemsText.setCellValue("Online Items");

                    double totalonlineitemamount = 0.0;
                    onlineTotalRowNo = lastRowNo + 3;

                    if (curbillbetweenmonthonline.getCount() > 0) {

                        for (int i = 0; i < curbillbetweenmonthonline.getCount(); i++) {
                            // Row
                            Row rowkotone = sheet5.createRow(lastRowNo + 4 + i);
                            // Cell
                            rowkotone.createCell(0).setCellValue(curbillbetweenmonthonline.getString(1));

                            rowkotone.createCell(1).setCellValue(Double.parseDouble(curbillbetweenmonthonline.getString(2)));
                            rowkotone.createCell(2).setCellValue(Double.parseDouble(curbillbetweenmonthonline.getString(3)));
                            rowkotone.createCell(3).setCellValue(Double.parseDouble(curbillbetweenmonthonline.getString(4)));

                            totalonlineitemamount += curbillbetweenmonthonline.getDouble(4);

                            curbillbetweenmonthonline.moveToNext();
                        }

                        // Same spacing as on the day sheet: items from lastRowNo + 4, one blank
                        // row, then Online Total, with Grand Total two rows further down.
                        onlineTotalRowNo = 5 + (lastRowNo + curbillbetweenmonthonline.getCount());
                        row = (HSSFRow) sheet5.createRow((short) onlineTotalRowNo);
                        row.setRowStyle(cellStyle);
                        // Cell
                        Cell cellOnlineTotalText = row.createCell(2);
                        cellOnlineTotalText.setCellStyle(cellStyle);
                        cellOnlineTotalText.setCellValue("Online Total");
                        Cell cellOnlineTotalamount = row.createCell(3);
                        cellOnlineTotalamount.setCellStyle(cellStyle);
                        cellOnlineTotalamount.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalonlineitemamount)));

                        curbillbetweendate.moveToNext();
                    }

                    row = (HSSFRow) sheet5.createRow((short) onlineTotalRowNo + 2);
                    row.setRowStyle(cellStyleBlue);
                    // Cell
                    Cell cellGrandTotalMText = row.createCell(2);
                    cellGrandTotalMText.setCellStyle(cellStyleBlue);
                    cellGrandTotalMText.setCellValue("Grand Total");
                    Cell cellGrandTotalMamount = row.createCell(3);
                    cellGrandTotalMamount.setCellStyle(cellStyleBlue);
                    cellGrandTotalMamount.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totaluseramountMonth + totalonlineitemamount)));

                    // The online and item-sheet cursors are closed here; curbillwise is closed in
                    // finally, and the per-group item cursors were closed inside their loops.
                    curbillwiseswiggy.close();
                    curbillwisezomato.close();
                    curbillwisecomplimentary.close();
                    curbillbetweendate.close();
                    curonlinebillbetweendate.close();
                    curbillbetweenmonthdate.close();
                    curbillbetweenmonthonline.close();

                    // Create a path on external storage for the report file
                    String fileName = LoginActivity.getbranchname.replaceAll(" ", "_") + "_" + "salesbillwisedetails(" + getsendemaildate + ").xls";
                    String dirPath = Environment.getExternalStorageDirectory().toString();
                    File subDir = new File(dirPath, "MobilePOS");
                    // mkdir creates only the single MobilePOS level and its result is ignored; if
                    // the folder cannot be made, the write below fails and the error is only
                    // printed.
                    subDir.mkdir();
                    File filee = new File(subDir, fileName);
                    try {
                        // createNewFile returns false when the file already exists;
                        // FileOutputStream then truncates it, so a new report for the same branch
                        // and date replaces the old one.
                        filee.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        FileOutputStream os = new FileOutputStream(filee);
                        wb.write(os);
                        os.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    // Any failure while reading data or laying out sheets is only logged; the
                    // finally still closes the adapter and the bill cursor.
                    Log.i("Bill Wise Summary ", e.toString());
                } finally {
                    if (adapter != null)
                        adapter.close();
                    if (curbillwise != null)
                        curbillwise.close();
                }
                // Started even when the try above failed, and run with execute(), which uses
                // AsyncTask's serial executor; the task copies getsendemaildate when it is
                // constructed here.
                new AsyncSyncSendEmail().execute();

            }

        } catch (Exception e) {
            // The outer catch also covers date-parsing errors at the top, and in that case no mail
            // task is started.
            Log.e("GenerateExcel", e.getMessage(), e);
        }

    }

    /**
     * Mails the report file built by SendReport and then backs up the database; as a non-static
     * inner class it reads getsendemaildate, mContext and getemailresult from the fragment.
     */
    public class AsyncSyncSendEmail extends AsyncTask<String, String, String> {

        ProgressDialog loading;
        /**
         * Copied when the task object is created, so a later SendReport call cannot change the
         * date this task mails.
         */
        String getsalesdate = getsendemaildate;

        /**
         * Rebuilds the file path from the same branch name and date as SendReport, attaches the
         * file and sends it using the account, subject, body, sender and recipients held in
         * LoginActivity statics. The subject is the branch name, "_", the subject text and the
         * date in parentheses.
         */
        @Override
        protected String doInBackground(String... urls1) {
            try {

                String fileName = LoginActivity.getbranchname.replaceAll(" ", "_") + "_" + "salesbillwisedetails(" + getsalesdate + ").xls";

                String dirPath = Environment.getExternalStorageDirectory().toString();
                File subDir = new File(dirPath, "MobilePOS");
                File filee = new File(subDir, fileName);

                GMailSender gMailSender = new GMailSender(LoginActivity.getusername, LoginActivity.getpassword);
                gMailSender.addAttachment(filee.getAbsolutePath(), fileName);
                gMailSender.sendMail(LoginActivity.getbranchname + "_" + LoginActivity.getsubject + "(" + getsalesdate + ")", LoginActivity.getbody, LoginActivity.getsender, LoginActivity.getrecipients);
                // Success is recorded before the backup runs; if udfnBackupdb then throws, the
                // catch overwrites the value and the user is told the mail was not sent.
                getemailresult = "success";
                DataBaseAdapter adapter = new DataBaseAdapter((getContext()));
                adapter.open();
                adapter.udfnBackupdb(getContext());
                adapter.close();
            } catch (Exception e) {

                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                // A failed send leaves the exception message in getemailresult.
                // onPostExecute treats only the exact text "success" as sent.
                getemailresult = String.valueOf(e.getMessage());

            }

            // The return value is unused; onPostExecute reads getemailresult instead.
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown before the background work starts; setCancelable(false) after show stops Back
            // from dismissing it, so it stays up until onPostExecute.
            loading = ProgressDialog.show(getContext(), "Loading", "Sending Mail...", true, true);
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);

        }

        @Override
        protected void onPostExecute(String result) {

            // Dismissed first so that the toast and the next screen are not covered.
            loading.dismiss();

            try
            {
                String fileName = LoginActivity.getbranchname.replaceAll(" ", "_") + "_" + "salesbillwisedetails(" + getsalesdate + ").xls";
                String dirPath = Environment.getExternalStorageDirectory().toString();
                File subDir = new File(dirPath, "MobilePOS");
                File filee = new File(subDir, fileName);

                // deleteOnExit only registers the file for deletion when the Java VM exits; the
                // file stays on storage for now.
                filee.deleteOnExit();

                // Only the exact string "success" counts as sent; both outcomes then open
                // ItemGroupActivity.
                if (getemailresult.equals("success")) {
                    Toast.makeText(mContext, "Mail is sent successfully", Toast.LENGTH_SHORT).show();

                    Intent goRec = new Intent(mContext, ItemGroupActivity.class);
                    startActivity(goRec);

                } else {

                    Toast.makeText(mContext, "Mail is not sent.", Toast.LENGTH_SHORT).show();

                    Intent goRec = new Intent(mContext, ItemGroupActivity.class);
                    startActivity(goRec);
                }
            } catch (Exception e) {
                // Errors here are only logged.
                Log.i("GetVanNameForIMEI", e.toString());
            }
        }

    }

    public void getDriveService() {

    }

}
