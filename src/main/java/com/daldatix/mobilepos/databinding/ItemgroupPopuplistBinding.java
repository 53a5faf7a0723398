/*
 * Wraps the itemgroup_popuplist layout, whose root is a LinearLayout, and exposes its three
 * children LLL, linear and listitemgroupname as final fields. inflate builds the tree and passes
 * its root to bind. bind finds each child by ID in that order and only then constructs the
 * binding. The first ID not found becomes a NullPointerException carrying its resource name.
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

public final class ItemgroupPopuplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LLL;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView listitemgroupname;

  private ItemgroupPopuplistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LLL,
      @NonNull LinearLayout linear, @NonNull TextView listitemgroupname) {
    this.rootView = rootView;
    this.LLL = LLL;
    this.linear = linear;
    this.listitemgroupname = listitemgroupname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemgroupPopuplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemgroupPopuplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields LayoutParams suited to that parent
    // while still returning the layout root for bind. The attach step that follows needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.itemgroup_popuplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemgroupPopuplistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being searched, so a break here reports exactly the first
    // child that is missing: linear, for example, if LLL exists but linear does not.
    missingId: {
      id = R.id.LLL;
      LinearLayout LLL = ViewBindings.findChildViewById(rootView, id);
      if (LLL == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.listitemgroupname;
      TextView listitemgroupname = ViewBindings.findChildViewById(rootView, id);
      if (listitemgroupname == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must then be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ItemgroupPopuplistBinding((LinearLayout) rootView, LLL, linear,
          listitemgroupname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
