/*
 * Lets the user choose an insurance start date from a paged calendar and a start hour from a
 * wheel, and returns them with a day/count value to the calling screen. onCreate binds views, sets
 * the title and a confirm button, then requests the allowed start times from the server. saveData
 * stores the returned hour labels and the earliest BeginDate and BeginTime, then calls init to
 * build the calendar pages and the hour wheel, so init depends on that response. Taps on calendar
 * cells come back through clickDate, which rewrites the shared field time. Confirm checks the
 * selection with checkDate, then returns result code 1 with startDate, position and days.
 */
package com.ixreren.worker.MyInsurance;

import adapter.CalendarViewAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AllowTimeInfoM;
import demon.CustomDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtil;
import utils.Logger;
import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.CalendarCard;

public class ConstructionTimeSelectActivity extends BaseActivity implements CalendarCard.OnCellClickListener, View.OnClickListener {
    @BindView(R.id.month_pre)
    ImageView monthPre;
    @BindView(R.id.month_next)
    ImageView monthNext;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Selected day as yyyy-MM-dd: init sets it to today and clickDate replaces it; it is joined
     * with the wheel's hour label to form startDate.
     */
    private String time;
    @BindView(R.id.id_hour)
    WheelView idHour;
    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_notice_value)
    TextView tv_notice_value;
    private CalendarViewAdapter<CalendarCard> adapter;
    /**
     * Filled from adapter.getAllItems() on each page change so updateCalendarView can slide the
     * card for the new page.
     */
    private CalendarCard[] mShowViews;
    TextView tv_Right;
    private int screenWidth;
    private int screenHeight;
    @BindView(R.id.et_days)
    TextView etDays;
    /**
     * Three CalendarCard pages are reused for every month; updateCalendarView picks one by page
     * index modulo 3.
     */
    private CalendarCard[] views;
    /**
     * Last selected pager index, which measureDirection compares against to tell the slide
     * direction.
     */
    private int mCurrentIndex = 0;
    /**
     * Set by measureDirection and reset to NO_SILDE by updateCalendarView after each page change.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    private List<CustomDate> mListShowDate = new ArrayList<>();
    /**
     * Earliest allowed start from the server response: checkDate uses it as the lower bound, and
     * init uses BeginTime to preselect the hour wheel.
     */
    String BeginDate;
    String BeginTime;

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE
    }

    /**
     * Hour wheel labels; saveData appends them from the server response, and checkDate parses them
     * as the HH:mm part of the start time.
     */
    private List<String> hours = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_time_select);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        ChangLayTitle("保障日期选择");
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date check runs before the days check, so a start that is too early is
                // reported even when the days field is also empty.
                if (!checkDate()) {
                    ToastUtils.with(ConstructionTimeSelectActivity.this).show("保障日期不能早于 " + BeginDate + " " + BeginTime);
                    return;
                }
                if (TextUtils.isEmpty(etDays.getText())) {
                    ToastUtils.with(ConstructionTimeSelectActivity.this).show("请输入保障天数/份数 ");
                    return;
                }
                Intent intent = new Intent();
                // Joining time with a label such as 08:00 gives the same "yyyy-MM-dd HH:mm" form
                // that checkDate parses.
                intent.putExtra("startDate", time + " " + hours.get(idHour.getCurrentItem()));
                // Echoes the caller's position extra, or -1 if none was given, so the caller knows
                // which entry the result belongs to.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                intent.putExtra("days", etDays.getText().toString());
                setResult(1, intent);
                finish();
            }
        });
        getAllowTimeInfo();
    }

    private boolean checkDate() {
        Calendar cur = Calendar.getInstance();
        Calendar sure = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("startDate"))) {
                cur.setTime(format.parse(getIntent().getStringExtra("startDate")));
            } else {
                cur.setTime(new Date());
                cur.add(Calendar.HOUR_OF_DAY, 1);
            }


            cur.setTime(format.parse(BeginDate + " " + BeginTime));
            sure.setTime(format.parse(time + " " + hours.get(idHour.getCurrentItem())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Equal times pass, so picking exactly BeginDate at BeginTime is accepted.
        return sure.getTimeInMillis() >= cur.getTimeInMillis();
    }

    /**
     * Runs once saveData has filled hours, BeginDate and BeginTime. It sets time to today, sizes
     * and fills the pager, builds the hour wheel, and wires the month arrows.
     */
    public void init() {

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, and values up to 9 get a leading zero: month
        // index 2 with day 7 gives year-03-07.
        if ((calendar.get(Calendar.MONTH) + 1) > 9) {
            if (calendar.get(Calendar.DAY_OF_MONTH) > 9) {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                        + calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                        + "-0" + calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            if (calendar.get(Calendar.DAY_OF_MONTH) > 9) {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-"
                        + calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1)
                        + "-0" + calendar.get(Calendar.DAY_OF_MONTH);
            }
        }

        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Width is the screen width minus 80dp and height is 6/7 of that. For example, a 1000px
        // screen at 3x density gives 1000-240=760 wide and 760*6/7=651 high (integer division).
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth - CommonUtil.dip2px(this,80), (screenWidth - CommonUtil.dip2px(this,80)) * 6 / 7);
        mViewPager.setLayoutParams(lp);

        // All three cards share mListShowDate and report cell clicks and month changes back to
        // this activity.
        views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this, mListShowDate);
        }
        adapter = new CalendarViewAdapter<>(views);
        setViewPager();
        idHour.setViewAdapter(new ArrayWheelAdapter<String>(this, hours.toArray(new String[hours.size()])));
        int index = 0;
        // Selects the label equal to BeginTime; if none matches, index stays 0 and the first label
        // is shown.
        for (int i = 0; i < hours.size(); i++) {
            if (hours.get(i).equals(BeginTime)) {
                index = i;
                break;
            }
        }
        idHour.setCurrentItem(index);

        monthPre.setOnClickListener(this);
        monthNext.setOnClickListener(this);
    }

    /**
     * Receives MessageEvents on the main thread while registered, between the register in onCreate
     * and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        if (message.type == Const.OrderContent) {
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.month_pre:
                // Moving the pager one page back fires onPageSelected, which slides the matching
                // card; the next arrow below does the same forward.
                int position1 = mViewPager.getCurrentItem();
                position1--;
                mViewPager.setCurrentItem(position1);
                break;
            case R.id.month_next:
                int position = mViewPager.getCurrentItem();
                position++;
                mViewPager.setCurrentItem(position);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the finished activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    private void initHours() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i + ":00");
            } else {
                hours.add(i + ":00");
            }
        }
    }

    private void setViewPager() {
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                Logger.i("time_arg0++++++++++", arg0 + "/");
                // The previous arrow is hidden on page 0 because the pager cannot go below its
                // first page.
                if (arg0 == 0) {
                    monthPre.setVisibility(View.GONE);
                } else {
                    monthPre.setVisibility(View.VISIBLE);
                }
                // measureDirection must run first because updateCalendarView reads and then clears
                // the direction it sets.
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

    /**
     * Slides the card for the new page: page 4 uses card 4 % 3 = 1, which gets rightSlide when
     * moving forward or leftSlide when moving back.
     */
    protected void updateCalendarView(int arg0) {
        mShowViews = adapter.getAllItems();

        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[arg0 % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[arg0 % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    /**
     * A higher index means RIGHT and a lower one means LEFT; the same index leaves mDirection as
     * it was. Either way, mCurrentIndex is updated.
     */
    protected void measureDirection(int arg0) {
        if (arg0 > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;
        } else if (arg0 < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = arg0;
    }

    @Override
    public void clickDate(CustomDate date) {//点击的选中日期
        if (date.getMonth() > 9) {
            if (date.getDay() > 9) {
                time = date.getYear() + "-" + date.getMonth() + "-"
                        + date.getDay();
            } else {
                time = date.getYear() + "-" + date.getMonth() + "-0"
                        + date.getDay();
            }
        } else {
            if (date.getDay() > 9) {
                time = date.getYear() + "-0" + date.getMonth() + "-"
                        + date.getDay();
            } else {
                time = date.getYear() + "-0" + date.getMonth() + "-0"
                        + date.getDay();
            }
        }

    }

    @Override
    public void changeDate(CustomDate date) {
        // Updates the header labels when a card changes month, adding the 月 and 年 suffixes.
        tvMonth.setText(date.month + "月");
        tvYear.setText(date.year + "年");
    }

    /**
     * Posts an empty parameter map, encoded with the stored tel preference, to the allowed-time
     * endpoint; the parsed AllowTimeInfoM reaches saveData through doWork.
     */
    public void getAllowTimeInfo() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/insuranceAllowTimeInfo.do", Const.POST);
        Map<String, String> map = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) map, PreferencesUtils.getString(this, "tel")));

        CustomHttpListener responseListener = new CustomHttpListener(this, true, AllowTimeInfoM.class) {
            @Override
            public void doWork(Object obj, boolean isSuccess) {
                AllowTimeInfoM bean = (AllowTimeInfoM) obj;
                saveData(bean);
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
            }

            @Override
            public void doKeyError() {
                // On a key error, the same request is sent again with no retry limit.
                getAllowTimeInfo();
            }
        };
        CallServer.getRequestInstance().add(this, 0, mRequest, responseListener, true, true);
    }

    private void saveData(AllowTimeInfoM bean) {
        // addAll appends, so labels from a later response would follow the ones already in hours.
        hours.addAll(bean.getData().getInsuranceBeginTimes());
        BeginDate = bean.getData().getBeginDate();
        BeginTime = bean.getData().getBeginTime();
        // init is called only here, after hours and BeginTime are set, because it builds the wheel
        // from them.
        init();

    }

}
