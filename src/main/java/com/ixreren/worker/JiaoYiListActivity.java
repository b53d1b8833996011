/*
 * Shows a paged list of money records grouped under sticky month headers, with filters for month
 * and record type. onCreate binds the views, init wires the list, refresh, calendar and type
 * listeners, and the first getData call loads page 1. Each reply adds month groups to Temp_list,
 * flattens their deals into Temp_dealList, and ListAdapter draws that flat list. Pull-to-refresh
 * resets page to 1, and load-more moves forward until totalPage. The month picker and the type
 * popup both set a filter field, reset page to 1 and reload; reply callbacks compare against page,
 * type and searchMonth to drop stale results.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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

import demon.JiaoYiReRecordM;
import demon.JiaoYiTypeM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import share.Const;

import utils.DateTimeUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.CustomGridView;

/**
 * Also listens for sticky-header changes so the date label at the top follows the month group
 * currently pinned at the top of the list.
 */
public class JiaoYiListActivity extends BaseActivity implements StickyListHeadersListView.OnStickyHeaderChangedListener {

    @BindView(R.id.lauout_select)
    LinearLayout lauout_select;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;
    @BindView(R.id.tv_date)
    TextView tv_date;


    @BindView(R.id.rv_jyrecord)
    StickyListHeadersListView rvJyrecord;
    @BindView(R.id.rl_jyrecord_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_jyrecord_null)
    TextView tvJyrecordNull;
    /**
     * Not bound by ButterKnife; onCreate looks it up after setContentView.
     */
    TextView tv_select_type;
    private ListAdapter mAdapter;
    /**
     * Month groups as returned by the server, in arrival order across pages; page 1 replaces them,
     * later pages append.
     */
    ArrayList<JiaoYiReRecordM.DataBean.DateDealBean> Temp_list  = new ArrayList<>();
    /**
     * Every deal of every group in Temp_list, flattened in order; it is rebuilt in full on each
     * accepted reply, and adapter positions index into it.
     */
    ArrayList<JiaoYiReRecordM.DataBean.DateDealBean.DealBean> Temp_dealList  = new ArrayList<>();

