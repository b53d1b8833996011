/*
 * Binds each waiting-order bean into a recycler row and picks the visible bottom panel from the
 * bean's page flag: sign-up for "dqd", already signed up for "ybj", remarks or accept for "djd".
 * Sign-up and accept taps go to the OrderReceListener given to the constructor, and the agreement
 * tap opens a PDF screen. Each row shows at most three thumbnails through a PicAdapter grid.
 * Tapping one refills the images field, which all rows share, from that row's pictures and then
 * opens ImagePagerActivity at the matching index. getImages must therefore run just before
 * clickImage.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import utils.ImgDataUtil;
import utils.Logger;
import utils.ToastUtils;

import views.MyGridView;

import yulanpic.ImagePagerActivity;

/**
 * 待接单适配器
 */
public class WaitOrderListAdapter extends BaseLoadMoreHeaderAdapter<WaitOrderListM.DataBean.WaitOrderBean> {
    /**
     * Kept from the constructor so click listeners can start activities and show toasts after
     * binding.
     */
    private Context context;
    /**
     * Shared by every row rather than held per row; getImages clears and refills it, and
     * clickImage turns whatever it holds at that moment into the pager's URL array.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Receives BaoMing for sign-up taps and ShowRecePop for accept taps; it is called without a
     * null check.
     */
    private OrderReceListener orderReceListener;
    /**
     * Overwritten on each convert call, so it holds the id of the last bound row, not the row a
     * user taps; the click listeners read the id from their captured bean instead.
     */
    private String orderId;

