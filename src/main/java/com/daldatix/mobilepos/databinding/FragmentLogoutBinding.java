/*
 * Binds the fragment_logout layout, which exposes no child views, only its ConstraintLayout root.
 * Either inflate overload inflates the layout and hands the root to bind. bind checks the root for
 * null and casts it, and getRoot then returns that same view.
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

@SuppressWarnings("ALL")
public final class FragmentLogoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentLogoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself for bind. parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLogoutBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check bind would build a binding whose
        // getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentLogoutBinding((ConstraintLayout) rootView);
    }
}
