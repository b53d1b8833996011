/*
 * Binds a list of waiting repair orders into RecyclerView rows, each inflated from
 * item_wait_order_list and held by MyViewHolder. onBindViewHolder fills every text field from one
 * WaitOrderBean, and it clears or hides a view whenever its value is empty so reused rows drop old
 * content. Row taps go to the ItemClickListener given to the constructor. Taps on the picture area
 * run getImages and then clickImage, which opens ImagePagerActivity on the order's decoded
 * original image URLs. setTextColor colours a labelled field from just past its five-character
 * prefix to the end.
 */
package com.ixreren.worker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.WaitOrderListM;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;

import yulanpic.ImagePagerActivity;

public class WaitOrderAdapter extends RecyclerView.Adapter<WaitOrderAdapter.MyViewHolder> {
    /**
     * Backing data. getItemCount treats null as empty, but onBindViewHolder reads it directly, so
     * binding relies on the list holding every position it is asked for.
     */
    private List<WaitOrderListM.DataBean.WaitOrderBean> list;
    private Activity activity;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    public WaitOrderAdapter(List<WaitOrderListM.DataBean.WaitOrderBean> list, Activity activity, ItemClickListener itemClickListener) {
        this.list = list;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public WaitOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_wait_order_list, parent, false);
        WaitOrderAdapter.MyViewHolder holer = new WaitOrderAdapter.MyViewHolder(view);
        return holer;
    }

    @Override
    public void onBindViewHolder(WaitOrderAdapter.MyViewHolder holder, final int position) {
        final WaitOrderListM.DataBean.WaitOrderBean bean = list.get(position);

        // Captured at bind time, so the callback gets the position this row had when it was last
        // bound, not a live adapter position.
        final int pos = position;
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(pos);
            }
        });

        // Each field is set or blanked on every bind because holders are reused; without the else
        // branches a row would keep the previous order's text.
        if (!TextUtils.isEmpty(bean.getOrderType())) {
            holder.tv_type.setText(bean.getOrderType());
        } else {
            holder.tv_type.setText("");
        }
        if (!TextUtils.isEmpty(bean.getStoreName())) {
            holder.tv_storeName.setText("(" + bean.getStoreName() + ")");
        } else {
            holder.tv_storeName.setText("");
        }

        // Distance is shown only when a city name exists. For example, city X with distance 3.5
        // gives "X   3.5Km", while an empty city blanks the line even if a distance is set.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(bean.getCityName())) {
            sb.append(bean.getCityName());
            if (!TextUtils.isEmpty(bean.getDistance())) {
                sb.append("   " + bean.getDistance() + "Km");
            }
            holder.tv_waitOrder_city.setText(sb.toString());
        } else {
            holder.tv_waitOrder_city.setText("");
        }

        //一口价
        if (!TextUtils.isEmpty(bean.getDueInAmount()) && Double.parseDouble(bean.getDueInAmount()) > 0) {
            // Shown only when the amount is non-empty and parses above zero. For example, "0" or
            // "0.00" hides the view, while "120" shows it after the label with a ¥ sign.
            holder.order_amount.setVisibility(View.VISIBLE);
            holder.order_amount.setText("一口价：\u00A5" + bean.getDueInAmount());
        } else {
            holder.order_amount.setVisibility(View.GONE);
        }

        // Only the first picture's small URL becomes the thumbnail, and the label counts all
        // pictures. The full viewer list is built only when the area is tapped.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            ImgDataUtil.loadRoundBandImage(activity, bean.getPicList().get(0).getSmallImgUrl(), 2, holder.iv_pic);
            holder.tv_pic_num.setVisibility(View.VISIBLE);
            holder.tv_pic_num.setText("报修图" + bean.getPicList().size());
            holder.rl_pics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickImage(getImages(bean.getPicList()));
                }
            });

        } else {
            holder.iv_pic.setImageResource(R.mipmap.icon_no_pic);
            holder.tv_pic_num.setVisibility(View.GONE);
            // Clearing the listener stops a reused row from opening the pictures of the order it
            // showed before.
            holder.rl_pics.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(bean.getWorkStartTime())) {
            // setTextColor depends on each of these labels being exactly five characters, so that
            // only the value after the label gets the darker colour.
            setTextColor(holder.tv_date, "施工日期:" + bean.getWorkStartTime());
        } else {
            holder.tv_date.setText("");
        }

        if (!TextUtils.isEmpty(bean.getAddress())) {
            setTextColor(holder.tv_address, "施工地址:" + bean.getAddress());
        } else {
            holder.tv_address.setText("");
        }

        if (!TextUtils.isEmpty(bean.getRemarks())) {
            setTextColor(holder.tv_remark, "报修内容:" + bean.getRemarks());
        } else {
            holder.tv_remark.setText("");
        }
        //数量
        if (!TextUtils.isEmpty(bean.getPageFlag())) {
            // The view is made visible and cleared first. A flag other than the two handled cases,
            // or a "ybj" order without a quote count, therefore shows an empty line instead of
            // stale text.
            holder.tv_bottom_content.setVisibility(View.VISIBLE);
            holder.tv_bottom_content.setText("");
            switch (bean.getPageFlag()) {
                // For "dqd", a tip flag of "1" shows the tip text, or a fixed fallback message
                // when the tip is empty. Any other flag shows a fixed sign-up status text.
                case "dqd":
                    //1-显示提示语，否则显示待报名
                    if ("1".equals(bean.getDqd_text_tip_flag())) {
                        if (!TextUtils.isEmpty(bean.getDqd_text_tip_content())) {
                            holder.tv_bottom_content.setText(bean.getDqd_text_tip_content());
                        } else {
                            holder.tv_bottom_content.setText("订单尚未发布，核价中");
                        }
                    } else {
                        holder.tv_bottom_content.setText("待报名");
                    }
                    break;
                // Tip handling is the same as for "dqd". Otherwise the quote count string is shown
                // as is, with no label; when it is empty the line stays blank.
                case "ybj":
                    //1-显示提示语，否则显示报价数量
                    if ("1".equals(bean.getDqd_text_tip_flag())) {
                        if (!TextUtils.isEmpty(bean.getDqd_text_tip_content())) {
                            holder.tv_bottom_content.setText(bean.getDqd_text_tip_content());
                        } else {
                            holder.tv_bottom_content.setText("订单尚未发布，核价中");
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getQuoteNum())) {
                            holder.tv_bottom_content.setText(bean.getQuoteNum());
                        }
                    }
                    break;
            }
        } else {
            holder.tv_bottom_content.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up every row view once so binding avoids repeated findViewById calls. The layout must
     * contain each of these ids with a matching view type, or the casts fail.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        TextView tv_type, tv_amount, order_amount, tv_storeName, tv_pic_num, tv_date, tv_address, tv_remark, tv_bottom_content;
        ImageView iv_pic;
        RelativeLayout rl_pics;
        TextView tv_waitOrder_city;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            tv_type = (TextView) itemView.findViewById(R.id.tv_waitOrder_type_name);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            order_amount = (TextView) itemView.findViewById(R.id.order_amount);
            tv_storeName = (TextView) itemView.findViewById(R.id.tv_store_name);
            tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            tv_bottom_content = (TextView) itemView.findViewById(R.id.tv_bottom_content);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            rl_pics = (RelativeLayout) itemView.findViewById(R.id.rl_pics);
            tv_waitOrder_city = (TextView) itemView.findViewById(R.id.tv_waitOrder_city);


        }
    }

    /**
     * Opens the viewer on the given URLs, starting at index 0 with saving turned off.
     * FLAG_ACTIVITY_NEW_TASK is set on the intent before starting it from the held Activity.
     */
    private void clickImage(List<String> images) {
        // 图片浏览
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", 0);
        intent.putExtra("image_save", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Builds a new list of URL-decoded original image URLs and skips entries whose original URL is
     * empty, so it can hold fewer items than there are pictures. A decoding failure only logs and
     * drops that entry.
     */
    public List<String> getImages(List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl()))
                    images.add(URLDecoder.decode(list.get(i).getOriginImgUrl(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return images;
    }

    /**
     * 改变前缀之后文字的颜色
     */
    private void setTextColor(TextView textView, String content) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The span starts at index 5, just past a five-character label, and runs to the end. For
        // example, a 12-character string colours indices 5 through 11. Content shorter than five
        // characters would give an invalid span range.
        style.setSpan(new ForegroundColorSpan(0xff333333), 5, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }
}
