/*
 * Binds the pop_electricity_setting layout: an ElectricitySeekBar named esbProgress, plus
 * tvMaxElectricity and tvMinElectricity text views, under a LinearLayout root. inflate produces
 * the view tree, and bind looks up the three children by ID in order. bind returns a binding only
 * if all three exist; otherwise it throws with the missing ID's name.
 */
package com.dorritro.ec002.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.ElectricitySeekBar;

/**
 * ViewBinding class for pop_electricity_setting.xml
 */
public final class PopElectricitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ElectricitySeekBar. The generic lookup in bind casts to this type, so if the view
     * under esb_progress is of another class, bind fails with a ClassCastException.
     */
    @NonNull
    public final ElectricitySeekBar esbProgress;

    @NonNull
    public final TextView tvMaxElectricity;

    @NonNull
    public final TextView tvMinElectricity;

    private PopElectricitySettingBinding(@NonNull LinearLayout rootView,
                                         @NonNull ElectricitySeekBar esbProgress,
                                         @NonNull TextView tvMaxElectricity,
                                         @NonNull TextView tvMinElectricity) {
        this.rootView = rootView;
        this.esbProgress = esbProgress;
        this.tvMaxElectricity = tvMaxElectricity;
        this.tvMinElectricity = tvMinElectricity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopElectricitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopElectricitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Forces attach off in the inflater and attaches manually, so the return value is the new
        // root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_electricity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopElectricitySettingBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id names the view that was not
        // found. The order is esb_progress, tv_max_electricity, tv_min_electricity.
        missingId:
        {
            id = R.id.esb_progress;
            ElectricitySeekBar esbProgress = ViewBindings.findChildViewById(rootView, id);
            if (esbProgress == null) {
                break missingId;
            }

            id = R.id.tv_max_electricity;
            TextView tvMaxElectricity = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxElectricity == null) {
                break missingId;
            }

            id = R.id.tv_min_electricity;
            TextView tvMinElectricity = ViewBindings.findChildViewById(rootView, id);
            if (tvMinElectricity == null) {
                break missingId;
            }

            // All three lookups succeeded to reach here. The root is cast to LinearLayout, the
            // type the class records.
            return new PopElectricitySettingBinding((LinearLayout) rootView, esbProgress,
                tvMaxElectricity, tvMinElectricity);
        }
        // Converts the numeric ID left in id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
