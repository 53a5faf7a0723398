/*
 * Gives typed access to the ten child views of R.layout.sales_item_report_list, whose root must be
 * a LinearLayout. Both inflate overloads pass the new root to bind, and bind can also be used on
 * its own for a tree inflated elsewhere. bind demands every child, so a layout that omits one of
 * them fails at bind time rather than when a field is first used.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

/**
 * Instances are made only by bind, after every lookup has returned a non-null view, so no field
 * needs a null check.
 */
public final class SalesItemReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView itemgroupcardView;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final LinearLayout listLLgroup;

  @NonNull
  public final CardView receiptcardView;

  @NonNull
  public final TextView txtAmt;

  @NonNull
  public final TextView txtGroupitemname;

  @NonNull
  public final TextView txtItemgroupsno;

  @NonNull
  public final TextView txtItemname;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtSno;

  private SalesItemReportListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView itemgroupcardView, @NonNull LinearLayout listLL,
      @NonNull LinearLayout listLLgroup, @NonNull CardView receiptcardView,
      @NonNull TextView txtAmt, @NonNull TextView txtGroupitemname,
      @NonNull TextView txtItemgroupsno, @NonNull TextView txtItemname, @NonNull TextView txtQty,
      @NonNull TextView txtSno) {
    this.rootView = rootView;
    this.itemgroupcardView = itemgroupcardView;
    this.listLL = listLL;
    this.listLLgroup = listLLgroup;
    this.receiptcardView = receiptcardView;
    this.txtAmt = txtAmt;
    this.txtGroupitemname = txtGroupitemname;
    this.txtItemgroupsno = txtItemgroupsno;
    this.txtItemname = txtItemname;
    this.txtQty = txtQty;
    this.txtSno = txtSno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters derived from a parent; the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. The false flag keeps LayoutInflater from
    // attaching, and the addView below attaches when asked, so the result always wraps the
    // inflated root.
    View root = inflater.inflate(R.layout.sales_item_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesItemReportListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so the error path below can report which view was
      // missing. Lookups search only inside rootView, so R.id values such as listLL or txt_sno
      // that other layouts also use do not clash.
      id = R.id.itemgroupcard_view;
      CardView itemgroupcardView = ViewBindings.findChildViewById(rootView, id);
      if (itemgroupcardView == null) {
        break missingId;
      }

      id = R.id.listLL;
      LinearLayout listLL = ViewBindings.findChildViewById(rootView, id);
      if (listLL == null) {
        break missingId;
      }

      id = R.id.listLLgroup;
      LinearLayout listLLgroup = ViewBindings.findChildViewById(rootView, id);
      if (listLLgroup == null) {
        break missingId;
      }

      id = R.id.receiptcard_view;
      CardView receiptcardView = ViewBindings.findChildViewById(rootView, id);
      if (receiptcardView == null) {
        break missingId;
      }

      id = R.id.txt_amt;
      TextView txtAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtAmt == null) {
        break missingId;
      }

      id = R.id.txt_groupitemname;
      TextView txtGroupitemname = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupitemname == null) {
        break missingId;
      }

      id = R.id.txt_itemgroupsno;
      TextView txtItemgroupsno = ViewBindings.findChildViewById(rootView, id);
      if (txtItemgroupsno == null) {
        break missingId;
      }

      id = R.id.txt_itemname;
      TextView txtItemname = ViewBindings.findChildViewById(rootView, id);
      if (txtItemname == null) {
        break missingId;
      }

      id = R.id.txt_qty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txt_sno;
      TextView txtSno = ViewBindings.findChildViewById(rootView, id);
      if (txtSno == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a root of the wrong type is
      // reported as a ClassCastException, not as a missing view.
      return new SalesItemReportListBinding((LinearLayout) rootView, itemgroupcardView, listLL,
          listLLgroup, receiptcardView, txtAmt, txtGroupitemname, txtItemgroupsno, txtItemname,
          txtQty, txtSno);
    }
    // For example, a tree lacking txt_qty ends here with id equal to R.id.txt_qty, after the eight
    // earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
