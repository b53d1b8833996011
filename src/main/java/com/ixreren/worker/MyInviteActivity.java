/*
 * Shows the worker's order invitations in a paged, pull-to-refresh list and lets the worker accept
 * or decline each one. onCreate binds the views, sets up the list and the refresh listeners, then
 * calls getData for page 1. Each response is merged into Temp_list, which ListAdapter renders.
 * Refresh and load-more both go through getData: page names the page to request and loadedPage the
 * last page that arrived. The accept and decline buttons on a row call getFeedBackData, which
 * changes that row's status in Temp_list on success instead of reloading the list.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import demon.MyInviteListM;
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

import utils.CommonUtils;
import utils.CountDownTimer;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.tv_myinvite_null)
    TextView tvMyinviteNull;
    @BindView(R.id.view_invite)
    View viewInvite;
    @BindView(R.id.rl_myinvite_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_myinvite)
    RecyclerView rvMyinvite;
    private LinearLayoutManager linearLayoutManager;
    private ListAdapter mAdapter;
    private CountDownTimer timer_a;

    /**
     * Rows for the adapter; they are cleared when page 1 arrives and appended to for any later
     * page.
     */
    ArrayList<MyInviteListM.DataBean.InviteBean> Temp_list =new ArrayList<MyInviteListM.DataBean.InviteBean>();
    String Type ="";
    /**
     * Page number sent with the next getData request; the refresh and load-more listeners set it
     * before they call getData.
     */
    int page =1;
    /**
     * Last page whose data was received. Only doWork updates it, so a failed load-more leaves it
     * unchanged and the next load-more asks for the same page again.
     */
    private int loadedPage = 1;
       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);
        ChangLayTitle("我的邀请");
        LayBack();
        init();
        // First load with a loading dialog; page is still 1 here.
        getData(true);
    }

    private void init() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvMyinvite.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(this, rvMyinvite, Temp_list, R.layout.item_myinvite);
        rvMyinvite.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
         mRefresh.setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh(RefreshLayout refreshlayout) {
                 // Resetting to 1 makes doWork clear Temp_list, so a refresh replaces the rows
                 // instead of appending to them.
                 page = 1;
                 getData(true);
             }
         });
         mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
             @Override
             public void onLoadmore(RefreshLayout refreshlayout) {
                 // page is set to the one after the last loaded page before the request goes
                 // out, and getData reads the new value.
                 page = loadedPage + 1;
                 getData(true);
             }
         });
        // Styles the pull header and the load-more footer after the listeners are attached.
        AboutRefresh();


    }
    public void AboutRefresh(){
        // The casts require the layout's refresh header and footer to be of these types, or a
        // ClassCastException is thrown here.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // The arrow and progress icons are both sized in pixels, 70 each.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);

    }






    /**
     * Posts the current page to the invite-list endpoint and merges the reply into Temp_list.
     * showLoading controls whether a loading dialog is shown; onFinally dismisses it.
     */
    public void getData(boolean showLoading) {
        if (showLoading)
            ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/orderInviteList.do", Const.POST);
         Map<String, String> prams = new HashMap<String, String>();
        // The page goes out as a decimal string, e.g. 3 is sent as "3".
        prams.put("page", page+"");
        InterfaceHead head = new InterfaceHead();
        // The JSON body is built from the parameters together with the "tel" value stored in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyInviteListM.class) {

            @Override
            public void doKeyError() {
                // Sends the same request again without a second loading dialog; page is unchanged,
                // so the same page is fetched.
                getData(false);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                MyInviteListM model =(MyInviteListM) data;
                // Page 1 replaces the list. For example, with pages 1 and 2 loaded (loadedPage 2),
                // a refresh clears every row, while a load-more requests page 3 and appends it.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData().getData());
                // Recorded only after the rows are added, so loadedPage never names a page that
                // has not arrived.
                loadedPage = page;
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows the empty-state text instead of the list whenever Temp_list has no rows.
                if (Temp_list.size() == 0) {
                    tvMyinviteNull.setVisibility(View.VISIBLE);
                    rvMyinvite.setVisibility(View.GONE);
                } else {
                    tvMyinviteNull.setVisibility(View.GONE);
                    rvMyinvite.setVisibility(View.VISIBLE);
                }
                DismissLoading(MyInviteActivity.this);
                         // Both are finished because the same callback serves refresh and
                         // load-more, and it does not track which gesture started the request.
                         mRefresh.finishLoadmore();
                         mRefresh.finishRefresh();

            }
        }, true, true);

    }


    /**
     * Sends the worker's answer to one invitation. type is the flag ("accept" or "decline" from
     * the row buttons), and position is the index in Temp_list to update when the call succeeds.
     */
    public void getFeedBackData(final String orderId, final String type, final String msg_list_id, final int position) {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disposeOrderInvite.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("msg_list_id", msg_list_id);
        prams.put("orderId", orderId);
        prams.put("flag", type);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>)prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                // Retries with the same arguments; the loading dialog is already showing from the
                // first attempt.
                getFeedBackData(orderId,type, msg_list_id,position);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                //调用成功

                if("accept".equals(type)){
                    // Status "1" makes convert show the joined label. Any type other than "accept"
                    // counts as a decline and sets "2".
                    Temp_list.get(position).setDisposeStatus("1");
                    ShowSucessPOp(Temp_list.get(position).getInviteCompnayName());
                }else{
                    Temp_list.get(position).setDisposeStatus("2");
                    CommonUtils.showToask(MyInviteActivity.this,"拒绝成功！");

                }
                // Redraws the rows so the changed status replaces the buttons with the status
                // label.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(MyInviteActivity.this);
            }
        }, true, true);
    }
    private void ShowSucessPOp(String name) {
    }
    /**
     * Renders one InviteBean per row: its details, a divider, and either the accept/decline
     * buttons or a status label, chosen from disposeStatus.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<MyInviteListM.DataBean.InviteBean>{

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<MyInviteListM.DataBean.InviteBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final MyInviteListM.DataBean.InviteBean item) {
            TextView name=(TextView)holder.itemView. findViewById(R.id.tv_myinvite_name);
            TextView ordernum= (TextView)holder.itemView. findViewById(R.id.tv_myinvite_ordernum);
            TextView starttime= (TextView)holder.itemView. findViewById(R.id.tv_myinvite_starttime);
            TextView endtime= (TextView)holder.itemView. findViewById(R.id.tv_myinvite_endtime);
            TextView cotinuetime= (TextView)holder.itemView. findViewById(R.id.tv_mybx_cotinuetime);
            TextView cname= (TextView)holder.itemView. findViewById(R.id.tv_myinvite_cname);
            TextView location=(TextView)holder.itemView. findViewById(R.id.tv_myinvite_location);

            TextView  tv_myinvite_refuse=(TextView)holder.itemView.findViewById(R.id.tv_myinvite_refuse);
            TextView tv_myinvite_agree=(TextView)holder.itemView.findViewById(R.id.tv_myinvite_agree);
            TextView tv_myinvite_content=(TextView)holder.itemView.findViewById(R.id.tv_myinvite_content);
            LinearLayout li_invite_man=(LinearLayout)holder.itemView.findViewById(R.id.li_invite_man);
            LinearLayout li_iteminvite_botton=(LinearLayout)holder.itemView.findViewById(R.id.li_iteminvite_botton);
            LinearLayout li_iteninvite_statue=(LinearLayout)holder.itemView.findViewById(R.id.li_iteninvite_statue);
            TextView tv_iteninvite_statue=(TextView)holder.itemView.findViewById(R.id.tv_iteninvite_statue);
            //赋值
            name.setText(item.getBusinessTypeName());
            ordernum.setText(item.getOrderId());
            starttime.setText(item.getWorkStartTime());
            endtime.setText(item.getPlanWorkEndTime());
            cotinuetime.setText(item.getWorkDays()+"天");
            cname.setText(item.getInviteCompnayName());
            location.setText("地点："+item.getCityInfo()+item.getAddress());
            tv_myinvite_content.setText(item.getInviteContent());
            // The divider is hidden only on the last row; e.g. with 5 rows, only position 4 has
            // none.
            if(holder.getLayoutPosition()==(Temp_list.size()-1)){
                li_invite_man.setVisibility(View.GONE);
            }else{
                li_invite_man.setVisibility(View.VISIBLE);
            }
            // "0" shows the answer buttons, "1" shows a green status label, and "2" shows a gray
            // one.
            if(item.getDisposeStatus().equals("0")){//未反馈
                li_iteminvite_botton. setVisibility(View.VISIBLE);
                li_iteninvite_statue. setVisibility(View.GONE);
            }else if(item.getDisposeStatus().equals("1")){//已加入
                li_iteminvite_botton. setVisibility(View.GONE);
                li_iteninvite_statue. setVisibility(View.VISIBLE);
                tv_iteninvite_statue.setText("已加入");
                tv_iteninvite_statue.setTextColor(getResources().getColor(R.color.Green));

            }else if(item.getDisposeStatus().equals("2")){//已拒绝
                li_iteminvite_botton. setVisibility(View.GONE);
                li_iteninvite_statue. setVisibility(View.VISIBLE);
                tv_iteninvite_statue.setText("已拒绝");
                tv_iteninvite_statue.setTextColor(getResources().getColor(R.color.tTextGray));
            }
            //拒绝
            tv_myinvite_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is clicked rather than when the row was
                    // bound, so it reflects the row's current place in the list.
                    getFeedBackData(item.getOrderId(), "decline",item.getMessage_list_id(),holder.getLayoutPosition());
                }
            });
            //接收
            tv_myinvite_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFeedBackData( item.getOrderId(),"accept",item.getMessage_list_id(),holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only if one was created.
        if (timer_a != null)
            timer_a.cancel();
    }
}
