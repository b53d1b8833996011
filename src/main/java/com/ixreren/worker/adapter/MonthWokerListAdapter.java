/*
 * Lists monthly application categories as cards with a background image, a name and a read label,
 * and opens the matching application screen on tap. Binding loads the card image from
 * extendColumn1 through ImgDataUtil.loadRoundBandImage, sets the name and maps readFlag to a
 * label. A tap passes the dictionary code as "busCode" and the name as "title" to
 * ApplyContentActivity.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.month.ApplyContentActivity;

import demon.MonthWorkerModel;

import java.util.List;

import utils.ImgDataUtil;

public class MonthWokerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<MonthWorkerModel.DataBean> list;
   private Context context;

   public MonthWokerListAdapter(List<MonthWorkerModel.DataBean> list, Context context) {
      this.list = list;
      this.context = context;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_worker_layout, parent, false);
      RecyclerView.ViewHolder holder = new MyViewHolder(view);
      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof MyViewHolder) {
         // With no background URL the image is cleared, so a recycled holder does not keep its
         // previous picture.
         if(!TextUtils.isEmpty(list.get(position).getExtendColumn1())){
            ImgDataUtil.loadRoundBandImage(context,list.get(position).getExtendColumn1(),10,((MyViewHolder) holder).iv_background);
         }else{
            ((MyViewHolder) holder).iv_background.setImageDrawable(null);
         }
         if(!TextUtils.isEmpty(list.get(position).getDictName())){
            ((MyViewHolder) holder).tv_dictName.setText(list.get(position).getDictName());
         }else{
            ((MyViewHolder) holder).tv_dictName.setText("");
         }
         // read starts empty: 0 gives "未读", 1 gives "已读", and 2 or any value with no case leaves
         // the label blank.
         String read = "";
         switch(list.get(position).getReadFlag()){
            case 0:
               read = "未读";
               break;
            case 1:
               read = "已读";
               break;
            case 2:
               read = "";
               break;
         }
         ((MyViewHolder) holder).tv_readFlag.setText(read);
         // setOnClickListener replaces the listener a recycled row had, so each tap uses the
         // position of the current bind.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A row without a dictionary code ignores taps. The title extra may be null when
               // the name is missing.
               if(!TextUtils.isEmpty(list.get(position).getDictCode())){
                  Intent intent = new Intent(context, ApplyContentActivity.class);
                  intent.putExtra("busCode", list.get(position).getDictCode());
                  intent.putExtra("title",list.get(position).getDictName());
                  context.startActivity(intent);
               }
            }
         });

      }
   }

   @Override
   public int getItemCount() {
      // A null list counts as zero rows.
      return list == null ? 0 : list.size();
   }

   /**
    * Holds the card's image and two text views, found once when the row is inflated.
    */
   class MyViewHolder extends RecyclerView.ViewHolder {
      private TextView tv_dictName ;
      private TextView tv_readFlag;
      private ImageView iv_background;
      private MyViewHolder(View itemView) {
         super(itemView);
         iv_background = (ImageView) itemView.findViewById(R.id.iv_background);
         tv_dictName = (TextView) itemView.findViewById(R.id.tv_dictName);
         tv_readFlag = (TextView) itemView.findViewById(R.id.tv_readFlag);
      }
   }

}
