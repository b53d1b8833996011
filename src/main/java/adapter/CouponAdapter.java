/*
 * Shows a list of CouponInvoiceModel.DataBean coupons in a RecyclerView. The view type depends on
 * the whole list, not the row: a non-empty list makes every row a coupon row, and otherwise the
 * default type selects the empty layout. Binding a coupon row sets a state label and colour from
 * the state code and formats the amount as a percentage or with a currency icon by unit. It also
 * fills the coupon id, rule, platform and validity text where they are present. stateContent is a
 * field reused by every bind.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.CouponInvoiceModel;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CouponInvoiceModel.DataBean> list;
    /**
     * Only TITLE_VIEW is compared in onCreateViewHolder. Any other type builds the empty-state
     * layout.
     */
    private final int TITLE_VIEW = 1;
    private final int EMPTY_VIEW = 2;

    public CouponAdapter(Context context, List<CouponInvoiceModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The base class returns 0 here, which is not TITLE_VIEW and so leads to the empty holder.
        return list.size() > 0 ? TITLE_VIEW : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TITLE_VIEW) {
            // Inflating with the parent but without attaching gives the row the RecyclerView's
            // layout params. The RecyclerView attaches the row itself later.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_coupon, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_home, parent, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, fixed when it was created for its view type, decides how it is
        // bound.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            if (list != null && list.size() > 0) {
                // States: yy used, gq expired, kgq expiring soon, ky usable with no label. Other
                // values show no label.
                stateContent = "";
                // Restores the colour captured when the holder was built, because a recycled
                // holder may still be green from a used coupon.
                titleViewHolder.tv_old_coupon.setTextColor(titleViewHolder.defaultOldColor);
                if (!TextUtils.isEmpty(list.get(position).getState())) {
                    //yy已使用、gq已过期、kgq即将过期、ky可用
                    if ("yy".equals(list.get(position).getState())) {
                        stateContent = "已使用";
                        // Only used coupons get the green label colour. Expired and expiring
                        // coupons keep the default colour.
                        titleViewHolder.tv_old_coupon.setTextColor(Color.parseColor("#62C19F"));
                    } else if ("gq".equals(list.get(position).getState())) {
                        stateContent = "已过期";
                    } else if ("kgq".equals(list.get(position).getState())) {
                        stateContent = "即将过期";
                    } else if ("ky".equals(list.get(position).getState())) {
                        stateContent = "";
                    }
                }
                // An empty or unknown state code leaves the label blank.
                titleViewHolder.tv_old_coupon.setText(stateContent);
                //bfb按百分比，其他按金额
                if (!TextUtils.isEmpty(list.get(position).getYhUnit())) {
                    // For percentage coupons the currency icon is hidden and a percent sign is
                    // appended, so a yhNum of "8" shows "8%". Any other unit shows the icon and
                    // the bare number.
                    if ("bfb".equals(list.get(position).getYhUnit())) {
                        titleViewHolder.tv_icon_coupon.setVisibility(View.GONE);
                        //优惠数量xx%
                        if (!TextUtils.isEmpty(list.get(position).getYhNum())) {
                            titleViewHolder.tv_money_num_coupon.setText(list.get(position).getYhNum() + "%");
                        }
                    } else {
                        titleViewHolder.tv_icon_coupon.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(position).getYhNum())) {
                            titleViewHolder.tv_money_num_coupon.setText(list.get(position).getYhNum());
                        }
                    }
                }
                // This and the fields below are written only when non-empty. An empty value leaves
                // the text from the layout or from a previously bound coupon.
                if (!TextUtils.isEmpty(list.get(position).getCouponId())) {
                    titleViewHolder.tv1_coupon.setText("券号：" + list.get(position).getCouponId());
                }
                //rule标题内容
                if (!TextUtils.isEmpty(list.get(position).getRule())) {
                    titleViewHolder.tv2_coupon.setText(list.get(position).getRule());
                }
                //platform 适用平台
                if (!TextUtils.isEmpty(list.get(position).getPlatform())) {
                    titleViewHolder.tv3_coupon.setText("适用平台：" + list.get(position).getPlatform());
                }
                //avalTimeInfo 有效期说明
                if (!TextUtils.isEmpty(list.get(position).getAvalTimeInfo())) {
                    titleViewHolder.tv4_coupon.setText(list.get(position).getAvalTimeInfo());
                }
            }
        } else {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // The empty-state row always reads "no red packets".
            emptyHolder.tvEmpty.setText("暂无红包");
        }
    }
    /**
     * Shared by all binds and reset per row. Only the four known state codes overwrite it.
     */
    private String stateContent = "";

    @Override
    public int getItemCount() {
        // Counts only coupons, so an empty list produces no rows at all.
        return list.size();
    }

    /**
     * Holds the single text view of the empty-state layout.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvEmpty;

        private EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(R.id.tv_empty_item_home);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_old_coupon, tv_icon_coupon, tv_money_num_coupon, tv1_coupon, tv2_coupon, tv3_coupon, tv4_coupon;
        /**
         * The label's original colours, read right after lookup before any bind changes them, so
         * each bind can reset to them.
         */
        private ColorStateList defaultOldColor;

        private TitleViewHolder(View itemView) {
            super(itemView);
            tv_old_coupon = itemView.findViewById(R.id.tv_old_coupon);
            defaultOldColor = tv_old_coupon.getTextColors();
            tv_icon_coupon = itemView.findViewById(R.id.tv_icon_coupon);
            tv_money_num_coupon = itemView.findViewById(R.id.tv_money_num_coupon);
            tv1_coupon = itemView.findViewById(R.id.tv1_coupon);
            tv2_coupon = itemView.findViewById(R.id.tv2_coupon);
            tv3_coupon = itemView.findViewById(R.id.tv3_coupon);
            tv4_coupon = itemView.findViewById(R.id.tv4_coupon);
        }
    }
}
