/*
 * Empty holder class with no members or behavior.
 */
package com.dorritro.ec002.common.utils;

public class AppDataPersistentUtils {
}
