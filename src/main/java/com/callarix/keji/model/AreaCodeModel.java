/*
 * Plain holder for four strings, en, letter, cn and phone_code, each read and written only through
 * its own getter and setter; nothing validates them and all start null.
 */
package com.callarix.keji.model;

public class AreaCodeModel {

    private String en;
    private String letter;
    private String cn;
    private String phone_code;

    public String getEn() {
        return en;

    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }
}
