/*
 * Six private String fields, each with one plain getter and setter and no validation. A new
 * instance holds null in every field until its setters are called.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 消息推送接收终端
 */
public class TerminalBean {
    private String providerId;
    private String registrationId;
    private String alias;
    private String terminalType;
    /**
     * userId is a String here, whereas LoginInfo.user_id is a long, so a value taken from login
     * must be converted before setUserId.
     */
    private String userId;
    private String softCode;

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSoftCode() {
        return softCode;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }
}
