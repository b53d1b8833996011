// Stand-in for the AMap navigation SDK's AMapNaviView (not served: the served AMap location jar lacks com.amap.api.navi): a plain container.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
