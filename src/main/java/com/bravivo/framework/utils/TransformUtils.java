/*
 * Formats display text: amounts get two decimals and a yuan suffix (3.456 becomes 3.46元), and
 * flows get a vehicle suffix.
 */
package com.bravivo.framework.utils;

import java.util.Locale;

/**
 * 收费金额和车流量的显示文字
 */
public class TransformUtils {

    public static String transformRMB(double amount) {
        return String.format(Locale.CHINA, "%.2f元", amount);
    }

    public static String transformVehicleFlow(int flow) {
        return flow + "辆";
    }
}
