/*
 * Shows a worker's monthly income bill. On creation it posts a request for the bill, and the
 * parsed model drives setData, which picks either the filled layout or the no-data layout, fills
 * the header texts, builds up to two bar charts, adds footer tips and loads two images. Each chart
 * has its own bean list and label list: setIncomeBarchart and setOrderNumBarchart fill both, then
 * initBarChart installs an axis formatter bound to that label list, then showBarChart builds the
 * bars. Tapping either share icon hides iv_share and posts a share report. Only in that request's
 * final callback is ll_parent captured as a bitmap, the icon restored and a popup of share targets
 * opened.
 */
package com.ixreren.worker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BarChartBean;
import demon.MonthBillModel;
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

import utils.ImgDataUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ScreenCapUtils;

/**
 * 月账单
 */
public class MonthBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Anchor for the share popup on releases before N; ShowShare declares a local also named view,
     * so it reaches this field through MonthBillActivity.this.view.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_year_and_team)
    TextView tv_year_and_team;
    /**
     * Bound to R.id.tv1; setData writes the city ranking sentence into it.
     */
    @BindView(R.id.tv1)
    TextView tv_city;
    @BindView(R.id.tv_paiming)
    TextView tv_paiming;
    @BindView(R.id.tv_income_dis)
    TextView tv_income_dis;
    @BindView(R.id.tv_date_has_data)
    TextView tv_date_has_data;
    @BindView(R.id.tv_over_order_amount)
    TextView tv_over_order_amount;
    @BindView(R.id.tv_over_order_num_data)
    TextView tv_over_order_num_data;
    @BindView(R.id.tv_present)
    TextView tv_present;
    /**
     * After setData, exactly one of layout_has_data and layout_has_no_data is visible, chosen by
     * the month income flag.
     */
    @BindView(R.id.layout_has_data)
    LinearLayout layout_has_data;
    @BindView(R.id.tv_no_income_date)
    TextView tv_no_income_date;
    @BindView(R.id.tv_no_income_tip)
    TextView tv_no_income_tip;
    @BindView(R.id.layout_has_no_data)
    LinearLayout layout_has_no_data;
    /**
     * Both share icons start the same flow, but only this one is hidden while the screen is
     * captured, so it stays out of the shared image.
     */
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.imv_share)
    ImageView imv_share;
    @BindView(R.id.tv_income_name)
    TextView tv_income_name;
    @BindView(R.id.tv_income_desc)
    TextView tv_income_desc;
    @BindView(R.id.income_barChat)
    BarChart income_barChat;
    @BindView(R.id.order_num_barChat)
    BarChart order_num_barChat;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.ll_order_num)
    LinearLayout ll_order_num;
    @BindView(R.id.layout_tips)
    LinearLayout layout_tips;
    @BindView(R.id.iv_ewm_left)
    ImageView iv_ewm_left;
    @BindView(R.id.iv_ewm_right)
    ImageView iv_ewm_right;
    @BindView(R.id.tv_order_num_name)
    TextView tv_order_num_name;
    @BindView(R.id.tv_order_num_desc)
    TextView tv_order_num_desc;
    /**
     * The view that shareScreen captures into the shared bitmap.
     */
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.activity_month_bill)
    LinearLayout activity_month_bill;
    @BindView(R.id.tv_head_space)
    TextView tv_head_space;
    @BindView(R.id.layout_bill_charts)
    LinearLayout layout_bill_charts;

    /**
     * Appended to by setIncomeBarchart; a bean's position in this list becomes its bar's x value
     * and its label index in income_X.
     */
    private List<BarChartBean> incomeBeans = new ArrayList<>();//收入信息
    private List<BarChartBean> orderNumBeans = new ArrayList<>();//工单信息
    /**
     * Income chart X-axis labels, one code per bar in bar order; the order-count chart keeps its
     * own labels in order_X.
     */
    private List<String> income_X = new ArrayList<>();//x轴数据
    /**
     * Labels for the order-count chart, rebuilt from orderNumBeans in the same order as its bars.
     */
    private List<String> order_X = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_bill);
        // Binding must follow setContentView because it looks up the bound ids in the inflated
        // layout; every @BindView field is null until then.
        ButterKnife.bind(this);
        SetTitleBackgroundColor(Color.WHITE);
        ChangLayTitle("月度收入账单");
        initView();
        // Runs last because the response callback writes into views that must already be bound.
        getData();
    }

    private void initView() {
        iv_share.setOnClickListener(this);
        imv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; then the view id picks the share flow.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_share:
                // Hidden before the request so the later capture leaves it out; shareScreen makes
                // it visible again after capturing.
                iv_share.setVisibility(View.GONE);
                //截屏
                monthBillShare();
                break;
            case R.id.imv_share:
                // The tapped imv_share stays visible; only iv_share is hidden before the same
                // flow.
                iv_share.setVisibility(View.GONE);
                //截屏
                monthBillShare();
                break;
            default:
                break;
        }
    }

    /**
     * 截屏以及分享
     */
    private void shareScreen() {
        // Runs from monthBillShare's onFinally, so the capture happens only after the share report
        // request has completed.
        Bitmap bitmap = ScreenCapUtils.getLinearLayoutBitmap(ll_parent);
        // Restored right after the capture, so the icon is missing from the image but back on
        // screen.
        iv_share.setVisibility(View.VISIBLE);
        ShowShare(bitmap);
    }


    /**
     * Inflates the share popup; each of the five target rows shares the same captured bitmap with
     * one platform and then dismisses, while view_share only dismisses.
     */
    private void ShowShare(final Bitmap bitmap) {
        View view = LayoutInflater.from(MonthBillActivity.this).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq, lay_qqkongjian, lay_weixin, lay_duanxin, lay_quan;
        View view_share;

        lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);
        view_share = view.findViewById(R.id.view_share);
        // MATCH_PARENT in both directions makes the popup cover the window; focus, a background
        // drawable and outside touch let taps outside it or the back key close it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On N and later the popup is placed on the decor view at y = location[1] +
        // view.getHeight(). Both values are read from the just-inflated popup view before it has
        // been shown or laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            pop.showAtLocation(MonthBillActivity.this.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            // Earlier releases drop the popup below the bound anchor field.
            pop.showAsDropDown(MonthBillActivity.this.view);
        }
        // Each target handler passes the same bitmap and one platform constant to Share, then
        // dismisses the popup.
        lay_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.QQ, bitmap);
                pop.dismiss();

            }
        });

        lay_qqkongjian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.QZONE, bitmap);
                pop.dismiss();
            }
        });
        lay_weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.WEIXIN, bitmap);
                pop.dismiss();
            }
        });
        lay_duanxin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.SMS, bitmap);
                pop.dismiss();
            }
        });
        lay_quan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                pop.dismiss();
            }
        });
        // Tapping this area closes the popup without sharing.
        view_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * 分享
     */
    public void Share(final SHARE_MEDIA share_media, Bitmap bitmap) {
        // Wraps the bitmap as a UMImage and starts a ShareAction for the chosen platform; no
        // result callback is attached, so success or cancel isn't observed here.
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(MonthBillActivity.this).setPlatform(share_media).withMedia(image).share();
    }

    /**
     * 获取月度账单
     */
    private void getData() {
        // Posts to common/monthBillInfo.do. The body is built from an empty parameter map plus the
        // stored "tel" preference, and the listener parses the reply into MonthBillModel.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/monthBillInfo.do",
                share.Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MonthBillActivity.this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,
                true, MonthBillModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                MonthBillModel monthBillModel = (MonthBillModel) data;
                // setData runs only when the model and its data are both non-null; otherwise the
                // screen keeps the layout's initial state.
                if (monthBillModel != null && monthBillModel.getData() != null) {
                    setData(monthBillModel);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * 上报月账单分享，请求结束后截屏分享
     */
    private void monthBillShare() {
        // Same request shape as getData, but to common/monthBillShare.do and parsed as ResultM;
        // doWork ignores the reply.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/monthBillShare.do",
                share.Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(MonthBillActivity.this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,
                true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The capture and share popup wait for this callback, so the share report is sent
                // before the share targets appear.
                shareScreen();
            }
        }, true, false);
    }


    /**
     * 显示月账单数据
     * monthIncomeFlag 为 "1" 时是正常的月账单，否则显示无月度数据的提示
     */
    private void setData(MonthBillModel monthBillModel) {

        // "1".equals also sends a null flag to the no-data branch rather than throwing.
        if ("1".equals(monthBillModel.getData().getMonthIncomeFlag())) {
            showShare(true);
            //"1":正常有月目数据
            layout_has_data.setVisibility(View.VISIBLE);
            // The bill charts container is shown with the filled layout and hidden in the no-data
            // branch.
            layout_bill_charts.setVisibility(View.VISIBLE);
            layout_has_no_data.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(monthBillModel.getData().getWorkerHeaderImgUrl())) {
                ImgDataUtil.loadCricleImage(this, monthBillModel.getData().getWorkerHeaderImgUrl(), iv_head);
            } else {
                // INVISIBLE keeps the avatar's space in the layout, so the name beside it doesn't
                // shift.
                iv_head.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getWorkerName())) {
                tv_name.setText(monthBillModel.getData().getWorkerName());
            }
            // Builds, for example, "从业年限：3  带队人数：5". When both parts are empty the view is set to
            // "", and with only the team count present the text starts with the two spaces.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(monthBillModel.getData().getCyYear())) {
                sb.append("从业年限：" + monthBillModel.getData().getCyYear());
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getTeammateNum())) {
                sb.append("  带队人数：" + monthBillModel.getData().getTeammateNum());
            }
            tv_year_and_team.setText(sb.toString());
            if (!TextUtils.isEmpty(monthBillModel.getData().getServiceCityName())) {
                // Wraps the city in a sentence; an empty city leaves the layout's default text.
                tv_city.setText("我在" + monthBillModel.getData().getServiceCityName() + "的收入排名是");
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getIncomeRankingNum())) {
                tv_paiming.setText(monthBillModel.getData().getIncomeRankingNum());
            }
            // Unlike most fields here, the comparison text is cleared explicitly when empty.
            if (!TextUtils.isEmpty(monthBillModel.getData().getLastRankingPriceComparison())) {
                tv_income_dis.setText(monthBillModel.getData().getLastRankingPriceComparison());
            } else {
                tv_income_dis.setText("");
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getSearchMonth())) {
                tv_date_has_data.setText(monthBillModel.getData().getSearchMonth());
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getIncomeTotalPrice())) {
                // A unit is appended to the raw value, e.g. "1200" is shown as "1200元"; order
                // counts get "单" the same way.
                tv_over_order_amount.setText(monthBillModel.getData().getIncomeTotalPrice() + "元");
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getWorkEndOrderNum())) {
                tv_over_order_num_data.setText(monthBillModel.getData().getWorkEndOrderNum() + "单");
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getDefeatProportion())) {
                tv_present.setText(monthBillModel.getData().getDefeatProportion());
            }
        } else {
            //0:无月度数据
            layout_has_no_data.setVisibility(View.VISIBLE);
            layout_bill_charts.setVisibility(View.GONE);
            showShare(false);
            layout_has_data.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(monthBillModel.getData().getSearchMonth())) {
                tv_no_income_date.setText(monthBillModel.getData().getSearchMonth());
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getNoneIncomeHintInfo())) {
                tv_no_income_tip.setText(monthBillModel.getData().getNoneIncomeHintInfo());
            }
        }
        // This chart block runs whichever branch was taken above. Each chart is shown only when
        // its data list has at least one item, and names and subtitles fall back to fixed texts.
        if (monthBillModel.getData().getIncomePublicityVo() != null &&
                monthBillModel.getData().getIncomePublicityVo().getData() != null
                && monthBillModel.getData().getIncomePublicityVo().getData().size() > 0) {
            ll_income.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(monthBillModel.getData().getIncomePublicityVo().getName())) {
                tv_income_name.setText(monthBillModel.getData().getIncomePublicityVo().getName());
            } else {
                tv_income_name.setText("收入分析");
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getIncomePublicityVo().getSubheading())) {
                tv_income_desc.setText(monthBillModel.getData().getIncomePublicityVo().getSubheading());
            } else {
                tv_income_desc.setText("近6个月收入分析");
            }

            // Fills incomeBeans and income_X, then configures and fills income_barChat.
            setIncomeBarchart(monthBillModel.getData().getIncomePublicityVo());
        } else {
            ll_income.setVisibility(View.GONE);
        }
        if (monthBillModel.getData().getWorkEndOrderNumPublicityVo() != null &&
                monthBillModel.getData().getWorkEndOrderNumPublicityVo().getData() != null
                && monthBillModel.getData().getWorkEndOrderNumPublicityVo().getData().size() > 0) {
            ll_order_num.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(monthBillModel.getData().getWorkEndOrderNumPublicityVo().getName())) {
                tv_order_num_name.setText(monthBillModel.getData().getWorkEndOrderNumPublicityVo().getName());
            } else {
                tv_order_num_name.setText("订单数量分析");
            }
            if (!TextUtils.isEmpty(monthBillModel.getData().getWorkEndOrderNumPublicityVo().getSubheading())) {
                tv_order_num_desc.setText(monthBillModel.getData().getWorkEndOrderNumPublicityVo().getSubheading());
            } else {
                tv_order_num_desc.setText("近6个月订单数量分析");
            }
            setOrderNumBarchart(monthBillModel.getData().getWorkEndOrderNumPublicityVo());
        } else {
            ll_order_num.setVisibility(View.GONE);
        }
        // Footer tips are rebuilt only for a non-empty list; with null or an empty list, any tip
        // views already present stay.
        if (monthBillModel.getData().getPublicityInfo() != null && monthBillModel.getData().getPublicityInfo().size() > 0) {
            showPublicityInfo(monthBillModel.getData().getPublicityInfo());
        }
        // The two images load independently; an empty URL leaves that ImageView as the layout
        // defines it.
        if (!TextUtils.isEmpty(monthBillModel.getData().getBaiyingLogoImgUrl())) {
            ImgDataUtil.loadImage(this, monthBillModel.getData().getBaiyingLogoImgUrl(), iv_ewm_left);
        }
        if (!TextUtils.isEmpty(monthBillModel.getData().getWorkerWxgzhImgUrl())) {
            ImgDataUtil.loadImage(this, monthBillModel.getData().getWorkerWxgzhImgUrl(), iv_ewm_right);
        }
    }

    /**
     * 底部文字
     */
    private void showPublicityInfo(List<String> publicityInfo) {
        // Old tips are removed first so a repeat call doesn't stack duplicates.
        if (layout_tips.getChildCount() > 0) {
            layout_tips.removeAllViews();
        }
        for (String tip : publicityInfo) {
            // Empty strings are skipped, so three tips with one empty yield two rows.
            if (!TextUtils.isEmpty(tip)) {
                // Inflating against layout_tips without attaching gives the row layout params from
                // that parent; it is then added explicitly below.
                View v = LayoutInflater.from(MonthBillActivity.this).inflate(R.layout.item_month_bill_tips, layout_tips, false);
                TextView tv = (TextView) v.findViewById(R.id.tv_content);
                tv.setText(tip);
                layout_tips.addView(v);
            }
        }

    }

    /**
     * 订单数量表
     */
    private void setOrderNumBarchart(MonthBillModel.DataBeanXX.WorkEndOrderNumPublicityVoBean workEndOrderNumPublicityVo) {
        // Appends the new beans and rebuilds order_X from the whole list. initBarChart runs before
        // showBarChart so the formatter is installed before data arrives; type 0 marks order
        // counts.
        orderNumBeans.addAll(workEndOrderNumPublicityVo.getData());
        // Index i here matches the bar built from orderNumBeans.get(i).
        order_X.clear();
        for (BarChartBean bean : orderNumBeans) {
            order_X.add(bean.getCode());
        }
        initBarChart(order_num_barChat);
        showBarChart(order_num_barChat, orderNumBeans, 0);
    }

    /**
     * 收入表
     */
    private void setIncomeBarchart(MonthBillModel.DataBeanXX.IncomePublicityVoBean incomePublicityVo) {
        // Same steps as the order chart but for income, with type 1 so values print as floats and
        // the legend reads 单位:元.
        incomeBeans.addAll(incomePublicityVo.getData());
        income_X.clear();
        for (BarChartBean bean : incomeBeans) {
            income_X.add(bean.getCode());
        }
        initBarChart(income_barChat);
        showBarChart(income_barChat, incomeBeans, 1);
    }

    /**
     * 显示bar图
     */
    private void showBarChart(BarChart barChart, List<BarChartBean> beans, int type) {
        // Bar i gets x = i and a height taken from the bean's getName(). For example, beans with
        // names 5, 8 and 2 give (0,5), (1,8) and (2,2), and the axis formatter maps x 1 to the
        // second bean's code.
        ArrayList<BarEntry> list = new ArrayList<>();
          /*添加显示数据list*/
        for (int i = 0; i < beans.size(); i++) {
            BarEntry entry = new BarEntry(i, (float) beans.get(i).getName());
            list.add(entry);
        }
         /* BarDataSet(List<BarEntry> list, String label)
          * 第一个参数list：数据源，第二个参数label：对这组数据的描述
          * 这组数据只显示一组 */
        BarDataSet barDateSet;
        // type selects the legend unit here and is passed on to decide how values above the bars
        // are printed.
        if (type == 0) {
            barDateSet = new BarDataSet(list, "单位:单");
        } else {
            barDateSet = new BarDataSet(list, "单位:元");
        }

        initBarDataSet(barDateSet, type);
        BarData barData = new BarData(barDateSet);
        // Bars sit one x unit apart, so a width of 0.5 fills half of each slot.
        barData.setBarWidth(0.5f);
        barChart.setData(barData);
    }

    /**
     * 初始化BarChart图表
     */
    private void initBarChart(BarChart barChart) {
        /***图表设置***/
        barChart.setBackgroundColor(Color.parseColor("#FFFFFFFF")); //设置柱状图背景色
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawBorders(false);//不绘制图表边框

        barChart.setDrawGridBackground(false);//是否显示表格颜色

        barChart.setDrawBarShadow(false);//是否给所有柱子底部添加一个统一的背景
        barChart.setHighlightFullBarEnabled(false);//点击某个柱子时，会在这个柱子周围添加一个背景色，该属性设定这个背景是否只在这一个柱子周围添加（false）还是在所有柱子周围添加（true）

        barChart.setEnabled(false);
        /***标题设置***/
        Description description = new Description();  //添加描述
        description.setEnabled(false);//设置是否显示描述 (右下角无描述)
        barChart.setDescription(description);  //添加到图表中

       /**************************************** X 轴设置***************************/

        XAxis xAxis;
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);        //x轴的标示位置
        // Granularity 1 keeps axis labels at whole x values so each lines up with one bar index,
        // rather than fractional positions that the int cast would fold onto a repeated label.
        xAxis.setGranularity(1f);
        xAxis.setXOffset(0);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = barChart.getAxisLeft(); /*********左侧Y轴设置****************/
        YAxis rightAxis = barChart.getAxisRight(); /**********右侧Y轴设置***************/
        // The left axis starts at zero so bars rise from the baseline; the right axis is disabled,
        // so only left values show.
        leftAxis.setAxisMinimum(0f);//设置Y轴值的最小值
        leftAxis.setDrawAxisLine(true);//绘制左侧Y轴线
        rightAxis.setDrawAxisLine(false);//不绘制右侧Y轴线
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawGridLines(true);//是否显示坐标轴上的横线
        rightAxis.setDrawGridLines(false);//是否显示坐标轴上的横线
        rightAxis.setDrawZeroLine(false);
        rightAxis.setEnabled(false);//设置右边y轴不可用
        // Grid lines are dashed with segments 6 long, gaps 3 long and phase 0.
        leftAxis.enableGridDashedLine(6f, 3f, 0f);     //将表格设置为虚线
        /************************************图例*****************************************/
        Legend legend = barChart.getLegend();//获取图例实例变量
        //设置图例的形状
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);//图例文字大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例位于底部
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//水平方向靠左
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例水平排列
        //是否绘制在图表里面
        legend.setDrawInside(false);

        //===========x轴坐标配置
        final List<String> labels = barChart == order_num_barChat ? order_X : income_X;
        // The label list is chosen by comparing the chart reference with order_num_barChat; any
        // other chart gets income_X.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The formatter reads the chart's own label list each time the axis is drawn, not
                // when it is set. The modulo wraps an index past the end, e.g. 6 codes and value 7 give
                // index 1; an empty list would divide by zero, which setData avoids by only
                // building a chart when its data list has at least one item.
                return labels.get((int) value % labels.size());
            }
        });
        //阻止手势操作
        barChart.setTouchEnabled(false);
    }

    /**
     * 初始化BarDataSet，柱状图中的每一个柱子代表一个BarDataSet
     */
    private void initBarDataSet(BarDataSet barDataSet, final int type) {
        // Every bar in this set, which holds all of the chart's bars, gets the same color.
        barDataSet.setColor(Color.parseColor("#FFFDCE1D"));//设置颜色
        barDataSet.setFormLineWidth(0.5f);
        barDataSet.setFormSize(10.f);//图例大小
        barDataSet.setDrawValues(true);//是否绘制文字
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // For type 0 the value is cut to an int, e.g. 12.0 shows as "12". Other types
                // print the float as is, e.g. 1500.0 shows as "1500.0".
                return type == 0 ? "" + (int) value : "" + value;//显示柱子上面的字体

            }
        });
    }


}
