/*
 * Wraps one inflated itemcart_list layout and holds final references to eleven required views
 * under a FrameLayout root: three ImageViews, three TextViews, the edittxtQty TextView, two
 * LinearLayouts and two RelativeLayouts. Either inflate overload inflates the layout and passes
 * the result to bind. bind looks up each ID in a fixed order and either constructs the binding
 * privately or throws a NullPointerException naming the first ID it could not find.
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

public final class ItemcartListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Declared as TextView, so any TextView subclass in the layout satisfies the lookup, but only
   * TextView methods are reachable without a cast.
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
  public final TextView txtItemname;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtSno;

  /**
   * Looked up independently of viewForeground; bind checks only that both IDs exist somewhere
   * under the root, not how they are nested.
   */
  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Private so every instance comes from bind with all eleven references already checked for null.
   */
  private ItemcartListBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull TextView edittxtQty, @NonNull ImageView imgMinus, @NonNull ImageView imgPlus,
      @NonNull LinearLayout listLL, @NonNull LinearLayout listLL1, @NonNull TextView txtItemname,
      @NonNull TextView txtRate, @NonNull TextView txtSno, @NonNull RelativeLayout viewBackground,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.edittxtQty = edittxtQty;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.listLL = listLL;
    this.listLL1 = listLL1;
    this.txtItemname = txtItemname;
    this.txtRate = txtRate;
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
  public static ItemcartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null, so the root is neither attached nor given container layout params; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemcartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attachment happens below so that root is always the
    // layout's top view rather than parent.
    View root = inflater.inflate(R.layout.itemcart_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemcartListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failing ID is still known after the break.
    int id;
    // A null from any lookup breaks to the error path; reaching the constructor means all eleven
    // views were found.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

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

      // ClassCastException is thrown here if the bound tree's root is not a FrameLayout.
      return new ItemcartListBinding((FrameLayout) rootView, deleteIcon, edittxtQty, imgMinus,
          imgPlus, listLL, listLL1, txtItemname, txtRate, txtSno, viewBackground, viewForeground);
    }
    // Example: if deleteIcon and edittxtQty resolve but img_minus does not, id is R.id.img_minus
    // and the message names package:id/img_minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
