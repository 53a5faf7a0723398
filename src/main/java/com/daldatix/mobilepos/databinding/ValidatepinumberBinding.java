/*
 * Maps the eight required views of the validatepinumber layout onto typed fields under a
 * RelativeLayout root, including a Pinview from the com.goodiebag.pinview library. The inflate
 * overloads create the layout and optionally attach it, then always delegate to bind. bind looks
 * up the children one by one in a fixed order and throws naming the first missing id. It
 * constructs the binding only when all are found, so no field is ever null.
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

import com.goodiebag.pinview.Pinview;
import com.daldatix.mobilepos.R;

public final class ValidatepinumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LL14;

  @NonNull
  public final LinearLayout LL4;

  /**
   * A plain View type, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View View1;

  @NonNull
  public final Button btnSubmitpin;

  @NonNull
  public final ImageView closepopup;

  @NonNull
  public final LinearLayout llay;

  /**
   * The view with this id must be a Pinview from the com.goodiebag.pinview library or a subclass
   * of it. The lookup result is assigned to that type.
   */
  @NonNull
  public final Pinview pinview;

  @NonNull
  public final TextView titletxt;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private ValidatepinumberBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LL14,
      @NonNull LinearLayout LL4, @NonNull View View1, @NonNull Button btnSubmitpin,
      @NonNull ImageView closepopup, @NonNull LinearLayout llay, @NonNull Pinview pinview,
      @NonNull TextView titletxt) {
    this.rootView = rootView;
    this.LL14 = LL14;
    this.LL4 = LL4;
    this.View1 = View1;
    this.btnSubmitpin = btnSubmitpin;
    this.closepopup = closepopup;
    this.llay = llay;
    this.pinview = pinview;
    this.titletxt = titletxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidatepinumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so layout params from a container do
    // not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidatepinumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root. Attachment is done afterwards
    // with addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.validatepinumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidatepinumberBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so that after a break it identifies exactly which required
    // view was not found.
    int id;
    missingId: {
      id = R.id.LL14;
      LinearLayout LL14 = ViewBindings.findChildViewById(rootView, id);
      if (LL14 == null) {
        break missingId;
      }

      id = R.id.LL4;
      LinearLayout LL4 = ViewBindings.findChildViewById(rootView, id);
      if (LL4 == null) {
        break missingId;
      }

      id = R.id.View1;
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.btnSubmitpin;
      Button btnSubmitpin = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitpin == null) {
        break missingId;
      }

      id = R.id.closepopup;
      ImageView closepopup = ViewBindings.findChildViewById(rootView, id);
      if (closepopup == null) {
        break missingId;
      }

      id = R.id.llay;
      LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
      if (llay == null) {
        break missingId;
      }

      id = R.id.pinview;
      Pinview pinview = ViewBindings.findChildViewById(rootView, id);
      if (pinview == null) {
        break missingId;
      }

      id = R.id.titletxt;
      TextView titletxt = ViewBindings.findChildViewById(rootView, id);
      if (titletxt == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed. The root is cast to RelativeLayout, matching
      // the declared root type.
      return new ValidatepinumberBinding((RelativeLayout) rootView, LL14, LL4, View1, btnSubmitpin,
          closepopup, llay, pinview, titletxt);
    }
    // For example, if the layout lacks pinview, the block exits at that step with id equal to
    // R.id.pinview. The exception then carries that view's full resource name, and titletxt is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
