/*
 * Holds direct references to the views of the layout_visible_edit_text layout, so callers can
 * reach et, ivSwitch and llySwitch without repeated lookups. Either inflate overload creates the
 * view tree and hands it to bind. bind looks up each required child by ID and throws if any one is
 * absent. bind can also wrap a tree that was inflated elsewhere, as long as its root is a
 * RelativeLayout, since bind casts the root to that type.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;

/**
 * ViewBinding class for layout_visible_edit_text.xml
 */
public final class LayoutVisibleEditTextBinding implements ViewBinding {
    /**
     * Root of the bound tree; unlike the child fields it is private and reached only through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText et;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout llySwitch;

    private LayoutVisibleEditTextBinding(@NonNull RelativeLayout rootView,
                                         @NonNull EditText et, @NonNull ImageView ivSwitch,
                                         @NonNull LinearLayout llySwitch) {
        this.rootView = rootView;
        this.et = et;
        this.ivSwitch = ivSwitch;
        this.llySwitch = llySwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVisibleEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVisibleEditTextBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // the parent, yet it returns the new root instead of the parent; attaching is done by hand
        // below. When attachToParent is true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.layout_visible_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVisibleEditTextBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. id always
        // holds the ID of the last lookup tried, so the exception names the child that was
        // missing; for example, if et is found but iv_switch is not, the message carries the
        // resource name of iv_switch.
        missingId:
        {
            id = R.id.et;
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.lly_switch;
            LinearLayout llySwitch = ViewBindings.findChildViewById(rootView, id);
            if (llySwitch == null) {
                break missingId;
            }

            return new LayoutVisibleEditTextBinding((RelativeLayout) rootView, et, ivSwitch,
                llySwitch);
        }
        // Reached only after a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
