/*
 * Binds the content_stock_entry layout, holding its fourteen child views as final public fields
 * next to the private RelativeLayout root. These include two RecyclerViews, a ListView, a Spinner
 * and an EditText. inflate creates the tree and passes its root to bind, which resolves each view
 * by id in a fixed order. Bind then either builds the binding or throws, naming the first id it
 * could not find. Instances only hold references: no adapters, listeners or text are set here.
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

public final class ContentStockEntryBinding implements ViewBinding {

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



    @NonNull

    public final TextView itemqtyHead;



    @NonNull

    public final TextView itemqtyHead1;



    /**
     * Typed as RecyclerView, unlike lvStockItems, which is a ListView, so it needs a RecyclerView
     * adapter and layout manager rather than a ListAdapter.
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
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     */
    private ContentStockEntryBinding(

            @NonNull RelativeLayout rootView,

            @NonNull LinearLayout HeadingLL,

            @NonNull LinearLayout HeadingLL11,

            @NonNull LinearLayout LL1,

            @NonNull TextView itemHead,

            @NonNull TextView itemHead1,

            @NonNull TextView itemSno,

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
     * Returns the RelativeLayout root rather than a plain View, so callers can use it without
     * casting.
     */
    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return rootView;

    }



    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    @NonNull

    public static ContentStockEntryBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }



    @NonNull

    public static ContentStockEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot is always false here, so the returned view is the layout root that bind
        // expects. Attaching, when asked for, is done by the addView below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.content_stock_entry, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }



    @NonNull

    public static ContentStockEntryBinding bind(@NonNull View rootView) {

        // Tracks the id of the current lookup, so the exception after the block can report it.
        int id;

        // Any failed lookup leaves this block early and skips construction. Since lookups run in
        // field order, a layout missing both rvItemgroup and txtsuppierName reports rv_itemgroup.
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

            // findChildViewById is generic and takes its type from this declaration, so a view
            // with this id of another type makes the assignment throw ClassCastException.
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



            // Runs only after all fourteen checks pass; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ContentStockEntryBinding((RelativeLayout) rootView, HeadingLL, HeadingLL11,

                    LL1, itemHead, itemHead1, itemSno, itemqtyHead, itemqtyHead1, lvCartstockItems,

                    lvStockItems, rvItemgroup, selecttranstype, suppierview, txtsuppierName);

        }

        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        // A missing view surfaces as an unchecked NullPointerException, so it propagates through
        // bind and inflate to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
