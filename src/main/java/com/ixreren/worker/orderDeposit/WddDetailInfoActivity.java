/*
 * Shows the details of one deposit record. onCreate sets the title from the "wddTitle" extra,
 * binds the views, wires the order link and then posts the "listId" extra to the detail endpoint.
 * The response fills the text views from a positional list of deposit entries and stores the order
 * id. The link needs that id before it can open the order detail screen.
 */
package com.ixreren.worker.orderDeposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.WddDetailInfoM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class WddDetailInfoActivity extends BaseActivity {
    @BindView(R.id.tv_tx_amount)
    TextView tv_tx_amount;

    @BindView(R.id.tv_tx_account)
    TextView tv_tx_account;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_wdd_deposit)
    TextView tv_wdd_deposit;

    @BindView(R.id.layout_reason)
    RelativeLayout layout_reason;

    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.tv_wyj)
    TextView tv_wyj;

    @BindView(R.id.tv_orderTypeName)
    TextView tv_orderTypeName;

    @BindView(R.id.tv_order_id)
    TextView tv_order_id;

    @BindView(R.id.tv_look)
    TextView tv_look;

    /**
     * Set only from a non-empty order id in the response and null until then, so a tap before the
     * response arrives shows a toast instead of navigating.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdd_detail_info);
        // Removes every occurrence of that one character from the title. The extra must be
        // present, because replace is called on it directly.
        ChangLayTitle(getIntent().getStringExtra("wddTitle").replace("到",""));
        // Binding has to happen before InitView and getData, since both use the bound view fields.
        ButterKnife.bind(this);
        LayBack();
        InitView();
        getData();
    }

    private void InitView() {
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderId)){
                    Intent intent=new Intent(WddDetailInfoActivity.this, MyOrderDetailNewActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    // Finishing here means going back from the order detail screen skips this one.
                    finish();
                }else {
                    ToastUtils.with(WddDetailInfoActivity.this).show("订单号为空");
                }

            }
        });
    }

    private void getData() {
        ShowLoading(WddDetailInfoActivity.this);
        // The body carries only the record id, encoded together with the value stored under "tel".
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/wddDetailInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("id", getIntent().getStringExtra("listId"));
        InterfaceHead head=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams, PreferencesUtils.getString(WddDetailInfoActivity.this,"tel")));
        CallServer.getRequestInstance().add(WddDetailInfoActivity.this, 0, mRequest, new CustomHttpListener<WddDetailInfoM>(WddDetailInfoActivity.this, true, WddDetailInfoM.class) {
            @Override
            public void doKeyError() {
                // Sends the same request again; the repeated call also shows the loading dialog
                // anew.
                getData();
            }

            @Override
            public void doWork(WddDetailInfoM bean, boolean disMyProgress) {
                DismissLoading(WddDetailInfoActivity.this);
                // An empty id in the response leaves any earlier orderId in place.
                if(!TextUtils.isEmpty(bean.getData().getOrderId())){
                    orderId = bean.getData().getOrderId();
                }
                // The entries are read by position, so the count picks the layout. With 5 entries
                // the reason row is hidden, and entries 3 and 4 go to the amount and account. With
                // 6 or more, entry 3 is the reason and entries 4 and 5 move down one. Fewer than 5
                // entries makes get throw.
                if(bean.getData().getDepositInfo().size()<6){
                    layout_reason.setVisibility(View.GONE);
                    WddDetailInfoM.DataBean.DepositInfo depositInfo=bean.getData().getDepositInfo().get(0);
                    tv_date.setText(depositInfo.getValue());

                    WddDetailInfoM.DataBean.DepositInfo depositInfoDes=bean.getData().getDepositInfo().get(1);
                    tv_wdd_deposit.setText(depositInfoDes.getValue()+"元");

                    WddDetailInfoM.DataBean.DepositInfo depositInfoWyj=bean.getData().getDepositInfo().get(2);
                    tv_wyj.setText(depositInfoWyj.getValue()+"元");

                    WddDetailInfoM.DataBean.DepositInfo depositInfoReal=bean.getData().getDepositInfo().get(3);
                    tv_tx_amount.setText(depositInfoReal.getValue()+"元");

                    WddDetailInfoM.DataBean.DepositInfo depositInfoDate=bean.getData().getDepositInfo().get(4);
                    tv_tx_account.setText(depositInfoDate.getValue());
                }else {
                    layout_reason.setVisibility(View.VISIBLE);
                    WddDetailInfoM.DataBean.DepositInfo depositInfo=bean.getData().getDepositInfo().get(0);
                    tv_date.setText(depositInfo.getValue());

                    WddDetailInfoM.DataBean.DepositInfo depositInfoDes=bean.getData().getDepositInfo().get(1);
                    tv_wdd_deposit.setText(depositInfoDes.getValue()+"元");

                    WddDetailInfoM.DataBean.DepositInfo depositInfoWyj=bean.getData().getDepositInfo().get(2);
                    tv_wyj.setText(depositInfoWyj.getValue()+"元");

                    // Only in this branch is index 3 treated as the reason text.
                    WddDetailInfoM.DataBean.DepositInfo depositInfoReason=bean.getData().getDepositInfo().get(3);
                    tv_reason.setText(depositInfoReason.getValue());

                    WddDetailInfoM.DataBean.DepositInfo depositInfoReal=bean.getData().getDepositInfo().get(4);
                    tv_tx_amount.setText(depositInfoReal.getValue()+"元");

                    WddDetailInfoM.DataBean.DepositInfo depositInfoDate=bean.getData().getDepositInfo().get(5);
                    tv_tx_account.setText(depositInfoDate.getValue());
                }
                // These two fields are filled in both branches, even when the order id is empty.
                tv_orderTypeName.setText(bean.getData().getOrderTypeName());
                tv_order_id.setText("订单号:"+bean.getData().getOrderId());
            }
            @Override
            public void onFinally(JSONObject OrgJsonObject) throws JSONException {
                super.onFinally(OrgJsonObject);
                // Runs whether or not doWork ran, so the dialog also closes after a failed
                // request.
                DismissLoading(WddDetailInfoActivity.this);
            }

        }, true, true);
    }
}
