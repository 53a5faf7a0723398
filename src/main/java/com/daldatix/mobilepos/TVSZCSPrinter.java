/*
 * Drives a ZCS SDK terminal printer to print receipts from the local database. Construction
 * fetches the printer from the shared DriverManager and initialises the SDK, so an instance must
 * exist before any print call. getSalesBillPrint is the main path: it prints company rows through
 * printCompanydetails and loads header and footer text into public fields through getprintdetails.
 * It then queues each bill with its items, formatted by getProductDetails, and starts the job.
 * Every print method queues lines with setPrintAppendString and prints them with setPrintStart,
 * and cutPaper opens the cutter afterwards when the printer reports status 0.
 */
package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.text.Layout;
import android.util.Log;

import com.daldatix.mobilepos.support.Utilities;
import com.zcs.sdk.Beeper;
import com.zcs.sdk.DriverManager;
import com.zcs.sdk.Led;
import com.zcs.sdk.Printer;
import com.zcs.sdk.Sys;
import com.zcs.sdk.bluetooth.BluetoothManager;
import com.zcs.sdk.bluetooth.emv.BluetoothHandler;
import com.zcs.sdk.card.CardReaderManager;
import com.zcs.sdk.pin.pinpad.PinPadManager;
import com.zcs.sdk.print.PrnStrFormat;
import com.zcs.sdk.print.PrnTextFont;
import com.zcs.sdk.print.PrnTextStyle;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TVSZCSPrinter {
    /**
     * These device handles come from the DriverManager singleton when the object is created. Sys
     * is used by initSdk and the Printer by every print method.
     */
    DriverManager mDriverManager =DriverManager.getInstance();
    Sys mSys = mDriverManager.getBaseSysDevice();
    CardReaderManager mCardReadManager = mDriverManager.getCardReadManager();
    PinPadManager mPadManager = mDriverManager.getPadManager();
    Printer mPrinter = mDriverManager.getPrinter();
    Beeper mBeeper = mDriverManager.getBeeper();
    Led mLed = mDriverManager.getLedDriver();
    BluetoothManager mBluetoothManager;
    BluetoothHandler mBluetoothHandler = mDriverManager.getBluetoothHandler();
    /**
     * Reports whether the printer has a cutter, as read in the constructor. It is public so
     * callers can check it.
     */
    public boolean isSupportCutter = false;

    /**
     * Re-reads the singleton and the printer, records cutter support, then runs initSdk, so the
     * SDK is initialised once per instance.
     */
    public TVSZCSPrinter() {
        mDriverManager = DriverManager.getInstance();
        mPrinter = mDriverManager.getPrinter();
        isSupportCutter = mPrinter.isSuppoerCutter();
        Log.e("TVS_CUTTER : ",String.valueOf(isSupportCutter));
        initSdk();
    }
    private void initSdk() {
        // A nonzero status from this first sdkInit triggers the power-on branch. sdkInit is then
        // called a second time in either case, and that later status is kept only in the local
        // variable.
        int status = mSys.sdkInit();
        // Power the device on and retry when the first init fails
        if (status != 0) {
            mSys.sysPowerOn();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupted sleep only prints the stack trace, and the second init still
                // runs.
                e.printStackTrace();
            }
        }
        status = mSys.sdkInit();
    }

    /**
     * Prints a fixed sample sales slip and does not read the database.
     */
    public void printText(){
        int printerStatus = mPrinter.getPrinterStatus();
        // A printer status of -1403 ends the method before anything is queued.
        if(printerStatus == -1403){
            return;
        }
        // One PrnStrFormat is reused and changed between appends. It is set to 30 bold centred for
        // the title, 25 normal left-aligned for the body, 30 bold centred again for the masked
        // card number, then back to 25 normal.
        PrnStrFormat format = new PrnStrFormat();
        /*print title*/
        format.setTextSize(30);
        format.setAli(Layout.Alignment.ALIGN_CENTER);
        format.setStyle(PrnTextStyle.BOLD);
        format.setFont(PrnTextFont.CUSTOM);
        mPrinter.setPrintAppendString("POS SALES SLIP", format);

        format.setTextSize(25);
        format.setStyle(PrnTextStyle.NORMAL);
        format.setAli(Layout.Alignment.ALIGN_NORMAL);
        mPrinter.setPrintAppendString(" ", format);
        mPrinter.setPrintAppendString("MERCHANGT NAME: Test ", format);
        mPrinter.setPrintAppendString("MERCHANT NO: 123456789012345 ", format);
        mPrinter.setPrintAppendString("TERMINAL NAME: 12345678 ", format);
        mPrinter.setPrintAppendString("OPERATOR NO: 01 ", format);
        mPrinter.setPrintAppendString("CARD NO: ", format);

        format.setAli(Layout.Alignment.ALIGN_CENTER);
        format.setTextSize(30);
        format.setStyle(PrnTextStyle.BOLD);

        mPrinter.setPrintAppendString("6214 44** **** **** 7816", format);

        format.setAli(Layout.Alignment.ALIGN_NORMAL);
        format.setStyle(PrnTextStyle.NORMAL);
        format.setTextSize(25);

        mPrinter.setPrintAppendString(" -----------------------------", format);

        // Four single-space lines are appended as trailing blank lines before the job starts.
        mPrinter.setPrintAppendString(" ", format);
        mPrinter.setPrintAppendString(" ", format);
        mPrinter.setPrintAppendString(" ", format);
        mPrinter.setPrintAppendString(" ", format);

        // setPrintStart prints everything appended so far, and its status is only logged.
        int status = mPrinter.setPrintStart();
        Log.e("TVS_PRINTER_STATUS",String.valueOf(status));
        try {
            // The 500 ms pause runs on the calling thread before cutPaper. If the sleep is
            // interrupted, the cut is skipped and a RuntimeException reaches the caller.
            Thread.sleep(500);
            cutPaper();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * getprintdetails fills these from the print settings rows. getSalesBillPrint prints the
     * header and footer only when they are non-empty.
     */
    public String printerIP, printerPort, printerHeaderText,printerFooterText;

    /**
     * Prints each company details row as its own job, with all lines centred at size 28 in a
     * monospace font.
     */
    public void printCompanydetails(Context context){
        try {
            DataBaseAdapter databaseHelper = new DataBaseAdapter(context);
            databaseHelper.open();
            Cursor c = databaseHelper.GetCompanyDetails();
            String strlogo = databaseHelper.GetPrint_LogoDetails();
            if(strlogo.equals("yes"))
            {
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.irctc_small);
            }

            PrnStrFormat printformat = new PrnStrFormat();
            printformat.setTextSize(28);
            printformat.setAli(Layout.Alignment.ALIGN_CENTER);
            printformat.setStyle(PrnTextStyle.NORMAL);
            printformat.setFont(PrnTextFont.MONOSPACE);

            // The loop runs getCount times and advances with moveToNext. Column 0 is always
            // printed. Columns 1, 6, 2, 3, 4, 8, 5 and 7 follow in that order, each only when
            // non-empty, and the last four carry the Ph No., Email ID, GSTIN and FSSAI NO
            // prefixes.
            for (int i = 0; i < c.getCount(); i++) {
                mPrinter.setPrintAppendString(c.getString(0), printformat);
                if (!Utilities.isNullOrEmpty(c.getString(1))) {
                    mPrinter.setPrintAppendString(c.getString(1), printformat);
                }
                if (!Utilities.isNullOrEmpty(c.getString(6))) {
                    mPrinter.setPrintAppendString(c.getString(6), printformat);
                }
                if (!Utilities.isNullOrEmpty(c.getString(2))) {
                    mPrinter.setPrintAppendString(c.getString(2), printformat);
                }
                if (!Utilities.isNullOrEmpty(c.getString(3))) {
                    mPrinter.setPrintAppendString(c.getString(3), printformat);
                }
                if (!Utilities.isNullOrEmpty(c.getString(4))) {
                    mPrinter.setPrintAppendString("Ph No. - "+c.getString(4), printformat);
                }
                if (!Utilities.isNullOrEmpty(c.getString(8))) {
                    mPrinter.setPrintAppendString("Email ID - "+c.getString(8), printformat);
                }
                if (!Utilities.isNullOrEmpty(c.getString(5))) {
                    mPrinter.setPrintAppendString("GSTIN - "+c.getString(5), printformat);
                }
                if (!Utilities.isNullOrEmpty(c.getString(7))) {
                    mPrinter.setPrintAppendString("FSSAI NO - "+c.getString(7),printformat);
                }

                // setPrintStart is called inside the loop, so each company row prints as a
                // separate job before any bill text.
                int status = mPrinter.setPrintStart();
                c.moveToNext();
            }
            c.close();
            databaseHelper.close();
        } catch (Exception e) {
            // The error path opens a fresh adapter and replaces single quotes in the exception
            // text with spaces. It logs that text with the class name and the line number from the
            // stack trace element at index 1.
            DataBaseAdapter databaseHelper = new DataBaseAdapter(context);
            databaseHelper.open();
            databaseHelper.insertErrorLog(
                    e.toString().replace("'"," "), this.getClass().getSimpleName(),String.valueOf(Thread.currentThread()
                            .getStackTrace()[1].getLineNumber()));
            databaseHelper.close();
        }
    }

    /**
     * Copies the print settings into the four public fields. With several rows the last row read
     * wins; with none, the fields keep their earlier values, which start as null.
     */
    public void getprintdetails(Context context) {
        try {
            DataBaseAdapter databaseHelper = new DataBaseAdapter(context);
            databaseHelper.open();
            Cursor cur = databaseHelper.GetPrintDetails();

            for(int i=0; i<cur.getCount(); i++){
                printerIP = cur.getString(0);
                printerPort = cur.getString(1);
                printerHeaderText = cur.getString(2);
                printerFooterText = cur.getString(3);

                cur.moveToNext();
            }
            cur.close();
            databaseHelper.close();

        } catch (Exception e) {
            // Failures are logged the same way as in printCompanydetails. If the error comes
            // partway through a row, the fields are left partly set.
            DataBaseAdapter databaseHelper = new DataBaseAdapter(context);
            databaseHelper.open();
            databaseHelper.insertErrorLog(
                    e.toString().replace("'"," "), this.getClass().getSimpleName(),String.valueOf(Thread.currentThread()
                            .getStackTrace()[1].getLineNumber()));
            databaseHelper.close();
        }
    }
    /**
     * Builds the quantity, rate and amount line for the item at the cursor's current row. Column 6
     * is the quantity. With tax type inclusive the rate and amount come from columns 9 and 10,
     * otherwise from 7 and 8. Each float is formatted to two decimals, so 12.5 becomes 12.50. The
     * three parts are passed to Util with widths 6, 8 and 9, and the amount is followed by a
     * space.
     */
    public String getProductDetails(Cursor c,Context context) {
        String Details = "";
        try {
            if (LoginActivity.gettaxtype.equals("inclusive")) {
                Details = Util.leftJustify(c.getString(6), 6)
                        + Util.leftJustify(String.format("%.2f", c.getFloat(9)), 8)
                        + Util.rightJustify(String.format("%.2f", c.getFloat(10)) + " ", 9);
            } else {

                Details = Util.leftJustify(c.getString(6), 6)
                        + Util.leftJustify(String.format("%.2f", c.getFloat(7)), 8)
                        + Util.rightJustify(String.format("%.2f", c.getFloat(8)) + " ", 9);
            }

        } catch (Exception e) {
            // On any exception, including a null tax type, the error is logged and an empty string
            // is returned. This holds because Details is assigned only after the whole line is
            // built.
            DataBaseAdapter databaseHelper = new DataBaseAdapter(context);
            databaseHelper.open();
            databaseHelper.insertErrorLog(
                    e.toString().replace("'"," "), this.getClass().getSimpleName(),String.valueOf(Thread.currentThread()
                            .getStackTrace()[1].getLineNumber()));
            databaseHelper.close();
        }
        return Details;

    }



    /**
     * Prints one sales receipt for the given bill list and product id, and returns true once the
     * job is started. It returns false when the printer reports -1403, when the bill query has no
     * rows, or when any exception occurs; an exception is written only to the debug log. The
     * finally block closes the adapter opened here, while the helper calls open and close their
     * own.
     */
    public boolean getSalesBillPrint(String BillsList, String proID, Context context)
    {
        DataBaseAdapter databaseHelper = null;
        try {
            int printerStatus = mPrinter.getPrinterStatus();
            if(printerStatus == -1403){
                return false;
            }
            // Company rows print first as separate jobs. getprintdetails must run before the
            // header check because it sets printerHeaderText and printerFooterText.
            printCompanydetails(context);
            getprintdetails(context);

            PrnStrFormat printformat = new PrnStrFormat();
            printformat.setTextSize(28);
            printformat.setAli(Layout.Alignment.ALIGN_CENTER);
            printformat.setStyle(PrnTextStyle.NORMAL);
            printformat.setFont(PrnTextFont.MONOSPACE);

            if(!Utilities.isNullOrEmpty(printerHeaderText)){
                mPrinter.setPrintAppendString(printerHeaderText, printformat);
                printformat.setStyle(PrnTextStyle.NORMAL);
                printformat.setAli(Layout.Alignment.ALIGN_NORMAL);
                // This divider is added only together with a header.
                mPrinter.setPrintAppendString("------------------------------------", printformat);
            }

            printformat.setTextSize(28);
            printformat.setStyle(PrnTextStyle.NORMAL);
            printformat.setAli(Layout.Alignment.ALIGN_NORMAL);

            // Amounts are shown with two decimals, so 3.5 becomes 3.50.
            DecimalFormat df = new DecimalFormat("0.00");
            databaseHelper = new DataBaseAdapter(context);
            databaseHelper.open();

            Cursor ce;

            ce = databaseHelper.GetSalesPalmtecPrint(BillsList, proID);

            // Each row of the bill cursor prints one block: title, branch, bill number with date,
            // column heading, items and totals.
            if(ce.getCount()>0) {
                for (int i = 0; i < ce.getCount(); i++) {
                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    // Column 4 is read as milliseconds since the epoch and printed as dd-MM-yyyy,
                    // followed by column 7.
                    Date date = new Date(ce.getLong(4));

                    printformat.setStyle(PrnTextStyle.NORMAL);
                    printformat.setAli(Layout.Alignment.ALIGN_CENTER);
                    mPrinter.setPrintAppendString("BILL", printformat);
                    mPrinter.setPrintAppendString("Branch : "+LoginActivity.getbranchname, printformat);
                    printformat.setStyle(PrnTextStyle.NORMAL);
                    printformat.setAli(Layout.Alignment.ALIGN_NORMAL);
                    mPrinter.setPrintAppendString("------------------------------------", printformat);
                    mPrinter.setPrintAppendString(Util.leftJustify("Bill: " + ce.getString(1),11)
                            + Util.leftJustify("Date: " + formatter.format(date) + " " + ce.getString(7), 23), printformat);
                    mPrinter.setPrintAppendString("------------------------------------", printformat);

                    mPrinter.setPrintAppendString("Item Name    Qty     Rate     Amount", printformat);
                    mPrinter.setPrintAppendString("------------------------------------", printformat);

                    Cursor c;
                    // Item rows are queried with the same BillsList and proID as the bill cursor,
                    // once per bill row. Each item cursor is closed after its loop.
                    c = databaseHelper.GetSalesPalmtecItemPrint(BillsList, proID);

                    for (int j = 0; j < c.getCount(); j++) {
                        String itemname = c.getString(5);
                        printformat.setAli(Layout.Alignment.ALIGN_NORMAL);
                        // Each item takes two lines: the name left-aligned, then the
                        // getProductDetails figures right-aligned through ALIGN_OPPOSITE.
                        mPrinter.setPrintAppendString(itemname, printformat);

                        printformat.setAli(Layout.Alignment.ALIGN_OPPOSITE);
                        String itemdetails = getProductDetails(c, context);
                        mPrinter.setPrintAppendString(itemdetails, printformat);
                        Double Itemqty = c.getDouble(8) ;

                        c.moveToNext();
                    }
                    c.close();

                    printformat.setAli(Layout.Alignment.ALIGN_NORMAL);
                    mPrinter.setPrintAppendString("------------------------------------", printformat);
                    // Totals come from bill columns: 13 is the sub total, 10 the discount with 12
                    // as its percentage, 8 and 9 the two tax lines, 6 the item count and 11 the
                    // grand total. Each line pairs a label of width 25 with a value of width 11.
                    mPrinter.setPrintAppendString(Util.leftJustify("Sub Total ", 25)
                            + Util.rightJustify(df.format(ce.getDouble(13)), 11), printformat);
                    // The discount line needs both the setting equal to true and an amount above
                    // zero.
                    if (LoginActivity.getenablediscount.equals("true")) {
                        double Discount = ce.getDouble(10);
                        if(Discount > 0)
                            mPrinter.setPrintAppendString(Util.leftJustify("Discount("+ce.getDouble(12)+"%) ", 25)
                                    + Util.rightJustify(df.format(ce.getDouble(10)), 11), printformat);
                    }
                    // For tax type inclusive or exclusive, the tax lines print with fixed 2.50%
                    // labels. Any other value omits them.
                    if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                        mPrinter.setPrintAppendString(Util.leftJustify("CGST @2.50% ", 25)
                                + Util.rightJustify(df.format(ce.getDouble(8)), 11), printformat);
                        mPrinter.setPrintAppendString(Util.leftJustify("SGST @2.50% ", 25)
                                + Util.rightJustify(df.format(ce.getDouble(9)), 11), printformat);
                    }

                    mPrinter.setPrintAppendString("------------------------------------", printformat);
                    mPrinter.setPrintAppendString(Util.leftJustify("Total Items : " + ce.getString(6), 25)
                            + Util.rightJustify(df.format(Math.round(ce.getDouble(11))), 11), printformat);
                    ce.moveToNext();
                }

                // The closing divider, footer and four blank lines are appended once after all
                // bills. One setPrintStart then prints them together with the bill blocks.
                mPrinter.setPrintAppendString("------------------------------------", printformat);

                printformat.setAli(Layout.Alignment.ALIGN_CENTER);
                if (!Utilities.isNullOrEmpty(printerFooterText)) {
                    mPrinter.setPrintAppendString(printerFooterText, printformat);
                }
                mPrinter.setPrintAppendString(" ", printformat);
                mPrinter.setPrintAppendString(" ", printformat);
                mPrinter.setPrintAppendString(" ", printformat);
                mPrinter.setPrintAppendString(" ", printformat);

                int status = mPrinter.setPrintStart();
                try {
                    // The cut runs on a Timer thread 300 ms after the job starts, and the task
                    // cancels its own timer so that thread ends. The method returns true without
                    // waiting for the cut.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            cutPaper();
                            timer.cancel();
                        }
                    },300);
                } catch (Exception e) {
                    Log.e("TVS_PRINTER", "Exception in timer cutPaper");
                }

                ce.close();
                return true;
            }
            else{
                // With no bill rows, any header text already appended is not started here, and
                // false is returned.
                ce.close();
                return false;
            }
        } catch (Exception e) {
            Log.d("PRINT", String.valueOf(e.getMessage()));
            return false;
        } finally {
            if (databaseHelper != null) {
                databaseHelper.close();
            }
        }
    }

    // Cut Printer Page

    public void cutPaper() {
        // Opens the cutter with argument 1 only when the printer status is 0. Any other status is
        // logged and nothing is cut.
        int printerStatus = mPrinter.getPrinterStatus();
        Log.e("TVS_PRINTER_STATUS",String.valueOf(printerStatus));
        if(printerStatus == 0){
            mPrinter.openPrnCutter((byte) 1);
        }
    }
}
