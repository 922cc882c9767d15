package com.callarix.keji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the right of a list: touching or sliding over a letter reports it,
 * lifting the finger reports that no letter is chosen. setChoose marks a letter from outside;
 * setR(true) gives the bar a rounded grey background while it is touched.
 */
public class SideBar extends View {

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String s);

        void onNoChooseLetter();
    }

    private String[] mLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private int mChoose = -1;
    private boolean mRound;
    private boolean mTouching;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseLetterChangedListener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(String[] letters) {
        mLetters = letters == null ? new String[0] : letters;
        mChoose = -1;
        invalidate();
    }

    public void setChoose(String letter) {
        mChoose = -1;
        for (int i = 0; i < mLetters.length; i++) {
            if (mLetters[i].equals(letter)) mChoose = i;
        }
        invalidate();
    }

    public void setR(boolean round) {
        mRound = round;
    }

    public void setOnTouchingLetterChangedListener(OnChooseLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) return;
        if (mTouching && mRound) canvas.drawColor(Color.parseColor("#22000000"));
        float cell = (float) getHeight() / mLetters.length;
        mPaint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF4050") : Color.parseColor("#666666"));
            canvas.drawText(mLetters[i], getWidth() / 2f, cell * i + cell * 0.8f, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mLetters.length == 0 || getHeight() == 0) return super.dispatchTouchEvent(event);
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mChoose = -1;
                if (mListener != null) mListener.onNoChooseLetter();
                break;
            default:
                mTouching = true;
                if (index != mChoose && index >= 0 && index < mLetters.length) {
                    mChoose = index;
                    if (mListener != null) mListener.onChooseLetter(mLetters[index]);
                }
                break;
        }
        invalidate();
        return true;
    }
}
