/*
 * Wraps the pop_question_explain layout by holding only its LinearLayout root. No child views are
 * referenced, so bind does not look anything up. inflate creates the tree and passes it to bind.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.common.R;

import java.util.Objects;

/**
 * ViewBinding class for pop_question_explain.xml
 */
public final class PopQuestionExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PopQuestionExplainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopQuestionExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopQuestionExplainBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Parent lends layout params without attaching. addView then attaches when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_question_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopQuestionExplainBinding bind(@NonNull View rootView) {
        // This is the only check bind makes: a null root is rejected with the message "rootView".
        // A root that is not a LinearLayout fails at the cast instead.
        Objects.requireNonNull(rootView, "rootView");
        return new PopQuestionExplainBinding((LinearLayout) rootView);
    }
}
