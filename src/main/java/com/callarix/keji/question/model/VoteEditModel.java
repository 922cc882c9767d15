/*
 * Serializable vote editing state. type, time and defulAnswerItem start at -1, answerItems starts
 * at null, and the timeout defaults to 7 days, 0 hours and 0 minutes.
 */
package com.callarix.keji.question.model;

import java.io.Serializable;
import java.util.List;

public class VoteEditModel implements Serializable {
    private static final long serialVersionUID = 632433423485112L;
    public int type = -1;
    public List<String> answerItems = null;
    public long time = -1;
    public int defulAnswerItem = -1;
    //超时时间
    public int day = 7;
    public int hour = 0;
    public int minute = 0;
}
