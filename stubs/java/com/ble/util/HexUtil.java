/*
 * Stand-in for HexUtil of the app's Bluetooth module com.ble (not served): hex text of bytes.
 */
package com.ble.util;

public class HexUtil {

    /** Two upper-case hex digits a byte, e.g. {0x01, 0x2C} gives "012C". */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** "012C" gives 300. */
    public static int hexString2Int(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
