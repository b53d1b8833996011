/*
 * Shows the dispatch-limit screen. On creation it posts a request to
 * workerAccount/dispatchLimit.do and fills in the limit tip and the pending order's details from
 * the DispatchModel it gets back. The same response supplies times, thawlimitAmount, payTip and
 * sharePicUrl, which the right button passes to RejectOptionsActivity; the left button simply
 * closes the screen. Listeners are set before the request goes out, so the buttons work before any
 * data arrives.
 */
package com.ixreren.worker.rejectOrderRestrict;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.DispatchModel;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class RejectOrderListActivity extends BaseActivity {

    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_order_type_name)
    TextView tv_order_type_name;
    @BindView(R.id.tv_waitOrder_city)
    TextView tv_waitOrder_city;
    @BindView(R.id.tv_waitOrder_address)
    TextView tv_waitOrder_address;
    @BindView(R.id.tv_waitOrder_time)
    TextView tv_waitOrder_time;
    @BindView(R.id.tv_waitOrder_orderId)
    TextView tv_waitOrder_orderId;

    /**
     * Until a response with non-empty values arrives, these fields are null, and that null is what
     * the right button forwards.
     */
    private String times;
    private String thawlimitAmount;
    private String payTip;
    private String sharePicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_order_list);


        this.ChangLayTitle("派单限制");
        // Binding must follow setContentView and come before initView, which sets listeners on the
        // bound buttons.
        ButterKnife.bind(this);
        AddActivity(this);
        initView();
        getData();

    }

    private void initView() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at tap time, so it forwards whatever the latest response
                // stored.
                Intent intent = new Intent(RejectOrderListActivity.this, RejectOptionsActivity.class);
                intent.putExtra("times", times);
                intent.putExtra("thawlimitAmount", thawlimitAmount);
                intent.putExtra("payTip", payTip);
                intent.putExtra("sharePicUrl", sharePicUrl);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        Request<String> mRequest;
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/dispatchLimit.do", Const.POST);
        // The map stays empty; the request carries only what encodeParameterNoEncrip builds from
        // it and the stored "tel".
        Map<String, String> prams = new HashMap<>();

        InterfaceHead lastHead = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, DispatchModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {


                DispatchModel model = (DispatchModel) data;
                // A missing model or missing data leaves every view and field as it was.
                if (model == null || model.getData() == null) {
                    return;
                }
                setData(model);
            }

            @Override
            public void doKeyError() {
                // A key error repeats the whole request by calling getData again.
                getData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);


    }

    private void setData(DispatchModel model) {

        // Every value below is applied only when non-empty. An empty server value leaves the
        // view's current text, or the stored field's current value, in place.
        if (!TextUtils.isEmpty(model.getData().getDispatchLimitTip())) {
            tv_content.setText(model.getData().getDispatchLimitTip());
        }

        if (!TextUtils.isEmpty(model.getData().getPayTip())) {
            payTip = model.getData().getPayTip();
        }
        if (!TextUtils.isEmpty(model.getData().getThawlimitAmount())) {
            thawlimitAmount = model.getData().getThawlimitAmount();
        }
        if (!TextUtils.isEmpty(model.getData().getLimitNum())) {
            // The server's limitNum is stored as times, which DiXiaoActivity later shows with the
            // "次" suffix.
            times = model.getData().getLimitNum();
        }
        if (!TextUtils.isEmpty(model.getData().getSharePicUrl())) {
            sharePicUrl = model.getData().getSharePicUrl();
        }
        // Without an order object, none of the order views are touched.
        if (model.getData().getOrder() != null) {
            if (!TextUtils.isEmpty(model.getData().getOrder().getOrderType())) {
                tv_order_type_name.setText(model.getData().getOrder().getOrderType());
            }
            if (!TextUtils.isEmpty(model.getData().getOrder().getCityName())) {
                tv_waitOrder_city.setText(model.getData().getOrder().getCityName());
            }
            if (!TextUtils.isEmpty(model.getData().getOrder().getAddress())) {
                // The address, date and order id are each shown after a fixed label; for example,
                // address "A" is shown as "施工地址:A".
                tv_waitOrder_address.setText("施工地址:"+model.getData().getOrder().getAddress());
            }
            if (!TextUtils.isEmpty(model.getData().getOrder().getWorkStartTime())) {
                tv_waitOrder_time.setText("施工日期:"+model.getData().getOrder().getWorkStartTime());
            }
            if (!TextUtils.isEmpty(model.getData().getOrder().getOrderId())) {
                tv_waitOrder_orderId.setText("订单号:"+model.getData().getOrder().getOrderId());
            }

        }

    }


}
