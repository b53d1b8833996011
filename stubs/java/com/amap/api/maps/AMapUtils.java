// Stand-in for the AMap 3D map SDK's AMapUtils (the map is a renderer needing native GL): distances on the earth.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    /** The distance in metres between two points, along the earth's surface. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
