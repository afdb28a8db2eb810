/*
 * Holds a firmware or software version name, code and download address as public strings.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

/**
 * 固件软件版本更新
 */
public class HomeFirmwareSoftEntity extends AppEntity implements Serializable {
    public String versionName;
    public String softCode;
    public String versionUrl;
}
