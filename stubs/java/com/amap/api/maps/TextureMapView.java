// Stand-in for the AMap 3D map SDK's TextureMapView (the map is a renderer needing native GL): the plain map view.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
