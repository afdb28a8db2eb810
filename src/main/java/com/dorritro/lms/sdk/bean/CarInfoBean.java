/*
 * Plain mutable holder. Each of its nine private fields has one getter and one setter that pass
 * the value through unchanged, with no checks or defaults, so unset String fields read as null.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 设备及车辆信息，用于生成反馈报告
 */
public class CarInfoBean {
    /**
     * 0 诊断内反馈，其他为设置内反馈
     */
    private int feedbackType;
    private String sn;
    private String fwVersion;
    private String version;
    private String name;
    private String vinCode;
    private String language;
    private String mainName;
    private String mainVersion;

    /**
     * Returns 0 for an instance whose setFeedbackType was never called, which the field's rule
     * reads as the in-diagnosis case.
     */
    public int getFeedbackType() {
        return feedbackType;
    }

    /**
     * Any int is accepted. Only 0 is singled out, so 1, 2 or -1 all count as settings feedback.
     */
    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String mainVersion) {
        this.mainVersion = mainVersion;
    }
}
