/*
 * Describes one collected app event for upload: the uid, the app source and versions, the start
 * and end times, its type, object and location, a free-form JsonObject payload and a nested
 * DeviceInfoBean. Plain accessors read and write each field without checks. Several strings start
 * as empty rather than null. Because the class has an implicit no-argument constructor, those
 * initial values also hold for instances that a deserializer such as Gson builds through it. The
 * fields carry no @SerializedName, so with Gson the JSON keys are these snake_case names, and
 * renaming a field changes its key.
 */
package com.dorritro.ec002.common.bean.collection;

import com.google.gson.JsonObject;

public class BaseDataEntity {

    private long uid;
    /**
     * 固定值
     */
    private String app_source = "qidian-app";
    /**
     * With empty-string defaults these keys are written even before a setter runs; Gson, for
     * example, skips null fields by default but writes empty strings.
     */
    private String et_version = "";
    private String app_version = "";

    /**
     * Both times are primitive longs and stay 0 until set; nothing here requires the end to be at
     * or after the start.
     */
    private long event_start_time;
    private long event_end_time;

    private String event_type;
    private String event_object;

    private String event_location;

    /**
     * A Gson JsonObject lets each event type attach its own keys without a dedicated class; the
     * getter hands back the same object, so changes made through it alter this entity.
     */
    private JsonObject event_info;
    /**
     * Stays null until setDevice_info is called, unlike the string fields, which start empty.
     */
    private DeviceInfoBean device_info;
    /**
     * event_location_pre starts empty while event_location starts null, so the two differ when
     * neither is set.
     */
    private String event_location_pre = "";

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getApp_source() {
        return app_source;
    }

    public void setApp_source(String app_source) {
        this.app_source = app_source;
    }

    public String getEt_version() {
        return et_version;
    }

    public void setEt_version(String et_version) {
        this.et_version = et_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public long getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(long event_start_time) {
        this.event_start_time = event_start_time;
    }

    public long getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(long event_end_time) {
        this.event_end_time = event_end_time;
    }

    public DeviceInfoBean getDevice_info() {
        return device_info;
    }

    public void setDevice_info(DeviceInfoBean device_info) {
        this.device_info = device_info;
    }

    public String getEvent_location() {
        return event_location;
    }

    public void setEvent_location(String event_location) {
        this.event_location = event_location;
    }

    public JsonObject getEvent_info() {
        return event_info;
    }

    public void setEvent_info(JsonObject event_info) {
        this.event_info = event_info;
    }

    public String getEvent_location_pre() {
        return event_location_pre;
    }

    public void setEvent_location_pre(String event_location_pre) {
        this.event_location_pre = event_location_pre;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_object() {
        return event_object;
    }

    public void setEvent_object(String event_object) {
        this.event_object = event_object;
    }

    /**
     * 设备信息
     */
    public static class DeviceInfoBean {
        /**
         * Every device field starts as an empty string, so a new DeviceInfoBean serialises with
         * all keys present until a setter passes null.
         */
        private String device_id = "";
        private String device_brand = "";
        private String device_model = "";
        private String client_type = "";
        private String os_type = "";
        private String os_version = "";
        private String network_type = "";
        private String browser_type = "";
        private String browser_version = "";

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_brand() {
            return device_brand;
        }

        public void setDevice_brand(String device_brand) {
            this.device_brand = device_brand;
        }

        public String getDevice_model() {
            return device_model;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public String getClient_type() {
            return client_type;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        public String getNetwork_type() {
            return network_type;
        }

        public void setNetwork_type(String network_type) {
            this.network_type = network_type;
        }

        public String getBrowser_type() {
            return browser_type;
        }

        public void setBrowser_type(String browser_type) {
            this.browser_type = browser_type;
        }

        public String getOs_version() {
            return os_version;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public String getOs_type() {
            return os_type;
        }

        public void setOs_type(String os_type) {
            this.os_type = os_type;
        }

        public String getBrowser_version() {
            return browser_version;
        }

        public void setBrowser_version(String browser_version) {
            this.browser_version = browser_version;
        }
    }


}
