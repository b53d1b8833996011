/*
 * Shows a searchable, pageable list of orders, with a grid of status filters that carry per-status
 * counts. `onCreate` binds views, wires listeners in `init`, reads filter extras and calls
 * `geData`, which fills the status grid with counts only. `getOrderData` builds the list request
 * from shared state: `Type`, `statusCode`, `page`, the search box text and the two date labels. It
 * then replaces or extends `Temp_list`. The status grid, search box, date search, pull-to-refresh
 * and load-more all reset or step `page` before calling `getOrderData`. Each request captures its
 * page and status, so late replies are dropped and a failed page is rolled back.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.OrderListM;
import demon.OrderMoreM;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import utils.CommonUtils;
import utils.MyTools;
import utils.PreferencesUtils;

import views.CustomGridView;
import views.PopupWindowTimeSelectUtils;

public class OrderMoreActivity extends BaseActivity {

    @BindView(R.id.rv_more_list)
    RecyclerView rvMoreList;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.imv_more_del)
    ImageView ImvMoreDel;
    @BindView(R.id.gv_more_statues)
    CustomGridView gvMoreStatues;
    @BindView(R.id.tv_more_start)
    TextView tvMoreStart;
    @BindView(R.id.tv_more_end)
    TextView tvMoreEnd;
    @BindView(R.id.tv_more_null)
    LinearLayout tvMoreNull;
    @BindView(R.id.li_more_search)
    LinearLayout liMoreSearch;
    @BindView(R.id.tv_more_scancel)
    TextView tvMoreScancel;
    @BindView(R.id.rl_more_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Type filter taken from the "Type" intent extra; tapping a status cell sets it to "", so
     * later requests are no longer limited by it.
     */
    private String Type;
    private String qu_id;
    private String small_id;
    /**
     * "" means all statuses; otherwise it is the grid position as text, so tapping index 2 sends
     * "2". A date search sets it to null.
     */
    private String statusCode;
    private String StartTime;
    private String EndTiem;
    private ZhuanTiAdapter TypeAdapter;
    /**
     * Grid labels built by `geData`; their order fixes which statusCode each cell sends.
     */
    ArrayList<String> Temp_Type = new ArrayList<>();
    /**
     * One-based page of the latest list request; each new filter resets it to 1 and each load-more
     * adds one before sending.
     */
    int page = 1;
    /**
     * Backing list shared with `mAdapter` and changed in place, so `notifyDataSetChanged` is
     * enough to refresh the view.
     */
    ArrayList<OrderListM.DataBean.MyOrderListBean> Temp_list = new ArrayList<>();
    private ListAdapter mAdapter;
    /**
     * Keeps the two load-more paths from sending overlapping page requests. It is set before the
     * page step and cleared in every `onFinally`.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_more);
        ButterKnife.bind(this);
        ChangLayTitle("更多");
        LayBack();

        init();
        // The extras are only read when a request is sent, so reading them after `init` is fine.
        // The first fetch below loads status counts only; the order list stays empty until a cell
        // tap, search or refresh calls `getOrderData`.
        Type = getIntent().getStringExtra("Type");
        qu_id = getIntent().getStringExtra("qu_id");
        small_id = getIntent().getStringExtra("small_id");

        geData(true);
    }

    public void init() {
        TypeAdapter = new ZhuanTiAdapter(Temp_Type);
        gvMoreStatues.setAdapter(TypeAdapter);
        gvMoreStatues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "all" cell, so it sends an empty status. The other filters are
                // cleared and `page` restarts at 1 so the reply replaces the list.
                statusCode = position + "";
                if (position == 0) {
                    statusCode = "";
                }
                StartTime = "";
                EndTiem = "";
                edSearch.setText("");
                page = 1;
                Type = "";
                getOrderData(true);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes `doWork` clear `Temp_list` before adding the reply.
                page = 1;
                getOrderData(true);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // While a page is in flight, the footer spinner is stopped at once rather than
                // left running with no request behind it.
                if (isLoadingMore) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                isLoadingMore = true;
                // The page is stepped before sending; if the reply reports failure, `onFinally`
                // steps it back.
                page = page + 1;
                getOrderData(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMoreList.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(this, rvMoreList, Temp_list, R.layout.item_myorder);
        rvMoreList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(OrderMoreActivity.this, WorkstatueActivity.class);
                startActivity(in);

            }
        });
        // Adapter-driven load-more shares the same guard and counter, but shows no loading dialog.
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLoadingMore) {
                    return;
                }
                isLoadingMore = true;
                page = page + 1;
                getOrderData(false);
            }

        });


        setListener();
        AboutRefresh();


    }

    public void AboutRefresh() {


        // The casts require the layout to declare these exact header and footer types; any other
        // type throws ClassCastException here.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();

        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));

        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    public void setListener() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the box holds text.
                if (charSequence.length() > 0) {
                    ImvMoreDel.setVisibility(View.VISIBLE);
                } else {
                    ImvMoreDel.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key release of Enter acts, so one press runs one search instead of one
                // on press and one on release.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty box shows a toast. Otherwise the status filter is cleared and page
                    // 1 is reloaded. Unlike the search icon, this path leaves the date labels as
                    // they are, so any chosen dates still go into the request.
                    if (MyTools.IsEmpty(edSearch)) {

                        CommonUtils.showToask(OrderMoreActivity.this, "请输入您要搜索的内容！");

                    } else {

                        StartTime = "";
                        EndTiem = "";
                        statusCode = "";
                        page = 1;
                        getOrderData(true);
                    }

                    // Returning false in both branches lets the EditText go on handling the key
                    // itself.
                    return false;
                } else
                    return false;
            }
        });
    }

    /**
     * 获取各状态的订单数量
     *
     * @param b 是否显示加载框
     */
    public void geData(boolean b) {
        if (b) {

            ShowLoading(this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.OrderMore, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The reply is parsed into `OrderMoreM`; on `doKeyError` the same count request is sent
        // again without the dialog.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderMoreM.class) {
            @Override
            public void doKeyError() {

                geData(false);
            }

            @Override
            public void doWork(Object o, boolean isOne) {

                OrderMoreM model = (OrderMoreM) o;
                // Cleared first so repeated calls do not stack labels. The five labels go in a
                // fixed order because the tapped position becomes `statusCode`: the third label,
                // "施工中(n)", sends "2".
                Temp_Type.clear();
                Temp_Type.add("全部" + "(" + model.getObject().getAll() + ")");
                Temp_Type.add("施工前" + "(" + model.getObject().getPreStart() + ")");
                Temp_Type.add("施工中" + "(" + model.getObject().getWorking() + ")");
                Temp_Type.add("待验收" + "(" + model.getObject().getWaitCheck() + ")");
                Temp_Type.add("已验收" + "(" + model.getObject().getFinished() + ")");
                TypeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(OrderMoreActivity.this);
            }
        }, true, true);
    }

    /**
     * 获取订单数据
     *
     * @param b 是否显示加载框
     */
    public void getOrderData(boolean b) {

        if (b) {

            ShowLoading(this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MYOrderList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        mRequest.add("type", Type);
        mRequest.add("areaId", qu_id);
        mRequest.add("businessId", small_id);
        mRequest.add("page", page);
        // Page and status are captured at send time; the callbacks compare them with the live
        // fields to spot stale replies and decide whether a rollback applies.
        final int requestPage = page;
        final String requestStatus = statusCode;
        mRequest.add("statusCode", statusCode);
        // The keyword is read at send time, so a status tap, which clears the box first, sends an
        // empty keyword.
        mRequest.add("keyword", edSearch.getText().toString());

        // The placeholder text means no date was chosen. A picked label such as "Y年M月D日" becomes
        // "Y-M-D" after the three replacements.
        if ("选择开始时间".equals(tvMoreStart.getText().toString())) {
            mRequest.add("startDate", "");
        } else {
            // This local shadows the `StartTime` field, so the field is never updated here.
            String StartTime = tvMoreStart.getText().toString();
            StartTime = StartTime.replace("年", "-").replace("月", "-").replace("日", "");
            mRequest.add("startDate", StartTime);
        }

        if ("选择结束时间".equals(tvMoreEnd.getText().toString())) {
            mRequest.add("endDate", "");
        } else {
            String EndTiem = tvMoreEnd.getText().toString().replace("年", "-").replace("月", "-").replace("日", "");
            mRequest.add("endDate", EndTiem);
        }


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderListM.class) {
            @Override
            public void doKeyError() {

                // On `doKeyError` the page is restored to the one this request used, and the
                // request is sent again with the same dialog flag.
                page = requestPage;
                getOrderData(b);
            }

            @Override
            public void doWork(Object result, boolean isOne) {
                OrderListM model = (OrderListM) result;
                // A reply sent before the status changed or the page was reset is dropped.
                if (!TextUtils.equals(requestStatus, statusCode) || requestPage > page) {
                    return;
                }
                // A page-1 reply replaces the list; any later page is appended after the rows
                // already shown.
                if (requestPage == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData().getData());
                mAdapter.notifyDataSetChanged();
                // A successful reply switches from the search panel to the results, with the
                // cancel control shown.
                liMoreSearch.setVisibility(View.GONE);
                tvMoreScancel.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.VISIBLE);



            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

                // Any msgcode other than "100" is a failure, and the server's msg is shown. If
                // this is still the latest page and above 1, it is stepped back: a failed page 3
                // leaves `page` at 2, so the next load-more asks for 3 again.
                if (!"100".equals(obj.getString("msgcode"))) {

                    CommonUtils.showToask(OrderMoreActivity.this, obj.getString("msg"));
                    if (page == requestPage && page > 1) {
                        page = page - 1;
                    }

                }
                // Cleared on every reply, stale ones included, so load-more can run again.
                isLoadingMore = false;
                // The empty view is toggled from the list contents, not from this reply alone, so
                // a failed load-more keeps the rows already shown.
                if (Temp_list.size() == 0) {
                    tvMoreNull.setVisibility(View.VISIBLE);
                    rvMoreList.setVisibility(View.GONE);
                } else {

                    tvMoreNull.setVisibility(View.GONE);
                    rvMoreList.setVisibility(View.VISIBLE);
                }
                DismissLoading(OrderMoreActivity.this);

                // Both indicators are stopped because this callback does not track whether a pull
                // or a load-more started the request.
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();

            }
        }, true, true);

    }


    @Override
    public void doClick(View view) {

        super.doClick(view);
        switch (view.getId()) {
            case R.id.imv_search:
                // Unlike the Enter key, the search icon also resets both date labels to their
                // placeholders, so the request sends empty dates.
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    CommonUtils.showToask(this, "请输入你要搜索的内容！");
                } else {

                    StartTime = "";
                    EndTiem = "";
                    statusCode = "";
                    tvMoreEnd.setText("选择结束时间");
                    tvMoreStart.setText("选择开始时间");
                    page = 1;
                    getOrderData(true);
                }

                break;
            case R.id.imv_more_del:
                edSearch.setText("");
                ImvMoreDel.setVisibility(View.GONE);

                break;
            // Cancel only restores the search panel and inputs; `Temp_list`, `statusCode` and
            // `page` keep their values until the next request.
            case R.id.tv_more_scancel:
                liMoreSearch.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
                tvMoreScancel.setVisibility(View.INVISIBLE);
                edSearch.setText("");
                tvMoreEnd.setText("选择结束时间");
                tvMoreStart.setText("选择开始时间");
                break;
            case R.id.tv_more_start:
                // The start picker passes 1 and the end picker passes 2, each with both current
                // labels. The chosen text replaces this label and is later parsed by
                // `getOrderData`.
                PopupWindowTimeSelectUtils.getInstance().
                        getCommonTimeDialog(OrderMoreActivity.this, new PopupWindowTimeSelectUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String string) {
                                tvMoreStart.setText(string);
                            }

                            @Override
                            public void doBack() {
                            }
                        }, 1, tvMoreStart.getText().toString(), tvMoreEnd.getText().toString());
                break;
            case R.id.tv_more_end:
                PopupWindowTimeSelectUtils.getInstance().
                        getCommonTimeDialog(OrderMoreActivity.this, new PopupWindowTimeSelectUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String string) {
                                tvMoreEnd.setText(string);
                            }

                            @Override
                            public void doBack() {
                            }
                        }, 2, tvMoreStart.getText().toString(), tvMoreEnd.getText().toString());
                break;
            case R.id.tv_more_search:
                // Both labels must be non-empty and no longer show their placeholders before a
                // date search is allowed.
                if (MyTools.IsEmpty(tvMoreEnd) || MyTools.IsEmpty(tvMoreStart)) {
                    CommonUtils.showToask(this, "请选择时间");
                } else {
                    if ("选择结束时间".equals(tvMoreEnd.getText().toString()) || "选择开始时间".equals(tvMoreStart.getText().toString())) {
                        CommonUtils.showToask(this, "请选择时间");
                    } else {
                        //请求数据
                        statusCode = null;
                        edSearch.setText("");
                        page = 1;
                        getOrderData(true);
                    }

                }
                break;
        }

    }

    /**
     * Holds the same `Temp_Type` instance that `geData` refills, so `notifyDataSetChanged` shows
     * the new labels.
     */
    class ZhuanTiAdapter extends BaseAdapter {
        private List<String> list;

        public ZhuanTiAdapter(List<String> list) {

            this.list = list;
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
        public View getView(int position, View v, ViewGroup parent) {

            // A fresh view is inflated on every call and the recycled `v` is ignored, which keeps
            // the code simple for this small grid.
            View view = getLayoutInflater().inflate(R.layout.item_type, null);
            TextView text = (TextView) view.findViewById(R.id.tv_item_type);

            text.setText(list.get(position));

            return view;
        }
    }

    /**
     * Binds rows from `item_myorder`; its only change per row is the divider's visibility.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<OrderListM.DataBean.MyOrderListBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<OrderListM.DataBean.MyOrderListBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, OrderListM.DataBean.MyOrderListBean s) {

            LinearLayout view_order_man = (LinearLayout) holder.itemView.findViewById(R.id.view_order_man);
            TextView view = (TextView) holder.itemView.findViewById(R.id.tv_myorder_name);
            TextView view1 = (TextView) holder.itemView.findViewById(R.id.tv_myorder_content);
            TextView view2 = (TextView) holder.itemView.findViewById(R.id.tv_myorder_ordernum);
            TextView view3 = (TextView) holder.itemView.findViewById(R.id.tv_myorder_starttime);
            TextView view4 = (TextView) holder.itemView.findViewById(R.id.tv_myorder_endtime);
            TextView view5 = (TextView) holder.itemView.findViewById(R.id.tv_myorder_cotinuetime);
            TextView view6 = (TextView) holder.itemView.findViewById(R.id.tv_mybx_location);
            TextView view7 = (TextView) holder.itemView.findViewById(R.id.tv_mybx_peoplenum);
            // 最后一项不显示分隔视图
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_order_man.setVisibility(View.GONE);
            } else {
                view_order_man.setVisibility(View.VISIBLE);
            }
        }


    }

}
