package com.callarix.keji.register.remodel.entiy;

/** The answer to setting a new password (login/updateTelPass). */
public class modifypassword {
}
