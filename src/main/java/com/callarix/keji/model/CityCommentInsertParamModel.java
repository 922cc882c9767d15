/*
 * Extends the base parameter model with the strings for a new child comment: comment id, content,
 * activity id, at and to codes and a pic; every accessor stores or returns its field unchanged.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class CityCommentInsertParamModel extends BaseParamModel {
    private String commentId;//评论id
    private String content;//子评论内容
    private String cityActivityId;
    private String atCode;//被评论人
    private String toCode;//接受人
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAtCode() {
        return atCode;
    }

    public void setAtCode(String atCode) {
        this.atCode = atCode;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    /**
     * Reads the same atCode field as getAtCode; there is no separate atCodes field.
     */
    public String getAtCodes() {
        return atCode;
    }

    /**
     * Writes atCode too, so setAtCodes and setAtCode overwrite each other; the last call wins.
     */
    public void setAtCodes(String atCodes) {
        this.atCode = atCodes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCityActivityId() {
        return cityActivityId;
    }

    public void setCityActivityId(String cityActivityId) {
        this.cityActivityId = cityActivityId;
    }
}
