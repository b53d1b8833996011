/*
 * Shows one order's details on three swipeable pages (order data, insurance, pictures), with a
 * radio group and the pager each kept in step with the other. It also runs the appointment flow. A
 * reminder request stores its reply in the shared model field. The reply's flag picks which notice
 * dialogs appear. A full-screen popup with date and hour wheels and a countdown then leads to a
 * timeout check and a submit request. EventBus events switch to the picture page or start a
 * two-step express tip dialog whose clicks are reported to the server. The share button fetches
 * mini-program data, loads its icon through Glide as PNG bytes and sends a WeChat session message.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.order.adapter.OrderDetailViewPageAdapter;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
import demon.SingleStringM;
import demon.YysmRemindModel;

import fragment.InsuranceFragment;
import fragment.MyOrderDetailPicFragment;
import fragment.MyOrderDetialDataFragment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.ExpressTip1DialogUtils;
import utils.ExpressTip2DialogUtils;
import utils.MessageEvent;
import utils.PopupDqdTip2Utils;
import utils.PopupDqdTipUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.LazyViewPager;
import views.NestRadioGroup;

/**
 * Serves as its own tab listener and click target. Its static instance reference and static flags
 * let other classes read and steer the activity.
 */
public class MyOrderDetailNewActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener ,View.OnClickListener{

    @BindView(R.id.View_top)
    View View_top;
    /**
     * Set to 1 after an appointment is submitted successfully, and never reset here, so callers
     * that read it can tell an appointment happened.
     */
    public static int MY_ORDER_ACTION = 0;

    /**
     * Assigned in onCreate and returned by getInstance(); it is null until the first onCreate
     * reaches that assignment.
     */
    private static MyOrderDetailNewActivity activity;

    private String orderId;

    private FragmentTransaction transaction;
    @BindView(R.id.rb_order_insurance)
    RadioButton rb_order_insurance;
    @BindView(R.id.rb_order_message)
    RadioButton rb_order_message;
    @BindView(R.id.rb_order_pic)
    RadioButton rb_order_pic;
    @BindView(R.id.rg_my_order_detail)
    NestRadioGroup rg_my_order_detail;
    /**
     * Holds the three tab buttons in page order (message, insurance, picture) so setTopImageBounds
     * can resize their icons in one loop.
     */
    private RadioButton[] rbs = new RadioButton[3];
    Drawable[] drawables;
    private Fragment fragement;

    @BindView(R.id.viewPager)
    LazyViewPager viewPager;
    private OrderDetailViewPageAdapter viewPagerAdapter;

    /**
     * Only the value "1" lets the first express tip dialog appear. It and the next two fields are
     * filled from outside through their public setters.
     */
    public String existExpressInfo;
    public String expressNotice;
    public List<BaseKVBean> expressInfoList=new ArrayList<>();

    /**
     * Static so it outlives a single page; onDestroy puts it back to 0.
     */
    public static int showInsuranceNotice=0;

    /**
     * Any value other than "0", null included, lets the share button fetch share data; "0" shows
     * the enterprise-worker tip dialogs instead.
     */
    public static String openWxShareFlag;
    @BindView(R.id.tv_lay_sharemp)
    TextView tv_lay_sharemp;

    public static String applicationAcceptanceTip;

    public String getExpressNotice() {
        return expressNotice;
    }

    public void setExpressNotice(String expressNotice) {
        this.expressNotice = expressNotice;
    }

    public List<BaseKVBean> getExpressInfoList() {
        return expressInfoList;
    }

    public void setExpressInfoList(List<BaseKVBean> expressInfoList) {
        this.expressInfoList = expressInfoList;
    }

    public String getExistExpressInfo() {
        return existExpressInfo;
    }

    public void setExistExpressInfo(String existExpressInfo) {
        this.existExpressInfo = existExpressInfo;
    }

