/*
 * Binds the user_pdf_preview_act layout, a LinearLayout root holding one PDFView, to an object
 * that exposes that view as a field. Inflating goes through bind, which throws when the pdf_view
 * id is missing or the root is not a LinearLayout.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorritro.ec002.user.R;

public final class UserPdfPreviewActBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PDFView pdfView;

    /**
     * Private, so only bind creates instances, after it has found pdfView.
     */
    private UserPdfPreviewActBinding(@NonNull LinearLayout rootView, @NonNull PDFView pdfView) {
        this.rootView = rootView;
        this.pdfView = pdfView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPdfPreviewActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent needs a non-null parent, since addView is called on it; inflation itself
     * never attaches, so bind receives the layout's own root.
     */
    @NonNull
    public static UserPdfPreviewActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_pdf_preview_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPdfPreviewActBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error below can name it if the lookup fails.
        int id;
        missingId: {
            id = R.id.pdf_view;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            // The LinearLayout cast is checked only after the lookup succeeds; a root of another
            // type throws ClassCastException.
            return new UserPdfPreviewActBinding((LinearLayout) rootView, pdfView);
        }
        // Turns the int id into its resource name, like one ending in id/pdf_view, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
