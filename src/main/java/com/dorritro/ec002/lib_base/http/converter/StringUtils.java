/*
 * Static helpers that turn loosely formatted strings into numbers with fallback defaults, cut text
 * to a display width, join string lists with commas, and round or format doubles. The parse
 * helpers swallow every exception and return their default instead of failing. The multi-line
 * subString calls the single-line one repeatedly, feeding each remainder back in. No state is
 * shared between calls.
 */
package com.dorritro.ec002.lib_base.http.converter;

import android.os.Build;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    /**
     * Any failure, whether null, non-numeric text or a value outside int range, yields -1; toInt
     * below yields 0 for the same input.
     */
    public static int String2Int(String str) {
        int n = -1;
        try {
            n = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return n;
    }

    public static Integer toInt(String str) {
        Integer n = 0;
        try {
            n = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return n;
    }

    public static Long toLong(String str) {
        Long l = 0L;
        try {
            l = Long.valueOf(str);
        } catch (Exception e) {
        }
        return l;
    }

    public static Float toFloat(String str) {
        Float l = 0F;
        try {
            // Null and "" skip parsing and keep 0; other unparsable text falls into the catch and
            // also gives 0.
            if (str != null && str.length() > 0)
                l = Float.valueOf(str);
        } catch (Exception e) {
        }
        return l;
    }

    public static Double toDouble(String str) {
        Double l = 0d;
        try {
            l = Double.valueOf(str);
        } catch (Exception e) {
        }
        return l;
    }

    //判断字符串不可提交为true
    public static boolean isEmpty(String value) {
        // All spaces are removed first, so "  " counts as empty and " 1 2 " is read as "12".
        String va = "";
        if (value != null)
            va = value.replaceAll(" ", "");
        if (TextUtils.isEmpty(va))
            return true;

        try {
            Double va2 = Double.valueOf(va);
            // Any parsed value under 0.00001 returns true, so "0", "0.000001" and negatives such
            // as "-3" all count as empty, while non-numeric text like "abc" falls through to
            // false.
            if (va2 < 0.00001)
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    //截取字符串
    public static String subString(String value, int width) {
        // A width of -1 means no limit; zero or any other negative width returns "".
        if (width == -1)
            width = Integer.MAX_VALUE;

        float original_width = 0;
        int i;
        if (value != null && width > 0) {
            for (i = 0; i < value.length(); i = value.offsetByCodePoints(i, 1)) {
                int cp = value.codePointAt(i);
                // The limit is checked before the current character is counted, so the cut can
                // pass the width. With width 2 and "abcdef", widths reach 0.5, 1, 1.5, 2 and 2.5,
                // the check fires at index 5 and "abcde" is returned.
                if (original_width > width)
                    break;
                // Printable ASCII (codes 33 to 127) counts half a unit; space, other control
                // characters and all non-ASCII count a full unit.
                if (cp > 32 && cp <= 127) {
                    original_width += (float) 0.5;
                    continue;
                }
                // A line feed or carriage return ends the piece, and the break character is not
                // included.
                if (cp == 10 || cp == 13)
                    break;
                original_width += 1;
            }
        } else
            i = 0;
        // Stepping by code points keeps surrogate pairs whole, and i stays a char index usable by
        // substring.
        if (value != null)
            return value.substring(0, i > value.length() ? value.length() : i);
        else
            return "";
    }

    //截取字符串
    public static String[] subString(String value, int line, int width) {
        // Each pass cuts one width-limited piece and strips it from value. It then drops one
        // leading CRLF, CR or LF so the next piece starts after the break. Text left over after
        // the line limit is discarded, and a line count of zero or less gives an empty array.
        List<String> values = new ArrayList<String>();
        int i = 0;
        while (i < line) {
            String vi = subString(value, width);
            // The "." marker goes only on the last allowed line, and only when more than one line
            // was requested.
            if ((i == line - 1) & (i > 0))
                vi = vi + ".";
            values.add(vi);
            value = value.substring(Math.min(value.length(), vi.length()), value.length());
            if (value.startsWith("\r\n")) {
                value = value.substring(2, value.length());
            } else if (value.startsWith("\r"))
                value = value.substring(1, value.length());
            else if (value.startsWith("\n"))
                value = value.substring(1, value.length());

            if (value.length() == 0)
                break;

            i++;
        }
        String[] strings = new String[values.size()];
        for (i = 0; i < values.size(); i++)
            strings[i] = values.get(i);
        return strings;
    }

    //检查某个字符串，如果值为空，则返回 ""
    public static String getString(String value) {
        // Null and "" both become "", and any other value is returned unchanged.
        if (TextUtils.isEmpty(value))
            return "";
        else
            return value;
    }

    /**
     * 把list中非空的字符串用","拼接成一个字符串
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Null and empty elements are skipped entirely, so they never produce doubled
                // commas.
                if (TextUtils.isEmpty(list.get(i))) {
                    continue;
                }
                sb.append(list.get(i)).append(",");
            }
            // This drops the trailing comma; a list whose elements are all empty yields "".
            return sb.toString().length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
        } else {
            return "";
        }
    }

    /**
     * 保留2位小数
     *
     * @param value 要格式化的数
     */
    public static String format2Decimal(double value) {
        // "0.##" drops trailing zeros, so 3.10 gives "3.1". The separator is forced to '.' so
        // locales that use ',' still get a dot.
        DecimalFormat df = new DecimalFormat("0.##");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        return df.format(value);
    }

    /**
     * 保留4位小数
     *
     * @param value 要格式化的数
     */
    public static String format4Decimal(double value) {
        DecimalFormat df = new DecimalFormat("0.####");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        return df.format(value);
    }

    /**
     * 保留1位小数
     *
     * @param value 要格式化的数
     */
    public static String format1Decimal(double value) {
        DecimalFormat df = new DecimalFormat("0.#");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        return df.format(value);
    }

    public static Double round(Double value, int newScale) {
        if (value == null) {
            return null;
        }
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below
        // that, rounds to 2.67 at scale 2 despite HALF_UP.
        BigDecimal bd = new BigDecimal(value);
        bd  = bd.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
    public static String parseListToStr(List<String> codeList){
        // Both branches give the same text. Empty and null elements are kept, with a null written
        // as "null". An empty list gives "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //使用"," 作为分割符
            return String.join(",",codeList);
        } else {
            //String.Join()是jdk1.8之后提供的功能
            StringBuilder sb = new StringBuilder();
            for (String code : codeList) {
                sb.append(code).append(",");
            }
            String str =sb.toString();
            if (str.endsWith(",")){
                return str.substring(0,sb.toString().length()-1);
            }else {
                return str;
            }
        }
    }

}
