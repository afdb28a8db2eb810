/*
 * Wraps the pop_charge_explain layout, whose only referenced view is its LinearLayout root. No
 * children are looked up, so bind needs only a non-null root of that type. Both inflate overloads
 * end in bind.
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
 * ViewBinding class for pop_charge_explain.xml
 */
public final class PopChargeExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PopChargeExplainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopChargeExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChargeExplainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated without attaching, so the root itself is returned. When attachToParent is true,
        // the caller must supply a parent for addView.
        View root = inflater.inflate(R.layout.pop_charge_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopChargeExplainBinding bind(@NonNull View rootView) {
        // With no child lookups that can fail, this null check is the only validation. A null root
        // fails here with the message "rootView" rather than at the cast.
        Objects.requireNonNull(rootView, "rootView");
        return new PopChargeExplainBinding((LinearLayout) rootView);
    }
}
