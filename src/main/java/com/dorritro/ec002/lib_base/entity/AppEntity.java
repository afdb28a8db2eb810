package com.dorritro.ec002.lib_base.entity;

/**
 * 实体类基类
 */
public class AppEntity {
}
