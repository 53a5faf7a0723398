/*
 * Holds typed references to the views of one salesitem_list layout, whose root is a LinearLayout.
 * Inflating builds that layout and passes its root to bind. bind looks up every required child by
 * id and creates the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id. getRoot hands back the root view to place on screen.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class SalesitemListBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind. A root that is not a LinearLayout makes bind fail with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass (EditText included) that
   * carries the edittxt_qty id.
   */
  @NonNull
  public final TextView edittxtQty;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final LinearLayout listLL1;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtItemname;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtSno;

  /**
   * Private, so bind, after it has checked every lookup, is the only path to an instance.
   */
  private SalesitemListBinding(@NonNull LinearLayout rootView, @NonNull TextView edittxtQty,
      @NonNull LinearLayout listLL, @NonNull LinearLayout listLL1, @NonNull TextView txtAmount,
      @NonNull TextView txtItemname, @NonNull TextView txtRate, @NonNull TextView txtSno) {
    this.rootView = rootView;
    this.edittxtQty = edittxtQty;
    this.listLL = listLL;
    this.listLL1 = listLL1;
    this.txtAmount = txtAmount;
    this.txtItemname = txtItemname;
    this.txtRate = txtRate;
    this.txtSno = txtSno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesitemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout_* attributes of the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the value returned is the layout root. Attaching then happens
    // separately through addView; with attach set to true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.salesitem_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesitemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so edittxt_qty is the id reported if it is missing along
    // with any other view.
    missingId: {
      id = R.id.edittxt_qty;
      TextView edittxtQty = ViewBindings.findChildViewById(rootView, id);
      if (edittxtQty == null) {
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

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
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

      // Reached only when all seven lookups returned non-null views.
      return new SalesitemListBinding((LinearLayout) rootView, edittxtQty, listLL, listLL1,
          txtAmount, txtItemname, txtRate, txtSno);
    }
    // id still holds the value from the failed lookup. getResourceName gives its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
