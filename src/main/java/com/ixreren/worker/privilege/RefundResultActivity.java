/*
 * Shows the outcome of a refund submission from the code and amount passed in the Intent, and
 * returns to the transaction list on confirm.
 */
package com.ixreren.worker.privilege;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.JiaoYiListActivity;
import com.ixreren.worker.R;

/**
 * 退款结果 页面
 */
public class RefundResultActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private String code;
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_result);
        ButterKnife.bind(this);

        ChangLayTitle("申请退款");
        code = getIntent().getStringExtra("code");
        amount = getIntent().getStringExtra("amount");
        initView();
    }

    private void initView() {
        tvAmount.setText(amount);
        // Only the exact code "0" counts as success and shows the remark line; any other code,
        // including a missing one, shows the failure icon and hides the remark.
        if ("0".equals(code)) {
            tvResult.setText("退款成功");
            iv.setImageResource(R.mipmap.icon_green_ok);
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvResult.setText("退款失败");
            iv.setImageResource(R.drawable.icon_refund_fail);
            tvRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Opens JiaoYiListActivity and finishes this page, so pressing back does not return to the
     * result.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        Intent intent = new Intent(RefundResultActivity.this, JiaoYiListActivity.class);
        startActivity(intent);
        finish();
    }
}
