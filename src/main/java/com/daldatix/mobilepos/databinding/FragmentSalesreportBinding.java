/*
 * Holds typed references to nineteen id'd views of the fragment_salesreport layout, along with the
 * RelativeLayout root. These include a Spinner, a SwipeMenuListView and separate from-date and
 * to-date text views. The inflate overloads inflate the layout and pass its root to bind, which
 * looks each child up in declaration order. A complete set goes to the private constructor, while
 * the first miss stops the search and throws with that id's resource name. The references are
 * final and not reassigned after construction.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.R;

@SuppressWarnings("ALL")
public final class FragmentSalesreportBinding implements ViewBinding {
    /**
     * Value of getRoot. bind casts the view it is given to RelativeLayout only after every child
     * is found.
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
    public final LinearLayout LLDateText;

    @NonNull
    public final LinearLayout LLSendReport;

    @NonNull
    public final LinearLayout LLSendReportPrint;

    /**
     * From R.id.item_head; the heading fields that follow map the same way to itemdate_head,
     * itemdatetime_head, itemqty_head, itemqty_head1 and itemrate_head.
     */
    @NonNull
    public final TextView itemHead;

    @NonNull
    public final TextView itemdateHead;

    @NonNull
    public final TextView itemdatetimeHead;

    @NonNull
    public final TextView itemqtyHead;

    @NonNull
    public final TextView itemqtyHead1;

    @NonNull
    public final TextView itemrateHead;

    /**
     * Declared as the library's SwipeMenuListView, so the view under R.id.saleslistView must be of
     * that class or its lookup throws ClassCastException.
     */
    @NonNull
    public final SwipeMenuListView saleslistView;

    /**
     * Looked up as a Spinner. findChildViewById's result is cast to the declared type, so a view
     * with this id of another class throws ClassCastException at the lookup instead of breaking
     * out.
     */
    @NonNull
    public final Spinner selectpaymenttype;

    @NonNull
    public final TextView txtitemprint;

    @NonNull
    public final TextView txtprint;

    @NonNull
    public final TextView txtsalesgrandtotal;

    @NonNull
    public final TextView txtsaleslistfromdate;

    @NonNull
    public final TextView txtsaleslisttodate;

    /**
     * Private and called only from bind, with nineteen non-null views in the field order. Several
     * arguments share a type, so swapping two of them would still compile but would bind the wrong
     * views.
     */
    private FragmentSalesreportBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout HeadingLL, @NonNull LinearLayout LL3, @NonNull LinearLayout LLDate,
            @NonNull LinearLayout LLDateText, @NonNull LinearLayout LLSendReport,
            @NonNull LinearLayout LLSendReportPrint, @NonNull TextView itemHead,
            @NonNull TextView itemdateHead, @NonNull TextView itemdatetimeHead,
            @NonNull TextView itemqtyHead, @NonNull TextView itemqtyHead1,
            @NonNull TextView itemrateHead, @NonNull SwipeMenuListView saleslistView,
            @NonNull Spinner selectpaymenttype, @NonNull TextView txtitemprint,
            @NonNull TextView txtprint, @NonNull TextView txtsalesgrandtotal,
            @NonNull TextView txtsaleslistfromdate, @NonNull TextView txtsaleslisttodate) {
        this.rootView = rootView;
        this.HeadingLL = HeadingLL;
        this.LL3 = LL3;
        this.LLDate = LLDate;
        this.LLDateText = LLDateText;
        this.LLSendReport = LLSendReport;
        this.LLSendReportPrint = LLSendReportPrint;
        this.itemHead = itemHead;
        this.itemdateHead = itemdateHead;
        this.itemdatetimeHead = itemdatetimeHead;
        this.itemqtyHead = itemqtyHead;
        this.itemqtyHead1 = itemqtyHead1;
        this.itemrateHead = itemrateHead;
        this.saleslistView = saleslistView;
        this.selectpaymenttype = selectpaymenttype;
        this.txtitemprint = txtitemprint;
        this.txtprint = txtprint;
        this.txtsalesgrandtotal = txtsalesgrandtotal;
        this.txtsaleslistfromdate = txtsaleslistfromdate;
        this.txtsaleslisttodate = txtsaleslisttodate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSalesreportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSalesreportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root that bind needs; parent only
        // supplies layout params. When attachToParent is true, addView attaches the root and
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_salesreport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSalesreportBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Any break skips the constructor call and lands on the throw below, with id still set to
        // the lookup that failed.
        missingId: {
            id = R.id.HeadingLL;
            LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
            if (HeadingLL == null) {
                break missingId;
            }

            // HeadingLL, LL3, LLDate, LLSendReport and txtprint use the same id constants as the
            // sales-list binding. Each lookup here searches only under this rootView, so the two
            // layouts do not interfere.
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

            id = R.id.LLDateText;
            LinearLayout LLDateText = ViewBindings.findChildViewById(rootView, id);
            if (LLDateText == null) {
                break missingId;
            }

            id = R.id.LLSendReport;
            LinearLayout LLSendReport = ViewBindings.findChildViewById(rootView, id);
            if (LLSendReport == null) {
                break missingId;
            }

            id = R.id.LLSendReportPrint;
            LinearLayout LLSendReportPrint = ViewBindings.findChildViewById(rootView, id);
            if (LLSendReportPrint == null) {
                break missingId;
            }

            id = R.id.item_head;
            TextView itemHead = ViewBindings.findChildViewById(rootView, id);
            if (itemHead == null) {
                break missingId;
            }

            id = R.id.itemdate_head;
            TextView itemdateHead = ViewBindings.findChildViewById(rootView, id);
            if (itemdateHead == null) {
                break missingId;
            }

            id = R.id.itemdatetime_head;
            TextView itemdatetimeHead = ViewBindings.findChildViewById(rootView, id);
            if (itemdatetimeHead == null) {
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

            id = R.id.saleslistView;
            SwipeMenuListView saleslistView = ViewBindings.findChildViewById(rootView, id);
            if (saleslistView == null) {
                break missingId;
            }

            // Example: if every view up to saleslistView is found but selectpaymenttype is not, id
            // is R.id.selectpaymenttype at the break. The five text views after it are not looked
            // up, and the message ends with the selectpaymenttype resource name.
            id = R.id.selectpaymenttype;
            Spinner selectpaymenttype = ViewBindings.findChildViewById(rootView, id);
            if (selectpaymenttype == null) {
                break missingId;
            }

            id = R.id.txtitemprint;
            TextView txtitemprint = ViewBindings.findChildViewById(rootView, id);
            if (txtitemprint == null) {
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

            id = R.id.txtsaleslistfromdate;
            TextView txtsaleslistfromdate = ViewBindings.findChildViewById(rootView, id);
            if (txtsaleslistfromdate == null) {
                break missingId;
            }

            id = R.id.txtsaleslisttodate;
            TextView txtsaleslisttodate = ViewBindings.findChildViewById(rootView, id);
            if (txtsaleslisttodate == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups return non-null. The RelativeLayout cast here
            // is the last check and runs after the children are confirmed.
            return new FragmentSalesreportBinding((RelativeLayout) rootView, HeadingLL, LL3, LLDate,
                    LLDateText, LLSendReport, LLSendReportPrint, itemHead, itemdateHead,
                    itemdatetimeHead, itemqtyHead, itemqtyHead1, itemrateHead, saleslistView,
                    selectpaymenttype, txtitemprint, txtprint, txtsalesgrandtotal,
                    txtsaleslistfromdate, txtsaleslisttodate);
        }
        // getResourceName turns the failed numeric id into a package:type/entry name for the
        // message. It throws Resources.NotFoundException instead if the id does not belong to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
