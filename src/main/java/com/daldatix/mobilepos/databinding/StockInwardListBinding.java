/*
 * Holds the views of the stock_inward_list layout as typed, non-null fields, so callers avoid
 * repeated ID lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each of the nine required children in a fixed order and calls the private constructor only when
 * all nine are present. Otherwise it throws, naming the first ID that was absent. The layout's
 * root must be a LinearLayout, because bind casts it.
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

public final class StockInwardListBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot hands it out so the caller can place it in a container or
   * use it as a list row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final CardView stocklist;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtItems;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtSNo;

  @NonNull
  public final TextView txtStock;

  @NonNull
  public final TextView txtSupplierName;

  /**
   * Private, so bind is the only way to get an instance, and each field is set once to a view that
   * bind has already found.
   */
  private StockInwardListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLL,
      @NonNull CardView stocklist, @NonNull TextView txtDate, @NonNull TextView txtItems,
      @NonNull TextView txtPrice, @NonNull TextView txtRemark, @NonNull TextView txtSNo,
      @NonNull TextView txtStock, @NonNull TextView txtSupplierName) {
    this.rootView = rootView;
    this.listLL = listLL;
    this.stocklist = stocklist;
    this.txtDate = txtDate;
    this.txtItems = txtItems;
    this.txtPrice = txtPrice;
    this.txtRemark = txtRemark;
    this.txtSNo = txtSNo;
    this.txtStock = txtStock;
    this.txtSupplierName = txtSupplierName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockInwardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockInwardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // done separately through addView, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stock_inward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockInwardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id on the view that
    // was missing. For example, if listLL is found but stocklist is absent, id stays
    // R.id.stocklist.
    missingId: {
      id = R.id.listLL;
      LinearLayout listLL = ViewBindings.findChildViewById(rootView, id);
      if (listLL == null) {
        break missingId;
      }

      id = R.id.stocklist;
      CardView stocklist = ViewBindings.findChildViewById(rootView, id);
      if (stocklist == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_items;
      TextView txtItems = ViewBindings.findChildViewById(rootView, id);
      if (txtItems == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txt_s_no;
      TextView txtSNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSNo == null) {
        break missingId;
      }

      id = R.id.txt_stock;
      TextView txtStock = ViewBindings.findChildViewById(rootView, id);
      if (txtStock == null) {
        break missingId;
      }

      id = R.id.txt_supplier_name;
      TextView txtSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new StockInwardListBinding((LinearLayout) rootView, listLL, stocklist, txtDate,
          txtItems, txtPrice, txtRemark, txtSNo, txtStock, txtSupplierName);
    }
    // Turns the numeric ID into its full resource name, so the message reads Missing required view
    // with ID: followed by a name ending in id/txt_remark when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
