package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer of the vote item detail: the users who chose one option.
 */
public class VotelItemDetailModel extends BaseModel {
    private List<VoteListBean> voteList;

    public static class VoteListBean {
        private String userId;
        private String username;
        private String headImage;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }
    }

    public List<VoteListBean> getVoteList() {
        return voteList;
    }

    public void setVoteList(List<VoteListBean> voteList) {
        this.voteList = voteList;
    }
}
