/*
 * Shows a warning with a content text, a confirm view and an optional cancel view, configured
 * through its Builder before show. The Builder writes the content, listeners, cancel visibility
 * and confirm label straight into the dialog's fields. onCreate looks up the views and applies the
 * confirm label, and show then applies the rest and wires the clicks. The navigation bar is hidden
 * at creation and hidden again whenever system UI visibility changes.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;

/**
 * 警告
 */
public class WLWarningDialog extends Dialog {
    private TextView text,no, sure;
    private WLWarningDialog.SureClicker onClickListener;
    private WLWarningDialog.Cancellicker cancellicker;
    private String textstring;
    /**
     * Controls only whether the cancel view is visible; it defaults to shown.
     */
    private boolean isShow=true;
    private String mSureText;

    public WLWarningDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the navigation bar as soon as the dialog is created, before the layout is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.dialog_wl_warning);
        text=findViewById(R.id.warning_content);
        no = findViewById(R.id.warning_no);
        sure = findViewById(R.id.warning_yes);

        if (!TextUtils.isEmpty(mSureText)) {
            sure.setText(mSureText);
        }

        // Re-hide the navigation bar whenever the system UI becomes visible again
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                // From KitKat on, sticky immersive mode lets the bars reappear briefly on a swipe
                // and then hide again; older versions get low-profile instead, since the immersive
                // flag was added in KitKat.
                int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }

    /**
     * Writes to the confirm view directly, so it acts only once onCreate has looked the view up;
     * empty or null text keeps the current label.
     */
    public void setSureText(String str){
        if(!TextUtils.isEmpty(str)) {
            sure.setText(str);
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views exist before the private
        // overload reads them; swapping these calls would reach the views before they are looked
        // up.
        super.show();
        show(this);
    }

    /**
     * Applies the Builder's settings to the views on each show, so a content text or cancel
     * visibility changed between shows is picked up.
     */
    private void show(final WLWarningDialog mDialog) {
        if(isShow){
            no.setVisibility(View.VISIBLE);
        }else{
            no.setVisibility(View.GONE);
        }
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel view dismisses first and then calls the cancel callback, if one was
                // set.
                mDialog.dismiss();
                if(cancellicker!=null){
                    cancellicker.OnCancellicker();
                }
            }
        });
        text.setText(textstring);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm view calls its callback before dismissing, the reverse of the cancel
                // view's order.
                if(onClickListener!=null){
                    onClickListener.OnSureClick();
                }
                mDialog.dismiss();
            }
        });
    }

    public static class Builder {

        private WLWarningDialog mDialog;

        public Builder(Context context) {
            mDialog = new WLWarningDialog(context);
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public Builder setContentText( String text) {
            mDialog.textstring=text;
            return this;
        }

        public Builder setSureListener(SureClicker mClick) {
            mDialog.onClickListener=mClick;
            return this;
        }
        public Builder setCancelListener(Cancellicker cancellicker) {
            mDialog.cancellicker=cancellicker;
            return this;
        }
        public Builder setCancelIsShow(boolean isShow) {
            mDialog.isShow=isShow;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to; the settings take effect when show is
         * called.
         */
        public WLWarningDialog create() {
            return mDialog;
        }
        public Builder setSureText(String sure){
            mDialog.mSureText = sure;
            return this;
        }
    }

    /**
     * Callback for the confirm view, run only when one was set through the Builder.
     */
    public static abstract class SureClicker{

        public abstract void OnSureClick();

    }

    public static abstract class Cancellicker{

        public abstract void OnCancellicker();

    }


}
