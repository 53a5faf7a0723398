package com.daldatix.mobilepos.ui.ItemGroup;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.EscCmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.support.Utilities;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    ItemListBaseAdapter adapter;
    View root = null;
    Context context;
    private Bitmap mBitmap;

    private ESCFontTypeEnum curESCFontType = null;
    private RTPrinter rtPrinter;

    private String mChartsetName="UTF-8";

    private TextSetting textSetting;

    public void GetSalesRegtekBillPrint(String fromdate, String todate){
        try
        {
            // The started flag makes calls alternate. If it is set, this call only clears it and
            // prints nothing. PrintDesign sets it again, so after a printed bill the next call
            // only resets the flag.
            if(PreferenceMangr.getBoolean(getActivity(),PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED))
            {
                PreferenceMangr.putBoolean(getActivity(),PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED,false);
            }
            else {
                // Loads the header and footer text that PrintDesign prints, so it must run first.
                getprintdetails();
                // Starts as an empty string so a failed lookup just skips the logo instead of
                // throwing on equals.
                String logoSetting="";
                try
                {
                    final DataBaseAdapter db = new DataBaseAdapter(context);
                    db.open();
                    logoSetting=db.GetPrint_LogoDetails();
                    db.close();

                }
                catch (Exception ex)
                {
                    DataBaseAdapter log= new DataBaseAdapter(context);
                    log.open();
                    // Index 1 of the current thread's stack trace is this method's frame, so the
                    // stored line number points into this method. Single quotes are replaced with
                    // spaces before the text is stored.
                    log.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    log.close();
                }


                // The logo is printed only for the exact lowercase value "yes".
                if(logoSetting.equals("yes"))
                {
                    escPrint();
                }

                PrintDesign(fromdate,todate);
            }

        }
        catch (Exception ex)
        {
            Log.d("PRINT",ex.getMessage());
        }
    }
    public String printerHeaderText;
    public String printerFooterText;
    public void getprintdetails(){
        try
        {
            DataBaseAdapter db=new DataBaseAdapter(context);
            db.open();
            Cursor crs=db.GetPrintDetails();
            // Only the last row's columns 2 and 3 are kept. With no rows both fields keep their
            // previous values, null on first use, and concatenation then prints the text "null".
            for (int i = 0; i<crs.getCount(); i++)
            {
                printerHeaderText = crs.getString(2);
                printerFooterText = crs.getString(3);
                crs.moveToNext();
            }
            crs.close();
            db.close();
        }
        catch (Exception ex)
        {
            DataBaseAdapter log= new DataBaseAdapter(context);
            log.open();
            log.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            log.close();
        }
    }

    private void escPrint() {
        // Loads the drawable named irctc from this app's own resources through an android.resource
        // URI.
        String logoString = "android.resource://" + context.getPackageName() + "/drawable/irctc";
        Uri imgUri=Uri.parse(logoString);
        try {
            mBitmap = MediaStore.Images.Media.getBitmap(root.getContext().getContentResolver(), imgUri);
        } catch (IOException e) {
            // Rethrown unchecked, so the outer catch in GetSalesRegtekBillPrint aborts the whole
            // bill, not just the logo.
            throw new RuntimeException(e);
        }

        Cmd escCmd=new EscFactory().create();
        escCmd.append(escCmd.getHeaderCmd());
        CommonSetting commonSetting=new CommonSetting();
        // Alignment 1 centres, 0 is left and 2 is right, as used throughout this class.
        commonSetting.setAlign(1);
        escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
        BitmapSetting bitmapSetting = new BitmapSetting();
        bitmapSetting.setBmpPrintMode(BmpPrintMode.MODE_SINGLE_FAST);
        // Caps the logo at 320 dots wide.
        bitmapSetting.setBimtapLimitWidth(320);
        try {
            escCmd.append(escCmd.getBitmapCmd(bitmapSetting, mBitmap));
        } catch (SdkException e) {
            // On failure the header and line feed are still sent, with no logo between them.
            e.printStackTrace();
        }
        escCmd.append(escCmd.getLFCRCmd());
        if (rtPrinter != null) {
            // The logo goes out through writeMsg as its own job, while the company block and bill
            // body use writeMsgAsync.
            rtPrinter.writeMsg(escCmd.getAppendCmds());
        }
    }

    private void PrintDesign(String fromDate, String toDate) throws UnsupportedEncodingException {
        try {
            if (PreferenceMangr.getBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED)) {
                PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, false);
            } else {
                // The flag is set before the printer check below, so it stays set even when
                // nothing is printed.
                PreferenceMangr.putBoolean(getActivity(), PreferenceMangr.KEY_PREF_BILL_PRINT_STARTED, true);
                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                // Returns with no cursors opened and nothing sent.
                if (rtPrinter == null) return;

                // The company block is sent as separate jobs before the bill body, which is built
                // and sent below.
                printCompanydetails();

                DecimalFormat df = new DecimalFormat("0.00");
                db.open();

                Cursor palmtecCrs = db.GetSalesPalmtecPrint(fromDate, toDate);
                Cursor palmteccItemCrs = db.GetSalesPalmtecItemPrint(fromDate, toDate);
                CommonSetting commonSetting = new CommonSetting();
                Position position = new Position(0, 0);
                // textSetting must be assigned before this runs. If it is null, the exception
                // lands in the catch below and nothing of the body is printed.
                textSetting.setTxtPrintPosition(position);

                EscCmd escCmd=new EscFactory().create();
                escCmd.append(escCmd.getHeaderCmd());
                escCmd.setChartsetName(mChartsetName);
                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));

                // With no sales rows in the range, no body, footer or cut is sent, but both
                // cursors are still closed.
                if (palmtecCrs.getCount() > 0) {
                    for (int i = 0, palmtecCrsreg = palmtecCrs.getCount(); i < palmtecCrsreg; i++) {
                        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                        // Column 4 is read as epoch milliseconds and shown as dd-MM-yyyy.
                        Date date = new Date(palmtecCrs.getLong(4));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setBold(SettingEnum.Enable);
                        escCmd.append(escCmd.getTextCmd(textSetting, printerHeaderText + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setBold(SettingEnum.Disable);
                        escCmd.append(escCmd.getTextCmd(textSetting, "Branch : " + LoginActivity.getbranchname + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // No newline here, so the bill number and the right-aligned date and
                        // column 7 share one printed line.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Bill : " + palmtecCrs.getString(1), 24, false, false)));
                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, outputFormat.format(date) + " " + palmtecCrs.getString(7) + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));
                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;

                        // The column header is 43 characters wide. Labels padded to 23 plus values
                        // padded to 20 below make the same 43.
                        escCmd.append(escCmd.getTextCmd(textSetting, "Item Name               Qty    Rate  Amount\n"));
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        for (int j = 0, palmteccItemCrsreg = palmteccItemCrs.getCount(); j < palmteccItemCrsreg; j++) {
                            ////Print Item Details
                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            textSetting.setBold(SettingEnum.Enable);

                            // The item name from column 5 gets its own bold line. The quantity,
                            // rate and amount go on the next line.
                            escCmd.append(escCmd.getTextCmd(textSetting, palmteccItemCrs.getString(5) + "\n"));
                            ////Tax Calculation
                            if (LoginActivity.gettaxtype.equals("inclusive")) {
                                textSetting.setBold(SettingEnum.Disable);
                                textSetting.setAlign(0);
                                // Spacing 5 before the qty and 10 before rate and amount. Each
                                // change is sent inline as its own common-setting command.
                                commonSetting.setEscLineSpacing(getInputLineSpacing("5"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(palmteccItemCrs.getString(6), 4, false, true))); //Qty
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                // Values are rounded to two decimals and padded to 8, so qty, rate
                                // and amount span 4 + 8 + 8 = 20 columns.
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(9)), 8, false, true))); //Rate
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(10)), 8, false, true) + "\n"));  //Amount
                            } else {
                                textSetting.setBold(SettingEnum.Disable);
                                textSetting.setAlign(0);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("5"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, palmteccItemCrs.getString(6))); //Qty
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(7)), 8, false, true))); //Rate
                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", palmteccItemCrs.getFloat(8)), 8, false, true) + "\n"));  //Amount

                            }

                            Double.parseDouble(String.valueOf(palmteccItemCrs.getDouble(8)));

                            palmteccItemCrs.moveToNext();
                        }
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Sub Total ", 23, false, false)));
                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // "\n \n" prints one extra line holding a single space, which leaves a gap
                        // after the subtotal.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(13)), 20, false, true) + "\n \n"));

                        // A case-sensitive match on "true". The percent from column 12 is printed
                        // as the raw double, so 5 shows as "Discount (5.0%)". The amount comes
                        // from column 10.
                        if (LoginActivity.getenablediscount.equals("true")) {
                            commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Discount (" + palmtecCrs.getDouble(12) + "%)", 23, false, false)));
                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(10)), 20, false, true) + "\n \n"));
                        }

                        //Tax Start
                        if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                            commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("CGST @2.50% ", 23, false, false)));
                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(8)), 20, false, true) + "\n \n"));


                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("SGST @2.50% " , 23, false, false)));
                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(9)), 20, false, true) + "\n"));
                        }
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(0);
                        textSetting.setBold(SettingEnum.Enable);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // Column 6 is the item count, printed beside the total amount from column
                        // 11.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Total Items : " + palmtecCrs.getString(6), 23, false, false)));
                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(df.format(palmtecCrs.getDouble(11)), 20, false, true) + "\n"));

                        palmtecCrs.moveToNext();
                    }

                    // The footer and cut are appended once, after every sales row.
                    textSetting.setAlign(1);
                    textSetting.setBold(SettingEnum.Disable);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, printerFooterText + "\n \n"));

                    escCmd.append(escCmd.getCmdCutNew());
                    // The whole body, including every bill in the range, goes to the printer as
                    // one buffered write.
                    rtPrinter.writeMsgAsync(escCmd.getAppendCmds());
                }

                palmtecCrs.close();
                palmteccItemCrs.close();
                db.close();
            }
        }
        catch (Exception ex) {
            Log.d("PRINT",ex.getMessage());
        }
    }
    /**
     * Sends one separate job per company row for the current branch code, each written as soon as
     * it is built.
     */
    public void printCompanydetails() {
        try {
            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            Cursor crs = db.GetCompanyDetailsV1(PreferenceMangr.getString(getActivity(), PreferenceMangr.KEY_PREF_BRANCH_CODE));
            CommonSetting commonSetting = new CommonSetting();
            for (int i = 0, n = crs.getCount(); i < n; i++) {
                EscCmd escCmd=new EscFactory().create();
                escCmd.append(escCmd.getHeaderCmd());
                escCmd.setChartsetName(mChartsetName);
                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));

                textSetting.setBold(SettingEnum.Enable);
                textSetting.setAlign(1);
                // Column 0 is always printed and is shown in font A. The rest use font B.
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(0) + "\n"));

                // Optional fields are skipped when null or empty. They print in column order 1, 6,
                // 2, 3, 4, 8, 5, 7, not by index.
                if (!Utilities.isNullOrEmpty(crs.getString(1))) {
                    textSetting.setBold(SettingEnum.Disable);
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(1) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(6))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(6) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(2))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(2) + "\n"));
                }

                if (!Utilities.isNullOrEmpty(crs.getString(3))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, crs.getString(3) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(4))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Ph No. - " + crs.getString(4) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(8))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Email ID - " + crs.getString(8) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(5))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "GSTIN - " + crs.getString(5) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(crs.getString(7))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "FSSAI NO - " + crs.getString(7) + "\n"));
                }
                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------"));

                // Ends with a line feed and no cut, so the bill body continues on the same paper.
                escCmd.append(escCmd.getLFCRCmd());
                rtPrinter.writeMsgAsync(escCmd.getAppendCmds());
                crs.moveToNext();
            }
            crs.close();
            db.close();
        }
        catch (Exception ex) {

            DataBaseAdapter log= new DataBaseAdapter(context);
            log.open();
            log.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            log.close();
        }
    }

    /**
     * Clamps to 255 because the ESC/POS line-spacing argument is a single byte. For example, "300"
     * gives 255 and "10" gives 10. Negative values pass through unchanged, and a non-numeric
     * string throws NumberFormatException.
     */
    private int getInputLineSpacing(String editTexLineSpacing) {
        int inputNumber = Integer.parseInt(editTexLineSpacing);
        inputNumber = inputNumber > 255 ? 255 : inputNumber;
        return inputNumber;
    }
}
