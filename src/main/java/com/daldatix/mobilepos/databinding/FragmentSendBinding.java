/*
 * Binds the fragment_send layout, exposing its ConstraintLayout root and a single TextView. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up that one view
 * and either constructs the binding or throws, naming its id.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

@SuppressWarnings("ALL")
public final class FragmentSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textSend;

    /**
     * Private; only bind calls it, after text_send has been found.
     */
    private FragmentSendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textSend) {
        this.rootView = rootView;
        this.textSend = textSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so inflate returns the layout root rather than parent. addView
        // attaches it when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the view if it is missing.
        int id;
        missingId: {
            // If text_send is absent, the break leaves id at R.id.text_send and the message ends
            // with its resource name, in the form package:id/text_send.
            id = R.id.text_send;
            TextView textSend = ViewBindings.findChildViewById(rootView, id);
            if (textSend == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after the child is found, so a wrong root type
            // fails here with ClassCastException.
            return new FragmentSendBinding((ConstraintLayout) rootView, textSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
