// Stand-in for the AMap search SDK's RegeocodeAddress (an online service, unreachable here): a place of the table named
// as an address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Places;

public class RegeocodeAddress {

    private final Places place;

    RegeocodeAddress(Places place) {
        this.place = place;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getAdCode() {
        return place.adcode;
    }

    /** The area and the street: 上海市黄浦区南京东路. */
    public String getFormatAddress() {
        return place.area() + place.name;
    }

    /** The table's places are all in China. */
    public String getCountry() {
        return "中国";
    }

    /** The table holds streets only: no township, neighbourhood or building. */
    public String getTownship() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }
}
