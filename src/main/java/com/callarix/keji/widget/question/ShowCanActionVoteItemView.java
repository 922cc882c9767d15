/*
 * Renders one vote option as a numbered button and keeps the option so that a click handler can
 * read it from the button's tag.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.wllibrary.R;

/**
 * 功能：问题列表界面，可操作状态下投票item展示
 */
public class ShowCanActionVoteItemView extends LinearLayout {

    private Context mContext;
    private WLButton tvMsg;

    private String id_2;
    private QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean bean;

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

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_show_can_action_vote, this, true);
        tvMsg = findViewById(R.id.tv_item);
    }

    public void setText(String text) {
        tvMsg.setText(text);
    }

    public void setId(String id_2) {
        this.id_2 = id_2;
    }

    public void setTvOnClickListener(View.OnClickListener mInAreaClick) {
        // The tag is the bean held at call time, so setBean must run first; if this is called
        // earlier, the tag is null and a handler reading getTag gets null.
        tvMsg.setTag(bean);
        tvMsg.setOnClickListener(mInAreaClick);
    }

    public void setBean(int position, QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean option) {
        this.bean = option;
        // Labels are one-based: position 0 with content "Red" shows "1.Red".
        setText(position + 1 + "." + option.getContent());
        setId(option.getOptionId());
    }

    public void setVoteType(int type) {
        // Only type 2 changes the unpressed color; any other type leaves the button's color as it
        // was.
        if (type == 2) {
            //猜价格
            tvMsg.setUnPressedColor(Color.parseColor("#804BFC"));
        }

    }
}
