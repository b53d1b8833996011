/*
 * Binds coupon records into RecyclerView rows, one row per entry of the list passed to the
 * constructor. getItemViewType picks the record layout whenever the list has entries, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then reads the entry at the
 * row's position to fill the status, discount, id, rule, platform, validity, order and use-time
 * views. The list is held by reference and its size is read on every call, so it must not be null.
 * The stateContent field is shared by all binds and overwritten at the start of each one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.CouponInvoiceModel;

import java.util.List;

public class CouponHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CouponInvoiceModel.DataBean> list;

    /**
     * View-type codes for onCreateViewHolder. Any value other than TITLE_VIEW, including the
     * superclass default of 0, gets the empty layout.
     */
    private final int TITLE_VIEW = 1;//记录
    private final int EMPTY_VIEW = 2;//无记录

    /**
     * Reset on each bind. If a row's state is empty or not one of the four codes, the row shows
     * no status text.
     */
    private String stateContent = "";//状态内容


    public CouponHistoryAdapter(Context context, List<CouponInvoiceModel.DataBean> list) {
        super();
        this.context = context;
        this.list = list;
    }

    /**
     * 根据position判断返回的view类型
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        // Returns TITLE_VIEW for every position once the list has any entry. With an empty list it
        // falls back to the superclass default of 0, which is not TITLE_VIEW.
        itemViewType = list.size() > 0 ? TITLE_VIEW : super.getItemViewType(position);
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Only TITLE_VIEW is compared, and EMPTY_VIEW is never checked, so every other type lands
        // in the else branch.
        if (viewType == TITLE_VIEW) {
            // Inflating with the parent but attachToRoot false takes layout params from the
            // RecyclerView and leaves attaching the view to RecyclerView.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_coupon_history, parent, false);
            holder = new TitleViewHolder(view);//有记录条目
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_home, parent, false);
            holder = new EmptyViewHolder(view);//无记录条目
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's runtime class, not the position, decides the branch, so binding follows
        // whatever type onCreateViewHolder produced.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            if (list != null && list.size() > 0) {
                //"state": "yy",状态，yy,已使用，gq,已过期，ky,可用，kgq即将过期，
                stateContent = "";
                viewHolder.ll_container.setAlpha(1);
                viewHolder.tv_old_coupon.setTextColor(viewHolder.defaultStateColors);
                if (!TextUtils.isEmpty(list.get(position).getState())) {
                    if ("yy".equals(list.get(position).getState())) {
                        stateContent = "已使用";
                        viewHolder.ll_container.setAlpha(1);
                        // Only the used state sets this colour. Other states keep the layout's
                        // original colour, restored above.
                        viewHolder.tv_old_coupon.setTextColor(Color.parseColor("#62C19F"));
                    } else if ("gq".equals(list.get(position).getState())) {
                        stateContent = "已过期";
                        // Expired coupons are the only state drawn half transparent: state gq
                        // gives alpha 0.5 plus the expired label.
                        viewHolder.ll_container.setAlpha(0.5f);
                    } else if ("kgq".equals(list.get(position).getState())) {
                        stateContent = "即将过期";
                        viewHolder.ll_container.setAlpha(1);
                    } else if ("ky".equals(list.get(position).getState())) {
                        // Available coupons are the one known state whose label stays blank, the
                        // same as an unknown code.
                        stateContent = "";
                        viewHolder.ll_container.setAlpha(1);
                    }

                }
                viewHolder.tv_old_coupon.setText(stateContent);

                // "yhUnit": "bfb",    //优惠额度单位,百分比（bfb）/元（yuan）
                if (!TextUtils.isEmpty(list.get(position).getYhUnit())) {
                    // Example: unit bfb with number 20 hides the currency icon and shows 20%. Any
                    // other non-empty unit, such as yuan, shows the icon beside a bare 20. An
                    // empty unit skips both branches.
                    if ("bfb".equals(list.get(position).getYhUnit())) {//如果是百分比
                        viewHolder.tv_icon_coupon.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(list.get(position).getYhNum())) {
                            //优惠额度
                            viewHolder.tv_money_num_coupon.setText(list.get(position).getYhNum() + "%");
                        }
                    } else {    //如果是元
                        viewHolder.tv_icon_coupon.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(position).getYhNum())) {
                            //优惠额度
                            viewHolder.tv_money_num_coupon.setText(list.get(position).getYhNum());
                        }
                    }
                }

                // "couponId": "D045",  //优惠券id
                if (!TextUtils.isEmpty(list.get(position).getCouponId())) {
                    // The label text is prepended to the raw id. The platform and order rows below
                    // follow the same pattern.
                    viewHolder.tv1_coupon.setText("券号：" + list.get(position).getCouponId());
                }

                // "rule": 使用规则
                if (!TextUtils.isEmpty(list.get(position).getRule())) {
                    viewHolder.tv2_coupon.setText(list.get(position).getRule());
                }

                //        "platform": "铂金专用",  //适用平台
                if (!TextUtils.isEmpty(list.get(position).getPlatform())) {
                    viewHolder.tv3_coupon.setText("适用平台：" + list.get(position).getPlatform());
                }

                // "avalTimeInfo"  //有效期信息

                if (!TextUtils.isEmpty(list.get(position).getAvalTimeInfo())) {
                    viewHolder.tv4_coupon.setText(list.get(position).getAvalTimeInfo());
                }

                //        "orderId"  //使用订单
                if (!TextUtils.isEmpty(list.get(position).getOrderId())) {
                    // The order and use-time rows are hidden when their value is empty, so
                    // visibility is set in both directions on every bind. Without that, a recycled
                    // row from a used coupon would keep showing them.
                    viewHolder.tv5_coupon.setVisibility(View.VISIBLE);
                    viewHolder.tv5_coupon.setText("使用订单：" + list.get(position).getOrderId());
                } else {
                    viewHolder.tv5_coupon.setVisibility(View.GONE);
                }

                // "useTimeInfo"  //使用时间
                if (!TextUtils.isEmpty(list.get(position).getUseTimeInfo())) {
                    viewHolder.tv6_coupon.setVisibility(View.VISIBLE);
                    viewHolder.tv6_coupon.setText("使用时间：" + list.get(position).getUseTimeInfo());
                } else {
                    viewHolder.tv6_coupon.setVisibility(View.GONE);
                }
            }
        } else {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // The empty holder only receives fixed no-data text and reads nothing from the list.
            viewHolder.tvEmpty.setText("暂无红包");
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list lays out no rows.
        return list.size();
    }

    //自定义viewholder
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_container;
        private TextView tv_old_coupon;//：已使用/已过期
        private TextView tv_icon_coupon;//百分比或者元
        private TextView tv_money_num_coupon;//具体的数字
        private TextView tv1_coupon;//券号
        private TextView tv2_coupon;//使用规则
        private TextView tv3_coupon;//适用平台
        private TextView tv4_coupon;//有效期信息
        private TextView tv5_coupon;//使用订单
        private TextView tv6_coupon;//使用时间
        /**
         * Captured from the inflated layout before any bind changes it, so onBindViewHolder can
         * restore the original colour after a used-state row replaced it.
         */
        private ColorStateList defaultStateColors;

        /**
         * Each child view is looked up once per holder, so every later bind reuses these
         * references instead of searching the view tree again.
         */
        private TitleViewHolder(View itemView) {
            super(itemView);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            tv_old_coupon = (TextView) itemView.findViewById(R.id.tv_old_coupon);
            tv_icon_coupon = (TextView) itemView.findViewById(R.id.tv_icon_coupon);
            tv_money_num_coupon = (TextView) itemView.findViewById(R.id.tv_money_num_coupon);
            tv1_coupon = (TextView) itemView.findViewById(R.id.tv1_coupon);
            tv2_coupon = (TextView) itemView.findViewById(R.id.tv2_coupon);
            tv3_coupon = (TextView) itemView.findViewById(R.id.tv3_coupon);
            tv4_coupon = (TextView) itemView.findViewById(R.id.tv4_coupon);
            tv5_coupon = (TextView) itemView.findViewById(R.id.tv5_coupon);
            tv6_coupon = (TextView) itemView.findViewById(R.id.tv6_coupon);
            defaultStateColors = tv_old_coupon.getTextColors();
        }
    }

    /**
     * Holds the single text view of the empty layout, found by its id in the inflated item.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvEmpty;

        private EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmpty = (TextView) itemView.findViewById(R.id.tv_empty_item_home);
        }
    }
}
