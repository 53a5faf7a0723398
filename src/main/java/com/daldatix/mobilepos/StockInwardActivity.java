/*
 * Runs a stock-inward screen where the user picks an item group, types a quantity and price for
 * items in that group, and stages each entry as a row in a temporary table shown as a swipeable
 * cart. onCreate clears that table and, in edit mode, fills the date, remark and supplier from the
 * saved header. It then loads the groups, which also loads the items of the selected group, and
 * then the cart. The add icon, the quantity watcher and the cart swipe each write or delete a
 * temporary row and then reload the cart and the group counts from the database. Submit copies the
 * staged rows into the saved inward record through InsertStockInwardItemDetails, starts a
 * background task and closes the screen. The static context, the static group code and name,
 * remarktext and the ifqtyadd flag are shared by the adapters and helpers.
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
import com.daldatix.mobilepos.ui.list.StockInwardListFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is also the swipe listener for the cart list, so the touch helper attached in
 * onCreate calls back into onSwiped here.
 */
public class StockInwardActivity extends AppCompatActivity implements RecyclerStockItemTouchHelper.RecyclerStockItemTouchHelperListener {

    /**
     * Static so the inner adapters and database helpers can reach the live activity through
     * StockInwardActivity.context. onCreate sets it and onDestroy clears it.
     */
    public static Context context;
    LinearLayoutManager HorizontalLayout;
    RecyclerView rv_itemgroup;
    ListView lv_stock_items;
    RecyclerView lv_cartstock_items;
    public TextView txtstockdate;
    private Calendar calendar;
    private int year, month, day;
    ImageView img_goback;
    String[] oldarray;
    LinearLayout suppierview;
    TextView btn_submit;
    EditText txtsuppier_name;
    public static int indexvalue;
    TextView txt_alertpopuptxt;
    /**
     * A group code of "0" means no group is chosen yet; GetItemGroupList then takes the first
     * group it reads. Both fields are static, so they keep their values from one instance of the
     * screen to the next within the same process.
     */
    public static String stockitemgroupcode = "0", stockstaticitemgroupname = "";
    ItemListBaseAdapter adapter;

    //Initialization the list
    ArrayList<StockInwardItemListData> itemlist = new ArrayList<>();
    /**
     * Cart rows read from the temporary table. The CartListAdapter built in GetCartItemList holds
     * this same list, so removeItem in that adapter also removes the row here.
     */
    ArrayList<StockInwardItemListData> cartitemlist = new ArrayList<>();
    ArrayList<ItemGroupListDetailsData> itemgrouplistdata = new ArrayList<>();

    /**
     * Snapshots of temporary rows, each built from the first six columns of a cursor row: the old
     * list is filled in edit mode in onCreate, the new one when the user confirms the save.
     */
    ArrayList<StockInwardEditItemListData> oldtempitemlist = new ArrayList<>();
    ArrayList<StockInwardEditItemListData> newtempitemlist = new ArrayList<>();

