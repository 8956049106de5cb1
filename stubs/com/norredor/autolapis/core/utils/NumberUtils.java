package com.norredor.autolapis.core.utils;

/**
 * Replacement for the maker's autolapis NumberUtils, written from its callers.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static boolean isInt(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
