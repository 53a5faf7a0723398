/*
 * Shows a list of sales bills between a from date and a to date, filtered by the payment type
 * picked in a spinner, with a total of the bills not flagged as cancelled. The two date text views
 * hold dd-MM-yyyy text, and every query reparses that text to midnight milliseconds. GetSalesList
 * refreshes the list whenever a date or a payment type is chosen. Sending a report builds a POI
 * workbook of bill, tax, online-order and item sheets for the from date and for the month last
 * picked, writes it under external storage and mails it through AsyncSyncSendEmail. Printing sends
 * the filtered bills either to a separate printer class or through this class's own ESC command
 * builder, chosen by the connected USB printer's name.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.daldatix.mobilepos.ui.list.SalesDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Every method here reads views and the root context bound in onCreateView, so none of them may
 * run before that method has inflated the layout.
 */
public class SalesPaymentReport extends Fragment {

    /**
     * Root of the inflated layout. Most methods take their Context from it, so it is non-null only
     * after onCreateView.
     */
    View root = null;

    SwipeMenuListView saleslistView;
    /**
     * Static list that the adapter's count, rows and total are read from. Each
     * SalesListBaseAdapter constructor replaces it with the list it is given, so it ends up as the
     * same object as saleslist.
     */
    public static ArrayList<SalesDetails> myList = new ArrayList<>();

    /**
     * Cleared and refilled in place by GetSalesList. Because the adapter holds this same object
     * through myList, the list view always shows the latest query's rows.
     */
    ArrayList<SalesDetails> saleslist = new ArrayList<SalesDetails>();

    /**
     * Fetched from BaseApplication at the start of each print. printCompanydetails writes to it as
     * well, so it must be set before that method runs.
     */
    private RTPrinter rtPrinter;
    /**
     * Created fresh in SendBillWiseToPrint and then shared with printCompanydetails. That is why
     * printCompanydetails is only called after this field has been assigned.
     */
    private TextSetting textSetting;

    /**
     * The from and to texts must stay in dd-MM-yyyy form, because GetSalesList, SendReport and
     * SendBillWiseToPrint all append " 00:00:00" and parse the result with that pattern.
     */
    public TextView txtsaleslistfromdate,txtsaleslisttodate,txtsalesgrandtotal;

    /**
     * Set to the same object as saleslist after a load that returned rows, so it changes whenever
     * saleslist is cleared or refilled.
     */
    ArrayList<SalesDetails> getdata = new ArrayList<>();
    public static String getsalesreviewtransactionno = "";
    public static String getsalesreviewvoucherno = "";
    public static String getsalesreviewsalesdate = "";
    public static String getcancelflag = "";
    public static int currentposition = 0;
    public static SwipeMenuItem openItem;


    public LinearLayout LLSendReport,LLSendReportPrint;

    /**
     * Assigned only when a load returns rows; the empty branch of GetSalesList binds a local
     * adapter instead.
     */
    public static SalesListBaseAdapter adapter = null;

    /**
     * Indexed by the spinner position, so its order must match the entries the spinner shows for
     * getpaymenttype to name the chosen item.
     */
    String[] arrapaymenttype;
    Spinner selectpaymenttype;

    private Calendar calendar;
    /**
     * Today's date at view creation. Both pickers open on it, and no pick updates it.
     */
    private int year, month, day;
    /**
     * Month (1-based) and year of the most recent pick from either picker. SendReport builds its
     * month sheets from these, so the to-date picker can move them away from the from date.
     */
    int getmonthval = 0, getyearval = 0;

    /**
     * Static result of the last mail attempt: "success", or the exception message when sending
     * failed. onPostExecute compares it to "success".
     */
    public static  String getemailresult = "";

    String getpaymenttype = "";

    /**
     * "yes" after a load that returned rows and "no" otherwise. SendReport stops with a toast on
     * "no", so a report sent before any load counts as having no data.
     */
    String saleslistcoount = "no";


    public Context context = null;


    /**
     * Filled from column 2 of the checkpaymentpopup row. The print button proceeds only when it
     * reads yes, Yes or YES; any other value, including the empty default, gives the no-printer
     * toast.
     */
    public String enable_usbprinter = "";

    /**
     * Charset handed to setChartsetName on each ESC command built in this class.
     */
    private String mChartsetName = "UTF-8";
    /**
     * Tracks the chosen printer font. Only a call to setEscFontType applies it to textSetting;
     * assigning this field alone does not change the printed font.
     */
    private ESCFontTypeEnum curESCFontType = null;

