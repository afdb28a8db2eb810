/*
 * Encrypts a password with AES under a key held in a constant and returns Base64 without line
 * breaks. Null input and any cipher error both yield an empty string.
 */
package com.dorritro.lms.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码传输加密：AES/ECB/PKCS5Padding，结果为Base64
 */
public class AesHelper {
    private static final String KEY = "LmfYadjJnvGtn743";

    public static String encryptPass(String password) {
        if (password == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // Encrypts the UTF-8 bytes; NO_WRAP keeps the result on one line.
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            TLog.e("bcf", "密码加密失败：" + e.getMessage());
            return "";
        }
    }
}
