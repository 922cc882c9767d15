package com.callarix.keji.LifeStory.model.entiy;

import java.util.List;

/** The story reminders of the user (remind/list). */
public class ReminderList {
    private List<RemindListBean> remindList;

    public List<RemindListBean> getRemindList() {
        return remindList;
    }

    public void setRemindList(List<RemindListBean> remindList) {
        this.remindList = remindList;
    }

    public static class RemindListBean {
        private int id;
        private String remindType;
        private int storyId;
        private int reviewId;
        private String title;
        private String name;
        private int reminder_red;
        private String opUserName;
        private String opUserPhoto;
        private String createTime;
        private String storyVod;
        private String storyVodPic;
        private String storyPic;
        private String review;
        private String childReview;
        private String questionId;
        private String question;
        private String answerId;
        private String answer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRemindType() {
            return remindType;
        }

        public void setRemindType(String remindType) {
            this.remindType = remindType;
        }

        public int getStoryId() {
            return storyId;
        }

        public void setStoryId(int storyId) {
            this.storyId = storyId;
        }

        public int getReviewId() {
            return reviewId;
        }

        public void setReviewId(int reviewId) {
            this.reviewId = reviewId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReminder_red() {
            return reminder_red;
        }

        public void setReminder_red(int reminder_red) {
            this.reminder_red = reminder_red;
        }

        public String getOpUserName() {
            return opUserName;
        }

        public void setOpUserName(String opUserName) {
            this.opUserName = opUserName;
        }

        public String getOpUserPhoto() {
            return opUserPhoto;
        }

        public void setOpUserPhoto(String opUserPhoto) {
            this.opUserPhoto = opUserPhoto;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStoryVod() {
            return storyVod;
        }

        public void setStoryVod(String storyVod) {
            this.storyVod = storyVod;
        }

        public String getStoryVodPic() {
            return storyVodPic;
        }

        public void setStoryVodPic(String storyVodPic) {
            this.storyVodPic = storyVodPic;
        }

        public String getStoryPic() {
            return storyPic;
        }

        public void setStoryPic(String storyPic) {
            this.storyPic = storyPic;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getChildReview() {
            return childReview;
        }

        public void setChildReview(String childReview) {
            this.childReview = childReview;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
