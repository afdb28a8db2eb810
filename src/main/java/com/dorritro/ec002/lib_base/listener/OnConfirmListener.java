package com.dorritro.ec002.lib_base.listener;

/**
 * The one-argument callback is the one to implement (callers also pass lambdas); the two-argument
 * one defaults to a no-op.
 */
public interface OnConfirmListener {
    void onClickConfirm(boolean confirm);

    default void onClickConfirm(boolean confirm, Object o) {
    }
}
