package com.callarix.keji.other.weight;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the search card over a toolbar: opening shows the card and the keyboard,
 * closing clears the query, hides the keyboard and the card.
 */
public class SearchViewUtils {

    public static void handleToolBar(Context context, CardView search, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (search.getVisibility() == View.VISIBLE) {
            editText.setText("");
            if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            search.setVisibility(View.GONE);
        } else {
            search.setVisibility(View.VISIBLE);
            editText.requestFocus();
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
