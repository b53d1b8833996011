// Stand-in for the XBanner library (not served): a ViewPager banner whose images the caller loads, with autoplay, points and item clicks.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One ImageView page per model; the caller's XBannerAdapter fills each page. Positions given to
 * the callbacks are model indexes. Autoplay moves one page on and wraps to the first.
 */
public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private final List<Object> models = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;
    private int autoPlayTime = 5000;
    private boolean autoPlayAble = true;
    private boolean pointsVisible = true;
    private int pointRule = ALIGN_PARENT_BOTTOM;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Past the last page this jumps back to page 0, and ViewPager animates back across the
            // pages in between. The real XBanner instead keeps looping forward.
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size());
            }
            handler.postDelayed(this, autoPlayTime);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    /**
     * attrs is only passed on to RelativeLayout. None of the real XBanner's own XML attributes,
     * such as autoplay, its timing or point visibility, are read here, so they take effect only
     * through the setters below.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new BannerPagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        pointContainer.setGravity(Gravity.CENTER);
        addView(pointContainer);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        placePoints();
    }

    /** Without a fixed height the banner takes half its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBannerData(List<?> data) {
        models.clear();
        models.addAll(data);
        viewPager.getAdapter().notifyDataSetChanged();
        buildPoints();
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        // pages already on screen are rebuilt so the adapter fills them
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** Shows part of the neighbouring pages at both sides. */
    public void setClipChildrenLeftRightMargin(int margin) {
        setClipChildren(false);
        viewPager.setClipChildren(false);
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        viewPager.setLayoutParams(params);
    }

    public void setViewPagerMargin(int margin) {
        viewPager.setPageMargin(margin);
    }

    public void setAutoPalyTime(int millis) {
        autoPlayTime = millis;
    }

    public void setAutoPlayAble(boolean able) {
        autoPlayAble = able;
    }

    public void setPointsIsVisible(boolean visible) {
        pointsVisible = visible;
        pointContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /** rule is a RelativeLayout alignment such as ALIGN_PARENT_BOTTOM. */
    public void setPointContainerPosition(int rule) {
        pointRule = rule;
        placePoints();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlayAble) {
            handler.postDelayed(autoPlayTask, autoPlayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    private void placePoints() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(pointRule);
        pointContainer.setLayoutParams(params);
    }

    private void buildPoints() {
        pointContainer.removeAllViews();
        if (models.size() < 2) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size(); i++) {
            View point = new View(getContext());
            // Points are plain 6 dp squares, half-white and full white when selected. In the real
            // XBanner the point images can be set.
            point.setBackgroundColor(0x80FFFFFF);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            pointContainer.addView(point, params);
        }
        pointContainer.setVisibility(pointsVisible ? VISIBLE : GONE);
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            pointContainer.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Object model = models.get(position);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, view, position);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
