/*
 * Shows one worker's schedule: a swipeable month calendar, the orders for a chosen day, and, when
 * opened for assignment, a form to assign the current order to that worker. onCreate reads the
 * intent extras, and init wires the order list and three reusable calendar cards into a ViewPager.
 * Two POST requests then load the day's order list and the calendar's order counts. Tapping a day
 * reloads the order list, and selecting a new calendar page lets changeDate reload the counts
 * once. Replies arrive through CustomHttpListener.doWork, which refills the shared lists in place
 * and refreshes the list adapter or the visible card.
 */
package com.ixreren.worker;

import adapter.CalendarViewAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.adapter.PaiqiListAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CustomDate;
import demon.JihuaModel;
import demon.MasterListModel;
import demon.ResultModel;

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

public class MasterPaiqiActivity extends BaseActivity implements CalendarCard.OnCellClickListener {

  @BindView(R.id.zhipai_listview) MyListView zhipai_listview;
  @BindView(R.id.vp_calendar) ViewPager mViewPager;
  @BindView(R.id.sure_zhipai) TextView sure_zhipai;
  @BindView(R.id.money_layout) LinearLayout money_layout;
  @BindView(R.id.month_pre) ImageView month_pre;
  @BindView(R.id.month_next) ImageView month_next;
  @BindView(R.id.tv_month) TextView tvMonth;
  @BindView(R.id.tv_year) TextView tvYear;
  @BindView(R.id.master_info) RelativeLayout master_info;
  @BindView(R.id.tv_price) EditText tv_price;
  @BindView(R.id.remark_tv) EditText remark_tv;
  @BindView(R.id.workName) TextView workName_tv;
  @BindView(R.id.worker_paiqi_layout) LinearLayout worker_paiqi_layout;

