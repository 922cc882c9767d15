package com.callarix.keji.widget;

/**
 * Called with the chosen letter, or with onNoChooseLetter when nothing is chosen (a SideBar's listener).
 */
public interface OnChooseLetterChangedListener extends SideBar.OnChooseLetterChangedListener {
    void onChooseLetter(String str);

    void onNoChooseLetter();
}
