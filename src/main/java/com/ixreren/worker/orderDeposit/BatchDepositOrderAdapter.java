/*
 * Fills one row of the batch-deposit order list from a BatchDepositOrderRecordModel. The base
 * adapter calls convert once for each visible record, and the method writes the order type with
 * its shop, the address, the date and the price into the row's views. Each view is set on every
 * call, either filled or cleared or hidden, so a recycled row keeps nothing from the record it
 * showed before.
 */
package com.ixreren.worker.orderDeposit;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.income.model.OrderInfo;
import com.ixreren.worker.orderDeposit.model.BatchDepositOrderRecordModel;

import java.util.List;

public class BatchDepositOrderAdapter extends BaseLoadMoreHeaderAdapter<BatchDepositOrderRecordModel> {

    private Context context;
    private List<OrderInfo> list;

    /**
     * Keeps the context passed to the base adapter so this adapter can use it later.
     */
    public BatchDepositOrderAdapter(Context mContext, RecyclerView recyclerView, List<BatchDepositOrderRecordModel> mDatas, int mLayoutId) {
        super(mContext, recyclerView, mDatas, mLayoutId);
        this.context = mContext;
    }

    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder holder, BatchDepositOrderRecordModel list) {
        TextView order_type = (TextView)holder.itemView.findViewById(R.id.order_type);
        TextView order_address = (TextView)holder.itemView.findViewById(R.id.order_address);
        TextView order_date = (TextView)holder.itemView.findViewById(R.id.order_date);
        TextView order_amount = (TextView)holder.itemView.findViewById(R.id.order_amount);

        // The order type name and the shop name are joined, for example type "A" and shop "B" give
        // "A(B)" and a missing type gives "(B)". When both are empty the text is set to the empty
        // string, which clears any value left from a recycled row.
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(list.getOrderTypeName()))
            sb.append(list.getOrderTypeName());
        if(!TextUtils.isEmpty(list.getShopName()))
            sb.append("(" + list.getShopName() + ")");
        order_type.setText(sb.toString());
        // The address and date lines are written when their values are non-empty and cleared otherwise.
        if(!TextUtils.isEmpty(list.getWorkAddress()))
            order_address.setText("店铺地址：" +list.getWorkAddress());
        else
            order_address.setText("");
        if(!TextUtils.isEmpty(list.getWorkStartTime()))
            order_date.setText("施工日期：" +list.getWorkStartTime());
        else
            order_date.setText("");
        // An empty price hides the amount view completely, so it takes no space, rather than
        // showing blank text.
        if(!TextUtils.isEmpty(list.getWorkOrderPrice())){
            order_amount.setVisibility(View.VISIBLE);
            order_amount.setText(list.getWorkOrderPrice());
        }else{
            order_amount.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the 0xff333333 foreground color from index 5 to the end of content, so the first
     * five characters keep the view's color. The content must be at least five characters long for
     * setSpan to accept that range.
     */
    private void setTextColor(TextView textView, String content){
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xff333333);
        builder.setSpan(redSpan, 5, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
