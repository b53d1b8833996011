/*
 * Drives a work-plan screen: a swiping month calendar, a grid of time stages for the chosen day,
 * and a grid of workers planned for that day and those stages. onViewCreated wires the adapters,
 * init stores today in time and builds three reusable calendar cards, and two requests then run:
 * getTimeData loads the day's stages, checks the first one and chains into getPlanWorkerList,
 * while getDataNumber fills numberList, which the cards share, and redraws the visible card. The
 * fields time and timeStageId hold the current selection and are read by every later request, by
 * onResume and by the activities started from onClick. Page swipes set mDirection before the
 * matching card is slid, and isRefreshDate limits changeDate to one count request per swipe.
 */
package fragment;

import adapter.CalendarViewAdapter;
import adapter.JihuaPlAdapter;
import adapter.JihuaTimeAdapter;
import adapter.ManageAdapter;

import android.content.Intent;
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

import com.ixreren.worker.JihuaListActivity;
import com.ixreren.worker.MasterListActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ConstructionTimeSelectIView;
import demon.CustomDate;
import demon.JihuaListModel;
import demon.JihuaModel;
import demon.ManageListModel;

import java.text.DateFormat;
import java.text.ParseException;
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

import receiver.CommonUtil;

import share.Const;

import utils.DateUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.CalendarCard2;
import views.MyGridView;

