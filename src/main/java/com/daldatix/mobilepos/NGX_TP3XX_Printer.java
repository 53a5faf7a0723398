/*
 * Prints bills, KOT slips and sales reports on a USB thermal printer through the NGXPOSPrinter
 * SDK, laying table rows out as fixed-width 48-character text. The constructor stores the SDK
 * singleton in a static field, so it must run before any print method, including the static
 * GetKOTPrint. Each bill and report method checks the printer state, resets the printer, reads
 * rows from DataBaseAdapter cursors and writes text with alignment changes. When rows exist, it
 * ends with blank lines and a feed-and-cut. getprintdetails fills the header and footer fields
 * that those methods read afterwards, and printCompanydetails writes the bold company block at the
 * top. leftJustify and rightJustify pad the columns so each row's widths add up to 48.
 */
package com.daldatix.mobilepos;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.util.Log;
import android.widget.Toast;

import com.renvevel.tp3xxx_usb_sdk.NGXPOSPrinter;
import com.daldatix.mobilepos.support.Utilities;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NGX_TP3XX_Printer {
    Context mContext;
    /**
     * Filled by getprintdetails from the GetPrintDetails rows; they are null until that runs.
     * Header and footer text are printed only when not null or empty.
     */
    public String printerIP, printerPort, printerHeaderText, printerFooterText;
    /**
     * Static, so every instance and the static GetKOTPrint share whatever SDK object the latest
     * constructor stored; it stays null until a constructor has assigned it.
     */
    private static NGXPOSPrinter ngxposPrinter;

    /**
     * Fetches the SDK singleton and starts its services with this object's handler; mHandler is
     * already set here because field initializers run before the constructor body. A failure is
     * only logged, so the object is still created even if the printer services did not start.
     */
    public NGX_TP3XX_Printer(Context _context) {
        try {
            mContext = _context;
            ngxposPrinter = NGXPOSPrinter.getInstance();
            ngxposPrinter.initServices(_context, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("", "NGX_TP3XX : Print : initService : " + e.getLocalizedMessage());
        }
    }

    // Receives printer status messages; the connection state is read but not used
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int status = msg.what;
            if (status == 1) {
                int connectState = msg.arg1;
            }
        }
    };

    /**
     * Writes the company block from GetCompanyDetails, centered and bold. Column 0 is printed
     * first, then columns 1, 6, 2 and 3 as plain lines, then 4, 8, 5 and 7 with phone, email,
     * GSTIN and FSSAI labels; each of these is skipped when null or empty. On any exception it
     * closes what it opened and records the error in the error log.
     */
    public void printCompanydetails(Context _context) {
        DataBaseAdapter mDBAdapter = null;
        Cursor cCompInfo = null;
        try {
            mDBAdapter = new DataBaseAdapter(_context);
            mDBAdapter.open();
            cCompInfo = mDBAdapter.GetCompanyDetails();
            String print_logodetails = mDBAdapter.GetPrint_LogoDetails();
            if (print_logodetails.equals("yes")) {
                Resources resources = _context.getResources();
                BitmapFactory.decodeResource(resources, R.drawable.irctc_small);
            }
            ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
            // Bold stays on for the whole block and is turned off only after the cursor and
            // adapter are closed, so everything from the name down to FSSAI prints bold.
            ngxposPrinter.setBoldStyle();

            if (cCompInfo.getCount() > 0) {
                for (int i = 0; i < cCompInfo.getCount(); i++) {
                    ngxposPrinter.printText(cCompInfo.getString(0) + "\n");
                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(1)))
                        ngxposPrinter.printText(cCompInfo.getString(1) + "\n");

                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(6)))
                        ngxposPrinter.printText(cCompInfo.getString(6) + "\n");

                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(2)))
                        ngxposPrinter.printText(cCompInfo.getString(2) + "\n");

                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(3)))
                        ngxposPrinter.printText(cCompInfo.getString(3) + "\n");

                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(4)))
                        ngxposPrinter.printText("Ph No. - " + cCompInfo.getString(4) + "\n");
                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(8)))
                        ngxposPrinter.printText("Email ID - " + cCompInfo.getString(8) + "\n");

                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(5)))
                        ngxposPrinter.printText("GSTIN - " + cCompInfo.getString(5) + "\n");
                    if (!Utilities.isNullOrEmpty(cCompInfo.getString(7)))
                        ngxposPrinter.printText("FSSAI NO - " + cCompInfo.getString(7) + "\n");

                    cCompInfo.moveToNext();
                }
            }
            cCompInfo.close();
            mDBAdapter.close();
            ngxposPrinter.setUnBoldStyle();
        } catch (Exception e) {
            if (cCompInfo != null)
                cCompInfo.close();
            if (mDBAdapter != null)
                mDBAdapter.close();
            // Logging uses a new adapter because the one above has just been closed.
            DataBaseAdapter db = new DataBaseAdapter(_context);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * Copies columns 0 to 3 of GetPrintDetails into the printer IP, port, header and footer
     * fields. With several rows the last row wins, and with none the fields keep their previous
     * values. Errors go to the error log, leaving the fields as far as they had been filled.
     */
    public void getprintdetails(Context mcontext) {
        try {
            DataBaseAdapter mDBAdapter = new DataBaseAdapter(mcontext);
            mDBAdapter.open();
            Cursor cPrintinfo = mDBAdapter.GetPrintDetails();

            if (cPrintinfo.getCount() > 0) {
                for (int i = 0; i < cPrintinfo.getCount(); i++) {
                    printerIP = cPrintinfo.getString(0);
                    printerPort = cPrintinfo.getString(1);
                    printerHeaderText = cPrintinfo.getString(2);
                    printerFooterText = cPrintinfo.getString(3);
                    cPrintinfo.moveToNext();
                }
            }
            cPrintinfo.close();
            mDBAdapter.close();
        } catch (Exception e) {
            DataBaseAdapter db = new DataBaseAdapter(mcontext);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * Builds the 23-character price line printed under an item name: column 6 (the value under the
     * Qty heading) padded to 6, the rate padded to 8, and the amount right-aligned in 9 with a
     * trailing space. Inclusive tax reads rate and amount from columns 9 and 10; any other tax
     * type reads columns 7 and 8. For quantity 2, rate 45.5 and amount 91 it returns "2     45.50
     * 91.00 ".
     */
    public String getProductDetails(Cursor cItemInfo, Context _context) {
        String itempricepoint = "";
        try {
            try {
                if (LoginActivity.gettaxtype.equals("inclusive")) {
                    itempricepoint = leftJustify(cItemInfo.getString(6), 6)
                            + leftJustify(String.format("%.2f", cItemInfo.getFloat(9)), 8)
                            + rightJustify(String.format("%.2f", cItemInfo.getFloat(10)) + " ", 9);
                } else {
                    itempricepoint = leftJustify(cItemInfo.getString(6), 6)
                            + leftJustify(String.format("%.2f", cItemInfo.getFloat(7)), 8)
                            + rightJustify(String.format("%.2f", cItemInfo.getFloat(8)) + " ", 9);
                }
            } catch (Exception e) {
                DataBaseAdapter db = new DataBaseAdapter(_context);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
        } catch (Throwable e) {

        }
        return itempricepoint;
    }

    /**
     * Prints a full bill. It returns true only when the printer state is not 0 and
     * GetSalesPalmtecPrint returned at least one row, and false otherwise, including after any
     * exception, which is logged rather than rethrown.
     */
    public boolean getSalesBillPrint(String dbcolumnName, String billno, Context _context) {
        boolean isSuccess = false;
        DataBaseAdapter svrdb = null;
        try {
            // State 0 is treated as not connected, as in the report methods, and skips printing
            // entirely with a false result.
            if (ngxposPrinter.getState() != 0) {
                // Order matters: resetAll clears the printer first, the company block prints next,
                // and getprintdetails must run before the header check below because it loads
                // printerHeaderText.
                ngxposPrinter.resetAll();
                printCompanydetails(_context);
                getprintdetails(_context);

                ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                // The header line and its separator are skipped together when the stored header
                // text is null or empty.
                if (!Utilities.isNullOrEmpty(printerHeaderText)) {
                    ngxposPrinter.printText(printerHeaderText + "\n");
                    ngxposPrinter.printText("------------------------------------------------" + "\n");
                }

                // g formats every total with exactly two decimals, e.g. 7 as 7.00 and 3.5 as 3.50.
                DecimalFormat g = new DecimalFormat("0.00");
                svrdb = new DataBaseAdapter(_context);
                svrdb.open();
                Cursor cPrintPlamtecSales = svrdb.GetSalesPalmtecPrint(dbcolumnName, billno);
                boolean printed = false;

                if (cPrintPlamtecSales.getCount() > 0) {
                    // One pass per bill header row; each pass prints a title, the bill line, the
                    // item table and the totals, and queries the items again with the same column
                    // and bill number.
                    for (int p = 0; p < cPrintPlamtecSales.getCount(); p++) {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        // Column 4 is read as epoch milliseconds, shown as dd-MM-yyyy and followed
                        // by the text of column 7.
                        Date mdate = new Date(cPrintPlamtecSales.getLong(4));
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("BILL\n");

                        String branch = "Branch : " + LoginActivity.getbranchname + "\n";
                        ngxposPrinter.printText(branch);

                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");

                        // 15 + 33 = 48 columns, with the bill number on the left and the date on
                        // the right. Text longer than its width is not cut, so the row can run
                        // past 48.
                        ngxposPrinter.printText(leftJustify("Bill: " + cPrintPlamtecSales.getString(1), 15) + rightJustify("Date: " + formatter.format(mdate) + " " + cPrintPlamtecSales.getString(7), 33));
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        ngxposPrinter.printText("Item Name               Qty      Rate     Amount" + "\n");
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        Cursor cItemInfo = svrdb.GetSalesPalmtecItemPrint(dbcolumnName, billno);
                        // Each item takes two lines: the name at the left, then the price line
                        // from getProductDetails aligned to the opposite side.
                        for (int m = 0; m < cItemInfo.getCount(); m++) {
                            String prod_name = cItemInfo.getString(5);
                            ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                            ngxposPrinter.printText(prod_name + "\n");
                            ngxposPrinter.setAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            String product = getProductDetails(cItemInfo, _context);
                            ngxposPrinter.printText(product + "\n");
                            cItemInfo.getDouble(8);
                            cItemInfo.moveToNext();
                        }
                        cItemInfo.close();
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        if (!LoginActivity.gettaxtype.equals("inclusive")) {
                            // Totals use 37 + 11 = 48 columns, with the label padded and the
                            // amount right-aligned.
                            ngxposPrinter.printText(leftJustify("Sub Total ", 37) + rightJustify(g.format(cPrintPlamtecSales.getDouble(13)), 11) + "\n");
                        } else {
                            ngxposPrinter.printText(leftJustify("Sub Total ", 37) + rightJustify(g.format(cPrintPlamtecSales.getDouble(13)), 11) + "\n");
                        }

                        // The discount line needs both the login flag set to "true" and a positive
                        // amount in column 10. The percent from column 12 is printed as a raw
                        // double, so 5 shows as Discount(5.0%).
                        if (LoginActivity.getenablediscount.equals("true")) {
                            if (cPrintPlamtecSales.getDouble(10) > 0) {
                                ngxposPrinter.printText(leftJustify("Discount(" + cPrintPlamtecSales.getDouble(12) + "%) ", 37) + rightJustify(g.format(cPrintPlamtecSales.getDouble(10)), 11) + "\n");
                            }
                        }

                        // The CGST and SGST labels always read 2.50%; only the amounts come from
                        // columns 8 and 9. A tax type other than inclusive or exclusive prints no
                        // tax lines.
                        if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                            ngxposPrinter.printText(leftJustify("CGST @2.50% ", 37) + rightJustify(g.format(cPrintPlamtecSales.getDouble(8)), 11) + "\n");
                            ngxposPrinter.printText(leftJustify("SGST @2.50% ", 37) + rightJustify(g.format(cPrintPlamtecSales.getDouble(9)), 11) + "\n");
                        }
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        // Column 6 is printed as the item count text. The grand total from column
                        // 11 is rounded to a whole number before formatting, so 251.60 prints as
                        // 252.00.
                        ngxposPrinter.printText(leftJustify("Total Items : " + cPrintPlamtecSales.getString(6), 37) + rightJustify(g.format(Math.round(cPrintPlamtecSales.getDouble(11))), 11) + "\n");

                        cPrintPlamtecSales.moveToNext();
                    }
                    // The closing separator, footer, blank lines and cut run once after all header
                    // rows, and only when at least one row existed.
                    ngxposPrinter.printText("------------------------------------------------" + "\n");

                    ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                    if (!Utilities.isNullOrEmpty(printerFooterText))
                        ngxposPrinter.printText(printerFooterText + "\n");
                    ngxposPrinter.printText("\n");
                    ngxposPrinter.printText("\n");
                    ngxposPrinter.PaperFeedAndCut(4);
                    printed = true;
                }
                cPrintPlamtecSales.close();
                svrdb.close();
                // printed is set only after the cut, so a failure partway through a bill returns
                // false even though some lines were already printed.
                isSuccess = printed;
            }
        } catch (Exception e) {
            if (svrdb != null)
                svrdb.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
            Log.e("", "NGX_TP3XX_Printer : Exception in getSalesBillPrint : " + e.getLocalizedMessage());
        }

        return isSuccess;
    }

    /**
     * Prints a KOT slip listing the names and quantities of the bill's items. It is static, so it
     * relies on the shared ngxposPrinter that a constructor must already have set. It returns true
     * whenever the state is not 0 and a header row exists, even when the branch has KOT disabled;
     * in that case only blank lines are fed before the cut.
     */
    public static boolean GetKOTPrint(String dbcolumnName, String billno, Context _context) {
        boolean isSuccess = false;
        boolean isprintKOTenabled;
        DataBaseAdapter svrdb = new DataBaseAdapter(_context);
        try {
            Cursor cItemInfo;
            new DecimalFormat("0.00");
            svrdb.open();
            Cursor cPrintPlamtecSales = svrdb.GetSalesPalmtecPrint(dbcolumnName, billno);
            cItemInfo = svrdb.GetSalesPalmtecItemPrint(dbcolumnName, billno);
            boolean printed = false;
            // Both cursors are fetched before this check, so they are closed below whether or not
            // the printer state allows printing.
            if (ngxposPrinter.getState() != 0) {
                ngxposPrinter.resetAll();


                if (cPrintPlamtecSales.getCount() > 0) {
                    // The branch-wide setting gates the whole slip; the per-item setting, looked
                    // up by column 4, then filters which items appear.
                    isprintKOTenabled = svrdb.GetBranchWiseKOTEnabled();
                    if (isprintKOTenabled) {
                        for (int p = 0; p < cPrintPlamtecSales.getCount(); p++) {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                            Date mdate = new Date(cPrintPlamtecSales.getLong(4));
                            ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                            ngxposPrinter.setBoldStyle();
                            ngxposPrinter.printText("KOT\n");
                            ngxposPrinter.setUnBoldStyle();
                            String branch = "Branch : " + LoginActivity.getbranchname + "\n";
                            ngxposPrinter.printText(branch);
                            ngxposPrinter.printText("------------------------------------------------" + "\n");
                            ngxposPrinter.printText(leftJustify("Bill: " + cPrintPlamtecSales.getString(1), 15) + rightJustify(formatter.format(mdate) + " " + cPrintPlamtecSales.getString(7), 33) + "\n");
                            ngxposPrinter.printText("------------------------------------------------" + "\n");
                            ngxposPrinter.printText("Item Name                                    Qty" + "\n");
                            ngxposPrinter.printText("------------------------------------------------" + "\n");
                            for (int m = 0; m < cItemInfo.getCount(); m++) {
                                svrdb.open();
                                boolean blnprintitemKOt = svrdb.GetItemWiseKOTEnabled(cItemInfo.getString(4));
                                if (blnprintitemKOt) {
                                    // The name padded to 44 and the quantity from column 6
                                    // right-aligned in 4 fill the 48-column line under the Qty
                                    // heading; "Tea" with "2" gives "Tea", then 44 spaces, then
                                    // "2".
                                    String prod_name = leftJustify(cItemInfo.getString(5), 44)
                                            + rightJustify(cItemInfo.getString(6), 4);
                                    ngxposPrinter.printText(prod_name + "\n");
                                }
                                cItemInfo.moveToNext();
                            }
                            ngxposPrinter.printText("------------------------------------------------" + "\n");
                            cPrintPlamtecSales.moveToNext();
                        }
                    }
                    ngxposPrinter.printText("\n");
                    ngxposPrinter.printText("\n");
                    ngxposPrinter.PaperFeedAndCut(4);
                    printed = true;
                } else {
                    printed = false;
                }
            }
            cPrintPlamtecSales.close();
            cItemInfo.close();
            svrdb.close();
            isSuccess = printed;
        } catch (Exception e) {
            // Closes the adapter, logs the message, and returns false.
            svrdb.close();
            Log.d("PRINT", String.valueOf(e.getMessage()));
        }
        return isSuccess;
    }

    /**
     * Prints a bill-wise sales report for a date range and payment type. It tells the user through
     * Toasts when the printer state is 0, when no bills match, or when anything fails. The outer
     * try covers the state check itself; the inner one covers everything after it.
     */
    public void SendBillWiseToPrint(Context _context, String FromDate, String ToDate, String selectedPayment, String selectedPaymentName) {
        try {
            // If ngxposPrinter is still null, this call throws and the outer catch reports it with
            // a Toast.
            if (ngxposPrinter.getState() == 0) {
                Toast.makeText(_context, "Printer Not connected", Toast.LENGTH_LONG).show();
            } else {
                try {
                    ngxposPrinter.resetAll();
                    getprintdetails(_context);
                    DataBaseAdapter mCRDB = new DataBaseAdapter(_context);
                    mCRDB.open();
                    DecimalFormat g = new DecimalFormat("0.00");
                    Date fDate = null, tDate;
                    // Both dates must be in dd-MM-yyyy form; parsing gives local midnight of that
                    // day in milliseconds. A bad date becomes a RuntimeException that the inner
                    // catch turns into an error Toast.
                    SimpleDateFormat fromformatter = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        fDate = fromformatter.parse(FromDate);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    long fromDateTime = fDate.getTime();
                    SimpleDateFormat toformatter = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        tDate = toformatter.parse(ToDate);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    long toDateTime = tDate.getTime();
                    Cursor cPaymentType = mCRDB.GetSalesPaymetReportListDB(fromDateTime, toDateTime, selectedPayment);
                    mCRDB.close();
                    // Company details print only when rows exist, so an empty range prints nothing
                    // and only shows a Toast.
                    if (cPaymentType.getCount() > 0) {
                        printCompanydetails(_context);
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("Bill-Wise Report\n");

                        ngxposPrinter.printText("Branch : " + LoginActivity.getbranchname + "\n");
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                        ngxposPrinter.printText("Date : " + FromDate + " to " + ToDate + "\n");
                        ngxposPrinter.printText("Payment Type : " + selectedPaymentName + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                        ngxposPrinter.printText("Bill No.   Date     Time   No.of Items    Amount" + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        double ftotal = 0;
                        for (int j = 0; j < cPaymentType.getCount(); j++) {
                            // Cancelled bills (column 7) are listed but not totalled, as on screen.
                            if (!"1".equals(cPaymentType.getString(7))) {
                                ftotal = ftotal + cPaymentType.getDouble(6);
                            }
                            ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                            // Row widths are 7 + 12 + 11 + 5 + 13 = 48. The row holds the bill
                            // number from column 1 with a leading space, column 2 parsed as epoch
                            // milliseconds and formatted by Utilities.getDate, column 8, the item
                            // count from column 5, and the amount from column 6 right-aligned. A
                            // non-numeric column 2 throws and stops the report partway through via
                            // the inner catch.
                            ngxposPrinter.printText(leftJustify(" " + cPaymentType.getString(1), 7) + leftJustify(Utilities.getDate(Long.parseLong(cPaymentType.getString(2))), 12) + leftJustify(cPaymentType.getString(8), 11) + leftJustify(cPaymentType.getString(5), 5) + rightJustify(String.format("%.2f", cPaymentType.getFloat(6)), 13) + "\n");
                            cPaymentType.moveToNext();
                        }
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        // Amounts of 100, 50 (cancelled) and 25 give a printed total of 125.00.
                        ngxposPrinter.printText(leftJustify("Total Amount : ", 37) + rightJustify(g.format(ftotal), 11) + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        if (!Utilities.isNullOrEmpty(printerFooterText))
                            ngxposPrinter.printText(printerFooterText + "\n");
                        ngxposPrinter.printText("\n");
                        ngxposPrinter.printText("\n");
                        ngxposPrinter.PaperFeedAndCut(4);
                    } else {
                        Toast.makeText(_context, "No bills available", Toast.LENGTH_LONG).show();
                    }
                    cPaymentType.close();
                } catch (Exception e) {
                    Toast.makeText(_context, "Print Bill-wise Error  " + e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("PRINT", "Exception in SendBillWiseToPrint : " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Toast.makeText(_context, "Print Bill wise Error  " + e.toString(), Toast.LENGTH_LONG).show();
            Log.e("PRINT", "Exception in SendBillWiseToPrint : " + e.getMessage());
        }
    }

    /**
     * Prints an item-wise sales report for a date range and item group, with the same Toast
     * handling, date parsing and empty-result behaviour as the bill-wise report. Rows from
     * GetSalesItemReportListDB are printed in query order, mixing group headings with item rows.
     */
    public void SendItemwiseToPrint(Context _context, String FromDate, String ToDate, String seletedItemgroup, String seletedItemgroupName) {
        try {
            if (ngxposPrinter.getState() == 0) {
                Toast.makeText(_context, "Printer Not connected", Toast.LENGTH_LONG).show();
            } else {
                try {
                    ngxposPrinter.resetAll();
                    getprintdetails(_context);
                    DataBaseAdapter svrdb = new DataBaseAdapter(_context);
                    svrdb.open();
                    DecimalFormat g = new DecimalFormat("0.00");
                    Date fDate = null, tDate;
                    SimpleDateFormat fromformatter = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        fDate = fromformatter.parse(FromDate);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    long fromDateTime = fDate.getTime();
                    SimpleDateFormat toformatter = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        tDate = toformatter.parse(ToDate);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    long toDateTime = tDate.getTime();
                    Cursor cBillItems = svrdb.GetSalesItemReportListDB(fromDateTime, toDateTime, seletedItemgroup);
                    svrdb.close();
                    if (cBillItems.getCount() > 0) {
                        printCompanydetails(_context);
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("Item-Wise Report" + "\n");
                        ngxposPrinter.printText("Branch : " + LoginActivity.getbranchname + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                        ngxposPrinter.printText("Date : " + FromDate + " to " + ToDate + "\n");
                        ngxposPrinter.printText("Item Group : " + seletedItemgroupName + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        ngxposPrinter.printText("Item Name                     Qty         Amount" + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_NORMAL);
                        // noofitems counts item rows, not quantities, and total sums column 4 of
                        // those rows only; heading rows add to neither.
                        double total = 0.00;
                        int noofitems = 0;
                        for (int i = 0; i < cBillItems.getCount(); i++) {
                            if (!cBillItems.getString(2).equals("")) {
                                noofitems = noofitems + 1;
                                total = total + cBillItems.getDouble(4);
                                String prod_name = cBillItems.getString(1);
                                // Names over 30 characters are cut to 30 and then padded to 32, so
                                // at least two spaces separate the name from the quantity; a
                                // 35-character name keeps only its first 30 characters.
                                if (cBillItems.getString(1).length() > 30) {
                                    prod_name = cBillItems.getString(1).substring(0, 30);
                                }
                                // The quantity from column 3 padded to 6 and the amount from
                                // column 4 right-aligned in 10 complete the 32 + 6 + 10 =
                                // 48-column row.
                                ngxposPrinter.printText(leftJustify(prod_name, 32) + leftJustify(cBillItems.getString(3), 6) + rightJustify(String.format("%.2f", cBillItems.getFloat(4)), 10) + "\n");
                            } else {
                                // Rows without a code are group headings
                                String head = "\n" + leftJustify(cBillItems.getString(1), 48) + "\n\n";
                                ngxposPrinter.printText(head);
                            }
                            cBillItems.moveToNext();
                        }
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        // Both summary lines use 37 + 11 columns, and the extra newline leaves a
                        // blank line between them.
                        ngxposPrinter.printText(leftJustify("Total Items : ", 37) + rightJustify(String.valueOf(noofitems), 11) + "\n\n");
                        ngxposPrinter.printText(leftJustify("Total Amount : ", 37) + rightJustify(g.format(total), 11) + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        ngxposPrinter.printText("------------------------------------------------" + "\n");
                        ngxposPrinter.setAlign(Layout.Alignment.ALIGN_CENTER);
                        if (!Utilities.isNullOrEmpty(printerFooterText))
                            ngxposPrinter.printText(printerFooterText + "\n");
                        ngxposPrinter.printText("\n");
                        ngxposPrinter.printText("\n");
                        ngxposPrinter.PaperFeedAndCut(4);
                    } else {
                        Toast.makeText(_context, "No Items available", Toast.LENGTH_LONG).show();
                    }
                    cBillItems.close();
                } catch (Exception e) {
                    Toast.makeText(_context, "Print Item-wise Error  " + e.toString(), Toast.LENGTH_LONG).show();
                    Log.d("PRINT", String.valueOf(e.getMessage()));
                }
            }
        } catch (Exception e) {
            Toast.makeText(_context, "Print Item wise Error  " + e.toString(), Toast.LENGTH_LONG).show();
            Log.d("PRINT", String.valueOf(e.getMessage()));
        }
    }


    /**
     * Pads text on the right with spaces up to width; for example, leftJustify("Bill: 12", 15)
     * adds 7 spaces. Text already that long or longer is returned unchanged and never cut, and a
     * negative width simply skips the padding. text must not be null, since its length() is
     * called.
     */
    public static String leftJustify(String text, int width) {
        StringBuffer buf = null;
        if (width >= 0) {
            buf = new StringBuffer(width);
        } else {
            buf = new StringBuffer();
        }
        buf.append(text);
        for (int i = 0; i < width - text.length(); i++) {
            buf.append(" ");
        }

        return buf.toString();
    }

    /**
     * Mirrors leftJustify, putting the padding spaces before the text: rightJustify("91.00", 9)
     * gives four spaces then "91.00". Longer text is returned whole, so a wide value pushes its
     * row past the planned width.
     */
    public static String rightJustify(String text, int width) {
        StringBuffer buf = null;
        if (width >= 0) {
            buf = new StringBuffer(width);
        } else {
            buf = new StringBuffer();
        }
        for (int i = 0; i < width - text.length(); i++) {
            buf.append(" ");
        }
        buf.append(text);

        return buf.toString();
    }
}
