/*
 * Shows item-wise sales for a date range and an item group as a list, and can export, mail or
 * print that data. GetSalesItemReportList is the central loader: it turns the two date texts into
 * midnight timestamps, queries DataBaseAdapter and fills the list. The list holds both item rows
 * and group-heading rows; a heading row is one whose item code is empty. The date pickers and the
 * group dialog set the date texts or getitemgroupcode and then call that loader again. SendReport
 * writes a multi-sheet .xls workbook to external storage and then starts AsyncSyncSendEmail to
 * mail it. The print button sends the same item query to a USB receipt printer, either through an
 * external printer class or through SendItemwiseToPrint and printCompanydetails.
 */
package com.daldatix.mobilepos.ui.report;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.cmd.EscCmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.GMailSender;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.NGX_TP3XX_Printer;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.app.BaseApplication;
import com.daldatix.mobilepos.support.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class ItemWiseFragmentReport extends Fragment {
    /**
     * The inflated layout, set in onCreateView. Most methods take their Context from
     * root.getContext(), so they can only run once the view has been created.
     */
    View root = null;
    /**
     * The two date views hold the report range as "dd-MM-yyyy" text. Every query, file name and
     * print header reads that text back, so the text in these views is the only place the selected
     * range is stored.
     */
    public TextView txtsaleslistfromdate, txtsaleslisttodate,txtsaleslistitemgroup;
    public TextView txtsalesgrandtotal;
    public LinearLayout LLSendReport,LLSendReportPrint;
    private Calendar calendar;
    /**
     * These are set once in onCreateView to the day the fragment was created; month is 0-based, as
     * Calendar returns it. Both date pickers open on this day. Later picks do not update these
     * fields.
     */
    private int year, month, day;
    SwipeMenuListView salesitemlistView;
    public static SwipeMenuItem openItem;
    public Context context;

    /**
     * This one list object is cleared and refilled by each GetSalesItemReportList call, then
     * handed to a new SalesListBaseAdapter.
     */
    ArrayList<SalesItemDetails> saleslist = new ArrayList<SalesItemDetails>();
    /**
     * Static, and replaced by every SalesListBaseAdapter constructor. Because getCount, getItem
     * and calculateTotalAmount all read this field, every adapter instance shows the list that was
     * passed to the most recently built adapter.
     */
    public static ArrayList<SalesItemDetails> myList = new ArrayList<SalesItemDetails>();
    public static SalesListBaseAdapter adapter = null;
    /**
     * Static; the mail task sets it to "success" or to the exception message, and onPostExecute
     * compares that value.
     */
    public static String getemailresult = "";

    ArrayList<SalesItemDetails> getdata = new ArrayList<SalesItemDetails>();
    /**
     * Holds "yes" only after the last list query returned rows, and "no" otherwise. It starts as
     * "no". SendReport refuses to build a workbook while it is "no".
     */
    String saleslistcoount ="no";
    Dialog itemgroupDialog;
    ListView lv_ItemGroupList;
    /**
     * ItemGroupCode and ItemGroupName are parallel arrays: index i in both refers to the same
     * group. showItemGroup fills them and ItemGroupAdapter reads them.
     */
    String[] ItemGroupCode;
    String[] ItemGroupName;

    private RTPrinter rtPrinter;
    /**
     * Created by SendItemwiseToPrint and then shared with printCompanydetails, which changes its
     * bold, align and font settings. It stays null until the first RTPrinter print.
     */
    private TextSetting textSetting;
    /**
     * The character set name passed to every EscCmd this class builds.
     */
    private String mChartsetName = "UTF-8";
    /**
     * Assigning this field changes nothing on its own. Only the calls that pass it to
     * textSetting.setEscFontType change the printed font.
     */
    private ESCFontTypeEnum curESCFontType = null;
    /**
     * Loaded from column 2 of the checkpaymentpopup cursor in onCreateView. It stays "" when that
     * cursor has no rows. The print button only treats "yes", "Yes" and "YES" as enabled.
     */
    public String enable_usbprinter = "";
    /**
     * Defaults used before a group is picked. The code is passed to GetSalesItemReportListDB for
     * both the list and the printout. The name is only shown on the printed header and handed to
     * the external printer class.
     */
    String getitemgroupcode = "0";
    String getitemgroupname = "All";

    public ItemWiseFragmentReport() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_item_wise_report, container, false);
        txtsaleslistfromdate = (TextView)root.findViewById(R.id.txtsaleslistfromdate);
        txtsaleslisttodate = (TextView)root.findViewById(R.id.txtsaleslisttodate);
        txtsalesgrandtotal = (TextView)root.findViewById(R.id.txtsalesgrandtotal);
        LLSendReportPrint = (LinearLayout)root.findViewById(R.id.LLSendReportPrint);
        salesitemlistView = (SwipeMenuListView)root.findViewById(R.id.salesitemlistView);
        LLSendReport = (LinearLayout) root.findViewById(R.id.LLSendReport);
        txtsaleslistitemgroup = (TextView) root.findViewById(R.id.txtsaleslistitemgroup);

        // Kept in a field so the group dialog, the adapters and the print methods can use it
        // without going through root.
        context = root.getContext();
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // LoginActivity.getcurrentdatetime must be in dd-MM-yyyy form, because
        // GetSalesItemReportList appends " 00:00:00" and parses the result with "dd-MM-yyyy
        // HH:mm:ss". Any other form makes that parse throw, and the failure is only written to the
        // error log.
        txtsaleslistfromdate.setText(LoginActivity.getcurrentdatetime);


        txtsaleslistfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The onDateSet parameters year, month and day shadow the fragment fields of the
                // same names. The month+1 below therefore changes only the local value, never the
                // field used to open the next picker.
                DatePickerDialog.OnDateSetListener picker=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // DatePicker months are 0-based. For example, day 5 with month 2 becomes
                        // month 3 and the text "05-03-" followed by the year.
                        month = month+1;
                        String date=null,getmonth = null;
                        // Both day and month are padded to two digits so the text matches the
                        // dd-MM-yyyy pattern that every later parse of this view uses.
                        if(day<10) {
                            date = "0"+day;
                        } else {
                            date =String.valueOf(day);
                            date = String.valueOf(day);
                        }
                        if(month<10) {
                            getmonth = "0"+month;
                        } else {
                            getmonth =String.valueOf(month);
                        }
                        String FINAL = date+"-"+getmonth+"-"+year;
                        txtsaleslistfromdate.setText(FINAL);
                        // Each pick reloads the list at once, using the new from date together
                        // with the current to-date text and group.
                        GetSalesItemReportList();
                    }
                };

                // The picker opens on the fields captured at creation, not on the date currently
                // shown in the text view.
                DatePickerDialog picker2=new DatePickerDialog(root.getContext(),picker,year,month,day);
                // Days after the current moment cannot be chosen.
                picker2.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker2.show();
            }
        });

        txtsaleslisttodate.setText(LoginActivity.getcurrentdatetime);
        txtsaleslisttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                DatePickerDialog.OnDateSetListener picker=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Same shadowing and 1-based month as the from-date picker.
                        month = month+1;
                        String date=null,getmonth = null;
                        if(day<10) {
                            date = "0"+day;
                        } else {
                            date =String.valueOf(day);
                            date = String.valueOf(day);
                        }
                        if(month<10) {
                            getmonth = "0"+month;
                        } else {
                            getmonth =String.valueOf(month);
                        }
                        String FINAL = date+"-"+getmonth+"-"+year;
                        txtsaleslisttodate.setText(FINAL);

                        GetSalesItemReportList();
                    }
                };

                // This picker also opens on the creation-day fields. The same max-date rule and a
                // min-date rule are applied before it is shown.
                DatePickerDialog picker2=new DatePickerDialog(root.getContext(),picker,year,month,day);

                picker2.getDatePicker().setMaxDate(System.currentTimeMillis());

                // the end date can not be before the from date
                String str_date = txtsaleslistfromdate.getText().toString()+" 00:00:00";
                // The from-date text is parsed at local midnight, and that moment becomes the
                // picker's minimum. If the text does not parse, no minimum is set and the picker
                // still opens.
                SimpleDateFormat formatter = new SimpleDateFormat ("dd-MM-yyyy HH:mm:ss");
                try {
                    Date date = (Date)formatter.parse(str_date);
                    date.getTime();
                    long minimumdate = date.getTime();
                    picker2.getDatePicker().setMinDate(minimumdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                picker2.show();
            }
        });

        // The send button only opens the confirmation popup. The workbook and mail work start from
        // that popup's yes action.
        LLSendReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmailPopup();
            }
        });

        LLSendReportPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A printer name comes from Utilities.getConnectedUSBPrinterName. One recognised
                // name hands the job to the external printer class, passing both date texts and
                // the group code and name. The other recognised name goes to SendItemwiseToPrint.
                // Any other non-empty name does nothing, and an empty name shows a toast.
                if(enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES")) {
                    String printername = Utilities.getConnectedUSBPrinterName(context);
                    if(!Utilities.isNullOrEmpty(printername)) {
                        if(printername.equals("NGX")) {
                            NGX_TP3XX_Printer printer = new NGX_TP3XX_Printer(context);
                            printer.SendItemwiseToPrint(context,txtsaleslistfromdate.getText().toString(),txtsaleslisttodate.getText().toString(),getitemgroupcode,getitemgroupname);


                        } else if (printername.equals("RUGTEK")) {
                            SendItemwiseToPrint();
                        }
                    } else {
                        Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast toast = Toast.makeText(root.getContext(), "There is no printer available", Toast.LENGTH_LONG);
                    // Text toasts ignore setGravity from Android R onward, so the gravity is only
                    // set on older versions. The other toasts in this class use the same pattern.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            }
        });


        txtsaleslistitemgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showItemGroup();
            }
        });


        // Reads the USB printer flag before the first list load. The adapter is closed in both the
        // catch and the finally, so it is closed on either path.
        DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);

        try {
            dataBaseAdapter.open();
            Cursor c = dataBaseAdapter.checkpaymentpopup();
            if (c.getCount() > 0) {
                enable_usbprinter = c.getString(2);
            }
            if (c != null)
                c.close();
        } catch (Exception ex) {
            dataBaseAdapter.close();
        } finally {
            dataBaseAdapter.close();
        }

        // The first load uses the two date texts and the default group code "0".
        GetSalesItemReportList();

        return root;
    }

    /**
     * Loads all item groups into ItemGroupCode and ItemGroupName and shows them in a new dialog.
     * ItemGroupAdapter's row click then applies the chosen group and reloads the list. When there
     * are no groups, only a toast is shown and the arrays keep their earlier contents.
     */
    public void showItemGroup() {
        Cursor itemgroupcursor=null;
        DataBaseAdapter dataBaseAdapter = null;
        try {
            dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            itemgroupcursor = dataBaseAdapter.GetItemGroup();

            if (itemgroupcursor != null) {
                if (itemgroupcursor.getCount() > 0) {
                    // Both arrays are sized to the row count, so ItemGroupAdapter never reports
                    // more rows than it has values for. The loop reads columns 0 (code) and 1
                    // (name) from the cursor's current row and then advances.
                    ItemGroupCode = new String[itemgroupcursor.getCount()];
                    ItemGroupName = new String[itemgroupcursor.getCount()];

                    for (int i = 0; i < itemgroupcursor.getCount(); i++) {
                        ItemGroupCode[i] = itemgroupcursor.getString(0);
                        ItemGroupName[i] = itemgroupcursor.getString(1);
                        itemgroupcursor.moveToNext();
                    }
                    // The dialog is stored in a field so the row click in ItemGroupAdapter can
                    // dismiss it after a group is chosen.
                    itemgroupDialog = new Dialog(context);
                    itemgroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    itemgroupDialog.setContentView(R.layout.itemgrouppopup);
                    lv_ItemGroupList = (ListView) itemgroupDialog.findViewById(R.id.lv_ItemGroupList);
                    ImageView popup = itemgroupDialog.findViewById(R.id.close);
                    popup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemgroupDialog.dismiss();
                        }
                    });
                    // This local variable shadows the static field adapter. Creating it does not
                    // touch the sales list or that field.
                    ItemGroupAdapter adapter = new ItemGroupAdapter(context);
                    lv_ItemGroupList.setAdapter(adapter);
                    itemgroupDialog.show();

                } else {
                    Toast toast = Toast.makeText(context, "No Item Group available", Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(context, "No Item Group available", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        } catch (Exception exception) {
            // Any failure is written through insertErrorLog on a fresh DataBaseAdapter, with
            // apostrophes in the message replaced by spaces. The same logging pattern appears in
            // the other catch blocks of this class.
            DataBaseAdapter errorAdapter = new DataBaseAdapter(context);
            errorAdapter.open();
            errorAdapter.insertErrorLog(exception.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            errorAdapter.close();
        } finally {
            // The finally closes the adapter and the cursor on every path, including when the
            // dialog was shown.
            if (dataBaseAdapter != null) dataBaseAdapter.close();
            if (itemgroupcursor != null) itemgroupcursor.close();
        }
    }

    /**
     * Rebuilds the list from the two date texts and getitemgroupcode. It also sets
     * saleslistcoount, which SendReport checks. The grand total is not computed here;
     * SalesListBaseAdapter.calculateTotalAmount fills it in when rows are drawn.
     */
    public void GetSalesItemReportList() {
        try {
            // Clearing first means repeated loads do not stack rows. The cleared object is the
            // same one an earlier adapter may still hold.
            saleslist.clear();
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(root.getContext());
            dataBaseAdapter.open();

            // Each date text gets " 00:00:00" appended and is parsed as local time, so both bounds
            // are midnight at the start of their day. How the to bound is applied is decided
            // inside GetSalesItemReportListDB.
            String getfromdate = txtsaleslistfromdate.getText().toString()+" 00:00:00";
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date dt = format.parse(getfromdate);
            dt.getTime();
            long strDate =  dt.getTime();

            String gettodate = txtsaleslisttodate.getText().toString()+" 00:00:00";
            Date dt1 = format.parse(gettodate);
            dt1.getTime();
            long enddate =  dt1.getTime();

            Cursor cursor = dataBaseAdapter.GetSalesItemReportListDB(strDate,enddate,getitemgroupcode);

            dataBaseAdapter.close();

            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    saleslistcoount = "yes";
                    // Heading rows and item rows are numbered separately. For example, heading,
                    // item, item, heading, item gives the headings 1 and 2 and the items 1, 2 and
                    // 3. Each SalesItemDetails also keeps column 2, which the adapter uses to tell
                    // the two kinds apart.
                    int sno = 0; int igsno = 0;
                    for(int i=0;i<cursor.getCount();i++) {
                        // rows without an item code are item group headings
                        if(cursor.getString(2).equals("")) {
                            igsno++;
                            saleslist.add(new SalesItemDetails(String.valueOf(igsno), cursor.getString(1), cursor.getString(3), cursor.getString(4),cursor.getString(0),cursor.getString(2)));
                        } else {
                            sno++;
                            saleslist.add(new SalesItemDetails(String.valueOf(sno), cursor.getString(1), cursor.getString(3), cursor.getString(4),cursor.getString(0),cursor.getString(2)));
                        }
                        cursor.moveToNext();
                    }
                    // A new adapter is set on every load. Its constructor also points the static
                    // myList at saleslist.
                    getdata = saleslist;
                    adapter = new SalesListBaseAdapter(root.getContext(),saleslist);
                    salesitemlistView.setAdapter(adapter);
                } else {
                    saleslistcoount = "no";
                    SalesListBaseAdapter listadapter = new SalesListBaseAdapter(root.getContext(),saleslist);
                    salesitemlistView.setAdapter(listadapter);
                    txtsalesgrandtotal.setText("00.00");
                    Toast toast = Toast.makeText(root.getContext(),"No Sales Item Available", Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            } else {
                saleslistcoount = "no";
                SalesListBaseAdapter listadapter = new SalesListBaseAdapter(root.getContext(),saleslist);
                salesitemlistView.setAdapter(listadapter);
                txtsalesgrandtotal.setText("00.00");
                Toast toast = Toast.makeText(root.getContext(),"No Sales Item Available",Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
            // The cursor is closed only after every row has been copied into saleslist.
            if (cursor != null) cursor.close();

        } catch (Exception ex){
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(root.getContext());
            dataBaseAdapter.open();
            dataBaseAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dataBaseAdapter.close();
        }

    }

    /**
     * Builds an .xls workbook for the from date, with a month sheet for the from date's month, and
     * saves it under MobilePOS on external storage. Then it starts AsyncSyncSendEmail.
     * LLSendReport was disabled by the popup; the failure paths re-enable it here, and the mail
     * task re-enables it on completion.
     */
    public void SendReport() {
        // Nothing is built while the last list query returned no rows. The button is re-enabled
        // right away.
        if(saleslistcoount.equals("no")) {
            Toast.makeText(root.getContext(),"No data available ",Toast.LENGTH_SHORT).show();
            LLSendReport.setEnabled(true);
            LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
        } else {
            try {
                // When Utilities.checkStoragePermission returns true, the storage permission is
                // requested instead, and no workbook is built on this call.
                if (Utilities.checkStoragePermission(root.getContext())) {
                    Utilities.askStoragePermission(getActivity(), root.getContext());
                } else {
                    DataBaseAdapter dataBaseAdapter;

                    // This is the range for the month sheet: first through last day of the month
                    // cal is on. cal is set to the from date, so this is the from date's month.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(txtsaleslistfromdate.getText().toString()));
                    // getActualMinimum and getActualMaximum use the real length of the month. A
                    // from date in a 30-day month gives the 1st and the 30th; in February the end
                    // is the 28th or 29th.
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
                    Date startDate = cal.getTime();
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    Date endDate = cal.getTime();
                    // The "MMM-yyyy" text uses the default locale's short month name and only
                    // appears in the month sheet's name and title.
                    DateFormat format = new SimpleDateFormat ("MMM-yyyy");
                    DateFormat dateformat = new SimpleDateFormat ("dd-MM-yyyy");

                    // Formatting and reparsing with " 00:00:00" turns both month bounds into
                    // local-midnight timestamps. The end bound is the start of the month's last
                    // day.
                    String getstartervalue = dateformat.format(startDate)+" 00:00:00";
                    String getendervalue = dateformat.format(endDate)+" 00:00:00";
                    String getmonthyear = format.format(startDate);

                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date fdate = format1.parse(getstartervalue);
                    Date edate = format1.parse(getendervalue);
                    long getfrmdate = fdate.getTime();
                    long gettodate = edate.getTime();

                    String getfromdate = txtsaleslistfromdate.getText().toString()+" 00:00:00";
                    SimpleDateFormat format11 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date nwdt = format11.parse(getfromdate);
                    nwdt.getTime();
                    // fromdate is the only date passed to the bill-wise, shift, tax, online and
                    // day-wise queries. The to-date text is not read anywhere in this method.
                    long fromdate = nwdt.getTime();

                    // AsyncSyncSendEmail rebuilds this exact name from the from-date text. Both
                    // places must stay in the same format, or the mail looks for a file that was
                    // never written.
                    String FileName = LoginActivity.getbranchname + "_salesbillwisedetails(" + txtsaleslistfromdate.getText().toString() + ").xls";

                    // HSSFWorkbook writes the binary .xls format, which matches the extension in
                    // FileName.
                    HSSFWorkbook workbook = new HSSFWorkbook();

                    Sheet sheet;
                    HSSFRow rowhead;
                    HSSFRow rowheademail;
                    CellStyle cellStyle;
                    CellStyle cellStylehead;
                    CellStyle cellStyletotal;
                    CellStyle cellStyleSubTotal;
                    Cursor cursor = null;

                    double salesnetamount = 0.00;

                    dataBaseAdapter = new DataBaseAdapter(root.getContext());
                    dataBaseAdapter.open();

                    // branch name and report title
                    cellStylehead = workbook.createCellStyle();
                    Font font1 = workbook.createFont();
                    font1.setFontHeightInPoints((short) 15);
                    font1.setFontName("Arial");
                    font1.setBoldweight((short) 32767);
                    font1.setBold(true);
                    font1.setColor((short) 18);
                    cellStylehead.setFont(font1);

                    cellStyle = workbook.createCellStyle();
                    Font font = workbook.createFont();
                    font.setFontHeightInPoints((short) 10);
                    font.setFontName("Arial");
                    font.setColor((short) 8);
                    font.setBold(true);
                    cellStyle.setFont(font);

                    cellStyletotal = workbook.createCellStyle();
                    Font font3 = workbook.createFont();
                    font3.setFontHeightInPoints((short) 13);
                    font3.setFontName("Arial");
                    font3.setBoldweight((short) 32767);
                    font3.setBold(true);
                    font3.setColor((short) 53);
                    cellStyletotal.setFont(font3);

                    cellStyleSubTotal = workbook.createCellStyle();
                    Font font4 = workbook.createFont();
                    font4.setFontHeightInPoints((short) 13);
                    font4.setFontName("Arial");
                    font4.setColor((short) 8);
                    font4.setBold(true);
                    cellStyleSubTotal.setFont(font4);

                    // Bill Wise
                    sheet = workbook.createSheet("Bill Wise Summary "+txtsaleslistfromdate.getText().toString());

                    // Rows 0 and 1 hold the branch/device title and the sheet title, row 2 holds
                    // the column headings, and bill rows start at row 3.
                    rowhead = (HSSFRow) sheet.createRow((short) 0);
                    rowhead.setRowStyle((CellStyle) cellStylehead);
                    HSSFCell cellrowhead0 = (HSSFCell) rowhead.createCell((short) 0);
                    cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                    cellrowhead0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);
                    rowheademail = (HSSFRow) sheet.createRow((short) 1);
                    rowheademail.setRowStyle((CellStyle) cellStylehead);
                    cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                    cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                    cellrowhead0.setCellValue("Bill Wise Summary "+txtsaleslistfromdate.getText().toString());
                    rowheademail = (HSSFRow) sheet.createRow((short) 2);
                    rowheademail.setRowStyle((CellStyle) cellStyle);

                    HSSFCell cellrowhead = (HSSFCell) rowheademail.createCell((short) 0);
                    cellrowhead.setCellStyle((CellStyle) cellStyle);
                    cellrowhead.setCellValue("Bill Number");

                    HSSFCell cellrowhead1 = (HSSFCell) rowheademail.createCell((short) 1);
                    cellrowhead1.setCellStyle((CellStyle) cellStyle);
                    cellrowhead1.setCellValue("Payment Type");

                    HSSFCell cellrowhead2 = (HSSFCell) rowheademail.createCell((short) 2);
                    cellrowhead2.setCellStyle((CellStyle) cellStyle);
                    cellrowhead2.setCellValue("Bill Time");

                    HSSFCell cellrowhead3 = (HSSFCell) rowheademail.createCell((short) 3);
                    cellrowhead3.setCellStyle((CellStyle) cellStyle);
                    cellrowhead3.setCellValue("Item Total");

                    HSSFCell cellrowhead4 = (HSSFCell) rowheademail.createCell((short) 4);
                    cellrowhead4.setCellStyle((CellStyle) cellStyle);
                    cellrowhead4.setCellValue("Discount");

                    HSSFCell cellrowhead5 = (HSSFCell) rowheademail.createCell((short) 5);
                    cellrowhead5.setCellStyle((CellStyle) cellStyle);
                    cellrowhead5.setCellValue("Total");

                    try {
                        // cursor is reused for several queries in turn. Each reuse closes the
                        // previous result first, and the finally below closes whichever is
                        // current.
                        cursor = dataBaseAdapter.GetBillWiseSummaryReport(fromdate);

                        Row niwrow;
                        Cell niwcell;
                        String paymenttype = "";
                        // Per-payment totals accumulate across all bills. finalamount and
                        // paymenttype are reset for each bill by the column-6 branch below.
                        double cashTot = 0.00,cardTot = 0.00, onlineTot = 0.00,getdiscountamount = 0.00,totalfinalamount = 0.00, finalamount = 0.00;
                        if (cursor.getCount() > 0) {
                            for (int j = 0; j < cursor.getCount(); j++) {


                                // Columns 6, 7 and 8 are checked in that order, and each positive
                                // amount adds to its own total. finalamount and paymenttype keep
                                // the last positive one. For example, column 6 "0" and column 7
                                // "250" give Card and 250, and cardTot grows by 250.
                                if(!cursor.getString(6).equals("")) {
                                    if(cursor.getString(6) != "0" && cursor.getString(6) != "0.0" && cursor.getDouble(6) > 0.00) {
                                        finalamount = cursor.getDouble(6);
                                        paymenttype = "Cash";
                                        cashTot = cashTot + cursor.getDouble(6);
                                    } else {
                                        finalamount = 0.00;
                                        paymenttype = "";
                                    }
                                } else {
                                    finalamount = 0.00;
                                    paymenttype = "";
                                }

                                if(!cursor.getString(7).equals("")) {
                                    if(cursor.getString(7) != "0" && cursor.getString(7) != "0.0" && cursor.getDouble(7) > 0.00) {
                                        finalamount = cursor.getDouble(7);
                                        paymenttype = "Card";
                                        cardTot = cardTot + cursor.getDouble(7);
                                    }
                                }

                                if(!cursor.getString(8).equals("")) {
                                    if(cursor.getString(8) != "0" && cursor.getString(8) != "0.0" && cursor.getDouble(8) > 0.00) {
                                        finalamount = cursor.getDouble(8);
                                        paymenttype = "Online";
                                        onlineTot = onlineTot + cursor.getDouble(8);
                                    }
                                }

                                // A non-empty column 9 overrides the choice: column 4 becomes the
                                // amount and column 9's text becomes the payment type. The cash,
                                // card and online totals are not changed by this.
                                if(!cursor.getString(9).equals("")) {
                                    finalamount = cursor.getDouble(4);
                                    paymenttype = cursor.getString(9);
                                }

                                niwrow = sheet.createRow(j + 3);
                                niwcell = niwrow.createCell(0);
                                niwcell.setCellValue(cursor.getString(1));
                                niwrow.createCell(1).setCellValue(paymenttype);
                                niwrow.createCell(2).setCellValue(cursor.getString(2));
                                // Item Total is parsed into a number. The discount column is
                                // written as text, while its parsed value is still added into
                                // getdiscountamount.
                                niwrow.createCell(3).setCellValue(Double.parseDouble(cursor.getString(3)));
                                niwrow.createCell(4).setCellValue(cursor.getString(13));
                                niwrow.createCell(5).setCellValue(finalamount);

                                getdiscountamount = getdiscountamount + Double.parseDouble(cursor.getString(13));
                                totalfinalamount = totalfinalamount + finalamount;
                                cursor.moveToNext();
                            }
                        }

                        // The totals block begins one row after the last bill. With 5 bills, rows
                        // 3 to 7 are data, row 8 is empty, and Cash, Card, Online, Discount and
                        // Grand Total fill rows 9 to 13.
                        rowheademail = (HSSFRow) sheet.createRow((short) (cursor.getCount() + 4));
                        rowheademail.setRowStyle((CellStyle) cellStyle);

                        HSSFCell cellrowheadcashamt = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowheadcashamt.setCellStyle((CellStyle) cellStyle);
                        cellrowheadcashamt.setCellValue("Cash Amount");
                        HSSFCell cellrowheadcashamtval = (HSSFCell) rowheademail.createCell((short) 4);
                        cellrowheadcashamtval.setCellStyle((CellStyle) cellStyle);
                        // Formatting with "%.2f" and parsing back rounds the stored number to two
                        // places; Locale.US keeps '.' as the separator so parseDouble accepts it.
                        // For example, 3.14159 is stored as 3.14.
                        cellrowheadcashamtval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", cashTot)));

                        rowheademail = (HSSFRow) sheet.createRow((short) (cursor.getCount() + 5));
                        rowheademail.setRowStyle((CellStyle) cellStyle);

                        HSSFCell cellrowheadcardamt = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowheadcardamt.setCellStyle((CellStyle) cellStyle);
                        cellrowheadcardamt.setCellValue("Card Amount");
                        HSSFCell cellrowheadcardamtval = (HSSFCell) rowheademail.createCell((short) 4);
                        cellrowheadcardamtval.setCellStyle((CellStyle) cellStyle);
                        cellrowheadcardamtval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", cardTot)));

                        rowheademail = (HSSFRow) sheet.createRow((short) (cursor.getCount() + 6));
                        rowheademail.setRowStyle((CellStyle) cellStyle);

                        HSSFCell cellrowheadonlineamt = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowheadonlineamt.setCellStyle((CellStyle) cellStyle);
                        cellrowheadonlineamt.setCellValue("Online Amount");
                        HSSFCell cellrowheadonlineamtsval = (HSSFCell) rowheademail.createCell((short) 4);
                        cellrowheadonlineamtsval.setCellStyle((CellStyle) cellStyle);
                        cellrowheadonlineamtsval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", onlineTot)));

                        rowheademail = (HSSFRow) sheet.createRow((short) (cursor.getCount() + 7));
                        rowheademail.setRowStyle((CellStyle) cellStyle);

                        HSSFCell celldiscountamt = (HSSFCell) rowheademail.createCell((short) 3);
                        celldiscountamt.setCellStyle((CellStyle) cellStyle);
                        celldiscountamt.setCellValue("Total Discount");
                        HSSFCell celldiscountamtsval = (HSSFCell) rowheademail.createCell((short) 4);
                        celldiscountamtsval.setCellStyle((CellStyle) cellStyle);
                        celldiscountamtsval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getdiscountamount)));

                        rowheademail = (HSSFRow) sheet.createRow((short) (cursor.getCount() + 8));
                        rowheademail.setRowStyle((CellStyle) cellStyle);

                        HSSFCell cellrowheadgtotal = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowheadgtotal.setCellStyle((CellStyle) cellStyle);
                        cellrowheadgtotal.setCellValue("Grand Total");
                        HSSFCell cellrowheadgtotalval = (HSSFCell) rowheademail.createCell((short) 4);
                        cellrowheadgtotalval.setCellStyle((CellStyle) cellStyle);
                        cellrowheadgtotalval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totalfinalamount)));

                        /*Shift wise */
                        try {
                            // The shift block has its own try, so a failure here keeps the bill
                            // rows and totals and the later sheets are still built; the exception
                            // is only logged. The title goes on row count+10, the
                            // headings on count+11, and shifts start at count+12.
                            rowheademail = (HSSFRow) sheet.createRow((short) (cursor.getCount() + 10));
                            rowheademail.setRowStyle((CellStyle) cellStylehead);
                            HSSFCell cellrowhead00 = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead00.setCellStyle((CellStyle) cellStylehead);
                            cellrowhead00.setCellValue("Shift Wise Summary "+txtsaleslistfromdate.getText().toString());

                            rowheademail = (HSSFRow) sheet.createRow((short) (cursor.getCount() + 11));
                            rowheademail.setRowStyle((CellStyle) cellStylehead);

                            HSSFCell cellrowheadshftval = (HSSFCell) rowheademail.createCell((short) 3);
                            cellrowheadshftval.setCellStyle((CellStyle) cellStyle);
                            cellrowheadshftval.setCellValue("Cash Sales");

                            HSSFCell cellrowheadshamtval = (HSSFCell) rowheademail.createCell((short) 4);
                            cellrowheadshamtval.setCellStyle((CellStyle) cellStyle);
                            cellrowheadshamtval.setCellValue("Cash Handover");

                            // sno is the shift heading row, so with 5 bills the first shift lands
                            // on row 17. Shift columns 0, 1 and 2 fill cells 2, 3 and 4.
                            int sno = cursor.getCount()+11;
                            cursor.close();
                            cursor = dataBaseAdapter.GetShiftWiseSummaryReport(fromdate);
                            if(cursor.getCount() > 0) {
                                for(int i = 0; i < cursor.getCount(); i++) {
                                    int inrow = i+1;

                                    niwrow = sheet.createRow(sno+inrow);
                                    niwrow.createCell(2).setCellValue("Shift - " + cursor.getString(0));
                                    niwrow.createCell(3).setCellValue(Double.parseDouble(cursor.getString(1)));
                                    niwrow.createCell(4).setCellValue(Double.parseDouble(cursor.getString(2)));
                                    cursor.moveToNext();
                                }
                            }
                        } catch (Exception ex) {
                            Log.i("Shift Wise Summary ", ex.toString());
                        }
                        /*Shift wise */

                        /*Bill wise Tax summary */
                        if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                            // Bill Wise Tax
                            sheet = workbook.createSheet("Bill Wise Tax Summary "+txtsaleslistfromdate.getText().toString());
                            // Column widths are in 1/256ths of a character, so 6400 is 25
                            // characters wide.
                            sheet.setColumnWidth(3, 6400);
                            rowheademail = (HSSFRow) sheet.createRow((short) 0);
                            rowheademail.setRowStyle((CellStyle) cellStylehead);
                            cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                            cellrowhead0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);
                            rowheademail = (HSSFRow) sheet.createRow((short) 1);
                            rowheademail.setRowStyle((CellStyle) cellStylehead);
                            cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                            cellrowhead0.setCellValue("Bill Wise Tax Summary "+txtsaleslistfromdate.getText().toString());
                            rowheademail = (HSSFRow) sheet.createRow((short) 2);
                            rowheademail.setRowStyle((CellStyle) cellStyle);

                            cellrowhead = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead.setCellStyle((CellStyle) cellStyle);
                            cellrowhead.setCellValue("Bill Number");
                            HSSFCell cellrowhead01 = (HSSFCell) rowheademail.createCell((short) 1);
                            cellrowhead01.setCellStyle((CellStyle) cellStyle);
                            cellrowhead01.setCellValue("Bill Time");

                            HSSFCell cellrowhead03 = (HSSFCell) rowheademail.createCell((short) 2);
                            cellrowhead03.setCellStyle((CellStyle) cellStyle);
                            cellrowhead03.setCellValue("Payment Mode");

                            HSSFCell cellrowhead04 = (HSSFCell) rowheademail.createCell((short) 3);
                            cellrowhead04.setCellStyle((CellStyle) cellStyle);
                            cellrowhead04.setCellValue("Item Total");

                            HSSFCell cellrowhead05 = (HSSFCell) rowheademail.createCell((short) 4);
                            cellrowhead05.setCellStyle((CellStyle) cellStyle);
                            cellrowhead05.setCellValue("Sub Total");

                            HSSFCell cellrowhead06 = (HSSFCell) rowheademail.createCell((short) 5);
                            cellrowhead06.setCellStyle((CellStyle) cellStyle);
                            cellrowhead06.setCellValue("Discount %");

                            HSSFCell cellrowhead08 = (HSSFCell) rowheademail.createCell((short) 6);
                            cellrowhead08.setCellStyle((CellStyle) cellStyle);
                            cellrowhead08.setCellValue("Discount Amount");

                            HSSFCell cellrowhead09 = (HSSFCell) rowheademail.createCell((short) 7);
                            cellrowhead09.setCellStyle((CellStyle) cellStyle);
                            cellrowhead09.setCellValue("CGST Amount");

                            HSSFCell cellrowhead10 = (HSSFCell) rowheademail.createCell((short) 8);
                            cellrowhead10.setCellStyle((CellStyle) cellStyle);
                            cellrowhead10.setCellValue("SGST Amount");

                            HSSFCell cellrowhead11 = (HSSFCell) rowheademail.createCell((short) 9);
                            cellrowhead11.setCellStyle((CellStyle) cellStyle);
                            cellrowhead11.setCellValue("Net Amount");

                            cursor.close();
                            // One row per bill, with the tax columns mapped out of order: 10 is
                            // sub total, 8 is discount %, 9 is discount amount, 6 and 7 are the
                            // two tax amounts, and 4 is net.
                            cursor = dataBaseAdapter.GetSingleBillWise(fromdate);

                            double gettotalitemsamt = 0.00,gettotaldiscamt = 0.00,gettotalgrandamt = 0.00, gettotalcgstamt = 0.00,gettotalsgstamt = 0.00;
                            if (cursor.getCount() > 0) {
                                for (int i = 0; i < cursor.getCount(); i++) {
                                    niwrow = sheet.createRow(i + 3);
                                    niwcell = niwrow.createCell(0);
                                    niwcell.setCellValue(cursor.getString(1));
                                    niwrow.createCell(1).setCellValue(cursor.getString(2));
                                    niwrow.createCell(2).setCellValue(cursor.getString(5));
                                    niwrow.createCell(3).setCellValue(Double.parseDouble(cursor.getString(3)));
                                    niwrow.createCell(4).setCellValue(Double.parseDouble(cursor.getString(10)));
                                    niwrow.createCell(5).setCellValue(Double.parseDouble(cursor.getString(8)));
                                    niwrow.createCell(6).setCellValue(Double.parseDouble(cursor.getString(9)));
                                    niwrow.createCell(7).setCellValue(Double.parseDouble(cursor.getString(6)));
                                    niwrow.createCell(8).setCellValue(Double.parseDouble(cursor.getString(7)));
                                    niwrow.createCell(9).setCellValue(Double.parseDouble(cursor.getString(4)));

                                    // These five running sums feed the labelled totals block
                                    // below. The discount-percent column is not summed.
                                    gettotalitemsamt = gettotalitemsamt + Double.parseDouble(cursor.getString(10));
                                    gettotaldiscamt = gettotaldiscamt + Double.parseDouble(cursor.getString(9));
                                    gettotalcgstamt = gettotalcgstamt + Double.parseDouble(cursor.getString(6));
                                    gettotalsgstamt = gettotalsgstamt + Double.parseDouble(cursor.getString(7));
                                    gettotalgrandamt = gettotalgrandamt + Double.parseDouble(cursor.getString(4));
                                    cursor.moveToNext();
                                }
                            }

                            // As on the first sheet, the totals sit from count+4 to count+8, here
                            // with the label in column 8 and the value in column 9.
                            niwrow = sheet.createRow((short) (cursor.getCount() + 4));
                            niwrow.setRowStyle((CellStyle) cellStyle);

                            HSSFCell cellrowhead101 = (HSSFCell) niwrow.createCell((short) 8);
                            cellrowhead101.setCellStyle((CellStyle) cellStyle);
                            cellrowhead101.setCellValue("Sub Total Amount");
                            HSSFCell cellrowhead201 = (HSSFCell) niwrow.createCell((short) 9);
                            cellrowhead201.setCellStyle((CellStyle) cellStyle);
                            cellrowhead201.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", gettotalitemsamt)));

                            niwrow = sheet.createRow((short) (cursor.getCount() + 5));
                            niwrow.setRowStyle((CellStyle) cellStyle);

                            HSSFCell cellrowhead101Discount = (HSSFCell) niwrow.createCell((short) 8);
                            cellrowhead101Discount.setCellStyle((CellStyle) cellStyle);
                            cellrowhead101Discount.setCellValue("Discount Amount");
                            HSSFCell cellrowhead201Discount = (HSSFCell) niwrow.createCell((short) 9);
                            cellrowhead201Discount.setCellStyle((CellStyle) cellStyle);
                            cellrowhead201Discount.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", gettotaldiscamt)));

                            niwrow = sheet.createRow((short) (cursor.getCount() + 6));
                            niwrow.setRowStyle((CellStyle) cellStyle);

                            HSSFCell cellrowhead101CGSTAmt = (HSSFCell) niwrow.createCell((short) 8);
                            cellrowhead101CGSTAmt.setCellStyle((CellStyle) cellStyle);
                            cellrowhead101CGSTAmt.setCellValue("CGST Amount");
                            HSSFCell cellrowhead201CGSTAmt = (HSSFCell) niwrow.createCell((short) 9);
                            cellrowhead201CGSTAmt.setCellStyle((CellStyle) cellStyle);
                            cellrowhead201CGSTAmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", gettotalcgstamt)));

                            niwrow = sheet.createRow((short) (cursor.getCount() + 7));
                            niwrow.setRowStyle((CellStyle) cellStyle);

                            HSSFCell cellrowhead101SGSTAmt = (HSSFCell) niwrow.createCell((short) 8);
                            cellrowhead101SGSTAmt.setCellStyle((CellStyle) cellStyle);
                            cellrowhead101SGSTAmt.setCellValue("SGST Amount");
                            HSSFCell cellrowhead201SGSTAmt = (HSSFCell) niwrow.createCell((short) 9);
                            cellrowhead201SGSTAmt.setCellStyle((CellStyle) cellStyle);
                            cellrowhead201SGSTAmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", gettotalsgstamt)));

                            niwrow = sheet.createRow((short) (cursor.getCount() + 8));
                            niwrow.setRowStyle((CellStyle) cellStyle);

                            HSSFCell cellrowhead101NetAmt = (HSSFCell) niwrow.createCell((short) 8);
                            cellrowhead101NetAmt.setCellStyle((CellStyle) cellStyle);
                            cellrowhead101NetAmt.setCellValue("Net Amount");
                            HSSFCell cellrowhead201NetAmt = (HSSFCell) niwrow.createCell((short) 9);
                            cellrowhead201NetAmt.setCellStyle((CellStyle) cellStyle);
                            cellrowhead201NetAmt.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", gettotalgrandamt)));
                        }
                        /*Bill wise Tax summary */

                        /*Online order report */
                        sheet = workbook.createSheet("Online Wise Sales Report "+txtsaleslistfromdate.getText().toString());
                        sheet.setColumnWidth(3, 6400);
                        rowheademail = (HSSFRow) sheet.createRow((short) 0);
                        rowheademail.setRowStyle((CellStyle) cellStylehead);
                        cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                        cellrowhead0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);
                        rowheademail = (HSSFRow) sheet.createRow((short) 1);
                        rowheademail.setRowStyle((CellStyle) cellStylehead);
                        cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                        cellrowhead0.setCellValue("Online Wise Daily Report "+txtsaleslistfromdate.getText().toString());

                        // Three order queries, one per source, fill this sheet in turn. A single
                        // running-total variable is used for each section's total and is set back
                        // to 0.00 after each section's total row is written.
                        Cursor onlinecursor = dataBaseAdapter.GetSingleOnlineOrder_Swiggy(fromdate);
                        Row niwowrow = null;
                        Cell niwowcell;
                        double getswiggyordtotal = 0.00;
                        if (onlinecursor.getCount() > 0) {
                            rowheademail = (HSSFRow) sheet.createRow((short) 2);
                            rowheademail.setRowStyle((CellStyle) cellStyletotal);
                            HSSFCell cellrowhead00 = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead00.setCellStyle((CellStyle) cellStyletotal);
                            cellrowhead00.setCellValue("Swiggy Orders");


                            rowheademail = (HSSFRow) sheet.createRow((short) 3);
                            rowheademail.setRowStyle((CellStyle) cellStyle);

                            cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead0.setCellStyle((CellStyle) cellStyle);
                            cellrowhead0.setCellValue("Bill Number");

                            cellrowhead1 = (HSSFCell) rowheademail.createCell((short) 1);
                            cellrowhead1.setCellStyle((CellStyle) cellStyle);
                            cellrowhead1.setCellValue("Bill Time");

                            cellrowhead2 = (HSSFCell) rowheademail.createCell((short) 2);
                            cellrowhead2.setCellStyle((CellStyle) cellStyle);
                            cellrowhead2.setCellValue("No. Of Items");

                            cellrowhead3 = (HSSFCell) rowheademail.createCell((short) 3);
                            cellrowhead3.setCellStyle((CellStyle) cellStyle);
                            cellrowhead3.setCellValue("Total");

                            for (int i = 0; i < onlinecursor.getCount(); i++) {
                                niwowrow = sheet.createRow(i + 4);
                                if(onlinecursor.getString(1).equals("heading")) {
                                    niwowcell = niwowrow.createCell((short) 0);
                                    niwowcell.setCellValue(onlinecursor.getString(0));
                                    niwowrow.setRowStyle((CellStyle) cellStyletotal);
                                } else if(onlinecursor.getString(1).equals("footer")) {
                                    niwowrow.createCell((short) 0).setCellValue(onlinecursor.getString(0));
                                    niwowrow.setRowStyle((CellStyle) cellStyletotal);
                                }
                                niwowrow.createCell((short) 0).setCellValue(onlinecursor.getString(1));
                                niwowrow.createCell((short) 1).setCellValue(onlinecursor.getString(2));
                                niwowrow.createCell((short) 2).setCellValue(Double.parseDouble(onlinecursor.getString(3)));
                                niwowrow.createCell((short) 3).setCellValue(Double.parseDouble(onlinecursor.getString(4)));
                                getswiggyordtotal = getswiggyordtotal + Double.parseDouble(onlinecursor.getString(4));
                                onlinecursor.moveToNext();
                            }

                        }

                        // The first section's total row is written even when its query returned
                        // nothing. In that case it lands on row 4 with 0.00.
                        rowheademail = (HSSFRow) sheet.createRow((short) (onlinecursor.getCount() + 4));
                        rowheademail.setRowStyle((CellStyle) cellStyle);
                        HSSFCell cellrowheadswiggytot = (HSSFCell) rowheademail.createCell((short) 2);
                        cellrowheadswiggytot.setCellStyle((CellStyle) cellStyle);
                        cellrowheadswiggytot.setCellValue("Swiggy Total Amount");

                        HSSFCell cellrowheadswiggytotval = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowheadswiggytotval.setCellStyle((CellStyle) cellStyle);
                        cellrowheadswiggytotval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getswiggyordtotal)));

                        getswiggyordtotal = 0.00;

                        Cursor zomatocursor = dataBaseAdapter.GetSingleOnlineOrder_Zomato(fromdate);
                        if (zomatocursor.getCount() > 0) {
                            rowheademail = (HSSFRow) sheet.createRow((short) (onlinecursor.getCount() + 5));
                            rowheademail.setRowStyle((CellStyle) cellStyletotal);
                            HSSFCell cellrowhead0zomato = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead0zomato.setCellStyle((CellStyle) cellStyletotal);
                            cellrowhead0zomato.setCellValue("Zomato Orders");


                            rowheademail = (HSSFRow) sheet.createRow((short) 3);
                            rowheademail.setRowStyle((CellStyle) cellStyle);

                            HSSFCell cellrowhead0zomatofst = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead0zomatofst.setCellStyle((CellStyle) cellStyle);
                            cellrowhead0zomatofst.setCellValue("Bill Number");

                            HSSFCell cellrowhead1zomato = (HSSFCell) rowheademail.createCell((short) 1);
                            cellrowhead1zomato.setCellStyle((CellStyle) cellStyle);
                            cellrowhead1zomato.setCellValue("Bill Time");

                            HSSFCell cellrowhead2zomato = (HSSFCell) rowheademail.createCell((short) 2);
                            cellrowhead2zomato.setCellStyle((CellStyle) cellStyle);
                            cellrowhead2zomato.setCellValue("No. Of Items");

                            HSSFCell cellrowhead3zomato = (HSSFCell) rowheademail.createCell((short) 3);
                            cellrowhead3zomato.setCellStyle((CellStyle) cellStyle);
                            cellrowhead3zomato.setCellValue("Total");

                            for (int i = 0; i < zomatocursor.getCount(); i++) {
                                niwowrow = sheet.createRow((short) (i + 7));
                                niwowrow.createCell((short) 0).setCellValue(zomatocursor.getString(1));
                                niwowrow.createCell((short) 1).setCellValue(zomatocursor.getString(2));
                                niwowrow.createCell((short) 2).setCellValue(Double.parseDouble(zomatocursor.getString(3)));
                                niwowrow.createCell((short) 3).setCellValue(Double.parseDouble(zomatocursor.getString(4)));
                                getswiggyordtotal = getswiggyordtotal + Double.parseDouble(zomatocursor.getString(4));
                                zomatocursor.moveToNext();
                            }

                        }

                        rowheademail = (HSSFRow) sheet.createRow((short) (zomatocursor.getCount() + 8));
                        rowheademail.setRowStyle((CellStyle) cellStyle);
                        HSSFCell cellrowheadzomatotot = (HSSFCell) rowheademail.createCell((short) 2);
                        cellrowheadzomatotot.setCellStyle((CellStyle) cellStyle);
                        cellrowheadzomatotot.setCellValue("Zomato Total Amount");

                        HSSFCell cellrowheadzomatoval = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowheadzomatoval.setCellStyle((CellStyle) cellStyle);
                        cellrowheadzomatoval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getswiggyordtotal)));

                        getswiggyordtotal = 0.00;

                        Cursor complimentarycursor = dataBaseAdapter.GetSingleOnlineOrder_Complimentary(fromdate);
                        if (complimentarycursor.getCount() > 0) {
                            rowheademail = (HSSFRow) sheet.createRow((short) (zomatocursor.getCount() + 9));
                            rowheademail.setRowStyle((CellStyle) cellStyletotal);
                            HSSFCell cellrowhead0comp = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead0comp.setCellStyle((CellStyle) cellStyletotal);
                            cellrowhead0comp.setCellValue("Complimentary Orders");


                            rowheademail = (HSSFRow) sheet.createRow((short) 3);
                            rowheademail.setRowStyle((CellStyle) cellStyle);

                            HSSFCell cellrowhead0compfst = (HSSFCell) rowheademail.createCell((short) 0);
                            cellrowhead0compfst.setCellStyle((CellStyle) cellStyle);
                            cellrowhead0compfst.setCellValue("Bill Number");

                            HSSFCell cellrowhead1comp = (HSSFCell) rowheademail.createCell((short) 1);
                            cellrowhead1comp.setCellStyle((CellStyle) cellStyle);
                            cellrowhead1comp.setCellValue("Bill Time");

                            HSSFCell cellrowhead2comp = (HSSFCell) rowheademail.createCell((short) 2);
                            cellrowhead2comp.setCellStyle((CellStyle) cellStyle);
                            cellrowhead2comp.setCellValue("No. Of Items");

                            HSSFCell cellrowhead3comp = (HSSFCell) rowheademail.createCell((short) 3);
                            cellrowhead3comp.setCellStyle((CellStyle) cellStyle);
                            cellrowhead3comp.setCellValue("Total");

                            for (int i = 0; i < complimentarycursor.getCount(); i++) {
                                niwowrow = sheet.createRow((short) (i + 11));
                                niwowrow.createCell((short) 0).setCellValue(complimentarycursor.getString(1));
                                niwowrow.createCell((short) 1).setCellValue(complimentarycursor.getString(2));
                                niwowrow.createCell((short) 2).setCellValue(Double.parseDouble(complimentarycursor.getString(3)));
                                niwowrow.createCell((short) 3).setCellValue(Double.parseDouble(complimentarycursor.getString(4)));
                                getswiggyordtotal = getswiggyordtotal + Double.parseDouble(complimentarycursor.getString(4));
                                complimentarycursor.moveToNext();
                            }

                        }

                        rowheademail = (HSSFRow) sheet.createRow((short) (complimentarycursor.getCount() + 12));
                        rowheademail.setRowStyle((CellStyle) cellStyle);
                        HSSFCell cellrowheadcompcomptot = (HSSFCell) rowheademail.createCell((short) 2);
                        cellrowheadcompcomptot.setCellStyle((CellStyle) cellStyle);
                        cellrowheadcompcomptot.setCellValue("Complimentary Total Amount");

                        HSSFCell cellrowheadcompcompval = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowheadcompcompval.setCellStyle((CellStyle) cellStyle);
                        cellrowheadcompcompval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getswiggyordtotal)));
                        onlinecursor.close();
                        zomatocursor.close();
                        complimentarycursor.close();
                        /*Online order report */

                    } catch (Exception ex) {
                        // A failure anywhere in the bill, shift, tax or online blocks is only
                        // logged. The sheets made so far stay in the workbook, and the day-wise
                        // and month-wise part below still runs.
                        Log.i("Bill Wise Summary ", ex.toString());
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                            // Setting cursor to null stops the day-wise loop's "close before
                            // reuse" check from closing this result a second time.
                            cursor = null;
                        }
                    }

                    /*Day wise and month wise item sales */
                    try {
                        sheet = workbook.createSheet("Day Wise Item Sales "+txtsaleslistfromdate.getText().toString());
                        rowheademail = (HSSFRow) sheet.createRow((short) 0);
                        rowheademail.setRowStyle((CellStyle) cellStylehead);
                        cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                        cellrowhead0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);
                        rowheademail = (HSSFRow) sheet.createRow((short) 1);
                        rowheademail.setRowStyle((CellStyle) cellStylehead);
                        cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                        cellrowhead0.setCellValue("Day Wise Item Sales "+txtsaleslistfromdate.getText().toString());
                        rowheademail = (HSSFRow) sheet.createRow((short) 2);
                        rowheademail.setRowStyle((CellStyle) cellStyle);

                        cellrowhead = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead.setCellStyle((CellStyle) cellStyle);
                        cellrowhead.setCellValue("Item Name");
                        cellrowhead1 = (HSSFCell) rowheademail.createCell((short) 1);
                        cellrowhead1.setCellStyle((CellStyle) cellStyle);
                        cellrowhead1.setCellValue("Rate");
                        cellrowhead2 = (HSSFCell) rowheademail.createCell((short) 2);
                        cellrowhead2.setCellStyle((CellStyle) cellStyle);
                        cellrowhead2.setCellValue("Qty");
                        cellrowhead3 = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowhead3.setCellStyle((CellStyle) cellStyle);
                        cellrowhead3.setCellValue("Amount");

                        // Group rows give the code in column 0 and the name in column 1. Each
                        // group's items come from a query on that code, with name, rate, quantity
                        // and amount in columns 1 to 4.
                        Cursor groupcursor = dataBaseAdapter.GetDayWiseItemGroupSummaryReport(fromdate);
                        double grouptotal = 0.00, daytotal = 0.00;
                        int lastrow = 0;
                        if (groupcursor.getCount() > 0) {
                            // Each heading, item and Total row is placed from rowindex and
                            // rowcount. The first two groups (i == 0 and i == 1) use their own
                            // offsets, and later groups use another. rowcount grows by 2 per
                            // heading, by each group's item count, and by 2 after each Total.
                            int rowcount = 0, rowindex = 0;
                            for (int i = 0; i < groupcursor.getCount(); i++) {
                                // item group heading
                                rowheademail = (HSSFRow) sheet.createRow((short) (i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1));
                                rowheademail.setRowStyle((CellStyle) cellStyle);
                                HSSFCell cellgroupname = (HSSFCell) rowheademail.createCell((short) 0);
                                cellgroupname.setCellStyle((CellStyle) cellStyle);
                                cellgroupname.setCellValue(groupcursor.getString(1));
                                rowindex++;
                                rowcount += 2;
                                // The previous group's item cursor is closed before the next query
                                // replaces it.
                                if (cursor != null) cursor.close();
                                cursor = dataBaseAdapter.GetDayWiseItemSummaryReport(fromdate, groupcursor.getString(0));
                                if (cursor.getCount() > 0) {
                                    rowcount += cursor.getCount();
                                    grouptotal = 0.00;
                                    for (int j = 0; j < cursor.getCount(); j++) {
                                        Row dayrow = sheet.createRow(i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1);
                                        dayrow.createCell(0).setCellValue(cursor.getString(1));
                                        dayrow.createCell(1).setCellValue(Double.parseDouble(cursor.getString(2)));
                                        dayrow.createCell(2).setCellValue(Double.parseDouble(cursor.getString(3)));
                                        dayrow.createCell(3).setCellValue(Double.parseDouble(cursor.getString(4)));
                                        grouptotal = grouptotal + cursor.getDouble(4);
                                        rowindex++;
                                        cursor.moveToNext();
                                    }
                                    rowindex = (i != 0 && i != 1) ? rowcount : rowcount + 2;
                                    // daytotal collects every group total, so the Grand Total can
                                    // add the online items on top without running the group
                                    // queries again.
                                    daytotal = daytotal + grouptotal;
                                    rowheademail = (HSSFRow) sheet.createRow((short) (i == 1 ? rowcount : i == 0 ? rowcount + 2 : rowcount - 2));
                                    rowheademail.setRowStyle((CellStyle) cellStyle);
                                    HSSFCell cellgrouptot = (HSSFCell) rowheademail.createCell((short) 2);
                                    cellgrouptot.setCellStyle((CellStyle) cellStyle);
                                    cellgrouptot.setCellValue("Total");
                                    HSSFCell cellgrouptotval = (HSSFCell) rowheademail.createCell((short) 3);
                                    cellgrouptotval.setCellStyle((CellStyle) cellStyle);
                                    cellgrouptotval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", grouptotal)));
                                    rowcount += 2;
                                    groupcursor.moveToNext();
                                }
                            }
                            lastrow = rowcount - 2;
                        }

                        // Online items follow the groups. The heading is at lastrow+3, the items
                        // start at lastrow+4, and the Online Total is at count+lastrow+5. For
                        // example, lastrow 20 and 3 items give the heading at 23, items at 24 to
                        // 26, and the total at 28.
                        Cursor onlineitemcursor = dataBaseAdapter.GetOnlineDayWiseItemSummaryReport(fromdate);
                        rowheademail = (HSSFRow) sheet.createRow((short) (lastrow + 3));
                        rowheademail.setRowStyle((CellStyle) cellStyleSubTotal);
                        HSSFCell cellonlineitems = (HSSFCell) rowheademail.createCell((short) 0);
                        cellonlineitems.setCellStyle((CellStyle) cellStyleSubTotal);
                        cellonlineitems.setCellValue("Online Items");
                        int onlinerow;
                        if (onlineitemcursor.getCount() > 0) {
                            grouptotal = 0.00;
                            for (int j = 0; j < onlineitemcursor.getCount(); j++) {
                                Row dayrow = sheet.createRow(lastrow + 4 + j);
                                dayrow.createCell(0).setCellValue(onlineitemcursor.getString(1));
                                dayrow.createCell(1).setCellValue(Double.parseDouble(onlineitemcursor.getString(2)));
                                dayrow.createCell(2).setCellValue(Double.parseDouble(onlineitemcursor.getString(3)));
                                dayrow.createCell(3).setCellValue(Double.parseDouble(onlineitemcursor.getString(4)));
                                grouptotal = grouptotal + onlineitemcursor.getDouble(4);
                                onlineitemcursor.moveToNext();
                            }
                            onlinerow = onlineitemcursor.getCount() + lastrow + 5;
                            rowheademail = (HSSFRow) sheet.createRow((short) onlinerow);
                            rowheademail.setRowStyle((CellStyle) cellStyle);
                            HSSFCell cellonlinetot = (HSSFCell) rowheademail.createCell((short) 2);
                            cellonlinetot.setCellStyle((CellStyle) cellStyle);
                            cellonlinetot.setCellValue("Online Total");
                            HSSFCell cellonlinetotval = (HSSFCell) rowheademail.createCell((short) 3);
                            cellonlinetotval.setCellStyle((CellStyle) cellStyle);
                            cellonlinetotval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", grouptotal)));
                            groupcursor.moveToNext();
                        } else {
                            // With no online items, grouptotal is cleared so the Grand Total
                            // counts only the groups, and the Grand Total row moves up to
                            // lastrow+5.
                            onlinerow = lastrow + 3;
                            grouptotal = 0.00;
                        }

                        // The cast applies only to onlinerow, and the +2 is then done in int. In
                        // the example above, the Grand Total lands on row 30.
                        rowheademail = (HSSFRow) sheet.createRow((short) onlinerow + 2);
                        rowheademail.setRowStyle((CellStyle) cellStyleSubTotal);
                        HSSFCell celldaygrandtot = (HSSFCell) rowheademail.createCell((short) 2);
                        celldaygrandtot.setCellStyle((CellStyle) cellStyleSubTotal);
                        celldaygrandtot.setCellValue("Grand Total");
                        HSSFCell celldaygrandtotval = (HSSFCell) rowheademail.createCell((short) 3);
                        celldaygrandtotval.setCellStyle((CellStyle) cellStyleSubTotal);
                        // The day Grand Total is the sum of the group totals plus the online
                        // total. For example, groups of 120 and 80 with 50 online give 250.00.
                        celldaygrandtotval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", daytotal + grouptotal)));

                        // Month wise item sales
                        sheet = workbook.createSheet("Month Wise Item Sales " + getmonthyear);
                        rowheademail = (HSSFRow) sheet.createRow((short) 0);
                        rowheademail.setRowStyle((CellStyle) cellStylehead);
                        cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                        cellrowhead0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);
                        rowheademail = (HSSFRow) sheet.createRow((short) 1);
                        rowheademail.setRowStyle((CellStyle) cellStylehead);
                        cellrowhead0 = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead0.setCellStyle((CellStyle) cellStylehead);
                        cellrowhead0.setCellValue("Month Wise Item Sales " + getmonthyear);
                        rowheademail = (HSSFRow) sheet.createRow((short) 2);
                        rowheademail.setRowStyle((CellStyle) cellStyle);

                        cellrowhead = (HSSFCell) rowheademail.createCell((short) 0);
                        cellrowhead.setCellStyle((CellStyle) cellStyle);
                        cellrowhead.setCellValue("Item Name");
                        cellrowhead1 = (HSSFCell) rowheademail.createCell((short) 1);
                        cellrowhead1.setCellStyle((CellStyle) cellStyle);
                        cellrowhead1.setCellValue("Rate");
                        cellrowhead2 = (HSSFCell) rowheademail.createCell((short) 2);
                        cellrowhead2.setCellStyle((CellStyle) cellStyle);
                        cellrowhead2.setCellValue("Qty");
                        cellrowhead3 = (HSSFCell) rowheademail.createCell((short) 3);
                        cellrowhead3.setCellStyle((CellStyle) cellStyle);
                        cellrowhead3.setCellValue("Amount");

                        // The month sheet uses the from date's month range from getfrmdate and
                        // gettodate.
                        Cursor monthgroupcursor = dataBaseAdapter.GetMonthWiseItemGroupSummaryReport(getfrmdate, gettodate);
                        // The month sheet follows the same steps as the day sheet, with the month
                        // bounds in place of fromdate. monthtotal plays the role of daytotal.
                        double monthtotal = 0.00;
                        if (monthgroupcursor.getCount() > 0) {
                            int rowcount = 0, rowindex = 0;
                            for (int i = 0; i < monthgroupcursor.getCount(); i++) {
                                // item group heading
                                rowheademail = (HSSFRow) sheet.createRow((short) (i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1));
                                rowheademail.setRowStyle((CellStyle) cellStyle);
                                HSSFCell cellgroupname = (HSSFCell) rowheademail.createCell((short) 0);
                                cellgroupname.setCellStyle((CellStyle) cellStyle);
                                cellgroupname.setCellValue(monthgroupcursor.getString(1));
                                rowindex++;
                                rowcount += 2;
                                if (cursor != null) cursor.close();
                                cursor = dataBaseAdapter.GetMonthWiseItemSummaryReport(getfrmdate, gettodate, monthgroupcursor.getString(0));
                                if (cursor.getCount() > 0) {
                                    rowcount += cursor.getCount();
                                    double monthgrouptotal = 0.00;
                                    for (int j = 0; j < cursor.getCount(); j++) {
                                        Row monthrow = sheet.createRow(i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1);
                                        monthrow.createCell(0).setCellValue(cursor.getString(1));
                                        monthrow.createCell(1).setCellValue(Double.parseDouble(cursor.getString(2)));
                                        monthrow.createCell(2).setCellValue(Double.parseDouble(cursor.getString(3)));
                                        monthrow.createCell(3).setCellValue(Double.parseDouble(cursor.getString(4)));
                                        monthgrouptotal = monthgrouptotal + cursor.getDouble(4);
                                        rowindex++;
                                        cursor.moveToNext();
                                    }
                                    rowindex = (i != 0 && i != 1) ? rowcount : rowcount + 2;
                                    monthtotal = monthtotal + monthgrouptotal;
                                    rowheademail = (HSSFRow) sheet.createRow((short) (i == 1 ? rowcount : i == 0 ? rowcount + 2 : rowcount - 2));
                                    rowheademail.setRowStyle((CellStyle) cellStyle);
                                    HSSFCell cellgrouptot = (HSSFCell) rowheademail.createCell((short) 2);
                                    cellgrouptot.setCellStyle((CellStyle) cellStyle);
                                    cellgrouptot.setCellValue("Total");
                                    HSSFCell cellgrouptotval = (HSSFCell) rowheademail.createCell((short) 3);
                                    cellgrouptotval.setCellStyle((CellStyle) cellStyle);
                                    cellgrouptotval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", monthgrouptotal)));
                                    rowcount += 2;
                                    monthgroupcursor.moveToNext();
                                }
                            }
                            // lastrow is reassigned only when the month has groups. Otherwise it
                            // keeps the value left by the day sheet.
                            lastrow = rowcount + 1;
                        }

                        Cursor monthonlinecursor = dataBaseAdapter.GetOnlineMonthWiseItemSummaryReport(getfrmdate, gettodate);
                        rowheademail = (HSSFRow) sheet.createRow((short) (lastrow + 3));
                        rowheademail.setRowStyle((CellStyle) cellStyleSubTotal);
                        HSSFCell cellmonthonlineitems = (HSSFCell) rowheademail.createCell((short) 0);
                        cellmonthonlineitems.setCellStyle((CellStyle) cellStyleSubTotal);
                        cellmonthonlineitems.setCellValue("Online Items");
                        int monthonlinerow;
                        if (monthonlinecursor.getCount() > 0) {
                            for (int j = 0; j < monthonlinecursor.getCount(); j++) {
                                Row monthrow = sheet.createRow(lastrow + 4 + j);
                                monthrow.createCell(0).setCellValue(monthonlinecursor.getString(1));
                                monthrow.createCell(1).setCellValue(Double.parseDouble(monthonlinecursor.getString(2)));
                                monthrow.createCell(2).setCellValue(Double.parseDouble(monthonlinecursor.getString(3)));
                                monthrow.createCell(3).setCellValue(Double.parseDouble(monthonlinecursor.getString(4)));
                                // salesnetamount starts at 0.00 and is used only here, for the
                                // month's online total and the month Grand Total.
                                salesnetamount = salesnetamount + monthonlinecursor.getDouble(4);
                                monthonlinecursor.moveToNext();
                            }
                            monthonlinerow = 5 + (lastrow + monthonlinecursor.getCount());
                            rowheademail = (HSSFRow) sheet.createRow((short) monthonlinerow);
                            rowheademail.setRowStyle((CellStyle) cellStyle);
                            HSSFCell cellmonthonlinetot = (HSSFCell) rowheademail.createCell((short) 2);
                            cellmonthonlinetot.setCellStyle((CellStyle) cellStyle);
                            cellmonthonlinetot.setCellValue("Online Total");
                            HSSFCell cellmonthonlinetotval = (HSSFCell) rowheademail.createCell((short) 3);
                            cellmonthonlinetotval.setCellStyle((CellStyle) cellStyle);
                            cellmonthonlinetotval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", salesnetamount)));
                            groupcursor.moveToNext();
                        } else {
                            monthonlinerow = lastrow + 3;
                        }

                        rowheademail = (HSSFRow) sheet.createRow((short) monthonlinerow + 2);
                        rowheademail.setRowStyle((CellStyle) cellStyleSubTotal);
                        HSSFCell cellmonthgrandtot = (HSSFCell) rowheademail.createCell((short) 2);
                        cellmonthgrandtot.setCellStyle((CellStyle) cellStyleSubTotal);
                        cellmonthgrandtot.setCellValue("Grand Total");
                        HSSFCell cellmonthgrandtotval = (HSSFCell) rowheademail.createCell((short) 3);
                        cellmonthgrandtotval.setCellStyle((CellStyle) cellStyleSubTotal);
                        cellmonthgrandtotval.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", monthtotal + salesnetamount)));
                        groupcursor.close();
                        onlineitemcursor.close();
                        monthgroupcursor.close();
                        monthonlinecursor.close();

                        // The folder is created under the external storage root when it is
                        // missing. The mkdir result is not checked; an existing folder is simply
                        // kept.
                        File sdCard = Environment.getExternalStorageDirectory();
                        File folder = new File(sdCard, "MobilePOS");
                        folder.mkdir();

                        File file = new File(folder, FileName);
                        try {
                            // A createNewFile failure restores the button and carries on. The
                            // write below then fails or succeeds by itself.
                            file.createNewFile();
                        } catch (IOException e) {
                            LLSendReport.setEnabled(true);
                            LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                            e.printStackTrace();
                        }
                        try {
                            FileOutputStream fileOut = new FileOutputStream(file);
                            // The inner finally closes the stream even when the write throws.
                            // Either write failure restores the button and returns before the mail
                            // task is created.
                            try {
                                workbook.write(fileOut);
                            } finally {
                                fileOut.close();
                            }

                        } catch (FileNotFoundException e) {
                            LLSendReport.setEnabled(true);
                            LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            LLSendReport.setEnabled(true);
                            LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                            e.printStackTrace();
                            return;
                        }
                    } catch (Exception ex) {
                        // This catch returns, so no mail is sent. The finally below still closes
                        // the database and any open cursor.
                        LLSendReport.setEnabled(true);
                        LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                        Log.i("Bill Wise Summary ", ex.toString());
                        return;
                    } finally {
                        dataBaseAdapter.close();
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    (new AsyncSyncSendEmail()).execute(new String[0]);
                }

            } catch (Exception e) {
                // This catches failures from before the workbook is built, such as a from-date
                // text that does not parse.
                LLSendReport.setEnabled(true);
                LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                Log.e("GenerateExcel", e.getMessage(), e);
            }

        }

    }

    /**
     * Shows the send confirmation. The yes action runs SendReport,
     * ItemGroupActivity.generateNoteOnSD and the two sync tasks; the no action only closes the
     * popup.
     */
    public void showEmailPopup() {
        try {
            final Dialog printpopup = new Dialog(root.getContext());
            printpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            printpopup.setContentView(R.layout.printpopup);
            TextView popupmsg = (TextView)printpopup.findViewById(R.id.txtDialogMessage);
            popupmsg.setText(getResources().getString(R.string.send_report_confirmation));
            ImageView popup = printpopup.findViewById(R.id.popup);
            popup.setImageDrawable(getResources().getDrawable(R.drawable.ic_email));

            TextView yesAcrtion = (TextView) printpopup.findViewById(R.id.txtYesAction);
            TextView noAction = (TextView) printpopup.findViewById(R.id.txtNoAction);
            yesAcrtion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String gettime = txtsaleslistfromdate.getText().toString();
                        // The button is disabled and greyed before SendReport runs. It is restored
                        // by SendReport's failure paths or by the mail task's onPostExecute.
                        LLSendReport.setEnabled(false);
                        LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.grayed));
                        SendReport();
                        // gettime was read before SendReport ran, so the note gets the same from
                        // date the workbook was built for.
                        ItemGroupActivity.generateNoteOnSD(gettime);
                        printpopup.dismiss();

                        // Each sync task starts only if both network checks pass.
                        // THREAD_POOL_EXECUTOR lets the two tasks run in parallel instead of
                        // waiting in AsyncTask's default serial queue.
                        if (Utilities.isNetworkAvailable(getContext())) {
                            if (Utilities.isNetworkConnection()) {
                                new AsyncActivity(getContext(), "insertsales")
                                        .executeOnExecutor(
                                                AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            if (Utilities.isNetworkConnection()) {
                                new AsyncActivity(getContext(), "cancelsales")
                                        .executeOnExecutor(
                                                AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }

                    } catch (Exception e) {
                        // Any exception from the steps above re-enables the button and shows the
                        // printer_connect_status message.
                        LLSendReport.setEnabled(true);
                        Toast toast = Toast.makeText(root.getContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        printpopup.dismiss();
                    }

                }
            });

            noAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    printpopup.dismiss();
                    LLSendReport.setEnabled(true);
                }
            });
            // Touching outside the popup does not close it, so it only closes through yes, no, or
            // the catch above.
            printpopup.setCanceledOnTouchOutside(false);

            printpopup.show();
        } catch (Exception ex) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(root.getContext());
            dataBaseAdapter.open();
            dataBaseAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dataBaseAdapter.close();
        }
    }

    /**
     * Binds the static myList to rows. Heading entries, which have an empty item code, show the
     * group card. Item entries show number, name, quantity and amount. Each row it draws
     * recomputes the grand total.
     */
    class SalesListBaseAdapter extends BaseAdapter
    {
        /**
         * Amounts are shown with exactly two decimals. For example, "4" is shown as "4.00".
         */
        DecimalFormat dft = new DecimalFormat("0.00");
        private class ViewHolder
        {
            TextView txt_sno, txt_itemname,txt_qty,txt_amt;
            LinearLayout listLL;
            CardView receiptcard_view,itemgroupcard_view;
            TextView txt_itemgroupsno, txt_groupitemname;
        }

        LayoutInflater inflater;
        Context context;
        public SalesListBaseAdapter(Context context, ArrayList<SalesItemDetails> myList) {
            super();
            // The passed list is stored in the outer static field, not in this instance. That is
            // how all adapters end up sharing the latest list.
            ItemWiseFragmentReport.myList = myList;
            SalesListBaseAdapter.this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getViewTypeCount()
        {
            // With getItemViewType returning the position, every row is its own type. A recycled
            // view is therefore only reused for the same position. When the list is empty, the
            // super value is returned so the count never drops to 0.
            return (getCount()>0)? getCount() : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position)
        {
            return position;
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public SalesItemDetails getItem(int i)
        {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup)
        {
            final SalesListBaseAdapter.ViewHolder holder;
            if (view == null)
            {
                view = inflater.inflate(R.layout.sales_item_report_list, viewGroup, false);
                holder = new SalesListBaseAdapter.ViewHolder();
                try {
                    holder.txt_sno = (TextView) view.findViewById(R.id.txt_sno);
                    holder.txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
                    holder.txt_qty = (TextView) view.findViewById(R.id.txt_qty);
                    holder.txt_amt = (TextView) view.findViewById(R.id.txt_amt);
                    holder.listLL = (LinearLayout) view.findViewById(R.id.listLL);
                    holder.receiptcard_view = (CardView) view.findViewById(R.id.receiptcard_view);
                    holder.itemgroupcard_view = (CardView) view.findViewById(R.id.itemgroupcard_view);

                    holder.txt_itemgroupsno = (TextView) view.findViewById(R.id.txt_itemgroupsno);
                    holder.txt_groupitemname = (TextView) view.findViewById(R.id.txt_groupitemname);

                    view.setTag(holder);
                    view.setTag(R.id.txt_sno, holder.txt_sno);
                    view.setTag(R.id.listLL, holder.listLL);
                    view.setTag(R.id.txt_itemname, holder.txt_itemname);
                    view.setTag(R.id.txt_qty, holder.txt_qty);
                    view.setTag(R.id.txt_amt, holder.txt_amt);

                    view.setTag(R.id.itemgroupcard_view, holder.itemgroupcard_view);
                    view.setTag(R.id.txt_itemgroupsno, holder.txt_itemgroupsno);
                    view.setTag(R.id.txt_groupitemname, holder.txt_groupitemname);
                } catch (Exception ex) {
                    Log.i("Sales Item Report", ex.toString());
                    DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                    dataBaseAdapter.open();
                    dataBaseAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    dataBaseAdapter.close();
                }

                // The holder is set as the tag again after the try, so even when a lookup threw,
                // getTag later returns this holder.
                view.setTag(holder);

            } else {
                holder = (SalesListBaseAdapter.ViewHolder) view.getTag();
            }

            try {
                SalesItemDetails se = getItem(i);

                // An empty item code marks a heading row, which shows its number and name on the
                // group card and hides the item card.
                if(se.getItemcode().equals("")) {
                    holder.txt_itemgroupsno.setText(se.getSno());
                    holder.txt_groupitemname.setText(se.getItemname());
                    holder.itemgroupcard_view.setVisibility(View.VISIBLE);
                    holder.receiptcard_view.setVisibility(View.GONE);
                } else {
                    holder.itemgroupcard_view.setVisibility(View.GONE);
                    holder.receiptcard_view.setVisibility(View.VISIBLE);
                    holder.txt_sno.setText(se.getSno());
                    holder.txt_itemname.setText(se.getItemname());
                    holder.txt_qty.setText(se.getQty());
                    // The amount text is parsed before formatting. Text that is not numeric throws
                    // here, and the failure is written to the error log.
                    holder.txt_amt.setText(dft.format(Double.parseDouble(se.getAmt())));
                }
                holder.txt_sno.setTag(i);
                holder.txt_itemname.setTag(i);
                holder.txt_qty.setTag(i);
                holder.txt_amt.setTag(i);
                holder.listLL.setTag(i);

                holder.receiptcard_view.setTag(i);
                holder.itemgroupcard_view.setTag(i);
                holder.txt_itemgroupsno.setTag(i);
                holder.txt_groupitemname.setTag(i);
            } catch (Exception ex) {
                Log.i("Route value", ex.toString());
                DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                dataBaseAdapter.open();
                dataBaseAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dataBaseAdapter.close();
            }

            // Recomputed each time a row is drawn, so the total text follows the current myList.
            calculateTotalAmount();
            return view;
        }
        /**
         * Adds up the amounts of item rows only, skipping headings, and writes the sum to
         * txtsalesgrandtotal with "#0.00". For example, a heading plus items "10.5" and "4" gives
         * "14.50".
         */
        public void calculateTotalAmount() {
            Double totalamount = 0.00;

            try {
                for (int i = 0; i < myList.size(); i++) {
                    if(!myList.get(i).getItemcode().equals("")) {
                        Double findqty = 0.00;
                        findqty = Double.parseDouble(myList.get(i).getAmt());
                        totalamount = totalamount + findqty;
                    }
                }

                DecimalFormat formatter = new DecimalFormat("#0.00");
                txtsalesgrandtotal.setText(formatter.format(totalamount));
            } catch (Exception e) {
                DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                dataBaseAdapter.open();
                dataBaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dataBaseAdapter.close();
            }
        }

    }

    /**
     * Lists names from ItemGroupName. A tap applies that group's code and name and reloads the
     * sales list.
     */
    public class ItemGroupAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        ItemGroupAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count comes from the outer array. showItemGroup must fill the arrays before this
            // adapter is attached.
            return ItemGroupCode.length;
        }

        @Override
        public Object getItem(int position) {
            return ItemGroupCode[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount()
        {
            // A view type count of 0 is not allowed. This is only reached with rows, because
            // showItemGroup creates this adapter only when the cursor returned rows.
            return getCount();
        }

        @Override
        public int getItemViewType(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.itemgroup_popuplist, parent, false);
                holder=new ViewHolder();
                try {
                    holder.listitemgroupname = (TextView) convertView.findViewById(R.id.listitemgroupname);
                } catch (Exception ex){
                    Log.i("listitemgroupname",ex.toString());
                    DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                    dataBaseAdapter.open();
                    dataBaseAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    dataBaseAdapter.close();
                }
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                holder.listitemgroupname.setText(String.valueOf(ItemGroupName[position]));
            } catch (Exception ex) {
                Log.i("listitemgroupname",ex.toString());
                DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
                dataBaseAdapter.open();
                dataBaseAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dataBaseAdapter.close();
            }

            // The listener is set again on every getView, so it always captures the position the
            // view is showing now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtsaleslistitemgroup.setText(String.valueOf(ItemGroupName[position]));
                    // The code is used to filter the list query, and the name is shown in the view
                    // and on the printed header.
                    getitemgroupcode = ItemGroupCode[position];
                    getitemgroupname = ItemGroupName[position];
                    GetSalesItemReportList();
                    itemgroupDialog.dismiss();
                }
            });

            return convertView;
        }

        private class ViewHolder {
            private TextView listitemgroupname;
        }
    }

    /**
     * Sends the workbook that SendReport wrote as a mail attachment. onPreExecute shows a blocking
     * progress dialog, doInBackground sends the mail and stores the outcome in getemailresult, and
     * onPostExecute hides the dialog, re-enables LLSendReport and shows the result.
     */
    public class AsyncSyncSendEmail extends AsyncTask<String, String, String> {
        ProgressDialog loading;
        /**
         * Read once when the task is constructed, on the UI thread, so doInBackground never
         * touches the view.
         */
        String getsalesdate = txtsaleslistfromdate.getText().toString();

        @Override
        protected String doInBackground(String... params) {

            try {
                // This name must be built the same way as FileName in SendReport, or the
                // attachment points at a missing file.
                String fileName = LoginActivity.getbranchname + "_salesbillwisedetails("+getsalesdate+")"+".xls";
                String path = Environment.getExternalStorageDirectory().toString();
                File pdfFile = new File(path, "MobilePOS");
                File myFile = new File(pdfFile, fileName);
                // The credentials, subject, body, sender and recipients all come from static
                // LoginActivity fields. The subject has the branch name in front and the from date
                // in brackets at the end.
                GMailSender sender = new GMailSender(LoginActivity.getusername, LoginActivity.getpassword);
                sender.addAttachment(myFile.getAbsolutePath(), fileName);

                sender.sendMail(LoginActivity.getbranchname + "_" + LoginActivity.getsubject+"("+getsalesdate+")", LoginActivity.getbody, LoginActivity.getsender, LoginActivity.getrecipients);
                getemailresult = "success";
            } catch (Exception e) {
                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                // String.valueOf turns a null message into "null". Any exception therefore leaves
                // a value that is not "success", and the failure toast is shown.
                getemailresult = String.valueOf(e.getMessage());

            }
            // The returned string is not used by onPostExecute. The outcome travels only through
            // getemailresult.
            return "";
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog is made non-cancellable, so it stays up until onPostExecute dismisses it.
            loading = ProgressDialog.show(root.getContext(), "Loading", "Sending Mail...", true, true);
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPostExecute(String result)
        {

            loading.dismiss();
            try {

                String fileName = LoginActivity.getbranchname + "_salesbillwisedetails("+getsalesdate+")"+".xls";
                String path = Environment.getExternalStorageDirectory().toString();
                File pdfFile1 = new File(path, "MobilePOS");
                File myFile = new File(pdfFile1, fileName);
                // deleteOnExit only marks the file to be deleted when the VM exits normally. It
                // does not delete the file now.
                myFile.deleteOnExit();

                // Both branches restore the button and its colour. Only the toast text differs.
                if (getemailresult.equals("success")) {
                    LLSendReport.setEnabled(true);
                    LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                    Toast.makeText(root.getContext(), "Mail is sent successfully", Toast.LENGTH_SHORT).show();
                } else {
                    LLSendReport.setEnabled(true);
                    LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                    Toast.makeText(root.getContext(), "Mail is not sent.", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex)
            {
                Log.i("GetVanNameForIMEI", ex.toString());
            }
        }
    }

    /**
     * Prints the same item query as the list on the application's RTPrinter. The company header
     * goes out first through printCompanydetails. The report body is then built as a single EscCmd
     * and sent once, ending with a cut command.
     */
    public void SendItemwiseToPrint() {
        try {
            rtPrinter = BaseApplication.getInstance().getRtPrinter();
            // A missing printer ends the print with a toast, and no database work is done.
            if (rtPrinter == null) {
                Toast.makeText(root.getContext(), "Printer Not connected", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception ex) {
            Toast.makeText(context, "Print Item wise Error  " + ex.toString(), Toast.LENGTH_LONG).show();
            Log.d("PRINT", String.valueOf(ex.getMessage()));
            return;
        }
        try {
            // textSetting is created here before printCompanydetails runs, because that method
            // changes and uses this same object.
            textSetting = new TextSetting();
            curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
            textSetting.setEscFontType(curESCFontType);
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            Cursor cursor;

            DecimalFormat dft1 = new DecimalFormat("0.00");

            String getfromdate = txtsaleslistfromdate.getText().toString()+" 00:00:00";
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date dt = null;
            try {
                dt = format.parse(getfromdate);
            } catch (ParseException e) {
                // A date text that does not parse is rethrown as an unchecked exception. The outer
                // catch turns it into a toast.
                throw new RuntimeException(e);
            }
            dt.getTime();
            long strDate =  dt.getTime();

            String gettodate = txtsaleslisttodate.getText().toString()+" 00:00:00";
            Date dt1 = null;
            try {
                dt1 = format.parse(gettodate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            dt1.getTime();
            long enddate =  dt1.getTime();

            // The query uses the same range and group code as GetSalesItemReportList, so the
            // printout matches the list on screen.
            cursor = dataBaseAdapter.GetSalesItemReportListDB(strDate,enddate,getitemgroupcode);

            dataBaseAdapter.close();
            if (cursor.getCount() > 0) {
                // The company block is sent as separate print jobs before this buffer is even
                // built, so it comes out ahead of the report.
                printCompanydetails();
                CommonSetting commonSetting;
                commonSetting = new CommonSetting();
                Position ps;
                ps = new Position(0, 0);
                textSetting.setTxtPrintPosition(ps);
                EscCmd escCmd = new EscFactory().create();
                escCmd.append(escCmd.getHeaderCmd());
                escCmd.setChartsetName(mChartsetName);
                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                textSetting.setEscFontType(curESCFontType);
                textSetting.setBold(SettingEnum.Enable);
                // From here on, each section adjusts the shared textSetting before it calls
                // getTextCmd.
                escCmd.append(escCmd.getTextCmd(textSetting, "Item-Wise Report" + "\n"));

                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                textSetting.setBold(SettingEnum.Disable);
                escCmd.append(escCmd.getTextCmd(textSetting, "Branch : "+LoginActivity.getbranchname + "\n"));
                /**item report */
                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                textSetting.setAlign(0);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                // The date range and the group name are each padded with width 24 by
                // Utilities.getStringWithPadding.
                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Date : "+txtsaleslistfromdate.getText().toString()+" to "+txtsaleslisttodate.getText().toString(), 24, false, false) + "\n"));

                textSetting.setAlign(0);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Item Group : "+getitemgroupname, 24, false, false) + "\n"));

                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                textSetting.setAlign(0);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "Item Name                  Qty       Amount" + "\n"));

                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                double taltotal = 0.00;
                int totalitems = 0;
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Item rows add to the item count and to the amount total, which comes from
                    // column 4. Heading rows print their name on a line of their own in bold, in
                    // the larger font A.
                    if (!cursor.getString(2).equals("")) {
                        totalitems++;
                        taltotal = taltotal + cursor.getDouble(4);

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        String getdescri = cursor.getString(1);
                        // Names longer than 30 characters are cut to their first 30 before
                        // padding. For example, a 35-character name keeps 30.
                        if(cursor.getString(1).length() > 30) {
                            getdescri = cursor.getString(1).substring(0, 30);
                        }
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(getdescri, 24, false, false)));
                    } else {
                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                        textSetting.setEscFontType(curESCFontType);
                        textSetting.setBold(SettingEnum.Enable);
                        escCmd.append(escCmd.getTextCmd(textSetting, cursor.getString(1) + "\n"));
                    }


                    textSetting.setBold(SettingEnum.Disable);
                    textSetting.setAlign(2);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    textSetting.setEscFontType(curESCFontType);
                    // The line spacing is set to 10 through the common setting before both the
                    // quantity and the amount columns.
                    commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                    escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                    // Column 3, the quantity, is padded to 8 characters. The padding call's last
                    // argument is false for text columns and true for number columns.
                    escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(cursor.getString(3), 8, false, true)));

                    textSetting.setAlign(2);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    commonSetting.setEscLineSpacing(getInputLineSpacing("10"));
                    escCmd.append(escCmd.getCommonSettingCmd(commonSetting));
                    // A heading row prints an empty amount cell and a single newline. An item row
                    // prints its amount with two decimals, followed by a blank line.
                    if(cursor.getString(2).equals("")) {
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("", 8, false, true) + "\n"));
                    } else {
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", cursor.getFloat(4)), 8, false, true) + "\n\n"));
                    }

                    textSetting.setAlign(0);
                    cursor.moveToNext();
                }


                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                textSetting.setAlign(0);
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setEscFontType(curESCFontType);
                // The totals use font A. For example, 3 items worth 12.5, 20 and 7.25 print "3"
                // and "39.75".
                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Total Items : ", 23, false, false)));

                textSetting.setAlign(2);
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setBold(SettingEnum.Enable);
                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.valueOf(totalitems), 20, false, true) + "\n\n"));

                textSetting.setAlign(0);
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setBold(SettingEnum.Disable);
                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Total Amount : ", 23, false, false)));

                textSetting.setAlign(2);
                textSetting.setBold(SettingEnum.Enable);
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(dft1.format(taltotal), 20, false, true) + "\n"));

                textSetting.setAlign(1);
                textSetting.setBold(SettingEnum.Disable);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                textSetting.setEscFontType(curESCFontType);
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "Thank You" + "\n \n"));
                // The cut command is the last part of the buffer, and the whole buffer is handed
                // to writeMsgAsync in a single call.
                escCmd.append(escCmd.getCmdCutNew());
                rtPrinter.writeMsgAsync(escCmd.getAppendCmds());


            } else {
                Toast.makeText(context, "No Items available", Toast.LENGTH_LONG).show();
            }
            cursor.close();
        } catch (Exception ex) {
            try {
                Toast.makeText(context, "Print Item-wise Error  " + ex.toString(), Toast.LENGTH_LONG).show();
                Log.d("PRINT", String.valueOf(ex.getMessage()));
            } catch (Exception ex1) {
                Toast.makeText(context, "Print Item wise Error  " + ex1.toString(), Toast.LENGTH_LONG).show();
                Log.d("PRINT", ex1.getMessage());
            }
        }
    }

    /**
     * Parses the spacing text and caps it at 255, which keeps it within the range of one unsigned
     * byte. For example, "10" gives 10 and "300" gives 255.
     */
    private int getInputLineSpacing(String spacings) {
        int lineSpacing = Integer.parseInt(spacings);
        if (lineSpacing > 255) {
            lineSpacing = 255;
        }
        return lineSpacing;
    }


    /**
     * Sends one header job per company row. It needs rtPrinter and textSetting to be set already,
     * which SendItemwiseToPrint does before calling it. A failure is written to the error log.
     */
    public void printCompanydetails() {
        try {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            Cursor cursor = dataBaseAdapter.GetCompanyDetails();
            CommonSetting commonSetting = new CommonSetting();

            for (int i = 0; i < cursor.getCount(); i++) {
                EscCmd escCmd = new EscFactory().create();
                escCmd.append(escCmd.getHeaderCmd());
                escCmd.setChartsetName(mChartsetName);
                escCmd.append(escCmd.getCommonSettingCmd(commonSetting));

                textSetting.setBold(SettingEnum.Enable);

                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setEscFontType(curESCFontType);
                // Column 0, the company name, is always printed in bold font A.
                escCmd.append(escCmd.getTextCmd(textSetting, cursor.getString(0) + "\n"));

                // Each optional line is printed only when Utilities.isNullOrEmpty rejects it. The
                // order is column 1, 6, 2, 3, then the labelled values from columns 4, 8, 5 and 7.
                if (!Utilities.isNullOrEmpty(cursor.getString(1))) {
                    textSetting.setBold(SettingEnum.Disable);
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    textSetting.setEscFontType(curESCFontType);
                    escCmd.append(escCmd.getTextCmd(textSetting, cursor.getString(1) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(cursor.getString(6))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, cursor.getString(6) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(cursor.getString(2))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, cursor.getString(2) + "\n"));
                }

                if (!Utilities.isNullOrEmpty(cursor.getString(3))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, cursor.getString(3) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(cursor.getString(4))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Ph No. - " + cursor.getString(4) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(cursor.getString(8))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Email ID - " + cursor.getString(8) + "\n"));
                }

                if (!Utilities.isNullOrEmpty(cursor.getString(5))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "GSTIN - " + cursor.getString(5) + "\n"));
                }
                if (!Utilities.isNullOrEmpty(cursor.getString(7))) {
                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "FSSAI NO - " + cursor.getString(7) + "\n"));
                }


                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------"));

                escCmd.append(escCmd.getLFCRCmd());
                // Each company row is sent by itself with a line feed at the end. Several rows
                // would print several header blocks.
                rtPrinter.writeMsgAsync(escCmd.getAppendCmds());
                cursor.moveToNext();
            }
            cursor.close();
            dataBaseAdapter.close();
        } catch (Exception ex) {
            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            dataBaseAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dataBaseAdapter.close();
        }
    }
}
