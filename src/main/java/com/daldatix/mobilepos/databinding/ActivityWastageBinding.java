/*
 * Gives typed, non-null access to the views of the activity_wastage layout. Either inflate
 * overload builds the layout and passes its root to bind, or a caller that already has the root
 * calls bind directly. bind looks up six child views by id in a fixed order, stops at the first
 * one that is absent, and only when all six are found calls the private constructor. The result
 * keeps the CoordinatorLayout root and exposes the six children as final public fields.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class ActivityWastageBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, stored only after the cast to CoordinatorLayout has
     * succeeded.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout LL1;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final ImageView imgGoback;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtStocktransfername;

    @NonNull
    public final TextView txtstockentrydate;

    /**
     * Private, so bind is the only way to create an instance, and every field therefore holds a
     * view that was actually found.
     */
    private ActivityWastageBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout LL1,
                                   @NonNull TextView btnSubmit, @NonNull ImageView imgGoback, @NonNull Toolbar toolbar,
                                   @NonNull TextView txtStocktransfername, @NonNull TextView txtstockentrydate) {
        this.rootView = rootView;
        this.LL1 = LL1;
        this.btnSubmit = btnSubmit;
        this.imgGoback = imgGoback;
        this.toolbar = toolbar;
        this.txtStocktransfername = txtStocktransfername;
        this.txtstockentrydate = txtstockentrydate;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The root is returned with no parent, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ActivityWastageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityWastageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters that
        // suit parent, while the add itself is left to the addView call below.
        View root = inflater.inflate(R.layout.activity_wastage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWastageBinding bind(@NonNull View rootView) {
        // Each step assigns id before its lookup, so a break out of the labeled block leaves id
        // naming the missing view.
        int id;
        missingId: {
            id = R.id.LL1;
            LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);
            if (LL1 == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.img_goback;
            ImageView imgGoback = ViewBindings.findChildViewById(rootView, id);
            if (imgGoback == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_stocktransfername;
            TextView txtStocktransfername = ViewBindings.findChildViewById(rootView, id);
            if (txtStocktransfername == null) {
                break missingId;
            }

            id = R.id.txtstockentrydate;
            TextView txtstockentrydate = ViewBindings.findChildViewById(rootView, id);
            if (txtstockentrydate == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is some other layout type.
            return new ActivityWastageBinding((CoordinatorLayout) rootView, LL1, btnSubmit, imgGoback,
                    toolbar, txtStocktransfername, txtstockentrydate);
        }
        // Example: if LL1 is found but btn_submit is not, id still equals R.id.btn_submit here,
        // and the message ends with a name of the form package:id/btn_submit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