    /**
     * Binds the views, seeds both dates from LoginActivity.getcurrentdatetime, reads the printer
     * flag and wires the pickers, spinner and both buttons. The list itself is first loaded by one
     * of those listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_salesreport, container, false);
        txtsaleslistfromdate = (TextView)root.findViewById(R.id.txtsaleslistfromdate);
        txtsaleslisttodate = (TextView)root.findViewById(R.id.txtsaleslisttodate);
        txtsalesgrandtotal = (TextView)root.findViewById(R.id.txtsalesgrandtotal);
        saleslistView = root.findViewById(R.id.saleslistView);
        LLSendReport = (LinearLayout)root.findViewById(R.id.LLSendReport);

        arrapaymenttype = getResources().getStringArray(R.array.paymenttype);
        selectpaymenttype = (Spinner)root.findViewById(R.id.selectpaymenttype);

        LLSendReportPrint = (LinearLayout)root.findViewById(R.id.LLSendReportPrint);

        context = root.getContext();

        // These fields seed the pickers' starting date and the month sheets. They stay in effect
        // until the user picks a date.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // getmonthval holds a 1-based month, like the value set by the date pickers
        getmonthval = month + 1;
        getyearval = year;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // GetSalesList parses this starting text with dd-MM-yyyy, so the login value must already
        // be in that form for the first load to succeed.
        txtsaleslistfromdate.setText(LoginActivity.getcurrentdatetime);

        // Reads column 2 of the current row without moving the cursor, so it relies on the cursor
        // already being on its first row. When there are no rows, enable_usbprinter stays empty
        // and printing reports no printer.
        DataBaseAdapter db = new DataBaseAdapter(context);
        try {
            db.open();
            Cursor cursor = db.checkpaymentpopup();

            if (cursor.getCount() > 0) {
                enable_usbprinter = cursor.getString(2);
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            db.close();
        } finally {
            db.close();
        }



        // Picking a from date rewrites the from text and reloads the list. The to date is not
        // checked against the new from date here.
        txtsaleslistfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


                        // The picker gives a 0-based month, so it is raised by 1 first. For
                        // example, day 5 and picker month 8 give "05-09", and the year is then
                        // appended to make dd-MM-yyyy.
                        int currentmonth = selectedMonth + 1;
                        String getmonth = "";
                        String getday = "";
                        String getdateofmonth = "";
                        // Whatever is stored in getdateofmonth here is overwritten by the month
                        // branch below, which always builds the string as day-month.
                        if (selectedDay < 10) {
                            getday = "0" + selectedDay;
                        } else {
                            getday = String.valueOf(selectedDay);
                            getdateofmonth = String.valueOf(selectedDay);
                        }

                        if (currentmonth < 10) {
                            getmonth = "0" + currentmonth;
                            getmonthval = currentmonth;
                            getdateofmonth = getday + "-" + getmonth;
                        } else {
                            getmonth = String.valueOf(currentmonth);
                            getmonthval = currentmonth;
                            getdateofmonth = getday + "-" + getmonth;
                        }
                        // Shared with the to-date picker, so whichever date was picked last
                        // decides the month SendReport uses for its month sheets.
                        getyearval = selectedYear;

                        getdateofmonth = getdateofmonth + "-" + selectedYear;
                        txtsaleslistfromdate.setText(getdateofmonth);
                        // Reloads with both current date texts and the current payment type.
                        GetSalesList();
                    }
                };
                // The dialog opens on the creation-time date each time, not on the date currently
                // shown. The max date of now blocks picking future days.
                DatePickerDialog datePicker = new DatePickerDialog(root.getContext(), pickerListener, year, month, day);
                long now = System.currentTimeMillis();
                datePicker.getDatePicker().setMaxDate(now);
                datePicker.show();
            }
        });


        txtsaleslisttodate.setText(LoginActivity.getcurrentdatetime);

        // Same text building as the from picker. In addition, this dialog gets a min date taken
        // from the from-date text.
        txtsaleslisttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


                        int currentmonth = selectedMonth + 1;
                        String getmonth = "";
                        String getday = "";
                        String getdateofmonth = "";
                        if (selectedDay < 10) {
                            getday = "0" + selectedDay;
                        } else {
                            getday = String.valueOf(selectedDay);
                            getdateofmonth = String.valueOf(selectedDay);
                        }

                        if (currentmonth < 10) {
                            getmonth = "0" + currentmonth;
                            getmonthval = currentmonth;
                            getdateofmonth = getday + "-" + getmonth;
                        } else {
                            getmonth = String.valueOf(currentmonth);
                            getmonthval = currentmonth;
                            getdateofmonth = getday + "-" + getmonth;
                        }
                        getyearval = selectedYear;

                        getdateofmonth = getdateofmonth + "-" + selectedYear;
                        txtsaleslisttodate.setText(getdateofmonth);
                        GetSalesList();
                    }
                };
                DatePickerDialog datePicker = new DatePickerDialog(root.getContext(), pickerListener, year, month, day);
                long now = System.currentTimeMillis();
                datePicker.getDatePicker().setMaxDate(now);

                // Sets the dialog's min date to midnight of the from date, so the to date cannot
                // precede it. If the from text does not parse, the exception is only printed and
                // the dialog opens with no min date.
                String getfromdate = txtsaleslistfromdate.getText().toString() + " 00:00:00";
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date mDate = null;
                try {
                    mDate = sdf.parse(getfromdate);
                    long timeInMilliseconds = mDate.getTime();

                    long timemills = mDate.getTime();

                    datePicker.getDatePicker().setMinDate(timemills);


                } catch (ParseException e) {
                    e.printStackTrace();
                }


                datePicker.show();
            }
        });



        // This listener and the two date pickers are the only places in this class that call
        // GetSalesList.
        selectpaymenttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected position indexes the string array directly, so the array and the
                // spinner entries must have the same length and order.
                int selectionpos = parent.getSelectedItemPosition();
                getpaymenttype = arrapaymenttype[selectionpos];

                GetSalesList();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Asks for confirmation first. The workbook is built and mailed only after the dialog's
        // Yes is tapped.
        LLSendReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmailPopup();

            }
        });

        // The printer flag is checked first, then the connected USB printer's name picks the print
        // path.
        LLSendReportPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only these three spellings of yes count. Any other value, including the empty
                // default, falls through to the no-printer toast.
                if (enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES")) {

                    // A null or empty name means no usable USB printer was found, and the user
                    // sees a connect-failure toast instead of a print.
                    String printerName = Utilities.getConnectedUSBPrinterName(context);


                    //print only when the printer is not null
                    if (!(Utilities.isNullOrEmpty(printerName))) {

                        // The first recognized name hands the report to a separate printer class,
                        // passing the dates, the payment type value and the spinner's shown text.
                        // The second name uses SendBillWiseToPrint below. Any other name prints
                        // nothing and shows no message.
                        if (printerName.equals("NGX")) {

                            NGX_TP3XX_Printer ngxtp3xx = new NGX_TP3XX_Printer(context);

                            String getfromdate = txtsaleslistfromdate.getText().toString();
                            String getodate = txtsaleslisttodate.getText().toString();
                            String getpaymenttypeval = getpaymenttype;
                            String getpaymentheader = selectpaymenttype.getSelectedItem().toString();

                            ngxtp3xx.SendBillWiseToPrint(context,getfromdate,getodate,getpaymenttypeval,getpaymentheader);

                        }
                        else if (printerName.equals("RUGTEK")) {
                            SendBillWiseToPrint();

                        }

                    } else {
                        Toast printmsg = Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT);
                        printmsg.show();
                    }

                }
                else {
                    // Gravity is set only below Android R, since text toasts ignore setGravity
                    // from that release on.
                    Toast printmsg = Toast.makeText(root.getContext(), "There is no printer available", Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        printmsg.setGravity(Gravity.CENTER,0, 0);
                    }
                    printmsg.show();
                }


            }
        });


        return  root;
    }


    /**
     * Reloads the list from the database for the from date, the to date and getpaymenttype. It
     * sets saleslistcoount and rebinds the list view. On any exception the error is logged to the
     * database, and saleslist has already been cleared.
     */
    public  void GetSalesList(){
        try{

            saleslist.clear();

            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();

            // Both ends are parsed as midnight of their day. The from and to values are passed as
            // these two midnight values, and how the to day is included is left to the query.
            String getfromdate = txtsaleslistfromdate.getText().toString()+" 00:00:00";
            SimpleDateFormat sdfofDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date mDateofFrom = null;
            mDateofFrom = sdfofDate.parse(getfromdate);
            long timeInMillisecondsofDate = mDateofFrom.getTime();
            long timemillsofDate = mDateofFrom.getTime();


            SimpleDateFormat sdftodate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date mDatetodate = null;

            String gettodate = txtsaleslisttodate.getText().toString()+" 00:00:00";

            mDatetodate = sdftodate.parse(gettodate);
            long tomilltmillsofDate = mDatetodate.getTime();
            long todatemillsofDate = mDatetodate.getTime();


            // The adapter is closed right after the query, and the returned cursor's rows are read
            // afterwards.
            Cursor cursor = db.GetSalesPaymetReportListDB(timemillsofDate,todatemillsofDate,getpaymenttype);
            db.close();

            // Rows are read from the cursor's current position and advanced with moveToNext, so
            // the first read relies on the cursor already being on row one.
            if (cursor.getCount() > 0) {

                saleslistcoount = "yes";

                for (int i = 0; i < cursor.getCount(); i++) {
                    // Passes ten values from the row: cursor columns 0 to 6, then the serial
                    // number i+1 (so the first bill shows 1), then columns 7 and 8.
                    saleslist.add(new SalesDetails(
                            cursor.getString(0),cursor.getString(1),
                            cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), String.valueOf(i + 1),
                            cursor.getString(7),
                            cursor.getString(8)));
                    cursor.moveToNext();

                }
                getdata = saleslist;


                // The constructor points myList at saleslist. setAdapter makes the list view call
                // getView, and each getView recomputes the grand total text.
                adapter = new SalesListBaseAdapter(root.getContext(),saleslist);
                saleslistView.setAdapter(adapter);

            }else{
                saleslistcoount = "no";

                // With zero rows getView is never called, so calculateTotalAmount does not run.
                // The total text is therefore set to "00.00" directly here.
                SalesListBaseAdapter adapter= new SalesListBaseAdapter(root.getContext(),saleslist);
                saleslistView.setAdapter(adapter);

                txtsalesgrandtotal.setText("00.00");


                Toast toast = Toast.makeText(root.getContext(), "No Sales Available", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();

            }
            cursor.close();


        }catch (Exception e){
            // A new adapter is opened just to write the log. Single quotes in the message become
            // spaces, and a line number is taken from the current thread's stack trace.
            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * Builds the workbook, saves it as an .xls file and starts the mail task. Every failure path
     * re-enables LLSendReport and restores its colour, except the storage-permission return.
     */
    public void SendReport(){

        // A "no" here means the last load found nothing, or no load has run yet.
        if (saleslistcoount.equals("no")){
            Toast.makeText(root.getContext(), "No data available ", Toast.LENGTH_SHORT).show();
            LLSendReport.setEnabled(true);
            LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
            return;
        }


        try {

            // When checkStoragePermission returns true, permission is requested and this call
            // builds nothing. The user has to send again afterwards.
            if (Utilities.checkStoragePermission(root.getContext())) {
                //Asking for permission
                Utilities.askStoragePermission(getActivity(), root.getContext());
                return;
            } else {

                    // Month bounds for the month sheets: 00:00 on the first and on the last day of
                    // that month; a getmonthval of 3 gives c.set(year, 2, 1), since Calendar
                    // months are 0-based.
                    Calendar c;
                    int year = getyearval;
                    int month = getmonthval;

                    c = Calendar.getInstance();
                    c.set(year, month - 1, 1);
                    Date startDate = c.getTime();
                    // getActualMaximum gives the length of that month, so for getmonthval 4 the
                    // end date is day 30. Calendar.set leaves the current time of day in place;
                    // the format and reparse below drop it.
                    c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    Date endDate = c.getTime();

                    String getfrommonthofDate = "";
                    String gettomonthofDate = "";
                    String getfrommonthofyearlyDate = "";

                    long timemillsofDate = 0;
                    long tomilltmillsofDate = 0;

                    SimpleDateFormat sdfyearly = new SimpleDateFormat("MMM-yyyy");
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                    // Formatting to dd-MM-yyyy and parsing again with " 00:00:00" turns both
                    // bounds into local midnight.
                    getfrommonthofDate = sdf.format(startDate) + " 00:00:00";
                    gettomonthofDate = sdf.format(endDate) + " 00:00:00";
                    // MMM-yyyy names the month sheet. MMM uses the default locale's short month
                    // name.
                    getfrommonthofyearlyDate = sdfyearly.format(startDate);

                    SimpleDateFormat sdfofDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date mDateofFrom = null;
                    Date mDateofTo = null;
                    mDateofFrom = sdfofDate.parse(getfrommonthofDate);
                    mDateofTo = sdfofDate.parse(gettomonthofDate);

                    timemillsofDate = mDateofFrom.getTime();
                    tomilltmillsofDate = mDateofTo.getTime();


                // Midnight of the from date. The bill, tax, online and day-wise item queries all
                // use this single day, whatever the to date is.
                String getfromdate = txtsaleslistfromdate.getText().toString()+" 00:00:00";
                SimpleDateFormat sdfbillwise = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date mDate = null;

                mDate = sdfbillwise.parse(getfromdate);
                long timemills = mDate.getTime();
                long timeInMilliseconds = mDate.getTime();

                HSSFWorkbook hwb = new HSSFWorkbook();

                HSSFRow rowhead;

                // Four styles are built once and shared by all sheets: the header style (15 pt)
                // for titles, the column style (10 pt) for column heads and totals, the sub-header
                // style (13 pt) for order-type titles, and the second 13 pt style for the online
                // and grand-total lines. Colour values are index numbers as POI takes them.
                CellStyle csHeader;
                Font fhHeader;
                csHeader = hwb.createCellStyle();
                fhHeader = hwb.createFont();
                fhHeader.setFontHeightInPoints((short) 15);
                fhHeader.setFontName("Arial");
                fhHeader.setBoldweight((short) 32767);
                fhHeader.setBold(true);
                fhHeader.setColor((short) 18);
                csHeader.setFont(fhHeader);

                CellStyle csColumnHeader;
                Font fColumnHeader;
                csColumnHeader = hwb.createCellStyle();
                fColumnHeader = hwb.createFont();
                fColumnHeader.setFontHeightInPoints((short) 10);
                fColumnHeader.setFontName("Arial");
                fColumnHeader.setColor((short) 8);
                fColumnHeader.setBold(true);
                csColumnHeader.setFont(fColumnHeader);


                CellStyle csSubHeader;
                Font fSubHeader;
                csSubHeader = hwb.createCellStyle();
                fSubHeader = hwb.createFont();
                fSubHeader.setFontHeightInPoints((short) 13);
                fSubHeader.setFontName("Arial");
                fSubHeader.setBoldweight((short) 32767);
                fSubHeader.setBold(true);
                fSubHeader.setColor((short) 53);
                csSubHeader.setFont(fSubHeader);

                CellStyle csSubHeader1;
                Font fSubHeader1;
                csSubHeader1 = hwb.createCellStyle();
                fSubHeader1 = hwb.createFont();
                fSubHeader1.setFontHeightInPoints((short) 13);
                fSubHeader1.setFontName("Arial");
                fSubHeader1.setBold(true);
                fSubHeader1.setColor((short) 8);
                csSubHeader1.setFont(fSubHeader1);

                // One adapter serves every sheet query below. It is closed after both sheet
                // blocks, or in the item block's catch before returning.
                DataBaseAdapter db = new DataBaseAdapter(root.getContext());
                db.open();

//**********Bill Wise Summary Start**************//

                Sheet sheetbillwisesummary = hwb.createSheet("Bill Wise Summary " + txtsaleslistfromdate.getText().toString());
                // Layout of this sheet: row 0 is the branch and device, row 1 the title, row 2 the
                // column heads, and bill rows start at row 3.
                rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) 0);

                rowhead.setRowStyle(csHeader);
                HSSFCell colval1 = rowhead.createCell((short) (0));
                colval1.setCellStyle(csHeader);
                colval1.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) 1);
                rowhead.setRowStyle(csHeader);
                HSSFCell colval2 = rowhead.createCell((short) (0));
                colval2.setCellStyle(csHeader);
                colval2.setCellValue("Bill Wise Summary " + txtsaleslistfromdate.getText().toString());

                rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) 2);
                rowhead.setRowStyle(csColumnHeader);

                HSSFCell colval3 = rowhead.createCell((short) (0));
                colval3.setCellStyle(csColumnHeader);
                colval3.setCellValue("Bill Number");
                HSSFCell colval4 = rowhead.createCell((short) (1));
                colval4.setCellStyle(csColumnHeader);
                colval4.setCellValue("Payment Type");
                HSSFCell colval5 = rowhead.createCell((short) (2));
                colval5.setCellStyle(csColumnHeader);
                colval5.setCellValue("Bill Time");
                HSSFCell colval6 = rowhead.createCell((short) (3));
                colval6.setCellStyle(csColumnHeader);
                colval6.setCellValue("Item Total");
                HSSFCell colval7 = rowhead.createCell((short) (4));
                colval7.setCellStyle(csColumnHeader);
                colval7.setCellValue("Discount");
                HSSFCell colval8 = rowhead.createCell((short) (5));
                colval8.setCellStyle(csColumnHeader);
                colval8.setCellValue("Total");

                Cursor cursorBillWiseSummary = null;

                // a failure in the summary sheets is logged and the item sheets are still built
                try {
                    cursorBillWiseSummary = db.GetBillWiseSummaryReport(timemills);

                    double totalamount = 0;
                    double totalcashamount = 0;
                    double totalcardamount = 0;
                    double totalonlineamount = 0;
                    double totaldiscount = 0;


                    // The per-payment-type totals add every positive amount in each column. Each
                    // row's payment type and Total show only the last non-empty column, checked in
                    // the order cash, card, online.
                    if (cursorBillWiseSummary.getCount() > 0) {
                        for (int i = 0; i < cursorBillWiseSummary.getCount(); i++) {

                            String getpaymentnametype = "";
                            double getpaymenttotal = 0;

                            // Columns 6, 7 and 8 are the cash, card and online amounts. For
                            // example, cash 100 and card 50 add 100 to the cash total and 50 to
                            // the card total, but the row shows "Card" and 50, and only 50 goes
                            // into Grand Total.
                            if (cursorBillWiseSummary.getString(6).equals("")) {

                            }
                            else if (cursorBillWiseSummary.getString(6) == "0" || cursorBillWiseSummary.getString(6) == "0.0" || cursorBillWiseSummary.getDouble(6) <=0){

                            }
                            else  {
                                totalcashamount = totalcashamount + cursorBillWiseSummary.getDouble(6);
                                getpaymentnametype = "Cash";
                                getpaymenttotal = cursorBillWiseSummary.getDouble(6);
                            }

                            if (cursorBillWiseSummary.getString(7).equals("")) {

                            }
                            else if (cursorBillWiseSummary.getString(7) == "0" || cursorBillWiseSummary.getString(7) == "0.0" || cursorBillWiseSummary.getDouble(7) <=0){

                            }
                            else  {
                                totalcardamount = totalcardamount + cursorBillWiseSummary.getDouble(7);
                                getpaymentnametype = "Card";
                                getpaymenttotal = cursorBillWiseSummary.getDouble(7);
                            }

                            if (cursorBillWiseSummary.getString(8).equals("")) {

                            }
                            else if (cursorBillWiseSummary.getString(8) == "0" || cursorBillWiseSummary.getString(8) == "0.0" || cursorBillWiseSummary.getDouble(8) <=0){

                            }
                            else  {
                                totalonlineamount = totalonlineamount + cursorBillWiseSummary.getDouble(8);
                                getpaymentnametype = "Online";
                                getpaymenttotal = cursorBillWiseSummary.getDouble(8);
                            }

                            // A non-empty column 9 overrides both: its text becomes the payment
                            // type, and column 4 becomes the row Total.
                            if (cursorBillWiseSummary.getString(9).equals("")) {

                            }
                            else{
                                getpaymentnametype = cursorBillWiseSummary.getString(9);
                                getpaymenttotal = cursorBillWiseSummary.getDouble(4);
                            }

                            // The bill with index i lands on sheet row i+3, just under the column
                            // heads.
                            rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (i + 3));

                            colval1 = rowhead.createCell((short) (0));
                            colval1.setCellValue(cursorBillWiseSummary.getString(1));
                            colval2 = rowhead.createCell((short) (1));
                            colval2.setCellValue(getpaymentnametype);
                            colval3 = rowhead.createCell((short) (2));
                            colval3.setCellValue(cursorBillWiseSummary.getString(2));
                            colval4 = rowhead.createCell((short) (3));
                            // Item Total and the discount added to the total discount are parsed
                            // with Double.parseDouble. A text that is not a number throws to the
                            // catch below, which stops the rest of the summary, tax and online
                            // sheets.
                            colval4.setCellValue(Double.parseDouble(cursorBillWiseSummary.getString(3)));
                            colval5 = rowhead.createCell((short) (4));
                            // The discount is written to the cell as text, while the same value is
                            // parsed to a number for totaldiscount.
                            colval5.setCellValue(cursorBillWiseSummary.getString(13));
                            colval6 = rowhead.createCell((short) (5));
                            colval6.setCellValue(getpaymenttotal);

                            totaldiscount = totaldiscount + Double.parseDouble(cursorBillWiseSummary.getString(13));
                            // Grand Total is the sum of the row Totals, not the sum of the cash,
                            // card and online totals.
                            totalamount = totalamount + getpaymenttotal;

                            cursorBillWiseSummary.moveToNext();
                        }
                    }


                    // The totals sit at count+4 to count+8, leaving row count+3 blank. With 5
                    // bills, for example, the bills take rows 3 to 7, row 8 is blank, and rows 9
                    // to 13 hold the cash, card, online, discount and grand totals.
                    rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (cursorBillWiseSummary.getCount()+4));
                    rowhead.setRowStyle(csColumnHeader);
                    HSSFCell colval9 = rowhead.createCell((short) (3));
                    colval9.setCellStyle(csColumnHeader);
                    colval9.setCellValue("Cash Amount");
                    HSSFCell colval10 = rowhead.createCell((short) (4));
                    colval10.setCellStyle(csColumnHeader);
                    // Formatting with Locale.US always gives a '.' decimal point, which
                    // parseDouble accepts. The pair rounds the total to two decimals before it is
                    // stored.
                    colval10.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", totalcashamount)));

                    rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (cursorBillWiseSummary.getCount()+5));
                    rowhead.setRowStyle(csColumnHeader);
                    HSSFCell colval21= rowhead.createCell((short) (3));
                    colval21.setCellStyle(csColumnHeader);
                    colval21.setCellValue("Card Amount");
                    HSSFCell colval22 = rowhead.createCell((short) (4));
                    colval22.setCellStyle(csColumnHeader);
                    colval22.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", totalcardamount)));

                    rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (cursorBillWiseSummary.getCount()+6));
                    rowhead.setRowStyle(csColumnHeader);
                    HSSFCell colval23= rowhead.createCell((short) (3));
                    colval23.setCellStyle(csColumnHeader);
                    colval23.setCellValue("Online Amount");
                    HSSFCell colval24 = rowhead.createCell((short) (4));
                    colval24.setCellStyle(csColumnHeader);
                    colval24.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", totalonlineamount)));

                    rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (cursorBillWiseSummary.getCount()+7));
                    rowhead.setRowStyle(csColumnHeader);
                    HSSFCell colval33= rowhead.createCell((short) (3));
                    colval33.setCellStyle(csColumnHeader);
                    colval33.setCellValue("Total Discount");
                    HSSFCell colval34 = rowhead.createCell((short) (4));
                    colval34.setCellStyle(csColumnHeader);
                    colval34.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", totaldiscount)));

                    rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (cursorBillWiseSummary.getCount()+8));
                    rowhead.setRowStyle(csColumnHeader);
                    HSSFCell colval43= rowhead.createCell((short) (3));
                    colval43.setCellStyle(csColumnHeader);
                    colval43.setCellValue("Grand Total");
                    HSSFCell colval44 = rowhead.createCell((short) (4));
                    colval44.setCellStyle(csColumnHeader);
                    colval44.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", totalamount)));

                    // the shift summary is optional; failures in it are ignored
                    try {
                        // The shift part starts two rows below Grand Total. With 5 bills, the
                        // title is on row 15, the column heads on row 16 and the shifts from row
                        // 17.
                        rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (cursorBillWiseSummary.getCount()+10));
                        rowhead.setRowStyle(csHeader);
                        HSSFCell colval50= rowhead.createCell((short) (0));
                        colval50.setCellStyle(csHeader);
                        colval50.setCellValue("Shift Wise Summary " + txtsaleslistfromdate.getText().toString());

                        rowhead = (HSSFRow) sheetbillwisesummary.createRow((short) (cursorBillWiseSummary.getCount()+11));
                        rowhead.setRowStyle(csHeader);
                        HSSFCell colval61= rowhead.createCell((short) (3));
                        colval61.setCellStyle(csColumnHeader);
                        colval61.setCellValue("Cash Sales");
                        HSSFCell colval62 = rowhead.createCell((short) (4));
                        colval62.setCellStyle(csColumnHeader);
                        colval62.setCellValue("Cash Handover");


                        Cursor cursorShiftWiseSummary = db.GetShiftWiseSummaryReport(timemills);

                        if (cursorShiftWiseSummary.getCount() > 0) {
                            for (int i = 0; i < cursorShiftWiseSummary.getCount(); i++) {

                                // One row per shift: column 2 holds "Shift - " with the shift
                                // value, and columns 3 and 4 hold cursor columns 1 and 2 under the
                                // Cash Sales and Cash Handover heads.
                                rowhead = (HSSFRow) sheetbillwisesummary.createRow(cursorBillWiseSummary.getCount() + 12 + i);

                                colval9 = rowhead.createCell((short) (2));
                                colval9.setCellValue("Shift - "+cursorShiftWiseSummary.getString(0));
                                colval9 = rowhead.createCell((short) (3));
                                colval9.setCellValue(Double.parseDouble(cursorShiftWiseSummary.getString(1)));
                                colval9 = rowhead.createCell((short) (4));
                                colval9.setCellValue( Double.parseDouble(cursorShiftWiseSummary.getString(2)));
                                cursorShiftWiseSummary.moveToNext();
                            }
                        }
                        cursorShiftWiseSummary.close();
                    } catch (Exception e) {
                    }

                    // The tax sheet is built only when the login tax type is exactly "inclusive"
                    // or "exclusive". Any other value leaves it out of the workbook.
                    if (LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {
                        //Bill Wise Tax Summary
                        Sheet sheetbillwisetaxsummary = hwb.createSheet("Bill Wise Tax Summary " + txtsaleslistfromdate.getText().toString());
                        // POI widths are in 1/256 of a character, so 6400 makes column 3 25
                        // characters wide.
                        sheetbillwisetaxsummary.setColumnWidth(3,6400);
                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) 0);
                        rowhead.setRowStyle(csHeader);
                        HSSFCell colTaxval = rowhead.createCell((short) (0));
                        colTaxval.setCellStyle(csHeader);
                        colTaxval.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);


                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) 1);
                        rowhead.setRowStyle(csHeader);
                        HSSFCell colTaxval1 = rowhead.createCell((short) (0));
                        colTaxval1.setCellStyle(csHeader);
                        colTaxval1.setCellValue("Bill Wise Tax Summary " + txtsaleslistfromdate.getText().toString());


                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) 2);
                        rowhead.setRowStyle(csColumnHeader);
                        HSSFCell colTaxval2 = rowhead.createCell((short) (0));
                        colTaxval2.setCellStyle(csColumnHeader);
                        colTaxval2.setCellValue("Bill Number");
                        HSSFCell colval11 = rowhead.createCell((short) (1));
                        colval11.setCellStyle(csColumnHeader);
                        colval11.setCellValue("Bill Time");
                        HSSFCell colval12 = rowhead.createCell((short) (2));
                        colval12.setCellStyle(csColumnHeader);
                        colval12.setCellValue("Payment Mode");
                        HSSFCell colval13 = rowhead.createCell((short) (3));
                        colval13.setCellStyle(csColumnHeader);
                        colval13.setCellValue("Item Total");

                        HSSFCell colval15 = rowhead.createCell((short) (4));
                        colval15.setCellStyle(csColumnHeader);
                        colval15.setCellValue("Sub Total");

                        HSSFCell colval16 = rowhead.createCell((short) (5));
                        colval16.setCellStyle(csColumnHeader);
                        colval16.setCellValue("Discount %");

                        HSSFCell colval17 = rowhead.createCell((short) (6));
                        colval17.setCellStyle(csColumnHeader);
                        colval17.setCellValue("Discount Amount");

                        HSSFCell colval18 = rowhead.createCell((short) (7));
                        colval18.setCellStyle(csColumnHeader);
                        colval18.setCellValue("CGST Amount");
                        HSSFCell colval19 = rowhead.createCell((short) (8));
                        colval19.setCellStyle(csColumnHeader);
                        colval19.setCellValue("SGST Amount");
                        HSSFCell colval20 = rowhead.createCell((short) (9));
                        colval20.setCellStyle(csColumnHeader);
                        colval20.setCellValue("Net Amount");

                        // Cursor columns map to sheet columns as follows: 1 to Bill Number, 2 to
                        // Bill Time, 5 to Payment Mode, 3 to Item Total, 10 to Sub Total, 8 to
                        // Discount %, 9 to Discount Amount, 6 to CGST, 7 to SGST and 4 to Net
                        // Amount.
                        Cursor cursorSingleBillWiseSummary = db.GetSingleBillWise(timemills);

                        double amountsubtotal = 0;
                        double amountdiscountamt = 0;
                        double amountcgstamt = 0;
                        double amountsgstamt = 0;
                        double amountnetamt = 0;

                        if (cursorSingleBillWiseSummary.getCount() > 0) {
                            for (int i = 0; i < cursorSingleBillWiseSummary.getCount(); i++) {


                                // Bill rows start at 3, and the totals below start at count+4,
                                // which leaves one blank row between them.
                                rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) (i + 3));

                                colTaxval2 = rowhead.createCell((short) (0));
                                colTaxval2.setCellValue(cursorSingleBillWiseSummary.getString(1));
                                colval11 = rowhead.createCell((short) (1));
                                colval11.setCellValue(cursorSingleBillWiseSummary.getString(2));
                                colval12 = rowhead.createCell((short) (2));
                                colval12.setCellValue(cursorSingleBillWiseSummary.getString(5));
                                colval13 = rowhead.createCell((short) (3));
                                colval13.setCellValue(Double.parseDouble(cursorSingleBillWiseSummary.getString(3)));
                                colval15 = rowhead.createCell((short) (4));
                                colval15.setCellValue(Double.parseDouble(cursorSingleBillWiseSummary.getString(10)));
                                colval16 = rowhead.createCell((short) (5));
                                colval16.setCellValue(Double.parseDouble(cursorSingleBillWiseSummary.getString(8)));
                                colval17 = rowhead.createCell((short) (6));
                                colval17.setCellValue(Double.parseDouble(cursorSingleBillWiseSummary.getString(9)));
                                colval18 = rowhead.createCell((short) (7));
                                colval18.setCellValue(Double.parseDouble(cursorSingleBillWiseSummary.getString(6)));
                                colval19 = rowhead.createCell((short) (8));
                                colval19.setCellValue(Double.parseDouble(cursorSingleBillWiseSummary.getString(7)));
                                colval20 = rowhead.createCell((short) (9));
                                colval20.setCellValue(Double.parseDouble(cursorSingleBillWiseSummary.getString(4)));

                                amountsubtotal = amountsubtotal + Double.parseDouble(cursorSingleBillWiseSummary.getString(10));
                                amountdiscountamt = amountdiscountamt + Double.parseDouble(cursorSingleBillWiseSummary.getString(9));
                                amountcgstamt = amountcgstamt + Double.parseDouble(cursorSingleBillWiseSummary.getString(6));
                                amountsgstamt = amountsgstamt + Double.parseDouble(cursorSingleBillWiseSummary.getString(7));
                                amountnetamt = amountnetamt + Double.parseDouble(cursorSingleBillWiseSummary.getString(4));


                                cursorSingleBillWiseSummary.moveToNext();
                            }
                        }

                        // The five sum rows go in columns 8 and 9, at count+4 through count+8.
                        // Discount % is the only numeric column that is not summed.
                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) (cursorSingleBillWiseSummary.getCount()+4));
                        rowhead.setRowStyle(csColumnHeader);
                        HSSFCell colTaxval9 = rowhead.createCell((short) (8));
                        colTaxval9.setCellStyle(csColumnHeader);
                        colTaxval9.setCellValue("Sub Total Amount");
                        HSSFCell colTaxval10 = rowhead.createCell((short) (9));
                        colTaxval10.setCellStyle(csColumnHeader);
                        colTaxval10.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", amountsubtotal)));

                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) (cursorSingleBillWiseSummary.getCount()+5));
                        rowhead.setRowStyle(csColumnHeader);
                        colTaxval9 = rowhead.createCell((short) (8));
                        colTaxval9.setCellStyle(csColumnHeader);
                        colTaxval9.setCellValue("Discount Amount");
                        colTaxval10 = rowhead.createCell((short) (9));
                        colTaxval10.setCellStyle(csColumnHeader);
                        colTaxval10.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", amountdiscountamt)));

                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) (cursorSingleBillWiseSummary.getCount()+6));
                        rowhead.setRowStyle(csColumnHeader);
                        colTaxval9 = rowhead.createCell((short) (8));
                        colTaxval9.setCellStyle(csColumnHeader);
                        colTaxval9.setCellValue("CGST Amount");
                        colTaxval10 = rowhead.createCell((short) (9));
                        colTaxval10.setCellStyle(csColumnHeader);
                        colTaxval10.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", amountcgstamt)));

                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) (cursorSingleBillWiseSummary.getCount()+7));
                        rowhead.setRowStyle(csColumnHeader);
                        colTaxval9 = rowhead.createCell((short) (8));
                        colTaxval9.setCellStyle(csColumnHeader);
                        colTaxval9.setCellValue("SGST Amount");
                        colTaxval10 = rowhead.createCell((short) (9));
                        colTaxval10.setCellStyle(csColumnHeader);
                        colTaxval10.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", amountsgstamt)));

                        rowhead = (HSSFRow) sheetbillwisetaxsummary.createRow((short) (cursorSingleBillWiseSummary.getCount()+8));
                        rowhead.setRowStyle(csColumnHeader);
                        colTaxval9 = rowhead.createCell((short) (8));
                        colTaxval9.setCellStyle(csColumnHeader);
                        colTaxval9.setCellValue("Net Amount");
                        colTaxval10 = rowhead.createCell((short) (9));
                        colTaxval10.setCellStyle(csColumnHeader);
                        colTaxval10.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", amountnetamt)));
                        cursorSingleBillWiseSummary.close();

                    }


