/*
 * Loads an order's detail and then its next-action button from the server, and renders both into
 * the bound views; the button response decides which step icons are lit and which action views
 * show. The loads run in sequence: getData's success handler starts getOrderDetailBottomBtn, so
 * the action area is filled only after the detail request returns. setView and setStatus leave
 * behind fields (gdrTel, showButtonType, signInStandardExplain, popContent, orderPrincipalTel)
 * that onClick reads later, so a click acts on the last loaded state. Action requests end by
 * calling getData again; signIn reloads only on a successful code, and booking reloads through a
 * local broadcast.
 */
package fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.ixreren.worker.AppointMentDialogUtils;
import com.ixreren.worker.BackReasonActivity;
import com.ixreren.worker.MyOrderDetailActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ApplyCAAModel;
import demon.MyOrderDetailDataM;
import demon.OrderDetailBottomBtnModel;
import demon.SignInM;
import demon.SingleStringM;
import demon.StartOffBtnShowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.ImgDataUtil;
import utils.LocationInterface;
import utils.LocationUtils;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import yulanpic.ImagePagerActivity;

/**
 * The status tab of the old order detail screen (MyOrderDetailActivity): the progress steps of
 * the order, its appointment, the work time and remarks before work, the order pictures, and the
 * action the server offers next (book the visit, depart, sign in, start work, apply for
 * completion, remind the customer to accept). Each action reloads the tab.
 */
