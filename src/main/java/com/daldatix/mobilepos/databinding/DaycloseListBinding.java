/*
 * Gives typed access to the dayclose_list layout: a LinearLayout root holding two LinearLayouts,
 * two TextViews, a CardView and a Button. The inflate overloads build the tree from that layout
 * and pass its root to bind. bind resolves the six ids one after another and constructs the holder
 * only when every one is found; otherwise it throws with the first missing id's resource name.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class DaycloseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LLdayclose;

  @NonNull
  public final TextView closeday;

  /**
   * A CardView from androidx, so the layout's root tree must be built with that library's class
   * for the lookup to return this type.
   */
  @NonNull
  public final CardView closedaycardView;

  @NonNull
  public final LinearLayout listLL;

  /**
   * Only the view is exposed. Any click behaviour must be attached by the caller through this
   * reference.
   */
  @NonNull
  public final Button revert;

  @NonNull
  public final TextView sno;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private DaycloseListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LLdayclose,
      @NonNull TextView closeday, @NonNull CardView closedaycardView,
      @NonNull LinearLayout listLL, @NonNull Button revert, @NonNull TextView sno) {
    this.rootView = rootView;
    this.LLdayclose = LLdayclose;
    this.closeday = closeday;
    this.closedaycardView = closedaycardView;
    this.listLL = listLL;
    this.revert = revert;
    this.sno = sno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaycloseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaycloseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the inflated root, not the parent, is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.dayclose_list, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaycloseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the error path after the block always knows which of
    // the six ids failed.
    missingId: {
      id = R.id.LLdayclose;
      LinearLayout LLdayclose = ViewBindings.findChildViewById(rootView, id);
      if (LLdayclose == null) {
        break missingId;
      }

      id = R.id.closeday;
      TextView closeday = ViewBindings.findChildViewById(rootView, id);
      if (closeday == null) {
        break missingId;
      }

      id = R.id.closedaycard_view;
      CardView closedaycardView = ViewBindings.findChildViewById(rootView, id);
      if (closedaycardView == null) {
        break missingId;
      }

      id = R.id.listLL;
      LinearLayout listLL = ViewBindings.findChildViewById(rootView, id);
      if (listLL == null) {
        break missingId;
      }

      id = R.id.revert;
      Button revert = ViewBindings.findChildViewById(rootView, id);
      if (revert == null) {
        break missingId;
      }

      id = R.id.sno;
      TextView sno = ViewBindings.findChildViewById(rootView, id);
      if (sno == null) {
        break missingId;
      }

      // The tree's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DaycloseListBinding((LinearLayout) rootView, LLdayclose, closeday,
          closedaycardView, listLL, revert, sno);
    }
    // Example: with closeday and revert both missing, the search breaks at closeday, because it is
    // checked earlier. The message names only closeday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
