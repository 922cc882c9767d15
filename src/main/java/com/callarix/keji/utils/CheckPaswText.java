/*
 * Checks a password candidate for its length and its mix of characters.
 */
package com.callarix.keji.utils;

/**
 * 验证输入的密码是否合法
 */

public class CheckPaswText {

    /**
     * 验证密码长度为6到16位，且同时包含数字和字母
     */
    public static boolean checkText(CharSequence text) {
        boolean hasNumber = false;
        boolean hasLetter = false;

        // Accepts lengths from 6 to 16 inclusive.
        if (text.length() <= 5 || (text.length() >= 17))
            return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                hasNumber = true;
            }
            if (Character.isLetter(text.charAt(i))) {
                hasLetter = true;
            }
        }
        // Both kinds must appear at least once, so "abc123" passes and "abcdef" fails; isLetter
        // also counts non-Latin letters.
        return hasNumber && hasLetter;
    }


}
