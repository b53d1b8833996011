/*
 * Shows a worker's income for a date range: the total amount, the order count and a paged list of
 * orders fetched by POST from the server. onCreate binds the views, wires the list,
 * pull-to-refresh and load-more, then loads page 1 with no dates of its own, so the server's reply
 * supplies the first range. Each reply updates the totals, takes over the server's dates and page
 * number, and either replaces or extends the shared order list. The date picker shares one wheel
 * between a start tab and an end tab, and confirming a valid range resets to page 1 and reloads.
 */
package com.ixreren.worker.income;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.income.adapter.WorkerIncomeOrderAdapter;
import com.ixreren.worker.income.model.IncomeData;
import com.ixreren.worker.income.model.OrderInfo;
import com.ixreren.worker.order.MyOrderListActivity;
import com.ixreren.worker.order.model.OrderStatusEnum;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.DateTimeUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class IncomeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through IncomeActivity_ViewBinding, so these three
     * fields are null before that call.
     */
    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Empty-state view, shown in place of the list whenever a request finishes with no orders
     * held.
     */
    @BindView(R.id.tv_order_null)
    ScrollView tvOrderNull;
    /**
     * One-based page number. Each reply overwrites it with the page the server reports, so the
     * server decides which page is current. A failed load-more steps it back instead.
     */
    private int page = 1;
    /**
     * Owned here and handed to the adapter, which keeps the same instance, so it is only cleared
     * or appended to and never reassigned; notifyDataSetChanged then redraws it.
     */
    private List<OrderInfo> list = new ArrayList();
    private WorkerIncomeOrderAdapter mAdapter;
    private RecyclerView rlv;
    /**
     * Zero until the first reply, so a load-more before then stops at once because page 1 is
     * already at least 0.
     */
    private int totalPage;
    private TextView tv_income_amount;
    private TextView order_count;
    private TextView tvDate;
    /**
     * Sent with every request, adopted from each reply in setAmount, and overwritten by a
     * confirmed picker selection.
     */
    private String endDate;
    private String startDate;
    TimePickerView startTimePickerView;
    /**
     * Working dates of the picker's start and end tabs, written as the wheel is read and turned
     * into startDate/endDate only on confirm.
     */
    private Date selectStartDate;
    private Date selectEndDate;
    /**
     * True while the picker's start tab is the active one.
     */
    private boolean isLeft = true;
    /**
     * -1 while the picker is open and tabs are being switched, 1 after confirm was pressed;
     * onTimeSelect uses it to decide which date the wheel value belongs to.
     */
    private int tag = 0;
    private TextView tvSelectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        ChangLayTitle("我的收入");
        setTitleBarBackground(Color.WHITE);
        // Opens the order list with the "type" extra set to the code of OrderStatusEnum.ywg.
        setRightText("全部完工订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), MyOrderListActivity.class);
                intent2.putExtra("type", OrderStatusEnum.ywg.getCode());
                startActivity(intent2);
            }
        });
        initView();

        // Shows the loading indicator only for this first load and for a confirmed date range;
        // refresh and load-more pass false because the refresh layout shows its own progress.
        getData(true);
    }

    private void initView() {
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvSelectDate = (TextView) findViewById(R.id.tv_select);
        tv_income_amount = (TextView) findViewById(R.id.tv_income_amount);
        order_count = (TextView) findViewById(R.id.order_count);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyorder.setLayoutManager(linearLayoutManager);
        mAdapter = new WorkerIncomeOrderAdapter(this, rvMyorder, list, R.layout.worker_income_order_item);
        rvMyorder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                in.putExtra("orderId", list.get(position + 1).getOrderId());
                startActivity(in);
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                // A refresh always restarts at page 1, which makes setListData clear the list
                // before adding the reply's orders.
                page = 1;
                getData(false);
            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                // Stops without a request once the last page is reached, e.g. page 3 with
                // totalPage 3; otherwise it asks for the next page and onFinally steps back if
                // that fails.
                if (page >= totalPage) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getData(false);
                }
            }
        });



        AboutRefresh();

        tvSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeft = true;
                showCanlendar();
            }
        });
    }

    /**
     * The casts assume the layout declares a MyselfHeader and a ClassicsFooter; any other header
     * or footer type throws ClassCastException here.
     */
    public void AboutRefresh() {
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();

        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));

        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    /**
     * Builds the POST body from page, startDate and endDate, signs it with the stored "tel" value
     * and queues it on the shared CallServer; results arrive in doWork and onFinally on the
     * listener below.
     */
    private void getData(boolean isShowLoading) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/workerMyIncome.do", Const.POST);
        HashMap<String, String> prams = new HashMap<>();
        prams.put("page", page + "");
        prams.put("startDate", startDate);
        prams.put("endDate", endDate);
        // Copies of the range this request was sent with, compared in doWork against the fields,
        // which a confirm in the picker may change before the reply arrives.
        final String requestStartDate = startDate;
        final String requestEndDate = endDate;

        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, IncomeData.class) {
                    // Set only by doWork, so onFinally can tell a delivered reply from a failed
                    // one.
                    private boolean loaded;

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        // Marked before the range check, so a reply dropped for being stale still
                        // counts as loaded and does not step the page back.
                        loaded = true;
                        IncomeData dataBean = (IncomeData) data;
                        // A reply sent before a new date range was picked is dropped.
                        if (!TextUtils.equals(requestStartDate, startDate) || !TextUtils.equals(requestEndDate, endDate)) {
                            return;
                        }
                        if (dataBean != null && dataBean.getData() != null) {
                            setAmount(dataBean.getData());

                            if (dataBean.getData().getPageInfo() != null) {
                                setListData(dataBean.getData().getPageInfo());
                            }
                        }
                    }

                    @Override
                    public void doKeyError() {

                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (!loaded && page > 1) {
                            page--;
                        }

                        // Chooses between the empty view and the list after every request,
                        // successful or not, from what the list holds now.
                        if (list.size() == 0) {
                            tvOrderNull.setVisibility(View.VISIBLE);
                            rvMyorder.setVisibility(View.GONE);
                        } else {
                            tvOrderNull.setVisibility(View.GONE);
                            rvMyorder.setVisibility(View.VISIBLE);
                        }

                        // Both are finished whichever gesture started the request, so neither
                        // spinner is left running.
                        mRefresh.finishLoadmore();
                        mRefresh.finishRefresh();

                    }
                }, true, isShowLoading
        );
    }

    /**
     * Trusts the server's page number: page 1 replaces the list, any later page appends, e.g. page
     * 2 of 3 adds its orders after those of page 1.
     */
    private void setListData(IncomeData.DataBeanX.PageInfoBean pageInfo) {

        page = pageInfo.getPage();
        totalPage = pageInfo.getTotalPage();
        if (page == 1) {
            list.clear();
        }

        if (pageInfo.getData() != null && pageInfo.getData().size() > 0) {
            list.addAll(pageInfo.getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the date label, amount and count from the reply, falling back to "0.0元" and "0" when
     * the amount or count is empty.
     */
    private void setAmount(IncomeData.DataBeanX dataBean) {
        if (!TextUtils.isEmpty(dataBean.getEndDate()) && !TextUtils.isEmpty(dataBean.getStartDate())) {
            tvDate.setText(dataBean.getStartDate() + " 至 " + dataBean.getEndDate());
        }
        if (!TextUtils.isEmpty(dataBean.getTotalAmount())) {
            tv_income_amount.setText(dataBean.getTotalAmount() + "元");
        } else {
            tv_income_amount.setText("0.0元");
        }

        if (!TextUtils.isEmpty(dataBean.getTotalQuantity())) {
            order_count.setText(dataBean.getTotalQuantity());
        } else {
            order_count.setText("0");
        }

        // Each date is taken only when non-empty, so an empty value keeps the range already held
        // and the next request sends it again.
        if (!TextUtils.isEmpty(dataBean.getStartDate())) {
            startDate = dataBean.getStartDate();
        }
        if (!TextUtils.isEmpty(dataBean.getEndDate())) {
            endDate = dataBean.getEndDate();
        }


    }

    private void showCanlendar() {
        // Puts the picker into tab-switching mode until confirm sets tag to 1.
        tag = -1;

        Calendar selectedDate = Calendar.getInstance();
        // startDate and endDate hold yyyy-MM-dd text from an earlier reply; today is used when
        // either one is not there yet.
        selectStartDate = TextUtils.isEmpty(startDate) ? null : DateTimeUtils.strToDate(startDate, "yyyy-MM-dd");
        selectEndDate = TextUtils.isEmpty(endDate) ? null : DateTimeUtils.strToDate(endDate, "yyyy-MM-dd");
        if (selectStartDate == null) {
            selectStartDate = new Date();
        }
        if (selectEndDate == null) {
            selectEndDate = new Date();
        }
        // The wheel opens on the start date, matching the start tab that is active when the picker
        // opens.
        selectedDate.setTime(selectStartDate);

        // The range runs from this day of 2017 up to now, so the wheel cannot pass today.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.set(Calendar.YEAR, 2017);
        //时间选择器 ，自定义布局
        startTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                dateFormat.format(date);
                Logger.i("time ++++++", dateFormat.format(date));

                // In switching mode the tab click has already flipped isLeft, so the wheel's value
                // is saved to the tab being left; e.g. on the end tab with the wheel at some date,
                // tapping the start tab sets isLeft true and that date goes to selectEndDate.
                // After confirm it is saved to the active tab instead.
                if (tag == -1) {
                    if (isLeft) {
                        selectEndDate = date;
                    } else {
                        selectStartDate = date;
                    }
                } else {
                    if (isLeft) {
                        selectStartDate = date;
                    } else {
                        selectEndDate = date;
                    }
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(start, end)
                .setLayoutRes(R.layout.worker_income_date_pub_layout, new CustomListener() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                        final LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        final TextView tv_start = (TextView) v.findViewById(R.id.tv_start);
                        final TextView start_date = (TextView) v.findViewById(R.id.start_date);

                        final LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        final TextView tv_end = (TextView) v.findViewById(R.id.tv_end);
                        final TextView end_date = (TextView) v.findViewById(R.id.end_date);

                        // Both labels start from the working dates chosen in showCanlendar.
                        start_date.setText(DateTimeUtils.Datetime2String(selectStartDate, 5));
                        end_date.setText(DateTimeUtils.Datetime2String(selectEndDate, 5));

                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // isLeft must change before returnData so the wheel's current
                                // value is stored under the end tab being left.
                                isLeft = true;
                                startTimePickerView.returnData();
                                // Only the end label is refreshed, since the wheel value just
                                // saved belongs to the end tab.
                                end_date.setText(DateTimeUtils.Datetime2String(selectEndDate, 5));
                                tv_start.setTextColor(0xFF37B8FC);
                                tv_end.setTextColor(0xFF858585);

                                start_date.setTextColor(0xFF333333);
                                end_date.setTextColor(0xFF858585);

                                // Moves the wheel to the start tab's date so it shows that tab's
                                // value.
                                Calendar c = Calendar.getInstance();
                                c.setTime(selectStartDate);
                                startTimePickerView.setDate(c);
                            }
                        });

                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isLeft = false;
                                // As on the start tab: the wheel's value is saved to the start tab
                                // being left, and the start label is refreshed with it.
                                startTimePickerView.returnData();
                                start_date.setText(DateTimeUtils.Datetime2String(selectStartDate, 5));

                                tv_end.setTextColor(0xFF37B8FC);
                                tv_start.setTextColor(0xFF858585);

                                end_date.setTextColor(0xFF333333);
                                start_date.setTextColor(0xFF858585);

                                Calendar c = Calendar.getInstance();
                                c.setTime(selectEndDate);
                                startTimePickerView.setDate(c);
                            }
                        });

                        //确定
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With tag 1, returnData writes the wheel value into the active
                                // tab, so the last edit is kept before the range is checked.
                                tag = 1;
                                startTimePickerView.returnData();

                                // Only a range whose end is not before its start is accepted; the
                                // picker stays open with a toast otherwise.
                                if (DateTimeUtils.compareDate(selectStartDate, selectEndDate)) {
                                    // A new range starts over at page 1, so its reply replaces the
                                    // list rather than appending to orders from the old range.
                                    page = 1;
                                    startDate = DateTimeUtils.Datetime2String(selectStartDate, 5);
                                    endDate = DateTimeUtils.Datetime2String(selectEndDate, 5);

                                    getData(true);
                                    startTimePickerView.dismiss();
                                } else {
                                    ToastUtils.with(IncomeActivity.this).show("结束日期不能早于开始日期");
                                }


                            }
                        });
                        //取消
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#636363"))
                .setLineSpacingMultiplier(3.0f)
                .isDialog(false)// 是否显示为对话框样式
                .build();
        // Taps outside do not close the picker; only the cancel and confirm buttons dismiss it.
        startTimePickerView.setDialogOutSideCancelable(false);


        startTimePickerView.show();

    }

}
