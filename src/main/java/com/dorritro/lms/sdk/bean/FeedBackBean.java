/*
 * Holds six strings for a feedback flow: a log file secret, sn, device info and three paths. It
 * has only getters and setters with no checks, so any field may be null until it is set.
 * Implementing Serializable lets instances travel as an Intent or Bundle extra.
 */
package com.dorritro.lms.sdk.bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable {
    /**
     * All fields start null, and no path is derived from another, so callers must set each value
     * they later read.
     */
    private String logFileSecret;
    private String sn;
    private String appDeviceInfo;
    private String zipLogFolderPath;
    private String feedbackFolderPath;
    private String destinationFilePath;

    public String getLogFileSecret() {
        return logFileSecret;
    }

    public void setLogFileSecret(String logFileSecret) {
        this.logFileSecret = logFileSecret;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAppDeviceInfo() {
        return appDeviceInfo;
    }

    public void setAppDeviceInfo(String appDeviceInfo) {
        this.appDeviceInfo = appDeviceInfo;
    }

    public String getZipLogFolderPath() {
        return zipLogFolderPath;
    }

    public void setZipLogFolderPath(String zipLogFolderPath) {
        this.zipLogFolderPath = zipLogFolderPath;
    }

    public String getFeedbackFolderPath() {
        return feedbackFolderPath;
    }

    public void setFeedbackFolderPath(String feedbackFolderPath) {
        this.feedbackFolderPath = feedbackFolderPath;
    }

    public String getDestinationFilePath() {
        return destinationFilePath;
    }

    public void setDestinationFilePath(String destinationFilePath) {
        this.destinationFilePath = destinationFilePath;
    }
}
