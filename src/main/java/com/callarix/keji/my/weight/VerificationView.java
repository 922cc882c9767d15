/*
 * A four-digit verification code box in which the view itself is the text editor. Digits from the
 * soft keyboard arrive through a custom InputConnection and go into a buffer capped at four
 * characters. After each change the buffer is redrawn into four TextViews and the callback is told
 * whether the code is complete. Touch down takes focus and touch up shows and restarts the
 * keyboard, so the keyboard attaches to this view. getVerification returns whatever the buffer
 * holds at the time of the call.
 */
package com.callarix.keji.my.weight;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callarix.keji.my.R;

/**
 * 验证码输入框
 */
public class VerificationView extends FrameLayout {
    TextView tvVerification1;
    TextView tvVerification2;
    TextView tvVerification3;
    TextView tvVerification4;
    /**
     * Holds at most four digits: commitText trims each append to the room left, and setText reads
     * only positions 0 to 3.
     */
    StringBuffer inputVerificationCode =new StringBuffer();
    private CallBack mCallBack;

    public VerificationView(@NonNull Context context) {
        this(context,null);
    }

    public VerificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public VerificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The four fields are looked up only after inflating into this FrameLayout, so the layout
        // must contain these ids for setText to work.
        inflate(getContext(), R.layout.view_verification,this);
        tvVerification1 = findViewById(R.id.tv_verification_1);
        tvVerification2 = findViewById(R.id.tv_verification_2);
        tvVerification3 = findViewById(R.id.tv_verification_3);
        tvVerification4 = findViewById(R.id.tv_verification_4);

    }

    /**
     * Redraws every box from the buffer, so boxes past its length are cleared. For example, the
     * buffer "73" gives box1 "7", box2 "3" and empty boxes 3 and 4, then lack() fires. full()
     * fires only when box 4 is filled. lack() also fires after a delete from four digits to three.
     */
    private void setText(){

        if (inputVerificationCode.length() >0){
            tvVerification1.setText(String.valueOf(inputVerificationCode.charAt(0)));
        }else {
            tvVerification1.setText("");
        }
        if (inputVerificationCode.length() >1){
            tvVerification2.setText(String.valueOf(inputVerificationCode.charAt(1)));
        }else {
            tvVerification2.setText("");
        }
        if (inputVerificationCode.length() >2){
            tvVerification3.setText(String.valueOf(inputVerificationCode.charAt(2)));
        }else {
            tvVerification3.setText("");
        }
        if (inputVerificationCode.length() >3){
            tvVerification4.setText(String.valueOf(inputVerificationCode.charAt(3)));

            if (mCallBack !=null){
                mCallBack.full();
            }

        }else {
            tvVerification4.setText("");
            if (mCallBack !=null){
                mCallBack.lack();

            }
        }
    }

    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }

    /**
     * 获取输入的验证码
     * @return 验证码
     */
    public String getVerification(){
        return inputVerificationCode.toString();
    }


    public interface  CallBack{
        void full();
        void lack();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps this view receiving the gesture, so the matching
        // ACTION_UP arrives and opens the keyboard.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //触摸时获取焦点
                setFocusableInTouchMode(true);
                setFocusable(true);
                requestFocus();
                return true;

            case MotionEvent.ACTION_UP:
                try {
                    // Any exception from showing or restarting the input method is swallowed, and
                    // the event still goes to the superclass.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //显示输入法
                    imm.showSoftInput(VerificationView.this, InputMethodManager.SHOW_FORCED);
                    //重启输入法
                    imm.restartInput(VerificationView.this);
                } catch (Exception e) {

                }
                break;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true marks this view as accepting text, which lets the input method attach to
        // it and call onCreateInputConnection.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The number class asks the keyboard for digits, and the no-extract flag keeps the
        // keyboard from opening a full-screen edit box.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        BaseInputConnection baseInputConnection = new BaseInputConnection(this, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Text passes only if it is a run inside "0123456789", such as "5" or "34" but not
                // "31". The append is cut to the room left: with "12" in the buffer, committing
                // "345" appends "34".
                if ("0123456789".contains(text.toString()) && (inputVerificationCode.length() < 4)) {

                    inputVerificationCode.append(text, 0, Math.min(text.length(), 4 - inputVerificationCode.length()));
                    setText();
                }
                // Returns true even when the text is rejected, so the input method treats every
                // commit as handled.
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only key-up events are acted on, so each hardware or soft key press counts once.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && (event.getKeyCode() <= KeyEvent.KEYCODE_9)) {
                        // In KeyEvent, KEYCODE_0 is 7 through KEYCODE_9 at 16, so subtracting 7
                        // gives the digit. For example, KEYCODE_5 (12) becomes "5", which then
                        // goes through the same check in commitText.
                        String clickNum = String.valueOf(event.getKeyCode() - 7);
                        commitText(clickNum, 0);
                    }
                    switch (event.getKeyCode()) {

                        case KeyEvent.KEYCODE_DEL:
                            if (inputVerificationCode.length() > 0) {
                                // Removes only the last digit and redraws, which also reports
                                // lack() to the callback.
                                inputVerificationCode.deleteCharAt(inputVerificationCode.length()-1);
                                setText();

                            }
                            break;
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Surrounding-text deletions are ignored, so digits are removed only through
                // KEYCODE_DEL in sendKeyEvent.
                return true;
            }
        };
        return baseInputConnection;
    }
}
