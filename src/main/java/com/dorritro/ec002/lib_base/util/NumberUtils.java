/*
 * Formats doubles and int ratios as text or rounded numbers, using BigDecimal for two-place
 * rounding and DecimalFormat with a fixed '.' decimal separator for patterned output. The methods
 * are static and independent, except that doubleToString relies on isIntegerForDouble.
 */
package com.dorritro.ec002.lib_base.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * @Description :数字工具类
 */
public class NumberUtils {

    /**
     * 将数字转换为字符串，自动去除后面的.0
     */
    public static String doubleToString(double input) {
        // For example 3.0 gives "3" and 3.25 gives "3.25".
        if (isIntegerForDouble(input)) {
            return String.valueOf((int) input);
        } else {
            return String.valueOf(input);
        }
    }

    /**
     * double 是否是整型数字
     */
    public static boolean isIntegerForDouble(double num) {
        double eps = 1e-10;  // 精度范围
        // Only the distance above the floor is checked, so 5.00000000001 counts as whole while
        // 4.99999999999 does not.
        return num - Math.floor(num) < eps;
    }


    /*
     * 保留两位小数，四舍五入
     */
    public static double formatDouble(double pDouble) {
        try {
            BigDecimal bd = new BigDecimal(pDouble);
            // For example 3.14159 becomes 3.14; NaN or infinity make BigDecimal throw, and the
            // catch returns the input unchanged.
            BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);//保留两位小数，四舍五入
            return Double.parseDouble(bd1.toString());
        } catch (Exception e) {
            return pDouble;
        }
    }

    public static String divisionToFloat(int numerator, int denominator) {
        return divisionToFloat(numerator, denominator, "0.00");
    }

    public static String divisionToFloat(int numerator, int denominator, String pattern) {
        // Either operand being zero returns "0" without applying the pattern, so 0/5 gives "0"
        // rather than "0.00".
        if (numerator == 0 || denominator == 0) {
            return "0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols();
            decimalFormatSymbol.setDecimalSeparator('.');//这样就无论如何都能以.来分割了。
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbol);
            // Division happens in float before formatting; with "0.00", 1/3 gives "0.33" and 2/3
            // gives "0.67".
            return decimalFormat.format((float) numerator / denominator);
        }
    }

    public static String divisionToFloat(double number, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols();
        decimalFormatSymbol.setDecimalSeparator('.');//这样就无论如何都能以.来分割了。
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbol);
        return decimalFormat.format(number);
    }
}
