/*
 * Shows a list of insurance rows in a RecyclerView, with two radio buttons that switch how every
 * row is drawn. onCreate sets the layout, binds views, sets the title and back action, and runs
 * init. init fills Temp_list with six empty strings and attaches a ListAdapter over it, and a row
 * click opens BaoXianXQActivity. doClick stores the chosen tab in Type and redraws the list.
 * convert reads Type and the list size to pick which widgets each row shows.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class MyBaoXianActivity extends BaseActivity {

    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rv_mybx)
    RecyclerView rvMybx;
    @BindView(R.id.rl_mybx_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Rows given to the adapter. convert ignores the string values and compares row positions with
     * this list's size, so the adapter must show this same list.
     */
    ArrayList<String> Temp_list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private ListAdapter mAdapter;
    /**
     * Selected tab, 1 or 2. It starts at 1, so rows first use the first tab's layout.
     */
    private int Type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bao_xian);
        // Must come after setContentView, since the lookups search the content view that call
        // installs.
        ButterKnife.bind(this);
        ChangLayTitle("我的保险");
        LayBack();
        init();
    }

    private void init() {
        //刷新
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(false);
            }
        });

        // Runs before the adapter is built, so the adapter starts with six rows.
        setdata();
        linearLayoutManager = new LinearLayoutManager(this);
        rvMybx.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(this, rvMybx, Temp_list, R.layout.item_mybaoxian);
        rvMybx.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(MyBaoXianActivity.this, BaoXianXQActivity.class);
                startActivity(in);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }

    public void setdata() {
        // Adds six empty strings, giving six rows whose text is never read.
        for (int i = 0; i < 6; i++) {
            String temp = "";
            Temp_list.add(temp);
        }
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // Ids other than the two radio buttons leave Type unchanged, but the list is still
        // redrawn.
        switch (v.getId()) {
            case R.id.rb_one:
                Type = 1;
                break;
            case R.id.rb_two:
                Type = 2;
                break;
        }
        // Rebinds every row so convert sees the new Type.
        mAdapter.notifyDataSetChanged();
    }

    public class ListAdapter extends BaseLoadMoreHeaderAdapter<String> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<String> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(final Context mContext, RecyclerView.ViewHolder holder, String s) {
            View li_man = holder.itemView.findViewById(R.id.view_mybx_man);
            ImageView imv_mybx_arrow = (ImageView) holder.itemView.findViewById(R.id.imv_mybx_arrow);
            View view_mybx_three = holder.itemView.findViewById(R.id.view_mybx_three);
            LinearLayout li_mybx_three = (LinearLayout) holder.itemView.findViewById(R.id.li_mybx_three);
            LinearLayout li_mybx_see = (LinearLayout) holder.itemView.findViewById(R.id.li_mybx_see);
            TextView tv_mybx_get = (TextView) holder.itemView.findViewById(R.id.tv_mybx_get);
            // Type 1 shows the third section and hides the arrow and tv_mybx_get. Any other value
            // shows the reverse.
            if (Type == 1) {
                imv_mybx_arrow.setVisibility(View.GONE);
                view_mybx_three.setVisibility(View.VISIBLE);
                li_mybx_three.setVisibility(View.VISIBLE);
                tv_mybx_get.setVisibility(View.GONE);
            } else {
                imv_mybx_arrow.setVisibility(View.VISIBLE);
                view_mybx_three.setVisibility(View.GONE);
                li_mybx_three.setVisibility(View.GONE);
                tv_mybx_get.setVisibility(View.VISIBLE);
            }
            // Hides the li_man view only on the last row. With six rows, that is position 5.
            if (holder.getLayoutPosition() == (Temp_list.size() - 1)) {
                li_man.setVisibility(View.GONE);
            } else {
                li_man.setVisibility(View.VISIBLE);
            }

            li_mybx_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
