package com.callarix.keji.widget;

/**
 * Called with the chosen letter, or with onNoChooseLetter when nothing is chosen.
 */
public interface OnChooseLetterChangedListener {
    void onChooseLetter(String str);

    void onNoChooseLetter();
}
