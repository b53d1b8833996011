/*
 * Shows the insurance details screen by setting its layout, then calling the inherited
 * ChangLayTitle and LayBack helpers.
 */
package com.ixreren.worker;

import android.os.Bundle;

public class BaoXianXQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xian_xq);

        //设置标题
        ChangLayTitle("保险详情");
        //返回
        LayBack();
    }
}
