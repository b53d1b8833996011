/*
 * Shows the user's points balance and a paged list of point records, loaded by a POST to
 * integral/integralPage.do. Pull-to-refresh and each onResume reset page to 1 and reload, while a
 * load-more pull advances page until it reaches totalPage. A non-empty response clears the list
 * when it is for page 1, appends its records, and sets the balance from the first record, also
 * copied into the static totalIntegral. onFinally stops both refresh animations and gives back the
 * page number of a failed load-more.
 */
package com.ixreren.worker.integral;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.adapter.MyIntegralListAdapter;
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

import demon.MyIntegralModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

public class MyIntegralActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyIntegralListAdapter adapter;
    @BindView(R.id.tv_lay_sharemp)
    TextView tv_lay_sharemp;
    @BindView(R.id.tv_integral_num)
    TextView tv_integral_num;
    private int page = 1;
    /**
     * Passed to the adapter in initView; getData clears and appends it, then calls
     * notifyDataSetChanged.
     */
    private List<MyIntegralModel.DataBean.IntegralBean> list = new ArrayList<>();
    /**
     * Starts at 1, so a load-more pull before the first response ends at once without a request.
     */
    private int totalPage = 1;
    /**
     * Static, so it keeps the last balance across instances; it is written only when the first
     * record of a non-empty page has a non-empty value.
     */
    public static String totalIntegral="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        ChangLayTitle("我的积分");
        tv_lay_sharemp.setText("积分说明");
        initView();

    }

    private void initView() {
        adapter = new MyIntegralListAdapter(MyIntegralActivity.this, rv, list, R.layout.item_my_integral_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyIntegralActivity.this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        AboutRefresh();
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With page 3 and totalPage 3, the footer is just closed and no request is sent.
                if (page >= totalPage) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getData(false);
                }
            }
        });


    }

    public void AboutRefresh() {

        // The casts need the layout's header to be a MyselfHeader and its footer a ClassicsFooter;
        // anything else throws ClassCastException.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));

        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first load comes from here, and coming back to the
        // screen reloads from page 1.
        page = 1;
        getData(false);
    }

    private void getData(final boolean isShow) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "integral/integralPage.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", "" + page);
        // Captures the page this request asked for; doKeyError and onFinally compare against it
        // because page may have moved on by the time the callback runs.
        final int requestPage = page;
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyIntegralModel.class) {
            private boolean loaded;

            @Override
            public void doKeyError() {
                // On a key error, the same page is requested again with the same isShow flag.
                page = requestPage;
                getData(isShow);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                loaded = true;
                MyIntegralModel model = (MyIntegralModel) data;
                if (model.getData() == null) {
                    return;
                }
                // parseInt throws NumberFormatException if totalPage or totalRecord is null or not
                // numeric.
                totalPage = Integer.parseInt(model.getData().getTotalPage());
                int total = Integer.parseInt(model.getData().getTotalRecord());
                Logger.i("tag++++++", page + "/" + totalPage);
                // A zero record count only shows a 0 balance; the list is left as it was.
                if (total == 0) {
                    tv_integral_num.setText("0");
                }
                if (model.getData() != null) {
                    if (model.getData().getData() != null&&model.getData().getData().size() != 0) {
                        // Because this runs only for a non-empty page, an empty refresh result
                        // leaves the old rows in place.
                        if (page == 1) {
                            list.clear();
                        }
                        // The balance is read from the first record of every page, so each later
                        // page overwrites it again.
                        if (model.getData().getData()!=null&&!TextUtils.isEmpty(model.getData().getData().get(0).getMyIntegral())) {
                            tv_integral_num.setText(model.getData().getData().get(0).getMyIntegral());
                            totalIntegral = model.getData().getData().get(0).getMyIntegral();

                        }else {
                            tv_integral_num.setText("0");
                        }
                        list.addAll(model.getData().getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    page--;
                }
                // Both calls are made whichever gesture started the request, so neither animation
                // is left running.
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, isShow);
    }

    /**
     * The task tile opens GetTaskIntegralActivity and the store tile only shows a toast; other ids
     * get only the base class handling.
     */
    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.layout_get_task_integral:
                Intent mIntent = new Intent(MyIntegralActivity.this, GetTaskIntegralActivity.class);
                startActivity(mIntent);
                break;
            case R.id.layout_integral_store:
                ToastUtils.with(this).show("正在开发中,敬请期待!");
                break;
        }

    }
}
