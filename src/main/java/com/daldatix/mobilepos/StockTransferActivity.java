/*
 * Runs the stock transfer screen, which moves items from this outlet to another one. The user
 * picks a destination outlet and a transfer date, browses item groups and types quantities, and
 * each added quantity becomes a row in a temporary transfer table read back as the cart. Every
 * list is rebuilt from a fresh database query after each change, with the new rows and a new
 * adapter replacing the old ones. The static group code, outlet code and context are shared by the
 * inner adapters and kept across instances. onCreate clears the temporary table before any cart
 * read, and submitting writes the transfer and starts the background "insertstocktransfer" task.
 */
package com.daldatix.mobilepos;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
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
import android.widget.SearchView;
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
import com.daldatix.mobilepos.ui.list.StockTransferListFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class StockTransferActivity extends AppCompatActivity implements RecyclerStockItemTouchHelper.RecyclerStockItemTouchHelperListener {
    /**
     * Code of the item group whose items are listed. It is static, so it keeps its value from an
     * earlier instance; GetItemGroupList replaces "" or "0" with the first group returned, and a
     * group click sets it from the clicked card.
     */
    public static String stockitemgroupcode = "0";
    public static String stockstaticitemgroupname = "";
    public TextView txtstocktransferdate;
    /**
     * Static context shared by the inner adapters and every database helper in this class.
     * onCreate sets it and onDestroy clears it.
     */
    public static Context context;
    RecyclerView rv_itemgroup;
    TextView txt_alertpopuptxt,txtToOutlet,txtToOutletCode;
    ImageView img_goback;
    TextView btn_submit;
    public static int indexvalue;
    ListView lv_stock_items;
    /**
     * Built when the outlet popup opens; the branch search filter shows or hides it.
     */
    public ListView lv_tooutlet;
    /**
     * Held as a field so the branch row click inside BranchBaseAdapter can dismiss it after a
     * selection.
     */
    public Dialog toOutLetPopup;
    RecyclerView lv_cartstock_items;
    LinearLayoutManager HorizontalLayout ;
    /**
     * Items of the current group, shown in lv_stock_items; ItemListBaseAdapter writes typed
     * quantities back into these entries.
     */
    ArrayList<StockTransferItemListData> itemlist = new ArrayList<StockTransferItemListData>();
    /**
     * Cart rows read from the temporary table. CartListAdapter holds this same list, so its
     * removeItem also shrinks this list until GetCartItemList refills it.
     */
    ArrayList<StockTransferItemListData> cartitemlist  = new ArrayList<StockTransferItemListData>();
    ArrayList<ItemGroupListDetailsData> itemgrouplistdata = new ArrayList<ItemGroupListDetailsData>();
    /**
     * Temporary rows captured when an existing transfer is opened for editing.
     */
    ArrayList<StockTransferEditItemListData> oldtempitemlist = new ArrayList<StockTransferEditItemListData>();
    /**
     * Temporary rows captured when the user confirms a save, just before the transfer is written.
     */
    ArrayList<StockTransferEditItemListData> newtempitemlist = new ArrayList<StockTransferEditItemListData>();
    public ArrayList<BranchDetails> branchDetails = new ArrayList<>();
    public static String remarktext ="";
    String[] oldarray;
    /**
     * Code of the destination branch. It is static, so onCreate resets it to "0", and a successful
     * save empties it.
     */
    public static String selectedToOutlet = "0";

    /**
     * Starts as the 0-based Calendar month; after a date is picked it holds the picked month
     * counted from 1.
     */
    int getmonthval=0;
    /**
     * Controls whether GetItemGroupList also reloads the item list: "" reloads it, while "yes"
     * leaves it alone so the quantities typed in the visible rows are kept.
     */
    String ifqtyadd = "";
    ItemListBaseAdapter adapter;
    /**
     * Set by GetCartItemList to "yes" or "no" depending on whether the cart has rows. The save
     * handler declares its own local variable with the same name.
     */
    String getres = "";
    /**
     * Cart adapter that onSwiped removes rows through. It is replaced only when the cart has rows,
     * so after the cart empties it still refers to the previous adapter.
     */
    CartListAdapter mAdapter = null;
    LinearLayout suppierview;
    /**
     * Today's date captured in onCreate. The date picker always opens at this date, not at the
     * date last picked.
     */
    private int year;
    private  int month;
    private  int day;
    private Calendar calendar;
    /**
     * Binds the views, resets state and clears the temporary table. In edit mode it then loads the
     * existing transfer header and rows. It wires the back, submit, date and outlet handlers,
     * loads groups, items and cart, and attaches left-swipe deletion to the cart list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);
        context = this;
        rv_itemgroup = findViewById(R.id.rv_itemgroup);
        // GetItemGroupList later replaces this horizontal, reversed layout manager with a vertical
        // one.
        rv_itemgroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        lv_stock_items = findViewById(R.id.lv_stock_items);
        lv_cartstock_items = findViewById(R.id.lv_cartstock_items);
        txtstocktransferdate = findViewById(R.id.txtstocktransferdate);
        // The field starts with the date text prepared by LoginActivity, in whatever format that
        // value uses; the picker below writes dd-MM-yyyy.
        txtstocktransferdate.setText(LoginActivity.getcurrentdatetime);
        img_goback = findViewById(R.id.img_goback);
        btn_submit = findViewById(R.id.btn_submit);
        suppierview = findViewById(R.id.suppierview);
        txtToOutlet = findViewById(R.id.txtToOutlet);
        txtToOutletCode = findViewById(R.id.txtToOutletCode);
        ifqtyadd = "";
        // Runs before every cart read in this method, including the edit-mode reads below, so no
        // rows from a previous session reach the cart.
        DeleteTempStockTransfer();
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        getmonthval = month;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Statics survive earlier instances, so the outlet selection and both outlet fields are
        // reset here.
        selectedToOutlet = "0";
        txtToOutlet.setText("");
        txtToOutletCode.setText("");
        // Going back with a non-empty cart first asks for confirmation. If the count lookup
        // throws, the exception is swallowed and the screen stays open.
        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseAdapter dbHelper = null;
                try {
                    dbHelper = new DataBaseAdapter(StockTransferActivity.context);
                    dbHelper.open();
                    String getcartcount = dbHelper.getStockTransferCountcart();
                    dbHelper.close();

                    // The cart count comes back as a string, and only the exact text "0" lets the
                    // screen close without asking.
                    if (!getcartcount.equals("0")) {

                        final Dialog stockconfirmationpopup;
                        stockconfirmationpopup = new Dialog(context);
                        stockconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        stockconfirmationpopup.setContentView(R.layout.stockcartitemconfirmationpopup);
                        Button btn_yes = stockconfirmationpopup.findViewById(R.id.btn_stockitemyes);
                        Button btn_no = stockconfirmationpopup.findViewById(R.id.btn_stockitemno);
                        final ImageView img_close = stockconfirmationpopup.findViewById(R.id.img_stockclose);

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
                                // Closing here leaves the temporary rows in place; the next
                                // onCreate clears them through DeleteTempStockTransfer.
                                finish();


                            }
                        });
                        stockconfirmationpopup.setCanceledOnTouchOutside(false);
                        stockconfirmationpopup.show();
                    } else {

                        finish();
                    }
                } catch (Exception e) {

                } finally {
                    if (dbHelper != null) {
                        dbHelper.close();
                    }
                }




            }
        });

        // In edit mode the header cursor supplies the date from column 1, the outlet code from
        // column 4 and the outlet name from column 5. The outlet field is then disabled so the
        // destination cannot change.
        if (StockTransferListFragment.editflag.equals("edit")) {
            DataBaseAdapter dbHelper = null;
            try {
                dbHelper = new DataBaseAdapter(StockTransferActivity.context) ;
                dbHelper.open();
                Cursor getdetails = dbHelper.GetStockTransferDetails(StockTransferListFragment.gettransferno);
                Cursor gettempstocktransferitems = dbHelper.GetTempStockTransferDetails(false);
                dbHelper.close();
                // Columns are read without moving the cursor first, so this depends on the
                // returned cursor already being on its first row; the same holds for every cursor
                // loop in this class.
                if(getdetails.getCount() > 0)
                {
                    txtstocktransferdate.setText(getdetails.getString(1));
                    selectedToOutlet = getdetails.getString(4);
                    txtToOutlet.setText(getdetails.getString(5));
                    txtToOutletCode.setText(getdetails.getString(4));
                }

                txtToOutlet.setEnabled(false);
                oldtempitemlist.clear();
                if(gettempstocktransferitems.getCount() > 0)
                {
                    // Each pass reads the current row and then advances, so exactly getCount()
                    // rows are copied, using four string columns.
                    for(int i =0 ; i<gettempstocktransferitems.getCount();i++)
                    {
                        oldtempitemlist.add(new StockTransferEditItemListData(gettempstocktransferitems.getString(0)
                                ,gettempstocktransferitems.getString(1)
                                ,gettempstocktransferitems.getString(2)
                                ,gettempstocktransferitems.getString(3)));
                        gettempstocktransferitems.moveToNext();

                    }
                }
                getdetails.close();
                gettempstocktransferitems.close();
                // Shows the cart for the transfer being edited. onCreate loads it again later for
                // both modes.
                GetCartItemList();
            } catch (Exception e) {
                if(dbHelper != null) {
                    dbHelper.close();
                }
            }

        }

        // Saving needs a destination whose name and code are both non-empty and not "0", and a
        // cart with at least one row. Only then is the confirmation dialog shown.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(Utilities.isNullOrEmpty(txtToOutlet.getText().toString())
                        || txtToOutlet.getText().toString().equals("0")
                    || Utilities.isNullOrEmpty(txtToOutletCode.getText().toString())
                        || txtToOutletCode.getText().toString().equals("0")) {
                    Toast.makeText(context, "Please select the To Outlet", Toast.LENGTH_SHORT).show();

                }else {
                    if (cartitemlist.size() > 0) {
                        final Dialog confirmationpopup;
                        confirmationpopup = new Dialog(context);
                        confirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmationpopup.setContentView(R.layout.confirmationpopup);
                        Button btn_yes = confirmationpopup.findViewById(R.id.btn_yes);
                        Button btn_no = confirmationpopup.findViewById(R.id.btn_no);
                        final ImageView img_close = confirmationpopup.findViewById(R.id.img_stockclose);
                        final EditText txtDialog_remark = confirmationpopup.findViewById(R.id.txtDialog_remark);
                        LinearLayout LLRemarks = confirmationpopup.findViewById(R.id.LLRemarks);
                        // The remark row is hidden, so any earlier remark placed in the field is
                        // not visible, and it is not passed to the insert call.
                        LLRemarks.setVisibility(View.GONE);
                        TextView txt_confirmpopuptxt = confirmationpopup.findViewById(R.id.txt_confirmpopuptxt);
                        txt_confirmpopuptxt.setText("Are you sure you want to save the stock transfer details");
                        if(!remarktext.equals(""))
                        {
                            txtDialog_remark.setText(remarktext);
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
                                DataBaseAdapter dbHelper = null;
                                try {
                                    dbHelper = new DataBaseAdapter(context);
                                    dbHelper.open();
                                    // Captures the temporary rows as they stand at save time,
                                    // before InsertStockTransferItemDetails runs.
                                    Cursor newtempitemcur = dbHelper.GetTempStockTransferDetails(true);
                                    newtempitemlist.clear();
                                    if (newtempitemcur.getCount() > 0) {
                                        for (int i = 0; i < newtempitemcur.getCount(); i++) {
                                            newtempitemlist.add(new StockTransferEditItemListData(newtempitemcur.getString(0)
                                                    , newtempitemcur.getString(1)
                                                    , newtempitemcur.getString(2)
                                                    , newtempitemcur.getString(3)));
                                            newtempitemcur.moveToNext();
                                        }
                                    }
                                    newtempitemcur.close();
                                    // The destination outlet code is sent with the transfer
                                    // number, the process value from the list fragment and the
                                    // date text.
                                    String attributes = txtToOutletCode.getText().toString();
                                    String getres = dbHelper.InsertStockTransferItemDetails(StockTransferListFragment.gettransferno, attributes, StockTransferListFragment.process, txtstocktransferdate.getText().toString());
                                    // Only the exact result "success" counts as saved; any other
                                    // string shows the save error toast and keeps the dialog open.
                                    if (getres.equals("success")) {
                                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                        }
                                        toast.show();
                                        confirmationpopup.dismiss();
                                        // The outlet selection is cleared before closing, so the
                                        // static does not carry it into the next instance.
                                        selectedToOutlet = "";
                                        txtToOutlet.setText("");
                                        txtToOutletCode.setText("");
                                        // Running on the thread-pool executor lets this task run
                                        // alongside other AsyncTasks instead of waiting in the
                                        // default serial queue. It gets no parameters.
                                        new AsyncActivity(StockTransferActivity.context, "insertstocktransfer").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                                        Handler handler = new Handler(Looper.getMainLooper());

                                        // Closing is posted 300 ms later on the main looper
                                        // instead of being called directly.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 300);
                                    } else {
                                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                        }
                                        toast.show();
                                    }
                                } catch (Exception e) {
                                    // Failures are written to the error log and reported with the
                                    // same save error toast as a non-"success" result.
                                    Utilities.writeErrorLogToDB(StockTransferActivity.context, "StockTransferActivity : InsertStockTransferItemDetails", "Exception in " + e.getLocalizedMessage());
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG).show();
                                } finally {
                                    if (dbHelper != null) {
                                        dbHelper.close();
                                    }
                                }
                            }
                        });
                        confirmationpopup.setCanceledOnTouchOutside(false);
                        confirmationpopup.show();

                    } else {
                        Toast toast = Toast.makeText(StockTransferActivity.context, getResources().getString(R.string.no_item_cartmessage), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        toast.show();
                    }

                }
            }
        });


        // Formats the picked date as dd-MM-yyyy with zero padding. For example, day 5 with month
        // index 2 in year Y becomes "05-03-Y", because the picker's month is 0-based and is
        // shifted by one.
        txtstocktransferdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        int getcurrentmonthval = (selectedMonth + 1);
                        String getday = "";
                        if(selectedDay < 10)
                        {
                            getday = "0"+selectedDay;
                        }
                        else
                        {
                            // Days from 10 upward need no padding.
                            getday = String.valueOf(selectedDay);
                            getday = String.valueOf(selectedDay);
                        }

                        if((getcurrentmonthval) < 10)
                        {
                            getday = getday + "-"+"0"+(getcurrentmonthval);
                            getmonthval=  (getcurrentmonthval);
                        }
                        else
                        {
                            getday = getday + "-"+(getcurrentmonthval);
                            getmonthval = (getcurrentmonthval);
                        }
                        getday = getday  +"-"+selectedYear;
                        txtstocktransferdate.setText(getday);
                    }
                };

                // The maximum date is the current time, so future dates cannot be chosen.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,datepicker,year,month,day);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Reloads all branches on every tap, so the list always reflects the database. Each row
        // builds a BranchDetails from two string columns.
        txtToOutlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBaseAdapter dbHelper = null;
                try {
                    dbHelper = new DataBaseAdapter(StockTransferActivity.context);
                    dbHelper.open();
                    Cursor cursor = dbHelper.getBranchList();
                    // A null cursor leaves branchDetails as it was from the previous tap.
                    if (cursor != null) {
                        branchDetails.clear();
                        for (int i = 0; i < cursor.getCount(); i++) {
                            branchDetails.add(new BranchDetails(cursor.getString(0), cursor.getString(1)));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    Utilities.writeErrorLogToDB(StockTransferActivity.context, "StockTransferActivity : getBranchList", "Exception in " + e.getLocalizedMessage());
                } finally {
                    if (dbHelper != null) {
                        dbHelper.close();
                    }
                }

                // The popup opens only when at least one branch exists; otherwise a toast is
                // shown.
                if (branchDetails != null && branchDetails.size() > 0) {

                    toOutLetPopup = new Dialog(StockTransferActivity.context);
                    toOutLetPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    toOutLetPopup.setContentView(R.layout.tooutletpopup);
                    ImageView img_close = toOutLetPopup.findViewById(R.id.img_close);
                    lv_tooutlet = toOutLetPopup.findViewById(R.id.lv_tooutlet);
                    TextView txtNoDetails = toOutLetPopup.findViewById(R.id.txtNoDetails);
                    // The adapter starts with the full branch list, and the search listener swaps
                    // lists in and out.
                    BranchBaseAdapter branchBaseAdapter = new BranchBaseAdapter(StockTransferActivity.context, branchDetails);
                    SearchView sv_branchName = toOutLetPopup.findViewById(R.id.sv_branchName);
                    sv_branchName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sv_branchName.setIconified(false);
                            sv_branchName.setFocusable(true);
                            sv_branchName.setFocusableInTouchMode(true);
                            sv_branchName.requestFocusFromTouch();
                        }
                    });
                    // Filters by a case-insensitive substring match on the branch name. For
                    // example, "nor" matches a branch named "North Store". An empty query restores
                    // the full list.
                    sv_branchName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {

                            if (Utilities.isNullOrEmpty(newText)) {
                                if (branchBaseAdapter != null) {
                                    branchBaseAdapter.updateList(branchDetails);
                                    branchBaseAdapter.notifyDataSetChanged();
                                    return true;
                                }
                            } else {
                                ArrayList<BranchDetails> getfilterlist = new ArrayList<BranchDetails>();
                                for (BranchDetails lstItems : branchDetails) {
                                    if (lstItems.getBranchname().toLowerCase().contains(newText.toLowerCase())) {
                                        getfilterlist.add(lstItems);
                                    }
                                }

                                // With matches, the list is shown and the "no details" text
                                // hidden; with none, the reverse happens, and the adapter keeps
                                // its previous list.
                                if (getfilterlist.size() > 0) {

                                    lv_tooutlet.setVisibility(View.VISIBLE);
                                    txtNoDetails.setVisibility(View.GONE);
                                    if (branchBaseAdapter != null) {
                                        branchBaseAdapter.updateList(getfilterlist);
                                        branchBaseAdapter.notifyDataSetChanged();
                                        return true;
                                    }

                                } else {
                                    lv_tooutlet.setVisibility(View.GONE);
                                    txtNoDetails.setVisibility(View.VISIBLE);

                                }
                            }
                            return true;
                        }
                    });
                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toOutLetPopup.dismiss();
                        }
                    });

                    // The adapter is attached only after all listeners are set, just before the
                    // popup is shown.
                    if (branchDetails != null && branchDetails.size() > 0) {
                        branchBaseAdapter.updateList(branchDetails);
                        branchBaseAdapter.notifyDataSetChanged();
                        lv_tooutlet.setAdapter(branchBaseAdapter);
                    }
                    toOutLetPopup.setCanceledOnTouchOutside(false);
                    toOutLetPopup.show();

                } else {
                    Toast.makeText(StockTransferActivity.this, "No branch details available", Toast.LENGTH_SHORT).show();
                }

            }
        });

        /***** Call Item Group List *****/
        GetItemGroupList();

        // Loads the cart before the swipe helper is attached to its RecyclerView.
        GetCartItemList();
        // ItemTouchHelper.LEFT tells touchhelper to only listen for left swipes
        RecyclerStockItemTouchHelper itemTouchHelperCallback = new RecyclerStockItemTouchHelper(0, ItemTouchHelper.LEFT, StockTransferActivity.this, StockTransferActivity.this);

        // Swipes on cart rows are passed to this activity's onSwiped through the listener
        // interface.
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(lv_cartstock_items);
    }
    /**
     * Clears the static context only while it still refers to this instance, so a newer instance
     * that has already set it keeps its value.
     */
    @Override
    protected void onDestroy() {
        if (context == this)
            context = null;
        super.onDestroy();
    }

    /**
     * Deletes every row of the temporary transfer table. If that throws, a second helper writes an
     * error log entry with the class and method name and a line number taken from the current
     * thread's stack trace.
     */
    public void DeleteTempStockTransfer() {
        DataBaseAdapter dbHelper = null;
        try {
            dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            dbHelper.DeleteTempStockTransferDetails();
        } catch (Exception e) {
            DataBaseAdapter dbHelper1 = new DataBaseAdapter(context);
            dbHelper1.open();
            dbHelper1.insertErrorLog("Exception in DeleteTempStockTransfer : " + e.toString().replace("'", " "), getClass().getSimpleName() + " - " + "DeleteTempStockTransfer", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbHelper1.close();
        }
        finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }


    /**
     * Loads the item groups of the logged-in branch: column 0 is the code, column 1 the name and
     * column 2 a count shown as a badge. When no group is selected, the first row becomes the
     * selected group. An empty result still sets an empty adapter, so stale cards vanish, and a
     * toast is shown. The item list is then reloaded unless ifqtyadd is non-empty.
     */
    public void GetItemGroupList() {
        try {
            itemgrouplistdata.clear();
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            Cursor getitemgroupcode = dbHelper.GetStockTransferItemGroupCode(LoginActivity.getbranchcode);
            dbHelper.close();

            if (getitemgroupcode.getCount() > 0) {
                // A code of "" or "0" means no group is chosen yet, so the first group's code and
                // name are taken as the current group.
                if((stockitemgroupcode.equals(null)) || stockitemgroupcode.equals("") || stockitemgroupcode.equals("0"))
                {
                    stockitemgroupcode = getitemgroupcode.getString(0);
                    stockstaticitemgroupname = getitemgroupcode.getString(1);
                }

                for (int i = 0; i < getitemgroupcode.getCount(); i++) {
                    itemgrouplistdata.add(new ItemGroupListDetailsData(getitemgroupcode.getString(1), getitemgroupcode.getString(0), getitemgroupcode.getInt(2)));
                    getitemgroupcode.moveToNext();
                }

                ItemGroupListAdapter mAdapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(mAdapter);
            } else {
                ItemGroupListAdapter mAdapter = new ItemGroupListAdapter(itemgrouplistdata);
                rv_itemgroup.setHasFixedSize(true);
                HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rv_itemgroup.setLayoutManager(HorizontalLayout);
                rv_itemgroup.setAdapter(mAdapter);
                Toast toast = Toast.makeText(context, getResources().getString(R.string.no_item_group_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
            if (getitemgroupcode != null) {
                getitemgroupcode.close();
            }
            // After a quantity is added or cleared, ifqtyadd is "yes", so only the group badges
            // refresh while the typed item rows stay. After a swipe it is "", so the items are
            // reloaded too.
            if(ifqtyadd.equals(""))
            {
                GetItemDataList();
            }

        } catch (Exception e) {
            // Errors are logged through a new helper, because the one opened above is local to the
            // try block.
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            dbHelper.insertErrorLog("Exception in GetItemGroupList : " + e.toString().replace("'", " "), getClass().getSimpleName() + " - " + "GetItemGroupList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbHelper.close();
        }
    }

    /**
     * Handles a left swipe on a cart row. It deletes that item's temporary row and then rebuilds
     * the cart, the group badges and, since ifqtyadd is reset to "", the item list.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            // The row data is read before removeItem, because removing shifts the list and the
            // same position would then point at the next row.
            String name = cartitemlist.get(viewHolder.getAdapterPosition()).getItemname();
            String getitemcode = cartitemlist.get(viewHolder.getAdapterPosition()).getItemcode();


            final StockTransferItemListData deletedItem = cartitemlist.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            DeleteTempStockTransferItem(getitemcode);
            ifqtyadd = "";
            GetCartItemList();
            GetItemGroupList();
        }
    }


    /**
     * Deletes the temporary row for one item code, logging any failure the same way as
     * DeleteTempStockTransfer.
     */
    public void DeleteTempStockTransferItem(String attributes) {
        DataBaseAdapter dbHelper = null;
        try {
            dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            dbHelper.DeleteTempStockTransferItemDetails(attributes);
        } catch (Exception e) {
            DataBaseAdapter dbHelper1 = new DataBaseAdapter(context);
            dbHelper1.open();
            dbHelper1.insertErrorLog("Exception in DeleteTempStockTransferItem : " + e.toString().replace("'", " "), getClass().getSimpleName() + " - " + "DeleteTempStockTransferItem", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbHelper1.close();
        }
        finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Returns false as soon as an element equals key, and true otherwise, including for an empty
     * array. For example, ["a","b"] with "b" gives false. Every element must be non-null, because
     * equals is called on each one, while key may be null.
     */
    public static <T> boolean notInArray(final T[] array, final T key) {
        for (T i : array) {
            if (i.equals(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the item list for the current group from three string columns per row, always with
     * a new adapter. The adapter is detached first, so when the group has no items the list stays
     * empty and a toast is shown.
     */
    public void GetItemDataList() {
        try {
            itemlist.clear();
            lv_stock_items.setAdapter(null);
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            Cursor getitemlistdata = null;
            getitemlistdata = dbHelper.GetStockTransfer_Items(stockitemgroupcode);
            dbHelper.close();

            if (getitemlistdata.getCount() > 0) {
                for (int i = 0; i < getitemlistdata.getCount(); i++) {
                    itemlist.add(new StockTransferItemListData(getitemlistdata.getString(0), getitemlistdata.getString(1), getitemlistdata.getString(2)));

                    getitemlistdata.moveToNext();
                }
                adapter = new ItemListBaseAdapter(context, itemlist);
                lv_stock_items.setAdapter(adapter);
            } else {
                Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
            if (getitemlistdata != null) {
                getitemlistdata.close();
            }
        } catch (Exception e) {
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            dbHelper.insertErrorLog("Exception in GetItemDataList : " + e.toString().replace("'", " "), getClass().getSimpleName() + " - " + "GetItemDataList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbHelper.close();
        }
    }

    /**
     * Adds one temporary transfer row from the date, item code and quantity, stamped with the
     * destination code currently shown, so an outlet must be chosen first.
     */
    private void InsertTempStockTransfer(String getdate, String getItemCode, String attributes) {
        DataBaseAdapter dbHelper = null;
        try {
            dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            dbHelper.InsertTempStockTransferDetails(getdate, getItemCode, attributes, txtToOutletCode.getText().toString());
        } catch (Exception e) {
            DataBaseAdapter dbHelper1 = new DataBaseAdapter(context);
            dbHelper1.open();
            dbHelper1.insertErrorLog("Exception in InsertTempStockTransfer : " + e.toString().replace("'", " "), getClass().getSimpleName() + " - " + "InsertTempStockTransfer", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbHelper1.close();
        }
        finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Only checks whether the current group has items: it returns "success" for at least one row,
     * "failure" for none, and "" if the query throws. Callers compare against "success", so an
     * error is treated like an empty group.
     */
    public String GetItemList() {

        String result = "";
        try {
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            Cursor getitemlist = dbHelper.GetStockTransfer_Items(stockitemgroupcode);
            dbHelper.close();
            if (getitemlist.getCount() > 0) {
                result = "success";
            }
            else
            {
                result = "failure";
            }

            if (getitemlist != null) {
                getitemlist.close();
            }


        } catch (Exception e) {
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            dbHelper.insertErrorLog("Exception in GetItemList : " + e.toString().replace("'", " "), getClass().getSimpleName() + " - " + "GetItemList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbHelper.close();
        }
        return result;
    }

    /**
     * Rebuilds the cart from the temporary table with a new adapter, layout manager and animator
     * each time. An empty cart detaches the adapter and sets getres to "no".
     */
    public void GetCartItemList() {
        try {
            cartitemlist.clear();
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            Cursor getitemlistdata = null;
            getitemlistdata = dbHelper.GetStockTransferCartItems();
            dbHelper.close();

            if (getitemlistdata.getCount() > 0) {
                getres = "yes";
                for (int i = 0; i < getitemlistdata.getCount(); i++) {
                    cartitemlist.add(new StockTransferItemListData(getitemlistdata.getString(0), getitemlistdata.getString(1)
                            , getitemlistdata.getString(2)));

                    getitemlistdata.moveToNext();
                }
                mAdapter = new CartListAdapter(context, cartitemlist);
                LinearLayoutManager mLayoutManager =new LinearLayoutManager(context);
                lv_cartstock_items.setLayoutManager(mLayoutManager);
                lv_cartstock_items.setItemAnimator(new DefaultItemAnimator());
                lv_cartstock_items.setAdapter(mAdapter);
            } else {
                getres = "no";
                lv_cartstock_items.setAdapter(null);
            }
            if (getitemlistdata != null) {
                getitemlistdata.close();
            }
        } catch (Exception e) {
            DataBaseAdapter dbHelper = new DataBaseAdapter(context);
            dbHelper.open();
            dbHelper.insertErrorLog("Exception in GetCartItemList : " + e.toString().replace("'", " "), getClass().getSimpleName() + " - " + "GetCartItemList", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbHelper.close();
        }
    }

    /**
     * Group cards, with listdata being the activity's itemgrouplistdata list itself. A card click
     * switches the item list to that group, asking for confirmation first when visible rows hold
     * quantities that were typed but not added.
     */
    public class ItemGroupListAdapter extends RecyclerView.Adapter<ItemGroupListAdapter.ViewHolder> {


        private ArrayList<ItemGroupListDetailsData> listdata;
        int i = 0;

        public ItemGroupListAdapter(ArrayList<ItemGroupListDetailsData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ItemGroupListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(context).inflate(R.layout.frame_stockitemgroup, parent, false);
            ViewHolder holder = new ViewHolder(listItem);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ItemGroupListAdapter.ViewHolder holder, int position) {
            final ItemGroupListDetailsData myListData = listdata.get(position);
            holder.txtitemgroupname.setText(listdata.get(position).getItemgroupname());
            holder.txtitemgroupcode.setText(listdata.get(position).getItemgroupcode());

            // Recycled holders may carry another card's state, so both branches set the badge
            // visibility, card color and text color. A count above zero highlights the card and
            // shows the number.
            if (listdata.get(position).getCount() > 0) {
                holder.cntgroup.setText(String.valueOf(listdata.get(position).getCount()));
                holder.cntgroup.setVisibility(View.VISIBLE);
                holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));
                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.cntgroup.setVisibility(View.GONE);
                holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));
                holder.txtitemgroupname.setTextColor(holder.defaultnamecolors);
            }

            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                            int count = 0;
                            // Only the rows currently laid out are checked, since getChildCount
                            // covers visible children of the ListView, not the whole item list.
                            for (int i = 0; i < lv_stock_items.getChildCount(); i++) {
                                View getPosition = lv_stock_items.getChildAt(i);
                                EditText edittxtcartitemqty = getPosition.findViewById(R.id.stocktxt_qty);
                                TextView txt_itemcode = getPosition.findViewById(R.id.txt_itemcode);
                                String getqty = edittxtcartitemqty.getText().toString();
                                String getitemcode = txt_itemcode.getText().toString();

                                // A row counts as pending when its quantity is positive and
                                // differs from the quantity stored for that item. For example,
                                // typed "5" against a stored "0" adds 1, which raises the dialog,
                                // while typed "5" against a stored "5" does not. A non-numeric
                                // entry throws and is logged by the catch below.
                                if (!getqty.equals("") && (!getqty.equals(null))) {
                                    if (Double.parseDouble(getqty) > 0) {
                                        DataBaseAdapter dbHelper = new DataBaseAdapter(context);
                                        dbHelper.open();
                                        edittxtcartitemqty.requestFocus();
                                        String storedqty;
                                        // The finally block closes the helper even when the
                                        // stored-quantity lookup throws.
                                        try {
                                            storedqty = dbHelper.GetStockTransferCountitem(getitemcode);
                                        } finally {
                                            dbHelper.close();
                                        }

                                        if (Double.parseDouble(storedqty) != Double.parseDouble(getqty)) {
                                            count = count + 1;
                                        }

                                    }
                                }

                            }

                            if (count > 0) {
                                final Dialog itemconfirmationpopup;
                                itemconfirmationpopup = new Dialog(context);
                                itemconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                itemconfirmationpopup.setContentView(R.layout.itemconfirmationpopup);
                                Button btn_yes = itemconfirmationpopup.findViewById(R.id.btn_itemyes);
                                Button btn_no = itemconfirmationpopup.findViewById(R.id.btn_itemno);
                                final ImageView img_close = itemconfirmationpopup.findViewById(R.id.img_close);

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

                                btn_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The group is taken from the card's hidden code and name
                                        // views, so those views must hold the bound group's
                                        // values.
                                        stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                                        stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                                        if (GetItemList().equals("success")) {
                                            GetItemDataList();

                                            itemconfirmationpopup.dismiss();

                                        } else {
                                            // A group with no items still gets an empty adapter,
                                            // so the previous group's rows disappear.
                                            itemlist.clear();
                                            lv_stock_items.setAdapter(null);
                                            adapter = new ItemListBaseAdapter(context, itemlist);
                                            lv_stock_items.setAdapter(adapter);
                                            Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                            }
                                            toast.show();
                                        }

                                    }
                                });
                                itemconfirmationpopup.setCanceledOnTouchOutside(false);
                                itemconfirmationpopup.show();
                            }
                            else
                            {
                                stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                                stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                                if (GetItemList().equals("success")) {
                                    GetItemDataList();
                                } else {
                                    itemlist.clear();
                                    lv_stock_items.setAdapter(null);
                                    adapter = new ItemListBaseAdapter(context, itemlist);
                                    lv_stock_items.setAdapter(adapter);
                                    Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                    }
                                    toast.show();
                                }
                            }
                    } catch (Exception e) {
                        DataBaseAdapter dbHelper = new DataBaseAdapter(context);
                        dbHelper.open();
                        dbHelper.insertErrorLog(e.toString().replace("'", " "), getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        dbHelper.close();
                    }
                }
            });

        }

        /**
         * Every card shares one layout, so the layout id serves as the single view type.
         */
        @Override
        public int getItemViewType(int position) {
            return R.layout.frame_stockitemgroup;
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtitemgroupname, txtitemgroupcode, cntgroup;
            CardView cardview;
            ColorStateList defaultnamecolors;

            /**
             * defaultnamecolors is captured at inflation, before any highlight is applied, so
             * onBindViewHolder can restore the default text color on a recycled card.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                this.cntgroup = itemView.findViewById(R.id.cntgroup);
                this.txtitemgroupname = itemView.findViewById(R.id.txtitemgroupname);
                this.defaultnamecolors = this.txtitemgroupname.getTextColors();
                this.txtitemgroupcode = itemView.findViewById(R.id.txtitemgroupcode);
                this.cardview = itemView.findViewById(R.id.cardview);
            }
        }
    }

    /**
     * Item rows with a quantity field and an add icon. Each position reports its own view type, so
     * the ListView only reuses a row view for the same position. This keeps each quantity field
     * and its text watcher tied to one item. The number of types equals the item count, which is
     * why GetItemDataList builds a new adapter whenever the list changes.
     */
    public class ItemListBaseAdapter extends BaseAdapter {

        ArrayList<StockTransferItemListData> myList;
        Context context;
        LayoutInflater inflater;

        public ItemListBaseAdapter(Context context, ArrayList<StockTransferItemListData> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public StockTransferItemListData getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // With no items it falls back to the base count, since a ListView needs at least one
            // view type.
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
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder mHolder;
            if (view == null) {
                mHolder = new ViewHolder();
                view = inflater.inflate(R.layout.stock_itemname_list, parent, false);
                try {

                    mHolder.txt_itemcode = view.findViewById(R.id.txt_itemcode);
                    mHolder.txt_itemname = view.findViewById(R.id.txt_itemname);
                    mHolder.edit_qty = view.findViewById(R.id.stocktxt_qty);
                    mHolder.stocklistLL = view.findViewById(R.id.stocklistLL);
                    mHolder.addstock_icon = view.findViewById(R.id.addstock_icon);
                    view.setTag(mHolder);
                    view.setTag(R.id.txt_itemname, mHolder.txt_itemname);
                    view.setTag(R.id.txt_itemcode, mHolder.txt_itemcode);
                    view.setTag(R.id.stocktxt_qty, mHolder.edit_qty);
                    view.setTag(R.id.stocklistLL, mHolder.stocklistLL);
                    view.setTag(R.id.addstock_icon, mHolder.addstock_icon);

                } catch (Exception e) {
                    Log.i("Route", e.toString());
                }
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            try {
                final StockTransferItemListData currentListData = getItem(position);
                mHolder.txt_itemname.setText(currentListData.getItemname());
                mHolder.txt_itemcode.setText(currentListData.getItemcode());
                // Only a stored quantity other than "" or "0" is written into the field; otherwise
                // the field keeps its current text.
                if ((!currentListData.getItemqty().equals("")) && (!currentListData.getItemqty().equals("0"))) {
                    mHolder.edit_qty.setText(currentListData.getItemqty());
                }

                if (position % 2 == 0) {
                    mHolder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    mHolder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }

                // Positions are stored as tags; the add handler reads the quantity field's tag to
                // find which list entry to update.
                mHolder.txt_itemcode.setTag(position);
                mHolder.txt_itemname.setTag(position);
                mHolder.stocklistLL.setTag(position);
                mHolder.edit_qty.setTag(position);

                // Adding needs a chosen outlet and a quantity other than empty or "0"; otherwise
                // it shows a toast and clears the field. A positive whole number, such as "3",
                // inserts a temporary row, stores "3" on the item, refreshes the cart and
                // refreshes the groups with ifqtyadd set to "yes". A negative number such as "-2"
                // does nothing.
                mHolder.addstock_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Utilities.isNullOrEmpty(txtToOutlet.getText().toString())
                                || txtToOutlet.getText().toString().equals("0")
                                || Utilities.isNullOrEmpty(txtToOutletCode.getText().toString())
                                || txtToOutletCode.getText().toString().equals("0")) {

                            Toast.makeText(context, "Please select the To Outlet", Toast.LENGTH_SHORT).show();

                        }else {
                            int getposition = (int) mHolder.edit_qty.getTag();
                            String getqty = mHolder.edit_qty.getText().toString().trim();

                            if (!Utilities.isNullOrEmpty(getqty) && !mHolder.edit_qty.getText().toString().equals("0")) {
                                if (Utilities.isNullOrEmpty(getqty) || mHolder.edit_qty.getText().toString().equals("0")) {
                                    myList.get(getposition).setItemqty("");
                                } else {
                                    if (Integer.parseInt(mHolder.edit_qty.getText().toString()) > 0) {
                                        InsertTempStockTransfer(txtstocktransferdate.getText().toString(), currentListData.getItemcode(), mHolder.edit_qty.getText().toString());
                                        if (!(mHolder.edit_qty.getText().toString().equals("")) && (!mHolder.edit_qty.getText().toString().equals(null))) {
                                            // Storing the quantity on the list entry lets getView
                                            // show it again when this row is rebound.
                                            myList.get(getposition).setItemqty(mHolder.edit_qty.getText().toString());
                                        }
                                        GetCartItemList();
                                        ifqtyadd = "yes";
                                        GetItemGroupList();
                                    }
                                }


                            } else {
                                Toast.makeText(context, "Please enter the quantity", Toast.LENGTH_SHORT).show();
                                // Clearing the text also fires the watcher below, which deletes
                                // any temporary row for this item.
                                mHolder.edit_qty.setText("");
                            }
                        }


                    }
                });

                // An empty or "0" quantity removes the item from the temporary table. It then
                // refreshes the cart and the group badges without reloading the item list, because
                // ifqtyadd is set to "yes".
                mHolder.edit_qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (mHolder.edit_qty.getText().toString().trim().equals("")
                                || mHolder.edit_qty.getText().toString().equals(null)
                                || mHolder.edit_qty.getText().toString().equals("0")) {
                                DeleteTempStockTransferItem(currentListData.getItemcode());
                                GetCartItemList();
                                ifqtyadd = "yes";
                                GetItemGroupList();
                        }
                    }
                });

            } catch (Exception e) {
                Log.i("Route value", e.toString());
            }
            return view;
        }

        private class ViewHolder {
            TextView txt_itemcode, txt_itemname, addstock_icon, stockqty;
            EditText edit_qty;
            LinearLayout stocklistLL;
        }
    }

    /**
     * Cart rows, with myList being cartitemlist itself. Rows are numbered from 1 and shaded white
     * and light gray in turn; onSwiped deletes through removeItem.
     */
    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

        ArrayList<StockTransferItemListData> myList;
        private Context context;
        public CartListAdapter(Context context, ArrayList<StockTransferItemListData> myList) {
            this.context = context;
            this.myList = myList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itemstockcart_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            StockTransferItemListData item = myList.get(position);

            holder.txt_sno.setText(String.valueOf(position+1));
            holder.txt_itemname.setText(item.getItemname());
            holder.txt_cartstock.setText(item.getItemqty());

            if (position % 2 == 0) {
                holder.stockcartlistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.stockcartlistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
            }

            holder.txt_itemname.setTag(position);
            holder.stockcartlistLL.setTag(position);
        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        /**
         * Removes from the shared list and reports only that position, which lets the RecyclerView
         * animate the removal instead of redrawing everything.
         */
        public void removeItem(int position) {
            myList.remove(position);
            // notify the item removed by position
            // to perform recycler view delete animations
            notifyItemRemoved(position);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_sno, txt_itemname, txt_cartstock;
            LinearLayout stockcartlistLL;
            public RelativeLayout viewBackground, viewForeground;

            public MyViewHolder(View view) {
                super(view);
                txt_sno = view.findViewById(R.id.txt_sno);
                txt_itemname = view.findViewById(R.id.txt_itemname);
                txt_cartstock = view.findViewById(R.id.txt_cartstockqty);
                stockcartlistLL = view.findViewById(R.id.stockcartlistLL);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);

            }
        }
    }

    /**
     * Branch rows in the outlet popup. A row click stores the branch code in selectedToOutlet and
     * txtToOutletCode, shows the name in txtToOutlet and closes the popup.
     */
    public class BranchBaseAdapter extends BaseAdapter {

        ArrayList<BranchDetails> myList;
        Context context;
        LayoutInflater inflater;

        public BranchBaseAdapter(Context context, ArrayList<BranchDetails> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * Only swaps the list reference; callers must call notifyDataSetChanged afterwards for the
         * ListView to redraw.
         */
        public void updateList(ArrayList<BranchDetails> updateList) {
            this.myList = updateList;
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public BranchDetails getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Gives each position its own view type, as ItemListBaseAdapter does, and falls back to
         * the base count for an empty list.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.branch_name_list, parent, false);
                try {
                    mHolder.txt_name = convertView.findViewById(R.id.txt_name);
                    mHolder.branchnamelistLL = convertView.findViewById(R.id.branchnamelistLL);
                    convertView.setTag(mHolder);
                    convertView.setTag(R.id.txt_itemname, mHolder.txt_name);
                    convertView.setTag(R.id.stocklistLL, mHolder.branchnamelistLL);
                } catch (Exception e) {
                    Log.i("Route", e.toString());
                }
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            try {
                final BranchDetails currentListData = getItem(position);
                mHolder.txt_name.setText(currentListData.getBranchname());

                if (position % 2 == 0) {
                    mHolder.branchnamelistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    mHolder.branchnamelistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }

                mHolder.txt_name.setTag(position);
                mHolder.branchnamelistLL.setTag(position);

                // The listener captures the branch bound at this position, so the click always
                // selects the row's current branch.
                mHolder.branchnamelistLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedToOutlet = currentListData.getBranchcode();
                        txtToOutlet.setText(currentListData.getBranchname());
                        txtToOutletCode.setText(currentListData.getBranchcode());
                        toOutLetPopup.dismiss();
                    }
                });

            } catch (Exception e) {
                Log.i("Route value", e.toString());
            }
            return convertView;
        }

        private class ViewHolder {
            TextView txt_name;
            LinearLayout branchnamelistLL;
        }
    }
}
