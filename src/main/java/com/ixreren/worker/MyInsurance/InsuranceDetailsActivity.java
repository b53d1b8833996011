/*
 * Shows the details of one insurance record, fetched by the "infoId" extra, and lets the user buy
 * more cover for the same order through a two-page dialog inside the activity. onCreate binds the
 * views, initView inflates both dialog pages, and getData then loads the record into model, which
 * every later step reads. Tapping tv_do requests the product that can be bought, keeps it in
 * detailModel, computes a default start time and calls setView to wire page one. Picking a date or
 * confirming updates detailModel and calls setView again. Page one's confirm asks the server for a
 * premium and moves to page two, whose confirm sends the purchase through pay.
 */
package com.ixreren.worker.MyInsurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.InsuranceDetailM;
import demon.InsuranceJsonBean;
import demon.InsurancePayDetail;
import demon.InsurancePriceM;
import demon.ResultM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.ToolUtils;

/**
 * Acts as its own click listener for tv_do and the insurance-name row; every other view gets an
 * anonymous listener in initView or setView.
 */
public class InsuranceDetailsActivity extends BaseActivity implements View.OnClickListener {
    private String orderId;

    private View page1;
    private View page2;

    private MyPagerAdapter pageAdapter;

    @BindView(R.id.tv_insurance_status)
    TextView tv_insurance_status;

    @BindView(R.id.tv_insuranceName)
    TextView tv_insuranceName;
    @BindView(R.id.tv_insuranceName_value)
    TextView tv_insuranceName_value;
    @BindView(R.id.tv_lay_insurance_date)
    TextView tv_lay_insurance_date;
    @BindView(R.id.tv_insurance_date)
    TextView tv_insurance_date;
    @BindView(R.id.tv_insurance_time)
    TextView tv_insurance_time;

    @BindView(R.id.tv_insurance_amount)
    TextView tv_insurance_amount;
    @BindView(R.id.tv_insurance_amount_value)
    TextView tv_insurance_amount_value;
    @BindView(R.id.tv_insurance_insurer)
    TextView tv_insurance_insurer;
    @BindView(R.id.tv_insurance_insurer_value)
    TextView tv_insurance_insurer_value;

    @BindView(R.id.tv_recognizee_name)
    TextView tv_recognizee_name;
    @BindView(R.id.tv_recognizee_address)
    TextView tv_recognizee_address;
    @BindView(R.id.tv_recognizee_idcard)
    TextView tv_recognizee_idcard;

    @BindView(R.id.tv_recognizee_name_value)
    TextView tv_recognizee_name_value;
    @BindView(R.id.tv_recognizee_address_value)
    TextView tv_recognizee_address_value;
    @BindView(R.id.tv_recognizee_idcard_value)
    TextView tv_recognizee_idcard_value;

    @BindView(R.id.layout_recognizee_name)
    RelativeLayout layout_recognizee_name;
    @BindView(R.id.layout_recognizee_idcard)
    RelativeLayout layout_recognizee_idcard;
    @BindView(R.id.layout_insuranceName)
    RelativeLayout layout_insuranceName;

