package com.callarix.keji.register.remodel.entiy;

/** The answer to asking for a sign-up SMS code (login/verification). */
public class registercode {
}
