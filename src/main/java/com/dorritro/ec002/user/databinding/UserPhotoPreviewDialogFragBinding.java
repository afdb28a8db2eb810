/*
 * Binds the user_photo_preview_dialog_frag layout, a RelativeLayout root holding a HackyViewPager
 * and a close ImageView, to an object with one field for each. The inflate overloads pass the
 * inflated root to bind, which finds both children by id and builds the instance, or throws if
 * either is missing.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.HackyViewPager;
import com.dorritro.ec002.user.R;

public final class UserPhotoPreviewDialogFragBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as HackyViewPager, the class of the view found under dialog_photo_vp.
     */
    @NonNull
    public final HackyViewPager dialogPhotoVp;

    @NonNull
    public final ImageView ivClose;

    /**
     * Private, so instances come only from bind once both children are found.
     */
    private UserPhotoPreviewDialogFragBinding(@NonNull RelativeLayout rootView,
            @NonNull HackyViewPager dialogPhotoVp, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.dialogPhotoVp = dialogPhotoVp;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPhotoPreviewDialogFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach branch calls addView
     * on it.
     */
    @NonNull
    public static UserPhotoPreviewDialogFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind gets the layout root; any attaching is done by
        // addView after it.
        View root = inflater.inflate(R.layout.user_photo_preview_dialog_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPhotoPreviewDialogFragBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; when ivClose is missing, it is R.id.iv_close at the
        // break, and the message names that id.
        int id;
        missingId: {
            id = R.id.dialog_photo_vp;
            HackyViewPager dialogPhotoVp = ViewBindings.findChildViewById(rootView, id);
            if (dialogPhotoVp == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast runs after both lookups succeed and throws ClassCastException if the root
            // is not a RelativeLayout.
            return new UserPhotoPreviewDialogFragBinding((RelativeLayout) rootView, dialogPhotoVp,
                    ivClose);
        }
        // Turns the failing int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
