package com.callarix.keji.register.remodel.entiy;

/** The answer to checking whether a phone number is free (login/checkTel). */
public class Telephone {
}
