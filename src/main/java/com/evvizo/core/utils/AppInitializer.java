package com.evvizo.core.utils;

/**
 * Login password rules of the old screens: 6 to 16 letters or digits, and not letters only.
 */
public class AppInitializer {

    public static boolean isPassword(String pwd) {
        return pwd.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isLetter(String pwd) {
        return pwd.matches("[A-Za-z]+");
    }
}
