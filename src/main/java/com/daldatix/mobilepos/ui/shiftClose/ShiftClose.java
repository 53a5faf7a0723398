/*
 * Closes the current sales shift from a fragment. Once the internet and server checks pass and the
 * database reports the previous session still open, it shows a summary dialog with the shift
 * total, the bill count and a field for the counted cash. Confirming asks for a PIN, whose SHA-256
 * hex digest must equal LoginActivity.getpin; only then is the close inserted, with the typed cash
 * and the login date as local-midnight milliseconds. A successful insert builds an .xls workbook
 * of daily and monthly sales in SendReport, writes it to a MobilePOS folder on external storage,
 * and starts AsyncSyncSendEmail, which mails that file and toasts the result. SendReport and the
 * mail task pass the report date through the getsendemaildate field and each rebuild the same file
 * name, and the mail result travels through the static getemailresult. When the network is up
 * after the close, background sync tasks are launched on the thread pool.
 */
package com.daldatix.mobilepos.ui.shiftClose;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Fragment whose visible work happens in dialogs: the inflated layout is returned as is, and the
 * state the listeners and the inner mail task need lives in its fields.
 */
public class ShiftClose extends Fragment {

    /**
     * Layout inflated in onCreateView; it is inflated even when the checks there fail and null is
     * returned instead. closeKeyboard declares its own local view, which hides this field.
     */
    View view;
    /**
     * Context taken in onCreateView and used for the database adapters, dialogs, toasts and
     * intents of this class; it stays null until onCreateView has run, so the other methods depend
     * on that call coming first.
     */
    Context mContext;

    /**
     * The pattern 0.00 rounds to two decimals and pads with zeros, e.g. 1234.5 becomes 1234.50. It
     * is only used for the total shown in the close dialog, and its decimal separator follows the
     * default locale.
     */
    DecimalFormat dft = new DecimalFormat("0.00");
    /**
     * Result of the latest network check. It is written by the Yes listener and again after a
     * correct PIN, so it only reflects the most recent check.
     */
    boolean networkstate = false;
    LinearLayout LL_dayclose;

    String[] sessionWiseAmount;
    String[] sessionWiseId;

    /**
     * Returns null, which leaves the fragment without a view, when no internet or no server is
     * reachable; in that case checkSessionclose never runs. Otherwise the session check runs
     * synchronously before the view is handed back, so the close dialog can appear as soon as the
     * fragment opens.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_shiftclose, container, false);

        // getContext is read only after inflation; both availability checks below need it.
        mContext = getContext();
        if (!Utilities.isInternetAvailable(mContext)) {
            return null;
        }
        // The server check is reached only when the internet check passed, so no server probe runs
        // while offline.
        if (!Utilities.isServerAvailable(mContext)) {
            return null;
        }
        checkSessionclose();
        return view;
    }

    /**
     * Opens a fresh adapter and asks whether the previous session is closed: false leads to the
     * close dialog, true to a toast. The adapter is closed on both the normal path and in the
     * catch, and any exception is swallowed, so a database failure leaves the screen with neither
     * dialog nor toast.
     */
    public void checkSessionclose() {

        DataBaseAdapter databaseadapter = new DataBaseAdapter(mContext);
        try {
            databaseadapter.open();

            // showsessionclosepopup builds its own adapter, so this one can be closed once the
            // choice is made.
            if (!databaseadapter.checkPreviousSessionCloseOrNot()) {
                showsessionclosepopup();
            } else {
                Toast toast = Toast.makeText(mContext, getString(R.string.previous_session_closed), Toast.LENGTH_LONG);
                // Gravity is applied only below Android 11, because from that level text toasts
                // ignore setGravity and keep the system position. The same guard is repeated
                // before each centred toast below.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();

            }
            databaseadapter.close();
        } catch (Exception e) {
            databaseadapter.close();
        }
    }

    /**
     * Fills and shows the close dialog from GetSessionCloseDetails, and closes the cursor and
     * adapter before any button is pressed, so the Yes path opens a new adapter for the insert.
     * Yes leads to the PIN dialog; No goes to ItemGroupActivity without closing anything.
     */
    public void showsessionclosepopup() {
        Cursor getsessiondetails;
        DataBaseAdapter finalObjdatabaseadapter = new DataBaseAdapter(mContext);
        // Only the row at the cursor's current position is read below: column 0 as the amount and
        // column 1 as the bill count.
        getsessiondetails = finalObjdatabaseadapter.GetSessionCloseDetails();

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.sessionclosepopup);


        TextView txttotalamount = (TextView) (dialog.findViewById(R.id.txttotalamount));
        TextView txtdate = (TextView) (dialog.findViewById(R.id.txtdate));
        TextView txttotalbills = (TextView) (dialog.findViewById(R.id.txttotalbills));
        EditText txttotalcashamount = (EditText) (dialog.findViewById(R.id.txttotalcashamount));
        TextView txtsessionid = (TextView) (dialog.findViewById(R.id.txtsessionid));
        // getLatestSessionId is called twice, once for this label and once for the title, so both
        // show the id as it was when the dialog was built.
        txtsessionid.setText("Shift - " + finalObjdatabaseadapter.getLatestSessionId());

        TextView txtsessionclosemsgText = (TextView) (dialog.findViewById(R.id.txt_session_close_msg_text));
        txtsessionclosemsgText.setText(getString(R.string.session_close_message));

        TextView txtpopuptitle = (TextView) (dialog.findViewById(R.id.txtpopuptitle));
        txtpopuptitle.setText(getString(R.string.session_close_sales_summary) + " (Shift - " + finalObjdatabaseadapter.getLatestSessionId() + ")");


        // With an empty cursor the amount, date and bill fields keep whatever the layout defines.
        if (getsessiondetails.getCount() > 0) {
            // Column 0 comes back as text and is parsed before formatting, e.g. 850.5 is shown as
            // 850.50. A non-numeric value throws into the catch of checkSessionclose, and no
            // dialog is shown.
            txttotalamount.setText(dft.format(Double.parseDouble(getsessiondetails.getString(0))));
            // The date shown is the login-time value held by LoginActivity, not a field of the
            // cursor.
            txtdate.setText(LoginActivity.getcurrentdatetime);
            txttotalbills.setText(getsessiondetails.getString(1));
        }

        // Cursor and adapter are released before the dialog is shown, because the listeners run
        // later and open their own adapter.
        getsessiondetails.close();
        finalObjdatabaseadapter.close();

        TextView txtYesAction = (TextView) (dialog.findViewById(R.id.txtYesAction));
        TextView txtNoAction = (TextView) (dialog.findViewById(R.id.txtNoAction));

        // A one-element array, so the anonymous Yes listener can store the typed cash where the
        // inner PIN listener also sees it; a plain local variable would have to be effectively
        // final.
        final String[] totalcashamount = {""};