    /**
     * One-based index of the page last requested; callbacks may move it back after a failed
     * load-more.
     */
    int page = 1;
    /**
     * Page count reported by the last accepted reply; while it is 0, load-more never sends a
     * request.
     */
    int totalPage = 0;
    private PopupWindow mPopupWindow;
    /**
     * Current month filter in yyyyMM form, set by the picker; it starts null and is sent with
     * every request.
     */
    private String searchMonth;
    /**
     * Current type filter holding a type code from the popup; it starts null and is sent with
     * every request.
     */
    private String type;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_yi_list);
        // Binding must happen before init, which uses the bound views straight away.
        ButterKnife.bind(this);
        ChangLayTitle("资金记录");
        LayBack();
        tv_select_type = (TextView) findViewById(R.id.tv_select_type);
        init();
        // First load shows the loading indicator; both filters are still null here.
        getData(true,searchMonth,type);
    }

    private void init() {
        mAdapter = new ListAdapter();
        rvJyrecord.setAdapter(mAdapter);
        rvJyrecord.setFastScrollAlwaysVisible(false);
        rvJyrecord.setOnStickyHeaderChangedListener(this);
        rvJyrecord.setOnStickyHeaderOffsetChangedListener(new StickyListHeadersListView.OnStickyHeaderOffsetChangedListener() {
            @Override
            public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, so the reply replaces Temp_list instead
                // of appending to it.
                page = 1;
                getData(false,searchMonth,type);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with page 2 and totalPage 3, page 3 is requested; with page 3 of 3, the
                // spinner is stopped and nothing is sent.
                if(page < totalPage){
                    page++;
                    getData(false,searchMonth,type);
                }else{
                    mRefresh.finishLoadmore();
                }
            }
        });
        AboutRefresh();
        iv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCanlendar();
            }
        });
        tv_select_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types are fetched on the first tap; getTypeContent opens the popup itself once
                // data arrives, and an empty reply leaves the list empty so the next tap fetches
                // again.
                if (typeList.size() == 0){
                    getTypeContent();
                }else {
                    showTypePop();
                }
            }
        });
    }

    public void AboutRefresh() {
        // The casts need the layout to supply a MyselfHeader and a ClassicsFooter; any other
        // header or footer type throws ClassCastException here.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    public void getData(boolean showLoading, String searchMonth, String type) {
        // Posts the current page and filters; RequesterUtil builds the JSON body from the
        // parameter map and the saved "tel" preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/dealRecord.do", share.Const.POST);

        Map<String, String> prams = new HashMap<>();

        prams.put("page",page+"");
        prams.put("searchMonth",searchMonth);
        prams.put("type",type);
        // The page this request asked for, captured so the callbacks can compare it with page
        // after other requests have changed it.
        final int requestPage = page;

        InterfaceHead mIH = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(JiaoYiListActivity.this,"tel")));
        CallServer.getRequestInstance().add(JiaoYiListActivity.this, 0, mRequest, new CustomHttpListener(JiaoYiListActivity.this, true, JiaoYiReRecordM.class) {
            private boolean handled;

            @Override
            public void doWork(Object data, boolean isOne) {
                JiaoYiReRecordM model = (JiaoYiReRecordM) data;
                // Set before the stale check, so a dropped reply still counts as handled and
                // onFinally will not step page back for it.
                handled = true;
                // A reply sent before the filters changed or the page was reset is dropped.
                if (!TextUtils.equals(type, JiaoYiListActivity.this.type) || !TextUtils.equals(searchMonth, JiaoYiListActivity.this.searchMonth) || requestPage > page) {
                    return;
                }
                // totalPage arrives as a string and must be numeric, or parseInt throws.
                totalPage = Integer.parseInt(model.getData().getTotalPage());
                Temp_dealList.clear();
                // Only page 1 replaces the groups; later pages append theirs.
                if (requestPage == 1){
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData().getData());
                // On page 1 the label starts at the first group's month: its first four characters
                // become the year and the rest the month, with year and month characters added.
                if (requestPage == 1 && Temp_list.size() > 0){
                    String date = Temp_list.get(0).getMonth();
                    tv_date.setText(date.substring(0,4)+"年"+date.substring(4)+"月");
                }
                // Flattening over all groups, not just the new ones, keeps Temp_dealList aligned
                // with Temp_list, because it was cleared above.
                for (int i = 0;i<Temp_list.size();i++ ){
                    Temp_dealList.addAll(Temp_list.get(i).getDealList());
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {
                // Sends the same request again with the same arguments.
                // The key is fetched after onFinally has stepped page back, so the page is set
                // to the requested one again.
                page = requestPage;
                getData(showLoading,searchMonth,type);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Runs after success or failure: an empty Temp_list swaps the list for the
                // empty-state text.
                if (Temp_list.size() == 0){
                    tvJyrecordNull.setVisibility(View.VISIBLE);
                    rvJyrecord.setVisibility(View.GONE);
                }else {
                    tvJyrecordNull.setVisibility(View.GONE);
                    rvJyrecord.setVisibility(View.VISIBLE);
                }

                // Puts page back after a failed load-more so the next pull asks for the same page
                // again. Example: page 2 fails, page returns to 1, and the next load-more asks for
                // 2. It is skipped when a newer request has already moved page.
                if (!handled && page > 1 && page == requestPage){
                    page--;
                }
                // Both spinners are stopped, since this request may have come from either gesture
                // or from neither.
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, showLoading);
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        // headerId is the six-digit yyyyMM number made by getHeaderId, so its first four digits
        // are the year and the remaining two the month.
        String date = headerId+"";
        tv_date.setText(date.substring(0,4)+"年"+date.substring(4)+"月");
        Logger.i("tag+++++",headerId+"/");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class ListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        @Override
        public View getHeaderView(int i, View view, ViewGroup viewGroup) {
            HeaderHolder holder;
            if (view == null) {
                holder = new HeaderHolder();
                view = LayoutInflater.from(JiaoYiListActivity.this).inflate(R.layout.sk_listview_header_layout, null);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                view.setTag(holder);
            } else {
                holder = (HeaderHolder) view.getTag();
            }

            // Header text comes from the deal time of the first row under it; getHeaderDateStr
            // returns an empty string if that time cannot be parsed.
            holder.tv_date.setText(getHeaderDateStr(Temp_dealList.get(i).getDealTime()));

            return view;
        }

        @Override
        public long getHeaderId(int i) {

            // Dashes are removed and the first six characters kept, so a time such as yyyy-MM-dd
            // hh:mm becomes yyyyMM and every deal in the same month shares one header. Fewer than
            // six characters throws here.
            String date = Temp_dealList.get(i).getDealTime().replaceAll("-","").substring(0,6);
            long headerId = Long.parseLong(date);
            return headerId;
        }

        @Override
        public int getCount() {
            // Rows are deals, not month groups; groups appear only as sticky headers.
            return Temp_dealList == null ? 0 : Temp_dealList.size();
        }

        @Override
        public Object getItem(int position) {
            return Temp_dealList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(JiaoYiListActivity.this).inflate(R.layout.item_jyrecord, null);
                viewHolder.layout_item1 = (RelativeLayout) convertView.findViewById(R.id.layout_item1);
                viewHolder.tv_mymess_time = (TextView) convertView.findViewById(R.id.tv_mymess_time);
                viewHolder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
                viewHolder.tv_record_name = (TextView) convertView.findViewById(R.id.tv_record_name);
                viewHolder.tv_record_statues = (TextView) convertView.findViewById(R.id.tv_record_statues);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Each text field falls back to an empty string so a recycled row never keeps the
            // previous row's text.
            if (!TextUtils.isEmpty(Temp_dealList.get(position).getBusTypeName())) {
                viewHolder.tv_record_name.setText(Temp_dealList.get(position).getBusTypeName());
            } else {
                viewHolder.tv_record_name.setText("");
            }
            if (!TextUtils.isEmpty(Temp_dealList.get(position).getDealTime())) {
                viewHolder.tv_mymess_time.setText(Temp_dealList.get(position).getDealTime());
            } else {
                viewHolder.tv_mymess_time.setText("");
            }
            if (!TextUtils.isEmpty(Temp_dealList.get(position).getDealStatusDesc())) {
                viewHolder.tv_record_statues.setText(Temp_dealList.get(position).getDealStatusDesc());
            } else {
                viewHolder.tv_record_statues.setText("");
            }
            if (!TextUtils.isEmpty(Temp_dealList.get(position).getDealStatusColor())) {
                // The server supplies the colour as a string that Color.parseColor must accept,
                // for example a #RRGGBB value; anything else throws.
                viewHolder.tv_record_statues.setTextColor(Color.parseColor(Temp_dealList.get(position).getDealStatusColor()));
            } else {
                // Without a supplied colour the text is reset to opaque dark grey, again so a
                // recycled row does not keep an old colour.
                viewHolder.tv_record_statues.setTextColor(0xff333333);
            }
            if (!TextUtils.isEmpty(Temp_dealList.get(position).getAmount())) {
                viewHolder.tv_record_money.setText(Temp_dealList.get(position).getAmount());
            } else {
                viewHolder.tv_record_money.setText("");
            }
            if (!TextUtils.isEmpty(Temp_dealList.get(position).getAmountColor())) {
                viewHolder.tv_record_money.setTextColor(Color.parseColor(Temp_dealList.get(position).getAmountColor()));
            } else {
                viewHolder.tv_record_money.setTextColor(0xff333333);
            }

            viewHolder.layout_item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(JiaoYiListActivity.this,JiaoYiRecoedXQActivity.class);
                    // The deal's list id is passed to the detail screen under the key
                    // "balanceLogId".
                    in.putExtra("balanceLogId", Temp_dealList.get(position).getListId());
                    startActivity(in);
                }
            });
            return convertView;
        }

        class ViewHolder {
            RelativeLayout layout_item1;
            TextView tv_record_name;
            TextView tv_mymess_time;
            TextView tv_record_statues;
            TextView tv_record_money;
        }

        class HeaderHolder {
            TextView tv_date;
        }
    }

    /**
     * Record types for the filter popup; filled once by getTypeContent and shared by reference
     * with the popup's adapter.
     */
    private List<JiaoYiTypeM.TypeBean> typeList = new ArrayList<>();
    private void getTypeContent() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/dealRecordType.do", share.Const.POST);

        Map<String, String> prams = new HashMap<>();

        InterfaceHead mIH = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(JiaoYiListActivity.this,"tel")));
        CallServer.getRequestInstance().add(JiaoYiListActivity.this, 0, mRequest, new CustomHttpListener(JiaoYiListActivity.this, true, JiaoYiTypeM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                JiaoYiTypeM model = (JiaoYiTypeM) data;
                // A null or empty reply leaves typeList and the popup untouched.
                if (model.getData() != null && model.getData().size() > 0){
                    typeList.clear();
                    typeList.addAll(model.getData());
                    showTypePop();
                }
            }

            @Override
            public void doKeyError() {
                // Retries the fetch with the same empty parameter map.
                getTypeContent();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Loading is dismissed here because this request is sent with showLoading false.
                DismissLoading(JiaoYiListActivity.this);
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, false);
    }
    public class TypePopAdapter extends BaseAdapter {
        /**
         * Holds the activity's typeList itself, so the popup sees the same list the activity
         * filled.
         */
        List<JiaoYiTypeM.TypeBean> typeList;

        public TypePopAdapter(List<JiaoYiTypeM.TypeBean> typeList) {
            this.typeList = typeList;
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(JiaoYiListActivity.this).inflate(R.layout.item_jiaoyi_type, null);
            Logger.i("name++++++",typeList.get(position).getName());
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);

            tv_type.setText(typeList.get(position).getName());

            return view;
        }
    }
    private void showTypePop() {

        // The popup is built once and then reused; a later tap only shows it again if it is not
        // already showing.
        if (mPopupWindow != null) {
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAsDropDown(lauout_select);
            }
        } else {
            View v = getLayoutInflater().inflate(R.layout.pop_jiaoyi_type, null);
            CustomGridView typeView = (CustomGridView) v.findViewById(R.id.gv_feedback);
            // The popup is created only when types exist; otherwise mPopupWindow stays null and
            // the next call checks again.
            if (typeList.size() != 0){
                Logger.i("typeList++++",typeList.size()+"");
                TypePopAdapter adapter = new TypePopAdapter(typeList);
                typeView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //使其聚集
                mPopupWindow.setFocusable(true);
                //设置允许在外点击消失
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.showAsDropDown(lauout_select);

                typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The type code goes into the filter field that every later getData call
                        // sends, and the name goes on the button.
                        type = typeList.get(position).getCode();
                        tv_select_type.setText(typeList.get(position).getName());
                        mPopupWindow.dismiss();
                        // A new filter always restarts from page 1, which also makes any reply
                        // still pending for the old filter stale.
                        page = 1;
                        getData(true,searchMonth,type);
                    }
                });
            }

        }
    }

    TimePickerView startTimePickerView;
    private void showCanlendar() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Only the year of startDate is changed, so the picker's range runs from the current month
        // and day in 2014 up to now.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Earliest selectable year.
        startDate.set(Calendar.YEAR, 2014);
        startTimePickerView = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String time = DateTimeUtils.Datetime2String(date, 6);
                        String shineTime = DateTimeUtils.Datetime2String(date, 8);
                        String stopTime = DateTimeUtils.Datetime2String(date, 9);

                        // searchMonth must be yyyyMM, the same shape as the server's month values
                        // and the header ids.
                        SimpleDateFormat dateFormat =   new   SimpleDateFormat("yyyyMM");
                        Logger.i("time ++++++",dateFormat.format(date));
                        searchMonth = dateFormat.format(date);
                        page = 1;
                        getData(true,searchMonth,type);
                        startTimePickerView.dismiss();


                    }
                }).setDate(selectedDate)                    //设置默认选中的时间
                .setRangDate(startDate, endDate)        //设置最大和最小日期 在 startDate 和 endDate 之间
                .setLayoutRes(R.layout.order_list_date_pub_layout, new CustomListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_close);
                        TextView tv_clean = (TextView) v.findViewById(R.id.tv_clean_date);
                        tv_clean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sets searchMonth to an empty string, then reloads from page 1.
                                searchMonth = "";
                                page = 1;
                                getData(true,searchMonth,type);
                                startTimePickerView.dismiss();
                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current date to onTimeSelect
                                // above, which sets searchMonth and reloads.
                                startTimePickerView.returnData();
                                startTimePickerView.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false}) //只显示年和月
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#636363"))//设置分割线的颜色
                .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
                .isDialog(false)//是否显示为对话框样式
                .build();
        startTimePickerView.show();
    }

    private String getHeaderDateStr(String dealTime) {
        // yyyy-MM-dd hh:mm --> yyyy年MM月
        String str = "";
        // DateFormat.parse reads from the start of the string and ignores extra trailing text, so
        // a time with seconds still parses, while one missing the minutes fails.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月");
        // Any parse failure gives an empty header text instead of an exception.
        try {
            Date date = format1.parse(dealTime);
            str = format2.format(date);
        } catch (Exception e) {
            return "";
        }
        return str;
    }
}
