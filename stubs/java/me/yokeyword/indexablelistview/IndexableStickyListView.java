// Stand-in for the IndexableStickyListView library (not served): a list of entries grouped under
// the initials of their names (Chinese names by the pinyin initial of their first character),
// after optional header groups, with the current group's title pinned at the top and an index bar
// on the right that jumps to a group.
package me.yokeyword.indexablelistview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexableStickyListView extends FrameLayout {
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    // GB2312 codes where the level-1 characters of each initial in LETTERS begin; they are ordered
    // by pinyin up to 0xD7F9.
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final int GB_END = 0xD7F9;

    private final ListView mListView;
    private final IndexBar mIndexBar;
    private final TextView mOverlay;
    private final int mBarTextColor;
    private final int mBarSelectedTextColor;
    private final float mBarTextSize;
    private IndexableAdapter mAdapter;
    private TextView mStickyTitle;
    private View mStickyView;
    private OnItemContentClickListener mOnItemContentClickListener;
    private final List<String> mSections = new ArrayList<>();
    private final List<Integer> mSectionRows = new ArrayList<>();

    public interface OnItemContentClickListener {
        /** originalPosition is the entry's position in the bound list, or -1 for a header group's entry. */
        void onItemClick(View v, int originalPosition, IndexEntity indexEntity);
    }

    public IndexableStickyListView(Context context) {
        this(context, null);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndexableStickyListView);
        mBarTextColor = a.getColor(R.styleable.IndexableStickyListView_indexBar_textColor,
                ContextCompat.getColor(context, R.color.default_indexBar_textcolor));
        mBarSelectedTextColor = a.getColor(R.styleable.IndexableStickyListView_indexBar_selected_textColor,
                ContextCompat.getColor(context, R.color.dafault_indexBar_selected_textColor));
        mBarTextSize = a.getDimension(R.styleable.IndexableStickyListView_indexBar_textSize,
                getResources().getDimension(R.dimen.default_indexBar_textSize));
        boolean rightOverlay = a.getBoolean(R.styleable.IndexableStickyListView_indexListView_type_overlay, false);
        int rightOverlayColor = a.getColor(R.styleable.IndexableStickyListView_indexListView_rightOverlayColor,
                ContextCompat.getColor(context, R.color.default_indexListView_rightOverlayColor));
        a.recycle();

        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int rowPosition = position - mListView.getHeaderViewsCount();
                if (mOnItemContentClickListener == null || rowPosition < 0) {
                    return;
                }
                IndexableAdapter.Row row = mAdapter.getRow(rowPosition);
                if (row.item != null) {
                    mOnItemContentClickListener.onItemClick(view, row.originalPosition, row.item);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyTitle();
            }
        });
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        mOverlay = new TextView(context);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setVisibility(GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
        if (rightOverlay) {
            mOverlay.setId(R.id.right);
            mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            mOverlay.setBackgroundResource(R.drawable.bg_right_overlay);
            ViewCompat.setBackgroundTintList(mOverlay, ColorStateList.valueOf(rightOverlayColor));
            LayoutParams lp = new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
            lp.rightMargin = (int) (mBarTextSize * 2);
            addView(mOverlay, lp);
        } else {
            mOverlay.setId(R.id.center);
            mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            mOverlay.setBackgroundResource(R.drawable.bg_translucent_4dp);
            addView(mOverlay, new LayoutParams(size, size, Gravity.CENTER));
        }
    }

    public void setAdapter(IndexableAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
        if (mStickyView != null) {
            removeView(mStickyView);
        }
        mStickyTitle = adapter.onCreateTitleViewHolder(this);
        mStickyView = IndexableAdapter.titleRoot(mStickyTitle);
        mStickyView.setVisibility(GONE);
        addView(mStickyView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        mOnItemContentClickListener = listener;
    }

    public int getHeaderViewsCount() {
        return mListView.getHeaderViewsCount();
    }

    /**
     * Shows the header groups (null ones are left out) and then items, sorted into groups by the
     * initials of their names; entries whose name is not a letter or a common Chinese character go
     * last, under "#".
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final <T extends IndexEntity> void bindDatas(List<T> items, IndexHeaderEntity<T>... headers) {
        List<IndexableAdapter.Row> rows = new ArrayList<>();
        mSections.clear();
        mSectionRows.clear();
        for (IndexHeaderEntity<T> header : headers) {
            if (header == null || header.headerList == null || header.headerList.isEmpty()) {
                continue;
            }
            mSections.add(header.index);
            mSectionRows.add(rows.size());
            rows.add(new IndexableAdapter.Row(header.headerTitle, null, -1, header.headerTitle));
            for (T entity : header.headerList) {
                rows.add(new IndexableAdapter.Row(null, entity, -1, header.headerTitle));
            }
        }

        final List<String> initials = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            T entity = items.get(i);
            String name = entity.getName() == null ? "" : entity.getName();
            String reading = null;
            if (name.startsWith("#")) {
                int end = name.indexOf('#', 1);
                if (end > 0) {
                    reading = name.substring(1, end);
                    name = name.substring(end + 1);
                    entity.setName(name);
                }
            }
            initials.add(initialOf(reading != null ? reading : name));
            order.add(i);
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        final List<T> source = items;
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int byInitial = sectionRank(initials.get(a)) - sectionRank(initials.get(b));
                if (byInitial != 0) {
                    return byInitial;
                }
                String nameA = source.get(a).getName();
                String nameB = source.get(b).getName();
                return collator.compare(nameA == null ? "" : nameA, nameB == null ? "" : nameB);
            }
        });
        String current = null;
        for (int i : order) {
            String initial = initials.get(i);
            if (!initial.equals(current)) {
                current = initial;
                mSections.add(initial);
                mSectionRows.add(rows.size());
                rows.add(new IndexableAdapter.Row(initial, null, -1, initial));
            }
            rows.add(new IndexableAdapter.Row(null, items.get(i), i, initial));
        }
        mAdapter.setRows(items, rows);
        mIndexBar.requestLayout();
        mIndexBar.invalidate();
        updateStickyTitle();
    }

    private static int sectionRank(String initial) {
        return "#".equals(initial) ? 26 : initial.charAt(0) - 'A';
    }

    /** The capital initial of name: its first letter, or the pinyin initial of a level-1 GB2312 character, else "#". */
    private static String initialOf(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            char upper = Character.toUpperCase(c);
            return upper >= 'A' && upper <= 'Z' ? String.valueOf(upper) : "#";
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                if (code >= GB_BOUNDS[0] && code <= GB_END) {
                    for (int i = GB_BOUNDS.length - 1; i >= 0; i--) {
                        if (code >= GB_BOUNDS[i]) {
                            return String.valueOf(LETTERS.charAt(i));
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            return "#";
        }
        return "#";
    }

    private void updateStickyTitle() {
        if (mStickyView == null) {
            return;
        }
        int first = mListView.getFirstVisiblePosition() - mListView.getHeaderViewsCount();
        if (mAdapter.getCount() == 0 || first < 0 || first >= mAdapter.getCount()) {
            mStickyView.setVisibility(GONE);
            return;
        }
        mStickyTitle.setText(mAdapter.getRow(first).section);
        mStickyView.setVisibility(VISIBLE);
    }

    /** The column of group labels; touching a label scrolls the list to its group. */
    private class IndexBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mSelected = -1;

        IndexBar(Context context) {
            super(context);
            mPaint.setTextSize(mBarTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        private float entryHeight() {
            return mSections.isEmpty() ? 0 : Math.min(getHeight() / (float) mSections.size(), mBarTextSize * 1.8f);
        }

        private float top() {
            return (getHeight() - entryHeight() * mSections.size()) / 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float width = mBarTextSize;
            for (String section : mSections) {
                width = Math.max(width, mPaint.measureText(section));
            }
            setMeasuredDimension((int) (width + mBarTextSize), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = entryHeight();
            float top = top();
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            for (int i = 0; i < mSections.size(); i++) {
                mPaint.setColor(i == mSelected ? mBarSelectedTextColor : mBarTextColor);
                float y = top + h * i + h / 2 - (fm.ascent + fm.descent) / 2;
                canvas.drawText(mSections.get(i), getWidth() / 2f, y, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mSections.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int index = (int) ((event.getY() - top()) / entryHeight());
                    index = Math.max(0, Math.min(mSections.size() - 1, index));
                    if (index != mSelected) {
                        mSelected = index;
                        mListView.setSelection(mSectionRows.get(index) + mListView.getHeaderViewsCount());
                        mOverlay.setText(mSections.get(index));
                        mOverlay.setVisibility(VISIBLE);
                        invalidate();
                    }
                    return true;
                default:
                    mSelected = -1;
                    mOverlay.setVisibility(GONE);
                    invalidate();
                    return true;
            }
        }
    }
}
