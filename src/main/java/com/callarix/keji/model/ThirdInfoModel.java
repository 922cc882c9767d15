/*
 * Serializable holder of three public strings, userName, sex and headPath, with no accessors or
 * checks.
 */
package com.callarix.keji.model;

import java.io.Serializable;

public class ThirdInfoModel implements Serializable {
    private static final long serialVersionUID = 33133223454L;
    public String userName;

    public String sex;

    public String headPath;
}
