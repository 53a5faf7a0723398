/*
 * Gives typed, non-null access to the views of the app_bar_item_group layout: a CoordinatorLayout
 * root holding a Toolbar, seven ImageViews and two LinearLayouts. The inflate overloads create the
 * layout and pass its root to bind, while a caller that already has the root can call bind
 * directly. bind looks up each of the ten children by id in the order the fields are declared. A
 * missing child raises an exception that names it, so an object is built only when the layout
 * supplies all ten. The fields are final, so each one keeps the view found at bind time for the
 * life of the binding.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class AppBarItemGroupBinding implements ViewBinding {
    /**
     * Root view that bind searched; getRoot returns it as a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView imgClosesales;

    @NonNull
    public final ImageView imgClosesession;

    @NonNull
    public final ImageView imgLogout;

    @NonNull
    public final ImageView imgReConnectPrinter;

    @NonNull
    public final ImageView imgShareDBBackup;

    @NonNull
    public final ImageView imgSyncall;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed ImageView, so its content is set through ImageView methods.
     */
    @NonNull
    public final ImageView warningGif;

    /**
     * warningLL and warningLLEmpty are two separate views under the root, each found by its own
     * id.
     */
    @NonNull
    public final LinearLayout warningLL;

    @NonNull
    public final LinearLayout warningLLEmpty;

    /**
     * Private, so bind is the only caller, and it passes in ten views already checked for null.
     */
    private AppBarItemGroupBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imgClosesales,
                                   @NonNull ImageView imgClosesession, @NonNull ImageView imgLogout,
                                   @NonNull ImageView imgReConnectPrinter, @NonNull ImageView imgShareDBBackup,
                                   @NonNull ImageView imgSyncall, @NonNull Toolbar toolbar,
                                   @NonNull ImageView warningGif, @NonNull LinearLayout warningLL,
                                   @NonNull LinearLayout warningLLEmpty) {
        this.rootView = rootView;
        this.imgClosesales = imgClosesales;
        this.imgClosesession = imgClosesession;
        this.imgLogout = imgLogout;
        this.imgReConnectPrinter = imgReConnectPrinter;
        this.imgShareDBBackup = imgShareDBBackup;
        this.imgSyncall = imgSyncall;
        this.toolbar = toolbar;
        this.warningGif = warningGif;
        this.warningLL = warningLL;
        this.warningLLEmpty = warningLLEmpty;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a container; the caller decides later where getRoot() is
     * placed.
     */
    @NonNull
    public static AppBarItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    @NonNull
    public static AppBarItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Giving parent to the inflater with attachToRoot false means layout parameters are
        // generated from parent, but the view is not yet added to it.
        View root = inflater.inflate(R.layout.app_bar_item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarItemGroupBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails and breaks out, id still holds that
        // lookup's id.
        int id;
        missingId: {
            // The order of the checks decides which id is reported: if both img_logout and toolbar
            // are absent, img_logout is checked first and is the one named.
            id = R.id.img_closesales;
            ImageView imgClosesales = ViewBindings.findChildViewById(rootView, id);
            if (imgClosesales == null) {
                break missingId;
            }

            id = R.id.img_closesession;
            ImageView imgClosesession = ViewBindings.findChildViewById(rootView, id);
            if (imgClosesession == null) {
                break missingId;
            }

            id = R.id.img_logout;
            ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
            if (imgLogout == null) {
                break missingId;
            }

            id = R.id.img_reConnectPrinter;
            ImageView imgReConnectPrinter = ViewBindings.findChildViewById(rootView, id);
            if (imgReConnectPrinter == null) {
                break missingId;
            }

            id = R.id.img_shareDBBackup;
            ImageView imgShareDBBackup = ViewBindings.findChildViewById(rootView, id);
            if (imgShareDBBackup == null) {
                break missingId;
            }

            id = R.id.img_syncall;
            ImageView imgSyncall = ViewBindings.findChildViewById(rootView, id);
            if (imgSyncall == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.warningGif;
            ImageView warningGif = ViewBindings.findChildViewById(rootView, id);
            if (warningGif == null) {
                break missingId;
            }

            id = R.id.warningLL;
            LinearLayout warningLL = ViewBindings.findChildViewById(rootView, id);
            if (warningLL == null) {
                break missingId;
            }

            id = R.id.warningLLEmpty;
            LinearLayout warningLLEmpty = ViewBindings.findChildViewById(rootView, id);
            if (warningLLEmpty == null) {
                break missingId;
            }

            // Reached only when all ten children were found; the cast fails with
            // ClassCastException if the root is not a CoordinatorLayout.
            return new AppBarItemGroupBinding((CoordinatorLayout) rootView, imgClosesales,
                    imgClosesession, imgLogout, imgReConnectPrinter, imgShareDBBackup, imgSyncall, toolbar,
                    warningGif, warningLL, warningLLEmpty);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // for example package:id/warningGif.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
