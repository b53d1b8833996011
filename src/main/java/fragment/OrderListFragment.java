/*
 * Shows a paged list of waiting orders fetched from the server, filtered by the device location
 * and an area code, with pull-to-refresh, load-more and a side panel that slides in from the right
 * for choosing a province, city or district. Loading starts in onActivityCreated: startLocation
 * asks for a fix, and either of its callbacks calls getData for page 1, whose reply fills
 * order_List and switches between the list and the empty view. The area panel shares one list,
 * areaList, which getAllProvince, getCityList and getQuList refill, and each of them sets the
 * static Tag to the level it loaded. Row clicks stage picks in the new* beans and in areaCode, and
 * confirm moves them into the old* beans and reloads with isBySelect true. A local broadcast,
 * EventBus messages and GPS on/off changes also reload the list, close the panel or locate again.
 */
package fragment;

import adapter.OrderAreaSelectAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ixreren.worker.NearByOrderActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.WaitOrderDetailsActivity;
import com.ixreren.worker.adapter.WaitOrderAdapter;
import com.ixreren.worker.login.LoginTypeSelectActivity;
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

import demon.DqdListNoseeTipModel;
import demon.ProvinceListM;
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

import utils.CommonUtils;
import utils.CompanyPayDXDialogUtils;
import utils.GoLoginDialogUtils;
import utils.GpsServiceInterface;
import utils.GpsServiceUtils;
import utils.LocationInterface;
import utils.LocationUtils;
import utils.Logger;
import utils.MessageEvent;
import utils.Params;
import utils.PopupDqdTip2Utils;
import utils.PopupDqdTipUtils;
import utils.PopupPaymentBondTipUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * Implements GpsServiceInterface so that the GpsServiceUtils built in onActivityCreated can report
 * GPS on/off changes to gpsSwitchState, and OnClickListener so that a single onClick handles the
 * panel tabs, the reset and confirm buttons, the GPS notice and the nearby-orders link.
 */
