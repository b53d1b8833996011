// Stand-in for the SmartRefreshLayout library (not served): a container holding a MyselfHeader, its
// content and a ClassicsFooter; pulling the content down past the top calls the refresh listener,
// pulling it up past the bottom calls the load-more listener, and the finish calls end each one.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private MyselfHeader mRefreshHeader;
    private ClassicsFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownX;
    private float mDownY;
    // 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = DensityUtil.dp2px(60);
    }

    /**
     * Takes the header and footer from the declared children; they sit over the top and bottom
     * edges of the content and are shown only while pulled, refreshing or loading.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MyselfHeader) {
                mRefreshHeader = (MyselfHeader) child;
            } else if (child instanceof ClassicsFooter) {
                mRefreshFooter = (ClassicsFooter) child;
            }
        }
        // Here the header and footer are only shown over the edges of the content. The content
        // itself never shifts, whereas the library moves it with the finger.
        if (mRefreshHeader != null) {
            ((LayoutParams) mRefreshHeader.getLayoutParams()).gravity = Gravity.TOP;
            mRefreshHeader.setVisibility(GONE);
            mRefreshHeader.bringToFront();
        }
        if (mRefreshFooter != null) {
            ((LayoutParams) mRefreshFooter.getLayoutParams()).gravity = Gravity.BOTTOM;
            mRefreshFooter.setVisibility(GONE);
            mRefreshFooter.bringToFront();
        }
    }

    public MyselfHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public ClassicsFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * true when every page is loaded: pulling up then no longer calls the load-more listener.
     */
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        // success is ignored here. The header is hidden at once, unlike the library, which first
        // shows a finished or failed state on the header and closes it after a short delay.
        mRefreshing = false;
        if (mRefreshHeader != null) {
            mRefreshHeader.setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(true);
    }

    @Override
    public void finishLoadmore(boolean success) {
        // success is ignored here too. The footer simply disappears, without the finished or
        // failed state the library shows before closing it.
        mLoading = false;
        if (mRefreshFooter != null) {
            mRefreshFooter.setVisibility(GONE);
        }
    }

    private boolean canStartRefresh() {
        return !mRefreshing && !mLoading && mRefreshListener != null;
    }

    private boolean canStartLoadmore() {
        return !mRefreshing && !mLoading && mEnableLoadmore && !mLoadmoreFinished && mLoadmoreListener != null;
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mRefreshHeader != null) {
            mRefreshHeader.setVisibility(VISIBLE);
            mRefreshHeader.onRefreshing();
        }
        mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        mLoading = true;
        if (mRefreshFooter != null) {
            mRefreshFooter.setVisibility(VISIBLE);
            mRefreshFooter.onLoading();
        }
        mLoadmoreListener.onLoadmore(this);
    }

    /**
     * Whether a view under (x, y), in view's own coordinates, can still scroll that way
     * (-1 up, 1 down); then the pull belongs to it.
     */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int pullDirection(float x, float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && canStartRefresh() && !canScroll(this, mDownX, mDownY, -1)) {
            return 1;
        }
        if (dy < -mTouchSlop && canStartLoadmore() && !canScroll(this, mDownX, mDownY, 1)) {
            return -1;
        }
        return 0;
    }

    private void showPull(float dy) {
        if (mDragging == 1 && mRefreshHeader != null) {
            mRefreshHeader.setVisibility(VISIBLE);
            mRefreshHeader.onPulling(dy >= mTriggerDistance);
        } else if (mDragging == -1 && mRefreshFooter != null) {
            mRefreshFooter.setVisibility(VISIBLE);
            mRefreshFooter.onPulling(-dy >= mTriggerDistance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = pullDirection(ev.getX(), ev.getY());
                if (mDragging != 0) {
                    showPull(ev.getY() - mDownY);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    mDragging = pullDirection(ev.getX(), ev.getY());
                }
                showPull(ev.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = ev.getY() - mDownY;
                int dragging = mDragging;
                mDragging = 0;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging == 1) {
                    if (release && dy >= mTriggerDistance) {
                        startRefresh();
                    } else if (mRefreshHeader != null) {
                        mRefreshHeader.setVisibility(GONE);
                    }
                } else if (dragging == -1) {
                    if (release && -dy >= mTriggerDistance) {
                        startLoadmore();
                    } else if (mRefreshFooter != null) {
                        mRefreshFooter.setVisibility(GONE);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
