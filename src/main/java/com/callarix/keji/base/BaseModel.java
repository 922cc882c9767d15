package com.callarix.keji.base;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Envelope of every server answer: status says success, infoCode picks the error text in
 * ServiceApi, message is the server's own text. Response models add their fields beside these.
 */
public class BaseModel implements Serializable {
    private boolean status;
    private int infoCode;
    private String message;

    /** The model as JSON: callers cache it and read it back with Gson. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(int infoCode) {
        this.infoCode = infoCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** A user named with @ in a text: id, name and head image. */
    public static class AtBean implements Serializable {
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
}
