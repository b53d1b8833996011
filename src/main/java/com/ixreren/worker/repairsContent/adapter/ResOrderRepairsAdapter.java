/*
 * Renders each repair item of an order as a list row showing its content, unit and expected count,
 * an optional real count, and repair feedback rows that depend on the status code. The row also
 * has an action button whose label, style and click depend on getAllowAuth. Clicks are passed to
 * ActionListener with the row position, so the hosting screen performs the delete or update.
 */
package com.ixreren.worker.repairsContent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.model.ResOrderRepairsContent;

import java.util.List;

public class ResOrderRepairsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter reads the caller's list directly, so getCount and getView reflect whatever that
     * list holds when they are called.
     */
    private List<ResOrderRepairsContent> list;
    private ActionListener actionListener;

    public ResOrderRepairsAdapter(Context context, List<ResOrderRepairsContent> list, ActionListener
            listener) {
        this.context = context;
        this.list = list;
        this.actionListener = listener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ResOrderRepairsContent bean = list.get(position);
        // A fresh row is inflated on every call and the passed-in view is ignored, so each row's
        // views and listeners are rebuilt from scratch.
        View baseView = LayoutInflater.from(context).inflate(R.layout.item_repairs_content_layout, viewGroup, false);
        TextView tvContent = (TextView) baseView.findViewById(R.id.tv_content);
        TextView tvUnit = (TextView) baseView.findViewById(R.id.tv_unit);
        TextView tvCount = (TextView) baseView.findViewById(R.id.tv_count);
        LinearLayout ll_realNum = (LinearLayout) baseView.findViewById(R.id.ll_realNum);
        TextView tvRealCount = (TextView) baseView.findViewById(R.id.tv_realCount);
        TextView tvIsRepaired = (TextView) baseView.findViewById(R.id.tv_isRepaired);
        LinearLayout llIsRepair = (LinearLayout) baseView.findViewById(R.id.ll_isRepair);
        TextView tvUnRepairReason = (TextView) baseView.findViewById(R.id.tv_unRepair_reason);
        LinearLayout ll_noRepair_reason = (LinearLayout) baseView.findViewById(R.id.ll_noRepair_reason);
        LinearLayout ll_remarks = (LinearLayout) baseView.findViewById(R.id.ll_remarks);
        TextView tvRemark = (TextView) baseView.findViewById(R.id.tv_remark);
        TextView tvConfirm = (TextView) baseView.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tvContent.setText(bean.getContent());
        }
        if (!TextUtils.isEmpty(bean.getUnit())) {
            tvUnit.setText(bean.getUnit());
        }
        if (!TextUtils.isEmpty(bean.getNum())) {
            tvCount.setText(bean.getNum());
        }
        // The real count row only appears once a real count has been recorded, and stays hidden
        // while it is empty.
        if (!TextUtils.isEmpty(bean.getRealityNum())) {
            ll_realNum.setVisibility(View.VISIBLE);
            tvRealCount.setText(bean.getRealityNum());
        } else {
            ll_realNum.setVisibility(View.GONE);
        }
        // Status "0" hides all repair feedback rows
        if ("0".equals(bean.getRepairsStatusCode())) {
            llIsRepair.setVisibility(View.GONE);
            ll_noRepair_reason.setVisibility(View.GONE);
            ll_remarks.setVisibility(View.GONE);
        } else {
            // For any other status, each row shows only when its own field is non-empty. For
            // example, a status description with no reason name leaves the status row visible and
            // the reason row gone.
            if (!TextUtils.isEmpty(bean.getRepairsStatusDesc())) {
                llIsRepair.setVisibility(View.VISIBLE);
                tvIsRepaired.setText(bean.getRepairsStatusDesc());
            } else {
                llIsRepair.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getNoRepairsReasonName())) {
                ll_noRepair_reason.setVisibility(View.VISIBLE);
                tvUnRepairReason.setText(bean.getNoRepairsReasonName());
            } else {
                ll_noRepair_reason.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getRemarks())) {
                ll_remarks.setVisibility(View.VISIBLE);
                tvRemark.setText(bean.getRemarks());
            } else {
                ll_remarks.setVisibility(View.GONE);
            }
        }
        // The tag holds the raw allowAuth value. Only "delete" and "update" get a working button;
        // any other value, including null, hides it.
        tvConfirm.setTag(bean.getAllowAuth());
        if ("delete".equals(bean.getAllowAuth())) {
            tvConfirm.setBackgroundResource(R.drawable.bg_stoke_button_orange);
            tvConfirm.setText("删除报修");
            tvConfirm.setTextColor(0xffff8752);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The final position is captured here so the listener can look up the item in
                    // the host's list.
                    actionListener.delete(position);
                }
            });
        } else if ("update".equals(bean.getAllowAuth())) {
            tvConfirm.setBackgroundResource(R.drawable.bg_insurance_detail_button_orange);
            tvConfirm.setText("立即处理");
            tvConfirm.setTextColor(0xffffffff);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.update(position);
                }
            });
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        return baseView;

    }

    /**
     * Implemented by the screen that owns the list; both callbacks receive the adapter position of
     * the tapped row.
     */
    public interface ActionListener {
        void delete(int position);

        void update(int position);
    }
}