//**********Online Wise Sales Report Start**************//

                    Sheet sheetonlinewisesales = hwb.createSheet("Online Wise Sales Report " + txtsaleslistfromdate.getText().toString());
                    // The sheet holds three blocks, each with a title, column heads, order rows
                    // and a total row. Every row position is computed from the row counts of the
                    // earlier cursors.
                    sheetonlinewisesales.setColumnWidth(3,6400);
                    rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) 0);
                    rowhead.setRowStyle(csHeader);
                    HSSFCell colOnlineval = rowhead.createCell((short) (0));
                    colOnlineval.setCellStyle(csHeader);
                    colOnlineval.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                    rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) 1);
                    rowhead.setRowStyle(csHeader);
                    colOnlineval = rowhead.createCell((short) (0));
                    colOnlineval.setCellStyle(csHeader);
                    colOnlineval.setCellValue("Online Wise Daily Report " + txtsaleslistfromdate.getText().toString());

                    //Swiggy orders
                    Cursor cursorSwiggyOrders = db.GetSingleOnlineOrder_Swiggy(timemills);
                    // First of three order cursors. Each is read for the from date only.
                    double swiggytotalamount = 0;

                    // The block title and column heads, rows 2 and 3, are written only when there
                    // are rows. The total row below is written in every case.
                    if (cursorSwiggyOrders.getCount() > 0) {

                        rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) 2);
                        rowhead.setRowStyle(csSubHeader);
                        colOnlineval = rowhead.createCell((short) (0));
                        colOnlineval.setCellStyle(csSubHeader);
                        colOnlineval.setCellValue("Swiggy Orders");

                        rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) 3);
                        rowhead.setRowStyle(csColumnHeader);
                        colOnlineval = rowhead.createCell((short) (0));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Bill Number");
                        colOnlineval = rowhead.createCell((short) (1));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Bill Time");
                        colOnlineval = rowhead.createCell((short) (2));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("No. Of Items");
                        colOnlineval = rowhead.createCell((short) (3));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Total");

                        for (int i = 0; i < cursorSwiggyOrders.getCount(); i++) {

                            // Order rows start at row 4, one per cursor row.
                            rowhead = (HSSFRow) sheetonlinewisesales.createRow(i + 4);

                            // heading and footer marker rows carry their text in column 0 and are styled as sub headers
                            if (cursorSwiggyOrders.getString(1).equals("heading") || cursorSwiggyOrders.getString(1).equals("footer")) {
                                rowhead.createCell((short) (0)).setCellValue(cursorSwiggyOrders.getString(0));
                                // This styles the marker row itself.
                                rowhead.setRowStyle(csSubHeader);
                            } else {
                                // Other rows take column 0 from cursor column 1.
                                rowhead.createCell((short) (0)).setCellValue(cursorSwiggyOrders.getString(1));
                            }

                            // Columns 3 and 4 are parsed as numbers on every row, marker rows
                            // included. This means marker rows must carry numeric text there, and
                            // their column 4 also goes into the block total.
                            rowhead.createCell((short) (1)).setCellValue(cursorSwiggyOrders.getString(2));
                            rowhead.createCell((short) (2)).setCellValue(Double.parseDouble(cursorSwiggyOrders.getString(3)));
                            rowhead.createCell((short) (3)).setCellValue(Double.parseDouble(cursorSwiggyOrders.getString(4)));

                            swiggytotalamount = swiggytotalamount + Double.parseDouble(cursorSwiggyOrders.getString(4));

                            cursorSwiggyOrders.moveToNext();
                        }
                    }

                    // With S order rows, the total lands on S+4, so it sits on row 4 when there
                    // are none.
                    rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) (cursorSwiggyOrders.getCount()+4));
                    rowhead.setRowStyle(csColumnHeader);
                    colOnlineval = rowhead.createCell((short) (2));
                    colOnlineval.setCellStyle(csColumnHeader);
                    colOnlineval.setCellValue("Swiggy Total Amount");
                    colOnlineval = rowhead.createCell((short) (3));
                    colOnlineval.setCellStyle(csColumnHeader);
                    colOnlineval.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", swiggytotalamount)));

                    //Zomato orders
                    Cursor cursorZomatoOrders = db.GetSingleOnlineOrder_Zomato(timemills);
                    double zomatototalamount = 0;

                    if (cursorZomatoOrders.getCount() > 0) {

                        // The second block starts one row below the first total. With S=2 and Z=1,
                        // for example, its title is on row 7, its heads on row 8, its order on row
                        // 9 and its total on row 11.
                        rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) (cursorSwiggyOrders.getCount()+5));
                        rowhead.setRowStyle(csSubHeader);
                        colOnlineval = rowhead.createCell((short) (0));
                        colOnlineval.setCellStyle(csSubHeader);
                        colOnlineval.setCellValue("Zomato Orders");

                        rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) (cursorSwiggyOrders.getCount()+6));
                        rowhead.setRowStyle(csColumnHeader);
                        colOnlineval = rowhead.createCell((short) (0));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Bill Number");
                        colOnlineval = rowhead.createCell((short) (1));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Bill Time");
                        colOnlineval = rowhead.createCell((short) (2));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("No. Of Items");
                        colOnlineval = rowhead.createCell((short) (3));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Total");

                        for (int i = 0; i < cursorZomatoOrders.getCount(); i++) {

                            // Rows follow the second block's heads at S+7 onward, using the same
                            // columns as the first block but with no marker-row handling.
                            rowhead = (HSSFRow) sheetonlinewisesales.createRow(cursorSwiggyOrders.getCount() + i + 7);

                            rowhead.createCell((short) (0)).setCellValue(cursorZomatoOrders.getString(1));
                            rowhead.createCell((short) (1)).setCellValue(cursorZomatoOrders.getString(2));
                            rowhead.createCell((short) (2)).setCellValue(Double.parseDouble(cursorZomatoOrders.getString(3)));
                            rowhead.createCell((short) (3)).setCellValue(Double.parseDouble(cursorZomatoOrders.getString(4)));

                            zomatototalamount = zomatototalamount + Double.parseDouble(cursorZomatoOrders.getString(4));

                            cursorZomatoOrders.moveToNext();
                        }
                    }

                    // The second total sits at S+Z+8, so one row is left blank after its last
                    // order.
                    rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) (cursorSwiggyOrders.getCount()+cursorZomatoOrders.getCount()+8));
                    rowhead.setRowStyle(csColumnHeader);
                    colOnlineval = rowhead.createCell((short) (2));
                    colOnlineval.setCellStyle(csColumnHeader);
                    colOnlineval.setCellValue("Zomato Total Amount");
                    colOnlineval = rowhead.createCell((short) (3));
                    colOnlineval.setCellStyle(csColumnHeader);
                    colOnlineval.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", zomatototalamount)));

                    //Complimentary orders
                    Cursor cursorComplimentaryOrders = db.GetSingleOnlineOrder_Complimentary(timemills);
                    double complimentarytotalamount = 0;

                    if (cursorComplimentaryOrders.getCount() > 0) {

                        // The third block's title and heads follow at S+Z+9 and S+Z+10. When this
                        // cursor is empty, only its total row is written, at S+Z+C+12.
                        rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) (cursorSwiggyOrders.getCount()+cursorZomatoOrders.getCount()+9));
                        rowhead.setRowStyle(csSubHeader);
                        colOnlineval = rowhead.createCell((short) (0));
                        colOnlineval.setCellStyle(csSubHeader);
                        colOnlineval.setCellValue("Complimentary Orders");

                        rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) (cursorSwiggyOrders.getCount()+cursorZomatoOrders.getCount()+10));
                        rowhead.setRowStyle(csColumnHeader);
                        colOnlineval = rowhead.createCell((short) (0));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Bill Number");
                        colOnlineval = rowhead.createCell((short) (1));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Bill Time");
                        colOnlineval = rowhead.createCell((short) (2));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("No. Of Items");
                        colOnlineval = rowhead.createCell((short) (3));
                        colOnlineval.setCellStyle(csColumnHeader);
                        colOnlineval.setCellValue("Total");

                        for (int i = 0; i < cursorComplimentaryOrders.getCount(); i++) {

                            // Order rows run from S+Z+11 onward.
                            rowhead = (HSSFRow) sheetonlinewisesales.createRow(cursorSwiggyOrders.getCount() + cursorZomatoOrders.getCount() + i + 11);

                            rowhead.createCell((short) (0)).setCellValue(cursorComplimentaryOrders.getString(1));
                            rowhead.createCell((short) (1)).setCellValue(cursorComplimentaryOrders.getString(2));
                            rowhead.createCell((short) (2)).setCellValue(Double.parseDouble(cursorComplimentaryOrders.getString(3)));
                            rowhead.createCell((short) (3)).setCellValue(Double.parseDouble(cursorComplimentaryOrders.getString(4)));

                            complimentarytotalamount = complimentarytotalamount + Double.parseDouble(cursorComplimentaryOrders.getString(4));

                            cursorComplimentaryOrders.moveToNext();
                        }
                    }

                    rowhead = (HSSFRow) sheetonlinewisesales.createRow((short) (cursorSwiggyOrders.getCount()+cursorZomatoOrders.getCount()+cursorComplimentaryOrders.getCount()+12));
                    rowhead.setRowStyle(csColumnHeader);
                    colOnlineval = rowhead.createCell((short) (2));
                    colOnlineval.setCellStyle(csColumnHeader);
                    colOnlineval.setCellValue("Complimentary Total Amount");
                    colOnlineval = rowhead.createCell((short) (3));
                    colOnlineval.setCellStyle(csColumnHeader);
                    colOnlineval.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", complimentarytotalamount)));
                    // The three cursors are closed only after all three blocks have been written.
                    cursorSwiggyOrders.close();
                    cursorZomatoOrders.close();
                    cursorComplimentaryOrders.close();

                } catch (Exception e) {
                    // The failure is only logged. The workbook keeps every sheet and row created
                    // before it, and the item sheets and the mail still follow.
                    Log.i("Bill Wise Summary ", e.toString());
                }

                // Closed here rather than inside the try, so that a failure part-way through still
                // closes the summary cursor.
                if (cursorBillWiseSummary != null) {
                    cursorBillWiseSummary.close();
                }

