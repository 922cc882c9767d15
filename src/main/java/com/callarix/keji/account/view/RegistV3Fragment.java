/*
 * Declares two calls for a registration page: hiding its view and starting an animation.
 */
package com.callarix.keji.account.view;

/**
 * 注册页面3
 */
interface RegistV3Fragment {

    void hideView();

    void startAnim();

}
