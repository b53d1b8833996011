/*
 * Shows the partners on one order in a paged list that supports pull-to-refresh and load-more, and
 * lets the user call a partner from a row. onCreate binds the views, wires the adapter and refresh
 * listeners in init, then loads page 1 through getData. Every paging path changes the shared page
 * counter before calling getData. Each request remembers the page it sent, and its callbacks use
 * that value to drop stale replies, clear or extend Temp_list, or step the counter back after a
 * failure. ShowPhone confirms a call in a popup, and editOrderTelx asks the server for a number
 * before opening the dialer.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyPartnerListM;
import demon.OrderTelxBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import utils.ImgDataUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.CustomRecyclerView;
import views.HexagonImageView;

public class MyPartnerListActivity extends BaseActivity {


    /**
     * These four fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.lv_mypartner_list)
    CustomRecyclerView lvMypartnerList;
    @BindView(R.id.rl_mypartner_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.view_partner)
    View viewPartner;
    @BindView(R.id.tv_mypartner_null)
    TextView tvMypartnerNull;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter receives this same list instance, so any change to it is shown only after
     * notifyDataSetChanged.
     */
    ArrayList<MyPartnerListM.ObjectBean.RowsBean> Temp_list = new ArrayList<>();
    /**
     * The page number sent with the next request. It starts at 1, refresh sets it back to 1, and
     * each load-more adds one.
     */
    int page = 1;

    /**
     * Builds one row per entry of Temp_list from the item_mypartert layout.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<MyPartnerListM.ObjectBean.RowsBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<MyPartnerListM.ObjectBean.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final MyPartnerListM.ObjectBean.RowsBean s) {
            HexagonImageView imv = (HexagonImageView) holder.itemView.findViewById(R.id.iv_itemmypartner_pic);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_itemmypartner_name);
            TextView job = (TextView) holder.itemView.findViewById(R.id.tv_itemmypartner_isxmjl);
            ImageView phone = (ImageView) holder.itemView.findViewById(R.id.imv_itemmypartner_phone);
            View view_ban = holder.itemView.findViewById(R.id.view_itemmypartner_ban);
            LinearLayout li_man = (LinearLayout) holder.itemView.findViewById(R.id.view_itemmypartner_man);
            ImgDataUtil.loadImage(MyPartnerListActivity.this,s.getUserhead(),imv);
            name.setText(s.getUserName());
            // Only an isAdmin value of "1" shows the role label. Rows are recycled, so the else
            // branch has to hide a label left over from an earlier row.
            if ("1".equals(s.getIsAdmin())){
                job.setVisibility(View.VISIBLE);
                job.setText("项目经理");
            }else {
                job.setVisibility(View.GONE);
            }
            // Hides this container only on the last row. With 5 entries, position 4 hides it and
            // positions 0 to 3 show it.
            if (holder.getLayoutPosition()==Temp_list.size()-1){
                li_man.setVisibility(View.GONE);
            }else {
                li_man.setVisibility(View.VISIBLE);
            }
            // Captures the row's own bean, so a tap asks about that row's telephone even after the
            // row is recycled.
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowPhone(s.getTelephone());
                }
            });
        }
    }

    private ListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_partner_list);
        ButterKnife.bind(this);
        ChangLayTitle("我的工友");
        LayBack();
        init();
        getData(true);
    }

    private void init(){
        linearLayoutManager = new LinearLayoutManager(this);
        lvMypartnerList.setLayoutManager(linearLayoutManager);
        // Hands over Temp_list itself rather than a copy, which is why getData only has to mutate
        // the list and notify.
        mAdapter = new ListAdapter(MyPartnerListActivity.this,lvMypartnerList,Temp_list,R.layout.item_mypartert);
        lvMypartnerList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(MyPartnerListActivity.this,MasterMessActivity.class);
                in.putExtra("compUserId",Temp_list.get(position+1).getCompUserId());
                startActivity(in);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // All paging paths share this one counter. Refresh resets it to 1 and load-more
                // bumps it before the request goes out. doWork reads the value its request went
                // out with to decide whether to clear the list.
                page++;
                getData(false);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Returning to page 1 makes doWork clear the old rows before adding the new ones.
                page=1;
                getData(true);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same step as the adapter's load-more, but this path passes true and so shows the
                // loading overlay.
                page++;
                getData(true);
            }
        });
        AboutRefresh();
    }

    public void AboutRefresh(){
        // Both casts assume the layout declares a MyselfHeader and a ClassicsFooter, and any other
        // type throws ClassCastException. The sizes below are in pixels.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter)mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    /**
     * Posts the current page and the order id, then merges the reply into Temp_list. showLoading
     * only controls the overlay, and onFinally always dismisses it.
     */
    public void getData(boolean showLoading){
        if (showLoading){
            ShowLoading(this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MyPartnerList, Const.POST);
        // The token saved in preferences under "token" is sent as a header on every page request.
        mRequest.addHeader("token", PreferencesUtils.getString(this,"token"));
        mRequest.add("page",page);
        // Captured because page can change while the request is in flight. Each callback compares
        // against this snapshot.
        final int requestPage = page;
        // The order id comes from the intent that opened this screen, under the key "OrderId".
        mRequest.add("orderId",getIntent().getStringExtra("OrderId"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyPartnerListM.class) {
            // Stays false when neither doWork nor doKeyError ran for this request, which onFinally
            // takes as a failed load.
            private boolean handled;
            @Override
            public void doKeyError() {
                handled = true;
                page = requestPage;
                getData(false);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                MyPartnerListM model = (MyPartnerListM) data;
                // A reply sent before a refresh reset the page is dropped.
                if (requestPage > page) {
                    handled = true;
                    return;
                }
                // Page 1 replaces the list, and any later page appends to it.
                if (requestPage==1){
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getObject().getRows());
                handled = true;
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A page that did not load is requested again on the next load-more.
                if (!handled && page > 1) {
                    page--;
                }
                // Shows the empty-state text instead of the list whenever no rows are held,
                // including after a failed first load.
                if (Temp_list.size()==0){
                    tvMypartnerNull.setVisibility(View.VISIBLE);
                    lvMypartnerList.setVisibility(View.GONE);
                } else {
                    tvMypartnerNull.setVisibility(View.GONE);
                    lvMypartnerList.setVisibility(View.VISIBLE);
                }
                DismissLoading(MyPartnerListActivity.this);
                // Both spinners are stopped because this request may have been started by either a
                // refresh or a load-more.
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        },true,true);
    }

    /**
     * Opens a full-screen confirmation popup. Only the confirm button places the call.
     */
    private void ShowPhone(final String phone){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear,null);
        TextView tv_dismiss = (TextView)view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView)view.findViewById(R.id.tv_clear);
        TextView pop = (TextView) view.findViewById(R.id.tv_pop);
        pop.setText("是否拨打电话？");
        tv_clear.setText("拨打");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        final PopupWindow pop_cl = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop_cl.setFocusable(true);
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside or the back key dismiss the popup.
        pop_cl.setBackgroundDrawable(new BitmapDrawable());
        pop_cl.setOutsideTouchable(true);
        // On API 24 and above the popup is placed at an absolute window position just below
        // viewPartner. On older versions it is anchored under that view as a drop-down.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPartner.getLocationInWindow(location);
            pop_cl.showAtLocation(this.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPartner.getHeight());
        }else {
            pop_cl.showAsDropDown(viewPartner);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_cl.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_cl.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // ACTION_CALL dials immediately and needs CALL_PHONE. Without that permission a
                // toast is shown and nothing is started.
                if (ActivityCompat.checkSelfPermission(MyPartnerListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.with(MyPartnerListActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                    return;
                }
                startActivity(intent);
            }
        });
    }
    /**
     * Posts the caller, callee, their types and the order id to common/getTelx.do. If the reply
     * carries a telX number, it opens the dialer with that number prefilled.
     */
    private void editOrderTelx(String caller, String callee, String callerType, String orderId,String calleeType) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"common/getTelx.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("caller", caller);
        prams.put("callee", callee);
        prams.put("callerType", callerType);
        prams.put("orderId", orderId);
        prams.put("calleeType",calleeType);
        InterfaceHead head = new InterfaceHead();
        // The body is the parameter map as JSON, built by RequesterUtil with the "tel" value from
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, OrderTelxBean.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                OrderTelxBean model = (OrderTelxBean) data;
                    // An empty or null telX leads to the retry toast instead of the dialer.
                    if (!TextUtils.isEmpty(model.getData().getTelX())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getData().getTelX())); // 启动拨号界面
                        if (ActivityCompat.checkSelfPermission(MyPartnerListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.with(MyPartnerListActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                            return;
                        }
                        startActivity(intent);
                    } else {
                        ToastUtils.with(getActivity()).show("电话号码获取失败,请重试");
                    }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(getActivity());
            }
        }, true, true);
    }
}
