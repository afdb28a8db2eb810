/*
 * Durations in seconds, each built from smaller units: MIN 60, HOUR 3600, DAY 86400.
 */
package com.dorritro.ec002.lib_base.constant;

public interface CacheConstants {

    /**
     * 一秒钟
     */
    int SEC = 1;

    /**
     * 一分钟
     */
    int MIN = 60;

    /**
     * 一小时
     */
    int HOUR = 60 * 60;

    /**
     * 一天
     */
    int DAY = 24 * 60 * 60;
}
