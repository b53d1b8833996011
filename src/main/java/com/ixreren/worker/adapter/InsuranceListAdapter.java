/*
 * Shows insurance records, one row per insured worker, with name, ID card number, start date, day
 * count, type, a coloured status badge and a marker image. onBindViewHolder reads each field from
 * the InfoListBean at the position and sets its text, or a fallback when the field is empty. The
 * status code picks the badge text, background and text colour together. The isGive flag shows or
 * hides the marker image.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.MyInsurance.ywx.YwxListModel;
import com.ixreren.worker.R;

import java.util.List;

public class InsuranceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<YwxListModel.DataBean.InfoListBean> list;
   private Context context;

   public InsuranceListAdapter(List<YwxListModel.DataBean.InfoListBean> list, Context context) {
      this.list = list;
      this.context = context;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_layout, parent, false);
      RecyclerView.ViewHolder holder = new InsuranceListAdapter.MyViewHolder(view);
      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // onCreateViewHolder only creates MyViewHolder, so this check passes for every row of this
      // adapter.
      if (holder instanceof MyViewHolder) {
         if (!TextUtils.isEmpty(list.get(position).getWorkerName())) {
            ((MyViewHolder) holder).tv_name.setText(list.get(position).getWorkerName());
         } else {
            ((MyViewHolder) holder).tv_name.setText("");
         }
         if (!TextUtils.isEmpty(list.get(position).getIdCard())) {
            ((MyViewHolder) holder).tv_idCard.setText(list.get(position).getIdCard());
         } else {
            ((MyViewHolder) holder).tv_idCard.setText("");
         }
         if (!TextUtils.isEmpty(list.get(position).getBeginTime())) {
            ((MyViewHolder) holder).tv_date.setText(list.get(position).getBeginTime());
         } else {
            ((MyViewHolder) holder).tv_date.setText("");
         }
         // An empty day count shows "1天" rather than a blank, unlike the other fields.
         if (!TextUtils.isEmpty(list.get(position).getTotalDays())) {
            ((MyViewHolder) holder).tv_days.setText(list.get(position).getTotalDays());
         } else {
            ((MyViewHolder) holder).tv_days.setText("1天");
         }
         if (!TextUtils.isEmpty(list.get(position).getChildTypeName())) {
            ((MyViewHolder) holder).tv_type.setText(list.get(position).getChildTypeName());
         } else {
            ((MyViewHolder) holder).tv_type.setText("");
         }
         // Statuses "1", "2" and "3" each set text, background drawable and text colour as a set.
         // The colours are ARGB ints with full alpha, so 0xff37b8fc is opaque. An empty status
         // clears only the text. Any other non-empty value matches no case and leaves the badge as
         // the holder's last bind set it.
         if (!TextUtils.isEmpty(list.get(position).getGuaranteeStatus())) {
            switch (list.get(position).getGuaranteeStatus()) {
               case "1":
                  ((MyViewHolder) holder).tv_status.setText("未生效");
                  ((MyViewHolder) holder).tv_status.setBackgroundResource(R.drawable.bg_button_blue);
                  ((MyViewHolder) holder).tv_status.setTextColor(0xff37b8fc);
                  break;
               case "2":
                  ((MyViewHolder) holder).tv_status.setText("保障中");
                  ((MyViewHolder) holder).tv_status.setBackgroundResource(R.drawable.bg_button_orange1);
                  ((MyViewHolder) holder).tv_status.setTextColor(0xffff8752);
                  break;
               case "3":
                  ((MyViewHolder) holder).tv_status.setText("已过期");
                  ((MyViewHolder) holder).tv_status.setBackgroundResource(R.drawable.bg_grey);
                  ((MyViewHolder) holder).tv_status.setTextColor(0xffc9c9c9);
                  break;
            }
         } else {
            ((MyViewHolder) holder).tv_status.setText("");
         }
         // Calling equals on the literal means a null flag counts as not "1" and hides the image.
         if("1".equals(list.get(position).getIsGive())){
            ((MyViewHolder) holder).iv_type.setVisibility(View.VISIBLE);
         }else {
            ((MyViewHolder) holder).iv_type.setVisibility(View.GONE);
         }

      }
   }

   @Override
   public int getItemCount() {
      // A null list counts as zero rows.
      return list == null ? 0 : list.size();
   }

   /**
    * Each view is found once when the row is inflated, so binding does no findViewById.
    */
   class MyViewHolder extends RecyclerView.ViewHolder {
      private TextView tv_name, tv_idCard, tv_date,  tv_type, tv_status, tv_days;
      private ImageView iv_type;
      private MyViewHolder(View itemView) {
         super(itemView);
         tv_name = (TextView) itemView.findViewById(R.id.tv_name);
         tv_idCard = (TextView) itemView.findViewById(R.id.tv_card_num);
         tv_date = (TextView) itemView.findViewById(R.id.tv_insurance_date);
         tv_type = (TextView) itemView.findViewById(R.id.tv_insurance_type);
         tv_status = (TextView) itemView.findViewById(R.id.tv_status);
         tv_days = (TextView) itemView.findViewById(R.id.tv_insurance_days);
         iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
      }
   }
}
