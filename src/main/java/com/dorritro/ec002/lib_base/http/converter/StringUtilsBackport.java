/*
 * An empty final class that declares no members or behaviour.
 */
package com.dorritro.ec002.lib_base.http.converter;

public final class StringUtilsBackport {
}
