// Stand-in for the SmartRefreshLayout library (not served): the pull-down header, a plain view with
// an arrow, a spinner and a status text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MyselfHeader extends LinearLayout {
    private final ImageView mArrowView;
    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private SpinnerStyle mSpinnerStyle;

    public MyselfHeader(Context context) {
        this(context, null);
    }

    public MyselfHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(15);
        setPadding(0, padding, 0, padding);
        int size = DensityUtil.dp2px(20);
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        addView(mArrowView, new LayoutParams(size, size));
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        addView(mProgressView, new LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(15);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dp2px(10);
        addView(mTitleText, lp);
        onPulling(false);
    }

    public void setDrawableArrowSizePx(int px) {
        setSize(mArrowView, px);
    }

    public void setDrawableProgressSizePx(int px) {
        setSize(mProgressView, px);
    }

    public void setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
    }

    /**
     * Shows the pulling state; released says whether letting go now starts a refresh.
     */
    public void onPulling(boolean released) {
        mArrowView.setVisibility(VISIBLE);
        mArrowView.setRotation(released ? 180 : 0);
        mProgressView.setVisibility(GONE);
        mTitleText.setText(released ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        mTitleText.setText("正在刷新...");
    }

    private static void setSize(android.view.View view, int px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = px;
        lp.height = px;
        view.setLayoutParams(lp);
    }
}
