/*
 * Lists the worker's orders for one status, chosen by mapping the "type" intent extra to an
 * OrderStatusEnum whose code, flag, url and name then drive the whole screen. Status code "0"
 * loads through getDqrOrderData into order_List, shown by ddqrAdapter; every other code loads
 * through getOrderData into Temp_list, shown by mAdapter. Every load carries the shared paging
 * state (page, totalPage, totalRecord), the search text, the applied brand and area codes from the
 * filter panel, and, when both are positive, the Params coordinates. The first load starts only
 * after the GPS and permission check has asked for a location fix. For "ddqr", the checked orders
 * go through beforeOrderReceivingCheck, which can open a three-page deposit popup that pays
 * through Alipay on a worker thread, with the result reported via mHandler, or through the WeChat
 * SDK.
 */
package com.ixreren.worker.order;

import adapter.BaseLoadMoreHeaderAdapter;
import adapter.WaitOrderDJDListAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.InsuranceActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.WaitOrderDetailsActivity;
import com.ixreren.worker.adapter.MyOrderListAdapter;
import com.ixreren.worker.order.adapter.OrderSelectBaseAdapter;
import com.ixreren.worker.order.adapter.OrderSelectCityAdapter;
import com.ixreren.worker.order.model.CityListModel;
import com.ixreren.worker.order.model.CityModel;
import com.ixreren.worker.order.model.OrderReceivingCheckModel;
import com.ixreren.worker.order.model.OrderSelectModel;
import com.ixreren.worker.order.model.OrderStatusEnum;
import com.ixreren.worker.order.model.PlJDOrderDepositModel;
import com.ixreren.worker.order.utils.BeforeOrderReceivingCheckAction;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.OrderListM;
import demon.PayInfo;
import demon.PayResult;
import demon.WXPayModel;
import demon.WaitOrderListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import utils.CommonUtils;
import utils.GpsServiceInterface;
import utils.GpsServiceUtils;
import utils.LocationInterface;
import utils.LocationUtils;
import utils.Logger;
import utils.MessageEvent;
import utils.Params;
import utils.PopupPaymentBondTipUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.MyGridView;
import views.MyListView;
import views.SpacesItemDecoration;

/**
 * The activity listens for GPS switch changes through GpsServiceUtils, handles the
 * ButterKnife-bound button clicks, and receives selection callbacks from both list adapters. Only
 * one of the two adapters is attached to rvMyorder, as chosen in initView.
 */
