/*
 * Runs the stock entry screen, where the user picks an item group, types quantities against that
 * group's items and gathers them into a cart that is saved as one transaction of the chosen type.
 * Each quantity the user adds goes straight to DataBaseAdapter through InsertTempStock. The cart,
 * the group badges and the item list are then refreshed mostly by reading the database again
 * rather than by editing lists in memory. In edit mode, onCreate loads the stored header and
 * snapshots the temporary rows. On save, that snapshot is compared with the current rows to write
 * tracking records for changed, added and deleted item codes before InsertStockItemDetails stores
 * the transaction. The static context, group code and remark are shared with the inner adapters
 * and outlive a single instance.
 */
package com.daldatix.mobilepos;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.mobilepos.ui.list.StockListFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the swipe listener so that RecyclerStockItemTouchHelper, attached to the cart list at
 * the end of onCreate, can report left swipes to onSwiped.
 */
public class StockEntryActivity extends AppCompatActivity implements RecyclerStockItemTouchHelper.RecyclerStockItemTouchHelperListener {
    EditText txtsuppier_name;
    RecyclerView rv_itemgroup;
    /**
     * Set in onCreate and cleared in onDestroy. Every DataBaseAdapter, dialog and toast in this
     * class and its inner adapters is built from it, so those calls only work between those two
     * points.
     */
    public static Context context;
    RecyclerView lv_cartstock_items;
    ListView lv_stock_items;
    /**
     * Spinner labels. The edit-mode code selects position 1 for Inward and 2 for Wastage, and the
     * selection listener maps a position back to a label here, so this array must keep that order
     * for gettranstype to match the spinner.
     */
    String[] arratranstype;
    Spinner selecttranstype;
    ImageView img_goback;
    /**
     * Current group code, shared with the group adapter and used by the item queries. Because it
     * is static, it survives this activity. A value of "" or "0" means no group is chosen, which
     * makes GetItemGroupList take the first group returned.
     */
    public static String stockitemgroupcode = "0";
    public static String stockstaticitemgroupname = "";
    /**
     * Rows of the current group shown in lv_stock_items. The same list object is handed to
     * ItemListBaseAdapter, so that adapter reads and updates these entries directly.
     */
    ArrayList<StockItemListData> itemlist = new ArrayList<StockItemListData>();
    /**
     * Cart rows shown in lv_cartstock_items. CartListAdapter keeps this same list, so its
     * removeItem also removes the entry from here.
     */
    ArrayList<StockItemListData> cartitemlist = new ArrayList<StockItemListData>();
    ArrayList<ItemGroupListDetailsData> itemgrouplistdata = new ArrayList<ItemGroupListDetailsData>();
    /**
     * Snapshot of the temporary rows taken once in edit mode during onCreate. newtempitemlist is
     * refilled on each save and compared against this snapshot by item code.
     */
    ArrayList<StockEditItemListData> oldtempitemlist= new ArrayList<StockEditItemListData>();
    ArrayList<StockEditItemListData> newtempitemlist = new ArrayList<StockEditItemListData>();
    String[] oldarray;
    LinearLayoutManager HorizontalLayout;
    ItemListBaseAdapter adapter;
    public TextView txtstockdate;
    int getmonthval = 0;
    /**
     * Type label stored with every temporary row. It is set from the spinner, from the loaded
     * transaction in edit mode, or to "Select Type" after the cart is cleared; that last value
     * blocks the add icon.
     */
    String gettranstype = "";
    /**
     * Flag read by GetItemGroupList. With "" it also rebuilds the item list; with "yes" it
     * refreshes only the groups, so the item list and the quantities typed into it stay as they
     * are.
     */
    String ifqtyadd = "";
    String getres = "";
    /**
     * Remark loaded in edit mode and used to prefill the save dialog. As a static field it keeps
     * its value after this instance is gone.
     */
    public static String remarktext = "";
    CartListAdapter mAdapter = null;
    LinearLayout suppierview;
    TextView btn_submit,txt_alertpopuptxt;
    private Calendar calendar; private int year, month, day;
    /**
     * Last spinner position accepted without the clear-cart prompt. Closing that prompt selects it
     * again.
     */
    public static int indexvalue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_entry);
        // Must be assigned before DeleteTempstock and the loaders below, because they all build
        // their DataBaseAdapter from this static field.
        context = StockEntryActivity.this;
        rv_itemgroup= (RecyclerView) findViewById(R.id.rv_itemgroup);
        // This reversed horizontal manager is replaced by a vertical one each time
        // GetItemGroupList builds the group adapter.
        rv_itemgroup.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,true));
        lv_stock_items= (ListView) findViewById(R.id.lv_stock_items);
        lv_cartstock_items = (RecyclerView) findViewById(R.id.lv_cartstock_items);
        txtstockdate= (TextView) findViewById(R.id.txtstockentrydate);
        // The default date comes from LoginActivity. It is replaced by the stored date in edit
        // mode and by the date picker.
        txtstockdate.setText(LoginActivity.getcurrentdatetime);
        img_goback = (ImageView) findViewById(R.id.img_goback);
        arratranstype = this.getResources().getStringArray(R.array.transtype);
        selecttranstype = (Spinner) findViewById(R.id.selecttranstype);
        btn_submit= (TextView) findViewById(R.id.btn_submit);
        txtsuppier_name= (EditText) findViewById(R.id.txtsuppier_name);
        suppierview = (LinearLayout) findViewById(R.id.suppierview);
        ifqtyadd = "";
        // Clears the temporary rows so the cart starts from what this screen adds. In edit mode
        // this runs before the stored transaction and its temporary rows are read below.
        DeleteTempstock();
        //Get Current Date
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Calendar months start at 0 while onDateSet stores months starting at 1. In March, for
        // example, getmonthval is 2 here and 3 after a date is picked.
        getmonthval = month;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        img_goback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks getCountcart for the cart size as text. Any value other than
                            // "0" opens a confirmation dialog, and only its yes button finishes;
                            // no and close just dismiss it.
                            DataBaseAdapter dbcon=null;
                            try {
                                dbcon = new DataBaseAdapter(StockEntryActivity.context);
                                dbcon.open();
                                String getcount = dbcon.getCountcart();
                                dbcon.close();
                                if (!getcount.equals("0")) {
                                    final Dialog stockconfirmationpopup = new Dialog(context);
                                    stockconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    stockconfirmationpopup.setContentView(R.layout.stockcartitemconfirmationpopup);
                                    Button btn_stockitemyes = (Button)stockconfirmationpopup.findViewById(R.id.btn_stockitemyes);
                                    Button btn_stockitemno = (Button)stockconfirmationpopup.findViewById(R.id.btn_stockitemno);
                                    ImageView img_stockclose = (ImageView)stockconfirmationpopup.findViewById(R.id.img_stockclose);
                                    btn_stockitemno.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            stockconfirmationpopup.dismiss();
                                        }
                                    });
                                    img_stockclose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            stockconfirmationpopup.dismiss();
                                        }
                                    });
                                    btn_stockitemyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            stockconfirmationpopup.dismiss();
                                            finish();
                                        }
                                    });
                                    // Tapping outside the dialog does not dismiss it, so the user
                                    // has to answer it.
                                    stockconfirmationpopup.setCanceledOnTouchOutside(false);
                                    stockconfirmationpopup.show();
                                } else {
                                    finish();
                                }
                            }
                            catch (Exception e)
                            {
                                // A failure here only closes the adapter; the screen stays open
                                // and nothing is logged.
                                if(dbcon!=null)
                                    dbcon.close();
                            }
                            finally {
                                if(dbcon!=null)
                                    dbcon.close();
                            }
                        }
                    });
        // Edit mode is chosen by StockListFragment.editflag, and the transaction number to load
        // comes from the same fragment's static state.
        if (StockListFragment.editflag.equals("edit")) {
            DataBaseAdapter dbcon = null;
            try {
            dbcon = new DataBaseAdapter(context);
            dbcon.open();
            // Both cursors are read from their current row without a move first, so the code
            // depends on GetStockDetails and GetTempStockDetails returning cursors already on
            // their first row. The header columns used are 1 date, 2 type, 3 supplier and 6
            // remark.
            Cursor c = dbcon.GetStockDetails(StockListFragment.gettransferno);
            Cursor c1 = dbcon.GetTempStockDetails();
            dbcon.close();
            if (c.getCount() > 0) {
                txtstockdate.setText(c.getString(1));
                gettranstype = c.getString(2);
                remarktext = c.getString(6);
                // Only Inward and Wastage change the spinner. Any other stored type leaves the
                // spinner as it is, and the spinner is then disabled so the user cannot change the
                // type of an existing transaction.
                if (c.getString(2).equals("Inward")) {
                    selecttranstype.setSelection(1);
                }
                if (c.getString(2).equals("Wastage")) {
                    selecttranstype.setSelection(2);
                }
                selecttranstype.setEnabled(false);
                txtsuppier_name.setText(c.getString(3));
            }
            // Copies columns 0 to 4 of each temporary row. The save handler later matches these by
            // item code to find changed, deleted and added items.
            oldtempitemlist.clear();
            if (c1.getCount() > 0) {
                for (int i = 0; i < c1.getCount(); i++) {
                               oldtempitemlist.add(new StockEditItemListData(c1.getString(0), c1.getString(1), c1.getString(2),c1.getString(3),c1.getString(4)));
                         c1.moveToNext();
                }
            }
            c.close();
            c1.close();
                GetCartItemList();
        } catch (Exception e) {
            if (dbcon != null)
                dbcon.close();
            DataBaseAdapter dblog = new DataBaseAdapter(StockEntryActivity.context);
            dblog.open();
            // Single quotes are replaced with spaces before logging. Frame 1 of the current
            // thread's stack trace gives the line reached within the method that caught the error.
            dblog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dblog.close();
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            finish();
        }
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {  if (cartitemlist.size() > 0) {
                final Dialog confirmationpopup = new Dialog(context);
                confirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmationpopup.setContentView(R.layout.confirmationpopup);
                Button btn_yes= (Button) confirmationpopup.findViewById(R.id.btn_yes);
                Button btn_no= (Button) confirmationpopup.findViewById(R.id.btn_no);
                ImageView img_stockclose= (ImageView)confirmationpopup.findViewById(R.id.img_stockclose);
                final EditText txtDialog_remark= (EditText) confirmationpopup.findViewById(R.id.txtDialog_remark);
                // Prefills the remark only when one was loaded in edit mode, so a new entry opens
                // with the layout's own text.
                if(!remarktext.equals(""))
                txtDialog_remark.setText(remarktext);
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        confirmationpopup.dismiss();
                    }
                });
                img_stockclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        confirmationpopup.dismiss();
                    }
                });
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        DataBaseAdapter dbcon=null;
                               try {

                            dbcon = new DataBaseAdapter(context);
                            dbcon.open();
                            // Reads the temporary rows again at save time, so the comparison below
                            // uses what is stored now rather than cartitemlist.
                            Cursor c = dbcon.GetTempStockDetails();
                            newtempitemlist.clear();
                            if (c.getCount() > 0) {
                                for (int k4 = 0; k4 < c.getCount(); k4++) {
                                    newtempitemlist.add(new StockEditItemListData(c.getString(0), c.getString(1), c.getString(2),c.getString(3),c.getString(4)));
                                    c.moveToNext();
                                }
                            }
                            c.close();
                               String olditemcode;
                               String newitemcode;
                               // For each old row, the inner loop stops at the first new row with
                               // the same code and writes one tracking record only when the
                               // quantity text differs. Example: old A=2, B=5 and new A=2, B=7
                               // give a single record for B carrying 5 and 7. Because the compare
                               // is on text, "5" against "05" also counts as a change.
                               if(oldtempitemlist.size()>0) {
                                   for (int k5 = 0; k5 < oldtempitemlist.size(); k5++) {
                                       if (newtempitemlist.size() > 0) {
                                           for (int k6 = 0; k6 < newtempitemlist.size(); k6++) {
                                               olditemcode = oldtempitemlist.get(k5).getItemcode();
                                               newitemcode = newtempitemlist.get(k6).getItemcode();
                                               if (olditemcode.equals(newitemcode)) {
                                                   String oldqty=oldtempitemlist.get(k5).getQty();
                                                   String newqty=newtempitemlist.get(k6).getQty();
                                                   if (!oldqty.equals(newqty)) {
                                                       dbcon.InsertStockItemTrackingDetails(StockListFragment.gettransferno, txtsuppier_name.getText().toString(), txtDialog_remark.getText().toString(), StockListFragment.process,oldtempitemlist.get(k5).getQty(),newtempitemlist.get(k6).getQty(),newtempitemlist.get(k6).getItemcode(),newtempitemlist.get(k6).getTransferdate(),newtempitemlist.get(k6).getTransfertype());
                                                       System.out.println(k6);
                                                   }
                                                   break;
                                               }
                                           }
                                       }
                                   }
                               }
                            // The code arrays start empty so the set loops below still run when a
                            // list is empty. In a new entry with no snapshot, every current code
                            // becomes an added item.
                            String[] oldcodearray = new String[0];
                               if(oldtempitemlist.size()>0)
                            {oldcodearray = new String[oldtempitemlist.size()];
                            for(int k5=0;k5< oldtempitemlist.size();k5++)
                                oldcodearray[k5]=oldtempitemlist.get(k5).getItemcode();
                            System.out.println( oldcodearray );
                           }
                               String[] newcodearray = new String[0];
                               if(newtempitemlist.size()>0)
                               {newcodearray = new String[newtempitemlist.size()];
                                   for(int k5=0;k5< newtempitemlist.size();k5++)
                                       newcodearray[k5]=newtempitemlist.get(k5).getItemcode();
                                   System.out.println( newcodearray );
                               }
                                final String[] oldcodes = oldcodearray;
                                final String[] newcodes = newcodearray;
                                // Item codes present in the snapshot taken on opening but absent
                                // from the cart at save time count as deleted, because
                                // notInArray is true when the value is missing. With old [A, B,
                                // C] and new [B, C, D], this list is [A].
                                List<String> delete_itemcodearray = new ArrayList<>();
                                for (String item : oldcodearray) {
                                    if (notInArray(newcodes, item)) {
                                        delete_itemcodearray.add(item);
                                    }
                                }
                                // Codes present at save time but missing from the snapshot count
                                // as added. With old [A, B, C] and new [B, C, D], this list is
                                // [D].
                                List<String> added_itemcodearray = new ArrayList<>();
                                for (String item : newcodearray) {
                                    if (notInArray(oldcodes, item)) {
                                        added_itemcodearray.add(item);
                                    }
                                }
                                // Deleted codes are tracked with the process "Delete", while added
                                // codes carry StockListFragment.process. Each list is written in
                                // one InsertStockAllItemTrackingDetails call and only when it is
                                // non-empty.
                                if(delete_itemcodearray.size()>0)
                                {
                                    dbcon.InsertStockAllItemTrackingDetails(delete_itemcodearray,StockListFragment.gettransferno, txtsuppier_name.getText().toString(), txtDialog_remark.getText().toString(), "Delete");
                                }
                                if(added_itemcodearray.size()>0) {
                                    dbcon.InsertStockAllItemTrackingDetails(added_itemcodearray, StockListFragment.gettransferno, txtsuppier_name.getText().toString(), txtDialog_remark.getText().toString(), StockListFragment.process);
                                }
                            // The tracking records are written before the transaction, all through
                            // the same open adapter. Only a returned "success" counts as saved.
                            String getres = dbcon.InsertStockItemDetails(StockListFragment.gettransferno,txtsuppier_name.getText().toString(), txtDialog_remark.getText().toString(), StockListFragment.process);
                            if (getres.equals("success")) {
                                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_success),Toast.LENGTH_LONG);
                                // Gravity is set only below Android R, because from R on
                                // setGravity has no effect on text toasts.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                confirmationpopup.dismiss();
                                // Finishing 300 ms later lets the dismissal and the toast start
                                // before the activity closes.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 300);
                            }
                            else {
                                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // On failure the error is logged and a save error toast is shown. The
                            // dialog is not dismissed, so the user can try again.
                            if (dbcon != null)
                                dbcon.close();
                            DataBaseAdapter dblog = new DataBaseAdapter(StockEntryActivity.context);
                            dblog.open();
                            dblog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                            dblog.close();
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_error), Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        finally {
                            if (dbcon != null)
                                dbcon.close();
                        }
                    }
                });
                
                confirmationpopup.setCanceledOnTouchOutside(false);
                confirmationpopup.show();

            }
            else
                {
                    Toast toast = Toast.makeText(StockEntryActivity.context, getResources().getString(R.string.no_item_cartmessage), Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        // Runs on every selection, including the one the spinner reports after its first layout,
        // and asks GettransfertypeDetails about the chosen label.
        selecttranstype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataBaseAdapter dbcon=null;
                try {
                    dbcon = new DataBaseAdapter(StockEntryActivity.context);
                    dbcon.open();
                    int getindexval = adapterView.getSelectedItemPosition();
                    String getvalue = dbcon.GettransfertypeDetails(arratranstype[getindexval]);
                    // A "0" answer opens a prompt to clear the cart instead of accepting the
                    // change. indexvalue and gettranstype keep their old values unless OK is
                    // pressed.
                    if (getvalue.equals("0")) {
                        final Dialog alertpopup = new Dialog(StockEntryActivity.context);
                        alertpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertpopup.setContentView(R.layout.alertpopup);
                        ImageView img_close = (ImageView) alertpopup.findViewById(R.id.img_close);
                        txt_alertpopuptxt = (TextView) alertpopup.findViewById(R.id.txt_alertpopuptxt);
                        Button btn_ok = (Button) alertpopup.findViewById(R.id.btn_ok);
                        txt_alertpopuptxt.setText("Are you sure you want to clear this Cart ?");
                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the prompt puts the spinner back on the last accepted
                                // position.
                                selecttranstype.setSelection(indexvalue);
                                alertpopup.dismiss();
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataBaseAdapter dbcon=null;
                                try {
                                        dbcon = new DataBaseAdapter(StockEntryActivity.context);
                                        dbcon.open();
                                        // Clears the temporary rows, returns the spinner to
                                        // position 0 and sets gettranstype to "Select Type", which
                                        // blocks adding until a type is chosen. It then reloads
                                        // the now empty cart and, with ifqtyadd cleared, the
                                        // groups and the item list.
                                        dbcon.DeleteTempStockDetails();
                                        selecttranstype.setSelection(0);
                                    gettranstype = "Select Type" ;
                                    GetCartItemList();
                                    ifqtyadd = "";
                                    GetItemGroupList();
                                    alertpopup.dismiss();
                                } catch (Exception e) {
                                    if (dbcon != null)
                                        dbcon.close();
                                } finally {
                                    if (dbcon != null)
                                        dbcon.close();
                                }

                            }
                        });

                        alertpopup.setCanceledOnTouchOutside(false);
                        alertpopup.show();
                    }
                else
                    {
                        // An accepted selection becomes both the restore position and the type
                        // stored with new rows.
                        indexvalue = getindexval;
                        gettranstype= arratranstype[getindexval];
                    }
                    // INVISIBLE keeps the supplier row's space in the layout. Its text is still
                    // read and passed on when saving.
                    if (gettranstype.equals("Wastage"))
                    {
                        suppierview.setVisibility(View.INVISIBLE);
                    }
                    else {
                        suppierview.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e)
                {
                    DataBaseAdapter dblog = new DataBaseAdapter(StockEntryActivity.context);
                    dblog.open();
                    dblog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    dblog.close();
                }
                finally {
                    if (dbcon != null)
                        dbcon.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtstockdate.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDateSet(DatePicker datePicker, int myear, int monthOfYear,
                                          int dayOfMonth) {
                        // Builds day-month-year with leading zeros. Day 5 with monthOfYear 2 gives
                        // "05-03-" followed by the year, and getmonthval becomes 3.
                        String getmonth = String.valueOf(monthOfYear + 1);
                        String getday = String.valueOf(dayOfMonth);
                        if (dayOfMonth < 10)
                            getday = "0" + dayOfMonth;
                        else {
                            getday = String.valueOf(dayOfMonth);
                            getday = String.valueOf(dayOfMonth);
                        }
                        if (monthOfYear + 1 < 10) {
                            getmonth = getday + "-0" + (monthOfYear + 1);
                            getmonthval = monthOfYear + 1;
                        } else {
                            getmonth = getday + "-" + (monthOfYear + 1);
                            getmonthval = monthOfYear + 1;
                        }
                        txtstockdate.setText(getmonth + "-" + myear);
                    }
                };
                // The dialog always opens on the date captured in onCreate, not the last one
                // picked, and setMaxDate stops days after the current time from being chosen.
                DatePickerDialog d = new DatePickerDialog(context, listener, year, month, day);
                d.getDatePicker().setMaxDate(System.currentTimeMillis());
                d.show();
            }
        });
        // Groups load before the cart. With ifqtyadd empty, GetItemGroupList also fills the item
        // list; in edit mode GetCartItemList runs a second time here.
        GetItemGroupList();
        GetCartItemList();
        // Only left swipes are enabled. This activity is passed both as the context and as the
        // listener that receives onSwiped.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerStockItemTouchHelper(0, ItemTouchHelper.LEFT, this, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(lv_cartstock_items);
    }
    @Override
    protected void onDestroy() {
        // Clears the static context only if it still points to this instance, so a newer
        // instance's context is not lost.
        if (context == this)
            context = null;
        super.onDestroy();
    }

