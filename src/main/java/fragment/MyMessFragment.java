/*
 * Shows the signed-in user's messages as a paged list that can be filtered by type, and lets the
 * user open a message. onCreateView binds the views, and init wires up the adapter, the refresh
 * controls and the filter buttons before the first load of page 1. getListData posts the current
 * page and Type to the server. Its callback drops stale responses, replaces Temp_list for page 1
 * and appends to it for later pages, then switches between the list and the empty text and stops
 * both refresh animations. Pull-to-refresh, load-more and the radio buttons all work by changing
 * page and Type and then calling getListData again. geClearData asks the server to delete read
 * messages and then reloads page 1.
 */
package fragment;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.MyMessCompanyActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.SettingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyMessListM;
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

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class MyMessFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.rv_mymess)
    RecyclerView rvMymess;
    @BindView(R.id.rl_mymess_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rb_mess_all)
    RadioButton rbMessAll;
    @BindView(R.id.rb_mess_order)
    RadioButton rbMessOrder;
    @BindView(R.id.rb_mess_company)
    RadioButton rbMessCompany;
    @BindView(R.id.rb_mess_system)
    RadioButton rbMessSystem;
    @BindView(R.id.tv_mess_null)
    TextView tvMessNull;
    @BindView(R.id.activity_my_bao_xian)
    LinearLayout activityMyBaoXian;
    @BindView(R.id.view_mess)
    View viewMess;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.imv_set)
    ImageView imvSet;
    @BindView(R.id.tv_lay_set)
    LinearLayout tvLaySet;
    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;

    private View fview;

    /**
     * Rows shown by mAdapter. getListData clears it when a page-1 response arrives and appends to
     * it otherwise, and both the item click and convert index into it.
     */
    ArrayList<MyMessListM.DataBean.MessageBean> Temp_list = new ArrayList<>();
    /**
     * 1-based number of the page being requested. Refresh and the filter buttons set it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Filter sent as the type parameter: 0 all, 1 order, 2 company, 3 system, as set in onClick.
     */
    int Type = 0;
    private ListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Sets no arguments, so a new fragment starts with page 1 and Type 0.
     */
    public static MyMessFragment instantiation() {
        MyMessFragment fragment = new MyMessFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the root view are not resolved against
        // the container.
        fview = inflater.inflate(R.layout.mymess_fragment_layout, null);
        ButterKnife.bind(this, fview);
        // init must run before getListData, because the response callback calls mAdapter, which
        // init creates.
        init();
        LaySet(getActivity());
        getListData(true);
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PreferencesUtils.getInt(getActivity(), "UnRead") == 0) {
            MainActivity mainAc = (MainActivity) getActivity();
        }
    }

    private void init() {
        tvLayTitle.setText("消息");
        tvLaySet.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMymess.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(getActivity(), rvMymess, Temp_list, R.layout.item_mymess);
        rvMymess.setAdapter(mAdapter);
        // Clears the stored UnRead count and marks the entry at position + 1 as read, so convert
        // repaints that row grey. It then opens MyMessCompanyActivity with that entry's type and
        // id.
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PreferencesUtils.putInt(getActivity(), "UnRead", 0);
                Temp_list.get(position + 1).setReadStatus("1");
                mAdapter.notifyDataSetChanged();
                Intent in = new Intent(getActivity(), MyMessCompanyActivity.class);
                in.putExtra("MessageType", Temp_list.get(position + 1).getMessageType());
                in.putExtra("messageId",Temp_list.get(position+1).getMessageListId());
                startActivity(in);
            }
        });
        // Setting page back to 1 makes the response replace Temp_list instead of appending to it.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getListData(true);
            }
        });
        // page is raised before the request is sent. If no data arrives, onFinally lowers it
        // again.
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getListData(true);
            }
        });
        setListener();
        AboutRefresh();
    }

    public void AboutRefresh() {
        // The casts require the layout's header to be a MyselfHeader and its footer a
        // ClassicsFooter; any other type throws ClassCastException.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // Sizes are given in raw pixels, not dp.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);//设置刷新头部的样式
    }

    /**
     * The settings button opens SettingActivity from the context passed in, and the back arrow is
     * hidden.
     */
    public void LaySet(final Context context) {
        tvLaySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, SettingActivity.class);
                startActivity(in);
            }
        });
        imvLayBack.setVisibility(View.GONE);
    }

    /**
     * 设置点击事件监听
     */
    public void setListener() {
        rbMessAll.setOnClickListener(this);
        rbMessOrder.setOnClickListener(this);
        rbMessCompany.setOnClickListener(this);
        rbMessSystem.setOnClickListener(this);
    }

    /**
     * Copies page and Type into locals so that the callback can tell whether the user has moved on
     * while the request was in flight. showLoading only controls whether a loading dialog opens.
     */
    public void getListData(final boolean showLoading) {
        final int requestPage = page;
        final int requestType = Type;
        if (showLoading) {
            BaseActivity.ShowLoading(getActivity());
        }

        // POST to pushmsg/myMsgList.do under RequesterUtil.httpUrl, with the page and type as
        // parameters.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "pushmsg/myMsgList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", page + "");
        // Both branches send Type as a decimal string, so "all" is sent as "0".
        if (Type == 0) {
            prams.put("type", "0");
        } else {
            prams.put("type", Type + "");
        }
        InterfaceHead mInterfaceHead = new InterfaceHead();
        // The JSON body is built by RequesterUtil from the parameters and the phone number stored
        // under "tel".
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyMessListM.class) {
            // Set once doWork runs, including when the response is then dropped as stale.
            // onFinally uses it to tell a response that arrived from one that did not.
            private boolean loaded;

            @Override
            public void doWork(Object data, boolean isOne) {
                loaded = true;
                MyMessListM model = (MyMessListM) data;
                // Example: page 2 is in flight with Type 0, and the user taps Order, so Type
                // becomes 1; the page-2 response is dropped. Another example: a request for page 3
                // is pending when a refresh sets page to 1; since 3 > 1, that response is dropped
                // too.
                if (requestType != Type || requestPage > page) {
                    return;
                }
                // The first page replaces whatever was shown; later pages are appended in the
                // order they arrive.
                if (requestPage == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {

                // Repeats the same request with the same page and the current Type, with no limit
                // on attempts.
                page = requestPage;
                getListData(showLoading);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    page--;
                }
                // Runs after every request, whether it succeeded or failed, so the empty text
                // follows the actual list contents. It shows when Temp_list is empty.
                if (Temp_list.size() == 0) {
                    tvMessNull.setVisibility(View.VISIBLE);
                    rvMymess.setVisibility(View.GONE);
                } else {
                    tvMessNull.setVisibility(View.GONE);
                    rvMymess.setVisibility(View.VISIBLE);
                }
                // Closes the loading dialog even when showLoading was false. It also ends both the
                // refresh and the load-more animation, whichever one started the request.
                BaseActivity.DismissLoading(getActivity());
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, true);
    }


    /**
     * 按消息类型筛选并重新加载第一页
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each filter resets page to 1 before loading. A request still in flight for a different
        // Type is then dropped in doWork because its requestType no longer matches.
        switch (view.getId()) {
            case R.id.rb_mess_all:
                page = 1;
                Type = 0;
                getListData(true);
                break;

            case R.id.rb_mess_order:
                page = 1;
                Type = 1;
                getListData(true);
                break;

            case R.id.rb_mess_company:
                page = 1;
                Type = 2;
                getListData(true);
                break;

            case R.id.rb_mess_system:
                page = 1;
                Type = 3;
                getListData(true);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a full-screen confirmation popup just below viewMess. Its clear button starts
     * geClearData and its cancel button closes the popup.
     */
    private void ShowDelRead() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        tv_pop.setText("确定清除已读消息？");
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // The platform lets a PopupWindow close on an outside touch or Back only when it has a
        // background drawable, so an empty BitmapDrawable is set.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容7.0代码
            int[] location = new int[2];
            viewMess.getLocationInWindow(location);
            // Places the popup at the window y of viewMess plus its height. For example, a top of
            // 200 px and a height of 2 px put it at y 202.
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewMess.getHeight());
        } else {
            pop.showAsDropDown(viewMess);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                geClearData(true);
            }
        });
    }

    /**
     * Asks the server to delete the user's read messages. Only a successful response triggers a
     * reload.
     */
    public void geClearData(final boolean showLoading) {
        if (showLoading) {
            BaseActivity.ShowLoading(getActivity());
        }
        // POST to pushmsg/delReadedMsg.do with an empty parameter map; the user is identified by
        // the phone number passed to the encoder.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "pushmsg/delReadedMsg.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead mInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ResultM m = (ResultM) data;
                // Reloads without a second loading dialog from page 1 with the current Type, so the
                // result replaces Temp_list.
                page = 1;
                getListData(false);
            }

            @Override
            public void doKeyError() {
                // Repeats the delete request with the same showLoading setting, with no limit on
                // attempts.
                geClearData(showLoading);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The reload started in doWork passes showLoading false, so this is the dismissal
                // for the dialog opened here.
                BaseActivity.DismissLoading(getActivity());
            }
        }, true, true);
    }

    /**
     * Renders one MessageBean per row from the list given to it, using the layout item_mymess.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<MyMessListM.DataBean.MessageBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<MyMessListM.DataBean.MessageBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, MyMessListM.DataBean.MessageBean message) {
            LinearLayout li_mymess = (LinearLayout) holder.itemView.findViewById(R.id.li_mymess);
            LinearLayout li_mymess_man = (LinearLayout) holder.itemView.findViewById(R.id.li_mymess_man);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_mymess_name);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_mymess_time);
            TextView type = (TextView) holder.itemView.findViewById(R.id.tv_mymess_statues);
            TextView statue = (TextView) holder.itemView.findViewById(R.id.tv_mymess_content);
            name.setText(message.getTitle());
            time.setText(message.getSendTime());
            // The label is chosen by the first character of messageType. A type that starts with
            // none of 1, 2 or 3 leaves the label's text as it was.
            if (message.getMessageType().startsWith("1")) {
                type.setText("订单消息");
            }
            if (message.getMessageType().startsWith("2")) {
                type.setText("企业消息");
            }
            if (message.getMessageType().startsWith("3")) {
                type.setText("系统消息");
            }
            statue.setText(message.getContent());
            // Hides the divider on the last row. For example, with 5 messages, position 4 has
            // none.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                li_mymess_man.setVisibility(View.GONE);
            } else {
                li_mymess_man.setVisibility(View.VISIBLE);
            }

            // readStatus "1" means read: grey background and muted text. Any other value gives a
            // white background and darker text.
            if (message.getReadStatus().equals("1")) {
                li_mymess.setBackgroundColor(getResources().getColor(R.color.Read_Gray));
                name.setTextColor(getResources().getColor(R.color.SeconedGray));
                time.setTextColor(getResources().getColor(R.color.tTextGray));
                type.setTextColor(getResources().getColor(R.color.SeconedGray));
                statue.setTextColor(getResources().getColor(R.color.tTextGray));
            } else {
                li_mymess.setBackgroundColor(getResources().getColor(R.color.WhiteColor));
                name.setTextColor(getResources().getColor(R.color.FirstGray));
                time.setTextColor(getResources().getColor(R.color.tTextGray));
                type.setTextColor(getResources().getColor(R.color.FirstGray));
                statue.setTextColor(getResources().getColor(R.color.SeconedGray));
            }
        }

    }

}
