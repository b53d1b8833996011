/*
 * Shows a month calendar paged through a ViewPager and, under it, a paged and sortable list of
 * scheduled orders for a selected day. Three CalendarCard views are recycled across all pager
 * positions and share this fragment's numberList. The day-count request refills that list, then
 * tells the visible card to update. Selecting a date, pulling to refresh, loading more and
 * toggling the time sort each send the worker-list request with the current time, page and order
 * fields. Its reply replaces or extends list, which backs PaiqiAdapter. onViewCreated fires both
 * requests first, then init sets time and builds the pager, and only then are the listeners
 * registered.
 */
package fragment;

import adapter.CalendarViewAdapter;
import adapter.PaiqiAdapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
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

import demon.CustomDate;
import demon.JihuaModel;
import demon.MasterListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.CommonUtil;

import share.Const;

import utils.DateUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.CalendarCard;
import views.MyListView;

public class PaiqiFragment extends Fragment implements View.OnClickListener, CalendarCard.OnCellClickListener {
    ViewPager mViewPager;
    TextView tvMonth;
    TextView tvYear;
    MyListView listview_paiqi;
    ImageView month_pre;
    ImageView month_next;
    TextView jiedan_time;
    SmartRefreshLayout mRefresh;
    /**
     * Rows of the order list. The same object is handed to PaiqiAdapter and indexed by the item
     * click handler, so it is changed in place and never reassigned.
     */
    List<MasterListModel.DateModel> list = new ArrayList<>();
    /**
     * Day counts for the calendar. It is passed by reference to every CalendarCard in init, so the
     * day-count reply clears and refills it instead of replacing it.
     */
    List<JihuaModel.DateModel> numberList = new ArrayList<>();

