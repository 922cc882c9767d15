/*
 * Builds a dialog from a layout holding five text views that act as buttons. Each setBtn method,
 * given non-empty text, labels one view, stores a tag on it, routes its clicks to the caller's
 * WLDialogClick and makes it visible, returning the dialog for chaining. Before a setter runs, a
 * view's visibility comes from the layout. The views are looked up in onCreate, so the setters
 * work on the views found there.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;

public class WLDialog extends Dialog {

    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;

    /**
     * The one-argument constructor passes R.style.MyDialog here as the theme.
     */
    public WLDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public WLDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wlusual);
        text1 = findViewById(R.id.wldialog_text1);
        text2 = findViewById(R.id.wldialog_text2);
        text3 = findViewById(R.id.wldialog_text3);
        text4 = findViewById(R.id.wldialog_text4);
        text5 = findViewById(R.id.wldialog_text5);
    }

    /**
     * Callback shared by the five button views; it receives the clicked view, whose tag holds the
     * value passed to the matching setBtn call, so one handler can tell the buttons apart.
     */
    public interface WLDialogClick {
        public void onClickItem(View v);
    }

    /**
     * Only creates the dialog with the default theme and hands it back from build; the buttons are
     * set on the returned dialog.
     */
    public static class Builder {
        private WLDialog mDialog;

        public Builder(Context context) {
            mDialog = new WLDialog(context);
        }

        public WLDialog build(){
            return mDialog;
        }
    }
    /**
     * Empty or null text leaves the first view untouched, with no label, tag, listener or
     * visibility change, and still returns this; otherwise mClick is invoked on every click of the
     * view.
     */
    public WLDialog setBtn1(String text, Object tag, final WLDialogClick mClick){
        if (TextUtils.isEmpty(text)){
            return this;
        }
        text1.setTag(tag);
        text1.setText(text);
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClickItem(v);
            }
        });
        text1.setVisibility(View.VISIBLE);
        return this;
    }
    public WLDialog setBtn2(String text, Object tag, final WLDialogClick mClick){
        if (TextUtils.isEmpty(text)){
            return this;
        }
        text2.setTag(tag);
        text2.setText(text);
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClickItem(v);
            }
        });
        text2.setVisibility(View.VISIBLE);
        return this;
    }
    public WLDialog setBtn3(String text, Object tag, final WLDialogClick mClick){
        if (TextUtils.isEmpty(text)){
            return this;
        }
        text3.setTag(tag);
        text3.setText(text);
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClickItem(v);
            }
        });
        text3.setVisibility(View.VISIBLE);
        return this;
    }
    public WLDialog setBtn4(String text, Object tag, final WLDialogClick mClick){
        if (TextUtils.isEmpty(text)){
            return this;
        }
        text4.setTag(tag);
        text4.setText(text);
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClickItem(v);
            }
        });
        text4.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * Same rules as setBtn1, except that the text is set before the tag, which does not change the
     * result.
     */
    public WLDialog setBtn5(String text, Object tag, final WLDialogClick mClick){
        if (TextUtils.isEmpty(text)){
            return this;
        }
        text5.setText(text);
        text5.setTag(tag);
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClickItem(v);
            }
        });
        text5.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * 默认的点击事件处理
     */
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };
}
