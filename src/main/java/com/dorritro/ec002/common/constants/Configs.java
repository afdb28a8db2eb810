package com.dorritro.ec002.common.constants;

/**
 * 应用全局配置KEY.
 */
public @interface Configs {
}
