/*
 * Holds typed references to the views of the shiftclose layout: a container, a divider-like View,
 * yes and no text widgets, and title text views. Inflating builds the layout unattached, adds it
 * to a parent if requested, and passes its root to bind. bind looks up each required child by id
 * and returns a binding only when all are found; otherwise it throws a NullPointerException naming
 * the first missing id. getRoot returns the RelativeLayout root.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ShiftcloseBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind. Any view that is not a RelativeLayout or a subclass
   * causes a ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.LL_dayclose, the same id name used in SendreporttomailBinding. The field name
   * drops the underscore.
   */
  @NonNull
  public final LinearLayout LLDayclose;

  /**
   * Typed as plain View, so the lookup accepts any widget class for id View1.
   */
  @NonNull
  public final View View1;

  @NonNull
  public final TextView txtNoAction;

  @NonNull
  public final TextView txtShiftCloseTitle;

  @NonNull
  public final TextView txtYesAction;

  @NonNull
  public final TextView txtempty;

  @NonNull
  public final TextView txtempty1;

  @NonNull
  public final TextView txtpopuptitle;

  /**
   * Private, so bind, after all its null checks, is the only way to get an instance.
   */
  private ShiftcloseBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LLDayclose,
      @NonNull View View1, @NonNull TextView txtNoAction, @NonNull TextView txtShiftCloseTitle,
      @NonNull TextView txtYesAction, @NonNull TextView txtempty, @NonNull TextView txtempty1,
      @NonNull TextView txtpopuptitle) {
    this.rootView = rootView;
    this.LLDayclose = LLDayclose;
    this.View1 = View1;
    this.txtNoAction = txtNoAction;
    this.txtShiftCloseTitle = txtShiftCloseTitle;
    this.txtYesAction = txtYesAction;
    this.txtempty = txtempty;
    this.txtempty1 = txtempty1;
    this.txtpopuptitle = txtpopuptitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftcloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftcloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.shiftclose, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftcloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first absent id in declaration order is the one reported. For example, if LL_dayclose
    // and txtpopuptitle are both missing, LL_dayclose is named.
    missingId: {
      id = R.id.LL_dayclose;
      LinearLayout LLDayclose = ViewBindings.findChildViewById(rootView, id);
      if (LLDayclose == null) {
        break missingId;
      }

      id = R.id.View1;
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.txtNoAction;
      TextView txtNoAction = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAction == null) {
        break missingId;
      }

      id = R.id.txtShiftCloseTitle;
      TextView txtShiftCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtShiftCloseTitle == null) {
        break missingId;
      }

      id = R.id.txtYesAction;
      TextView txtYesAction = ViewBindings.findChildViewById(rootView, id);
      if (txtYesAction == null) {
        break missingId;
      }

      id = R.id.txtempty;
      TextView txtempty = ViewBindings.findChildViewById(rootView, id);
      if (txtempty == null) {
        break missingId;
      }

      id = R.id.txtempty1;
      TextView txtempty1 = ViewBindings.findChildViewById(rootView, id);
      if (txtempty1 == null) {
        break missingId;
      }

      id = R.id.txtpopuptitle;
      TextView txtpopuptitle = ViewBindings.findChildViewById(rootView, id);
      if (txtpopuptitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ShiftcloseBinding((RelativeLayout) rootView, LLDayclose, View1, txtNoAction,
          txtShiftCloseTitle, txtYesAction, txtempty, txtempty1, txtpopuptitle);
    }
    // Converts the id left by the failed lookup into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
