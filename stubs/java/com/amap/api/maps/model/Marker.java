// Stand-in for the AMap 3D map SDK's Marker (the map is a renderer needing native GL): a point shown on the map as a label.
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

public class Marker {

    private final MarkerOptions options;
    private final View label;

    /** The map makes a marker for the label that shows it. */
    public Marker(MarkerOptions options, View label) {
        this.options = options;
        this.label = label;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    /** The label already shows the title: there is no other window to open. */
    public void showInfoWindow() {
    }

    public void destroy() {
        if (label.getParent() != null) {
            ((ViewGroup) label.getParent()).removeView(label);
        }
    }
}
