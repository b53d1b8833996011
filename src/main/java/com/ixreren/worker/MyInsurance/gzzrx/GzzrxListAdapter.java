/*
 * Binds each coverage record in the list it receives (the activity's shared list) to a row showing
 * start date, end date, coverage amount and a status badge. Rows are recycled, so every text field
 * is set explicitly, even to an empty string, to keep one record's values from showing up on
 * another.
 */
package com.ixreren.worker.MyInsurance.gzzrx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;

public class GzzrxListAdapter  extends RecyclerView.Adapter<GzzrxListAdapter.MyViewHolder> {

    private List<GzzrxListModel.DataBean.InfoListBean> list;
    private Context context;

    public GzzrxListAdapter(List<GzzrxListModel.DataBean.InfoListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gzzrx_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry returns without touching the holder, so the row keeps whatever a recycled
        // holder last showed.
        GzzrxListModel.DataBean.InfoListBean bean = list.get(position);
        if (bean != null) {
            // Empty or null fields are written as "" rather than skipped, which clears text left
            // from the holder's previous position.
            if (!TextUtils.isEmpty(bean.getBeginTime())) {
                holder.tv_start_date.setText(bean.getBeginTime());
            } else {
                holder.tv_start_date.setText("");
            }

            if (!TextUtils.isEmpty(bean.getEndTime())) {
                holder.tv_end_date.setText(bean.getEndTime());
            } else {
                holder.tv_end_date.setText("");
            }

            if (!TextUtils.isEmpty(bean.getHighCoverage())) {
                holder.tv_insurance_amount.setText(bean.getHighCoverage());
            } else {
                holder.tv_insurance_amount.setText("");
            }

            // Status "1", "2" and "3" each set their own label, background drawable and opaque
            // ARGB text color. Any other non-empty value matches no case and leaves the badge as
            // last bound, while a null or empty status is drawn the same as "2".
            if (!TextUtils.isEmpty(list.get(position).getGuaranteeStatus())) {
                switch (list.get(position).getGuaranteeStatus()) {
                    case "1":
                        holder.tv_status.setText("未生效");
                        holder.tv_status.setBackgroundResource(R.drawable.bg_button_blue);
                        holder.tv_status.setTextColor(0xff37b8fc);
                        break;
                    case "2":
                        holder.tv_status.setText("保障中");
                        holder.tv_status.setBackgroundResource(R.drawable.bg_button_orange1);
                        holder.tv_status.setTextColor(0xffff8752);
                        break;
                    case "3":
                        holder.tv_status.setText("已过期");
                        holder.tv_status.setBackgroundResource(R.drawable.bg_grey);
                        holder.tv_status.setTextColor(0xffc9c9c9);
                        break;
                }

            } else {
                holder.tv_status.setText("保障中");
                holder.tv_status.setBackgroundResource(R.drawable.bg_button_orange1);
                holder.tv_status.setTextColor(0xffff8752);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }


    /**
     * Looks up the four text views once per inflated row so that binding does not search the view
     * tree again.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_start_date;
        private TextView tv_end_date;
        private TextView tv_insurance_amount;
        private TextView tv_status;


        private MyViewHolder(View itemView) {
            super(itemView);
            tv_start_date = (TextView) itemView.findViewById(R.id.tv_insurance_start_date);
            tv_end_date = (TextView) itemView.findViewById(R.id.tv_insurance_end_date);
            tv_insurance_amount = (TextView) itemView.findViewById(R.id.tv_insurance_amount);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
