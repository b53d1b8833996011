/*
 * Shows a worker's month calendar and the schedule for one day, both filled from a single POST to
 * the workBench.do endpoint keyed by a yyyy-MM-dd date. init builds three reusable calendar cards
 * behind a ViewPager that starts on page 30. Paging left or right is turned into a slide direction
 * and applied to the card at position modulo 3. Tapping a calendar cell formats the chosen day
 * into the shared time field and refetches. onResume refetches that same field, so returning to
 * the screen reloads the last chosen day. The response refills the list shared with the cards and
 * rebuilds the schedule rows, and each row opens an order detail screen.
 */
package com.ixreren.worker.workSpace;

import adapter.CalendarViewAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.WaitOrderDetailsActivity;
import com.ixreren.worker.order.MyOrderListActivity;
import com.ixreren.worker.order.model.OrderStatusEnum;
import com.ixreren.worker.workSpace.View.CalendarCard;
import com.ixreren.worker.workSpace.model.CalendarInfo;
import com.ixreren.worker.workSpace.model.ResWorkBenchInfo;
import com.ixreren.worker.workSpace.model.ScheduleInfo;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CustomDate;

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

import share.Const;

import utils.CommonUtil;
import utils.DateTimeUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * Serves as the cell listener handed to every CalendarCard and as the click listener for the month
 * arrows and the error-order panel, which onClick tells apart by view id.
 */
