/*
 * Produces the request signature as a lowercase hex MD5 of the parameter string.
 */
package com.dorritro.ec002.lib_base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类
 */
public class EncryptUtils {

    /**
     * 请求签名：对参数串做 MD5，返回32位小写十六进制
     *
     * @param data 待签名的参数串
     * @return 签名，data为null时返回null
     */
    public static String encryption(String data) {
        if (data == null) {
            return null;
        }
        try {
            // Encoding as UTF-8 keeps the hash the same for non-ASCII input whatever the device
            // default charset is.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x keeps leading zeros, so byte 0x05 becomes "05" and the 16-byte digest
                // always gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
