/*
 * Turns a password into a storable string and back. Both directions share one private xor step,
 * which returns a new array of the same length and undoes itself when applied twice.
 */
package com.dorritro.lms.sdk.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地保存密码的加密：与固定密钥异或后Base64编码，加 "LK1:" 前缀。
 * 同一明文总是得到同一密文；decodeKey 对非本方法生成的值原样返回，不返回null
 */
public class Encryption {
    private static final String PREFIX = "LK1:";
    private static final byte[] KEY = "dorritro.lms.local.key".getBytes(StandardCharsets.UTF_8);

    public static String encodeKey(String plain) {
        if (plain == null || plain.isEmpty()) {
            return "";
        }
        byte[] data = xor(plain.getBytes(StandardCharsets.UTF_8));
        // decodeKey uses the same Base64 flags, so changing them here would make already stored
        // values undecodable.
        return PREFIX + Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String decodeKey(String stored) {
        if (stored == null) {
            return "";
        }
        if (!stored.startsWith(PREFIX)) {
            return stored;
        }
        try {
            byte[] data = Base64.decode(stored.substring(PREFIX.length()), Base64.NO_WRAP | Base64.URL_SAFE);
            return new String(xor(data), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return stored;
        }
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats: with the 22-byte KEY, data byte 22 is combined with KEY[0] again.
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