    /**
     * The base adapter gets the data list and row layout id; this class only adds the context and
     * the listener.
     */
    public WaitOrderListAdapter(Context mContext, RecyclerView recyclerView, List<WaitOrderListM.DataBean.WaitOrderBean> mDatas, int mLayoutId, WaitOrderListAdapter.OrderReceListener orderReceListener) {
        super(mContext, recyclerView, mDatas, mLayoutId);
        this.context = mContext;
        this.orderReceListener = orderReceListener;
    }

    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder holder, final WaitOrderListM.DataBean.WaitOrderBean waitOrderBean) {
        Logger.i("waitOrderBean++", waitOrderBean.toString());
        ImageView iv_isRead = (ImageView) holder.itemView.findViewById(R.id.iv_isRead);
        ImageView iv_waitOrder_orderSource = (ImageView) holder.itemView.findViewById(R.id.iv_waitOrder_orderSource);
        TextView tv_waitOrder_type_name = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_type_name);
        RelativeLayout layout_jdApplyRemarks = (RelativeLayout) holder.itemView.findViewById(R.id.layout_jdApplyRemarks);

        TextView tv_jdApplyRemarks = (TextView) holder.itemView.findViewById(R.id.tv_jdApplyRemarks);
        TextView tv_waitOrder_amount_jdApply = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_amount_jdApply);
        orderId = waitOrderBean.getOrderId();
        setTextFont(tv_waitOrder_type_name);//加粗
        TextView tv_waitOrder_city = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_city);//城市
        TextView tv_waitOrder_orderId = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_orderId);//订单号
        TextView tv_waitOrder_time = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_time);//施工时间
        TextView tv_waitOrder_address = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_address);//施工地点
        TextView tv_waitOrder_amount1 = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_amount);//预约金
        TextView tv_waitOrder_img_max = (TextView) holder.itemView.findViewById(R.id.tv_waitOrder_img_max);
        MyGridView gv_image_list = (MyGridView) holder.itemView.findViewById(R.id.gv_image_list);
        gv_image_list.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });


        RelativeLayout layout_myOrderList_bottom = (RelativeLayout) holder.itemView.findViewById(R.id.layout_myOrderList_bottom);
        RelativeLayout bottom_layout_waitOrder_dzp = (RelativeLayout) holder.itemView.findViewById(R.id.bottom_layout_waitOrder_dzp);
        TextView tv_dzp_text = (TextView) bottom_layout_waitOrder_dzp.findViewById(R.id.tv_dzp_text);
        LinearLayout bottom_layout_waitOrder_yzp = (LinearLayout) holder.itemView.findViewById(R.id.bottom_layout_waitOrder_yzp);


        // The unread dot shows only when isRead is "0" and the page is not "dqd". INVISIBLE keeps
        // its space, so the title line does not shift between read and unread rows.
        if (!"dqd".equals(waitOrderBean.getPageFlag())) {
            if ("0".equals(waitOrderBean.getIsRead())) {
                iv_isRead.setVisibility(View.VISIBLE);
            } else {
                iv_isRead.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_isRead.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(waitOrderBean.getCityName())) {
            tv_waitOrder_city.setText(waitOrderBean.getCityName());
        }
        // The booking amount shows with a ¥ prefix only when it parses as a number above zero:
        // "50.00" gives "¥50.00", while "0" or empty hides the view. Text that is not numeric
        // makes Double.parseDouble throw.
        if (!TextUtils.isEmpty(waitOrderBean.getDueInAmount()) && Double.parseDouble(waitOrderBean.getDueInAmount()) > 0) {
            tv_waitOrder_amount1.setVisibility(View.VISIBLE);
            tv_waitOrder_amount1.setText("¥" + waitOrderBean.getDueInAmount());
        } else {
            tv_waitOrder_amount1.setVisibility(View.GONE);
        }
        // The source icon is hidden for every row regardless of the bean.
        iv_waitOrder_orderSource.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(waitOrderBean.getOrderType())) {
            tv_waitOrder_type_name.setText(waitOrderBean.getOrderType());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous bean's type name.
            tv_waitOrder_type_name.setText("");
        }
        // Both lines go through setTextColor, which colours the whole label, prefix included, in
        // one dark grey.
        setTextColor(tv_waitOrder_orderId, "订单号:" + waitOrderBean.getOrderId());
        setTextColor(tv_waitOrder_time, "施工日期:" + waitOrderBean.getWorkStartTime());

        if (!TextUtils.isEmpty(waitOrderBean.getAddress())) {//施工地点  为空不显示
            tv_waitOrder_address.setVisibility(View.VISIBLE);
            setTextColor(tv_waitOrder_address, "施工地点:" + waitOrderBean.getAddress());
        } else {
            tv_waitOrder_address.setVisibility(View.GONE);
        }
        // The grid shows only when the bean has pictures; the extra-count text is hidden in both
        // branches.
        if (waitOrderBean.getPicList() != null && waitOrderBean.getPicList().size() > 0) {
            gv_image_list.setVisibility(View.VISIBLE);
            tv_waitOrder_img_max.setVisibility(View.GONE);
            List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list = new ArrayList<>();
            // The row is capped at three pictures: five pictures give indices 0 to 2, and two
            // pictures give both.
            if (waitOrderBean.getPicList().size() > 3) {
                // The subList view is copied into a new list, so the grid adapter does not share a
                // view backed by the bean's list.
                list.addAll(waitOrderBean.getPicList().subList(0, 3));
            } else {
                list.addAll(waitOrderBean.getPicList());
            }
            // A new PicAdapter is built on each bind, so the grid always reflects the current bean
            // after recycling.
            PicAdapter adapter = new PicAdapter(mContext, list);
            gv_image_list.setAdapter(adapter);
        } else {
            tv_waitOrder_img_max.setVisibility(View.GONE);
            gv_image_list.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(waitOrderBean.getPageFlag())) {
            switch (waitOrderBean.getPageFlag()) {
                case "dqd":  //待抢单
                    // A tip flag of "1" replaces the sign-up bar with the tip panel. The tip text
                    // falls back to a fixed pricing-in-progress message when the content is empty.
                    if ("1".equals(waitOrderBean.getDqd_text_tip_flag())) {//提示语
                        layout_myOrderList_bottom.setVisibility(View.GONE);
                        layout_jdApplyRemarks.setVisibility(View.GONE);
                        bottom_layout_waitOrder_dzp.setVisibility(View.VISIBLE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(waitOrderBean.getDqd_text_tip_content())) {
                            tv_dzp_text.setText(waitOrderBean.getDqd_text_tip_content());
                        } else {
                            tv_dzp_text.setText("订单尚未发布，核价中");
                        }
                    } else {
                        layout_myOrderList_bottom.setVisibility(View.VISIBLE);
                        layout_jdApplyRemarks.setVisibility(View.GONE);
                        bottom_layout_waitOrder_dzp.setVisibility(View.GONE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.GONE);
                        TextView tv_bm_num = (TextView) layout_myOrderList_bottom.findViewById(R.id.tv_bm_num);
                        TextView tv_bm = (TextView) layout_myOrderList_bottom.findViewById(R.id.tv_bm);
                        // The orange background and sign-up label are set again on each bind
                        // because "ybj" rows reuse the same button with grey styling.
                        tv_bm.setBackgroundResource(R.drawable.bg_insurance_detail_button_orange);
                        tv_bm.setText("我要报名");
                        if (!TextUtils.isEmpty(waitOrderBean.getQuoteNum())) {
                            tv_bm_num.setText(waitOrderBean.getQuoteNum());
                        } else {
                            // An empty sign-up count shows a placeholder word instead of a number.
                            tv_bm_num.setText("待报名");
                        }

                        tv_bm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener gets this bean's own id and booking amount through
                                // the final parameter, not the shared orderId field.
                                orderReceListener.BaoMing(waitOrderBean.getOrderId(), waitOrderBean.getDueInAmount());
                            }
                        });
                    }
                    break;

                case "ybj": //已报价
                    // Uses the same tip-panel rule as "dqd"; only the non-tip branch differs.
                    if ("1".equals(waitOrderBean.getDqd_text_tip_flag())) {//提示语
                        layout_myOrderList_bottom.setVisibility(View.GONE);
                        layout_jdApplyRemarks.setVisibility(View.GONE);
                        bottom_layout_waitOrder_dzp.setVisibility(View.VISIBLE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(waitOrderBean.getDqd_text_tip_content())) {
                            tv_dzp_text.setText(waitOrderBean.getDqd_text_tip_content());
                        } else {
                            tv_dzp_text.setText("订单尚未发布，核价中");
                        }
                    } else {
                        layout_myOrderList_bottom.setVisibility(View.VISIBLE);
                        layout_jdApplyRemarks.setVisibility(View.GONE);
                        bottom_layout_waitOrder_dzp.setVisibility(View.GONE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.GONE);
                        TextView tv_bm_num = (TextView) layout_myOrderList_bottom.findViewById(R.id.tv_bm_num);
                        TextView tv_bm = (TextView) layout_myOrderList_bottom.findViewById(R.id.tv_bm);
                        // A signed-up row shows a grey label, and its click listener is cleared
                        // below. A recycled row that was "dqd" could otherwise still fire BaoMing.
                        tv_bm.setText("我已报名");
                        tv_bm.setBackgroundResource(R.drawable.bg_insurance_button_grey);
                        if (!TextUtils.isEmpty(waitOrderBean.getQuoteNum())) {
                            tv_bm_num.setText(waitOrderBean.getQuoteNum());
                        } else {
                            // Cleared rather than given a placeholder, so a recycled row never
                            // shows another order's count.
                            tv_bm_num.setText("");
                        }
                        tv_bm.setOnClickListener(null);
                    }
                    break;
                // For an accepted order with non-empty remarks, the remarks panel shows the
                // worker's quote. Otherwise the accept panel with the agreement checkbox shows.
                case "djd":
                    layout_myOrderList_bottom.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(waitOrderBean.getJdApplyRemarks())) {
                        bottom_layout_waitOrder_dzp.setVisibility(View.GONE);
                        layout_jdApplyRemarks.setVisibility(View.VISIBLE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.GONE);
                        tv_waitOrder_amount_jdApply.setText(waitOrderBean.getWorkerQuotePrice());
                        tv_jdApplyRemarks.setText(waitOrderBean.getJdApplyRemarks());
                    } else {
                        layout_jdApplyRemarks.setVisibility(View.GONE);
                        bottom_layout_waitOrder_dzp.setVisibility(View.GONE);
                        bottom_layout_waitOrder_yzp.setVisibility(View.VISIBLE);
                        TextView tv_waitOrder_amount = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_waitOrder_amount);
                        TextView tv_waitOrder_jd = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_waitOrder_jd);
                        final ImageView iv_agree = (ImageView) bottom_layout_waitOrder_yzp.findViewById(R.id.iv_notice);
                        TextView tv_xuzhi = (TextView) bottom_layout_waitOrder_yzp.findViewById(R.id.tv_xuzhi);
                        tv_xuzhi.setText("<<施工免责协议>>");

                        // The agreement state lives on the bean rather than the view. A tick
                        // survives scrolling and rebinding, and the icon is updated immediately on
                        // each tap.
                        iv_agree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (waitOrderBean.isAgree()) {
                                    waitOrderBean.setAgree(false);
                                    iv_agree.setImageResource(R.drawable.icon_pay_insurance_unselect);
                                } else {
                                    iv_agree.setImageResource(R.drawable.icon_pay_insurance_select);
                                    waitOrderBean.setAgree(true);
                                }
                            }

                        });
                        tv_xuzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens ContractTemplateActivity with a fixed PDF address and the
                                // agreement title as extras.
                                String pdfUrl = "http://resources.example/common/sg_mz_gzs.pdf";
                                Intent in = new Intent(context, ContractTemplateActivity.class);
                                in.putExtra("pdfUrl", pdfUrl);
                                in.putExtra("title", "施工免责协议");
                                context.startActivity(in);
                            }
                        });
                        tv_waitOrder_jd.setVisibility(View.VISIBLE);
                        // Restores the checkbox icon from the bean on every bind, since the
                        // recycled ImageView may show another bean's state.
                        if (waitOrderBean.isAgree()) {
                            iv_agree.setImageResource(R.drawable.icon_pay_insurance_select);
                        } else {
                            iv_agree.setImageResource(R.drawable.icon_pay_insurance_unselect);
                        }
                        // The amount view is only written when a quote exists. An empty quote
                        // leaves whatever text the view already had.
                        if (!TextUtils.isEmpty(waitOrderBean.getWorkerQuotePrice())) {
                            tv_waitOrder_amount.setText(waitOrderBean.getWorkerQuotePrice());
                        }

                        tv_waitOrder_jd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepting is only passed to the listener after the agreement box
                                // is ticked; otherwise a toast asks the user to read the
                                // agreement.
                                if (waitOrderBean.isAgree()) {
                                    orderReceListener.ShowRecePop(waitOrderBean.getOrderId());
                                } else {
                                    ToastUtils.with(context).show("请阅读<<施工免责协议>>");
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * 设置粗体
     */
    private void setTextFont(TextView view) {
        // setFlags replaces all paint flags with fake bold alone. Anti-aliasing must be turned
        // back on afterwards or the text renders jagged.
        view.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 点击查看大图
     */
    private void clickImage(int position) {
        // The index is a position in the images list as getImages last filled it. Saving is
        // disabled, and NEW_TASK allows starting from a context that is not an activity.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Clears the shared list, then adds each non-empty original URL decoded as UTF-8. For pictures
     * [a, "", c] the result is [a, c], so c moves to index 1. The same list object is returned
     * each time, so an earlier result changes when this is called again.
     */
    public List<String> getImages(List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list) {
        images.clear();
        for (int i = 0; i < list.size(); i++) {
            try {
                if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl())) {
                    images.add(URLDecoder.decode(list.get(i).getOriginImgUrl(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // A decoding failure only prints the trace and skips that picture; the loop
                // continues with the rest.
                e.printStackTrace();
            }
        }
        return images;

    }

    private void setTextColor(TextView textView, String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Paints the full text opaque dark grey. Exclusive-exclusive spans do not extend to text
        // inserted at either end later.
        style.setSpan(new ForegroundColorSpan(0xff333333), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }


    /**
     * Callbacks a hosting screen implements for the two row actions; both receive the order id of
     * the tapped row's bean.
     */
    public interface OrderReceListener {
        void ShowRecePop(String orderId);

        void BaoMing(String orderId, String dueInAmount);
    }

    /**
     * Grid adapter over the trimmed picture list from convert; positions match that list, so they
     * never exceed two.
     */
    public class PicAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list = new ArrayList<>();

        public PicAdapter(Context context, List<WaitOrderListM.DataBean.WaitOrderBean.PicListBean> list) {
            this.context = context;
            this.list = list;
            this.inflater = LayoutInflater.from(context);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on every call, and convertView is ignored. With a null
            // parent, the item root's layout parameters are not applied against the grid.
            View view = inflater.inflate(R.layout.wait_order_gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_waitOrder);
            // The thumbnail loads only when a small-image URL exists; otherwise the inflated
            // default image stays.
            if (!TextUtils.isEmpty(list.get(position).getSmallImgUrl())) {
                ImgDataUtil.loadImage(context, list.get(position).getSmallImgUrl(), imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The images list is shared by every row, so it is rebuilt from this row's
                    // thumbnails just before clickImage reads it; the index skips the earlier
                    // pictures whose original URL is empty, as getImages does.
                    int index = getImages(list.subList(0, position)).size();
                    // Rebuilds images from all of this row's pictures after the index is taken.
                    // For pictures [a, "", c] with position 2 tapped, the prefix [a, ""] gives
                    // index 1, and the full list [a, c] puts c at index 1.
                    getImages(list);
                    // Must follow the rebuild above, since clickImage sends whatever the shared
                    // images list holds at that moment.
                    clickImage(index);
                }
            });
            return view;
        }
    }
}
