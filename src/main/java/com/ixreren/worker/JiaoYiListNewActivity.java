/*
 * Shows a worker's paged deal records under sticky month headers, with a month picker and a type
 * popup as filters. getData posts the page number, month and type. Its listener appends each
 * page's date groups to Temp_list and flattens them into Temp_dealList, which ListAdapter reads
 * for both rows and headers. A filter change or a pull-to-refresh resets page to 1 before calling
 * getData, and load-more raises page only while it is below totalPage. The type list is fetched on
 * a tap while it is still empty, then reused by the popup.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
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

public class JiaoYiListNewActivity extends BaseActivity implements StickyListHeadersListView.OnStickyHeaderChangedListener{

    /**
     * Date groups from every page accepted since the last page-1 reply; only a page-1 reply clears
     * it.
     */
    ArrayList<JiaoYiReRecordM.DataBean.DateDealBean> Temp_list = new ArrayList<>();
    /**
     * Flat list of all deals across Temp_list, rebuilt in full on each accepted reply; adapter
     * positions index into it, so it must stay in step with Temp_list.
     */
    ArrayList<JiaoYiReRecordM.DataBean.DateDealBean.DealBean> Temp_dealList = new ArrayList<>();
    @BindView(R.id.lauout_select)
    LinearLayout lauout_select;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;
    @BindView(R.id.rv_jyrecord)
    StickyListHeadersListView rvJyrecord;
    @BindView(R.id.rl_jyrecord_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_jyrecord_null)
    TextView tvJyrecordNull;
    private PopupWindow mPopupWindow;
    private ListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Month filter sent as is: null until a month is picked, yyyyMM after picking, and an empty
     * string after clearing.
     */
    private String searchMonth;
    /**
     * Code of the type chosen in the popup, null until one is picked.
     */
    private String type;
    /**
     * Page most recently asked for; starts at 1 and is stepped back when a load-more reply fails.
     */
    int page = 1;
    /**
     * Page count from the last accepted reply; at 0 before the first reply, load-more only closes
     * the footer because 1 < 0 is false.
     */
    int totalPage = 0;
    TextView tv_select_type;
    /**
     * Filled by getTypeContent and handed by reference to the popup's adapter.
     */
    private  List<JiaoYiTypeM.TypeBean>  typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_yi_list_new);
        // Binding must happen before init, which uses the bound views.
        ButterKnife.bind(this);
        ChangLayTitle("资金记录");
        LayBack();
        tv_select_type = (TextView) findViewById(R.id.tv_select_type);
        init();
        // First load uses page 1 with both filters still null and shows the loading indicator.
        getData(true, searchMonth, type);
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
                // Restarts at page 1 so the reply replaces Temp_list; showLoading is false because
                // the refresh header already shows progress.
                page = 1;
                getData(false, searchMonth, type);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pages 2 and 3 are requested in turn; once page is 3
                // the footer is just closed.
                if (page < totalPage) {
                    page++;
                    getData(false, searchMonth, type);
                } else {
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
                // An empty list means the types were never fetched or came back empty;
                // getTypeContent opens the popup itself when data arrives.
                if (typeList.size()==0){
                    getTypeContent();
                }else {
                    showTypePop();
                }
            }
        });
    }

    //自定义刷新背景
    public void AboutRefresh() {
        // The casts require the layout to give this refresh layout a MyselfHeader and a
        // ClassicsFooter; any other type throws ClassCastException.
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
     * Posts one page request. The filters are passed in rather than read from the fields, so the
     * listener keeps the values this request was sent with and can compare them with the fields
     * when the reply arrives.
     */
    public void getData(final boolean showLoading, final String searchMonth, final String type) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/dealRecord.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // Captured so the listener knows which page the reply belongs to, even if page changes
        // while the request is in flight.
        final int requestPage = page;
        prams.put("page", page + "");
        prams.put("searchMonth", searchMonth);
        prams.put("type", type);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true,
                JiaoYiReRecordM.class) {
            // Set only when doWork runs; onFinally reads it to tell a reply that reached doWork
            // from one that did not.
            boolean handled;

            @Override
            public void doWork(Object data, boolean isOne) {
                handled = true;
                // A reply sent before the filters changed or the page was reset is dropped.
                if (!TextUtils.equals(type, JiaoYiListNewActivity.this.type) || !TextUtils.equals(searchMonth, JiaoYiListNewActivity.this.searchMonth) || requestPage > page) {
                    return;
                }
                JiaoYiReRecordM model = (JiaoYiReRecordM) data;
                // Taken from every accepted reply, so a filter change also updates the load-more
                // limit.
                totalPage = Integer.parseInt(model.getData().getTotalPage());
                Temp_dealList.clear();
                // A page-1 reply replaces the groups; later pages append to them.
                if (requestPage==1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData().getData());
                // The flat list is rebuilt from all groups each time. A month split across two
                // pages gives consecutive rows with the same header id, so it still shows under
                // one header.
                for (int i = 0; i < Temp_list.size(); i++) {
                    Temp_dealList.addAll(Temp_list.get(i).getDealList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {
                // Re-sends the same request with the same page and filters.
                // The key is fetched after onFinally has stepped page back, so the page is set
                // to the requested one again.
                page = requestPage;
                getData(showLoading, searchMonth, type);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The empty state follows Temp_list even after a failed reply, so rows already
                // loaded stay visible.
                if (Temp_list.size() == 0) {
                    tvJyrecordNull.setVisibility(View.VISIBLE);
                    rvJyrecord.setVisibility(View.GONE);
                } else {
                    tvJyrecordNull.setVisibility(View.GONE);
                    rvJyrecord.setVisibility(View.VISIBLE);
                }
                // A failed load-more steps the page counter back so the same page is asked again.
                if (!handled && requestPage > 1 && page == requestPage) {
                    page--;
                }
                // Both indicators are closed whichever gesture started the request, so neither is
                // left spinning.
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, showLoading);
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Grid adapter for the type popup; it inflates a new row on every call and ignores
     * convertView.
     */
    public class TypePopAdapter extends BaseAdapter{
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            view = LayoutInflater.from(JiaoYiListNewActivity.this).inflate(R.layout.item_jiaoyi_type, null);
            Logger.i("name++++++", typeList.get(position).getName());
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_type.setText(typeList.get(position).getName());
            return view;
        }
    }
    /**
     * Fetches the type choices and opens the popup once at least one arrives. A null or empty
     * reply leaves typeList empty, so the next tap fetches again.
     */
    private void getTypeContent() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/dealRecordType.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true,
                JiaoYiTypeM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                JiaoYiTypeM model = (JiaoYiTypeM) data;
                if (model.getData()!=null&&model.getData().size()>0){
                    typeList.clear();
                    typeList.addAll(model.getData());
                    showTypePop();
                }
            }

            @Override
            public void doKeyError() {
                // Sends the same request again, with no parameters.
                getTypeContent();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Closes any loading dialog and both refresh indicators whatever the outcome.
                DismissLoading(JiaoYiListNewActivity.this);
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, false);
    }
    /**
     * Builds the popup once, on the first call with a non-empty typeList, and afterwards only
     * shows it again if it is hidden.
     */
    private void showTypePop() {
        if (mPopupWindow != null) {
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAsDropDown(lauout_select);
            }
        } else {
            View v = getLayoutInflater().inflate(R.layout.pop_jiaoyi_type, null);
            CustomGridView typeView = (CustomGridView) v.findViewById(R.id.gv_feedback);
            // With an empty list no popup is built, so mPopupWindow stays null and the next call
            // tries again.
            if (typeList.size() != 0) {
                Logger.i("typeList++++", typeList.size() + "");
                TypePopAdapter adapter = new TypePopAdapter(typeList);
                typeView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setFocusable(true);
                // On older Android versions a PopupWindow needs a background before touches
                // outside it can dismiss it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 点击外部可关闭弹窗
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.showAsDropDown(lauout_select);
                typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a type keeps the month filter, resets to page 1 and reloads
                        // with the loading indicator.
                        type = typeList.get(position).getCode();
                        tv_select_type.setText(typeList.get(position).getName());
                        mPopupWindow.dismiss();
                        page = 1;
                        getData(true, searchMonth, type);
                    }
                });
            }
        }
    }

    /**
     * Builds a new year-month picker each time it is opened and keeps it in startTimePickerView so
     * the button handlers can close it.
     */
    private void showCanlendar() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Only the year is moved back, so the range runs from today's month and day in that year
        // up to now.
        startDate.set(Calendar.YEAR, 2014);
        startTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String year = DateTimeUtils.Datetime2String(date, 6);
                String month = DateTimeUtils.Datetime2String(date, 8);
                String day = DateTimeUtils.Datetime2String(date, 9);
                // Only year and month are sent: a four-digit year followed by a two-digit month.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                Logger.i("time ++++++",dateFormat.format(date));
                searchMonth=dateFormat.format(date);
                page = 1;
                getData(true, searchMonth, type);
                startTimePickerView.dismiss();
            }

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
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
                                    // Clearing sends an empty month rather than null, so a late
                                    // reply to a request made with a null month no longer matches
                                    // and is dropped.
                                    searchMonth="";
                                    page = 1;
                                    getData(true, searchMonth, type);
                                    startTimePickerView.dismiss();
                                }
                            });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's date to onTimeSelect, which stores
                                // the month and reloads.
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
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#636363"))
                .setLineSpacingMultiplier(3)
                .isDialog(false)
                .build();
        startTimePickerView.show();
    }
    /**
     * Turns a deal time in yyyy-MM-dd hh:mm form into a year-month header label; a time that does
     * not parse gives an empty label instead of an exception.
     */
    private String getHeaderDateStr(String dealTime) {
        String str="";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm");// 输入的格式
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月");// 输出的格式
        try {
            Date date = format1.parse(dealTime);
            str = format2.format(date); //输入时间文本，返回指定格式文本
        } catch (Exception e) {

        }
        return str;
    }
    TimePickerView startTimePickerView;
    /**
     * Feeds Temp_dealList to the sticky list: each row is one deal, and getHeaderId groups rows by
     * the year and month of their deal time.
     */
    public class ListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        @Override
        public View getHeaderView(final int position, View convertView, ViewGroup parent) {
            HeaderHolder headerHolder;
            if (convertView == null) {
                headerHolder = new HeaderHolder();
                convertView = LayoutInflater.from(JiaoYiListNewActivity.this).inflate(R.layout.sk_listview_header_layout, null);
                headerHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }
            headerHolder.tv_date.setText(getHeaderDateStr(Temp_dealList.get(position).getDealTime()));
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Dashes are removed and the first six characters kept, so a time starting YYYY-MM-DD
            // becomes the number YYYYMM. Rows that share that number share one header. The deal
            // time must be non-null and at least six characters long.
            String date = Temp_dealList.get(position).getDealTime().replaceAll("-", "").substring(0, 6);
            long headerId = Long.parseLong(date);
            return headerId;
        }

        @Override
        public int getCount() {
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
                convertView = LayoutInflater.from(JiaoYiListNewActivity.this).inflate(R.layout.item_jyrecord, null);
                viewHolder.layout_item1 = (RelativeLayout) convertView.findViewById(R.id.layout_item1);
                viewHolder.tv_mymess_time = (TextView) convertView.findViewById(R.id.tv_mymess_time);
                viewHolder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
                viewHolder.tv_record_name = (TextView) convertView.findViewById(R.id.tv_record_name);
                viewHolder.tv_record_statues = (TextView) convertView.findViewById(R.id.tv_record_statues);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each field is set in both branches so a recycled row never keeps the previous deal's
            // text or color.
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
                // Color.parseColor expects a form such as #RRGGBB and throws
                // IllegalArgumentException on other strings.
                viewHolder.tv_record_statues.setTextColor(Color.parseColor(Temp_dealList.get(position).getDealStatusColor()));
            } else {
                // Fixed fallback color, used when the server gives none.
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
            // The listener is set again on each bind, so a recycled row opens the deal now at its
            // position.
            viewHolder.layout_item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(JiaoYiListNewActivity.this, JiaoYiRecoedXQActivity.class);
                    // The deal's list id goes to the detail screen under the key balanceLogId.
                    in.putExtra("balanceLogId", Temp_dealList.get(position).getListId());
                    startActivity(in);
                }
            });
            return convertView;
        }

        class ViewHolder {
            RelativeLayout layout_item1;
            TextView tv_mymess_time, tv_record_statues, tv_record_money, tv_record_name;
        }
        class HeaderHolder {
            TextView tv_date;
        }
    }

}
