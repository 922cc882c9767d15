// Stand-in for svlibrary (not served by the registry): a search bar shown in its own window layer; searches as the text changes
package com.shahroz.svlibrary.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shahroz.svlibrary.interfaces.onSearchListener;
import com.shahroz.svlibrary.interfaces.onSimpleSearchActionsListener;

public class MaterialSearchView extends FrameLayout {

    private final EditText mSearchEditText;
    private onSearchListener mSearchListener;
    private onSimpleSearchActionsListener mSearchResultsListener;

    public MaterialSearchView(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFFFFFFF);
        Button back = new Button(context);
        back.setText("取消");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchListener != null) mSearchListener.onCancelSearch();
            }
        });
        mSearchEditText = new EditText(context);
        mSearchEditText.setSingleLine();
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mSearchListener != null) mSearchListener.onSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (mSearchListener != null) mSearchListener.onSearch(v.getText().toString());
                return true;
            }
        });
        bar.addView(mSearchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(back);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setVisibility(GONE);
    }

    /** Window parameters for a search bar at the top of the activity's window. */
    public static WindowManager.LayoutParams getSearchViewLayoutParams(Activity activity) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP;
        lp.token = activity.getWindow().getDecorView().getWindowToken();
        return lp;
    }

    public void setOnSearchListener(onSearchListener listener) {
        mSearchListener = listener;
    }

    public void setSearchResultsListener(onSimpleSearchActionsListener listener) {
        mSearchResultsListener = listener;
    }

    public onSimpleSearchActionsListener getSearchResultsListener() {
        return mSearchResultsListener;
    }

    public void setHintText(String hint) {
        mSearchEditText.setHint(hint);
    }

    public EditText getSearchView() {
        return mSearchEditText;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void display() {
        if (isShowing()) return;
        setVisibility(VISIBLE);
        mSearchEditText.requestFocus();
        if (mSearchListener != null) mSearchListener.searchViewOpened();
    }

    public void hide() {
        if (!isShowing()) return;
        mSearchEditText.setText("");
        setVisibility(GONE);
        if (mSearchListener != null) mSearchListener.searchViewClosed();
    }
}