  /**
   * Set on every page selection and cleared after changeDate sends one counts request, so repeated
   * changeDate calls for the same page do not fetch again.
   */
  boolean isRefreshDate = true;
  private String orderId;
  private String type,workerId,workName,levelId;
  /**
   * The day's orders; the same list object is given to the list adapter and read by the item click
   * handler, so it is only cleared and refilled, never replaced.
   */
  private List<MasterListModel.DateModel> list = new ArrayList<MasterListModel.DateModel>();
  private int count = 0;
  /**
   * Only three cards exist; pager positions map onto them by position modulo three.
   */
  private CalendarCard[] views;
  /**
   * 手势滑动时用户滑动的方向
   */
  enum SildeDirection {
    RIGHT, LEFT, NO_SILDE;
  }
  private CalendarViewAdapter<CalendarCard> adapter;
  private int screenWidth;
  private int screenHeight;
  private TextView tv_Right;
  private CalendarCard[] mShowViews;
  /**
   * Zero-padded year-month-day text of the selected day, set from today in init and from the
   * tapped cell in clickDate.
   */
  private String time;
  PaiqiListAdapter paiqiListAdapter;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_master_paiqi);
    // Views must be bound before init, which reads and changes them, and the extras are read first
    // because init checks type.
    ButterKnife.bind(this);
    orderId = getIntent().getStringExtra("orderId");
    type = getIntent().getStringExtra("type");
    workerId = getIntent().getStringExtra("workerId");
    workName = getIntent().getStringExtra("workName");
    levelId = getIntent().getStringExtra("levelId");
    init();
    workName_tv.setText(workName);
    String strTime = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getCurrentMonthDay();
    getScheduleOrderWorkerList(strTime, "" + page, timeColumnOrderBy,workerId);
    getScheduleOrderData(time,workerId);
  }

  private String timeColumnOrderBy = "desc";
  private int page = 1;
  public void init() {
    ChangLayTitle("师傅排期");
    ImageView view1 = (ImageView) findViewById(R.id.btn_back);
    // Only type "zhipai" shows money_layout and the confirm button; a null or any other type hides
    // them, leaving the screen view-only.
    if (type != null && type.equals("zhipai")) {
      money_layout.setVisibility(View.VISIBLE);
      sure_zhipai.setVisibility(View.VISIBLE);
    } else {
      money_layout.setVisibility(View.GONE);
      sure_zhipai.setVisibility(View.GONE);
    }
    paiqiListAdapter =new PaiqiListAdapter(this,R.layout.item_paiqi_list,list);
    zhipai_listview.setAdapter(paiqiListAdapter);

    zhipai_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // Opens the tapped order's details with an empty status; position indexes list directly,
       // which matches because the adapter was built on that same list.
       Intent in = new Intent(getActivity(),MyOrderDetailNewActivity.class);
        in.putExtra("status","");
        in.putExtra("orderId",list.get(position).getOrderId());
        startActivity(in);
      }
    });

    //时间
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH counts from zero, hence the +1; a month or day below 10 gets a leading zero,
    // so month index 2 and day 7 give year-03-07.
    if(calendar.get(Calendar.MONTH) + 1 > 9){
      if(calendar.get(Calendar.DATE) > 9){
        time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
      }else {
        time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE);
      }
    }else {
      if(calendar.get(Calendar.DATE) > 9){
        time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
      }else {
        time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE);
      }
    }

    WindowManager wm = getActivity().getWindowManager();
    Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高
    screenWidth = d.getWidth();
    screenHeight = d.getHeight();
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(screenWidth - CommonUtil.dip2px(getActivity(), 80),
            (screenWidth - CommonUtil.dip2px(getActivity(), 80)) * 6 / 7);
    // Every card gets the same mListShowDate and numberList objects, so refilling numberList later
    // changes what all three cards can read.
    views = new CalendarCard[3];
    for (int i = 0; i < 3; i++) {
      views[i] = new CalendarCard(this, this,mListShowDate,numberList);
    }
    adapter = new CalendarViewAdapter<>(views);
    setViewPager();
  }

  private List<CustomDate> mListShowDate = new ArrayList<>();
  @OnClick({ R.id.month_next, R.id.month_pre, R.id.master_info ,R.id.sure_zhipai})
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.month_pre:
        // Moving the pager one page fires onPageSelected, so the arrows follow the same direction
        // and refresh path as a swipe.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        break;
      case R.id.month_next:
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        break;
      case R.id.master_info:
        Intent intent2 =
            new Intent(MasterPaiqiActivity.this, WebViewMasterinfoActivity.class);
        intent2.putExtra("workerId", workerId);
        intent2.putExtra("levelId", levelId);
        startActivity(intent2);
        break;
      case R.id.sure_zhipai:
        // Price and remark are sent exactly as typed, empty text included.
        assignMyWorker(workerId,tv_price.getText().toString(),remark_tv.getText().toString());
        break;
    }
  }

  /**
   * Sends the assignment of orderId to the given worker; only a reply with result code "0" sets
   * result code 103 and closes the screen, while any other reply leaves the form open.
   */
  private void assignMyWorker(String workerId,String price,String remark){
    Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagementOrder/assignMyWorker.do", Const.POST);
    Map<String, String> prams = new HashMap<>();
    prams.put("orderId", orderId);
    prams.put("workerId", workerId);
    prams.put("price", price);
    prams.put("remark", remark);
    Log.i("obj+++",prams.toString());
    InterfaceHead interfaceHead = new InterfaceHead();
    // The parameter map and the saved "tel" preference go to RequesterUtil, whose output becomes
    // the JSON request body.
    mRequest.setDefineRequestBodyForJson(
        RequesterUtil.getInstance()
            .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
    CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
        ResultModel.class) {
      @Override
      public void doWork(Object object, boolean isCache) {
        ResultModel signJobModel = (ResultModel) object;
        if (signJobModel.getResult().getCode().equals("0")) {
          setResult(103);
          finish();
        }
      }

      @Override
      public void doKeyError() {

      }

      @Override
      public void onFinally(JSONObject jsonObject) throws JSONException {
        super.onFinally(jsonObject);
      }
    }, false, true);
  }

  /**
   * Loads one page of the worker's orders for day; page 1 replaces the list while any later page
   * appends to it.
   */
  private void getScheduleOrderWorkerList(String day,String pageNo,String timeColumnOrderBy,String workerId){
    Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/scheduleOrderWorkerList.do", Const.POST);
    Map<String, String> prams = new HashMap<>();
    prams.put("workerId", workerId);
    prams.put("day", day);
    prams.put("page", pageNo);
    prams.put("timeColumnOrderBy", timeColumnOrderBy);
    Log.i("obj++++",prams.toString());
    InterfaceHead interfaceHead = new InterfaceHead();
    mRequest.setDefineRequestBodyForJson(
        RequesterUtil.getInstance()
            .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
    CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
        MasterListModel.class) {
      @Override
      public void doWork(Object object, boolean isCache) {
        MasterListModel signJobModel = (MasterListModel) object;
        // The field page, not the pageNo argument, decides whether to clear, so callers must set
        // page before calling, as clickDate does.
        if (page == 1) {
          list.clear();
        }
        list.addAll(signJobModel.getData().getData());
        // The whole schedule section is hidden when the day has no orders.
        if (list.size() > 0) {
          worker_paiqi_layout.setVisibility(View.VISIBLE);
        } else {
          worker_paiqi_layout.setVisibility(View.GONE);
        }
        paiqiListAdapter.notifyDataSetChanged();
      }

      @Override
      public void doKeyError() {

      }

      @Override
      public void onFinally(JSONObject jsonObject) throws JSONException {
        super.onFinally(jsonObject);
      }
    }, true, false);
  }

  List<JihuaModel.DateModel> numberList = new ArrayList<>();
  /**
   * Loads the order counts for day and redraws only the card at mCurrentIndex modulo three, the
   * one the pager currently shows.
   */
  private void getScheduleOrderData(String day,String workerId){
    Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/scheduleOrderData.do", Const.POST);
    Map<String, String> prams = new HashMap<>();
    prams.put("day", day);
    prams.put("workerId", workerId);
    InterfaceHead interfaceHead = new InterfaceHead();
    mRequest.setDefineRequestBodyForJson(
        RequesterUtil.getInstance()
            .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
    CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
        JihuaModel.class) {
      @Override
      public void doWork(Object object, boolean isCache) {
        JihuaModel jihuaModel = (JihuaModel) object;
        numberList.clear();
        numberList.addAll(jihuaModel.getData().getOrderNumDataList());
        mShowViews = adapter.getAllItems();
        // With the starting mCurrentIndex of 498 the card index is 498 % 3 = 0.
        mShowViews[mCurrentIndex
            % mShowViews.length].update();
      }

      @Override
      public void doKeyError() {

      }

      @Override
      public void onFinally(JSONObject jsonObject) throws JSONException {
        super.onFinally(jsonObject);
      }
    }, true, false);
  }

  private void setViewPager() {
    mViewPager.setAdapter(adapter);
    // Starts at 498 to match the initial mCurrentIndex, so the first swipe's direction is measured
    // against the right position.
    mViewPager.setCurrentItem(498);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      @Override public void onPageSelected(int position) {
        isRefreshDate = true;
        measureDirection(position);
        updateCalendarView(position);
      }

      @Override public void onPageScrollStateChanged(int i) {
      }
    });
  }

  private int mCurrentIndex = 498;
  private SildeDirection mDirection = SildeDirection.NO_SILDE;

  /**
   * Compares the new position with the previous one to pick the slide direction, then records it;
   * an equal position leaves mDirection unchanged.
   */
  protected void measureDirection(int position) {
    Log.i("obj++++  日历时间滑动position",position + "");

    if (position > mCurrentIndex) {
      mDirection = SildeDirection.RIGHT;

    } else if (position < mCurrentIndex) {
      mDirection = SildeDirection.LEFT;

    }
    mCurrentIndex = position;
  }
  /**
   * Example: going from 498 to 499 is RIGHT, so card 499 % 3 = 1 gets rightSlide; going back to
   * 498 is LEFT, and card 0 gets leftSlide.
   */
  protected void updateCalendarView(int position) {
    mShowViews = adapter.getAllItems();
    if (mDirection == SildeDirection.RIGHT) {
      mShowViews[position %
          mShowViews.length].rightSlide();
    } else if (mDirection == SildeDirection.LEFT) {
      mShowViews[position %
          mShowViews.length].leftSlide();
    }
    // Reset so a later call without a fresh measureDirection does not slide again.
    mDirection = SildeDirection.NO_SILDE;
  }

  /**
   * Stores the tapped day as padded text and reloads its orders from page 1; CustomDate's month is
   * used as is, without the +1 applied in init.
   */
  @Override public void clickDate(CustomDate date) {
    if(date.getMonth() > 9){
      if(date.getDay() > 9){
        time = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
      }else {
        time = date.getYear() + "-" + date.getMonth() + "-0" + date.getDay();
      }
    }else {
      if(date.getDay() > 9){
        time = date.getYear() + "-0" + date.getMonth() + "-" + date.getDay();
      }else {
        time = date.getYear() + "-0" + date.getMonth() + "-0" + date.getDay();
      }
    }

    page = 1;
    getScheduleOrderWorkerList(time, "" + page, timeColumnOrderBy,workerId);
  }

  /**
   * Updates the month and year headings; the counts request uses unpadded text such as year-3-7
   * and runs only while isRefreshDate is set.
   */
  @Override public void changeDate(CustomDate date) {
    tvMonth.setText(date.month + "月");
    tvYear.setText(date.year + "年");
    String strTime = date.year + "-" + date.month + "-" + date.day;
    if (isRefreshDate) {
      Log.i("obj++++   日历时间  ",strTime);
      getScheduleOrderData(strTime,workerId);
      isRefreshDate =false;
    }


  }
}
