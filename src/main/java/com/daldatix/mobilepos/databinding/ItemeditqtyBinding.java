/*
 * Holds typed references to thirteen child views of the itemeditqty layout together with its
 * RelativeLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * build the tree from R.layout.itemeditqty and hand its root to bind. bind resolves every child by
 * ID and calls the private constructor only after all thirteen are found. A binding is therefore
 * either complete or never created, and an absent view surfaces as a NullPointerException that
 * names the missing ID.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps referring to the views
 * of the tree it was bound to for its whole life.
 */
public final class ItemeditqtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View View2;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout confirmation;

  @NonNull
  public final EditText edittxtItemqty;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView itemgrouptxt;

  @NonNull
  public final LinearLayout listLL1;

  @NonNull
  public final LinearLayout listLL2;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final TextView txtItemname;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtRateRupee;

  private ItemeditqtyBinding(@NonNull RelativeLayout rootView, @NonNull View View2,
      @NonNull Button btnOk, @NonNull LinearLayout confirmation, @NonNull EditText edittxtItemqty,
      @NonNull ImageView imgClose, @NonNull TextView itemgrouptxt, @NonNull LinearLayout listLL1,
      @NonNull LinearLayout listLL2, @NonNull LinearLayout llay, @NonNull LinearLayout mainLL,
      @NonNull TextView txtItemname, @NonNull TextView txtRate, @NonNull TextView txtRateRupee) {
    this.rootView = rootView;
    this.View2 = View2;
    this.btnOk = btnOk;
    this.confirmation = confirmation;
    this.edittxtItemqty = edittxtItemqty;
    this.imgClose = imgClose;
    this.itemgrouptxt = itemgrouptxt;
    this.listLL1 = listLL1;
    this.listLL2 = listLL2;
    this.llay = llay;
    this.mainLL = mainLL;
    this.txtItemname = txtItemname;
    this.txtRate = txtRate;
    this.txtRateRupee = txtRateRupee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemeditqtyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped; use the three-argument form when the target container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemeditqtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching LayoutParams, while false keeps the
    // returned view as the layout root; with true the inflater would return the parent, and bind
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.itemeditqty, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemeditqtyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id holding the first
    // ID that was not found. Lookups run in a fixed order, so if both View2 and txt_rate_rupee are
    // absent, only View2 is reported.
    missingId: {
      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.confirmation;
      LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.edittxt_itemqty;
      EditText edittxtItemqty = ViewBindings.findChildViewById(rootView, id);
      if (edittxtItemqty == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.itemgrouptxt;
      TextView itemgrouptxt = ViewBindings.findChildViewById(rootView, id);
      if (itemgrouptxt == null) {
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

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.mainLL;
      LinearLayout mainLL = ViewBindings.findChildViewById(rootView, id);
      if (mainLL == null) {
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

      // The cast assumes the layout's root is a RelativeLayout. It runs only after all lookups
      // succeed, so a wrong root type shows up as a ClassCastException rather than as the
      // missing-ID error.
      return new ItemeditqtyBinding((RelativeLayout) rootView, View2, btnOk, confirmation,
          edittxtItemqty, imgClose, itemgrouptxt, listLL1, listLL2, llay, mainLL, txtItemname,
          txtRate, txtRateRupee);
    }
    // getResourceName returns the package:type/entry form, so if btn_ok is absent the message ends
    // with ":id/btn_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
