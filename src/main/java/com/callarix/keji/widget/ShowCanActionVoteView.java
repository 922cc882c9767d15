/*
 * Builds a vertical list of poll options, either as a numbered preview or as tappable rows that
 * confirm a vote in a dialog. Everything is inflated into this view, and rows go into mRootView
 * next to the viewShowAll view. setLimitData adds at most four text-only rows and shows
 * viewShowAll only when there are more options than limit. setData replaces the existing option
 * rows with one row per option and hides viewShowAll. Call setCallBack before any row is tapped,
 * because the dialog is built on mActivity and a confirmed vote is passed to mCallBack.
 */
package com.callarix.keji.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.model.QuesiontInfoModel;

import java.util.List;

public class ShowCanActionVoteView extends RelativeLayout {

    /**
     * Option count above which setLimitData makes viewShowAll visible; for example, 4 options
     * exceed it and 3 do not.
     */
    private int limit = 3;

    /**
     * Set only through setCallBack; while it is null, setData rows do nothing when tapped.
     */
    private ActionCallBack mCallBack;
    private View viewShowAll;
    private LinearLayout mRootView;
    /**
     * Host for the confirmation dialog; it stays null until setCallBack runs.
     */
    private Activity mActivity;
    private Context mContext;

    public ShowCanActionVoteView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ShowCanActionVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ShowCanActionVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById lookups below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.item_can_show_vote, this, true);
        mRootView = findViewById(R.id.view_root);
        viewShowAll = findViewById(R.id.tv_show_all);
    }

    public void setCallBack(Activity mActivity, ActionCallBack callBack) {
        this.mActivity = mActivity;
        this.mCallBack = callBack;
    }

    public void setLimitData(List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> list) {
        if (null == list) {
            return;
        }
        // The loop stops at four rows even though limit is 3, and earlier rows are not removed, so
        // calling this twice adds a second set of rows.
        for (int i = 0; i < 4 && i < list.size(); i++) {
            ShowCanActionVoteItemView view = new ShowCanActionVoteItemView(mContext);
            // Numbers the rows from 1, so the first option appears as "1." followed by its text.
            view.setText((i + 1) + "." + list.get(i).getOption());
            view.setId(list.get(i).getOptionId());
            // Inserting at childCount - 1 keeps the root's current last child below the new rows.
            mRootView.addView(view, mRootView.getChildCount() - 1);
        }
        // For example, 5 options give four rows with viewShowAll visible, and 3 options give three
        // rows with it hidden.
        if (list.size() > limit) {
            viewShowAll.setVisibility(VISIBLE);
        } else {
            viewShowAll.setVisibility(GONE);
        }
    }

    /**
     * Adds every option as a tappable row with the show-all view hidden. Rows from a previous
     * call are removed first.
     */
    public void setData(final List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> list) {
        if (null == list) return;
        // Walks backwards so that removing a child does not shift the indexes still to be visited;
        // children that are not option rows stay in place.
        for (int j = mRootView.getChildCount() - 1; j >= 0; j--) {
            if (mRootView.getChildAt(j) instanceof ShowCanActionVoteItemView) {
                mRootView.removeViewAt(j);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            ShowCanActionVoteItemView view = new ShowCanActionVoteItemView(mContext);

            // The row receives its zero-based position together with its option.
            view.setBean(i, list.get(i));
            view.setTvOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // Reads the option back from the tapped view's tag, so the dialog and the
                        // vote use the option that belongs to that row.
                        final QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean bean = (QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean) v.getTag();

                        // Confirming is the negative button labelled 确定, so onNegative is the path
                        // that casts the vote; the positive button labelled 取消 has no callback.
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(mActivity)
                                .title("投票")
                                .content("投票给“" + bean.getOption() + "”，不能更改或取消")
                                .positiveText("取消")
                                .negativeText("确定")
                                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                                        mCallBack.onClickListener(bean.getOptionId());
                                    }
                                })
                                .show();
                    }
                }

            });
            // Unlike setLimitData, rows here are appended at the end of the root.
            mRootView.addView(view);

        }
        // Every option is already listed, so the show-all view is hidden.
        viewShowAll.setVisibility(GONE);

    }

    /**
     * Receives the id of the option whose vote the user confirmed.
     */
    public interface ActionCallBack {
        public void onClickListener(String id);
    }
}
