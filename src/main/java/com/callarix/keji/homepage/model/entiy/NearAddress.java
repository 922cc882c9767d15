package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * Addresses near a point (or matching a search), nearest first.
 */
public class NearAddress implements Serializable {

    private List<LocationInfoViewBean> locationInfoView;

    public List<LocationInfoViewBean> getLocationInfoView() {
        return locationInfoView;
    }

    public void setLocationInfoView(List<LocationInfoViewBean> locationInfoView) {
        this.locationInfoView = locationInfoView;
    }

    public static class LocationInfoViewBean implements Serializable {

        private String addressAbbreviation;
        private String address;
        private String distance;
        private String latitude;
        private String longitude;
        private String cityId;

        public String getAddressAbbreviation() {
            return addressAbbreviation;
        }

        public void setAddressAbbreviation(String addressAbbreviation) {
            this.addressAbbreviation = addressAbbreviation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }
}
