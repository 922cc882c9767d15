/*
 * Event object carrying a signature string, stored and returned unchanged by its accessors.
 */
package com.callarix.keji.other.event;

/**
 * 修改个性签名事件
 * 接收用
 */

public class ModifySignatureEvent {
    String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
