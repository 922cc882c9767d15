package com.callarix.keji.model;

import java.io.Serializable;

public class RefreshFriendListEvent implements Serializable {
    public String isAdd;
    public String userCode;
}
