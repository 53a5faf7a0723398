/*
 * Binds the seven required children of the stock_list layout, whose root is a LinearLayout, to
 * public final fields. Callers get an instance only through inflate or bind. bind searches for
 * each ID in order and constructs the binding when every view is found. It throws on the first
 * absent one, naming it.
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

public final class StockListBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is also the view that every child lookup in bind searches beneath.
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
  public final TextView txtRemark;

  @NonNull
  public final TextView txtStock;

  @NonNull
  public final TextView txtType;

  /**
   * Private; the argument order matches the fields, and each argument has passed the null check in
   * bind.
   */
  private StockListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLL,
      @NonNull CardView stocklist, @NonNull TextView txtDate, @NonNull TextView txtItems,
      @NonNull TextView txtRemark, @NonNull TextView txtStock, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.listLL = listLL;
    this.stocklist = stocklist;
    this.txtDate = txtDate;
    this.txtItems = txtItems;
    this.txtRemark = txtRemark;
    this.txtStock = txtStock;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params from a container are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflater from adding the root. The root is
    // added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before searching, so a break leaves id set to the missing
    // view. For example, if txt_type is absent after the other six are found, the message names
    // txt_type.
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

      id = R.id.txt_stock;
      TextView txtStock = ViewBindings.findChildViewById(rootView, id);
      if (txtStock == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new StockListBinding((LinearLayout) rootView, listLL, stocklist, txtDate, txtItems,
          txtRemark, txtStock, txtType);
    }
    // Converts the failed numeric ID into its package-qualified resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
