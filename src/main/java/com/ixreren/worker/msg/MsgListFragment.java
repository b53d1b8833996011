/*
 * Shows one message type as a paged, pull-to-refresh list and lets the user open messages, mark
 * them read or delete them. The type code from the arguments picks both the server list that is
 * requested and where a tapped item leads. getMessageList fills the shared msgList that the
 * adapter draws; onRefresh resets to page 1 and load-more advances the page. Edit mode comes from
 * the host activity's static flag, read when the page becomes visible or when a sticky EventBus
 * event arrives. It turns on per-item selection and a bottom bar whose actions post the selected
 * ids to the server and then reload the list.
 */
package com.ixreren.worker.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.ixreren.worker.msg.model.MsgEventModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import fragment.BaseFragment;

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

import utils.CommonDialogUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class MsgListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    /**
     * Current 1-based page; onRefresh sets it to 1, load-more raises it, and a failed load-more
     * lowers it back.
     */
    private int page;
    /**
     * Page count from the last handled reply; stays 0 until a reply carries data.
     */
    private int totalPage;
    /**
     * First argument; sent as the list type, used to route item taps and matched against incoming
     * edit events.
     */
    private String typeCode;
    private String typeName;
    private OnFragmentInteractionListener mListener;
    private OrderMsgListModel model;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.no_msg)
    RelativeLayout no_msg;
    @BindView(R.id.tv)
    TextView tv;
    private TextView tv_name;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_message_bottom)
    LinearLayout layoutMessageBottom;
    @BindView(R.id.isAllCheck)
    ImageView isAllCheck;
    @BindView(R.id.tv_set_Read)
    TextView tvSetRead;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private OrderMsgAdapter messageListAdapter;
    @BindView(R.id.ll_allCheck)
    LinearLayout ll_allCheck;

    /**
     * The same list object is handed to the adapter, so every change here needs a notify call
     * before it shows on screen.
     */
    private List<RespMsgListBean> msgList = new ArrayList<>();
    /**
     * Mirrors the host's edit flag; when true, taps toggle selection instead of opening a message.
     */
    private boolean inEdit;
    /**
     * Whether every item is selected, so the select-all button knows which way to toggle.
     */
    private boolean allChecked;

    public MsgListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment .
     */

    public static MsgListFragment newInstance(String param1, String param2) {
        MsgListFragment fragment = new MsgListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance, leaving typeCode
        // and typeName null.
        if (getArguments() != null) {
            typeCode = getArguments().getString(ARG_PARAM1);
            typeName = getArguments().getString(ARG_PARAM2);
        }
        // Registered before any view exists and released in onDestroy; because the subscription is
        // sticky, an event can arrive before onCreateView, which is why setUpView checks for null
        // views.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_msg_list, container,
                false);
        // Views must be bound before initView, which uses them; the binder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        initView();
        Logger.i("onCreateView+++", "onCreateView");

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page once the host exists, since requests use getActivity() for context
        // and for the stored "tel" value.
        onRefresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            Logger.i("onFragmentVisibleChange+++", isVisible + "/" + typeName);
            // The host's static edit flag is re-read each time this page becomes visible, so a
            // page shown after the flag changed catches up; both branches also clear all
            // selections.
            inEdit = MessageListActivity.editStatus;
            if (inEdit) {
                setListEditStatus();
                layoutMessageBottom.setVisibility(View.VISIBLE);
            } else {
                setListEditStatus();
                layoutMessageBottom.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter keeps a reference to msgList and typeCode; its load-more callbacks come back
        // to onLoadMoreRequested.
        messageListAdapter = new OrderMsgAdapter(getActivity(), R.layout.order_msg_item, msgList, typeCode);
        messageListAdapter.setOnLoadMoreListener(this);
        messageListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The empty view is inflated against the list's parent so its layout params fit; the list
        // request's onFinally toggles its visibility.
        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.message_empty_view, (ViewGroup) rvList.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv)).setText("暂无消息");
        messageListAdapter.setEmptyView(notDataView);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(messageListAdapter);

        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // In edit mode a tap toggles the item's selection and then re-derives the
                // select-all icon; for example, selecting the last unselected item of 3 makes
                // checkIsAllChecked true.
                if (inEdit) {
                    if (msgList.get(position) != null && !msgList.get(position).isSelect()) {
                        msgList.get(position).setSelect(true);
                    } else {
                        msgList.get(position).setSelect(false);
                    }
                    messageListAdapter.notifyItemRangeChanged(position, 1);

                    if (checkIsAllChecked()) {
                        allChecked = true;
                        isAllCheck.setImageResource(R.mipmap.icon_invoice_checkp);
                    } else {
                        isAllCheck.setImageResource(R.mipmap.icon_invoice_checkn);
                        allChecked = false;
                    }

                } else {
                    Intent intent = null;
                    // Outside edit mode the target depends on typeCode: "10" opens
                    // MyOrderDetailNewActivity by targetId and returns early, without marking
                    // read, if that id is empty; "20" opens FundMsgDetailActivity by id; "30" and
                    // "40" choose by contentType. Other codes or content types leave intent null.
                    switch (typeCode) {
                        case "10":
                            if (!TextUtils.isEmpty(msgList.get(position).getTargetId())) {
                                intent = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                                intent.putExtra("orderId", msgList.get(position).getTargetId());
                            } else {
                                return;
                            }
                            break;
                        case "20":
                            intent = new Intent(getActivity(), FundMsgDetailActivity.class);
                            intent.putExtra("id", msgList.get(position).getId());
                            break;
                        case "30":
                            if ("text".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(getActivity(), SystemMessageDetailActivity.class);
                                intent.putExtra("type", typeName);
                                intent.putExtra("id", msgList.get(position).getId());
                            } else if ("page".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
                                intent.putExtra("jumpUrl", msgList.get(position).getContent());
                                intent.putExtra("jumpTitle", msgList.get(position).getTitle());
                            }
                            break;
                        case "40":
                            if ("text".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(getActivity(), SystemMessageDetailActivity.class);
                                intent.putExtra("type", typeName);
                                intent.putExtra("id", msgList.get(position).getId());
                            } else if ("page".equals(msgList.get(position).getContentType())) {
                                intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
                                intent.putExtra("jumpUrl", msgList.get(position).getContent());
                                intent.putExtra("jumpTitle", msgList.get(position).getTitle());
                            }
                            break;
                    }
                    // An unread item is marked read locally first so the list redraws at once; the
                    // server call gets a non-null intent, even an empty one, so its success
                    // handler skips the batch reload.
                    if (!"1".equals(msgList.get(position).getReadFlag())) {
                        msgList.get(position).setReadFlag("1");
                        messageListAdapter.notifyDataSetChanged();
                        messageListAction(msgList.get(position).getId(), "1", intent != null ? intent : new Intent());
                    }
                    // The activity starts right away, without waiting for the read request to
                    // finish.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        ll_allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no messages the select-all tap only shows a toast; otherwise allChecked
                // flips and is copied to every item.
                if (msgList.size() == 0) {
                    ToastUtils.with(getActivity()).show("暂无消息");
                } else {
                    setAllCheckView();
                    for (int i = 0; i < msgList.size(); i++) {
                        msgList.get(i).setSelect(allChecked);
                    }
                    messageListAdapter.notifyDataSetChanged();
                }

            }
        });
        tvSetRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectIds returns an empty string when nothing is selected, which shows a
                // prompt instead of sending a request.
                String ids = getSelectIds();
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.with(getActivity()).show("请选择消息");
                } else {
                    messageListAction(ids, "1", null);
                }

            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = getSelectIds();
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.with(getActivity()).show("请选择消息");
                } else {
                    Logger.i("SelectIds+++", ids);
                    // Deletion waits for confirmation in a dialog; marking read does not.
                    deleteMessageDialog(ids);
                }

            }
        });
    }

    /**
     * Sticky delivery means the last posted MsgEventModel reaches this fragment on registration,
     * on the main thread. Events for other type codes are ignored, and the edit flag is taken from
     * the host's static field rather than from the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setUpView(MsgEventModel event) {
        String type = event.getType();
        Logger.i("setUpView++++++++++", type + "/" + typeCode);
        if (type.equals(typeCode)) {
            if (event.getEditStatus() == 1) {
            }
            inEdit = MessageListActivity.editStatus;
            // The bottom bar is null before binding and after unbind, and the adapter is null
            // before initView; in those cases only inEdit is updated, and onFragmentVisibleChange
            // applies the layout later.
            if (layoutMessageBottom != null && messageListAdapter != null) {
                setEditLayout();
            }
        }
    }

    private void setEditLayout() {
        if (inEdit) {
            setListEditStatus();
            layoutMessageBottom.setVisibility(View.VISIBLE);
        } else {
            setListEditStatus();
            layoutMessageBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves edit mode locally and tells the host to reset its edit status; selections are cleared
     * separately by setListEditStatus.
     */
    private void reSetEdit() {
        inEdit = false;
        mListener.resetEditStatus(false);
        layoutMessageBottom.setVisibility(View.GONE);

    }

    private void deleteMessageDialog(final String ids) {
        CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", "确认删除选中的消息?", "取消", "确认", new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                messageListAction(ids, "2", null);
            }
        });
    }

    /**
     * Joins, with commas, the ids of selected items that have a non-empty id, then strips the last
     * comma: selected ids "7" and "9" give "7,9", and no selection gives "".
     */
    private String getSelectIds() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).isSelect() && !TextUtils.isEmpty(msgList.get(i).getId())) {
                sb.append(msgList.get(i).getId() + ",");
            }
        }
        return sb.length() > 0 ? (sb.substring(0, sb.length() - 1)) : "";

    }

    /**
     * Flips allChecked and swaps the icon to match; the caller then applies the new value to each
     * item.
     */
    private void setAllCheckView() {
        if (allChecked) {
            isAllCheck.setImageResource(R.mipmap.icon_invoice_checkn);
            allChecked = false;
        } else {
            isAllCheck.setImageResource(R.mipmap.icon_invoice_checkp);
            allChecked = true;
        }
    }

    /**
     * @param ids  选中id
     * @param flag 1为已读，2为删除
     * @param type 消息跳转页面
     */
    private void messageListAction(final String ids, final String flag, final Intent type) {
        // Marking read and deleting both go to this endpoint; the flag parameter tells them apart.
        com.yanzhenjie.nohttp.rest.Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/deleteMsg.do", Const.POST);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("ids", ids);
        parameter.put("flag", flag);
        InterfaceHead head = new InterfaceHead();
        // The body is built from the parameter map plus the "tel" value stored in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parameter, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doWork(Object o, boolean b) {
                // mListener is null after onDetach, so a reply that arrives after the fragment has
                // left its host changes nothing.
                if (mListener == null) {
                    return;
                }
                // Only batch actions (no intent) toast, reload, leave edit mode and clear
                // selections, and only once the request has succeeded. Single taps were already
                // updated locally.
                if (type == null) {
                    ToastUtils.with(getActivity()).show("操作成功");
                    onRefresh();
                    reSetEdit();
                    setListEditStatus();
                }
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject resultStr) throws JSONException {
                super.onFinally(resultStr);
                if (mListener == null) {
                    return;
                }
                // Once an action finishes, the host is asked to refresh its count for this type,
                // but only while the fragment is still attached.
                mListener.refreshMsgNum(typeCode);
            }
        }, true, false);
    }

    private void getMessageList() {
        com.yanzhenjie.nohttp.rest.Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/msgList.do", Const.POST);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", page + "");
        // The page is captured so the callbacks can tell whether the shared page counter has moved
        // on since this request was sent.
        final int requestPage = page;
        parameter.put("type", typeCode);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parameter, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, OrderMsgListModel.class) {
            // Set only in doWork, so onFinally can tell whether this request's reply was handled.
            private boolean loaded;

            @Override
            public void doWork(Object o, boolean b) {
                loaded = true;
                // A reply sent before a refresh reset the page is dropped.
                if (requestPage > page) {
                    return;
                }
                model = (OrderMsgListModel) o;

                if (model != null && model.getData() != null) {
                    totalPage = model.getData().getTotalPage();
                }
                // Page 1 replaces the list, so a refresh drops the old rows only when its reply
                // arrives, not when it is sent.
                if (requestPage == 1) {
                    msgList.clear();
                }
                if (model != null && model.getData() != null && model.getData().getData() != null && model.getData().getData().size() > 0) {
                    // New rows take the current edit mode and start unselected.
                    for (int i = 0; i < model.getData().getData().size(); i++) {
                        model.getData().getData().get(i).setInEdit(inEdit);
                        model.getData().getData().get(i).setSelect(false);
                    }
                    msgList.addAll(model.getData().getData());
                    Logger.i("msg+++", msgList.toString());
                }

                if (msgList.size() == 0) {
                }
                // After the view is destroyed the bound views are null, so the UI update stops
                // here; the rows have still been stored.
                if (isAllCheck == null) {
                    return;
                }
                // Appending unselected rows can switch select-all off; for example, with all 10
                // rows selected, loading 10 more turns the icon off.
                if (checkIsAllChecked()) {
                    allChecked = true;
                    isAllCheck.setImageResource(R.mipmap.icon_invoice_checkp);
                } else {
                    isAllCheck.setImageResource(R.mipmap.icon_invoice_checkn);
                    allChecked = false;
                }
                messageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject resultStr) throws JSONException {
                super.onFinally(resultStr);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    page--;
                }
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                // Runs after every list request while the view is bound, so the spinner stops
                // and the load-more state is updated.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                // Load-more stays on while pages remain: page 2 of 5 enables it, while page 5 of
                // 5, or totalPage 0 after an empty reply, disables it.
                if (page < totalPage) {
                    messageListAdapter.setEnableLoadMore(true);
                    messageListAdapter.loadMoreComplete();
                } else {
                    messageListAdapter.setEnableLoadMore(false);
                }
                // The empty view follows msgList after every list request, including stale or
                // failed ones.
                if (msgList.size() == 0) {
                    messageListAdapter.getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    messageListAdapter.getEmptyView().setVisibility(View.GONE);
                }
            }
        }, true, false);
    }

    /**
     * True only when the list is non-empty and every item is selected; an empty list counts as not
     * all checked.
     */
    private boolean checkIsAllChecked() {
        if (msgList.size() != 0) {
            boolean b = true;
            for (int i = 0; i < msgList.size(); i++) {
                if (!msgList.get(i).isSelect()) {
                    b = false;
                    break;
                }
            }
            return b;
        } else {
            return false;
        }
    }

    /**
     * Pushes inEdit to every row and clears all selections, so entering or leaving edit mode
     * starts with nothing selected.
     */
    private void setListEditStatus() {
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i) != null) {
                msgList.get(i).setInEdit(inEdit);
                msgList.get(i).setSelect(false);
            }
        }
        messageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to anything else throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null; pending request callbacks check for that.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes any older load-more reply stale, so doWork drops it, and makes the
        // next reply replace the list.
        page = 1;
        getMessageList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops once page equals totalPage; before any reply totalPage is 0, so a request still
        // goes out.
        if (page != totalPage) {
            page++;
            getMessageList();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called after each read or delete action with this fragment's type code.
         */
        void refreshMsgNum(String typeCode);

        /**
         * Called with false after a batch action succeeds, so the host ends edit mode.
         */
        void resetEditStatus(boolean flag);
    }
}
