/*
 * Checks text against an email pattern; null text is rejected without being matched.
 */
package com.example.asus.gbzhitong.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
