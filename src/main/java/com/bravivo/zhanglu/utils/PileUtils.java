/*
 * Formats a pile with a zero-padded three-digit offset: K12 and 5 give K12+005.
 */
package com.bravivo.zhanglu.utils;

import android.annotation.SuppressLint;

public class PileUtils {

    @SuppressLint("DefaultLocale")
    public static String displayPile(String pile, int pileDist) {
        return pile + "+" + String.format("%03d", pileDist);
    }
}
