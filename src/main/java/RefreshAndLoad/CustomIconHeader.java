/*
 * Supplies a pull-to-refresh header for SmoothRefreshLayout that inflates an image, a circle
 * marker and a hint text into this FrameLayout. While the user drags short of the refresh offset,
 * the image's rotation grows with the pull and the circle stays red. At or past the offset, the
 * hint changes and the circle turns green. When refresh begins, the circle is hidden and an
 * endless animator spins the image; onRefreshComplete cancels it. mAnimator exists only after
 * onRefreshBegin, so that call has to come before onRefreshComplete.
 */
package RefreshAndLoad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class CustomIconHeader extends FrameLayout implements IRefreshView {
    private TextView mHint;
    private ImageView mImage;
    private ImageView mCircle;
    /**
     * Built anew on each onRefreshBegin and null before the first one, so onRefreshComplete
     * depends on a refresh having begun.
     */
    private ObjectAnimator mAnimator;
    private String TAG = getClass().getSimpleName();

    public CustomIconHeader(@NonNull Context context) {
        this(context, null);
    }

    public CustomIconHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIconHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children to this FrameLayout, so the
        // returned view is this header and the lookups below find its children.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_custom_header, this);
        mImage = (ImageView) header.findViewById(R.id.loading_image);
        mCircle = (ImageView) header.findViewById(R.id.loading_circle);
        mHint = (TextView) header.findViewById(R.id.loading_hint);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getCustomHeight() {
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout places, since its content was inflated
        // into it.
        return this;
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout parent, IIndicator indicator) {
        Log.i(TAG, "onFingerUp: ") ;
    }

    @Override
    public void onReset(SmoothRefreshLayout parent) {
        Log.i(TAG, "onReset: ") ;
        // Restores the red circle and pull hint, because a finished refresh leaves the circle
        // hidden or green.
        setOriginalState();
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout parent) {
        Log.i(TAG, "onRefreshPrepare: ") ;
        // Resets the look again just before a refresh starts, so the state the drag left behind
        // does not carry over.
        setOriginalState();
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout parent, IIndicator indicator) {
        Log.i(TAG, "onRefreshBegin: ") ;
        mHint.setText("数据刷新中...");
        mCircle.setVisibility(INVISIBLE);
        // The spin starts at 270 degrees, the angle the pull rotation reaches at the refresh
        // offset, so there is no jump. 630 is 270 plus 360, so each cycle is one full turn. The
        // linear interpolator, 800 ms duration and infinite RESTART repeat give a constant-speed
        // spin of one turn per 800 ms.
        mAnimator = ObjectAnimator.ofFloat(mImage, "rotation", 270, 630);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(800);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout parent, boolean isSuccessful) {
        Log.i(TAG, "onRefreshComplete: ") ;
        // Cancelling leaves the image at whatever angle the spin had reached. The next drag sets
        // the rotation again from the pull distance.
        if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout parent, byte status, IIndicator indicator) {
        // The offset is the pull distance that triggers a refresh. Positions are in pixels of
        // vertical travel.
        int mOffsetToRefresh = indicator.getOffsetToRefresh();
        int currentPos = indicator.getCurrentPosY();
        int lastPos = indicator.getLastPosY();
        // status 2: pulling before refresh starts
        if (indicator.hasTouched() && status == 2) {
            // Below the offset, the rotation is proportional to the pull. For example, an offset
            // of 200 and a position of 100 give 270 * 100 / 200 = 135 degrees, and at the offset
            // itself it would be 270.
            if (currentPos < mOffsetToRefresh) {
                setOriginalState();
                // Runs on every move below the offset, so dragging back under it turns the circle
                // red and restores the pull hint again.
                mImage.setRotation(270.0F * currentPos / mOffsetToRefresh);
            } else {
                mHint.setText("松开刷新数据");
                mCircle.setImageResource(R.drawable.ova_green);
                mCircle.setVisibility(VISIBLE);
            }
        }
        Log.i(TAG, "onRefreshPositionChanged: " + mOffsetToRefresh + "," + currentPos + "," + lastPos) ;
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout parent, byte status, IIndicator indicator) {
        Log.i(TAG, "onPureScrollPositionChanged: ") ;
    }

    /**
     * Shared by reset, refresh preparation and the short-pull case, so all three show the same red
     * circle and hint.
     */
    private void setOriginalState() {
        mHint.setText("下拉刷新数据");
        mCircle.setImageResource(R.drawable.ova_red);
        mCircle.setVisibility(VISIBLE);
    }
}
