/*
 * Binds the itemstockinwardcart_list layout: a FrameLayout root with eight named children, the
 * same set of IDs as itemstockcart_list plus txt_cartstockprice. inflate creates the tree from
 * R.layout.itemstockinwardcart_list and hands the root to bind. bind checks each ID in turn and
 * builds the binding only when all are present. It reports the first missing one through a
 * NullPointerException, so a returned binding always holds all eight views.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ItemstockinwardcartListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout stockcartlistLL;

  /**
   * The one child this binding requires beyond the ID set also looked up for itemstockcart_list.
   */
  @NonNull
  public final TextView txtCartstockprice;

  @NonNull
  public final TextView txtCartstockqty;

  @NonNull
  public final TextView txtItemname;

  @NonNull
  public final TextView txtSno;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private ItemstockinwardcartListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout stockcartlistLL,
      @NonNull TextView txtCartstockprice, @NonNull TextView txtCartstockqty,
      @NonNull TextView txtItemname, @NonNull TextView txtSno,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.stockcartlistLL = stockcartlistLL;
    this.txtCartstockprice = txtCartstockprice;
    this.txtCartstockqty = txtCartstockqty;
    this.txtItemname = txtItemname;
    this.txtSno = txtSno;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemstockinwardcartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so root layout_ attributes are not applied at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemstockinwardcartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflated root as the return value; the optional attach below then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.itemstockinwardcart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemstockinwardcartListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break leaves it naming the failing child. An
    // itemstockcart_list root passed here clears delete_icon and stockcartlistLL, then stops at
    // txt_cartstockprice, which that layout does not declare.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.stockcartlistLL;
      LinearLayout stockcartlistLL = ViewBindings.findChildViewById(rootView, id);
      if (stockcartlistLL == null) {
        break missingId;
      }

      id = R.id.txt_cartstockprice;
      TextView txtCartstockprice = ViewBindings.findChildViewById(rootView, id);
      if (txtCartstockprice == null) {
        break missingId;
      }

      id = R.id.txt_cartstockqty;
      TextView txtCartstockqty = ViewBindings.findChildViewById(rootView, id);
      if (txtCartstockqty == null) {
        break missingId;
      }

      id = R.id.txt_itemname;
      TextView txtItemname = ViewBindings.findChildViewById(rootView, id);
      if (txtItemname == null) {
        break missingId;
      }

      id = R.id.txt_sno;
      TextView txtSno = ViewBindings.findChildViewById(rootView, id);
      if (txtSno == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // bind checks only that the IDs exist, not which layout file produced them. Any tree holding
      // all eight IDs under a FrameLayout root binds here.
      return new ItemstockinwardcartListBinding((FrameLayout) rootView, deleteIcon, stockcartlistLL,
          txtCartstockprice, txtCartstockqty, txtItemname, txtSno, viewBackground,
          viewForeground);
    }
    // The resource name gives a readable ID, such as one ending with ":id/txt_cartstockprice",
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
