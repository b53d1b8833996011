/*
 * Shows the worker's deposit records together with the total deposit, a reminder text and an
 * optional payment tip. onCreate binds the views, builds the adapter over temp_list and then calls
 * getData. getData posts to the deposit list endpoint and refills temp_list, which the inner
 * ListAdapter reads directly. A batch-paid row opens DepositOrderListActivity with its batch id,
 * and any other row opens the order detail screen. depositWddApply and showSuccessDialog post an
 * apply request, show the server's message, and reload the list when that message is confirmed.
 */
package com.ixreren.worker.orderDeposit;

import adapter.BaseLoadMoreHeaderAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.DepositListM;
import demon.DepositWddApplyM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PopupPaymentBondTipUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.SpacesItemDecoration;

public class DepositListActivity extends BaseActivity {

    @BindView(R.id.total_deposit)
    TextView total_deposit;

    @BindView(R.id.tv_jyrecord_null)
    TextView tv_jyrecord_null;

    @BindView(R.id.tv_deposit_reminder_content)
    TextView tv_deposit_reminder_content;
    @BindView(R.id.rv_deposit_list)
    RecyclerView rv_deposit_list;
    /**
     * The adapter holds a reference to temp_list, so every change to this list must be followed by
     * a notify call on mAdapter before the rows update.
     */
    private ListAdapter mAdapter;
    private List<DepositListM.DataBean.DepositGLListBean> temp_list = new ArrayList<>();

