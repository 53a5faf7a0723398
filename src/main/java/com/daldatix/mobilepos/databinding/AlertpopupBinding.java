/*
 * Gives typed, non-null access to the seven views that bind requires in the alertpopup layout,
 * whose root is a RelativeLayout. Both inflate overloads create the layout from
 * R.layout.alertpopup and then pass its root to bind. bind checks the children one at a time in
 * declaration order and throws on the first missing id. Only after every check passes does it call
 * the private constructor, so a returned object never holds a null field.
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

import com.daldatix.mobilepos.R;

public final class AlertpopupBinding implements ViewBinding {
    /**
     * Root handed to bind, returned unchanged by getRoot with the narrower RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View View2;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout confirmation;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout llay;

    @NonNull
    public final TextView tt1;

    @NonNull
    public final TextView txtAlertpopuptxt;

    /**
     * Reachable only from bind, after each of the seven views has been found.
     */
    private AlertpopupBinding(@NonNull RelativeLayout rootView, @NonNull View View2,
                              @NonNull Button btnOk, @NonNull LinearLayout confirmation, @NonNull ImageView imgClose,
                              @NonNull LinearLayout llay, @NonNull TextView tt1, @NonNull TextView txtAlertpopuptxt) {
        this.rootView = rootView;
        this.View2 = View2;
        this.btnOk = btnOk;
        this.confirmation = confirmation;
        this.imgClose = imgClose;
        this.llay = llay;
        this.tt1 = tt1;
        this.txtAlertpopuptxt = txtAlertpopuptxt;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The returned root has no parent and no layout parameters taken from a container.
     */
    @NonNull
    public static AlertpopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertpopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by the addView call below, which
        // throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.alertpopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertpopupBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies the first view
        // that was absent.
        int id;
        missingId: {
            id = R.id.View2;
            View View2 = ViewBindings.findChildViewById(rootView, id);
            if (View2 == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.confirmation;
            LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
            if (confirmation == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.llay;
            LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
            if (llay == null) {
                break missingId;
            }

            id = R.id.tt1;
            TextView tt1 = ViewBindings.findChildViewById(rootView, id);
            if (tt1 == null) {
                break missingId;
            }

            id = R.id.txt_alertpopuptxt;
            TextView txtAlertpopuptxt = ViewBindings.findChildViewById(rootView, id);
            if (txtAlertpopuptxt == null) {
                break missingId;
            }

            // All seven lookups succeeded; the cast requires the root to be a RelativeLayout,
            // otherwise ClassCastException is thrown.
            return new AlertpopupBinding((RelativeLayout) rootView, View2, btnOk, confirmation,
                    imgClose, llay, tt1, txtAlertpopuptxt);
        }
        // Turns the failing id into its resource name; for example, a missing img_close gives a
        // message ending in package:id/img_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
