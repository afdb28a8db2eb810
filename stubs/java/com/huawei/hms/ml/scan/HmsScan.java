/*
 * Stand-in for HUAWEI Scan Kit's HmsScan (com.huawei.hms:scan, not served): one decoded code.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    /** The text the code holds. */
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
