/*
 * Binds the itemname_list layout, a LinearLayout root with nine named children: text views, two
 * image views and three nested LinearLayouts. inflate creates the tree and defers to bind. bind
 * searches for each child by ID in a fixed order and builds the binding through the private
 * constructor only when every child is present. Otherwise it throws a NullPointerException naming
 * the first ID it could not find, so callers either get all nine views or none.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ItemnameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind accepts any TextView subclass with the edittxt_qty ID, EditText
   * included, and callers see only the TextView API unless they cast.
   */
  @NonNull
  public final TextView edittxtQty;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final LinearLayout listLL1;

  @NonNull
  public final LinearLayout listLL2;

  @NonNull
  public final TextView txtItemname;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtRateRupee;

  private ItemnameListBinding(@NonNull LinearLayout rootView, @NonNull TextView edittxtQty,
      @NonNull ImageView imgMinus, @NonNull ImageView imgPlus, @NonNull LinearLayout listLL,
      @NonNull LinearLayout listLL1, @NonNull LinearLayout listLL2, @NonNull TextView txtItemname,
      @NonNull TextView txtRate, @NonNull TextView txtRateRupee) {
    this.rootView = rootView;
    this.edittxtQty = edittxtQty;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.listLL = listLL;
    this.listLL1 = listLL1;
    this.listLL2 = listLL2;
    this.txtItemname = txtItemname;
    this.txtRate = txtRate;
    this.txtRateRupee = txtRateRupee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemnameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment. Root layout_ attributes have no
    // parent to resolve against here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemnameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. attachToParent is handled manually so that
    // bind receives the layout root; it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.itemname_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemnameListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id, so breaking out of this block leaves id naming the
    // first absent child. With img_minus and txt_rate both missing, for instance, only img_minus
    // is reported.
    missingId: {
      id = R.id.edittxt_qty;
      TextView edittxtQty = ViewBindings.findChildViewById(rootView, id);
      if (edittxtQty == null) {
        break missingId;
      }

      id = R.id.img_minus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.listLL;
      LinearLayout listLL = ViewBindings.findChildViewById(rootView, id);
      if (listLL == null) {
        break missingId;
      }

      id = R.id.listLL1;
      LinearLayout listLL1 = ViewBindings.findChildViewById(rootView, id);
      if (listLL1 == null) {
        break missingId;
      }

      id = R.id.listLL2;
      LinearLayout listLL2 = ViewBindings.findChildViewById(rootView, id);
      if (listLL2 == null) {
        break missingId;
      }

      id = R.id.txt_itemname;
      TextView txtItemname = ViewBindings.findChildViewById(rootView, id);
      if (txtItemname == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txt_rate_rupee;
      TextView txtRateRupee = ViewBindings.findChildViewById(rootView, id);
      if (txtRateRupee == null) {
        break missingId;
      }

      // All nine children were found; the root must also be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemnameListBinding((LinearLayout) rootView, edittxtQty, imgMinus, imgPlus, listLL,
          listLL1, listLL2, txtItemname, txtRate, txtRateRupee);
    }
    // getResourceName yields the package:type/entry form of the ID, so the message names the view
    // as in ":id/edittxt_qty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
