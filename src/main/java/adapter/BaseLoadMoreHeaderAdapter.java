/*
 * Feeds a RecyclerView from a list the caller owns. onCreateViewHolder inflates the one row layout
 * and attaches the click handler once per holder, onBindViewHolder passes the item at the bound
 * position to the subclass's convert, and a scroll listener added in the constructor asks for the
 * next page. Both listeners are read when their event happens, so they can be set after
 * construction; until then clicks and scrolls do nothing.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over the caller's list: one mLayoutId row per item, filled by convert.
 * Positions handed to OnItemClickListener count from the header slot, i.e. one less than the
 * row's index in the list, which is why callers read list.get(position + 1). Scrolling down to
 * the last row calls OnLoadMoreListener.
 */
public abstract class BaseLoadMoreHeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Keeps the caller's list, not a copy: after changing it the caller calls
     * notifyDataSetChanged.
     */
    public BaseLoadMoreHeaderAdapter(Context mContext, RecyclerView recyclerView, List<T> mDatas, int mLayoutId) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mLayoutId = mLayoutId;
        // The listener compares this RecyclerView's last visible row with this adapter's item
        // count, so the adapter is meant to be set on the same RecyclerView that is passed in
        // here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy <= 0 || onLoadMoreListener == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Other layout managers never trigger loading. With 10 items, onLoadMore is called
                // on each downward scroll event that ends with position 9 as the last visible row.
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == getItemCount() - 1) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public abstract void convert(Context mContext, RecyclerView.ViewHolder holder, T t);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read from the holder at click time, not when the row was
                    // created. Example: a tap on the row at layout position 3 reports 2.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition() - 1);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Here position indexes mDatas directly; the offset of one applies only to the positions
        // reported on click.
        convert(mContext, holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
