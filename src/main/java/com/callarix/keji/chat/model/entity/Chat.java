/*
 * Mutable holder for everything one chat row may display: names, photos, times, text, voice and
 * GIF data, location, question fields, and the IM library's Message itself. Every field has a
 * plain getter and setter with no checks and no links between fields. Setting one never updates
 * another, so setting message does not refresh content or time. Numeric fields start at 0 and
 * isComeMess starts at true.
 */
package com.callarix.keji.chat.model.entity;

import io.rong.imlib.model.Message;

public class Chat {
    private String name;//消息显示名称
    private String date;//消息显示时间
    /**
     * Starts at 0, so a Chat never given setMessageSent reads as the first state listed in this
     * field's comment.
     */
    private int MessageSent;//消息的发送接收状态0：表示接收 ，1表示发送成功，2表示发送失败
    private String RemoteUri;//消息显示的头像地址
    private String voicedurtion;//语音的时长
    private String mD5String;//语音标识
    private String gifurl;//Gif标识
    private int IsMe;//谁的发送
    private String questionid;
    private String questiontitle;
    private String wenliaoid;//稳聊号
    private String username;//提问者名称
    private String userheard_photourl;//提问者头像
    private String commed_name;//回答者名称
    private String commed_id;//回答者ID
    private String commed_photourl;//回答者头像
    /**
     * Defaults to 0, the first status listed, when never set.
     */
    private int status; //状态0 回答的,1 提问的，2 发送的，3拒绝的
    /**
     * Defaults to 0, the first type listed, when never set.
     */
    private int questiontype;//提问类型0：表示文字 图片，1：表示语音 ，2:表示视频
    private String questiondurtion;//提问时长
    private String usercode;//给谁回答和提问
    private int messageid;//消息ID
    private long time;//时间戳
    private int MessageState;//展示状态
    private String hiscode;//对方的Code
    private String url;//提问的背景图片
    /**
     * A second long beside time; the two have separate accessors and are set and read
     * independently.
     */
    private long timecuo;
    private String content;
    /**
     * Both coordinates default to 0.0, so an unset location reads as 0,0 rather than as missing.
     */
    private double lau;//纬度
    private double lon;//经度
    private String poi;//地址
    private String localUri;//本地地址
    private String thumeUri;//缩略图地址
    private String voiceuri;//语音地址
    private String notifaction;//系统消息
    private String userphotourl;
    /**
     * Read and written through getMsgType and setMsgType, not through accessors named after the
     * field.
     */
    private boolean isComeMess = true;// default is come message
    /**
     * Separate from the boolean behind getMsgType: getMessageType returns this int, while
     * getMsgType returns isComeMess.
     */
    private int MessageType;
    private String tag;
    /**
     * Keeps the library Message next to the copied fields; nothing in this class keeps the two in
     * step.
     */
    private Message message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMessageSent() {
        return MessageSent;
    }

    /**
     * Assigns without this. because the parameter differs in case from the field; the other
     * capitalized fields use the same pattern.
     */
    public void setMessageSent(int messageSent) {
        MessageSent = messageSent;
    }

    public String getRemoteUri() {
        return RemoteUri;
    }

    public void setRemoteUri(String remoteUri) {
        RemoteUri = remoteUri;
    }

    public String getVoicedurtion() {
        return voicedurtion;
    }

    public void setVoicedurtion(String voicedurtion) {
        this.voicedurtion = voicedurtion;
    }

    /**
     * Returns isComeMess, which is true unless setMsgType(false) was called.
     */
    public boolean getMsgType() {
        return isComeMess;
    }

    public void setMsgType(boolean isComeMeg) {
        this.isComeMess = isComeMeg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getLau() {
        return lau;
    }

    public void setLau(double lau) {
        this.lau = lau;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getThumeUri() {
        return thumeUri;
    }

    public void setThumeUri(String thumeUri) {
        this.thumeUri = thumeUri;
    }

    public String getVoiceuri() {
        return voiceuri;
    }

    public void setVoiceuri(String voiceuri) {
        this.voiceuri = voiceuri;
    }

    public String getNotifaction() {
        return notifaction;
    }

    public void setNotifaction(String notifaction) {
        this.notifaction = notifaction;
    }

    public String getUserphotourl() {
        return userphotourl;
    }

    public void setUserphotourl(String userphotourl) {
        this.userphotourl = userphotourl;
    }

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getQuestiontitle() {
        return questiontitle;
    }

    public void setQuestiontitle(String questiontitle) {
        this.questiontitle = questiontitle;
    }

    public String getWenliaoid() {
        return wenliaoid;
    }

    public void setWenliaoid(String wenliaoid) {
        this.wenliaoid = wenliaoid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserheard_photourl() {
        return userheard_photourl;
    }

    public void setUserheard_photourl(String userheard_photourl) {
        this.userheard_photourl = userheard_photourl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(int questiontype) {
        this.questiontype = questiontype;
    }

    public String getQuestiondurtion() {
        return questiondurtion;
    }

    public void setQuestiondurtion(String questiondurtion) {
        this.questiondurtion = questiondurtion;
    }
    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public int getMessageid() {
        return messageid;
    }

    public void setMessageid(int messageid) {
        this.messageid = messageid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMessageState() {
        return MessageState;
    }

    public void setMessageState(int messageState) {
        MessageState = messageState;
    }

    public String getHiscode() {
        return hiscode;
    }

    public void setHiscode(String hiscode) {
        this.hiscode = hiscode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTimecuo() {
        return timecuo;
    }

    public void setTimecuo(long timecuo) {
        this.timecuo = timecuo;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Stores the reference as given, so later changes to that Message object show through
     * getMessage.
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    public String getGifurl() {
        return gifurl;
    }
    public void setGifurl(String gifurl) {
        this.gifurl = gifurl;
    }
    public String getmD5String() {
        return mD5String;
    }
    public void setmD5String(String mD5String) {
        this.mD5String = mD5String;
    }
    public int getIsMe() {
        return IsMe;
    }
    /**
     * IsMe is an int rather than a boolean and reads 0 until set.
     */
    public void setIsMe(int isMe) {
        IsMe = isMe;
    }
    public int getMessageType() {
        return MessageType;
    }
    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getCommed_name() {
        return commed_name;
    }

    public void setCommed_name(String commed_name) {
        this.commed_name = commed_name;
    }

    public String getCommed_id() {
        return commed_id;
    }

    public void setCommed_id(String commed_id) {
        this.commed_id = commed_id;
    }

    public String getCommed_photourl() {
        return commed_photourl;
    }

    public void setCommed_photourl(String commed_photourl) {
        this.commed_photourl = commed_photourl;
    }

    /**
     * An ordinary private field with its own getter and setter, null until setAnswer is called.
     */
    private String Answer;

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
