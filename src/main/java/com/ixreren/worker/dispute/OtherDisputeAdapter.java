/*
 * Binds each "other" dispute entry into a list item whose layout holds both an order section and
 * an other-dispute section, showing only the latter together with the applied-state bottom bar.
 * Each text field is set on every bind, falling back to an empty string, so a recycled holder
 * never keeps an earlier item's text. The content text and picture grid collapse when they have no
 * data. The status color comes either from the item or from colors cached on the first bind.
 * Tapping the body or the bottom bar opens the dispute detail screen with the dispute id and the
 * fixed type "99".
 */
package com.ixreren.worker.dispute;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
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

public class OtherDisputeAdapter extends
        BaseLoadMoreHeaderAdapter<OtherDisputeModel.Data.Otherbean> {

    /**
     * Stored from the constructor and used both for the picture adapter and for starting the
     * detail screen, instead of the context passed to convert.
     */
    private Context context;
    /**
     * Filled lazily from the first bound status view, before any item color has been applied to
     * it, so it holds the layout's own colors. Every later bind with no item color restores them.
     */
    private ColorStateList defaultStatusColors;

    public OtherDisputeAdapter(Context mContext, RecyclerView recyclerView,
                               List<OtherDisputeModel.Data.Otherbean> mDatas, int mLayoutId) {
        super(mContext, recyclerView, mDatas, mLayoutId);
        context = mContext;
    }

    @Override
    public void convert(final Context mContext, RecyclerView.ViewHolder holder, final OtherDisputeModel.Data.Otherbean orderBean) {
        RelativeLayout layout_order = (RelativeLayout) holder.itemView.findViewById(R.id.layout_order);
        RelativeLayout layout_other = (RelativeLayout) holder.itemView.findViewById(R.id.layout_other);
        // Visibility is set on both sections on every bind because holders are reused and may
        // arrive in either state.
        layout_other.setVisibility(View.VISIBLE);
        layout_order.setVisibility(View.GONE);

        TextView tv_dispute_title = (TextView) layout_other.findViewById(R.id.tv_dispute_title);
        // The else branch clears the title so a reused holder does not show the previous dispute's
        // title.
        if (!TextUtils.isEmpty(orderBean.getOtherDisputeTitle())) {
            tv_dispute_title.setText(orderBean.getOtherDisputeTitle());
        } else {
            tv_dispute_title.setText("");
        }

        TextView tv_dispute_status = (TextView) layout_other.findViewById(R.id.tv_dispute_status);
        // Must run before the first setTextColor below, or the cache would capture an item's
        // parsed color instead of the default.
        if (defaultStatusColors == null) {
            defaultStatusColors = tv_dispute_status.getTextColors();
        }
        if (!TextUtils.isEmpty(orderBean.getProcessingState())) {
            tv_dispute_status.setText(orderBean.getProcessingState());
        } else {
            tv_dispute_status.setText("");
        }
        // The color must be a string Color.parseColor accepts, such as "#FF8800"; anything else
        // throws IllegalArgumentException. When it is empty, the layout's default text color is restored.
        if (!TextUtils.isEmpty(orderBean.getColor())) {
            tv_dispute_status.setTextColor(Color.parseColor(orderBean.getColor()));
        } else {
            tv_dispute_status.setTextColor(defaultStatusColors);
        }

        TextView tv_dispute_date = (TextView) layout_other.findViewById(R.id.tv_dispute_date);
        if (!TextUtils.isEmpty(orderBean.getApplicationTime())) {
            // The application time is shown after a fixed date label, and the whole line is
            // blanked when there is no time.
            tv_dispute_date.setText("申请日期:" + orderBean.getApplicationTime());
        } else {
            tv_dispute_date.setText("");
        }

        TextView tv_dispute_content = (TextView) layout_other.findViewById(R.id.tv_dispute_content);
        if (!TextUtils.isEmpty(orderBean.getContent())) {
            tv_dispute_content.setVisibility(View.VISIBLE);
            tv_dispute_content.setText(orderBean.getContent());
        } else {
            tv_dispute_content.setVisibility(View.GONE);
        }

        MyGridView gv_pic = (MyGridView) layout_other.findViewById(R.id.gv_pic);
        // The listener returns false for every touch; what MyGridView does with that result is
        // defined in that class.
        gv_pic.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });
        // The grid is shown only when at least one picture exists. A fresh PicAdapter is built on
        // each bind from that item's list.
        if (orderBean.getPicList() != null && orderBean.getPicList().size() >= 1) {
            gv_pic.setVisibility(View.VISIBLE);
            PicAdapter adapter = new PicAdapter(context, orderBean.getPicList());
            gv_pic.setAdapter(adapter);
        } else {
            gv_pic.setVisibility(View.GONE);
        }

        RelativeLayout rl_unapply_bottom = (RelativeLayout) holder.itemView.findViewById(R.id.rl_unapply_bottom);
        RelativeLayout layout_apply_bottom = (RelativeLayout) holder.itemView.findViewById(R.id.layout_apply_bottom);
        TextView tv_dispute_bottom = (TextView) layout_apply_bottom.findViewById(R.id.tv_dispute_bottom);
        TextView tv_to_dispute_detail = (TextView) layout_apply_bottom.findViewById(R.id.tv_to_dispute_detail);
        // Items here are always in the applied state, so the unapplied bar is hidden and the
        // applied bar is shown.
        rl_unapply_bottom.setVisibility(View.GONE);
        layout_apply_bottom.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderBean.getDisputeHandlingProgress())) {
            tv_dispute_bottom.setText("纠纷处理进度:" + orderBean.getDisputeHandlingProgress());
        } else {
            tv_dispute_bottom.setText("");
        }

        // This listener and the one on the body build the same intent: the dispute id, type "99",
        // its display name and an empty child type.
        layout_apply_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ApplyDisputeDetailActivity.class);
                intent.putExtra("id", orderBean.getDisputeId());
                intent.putExtra("type", "99");
                intent.putExtra("typeName", "其他");
                intent.putExtra("childType","");
                context.startActivity(intent);
            }
        });
        layout_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ApplyDisputeDetailActivity.class);
                intent.putExtra("id", orderBean.getDisputeId());
                intent.putExtra("type", "99");
                intent.putExtra("typeName", "其他");
                intent.putExtra("childType","");
                context.startActivity(intent);
            }
        });
    }
}
