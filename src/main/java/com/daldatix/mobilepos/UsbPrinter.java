/*
 * Prints sales bills to a USB receipt printer and then, if enabled, starts a sales upload.
 * GetSalesBillPrint stores the context, loads the header and footer text, and starts
 * AsyncPrintSalesDetails. That task connects on a worker thread and calls SendDataToPrinter, which
 * prints the company block once, then one receipt section per sales row with its item lines, then
 * the footer. The connection, printer object, context and header/footer are fields shared by these
 * steps, so the context must be set before any database or printer call.
 */
package com.daldatix.mobilepos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.generic.jpos.printer.ESCPOSPrinter;
import com.generic.port.android.USBPort;
import com.generic.port.android.USBPortConnection;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.ui.ItemGroup.BillFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class UsbPrinter {
    /**
     * Rebuilt on each SendDataToPrinter call from the current connection; printCompanydetails
     * writes through it, so it must be created before that method runs.
     */
    ESCPOSPrinter escposPrinter;
    /**
     * Set only by GetSalesBillPrint; every database adapter, toast and dialog here uses it.
     */
    Context mContext;
    private USBPort port;
    /**
     * Kept for the life of this object: once a connection is non-null, later print jobs skip the
     * connect loop and reuse it.
     */
    private USBPortConnection connection;
    /**
     * Passed to connect_device and also decides the paper cut: only type 0 gets cutPaper after the
     * footer.
     */
    public int printerType= 0 ;



    /**
     * Filled by getprintdetails from columns 2 and 3 of the print details query and printed at the
     * top of each bill and once at the end.
     */
    public String printerFooterText,printerHeaderText;


    public void getprintdetails() {
        try {
            DataBaseAdapter db = new DataBaseAdapter(mContext);
            db.open();
            Cursor companydetails = db.GetPrintDetails();
            // Each row overwrites both fields, so with several rows the last row's header and
            // footer win; with no rows both keep their previous values.
            for (int i = 0; i < companydetails.getCount(); i++) {
                printerHeaderText = companydetails.getString(2);
                printerFooterText = companydetails.getString(3);
                companydetails.moveToNext();
            }
            if (companydetails != null)
                companydetails.close();
            db.close();
        } catch (Exception e) {
            DataBaseAdapter databaseAdapter = new DataBaseAdapter(mContext);
            databaseAdapter.open();
            databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            databaseAdapter.close();
        }
    }

    public boolean GetSalesBillPrint(String fromid, String endid, Context context) {
        boolean status = false;
        try {
            // The context must be stored first because getprintdetails and the background task
            // both open the database with it.
            mContext = context;
            getprintdetails();
            // The returned true only means the task was started; the real print result reaches
            // onPostExecute, not the caller.
            new AsyncPrintSalesDetails().execute(fromid,endid);
            status = true;
        } catch (Exception e) {
            Log.d("PRINT", String.valueOf(e.getMessage()));
        }
        return status;
    }

    /**
     * Must run on the UI thread because it shows a toast and a dialog; it is only called from
     * onPostExecute.
     */
    private void showPopupForPrinterConnectivity() {
        try {
            Toast toast1 = Toast.makeText(mContext, mContext.getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
            // Gravity is set only below Android R, where text toasts still honour it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast1.setGravity(Gravity.CENTER, 0, 0);
            }
            toast1.show();
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Warning");
            // The dialog cannot be dismissed by tapping outside, so the user has to press Ok,
            // whose empty listener just lets the dialog close.
            builder.setMessage(mContext.getResources().getString(R.string.printer_connect_status))
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            Log.d("PrinterConnectivity", String.valueOf(e.getLocalizedMessage()));
            DataBaseAdapter databaseAdapter = new DataBaseAdapter(mContext);
            databaseAdapter.open();
            databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            databaseAdapter.close();
        }
    }

    /**
     * Returns true only when the sales query has at least one row and every step finishes without
     * an exception; no rows or any failure gives false, and both cursors and the database are
     * closed on either path.
     */
    public boolean SendDataToPrinter(String fromid, String endid) {

        boolean status = false;
        escposPrinter = new ESCPOSPrinter(connection);
        DataBaseAdapter db = new DataBaseAdapter(mContext);
        Cursor salesdetails = null;
        Cursor itemsalesdetails = null;

        try {
            // Runs before the sales queries, so the company block is printed once at the top,
            // above all bills in the range.
            printCompanydetails();


            DecimalFormat f = new DecimalFormat("0.00");
            db.open();
            salesdetails = db.GetSalesPalmtecPrint(fromid,endid);
            itemsalesdetails = db.GetSalesPalmtecItemPrint(fromid,endid);

            boolean printed = true;
            // Each sales row is one bill; the sales cursor advances once per loop pass.
            if (salesdetails.getCount() > 0) {
                for (int i = 0; i < salesdetails.getCount(); i++) {

                    SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                    // Column 4 holds a time in milliseconds, shown as dd-MM-yyyy and followed by
                    // column 7 on the same line.
                    Date mydate = new Date(salesdetails.getLong(4));

                    escposPrinter.printText(printerHeaderText, 1, 0, 0x10);
                    escposPrinter.printText("Branch : " + LoginActivity.getbranchname, 1, 0, 0x00);
                    escposPrinter.printText("--------------------------------", 1, 0, 0x00);
                    String bill_no = Utilities.getStringWithPadding("Bill : " + salesdetails.getString(1), 12, false, false);
                    escposPrinter.printText(bill_no, 0, 0, 0x00);
                    escposPrinter.printText(dateformat.format(mydate) + " " + salesdetails.getString(7), 0, 1, 0x00);
                    escposPrinter.printText("--------------------------------", 1, 0, 0x00);
                    escposPrinter.printText("Item Name   Qty   Rate   Amount", 0, 1, 0x00);
                    escposPrinter.printText("--------------------------------", 1, 0, 0x00);

                    // The item cursor is walked over all of its rows and moved forward with each
                    // line; it is never moved back to the start between bills.
                    for (int j = 0; j < itemsalesdetails.getCount(); j++) {
                        escposPrinter.printText(itemsalesdetails.getString(5), 0, 1, 0x00);
                        String payment = getProductDetails(itemsalesdetails);
                        escposPrinter.printText(payment, 2, 1, 0x00);
                        itemsalesdetails.getDouble(8);
                        itemsalesdetails.moveToNext();
                    }
                    escposPrinter.printText("--------------------------------", 1, 0, 0x00);
                    // Labels are padded to width 17 and values to width 10, so each label and its
                    // value fit one 32-character line like the dashed rules.
                    String totalCalcAm = Utilities.getStringWithPadding("Sub Total ", 17, false, false);
                    escposPrinter.printText(totalCalcAm, 0, 1, 0x00);
                    // Column 13 is the subtotal; column 12 is the discount percent shown in the
                    // label and column 10 the discount amount.
                    totalCalcAm = Utilities.getStringWithPadding(f.format(salesdetails.getDouble(13)), 10, false, true);
                    escposPrinter.printText(totalCalcAm, 2, 1, 0x00);
                    // The discount lines appear only when the setting is exactly the string
                    // "true".
                    if ((LoginActivity.getenablediscount.equals("true"))) {
                        totalCalcAm = Utilities.getStringWithPadding("Discount(" + salesdetails.getDouble(12) + "%) : ", 17, false, false);
                        escposPrinter.printText(totalCalcAm, 0, 1, 0x00);
                        totalCalcAm = Utilities.getStringWithPadding(f.format(salesdetails.getDouble(10)), 10, false, true);
                        escposPrinter.printText(totalCalcAm, 2, 1, 0x00);
                    }
                    // Tax lines are printed for both tax modes; the rates in the labels are fixed
                    // text, while the amounts come from columns 8 and 9.
                    if ((LoginActivity.gettaxtype.equals("inclusive")) || (LoginActivity.gettaxtype.equals("exclusive"))) {
                        totalCalcAm = Utilities.getStringWithPadding("CGST @2.50% ", 17, false, false);
                        escposPrinter.printText(totalCalcAm, 0, 1, 0x00);
                        totalCalcAm = Utilities.getStringWithPadding(f.format(salesdetails.getDouble(8)), 10, false, true);
                        escposPrinter.printText(totalCalcAm, 2, 1, 0x00);
                        totalCalcAm = Utilities.getStringWithPadding("SGST @2.50% ", 17, false, false);
                        escposPrinter.printText(totalCalcAm, 0, 1, 0x00);

                        totalCalcAm = Utilities.getStringWithPadding(f.format(salesdetails.getDouble(9)), 10, false, true);
                        escposPrinter.printText(totalCalcAm, 2, 1, 0x00);
                    }
                    escposPrinter.printText("--------------------------------", 1, 0, 0x00);
                    String totalprice = Utilities.getStringWithPadding("Total Items : " + salesdetails.getString(6), 17, false, false);
                    escposPrinter.printText(totalprice, 0, 1, 0x00);
                    // The grand total in column 11 is rounded to a whole number before formatting,
                    // for example 123.46 becomes 123 and prints as "123.00".
                    totalprice = Utilities.getStringWithPadding(f.format(Math.round(salesdetails.getDouble(11))), 10, false, true);
                    escposPrinter.printText(totalprice, 2, 1, 0x10);
                    salesdetails.moveToNext();
                }
                // The footer, the three line feeds and the cut happen once after all bills, not
                // per bill.
                escposPrinter.printText("--------------------------------", 1, 0, 0x00);
                escposPrinter.printText(printerFooterText,1,0,0x00);
                escposPrinter.lineFeed(3);

                if(printerType==0) {
                    escposPrinter.cutPaper();
                }
            } else {
                printed = false;
            }

            if (salesdetails != null)
                salesdetails.close();
            if (itemsalesdetails != null)
                itemsalesdetails.close();

            db.close();
            status = printed;
        } catch (Exception e) {
            if (salesdetails != null)
                salesdetails.close();
            if (itemsalesdetails != null)
                itemsalesdetails.close();
            db.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
        }
        return status;
    }

    /**
     * Builds the quantity, rate and amount part of an item line; the name is printed separately on
     * the line above.
     */
    public String getProductDetails(Cursor repeatedlycount) {
        String payment = "";
        try {
            // Inclusive tax takes rate and amount from columns 9 and 10, any other mode from
            // columns 7 and 8; quantity comes from column 6 padded to 6, the other two to 8. For
            // example, quantity 2 and rate 25.5 give "2" then "25.50" in their fields.
            if (LoginActivity.gettaxtype.equals("inclusive")) {
                payment = Utilities.getStringWithPadding(repeatedlycount.getString(6), 6, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", repeatedlycount.getFloat(9)), 8, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", repeatedlycount.getFloat(10)), 8, false, true);
            } else {
                payment = Utilities.getStringWithPadding(repeatedlycount.getString(6), 6, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", repeatedlycount.getFloat(7)), 8, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", repeatedlycount.getFloat(8)), 8, false, true);
            }
        } catch (Exception e) {
            DataBaseAdapter databaseAdapter = new DataBaseAdapter(mContext);
            databaseAdapter.open();
            databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            databaseAdapter.close();
            payment = "";
        } finally {
            // Returning from finally means the caller always gets a string, empty when anything
            // failed, and never sees an exception.
            return payment;
        }
    }

    /**
     * Prints the company header lines in a fixed order: name, then columns 1, 6, 2 and 3, phone,
     * email, GSTIN and FSSAI number.
     */
    public void printCompanydetails() {
        try {
            DataBaseAdapter db = new DataBaseAdapter(mContext);
            db.open();
            Cursor companydetails = db.GetCompanyDetails();

            for (int i = 0; i < companydetails.getCount(); i++) {
                escposPrinter.printText(companydetails.getString(0), 1, 1, 0x10);
                // Any empty or null field is skipped, so no blank or label-only line is printed;
                // only the name in column 0 is always printed.
                if (!Utilities.isNullOrEmpty(companydetails.getString(1))) {
                    escposPrinter.printText(companydetails.getString(1), 1, 0, 0x00);
                }
                if (!Utilities.isNullOrEmpty(companydetails.getString(6))) {
                    escposPrinter.printText(companydetails.getString(6), 1, 0, 0x00);
                }
                if (!Utilities.isNullOrEmpty(companydetails.getString(2))) {
                    escposPrinter.printText(companydetails.getString(2), 1, 0, 0x00);
                }
                if (!Utilities.isNullOrEmpty(companydetails.getString(3))) {
                    escposPrinter.printText(companydetails.getString(3), 1, 0, 0x00);
                }
                if (!Utilities.isNullOrEmpty(companydetails.getString(4))) {
                    escposPrinter.printText("Ph No. - " + companydetails.getString(4), 1, 0, 0x00);
                }
                if (!Utilities.isNullOrEmpty(companydetails.getString(8))) {
                    escposPrinter.printText("Email ID - " + companydetails.getString(8), 1, 0, 0x00);
                }
                if (!Utilities.isNullOrEmpty(companydetails.getString(5))) {
                    escposPrinter.printText("GSTIN - " + companydetails.getString(5), 1, 0, 0x00);
                }
                if (!Utilities.isNullOrEmpty(companydetails.getString(7))) {
                    escposPrinter.printText("FSSAI NO - " + companydetails.getString(7), 1, 0, 0x00);
                }
                companydetails.moveToNext();
            }

            if (companydetails != null)
                companydetails.close();
            db.close();
        } catch (Exception e) {
            // Errors are logged and swallowed, so a failed header does not stop the bills from
            // printing.
            DataBaseAdapter databaseAdapter = new DataBaseAdapter(mContext);
            databaseAdapter.open();
            databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            databaseAdapter.close();
        }
    }

    /**
     * Runs the connect and print steps on a worker thread and reports the result on the UI thread.
     */
    protected class AsyncPrintSalesDetails extends AsyncTask<String, JSONObject, Boolean> {
        JSONObject jsonObj = null;

        Boolean billPrinted = false;

        @Override
        protected Boolean doInBackground(String... params) {
            // Expects exactly two parameters, the first and last bill ids of the range, as passed
            // by GetSalesBillPrint.
            String fromid = params[0];
            String endid = params[1];
            try {
                // Try up to 10 times to connect to the USB printer
                for (int i = 0; i < 10 && connection == null; i++) {
                    connection = port.connect_device(printerType);

                }

                if (connection != null) {
                    // The live connection is also stored in the shared ConnectionInfo singleton so
                    // other code can reach it.
                    ConnectionInfo.getInstance().setConnection(connection);
                    billPrinted = SendDataToPrinter(fromid,endid);
                } else {
                    // No connection after the attempts counts as a failed print, which brings up
                    // the connectivity warning.
                    billPrinted = false;
                }
                Log.d("billPrinted", String.valueOf(billPrinted));
            } catch (Exception e) {
                // Returning false lets onPostExecute show the popup on the UI thread.
                billPrinted =false;
                Log.d("aaaa", String.valueOf(e.getLocalizedMessage()));
                DataBaseAdapter databaseAdapter = new DataBaseAdapter(mContext);
                databaseAdapter.open();
                databaseAdapter.insertErrorLog(e.toString(), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                databaseAdapter.close();
            }
            return billPrinted;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean billPrinted) {
            // Runs on the UI thread, which is why the warning popup is shown here rather than from
            // doInBackground.
            try {
                Log.d("billPrinted 1q", String.valueOf(billPrinted));
                if (!billPrinted) {
                    showPopupForPrinterConnectivity();
                }
                // The upload runs whether or not the bill printed, and only when there is a
                // network and auto sync is "yes" in one of three spellings: lower, capitalised or
                // upper case.
                if (Utilities.isNetworkConnection()) {
                    if (BillFragment.auto_sync.equals("yes") || BillFragment.auto_sync.equals("Yes") || BillFragment.auto_sync.equals("YES")) {
                        // Started on the thread pool executor so it does not wait behind other
                        // tasks queued on the default serial executor.
                        new AsyncActivity(mContext, "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } catch (Exception e) {
                Log.d("AsyncScheduleDetails", String.valueOf(e.getLocalizedMessage()));
                DataBaseAdapter databaseAdapter = new DataBaseAdapter(mContext);
                databaseAdapter.open();
                databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                databaseAdapter.close();
            }
        }
    }


}
