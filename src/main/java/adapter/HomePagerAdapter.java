/*
 * Feeds a ViewPager from a fixed list of prepared page views and reports taps through
 * OnItemClickListener. With more than three pages, getCount reports Integer.MAX_VALUE, and
 * instantiateItem and destroyItem map each position back with a modulo so the pager can keep
 * scrolling. With one to three pages, the count equals the list size.
 */
package adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<View> mLists = new ArrayList<>();

    public HomePagerAdapter(List<View> lists, OnItemClickListener itemClickListener) {
        mLists = lists;
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mLists != null) {
            // Example: five views give Integer.MAX_VALUE and three give 3. A null or empty list
            // gives 0.
            if (mLists.size() == 1) {
                count = 1;
            } else if (mLists.size() == 2) {
                count = 2;
            } else if (mLists.size() == 3) {
                count = 3;
            } else if (mLists.size() > 3)
                count = Integer.MAX_VALUE;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        if (mLists.size() > 0) {
            // Example: with five views, position 12 maps to index 2. Every position that maps to
            // the same index reuses the same View object.
            final int newPosition = position % mLists.size();
            v = mLists.get(newPosition);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the list index, not the pager position.
                    mItemClickListener.onItemClick(view, newPosition);
                }
            });
            // A view that still has a parent cannot be added again, so its old parent is cleared
            // first.
            ViewGroup vp = (ViewGroup) v.getParent();
            if (vp != null) {
                vp.removeAllViews();
            }
            container.addView(v);
        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        if (mLists.size() > 0) {
            final int newPosition = position % mLists.size();
            container.removeView(mLists.get(newPosition));
        }
    }
}
