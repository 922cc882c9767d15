/*
 * Callback that receives the whole password string once input completes.
 */
package com.callarix.keji.widget;

public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
