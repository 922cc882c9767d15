/*
 * Lists the options of an open vote as tappable rows and asks for confirmation before reporting a
 * vote. setData rebuilds the rows from a VoteBean, giving each row its option and a click
 * listener. A tap opens a confirmation dialog, and only the positive button passes the option id
 * to ActionCallBack. The show-all view is hidden after every rebuild.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.wllibrary.R;

import java.util.List;

/**
 * 功能：问题列表界面，可操作状态下投票项目展示控件
 */
public class ShowCanActionVoteView extends RelativeLayout {

    private Context mContext;
    private LinearLayout mRootView;
    private View viewShowAll;
    private int limit = 3;
    private ActionCallBack mCallBack;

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
        LayoutInflater.from(mContext).inflate(R.layout.item_can_show_vote, this, true);
        mRootView = findViewById(R.id.view_root);
        viewShowAll = findViewById(R.id.tv_show_all);
    }

    public void setCallBack(ActionCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * A null item is ignored, but a null option list is not guarded. Option rows from a previous
     * call are removed before the new rows are appended to mRootView.
     */
    public void setData(QuestionDataListModel.QuestionListBean.VoBean.VoteBean item) {
        if (item == null) {
            return;
        }
        // Walks backward so that removing a child does not shift the indices still to be visited;
        // only option rows are removed, and any other children of the layout stay in place.
        for (int j = mRootView.getChildCount() - 1; j >= 0; j--) {
            if (mRootView.getChildAt(j) instanceof ShowCanActionVoteItemView) {
                mRootView.removeViewAt(j);
            }
        }
        List<QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean> option = item.getOption();

        for (int i = 0; i < option.size(); i++) {

            ShowCanActionVoteItemView itemView = new ShowCanActionVoteItemView(mContext);
            // setBean runs before setTvOnClickListener because the listener step tags the button
            // with the bean set here.
            itemView.setBean(i, option.get(i));//内容自己处理
            itemView.setVoteType(item.getType());//样式自己处理
            itemView.setTvOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback a tap does nothing, not even open the dialog. The
                    // callback is read at click time, so one set after setData still applies.
                    if (mCallBack != null) {
                        // The option comes from the clicked button's tag rather than the loop
                        // variable, and it is final so the dialog callback can capture it.
                        final QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean bean = (QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean) v.getTag();
                        //弹框提示：投票后不能更改或者取消
                        new MaterialDialog.Builder(getContext())
                                .title("投票")
                                .content("投票给“" + bean.getContent() + "”，不能更改或取消")
                                .negativeText("取消")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Runs only for the positive button; the negative button
                                        // or dismissing the dialog reports nothing.
                                        mCallBack.onClickListener(bean.getOptionId());
                                    }
                                }).show();
                    }
                }
            });

            mRootView.addView(itemView);
        }
        //隐藏“查看所有”
        viewShowAll.setVisibility(GONE);

    }

    public interface ActionCallBack{
        void onClickListener(String optionId);
    }
}
