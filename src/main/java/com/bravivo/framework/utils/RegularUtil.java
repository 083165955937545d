/*
 * Checks a string against a vehicle plate pattern. Null gives false, and matches() requires the
 * whole string to fit, not just a part of it.
 */
package com.bravivo.framework.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtil {

    /**
     * 省份简称 + 字母 + 5 位（新能源 6 位）字母数字，末位可为挂/学/警/港/澳
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");

    public static boolean isCarNumber(String carNumber) {
        return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
    }
}
