package com.daldatix.mobilepos.ui.ItemGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.rt.printerlibrary.printer.RTPrinter;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.NGX_TP3XX_Printer;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.sunmi.SunMiPrinter;
import com.daldatix.mobilepos.support.Utilities;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Cart and item-list screen for the current voucher. Several fields are static, so the voucher
 * number, item group, price checkboxes and print layout are shared with every other instance and
 * with any class that reads them.
 */
public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    private List<UsbDevice> mList;
    HashMap<String, UsbDevice> mDeviceList;
    Iterator<UsbDevice> mDeviceIterator;
    public static TextView txtcart, txttotalamt;
    DecimalFormat dft = new DecimalFormat("0.00");
    public static LinearLayout LLPrint;
    ArrayList<ItemListData> itemlist = new ArrayList<ItemListData>();
    ArrayList<ItemListData> cartitemlist = new ArrayList<ItemListData>();
    String ifqtyadd = "";
    public static CheckBox chkboxnormalprice, chkboxonlineprice;
    public static String getvoucherno = "0", displayvoucherno = "0";
    public static String getitemgroupcode = "0";
    ItemListBaseAdapter adapter;
    ListView lv_sales_items;
    Context context;
    public static String enable_usbprinter = "";
    private RTPrinter rtPrinter;
    View root = null;
    CartListAdapter mAdapter = null;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CartListAdapter.MyViewHolder) {
            // get the removed item name and code
            String name = cartitemlist.get(viewHolder.getAdapterPosition()).getItemname();
            String id = cartitemlist.get(viewHolder.getAdapterPosition()).getItemcode();

            final ItemListData deletedItem = cartitemlist.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            mAdapter.removeItem(viewHolder.getAdapterPosition());
            // The row is deleted from the temp sales table by item code, under the current voucher
            // and branch. The cart is then reloaded from the database rather than trusting the
            // adapter's local removal.
            DeleteTempSales(id);
            ifqtyadd = "";
            GetCartItemList();
            GetItemGroupList();
        }
    }

    public void DeleteTempSales(String Itemcode) {
        DataBaseAdapter mDbHelper = null;
        try {
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            mDbHelper.DeleteTempSalesItemDetails(Itemcode, getvoucherno, LoginActivity.getbranchcode);
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    /*
     * ---------GetItemDataList()- This method getting the list of items
     * of the selected item group-----------------
     */
    public void GetItemDataList(boolean onlineprice) {
        try {
            itemlist.clear();
            lv_sales_items.setAdapter(null);
            DataBaseAdapter mDbHelper = null;

            // A caller passing true forces online prices. Passing false falls back to the
            // online-price checkbox.
            if (onlineprice != true) {
                onlineprice = chkboxonlineprice.isChecked();
            }
            String selected_Category;
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();

            //Taker away change
            selected_Category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
            Log.e("", "Taker away change : GetItemDataList : priceCategory : "+selected_Category);
            Cursor mcursor = mDbHelper.GetItems_withPrice(getitemgroupcode, onlineprice, selected_Category);
            mDbHelper.close();
            if (mcursor.getCount() > 0) {
                for (int i = 0; i < mcursor.getCount(); i++) {
                    itemlist.add(new ItemListData(mcursor.getString(0), mcursor.getString(1), mcursor.getString(2), mcursor.getString(3), mcursor.getString(4)));
                    mcursor.moveToNext();
                }
                adapter = new ItemListBaseAdapter(context, itemlist);
                lv_sales_items.setAdapter(adapter);
            } else {
                Toast toastalert = Toast.makeText(context, getResources()
                        .getString(R.string.no_items_message), Toast.LENGTH_LONG);
                // From API 30, setGravity has no effect on text toasts, so it is only applied on
                // older versions.
                if (Build.VERSION.SDK_INT < 30) {
                    toastalert.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER_VERTICAL, 0, 0);
                }
                toastalert.show();
            }
            if (mcursor != null) {
                mcursor.close();
            }
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        }
    }

    public void CalculateTotalandCart() {
        DataBaseAdapter mDbHelper = null;
        try {
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            Cursor cursor = mDbHelper.GetSalesDetails();
            // The voucher number is refreshed from the database on every recalculation. Later
            // inserts and deletes use this value.
            getvoucherno = mDbHelper.GetVoucherNo();

            // Column 0 is the display voucher number, column 1 is the cart count text and column 2
            // is the total. If several rows come back, the last row wins. The total is shown with
            // two decimals, e.g. "12.5" becomes "12.50". With no rows, the existing texts are left
            // unchanged.
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    txtcart.setText(cursor.getString(1));
                    txttotalamt.setText(dft.format(Double
                            .parseDouble(cursor.getString(2))));
                    displayvoucherno = cursor.getString(0);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    public void checkCartAndDeleteTempSales(String id) {
        DataBaseAdapter mDbHelper = null;
        try{
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            // This uses ItemGroupFragment's voucher number, not the one held in this class.
            String status = mDbHelper.checkCartAndDeleteTempSalesItemDetails(id, ItemGroupFragment.getvoucherno, LoginActivity.getbranchcode);
            // Totals are recalculated only when the helper reports "success".
            if(status.equals("success")){
                CalculateTotalandCart();
            }
        }catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    public void InsertTempsales(String id, String qty, String rate, String amount) {
        DataBaseAdapter mDbHelper = null;
        try {
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            String selected_Category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
            // The fourth argument is always passed as an empty string from here. The current item
            // group and the selected online category are stored with the line.
            mDbHelper.InsertTempSalesItemDetails(getvoucherno, LoginActivity.getbranchdevicecode, LoginActivity.getbranchcode, "", id, qty, rate, String.valueOf(amount), getitemgroupcode, selected_Category);
            LLPrint.setEnabled(true);
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        } finally {
            // Always re-enabled, so a failed insert never leaves printing locked.
            LLPrint.setEnabled(true);
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
    }

    private void closeKeyboard() {
        // If no view has focus, there is no keyboard window to hide and nothing is done.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     * --------------OpenEditQty()-Method is a popup window for editing item
     * qickly------------
     */
    public void OpenEditQty(String itemgroup, String itemname, String rate, String qty, String itemcode) {
        try {
            final Dialog alertpopup = new Dialog(context);
            alertpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertpopup.setContentView(R.layout.itemeditqty);
            ImageView cancle = (ImageView) alertpopup
                    .findViewById(R.id.img_close);
            Button btn_ok = (Button) alertpopup.findViewById(R.id.btn_ok);
            TextView txtgroup = (TextView) alertpopup
                    .findViewById(R.id.itemgrouptxt);
            final EditText edittxt_qty = (EditText) alertpopup
                    .findViewById(R.id.edittxt_itemqty);
            TextView txtname = (TextView) alertpopup
                    .findViewById(R.id.txt_itemname);
            TextView txtrate = (TextView) alertpopup
                    .findViewById(R.id.txt_rate);
            txtgroup.setText(itemgroup);
            txtname.setText(itemname);
            txtrate.setText(dft.format(Double.parseDouble(rate)));
            edittxt_qty.setText(qty);
            edittxt_qty.requestFocus();
            cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertpopup.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Any existing cart entry for this item is cleared first, so the steps below
                    // act as a replace rather than an add. A quantity of zero or less therefore
                    // just removes the item.
                    checkCartAndDeleteTempSales(itemcode);
                    if (edittxt_qty.getText().toString().trim().equals("")
                            || edittxt_qty.getText().toString().equals(null)) {
                        edittxt_qty.setText("");
                        DeleteTempSales(itemcode);
                        CalculateTotalandCart();
                    } else {
                        // Only whole numbers are parsed here. Zero or a negative value is not
                        // reinserted, so the item stays removed.
                        if (Integer.parseInt(edittxt_qty.getText().toString()) > 0) {
                            // The print layout is disabled while the line is written.
                            // InsertTempsales re-enables it in its finally block even if the
                            // insert fails.
                            LLPrint.setEnabled(false);
                            // Line amount is quantity times rate, e.g. 3 × 12.50 = 37.50.
                            double tot = (Double.parseDouble(edittxt_qty.getText().toString())) * (Double.parseDouble(rate));
                            InsertTempsales(itemcode, edittxt_qty.getText().toString(), rate, String.valueOf(tot));
                        }
                        CalculateTotalandCart();
                    }
                    ifqtyadd = "";
                    alertpopup.dismiss();
                    // The lists are rebuilt after the cart change so the item groups and cart show
                    // the new quantities.
                    GetItemGroupList();
                    GetCartItemList();
                    closeKeyboard();
                }
            });
            alertpopup.setCanceledOnTouchOutside(false);
            alertpopup.show();
        } catch (Exception e) {
            Log.i("Route value", e.toString());
        }
    }

    // check item price list
    public String GetItemList() {
        // Returns "success" if the current group has priced items, "failure" if it has none, and
        // an empty string if an exception occurs.
        String status = "";
        try {
            String selected_Category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
            DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();

            boolean OnlinePriceFlag = false;
            // Online prices are used only when normal is unchecked and online is checked. Any
            // other combination uses normal prices.
            OnlinePriceFlag = (chkboxnormalprice.isChecked() == false && chkboxonlineprice.isChecked() == true);
            Cursor itemlistcur = mDbHelper.GetItems_withPrice(getitemgroupcode, OnlinePriceFlag, selected_Category);
            mDbHelper.close();
            if (itemlistcur.getCount() > 0) {
                status = "success";
            } else {
                status = "failure";
            }
            if (itemlistcur != null) {
                itemlistcur.close();
            }
        } catch (Exception ex) {
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        }
        return status;
    }

    public boolean validatecusmobilno(String Mobileno) {
        boolean flagvalidcuscode;
        // An empty number is accepted, so the field is optional. Fewer than 10 characters is
        // rejected. Longer input and non-digit characters pass this check.
        if (!Mobileno.equals("") && Mobileno.length() < 10) {
            Toast toastalert = Toast.makeText(context, "Mobile number must be in 10 digits", Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT < 30) {
                toastalert.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL, 0, 0);
            }
            toastalert.show();
            flagvalidcuscode = false;

        } else {
            flagvalidcuscode = true;
        }
        return flagvalidcuscode;
    }

    /**
     * The returned value is fixed before the user taps anything, because the Yes and No handlers
     * run later. It is true when the KOT dialog is shown. It is false when branch KOT is off, when
     * the last bill has no KOT items, or when an exception occurs. Print results set inside the
     * handlers never reach the caller.
     */
    public boolean showPopupForKOT(String voucherno, String printNo, String from) {
        // A one-element array lets the anonymous click listener write a result, since captured
        // locals must be effectively final.
        boolean[] boolPrint = new boolean[1];
        boolPrint[0] = true;
        SunMiPrinter sunMiPrinter = new SunMiPrinter();
        try {
            DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            boolean isBranchKOTEnabled = mDbHelper.GetBranchWiseKOTEnabled();
            boolean isShowKOTOption = mDbHelper.checkLastBillHasKOTItems(voucherno, printNo);
            mDbHelper.close();

            if (isBranchKOTEnabled && isShowKOTOption) {
                final Dialog dialogKOT = new Dialog(context);
                dialogKOT.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogKOT.setContentView(R.layout.kotprintpopup);

                TextView YesAction, NoAction;
                YesAction = (TextView) dialogKOT.findViewById(R.id.txtYesAction);
                NoAction = (TextView) dialogKOT.findViewById(R.id.txtNoAction);

                YesAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // from selects the printer path: "sales", "salesT2Mini" or "Usbsales". Any
                        // other value prints nothing, leaves boolPrint true and just opens
                        // ItemGroupActivity below.
                        if(from.equals("sales")){
                            try {
                                dialogKOT.dismiss();
                                boolPrint[0] = sunMiPrinter.SendDataToPrinterForKOT(voucherno, printNo, context);
                            } catch (Exception e) {
                                boolPrint[0] = false;
                            }
                        }else if(from.equals("salesT2Mini")){
                            try {
                                dialogKOT.dismiss();
                                boolPrint[0] = sunMiPrinter.SendDataToT2MiniPrinterForKOT(voucherno, printNo, context);
                            } catch (Exception e) {
                                boolPrint[0] = false;
                            }
                        }else if(from.equals("Usbsales") ){
                            try {
                                // Only "yes", "Yes" and "YES" enable the USB path; any other
                                // casing counts as disabled.
                                boolean isUSBPrinter = enable_usbprinter.equals("yes") || enable_usbprinter.equals("Yes") || enable_usbprinter.equals("YES");
                                if (isUSBPrinter) {
                                    String mPrinterName = Utilities.getConnectedUSBPrinterName(context);
                                    // Returning here leaves the KOT dialog open, so the user can
                                    // tap Yes again after connecting the printer.
                                    if (Utilities.isNullOrEmpty(mPrinterName)) {
                                        Toast.makeText(context, "Unable to connect the printer", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (mPrinterName.equals("NGX")) {
                                        dialogKOT.dismiss();
                                        boolPrint[0] = NGX_TP3XX_Printer.GetKOTPrint(voucherno, printNo, context);
                                        if (!boolPrint[0]) {
                                            Intent ij = new Intent(context, ItemGroupActivity.class);
                                            startActivity(ij);
                                        }
                                    } else if (mPrinterName.equals("RUGTEK")) {
                                        if (rtPrinter != null) {
                                            dialogKOT.dismiss();
                                            boolPrint[0] = UsbPrinterForKOT(voucherno, printNo);
                                            if (!boolPrint[0]) {
                                                Intent ij = new Intent(context, ItemGroupActivity.class);
                                                startActivity(ij);
                                            }
                                        } else {
                                            dialogKOT.dismiss();
                                            Toast toastalert = Toast.makeText(context, getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
                                            if (Build.VERSION.SDK_INT < 30) {
                                                toastalert.setGravity(Gravity.CENTER_HORIZONTAL
                                                        | Gravity.CENTER_VERTICAL, 0, 0);
                                            }
                                            toastalert.show();
                                            Intent ij = new Intent(context, ItemGroupActivity.class);
                                            startActivity(ij);
                                        }
                                    }
                                } else {
                                    dialogKOT.dismiss();
                                    Intent ij = new Intent(context, ItemGroupActivity.class);
                                    startActivity(ij);
                                }
                            } catch (Exception e) {
                                boolPrint[0] = false;
                                Intent ij = new Intent(context, ItemGroupActivity.class);
                                startActivity(ij);

                            }
                        }
                        // Failed print paths have already started ItemGroupActivity themselves.
                        // This start covers the success paths.
                        if (boolPrint[0]) {
                            Intent ij = new Intent(context, ItemGroupActivity.class);
                            startActivity(ij);
                        }
                    }
                });

                NoAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogKOT.dismiss();
                        Intent ij = new Intent(context, ItemGroupActivity.class);
                        startActivity(ij);
                    }
                });
                dialogKOT.setCanceledOnTouchOutside(false);
                dialogKOT.show();
            } else {
                boolPrint[0] = false;
            }
        } catch (Exception ex) {
            boolPrint[0] = false;
            Log.d("PrinterConnectivity", ex.getLocalizedMessage());
            DataBaseAdapter mdbH = new DataBaseAdapter(context);
            mdbH.open();
            mdbH.insertErrorLog(ex.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mdbH.close();
        }
        return boolPrint[0];
    }

    /**
     * Returns false when the lookup throws, so KOT is treated as disabled on error.
     */
    public boolean checkBranchKOTEnabled() {
        boolean isBranchKOTEnabled = false;
        try {
            DataBaseAdapter mDbHelper;
            mDbHelper = new DataBaseAdapter(context);
            mDbHelper.open();
            isBranchKOTEnabled = mDbHelper.GetBranchWiseKOTEnabled();
            mDbHelper.close();
        } catch (Exception ex) {

        }
        return isBranchKOTEnabled;
    }

    private static boolean isPrinterDevice(UsbDevice device) {

        if (device == null)
            return false;

        // A device with no interfaces cannot expose a printer interface.
        if (device.getInterfaceCount() == 0)
            return false;

        for(int i=0; i <device.getInterfaceCount(); i++) {
            // Interface class 7 is the USB Printer device class. A device counts as a printer if
            // any one of its interfaces has that class.
            if (device.getInterface(i).getInterfaceClass() == 7) {
                return true;
            }
        }

        return false;
    }

    /**
     * mList is rebuilt on every call, so the count reflects only printer-class devices attached
     * right now. Uses root's context, so it needs the view to exist.
     */
    private int getUsbCount() {
        mList = new ArrayList<>();
        UsbManager mUsbManager = (UsbManager) root.getContext().getSystemService(Context.USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();

        while (mDeviceIterator.hasNext()) {
            UsbDevice device = mDeviceIterator.next();
            if(isPrinterDevice(device)) {
                mList.add(device);
            }
        }

        return mList.size();
    }
}
