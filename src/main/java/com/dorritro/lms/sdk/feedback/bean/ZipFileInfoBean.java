/*
 * Describes one log archive by name, path, vin and last-modified time. It is Serializable, so it
 * can travel in a Bundle or Intent.
 */
package com.dorritro.lms.sdk.feedback.bean;

import java.io.Serializable;

/**
 * 日志压缩包
 */
public class ZipFileInfoBean implements Serializable {
    private String name;
    private String path;
    private String vin;
    /**
     * A primitive long, so an unset value reads as 0.
     */
    private long lastModified;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
