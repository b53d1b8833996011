/*
 * Binds order records to the rows of a load-more list. The base adapter calls convert for each
 * item. convert looks up four text views in the row and fills them from the record's type, shop
 * address, completion date and amount. A missing value clears its view rather than leaving it as
 * it was.
 */
package com.ixreren.worker.income.adapter;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.income.model.OrderInfo;

import java.util.List;

public class WorkerIncomeOrderAdapter extends BaseLoadMoreHeaderAdapter<OrderInfo> {

    private Context context;
    private List<OrderInfo> list;

    public WorkerIncomeOrderAdapter(Context mContext, RecyclerView recyclerView, List<OrderInfo> mDatas, int mLayoutId) {
        super(mContext, recyclerView, mDatas, mLayoutId);
        context = mContext;
    }

    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder holder, OrderInfo s) {
        TextView order_type = (TextView) holder.itemView.findViewById(R.id.order_type);
        TextView order_address = (TextView) holder.itemView.findViewById(R.id.order_address);//门店地址
        TextView order_date = (TextView) holder.itemView.findViewById(R.id.order_date);
        TextView order_amount = (TextView) holder.itemView.findViewById(R.id.order_amount);
        // Every branch sets text, even when the value is empty, because a recycled row would
        // otherwise keep the previous item's text. TextUtils.isEmpty treats null and "" alike.
        if(!TextUtils.isEmpty(s.getOrderType())){
            order_type.setText(s.getOrderType());

        } else {
            order_type.setText("");
        }
        // Address and completion date are shown after a five-character label, while type and
        // amount are shown as given.
        if(!TextUtils.isEmpty(s.getWorkAddress())){
            order_address.setText("店铺地址："+s.getWorkAddress());

        } else {
            order_address.setText("");
        }
        if(!TextUtils.isEmpty(s.getWorkEndTime())){
            order_date.setText("完工日期："+s.getWorkEndTime());
        } else {
            order_date.setText("");
        }
        if(!TextUtils.isEmpty(s.getAmount())){
            order_amount.setText(s.getAmount());
        } else {
            order_amount.setText("");
        }
    }


    /**
     * Colours the text dark grey from index 5 to the end. With a five-character label such as the
     * address prefix, only the value after it changes colour. Text shorter than five characters
     * makes setSpan throw.
     */
    private void setTextColor(TextView textView,String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(0xFF333333), 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }
}
