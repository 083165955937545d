/*
 * Maps one character to an index letter: ASCII letters come back upper-cased, and any other
 * character is encoded as GB2312 and placed by its two-byte section-position number in a table of
 * ranges.
 */
package com.bravivo.zhanglu.util_new;

import java.io.UnsupportedEncodingException;

/**
 * 取汉字拼音首字母，用于按字母排序和索引
 */
public class CharacterUtil {

    /**
     * GB2312 一级汉字按拼音排序，各声母起始的区位码
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * The 23 letters pair with the 24 bounds above: letter i covers values from bound i up to, but
     * not including, bound i + 1, so the last bound only closes the final range.
     */
    private static final String[] FIRST_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    /**
     * 字母返回其大写，一级汉字返回拼音首字母的大写，其他字符返回 "#"。
     * 只支持首字母，isFullSpell 为 true 时同样返回首字母。
     */
    public static String getUpperCase(char c, boolean isFullSpell) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return "#";
        }
        if (bytes.length != 2) {
            return "#";
        }
        // Each byte minus 160 gives section and position; bytes 0xB0 and 0xA1 give 16 * 100 + 1 =
        // 1601, the first bound, which falls in the first range.
        int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            if (secPosValue >= SEC_POS_VALUES[i] && secPosValue < SEC_POS_VALUES[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        // Values below the first bound, or at or above the last one, fall through to "#".
        return "#";
    }
}