//**********Day Wise Item Wise Start******//

                // a failure in the item sheets is logged and no mail is sent
                try {
                    // finaltotal sums the group totals, and onlinefinaltotal sums the online item
                    // amounts. Their sum becomes the sheet's Grand Total.
                    double finaltotal = 0;
                    double onlinefinaltotal = 0;

                    String GetSingleItembyid = "";

                    Sheet sheetdaywiseitemsales = hwb.createSheet("Day Wise Item Sales " + txtsaleslistfromdate.getText().toString());

                    rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) 0);
                    rowhead.setRowStyle(csHeader);
                    HSSFCell colvalday0 = rowhead.createCell((short) (0));
                    colvalday0.setCellStyle(csHeader);
                    colvalday0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                    rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) 1);
                    rowhead.setRowStyle(csHeader);
                    HSSFCell colvalday1 = rowhead.createCell((short) (0));
                    colvalday1.setCellStyle(csHeader);
                    colvalday1.setCellValue("Day Wise Item Sales " + txtsaleslistfromdate.getText().toString());


                    rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) 2);
                    rowhead.setRowStyle(csColumnHeader);
                    HSSFCell colValItemWiseItemName = rowhead.createCell((short) (0));
                    colValItemWiseItemName.setCellStyle(csColumnHeader);
                    colValItemWiseItemName.setCellValue("Item Name");
                    HSSFCell colValItemWisefRate = rowhead.createCell((short) (1));
                    colValItemWisefRate.setCellStyle(csColumnHeader);
                    colValItemWisefRate.setCellValue("Rate");
                    HSSFCell colValItemWisefQty = rowhead.createCell((short) (2));
                    colValItemWisefQty.setCellStyle(csColumnHeader);
                    colValItemWisefQty.setCellValue("Qty");
                    HSSFCell colValItemWisefAmt = rowhead.createCell((short) (3));
                    colValItemWisefAmt.setCellStyle(csColumnHeader);
                    colValItemWisefAmt.setCellValue("Amount");


                    // exceldaywiseitemcount is the running row count across groups.
                    // exceldaywiserow is the next item row before the group's offset is added.
                    // onlineitemrow places the online section and stays 0 when there are no
                    // groups.
                    int exceldaywiseitemcount = 0;
                    int exceldaywiserow = 0;
                    int onlineitemrow = 0;

                    // One row per item group for the from date. Column 0 is the id passed to the
                    // per-group item query, and column 1 is the title written above the group.
                    Cursor cursorItembyid = db.GetDayWiseItemGroupSummaryReport(timeInMilliseconds);

                    if (cursorItembyid.getCount()>0){

                        for (int k=0;k<cursorItembyid.getCount();k++){

                            // row offset of this group: the first two groups are shifted down, later ones up
                            int rowoffset = k == 1 ? 1 : k == 0 ? 3 : -1;

                            // Trace: with groups of 2, 1 and 1 items, the group titles land on
                            // rows 3, 7 and 10, the items on rows 4-5, 8 and 11, and the Total
                            // rows on 6, 9 and 12.
                            rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) (exceldaywiserow + rowoffset));
                            rowhead.setRowStyle(csColumnHeader);
                            HSSFCell colTaxvalday2 = rowhead.createCell((short) (0));
                            colTaxvalday2.setCellStyle(csColumnHeader);
                            colTaxvalday2.setCellValue(cursorItembyid.getString(1));
                            exceldaywiserow++;
                            exceldaywiseitemcount = exceldaywiseitemcount + 2;

                            GetSingleItembyid = cursorItembyid.getString(0);


                            Cursor cursorSingleItembyid = db.GetDayWiseItemSummaryReport(timeInMilliseconds,GetSingleItembyid);


                            // The group cursor moves only inside this branch. A group whose item
                            // query returns no rows is therefore read again on the next k, and it
                            // still adds 2 to the running count.
                            if (cursorSingleItembyid.getCount()>0){

                                exceldaywiseitemcount = exceldaywiseitemcount+cursorSingleItembyid.getCount();
                                double getsingletotalamount = 0;

                                for (int row = 0; row < cursorSingleItembyid.getCount(); row++) {

                                    rowhead = (HSSFRow) sheetdaywiseitemsales.createRow(exceldaywiserow + rowoffset);
                                    rowhead.createCell((short) (0)).setCellValue(cursorSingleItembyid.getString(1));
                                    rowhead.createCell((short) (1)).setCellValue(Double.parseDouble(cursorSingleItembyid.getString(2)));
                                    rowhead.createCell((short) (2)).setCellValue(Double.parseDouble(cursorSingleItembyid.getString(3)));
                                    rowhead.createCell((short) (3)).setCellValue(Double.parseDouble(cursorSingleItembyid.getString(4)));

                                    // The group total reads column 4 as a double from the cursor,
                                    // while the cell above is parsed from the same column's text.
                                    getsingletotalamount = getsingletotalamount + cursorSingleItembyid.getDouble(4);

                                    exceldaywiserow++;
                                    cursorSingleItembyid.moveToNext();

                                }

                                // Groups 0 and 1 set the next start two rows past the count, and
                                // later groups set it at the count itself. Together with each
                                // group's offset, this gives the trace at the group title.
                                exceldaywiserow = k != 0 && k != 1 ? exceldaywiseitemcount : exceldaywiseitemcount + 2;
                                finaltotal = finaltotal + getsingletotalamount;

                                // The Total row is placed from the count and the offset. In the
                                // trace it falls on rows 6, 9 and 12, right after each group's
                                // last item.
                                rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) (exceldaywiseitemcount + rowoffset - 1));
                                rowhead.setRowStyle(csColumnHeader);
                                HSSFCell colTaxval61= rowhead.createCell((short) (2));
                                colTaxval61.setCellStyle(csColumnHeader);
                                colTaxval61.setCellValue("Total");
                                HSSFCell colTaxval63 = rowhead.createCell((short) (3));
                                colTaxval63.setCellStyle(csColumnHeader);
                                colTaxval63.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", getsingletotalamount)));

                                exceldaywiseitemcount = exceldaywiseitemcount + 2;

                                cursorItembyid.moveToNext();

                            }
                            cursorSingleItembyid.close();

                        }

                        // In the trace the final count is 16, so onlineitemrow is 14. The "Online
                        // Items" title then goes on row 17 and the online rows start at 18.
                        onlineitemrow = exceldaywiseitemcount - 2;
                    }

