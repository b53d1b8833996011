/*
 * Shows a worker's monthly report screen and lets the user change the property level and the month
 * it covers. On create, blanceReportPrepare fetches the selectable levels and an initial month,
 * then chains into blanceReport. blanceReport fills six grid cells and a total label. Picking a
 * level from the popup, or a month from the picker, calls blanceReport again with the current
 * month and level. State shared across these paths: levelList, currentMonth, currentlevelId, and
 * the list the grid adapter reads.
 */
package com.ixreren.worker;

import adapter.BaobiaoAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.order.MyOrderListActivity;
import com.ixreren.worker.order.model.OrderStatusEnum;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.tencent.mm.opensdk.utils.Log;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.PizhunModel;
import demon.ShouZhiM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.DateTimeUtils;
import utils.DialogListUtil;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * Click handling for both header rows goes through this activity's onClick. Grid taps use an
 * anonymous listener set in initView.
 */
public class MoneyBbActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout wuye_layout,time_layout;
    private TextView wuye_name, time_view,totalEarn1 ;
    private GridView gridview;
    /**
     * The grid adapter holds this same list instance, so it is refilled in place and never
     * reassigned. After each report response it holds exactly six cells in a fixed order.
     */
    List<PizhunModel.DataBean> list = new ArrayList<>();
    private BaobiaoAdapter  baobiaoAdapter;
    TimePickerView startTimePickerView;
    TextView tv_lay_title;
    /**
     * Filled only by the prepare response. While it is empty, the level popup is refused with a
     * toast.
     */
    List<ShouZhiM.TypeBean> levelList = new ArrayList<>();
    private String selectMonth = "";
    /**
     * The initial month returned by the prepare call. The picker's clear action resets to this
     * month.
     */
    private String currentMonth = "";
    /**
     * Starts empty and changes only when a level is chosen in the popup, so reports sent before
     * any choice carry an empty levelId.
     */
    private String currentlevelId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_layout);

        // initView must run first, because the title, listeners and prepare callback all use the
        // views it looks up.
        initView();
        tv_lay_title.setText("收支报表");
        setClickLister();
        blanceReportPrepare();
    }

    private void initView() {
        wuye_layout = (LinearLayout) findViewById(R.id.wuye_layout);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);
        tv_lay_title = findViewById(R.id.tv_lay_title);
        time_view = (TextView) findViewById(R.id.time_view);
        wuye_name = (TextView) findViewById(R.id.wuye_name);
        gridview = (GridView) findViewById(R.id.gridview);
        totalEarn1 = (TextView) findViewById(R.id.totalEarn);

        // Built over the shared list so that blanceReport can clear and add to it, then call
        // notifyDataSetChanged.
        baobiaoAdapter = new BaobiaoAdapter(getActivity(), list);

        gridview.setAdapter(baobiaoAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the completed-order-count cell and opens the order list filtered
                // by the ywg status code. Position 1 is the total-earn cell and opens the
                // transaction list. Taps on the other four cells do nothing.
                if (i == 0) {
                    Intent intent2 = new Intent(getActivity(), MyOrderListActivity.class);
                    intent2.putExtra("type",OrderStatusEnum.ywg.getCode());
                    startActivity(intent2);
                }
                if (i == 1) {
                    Intent intents = new Intent(getActivity(), JiaoYiListActivity.class);
                    startActivity(intents);
                }
            }
        });

    }

    private void setClickLister() {
        wuye_layout.setOnClickListener(this);
        time_layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wuye_layout:
                // Without levels there is nothing to show in the popup.
                if(levelList.size()==0){
                    ToastUtils.with(this).show("暂无可选物业");
                    return;
                }
                // currentlevelId is passed in as the current selection. The callback returns the
                // display name in parmar[0] and the level id in parmar[1].
                DialogListUtil.getInstance(this).showListPopDialog(v, currentlevelId, levelList, new DialogListUtil.OnDialogClicklister() {
                    @Override
                    public void onClickSure(String... parmar) {
                        wuye_name.setText(parmar[0]);
                        currentlevelId = parmar[1];
                        // The query uses the month shown in the header.
                        blanceReport(time_view.getText().toString(),parmar[1]);
                    }

                    @Override
                    public void onClickCancle(String... parmar) {

                    }
                });
                break;
            case R.id.time_layout:
                // The picker has its own confirm, clear and close buttons, and each one dismisses
                // it.
                showCanlendar();

                break;
        }

    }



    /**
     * Posts an empty parameter map, encoded together with the stored "tel" preference. On success
     * it loads the level list and initial month, then requests the first report. The first report
     * is therefore always sent only after this response arrives.
     */
    private void blanceReportPrepare() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/blanceReportPrepare.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ShouZhiM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean b) {
                ShouZhiM   model = (ShouZhiM) o;
                // Cleared before adding so that a repeated prepare response does not duplicate
                // levels in the popup.
                levelList.clear();
                levelList.addAll(model.getData().getLevelList());
                currentMonth = model.getData().getMonthToInit();
                // The header is set from the same value as currentMonth, so the level popup's
                // later query starts from the initial month.
                time_view.setText(model.getData().getMonthToInit());
                blanceReport(currentMonth,currentlevelId);

            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);

            }
        }, true, true);
    }



    /**
     * Called from four places: the prepare response, a level choice, a picked month and the
     * picker's clear action. Its month argument comes either from the picker's yyyy-MM format or
     * from the server's initial month.
     */
    private void blanceReport(String month,String levelId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/blanceReport.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("month", month);
        prams.put("levelId",levelId);
        Log.i("obj++++", prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ShouZhiM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean b) {
                ShouZhiM   model = (ShouZhiM) o;
                // The six cells are created in the order completed orders, total earn, expense,
                // insurance consume, award, punish. The grid click positions 0 and 1 depend on
                // this order.
                PizhunModel.DataBean model1 =new  PizhunModel.DataBean();
                model1.setName(model.getData().getCompleteTotalOrderNum());
                model1.setCheck(false);
                PizhunModel.DataBean model2 =new  PizhunModel.DataBean();
                model2.setName(model.getData().getTotalEarn());
                model2.setCheck(false);
                PizhunModel.DataBean model3 =new  PizhunModel.DataBean();
                model3.setName(model.getData().getExpense());
                model3.setCheck(false);
                PizhunModel.DataBean model4 =new  PizhunModel.DataBean();
                model4.setName(model.getData().getInsuranceConsume());
                model4.setCheck(false);
                PizhunModel.DataBean model5 =new  PizhunModel.DataBean();
                model5.setName(model.getData().getAward());
                model5.setCheck(false);
                PizhunModel.DataBean model6 =new  PizhunModel.DataBean();
                model6.setName(model.getData().getPunish());
                model6.setCheck(false);

                // Only the separate total label gets the "0.00" fallback. The total-earn cell
                // still receives whatever getTotalEarn returned, including null.
                if(model.getData().getTotalEarn()==null){
                    totalEarn1.setText("0.00");
                }else{
                    totalEarn1.setText(model.getData().getTotalEarn());
                }
                // The list is replaced in full on every response, so switching month or level
                // never mixes cells from two reports.
                list.clear();
                list.add(model1);
                list.add(model2);
                list.add(model3);
                list.add(model4);
                list.add(model5);
                list.add(model6);
                baobiaoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);

            }
        }, true, true);
    }

    /**
     * Builds and shows a year-and-month picker. Its range runs from 2014 (at the current month and
     * day) up to the present. It always opens on the current date, not on the month in the header.
     */
    private void showCanlendar() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Only the year is changed here, so the earliest selectable date keeps today's month and
        // day.
        startDate.set(Calendar.YEAR, 2014);


        startTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String d1 = DateTimeUtils.Datetime2String(date, 6);
                String d2 = DateTimeUtils.Datetime2String(date, 8);
                String d3 = DateTimeUtils.Datetime2String(date, 9);
                // Produces the year-month form sent to the server; a date in July yields
                // "YYYY-07".
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                Logger.i("obj ++++++", dateFormat.format(date));
                selectMonth = dateFormat.format(date);
                // The request and the header both use the same formatted string, so they stay in
                // agreement.
                blanceReport(selectMonth,currentlevelId);
                time_view.setText(dateFormat.format(date));
                startTimePickerView.dismiss();


            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.order_list_date_pub_layout, new CustomListener() {

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_close);
                        final TextView tv_clean = (TextView) v.findViewById(R.id.tv_clean_date);
                        tv_clean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing returns to the server's initial month but keeps the
                                // chosen level.
                                time_view.setText(currentMonth);
                                blanceReport(currentMonth,currentlevelId);
                                startTimePickerView.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's date to onTimeSelect, which runs
                                // the report and dismisses the picker itself.
                                startTimePickerView.returnData();
                                startTimePickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#636363"))
                .setLineSpacingMultiplier(3) // 设置两行之间的间距
                .isDialog(false)
                .build();
        // A new picker is built on every open, so the range end is refreshed to the present each
        // time.
        startTimePickerView.show();
    }
}
