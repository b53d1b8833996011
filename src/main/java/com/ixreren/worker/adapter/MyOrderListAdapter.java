/*
 * Renders one row per order in a load-more list: convert pulls each widget from the row view,
 * fills it from the bean, and shows or hides the price, address, photo count and action button
 * depending on whether the matching field is empty. A tap can leave the row in three ways. The
 * action button opens the order detail screen with the order id. The photo opens a full-screen
 * viewer over the decoded origin URLs from getImages. The check area hands the bean to the
 * ClicklisterCallback. The orderStatus given at construction decides for the whole list whether
 * the check mark is shown.
 */
package com.ixreren.worker.adapter;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;

import demon.OrderListM;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;

import yulanpic.ImagePagerActivity;

/**
 * 维修
 */
public class MyOrderListAdapter extends BaseLoadMoreHeaderAdapter<OrderListM.DataBean.MyOrderListBean> {
    private List<OrderListM.DataBean.MyOrderListBean> list;
    private String orderStatus;
    private Context context;
    private List<OrderListM.DataBean.MyOrderListBean> mDatas;
    private ClicklisterCallback clicklisterCallback;

    /**
     * orderStatus must not be null, since convert calls equals on it for every row; mDatas keeps
     * the same list reference that is handed to the base class.
     */
    public MyOrderListAdapter(Context mContext, RecyclerView recyclerView, List<OrderListM.DataBean.MyOrderListBean> mDatas,
                              int mLayoutId, String orderStatus) {
        super(mContext, recyclerView, mDatas, mLayoutId);
        this.context = mContext;
        this.orderStatus = orderStatus;
        this.mDatas = mDatas;
    }

    /**
     * Must be set before any row's check area is tapped, because that tap calls the callback
     * directly.
     */
    public void setClicklisterCallback(ClicklisterCallback clicklisterCallback) {
        this.clicklisterCallback = clicklisterCallback;
    }