//**********Online Day Wise Item Wise Start******//

                    Cursor cursorItembyonlineday = db.GetOnlineDayWiseItemSummaryReport(timeInMilliseconds);

                    // With no groups, onlineitemrow is 0, so the title goes on row 3, directly
                    // under the column heads.
                    rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) onlineitemrow + 3);
                    rowhead.setRowStyle(csSubHeader1);
                    HSSFCell colvalday01 = rowhead.createCell((short) (0));
                    colvalday01.setCellStyle(csSubHeader1);
                    colvalday01.setCellValue("Online Items");

                    // This default keeps the Grand Total placement valid when there are no online
                    // items; in that case Grand Total falls on onlineitemrow+7.
                    int daywiseonlinetotalrow = onlineitemrow + 5;

                    if (cursorItembyonlineday.getCount()>0){

                        for (int k = 0; k < cursorItembyonlineday.getCount(); k++) {

                            // Online item rows follow the title at onlineitemrow+4 plus k, using
                            // the same four columns as the group items.
                            rowhead = (HSSFRow) sheetdaywiseitemsales.createRow(onlineitemrow + 4 + k);
                            rowhead.createCell((short) (0)).setCellValue(cursorItembyonlineday.getString(1));
                            rowhead.createCell((short) (1)).setCellValue(Double.parseDouble(cursorItembyonlineday.getString(2)));
                            rowhead.createCell((short) (2)).setCellValue(Double.parseDouble(cursorItembyonlineday.getString(3)));
                            rowhead.createCell((short) (3)).setCellValue(Double.parseDouble(cursorItembyonlineday.getString(4)));

                            onlinefinaltotal = onlinefinaltotal + cursorItembyonlineday.getDouble(4);

                            cursorItembyonlineday.moveToNext();

                        }

                        // The Online Total sits one row after the last online item. In the trace,
                        // 2 online items fill rows 18 and 19, row 20 is blank and the total is on
                        // row 21.
                        daywiseonlinetotalrow = cursorItembyonlineday.getCount() + onlineitemrow + 5;
                        rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) daywiseonlinetotalrow);
                        rowhead.setRowStyle(csColumnHeader);
                        HSSFCell colvalday02 = rowhead.createCell((short) (2));
                        colvalday02.setCellStyle(csColumnHeader);
                        colvalday02.setCellValue("Online Total");
                        HSSFCell colvalday03 = rowhead.createCell((short) (3));
                        colvalday03.setCellStyle(csColumnHeader);
                        colvalday03.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", onlinefinaltotal)));
                        cursorItembyid.moveToNext();
                    }

