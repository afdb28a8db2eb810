package com.dorritro.ec002.lib_base.listener;

/**
 * Both callbacks default to no-ops, so implementers override only the one they need.
 */
public interface OnConfirmListener {
    default void onClickConfirm(boolean confirm) {
    }

    default void onClickConfirm(boolean confirm, Object o) {
    }
}
