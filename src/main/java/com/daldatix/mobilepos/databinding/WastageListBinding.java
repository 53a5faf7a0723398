/*
 * Exposes the seven required views inside the wastage_list layout as typed fields under a
 * LinearLayout root, including a CardView and five TextViews. inflate creates the layout from
 * resources, adds it to a parent when asked, and hands the root to bind. bind resolves each id in
 * turn and either returns a complete binding or throws with the first missing view's resource
 * name. Fields are final and filled only in the private constructor.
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

public final class WastageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLL;

  /**
   * Uses the androidx CardView class, so the view with this id must be that widget or a subclass
   * of it.
   */
  @NonNull
  public final CardView stocklist;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtItems;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtSNo;

  @NonNull
  public final TextView txtStock;

  private WastageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLL,
      @NonNull CardView stocklist, @NonNull TextView txtDate, @NonNull TextView txtItems,
      @NonNull TextView txtRemark, @NonNull TextView txtSNo, @NonNull TextView txtStock) {
    this.rootView = rootView;
    this.listLL = listLL;
    this.stocklist = stocklist;
    this.txtDate = txtDate;
    this.txtItems = txtItems;
    this.txtRemark = txtRemark;
    this.txtSNo = txtSNo;
    this.txtStock = txtStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WastageListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment. The caller places getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WastageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so root is the layout's own top view. If attachToParent
    // is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.wastage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WastageListBinding bind(@NonNull View rootView) {
    // Before each lookup id records the id being searched, which is what the failure path after
    // the block reports.
    int id;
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

      // Reached only when all seven views were found. The cast expects the layout's root to be a
      // LinearLayout.
      return new WastageListBinding((LinearLayout) rootView, listLL, stocklist, txtDate, txtItems,
          txtRemark, txtSNo, txtStock);
    }
    // For example, a missing txt_remark ends the block at that step with id set to
    // R.id.txt_remark. The message names it, and txt_s_no and txt_stock are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
