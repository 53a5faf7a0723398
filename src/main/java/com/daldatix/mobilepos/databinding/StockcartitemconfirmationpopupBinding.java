/*
 * Binds the stockcartitemconfirmationpopup layout, whose root is a RelativeLayout, to fields for
 * its two buttons, its close image, its text and its containers. inflate builds the views and
 * calls bind. bind searches for each of the eight required IDs in order and builds the instance
 * only when all are present. If any is missing, it throws an exception naming the first one
 * absent. Callers then reach the views through the fields, which are never reassigned.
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

public final class StockcartitemconfirmationpopupBinding implements ViewBinding {
  /**
   * Unlike the list bindings, the root here is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this ID passes the lookup without a type cast.
   */
  @NonNull
  public final View View2;

  @NonNull
  public final Button btnStockitemno;

  @NonNull
  public final Button btnStockitemyes;

  @NonNull
  public final ImageView imgStockclose;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final LinearLayout stockconfirmation;

  @NonNull
  public final TextView tt1;

  @NonNull
  public final TextView txtItempopuptxt;

  /**
   * Private; bind is the only caller and passes views already checked as non-null.
   */
  private StockcartitemconfirmationpopupBinding(@NonNull RelativeLayout rootView,
      @NonNull View View2, @NonNull Button btnStockitemno, @NonNull Button btnStockitemyes,
      @NonNull ImageView imgStockclose, @NonNull LinearLayout llay,
      @NonNull LinearLayout stockconfirmation, @NonNull TextView tt1,
      @NonNull TextView txtItempopuptxt) {
    this.rootView = rootView;
    this.View2 = View2;
    this.btnStockitemno = btnStockitemno;
    this.btnStockitemyes = btnStockitemyes;
    this.imgStockclose = imgStockclose;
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
  public static StockcartitemconfirmationpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the returned root is unattached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockcartitemconfirmationpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stockcartitemconfirmationpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockcartitemconfirmationpopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // View2 is checked first and txt_itempopuptxt last; when several IDs are missing, the earliest
    // one in this order is reported.
    missingId: {
      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.btn_stockitemno;
      // The result is cast to Button on assignment, so a view with this ID that is not a Button
      // throws ClassCastException here.
      Button btnStockitemno = ViewBindings.findChildViewById(rootView, id);
      if (btnStockitemno == null) {
        break missingId;
      }

      id = R.id.btn_stockitemyes;
      Button btnStockitemyes = ViewBindings.findChildViewById(rootView, id);
      if (btnStockitemyes == null) {
        break missingId;
      }

      id = R.id.img_stockclose;
      ImageView imgStockclose = ViewBindings.findChildViewById(rootView, id);
      if (imgStockclose == null) {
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

      // Runs only after all eight lookups succeed; the cast throws if the layout's root is not a
      // RelativeLayout.
      return new StockcartitemconfirmationpopupBinding((RelativeLayout) rootView, View2,
          btnStockitemno, btnStockitemyes, imgStockclose, llay, stockconfirmation, tt1,
          txtItempopuptxt);
    }
    // Uses the ID left in id by the failing step, for example the one for img_stockclose, and
    // turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
