/*
 * Entity for one NOTIFY_DBMODEL row, holding an int id and two boolean flags, isVoice and
 * isVibrate. The fields are package-private, and NotifyDBModelDao reads them through the getters.
 */
package com.callarix.keji.model;

/**
 * Entity mapped to table NOTIFY_DBMODEL.
 */
public class NotifyDBModel {
    /**
     * id starts at 0 and is not a primary key, so the DAO does not fill it in after an insert.
     */
    int id = 0;
    boolean isVoice;
    boolean isVibrate;

    public NotifyDBModel() {
    }

    public NotifyDBModel(int id, boolean isVoice, boolean isVibrate) {
        this.id = id;
        this.isVoice = isVoice;
        this.isVibrate = isVibrate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(boolean isVoice) {
        this.isVoice = isVoice;
    }

    public boolean getIsVibrate() {
        return isVibrate;
    }

    public void setIsVibrate(boolean isVibrate) {
        this.isVibrate = isVibrate;
    }
}
