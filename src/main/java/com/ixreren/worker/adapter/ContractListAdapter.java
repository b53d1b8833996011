/*
 * Lists contracts as numbered rows and opens one when it is tapped. Binding writes "n、name", where
 * n is the position plus one. A tap looks at the contract's URL and name to choose a screen. A
 * contract whose name contains "保证金" opens ContractSearchLinkActivity with its apply number, and
 * any other opens AdPicHomeJumpActivity with the URL and name as extras.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.ContractSearchLinkActivity;
import com.ixreren.worker.home.AdPicHomeJumpActivity;

import demon.ContractListModel;

import java.util.List;

import utils.Logger;

public class ContractListAdapter extends RecyclerView.Adapter<ContractListAdapter.MyViewHolder> {
   private Context context;
   private List<ContractListModel.ContractBean> list;

   public ContractListAdapter(List<ContractListModel.ContractBean> list, Context context) {
      this.list = list;
      this.context = context;
   }

   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_list_layout, parent, false);
      MyViewHolder holder = new MyViewHolder(view);
      return holder;
   }

   @Override
   public void onBindViewHolder(MyViewHolder holder, final int position) {
      if(!TextUtils.isEmpty(list.get(position).getContractName())){
         // Numbering starts at one, so position 0 with name "A" shows "1、A". An empty name blanks
         // the whole row, number included.
         holder.tv_contract.setText(position+1 + "、"+list.get(position).getContractName());
      }else{
         holder.tv_contract.setText("");
      }
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Logger.i("position++++", ""+position);
            // A row without a URL does nothing on tap, even when its name would send it to the
            // apply-number screen, which is not given the URL.
            if(!TextUtils.isEmpty(list.get(position).getUrl())){
               // The null check keeps contains from being called on a missing name. A name holding
               // "保证金" goes to the apply-number screen.
               if(list.get(position).getContractName() != null && list.get(position).getContractName().contains("保证金")){
                  Intent intent = new Intent(context,ContractSearchLinkActivity.class);
                  intent.putExtra("apply_no",list.get(position).getApplyNo());
                  context.startActivity(intent);
               }else{
                  Intent intents = new Intent(context, AdPicHomeJumpActivity.class);
                  intents.putExtra("jumpUrl",list.get(position).getUrl());
                  intents.putExtra("jumpTitle",list.get(position).getContractName());
                  context.startActivity(intents);
               }
            }
         }
      });
   }

   @Override
   public int getItemCount() {
      // A null list counts as zero rows.
      return list == null ? 0 : list.size();
   }

   class MyViewHolder extends RecyclerView.ViewHolder {
      private TextView tv_contract;

      private MyViewHolder(View itemView) {
         super(itemView);
         tv_contract = (TextView) itemView.findViewById(R.id.tv_contract_name);
      }
   }
}
