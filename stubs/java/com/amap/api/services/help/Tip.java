// Stand-in for the AMap search SDK's Tip (an online service, unreachable here): a place of the table offered for the
// words typed.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class Tip {

    private final Places place;

    Tip(Places place) {
        this.place = place;
    }

    public String getName() {
        return place.name;
    }

    /** Province, city and district: 上海市黄浦区. */
    public String getDistrict() {
        return place.area();
    }

    /** The table's places are streets: nothing more to their address than their name. */
    public String getAddress() {
        return "";
    }

    public String getAdcode() {
        return place.adcode;
    }

    public LatLonPoint getPoint() {
        return place.point;
    }

    /** Streets are no points of interest: they have no POI id. */
    public String getPoiID() {
        return "";
    }
}
