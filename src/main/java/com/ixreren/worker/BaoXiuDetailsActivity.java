/*
 * Sets the title and the back button, copies the repair entries from the launching intent into a
 * local list, and shows them in a vertical RecyclerView through BXdetailsAdapter.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixreren.worker.adapter.BXdetailsAdapter;

import demon.BXBean;
import demon.BaoXiuItembean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修详情: every repair entry of an order. The entries come in extra "bundle" as the BXBean under
 * "bxs".
 */
public class BaoXiuDetailsActivity extends BaseActivity {

    private List<BaoXiuItembean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xiu_details);
        ChangLayTitle("报修内容");
        LayBack();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle, bean or entry list leaves the list empty, so the screen opens with no
        // rows instead of failing.
        if (bundle != null) {
            BXBean bxBean = (BXBean) bundle.getSerializable("bxs");
            if (bxBean != null && bxBean.getList() != null) {
                // The entries are added to this activity's own list, which is the list handed to
                // the adapter.
                list.addAll(bxBean.getList());
            }
        }
        RecyclerView rv_bx_details = (RecyclerView) findViewById(R.id.rv_bx_details);
        rv_bx_details.setLayoutManager(new LinearLayoutManager(this));
        rv_bx_details.setAdapter(new BXdetailsAdapter(list, this));
    }
}
