/*
 * Holds typed references to the views inside R.layout.onlinecategory_popup so callers can reach
 * them without repeated lookups. The two inflate overloads build the tree and pass its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up every
 * required child in a fixed order and constructs the object only once all of them are found. As a
 * result, every public field is non-null for the binding's lifetime.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class OnlinecategoryPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LLOptionComplimentary;

  @NonNull
  public final LinearLayout LLOptionDefault;

  @NonNull
  public final LinearLayout LLOptionSwiggy;

  @NonNull
  public final LinearLayout LLOptionZomato;

  @NonNull
  public final View View2;

  @NonNull
  public final LinearLayout confirmation;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llay;

  @NonNull
  public final TextView tt1;

  /**
   * Private so that bind is the only way to create an instance, which keeps the non-null guarantee
   * on each field.
   */
  private OnlinecategoryPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LLOptionComplimentary, @NonNull LinearLayout LLOptionDefault,
      @NonNull LinearLayout LLOptionSwiggy, @NonNull LinearLayout LLOptionZomato,
      @NonNull View View2, @NonNull LinearLayout confirmation, @NonNull ImageView imgClose,
      @NonNull LinearLayout llay, @NonNull TextView tt1) {
    this.rootView = rootView;
    this.LLOptionComplimentary = LLOptionComplimentary;
    this.LLOptionDefault = LLOptionDefault;
    this.LLOptionSwiggy = LLOptionSwiggy;
    this.LLOptionZomato = LLOptionZomato;
    this.View2 = View2;
    this.confirmation = confirmation;
    this.imgClose = imgClose;
    this.llay = llay;
    this.tt1 = tt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinecategoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout parameters from XML and leaves the
    // view unattached, so the caller must add it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinecategoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onlinecategory_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinecategoryPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. id is assigned
    // before each lookup so that, after a break, it still holds the id of the first missing view.
    // For example, if img_close is absent, the first six lookups succeed and id ends as
    // R.id.img_close.
    missingId: {
      id = R.id.LL_optionComplimentary;
      LinearLayout LLOptionComplimentary = ViewBindings.findChildViewById(rootView, id);
      if (LLOptionComplimentary == null) {
        break missingId;
      }

      id = R.id.LL_optionDefault;
      LinearLayout LLOptionDefault = ViewBindings.findChildViewById(rootView, id);
      if (LLOptionDefault == null) {
        break missingId;
      }

      id = R.id.LL_optionSwiggy;
      LinearLayout LLOptionSwiggy = ViewBindings.findChildViewById(rootView, id);
      if (LLOptionSwiggy == null) {
        break missingId;
      }

      id = R.id.LL_optionZomato;
      LinearLayout LLOptionZomato = ViewBindings.findChildViewById(rootView, id);
      if (LLOptionZomato == null) {
        break missingId;
      }

      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.confirmation;
      LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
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

      id = R.id.tt1;
      TextView tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A view of another type passed to
      // bind fails here with a ClassCastException even when all children are present.
      return new OnlinecategoryPopupBinding((RelativeLayout) rootView, LLOptionComplimentary,
          LLOptionDefault, LLOptionSwiggy, LLOptionZomato, View2, confirmation, imgClose, llay, tt1);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message reads
    // like "Missing required view with ID: com.daldatix.mobilepos:id/tt1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
