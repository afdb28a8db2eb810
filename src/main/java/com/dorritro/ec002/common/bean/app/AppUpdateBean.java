/*
 * Holds one app update description as plain mutable properties: numeric version codes, a display
 * name, a forced-update flag, release notes, package size and two download addresses. Nothing is
 * validated or derived, and each getter returns exactly what its setter or a deserializer stored.
 */
package com.dorritro.ec002.common.bean.app;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

/**
 * Implements Serializable so that GlobalConfigEntity, which embeds an instance, can itself go
 * through Java serialization without failing on this field.
 */
public class AppUpdateBean extends AppEntity implements Serializable {

    /**
     * 版本号
     */
    private long versionNum;
    /**
     * google版本号
     */
    private long googleVerCode;
    /**
     * 版本名字
     */
    private String versionName;
    /**
     * 是否强制更新
     */
    private boolean mustUpdate;
    /**
     * 更新信息
     */
    private String information;
    /**
     * 应用大小
     */
    private double appSize;
    /**
     * 文件 下载地址
     */
    private String fileUrl;

    /**
     * 网页版下载地址
     */
    private String appVersionWebUrl;

    /**
     * Returns 0 when the value was never set, because the field is a primitive long with no
     * initializer; googleVerCode behaves the same way.
     */
    public long getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(long versionNum) {
        this.versionNum = versionNum;
    }

    public long getGoogleVerCode() {
        return googleVerCode;
    }

    public void setGoogleVerCode(long googleVerCode) {
        this.googleVerCode = googleVerCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    /**
     * appSize is a double with no unit attached, so a caller that formats it must already know
     * which unit the value uses.
     */
    public double getAppSize() {
        return appSize;
    }

    public void setAppSize(double appSize) {
        this.appSize = appSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAppVersionWebUrl() {
        return appVersionWebUrl;
    }

    public void setAppVersionWebUrl(String appVersionWebUrl) {
        this.appVersionWebUrl = appVersionWebUrl;
    }
}