    @Override
    public void convert(final Context mContext, RecyclerView.ViewHolder holder, final OrderListM.DataBean.MyOrderListBean s) {
        ImageView iv_isRead = (ImageView) holder.itemView.findViewById(R.id.iv_isRead);
        ImageView tv_check = (ImageView) holder.itemView.findViewById(R.id.tv_check);
        LinearLayout ll_check = (LinearLayout) holder.itemView.findViewById(R.id.ll_check);
        final TextView tv_waitOrder_type_name = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_type_name);
        TextView tv_waitOrder_city = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_city);
        TextView tv_order_amount = (TextView) holder.itemView.findViewById(R.id.order_amount);
        TextView tv_remark = (TextView) holder.itemView.findViewById(R.id.tv_remark);
        TextView tv_waitOrder_time = (TextView) holder.itemView.findViewById(R.id.tv_date);
        TextView tv_waitOrder_address = (TextView) holder.itemView.findViewById(R.id.tv_address);
        TextView tv_insuranceExpired = (TextView) holder.itemView.findViewById(R.id.tv_insuranceExpired);
        TextView tv_storeName = (TextView) holder.itemView.findViewById(R.id.tv_store_name);
        ImageView iv_pic = (ImageView) holder.itemView.findViewById(R.id.iv_pic);
        TextView tv_pic_num = (TextView) holder.itemView.findViewById(R.id.tv_pic_num);
        LinearLayout layout_myOrderList_bottom = (LinearLayout) holder.itemView.findViewById(R.id.layout_myOrderList_bottom);
        layout_myOrderList_bottom.setVisibility(View.VISIBLE);
        TextView tv_bottom_content = (TextView) holder.itemView.findViewById(R.id.tv_bottom_content);
        View view = holder.itemView.findViewById(R.id.view);
        Button bt_order_action = (Button) holder.itemView.findViewById(R.id.bt_order_action);

        if ("1".equals(s.getIsRead())) {
            iv_isRead.setVisibility(View.GONE);
        } else {
            iv_isRead.setVisibility(View.GONE);
        }
        if ("1".equals(s.getInsuranceExpired())) {
            tv_insuranceExpired.setVisibility(View.VISIBLE);
        } else {
            tv_insuranceExpired.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(s.getStoreName())) {
            tv_storeName.setText("(" + s.getStoreName() + ")");
        } else {
            tv_storeName.setText("");
        }
        // The raw string is appended with no number formatting, e.g. "120" shows as 一口价：¥120.
        if (!TextUtils.isEmpty(s.getWorkerQuotePrice())) {
            tv_order_amount.setVisibility(View.VISIBLE);
            tv_order_amount.setText("一口价：¥" + s.getWorkerQuotePrice());
        } else {
            tv_order_amount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(s.getWorkStartTime())) {
            // setTextColor colours from index 5 onward, which here is the time after the
            // five-character 施工时间: prefix.
            setTextColor(tv_waitOrder_time, "施工时间:" + s.getWorkStartTime());
        } else {
            tv_waitOrder_time.setText("");
        }
        if (!TextUtils.isEmpty(s.getCurrentOperationalTips())) {
            if (s.getCurrentOperationalTips().length() < 10) {
                tv_bottom_content.setText(s.getCurrentOperationalTips());
            } else {
                tv_bottom_content.setText(s.getCurrentOperationalTips());
            }
        } else {
            tv_bottom_content.setText("");
        }
        if (!TextUtils.isEmpty(s.getOrderStatusFlagName())) {
            bt_order_action.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            bt_order_action.setText(s.getOrderStatusFlagName());
        } else {
            view.setVisibility(View.GONE);
            bt_order_action.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(s.getOrderType())) {
            tv_waitOrder_type_name.setText(s.getOrderType());
        } else {
            tv_waitOrder_type_name.setText("");
        }
        // City and distance are joined with three spaces, e.g. city 杭州 and distance "3.5" give 杭州
        // 3.5Km; a distance without a city is not shown at all.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(s.getCityName())) {
            sb.append(s.getCityName());
            if (!TextUtils.isEmpty(s.getDistance())) {
                sb.append("   " + s.getDistance() + "Km");
            }
            tv_waitOrder_city.setText(sb.toString());
        } else {
            tv_waitOrder_city.setText("");
        }
        if (!TextUtils.isEmpty(s.getRemarks())) {
            setTextColor(tv_remark, "报修内容: " + s.getRemarks());
        } else {
            tv_remark.setText("");
        }
        if (!TextUtils.isEmpty(s.getAddress())) {
            tv_waitOrder_address.setVisibility(View.VISIBLE);
            setTextColor(tv_waitOrder_address, "施工地址: " + s.getAddress());
        } else {
            tv_waitOrder_address.setVisibility(View.GONE);
        }
        // Only the first picture's small URL is used for the thumbnail, while the badge counts all
        // of them, e.g. three pictures show 报修图3.
        if (s.getPicList() != null && s.getPicList().size() > 0) {
            ImgDataUtil.loadRoundBandImage(context, s.getPicList().get(0).getSmallImgUrl(), 2.0F, iv_pic);
            tv_pic_num.setVisibility(View.VISIBLE);
            tv_pic_num.setText("报修图" + s.getPicList().size());
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickImage(getImages(s.getPicList()));
                }
            });
        } else {
            // Clearing the click listener stops a reused view from opening the previous order's
            // pictures.
            iv_pic.setImageResource(R.mipmap.icon_no_pic);
            tv_pic_num.setVisibility(View.GONE);
            iv_pic.setOnClickListener(null);
        }
        // The tap always opens the detail screen with orderId; the button label from
        // getOrderStatusFlagName does not change what it does.
        bt_order_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderDetailNewActivity.class);
                intent.putExtra("orderId", s.getOrderId());
                context.startActivity(intent);
            }
        });
        if (orderStatus.equals("dzp")) {
            tv_check.setVisibility(View.VISIBLE);
        } else {
            tv_check.setVisibility(View.GONE);
        }
        // isCheck is read fresh on each bind and the adapter never changes it, so the callback
        // side has to flip it and refresh the row for the mark to change.
        if (s.isCheck()) {
            tv_check.setImageResource(R.mipmap.icon_invoice_checkp);
        } else {
            tv_check.setImageResource(R.mipmap.icon_invoice_checkn);
        }
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicklisterCallback.isSelect(s);
            }
        });
    }

    /**
     * Applies dark grey 0xff333333 from index 5 to the end and leaves the first five characters in
     * the view's own colour; e.g. with 报修内容: plus a space (six characters), the colour starts at
     * that space and covers the remarks.
     */
    private void setTextColor(TextView textView, String srt) {
        SpannableStringBuilder builder = new SpannableStringBuilder(srt);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff333333);
        builder.setSpan(foregroundColorSpan, 5, srt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * The viewer always starts at the first image with saving turned off; FLAG_ACTIVITY_NEW_TASK
     * lets startActivity run from a context that is not an Activity.
     */
    private void clickImage(List<String> images) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        String[] items = images.toArray(new String[images.size()]);
        intent.putExtra("image_urls", items);
        intent.putExtra("image_index", 0);
        intent.putExtra("image_save", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Collects origin URLs in order and decodes percent escapes as UTF-8, e.g. a%2Fb.jpg becomes
     * a/b.jpg. Empty URLs are skipped, and an encoding failure only prints the stack trace and
     * drops that entry.
     */
    public List<String> getImages(List<OrderListM.DataBean.MyOrderListBean.PicListBean> list) {
        List<String> IDList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl()))
                    IDList.add(URLDecoder.decode(list.get(i).getOriginImgUrl(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return IDList;
    }

    /**
     * Receives the tapped row's bean when its check area is clicked; the adapter does nothing else
     * on that tap.
     */
    public interface ClicklisterCallback {
        void isSelect(OrderListM.DataBean.MyOrderListBean s);
    }
}
