/*
 * Shows the order-rejection opinion screen: sets the layout, calls the inherited title and back
 * helpers, then binds views.
 */
package com.ixreren.worker;

import android.os.Bundle;

import butterknife.ButterKnife;

public class MyOrderDetailRejectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail_reject);
        ChangLayTitle("驳回意见");
        LayBack();
        // Bound after setContentView so the views exist when the lookups run.
        ButterKnife.bind(this);
    }
}
