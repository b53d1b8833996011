/*
 * Activity that inflates its layout on creation, then passes the 意外险 title to a base-class helper.
 */
package com.ixreren.worker;

import android.os.Bundle;

public class YiWaiXianActivity extends BaseActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate first.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yi_wai_xian);
		ChangLayTitle("意外险");
		LayBack();
	}
}
