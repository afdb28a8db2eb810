/*
 * Holds two integer codes as constants on an annotation type.
 */
package com.dorritro.ec002.common.constants;

public @interface ARouterExtras {
    int IS_LOGIN = 100001;
    int IS_TRACK = 100003;
}
