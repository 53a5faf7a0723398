/*
 * Wraps one inflated itemconfirmationpopup layout and holds final references to eight required
 * views, two of them Buttons, under a RelativeLayout root. Both inflate overloads inflate the
 * layout and pass the tree to bind. bind resolves each ID in order and either constructs the
 * binding or throws a NullPointerException naming the first missing ID.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ItemconfirmationpopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view type with this ID passes the lookup without a
   * ClassCastException, and only View methods are available on it.
   */
  @NonNull
  public final View View2;

  @NonNull
  public final Button btnItemno;

  @NonNull
  public final Button btnItemyes;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final LinearLayout stockconfirmation;

  @NonNull
  public final TextView tt1;

  @NonNull
  public final TextView txtItempopuptxt;

  /**
   * Only bind calls this, after confirming that all eight views are non-null.
   */
  private ItemconfirmationpopupBinding(@NonNull RelativeLayout rootView, @NonNull View View2,
      @NonNull Button btnItemno, @NonNull Button btnItemyes, @NonNull ImageView imgClose,
      @NonNull LinearLayout llay, @NonNull LinearLayout stockconfirmation, @NonNull TextView tt1,
      @NonNull TextView txtItempopuptxt) {
    this.rootView = rootView;
    this.View2 = View2;
    this.btnItemno = btnItemno;
    this.btnItemyes = btnItemyes;
    this.imgClose = imgClose;
    this.llay = llay;
    this.stockconfirmation = stockconfirmation;
    this.tt1 = tt1;
    this.txtItempopuptxt = txtItempopuptxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemconfirmationpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the popup root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemconfirmationpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size layout params for parent while the manual
    // addView below decides attachment.
    View root = inflater.inflate(R.layout.itemconfirmationpopup, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemconfirmationpopupBinding bind(@NonNull View rootView) {
    // Holds whichever ID was last looked up, so a break leaves the failing one here.
    int id;
    // Falling out of this block through a break leads to the exception; the constructor runs only
    // when all eight views exist.
    missingId: {
      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.btn_itemno;
      Button btnItemno = ViewBindings.findChildViewById(rootView, id);
      if (btnItemno == null) {
        break missingId;
      }

      id = R.id.btn_itemyes;
      Button btnItemyes = ViewBindings.findChildViewById(rootView, id);
      if (btnItemyes == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.stockconfirmation;
      LinearLayout stockconfirmation = ViewBindings.findChildViewById(rootView, id);
      if (stockconfirmation == null) {
        break missingId;
      }

      id = R.id.tt1;
      TextView tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.txt_itempopuptxt;
      TextView txtItempopuptxt = ViewBindings.findChildViewById(rootView, id);
      if (txtItempopuptxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ItemconfirmationpopupBinding((RelativeLayout) rootView, View2, btnItemno,
          btnItemyes, imgClose, llay, stockconfirmation, tt1, txtItempopuptxt);
    }
    // Example: if View2 resolves but btn_itemno does not, the second check breaks out with id
    // equal to R.id.btn_itemno, and the thrown message names package:id/btn_itemno.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