/**
 * Calls DeleteTempStockDetails through its own adapter. Failures are logged rather than shown, and
 * the adapter is closed either way.
 */
public void DeleteTempstock()
{
    DataBaseAdapter dbcon = null;
    try {

        dbcon = new DataBaseAdapter(StockEntryActivity.context);
        dbcon.open();
        dbcon.DeleteTempStockDetails();
    } catch (Exception e) {
        DataBaseAdapter dblog = new DataBaseAdapter(StockEntryActivity.context);
        dblog.open();
        dblog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
        dblog.close();
    }
    finally {
        if (dbcon != null)
            dbcon.close();
    }
}

    /**
     * Rebuilds the group list from GetStockItemGroupCode for the logged-in branch. Each row gives
     * the code at column 0, the name at column 1 and a count at column 2, which drives the badge.
     */
    public void GetItemGroupList() {
                DataBaseAdapter dbcon = null;
                try {
            itemgrouplistdata.clear();
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            Cursor itemst = dbcon.GetStockItemGroupCode(LoginActivity.getbranchcode);
                    dbcon.close();
                    if (itemst.getCount() > 0) {
                        // With no group chosen, the first returned group becomes current, so the
                        // item list has a group to load on first entry.
                        if (stockitemgroupcode.equals(null) ||
                                stockitemgroupcode.equals("") ||
                                stockitemgroupcode.equals("0")) {
                            stockitemgroupcode = itemst.getString(0);
                            stockstaticitemgroupname = itemst.getString(1);
                        }
                         for (int i = 0; i < itemst.getCount(); i++) {
                            itemgrouplistdata.add(new ItemGroupListDetailsData(itemst.getString(1), itemst.getString(0),
                                    itemst.getInt(2)));
                            itemst.moveToNext();
                        }
                        ItemGroupListAdapter adapter;
                        adapter = new ItemGroupListAdapter(itemgrouplistdata);
                        rv_itemgroup.setHasFixedSize(true);
                        HorizontalLayout = new LinearLayoutManager(
                                StockEntryActivity.context,
                                LinearLayoutManager.VERTICAL,
                                false);
                        rv_itemgroup.setLayoutManager(HorizontalLayout);
                        rv_itemgroup.setAdapter(adapter);
                    }
                    else {
                         // An empty result still installs an empty adapter, so groups shown
                         // earlier disappear before the toast.
                         ItemGroupListAdapter adapter;
                         adapter = new ItemGroupListAdapter(itemgrouplistdata);
                         rv_itemgroup.setHasFixedSize(true);
                         HorizontalLayout = new LinearLayoutManager(
                                 StockEntryActivity.context,
                                 LinearLayoutManager.VERTICAL,
                                 false);
                         rv_itemgroup.setLayoutManager(HorizontalLayout);
                         rv_itemgroup.setAdapter(adapter);
                         Toast toast = Toast.makeText(StockEntryActivity.context,
                                 getResources().getString
                                         (R.string.no_item_group_message), Toast.LENGTH_LONG);
                         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                             toast.setGravity(Gravity.CENTER, 0, 0);
                         toast.show();
                    }
           if (itemst != null) {
                        itemst.close();
                    }
                    // Only rebuilds the item list when ifqtyadd is empty. After an add or a
                    // cleared field the flag is "yes", so typed quantities on screen are kept.
                    if(ifqtyadd.equals(""))
                        GetItemDataList();
        } catch (Exception e) {
            // Logs the error through a new adapter. Because the exception skips the rest of the
            // body, the item list is not reloaded.
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            dbcon.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbcon.close();
        }

    }

    /**
     * Reads the row's code from cartitemlist before removeItem, since removeItem deletes that
     * entry from the same list. The temporary row is then deleted and the cart and groups are
     * reloaded, with ifqtyadd cleared so the item list is rebuilt from the database too.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            String name = cartitemlist.get(viewHolder.getAdapterPosition()).getItemname();
            String getitemcode= cartitemlist.get(viewHolder.getAdapterPosition()).getItemcode();
            final StockItemListData deletedItem = cartitemlist.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();
            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            DeleteTempStockItem(getitemcode);
            ifqtyadd = "";
            GetCartItemList();
            GetItemGroupList();
        }
    }

    /**
     * Deletes the temporary row for one item code. It is used by the cart swipe and by clearing a
     * quantity field; errors are logged, not shown.
     */
    public void DeleteTempStockItem(String itemcode)
    {
        DataBaseAdapter dbcon = null;
        try {
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            dbcon.DeleteTempStockItemDetails(itemcode);
        } catch (Exception e) {
            DataBaseAdapter dblog = new DataBaseAdapter(StockEntryActivity.context);
            dblog.open();
            dblog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dblog.close();
        } finally {
            if (dbcon != null)
                dbcon.close();
        }
    }

    // true when the value is not present in the array
    public static <T> boolean notInArray(T[] array, T v) {
        // An empty array returns true. equals is called on each element, so the arrays passed in
        // must hold no null codes.
        for (T i : array) {
            if (i.equals(v)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Refills itemlist from GetStock_Items for the static group code, reading seven columns per
     * row. The adapter is detached before the list is rebuilt, and a new one is set only when rows
     * exist; with none, the list stays empty and a toast shows.
     */
    public void GetItemDataList() {
        DataBaseAdapter dbcon = null;
        try {
            itemlist.clear();
            lv_stock_items.setAdapter(null);
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            Cursor itemst = dbcon.GetStock_Items(stockitemgroupcode);
                    dbcon.close();
                    if (itemst.getCount() > 0) {
                        for (int i = 0; i < itemst.getCount(); i++) {
                            itemlist.add(new StockItemListData(itemst.getString(0), itemst.getString(1), itemst.getString(2), itemst.getString(3),
                                                                 itemst.getString(4), itemst.getString(5), itemst.getString(6)));
                            itemst.moveToNext();
                        }
                        adapter = new ItemListBaseAdapter(StockEntryActivity.context, itemlist);
                        lv_stock_items.setAdapter(adapter);
                    } else {
                        Toast toast = Toast.makeText(StockEntryActivity.context,
                                getResources().getString
                                        (R.string.no_items_message), Toast.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    if (itemst != null) {
                        itemst.close();
                    }

        } catch (Exception e) {
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            dbcon.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbcon.close();
        }
    }
    /**
     * Stores one cart row from the date text on screen, the quantity text exactly as typed and the
     * current type label. Errors are logged, not reported to the user.
     */
    private void InsertTempStock(String date, String itemcode, String Qty, String TransferType) {
        DataBaseAdapter dbcon = null;
        try {

            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            dbcon.InsertTempStockDetails(date,itemcode,Qty,TransferType);
        } catch (Exception e) {
            DataBaseAdapter dblog = new DataBaseAdapter(StockEntryActivity.context);
            dblog.open();
            dblog.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dblog.close();
        }
        finally {
            if (dbcon != null)
                dbcon.close();
        }
    }

    /**
     * Only checks whether the current group has items. It returns "success" for at least one row,
     * "failure" for none, and "" if the query throws; callers set stockitemgroupcode before
     * calling it.
     */
    public String GetItemList() {
        String itemstatus = "";
        DataBaseAdapter dbcon = null;
        try {
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            Cursor itemst = dbcon.GetStock_Items(stockitemgroupcode);
            dbcon.close();
            if (itemst.getCount() > 0) {
                itemstatus = "success";
            }
            else {
                itemstatus = "failure";
            }

            if (itemst != null) {
                itemst.close();
            }

        } catch (Exception e) {
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            dbcon.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbcon.close();
        }
return itemstatus;
    }

    /**
     * Rebuilds cartitemlist and a fresh CartListAdapter from GetStockCartItems, replacing
     * mAdapter, so onSwiped acts on the adapter from the latest load that had rows. With no rows
     * the adapter is removed and getres becomes "no".
     */
    public void GetCartItemList() {
        DataBaseAdapter dbcon = null;
        try {
            cartitemlist.clear();
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            Cursor c = dbcon.GetStockCartItems();
            dbcon.close();
            if (c.getCount() > 0) {
                getres="yes";
                for (int i = 0; i < c.getCount(); i++) {
                    cartitemlist.add(new StockItemListData(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                            c.getString(4), c.getString(5), c.getString(6)));
                    c.moveToNext();
                }
                mAdapter = new CartListAdapter(StockEntryActivity.context, cartitemlist);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(StockEntryActivity.context);
                lv_cartstock_items.setLayoutManager(mLayoutManager);
                lv_cartstock_items.setItemAnimator(new DefaultItemAnimator());
                lv_cartstock_items.setAdapter(mAdapter);
            }
            else
            {
                getres="no";
                lv_cartstock_items.setAdapter(null);
            }

            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            dbcon = new DataBaseAdapter(StockEntryActivity.context);
            dbcon.open();
            dbcon.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dbcon.close();
        }
    }


    /**
     * Binds cart rows with a serial number, name and quantity. Its list is the activity's
     * cartitemlist.
     */
    public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {
        ArrayList<StockItemListData> myList;
        private Context context;
        public CartListAdapter(Context context,ArrayList<StockItemListData> myList) {
            this.myList=myList;
            this.context=context;
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
           TextView txt_sno,txt_itemname;
           TextView txt_cartstock;
           LinearLayout stockcartlistLL;
           public RelativeLayout viewBackground, viewForeground;
            public MyViewHolder(View view) {
                super(view);
                txt_sno = view.findViewById(R.id.txt_sno);
                txt_itemname = view.findViewById(R.id.txt_itemname);
                txt_cartstock = view.findViewById(R.id.txt_cartstockqty);
                stockcartlistLL=view.findViewById(R.id.stockcartlistLL);
                viewBackground = view.findViewById(R.id.view_background);
                viewForeground = view.findViewById(R.id.view_foreground);
            }
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemstockcart_list, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final StockItemListData data = myList.get(position);
            holder.txt_sno.setText(String.valueOf(position+1));
            holder.txt_itemname.setText(data.getItemname());
            // Inward rows show the in quantity and Wastage rows the out quantity.
            if(data.getTranstype().equals("Inward"))
            {
                holder.txt_cartstock.setText(data.getInqty());
            }
            if(data.getTranstype().equals("Wastage"))
            {
                holder.txt_cartstock.setText(data.getOutqty());
            }

            // Alternates row colors by position: row 0 is white, row 1 light gray, row 2 white
            // again.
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
         * Removes the entry from myList, which is the cartitemlist passed in, and notifies only
         * that position so the swipe animation runs. It does not touch the database; onSwiped does
         * that separately.
         */
        public void removeItem(int position) {
            myList.remove(position);
            // notify the item removed by position
            // to perform recycler view delete animations
            notifyItemRemoved(position);
        }
    }


    /**
     * Shows each item of the current group with its stock and a quantity field. The add icon
     * writes that quantity to the temporary cart.
     */
    public class ItemListBaseAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<StockItemListData> myList;
        public ItemListBaseAdapter(Context context, ArrayList<StockItemListData> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return myList.size();
        }

        @Override
        public StockItemListData getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Giving each position its own view type, with as many types as rows, means a recycled
         * view only comes back for the same position. A row's EditText therefore stays tied to one
         * item. With zero rows the base count is used, since a ListView needs at least one type.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @Override
        public int getViewTypeCount() {

            return getCount() > 0 ? getCount() : super.getViewTypeCount();
        }

        @SuppressLint({"InflateParams", "ViewHolder", "WrongViewCast"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view gets a holder whose child views are also stored under their ids as
            // extra tags. A recycled view reuses the holder stored as its main tag.
            if (convertView == null) {
                 convertView=inflater.inflate(R.layout.stock_itemname_list, parent, false);
                holder = new ViewHolder();
                try {
                    holder.txt_itemcode = (TextView) convertView.findViewById(R.id.txt_itemcode);
                    holder.txt_itemname = (TextView) convertView.findViewById(R.id.txt_itemname);
                    holder.edit_qty= (EditText) convertView.findViewById(R.id.stocktxt_qty);
                    holder.stocklistLL = (LinearLayout) convertView.findViewById(R.id.stocklistLL);
                    holder.stockqty = (TextView) convertView.findViewById(R.id.txt_stock);
                    holder.addstock_icon = (TextView) convertView.findViewById(R.id.addstock_icon);
                    convertView.setTag(holder);
                    convertView.setTag(R.id.txt_itemname, holder.txt_itemname);
                    convertView.setTag(R.id.txt_itemcode, holder.txt_itemcode);
                    convertView.setTag(R.id.stocktxt_qty, holder.edit_qty);
                    convertView.setTag(R.id.txt_stock, holder.stockqty);
                    convertView.setTag(R.id.stocklistLL, holder.stocklistLL);
                    convertView.setTag(R.id.addstock_icon, holder.addstock_icon);
                } catch (Exception ex) {
                    Log.i("Route", ex.toString());
                }
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final StockItemListData currentListData = getItem(position);
                holder.txt_itemname.setText(currentListData.getItemname());
                holder.txt_itemcode.setText(currentListData.getItemcode());
                holder.stockqty.setText(currentListData.getStockqty());
                // Restores a saved quantity other than "" or "0", so an item already added shows
                // its amount when the list is rebuilt.
                if (!currentListData.getItemqty().equals("") && !currentListData.getItemqty().equals("0")) {
                    holder.edit_qty.setText(currentListData.getItemqty());
                }
                if (position % 2 == 0) {
                    holder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.stocklistLL.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgray));
                }
                // The position is stored on the quantity field; the add icon reads it back to find
                // the item in myList.
                holder.txt_itemcode.setTag(position);
                holder.txt_itemname.setTag(position);
                holder.stocklistLL.setTag(position);
                holder.edit_qty.setTag(position);
                final ViewHolder finalHolder = holder;
                holder.addstock_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = (int) finalHolder.edit_qty.getTag();
                        // Adding requires a type other than "Select Type". Otherwise a toast asks
                        // the user to choose one and nothing is stored.
                        if(!gettranstype.equals("Select Type")) {
                            if (!finalHolder.edit_qty.getText().toString().trim().equals("") &&
                                    !finalHolder.edit_qty.getText().toString().equals(null) &&
                                    !finalHolder.edit_qty.getText().toString().equals("0")) {

                                // The quantity must parse as an int. A value that does not parse,
                                // zero or a negative value is not stored, and the field is cleared
                                // instead.
                                int parsedqty = 0;
                                try {
                                    parsedqty = Integer.parseInt(finalHolder.edit_qty.getText().toString());
                                } catch (NumberFormatException nfe) {
                                    parsedqty = 0;
                                }
                                // For example, "3" is stored, while "1.5", "-2" and "00" all end
                                // with parsedqty 0 or below and clear the field instead.
                                if (parsedqty > 0) {
                                    // The text is stored as typed rather than parsedqty, so "007"
                                    // goes in as "007".
                                    InsertTempStock(txtstockdate.getText().toString(), currentListData.getItemcode(), finalHolder.edit_qty.getText().toString(), gettranstype);
                                    if (!finalHolder.edit_qty.getText().toString().equals("") && !finalHolder.edit_qty.getText().toString().equals(null))
                                        myList.get(id).setItemqty(finalHolder.edit_qty.getText().toString());
                                    // The cart reloads first, then ifqtyadd is set to "yes" so
                                    // GetItemGroupList refreshes only the badges and leaves this
                                    // list and its typed values in place.
                                    GetCartItemList();
                                    ifqtyadd = "yes";
                                    GetItemGroupList();
                                } else {
                                    // Setting the text to "" fires afterTextChanged below, which
                                    // deletes this item's temporary row and reloads the cart.
                                    finalHolder.edit_qty.setText("");
                                }
                            } else {
                                // An empty or "0" field only clears the saved quantity in memory;
                                // nothing is written to the database.
                                myList.get(id).setItemqty("");
                            }
                        }
                        else
                            {
                                Toast toast = Toast.makeText(context,
                                        getResources().getString
                                                (R.string.transtype_message), Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                    }

                });
                // Emptying the field or leaving exactly "0" removes the item's temporary row and
                // refreshes the cart and group counts without rebuilding this list. Any other edit
                // is stored only when the add icon is tapped.
                holder.edit_qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (finalHolder.edit_qty.getText().toString().trim().equals("")||finalHolder.edit_qty.getText().toString().equals(null)||
                            finalHolder.edit_qty.getText().toString().equals("0")) {
                            DeleteTempStockItem(currentListData.getItemcode());
                            GetCartItemList();
                            ifqtyadd = "yes";
                            GetItemGroupList();
                        }
                    }
                });
            } catch (
                    Exception e) {
                Log.i("Route value", e.toString());
            }return convertView;
        }

        /**
         * Holds the row's child views so getView can bind a recycled row without looking them up
         * again.
         */
        private class ViewHolder {
            TextView txt_itemcode;
            TextView txt_itemname;
            EditText edit_qty;
            LinearLayout stocklistLL;
            TextView stockqty;
            TextView addstock_icon;
        }
    }

    /**
     * Shows each group as a card with an item count badge. Tapping a card makes it the current
     * group and reloads the item list.
     */
    public class ItemGroupListAdapter extends RecyclerView.Adapter<ItemGroupListAdapter.ViewHolder> {
        private ArrayList<ItemGroupListDetailsData> listdata;
        int index = 0;
        public ItemGroupListAdapter(ArrayList<ItemGroupListDetailsData> listdata) {
            this.listdata = listdata;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(StockEntryActivity.context)
                    .inflate(R.layout.frame_stockitemgroup, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        @Override
        public int getItemViewType(int position) {

            // Returns one constant, so every card shares a single view type.
            return R.layout.frame_stockitemgroup;
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder,
                                     final int position) {
            final ItemGroupListDetailsData _myListData = listdata.get(position);
            holder.txtitemgroupname.setText(listdata.get(position).getItemgroupname());
            holder.txtitemgroupcode.setText(listdata.get(position).getItemgroupcode());
            // A positive count shows the badge and the highlight colors. Otherwise the badge is
            // hidden and the name goes back to its original color.
            if(listdata.get(position).getCount() > 0) {
                holder.cntgroup.setText(String.valueOf(listdata.get(position).getCount()));
                holder.cntgroup.setVisibility(View.VISIBLE);
                holder.cardview.setCardBackgroundColor(ContextCompat.getColor(StockEntryActivity.context, R.color.lightpinkclr));
                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.white));
            }
            else
            {
                holder.cntgroup.setVisibility(View.GONE);
                holder.cardview.setCardBackgroundColor(ContextCompat.getColor(StockEntryActivity.context, R.color.lightpink));
                // The default color saved when the holder was created undoes the white text a
                // recycled card may still carry.
                holder.txtitemgroupname.setTextColor(holder.defaulttextcolor);
            }
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                DataBaseAdapter dbcon=null;
                try {
                    // With no items loaded, tapping the current group again does nothing.
                    if (itemlist.size() > 0 || !stockitemgroupcode.equals(holder.txtitemgroupcode.getText().toString())) {
                        // Counts the visible rows whose typed quantity, read as a double, differs
                        // from GetCountitem for that item. Only the ListView's current child views
                        // are checked, not rows scrolled off screen. Typed "5" against a stored
                        // "4" adds one; "4" against "4" adds none.
                        int getqty = 0;
                        for (int j = 0; j < lv_stock_items.getChildCount(); j++) {
                            View row = lv_stock_items.getChildAt(j);
                            EditText edtreqqty = (EditText) row.findViewById
                                    (R.id.stocktxt_qty);
                            TextView txtic = (TextView) row.findViewById(R.id.txt_itemcode);
                            String reqqty = edtreqqty.getText().toString();
                            String itemcode = txtic.getText().toString();
                            if (!reqqty.equals("") && !reqqty.equals(null)) {
                                // Text that does not parse as a number throws here. The catch at
                                // the bottom logs it and the group stays unchanged.
                                double reqquantity = Double.parseDouble(reqqty);
                                if (reqquantity > 0) {
                                    dbcon = new DataBaseAdapter(StockEntryActivity.context);
                                    dbcon.open();
                                    edtreqqty.requestFocus();
                                    String getcount = dbcon.GetCountitem(itemcode);
                                    dbcon.close();
                                    double getcnt = Double.parseDouble(getcount);
                                    if (getcnt != reqquantity) {
                                        getqty = getqty + 1;
                                    }
                                }
                            }
                        }
                        // Any mismatch means quantities were typed but not added, so the user must
                        // confirm before switching. The yes path performs the same switch as the
                        // branch below.
                        if (getqty > 0) {
                            final Dialog itemconfirmationpopup = new Dialog(StockEntryActivity.context);
                            itemconfirmationpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            itemconfirmationpopup.setContentView(R.layout.itemconfirmationpopup);
                            final Button btnyes = (Button) itemconfirmationpopup.findViewById(R.id.btn_itemyes);
                            final Button btnno = (Button) itemconfirmationpopup.findViewById(R.id.btn_itemno);
                            ImageView img_itemclose = (ImageView) itemconfirmationpopup.findViewById(R.id.img_close);
                            btnno.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemconfirmationpopup.dismiss();
                                }
                            });
                            img_itemclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemconfirmationpopup.dismiss();
                                }
                            });
                            btnyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The static code and name change before GetItemList runs,
                                    // because GetItemList and GetItemDataList both read the static
                                    // code.
                                    stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                                    stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                                    String getres = GetItemList();
                                    if (getres.equals("success")) {
                                        GetItemDataList();
                                        itemconfirmationpopup.dismiss();
                                    } else {
                                        // An empty group gets a fresh empty adapter so the
                                        // previous group's rows disappear before the toast.
                                        itemlist.clear();
                                        lv_stock_items.setAdapter(null);
                                        adapter = new ItemListBaseAdapter(StockEntryActivity.context, itemlist);
                                        lv_stock_items.setAdapter(adapter);
                                        Toast toast = Toast.makeText(StockEntryActivity.context,
                                                getResources().getString
                                                        (R.string.no_items_message), Toast.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }
                            });
                            itemconfirmationpopup.setCanceledOnTouchOutside(false);
                            itemconfirmationpopup.show();
                        }
                        else
                        {
                            // With nothing unsaved, the group switches at once without a dialog.
                            stockitemgroupcode = holder.txtitemgroupcode.getText().toString();
                            stockstaticitemgroupname = holder.txtitemgroupname.getText().toString();
                            String getres = GetItemList();
                            if (getres.equals("success")) {
                                GetItemDataList();
                            }
                            else
                            {
                                itemlist.clear();
                                lv_stock_items.setAdapter(null);
                                adapter = new ItemListBaseAdapter(StockEntryActivity.context, itemlist);
                                lv_stock_items.setAdapter(adapter);
                                Toast toast = Toast.makeText(StockEntryActivity.context,
                                        getResources().getString
                                                (R.string.no_items_message), Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }

                        }
                    }
                } catch (Exception e) {
                    // A failure during the check or the switch is logged through a new adapter and
                    // shown to no one.
                    dbcon = new DataBaseAdapter(StockEntryActivity.context);
                    dbcon.open();
                    dbcon.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    dbcon.close();
                }

                }

            });

        }
        @Override
        public int getItemCount() {

            return listdata.size();
        }
        /**
         * defaulttextcolor is captured before onBindViewHolder changes any colors, so it holds the
         * layout's own text color for the name.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtitemgroupname,cntgroup,txtitemgroupcode;

            CardView cardview;
            ColorStateList defaulttextcolor;
            public ViewHolder(View itemView) {
                super(itemView);
                cntgroup = (TextView) itemView.findViewById(R.id.cntgroup);
                txtitemgroupname = (TextView) itemView.findViewById(R.id.txtitemgroupname);
                defaulttextcolor = txtitemgroupname.getTextColors();
                txtitemgroupcode = (TextView) itemView.findViewById(R.id.txtitemgroupcode);
                cardview= (CardView) itemView.findViewById(R.id.cardview);

            }
        }
    }


}
