/*
 * Runs the wastage entry screen. Item groups for the login branch fill rv_itemgroup, and the items
 * of the selected group fill lv_stock_items with a quantity field on each row. Each quantity the
 * user adds is written to a temporary wastage table through DataBaseAdapter, and the cart list and
 * group counts are reloaded from that table after every change. Submit saves the header and the
 * temporary rows through InsertWastageItemDetails and then starts AsyncActivity with
 * "insertwastage". The static context, stockitemgroupcode, stockstaticitemgroupname and remarktext
 * are shared with the inner adapters. The ifqtyadd flag decides whether a group refresh also
 * rebuilds the item list.
 */
package com.daldatix.mobilepos;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.ui.list.WastageListFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements RecyclerStockItemTouchHelperListener so that a left swipe on a cart row, detected by
 * the helper attached at the end of onCreate, arrives in onSwiped.
 */
public class WastageActivity extends AppCompatActivity implements RecyclerStockItemTouchHelper.RecyclerStockItemTouchHelperListener
{
    /**
     * Set in onCreate and used by the dialogs, the inner adapters and every DataBaseAdapter in
     * this class. onDestroy clears it only while it still points to the instance being destroyed.
     */
    public static Context context;
    ListView lv_stock_items;
    /**
     * Display name of the selected item group. It changes together with stockitemgroupcode, in
     * GetItemGroupList and in the group card click handler.
     */
    public static String stockstaticitemgroupname="";
    TextView btn_submit;
    /**
     * Static remark text. The edit-mode load fills it from column 6 of the stored wastage, and the
     * submit dialog uses it to prefill its remark field when it is not empty.
     */
    static public String remarktext = "";
    ItemListBaseAdapter adapter;
    /**
     * Rows of the selected group. ItemListBaseAdapter holds this same list object, so setItemqty
     * on one of its entries changes what a later getView shows for that position.
     */
    ArrayList<WastageItemListData> itemlist = new ArrayList<WastageItemListData>();
    RecyclerView lv_cartstock_items;
    public static int indexvalue;
    public TextView txtwastagedate;
    /**
     * Today's date, captured once in onCreate. These values are the initial selection of the date
     * picker, and month is zero-based as Calendar returns it.
     */
    private int year,month,day;
    private Calendar calendar;
    /**
     * Holds the zero-based Calendar month from onCreate until a date is picked. After that it
     * holds the one-based month computed in onDateSet.
     */
    int getmonthval = 0;
    RecyclerView rv_itemgroup;
    /**
     * Layout manager that GetItemGroupList builds for rv_itemgroup. It is created VERTICAL and
     * replaces the horizontal, reversed manager set in onCreate.
     */
    LinearLayoutManager HorizontalLayout ;
    EditText txtsuppier_name;
    /**
     * Rows read from the temporary wastage table. CartListAdapter holds this same list object, and
     * onSwiped indexes it by adapter position.
     */
    ArrayList<WastageItemListData> cartitemlist = new ArrayList<WastageItemListData>();
    /**
     * Group rows, each holding name, code and an integer count. The count decides whether
     * ItemGroupListAdapter highlights the card and shows a badge.
     */
    ArrayList<ItemGroupListDetailsData> itemgrouplistdata=new ArrayList<ItemGroupListDetailsData>();
    LinearLayout suppierview;
    ImageView img_goback;
    TextView txt_alertpopuptxt;
    /**
     * Filled in edit mode from GetTempWastageDetails(false) right after the stored header is read.
     */
    ArrayList<WastageEditItemListData> oldtempitemlist=new ArrayList<WastageEditItemListData>();
    /**
     * Filled from GetTempWastageDetails(true) in the save handler, just before
     * InsertWastageItemDetails runs.
     */
    ArrayList<WastageEditItemListData> newtempitemlist=new ArrayList<WastageEditItemListData>();
    /**
     * An empty value makes GetItemGroupList also call GetItemDataList, which rebuilds the item
     * list from the database. Quantity add and clear set it to "yes", so only the group counts
     * refresh and the row being typed in keeps its view. onSwiped sets it back to empty.
     */
    String ifqtyadd = "";
    /**
     * Static, so the last selected group survives into the next instance of this screen. "0" or
     * empty makes GetItemGroupList pick the first group the query returns.
     */
    public static String stockitemgroupcode="0";
    /**
     * Set by GetCartItemList to "yes" when the temporary table has rows and to "no" otherwise.
     */
    String  getres="";
    /**
     * Null until GetCartItemList finds at least one cart row. After that it is the adapter
     * onSwiped calls removeItem on.
     */
    CartListAdapter mAdapter = null;
    String[] oldarray;
    /**
     * Builds the screen. The static context is assigned before DeleteTempWastage, because that
     * method opens its DataBaseAdapter with WastageActivity.context. The temporary table is
     * emptied before the edit-mode load and before the cart is read, so the cart starts empty.
     * Next come the back, submit and date handlers. Then GetItemGroupList picks a group and, with
     * ifqtyadd empty, loads its items, and GetCartItemList loads the cart. Last, swipe-to-delete
     * is attached to the cart list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wastage);
        context=this;

        rv_itemgroup = (RecyclerView)findViewById(R.id.rv_itemgroup);
        // Placeholder orientation only: GetItemGroupList always installs a vertical
        // LinearLayoutManager on this same view.
        rv_itemgroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        lv_stock_items=(ListView)findViewById(R.id.lv_stock_items);
        lv_cartstock_items=(RecyclerView)findViewById(R.id.lv_cartstock_items);
        txtwastagedate=(TextView)findViewById(R.id.txtstockentrydate);
        // The date text starts as LoginActivity.getcurrentdatetime. It is replaced by the stored
        // date in edit mode or by the picker's formatted value.
        txtwastagedate.setText(LoginActivity.getcurrentdatetime);
        img_goback=(ImageView)findViewById(R.id.img_goback);
        btn_submit=(TextView)findViewById(R.id.btn_submit);
        txtsuppier_name=(EditText)findViewById(R.id.txtsuppier_name);

        suppierview=(LinearLayout)findViewById(R.id.suppierview);
        ifqtyadd = "";
        DeleteTempWastage();

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        getmonthval=month;
        // Back arrow: getWastageCountcart returns the cart count as a string. Any value other than
        // "0" asks for confirmation, and "yes" finishes the activity. Without cart rows it
        // finishes at once. Rows left in the temporary table are removed by DeleteTempWastage the
        // next time onCreate runs.
        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBaseAdapter dbHelper = null;
                try
                {
                    dbHelper = new DataBaseAdapter(WastageActivity.context);
                    dbHelper.open();
                    String getItemCount = dbHelper.getWastageCountcart();
                    dbHelper.close();
                    if (!getItemCount.equals("0")) {
                        final Dialog stockconfirmationpopup = new Dialog(WastageActivity.context);
                        stockconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        stockconfirmationpopup.setContentView(R.layout.stockcartitemconfirmationpopup);
                        Button yes = (Button) stockconfirmationpopup.findViewById(R.id.btn_stockitemyes);
                        Button no = (Button) stockconfirmationpopup.findViewById(R.id.btn_stockitemno);

                        ImageView img_close = (ImageView) stockconfirmationpopup.findViewById(R.id.img_stockclose);
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                stockconfirmationpopup.dismiss();
                            }
                        });
                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                stockconfirmationpopup.dismiss();
                            }
                        });
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                stockconfirmationpopup.dismiss();
                                finish();
                            }
                        });
                        // With outside touches disabled, only the yes and no buttons and the close
                        // icon dismiss this dialog.
                        stockconfirmationpopup.setCanceledOnTouchOutside(false);
                        stockconfirmationpopup.show();
                    }
                    else
                    {
                        finish();
                    }
                }catch(Exception ex)
                {
                    Log.e("WastageActivity", "Exception in img_goback : " + ex.toString());
                }
                finally
                {
                    // Reached also when the count query throws before the explicit close, so the
                    // adapter is closed on that path too.
                    if(dbHelper!=null)
                        dbHelper.close();
                }
            }
        });
        // Edit mode, chosen when WastageListFragment.editflag is "edit". The stored wastage for
        // WastageListFragment.gettransferno supplies the date (column 1), the supplier name
        // (column 3) and the remark (column 6). The date field is then disabled so the date of the
        // existing record cannot be changed.
        if(WastageListFragment.editflag.equals("edit"))
        {
            DataBaseAdapter dbHelper = null;
            try
            {
                dbHelper = new DataBaseAdapter(context);
                dbHelper.open();
                Cursor c = dbHelper.GetWastageDetails(WastageListFragment.gettransferno);
                Cursor c2=dbHelper.GetTempWastageDetails(false);
                dbHelper.close();
                if (c.getCount() > 0)
                {
                    txtwastagedate.setText(c.getString(1));
                    remarktext = c.getString(6);
                    txtsuppier_name.setText(c.getString(3));
                }
                txtwastagedate.setEnabled(false);
                oldtempitemlist.clear();
                if(c2.getCount()>0)
                {
                    // Each pass reads the current row and then advances. The first getString calls
                    // therefore assume the cursor already sits on its first row when
                    // GetTempWastageDetails returns it.
                    for(int i=0;i<c2.getCount();i++)
                    {
                        oldtempitemlist.add(new WastageEditItemListData(c2.getString(0), c2.getString(1), c2.getString(2), c2.getString(3)));
                        c2.moveToNext();
                    }
                }
                c.close();
                c2.close();
                // Refreshes the cart right after the edit load. onCreate calls GetCartItemList
                // again further down after the group list is built.
                GetCartItemList();
            }catch(Exception ex)
            {
                // On failure the adapter is closed here, because this block has no finally.
                Log.e("WastageActivity", "Exception in edit load : " + ex.toString());
                if(dbHelper!=null)
                    dbHelper.close();
            }
        }
        // Submit: with an empty cart only a toast is shown. Otherwise a confirmation dialog
        // collects a remark, prefilled from remarktext. Saving happens only from its yes button.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cartitemlist.size()>0)
                {
                    final Dialog confirmationpopup = new Dialog(WastageActivity.context);
                    confirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirmationpopup.setContentView(R.layout.confirmationpopup);
                    Button yes=(Button)confirmationpopup.findViewById(R.id.btn_yes);
                    Button no=(Button)confirmationpopup.findViewById(R.id.btn_no);
                    ImageView img_close = (ImageView) confirmationpopup.findViewById(R.id.img_stockclose);
                    EditText txtDialog_remark = (EditText)confirmationpopup.findViewById(R.id.txtDialog_remark);
                    ((TextView)confirmationpopup.findViewById(R.id.txt_confirmpopuptxt)).setText("Are you sure you want to save the wastage details");

                    if(!remarktext.equals(""))
                    {
                        txtDialog_remark.setText(remarktext);
                    }
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmationpopup.dismiss();
                        }
                    });

                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmationpopup.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DataBaseAdapter dbHelper = null;
                            try
                            {
                                dbHelper = new DataBaseAdapter(context);
                                dbHelper.open();
                                // Snapshot of the temporary rows taken with the true flag before
                                // the header and item details are written.
                                Cursor c2 = dbHelper.GetTempWastageDetails(true);
                                newtempitemlist.clear();
                                if(c2.getCount()>0)
                                {
                                    for(int i=0;i<c2.getCount();i++)
                                    {
                                        newtempitemlist.add(new WastageEditItemListData(c2.getString(0), c2.getString(1), c2.getString(2), c2.getString(3)));
                                        c2.moveToNext();
                                    }
                                }
                                c2.close();
                                // Saves the transfer number from WastageListFragment, the supplier
                                // text, the dialog remark, WastageListFragment.process and the
                                // date text. Only a result of exactly "success" counts as saved.
                                // Any other string shows the save-error toast and leaves the
                                // dialog open.
                                String res = dbHelper.InsertWastageItemDetails(WastageListFragment.gettransferno,txtsuppier_name.getText().toString(),txtDialog_remark.getText().toString(),WastageListFragment.process,txtwastagedate.getText().toString());
                                if(res.equals("success"))
                                {
                                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
                                    // setGravity is applied only below Android R, the level from
                                    // which the platform ignores gravity on text toasts.
                                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                                        toast.setGravity(Gravity.CENTER, 0, 0);}
                                    toast.show();
                                    confirmationpopup.dismiss();
                                    // The background task gets the context reference now, so
                                    // clearing the static field in onDestroy does not change the
                                    // reference the task already holds. THREAD_POOL_EXECUTOR lets
                                    // it run alongside other AsyncTasks instead of queueing behind
                                    // them.
                                    new AsyncActivity(context,"insertwastage").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    // finish is posted 300 ms later on the main looper instead of
                                    // being called inside this click handler.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 300);
                                }
                                else
                                {
                                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                                        toast.setGravity(Gravity.CENTER, 0, 0);}
                                    toast.show();
                                }
                            }catch(Exception ex)
                            {
                                Log.e("WastageActivity", "Exception in save : " + ex.toString());
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG).show();
                            }
                            finally
                            {
                                if(dbHelper!=null)
                                    dbHelper.close();
                            }
                        }
                    });
                    confirmationpopup.setCanceledOnTouchOutside(false);
                    confirmationpopup.show();
                }
                else
                {
                    Toast toast=Toast.makeText(context, getResources().getString(R.string.no_item_cartmessage), Toast.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                        toast.setGravity(Gravity.CENTER, 0, 0);}
                    toast.show();
                }
            }
        });
        // Date field: opens a picker whose result is written back as day-month-year with dashes.
        // Day and month get two digits and the zero-based month is shifted by one. For example, i1
        // = 2 and i2 = 5 produce "05-03-" followed by the four-digit year i.
        txtwastagedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        int k = i1 + 1;
                        String val = "";
                        if (i2 < 10) {
                            val = "0" + i2;
                        } else {
                            val = "" + i2 + "";
                            String.valueOf(i2);
                        }
                        if (k < 10) {
                            val = val + "-0" + k;
                            getmonthval = k;
                        } else {
                            val = val + "-" + k;
                            getmonthval = k;
                        }
                        val = val + "-" + i;
                        txtwastagedate.setText(val);
                    }
                };
                DatePickerDialog dpDailog = null;
                // The picker always opens on the date captured in onCreate, not on the text
                // currently shown. setMaxDate(System.currentTimeMillis()) keeps dates after today
                // out of reach.
                dpDailog = new DatePickerDialog(context, dpl, year, month, day);
                dpDailog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpDailog.show();
            }
        });
        GetItemGroupList();
        GetCartItemList();
        // Only left swipes are passed to the helper (drag flags 0). The helper calls back into
        // onSwiped on this activity.
        RecyclerStockItemTouchHelper itemTouchHelperCallback = new RecyclerStockItemTouchHelper(0, ItemTouchHelper.LEFT, this, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(lv_cartstock_items);
    }
    /**
     * Clears the static context only if it still refers to this instance, so a newer instance that
     * already assigned itself keeps its reference.
     */
    @Override
    protected void onDestroy()
    {
        if (context == this)
            context = null;
        super.onDestroy();
    }
    /**
     * Empties the temporary wastage table. A failure is written to the error log through a second
     * adapter, and the finally closes the first adapter whether or not the delete succeeded.
     */
    public void DeleteTempWastage()
    {
        DataBaseAdapter dbAdapter = null;
        try
        {
            try
            {
                dbAdapter=new DataBaseAdapter(WastageActivity.context);
                dbAdapter.open();
                dbAdapter.DeleteTempWastageDetails();
            }
            catch(Exception ex)
            {
                DataBaseAdapter dbAdapter1=new DataBaseAdapter(WastageActivity.context);
                dbAdapter1.open();
                dbAdapter1.insertErrorLog("Exception in DeleteTempWastage : " + ex.toString().replace("'"," "),
                        this.getClass().getSimpleName()+" - DeleteTempWastage", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbAdapter1.close();
            }
        }    finally
        {
            if(dbAdapter!=null)
                dbAdapter.close();
        }
    }
    /**
     * Rebuilds the group column from GetWastageItemGroupCode for LoginActivity.getbranchcode.
     * Column 0 is the code, 1 the name and 2 an integer count that drives the highlight. A new
     * adapter and a new vertical layout manager are installed on every call, and an empty result
     * shows an empty list and a toast. When ifqtyadd is empty the item list is reloaded too. Any
     * exception is written to the error log.
     */
    public void GetItemGroupList()
    {
        try
        {
            itemgrouplistdata.clear();
            DataBaseAdapter dbadapt = new DataBaseAdapter(context);
            dbadapt.open();
            Cursor cur = dbadapt.GetWastageItemGroupCode(LoginActivity.getbranchcode);
            dbadapt.close();
            if (cur.getCount() > 0)
            {
                // With no group selected yet, the first returned row becomes the selected group.
                // That choice decides which items GetItemDataList loads below.
                if(stockitemgroupcode.equals(null) || stockitemgroupcode.equals("") || stockitemgroupcode.equals("0")){
                    stockitemgroupcode =  cur.getString(0);
                    stockstaticitemgroupname = cur.getString(1);
                }

                for(int i=0;i<cur.getCount();i++)
                {
                    itemgrouplistdata.add(new ItemGroupListDetailsData(cur.getString(1),cur.getString(0),cur.getInt(2)));
                    cur.moveToNext();
                }
                ItemGroupListAdapter adapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(adapter);
            }
            else
            {
                ItemGroupListAdapter adapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(adapter);
                Toast toast=Toast.makeText(context, getResources().getString(R.string.no_item_group_message), Toast.LENGTH_LONG);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                    toast.setGravity(Gravity.CENTER, 0, 0);}
                toast.show();
            }
            if(cur!=null)
                cur.close();
            if(ifqtyadd.equals(""))
                GetItemDataList();
        }
        catch(Exception ex)
        {
            DataBaseAdapter dbAdapter=new DataBaseAdapter(context);
            dbAdapter.open();
            dbAdapter.insertErrorLog("Exception in GetItemGroupList : " + ex.toString().replace("'"," "),
                    this.getClass().getSimpleName()+" - GetItemGroupList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbAdapter.close();
        }
    }
    /**
     * Handles a left swipe on a cart row. The item code is read before removeItem, because removal
     * shifts the positions that follow. The temporary row is deleted by item code, and ifqtyadd is
     * reset so the reload after it also rebuilds the item list. The cart and group counts are then
     * reloaded from the table.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            String name = cartitemlist.get(viewHolder.getAdapterPosition()).getItemname();
            String itemcode = cartitemlist.get(viewHolder.getAdapterPosition()).getItemcode();

            final WastageItemListData deletedItem = cartitemlist.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            DeleteTempWastageItem(itemcode);
            ifqtyadd = "";
            GetCartItemList();
            GetItemGroupList();
        }
    }
    /**
     * Deletes the temporary wastage row for one item code. It is used by swipe delete and by the
     * quantity watcher when a quantity is cleared or set to "0". Failures go to the error log, and
     * the finally closes the adapter.
     */
    public void DeleteTempWastageItem(String itemcode)
    {
        DataBaseAdapter dbHelper1=null;
        try
        {
            try
            {
                dbHelper1=new DataBaseAdapter(context);
                dbHelper1.open();
                dbHelper1.DeleteTempWastageItemDetails(itemcode);
            }
            catch(Exception ex)
            {
                DataBaseAdapter dbAdapter=new DataBaseAdapter(context);
                dbAdapter.open();
                dbAdapter.insertErrorLog("Exception in DeleteTempWastageItem : " + ex.toString().replace("'"," "),
                        this.getClass().getSimpleName()+" - DeleteTempWastageItem", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbAdapter.close();
            }
        }finally {
            if (dbHelper1 != null)
                dbHelper1.close();
        }
    }
    /**
     * Adapter for the group column. It keeps the list reference it was given, and GetItemGroupList
     * builds a new instance on every refresh.
     */
    public class ItemGroupListAdapter extends RecyclerView.Adapter<ItemGroupListAdapter.ViewHolder>
    {
        private ArrayList<ItemGroupListDetailsData> listdata;
        int i =0;
        public ItemGroupListAdapter(ArrayList<ItemGroupListDetailsData> listdata) {
            this.listdata = listdata;
        }
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(WastageActivity.context);
            View listItem= layoutInflater.inflate(R.layout.frame_stockitemgroup, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }
        @Override
        public int getItemViewType(int position) {
            // Every row returns the same layout id, so all group cards share one view type and can
            // be recycled among positions.
            return R.layout.frame_stockitemgroup;
        }
        /**
         * Binds name, code and count. A positive count shows the count badge with the lightpinkclr
         * card and white text, and zero hides the badge with the lightpink card and black text.
         * Each branch sets the colors explicitly, so a recycled card never keeps the previous
         * group's highlight.
         */
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            final ItemGroupListDetailsData myListData = listdata.get(position);
            holder.txtitemgroupname.setText(listdata.get(position).getItemgroupname());
            holder.txtitemgroupcode.setText(listdata.get(position).getItemgroupcode());
            if(listdata.get(position).getCount()>0)
            {
                holder.cntgroup.setText(String.valueOf(listdata.get(position).getCount()));
                holder.cntgroup.setVisibility(View.VISIBLE);
                holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));
                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.white));
            }
            else
            {
                holder.cntgroup.setVisibility(View.GONE);
                holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));
                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.black));
            }
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        // With an empty item list, a click on the current group does nothing.
                        if (itemlist.size() > 0 || !stockitemgroupcode.equals(holder.txtitemgroupcode.getText().toString())) {
                            // count visible rows whose entered quantity differs from the stored one
                            int getcnt = 0;
                            // Only child views attached to lv_stock_items are checked, so rows
                            // scrolled off screen are not compared. A row counts when its text
                            // parses to a value above zero that differs from GetWastageCountitem
                            // for its code. For example, "3" typed against a stored "2" adds one,
                            // while "2" against "2" adds none. Text that does not parse as a
                            // number throws and is logged by the catch below.
                            for (int i = 0; i < lv_stock_items.getChildCount(); i++)
                            {
                                View listview = lv_stock_items.getChildAt(i);
                                EditText edit_itemqty = (EditText) listview.findViewById(R.id.stocktxt_qty);
                                TextView txt_itemcode = (TextView) listview.findViewById(R.id.txt_itemcode);
                                String getqty = edit_itemqty.getText().toString();
                                String getitemcode = txt_itemcode.getText().toString();
                                if (!getqty.equals("") && !getqty.equals(null))
                                {
                                    if (Double.parseDouble(getqty) > 0)
                                    {
                                        DataBaseAdapter dbHelper = new DataBaseAdapter(context);
                                        dbHelper.open();
                                        edit_itemqty.requestFocus();
                                        String getexistqty = dbHelper.GetWastageCountitem(getitemcode);
                                        dbHelper.close();
                                        if (Double.parseDouble(getexistqty) != Double.parseDouble(getqty)) {
                                            getcnt = getcnt + 1;
                                        }
                                    }
                                }
                            }
                            // One or more unsaved differences ask for confirmation before
                            // switching groups. Only yes switches, and no or close leaves the
                            // current group and typed values in place.
                            if (getcnt > 0) {
                                final Dialog itemconfirmationpopup = new Dialog(WastageActivity.context);
                                itemconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                itemconfirmationpopup.setContentView(R.layout.itemconfirmationpopup);
                                Button yes = (Button) itemconfirmationpopup.findViewById(R.id.btn_itemyes);
                                Button no = (Button) itemconfirmationpopup.findViewById(R.id.btn_itemno);
                                ImageView img_close=(ImageView)itemconfirmationpopup.findViewById(R.id.img_close);
                                no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        itemconfirmationpopup.dismiss();
                                    }
                                });
                                img_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        itemconfirmationpopup.dismiss();
                                    }
                                });
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The static group code and name change before GetItemList
                                        // checks for items. When the new group has no items, the
                                        // selection still moves to it, and the item list is
                                        // emptied with a new empty adapter and a toast.
                                        stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                                        stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                                        String res = GetItemList();
                                        if (res.equals("success")) {
                                            GetItemDataList();
                                            itemconfirmationpopup.dismiss();
                                        } else {
                                            itemlist.clear();
                                            lv_stock_items.setAdapter(null);
                                            adapter = new ItemListBaseAdapter(context, itemlist);
                                            lv_stock_items.setAdapter(adapter);
                                            Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                                                toast.setGravity(Gravity.CENTER, 0, 0);}
                                            toast.show();
                                        }
                                    }
                                });
                                itemconfirmationpopup.setCanceledOnTouchOutside(false);
                                itemconfirmationpopup.show();
                            } else {
                                // With no differing quantities, the group switches at once, with
                                // the same success and empty handling as the confirmed path.
                                stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                                stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                                String res = GetItemList();
                                if (res.equals("success")) {
                                    GetItemDataList();
                                } else {
                                    itemlist.clear();
                                    lv_stock_items.setAdapter(null);
                                    adapter = new ItemListBaseAdapter(context, itemlist);
                                    lv_stock_items.setAdapter(adapter);
                                    Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                                        toast.setGravity(Gravity.CENTER, 0, 0);}
                                    toast.show();
                                }
                            }
                        }
                    } catch(Exception ex){
                        DataBaseAdapter dbAdapter = new DataBaseAdapter(context);
                        dbAdapter.open();
                        dbAdapter.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        dbAdapter.close();
                    }

                }
            });
        }
        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * Holds the views of one group card. The code text view carries the group code that the
         * click handler reads back.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView cntgroup;
            public TextView txtitemgroupname;
            public TextView txtitemgroupcode;
            CardView cardview;

            public ViewHolder(View itemView) {
                super(itemView);
                this.cntgroup = (TextView) itemView.findViewById(R.id.cntgroup);
                this.txtitemgroupname = (TextView) itemView.findViewById(R.id.txtitemgroupname);
                this.txtitemgroupcode = (TextView) itemView.findViewById(R.id.txtitemgroupcode);
                this.cardview=(CardView)itemView.findViewById(R.id.cardview);
            }
        }
    }
    /**
     * Returns false as soon as an element equals v, otherwise true, so an empty array gives true.
     * Each element's own equals is called, so the array must not contain null elements.
     */
    public static <T> boolean notInArray(T[] array, T v) {
        for (T t : array) {
            if (t.equals(v)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Reloads lv_stock_items for stockitemgroupcode. Columns 0 to 4 of GetWastage_Items become the
     * row fields, and a new ItemListBaseAdapter is set so that its view-type count matches the new
     * row count. With no rows, the adapter stays detached and a toast is shown.
     */
    public void GetItemDataList()
    {
        try
        {
            itemlist.clear();
            lv_stock_items.setAdapter(null);
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            Cursor c = dbHelper.GetWastage_Items(stockitemgroupcode);
            dbHelper.close();
            if (c.getCount() > 0)
            {
                for (int i = 0; i < c.getCount(); i++) {
                    itemlist.add(new WastageItemListData(c.getString(0), c.getString(1), c.getString(2), c.getString(3),c.getString(4)));
                    c.moveToNext();
                }
                adapter = new ItemListBaseAdapter(context, itemlist);
                lv_stock_items.setAdapter(adapter);
            } else {
                Toast toast=Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                    toast.setGravity(Gravity.CENTER, 0, 0);}
                toast.show();
            }
            if (c != null)
                c.close();
        } catch (Exception e) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(context);
            dbAdapter.open();
            dbAdapter.insertErrorLog("Exception in GetItemDataList : " + e.toString().replace("'", " "),
                    this.getClass().getSimpleName() + " - GetItemDataList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbAdapter.close();
        }
    }
    /**
     * ListView adapter for the items of the selected group. It shares the list object it was given
     * and is replaced, not updated, whenever that list is reloaded.
     */
    public class ItemListBaseAdapter extends BaseAdapter {
        ArrayList<WastageItemListData> myList;
        LayoutInflater inflater;
        Context context;
        public ItemListBaseAdapter(Context context, ArrayList<WastageItemListData> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }
        @Override
        public int getCount() {
            return myList.size();
        }
        @Override
        public WastageItemListData getItem(int position) {
            return myList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        // one view type per row, so row views are never recycled between positions
        @Override
        public int getViewTypeCount() {
            // ListView rejects a view-type count below one, so an empty list falls back to the
            // BaseAdapter default. ListView reads this count when the adapter is set, which is why
            // callers create a new adapter after the row count changes.
            if(getCount() > 0) {
                return getCount();
            }
            return super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
        /**
         * Inflates a row and stores its holder in the tag the first time, and reuses the tag
         * afterwards. Binding writes name, code and stock, plus the quantity only when it is
         * neither empty nor "0". It sets alternating backgrounds and tags the views with the
         * position. The add-icon handler and a text watcher are attached on each call.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            ViewHolder mHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.stock_itemname_list, parent, false);

                mHolder = new ViewHolder();
                try
                {
                    mHolder.txt_itemcode = (TextView) view.findViewById(R.id.txt_itemcode);
                    mHolder.txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
                    mHolder.edit_qty = (EditText) view.findViewById(R.id.stocktxt_qty);
                    mHolder.stocklistLL = (LinearLayout) view.findViewById(R.id.stocklistLL);
                    mHolder.stockqty = (TextView) view.findViewById(R.id.txt_stock);
                    mHolder.addstock_icon = (TextView) view.findViewById(R.id.addstock_icon);
                    view.setTag(mHolder);
                    view.setTag(R.id.txt_itemname, mHolder.txt_itemname);
                    view.setTag(R.id.txt_itemcode, mHolder.txt_itemcode);
                    view.setTag(R.id.stocktxt_qty, mHolder.edit_qty);
                    view.setTag(R.id.txt_stock, mHolder.stockqty);
                    view.setTag(R.id.stocklistLL, mHolder.stocklistLL);
                    view.setTag(R.id.addstock_icon, mHolder.addstock_icon);
                }
                catch(Exception e)
                {
                    Log.i("Route", e.toString());
                }
                view.setTag(mHolder);
            }
            else
            {
                mHolder = (ViewHolder) view.getTag();
            }
            try
            {
                final WastageItemListData currentListData = getItem(position);
                mHolder.txt_itemname.setText(currentListData.getItemname());
                mHolder.txt_itemcode.setText(currentListData.getItemcode());
                mHolder.stockqty.setText(currentListData.getStockqty());
                if (!currentListData.getItemqty().equals("") && !currentListData.getItemqty().equals("0"))
                {
                    mHolder.edit_qty.setText(currentListData.getItemqty());
                }
                // Even positions are white and odd ones light gray. Position 0 is white and
                // position 1 gray.
                if (position % 2 == 0)
                {
                    mHolder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
                else
                {
                    mHolder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }
                mHolder.txt_itemcode.setTag(position);
                mHolder.txt_itemname.setTag(position);
                mHolder.stocklistLL.setTag(position);
                // The add handler reads this tag to find which entry of myList gets the entered
                // quantity.
                mHolder.edit_qty.setTag(position);
                final ViewHolder holder = mHolder;
                // Add icon: the trimmed text must be non-empty and not "0", then parse as an
                // integer above zero. Such a quantity is written to the temporary table with the
                // date text and stored on the row, and the cart and group counts refresh without
                // rebuilding the item list. "-2" passes the first check but fails the positive
                // test, so nothing happens. Empty or "0" shows a toast and clears the field, which
                // fires the watcher below.
                holder.addstock_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int getposition = (Integer) holder.edit_qty.getTag();
                        String getqty = holder.edit_qty.getText().toString().trim();
                        if (!Utilities.isNullOrEmpty(getqty) && !holder.edit_qty.getText().toString().equals("0"))
                        {
                            if (!Utilities.isNullOrEmpty(getqty) && !holder.edit_qty.getText().toString().equals("0"))
                            {
                                if (Integer.parseInt(holder.edit_qty.getText().toString()) > 0)
                                {
                                    InsertTempWastage(txtwastagedate.getText().toString(), currentListData.getItemcode(), holder.edit_qty.getText().toString());
                                    if (!holder.edit_qty.getText().toString().equals("") && !holder.edit_qty.getText().toString().equals(null))
                                    {
                                        myList.get(getposition).setItemqty(holder.edit_qty.getText().toString());
                                    }
                                    GetCartItemList();
                                    ifqtyadd = "yes";
                                    GetItemGroupList();
                                }
                            }
                            else
                            {
                                myList.get(getposition).setItemqty("");
                            }
                            return;
                        }
                        Toast.makeText(context, "Please enter the quantity", Toast.LENGTH_SHORT).show();
                        holder.edit_qty.setText("");
                    }
                });
                // On every text change, an empty, blank or "0" quantity removes this item's
                // temporary row and refreshes the cart and group counts. The watcher also fires
                // when the add handler clears the field, so a rejected entry removes any row the
                // item had.
                holder.edit_qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (holder.edit_qty.getText().toString().trim().equals("")
                                || holder.edit_qty.getText().toString().equals(null)
                                || holder.edit_qty.getText().toString().equals("0"))
                        {
                            DeleteTempWastageItem(currentListData.getItemcode());
                            GetCartItemList();
                            ifqtyadd = "yes";
                            GetItemGroupList();
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                });
            }
            catch(Exception e)
            {
                Log.i("Route value", e.toString());
            }
            return view;
        }
        /**
         * Caches the row views. getView also stores each of them in the row's keyed tags.
         */
        private class ViewHolder
        {
            TextView txt_itemcode,txt_itemname;
            EditText edit_qty;
            LinearLayout stocklistLL;
            TextView stockqty;
            TextView addstock_icon;
        }
    }
    /**
     * Writes one temporary wastage row of date, item code and quantity. The date is the text shown
     * in txtwastagedate at the moment of the add. Failures go to the error log, and the finally
     * closes the adapter.
     */
    private void InsertTempWastage(String date, String itemcode, String qty)
    {
        DataBaseAdapter dbHelper1=null;
        try
        {
            try
            {
                dbHelper1=new DataBaseAdapter(context);
                dbHelper1.open();
                dbHelper1.InsertTempWastageDetails(date, itemcode, qty);
            }
            catch(Exception ex)
            {
                DataBaseAdapter dbAdapter=new DataBaseAdapter(context);
                dbAdapter.open();
                dbAdapter.insertErrorLog("Exception in InsertTempWastage : " + ex.toString().replace("'"," "),
                        this.getClass().getSimpleName()+" - InsertTempWastage", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dbAdapter.close();
            }
        }finally {
            if (dbHelper1 != null)
                dbHelper1.close();
        }
    }
    /**
     * Checks whether the selected group has items without loading them. It returns "success" for
     * one or more rows and "failure" for none. If the query throws, the error is logged and the
     * initial empty string is returned, and callers treat that the same as "failure".
     */
    public String GetItemList()
    {
        String res = "";
        try
        {
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            Cursor c = dbHelper.GetWastage_Items(stockitemgroupcode);
            dbHelper.close();
            if (c.getCount() > 0)
                res = "success";
            else
                res = "failure";
            if (c != null)
                c.close();
        } catch (Exception e) {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(context);
            dbAdapter.open();
            dbAdapter.insertErrorLog("Exception in GetItemList : " + e.toString().replace("'", " "),
                    this.getClass().getSimpleName() + " - GetItemList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbAdapter.close();
        }
        return res;
    }
    /**
     * Reloads cartitemlist from GetWastageCartItems, using columns 0 to 4 as in GetItemDataList.
     * With rows, a new CartListAdapter, layout manager and default animator are set. With none,
     * the adapter is removed so earlier rows disappear, and mAdapter keeps its last instance.
     */
    public void GetCartItemList()
    {
        try
        {
            cartitemlist.clear();

            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();

            Cursor c1 = dbHelper.GetWastageCartItems();
            dbHelper.close();
            if (c1.getCount() > 0) {
                getres="yes";
                for (int i = 0; i < c1.getCount(); i++) {
                    cartitemlist.add(new WastageItemListData(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3),c1.getString(4)));
                    c1.moveToNext();
                }
                mAdapter = new CartListAdapter(context,cartitemlist);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                lv_cartstock_items.setLayoutManager(mLayoutManager);
                lv_cartstock_items.setItemAnimator(new DefaultItemAnimator());
                lv_cartstock_items.setAdapter(mAdapter);
            } else {
                getres="no";
                lv_cartstock_items.setAdapter(null);
            }
            if (c1 != null)
                c1.close();
        } catch(Exception ex){
            DataBaseAdapter dbAdapter = new DataBaseAdapter(context);
            dbAdapter.open();
            dbAdapter.insertErrorLog("Exception in GetCartItemList : " + ex.toString().replace("'", " "),
                    this.getClass().getSimpleName() + " - GetCartItemList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbAdapter.close();
        }
    }
    /**
     * RecyclerView adapter for the cart. It holds the list object it was given, which is
     * cartitemlist when GetCartItemList builds it.
     */
    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

        private Context context;
        ArrayList<WastageItemListData> myList;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * The background and foreground layouts are public for the swipe helper, which
             * receives the view holder.
             */
            public RelativeLayout viewBackground, viewForeground;
            TextView txt_sno, txt_itemname, txt_cartstock;
            LinearLayout stockcartlistLL;
            public MyViewHolder(View itemView) {
                super(itemView);
                txt_sno=(TextView)itemView.findViewById(R.id.txt_sno);
                txt_itemname=(TextView)itemView.findViewById(R.id.txt_itemname);
                txt_cartstock = (TextView)itemView.findViewById(R.id.txt_cartstockqty);
                stockcartlistLL=(LinearLayout)itemView.findViewById(R.id.stockcartlistLL);
                viewBackground=(RelativeLayout)itemView.findViewById(R.id.view_background);
                viewForeground=(RelativeLayout)itemView.findViewById(R.id.view_foreground);
            }
        }
        public CartListAdapter(Context context, ArrayList<WastageItemListData> myList) {
            this.context = context;
            this.myList = myList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itemstockcart_list, parent, false);
            return new MyViewHolder(itemView);
        }
        /**
         * Shows a one-based serial number, the item name and getQty for the row. Row 0 shows "1".
         * Backgrounds alternate white and light gray as in the item list.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            WastageItemListData item = myList.get(position);
            holder.txt_sno.setText(String.valueOf(position + 1));
            holder.txt_itemname.setText(item.getItemname());
            holder.txt_cartstock.setText(item.getQty());
            if (position % 2 == 0)
            {
                holder.stockcartlistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            else
            {
                holder.stockcartlistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
            }
            holder.txt_itemname.setTag(position);
            holder.txt_cartstock.setTag(position);
            holder.stockcartlistLL.setTag(position);
        }
        @Override
        public int getItemCount() {
            return myList.size();
        }
        /**
         * Removes the entry from the shared list, so cartitemlist shrinks at the same time.
         * onSwiped calls it before reloading the cart from the database.
         */
        public void removeItem(int position) {
            myList.remove(position);
            // notify the item removed by position
            // to perform recycler view delete animations
            // NOTE: don't call notifyDataSetChanged()
            notifyItemRemoved(position);
        }
    }
}
