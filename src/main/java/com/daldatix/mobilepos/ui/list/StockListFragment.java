/*
 * Shows the stored stock entries for one date in a swipeable list and starts StockEntryActivity to
 * add or edit an entry. onCreateView wires the views and loads the list for the date shown in
 * txtstocklistdate; GetStockList is run again on every date pick, after a delete, and in onResume.
 * Before StockEntryActivity is started, the static fields process, editflag and gettransferno are
 * set, together with StockEntryActivity.remarktext for a new entry. The inner StocklistAdapter
 * draws rows from the fragment's stocklist, which getdata also points at once rows load, so swipe
 * positions index into the same data the rows show.
 */
package com.daldatix.mobilepos.ui.list;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.StockEntryActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class StockListFragment extends Fragment {

    /**
     * Rows of the current date; the adapter's constructor reassigns this field to the list it is
     * given, which is always this same list here.
     */
    ArrayList<StockDetails> stocklist = new ArrayList<StockDetails>();
    public LinearLayout newstocktransfer;
    SwipeMenuListView stocklistView;
    /**
     * Starts as its own empty list and is pointed at stocklist after a non-empty load; the swipe
     * handlers read the transfer number from it by position.
     */
    ArrayList<StockDetails> getdata = new ArrayList<StockDetails>();
    View root = null;
    public TextView txtstocklistdate;
    /**
     * 0-based month from Calendar at first, then 1-based (arg2 + 1) after the user picks a date.
     */
    int getmonthval = 0;
    private Calendar calendar;
    /**
     * Today's date, read once in onCreateView; the date picker always opens on these values, not
     * on the last picked date.
     */
    private int year, month, day;
    /**
     * Public static so the values stay set after this fragment starts StockEntryActivity:
     * "edit"/"Update" plus a real transfer number for an edit, ""/"Insert" and "0" for a new
     * entry.
     */
    public static String editflag = "";
    public static String gettransferno = "";
    public static String process = "";
    /**
     * Holds the last SwipeMenuItem built by the creator, which after each menu creation is the
     * delete item.
     */
    public static SwipeMenuItem openItem = null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_stocklist, container, false);
        txtstocklistdate = root.findViewById(R.id.txtstocklistdate);
        newstocktransfer = root.findViewById(R.id.LLNewstockBtn);
        stocklistView = root.findViewById(R.id.stocklistView);
        // The first list load uses this text as its date key, so the login time string must match
        // the format GetStockList expects.
        txtstocklistdate.setText(LoginActivity.getcurrentdatetime);

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        getmonthval = month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        newstocktransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new entry starts with an empty remark, mode "Insert" and transfer number "0",
                // and temporary stock rows are removed before the entry screen opens.
                StockEntryActivity.remarktext = "";
                process = "Insert";
                editflag = "";
                gettransferno = "0";
                DeleteTempstock();
                Intent intent = new Intent(root.getContext(), StockEntryActivity.class);
                startActivity(intent);

            }
        });

        // Adds the edit item first and the delete item second; that order gives the index values 0
        // and 1 handled in the click listener below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                openItem = new SwipeMenuItem(
                        root.getContext());
                // set item width
                openItem.setWidth(200);
                openItem.setIcon(R.drawable.ic_baseline_edit_24);

                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                openItem = new SwipeMenuItem(
                        root.getContext());
                // set item width
                openItem.setWidth(200);
                openItem.setIcon(R.drawable.ic_delete);

                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        // set creator
        stocklistView.setMenuCreator(creator);
        stocklistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 opens the entry screen in update mode for the swiped row; index 1
                // deletes that transfer and reloads the list, but only when the delete call
                // returns exactly "success".
                switch (index) {
                    case 0:
                        editflag = "edit";
                        process = "Update";
                        gettransferno = getdata.get(position).getTransferno();
                        Intent intent = new Intent(root.getContext(), StockEntryActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        gettransferno = getdata.get(position).getTransferno();
                        DataBaseAdapter db = new DataBaseAdapter(root.getContext());
                        db.open();
                        String result = "";
                        result = db.DeleteStockDetails(gettransferno);
                        if (result.equals("success")) {
                            GetStockList(txtstocklistdate.getText().toString());
                        }
                        db.close();
                        break;
                }
                return false;
            }
        });

        txtstocklistdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0,
                                          int arg1, int arg2, int arg3) {
                        // arg1 = year

                        // arg2 = month

                        // arg3 = day
                        String showtomonths, showtodate;
                        String datasave;
                        // DatePicker months are 0-based, so one is added; day and month are padded
                        // to two digits, e.g. day 5 in month index 2 gives "05-03-" followed by
                        // the year.
                        showtomonths = String.valueOf(arg2 + 1);
                        if (arg3 < 10) {
                            showtodate = "0" + arg3;
                        } else {
                            showtodate = String.valueOf(arg3);
                        }
                        if (arg2 + 1 < 10) {

                            datasave = showtodate + "-" + "0" + showtomonths + "-" + arg1;
                            getmonthval = arg2 + 1;
                        } else {
                            datasave = showtodate + "-" + showtomonths + "-" + arg1;
                            getmonthval = arg2 + 1;
                        }
                        txtstocklistdate.setText(datasave);
                        // Reloads using the text just set, so the list and the shown date always
                        // agree.
                        GetStockList(txtstocklistdate.getText().toString());

                    }


                };
                new DatePickerDialog(root.getContext(), myDateListener, year, month, day).show();
            }

        });

        GetStockList(txtstocklistdate.getText().toString());

        return root;

    }

    /**
     * Rebuilds stocklist from the rows the database returns for the given date string and sets a
     * fresh adapter; on an empty result the list is still cleared and an empty adapter is set, so
     * the old rows disappear.
     */
    public void GetStockList(String CurrentDate) {
        try {
            stocklist.clear();

            Cursor c;
            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();
            c = db.GetStockListDB(CurrentDate);
            db.close();
            if (c.getCount() > 0) {
                // Each row's first six columns are passed in order to StockDetails, then the
                // cursor is advanced for the next row.
                for (int i = 0; i < c.getCount(); i++) {
                    StockDetails Contents = new StockDetails(c.getString(0), c.getString(1),
                            c.getString(2), c.getString(3), c.getString(4),
                            c.getString(5));
                    stocklist.add(Contents);
                    c.moveToNext();
                }
                // Makes getdata the same list object as stocklist, so later clears and reloads are
                // seen by the swipe handlers too.
                getdata = stocklist;
                StocklistAdapter adapter = new StocklistAdapter(root.getContext(), stocklist);
                if (stocklistView != null)
                    stocklistView.setAdapter(adapter);
            } else {
                StocklistAdapter adapter = new StocklistAdapter(root.getContext(), stocklist);
                stocklistView.setAdapter(adapter);

            }
            c.close();

        } catch (Exception ex) {

            DataBaseAdapter db = new DataBaseAdapter(root.getContext());
            db.open();
            // Any failure is written to the error log instead of shown: the message with single
            // quotes replaced by spaces, the class name and the line number from the second frame
            // of the current stack trace.
            db.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            db.close();
        }
    }

    /*-- Delete Stock Transfer Temp data --*/
    public void DeleteTempstock() {
        // Declared outside the try so the finally block can close the connection whether or not
        // the delete threw.
        DataBaseAdapter dba = null;
        try {
            dba = new DataBaseAdapter(root.getContext());
            dba.open();
            dba.DeleteTempStockDetails();
        } catch (Exception ex) {
            DataBaseAdapter logdb = new DataBaseAdapter(root.getContext());
            logdb.open();
            logdb.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            logdb.close();
        } finally {
            if (dba != null)
                dba.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes the list reflect changes made while StockEntryActivity was in
        // front.
        GetStockList(txtstocklistdate.getText().toString());
    }

    private void setSupportActionBar(Toolbar toolbar) {
    }

    /**
     * Binds each StockDetails to a stock_list row, filling five text fields from its getters.
     */
    class StocklistAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;

        public StocklistAdapter(Context context, ArrayList<StockDetails> stobj) {
            StockListFragment.this.stocklist = stobj;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getViewTypeCount() {
            // Gives every row its own view type (see getItemViewType), so a recycled row view is
            // only reused for the same position; with no rows it falls back to the base count
            // because a type count must be at least one.
            return getCount() > 0 ? getCount() : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return stocklist.size();
        }

        @Override
        public StockDetails getItem(int position) {
            return stocklist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the swipe handlers work by position, not by id.
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {

                // A new row view is inflated only when none is offered for reuse; its holder is
                // stored as the tag so later calls skip the findViewById lookups.
                convertView = inflater.inflate(R.layout.stock_list, parent, false);
                holder = new ViewHolder();
                try {
                    holder.stockdate = (TextView) convertView.findViewById(R.id.txt_date);
                    holder.stocktype = (TextView) convertView.findViewById(R.id.txt_type);
                    holder.totalstock = (TextView) convertView.findViewById(R.id.txt_stock);
                    holder.noofitems = (TextView) convertView.findViewById(R.id.txt_items);
                    holder.remark = (TextView) convertView.findViewById(R.id.txt_remark);
                    holder.stocklist = convertView.findViewById(R.id.stocklist);

                    convertView.setTag(holder);
                    convertView.setTag(R.id.txt_date, holder.stockdate);
                    convertView.setTag(R.id.txt_type, holder.stocktype);
                    convertView.setTag(R.id.txt_stock, holder.totalstock);
                    convertView.setTag(R.id.txt_items, holder.noofitems);
                    convertView.setTag(R.id.txt_remark, holder.remark);
                } catch (Exception e) {
                    Log.i("Route", e.toString());
                    DataBaseAdapter db = new DataBaseAdapter(context);
                    db.open();
                    db.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    db.close();
                }
                // Sets the holder tag again, so a reused view still carries its holder even if the
                // lookups above threw part way.
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                StockDetails p = getItem(position);


                holder.stockdate.setText(p.getStockdate());
                holder.stocktype.setText(p.getStocktype());
                holder.totalstock.setText(p.getTotalstock());
                holder.noofitems.setText(p.getNoofitems());
                holder.remark.setText(p.getRemark());

                // Each text view is tagged with its row position after binding, so the tag follows
                // the row the view currently shows.
                holder.stockdate.setTag(position);
                holder.stocktype.setTag(position);
                holder.totalstock.setTag(position);
                holder.noofitems.setTag(position);
                holder.remark.setTag(position);

            } catch (Exception ex) {
                Log.i("Route value", ex.toString());
                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                db.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                db.close();
            }
            return convertView;

        }

        /*holding references to the widgets*/
        private class ViewHolder {
            TextView stockdate, stocktype, totalstock, noofitems, remark;
            LinearLayout stocklist;

        }
    }

}
