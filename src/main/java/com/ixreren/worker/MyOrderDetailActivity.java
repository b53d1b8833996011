/*
 * Shows one order's details as four swipeable pages chosen by a tab row, and runs the worker's
 * appointment flow for that order. getAppointData fetches a remind flag and chains a notice, an
 * appointment notice and a popup with date and hour wheels and a countdown; submit calls
 * checkDate, which calls appoint directly or after a reason dialog. The field model holds the
 * remind response that every dialog step reads, and Show stops a second chain from opening over
 * one in progress. A share label sends mini-program data to WeChat, and a local broadcast switches
 * to the data page.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CheckDateModel;
import demon.ResultM;
import demon.ShareMiniProgramModel;
import demon.YysmRemindModel;

import fragment.InsuranceFragment;
import fragment.MyOrderDetailPicFragment;
import fragment.MyOrderDetailStatusFragment;
import fragment.MyOrderDetialDataFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * Implements View.OnClickListener so the four tab buttons and layout_zaixian share onClick; clicks
 * on the share label are handled in doClick instead.
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    String AppKey = "YOUR_APP_KEY";
    String platform = "App_Worker";
    /**
     * Set in onCreate, so getInstance returns the most recently created screen; appoint uses it as
     * the Context for its broadcast.
     */
    private static MyOrderDetailActivity activity;
    @BindView(R.id.imv_order_statues)
    ImageView imv_order_statues;
    @BindView(R.id.imv_order_data)
    ImageView imv_order_data;
    @BindView(R.id.imv_order_insurance)
    ImageView imv_order_insurance;
    @BindView(R.id.imv_order_pic)
    ImageView imv_order_pic;
    @BindView(R.id.li_button_statues)
    LinearLayout li_button_statues;
    @BindView(R.id.tv_button_status)
    TextView tv_button_status;
    @BindView(R.id.li_btn_insurance)
    RelativeLayout li_btn_insurance;
    @BindView(R.id.tv_botton_insurance)
    TextView tv_botton_insurance;
    @BindView(R.id.tv_button_data)
    TextView tv_button_data;
    @BindView(R.id.re_button_pics)
    RelativeLayout re_button_pics;
    @BindView(R.id.tv_botton_pics)
    TextView tv_botton_pics;
    @BindView(R.id.li_button_data)
    LinearLayout li_button_data;
    @BindView(R.id.my_order_detail_viewPager)
    ViewPager viewPager;
    /**
     * Copied from the "status" extra only when that extra is non-empty; being static, it otherwise
     * keeps whatever value an earlier screen stored.
     */
    public static String status;
    @BindView(R.id.View_top)
    View View_top;
    @BindView(R.id.tv_lay_sharemp)
    TextView tv_lay_sharemp;
    LinearLayout layout_zaixian;
    private int tag = 1;
    /**
     * Only failures and cancellations produce a toast; the start and success callbacks do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyOrderDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyOrderDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Registered in initView for the data-page action and released in onDestroy.
     */
    private LocalBroadcastManager broadcastManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        activity = this;
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout; initView below relies on them being bound.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        // The title changes only when the "status" extra is non-empty; otherwise the static status
        // keeps its previous value.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
            ChangLayTitle(getIntent().getStringExtra("status"));
            status = getIntent().getStringExtra("status");
        }
        // initView builds the pager and registers the broadcast receiver that onDestroy later
        // unregisters.
        initView();
        checkStoragePermission();
        LayBack();
        // layout_zaixian is not a bound field, so it is looked up here; it starts hidden while
        // still registered for clicks.
        layout_zaixian = (LinearLayout) findViewById(R.id.layout_zaixian);
        layout_zaixian.setVisibility(View.GONE);
        layout_zaixian.setOnClickListener(this);
    }

    private AppointMentDialogUtils utils_2;
    private String appointDate;
    private String appointStart;
    private String appointend;

    /**
     * Callback through which getAppointData hands the raw remind flag back to the caller before
     * any dialog is decided.
     */
    public interface YyListener {
        void yyStatus(String status);
    }

    /**
     * Posts the order id to yysmRemind.do and parses a YysmRemindModel. A non-empty remindFlag is
     * passed to yyListener every time; dialogs open only while Show is false. Flag "1" opens the
     * appointment notice; "2" opens it directly when showNotice is true and otherwise shows the
     * general notice first; "0" and any other value open nothing.
     */
    public void getAppointData(final YyListener yyListener, final boolean showNotice) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/yysmRemind.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, YysmRemindModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean isOne) {
                // Assigning the field, not a local, is what lets showNoticeDialog,
                // showAppointNoticeDialog, showAppointDialog and showEditReasonDialog read this
                // response later.
                model = (YysmRemindModel) o;
                if (!TextUtils.isEmpty(model.getData().getRemindFlag())) {
                    yyListener.yyStatus(model.getData().getRemindFlag());
                    if (!Show) {
                        switch (model.getData().getRemindFlag()) {
                            case "1": //弹出预约须知
                                // utils_2 is created here so showNoticeDialog and
                                // showEditReasonDialog can reuse it; showAppointNoticeDialog
                                // builds its own instance.
                                utils_2 = new AppointMentDialogUtils(activity);
                                showAppointNoticeDialog();
                                break;
                            case "2": //弹出预约弹框提示
                                utils_2 = new AppointMentDialogUtils(activity);
                                if (showNotice) {
                                    showAppointNoticeDialog();
                                } else {
                                    showNoticeDialog();
                                }
                                break;
                            case "0":

                                break;
                        }
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }


    /**
     * Shows the remindCsContent text with a single confirm label; confirming moves on to the
     * appointment notice, and cancel does nothing. Needs utils_2 and model to be set, which
     * getAppointData does before calling it for flag "2".
     */
    private void showNoticeDialog() {
        utils_2.showNormalNoticeDialog("温馨提示", model.getData().getRemindCsContent(), "立即预约", "", "", new AppointMentDialogUtils.ActionListener() {
            @Override
            public void ensure() {
                showAppointNoticeDialog();
            }

            @Override
            public void cancel() {

            }

            @Override
            public void resaon(String code, String reason) {

            }
        });
    }

    /**
     * Set when the appointment notice is shown and reset when the notice is cancelled or the popup
     * is closed without submitting. While it is true, getAppointData still reports the remind flag
     * but opens no dialog.
     */
    private boolean Show = false;

    /**
     * Countdown of the most recent appointment popup, kept so onDestroy can stop it; null when the
     * remaining time was missing or not positive.
     */
    private CountDownTimer appointTimer;

    /**
     * Marks a chain as open before the dialog appears, then shows appointmentTip as HTML text;
     * acknowledging opens the time picker, and cancelling clears Show so a later getAppointData
     * can open dialogs again.
     */
    private void showAppointNoticeDialog() {
        Show = true;
        AppointMentDialogUtils dialogUtils = new AppointMentDialogUtils(this);
        dialogUtils.showHtmlPicTextNoticeDialog("温馨提示", model.getData().getAppointmentTip(), "我知道了", "", new AppointMentDialogUtils.ActionListener() {
            @Override
            public void ensure() {
                showAppointDialog();
            }

            @Override
            public void cancel() {
                Show = false;
            }

            @Override
            public void resaon(String code, String reason) {

            }
        });
    }

    /**
     * Local broadcast action sent by appoint after a successful submission.
     */
    public static final String APPOINT_SUCCESS = "android.intent.action.APPOINT_SUCCESS";

    /**
     * Builds a full-screen popup with three wheels: dates from the model's construction time list,
     * start hours, and end hours that depend on the start. It also shows the customer's requested
     * time, a reminder text and a countdown of the remaining appointment window. Returns without
     * showing anything when the construction time list is null or empty.
     */
    private void showAppointDialog() {
        List<String> date_list = new ArrayList<>();
        List<String> date_start = new ArrayList<>();
        final List<String> date_end = new ArrayList<>();
        if (model.getData().getConstructionTimeVo() == null || model.getData().getConstructionTimeVo().size() == 0) {
            return;
        }
        for (int i = 0; i < model.getData().getConstructionTimeVo().size(); i++) {
            date_list.add(model.getData().getConstructionTimeVo().get(i).getTimeDate());
        }
        // Start hours run from 0 to 22 inclusive, giving 23 entries "00:00" to "22:00" whose index
        // equals the hour, which getCurrentId relies on.
        for (int i = 0; i <= 22; i++) {
            if (i <= 9) {
                date_start.add("0" + i + ":00");
            } else {
                date_start.add(i + ":00");
            }
        }

        View v = LayoutInflater.from(this).inflate(R.layout.layout_appoint_pup, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        final TextView tv_date_hours = (TextView) v.findViewById(R.id.tv_date_hours);
        final TextView tv_date_min = (TextView) v.findViewById(R.id.tv_date_min);
        final TextView tv_date_s = (TextView) v.findViewById(R.id.tv_date_s);
        TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
        final TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
        TextView tv_tishi = (TextView) v.findViewById(R.id.tv_tishi);
        final WheelView wv_date = (WheelView) v.findViewById(R.id.wv_date);
        final WheelView wv_start = (WheelView) v.findViewById(R.id.wv_start);
        final WheelView wv_end = (WheelView) v.findViewById(R.id.wv_end);


        wv_date.setCyclic(false);
        wv_date.setTextSize(15);
        wv_date.setLineSpacingMultiplier(4f);
        wv_date.setCurrentItem(0);

        wv_start.setCyclic(false);
        wv_start.setTextSize(15);
        wv_start.setLineSpacingMultiplier(4f);
        wv_end.setCurrentItem(0);

        wv_end.setCyclic(false);
        wv_end.setTextSize(15);
        wv_end.setLineSpacingMultiplier(4f);


        if (!TextUtils.isEmpty(model.getData().getWorkStartTime())) {
            tv_date.setText("客户要求上门时间:" + model.getData().getWorkStartTime());
        }
        if (!TextUtils.isEmpty(model.getData().getRemindContent())) {
            tv_tishi.setText(model.getData().getRemindContent());
        }
        CountDownTimer timer = null;
        if (!TextUtils.isEmpty(model.getData().getYysmResidueTime())) {
            // The residue time is read as whole seconds; a non-numeric string makes parseInt throw
            // NumberFormatException here.
            int time = Integer.parseInt(model.getData().getYysmResidueTime());
            if (time > 0) {
                // Runs for time seconds with a one-second tick and writes zero-padded hours,
                // minutes and seconds into the three labels.
                timer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Example: 3725 seconds left gives 3,725,000 ms, so h = 1, min =
                        // (3,725,000 − 3,600,000) / 60,000 = 2 and s = (125,000 − 120,000) / 1000
                        // = 5, shown as 01 02 05. Hours above 99 are shown with all their digits.
                        int h = (int) (millisUntilFinished / (60 * 60 * 1000));
                        if (h > 9) {
                            tv_date_hours.setText("" + h);
                        } else {
                            tv_date_hours.setText("0" + h);
                        }
                        long min = (millisUntilFinished - h * 60 * 60 * 1000) / (60 * 1000);
                        if (min > 9) {
                            tv_date_min.setText("" + min);
                        } else {
                            tv_date_min.setText("0" + min);
                        }
                        long s = (millisUntilFinished - h * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
                        if (s > 9) {
                            tv_date_s.setText("" + s);
                        } else {
                            tv_date_s.setText("0" + s);
                        }
                        Logger.i("time+++", h + ":" + min + ":" + s);
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            } else {
                // A zero or negative remaining time shows 00 00 00 and starts no timer.
                tv_date_hours.setText("00");
                tv_date_min.setText("00");
                tv_date_s.setText("00");
            }
        } else {
            tv_date_hours.setText("00");
            tv_date_min.setText("00");
        }


        // The date wheel starts on the first construction date. appointDate changes only when the
        // user scrolls; submit reads the wheel's current item instead.
        ArrayWheelAdapter dateAdapter = new ArrayWheelAdapter(date_list, date_list.size());
        wv_date.setAdapter(dateAdapter);
        wv_date.setCurrentItem(0);
        wv_date.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                appointDate = date_list.get(index);
            }
        });

        ArrayWheelAdapter startAdapter = new ArrayWheelAdapter(date_start, date_start.size());
        // The start wheel opens on the current hour, as chosen by getCurrentId.
        wv_start.setCurrentItem(getCurrentId(date_start));
        wv_start.setAdapter(startAdapter);
        wv_start.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each start change rebuilds the end list from scratch as the next two whole
                // hours, e.g. "09:00" gives "10:00" and "11:00", and "22:00" gives "23:00" and
                // "24:00". A fresh adapter is set on wv_end so the wheel shows the new list.
                date_end.clear();
                appointStart = date_start.get(index);
                String ss = appointStart.replace(":00", "");
                int end = Integer.parseInt(ss);
                for (int i = 0; i < 2; i++) {
                    end++;
                    if (end < 10) {
                        date_end.add("0" + end + ":00");
                    } else {
                        date_end.add(end + ":00");
                    }
                }

                ArrayWheelAdapter endAdapter = new ArrayWheelAdapter(date_end, date_end.size());
                wv_end.setAdapter(endAdapter);
            }
        });
        // Initial end list, built the same way from the hour preselected by getCurrentId, so the
        // end wheel is filled before any scroll; at 14:xx it holds "15:00" and "16:00".
        String s = date_start.get(getCurrentId(date_start)).replace(":00", "");
        int end = Integer.parseInt(s);
        Logger.i("tag++++", wv_start.getCurrentItem() + "/");
        for (int i = 0; i < 2; i++) {
            end++;
            if (end < 10) {
                date_end.add("0" + end + ":00");
            } else {
                date_end.add(end + ":00");
            }
        }
        ArrayWheelAdapter endAdapter = new ArrayWheelAdapter(date_end, date_end.size());
        wv_end.setAdapter(endAdapter);

        // Focusable so the popup receives key events such as back; outside touches do not dismiss
        // it.
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);
        // Showing is posted to View_top so it runs after layout, when the anchor's position and
        // height are known.
        findViewById(R.id.View_top).post(new Runnable() {
            @Override
            public void run() {
                // From Android 7.0 the popup is placed explicitly at the window y just below
                // View_top instead of using showAsDropDown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0适配
                    int[] location = new int[2]; //获取在当前窗口内的绝对坐标
                    View_top.getLocationInWindow(location);
                    pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + View_top.getHeight());

                } else {
                    pop.showAsDropDown(View_top);
                }
            }
        });

        // The timer is copied into effectively-final locals for the listeners and into
        // appointTimer for onDestroy.
        CountDownTimer finalTimer = timer;
        appointTimer = timer;
        // Any dismissal other than submit, including back, stops the countdown and clears Show.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (finalTimer != null) {
                    finalTimer.cancel();
                }
                Show = false;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalTimer != null) {
                    finalTimer.cancel();
                }
                pop.dismiss();
                Show = false;
            }
        });
        final CountDownTimer finalTimer1 = timer;
        // Submit removes the dismiss listener before dismissing, so Show stays true while
        // checkDate and any reason dialog run. It sends the selected date's timeStamp, not its
        // display text, plus the selected start and end strings.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalTimer1 != null) {
                    finalTimer1.cancel();
                }
                pop.setOnDismissListener(null);
                pop.dismiss();
                checkDate(model.getData().getConstructionTimeVo().get(wv_date.getCurrentItem()).getTimeStamp(), date_start.get(wv_start.getCurrentItem()), date_end.get(wv_end.getCurrentItem()));
            }
        });
    }

    /**
     * Maps the device's current hour to an index in the start list by parsing each "HH:00" entry.
     * Example: at 14:35 it returns 14, pointing at "14:00". At hour 23, which has no entry, it
     * returns 21; if no entry matches it returns 0.
     */
    private int getCurrentId(List<String> date_start) {
        int id = 0;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        if (h <= 22) {
            for (int i = 0; i < date_start.size(); i++) {
                if (!TextUtils.isEmpty(date_start.get(i))) {
                    String ss = date_start.get(i).replace(":00", "");
                    int hour = Integer.parseInt(ss);
                    if (h == hour) {
                        id = i;
                        return id;
                    }
                }
            }
        } else {
            id = 21;
        }

        return id;
    }

    /**
     * Builds hour labels for one construction date: if its timeStamp equals today's date in
     * yyyy-MM-dd form, only hours from the current hour up to 22, otherwise 0 to 22. An empty
     * timeStamp yields an empty list. Example: at 20:10 today gives "20:00", "21:00", "22:00"; at
     * hour 23 the list is empty.
     */
    private List<String> checkTime1(YysmRemindModel.Data.ConstructionTimeVoBean constructionTimeVoBean) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(constructionTimeVoBean.getTimeStamp())) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf.format(calendar.getTime());
            if (format.equals(constructionTimeVoBean.getTimeStamp())) {
                int h = calendar.get(Calendar.HOUR_OF_DAY);
                for (int i = h; i <= 22; i++) {
                    if (i <= 9) {
                        list.add("0" + i + ":00");
                    } else {
                        list.add(i + ":00");
                    }
                }
            } else {
                for (int i = 0; i <= 22; i++) {
                    if (i <= 9) {
                        list.add("0" + i + ":00");
                    } else {
                        list.add(i + ":00");
                    }
                }
            }
        }
        return list;
    }

    /**
     * Last remind response from getAppointData; null until that request succeeds, and each dialog
     * step dereferences it.
     */
    private YysmRemindModel model;

    /**
     * Posts the chosen slot to checkYysmIsCs.do. Flag "0" submits at once through appoint with no
     * reason; "1" asks for a reason first through showEditReasonDialog; any other flag ends the
     * flow. The loading indicator is dismissed in onFinally whatever the outcome.
     */
    private void checkDate(final String date, String startTime, String endTime) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/checkYysmIsCs.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("yyDate", date);
        prams.put("yyTime1", startTime);
        prams.put("yyTime2", endTime);
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CheckDateModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean isOne) {
                // This local shadows the field model; the field still holds the earlier remind
                // response.
                CheckDateModel model = (CheckDateModel) o;
                if (!TextUtils.isEmpty(model.getData().getRemindFlag())) {
                    switch (model.getData().getRemindFlag()) {
                        case "0":
                            appoint(date, startTime, endTime, null, null);
                            break;
                        case "1":
                            showEditReasonDialog(date, startTime, endTime, model);
                            break;
                    }
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(MyOrderDetailActivity.this);
            }
        }, true, false);
    }

    /**
     * Shows the timeout dialog with remindCsContent from the remind response and the start date,
     * time text and reason list from the check response. Only the reason callback continues,
     * passing the chosen code and text to appoint; ensure and cancel do nothing. utils_2 is
     * created here if no earlier step made one.
     */
    private void showEditReasonDialog(final String date, final String startTime, final String endTime, CheckDateModel csReasonList) {
        if (utils_2 == null) {
            utils_2 = new AppointMentDialogUtils(activity);
        }

        utils_2.showDateNoticeDialog("预约超时", model.getData().getRemindCsContent(), "提交", "取消", csReasonList.getData().getWorkStartDate(), csReasonList.getData().getWorkSMTime(), csReasonList.getData().getCsReasonList(), new AppointMentDialogUtils.ActionListener() {
            @Override
            public void resaon(final String code, final String reason) {
                appoint(date, startTime, endTime, code, reason);
            }

            @Override
            public void ensure() {


            }

            @Override
            public void cancel() {

            }
        });

    }


    /**
     * Submits the slot to submitYysmInfo.do, with reasonCode and reasonRemarks null when no reason
     * was asked for. On success it shows a toast and sends APPOINT_SUCCESS through
     * LocalBroadcastManager, using the static instance as its Context.
     */
    public void appoint(String date, String startTime, String endTime, String code, String reason) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/submitYysmInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("yyDate", date);
        prams.put("yyTime1", startTime);
        prams.put("yyTime2", endTime);
        prams.put("reasonCode", code);
        prams.put("reasonRemarks", reason);
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean isOne) {
                ToastUtils.with(activity).show("预约成功");
                Intent intent = new Intent(APPOINT_SUCCESS);
                LocalBroadcastManager.getInstance(MyOrderDetailActivity.getInstance()).sendBroadcast(intent);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Shows the share label with its text when sharing is offered, or hides it and clears the
     * text.
     */
    @Override
    public void showShare(boolean show) {
        if (show) {
            ShowLayShareMp();
            tv_lay_sharemp.setText("微信分享");
        } else {
            HideLayShareMp();
            tv_lay_sharemp.setText("");
        }
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // The share label's clicks arrive here rather than in onClick.
        switch (v.getId()) {
            case R.id.tv_lay_sharemp:
                getShareData();
                break;

        }
    }

    String userloginName;

    /**
     * Posts the order id to orderShareToWxlit.do and hands the parsed model to ShowShare. A key
     * error reissues the same request, so the request repeats for as long as the key error recurs.
     */
    private void getShareData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/orderShareToWxlit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShareMiniProgramModel.class) {
            @Override
            public void doKeyError() {
                getShareData();
            }

            @Override
            public void doWork(Object o, boolean isOne) {
                ShareMiniProgramModel model = (ShareMiniProgramModel) o;
                ShowShare(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(MyOrderDetailActivity.this);
            }
        }, true, true);
    }

    /**
     * Builds a WeChat mini-program message: jumpUrl goes to the UMMin constructor and to setPath,
     * iconUrl becomes the thumbnail compressed by quality, appID becomes the user name, and title
     * and desc fill the text. Share results go to umShareListener.
     */
    private void ShowShare(ShareMiniProgramModel model) {
        UMMin umMin = new UMMin(model.getData().getJumpUrl());
        UMImage imagelocal = new UMImage(this, model.getData().getIconUrl());//网络图片
//压缩格式设置
        imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;
//小程序消息封面图片
        umMin.setThumb(imagelocal);
//小程序消息title
        umMin.setTitle(model.getData().getTitle());
//小程序消息描述
        umMin.setDescription(model.getData().getDesc());
//小程序页面路径
        umMin.setPath(model.getData().getJumpUrl());
//用户名（小程序原始id）
        umMin.setUserName(model.getData().getAppID());
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
    }

    /**
     * Returns the static reference set in onCreate.
     */
    public static synchronized MyOrderDetailActivity getInstance() {
        return activity;
    }

    /**
     * On API 23 and above, requests CAMERA with request code 0 when it isn't granted; both
     * branches request, and the rationale case only adds a toast first. Below API 23 it does
     * nothing.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            int permssionCode = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permssionCode != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(MyOrderDetailActivity.this, new
                            String[]{Manifest.permission.CAMERA}, 0); // 没权限就申请权限
                } else {

                    ActivityCompat.requestPermissions(MyOrderDetailActivity.this, new
                            String[]{Manifest.permission.CAMERA}, 0); // 没权限就申请权限
                }
            }
        }

    }


    private FragmentManager fragmentManager;

    /**
     * Wires the four tabs to onClick, sets the starting tab colours, builds the pager and
     * registers for the data-page broadcast.
     */
    private void initView() {
        fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = new ArrayList<>();

        li_button_data.setOnClickListener(this);
        li_button_statues.setOnClickListener(this);
        re_button_pics.setOnClickListener(this);
        li_btn_insurance.setOnClickListener(this);

        tv_button_data.setTextColor(0xff463c4b);
        tv_button_status.setTextColor(0xffffffff);

        // A limit of 4 keeps every page of the four alive beside the visible one, so switching
        // tabs doesn't rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentsAdapter(fragmentManager));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through setView so the tab row follows the page.
                setView(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        // The receiver stays registered until onDestroy unregisters it; the action string must
        // match what senders use.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter("android.intent.action.INTENT_TO_DATAPAGE");
        broadcastManager.registerReceiver(bordcastReceiver, intentFilter);

    }

    /**
     * Any INTENT_TO_DATAPAGE broadcast simulates a tap on the data tab, which onClick turns into
     * setView(3).
     */
    BroadcastReceiver bordcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            li_button_data.performClick();
        }
    };

    /**
     * Re-enables all tabs, then disables the one for the target page so tapping it again does
     * nothing, and moves the pager. If the pager already shows that page, setCurrentItem fires no
     * page-selected callback, so the setView, onPageSelected, setView round stops after one
     * repeat.
     */
    private void enableTabItem(int position) {
        li_button_statues.setEnabled(true);
        re_button_pics.setEnabled(true);
        li_button_data.setEnabled(true);
        li_btn_insurance.setEnabled(true);
        switch (position) {
            case 0:
                li_button_statues.setEnabled(false);
                break;
            case 1:
                li_btn_insurance.setEnabled(false);
                break;
            case 2:
                re_button_pics.setEnabled(false);
                break;
            case 3:
                li_button_data.setEnabled(false);
                break;
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab order is status 0, insurance 1, pictures 2, data 3, matching
        // FragmentsAdapter.getItem.
        switch (view.getId()) {
            case R.id.li_button_statues:
                setView(0);
                break;
            case R.id.li_btn_insurance:
                setView(1);
                break;
            case R.id.re_button_pics:
                setView(2);
                break;
            case R.id.li_button_data:
                setView(3);
                break;

        }
    }

    /**
     * Highlights tab i with the orange background, white icon and white text, and resets the other
     * three to white backgrounds with 0xff463c4b text; each case sets all four tabs, so no earlier
     * highlight is left behind.
     */
    private void setView(int i) {
        enableTabItem(i);
        switch (i) {
            case 0:
                li_button_statues.setBackgroundResource(R.drawable.ed_orange_leftban);
                imv_order_statues.setImageResource(R.drawable.statues_w);
                tv_button_status.setTextColor(0xffffffff);

                li_btn_insurance.setBackgroundResource(R.drawable.ed_white_center);
                imv_order_insurance.setBackgroundResource(R.mipmap.icon_order_insurance);
                tv_botton_insurance.setTextColor(0xff463c4b);

                re_button_pics.setBackgroundResource(R.drawable.ed_white_center);
                imv_order_pic.setBackgroundResource(R.drawable.pic);
                tv_botton_pics.setTextColor(0xff463c4b);

                li_button_data.setBackgroundResource(R.drawable.ed_white_rightban);
                imv_order_data.setImageResource(R.drawable.data);
                tv_button_data.setTextColor(0xff463c4b);
                break;
            case 1:
                li_button_statues.setBackgroundResource(R.drawable.ed_white_leftban);
                imv_order_statues.setImageResource(R.drawable.statues);
                tv_button_status.setTextColor(0xff463c4b);

                li_btn_insurance.setBackgroundResource(R.drawable.ed_orange_center);
                imv_order_insurance.setBackgroundResource(R.mipmap.icon_order_insurance_select);
                tv_botton_insurance.setTextColor(0xffffffff);

                re_button_pics.setBackgroundResource(R.drawable.ed_white_center);
                imv_order_pic.setBackgroundResource(R.drawable.pic);
                tv_botton_pics.setTextColor(0xff463c4b);

                li_button_data.setBackgroundResource(R.drawable.ed_white_rightban);
                imv_order_data.setImageResource(R.drawable.data);
                tv_button_data.setTextColor(0xff463c4b);
                break;
            case 2:
                li_button_statues.setBackgroundResource(R.drawable.ed_white_leftban);
                imv_order_statues.setImageResource(R.drawable.statues);
                tv_button_status.setTextColor(0xff463c4b);

                li_btn_insurance.setBackgroundResource(R.drawable.ed_white_center);
                imv_order_insurance.setBackgroundResource(R.mipmap.icon_order_insurance);
                tv_botton_insurance.setTextColor(0xff463c4b);

                imv_order_pic.setBackgroundResource(R.drawable.pic_w);
                tv_botton_pics.setTextColor(0xffffffff);
                re_button_pics.setBackgroundResource(R.drawable.ed_orange_center);

                li_button_data.setBackgroundResource(R.drawable.ed_white_rightban);
                imv_order_data.setImageResource(R.drawable.data);
                tv_button_data.setTextColor(0xff463c4b);
                break;
            case 3:
                li_button_statues.setBackgroundResource(R.drawable.ed_white_leftban);
                imv_order_statues.setImageResource(R.drawable.statues);
                tv_button_status.setTextColor(0xff463c4b);

                li_btn_insurance.setBackgroundResource(R.drawable.ed_white_center);
                imv_order_insurance.setBackgroundResource(R.mipmap.icon_order_insurance);
                tv_botton_insurance.setTextColor(0xff463c4b);

                re_button_pics.setBackgroundResource(R.drawable.ed_white_center);
                imv_order_pic.setBackgroundResource(R.drawable.pic);
                tv_botton_pics.setTextColor(0xff463c4b);

                li_button_data.setBackgroundResource(R.drawable.ed_orange_rightban);
                imv_order_data.setImageResource(R.drawable.data_w);
                tv_button_data.setTextColor(0xffffffff);
                break;

        }
    }


    /**
     * Read from the intent in onCreate; the requests and fragments read the extra again rather
     * than this field.
     */
    String orderId;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves four pages, each a new fragment built with the order id from the intent.
     */
    public class FragmentsAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position in insertion order; destroyItem drops the oldest keys while more
         * than five are held.
         */
        LinkedHashMap<Integer, Fragment> mFragmentCache = new LinkedHashMap<>();

        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    f = MyOrderDetailStatusFragment.newInstance(getIntent().getStringExtra("orderId"));
                    break;
                case 1:
                    f = InsuranceFragment.newInstance(getIntent().getStringExtra("orderId"));
                    break;
                case 2:
                    f = MyOrderDetailPicFragment.newInstance(getIntent().getStringExtra("orderId"));
                    break;
                case 3:
                    f = MyOrderDetialDataFragment.newInstance(getIntent().getStringExtra("orderId"));
                    break;
            }
            mFragmentCache.put(position, f);
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            while (mFragmentCache.size() > 5) {
                Object[] keys = mFragmentCache.keySet().toArray();
                mFragmentCache.remove(keys[0]);
            }
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it through getItem.
            return POSITION_NONE;
        }
    }

    /**
     * Unregisters the receiver added in initView and stops the last popup's countdown so it no
     * longer writes to its views.
     */
    @Override
    protected void onDestroy() {
        broadcastManager.unregisterReceiver(bordcastReceiver);
        if (appointTimer != null) {
            appointTimer.cancel();
        }
        super.onDestroy();
    }
}
