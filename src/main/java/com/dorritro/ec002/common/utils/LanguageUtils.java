/*
 * Resolves which of a fixed set of languages the app shows and applies it to Android contexts. A
 * language code stored through SPManager wins; when it is empty, the system language is used if
 * supportLanguage lists it, otherwise English. getLanguageEntities turns the same map into a
 * picker list with one entry flagged as selected. attachBaseContext and the private helpers build
 * a context whose resources resolve in that locale: createConfigurationContext on API 25 and
 * later, an in-place Resources update before that. switchLanguage stores a new code and restarts
 * an activity so that the next attachBaseContext call picks the code up.
 */
package com.dorritro.ec002.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.bean.user.LanguageEntity;
import com.dorritro.ec002.lib_base.util.ArrayUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LanguageUtils {
    private static final String TAG = "LanguageUtil";

    /**
     * Insertion-ordered, so this order becomes the picker list order, and "en" being first makes
     * English the fallback entry at index 0 in getLanguageEntities. Keys are bare language codes,
     * but some values carry a country, e.g. "fr" maps to fr_FR and "ja" to ja_JP.
     */
    public static LinkedHashMap<String, Locale> supportLanguage = new LinkedHashMap<String, Locale>(10) {
        {
            put("en", Locale.ENGLISH);
            put("zh", Locale.CHINESE);
            put("es", new Locale("es")); // 西班牙
            put("de", Locale.GERMAN); // 德国
            put("it", Locale.ITALIAN); // 意大利
            put("no", new Locale("no")); // 挪威
            put("pl", new Locale("pl")); // 波兰
            put("fr", Locale.FRANCE); // 法国
            put("pt", new Locale("pt")); // 葡萄牙
            put("ko", new Locale("ko")); // 韩国
            put("ja", Locale.JAPAN); // 日本
            put("cs", new Locale("cs")); // 捷克
            put("da", new Locale("da")); // 丹麦
            put("nl", new Locale("nl")); // 荷兰
            put("sv", new Locale("sv")); // 瑞典
            put("tr", new Locale("tr")); // 土耳其
            put("ru", new Locale("ru")); // 俄国
            put("fi", new Locale("fi")); // 芬兰
        }
    };

    /**
     * 获取当前语言
     * @return "zh", "en", "it", ...
     */
    public static String getSettingLanguage(@NonNull Context context) {
        // A stored code is returned as is, without checking it against supportLanguage.
        String languageLocale = SPManager.getInstance(context).getLanguageLocale();
        if (!TextUtils.isEmpty(languageLocale)) {
            return languageLocale;
        }

        // With nothing stored, the system language is used only when it is a key here, e.g. German
        // gives "de" while Arabic ("ar") falls through to "en".
        String language = LanguageUtils.getSystemLocal().getLanguage();
        Set<String> keys = supportLanguage.keySet();
        for (String key : keys) {
            if (language.equals(key)) {
                return language;
            }
        }
        return "en";
    }

    public static String getConvertToLMSLanguage(@NonNull Context context) {
        String languageLocale = SPManager.getInstance(context).getLanguageLocale();
        if (!TextUtils.isEmpty(languageLocale)) {
            // Same lookup as getSettingLanguage, but Chinese is reported as "CN"; other codes keep
            // their lowercase form, e.g. a stored "fr" gives "fr".
            return "zh".equals(languageLocale) ? "CN" : languageLocale;
        }

        String language = LanguageUtils.getSystemLocal().getLanguage();
        Set<String> keys = supportLanguage.keySet();
        for (String key : keys) {
            if (language.equals(key)) {
                return "zh".equals(language) ? "CN" : language;
            }
        }
        // Only an unsupported system language reaches this uppercase "EN"; a system language of
        // English matches in the loop and returns lowercase "en".
        return "EN";
    }

    @Nullable
    public static LanguageEntity getSelectLanguageEntity(@NonNull Context context) {
        // A fresh list is built on every call, so the flags reflect the current stored or system
        // language; null comes back when the list is empty or nothing is flagged.
        List<LanguageEntity> languageList = getLanguageEntities(context);

        if(ArrayUtils.isEmpty(languageList)){
            return null;
        }

        for(LanguageEntity item : languageList){
            if(item.isSelected()){
                return item;
            }
        }
        return null;
    }


    public static List<LanguageEntity> getLanguageEntities(@NonNull Context context) {
        List<LanguageEntity> languageList = new ArrayList<>();

        Set<String> keys = supportLanguage.keySet();
        // Each key gets its language's own name; a key with no branch here adds no entry, so a new
        // supportLanguage key also needs a branch. Entries start unselected, in map order.
        for (String key : keys) {
            if ("en".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "English", false));
            } else if ("zh".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "简体中文", false));
            } else if ("es".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Español", false));
            } else if ("de".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Deutsch", false));
            } else if ("it".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Italiano", false));
            } else if ("ar".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "العربية", false));
            } else if ("no".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Norweski", false));
            } else if ("pl".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Polski", false));
            } else if ("pt".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Português", false));
            } else if ("fr".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Français", false));
            } else if ("ko".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "한국어", false));
            } else if ("ja".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "日本語", false));
            } else if ("cs".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Čeština", false));
            } else if ("da".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Dansk", false));
            } else if ("nl".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Nederlands", false));
            } else if ("sv".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Svenska", false));
            } else if ("tr".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Türkçe", false));
            } else if ("ru".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Русский", false));
            } else if ("fi".equals(key)) {
                languageList.add(new LanguageEntity(key, supportLanguage.get(key), "Suomi", false));
            }
        }

        //遍历设置选中值
        String country = "CN";
        // Country defaults to "CN", so a stored "zh" counts as Simplified Chinese; only with
        // nothing stored are language and country both read from the system, e.g. zh_TW gives "zh"
        // with country "TW".
        String languageLocale = SPManager.getInstance(context).getLanguageLocale();
        if (TextUtils.isEmpty(languageLocale)) {
            languageLocale = LanguageUtils.getSystemLocal().getLanguage();
            country = LanguageUtils.getSystemLocal().getCountry();
        }

        boolean hasSelected = false;
        // At most one code matches, as the list holds each code once. "zh" is selected only with
        // country "CN", so zh_TW leaves it unselected; every other entry is explicitly cleared.
        for(int i=0, lenI = languageList.size();i<lenI;i++){
            if(languageLocale.equals(languageList.get(i).getCode())){
                if("zh".equals(languageLocale)){
                    if(TextUtils.equals("CN", country)){
                        languageList.get(i).setSelected(true);
                        hasSelected = true;
                    }else{
                        languageList.get(i).setSelected(false);
                        hasSelected = false;
                    }
                }else{
                    languageList.get(i).setSelected(true);
                    hasSelected = true;
                }
                continue;
            }
            languageList.get(i).setSelected(false);
        }

        // With no match (an unsupported language, or Chinese outside CN), the first entry, English
        // by map order, is flagged, so a non-empty list ends with exactly one selection.
        if(!hasSelected){
            languageList.get(0).setSelected(true);
        }
        return languageList;
    }

    public static Context attachBaseContext(Context context) {
        // An empty stored code is allowed; getLanguageLocale then falls back to the system locale
        // or English. On API 25+ a new context is returned and must replace the argument; below
        // that the argument's Resources are updated and the same object returns.
        String languageLocale = SPManager.getInstance(context).getLanguageLocale();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return createConfigurationContext(context, languageLocale);
        } else {
            return updateConfiguration(context, languageLocale);
        }
    }

    public static Context attachBaseContext(Context context, String language) {
        // Same as the one-argument form, with a caller-supplied code instead of the stored one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return createConfigurationContext(context, language);
        } else {
            return updateConfiguration(context, language);
        }
    }

    public static Locale getLanguageLocale(String language) {
        Locale locale;
        // A known key maps straight to its Locale. Otherwise, null and empty input included, the
        // whole system locale is kept when its language is supported, country too (de_AT stays
        // de_AT); an unsupported system language yields Locale.ENGLISH.
        if (supportLanguage.containsKey(language)) {
            locale = supportLanguage.get(language);
        } else {
            locale = getSystemLocal();

            Set<String> keys = supportLanguage.keySet();
            for (String key : keys) {
                if (TextUtils.equals(supportLanguage.get(key).getLanguage(), locale.getLanguage())) {
                    return locale;
                }
            }
            locale = Locale.ENGLISH;
        }
        return locale;
    }

    public static Locale getCurrentLocale(Context context) {
        Locale locale;
        String languageLocale = SPManager.getInstance(context).getLanguageLocale();
        // Same resolution as getLanguageLocale, applied to the stored code.
        if (supportLanguage.containsKey(languageLocale)) {
            locale = supportLanguage.get(languageLocale);
        } else {
            locale = getSystemLocal();

            Set<String> keys = supportLanguage.keySet();
            for (String key : keys) {
                if (TextUtils.equals(supportLanguage.get(key).getLanguage(), locale.getLanguage())) {
                    return locale;
                }
            }
            locale = Locale.ENGLISH;
        }
        return locale;
    }



    public static Locale getSystemLocal() {
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            // On API 24+ this reads the system-wide configuration, not the app's, so locales set
            // on the app's Resources here do not change it; entry 0 is the preferred system
            // locale.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    private static Context updateConfiguration(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The Configuration held by the context's Resources is changed in place and pushed back,
        // so the same context comes back already switched; the N branch covers API 24, which
        // attachBaseContext routes here because its check starts at API 25.
        Locale locale = getLanguageLocale(language);
        Log.e(TAG, "updateLocalApiLow==== " + locale.getLanguage());
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * app全局Locale
     * 配置当前 Activity 或 Application 语种环境
     *
     * @return Context
     */
    @RequiresApi(api = VERSION_CODES.N_MR1)
    private static Context createConfigurationContext(Context context, String language) {
        //获取application或者用户选择的语言
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = getLanguageLocale(language);
        Log.d(TAG, "current Language locale = " + locale);
        configuration.setLocales(new LocaleList(locale));
        // A new context is built from the updated configuration; callers must use the returned
        // object to get resources in the chosen locale.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public static void switchLanguage(String language, Activity activity, Class<?> clazz) {
        // The code is stored before the restart so the new activity's attachBaseContext reads it.
        // NEW_TASK with CLEAR_TASK removes the task's activities and starts clazz as the new root.
        SPManager.getInstance(activity).updateLanguageLocale(language);
        //跳转
        Intent intent = new Intent(activity, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void switchLanguage(String language, Activity activity, String pageClaz, Bundle bundle) {
        SPManager.getInstance(activity).updateLanguageLocale(language);

        //跳转
        Intent intent = new Intent();
        if(bundle != null){
            intent.putExtras(bundle);
        }
        // The target is named by a class-name string within the caller's package; CLEAR_TOP is
        // added to the same flags.
        ComponentName cn =
                new ComponentName(activity, pageClaz);
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void switchLanguage(String language, Activity activity, Class<?> clazz, Bundle bundle) {
        SPManager.getInstance(activity).updateLanguageLocale(language);
        //跳转
        Intent intent = new Intent(activity, clazz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 获取包含新的语言设置的Context
     */
    public static Context getNewLocalContext(Context context){
        try {
            Context newContext = attachBaseContext(context);
            Configuration configuration = newContext.getResources().getConfiguration();
            ContextThemeWrapper contextThemeWrapper =
                    new ContextThemeWrapper(newContext, R.style.Theme_AppCompat_Empty){
                        // Any override configuration later applied to the wrapper is first
                        // overwritten with the captured locale configuration, so it cannot reset
                        // the language; a null override passes through unchanged.
                        @Override
                        public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                            if (overrideConfiguration != null) {
                                overrideConfiguration.setTo(configuration);
                            }
                            super.applyOverrideConfiguration(overrideConfiguration);
                        }
                    };
            return contextThemeWrapper;
        } catch (Exception e) {
            // On any exception the original, unlocalized context is returned.
            e.printStackTrace();
            return context;
        }
    }

    public static void updateApplicationLocale(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLanguageLocale(language);
        // Changes the given context's Resources in place and returns nothing; below API 24 it
        // calls Configuration.setLocale, which also sets the layout direction.
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }else{
            configuration.setLocale(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
