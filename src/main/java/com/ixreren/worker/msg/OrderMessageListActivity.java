/*
 * Shows a paged list of messages of the type passed in the launching intent, loaded from the
 * msgCenter list endpoint with pull-to-refresh and load-more. msgList backs the adapter and is
 * changed in place, while page and totalPage drive paging. Tapping a row in normal mode marks that
 * message read and then opens a screen chosen by message type and content type. In edit mode, taps
 * toggle selection, and the bottom bar can select all, mark read or delete the selected ids
 * through one action endpoint. onResume reloads from page 1 each time the screen returns to the
 * front.
 */
package com.ixreren.worker.msg;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * 订单消息
 */
public class OrderMessageListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView rv_list;
    private OrderMsgAdapter messageListAdapter;
    private TextView tv_right;
    /**
     * Page of the latest list request; onRefresh sets it to 1 and onLoadMoreRequested advances it
     * before the request is sent.
     */
    private int page;
    /**
     * Page count from the latest reply that carried data; it gates load-more.
     */
    private int totalPage;
    private LinearLayout layout_bottom;
    private ImageView iv_allCheck;
    private TextView tv_delete, tv_setRead;
    /**
     * Copied onto every item so the adapter can draw selection boxes, and onto items loaded while
     * editing.
     */
    private boolean inEdit;
    /**
     * Mirrors the select-all icon; it is recomputed after row taps and loads, and flipped by the
     * select-all button.
     */
    private boolean allChecked;
    private OrderMsgListModel model;
    /**
     * The adapter holds this same list, so it is cleared and filled in place and then the adapter
     * is notified; replacing the reference would detach it from the adapter.
     */
    private List<RespMsgListBean> msgList = new ArrayList<>();
    private RelativeLayout no_msg;
    /**
     * Sent as "type" with each list request and used to choose which screen a row tap opens.
     */
    private String msgType;
    private String title;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_type);
        // The title is shown in the nav bar and also passed on as the "type" extra to
        // SystemMessageDetailActivity.
        title = getIntent().getStringExtra("title");
        ChangLayTitle(title);
        msgType = getIntent().getStringExtra("type");
        tv_right = (TextView) findViewById(R.id.nav_text_right1);
        tv_right.setText("编辑");
        // The edit label stays hidden until a load returns at least one message.
        tv_right.setVisibility(View.GONE);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_message_bottom);
        iv_allCheck = (ImageView) layout_bottom.findViewById(R.id.isAllCheck);
        tv_setRead = (TextView) layout_bottom.findViewById(R.id.tv_set_Read);
        tv_delete = (TextView) layout_bottom.findViewById(R.id.tv_delete);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        no_msg = (RelativeLayout) findViewById(R.id.no_msg);
        initView();
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //recycleView
        messageListAdapter = new OrderMsgAdapter(this, R.layout.order_msg_item, msgList, msgType);
        messageListAdapter.setOnLoadMoreListener(this);
        messageListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The empty view is inflated against the list's parent only for layout params and then
        // hidden, because onFinally of the list request shows the no_msg layout instead.
        View notDataView = LayoutInflater.from(
                this).inflate(R
                        .layout.message_empty_view,
                (ViewGroup) rv_list.getParent(), false);
        messageListAdapter.setEmptyView(notDataView);
        if (messageListAdapter.getEmptyView() != null) {
            messageListAdapter.getEmptyView().setVisibility(View.GONE);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(messageListAdapter);
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the row's selection, then the select-all state is
                // recomputed, e.g. selecting the last unselected of three rows sets allChecked and
                // the checked icon.
                if (inEdit) {
                    if (msgList.get(position) != null && !msgList.get(position).isSelect()) {
                        msgList.get(position).setSelect(true);
                    } else {
                        msgList.get(position).setSelect(false);
                    }
                    // Only the tapped row is rebound.
                    messageListAdapter.notifyItemRangeChanged(position, 1);
                    if (checkIsAllChecked()) {
                        allChecked = true;
                        iv_allCheck.setImageResource(R.mipmap.icon_invoice_checkp);
                    } else {
                        iv_allCheck.setImageResource(R.mipmap.icon_invoice_checkn);
                        allChecked = false;
                    }
                } else {
                    // In normal mode each branch hands its intent to messageListAction with flag
                    // "1", which marks the message read and starts the intent from onFinally; any
                    // other type does nothing.
                    switch (msgType) {
                        case "20":
                            Intent intent = new Intent(OrderMessageListActivity.this, FundMsgDetailActivity.class);
                            intent.putExtra("id", msgList.get(position).getId());
                            messageListAction(msgList.get(position).getId(), "1", intent);
                            break;
                        case "10":

                            // A row without a target id is ignored here, so it is neither opened
                            // nor marked read.
                            if (!TextUtils.isEmpty(msgList.get(position).getTargetId())) {
                                intent = new Intent(OrderMessageListActivity.this, MyOrderDetailNewActivity.class);
                                intent.putExtra("orderId", msgList.get(position).getTargetId());
                                messageListAction(msgList.get(position).getId(), "1", intent);
                            }
                            break;
                        case "30":
                            // A "text" message opens the detail screen by id, a "page" message
                            // opens AdPicHomeJumpActivity with the content as the jump URL; any
                            // other content type does nothing.
                            if ("text".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(OrderMessageListActivity.this, SystemMessageDetailActivity.class);
                                intent.putExtra("type", title);
                                intent.putExtra("id", msgList.get(position).getId());
                                messageListAction(msgList.get(position).getId(), "1", intent);
                            } else if ("page".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(OrderMessageListActivity.this, AdPicHomeJumpActivity.class);
                                intent.putExtra("jumpUrl", msgList.get(position).getContent());
                                intent.putExtra("jumpTitle", msgList.get(position).getTitle());
                                messageListAction(msgList.get(position).getId(), "1", intent);
                            }
                            break;
                        case "40":
                            // Same handling as the "30" case.
                            if ("text".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(OrderMessageListActivity.this, SystemMessageDetailActivity.class);
                                intent.putExtra("type", title);
                                intent.putExtra("id", msgList.get(position).getId());
                                messageListAction(msgList.get(position).getId(), "1", intent);
                            } else if ("page".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(OrderMessageListActivity.this, AdPicHomeJumpActivity.class);
                                intent.putExtra("jumpUrl", msgList.get(position).getContent());
                                intent.putExtra("jumpTitle", msgList.get(position).getTitle());
                                messageListAction(msgList.get(position).getId(), "1", intent);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Records the bottom bar's resting translationY before any animation moves it; verticalUp
        // and verticalDown animate to or from this value.
        startPos = layout_bottom.getTranslationY();
        Logger.i("startPos___________", startPos + "初始");
        //编辑
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the mode, so the toggle compares against the two
                // texts it sets; with no messages the click is ignored.
                if (msgList.size() != 0) {
                    if (tv_right.getText().toString().equals("编辑")) {
                        tv_right.setText("取消");
                        inEdit = true;
                        // setListEditStatus also clears every selection, so entering or leaving
                        // edit mode starts with nothing selected.
                        setListEditStatus();
                        layout_bottom.setVisibility(View.VISIBLE);
                    } else if (tv_right.getText().toString().equals("取消")) {
                        inEdit = false;
                        setListEditStatus();
                        layout_bottom.setVisibility(View.GONE);
                        tv_right.setText("编辑");
                    }

                }
            }
        });
        //全选
        iv_allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setAllCheckView flips allChecked first, then the loop copies the new value onto
                // every item.
                setAllCheckView();
                if (msgList.size() == 0) {
                    ToastUtils.with(OrderMessageListActivity.this).show("暂无消息");
                } else {
                    for (int i = 0; i < msgList.size(); i++) {
                        msgList.get(i).setSelect(allChecked);
                    }
                    messageListAdapter.notifyDataSetChanged();
                }
            }
        });
        //设置已读
        tv_setRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids must be read before setListEditStatus runs, because it clears every
                // selection.
                String ids = getSelectIds();
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.with(OrderMessageListActivity.this).show("请选择消息");
                } else {
                    // inEdit has to be false before setListEditStatus, since that method copies
                    // inEdit onto each item.
                    reSetEdit();
                    inEdit = false;
                    setListEditStatus();
                    //选中的消息设为已读
                    messageListAction(ids, "1", null);
                }
            }
        });

        //删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before edit mode is left, for the same reason as in the mark-read handler.
                String ids = getSelectIds();
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.with(OrderMessageListActivity.this).show("请选择消息");
                } else {
                    Logger.i("SelectIds+++", ids);
                    reSetEdit();
                    inEdit = false;
                    // Edit mode is already left when the dialog appears, so cancelling it leaves
                    // nothing selected.
                    setListEditStatus();
                    //删除选中的消息
                    deleteMessageDialog(ids);
                }
            }
        });
    }


    //重置编辑状态
    private void reSetEdit() {
        // Resets only the label and the bar; callers clear inEdit and item state themselves.
        tv_right.setText("编辑");
        layout_bottom.setVisibility(View.GONE);
    }

    /**
     * 删除消息
     */
    private void deleteMessageDialog(final String ids) {
        // Confirm sends flag "2" with no intent, so on success the list toasts and reloads; cancel
        // does nothing.
        CommonDialogUtils.getInstance().getDialog(this, "温馨提示"
                , "确认删除选中的消息?"
                , "取消", "确认", new CommonDialogUtils.TabClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        messageListAction(ids, "2", null);
                    }
                });
    }


    //拼接选中消息的id，以逗号分隔
    private String getSelectIds() {
        // Joins the ids of selected items that have a non-empty id, each followed by a comma; e.g.
        // "a" and "b" give "a,b," of length 4, trimmed to "a,b". With nothing selected the result
        // is the empty string, which callers treat as no selection.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).isSelect() && !TextUtils.isEmpty(msgList.get(i).getId())) {
                sb.append(msgList.get(i).getId() + ",");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    //全选设置显示
    private void setAllCheckView() {
        // Flips allChecked and swaps the icon to match the new value.
        if (allChecked) {
            iv_allCheck.setImageResource(R.mipmap.icon_invoice_checkn);
            allChecked = false;
        } else {
            iv_allCheck.setImageResource(R.mipmap.icon_invoice_checkp);
            allChecked = true;
        }
    }

    //判断选中状态
    private boolean checkIsAllChecked() {
        // An empty list counts as not all checked, so the icon shows unchecked after an empty
        // load.
        if (msgList.size() != 0) {
            for (int i = 0; i < msgList.size(); i++) {
                if (!msgList.get(i).isSelect()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    //设置编辑状态
    private void setListEditStatus() {
        // Null entries are skipped; every other item takes the current inEdit and is deselected.
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i) != null) {
                msgList.get(i).setInEdit(inEdit);
                msgList.get(i).setSelect(false);
            }
        }
        messageListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置已读(flag为1)或删除(flag为2)消息
     */
    private void messageListAction(String ids, final String flag, final Intent type) {
        // Mark-read and delete share this endpoint and differ only by flag; the body holds "ids"
        // and "flag" and is encoded with the stored "tel" preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/deleteMsg.do", Const.POST);
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("ids", ids);
        parameter.put("flag", flag);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parameter, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                // A null intent means a bulk action from the bottom bar, which toasts and reloads
                // the list only after the request has succeeded.
                if (type == null) {
                    ToastUtils.with(OrderMessageListActivity.this).show("操作成功");
                    // Reloads from page 1.
                    onRefresh();
                }
            }

            // Key errors are ignored for both row taps and bulk actions.
            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject resultObj) throws JSONException {
                super.onFinally(resultObj);
                // A non-null intent is a row tap: its screen is started from this finishing
                // callback, so it opens once the mark-read request has been handled.
                if (type != null) {
                    startActivity(type);
                }
            }
        }, true, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, which is the initial load; coming back
        // from a detail screen reloads so read state is current.
        onRefresh();
    }

    private void getMessageList() {
        // Each request sends the current page and msgType.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/msgList.do", Const.POST);
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("page", page + "");
        // The page is captured so the callbacks can compare the page this reply answers with page
        // as it is when the reply arrives.
        final int requestPage = page;
        parameter.put("type", msgType);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parameter, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderMsgListModel.class) {
            // Set only when doWork runs, so onFinally can tell that this request produced no
            // result.
            private boolean loaded;

            @Override
            public void doWork(Object result, boolean isCache) {
                loaded = true;
                // A reply sent before a refresh reset the page is dropped.
                if (requestPage > page) {
                    return;
                }
                model = (OrderMsgListModel) result;
                if (model != null && model.getData() != null) {
                    // totalPage changes only when the reply carries data; otherwise the previous
                    // value stays.
                    totalPage = model.getData().getTotalPage();
                }
                // Only the first page replaces the list; later pages are appended. onRefresh()
                // sets page to 1. An empty later page removes nothing.
                if (requestPage == 1)
                    msgList.clear();
                if (model != null && model.getData() != null && model.getData().getData() != null &&
                        model.getData().getData().size() > 0) {

                    // New items take the current inEdit, so they show selection boxes if loaded
                    // during edit mode, and they start unselected.
                    for (int i = 0; i < model.getData().getData().size(); i++) {
                        model.getData().getData().get(i).setInEdit(inEdit);
                        model.getData().getData().get(i).setSelect(false);

                    }
                    msgList.addAll(model.getData().getData());
                    Logger.i("msg+++", msgList.toString());
                }
                // With no messages the edit bar and the edit label are both hidden.
                if (msgList.size() == 0) {
                    layout_bottom.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else {
                    tv_right.setVisibility(View.VISIBLE);
                }
                // Recomputed because newly appended unselected items end an all-checked state.
                if (checkIsAllChecked()) {
                    allChecked = true;
                    iv_allCheck.setImageResource(R.mipmap.icon_invoice_checkp);
                } else {
                    iv_allCheck.setImageResource(R.mipmap.icon_invoice_checkn);
                    allChecked = false;
                }
                messageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject resultObj) throws JSONException {
                super.onFinally(resultObj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    page--;
                }
                // Runs after success or failure, so the refresh spinner always stops.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                // Load-more stays on only while more pages remain, e.g. page 2 of totalPage 2
                // turns it off; loadMoreComplete ends the current load-more spinner.
                if (page < totalPage) {
                    messageListAdapter.setEnableLoadMore(true);
                    messageListAdapter.loadMoreComplete();
                } else {
                    messageListAdapter.setEnableLoadMore(false);
                }
                // The no_msg layout replaces the list whenever msgList is empty after the request.
                if (msgList.size() == 0) {
                    rv_list.setVisibility(View.GONE);
                    no_msg.setVisibility(View.VISIBLE);
                } else {
                    no_msg.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }
            }
        }, true, true);
    }

    /**
     * Resting translationY of the bottom bar, captured in initView.
     */
    private float startPos;

    public void verticalDown(final LinearLayout view) {
        Logger.i("down_+++", "down_start" + view.getTranslationY());
        // Slides the bar from startPos to a translation equal to the display width in pixels over
        // 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", startPos, getResources().getDisplayMetrics().widthPixels);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar is hidden only after the slide ends.
                layout_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void verticalUp(final LinearLayout view) {
        Logger.i("up_+++", "down_start" + view.getTranslationY());
        // Slides the bar from a translation equal to the display height up to startPos while
        // fading alpha from 0 to 1, over 300 ms.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", getResources().getDisplayMetrics().heightPixels, startPos);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, translationAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The bar is made visible as soon as the animation starts, so the slide and fade
                // can be seen.
                layout_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public void onRefresh() {
        // Page 1 makes doWork clear msgList before adding the reply; this is also the
        // pull-to-refresh callback.
        page = 1;
        getMessageList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances page only while below totalPage, and before the request, so a failed request
        // can give the page back in onFinally.
        if (page < totalPage) {
            page += 1;
            getMessageList();
        }
    }

}
