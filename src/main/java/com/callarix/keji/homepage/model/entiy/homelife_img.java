package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The city activity picture of the home screen.
 */
public class homelife_img implements Serializable {

    private String urbanActivitiesPic;

    public String getUrbanActivitiesPic() {
        return urbanActivitiesPic;
    }

    public void setUrbanActivitiesPic(String urbanActivitiesPic) {
        this.urbanActivitiesPic = urbanActivitiesPic;
    }
}
