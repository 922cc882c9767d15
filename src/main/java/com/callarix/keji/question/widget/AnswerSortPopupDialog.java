/*
 * Shows a small sort menu beside an anchor view, with two buttons that close the popup and report
 * sort code 1 or 2 to the caller. create() makes the instance, and the initAttributes() and
 * initViews() overrides set the layout and wire the buttons. showEverywhere() places the menu
 * above or below the anchor, depending on the room left in the window.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.callarix.keji.question.R;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.dialog.popup.BasePopup;

public class AnswerSortPopupDialog extends BasePopup<AnswerSortPopupDialog> {
    private CallBack mCallBack;

    public static AnswerSortPopupDialog create(Context context) {
        return new AnswerSortPopupDialog(context);
    }

    private AnswerSortPopupDialog(Context context) {
        super();
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.answer_sort_more_popu).setAnimationStyle(R.style.PopAnim);
    }

    @Override
    protected void initViews(View view, AnswerSortPopupDialog popup) {
        View view1 = findViewById(R.id.view_btn_1);
        View view2 = findViewById(R.id.view_btn_2);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the caller is told, so whatever the caller does next
                // runs with it already dismissed.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.sort(1);
                }
            }
        });

        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.sort(2);
                }
            }
        });
    }

    public AnswerSortPopupDialog showEverywhere(View anchorView) {
        int windowHeight = UIUtils.getWindowHeight(mContext);
        int[] anchorLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);
        int x = anchorLocation[0];
        int y = anchorLocation[1];
        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = y + getHeight() + anchorView.getHeight() >= windowHeight;
        if (isNeedShowUp) {
            y = y - getHeight() + anchorView.getPaddingTop();
            getPopupWindow().setAnimationStyle(R.style.RightBottomPopAnim);
        } else {
            y = y + anchorView.getHeight() - anchorView.getPaddingBottom();
            getPopupWindow().setAnimationStyle(R.style.RightTopPopAnim);
        }

        // Subtracting the width difference lines up the popup's right edge with the anchor's. An
        // anchor at x 800 that is 200 wide, with a popup 400 wide, gives x 600, so the popup spans
        // 600 to 1000.
        showAtLocation(anchorView,
                Gravity.NO_GRAVITY,
                x - (getWidth() - anchorView.getWidth()),
                y);

        return this;
    }

    public AnswerSortPopupDialog setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    public interface CallBack {
        void sort(int type);
    }
}
