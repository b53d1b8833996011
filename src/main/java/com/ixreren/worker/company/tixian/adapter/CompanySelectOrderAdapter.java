/*
 * Binds each OrderInfo row of a selectable order list: convert fills the type, labelled shop
 * address, labelled completion date and amount, and picks the checked or unchecked icon from the
 * item's isSelect flag. Clicks never change the selection here. A tap on the row goes to
 * ItemSelectListener.setSelect, and a tap on the detail link goes to checkDetail. The owner must
 * flip the OrderInfo flag and refresh the adapter before the icon changes. The listener must be
 * non-null, because both click handlers call it without a check.
 */
package com.ixreren.worker.company.tixian.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.company.tixian.model.OrderInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import utils.Logger;

public class CompanySelectOrderAdapter extends BaseQuickAdapter<OrderInfo,BaseViewHolder> {

    private List<OrderInfo> list;
    private CompanySelectOrderAdapter.ItemSelectListener itemSelectListener;
    private Activity activity;


    /**
     * layoutResId is the row layout that BaseQuickAdapter inflates for each item, and it must
     * contain every view id that convert looks up.
     */
    public CompanySelectOrderAdapter(Activity activity,int layoutResId, List<OrderInfo> data, ItemSelectListener itemSelectListener) {
        super(layoutResId, data);
        this.activity=activity;
        list=data;
        this.itemSelectListener=itemSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        // A null item is skipped entirely, so its row keeps whatever views and listeners it
        // already had.
        if (item!=null){
            Logger.i("bean++",item.toString());
            // Views are looked up again on every bind rather than cached, so the same code works
            // for any recycled row of this layout.
            final ImageView iv_select=helper.itemView.findViewById(R.id.iv_select);
            final TextView order_type=helper.itemView.findViewById(R.id.order_type);
            final TextView order_address=helper.itemView.findViewById(R.id.order_address);
            final TextView order_date=helper.itemView.findViewById(R.id.order_date);
            final TextView order_amount=helper.itemView.findViewById(R.id.order_amount);
            final TextView tc_check_detail=helper.itemView.findViewById(R.id.tc_check_detail);


            // Each field is set only when it is non-empty. An empty value clears the view, so a
            // recycled row does not keep the previous item's text.
            if (!TextUtils.isEmpty(item.getOrderType())){
                order_type.setText(item.getOrderType());
            }else{
                order_type.setText("");
            }

            if(!TextUtils.isEmpty(item.getWorkAddress())){
                // The label is prefixed only when an address exists, so a missing address gives a
                // blank line rather than a bare label.
                order_address.setText("店铺地址："+item.getWorkAddress());
            }else{
                order_address.setText("");
            }

            if(!TextUtils.isEmpty(item.getWorkEndTime())){
                order_date.setText("完工日期："+item.getWorkEndTime());
            }else{
                order_date.setText("");
            }

            if(!TextUtils.isEmpty(item.getAmount())){
                order_amount.setText(item.getAmount());
            }else{
                order_amount.setText("");
            }

            // The icon is always set in one branch or the other, so a recycled row never shows the
            // previous item's check state.
            if(item.isSelect()){
                iv_select.setImageResource(R.mipmap.icon_invoice_checkp);
            }else{
                iv_select.setImageResource(R.mipmap.icon_invoice_checkn);
            }

            // Listeners are replaced on each bind and capture the current item, so a recycled row
            // reports the order it now shows, not an earlier one.
            tc_check_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemSelectListener.checkDetail(item);
                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemSelectListener.setSelect(item);
                }
            });
        }
    }

    /**
     * Only delegates to the base adapter, which shows this view while the data list is empty.
     */
    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }

    /**
     * Callbacks from the row clicks. The implementer owns the selection state and any detail
     * navigation.
     */
    public interface ItemSelectListener{

        void setSelect(OrderInfo orderInfo);

        void checkDetail(OrderInfo orderInfo);

    }
}
