/*
 * Extends BaseModel with one vote entry nested under the question list bean. The entry is held in
 * voteVo and stays null until setVoteVo stores one.
 */
package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.QuestionDataListModel;

public class VoteModel extends BaseModel {


    private QuestionDataListModel.QuestionListBean.VoBean.VoteBean voteVo;

    public QuestionDataListModel.QuestionListBean.VoBean.VoteBean getVoteVo() {
        return voteVo;
    }

    public void setVoteVo(QuestionDataListModel.QuestionListBean.VoBean.VoteBean voteVo) {
        this.voteVo = voteVo;
    }


}
