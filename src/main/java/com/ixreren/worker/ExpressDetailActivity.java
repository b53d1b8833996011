/*
 * Lists shipment details passed in the Intent as key-value beans, inflating one row per bean into
 * a LinearLayout. Each row shows code and name joined by a full-width colon. The row at index 2
 * also treats its name as a phone number and shows a dial button when that name is non-empty.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.ArrayList;

public class ExpressDetailActivity extends BaseActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * A copy of the Intent list, which setData walks.
     */
    private ArrayList<BaseKVBean> list1 = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_detail);
        ChangLayTitle("物流信息");
        ButterKnife.bind(this);
        ArrayList<BaseKVBean> list = getIntent().getParcelableArrayListExtra("expressInfoList");
        list1.addAll(list);
        // setData runs only when at least one bean arrived.
        if (list.size()>0) setData();

    }

    private void setData() {

        for (int i = 0; i < list1.size(); i++) {
            BaseKVBean bean = list1.get(i);
            if (bean != null) {
                // Inflated with ll as parent to get its layout params, but not attached yet, so
                // the addView at the end adds the row exactly once.
                View v = LayoutInflater.from(this).inflate(R.layout.item_express_detail, ll, false);
                TextView tv = v.findViewById(R.id.tv_tab);
                ImageView iv = v.findViewById(R.id.iv_phone);
                tv.setText(bean.getCode() + "：" + bean.getName());
                String phone = "";
                // The index counts every position in list1, including null beans that are skipped,
                // so with beans A, null, C the phone button goes on C.
                if (i == 2) {
                    phone = bean.getName();
                    if (!TextUtils.isEmpty(phone)) {
                        iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }

                // An effectively final copy lets the click listener capture the number; it stays
                // empty for every row except index 2.
                String finalPhone = phone;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in, without placing
                        // the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + finalPhone));
                        startActivity(intent);
                    }
                });
                ll.addView(v);
            }
        }
    }
}
