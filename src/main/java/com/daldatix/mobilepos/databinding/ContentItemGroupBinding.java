/*
 * Wraps the content_item_group layout, whose root is a ConstraintLayout. Unlike the other
 * bindings, it resolves no child views, so bind checks only that the root is non-null before
 * casting it.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daldatix.mobilepos.R;

public final class ContentItemGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentItemGroupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null it supplies layout params, but attaching waits for the explicit
    // addView below.
    View root = inflater.inflate(R.layout.content_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemGroupBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes. The check runs despite the NonNull
    // annotation, because callers are not forced to honour it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ContentItemGroupBinding((ConstraintLayout) rootView);
  }
}
