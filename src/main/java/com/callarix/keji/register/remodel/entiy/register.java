package com.callarix.keji.register.remodel.entiy;

/** The answer to signing up (login/registration). */
public class register {
}
