package com.daldatix.mobilepos.ui.ItemGroup;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.daldatix.mobilepos.CustomerCreditDialog;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bill screen. The voucher number and item group name are static, so every instance and both
 * adapters share them.
 */
public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    public static String getvoucherno = "0";
    Context context;
    public static LinearLayout LLPrint;
    ItemListBaseAdapter adapter;
    Dialog creditpopup;
    public static String getstaticitemgroupname = "";
    TextView txtDialog_creditcustomer;
    public String getcreditCustomerCode = "0";
    public String getcreditAmt = "0";
    EditText edittxt_cash, edittxt_creditcustomer;
    LinearLayout LLCreditCheckbox, LLpaymentMode, LLCashCard;
    CheckBox checkboxcash, checkboxcard, checkboxonline;

    int addqty = 0, minusqty = 0;
    String ifqtyadd = "";

    /**
     * Lists the items of a group with plus and minus buttons. Every quantity change is written to
     * the temp sales table and then the groups, totals and cart are refreshed.
     */
    public class ItemListBaseAdapter extends BaseAdapter {
        ArrayList<ItemListData> myList;

        LayoutInflater inflater;
        Context context;
        DecimalFormat dft = new DecimalFormat("0.00");

        public ItemListBaseAdapter(Context context, ArrayList<ItemListData> list) {
            this.myList = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public ItemListData getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids do not tell items apart.
            return 0;
        }

        /**
         * Each row gets its own view type (see getItemViewType), so a recycled view only comes
         * back for the same position and never shows another row's holder or listeners. An empty
         * list falls back to the base count, because the view type count must be at least 1.
         */
        @Override
        public int getViewTypeCount() {
            if (getCount() > 0) {
                return getCount();
            } else {
                return super.getViewTypeCount();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View item, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (item == null) {
                item = inflater.inflate(R.layout.itemname_list, viewGroup, false);
                holder = new ViewHolder();
                try {
                    holder.txt_itemname = (TextView) item.findViewById(R.id.txt_itemname);
                    holder.txt_rate = (TextView) item.findViewById(R.id.txt_rate);
                    holder.edittxt_qty = (TextView) item.findViewById(R.id.edittxt_qty);
                    holder.img_minus = (ImageView) item.findViewById(R.id.img_minus);
                    holder.img_plus = (ImageView) item.findViewById(R.id.img_plus);
                    holder.listLL = (LinearLayout) item.findViewById(R.id.listLL);
                    item.setTag(holder);
                    item.setTag(R.id.txt_itemname, holder.txt_itemname);
                    item.setTag(R.id.txt_rate, holder.txt_rate);
                    item.setTag(R.id.edittxt_qty, holder.edittxt_qty);
                    item.setTag(R.id.img_minus, holder.img_minus);
                    item.setTag(R.id.img_plus, holder.img_plus);
                    item.setTag(R.id.listLL, holder.listLL);

                } catch (Exception E) {

                    Log.i("Route", E.toString());
                }
                item.setTag(holder);
            } else {
                holder = (ViewHolder) item.getTag();

            }
            try {
                final ItemListData currentListData = getItem(position);
                holder.txt_itemname.setText(currentListData.getItemname());
                // The rate must parse as a double. It is shown with two decimals, for example
                // "12.5" becomes "12.50". A non-numeric rate throws into the catch below, which
                // leaves the rest of the row unbound.
                holder.txt_rate.setText(dft.format(Double.parseDouble(currentListData.getRate())));
                holder.edittxt_qty.setText(currentListData.getQty());

                if (position % 2 == 0) {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                } else {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }
                final ViewHolder mHolder = holder;
                holder.img_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty quantity field is treated as 0 before it is parsed.
                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                            mHolder.edittxt_qty.setText("0");
                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {
                            int counter = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                            counter -= 1;
                            minusqty = counter;
                            mHolder.edittxt_qty.setText(String.valueOf(counter));
                            // A quantity of zero is stored as an empty string rather than "0". For
                            // example, "1" minus one gives 0: the row is written with qty "0" and
                            // amount 0.0, then the temp sale is deleted and the field is cleared.
                            if (counter == 0)
                                myList.get(position).setQty("");
                            else
                                myList.get(position).setQty(String.valueOf(counter));

                            // LLPrint is static and set outside this adapter, so it must be
                            // assigned before any quantity is changed.
                            LLPrint.setEnabled(false);
                            // The amount is qty × rate, unrounded. For example, qty "3" at rate
                            // "12.50" is passed as "37.5".
                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amt));

                            if (minusqty == 0) {
                                DeleteTempSales(currentListData.getItemcode());
                                mHolder.edittxt_qty.setText((""));
                            }
                        } else {
                            // The quantity was already 0 or empty, so the only step left is to
                            // drop any temp sale for this item.
                            DeleteTempSales(currentListData.getItemcode());
                        }

                        // Set before the three refresh calls so that anything they read sees
                        // "yes". The refresh order is item groups, then totals, then the cart
                        // list.
                        ifqtyadd = "yes";
                        GetItemGroupList();
                        CalculateTotalandCart();
                        GetCartItemList();
                    }
                });

                holder.img_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                            mHolder.edittxt_qty.setText("0");
                        if (Integer.parseInt(mHolder.edittxt_qty.getText().toString()) > 0) {

                            int counter = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                            counter += 1;
                            addqty = counter;
                            mHolder.edittxt_qty.setText(String.valueOf(counter));
                            myList.get(position).setQty(String.valueOf(counter));

                            LLPrint.setEnabled(false);
                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amt));

                        } else {
                            // An empty or zero quantity starts at 1 instead of being incremented.
                            addqty = 1;
                            mHolder.edittxt_qty.setText("1");
                            myList.get(position).setQty(String.valueOf(addqty));
                            LLPrint.setEnabled(false);
                            double amt = Double.parseDouble(mHolder.edittxt_qty.getText().toString())
                                    * Double.parseDouble(currentListData.getRate());
                            InsertTempsales(currentListData.getItemcode(), mHolder.edittxt_qty.getText().toString(), currentListData.getRate(), String.valueOf(amt));
                        }
                        ifqtyadd = "yes";
                        GetItemGroupList();
                        CalculateTotalandCart();
                        GetCartItemList();
                    }
                });
                // Runs for every row bound, so totals are recalculated each time the list draws a
                // row.
                BillFragment.this.CalculateTotalandCart();              //Call method to sum up all the amounts
                holder.edittxt_qty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenEditQty(getstaticitemgroupname, mHolder.txt_itemname.getText().toString(), currentListData.getRate(), mHolder.edittxt_qty.getText().toString(), currentListData.getItemcode());
                    }
                });

                // Each child view is tagged with the position it currently shows.
                holder.txt_itemname.setTag(position);
                holder.txt_rate.setTag(position);
                holder.edittxt_qty.setTag(position);
                holder.img_minus.setTag(position);
                holder.img_plus.setTag(position);
                holder.listLL.setTag(position);
            } catch (Exception error) {
                Log.i("Route value", error.toString());

            }
            return item;
        }


        private class ViewHolder {
            TextView txt_itemname, txt_rate, edittxt_qty;
            ImageView img_minus, img_plus;
            LinearLayout listLL;

        }

        public Filter getFilter() {
            return listFilter;
        }

        private ListFilter listFilter = new ListFilter();
        private List<ItemListData> dataListAllItems;

        /**
         * Case-insensitive search over item names that matches at the start of the name or at the
         * start of any later word.
         */
        public class ListFilter extends Filter {

            private Object lock = new Object();

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                try {
                    // The unfiltered list is copied from myList only on the first filtering. Every
                    // later search, and an empty search, works from that copy.
                    if (dataListAllItems == null) {
                        synchronized (lock) {
                            dataListAllItems = new ArrayList<>(myList);
                        }
                    }

                    if (prefix == null || prefix.length() == 0) {
                        synchronized (lock) {
                            results.values = dataListAllItems;
                            results.count = dataListAllItems.size();
                        }
                    } else {
                        String searchStrLowerCase = prefix.toString().toLowerCase();
                        ArrayList<ItemListData> matchValuesSts = new ArrayList<>();

                        // First pass: names that start with the search text. For example, "ch"
                        // finds "Chicken Roll" here and "Hot Chips" only in the second pass, so
                        // prefix matches are listed first.
                        for (ItemListData dataItem : dataListAllItems) {

                            if (dataItem.getItemname().toLowerCase().startsWith(searchStrLowerCase)) {
                                matchValuesSts.add(dataItem);
                            }
                        }

                        // Then add items where a later word starts with the search text
                        for (ItemListData dataItem : dataListAllItems) {

                            if (dataItem.getItemname().toLowerCase().contains(" " + searchStrLowerCase)) {
                                // Skips items the first pass already added, so no item appears
                                // twice.
                                if (!matchValuesSts.contains(dataItem)) {
                                    matchValuesSts.add(dataItem);
                                }
                            }
                        }
                        results.values = matchValuesSts;
                        results.count = matchValuesSts.size();
                    }
                } catch (Exception e) {
                    Method method = new Object() {
                    }.getClass().getEnclosingMethod();
                    String methodname = method.getName();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    if (results.values != null) {
                        // The adapter's list is replaced by the filtered result, so getItem
                        // positions refer to the filtered list from now on.
                        myList = (ArrayList<ItemListData>) results.values;
                    } else {
                        myList = null;
                    }
                    // A result with no rows invalidates the data rather than just notifying a
                    // change.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } catch (Exception e) {
                    Method method = new Object() {
                    }.getClass().getEnclosingMethod();
                    String methodname = method.getName();
                }
            }
        }
        public void DeleteTempSales(String itemcode) {
            try {
                DataBaseAdapter db = null;
                try {
                    db = new DataBaseAdapter(context);
                    db.open();
                    // Deletes only rows for this item under the current static voucher number and
                    // the logged-in branch.
                    db.DeleteTempSalesItemDetails(itemcode, getvoucherno, LoginActivity.getbranchcode);
                } catch (Exception ex) {
                    DataBaseAdapter errdb = new DataBaseAdapter(context);
                    errdb.open();
                    // Apostrophes in the message are replaced by spaces. Index 1 of the stack
                    // trace is this method's frame, so the line recorded is the line of this call,
                    // not where the exception arose.
                    errdb.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread()
                            .getStackTrace()[1]
                            .getLineNumber()));
                    errdb.close();
                } finally {
                    // Always closes the connection, whether or not the delete failed.
                    if (db != null)
                        db.close();
                }
            } catch (Throwable undeclared) {
                // Any Throwable, including one raised while logging the error, leaves this method
                // unchanged and unwrapped.
                throw rethrow$(undeclared);
            }
        }

        // Rethrows any throwable without declaring it
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Lists credit customers in the credit popup. Choosing one switches the payment section
     * between credit and cash modes.
     */
    public class CustomerCreditListBaseAdapter extends BaseAdapter {
        ArrayList<CustomerCreditDialog> myList;
        LayoutInflater inflater;
        Context context;
        private List<ItemListData> dataListAllItems;

        public CustomerCreditListBaseAdapter(Context context, ArrayList<CustomerCreditDialog> list) {
            this.myList = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public CustomerCreditDialog getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            if (getCount() > 0) {
                return getCount();
            } else {
                return super.getViewTypeCount();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View item, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (item == null) {
                item = inflater.inflate(R.layout.customername_list, viewGroup, false);
                holder = new ViewHolder();
                try {
                    holder.txt_itemname = (TextView) item.findViewById(R.id.txt_itemname);
                    holder.listLL = (LinearLayout) item.findViewById(R.id.listLL);
                    item.setTag(holder);
                    item.setTag(R.id.txt_itemname, holder.txt_itemname);
                } catch (Exception E) {
                    Log.i("customercredit", E.toString());
                }
                item.setTag(holder);
            } else {
                holder = (ViewHolder) item.getTag();
            }
            try {
                final CustomerCreditDialog currentListData = getItem(position);
                holder.txt_itemname.setText(currentListData.getCreditCustomerName());

                final ViewHolder mHolder = holder;
                // The dialog views and popup fields of the fragment must be initialised before
                // this list is shown, because the click writes to them directly.
                holder.listLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        txtDialog_creditcustomer.setText(mHolder.txt_itemname.getText().toString());
                        getcreditCustomerCode = currentListData.getCreditCustomerId();
                        // Customer id "0" means no credit customer. In that case the full amount
                        // goes to cash with only the cash box checked. Any other id puts the
                        // amount in the credit field and clears all payment boxes.
                        if(!getcreditCustomerCode.equals("0")){
                            LLCreditCheckbox.setVisibility(View.VISIBLE);
                            LLpaymentMode.setVisibility(View.GONE);
                            LLCashCard.setVisibility(View.GONE);

                            edittxt_creditcustomer.setText(getcreditAmt);
                            checkboxcash.setChecked(false);
                            checkboxcard.setChecked(false);
                            checkboxonline.setChecked(false);
                        }else{
                            LLCreditCheckbox.setVisibility(View.GONE);
                            LLpaymentMode.setVisibility(View.VISIBLE);
                            LLCashCard.setVisibility(View.VISIBLE);

                            edittxt_creditcustomer.setText("");
                            edittxt_cash.setText(getcreditAmt);
                            checkboxcash.setChecked(true);
                            checkboxcard.setChecked(false);
                            checkboxonline.setChecked(false);
                        }
                        // The popup is closed only after the payment fields reflect the chosen
                        // customer.
                        creditpopup.dismiss();
                    }
                });


                holder.txt_itemname.setTag(position);
                holder.listLL.setTag(position);
            } catch (Exception error) {
                Log.i("credit customer app", error.toString());
            }
            return item;
        }

        private class ViewHolder {
            TextView txt_itemname;
            LinearLayout listLL;
        }
    }
}