    /**
     * ButterKnife.bind must run before init because init reads the bound views. init must run
     * before getData because the response handler calls mAdapter.notifyDataSetChanged, which needs
     * the adapter to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_list);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("押金总金额(元)");
        ShowTxDetail();
        LayBack();
        init();
        getData();
    }

    /**
     * Only the tv_tx_detail view is handled here, and it opens WddDetailListActivity. Every other
     * id is ignored.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()){
            case R.id.tv_tx_detail:
                Intent intent = new Intent(this, WddDetailListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts an empty parameter map, encoded with the "tel" value saved in preferences, to
     * orderDeposit/depositWddList.do. The body is built with encodeParameterNoEncrip.
     */
    private void getData(){
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/depositWddList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, DepositListM.class) {

            // On a key error the whole request is sent again, with no limit on retries.
            @Override
            public void doKeyError() {
                getData();
            }
            @Override
            public void doWork(Object object, boolean isCache) {
                DepositListM model = (DepositListM) object;
                // The rows are replaced only when the response has at least one record. An empty
                // or null list leaves the rows from the previous load on screen, although the
                // total and the reminder text are still updated.
                if(model.getData().getDepositGLList() != null && model.getData().getDepositGLList().size() > 0){
                    temp_list.clear();
                    temp_list.addAll(model.getData().getDepositGLList());
                    mAdapter.notifyDataSetChanged();
                }
                total_deposit.setText(model.getData().getDepositTotalAmount());
                tv_deposit_reminder_content.setText(model.getData().getReminderContent());
                // The tip dialog appears only when isPay is the string "0" and the tip text is
                // non-empty.
                if("0".equals(model.getData().getIsPay()) && !TextUtils.isEmpty(model.getData().getIsPayTip())){
                    showTipDialog(model.getData().getIsPayTip());
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                if (temp_list.size() == 0) {
                    tv_jyrecord_null.setVisibility(View.VISIBLE);
                    rv_deposit_list.setVisibility(View.GONE);
                }else{
                    tv_jyrecord_null.setVisibility(View.GONE);
                    rv_deposit_list.setVisibility(View.VISIBLE);
                }
            }

        },true, true);
    }

    /**
     * Both callbacks are empty, so the dialog only shows the text and no action follows either
     * choice.
     */
    private void showTipDialog(String result){
        PopupPaymentBondTipUtils.getInstance().getDialog(this, result, new PopupPaymentBondTipUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork() {
            }
            @Override
            public void doBack() {
            }
        });
    }
    /**
     * Sets FAKE_BOLD_TEXT_FLAG with setFlags, which replaces any paint flags already set.
     * Anti-aliasing is then turned back on, because setFlags would otherwise drop it.
     */
    private void init(){
        total_deposit.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        //抗锯齿
        total_deposit.getPaint().setAntiAlias(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this); // 线性布局
        rv_deposit_list.setLayoutManager(linearLayoutManager);
        // Adds a 32-unit gap between list items.
        rv_deposit_list.addItemDecoration(new SpacesItemDecoration(32));

        mAdapter = new ListAdapter(this, rv_deposit_list, temp_list, R.layout.deposit_list_item_layout);
        rv_deposit_list.setAdapter(mAdapter);

        // The listener is empty, so tapping a row does nothing. Navigation happens only from the
        // status view inside each row.
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }


    /**
     * Declared as an inner class, not a static one, so its click handlers can start activities
     * through DepositListActivity.this.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<DepositListM.DataBean.DepositGLListBean> {

        public ListAdapter(Context context, RecyclerView recyclerView, List<DepositListM.DataBean.DepositGLListBean> datats, int layoutId) {
            super(context, recyclerView, datats, layoutId);

        }

        /**
         * Binds one deposit record. Every view is rewritten on each call because rows are
         * recycled.
         */
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final DepositListM.DataBean.DepositGLListBean depositGLListBean) {



            TextView tv_pay_deposit = (TextView)holder.itemView.findViewById(R.id.tv_pay_deposit);
            tv_pay_deposit.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            //抗锯齿
            tv_pay_deposit.getPaint().setAntiAlias(true);

            TextView tv_wyjAmount = (TextView)holder.itemView.findViewById(R.id.tv_wyjAmount);
            tv_wyjAmount.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            //抗锯齿
            tv_wyjAmount.getPaint().setAntiAlias(true);


            TextView tv_wddAmount = (TextView)holder.itemView.findViewById(R.id.tv_wddAmount);
            tv_wddAmount.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            //抗锯齿
            tv_wddAmount.getPaint().setAntiAlias(true);


            TextView tv_finished_date = (TextView)holder.itemView.findViewById(R.id.tv_finished_date);
            TextView tv_payType = (TextView)holder.itemView.findViewById(R.id.tv_payType);
            TextView tv_order_content = (TextView)holder.itemView.findViewById(R.id.tv_order_content);
            TextView tv_deposit_status = (TextView)holder.itemView.findViewById(R.id.tv_deposit_status);
            // A record with no work end time shows the "not finished" label in place of a date.
            if(!TextUtils.isEmpty(depositGLListBean.getWorkEndTime())){
                tv_finished_date.setText("完工时间："+depositGLListBean.getWorkEndTime());
            }else{
                tv_finished_date.setText("未完工");
            }
             //2-表示批付
            if("2".equals(depositGLListBean.getBatchPayDepositFlag())){
                tv_finished_date.setVisibility(View.GONE);
            }else{
                tv_finished_date.setVisibility(View.VISIBLE);
            }

            // A batch row opens DepositOrderListActivity and passes batchPayId under the key "id",
            // which that activity reads. Any other row opens MyOrderDetailNewActivity with its
            // orderId.
            tv_deposit_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //2-表示批付
                    if("2".equals(depositGLListBean.getBatchPayDepositFlag())){
                        Intent intent = new Intent(DepositListActivity.this, DepositOrderListActivity.class);
                        intent.putExtra("id", depositGLListBean.getBatchPayId());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(DepositListActivity.this, MyOrderDetailNewActivity.class);
                        intent.putExtra("orderId", depositGLListBean.getOrderId());
                        startActivity(intent);
                    }
                }
            });

            TextView tv_deposit_statusDesc = (TextView)holder.itemView.findViewById(R.id.tv_deposit_statusDesc);


            //2-表示批付
            if("2".equals(depositGLListBean.getBatchPayDepositFlag())){
                // For a batch row the content line shows how many orders are linked. For example,
                // a batchOrderNum of 3 gives "已经关联3个订单". Other rows show their own order number.
                tv_order_content.setText("已经关联" + depositGLListBean.getBatchOrderNum() + "个订单");
            }else{
                tv_order_content.setText("订单号:" + depositGLListBean.getOrderId());
            }

            // The amounts are joined to their labels by string concatenation, so a null value
            // appears as the text "null".
            tv_pay_deposit.setText("交付押金:" + depositGLListBean.getDepositAmount()+"元");
            tv_wyjAmount.setText("违约金扣:" + depositGLListBean.getWyjAmount()+"元");
            tv_wddAmount.setText("可提现:" + depositGLListBean.getWddAmount()+"元");
            tv_payType.setText("支付方式:" + depositGLListBean.getPayType());




            // The status label is shown, with a smaller text size and a gray background, only when
            // a status description exists. Otherwise it is hidden.
            if(!TextUtils.isEmpty(depositGLListBean.getStatusDesc())) {
                tv_deposit_statusDesc.setVisibility(View.VISIBLE);
                tv_deposit_statusDesc.setText(depositGLListBean.getStatusDesc());
                tv_deposit_statusDesc.setTextSize(12);
                tv_deposit_statusDesc.setBackgroundResource(R.drawable.ed_bind_pay_account_gray);
            }else{
                tv_deposit_statusDesc.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Posts the given orderId to orderDeposit/depositWddApply.do, encoded the same way as in
     * getData. On a key error it retries with the same id, and it dismisses the loading indicator
     * in onFinally whatever the outcome.
     */
    private void depositWddApply(final String orderId){
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/depositWddApply.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, DepositWddApplyM.class) {

            @Override
            public void doKeyError() {
                depositWddApply(orderId);
            }
            @Override
            public void doWork(Object object, boolean isCache) {
                DepositWddApplyM model = (DepositWddApplyM) object;
                showSuccessDialog(model);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                DismissLoading(DepositListActivity.this);
            }

        },true, true);
    }

    /**
     * Shows the server's message from model.getData in a custom dialog. Confirming reloads the
     * deposit list through getData and then closes the dialog, so the amounts shown reflect the
     * applied request.
     */
    private void showSuccessDialog(DepositWddApplyM model){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.deposit_wdd_apply_dialog, null);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView  tv_confirm = (TextView) v.findViewById(R.id.tv_confirm_dialog);
        tvContent.setText(model.getData());

        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.show();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                dialog.dismiss();
            }
        });
    }
}
