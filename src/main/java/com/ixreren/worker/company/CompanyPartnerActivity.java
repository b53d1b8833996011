/*
 * Shows the team-structure menu, in which each of three rows opens its own screen: team size
 * (CompanyPartnerDetailActivity), skills and service range. The activity keeps no state and loads
 * no data. Each row's anonymous listener only starts its activity.
 */
package com.ixreren.worker.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.ServiceRangeActivity;

public class CompanyPartnerActivity extends BaseActivity {
    @BindView(R.id.layout_company_num)
    RelativeLayout layout_company_num;

    @BindView(R.id.layout_company_skill)
    RelativeLayout layout_company_skill;

    @BindView(R.id.layout_company_area)
    RelativeLayout layout_company_area;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_partner);
        // Binding follows setContentView so the three rows exist. initView relies on these fields
        // being non-null.
        ButterKnife.bind(this);
        ChangLayTitle("人员架构");
        initView();
    }

    /**
     * Listeners are attached once, on creation. None of the started intents carries extras, so the
     * target screens receive nothing from this one.
     */
    private void initView() {
        layout_company_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyPartnerActivity.this, CompanyPartnerDetailActivity.class);
                startActivity(intent);
            }
        });
        layout_company_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyPartnerActivity.this,CompanySkillActivity.class);
                startActivity(intent);
            }
        });

        layout_company_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(CompanyPartnerActivity.this, ServiceRangeActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Adds nothing beyond calling the base behaviour.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

}
