package com.ixreren.worker.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.msg.model.MsgEventModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * Message center with one tab and fragment per message type from msgTypeList.do. It also shows
 * unread badges per tab and an edit mode shared with the fragments.
 */
public class MessageListActivity extends BaseActivity implements MsgListFragment.OnFragmentInteractionListener{

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * This is static so fragments can read it. Because a static outlives the activity, onCreate
     * resets it to false.
     */
    public static boolean editStatus = false;
    private MsgTypeListModel model;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.nav_text_right1)
    TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editStatus = false;
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        ChangLayTitle("消息");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        initView();
        initTab();
        getMessageDetail(true, false);
    }

    private void initView() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is keyed on the button text, so the text and editStatus always have
                // to change together.
                if (tv_right.getText().toString().equals("编辑")) {
                    tv_right.setText("取消");
                    editStatus = true;
                    postEventMeg(true);
                } else if (tv_right.getText().toString().equals("取消")) {
                    editStatus = false;
                    tv_right.setText("编辑");
                    postEventMeg(false);
                }
            }
        });
    }

    private void postEventMeg(boolean isEdit) {
        MsgEventModel msgmodel = new MsgEventModel();
        // This needs model loaded and holding an entry at the current tab index; it reads both
        // without a check.
        msgmodel.setType(model.getData().get(tabLayout.getCurrentTab()).getMsgTypeCode());
        msgmodel.setEditStatus(isEdit ? 1: 0);
        // Posting sticky lets a fragment that registers later still receive the latest edit state.
        EventBus.getDefault().postSticky(msgmodel);
    }

    private void initTab() {
        //设置tab指示器颜色
        tabLayout.setIndicatorColor(0xFFFAE54C);
        //设置tab指示器的高度
        tabLayout.setIndicatorHeight(3);
        //设置tab指示器的宽度
        tabLayout.setIndicatorWidth(21);
        //设置tab指示器的圆角大小
        tabLayout.setIndicatorCornerRadius(1.5f);
        //设置tab文本选中颜色
        tabLayout.setTextSelectColor(0xFF343434);
        //设置tab文本未选中颜色
        tabLayout.setTextUnselectColor(0xFF515151);
        //设置tab文本大小
        tabLayout.setTextsize(14);
        //设置tab选中文本大小
        tabLayout.setmTextSelectSize(16);
        tabLayout.setTabPadding(12);

        //屏幕宽
        int screenWidth = CommonUtils.px2dip(MessageListActivity.this, CommonUtils.getScreenWidth(MessageListActivity.this));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    /**
     * Fragment i and title i both come from data[i]. setMsgType relies on that same index to place
     * each badge.
     */
    private void initAdapter(List<MsgTypeListModel.RespMsgType> data) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        String[] titles = new String[data.size()];
        for (int i = 0; i < data.size(); i ++) {
            fragmentList.add(MsgListFragment.newInstance(data.get(i).getMsgTypeCode(), data.get(i).getMsgTypeName()));
            titles[i] = data.get(i).getMsgTypeName();
        }
        tabLayout.setViewPager(viewPager, titles, this, fragmentList);
    }

    /**
     * Passing onlyUpdateNum true refetches the types to refresh badge counts without rebuilding
     * the pager.
     */
    private void getMessageDetail(boolean showLoading, boolean onlyUpdateNum) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/msgTypeList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MsgTypeListModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // model is replaced on every response, including count refreshes, so postEventMeg
                // reads the latest list.
                model = (MsgTypeListModel) data;
                if (model == null || model.getData() == null || model.getData().size() == 0) {
                    return;
                }

                if (!onlyUpdateNum) {
                    initAdapter(model.getData());
                }
                setMsgType(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

            @Override
            public void doKeyError() {

            }
        }, true, true);
    }

    private void setMsgType(MsgTypeListModel model) {
        for (int i = 0; i < model.getData().size(); i++) {
            if (model.getData().get(i) == null || TextUtils.isEmpty(model.getData().get(i).getUnreadNum())) {
                continue;
            }
            // unreadNum must be integer text; any other non-empty value makes parseInt throw.
            int unReadNum = Integer.parseInt(model.getData().get(i).getUnreadNum());
            if (unReadNum > 0) {
                tabLayout.showMsg(i, unReadNum);
                // The margins move the badge to sit at the tab title's corner.
                tabLayout.setMsgMargin(i,0,10);
            } else {
                tabLayout.hideMsg(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshMsgNum(String msgCode) {
        // msgCode is not used; every tab's count is refetched.
        updateNum();
    }

    private void updateNum() {
        getMessageDetail(false, true);
    }

    @Override
    public void resetEditStatus(boolean status) {
        // Only false is acted on, so a fragment can end edit mode but cannot start it.
        if (!status) {
            tv_right.setText("编辑");
            editStatus = false;
        }
    }
}
