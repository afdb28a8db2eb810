/*
 * Nine public String fields, each with a getter that returns it as-is. There are no setters, so
 * values are assigned to the fields directly and read back through the getters.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 日志文件上传参数
 */
public class LogFileParamsBean {
    public String sn;
    public String carType;
    /**
     * Holds the path string only; nothing here checks that the file exists.
     */
    public String filePath;
    public String problem;
    public String otherDescription;
    public String logGenerationTime;
    public String submitUserName;
    public String remark;
    public String titleType;

    public String getSn() {
        return sn;
    }

    public String getCarType() {
        return carType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getProblem() {
        return problem;
    }

    public String getOtherDescription() {
        return otherDescription;
    }

    public String getLogGenerationTime() {
        return logGenerationTime;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitleType() {
        return titleType;
    }
}
