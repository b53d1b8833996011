/*
 * Reads the amount strings placed in the starting intent by the order list's detail action and
 * shows each in its own text view, with no calculation. The keys must match those the list screen
 * writes: orderAmount, bxAmount, cfAmount, jlAmount and amount.
 */
package com.ixreren.worker.company.tixian;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;

/**
 * 订单金额明细
 */

public class OrderAmountDetailActivity extends BaseActivity {
    @BindView(R.id.order_amount)
    TextView tv_orderAmount;
    @BindView(R.id.bx_amount)
    TextView tv_bxAmount;
    @BindView(R.id.jl_amount)
    TextView tv_jlAmount;
    @BindView(R.id.fk_amount)
    TextView tv_fkAmount;
    @BindView(R.id.total_amount)
    TextView tv_totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_amount_detail);
        ButterKnife.bind(this);
        ChangLayTitle("金额明细");
        // A key that is absent yields null, which setText shows as empty text.
        Intent intent = getIntent();
        String orderAmount = intent.getStringExtra("orderAmount");
        tv_orderAmount.setText(orderAmount);
        String bxAmount = intent.getStringExtra("bxAmount");
        tv_bxAmount.setText(bxAmount);
        // The cfAmount value goes to the view bound as fk_amount.
        String cfAmount = intent.getStringExtra("cfAmount");
        tv_fkAmount.setText(cfAmount);
        String jlAmount = intent.getStringExtra("jlAmount");
        tv_jlAmount.setText(jlAmount);
        String amount = intent.getStringExtra("amount");
        tv_totalAmount.setText(amount);


    }
}
