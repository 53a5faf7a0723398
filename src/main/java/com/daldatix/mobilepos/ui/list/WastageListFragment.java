/*
 * Shows the wastage entries saved for one date in a swipeable list, and lets the user start a new
 * entry or cancel an existing one. GetStockList queries the database for the date in
 * txtstocklistdate, rebuilds wastagelist and binds a fresh WastagelistAdapter to it. GetStockList
 * runs when the view is created, on every resume, after a date is picked and after a successful
 * cancel. Before WastageActivity starts, the new-entry button sets the public static fields
 * process, editflag and gettransferno and clears temporary wastage rows. A swipe on a row opens a
 * confirmation dialog that needs a remark, cancels the entry in the database and then starts an
 * "insertwastage" AsyncActivity.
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
import com.daldatix.mobilepos.WastageActivity;
import com.daldatix.mobilepos.support.Utilities;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WastageListFragment extends Fragment {
    /**
     * Rows loaded for the date currently shown. WastagelistAdapter's constructor also assigns this
     * field, and getCount and getItem read it.
     */
    ArrayList<WastageDetails> wastagelist = new ArrayList<WastageDetails>();
    /**
     * After a non-empty load this refers to the same list object as wastagelist, so the swipe
     * handler's positions match the adapter's rows.
     */
    ArrayList<WastageDetails> getdata = new ArrayList<WastageDetails>();
    public LinearLayout newStockInward;
    public TextView txtstocklistdate;
    /**
     * Static flags set just before WastageActivity is started. A new entry uses "Insert", "" and
     * "0". gettransferno is also set to a row's transaction number when that row is cancelled.
     */
    public static String process = "";
    public static String editflag = "";
    public static String gettransferno = "";
    View root;
    SwipeMenuListView stocklistView;
    /**
     * Replaced by a new item each time the creator builds a row's menu.
     */
    public static SwipeMenuItem openItem;
    /**
     * year, month and day are captured once in onCreateView and used as the date picker's starting
     * date. month is zero-based, as Calendar returns it.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    /**
     * Starts as Calendar's zero-based month, but after a pick it holds the one-based month, so its
     * meaning depends on whether a date has been chosen.
     */
    int getmonthval = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_wastagelist, container, false);
        txtstocklistdate = (TextView) root.findViewById(R.id.txtstocklistdate);
        newStockInward = (LinearLayout) root.findViewById(R.id.LLNewstockBtn);
        stocklistView = (SwipeMenuListView) root.findViewById(R.id.stocklistView);

        // The first load at the end of this method queries with this text, so the list opens on
        // this date.
        txtstocklistdate.setText(LoginActivity.getcurrentdatetime);
        Toolbar myToolbar = (Toolbar) root.findViewById(R.id.toolbar);
        // setSupportActionBar is an empty private method here, so the toolbar is only looked up.
        setSupportActionBar(myToolbar);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        getmonthval=month;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        newStockInward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start a new wastage entry
                WastageActivity.remarktext="";
                process="Insert";
                editflag = "";
                gettransferno="0";
                // Temporary wastage rows are cleared before the activity opens, so the new entry
                // starts from an empty working set.
                DeleteTempWastage();
                Intent intent = new Intent(root.getContext(), WastageActivity.class);
                startActivity(intent);
            }
        });
        // Each row gets a single delete item 200 pixels wide, which is why the click handler only
        // handles index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {   // create a MenuCreator
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                openItem = new SwipeMenuItem(root.getContext());
                // set item width
                openItem.setWidth(200);
                // set a icon
                openItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        stocklistView.setMenuCreator(creator);
        stocklistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {

                    case 0:
                        // cancel the wastage entry
                        final ArrayList<WastageDetails> currentListDatareview = getdata;
                        // A cancelflag of "1" marks an entry that is already cancelled (drawn in
                        // light red by the adapter). Such a row gets no dialog.
                        if (currentListDatareview.get(position).cancelflag.equals("1")) {
                            return false;
                        } else {
                            final Dialog confirmationpopup = new Dialog(
                                    root.getContext());
                            confirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            confirmationpopup
                                    .setContentView(R.layout.cancelconfirmationpopup);

                            Button btnyes = (Button) confirmationpopup.findViewById(R.id.btn_itemyes);
                            Button btnno = (Button) confirmationpopup.findViewById(R.id.btn_itemno);
                            ImageView imageview = (ImageView) confirmationpopup.findViewById(R.id.img_close);

                            TextView popuptext = (TextView) confirmationpopup.findViewById(R.id.txt_itempopuptxt);
                            popuptext.setText(root.getContext().getString(R.string.warning_cancel_wastage));

                            // The remark typed here is passed to CancelWastageDetails and must be
                            // non-empty.
                            final EditText edDialog_remark = (EditText) confirmationpopup.findViewById(R.id.edDialog_remark);
                            btnno.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmationpopup.dismiss();
                                }
                            });
                            imageview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmationpopup.dismiss();
                                }
                            });
                            btnyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String remarktext = edDialog_remark.getText().toString();
                                    boolean isisNullOrEmpty = Utilities.isNullOrEmpty(remarktext);
                                    // An empty remark shows a toast and returns before dismiss, so
                                    // the dialog stays open for another try.
                                    if (isisNullOrEmpty) {
                                        Toast.makeText(getContext(), "Please enter the remarks", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    confirmationpopup.dismiss();
                                    // The row is read from the list captured when the menu was
                                    // clicked, using the swiped position.
                                    gettransferno = currentListDatareview.get(position).getTransactionno();
                                    DataBaseAdapter DB = new DataBaseAdapter(root.getContext());
                                    DB.open();
                                    String retval = DB.CancelWastageDetails(gettransferno,remarktext);
                                    // Only the "success" reply reloads the list and starts the
                                    // background "insertwastage" task on the thread-pool executor.
                                    // Any other reply just closes the database.
                                    if (retval.equals("success")) {
                                        GetStockList(txtstocklistdate.getText().toString());
                                        new AsyncActivity(root.getContext(), "insertwastage").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                    DB.close();
                                }
                            });
                            // Only the no button or the close icon can dismiss the dialog. A tap
                            // outside is ignored.
                            confirmationpopup.setCanceledOnTouchOutside(false);
                            confirmationpopup.show();
                        }
                        break;
                }
                // With SwipeMenuListView, returning false lets the swipe menu close after the
                // click.
                return false;
            }
        });
        txtstocklistdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the date as dd-MM-yyyy with zero-padded day and month. For example, day 5
                // and monthOfYear 2 give "05-03-" followed by the four-digit year.
                DatePickerDialog.OnDateSetListener mDateSetListener =
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                String date = "";
                                // DatePicker months are zero-based, so one is added before
                                // padding.
                                int getval = monthOfYear + 1;
                                if (dayOfMonth < 10) {

                                    date = date + "0" + dayOfMonth;

                                } else {
                                    date = date + String.valueOf(dayOfMonth);
                                    date = String.valueOf(dayOfMonth);
                                }
                                if (getval < 10) {

                                    date = date + "-0" + (getval);
                                    getmonthval = getval;

                                } else {

                                    date = date + "-" + (getval);
                                    getmonthval = getval;

                                }
                                date = date + "-" + year;
                                txtstocklistdate.setText(date);
                                // The list is requested with the same text that was just
                                // displayed, so the query key always matches the label's format.
                                GetStockList(txtstocklistdate.getText().toString());
                            }
                        };
                // The picker always opens on the date captured in onCreateView, not on the last
                // date picked.
                DatePickerDialog dialog = new DatePickerDialog(root.getContext(),
                        mDateSetListener,
                        year, month, day);
                dialog.show();

            }
        });
        GetStockList(txtstocklistdate.getText().toString());
        return root;
    }

    /**
     * Loads the wastage entries for fromdate1 and binds them to the list. Any exception is written
     * to the database error log with single quotes replaced by spaces, and the list is left as it
     * was.
     */
    public void GetStockList(String fromdate1) {

        try {
            // Clearing first keeps repeated calls, such as one after each resume, from appending
            // duplicate rows.
            wastagelist.clear();

            // get list of wastage entries for the date from db
            DataBaseAdapter DB = new DataBaseAdapter(root.getContext());
            DB.open();
            Cursor cursor = DB.GetWastageListDB(fromdate1);
            DB.close();

            if (cursor.getCount() > 0) {

                for (int i = 0; i < cursor.getCount(); i++) {
                    // Cursor columns 0 to 5 are passed in order as the WastageDetails constructor
                    // arguments.
                    wastagelist.add(new WastageDetails(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
                    cursor.moveToNext();
                }
                getdata = wastagelist;
                WastagelistAdapter wglistAdapter = new WastagelistAdapter(root.getContext(), wastagelist);
                if (stocklistView != null) {
                    stocklistView.setAdapter(wglistAdapter);
                }

            } else {
                // Show empty view if the selected date has no data.
                WastagelistAdapter wglistAdapter = new WastagelistAdapter(root.getContext(), wastagelist);
                stocklistView.setAdapter(wglistAdapter);
            }
            cursor.close();

        } catch (Exception ex) {

            DataBaseAdapter DB = new DataBaseAdapter(root.getContext());
            DB.open();
            // Element 1 of the current thread's stack trace is normally this method's own frame,
            // so the logged number points into GetStockList.
            DB.insertErrorLog("Exception in GetStockList : " + ex.toString().replace("'", " "), this.getClass().getSimpleName() + " - GetStockList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            DB.close();
        }
    }public void DeleteTempWastage() {
        // Removes temporary wastage rows through DeleteTempWastageDetails. On failure it logs the
        // error with a second adapter, while the finally block still closes the first adapter if
        // it was created.
        DataBaseAdapter DB = null;
        try {
            DB = new DataBaseAdapter(root.getContext());
            DB.open();
            DB.DeleteTempWastageDetails();
        } catch (Exception ex) {
            DataBaseAdapter DB2 = new DataBaseAdapter(root.getContext());
            DB2.open();
            DB2.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            DB2.close();
            return;
        } finally {
            if (DB != null) {
                DB.close();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded for the date shown each time the fragment resumes, for example on
        // return from WastageActivity.
        GetStockList(txtstocklistdate.getText().toString());
    }

    private void setSupportActionBar(Toolbar toolbar) {}

    /**
     * Binds WastageDetails rows to the wastage_list layout, numbering rows from 1 and colouring
     * cancelled entries light red.
     */
    class WastagelistAdapter extends BaseAdapter{

        LayoutInflater inflater;
        Context c;
        DecimalFormat dft = new DecimalFormat("0.00");

        public WastagelistAdapter(final Context context, final ArrayList<WastageDetails>  arrayList ) {

            // This assigns the outer fragment's wastagelist, which getCount and getItem then read,
            // rather than a field of the adapter.
            wastagelist = arrayList;
            c = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return wastagelist.size();
        }

        @Override
        public WastageDetails getItem(int i) {
            return wastagelist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        /**
         * Together with getItemViewType returning the position, each row has its own view type, so
         * a recycled view only comes back for the same position. With no rows, it falls back to
         * BaseAdapter's count.
         */
        @Override
        public int getViewTypeCount() {
            int count = getCount();
            return (count > 0) ? count : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row view looks up its TextViews once and stores them in a holder kept as the
            // view's tag, so later calls reuse them.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.wastage_list, parent, false);
                holder = new ViewHolder();
                try {
                    holder.sno = (TextView)convertView. findViewById(R.id.txt_s_no);
                    holder.stockdate = (TextView)convertView. findViewById(R.id.txt_date);
                    holder.totalstock = (TextView)convertView. findViewById(R.id.txt_stock);
                    holder.noofitems = (TextView)convertView. findViewById(R.id.txt_items);
                    holder.remark = (TextView)convertView. findViewById(R.id.txt_remark);
                    holder.stocklist = (LinearLayout) convertView.findViewById(R.id.stocklist);
                    convertView.setTag(holder);
                    // Each TextView is also stored under its own id as a keyed tag, separate from
                    // the holder tag.
                    convertView.setTag(R.id.txt_s_no, holder.sno);
                    convertView.setTag(R.id.txt_date, holder.stockdate);
                    convertView.setTag(R.id.txt_stock, holder.totalstock);
                    convertView.setTag(R.id.txt_items, holder.noofitems);
                    convertView.setTag(R.id.txt_remark, holder.remark);
                } catch (Exception ex) {
                    Log.i("Route", ex.toString());
                    DataBaseAdapter DB = new DataBaseAdapter(c);
                    DB.open();
                    DB.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    DB.close();
                }

                convertView.setTag(holder);
            } else {

                // view already defined, retrieve view holder
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                WastageDetails currentListData = (WastageDetails) getItem(position);
                // The serial number shown is one-based. Position 0 displays "1".
                int getposition = position + 1;

                holder.sno.setText(String.valueOf(getposition));
                holder.stockdate.setText(currentListData.getTransactiondate());
                holder.totalstock.setText(currentListData.getTotalstock());
                holder.noofitems.setText(currentListData.getNoofitems());
                holder.remark.setText(currentListData.getRemark());
                // Only a cancelflag of exactly "1" turns the five texts light red. Other values
                // leave the colours from the layout.
                if (currentListData.getCancelflag().equals("1")) {
                    holder.sno.setTextColor(c.getResources().getColor(R.color.lightred));
                    holder.stockdate.setTextColor(c.getResources().getColor(R.color.lightred));
                    holder.totalstock.setTextColor(c.getResources().getColor(R.color.lightred));
                    holder.noofitems.setTextColor(c.getResources().getColor(R.color.lightred));
                    holder.remark.setTextColor(c.getResources().getColor(R.color.lightred));
                }

                // Each text view is tagged with its zero-based adapter position.
                holder.sno.setTag(position);
                holder.stockdate.setTag(position);
                holder.totalstock.setTag(position);
                holder.noofitems.setTag(position);
                holder.remark.setTag(position);

            } catch (Exception ex) {
                Log.i("Route value", ex.toString());
                DataBaseAdapter DB = new DataBaseAdapter(c);
                DB.open();
                DB.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                DB.close();
                }

            return convertView;
        }

        /**
         * Caches the row's views so that getView does not repeat findViewById for a reused view.
         */
        private class ViewHolder {
            TextView sno;
            TextView stockdate;
            TextView totalstock;
            TextView noofitems;
            TextView remark;
            LinearLayout stocklist;


        }

    }

}
