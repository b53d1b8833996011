/*
 * Loads the member list of a chat group from the server and shows it in a grid whose item taps
 * open a confirmation dialog. onCreate reads the group id and order id from the launching intent
 * and then calls getData. The response callback first looks for the member whose phone equals the
 * stored "tel" preference and records whether that member's role matches a fixed label. It then
 * builds the adapter and appends the members to memsBeanList, the list that was handed to the
 * adapter. Both dialog buttons only dismiss the dialog.
 */
package com.ixreren.worker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.jchat.adapter.GroupMemberGridAdapter;
import com.ixreren.worker.jchat.model.ChatDetailBean;
import com.ixreren.worker.jchat.view.GroupGridView;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class ChatJoinActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;

    private AlertDialog alertDialog;

    @BindView(R.id.chat_detail_group_gv)
    GroupGridView groupGV;
    private ChatDetailBean chatDetailBean;
    /**
     * Caps mCurrentNum in initAdapter: with 55 members it becomes MAX_GRID_ITEM - 1 = 39, while
     * with 12 members it stays 12.
     */
    private static final int MAX_GRID_ITEM = 40;
    private int mCurrentNum;

    private GroupMemberGridAdapter mGridAdapter;

    /**
     * This is the list instance given to the adapter. setList appends to it in place, and
     * notifyDataSetChanged then redraws the grid from it.
     */
    private List<ChatDetailBean.DataBean.MemsBean> memsBeanList = new ArrayList<>();
    private String isExternalWorker = "0";
    private Long mGroupId;
    private boolean mIsCreator = false;
    private int tag = 2;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_join);
        ButterKnife.bind(this);
        activity = this;
        ChangLayTitle("邀请加入");
        HideLaySet();
        LayBack();
        orderId = getIntent().getStringExtra("orderId");
        // If the extra is missing the id defaults to 0, and the request is then sent with gId=0.
        mGroupId = getIntent().getLongExtra("groupId", 0);
        getData();
        initListener();
    }

    private void initListener() {


    }

    private void getData() {
        String url = RequesterUtil.httpUrl + "common/memInfo.do";
        url += "?gId=" + mGroupId;
        Request<String> mRequest = NoHttp.createStringRequest(url, Const.GET);
        new HashMap<>();
        new InterfaceHead();
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener(activity, true, ChatDetailBean.class) {
            @Override
            public void doWork(Object o, boolean isCash) {
                chatDetailBean = (ChatDetailBean) o;
                // A null response, null data or an empty member list skips the matching loop, but
                // the adapter is still created below so the grid gets set up.
                if (chatDetailBean != null && chatDetailBean.getData() != null && chatDetailBean.getData().getMems() != null && chatDetailBean.getData().getMems().size() > 0) {
                    for (int i = 0; i < chatDetailBean.getData().getMems().size(); i++) {
                        // Members without a phone number can never match the stored tel and are
                        // skipped.
                        if (chatDetailBean.getData().getMems().get(i).getTel() == null) continue;
                        String tel = PreferencesUtils.getString(activity, "tel");
                        // The loop stops at the first member whose phone equals the stored tel.
                        // That member gets flag "1" if its role equals the fixed label and "0"
                        // otherwise, and the same value is saved in the "isExternalWorker"
                        // preference. If no member matches, neither the preference nor any member
                        // flag changes.
                        if (tel.equals(chatDetailBean.getData().getMems().get(i).getTel())) {
                            if (chatDetailBean.getData().getMems().get(i).getRole() != null && "外聘师傅".equals(chatDetailBean.getData().getMems().get(i).getRole())) {
                                isExternalWorker = "1";
                                PreferencesUtils.putString(activity, "isExternalWorker", "1");
                                chatDetailBean.getData().getMems().get(i).setIsExternalWorker("1");
                                break;
                            } else {
                                PreferencesUtils.putString(activity, "isExternalWorker", "0");
                                chatDetailBean.getData().getMems().get(i).setIsExternalWorker("0");
                                break;
                            }
                        }
                    }
                }
                // initAdapter must run before setList, because setList calls notifyDataSetChanged
                // on mGridAdapter. Since the list is still empty at this point, mCurrentNum is
                // computed as 0 on the first response.
                initAdapter();
                if (chatDetailBean != null && chatDetailBean.getData() != null) {
                    setList(chatDetailBean.getData());
                }
            }

            @Override
            public void doKeyError() {
            }
        }, true, true);


    }

    private void initAdapter() {
        if (mGridAdapter == null) {
            // mItemClickListener is a field initializer, so it is already assigned before onCreate
            // runs and is never null here. The creator flag is false and tag is 2 for this screen.
            mGridAdapter = new GroupMemberGridAdapter(activity, memsBeanList, mIsCreator, mAvatarSize, orderId, tag,mItemClickListener);
            if (memsBeanList.size() > MAX_GRID_ITEM) {
                mCurrentNum = MAX_GRID_ITEM - 1;
            } else {
                mCurrentNum = memsBeanList.size();
            }
            groupGV.setAdapter(mGridAdapter);
            groupGV.setFocusable(false);
        } else {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing, so a second call would add the same members again. A null or empty
     * member list changes nothing.
     */
    public void setList(ChatDetailBean.DataBean list) {
        if (list.getMems() != null && list.getMems().size() > 0) {
            memsBeanList.addAll(list.getMems());
            mGridAdapter.notifyDataSetChanged();
        }
    }

    //邀请群Item点击监听
    GroupMemberGridAdapter.onClickListener mItemClickListener = new GroupMemberGridAdapter.onClickListener() {
        // The position and view are ignored: every member tap opens the same join dialog.
        @Override
        public void onItemClick(View view, int position) {
            getDialogJoin();
        }
    };

    /**
     * The dialog is stored in alertDialog by builder.show(), so the button listeners, which can
     * only fire after showing, always find it assigned.
     */
    private void getDialogJoin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_tip = (TextView) view.findViewById(R.id.dialog_tip);
        tv_dialog_title.setText("邀请加入");
        tv_dialog_tip.setText("接受邀请即可进入群组聊天");
        tv_dialog_tip.setGravity(Gravity.CENTER);
        tv_dialog_cancel.setText("取消");
        tv_dialog_confirm.setText("确定");

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        builder.setView(view);
        alertDialog = builder.show();
        // A ColorDrawable with no color is transparent, so only the inflated custom layout is
        // visible instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
