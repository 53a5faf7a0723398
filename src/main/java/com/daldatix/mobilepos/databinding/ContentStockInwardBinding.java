/*
 * Binds the content_stock_inward layout, exposing its sixteen child views as final public fields
 * beside a private RelativeLayout root. Control runs from either inflate overload to bind, which
 * finds each view by id. Bind stops at the first absent view and throws; otherwise it hands all
 * the views to the private constructor. The fields match the content_stock_entry binding plus the
 * two itemprice heading views, but the two classes share no code, so an id change in one layout
 * affects only its own binding.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentStockInwardBinding implements ViewBinding {

    /**
     * Private root, reachable only through getRoot.
     */
    @NonNull

    private final RelativeLayout rootView;



    @NonNull

    public final LinearLayout HeadingLL;



    @NonNull

    public final LinearLayout HeadingLL11;



    @NonNull

    public final LinearLayout LL1;



    @NonNull

    public final TextView itemHead;



    @NonNull

    public final TextView itemHead1;



    @NonNull

    public final TextView itemSno;



    /**
     * One of the two price heading views the stock entry binding lacks; bind requires both to
     * exist.
     */
    @NonNull

    public final TextView itempriceHead;



    @NonNull

    public final TextView itempriceHead1;



    @NonNull

    public final TextView itemqtyHead;



    @NonNull

    public final TextView itemqtyHead1;



    /**
     * A RecyclerView, while lvStockItems is a ListView, so the two need different adapter types.
     */
    @NonNull

    public final RecyclerView lvCartstockItems;



    @NonNull

    public final ListView lvStockItems;



    @NonNull

    public final RecyclerView rvItemgroup;



    @NonNull

    public final Spinner selecttranstype;



    @NonNull

    public final LinearLayout suppierview;



    @NonNull

    public final EditText txtsuppierName;



    /**
     * Private constructor: bind is its only caller and has already checked every argument for
     * null.
     */
    private ContentStockInwardBinding(

            @NonNull RelativeLayout rootView,

            @NonNull LinearLayout HeadingLL,

            @NonNull LinearLayout HeadingLL11,

            @NonNull LinearLayout LL1,

            @NonNull TextView itemHead,

            @NonNull TextView itemHead1,

            @NonNull TextView itemSno,

            @NonNull TextView itempriceHead,

            @NonNull TextView itempriceHead1,

            @NonNull TextView itemqtyHead,

            @NonNull TextView itemqtyHead1,

            @NonNull RecyclerView lvCartstockItems,

            @NonNull ListView lvStockItems,

            @NonNull RecyclerView rvItemgroup,

            @NonNull Spinner selecttranstype,

            @NonNull LinearLayout suppierview,

            @NonNull EditText txtsuppierName) {

        this.rootView = rootView;

        this.HeadingLL = HeadingLL;

        this.HeadingLL11 = HeadingLL11;

        this.LL1 = LL1;

        this.itemHead = itemHead;

        this.itemHead1 = itemHead1;

        this.itemSno = itemSno;

        this.itempriceHead = itempriceHead;

        this.itempriceHead1 = itempriceHead1;

        this.itemqtyHead = itemqtyHead;

        this.itemqtyHead1 = itemqtyHead1;

        this.lvCartstockItems = lvCartstockItems;

        this.lvStockItems = lvStockItems;

        this.rvItemgroup = rvItemgroup;

        this.selecttranstype = selecttranstype;

        this.suppierview = suppierview;

        this.txtsuppierName = txtsuppierName;

    }



    /**
     * Narrows the return type to RelativeLayout so callers get the root without casting.
     */
    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return rootView;

    }



    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull

    public static ContentStockInwardBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }



    @NonNull

    public static ContentStockInwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the returned view as the layout root that bind expects; attaching
        // happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.content_stock_inward, parent, false);

        // When true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }



    @NonNull

    public static ContentStockInwardBinding bind(@NonNull View rootView) {

        // Updated before each lookup, so after a break it identifies the missing view.
        int id;

        // The first failed lookup jumps past construction to the exception. With both
        // itemprice_head1 and lv_stock_items absent, the message names itemprice_head1, since it
        // is checked earlier.
        missingId: {

            id = R.id.HeadingLL;

            LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);

            if (HeadingLL == null) {

                break missingId;

            }



            id = R.id.HeadingLL11;

            LinearLayout HeadingLL11 = ViewBindings.findChildViewById(rootView, id);

            if (HeadingLL11 == null) {

                break missingId;

            }



            id = R.id.LL1;

            LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);

            if (LL1 == null) {

                break missingId;

            }



            id = R.id.item_head;

            TextView itemHead = ViewBindings.findChildViewById(rootView, id);

            if (itemHead == null) {

                break missingId;

            }



            id = R.id.item_head1;

            TextView itemHead1 = ViewBindings.findChildViewById(rootView, id);

            if (itemHead1 == null) {

                break missingId;

            }



            id = R.id.item_sno;

            TextView itemSno = ViewBindings.findChildViewById(rootView, id);

            if (itemSno == null) {

                break missingId;

            }



            id = R.id.itemprice_head;

            TextView itempriceHead = ViewBindings.findChildViewById(rootView, id);

            if (itempriceHead == null) {

                break missingId;

            }



            id = R.id.itemprice_head1;

            TextView itempriceHead1 = ViewBindings.findChildViewById(rootView, id);

            if (itempriceHead1 == null) {

                break missingId;

            }



            id = R.id.itemqty_head;

            TextView itemqtyHead = ViewBindings.findChildViewById(rootView, id);

            if (itemqtyHead == null) {

                break missingId;

            }



            id = R.id.itemqty_head1;

            TextView itemqtyHead1 = ViewBindings.findChildViewById(rootView, id);

            if (itemqtyHead1 == null) {

                break missingId;

            }



            id = R.id.lv_cartstock_items;

            // The generic lookup casts to the declared RecyclerView type, so a view of another
            // type under this id throws ClassCastException here.
            RecyclerView lvCartstockItems = ViewBindings.findChildViewById(rootView, id);

            if (lvCartstockItems == null) {

                break missingId;

            }



            id = R.id.lv_stock_items;

            ListView lvStockItems = ViewBindings.findChildViewById(rootView, id);

            if (lvStockItems == null) {

                break missingId;

            }



            id = R.id.rv_itemgroup;

            RecyclerView rvItemgroup = ViewBindings.findChildViewById(rootView, id);

            if (rvItemgroup == null) {

                break missingId;

            }



            id = R.id.selecttranstype;

            Spinner selecttranstype = ViewBindings.findChildViewById(rootView, id);

            if (selecttranstype == null) {

                break missingId;

            }



            id = R.id.suppierview;

            LinearLayout suppierview = ViewBindings.findChildViewById(rootView, id);

            if (suppierview == null) {

                break missingId;

            }



            id = R.id.txtsuppier_name;

            EditText txtsuppierName = ViewBindings.findChildViewById(rootView, id);

            if (txtsuppierName == null) {

                break missingId;

            }



            // Passes sixteen views in the constructor's parameter order. Swapping two same-typed
            // arguments, such as itempriceHead and itempriceHead1, would still compile but bind
            // the wrong views. The root cast throws unless rootView is a RelativeLayout.
            return new ContentStockInwardBinding((RelativeLayout) rootView, HeadingLL, HeadingLL11,

                    LL1, itemHead, itemHead1, itemSno, itempriceHead, itempriceHead1, itemqtyHead,

                    itemqtyHead1, lvCartstockItems, lvStockItems, rvItemgroup, selecttranstype,

                    suppierview, txtsuppierName);

        }

        // Converts the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        // Thrown as an unchecked NullPointerException, so it reaches the caller of bind or
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
