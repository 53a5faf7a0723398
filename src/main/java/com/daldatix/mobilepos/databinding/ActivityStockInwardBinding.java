/*
 * Binds the stock inward layout, activity_stock_inward, to the same six views and ids the stock
 * entry binding uses, plus the CoordinatorLayout root. These are a LinearLayout, a submit
 * TextView, the back image, the toolbar, a name text and txtstockentrydate. Either inflate
 * overload ends in bind. bind resolves the ids in order and returns a binding only when all six
 * are found; otherwise it throws a NullPointerException that names the first one missing.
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

public final class ActivityStockInwardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout LL1;

  /**
   * Declared as TextView, so whatever view carries btn_submit must be a TextView or subclass, or
   * bind throws ClassCastException at its assignment.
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
  public final TextView txtstockentrydate;

  private ActivityStockInwardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout LL1, @NonNull TextView btnSubmit, @NonNull ImageView imgGoback,
      @NonNull Toolbar toolbar, @NonNull TextView txtStocktransfername,
      @NonNull TextView txtstockentrydate) {
    this.rootView = rootView;
    this.LL1 = LL1;
    this.btnSubmit = btnSubmit;
    this.imgGoback = imgGoback;
    this.toolbar = toolbar;
    this.txtStocktransfername = txtStocktransfername;
    this.txtstockentrydate = txtstockentrydate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockInwardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived LayoutParams for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockInwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent, for bind to cast and
    // search.
    View root = inflater.inflate(R.layout.activity_stock_inward, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockInwardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // For example, if only toolbar and txt_stocktransfername are absent, the block breaks at
      // toolbar, and the message names toolbar alone.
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

      // Last check; reaching the return below means all six views were found.
      id = R.id.txtstockentrydate;
      TextView txtstockentrydate = ViewBindings.findChildViewById(rootView, id);
      if (txtstockentrydate == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here.
      return new ActivityStockInwardBinding((CoordinatorLayout) rootView, LL1, btnSubmit, imgGoback,
          toolbar, txtStocktransfername, txtstockentrydate);
    }
    // The name resolves like "com.daldatix.mobilepos:id/LL1", naming the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
