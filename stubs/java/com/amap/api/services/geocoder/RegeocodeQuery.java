// Stand-in for the AMap search SDK's RegeocodeQuery (an online service, unreachable here): the point to name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    /** The answer is the table's nearest place however far it is, and every point is taken as given: radius and latLonType change nothing. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
