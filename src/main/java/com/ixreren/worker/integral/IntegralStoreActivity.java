/*
 * Shows the goods that can be bought with points in a grid and links to the exchange records.
 * onCreate binds the views, calls ShowLayShareMp and labels tv_lay_sharemp, then attaches
 * IntegralStoreAdapter to the shared list. onResume posts to the mall endpoint, and the callback
 * refills the list in place. A click on tv_lay_sharemp, handled in doClick, opens
 * ExChangeRecordActivity.
 */
package com.ixreren.worker.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.adapter.IntegralStoreAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.IntegralGoodBean;
import demon.IntegralStoreModel;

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

/***
 * 积分兑换商城
 */

public class IntegralStoreActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_lay_sharemp)
    TextView tv_lay_sharemp;
    @BindView(R.id.gv)
    GridView gv;
    /**
     * Shared with the adapter and refilled in place; it must not be reassigned.
     */
    private List<IntegralGoodBean> list=new ArrayList<>();
    private IntegralStoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_store);
        ButterKnife.bind(this);
        ChangLayTitle("积分兑换商城");
        ShowLayShareMp();
        // The text set here labels the view whose click opens the record list in doClick.
        tv_lay_sharemp.setText("兑换记录");
        initView();
    }

    private void initView() {
        adapter=new IntegralStoreAdapter(list,this);
        gv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the goods every time the screen resumes.
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "integral/integralMall.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<IntegralStoreModel>(getActivity(), true, IntegralStoreModel.class) {
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(IntegralStoreModel t, boolean canceled) {
                IntegralStoreModel model = t;
                // A null or empty response leaves the grid unchanged, so goods from the previous
                // load stay visible; no empty-state view is toggled on this screen.
                if (model.getData() == null || model.getData() == null || model.getData().size() == 0) {

                } else {
                    list.clear();
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);

            }
        }, true, false);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_lay_sharemp:
                Intent intent=new Intent(this, ExChangeRecordActivity.class);
                startActivity(intent);
                break;
            // Any other id is handled only by the base doClick call above.
            default:break;
        }

    }
}
