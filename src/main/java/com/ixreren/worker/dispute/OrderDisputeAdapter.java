/*
 * Binds each order-dispute record to one row of a RecyclerView list and routes the row's taps to a
 * listener supplied by the caller. convert fills in the title, order number, processing state,
 * construction date, address and up to five pictures. It then chooses one of two bottom bars,
 * depending on whether the record already has a processing state. The three click targets pass
 * only the order id to ActionListener, so the caller decides which screen opens. The only state
 * kept across rows is the status text color captured from the first row bound, which is used to
 * reset rows whose record carries no color.
 */
package com.ixreren.worker.dispute;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;

import views.MyGridView;

/**
 * Rows are laid out by the base adapter, which calls convert once per record and may hand it a
 * view that earlier showed a different record.
 */
public class OrderDisputeAdapter extends BaseLoadMoreHeaderAdapter<OrderDisputeListModel.DataBean.OrderBean> {
    private List<OrderDisputeListModel.DataBean.OrderBean> list;
    private String typeName;//订单类型
    private Context context;
    private ActionListener actionListener;
    /**
     * The status TextView's colors as the layout defines them, captured on the first bind and
     * reused whenever a record has no color of its own.
     */
    private ColorStateList defaultStatusColors;

    public OrderDisputeAdapter(Context context, RecyclerView recyclerView, List<OrderDisputeListModel.DataBean.OrderBean> mDatas, int mLayoutId,ActionListener actionListener) {
        super(context, recyclerView, mDatas, mLayoutId);
        this.context = context;
        this.actionListener=actionListener;

    }

