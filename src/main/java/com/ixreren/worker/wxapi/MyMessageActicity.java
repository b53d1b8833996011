/*
 * Lists messages in four tabs (all, order, organisation, system) with pull-to-refresh and
 * load-more paging, and opens a detail screen for a tapped message. The page and Type fields drive
 * every list request: tab clicks, refresh and a successful clear reset page to 1, and load-more
 * increments it. getListData posts both values to the server and merges the reply into Temp_list,
 * the list handed to ListAdapter. Each reply is checked against the page and tab it was sent for,
 * so late replies from an abandoned tab or page are dropped. The delete icon opens a small menu;
 * each of its choices leads to a confirmation popup and then to geClearData, which asks the server
 * to clear messages and reloads the first page.
 */
package com.ixreren.worker.wxapi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixreren.worker.R;
import com.ixreren.worker.WebViewActivity;
import com.ixreren.worker.message.OrderMessageActivity;
import com.ixreren.worker.message.SystemMessageActivity;
import com.ixreren.worker.message.ZuZhiMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.DisplayUtil;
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

import utils.JumpClass;
import utils.PopDeleteMessageUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class MyMessageActicity extends BaseActivity{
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
    @BindView(R.id.view_mess)
    View viewMess;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.imv_lay_del)
    ImageView imvLayDel;
    @BindView(R.id.imv_set)
    ImageView imvSet;
    @BindView(R.id.tv_lay_set)
    LinearLayout tvLaySet;
    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    private ListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows currently on screen, passed to ListAdapter in init; a page-1 reply clears it and later
     * pages append to it, and both the item click handler and the adapter's last-row check index
     * into it.
     */
    ArrayList<MyMessListM.DataBean.MessageBean> Temp_list = new ArrayList<>();
    /**
     * 1-based page of the most recent list request; tabs, refresh and clear reset it to 1,
     * load-more increments it, and a failed load-more moves it back.
     */
    int page = 1;
    int Type = 0;//消息类型 0，全部，1，订单，2，组织，3，系统
    /**
     * Delete menu, built on first use by showDelPup and reused on later opens.
     */
    private PopDeleteMessageUtil pop;
    /**
     * True while the delete menu is taken to be open; the delete icon toggles it and the menu's
     * dismiss listener clears it.
     */
    private boolean isShow;
    private View fview;
    /**
     * Menu callbacks: the select choice asks to confirm clearing read messages (type 0) and the
     * all choice asks to confirm clearing every message (type 1); both then close the menu, which
     * clears isShow through its dismiss listener.
     */
    private PopDeleteMessageUtil.DelelteListenr deleteListener = new PopDeleteMessageUtil.DelelteListenr() {
        @Override
        public void deleteSelect() {
            ShowDelRead(0);
            pop.dismiss();
        }

        @Override
        public void deleteAll() {
            ShowDelRead(1);
            pop.dismiss();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_acticity);
        ButterKnife.bind(this);
        ChangLayTitle("消息");
        HideLaySet();
        LayBack();
        initTabChange(0);
        init();
        getListData(true);
    }

    /**
     * Checks the radio button for a tab number: 1 to 3 pick order, organisation and system, and
     * any other value, including the 0 passed from onCreate, picks all.
     */
    private void initTabChange(int type) {
        if(type==1){
            rbMessOrder.setChecked(true);
        }else if(type==2){
            rbMessCompany.setChecked(true);
        }else if(type==3){
            rbMessSystem.setChecked(true);
        }else{
            rbMessAll.setChecked(true);
        }
    }


    /**
     * Wires the list and its adapter, the item click routing, refresh and load-more, the tab and
     * delete click listeners, and the refresh header and footer styling.
     */
    private void init() {
        tvLayTitle.setText("消息");
        imvLayDel.setVisibility(View.VISIBLE);
        tvLaySet.setVisibility(View.GONE);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMymess.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(MyMessageActicity.this, rvMymess, Temp_list, R.layout.item_mymess);
        rvMymess.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any tap clears the stored unread count and marks the row read locally, whether
                // or not a detail screen opens afterwards.
                PreferencesUtils.putInt(MyMessageActicity.this, "UnRead", 0);

                // Every lookup in this handler reads Temp_list at position + 1, one past the
                // position the adapter reports; changing that offset changes which message is
                // marked and opened.
                Temp_list.get(position + 1).setReadStatus("1");
                mAdapter.notifyDataSetChanged();

                Intent in = null;
                // Routes by type code: 11 to 19 open OrderMessageActivity, 21 and 22
                // ZuZhiMessageActivity, 31 and 32 SystemMessageActivity; any code not listed
                // leaves in null, so nothing opens.
                switch (Temp_list.get(position + 1).getMessageTypeCode()) {
                    case "11":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);

                        break;
                    case "12":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "13":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "14":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "15":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "16":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "17":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "18":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "19":
                        in = new Intent(MyMessageActicity.this, OrderMessageActivity.class);
                        break;
                    case "21":
                        in = new Intent(MyMessageActicity.this, ZuZhiMessageActivity.class);
                        break;
                    case "22":
                        in = new Intent(MyMessageActicity.this, ZuZhiMessageActivity.class);
                        break;
                    case "31":
                        in = new Intent(MyMessageActicity.this, SystemMessageActivity.class);
                        break;
                    case "32":
                        in = new Intent(MyMessageActicity.this, SystemMessageActivity.class);
                        break;
                    case "33":
                        // A code 33 message whose content type is page treats its content as a URL
                        // and opens WebViewActivity for a result with request code 33, titled with
                        // the message type; in stays null, so the extras below are not added.
                        // Other code 33 messages go to SystemMessageActivity.
                        if ("page".equals(Temp_list.get(position + 1).getContentType())) {

                            Bundle bundle = new Bundle();
                            bundle.putString("url", Temp_list.get(position + 1).getContent());
                            bundle.putString("title", Temp_list.get(position + 1).getMessageType());
                            JumpClass.pageResult(MyMessageActicity.this, WebViewActivity.class,33,bundle);
                        } else {
                            in = new Intent(MyMessageActicity.this, SystemMessageActivity.class);
                        }

                        break;

                }
                // Detail screens receive the type code and the message list id as extras.
                if (in != null) {
                    in.putExtra("MessageType", Temp_list.get(position + 1).getMessageTypeCode());
                    in.putExtra("messageId", Temp_list.get(position + 1).getMessageListId());
                    startActivity(in);
                }
            }
        });
        // Pull-to-refresh restarts from page 1 of the current tab, and that page-1 reply replaces
        // the list.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getListData(true);

            }
        });
        // Load-more asks for the next page; if no reply is parsed, onFinally in getListData moves
        // page back.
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

    public void setListener() {
        rbMessAll.setOnClickListener(this);
        rbMessOrder.setOnClickListener(this);
        rbMessCompany.setOnClickListener(this);
        rbMessSystem.setOnClickListener(this);
        imvLayDel.setOnClickListener(this);
    }

    /**
     * The casts require the layout to declare a MyselfHeader and a ClassicsFooter; any other
     * header or footer class makes them throw ClassCastException.
     */
    public void AboutRefresh() {
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    /**
     * Posts the current page and Type to the list endpoint; b only decides whether the loading
     * indicator is shown. requestPage and requestType record what this request asked for, so the
     * callbacks can tell whether the screen has moved on since it was sent.
     */
    public void getListData(boolean b) {
        final int requestPage = page;
        final int requestType = Type;
        if (b)
            ShowLoading(MyMessageActicity.this);
        Request<String> mRequest = NoHttp.createStringRequest(
                RequesterUtil.httpUrl + "pushmsg/myMsgList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The tab number goes out as type, with 0 meaning all types.
        prams.put("page", page + "");
        if (Type == 0) {
            prams.put("type", "0");
        } else {
            prams.put("type", Type + "");
        }
        InterfaceHead head = new InterfaceHead();
        // The parameters are encoded together with the phone number stored under tel.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(MyMessageActicity.this, "tel")));
        CallServer.getRequestInstance().add(MyMessageActicity.this, 0, mRequest,
                new CustomHttpListener(MyMessageActicity.this, true, MyMessListM.class) {
                    // Set once a reply is parsed, even a stale one, so onFinally does not roll
                    // back page for a request that did reply.
                    private boolean loaded;

                    @Override
                    public void doKeyError() {
                        page = requestPage;
                        getListData(b);
                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        loaded = true;
                        MyMessListM model = (MyMessListM) data;
                        // Drops the reply if the tab changed, or if page fell below requestPage
                        // after sending. Example: load-more asks for page 3, then a refresh sets
                        // page to 1; the page-3 reply has 3 > 1 and is ignored rather than
                        // appended to the new first page.
                        if (requestType != Type || requestPage > page) {
                            return;
                        }
                        // A page-1 reply replaces the list; replies for later pages append to it.
                        if (requestPage == 1) {
                            Temp_list.clear();
                        }
                        Temp_list.addAll(model.getData().getData());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (!loaded && page > 1 && page == requestPage) {
                            // Example: the request for page 2 fails while page is still 2, so page
                            // drops to 1. If a tab click reset page to 1 in the meantime, page > 1
                            // is false and nothing changes.
                            page--;
                        }
                        // Shows the empty-state text instead of the list whenever no rows are held
                        // after the request ends.
                        if (Temp_list.size() == 0) {
                            tvMessNull.setVisibility(View.VISIBLE);
                            rvMymess.setVisibility(View.GONE);
                        } else {
                            tvMessNull.setVisibility(View.GONE);
                            rvMymess.setVisibility(View.VISIBLE);
                        }
                        // Both finishers run because this callback cannot tell whether a refresh
                        // or a load-more started the request.
                        mRefresh.finishLoadmore();
                        mRefresh.finishRefresh();
                    }
                }, true, true);
    }

    @Override
    public void onClick(View view) {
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
            case R.id.imv_lay_del:
                // Clicks alternate: one opens the menu and the next only clears the flag; the flag
                // is also cleared whenever the menu closes.
                if (isShow) {
                    isShow = false;
                } else {
                    isShow = true;
                    showDelPup();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the 160 by 102 dp menu only on the first call, so its dismiss listener is attached
     * once, then shows it 9 dp below the delete icon.
     */
    private void showDelPup() {
        if (pop == null) {
            pop = new PopDeleteMessageUtil(this, deleteListener, DisplayUtil.dip2px(this, 160), DisplayUtil.dip2px(this, 102));
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isShow = false;
                }
            });
        }
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(imvLayDel, 0, DisplayUtil.dip2px(this, 9));
    }

    /**
     * Renders MessageBean rows from the list passed to it in init.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<MyMessListM.DataBean.MessageBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<MyMessListM.DataBean.MessageBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }


        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, MyMessListM.DataBean.MessageBean s) {
            LinearLayout li_mymess = (LinearLayout) holder.itemView.findViewById(R.id.li_mymess);
            LinearLayout li_mymess_man = (LinearLayout) holder.itemView.findViewById(R.id.li_mymess_man);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_mymess_name);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_mymess_time);
            TextView type = (TextView) holder.itemView.findViewById(R.id.tv_mymess_statues);
            TextView statue = (TextView) holder.itemView.findViewById(R.id.tv_mymess_content);
            // Web-page messages (code 33 with content type page) show the message type as the
            // heading and the title as the body; all others show title and content.
            if(s.getMessageTypeCode().equals("33")&&"page".equals(s.getContentType())){
                name.setText(s.getMessageType());
                statue.setText(s.getTitle());
            }else {
                name.setText(s.getTitle());
                statue.setText(s.getContent());
            }
            time.setText(s.getSendTime());
            if (!TextUtils.isEmpty(s.getMessageType())) {
                type.setText(s.getMessageType());
            }
            // Hides this element on the last row, comparing the holder's layout position with the
            // size of Temp_list.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                li_mymess_man.setVisibility(View.GONE);
            } else {
                li_mymess_man.setVisibility(View.VISIBLE);
            }
            // Read rows (status 1) get a grey background and muted text; any other status gets a
            // white background and darker heading colours.
            if (s.getReadStatus().equals("1")) {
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

    /**
     * Shows a full-screen confirmation for clearing read messages (type 0) or all messages (type
     * 1); confirming calls geClearData with the same type, and cancelling only closes the popup.
     */
    private void ShowDelRead(final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        switch (type) {
            case 0:
                tv_pop.setText("确定清除已读消息？");
                break;
            case 1:
                tv_pop.setText("确定清除全部消息？");
                break;
        }
        // This local popup is separate from the pop field that holds the delete menu.
        final PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);//把焦点转移到该对象上
        // Focus plus a background drawable let the popup take input and close on taps outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // From API 24 the popup is placed by window coordinates at the bottom edge of viewMess,
        // whose top y plus its height gives the offset; older versions anchor it directly below
        // viewMess.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewMess.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1]
                    + viewMess.getHeight());
        } else {
            pop.showAsDropDown(viewMess);
        }

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before the request starts.
                pop.dismiss();
                geClearData(true, type);


            }
        });

    }

    /**
     * Sends an empty parameter map for type 0 and flag -1 for type 1, matching the two
     * confirmation texts in ShowDelRead.
     */
    public void geClearData(boolean b, final int type) {
        if (b)
            ShowLoading(MyMessageActicity.this);
        Request<String> mRequest = NoHttp.createStringRequest(
                RequesterUtil.httpUrl + "pushmsg/delReadedMsg.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        if (type == 1) {
            prams.put("flag", "-1");
        }
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(MyMessageActicity.this, "tel")));
        CallServer.getRequestInstance().add(MyMessageActicity.this, 0, mRequest,
                new CustomHttpListener(MyMessageActicity.this, true, ResultM.class) {

                    @Override
                    public void doKeyError() {
                        geClearData(b, type);
                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        // The reply body is not inspected; on success the list reloads page 1 of
                        // the current tab without showing the indicator again.
                        ResultM m = (ResultM) data;
                        page = 1;
                        getListData(false);
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        // Hides the indicator that was shown at the start of this method.
                        DismissLoading(MyMessageActicity.this);
                    }
                }, true, true);
    }
}
