/*
 * Serializable vote-editing state with public mutable fields; -1 marks an unset type, time or
 * chosen item, and the duration starts at 7 days, 0 hours, 0 minutes.
 */
package com.callarix.keji.model;

import java.io.Serializable;
import java.util.List;

public class VoteEditModel implements Serializable {
    private static final long serialVersionUID = 632433423485112L;
    public int type = -1;
    public List<String> answerItems = null;
    public long time = -1;
    public int defulAnswerItem = -1;//选项Item   等于-1是未选择
    public int day = 7;
    public int hour = 0;
    public int minute = 0;
}