    /**
     * Registers with EventBus here; onDestroy unregisters it, so every creation is matched by
     * exactly one removal.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        showShare(true);
        // Must be read before initView, because the three page fragments are built with this id.
        orderId = getIntent().getStringExtra("orderId");
        initView();
        activity = this;

        // Only the exact string "true" relabels the insurance tab; a missing preference leaves the
        // layout's label.
        String isWorkerManager = PreferencesUtils.getString(getActivity(),"isWorkerManager");
        if(isWorkerManager != null && isWorkerManager.equals("true")){
            rb_order_insurance.setText("师傅与保险");

        }
    }

    /**
     * Sets the tab icons, wires the radio group to the pager, then builds the pager with the
     * fragments and a page listener that checks the matching tab.
     */
    private void initView() {
        setTopImageBounds();
        rg_my_order_detail.setOnCheckedChangeListener(this);

        // Selects the message tab so the group starts on the page that setCurrentItem(0) shows
        // below.
        rb_order_message.performClick();

        // The list positions 0, 1 and 2 must match the tab-to-page mapping in onCheckedChanged and
        // onPageSelected.
        List<Fragment> list = new ArrayList<>();
        list.add(0, MyOrderDetialDataFragment.newInstance(orderId));
        list.add(1, InsuranceFragment.newInstance(orderId));
        list.add(2, MyOrderDetailPicFragment.newInstance(orderId));
        viewPagerAdapter = new OrderDetailViewPageAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs when the user swipes: checks exactly one tab matching the new page and unchecks
            // the other two.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_order_message.setChecked(true);
                        rb_order_insurance.setChecked(false);
                        rb_order_pic.setChecked(false);
                        break;
                    case 1:
                        rb_order_message.setChecked(false);
                        rb_order_insurance.setChecked(true);
                        rb_order_pic.setChecked(false);
                        break;
                    case 2:
                        rb_order_message.setChecked(false);
                        rb_order_insurance.setChecked(false);
                        rb_order_pic.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 放大顶部选项卡图标
     */
    private void setTopImageBounds() {
        // Each button must already carry a top compound drawable (index 1), because the loop reads
        // it without a null check.
        rbs[0] = rb_order_message;
        rbs[1] = rb_order_insurance;
        rbs[2] = rb_order_pic;
        for (int i = 0; i < rbs.length; i++) {
            drawables = rbs[i].getCompoundDrawables();
            // Scales the top icon to 5/3 of its minimum size using integer arithmetic, so a 48×48
            // icon becomes 80×80 and a 50×50 icon becomes 83×83.
            Rect r = new Rect(0, 0,
                    drawables[1].getMinimumWidth() * 5 / 3,
                    drawables[1].getMinimumHeight() * 5 / 3);
            drawables[1].setBounds(r);
            rbs[i].setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    /**
     * Delivered on the main thread, so the tab click and dialog calls below touch views safely.
     * Events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if (message.type == Const.to_pic_page) {
            // Waits 200 ms before clicking the picture tab, which then moves the pager through
            // onCheckedChanged.
            rb_order_pic.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rb_order_pic.performClick();
                }
            }, 200);
        }else if(message.type == Const.showExpressTipDialog){
            showExpressTip1Dialog();
        }
    }

    /**
     * First step of the express prompt. Each button reports its choice ("left1" or "right1"), and
     * confirming opens the second step.
     */
    private void showExpressTip1Dialog() {
        if("1".equals(getExistExpressInfo())){
            ExpressTip1DialogUtils.getInstance().getDialog(getActivity(), getExpressNotice(), new ExpressTip1DialogUtils.Tip1ActionListener() {
                @Override
                public void cancel() {
                    expressDialogClickEvent("left1");
                }

                @Override
                public void confirm() {
                    expressDialogClickEvent("right1");
                    showExpressTip2Dialog();
                }
            });
        }
    }

    private void showExpressTip2Dialog() {
        // The second dialog needs at least four entries in expressInfoList; with fewer entries, or
        // a null list, nothing is shown.
        if(getExpressInfoList()!=null&&getExpressInfoList().size()>=4){
            ExpressTip2DialogUtils.getInstance().getDialog(getActivity(), expressInfoList, new ExpressTip2DialogUtils.Tip2Listener() {
                @Override
                public void cancel() {
                    expressDialogClickEvent("left2");
                }

                @Override
                public void call(String phone) {
                    expressDialogClickEvent("right2");
                    // ACTION_DIAL only fills the dialer with the number. Unlike the ACTION_CALL
                    // used for customer service, it needs no CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    getActivity().startActivity(intent);
                }
            });
        }

    }

    /**
     * Posts the order id and the button flag ("left1", "right1", "left2" or "right2") to the
     * express button endpoint. The reply is parsed into SingleStringM but not used.
     */
    private void expressDialogClickEvent(String flag){
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +"workerOrder/expressButton.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",orderId);
        prams.put("flag",flag);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SingleStringM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean canGoNext) {

            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);
    }

    /**
     * Cancels the appointment countdown as well, so its onTick no longer writes into the popup's
     * text views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        showInsuranceNotice=0;
        if (appointTimer != null) {
            appointTimer.cancel();
        }
    }

    /**
     * Maps each tab id to its page and moves the pager with animation; ids not listed leave the
     * page unchanged.
     */
    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rb_order_message:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.rb_order_insurance:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.rb_order_pic:
                viewPager.setCurrentItem(2, true);
                break;
        }
    }

    /**
     * Hands the new status name to ChangLayTitle to update the title.
     */
    public void statusChange(String statusName) {
        ChangLayTitle(statusName);
    }

    /**
     * Callback through which getAppointData reports the reminder flag it received.
     */
    public interface YyListener {
        void yyStatus(String s);
    }


    /**
     * Public entry point that simply delegates to getAppointData with the same arguments.
     */
    public void getAppoint(YyListener yyListener,boolean showCSNotice,boolean showAppointNotice) {
        getAppointData(yyListener,showCSNotice,showAppointNotice);
    }



    /**
     * Reply of the latest reminder request. The notice, picker and reason dialogs all read it, so
     * getAppointData must have succeeded before any of them runs.
     */
    private YysmRemindModel model;
    private AppointMentDialogUtils utils_2;
    /**
     * When false, a reminder reply triggers no dialogs and the listener is not called.
     */
    public boolean showAppintDialogs=true;

    /**
     * Fetches the reminder state for the intent's order id and picks the dialogs from its flag.
     */
    public void getAppointData(YyListener yyListener,boolean showCSNotice,boolean showAppointNotice) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +"workerOrder/yysmRemind.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",getIntent().getStringExtra("orderId"));
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderDetailNewActivity.this, "tel")));

        CallServer.getRequestInstance().add(MyOrderDetailNewActivity.this, 0, mRequest, new CustomHttpListener(MyOrderDetailNewActivity.this, true, YysmRemindModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean canGoNext) {
                model = (YysmRemindModel) o;
                // A null or empty flag skips both the dialogs and the listener call.
                if(!TextUtils.isEmpty(model.getData().getRemindFlag())&&showAppintDialogs){
                    switch (model.getData().getRemindFlag()) {
                        case "0"://无
                            break;
                        case "1"://预约提醒公告
                            // Flag "1": the appointment notice appears only when the caller passed
                            // showAppointNotice.
                            if(showAppointNotice){
                                utils_2 = new AppointMentDialogUtils(MyOrderDetailNewActivity.this);
                                showAppointNoticeDialog();
                            }
                            break;
                        case "2"://超时预约公告
                            // Flag "2": when showCSNotice is true, the timeout notice comes first
                            // and its confirm button leads on to the appointment notice; otherwise
                            // the appointment notice opens directly.
                            utils_2 = new AppointMentDialogUtils(MyOrderDetailNewActivity.this);
                            if(showCSNotice){
                                showNoticeDialog();
                            }else{
                                showAppointNoticeDialog();
                            }
                            break;
                    }
                    // Reached for any non-empty flag, including "0" and values not listed above.
                    yyListener.yyStatus(model.getData().getRemindFlag());
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);
    }

    /**
     * Timeout notice built from the model's CS content; its confirm button chains to the
     * appointment notice.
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
     * Set to true when the appointment notice opens and back to false only when the picker popup
     * is closed with its close icon.
     */
    private boolean Show=false;

    private void showAppointNoticeDialog() {
        Show=true;
        // Uses its own dialog helper instead of utils_2. Confirming the tip opens the date and
        // time picker popup.
        AppointMentDialogUtils dialogUtils = new AppointMentDialogUtils(MyOrderDetailNewActivity.this);
        dialogUtils.showHtmlPicTextNoticeDialog("温馨", model.getData().getAppointmentTip(), "我知道了", "", new AppointMentDialogUtils.ActionListener() {
            @Override
            public void ensure() {
                showAppointDialog();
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
     * Updated by the date and start wheels as the user scrolls. Submitting reads the wheel
     * positions directly instead of these fields.
     */
    private String appointDate;
    private String appointStart;
    /**
     * Keeps the popup's countdown so onDestroy can cancel it even if the popup was never
     * dismissed.
     */
    private CountDownTimer appointTimer;
    //预约下拉框
    private void showAppointDialog() {
        List<String> date_list = new ArrayList();
        List<String> date_start = new ArrayList();
        final List<String> date_end = new ArrayList();

        // Without any construction time slots there is nothing to pick, so no popup is shown.
        if(model.getData().getConstructionTimeVo() == null||model.getData().getConstructionTimeVo().size() == 0){
            return;
        }

        for (int i = 0; i < model.getData().getConstructionTimeVo().size(); i++) {
            date_list.add(model.getData().getConstructionTimeVo().get(i).getTimeDate());
        }
        // Start hours run from "00:00" to "22:00", 23 entries, where entry i holds hour i; hours
        // below 10 get a leading zero.
        for (int i = 0; i <= 22; i++) {
            if (i <= 9) {
                date_start.add("0"+i + ":00");
            } else {
                date_start.add(i + ":00");
            }
        }

        final View v = LayoutInflater.from(this).inflate(R.layout.layout_appoint_pup, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        TextView tv_date_hours = (TextView) v.findViewById(R.id.tv_date_hours);
        TextView tv_date_min = (TextView) v.findViewById(R.id.tv_date_min);
        TextView tv_date_s = (TextView) v.findViewById(R.id.tv_date_s);
        TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
        TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
        TextView tv_tishi = (TextView) v.findViewById(R.id.tv_tishi);
        WheelView wv_date = (WheelView) v.findViewById(R.id.wv_date);
        WheelView wv_start = (WheelView) v.findViewById(R.id.wv_start);
        WheelView wv_end = (WheelView) v.findViewById(R.id.wv_end);
        wv_date.setCyclic(false);
        wv_date.setTextSize(15);
        wv_date.setLineSpacingMultiplier(4);
        wv_date.setCurrentItem(0);//初始化时显示的数据

        wv_start.setCyclic(false);
        wv_start.setTextSize(15);
        wv_start.setLineSpacingMultiplier(4);
        wv_end.setCurrentItem(0);

        wv_end.setCyclic(false);
        wv_end.setTextSize(15);
        wv_end.setLineSpacingMultiplier(4);

        if(!TextUtils.isEmpty(model.getData().getWorkStartTime())){
            tv_date.setText("客户要求上门时间:"+model.getData().getWorkStartTime());
        }
        if(!TextUtils.isEmpty(model.getData().getRemindContent())){
            tv_tishi.setText(model.getData().getRemindContent());
        }

        CountDownTimer timer = null;
        // The remaining time is in seconds. A value of 0 or less shows 00:00:00 and starts no
        // countdown.
        if(!TextUtils.isEmpty(model.getData().getYysmResidueTime())){
            int time = Integer.parseInt(model.getData().getYysmResidueTime());
            if(time>0){
                // Ticks once per second and formats the remaining time into hours, minutes and
                // seconds. Each part gets a leading zero when it is 9 or less.
                timer = new CountDownTimer(time * 1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For 3725 s left (3,725,000 ms): h = 1, min = (3,725,000 − 3,600,000) /
                        // 60,000 = 2, s = (125,000 − 120,000) / 1000 = 5, shown as 01, 02, 05.
                        int h = (int) (millisUntilFinished / 1000 / 3600);
                        if (h > 9) {
                            tv_date_hours.setText(h + "");
                        } else {
                            tv_date_hours.setText("0" + h);
                        }

                        long min = (millisUntilFinished - 3600 * 1000 * h) / 60000;
                        if (min > 9) {
                            tv_date_min.setText(min + "");
                        } else {
                            tv_date_min.setText("0" + min);
                        }

                        long s = (millisUntilFinished - 3600 * 1000 * h - 60000 * min) / 1000;
                        if (s > 9) {
                            tv_date_s.setText(s + "");
                        } else {
                            tv_date_s.setText("0" + s);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }else{
                tv_date_hours.setText("00");
                tv_date_min.setText("00");
                tv_date_s.setText("00");
            }
        }else{
            tv_date_hours.setText("00");
            tv_date_min.setText("00");
        }
        // The date wheel shows the slots' display dates; the submit button later sends the
        // matching slot's time stamp instead.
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
        // Starts the start-hour wheel at the current hour, as chosen by getCurrentId.
        wv_start.setCurrentItem(getCurrentId(date_start));
        wv_start.setAdapter(startAdapter);
        wv_start.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each new start hour rebuilds the end list as the next two whole hours, for
                // example "08:00" gives "09:00" and "10:00".
                date_end.clear();
                appointStart = date_start.get(index);
                int end = Integer.parseInt(appointStart.replace(":00", ""));
                for (int i = 0; i <2; i++) {
                   end=end+1;
                    if(end<10){
                        date_end.add("0"+end + ":00");
                    }else{
                        date_end.add(end + ":00");
                    }
                }
                ArrayWheelAdapter endAdapter = new ArrayWheelAdapter(date_end, date_end.size());
                wv_end.setAdapter(endAdapter);
            }
        });
        // Fills the end wheel for the start hour first shown, because onItemSelected runs only
        // after the user scrolls. At 21:00 the list is "22:00" and "23:00".
        int end = Integer.parseInt(date_start.get(getCurrentId(date_start)).replace(":00", ""));
        for (int i = 0; i < 2; i++) {
                end=end+1;
            if(end<10){
                date_end.add("0"+end + ":00");
            }else{
                date_end.add(end + ":00");
            }
        }
        ArrayWheelAdapter endAdapter = new ArrayWheelAdapter(date_end, date_end.size());
        wv_end.setAdapter(endAdapter);

        // Full-screen and focusable with a background set, so it takes key input, while taps
        // outside do not close it.
        PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);


        // Posting to View_top waits until that view is laid out, so its window position and height
        // are valid when the popup is placed.
        findViewById(R.id.View_top).post(new Runnable() {
            @Override
            public void run() {
                // From Android 7.0 on, places the popup by absolute window coordinates just under
                // View_top; older versions drop it down from View_top.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0及以上
                    int[] a = new int[2];
                    View_top.getLocationInWindow(a);
                    pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + View_top.getHeight());
                } else {
                    pop.showAsDropDown(View_top);
                }
            }
        });

        CountDownTimer finalTimer = timer;
        // The same timer goes into a final local for the listeners below and into appointTimer for
        // onDestroy; both are null when no countdown was started.
        appointTimer = timer;
        // Any dismissal, whether by close, by submit or by the system, stops the countdown.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(finalTimer != null) {
                    finalTimer.cancel();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(finalTimer != null) {
                    finalTimer.cancel();
                }
                pop.dismiss();
                Show=false;
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(finalTimer != null) {
                    finalTimer.cancel();
                }
                pop.dismiss();
                // Sends the selected slot's time stamp with the chosen start and end strings.
                // Because the end list is rebuilt on each start change, its current index always
                // refers to the current list.
                checkDate(model.getData().getConstructionTimeVo().get(wv_date.getCurrentItem()).getTimeStamp(),date_start.get(wv_start.getCurrentItem()),date_end.get(wv_end.getCurrentItem()));
            }
        });
    }

    /**
     * Asks the server whether the chosen time counts as overdue before anything is submitted.
     */
    private void checkDate(String date, String s,String s1) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +"workerOrder/checkYysmIsCs.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",getIntent().getStringExtra("orderId"));
        prams.put("yyDate",date);
        prams.put("yyTime1",s);
        prams.put("yyTime2",s1);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderDetailNewActivity.this, "tel")));

        CallServer.getRequestInstance().add(MyOrderDetailNewActivity.this, 0, mRequest, new CustomHttpListener(MyOrderDetailNewActivity.this, true, CheckDateModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean canGoNext) {
                // This local reply shadows the model field; only the check result is read from it.
                CheckDateModel model = (CheckDateModel) o;
                if(!TextUtils.isEmpty(model.getData().getRemindFlag())){
                    // "0" submits right away with no reason, "1" shows the customer-service dialog
                    // instead, and any other or empty flag does nothing.
                    switch (model.getData().getRemindFlag()){
                        case "0"://校验不超时
                            appoint(date,s,s1,null,null);
                            break;
                        case "1"://校验超时
                            showAppointDateDialog(model.getData().getCsTips(),model.getData().getTel());
                            break;
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);
    }

    private void showAppointDateDialog(String message,String tel) {
        CommonDialogUtils.getInstance().getDialog(this, "温馨提示", message, "取消", "联系客服", new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                // ACTION_CALL places the call directly, so without CALL_PHONE granted only a toast
                // asks the user to grant it in settings.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.with(MyOrderDetailNewActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the overdue dialog with the model's CS content and the server's date, time and reason
     * list; the chosen reason code and text are passed to appoint.
     */
    private void showEditReasonDialog(String date, String s, String s1,CheckDateModel csReasonList) {
        if (utils_2 == null) {
            utils_2 = new AppointMentDialogUtils(MyOrderDetailNewActivity.this);
        }
        utils_2.showDateNoticeDialog("预约超时", model.getData().getRemindCsContent(), "提交", "取消", csReasonList.getData().getWorkStartDate(), csReasonList.getData().getWorkSMTime(), csReasonList.getData().getCsReasonList(), new AppointMentDialogUtils.ActionListener() {
            @Override
            public void ensure() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void resaon(String code, String reason) {
                appoint(date,s,s1,code,reason);
            }
        });
    }

    public void appoint(String date, String s,String s1, String code, String reason) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +"workerOrder/submitYysmInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",getIntent().getStringExtra("orderId"));
        prams.put("yyDate",date);
        prams.put("yyTime1",s);
        prams.put("yyTime2",s1);
        // Code and reason are null on the normal path, so the map then carries null values for
        // both keys.
        prams.put("reasonCode",code);
        prams.put("reasonRemarks",reason);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderDetailNewActivity.this, "tel")));

        CallServer.getRequestInstance().add(MyOrderDetailNewActivity.this, 0, mRequest, new CustomHttpListener(MyOrderDetailNewActivity.this, true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean canGoNext) {
                ToastUtils.with(MyOrderDetailNewActivity.this).show("预约成功");
                // Announces success through a local broadcast with this action string, using the
                // static instance as the context.
                Intent Intent = new Intent("android.intent.action.APPOINT_SUCCESS");
                LocalBroadcastManager.getInstance(MyOrderDetailNewActivity.getInstance()).sendBroadcast(Intent);
                // The local toast, broadcast and flag come before the material question, so
                // receivers see the new appointment even if the dialog is ignored.
                MY_ORDER_ACTION=1;
                showAddMaterialDialog();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    /**
     * Asks whether materials must be bought first; only "需要购买" opens AddSignMaterialActivity for
     * this order, and "不需要" just closes the dialog.
     */
    private void showAddMaterialDialog() {
        CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", "此订单是否需要购买材料后才能施工？", "不需要", "需要购买", new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                Intent intent = new Intent(getActivity(),AddSignMaterialActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
            }
        });
    }
    public void jumpToPicPage(){
        rb_order_pic.performClick();
    }

    /**
     * Whatever isShow is, shows the share entry through ShowLayShareMp and labels it 微信分享.
     */
    @Override
    public void showShare(boolean isShow) {
        ShowLayShareMp();
        tv_lay_sharemp.setText("微信分享");
    }

    /**
     * Runs the base click handling first, then handles the share entry.
     */
    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_lay_sharemp:
                if(!"0".equals(openWxShareFlag)){
                    getShareData();
                }else{
                    showTipDialog("普通师傅暂不支持分享订单信息至微信,注册成为企业师傅可以将订单分享至微信,还将获得更多接单机会。","即将退出当前账号并前往企业师傅注册界面，企业师傅会获得更多接单机会。",1);
                }

                break;
        }
    }

    /**
     * Shows toasts on error and on cancel; start and result are ignored. It is the callback of the
     * UMeng share in ShowShare.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MyOrderDetailNewActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(MyOrderDetailNewActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Two-step tip: the first dialog's doWork opens a second dialog with message2; backing out of
     * the first ends the flow.
     */
    private void showTipDialog(String message, String message2,int type) {
        PopupDqdTipUtils.getInstance().getTipDialog(this, message,type, new PopupDqdTipUtils.PopupDqdTipCallBack() {
            @Override
            public void doBack() {

            }

            @Override
            public void doWork() {
                PopupDqdTip2Utils.getInstance().getTipDialog(MyOrderDetailNewActivity.this,message2);
            }
        });
    }



    /**
     * Fetches mini-program share data for the order, then hands it to getThumb.
     */
    private void getShareData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +"workerOrder/orderShareToWxlit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",getIntent().getStringExtra("orderId"));
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderDetailNewActivity.this, "tel")));

        CallServer.getRequestInstance().add(MyOrderDetailNewActivity.this, 0, mRequest, new CustomHttpListener(MyOrderDetailNewActivity.this, true, ShareMiniProgramModel.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is issued again.
                getShareData();
            }

            @Override
            public void doWork(Object o, boolean canGoNext) {
                ShareMiniProgramModel model = (ShareMiniProgramModel) o;
                getThumb(model);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Dismisses the loading indicator whether the request succeeded or failed.
                BaseActivity.DismissLoading(MyOrderDetailNewActivity.this);
            }
        }, true, true);
    }
    /**
     * Builds a mini-program card from the share data and the thumbnail bytes and sends it to a
     * WeChat chat.
     */
    private void jumpToMini(ShareMiniProgramModel model,byte[] bytes) {
        String appId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        // This web page link is what WeChat versions without mini-program support open instead.
        miniProgramObj.webpageUrl = model.getData().getCompatibilityUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = RequesterUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = model.getData().getAppID();     // 小程序原始id
        miniProgramObj.path = model.getData().getJumpUrl();            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = model.getData().getTitle();                    // 小程序消息title
        msg.description = model.getData().getDesc();               // 小程序消息desc
        msg.thumbData = bytes;                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话

        api.sendReq(req);
    }

    /**
     * Loads the icon as a bitmap with Glide and sends the share only after the image arrives; if
     * loading fails, no share is sent.
     */
    private void getThumb(ShareMiniProgramModel model) {
        Glide.with(this).asBitmap().load(model.getData().getIconUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG compression is lossless, so Android ignores the quality argument of 80 here.
                resource.compress(Bitmap.CompressFormat.PNG, 80, baos);
                byte[] bytes = baos.toByteArray();
                jumpToMini(model,bytes);
            }
        });
    }

    /**
     * Opens the mini-program directly through a launch request instead of sending a share message.
     */
    private void showShareMini(ShareMiniProgramModel model) {
        String appId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = model.getData().getAppID(); // 填小程序原始id
        req.path = model.getData().getJumpUrl();                  //拉起小程序页面的可带参路径
        req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    /**
     * Shares the mini-program to WeChat through UMeng, using the remote icon as the thumbnail and
     * umShareListener for feedback.
     */
    private void ShowShare(ShareMiniProgramModel model) {
        UMMin umMin = new UMMin(model.getData().getJumpUrl());
        UMImage imagelocal = new UMImage(this,model.getData().getIconUrl());
        imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;

        umMin.setThumb(imagelocal); //小程序消息封面图片
        umMin.setTitle(model.getData().getTitle());   //小程序消息title
        umMin.setDescription(model.getData().getDesc());   //小程序消息描述
        umMin.setPath(model.getData().getJumpUrl()); //小程序页面路径
        umMin.setUserName(model.getData().getAppID());  // 小程序原始id

        new ShareAction(MyOrderDetailNewActivity.this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .share();
    }

    private int tag=1;

    /**
     * Returns the start-hour index matching the current hour. Because entry i holds hour i, at
     * 14:30 it returns 14 ("14:00"), and it falls back to 0 when no entry matches.
     */
    private int getCurrentId(List<String> date_start) {
        int index=0;
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        int h = instance.get(Calendar.HOUR_OF_DAY);
        // At 23:xx the list has no matching hour, so index 21 ("21:00") is returned.
        if(h>22){//23点以后不可再预约
         return 21;
        }else{
            for (int i = 0; i < date_start.size(); i++) {
                // Empty entries are skipped so that parseInt only sees the "HH" part left after
                // ":00" is removed.
                if (!TextUtils.isEmpty(date_start.get(i))) {
                    String start = date_start.get(i).replace(":00", "");
                    int st = Integer.parseInt(start);
                    if (h == st) {
                        index = i;
                        break;
                    }
                }
            }
        }

        return index;
    }

    /**
     * App Indexing action for this page.
     */
    public Action getIndexApiAction() {
        // Describes this page as a completed View action for App Indexing.
        Thing object = new Thing.Builder()
                .setName("MyOrderDetailNew Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
            super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Synchronized static getter for the instance stored in onCreate, used as the context of the
     * appointment broadcast.
     */
    public synchronized static MyOrderDetailNewActivity getInstance() {
        return activity;
    }
}
