// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils.common.util;

/**
 * 请求参数或请求头的键值对
 */
public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getValueStrOrEmpty() {
        return value == null ? "" : value.toString();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
