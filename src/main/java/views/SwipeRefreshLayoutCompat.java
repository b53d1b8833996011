/*
 * Decides gesture by gesture whether to intercept. DOWN records the start point, each MOVE
 * compares the distance travelled since then, and UP or CANCEL resets. The horizontal flag lasts
 * from the first move judged horizontal until the next DOWN.
 */
package views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that lets horizontal drags through to its content (banners, pagers,
 * horizontal lists): it takes a drag only when it is more vertical than horizontal.
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    /**
     * Touch slop scaled for the screen; the one-argument constructor delegates, so both
     * constructors set it.
     */
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;

    public SwipeRefreshLayoutCompat(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    // Returning false leaves the rest of the gesture to the children.
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // With a slop of 16: dx 30 and dy 10 counts as horizontal, while dx 12 stays under
                // the slop and falls through to the parent's own check.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
