package com.callarix.keji.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index of the older friend and member lists: the app's widget.SideBar, reporting the
 * touched letter through OnTouchingLetterChangedListener and showing it in a text view while the
 * finger is down.
 */
public class SideBar extends com.callarix.keji.widget.SideBar {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
        setOnTouchingLetterChangedListener(new OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (mTextDialog != null) {
                    mTextDialog.setText(s);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                if (listener != null) listener.onTouchingLetterChanged(s);
            }

            @Override
            public void onNoChooseLetter() {
                if (mTextDialog != null) mTextDialog.setVisibility(View.INVISIBLE);
            }
        });
    }
}
