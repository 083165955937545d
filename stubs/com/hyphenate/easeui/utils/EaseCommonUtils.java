// Stand-in for EaseUI's EaseCommonUtils: works out a contact's index letter (pinyin initial of a Chinese name).
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;

import java.nio.charset.Charset;

public class EaseCommonUtils {
    /** Area-position codes in GB2312 where the level-1 Hanzi (sorted by pinyin) of each initial begin. */
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** Sets the user's index letter from the nick, or the user name when there is no nick; "#" when none fits. */
    public static void setUserInitialLetter(EaseUser user) {
        String name = !TextUtils.isEmpty(user.getNick()) ? user.getNick() : user.getUsername();
        user.setInitialLetter(getInitialLetter(name));
    }

    static String getInitialLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            c = Character.toUpperCase(c);
            return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length != 2) {
            return "#";
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return String.valueOf(INITIALS.charAt(i));
            }
        }
        return "#";
    }
}
