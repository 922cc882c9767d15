/*
 * Holds the details of one question and one answer to it as three nested plain data holders:
 * Problemstem wraps a QuestionByIdViewBean, which wraps a QuestionInfoViewBean. Every method is a
 * bare getter or setter, with no validation, defaults or derived values. Callers reach question
 * data by walking down the chain, for example
 * getQuestionByIdView().getQuestionInfoView().getQuestionName(). Each level must be set before
 * that walk can work. Answer-related values are held at both inner levels in separate fields.
 */
package com.callarix.keji.homepage.model.entiy;

import java.util.List;

/**
 * A fresh instance holds a null questionByIdView. A chained call such as
 * getQuestionByIdView().getQuestionInfoView() throws NullPointerException until a
 * QuestionByIdViewBean has been set here and a QuestionInfoViewBean has been set inside it.
 */
public class Problemstem {
    private QuestionByIdViewBean questionByIdView;

    public QuestionByIdViewBean getQuestionByIdView() {
        return questionByIdView;
    }

    /**
     * Stores the given reference as is, so later changes made through the caller's bean show up
     * here, and passing null clears the level.
     */
    public void setQuestionByIdView(QuestionByIdViewBean questionByIdView) {
        this.questionByIdView = questionByIdView;
    }

    /**
     * Static nested class, so it holds no reference to a Problemstem and can be created on its own
     * as new Problemstem.QuestionByIdViewBean().
     */
    public static class QuestionByIdViewBean {
        private QuestionInfoViewBean questionInfoView;
        /**
         * These answerId and answerContext fields are separate from the same-named fields inside
         * QuestionInfoViewBean. Setting one pair leaves the other unchanged, so code must pick the
         * level it reads from.
         */
        private String answerId;
        private String answerContext;
        /**
         * A primitive int defaults to 0, so a count that was never set cannot be told apart from a
         * real count of zero.
         */
        private int collectionNum;

        public QuestionInfoViewBean getQuestionInfoView() {
            return questionInfoView;
        }

