/*
 * Prints sales bills and kitchen order tickets on the device printer by sending text line by line
 * to BuiltInPrinter.printText. GetSalesBillPrint and GetSalesT2MiniBillPrint store the context,
 * load the header and footer through getprintdetails, and start an AsyncTask. That task's
 * background step runs SendDataToPrinter or SendDataToT2MiniPrinter, which print the company block
 * and then read bill and item rows from DataBaseAdapter cursors. onPostExecute then shows a
 * connectivity warning when the result is false. Two layouts run side by side: printText with
 * smaller sizes, and printT2MiniText with larger sizes and wider padding. mContext and the printer
 * fields are shared instance state, so one of the two bill calls must run before the other
 * methods.
 */
package com.daldatix.mobilepos.sunmi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.support.Utilities;
import com.sunmi.printer.BuiltInPrinter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SunMiPrinter {
    /**
     * Used for the database, resources, toasts and dialogs. Only GetSalesBillPrint and
     * GetSalesT2MiniBillPrint assign it, so every other method that reads it needs one of those
     * calls first.
     */
    Context mContext;
    /**
     * These four fields are filled by getprintdetails from columns 0 to 3 of GetPrintDetails and
     * stay null until that succeeds. The header and footer text are printed as the first and last
     * lines of each bill.
     */
    public String printerIP;
    public String printerPort;
    public String printerHeaderText;
    public String printerFooterText;
    Bitmap bitmap;
    Drawable drawable;
    /**
     * Copies the printer settings row into the four public fields. With several rows, each pass
     * overwrites the fields, so the last row wins; with no rows the fields keep whatever they held
     * before. Failures are logged instead of thrown, so the caller carries on with the current
     * field values.
     */
    public void getprintdetails() {
        try {
            Cursor curPrinter;
            DataBaseAdapter printerDetails = new DataBaseAdapter(this.mContext);
            printerDetails.open();
            curPrinter = printerDetails.GetPrintDetails();
            for (int i = 0; i < curPrinter.getCount(); i++) {
                printerIP = curPrinter.getString(0);
                printerPort = curPrinter.getString(1);
                printerHeaderText = curPrinter.getString(2);
                printerFooterText = curPrinter.getString(3);
                curPrinter.moveToNext();
            }
            curPrinter.close();
            printerDetails.close();
        } catch (Exception e) {
            // The same logging pattern recurs through the class: a fresh adapter is opened and
            // insertErrorLog gets the exception text with single quotes turned into spaces, the
            // simple class name, and a line number taken from the current stack trace.
            DataBaseAdapter db = new DataBaseAdapter(this.mContext);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }
    /**
     * Starts printing one sales bill in the built-in layout. It returns true as soon as the task
     * is queued, not when printing ends; the outcome is handled later in the task's onPostExecute.
     * The two strings keep their order as the task's first and second arguments.
     */
    public boolean GetSalesBillPrint(String gettransactiono, String getvoucherno, Context context) {
        try {
            // Set before getprintdetails, which opens the database with this context, and before
            // the task, whose methods all read it.
            this.mContext = context;
            getprintdetails();
            AsyncPrintSalesDetails printSalesDetails = new AsyncPrintSalesDetails();
            // A new task object is made for every call, because an AsyncTask instance may be
            // executed only once and a second execute throws IllegalStateException.
            printSalesDetails.execute(gettransactiono, getvoucherno);
            return true;
        } catch (Exception ex) {
            Log.d("PRINT", String.valueOf(ex.getMessage()));
            return false;
        }
    }
    /**
     * Same flow as GetSalesBillPrint, except the task calls SendDataToT2MiniPrinter, whose lines
     * go through printT2MiniText with its own sizes and padding.
     */
    public boolean GetSalesT2MiniBillPrint(String gettransactiono, String getvoucherno, Context context) {
        try {
            this.mContext = context;
            getprintdetails();
            AsyncPrintT2MiniSalesDetails printSalesDetails = new AsyncPrintT2MiniSalesDetails();
            printSalesDetails.execute(gettransactiono, getvoucherno);
            return true;
        } catch (Exception ex) {
            Log.d("PRINT", String.valueOf(ex.getMessage()));
            return false;
        }
    }
    /**
     * Background job for one bill. doInBackground prints through SendDataToPrinter and returns its
     * success flag. onPostExecute, which Android runs on the main thread with that flag, shows the
     * connectivity warning when it is false.
     */
    protected class AsyncPrintSalesDetails extends AsyncTask<String, JSONObject, Boolean> {
        Boolean billPrinted = false;
        JSONObject jsonObj=null;
        protected Boolean doInBackground(final String... args) {
            // Expects exactly two arguments in the order GetSalesBillPrint passes them. With
            // fewer, ArrayIndexOutOfBoundsException is thrown here, before the try block.
            final String gettransactiono = args[0];
            final String getvoucherno = args[1];
            DataBaseAdapter db;
            try {
                billPrinted = SendDataToPrinter(gettransactiono, getvoucherno);
                Log.d("billPrinted", String.valueOf(billPrinted));
            } catch (final Exception e) {
                // The warning is shown right here. The flag is set to true because onPostExecute
                // shows the warning only for false, so the same failure does not produce a second
                // warning.
                billPrinted = true;
                showPopupForPrinterConnectivity();
                Log.d("aaaa",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString(), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
            return billPrinted;
        }
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * The parameter is the value doInBackground returned, and it shadows the field with the
         * same name.
         */
        protected void onPostExecute(Boolean billPrinted) {
            DataBaseAdapter db;
            try {
                Log.d("billPrinted 1q", String.valueOf(billPrinted));
                // SendDataToPrinter returns false when no bill header row matches the keys or when
                // printing threw. For example, an unknown voucher gives an empty cursor, then
                // false, then this warning.
                if (!billPrinted) {
                    showPopupForPrinterConnectivity();
                }
            } catch (final Exception e) {
                Log.d("AsyncScheduleDetails",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
        }
    }

    /**
     * Stores the two keys in its fields. The flag it returns starts false and only its catch block
     * assigns it, again to false, and onPostExecute decides whether to warn from that value.
     */
    protected class AsyncPrintT2MiniSalesKOTDetails extends AsyncTask<String, JSONObject, Boolean> {
        Boolean billPrinted = false;
        JSONObject jsonObj=null;
        String gettransactiono="";
        String getvoucherno="";
        protected Boolean doInBackground(final String... args) {
            // Both keys are kept in fields rather than locals, so they stay on the task object
            // after doInBackground returns.
            gettransactiono = args[0];
            getvoucherno = args[1];
            DataBaseAdapter db;
            try {
                Log.d("billPrinted", String.valueOf(billPrinted));
            } catch (final Exception e) {
                billPrinted = false;
                showPopupForPrinterConnectivity();
                Log.d("aaaa",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString(), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
            return billPrinted;
        }
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * Called on the main thread with the flag from doInBackground; false leads to the same
         * warning as the sales tasks.
         */
        protected void onPostExecute(Boolean billPrinted) {
            DataBaseAdapter db;
            try {
                Log.d("billPrinted 1q", String.valueOf(billPrinted));
                if (!billPrinted) {
                    showPopupForPrinterConnectivity();
                }
            } catch (final Exception e) {
                Log.d("AsyncScheduleDetails",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
        }
    }

    /**
     * Built-in layout counterpart of AsyncPrintT2MiniSalesKOTDetails, with the same field handling
     * and the same result and warning logic.
     */
    protected class AsyncPrintSalesKOTDetails extends AsyncTask<String, JSONObject, Boolean> {
        Boolean billPrinted = false;
        JSONObject jsonObj=null;
        String gettransactiono="";
        String getvoucherno="";
        protected Boolean doInBackground(final String... args) {
            gettransactiono = args[0];
            getvoucherno = args[1];
            DataBaseAdapter db;
            try {
                Log.d("billPrinted", String.valueOf(billPrinted));
            } catch (final Exception e) {
                billPrinted = false;
                showPopupForPrinterConnectivity();
                Log.d("aaaa",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString(), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
            return billPrinted;
        }
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * As in the other tasks, the Boolean parameter shadows the field, and only false triggers
         * showPopupForPrinterConnectivity.
         */
        protected void onPostExecute(Boolean billPrinted) {
            DataBaseAdapter db;
            try {
                Log.d("billPrinted 1q", String.valueOf(billPrinted));
                if (!billPrinted) {
                    showPopupForPrinterConnectivity();
                }
            } catch (final Exception e) {
                Log.d("AsyncScheduleDetails",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
        }
    }

    /**
     * Asks the user to confirm a kitchen order ticket and, on Yes, prints it in the layout chosen
     * by fromText. "sales" uses SendDataToPrinterForKOT and "salesT2Mini" uses
     * SendDataToT2MiniPrinterForKOT; any other value makes Yes do nothing. mContext must already
     * be set by a bill call.
     */
    public boolean showPopupForKOT(final String transactionno, final String vocherno, final String fromText) {
        // A one-element array lets the click listener write the result, because locals captured by
        // an anonymous class must be effectively final.
        final boolean[] bKOTDetails = {true};
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Confirmation");
            builder.setMessage(mContext.getResources().getString(R.string.kot_popup_confirm_text))
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // A null fromText would make equals throw inside the click handler,
                            // outside the try blocks below.
                            if (fromText.equals("sales")) {
                                try{
                                    // This runs on the main thread inside the click callback, so
                                    // the ticket prints there rather than in a background task.
                                    bKOTDetails[0] = SendDataToPrinterForKOT(transactionno, vocherno, mContext);
                                }catch (Exception ex){
                                    bKOTDetails[0] = false;
                                }
                            }
                            else if (fromText.equals("salesT2Mini")) {
                                try{
                                    bKOTDetails[0] = SendDataToT2MiniPrinterForKOT(transactionno, vocherno, mContext);
                                }catch (Exception ex){
                                    bKOTDetails[0] = false;
                                }
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            // show returns at once without waiting for a button. The value returned below is
            // therefore the initial true unless building or showing the dialog threw; the click
            // result is written into the array later and this caller never sees it.
            final AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            bKOTDetails[0] = false;
            Log.d("PrinterConnectivity", String.valueOf(e.getLocalizedMessage()));
            DataBaseAdapter db = new DataBaseAdapter(mContext);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
        return bKOTDetails[0];

    }
    /**
     * Prints a kitchen order ticket for one bill in the built-in layout. Header rows come from
     * GetSalesPalmtecPrint and item rows from GetSalesPalmtecItemPrint, using the same two keys.
     * Only items for which GetItemWiseKOTEnabled returns true are listed, with name and quantity
     * but no prices. Returns true whenever the header cursor has rows, and false for no rows or
     * any exception.
     */
    public boolean SendDataToPrinterForKOT(final String vocherno, final String refno, final Context context){
        boolean bCompanyDetails = false;
        String PrinterText = "";
        final Context context1 = context;
        DecimalFormat precision = new DecimalFormat("0.00");
        Cursor CompanyInfo, transfermtdata;
        final DataBaseAdapter db = new DataBaseAdapter(context1);
        try {
            db.open();
            CompanyInfo = db.GetSalesPalmtecPrint(vocherno, refno);
            transfermtdata = db.GetSalesPalmtecItemPrint(vocherno, refno);
            if (CompanyInfo.getCount() > 0) {
                // Branch-level switch, checked once. When it is false nothing is printed, yet the
                // method still reaches the success assignment below.
                if(db.GetBranchWiseKOTEnabled()) {
                    for (int i = 0; i < CompanyInfo.getCount(); i++) {
                        // Column 4 is read as milliseconds since the epoch and printed as
                        // two-digit day, two-digit month and four-digit year, followed by the
                        // column 7 text.
                        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                        Date dt = new Date(CompanyInfo.getLong(4));
                        printText(26, true, 1, true, true, "KOT");
                        printText(24, false, 1, true, true, "Branch : " + LoginActivity.getbranchname);
                        printText(24, false, 1, true, false, "--------------------------------");
                        // The bill number from column 1 goes through
                        // Utilities.getStringWithPadding with 12, and the date line is printed
                        // right after it.
                        PrinterText = Utilities.getStringWithPadding("Bill : " + CompanyInfo.getString(1), 12, false, false);
                        printText(24, true, 0, false, false, PrinterText);
                        printText(24, true, 0, true, false, df.format(dt) + " " + CompanyInfo.getString(7));
                        printText(24, false, 1, true, false, "--------------------------------");
                        printText(24, true, 0, true, false, "Item Name                   Qty");
                        printText(24, false, 1, true, false, "--------------------------------");
                        // The item cursor is walked once from its current position. Column 4 is
                        // the key passed to GetItemWiseKOTEnabled, column 5 is the name and column
                        // 6 is the quantity.
                        for (int j = 0; j < transfermtdata.getCount(); j++) {
                            db.open();
                            if (db.GetItemWiseKOTEnabled(transfermtdata.getString(4))) {
                                // Name and quantity are padded separately, with 25 and 6, to sit
                                // under the Item Name and Qty headings printed above.
                                PrinterText = Utilities.getStringWithPadding(transfermtdata.getString(5), 25, true, false);
                                printText(24, false, 0, false, false, PrinterText);
                                PrinterText = Utilities.getStringWithPadding(transfermtdata.getString(6), 6, false, true);
                                printText(24, false, 2, true, true, PrinterText);
                            }
                            transfermtdata.moveToNext();
                        }
                        printText(24, false, 1, true, false, "--------------------------------");
                        CompanyInfo.moveToNext();
                    }
                }
                bCompanyDetails = true;
            } else {
                bCompanyDetails = false;
            }
            // Cursors and adapter are closed on the normal path. The catch below closes only the
            // adapter.
            CompanyInfo.close();
            transfermtdata.close();
            db.close();
        } catch (final Exception e) {
            db.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
            bCompanyDetails = false;
        }
        return bCompanyDetails;
    }

    /**
     * Same ticket as SendDataToPrinterForKOT, built through printT2MiniText with its own sizes and
     * paddings: 14 for the bill label and 26 for item names. With a Bluetooth printer flagged,
     * each line becomes a status notice instead of printed text.
     */
    public boolean SendDataToT2MiniPrinterForKOT(final String vocherno, final String refno, final Context context){
        boolean bCompanyDetails = false;
        String PrinterText = "";
        final Context context1 = context;
        DecimalFormat precision = new DecimalFormat("0.00");
        Cursor CompanyInfo, transfermtdata;
        final DataBaseAdapter db = new DataBaseAdapter(context1);
        try {
            db.open();
            CompanyInfo = db.GetSalesPalmtecPrint(vocherno, refno);
            transfermtdata = db.GetSalesPalmtecItemPrint(vocherno, refno);
            if (CompanyInfo.getCount() > 0) {
                if(db.GetBranchWiseKOTEnabled()) {
                    for (int i = 0; i < CompanyInfo.getCount(); i++) {
                        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                        Date dt = new Date(CompanyInfo.getLong(4));
                        printT2MiniText(36, false, 1, true, true, "KOT");
                        printT2MiniText(36, true, 1, true, true, "Branch : " + LoginActivity.getbranchname);
                        printT2MiniText(36, false, 1, true, false, "--------------------------------");
                        PrinterText = Utilities.getStringWithPadding("Bill : " + CompanyInfo.getString(1), 14, false, false);
                        printT2MiniText(34, false, 0, false, false, PrinterText);
                        printT2MiniText(34, false, 0, true, false, df.format(dt) + " " + CompanyInfo.getString(7));
                        printT2MiniText(34, false, 1, true, false, "--------------------------------");
                        printT2MiniText(34, false, 0, true, false, "Item Name                    Qty");
                        printT2MiniText(36, false, 1, true, false, "--------------------------------");
                        for (int j = 0; j < transfermtdata.getCount(); j++) {
                            db.open();
                            if (db.GetItemWiseKOTEnabled(transfermtdata.getString(4))) {
                                PrinterText = Utilities.getStringWithPadding(transfermtdata.getString(5), 26, false, false);
                                printT2MiniText(32, false, 0, true, false, PrinterText);
                                PrinterText = Utilities.getStringWithPadding(transfermtdata.getString(6), 6, false, true);
                                printT2MiniText(34, false, 2, true, true, PrinterText);
                            }
                            transfermtdata.moveToNext();
                        }
                        printT2MiniText(36, false, 1, true, false, "--------------------------------");
                        CompanyInfo.moveToNext();
                    }
                }
                bCompanyDetails = true;
            } else {
                bCompanyDetails = false;
            }
            CompanyInfo.close();
            transfermtdata.close();
            db.close();
        } catch (final Exception e) {
            db.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
            bCompanyDetails = false;
        }
        return bCompanyDetails;
    }
    /**
     * Prints a full sales bill in the built-in layout. It prints the company block first, then for
     * each header row the header text, branch, bill number, date, each item and the totals; the
     * footer is printed once after all header rows. Returns true when at least one header row
     * exists and nothing threw, false otherwise, and the adapter is closed on both paths.
     */
    public boolean SendDataToPrinter(final String vocherno, final String refno){
        boolean bCompanyDetails = false;
        DataBaseAdapter db = new DataBaseAdapter(mContext) ;
        try {
            // Called before the bill query, so the company block is printed even when no bill row
            // matches and the method returns false.
            printCompanydetails();
            DecimalFormat precision = new DecimalFormat("0.00");
            String PrinterText = "";
            Cursor Companymaindata, mainmtdata;
            db.open();
            Companymaindata = db.GetSalesPalmtecPrint(vocherno, refno);
            mainmtdata = db.GetSalesPalmtecItemPrint(vocherno, refno);
            if (Companymaindata.getCount() > 0) {
                for (int i = 0; i < Companymaindata.getCount(); i++) {

                    DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    Date dt = new Date(Companymaindata.getLong(4));
                    printText(26, true, 1, true, true, printerHeaderText);
                    printText(24, false, 1, true, true, "Branch : " + LoginActivity.getbranchname);
                    printText(24, false, 1, true, false, "--------------------------------");
                    PrinterText = Utilities.getStringWithPadding("Bill : " + Companymaindata.getString(1), 12, false, false);
                    printText(24, true, 0, false, false, PrinterText);
                    printText(24, true, 0, true, false, df.format(dt) + " " + Companymaindata.getString(7));
                    printText(24, false, 1, true, false, "--------------------------------");
                    printText(24, true, 0, true, false, "Item Name   Qty   Rate   Amount");
                    printText(24, false, 1, true, false, "--------------------------------");
                    // Each item takes two printed lines: the name from column 5, then the figures
                    // that getProductDetails builds from the same row.
                    for (int j = 0; j < mainmtdata.getCount(); j++) {
                        printText(24, true, 0, true, false, mainmtdata.getString(5));
                        PrinterText = getProductDetails(mainmtdata);
                        printText(24, true, 2, true, true, PrinterText);
                        double gettot_amt = mainmtdata.getDouble(8);
                        mainmtdata.moveToNext();
                    }
                    printText(24, false, 1, true, false, "--------------------------------");

                    printText(24, true, 0, false, false, Utilities.getStringWithPadding("Sub Total ", 17, false, false));
                    // The sub total comes from column 13 and is formatted with two decimals, so
                    // 250 prints as 250.00.
                    PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(13)), 10, false, true);
                    printText(24, true, 2, true, false, PrinterText);
                    // Discount lines appear only when LoginActivity.getenablediscount is exactly
                    // "true". The rate from column 12 is joined as a double, so 5 prints as
                    // Discount(5.0%) : , and the amount comes from column 10.
                    if (LoginActivity.getenablediscount.equals("true")) {
                        printText(24, true, 0, false, false, Utilities.getStringWithPadding("Discount(" + Companymaindata.getDouble(12) + "%) : ", 17, false, false));
                        PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(10)), 10, false, true);
                        printText(24, true, 2, true, false, PrinterText);
                    }
                    // Tax lines are printed for both tax types. The 2.50% in both labels is fixed
                    // text, while the CGST and SGST amounts come from columns 8 and 9.
                    if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                        printText(24, true, 0, false, false, Utilities.getStringWithPadding("CGST @2.50% ", 17, false, false));
                        PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(8)), 10, false, true);
                        printText(24, true, 2, true, false, PrinterText);

                        printText(24, true, 0, false, false, Utilities.getStringWithPadding("SGST @2.50% ", 17, false, false));
                        PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(9)), 10, false, true);
                        printText(24, true, 2, true, false, PrinterText);
                    }
                    printText(24, false, 1, true, false, "--------------------------------");

                    printText(24, true, 0, false, false, Utilities.getStringWithPadding("Total Items : " + Companymaindata.getString(6), 17, false, false));
                    // The grand total in column 11 is rounded to a whole number before formatting.
                    // For example, 123.45 rounds to 123 and prints as 123.00, and 123.50 rounds to
                    // 124 and prints as 124.00.
                    String alword = precision.format(Math.round(Companymaindata.getDouble(11)));
                    PrinterText = Utilities.getStringWithPadding(alword, 10, false, true);
                    printText(34, true, 2, true, false, PrinterText);
                    Companymaindata.moveToNext();
                }
                // The closing rule and footer sit outside the header loop, so they print once per
                // bill call, however many header rows matched.
                printText(24, false, 1, true, false, "--------------------------------");
                printText(24, false, 1, true, false, printerFooterText);
                bCompanyDetails = true;
            } else {
                bCompanyDetails = false;
            }
            Companymaindata.close();
            mainmtdata.close();
            db.close();
        } catch (final Exception e) {
            db.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
            bCompanyDetails = false;
        }
        return bCompanyDetails;
    }
    /**
     * Same bill as SendDataToPrinter, but the company block comes from printT2miniCompanydetails
     * and the item figures from getT2ProductDetails. Every line goes through printT2MiniText with
     * larger sizes and wider paddings: 15 for amounts and 12 for the grand total.
     */
    public boolean SendDataToT2MiniPrinter(final String vocherno, final String refno){
        boolean bCompanyDetails = false;
        DataBaseAdapter db = new DataBaseAdapter(mContext) ;
        try {
            printT2miniCompanydetails();
            DecimalFormat precision = new DecimalFormat("0.00");
            String PrinterText = "";
            Cursor Companymaindata, mainmtdata;
            db.open();
            Companymaindata = db.GetSalesPalmtecPrint(vocherno, refno);
            mainmtdata = db.GetSalesPalmtecItemPrint(vocherno, refno);
            if (Companymaindata.getCount() > 0) {
                for (int i = 0; i < Companymaindata.getCount(); i++) {

                    DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    Date dt = new Date(Companymaindata.getLong(4));
                    printT2MiniText(36, false, 1, true, true, printerHeaderText);
                    printT2MiniText(36, true, 1, true, true, "Branch : " + LoginActivity.getbranchname);
                    printT2MiniText(36, false, 1, true, false, "--------------------------------");
                    PrinterText = Utilities.getStringWithPadding("Bill : " + Companymaindata.getString(1), 14, false, false);
                    printT2MiniText(34, false, 0, false, false, PrinterText);
                    printT2MiniText(34, false, 0, true, false, df.format(dt) + " " + Companymaindata.getString(7));
                    printT2MiniText(34, false, 1, true, false, "--------------------------------");
                    printT2MiniText(34, false, 0, true, false, "Item Name   Qty   Rate     Amount");
                    printT2MiniText(36, false, 1, true, false, "--------------------------------");
                    for (int j = 0; j < mainmtdata.getCount(); j++) {
                        printT2MiniText(32, false, 0, true, false, mainmtdata.getString(5));
                        PrinterText = getT2ProductDetails(mainmtdata);
                        printT2MiniText(34, false, 2, true, true, PrinterText);
                        double gettot_amt = mainmtdata.getDouble(8);
                        mainmtdata.moveToNext();
                    }
                    printT2MiniText(36, false, 1, true, false, "--------------------------------");

                    printT2MiniText(36, false, 0, false, false, Utilities.getStringWithPadding("Sub Total ", 17, false, false));
                    // The amount padding is 15 here against 10 in the built-in layout, so the
                    // amounts line up with the wider heading above.
                    PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(13)), 15, false, true);
                    printT2MiniText(36, false, 2, true, false, PrinterText);
                    if (LoginActivity.getenablediscount.equals("true")) {
                        printT2MiniText(36, false, 0, false, false, Utilities.getStringWithPadding("Discount(" + Companymaindata.getDouble(12) + "%) ", 17, false, false));
                        PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(10)), 15, false, true);
                        printT2MiniText(36, false, 2, true, false, PrinterText);
                    }
                    if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                        printT2MiniText(36, false, 0, false, false, Utilities.getStringWithPadding("CGST @2.50% ", 17, false, false));
                        PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(8)), 15, false, true);
                        printT2MiniText(36, false, 2, true, false, PrinterText);

                        printT2MiniText(36, false, 0, false, false, Utilities.getStringWithPadding("SGST @2.50% ", 17, false, false));
                        PrinterText = Utilities.getStringWithPadding(precision.format(Companymaindata.getDouble(9)), 15, false, true);
                        printT2MiniText(36, false, 2, true, false, PrinterText);
                    }
                    printT2MiniText(36, false, 1, true, false, "--------------------------------");

                    // The Total Items label gets 6 as its padding value, while the rounded total
                    // beside it uses 12. Both are printed at size 42.
                    printT2MiniText(42, true, 0, false, false, Utilities.getStringWithPadding("Total Items : " + Companymaindata.getString(6), 6, false, false));
                    String alword = precision.format(Math.round(Companymaindata.getDouble(11)));
                    PrinterText = Utilities.getStringWithPadding(alword, 12, false, true);
                    printT2MiniText(42, true, 2, true, false, PrinterText);
                    Companymaindata.moveToNext();
                }
                printT2MiniText(36, false, 1, true, false, "--------------------------------");
                printT2MiniText(36, true, 1, true, false, printerFooterText);
                bCompanyDetails = true;
            } else {
                bCompanyDetails = false;
            }
            Companymaindata.close();
            mainmtdata.close();
            db.close();
        } catch (final Exception e) {
            db.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
            bCompanyDetails = false;
        }
        return bCompanyDetails;
    }
    /**
     * Same as AsyncPrintSalesDetails except that the background step calls
     * SendDataToT2MiniPrinter. The flag handling and the single-warning rule are the same.
     */
    protected class AsyncPrintT2MiniSalesDetails extends AsyncTask<String, JSONObject, Boolean> {
        Boolean billPrinted = false;
        JSONObject jsonObj=null;
        protected Boolean doInBackground(final String... args) {
            final String gettransactiono = args[0];
            final String getvoucherno = args[1];
            DataBaseAdapter db;
            try {
                billPrinted = SendDataToT2MiniPrinter(gettransactiono, getvoucherno);
                Log.d("billPrinted", String.valueOf(billPrinted));
            } catch (final Exception e) {
                // Set to true for the same reason as in AsyncPrintSalesDetails: the warning is
                // shown here, so onPostExecute must not show it again.
                billPrinted = true;
                showPopupForPrinterConnectivity();
                Log.d("aaaa",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString(), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
            return billPrinted;
        }
        protected void onPreExecute() {
            super.onPreExecute();
        }
        protected void onPostExecute(Boolean billPrinted) {
            DataBaseAdapter db;
            try {
                Log.d("billPrinted 1q", String.valueOf(billPrinted));
                if (!billPrinted) {
                    showPopupForPrinterConnectivity();
                }
            } catch (final Exception e) {
                Log.d("AsyncScheduleDetails",String.valueOf(e.getLocalizedMessage()));
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
        }
    }
    /**
     * Prints the company block for each row of GetCompanyDetails. The name from column 0 is
     * printed on every row; columns 1, 6, 2 and 3, phone (4), email (8), GSTIN (5) and FSSAI
     * number (7) are printed only when Utilities.isNullOrEmpty reports content. Errors are logged,
     * so a failure here lets the bill print on without the company block.
     */
    public void printCompanydetails(){
        DataBaseAdapter db;
        try {
            db = new DataBaseAdapter(mContext);
            db.open();
            Cursor CompanyInfo;
           CompanyInfo = db.GetCompanyDetails();
            //logo
            Bitmap bp =null;
            // When the logo setting is exactly "yes", an empty line is printed ahead of the
            // company lines.
            if (db.GetPrint_LogoDetails().equals("yes")) {
                bp = BitmapFactory.decodeResource(mContext.getResources(), com.daldatix.mobilepos.R.drawable.irctc_mini);
                printText(26, true, 1, true, true, "");
            }
            for (int i = 0; i < CompanyInfo.getCount(); i++) {
                printText(26, true, 1, true, true, CompanyInfo.getString(0));
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(1))) {
                    printText(24, false, 1, true, true, CompanyInfo.getString(1));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(6))) {
                    printText(24, false, 1, true, true, CompanyInfo.getString(6));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(2))) {
                    printText(24, false, 1, true, false, CompanyInfo.getString(2));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(3))) {
                    printText(24, false, 1, true, false, CompanyInfo.getString(3));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(4))) {
                    printText(24, false, 1, true, false, "Ph No. - " + CompanyInfo.getString(4));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(8))) {
                    // The email line goes through printT2MiniText, so it follows that method's
                    // Bluetooth check instead of printText's direct call.
                    printT2MiniText(36, false, 1, true, false, "Email ID - " + CompanyInfo.getString(8));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(5))) {
                    printText(24, false, 1, true, false, "GSTIN - " + CompanyInfo.getString(5));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(7))) {
                    printText(24, false, 1, true, false, "FSSAI NO - " + CompanyInfo.getString(7));
                }

                CompanyInfo.moveToNext();
            }
            CompanyInfo.close();
            db.close();
        } catch (Exception e) {
            db = new DataBaseAdapter(mContext);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * Same company block through printT2MiniText, with size 42 for the name and 36 for the other
     * lines. Unlike printCompanydetails, the "yes" logo setting adds no empty line here.
     */
    public void printT2miniCompanydetails(){
        DataBaseAdapter db;
        try {
            db = new DataBaseAdapter(mContext);
            db.open();
            Cursor CompanyInfo;
            CompanyInfo = db.GetCompanyDetails();
            //logo
            Bitmap bp =null;
            if (db.GetPrint_LogoDetails().equals("yes")) {
                bp = BitmapFactory.decodeResource(mContext.getResources(), com.daldatix.mobilepos.R.drawable.irctc_small);
            }
            for (int i = 0; i < CompanyInfo.getCount(); i++) {
                printT2MiniText(42, true, 1, true, true, CompanyInfo.getString(0));
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(1))) {
                    printT2MiniText(36, false, 1, true, true, CompanyInfo.getString(1));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(6))) {
                    printT2MiniText(36, false, 1, true, true, CompanyInfo.getString(6));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(2))) {
                    printT2MiniText(36, false, 1, true, false, CompanyInfo.getString(2));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(3))) {
                    printT2MiniText(36, false, 1, true, false, CompanyInfo.getString(3));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(4))) {
                    printT2MiniText(36, false, 1, true, false, "Ph No. - " + CompanyInfo.getString(4));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(8))) {
                    printT2MiniText(36, false, 1, true, false, "Email ID - " + CompanyInfo.getString(8));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(5))) {
                    printT2MiniText(36, false, 1, true, false, "GSTIN - " + CompanyInfo.getString(5));
                }
                if(!Utilities.isNullOrEmpty( CompanyInfo.getString(7))) {
                    printT2MiniText(36, false, 1, true, false, "FSSAI NO - " + CompanyInfo.getString(7));
                }

                CompanyInfo.moveToNext();
            }
            CompanyInfo.close();
            db.close();
        } catch (Exception e) {
            db = new DataBaseAdapter(mContext);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }
    /**
     * Builds the figures line for the current item row without moving the cursor. Quantity comes
     * from column 6. Rate and amount come from columns 9 and 10 when LoginActivity.gettaxtype is
     * "inclusive", and from columns 7 and 8 for any other value. The three parts are padded with
     * 6, 8 and 8 and joined into one string.
     */
    public String getProductDetails(Cursor mainmtdata){
        try {
            try {
                String alldata = "";
                String PrinterText = "";

                if (LoginActivity.gettaxtype.equals("inclusive")) {
                    PrinterText = Utilities.getStringWithPadding(mainmtdata.getString(6), 6, false, true);
                    alldata = alldata + PrinterText;
                    // String.format with one argument uses the default locale, so 45.5 becomes
                    // 45.50, or 45,50 in a locale with a comma decimal mark.
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f",mainmtdata.getFloat(9)), 8, false, true);
                    alldata = alldata + PrinterText;
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f",mainmtdata.getFloat(10)), 8, false, true);
                    alldata = alldata + PrinterText;
                } else {
                    PrinterText = Utilities.getStringWithPadding(mainmtdata.getString(6), 6, false, true);
                    alldata = alldata + PrinterText;
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f",mainmtdata.getFloat(7)), 8, false, true);
                    alldata = alldata + PrinterText;
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f",mainmtdata.getFloat(8)), 8, false, true);
                    alldata = alldata + PrinterText;
                }

                return alldata;
            }catch (Exception e){
                DataBaseAdapter db;
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
                return "";
            }
        }catch (Throwable e) {

        }return "";
    }
    /**
     * Same column choice as getProductDetails, with paddings of 13, 10 and 10 to match the wider
     * heading in the other layout.
     */
    public String getT2ProductDetails(Cursor mainmtdata){
        try {
            try {
                String alldata = "";
                String PrinterText = "";

                if (LoginActivity.gettaxtype.equals("inclusive")) {
                    PrinterText = Utilities.getStringWithPadding(mainmtdata.getString(6), 13, false, true);
                    alldata = alldata + PrinterText;
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f", mainmtdata.getFloat(9)), 10, false, true);
                    alldata = alldata + PrinterText;
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f", mainmtdata.getFloat(10)), 10, false, true);
                    alldata = alldata + PrinterText;
                } else {
                    PrinterText = Utilities.getStringWithPadding(mainmtdata.getString(6), 13, false, true);
                    alldata = alldata + PrinterText;
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f", mainmtdata.getFloat(7)), 10, false, true);
                    alldata = alldata + PrinterText;
                    PrinterText = Utilities.getStringWithPadding(String.format("%.2f", mainmtdata.getFloat(8)), 10, false, true);
                    alldata = alldata + PrinterText;
                }

                return alldata;
            }catch (Exception e){
                DataBaseAdapter db;
                db = new DataBaseAdapter(mContext);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
                return "";
            }
        }catch (Throwable e) {

        }
        return "";
    }
    /**
     * Sends only the text to BuiltInPrinter.printText; size, alignment, type, bold and underline
     * do not affect the output here. Exceptions are not caught, so they reach the calling Send
     * method's catch and make it return false.
     */
    public void printText(int textSize, boolean isAlignLeft, int type, boolean isBold, boolean isUnderLine, String text) {
        BuiltInPrinter.printText(text);
    }

    /**
     * Formatting arguments are unused here as well. Unlike printText, this method catches and logs
     * its own exceptions, so one failing line is skipped, the next line still prints, and the
     * calling method can still report success.
     */
    public void printT2MiniText(int textSize, boolean isAlignLeft, int type, boolean isBold, boolean isUnderLine, String text) {
        try {
            // A Bluetooth printer gets only a connection status notice; otherwise the built-in printer prints
            if(BluetoothUtil.isBlueToothPrinter) {
                // The bill is printed from a background task, so the notice goes to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                        // Toast.setGravity has no effect on text toasts from Android 11 (R)
                        // onward, so it is applied only below that version.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }
                });
                return;
            }
            BuiltInPrinter.printText(text);
        } catch (Exception e) {
            DataBaseAdapter db;
            db = new DataBaseAdapter(mContext);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }
    /**
     * Shows the printer status string twice: as a long toast and as a dialog. UI is built with
     * mContext, so the call needs the main thread and a context that can host a dialog, as
     * onPostExecute provides.
     */
    private void showPopupForPrinterConnectivity() {
       try {
           Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
               toast.setGravity(Gravity.CENTER, 0, 0);
           }
           toast.show();

           final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
           builder.setTitle("Warning");
           // setCancelable(false) stops the back key and outside touches from closing the dialog,
           // so Ok is the only way out. Its empty handler works because dialog buttons dismiss the
           // dialog by themselves.
           builder.setMessage(mContext.getResources().getString(R.string.printer_connect_status))
                   .setCancelable(false)
                   .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                       public void onClick(final DialogInterface dialog, final int id) {

                       }
                   });

           final AlertDialog alert = builder.create();
           alert.show();
       }
       catch(Exception e)
       {
           // Errors while showing the warning are logged only, so the caller never learns that the
           // warning failed to appear.
           Log.d("PrinterConnectivity",String.valueOf(e.getLocalizedMessage()));
           DataBaseAdapter db = new DataBaseAdapter(mContext);
           db.open();
           db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
           db.close();
       }
    }
}
