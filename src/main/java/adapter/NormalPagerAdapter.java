package adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a fixed list of views, one page each, and reports the page being shown to the
 * ScrollListener.
 */
public class NormalPagerAdapter extends PagerAdapter {
    private List<View> mViews;
    private ScrollListener scrollListener;
    private int currentPosition = -1;

    public interface ScrollListener {
        void onScroll(int position);
    }

    public NormalPagerAdapter(List<View> views, ScrollListener scrollListener) {
        this.mViews = views;
        this.scrollListener = scrollListener;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Called on every layout pass; the listener hears only a change of page.
        if (position != currentPosition) {
            currentPosition = position;
            if (scrollListener != null) {
                scrollListener.onScroll(position);
            }
        }
    }
}
