/*
 * Gives typed access to the two required children of the branch_name_list layout, under a
 * LinearLayout root. The inflate overloads create that layout and pass its root to bind, and bind
 * finds both children before building the object. If either child is absent, bind throws an
 * exception that names the missing id.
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

public final class BranchNameListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout found by id beneath the root, held separately from the root itself.
     */
    @NonNull
    public final LinearLayout branchnamelistLL;

    @NonNull
    public final TextView txtName;

    /**
     * Called only by bind, after both child views have been found.
     */
    private BranchNameListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout branchnamelistLL,
                                  @NonNull TextView txtName) {
        this.rootView = rootView;
        this.branchnamelistLL = branchnamelistLL;
        this.txtName = txtName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BranchNameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BranchNameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The root is not attached at this point; with attachToParent true, addView on a null
        // parent would throw.
        View root = inflater.inflate(R.layout.branch_name_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BranchNameListBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it names the child that was not found.
        int id;
        missingId: {
            id = R.id.branchnamelistLL;
            LinearLayout branchnamelistLL = ViewBindings.findChildViewById(rootView, id);
            if (branchnamelistLL == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new BranchNameListBinding((LinearLayout) rootView, branchnamelistLL, txtName);
        }
        // For example, a missing txt_name produces a message ending in package:id/txt_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
