package com.daldatix.mobilepos.ui.ItemGroup;

import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.sun.mail.imap.protocol.Item;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * These are shared by every row and only hold the result of the last plus or minus click.
     */
    int addqty = 0, minusqty = 0;
    String ifqtyadd="";
    /**
     * This is static and shared with every instance. It starts at "0" and keys all temp sales
     * reads and writes in this adapter.
     */
    public static String getvoucherno= "0";
    public static String getitemgroupcode="0";
    Context context;
    public static TextView txtcart, txttotalamt;
    public static LinearLayout LLPrint;
    ItemListBaseAdapter adapter;

    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

        private Context context;
        ArrayList<ItemListData> myList;
        DecimalFormat dft = new DecimalFormat("0.00");

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txt_sno, txt_itemname,txt_rate;
            TextView edittxt_qty;
            LinearLayout listLL;
            ImageView img_minus, img_plus;

            public RelativeLayout viewBackground, viewForeground;

            public MyViewHolder(View view) {
                super(view);

                txt_itemname = view.findViewById(R.id.txt_itemname);
                txt_sno = view.findViewById(R.id.txt_sno);
                txt_rate = view.findViewById(R.id.txt_rate);
                edittxt_qty = view.findViewById(R.id.edittxt_qty);
                listLL = view.findViewById(R.id.listLL);
                img_minus = view.findViewById(R.id.img_minus);
                img_plus = view.findViewById(R.id.img_plus);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);
            }
        }


        public CartListAdapter(Context context,ArrayList<ItemListData> myList) {
            this.context = context;
            this.myList = myList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cartlistview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcart_list, parent, false);
            return new MyViewHolder(cartlistview);
        }

        @Override
        public void onBindViewHolder(MyViewHolder mHolder, int position) {
            final ItemListData currentListData = myList.get(position);
            // The serial number is 1-based, while the tag set below stays 0-based.
            mHolder.txt_sno.setText(String.valueOf(position + 1));
            mHolder.txt_itemname.setText(currentListData.getItemname());
            mHolder.txt_rate.setText("\u20B9  "+dft.format(Double.parseDouble(currentListData.getRate())));
            mHolder.edittxt_qty.setText(currentListData.getQty());
            // Even rows are white and odd rows light gray.
            if (position % 2 == 0) {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                mHolder.listLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
            }

            mHolder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // An empty quantity is treated as 0, so a blank field either deletes the row
                    // or, on plus, starts at 1.
                    if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                    {
                        mHolder.edittxt_qty.setText(String.valueOf("0"));
                    }
                    // Above zero, the quantity drops by one and the new quantity is saved.
                    // Reaching 0 deletes the temp sales row and reloads the cart. At zero or
                    // below, the row is deleted directly.
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                        minusqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                        minusqty--;
                        mHolder.edittxt_qty.setText(String.valueOf(minusqty));
                        // InsertTempsales re-enables LLPrint in its finally block, so printing is
                        // blocked only while the write runs, whether it succeeds or fails.
                        LLPrint.setEnabled(false);
                        // Line amount is quantity times rate. For example, quantity 3 at rate
                        // "12.50" gives 37.5, stored as the string "37.5".
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                        if(minusqty==0)
                        {
                            DeleteTempSales(currentListData.getItemcode());
                            GetCartItemList();
                        }
                    }
                    else
                    {
                        DeleteTempSales(currentListData.getItemcode());
                        GetCartItemList();
                    }
                    // Totals, the cart count and the group list are refreshed after every minus
                    // click, whichever branch ran.
                    CalculateTotalandCartData();
                    ifqtyadd = "";
                    GetItemGroupList();
                }

            });

            mHolder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                    {
                        mHolder.edittxt_qty.setText(String.valueOf("0"));
                    }
                    // A quantity of 0 or less restarts at 1 instead of adding one to it.
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                        addqty = Integer.parseInt(mHolder.edittxt_qty.getText().toString());
                        addqty++;
                        mHolder.edittxt_qty.setText(String.valueOf(addqty));
                        LLPrint.setEnabled(false);
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                    }
                    else
                    {
                        addqty =1;
                        mHolder.edittxt_qty.setText(String.valueOf(1));
                        LLPrint.setEnabled(false);
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                    }
                    CalculateTotalandCartData();
                    ifqtyadd = "";
                    GetItemGroupList();
                }
            });

            mHolder.edittxt_qty.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {


                    // If the group name lookup fails, the error is logged and the edit dialog
                    // still opens with an empty group name.
                    String itemgroupname="";
                    DataBaseAdapter obj1=null;
                    try
                    {

                        obj1=new DataBaseAdapter(context);
                        obj1.open();
                        itemgroupname=obj1.GetItemGroupName(currentListData.getItemcode());
                    }
                    catch (Exception e)
                    {
                        DataBaseAdapter obj2=new DataBaseAdapter(context);
                        obj2.open();
                        obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        obj2.close();
                    }
                    finally {
                        if(obj1!=null)
                        {
                            obj1.close();
                        }
                    }
                    OpenEditQty(itemgroupname, mHolder.txt_itemname.getText().toString(), currentListData.getRate(),mHolder.edittxt_qty.getText().toString(), currentListData.getItemcode());
                }
            });


            // This runs on every bind, so each row shown re-reads the totals from the database.
            CalculateTotalandCartData();

            // CustomWatcher reads the tag on edittxt_qty as the index into myList. Keep the tags
            // in step with the bound position.
            mHolder.txt_itemname.setTag(position);
            mHolder.txt_rate.setTag(position);
            mHolder.edittxt_qty.setTag(position);
            mHolder.img_minus.setTag(position);
            mHolder.img_plus.setTag(position);
            mHolder.listLL.setTag(position);



        }



        @Override
        public int getItemCount() {
            return myList.size();
        }



        /**
         * The list must change before notifying, or the adapter's count and the notification
         * disagree.
         */
        public void removeItem(int position) {
            myList.remove(position);
            // notify the item removed by position
            notifyItemRemoved(position);
        }

        /**
         * The item must actually be an ItemListData, or the cast throws ClassCastException.
         */
        public void restoreItem(Item item, int position) {
            myList.add(position, (ItemListData) item);
            // notify item added by position
            notifyItemInserted(position);
        }




        public void DeleteTempSales(String itemcode)
        {
            DataBaseAdapter obj1=null;
            try
            {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                // Rows are keyed by item code, this fragment's getvoucherno and the logged-in
                // branch code.
                obj1.DeleteTempSalesItemDetails(itemcode, getvoucherno, LoginActivity.getbranchcode);
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }
            finally {
                if(obj1!=null)
                {
                    obj1.close();
                }
            }

        }


        public void checkCartAndDeleteTempSales(String itemcode)
        {
            DataBaseAdapter obj1=null;
            try
            {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                // Unlike DeleteTempSales, this keys on ItemGroupFragment.getvoucherno, not
                // BillFragment.getvoucherno.
                String deleteTemp = obj1.checkCartAndDeleteTempSalesItemDetails(itemcode,ItemGroupFragment.getvoucherno,LoginActivity.getbranchcode);
                // The screen is refreshed only when the result is exactly "success". Any other
                // result leaves the totals and lists as they were.
                if(deleteTemp.equals("success"))
                {
                    CalculateTotalandCartData();
                    ifqtyadd = "";
                    GetItemGroupList();
                }
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }
            finally {
                if(obj1!=null)
                {
                    obj1.close();
                }
            }

        }


        public void InsertTempsales(String itemcode, String Qty, String Rate, String amt)
        {
            DataBaseAdapter obj1=null;
            try {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                // The selected online category is read from preferences on every insert and stored
                // with the row.
                String ActiveCate = PreferenceMangr.getString(context,PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                obj1.InsertTempSalesItemDetails( getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "", itemcode, Qty, Rate,  String.valueOf(amt) , getitemgroupcode,ActiveCate);
                LLPrint.setEnabled(true);
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }finally {
                // Runs on both success and failure, so LLPrint always ends up enabled after an
                // insert attempt.
                LLPrint.setEnabled(true);
                if(obj1!=null)
                {
                    obj1.close();
                }
            }
        }

        public void CalculateTotalandCartData()
        {
            DataBaseAdapter obj1=null;
            try
            {
                obj1=new DataBaseAdapter(context);
                obj1.open();
                Cursor c1 = obj1.GetSalesDetails();
                // With no rows, the cart count and total keep whatever text they had before.
                if(c1.getCount()>0)
                {
                    // column 1 holds the cart count, column 2 the total amount
                    for (int i = 0; i < c1.getCount(); i++) {
                        // Each row overwrites the same two views, so only the last row's values
                        // remain shown.
                        txtcart.setText(c1.getString(1));
                        txttotalamt.setText(dft.format(Double.parseDouble(c1.getString(2))));

                        txttotalamt.setText(dft.format(Double.parseDouble(c1.getString(2))));
                        c1.moveToNext();
                    }
                }
            }
            catch (Exception e)
            {
                DataBaseAdapter obj2=new DataBaseAdapter(context);
                obj2.open();
                obj2.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                obj2.close();
            }
            finally {
                if(obj1!=null)
                {
                    obj1.close();
                }
            }

        }

        /**
         * Watches a quantity field and keeps the temp sales row, the list entry and the totals in
         * step with the typed value.
         */
        public class CustomWatcher implements TextWatcher {
            // expected to hold { MyViewHolder, ItemListData }
            Object itemData;

            private CustomWatcher(Object itemData) {
                this.itemData = itemData;
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Anything other than a two-element array throws ClassCastException here. Null or
                // a shorter array is ignored.
                Object[] data = (Object[]) itemData;
                if (data == null || data.length < 2) {
                    return;
                }
                MyViewHolder mHolder = (MyViewHolder) data[0];
                ItemListData currentListData = (ItemListData) data[1];
                // The item's temp sales row is deleted before the new quantity is checked. A
                // quantity of 0 therefore leaves the item out of the cart, and only a positive
                // quantity writes it back.
                checkCartAndDeleteTempSales(currentListData.getItemcode());
                int index = (int) mHolder.edittxt_qty.getTag();


                // Blank text only clears the quantity in the list. The totals and lists are not
                // refreshed in that case.
                if(mHolder.edittxt_qty.getText().toString().trim().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))
                {
                    myList.get(index).setQty("");
                }else {
                    if(Integer.parseInt(mHolder.edittxt_qty.getText().toString())>0) {
                        double Amt =  Double.parseDouble(mHolder.edittxt_qty.getText().toString()) * Double.parseDouble(currentListData.getRate());
                        InsertTempsales(currentListData.getItemcode(),mHolder.edittxt_qty.getText().toString(),currentListData.getRate(),String.valueOf(Amt));
                    }

                    if(!(mHolder.edittxt_qty.getText().toString().equals("") || mHolder.edittxt_qty.getText().toString().equals(null))) {
                        myList.get(index).setQty(mHolder.edittxt_qty.getText().toString());
                    }

                    CalculateTotalandCartData();
                    GetCartItemList();
                    ifqtyadd = "";
                    GetItemGroupList();
                }
            }
        }
    }
}