    /**
     * Remark prefilled into the save dialog. It is set from the stored header in edit mode and
     * stays empty otherwise.
     */
    public static String remarktext = "";
    int getmonthval = 0;
    /**
     * Controls GetItemGroupList: an empty value makes it also rebuild the item list, while "yes"
     * refreshes only the groups, so quantities typed into visible rows are not wiped.
     */
    String ifqtyadd = "";
    /**
     * Set to "yes" when the last cart load found rows and "no" when it found none.
     */
    String getres = "";
    /**
     * Points to the cart adapter last built by GetCartItemList. onSwiped uses it and expects a
     * cart adapter to be attached already.
     */
    CartListAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_inward);
        // The static context must be set before any helper below runs, because they all open the
        // database through it.
        context = this;

        rv_itemgroup = (RecyclerView) findViewById(R.id.rv_itemgroup);
        // GetItemGroupList replaces this manager with a vertical one, so this reversed horizontal
        // layout only applies until the groups load.
        rv_itemgroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        lv_stock_items = findViewById(R.id.lv_stock_items);
        lv_cartstock_items = (RecyclerView) findViewById(R.id.lv_cartstock_items);

        txtstockdate = findViewById(R.id.txtstockentrydate);
        // The entry date starts as the date-time string kept by LoginActivity and is later
        // replaced by the date picker in dd-MM-yyyy form.
        txtstockdate.setText(LoginActivity.getcurrentdatetime);
        img_goback = (ImageView) findViewById(R.id.img_goback);
        btn_submit = findViewById(R.id.btn_submit);
        txtsuppier_name = findViewById(R.id.txtsuppier_name);
        suppierview = (LinearLayout) findViewById(R.id.suppierview);

        ifqtyadd = "";
        // Empties the temporary table so each visit starts with an empty cart. This runs before
        // the edit-mode block reads temporary rows.
        DeleteTempStockInward();

        // The picker's starting year, month and day come from this single read of today's date.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        getmonthval = month;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Leaving the screen with staged rows asks for confirmation first; with an empty cart it
        // closes at once.
        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBaseAdapter mHelper = null;
                try {
                    mHelper = new DataBaseAdapter(StockInwardActivity.context);
                    mHelper.open();
                    // The helper returns the count as a string, so an empty cart is detected by
                    // comparing with "0".
                    String getcartcount=mHelper.getTempStockinwardCartCount();
                    mHelper.close();
                    if(!getcartcount.equals("0")){
                        final Dialog stockconfirmationpopup = new Dialog(context);
                        stockconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        stockconfirmationpopup.setContentView(R.layout.stockcartitemconfirmationpopup);

                        Button btn_yes = (Button) stockconfirmationpopup.findViewById(R.id.btn_stockitemyes);
                        Button btn_no = (Button) stockconfirmationpopup.findViewById(R.id.btn_stockitemno);
                        ImageView img_close = (ImageView) stockconfirmationpopup.findViewById(R.id.img_stockclose);
                        btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stockconfirmationpopup.dismiss();
                            }
                        });
                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stockconfirmationpopup.dismiss();
                            }
                        });
                        btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stockconfirmationpopup.dismiss();
                                finish();
                            }
                        });
                        // Touches outside the dialog do not close it, so only Yes, No or the close
                        // icon end it.
                        stockconfirmationpopup.setCanceledOnTouchOutside(false);
                        stockconfirmationpopup.show();
                    }else{
                        finish();
                    }
                } catch (Exception ex) {
                    if (mHelper != null)
                        mHelper.close();
                } finally {
                    if (mHelper != null)
                        mHelper.close();
                }
            }
        });
        // Edit mode is chosen by the list fragment's static flag. In that mode the header for the
        // fragment's transfer number is loaded into the form.
        if(StockInwardListFragment.editflag.equals("edit")){
            DataBaseAdapter mHelper = null;
            try {
                mHelper = new DataBaseAdapter(StockInwardActivity.context);
                mHelper.open();
                // Both cursors are read after the helper is closed. Their values are read before
                // any move, so each cursor must arrive positioned on its first row.
                Cursor stockdata=mHelper.GetStockInwardDetails(StockInwardListFragment.gettransferno);
                Cursor stocktempdata=mHelper.GetTempStockInwardDetails(false);
                mHelper.close();

                // The header's column 1 fills the date, column 5 the remark and column 2 the
                // supplier name.
                if(stockdata.getCount()>0){
                    txtstockdate.setText(stockdata.getString(1));
                    remarktext=stockdata.getString(5);
                    txtsuppier_name.setText(stockdata.getString(2));
                }
                // In edit mode the date cannot be changed, because its picker can no longer be
                // opened.
                txtstockdate.setEnabled(false);
                oldtempitemlist.clear();
                // Each pass reads the current row and then moves on, so the loop runs exactly
                // getCount times.
                if(stocktempdata.getCount()>0){
                    for(int i=0;i<stocktempdata.getCount();i++){
                        oldtempitemlist.add(new StockInwardEditItemListData(stocktempdata.getString(0),stocktempdata.getString(1),
                                stocktempdata.getString(2),stocktempdata.getString(3),stocktempdata.getString(4),stocktempdata.getString(5)));
                        stocktempdata.moveToNext();
                    }}
                stockdata.close();
                stocktempdata.close();
                // Shows whatever the cart query returns now. onCreate calls GetCartItemList again
                // further down.
                GetCartItemList();
            } catch (Exception ex) {
                if (mHelper != null)
                    mHelper.close();
            }
        }
        // Saving needs at least one cart row. Otherwise only a message is shown.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cartitemlist mirrors the last cart load, so it is empty when no temporary rows
                // were staged.
                if (cartitemlist.size()>0) {
                    final Dialog confirmationpopup = new Dialog(context);
                    confirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirmationpopup.setContentView(R.layout.confirmationpopup);

                    Button btn_yes = (Button) confirmationpopup.findViewById(R.id.btn_yes);
                    Button btn_no = (Button) confirmationpopup.findViewById(R.id.btn_no);
                    ImageView img_close = (ImageView) confirmationpopup.findViewById(R.id.img_stockclose);
                    EditText txtremark = (EditText) confirmationpopup.findViewById(R.id.txtDialog_remark);
                    TextView txt_alertpopuptxt = (TextView) confirmationpopup.findViewById(R.id.txt_confirmpopuptxt);
                    txt_alertpopuptxt.setText("Are you sure you want to save the stock inward details");
                    // A remark loaded in edit mode is prefilled. An empty remark leaves the field
                    // as the layout defines it.
                    if (!remarktext.equals("")) {
                        txtremark.setText(remarktext);
                    }
                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmationpopup.dismiss();
                        }
                    });
                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmationpopup.dismiss();
                        }
                    });

                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataBaseAdapter mHelper = null;
                            try {
                                mHelper = new DataBaseAdapter(context);
                                mHelper.open();
                                // Reads the staged rows again at save time. Values are read before
                                // moving, so the cursor must arrive on its first row.
                                Cursor stockcartitems = mHelper.GetTempStockInwardDetails(true);
                                newtempitemlist.clear();
                                if(stockcartitems.getCount()>0){
                                    for(int i=0;i<stockcartitems.getCount();i++){
                                        newtempitemlist.add(new StockInwardEditItemListData(stockcartitems.getString(0),stockcartitems.getString(1),
                                                stockcartitems.getString(2),stockcartitems.getString(3),stockcartitems.getString(4),stockcartitems.getString(5)));
                                        stockcartitems.moveToNext();
                                    }
                                }
                                stockcartitems.close();

                                // The save uses the fragment's transfer number and process value
                                // together with the supplier, remark and date now on screen. Only
                                // the exact string "success" counts as saved; any other result
                                // shows the save error message.
                                if(mHelper.InsertStockInwardItemDetails(StockInwardListFragment.gettransferno,txtsuppier_name.getText().toString(),txtremark.getText().toString(),
                                StockInwardListFragment.process,txtstockdate.getText().toString()).equals("success")) {
                                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        confirmationpopup.dismiss();
                                        String groupname="insertstockinward";
                                        // After a successful local save, a background task
                                        // labelled "insertstockinward" runs on the shared
                                        // thread-pool executor, so it does not queue behind other
                                        // AsyncTasks.
                                        AsyncActivity mtask = new AsyncActivity(StockInwardActivity.context, groupname);
                                        mtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                        // The screen closes 300 ms later on the main looper rather
                                        // than inside this click.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 300);
                                }else{
                                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();}
                            } catch (Exception ex) {
                                if (mHelper != null)
                                    mHelper.close();
                                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } finally {
                                if (mHelper != null)
                                    mHelper.close();
                            }
                        }
                    });
                    confirmationpopup.setCanceledOnTouchOutside(false);
                    confirmationpopup.show();
                }else{
                    // Shown when submit is pressed with an empty cart. No dialog opens.
                    Toast toast = Toast.makeText(StockInwardActivity.context, getResources().getString(R.string.no_item_cartmessage), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        txtstockdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener's parameters shadow the fields of the same names, so the year,
                // month and day fields keep the date read in onCreate and the picker always opens
                // on it.
                DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        String gday="";
                        // DatePicker months count from zero, so one is added before formatting.
                        // For example, day 5 with month index 2 gives "05-03-" followed by the
                        // year.
                        month=month+1;
                        // Days below 10 get a leading zero so the day part always has two digits.
                        if(day<10){
                            gday="0"+day;}
                        else{
                            gday=String.valueOf(day);
                            gday=String.valueOf(day);}
                        // set day of month , month and year value in the edit text
                        if(month<10){
                            // Months below 10 also get a leading zero, which makes the text
                            // dd-MM-yyyy in both branches. getmonthval then holds the 1-based
                            // month.
                            txtstockdate.setText(gday + "-0" + (month) + "-" + year);
                            getmonthval=month;
                        }
                        else{
                            txtstockdate.setText(gday + "-" + (month) + "-" + year);
                            getmonthval=month;
                        }
                    }
                };
                // The picker opens on the date captured in onCreate, not on the date currently in
                // the text field.
                DatePickerDialog datePickerDialog = new DatePickerDialog(StockInwardActivity.context, myDateListener, year, month, day);
                // Limits the picker to today or earlier, so future dates cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        // Loads the groups first; because ifqtyadd is empty here, this also loads the items of the
        // chosen group. The cart load and the swipe helper follow.
        GetItemGroupList();
        GetCartItemList();
        // Only a left swipe is enabled, and the activity serves as both context and listener. The
        // helper is attached to the cart list only.
        RecyclerStockItemTouchHelper itemTouchHelperCallback = new RecyclerStockItemTouchHelper(0, ItemTouchHelper.LEFT, this,this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(lv_cartstock_items);

    }
    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance's context is not wiped.
        if (context == this)
            context = null;
        super.onDestroy();
    }
