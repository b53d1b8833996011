// Stand-in for the SmartRefreshLayout library (not served): the pull-up footer, a plain view with a
// progress image and a status text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends LinearLayout {
    private final ImageView mProgressView;
    private final TextView mTitleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(12);
        setPadding(0, padding, 0, padding);
        int size = DensityUtil.dp2px(20);
        mProgressView = new ImageView(context);
        addView(mProgressView, new LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(15);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dp2px(10);
        addView(mTitleText, lp);
        onPulling(false);
    }

    public void setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
    }

    /**
     * Shows the pulling state; released says whether letting go now starts loading.
     */
    public void onPulling(boolean released) {
        mProgressView.setVisibility(GONE);
        mTitleText.setText(released ? "释放立即加载" : "上拉加载更多");
    }

    public void onLoading() {
        // The progress image stays still in this stub, while the library's footer spins its
        // progress while loading.
        mProgressView.setVisibility(VISIBLE);
        mTitleText.setText("正在加载...");
    }
}
