package com.callarix.keji.model;

import java.io.Serializable;
import java.util.List;

/**
 * The city list of assets/province_json: rows flagged frist are the letter heads, the others
 * are cities with their areas.
 */
public class SelectCityModel implements Serializable {

    public static class AllBean implements Serializable {

        public static class CityBean implements Serializable {
            private String name;
            private boolean frist;
            private List<String> area;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isFrist() {
                return frist;
            }

            public void setFrist(boolean frist) {
                this.frist = frist;
            }

            public List<String> getArea() {
                return area;
            }

            public void setArea(List<String> area) {
                this.area = area;
            }
        }
    }
}
