/*
 * Turns the SDK's selected language into a numeric server language id, and reads the device
 * language in two ways. One way is the JVM default Locale, for the current language string. The
 * other is the system Resources configuration, for the first system locale.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

import com.dorritro.lms.sdk.LMS;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 语言
 */
public class LanguageUtil {
    /**
     * 服务器的语言ID，未列出的语言按英语
     */
    private static final Map<String, String> LANGUAGE_IDS = new HashMap<>();

    static {
        // Ids are 1-based positions in this array, so en is 1 and ko is 11; reordering the array
        // changes every later id.
        String[] languages = {"en", "CN", "HK", "de", "fr", "es", "it", "ja", "ru", "pt", "ko"};
        for (int i = 0; i < languages.length; i++) {
            LANGUAGE_IDS.put(languages[i], String.valueOf(i + 1));
        }
    }

    /**
     * 当前语言，中文为 zh-CN / zh-TW，其他为语言代码
     */
    public static String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            String country = locale.getCountry();
            // Both the TW and HK regions give zh-TW. Any other zh locale, including one with no
            // country, gives zh-CN.
            return "TW".equals(country) || "HK".equals(country) ? "zh-TW" : "zh-CN";
        }
        return locale.getLanguage();
    }

    /**
     * Reads the system-wide configuration rather than the app's resources, so it gives the
     * device's first preferred locale.
     */
    public static Locale getSystemLocal() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static String getLanguageId(Context context) {
        // Keys are matched exactly and case-sensitively, so a value such as EN differs from en and
        // falls back to id 1.
        String id = LANGUAGE_IDS.get(LMS.getInstance().getLanguage());
        return id == null ? LANGUAGE_IDS.get("en") : id;
    }
}
