/*
 * Offers two follow-up actions for an order-dispatch limit: paying to offset the limit in
 * DiXiaoActivity, and sharing in RejectShareActivity. It stores nothing of its own; each tap
 * rereads its own intent extras and forwards them unchanged. The share row is only shown when a
 * share picture URL was passed in.
 */
package com.ixreren.worker.rejectOrderRestrict;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;

public class RejectOptionsActivity extends BaseActivity {

    @BindView(R.id.rl_dxk)
    RelativeLayout rl_dxk;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_options);


        this.ChangLayTitle("派单限制");
        // Binding has to follow setContentView, because it looks up rl_dxk and rl_share in that
        // layout. It has to come before initView, which sets listeners on both rows.
        ButterKnife.bind(this);
        AddActivity(this);
        initView();


    }

    private void initView() {

        rl_dxk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (RejectOptionsActivity.this , DiXiaoActivity.class) ;
                // All four extras are copied as received, so any that are missing arrive as null
                // in DiXiaoActivity too.
                intent.putExtra("times", getIntent().getStringExtra("times"));
                intent.putExtra("thawlimitAmount", getIntent().getStringExtra("thawlimitAmount"));
                intent.putExtra("payTip", getIntent().getStringExtra("payTip"));
                intent.putExtra("sharePicUrl", getIntent().getStringExtra("sharePicUrl"));
                startActivity(intent);
            }
        });
        // A missing or empty sharePicUrl hides the share row, so its click listener cannot be
        // reached.
        if ( !TextUtils.isEmpty( getIntent().getStringExtra("sharePicUrl"))){
            rl_share.setVisibility(View.VISIBLE);
        }else {
            rl_share.setVisibility(View.GONE);
        }
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (RejectOptionsActivity.this , RejectShareActivity.class) ;
                intent.putExtra("sharePicUrl", getIntent().getStringExtra("sharePicUrl"));
                startActivity(intent);
            }
        });
    }
}
