/*
 * Drives the worker's order-list screen: one tab and one fragment per order status, plus search, a
 * brand and area filter panel, GPS status handling and a deposit payment flow that can run before
 * an order is accepted. Tabs and pages stay in step through paired listeners, and each tab change
 * clears the filter codes and reloads that tab's filter options from the server. Search and filter
 * choices go into static fields and are also posted as sticky EventBus events tagged with the
 * selected tab's flag. The accept-order check can open a three-page payment popup, which hands off
 * to Alipay or WeChat Pay; payment results come back through a main-thread Handler or an EventBus
 * message.
 */
package com.ixreren.worker.order;

import android.Manifest;
import android.content.Context;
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.order.adapter.OrderSelectBaseAdapter;
import com.ixreren.worker.order.adapter.OrderSelectCityAdapter;
import com.ixreren.worker.order.fragment.DdqrOrderListFragment;
import com.ixreren.worker.order.fragment.DdzpOrderListFragment;
import com.ixreren.worker.order.fragment.NormalOrderListFragment;
import com.ixreren.worker.order.model.CityModel;
import com.ixreren.worker.order.model.OrderPageEventModel;
import com.ixreren.worker.order.model.OrderReceivingCheckModel;
import com.ixreren.worker.order.model.OrderSelectModel;
import com.ixreren.worker.order.model.OrderStatusEnum;
import com.ixreren.worker.order.utils.BeforeOrderReceivingCheckAction;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyOrderCountM;
import demon.PayInfo;
import demon.PayResult;
import demon.WXPayModel;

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

/**
 * Takes the callbacks of all three order-list fragment types and the GPS switch callback, so the
 * fragments can route order acceptance through this activity.
 */