/**
 * Removes every staged row from the temporary table. If that fails, the exception text is logged
 * with single quotes turned into spaces, and the helper is still closed in finally.
 */
public void DeleteTempStockInward() {
    DataBaseAdapter mHelper = null;
    try {
        mHelper = new DataBaseAdapter(context);
        mHelper.open();
      mHelper.DeleteTempStockInwardDetails();


    } catch (Exception ex) {
        DataBaseAdapter mydatabase = new DataBaseAdapter(context);
        mydatabase.open();
        mydatabase.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),
                String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
        mydatabase.close();

    } finally {
        if (mHelper != null)
            mHelper.close();
    }
}
    /**
     * Rebuilds the group list from the groups for the logged-in branch. If no group is selected it
     * picks the first one, then reloads the items unless ifqtyadd says only the counts should
     * change.
     */
    public void GetItemGroupList() {
        try {
            itemgrouplistdata.clear();
             DataBaseAdapter myDbHelper = new DataBaseAdapter(context);
            myDbHelper.open();
            // The cursor is read after the helper closes. Column 0 is the group code, column 1 the
            // name and column 2 a count that drives the badge.
            Cursor getitemGroup = myDbHelper.GetStockInwardItemGroupCode(LoginActivity.getbranchcode);
            myDbHelper.close();
            ItemGroupListAdapter ItemGroupListAdapter = null;

            // The default group is only filled in when some groups exist. With none, the previous
            // code stays and the user gets a message.
            if (getitemGroup.getCount() > 0) {
                // Any stored choice other than empty or "0" is kept, so returning to the screen
                // shows the same group as before.
                if (stockitemgroupcode.equals(null) || stockitemgroupcode.equals("") || stockitemgroupcode.equals("0")) {
                    stockitemgroupcode = getitemGroup.getString(0);
                    stockstaticitemgroupname = getitemGroup.getString(1);
                }
              // Reads each row before moving on, so the first row must already be current when the
              // cursor is returned.
              for (int i = 0; i < getitemGroup.getCount(); i++) {
                    itemgrouplistdata.add(new ItemGroupListDetailsData(getitemGroup.getString(1), getitemGroup.getString(0), getitemGroup.getInt(2)));
                    getitemGroup.moveToNext();
                }
                // A new adapter is built on every reload, so group badges always reflect the
                // current staged counts.
                ItemGroupListAdapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);

                // This manager is vertical even though the field is called HorizontalLayout, and
                // it replaces the one set in onCreate.
                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(ItemGroupListAdapter);
            } else {
                // An empty adapter is still attached, so groups from an earlier load are cleared
                // from the view.
                ItemGroupListAdapter = new ItemGroupListAdapter(itemgrouplistdata);

                rv_itemgroup.setHasFixedSize(true);

                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(ItemGroupListAdapter);

                // The message is shown together with the empty list; if the field is still empty,
                // the item list then loads for whatever group code is stored.
                Toast toast = Toast.makeText(context, getResources().getString(R.string.no_item_group_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (getitemGroup != null) {
                getitemGroup.close();
            }
            // An empty flag rebuilds the item list for the selected group. "yes" skips it so the
            // rows and their typed values remain.
            if (ifqtyadd.equals("")) {

                GetItemDataList();
            }
        } catch (Exception e) {
            DataBaseAdapter mydatabase = new DataBaseAdapter(context);
            mydatabase.open();
            mydatabase.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mydatabase.close();
        }
    }
    /**
     * Shows one card per group with a count badge. Tapping a card switches the selected group,
     * after confirmation when visible quantities differ from what is stored.
     */
    public class ItemGroupListAdapter extends RecyclerView.Adapter<ItemGroupListAdapter.ViewHolder> {
        int i = 0;

        private ArrayList<ItemGroupListDetailsData> listdata;

        public ItemGroupListAdapter(ArrayList<ItemGroupListDetailsData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the activity's static context rather than the parent's
            // context.
            View listItem = LayoutInflater.from(context).inflate(R.layout.frame_stockitemgroup, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final ItemGroupListDetailsData myListData = listdata.get(position);
            holder.txtitemgroupname.setText(listdata.get(position).getItemgroupname());
            holder.txtitemgroupcode.setText(listdata.get(position).getItemgroupcode());

            // A positive count shows the badge and the highlighted colours; for example a count of
            // 3 shows "3" on a lightpinkclr card with white text. A zero count hides the badge and
            // uses the plain colours.
            if (listdata.get(position).getCount() > 0) {
                holder.cntgroup.setText(String.valueOf(listdata.get(position).getCount()));
                holder.cntgroup.setVisibility(View.VISIBLE);
                holder.cardview.setCardBackgroundColor((ContextCompat.getColor(context, R.color.lightpinkclr)));
                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.white));

            } else {
                holder.cntgroup.setVisibility(View.GONE);
                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.black));
                holder.cardview.setCardBackgroundColor((ContextCompat.getColor(context, R.color.lightpink)));
            }

            // The handler reads the group code from the row's text view, which onBindViewHolder
            // fills.
            holder.cardview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // Runs when items are listed or when another group is tapped. Tapping the
                        // current group while no items are listed does nothing.
                        if (itemlist.size() > 0 || !stockitemgroupcode.equals(holder.txtitemgroupcode.getText().toString())) {
                            int updateample = 0;
                            // getChildCount covers only the rows on screen, so only visible rows
                            // are checked for changes.
                            for (int i = 0; i < lv_stock_items.getChildCount(); i++) {
                                View v = lv_stock_items.getChildAt(i);
                                EditText edtqty = (EditText) v.findViewById(R.id.stocktxt_qty);
                                TextView txtitemcode = (TextView) v.findViewById(R.id.txt_itemcode);
                                String itemqty = edtqty.getText().toString();
                                String itemcode = txtitemcode.getText().toString();
                                // Only rows with a positive quantity typed are compared. An empty
                                // or zero field is treated as no entry.
                                if (!itemqty.equals("") && !itemqty.equals(null) && Double.parseDouble(itemqty) > 0) {
                                    DataBaseAdapter mHelper = new DataBaseAdapter(StockInwardActivity.context);
                                    mHelper.open();
                                    edtqty.requestFocus();
                                    String itemgroupcode = holder.txtitemgroupcode.getText().toString();
                                    // Looks up the staged quantity for this item under the group
                                    // still selected, before the switch happens.
                                    double ccount = Double.parseDouble(mHelper.GetStockInwardCountitem(itemcode,stockitemgroupcode));
                                    mHelper.close();
                                    // Each visible row whose typed quantity differs from the
                                    // staged one counts as a change. For example, 5 typed against
                                    // 3 staged makes updateample 1 and the dialog opens.
                                    if (ccount != Double.parseDouble(itemqty)) {
                                        updateample = updateample + 1;
                                    }
                                }
                            }
                            // With any differing row, the switch waits for the user to confirm.
                            // With none, it happens at once in the else branch.
                            if (updateample > 0) {
                                final Dialog itemconfirmationpopup = new Dialog(context);
                                itemconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                itemconfirmationpopup.setContentView(R.layout.itemconfirmationpopup);

                                Button btn_yes = (Button) itemconfirmationpopup.findViewById(R.id.btn_itemyes);
                                Button btn_no = (Button) itemconfirmationpopup.findViewById(R.id.btn_itemno);
                                ImageView img_close = (ImageView) itemconfirmationpopup.findViewById(R.id.img_close);
                                btn_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        itemconfirmationpopup.dismiss();
                                    }
                                });
                                img_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        itemconfirmationpopup.dismiss();
                                    }
                                });

                                // Confirming drops the unstaged differences: the selection moves
                                // to the tapped group and the item list is rebuilt from the
                                // database.
                                btn_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The static code and name change before GetItemList runs,
                                        // because it queries by stockitemgroupcode.
                                        stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                                        stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                                        // GetItemList only checks whether the new group has items,
                                        // returning "success" or "failure", or an empty string
                                        // after a logged error. The list is rebuilt only on
                                        // "success".
                                        if(GetItemList().equals("success")){
                                            GetItemDataList();
                                            itemconfirmationpopup.dismiss();
                                        }else{
                                            // A group without items gets an empty adapter, so the
                                            // previous group's rows do not stay on screen.
                                            itemlist.clear();
                                            lv_stock_items.setAdapter(null);

                                            adapter = new ItemListBaseAdapter(StockInwardActivity.context, itemlist);
                                            lv_stock_items.setAdapter(adapter);
                                            Toast toast = Toast.makeText(StockInwardActivity.context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }

                                    }
                                });
                                itemconfirmationpopup.setCanceledOnTouchOutside(false);
                                itemconfirmationpopup.show();
                            } else {
                                // Same switch as the confirmed path, used when no visible quantity
                                // differs from what is staged.
                                stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                                stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                                if(GetItemList().equals("success")){
                                    GetItemDataList();
                                }else{
                                    itemlist.clear();
                                    lv_stock_items.setAdapter(null);

                                    adapter = new ItemListBaseAdapter(StockInwardActivity.context, itemlist);
                                    lv_stock_items.setAdapter(adapter);
                                    Toast toast = Toast.makeText(StockInwardActivity.context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        DataBaseAdapter mydatabase = new DataBaseAdapter(context);
                        mydatabase.open();
                        mydatabase.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(),
                                String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        mydatabase.close();
                    }
                }
            });
        }
        /**
         * The size of the list passed in decides how many group cards are shown.
         */
        @Override
        public int getItemCount() {
            return listdata.size();
        }
        @Override
        public int getItemViewType(int position) {
            // Returning the layout id gives every card the same view type.
            return R.layout.frame_stockitemgroup;
        }
        /**
         * Holds the badge, name, code and card views of one group row. The code view is where the
         * click handler reads the group code.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtitemgroupname, txtitemgroupcode,cntgroup;
            CardView cardview;

            public ViewHolder(View itemView) {
                super(itemView);
                this.cntgroup = (TextView) itemView.findViewById(R.id.cntgroup);
                this.txtitemgroupname = (TextView) itemView.findViewById(R.id.txtitemgroupname);
                this.txtitemgroupcode = (TextView) itemView.findViewById(R.id.txtitemgroupcode);
                this.cardview = (CardView) itemView.findViewById(R.id.cardview);
            }
        }
    }
    //region CartList Click
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        // Row is swiped from recycler view
        // remove it from adapter
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            // The name, item code, group code and row data are read before removeItem shifts the
            // list. The temporary row is then deleted by item code and group code.
            final String name = cartitemlist.get(viewHolder.getAdapterPosition()).getItemname();

            final String itemcode = cartitemlist.get(viewHolder.getAdapterPosition()).getItemcode();
            final String itemgroupcode = cartitemlist.get(viewHolder.getAdapterPosition()).getItemgroupcode();
            final StockInwardItemListData stockiteminwarditemListData = cartitemlist.get(viewHolder.getAdapterPosition());

            final int deletedIndex = viewHolder.getAdapterPosition();
            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());

            // Deletes the staged row for this item and group only, leaving staged rows of other
            // groups in place.
            DeleteTempStockInwardItem(itemcode,itemgroupcode);
            // Clearing the flag makes the next group reload also rebuild the item list, so the
            // swiped item no longer shows its old quantity.
            ifqtyadd = "";
            // Reloads the cart from the database, then the groups so their badge counts drop.
            GetCartItemList();
            GetItemGroupList();

        }
    }
    /**
     * Deletes one staged row matching both the item code and the group code. Errors are logged,
     * and the helper is closed in finally.
     */
    public void DeleteTempStockInwardItem(String itemcode,String itemgroupcode) {
        DataBaseAdapter mHelper = null;
        try {
            mHelper = new DataBaseAdapter(StockInwardActivity.context);
            mHelper.open();
            mHelper.DeleteTempStockInwardItemDetails(itemcode,itemgroupcode);
        } catch (Exception ex) {
            DataBaseAdapter mydatabase = new DataBaseAdapter(StockInwardActivity.context);
            mydatabase.open();
            mydatabase.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mydatabase.close();

        } finally {
            if (mHelper != null)
                mHelper.close();
        }
    }
    /**
     * Binds cart rows for the swipe-to-delete list. The list it holds is the activity's
     * cartitemlist, so removals here change the activity's data directly.
     */
    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

        private Context context;
        ArrayList<StockInwardItemListData> myList;

        /**
         * Besides the row text, it holds the background and foreground layouts of the row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_sno, txt_itemname, txt_cartstock, txt_stockprice;
            LinearLayout stockcartlistLL;
            public RelativeLayout viewBackground, viewForeground;

            public MyViewHolder(View view) {
                super(view);
                txt_sno = (TextView) view.findViewById(R.id.txt_sno);
                txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
                txt_cartstock = (TextView) view.findViewById(R.id.txt_cartstockqty);
                txt_stockprice = (TextView) view.findViewById(R.id.txt_cartstockprice);
                stockcartlistLL = view.findViewById(R.id.stockcartlistLL);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);
            }
        }
        /**
         * The context is kept only for colour lookups in onBindViewHolder.
         */
        public CartListAdapter(Context context, ArrayList<StockInwardItemListData> myList) {
            this.context = context;
            this.myList = myList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itemstockinwardcart_list, parent, false);

            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Binds the item name, staged quantity and price of the row at this position.
            StockInwardItemListData mylist = myList.get(position);
            // Serial numbers start at 1. For example, position 0 shows "1".
            holder.txt_sno.setText(String.valueOf(position + 1));
            holder.txt_itemname.setText(mylist.getItemname());
            // Even positions are white and odd ones light gray, which gives alternating row
            // stripes.
            if (position % 2 == 0) {
                holder.stockcartlistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.stockcartlistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
            }
            // getQty is the staged quantity from the cart cursor.
            holder.txt_cartstock.setText(mylist.getQty());

            holder.txt_stockprice.setText(mylist.getItemprice());

            holder.txt_itemname.setTag(position);
            holder.txt_cartstock.setTag(position);
            holder.txt_stockprice.setTag(position);
            holder.stockcartlistLL.setTag(position);
        }
        @Override
        public int getItemCount() {
            return myList.size();
        }

        /**
         * Removes the row and notifies only that position, so the deletion can animate without
         * rebinding the whole list.
         */
        public void removeItem(int position) {
            myList.remove(position);
            notifyItemRemoved(position);
        }
    }
    //endregion

    //region ItemList
    public class ItemListBaseAdapter extends BaseAdapter {

        /**
         * Holds the items of the selected group and is bound to the item ListView. Each row has
         * its own view type, so a row view is never recycled into another position.
         */
        ArrayList<StockInwardItemListData> myList;
        LayoutInflater inflater;
        Context context;

        public ItemListBaseAdapter(Context context, ArrayList<StockInwardItemListData> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * An empty list gives zero rows, and getViewTypeCount then falls back to the default.
         */
        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public StockInwardItemListData getItem(int position) {
            return myList.get(position);
        }

        /**
         * Every row reports id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Using the position as the type means every position gets its own row view, so typed text
         * and listeners stay with their item when scrolling.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Each row needs its own type, so the type count equals the row count; for example, 12
            // items give 12 types.
            if (getCount() > 0) {
                return getCount();
            }
            // With no rows the default type count is used, because a ListView needs at least one
            // view type.
            return super.getViewTypeCount();
        }

        /**
         * Builds or reuses the row and fills it from the item at this position. It then wires the
         * add icon to stage the entry and the quantity field to remove it when cleared.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final StockInwardItemListData currentListData = getItem(position);

            final ViewHolder mHolder;
            // A new row view is inflated only when none is passed in; given the per-position view
            // types, this happens once for each position.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.stockinward_itemname_list, parent, false);
                mHolder = new ViewHolder();
                try {
                    mHolder.txt_itemcode = (TextView) convertView.findViewById(R.id.txt_itemcode);
                    mHolder.txt_itemname = (TextView) convertView.findViewById(R.id.txt_itemname);
                    mHolder.edit_qty = (EditText) convertView.findViewById(R.id.stocktxt_qty);
                    mHolder.edit_price = (EditText) convertView.findViewById(R.id.stocktxt_price);
                    mHolder.stocklistLL = convertView.findViewById(R.id.stocklistLL);
                    mHolder.stockqty = convertView.findViewById(R.id.txt_stock);
                    mHolder.addstock_icon = (TextView) convertView.findViewById(R.id.addstock_icon);

                    // The holder is stored as the main tag, and each child view is also tagged
                    // under its own view id.
                    convertView.setTag(mHolder);
                    convertView.setTag(R.id.txt_itemname, mHolder.txt_itemname);
                    convertView.setTag(R.id.txt_itemcode, mHolder.txt_itemcode);
                    convertView.setTag(R.id.stocktxt_qty, mHolder.edit_qty);
                    convertView.setTag(R.id.stocktxt_price, mHolder.edit_price);
                    convertView.setTag(R.id.txt_stock, mHolder.stockqty);
                    convertView.setTag(R.id.stocklistLL, mHolder.stocklistLL);
                    convertView.setTag(R.id.addstock_icon, mHolder.addstock_icon);
                } catch (Exception ex) {
                    Log.i("Route", ex.toString());
                }

                // Sets the holder tag again after the try block, so it is in place even if a
                // lookup above threw.
                convertView.setTag(mHolder);
            } else {
                // the getTag returns the viewHolder object set as a tag to the view
                mHolder = (ViewHolder) convertView.getTag();
            }

            // bind the item at this position to the row views
            try {
                // The row shows the item name, code and current stock from the item data.
                mHolder.txt_itemname.setText(currentListData.getItemname());
                mHolder.txt_itemcode.setText(currentListData.getItemcode());
                mHolder.stockqty.setText(currentListData.getStockqty());
                // Quantity and price are only filled in when present and not "0", so zero values
                // leave the fields blank.
                if(!Utilities.isNullOrEmpty(currentListData.getItemqty()) && !currentListData.getItemqty().equals("0")){
                    mHolder.edit_qty.setText(currentListData.getItemqty());
                }
                if(!Utilities.isNullOrEmpty(currentListData.getItemprice()) && !currentListData.getItemprice().equals("0")){
                    mHolder.edit_price.setText(currentListData.getItemprice());
                }

                // Same alternating background as the cart rows: white for even positions, light
                // gray for odd ones.
                if (position % 2 == 0) {
                    mHolder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    mHolder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }

                // Each row view is tagged with its position; the add icon reads the position back
                // from the quantity field.
                mHolder.txt_itemcode.setTag(position);
                mHolder.txt_itemname.setTag(position);
                mHolder.stocklistLL.setTag(position);
                mHolder.edit_qty.setTag(position);
                mHolder.edit_price.setTag(position);

                // Staging happens only through this icon, and only after the quantity and price
                // checks pass.
                mHolder.addstock_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position comes from the quantity field's tag set just above, so the
                        // item updated is the one bound to this row.
                        int pos = (int) mHolder.edit_qty.getTag();
                        String itemqty = mHolder.edit_qty.getText().toString().trim();
                        String itemprice = mHolder.edit_price.getText().toString().trim();
                        // A blank or "0" quantity fails first and clears the field. The price is
                        // checked only after that.
                        if (!Utilities.isNullOrEmpty(itemqty) && !itemqty.equals("0")) {
                            if (!Utilities.isNullOrEmpty(itemprice) && !itemprice.equals("0")) {
                                if (!Utilities.isNullOrEmpty(itemqty) && !itemqty.equals("0") && !Utilities.isNullOrEmpty(itemprice) && !itemprice.equals("0")) {
                                    // Both values are parsed as integers and must be above zero.
                                    // For example, quantity "3" and price "40" pass and get
                                    // staged.
                                    if ((Integer.parseInt(itemqty) > 0) && (Integer.parseInt(itemprice) > 0)) {

                                        // The row is staged with the date text currently shown and
                                        // the selected group code.
                                        InsertTempStockInward(txtstockdate.getText().toString(), currentListData.getItemcode(),
                                                itemqty, itemprice, stockitemgroupcode);
                                        // The item data keeps what was typed, so the row shows the
                                        // same values when it is bound again.
                                        myList.get(pos).setItemqty(itemqty);
                                        myList.get(pos).setItemprice(itemprice);
                                        // Reloads the cart so the new row appears.
                                        GetCartItemList();
                                        // With the flag at "yes", the group reload only updates
                                        // the badges and does not rebuild this list.
                                        ifqtyadd = "yes";
                                        GetItemGroupList();
                                    }
                                } else {
                                    // With the outer checks already passed, this inner else clears
                                    // the stored quantity and price.
                                    myList.get(pos).setItemqty("");
                                    myList.get(pos).setItemprice("");
                                }
                            } else {
                                // The price is checked only after the quantity is valid; a blank
                                // or "0" price shows this message and clears the field.
                                Toast.makeText(context, "Please enter the price", Toast.LENGTH_SHORT).show();
                                mHolder.edit_price.setText("");
                            }
                        } else {
                            Toast.makeText(context, "Please enter the quantity", Toast.LENGTH_SHORT).show();
                            mHolder.edit_qty.setText("");
                        }
                    }
                });
                // The watcher only reacts after the text changes; the other two callbacks do
                // nothing.
                mHolder.edit_qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // Clearing the quantity or typing "0" deletes this item's staged row. The
                        // cart and the group badges are then refreshed.
                        if (mHolder.edit_qty.getText().toString().trim().equals("") ||
                                mHolder.edit_qty.getText().toString().equals(null) ||
                                mHolder.edit_qty.getText().toString().equals("0")) {
                            // The deletion uses the item's own group code from its data, not the
                            // currently selected group.
                            DeleteTempStockInwardItem(currentListData.getItemcode(), currentListData.getItemgroupcode());
                            GetCartItemList();
                            // Set to "yes" so the group reload leaves this list and its row views
                            // in place.
                            ifqtyadd = "yes";
                            GetItemGroupList();
                        }
                    }
                });
            } catch (Exception ex) {
                Log.i("Route value", ex.toString());
            }

            return convertView;
        }
        //ViewHolder class holding the row views
        private class ViewHolder {
            TextView txt_itemcode, txt_itemname,stockqty,addstock_icon;
            EditText edit_qty, edit_price;
            LinearLayout stocklistLL;
        }
    }
    //endregion

    //region Get Item Data List Code
    public void GetItemDataList() {
        // Rebuilds the item list for stockitemgroupcode. Each cursor row gives seven string
        // columns, and a fresh adapter is attached.
        try {
            // Detaching the adapter before clearing and refilling keeps the ListView from showing
            // rows from the old list.
            itemlist.clear();
            lv_stock_items.setAdapter(null);
            DataBaseAdapter myDbHelper = new DataBaseAdapter(StockInwardActivity.context);
            myDbHelper.open();
            // The cursor is read after the helper closes. Values are read before any move, so it
            // must arrive on its first row.
            Cursor getitem = myDbHelper.GetStockInward_Items(stockitemgroupcode);

            myDbHelper.close();

            // With no items the list stays detached and a message is shown.
            if (getitem.getCount() > 0) {
                for (int i = 0; i < getitem.getCount(); i++) {
                    // Seven columns, in order, fill one StockInwardItemListData.
                    itemlist.add(new StockInwardItemListData(getitem.getString(0), getitem.getString(1),
                            getitem.getString(2), getitem.getString(3), getitem.getString(4),getitem.getString(5),getitem.getString(6)));
                    getitem.moveToNext();
                }
                // A new adapter is built for every reload, so row views and their listeners are
                // created again.
                adapter = new ItemListBaseAdapter(StockInwardActivity.context, itemlist);
                lv_stock_items.setAdapter(adapter);

            } else {
                // This is the same message the group click shows when the selected group has no
                // items.
                Toast toast = Toast.makeText(StockInwardActivity.context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (getitem != null) {
                getitem.close();
            }
        } catch (Exception e) {
            DataBaseAdapter mydatabase = new DataBaseAdapter(StockInwardActivity.context);
            mydatabase.open();
            mydatabase.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mydatabase.close();
        }
    }

    //endregion
    private void InsertTempStockInward(String transferdate, String itemcode, String itemqty,String itemprice,String itemgroupcode) {
        // Writes one staged row with the date, item, quantity, price and group. An exception is
        // logged instead of being thrown, so the caller goes on to reload the cart either way.
        DataBaseAdapter mHelper = null;
        try {
            mHelper = new DataBaseAdapter(StockInwardActivity.context);
            mHelper.open();
            // The date text is passed as it stands in the field, whether it is the login value or
            // a picked dd-MM-yyyy date.
            mHelper.InsertTempStockInwardDetails(transferdate,itemcode,itemqty,itemprice,itemgroupcode);

        } catch (Exception ex) {
            // The error log gets the exception text with single quotes turned into spaces, along
            // with the class name.
            DataBaseAdapter mydatabase = new DataBaseAdapter(StockInwardActivity.context);
            mydatabase.open();
            mydatabase.insertErrorLog(ex.toString().replace("'", " "), getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mydatabase.close();

        } finally {
            if (mHelper != null)
                mHelper.close();
        }

    }
    /**
     * Returns false as soon as an element equals v. Otherwise, including for an empty array, it
     * returns true.
     */
    public static <T> boolean notInArray(T[] array,T v) {
        for (T i : array) {
            // Calls equals on each element, so every element must be non-null; v may be null and
            // then simply does not match.
            if (i.equals(v)) {
                return false;
            }
        }
        // Reached only when no element matched.
        return true;
    }

    /**
     * Checks whether the selected group has any items without building the list. GetItemDataList
     * does the full load afterwards.
     */
    public String GetItemList() {
       String res="";
        try {
            DataBaseAdapter myDbHelper = new DataBaseAdapter(StockInwardActivity.context);
            myDbHelper.open();
            Cursor getitem = myDbHelper.GetStockInward_Items(stockitemgroupcode);

            myDbHelper.close();

            // One or more rows gives "success".
            if (getitem.getCount() > 0) {
               res="success";


            } else {
                // No rows gives "failure". After a logged exception the result stays empty, which
                // callers treat as not "success".
                res="failure";
            }
            if (getitem != null) {
                getitem.close();
            }
        } catch (Exception e) {
            DataBaseAdapter mydatabase = new DataBaseAdapter(StockInwardActivity.context);
            mydatabase.open();
            mydatabase.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mydatabase.close();
        }
        // Callers compare with "success" only, so both "failure" and the empty string lead to the
        // no-items path.
        return res;
    }
    /**
     * Reloads the cart from the staged rows. It refills cartitemlist and builds a new
     * CartListAdapter over that same list, which is what onSwiped removes from.
     */
    public void GetCartItemList() {
        try {
            cartitemlist.clear();

            DataBaseAdapter myDbHelper = new DataBaseAdapter(StockInwardActivity.context);
            myDbHelper.open();
            // Each row gives seven string columns. Values are read before moving, so the cursor
            // must arrive on its first row.
            Cursor getitemgroup = myDbHelper.GetStockInwardCartItems();
            myDbHelper.close();
            // A non-empty cart gets a fresh layout manager, animator and adapter each time it is
            // loaded.
            if (getitemgroup.getCount() > 0) {
                // getres records whether this load found rows.
                getres = "yes";
                for (int i = 0; i < getitemgroup.getCount(); i++) {
                    cartitemlist.add(new StockInwardItemListData(getitemgroup.getString(0), getitemgroup.getString(1), getitemgroup.getString(2), getitemgroup.getString(3), getitemgroup.getString(4),getitemgroup.getString(5),getitemgroup.getString(6)));
                    getitemgroup.moveToNext();
                }

                // mAdapter is replaced here, so onSwiped always works on the adapter built by the
                // latest load.
                mAdapter = new CartListAdapter(context, cartitemlist);

                LinearLayoutManager mListLayoutManager = new LinearLayoutManager(context);
                lv_cartstock_items.setLayoutManager(mListLayoutManager);
                lv_cartstock_items.setItemAnimator(new DefaultItemAnimator());
                lv_cartstock_items.setAdapter(mAdapter);
            } else {
                // An empty cart detaches the adapter. mAdapter keeps its previous value, but
                // cartitemlist has already been cleared.
                getres = "no";
                lv_cartstock_items.setAdapter(null);
            }

            if (getitemgroup != null) {
                getitemgroup.close();
            }

        } catch (Exception e) {
            DataBaseAdapter mydatabase = new DataBaseAdapter(StockInwardActivity.context);
            mydatabase.open();
            mydatabase.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(),
                    String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mydatabase.close();
        }
    }
}
