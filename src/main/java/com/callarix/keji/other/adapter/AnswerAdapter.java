/*
 * Binds each answer row with a circular avatar, an accepted marker, the question text and a header
 * line made from the username, the vote type and the date. The vote option and the answer text are
 * each shown only when present.
 */
package com.callarix.keji.other.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.PersonalAnswerListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class AnswerAdapter extends WLQuickAdapter<PersonalAnswerListModel.PersonalAnswerListBean, BaseViewHolder> {
    public AnswerAdapter() {
        super(R.layout.item_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalAnswerListModel.PersonalAnswerListBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        GlideLoadUtil.loadPathCircleCrop(imageView,item.getHeadImage());

        helper.setVisible(R.id.iv_accept, item.isAccept());
        helper.setText(R.id.tv_question_content, item.getQuestionContent());
        String usernameInfo = item.getUsername();
        // Type 1 and type 2 add a vote label. Any other type gives just "username · date".
        if (item.getType() == 1) {
            usernameInfo += " · 热度投票";
        } else if (item.getType() == 2) {
            usernameInfo += " · 竞猜投票";
        }
        usernameInfo += " · " + item.getDate();
        helper.setText(R.id.tv_user_name_info, usernameInfo);

        // In this adapter library, setGone(id, true) makes the view visible and false makes it
        // GONE. So the vote line shows only when an option exists, and the answer line only when
        // its content is non-empty.
        helper.setGone(R.id.tv_vote_content, item.getOption() != null);
        helper.setGone(R.id.tv_answer_content, !TextUtils.isEmpty(item.getContent()));
        if (item.getOption() != null) {
            // The option shows as number, dot, content, for example "2.content".
            helper.setText(R.id.tv_vote_content, item.getOption().getNumber() + "." + item.getOption().getContent());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_answer_content, item.getContent());
        }
    }
}
