/*
 * Binds the rows of a points history list on top of BaseLoadMoreHeaderAdapter. The base adapter's
 * constructor takes the context, the RecyclerView, the data list and the row layout id. convert
 * fills one row's title, date and points change from an IntegralBean, and the change's sign picks
 * its prefix and colour.
 */
package com.ixreren.worker.adapter;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.MyIntegralModel;

import java.util.List;

public class MyIntegralListAdapter extends BaseLoadMoreHeaderAdapter<MyIntegralModel.DataBean.IntegralBean> {

   public MyIntegralListAdapter(Context mContext, RecyclerView recyclerView, List<MyIntegralModel.DataBean.IntegralBean> mDatas, int mLayoutId) {
      super(mContext, recyclerView, mDatas, mLayoutId);
   }

   @Override
   public void convert(Context mContext, RecyclerView.ViewHolder holder, MyIntegralModel.DataBean.IntegralBean integralBean) {
      // The holder is a plain RecyclerView.ViewHolder, so the row's views are looked up on every
      // convert call.
      TextView tv_title =  (TextView) holder.itemView.findViewById(R.id.tv_title);
      TextView tv_date= (TextView) holder.itemView.findViewById(R.id.tv_date);
      TextView tv_integral_data =  (TextView) holder.itemView.findViewById(R.id.tv_integral_data);
      if(!TextUtils.isEmpty(integralBean.getTitle())){
         tv_title.setText(integralBean.getTitle());
      }else{
         tv_title.setText("");
      }
      if(!TextUtils.isEmpty(integralBean.getDate())){
         tv_date.setText(integralBean.getDate());
      }else{
         tv_date.setText("");
      }
      // The sign comes from the text itself. "-20" is shown as is in colour 0xff5ce0b2, while "20"
      // gets a plus and shows "+20" in 0xffff8752. "0" also counts as non-negative and becomes
      // "+0".
      if(!TextUtils.isEmpty(integralBean.getIntegral())){
         if(integralBean.getIntegral().startsWith("-")){
            tv_integral_data.setText(integralBean.getIntegral());
            tv_integral_data.setTextColor(0xff5ce0b2);
         }else{
            tv_integral_data.setText("+"+integralBean.getIntegral());
            tv_integral_data.setTextColor(0xffff8752);
         }
      }else{
         // An empty value clears the text but leaves the colour from the row's last bind.
         tv_integral_data.setText("");
      }
   }

}
