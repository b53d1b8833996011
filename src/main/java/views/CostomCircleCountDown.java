/*
 * Draws a half-transparent disk with a shrinking ring around the button text. On each frame the
 * ValueAnimator from startAnim writes its value into mProgress and invalidates, and onDraw turns
 * mProgress into the ring's start angle and sweep. mStopped tells a cancel apart from a natural
 * end, because ValueAnimator also calls onAnimationEnd after cancel(). Set mMaxTime and the
 * listener before startAnim, since both are read during the run.
 */
package views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

/**
 * The launch screen's round "跳过" (skip) button. startAnim() draws a ring that empties over
 * mMaxTime seconds and then calls OnFinishAnimListener.onFinish(); stopAnim() stops it without
 * calling the listener.
 */
public class CostomCircleCountDown extends AppCompatTextView {

    /**
     * Called once for each run that reaches its end without stopAnim or a restart.
     */
    public interface OnFinishAnimListener {
        void onFinish();
    }

    /**
     * Seconds of the countdown.
     */
    private int mMaxTime = 3;
    /**
     * Part of the time gone, 0 to 1.
     */
    private float mProgress = 0;
    /**
     * Null before the first startAnim; each start replaces it with a new animator.
     */
    private ValueAnimator mAnimator;
    /**
     * Read by the end listener; it is true while a cancel is in progress, or after stopAnim.
     */
    private boolean mStopped = false;
    private OnFinishAnimListener mOnFinishAnimListener;
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CostomCircleCountDown(Context context) {
        super(context);
        init();
    }

    public CostomCircleCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mBackPaint.setColor(0x80000000);
        mRingPaint.setColor(0xFFFF8752);
        mRingPaint.setStyle(Paint.Style.STROKE);
        // 2dp ring stroke; onDraw reads this width back to inset the ring.
        mRingPaint.setStrokeWidth(2 * density);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setText("跳过");
    }

    /**
     * The duration is read when startAnim runs, so a later change only affects the next start.
     */
    public void setmMaxTime(int mMaxTime) {
        this.mMaxTime = mMaxTime;
    }

    public void setOnFinishAnimListener(OnFinishAnimListener listener) {
        this.mOnFinishAnimListener = listener;
    }

    public void startAnim() {
        if (mAnimator != null) {
            // cancel() reports onAnimationEnd to the old run's listener straight away, and that
            // listener reads mStopped while it is still true, so a restart never calls onFinish
            // for the old run.
            mStopped = true;
            mAnimator.cancel();
        }
        mStopped = false;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Multiplies in long: 3 seconds gives 3000 ms.
        mAnimator.setDuration(mMaxTime * 1000L);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled run also ends here; mStopped being set keeps it from calling
                // onFinish.
                if (!mStopped && mOnFinishAnimListener != null) {
                    mOnFinishAnimListener.onFinish();
                }
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        // Set before cancel and left true, so the end callback that cancel triggers skips
        // onFinish.
        mStopped = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        // The disk and ring fit the largest square centred in the view; a 100x80 view gives size
        // 80, left 10, top 0.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, mBackPaint);
        // The ring's rect is inset by half the stroke so the stroke stays inside the square; a 6px
        // stroke on that 80px square gives (13, 3, 87, 77). At mProgress 0.25 the arc starts at 0
        // degrees (three o'clock) and sweeps 270 degrees.
        mRect.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        // The ring starts full at the top and empties clockwise.
        canvas.drawArc(mRect, -90 + 360 * mProgress, 360 * (1 - mProgress), false, mRingPaint);
        // The text is drawn last, so it appears on top of the disk and the ring.
        super.onDraw(canvas);
    }
}
