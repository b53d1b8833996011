// Stand-in for the SmoothRefreshLayout library (not served): the refresh container a refresh view
// (IRefreshView) reports to; the app uses it only as that type.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
