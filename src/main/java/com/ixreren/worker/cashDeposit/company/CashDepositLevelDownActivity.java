/*
 * Displays a single screen with no logic of its own: onCreate only runs the base setup and sets
 * activity_cash_deposit_level_down as the content view.
 */
package com.ixreren.worker.cashDeposit.company;

import android.os.Bundle;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;

public class CashDepositLevelDownActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_deposit_level_down);
    }
}
