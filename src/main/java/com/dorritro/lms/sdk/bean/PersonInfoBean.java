/*
 * Mutable user profile holding names, avatar address, uploaded avatar key, location, contact
 * details and a local avatar path. Most of these are public fields, with a few accessors that read
 * or write a field unchanged.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 用户基本信息；countryId、province 为 -1 表示未设置
 */
public class PersonInfoBean {
    public String dorritroId;
    /**
     * email is the only private field, so it can be reached only through getEmail and setEmail.
     */
    private String email;
    public String userName;
    public String firstName;
    public String lastName;
    /**
     * 头像地址
     */
    public String url;
    /**
     * 上传头像后得到的文件密钥
     */
    public String profilePicture;
    public int countryId = -1;
    public int province = -1;
    public String city;
    public String industry;
    public String address;
    public String postcode;
    public String contactNumber;
    /**
     * 头像本地缓存路径
     */
    public String headLocalPath;

    public String getDorritroId() {
        return dorritroId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setHeadLocalPath(String headLocalPath) {
        this.headLocalPath = headLocalPath;
    }
}
