/*
 * Displays a list of news or ad entries in a RecyclerView in which position 0 uses a headline
 * layout with a picture, every later position uses a plain text layout, and an empty list becomes
 * one placeholder row. getItemViewType picks the row kind from the list size and position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the list
 * entry at the same position. The list is kept by reference, not copied, so getItemCount and
 * binding always read its current contents. Taps on data rows are passed to the supplied listener
 * together with the bound position.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.ImgDataUtil;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Entries to show; its size alone decides whether rows are data rows or the single empty row,
     * so it must not be null.
     */
    private List<FirstPageModel.DataBean.ResPageAdBean> newsBeansList;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Date time;
    /**
     * Called from both data row kinds; it must be set, because a tap on a data row calls it with
     * no null check.
     */
    private OnItemClickListener mItemClickListener2;
    //定义两种item
    private final int TITLE_VIEW = 1;
    private final int NORMAL_VIEW = 2;

    private String tvTitle = "";
    private String tvContent = "";
    private String url = "";

    public NewsAdapter(Context context, List<FirstPageModel.DataBean.ResPageAdBean> newsBeansList, OnItemClickListener mItemClickListener) {
        this.context = context;
        this.newsBeansList = newsBeansList;
        this.mItemClickListener2 = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0, 1 and 2 get types 1, 2 and 2; with none, getItemCount
        // reports one row whose type is the default from super, so onCreateViewHolder falls
        // through to the empty holder.
        if (newsBeansList.size() > 0) {
            if (position == 0) {
                return TITLE_VIEW;
            } else {
                return NORMAL_VIEW;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TITLE_VIEW) {
            // Passing the parent with attachToRoot false gives the row correct layout params while
            // leaving it to RecyclerView to attach the view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            holder = new TitleViewHolder(view);
        } else if (viewType == NORMAL_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.normal_news_item_home, parent, false);
            holder = new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_home, parent, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is on the holder class, which onCreateViewHolder ties to the view type, so a
        // position is read from the list only for data rows.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // Every field is written on both branches because holders are recycled; clearing the
            // title stops a row from showing the previous entry's text, and TextUtils.isEmpty
            // treats null as empty.
            if (!TextUtils.isEmpty(newsBeansList.get(position).getAdTitle())) {
                viewHolder.tv_title_item_home.setText(newsBeansList.get(position).getAdTitle());
            } else {
                viewHolder.tv_title_item_home.setText("");
            }
            if (!TextUtils.isEmpty(newsBeansList.get(position).getVisitTimes())) {
                // The visit count is shown followed by a fixed suffix; a missing count becomes "0"
                // with the same suffix, not a blank.
                viewHolder.tv_times_item_home.setText(newsBeansList.get(position).getVisitTimes() + "阅读");
            } else {
                viewHolder.tv_times_item_home.setText("0阅读");
            }
            // The picture is collapsed with GONE when there is no URL, and VISIBLE is set again
            // otherwise because a recycled title row may have been hidden earlier.
            if (!TextUtils.isEmpty(newsBeansList.get(position).getAdPicUrl())) {
                viewHolder.iv.setVisibility(View.VISIBLE);
                ImgDataUtil.loadImage(context, newsBeansList.get(position).getAdPicUrl(), viewHolder.iv);
            } else {
                viewHolder.iv.setVisibility(View.GONE);
            }
            // The creation time is shown exactly as the entry supplies it, with no date
            // formatting.
            if (!TextUtils.isEmpty(newsBeansList.get(position).getCreateTime())) {
                viewHolder.tv_ad_news_date.setText(newsBeansList.get(position).getCreateTime());
            } else {
                viewHolder.tv_ad_news_date.setText("");
            }

            // A fresh listener replaces the old one on each bind; it captures the position passed
            // to this call, so position 0 always reports the headline entry.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener2.onItemClick(v, position);
                }
            });
        } else if (holder instanceof NormalViewHolder) {
            // Normal rows have no image view, so only the title, the count and the date are bound
            // here.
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

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener2.onItemClick(v, position);
                }
            });
        } else {
            // The placeholder row gets a fixed notice text and no click listener, so taps on it
            // never reach the callback.
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.tvEmpty.setText("暂无公告");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, or one empty row when the list is empty, so the list
        // must be non-null.
        return newsBeansList.size() > 0 ? newsBeansList.size() : 1;
    }

    /**
     * Looks up the three text views once when the row is inflated so binding does not search the
     * tree again.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_item_home;
        private TextView tv_times_item_home;
        private TextView tv_ad_news_date;

        private NormalViewHolder(View itemView) {
            super(itemView);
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

    /**
     * Same text views as the normal holder plus the picture view that only the headline layout
     * contains.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_item_home;
        private TextView tv_times_item_home;
        private TextView tv_ad_news_date;
        private ImageView iv;

        private TitleViewHolder(View itemView) {
            super(itemView);
            tv_title_item_home = (TextView) itemView.findViewById(R.id.tv_title_item_home);
            tv_times_item_home = (TextView) itemView.findViewById(R.id.tv_times_item_home);
            tv_ad_news_date = (TextView) itemView.findViewById(R.id.tv_ad_news_date);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

    /**
     * The position is the adapter position, so 0 always means the headline entry.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
