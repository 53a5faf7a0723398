/*
 * Prints a sales bill, and optionally a kitchen order ticket headed "KOT", on a network receipt
 * printer through a WifiPrintDriver socket. GetSalesBillPrint stores the context and loads the
 * printer address, header and footer with getprintdetails. It then starts AsyncPrintSalesDetails,
 * which connects through isWifiPrinterConnected and calls SendDataToPrinter in the background.
 * SendDataToPrinter builds each printed line with printText, which sets all formatting before
 * every write. The driver is a static field shared by every instance, and mContext plus the
 * printer fields must be set before the task runs. Most failures are caught and written to the
 * database error log rather than thrown.
 */
package com.daldatix.mobilepos.support;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.RT_Printer.WIFI.WifiPrintDriver;
import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.ui.ItemGroup.BillFragment;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class WifiPrinter {
    private static final String TAG = "WIFIPrinterActivity";
    private static final boolean D = true;
    /**
     * Values of msg.what for mHandler; handleMessage logs MESSAGE_STATE_CHANGE and MESSAGE_READ,
     * and any other code matches no case and is ignored.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_TOAST = 4;

    /**
     * Number of leading bytes of a MESSAGE_READ buffer that handleMessage dumps; being public
     * static, one value is shared by all instances, and it must not exceed the buffer length or
     * the loop throws.
     */
    public static int revBytes;
    /**
     * Created lazily with the context and handler of whichever instance first connects; later
     * instances reuse that same driver.
     */
    private static WifiPrintDriver wifiSocket;
    /**
     * Filled by getprintdetails; printerPort must hold a decimal integer, since
     * isWifiPrinterConnected parses it.
     */
    public String printerIP,printerPort,printerHeaderText,printerFooterText;
    /**
     * Set only by GetSalesBillPrint, so database access, toasts and driver creation all depend on
     * that call having run first.
     */
    Context mContext;

    /**
     * Receives the driver's messages and only logs them; the no-argument Handler binds to the
     * looper of the thread that constructs this instance.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    if (D) Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    break;
                case MESSAGE_READ:
                    byte[] readBuf = (byte[]) msg.obj;
                    // readBuf[0] is read unconditionally, so an empty buffer throws here before
                    // the loop runs.
                    Log.i(TAG, "readBuf[0]:" + readBuf[0] + "  revBytes:" + revBytes);
                    String string = "";
                    for (int i = 0; i < revBytes; i++) {
                        string += " 0x";
                        // toHexString widens the byte to int with sign extension: 0x1B logs as
                        // "1b", but (byte) 0x90, which is -112, logs as "ffffff90".
                        string += Integer.toHexString(readBuf[i]);
                    }
                    Log.i("WIFI_Printer : ", string);
                    break;
            }
        }
    };

    /**
     * Opens a socket to printerIP:printerPort on every call, even when the driver already exists,
     * and returns the driver's success flag.
     */
    public boolean isWifiPrinterConnected() {
        try {
            if (wifiSocket == null) {
                wifiSocket = new WifiPrintDriver(mContext, mHandler);
            }

            // A null or non-numeric port throws NumberFormatException, which the catch turns into
            // the connectivity toast, an error-log row and a false result.
            int Port = Integer.parseInt(printerPort);
            String IP = printerIP;

                if (wifiSocket.WIFISocket(IP, Port) == true) {
                    Log.i("WIFI_Printer : ", "WIFI_Printer : Connection Success");
                    return true;
                }else{
                    Log.i("WIFI_Printer : ", "WIFI_Printer : Connection Failed");
                    return false;
                }
        } catch (Exception e) {
            Log.i("WIFI_Printer : ", "WIFI_Printer : Connection Failed");
            showPopupForPrinterConnectivity();
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            // Logs the exception text with single quotes swapped for spaces, the class simple
            // name, and the line number of stack frame [1] as a string.
            dbh.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbh.close();
        }
        return false;
    }

    /**
     * Each pass overwrites all four fields, so with several rows the values of the last row read
     * remain; with zero rows the fields keep whatever they held before.
     */
    public void getprintdetails(){
        try{
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            Cursor posPrint = dbh.GetPrintDetails();
            for (int i = 0; i < posPrint.getCount(); i++) {
                printerIP = posPrint.getString(0);
                printerPort = posPrint.getString(1);
                printerHeaderText = posPrint.getString(2);
                printerFooterText = posPrint.getString(3);
                posPrint.moveToNext();
            }
            posPrint.close();
            dbh.close();
        }catch (Exception e)
        {
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            dbh.insertErrorLog(e.toString().replace("'"," "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbh.close();
        }
    }

    /**
     * Returns true as soon as the task is queued, not when the bill is printed; the print outcome
     * is only acted on in onPostExecute.
     */
    public boolean GetSalesBillPrint(String SalesKeyCounter,String SalesDate,Context mContext){
        try {
            // Must come before getprintdetails, which opens the database with mContext.
            this.mContext = mContext;
            getprintdetails();
            AsyncPrintSalesDetails asyncPrintSalesDetails=new AsyncPrintSalesDetails();
            // AsyncTask.execute runs tasks one after another on the default serial executor, so
            // print jobs started in quick succession are queued rather than interleaved on the
            // shared socket.
            asyncPrintSalesDetails.execute(SalesKeyCounter,SalesDate);
            return true;
        } catch (Exception ex) {
            Log.d("PRINT", String.valueOf(ex.getMessage()));
            return false;
        }
    }

    /**
     * Non-static inner class, so it reads and writes the outer instance's mContext, printer fields
     * and the static driver.
     */
    protected class AsyncPrintSalesDetails extends AsyncTask<String, JSONObject, Boolean> {
        Boolean billPrinted = false;
        JSONObject jsonObj = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String SalesKeyCounter = params[0];
            // The second argument, the sale date from GetSalesBillPrint, arrives in
            // SendDataToPrinter's SalesBranch parameter and is used as the second key of both
            // sales queries.
            String SalesDate = params[1];
            try {
                // Printing happens only when the connect call succeeds and the driver also reports
                // a live connection; either check failing yields false.
                if(isWifiPrinterConnected()) {
                    if (!wifiSocket.IsNoConnection()) {
                        billPrinted = SendDataToPrinter(SalesKeyCounter, SalesDate);
                    } else {
                        billPrinted = false;
                    }
                } else {
                    billPrinted = false;
                }

                Log.d("billPrinted", String.valueOf(billPrinted));
            } catch (Exception ex) {
                // An exception here shows the toast and logs straight away, and the task then
                // returns true, so onPostExecute does not show the toast a second time.
                billPrinted = true;
                showPopupForPrinterConnectivity();
                Log.d("aaaa", String.valueOf(ex.getLocalizedMessage()));
                DataBaseAdapter dbh = new DataBaseAdapter(mContext);
                dbh.open();
                dbh.insertErrorLog(ex.toString(), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbh.close();
            }
            return billPrinted;
        }

        @Override
        protected void onPostExecute(Boolean billPrinted) {
            try {
                Log.d("billPrinted 1q", String.valueOf(billPrinted));

                if (!billPrinted) {
                    showPopupForPrinterConnectivity();
                }
                // The sales sync is tried whether or not printing worked; auto_sync matches only
                // "yes", "Yes" or "YES", so a value like "yEs" skips it.
                if (Utilities.isNetworkConnection()) {
                    if (BillFragment.auto_sync.equals("yes") || BillFragment.auto_sync.equals("Yes") || BillFragment.auto_sync.equals("YES")) {
                        AsyncActivity asyncinsertsales = new AsyncActivity(mContext,"insertsales");
                        // Uses the thread-pool executor so the sync does not wait behind print
                        // tasks on the serial executor.
                        asyncinsertsales.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } catch (Exception ex) {
                Log.d("AsyncScheduleDetails", String.valueOf(ex.getLocalizedMessage()));
                DataBaseAdapter dbh = new DataBaseAdapter(mContext);
                dbh.open();
                dbh.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbh.close();
            }
        }
    }

    /**
     * Assumes wifiSocket is already connected. Company details are written before the header
     * query, so even when the query returns no rows and the method returns false, that block has
     * already gone to the printer.
     */
    public boolean SendDataToPrinter(String SalesKeyCounterDate,String SalesBranch) {
        DataBaseAdapter dbh = null;
        try {
            boolean billPrinted=false;
            printCompanydetails();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            dbh = new DataBaseAdapter(mContext);
            dbh.open();
            Cursor cursorHeader = dbh.GetSalesPalmtecPrint(SalesKeyCounterDate, SalesBranch);
            dbh.close();
            if(cursorHeader.getCount() > 0) {
                // Each header row prints a full bill section; the footer, feed and cut happen once
                // after the loop.
                for (int i = 0; i < cursorHeader.getCount(); i++) {
                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    // java.util.Date takes milliseconds since the epoch, so column 4 is read as
                    // such; column 7 is appended after the formatted day.
                    Date date = new Date(cursorHeader.getLong(4));

                    //PRINTER DATA
                    //Bill Details/Info
                    printText(wifiSocket, (byte) 0, true, 0, true, true, printerHeaderText);
                    printText(wifiSocket, (byte) 0, false, 0, true, true, "Branch : " + LoginActivity.getbranchname);
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                    // A call with newLine false followed by one with newLine true puts both pieces
                    // on one printed line, here the bill number padded to 22 and then the date.
                    printText(wifiSocket, (byte) 0, false, 1, false, false, Utilities.getStringWithPadding("Bill No. : "+cursorHeader.getString(1), 22, false, false));
                    printText(wifiSocket, (byte) 0, false, 1, true, false, "Date : " + formatter.format(date) + " " + cursorHeader.getString(7));
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                    //Item Details/Info
                    printText(wifiSocket, (byte) 0, true, 1, true, false, "Item Name                    Qty   Rate   Amount");
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                    dbh = new DataBaseAdapter(mContext);
                    dbh.open();
                    Cursor itemDetailCursor = dbh.GetSalesPalmtecItemPrint(SalesKeyCounterDate, SalesBranch);
                    dbh.close();
                    for (int j = 0; j < itemDetailCursor.getCount(); j++) {
                        String itemrow = Utilities.getStringWithPadding(itemDetailCursor.getString(5), 26, true, false);
                        printText(wifiSocket, (byte) 0, false, 1, false, false, itemrow);
                        String itemRow = getProductDetails(itemDetailCursor);
                        printText(wifiSocket, (byte) 0, false, 1, true, true, itemRow);
                        double round = itemDetailCursor.getDouble(8);
                        itemDetailCursor.moveToNext();
                    }
                    itemDetailCursor.close();
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                    // Totals rows use the same split: a 37-wide label without a line break, then
                    // an 11-wide right-aligned value that ends the line, 48 in all.
                    printText(wifiSocket, (byte) 0, false, 1, false, false, Utilities.getStringWithPadding("Sub Total  ", 37, false, false));
                    printText(wifiSocket, (byte) 0, true, 2, true, false, Utilities.getStringWithPadding(decimalFormat.format(cursorHeader.getDouble(13)), 11, false, true));
                    if (LoginActivity.getenablediscount.equals("true")) {
                        // The percentage from column 12 is concatenated as a raw double, so 5
                        // prints as "Discount(5.0%) "; only the amount from column 10 goes through
                        // the "0.00" format.
                        printText(wifiSocket, (byte) 0, false, 1, false, false, Utilities.getStringWithPadding("Discount(" + cursorHeader.getDouble(12) + "%) ", 37, false, false));
                        printText(wifiSocket, (byte) 0, true, 2, true, false, Utilities.getStringWithPadding("( - ) " + decimalFormat.format(cursorHeader.getDouble(10)), 11, false, true));
                    }
                    // The CGST and SGST lines, taken from columns 8 and 9, print only for tax type
                    // "inclusive" or "exclusive"; any other value omits them.
                    if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                        printText(wifiSocket, (byte) 0, false, 1, false, false, Utilities.getStringWithPadding("CGST @2.50% ", 37, false, false));
                        printText(wifiSocket, (byte) 0, true, 2, true, false, Utilities.getStringWithPadding(decimalFormat.format(cursorHeader.getDouble(8)), 11, false, true));
                        printText(wifiSocket, (byte) 0, false, 1, false, false, Utilities.getStringWithPadding("SGST @2.50% ", 37, false, false));
                        printText(wifiSocket, (byte) 0, true, 2, true, false, Utilities.getStringWithPadding(decimalFormat.format(cursorHeader.getDouble(9)), 11, false, true));
                    }
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                    printText(wifiSocket, (byte) 0, false, 1, false, false, Utilities.getStringWithPadding("Total Items : " + cursorHeader.getString(6), 15, false, false));
                    // The grand total from column 11 is rounded to a whole number before
                    // formatting, e.g. 249.5 becomes 250 and prints "250.00".
                    printText(wifiSocket, (byte) (0x20), true, 2, true, false, Utilities.getStringWithPadding(decimalFormat.format(Math.round(cursorHeader.getDouble(11))), 11, false, true));
                    cursorHeader.moveToNext();
                    billPrinted = true;
                }
                printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                //Bill footer text
                printText(wifiSocket, (byte) 0, false, 0, true, false, printerFooterText);
                // Two blank lines are written before FeedAndCutPaper, which the driver is given
                // the value 1.
                wifiSocket.WIFI_Write("\r\n");
                wifiSocket.WIFI_Write("\r\n");
                wifiSocket.FeedAndCutPaper((byte) 1);
                dbh = new DataBaseAdapter(mContext);
                dbh.open();
                // The header query is run again with the same two keys for the ticket; the cursor
                // is opened and closed even when KOT is disabled for the branch.
                Cursor cursorKOT = dbh.GetSalesPalmtecPrint(SalesKeyCounterDate, SalesBranch);
                Boolean kotEnabled = dbh.GetBranchWiseKOTEnabled();
                dbh.close();
                if(kotEnabled) {
                    for (int i = 0; i < cursorKOT.getCount(); i++) {
                        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = new Date(cursorKOT.getLong(4));

                        //PRINTER DATA
                        //Bill Details/Info
                        printText(wifiSocket, (byte) 0, true, 0, true, true, "KOT");
                        printText(wifiSocket, (byte) 0, false, 0, true, true, "Branch : " + LoginActivity.getbranchname);
                        printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                        printText(wifiSocket, (byte) 0, false, 1, false, false, Utilities.getStringWithPadding("Bill No. : "+cursorKOT.getString(1), 22, false, false));
                        printText(wifiSocket, (byte) 0, false, 1, true, false, "Date : " + formatter.format(date) + " " + cursorKOT.getString(7));
                        printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                        //Item Details/Info
                        printText(wifiSocket, (byte) 0, true, 1, true, false, "Item Name                                  Qty");
                        printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");
                        dbh = new DataBaseAdapter(mContext);
                        dbh.open();
                        Cursor itemDetailCursor = dbh.GetSalesPalmtecItemPrint(SalesKeyCounterDate, SalesBranch);
                        // The adapter stays open through this loop because each item's KOT flag is
                        // looked up with column 4 while iterating; only flagged items are printed.
                        for (int k = 0; k < itemDetailCursor.getCount(); k++) {
                            Boolean enableKOT = dbh.GetItemWiseKOTEnabled(itemDetailCursor.getString(4));

                            if (enableKOT) {
                                // Ticket rows use a 40-wide name plus a 6-wide quantity, with no
                                // rate or amount.
                                String itemrow = Utilities.getStringWithPadding(itemDetailCursor.getString(5), 40, true, false);
                                printText(wifiSocket, (byte) 0, false, 1, false, false, itemrow);
                                String itemRow = Utilities.getStringWithPadding(itemDetailCursor.getString(6), 6, false, true);
                                printText(wifiSocket, (byte) 0, false, 1, true, true, itemRow);
                            }

                            itemDetailCursor.moveToNext();
                        }
                        dbh.close();
                        itemDetailCursor.close();
                        printText(wifiSocket, (byte) 0, false, 0, true, false, "------------------------------------------------");

                        cursorKOT.moveToNext();
                        billPrinted = true;
                    }
                    wifiSocket.WIFI_Write("\r\n");
                    wifiSocket.WIFI_Write("\r\n");
                    // The ticket gets its own feed and cut, so bill and ticket come out as
                    // separate slips.
                    wifiSocket.FeedAndCutPaper((byte) 1);
                }
                cursorKOT.close();
                cursorHeader.close();
            }else{
                billPrinted=false;
                cursorHeader.close();
            }
            return billPrinted;
        } catch (Exception ex) {
            if (dbh != null) {
                dbh.close();
            }
            Log.d("PRINT", String.valueOf(ex.getMessage()));
            return false;
        }finally {
            if (dbh != null) {
                dbh.close();
            }
        }
    }

    /**
     * Column 0 is always printed bold and centred with the 0x10 enlarge code; the other columns
     * print in order 1, 6, 2, 3, 4, 8, 5, 7 only when non-empty. A null in a trimmed column
     * throws, which ends the block and writes an error-log row.
     */
    public void printCompanydetails(){
        try {
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            Cursor companyCursor = dbh.GetCompanyDetails();
            for (int j = 0; j < companyCursor.getCount(); j++) {
                //Company Details/Info
                printText(wifiSocket, (byte) (0x10), true,0,true,true, companyCursor.getString(0));
                if(!Utilities.isNullOrEmpty(companyCursor.getString(1).trim())) {
                    printText(wifiSocket, (byte) 0, false, 0, true, true, companyCursor.getString(1));
                }
                if(!Utilities.isNullOrEmpty(companyCursor.getString(6).trim())) {
                    printText(wifiSocket, (byte) 0, false, 0, true, true, companyCursor.getString(6));
                }
                if(!Utilities.isNullOrEmpty(companyCursor.getString(2).trim())) {
                    printText(wifiSocket, (byte) 0, false, 0, true, false, companyCursor.getString(2));
                }
                if(!Utilities.isNullOrEmpty(companyCursor.getString(3).trim())) {
                    printText(wifiSocket, (byte) 0, false, 0, true, false, companyCursor.getString(3));
                }
                if(!Utilities.isNullOrEmpty(companyCursor.getString(4).trim())) {
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "Ph No. - " + companyCursor.getString(4));
                }
                // Column 8 is not trimmed, so a value of only spaces still prints an "Email ID - "
                // line.
                if(!Utilities.isNullOrEmpty(companyCursor.getString(8))) {
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "Email ID - " + companyCursor.getString(8));
                }
                if(!Utilities.isNullOrEmpty(companyCursor.getString(5).trim())) {
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "GSTIN - " + companyCursor.getString(5));
                }
                if(!Utilities.isNullOrEmpty(companyCursor.getString(7).trim())) {
                    printText(wifiSocket, (byte) 0, false, 0, true, false, "FSSAI NO - " + companyCursor.getString(7));
                }
                companyCursor.moveToNext();
            }
            companyCursor.close();
            dbh.close();
        }catch (Exception e){
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            dbh.insertErrorLog(e.toString().replace("'"," "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbh.close();
        }
    }

    /**
     * Builds the quantity, rate and amount part of an item line: 6 for column 6 and 8 each for the
     * two money values, formatted with "%.2f", so 12.5 becomes "12.50".
     */
    public String getProductDetails(Cursor cursor){
        String itemRow ="";
        try{
            // For "inclusive" tax the rate and amount come from columns 9 and 10; any other tax
            // type uses columns 7 and 8.
            if (LoginActivity.gettaxtype.equals("inclusive")) {
                itemRow = Utilities.getStringWithPadding(cursor.getString(6), 6, false, true) + Utilities.getStringWithPadding(String.format("%.2f", cursor.getFloat(9)), 8, false, true) + Utilities.getStringWithPadding(String.format("%.2f", cursor.getFloat(10)), 8, false, true);
            } else {
                itemRow = Utilities.getStringWithPadding(cursor.getString(6), 6, false, true) + Utilities.getStringWithPadding(String.format("%.2f", cursor.getFloat(7)), 8, false, true) + Utilities.getStringWithPadding(String.format("%.2f", cursor.getFloat(8)), 8, false, true);
            }
        } catch (Exception ex) {
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            dbh.insertErrorLog(ex.toString().replace("'"," "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbh.close();
        }finally {
            // Returning from finally means the method always returns, giving "" when an exception
            // was logged before itemRow was set.
            return itemRow;
        }
    }

    /**
     * Every call sets font, enlarge, bold, alignment and line spacing before writing, so a line's
     * look never depends on the call before it. It returns the same driver it was given.
     */
    public WifiPrintDriver printText(WifiPrintDriver wifiSocket, byte enlargeCode, boolean bold, int align, boolean newLine,boolean narrow,String pritText ) {
        try{
            wifiSocket.SetCharacterFont((byte) 72);
            wifiSocket.SetFontEnlarge(enlargeCode);
            if (bold) {
                wifiSocket.SetBold((byte) 1);
            } else {
                wifiSocket.SetBold((byte) 0);
            }
            // align 0 centres, 1 is left, 2 is right
            if (align == 0) {
                wifiSocket.SetAlignMode((byte) 1);
            }
            // An align value other than 0, 1 or 2 matches no branch and leaves the previous call's
            // alignment in force.
            if (align == 1) {
                wifiSocket.SetAlignMode((byte) 0);
            }
            if (align == 2) {
                wifiSocket.SetAlignMode((byte) 2);
            }
            // Narrow lines use spacing value 80; otherwise the static default-spacing call is made
            // on the class rather than on the passed driver.
            if(narrow){
                wifiSocket.SetLineSpacing((byte) 80);
            } else {
                WifiPrintDriver.SetDefaultLineSpacing();
            }
            wifiSocket.WIFI_Write(pritText);
            // Without the CRLF the printer stays on the same line, so the next printText continues
            // it.
            if (newLine) {
                wifiSocket.WIFI_Write("\r\n");
            }
            return wifiSocket;
        }catch (Exception ex){
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            dbh.insertErrorLog(ex.toString().replace("'"," "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbh.close();
            return wifiSocket;
        }
    }

    /**
     * Shows the printer_connect_status string as a long toast using mContext; any failure is
     * logged to logcat and the error table instead of being thrown.
     */
    private void showPopupForPrinterConnectivity()
    {
        try {

            Toast finalToast = Toast.makeText(mContext,mContext.getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
            // Gravity has no effect on text toasts from Android 11 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                finalToast.setGravity(Gravity.CENTER, 0,0);
            finalToast.show();

        } catch (Exception ex) {
            Log.d("PrinterConnectivity", String.valueOf(ex.getLocalizedMessage()));
            DataBaseAdapter dbh = new DataBaseAdapter(mContext);
            dbh.open();
            dbh.insertErrorLog(ex.toString().replace("'"," "), getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbh.close();
        }
    }
}
