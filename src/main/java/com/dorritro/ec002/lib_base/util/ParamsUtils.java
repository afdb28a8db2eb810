/*
 * Prepares request parameters: addCommonParams adds a random nonce and a millisecond timestamp,
 * and getSign builds a sorted key=value string from a parameter map and passes it to
 * EncryptUtils.encryption. The remaining helpers wrap strings as multipart request bodies and
 * URL-encode text.
 */
package com.dorritro.ec002.lib_base.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamsUtils {
    /**
     * 按参数名排序拼接参数并加上accessKey后生成签名
     * @param paramsCount 传入参数
     * @return                 签名的字符串
     */
    public static String getSign(Map<String, Object> paramsCount) {
        try {
            //put to list and sorted by key
            List<Map.Entry<String, Object>> mappingList = new ArrayList<>(paramsCount.entrySet());
            // String.compareTo is case-sensitive, so uppercase keys sort before lowercase ones,
            // and the order is fixed before keys are trimmed and lowercased.
            Collections.sort(mappingList, (c, p) -> c.getKey().compareTo(p.getKey()));

            //concat
            StringBuilder sbSignStr = new StringBuilder();
            for (Map.Entry<String, Object> entry : mappingList) {
                // Entries are left out when the key is empty, the key is accessKey or sign in any
                // case, the value is null, or a String value is empty after trimming.
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }

                String key = entry.getKey().trim();
                if (key.equalsIgnoreCase("accessKey") || key.equalsIgnoreCase("sign")) {
                    continue;
                }
                Object value = entry.getValue();
                if (value != null) {
                    if (value instanceof String) {
                        String strValue;
                        if (TextUtils.isEmpty((String) value)) {
                            strValue = "";
                        } else {
                            strValue = ((String) value).trim();
                        }
                        if (!TextUtils.isEmpty(strValue)) {
                            sbSignStr.append(String.format("%s%s%s%s", key.toLowerCase(), "=", strValue, "&"));
                        }
                    } else {
                        // Non-string values are written with their toString text; for example
                        // {"b":" 2 ","A":1,"sign":"x"} becomes a=1&b=2& followed by the accessKey
                        // pair.
                        sbSignStr.append(String.format("%s%s%s%s", key.toLowerCase(), "=", value, "&"));
                    }
                }
            }
            //accessKey
            sbSignStr.append(String.format("%s%s%s", "accessKey", "=", "YOUR_ACCESS_KEY"));

            //encrypt
            return EncryptUtils.encryption(sbSignStr.toString());

        } catch (Exception e) {
            // Any exception, such as a null map or a null key met while sorting, makes the result
            // null.
            return null;
        }
    }

    /**
     * 如果map为null，则new一个而不是直接返回null
     *
     * @param paramsCount map 请求参数
     * @return 新的请求参数（含公共参数）
     */
    public static Map<String, Object> addCommonParams(Map<String, Object> paramsCount) {
        // The passed map is modified and returned itself; only a null map gets a new HashMap.
        if (paramsCount == null) {
            paramsCount = new HashMap<>();
        }
        String nonce = UUID.randomUUID().toString();
        // Generated on every call, so a map passed twice gets its nonce and timeStamp replaced.
        paramsCount.put("nonce", nonce);
        long time = System.currentTimeMillis();
        String timeStamp = String.valueOf(time);
        paramsCount.put("timeStamp", timeStamp);
        return paramsCount;
    }

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    public static void putRequestBodyMap(Map map, String key, String value) {
        RequestBody requestBody = createPartFromString(value);
        putRequestBodyMap(map, key, requestBody);
    }

    public static RequestBody createPartFromString(String param) {
        String descriptionString = "";
        // A null param becomes an empty body.
        if (param != null) {
            descriptionString = param;
        }
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    public static void putRequestBodyMap(Map map, String key, RequestBody value) {
        // An empty key or a null body is skipped, leaving the map unchanged.
        if (!TextUtils.isEmpty(key) && value != null) {
            map.put(key, value);
        }
    }

    public static String encode(String in, String charset) {
        try {
            // URLEncoder writes spaces as '+' and a literal '+' as %2B, so replacing every '+'
            // with %20 changes only spaces: "a b+c" becomes "a%20b%2Bc".
            String temp = URLEncoder.encode(in, charset);
            String encodeStr = "";
            char plus = '+';
            if (temp.indexOf((int) plus) != -1) {
                encodeStr = temp.replaceAll("\\+", "%20");
            } else {
                encodeStr = temp;
            }
            return encodeStr;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is not supported.
        return "";
    }
}
