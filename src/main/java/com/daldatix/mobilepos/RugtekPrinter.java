/*
 * Prints a sales report for a date range to an ESC/POS receipt printer. GetSalesBillPrint stores
 * the Context and creates a fresh ESCPOSPrinter. It then loads the printer settings from the local
 * database and starts an AsyncTask that runs SendDataToPrinter off the main thread.
 * SendDataToPrinter prints the company details, then each bill's header, item lines and totals,
 * and finally the footer text. A false result from the background run shows a toast and a warning
 * dialog on the UI thread, and most errors are written to the database error log rather than
 * thrown.
 */
package com.daldatix.mobilepos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.generic.jpos.printer.ESCPOSPrinter;
import com.daldatix.mobilepos.support.Utilities;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RugtekPrinter {

    /**
     * Filled by getprintdetails; within this class only the header and footer text are read back,
     * by SendDataToPrinter, which prints them around the bills.
     */
    public String printerIP;
    public String printerPort;
    public String printerHeaderText;
    public String printerFooterText;
    /**
     * Replaced by a new instance on every GetSalesBillPrint call, so the printing methods rely on
     * that call having run first.
     */
    public ESCPOSPrinter escposPrinter;
    /**
     * Set only in GetSalesBillPrint; every database adapter, toast and dialog here is built from
     * it, so the other public methods need that call to have happened first.
     */
    Context mContext;

    /**
     * Copies columns 0 to 3 of each print-details row into the four fields, so with several rows
     * the last row's values are the ones kept. On failure the fields keep whatever they held
     * before and the exception is logged.
     */
    public void getprintdetails(){
        try {


            DataBaseAdapter dbManager1 = new DataBaseAdapter(this.mContext);
            dbManager1.open();
            Cursor cur1 = dbManager1.GetPrintDetails();

            for (int cnr = 0; cnr < cur1.getCount(); cnr++) {
                printerIP=cur1.getString(0);
                printerPort=cur1.getString(1);
                printerHeaderText=cur1.getString(2);
                printerFooterText=cur1.getString(3);
                cur1.moveToNext();
            }

            cur1.close();
            dbManager1.close();

        } catch (Exception ex) {
            DataBaseAdapter dbManager1 = new DataBaseAdapter(this.mContext);
            dbManager1.open();
            // Single quotes in the exception text are replaced by spaces before logging, along
            // with the class name and a line number taken from the current thread's stack trace.
            dbManager1.insertErrorLog(ex.toString().replace("'", " "),getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbManager1.close();
        }
    }
    /**
     * Returns true as soon as the task is queued, not when printing finishes; the real outcome is
     * reported only through the popup. It returns false only if setup throws before execute.
     */
    public boolean GetSalesBillPrint(String startdate, String enddate, Context ctx) {

        boolean isSuccess = false;

        try {
            // The context must be set before getprintdetails, which opens the database with it,
            // and the printer must exist before the task starts using it.
            this.mContext = ctx;
            this.escposPrinter = new ESCPOSPrinter();
            getprintdetails();
            // The two dates arrive in doInBackground as data[0] and data[1].
            new AsyncPrintSalesDetails().execute(startdate,enddate);
            isSuccess = true;

        } catch (Exception e) {

            Log.d("PRINT", String.valueOf(e.getMessage()));

        }
        return isSuccess;
    }

    protected class AsyncPrintSalesDetails extends AsyncTask<String, JSONObject, Boolean> {
        JSONObject jsonObj = null;
        Boolean billPrinted = false;

        @Override
        protected Boolean doInBackground(String... data) {
            String startdate = data[0];
            String enddate = data[1];
            try {
                // Runs on the background thread, so nothing reached from SendDataToPrinter may
                // touch the UI.
                billPrinted = SendDataToPrinter(startdate, enddate);
                Log.d("billPrinted", String.valueOf(billPrinted));
            } catch (Exception ex) {
                // Set to false so onPostExecute shows the popup on the main thread.
                billPrinted=false;
                Log.d("aaaa", String.valueOf(ex.getLocalizedMessage()));
                DataBaseAdapter dbManager = new DataBaseAdapter(mContext);
                dbManager.open();
                dbManager.insertErrorLog(ex.toString(), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbManager.close();
            }
            return billPrinted;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean param) {
            try {
                Log.d("billPrinted 1q", String.valueOf(param));
                // The result is false when SendDataToPrinter found no bill rows, caught its own
                // exception, or doInBackground caught one. Only that case shows the popup, here on
                // the main thread.
                if (!param) {

                    showPopupForPrinterConnectivity();
                }


            } catch (Exception e) {
                Log.d("AsyncScheduleDetails", String.valueOf(e.getLocalizedMessage()));
                DataBaseAdapter dbManager = new DataBaseAdapter(mContext);
                dbManager.open();
                dbManager.insertErrorLog(e.toString().replace("'", " "),getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbManager.close();
            }

        }
    }
    /**
     * Shows the same printer_connect_status text twice: first as a centered long toast, then as a
     * non-cancelable dialog whose Ok button does nothing beyond dismissing it. It builds UI
     * objects, so it is called from onPostExecute.
     */
    private void showPopupForPrinterConnectivity() {
        try {
            Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Warning");
            builder.setMessage(mContext.getResources().getString(R.string.printer_connect_status))
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ex) {
            Log.d("PrinterConnectivity", String.valueOf(ex.getLocalizedMessage()));
            DataBaseAdapter dbManager = new DataBaseAdapter(mContext);
            dbManager.open();
            dbManager.insertErrorLog(ex.toString().replace("'", " "),getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbManager.close();
        }
    }
    /**
     * Prints a blank line, then for each company row prints column 0 always. Columns 1, 6, 2 and 3
     * follow in that order only when non-empty. Labelled phone (4), GSTIN (5) and FSSAI (7) lines
     * come last, also only when non-empty.
     */
    public void printCompanydetails() {

        try {

            DataBaseAdapter dbManager1 = new DataBaseAdapter(this.mContext);
            dbManager1.open();
            Cursor cur1 = dbManager1.GetCompanyDetails();
            // The inner finally closes the cursor and the database even when a print call throws;
            // the outer catch then logs the error.
            try {

            escposPrinter.printText("  " + "\n", 1, 8, 0);
            for (int cnr = 0; cnr < cur1.getCount(); cnr++) {
                escposPrinter.printText(cur1.getString(0) + "\n", 1, 8, 0);
                if(!Utilities.isNullOrEmpty(cur1.getString(1))) {
                    escposPrinter.printText(cur1.getString(1) + "\n", 1, 8, 0);
                }
                if(!Utilities.isNullOrEmpty(cur1.getString(6))) {
                    escposPrinter.printText(cur1.getString(6) + "\n", 1, 8, 0);
                }
                if(!Utilities.isNullOrEmpty(cur1.getString(2))) {
                    escposPrinter.printText(cur1.getString(2) + "\n", 1, 8, 0);
                }
                if(!Utilities.isNullOrEmpty(cur1.getString(3))) {
                    escposPrinter.printText(cur1.getString(3) + "\n", 1, 8, 0);
                }
                if(!Utilities.isNullOrEmpty(cur1.getString(4))) {
                    escposPrinter.printText("Ph No. - " + cur1.getString(4) + "\n", 1, 8, 0);
                }
                if(!Utilities.isNullOrEmpty(cur1.getString(5))) {
                    escposPrinter.printText("GSTIN - " + cur1.getString(5) + "\n", 1, 8, 0);
                }
                if(!Utilities.isNullOrEmpty(cur1.getString(7))) {
                    escposPrinter.printText("FSSAI NO - " + cur1.getString(7) + "\n", 1, 8, 0);
                }

                cur1.moveToNext();
            }

            } finally {
            cur1.close();
            dbManager1.close();
            }

        } catch (Exception ex) {
            DataBaseAdapter dbManager1 = new DataBaseAdapter(this.mContext);
            dbManager1.open();
            dbManager1.insertErrorLog(ex.toString().replace("'", " "),getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbManager1.close();
        }
    }
    /**
     * Returns true only when the bill cursor has at least one row and every step through the
     * footer completes. With zero rows only the company details are printed and false is returned,
     * which triggers the popup. On an exception both cursors and the database are closed and false
     * is returned, with only a logcat message.
     */
    public boolean SendDataToPrinter(String startdate, String enddate) {
        boolean isSuccess = false;
        DataBaseAdapter dbManager = new DataBaseAdapter(this.mContext);
        Cursor cur = null;
        Cursor cur1 = null;
        try {
            //set data to printer
            printCompanydetails();

            DecimalFormat df = new DecimalFormat("0.00");
            dbManager.open();
            // cur holds the bill-level rows and cur1 the item rows for the same date range.
            cur = dbManager.GetSalesPalmtecPrint(startdate,enddate);
            cur1 = dbManager.GetSalesPalmtecItemPrint(startdate, enddate);


            if(cur.getCount()>0) {
                String billNo = "";
                for (int cnr = 0; cnr < cur.getCount(); cnr++) {


                    String dateString = "";
                    DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Date date;
                    // Column 4 is read as epoch milliseconds and formatted as day, month and year
                    // separated by dashes.
                    date = new Date(cur.getLong(4));
                    billNo = cur.getString(1);
                    dateString = targetFormat.format(date);
                    escposPrinter.printText(this.printerHeaderText + "\n", 1, 8, 0);
                    String segname = "Branch :" + " " + LoginActivity.getbranchname + "\n";
                    escposPrinter.printText(segname, 1, 8, 0);
                    String line1="--------------------------------";
                    escposPrinter.printText(line1+"\n", 1, 8, 0);

                    String billString = Utilities.getStringWithPadding("Bill : "+billNo, 12,false, false);
                    escposPrinter.printText(billString + "\n", 0, 8, 0);

                    // The bill's date is followed on the same line by column 7 of the bill row.
                    String lineHeaderTable = dateString + " " + cur.getString(7) + "\n";
                    escposPrinter.printText(lineHeaderTable, 0, 8, 0);
                    line1="--------------------------------";
                    escposPrinter.printText(line1+"\n", 1, 8, 0);

                    String productNameHeader = "Item Name   Qty   Rate   Amount"+"\n";

                    escposPrinter.printText(productNameHeader, 0, 8, 0);
                    String line31="--------------------------------";
                    escposPrinter.printText(line31+"\n", 1, 8, 0);
                    String itemLine = "";
                    double totalAmt = 0;
                    // For each item row, the name (column 5) is printed on its own line, followed
                    // by a line with the quantity (column 6) and two amounts formatted to two
                    // decimals.
                    for (int cnr1 = 0; cnr1 < cur1.getCount(); cnr1++) {
                        itemLine += cur1.getString(5) + "\n";

                        escposPrinter.printText(itemLine, 0, 8, 0);
                        itemLine = "";
                        // The comparison is exact and case-sensitive: only "inclusive" selects
                        // columns 9 and 10, and any other value takes columns 7 and 8.
                        if(LoginActivity.gettaxtype.equals("inclusive")) {
                            // The quantity and the two amounts are passed to
                            // Utilities.getStringWithPadding with widths 6, 8 and 8.
                            itemLine +=  Utilities.getStringWithPadding(cur1.getString(6), 6, false, true) +
                                    Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(9)), 8, false, true) +
                                    Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(10)), 8, false, true)+"\n";

                        }else {
                            itemLine += Utilities.getStringWithPadding(cur1.getString(6), 6, false, true) +
                                    Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(7)), 8, false, true) +
                                    Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(8)), 8, false, true)+"\n";
                        }
                        escposPrinter.printText(itemLine, 2, 8, 0);
                        itemLine = "";
                        // The running total always adds column 8, whichever tax branch printed the
                        // line.
                        totalAmt= totalAmt+cur1.getDouble(8);
                        cur1.moveToNext();
                    }
                    cur1.close();

                    line31="--------------------------------";
                    escposPrinter.printText(line31+"\n", 1, 8, 0);


                    String cgstAmt = "";
                    String sgstAmt = "";
                    // The rate label is the fixed text "2.50"; the CGST and SGST amounts come from
                    // bill columns 8 and 9, so 12.5 prints as "12.50".
                    cgstAmt = Utilities.getStringWithPadding("CGST @" + "2.50" + "% ", 17, false, false) +
                            Utilities.getStringWithPadding(df.format(cur.getDouble(8)), 10, false, true)+"\n";
                    sgstAmt = Utilities.getStringWithPadding("SGST @" + "2.50"+ "% ", 17, false, false) +
                            Utilities.getStringWithPadding(df.format(cur.getDouble(9)), 10, false, true)+"\n";

                    String totalItemsStr = "Total Items : " + cur.getString(6);
                    String totalAmt1 ="";

                    // Math.round drops the fraction before formatting, so a total of 1234.56
                    // becomes 1235 and prints as "1235.00".
                    totalAmt1 = Utilities.getStringWithPadding(totalItemsStr, 17, false, false) +
                                Utilities.getStringWithPadding(df.format(Math.round(totalAmt)), 10, false, true)+"\n";

                    // The tax lines are printed only for the inclusive tax type, while the total
                    // line is printed for every bill.
                    if(LoginActivity.gettaxtype.equals("inclusive")) {
                        escposPrinter.printText(cgstAmt, 2, 8, 0);
                        escposPrinter.printText(sgstAmt, 2, 8, 0);
                    }
                    escposPrinter.printText(totalAmt1, 2, 8, 0);
                    cur.moveToNext();
                }
                // The closing separator, the footer and two line feeds are printed once after all
                // bills. Success is set only after them, so a failure while printing the footer
                // still returns false.
                String line3="--------------------------------";
                escposPrinter.printText(line3+"\n", 1, 8, 0);

                escposPrinter.printText(this.printerFooterText + "\n", 1, 8, 0);
                escposPrinter.lineFeed(2);
                isSuccess = true;

            }
            cur.close();

            dbManager.close();
        } catch (Exception e) {
            if (cur != null) cur.close();
            if (cur1 != null) cur1.close();
            dbManager.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));

        }
        return isSuccess;
    }

    /**
     * Builds the same quantity, rate and amount text as the item loop in SendDataToPrinter, but
     * without a trailing newline, from the cursor's current row. It uses the same column choice
     * for inclusive versus other tax types.
     */
    public String getProductDetails(Cursor cur1){

        String itemLine="";
        try {
            if(LoginActivity.gettaxtype.equals("inclusive")) {
                itemLine =  Utilities.getStringWithPadding(cur1.getString(6), 6, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(9)), 8, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(10)), 8, false, true);

            }else {
                itemLine = Utilities.getStringWithPadding(cur1.getString(6), 6, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(7)), 8, false, true) +
                        Utilities.getStringWithPadding(String.format("%.2f", cur1.getFloat(8)), 8, false, true);
            }
        }
        catch (Exception ex){

            DataBaseAdapter dbManager = new DataBaseAdapter(mContext);
            dbManager.open();
            dbManager.insertErrorLog(ex.toString().replace("'", " "),getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbManager.close();
        }
        finally {
            // Because the return sits in finally, an exception thrown while logging is discarded.
            // The method then returns whatever text was built, which is empty if the failure came
            // before assignment.
            return itemLine;
        }
    }
}
