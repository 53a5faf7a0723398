package com.daldatix.mobilepos.ui.ItemGroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.ui.list.TakeawayDetails;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class BillFragment extends Fragment implements
        RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    View root=null;
    Context context;

    ListView listview_takeaway;
    ArrayList<TakeawayDetails> takerlist=new ArrayList<TakeawayDetails>();
    ItemListBaseAdapter adapter;
    DecimalFormat dft=new DecimalFormat("0.00");
    public static TextView txttotalamt;
    int modeofpaymentvalue = 1;
    public static LinearLayout LLPrint;
    String cusmobileno = "", customername = "",getonlineorder="";
    double getcashamount = 0, getcreditamout = 0, getonlineamount = 0, getnetamount = 0, getdiscper = 0, getdiscamount = 0;
    String getbeforetotalamt = "0.00",getcgstamt="0.00",getsgstamt="0.00";
    public String getcreditCustomerCode = "0";
    public String getcreditAmt = "0";


    public void GetTakerList(){
        try{
            takerlist.clear();
            @SuppressLint("Recycle")
            Cursor db1;
            DataBaseAdapter mDbhelper = new DataBaseAdapter(root.getContext());
            mDbhelper.open();
            db1 = mDbhelper.GetTakerListDB();
            mDbhelper.close();
            if(db1.getCount()>0){
                // Rows are read before the first moveToNext, so the cursor must already be on its
                // first row.
                for(int i=0;i<db1.getCount();i++){
                    takerlist.add(new TakeawayDetails(db1.getString(0),db1.getDouble(1)));
                    db1.moveToNext();
                }
                TakeawaylistAdapter takeawayListAdapter = new TakeawaylistAdapter(root.getContext(),takerlist);
                if(listview_takeaway!=null){
                    listview_takeaway.setAdapter(takeawayListAdapter);
                }
            }
        }catch (Exception ex){
            DataBaseAdapter mDbhelper=new DataBaseAdapter(root.getContext());
            mDbhelper.open();
            mDbhelper.insertErrorLog(ex.toString().replace("'"," "),getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mDbhelper.close();
        }
    }


    //region NotShowPopupSaveMode
    public void NotshowSavePopup()
    {
        DataBaseAdapter mDbHelper=null;

        try {
            // The print control stays disabled while saving and is re-enabled in finally, even
            // when the save fails.
            LLPrint.setEnabled(false);
            mDbHelper=new DataBaseAdapter(context);
            mDbHelper.open();
            double pamt,bamt;
            getbeforetotalamt= this.txttotalamt.getText().toString();
            pamt = mDbHelper.GetSalesItemPriceAmount();
            bamt = mDbHelper.GetSalesItemBasicAmount();
            double totamt=0;
            // CGST and SGST are each 2.5% of the base amount
            if (LoginActivity.gettaxtype.equals("inclusive")) {
                getcashamount=Double.parseDouble(getbeforetotalamt);
                getbeforetotalamt=dft.format(bamt);
                // Inclusive prices: the shown total is taken as the cash paid, and tax is added to
                // the basic amount from the database. Each tax is rounded to two decimals before
                // summing, e.g. base 100.00 gives 2.50 + 2.50 = 105.00.
                getcgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                getsgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                totamt=Double.parseDouble(getbeforetotalamt)+Double.parseDouble(getcgstamt)+Double.parseDouble(getsgstamt);
            }
            else if (LoginActivity.gettaxtype.equals("exclusive")) {

                // Exclusive prices: tax is added on top of the price amount, and the cash paid is
                // that taxed total.
                getbeforetotalamt=dft.format(pamt);
                getcgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                getsgstamt=dft.format((double)(Double.parseDouble(getbeforetotalamt)*2.5)/100);
                totamt=Double.parseDouble(getbeforetotalamt)+Double.parseDouble(getcgstamt)+Double.parseDouble(getsgstamt);
                getcashamount=totamt;
            }
            else{
                // Any other tax type adds no tax, so the shown total is used as it stands.
                totamt=Double.parseDouble(getbeforetotalamt);
                getcashamount=Double.parseDouble(getbeforetotalamt);
            }

            // Net amount is the total rounded to the nearest whole unit, e.g. 104.60 becomes
            // 105.00 and 104.49 becomes 104.00.
            getnetamount=Double.parseDouble(dft.format(Math.round(totamt)));

            // A credit customer other than "0" zeroes every payment amount and forces payment mode
            // 7. Otherwise the credit amount is reset so an earlier value is not saved.
            if(!getcreditCustomerCode.equals("0")){
                getcashamount=0;getcreditamout =0;
                getonlineamount =0;modeofpaymentvalue=7;
            }
            else{
                getcreditAmt = "0";
            }

            String getval= mDbHelper.InsertSalesItemDetails(modeofpaymentvalue,cusmobileno,customername,getcashamount, getcreditamout, getonlineamount,getonlineorder,getnetamount,getdiscper,getdiscamount, Double.parseDouble(getbeforetotalamt),false,0,getcreditCustomerCode
                    ,getcreditAmt);
            // The print only happens when the result has "~" after its first character and its
            // first field is "success". Any other result without "~" gives no message.
            if (getval.indexOf("~") > 0 )
            {
                if(getval.split("~")[0].equals("success"))
                {
                    printBill(getval);
                }
                else{
                    Toast toast= Toast.makeText(context,getResources().getString(R.string.save_error),
                            Toast.LENGTH_LONG);
                    // Toast gravity has no effect on text toasts from Android R onwards.
                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            }

        }
        catch (Exception ex)
        {
            DataBaseAdapter mDbhelper=new DataBaseAdapter(context);
            mDbhelper.open();
            mDbhelper.insertErrorLog(ex.toString().replace("'"," "),this.getClass().getSimpleName(),String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            mDbhelper.close();

        }finally {
            LLPrint.setEnabled(true);
            if(mDbHelper!=null){
                mDbHelper.close();
            }
        }

    }

}