        public void setQuestionInfoView(QuestionInfoViewBean questionInfoView) {
            this.questionInfoView = questionInfoView;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerContext() {
            return answerContext;
        }

        public void setAnswerContext(String answerContext) {
            this.answerContext = answerContext;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        /**
         * Flat holder for the question's own data, its media, counters, location, asker and
         * answerer fields. Like the outer classes, it is a static nested class with no link back
         * to its enclosing instance.
         */
        public static class QuestionInfoViewBean {
            private String questionType;
            private String questionName;
            private String headImage;
            private String questioner;
            private String questionDate;
            private String questionTrueDate;
            private String imgSeat;
            private String voiceUrl;
            /**
             * The length fields use mixed types. voiceLong is an int, while vodLong and coverLong
             * are Strings. Comparing or adding them needs a parse, and a parse fails on null or
             * non-numeric text.
             */
            private int voiceLong;
            private String vodUrl;
            private String vodImg;
            private String vodLong;
            /**
             * The double fields hot and distance default to 0.0 when never set. Nothing here
             * checks their range, so negative values are stored as given.
             */
            private double hot;
            private String address;
            /**
             * The is-/can- flags here, and canLike further down, are Strings rather than booleans.
             * They are null until set, so tests on them should be null-safe string comparisons.
             */
            private String isCountry;
            private String isAnonymous;
            private String isCollection;
            private String coverTitle;
            private String context;
            private String coverPic;
            private String coverVod;
            private String coverLong;
            private String callarixType;
            /**
             * The three image lists are null until set and are independent of one another. Nothing
             * keeps them the same length or in matching order.
             */
            private List<String> imagesList;
            private List<String> bigImagesList;
            private List<String> smallImagesList;
            /**
             * The question id is an int, while both answerId fields are Strings. Matching an
             * answer to a question by id therefore needs a conversion.
             */
            private int questionId;
            private int effective;
            private int oldEffective;
            private String residualTime;
            private int readNum;
            /**
             * answerNum is a String while readNum and likeNum are ints. Treating answerNum as a
             * count needs Integer.parseInt, which throws NumberFormatException on null or
             * non-numeric text.
             */
            private String answerNum;
            private int likeNum;
            private String tips;
            private String allotType;
            private String canLike;
            private double distance;
            private String cityName;
            /**
             * The asker's id is an int but the answerer's id at aUserId is a String, so the two
             * cannot be compared directly.
             */
            private int qUserId;
            private String qUserToken;
            private String answerStatus;
            private String aUserId;
            private String aUserToken;
            private String aHeadImage;
            private String aName;

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public String getQuestionType() {
                return questionType;
            }

            public void setQuestionType(String questionType) {
                this.questionType = questionType;
            }

            public String getQuestionName() {
                return questionName;
            }

            public void setQuestionName(String questionName) {
                this.questionName = questionName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getQuestioner() {
                return questioner;
            }

            public void setQuestioner(String questioner) {
                this.questioner = questioner;
            }

            public String getQuestionDate() {
                return questionDate;
            }

            public void setQuestionDate(String questionDate) {
                this.questionDate = questionDate;
            }

            public String getQuestionTrueDate() {
                return questionTrueDate;
            }

            public void setQuestionTrueDate(String questionTrueDate) {
                this.questionTrueDate = questionTrueDate;
            }

            public String getImgSeat() {
                return imgSeat;
            }

            public void setImgSeat(String imgSeat) {
                this.imgSeat = imgSeat;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            public int getVoiceLong() {
                return voiceLong;
            }

            public void setVoiceLong(int voiceLong) {
                this.voiceLong = voiceLong;
            }

            public String getVodUrl() {
                return vodUrl;
            }

            public void setVodUrl(String vodUrl) {
                this.vodUrl = vodUrl;
            }

            public String getVodImg() {
                return vodImg;
            }

            public void setVodImg(String vodImg) {
                this.vodImg = vodImg;
            }

            public String getVodLong() {
                return vodLong;
            }

            public void setVodLong(String vodLong) {
                this.vodLong = vodLong;
            }

            public int getEffective() {
                return effective;
            }

            public void setEffective(int effective) {
                this.effective = effective;
            }

            public int getOldEffective() {
                return oldEffective;
            }

            public void setOldEffective(int oldEffective) {
                this.oldEffective = oldEffective;
            }

            public String getResidualTime() {
                return residualTime;
            }

            public void setResidualTime(String residualTime) {
                this.residualTime = residualTime;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public String getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(String answerNum) {
                this.answerNum = answerNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public double getHot() {
                return hot;
            }

            public void setHot(double hot) {
                this.hot = hot;
            }

            public String getAllotType() {
                return allotType;
            }

            public void setAllotType(String allotType) {
                this.allotType = allotType;
            }

            public String getCanLike() {
                return canLike;
            }

            public void setCanLike(String canLike) {
                this.canLike = canLike;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * The accessor name capitalizes the letter after the prefix (QUserId for field
             * qUserId). Renaming the field means editing this pair by hand, because only the
             * method bodies tie them together.
             */
            public int getQUserId() {
                return qUserId;
            }

            public void setQUserId(int qUserId) {
                this.qUserId = qUserId;
            }

            public String getQUserToken() {
                return qUserToken;
            }

            public void setQUserToken(String qUserToken) {
                this.qUserToken = qUserToken;
            }

            public String getAnswerStatus() {
                return answerStatus;
            }

            public void setAnswerStatus(String answerStatus) {
                this.answerStatus = answerStatus;
            }

            public String getAUserId() {
                return aUserId;
            }

            public void setAUserId(String aUserId) {
                this.aUserId = aUserId;
            }

            public String getAUserToken() {
                return aUserToken;
            }

            public void setAUserToken(String aUserToken) {
                this.aUserToken = aUserToken;
            }

            public String getAHeadImage() {
                return aHeadImage;
            }

            public void setAHeadImage(String aHeadImage) {
                this.aHeadImage = aHeadImage;
            }

            public String getAName() {
                return aName;
            }

            public void setAName(String aName) {
                this.aName = aName;
            }

            /**
             * These accessors come before the fields they use, which are declared further down.
             * Java permits this, so declaration order has no effect here.
             */
            public String getAnswerId() {
                return answerId;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public String getAnswerDate() {
                return answerDate;
            }

            public void setAnswerDate(String answerDate) {
                this.answerDate = answerDate;
            }

            public String getAnswerContext() {
                return answerContext;
            }

            public void setAnswerContext(String answerContext) {
                this.answerContext = answerContext;
            }

            public String getALikeNum() {
                return aLikeNum;
            }

            public void setALikeNum(String aLikeNum) {
                this.aLikeNum = aLikeNum;
            }

            public String getACanlike() {
                return aCanlike;
            }

            public void setACanlike(String aCanlike) {
                this.aCanlike = aCanlike;
            }
            /**
             * Answer-level copies that belong to QuestionInfoViewBean alone. They share names with
             * fields of the enclosing QuestionByIdViewBean, but they are separate storage.
             */
            private String answerId;
            private String answerDate;
            private String answerContext;
            private String aLikeNum;
            private String aCanlike;

            public String getIsCountry() {
                return isCountry;
            }

            public void setIsCountry(String isCountry) {
                this.isCountry = isCountry;
            }

            public String getIsAnonymous() {
                return isAnonymous;
            }

            public void setIsAnonymous(String isAnonymous) {
                this.isAnonymous = isAnonymous;
            }

            public String getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(String isCollection) {
                this.isCollection = isCollection;
            }

            public String getCoverTitle() {
                return coverTitle;
            }

            public void setCoverTitle(String coverTitle) {
                this.coverTitle = coverTitle;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getCoverVod() {
                return coverVod;
            }

            public void setCoverVod(String coverVod) {
                this.coverVod = coverVod;
            }

            public String getCoverLong() {
                return coverLong;
            }

            public void setCoverLong(String coverLong) {
                this.coverLong = coverLong;
            }

            public String getCallarixType() {
                return callarixType;
            }

            public void setCallarixType(String callarixType) {
                this.callarixType = callarixType;
            }

            public List<String> getImagesList() {
                return imagesList;
            }

            /**
             * Keeps the caller's list reference rather than a copy. Changes the caller makes to
             * that list, or makes through the list returned by getImagesList, alter this bean's
             * contents.
             */
            public void setImagesList(List<String> imagesList) {
                this.imagesList = imagesList;
            }

            public List<String> getBigImagesList() {
                return bigImagesList;
            }

            public void setBigImagesList(List<String> bigImagesList) {
                this.bigImagesList = bigImagesList;
            }

            public List<String> getSmallImagesList() {
                return smallImagesList;
            }

            /**
             * Same reference-keeping behavior as the other list setters. Setting this list does
             * not touch bigImagesList or imagesList.
             */
            public void setSmallImagesList(List<String> smallImagesList) {
                this.smallImagesList = smallImagesList;
            }
        }
    }
}