    @BindView(R.id.tv_do)
    TextView tv_do;
    /**
     * Whether the insurance notice counts as acknowledged. It starts true, the notice icon on page
     * one flips it, and page one's confirm only proceeds while it is true. It is kept on the
     * activity so the icon state survives each setView rebuild.
     */
    public boolean isLook = true;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.view_lime)
    View viewLime;

    @BindView(R.id.layout_dialog)
    LinearLayout layout_dialog;

    @BindView(R.id.dialog_viewPager)
    ViewPager dialog_viewPager;

    /**
     * Record loaded by getData; it is null until that request succeeds. onClick, setView,
     * getStartDate, pay and the date-label listener all dereference it.
     */
    private InsuranceDetailM model;
    /**
     * Date label on page one; setView looks it up again on every call.
     */
    private TextView tv_date1;
    private String workerId;
    /**
     * Start time in yyyy-MM-dd HH:mm form. getStartDate or the time picker's result sets it, and
     * the premium request sends it as begin_time.
     */
    private String startDate = "";
    /**
     * Passed as the request code to the time picker, and compared against the returned result code
     * in onActivityResult.
     */
    public static final int GET_TIME = 1;
    /**
     * Cover length sent as total_days; it stays "1" until the time picker returns a value.
     */
    private String days = "1";
    /**
     * Product offer returned by getInsuranceSingle. The dialog listeners change its selection,
     * dates and price in place, and pay sends it.
     */
    private InsurancePayDetail detailModel;
    /**
     * Holds page1 at index 0 and page2 at index 1; the adapter reads this same list directly.
     */
    private List<View> pages = new ArrayList<View>();
    private String details_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_details);
        ButterKnife.bind(this);
        LayBack();
        // initView runs before getData so both dialog pages and the pager adapter exist before any
        // response or tap can reach them.
        initView();
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_do:
                // Relies on getData having already filled model. Only orders whose source is "1"
                // can buy here; any other value stops with a toast telling the user to contact the
                // foreman.
                if (!"1".equals(model.getData().getOrderSource())) {
                    ToastUtils.with(this).show("请联系包工头购买保险");
                    return;
                }
                // An order status of "ywc" counts as completed, matching the toast, so no purchase
                // is offered. Otherwise the dialog is reset to page one before the offer loads.
                if (model.getData().getOrderStatus().equals("ywc")) {
                    ToastUtils.with(this).show("订单已完成,无需再购买保险");
                    return;
                } else {
                    dialog_viewPager.setCurrentItem(0);
                }
                // Maps the record's kind name to the product code sent to the server: the
                // construction kind to "11" and the worker kind to "10". A kind that matches
                // neither case sends no request, so the dialog never opens.
                switch (model.getData().getInsuranceKind()) {
                    case "施工保障费":
                        getInsuranceSingle("11");
                        break;
                    case "师傅保障费":
                        getInsuranceSingle("10");
                        break;

                }
                break;
            case R.id.layout_insuranceName:
                if (!TextUtils.isEmpty(details_url)) {
                    Intent in = new Intent(this, ContractTemplateActivity.class);
                    in.putExtra("pdfUrl", details_url);
                    in.putExtra("title", "施工保障费说明");
                    startActivity(in);
                }
                break;
        }
    }

    /**
     * Fetches the product for kindCode, prepares its selection and default start, then builds the
     * dialog. The key-error callback reissues the same call with the same code, and onFinally
     * dismisses the loading indicator however the request ends.
     */
    private void getInsuranceSingle(String kindCode) {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/choiceSingleInsurance.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("kindCode", kindCode);

        InterfaceHead ifh = new InterfaceHead();

        // Encodes the parameters together with the stored "tel" preference into the JSON body;
        // every request in this activity builds its body the same way.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(InsuranceDetailsActivity.this, true, InsurancePayDetail.class) {

            @Override
            public void doKeyError() {
                getInsuranceSingle(kindCode);
            }

            @Override
            public void doWork(Object result, boolean isNetData) {
                detailModel = (InsurancePayDetail) result;
                // For the worker kind the product starts selected. The child type whose name
                // equals the current record's insurance name is marked selected and its unit price
                // is copied onto the product, so page one opens with the user's current tier
                // chosen. If no name matches, no child is selected and the unit price keeps the
                // server's value.
                if (model.getData().getInsuranceKind().equals("师傅保障费")) {
                    detailModel.getData().setSelect(true);
                    for (int i = 0; i < detailModel.getData().getChildTypeInfo().size(); i++) {
                        if (model.getData().getInsuranceName().equals(detailModel.getData().getChildTypeInfo().get(i).getName())) {
                            detailModel.getData().getChildTypeInfo().get(i).setSelect(true);
                            detailModel.getData().setUnit_price(detailModel.getData().getChildTypeInfo().get(i).getUnit_price());
                        }
                    }
                }
                //初始化时间默认值
                getStartDate(detailModel);
                // getStartDate fills only the startDate field, not detailModel. Page one therefore
                // shows the date prompt unless the server already supplied a start date and days.
                setView(detailModel, kindCode);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                DismissLoading(InsuranceDetailsActivity.this.getActivity());
            }

        }, true, true);
    }

    /**
     * Binds page one (product choice, date, notice acknowledgment) and page two (amount payable)
     * to the given detailModel. It runs again after each date pick and after pricing, so every
     * child view is looked up and every listener is set again on each call. Each new listener
     * replaces the earlier one and captures the detailModel passed in.
     */
    private void setView(final InsurancePayDetail detailModel, final String kindCode) {

        // The dialog opens only when the record from getData is present.
        if (model != null) {
            layout_dialog.setVisibility(View.VISIBLE);
        }

        ImageView iv_close_page1 = (ImageView) page1.findViewById(R.id.iv_close_page1);
        iv_close_page1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_dialog.setVisibility(View.GONE);
            }
        });
        TextView tv_title1 = (TextView) page1.findViewById(R.id.tv_title);
        tv_date1 = (TextView) page1.findViewById(R.id.tv_date);
        TextView tv_submit1 = (TextView) page1.findViewById(R.id.tv_submit);
        RelativeLayout date_layout1 = (RelativeLayout) page1.findViewById(R.id.date_layout);
        date_layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Recomputes the default start from the record's end time on every tap, so the
                // picker opens at that default even after an earlier pick. The picked value comes
                // back through onActivityResult.
                getStartDate(detailModel);
                Intent intent = new Intent(InsuranceDetailsActivity.this, ConstructionTimeSelectActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("days", detailModel.getData().getDays());
                intent.putExtra("kind_code", detailModel.getData().getKind_code());
                // Passes the unit price of the current selection under the key "tv_remark".
                intent.putExtra("tv_remark", detailModel.getData().getUnit_price());
                startActivityForResult(intent, GET_TIME);
            }
        });
        RelativeLayout layout_detail1 = (RelativeLayout) page1.findViewById(R.id.layout_detail);
        layout_detail1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(detailModel.getData().getDetails_url())) {
                    Intent in = new Intent(InsuranceDetailsActivity.this, ContractTemplateActivity.class);
                    in.putExtra("pdfUrl", detailModel.getData().getDetails_url());
                    in.putExtra("title", detailModel.getData().getName());
                    startActivity(in);
                }
            }
        });
        LinearLayout layout_yiWai = (LinearLayout) page1.findViewById(R.id.layout_yiWai);
        RelativeLayout layout_gongGong = (RelativeLayout) page1.findViewById(R.id.layout_gongGong);

        RelativeLayout layout_dk1 = (RelativeLayout) page1.findViewById(R.id.layout_dk);
        RelativeLayout layout_gk1 = (RelativeLayout) page1.findViewById(R.id.layout_gk);
        final ImageView iv_dk_insurance_select1 = (ImageView) page1.findViewById(R.id.iv_dk_insurance_select);
        TextView tv_dk_insurance_name1 = (TextView) page1.findViewById(R.id.tv_dk_insurance_name);
        TextView tv_dk_insurance_detail1 = (TextView) page1.findViewById(R.id.tv_dk_insurance_detail);
        TextView tv_dk_insurance_remark1 = (TextView) page1.findViewById(R.id.tv_dk_insurance_remark);
        TextView tv_dk_unit_price = (TextView) page1.findViewById(R.id.tv_dk_unit_price);
        TextView tv_gk_unit_price = (TextView) page1.findViewById(R.id.tv_gk_unit_price);
        final ImageView iv_insurance_select_gongGong = (ImageView) page1.findViewById(R.id.iv_insurance_select_gongGong);
        TextView tv_insurance_name_gonggong = (TextView) page1.findViewById(R.id.tv_insurance_name_gonggong);
        TextView tv_gonggong_unit_price = (TextView) page1.findViewById(R.id.tv_gonggong_unit_price);
        TextView tv_insurance_detail_gonggong = (TextView) page1.findViewById(R.id.tv_insurance_detail_gonggong);
        TextView tv_insurance_remark_gonggong = (TextView) page1.findViewById(R.id.tv_insurance_remark_gonggong);
        final ImageView iv_gk_insurance_select1 = (ImageView) page1.findViewById(R.id.iv_gk_insurance_select);
        TextView tv_gk_insurance_name1 = (TextView) page1.findViewById(R.id.tv_gk_insurance_name);
        TextView tv_gk_insurance_detail1 = (TextView) page1.findViewById(R.id.tv_gk_insurance_detail);
        TextView tv_gk_insurance_remark1 = (TextView) page1.findViewById(R.id.tv_gk_insurance_remark);
        LinearLayout layout = (LinearLayout) page1.findViewById(R.id.layout_notice);
        final ImageView iv_notice1 = (ImageView) page1.findViewById(R.id.iv_notice);
        TextView tv_xuzhi = (TextView) page1.findViewById(R.id.tv_xuzhi);
        tv_xuzhi.setText("<<保险须知>>");
        tv_xuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(detailModel.getData().getInsurance_notice_url())) {
                    Intent in = new Intent(InsuranceDetailsActivity.this, ContractTemplateActivity.class);
                    in.putExtra("pdfUrl", detailModel.getData().getInsurance_notice_url());
                    in.putExtra("title", "保险须知");
                    startActivity(in);
                }
            }
        });

        // Restores the notice icon from isLook, because page one is rebuilt on every setView call.
        if (isLook) {
            iv_notice1.setImageResource(R.drawable.icon_pay_insurance_select);
        } else {
            iv_notice1.setImageResource(R.drawable.icon_pay_insurance_unselect);
        }
        iv_notice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the acknowledgment flag and swaps the icon to match.
                if (isLook) {
                    isLook = false;
                    iv_notice1.setImageResource(R.drawable.icon_pay_insurance_unselect);
                } else {
                    isLook = true;
                    iv_notice1.setImageResource(R.drawable.icon_pay_insurance_select);
                }
            }
        });

        ImageView iv_close2 = (ImageView) page2.findViewById(R.id.iv_close);
        iv_close2.setImageResource(R.drawable.back);
        // The back icon on page two returns to page one. Swiping is blocked, so buttons like this
        // one are the only way to move between pages.
        iv_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_viewPager.setCurrentItem(0);
            }
        });
        TextView view = (TextView) page2.findViewById(R.id.tv_title);

        TextView tv_submit2 = (TextView) page2.findViewById(R.id.tv_submit);
        RelativeLayout layout_order_type2 = (RelativeLayout) page2.findViewById(R.id.layout_order_type);
        layout_order_type2.setVisibility(View.VISIBLE);
        TextView tv_order_type2 = (TextView) page2.findViewById(R.id.tv_order_type);
        tv_order_type2.setText("订单类型");
        TextView tv_insurance_amount2 = (TextView) page2.findViewById(R.id.tv_insurance_amount);
        tv_insurance_amount2.setText("应付金额");
        TextView tv_insurance_amount_value2 = (TextView) page2.findViewById(R.id.tv_insurance_amount_value);
        // The amount appears only after getInsurancePrice has stored a price; before that the
        // label keeps its layout text.
        if (!TextUtils.isEmpty(detailModel.getData().getPrice())) {
            tv_insurance_amount_value2.setText(detailModel.getData().getPrice() + "元");
        }

        // The child options at indexes 0 and 1 act as a radio pair. If option 0 is selected,
        // tapping this row moves the selection to option 1; otherwise it selects option 0. The
        // product unit price always follows the selected option. Example: with option 0 selected,
        // one tap leaves option 1 selected and copies its unit price. Both indexes are read, so
        // the list needs at least two entries.
        layout_dk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel.getData().getChildTypeInfo().get(0).isSelect) {
                    iv_dk_insurance_select1.setImageResource(R.drawable.icon_insurance_unselect);
                    detailModel.getData().getChildTypeInfo().get(0).setSelect(false);

                    detailModel.getData().getChildTypeInfo().get(1).setSelect(true);
                    detailModel.getData().setUnit_price(detailModel.getData().getChildTypeInfo().get(1).getUnit_price());
                    iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_select);
                } else {
                    detailModel.getData().setUnit_price(detailModel.getData().getChildTypeInfo().get(0).getUnit_price());
                    iv_dk_insurance_select1.setImageResource(R.drawable.icon_insurance_select);
                    detailModel.getData().getChildTypeInfo().get(0).setSelect(true);

                    detailModel.getData().getChildTypeInfo().get(1).setSelect(false);
                    iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_unselect);
                }
            }
        });
        // Mirror of the row above for option 1. Tapping it while it is selected moves the choice
        // back to option 0; otherwise it selects option 1. Icons and unit price update the same
        // way.
        layout_gk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel.getData().getChildTypeInfo().get(1).isSelect) {
                    iv_dk_insurance_select1.setImageResource(R.drawable.icon_insurance_select);
                    detailModel.getData().getChildTypeInfo().get(1).setSelect(false);

                    detailModel.getData().getChildTypeInfo().get(0).setSelect(true);
                    detailModel.getData().setUnit_price(detailModel.getData().getChildTypeInfo().get(0).getUnit_price());
                    iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_unselect);
                } else {
                    iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_select);
                    detailModel.getData().getChildTypeInfo().get(1).setSelect(true);

                    detailModel.getData().getChildTypeInfo().get(0).setSelect(false);
                    detailModel.getData().setUnit_price(detailModel.getData().getChildTypeInfo().get(1).getUnit_price());
                    iv_dk_insurance_select1.setImageResource(R.drawable.icon_insurance_unselect);
                }
            }
        });

        // Kind "10" shows the two-option section, labels the length in days and titles the page
        // with the insured person's name. Any other kind shows the single-product section, uses a
        // different count unit and titles the page with the record's insurance name.
        if (detailModel.getData().getKind_code().equals("10")) {
            layout_yiWai.setVisibility(View.VISIBLE);
            layout_gongGong.setVisibility(View.GONE);

            // The date line shows "<start> <days>" only when both values are set on detailModel;
            // if either is missing, the prompt text shows instead.
            if (!TextUtils.isEmpty(detailModel.getData().getStartDate()) && !TextUtils.isEmpty(detailModel.getData().getDays())) {
                tv_date1.setText(detailModel.getData().getStartDate() + " " + detailModel.getData().getDays() + "天");
            } else {
                tv_date1.setText("请选择保险日期");
            }

            tv_title1.setText("被保险人:" + model.getData().getRecognizee_name());
            if (detailModel.getData().getChildTypeInfo().get(0).isSelect()) {
                iv_dk_insurance_select1.setImageResource(R.drawable.icon_insurance_select);
            } else {
                iv_dk_insurance_select1.setImageResource(R.drawable.icon_insurance_unselect);
            }
            if (detailModel.getData().getChildTypeInfo().get(1).isSelect()) {
                iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_select);
            } else {
                iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_unselect);
            }

            tv_dk_insurance_name1.setText(detailModel.getData().getChildTypeInfo().get(0).getName());
            tv_dk_unit_price.setText(detailModel.getData().getChildTypeInfo().get(0).getUnit_price());
            tv_dk_insurance_detail1.setText(detailModel.getData().getChildTypeInfo().get(0).getHigh_coverage());
            tv_dk_insurance_remark1.setText(detailModel.getData().getChildTypeInfo().get(0).getIntro());

            if (detailModel.getData().getChildTypeInfo().get(1).isSelect()) {
                iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_select);
            } else {
                iv_gk_insurance_select1.setImageResource(R.drawable.icon_insurance_unselect);
            }
            tv_gk_insurance_name1.setText(detailModel.getData().getChildTypeInfo().get(1).getName());
            tv_gk_unit_price.setText(detailModel.getData().getChildTypeInfo().get(1).getUnit_price());
            tv_gk_insurance_detail1.setText(detailModel.getData().getChildTypeInfo().get(1).getHigh_coverage());
            tv_gk_insurance_remark1.setText(detailModel.getData().getChildTypeInfo().get(1).getIntro());
        } else {
            layout_yiWai.setVisibility(View.GONE);
            layout_gongGong.setVisibility(View.VISIBLE);

            tv_title1.setText(model.getData().getInsuranceName());
            if (!TextUtils.isEmpty(detailModel.getData().getStartDate()) && !TextUtils.isEmpty(detailModel.getData().getDays())) {
                tv_date1.setText(detailModel.getData().getStartDate() + " " + detailModel.getData().getDays() + "份");
            } else {
                tv_date1.setText("请选择保险日期");
            }

            tv_gonggong_unit_price.setText(detailModel.getData().getUnit_price());
            tv_insurance_name_gonggong.setText(detailModel.getData().getName());
            tv_insurance_detail_gonggong.setText(detailModel.getData().getHigh_coverage());
            tv_insurance_remark_gonggong.setText(detailModel.getData().getIntro());
        }
        // Sits outside the kind branch, so the product-level checkbox state is restored for both
        // kinds. Page one's confirm requires this flag.
        if (detailModel.getData().isSelect()) {
            iv_insurance_select_gongGong.setImageResource(R.drawable.icon_insurance_select);
        } else {
            iv_insurance_select_gongGong.setImageResource(R.drawable.icon_insurance_unselect);
        }
        iv_insurance_select_gongGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel.getData().isSelect()) {
                    detailModel.getData().setSelect(false);
                    iv_insurance_select_gongGong.setImageResource(R.drawable.icon_insurance_unselect);
                } else {
                    detailModel.getData().setSelect(true);
                    iv_insurance_select_gongGong.setImageResource(R.drawable.icon_insurance_select);
                }
            }
        });

        // Checks run in this order: product selected, then notice acknowledged, then start date
        // and days present on detailModel. The premium is requested only when all three pass. The
        // date check reads detailModel, which the picker result fills, so in practice a date must
        // be picked before pricing.
        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!detailModel.getData().isSelect()) {
                    ToastUtils.with(InsuranceDetailsActivity.this).show("请选择保险");
                } else if (!isLook) {
                    ToastUtils.with(InsuranceDetailsActivity.this).show("尚未阅读<<保险须知>>,无法进行后续操作");
                } else if (TextUtils.isEmpty(detailModel.getData().getStartDate()) || TextUtils.isEmpty(detailModel.getData().getDays())) {
                    ToastUtils.with(InsuranceDetailsActivity.this.getActivity()).show("尚未选择保险日期");
                } else {
                    getInsurancePrice(detailModel);
                }
            }
        });

        // Buys only once a price has been stored. The single product is wrapped in a list because
        // getJson serializes a list.
        tv_submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(detailModel.getData().getPrice())) {
                    ToastUtils.with(InsuranceDetailsActivity.this).show("保险费用有误,请返回重试");
                } else {
                    List<InsurancePayDetail> modelList = new ArrayList<>();
                    modelList.add(detailModel);
                    pay(modelList);
                }
            }
        });
    }

    /**
     * Posts the order id and the serialized product list to the purchase endpoint. On success it
     * shows a toast and hides the dialog. The key-error callback resends the same list.
     */
    private void pay(final List<InsurancePayDetail> modelList) {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/buyInsurance.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", model.getData().getOrderId());
        prams.put("jsonStr", getJson(modelList));


        InterfaceHead ifh = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(InsuranceDetailsActivity.this, 0, mRequest, new CustomHttpListener(InsuranceDetailsActivity.this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                pay(modelList);
            }

            @Override
            public void doWork(Object result, boolean isNetData) {
                ToastUtils.with(InsuranceDetailsActivity.this).show("购买保险成功");
                layout_dialog.setVisibility(View.GONE);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);

    }

    /**
     * Builds one bean per product. A selected product gets its kind, begin time, total days and,
     * for kind "10", the 1-based index of the selected child; if several are selected, the last
     * one wins. An unselected product adds an empty bean. Example: with only child 1 selected,
     * type becomes "2".
     */
    private String getJson(List<InsurancePayDetail> modelList) {
        List<InsuranceJsonBean.InsuranceBean> list = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            InsuranceJsonBean.InsuranceBean bean = new InsuranceJsonBean.InsuranceBean();
            if (modelList.get(i).getData().isSelect()) {
                bean.kind = modelList.get(i).getData().getKind_code();
                bean.begin_time = modelList.get(i).getData().getStartDate();
                bean.total_days = modelList.get(i).getData().getDays();
                if (modelList.get(i).getData().getKind_code().equals("10")) {
                    for (int j = 0; j < modelList.get(i).getData().getChildTypeInfo().size(); j++) {
                        if (modelList.get(i).getData().getChildTypeInfo().get(j).isSelect()) {
                            bean.type = "" + (j + 1);
                        }
                    }
                }
            }
            list.add(bean);
        }
        // Serializes the list, then drops the first eight characters and the final character of
        // that text before it is sent as jsonStr.
        String str = ToolUtils.getJson(list);
        str = str.substring(8, str.length() - 1);
        Logger.i("Strjson+++++++++", str);
        return str;
    }

    /**
     * Requests the premium for the chosen kind and tier, using the activity's startDate and days
     * fields rather than the values stored on insuranceInfo. On success it stores the price,
     * copies those two fields onto insuranceInfo, switches to page two and rebuilds the views so
     * the amount appears.
     */
    private void getInsurancePrice(final InsurancePayDetail insuranceInfo) {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/figure_up_premium.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("kind", insuranceInfo.getData().getKind_code());
        if (insuranceInfo.getData().getKind_code().equals("10")) {
            //type is the 1-based index of the selected child type
            for (int i = 0; i < insuranceInfo.getData().getChildTypeInfo().size(); i++) {
                if (insuranceInfo.getData().getChildTypeInfo().get(i).isSelect()) {
                    prams.put("type", "" + (i + 1));
                }
            }
        }
        // These fields hold the last picker result. If the picker never returned, they hold the
        // default from getStartDate and one day.
        prams.put("begin_time", startDate);
        prams.put("total_days", days);


        InterfaceHead ifh = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(InsuranceDetailsActivity.this, 0, mRequest, new CustomHttpListener(InsuranceDetailsActivity.this, true, InsurancePriceM.class) {
            @Override
            public void doKeyError() {
                getInsurancePrice(insuranceInfo);
            }

            @Override
            public void doWork(Object result, boolean isNetData) {
                // This local shadows the activity's model field; only its premium string is used.
                InsurancePriceM model = (InsurancePriceM) result;
                insuranceInfo.getData().setPrice(model.getData());

                insuranceInfo.getData().setStartDate(startDate);
                insuranceInfo.getData().setDays(days);
                dialog_viewPager.setCurrentItem(1);
                setView(insuranceInfo, insuranceInfo.getData().getKind_code());
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    /**
     * Matches on the result code, not the request code. A result of GET_TIME carries the picked
     * startDate and days, which are written to the fields and to detailModel before the dialog is
     * rebuilt. Any other result code leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case GET_TIME:
                startDate = data.getStringExtra("startDate");
                days = data.getStringExtra("days");
                detailModel.getData().setStartDate(startDate);
                detailModel.getData().setDays(days);
                setView(detailModel, detailModel.getData().getKind_code());
                break;
        }
    }

    /**
     * Worked example, with now at 10:00: an end time of 12:30 is more than an hour away, so
     * startDate becomes that end-time string unchanged. An end time of 10:40, a missing end time
     * or one that fails to parse all give now plus one hour, 11:00, formatted with the pattern
     * below.
     */
    private void getStartDate(InsurancePayDetail detailModel) {
        /*默认开始时间：保障费结束时间距现在超过1小时则取结束时间，否则取当前时间+1小时*/
        StringBuffer sb = new StringBuffer();

        Calendar cNow = Calendar.getInstance(Locale.CHINA);
        cNow.setTime(new Date());
        Calendar cEnd = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // If parsing fails, the stack trace is printed and cEnd keeps the current time. The
        // difference is then about zero, so the one-hour fallback applies.
        if (!TextUtils.isEmpty(model.getData().getEnd_time())) {
            Date date = null;
            try {
                date = dateFormat.parse(model.getData().getEnd_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                cEnd.setTime(date);
            }
            // 60 * 60000 ms is one hour. The comparison is strict, so an end time exactly one hour
            // away still falls back to now plus one hour.
            if (cEnd.getTimeInMillis() - cNow.getTimeInMillis() > 60 * 60000) {
                startDate = model.getData().getEnd_time();
                return;
            } else {
                cNow.add(Calendar.HOUR_OF_DAY, 1);
            }
        } else {
            cNow.add(Calendar.HOUR_OF_DAY, 1);
        }

        final int mYear = cNow.get(Calendar.YEAR);
        final int mMonth = cNow.get(Calendar.MONTH);
        final int mDay = cNow.get(Calendar.DAY_OF_MONTH);
        final int mHour = cNow.get(Calendar.HOUR_OF_DAY);
        final int mMinute = cNow.get(Calendar.MINUTE);

        // Formats with the same pattern used for parsing, so both branches produce text of the
        // same shape.
        startDate = dateFormat.format(cNow.getTime());
    }

    /**
     * Loads the record for the "infoId" extra into model and fills the detail screen; every other
     * flow depends on this request succeeding. The key-error callback repeats the request, and
     * onFinally dismisses the loading indicator.
     */
    private void getData() {
        /*请求详情数据*/
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/myInsuranceDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("id", getIntent().getStringExtra("infoId"));

        InterfaceHead ifh = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(InsuranceDetailsActivity.this, 0, mRequest, new CustomHttpListener(InsuranceDetailsActivity.this, true, InsuranceDetailM.class) {
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object result, boolean isNetData) {
                model = (InsuranceDetailM) result;
                // workerId and details_url are overwritten only by non-empty values, so an empty
                // field keeps the previous value, which starts as null.
                if (!TextUtils.isEmpty(model.getData().getWorkerId())) {
                    workerId = model.getData().getWorkerId();
                }
                if (!TextUtils.isEmpty(model.getData().getDetails_url())) {
                    details_url = model.getData().getDetails_url();
                }

                // The screen title is set from the kind name in both branches. The construction
                // kind also hides the insured person's name and ID rows.
                if (!TextUtils.isEmpty(model.getData().getInsuranceKind()) && model.getData().getInsuranceKind().equals("施工保障费")) {
                    ChangLayTitle(model.getData().getInsuranceKind());
                    layout_recognizee_idcard.setVisibility(View.GONE);
                    layout_recognizee_name.setVisibility(View.GONE);
                } else {
                    ChangLayTitle(model.getData().getInsuranceKind());
                }
                tv_insurance_time.setText(model.getData().getBegin_time() + "~" + model.getData().end_time);

                tv_recognizee_name_value.setText(model.getData().getRecognizee_name());
                tv_recognizee_address_value.setText(model.getData().getRecognizee_address());
                tv_recognizee_idcard_value.setText(model.getData().getRecognizee_idcard());

                //保险类型
                tv_insuranceName_value.setText(model.getData().getInsuranceName());
                //保险金额
                tv_insurance_amount_value.setText(model.getData().getInsurer_money());
                //保险公司
                tv_insurance_insurer_value.setText(model.getData().getInsurer());
                tv_insurance_status.setText(model.getData().getStatusDesc());

                // Status "1" labels the button for adding cover on a green background, and "2" and
                // "3" both label it for renewal on orange. Any other code keeps the layout's text
                // and background.
                switch (model.getData().getStatusCode()) {
                    case "1":
                        tv_do.setText("追加保险");
                        tv_do.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
                        break;
                    case "2":
                        tv_do.setText("续保");
                        tv_do.setBackgroundResource(R.drawable.bg_insurance_detail_button_orange);
                        break;
                    case "3":
                        tv_do.setText("续保");
                        tv_do.setBackgroundResource(R.drawable.bg_insurance_detail_button_orange);
                        break;
                }

                // Completed orders hide the bottom bar that holds the action button.
                if (model.getData().getOrderStatus().equals("ywc")) {
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    rl_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                DismissLoading(InsuranceDetailsActivity.this);
            }

        }, true, true);
    }

    /**
     * Wires the fixed listeners, applies the label font and inflates the two dialog pages into the
     * pager. It runs before any data arrives, so the listeners set here read model only when
     * tapped.
     */
    private void initView() {
        ShowInsuranceDate();

        tv_do.setOnClickListener(this);
        layout_insuranceName.setOnClickListener(this);

        /*控制字体格式*/
        setTextFont(tv_insurance_amount);
        setTextFont(tv_insurance_insurer);
        setTextFont(tv_insuranceName);
        setTextFont(tv_insurance_date);
        setTextFont(tv_recognizee_address);
        setTextFont(tv_recognizee_idcard);
        setTextFont(tv_insurance_status);
        setTextFont(tv_recognizee_name);

        // Both pages are inflated once without a parent; setView later looks up and rebinds their
        // children.
        page1 = LayoutInflater.from(this).inflate(R.layout.pop_myorder_detail_insurance_layout2, null);
        page2 = LayoutInflater.from(this).inflate(R.layout.pop_pay_insurance, null);
        pages.add(0, page1);
        pages.add(1, page2);
        pageAdapter = new MyPagerAdapter(pages);
        // Consuming every touch means pages change only through setCurrentItem calls in onClick,
        // setView and getInsurancePrice.
        dialog_viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //不允许viewpager滑动
                return true;
            }
        });
        dialog_viewPager.setAdapter(pageAdapter);

        // Opens the list of other cover dates for this order. It reads the order id, worker id and
        // kind from model, so it needs getData to have finished.
        tv_lay_insurance_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceDetailsActivity.this, MoreInsuranceDateActivity.class);
                intent.putExtra("orderId", model.getData().getOrderId());
                intent.putExtra("workerId", model.getData().getWorkerId());
                intent.putExtra("kind", model.getData().getKind());
                InsuranceDetailsActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Serves a fixed list of views that were inflated in advance. Each view is its own page key,
     * and isViewFromObject checks it by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the page's view from the pager but leaves it in the list, so instantiateItem can
         * add the same view again later.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {

            ((ViewPager) arg0).removeView(mListViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Adds the stored view at child index 0 and returns the view itself as the page key.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Saves no state, so restoreState has nothing to read back.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }
}
