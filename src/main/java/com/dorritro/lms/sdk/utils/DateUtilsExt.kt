package com.dorritro.lms.sdk.utils

import java.util.TimeZone

/**
 * 按零时区格式化时间戳
 */
fun Long.dateFormatZeroZone(pattern: String): String = DateUtils.format(this, pattern, TimeZone.getTimeZone("GMT"))
