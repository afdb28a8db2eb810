/*
 * Update data as plain public fields: two long version codes, a version name, a download page
 * address, a forced-upgrade flag kept as a String, and a list of typed descriptions.
 * getVersionCode returns versionCode only.
 */
package com.dorritro.lms.sdk.bean;

import java.util.List;

/**
 * App升级信息；googleVerCode 为 Google Play 上的版本号，-1 表示无
 */
public class AppInfoBean {
    public long googleVerCode;
    public long versionCode;
    public String versionNo;
    public String downloadPageUrl;
    /**
     * "1" 为强制升级
     */
    public String forcedUpgradeFlag;
    public List<UpdateDescription> softConfigOtherTypeVOList;

    public long getVersionCode() {
        return versionCode;
    }

    /**
     * 升级说明，descType 3 为文字说明
     */
    public static class UpdateDescription {
        public int descType;
        public String textDescription;
    }
}
