// Stand-in for the AMap 3D map SDK's UiSettings (the map is a renderer needing native GL): the plain map draws no
// controls and takes no gestures, so these settings change nothing.
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
