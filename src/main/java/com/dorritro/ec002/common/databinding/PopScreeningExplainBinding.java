/*
 * Binds the pop_screening_explain layout, holding icUpImg, an ImageView, under a RelativeLayout
 * root. inflate builds the tree and calls bind. bind looks up ic_up_img and either returns the
 * binding or throws a NullPointerException naming that ID. With a single child, bind uses a plain
 * if/else instead of a labeled block.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * ViewBinding class for pop_screening_explain.xml
 */
public final class PopScreeningExplainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icUpImg;

    private PopScreeningExplainBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ImageView icUpImg) {
        this.rootView = rootView;
        this.icUpImg = icUpImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopScreeningExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopScreeningExplainBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated unattached so that the new root, not parent, comes back. Attaching happens
        // through addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.pop_screening_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopScreeningExplainBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.ic_up_img;
        ImageView icUpImg = ViewBindings.findChildViewById(rootView, id);
        // A missing ic_up_img is the only failure case, so the error is built inline with
        // getResourceName on the ID just searched.
        if (icUpImg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The cast requires a RelativeLayout root, matching the type getRoot returns.
            return new PopScreeningExplainBinding((RelativeLayout) rootView, icUpImg);
        }
    }
}
