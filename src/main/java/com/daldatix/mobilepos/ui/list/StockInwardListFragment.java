/*
 * Shows the stock inward entries for one date in a swipeable list, opens StockInwardActivity for a
 * new entry, and cancels an entry after a confirmation dialog that requires a remark. The date
 * text drives every query: onCreateView, the date picker, a successful cancel and onResume all
 * pass its current text to GetStockList. GetStockList rebuilds stocklist from DataBaseAdapter and
 * sets a fresh StockInwardlistAdapter. The swipe handler looks up rows through getdata, which
 * GetStockList points at the same list the adapter shows.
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.StockInwardActivity;
import com.daldatix.mobilepos.support.Utilities;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StockInwardListFragment extends Fragment {
    /**
     * These are static, so every instance of this fragment shares them. The new-entry button sets
     * process to "Insert", clears editflag and sets gettransferno to "0"; a cancel overwrites
     * gettransferno with the cancelled inward number.
     */
    public static String process = "";
    public static String editflag = "";
    public static String gettransferno = "";
    private Calendar calendar;
    /**
     * Today's date, read once in onCreateView, seeds the date picker. onDateSet does not update
     * these fields, because its year parameter shadows the field, so the picker reopens on the day
     * the view was created rather than on the last chosen date.
     */
    private int month, year, day;
    public LinearLayout newStockInward;
    public static SwipeMenuItem openItem;
    public TextView txtstocklistdate;
    /**
     * GetStockList clears and refills stocklist in place, and the adapter reads it. getdata starts
     * as a separate empty list and becomes the same object after the first load that finds rows.
     */
    ArrayList<StockInwardDetails> stocklist = new ArrayList<StockInwardDetails>();
    ArrayList<StockInwardDetails> getdata = new ArrayList<>();
    View root = null;
    SwipeMenuListView stocklistView;

    int getmonthval = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_stockinwardlist, container, false);
        txtstocklistdate = root.findViewById(R.id.txtstocklistdate);
        newStockInward = root.findViewById(R.id.LLNewstockBtn);
        stocklistView = root.findViewById(R.id.stocklistView);

        // The shown text is also the query key: GetStockList hands this string unchanged to
        // GetStockInwardListDB. That happens here on the first load and later in the dd-MM-yyyy
        // form the date picker writes.
        txtstocklistdate.setText(LoginActivity.getcurrentdatetime);


        Toolbar toolbar = root.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        getmonthval = month;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        newStockInward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared state and empties the temporary stock table synchronously
                // before StockInwardActivity starts, so the new entry does not begin with rows
                // left over from earlier.
                StockInwardActivity.remarktext = "";
                process = "Insert";
                editflag = "";
                gettransferno = "0";
                DeleteTempstock();
                Intent objIntent = new Intent(root.getContext(), StockInwardActivity.class);
                startActivity(objIntent);
            }
        });


        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // The list calls this for each swipe menu it builds. Each menu gets a single delete
            // item 200 wide, which is why the click handler only handles index 0.
            @Override
            public void create(SwipeMenu menu) {

                //Creating Delete Button
                openItem = new SwipeMenuItem(
                        root.getContext());
                openItem.setWidth(200);
                openItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(openItem);


            }


        };

        stocklistView.setMenuCreator(creator);


        stocklistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        final  ArrayList<StockInwardDetails> currentListDatareview = getdata;

                        // Rows flagged "1" are already cancelled, so for them the swipe does
                        // nothing and no dialog opens.
                        if(currentListDatareview.get(position).cancelflag.equals("1"))
                        {
                            return false;
                        }
                        // Shows a title-less dialog built from cancelconfirmationpopup; No and the
                        // close icon only dismiss it and leave the entry unchanged.
                        final Dialog qtypopup = new Dialog(root.getContext());
                        qtypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        qtypopup.setContentView(R.layout.cancelconfirmationpopup);
                        Button btn_itemyes = qtypopup.findViewById(R.id.btn_itemyes);
                        Button btn_itemno = qtypopup.findViewById(R.id.btn_itemno);
                        ImageView img_close = qtypopup.findViewById(R.id.img_close);
                        TextView txt_itempopuptxt = qtypopup.findViewById(R.id.txt_itempopuptxt);
                        txt_itempopuptxt.setText(root.getContext().getString(R.string.warning_cancel_inward));
                        EditText edDialog_remark = qtypopup.findViewById(R.id.edDialog_remark);

                        btn_itemno.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qtypopup.dismiss();
                            }
                        });

                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qtypopup.dismiss();
                            }
                        });


                        btn_itemyes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String strremark = edDialog_remark.getText().toString();
                                // A blank remark shows a toast and returns with the dialog still
                                // open, so the cancel cannot go ahead without a reason text.
                                if (Utilities.isNullOrEmpty(strremark)) {
                                    Toast.makeText(getContext(), "Please enter the remarks", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                qtypopup.dismiss();
                                gettransferno = currentListDatareview.get(position).getInwardno();
                                DataBaseAdapter dbvoucher = new DataBaseAdapter(root.getContext());
                                dbvoucher.open();
                                String str = dbvoucher.CancelStockInwardDetails(gettransferno,strremark);
                                // On "success" the list is reloaded for the date currently shown.
                                // AsyncActivity then starts with "insertstockinward" on the
                                // thread-pool executor, so it runs alongside other AsyncTasks
                                // instead of queueing serially. Any other result leaves the list
                                // as it was and shows no message.
                                if (str.equals("success")) {
                                    GetStockList(txtstocklistdate.getText().toString());
                                    AsyncActivity asyncActivity = new AsyncActivity(root.getContext(), "insertstockinward");
                                    asyncActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                                dbvoucher.close();
                            }
                        });


                        // Touching outside the dialog does not dismiss it.
                        qtypopup.setCanceledOnTouchOutside(false);
                        qtypopup.show();



                        break;

                }

                // Returning false lets the swipe list close the opened menu after the click,
                // including when a cancelled row was tapped.
                return false;
            }
        });


        txtstocklistdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener mdateListener1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added before formatting. Day
                        // 5 with picker month 2 becomes "05-03-" followed by the year.
                        monthOfYear = monthOfYear + 1;
                        String strdate = null;
                        String strmonth = null;


                        if (dayOfMonth < 10) {
                            strdate = "0" + dayOfMonth;
                        } else {
                            strdate = String.valueOf(dayOfMonth);
                            strdate = String.valueOf(dayOfMonth);
                        }

                        if (monthOfYear < 10) {
                            strmonth = "0" + monthOfYear;
                            getmonthval = monthOfYear;
                            strdate = strdate + "-" + strmonth;

                        } else {
                            strmonth = String.valueOf(monthOfYear);
                            getmonthval = monthOfYear;
                            strdate = strdate + "-" + strmonth;

                        }

                        strdate = strdate + "-" + year;
                        txtstocklistdate.setText(strdate);

                        GetStockList(txtstocklistdate.getText().toString());
                    }
                };
                // Calendar's zero-based month, captured in onCreateView, is what DatePickerDialog
                // expects.
                DatePickerDialog mdateTimeDialog = new DatePickerDialog(root.getContext(), mdateListener1, year, month, day);

                mdateTimeDialog.show();
            }
        });

        // First load for the initial date; onResume loads again when the fragment first appears.
        GetStockList(txtstocklistdate.getText().toString());

        return root;
    }
    private void setSupportActionBar(Toolbar toolbar) {
    }
    /**
     * The loop reads a row before it calls moveToNext, so it expects GetStockInwardListDB to
     * return a cursor already on its first row. Exactly getCount() rows are read, and columns 0 to
     * 7 go to the StockInwardDetails constructor in order.
     */
    public void GetStockList(String strdate) {
        Cursor cursor = null;
        try {
            stocklist.clear();

            DataBaseAdapter dbvoucher = new DataBaseAdapter(root.getContext());
            dbvoucher.open();
            cursor = dbvoucher.GetStockInwardListDB(strdate);
            dbvoucher.close();
            // An empty result still sets an adapter over the cleared list, so rows from an earlier
            // date disappear. getdata is re-pointed only when rows were found.
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    StockInwardDetails objstock = new StockInwardDetails(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
                    stocklist.add(objstock);
                    cursor.moveToNext();
                }
                getdata = stocklist;

                StockInwardListFragment.StockInwardlistAdapter stocklistAdapter = new StockInwardListFragment.StockInwardlistAdapter(root.getContext(), stocklist);
                if (stocklistView != null) {
                    stocklistView.setAdapter(stocklistAdapter);
                }
            } else {

                StockInwardListFragment.StockInwardlistAdapter stocklistAdapter = new StockInwardListFragment.StockInwardlistAdapter(root.getContext(), stocklist);
                stocklistView.setAdapter(stocklistAdapter);
            }
        } catch (Exception e) {
            // Any failure goes to the error log table, with single quotes in the message replaced
            // by spaces. The position passed comes from this method's own stack frame at the
            // logging call, so it marks this catch block rather than the place that threw.
            DataBaseAdapter dbvoucher = new DataBaseAdapter(root.getContext());
            dbvoucher.open();
            dbvoucher.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbvoucher.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Empties the temporary stock details through DataBaseAdapter. A failure is logged through a
     * second adapter, and finally closes the first adapter whenever it was created, even after an
     * error.
     */
    public void DeleteTempstock()
    {

        DataBaseAdapter dbadapter = null;

        try {
            dbadapter = new DataBaseAdapter(this.root.getContext());
            dbadapter.open();
            dbadapter.DeleteTempStockDetails();
        } catch (Exception e) {
            DataBaseAdapter dberror = new DataBaseAdapter(this.root.getContext());
            dberror.open();
            dberror.insertErrorLog(e.toString().replace("'"," "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dberror.close();
        }
        finally {
            if(dbadapter!=null) {
                dbadapter.close();


            }
        }

    }

    /**
     * Renders the rows of the fragment's stocklist. The constructor assigns the passed list to
     * that outer field instead of keeping its own, so when GetStockList clears stocklist it also
     * empties what this adapter shows.
     */
    class StockInwardlistAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        /**
         * Shows the price with exactly two decimals, so "12.5" appears as 12.50.
         */
        DecimalFormat dft = new DecimalFormat("0.00");


        public StockInwardlistAdapter(Context context, ArrayList<StockInwardDetails> stocklist) {
            StockInwardListFragment.this.stocklist = stocklist;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return stocklist.size();
        }

        @Override
        public StockInwardDetails getItem(int i) {
            return stocklist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Each position is its own view type, because getItemViewType returns the position, so
            // the ListView never recycles one row's view into another position. That keeps the red
            // text of a cancelled row from carrying over to other rows, since nothing here resets
            // the colour. With 3 rows there are 3 types; with none, the count falls back to the
            // base value.
            return getCount() > 0 ? getCount() : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row view gets a ViewHolder, and each TextView is also stored as a tag under
            // its own id. The holder is set again after the try, so it stays attached even if a
            // lookup throws.
            if (view == null) {
                view = inflater.inflate(R.layout.stock_inward_list, viewGroup, false);

                holder = new ViewHolder();
                try {
                    holder.sno = view.findViewById(R.id.txt_s_no);
                    holder.stockdate = view.findViewById(R.id.txt_date);
                    holder.price = view.findViewById(R.id.txt_price);
                    holder.totalstock = view.findViewById(R.id.txt_stock);
                    holder.noofitems = view.findViewById(R.id.txt_items);
                    holder.remark = view.findViewById(R.id.txt_remark);
                    holder.stocklist = view.findViewById(R.id.stocklist);
                    holder.supplier_name = view.findViewById(R.id.txt_supplier_name);
                    view.setTag(holder);
                    view.setTag(R.id.txt_s_no, holder.sno);
                    view.setTag(R.id.txt_date, holder.stockdate);
                    view.setTag(R.id.txt_price, holder.price);
                    view.setTag(R.id.txt_stock, holder.totalstock);
                    view.setTag(R.id.txt_items, holder.noofitems);
                    view.setTag(R.id.txt_remark, holder.remark);
                    view.setTag(R.id.txt_supplier_name, holder.supplier_name);

                } catch (Exception e) {
                    Log.i("Route", e.toString());
                    DataBaseAdapter dbvoucher = new DataBaseAdapter(context);
                    dbvoucher.open();
                    dbvoucher.insertErrorLog(e.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    dbvoucher.close();
                }


                view.setTag(holder);
            } else {

                holder = (ViewHolder) view.getTag();

            }

            int pos = i;

            try {
                StockInwardDetails data = getItem(pos);

                holder.sno.setText(String.valueOf(i + 1));
                holder.stockdate.setText(data.getInwarddate());
                // parseDouble throws on a null or non-numeric price. The catch below logs it, and
                // the fields after price in that row are left unset.
                holder.price.setText(dft.format(Double.parseDouble(data.getPrice())));
                holder.totalstock.setText(data.getTotalstock());
                holder.noofitems.setText(data.getNoofitems());
                holder.remark.setText(data.getRemark());
                holder.supplier_name.setText(data.getSuppliername());

                // "1" marks a cancelled entry, and every field of that row is drawn in light red.
                if (data.getCancelflag().equals("1")) {
                    holder.sno.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.stockdate.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.price.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.totalstock.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.noofitems.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.remark.setTextColor(context.getResources().getColor(R.color.lightred));
                    holder.supplier_name.setTextColor(context.getResources().getColor(R.color.lightred));
                }


                holder.sno.setTag(Integer.valueOf(pos));
                holder.stockdate.setTag(Integer.valueOf(pos));
                holder.price.setTag(Integer.valueOf(pos));
                holder.totalstock.setTag(Integer.valueOf(pos));
                holder.noofitems.setTag(Integer.valueOf(pos));
                holder.remark.setTag(Integer.valueOf(pos));
                holder.supplier_name.setTag(Integer.valueOf(pos));
            } catch (Exception e) {
                Log.i("Route value", e.toString());
                DataBaseAdapter dbvoucher = new DataBaseAdapter(context);
                dbvoucher.open();
                dbvoucher.insertErrorLog(e.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbvoucher.close();

            }

            return view;
        }

        private class ViewHolder {
            TextView sno;
            TextView stockdate;
            TextView price;
            TextView totalstock;
            TextView noofitems;
            TextView remark;
            TextView supplier_name;
            CardView stocklist;
        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list for the date shown each time the fragment resumes, so entries added or
        // cancelled in another screen appear on return.
        GetStockList(txtstocklistdate.getText().toString());
    }

}
