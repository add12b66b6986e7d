package com.example.asus.gbzhitong.util;

import java.util.Locale;

/**
 * Time formatting for the payment countdown.
 */
public class AppUtils {

    /** A span of seconds as "mm:ss" (hours folded into minutes); negative spans show "00:00". */
    public static String unixTimeToPay(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
