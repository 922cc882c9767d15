package com.callarix.keji.register.review.impl;

import com.callarix.keji.register.remodel.entiy.Telephone;
import com.callarix.keji.register.remodel.entiy.login;
import com.callarix.keji.register.remodel.entiy.modifypassword;
import com.callarix.keji.register.remodel.entiy.passwordcade;
import com.callarix.keji.register.remodel.entiy.register;
import com.callarix.keji.register.remodel.entiy.registercode;
import com.callarix.keji.register.remodel.entiy.username;

/**
 * 注册视图: receives the answers of the older sign-up and password requests from the presenters.
 */
public interface register_view {

    void newDate(username date);

    void newDate(Telephone date);

    void newDate(register date);

    void newDate(login date);

    void newDate(modifypassword date);

    void newDate(passwordcade date);

    void newDate(registercode date);
}