    /**
     * Every branch below either sets or hides each view, because a recycled row would otherwise
     * still show the previous record's values.
     */
    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder holder, final OrderDisputeListModel.DataBean.OrderBean orderBean) {
        RelativeLayout layout_order =  (RelativeLayout) holder.itemView.findViewById(R.id.layout_order);
        RelativeLayout layout_other =  (RelativeLayout) holder.itemView.findViewById(R.id.layout_other);
        // The same item layout also serves the other-dispute list, so this adapter shows only the
        // order section and hides the other one.
        layout_other.setVisibility(View.GONE);
        layout_order.setVisibility(View.VISIBLE);

        TextView tv_dispute_title = (TextView) layout_order.findViewById(R.id.tv_dispute_title);
        // An empty type writes "" rather than skipping, so a recycled row does not keep the last
        // record's title.
        if (!TextUtils.isEmpty(orderBean.getType())) {
            tv_dispute_title.setText(orderBean.getType());
        } else {
            tv_dispute_title.setText("");
        }

        TextView tv_order_id = (TextView) layout_order.findViewById(R.id.tv_order_id);
        // The order number line is hidden completely when there is no id; otherwise it reads the
        // prefix plus the id, for example "订单号" followed by 12345.
        if (!TextUtils.isEmpty(orderBean.getOrderId())){
            tv_order_id.setVisibility(View.VISIBLE);
            tv_order_id.setText("订单号"+orderBean.getOrderId());
        }
        else{
            tv_order_id.setVisibility(View.GONE);
        }

        TextView tv_dispute_status = (TextView) layout_order.findViewById(R.id.tv_dispute_status);
        if (!TextUtils.isEmpty(orderBean.getProcessingState())) {
            tv_dispute_status.setText(orderBean.getProcessingState());
        } else {
            tv_dispute_status.setText("");
        }
        // The colors are read before this method first calls setTextColor on the view. Later rows
        // use this copy to undo a server color left on a recycled view.
        if (defaultStatusColors == null) {
            defaultStatusColors = tv_dispute_status.getTextColors();
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(orderBean.getColor())) {
            tv_dispute_status.setTextColor(Color.parseColor(orderBean.getColor()));
        } else {
            tv_dispute_status.setTextColor(defaultStatusColors);
        }

        TextView tv_order_date = (TextView) layout_order.findViewById(R.id.tv_order_date);
        // Unlike the address, the date label stays visible even with no date and then shows only
        // its prefix.
        if (!TextUtils.isEmpty(orderBean.getWorkStartTime())) {
            tv_order_date.setText("施工日期:" + orderBean.getWorkStartTime());
        } else {
            tv_order_date.setText("施工日期:" + "");
        }

        TextView tv_order_address = (TextView) layout_order.findViewById(R.id.tv_order_address);

        // The address line is hidden, not blanked, when the record has no address.
        if (!TextUtils.isEmpty(orderBean.getWorkAddress())) {
            tv_order_address.setVisibility(View.VISIBLE);
            tv_order_address.setText("施工地址:" + orderBean.getWorkAddress());
        } else   tv_order_address.setVisibility(View.GONE);
        MyGridView gv_pic = (MyGridView) layout_order.findViewById(R.id.gv_pic);
        //设置在GridView空白处时的点击处理函数
        gv_pic.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });
        PicAdapter adapter;
        // A new PicAdapter is made on every bind, and the grid is hidden when the list is null or
        // empty.
        if (orderBean.getPicList() != null && orderBean.getPicList().size()>=1) {
            gv_pic.setVisibility(View.VISIBLE);
            // Only the first five pictures are shown: a record with 8 pictures shows indices 0 to
            // 4. subList returns a view backed by the record's own list.
            if (orderBean.getPicList().size() > 5) {
                adapter = new PicAdapter(context, orderBean.getPicList().subList(0, 5));
            } else {
                adapter = new PicAdapter(context, orderBean.getPicList());
            }
            gv_pic.setAdapter(adapter);
        } else {
            gv_pic.setVisibility(View.GONE);

        }

        RelativeLayout rl_unapply_bottom = (RelativeLayout) holder.itemView.findViewById(R.id.rl_unapply_bottom);
        TextView tv_apply = (TextView) rl_unapply_bottom.findViewById(R.id.tv_apply);

        RelativeLayout layout_apply_bottom = (RelativeLayout) holder.itemView.findViewById(R.id.layout_apply_bottom);
        TextView tv_dispute_bottom = (TextView) layout_apply_bottom.findViewById(R.id.tv_dispute_bottom);
        TextView tv_to_dispute_detail = (TextView) layout_apply_bottom.findViewById(R.id.tv_to_dispute_detail);

        // An empty processing state means no dispute has been filed yet, so the apply bar is
        // shown. Any non-empty state shows the progress bar instead.
        if (TextUtils.isEmpty(orderBean.getProcessingState())) {
            // 未申请
            rl_unapply_bottom.setVisibility(View.VISIBLE);
            layout_apply_bottom.setVisibility(View.GONE);
        }else{
            // 已申请
            rl_unapply_bottom.setVisibility(View.GONE);
            layout_apply_bottom.setVisibility(View.VISIBLE);
        }
        // The progress text is set on both branches above, even when its bar is hidden.
        if (!TextUtils.isEmpty(orderBean.getDisputeHandlingProgress())) {
            tv_dispute_bottom.setText("纠纷处理进度:" + orderBean.getDisputeHandlingProgress());
        } else {
            tv_dispute_bottom.setText("");
        }
        // Both bottom bars call applyDispute. The fragment's listener picks the apply screen or
        // the detail screen from its own status, not from this row.
        rl_unapply_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.applyDispute(orderBean.getOrderId());

            }
        });

        // Tapping the order section asks for the order detail of the same id.
        layout_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.toOrderDetail(orderBean.getOrderId());

            }
        });
        layout_apply_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.applyDispute(orderBean.getOrderId());

            }
        });

    }
    /**
     * Implemented by the caller. Both methods receive the record's order id, which may be null or
     * empty when the record has none.
     */
    public interface ActionListener {
        void applyDispute(String  orderId);
        void toOrderDetail(String  orderId);
    }


}
