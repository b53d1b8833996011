/*
 * Shows a two-tab dispute list for one dispute type taken from the launching intent, using a
 * ViewPager of two fragments and a header pair that tracks the selected page. onCreate binds the
 * views, registers with EventBus and builds the pages. onResume fetches the tab counts from the
 * server each time the screen returns. Page swipes, tab clicks and bus events all go through
 * enableTabItem, which keeps the header styling and the isLeftEnabled flag in step with the pager.
 */
package com.ixreren.worker.dispute;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class DisputeApplyListActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_tab_left)
    RelativeLayout rl_tab_left;

    @BindView(R.id.tv_num_left)
    TextView tv_num_left;

    @BindView(R.id.tv_name_left)
    TextView tv_name_left;

    @BindView(R.id.rl_tab_right)
    RelativeLayout rl_tab_right;

    @BindView(R.id.tv_num_right)
    TextView tv_num_right;

    @BindView(R.id.tv_name_right)
    TextView tv_name_right;

    @BindView(R.id.layout_notice)
    LinearLayout layout_notice;

    @BindView(R.id.icon_close)
    ImageView icon_close;

    @BindView(R.id.tv_notice)
    TextView tv_notice;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.line_left)
    View line_left;

    @BindView(R.id.line_right)
    View line_right;


    /**
     * Pages in pager order: index 0 is the left tab and index 1 the right. The same list object is
     * handed to the adapter.
     */
    private List<Fragment> fragments;

    /**
     * Dispute type from the intent. The value "99" selects a different left page and changes which
     * fragment fields get filled.
     */
    private String type;

    private String tips;
    private String typeName;

    /**
     * Only one of otherDisputeLeftFragment and orderLeftFragment is created, depending on type, so
     * the other stays null. orderRightFragment is created in both cases.
     */
    private OtherDisputeFragment otherDisputeLeftFragment;
    private OrderDisputeFragment orderLeftFragment;
    private OrderDisputeFragment orderRightFragment;
    /**
     * True while the left tab is styled as selected. It starts true to match page 0, so
     * enableTabItem treats page 0 as already shown.
     */
    private boolean isLeftEnabled = true;
    private MyFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dispuee_type);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The extras are read before initView, which needs type and typeName to build the pages
        // and tips to decide whether the notice shows. A missing extra arrives as null.
        type = getIntent().getStringExtra("type");
        tips = getIntent().getStringExtra("tips");
        typeName = getIntent().getStringExtra("typeName");
        ChangLayTitle(typeName);

        initView();

    }

    /**
     * Handles two bus messages on the main thread. For a refresh with type "99", only the right
     * page can be refreshed, because no orderLeftFragment exists then; otherwise the page
     * currently marked by isLeftEnabled is refreshed. For a switch to the applied page, the left
     * page is refreshed when it exists, then the pager moves to index 1 and the right page
     * reloads. Both branches call type.equals, so they depend on the type extra having been
     * supplied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message){
        Logger.i("message+++",message.type+"/");
        if(message.type == share.Const.refreshDisputeList){
            Logger.i("message+++",message.type+"/Const.refreshDisputeList");
            if(type.equals("99")){
                orderRightFragment.refreshData(1);
            }else {
                if(isLeftEnabled) {
                    orderLeftFragment.refreshData(0);
                }else {
                    orderRightFragment.refreshData(1);
                }
            }
        }
        if(message.type == share.Const.toApplyDisputePage){
            Logger.i("message+++",message.type+"/Const.toApplyDisputePage");
            if(!type.equals("99")) {
                orderLeftFragment.refreshData(0);
            }
            // Styling is updated before the pager moves, so the onPageSelected call that follows
            // finds isLeftEnabled already false and does nothing.
            enableTabItem(1);
            viewPager.setCurrentItem(1);
            orderRightFragment.refreshData(1);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the bus stops delivering events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the type and the saved "tel" preference to the dispute count endpoint. On success it
     * shows each non-empty count in parentheses, so "3" becomes "(3)" on the left tab. An empty or
     * null count leaves that tab's previous text in place.
     */
    private void getCount() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeCount.do", share.Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("type", type);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, DisputeCountModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                DisputeCountModel model = (DisputeCountModel) data;
                if(!TextUtils.isEmpty(model.getData().getSureApplySum())){
                    tv_num_left.setText("("+model.getData().getSureApplySum()+")");
                }
                if(!TextUtils.isEmpty(model.getData().getAlreadyApplySum())){
                    tv_num_right.setText("("+model.getData().getAlreadyApplySum()+")");
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }


    private void initView() {
        fragments = new ArrayList<Fragment>();
        if("99".equals(type)){
            otherDisputeLeftFragment = OtherDisputeFragment.newInstance(type, 0);
            fragments.add(otherDisputeLeftFragment);

            orderRightFragment = OrderDisputeFragment.newInstance(type ,1 , typeName);
            fragments.add(orderRightFragment);

            mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(0);
        }else {

            orderLeftFragment = OrderDisputeFragment.newInstance(type, 0, typeName);
            fragments.add(orderLeftFragment);

            orderRightFragment = OrderDisputeFragment.newInstance(type, 1, typeName);
            fragments.add(orderRightFragment);

            mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(0);

        }

        // Posted, so it runs only after initView returns. By then isLeftEnabled has been set true
        // below, so with page 0 selected the call changes nothing.
        viewPager.post(new Runnable() {

            @Override
            public void run() {
                enableTabItem(viewPager.getCurrentItem());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                enableTabItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        icon_close.setOnClickListener(this);
        rl_tab_left.setOnClickListener(this);
        rl_tab_right.setOnClickListener(this);

        if(!TextUtils.isEmpty(tips)){
            tv_notice.setText(tips);
        }else {
            layout_notice.setVisibility(View.GONE);
        }
        isLeftEnabled = true;

    }


    /**
     * Only indexes 0 and 1 are handled; any other index is ignored. Each branch repaints only when
     * the flag says the other tab is active, so repeated calls for the same index do nothing. The
     * active tab's count and name get 0xFFFF8752 and its underline shows, while the other tab gets
     * 0xFFB3B3B3 and loses its underline.
     */
    private void enableTabItem(int currentItem) {

        switch (currentItem) {
            case 0:
                if(isLeftEnabled == false){
                    isLeftEnabled = true;
                    tv_num_left.setTextColor(0xFFFF8752);
                    tv_name_left.setTextColor(0xFFFF8752);
                    line_left.setVisibility(View.VISIBLE);

                    tv_num_right.setTextColor(0xFFB3B3B3);
                    tv_name_right.setTextColor(0xFFB3B3B3);
                    line_right.setVisibility(View.GONE);
                }
                break;

            case 1:
                if(isLeftEnabled == true) {
                    isLeftEnabled = false;
                    tv_num_right.setTextColor(0xFFFF8752);
                    tv_name_right.setTextColor(0xFFFF8752);
                    line_left.setVisibility(View.GONE);

                    tv_num_left.setTextColor(0xFFB3B3B3);
                    tv_name_left.setTextColor(0xFFB3B3B3);
                    line_right.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter keeps created pages in the
     * FragmentManager, so getItem is called only for a page that has not been created yet.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * A tab click moves the pager and then calls enableTabItem directly. If the pager was already
     * on that page, no page-selected event fires. If it did fire, the flag guard turns the second
     * call into a no-op.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.icon_close:
                layout_notice.setVisibility(View.GONE);
                break;

            case R.id.rl_tab_left:
                viewPager.setCurrentItem(0);
                enableTabItem(0);
                break;

            case R.id.rl_tab_right:
                viewPager.setCurrentItem(1);
                enableTabItem(1);
                break;

            default:
                break;
        }
    }
}
