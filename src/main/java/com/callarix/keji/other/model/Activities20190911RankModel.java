package com.callarix.keji.other.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Response of the 2019-09-11 campaign: schools ranked by entries, and this user's own entry.
 */
public class Activities20190911RankModel extends BaseModel {

    private List<ListBean> list;
    private UserSchoolVOBean userSchoolVO;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public UserSchoolVOBean getUserSchoolVO() {
        return userSchoolVO;
    }

    public void setUserSchoolVO(UserSchoolVOBean userSchoolVO) {
        this.userSchoolVO = userSchoolVO;
    }

    public static class ListBean implements Serializable {
        private String school;
        private int num;

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

    }

    public static class UserSchoolVOBean implements Serializable {
        private String username;
        private String school;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

    }

}
