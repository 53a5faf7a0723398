/*
 * Holds typed references to the views of the content_sales_view layout, so callers reach them as
 * fields instead of repeating id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. Bind resolves all fourteen child views by id and passes them, with the root,
 * to the private constructor. Because bind refuses to build an instance while any view is absent,
 * every field is non-null once an object exists. getRoot returns the RelativeLayout root, the view
 * to place on screen.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ContentSalesViewBinding implements ViewBinding {

    /**
     * Root of the inflated tree; kept private and exposed only through getRoot.
     */
    @NonNull

    private final RelativeLayout rootView;



    @NonNull

    public final LinearLayout HeadingLL;



    @NonNull

    public final LinearLayout LL3;



    @NonNull

    public final LinearLayout LLCancel;



    @NonNull

    public final LinearLayout LLEmpty;



    @NonNull

    public final LinearLayout LLPrint;



    @NonNull

    public final LinearLayout LLRate;



    @NonNull

    public final TextView itemHead;



    @NonNull

    public final TextView itemSno;



    @NonNull

    public final TextView itemqtyHead;



    @NonNull

    public final TextView itemqtyHead1;



    /**
     * The only ListView bound here; any adapter for it is set outside this class.
     */
    @NonNull

    public final ListView lvSalesItems;



    @NonNull

    public final TextView txtcart;



    @NonNull

    public final TextView txtprint;



    @NonNull

    public final TextView txttotalamt;



    /**
     * Private, so bind is the only path to an instance, and every argument has already been
     * checked for null there.
     */
    private ContentSalesViewBinding(

            @NonNull RelativeLayout rootView,

            @NonNull LinearLayout HeadingLL,

            @NonNull LinearLayout LL3,

            @NonNull LinearLayout LLCancel,

            @NonNull LinearLayout LLEmpty,

            @NonNull LinearLayout LLPrint,

            @NonNull LinearLayout LLRate,

            @NonNull TextView itemHead,

            @NonNull TextView itemSno,

            @NonNull TextView itemqtyHead,

            @NonNull TextView itemqtyHead1,

            @NonNull ListView lvSalesItems,

            @NonNull TextView txtcart,

            @NonNull TextView txtprint,

            @NonNull TextView txttotalamt) {

        this.rootView = rootView;

        this.HeadingLL = HeadingLL;

        this.LL3 = LL3;

        this.LLCancel = LLCancel;

        this.LLEmpty = LLEmpty;

        this.LLPrint = LLPrint;

        this.LLRate = LLRate;

        this.itemHead = itemHead;

        this.itemSno = itemSno;

        this.itemqtyHead = itemqtyHead;

        this.itemqtyHead1 = itemqtyHead1;

        this.lvSalesItems = lvSalesItems;

        this.txtcart = txtcart;

        this.txtprint = txtprint;

        this.txttotalamt = txttotalamt;

    }



    /**
     * Overrides the ViewBinding method with the narrower RelativeLayout return type, so callers
     * need no cast.
     */
    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return rootView;

    }



    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull

    public static ContentSalesViewBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }



    @NonNull

    public static ContentSalesViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot is always false, so inflate returns the layout's own root, not the parent,
        // which bind needs; the parent only supplies layout params, and the addView below does any
        // attaching, so the root is added at most once.
        View root = inflater.inflate(R.layout.content_sales_view, parent, false);

        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }



    /**
     * Accepts any already inflated view, but the final cast requires it to be a RelativeLayout or
     * a ClassCastException is thrown.
     */
    @NonNull

    public static ContentSalesViewBinding bind(@NonNull View rootView) {

        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;

        // Each lookup breaks out of this block on the first miss, skipping construction and
        // falling through to the exception. Lookups run in field order, so if both LL3 and txtcart
        // are missing, the message names LL3.
        missingId: {

            id = R.id.HeadingLL;

            LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);

            if (HeadingLL == null) {

                break missingId;

            }



            id = R.id.LL3;

            LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);

            if (LL3 == null) {

                break missingId;

            }



            id = R.id.LLCancel;

            LinearLayout LLCancel = ViewBindings.findChildViewById(rootView, id);

            if (LLCancel == null) {

                break missingId;

            }



            id = R.id.LLEmpty;

            LinearLayout LLEmpty = ViewBindings.findChildViewById(rootView, id);

            if (LLEmpty == null) {

                break missingId;

            }



            id = R.id.LLPrint;

            LinearLayout LLPrint = ViewBindings.findChildViewById(rootView, id);

            if (LLPrint == null) {

                break missingId;

            }



            id = R.id.LLRate;

            LinearLayout LLRate = ViewBindings.findChildViewById(rootView, id);

            if (LLRate == null) {

                break missingId;

            }



            id = R.id.item_head;

            TextView itemHead = ViewBindings.findChildViewById(rootView, id);

            if (itemHead == null) {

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



            id = R.id.lv_sales_items;

            ListView lvSalesItems = ViewBindings.findChildViewById(rootView, id);

            if (lvSalesItems == null) {

                break missingId;

            }



            id = R.id.txtcart;

            TextView txtcart = ViewBindings.findChildViewById(rootView, id);

            if (txtcart == null) {

                break missingId;

            }



            id = R.id.txtprint;

            TextView txtprint = ViewBindings.findChildViewById(rootView, id);

            if (txtprint == null) {

                break missingId;

            }



            id = R.id.txttotalamt;

            TextView txttotalamt = ViewBindings.findChildViewById(rootView, id);

            if (txttotalamt == null) {

                break missingId;

            }



            // Reached only when all fourteen lookups succeeded.
            return new ContentSalesViewBinding((RelativeLayout) rootView, HeadingLL, LL3,

                    LLCancel, LLEmpty, LLPrint, LLRate, itemHead, itemSno, itemqtyHead,

                    itemqtyHead1, lvSalesItems, txtcart, txtprint, txttotalamt);

        }

        // Turns the numeric id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);

        // NullPointerException is thrown although nothing was dereferenced, so code that handles a
        // missing view must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