public class WorkSpaceFragment extends Fragment implements
        CalendarCard.OnCellClickListener, View.OnClickListener {



    @BindView(R.id.month_pre)
    ImageView monthPre;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.month_next)
    ImageView monthNext;
    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;
    @BindView(R.id.ll_paiqi)
    LinearLayout ll_paiqi;
    @BindView(R.id.layout_error_order)
    RelativeLayout layout_error_order;


    /**
     * Refreshed from the adapter before each use; holds the three cards that pager positions map
     * onto by position modulo the array length.
     */
    private CalendarCard[] mShowViews;
    private CalendarViewAdapter<CalendarCard> adapter;

    /**
     * Must equal the page set in setViewPager so that the first page change is compared against
     * the real starting page. After that it tracks the last selected page.
     */
    private int mCurrentIndex = 30;
    private List<CustomDate> mListShowDate = new ArrayList<>();
    private int screenWidth;
    /**
     * Set by measureDirection and reset to NO_SILDE after each update, so a page change to the
     * same position triggers no slide.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    boolean isRefreshDate = true;
    private Context context;
    private String time;
    private CalendarCard[] views;
    /**
     * The same list object is passed to all three cards in init, so responses clear and refill it
     * in place rather than assigning a new list.
     */
    private List<CalendarInfo> calendarInfos = new ArrayList();
    private List<ScheduleInfo> scheduleInfos = new ArrayList();
    private View fview;
    public static final String MY_ORDER_ACTION1 = "com.example.jpushdemo.MY_ORDER_ACTION";
    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment WorkSpaceFragment.
     */
    public static WorkSpaceFragment newInstance(String param1, String param2) {
        WorkSpaceFragment fragment = new WorkSpaceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public WorkSpaceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        // init has already set time and clickDate may replace it, so today is filled in only when
        // time is still empty; otherwise the selected day is reloaded.
        if (TextUtils.isEmpty(time)) {
            time = DateTimeUtils.DateToString(new Date(), "yyyy-MM-dd");
        }
        getData(time);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fview = inflater.inflate(R.layout.fragment_work_space, container, false);
        // Binding must happen before init, which reads the bound views.
        ButterKnife.bind(this, fview);
        init();
        return fview;
    }

    private static String lastDate;
    /**
     * Sends the day as currentDate, with the parameters encoded together with the stored tel
     * preference. strTime is expected in yyyy-MM-dd form, as built by init and clickDate.
     */
    public void getData(String strTime){
        lastDate = strTime;
        Logger.i("getData+++++",strTime);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/workBench.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("currentDate",strTime);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,  PreferencesUtils.getString(getActivity(),"tel")));

        // doWork receives an Object that is cast below to ResWorkBenchInfo, the class given to
        // this listener.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResWorkBenchInfo.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isAll) {
                ResWorkBenchInfo model = (ResWorkBenchInfo)data;
                if (model!=null) {
                    if (model.getData() != null){
                        // Each section is applied only when present, so a response without the
                        // calendar list or the schedule list leaves what is already shown for that
                        // part.
                        if (model.getData().getCalendarList() != null) {
                            calendarInfos.clear();
                            calendarInfos.addAll(model.getData().getCalendarList());
                            setCalenderData(calendarInfos);
                        }
                        if (model.getData().getScheduleList() != null) {
                            scheduleInfos.clear();
                            scheduleInfos.addAll(model.getData().getScheduleList());
                            setWorkerBenchData(scheduleInfos);
                        }
                    }
                }
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);

    }

    private void setWorkerBenchData(List<ScheduleInfo> scheduleInfos) {
        // Rows from the previous day are dropped first so that repeated fetches do not stack
        // lists.
        if (ll_paiqi.getChildCount() > 0){
            ll_paiqi.removeAllViews();
        }
        for (int i = 0;i<scheduleInfos.size() ;i++){
            final ScheduleInfo info = scheduleInfos.get(i);
            // Inflated with attachToRoot false so the row gets the container's layout params
            // without being attached; it is added explicitly at the end of the loop.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.work_space_paiqi_detail_item, ll_paiqi, false);
            TextView tv_date = (TextView)v.findViewById(R.id.tv_date);
            TextView tv_status = (TextView)v.findViewById(R.id.tv_status);
            TextView tv_address = (TextView)v.findViewById(R.id.tv_address);
            // An empty field leaves the text set in the row layout untouched.
            if (!TextUtils.isEmpty(info.getTime())){
                tv_date.setText(info.getTime());
            }
            if (!TextUtils.isEmpty(info.getStatusName())){
                tv_status.setText(info.getStatusName());
            }
            if (!TextUtils.isEmpty(info.getWorkAddress())){
                tv_address.setText(info.getWorkAddress());
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in ;
                    // A row whose status name equals this fixed label opens
                    // WaitOrderDetailsActivity. Any other status, including null, opens
                    // MyOrderDetailNewActivity. Both receive the order id under the key orderId.
                    if ("待确认".equals(info.getStatusName())) {
                        in = new Intent(getActivity(), WaitOrderDetailsActivity.class);

                    }else {
                        in = new Intent(getActivity(), MyOrderDetailNewActivity.class);

                    }
                    in.putExtra("orderId",info.getOrderId());
                    startActivity(in);
                }
            });
            ll_paiqi.addView(v);
        }
    }

    private void setCalenderData(List<CalendarInfo> calendarInfos) {
        // Only the card for the current page is redrawn, found as mCurrentIndex modulo the three
        // cards; for example, page 31 maps to card 1.
        mShowViews = adapter.getAllItems();
        mShowViews[mCurrentIndex% mShowViews.length].update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, which is also where broadcastManager
        // is set, so that method must have run before the fragment is destroyed.
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }
    LocalBroadcastManager broadcastManager;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        receiveAdDownload();
    }

    private void receiveAdDownload() {
        // Registered with the local manager, so only broadcasts sent through LocalBroadcastManager
        // in this process with MY_ORDER_ACTION1 reach the receiver.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MY_ORDER_ACTION1);
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }
    /**
     * 接收
     */
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case MY_ORDER_ACTION1:
                    break;
            }
        }
    };
    public void init() {
        layout_error_order.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, and month and day are zero-padded to two
        // digits. For example, month index 2 becomes 3 and is written as 03, and day 7 as 07,
        // giving year-03-07.
        if ((calendar.get(Calendar.MONTH) + 1) > 9) {
            if (calendar.get(Calendar.DAY_OF_MONTH)> 9) {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            if (calendar.get(Calendar.DAY_OF_MONTH)> 9) {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DAY_OF_MONTH);
            }
        }
        // 获得当前窗体对象
        WindowManager windowManager = getActivity().getWindowManager();
        // 获得当前屏幕对象
        Display display = windowManager.getDefaultDisplay();
        // 获得屏幕的宽
        screenWidth = display.getWidth();
        // Width is the screen width less 30dp. Height is (screen width less 70dp) * 6 / 7 with
        // integer truncation; for example, a 1080 px screen where 70dp is 210 px gives 870 * 6 / 7
        // = 745 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - CommonUtil.dip2px(getActivity(), 30f),
                (screenWidth - CommonUtil.dip2px(getActivity(),  70f)) * 6 / 7);
        mViewPager.setLayoutParams(params);
        // The pager starts at page 30 but only three cards exist; pages reach them by position
        // modulo 3 in updateCalendarView and setCalenderData.
        views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            // Every card gets this fragment as its listener plus the shared date list and
            // calendar-info list.
            views[i] = new CalendarCard(getActivity(), this, mListShowDate,calendarInfos);
        }
        adapter = new CalendarViewAdapter<CalendarCard>(views);
        setViewPager();

        monthPre.setOnClickListener(this);
        monthNext.setOnClickListener(this);
    }

    private void setViewPager() {
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(30);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.i("time_arg0++++++++++",position + "/");
                if (position == 0) {
                    monthPre.setVisibility(View.VISIBLE);
                } else {
                    monthPre.setVisibility(View.VISIBLE);
                }
                isRefreshDate = true;
                // Direction must be measured before updateCalendarView reads it, and
                // measureDirection also advances mCurrentIndex to this position.
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 更新日历视图
    protected void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            // The card now shown slides in the matching direction. For example, a move from page
            // 30 to 31 is RIGHT, and card 31 % 3 = 1 calls rightSlide.
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        // Reset so that a stale direction never carries into the next page change.
        mDirection = SildeDirection.NO_SILDE;
    }

    // 计算方向
    protected void measureDirection(int position) {

        // Equal positions leave mDirection as it is, which updateCalendarView has already reset to
        // NO_SILDE.
        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = position;
    }

    private boolean clickDate = false;

    @Override
    public void clickDate(CustomDate date) {
        clickDate = true;

        // Unlike Calendar in init, CustomDate's month is used as is with no +1, then padded the
        // same way; for example, month 11 and day 4 give year-11-04.
        if (date.getMonth() > 9) {
            if (date.getDay()> 9) {
                time = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
            } else {
                time = date.getYear() + "-" + date.getMonth() + "-0" + date.getDay();
            }
        } else {
            if (date.getDay()> 9) {
                time = date.getYear() + "-0" + date.getMonth() + "-" + date.getDay();
            } else {
                time = date.getYear() + "-0" + date.getMonth() + "-0" + date.getDay();
            }
        }
        Logger.i("clickDate++++++",time);
        getData(time);
    }

    @Override
    public void changeDate(CustomDate date) {
        // Shows the month and year of the card's date, each followed by its unit character.
        tvMonth.setText(date.month + "月");
        tvYear.setText(date.year + "年");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.month_pre://上一月
                // Moving the pager one page fires onPageSelected, which runs the same direction
                // and slide handling as a swipe.
                int page1 = mViewPager.getCurrentItem();
                page1 --;
                mViewPager.setCurrentItem(page1);
                break;
            case R.id.month_next://下一月
                int page = mViewPager.getCurrentItem();
                page ++;
                mViewPager.setCurrentItem(page);
                break;
            case R.id.layout_error_order:
                // Opens the order list filtered by the ycdd status code, passed under the key
                // type.
                Intent in = new Intent(getActivity(), MyOrderListActivity.class);
                in.putExtra("type", OrderStatusEnum.ycdd.getCode());
                startActivity(in);
                break;
            default:
                break;
        }
    }
}