public class JihuaFragment extends Fragment implements View.OnClickListener, ConstructionTimeSelectIView,
        CalendarCard2.OnCellClickListener, ManageAdapter.Clicklister {


    /**
     * Only half of this value (996 / 2 = 498) is used, as the starting ViewPager page and the
     * first mCurrentIndex, so the calendar opens on a middle page.
     */
    private static final int MAX_SETP = 996;

    TextView tvMonth, tvYear;
    ImageView monthPre;
    ImageView monthNext;
    ViewPager mViewPager;
    /**
     * Selected day as year-MM-dd, with month and day zero-padded by init and clickDate, for
     * example "-03-07"; it is sent with the stage, worker and delete requests.
     */
    private String time;

    private int screenWidth;
    private int screenHeight;
    /**
     * Read only by checkDate, and only when its argument is empty.
     */
    String BeginDate;
    String BeginTime;

    private CalendarViewAdapter<CalendarCard2> adapter;
    /**
     * Refreshed from adapter.getAllItems() before each use; views holds the same three cards as
     * first built by getViews.
     */
    private CalendarCard2[] mShowViews;
    private CalendarCard2[] views;
    private TextView addMaster;
    MyGridView gridview,gridview_pl,time_gridview;
    private ManageAdapter manageAdapter;
    private TextView select_master;
    private TextView pl_select_master;
    ImageView month_pre, month_next;
    private TextView save_jihua;
    TextView look_jihua;
    private JihuaPlAdapter jihuaPlAdapter;


    /**
     * Direction of the last page change; measureDirection sets it and updateCalendarView resets it
     * to NO_SILDE after acting on it.
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static JihuaFragment getInstantiation() {
        JihuaFragment fragment = new JihuaFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jihua, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // monthPre and month_pre are looked up from the same id; the click listener is set on
        // month_pre.
        look_jihua = (TextView) view.findViewById(R.id.look_jihua);
        monthPre = (ImageView) view.findViewById(R.id.month_pre);
        tvMonth = (TextView) view.findViewById(R.id.tv_month);
        tvYear = (TextView) view.findViewById(R.id.tv_year);
        monthNext = (ImageView) view.findViewById(R.id.month_next);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_calendar);

        addMaster = (TextView) view.findViewById(R.id.addMaster);
        save_jihua = (TextView) view.findViewById(R.id.save_jihua);

        select_master = (TextView) view.findViewById(R.id.select_master);
        pl_select_master = (TextView) view.findViewById(R.id.pl_select_master);

        month_pre = (ImageView) view.findViewById(R.id.month_pre);
        month_next = (ImageView) view.findViewById(R.id.month_next);

        gridview = (MyGridView) view.findViewById(R.id.gridview);
        gridview_pl = (MyGridView) view.findViewById(R.id.gridview_pl);
        time_gridview= (MyGridView) view.findViewById(R.id.time_gridview);

        // Both adapters wrap the timelist and list fields directly, so the callbacks refresh the
        // grids by clearing and refilling those same lists and calling notifyDataSetChanged.
        jihuaTimeAdapter=new JihuaTimeAdapter(getActivity(),timelist);
        time_gridview.setAdapter(jihuaTimeAdapter);

        manageAdapter = new ManageAdapter(getActivity(), list);
        gridview.setAdapter(manageAdapter);
        manageAdapter.setClicklister(this);


        // init must run before the requests below, because the getDataNumber callback reads
        // adapter, which init creates.
        initHours();
        init();



        // strTime holds today's date and is used by clickDate as the cutoff for showing addMaster;
        // only the month is padded here, so month 3 gives year + "-03-" + the day value.
        if (DateUtil.getMonth() > 9) {

            strTime = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getCurrentMonthDay();
        } else {
            strTime = DateUtil.getYear() + "-0" + DateUtil.getMonth() + "-" + DateUtil.getCurrentMonthDay();
        }
        getTimeData(strTime);
        getDataNumber(strTime);

        addMaster.setOnClickListener(this);
        save_jihua.setOnClickListener(this);

        select_master.setOnClickListener(this);
        pl_select_master.setOnClickListener(this);
        month_pre.setOnClickListener(this);
        month_next.setOnClickListener(this);

        look_jihua.setOnClickListener(this);

        // Toggles only the tapped stage; a checked stage may be unchecked only while timeStageId
        // contains a comma, that is, while at least two stages are checked, otherwise a toast asks
        // for at least one time period.
        time_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < timelist.size(); i++) {
                    if (i == position) {
                        if (timelist.get(position).isCheck()) {
                            if(timeStageId.contains(",")){
                                timelist.get(position).setCheck(false);
                            }else {
                                ToastUtils.with(getActivity()).show("至少选择一个时间段");
                            }
                        } else {
                            timelist.get(position).setCheck(true);
                        }
                    }
                }

                jihuaTimeAdapter.notifyDataSetChanged();

                // Rebuilds timeStageId from scratch as the codes of all checked stages in list
                // order, so with codes a and c checked it becomes "a,c".
                timeStageId="";
                for (int i = 0; i < timelist.size(); i++) {
                    if (timelist.get(i).isCheck()){
                        if(timeStageId.equals("")){
                            timeStageId=timelist.get(i).getCode();
                        }else {
                            timeStageId=timeStageId+","+timelist.get(i).getCode();
                        }
                    }
                }
                // The worker list is reloaded for the day stored in time, not for any value held
                // by the grid.
                getPlanWorkerList(time,timeStageId);


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the worker list on every resume, for example after returning from an activity
        // started in onClick; it is skipped until the first stage response has set both time and
        // timeStageId.
        if (null != time && !time.equals("") && null != timeStageId && !timeStageId.equals("")){
            getPlanWorkerList(time, timeStageId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_pre:
                // Moving the pager by one page fires onPageSelected, which slides the matching
                // card exactly as a swipe does.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.month_next:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
            case R.id.look_jihua:
                // Hands the selected day to the plan list screen.
                Intent intenLook = new Intent(getActivity(), JihuaListActivity.class);
                intenLook.putExtra("time", time);
                startActivity(intenLook);
                break;
            case R.id.addMaster:

                // Hands both the selected day and the comma-joined stage codes to the worker
                // selection screen.
                Intent inten = new Intent(getActivity(), MasterListActivity.class);
                inten.putExtra("time", time);
                inten.putExtra("timeStageId", timeStageId);
                startActivity(inten);

                break;
        }
    }

    /**
     * All three cards receive the same mListShowDate and numberList instances, so refilling
     * numberList and calling update() on a card is enough to redraw it with new data.
     */
    private CalendarCard2[] getViews() {
        views = new CalendarCard2[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard2(getActivity(), this, mListShowDate, numberList);
        }
        return views;
    }

    public void init() {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the +1; each branch pads month and day below 10 with
        // a leading zero, so the seventh day of the third month becomes year + "-03-07".
        if (calendar.get(Calendar.MONTH) + 1 > 9) {
            if (calendar.get(Calendar.DATE) > 9) {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
            } else {
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE);
            }
        } else {
            if (calendar.get(Calendar.DATE) > 9) {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
            } else {
                time = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DATE);
            }

        }

        // Screen width and height are saved in fields; the layout params below are derived from
        // the width.
        WindowManager manager = getActivity().getWindowManager();
        Display display = manager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                screenWidth - CommonUtil.dip2px(getActivity(), 70), (screenWidth - CommonUtil.dip2px
                (getActivity(), 80)) * 6 / 7);

        // The adapter keeps the three cards; setViewPager then attaches it and positions the
        // pager.
        views = getViews();
        adapter = new CalendarViewAdapter<CalendarCard2>(views);
        setViewPager();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm", falling back to BeginDate + " " + BeginTime for an empty
     * argument, and returns true when now is at or after that moment; if parsing fails, calendar1
     * keeps its creation time, which is just before calendar2's, so the result is true.
     */
    private boolean checkDate(String endTime) {

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            if (!endTime.equals("")) {
                Date date = format.parse(endTime);
                calendar1.setTime(date);
            } else {
                calendar1.setTime(format.parse(BeginDate + " " + BeginTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 计算时间差
        long d2 = calendar2.getTimeInMillis();
        long d1 = calendar1.getTimeInMillis();
        //比较第二个时间是否大于第一个
        return d2 >= d1;
    }


    /**
     * Fills hours with 24 labels from "00:00" to "23:00", padding hours below 10 to two digits.
     */
    private void initHours() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i + ":00");
            } else {
                hours.add(i + ":00");
            }
        }
    }

    /**
     * Loading hooks required by ConstructionTimeSelectIView; this fragment shows no indicator of
     * its own.
     */
    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

    /**
     * 初始化ViewPager
     */
    private void setViewPager() {

        // The listener is attached after the jump to page 498, so that first positioning does not
        // run onPageSelected or slide any card.
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(MAX_SETP / 2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-arms changeDate so the card's next date report triggers one count request;
                // measureDirection must run first because updateCalendarView acts on the
                // mDirection it sets.
                isRefreshDate = true;
                measureDirection(position);
                updateCalendarView(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 更新界面
     *
     * @param position
     */
    protected void updateCalendarView(int position) {
        // The three cards are recycled by position modulo 3, so page 499 uses card 499 % 3 = 1;
        // resetting mDirection afterwards stops a later call with the same position from sliding
        // again.
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    /**
     * 计算方向
     *
     * @param position
     */
    protected void measureDirection(int position) {

        // Compares against the previous page: going from 498 to 499 is RIGHT, 498 to 497 is LEFT.
        // An equal position leaves mDirection at NO_SILDE, because updateCalendarView reset it.
        Log.i("obj++++  日历时间滑动position", position + "");

        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }


        mCurrentIndex = position;
    }

    @Override
    public void clickDate(CustomDate date) {
        // Builds time with the same zero padding as init, so a tapped day compares and sends in
        // the same year-MM-dd form.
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

        Log.i("obj++++  点击 ", time);
        // Reloads the tapped day's stages, which in turn reloads its worker list and the
        // look_jihua visibility.
        getTimeData(time);

        try {

            // Parses both the tapped day and strTime (today); a day before today hides addMaster,
            // today or later shows it. If either parse fails, the exception is caught and
            // visibility stays as it was.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            //将字符串转换为date类型
            Date date2 = df.parse(time);
            Date date3 = df.parse(strTime);
            System.out.println(date2.compareTo(date3));
            if (date2.compareTo(date3) <= -1) {

                addMaster.setVisibility(View.GONE);

            } else {
                addMaster.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts true so the first date report from a card also loads counts; onPageSelected sets it
     * again for each swipe.
     */
    boolean isRefreshDate = true;

    @Override
    public void changeDate(CustomDate date) {
        // The header always follows the date reported by the card, even when no request is sent.
        tvMonth.setText(date.month + "月");
        tvYear.setText(date.year + "年");


        // This local strTime hides the field and is not zero-padded, so month 3, day 7 is sent as
        // year + "-3-7".
        String strTime = date.year + "-" + date.month + "-" + date.day;

        if (isRefreshDate) {

            Log.i("obj++++   日历时间  ", strTime);
            getDataNumber(strTime);

            isRefreshDate = false;
        }

    }

    String strTime = "";

    /**
     * Posts the day to planDateTime, with the body built from the parameters and the stored "tel"
     * preference. The callback replaces timelist, checks only the first stage, makes it the sole
     * entry in timeStageId and loads its workers; with no stages it clears the worker grid and
     * returns early.
     */
    private void getTimeData(String day) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement" +
                "/planDateTime" +
                ".do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("day", day);
        Log.i("obj++++", prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils
                .getString(getActivity(),
                        "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<JihuaModel>
                (getActivity(), true, JihuaModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(JihuaModel jihuaModel, boolean isResult) {

                timelist.clear();
                // A null stage list is treated as empty, which takes the early-return branch
                // below.
                if (jihuaModel.getData().getTimeStageList()!=null){
                   timelist.addAll(jihuaModel.getData().getTimeStageList());
                }

                for (int i = 0; i < timelist.size(); i++) {
                    if (i==0) {
                        timelist.get(0).setCheck(true);
                    }else {
                        timelist.get(i).setCheck(false);
                    }
                }
                jihuaTimeAdapter.notifyDataSetChanged();

                if(timelist.size()>0){
                    timeStageId=timelist.get(0).getCode();
                    getPlanWorkerList(time,timelist.get(0).getCode());
                }else {
                    timeStageId="";
                    list.clear();
                    manageAdapter.notifyDataSetChanged();
                    return;
                }



                // Shows look_jihua on the first entry whose code equals day and returns; each
                // non-matching entry before it hides the button, so a match at the third entry
                // hides it twice before showing it. An empty list leaves the button unchanged.
                for (int i = 0; i < jihuaModel.getData().getDayWorkerinfoList().size(); i++) {
                    Log.i("obj++++",time+"  "+jihuaModel.getData().getDayWorkerinfoList().get(i).getCode());
                    if (day.equals(jihuaModel.getData().getDayWorkerinfoList().get(i).getCode())) {
                        look_jihua.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        look_jihua.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);


    }

    /**
     * Hits the same planDateTime endpoint as getTimeData but keeps only the day worker info,
     * replacing numberList and redrawing the card at mCurrentIndex % 3, the one on the current
     * page.
     */
    private void getDataNumber(String time) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement" +
                "/planDateTime" +
                ".do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("day", time);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils
                .getString(getActivity(),
                        "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<JihuaModel>
                (getActivity(), true, JihuaModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(JihuaModel jihuaModel, boolean isResult) {
                numberList.clear();
                numberList.addAll(jihuaModel.getData().getDayWorkerinfoList());

                mShowViews = adapter.getAllItems();
                mShowViews[mCurrentIndex % mShowViews.length].update();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);


    }

    /**
     * Comma-joined codes of the checked stages, or "" when none are loaded; the comma test in the
     * stage click handler relies on this format.
     */
    private String timeStageId = "";

    /**
     * Posts the day and the stage codes to planWorkerList, then copies icon, skill name, worker id
     * and worker name from each result into a ManageListModel.DateModel, so manageAdapter can show
     * plan results in its own model.
     */
    private void getPlanWorkerList(String day, String timeStageIds) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement" +
                "/planWorkerList" +
                ".do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("day", day);
        prams.put("timeStageIds", timeStageIds);
        Log.i("obj+++",prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils
                .getString(getActivity(),
                        "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<JihuaListModel>
                (getActivity(), true, JihuaListModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(JihuaListModel manageListModel,boolean isResult) {
                list.clear();

                for (int i = 0; i < manageListModel.getData().getData().size(); i++) {
                    ManageListModel.DateModel datemodel=new ManageListModel.DateModel();
                    datemodel.setIcon(manageListModel.getData().getData().get(i).getIcon());
                    datemodel.setSkillName(manageListModel.getData().getData().get(i).getSkillName());
                    datemodel.setWorkerId(manageListModel.getData().getData().get(i).getWorkerId());
                    datemodel.setWorkerName(manageListModel.getData().getData().get(i).getWorkerName());
                    list.add(datemodel);
                }
                manageAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * The code from the tapped item is sent as workerId, together with the current time and
     * timeStageId.
     */
    @Override
    public void clickDelete(String code, String id) {
        delWorkerPlan(code, time,timeStageId);
    }


    /**
     * The stage codes are sent under the key timeslotId. On success the worker list is reloaded
     * from the time and timeStageId fields, not from the arguments.
     */
    private void delWorkerPlan(String workerId, String day,String timeStageId) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement" +
                "/delWorkerPlan" +
                ".do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("workerId", workerId);
        prams.put("day", day);
        prams.put("timeslotId", timeStageId);

        Log.i("obj++++",prams.toString());

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils
                .getString(getActivity(),
                        "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<JihuaModel>
                (getActivity(), true, JihuaModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(JihuaModel msg,boolean isResult) {

                getPlanWorkerList(time,timeStageId);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }


    private JihuaTimeAdapter jihuaTimeAdapter;
    /**
     * Matches the page setViewPager starts on, so the first swipe is measured against 498.
     */
    private int mCurrentIndex = MAX_SETP / 2;


    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    /**
     * Backing list of manageAdapter; it is cleared and refilled in place by getPlanWorkerList and
     * getTimeData.
     */
    List<ManageListModel.DateModel> list = new ArrayList<>();
    /**
     * Backing list of jihuaTimeAdapter; each item's check flag drives the stage grid and
     * timeStageId.
     */
    List<JihuaModel.DateModel> timelist = new ArrayList<>();

    /**
     * Shared with all three calendar cards and refilled by getDataNumber.
     */
    private List<JihuaModel.DateModel> numberList = new ArrayList<>();
    /**
     * Handed to every card when getViews builds them.
     */
    private List<CustomDate> mListShowDate = new ArrayList<>();
    /**
     * Filled by initHours with the 24 hour labels.
     */
    private List<String> hours = new ArrayList<String>();


}