//***********Grand Total Start*****//
                    double grandtotaltemp = finaltotal +  onlinefinaltotal;

                    // Grand Total goes two rows below the online total row, for example row 23 in
                    // the trace.
                    rowhead = (HSSFRow) sheetdaywiseitemsales.createRow((short) daywiseonlinetotalrow + 2);
                    rowhead.setRowStyle(csSubHeader1);
                    HSSFCell colTaxval61 = rowhead.createCell((short) (2));
                    colTaxval61.setCellStyle(csSubHeader1);
                    colTaxval61.setCellValue("Grand Total");
                    HSSFCell colTaxval63 = rowhead.createCell((short) (3));
                    colTaxval63.setCellStyle(csSubHeader1);
                    colTaxval63.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", grandtotaltemp)));


//**********Month Wise Item Group Sales**********//

                    Sheet sheetmonthwiseitemsales = hwb.createSheet("Month Wise Item Sales " + getfrommonthofyearlyDate);

                    // The month sheet repeats the day sheet's layout and offsets, but its queries
                    // use the first-day and last-day midnights of the last picked month.
                    rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) 0);
                    rowhead.setRowStyle(csHeader);
                    HSSFCell colvalmonth0 = rowhead.createCell((short) (0));
                    colvalmonth0.setCellStyle(csHeader);
                    colvalmonth0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

                    rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) 1);
                    rowhead.setRowStyle(csHeader);
                    HSSFCell colvalmonth1 = rowhead.createCell((short) (0));
                    colvalmonth1.setCellStyle(csHeader);
                    colvalmonth1.setCellValue("Month Wise Item Sales " + getfrommonthofyearlyDate);


                    rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) 2);
                    rowhead.setRowStyle(csColumnHeader);
                    HSSFCell colValMonthWiseItemName = rowhead.createCell((short) (0));
                    colValMonthWiseItemName.setCellStyle(csColumnHeader);
                    colValMonthWiseItemName.setCellValue("Item Name");
                    HSSFCell colValMonthWisefRate = rowhead.createCell((short) (1));
                    colValMonthWisefRate.setCellStyle(csColumnHeader);
                    colValMonthWisefRate.setCellValue("Rate");
                    HSSFCell colValMonthWisefQty = rowhead.createCell((short) (2));
                    colValMonthWisefQty.setCellStyle(csColumnHeader);
                    colValMonthWisefQty.setCellValue("Qty");
                    HSSFCell colValMonthWisefAmt = rowhead.createCell((short) (3));
                    colValMonthWisefAmt.setCellStyle(csColumnHeader);
                    colValMonthWisefAmt.setCellValue("Amount");



                    int monthwiseitemcount = 0;
                    int monthwiserow = 0;
                    double monthfinaltotal = 0;
                    double monthonlinefinaltotal = 0;

                    // Both month bounds are midnights. Whether the last day's sales after midnight
                    // are counted depends on how the query compares them.
                    Cursor cursorItembymonth = db.GetMonthWiseItemGroupSummaryReport(timemillsofDate,tomilltmillsofDate);

                    if (cursorItembymonth.getCount()>0){

                        for (int k=0;k<cursorItembymonth.getCount();k++){

                            // row offset of this group: the first two groups are shifted down, later ones up
                            int rowoffset = k == 1 ? 1 : k == 0 ? 3 : -1;

                            rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) (monthwiserow + rowoffset));
                            rowhead.setRowStyle(csColumnHeader);
                            HSSFCell colTaxvalmonth2 = rowhead.createCell((short) (0));
                            colTaxvalmonth2.setCellStyle(csColumnHeader);
                            colTaxvalmonth2.setCellValue(cursorItembymonth.getString(1));
                            monthwiserow++;
                            monthwiseitemcount = monthwiseitemcount + 2;

                            GetSingleItembyid = cursorItembymonth.getString(0);


                            Cursor cursorSingleItembymonth = db.GetMonthWiseItemSummaryReport(timemillsofDate,tomilltmillsofDate,GetSingleItembyid);

                            if (cursorSingleItembymonth.getCount()>0){

                                monthwiseitemcount = monthwiseitemcount+cursorSingleItembymonth.getCount();
                                double getsinglemonthtotalamount = 0;

                                for (int row = 0; row < cursorSingleItembymonth.getCount(); row++) {

                                    rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow(monthwiserow + rowoffset);
                                    rowhead.createCell((short) (0)).setCellValue(cursorSingleItembymonth.getString(1));
                                    rowhead.createCell((short) (1)).setCellValue(Double.parseDouble(cursorSingleItembymonth.getString(2)));
                                    rowhead.createCell((short) (2)).setCellValue(Double.parseDouble(cursorSingleItembymonth.getString(3)));
                                    rowhead.createCell((short) (3)).setCellValue(Double.parseDouble(cursorSingleItembymonth.getString(4)));

                                    getsinglemonthtotalamount = getsinglemonthtotalamount + cursorSingleItembymonth.getDouble(4);

                                    monthwiserow++;
                                    cursorSingleItembymonth.moveToNext();

                                }

                                // The same start rule applies as for the day sheet. A group with
                                // no items leaves the group cursor in place and is read again on
                                // the next k.
                                monthwiserow = k != 0 && k != 1 ? monthwiseitemcount : monthwiseitemcount + 2;
                                monthfinaltotal = monthfinaltotal + getsinglemonthtotalamount;

                                // The Total row follows the group's last item, exactly as in the
                                // day-sheet trace.
                                rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) (monthwiseitemcount + rowoffset - 1));

                                rowhead.setRowStyle(csColumnHeader);
                                HSSFCell colTaxvalmonth61= rowhead.createCell((short) (2));
                                colTaxvalmonth61.setCellStyle(csColumnHeader);
                                colTaxvalmonth61.setCellValue("Total");
                                HSSFCell colTaxvalmonth63 = rowhead.createCell((short) (3));
                                colTaxvalmonth63.setCellStyle(csColumnHeader);
                                colTaxvalmonth63.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", getsinglemonthtotalamount)));

                                monthwiseitemcount = monthwiseitemcount + 2;

                                cursorItembymonth.moveToNext();

                            }
                            cursorSingleItembymonth.close();

                        }

                        // The month sheet uses count+1 where the day sheet uses count-2, so the
                        // same group counts put its "Online Items" title three rows lower: 20
                        // instead of 17 in the trace. With no month groups, onlineitemrow keeps
                        // the value left by the day sheet.
                        onlineitemrow = monthwiseitemcount + 1;
                    }

//**********Online Month Wise Item Wise Start******//

                    Cursor cursorItembyonlinemonth = db.GetOnlineMonthWiseItemSummaryReport(timemillsofDate,tomilltmillsofDate);

                    // The online section for the month starts at onlineitemrow+3, like the day
                    // sheet.
                    rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) onlineitemrow + 3);
                    rowhead.setRowStyle(csSubHeader1);
                    HSSFCell colvalmonth01 = rowhead.createCell((short) (0));
                    colvalmonth01.setCellStyle(csSubHeader1);
                    colvalmonth01.setCellValue("Online Items");

                    // The default keeps the Grand Total row defined when the month has no online
                    // items.
                    int monthwiseonlinetotalrow = 5 + onlineitemrow;

                    if (cursorItembyonlinemonth.getCount()>0){

                        for (int k = 0; k < cursorItembyonlinemonth.getCount(); k++) {

                            rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow(onlineitemrow + 4 + k);
                            rowhead.createCell((short) (0)).setCellValue(cursorItembyonlinemonth.getString(1));
                            rowhead.createCell((short) (1)).setCellValue(Double.parseDouble(cursorItembyonlinemonth.getString(2)));
                            rowhead.createCell((short) (2)).setCellValue(Double.parseDouble(cursorItembyonlinemonth.getString(3)));
                            rowhead.createCell((short) (3)).setCellValue(Double.parseDouble(cursorItembyonlinemonth.getString(4)));

                            monthonlinefinaltotal = monthonlinefinaltotal + cursorItembyonlinemonth.getDouble(4);

                            cursorItembyonlinemonth.moveToNext();

                        }

                        // The Online Total sits one row below the last online item, which is 5
                        // plus onlineitemrow plus the count.
                        monthwiseonlinetotalrow = 5 + (onlineitemrow + cursorItembyonlinemonth.getCount());
                        rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) monthwiseonlinetotalrow);
                        rowhead.setRowStyle(csColumnHeader);
                        HSSFCell colvalmonth02 = rowhead.createCell((short) (2));
                        colvalmonth02.setCellStyle(csColumnHeader);
                        colvalmonth02.setCellValue("Online Total");
                        HSSFCell colvalmonth03 = rowhead.createCell((short) (3));
                        colvalmonth03.setCellStyle(csColumnHeader);
                        colvalmonth03.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", monthonlinefinaltotal)));
                        cursorItembyid.moveToNext();
                    }

