package com.callarix.keji.bean;

/** Whether a newer app version exists (login/checkSysEdition): "1" may update, "2" must. */
public class IsUpdate {
    private String isUpdate;
    private String msg;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
