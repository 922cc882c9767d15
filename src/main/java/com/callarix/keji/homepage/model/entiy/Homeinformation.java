package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * Home counters: unread story and question reminders, and the city activity picture.
 */
public class Homeinformation implements Serializable {

    private int lifeRemindCount;
    private int questionRemindCount;
    private String urbanActivitiesPic;

    public int getLifeRemindCount() {
        return lifeRemindCount;
    }

    public void setLifeRemindCount(int lifeRemindCount) {
        this.lifeRemindCount = lifeRemindCount;
    }

    public int getQuestionRemindCount() {
        return questionRemindCount;
    }

    public void setQuestionRemindCount(int questionRemindCount) {
        this.questionRemindCount = questionRemindCount;
    }

    public String getUrbanActivitiesPic() {
        return urbanActivitiesPic;
    }

    public void setUrbanActivitiesPic(String urbanActivitiesPic) {
        this.urbanActivitiesPic = urbanActivitiesPic;
    }
}
