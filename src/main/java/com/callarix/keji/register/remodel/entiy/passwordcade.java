package com.callarix.keji.register.remodel.entiy;

/** The answer to asking for a password-reset SMS code (login/findPassVer). */
public class passwordcade {
}
