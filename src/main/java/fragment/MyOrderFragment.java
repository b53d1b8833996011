/*
 * Shows the worker's orders as status tabs with a per-tab count badge and a paged, pull-to-refresh
 * list in one RecyclerView. The "ddqr" tab uses its own endpoint, list (order_List) and adapter
 * (ddqrAdapter). Every other tab shares one endpoint, Temp_list and mAdapter, with the tab code
 * sent as markPage. Checking a radio button sets Type and resets page to 1. getOrderData then
 * loads pages into the matching list, and page, totalPage and Type are shared across calls.
 * Replies whose tab or page no longer match are dropped. Badge counts reload on resume and on a
 * local broadcast.
 */
package fragment;

import adapter.BaseLoadMoreHeaderAdapter;
import adapter.WaitOrderDJDListAdapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.WaitOrderDetailsActivity;
import com.ixreren.worker.adapter.MyOrderListAdapter;
import com.ixreren.worker.order.MyOrderListActivity;
import com.ixreren.worker.order.model.OrderStatusEnum;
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

import demon.MyOrderCountM;
import demon.OrderListM;
import demon.WaitOrderListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.NestRadioGroup;

public class MyOrderFragment extends BaseFragment implements View.OnClickListener, NestRadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_wait_sign)
    RadioButton rb_wait_sign;
    @BindView(R.id.rb_wait_finish)
    RadioButton rb_wait_finish;
    @BindView(R.id.rb_wait_appoint)
    RadioButton rb_wait_appoint;
    @BindView(R.id.rb_wait_ys)
    RadioButton rb_wait_ys;
    @BindView(R.id.rb_djd)
    RadioButton rb_djd;
    @BindView(R.id.rb_dzp)
    RadioButton rb_dzp;
    @BindView(R.id.rg_my_order_check)
    NestRadioGroup rg_my_order_check;
    @BindView(R.id.tv_ddqd_num)
    TextView tv_ddqd_num;
    @BindView(R.id.tv_ddwg_num)
    TextView tv_ddwg_num;
    @BindView(R.id.tv_ddyy_num)
    TextView tv_ddyy_num;
    @BindView(R.id.tv_ddys_num)
    TextView tv_ddys_num;
    @BindView(R.id.tv_djd_num)
    TextView tv_djd_num;
    @BindView(R.id.tv_dzp_num)
    TextView tv_dzp_num;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @BindView(R.id.tv_order_null)
    ScrollView tvOrderNull;
    @BindView(R.id.tv_order_alltype)
    TextView tvOrderAlltype;
    @BindView(R.id.tv_order_allarea)
    TextView tvOrderAllarea;
    @BindView(R.id.li_order_alltype)
    LinearLayout liOrderAlltype;
    @BindView(R.id.li_order_allarea)
    LinearLayout liOrderAllarea;
    @BindView(R.id.li_order_more)
    LinearLayout liOrderMore;
    @BindView(R.id.layout_error_order)
    RelativeLayout layout_error_order;
    @BindView(R.id.dzp_layout)
    RelativeLayout dzp_layout;
    @BindView(R.id.dzp_image_layout)
    ImageView dzp_image_layout;
    /**
     * Holds the tab buttons whose top icons get enlarged; it has five slots unless
     * setTopImageBounds replaces it with six when bool is set.
     */
    private RadioButton rbs[]=new RadioButton[5];
    private MyOrderListAdapter mAdapter;
    /**
     * Rows for every tab except "ddqr"; handed to mAdapter at construction, and the code edits it
     * in place and then calls notifyDataSetChanged.
     */
    ArrayList<OrderListM.DataBean.MyOrderListBean> Temp_list = new ArrayList<>();
    /**
     * Page count from the last accepted list reply; load-more stops asking once page reaches it.
     */
    private int totalPage;
    private LinearLayoutManager linearLayoutManager;
    private Activity activity;
    /**
     * Rows for the "ddqr" tab, handed to ddqrAdapter; only entries with a positive countdown are
     * ever added.
     */
    private List<WaitOrderListM.DataBean.WaitOrderBean> order_List = new ArrayList<>();
    private WaitOrderDJDListAdapter ddqrAdapter;
    /**
     * Tab code of the checked button; each reply compares its own type with this to tell whether
     * it is still current.
     */
    private String Type = "ddqr";
    /**
     * 1-based number of the newest page asked for; reset to 1 on refresh and on a tab change,
     * raised by load-more, and lowered again by onFinally if that page fails.
     */
    int page = 1;
    private String OrderId;
    private View fview;
    Drawable drawables[];
    private View View_area;
    LocalBroadcastManager broadcastManager;
    /**
     * Local broadcast action names; the receiver reloads the badge counts for each of these three.
     */
    public static final String MY_ORDER_ACTION2 = "com.example.jpushdemo.To_wait_sign";
    public static final String MY_ORDER_ACTION3 = "com.example.jpushdemo.MY_wait_finish";
    public static final String MY_ORDER_ACTION4 = "com.example.jpushdemo.To_wait_ys";

    /**
     * Plain factory with no arguments; all setup happens later in onCreateView and
     * onActivityCreated.
     */
    public static MyOrderFragment instantiation() {
        MyOrderFragment fragment1 = new MyOrderFragment();
        return fragment1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field here, so init() and anything else that touches
        // views must run after this line.
        fview = inflater.inflate(R.layout.myorder_fragment_layout, null);
        ButterKnife.bind(this, fview);
        View_area = fview.findViewById(R.id.View_area);
        // bool must be set before init(), because init() calls setTopImageBounds, which reads it
        // to decide whether the sixth "dzp" tab is shown; only the exact string "true" turns it
        // on.
        String isDpdPageShow=  PreferencesUtils.getString(getActivity(),"isDpdPageShow");
        if(isDpdPageShow!=null&&isDpdPageShow.equals("true")){
            bool=true;
        }else {
            bool=false;
        }
        init();
        return fview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("onViewCreated++++++", "-------------------------"  );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i("onActivityCreated++++++", "-------------------------"  );
        // The receiver is registered here and unregistered in onDestroy, so broadcastManager is
        // non-null by then. The first list load is "ddqr" page 1 with no loading dialog, since
        // Type starts as "ddqr".
        receiveAdDownload();
        getOrderData(Type, true, false);
    }

    private void receiveAdDownload() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MY_ORDER_ACTION2);
        // Only MY_ORDER_ACTION2 is added to the filter.
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger.i("onFragmentVisibleChange+++++", isVisible?"true":"false" );
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Logger.i("onFragmentFirstVisible+++++", "true" );
    }

    /**
     * Each handled action just reloads the badge counts; the list itself is not reloaded.
     */
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case MY_ORDER_ACTION2:
                    getOrderCount();
                    break;
                case MY_ORDER_ACTION3:
                    getOrderCount();
                    break;
                case MY_ORDER_ACTION4:
                    getOrderCount();
                    break;

                default:
                    break;
            }

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Counts are reloaded on every resume, so they follow changes made in other screens.
        getOrderCount();

        // MY_ORDER_ACTION is a static value another screen can set to pick a tab to show on
        // return: 1 sign, 2 finish, 3 appoint, 4 acceptance, 0 none. Clicking the button lets the
        // group's check-change handling switch the list.
        if  (MyOrderDetailNewActivity.MY_ORDER_ACTION == 0) {

        } else if  (MyOrderDetailNewActivity.MY_ORDER_ACTION == 1){
            rb_wait_sign.performClick();
        }   else if (MyOrderDetailNewActivity.MY_ORDER_ACTION == 2) {
            rb_wait_finish.performClick();
        }else if (MyOrderDetailNewActivity.MY_ORDER_ACTION == 3) {
            rb_wait_appoint.performClick();
        }else if (MyOrderDetailNewActivity.MY_ORDER_ACTION == 4) {
            rb_wait_ys.performClick();
        }
        // Clearing the value to 0 makes the request act once; the next resume leaves the current
        // tab alone.
        MyOrderDetailNewActivity.MY_ORDER_ACTION = 0;
    }
    /**
     * 订单数量
     */
    private void getOrderCount() {
        // Posts an empty parameter map; the body is built from it together with the stored "tel"
        // value.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/myOrderNum.do", Const.POST);
        //添加请求
        Map<String, String> prams = new HashMap<>();
        InterfaceHead goldm = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyOrderCountM.class) {
            @Override
            public void doKeyError() {
                // A key error retries the same request by calling this method again, with no retry
                // limit.
                getOrderCount();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                MyOrderCountM model = (MyOrderCountM) data;
                // Each of the six badges shows the server's string as it is, or "0" when it is
                // null or empty.
                if (!TextUtils.isEmpty(model.getData().getDdqrNum())) {
                    tv_djd_num.setText(model.getData().getDdqrNum());
                }else{
                    tv_djd_num.setText("0");
                }
                if (!TextUtils.isEmpty(model.getData().getDzpNum())) {
                    tv_dzp_num.setText(model.getData().getDzpNum());
                }else{
                    tv_dzp_num.setText("0");
                }
                if (!TextUtils.isEmpty(model.getData().getDdyyNum())) {
                    tv_ddyy_num.setText(model.getData().getDdyyNum());
                }else{
                    tv_ddyy_num.setText("0");
                }
                if (!TextUtils.isEmpty(model.getData().getDdqdNum())) {
                    tv_ddqd_num.setText(model.getData().getDdqdNum());
                }else{
                    tv_ddqd_num.setText("0");
                }
                if (!TextUtils.isEmpty(model.getData().getDdwgNum())) {
                    tv_ddwg_num.setText(model.getData().getDdwgNum());
                }else{
                    tv_ddwg_num.setText("0");
                }
                if (!TextUtils.isEmpty(model.getData().getDdysNum())) {
                    tv_ddys_num.setText(model.getData().getDdysNum());
                }else{
                    tv_ddys_num.setText("0");
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }


    private void init() {
        // Listeners are set before any adapter, and the click listener on the error layout sends
        // taps to onClick.
        rg_my_order_check.setOnCheckedChangeListener(this);
        layout_error_order.setOnClickListener(this);
        setTopImageBounds();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMyorder.setLayoutManager(linearLayoutManager);
        // mAdapter is attached first and then replaced by ddqrAdapter at once, because the initial
        // Type is "ddqr"; onCheckedChanged swaps between the two later.
        mAdapter = new MyOrderListAdapter(getActivity(), rvMyorder, Temp_list, R.layout.my_order_list_item, "");
        rvMyorder.setAdapter(mAdapter);
        //待定价
        ddqrAdapter = new WaitOrderDJDListAdapter(getActivity(), rvMyorder, order_List, R.layout.wait_order_list_item_new, orderReceListener);
        rvMyorder.setAdapter(ddqrAdapter);
        ddqrAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(),
                        WaitOrderDetailsActivity.class);
                Logger.i("position+++",position + "///" + order_List.get(position + 1).getOrderId() );
                // The row opened is order_List at the callback position plus one, e.g. position 0
                // opens entry 1; orderId, pageFlag and countdownFlag go to the details screen.
                intent.putExtra("orderId", order_List.get(position + 1).getOrderId());
                intent.putExtra("type", order_List.get(position + 1).getPageFlag());
                intent.putExtra("countdownFlag", order_List.get(position + 1).getCountdownFlag());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in=new Intent(getActivity(), MyOrderDetailNewActivity.class);
                // Same offset as the "ddqr" list: position 2 opens Temp_list entry 3, and its
                // status name and orderId go to the detail screen.
                in.putExtra("status",Temp_list.get(position+1).getOrderStatusFlagName());
                in.putExtra("orderId", Temp_list.get(position + 1).getOrderId());
                startActivity(in);

            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                // Pull-to-refresh restarts at page 1; the reply then clears the list before
                // filling it.
                page = 1;
                getOrderData(Type,false,false);

            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                // With totalPage 3 and page 3, the footer closes at once and no request is sent;
                // with page 2, page becomes 3 and that page is loaded.
                if (page >= totalPage) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getOrderData(Type,false,false);
                }
            }
        });
        AboutRefresh();
        setlistener();
    }

    /**
     * Set from the "isDpdPageShow" preference in onCreateView; when true, the "dzp" tab and its
     * image are shown and its icon is enlarged too.
     */
    Boolean bool=false;
    // 放大顶部单选按钮上方的图标
    private void setTopImageBounds() {
        // The default five-slot array is swapped for six slots so rb_dzp fits at index 5.
        if(bool){
            rbs=new RadioButton[6];
        }
        rbs[0]=rb_djd;
        rbs[1]=rb_wait_appoint;
        rbs[2]=rb_wait_sign;
        rbs[3]=rb_wait_finish;
        rbs[4]=rb_wait_ys;
        if(bool){
            rbs[5]=rb_dzp;
            dzp_layout.setVisibility(View.VISIBLE);
            dzp_image_layout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < rbs.length; i++) {
            drawables = rbs[i].getCompoundDrawables();
            // Each button must have a top drawable (index 1), which is scaled to 5/3 of its
            // minimum size, e.g. 30x30 becomes 50x50; the other three sides are cleared.
            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 5 / 3, drawables[1].getMinimumHeight() * 5 / 3);
            drawables[1].setBounds(r);
            rbs[i].setCompoundDrawables(null, drawables[1], null, null);
        }

    }

    //页面刷新需要的属性,MyselfHeader和ClassicsFooter一定要同时设置
    public void AboutRefresh() {
        // These casts assume the layout declares exactly these header and footer types; any other
        // type throws ClassCastException here.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // Arrow and progress icons are set to 70 pixels, and Scale spinner style makes the header
        // scale as it is pulled.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);

    }

    public void setlistener() {
        liOrderAllarea.setOnClickListener(this);
        liOrderAlltype.setOnClickListener(this);
        liOrderMore.setOnClickListener(this);
    }


    public void getOrderData(String type, boolean b, boolean showLoading) {
        // The page is captured now so callbacks can tell whether page moved (a refresh or another
        // load-more) while this request was in flight.
        final int requestPage = page;
        //待定价
        if ("ddqr".equals(type)) {
            //请求数据
            Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/djd_orderList.do", Const.POST);
            //添加请求
            Map<String, String> prams = new HashMap<>();
            // The "ddqr" endpoint takes only the page number, with no tab code.
            prams.put("page", "" + page);
            InterfaceHead goldm = new InterfaceHead();
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
            // loaded records whether doWork ran at all, even for a reply it then drops, so
            // onFinally only rolls page back when no data arrived.
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, WaitOrderListM.class) {
                private boolean loaded;

                @Override
                public void doKeyError() {
                    // page is put back to the page this request asked for, and the identical call
                    // is sent again, with no retry limit.
                    page = requestPage;
                    getOrderData(type, b, showLoading);
                }

                @Override
                public void doWork(Object data, boolean isOne) {
                    loaded = true;
                    WaitOrderListM model = (WaitOrderListM) data;
                    // A reply sent before the tab changed or the page was reset is dropped.
                    if (!type.equals(Type) || requestPage > page) {
                        return;
                    }
                    // totalPage comes from a server string; a value Integer.parseInt cannot read
                    // throws here.
                    totalPage = Integer.parseInt(model.getData().getTotalPage());
                    // Page 1 replaces the list and later pages append to it.
                    if (requestPage == 1) {
                        order_List.clear();
                    }
                    if (model.getData().getData() != null && model.getData().getData().size() > 0) {


                        // An order is kept only while its countdown is positive, and resultTime is
                        // stamped with CommonUtils.getTime() as it is added, e.g. of countdowns
                        // 120, 0 and 45, only the first and last are kept.
                        for (int i = 0; i < model.getData().getData().size(); i++) {
                            //过滤已过定价时间的订单
                            if (model.getData().getData().get(i).getCountdown() > 0) {
                                Logger.i("time++++", model.getData().getData().get(i).getCountdown() + "");
                                model.getData().getData().get(i).setResultTime(CommonUtils.getTime());
                                order_List.add(model.getData().getData().get(i));
                            }
                        }
                    }

                    // Called even when nothing was added, so a page-1 reply with no rows still
                    // empties the shown list.
                    ddqrAdapter.notifyDataSetChanged();
                    Logger.i("page++++", page + "/" + totalPage);
                }

                @Override
                public void onFinally(JSONObject obj) throws JSONException {
                    super.onFinally(obj);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!loaded && page > 1 && page == requestPage) {
                        page--;
                    }
                    // The empty view and the list swap visibility on the final row count, whether
                    // the request succeeded or not.
                    if (order_List.size() == 0) {
                        tvOrderNull.setVisibility(View.VISIBLE);
                        rvMyorder.setVisibility(View.GONE);
                    } else {
                        tvOrderNull.setVisibility(View.GONE);
                        rvMyorder.setVisibility(View.VISIBLE);
                    }
                    // Both are closed, since this method serves refresh, load-more and tab changes
                    // alike.
                    mRefresh.finishLoadmore();
                    mRefresh.finishRefresh();
                }


            }, true, showLoading);
        } else {
            //请求数据
            Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/wwcnew_orderList.do", Const.POST);
            //添加请求
            Map<String, String> prams = new HashMap<>();
            // Every other tab uses one endpoint, and markPage carries the tab code ("ddyy",
            // "ddqd", "ddwg", "ddys" or "dzp").
            prams.put("page", "" + page);
            prams.put("markPage", type);
            InterfaceHead goldm = new InterfaceHead();
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, OrderListM.class) {
                private boolean loaded;

                @Override
                public void doKeyError() {
                    // Same retry as the "ddqr" branch: page is restored and the identical call is
                    // sent again.
                    page = requestPage;
                    getOrderData(type, b, showLoading);
                }

                @Override
                public void doWork(Object data, boolean isOne) {
                    loaded = true;
                    OrderListM model = (OrderListM) data;
                    // Same stale-reply rule as the "ddqr" branch: a reply for another tab, or for
                    // a page above the current one after a reset, is ignored.
                    if (!type.equals(Type) || requestPage > page) {
                        return;
                    }
                    totalPage = Integer.parseInt(model.getData().getTotalPage());
                    if (requestPage == 1) {
                        Temp_list.clear();
                    }
                    // With b set, rows equal to incoming ones are removed first, so a reload puts
                    // no row in twice.
                    if (b) {
                        Temp_list.removeAll(model.getData().getData());
                    }
                    Temp_list.addAll(model.getData().getData());
                    mAdapter.notifyDataSetChanged();

                }

                @Override
                public void onFinally(JSONObject obj) throws JSONException {
                    // Same rollback as the "ddqr" branch: if page is 3, this request asked for 3
                    // and no reply arrived, page goes to 2 so the next load-more asks for 3 again.
                    if (!loaded && page > 1 && page == requestPage) {
                        page--;
                    }
                    if (Temp_list.size() == 0) {
                        tvOrderNull.setVisibility(View.VISIBLE);
                        rvMyorder.setVisibility(View.GONE);
                    } else {
                        tvOrderNull.setVisibility(View.GONE);
                        rvMyorder.setVisibility(View.VISIBLE);
                    }
                    // Unlike the "ddqr" branch, this one closes the loading dialog itself here.
                    BaseActivity.DismissLoading(getActivity());
                    mRefresh.finishLoadmore();
                    mRefresh.finishRefresh();
                }


            }, true, showLoading);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the error layout has a case here; it opens the full order list with the ycdd status
        // code.
        switch (view.getId()) {
            case R.id.layout_error_order:
                Intent in = new Intent(getActivity(), MyOrderListActivity.class);
                in.putExtra("type", OrderStatusEnum.ycdd.getCode());
                startActivity(in);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        // The old code is kept so the adapter is only swapped when the change enters or leaves
        // "ddqr".
        String typeOld = Type;
        switch (checkedId) {
            case R.id.rb_djd:
                Type = "ddqr";
                break;
            case R.id.rb_dzp:
                Type = "dzp";
                break;
            case R.id.rb_wait_appoint:
                Type = "ddyy";
                break;
            case R.id.rb_wait_sign:
                Type = "ddqd";
                break;
            case R.id.rb_wait_finish:
                Type = "ddwg";
                break;
            case R.id.rb_wait_ys:
                Type = "ddys";
                break;

            default:
                break;
        }
        // Both lists are emptied and page reset before the load, so stale rows never show under a
        // new tab.
        page = 1;
        Temp_list.clear();
        order_List.clear();
        rvMyorder.removeAllViews();

        // "ddqr" rows need ddqrAdapter and all others need mAdapter; a switch from "ddyy" to
        // "ddqd" keeps mAdapter. Each case loads page 1 with the loading dialog shown.
        if (!typeOld.equals("ddqr") && Type.equals("ddqr")) {
            rvMyorder.setAdapter(ddqrAdapter);
            getOrderData(Type, false, true);
        } else if (typeOld.equals("ddqr") && !Type.equals("ddqr")) {
            rvMyorder.setAdapter(mAdapter);
            getOrderData(Type, false, true);
        } else {
            getOrderData(Type, false, true);
        }

    }

    //点击接单或自揽需要用到的监听
    private WaitOrderDJDListAdapter.OrderReceListener orderReceListener = new WaitOrderDJDListAdapter.OrderReceListener() {

        // Called from the "ddqr" list to open the details screen for one order with its type.
        @Override
        public void ShowRecePop(String orderId, String type) {
            Intent intent = new Intent(
                    getActivity(),
                    WaitOrderDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("type", type);

            startActivity(intent);

        }

        @Override
        public void refresh() {
            // Reloads "ddqr" from page 1, so order_List is cleared before it is filled.
            page = 1;
            getOrderData("ddqr", false, true);

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity reference given when the fragment is attached.
        activity = (Activity) context;
    }
}