public class OrderListFragment extends BaseFragment implements GpsServiceInterface, View.OnClickListener {
    private Context context;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout mRefresh;
    private RecyclerView rv_waitOrder;
    private WaitOrderAdapter waitOrderAdapter;
    /**
     * Current 1-based page. A refresh or a new area sets it back to 1, load-more raises it by one,
     * and onFinally lowers it again when a load-more request did not reach doWork.
     */
    private int page = 1;
    /**
     * Page count from the last accepted reply, and 0 until one arrives. Before that, load-more
     * sees page 1 >= 0 and only stops its spinner, without sending a request.
     */
    private int totalPage;
    /**
     * Action of the in-app broadcast that mBroadcastReceiver listens for. It is registered through
     * LocalBroadcastManager, so only broadcasts sent inside this app reach it.
     */
    public static final String WAIT_ORDER_ACTION = "android.intent.action.WAIT_ORDER_ACTION";
    /**
     * Order rows handed to WaitOrderAdapter at construction. doWork clears it for page 1, appends
     * later pages to it and then calls notifyDataSetChanged.
     */
    private List<WaitOrderListM.DataBean.WaitOrderBean> order_List = new ArrayList<>();
    private int OrderType;
    private LocalBroadcastManager localBroadcastManager;
    private GpsServiceUtils gpsServiceUtils;
    private TabLayout tab_select;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // toIndex values 0, 1 and 2 all end in a reload. Other values are ignored. The reload
            // starts at page 1 and keeps the area, and pending picks stay because isBySelect is false.
            if (intent.getAction().equals(WAIT_ORDER_ACTION)) {
                // A broadcast without the toIndex extra reads as 0, so it also reloads.
                int toIndex = intent.getIntExtra("toIndex", 0);
                switch (toIndex) {
                    case 0:
                    case 1:
                    case 2:
                        page = 1;
                        getData(true, areaCode, false);
                        break;
                }
            }
        }
    };

    /**
     * Standard fragment factory. It stores both strings in the arguments Bundle, which Android
     * keeps when it re-creates the fragment, and onCreate reads them back.
     */
    public static OrderListFragment newInstance(String param1, String param2) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Runs on the main thread. The key-down message, while the panel is open, puts areaCode back
     * to oldAreaCode (the code of the latest order request), which drops any staged area, and then
     * slides the panel out. A GPS status change locates again without reloading orders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsgCount(MessageEvent message) {
        if (message.type == Const.onkeydown) {
            if (isshow) {
                areaCode = oldAreaCode;
                verticalDown(order_select_layout);
            }
        } else if (message.type == Const.gpsStatusChenge) {
            startLocation(false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Registered here and unregistered in onDestroyView, so the two must stay paired, because
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        view_phone = view.findViewById(R.id.layout_view);
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.rl_myorder_refresh);
        layout_refresh_content = (LinearLayout) view.findViewById(R.id.layout_refresh_content);
        rv_waitOrder = (RecyclerView) view.findViewById(R.id.rv_waitOrder);
        sc_order_null = (ScrollView) view.findViewById(R.id.tv_order_null);
        tv_near_order = (TextView) view.findViewById(R.id.tv_near_order);
        order_select_layout = (LinearLayout) view.findViewById(R.id.order_select_layout);
        tv_p = (TextView) view.findViewById(R.id.tv_p);
        tv_c = (TextView) view.findViewById(R.id.tv_c);
        tv_a = (TextView) view.findViewById(R.id.tv_a);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_confrim = (TextView) view.findViewById(R.id.tv_confirm);
        lv_area = (ListView) view.findViewById(R.id.lv_area);
        tv_select_p = (TextView) view.findViewById(R.id.tv_select_p);
        tv_select_c = (TextView) view.findViewById(R.id.tv_select_c);
        tv_select_a = (TextView) view.findViewById(R.id.tv_select_a);
        tv_order_gps_notice = (TextView) view.findViewById(R.id.tv_order_gps_notice);
        tv_near_order.setOnClickListener(this);
        layout_waitOrder_select = (LinearLayout) view.findViewById(R.id.layout_waitOrder_select);
        layout_waitOrder_select.setOnClickListener(this);
        // Must run after every findViewById above, since setView attaches listeners and adapters
        // to those views.
        setView();
        return view;
    }

    /**
     * Wires the panel buttons, the area list, the order list and the refresh gestures, and
     * registers the local broadcast receiver.
     */
    private void setView() {
        tv_select_p.setOnClickListener(this);
        tv_select_c.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confrim.setOnClickListener(this);
        tv_order_gps_notice.setOnClickListener(this);
        // Setting even a null listener marks the panel clickable, so taps on its empty parts are
        // taken by the panel and do not reach the list underneath.
        order_select_layout.setOnClickListener(null);
        // Records the panel's resting translationX before any animation. rightToLeft uses it as
        // the end point and verticalDown as the start point.
        startPos = order_select_layout.getTranslationX();
        // The adapter is built once on areaList. The three loaders clear and refill that same list
        // and then notify this adapter.
        orderAreaSelectAdapter = new OrderAreaSelectAdapter(getActivity(), areaList);
        lv_area.setAdapter(orderAreaSelectAdapter);
        //动态注册，监听action相同的广播
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WAIT_ORDER_ACTION);
        // Registered each time the view is created. It is unregistered in onDestroyView.
        localBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_waitOrder.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rv_waitOrder.getItemAnimator()).setSupportsChangeAnimations(false);

        // A row whose tip flag is "1" fetches tip texts through getTipData instead of opening the
        // details screen. Any other row opens WaitOrderDetailsActivity with the order id and its
        // page flag as "type".
        waitOrderAdapter = new WaitOrderAdapter(order_List, getActivity(), new WaitOrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.i("position+++", position + "///" + order_List.get(position).getOrderId());
                if ("1".equals(order_List.get(position).getDqd_text_tip_flag())) {//提示弹窗
                    getTipData(order_List.get(position).getOrderId());
                } else {
                    Intent intent = new Intent(getActivity(), WaitOrderDetailsActivity.class);
                    intent.putExtra("orderId", order_List.get(position).getOrderId());
                    intent.putExtra("type", order_List.get(position).getPageFlag());
                    startActivity(intent);
                }
            }
        });
        rv_waitOrder.setAdapter(waitOrderAdapter);
        //下拉刷新
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.i("areaCode+orderTYpe", areaCode + "/" + OrderType);
                startLocation(true, false);
            }
        });
        // Example: with page 3 and totalPage 3 the footer just stops. With page 2 and totalPage 3,
        // page becomes 3 and is requested, and onFinally sets it back to 2 if that request does
        // not reach doWork.
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                if (page >= totalPage) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getData(false, areaCode, false);
                }
            }
        });
        // Styles the refresh header and footer. This requires the layout to supply a MyselfHeader
        // and a ClassicsFooter, otherwise the casts throw.
        AboutRefresh();
        // Handles a row tap according to the static Tag, the level of the list last loaded. In the
        // city and district lists, row 0 is the 全部 row that the loader adds with the parent's id.
        // In the province list, row 0 is the first row the server sent.
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (Tag) {
                    case ONLY_PROVINCE://请选择省份
                        // Marks only row 0, clears all staged and committed picks and sets
                        // areaCode to "000000". No further list is loaded, so the panel stays at
                        // province level.
                        if (position == 0) {
                            for (int j = 0; j < areaList.size(); j++) {
                                if (position == j) {
                                    areaList.get(j).setSelect(true);
                                } else {
                                    areaList.get(j).setSelect(false);
                                }
                            }
                            orderAreaSelectAdapter.notifyDataSetChanged();
                            oldProvinceBean = null;
                            oldCityBean = null;
                            oldAreaBean = null;
                            newProvinceBean = null;
                            newCityBean = null;
                            newAreaBean = null;
                            areaCode = "000000";
                        } else {
                            newProvinceBean = areaList.get(position);
                            tv_select_p.setText(newProvinceBean.getAreaName());
                            tv_select_p.setBackgroundResource(com.luck.picture.lib.R.color.white);
                            tv_select_c.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                            tv_select_c.setVisibility(View.VISIBLE);
                            tv_select_c.setText("请选择");
                            areaCode = newProvinceBean.getAreaId();
                            getCityList(newProvinceBean.getAreaId());
                        }

                        break;
                    case PROVINCE_CITY://请选择市
                        // The 全部 row at city level drops any city and district. A staged province
                        // is committed right here. Without one, areaCode comes from
                        // oldProvinceBean, which must then be non-null, as it is when the panel
                        // opened at city level.
                        if (position == 0) {
                            for (int j = 0; j < areaList.size(); j++) {
                                if (position == j) {
                                    areaList.get(j).setSelect(true);
                                } else {
                                    areaList.get(j).setSelect(false);
                                }
                            }
                            orderAreaSelectAdapter.notifyDataSetChanged();
                            oldCityBean = null;
                            oldAreaBean = null;
                            newCityBean = null;
                            newAreaBean = null;
                            if (newProvinceBean != null) {
                                oldProvinceBean = newProvinceBean;
                                areaCode = newProvinceBean.getAreaId();
                            } else {
                                areaCode = oldProvinceBean.getAreaId();
                            }
                        } else {
                            // Stages the city, sets areaCode to its id and loads that city's
                            // districts, after which Tag becomes district level.
                            newCityBean = areaList.get(position);
                            tv_select_c.setText(newCityBean.getAreaName());
                            tv_select_c.setBackgroundResource(com.luck.picture.lib.R.color.white);
                            tv_select_a.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                            tv_select_a.setVisibility(View.VISIBLE);
                            tv_select_a.setText("请选择");
                            areaCode = newCityBean.getAreaId();
                            getQuList(newCityBean.getAreaId());
                        }

                        break;
                    case PROVINCE_CITY_AREA://请选择县、区
                        // The 全部 row at district level clears the district and returns areaCode to
                        // the staged city or else the committed one. The staged province and city
                        // are committed immediately.
                        if (position == 0) {
                            for (int j = 0; j < areaList.size(); j++) {
                                if (position == j) {
                                    areaList.get(j).setSelect(true);
                                } else {
                                    areaList.get(j).setSelect(false);
                                }
                            }
                            orderAreaSelectAdapter.notifyDataSetChanged();
                            newAreaBean = null;
                            oldAreaBean = null;
                            if (newProvinceBean != null) {
                                oldProvinceBean = newProvinceBean;
                            }
                            if (newCityBean != null) {
                                areaCode = newCityBean.getAreaId();
                                oldCityBean = newCityBean;
                            } else {
                                areaCode = oldCityBean.getAreaId();
                            }
                        } else {
                            // Marks only the tapped row and sets areaCode to the district id. This
                            // is the deepest level, so no other list is requested.
                            for (int j = 0; j < areaList.size(); j++) {
                                if (position == j) {
                                    areaList.get(j).setSelect(true);
                                } else {
                                    areaList.get(j).setSelect(false);
                                }
                            }
                            orderAreaSelectAdapter.notifyDataSetChanged();
                            newAreaBean = areaList.get(position);
                            areaCode = newAreaBean.getAreaId();
                            tv_select_a.setText(newAreaBean.getAreaName());
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger.i("onFragmentVisibleChange+++++", isVisible + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("oPause++++", "++++++++++++++++++");
        verticalDown(order_select_layout);
        LocationUtils.getInstance().stopLocalService();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onresume++++++++", "onResume");
    }


    //启动定位
    private void startLocation(boolean refreshOrder, boolean showLoading) {
        LocationUtils.getInstance().startLocalService(getActivity(), new LocationInterface() {
            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                Logger.i("startLocation+++++", "locationSuccess");
                tv_order_gps_notice.setVisibility(View.GONE);
                if (refreshOrder) {
                    page = 1;
                    getData(false, areaCode, showLoading);
                }
            }

            @Override
            public void cancleLocation() {

            }

            @Override
            public void locationError(int errorCode, String error) {
                tv_order_gps_notice.setVisibility(View.VISIBLE);
                Logger.i("startLocation+++++", "locationError");
                if (refreshOrder) {
                    page = 1;
                    getData(false, areaCode, false);
                }
            }
        }, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i("onDestroyView++++++++", "onDestroyView");
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("onViewCreated+++++", "onViewCreated");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i("onActivityCreated+++++", "onActivityCreated");
        gpsServiceUtils = new GpsServiceUtils(getActivity(), this);
        startLocation(true, true);
    }

    //未登录启动登陆界面
    private void goLogin() {
        GoLoginDialogUtils.getInstance().getDialog(getActivity(), "", new GoLoginDialogUtils.ClickListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void goLogin() {
                Intent in = new Intent(getActivity(), LoginTypeSelectActivity.class);
                getActivity().startActivity(in);
            }
        });
    }

    //获取订单列表，加载更多，下拉刷新，首次调用
    public void getData(final boolean refresh, final String areaCode, final boolean isBySelect) {
        if (isBySelect) {
            page = 1;
            newProvinceBean = null;
            newCityBean = null;
            newAreaBean = null;
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/dqd_orderList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", "" + page);
        // Captures the page being asked for, so the reply and onFinally can tell whether page has
        // moved since.
        final int requestPage = page;
        // Coordinates are sent only when both are above zero. Before the first fix, both being 0
        // means the request carries only page and areaCode.
        if (Params.lng > 0 && Params.lag > 0) {
            prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
            prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        }
        prams.put("areaCode", areaCode);
        // Updated when the request is sent, not when the reply arrives. It therefore always holds
        // the latest requested code, which doWork checks against and the key-down message
        // restores.
        oldAreaCode = areaCode;
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, WaitOrderListM.class) {
            // Set by doWork and read by onFinally, to tell whether this request's reply was
            // processed.
            private boolean loaded;

            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                loaded = true;
                // Example: page 2 is requested, then a refresh sets page to 1 and requests it
                // again. When the page-2 reply arrives, requestPage 2 > page 1, so it is ignored.
                WaitOrderListM model = (WaitOrderListM) data;
                // A reply sent before another area was requested or the page was reset is dropped.
                if (!TextUtils.equals(areaCode, oldAreaCode) || requestPage > page) {
                    return;
                }
                // Integer.parseInt throws on a missing or non-numeric total page count.
                totalPage = Integer.parseInt(model.getData().getTotalPage());

                // A page-1 reply replaces the list, and later pages append to it.
                if (requestPage == 1) {
                    order_List.clear();
                }
                if (model.getData().getData() != null && model.getData().getData().size() > 0) {
                    order_List.addAll(model.getData().getData());
                }
                waitOrderAdapter.notifyDataSetChanged();

                Logger.i("page++++", page + "/" + totalPage);
                // Example: with totalPage 1 after the first load, load-more is marked finished.
                // With totalPage 0, page 1 does not match, but the load-more listener's page >=
                // totalPage check still stops it.
                if (page == totalPage) {
                    mRefresh.setLoadmoreFinished(true);
                } else {
                    mRefresh.setLoadmoreFinished(false);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    // Example: page was 2, load-more raised it to 3 and the request failed, so
                    // page returns to 2. If a refresh had meanwhile set page to 1, page no longer
                    // equals requestPage and is left alone.
                    page--;
                }
                // Set to 1 each time this request's onFinally runs, whether or not the reply was
                // used.
                Params.WaitOrderRefresh = 1;
                // Based on the list as it stands after this request, so an ignored stale reply
                // still leaves the visibility matching what is shown.
                if (order_List.size() == 0) {
                    sc_order_null.setVisibility(View.VISIBLE);
                    rv_waitOrder.setVisibility(View.GONE);
                } else {
                    sc_order_null.setVisibility(View.GONE);
                    rv_waitOrder.setVisibility(View.VISIBLE);
                }
                // Both are finished because either the footer or the header may have started this
                // request.
                mRefresh.finishLoadmore(true);
                mRefresh.finishRefresh(true);
            }
        }, true, isBySelect);
    }

    private LinearLayout layout_refresh_content;
    private View view_phone;
    private LinearLayout order_select_layout;
    private LinearLayout layout_waitOrder_select;
    private TextView tv_select_p, tv_select_c, tv_select_a;
    private TextView tv_p, tv_c, tv_a;
    private TextView tv_reset, tv_confrim;
    private TextView tv_near_order;
    private ListView lv_area;
    private ScrollView sc_order_null;
    private float startPos;
    /**
     * Holds the level last computed by initSelectType, -1 before the first call. onClick reads its
     * own local copy instead.
     */
    private int type = -1;
    private TextView tv_order_gps_notice;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gpsServiceUtils.onDestroy();
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    //获取提示弹窗内容
    private void getTipData(String orderId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/dqdListNoseeTip.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, DqdListNoseeTipModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                DqdListNoseeTipModel model = (DqdListNoseeTipModel) data;
                // Both texts must be non-empty, because the second dialog shows the second text
                // and is opened from the first.
                if (model == null || model.getData() == null || TextUtils.isEmpty(model.getData().getDqd_dialog_tip_content()) || TextUtils.isEmpty(model.getData().getDqd_goLogin_tip_content())) {
                    return;
                }
                showTipDialog(model.getData().getDqd_dialog_tip_content(), model.getData().getDqd_goLogin_tip_content());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Shows the first tip. Going on from it opens the second dialog with tip2, and going back
     * closes it with nothing else happening.
     */
    private void showTipDialog(String tip1, String tip2) {
        PopupDqdTipUtils.getInstance().getTipDialog(getActivity(), tip1, new PopupDqdTipUtils.PopupDqdTipCallBack() {
            @Override
            public void doBack() {

            }

            @Override
            public void doWork() {
                PopupDqdTip2Utils.getInstance().getTipDialog(getActivity(), tip2);
            }
        });
    }

    /**
     * Shows the payment-bond tip. Going back from it reloads the current page without resetting
     * it: with page 2, page 2 is asked for again and, since it is not page 1, its rows are
     * appended.
     */
    private void showTipDialog(String isPayTip) {
        PopupPaymentBondTipUtils.getInstance().getDialog(getActivity(), isPayTip, new PopupPaymentBondTipUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork() {

            }

            @Override
            public void doBack() {
                getData(false, areaCode, false);
            }
        });
    }

    /**
     * Shows the pay notice text in a dialog. The pay callback does nothing here.
     */
    private void showPayNoticeDialog(String payTip) {
        CompanyPayDXDialogUtils.getInstance().getDialog(getActivity(), payTip, new CompanyPayDXDialogUtils.PayListener() {
            @Override
            public void pay() {

            }
        });
    }

    /**
     * Gives the header and footer the main color, the loading drawable and 70-pixel arrow and
     * progress sizes, and makes the header scale while pulling.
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
     * Picker levels. The static Tag holds one of them to say which kind of list areaList holds
     * now.
     */
    private static final int ONLY_PROVINCE = 0;
    private static final int PROVINCE_CITY = 1;
    private static final int PROVINCE_CITY_AREA = 2;

    /**
     * Chooses the level at which the panel reopens, from the committed picks. With no committed
     * city and no district it opens at province level, with a city but no district at city level,
     * and with both at district level.
     */
    private int initSelectType() {
        if (oldCityBean == null && oldAreaBean == null) {
            type = ONLY_PROVINCE;
        } else if (oldCityBean != null && oldAreaBean == null) {
            type = PROVINCE_CITY;
        } else if (oldCityBean != null && oldCityBean != null) {
            type = PROVINCE_CITY_AREA;
        }
        return type;
    }

    /**
     * True while the panel is open. It becomes true as soon as the slide-in starts and false only
     * when the slide-out animation ends, so during the 300 ms close it still reads true.
     */
    private boolean isshow = false;
    /**
     * Static, so it is shared by every instance. Loaders set it only when their reply arrives, so
     * row taps before that use the previous level.
     */
    public static int Tag = 0;

    private List<ProvinceListM.AreaBean> provinceList = new ArrayList<>();
    private List<ProvinceListM.AreaBean> cityList = new ArrayList<>();
    private List<ProvinceListM.AreaBean> quList = new ArrayList<>();
    //公用
    private List<ProvinceListM.AreaBean> areaList = new ArrayList<>();
    /**
     * Committed picks, the ones behind the current filter. Opening the panel rebuilds the tabs
     * from them.
     */
    private ProvinceListM.AreaBean oldProvinceBean, oldCityBean, oldAreaBean;
    /**
     * Staged picks made while the panel is open. Confirm moves them into the committed picks, and
     * getData with isBySelect clears them.
     */
    private ProvinceListM.AreaBean newProvinceBean, newCityBean, newAreaBean;
    OrderAreaSelectAdapter orderAreaSelectAdapter;
    /**
     * The code sent with the next order request. It starts empty and the reset button empties it
     * again, while row taps and tab taps change it before confirm.
     */
    private String areaCode = "";
    /**
     * The code of the most recent order request, set in getData.
     */
    private String oldAreaCode = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Commits the staged picks for the current level and clears committed picks deeper
            // than that level. It then closes the panel and reloads page 1 with isBySelect true
            // for areaCode.
            case R.id.tv_confirm:
                switch (Tag) {
                    case ONLY_PROVINCE://请选择省份
                        if (newProvinceBean != null) {
                            oldProvinceBean = newProvinceBean;
                        }
                        oldCityBean = null;
                        oldAreaBean = null;
                        newProvinceBean = null;
                        newCityBean = null;
                        newAreaBean = null;
                        break;
                    case PROVINCE_CITY://请选择市
                        if (newProvinceBean != null) {
                            oldProvinceBean = newProvinceBean;
                        }
                        if (newCityBean != null) {
                            oldCityBean = newCityBean;
                        }
                        newAreaBean = null;
                        oldAreaBean = null;
                        newProvinceBean = null;
                        newCityBean = null;
                        break;
                    case PROVINCE_CITY_AREA://请选择县、区
                        if (newProvinceBean != null) {
                            oldProvinceBean = newProvinceBean;
                        }
                        if (newCityBean != null) {
                            oldCityBean = newCityBean;
                        }
                        if (newAreaBean != null) {
                            oldAreaBean = newAreaBean;
                        }
                        newAreaBean = null;
                        newProvinceBean = null;
                        newCityBean = null;
                        break;
                }
                verticalDown(order_select_layout);
                getData(true, areaCode, true);
                break;
            case R.id.tv_order_gps_notice:
                // Opens the app's settings screen so that location can be turned on.
                LocationUtils.getInstance().startAppSettings();
                break;
            case R.id.tv_reset:
                // Clears every staged and committed pick and areaCode, then reloads provinces. The
                // panel stays open, and orders are not reloaded until confirm.
                tv_select_p.setVisibility(View.VISIBLE);
                tv_select_c.setVisibility(View.GONE);
                tv_select_a.setVisibility(View.GONE);
                tv_select_p.setText("请选择");
                newAreaBean = null;
                newCityBean = null;
                newProvinceBean = null;
                oldProvinceBean = null;
                oldCityBean = null;
                oldAreaBean = null;
                areaCode = "";
                getAllProvince();
                break;
            case R.id.tv_near_order:
                // Closes the panel first, so it is not left open behind the nearby-orders screen.
                verticalDown(order_select_layout);
                Intent in = new Intent(getActivity(), NearByOrderActivity.class);
                startActivity(in);
                break;
            case R.id.layout_waitOrder_select:
                // Toggles the panel. In both cases the code after this resets the tabs from the
                // committed picks and loads the matching list.
                if (isshow) {
                    verticalDown(order_select_layout);
                } else {
                    order_select_layout.setVisibility(View.VISIBLE);
                    rightToLeft(order_select_layout);
                    isshow = true;
                }
                int type = initSelectType();
                switch (type) {
                    case ONLY_PROVINCE:
                        tv_select_p.setVisibility(View.VISIBLE);
                        tv_select_c.setVisibility(View.GONE);
                        tv_select_a.setVisibility(View.GONE);
                        tv_select_p.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                        tv_select_c.setBackgroundResource(com.luck.picture.lib.R.color.white);
                        tv_select_a.setBackgroundResource(com.luck.picture.lib.R.color.white);
                        // With no committed province, the summary shows the fixed 全国 label.
                        if (oldProvinceBean == null) {
                            tv_p.setText("全国");
                        } else {
                            tv_p.setText(oldProvinceBean.getAreaName());
                        }
                        tv_select_p.setText("请选择");
                        tv_c.setText("");
                        tv_a.setText("");
                        getAllProvince();
                        break;
                    case PROVINCE_CITY:
                        // City level needs oldProvinceBean and oldCityBean to be non-null.
                        // initSelectType guarantees the city, and confirm commits the province
                        // along with it.
                        tv_select_p.setVisibility(View.VISIBLE);
                        tv_select_p.setBackgroundResource(com.luck.picture.lib.R.color.white);
                        tv_select_a.setBackgroundResource(com.luck.picture.lib.R.color.white);
                        tv_select_c.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                        tv_select_c.setVisibility(View.VISIBLE);
                        tv_select_a.setVisibility(View.GONE);
                        tv_select_p.setText(oldProvinceBean.getAreaName());
                        tv_select_c.setText(oldCityBean.getAreaName());
                        tv_p.setText(oldProvinceBean.getAreaName());
                        tv_c.setText(oldCityBean.getAreaName());
                        tv_a.setText("");
                        getCityList(oldProvinceBean.getAreaId());
                        break;
                    case PROVINCE_CITY_AREA:
                        // District level shows all three tabs with the district tab active and
                        // reloads the committed city's districts, which requires oldAreaBean to be
                        // set as well.
                        tv_select_p.setVisibility(View.VISIBLE);
                        tv_select_c.setVisibility(View.VISIBLE);
                        tv_select_a.setVisibility(View.VISIBLE);
                        tv_select_p.setBackgroundResource(com.luck.picture.lib.R.color.white);
                        tv_select_c.setBackgroundResource(com.luck.picture.lib.R.color.white);
                        tv_select_a.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                        tv_select_p.setText(oldProvinceBean.getAreaName());
                        tv_select_c.setText(oldCityBean.getAreaName());
                        tv_select_a.setText("请选择");
                        tv_p.setText(oldProvinceBean.getAreaName());
                        tv_c.setText(oldCityBean.getAreaName());
                        tv_a.setText(oldAreaBean.getAreaName());
                        getQuList(oldCityBean.getAreaId());
                        break;
                }
                break;
            case R.id.tv_select_p:
                // Returns to province level and drops the staged city and district. areaCode falls
                // back to the staged province, then the committed one, and then "000000".
                tv_select_p.setVisibility(View.VISIBLE);
                tv_select_p.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                tv_select_c.setVisibility(View.GONE);
                tv_select_a.setVisibility(View.GONE);
                tv_select_p.setText("请选择");
                newAreaBean = null;
                newCityBean = null;
                if (newProvinceBean != null) {
                    areaCode = newProvinceBean.getAreaId();
                } else if (oldProvinceBean != null) {
                    areaCode = oldProvinceBean.getAreaId();
                } else {
                    areaCode = "000000";
                }
                getAllProvince();
                break;
            case R.id.tv_select_c:
                // Returns to city level. areaCode takes the staged city, otherwise the committed
                // one, which must then exist. The cities of the staged or else committed province
                // are reloaded.
                if (newCityBean != null) {
                    areaCode = newCityBean.getAreaId();
                } else {
                    areaCode = oldCityBean.getAreaId();
                }
                tv_select_p.setVisibility(View.VISIBLE);
                tv_select_p.setBackgroundResource(com.luck.picture.lib.R.color.white);
                tv_select_c.setVisibility(View.VISIBLE);
                tv_select_c.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                tv_select_a.setVisibility(View.GONE);
                tv_select_c.setText("请选择");
                newAreaBean = null;
                if (newProvinceBean == null) {
                    getCityList(oldProvinceBean.getAreaId());
                } else {
                    getCityList(newProvinceBean.getAreaId());
                }

                break;
            case R.id.tv_select_a:
                tv_select_p.setVisibility(View.VISIBLE);
                tv_select_c.setVisibility(View.VISIBLE);
                tv_select_a.setVisibility(View.VISIBLE);
                tv_select_a.setText("请选择");//显示类型为 请选择
                areaCode = newAreaBean.getAreaId();
                getQuList(newCityBean.getAreaId());
                break;
        }
    }

    /**
     * Slides the panel in from the screen's right edge to startPos over 300 ms. The listener is
     * added after start() and still receives the end event, because the animation finishes on
     * later frames.
     */
    private void rightToLeft(View view) {
        Logger.i("up_+++", "up_start" + view.getTranslationY());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", (float) getResources().getDisplayMetrics().widthPixels, startPos);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isshow = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Slides the view from startPos to the screen width over 300 ms, moving horizontally. At the
     * end it hides order_select_layout, not the view passed in, and clears isshow.
     */
    public void verticalDown(final View view) {
        Logger.i("down_+++", "down_start" + view.getTranslationY());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", startPos, (float) getResources().getDisplayMetrics().widthPixels);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.i("down_+++", "down_end" + view.getTranslationY());
                order_select_layout.setVisibility(View.GONE);
                isshow = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Loads the province list with nationwide_flag "1". doKeyError sends the same request again.
     */
    private void getAllProvince() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getProvinceList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("nationwide_flag", "1");
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {
            @Override
            public void doKeyError() {
                getAllProvince();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                // Cleared even when it is already empty, so a reply with no rows leaves the panel
                // empty.
                if (areaList != null) {
                    areaList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    areaList.addAll(model.getData());
                }
                // Marks the row matching areaCode before Tag switches to province level.
                resetAreaData();
                Tag = ONLY_PROVINCE;

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);

    }

    /**
     * Marks every row whose id equals areaCode and scrolls to the last match, or to row 0 when
     * none match. It does not unmark other rows, so it relies on freshly loaded rows and the click
     * handlers for the rest.
     */
    private void resetAreaData() {
        int pos = 0;
        for (int i = 0; i < areaList.size(); i++) {
            if (areaCode.equals(areaList.get(i).getAreaId())) {
                areaList.get(i).setSelect(true);
                pos = i;
            }
        }
        orderAreaSelectAdapter.notifyDataSetChanged();
        lv_area.smoothScrollToPosition(pos);
    }

    /**
     * Loads the districts of a city. A non-empty reply gets a 全部 row carrying the city id in
     * front, so picking it filters by the whole city. An empty reply leaves the list empty, but
     * Tag still becomes district level.
     */
    private void getQuList(final String areaId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/district_list.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("cityCode", areaId);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {
            @Override
            public void doKeyError() {
                getQuList(areaId);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                if ((areaList != null) && (areaList.size() > 0)) {
                    areaList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    ProvinceListM.AreaBean bean = new ProvinceListM.AreaBean();
                    bean.setAreaName("全部");
                    bean.setAreaId(areaId);
                    areaList.add(0, bean);
                    areaList.addAll(model.getData());
                }
                resetAreaData();
                Tag = PROVINCE_CITY_AREA;

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);

    }

    /**
     * Loads the cities of a province. A non-empty reply gets a 全部 row carrying the province id in
     * front, and then Tag becomes city level. doKeyError sends the same request again.
     */
    private void getCityList(final String areaId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getCityList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("provinceCode", areaId);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {
            @Override
            public void doKeyError() {
                getCityList(areaId);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                if ((areaList != null) && (areaList.size() > 0)) {
                    areaList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    ProvinceListM.AreaBean bean = new ProvinceListM.AreaBean();
                    bean.setAreaName("全部");
                    bean.setAreaId(areaId);
                    areaList.add(0, bean);
                    areaList.addAll(model.getData());
                    if(areaList.size()==1){
                        areaList.get(0).setSelect(true);
                    }
                }
                resetAreaData();
                Tag = PROVINCE_CITY;

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);

    }

    /**
     * Last GPS state reported: -1 before any report, so the first report always counts as a
     * change. It is static, so instances share it.
     */
    private static int gps = -1; //0gps关闭; 1gps开启;

    @Override
    public void gpsSwitchState(boolean gpsOpen) {
        Logger.i("gpsSwitchState++++", gpsOpen + "");
        int status;
        if (gpsOpen) {
            status = 1;
        } else {
            status = 0;
        }
        if (gps != status) {
            gps = status;
            startLocation(false, false);
        }
    }

}
