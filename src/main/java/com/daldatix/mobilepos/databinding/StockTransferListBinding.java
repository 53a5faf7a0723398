/*
 * Maps the stock_transfer_list layout onto typed fields: a card, a container, and five text views
 * under a LinearLayout root. Either inflate overload creates the tree and passes it to bind. bind
 * looks up each ID in a set order and builds the binding only when none is missing. If one is
 * missing, it throws and reports the resource name of the first absent view. The fields are
 * assigned once and never changed.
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

public final class StockTransferListBinding implements ViewBinding {
  /**
   * getRoot returns this; adding it to a list or container is left to the caller unless inflate
   * was asked to attach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final CardView stocktransferlist;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFromoutlet;

  @NonNull
  public final TextView txtItems;

  @NonNull
  public final TextView txtSNo;

  @NonNull
  public final TextView txtTooutlet;

  /**
   * Only bind calls this, and only after each view has been found, so no field can be null.
   */
  private StockTransferListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLL,
      @NonNull CardView stocktransferlist, @NonNull TextView txtDate,
      @NonNull TextView txtFromoutlet, @NonNull TextView txtItems, @NonNull TextView txtSNo,
      @NonNull TextView txtTooutlet) {
    this.rootView = rootView;
    this.listLL = listLL;
    this.stocktransferlist = stocktransferlist;
    this.txtDate = txtDate;
    this.txtFromoutlet = txtFromoutlet;
    this.txtItems = txtItems;
    this.txtSNo = txtSNo;
    this.txtTooutlet = txtTooutlet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller attaches the returned root and supplies any layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but always inflates unattached. The later addView runs only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.stock_transfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockTransferListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still on
    // that view. For example, a row lacking txt_fromoutlet stops there, and txt_items is never
    // searched.
    missingId: {
      id = R.id.listLL;
      LinearLayout listLL = ViewBindings.findChildViewById(rootView, id);
      if (listLL == null) {
        break missingId;
      }

      id = R.id.stocktransferlist;
      CardView stocktransferlist = ViewBindings.findChildViewById(rootView, id);
      if (stocktransferlist == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_fromoutlet;
      TextView txtFromoutlet = ViewBindings.findChildViewById(rootView, id);
      if (txtFromoutlet == null) {
        break missingId;
      }

      id = R.id.txt_items;
      TextView txtItems = ViewBindings.findChildViewById(rootView, id);
      if (txtItems == null) {
        break missingId;
      }

      id = R.id.txt_s_no;
      TextView txtSNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSNo == null) {
        break missingId;
      }

      id = R.id.txt_tooutlet;
      TextView txtTooutlet = ViewBindings.findChildViewById(rootView, id);
      if (txtTooutlet == null) {
        break missingId;
      }

      // All seven children were found by this point; the cast requires the layout root to be a
      // LinearLayout.
      return new StockTransferListBinding((LinearLayout) rootView, listLL, stocktransferlist,
          txtDate, txtFromoutlet, txtItems, txtSNo, txtTooutlet);
    }
    // id holds the first missing view's ID; getResourceName gives its full name, such as one
    // ending in id/txt_tooutlet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
