// Stand-in for the SmoothRefreshLayout library (not served): the pull position a refresh view reads.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {

    /** How far, in pixels, the content must be pulled for a refresh to start on release. */
    int getOffsetToRefresh();

    int getCurrentPosY();

    int getLastPosY();

    /** Whether a finger is on the screen. */
    boolean hasTouched();
}