public class OrderListPageActivity extends BaseActivity implements GpsServiceInterface,
        DdqrOrderListFragment.DdqrFragmentInteractionListener, DdzpOrderListFragment.OnFragmentInteractionListener, NormalOrderListFragment.OnFragmentInteractionListener {
    /**
     * Tab order is fixed in initAdapter; titles, fragments and tv_order_num_list share the same
     * index for each tab.
     */
    private List<OrderStatusEnum> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tab_order)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Static so it survives across instances and can be read elsewhere; onDestroy resets it to
     * empty so the next screen starts without a search term.
     */
    public static String searchValue = "";
    @BindView(R.id.tv_order_gps_notice)
    TextView tv_order_gps_notice;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.bg_view)
    View bg_view;
    /**
     * Comma-joined brand codes from the last confirmed filter; cleared whenever a tab is selected
     * and in onDestroy.
     */
    public static String selBrandCode = "";
    public static String selAreaCode = "";
    @BindView(R.id.gv_pingpai)
    MyGridView gv_pingpai;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.iv_et_del)
    ImageView iv_et_del;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv_city)
    MyListView lv_city;

    /**
     * One badge view per tab, in tab order, filled by setOrderNum; each view's tag holds the tab's
     * flag.
     */
    private List<TextView> tv_order_num_list = new ArrayList<>();

    /**
     * These two lists are the same instances the filter adapters were given, so they are only
     * cleared and refilled in place, never reassigned.
     */
    private List<BaseKVBean> brandList = new ArrayList<>();
    private List<CityModel> cityList = new ArrayList<>();
    private OrderSelectBaseAdapter orderSelectbaseAdapter;
    private OrderSelectCityAdapter orderSelectCityAdapter;
    /**
     * Intent extra compared with each status code in initAdapter to pick the tab that opens first.
     */
    private String type;
    @BindView(R.id.view_phone)
    View viewPhone;
    /**
     * Kept as a field so onDestroy can dismiss the payment popup if it is still showing.
     */
    private PopupWindow pop;

    /**
     * Chosen payment method shown on the payment page and read by its submit button; reset to the
     * Alipay label each time the popup opens and after a WeChat order is started.
     */
    private String payType = "支付宝";

    private static final int SDK_PAY_FLAG = 3;
    /**
     * Created on the main thread while the activity is being built, so handleMessage runs there
     * too; the pay thread posts the Alipay result here because UI calls must not run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2 in pay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OrderListPageActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Closes the list after a reported success; any other status leaves the
                        // screen open and posts Const.isPayFail so other listeners can react.
                        finish();
                    } else {
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFail));
                        Toast.makeText(OrderListPageActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    public static final String PAY_SUCESESS = "action_pay_sucess";


    /**
     * Delivered on the main thread; only Const.isPayFinish is handled, and it closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent message) {
        if (message.type == Const.isPayFinish) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badge counts are fetched again on every resume, so they refresh after returning from
        // other screens.
        getOrderCount();
    }

    private GpsServiceUtils gpsServiceUtils;
    /**
     * Last known GPS state as 1 (on) or 0 (off); it starts at 1, so a first callback reporting GPS
     * on changes nothing.
     */
    private int gpsStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_page);
        // Must be non-null: initAdapter calls equals on it directly.
        type = getIntent().getStringExtra("type");
        gpsServiceUtils = new GpsServiceUtils(this, this);
        ButterKnife.bind(this);
        // Registered here and unregistered at the end of onDestroy, pairing with the Subscribe
        // handler above.
        EventBus.getDefault().register(this);
        // initTab runs before initAdapter so the tab-selection listener is already attached when
        // tabs are added and the starting tab is selected.
        initTab();
        initAdapter();
        initView();
        initSelectData();
    }

    private void initView() {
        tv_order_gps_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the GPS notice rechecks GPS and permission and shows the settings
                // dialog if one of them is off.
                checkGpsAndLocation(true, false);
            }
        });
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_select.setVisibility(View.GONE);
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelectData();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("tv_confirm++", "~~~~~~~~~~~~~~~~~~~~~~");
                ll_select.setVisibility(View.GONE);
                selectComfrim();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_select.getVisibility() == View.VISIBLE) {
                    ll_select.setVisibility(View.GONE);
                } else {
                    // When nothing has been loaded yet, the panel opens only after getScreenInfo
                    // fills the lists (isShow true); otherwise it opens at once.
                    if (brandList.size() == 0 && cityList.size() == 0) {
                        // Uses the flag of the selected tab so the server returns the filter
                        // options for that status.
                        getScreenInfo(titles.get(tabLayout.getSelectedTabPosition()).getFlag(), true);
                        return;
                    }
                    showSelectCity();
                }
            }
        });
        iv_et_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
                iv_et_del.setVisibility(View.GONE);
                // Clearing the text also sends an etSearch event with an empty value, so the
                // search is dropped at once rather than waiting for a search key press.
                searchValue = "";
                etSearch();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; ordinary typing only toggles
                // the clear icon below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = et_search.getText().toString().trim();
                    OrderListPageActivity.searchValue = s;
                    etSearch();
                }
                // Returning false leaves the event unconsumed, so the input method still handles
                // the action itself.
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
                // The clear icon is shown only while the field holds at least one character.
                if (s != null && s.toString().length() > 0) {
                    iv_et_del.setVisibility(View.VISIBLE);
                } else {
                    iv_et_del.setVisibility(View.GONE);
                }
            }
        });

    }

    private void showSelectCity() {
        ll_select.setVisibility(View.VISIBLE);
    }

    private void hiddenSelectCity() {
        ll_select.setVisibility(View.GONE);
    }

    //筛选确定
    private void selectComfrim() {
        // getSelectIds leaves a trailing comma after every code; for checked brands "A" and "C" it
        // returns "A,C,", and the strip below turns that into "A,C".
        String brandId = getSelectIds(brandList);
        String cityIds = getCitySelectId();
        if (!TextUtils.isEmpty(brandId) && brandId.endsWith(",")) {
            brandId = brandId.substring(0, brandId.lastIndexOf(","));
        }
        if (!TextUtils.isEmpty(cityIds) && cityIds.endsWith(",")) {
            cityIds = cityIds.substring(0, cityIds.lastIndexOf(","));
        }
        Logger.i("selBrandCode++", cityIds);

        // Stored only on confirm; ticking items in the panel changes nothing until this point.
        OrderListPageActivity.selBrandCode = brandId;
        OrderListPageActivity.selAreaCode = cityIds;
        // Posts the dialogSelect event, passing the brand codes as the action name and the area
        // codes as the action value.
        selectAction();
        ll_select.setVisibility(View.GONE);
    }

    //筛选重置
    private void resetSelectData() {
        // Only unticks items and refreshes the adapters; the stored selBrandCode and selAreaCode
        // stay as they were until the next confirm.
        if (brandList.size() != 0 || cityList.size() != 0) {
            if (brandList.size() > 0) {
                resetList(brandList);
                orderSelectbaseAdapter.notifyDataSetChanged();
            }
            if (cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    // Cities hold no check flag of their own here; resetting means unticking every
                    // area of every city.
                    resetList(cityList.get(i).getAreaList());
                }
                orderSelectCityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The parameter shadows the brandList field, so this works on any list passed in, including a
     * city's area list.
     */
    private void resetList(List<BaseKVBean> brandList) {
        for (int i = 0; i < brandList.size(); i++) {
            if (brandList.get(i).isCheck()) {
                brandList.get(i).setCheck(false);
            }
        }
    }

    //获取筛选
    private void getScreenInfo(String flag, boolean isShow) {
        // Posts markPage set to the tab flag; the encoded body also carries the "tel" value saved
        // in preferences.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/screenInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("markPage", flag);
        final InterfaceHead reInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<OrderSelectModel>(getActivity(), true, OrderSelectModel.class) {

            @Override
            public void doWork(OrderSelectModel mModel, boolean isSuc) {
                // A null model or null data leaves both lists and the panel unchanged.
                if (mModel != null && mModel.getData() != null) {
                    OrderSelectModel.OrderSelectBean orderSelectBean = mModel.getData();
                    // Each list is cleared before refilling, so options from the previous tab
                    // never remain; a missing or empty list from the server leaves it empty.
                    brandList.clear();
                    if (orderSelectBean.getBrandList() != null && orderSelectBean.getBrandList().size() > 0) {
                        brandList.addAll(orderSelectBean.getBrandList());
                    }
                    orderSelectbaseAdapter.notifyDataSetChanged();
                    cityList.clear();
                    if (orderSelectBean.getCityList() != null && orderSelectBean.getCityList().size() > 0) {
                        cityList.addAll(orderSelectBean.getCityList());
                    }
                    orderSelectCityAdapter.notifyDataSetChanged();
                    // Tab changes pass false so options load quietly; only the filter button
                    // passes true to open the panel once data arrives.
                    if (isShow) {
                        showSelectCity();
                    }
                }


            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {

            }
        }, true, false);

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void beforeOrderReceivingCheck(String orderIds) {
        beforeOrderReceivingCheckDo(orderIds);
    }

    @Override
    public void editSearch(String str) {

    }

    @Override
    public void selectSearch(String brandCode, String areaCode) {

    }

    /**
     * The brand grid and city list share brandList and cityList with this activity, so toggling a
     * bean's check flag and calling notifyDataSetChanged is how the panel redraws.
     */
    private void initSelectData() {
        orderSelectbaseAdapter = new OrderSelectBaseAdapter(this, brandList);
        gv_pingpai.setAdapter(orderSelectbaseAdapter);
        gv_pingpai.setSelector(new ColorDrawable(Color.TRANSPARENT));
        orderSelectCityAdapter = new OrderSelectCityAdapter(this, cityList, new OrderSelectCityAdapter.CitySelectListener() {
            // Ticks every area of the city at cityPos and redraws the whole city list; tapping it
            // again does not untick anything.
            @Override
            public void selectAll(int cityPos, OrderSelectBaseAdapter orderSelectBaseAdapter) {
                for (int i = 0; i < cityList.get(cityPos).getAreaList().size(); i++) {
                    cityList.get(cityPos).getAreaList().get(i).setCheck(true);
                }
                orderSelectCityAdapter.notifyDataSetChanged();
            }

            // Flips only the area at areaPos; if areaPos is outside the list, the loop finds no
            // match and nothing changes.
            @Override
            public void selectItem(int cityPos, int areaPos, OrderSelectBaseAdapter orderSelectBaseAdapter) {
                for (int i = 0; i < cityList.get(cityPos).getAreaList().size(); i++) {
                    if (i == areaPos) {
                        if (cityList.get(cityPos).getAreaList().get(i).isCheck()) {
                            cityList.get(cityPos).getAreaList().get(i).setCheck(false);
                        } else {
                            cityList.get(cityPos).getAreaList().get(i).setCheck(true);
                        }
                        break;
                    }
                }
                // Refreshes only the inner adapter passed in for that city, not the outer city
                // list.
                orderSelectBaseAdapter.notifyDataSetChanged();
            }
        });
        lv_city.setAdapter(orderSelectCityAdapter);
        gv_pingpai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap on a brand cell flips its check flag, so brands can be picked in any
                // number.
                if (brandList.get(position).isCheck()) {
                    brandList.get(position).setCheck(false);
                } else {
                    brandList.get(position).setCheck(true);
                }
                orderSelectbaseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the search text inside a sticky event, so a subscriber that registers later still
     * receives the latest value.
     */
    private void etSearch() {
        EventBus.getDefault().postSticky(createEvent("etSearch", "searchValue", searchValue));
    }

    /**
     * Also sticky, carrying the confirmed brand and area codes for the selected tab's flag.
     */
    private void selectAction() {
        EventBus.getDefault().postSticky(createEvent("dialogSelect", selBrandCode, selAreaCode));
    }

    //获取城市id
    private String getCitySelectId() {
        // Joins the per-area results for all cities in order, e.g. "11,12," and "31," become
        // "11,12,31,", and returns an empty string when nothing is ticked.
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < cityList.size(); j++) {
            String str = getSelectIds(cityList.get(j).getAreaList());
            if (!TextUtils.isEmpty(str)) {
                sb.append(str);
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return "";
        }
    }

    //获取选择的产品id
    private String getSelectIds(List<BaseKVBean> list) {
        // Appends each checked bean's code followed by a comma, so every non-empty result ends
        // with one.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                sb.append(list.get(i).getCode() + ",");
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 是否是主管
     *
     * @return
     */
    private boolean isWorkerManager() {
        // Only the exact stored string "true" counts as a manager; a missing value or any other
        // text counts as not a manager.
        if (PreferencesUtils.getString(this, "isWorkerManager") == null) {
            return false;
        }
        return PreferencesUtils.getString(this, "isWorkerManager").equals("true");
    }

    private void initAdapter() {

        // Base order of five status tabs; the indexes here set both the tab and the page order.
        titles.add(0, OrderStatusEnum.dqr);
        titles.add(1, OrderStatusEnum.dyy);
        titles.add(2, OrderStatusEnum.dqd);
        titles.add(3, OrderStatusEnum.dwg);
        titles.add(4, OrderStatusEnum.dys);

        // Managers get the dzp tab inserted at index 1, pushing the other tabs right, so there are
        // six tabs in total.
        if (isWorkerManager()) {
            titles.add(1, OrderStatusEnum.dzp);
        }

        // title is filled but not read afterwards in this method.
        String[] title = new String[titles.size()];
        int current = 0;
        tv_order_num_list.clear();
        for (int i = 0; i < titles.size(); i++) {
            title[i] = titles.get(i).getName();
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_order_tab_item, tabLayout, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_name);
            TextView tvOrderNum = (TextView) view.findViewById(R.id.tab_order_num);
            // Each badge is tagged with its status flag and also stored by position for
            // setOrderNum.
            tvOrderNum.setTag(titles.get(i).getFlag());
            tv_order_num_list.add(tvOrderNum);
            tvTitle.setText(titles.get(i).getName());
            tvOrderNum.setText("");
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            // If more than one status has a matching code, the last match wins; if none match, the
            // first tab (index 0) is used.
            if (type.equals(titles.get(i).getCode())) {
                current = i;
            }
            // dqr and dzp pages have their own fragment classes; every other status uses
            // NormalOrderListFragment.
            if (titles.get(i).getFlag().equals(OrderStatusEnum.dqr.getFlag())) {
                fragments.add(DdqrOrderListFragment.newInstance(titles.get(i).getFlag(), ""));
            } else if (titles.get(i).getFlag().equals(OrderStatusEnum.dzp.getFlag())) {
                fragments.add(DdzpOrderListFragment.newInstance(titles.get(i).getFlag(), ""));
            } else {
                fragments.add(NormalOrderListFragment.newInstance(titles.get(i).getFlag(), ""));
            }

        }
        // Pages come from the prebuilt fragments list, so the page count always equals the number
        // of tabs.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The limit covers every page, so all status fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        final int finalCurrent = current;
        // Selecting the tab fires onTabSelected, which moves the pager and loads that tab's filter
        // options.
        tabLayout.getTabAt(current).select();
        // Only the sixth tab (index 5, present for managers) can pass this test; the scroll waits
        // 100 ms so the tab views have been measured and getWidth is no longer 0.
        if (current > 4) {
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolls the strip right by twice the width of one tab so the far-right tab
                    // comes into view.
                    tabLayout.smoothScrollTo(tabLayout.getTabAt(finalCurrent).getCustomView().getWidth() * 2, 0);
                }
            }, 100);
        }


    }

    /**
     * 获取订单数量
     */
    private void getOrderCount() {
        // Sends an empty parameter map; the server answers with counts for every status.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/myOrderNum.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        final InterfaceHead reInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<MyOrderCountM>(getActivity(), true, MyOrderCountM.class) {
            @Override
            public void doWork(MyOrderCountM mModel, boolean isSuc) {
                if (mModel != null && mModel.getData() != null) {
                    setOrderNum(mModel.getData());
                }
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is sent again from scratch.
                getOrderCount();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, false);
    }

    //设置订单数量
    private void setOrderNum(MyOrderCountM.DataBean data) {
        // i walks the badges in tab order: dqr, then dzp for managers, then dyy, dqd, dwg and dys;
        // for example, for a non-manager, dyy is at index 1, and for a manager at index 2.
        int i = 0;
        if (!TextUtils.isEmpty(data.getDdqrNum())) {
            tv_order_num_list.get(i).setText(data.getDdqrNum());
        } else {
            tv_order_num_list.get(i).setText("0");
        }
        i++;
        // This branch matches initAdapter only while isWorkerManager gives the same answer it gave
        // there; if it changed, every later count would land on the wrong badge.
        if (isWorkerManager()) {
            if (!TextUtils.isEmpty(data.getDzpNum())) {
                tv_order_num_list.get(i).setText(data.getDzpNum());
            } else {
                tv_order_num_list.get(i).setText("0");
            }
            i++;
        }

        if (!TextUtils.isEmpty(data.getDdyyNum())) {
            tv_order_num_list.get(i).setText(data.getDdyyNum());
        } else {
            tv_order_num_list.get(i).setText("0");
        }
        i++;
        if (!TextUtils.isEmpty(data.getDdqdNum())) {
            tv_order_num_list.get(i).setText(data.getDdqdNum());
        } else {
            tv_order_num_list.get(i).setText("0");
        }
        i++;
        if (!TextUtils.isEmpty(data.getDdwgNum())) {
            tv_order_num_list.get(i).setText(data.getDdwgNum());
        } else {
            tv_order_num_list.get(i).setText("0");
        }
        i++;
        if (!TextUtils.isEmpty(data.getDdysNum())) {
            tv_order_num_list.get(i).setText(data.getDdysNum());
        } else {
            tv_order_num_list.get(i).setText("0");
        }
    }

    /**
     * Gives tabs and pages two-way sync and the style change between selected and unselected tabs.
     */
    private void initTab() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.i("onTabSelected+++", tab.getPosition() + "onTabSelected");

                int positon = tab.getPosition();

                View v = tab.getCustomView();

                TextView tvTitle = (TextView) v.findViewById(R.id.tv_tab_name);
                TextView tab_order_num = (TextView) v.findViewById(R.id.tab_order_num);
                // Selected tabs use dark text at 14; unselected tabs fall back to grey at 12 in
                // onTabUnselected.
                tab_order_num.setTextColor(0xff333333);
                tvTitle.setTextColor(0xff333333);
                tvTitle.setTextSize(14);

                // Runs on every tab change, including when the page change listener below selects
                // the tab.
                viewPager.setCurrentItem(positon);
                // Filters are tied to one tab, so switching tabs drops the stored codes before
                // fetching the new tab's options.
                selAreaCode = "";
                selBrandCode = "";
                getScreenInfo(titles.get(positon).getFlag(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_tab_name);
                TextView tab_order_num = (TextView) v.findViewById(R.id.tab_order_num);
                tab_order_num.setTextColor(0xff888888);
                tvTitle.setTextColor(0xff888888);
                tvTitle.setTextSize(12);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.i("onTabSelected+++++++", position + "onPageSelected");
                // Selecting the tab that is already selected goes to the empty onTabReselected, so
                // tab and pager do not keep triggering each other.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Dismisses the popup and stops GPS and location services before the activity goes, then
     * clears all three static filter and search fields.
     */
    @Override
    protected void onDestroy() {

        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        gpsServiceUtils.onDestroy();
        LocationUtils.getInstance().stopLocalService();
        selBrandCode = "";
        selAreaCode = "";
        searchValue = "";
        Logger.i("onDestroy+++", getClass().getName());
        super.onDestroy();
        // Unregistered after super.onDestroy; any event posted after this no longer reaches the
        // subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接单前验证
     *
     * @param orderIdList
     */
    private void beforeOrderReceivingCheckDo(final String orderIdList) {
        // Sends the order ids together with the current coordinates from Params.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/beforeOrderReceivingCheck.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderIds", orderIdList);
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
        Logger.i("obj+++", prams.toString());
        final InterfaceHead reInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<OrderReceivingCheckModel>(this, true, OrderReceivingCheckModel.class) {
            @Override
            public void doWork(OrderReceivingCheckModel model, boolean isSuc) {
                if (model != null && model.getData() != null) {
                    // refreshOnly means the order was taken with no further step, so the screen
                    // shows a success toast and closes.
                    if (model.getData().isRefreshOnly()) {
                        ToastUtils.with(OrderListPageActivity.this).show("接单成功");
                        finish();

                    } else {
                        // deposit_need goes straight to the payment popup; choose_bzj_or_yj first
                        // shows a tip dialog whose back action leads to the same popup.
                        if ("deposit_need".equals(model.getData().getBusType())) {
                            showPayPub(model.getData().getDepositInfo(), orderIdList);
                        } else if ("choose_bzj_or_yj".equals(model.getData().getBusType())) {
                            showTipDialog(model.getData().getDepositInfo(), orderIdList);
                        } else {
                            // Any other busType is handed to BeforeOrderReceivingCheckAction
                            // together with the whole response data.
                            BeforeOrderReceivingCheckAction beforeOrderReceivingCheckAction = new BeforeOrderReceivingCheckAction(OrderListPageActivity.this, model.getData());
                            beforeOrderReceivingCheckAction.actionListener();
                        }

                    }

                }

            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);

    }

    /**
     * Shows the payment bond tip; only its doBack callback goes on to the payment popup, while
     * doWork does nothing.
     */
    private void showTipDialog(final OrderReceivingCheckModel.Data.DepositInfo depositInfo, final String orderIdList) {
        // With no deposit info neither the dialog nor the payment popup is shown.
        if (depositInfo != null) {
            PopupPaymentBondTipUtils.getInstance().getDialog(this, depositInfo.getPaymentBondTip(), new PopupPaymentBondTipUtils.PopupYearWindowCallBack() {
                @Override
                public void doWork() {
                }

                @Override
                public void doBack() {
                    showPayPub(depositInfo, orderIdList);
                }
            });
        }

    }


    //显示支付页面
    private void showPayPub(final OrderReceivingCheckModel.Data.DepositInfo depositInfo, final String orderIdList) {
        //页面数据展示

        payType = "支付宝";
        // Builds a three-page pager inside a PopupWindow: page 0 summarises the deposit, page 1
        // confirms the payment and method, and page 2 lists the methods.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        // This local viewPager hides the activity's field of the same name, so every click
        // listener in this method moves the dialog's pager, not the order pages.
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.dialog_viewPager);
        List<View> views = new ArrayList<View>();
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
        tv_submit0.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        // Page 0 hides the payment method row and shows the description text instead.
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

        // Page 1 reuses the same item layout, with the deposit amount and the chosen method as its
        // content.
        View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);
        //title
        TextView tv_title1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_title);
        tv_title1.setText("押金支付");
        //合计
        TextView tv_order_type1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_order_type);
        tv_order_type1.setText("押金支付");
        //应付
        TextView tv_pay_amount1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        tv_pay_amount1.setText(depositInfo.getDepositAmount() + "元");
        //关闭
        ImageView iv_close1 = (ImageView) pay_dialog_item1.findViewById(R.id.iv_close);
        iv_close1.setImageResource(R.drawable.back);
        //确认支付
        TextView tv_submit1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_bottom);
        tv_submit1.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        tv_submit1.setText("立即支付");
        //支付方式选择页面
        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2, null);
        // The order added here sets the page indexes 0, 1 and 2 that the setCurrentItem calls
        // below rely on.
        views.add(pay_dialog_item0);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);
        //pay_dialog_item1的数据
        RelativeLayout layout_pay_type = (RelativeLayout) pay_dialog_item1.findViewById(R.id.layout_pay_type);
        final ImageView iv_pay_icon = (ImageView) pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        final TextView tv_pay_name = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_name);
        // Tapping the method row on page 1 opens the method list on page 2.
        layout_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        //pay_dialog_item2
        RelativeLayout layout_pay_zfb = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_zfb);
        RelativeLayout layout_pay_weiXin = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_weiXin);
        RelativeLayout layout_pay_yuE = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_yuE);
        // The account balance row is hidden, so only Alipay and WeChat can be chosen.
        layout_pay_yuE.setVisibility(View.GONE);
        final ImageView iv_zfb_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_zfb_select);
        final ImageView iv_wx_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_wx_select);
        final ImageView iv_yuE_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_yuE_select);
        ImageView iv_return = (ImageView) pay_dialog_item2.findViewById(R.id.iv_return);
        // The popup is shown before its listeners and adapter are set; all of that happens within
        // this same call, before any touch can reach it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // With a background set and outside touch on, a tap outside the popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From Android N on, the popup is placed at an absolute y just below viewPhone, taken from
        // its window position plus its height; older versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());
        } else {
            pop.showAsDropDown(viewPhone);
        }

        // Picking a method updates the tick icons, the icon and name shown on page 1 and payType,
        // then returns to page 1.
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

        // Only page 0's close icon dismisses the popup; page 1's icon is shown as a back arrow and
        // returns to page 0.
        iv_close0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Confirming on the summary page only moves to page 1; no payment starts until page 1's
        // submit button.
        tv_submit0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经是到第二个界面
                viewPager.setCurrentItem(1);
            }
        });
        // Sends thirdPayType 1 for Alipay and 2 for WeChat, and the popup is dismissed whichever
        // branch runs.
        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a String compares with equals, so payType must match these labels
                // exactly.
                switch (payType) {
                    case "支付宝":
                    case "账户余额":
                        getZfbString(1, orderIdList);
                        pop.dismiss();
                        break;
                    case "微信":
                        wxPayOrder(2, orderIdList);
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
                viewPager.setCurrentItem(1);
            }
        });

        MyPagerAdapter mAdapter = new MyPagerAdapter(views);
        viewPager.setAdapter(mAdapter);
        // 禁止手势滑动切换页面
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // Consuming every touch stops swiping between pages, so only the buttons move the
            // dialog pager.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Pager adapter over a fixed list of views; each view is also its own page key.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        /**
         * Keeps the given list itself, so the pages are exactly the views added in showPayPub.
         */
        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the view for that position when the pager drops the page.
         */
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

        /**
         * Adds the page view at child index 0 and returns the view itself as the key checked in
         * isViewFromObject.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        /**
         * Keys are the views themselves, so the identity test is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null means no pager state is saved or restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Asks the server for a deposit payment token; the response data string is passed to the
     * Alipay SDK as the order string.
     */
    private void getZfbString(int type, String orderIdList) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/getOrderDepositToken.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // type is 1 when called from the payment popup.
        prams.put("thirdPayType", "" + type);
        prams.put("orderIds", orderIdList);
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
        final InterfaceHead reInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayInfo>(this, true, PayInfo.class) {
            @Override
            public void doWork(PayInfo model, boolean isSuc) {
                if (model != null && model.data != null) {
                    // Stores payTag before paying, marking the payment as started from the order
                    // list.
                    PreferencesUtils.putString(OrderListPageActivity.this, "payTag", TApplication.PayFromOrderList);
                    pay(model.data);
                }
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result
     * goes back to mHandler on the main thread.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The second argument to payV2 is true in this call.
                PayTask alipay = new PayTask(OrderListPageActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.i("msp", result.toString());

                // SDK_PAY_FLAG is the only case mHandler acts on; it wraps the result map for the
                // handler.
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
     * Acts only when the reported state differs from gpsStatus; for example, with gpsStatus 1 a
     * GPS off report stores 0 and rechecks quietly, and a repeat off report does nothing.
     */
    @Override
    public void gpsSwitchState(boolean isGpsEnable) {
        // Maps the boolean to 1 or 0 so it can be compared with the stored gpsStatus.
        int gps = (isGpsEnable ? 1 : 0);
        Logger.i("gpsSwitchState++++++++", gps + "/" + gpsStatus);
        if (gpsStatus != gps) {
            gpsStatus = gps;
            checkGpsAndLocation(false, false);
        }

    }

    /**
     * 检查GPS状态
     *
     * @return
     */
    private boolean checkGps() {
        // Checks only the GPS provider; network location being on does not count.
        LocationManager manager = (LocationManager) TApplication.gettApplication().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // 检查是否开启位置服务
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * isShowTips decides whether a settings dialog appears; isRefreshOrderList decides whether
     * startLocation posts gps events.
     */
    private void checkGpsAndLocation(final boolean isShowTips, final boolean isRefreshOrderList) {
        // Location is started on every path, whether GPS and permission are granted or not; the
        // only difference is the notice banner and the optional dialog.
        if (checkGps()) {
            SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            tv_order_gps_notice.setVisibility(View.GONE);
                            startLocation(isRefreshOrderList);
                        }

                        // Denial still starts location, shows the GPS notice, and shows the
                        // permission dialog (type 1) when tips are requested.
                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            tv_order_gps_notice.setVisibility(View.VISIBLE);
                            startLocation(isRefreshOrderList);
                            if (isShowTips) {
                                showTipsDialog(1);
                            }
                        }
                    });
        } else {
            // With GPS off, the notice is shown and, when tips are requested, the GPS dialog (type
            // 0).
            startLocation(isRefreshOrderList);
            tv_order_gps_notice.setVisibility(View.VISIBLE);
            if (isShowTips) {
                showTipsDialog(0);
            }
        }

    }

    /**
     * type 0 gives the GPS text and any other value the permission text; the same type is passed
     * to startAppSettings on confirm.
     */
    private void showTipsDialog(final int type) {
        String tip = "";
        if (type == 0) {
            tip = "GPS定位服务被禁用,请前往设置开启";
        } else {
            tip = "定位权限被禁用,请授予应用定位权限";
        }
        // The dialog is set so a touch outside does not cancel it; only its buttons close it.
        CommonDialogUtils.getInstance().getDialog(this, "提示", tip, "取消", "确定", new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                TApplication.gettApplication().startAppSettings(type);
            }
        }).setCanceledOnTouchOutside(false);

    }

    /**
     * Success and error each post a sticky gps event, status 1 or 0, but only when
     * isRefreshOrderList is true; otherwise the result is ignored here.
     */
    private void startLocation(final boolean isRefreshOrderList) {
        LocationUtils.getInstance().startLocalService(this, new LocationInterface() {

            @Override
            public void locationSuccess(AMapLocation location) {
                // Sticky, so a subscriber that registers later still receives the latest GPS
                // status.
                if (isRefreshOrderList) {
                    EventBus.getDefault().postSticky(createEvent("gps", "status", "1"));
                }
            }

            @Override
            public void cancleLocation() {

            }

            @Override
            public void locationError(int errorCode, String errorInfo) {
                if (isRefreshOrderList) {
                    EventBus.getDefault().postSticky(createEvent("gps", "status", "0"));
                }
            }
        }, false);

    }

    /**
     * Every event carries the selected tab's flag so subscribers can tell which status it is for.
     */
    private OrderPageEventModel createEvent(String tag, String name, String value) {
        OrderPageEventModel orderPageEventModel = new OrderPageEventModel();
        // Needs a selected tab: getSelectedTabPosition returns -1 when none is selected, and
        // titles.get would then throw.
        orderPageEventModel.setFlag(titles.get(tabLayout.getSelectedTabPosition()).getFlag());
        orderPageEventModel.setTag(tag);
        orderPageEventModel.setActionName(name);
        orderPageEventModel.setActionValue(value);

        return orderPageEventModel;
    }

    //微信支付
    private void wxPayOrder(int type, String orderIdList) {
        // Resets payType to the Alipay label, so the next popup or submit starts from the default.
        payType = "支付宝";
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/getOrderDepositToken.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // Same endpoint as getZfbString, but it asks for WeChat parameters (type 2 from the popup)
        // and parses them as WXPayModel.
        prams.put("thirdPayType", "" + type);
        prams.put("orderIds", orderIdList);
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
        final InterfaceHead reInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<WXPayModel>(this, true, WXPayModel.class) {
            @Override
            public void doWork(WXPayModel model, boolean isSuc) {
                // As with Alipay, payTag is set before payment starts, and nothing happens when
                // the response or its data is null.
                if (model != null && model.data != null) {
                    PreferencesUtils.putString(OrderListPageActivity.this, "payTag", TApplication.PayFromOrderList);
                    payWeChat(model.data);
                }
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);
    }

    /**
     * Copies the server's signed fields into a PayReq; only packageValue is a fixed literal and
     * not taken from the response.
     */
    private void payWeChat(WXPayModel.WXPay weChatModel) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp(weChatModel.appid);
        // The app is registered with the appid from the response, the same one placed in the
        // request below.
        PayReq request = new PayReq();

        request.appId = weChatModel.appid;
        request.partnerId = weChatModel.partnerid;
        request.prepayId = weChatModel.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatModel.noncestr;
        request.timeStamp = weChatModel.timestamp;
        request.sign = weChatModel.sign;
        // Any exception from sendReq is only printed; the user sees no message and the popup is
        // already closed.
        try {
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
