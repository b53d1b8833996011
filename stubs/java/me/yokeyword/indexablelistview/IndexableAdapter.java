// Stand-in for the IndexableStickyListView library (not served): the adapter of an
// IndexableStickyListView; the subclass makes the title and entry views and binds each entry.
package me.yokeyword.indexablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexEntity> extends BaseAdapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private List<T> mSourceItems = new ArrayList<>();
    private List<Row> mRows = new ArrayList<>();

    /** Makes the view of a group title; the title text is set on the returned TextView. */
    protected abstract TextView onCreateTitleViewHolder(ViewGroup parent);

    protected abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(ViewHolder holder, T entity);

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** One line of the list: a group title, or an entry with its position in the source items (-1 for a header entry). */
    static final class Row {
        final String title;
        final IndexEntity item;
        final int originalPosition;
        final String section;

        Row(String title, IndexEntity item, int originalPosition, String section) {
            this.title = title;
            this.item = item;
            this.originalPosition = originalPosition;
            this.section = section;
        }
    }

    /** The entries given to bindDatas, in their original order. */
    public List<T> getSourceItems() {
        return mSourceItems;
    }

    void setRows(List<T> sourceItems, List<Row> rows) {
        mSourceItems = sourceItems;
        mRows = rows;
        notifyDataSetChanged();
    }

    Row getRow(int position) {
        return mRows.get(position);
    }

    /** The title view of a new title row, the TextView's outermost parent when it has one. */
    static View titleRoot(TextView title) {
        View root = title;
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        return root;
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        Row row = mRows.get(position);
        return row.title != null ? row.title : row.item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position).title != null ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return mRows.get(position).title == null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = mRows.get(position);
        if (row.title != null) {
            TextView title;
            if (convertView == null) {
                title = onCreateTitleViewHolder(parent);
                convertView = titleRoot(title);
                convertView.setTag(title);
            } else {
                title = (TextView) convertView.getTag();
            }
            title.setText(row.title);
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, (T) row.item);
        return convertView;
    }
}
