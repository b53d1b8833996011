package adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Endless month pager over a few recycled calendar views: page n shows views[n % views.length].
 * The screens start in the middle (e.g. page 498) so both directions can be swiped.
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {

    private V[] views;

    public CalendarViewAdapter(V[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = views[position % views.length];
        // The same view serves several pages, so it is moved from wherever it still sits.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Kept attached: the view is reused for a later page and moved in instantiateItem.
    }

    public V[] getAllItems() {
        return views;
    }
}
