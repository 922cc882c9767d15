package com.callarix.keji.model;

import java.io.Serializable;

public class RefreshFriendListEvent implements Serializable {
    public boolean isAdd;
    public String userCode;
}
