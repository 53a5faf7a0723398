/*
 * Shows one saved sale picked in SalesListFragment, with its bill number, date, item rows and net
 * amount, and offers buttons to reprint the receipt or cancel the sale. onCreate first loads the
 * USB-printer setting and the app type through DataBaseAdapter. It then fills the header from
 * SalesListFragment's static fields and binds the item rows to ItemListBaseAdapter. Printing picks
 * a printer class from ItemGroupActivity.model and the USB setting. Cancelling writes a cancel
 * record and, when a network connection exists, starts a background sync. Most exceptions are
 * written through insertErrorLog instead of being shown.
 */
package com.daldatix.mobilepos;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daldatix.mobilepos.sunmi.SunMiPrinter;
import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.support.WifiPrinter;
import com.daldatix.mobilepos.ui.list.SalesListFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SalesViewActivity extends AppCompatActivity {

    Context context;
    ImageView img_goback;
    TextView txtBillNo, txtBillDate, txttotalamt;
    ListView lv_sales_items;
    ArrayList<SalesListData> itemlist = new ArrayList<SalesListData>();
    LinearLayout LLPrint, LLCancel, LLRate, LLEmpty;
    boolean networkstate = false;
    /**
     * Static, so both values outlive this instance: VisibityCheck sets enable_usbprinter and the
     * print dialog reads it, while onCreate sets AppType and uses it to decide whether the cancel
     * button shows.
     */
    public static String AppType = "";
    public static String enable_usbprinter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_view);

        context = this;
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        LLPrint = findViewById(R.id.LLPrint);
        LLCancel = findViewById(R.id.LLCancel);
        LLRate = findViewById(R.id.LLRate);
        LLEmpty = findViewById(R.id.LLEmpty);
        lv_sales_items = findViewById(R.id.lv_sales_items);
        txttotalamt = findViewById(R.id.txttotalamt);
        txtBillNo = findViewById(R.id.txtBillNo);
        txtBillDate = findViewById(R.id.txtBillDate);

        img_goback = findViewById(R.id.img_goback);
        // Must run before the print button can be used, because showPrinterPopup picks the USB or
        // Wi-Fi path from enable_usbprinter.
        VisibityCheck();
        DataBaseAdapter dataBaseAdapter = null;

        try {
            dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            AppType = dataBaseAdapter.GetAppType();
            dataBaseAdapter.close();
        } catch (Exception e) {
            if (dataBaseAdapter != null)
                dataBaseAdapter.close();
            DataBaseAdapter dbInsertError = new DataBaseAdapter(context);
            dbInsertError.open();
            // Single quotes in the message become spaces, and stack frame index 1 is the method
            // that called getStackTrace, so that method's line number is logged with the class
            // name.
            dbInsertError.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbInsertError.close();
        }

        if (!AppType.equals("") || !AppType.equals("null") || !AppType.equals(null)) {
            // App type "2" makes the cancel button INVISIBLE, so it keeps its place in the layout;
            // any other value shows it.
            if (AppType.equals("2")) {
                LLCancel.setVisibility(View.INVISIBLE);
            } else {
                LLCancel.setVisibility(View.VISIBLE);
            }
        }

        txtBillNo.setText(getResources().getString(R.string.bill_no) + " : " + SalesListFragment.getsalesreviewvoucherno);
        // The stored sales date must be a string that Long.parseLong accepts; otherwise this
        // throws outside any try block and onCreate fails.
        txtBillDate.setText(Utilities.getDate(Long.parseLong(SalesListFragment.getsalesreviewsalesdate)));

        img_goback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBack(null);
            }
        });

        LLCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelSales();
            }
        });

        // A sale already flagged as cancelled gets both the print and cancel buttons disabled and
        // greyed, so it can be neither reprinted nor cancelled again.
        if (SalesListFragment.getcancelflag.equals("true")) {
            LLCancel.setEnabled(false);
            LLPrint.setEnabled(false);
            LLPrint.setBackgroundColor(getResources().getColor(R.color.gray));
            LLCancel.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            LLCancel.setEnabled(true);
            LLPrint.setEnabled(true);
            LLPrint.setBackgroundColor(getResources().getColor(R.color.lightpinkclr));
            LLCancel.setBackgroundColor(getResources().getColor(R.color.lightpinkclr));
        }

        LLPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrinterPopup();
            }
        });
        // Runs last, after the header fields are set, so the list and total are filled from the
        // same SalesListFragment selection.
        GetItemList();
    }

    // Generate Receipt
    public void showPrinterPopup() {
        // Any failure while building the dialog is logged and no dialog appears.
        try {
            final Dialog printpopup = new Dialog(context);
            printpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            printpopup.setContentView(R.layout.printpopup);

            TextView txt_DialogTitle = printpopup.findViewById(R.id.txtDialogMessage);
            txt_DialogTitle.setText(getResources().getString(R.string.print_confirmation));
            ImageView img_popup = printpopup.findViewById(R.id.popup);
            img_popup.setImageDrawable(getResources().getDrawable(R.drawable.ic_printer));

            TextView dialogButton = printpopup.findViewById(R.id.txtYesAction);
            TextView dialogNoButton = printpopup.findViewById(R.id.txtNoAction);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        LLPrint.setEnabled(true);
                        boolean result = false;
                        // The device model string decides the printer class, and every branch
                        // passes the same transaction and voucher numbers from SalesListFragment.
                        if (ItemGroupActivity.model.equals("SIL_PALMTECANDRO_4G")) {
                            // PalmTec 4G Print Receipt
                            result = PalmtecPrinter.GetPalmtecSalesBillPrint(SalesListFragment.getsalesreviewtransactionno, SalesListFragment.getsalesreviewvoucherno, context);
                        } else if (ItemGroupActivity.model.equals("V2") || ItemGroupActivity.model.equals("D2mini")) {
                            // Sunmi V2 or D2 device Print Receipt
                            result = new SunMiPrinter().GetSalesBillPrint(SalesListFragment.getsalesreviewtransactionno, SalesListFragment.getsalesreviewvoucherno, context);
                        } else if (ItemGroupActivity.model.equals("Z100")) {
                            // TVS ZCS Z100 Print Receipt
                            result = new TVSZCSPrinter().getSalesBillPrint(SalesListFragment.getsalesreviewtransactionno, SalesListFragment.getsalesreviewvoucherno, context);
                        } else {
                            // Only the casings "yes", "Yes" and "YES" choose the USB path; any
                            // other value, including the initial empty string, uses the Wi-Fi
                            // printer.
                            if (enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES")) {
                                //USB Type Printer Print Receipt
                                String USBpath = Utilities.getConnectedUSBPrinterName(context);
                                // With no connected USB printer name, a toast shows and the
                                // handler returns, leaving the dialog open and the screen in
                                // place.
                                if (Utilities.isNullOrEmpty(USBpath)) {
                                    Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Only a printer named "NGX" prints here; any other name leaves
                                // result false, so the failure toast below is shown.
                                if (USBpath.equals("NGX")) {
                                    result = new NGX_TP3XX_Printer(context).getSalesBillPrint(SalesListFragment.getsalesreviewtransactionno, SalesListFragment.getsalesreviewvoucherno, context);
                                }
                            } else {
                                // Wifi Printer Print Receipt
                                result = new WifiPrinter().GetSalesBillPrint(SalesListFragment.getsalesreviewtransactionno, SalesListFragment.getsalesreviewvoucherno, context);
                            }
                        }

                        // A failed print only adds a toast; in both cases the dialog closes and
                        // the screen finishes.
                        if (!result) {
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                            // Skipped from Android 11 on, where text toasts ignore setGravity.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            printpopup.dismiss();
                            goBack(null);
                        } else {
                            printpopup.dismiss();
                            goBack(null);
                        }
                    } catch (Exception ex) {
                        // Unlike the false-result path, an exception closes only the dialog, so
                        // the screen stays open for another attempt.
                        LLPrint.setEnabled(true);
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                        printpopup.dismiss();
                    }
                }
            });

            // Declining a reprint closes the dialog and also leaves this screen.
            dialogNoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    printpopup.dismiss();
                    LLPrint.setEnabled(true);
                    goBack(null);
                }
            });

            // Touching outside the dialog does not dismiss it, so the user has to pick one of the
            // two buttons.
            printpopup.setCanceledOnTouchOutside(false);
            printpopup.show();
        } catch (Exception e) {
            DataBaseAdapter dLog = new DataBaseAdapter(context);
            dLog.open();
            dLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dLog.close();
        }
    }

    /**
     * Reuses the print dialog layout with its own message and icon to confirm cancellation of the
     * sale shown.
     */
    public void CancelSales() {
        try {
            final Dialog cancelpopup = new Dialog(context);
            cancelpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cancelpopup.setContentView(R.layout.printpopup);

            TextView txt_DialogTitle = (TextView) cancelpopup.findViewById(R.id.txtDialogMessage);
            txt_DialogTitle.setText(getResources().getString(R.string.cancel_confirmation));
            ImageView img_popup = (ImageView) cancelpopup.findViewById(R.id.popup);
            img_popup.setImageDrawable(getResources().getDrawable(R.drawable.ic_bill_cancel));

            TextView dialogButton = (TextView) cancelpopup.findViewById(R.id.txtYesAction);
            TextView dialogNoButton = (TextView) cancelpopup.findViewById(R.id.txtNoAction);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataBaseAdapter dbAdapter = null;
                    try {
                        dbAdapter = new DataBaseAdapter(context);
                        dbAdapter.open();
                        String msg = dbAdapter.InsertSalesCancel(SalesListFragment.getsalesreviewtransactionno, SalesListFragment.getsalesreviewvoucherno, SalesListFragment.getsalesreviewsalesdate);
                        // Only the exact string "success" counts as cancelled; any other result
                        // shows an error toast and keeps the dialog open.
                        if (msg.equals("success")) {
                            Toast toast = Toast.makeText(SalesViewActivity.this.context, "Cancelled Successfully", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                            cancelpopup.dismiss();
                            // finish() only schedules the close, so the lines after it still run
                            // and the sync task still starts.
                            goBack(null);
                            if (Utilities.isNetworkConnection()) {
                                // The thread pool executor lets this task run in parallel instead
                                // of queueing behind other AsyncTasks on the default serial
                                // executor.
                                new AsyncActivity(SalesViewActivity.this.context, "cancelsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            Toast toast = Toast.makeText(SalesViewActivity.this.context, "Error in cancel", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }
                    } catch (Exception ex) {
                        DataBaseAdapter dbInsertError = new DataBaseAdapter(SalesViewActivity.this.context);
                        dbInsertError.open();
                        dbInsertError.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(),
                                String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        dbInsertError.close();
                    } finally {
                        // Runs on every path, so the adapter opened for the cancel insert is
                        // always closed.
                        if (dbAdapter != null)
                            dbAdapter.close();
                    }
                }
            });
            dialogNoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining a cancel closes only the dialog, so the sale stays on screen.
                    cancelpopup.dismiss();
                    LLPrint.setEnabled(true);
                }
            });

            cancelpopup.setCanceledOnTouchOutside(false);
            cancelpopup.show();
        } catch (Exception e) {
            DataBaseAdapter dLog = new DataBaseAdapter(context);
            dLog.open();
            dLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dLog.close();
        }
    }

    /**
     * Loads the items of the sale chosen in SalesListFragment, keyed by transaction number,
     * voucher number and sales date.
     */
    public void GetItemList() {
        try {
            // itemlist is the same list the adapter holds, so the adapter is detached before the
            // list is cleared and refilled.
            itemlist.clear();
            lv_sales_items.setAdapter(null);
            Cursor cursor;
            DataBaseAdapter dbadapter = new DataBaseAdapter(context);
            dbadapter.open();
            cursor = dbadapter.GetSaleItems(SalesListFragment.getsalesreviewtransactionno, SalesListFragment.getsalesreviewvoucherno, SalesListFragment.getsalesreviewsalesdate);
            dbadapter.close();
            if (cursor.getCount() > 0) {
                SalesListData itemlistdata;
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Cursor columns 0 to 4 go to the SalesListData constructor in order; the
                    // adapter later reads the item name, rate, quantity and amount from it.
                    itemlistdata = new SalesListData(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4)
                    );
                    itemlist.add(itemlistdata);
                    // Each pass reads the current row and then advances, so the loop runs once per
                    // row that getCount reports.
                    cursor.moveToNext();
                }
                ItemListBaseAdapter itemListAdapter = new ItemListBaseAdapter(context, itemlist);
                lv_sales_items.setAdapter(itemListAdapter);
            } else {
                // With no rows, a toast shows and the list stays without an adapter, so the total
                // text is not updated.
                Toast toast = Toast.makeText(context, "No Sales Item  Available", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            DataBaseAdapter dLog = new DataBaseAdapter(context);
            dLog.open();
            dLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dLog.close();
        }
    }

    /**
     * Binds each SalesListData row to a salesitem_list view; myList is the activity's itemlist
     * itself, not a copy.
     */
    class ItemListBaseAdapter extends BaseAdapter {
        ArrayList<SalesListData> myList;
        LayoutInflater inflater;
        Context context;
        DecimalFormat dft = new DecimalFormat("0.00");

        public ItemListBaseAdapter(Context context, ArrayList<SalesListData> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public SalesListData getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Every position gets its own view type, so a recycled row is only handed back for the
            // same position; an empty list falls back to the base count because the count must be
            // at least one.
            return getCount() > 0 ? getCount() : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated and its views are stored in a ViewHolder kept as the view's
            // tag; a recycled row gets its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.salesitem_list, parent, false);
                holder = new ViewHolder();
                try {
                    holder.txt_itemname = (TextView) convertView.findViewById(R.id.txt_itemname);
                    holder.txt_rate = (TextView) convertView.findViewById(R.id.txt_rate);
                    holder.txt_sno = (TextView) convertView.findViewById(R.id.txt_sno);
                    holder.txt_amount = (TextView) convertView.findViewById(R.id.txt_amount);
                    holder.edittxt_qty = (TextView) convertView.findViewById(R.id.edittxt_qty);
                    holder.img_minus = (ImageView) convertView.findViewById(R.id.img_minus);
                    holder.img_plus = (ImageView) convertView.findViewById(R.id.img_plus);
                    holder.listLL = (LinearLayout) convertView.findViewById(R.id.listLL);
                    convertView.setTag(holder);
                    convertView.setTag(R.id.txt_itemname, holder.txt_itemname);
                    convertView.setTag(R.id.txt_rate, holder.txt_rate);
                    convertView.setTag(R.id.edittxt_qty, holder.edittxt_qty);
                    convertView.setTag(R.id.txt_sno, holder.txt_sno);
                    convertView.setTag(R.id.txt_amount, holder.txt_amount);
                    convertView.setTag(R.id.img_minus, holder.img_minus);
                    convertView.setTag(R.id.img_plus, holder.img_plus);
                    convertView.setTag(R.id.listLL, holder.listLL);
                } catch (Exception e) {
                    Log.i("Route", e.toString());
                }
                // Set again after the try block, so the holder is the plain tag even if a lookup
                // threw partway.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                SalesListData itemposition = getItem(position);
                holder.txt_itemname.setText(itemposition.getItemname());
                // Example: rate "12.5" shows as the rupee sign, two spaces and 12.50; a rate or
                // amount that does not parse throws, is logged, and leaves the row partly filled.
                holder.txt_rate.setText(String.valueOf("\u20B9" + "  " + dft.format(Double.parseDouble(itemposition.getRate()))));
                holder.edittxt_qty.setText(itemposition.getQty());
                holder.txt_amount.setText(dft.format(Double.parseDouble(itemposition.getAmount())));
                holder.txt_sno.setText(String.valueOf(position + 1));
                // Rows alternate backgrounds: even positions, the first included, are white and
                // odd positions light gray.
                if (position % 2 == 0) {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }

                // Runs on every row bind, so the total text is rewritten each time a row is drawn.
                calculateTotalAmount();

                // Each view in the row is tagged with its row position.
                holder.txt_itemname.setTag(position);
                holder.txt_rate.setTag(position);
                holder.edittxt_qty.setTag(position);
                holder.txt_sno.setTag(position);
                holder.txt_amount.setTag(position);
                holder.img_minus.setTag(position);
                holder.img_plus.setTag(position);
                holder.listLL.setTag(position);
            } catch (Exception e) {
                Log.i("Route value", e.toString());
            }
            return convertView;
        }

        private class ViewHolder {
            TextView txt_itemname, txt_rate, txt_sno, txt_amount, edittxt_qty;
            ImageView img_minus, img_plus;
            LinearLayout listLL;
        }

        /**
         * Parses the amount of every row; a non-numeric amount throws before the total is set, and
         * the error is logged. The total shown is SalesListFragment.getsalesnetamt in "#0.00"
         * format, so "250" shows as 250.00.
         */
        public void calculateTotalAmount() {
            Double totalnetamt = 0.0;
            try {
                for (int i = 0; i < myList.size(); i++) {
                    Double strvalue = Double.parseDouble(myList.get(i).getAmount());
                    totalnetamt += strvalue;
                }
                DecimalFormat totalval = new DecimalFormat("#0.00");
                txttotalamt.setText(totalval.format(Double.parseDouble(SalesListFragment.getsalesnetamt)));
            } catch (Exception e) {
                DataBaseAdapter dLog = new DataBaseAdapter(context);
                dLog.open();
                dLog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
                        String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dLog.close();
            }
        }
    }

    /**
     * Every exit path, the back arrow, the back key and the dialogs, goes through here to finish
     * the activity.
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack(null);
    }

    /**
     * Reads column 2 of the first row of the checkpaymentpopup cursor into enable_usbprinter. With
     * no rows, the static value stays as it was. The cursor and helper are closed in finally on
     * every path.
     */
    public void VisibityCheck() {
        DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
        Cursor cursor = null;
        try {
            mDbHelper.open();
            cursor = mDbHelper.checkpaymentpopup();
            if (cursor.getCount() > 0) {
                enable_usbprinter = cursor.getString(2);
            }
        } catch (Exception e) {
            mDbHelper.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            mDbHelper.close();
        }
    }
}
