package com.ixreren.worker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import utils.PopupBindWeiChatGZHUtils;

/**
 * Opened from Settings once WeChat is already authorized. It says so and shows, on request, how to
 * follow the official account that sends the messages.
 */
public class BindWeChatActivity extends BaseActivity {
    private TextView tv_bind_gzh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);
        ChangLayTitle("微信授权");
        LayBack();
        tv_bind_gzh = (TextView) findViewById(R.id.tv_bind_gzh);
        tv_bind_gzh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_bind_gzh) {
            // The dialog shows the steps for following the official account.
            PopupBindWeiChatGZHUtils.getInstance().getCommonDialog(this);
        }
    }
}
