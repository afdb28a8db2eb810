package com.dorritro.ec002.lib_base.listener;

/**
 * onClickConfirm(boolean) is the one abstract method, so a lambda can implement it; the variant
 * with an extra value defaults to a no-op.
 */
public interface OnConfirmListener {
    void onClickConfirm(boolean confirm);

    default void onClickConfirm(boolean confirm, Object o) {
    }
}
