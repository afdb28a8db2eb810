/*
 * Rejects inserted text containing any character matched by the emoji pattern; otherwise applies
 * the inherited maximum-length limit.
 */
package com.dorritro.ec002.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiInputFilter extends InputFilter.LengthFilter {
    protected Pattern emoji = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE |
                    Pattern.CASE_INSENSITIVE);//过滤emoji表情

    public EmojiInputFilter(int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher emojiMatcher = emoji.matcher(source);
        // The matcher scans all of source, not only start to end. One match discards the whole
        // insertion, since returning an empty string replaces it.
        if (emojiMatcher.find()) {
            return "";
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
