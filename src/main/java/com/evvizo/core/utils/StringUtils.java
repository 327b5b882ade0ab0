package com.evvizo.core.utils;

/**
 * String checks of the old screens.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
