package com.callarix.keji.register.remodel.entiy;

/** The answer to signing in (login/entry). */
public class login {
}