        // Reads the cash field, swaps the close dialog for the PIN dialog and wires the PIN
        // dialog's buttons. An exception while building the PIN dialog is written to the error log
        // instead of crashing.
        txtYesAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    networkstate = Utilities.isNetworkAvailable(getContext());
                    // Being offline only produces a toast. The flow continues and the PIN dialog
                    // still opens, since the network is needed only for the sync step after the
                    // close.
                    if (!networkstate) {
                        Toast toast = Toast.makeText(mContext, "Please check network connection", Toast.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }
                    // The cash text is taken as typed, possibly empty, before the dialog is
                    // dismissed, and is passed unchanged to InsertSessionClose.
                    totalcashamount[0] = txttotalcashamount.getText().toString();
                    // The close dialog is dismissed here, so leaving the PIN dialog without a
                    // valid PIN leaves neither dialog open; nothing has been inserted, so the
                    // close dialog is offered again on the next visit.
                    dialog.dismiss();

                    final Dialog pindialog = new Dialog(mContext);
                    pindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    pindialog.setContentView(R.layout.validatepinumber);

                    Button btnSubmitpin = (Button) (pindialog.findViewById(R.id.btnSubmitpin));
                    btnSubmitpin.setText(getResources().getString(R.string.btnsubmit));

                    final Pinview pinview = pindialog.findViewById(R.id.pinview);

                    TextView titletxt = (TextView) (pindialog.findViewById(R.id.titletxt));
                    titletxt.setText(getResources().getString(R.string.pinconfirmation));

                    // The close icon dismisses only the PIN dialog; nothing is written.
                    ImageView CloseDialog = (ImageView) (pindialog.findViewById(R.id.closepopup));
                    CloseDialog.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            pindialog.dismiss();
                        }
                    });

                    // Hashes the entered PIN and compares it with LoginActivity.getpin by exact
                    // string equality, so the stored PIN must be in the same lowercase
                    // 64-character hex form that sha256 produces.
                    btnSubmitpin.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String encryptpin = null;
                            try {
                                encryptpin = sha256(pinview.getValue());
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            if (encryptpin.equals(LoginActivity.getpin)) {
                                // The keyboard opened by the PIN field is hidden before the toasts
                                // and the switch of activity.
                                closeKeyboard();
                                // A separate adapter for the insert, opened here and closed after
                                // the success or failure branch.
                                DataBaseAdapter finalObjdatabaseadapter = new DataBaseAdapter(mContext);
                                finalObjdatabaseadapter.open();

                                // The login date is expected as yyyy-MM-dd and becomes the epoch
                                // milliseconds of that day's local midnight, which is stored as
                                // the close date.
                                SimpleDateFormat Sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Date d = null;
                                // Stays 0 when parsing fails; the error is logged and the close is
                                // still inserted with 0 as its date.
                                long getclosedate = 0;
                                try {
                                    d = Sdf.parse(LoginActivity.getformatdate);
                                    getclosedate = d.getTime();

                                } catch (Exception ex) {
                                    DataBaseAdapter finalObjdatabaseadapter1 = new DataBaseAdapter(mContext);
                                    finalObjdatabaseadapter1.open();
                                    // Single quotes in the exception text are replaced by spaces
                                    // before the text is passed to insertErrorLog.
                                    finalObjdatabaseadapter1.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                                    finalObjdatabaseadapter1.close();
                                }

                                // Only the exact string success counts as a completed close; any
                                // other return value is reported as sales already closed.
                                String closesaleswithcash = finalObjdatabaseadapter.InsertSessionClose(totalcashamount[0], getclosedate);
                                // Order after a successful close: toast, cancel both dialogs, take
                                // the current date from GenNowDate, build and write the workbook
                                // (which also starts the mail task), write the note, then open
                                // ItemGroupActivity. SendReport runs on the main thread, so the
                                // activity switch waits until the whole workbook is written.
                                if (closesaleswithcash.equals("success")) {
                                    Toast toast = Toast.makeText(mContext, getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                    dialog.cancel();
                                    pindialog.cancel();
                                    // SendReport splits this string on dashes and parses it as
                                    // dd-MM-yyyy, so GenNowDate has to return that form;
                                    // generateNoteOnSD receives the same string.
                                    String noteontext = finalObjdatabaseadapter.GenNowDate();
                                    SendReport(noteontext);
                                    ItemGroupActivity.generateNoteOnSD(noteontext);
                                    Intent in = new Intent(mContext, ItemGroupActivity.class);
                                    startActivity(in);
                                } else {
                                    Toast toast = Toast.makeText(mContext, "Sales already closed", Toast.LENGTH_LONG);
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                    dialog.cancel();
                                }
                                // Closed before the sync tasks are started; they receive only the
                                // context.
                                finalObjdatabaseadapter.close();
                                // The network is checked again after the close. The session is
                                // recorded locally either way, and the sync tasks below start only
                                // when this check passes.
                                networkstate = Utilities.isNetworkAvailable(getContext());
                                if (networkstate == true) {
                                    // isNetworkConnection is called separately before each task,
                                    // so one task can start while another does not if the result
                                    // changes between calls.
                                    boolean getconn = Utilities.isNetworkConnection();
                                    if (getconn) {
                                        AsyncActivity objAsyncActivity = new AsyncActivity(mContext, "insertallsales");
                                        // THREAD_POOL_EXECUTOR lets these tasks run in parallel
                                        // instead of queuing on AsyncTask's default serial
                                        // executor, so their completion order is not fixed.
                                        objAsyncActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                    if (Utilities.isNetworkConnection()) {

                                        AsyncSessionClose objAsyncSessionClose = new AsyncSessionClose(mContext);
                                        objAsyncSessionClose.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                    if (Utilities.isNetworkConnection()) {

                                        AsyncCloseDayDetails objAsyncCloseDayDetails = new AsyncCloseDayDetails(mContext);
                                        objAsyncCloseDayDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                    // A preference flag adds a fourth task on the same pool, built
                                    // with an extra true argument; with the flag off that task is
                                    // skipped.
                                    if (PreferenceMangr.getBoolean(mContext, "KEY_TCS_API_SYNC")) {
                                        Log.d("ShiftClose", " KEY_TCS_API_SYNC : enabled");
                                        AsyncActivity objAsyncActivityCPIReconciliation = new AsyncActivity(mContext, "ASYNC_KIAL_RECONCILIATION_SYNC", true);

                                        objAsyncActivityCPIReconciliation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                } else {
                                    // Offline after a close only toasts. Nothing is synced from
                                    // here, though the session is already closed in the local
                                    // database.
                                    Toast toast = Toast.makeText(mContext, "Please check network connection", Toast.LENGTH_LONG);
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                }
                            } else {
                                // A wrong PIN keeps the PIN dialog open for another try; nothing
                                // is written.
                                Toast toast = Toast.makeText(mContext, "Please enter correct pin", Toast.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                            }

                        }
                    });
                    // Touches outside do not dismiss the PIN dialog; the back key still cancels
                    // it, which, like the close icon, leaves neither dialog open.
                    pindialog.setCanceledOnTouchOutside(false);
                    pindialog.show();


                } catch (Exception e) {
                    // Errors while building the PIN dialog are logged with quotes replaced. On
                    // every Yes click the finally then closes, a second time, the adapter captured
                    // from the outer method, whether or not something threw.
                    DataBaseAdapter finalObjdatabaseadapter1 = new DataBaseAdapter(mContext);
                    finalObjdatabaseadapter1.open();
                    finalObjdatabaseadapter1.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    finalObjdatabaseadapter1.close();
                } finally {
                    if (finalObjdatabaseadapter != null)
                        finalObjdatabaseadapter.close();
                }
            }
        });


        // No cancels the dialog and opens ItemGroupActivity. The session stays open, so the next
        // visit to this fragment offers the close again.
        txtNoAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                Intent mainActivity = new Intent(mContext, ItemGroupActivity.class);
                startActivity(mainActivity);
            }
        });
        // The close dialog can only be left with Yes, No or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Returns the SHA-256 digest of the string's default-charset bytes as lowercase hex, two
     * characters per byte, so 32 digest bytes give 64 characters. getInstance throws
     * NoSuchAlgorithmException when no installed provider knows the given algorithm name.
     */
    static String sha256(String base) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] hash = digest.digest(base.getBytes());
        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < hash.length; i++) {
            // Adding 0x100 forces a three-digit hex number whose first digit is dropped, which
            // keeps leading zeros. Byte 0x0A gives 10 + 256 = 266, hex 10a, kept 0a; byte -1 masks
            // to 255, 255 + 256 = 511, hex 1ff, kept ff.
            hexString.append(Integer.toString((hash[i] & 0xFF) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }

    /**
     * Hides the soft keyboard for whichever view of the activity has focus; with no focused view
     * it does nothing.
     */
    private void closeKeyboard() {

        InputMethodManager imm = null;
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Result of the last mail attempt. The background half of AsyncSyncSendEmail writes it and
     * onPostExecute reads it. Being static, it is shared by every instance, and any value except
     * success counts as failure.
     */
    public static String getemailresult = "";
    /**
     * Report date handed from SendReport to the mail task. SendReport assigns it first thing and
     * AsyncSyncSendEmail copies it when the task object is created, so the assignment must come
     * before new AsyncSyncSendEmail().
     */
    String getsendemaildate = "";

    /**
     * Builds the report workbook for logindate, given as dd-MM-yyyy. Its sheets come in this
     * order: bill-wise summary with shift rows, bill-wise tax summary when the tax type is
     * inclusive or exclusive, online orders, day item sales and month item sales. The file is
     * written to the MobilePOS folder on external storage and mailed afterwards; a failure before
     * or during the write is logged, returns early and sends no mail.
     */
    public void SendReport(String logindate) {
        getsendemaildate = logindate;
        FileOutputStream fileOutputStream = null;
        DataBaseAdapter objDb = null;

        try {

            // When checkStoragePermission returns true, the method only requests the permission
            // and returns; no workbook is built and no mail is sent on this call.
            if (Utilities.checkStoragePermission(mContext)) {
                Utilities.askStoragePermission(getActivity(), mContext);
            } else {

                // For a dd-MM-yyyy string, part 1 is the month and part 2 the year. A string with
                // fewer than three parts throws into the outermost catch, where it is only logged.
                String getmonth = logindate.split("-")[1];
                String getyear = logindate.split("-")[2];



                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, so month 03 becomes 2. Only year, month and day
                // are set and the current time of day remains, which is why the date is formatted
                // and re-parsed at midnight below.
                calendar.set(Integer.parseInt(getyear) ,Integer.parseInt(getmonth)-1, 1);

                Date firstdate=calendar.getTime();

                Calendar calendarsec = Calendar.getInstance();
                calendarsec.set(Calendar.DATE, calendarsec.getActualMaximum(Calendar.DATE));
                calendarsec.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(logindate));
                // After setTime the day is moved to the last day of the report month. The parsed
                // date has no time part, so lastdate is midnight of that day, e.g. day 30 for a
                // 30-day month.
                calendarsec.set(Calendar.DATE, calendarsec.getActualMaximum(Calendar.DATE));

                Date lastdate=calendarsec.getTime();

                // The month's short name in the default locale, joined to the year; it is used
                // only in the month sheet's name and title.
                SimpleDateFormat monthYearFormatter = new SimpleDateFormat("MMM-yyyy");
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

                String formattedStartDate = formatter.format(firstdate);
                String formattedEndDate = formatter.format(lastdate);
                // Both bounds are re-parsed at 00:00:00, which drops the time of day the first
                // calendar carried. startTime is the first day's midnight and endTime the last
                // day's midnight, not the end of that day.
                formattedStartDate=formattedStartDate+" "+"00:00:00";
                formattedEndDate=formattedEndDate+" "+"00:00:00";

                String monthofYear = monthYearFormatter.format(firstdate);

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date start = sdf.parse(formattedStartDate);
                Date end = sdf.parse(formattedEndDate);
                final long startTime = start.getTime();
                final long endTime = end.getTime();

                // HSSFWorkbook writes the binary .xls format, which matches the file extension
                // below.
                Workbook workbook = new HSSFWorkbook();
                Sheet hssfSheet = workbook.createSheet("Bill Wise Summary " + logindate);


                // Header style shared by the two title rows of each sheet and by the shift title.
                CellStyle style = workbook.createCellStyle();//Create style
                Font headerfont = workbook.createFont();//Create font
                headerfont.setFontHeightInPoints((short) 15);//Set height of the font

                headerfont.setFontName("Arial");

                headerfont.setBoldweight((short) 32767);
                headerfont.setBold(true);
                headerfont.setColor(HSSFColor.DARK_BLUE.index);
                style.setFont(headerfont);//Set Font

                // Title style for the online order blocks; it is also applied to row 0 of the
                // first sheet when a marker row is met.
                CellStyle orderstitlestyle = workbook.createCellStyle();

                Font orderstitlefont = workbook.createFont();

                orderstitlefont.setFontHeightInPoints((short) 13);

                orderstitlefont.setFontName("Arial");

                orderstitlefont.setBoldweight((short) 32767);
                orderstitlefont.setBold(true);
                orderstitlefont.setColor((short) 53);
                orderstitlestyle.setFont(orderstitlefont);//Repeat the above steps

                // Rows 0 and 1 of each sheet hold branch and device, then the sheet title; this
                // sheet has its column headings in row 2 and bills from row 3.
                HSSFRow headerstyle = (HSSFRow) hssfSheet.createRow(0); //Create row starting 0
                headerstyle.setRowStyle(style);//setup style for row
                Cell startcel = headerstyle.createCell(0);//create cell from row
                startcel.setCellStyle(style);//set style for cell
                startcel.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);//fill cell

                HSSFRow headerstyle1 = (HSSFRow) hssfSheet.createRow(1);
                headerstyle1.setRowStyle(style);//setup style for row
                Cell startcel1 = headerstyle1.createCell(0);//create cell from row
                startcel1.setCellStyle(style);//set style for cell
                startcel1.setCellValue("Bill Wise Summary " + logindate);//fill cell

                // Bold 10-point style for column headings and for the label and value cells of
                // subtotal rows.
                CellStyle listfilstyle = workbook.createCellStyle();
                Font listfilfont = workbook.createFont();
                listfilfont.setFontHeightInPoints((short) 10);
                listfilfont.setFontName("Arial");
                listfilfont.setColor(HSSFColor.BLACK.index);
                listfilfont.setBold(true);
                listfilstyle.setFont(listfilfont);

                // Larger bold style used for the online items heading and the grand totals of the
                // day and month sheets.
                CellStyle totalstyle = workbook.createCellStyle();
                Font totalfont = workbook.createFont();
                totalfont.setFontHeightInPoints((short) 13);
                totalfont.setFontName("Arial");
                totalfont.setColor(HSSFColor.BLACK.index);
                totalfont.setBold(true);
                totalstyle.setFont(totalfont);

                Row dataheader = hssfSheet.createRow(2);
                dataheader.setRowStyle(listfilstyle);


                startcel = dataheader.createCell(0);
                startcel.setCellStyle(listfilstyle);
                startcel.setCellValue("Bill Number");

                startcel = dataheader.createCell(1);
                startcel.setCellStyle(listfilstyle);
                startcel.setCellValue("Payment Type");

                startcel = dataheader.createCell(2);
                startcel.setCellStyle(listfilstyle);
                startcel.setCellValue("Bill Time");

                startcel = dataheader.createCell(3);
                startcel.setCellStyle(listfilstyle);
                startcel.setCellValue("Item Total");

                startcel = dataheader.createCell(4);
                startcel.setCellStyle(listfilstyle);
                startcel.setCellValue("Discount");

                startcel = dataheader.createCell(5);
                startcel.setCellStyle(listfilstyle);
                startcel.setCellValue("Total");

                Row subrow = null;

                // One cursor variable is reused for each report query in turn. The previous cursor
                // is closed before each reassignment, and the finally below closes the last one.
                Cursor getbillwise = null;

                try {

                    // The adapter is closed in the finally, whether the workbook was written or an
                    // exception ended the build.
                    objDb = new DataBaseAdapter(mContext);
                    objDb.open();
                    // the daily reports are queried for the report date itself, the monthly ones for the whole month
                    final long dayTime = sdf.parse(logindate + " 00:00:00").getTime();
                    // dayTime is the report day's local midnight in milliseconds, and every
                    // day-level query below takes this same value.
                    getbillwise = objDb.GetBillWiseSummaryReport(dayTime);
                    int i = 0;

                    // Running totals for the footer rows: one per payment kind, the discount, and
                    // the sum of each bill's shown net amount.
                    double totalamt = 0;
                    double Cash = 0d;
                    double Card = 0d;
                    double Online = 0d;
                    double billdiscount = 0d;
                    double netamount;
                    String payment_type;

                    // Each row is read before moveToNext, so this loop relies on the cursor being
                    // on its first row when returned; i counts the rows, and the cursor position
                    // itself is never tested.
                    if (getbillwise.getCount() > 0) {
                        while (i < getbillwise.getCount()) {

                            payment_type = "";
                            netamount = 0d;

                            // Columns 6, 7 and 8 hold the cash, card and online parts. Each
                            // positive part is added to its own total, and a later column
                            // overrides the type and net amount of an earlier one: a bill with
                            // cash 50 and card 30 is shown as Card with net 30, while Cash grows
                            // by 50 and Card by 30.
                            if (!(getbillwise.getString(6).equals("")) && getbillwise.getString(6) != "0" && (getbillwise.getString(6) != "0.0") && (getbillwise.getDouble(6) > 0)) {
                                netamount = getbillwise.getDouble(6);
                                Cash = getbillwise.getDouble(6) + Cash;
                                payment_type = "Cash";
                            }
                            if (!(getbillwise.getString(7).equals("")) && getbillwise.getString(7) != "0" && (getbillwise.getString(7) != "0.0") && (getbillwise.getDouble(7) > 0)) {
                                netamount = getbillwise.getDouble(7);
                                Card = getbillwise.getDouble(7) + Card;
                                payment_type = "Card";
                            }

                            if (!(getbillwise.getString(8).equals("")) && getbillwise.getString(8) != "0" && (getbillwise.getString(8) != "0.0") && (getbillwise.getDouble(8) > 0)) {
                                netamount = getbillwise.getDouble(8);
                                Online = getbillwise.getDouble(8) + Online;
                                payment_type = "Online";
                            }

                            // A non-empty column 9 takes over the type text and uses column 4 as
                            // the net amount; the three payment totals are not touched by it.
                            if (!(getbillwise.getString(9).equals(""))) {
                                payment_type = getbillwise.getString(9);
                                netamount = getbillwise.getDouble(4);
                            }

                            // Bill i goes to row 3 + i, directly under the headings in row 2.
                            subrow = hssfSheet.createRow(3 + i);
                            subrow.createCell(0).setCellValue(getbillwise.getString(1));
                            subrow.createCell(1).setCellValue(payment_type);
                            subrow.createCell(2).setCellValue(getbillwise.getString(2));
                            subrow.createCell(3).setCellValue(Double.parseDouble(getbillwise.getString(3)));
                            // The discount from column 13 is written as text, but added as a
                            // number to the discount total below.
                            subrow.createCell(4).setCellValue(getbillwise.getString(13));
                            subrow.createCell(5).setCellValue(netamount);

                            billdiscount = Double.parseDouble(getbillwise.getString(13)) + billdiscount;
                            // The grand total sums the net amount chosen for each bill. It matches
                            // the sum of the payment totals when each bill has a single positive
                            // part and no column 9 override.
                            totalamt = netamount + totalamt;

                            i++;
                            getbillwise.moveToNext();
                        }

                    }

                    // Footer rows follow one blank row. With 5 bills the data fill rows 3 to 7 and
                    // row 8 stays empty; cash, card, online, discount and grand total then take
                    // rows 9 to 13, with labels in column 3 and values in column 4.
                    Row subrow1 = hssfSheet.createRow((short) getbillwise.getCount() + 4);
                    subrow1.setRowStyle(listfilstyle);
                    Cell listcel = subrow1.createCell(3);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue("Cash Amount");
                    listcel = subrow1.createCell(4);
                    listcel.setCellStyle(listfilstyle);
                    // Formatting with Locale.US and parsing back rounds to two decimals whatever
                    // the device locale, e.g. 1234.567 is stored as 1234.57; the dot separator is
                    // what parseDouble reads.
                    listcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", Cash)));
                    Row subrowcard = hssfSheet.createRow((short) getbillwise.getCount() + 5);
                    subrowcard.setRowStyle(listfilstyle);
                    listcel = subrowcard.createCell(3);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue("Card Amount");
                    listcel = subrowcard.createCell(4);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", Card)));

                    Row subrowonline = hssfSheet.createRow((short) getbillwise.getCount() + 6);
                    subrowonline.setRowStyle(listfilstyle);
                    listcel = subrowonline.createCell(3);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue("Online Amount");
                    listcel = subrowonline.createCell(4);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", Online)));


                    Row subrow3 = hssfSheet.createRow((short) getbillwise.getCount() + 7);
                    subrow3.setRowStyle(listfilstyle);
                    listcel = subrow3.createCell(3);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue("Total Discount");
                    listcel = subrow3.createCell(4);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", billdiscount)));


                    Row subrow4 = hssfSheet.createRow((short) getbillwise.getCount() + 8);
                    subrow4.setRowStyle(listfilstyle);
                    listcel = subrow4.createCell(3);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue("Grand Total");
                    listcel = subrow4.createCell(4);
                    listcel.setCellStyle(listfilstyle);
                    listcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalamt)));

                    // errors in the shift summary are ignored so that the remaining sheets are still written
                    try {
                        // With 5 bills the shift title lands in row 15 and its headings in row 16,
                        // two rows below the grand total.
                        Row shiftrow = hssfSheet.createRow((short) getbillwise.getCount() + 10);
                        shiftrow.setRowStyle(style);
                        startcel = shiftrow.createCell(0);
                        startcel.setCellStyle(style);
                        startcel.setCellValue("Shift Wise Summary " + logindate);

                        shiftrow = hssfSheet.createRow((short) getbillwise.getCount() + 11);
                        shiftrow.setRowStyle(style);
                        startcel = shiftrow.createCell(3);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Cash Sales");
                        startcel = shiftrow.createCell(4);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Cash Handover");
                        // Shift rows start one below this heading row, because i is incremented
                        // before createRow: with 5 bills, from row 17 on.
                        int shiftrowstart = getbillwise.getCount() + 11;

                        try {
                            getbillwise.close();
                            // The shift query takes the same day key. An exception here or in the
                            // loop is swallowed, the rows already written stay, and the build
                            // moves on to the next sheet.
                            getbillwise = objDb.GetShiftWiseSummaryReport(dayTime);
                            i = 0;
                            if (getbillwise.getCount() > 0) {
                                while (i < getbillwise.getCount()) {

                                    i++;
                                    subrow = hssfSheet.createRow(shiftrowstart + i);
                                    // Columns 0, 1 and 2 are the shift id, its cash sales and its
                                    // cash handover.
                                    subrow.createCell(2).setCellValue("Shift - " + getbillwise.getString(0));
                                    subrow.createCell(3).setCellValue(Double.parseDouble(getbillwise.getString(1)));
                                    subrow.createCell(4).setCellValue(Double.parseDouble(getbillwise.getString(2)));

                                    getbillwise.moveToNext();
                                }

                            }
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }

                    // The tax sheet is added only for the tax types inclusive and exclusive. A
                    // null tax type throws here into the catch below, so no file is written and no
                    // mail is sent.
                    if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {

                        hssfSheet = workbook.createSheet("Bill Wise Tax Summary " + logindate);

                        // POI column widths are in 1/256 of a character, so 6400 makes column D
                        // about 25 characters wide.
                        hssfSheet.setColumnWidth(3, 6400);

                        headerstyle = (HSSFRow) hssfSheet.createRow(0); //Create row starting 0
                        headerstyle.setRowStyle(style);//setup style for row
                        startcel = headerstyle.createCell(0);//create cell from row
                        startcel.setCellStyle(style);//set style for cell
                        startcel.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);//fill cell

                        headerstyle1 = (HSSFRow) hssfSheet.createRow(1);
                        headerstyle1.setRowStyle(style);//setup style for row
                        startcel1 = headerstyle1.createCell(0);//create cell from row
                        startcel1.setCellStyle(style);//set style for cell
                        startcel1.setCellValue("Bill Wise Tax Summary " + logindate);//fill cell

                        // Ten columns: bill number, time, payment mode, item total, subtotal,
                        // discount percent, discount amount, CGST, SGST and net amount.
                        dataheader = hssfSheet.createRow(2);
                        dataheader.setRowStyle(listfilstyle);


                        startcel = dataheader.createCell(0);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Number");

                        startcel = dataheader.createCell(1);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Time");

                        startcel = dataheader.createCell(2);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Payment Mode");

                        startcel = dataheader.createCell(3);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Item Total");

                        startcel = dataheader.createCell(4);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Sub Total");

                        startcel = dataheader.createCell(5);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Discount %");

                        startcel = dataheader.createCell(6);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Discount Amount");

                        startcel = dataheader.createCell(7);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("CGST Amount");

                        startcel = dataheader.createCell(8);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("SGST Amount");

                        startcel = dataheader.createCell(9);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Net Amount");


                        getbillwise.close();
                        // Cursor columns map to sheet columns as 1, 2, 5, 3, 10, 8, 9, 6, 7, 4.
                        // Each numeric one is parsed from text, so a non-numeric value ends the
                        // whole build in the catch below.
                        getbillwise = objDb.GetSingleBillWise(dayTime);
                        i = 0;

                        double subtotal = 0;
                        double billdiscount2 = 0;
                        double cgst = 0;
                        double sgst = 0;
                        double netamount2 = 0;


                        if (getbillwise.getCount() > 0) {
                            while (i < getbillwise.getCount()) {


                                subrow = hssfSheet.createRow(3 + i);
                                subrow.createCell(0).setCellValue(getbillwise.getString(1));
                                subrow.createCell(1).setCellValue(getbillwise.getString(2));

                                subrow.createCell(2).setCellValue(getbillwise.getString(5));

                                subrow.createCell(3).setCellValue(Double.parseDouble(getbillwise.getString(3)));

                                subrow.createCell(4).setCellValue(Double.parseDouble(getbillwise.getString(10)));

                                subrow.createCell(5).setCellValue(Double.parseDouble(getbillwise.getString(8)));

                                subrow.createCell(6).setCellValue(Double.parseDouble(getbillwise.getString(9)));
                                subrow.createCell(7).setCellValue(Double.parseDouble(getbillwise.getString(6)));

                                subrow.createCell(8).setCellValue(Double.parseDouble(getbillwise.getString(7)));

                                subrow.createCell(9).setCellValue(Double.parseDouble(getbillwise.getString(4)));

                                // The footer sums subtotal, discount amount, CGST, SGST and net;
                                // item total and discount percent are not totalled.
                                subtotal = Double.parseDouble(getbillwise.getString(10)) + subtotal;
                                billdiscount2 = Double.parseDouble(getbillwise.getString(9)) + billdiscount2;
                                cgst = Double.parseDouble(getbillwise.getString(6)) + cgst;

                                sgst = Double.parseDouble(getbillwise.getString(7)) + sgst;
                                netamount2 = Double.parseDouble(getbillwise.getString(4)) + netamount2;


                                i++;
                                getbillwise.moveToNext();
                            }

                        }

                        // Five footer rows from count + 4, labels in column 8 and values in column
                        // 9, after one blank row below the last bill.
                        Row subrow2 = hssfSheet.createRow((short) getbillwise.getCount() + 4);
                        subrow2.setRowStyle(listfilstyle);
                        Cell listcel2 = subrow2.createCell(8);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue("Sub Total Amount");
                        listcel2 = subrow2.createCell(9);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", subtotal)));

                        Row subrow23 = hssfSheet.createRow((short) getbillwise.getCount() + 5);
                        subrow23.setRowStyle(listfilstyle);
                        listcel2 = subrow23.createCell(8);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue("Discount Amount");
                        listcel2 = subrow23.createCell(9);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", billdiscount2)));


                        Row subrow24 = hssfSheet.createRow((short) getbillwise.getCount() + 6);
                        subrow24.setRowStyle(listfilstyle);
                        listcel2 = subrow24.createCell(8);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue("CGST Amount");
                        listcel2 = subrow24.createCell(9);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", cgst)));


                        Row subrow25 = hssfSheet.createRow((short) getbillwise.getCount() + 7);
                        subrow25.setRowStyle(listfilstyle);
                        listcel2 = subrow25.createCell(8);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue("SGST Amount");
                        listcel2 = subrow25.createCell(9);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", sgst)));


                        Row subrow26 = hssfSheet.createRow((short) getbillwise.getCount() + 8);
                        subrow26.setRowStyle(listfilstyle);
                        listcel2 = subrow26.createCell(8);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue("Net Amount");
                        listcel2 = subrow26.createCell(9);
                        listcel2.setCellStyle(listfilstyle);
                        listcel2.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", netamount2)));

                    }

                    // The online sheet is built for every tax type. Its order blocks are stacked,
                    // with positions derived from the counts of the blocks above.
                    hssfSheet = workbook.createSheet("Online Wise Sales Report " + logindate);

                    hssfSheet.setColumnWidth(3, 6400);

                    headerstyle = (HSSFRow) hssfSheet.createRow(0); //Create row starting 0
                    headerstyle.setRowStyle(style);//setup style for row
                    startcel = headerstyle.createCell(0);//create cell from row
                    startcel.setCellStyle(style);//set style for cell
                    startcel.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);//fill cell

                    headerstyle1 = (HSSFRow) hssfSheet.createRow(1);
                    headerstyle1.setRowStyle(style);//setup style for row
                    startcel1 = headerstyle1.createCell(0);//create cell from row
                    startcel1.setCellStyle(style);//set style for cell
                    startcel1.setCellValue("Online Wise Daily Report" + " " + logindate);//fill cell

                    getbillwise.close();
                    // First online block: title in row 2, headings in row 3, one order per row
                    // from row 4.
                    getbillwise = objDb.GetSingleOnlineOrder_Swiggy(dayTime);
                    int k1 = 0;
                    double swiggy_onlineamount = 0;

                    if (getbillwise.getCount() > 0) {
                        dataheader = hssfSheet.createRow(2);
                        dataheader.setRowStyle(orderstitlestyle);

                        startcel = dataheader.createCell(0);
                        startcel.setCellStyle(orderstitlestyle);
                        startcel.setCellValue("Swiggy Orders");

                        dataheader = hssfSheet.createRow(3);
                        dataheader.setRowStyle(listfilstyle);

                        startcel = dataheader.createCell(0);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Number");

                        startcel = dataheader.createCell(1);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Time");

                        startcel = dataheader.createCell(2);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("No. Of Items");

                        startcel = dataheader.createCell(3);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Total");

                        while (k1 < getbillwise.getCount()) {
                            Row swiggy_subrow = hssfSheet.createRow(4 + k1);

                            // heading and footer marker rows restyle the title row of the first sheet
                            if (getbillwise.getString(1).equals("heading")) {
                                swiggy_subrow.createCell(0).setCellValue(getbillwise.getString(0));
                                workbook.getSheetAt(0).getRow(0).setRowStyle(orderstitlestyle);
                            } else if (getbillwise.getString(1).equals("footer")) {
                                swiggy_subrow.createCell(0).setCellValue(getbillwise.getString(0));
                                workbook.getSheetAt(0).getRow(0).setRowStyle(orderstitlestyle);
                            }

                            // These writes run for every row, marker rows included, so marker rows
                            // also need numeric text in columns 3 and 4.
                            swiggy_subrow.createCell(0).setCellValue(getbillwise.getString(1));
                            swiggy_subrow.createCell(1).setCellValue(getbillwise.getString(2));
                            swiggy_subrow.createCell(2).setCellValue(Double.parseDouble(getbillwise.getString(3)));
                            swiggy_subrow.createCell(3).setCellValue(Double.parseDouble(getbillwise.getString(4)));

                            // The block total sums column 4 of every row read, marker rows
                            // included.
                            swiggy_onlineamount = Double.parseDouble(getbillwise.getString(4)) + swiggy_onlineamount;
                            k1++;
                            getbillwise.moveToNext();
                        }

                    }

                    // The total follows the last order with no gap: with 3 orders in rows 4 to 6
                    // it is row 7, and with none, row 4 holds a zero total.
                    Row menusubrows = hssfSheet.createRow((short) getbillwise.getCount() + 4);
                    menusubrows.setRowStyle(listfilstyle);
                    startcel = menusubrows.createCell(2);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Swiggy Total Amount");
                    startcel = menusubrows.createCell(3);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", swiggy_onlineamount)));
                    // Row count of the first block; it is the base for the next block's positions.
                    int swiggy_count = getbillwise.getCount();


                    //zomato

                    double zomato_onlineamount = 0;
                    getbillwise.close();
                    getbillwise = objDb.GetSingleOnlineOrder_Zomato(dayTime);

                    k1 = 0;
                    if (getbillwise.getCount() > 0) {
                        // The second block stacks under the first: with 3 orders above, its title
                        // is row 8, its headings row 9 and its orders start at row 10.
                        dataheader = hssfSheet.createRow((short) swiggy_count + 5);
                        dataheader.setRowStyle(orderstitlestyle);

                        startcel = dataheader.createCell(0);
                        startcel.setCellStyle(orderstitlestyle);
                        startcel.setCellValue("Zomato Orders");

                        dataheader = hssfSheet.createRow(swiggy_count + 6);
                        dataheader.setRowStyle(listfilstyle);

                        startcel = dataheader.createCell(0);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Number");

                        startcel = dataheader.createCell(1);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Time");

                        startcel = dataheader.createCell(2);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("No. Of Items");

                        startcel = dataheader.createCell(3);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Total");

                        while (k1 < getbillwise.getCount()) {
                            Row zomato_subrow = hssfSheet.createRow(swiggy_count + 7 + k1);
                            zomato_subrow.createCell(0).setCellValue(getbillwise.getString(1));
                            zomato_subrow.createCell(1).setCellValue(getbillwise.getString(2));
                            zomato_subrow.createCell(2).setCellValue(Double.parseDouble(getbillwise.getString(3)));
                            zomato_subrow.createCell(3).setCellValue(Double.parseDouble(getbillwise.getString(4)));

                            zomato_onlineamount = Double.parseDouble(getbillwise.getString(4)) + zomato_onlineamount;

                            k1++;
                            getbillwise.moveToNext();
                        }

                    }

                    // This total skips one row: with 3 orders above and 2 here, the orders fill
                    // rows 10 and 11 and the total is row 3 + 2 + 8 = 13.
                    Row zomato_subrows = hssfSheet.createRow((short) swiggy_count + getbillwise.getCount() + 8);
                    zomato_subrows.setRowStyle(listfilstyle);

                    startcel = zomato_subrows.createCell(2);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Zomato Total Amount");
                    startcel = zomato_subrows.createCell(3);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", zomato_onlineamount)));
                    // Combined count of both blocks; it is the base for the third block's title
                    // row.
                    int zomato_count = swiggy_count + getbillwise.getCount();

                    //end zomato

                    //Start Complimentary
                    double Complimentary_onlineamount = 0;
                    getbillwise.close();
                    getbillwise = objDb.GetSingleOnlineOrder_Complimentary(dayTime);

                    k1 = 0;
                    if (getbillwise.getCount() > 0) {
                        // The third block's title goes at the combined count plus 9, e.g. row 14
                        // for 3 and 2 orders above.
                        dataheader = hssfSheet.createRow((short) zomato_count + 9);
                        dataheader.setRowStyle(orderstitlestyle);

                        startcel  = dataheader.createCell(0);
                        startcel.setCellStyle(orderstitlestyle);
                        startcel.setCellValue("Complimentary Orders");

                        dataheader = hssfSheet.createRow(3);
                        dataheader.setRowStyle(listfilstyle);

                        startcel = dataheader.createCell(0);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Number");

                        startcel = dataheader.createCell(1);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Bill Time");

                        startcel = dataheader.createCell(2);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("No. Of Items");

                        startcel = dataheader.createCell(3);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Total");

                        while (k1 < getbillwise.getCount()) {
                            Row Complimentary_subrow = hssfSheet.createRow(11 + k1);
                            Complimentary_subrow.createCell(0).setCellValue(getbillwise.getString(1));
                            Complimentary_subrow.createCell(1).setCellValue(getbillwise.getString(2));
                            Complimentary_subrow.createCell(2).setCellValue(Double.parseDouble(getbillwise.getString(3)));
                            Complimentary_subrow.createCell(3).setCellValue(Double.parseDouble(getbillwise.getString(4)));

                            // Sums column 4, like the two blocks above.
                            Complimentary_onlineamount = Double.parseDouble(getbillwise.getString(4)) + Complimentary_onlineamount;

                            k1++;
                            getbillwise.moveToNext();
                        }

                    }

                    Row Complimentary_subrows = hssfSheet.createRow((short) getbillwise.getCount() + 12);
                    Complimentary_subrows.setRowStyle(listfilstyle);

                    startcel = Complimentary_subrows.createCell(2);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Complimentary Total Amount");
                    startcel = Complimentary_subrows.createCell(3);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", Complimentary_onlineamount)));

                    //end  Complimentary


                    hssfSheet = workbook.createSheet("Day Wise Item Sales " + logindate);

                    // Day sheet: for each item group a name row, its items and a Total row, then
                    // the online items and a grand total.
                    headerstyle = (HSSFRow) hssfSheet.createRow(0); //Create row starting 0
                    headerstyle.setRowStyle(style);//setup style for row
                    startcel = headerstyle.createCell(0);//create cell from row
                    startcel.setCellStyle(style);//set style for cell
                    startcel.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);//fill cell

                    headerstyle1 = (HSSFRow) hssfSheet.createRow(1);
                    headerstyle1.setRowStyle(style);//setup style for row
                    startcel1 = headerstyle1.createCell(0);//create cell from row
                    startcel1.setCellStyle(style);//set style for cell
                    startcel1.setCellValue("Day Wise Item Sales " + logindate);//fill cell

                    dataheader = hssfSheet.createRow(2);
                    dataheader.setRowStyle(listfilstyle);

                    startcel = dataheader.createCell(0);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Item Name");
                    startcel = dataheader.createCell(1);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Rate");
                    startcel = dataheader.createCell(2);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Qty");
                    startcel = dataheader.createCell(3);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Amount");


                    Row day_subrows;
                    Cursor getday_specific = null;
                    Cursor getday_group = null;
                    double day_grandtotal = 0;

                    // Groups carry their id in column 0, which is used to query the group's items,
                    // and their name in column 1.
                    getday_group = objDb.GetDayWiseItemGroupSummaryReport(dayTime);

                    int row_count, sub_row_count, item_row_count;
                    row_count = 0;
                    sub_row_count = 0;
                    item_row_count = 0;
                    double day_total = 0;
                    double day_overall_total = 0;
                    int online_start_row = 0;

                    if (getday_group.getCount() > 0) {
                        while (row_count < getday_group.getCount()) {
                            // rows of the first group are shifted three rows down, of the second one row down, of later groups one row up
                            int row_offset = row_count == 1 ? 1 : row_count == 0 ? 3 : -1;

                            //Group Name
                            day_subrows = hssfSheet.createRow((short) (item_row_count + row_offset));
                            day_subrows.setRowStyle(listfilstyle);
                            startcel = day_subrows.createCell(0);
                            startcel.setCellStyle(listfilstyle);
                            startcel.setCellValue(getday_group.getString(1));
                            item_row_count++;
                            // sub_row_count tracks the end of the layout alongside item_row_count.
                            // Traced for two groups of two items each: group 1 has its name in row
                            // 3, items in 4 and 5 and Total in 6; group 2 has its name in row 7,
                            // items in 8 and 9 and Total in 10; sub_row_count ends at 12.
                            sub_row_count = sub_row_count + 2;

                            // The item query is repeated for each group with the same day key, and
                            // the cursor is closed at the end of each pass.
                            getday_specific = objDb.GetDayWiseItemSummaryReport(dayTime, getday_group.getString(0));

                            if (getday_specific.getCount() > 0) {

                                sub_row_count = sub_row_count + getday_specific.getCount();
                                day_grandtotal = 0;
                                int sub_row_item_count = 0;

                                while (sub_row_item_count < getday_specific.getCount()) {

                                    day_subrows = hssfSheet.createRow(item_row_count + row_offset);
                                    day_subrows.createCell(0).setCellValue(getday_specific.getString(1));
                                    day_subrows.createCell(1).setCellValue(Double.parseDouble(getday_specific.getString(2)));
                                    day_subrows.createCell(2).setCellValue(Double.parseDouble(getday_specific.getString(3)));
                                    day_subrows.createCell(3).setCellValue(Double.parseDouble(getday_specific.getString(4)));

                                    // The group total adds column 4 through getDouble, while the
                                    // cell shows the parsed text of the same column.
                                    day_grandtotal = getday_specific.getDouble(4) + day_grandtotal;

                                    item_row_count++;
                                    sub_row_item_count++;
                                    getday_specific.moveToNext();

                                }

                                // For the first two groups the next name row is set to
                                // sub_row_count + 2 before its offset, for later ones to
                                // sub_row_count. Together with the offsets this places each group
                                // directly under the previous Total row, e.g. Total 10, then the
                                // third group's name in row 12 - 1 = 11.
                                if (row_count == 0 || row_count == 1) {
                                    item_row_count = sub_row_count + 2;
                                } else {
                                    item_row_count = sub_row_count;
                                }
                                day_total = day_grandtotal + day_total;

                                // The Total row lands on the row after the last item, at
                                // sub_row_count + offset - 1, e.g. 4 + 3 - 1 = 6 for the first
                                // group.
                                day_subrows = hssfSheet.createRow((short) (sub_row_count + row_offset - 1));
                                day_subrows.setRowStyle(listfilstyle);
                                startcel = day_subrows.createCell(2);
                                startcel.setCellStyle(listfilstyle);
                                startcel.setCellValue("Total");
                                startcel = day_subrows.createCell(3);
                                startcel.setCellStyle(listfilstyle);
                                startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", day_grandtotal)));
                                sub_row_count = sub_row_count + 2;

                                getday_group.moveToNext();
                            }
                            getday_specific.close();

                            row_count = row_count + 1;
                        }

                        // sub_row_count - 2 gives 10 for the two-group trace above; without groups
                        // online_start_row stays 0.
                        online_start_row = sub_row_count - 2;
                    }

                    // The online heading sits three rows below online_start_row: row 13 in the
                    // trace, or row 3 without groups, directly under the column headings.
                    getday_specific = objDb.GetOnlineDayWiseItemSummaryReport(dayTime);
                    //onlineitems

                    day_subrows = hssfSheet.createRow((short) online_start_row + 3);
                    day_subrows.setRowStyle(totalstyle);
                    startcel = day_subrows.createCell(0);
                    startcel.setCellStyle(totalstyle);
                    startcel.setCellValue("Online Items");

                    double onlinegrandtotal = 0;
                    int online_total_row = online_start_row + 3;
                    if (getday_specific.getCount() > 0) {
                        int sub_row_item_count = 0;
                        while (sub_row_item_count < getday_specific.getCount()) {

                            // Online items start one row below their heading and use the same
                            // name, rate, quantity and amount columns as the groups.
                            day_subrows = hssfSheet.createRow(online_start_row + 4 + sub_row_item_count);
                            day_subrows.createCell(0).setCellValue(getday_specific.getString(1));
                            day_subrows.createCell(1).setCellValue(Double.parseDouble(getday_specific.getString(2)));
                            day_subrows.createCell(2).setCellValue(Double.parseDouble(getday_specific.getString(3)));
                            day_subrows.createCell(3).setCellValue(Double.parseDouble(getday_specific.getString(4)));

                            onlinegrandtotal = getday_specific.getDouble(4) + onlinegrandtotal;

                            sub_row_item_count++;
                            getday_specific.moveToNext();
                        }

                        // With items, the Online Total follows one blank row: 2 items in rows 14
                        // and 15 put it at 2 + 10 + 5 = 17. Without items no total row is written,
                        // and online_total_row stays at the heading row.
                        online_total_row = getday_specific.getCount() + online_start_row + 5;

                        day_subrows = hssfSheet.createRow((short) online_total_row);
                        day_subrows.setRowStyle(listfilstyle);

                        startcel = day_subrows.createCell(2);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Online Total");
                        startcel = day_subrows.createCell(3);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", onlinegrandtotal)));
                        getday_group.moveToNext();

                    }


                    // The grand total adds the per-group totals and the online total, and sits two
                    // rows below online_total_row: row 19 in the trace.
                    day_overall_total = day_total + onlinegrandtotal;

                    day_subrows = hssfSheet.createRow((short) online_total_row + 2);
                    day_subrows.setRowStyle(totalstyle);
                    startcel = day_subrows.createCell(2);
                    startcel.setCellStyle(totalstyle);
                    startcel.setCellValue("Grand Total");
                    startcel = day_subrows.createCell(3);
                    startcel.setCellStyle(totalstyle);
                    startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", day_overall_total)));


                    // The month sheet repeats the day layout over the report month and is named
                    // with its month and year.
                    Sheet month_hssfSheet = workbook.createSheet("Month Wise Item Sales " + monthofYear);

                    headerstyle = (HSSFRow) month_hssfSheet.createRow(0); //Create row starting 0
                    headerstyle.setRowStyle(style);//setup style for row
                    startcel = headerstyle.createCell(0);//create cell from row
                    startcel.setCellStyle(style);//set style for cell
                    startcel.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);//fill cell

                    headerstyle1 = (HSSFRow) month_hssfSheet.createRow(1);
                    headerstyle1.setRowStyle(style);//setup style for row
                    startcel1 = headerstyle1.createCell(0);//create cell from row
                    startcel1.setCellStyle(style);//set style for cell
                    startcel1.setCellValue("Month Wise Item Sales " + monthofYear);//fill cell

                    dataheader = month_hssfSheet.createRow(2);
                    dataheader.setRowStyle(listfilstyle);

                    startcel = dataheader.createCell(0);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Item Name");
                    startcel = dataheader.createCell(1);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Rate");
                    startcel = dataheader.createCell(2);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Qty");
                    startcel = dataheader.createCell(3);
                    startcel.setCellStyle(listfilstyle);
                    startcel.setCellValue("Amount");


                    Row month_subrows;
                    Cursor getmonth_specific = null;
                    Cursor getmonth_group = null;
                    double month_grandtotal = 0;

                    // Month queries take the first day's midnight and the last day's midnight as
                    // their range.
                    getmonth_group = objDb.GetMonthWiseItemGroupSummaryReport(startTime, endTime);

                    double month_total = 0;
                    double month_overall_total = 0;

                    int month_row_count = 0;
                    int month_sub_row_count = 0;
                    int month_item_row_count = 0;
                    // without month groups the online items follow the start row of the day sheet
                    int month_online_start_row = online_start_row;

                    if (getmonth_group.getCount() > 0) {
                        while (month_row_count < getmonth_group.getCount()) {

                            int month_row_offset = month_row_count == 1 ? 1 : month_row_count == 0 ? 3 : -1;

                            //Group Name
                            month_subrows = month_hssfSheet.createRow((short) (month_item_row_count + month_row_offset));
                            month_subrows.setRowStyle(listfilstyle);
                            startcel = month_subrows.createCell(0);
                            startcel.setCellStyle(listfilstyle);
                            startcel.setCellValue(getmonth_group.getString(1));
                            month_item_row_count++;
                            month_sub_row_count = month_sub_row_count + 2;

                            getmonth_specific = objDb.GetMonthWiseItemSummaryReport(startTime, endTime, getmonth_group.getString(0));

                            if (getmonth_specific.getCount() > 0) {

                                month_sub_row_count = month_sub_row_count + getmonth_specific.getCount();
                                month_grandtotal = 0;
                                int month_sub_row_item_count = 0;

                                while (month_sub_row_item_count < getmonth_specific.getCount()) {

                                    month_subrows = month_hssfSheet.createRow(month_item_row_count + month_row_offset);
                                    month_subrows.createCell(0).setCellValue(getmonth_specific.getString(1));
                                    month_subrows.createCell(1).setCellValue(Double.parseDouble(getmonth_specific.getString(2)));
                                    month_subrows.createCell(2).setCellValue(Double.parseDouble(getmonth_specific.getString(3)));
                                    month_subrows.createCell(3).setCellValue(Double.parseDouble(getmonth_specific.getString(4)));

                                    month_grandtotal = getmonth_specific.getDouble(4) + month_grandtotal;

                                    month_item_row_count++;
                                    month_sub_row_item_count++;
                                    getmonth_specific.moveToNext();

                                }

                                if (month_row_count == 0 || month_row_count == 1) {
                                    month_item_row_count = month_sub_row_count + 2;
                                } else {
                                    month_item_row_count = month_sub_row_count;
                                }
                                month_total = month_grandtotal + month_total;

                                month_subrows = month_hssfSheet.createRow((short) (month_sub_row_count + month_row_offset - 1));
                                month_subrows.setRowStyle(listfilstyle);
                                startcel = month_subrows.createCell(2);
                                startcel.setCellStyle(listfilstyle);
                                startcel.setCellValue("Total");
                                startcel = month_subrows.createCell(3);
                                startcel.setCellStyle(listfilstyle);
                                startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", month_grandtotal)));
                                month_sub_row_count = month_sub_row_count + 2;

                                getmonth_group.moveToNext();
                            }
                            getmonth_specific.close();

                            month_row_count = month_row_count + 1;
                        }

                        // Month online items start at month_sub_row_count + 1, three rows later
                        // than the day sheet's - 2; in the two-group example that is 13, so the
                        // heading falls on row 16.
                        month_online_start_row = month_sub_row_count + 1;
                    }

                    getmonth_specific = objDb.GetOnlineMonthWiseItemSummaryReport(startTime, endTime);
                    //onlineitems

                    month_subrows = month_hssfSheet.createRow((short) month_online_start_row + 3);
                    month_subrows.setRowStyle(totalstyle);
                    startcel = month_subrows.createCell(0);
                    startcel.setCellStyle(totalstyle);
                    startcel.setCellValue("Online Items");

                    double onlinemonthgrandtotal = 0;
                    int month_online_total_row = month_online_start_row + 3;
                    if (getmonth_specific.getCount() > 0) {
                        int sub_row_item_count = 0;
                        while (sub_row_item_count < getmonth_specific.getCount()) {

                            month_subrows = month_hssfSheet.createRow(month_online_start_row + 4 + sub_row_item_count);
                            month_subrows.createCell(0).setCellValue(getmonth_specific.getString(1));
                            month_subrows.createCell(1).setCellValue(Double.parseDouble(getmonth_specific.getString(2)));
                            month_subrows.createCell(2).setCellValue(Double.parseDouble(getmonth_specific.getString(3)));
                            month_subrows.createCell(3).setCellValue(Double.parseDouble(getmonth_specific.getString(4)));

                            onlinemonthgrandtotal = getmonth_specific.getDouble(4) + onlinemonthgrandtotal;
                            sub_row_item_count++;
                            getmonth_specific.moveToNext();
                        }

                        // The Online Total again follows one blank row, at start + 5 + count.
                        month_online_total_row = 5 + (month_online_start_row + getmonth_specific.getCount());

                        month_subrows = month_hssfSheet.createRow((short) month_online_total_row);
                        month_subrows.setRowStyle(listfilstyle);

                        startcel = month_subrows.createCell(2);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue("Online Total");
                        startcel = month_subrows.createCell(3);
                        startcel.setCellStyle(listfilstyle);
                        startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", onlinemonthgrandtotal)));
                        getday_group.moveToNext();

                    }


                    // The month grand total adds the group totals and the online total, two rows
                    // below the online total row.
                    month_overall_total = month_total + onlinemonthgrandtotal;

                    month_subrows = month_hssfSheet.createRow((short) month_online_total_row + 2);
                    month_subrows.setRowStyle(totalstyle);
                    startcel = month_subrows.createCell(2);
                    startcel.setCellStyle(totalstyle);
                    startcel.setCellValue("Grand Total");
                    startcel = month_subrows.createCell(3);
                    startcel.setCellStyle(totalstyle);
                    startcel.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", month_overall_total)));


                    // The group loops already closed each group's item cursor; these calls release
                    // the two online item cursors and the two group cursors.
                    getday_specific.close();
                    getday_group.close();
                    getmonth_specific.close();
                    getmonth_group.close();

                    // The file name joins branch name and report date. AsyncSyncSendEmail rebuilds
                    // the identical name from its copy of the date, so the two expressions must
                    // change together.
                    String getfilename = LoginActivity.getbranchname + "_" + "salesbillwisedetails(" + logindate + ")" + ".xls";
                    String filePath = Environment.getExternalStorageDirectory().toString();
                    File d = new File(filePath, "MobilePOS");
                    // mkdir creates only the MobilePOS folder itself and its result is not
                    // checked; an existing folder is reused.
                    d.mkdir();

                    File mypath = new File(d, getfilename);

                    try {
                        // A failure here is only printed; opening the FileOutputStream below
                        // creates the file anyway or fails on its own.
                        mypath.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        // The stream is closed after writing and again in the finally, where a
                        // second close has no effect. A write failure returns before the mail
                        // task, while the outer finally still closes the adapter.
                        fileOutputStream = new FileOutputStream(mypath);
                        workbook.write(fileOutputStream);

                        fileOutputStream.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // any failure while building or writing the workbook ends up here, is logged
                    // and sends no mail
                    Log.i("Bill Wise Summary ", ex.toString());
                    return;
                } finally {
                    // getbillwise is closed only inside this check, which holds once the build got
                    // past creating the adapter.
                    if (objDb != null) {
                        objDb.close();
                        if (getbillwise != null)
                            getbillwise.close();

                    }
                }

                try {
                    // the mail task is started only once the workbook was built and written
                    new AsyncSyncSendEmail().execute();
                } catch (Exception ex) {
                    Log.e("GenerateExcel", ex.getMessage(), ex);

                }


            }
        } catch (Exception ex) {
            // Failures outside the workbook block, such as a logindate without three parts, are
            // only logged here.
            Log.e("GenerateExcel", ex.getMessage(), ex);

        }
    }

    /**
     * Mails the written workbook off the main thread and reports the outcome in a toast. As an
     * inner class it keeps a reference to the fragment and reads its mContext in onPostExecute;
     * getsalesdate is copied from getsendemaildate when the task is constructed.
     */
    public class AsyncSyncSendEmail extends AsyncTask<String, String, String> {
        String getsalesdate = getsendemaildate;

        @Override
        protected String doInBackground(String... aurl) {
            try {
                // Rebuilds the path SendReport wrote to from the copied date and LoginActivity's
                // branch name.
                String getfilename = LoginActivity.getbranchname + "_" + "salesbillwisedetails(" + getsalesdate + ")" + ".xls";
                String filePath = Environment.getExternalStorageDirectory().toString();
                File d = new File(filePath, "MobilePOS");
                File myfile = new File(d, getfilename);
                // Account, subject, body, sender and recipients all come from static fields of
                // LoginActivity.
                GMailSender sender = new GMailSender(LoginActivity.getusername, LoginActivity.getpassword);
                sender.addAttachment(myfile.getAbsolutePath(), getfilename);

                // The subject is the branch name, an underscore, the configured subject and the
                // date in parentheses.
                sender.sendMail(LoginActivity.getbranchname + "_" + LoginActivity.getsubject + "(" + getsalesdate + ")", LoginActivity.getbody, LoginActivity.getsender,
                        LoginActivity.getrecipients);
                getemailresult = "success";

            } catch (Exception e) {
                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                // String.valueOf turns a null message into the text null, which still counts as
                // failure.
                getemailresult =  String.valueOf(e.getMessage());
            }
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread after the mail attempt and chooses the toast by getemailresult.
         */
        @Override
        protected void onPostExecute(final String args) {

            try {
                String getfilename = LoginActivity.getbranchname + "_" + "salesbillwisedetails(" + getsalesdate + ")" + ".xls";
                String filePath = Environment.getExternalStorageDirectory().toString();
                File d = new File(filePath, "MobilePOS");
                File myfile = new File(d, getfilename);
                // deleteOnExit only registers the file for deletion when the VM shuts down
                // normally, so the attached workbook stays on storage after the mail.
                myfile.deleteOnExit();

                // Only the exact text success, set by the background half, shows the success
                // toast.
                if (getemailresult.equals("success"))
                {
                    Toast.makeText(mContext, "Mail is sent successfully", Toast.LENGTH_SHORT).show();
                }
                else
                    {
                    Toast.makeText(mContext, "Mail is not sent.", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ex) {
                Log.i("GetVanNameForIMEI", ex.toString());
            }
        }
    }
}
