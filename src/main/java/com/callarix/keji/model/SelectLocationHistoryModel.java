package com.callarix.keji.model;

import java.util.List;

/**
 * The cities and areas picked last, newest first; Config stores it as JSON.
 */
public class SelectLocationHistoryModel {

    public List<CityHistoryModel> mModels;

    public static class CityHistoryModel {
        public String mCity;
        public String mArea;

        public String getmCity() {
            return mCity;
        }

        public void setmCity(String mCity) {
            this.mCity = mCity;
        }

        public String getmArea() {
            return mArea;
        }

        public void setmArea(String mArea) {
            this.mArea = mArea;
        }
    }
}
