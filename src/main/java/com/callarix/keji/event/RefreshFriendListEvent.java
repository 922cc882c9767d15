package com.callarix.keji.event;

import java.io.Serializable;
import java.util.List;

public class RefreshFriendListEvent implements Serializable {
    public boolean isAdd;
    public List<String> userCode;
}
