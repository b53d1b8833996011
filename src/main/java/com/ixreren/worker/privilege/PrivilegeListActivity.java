/*
 * Hosts two PrivilegeFragment pages in a ViewPager under a SlidingTabLayout: the "baiying" page at
 * index 0 and the "owns" page at index 1. onCreate binds the views, registers on EventBus, styles
 * the tab strip and builds the pager adapter; onDestroy undoes the registration. A payQySuccess
 * MessageEvent moves the pager to the owns page. Clicks on two header layouts set pageFlag and
 * swap text sizes and underlines between the two headers.
 */
package com.ixreren.worker.privilege;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import share.Const;

import utils.MessageEvent;

/**
 * 权益
 */
public class PrivilegeListActivity extends BaseActivity {

    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.tv_byqy)
    TextView tvByqy;
    @BindView(R.id.line_byqy)
    View lineByqy;
    @BindView(R.id.ll_byqy)
    LinearLayout llByqy;
    @BindView(R.id.tv_myqy)
    TextView tvMyqy;
    @BindView(R.id.line_myqy)
    View lineMyqy;
    @BindView(R.id.ll_myqy)
    LinearLayout llMyqy;
    @BindView(R.id.activity_privilege_list)
    LinearLayout activityPrivilegeList;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentAdapter adapter;
    private String form;
    /**
     * Tab titles, matched by index to the fragment list built in initAdapter and returned by
     * getPageTitle.
     */
    private String[] title = new String[]{"可购买权益", "我的权益"};
    private List<TextView> tvs = new ArrayList<>();
    private String pageFlag;// 当前页卡标识，baiying 百应权益  owns 我的权益

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventBus receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        form = getIntent().getStringExtra("form");
        pageFlag = "baiying";
        initTab();
        initAdapter();
    }

    /**
     * Selected and unselected text colours are the same, so the selected tab is marked only by the
     * larger 17 text size and the 3-high, 21-wide indicator.
     */
    private void initTab() {
        //得到TabLayout 并设置属性
        tabLayout.setIndicatorColor(0xFF343434);//设置Tab指示器颜色
        tabLayout.setIndicatorHeight(3);//设置Tab指示器高度
        tabLayout.setIndicatorWidth(21);
        tabLayout.setIndicatorCornerRadius(1.5f);
        tabLayout.setTextSelectColor(0xFF343434);//设置选中文字颜色
        tabLayout.setTextUnselectColor(0xFF343434);//设置没有选择的文字颜色
        tabLayout.setTextsize(14);//设置默认文字大小
        tabLayout.setmTextSelectSize(17);
    }

    private void initAdapter() {
        List<PrivilegeFragment> fragmentList = new ArrayList<>(); //fragment列表
        //获取展示fragment
        PrivilegeFragment baiying = new PrivilegeFragment().newInstance("baiying");
        PrivilegeFragment owns = new PrivilegeFragment().newInstance("owns");
        fragmentList.add(baiying);
        fragmentList.add(owns);
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Titles come from the title array, so its length must match the two fragments.
        tabLayout.setViewPager(viewPager, title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // ThreadMode.MAIN delivers the event on the main thread, where the ViewPager can be
        // changed; true animates the move to page 1.
        if (message.type == Const.payQySuccess) { //支付权益成功，跳到我的权益
            viewPager.setCurrentItem(1, true);
        }
    }

    @OnClick({R.id.ll_byqy, R.id.ll_myqy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_byqy:
                pageFlag = "baiying";
                tvByqy.setTextSize(17);
                lineByqy.setVisibility(View.VISIBLE);
                tvMyqy.setTextSize(14);
                lineMyqy.setVisibility(View.GONE);
                break;
            case R.id.ll_myqy:
                pageFlag = "owns";
                tvByqy.setTextSize(14);
                lineByqy.setVisibility(View.GONE);
                tvMyqy.setTextSize(17);
                lineMyqy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns the fragments built in initAdapter rather than creating them in getItem.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<PrivilegeFragment> fragmentList;

        public FragmentAdapter(FragmentManager fm, List<PrivilegeFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public PrivilegeFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid positions are 0 and 1, the length of title.
            return title[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
