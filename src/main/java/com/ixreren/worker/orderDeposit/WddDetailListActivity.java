/*
 * Lists deposit records page by page and opens the detail screen for a tapped row. The shared
 * fields page, totalPage and Temp_list tie the flow together. Refresh and onResume reset page to
 * 1, and load-more advances it while it is below totalPage. getData posts the current page, then
 * replaces or appends to Temp_list, which the adapter reads directly. Each response's onFinally
 * rolls back a failed load-more, toggles the empty view and stops both spinners.
 */
package com.ixreren.worker.orderDeposit;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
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

import demon.WddDetailListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class WddDetailListActivity extends BaseActivity {
    @BindView(R.id.rv_wdd_detail_list)
    RecyclerView rv_wdd_detail_list;

    @BindView(R.id.tv_jyrecord_null)
    TextView tv_jyrecord_null;

    @BindView(R.id.rl_pj)
    SmartRefreshLayout mRefresh;

    /**
     * The same list object is handed to the adapter, so any change here shows after
     * notifyDataSetChanged.
     */
    ArrayList<WddDetailListM.DataBean.DetailListBean> Temp_list = new ArrayList<>();
    /**
     * page is the page last asked for.
     */
    int page = 1, totalPage, totalRecord;
    private ListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdd_detail_list);
        ChangLayTitle("押金明细");
        ButterKnife.bind(this);
        LayBack();

        init();
        // Only this first call passes true, so only it shows the loading dialog.
        getData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh start sends two requests for page 1,
        // and each page-1 response clears the list before adding. Returning from the detail screen
        // reloads from page 1.
        page = 1;
        // Re-enables load-more, which doWork switches off once the last page has arrived.
        mRefresh.setLoadmoreFinished(false);
        getData(false);
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_wdd_detail_list.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(this, rv_wdd_detail_list, Temp_list, R.layout.item_detail_list_layout);
        rv_wdd_detail_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WddDetailListActivity.this, WddDetailInfoActivity.class);
                // The tapped position is shifted by one when indexing Temp_list, and both extras
                // come from that same element.
                intent.putExtra("listId", Temp_list.get(position + 1).getListId());
                intent.putExtra("wddTitle", Temp_list.get(position + 1).getWddTitle());
                startActivity(intent);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mRefresh.setLoadmoreFinished(false);
                getData(false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // On the last page, or past it, this stops without sending a request. Before any
                // response totalPage is 0, so no request goes out either.
                if (page >= totalPage) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getData(false);
                }
            }
        });
        AboutRefresh();
    }
    /**
     * Both casts assume the layout supplies these exact header and footer types; any other type
     * throws ClassCastException.
     */
    public void AboutRefresh() {
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();

        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));

        // Arrow and progress drawables are sized in pixels, not dp.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    /**
     * b decides only whether the loading dialog is shown; the page sent is always the current
     * value of page.
     */
    private void getData(boolean b) {
        if (b) {
            ShowLoading(WddDetailListActivity.this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/wddDetailList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("page", page + "");
        // Captures the page this request was sent for, since page can change before the response
        // arrives.
        final int requestPage = page;
        InterfaceHead head=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams, PreferencesUtils.getString(WddDetailListActivity.this,"tel")));
        CallServer.getRequestInstance().add(WddDetailListActivity.this, 0, mRequest, new CustomHttpListener<WddDetailListM>(WddDetailListActivity.this, true, WddDetailListM.class) {
            // Set only by doWork, so onFinally can tell a successful response from a failed one.
            private boolean loaded;
            @Override
            public void doKeyError() {
                // Puts back the page of this request before resending, in case a refresh or
                // load-more moved it in the meantime.
                page = requestPage;
                getData(b);
            }
            @Override
            public void doWork(WddDetailListM bean, boolean disMyProgress) {
                loaded = true;
                DismissLoading(WddDetailListActivity.this);
                // Page 1 replaces the list and later pages append. For example, with totalPage
                // "3": page 1 clears and fills the list, page 2 appends, and page 3 appends and
                // disables load-more.
                if(page == 1)Temp_list.clear();
                // parseInt throws NumberFormatException if the total page value is not a plain
                // integer.
                totalPage = Integer.parseInt(bean.getData().getTotalPage());
                Temp_list.addAll(bean.getData().getData());
                mAdapter.notifyDataSetChanged();
                if(page == totalPage){
                    mRefresh.setLoadmoreFinished(true);
                }

            }
            @Override
            public void onFinally(JSONObject OrgJsonObject) throws JSONException {
                super.onFinally(OrgJsonObject);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    page--;
                }

                if (Temp_list.size() == 0) {
                    tv_jyrecord_null.setVisibility(View.VISIBLE);
                    rv_wdd_detail_list.setVisibility(View.GONE);
                } else {
                    tv_jyrecord_null.setVisibility(View.GONE);
                    rv_wdd_detail_list.setVisibility(View.VISIBLE);
                }

                DismissLoading(WddDetailListActivity.this);
                // Both are stopped, because the same callback serves pull-to-refresh, load-more
                // and onResume loads.
                mRefresh.finishLoadmore(true);
                mRefresh.finishRefresh(true);

            }

        }, true, true);
    }

    public class ListAdapter extends BaseLoadMoreHeaderAdapter<WddDetailListM.DataBean.DetailListBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<WddDetailListM.DataBean.DetailListBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(final Context mContext, RecyclerView.ViewHolder holder, WddDetailListM.DataBean.DetailListBean needRecordM) {

            TextView tv_wddTitle = ((TextView) holder.itemView.findViewById(R.id.tv_record_name));
            TextView tv_wddDate = ((TextView) holder.itemView.findViewById(R.id.tv_mymess_time));
            TextView tv_statusDesc = ((TextView) holder.itemView.findViewById(R.id.tv_record_statues));
            TextView tv_depositAmount = ((TextView) holder.itemView.findViewById(R.id.tv_record_money));

            tv_wddTitle.setText(needRecordM.getWddTitle());
            tv_depositAmount.setText(needRecordM.getDepositAmount() + "元");
            tv_depositAmount.setTextColor(0xff463c4b);
            tv_wddDate.setText(needRecordM.getWddDate());
            tv_statusDesc.setText(needRecordM.getStatusDesc());
            Log.i("statusDesc+++++", needRecordM.getStatusDesc());
            // Only codes "1" and "2" set a colour; any other code leaves the status text colour
            // unchanged. getStatusCode must not be null, because equals is called on it.
            if (needRecordM.getStatusCode().equals("1")) {
                tv_statusDesc.setTextColor(0xff463c4b);
            } else if (needRecordM.getStatusCode().equals("2")) {
                tv_statusDesc.setTextColor(0xff87dbbd);
            }
        }
    }
}
