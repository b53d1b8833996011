/*
 * Fills each exchange record row from a RecordBean with the goods picture, goods name, points
 * spent, date and status text. Rows are inflated from item_integral_record. The static ViewHolder
 * looks its five views up once, so each bind only sets values.
 */
package com.ixreren.worker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.ExChangeRecordListModel;

import java.util.List;

import utils.ImgDataUtil;

/**
 * Rows of the points exchange record. It holds the caller's list by reference, so the caller
 * notifies after changing it.
 */
public class IntegralRecordAdapter extends RecyclerView.Adapter<IntegralRecordAdapter.ViewHolder> {

    private Activity activity;
    private List<ExChangeRecordListModel.RecordBean> list;

    public IntegralRecordAdapter(List<ExChangeRecordListModel.RecordBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_integral_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExChangeRecordListModel.RecordBean bean = list.get(position);
        // An empty or null picture clears the ImageView. Otherwise a recycled row would keep the
        // previous record's picture.
        if (!TextUtils.isEmpty(bean.getGoodsPic())) {
            ImgDataUtil.loadNoPicImage(activity, bean.getGoodsPic(), holder.iv);
        } else {
            holder.iv.setImageDrawable(null);
        }
        // Each empty or null field becomes an empty string, so a recycled row keeps no old text.
        holder.tv_name.setText(TextUtils.isEmpty(bean.getGoodsName()) ? "" : bean.getGoodsName());
        // The points suffix is appended only when a score is present. A score of 120 shows as 120
        // followed by the suffix, while an empty score shows nothing at all, not the suffix alone.
        holder.tv_score.setText(TextUtils.isEmpty(bean.getConsumeScore()) ? "" : bean.getConsumeScore() + "积分");
        holder.tv_date.setText(TextUtils.isEmpty(bean.getDate()) ? "" : bean.getDate());
        holder.tv_status.setText(TextUtils.isEmpty(bean.getStatusDesc()) ? "" : bean.getStatusDesc());
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_name;
        TextView tv_score;
        TextView tv_date;
        TextView tv_status;

        ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
