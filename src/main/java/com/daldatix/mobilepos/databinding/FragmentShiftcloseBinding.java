/*
 * Wraps the fragment_shiftclose layout, whose binding holds only the root RelativeLayout and looks
 * up no child views. Both inflate overloads delegate to bind, which null-checks and casts the
 * root.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldatix.mobilepos.R;

public final class FragmentShiftcloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentShiftcloseBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiftcloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftcloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when asked. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_shiftclose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftcloseBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is what rejects a null root, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    return new FragmentShiftcloseBinding((RelativeLayout) rootView);
  }
}
