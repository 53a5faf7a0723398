/*
 * Holds typed references to twelve id'd views of the fragment_saleslist layout, among them a
 * SwipeMenuListView from the baoyz swipe-menu library, plus the RelativeLayout root. Either
 * inflate overload inflates the layout and passes the root to bind. bind checks the children in a
 * fixed order and, when all are present, constructs the binding; otherwise it throws with the name
 * of the first missing id. The references are final and set only by the private constructor.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.R;

@SuppressWarnings("ALL")
public final class FragmentSaleslistBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to RelativeLayout after the child lookups, so a
     * root of another type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout HeadingLL;

    @NonNull
    public final LinearLayout LL3;

    @NonNull
    public final LinearLayout LLDate;

    @NonNull
    public final LinearLayout LLSendReport;

    /**
     * Comes from R.id.item_head; the three heading fields below map the same way to itemqty_head,
     * itemqty_head1 and itemrate_head.
     */
    @NonNull
    public final TextView itemHead;

    @NonNull
    public final TextView itemqtyHead;

    @NonNull
    public final TextView itemqtyHead1;

    @NonNull
    public final TextView itemrateHead;

    /**
     * Typed as the library's SwipeMenuListView. findChildViewById returns whatever type the
     * assignment asks for, so a view with this id of a different class fails with
     * ClassCastException rather than yielding null.
     */
    @NonNull
    public final SwipeMenuListView saleslistView;

    @NonNull
    public final TextView txtprint;

    @NonNull
    public final TextView txtsalesgrandtotal;

    @NonNull
    public final TextView txtsaleslistdate;

    /**
     * Private; bind is its only caller and passes a non-null view for every argument, in the same
     * order as the fields.
     */
    private FragmentSaleslistBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout HeadingLL,
            @NonNull LinearLayout LL3, @NonNull LinearLayout LLDate, @NonNull LinearLayout LLSendReport,
            @NonNull TextView itemHead, @NonNull TextView itemqtyHead, @NonNull TextView itemqtyHead1,
            @NonNull TextView itemrateHead, @NonNull SwipeMenuListView saleslistView, @NonNull TextView txtprint,
            @NonNull TextView txtsalesgrandtotal, @NonNull TextView txtsaleslistdate) {
        this.rootView = rootView;
        this.HeadingLL = HeadingLL;
        this.LL3 = LL3;
        this.LLDate = LLDate;
        this.LLSendReport = LLSendReport;
        this.itemHead = itemHead;
        this.itemqtyHead = itemqtyHead;
        this.itemqtyHead1 = itemqtyHead1;
        this.itemrateHead = itemrateHead;
        this.saleslistView = saleslistView;
        this.txtprint = txtprint;
        this.txtsalesgrandtotal = txtsalesgrandtotal;
        this.txtsaleslistdate = txtsaleslistdate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSaleslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSaleslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects. Attaching, if asked, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_saleslist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSaleslistBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id is updated before each lookup, so when break leaves the labeled block, id names the
        // lookup that returned null.
        missingId: {
            id = R.id.HeadingLL;
            LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
            if (HeadingLL == null) {
                break missingId;
            }

            // R.id.LL3 and R.id.txtprint are the same constants the item-group binding looks up.
            // Ids are shared across layouts, and each search covers only the views under this
            // rootView.
            id = R.id.LL3;
            LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
            if (LL3 == null) {
                break missingId;
            }

            id = R.id.LLDate;
            LinearLayout LLDate = ViewBindings.findChildViewById(rootView, id);
            if (LLDate == null) {
                break missingId;
            }

            id = R.id.LLSendReport;
            LinearLayout LLSendReport = ViewBindings.findChildViewById(rootView, id);
            if (LLSendReport == null) {
                break missingId;
            }

            id = R.id.item_head;
            TextView itemHead = ViewBindings.findChildViewById(rootView, id);
            if (itemHead == null) {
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

            id = R.id.itemrate_head;
            TextView itemrateHead = ViewBindings.findChildViewById(rootView, id);
            if (itemrateHead == null) {
                break missingId;
            }

            // Example: with the first eight views present and saleslistView absent, id is
            // R.id.saleslistView at the break. The last three views are skipped, and the message
            // ends with that id's resource name.
            id = R.id.saleslistView;
            SwipeMenuListView saleslistView = ViewBindings.findChildViewById(rootView, id);
            if (saleslistView == null) {
                break missingId;
            }

            id = R.id.txtprint;
            TextView txtprint = ViewBindings.findChildViewById(rootView, id);
            if (txtprint == null) {
                break missingId;
            }

            id = R.id.txtsalesgrandtotal;
            TextView txtsalesgrandtotal = ViewBindings.findChildViewById(rootView, id);
            if (txtsalesgrandtotal == null) {
                break missingId;
            }

            id = R.id.txtsaleslistdate;
            TextView txtsaleslistdate = ViewBindings.findChildViewById(rootView, id);
            if (txtsaleslistdate == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the root cast here is the last step
            // that can fail.
            return new FragmentSaleslistBinding((RelativeLayout) rootView, HeadingLL, LL3, LLDate,
                    LLSendReport, itemHead, itemqtyHead, itemqtyHead1, itemrateHead, saleslistView,
                    txtprint, txtsalesgrandtotal, txtsaleslistdate);
        }
        // Builds the message from the resource name of the failed id; getResourceName throws
        // Resources.NotFoundException instead if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
