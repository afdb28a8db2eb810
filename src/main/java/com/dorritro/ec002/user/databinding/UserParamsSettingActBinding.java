/*
 * Binds the user_params_setting_act layout to an object with typed fields for three EditText
 * inputs, one ImageView, four SettingItemLayout rows and three title TextViews under a
 * RelativeLayout root. Both inflate overloads inflate the layout and call bind, and bind finds
 * each child by id before it calls the private constructor. A missing id or a root of another type
 * makes bind throw, so no instance exists with a null field.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.SettingItemLayout;
import com.dorritro.ec002.user.R;

public final class UserParamsSettingActBinding implements ViewBinding {
    /**
     * Private root typed as RelativeLayout, reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etGasolineCast;

    @NonNull
    public final EditText etModalityMileage;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final ImageView ivQuestionImg;

    /**
     * A SettingItemLayout found by the id sil_currency; the three fields after it are the same
     * class, told apart only by id.
     */
    @NonNull
    public final SettingItemLayout silCurrency;

    @NonNull
    public final SettingItemLayout silRange;

    @NonNull
    public final SettingItemLayout silTemperature;

    @NonNull
    public final SettingItemLayout silVolume;

    @NonNull
    public final TextView tvGasolineCastTitle;

    @NonNull
    public final TextView tvMileageTitle;

    @NonNull
    public final TextView tvPriceTitle;

    /**
     * Private, so an instance exists only when bind has found all eleven children; each field is
     * assigned once here.
     */
    private UserParamsSettingActBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etGasolineCast, @NonNull EditText etModalityMileage,
            @NonNull EditText etPrice, @NonNull ImageView ivQuestionImg,
            @NonNull SettingItemLayout silCurrency, @NonNull SettingItemLayout silRange,
            @NonNull SettingItemLayout silTemperature, @NonNull SettingItemLayout silVolume,
            @NonNull TextView tvGasolineCastTitle, @NonNull TextView tvMileageTitle,
            @NonNull TextView tvPriceTitle) {
        this.rootView = rootView;
        this.etGasolineCast = etGasolineCast;
        this.etModalityMileage = etModalityMileage;
        this.etPrice = etPrice;
        this.ivQuestionImg = ivQuestionImg;
        this.silCurrency = silCurrency;
        this.silRange = silRange;
        this.silTemperature = silTemperature;
        this.silVolume = silVolume;
        this.tvGasolineCastTitle = tvGasolineCastTitle;
        this.tvMileageTitle = tvMileageTitle;
        this.tvPriceTitle = tvPriceTitle;
    }

    /**
     * Hands back the root view bind was given, for use as content or as a child.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static UserParamsSettingActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static UserParamsSettingActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root, which bind
        // needs; a parent, when present, still supplies matching layout params, and the addView
        // below does any attaching.
        View root = inflater.inflate(R.layout.user_params_setting_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eleven children in a fixed order and stops at the first one not found, throwing
     * NullPointerException that names it.
     */
    @NonNull
    public static UserParamsSettingActBinding bind(@NonNull View rootView) {
        // Set before each lookup, so at a break it holds the id that failed; e.g. with et_price
        // absent, the message names et_price and the later ids are never looked up.
        int id;
        // A break from inside jumps to the throw below; only the complete path reaches the return.
        missingId: {
            id = R.id.et_gasoline_cast;
            EditText etGasolineCast = ViewBindings.findChildViewById(rootView, id);
            if (etGasolineCast == null) {
                break missingId;
            }

            id = R.id.et_modality_mileage;
            EditText etModalityMileage = ViewBindings.findChildViewById(rootView, id);
            if (etModalityMileage == null) {
                break missingId;
            }

            id = R.id.et_price;
            EditText etPrice = ViewBindings.findChildViewById(rootView, id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.iv_question_img;
            ImageView ivQuestionImg = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionImg == null) {
                break missingId;
            }

            id = R.id.sil_currency;
            SettingItemLayout silCurrency = ViewBindings.findChildViewById(rootView, id);
            if (silCurrency == null) {
                break missingId;
            }

            id = R.id.sil_range;
            SettingItemLayout silRange = ViewBindings.findChildViewById(rootView, id);
            if (silRange == null) {
                break missingId;
            }

            id = R.id.sil_temperature;
            SettingItemLayout silTemperature = ViewBindings.findChildViewById(rootView, id);
            if (silTemperature == null) {
                break missingId;
            }

            id = R.id.sil_volume;
            SettingItemLayout silVolume = ViewBindings.findChildViewById(rootView, id);
            if (silVolume == null) {
                break missingId;
            }

            id = R.id.tv_gasoline_cast_title;
            TextView tvGasolineCastTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGasolineCastTitle == null) {
                break missingId;
            }

            id = R.id.tv_mileage_title;
            TextView tvMileageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMileageTitle == null) {
                break missingId;
            }

            id = R.id.tv_price_title;
            TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast is checked only here, after all lookups succeed, and fails
            // with ClassCastException if the root is another type.
            return new UserParamsSettingActBinding((RelativeLayout) rootView, etGasolineCast,
                    etModalityMileage, etPrice, ivQuestionImg, silCurrency, silRange, silTemperature,
                    silVolume, tvGasolineCastTitle, tvMileageTitle, tvPriceTitle);
        }
        // Converts the failing int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
