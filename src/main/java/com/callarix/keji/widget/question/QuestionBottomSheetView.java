/*
 * A bottom-sheet menu showing a user's head image and name above copy, report and delete actions.
 * Each constructor inflates the layout and wires the three actions to a CallBack, which is read at
 * tap time and skipped when null. Callers remove actions that don't apply with hideDelete and
 * hideReport, and fill the header with setUserInfo and setDeleteTitle.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.wllibrary.R;

public class QuestionBottomSheetView extends FrameLayout {


    public QuestionBottomSheetView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuestionBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views cached by init; the methods below assume init has already filled them.
     */
    View viewTopUserInfo;
    HeadImageView ivHead;
    TextView tvUserName;
    View viewCopy;
    View viewReport;
    View viewDelete;
    TextView tvDeleteTitle;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_question_bottom_sheet, this);
        viewTopUserInfo = findViewById(R.id.view_top_user_info);
        ivHead = findViewById(R.id.iv_head);
        tvUserName = findViewById(R.id.tv_user_name);
        viewCopy = findViewById(R.id.view_copy);
        viewReport = findViewById(R.id.view_report);
        viewDelete = findViewById(R.id.view_delete);
        tvDeleteTitle = findViewById(R.id.tv_delete_title);
        viewCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.copy();
            }
        });
        viewReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.report();
            }
        });
        viewDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.delete();
            }
        });
        
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Single listener for all three actions; each setCallBack call replaces it, and null makes
     * taps do nothing.
     */
    private CallBack mCallBack;

    public interface CallBack {

        void copy();

        void report();

        void delete();
    }

    /**
     * GONE removes the row from the layout so the rows that remain close up; nothing in this class
     * makes it visible again.
     */
    public void hideDelete() {
        viewDelete.setVisibility(GONE);
    }

    public void hideReport() {
        viewReport.setVisibility(GONE);
    }

    public void setUserInfo(String headImage, String name, String headFrame) {
        // The image is set with a null second argument, and the frame is applied in a separate
        // setFrame call.
        ivHead.setData(headImage, null);
        ivHead.setFrame(headFrame);
        tvUserName.setText(name);
    }

    public void setDeleteTitle(String title) {
        tvDeleteTitle.setText(title);
    }
}
