/*
 * Gives typed, non-null access to the eleven views of the cancelconfirmationpopup layout, under a
 * RelativeLayout root. Both inflate overloads create the layout and pass its root to bind; a
 * caller that already has the root may call bind itself. bind finds each child by id in
 * declaration order and stops at the first absent one, throwing an exception that names it. Only
 * when all eleven are found does the private constructor run, so every public field is set and,
 * being final, never changes afterwards.
 */
package com.daldatix.mobilepos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatix.mobilepos.R;

public final class CancelconfirmationpopupBinding implements ViewBinding {
    /**
     * Root passed to bind; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout LLRemarks;

    /**
     * Declared as plain View, so callers get only View methods without a cast.
     */
    @NonNull
    public final View View2;

    /**
     * btnItemno and btnItemyes are two distinct Button views, each found by its own id.
     */
    @NonNull
    public final Button btnItemno;

    @NonNull
    public final Button btnItemyes;

    /**
     * An EditText, so its text can be edited and read back, unlike the TextView fields.
     */
    @NonNull
    public final EditText edDialogRemark;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout llay;

    @NonNull
    public final LinearLayout stockconfirmation;

    @NonNull
    public final TextView tt1;

    @NonNull
    public final TextView txtItempopuptxt;

    @NonNull
    public final TextView txtRemarklabel;

    /**
     * Private, so bind is its only caller and all eleven arguments have already been checked for
     * null.
     */
    private CancelconfirmationpopupBinding(@NonNull RelativeLayout rootView,
                                           @NonNull LinearLayout LLRemarks, @NonNull View View2,
                                           @NonNull Button btnItemno, @NonNull Button btnItemyes,
                                           @NonNull EditText edDialogRemark, @NonNull ImageView imgClose,
                                           @NonNull LinearLayout llay, @NonNull LinearLayout stockconfirmation,
                                           @NonNull TextView tt1, @NonNull TextView txtItempopuptxt,
                                           @NonNull TextView txtRemarklabel) {
        this.rootView = rootView;
        this.LLRemarks = LLRemarks;
        this.View2 = View2;
        this.btnItemno = btnItemno;
        this.btnItemyes = btnItemyes;
        this.edDialogRemark = edDialogRemark;
        this.imgClose = imgClose;
        this.llay = llay;
        this.stockconfirmation = stockconfirmation;
        this.tt1 = tt1;
        this.txtItempopuptxt = txtItempopuptxt;
        this.txtRemarklabel = txtRemarklabel;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a root with no parent; the caller must place getRoot() into a container or dialog
     * itself.
     */
    @NonNull
    public static CancelconfirmationpopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is then called on it.
     */
    @NonNull
    public static CancelconfirmationpopupBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // parent is passed with attachToRoot false so the inflater can derive layout parameters
        // from it, while the actual add is done separately below.
        View root = inflater.inflate(R.layout.cancelconfirmationpopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelconfirmationpopupBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a break out of the labeled block leaves it pointing at
        // the missing view.
        int id;
        missingId: {
            // Checks run in this fixed order; if both LLRemarks and txt_remarklabel are missing,
            // LLRemarks is checked first and is the one reported.
            id = R.id.LLRemarks;
            LinearLayout LLRemarks = ViewBindings.findChildViewById(rootView, id);
            if (LLRemarks == null) {
                break missingId;
            }

            id = R.id.View2;
            View View2 = ViewBindings.findChildViewById(rootView, id);
            if (View2 == null) {
                break missingId;
            }

            id = R.id.btn_itemno;
            Button btnItemno = ViewBindings.findChildViewById(rootView, id);
            if (btnItemno == null) {
                break missingId;
            }

            id = R.id.btn_itemyes;
            Button btnItemyes = ViewBindings.findChildViewById(rootView, id);
            if (btnItemyes == null) {
                break missingId;
            }

            id = R.id.edDialog_remark;
            EditText edDialogRemark = ViewBindings.findChildViewById(rootView, id);
            if (edDialogRemark == null) {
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

            id = R.id.stockconfirmation;
            LinearLayout stockconfirmation = ViewBindings.findChildViewById(rootView, id);
            if (stockconfirmation == null) {
                break missingId;
            }

            id = R.id.tt1;
            TextView tt1 = ViewBindings.findChildViewById(rootView, id);
            if (tt1 == null) {
                break missingId;
            }

            id = R.id.txt_itempopuptxt;
            TextView txtItempopuptxt = ViewBindings.findChildViewById(rootView, id);
            if (txtItempopuptxt == null) {
                break missingId;
            }

            id = R.id.txt_remarklabel;
            TextView txtRemarklabel = ViewBindings.findChildViewById(rootView, id);
            if (txtRemarklabel == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new CancelconfirmationpopupBinding((RelativeLayout) rootView, LLRemarks, View2,
                    btnItemno, btnItemyes, edDialogRemark, imgClose, llay, stockconfirmation, tt1,
                    txtItempopuptxt, txtRemarklabel);
        }
        // Example: if every view up to btn_itemyes is found but edDialog_remark is not, the
        // message ends with package:id/edDialog_remark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
