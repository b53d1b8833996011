/*
 * Fills each order row of a load-more RecyclerView list: shared order details first, then a bottom
 * area chosen by the order's page flag. For the "djd" flag without apply remarks, it runs a
 * per-row CountDownTimer and keeps it in countDownMap, keyed by the hash code of the row's bottom
 * layout. When time runs out it asks the OrderReceListener to refresh. The owner should call
 * cancelAllTimers when the list goes away so running timers stop. Taking an order goes through an
 * agreement toggle stored on the order bean, then ShowRecePop. Taps on pictures open
 * ImagePagerActivity with the decoded original-image URLs built by getImages.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;

import demon.WaitOrderListM;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import utils.CommonUtils;
import utils.ImgDataUtil;
import utils.Logger;
import utils.ToastUtils;

import yulanpic.ImagePagerActivity;

public class WaitOrderDJDListAdapter extends BaseLoadMoreHeaderAdapter<WaitOrderListM.DataBean.WaitOrderBean> {

    private String orderId;
    /**
     * Reused buffer filled by getImages. Each call clears it first, so a list returned earlier
     * changes on the next call.
     */
    private List<String> images = new ArrayList<>();
    private Context context;
    private OrderReceListener orderReceListener;
    private ClickCheckCallback clickCheckCallback;
    /**
     * The same list passed to the base class; convert reads its size to decide whether the check
     * icon shows.
     */
    private List<WaitOrderListM.DataBean.WaitOrderBean> mDatas;
    /**
     * Running countdown timers, keyed by the hash code of a row's bottom layout, so a recycled
     * row's old timer can be found and cancelled before a new one starts.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * ShowRecePop gets the order id and page flag when an order that has been agreed to is taken.
     * refresh is called when a countdown ends or has already run out.
     */
    public interface OrderReceListener {
        void ShowRecePop(String orderId,String pageFlag);
        void refresh();
    }

    /**
     * Gets the order bean whose check area was tapped. The adapter does not flip the check state
     * itself; it only draws the icon from isCheck.
     */
    public interface ClickCheckCallback{
         void isSelectCheck(WaitOrderListM.DataBean.WaitOrderBean waitOrderBean);
    }

    public void setClickCheckCallback(ClickCheckCallback clickCheckCallback) {
        this.clickCheckCallback = clickCheckCallback;
    }

    public WaitOrderDJDListAdapter(Context mContext, RecyclerView recyclerView,
                                   List<WaitOrderListM.DataBean.WaitOrderBean> mDatas,
                                   int mLayoutId, OrderReceListener orderReceListener) {
        super(mContext, recyclerView, mDatas, mLayoutId);
        context = mContext;
        this.orderReceListener = orderReceListener;
        this.mDatas = mDatas;
        countDownMap = new SparseArray<>();
    }

    /**
     * Cancels every timer still held in the map. Entries are not removed here, so the map keeps
     * its references until rows rebind.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Logger.i("TAG", "size : " + countDownMap.size());
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Called by the base adapter for each data row. Views are looked up on every bind, and most
     * view states are set on both branches of each check so a recycled row does not keep values
     * from its previous order.
     */
    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder holder, final WaitOrderListM.DataBean.WaitOrderBean waitOrderBean) {
        RelativeLayout layout_jdApplyRemarks = (RelativeLayout) holder.itemView.findViewById(R.id.layout_jdApplyRemarks);
        TextView tv_jdApplyRemarks = (TextView) holder.itemView.findViewById(R.id.tv_jdApplyRemarks);
        TextView tv_waitOrder_amount_jdApply = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_amount_jdApply);
        final ImageView iv_isRead = (ImageView) holder.itemView.findViewById(R.id.iv_isRead);
        final ImageView tv_check = (ImageView) holder.itemView.findViewById(R.id.tv_check);
        LinearLayout ll_check = (LinearLayout) holder.itemView.findViewById(R.id.ll_check);
        TextView tv_waitOrder_type_name = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_type_name);
        TextView tv_waitOrder_city = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_city);
        TextView tv_order_amount = (TextView) holder.itemView.findViewById(R.id.order_amount);
        TextView tv_remark = (TextView) holder.itemView.findViewById(R.id.tv_remark);
        TextView tv_waitOrder_time = (TextView) holder.itemView.findViewById(R.id.tv_date);
        TextView tv_waitOrder_address = (TextView) holder.itemView.findViewById(R.id.tv_address);
        TextView tv_insuranceExpired = (TextView) holder.itemView.findViewById(R.id.tv_insuranceExpired);
        TextView tv_storeName = (TextView) holder.itemView.findViewById(R.id.tv_store_name);
        final ImageView iv_pic = (ImageView) holder.itemView.findViewById(R.id.iv_pic);
        TextView tv_pic_num = (TextView) holder.itemView.findViewById(R.id.tv_pic_num);
        RelativeLayout bottom_layout_waitOrder_dzp = (RelativeLayout) holder.itemView.findViewById(R.id.bottom_layout_waitOrder_dzp);
        LinearLayout bottom_layout_waitOrder_yzp = (LinearLayout) holder.itemView.findViewById(R.id.bottom_layout_waitOrder_yzp);
        LinearLayout ll_countdown = (LinearLayout) bottom_layout_waitOrder_yzp.findViewById(R.id.ll_countdown);
        /**
         * 公用
         */
        // 是否已读
        if("dqd".equals(waitOrderBean.getPageFlag())){
            // On the "dqd" page the unread marker is always hidden. On other pages it shows only
            // when isRead is "0".
            iv_isRead.setVisibility(View.INVISIBLE);
        }else{
            if("0".equals(waitOrderBean.getIsRead())){
                iv_isRead.setVisibility(View.VISIBLE);
            }else{
                iv_isRead.setVisibility(View.INVISIBLE);
            }
        }
        // The line is the city name with the distance appended as three spaces, the distance and
        // "Km"; for example, city A and distance 3.2 give "A   3.2Km". An empty city name clears
        // the line even when a distance exists.
        StringBuilder cityMsg = new StringBuilder();
        if(!TextUtils.isEmpty(waitOrderBean.getCityName())){
            cityMsg.append(waitOrderBean.getCityName());
            if(!TextUtils.isEmpty(waitOrderBean.getDistance())){
                cityMsg.append("   "+waitOrderBean.getDistance()+"Km");
            }
            tv_waitOrder_city.setText(cityMsg.toString());
        }else{
            tv_waitOrder_city.setText("");
        }

        if(!TextUtils.isEmpty(waitOrderBean.getRemarks())){
            setTextColor(tv_remark,"报修内容: "+waitOrderBean.getRemarks());
        }else{
            tv_remark.setText("");
        }
        // The check icon follows the bean's isCheck flag; the callback below decides how that flag
        // changes.
        if(waitOrderBean.isCheck()){
            tv_check.setImageResource(R.mipmap.icon_invoice_checkp);
        }else{
            tv_check.setImageResource(R.mipmap.icon_invoice_checkn);
        }
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCheckCallback.isSelectCheck(waitOrderBean);
            }
        });

        // With exactly one order in the list the check icon is hidden; with zero or several orders
        // it shows.
        if(mDatas!=null && mDatas.size()==1){
            tv_check.setVisibility(View.GONE);
        }else{
            tv_check.setVisibility(View.VISIBLE);
        }

        /**
         * 图片展示状态
         */
        if (waitOrderBean.getPicList() != null && waitOrderBean.getPicList().size() > 0) {
            // The first picture's small image is the thumbnail, and the count label shows how many
            // pictures the order has. A tap opens the full set.
            ImgDataUtil.loadRoundBandImage(context,waitOrderBean.getPicList().get(0).getSmallImgUrl(),2,iv_pic);
            tv_pic_num.setVisibility(View.VISIBLE);
            tv_pic_num.setText("报修图"+waitOrderBean.getPicList().size());
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickImage(getImages(waitOrderBean.getPicList()));
                }
            });
        }else{
            // Without pictures the placeholder shows and the click listener is removed, so a
            // recycled row cannot open another order's images.
            iv_pic.setImageResource(R.mipmap.icon_no_pic);
            tv_pic_num.setVisibility(View.GONE);
            iv_pic.setOnClickListener(null);
        }

        // 订单类型
        if (!TextUtils.isEmpty(waitOrderBean.getOrderType())) {
            tv_waitOrder_type_name.setText(waitOrderBean.getOrderType());
        } else {
            tv_waitOrder_type_name.setText("");
        }

        //订单来源
        if(!TextUtils.isEmpty(waitOrderBean.getStoreName())){
            tv_storeName.setText("(" + waitOrderBean.getStoreName() + ")");
        } else {
            tv_storeName.setText("");
        }
        // 施工日期
        setTextColor(tv_waitOrder_time,"施工日期:" + waitOrderBean.getWorkStartTime());
        // 地址
        if(!TextUtils.isEmpty(waitOrderBean.getAddress())){
            tv_waitOrder_address.setVisibility(View.VISIBLE);
            setTextColor(tv_waitOrder_address,"施工地点:" + waitOrderBean.getAddress());
        }else {
            tv_waitOrder_address.setVisibility(View.GONE);
        }


        /**
         * 来源订单状态
         */
        CountDownTimer oldTimer = countDownMap.get(bottom_layout_waitOrder_yzp.hashCode());
        if (oldTimer != null) {
            oldTimer.cancel();
            countDownMap.remove(bottom_layout_waitOrder_yzp.hashCode());
        }
        if (!TextUtils.isEmpty(waitOrderBean.getPageFlag())) {

            // Only "dqd", "ybj" and "djd" change the three bottom areas; other flags leave the
            // visibility set by the previous bind.
            switch (waitOrderBean.getPageFlag()){
                case "dqd":
                    layout_jdApplyRemarks.setVisibility(View.GONE);
                    bottom_layout_waitOrder_dzp.setVisibility(View.GONE);
                    bottom_layout_waitOrder_yzp.setVisibility(View.GONE);
                    break;
                case "ybj":
                    layout_jdApplyRemarks.setVisibility(View.GONE);
                    bottom_layout_waitOrder_dzp.setVisibility(View.VISIBLE);
                    bottom_layout_waitOrder_yzp.setVisibility(View.GONE);

                    break;
                case "djd":
                    // A "djd" order with apply remarks shows the remarks block with the worker
                    // quote in place of the take-order area, and starts no countdown.
                    if(!TextUtils.isEmpty(waitOrderBean.getJdApplyRemarks())){
                        bottom_layout_waitOrder_dzp.setVisibility(View.GONE);
                        layout_jdApplyRemarks.setVisibility(View.VISIBLE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.GONE);
                        tv_waitOrder_amount_jdApply.setText("¥" + waitOrderBean.getWorkerQuotePrice());
                        tv_jdApplyRemarks.setText(waitOrderBean.getJdApplyRemarks());
                    }else{
                        layout_jdApplyRemarks.setVisibility(View.GONE);
                        bottom_layout_waitOrder_dzp.setVisibility(View.GONE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.VISIBLE);
                        TextView tv_waitOrder_jd = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_waitOrder_jd);
                        final TextView tv_h = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_h);
                        final TextView tv_min = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_min);
                        final TextView tv_s = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_s);
                        final ImageView iv_agree = (ImageView) bottom_layout_waitOrder_yzp.findViewById(R.id.iv_notice);
                        //ll_countdown如果有timer 先要回调cancle掉原来的model 重新赋值是不行的
                        if ("1".equals(waitOrderBean.getCountdownFlag())) {
                            ll_countdown.setVisibility(View.VISIBLE);
                            if (countDownMap.get(bottom_layout_waitOrder_yzp.hashCode()) != null) {
                                countDownMap.get(bottom_layout_waitOrder_yzp.hashCode()).cancel();
                                countDownMap.remove(bottom_layout_waitOrder_yzp.hashCode());
                            }
                            CountDownTimer timer;
                            // A timer kept in the layout's tag is also cancelled, covering a timer
                            // that is no longer found through the map.
                            if (bottom_layout_waitOrder_yzp.getTag() != null && bottom_layout_waitOrder_yzp.getTag() instanceof CountDownTimer) {
                                timer = (CountDownTimer) bottom_layout_waitOrder_yzp.getTag();
                                timer.cancel();
                            }
                            // Elapsed time is CommonUtils.getTime() minus the order's result time.
                            // With no result time (zero or less), nothing is subtracted.
                            long second = 0;
                            // if sleep sometimes take place : countdownTime = Cdownseconds-sleep(system init - system now)-onFinish
                            if (waitOrderBean.getResultTime() > 0) {
                                second = CommonUtils.getTime() - waitOrderBean.getResultTime();
                            }
                            // Countdown seconds become milliseconds, and the timer runs only for
                            // what remains. For example, a countdown of 60 with 15000 elapsed
                            // gives a 45000 ms timer that ticks every second.
                            long countdown = (long) waitOrderBean.getCountdown() * 1000;
                            if (countdown - second > 0) {
                                timer = new CountDownTimer(countdown - second, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // The remaining time is split into hours, minutes and
                                        // seconds, each padded to two digits when 9 or less. For
                                        // example, 3725000 ms is 3725 s, so h = 1, min = (3725 -
                                        // 3600) / 60 = 2 and s = 3725 - 3600 - 120 = 5, shown as
                                        // 01, 02, 05.
                                        millisUntilFinished = millisUntilFinished / 1000;
                                        long h = millisUntilFinished / 3600;
                                        if (h <= 9) {
                                            tv_h.setText("0" + h);
                                        } else {
                                            tv_h.setText("" + h);
                                        }

                                        long min = (millisUntilFinished - 3600 * h) / 60;
                                        if (min <= 9) {
                                            tv_min.setText("0" + min);
                                        } else {
                                            tv_min.setText("" + min);
                                        }

                                        long s = millisUntilFinished - 3600 * h - 60 * min;
                                        if (s <= 9) {
                                            tv_s.setText("0" + s);
                                        } else {
                                            tv_s.setText("" + s);
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // When the countdown ends, the owner refreshes the list;
                                        // the row does not update itself.
                                        orderReceListener.refresh();
                                    }
                                };
                                timer.start();
                                // The timer is stored both as the layout's tag and in
                                // countDownMap, so later binds and cancelAllTimers can reach it.
                                bottom_layout_waitOrder_yzp.setTag(timer);
                                countDownMap.put(bottom_layout_waitOrder_yzp.hashCode(), timer);
                            } else {
                                // When the time is already up, a refresh is requested only if the
                                // order had a positive countdown, so a zero countdown does not
                                // trigger a refresh on every bind.
                                if (waitOrderBean.getCountdown() > 0) {
                                    orderReceListener.refresh();
                                }
                            }
                        } else {
                            ll_countdown.setVisibility(View.GONE);
                        }

                        TextView tv_xuzhi = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_xuzhi);

                        TextView tv_xuzhi2 = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_xuzhi2);
                        tv_xuzhi.setText("<<施工免责协议>>");
                        tv_xuzhi2.setText("<<接单处罚及奖励规则>>");
                        // Agreement is kept on the bean, so a toggle survives scrolling; the icon
                        // is redrawn from the bean on each bind below.
                        iv_agree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(waitOrderBean.isAgree()){
                                    waitOrderBean.setAgree(false);
                                    iv_agree.setImageResource(R.drawable.icon_pay_insurance_unselect);
                                }else{
                                    iv_agree.setImageResource(R.drawable.icon_pay_insurance_select);
                                    waitOrderBean.setAgree(true);
                                }
                            }
                        });
                        // Opens ContractTemplateActivity with a fixed PDF address and the matching
                        // title passed as extras.
                        tv_xuzhi2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pdfUrl = "http://resources.example/common/worker_jdjl_gz.pdf";
                                Intent in=new Intent(context,ContractTemplateActivity.class);
                                in.putExtra("pdfUrl",pdfUrl);
                                in.putExtra("title","接单处罚及奖励规则");
                                context.startActivity(in);
                            }
                        });
                        // The disclaimer link opens the same viewer with its own PDF address and
                        // title.
                        tv_xuzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pdfUrl = "http://resources.example/common/sg_mz_gzs.pdf";
                                Intent in=new Intent(context,ContractTemplateActivity.class);
                                in.putExtra("pdfUrl",pdfUrl);
                                in.putExtra("title","施工免责协议");
                                context.startActivity(in);
                            }
                        });
                        tv_waitOrder_jd.setVisibility(View.VISIBLE);

                        if(waitOrderBean.isAgree()){
                            iv_agree.setImageResource(R.drawable.icon_pay_insurance_select);
                        }else{
                            iv_agree.setImageResource(R.drawable.icon_pay_insurance_unselect);
                        }

                        // 报价
                        if (!TextUtils.isEmpty(waitOrderBean.getWorkerQuotePrice())) {
                            tv_order_amount.setVisibility(View.VISIBLE);
                            tv_order_amount.setText("一口价：¥" + waitOrderBean.getWorkerQuotePrice());
                        } else {
                            tv_order_amount.setVisibility(View.GONE);
                        }

                        // Taking the order is allowed only after agreeing. Otherwise a toast asks
                        // the user to read both agreements, and the listener is not called.
                        tv_waitOrder_jd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(waitOrderBean.isAgree()){
                                    orderReceListener.ShowRecePop(waitOrderBean.getOrderId(),waitOrderBean.getPageFlag());
                                }else{
                                    ToastUtils.with(context).show("请阅读<<施工免责协议>>和<<接单处罚及奖励规则>>");
                                }
                            }
                        });
                    }
                    break;

            }
        }
    }

    private void setTextFont(TextView view){
    }

    /**
     * Opens the image pager at the first image with saving turned off. NEW_TASK lets the start
     * work from a context that is not an Activity.
     */
    private void clickImage(List<String> images) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        String[] image_urls = images.toArray(new String[images.size()]);
        intent.putExtra("image_urls", image_urls);
        intent.putExtra("image_index", 0);
        intent.putExtra("image_save", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * URL-decodes each non-empty original-image URL as UTF-8 into the shared buffer. Empty entries
     * are skipped, and an encoding failure is printed and skips that entry, so the result can be
     * shorter than the input.
     */
    public List<String> getImages(List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list) {
        images.clear();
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
     * Wraps the whole text in a span with one fixed opaque color before setting it on the view.
     */
    private void setTextColor(TextView textView,String text){
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(0xFF333333), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Grid adapter for an order's pictures. Each cell loads the small image when its URL is
     * present, and a tap opens all of the order's original images through getImages and
     * clickImage.
     */
    public class PicAdapter extends BaseAdapter {
        private List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        public PicAdapter(Context context, List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell view is inflated on every call.
            View view = inflater.inflate(R.layout.wait_order_gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_waitOrder);
            if(!TextUtils.isEmpty(list.get(position).getSmallImgUrl())){
                ImgDataUtil.loadImage(context,list.get(position).getSmallImgUrl(),imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickImage(getImages(list));
                }
            });
            return view;
        }
    }
}