    private CalendarCard[] views;
    private int screenWidth;
    private int screenHeight;
    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] mShowViews;
    private PaiqiAdapter paiqiAdapter;
    /**
     * The selected day as year-MM-dd with zero padding. init sets it first, then clickDate does.
     * Refresh, load more and the sort toggle all reuse it.
     */
    private String time;

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    /**
     * Last selected pager position. It starts equal to the item set in setViewPager, so the first
     * swipe is compared against it. 498 % 3 is 0, so the first card is the one initially on
     * screen.
     */
    private int mCurrentIndex = 498;
    private List<CustomDate> mListShowDate = new ArrayList<>();
    /**
     * Gates changeDate so that it sends at most one day-count request each time a page is
     * selected. It starts true so the first display also sends one.
     */
    boolean isRefreshDate = true;

    /**
     * Next page the list asks for. It is sent as a string and compared back against this field in
     * the list reply.
     */
    private int page = 1;
    private String timeColumnOrderBy = "desc";

    /**
     * Plain factory with no arguments. All state is built in the view callbacks.
     */
    public static PaiqiFragment getInstantiation(){
        PaiqiFragment fragment = new PaiqiFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paiqi, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_calendar);
        tvMonth = (TextView) view.findViewById(R.id.tv_month);
        tvYear = (TextView) view.findViewById(R.id.tv_year);
        listview_paiqi = (MyListView) view.findViewById(R.id.listview_paiqi);
        month_pre = (ImageView) view.findViewById(R.id.month_pre);
        month_next = (ImageView) view.findViewById(R.id.month_next);
        jiedan_time = (TextView) view.findViewById(R.id.jiedan_time);
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.rl_myorder_refresh);

        // Unlike time from init, this string has no zero padding. Both first requests use it,
        // while the later handlers send time instead.
        String strTime = DateUtil.getYear() +"-"+ DateUtil.getMonth() +"-"+ DateUtil.getCurrentMonthDay();
        getScheduleOrderData(strTime);
        getScheduleOrderWorkerList(strTime, page + "", timeColumnOrderBy);

        paiqiAdapter = new PaiqiAdapter(getActivity(), list);
        listview_paiqi.setAdapter(paiqiAdapter);

        // Sets time, which the refresh, load-more and sort handlers registered below all send.
        init();

        month_pre.setOnClickListener(this);
        month_next.setOnClickListener(this);
        jiedan_time.setOnClickListener(this);



        listview_paiqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //订单详情
                Intent in = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                // Position indexes list directly, which lines up with the rows shown because the
                // adapter holds that same list. status is passed as an empty string.
                in.putExtra("status", "");
                in.putExtra("orderId", list.get(position).getOrderId());
                startActivity(in);
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A pull always restarts at page 1, so the reply clears list before adding rows.
                page = 1;
                getScheduleOrderWorkerList(time, page + "", timeColumnOrderBy);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The field advances before the request goes out, so the reply for that page
                // passes the staleness check, which drops only pages above the current field.
                page++;
                getScheduleOrderWorkerList(time, page + "", timeColumnOrderBy);
            }
        });
        AboutRefresh();
    }


    public void AboutRefresh() {
        // These casts require the layout to declare a MyselfHeader and a ClassicsFooter; any other
        // header or footer type throws ClassCastException here. The sizes below are in pixels.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();

        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));

        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));

        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.month_pre:
                // Moving the pager by one item triggers onPageSelected, which slides the cards and
                // re-arms the day-count request.
                mViewPager.setCurrentItem(mViewPager
                        .getCurrentItem() - 1);
                break;
            case R.id.month_next:
                mViewPager.setCurrentItem(mViewPager
                        .getCurrentItem() + 1);
                break;
            case R.id.jiedan_time:
                Drawable drawable = null;
                // Toggles the sort order and swaps the arrow icon, then re-requests the first
                // page with the new order.
                if(timeColumnOrderBy.equals("desc")){
                    timeColumnOrderBy = "asc";
                    drawable = getResources().getDrawable(R.mipmap.buttom_top_icon);
                } else {
                    timeColumnOrderBy = "desc";
                    drawable = getResources().getDrawable(R.mipmap.buttom_icon);
                }

                jiedan_time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // The padding is in pixels. The page goes back to 1 so the reply replaces the list
                // under the new order.
                jiedan_time.setCompoundDrawablePadding(4);
                page = 1;
                getScheduleOrderWorkerList(time, page+"", timeColumnOrderBy);
                break;
        }
    }

    public void init() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Each branch adds a leading zero to a
        // one-digit month or day, so month index 2 with day 5 gives year-03-05.
        if (calendar.get(Calendar.MONTH) + 1 > 9) {
            if (calendar.get(Calendar.DAY_OF_MONTH) > 9) {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            if (calendar.get(Calendar.DAY_OF_MONTH) > 9) {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DAY_OF_MONTH);
            }
        }
        //屏幕宽度
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - CommonUtil.dip2px(getActivity(), 80), (screenWidth - CommonUtil.dip2px(getActivity(), 80)) * 6 / 7);
        // Three cards serve every pager position. Each one gets this fragment as its click
        // listener, along with the shared date and count lists.
        views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(getActivity(), this,mListShowDate,numberList);
        }
        adapter = new CalendarViewAdapter<>(views);
        setViewPager();
    }

    private void setViewPager() {
        mViewPager.setAdapter(adapter);
        // This must match the starting mCurrentIndex, so that direction is measured from the same
        // position.
        mViewPager.setCurrentItem(498);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                //viewpager切换的时候 请求接口改数据
                isRefreshDate = true;
                // Direction must be measured before the update, because updateCalendarView reads
                // mDirection and then resets it.
                measureDirection(arg0);
                updateCalendarView(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void clickDate(CustomDate date) {

        // CustomDate months are used as they are, without init's +1. Padding follows the same
        // rule, so month 12 with day 7 gives year-12-07.
        if (date.getMonth() > 9) {
            if (date.getDay() > 9) {
                time = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
            } else {
                time = date.getYear() + "-" + date.getMonth() + "-0" + date.getDay();
            }
        } else {
            if (date.getDay() > 9) {
                time = date.getYear() + "-0" + date.getMonth() + "-" + date.getDay();
            } else {
                time = date.getYear() + "-0" + date.getMonth() + "-0" + date.getDay();
            }
        }
        // A newly chosen day starts its list from page 1.
        page=1;
        getScheduleOrderWorkerList(time, page + "", timeColumnOrderBy);

    }

    @Override
    public void changeDate(CustomDate date) {
        tvMonth.setText(date.month + "月");
        tvYear.setText(date.year + "年");

        // Built without padding and used only for the day-count request.
        String strTime = date.year + "-" + date.month + "-" + date.day;
        // Only the first change after a page selection requests counts. The flag then stays
        // cleared until onPageSelected sets it again.
        if(isRefreshDate){
            Log.i("obj++++   日历时间  ",strTime);
            getScheduleOrderData(strTime);
            isRefreshDate = false;
        }
    }

    /**
     * 计算方向
     * @param arg0
     */
    protected void measureDirection(int arg0) {
        Log.i("obj++++  日历时间滑动position" , ""+arg0);
        // Moving from 498 to 499 gives RIGHT, and 498 to 497 gives LEFT. An equal position leaves
        // mDirection as it was, which is NO_SILDE after each update.
        if (arg0 > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (arg0 < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;

        }
        mCurrentIndex = arg0;
    }

    /**
     * 更新日历视图
     * @param arg0
     */
    protected void updateCalendarView(int arg0) {
        // The position modulo the card count picks the recycled card: moving right to 499 calls
        // rightSlide on views[1], since 499 % 3 is 1. mDirection is reset afterwards, so a repeat
        // with no movement slides nothing.
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[arg0 % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[arg0 % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }


    private void  getScheduleOrderData(String day){

        // Posts a JSON body holding day and the tel value stored in preferences.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/scheduleOrderData.do", Const.POST);
        final Map<String, String> prams = new HashMap<>();
        prams.put("day", day);

        InterfaceHead head =new  InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, JihuaModel.class) {

            @Override
            public void doWork(Object vo, boolean isNext) {
                JihuaModel model = (JihuaModel) vo;
                // Cleared and refilled in place, because every card holds this very list.
                numberList.clear();
                numberList.addAll(model.getData().getOrderNumDataList());
                mShowViews = adapter.getAllItems();
                // Only the card at the current position is told to update. The other two pick up
                // the new counts through the shared list.
                mShowViews[mCurrentIndex % mShowViews.length].update();
            }
            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }

    private void getScheduleOrderWorkerList(String day, String page, String timeColumnOrderBy) {
        // Uses the same body encoding as the day-count request, with page and sort order added.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/scheduleOrderWorkerList.do", Const.POST);
        final Map<String, String> prams = new HashMap<>();
        prams.put("day", day);
        prams.put("page", page);
        prams.put("timeColumnOrderBy", timeColumnOrderBy);
        Log.i("obj++++", prams.toString());

        InterfaceHead head =new  InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MasterListModel.class) {
            @Override
            public void doWork(Object obj, boolean isNext) {
                // Both indicators stop before the staleness check, so even a dropped reply ends
                // the pull or load spinner.
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
                MasterListModel model = (MasterListModel) obj;
                // A reply sent before the order changed or the page was reset is dropped.
                if (!timeColumnOrderBy.equals(PaiqiFragment.this.timeColumnOrderBy) || Integer.parseInt(page) > PaiqiFragment.this.page)
                    return;
                // Reads the parameter, the page this request asked for. Page 1 replaces the list,
                // and later pages append to it.
                if (page.equals("1"))
                    list.clear();
                // An example of the drop: with page at 3, a pull sets it to 1. A late reply for
                // page 3 then fails 3 > 1 and never reaches this line.
                list.addAll(model.getData().getData());
                // Redraws the rows from the shared list that was just changed.
                paiqiAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }
}
