/*
 * Wraps one inflated fragment_wastagelist layout and holds a final, typed reference to each of its
 * twelve required views, plus the RelativeLayout root. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the new tree to bind. They can also call bind
 * directly when the view tree already exists. bind looks up every view by ID in a fixed order. It
 * then either builds the object through the private constructor or throws, naming the first ID it
 * could not find, so a caller never holds a binding with a null field.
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

public final class FragmentWastagelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HeadingLL;

  @NonNull
  public final LinearLayout LL3;

  @NonNull
  public final LinearLayout LLNewstockBtn;

  @NonNull
  public final LinearLayout StockDate;

  @NonNull
  public final TextView stockHead;

  @NonNull
  public final TextView stockSNo;

  @NonNull
  public final TextView stockitemqtyHead;

  /**
   * The view with this ID must be a SwipeMenuListView or a subclass, because the assignment in
   * bind casts the lookup result and throws ClassCastException on any other view type.
   */
  @NonNull
  public final SwipeMenuListView stocklistView;

  @NonNull
  public final TextView stockqtyHead;

  @NonNull
  public final TextView stockremarkHead;

  @NonNull
  public final TextView txtnewstockTransfer;

  @NonNull
  public final TextView txtstocklistdate;

  /**
   * Private, so every instance must pass through bind's null checks first; it only stores the
   * references it is given and does no lookups.
   */
  private FragmentWastagelistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HeadingLL, @NonNull LinearLayout LL3,
      @NonNull LinearLayout LLNewstockBtn, @NonNull LinearLayout StockDate,
      @NonNull TextView stockHead, @NonNull TextView stockSNo, @NonNull TextView stockitemqtyHead,
      @NonNull SwipeMenuListView stocklistView, @NonNull TextView stockqtyHead,
      @NonNull TextView stockremarkHead, @NonNull TextView txtnewstockTransfer,
      @NonNull TextView txtstocklistdate) {
    this.rootView = rootView;
    this.HeadingLL = HeadingLL;
    this.LL3 = LL3;
    this.LLNewstockBtn = LLNewstockBtn;
    this.StockDate = StockDate;
    this.stockHead = stockHead;
    this.stockSNo = stockSNo;
    this.stockitemqtyHead = stockitemqtyHead;
    this.stocklistView = stocklistView;
    this.stockqtyHead = stockqtyHead;
    this.stockremarkHead = stockremarkHead;
    this.txtnewstockTransfer = txtnewstockTransfer;
    this.txtstocklistdate = txtstocklistdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWastagelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWastagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the view detached, so root is always the layout's own top view and
    // never parent itself.
    View root = inflater.inflate(R.layout.fragment_wastagelist, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call below
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWastagelistBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the ID of the view
    // that was missing.
    int id;
    // Each null result breaks out of this labeled block; the return at its end is reached only
    // when all twelve lookups found a view.
    missingId: {
      id = R.id.HeadingLL;
      // Lookups run top to bottom in this order, so when several views are absent, only the first
      // one here is reported.
      LinearLayout HeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (HeadingLL == null) {
        break missingId;
      }

      id = R.id.LL3;
      LinearLayout LL3 = ViewBindings.findChildViewById(rootView, id);
      if (LL3 == null) {
        break missingId;
      }

      id = R.id.LLNewstockBtn;
      LinearLayout LLNewstockBtn = ViewBindings.findChildViewById(rootView, id);
      if (LLNewstockBtn == null) {
        break missingId;
      }

      id = R.id.StockDate;
      LinearLayout StockDate = ViewBindings.findChildViewById(rootView, id);
      if (StockDate == null) {
        break missingId;
      }

      id = R.id.stock_head;
      TextView stockHead = ViewBindings.findChildViewById(rootView, id);
      if (stockHead == null) {
        break missingId;
      }

      id = R.id.stock_s_no;
      TextView stockSNo = ViewBindings.findChildViewById(rootView, id);
      if (stockSNo == null) {
        break missingId;
      }

      id = R.id.stockitemqty_head;
      TextView stockitemqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (stockitemqtyHead == null) {
        break missingId;
      }

      id = R.id.stocklistView;
      SwipeMenuListView stocklistView = ViewBindings.findChildViewById(rootView, id);
      if (stocklistView == null) {
        break missingId;
      }

      id = R.id.stockqty_head;
      TextView stockqtyHead = ViewBindings.findChildViewById(rootView, id);
      if (stockqtyHead == null) {
        break missingId;
      }

      id = R.id.stockremark_head;
      TextView stockremarkHead = ViewBindings.findChildViewById(rootView, id);
      if (stockremarkHead == null) {
        break missingId;
      }

      id = R.id.txtnewstock_transfer;
      TextView txtnewstockTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtnewstockTransfer == null) {
        break missingId;
      }

      id = R.id.txtstocklistdate;
      TextView txtstocklistdate = ViewBindings.findChildViewById(rootView, id);
      if (txtstocklistdate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed to bind has a root that is not a
      // RelativeLayout, even when every child view was found.
      return new FragmentWastagelistBinding((RelativeLayout) rootView, HeadingLL, LL3,
          LLNewstockBtn, StockDate, stockHead, stockSNo, stockitemqtyHead, stocklistView,
          stockqtyHead, stockremarkHead, txtnewstockTransfer, txtstocklistdate);
    }
    // Example: if HeadingLL and LL3 resolve but LLNewstockBtn does not, id equals
    // R.id.LLNewstockBtn here, and getResourceName turns it into the full package:id/LLNewstockBtn
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time instead of a partial binding
    // that would fail later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
