// Stand-in for the FlycoTabLayout library (not served): a horizontal strip of title tabs bound to a
// ViewPager, with an indicator under the current tab and a number badge per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Unlike the library, this stub reads none of its XML attributes, so the look comes only from the
 * setters, and it gives every tab equal weight and a fixed 45dp height, where the library by
 * default sizes each tab to its title.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final TabStrip mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private ViewPager mViewPager;
    private String[] mTitles;
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private float mIndicatorHeight;
    private float mIndicatorWidth = -1;
    private float mIndicatorCornerRadius;
    private int mTextSelectColor = Color.parseColor("#333333");
    private int mTextUnselectColor = Color.parseColor("#999999");
    private float mTextsize = 14;
    private float mTextSelectSize;
    private float mTabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mIndicatorHeight = dp2px(2);
        mTabPadding = dp2px(10);
        mIndicatorPaint.setColor(Color.parseColor("#333333"));
        mTabsContainer = new TabStrip(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        mTabsContainer.invalidate();
    }

    /** In dp. */
    public void setIndicatorHeight(float height) {
        mIndicatorHeight = dp2px(height);
        mTabsContainer.invalidate();
    }

    /** In dp; the indicator is centered under the tab. */
    public void setIndicatorWidth(float width) {
        mIndicatorWidth = dp2px(width);
        mTabsContainer.invalidate();
    }

    /** In dp. */
    public void setIndicatorCornerRadius(float radius) {
        mIndicatorCornerRadius = dp2px(radius);
        mTabsContainer.invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    /** Title size in sp of the tabs that are not selected (and of the selected one unless set). */
    public void setTextsize(float textsize) {
        mTextsize = textsize;
        updateTabStyles();
    }

    /** Title size in sp of the selected tab. */
    public void setmTextSelectSize(float textSelectSize) {
        mTextSelectSize = textSelectSize;
        updateTabStyles();
    }

    /** Left and right padding of each tab, in dp. */
    public void setTabPadding(float padding) {
        mTabPadding = dp2px(padding);
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Binds to a pager that already has its adapter; titles label its pages in order.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        mTitles = titles;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Gives the pager an adapter over fragments, labelled by titles, and binds to it.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        setViewPager(vp, titles);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Shows num in a badge on the tab at position. */
    public void showMsg(int position, int num) {
        TextView badge = badgeAt(position);
        if (badge == null) {
            return;
        }
        badge.setText(String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView badge = badgeAt(position);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    /** Moves the badge from the title's top-right corner: right by leftPadding, up by bottomPadding (dp). */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badgeAt(position);
        if (badge == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        lp.leftMargin = (int) dp2px(leftPadding);
        badge.setLayoutParams(lp);
        badge.setTranslationY(-dp2px(bottomPadding));
    }

    private TextView badgeAt(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) mTabsContainer.getChildAt(position).getTag();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        int count = mTitles != null ? mTitles.length : 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(View.generateViewId());
            title.setText(mTitles[i]);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);

            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            int badgePad = (int) dp2px(4);
            badge.setPadding(badgePad, 0, badgePad, 0);
            badge.setMinWidth((int) dp2px(16));
            GradientDrawable badgeBg = new GradientDrawable();
            badgeBg.setColor(Color.parseColor("#FF3B30"));
            badgeBg.setCornerRadius(dp2px(8));
            badge.setBackgroundDrawable(badgeBg);
            badge.setVisibility(GONE);
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) dp2px(16));
            badgeParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
            badgeParams.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            tab.addView(badge, badgeParams);
            tab.setTag(badge);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) dp2px(45), 1f);
            mTabsContainer.addView(tab, tabParams);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(i);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            TextView title = (TextView) tab.getChildAt(0);
            boolean selected = i == mCurrentTab;
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            float size = selected && mTextSelectSize > 0 ? mTextSelectSize : mTextsize;
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        mTabsContainer.invalidate();
    }

    /**
     * Left empty here, so the indicator jumps to the new tab on onPageSelected, while the library
     * moves it along with the page as the pager is dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** The row of tabs; draws the indicator under the current one. */
    private class TabStrip extends LinearLayout {
        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = getChildAt(mCurrentTab);
            if (tab == null || mIndicatorHeight <= 0) {
                return;
            }
            float width = mIndicatorWidth >= 0 ? mIndicatorWidth : tab.getWidth() - 2 * mTabPadding;
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            mIndicatorRect.set(center - width / 2, getHeight() - mIndicatorHeight, center + width / 2, getHeight());
            canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
        }
    }

    /**
     * The library's inner adapter overrides destroyItem with an empty body so fragment views are
     * kept; this one keeps the FragmentPagerAdapter default.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
