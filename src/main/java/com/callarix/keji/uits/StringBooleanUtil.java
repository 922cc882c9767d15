package com.callarix.keji.uits;

/**
 * Text helpers of the older list items.
 */
public class StringBooleanUtil {

    /** The text without spaces, tabs and line breaks (null stays null). */
    public static String replaceBlank(String str) {
        return str == null ? null : str.replaceAll("\\s*|\t|\r|\n", "");
    }
}
