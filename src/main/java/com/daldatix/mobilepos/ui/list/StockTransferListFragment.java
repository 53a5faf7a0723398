/*
 * Shows the stock transfers for one chosen date in a swipeable list, and lets the user start a new
 * transfer or cancel an existing one with a remark. onCreateView wires the views, then
 * GetStockList queries DataBaseAdapter for the date in the header text and rebuilds the list and
 * its adapter. The same reload runs after a date is picked, after a successful cancel and in
 * onResume. Starting a new transfer first clears temporary transfer rows, sets the public static
 * process, editflag and gettransferno values, then opens StockTransferActivity. Database
 * exceptions are written to the error log table instead of being thrown.
 */
package com.daldatix.mobilepos.ui.list;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.StockTransferActivity;
import com.daldatix.mobilepos.support.Utilities;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StockTransferListFragment extends Fragment {

    /**
     * Device date read once in onCreateView and used only as the initial selection of the date
     * picker.
     */
    private Calendar calendar;
    private int year, month, day;

    /**
     * Rows for the shown date, refilled in place by GetStockList; the adapter reads this field
     * directly.
     */
    ArrayList<StockTransferDetails> stocktransferlist = new ArrayList<>();
    /**
     * After a non-empty load this points to the same list object as stocktransferlist, so a swipe
     * position indexes the row shown at that position.
     */
    ArrayList<StockTransferDetails> getdata = new ArrayList<>();
    public TextView txtstocktransferlistdate;
    public LinearLayout newStockTransfer;
    /**
     * Public static state: a new transfer sets process to Insert, editflag to empty and
     * gettransferno to 0, and a cancel stores the cancelled row's transfer number here.
     */
    public static String gettransferno = "",process="",editflag="";
    View root = null;
    SwipeMenuListView stocktransferlistView;
    public static SwipeMenuItem openItem;
    /**
     * Starts as a zero-based month from Calendar.MONTH, then holds the one-based month after a
     * date is picked, for example 3 after picking March.
     */
    int getmonthval = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_stock_transfer_list, container, false);
        txtstocktransferlistdate = root.findViewById(R.id.txtstocktransferlistdate);
        newStockTransfer = root.findViewById(R.id.LLNewstockTransferBtn);
        stocktransferlistView = root.findViewById(R.id.stocktransferlistView);
        // The header text doubles as the date filter passed to GetStockList, starting from the
        // login-time value.
        txtstocktransferlistdate.setText(LoginActivity.getcurrentdatetime);

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // setSupportActionBar below has an empty body, so this call leaves the toolbar unchanged.
        setSupportActionBar(toolbar);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = getmonthval = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        newStockTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockTransferActivity.remarktext="";
                process="Insert";
                editflag="";
                gettransferno="0";
                // Clears temporary transfer rows through DataBaseAdapter before the entry screen
                // opens.
                DeleteTempStockTransfer();
                Intent intent=new Intent(root.getContext(),StockTransferActivity.class);
                startActivity(intent);
            }
        });

        // Every row gets one delete-icon item of width 200, which becomes menu index 0.
        final SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "Cancel" item
                openItem = new SwipeMenuItem(root.getContext());
                // set item width
                openItem.setWidth(200);
                // set item icon
                openItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        stocktransferlistView.setMenuCreator(creator);
        // Only index 0, the single menu item, is handled; returning false lets the list close the
        // swiped menu after the click.
        stocktransferlistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            final ArrayList<StockTransferDetails> currentListDatareview = getdata;
                            // Rows already cancelled, with cancelflag 1, open no dialog, so a
                            // transfer cannot be cancelled twice from this list.
                            if(!currentListDatareview.get(position).cancelflag.equals("1")) {
                                final Dialog confirmationpopup = new Dialog(root.getContext());
                                confirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                confirmationpopup.setContentView(R.layout.cancelconfirmationpopup);
                                Button yesbtn = confirmationpopup.findViewById(R.id.btn_itemyes);
                                Button Nobtn = confirmationpopup.findViewById(R.id.btn_itemno);
                                ImageView closebtn = confirmationpopup.findViewById(R.id.img_close);
                                TextView txtMsg = confirmationpopup.findViewById(R.id.txt_itempopuptxt);
                                txtMsg.setText(root.getContext().getString(R.string.warning_cancek_stock_transfer));
                                final EditText edDialog_remark = confirmationpopup.findViewById(R.id.edDialog_remark);
                                Nobtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmationpopup.dismiss();
                                    }
                                });
                                closebtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmationpopup.dismiss();
                                    }
                                });
                                yesbtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String enterremark = edDialog_remark.getText().toString();
                                        // An empty remark keeps the dialog open and shows a toast,
                                        // so a cancel always carries a remark.
                                        if (Utilities.isNullOrEmpty(enterremark)) {
                                            Toast.makeText(getContext(), "Please enter the remarks", Toast.LENGTH_SHORT).show();

                                        } else {
                                            confirmationpopup.dismiss();
                                            gettransferno = currentListDatareview.get(position).getTransferno();
                                            DataBaseAdapter dbhelp = new DataBaseAdapter(root.getContext());
                                            dbhelp.open();
                                            // Only a success result reloads the list for the shown
                                            // date and starts the insertstocktransfer task on the
                                            // thread pool executor, so it can run alongside other
                                            // AsyncTasks; any other result leaves the list as it
                                            // was.
                                            if (dbhelp.CancelStockTransferDetails(gettransferno, enterremark).equals("success")) {
                                                GetStockList(txtstocktransferlistdate.getText().toString());
                                                new AsyncActivity(root.getContext(), "insertstocktransfer").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                            dbhelp.close();
                                        }
                                    }
                                });
                                // Touching outside does not dismiss the dialog; only No, the close
                                // icon or a Yes with a remark do.
                                confirmationpopup.setCanceledOnTouchOutside(false);
                                confirmationpopup.show();
                            }
                            break;
                    }
                return false;
            }
        });
        txtstocktransferlistdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Formats the pick as day-month-year with zero padding: day 5 of monthOfYear 2
                // becomes 05-03 followed by the year, and the list then reloads for that text.
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayoOfMonth) {
                        // DatePicker months are zero-based, so one is added before formatting.
                        int month = monthOfYear + 1;
                        String formattedDay, formattedMonth;

                        if (month < 10) {
                            formattedMonth = "0" + (month);
                            getmonthval = month;
                        } else {
                            formattedMonth = String.valueOf(month);
                            getmonthval = month;
                        }
                        if (dayoOfMonth < 10) {
                            formattedDay = "0" + String.valueOf(dayoOfMonth);
                        } else {
                            formattedDay = String.valueOf(dayoOfMonth);
                            formattedDay = String.valueOf(dayoOfMonth);
                        }
                        formattedDay = formattedDay + "-" + formattedMonth + "-" + year;

                        txtstocktransferlistdate.setText(formattedDay);
                        GetStockList(txtstocktransferlistdate.getText().toString());
                    }
                };
                // The year, month and day fields are never reassigned because the listener's
                // parameters shadow them, so the picker always opens on the date read in
                // onCreateView.
                DatePickerDialog dpDialog = new DatePickerDialog(root.getContext(), listener, year, month, day);
                dpDialog.show();
            }
        });
        GetStockList(txtstocktransferlistdate.getText().toString());
        return root;
    }

    /**
     * Reloads the list for transferdate and installs a new adapter each time. When the query
     * returns no rows, an adapter over the now-empty list still replaces the old one, so stale
     * rows disappear. Any exception is logged rather than rethrown, leaving the list cleared.
     */
    public void GetStockList(String transferdate) {
        try {
            // Clearing first matters because the same list object is reused and shared with the
            // adapter and getdata.
            stocktransferlist.clear();
            DataBaseAdapter dbSchema = new DataBaseAdapter(root.getContext());
            dbSchema.open();
            Cursor cur = dbSchema.GetStockTransferListDB(transferdate);
            dbSchema.close();
            if (cur.getCount() > 0) {
                // Reads six string columns from the cursor's current row, then advances, once for
                // each row counted.
                for (int i = 0; i < cur.getCount(); i++) {
                    stocktransferlist.add(new StockTransferDetails(cur.getString(0), cur.getString(1),
                            cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5)));
                    cur.moveToNext();
                }
                getdata=stocktransferlist;
                StockTransferlistAdapter waiterAdapter = new StockTransferlistAdapter(root.getContext(), stocktransferlist);
                if (null!=stocktransferlistView) {
                    stocktransferlistView.setAdapter(waiterAdapter);
                }
            }else {
                StockTransferlistAdapter waiterAdapter = new StockTransferlistAdapter(root.getContext(), stocktransferlist);
                stocktransferlistView.setAdapter(waiterAdapter);
            }
            cur.close();
        } catch (final Exception ex) {
            DataBaseAdapter dbSchema = new DataBaseAdapter(root.getContext());
            dbSchema.open();
            // Apostrophes in the message become spaces before it is stored, together with the
            // class and method label and a line number taken from the current thread's stack
            // trace.
            dbSchema.insertErrorLog("Exception in GetStockList : " + ex.toString().replace("'", " "), this.getClass().getSimpleName() + " - GetStockList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbSchema.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the screen returns to the foreground; on first display the list is
        // therefore loaded both in onCreateView and here.
        GetStockList(txtstocktransferlistdate.getText().toString());
    }

    /**
     * Deletes temporary transfer details; the finally block closes the connection whether or not
     * the delete threw, and a failure is only logged.
     */
    public void DeleteTempStockTransfer() {
        DataBaseAdapter dbhelp=null;
        try {
            dbhelp = new DataBaseAdapter(root.getContext());
            dbhelp.open();
            dbhelp.DeleteTempStockTransferDetails();
        } catch (final Exception ex) {
            DataBaseAdapter dbSchema = new DataBaseAdapter(root.getContext());
            dbSchema.open();
            dbSchema.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbSchema.close();
        }   finally {
            if(dbhelp !=null){
                dbhelp.close();
            }
        }
    }

    private void setSupportActionBar(Toolbar toolbar) {}

    /**
     * Binds StockTransferDetails rows to stock_transfer_list views, numbering them from 1 and
     * tinting cancelled ones.
     */
    class StockTransferlistAdapter extends BaseAdapter {
        LayoutInflater inflater;
        DecimalFormat dft = new DecimalFormat("0.00");
        Context context;

        public StockTransferlistAdapter(Context context, ArrayList<StockTransferDetails> stocktransferlist) {
            // Assigns the fragment's list field, so getCount and getItem always read the
            // fragment's current list.
            StockTransferListFragment.this.stocktransferlist = stocktransferlist;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return stocktransferlist.size();
        }

        @Override
        public StockTransferDetails getItem(int position) {
            return stocktransferlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Each position is its own view type, so a recycled view is reused only for the same
         * position; three rows give three types, and an empty list falls back to the default count
         * of one.
         */
        @Override
        public int getViewTypeCount() {
            if (getCount() > 0) {
                return getCount();
            }
            return super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StockTransferlistAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.stock_transfer_list, parent, false);
                holder = new StockTransferlistAdapter.ViewHolder();
                try {
                    holder.sno = convertView.findViewById(com.daldatix.mobilepos.R.id.txt_s_no);
                    holder.stockdate = convertView.findViewById(com.daldatix.mobilepos.R.id.txt_date);
                    holder.fromoutlet = convertView.findViewById(com.daldatix.mobilepos.R.id.txt_fromoutlet);
                    holder.tooutlet = convertView.findViewById(com.daldatix.mobilepos.R.id.txt_tooutlet);
                    holder.noofitems = convertView.findViewById(com.daldatix.mobilepos.R.id.txt_items);
                    holder.stocktransferlist = convertView.findViewById(R.id.stocktransferlist);
                    convertView.setTag(holder);
                    convertView.setTag(com.daldatix.mobilepos.R.id.txt_s_no, holder.sno);
                    convertView.setTag(com.daldatix.mobilepos.R.id.txt_date, holder.stockdate);
                    convertView.setTag(com.daldatix.mobilepos.R.id.txt_fromoutlet, holder.fromoutlet);
                    convertView.setTag(com.daldatix.mobilepos.R.id.txt_tooutlet, holder.tooutlet);
                    convertView.setTag(com.daldatix.mobilepos.R.id.txt_items, holder.noofitems);


                } catch (Exception e) {
                    Log.i("Route", e.toString());
                    DataBaseAdapter dbSchema = new DataBaseAdapter(context);
                    dbSchema.open();
                    dbSchema.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    dbSchema.close();
                }
                // Set again after the try so the holder is attached even if a view lookup threw.
                convertView.setTag(holder);
            } else {
                holder = (StockTransferlistAdapter.ViewHolder) convertView.getTag();
            }
            try {
                StockTransferDetails datas = getItem(position);
                // Serial numbers are one-based, so position 0 shows 1.
                holder.sno.setText(String.valueOf(position + 1));
                holder.stockdate.setText(datas.getTransferdate());
                holder.fromoutlet.setText(datas.getFromoutlet());
                holder.tooutlet.setText(datas.getTooutlet());
                holder.noofitems.setText(datas.getNoofitems());
                // Only cancelled rows, with flag 1, are recoloured light red; no colour is set for
                // other rows.
                if (datas.getCancelflag().equals("1")) {
                    holder.sno.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.stockdate.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.fromoutlet.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.tooutlet.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.noofitems.setTextColor(context.getResources().getColor(R.color.lightred));
                }
                holder.sno.setTag(position);
                holder.stockdate.setTag(position);
                holder.fromoutlet.setTag(position);
                holder.tooutlet.setTag(position);
                holder.noofitems.setTag(position);
            } catch (Exception e) {
                Log.i("Route value", e.toString());
                DataBaseAdapter dbSchema = new DataBaseAdapter(context);
                dbSchema.open();
                dbSchema.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbSchema.close();
            }
            return convertView;
        }

        private class ViewHolder {
            TextView sno, stockdate, fromoutlet, tooutlet, noofitems;
            LinearLayout stocktransferlist;
        }

    }
}
