/*
 * Shows one vote option as a row, inflating a layout with one TextView that displays "n.option".
 * setBean stores the option, writes the numbered label and records its id. setTvOnClickListener
 * then tags the TextView with that stored option, so a click handler can read it back from the
 * view's tag.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.QuesiontInfoModel;

/**
 * 用于显示可操作投票的TextView及副属性
 */
public class ShowCanActionVoteItemView extends LinearLayout {
    private Context mContext;
    private TextView tvMsg;
    private String id;
    private QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean bean;

    public ShowCanActionVoteItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ShowCanActionVoteItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ShowCanActionVoteItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 加载布局并获取显示选项文字的TextView
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_show_can_action_vote, this, true);
        tvMsg = findViewById(R.id.tv_item);
    }

    public void setText(String str) {
        tvMsg.setText(str);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTvOnClickListener(View.OnClickListener l) {
        // Uses the bean set earlier, so call setBean first, or the tag is null.
        tvMsg.setTag(bean);
        tvMsg.setOnClickListener(l);
    }

    public void setBean(int index, QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean bean) {
        this.bean = bean;
        // The index is zero-based for display. Index 0 with option "Yes" shows "1.Yes", because
        // index + 1 is added before the string is joined.
        setText(index + 1 + "." + bean.getOption());
        setId(bean.getOptionId());
    }
}
