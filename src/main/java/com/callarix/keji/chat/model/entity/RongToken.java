/*
 * Holds one string, rtoken, with a getter and setter.
 */
package com.callarix.keji.chat.model.entity;

public class RongToken {
    private String rtoken;

    public String getRtoken() {
        return rtoken;
    }

    public void setRtoken(String rtoken) {
        this.rtoken = rtoken;
    }
}
