/*
 * Binds the stock transfer layout to typed fields for a LinearLayout, a submit TextView, the back
 * image, the toolbar, a name text and a transfer date text, with the CoordinatorLayout root. It
 * matches the stock entry and inward bindings except for its layout, activity_stock_transfer, and
 * its date id, txtstocktransferdate. Each inflate overload ends in bind. bind checks the six ids
 * in order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ActivityStockTransferBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Required like every other field: bind fails unless a LinearLayout with id LL1 sits under the
   * root.
   */
  @NonNull
  public final LinearLayout LL1;

  /**
   * A TextView-typed field, so the view with id btn_submit must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView imgGoback;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtStocktransfername;

  @NonNull
  public final TextView txtstocktransferdate;

  private ActivityStockTransferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout LL1, @NonNull TextView btnSubmit, @NonNull ImageView imgGoback,
      @NonNull Toolbar toolbar, @NonNull TextView txtStocktransfername,
      @NonNull TextView txtstocktransferdate) {
    this.rootView = rootView;
    this.LL1 = LL1;
    this.btnSubmit = btnSubmit;
    this.imgGoback = imgGoback;
    this.toolbar = toolbar;
    this.txtStocktransfername = txtStocktransfername;
    this.txtstocktransferdate = txtstocktransferdate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root while parent still supplies
    // LayoutParams, so bind gets the right view to cast.
    View root = inflater.inflate(R.layout.activity_stock_transfer, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockTransferBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step records id before searching. A layout missing img_goback and
      // txtstocktransferdate therefore reports img_goback, the earlier of the two.
      id = R.id.LL1;
      LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);
      if (LL1 == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_goback;
      ImageView imgGoback = ViewBindings.findChildViewById(rootView, id);
      if (imgGoback == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_stocktransfername;
      TextView txtStocktransfername = ViewBindings.findChildViewById(rootView, id);
      if (txtStocktransfername == null) {
        break missingId;
      }

      // This is the one id that differs from the stock entry and inward bindings, which check
      // txtstockentrydate at this step.
      id = R.id.txtstocktransferdate;
      TextView txtstocktransferdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstocktransferdate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of activity_stock_transfer is not a
      // CoordinatorLayout, even after all six lookups pass.
      return new ActivityStockTransferBinding((CoordinatorLayout) rootView, LL1, btnSubmit,
          imgGoback, toolbar, txtStocktransfername, txtstocktransferdate);
    }
    // The message gives the full name, e.g. "com.daldatix.mobilepos:id/txtstocktransferdate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
