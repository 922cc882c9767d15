package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.util.List;

/** The bundled city.json: every city with its pinyin and initial, read by the choose-a-city screen. */
public class cityModel extends BaseModel {
    private List<CitylistsBean> citylists;

    public List<CitylistsBean> getCitylists() {
        return citylists;
    }

    public void setCitylists(List<CitylistsBean> citylists) {
        this.citylists = citylists;
    }

    public static class CitylistsBean {
        private String city;
        private String pinyin;
        private String initials;

        public String getCity() {
            return city;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getInitials() {
            return initials;
        }
    }
}
