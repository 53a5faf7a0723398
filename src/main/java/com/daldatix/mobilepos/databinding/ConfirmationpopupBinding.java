/*
 * Gives typed, non-null access to the eleven views of the confirmationpopup layout, under a
 * RelativeLayout root. The inflate overloads create the layout from R.layout.confirmationpopup and
 * pass its root to bind. bind finds each child by id in a fixed order, throws an exception naming
 * the first one missing, and otherwise builds the object through the private constructor. Once
 * built, the binding's final fields keep the same view objects for as long as it exists.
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

public final class ConfirmationpopupBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout LLRemarks;

    /**
     * Plain View type, so only View methods are available without a cast.
     */
    @NonNull
    public final View View2;

    /**
     * btnNo and btnYes are separate Buttons, found under the ids btn_no and btn_yes.
     */
    @NonNull
    public final Button btnNo;

    @NonNull
    public final Button btnYes;

    @NonNull
    public final LinearLayout confirmation;

    /**
     * Looked up under img_stockclose, unlike the img_close id used by the two other popup layouts
     * above.
     */
    @NonNull
    public final ImageView imgStockclose;

    @NonNull
    public final LinearLayout llay;

    @NonNull
    public final TextView tt1;

    @NonNull
    public final TextView txtConfirmpopuptxt;

    /**
     * Typed EditText despite the txt prefix shared with the TextView fields, so its text can be
     * edited and read back.
     */
    @NonNull
    public final EditText txtDialogRemark;

    @NonNull
    public final TextView txtRemarklabel;

    /**
     * Private, so each instance comes from bind with all eleven views already found.
     */
    private ConfirmationpopupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LLRemarks,
                                     @NonNull View View2, @NonNull Button btnNo, @NonNull Button btnYes,
                                     @NonNull LinearLayout confirmation, @NonNull ImageView imgStockclose,
                                     @NonNull LinearLayout llay, @NonNull TextView tt1,
                                     @NonNull TextView txtConfirmpopuptxt, @NonNull EditText txtDialogRemark,
                                     @NonNull TextView txtRemarklabel) {
        this.rootView = rootView;
        this.LLRemarks = LLRemarks;
        this.View2 = View2;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.confirmation = confirmation;
        this.imgStockclose = imgStockclose;
        this.llay = llay;
        this.tt1 = tt1;
        this.txtConfirmpopuptxt = txtConfirmpopuptxt;
        this.txtDialogRemark = txtDialogRemark;
        this.txtRemarklabel = txtRemarklabel;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root is returned unattached, and adding it to a container is left to the caller.
     */
    @NonNull
    public static ConfirmationpopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ConfirmationpopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so that the root gets layout parameters from parent without being
        // added yet; the add happens in the addView call below.
        View root = inflater.inflate(R.layout.confirmationpopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmationpopupBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break id names the view that failed.
        int id;
        missingId: {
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

            id = R.id.btn_no;
            Button btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            Button btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.confirmation;
            LinearLayout confirmation = ViewBindings.findChildViewById(rootView, id);
            if (confirmation == null) {
                break missingId;
            }

            id = R.id.img_stockclose;
            ImageView imgStockclose = ViewBindings.findChildViewById(rootView, id);
            if (imgStockclose == null) {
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

            id = R.id.txt_confirmpopuptxt;
            TextView txtConfirmpopuptxt = ViewBindings.findChildViewById(rootView, id);
            if (txtConfirmpopuptxt == null) {
                break missingId;
            }

            // The id txtDialog_remark is read as an EditText here; if the layout gives that id to
            // a different view type, this assignment throws ClassCastException.
            id = R.id.txtDialog_remark;
            EditText txtDialogRemark = ViewBindings.findChildViewById(rootView, id);
            if (txtDialogRemark == null) {
                break missingId;
            }

            id = R.id.txt_remarklabel;
            TextView txtRemarklabel = ViewBindings.findChildViewById(rootView, id);
            if (txtRemarklabel == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the cast throws ClassCastException if the root is not
            // a RelativeLayout.
            return new ConfirmationpopupBinding((RelativeLayout) rootView, LLRemarks, View2, btnNo, btnYes,
                    confirmation, imgStockclose, llay, tt1, txtConfirmpopuptxt, txtDialogRemark, txtRemarklabel);
        }
        // For example, if btn_yes is absent, id equals R.id.btn_yes and the message ends with
        // package:id/btn_yes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
