/*
 * Shows the activity_pay_psw layout with a payment-password title set through ChangLayTitle, then
 * calls the inherited LayBack; it holds no other logic.
 */
package com.ixreren.worker;

import android.os.Bundle;

public class PayPswActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psw);
        ChangLayTitle("支付密码");
        LayBack();
    }
}
