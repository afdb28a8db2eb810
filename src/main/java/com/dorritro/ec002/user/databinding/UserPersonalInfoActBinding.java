/*
 * Binds the user_personal_info_act layout to an object with typed fields for a logout TextView,
 * two image views, a RelativeLayout and three SettingItemLayout rows under a LinearLayout root.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds every child by id
 * and calls the private constructor, or throws when one is missing.
 */
package com.dorritro.ec002.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ec002.common.widget.CircleImageView;
import com.dorritro.ec002.common.widget.SettingItemLayout;
import com.dorritro.ec002.user.R;

public final class UserPersonalInfoActBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as the LinearLayout type that bind's cast checks.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLogout;

    @NonNull
    public final ImageView ivHeadArrow;

    /**
     * A CircleImageView found by id, typed as that class so callers can use its own methods
     * without casting.
     */
    @NonNull
    public final CircleImageView ivUserHead;

    @NonNull
    public final RelativeLayout rlyUserHead;

    @NonNull
    public final SettingItemLayout silEmail;

    @NonNull
    public final SettingItemLayout silModifyPwd;

    @NonNull
    public final SettingItemLayout silNickname;

    /**
     * Private constructor reached only from bind, with all seven children already found non-null.
     */
    private UserPersonalInfoActBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLogout, @NonNull ImageView ivHeadArrow,
            @NonNull CircleImageView ivUserHead, @NonNull RelativeLayout rlyUserHead,
            @NonNull SettingItemLayout silEmail, @NonNull SettingItemLayout silModifyPwd,
            @NonNull SettingItemLayout silNickname) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.ivHeadArrow = ivHeadArrow;
        this.ivUserHead = ivUserHead;
        this.rlyUserHead = rlyUserHead;
        this.silEmail = silEmail;
        this.silModifyPwd = silModifyPwd;
        this.silNickname = silNickname;
    }

    /**
     * Returns the root view bind was given.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPersonalInfoActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls parent.addView
     * on it directly.
     */
    @NonNull
    public static UserPersonalInfoActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root and not the parent; the parent, if
        // any, still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.user_personal_info_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first child, in lookup order, that is not found and throws NullPointerException
     * naming it; for example, if only sil_nickname is absent, the six earlier lookups succeed and
     * the message names sil_nickname.
     */
    @NonNull
    public static UserPersonalInfoActBinding bind(@NonNull View rootView) {
        // Updated before each lookup so it still holds the failing id when a lookup breaks out.
        int id;
        missingId: {
            id = R.id.btn_logout;
            TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.iv_head_arrow;
            ImageView ivHeadArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadArrow == null) {
                break missingId;
            }

            id = R.id.iv_user_head;
            CircleImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserHead == null) {
                break missingId;
            }

            id = R.id.rly_user_head;
            RelativeLayout rlyUserHead = ViewBindings.findChildViewById(rootView, id);
            if (rlyUserHead == null) {
                break missingId;
            }

            id = R.id.sil_email;
            SettingItemLayout silEmail = ViewBindings.findChildViewById(rootView, id);
            if (silEmail == null) {
                break missingId;
            }

            id = R.id.sil_modify_pwd;
            SettingItemLayout silModifyPwd = ViewBindings.findChildViewById(rootView, id);
            if (silModifyPwd == null) {
                break missingId;
            }

            id = R.id.sil_nickname;
            SettingItemLayout silNickname = ViewBindings.findChildViewById(rootView, id);
            if (silNickname == null) {
                break missingId;
            }

            // The LinearLayout cast is checked only after every lookup succeeds; a root of another
            // type fails with ClassCastException.
            return new UserPersonalInfoActBinding((LinearLayout) rootView, btnLogout, ivHeadArrow,
                    ivUserHead, rlyUserHead, silEmail, silModifyPwd, silNickname);
        }
        // Resolves the failing id to its package:type/entry name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
