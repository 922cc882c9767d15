package com.callarix.keji.register.remodel.entiy;

import java.io.Serializable;

/**
 * The place found for a point: its city (code and name) and address. The location picker also
 * carries a chosen place in it: countryCode holds its latitude, countryName its longitude and
 * proviceCode its distance.
 */
public class Location implements Serializable {

    private LocationCityBean locationCity;

    public LocationCityBean getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(LocationCityBean locationCity) {
        this.locationCity = locationCity;
    }

    public static class LocationCityBean implements Serializable {

        private String cityCode;
        private String cityname;
        private String address;
        private String addressAbbreviation;
        private String countryCode;
        private String countryName;
        private String proviceCode;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressAbbreviation() {
            return addressAbbreviation;
        }

        public void setAddressAbbreviation(String addressAbbreviation) {
            this.addressAbbreviation = addressAbbreviation;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getProviceCode() {
            return proviceCode;
        }

        public void setProviceCode(String proviceCode) {
            this.proviceCode = proviceCode;
        }
    }
}
