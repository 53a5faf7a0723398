/*
 * Wraps a view tree inflated from R.layout.onlinecategory_list, whose root must be a LinearLayout,
 * and keeps a direct reference to its LinearLayout child with id LLCategoryName. Callers either
 * inflate the layout through one of the two inflate overloads or hand an already inflated view to
 * bind. Both paths end in bind, which checks that the child exists before the private constructor
 * runs.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class OnlinecategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LLCategoryName;

  private OnlinecategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LLCategoryName) {
    this.rootView = rootView;
    this.LLCategoryName = LLCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinecategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinecategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters, because the inflater is always told not to
    // attach. Attaching is left to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.onlinecategory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinecategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LLCategoryName;
      LinearLayout LLCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (LLCategoryName == null) {
        break missingId;
      }

      return new OnlinecategoryListBinding((LinearLayout) rootView, LLCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
