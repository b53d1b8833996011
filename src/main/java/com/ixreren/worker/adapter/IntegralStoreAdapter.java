/*
 * Fills rows of a points-store goods list, each showing a picture, a name, a points price and an
 * exchange button. Each row compares the item's needed points with the static total in
 * MyIntegralActivity, which is parsed on every getView call, to choose how the button looks. A
 * click opens ExChangeActivity with the goods id only when that total covers the price.
 */
package com.ixreren.worker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.integral.ExChangeActivity;
import com.ixreren.worker.integral.MyIntegralActivity;

import demon.IntegralGoodBean;

import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;

public class IntegralStoreAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The constructor replaces this initializer with its argument, so list may be null; getCount
     * treats null as zero rows.
     */
    private List<IntegralGoodBean> list = new ArrayList<>();

    public IntegralStoreAdapter(List<IntegralGoodBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list == null ? 0 :list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are inflated once and their child views cached in a ViewHolder tag. Recycled
        // rows reuse the holder, so every field below is reset on each call to avoid showing a
        // previous item's data.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_integral_store,parent,false);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_exChange = (TextView) convertView.findViewById(R.id.tv_exChange);
            convertView.setTag(viewHolder);
        }else viewHolder = (ViewHolder) convertView.getTag();


        if(!TextUtils.isEmpty(list.get(position).getGoodsPic())){
            ImgDataUtil.loadNoPicImage(activity,list.get(position).getGoodsPic(),viewHolder.iv);
        }else{
            // Clearing the image keeps a recycled row from showing the old picture.
            viewHolder.iv.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(list.get(position).getGoodsName())){
            viewHolder.tv_name.setText(list.get(position).getGoodsName());
        }else{
            viewHolder.tv_name.setText("");
        }

        final int total = Integer.parseInt(MyIntegralActivity.totalIntegral);
        // An empty needScore leaves score at 0, so any total of zero or more shows the green
        // exchange button.
        int score = 0;
        if(!TextUtils.isEmpty(list.get(position).getNeedScore())){
            score = Integer.parseInt(list.get(position).getNeedScore());
            viewHolder.tv_price.setText(list.get(position).getNeedScore()+"积分");
        }else{
            viewHolder.tv_price.setText("");
        }
        // Example: a total of 500 with needScore "800" gives the grey button and the
        // insufficient-points text, while needScore "300" gives the green button.
        if(total < score){
            viewHolder.tv_exChange.setBackgroundResource(R.drawable.bg_insurance_button_grey);
            viewHolder.tv_exChange.setText("积分不足");
        }else{
            viewHolder.tv_exChange.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
            viewHolder.tv_exChange.setText("立即兑换");
        }

        // score is reassigned above, so a final copy is needed for the anonymous listener; total
        // and position are captured as finals too.
        final int finalScore = score;
        viewHolder.tv_exChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached in both button states, so the comparison is repeated
                // here: a grey button ignores clicks rather than being disabled.
                if(total >= finalScore){
                    Intent in = new Intent(activity, ExChangeActivity.class);
                    // The list is read at click time, so the id comes from whichever item sits at
                    // this position then.
                    in.putExtra("goodsId",list.get(position).getGoodsId());
                    activity.startActivity(in);
                }
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    class ViewHolder{
        ImageView iv;
        TextView tv_name;
        TextView tv_price;
        TextView tv_exChange;
    }

}
