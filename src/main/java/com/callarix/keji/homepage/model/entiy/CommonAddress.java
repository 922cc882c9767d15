package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The user's frequently used addresses.
 */
public class CommonAddress implements Serializable {

    private List<UserLocationListBean> userLocationList;

    public List<UserLocationListBean> getUserLocationList() {
        return userLocationList;
    }

    public void setUserLocationList(List<UserLocationListBean> userLocationList) {
        this.userLocationList = userLocationList;
    }

    public static class UserLocationListBean implements Serializable {

        private String address;
        private String addressName;
        private String cityId;
        private String cityName;
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