public class MyOrderDetailStatusFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The four step icons. setStatus only toggles their selected state, so the selector drawables
     * decide how a reached step looks.
     */
    @BindView(R.id.imv_work_start)
    ImageView imv_work_start;
    @BindView(R.id.imv_work_ing)
    ImageView imv_work_ing;
    @BindView(R.id.imv_work_beforeys)
    ImageView imv_work_beforeys;
    @BindView(R.id.imv_work_finished)
    ImageView imv_work_finished;
    /**
     * Shown only while the order is at step 1, the stage before work.
     */
    @BindView(R.id.layout_myOrderStatus_before)
    LinearLayout layout_myOrderStatus_before;
    @BindView(R.id.layout_before_work)
    LinearLayout layout_before_work;
    @BindView(R.id.tv_before_work)
    TextView tv_before_work;
    @BindView(R.id.tv_before_remark)
    TextView tv_before_remark;
    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list;
    /**
     * The acceptance-reminder block, shown only for remind_accept when a tip text exists.
     */
    @BindView(R.id.layout_sy)
    RelativeLayout layout_sy;
    @BindView(R.id.iv_ys)
    ImageView iv_ys;
    @BindView(R.id.tv_ys_title)
    TextView tv_ys_title;
    @BindView(R.id.tv_ys_content)
    TextView tv_ys_content;
    @BindView(R.id.layout_signIn)
    RelativeLayout layout_signIn;
    @BindView(R.id.layout_begin_work)
    RelativeLayout layout_begin_work;
    @BindView(R.id.tv_start_work)
    TextView tv_start_work;
    @BindView(R.id.tv_appoint)
    TextView tv_appoint;
    /**
     * Visible from step 2 on; a tap opens BackReasonActivity for this order.
     */
    @BindView(R.id.re_work)
    RelativeLayout re_work;
    @BindView(R.id.rl_appoint_date)
    RelativeLayout rl_appoint_date;
    @BindView(R.id.tv_appoint_date)
    TextView tv_appoint_date;
    @BindView(R.id.tv_work_num)
    TextView tv_work_num;
    @BindView(R.id.View_top)
    View viewPhone;

    /**
     * Set once in onCreate from the arguments and sent with every request of this tab.
     */
    private String orderId;
    /**
     * The server's button type: yysm_time, start_off, sign_in, begin_work, apply_accept or
     * remind_accept.
     */
    private String showButtonType;
    private String signInStandardExplain;
    /**
     * Dialog text and dispatcher number. They are updated only when the appointment line has
     * content, so they can keep values from an earlier load, but the row that opens them is then
     * hidden.
     */
    private String popContent, orderPrincipalTel;
    /**
     * Number dialled by the remind_accept button. setView takes it from the detail response, and
     * it is null when gdrInfo is missing.
     */
    private String gdrTel;
    /**
     * Shared with PicListAdapter, which reads it directly. setView refills this same list in place
     * and then notifies the adapter.
     */
    private List<MyOrderDetailDataM.DataBean.PicListBean> pic_list = new ArrayList<>();
    private PicListAdapter picListAdapter;
    private LocalBroadcastManager broadcastManager;

    /**
     * The id travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; onCreate reads it back under the same "orderId" key.
     */
    public static MyOrderDetailStatusFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        MyOrderDetailStatusFragment fragment = new MyOrderDetailStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance: without arguments, getArguments()
        // returns null and this line throws.
        orderId = getArguments().getString("orderId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fview = inflater.inflate(R.layout.fragment_my_order_detail_status, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, fview);
        initView();
        return fview;
    }

    private void initView() {
        tv_appoint.setOnClickListener(this);
        tv_start_work.setOnClickListener(this);
        layout_signIn.setOnClickListener(this);
        re_work.setOnClickListener(this);
        tv_appoint_date.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Pictures scroll in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pic_list.setLayoutManager(layoutManager);
        picListAdapter = new PicListAdapter();
        rv_pic_list.setAdapter(picListAdapter);

        // The host sends this after a successful appointment.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Registered with each new view and unregistered in onDestroyView, so a recreated view
        // registers again and no registration outlives its view.
        broadcastManager.registerReceiver(appointReceiver, new IntentFilter(MyOrderDetailActivity.APPOINT_SUCCESS));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the activity exists, because the requests and preferences use
        // getActivity(). It does not use BaseFragment's visibility callbacks, so it runs even
        // while the tab is not on screen.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView.
        broadcastManager.unregisterReceiver(appointReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any location request that startLocation started, once the fragment goes away.
        LocationUtils.getInstance().stopLocalService();
    }

    private BroadcastReceiver appointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the booking button at once; setStatus, run by the reload, then sets its
            // visibility again from the fresh button type.
            tv_appoint.setVisibility(View.GONE);
            getData();
        }
    };

    /**
     * Loads the order detail, then the action the server offers next.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/newOrderDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        // The body is built from the parameter map plus the worker's stored "tel" preference;
        // every request in this class builds it the same way.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyOrderDetailDataM.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is issued again from the start.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                MyOrderDetailDataM model = (MyOrderDetailDataM) data;
                // An empty detail skips setView, but the button request below still runs, so the
                // action area is refreshed either way.
                if (model != null && model.getData() != null) {
                    setView(model.getData());
                }
                getOrderDetailBottomBtn();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void setView(MyOrderDetailDataM.DataBean data) {
        MyOrderDetailDataM.DataBean.OrderBasicInfoBean basicInfo = data.getOrderBasicInfo();
        // Missing basic info is treated like an empty time and empty remarks.
        String workStartTime = basicInfo != null ? basicInfo.getWorkStartTime() : null;
        String remarks = basicInfo != null ? basicInfo.getRemarks() : null;
        // The block shows if either value is present. For example, remarks alone give an empty
        // time line above the remark text.
        if (!TextUtils.isEmpty(workStartTime) || !TextUtils.isEmpty(remarks)) {
            layout_before_work.setVisibility(View.VISIBLE);
            tv_before_work.setText(TextUtils.isEmpty(workStartTime) ? "" : "施工时间:" + workStartTime);
            tv_before_remark.setText(TextUtils.isEmpty(remarks) ? "" : remarks);
        } else {
            layout_before_work.setVisibility(View.GONE);
        }
        gdrTel = data.getGdrInfo() != null ? data.getGdrInfo().getGdrTel() : null;

        // Clearing first makes a reload replace the pictures rather than append to them; a null
        // picture list leaves the row empty and hidden.
        pic_list.clear();
        if (data.getPicList() != null) {
            pic_list.addAll(data.getPicList());
        }
        rv_pic_list.setVisibility(pic_list.size() > 0 ? View.VISIBLE : View.GONE);
        picListAdapter.notifyDataSetChanged();
    }

    private void getOrderDetailBottomBtn() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/orderDetailBottomBtn.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, OrderDetailBottomBtnModel.class) {
            @Override
            public void doKeyError() {
                getOrderDetailBottomBtn();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                OrderDetailBottomBtnModel model = (OrderDetailBottomBtnModel) data;
                if (model != null && model.getData() != null) {
                    setStatus(model.getData());
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Marks the steps reached (施工前, 施工中, 待验收) and shows the button of the next action.
     */
    private void setStatus(OrderDetailBottomBtnModel.Data data) {
        // A null type becomes "" so that the switches below reach their defaults; switching on a
        // null String would throw.
        showButtonType = data.getShowButtonType() == null ? "" : data.getShowButtonType();
        // step counts the stages reached: the four pre-work types give 1, apply_accept 2,
        // remind_accept 3, and anything else 0. For example, apply_accept lights the first two
        // icons, shows re_work and hides the pre-work block.
        int step = 0;
        switch (showButtonType) {
            case "yysm_time":
            case "start_off":
            case "sign_in":
            case "begin_work":
                step = 1;
                break;
            case "apply_accept":
                step = 2;
                break;
            case "remind_accept":
                step = 3;
                break;
        }
        imv_work_start.setSelected(step >= 1);
        imv_work_ing.setSelected(step >= 2);
        imv_work_beforeys.setSelected(step >= 3);
        // Always cleared here, since no button type maps past step 3.
        imv_work_finished.setSelected(false);
        layout_myOrderStatus_before.setVisibility(step == 1 ? View.VISIBLE : View.GONE);

        // Sign-in and booking use their own views; the shared tv_start_work button serves the
        // other four types.
        layout_signIn.setVisibility("sign_in".equals(showButtonType) ? View.VISIBLE : View.GONE);
        tv_appoint.setVisibility("yysm_time".equals(showButtonType) ? View.VISIBLE : View.GONE);
        re_work.setVisibility(step >= 2 ? View.VISIBLE : View.GONE);
        switch (showButtonType) {
            // Booking keeps the action area open but shows the server's text on tv_appoint instead
            // of tv_start_work.
            case "yysm_time":
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.GONE);
                tv_appoint.setText(data.getShowButtonText());
                break;
            case "start_off":
            case "begin_work":
            case "apply_accept":
            case "remind_accept":
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.VISIBLE);
                tv_start_work.setText(data.getShowButtonText());
                break;
            case "sign_in":
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.GONE);
                break;
            // An unknown or empty type hides the whole action area.
            default:
                layout_begin_work.setVisibility(View.GONE);
                break;
        }
        // Both conditions are needed: the type must be remind_accept and a tip text must exist.
        // The block reuses the button text as its title.
        if ("remind_accept".equals(showButtonType) && !TextUtils.isEmpty(data.getApplicationAcceptanceTip())) {
            layout_sy.setVisibility(View.VISIBLE);
            tv_ys_title.setText(data.getShowButtonText());
            tv_ys_content.setText(data.getApplicationAcceptanceTip());
        } else {
            layout_sy.setVisibility(View.GONE);
        }
        signInStandardExplain = data.getSignInStandardExplain();
        // The appointment line appears only when its text is present, and only then are the dialog
        // text and number refreshed.
        if (data.getYysmTimeInfo() != null && !TextUtils.isEmpty(data.getYysmTimeInfo().getYyTimeContent())) {
            rl_appoint_date.setVisibility(View.VISIBLE);
            tv_appoint_date.setText(data.getYysmTimeInfo().getYyTimeContent());
            popContent = data.getYysmTimeInfo().getPopContent();
            orderPrincipalTel = data.getYysmTimeInfo().getOrderPrincipalTel();
        } else {
            rl_appoint_date.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Booking is run by the host activity through its static instance, and nothing happens
            // when that instance is null. The empty listener ignores the result; the refresh comes
            // from appointReceiver instead.
            case R.id.tv_appoint:
                if (MyOrderDetailActivity.getInstance() != null) {
                    MyOrderDetailActivity.getInstance().getAppointData(new MyOrderDetailActivity.YyListener() {
                        @Override
                        public void yyStatus(String status) {
                        }
                    }, true);
                }
                break;
            case R.id.tv_start_work:
                // The shared button does whatever the last loaded showButtonType names. Departing
                // needs a location fix first, so it goes through startLocation.
                switch (showButtonType) {
                    case "start_off":
                        startLocation("chufa");
                        break;
                    case "begin_work":
                        startWork();
                        break;
                    case "apply_accept":
                        applyCAA();
                        break;
                    case "remind_accept":
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; without a number the worker only gets a notice.
                        if (!TextUtils.isEmpty(gdrTel)) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + gdrTel)));
                        } else {
                            ToastUtils.with(getActivity()).show("暂无验收电话");
                        }
                        break;
                }
                break;
            case R.id.layout_signIn:
                // With a sign-in notice the worker confirms in a dialog first; without one,
                // locating starts at once.
                if (!TextUtils.isEmpty(signInStandardExplain)) {
                    CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", signInStandardExplain, "稍后签到", "立即签到", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            startLocation("sign");
                        }
                    });
                } else {
                    startLocation("sign");
                }
                break;
            case R.id.re_work:
                // The order id is passed so that BackReasonActivity knows which order it concerns.
                Intent in = new Intent(getActivity(), BackReasonActivity.class);
                in.putExtra("orderId", orderId);
                startActivity(in);
                break;
            case R.id.tv_appoint_date:
                // The dispatcher is offered only when both the text and the number are known.
                if (!TextUtils.isEmpty(popContent) && !TextUtils.isEmpty(orderPrincipalTel)) {
                    CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", popContent, "取消", "联系派单人", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderPrincipalTel)));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Takes a location fix, then departs ("chufa") or signs in ("sign") from there.
     */
    private void startLocation(final String type) {
        LocationUtils.getInstance().startLocalService(getActivity(), new LocationInterface() {
            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                // The coordinates go to the static Params fields first, because startOff and
                // signIn read them from there rather than taking them as arguments.
                Params.lag = aMapLocation.getLatitude();
                Params.lng = aMapLocation.getLongitude();
                // Any type other than "sign" departs, so "chufa" works here only as a label.
                if ("sign".equals(type)) {
                    signIn();
                } else {
                    startOff();
                }
            }

            @Override
            public void locationError(int code, String error) {
                // Code 12 gets a fixed message asking the worker to enable the location
                // permission; other codes show the error text as received.
                if (code == 12) {
                    error = ":缺少定位权限,请在设备的设置中开启app的定位权限";
                }
                ToastUtils.with(getActivity()).show(error);
            }

            @Override
            public void cancleLocation() {
            }
        });
    }

    private void startOff() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/startOffBtnSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        // Concatenating with "" turns the double into its decimal text, so 30.5 is sent as "30.5".
        prams.put("longitude", Params.lng + "");
        prams.put("latitude", Params.lag + "");
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SingleStringM.class) {
            @Override
            public void doKeyError() {
                startOff();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                ToastUtils.with(getActivity()).show("操作成功");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The reload sits in onFinally rather than in doWork, so it is tied to the request
                // finishing rather than to how the result is handled.
                getData();
            }
        }, true, true);
    }

    private void signIn() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/onlySignIn.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("longitude", Params.lng + "");
        prams.put("latitude", Params.lag + "");
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SignInM.class) {
            @Override
            public void doKeyError() {
                signIn();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                SignInM model = (SignInM) data;
                // With no data nothing is shown and nothing is reloaded.
                if (model.getData() == null) {
                    return;
                }
                // 000 is a successful sign-in; any other code only tells the worker why not.
                if ("000".equals(model.getData().getBusCode())) {
                    if (!TextUtils.isEmpty(model.getData().getBusMessage())) {
                        ToastUtils.with(getActivity()).show(model.getData().getBusMessage());
                    }
                    getData();
                } else if (!TextUtils.isEmpty(model.getData().getSignNotice())) {
                    ToastUtils.with(getActivity()).show(model.getData().getSignNotice());
                } else if (!TextUtils.isEmpty(model.getData().getBusMessage())) {
                    ToastUtils.with(getActivity()).show(model.getData().getBusMessage());
                }
            }

            // No reload here, so a failed sign-in leaves the tab as it was.
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void startWork() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/beginWork.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, StartOffBtnShowModel.class) {
            @Override
            public void doKeyError() {
                startWork();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                StartOffBtnShowModel model = (StartOffBtnShowModel) data;
                ToastUtils.with(getActivity()).show("操作成功");
                // The dialog appears after the success toast, and only when a reminder text
                // exists; both of its callbacks are empty, so it only informs.
                if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getReminder())) {
                    CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", model.getData().getReminder(), "", "我知道了", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                        }
                    });
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Reloads whether or not a reminder dialog was opened, so the step icons move on
                // while the dialog is still showing.
                getData();
            }
        }, true, true);
    }

    private void applyCAA() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/applyCAA.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ApplyCAAModel.class) {
            @Override
            public void doKeyError() {
                applyCAA();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                ApplyCAAModel model = (ApplyCAAModel) data;
                // What is still missing (photos, repair content, form) is only told here; the
                // other tabs of the screen are where it is filled in.
                if (model.getData() != null && !TextUtils.isEmpty(model.getData().getMessage())) {
                    new AppointMentDialogUtils(getActivity()).showNormalNoticeDialog("温馨提示", model.getData().getMessage(), "我知道了", "", "", new AppointMentDialogUtils.ActionListener() {
                        @Override
                        public void ensure() {
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void resaon(String numItem, String reason) {
                        }
                    });
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The tab reloads after the request even when the dialog lists missing items, so
                // the button reflects whatever the server now offers.
                getData();
            }
        }, true, true);
    }

    /**
     * The order pictures in a row; a tap opens them full screen.
     */
    private class PicListAdapter extends RecyclerView.Adapter<PicListAdapter.PicHolder> {

        @Override
        public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.wait_order_gridview_item, parent, false);
            return new PicHolder(view);
        }

        @Override
        public void onBindViewHolder(PicHolder holder, final int position) {
            MyOrderDetailDataM.DataBean.PicListBean bean = pic_list.get(position);
            // The thumbnail uses the small URL, while the full-screen pager below uses the origin
            // URLs.
            if (!TextUtils.isEmpty(bean.getSmallImgUrl())) {
                ImgDataUtil.loadImage(getActivity(), bean.getSmallImgUrl(), holder.iv);
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only pictures with an origin URL go to the pager, so index counts those
                    // before the tapped one. For example, with four pictures where position 1
                    // lacks a URL and position 3 is tapped, images holds positions 0, 2 and 3, and
                    // index is 2, the tapped picture. If the tapped picture itself lacks a URL,
                    // the pager opens at the next one that has one.
                    List<String> images = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < pic_list.size(); i++) {
                        if (!TextUtils.isEmpty(pic_list.get(i).getOriginImgUrl())) {
                            if (i < position) {
                                index++;
                            }
                            images.add(pic_list.get(i).getOriginImgUrl());
                        }
                    }
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    intent.putExtra("image_urls", images.toArray(new String[images.size()]));
                    intent.putExtra("image_index", index);
                    intent.putExtra("image_save", false);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the count matches what setView put there before
            // its last notify.
            return pic_list.size();
        }

        class PicHolder extends RecyclerView.ViewHolder {
            ImageView iv;

            PicHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_waitOrder);
            }
        }
    }
}
