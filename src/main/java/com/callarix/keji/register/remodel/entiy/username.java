package com.callarix.keji.register.remodel.entiy;

/** The answer to checking a user name (login/checkName). */
public class username {
}
