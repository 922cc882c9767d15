/*
 * Row on the question release screen that shows a chosen address and reports taps to the host.
 * Every constructor inflates the layout. A tap on view_select_address calls enterSelectAddress on
 * the CallBack, if one is set, and the host writes the result back through setAddressText, which
 * shows the text unchanged.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callarix.keji.wllibrary.R;

public class QuestionReleaseSelectAddressView extends FrameLayout {
    private CallBack mCallBack;
    TextView tvAddress;
    public QuestionReleaseSelectAddressView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuestionReleaseSelectAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionReleaseSelectAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Taps made before setCallBack are ignored, because the callback is still null.
     */
    private void init() {
        inflate(getContext(), R.layout.question_release_select_address,this);
        tvAddress = findViewById(R.id.tv_address);
        findViewById(R.id.view_select_address).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallBack != null)
                    mCallBack.enterSelectAddress();
            }
        });
    }

    public void setAddressText(String text) {
        tvAddress.setText(text);
    }
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Single hook through which the host opens its address picker.
     */
    public interface CallBack {
        void enterSelectAddress();
    }
}
