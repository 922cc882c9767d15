package com.callarix.keji.other.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Response of user/school/name/list; spell is filled in on the device with the pinyin initials.
 */
public class SchoolNameListModel extends BaseModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String school;
        private String spell;

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

    }

}
