package com.callarix.keji.gene.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer listing the questions the user is invited to answer.
 */
public class QuestionInviteAnswerListModel extends BaseModel {
    private List<InviteListBean> inviteList;

    public static class InviteListBean {
        private int questionId;
        private String content;
        private String address;
        private int anCoin;
        private List<Integer> genes;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAnCoin() {
            return anCoin;
        }

        public void setAnCoin(int anCoin) {
            this.anCoin = anCoin;
        }

        public List<Integer> getGenes() {
            return genes;
        }

        public void setGenes(List<Integer> genes) {
            this.genes = genes;
        }
    }

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<InviteListBean> inviteList) {
        this.inviteList = inviteList;
    }
}
