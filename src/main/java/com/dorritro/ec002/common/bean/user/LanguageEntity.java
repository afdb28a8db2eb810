/*
 * An option in the language list: code, Locale and the language's own name are fixed at
 * construction, and only the selection flag can change.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.Locale;

/**
 * 语言选项
 */
public class LanguageEntity extends AppEntity {
    private final String code;      //语言代码，如 "en"
    private final Locale locale;
    private final String language;  //该语言自己的名称，如 "English"
    /**
     * setSelected changes only this item, so a single-choice list must clear the old choice
     * itself.
     */
    private boolean selected;

    public LanguageEntity(String code, Locale locale, String language, boolean selected) {
        this.code = code;
        this.locale = locale;
        this.language = language;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
