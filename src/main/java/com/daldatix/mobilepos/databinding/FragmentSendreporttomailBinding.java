/*
 * Binds the fragment_sendreporttomail layout, which exposes no child views, only its
 * RelativeLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * rejects null and wraps the cast root for getRoot.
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

@SuppressWarnings("ALL")
public final class FragmentSendreporttomailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentSendreporttomailBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendreporttomailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendreporttomailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself. parent must be
        // non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_sendreporttomail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendreporttomailBinding bind(@NonNull View rootView) {
        // The cast below would accept null, so this explicit check is what keeps getRoot from
        // returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentSendreporttomailBinding((RelativeLayout) rootView);
    }
}