//***********Grand Total Start*****//
                    double monthgrandtotaltemp = monthfinaltotal + monthonlinefinaltotal;

                    // The month's Grand Total is the group totals plus the online total, placed
                    // two rows under the Online Total row.
                    rowhead = (HSSFRow) sheetmonthwiseitemsales.createRow((short) monthwiseonlinetotalrow + 2);
                    rowhead.setRowStyle(csSubHeader1);
                    HSSFCell colTaxvalmonthgrand1 = rowhead.createCell((short) (2));
                    colTaxvalmonthgrand1.setCellStyle(csSubHeader1);
                    colTaxvalmonthgrand1.setCellValue("Grand Total");
                    HSSFCell colTaxvalmonthgrand2 = rowhead.createCell((short) (3));
                    colTaxvalmonthgrand2.setCellStyle(csSubHeader1);
                    colTaxvalmonthgrand2.setCellValue( Double.parseDouble(String.format(Locale.US, "%.2f", monthgrandtotaltemp)));
                    // The four item cursors are closed here. Each per-group item cursor was
                    // already closed inside its loop.
                    cursorItembyid.close();
                    cursorItembyonlineday.close();
                    cursorItembymonth.close();
                    cursorItembyonlinemonth.close();


                    // The mail task rebuilds this exact name from the same branch name and
                    // from-date text, so both must stay the same until the mail is sent.
                    String fileName = LoginActivity.getbranchname + "_salesbillwisedetails(" + txtsaleslistfromdate.getText().toString() + ").xls";


                    // The file goes in a MobilePOS folder under external storage. mkdir returns
                    // false when the folder already exists, and that result is not checked.
                    String storagePath = Environment.getExternalStorageDirectory().toString();
                    File directory = new File(storagePath, "MobilePOS");
                    directory.mkdir();
                    File fileLocation = new File(directory, fileName);

                    // A createNewFile failure is only printed. The FileOutputStream below then
                    // tries the same path and reports its own error.
                    try {
                        fileLocation.createNewFile();
                    } catch (IOException e) {
                        LLSendReport.setEnabled(true);
                        LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                        e.printStackTrace();
                    }

                    FileOutputStream fileOut = null;
                    try {
                        fileOut = new FileOutputStream(fileLocation);
                        // The stream is closed after the write, and also when the write throws.
                        hwb.write(fileOut);
                        fileOut.close();

                    } catch (FileNotFoundException e) {
                        LLSendReport.setEnabled(true);
                        LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                        e.printStackTrace();
                        // Rethrowing sends control to the outer catch, which re-enables the
                        // button, closes the database and returns before the mail task starts.
                        throw e;
                    } catch (IOException e) {
                        LLSendReport.setEnabled(true);
                        LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                        e.printStackTrace();
                        throw e;
                    } finally {
                        if (fileOut != null) {
                            try { fileOut.close(); } catch (IOException ignored) { }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building the item sheets or writing the file ends here.
                    // The file is not written or is left incomplete, and no mail is sent.
                    LLSendReport.setEnabled(true);
                    LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                    Log.i("Bill Wise Summary ", e.toString());
                    db.close();
                    return;
                }
                // Closed after both sheet blocks; a failed item block closes it in its catch.
                db.close();

            }
            // Starts the mail only when the permission branch did not return and the item sheets
            // were built and written.
            final AsyncSyncSendEmail ase = new AsyncSyncSendEmail();
            // execute runs onPreExecute and onPostExecute on the UI thread and doInBackground off
            // it, so SendReport returns while the mail is still being sent.
            ase.execute();

        }catch (Exception e){
            // This catches the from-date and month parse failures and any other error outside the
            // inner blocks. It re-enables the button and logs the error.
            LLSendReport.setEnabled(true);
            LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
            Log.e("GenerateExcel", e.getMessage(), e);
        }
    }

    /**
     * Shows a confirmation dialog. Yes disables the send button and runs SendReport, the note file
     * and the sales sync; No only closes the dialog.
     */
    public void showEmailPopup() {
        try {


            final Dialog printpopup = new Dialog(root.getContext());
            printpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            printpopup.setContentView(R.layout.printpopup);

            TextView txtDialogMessage = (TextView) printpopup
                    .findViewById(R.id.txtDialogMessage);

            //set the confirmationMessage
            String confirmationMessage = getResources().getString(R.string.send_report_confirmation);
            txtDialogMessage.setText(confirmationMessage);

            ImageView popup = printpopup.findViewById(R.id.popup);
            popup.setImageDrawable(getResources().getDrawable(R.drawable.ic_email));

            final TextView txtYesAction = (TextView) printpopup
                    .findViewById(R.id.txtYesAction);
            final TextView txtNoAction = (TextView) printpopup
                    .findViewById(R.id.txtNoAction);

            txtYesAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {


                        // The from-date text is passed to generateNoteOnSD as its argument.
                        String getbillcount = txtsaleslistfromdate.getText().toString();

                        // The button stays disabled until a failure path in SendReport or
                        // onPostExecute of the mail task enables it again.
                        LLSendReport.setEnabled(false);
                        LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.grayed));
                        // SendReport only starts the mail task, so the note file and the syncs
                        // below run while the mail is still being sent.
                        SendReport();
                        ItemGroupActivity.generateNoteOnSD(getbillcount);
                        printpopup.dismiss();


                        // Both syncs require that a network is available and that
                        // Utilities.isNetworkConnection also returns true. Each runs on the
                        // thread-pool executor, so they can run alongside the mail task.
                        if (Utilities.isNetworkAvailable(getContext())) {
                            //Sync the sales to the cloud
                            if (Utilities.isNetworkConnection()) {
                                new AsyncActivity(getContext(), "insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                            //Sync the cancelled bills to the cloud
                            if (Utilities.isNetworkConnection()) {
                                new AsyncActivity(getContext(), "cancelsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }


                    } catch (Exception e) {
                        // SendReport handles its own errors, so this mostly catches failures from
                        // the note file or the syncs. It still shows the printer-connect message.
                        LLSendReport.setEnabled(true);
                        Toast printmsg = Toast.makeText(root.getContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            printmsg.setGravity(Gravity.CENTER,0, 0);
                        }
                        printmsg.show();
                        printpopup.dismiss();


                    }
                }

            });

            // Cancelling only closes the dialog and enables the button; nothing is built or sent.
            txtNoAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    printpopup.dismiss();
                    LLSendReport.setEnabled(true);
                }
            });

            // Touches outside the dialog do not close it, so one of the two buttons must be used.
            printpopup.setCanceledOnTouchOutside(false);

            printpopup.show();

        } catch (Exception e) {
            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /**
     * Mails the saved workbook. Each instance is created by SendReport after the file has been
     * written, and the result goes into the static getemailresult.
     */
    public class AsyncSyncSendEmail extends AsyncTask<String, String, String> {

        ProgressDialog pdLoading;
        /**
         * Captured when the task object is created, so a later change to the from date does not
         * change which file is attached.
         */
        String getsalesdate = txtsaleslistfromdate.getText().toString();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread

            pdLoading = ProgressDialog.show(root.getContext(), "Loading", "Sending Mail...",
                    true, true);
            // The progress dialog cannot be cancelled, so the user stays on this screen until
            // onPostExecute dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                // Rebuilds the path SendReport wrote to. If the file is missing, the attach or
                // send throws and the exception message becomes the result.
                String fileName = LoginActivity.getbranchname + "_salesbillwisedetails(" + getsalesdate + ").xls";
                String storagePath = Environment.getExternalStorageDirectory().toString();
                File directory = new File(storagePath, "MobilePOS");
                File fileLocation = new File(directory, fileName);


                // The account, subject, body, sender and recipients all come from static
                // LoginActivity fields.
                GMailSender sender = new GMailSender(LoginActivity.getusername, LoginActivity.getpassword);
                sender.addAttachment(fileLocation.getAbsolutePath(), fileName);
                // The subject is the branch name, an underscore, the configured subject and the
                // from date in parentheses.
                sender.sendMail(LoginActivity.getbranchname + "_" + LoginActivity.getsubject + "(" + getsalesdate + ")",
                        LoginActivity.getbody, LoginActivity.getsender, LoginActivity.getrecipients);
                getemailresult = "success";
            } catch (Exception e) {

                Log.d("AsyncSync", String.valueOf(e.getMessage()));
                // A failed send leaves the exception message in getemailresult.
                getemailresult = String.valueOf(e.getMessage());

            }

            // The return value is not used; onPostExecute reads getemailresult instead.
            return "";
        }

        @Override
        protected void onPostExecute(String lines) {
            // Dismissed before anything else so that the screen is released even if the code below
            // throws.
            pdLoading.dismiss();

            try {

                String fileName = LoginActivity.getbranchname + "_salesbillwisedetails(" + getsalesdate + ").xls";
                String storagePath = Environment.getExternalStorageDirectory().toString();
                File directory = new File(storagePath, "MobilePOS");
                File fileLocation = new File(directory, fileName);

                // deleteOnExit only schedules removal for a normal VM shutdown, so the file stays
                // on storage while the app runs.
                fileLocation.deleteOnExit();

                // Both outcomes re-enable and recolour the send button; only the toast text
                // differs.
                if (getemailresult.equals("success")) {
                    LLSendReport.setEnabled(true);
                    LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                    Toast.makeText(root.getContext(), "Mail is sent successfully", Toast.LENGTH_SHORT).show();
                } else {
                    LLSendReport.setEnabled(true);
                    LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
                    Toast.makeText(root.getContext(), "Mail is not sent.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

                Log.i("GetVanNameForIMEI", e.toString());

            }

        }
    }

    /**
     * Prints the same bills as the list: the same query with the same dates and payment type. It
     * first prints the company details as separate jobs, then sends one job with the header, bill
     * lines, total and cut.
     */
    public void SendBillWiseToPrint() {
        try {
            rtPrinter = BaseApplication.getInstance().getRtPrinter();

            if (rtPrinter != null) {

                try {

                    textSetting = new TextSetting();
                    // The font set here is in effect when printCompanydetails runs, and that
                    // method changes it again for its own lines.
                    curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                    textSetting.setEscFontType(curESCFontType);

                    DataBaseAdapter db = new DataBaseAdapter(context);
                    db.open();

                    DecimalFormat format = new DecimalFormat("0.00");

                    String getfromdate = txtsaleslistfromdate.getText().toString() + " 00:00:00";
                    SimpleDateFormat sdfofDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date mDateofFrom = null;

                    try {
                        // A date that does not parse is rethrown unchecked and ends in the inner
                        // catch, which shows it in the "Print Bill-wise Error" toast.
                        mDateofFrom = sdfofDate.parse(getfromdate);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    long timeInMillisecondsofDate = mDateofFrom.getTime();
                    long timemillsofDate = mDateofFrom.getTime();


                    SimpleDateFormat sdftodate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date mDatetodate = null;

                    String gettodate = txtsaleslisttodate.getText().toString() + " 00:00:00";

                    try {
                        mDatetodate = sdftodate.parse(gettodate);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    long tomilltmillsofDate = mDatetodate.getTime();
                    long todatemillsofDate = mDatetodate.getTime();


                    // The same query and arguments as GetSalesList, so the printed bills match the
                    // list shown for the current filter.
                    Cursor cursor = db.GetSalesPaymetReportListDB(timemillsofDate,todatemillsofDate,getpaymenttype);
                    db.close();


                    if (cursor.getCount() > 0) {

                        // This runs only when there are bills. Its jobs are written before this
                        // method's job, so the company details come out first.
                        printCompanydetails();

                        EscCmd escCmd;
                        CommonSetting cmdSetting = new CommonSetting();

                        Position nextAreaForHeader = new Position(0,0);
                        textSetting.setTxtPrintPosition(nextAreaForHeader);

                        EscFactory escFactory = new EscFactory();

                        escCmd = escFactory.create();

                        // Starts one command buffer. Everything up to the cut is appended to it
                        // and sent in a single write.
                        escCmd.append(escCmd.getHeaderCmd());
                        escCmd.setChartsetName(mChartsetName);
                        escCmd.append(escCmd.getCommonSettingCmd(cmdSetting));
                        // Alignment is given as the integer codes the printer library takes; the
                        // same codes are used for the title, the left-aligned lines and the
                        // right-aligned amounts below.
                        textSetting.setAlign(1);

                        //print report title
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // The 9x24 font set here stays in force until setEscFontType is called
                        // again for the total.
                        textSetting.setEscFontType(curESCFontType);
                        textSetting.setBold(SettingEnum.Enable);
                        escCmd.append(escCmd.getTextCmd(textSetting, "Bill-Wise Report\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        // Bold is turned off after the title. The later curESCFontType assignments
                        // do not change the font, since setEscFontType is not called.
                        textSetting.setBold(SettingEnum.Disable);
                        escCmd.append(escCmd.getTextCmd(textSetting, "Branch : " + LoginActivity.getbranchname +"\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        String dateofpayment = txtsaleslistfromdate.getText().toString() + " to " + txtsaleslisttodate.getText().toString();
                        // getStringWithPadding pads the date range text to a width of 24 with the
                        // given flags.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding( "Date : " + dateofpayment,24,false,false) + "\n"));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        String paymentname = selectpaymenttype.getSelectedItem().toString();
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding( "Payment Type : " + paymentname,24,false,false) + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));


                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "Bill No. Date    Time   No.of Items   Amount" + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));


                        Double totalCompletedTransAmount = 0.0;

                        // Each bill adds a left part, a right-aligned item count and a
                        // right-aligned amount, followed by a blank line.
                        for (int row = 0; row < cursor.getCount(); row++) {

                            // Adds column 6 of each row that is not cancelled (column 7), as
                            // calculateTotalAmount does for the list shown.
                            if (!"1".equals(cursor.getString(7))) {
                                // A bill whose column 7 is "1" is printed but not added to the
                                // total. A null column 7 counts as not cancelled.
                                totalCompletedTransAmount = totalCompletedTransAmount + cursor.getDouble(6);
                            }

                            textSetting.setAlign(0);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            // Column 2 is parsed as epoch milliseconds for the date. A non-numeric
                            // value throws and aborts the whole print before anything is written.
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(cursor.getString(1)+"     "+Utilities.getDate(Long.parseLong(cursor.getString(2)))+"  "+cursor.getString(8),24,false,false)));

                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            // Line spacing is set to 10 before each right-aligned field, and a
                            // settings command is appended each time.
                            cmdSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(cmdSetting));
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(cursor.getString(5),8,false,true)));

                            textSetting.setAlign(2);
                            curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                            cmdSetting.setEscLineSpacing(getInputLineSpacing("10"));
                            escCmd.append(escCmd.getCommonSettingCmd(cmdSetting));
                            // The amount is formatted with the default locale's decimal separator;
                            // the total below uses DecimalFormat's pattern instead.
                            escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(String.format("%.2f", cursor.getFloat(6)),8,false,true) + "\n\n"));

                            cursor.moveToNext();
                        }

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));


                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                        // Switches to the larger 12x24 font for the total line.
                        textSetting.setEscFontType(curESCFontType);
                        textSetting.setBold(SettingEnum.Disable);
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding("Total Amount : ",23,false,false)));

                        textSetting.setAlign(2);
                        textSetting.setBold(SettingEnum.Enable);
                        curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                        // The total is the sum of the non-cancelled amounts, formatted to two
                        // decimals and padded to 20.
                        escCmd.append(escCmd.getTextCmd(textSetting, Utilities.getStringWithPadding(format.format(totalCompletedTransAmount),20,false,true) + "\n"));

                        textSetting.setAlign(1);
                        textSetting.setBold(SettingEnum.Disable);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setEscFontType(curESCFontType);
                        escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        escCmd.append(escCmd.getTextCmd(textSetting, "Thank You" + "\n" + " " +"\n"));


                        // The cut command ends the buffer, so the paper is cut after "Thank You"
                        // and the blank line.
                        escCmd.append(escCmd.getCmdCutNew());

                        // The write is asynchronous, so this method returns before printing
                        // finishes, and print errors after this point are not caught here.
                        rtPrinter.writeMsgAsync(escCmd.getAppendCmds());


                    } else {
                        // Nothing is sent to the printer when the filter matches no bills, not
                        // even the company details.
                        Toast no_bills = Toast.makeText(context, "No bills available", Toast.LENGTH_LONG);
                        no_bills.show();

                    }
                    cursor.close();

                } catch (Exception e) {
                    Toast printmsg = Toast.makeText(context, "Print Bill-wise Error  " + e.toString(), Toast.LENGTH_LONG);
                    printmsg.show();
                    Log.d("PRINT", String.valueOf(e.getMessage()));
                }

            } else {
                Toast printertstmsg = Toast.makeText(root.getContext(), "Printer Not connected", Toast.LENGTH_LONG);
                printertstmsg.show();
            }

        } catch (Exception e) {
            Toast printmsg = Toast.makeText(context, "Print Bill wise Error  " + e.toString(), Toast.LENGTH_LONG);
            printmsg.show();
            Log.d("PRINT", String.valueOf(e.getMessage()));
        }

    }


    /**
     * Turns the text into an int and caps it at 255, the most one byte can hold. For example, "10"
     * gives 10 and "300" gives 255; text that is not a number throws.
     */
    private int getInputLineSpacing(String lineSpacing) {

        int value = Integer.parseInt(lineSpacing);
        if (value > 0xFF) {
            value = 0xFF;
        }
        return value;
    }

    /**
     * Sends one print job per company row. It needs rtPrinter and textSetting to be set already,
     * and it leaves textSetting with the settings of its last line.
     */
    public void printCompanydetails() {
        try {

            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();

            Cursor cursor = db.GetCompanyDetails();
            EscCmd escCmd;
            CommonSetting cmdSetting = new CommonSetting();


            // Each company row gets its own command buffer and asynchronous write, so several rows
            // print as separate jobs.
            for (int i = 0; i < cursor.getCount(); i++) {

                escCmd = new EscFactory().create();
                escCmd.append(escCmd.getHeaderCmd());
                escCmd.setChartsetName(mChartsetName); //Setting charset
                escCmd.append(escCmd.getCommonSettingCmd(cmdSetting));


                textSetting.setBold(SettingEnum.Enable);

                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_A_12x24;
                textSetting.setEscFontType(curESCFontType);
                // The company name, column 0, is always printed in bold and the larger font. The
                // other fields below print only when non-empty.
                escCmd.append(escCmd.getTextCmd(textSetting, cursor.getString(0) + "\n"));


                // Columns 1, 6, 2 and 3 are printed in that order as plain centred lines in the
                // smaller font.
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


                //Print the Phone Number
                if (!Utilities.isNullOrEmpty(cursor.getString(4))) {

                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Ph No. - " + cursor.getString(4) + "\n"));
                }

                //Print the Email Id
                if (!Utilities.isNullOrEmpty(cursor.getString(8))) {

                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "Email ID - " + cursor.getString(8) + "\n"));
                }



                //Print the GSTIN
                if (!Utilities.isNullOrEmpty(cursor.getString(5))) {

                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "GSTIN - " + cursor.getString(5) + "\n"));
                }

                //Print the FSSAI NO
                if (!Utilities.isNullOrEmpty(cursor.getString(7))) {

                    textSetting.setAlign(1);
                    curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                    escCmd.append(escCmd.getTextCmd(textSetting, "FSSAI NO - " + cursor.getString(7) + "\n"));
                }


                textSetting.setAlign(1);
                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                escCmd.append(escCmd.getTextCmd(textSetting, "-------------------------------------------" ));


                // A line feed follows the dashed separator, which is written without a trailing
                // newline.
                escCmd.append(escCmd.getLFCRCmd());

                rtPrinter.writeMsgAsync(escCmd.getAppendCmds());


                cursor.moveToNext();
            }

            // The cursor and adapter are closed only on this success path.
            cursor.close();
            db.close();

        } catch (Exception e) {
            // On failure a second adapter is opened just to write the error log.
            DataBaseAdapter db = new DataBaseAdapter(context);
            db.open();
            db.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }


    /**
     * Binds each bill to a card view. It also rewrites the grand total text every time a row is
     * drawn.
     */
    class SalesListBaseAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        DecimalFormat dft = new DecimalFormat("0.00");

        /**
         * Sets the static myList to the given list, so the fragment's other code reads the same
         * rows this adapter shows.
         */
        public SalesListBaseAdapter(Context context, ArrayList<SalesDetails> list) {

            myList = list;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public SalesDetails getItem(int position) {
            return myList.get(position);
        }


        /**
         * Every id is 0; the list view only uses positions here.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each position gets its own view type, so a recycled view is only handed back to the
         * position that built it. This keeps one row's cancel colours from reaching another row.
         * With no rows it returns the base count.
         */
        @Override
        public int getViewTypeCount() {
            int count = 0;
            if (getCount() > 0) {
                count = getCount();
            } else {
                count = super.getViewTypeCount();
            }
            return count;

        }

        /**
         * Returns the position itself, which stays below the count returned by getViewTypeCount.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        private class ViewHolder {
            TextView txt_sno, txt_billno, txt_noofitems;
            TextView txt_billdate, txt_billtime, txt_amount;
            LinearLayout listLL;
            CardView receiptcard_view;
        }

        /**
         * Inflates or reuses a view for the position, fills it from that bill, applies the cancel
         * colours and recomputes the grand total.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            SalesListBaseAdapter.ViewHolder holder = null;


            if (convertView == null) {

                convertView = inflater.inflate(R.layout.sales_report_list, parent, false);
                holder = new ViewHolder();

                try {

                    holder.txt_sno = (TextView) convertView.findViewById(R.id.txt_sno);
                    holder.txt_billno = (TextView) convertView.findViewById(R.id.txt_billno);
                    holder.txt_billdate = (TextView) convertView.findViewById(R.id.txt_billdate);
                    holder.txt_billtime = (TextView) convertView.findViewById(R.id.txt_billtime);
                    holder.txt_noofitems = (TextView) convertView.findViewById(R.id.txt_noofitems);
                    holder.txt_amount = (TextView) convertView.findViewById(R.id.txt_amount);
                    holder.listLL = (LinearLayout) convertView.findViewById(R.id.listLL);
                    holder.receiptcard_view = (CardView) convertView.findViewById(R.id.receiptcard_view);
                    convertView.setTag(holder);

                    // Each child view is also stored under its own id, in addition to the holder.
                    convertView.setTag(R.id.txt_sno, holder.txt_sno);
                    convertView.setTag(R.id.txt_billno, holder.txt_billno);
                    convertView.setTag(R.id.txt_noofitems, holder.txt_noofitems);
                    convertView.setTag(R.id.txt_amount, holder.txt_amount);
                    convertView.setTag(R.id.listLL, holder.listLL);
                    convertView.setTag(R.id.receiptcard_view, holder.receiptcard_view);
                    convertView.setTag(R.id.txt_billdate, holder.txt_billdate);
                    convertView.setTag(R.id.txt_billtime, holder.txt_billtime);


                } catch (Exception e) {
                    Log.i("Route", e.toString());
                    DataBaseAdapter db = new DataBaseAdapter(context);
                    db.open();
                    db.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    db.close();

                }

                // Set again after the try, so the holder is attached even when a lookup above
                // threw part-way.
                convertView.setTag(holder);


            } else {
                // Reuse is safe because the view came back for the same position, as set up by
                // getItemViewType.
                holder = (SalesListBaseAdapter.ViewHolder) convertView.getTag();
            }

            try {

                SalesDetails salesDetails = getItem(position);

                holder.txt_sno.setText(salesDetails.getSno());
                holder.txt_billno.setText(salesDetails.getVoucherno());
                holder.txt_noofitems.setText(salesDetails.getNoofitems());

                // The sales date is stored as epoch milliseconds in text. A value that is not
                // numeric throws into the catch below, so the remaining fields and the colours are
                // not set for that row.
                holder.txt_billdate.setText(Utilities.getDate(Long.parseLong(salesDetails.getSalesdate())));
                holder.txt_billtime.setText(salesDetails.getSalestime());
                // The amount is always shown with two decimals, for example 12.5 as 12.50.
                holder.txt_amount.setText(dft.format(Double.parseDouble(salesDetails.getGrandtotal())));


                holder.txt_sno.setTag(position);
                holder.txt_billno.setTag(position);
                holder.txt_billdate.setTag(position);
                holder.txt_billtime.setTag(position);
                holder.txt_noofitems.setTag(position);
                holder.txt_amount.setTag(position);
                holder.listLL.setTag(position);
                holder.receiptcard_view.setTag(position);

                // Both branches set white, so only the cancel check below gives a card a different
                // colour.
                if (position % 2 == 0) {
                    holder.receiptcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.receiptcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                }

                // A cancel flag of "1" greys the card and turns four of the texts light red. These
                // rows are also left out of the total.
                if (salesDetails.getCancelflag().equals("1")) {
                    holder.receiptcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.grayed));
                    holder.txt_sno.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.txt_billno.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.txt_noofitems.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.txt_amount.setTextColor(context.getResources().getColor(R.color.lightred));
                }

            } catch (Exception e) {
                Log.i("Route value", e.toString());
                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();

            }

            // Runs on every row drawn, so the total is recomputed once per visible row from the
            // whole list.
            calculateTotalAmount();

            return convertView;
        }

        /**
         * Sums the grand totals of all rows whose cancel flag is not "1" and shows the sum with
         * two decimals. Any parse failure is logged, and the total text keeps its previous value.
         */
        public void calculateTotalAmount() {
            Double orderamount = 0.00;
            Double lastmonthnetqty = Double.valueOf(0.00);
            Double currentmonthnetqty = Double.valueOf(0.00);

            try {
                //order total
                for (int i = 0; i < myList.size(); i++) {
                    // With rows of 100 and 50 where the second is cancelled, the total shown is
                    // 100.00.
                    if (!myList.get(i).getCancelflag().equals("1")) {
                        orderamount = orderamount + Double.parseDouble(myList.get(i).getGrandtotal());
                    }
                }

                DecimalFormat df = new DecimalFormat("#0.00");
                txtsalesgrandtotal.setText(df.format(orderamount));
            } catch (Exception e) {
                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                db.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }

        }

    }


}