public class MyOrderListActivity extends BaseActivity implements GpsServiceInterface, View.OnClickListener, MyOrderListAdapter.ClicklisterCallback, WaitOrderDJDListAdapter.ClickCheckCallback {
    @BindView(R.id.imv_lay_back)
    ImageView imv_lay_back;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_order_null)
    ScrollView tvOrderNull;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.iv_et_del)
    ImageView iv_et_del;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_dqrorderNum)
    LinearLayout llDqrorderNum;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderYjNum)
    TextView tvOrderYjNum;
    @BindView(R.id.select_all)
    TextView select_all;
    @BindView(R.id.tv_pilang_caozuo)
    TextView tv_pilang_caozuo;
    @BindView(R.id.piliang_layout)
    LinearLayout piliang_layout;
    @BindView(R.id.piliang_line)
    View piliang_line;
    @BindView(R.id.tv_order_gps_notice)
    TextView tv_order_gps_notice;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.gv_pingpai)
    MyGridView gv_pingpai;

    @BindView(R.id.lv_city)
    MyListView lv_city;

    @BindView(R.id.bg_view)
    View bg_view;
    /**
     * Adapter for Temp_list, attached only when the status code is not "0"; isSelect and the dzp
     * branches notify it after changing row check flags.
     */
    private MyOrderListAdapter mAdapter;
    /**
     * Adapter for order_List. It is created in initView for every status, even when it is not
     * attached, so onDestroy can always cancel its timers.
     */
    private WaitOrderDJDListAdapter ddqrAdapter;
    /**
     * Rows for the non-"0" statuses. The list is cleared when page 1 arrives and appended for
     * later pages. The rows' check flags are the selection state read by the "dzp" batch action.
     */
    private ArrayList<OrderListM.DataBean.MyOrderListBean> Temp_list = new ArrayList<>();
    /**
     * Rows for the "0" status. Only rows whose countdown is positive are kept. Each row's check
     * flag feeds getOrderIds, the counter text and the deposit total.
     */
    private List<WaitOrderListM.DataBean.WaitOrderBean> order_List = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Set once in onCreate before initView and never replaced. Its code chooses the loader and
     * adapter, its flag picks the batch layout and markPage, and its url is the list endpoint.
     */
    private OrderStatusEnum orderStatusEnum;
    public static final String PAY_SUCESESS = "action_pay_sucess";
    /**
     * Filter options from screenInfo. It is null until the first successful reply. The check flags
     * of its brand and area beans are the filter panel's selection, read back by getSelectIds when
     * the user confirms.
     */
    private OrderSelectModel.OrderSelectBean orderSelectBean;
    private OrderSelectBaseAdapter orderSelectbaseAdapter;
    private ArrayList<CityListModel.DataBean.TotalCityBean> citys = new ArrayList<>();
    private OrderSelectCityAdapter orderSelectCityAdapter;

    /**
     * One-based page number shared by both loaders. search and pull-to-refresh set it to 1 and
     * load-more adds one. Each request copies it into requestPage so that a late reply can be
     * compared with it.
     */
    int page = 1;
    /**
     * Both totals are overwritten by every reply that is applied; the load-more listener compares
     * them with the current page and row count.
     */
    private int totalRecord, totalPage; // 总记录数,总页数
    /**
     * Held in a field so that every button inside the deposit popup can dismiss the same window.
     */
    private PopupWindow pop;
    /**
     * Chooses the payment branch in the deposit popup. It starts at the Alipay label and is reset
     * to that label each time the popup opens, after a WeChat submit, and at the start of
     * wxPayOrder.
     */
    private String payType = "支付宝";
    /**
     * Sent as the searchValue parameter. It is null until the user first searches or clears the
     * field.
     */
    private String searchValue;
    /**
     * Mirrors the select-all icon. tv_check_all toggles it, checkSelectData recomputes it, and
     * every page applied by getOrderData resets it to false.
     */
    boolean boolSelect = false;
    private GpsServiceUtils gpsServiceUtils;
    /**
     * Last GPS switch state seen, where 1 means on and 0 means off. Because it starts at 1, a
     * first report that GPS is on does not trigger a recheck.
     */
    private int gpsStatus = 1;
    /**
     * The message what that pay() uses to hand the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 3;
    /**
     * selBrandCode and selAreaCode are the applied filters as comma-joined codes with the trailing
     * comma removed, and an empty string means no filter. tv_confirm compares new selections with
     * them to skip a reload when nothing changed.
     */
    private String selBrandCode = "";
    private String selAreaCode = "";

    /**
     * The order of steps matters here. ButterKnife must bind before any view is touched, and
     * orderStatusEnum must be resolved before ChangLayTitle, initView and setPLLayout read it. The
     * list itself is first requested by the last call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ButterKnife.bind(this);
        // Passing this as the GpsServiceInterface routes GPS on/off changes to gpsSwitchState;
        // onDestroy releases the helper.
        gpsServiceUtils = new GpsServiceUtils(this, this);
        String code = getIntent().getStringExtra("type");
        orderStatusEnum = OrderStatusEnum.getEnumsByCode(code);
        ChangLayTitle(orderStatusEnum.getName());
        initView();
        // Registration is needed for event() to receive pay-finish messages; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        getScreenInfo();
        setPLLayout(orderStatusEnum.getFlag());
        // No dialogs are shown at startup (false), but the list is loaded (true) once location
        // reports success or error. This is where the first search() comes from.
        checkGpsAndLocation(false,true);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs on the main thread whatever thread posted the event. A MessageEvent of type
     * Const.isPayFinish closes the screen, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent message) {
        if (message.type == Const.isPayFinish) {
            finish();
        }
    }

    /**
     * Passed to ddqrAdapter. ShowRecePop opens the details screen for one order id and page type,
     * and refresh reloads from page 1 with the loading indicator.
     */
    private WaitOrderDJDListAdapter.OrderReceListener orderReceListener = new WaitOrderDJDListAdapter.OrderReceListener() {
        @Override
        public void ShowRecePop(String orderId, String type) {
            Intent intent = new Intent(getActivity(), WaitOrderDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("type", type);
            startActivity(intent);
        }

        @Override
        public void refresh() {
            page = 1;
            getOrderByType(true);
        }
    };

    /**
     * Fetches the filter options for this status, sending the enum flag as markPage. A successful
     * reply replaces orderSelectBean and rebuilds both filter adapters, so check flags from an
     * earlier copy are discarded. A key error calls this method again with no retry limit.
     * tv_select also calls it when the options are missing.
     */
    private void getScreenInfo() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/screenInfo.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("markPage", orderStatusEnum.getFlag());
        InterfaceHead head = new InterfaceHead();
        // The body is built by RequesterUtil from the parameter map and the stored "tel"
        // preference. Every request in this activity uses the same pattern.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<OrderSelectModel>(getActivity(), true, OrderSelectModel.class) {
            @Override
            public void doKeyError() {
                getScreenInfo();
            }

            @Override
            public void doWork(OrderSelectModel data, boolean isOne) {
                OrderSelectModel model = data;
                if (model != null && model.getData() != null) {
                    orderSelectBean = model.getData();
                    initSelectData();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {

            }
        }, true, false);
    }


    /**
     * 初始化筛选数据
     */
    private void initSelectData() {
        // Both filter adapters read the lists inside orderSelectBean directly. Taps change the
        // beans' check flags in place and then notify the adapters, so the beans themselves hold
        // the selection until confirm reads it.
        orderSelectbaseAdapter = new OrderSelectBaseAdapter(this, orderSelectBean.getBrandList());
        gv_pingpai.setAdapter(orderSelectbaseAdapter);
        gv_pingpai.setSelector(new ColorDrawable(Color.TRANSPARENT));
        orderSelectCityAdapter = new OrderSelectCityAdapter(this, orderSelectBean.getCityList(), new OrderSelectCityAdapter.CitySelectListener() {
            @Override
            public void selectAll(int cityPos, OrderSelectBaseAdapter orderSelectBaseAdapter) {
                // Checks every area of the tapped city. Nothing is ever unchecked here, so
                // repeated taps leave all areas checked.
                for (int i = 0; i < orderSelectBean.getCityList().get(cityPos).getAreaList().size(); i++) {
                    orderSelectBean.getCityList().get(cityPos).getAreaList().get(i).setCheck(true);
                }
                orderSelectCityAdapter.notifyDataSetChanged();
            }

            @Override
            public void selectItem(int cityPos, int areaPos, OrderSelectBaseAdapter orderSelectBaseAdapter) {
                // Flips only the area at areaPos; the loop with break is the same as indexing
                // areaPos directly. The nested area adapter passed in is notified, not the city
                // adapter.
                for (int i = 0; i < orderSelectBean.getCityList().get(cityPos).getAreaList().size(); i++) {
                    if (i == areaPos) {
                        if (orderSelectBean.getCityList().get(cityPos).getAreaList().get(i).isCheck()) {
                            orderSelectBean.getCityList().get(cityPos).getAreaList().get(i).setCheck(false);
                        } else {
                            orderSelectBean.getCityList().get(cityPos).getAreaList().get(i).setCheck(true);
                        }
                        break;
                    }
                }
                orderSelectBaseAdapter.notifyDataSetChanged();
            }
        });
        lv_city.setAdapter(orderSelectCityAdapter);
        gv_pingpai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped brand's check flag and redraws the brand grid.
                if (orderSelectBean.getBrandList().get(position).isCheck()) {
                    orderSelectBean.getBrandList().get(position).setCheck(false);
                } else {
                    orderSelectBean.getBrandList().get(position).setCheck(true);
                }
                orderSelectbaseAdapter.notifyDataSetChanged();
            }
        });


    }


    /**
     * 获取城市区域
     *
     * @return
     */
    private String getCitySelectId() {
        // Joins the results of getSelectIds for every city. Each result already ends with a comma,
        // so checked areas "11" and "12" in one city and "21" in another give "11,12,21,". The
        // result is an empty string when nothing is checked.
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < orderSelectBean.getCityList().size(); j++) {
            String str = getSelectIds(orderSelectBean.getCityList().get(j).getAreaList());
            if (!TextUtils.isEmpty(str)) {
                sb.append(str);
            }
        }

        return sb.length() > 0 ? sb.toString() : "";
    }

    /**
     * 获取筛选ID
     *
     * @return
     */
    private String getSelectIds(List<BaseKVBean> list) {
        // Collects the codes of the checked beans, each followed by a comma. For example, beans
        // "5", "6" and "7" with only the first and last checked give "5,7,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                sb.append(list.get(i).getCode() + ",");
            }

        }

        return sb.length() > 0 ? sb.toString() : "";
    }

    /**
     * 批量操作布局
     */
    private void setPLLayout(String flag) {
        // For "ddqr", shows the batch-accept bar, the selected-count row and a zero counter, and
        // hides the deposit text. For "dzp", shows the batch-assign bar only when the stored
        // isWorkerManager preference is "true". Any other flag leaves the layout as inflated.
        // Switching on a String needs flag to be non-null.
        switch (flag) {
            case "ddqr":
                tv_pilang_caozuo.setText("批量接单");
                piliang_layout.setVisibility(View.VISIBLE);
                piliang_line.setVisibility(View.VISIBLE);
                llDqrorderNum.setVisibility(View.VISIBLE);
                tvOrderYjNum.setVisibility(View.GONE);
                // The "0" inside the message is highlighted by CommonUtils.setColor; getOrderIds
                // rewrites this text with the real count later.
                tvOrderNum.setText(CommonUtils.setColor("已选0个订单", "0", 0xFFFF8752));
                break;
            case "dzp":
                if (PreferencesUtils.getString(this, "isWorkerManager") != null && PreferencesUtils.getString(this, "isWorkerManager").equals("true")) {
                    tv_pilang_caozuo.setText("批量指派");
                    piliang_layout.setVisibility(View.VISIBLE);
                    piliang_line.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 处理提示框
     *
     * @param type 0:GPS服务未开启，1：定位权限被禁用
     */
    private void showTipsDialog(final int type) {
        // Type 0 shows the GPS-disabled message, and any other value shows the permission message.
        // Confirm passes the same type to startAppSettings, and touching outside the dialog does
        // not close it.
        String content = "";
        if (type == 0) {
            content = "GPS定位服务被禁用,请前往设置开启";
        } else {
            content = "定位权限被禁用,请授予应用定位权限";
        }
        CommonDialogUtils.getInstance().getDialog(this, "提示", content, "取消", "确定",
                new CommonDialogUtils.TabClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        startAppSettings(type);
                    }
                }).setCanceledOnTouchOutside(false);
    }


    private boolean checkGps() {
        // Only the GPS provider is tested, so having only network location enabled still counts as
        // off.
        LocationManager lm = (LocationManager) TApplication.gettApplication().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings(int type) {
        // Type 1 opens this app's details page, where permissions can be granted, and any other
        // value opens the system location settings. FLAG_ACTIVITY_NEW_TASK is required because the
        // activity is started from the application context, not from an Activity.
        Intent intent = null;
        if (type == 1) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + TApplication.gettApplication().getApplicationContext().getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TApplication.gettApplication().getApplicationContext().startActivity(intent);
        }
    }

    /**
     * 开启定位
     *
     * @param isRefreshOrderList
     */
    private void startLocation(boolean isRefreshOrderList) {
        // Success and error both call search when isRefreshOrderList is set, so the list loads
        // even without a fix. The list requests then send coordinates only if Params holds
        // positive values. A cancelled location does nothing.
        LocationUtils.getInstance().startLocalService(this, new LocationInterface() {
            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                if (isRefreshOrderList) {
                    search();
                }
            }

            @Override
            public void cancleLocation() {
            }

            @Override
            public void locationError(int errorCode, String error) {
                if (isRefreshOrderList) {
                    search();
                }
            }
        }, false);
    }

    /**
     * @param type                是否弹出提示框
     * @param isRefreshOrderList
     */
    private void checkGpsAndLocation(boolean type, boolean isRefreshOrderList) {
        // Location is started in every branch: GPS on with permission granted, GPS on with
        // permission refused, and GPS off. The notice banner is hidden only when GPS is on and
        // both permissions are granted. Dialogs are shown only when type is true. Callers are
        // onCreate with (false, true), a tap on the banner with (true, false) and a GPS switch
        // change with (false, false).
        if (checkGps()) {
            SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    , new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            tv_order_gps_notice.setVisibility(View.GONE);
                            startLocation(isRefreshOrderList);
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            tv_order_gps_notice.setVisibility(View.VISIBLE);
                            startLocation(isRefreshOrderList);
                            if (type) {
                                showTipsDialog(1);
                            }
                        }
                    });

        } else {
            startLocation(isRefreshOrderList);
            tv_order_gps_notice.setVisibility(View.VISIBLE);
            if (type) {
                showTipsDialog(0);
            }
        }
    }

    /**
     * 初始化搜索
     */
    private void search() {
        // Every new search starts again from page 1 with the loading indicator. Replies still in
        // flight for higher pages are then dropped by the requestPage check in the loaders.
        page = 1;
        getOrderByType(true);
    }

    @Override
    @OnClick({R.id.tv_check_all, R.id.tv_pilang_caozuo, R.id.tv_confirm, R.id.tv_reset})
    public void onClick(View view) {
        // BaseActivity's own click handling runs before the switch below.
        super.onClick(view);

        switch (view.getId()) {

            case R.id.tv_confirm:
                // orderSelectBean is non-null here, because the panel holding this button is shown
                // only after tv_select has confirmed that the bean and both of its lists exist.
                String brandId = getSelectIds(orderSelectBean.getBrandList());
                String cityIds = getCitySelectId();
                // Strips the trailing comma, for example "5,7," becomes "5,7", so the stored codes
                // match what is compared and sent.
                if (!TextUtils.isEmpty(brandId) && brandId.endsWith(",")) {
                    brandId = brandId.substring(0, brandId.lastIndexOf(","));
                }
                if (!TextUtils.isEmpty(cityIds) && cityIds.endsWith(",")) {
                    cityIds = cityIds.substring(0, cityIds.lastIndexOf(","));
                }
                // When the filters are unchanged the panel just closes without a reload. With
                // nothing selected both sides are "" at first, so an empty confirm does nothing.
                if (selBrandCode.equals(brandId) && selAreaCode.equals(cityIds)) {
                    hiddenSelectCity();
                    return;
                }

                selBrandCode = brandId;
                selAreaCode = cityIds;

                search();
                hiddenSelectCity();
                break;
            case R.id.tv_check_all:
                // 全选
                if (!boolSelect) {
                    // The icon and flag are toggled before the list-size check, so on an empty
                    // list only the icon changes. Flags other than "ddqr" and "dzp" also change
                    // only the icon.
                    select_all.setBackgroundResource(R.mipmap.icon_invoice_checkp);
                    boolSelect = true;
                } else {
                    select_all.setBackgroundResource(R.mipmap.icon_invoice_checkn);
                    boolSelect = false;
                }

                switch (orderStatusEnum.getFlag()) {
                    case "ddqr"://待接单
                        // Applies the new flag to every pending order. setSelectOrderNum then
                        // rewrites the counter and, if anything is now checked, asks the server
                        // for the deposit total.
                        if (order_List.size() == 0) {
                            ToastUtils.with(this).show("暂无订单");
                            return;
                        }
                        for (int j = 0; j < order_List.size(); j++) {
                            order_List.get(j).setCheck(boolSelect);
                        }
                        ddqrAdapter.notifyDataSetChanged();

                        setSelectOrderNum();

                        break;
                    case "dzp":
                        // Applies the flag to every row of Temp_list; this branch has no counter
                        // or deposit text.
                        if (Temp_list.size() == 0) {
                            ToastUtils.with(this).show("暂无订单");
                            return;
                        }
                        for (int j = 0; j < Temp_list.size(); j++) {
                            Temp_list.get(j).setCheck(boolSelect);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            case R.id.tv_pilang_caozuo:
                // 批量操作
                switch (orderStatusEnum.getFlag()) {
                    // The batch accept sends the checked ids, with their trailing comma, and the
                    // current Params coordinates to the pre-accept check. getOrderIds also
                    // refreshes the counter as a side effect.
                    case "ddqr":
                        if (order_List.size() == 0) {
                            ToastUtils.with(this).show("暂无订单");
                            return;
                        }

                        String orderIds = getOrderIds();
                        if (TextUtils.isEmpty(orderIds)) {
                            ToastUtils.with(this).show("请选择订单");
                            return;
                        }

                        beforeOrderReceivingCheck(orderIds, Params.lag, Params.lng);

                        break;
                    case "dzp":
                        // The checked order ids, each followed by a comma, are passed to
                        // InsuranceActivity in the "orderId" extra.
                        if (Temp_list.size() == 0) {
                            ToastUtils.with(this).show("暂无订单");
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < Temp_list.size(); j++) {
                            if (Temp_list.get(j).isCheck()) {
                                sb.append(Temp_list.get(j).getOrderId() + ",");
                            }
                        }
                        if (TextUtils.isEmpty(sb.toString())) {
                            ToastUtils.with(this).show("请选择订单");
                            return;
                        }
                        Intent intent = new Intent(this, InsuranceActivity.class);
                        intent.putExtra("orderId", sb.toString());
                        startActivity(intent);

                        break;
                }
                break;
            case R.id.tv_reset:
                // Only clears the check flags shown in the panel. The applied codes stay as they
                // are, and the list changes only after the next confirm.
                resetSelectData();
                break;
        }


    }

    /**
     * 格式化订单ID
     *
     * @return
     */
    private String getOrderIds() {
        // Builds a string such as "A,B," from the checked pending orders and rewrites the counter,
        // for example to two selected. When nothing is checked it hides the deposit text and
        // returns "". Both payment requests also call this method, so they send whatever is
        // checked at the moment the user pays.
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = 0; i < order_List.size(); i++) {
            if (order_List.get(i).isCheck()) {
                count++;
                sb.append(order_List.get(i).getOrderId() + ",");
            }
        }
        String message = "已选" + count + "个订单";
        tvOrderNum.setText(CommonUtils.setColor(message, String.valueOf(count), 0xFFFF8752));

        if (count == 0) {
            tvOrderYjNum.setVisibility(View.GONE);
        }
        return sb.toString();
    }

    /**
     * Asks the server for the deposit due on the checked orders. setSelectOrderNum calls it only
     * when at least one id is selected. The key-error handler is empty, so a failed call leaves
     * the previous deposit text in place.
     */
    private void duoShaoYajinBuYiDingYaoJiao(String orderIdList) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +
                "orderDeposit/duoShaoYajinBuYiDingYaoJiao.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderIds", orderIdList);

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderListActivity.this, "tel")));
        CallServer.getRequestInstance().add(MyOrderListActivity.this, 0, mRequest, new CustomHttpListener<PlJDOrderDepositModel>(MyOrderListActivity.this, true, PlJDOrderDepositModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(PlJDOrderDepositModel data, boolean isOne) {
                PlJDOrderDepositModel model = data;
                // A reply with a non-empty depositAmount such as "50" shows the total with "50"
                // highlighted; any other reply hides the text and empties it.
                if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getDepositAmount())) {
                    tvOrderYjNum.setVisibility(View.VISIBLE);
                    String message = "，合计接单押金" + model.getData().getDepositAmount() + "元";
                    tvOrderYjNum.setText(CommonUtils.setColor(message, model.getData().getDepositAmount(), 0xFFFF8752));
                } else {
                    tvOrderYjNum.setVisibility(View.GONE);
                    tvOrderYjNum.setText("");
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);

    }

    /**
     * 重置
     */
    private void resetSelectData() {
        // Does nothing until the filter options have loaded. The adapters are never null at that
        // point, because getScreenInfo builds them right after setting orderSelectBean. Each
        // adapter is notified only when its list is non-empty.
        if (orderSelectBean != null) {
            if (orderSelectBean.getBrandList() != null && orderSelectBean.getBrandList().size() > 0) {
                resetList(orderSelectBean.getBrandList());
                orderSelectbaseAdapter.notifyDataSetChanged();
            }

            if (orderSelectBean.getCityList() != null && orderSelectBean.getCityList().size() > 0) {
                for (int i = 0; i < orderSelectBean.getCityList().size(); i++) {
                    resetList(orderSelectBean.getCityList().get(i).getAreaList());
                }
                orderSelectCityAdapter.notifyDataSetChanged();
            }

        }

    }

    private void resetList(List<BaseKVBean> brandList) {
        // Unchecks every bean in the list; it is used for the brand list and for each city's area
        // list.
        for (int i = 0; i < brandList.size(); i++) {
            if (brandList.get(i).isCheck()) {
                brandList.get(i).setCheck(false);
            }
        }
    }


    @Override
    public void isSelect(OrderListM.DataBean.MyOrderListBean bean) {
        // Callback from mAdapter. Every row with the same order id gets the opposite of the bean's
        // current flag; when the bean is the list's own row this is a plain toggle.
        for (int i = 0; i < Temp_list.size(); i++) {
            if (Temp_list.get(i).getOrderId().equals(bean.getOrderId())) {
                if (bean.isCheck()) {
                    Temp_list.get(i).setCheck(false);
                } else {
                    Temp_list.get(i).setCheck(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void isSelectCheck(WaitOrderListM.DataBean.WaitOrderBean orderBean) {
        // The same toggle for pending orders. checkSelectData then recomputes the select-all icon,
        // the counter and the deposit total.
        for (int i = 0; i < order_List.size(); i++) {
            if (order_List.get(i).getOrderId().equals(orderBean.getOrderId())) {
                if (orderBean.isCheck()) {
                    order_List.get(i).setCheck(false);
                } else {
                    order_List.get(i).setCheck(true);
                }
            }
        }
        ddqrAdapter.notifyDataSetChanged();

        checkSelectData();
    }


    private void getOrderByType(boolean isShowLoading) {
        // Uses the same code test as initView, so the list that is loaded is always the one
        // attached to rvMyorder.
        if (orderStatusEnum.getCode().equals("0")) {
            getDqrOrderData(isShowLoading);
        } else {
            getOrderData(isShowLoading);
        }
    }


    /**
     * Wires every listener and builds both adapters. It relies on orderStatusEnum already being
     * set by onCreate.
     */
    private void initView() {
        imv_lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first closes an open filter panel, the same as the hardware back
                // key in onKeyDown.
                if (ll_select.getVisibility() == View.VISIBLE) {
                    ll_select.setVisibility(View.GONE);
                } else {
                    finish();
                }

            }
        });

        tv_order_gps_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the banner rechecks GPS and permission with dialogs enabled but does
                // not reload the list.
                checkGpsAndLocation(true, false);
            }
        });
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenSelectCity();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the options are missing, the tap only fetches them, so the user has to tap
                // again to open the panel.
                if (orderSelectBean == null || orderSelectBean.getCityList() == null || orderSelectBean.getBrandList() == null) {
                    getScreenInfo();
                    return;
                }

                showSelectCity();


            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon uses the untrimmed text and ignores an empty field; iv_et_del is
                // what clears a search.
                searchValue = et_search.getText().toString();


                if (!TextUtils.isEmpty(searchValue)) {
                    search();
                }
            }
        });

        iv_et_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also clears searchValue and reloads page 1 without a text
                // filter.
                et_search.setText("");
                iv_et_del.setVisibility(View.GONE);
                searchValue = "";
                search();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action trims the text and searches even when it is empty.
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s1 = et_search.getText().toString().trim();
                    searchValue = s1;
                    search();
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text.
                if (s != null && s.toString().length() > 0) {
                    iv_et_del.setVisibility(View.VISIBLE);
                } else {
                    iv_et_del.setVisibility(View.GONE);
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyorder.setLayoutManager(linearLayoutManager);
        // Both adapters are built on the same RecyclerView and their own lists; only the one
        // chosen below is attached.
        mAdapter = new MyOrderListAdapter(this, rvMyorder, Temp_list, R.layout.my_order_list_item, orderStatusEnum.getFlag());
        rvMyorder.addItemDecoration(new SpacesItemDecoration(10));
        mAdapter.setClicklisterCallback(this);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                in.putExtra("status", Temp_list.get(position + 1).getOrderStatusFlagName());
                in.putExtra("orderId", Temp_list.get(position + 1).getOrderId());
                startActivity(in);
            }
        });

        ddqrAdapter = new WaitOrderDJDListAdapter(getActivity(), rvMyorder, order_List, R.layout.wait_order_list_item_new, orderReceListener);
        ddqrAdapter.setClickCheckCallback(this);
        if (orderStatusEnum.getCode().equals("0")) {
            rvMyorder.setAdapter(ddqrAdapter);
        } else {

            rvMyorder.setAdapter(mAdapter);
        }
        ddqrAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), WaitOrderDetailsActivity.class);
                Logger.i("position+++", position + "///" + order_List.get(position + 1).getOrderId());
                intent.putExtra("orderId", order_List.get(position + 1).getOrderId());
                intent.putExtra("type", order_List.get(position + 1).getPageFlag());
                intent.putExtra("countdownFlag", order_List.get(position + 1).getCountdownFlag());
                startActivity(intent);
            }
        });
        // Pull-to-refresh reloads page 1 without the loading dialog.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                page = 1;
                getOrderByType(false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                // Load-more stops when the loaded rows cover totalRecord and page has reached
                // totalPage. For example, with 25 records in 3 pages, 25 rows on hand and page 3,
                // no request is sent. Otherwise page moves forward and the next page is requested.
                if ((totalRecord <= Temp_list.size() && totalPage <= page)) {
                    MyOrderListActivity.this.mRefresh.finishLoadmore();

                } else {
                    page++;
                    getOrderByType(false);
                }
            }


        });


        // Styles the header and footer that the layout declares.
        AboutRefresh();

    }

    @Override
    public void gpsSwitchState(boolean gpsOpen) {
        // Maps the switch to 1 or 0 and rechecks only on a change, without dialogs or a reload.
        // For example, with gpsStatus at 1, turning GPS off stores 0 and shows the banner.
        int gps = gpsOpen ? 1 : 0;
        Logger.i("gpsSwitchState+++", gps + "/" + gpsStatus);
        if (gpsStatus != gps) {
            gpsStatus = gps;
            checkGpsAndLocation(false, false);
        }
    }


    /**
     * 执行判断接单
     */
    private void beforeOrderReceivingCheck(String orderIdList, double latitude, double longitude) {
        // Sends the checked ids and the coordinates, which are sent even when zero, unlike in the
        // list loads. A null reply or null data does nothing. refreshOnly shows a toast and closes
        // the screen. busType "deposit_need" opens the payment popup directly, and
        // "choose_bzj_or_yj" shows a tip first. Any other busType is handed to
        // BeforeOrderReceivingCheckAction.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/beforeOrderReceivingCheck.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderIds", orderIdList);
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(longitude, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(latitude, 6, 5)));
        Logger.i("obj+++", prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderListActivity.this, "tel")));
        CallServer.getRequestInstance().add(MyOrderListActivity.this, 0, mRequest, new CustomHttpListener<OrderReceivingCheckModel>(MyOrderListActivity.this, true, OrderReceivingCheckModel.class) {
            @Override
            public void doWork(OrderReceivingCheckModel data, boolean isOne) {
                OrderReceivingCheckModel orderReceivingCheckModel = data;
                if (orderReceivingCheckModel == null || orderReceivingCheckModel.getData() == null) {
                    return;
                }

                if (orderReceivingCheckModel.getData().isRefreshOnly()) {
                    ToastUtils.with(MyOrderListActivity.this).show("接单成功");
                    finish();
                } else {
                    //需要支付缴纳押金
                    if ("deposit_need".equals(orderReceivingCheckModel.getData().getBusType())) {
                        showPayPub(orderReceivingCheckModel.getData().getDepositInfo());
                    } else if ("choose_bzj_or_yj".equals(orderReceivingCheckModel.getData().getBusType())) {
                        showTipDialog(orderReceivingCheckModel.getData().getDepositInfo());
                    } else {
                        BeforeOrderReceivingCheckAction action =
                                new BeforeOrderReceivingCheckAction(MyOrderListActivity.this, orderReceivingCheckModel.getData());
                        action.actionListener();
                    }
                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);


            }
        }, true, true);
    }

    /**
     * Shows the filter panel; tv_select calls it only after confirming the options exist.
     */
    private void showSelectCity() {
        ll_select.setVisibility(View.VISIBLE);
    }

    /**
     * Called by a tap on the dimmed background and by tv_confirm.
     */
    private void hiddenSelectCity() {
        ll_select.setVisibility(View.GONE);
    }

    private void showTipDialog(final OrderReceivingCheckModel.Data.DepositInfo depositInfo) {
        // A null depositInfo shows nothing. doWork does nothing, and only doBack leads on to the
        // payment popup with the same deposit info.
        if (depositInfo != null) {
            PopupPaymentBondTipUtils.getInstance().getDialog(this, depositInfo.getPaymentBondTip(), new PopupPaymentBondTipUtils.PopupYearWindowCallBack() {
                @Override
                public void doWork() {

                }

                @Override
                public void doBack() {
                    showPayPub(depositInfo);
                }
            });
        }
    }

    public void AboutRefresh() {
        // The casts require the layout to declare a MyselfHeader and a ClassicsFooter; any other
        // header or footer type throws ClassCastException.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);

    }

    public void getOrderData(final boolean showLoading) {
        // Loads one page for the non-"0" statuses. requestPage keeps the page this request asked
        // for, because page can change while the request is in flight. loaded marks success for
        // onFinally. A key error restores page and resends with no retry limit.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + orderStatusEnum.getUrl(), Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("page", "" + page);
        final int requestPage = page;
        prams.put("markPage", orderStatusEnum.getFlag());
        prams.put("searchValue", searchValue);
        prams.put("selAreaCode", selAreaCode);
        prams.put("selBrandCode", selBrandCode);
        // Coordinates are added only when both values are positive; otherwise the keys are left
        // out.
        if (Params.lag > 0 && Params.lng > 0) {
            prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
            prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        }
        Log.i("obj+++", prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<OrderListM>(getActivity(), true, OrderListM.class) {
            // Each request creates its own listener, so this flag belongs to one request. Only
            // doWork sets it.
            private boolean loaded;

            @Override
            public void doKeyError() {
                // Puts back the page this request used, because a search or load-more in between
                // may have moved it, and then sends the same page again.
                page = requestPage;
                getOrderData(showLoading);

            }

            @Override
            public void doWork(OrderListM data, boolean isOne) {
                loaded = true;
                OrderListM m = data;
                // A reply sent before a search, a filter or a reload reset the page is dropped.
                if (requestPage > page) {
                    return;
                }
                // Integer.parseInt throws NumberFormatException if either total is missing or not
                // numeric.
                totalPage = Integer.parseInt(m.getData().getTotalPage());
                totalRecord = Integer.parseInt(m.getData().getTotalRecord());
                // A reply for page 1 replaces the rows and a reply for a later page appends them.
                // For example, pages 1 then 2 of 10 rows each leave 20 rows.
                if (requestPage == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(m.getData().getData());
                mAdapter.notifyDataSetChanged();
                // The select-all icon and flag are cleared after every applied page.
                select_all.setBackgroundResource(R.mipmap.icon_invoice_checkn);
                boolSelect = false;

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    // For example, a failed load of page 3 puts page back to 2, so the next
                    // load-more asks for 3 again.
                    page--;
                }
                // Whether the call succeeded or failed, the empty view replaces the list whenever
                // Temp_list has no rows.
                if (Temp_list.size() == 0) {
                    tvOrderNull.setVisibility(View.VISIBLE);
                    rvMyorder.setVisibility(View.GONE);
                } else {
                    tvOrderNull.setVisibility(View.GONE);
                    rvMyorder.setVisibility(View.VISIBLE);
                }
                DismissLoading(getActivity());
                // Both spinners are finished, because either a pull or a load-more may have
                // started this request.
                MyOrderListActivity.this.mRefresh.finishLoadmore();
                MyOrderListActivity.this.mRefresh.finishRefresh();
            }
        }, true, showLoading);
    }

    public void getDqrOrderData(final boolean showLoading) {
        // Loads one page of pending orders. It follows the same requestPage, loaded, retry and
        // rollback rules as getOrderData but sends no markPage. It keeps only rows with a positive
        // countdown and ends by updating load-more and the selection summary.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + orderStatusEnum.getUrl(), Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("page", "" + page);
        final int requestPage = page;
        prams.put("searchValue", searchValue);
        prams.put("selAreaCode", selAreaCode);
        prams.put("selBrandCode", selBrandCode);
        if (Params.lag > 0 && Params.lng > 0) {
            prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
            prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        }
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<WaitOrderListM>(getActivity(), true, WaitOrderListM.class) {
            private boolean loaded;

            @Override
            public void doKeyError() {
                page = requestPage;
                getDqrOrderData(showLoading);
            }

            @Override
            public void doWork(WaitOrderListM data, boolean isOne) {
                loaded = true;
                WaitOrderListM m = data;
                // The same stale-reply guard as getOrderData.
                if (requestPage > page) {
                    return;
                }
                totalPage = Integer.parseInt(m.getData().getTotalPage());
                totalRecord = Integer.parseInt(m.getData().getTotalRecord());
                if (requestPage == 1) {
                    order_List.clear();
                }
                if (m.getData().getData() != null && m.getData().getData().size() > 0) {

                    for (int j = 0; j < m.getData().getData().size(); j++) {
                        // Rows with zero or negative countdown are dropped, so a page can add
                        // fewer rows than the server returned while totalRecord still counts them.
                        // Each kept row is stamped with CommonUtils.getTime() as it arrives.
                        if (m.getData().getData().get(j).getCountdown() > 0) {
                            Logger.i("time++++", m.getData().getData().get(j).getCountdown() + "");
                            m.getData().getData().get(j).setResultTime(CommonUtils.getTime());
                            order_List.add(m.getData().getData().get(j));
                        }
                    }
                }
                ddqrAdapter.notifyDataSetChanged();
                Logger.i("page++++", page + "/" + totalPage);
                // Compares the shared page, not requestPage. For example, reaching page 3 of 3
                // turns load-more off, and any other page turns it back on.
                if (page == totalPage) {
                    mRefresh.setLoadmoreFinished(true);
                } else {
                    mRefresh.setLoadmoreFinished(false);
                }
                // Skipping this on an empty list matters: checkSelectData finds no unchecked row
                // there and would show select-all as checked.
                if (order_List.size() > 0) {
                    checkSelectData();
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // The same rollback of a failed load-more page as in getOrderData.
                if (!loaded && page > 1 && page == requestPage) {
                    page--;
                }
                // The empty view replaces the list whenever order_List has no rows, whether the
                // call succeeded or failed.
                if (order_List.size() == 0) {
                    tvOrderNull.setVisibility(View.VISIBLE);
                    rvMyorder.setVisibility(View.GONE);
                } else {
                    tvOrderNull.setVisibility(View.GONE);
                    rvMyorder.setVisibility(View.VISIBLE);
                }
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, showLoading);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean type = false;

        // With the filter panel open, back closes it and returns true to consume the key;
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && ll_select.getVisibility() == View.VISIBLE) {
            ll_select.setVisibility(View.GONE);
            type = true;
            return type;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * 计算是否全选
     */
    private void checkSelectData() {
        // For example, three pending orders with two checked give the unchecked icon and false;
        // three checked give the checked icon and true. Either way the counter and deposit total
        // are refreshed.
        boolean allSelect = true;
        for (int i = 0; i < order_List.size(); i++) {
            if (!order_List.get(i).isCheck()) {
                allSelect = false;
                break;
            }
        }

        if (allSelect) {
            select_all.setBackgroundResource(R.mipmap.icon_invoice_checkp);
            boolSelect = true;
        } else {
            select_all.setBackgroundResource(R.mipmap.icon_invoice_checkn);
            boolSelect = false;
        }

        setSelectOrderNum();
    }


    /**
     * 格式化选中的订单个数
     */
    private void setSelectOrderNum() {
        // getOrderIds always rewrites the counter and hides the deposit text when nothing is
        // checked. The deposit request is sent only when at least one id is selected.
        String orderIdList = getOrderIds();

        if (!TextUtils.isEmpty(orderIdList)) {
            duoShaoYajinBuYiDingYaoJiao(orderIdList);
        }
    }


    /**
     * Opens a popup holding a three-page ViewPager. Page 0 shows the order amount, the deposit and
     * the description. Page 1 pays with the chosen method, and page 2 chooses the method.
     * depositInfo is read without a null check, so callers must pass a non-null value. Each call
     * builds a new window and replaces pop.
     */
    private void showPayPub(final OrderReceivingCheckModel.Data.DepositInfo depositInfo) {

        payType = "支付宝";
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.dialog_viewPager);
        List<View> views = new ArrayList<View>();
        //第一页
        View pay_dialog_item0 = inflater.inflate(R.layout.pay_dialog_item1, null);
        ImageView iv_close0 = (ImageView) pay_dialog_item0.findViewById(R.id.iv_close);
        TextView tv_title0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_title);
        TextView tv_order_type_name0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_order_type_name);
        TextView tv_order_type0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_order_type);
        TextView tv_pay_amount_name0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_pay_amount_name);
        TextView tv_pay_amount0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_pay_amount);
        TextView tv_content_name0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_content_name);
        TextView tv_content0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_content);
        LinearLayout layout_pay0 = (LinearLayout) pay_dialog_item0.findViewById(R.id.layout_pay);
        TextView tv_submit0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_pay_bottom);
        // Page 0 hides its payment-method row and shows the description, and its button moves on
        // to page 1.
        tv_submit0.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        layout_pay0.setVisibility(View.GONE);
        tv_content0.setVisibility(View.VISIBLE);
        tv_title0.setText("缴纳押金");
        tv_order_type_name0.setText("订单总额");
        tv_order_type0.setText(depositInfo.getOrderAmount() + "元");
        tv_pay_amount_name0.setText("缴纳押金");
        tv_pay_amount0.setText(depositInfo.getDepositAmount() + "元");
        tv_content_name0.setText("说明");
        tv_content0.setText(depositInfo.getDescription());
        tv_submit0.setText("确认支付");
        //第二页
        View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);
        TextView tv_title1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_title);
        tv_title1.setText("押金支付");
        TextView tv_order_type1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_order_type);
        tv_order_type1.setText("押金支付");
        TextView tv_pay_amount1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        tv_pay_amount1.setText(depositInfo.getDepositAmount() + "元");
        ImageView iv_close1 = (ImageView) pay_dialog_item1.findViewById(R.id.iv_close);
        // Page 1's close icon is shown as a back arrow; its listener returns to page 0 instead of
        // closing.
        iv_close1.setImageResource(R.drawable.back);
        TextView tv_submit1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_bottom);
        tv_submit1.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        tv_submit1.setText("立即支付");
        //第三页
        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2, null);
        views.add(pay_dialog_item0);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);
        final RelativeLayout layout_pay_type = (RelativeLayout) pay_dialog_item1.findViewById(R.id.layout_pay_type);
        final ImageView iv_pay_icon = (ImageView) pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        final TextView tv_pay_name = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_name);
        layout_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        RelativeLayout layout_pay_zfb = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_zfb);
        RelativeLayout layout_pay_weiXin = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_weiXin);
        RelativeLayout layout_pay_yuE = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_yuE);
        // The balance option is hidden, so the chooser offers two methods. The handlers still
        // reset its check image.
        layout_pay_yuE.setVisibility(View.GONE);
        final ImageView iv_zfb_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_zfb_select);
        final ImageView iv_wx_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_wx_select);
        final ImageView iv_yuE_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_yuE_select);
        ImageView iv_return = (ImageView) pay_dialog_item2.findViewById(R.id.iv_return);
        // The window fills the width and wraps the height. Focusable, a background drawable and
        // outside-touchable together let a touch outside dismiss it.
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);//设置点击popWindow外使其消失
        // API 24 及以上用 showAtLocation 按锚点位置动态定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On these versions the window's y offset is the bottom edge of viewPhone in window
            // coordinates; older versions anchor below viewPhone with showAsDropDown.
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location); //获取在当前窗口内的绝对坐标,
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());//在控件下方显示
        } else {
            pop.showAsDropDown(viewPhone);
        }

        // Choosing Alipay marks its check image, shows its icon and name on page 1, sets payType
        // and returns to page 1. The WeChat row below does the same for WeChat.
        layout_pay_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_yuE_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_zfb_select.setImageResource(R.drawable.icon_cash_deposit_select);
                iv_wx_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_pay_icon.setVisibility(View.VISIBLE);
                iv_pay_icon.setImageResource(R.drawable.icon_zfb);
                payType = "支付宝";
                tv_pay_name.setText(payType);
                viewPager.setCurrentItem(1);
            }
        });

        layout_pay_weiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_yuE_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_zfb_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_wx_select.setImageResource(R.drawable.icon_cash_deposit_select);
                iv_pay_icon.setVisibility(View.VISIBLE);
                iv_pay_icon.setImageResource(R.drawable.icon_weixin);
                payType = "微信";
                tv_pay_name.setText(payType);
                viewPager.setCurrentItem(1);
            }
        });
        iv_close0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from page 0 dismisses the whole popup without paying.
                pop.dismiss();
            }
        });

        //确认支付
        tv_submit0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming on page 0 moves to page 1 to pick a method and pay.
                viewPager.setCurrentItem(1);
            }
        });


        //按所选支付方式发起支付
        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance label and the Alipay label both go to getZfbString with 1. The
                // WeChat label goes to wxPayOrder with 2 and resets payType. These numbers are
                // sent as thirdPayType. The final dismiss also covers any other value.
                switch (payType) {
                    case "账户余额":
                    case "支付宝":
                        getZfbString(1);
                        pop.dismiss();
                        break;
                    case "微信":
                        wxPayOrder(2);
                        pop.dismiss();
                        payType = "支付宝";
                        break;
                }

                pop.dismiss();
            }
        });
        iv_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns from the chooser to page 1 without changing the chosen method.
                viewPager.setCurrentItem(1);
            }
        });

        //给ViewPager设置适配器
        MyPagerAdapter mAdapter = new MyPagerAdapter(views);
        viewPager.setAdapter(mAdapter);
        // Returning true from the touch listener consumes every touch, so swiping is disabled and
        // only the buttons move between pages.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Pages over a fixed list of views. instantiateItem adds the view to the container and returns
     * the view itself as the key, so isViewFromObject is a plain identity test. destroyItem
     * removes the same view. Saved state is always null and restoring does nothing.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }



    //微信支付
    private void wxPayOrder(int type) {
        // Requests a WeChat payment for the currently checked pending orders, sending
        // thirdPayType, the ids from getOrderIds and the Params coordinates. When the reply has
        // data, it stores TApplication.PayFromOrderList under "payTag" and hands the data to
        // payWeChat. Key errors are ignored.
        payType = "支付宝";
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/getOrderDepositToken.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("thirdPayType", type + "");
        prams.put("orderIds", getOrderIds());
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderListActivity.this, "tel")));
        CallServer.getRequestInstance().add(MyOrderListActivity.this, 0, mRequest,
                new CustomHttpListener<WXPayModel>(MyOrderListActivity.this, true, WXPayModel.class) {
                    @Override
                    public void doKeyError() {
                    }

                    @Override
                    public void doWork(WXPayModel data, boolean isOne) {
                        WXPayModel wxPay = data;
                        if (wxPay != null && wxPay.data != null) {
                            PreferencesUtils.putString(MyOrderListActivity.this, "payTag", TApplication.PayFromOrderList);
                            payWeChat(wxPay.data);

                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                    }

                }, true, true);
    }


    /**
     * 微信支付
     */
    private void payWeChat(WXPayModel.WXPay model) {

        // Registers the app id from the server reply and builds the PayReq from the server-signed
        // fields; "Sign=WXPay" is the fixed package value the WeChat SDK expects. An exception
        // from sendReq is only printed, so the user sees no error.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(model.appid);
        PayReq request = new PayReq();
        request.appId = model.appid;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        try {
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getZfbString(int type) {
        // Posts to the same endpoint as wxPayOrder, with thirdPayType taken from type. When the
        // reply has data, it stores the same "payTag" preference and passes the payment string to
        // pay().
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/getOrderDepositToken.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("thirdPayType", type + "");
        prams.put("orderIds", getOrderIds());
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MyOrderListActivity.this, "tel")));
        CallServer.getRequestInstance().add(MyOrderListActivity.this, 0, mRequest,
                new CustomHttpListener<PayInfo>(MyOrderListActivity.this, true, PayInfo.class) {
                    @Override
                    public void doKeyError() {
                    }

                    @Override
                    public void doWork(PayInfo data, boolean isOne) {
                        PayInfo payInfo = data;
                        if (payInfo != null && payInfo.data != null) {
                            PreferencesUtils.putString(MyOrderListActivity.this, "payTag", TApplication.PayFromOrderList);
                            pay(payInfo.data);

                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                    }

                }, true, true);
    }

    private void pay(final String info) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread. The
        // true argument asks the SDK to show its loading UI. The result map goes to mHandler as an
        // SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyOrderListActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Logger.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * can show toasts and finish. Messages other than SDK_PAY_FLAG are ignored.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MyOrderListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the screen closes right after the toast.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFail));
                        // Any non-success status posts Const.isPayFail on EventBus and keeps the
                        // screen open.
                        Toast.makeText(MyOrderListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes what onCreate and initView set up: it cancels the pending-order adapter's timers,
        // stops the location service, unregisters from EventBus and releases the GPS helper.
        super.onDestroy();
        ddqrAdapter.cancelAllTimers();
        LocationUtils.getInstance().stopLocalService();
        EventBus.getDefault().unregister(this);
        gpsServiceUtils.onDestroy();
    }
}
