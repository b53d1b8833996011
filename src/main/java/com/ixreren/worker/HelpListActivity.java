/*
 * Lists help topics in a RecyclerView and opens the detail screen for the topic tapped. onCreate
 * binds the views, builds the adapter over the shared list and then requests the topics. The
 * response appends to that list, which the adapter and the click handler both index by position. A
 * loading indicator is shown before each request and dismissed in onFinally.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;

import demon.HelpListM;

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

/**
 * 帮助列表页面
 */

public class HelpListActivity extends BaseActivity {

    private ListAdapter adapter;
    /**
     * Backing list shared with ListAdapter; the click handler reads the id and name from it at the
     * clicked position, so it must stay in step with what the adapter shows.
     */
    private List<HelpListM.HelpListBean> list = new ArrayList<>();
    @BindView(R.id.rv_help_list)
    RecyclerView rv_help_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);
        ButterKnife.bind(this);
        ChangLayTitle("帮助");
        // initView must run before the request so that adapter exists when the response calls
        // notifyDataSetChanged.
        initView();
        getHelpList();
    }

    private void getHelpList() {
        // Paired with DismissLoading in onFinally; a key error calls this method again, which
        // shows the indicator again.
        ShowLoading(this);
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/help_index.do", Const.POST);
        Map<String,String> prams = new HashMap<>();
        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, HelpListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
               HelpListM helpList = (HelpListM) data;
               // A missing or empty topic list leaves the screen empty and skips the refresh.
               if(helpList.getData() != null&&helpList.getData().size() > 0){
                   list.addAll(helpList.getData());
                   adapter.notifyDataSetChanged();
               }
            }

            @Override
            public void doKeyError() {
                getHelpList();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Hides the indicator before the base class's onFinally runs.
                DismissLoading(HelpListActivity.this);
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_help_list.setLayoutManager(linearLayoutManager);
        adapter = new ListAdapter(this, rv_help_list, list, R.layout.item_help_list);
        rv_help_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HelpListActivity.this, HelpDetailActivity.class);
                // Passes the topic's id and name, which HelpDetailActivity reads to request the
                // article and set its title.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Binds each topic row by writing the topic name into tv_help_name.
     */
    public class ListAdapter extends BaseLoadMoreAdapter<HelpListM.HelpListBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<HelpListM.HelpListBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, HelpListM.HelpListBean helpListBean) {
            TextView tv_help_name = (TextView) holder.itemView.findViewById(R.id.tv_help_name);

            // An empty or missing name sets an explicit empty string, so a recycled row never
            // keeps the previous topic's text.
            if(!TextUtils.isEmpty(helpListBean.getName())){
                tv_help_name.setText(helpListBean.getName());
            } else {
                tv_help_name.setText("");
            }
        }
    }

}
