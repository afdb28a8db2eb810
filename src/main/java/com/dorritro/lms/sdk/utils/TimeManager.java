/*
 * Lazily created singleton whose getServiceTime returns the device clock in epoch milliseconds
 * from System.currentTimeMillis.
 */
package com.dorritro.lms.sdk.utils;

/**
 * 时间
 */
public class TimeManager {
    private static TimeManager mInstance;

    public static synchronized TimeManager getInstance() {
        if (mInstance == null) {
            mInstance = new TimeManager();
        }
        return mInstance;
    }

    public long getServiceTime() {
        return System.currentTimeMillis();
    }
}
