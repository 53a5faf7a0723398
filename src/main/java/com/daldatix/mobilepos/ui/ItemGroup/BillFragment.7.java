package com.daldatix.mobilepos.ui.ItemGroup;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.rt.printerlibrary.cmd.EscCmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.support.Utilities;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    public static LinearLayout LLPrint;
    public static LinearLayout cartlayout;
    public static CheckBox chkboxnormalprice;
    public static CheckBox chkboxonlineprice;
    public static String selectedOnlineCategory = "";

    Context context;
    LinearLayout click_takeawaylist;
    LinearLayout LLHeaderLayout;
    public LinearLayout HeadingLL, cartHeadingLL;
    public ImageView img_butPrint, img_rupee, img_butCart;

    private RTPrinter rtPrinter;
    private TextSetting textSetting;
    private String mChartsetName = "UTF-8";
    private ESCFontTypeEnum curESCFontType = null;
    public Dialog onlineCategory = null;
    ItemGroupListAdapter itemGroupListAdapter = null;

    /**
     * Builds a kitchen order ticket for the document and mode and sends it to the USB printer.
     * Returns whether any sales row was found, not whether printing succeeded.
     */
    public boolean UsbPrinterForKOT(String DocSrNo, String xMode) {

        DataBaseAdapter dba = new DataBaseAdapter(context);
        boolean checkActiveSalesOrder = false;
        try {
            DecimalFormat ddf = new DecimalFormat("0.00");
            String bodyTextMsg = "";
            boolean hasActiveSales = false;
            dba.open();
            Cursor c_SalesX = dba.GetSalesPalmtecPrint(DocSrNo, xMode);
            Cursor c_SalesItemX = dba.GetSalesPalmtecItemPrint(DocSrNo, xMode);

            EscCmd mCmd = new EscFactory().create();
            mCmd.append(mCmd.getHeaderCmd());

            mCmd.setChartsetName(mChartsetName);

            CommonSetting commonSetting = new CommonSetting();

            mCmd.append(mCmd.getCommonSettingCmd(commonSetting));

            // When there are no sales rows, nothing is sent and the method returns false.
            if (c_SalesX.getCount() > 0) {
                hasActiveSales = true;

                // The branch-level KOT flag gates the whole print. The header and common-setting
                // commands built above are only sent from inside this branch.
                if (dba.GetBranchWiseKOTEnabled()) {
                    for (int i = 0; i < c_SalesX.getCount(); i++) {

                        SimpleDateFormat df6 = new SimpleDateFormat("dd-MM-yyyy");
                        // Column 4 is read as epoch milliseconds. The date is printed as
                        // day-month-year, for example 05-03-2024.
                        java.util.Date dt3 = new java.util.Date(c_SalesX.getLong(4));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setBold(SettingEnum.Enable);
                        String bodyReceiptNum = "KOT\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyReceiptNum));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        textSetting.setBold(SettingEnum.Disable);
                        bodyTextMsg = "Branch : " +  LoginActivity.getbranchname + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyTextMsg));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        bodyTextMsg = "-------------------------------------------" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyTextMsg));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        int colcharLimitKOT = 24;
                        // No newline is added here, so the right-aligned date and column 7 printed
                        // next land on the same line as the bill number.
                        bodyTextMsg = Utilities.getStringWithPadding("Bill : " + c_SalesX.getString(1), colcharLimitKOT, false, false);
                        mCmd.append(mCmd.getTextCmd(textSetting,  bodyTextMsg));

                        textSetting.setAlign(2);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        bodyTextMsg = df6.format(dt3) + " " + c_SalesX.getString(7);
                        mCmd.append(mCmd.getTextCmd(textSetting, bodyTextMsg + "\n"));


                        //--- Items Properties ---//
                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        String itemDetails = "-------------------------------------------" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, itemDetails));

                        textSetting.setAlign(0);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        itemDetails = "Item Name                                Qty" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, itemDetails));

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        itemDetails = "-------------------------------------------" + "\n";
                        mCmd.append(mCmd.getTextCmd(textSetting, itemDetails));

                        //--item lists--//
                        for (int j = 0; j < c_SalesItemX.getCount(); j++) {


                            dba.open();

                            // Only items with item-wise KOT enabled are printed, keyed on column
                            // 4. The cursor still advances for skipped items because the
                            // moveToNext call sits outside this check.
                            if (dba.GetItemWiseKOTEnabled(c_SalesItemX.getString(4))) {
                                textSetting.setAlign(0);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                String itemNo = c_SalesItemX.getString(5);
                                // The item name is padded to 30 characters and the quantity to 13,
                                // so each item row spans 30 + 13 = 43 characters.
                                colcharLimitKOT = 30;
                                itemNo = Utilities.getStringWithPadding(itemNo, colcharLimitKOT, false, false);
                                mCmd.append(mCmd.getTextCmd(textSetting, itemNo));

                                textSetting.setAlign(2);
                                curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                                String qty = c_SalesItemX.getString(6);
                                colcharLimitKOT = 13;
                                qty = Utilities.getStringWithPadding(qty, colcharLimitKOT, false, true);
                                mCmd.append(mCmd.getTextCmd(textSetting, qty + "\n"));

                            }
                            c_SalesItemX.moveToNext();
                        }

                        textSetting.setAlign(1);
                        curESCFontType = ESCFontTypeEnum.FONT_B_9x24;
                        mCmd.append(mCmd.getTextCmd(textSetting, "-------------------------------------------" + "\n"));

                        c_SalesX.moveToNext();
                    }


                    // A single cut is issued after all sales rows, not one per row.
                    mCmd.append(mCmd.getCmdCutNew());
                    // The whole KOT for every sales row goes out as one buffer. The write is
                    // asynchronous, so this method returns before printing finishes, and printer
                    // errors do not reach the catch below.
                    rtPrinter.writeMsgAsync(mCmd.getAppendCmds());

                }

            }
            c_SalesX.close();
            c_SalesItemX.close();
            dba.close();
            // This is set only after everything is closed, so any exception on the way returns
            // false. When rows exist, it returns true even if branch-wise KOT is disabled and
            // nothing is printed.
            checkActiveSalesOrder = hasActiveSales;

        } catch (Exception e) {
            dba.close();
            Log.d("PRINT", e.getMessage());
        }

        return checkActiveSalesOrder;

    }



    public void showOnlineCategoryPopup() {

        onlineCategory = new Dialog(context);

        onlineCategory.setContentView(R.layout.onlinecategory_popup);
        ImageView img_OnlineCategoryClose = onlineCategory.findViewById(R.id.img_close);
        LinearLayout LL_optionDefault = onlineCategory.findViewById(R.id.LL_optionDefault);
        LinearLayout LL_optionSwiggy = onlineCategory.findViewById(R.id.LL_optionSwiggy);
        LinearLayout LL_optionZomato = onlineCategory.findViewById(R.id.LL_optionZomato);
        LinearLayout LL_optionComplimentary = onlineCategory.findViewById(R.id.LL_optionComplimentary);


        img_OnlineCategoryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the static field, so the close button reflects the stored
                // preference rather than any unsaved selection. An empty value or "no" means
                // normal price.
                String selectedOnlineCategory = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

                if(selectedOnlineCategory.equals("") || selectedOnlineCategory.equals("no")) {
                    chkboxnormalprice.setChecked(true);
                    chkboxonlineprice.setChecked(false);
                }else{
                    chkboxnormalprice.setChecked(false);
                    chkboxonlineprice.setChecked(true);
                }
                // Closing leaves the stored category and the item list unchanged. It only resyncs
                // the two checkboxes.
                onlineCategory.dismiss();
            }
        });

        LL_optionDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static field and the stored preference are updated together before the list
                // reloads. The default option reloads with false, and every online option reloads
                // with true.
                selectedOnlineCategory = "no";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(false);
                onlineCategory.dismiss();
                // The theme is applied after the dialog is dismissed. The index matches the one
                // used by loadThemeColorBasedOnPriceCategory for the same category.
                changeColorTheme(0);
            }
        });
        LL_optionSwiggy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOnlineCategory = "swiggy";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(true);
                onlineCategory.dismiss();
                changeColorTheme(1);
            }
        });
        LL_optionZomato.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOnlineCategory = "zomato";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(true);
                onlineCategory.dismiss();
                changeColorTheme(2);
            }
        });

        LL_optionComplimentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOnlineCategory = "complimentary";
                PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
                GetItemDataList(true);
                onlineCategory.dismiss();
                changeColorTheme(3);
            }
        });

        // Touching outside does not dismiss the dialog, so it closes only through the close button
        // or an option. Both paths set the checkboxes.
        onlineCategory.setCanceledOnTouchOutside(false);
        onlineCategory.show();


    }

    /**
     * Does the same as picking the default option in the popup, without showing the dialog.
     */
    public void showDefaultPriceView(){
        selectedOnlineCategory = "no";
        PreferenceMangr.putString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY, selectedOnlineCategory);
        GetItemDataList(false);
        changeColorTheme(0);
    }


    /**
     * Reapplies the theme from the stored category. An empty value or "no" gives theme 0. Any
     * other unrecognised value leaves the current colours and checkboxes untouched.
     */
    public void loadThemeColorBasedOnPriceCategory(){

        String selectedOnlineCategory = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);

        //--- Change theme color ---//
        if(!selectedOnlineCategory.equals("") && !selectedOnlineCategory.equals("no")){

            if(selectedOnlineCategory.equals("swiggy")){
                // ImageView.setImageTintList, used inside changeColorTheme, exists only from API
                // 21. For that reason every call here is guarded, and on older devices no theme is
                // applied at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeColorTheme(1);
                }
            }else if(selectedOnlineCategory.equals("zomato")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeColorTheme(2);
                }
            }else if(selectedOnlineCategory.equals("complimentary")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeColorTheme(3);
                }
            }

        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                changeColorTheme(0);
            }
        }

    }

    /**
     * Ids 0 to 3 are default, then the three online categories. For any other id, only the adapter
     * refresh below runs. Each branch also sets the two checkboxes, so the checkboxes always
     * follow the theme.
     */
    public void changeColorTheme(int id){

        if(id == 0){

            chkboxonlineprice.setChecked(false);
            chkboxnormalprice.setChecked(true);

            // This changes the toolbar held statically by ItemGroupActivity, so the activity's
            // toolbar must already be set when this runs.
            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));

        }

        if(id == 1){

            chkboxonlineprice.setChecked(true);
            chkboxnormalprice.setChecked(false);

            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_light));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_light));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_dark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_dark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.swiggy_color));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_badge));

        }

        if(id == 2){

            chkboxonlineprice.setChecked(true);
            chkboxnormalprice.setChecked(false);

            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_light));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_light));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_dark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_dark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.zomato_color));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_badge));

        }

        if(id == 3){

            chkboxonlineprice.setChecked(true);
            chkboxnormalprice.setChecked(false);

            ItemGroupActivity.mainToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color));
            click_takeawaylist.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color));

            LLPrint.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_light));
            cartlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_light));

            HeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_dark));
            cartHeadingLL.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_dark));

            img_butPrint.setImageTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));
            img_rupee.setImageTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));
            img_butCart.setImageTintList(ContextCompat.getColorStateList(context, R.color.complimentary_color));

            LLHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_badge));

        }

        // The list adapter is refreshed last. This step is skipped while the adapter has not been
        // created.
        if(itemGroupListAdapter != null){
            itemGroupListAdapter.setTheme();

        }

    }


}
