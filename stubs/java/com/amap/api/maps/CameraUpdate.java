// Stand-in for the AMap 3D map SDK's CameraUpdate (the map is a renderer needing native GL): a change of the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    /** A null target or a NaN zoom, tilt or bearing keeps the camera's own. */
    private final LatLng target;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return new CameraPosition(target != null ? target : camera.target,
                Float.isNaN(zoom) ? camera.zoom : zoom,
                Float.isNaN(tilt) ? camera.tilt : tilt,
                Float.isNaN(bearing) ? camera.bearing : bearing);
    }
}
