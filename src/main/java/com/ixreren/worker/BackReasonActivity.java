/*
 * Shows the rejection history of one order, whose id comes from the intent extra orderId. onCreate
 * binds the views, sets the title and back action, attaches ListAdapter to the shared Temp_list
 * and then requests the data. The response replaces the list contents. The request's final step
 * switches between the list and the empty-state text and hides the loading view.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.backreasonlistM;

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

public class BackReasonActivity extends BaseActivity {
    @BindView(R.id.rv_backreason)
    RecyclerView rvBackreason;
    @BindView(R.id.tv_backreason_null)
    TextView tvBackreasonNull;

    private LinearLayoutManager linearLayoutManager;
    private ListAdapter mAdapter;
    /**
     * Backing list handed to the adapter. getData clears and refills this same object, so the
     * adapter sees the new rows without being replaced.
     */
    ArrayList<backreasonlistM.RejectBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_reason);
        // 第一：默认初始化
        ButterKnife.bind(this);
        ChangLayTitle("驳回意见");
        LayBack();
        init();
        getData(true);
    }

    private void init() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvBackreason.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(this, rvBackreason, Temp_list, R.layout.item_backreason);
        rvBackreason.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }


    /**
     * POSTs the order id, as JSON, to the reject-info endpoint. b controls whether the loading
     * view is shown; the key-error retry passes false.
     */
    public void getData(boolean b) {
        if (b) {
            ShowLoading(this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/rejectInfo.do", Const.POST);
        Map<String, String> prams
                = new HashMap<String, String>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        InterfaceHead head = new InterfaceHead();
        // The body is built by encodeParameterNoEncrip from the parameter map and the saved tel
        // preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<Object>(this, true, backreasonlistM.class) {


            @Override
            public void doWork(Object response, boolean isChache) {
                backreasonlistM model = (backreasonlistM) response;
                // Clearing first means a reload replaces the rows rather than appending to them.
                Temp_list.clear();
                Temp_list.addAll(model.getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is sent again, without showing the loading view.
                getData(false);
            }

            @Override
            public void onFinally(JSONObject json) throws JSONException {
                super.onFinally(json);
                // Runs after the response is handled, so a result with no rows shows the empty
                // text instead of the list.
                if (Temp_list.size() == 0) {
                    tvBackreasonNull.setVisibility(View.VISIBLE);
                    rvBackreason.setVisibility(View.GONE);
                }else {
                    tvBackreasonNull.setVisibility(View.GONE);
                    rvBackreason.setVisibility(View.VISIBLE);
                }
                DismissLoading(BackReasonActivity.this);

            }
        }, true, true);
    }




    public class ListAdapter extends BaseLoadMoreHeaderAdapter<backreasonlistM.RejectBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<backreasonlistM.RejectBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, backreasonlistM.RejectBean s) {

            ImageView iv_type = holder.itemView.findViewById(R.id.iv_type);
            TextView time = holder.itemView.findViewById(R.id.tv_backtime);
            TextView content=holder.itemView.findViewById(R.id.tv_backcontent);
            TextView reason=holder.itemView.findViewById(R.id.tv_reason);

            // Types 1 and 2 select different icons; any other value leaves the image view
            // unchanged.
            switch (s.getRejectUserType()) {
                case "1":
                    iv_type.setImageResource(R.mipmap.dp_reject);
                    break;
                case "2":
                    iv_type.setImageResource(R.mipmap.by_reject);
                    break;
                default:
                    break;
            }

            time.setText(s.getRejectTime());
            // The note and reason lines are hidden when empty, so a row without them collapses.
            if (!TextUtils.isEmpty(s.getContent())) {
                content.setVisibility(View.VISIBLE);
                content.setText("备注："+s.getContent());
            } else {
                content.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(s.getReason())) {
               reason.setVisibility(View.VISIBLE);
                reason.setText("原因："+s.getReason());
            } else {
                reason.setVisibility(View.GONE);
            }

        }
    }
}
