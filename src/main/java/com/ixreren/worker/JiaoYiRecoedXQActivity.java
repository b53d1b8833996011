/*
 * Loads and shows the detail of one transaction record. The record is requested by the
 * "balanceLogId" extra, and the response fills in the title, description, amount and its colour,
 * plus one name/value row per item. When the record carries both an order type and an order id, an
 * order panel and a top-right dispute action appear; otherwise both are removed. The order id from
 * the response is kept in orderId, which the "look" link and the dispute action read when clicked.
 * keyRetried is shared by the callbacks to limit automatic resends.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.dispute.ApplyDisputeActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.JiaoYIXQM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

//交易记录详情
public class JiaoYiRecoedXQActivity extends BaseActivity {

    @BindView(R.id.tv_jyxq_type)
    TextView tvJyxqType;
    @BindView(R.id.tv_jyxq_money)
    TextView tvJyxqMoney;
    @BindView(R.id.layout_content_bottom)
    LinearLayout layout_content_bottom;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    private String orderId;
    /**
     * Set before the single resend triggered by a key error and cleared on success, so each
     * successful load allows one more retry.
     */
    private boolean keyRetried;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.layout_order)
    RelativeLayout layout_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_yi_recoed_xq);
        ChangLayTitle("交易记录详情");
        // Binding must happen before initView and the response callback, because both touch bound
        // views that stay null until then.
        ButterKnife.bind(this);
        LayBack();
        getData();
        initView();
    }

    private void initView() {
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiaoYiRecoedXQActivity.this, MyOrderDetailNewActivity.class);
                // orderId is read at click time, so it carries the value from the latest response;
                // it stays null if no response has supplied an order id.
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // Finishing here means backing out of the order detail skips this screen.
                finish();
            }
        });
    }

    public void getData() {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/dealRecordDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The caller's "balanceLogId" extra is sent to the server under the key "listId".
        prams.put("listId", getIntent().getStringExtra("balanceLogId"));
        new InterfaceHead();
        // The parameters are wrapped into a JSON body together with the "tel" value saved in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, JiaoYIXQM.class) {
            @Override
            public void doKeyError() {
                // A key error sends the same request again, once until a response succeeds.
                if (!keyRetried) {
                    keyRetried = true;
                    getData();
                }
            }

            @Override
            public void doWork(Object data, boolean isOne) {

                // A success re-arms the one-shot retry for any later key error.
                keyRetried = false;
                final JiaoYIXQM model = (JiaoYIXQM) data;
                // Each field is overwritten only when the server value is non-empty, so the
                // layout's defaults remain otherwise.
                if (!TextUtils.isEmpty(model.getData().getBusTypeName())) {
                    ChangLayTitle(model.getData().getBusTypeName());
                }
                if (!TextUtils.isEmpty(model.getData().getContent())) {
                    tvJyxqType.setText(model.getData().getContent());
                }
                if (!TextUtils.isEmpty(model.getData().getAmountColor())) {
                    // The colour string must be in a form Color.parseColor accepts, such as
                    // "#RRGGBB".
                    tvJyxqMoney.setTextColor(Color.parseColor(model.getData().getAmountColor()));
                }
                if (!TextUtils.isEmpty(model.getData().getAmount())) {
                    // For example, an amount of "12.50" is shown as "12.50元".
                    tvJyxqMoney.setText(model.getData().getAmount() + "元");
                }
                // Old rows are cleared first so a repeated response does not append a second copy
                // of the items.
                layout_content_bottom.removeAllViews();
                if (model.getData().getItems() != null && model.getData().getItems().size() > 0) {
                    for (int i = 0; i < model.getData().getItems().size(); i++) {
                        final View view = LayoutInflater.from(
                                JiaoYiRecoedXQActivity.this).inflate(
                                R.layout.layout_jiaoyi_xq_bottom, null);
                        TextView name = (TextView) view.findViewById(R.id.tv_name);
                        TextView value = (TextView) view.findViewById(R.id.tv_value);
                        // An empty name or value leaves that row's text as inflated from the
                        // layout.
                        if (!TextUtils.isEmpty(model.getData().getItems().get(i).getName())) {
                            name.setText(model.getData().getItems().get(i).getName());
                        }
                        if (!TextUtils.isEmpty(model.getData().getItems().get(i).getValue())) {
                            value.setText(model.getData().getItems().get(i).getValue());
                        }
                        layout_content_bottom.addView(view);

                    }
                }
                // Both order type and order id are required; if either is empty, the panel is
                // hidden and the right action is reset.
                if (!TextUtils.isEmpty(model.getData().getOrderType()) && !TextUtils.isEmpty(model.getData().getOrderId())) {
                    layout_order.setVisibility(View.VISIBLE);
                    tv_order_type.setText(model.getData().getOrderType());
                    tv_order_id.setText(model.getData().getOrderId());
                    orderId = model.getData().getOrderId();
                    // The dispute screen receives the order id with type "1", type name "订单纠纷" and
                    // an empty child type.
                    setRightText("申请纠纷", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(JiaoYiRecoedXQActivity.this, ApplyDisputeActivity.class);
                            intent.putExtra("id", orderId);
                            intent.putExtra("type", "1");
                            intent.putExtra("typeName", "订单纠纷");
                            intent.putExtra("childType", "");
                            startActivity(intent);
                        }
                    });
                } else {
                    // Empty text with a null listener replaces any dispute action left from an
                    // earlier response.
                    setRightText("", null);
                    layout_order.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Nothing is added to the listener's default completion handling.
                super.onFinally(obj);
            }
        }, true, true);
    }


}
