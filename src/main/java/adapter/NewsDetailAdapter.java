/*
 * Displays the same kind of news or ad entries as a RecyclerView list in which every entry uses
 * one detail layout that carries a picture. An empty list still yields one row, built from a
 * placeholder layout with a fixed notice. The view type, the layout choice and the binding all
 * follow from the list size. A tap on a data row forwards the row's position to the supplied
 * listener.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.FirstPageModel;

import java.util.List;

import utils.ImgDataUtil;

public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference and must not be null; an empty list switches the adapter to its single
     * placeholder row.
     */
    private List<FirstPageModel.DataBean.ResPageAdBean> newsBeansList;
    private OnItemClickListener mItemClickListener2;

    /**
     * Any value other than RecyclerView's default type 0 would work, since only this type and the
     * default are ever produced.
     */
    private final int NORMAL_VIEW = 2;

    public NewsDetailAdapter(Context context, List<FirstPageModel.DataBean.ResPageAdBean> newsBeansList, OnItemClickListener mItemClickListener) {
        this.context = context;
        this.newsBeansList = newsBeansList;
        this.mItemClickListener2 = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any number of entries gives type 2 at every position; an empty list gives the default
        // type from super for the one row getItemCount reports, so the placeholder layout is
        // inflated.
        if (newsBeansList.size() > 0) {
            return NORMAL_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == NORMAL_VIEW) {
            // The parent is passed with attachToRoot false so the row gets layout params while
            // RecyclerView does the attaching.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.normal_news_detail_item_home, parent, false);
            holder = new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_home, parent, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each field is set on both branches because holders are reused, so a blank value clears
        // whatever an earlier entry left behind.
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            if (!TextUtils.isEmpty(newsBeansList.get(position).getAdTitle())) {
                viewHolder.tv_title_item_home.setText(newsBeansList.get(position).getAdTitle());
            } else {
                viewHolder.tv_title_item_home.setText("");
            }
            if (!TextUtils.isEmpty(newsBeansList.get(position).getVisitTimes())) {
                viewHolder.tv_times_item_home.setText(newsBeansList.get(position).getVisitTimes() + "阅读");
            } else {
                viewHolder.tv_times_item_home.setText("0阅读");
            }
            if (!TextUtils.isEmpty(newsBeansList.get(position).getCreateTime())) {
                viewHolder.tv_ad_news_date.setText(newsBeansList.get(position).getCreateTime());
            } else {
                viewHolder.tv_ad_news_date.setText("");
            }
            // The picture is hidden with GONE when there is no URL and made VISIBLE again
            // otherwise, since a reused row may carry either state.
            if (!TextUtils.isEmpty(newsBeansList.get(position).getAdPicUrl())) {
                viewHolder.iv.setVisibility(View.VISIBLE);
                ImgDataUtil.loadImage(context, newsBeansList.get(position).getAdPicUrl(), viewHolder.iv);
            } else {
                viewHolder.iv.setVisibility(View.GONE);
            }
            // Rebinding installs a new listener that reports this bind's position, replacing the
            // one from the row's previous entry.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener2.onItemClick(v, position);
                }
            });
        } else {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // The placeholder row only shows fixed text and takes no click listener.
            viewHolder.tvEmpty.setText("暂无公告");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row is shown instead of a blank view.
        return newsBeansList.size() > 0 ? newsBeansList.size() : 1;
    }

    /**
     * Caches the picture and text views once per inflated row for reuse in every later bind.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv_title_item_home;
        private TextView tv_times_item_home;
        private TextView tv_ad_news_date;

        private NormalViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_title_item_home = (TextView) itemView.findViewById(R.id.tv_title_item_home);
            tv_times_item_home = (TextView) itemView.findViewById(R.id.tv_times_item_home);
            tv_ad_news_date = (TextView) itemView.findViewById(R.id.tv_ad_news_date);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEmpty;

        private EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(R.id.tv_empty_item_home);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
