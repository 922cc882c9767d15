/*
 * Holds one page of home questions: a list of QuestionBean records plus a maxQuestionId string,
 * with a plain getter and setter for each field and no logic of its own. ContentFragment receives
 * an instance in newData and passes it straight to ContentAdapter. Both classes implement
 * Serializable, so an instance can be written with Java serialization as long as each List it
 * holds is a serializable implementation such as ArrayList. Nothing is checked or defaulted:
 * strings and lists that were never set stay null, and ints that were never set read 0.
 */
package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes serialized before such a change no longer read back.
 */
public class Homeproblem implements Serializable {

    /**
     * May be null as well as empty, and the getter supplies no default, so a caller that iterates
     * it must check for null first.
     */
    private List<QuestionBean> questionList;

    /**
     * Stored as text exactly as set; no relation to the questionId values in questionList is
     * checked here.
     */
    private String maxQuestionId;

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object, and
     * setQuestionList keeps the caller's list in the same way rather than copying it.
     */
    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public String getMaxQuestionId() {
        return maxQuestionId;
    }

    public void setMaxQuestionId(String maxQuestionId) {
        this.maxQuestionId = maxQuestionId;
    }

    /**
     * A static nested class, so it holds no reference to an outer Homeproblem and can be created
     * and serialized on its own; it also declares no serialVersionUID.
     */
    public static class QuestionBean implements Serializable {
        /**
         * Kept as a String here, while LikeQuestion's QuestionLikeBean holds questionId as an int,
         * so matching the two needs a conversion.
         */
        private String questionId;
        private String questionDate;
        private String questionTrueDate;
        private String questionType;
        private String headImage;
        /**
         * isCountry, isAnonymous, isCollection, canLike, hot and aCanlike are Strings rather than
         * booleans, so each holds whatever text was set, with no check.
         */
        private String isCountry;
        private String isAnonymous;
        private String isCollection;
        /**
         * Kept as text, so any numeric comparison by distance needs a parse first.
         */
        private String distance;
        /**
         * answerNum, readNum, likeNum, aLikeNum, effective, oldEffective and voiceLong are ints:
         * they can't be null, they start at 0, and a value that was never set can't be told from a
         * real 0.
         */
        private int answerNum;
        private int readNum;
        private int likeNum;
        private String tips;
        private String questioner;
        private String questionName;
        /**
         * Three separate image lists; none is derived from another, so whoever sets them must keep
         * their lengths or order in step.
         */
        private List<String> bigImagesList;
        private List<String> smallImagesList;
        private List<String> imagesList;
        private String residualTime;
        private int effective;
        private int oldEffective;
        private String answerStatus;
        private String canLike;
        private String hot;
        private String qUserId;
        private String qUserToken;
        private String answerId;
        private String cityName;
        private String address;
        private String allotType;
        private String vodUrl;
        private String vodImg;
        /**
         * vodLong is a String while voiceLong is an int, so the two lengths are read and compared
         * differently.
         */
        private String vodLong;
        private String voiceUrl;
        private String answerDate;
        private String answerContext;
        private String aCanlike;
        private String imgSeat;
        private int voiceLong;
        private String aUserId;
        private String aHeadImage;
        private String aName;
        private String aUserToken;
        private int aLikeNum;

        /**
         * The accessors below follow a different order from the fields. Each one reads or writes
         * exactly one field, with no conversion.
         */
        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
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

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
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

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getqUserId() {
            return qUserId;
        }

        public void setqUserId(String qUserId) {
            this.qUserId = qUserId;
        }

        public String getaUserId() {
            return aUserId;
        }

        public void setaUserId(String aUserId) {
            this.aUserId = aUserId;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public int getaLikeNum() {
            return aLikeNum;
        }

        public void setaLikeNum(int aLikeNum) {
            this.aLikeNum = aLikeNum;
        }

        /**
         * Stored as text; no countdown is computed or updated in this class.
         */
        public String getResidualTime() {
            return residualTime;
        }

        public void setResidualTime(String residualTime) {
            this.residualTime = residualTime;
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

        public String getqUserToken() {
            return qUserToken;
        }

        public void setqUserToken(String qUserToken) {
            this.qUserToken = qUserToken;
        }

        public String getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(String answerStatus) {
            this.answerStatus = answerStatus;
        }

        public String getaUserToken() {
            return aUserToken;
        }

        public void setaUserToken(String aUserToken) {
            this.aUserToken = aUserToken;
        }

        public String getaHeadImage() {
            return aHeadImage;
        }

        public void setaHeadImage(String aHeadImage) {
            this.aHeadImage = aHeadImage;
        }

        public String getaName() {
            return aName;
        }

        public void setaName(String aName) {
            this.aName = aName;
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

        public String getaCanlike() {
            return aCanlike;
        }

        public void setaCanlike(String aCanlike) {
            this.aCanlike = aCanlike;
        }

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

        /**
         * Like the other list getters, returns the held list itself, so a caller's edits change
         * this bean.
         */
        public List<String> getBigImagesList() {
            return bigImagesList;
        }

        public void setBigImagesList(List<String> bigImagesList) {
            this.bigImagesList = bigImagesList;
        }

        public List<String> getSmallImagesList() {
            return smallImagesList;
        }

        public void setSmallImagesList(List<String> smallImagesList) {
            this.smallImagesList = smallImagesList;
        }

        public List<String> getImagesList() {
            return imagesList;
        }

        public void setImagesList(List<String> imagesList) {
            this.imagesList = imagesList;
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

        /**
         * questionDate and questionTrueDate are separate strings; neither is derived from the
         * other here.
         */
        public String getQuestionTrueDate() {
            return questionTrueDate;
        }

        public void setQuestionTrueDate(String questionTrueDate) {
            this.questionTrueDate = questionTrueDate;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        /**
         * The only question identifier in this bean; nothing enforces that it is set or that it is
         * unique within questionList.
         */
        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
