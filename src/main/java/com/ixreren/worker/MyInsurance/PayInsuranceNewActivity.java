/*
 * Lets a worker buy insurance for an order: getData posts the order id, keeps the returned entries
 * in Temp_list and renders the entry at index 1 through setView. Choosing a date opens
 * ConstructionTimeSelectActivity, onActivityResult stores the start time and week count on that
 * entry, and getInsurancePrice writes the quoted premium back onto it. Paying needs the notice box
 * ticked; then getTotalPrice sums the selected prices, showPayPop asks for confirmation and pay
 * posts the list built by getJson. Temp_list is filled asynchronously and must hold at least two
 * entries before the pay, date and detail handlers run, because they index it directly. The "data"
 * extra decides where cancel and a successful purchase navigate.
 */
package com.ixreren.worker.MyInsurance;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ChoiceInsurance;
import demon.InsuranceJsonBean;
import demon.InsurancePriceM;
import demon.InsuranceTypeListM;
import demon.ResultM;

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
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.ToolUtils;

/**
 * 保险购买页
 */
public class PayInsuranceNewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_isRead)
    ImageView iv_isRead;
    @BindView(R.id.tv_insurance_text)
    TextView tv_insurance_text;
    /**
     * Whether the notice checkbox is ticked; the pay button refuses to go on until this is true,
     * and its background follows the flag.
     */
    private boolean isRead;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_lay_set2)
    LinearLayout lv_cancle;
    @BindView(R.id.view_lime)
    View viewLime;
    @BindView(R.id.tv_insurance_type_can_select)
    TextView tv_insurance_type_can_select;
    @BindView(R.id.layout_insurance_detail)
    RelativeLayout layout_insurance_detail;
    @BindView(R.id.tv_insurance_status)
    TextView tv_insurance_status;
    @BindView(R.id.tv_insurance_name_can_select)
    TextView tv_insurance_name_can_select;
    @BindView(R.id.tv_insurance_date_can_select_ywx)
    TextView tv_insurance_date_can_select_ywx;
    @BindView(R.id.tv_can_select_insurance_content_ywx)
    TextView tv_can_select_insurance_content_ywx;
    @BindView(R.id.tv_can_select_insurance_remark_ywx)
    TextView tv_can_select_insurance_remark_ywx;
    @BindView(R.id.tv_insurance_can_select_detail)
    TextView tv_insurance_can_select_detail;
    @BindView(R.id.tv_insurance_can_select_amount_ywx)
    TextView tv_insurance_can_select_amount_ywx;

    @BindView(R.id.layout_insurance_detail_zrx)
    RelativeLayout layout_insurance_detail_zrx;
    @BindView(R.id.tv_insurance_status_zrx)
    TextView tv_insurance_status_zrx;
    @BindView(R.id.tv_insurance_name_can_select_zrx)
    TextView tv_insurance_name_can_select_zrx;
    @BindView(R.id.tv_insurance_date_can_select_zrx)
    TextView tv_insurance_date_can_select_zrx;
    @BindView(R.id.tv_can_select_insurance_content_zrx)
    TextView tv_can_select_insurance_content_zrx;
    @BindView(R.id.tv_can_select_insurance_remark_zrx)
    TextView tv_can_select_insurance_remark_zrx;
    @BindView(R.id.tv_insurance_can_select_detail_zrx)
    TextView tv_insurance_can_select_detail_zrx;
    @BindView(R.id.tv_insurance_can_select_amount_zrx)
    TextView tv_insurance_can_select_amount_zrx;
    @BindView(R.id.tv_can_select_zrx)
    TextView tv_can_select_zrx;


    /**
     * Shared by the pay confirmation and the type picker; each show replaces the reference, so the
     * dismiss listeners close whichever popup was opened last.
     */
    private PopupWindow pop;
    /**
     * First set to one hour from now by getStartDate, then replaced by the picker's result in
     * onActivityResult.
     */
    private String startDate;
    /**
     * Week count string returned by the picker; it is multiplied by 7 only for the label.
     */
    private String days;
    @BindView(R.id.iv_insurance_select_zrx)
    ImageView iv_insurance_select_zrx;
    /**
     * Mirrors the select flag of Temp_list entry 1 for the checkbox toggle; each tap flips it and
     * copies it onto the entry.
     */
    private boolean isSelect;

    /**
     * Insurance entries for the order, filled by getData. Index 0 and index 1 have fixed roles:
     * index 1 is the card setView renders and the entry checked before paying, and index 0 drives
     * the type picker. The select, begin_time, days and price fields on these entries feed getJson
     * and getTotalPrice.
     */
    List<ChoiceInsurance.DataBean.InsuranceInfo> Temp_list=new ArrayList<>();
    /**
     * Rows for TypeListAdapter, appended by getInsuranceType; positions line up with the type list
     * that same call copies into every Temp_list entry.
     */
    List<InsuranceTypeListM.InsuranceTypeListBean> Type_list=new ArrayList<>();

    /**
     * Stays null unless the launching intent carries a non-empty orderId; posted by getData and
     * passed back to MyOrderDetailNewActivity.
     */
    private String orderId;
    /**
     * Set by getData; while it is empty, tapping the notice text does nothing.
     */
    private String insurance_notice_url;

    //来源标识，决定返回及购买成功后的跳转
    private String data = "3";

    /**
     * Whole yuan, rebuilt by getTotalPrice right before showPayPop displays it.
     */
    int totalPrice = 0;//总价


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_insurance_new);
        ButterKnife.bind(this);
        HiddenLayBack();
        ChangLayTitle("保险购买");

        initView();
        // The field must be set before getData runs, because getData posts this field rather than
        // the intent extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = getIntent().getStringExtra("orderId");
        }
        //获取投保列表
        getData();


        setLeftText();
        // Overwrites the default "3". When the extra is missing it becomes null, so cancel simply
        // finishes and a successful purchase shows its toast without navigating.
        data = getIntent().getStringExtra("data");
    }


    private void initView() {
        tv_insurance_text.setOnClickListener(this);
        iv_isRead.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_insurance_can_select_detail.setOnClickListener(this);
        tv_insurance_can_select_detail_zrx.setOnClickListener(this);
        tv_insurance_type_can_select.setOnClickListener(this);
        tv_insurance_date_can_select_ywx.setOnClickListener(this);
        tv_insurance_date_can_select_zrx.setOnClickListener(this);
        iv_insurance_select_zrx.setOnClickListener(this);

        // Stays hidden until setView applies entry 1's status and must-buy flag.
        layout_insurance_detail_zrx.setVisibility(View.GONE);

        lv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value "1" returns to MainActivity with Params.ToOrder set to 1, "2" reopens
                // MyOrderDetailNewActivity for the same order, and "3" or an empty value just
                // closes the page. Any other value leaves the page open.
                if (!TextUtils.isEmpty(data)) {
                    switch (data) {
                        case "1":
                            Intent intent = new Intent(PayInsuranceNewActivity.this, MainActivity.class);
                            Params.ToOrder = 1;
                            startActivity(intent);
                            finish();
                            break;
                        case "2":
                            Intent intent2 = new Intent(PayInsuranceNewActivity.this, MyOrderDetailNewActivity.class);
                            intent2.putExtra("orderId", orderId);
                            startActivity(intent2);
                            finish();
                            break;
                        case "3":
                            finish();
                            break;

                    }
                } else {
                    finish();
                }


            }
        });

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Taps on views that have no case here reach only BaseActivity's handler.
        switch (view.getId()) {
            case R.id.tv_pay:
                if (isRead) {
                    // Nothing happens until getData has loaded at least two entries.
                    if (Temp_list.size() < 2) {
                        return;
                    }

                    // Blocks payment when entry 1 is must-buy, its status is neither "1" nor "3"
                    // (the statuses setView treats as not purchasable), and it is not selected.
                    if (Temp_list.get(1).getIs_must().equals("1")&&!Temp_list.get(1).getStatusCode().equals("3")&&!Temp_list.get(1).getStatusCode().equals("1")&&!Temp_list.get(1).isSelect()
                            ) {
                        ToastUtils.with(this).show("该订单必须购买施工保障费");
                        return;
                    }


                    // A selected, purchasable entry also needs a start time, which only
                    // onActivityResult sets; without it getJson would send no begin_time for the
                    // entry.
                    if (Temp_list.get(1).isSelect()) {
                        if (!Temp_list.get(1).getStatusCode().equals("3")&&!Temp_list.get(1).getStatusCode().equals("1")) {
                            if (TextUtils.isEmpty(Temp_list.get(1).getBegin_time())
                               ) {
                                ToastUtils.with(this).show("施工保障费尚未选择保险天数");
                                return;
                            }

                        }
                    }




                    // getTotalPrice returns false when the selected prices sum to zero, for
                    // example before any quote has arrived, so the popup never shows a zero
                    // amount.
                    if (getTotalPrice()) {
                        showPayPop();
                    } else {
                        ToastUtils.with(this).show("保险费用计算有误,请重新选择保险类型");
                    }
                } else {
                    ToastUtils.with(this).show("请阅读并勾选<<保险须知>>");

                }
                break;
            case R.id.iv_isRead:
                // Toggles the notice flag and swaps the checkbox icon and the pay button's grey or
                // green background to match.
                if (isRead) {
                    isRead = false;
                    iv_isRead.setImageResource(R.drawable.icon_pay_insurance_unselect);
                    tv_pay.setBackgroundResource(R.drawable.bg_pay_insurance_button_grey);
                } else {
                    isRead = true;
                    iv_isRead.setImageResource(R.drawable.icon_pay_insurance_select);
                    tv_pay.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
                }
                break;
            case R.id.tv_insurance_text:

                // Opens the notice document in ContractTemplateActivity under the title "保险须知",
                // but only once getData has supplied its address.
                if (!TextUtils.isEmpty(insurance_notice_url)) {
                    Intent intent = new Intent(this, ContractTemplateActivity.class);
                    intent.putExtra("pdfUrl", insurance_notice_url);
                    intent.putExtra("title", "保险须知");
                    startActivity(intent);
                }
                break;

            case R.id.tv_insurance_can_select_detail_zrx://施工保障费详情
                // Reads entry 1 directly, so this relies on the load having produced at least two
                // entries.
                if (!TextUtils.isEmpty(Temp_list.get(1).getDetails_url())) {
                    Intent intent = new Intent(this, ContractTemplateActivity.class);
                    intent.putExtra("pdfUrl", Temp_list.get(1).getDetails_url());
                    intent.putExtra("title", Temp_list.get(1).getName());
                    startActivity(intent);
                }
                break;


            case R.id.iv_insurance_select_zrx://第二个保险选择
                // Reachable only while setView shows the toggle, that is, when entry 1 is neither
                // must-buy nor in status "1" or "3". Deselecting hides the card, and getJson and
                // getTotalPrice then skip the entry.
                if (isSelect) {
                    isSelect = false;
                    Temp_list.get(1).setSelect(isSelect);
                    iv_insurance_select_zrx.setImageResource(R.drawable.icon_insurance_unselect);
                    layout_insurance_detail_zrx.setVisibility(View.GONE);
                } else {
                    isSelect = true;
                    Temp_list.get(1).setSelect(isSelect);
                    iv_insurance_select_zrx.setImageResource(R.drawable.icon_insurance_select);
                    layout_insurance_detail_zrx.setVisibility(View.VISIBLE);
                }
                break;


            case R.id.tv_insurance_date_can_select_zrx://选择保险第二种
                // selectDate uses the entry's kind code as the request code; onActivityResult
                // handles only 11, and any kind other than "10" or "11" opens nothing.
                selectDate(Temp_list.get(1));
                break;
        }
    }


    private void showPayPop() {

        View v = LayoutInflater.from(this).inflate(R.layout.pop_pay_insurance, null);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        TextView tv_submit = v.findViewById(R.id.tv_submit);
        TextView tv_insurance_amount = v.findViewById(R.id.tv_insurance_amount);
        TextView tv_insurance_amount_value = v.findViewById(R.id.tv_insurance_amount_value);
        TextView tv_insurance_text = v.findViewById(R.id.tv_insurance_text);
        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Shows the total from the getTotalPrice call that ran just before this popup was built.
        tv_insurance_amount_value.setText(totalPrice + "元");
        tv_insurance_text.setText("保险费用直接从工程款中自动扣除");
        tv_submit.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // The purchase request is queued first; the popup
                                             // closes at once while the request is still running.
                                             pay();

                                             pop.dismiss();
                                         }
                                     }
        );

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });


        // Focusable, with a background drawable and outside touch enabled, so a tap outside the
        // popup or the back key dismisses it.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // From API 24 the popup is placed explicitly below viewLime using its window coordinates;
        // older versions anchor it with showAsDropDown. Example: viewLime at y = 400 with height 2
        // puts the popup's top at 402.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewLime.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }

    }

    /**
     * Builds the purchase list from Temp_list. Entries with kind code "10" are skipped, and of the
     * rest only selected ones become beans carrying kind, begin_time and total_days. Example: a
     * selected kind "10" entry plus a selected kind "11" entry with days "2" yields one bean, for
     * kind "11", with total_days "2".
     */
    public String getJson() {

        List<InsuranceJsonBean.InsuranceBean> list = new ArrayList<InsuranceJsonBean.InsuranceBean>();

        for (int i = 0; i < Temp_list.size(); i++) {
            if (!"10".equals(Temp_list.get(i).getKind_code())

                    ) {
                InsuranceJsonBean.InsuranceBean bean = new InsuranceJsonBean.InsuranceBean();
                if (Temp_list.get(i).isSelect()) {
                    bean.kind = Temp_list.get(i).getKind_code();
                    bean.begin_time = Temp_list.get(i).getBegin_time();
                    bean.total_days = Temp_list.get(i).getDays();


                    if (Temp_list.get(i).getKind_code().equals("10")) {
                        for (int j = 0; j < Temp_list.get(i).getInsuranceTypeList().size(); j++) {

                            if (Temp_list.get(i).getInsuranceTypeList().get(j).isSelect()) {
                                bean.type = "" + (j + 1);

                            }

                        }
                    }


                    list.add(bean);
                }


            }
        }
        // ToolUtils.getJson serialises the list; the substring keeps everything from index 8 up
        // to, but not including, the last character. The jsonStr that is sent therefore depends on
        // the exact wrapper that helper produces.
        String str = ToolUtils.getJson(list);
        str = str.substring(8,str.length()-1);
        Logger.i("Strjson+++++++++", str);
        return str;

    }

    private void pay() {
        // Posts the order id and the getJson output to buyInsurance.do. The order id is read again
        // from the intent, not from the field, and the parameters are encoded with the key stored
        // under "tel" in preferences.
        Request<String> mRequest = NoHttp.createStringRequest(utils.RequesterUtil.httpUrl + "insurance/buyInsurance.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("jsonStr", getJson());

        InterfaceHead head = new InterfaceHead();
        String key = PreferencesUtils.getString(this, "tel");

        //map放入
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, key));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                // Reissues the whole purchase on a key error, rebuilding jsonStr from the current
                // state.
                pay();

            }

            @Override
            public void doWork(Object model, boolean isOne) {
                // Routing matches the cancel handler, except that "3" first sets the static
                // MyOrderDetailNewActivity.showInsuranceNotice to 3 before closing. With an empty
                // data value only the toast appears and the page stays open.
                ToastUtils.with(PayInsuranceNewActivity.this).show("购买保险成功");
                if (!TextUtils.isEmpty(data)) {
                    switch (data) {
                        case "1":
                            Intent intent = new Intent(PayInsuranceNewActivity.this, MainActivity.class);
                            Params.ToOrder = 1;
                            startActivity(intent);
                            finish();
                            break;
                        case "2":
                            Intent intent2 = new Intent(PayInsuranceNewActivity.this, MyOrderDetailNewActivity.class);
                            intent2.putExtra("orderId", orderId);
                            startActivity(intent2);
                            finish();
                            break;
                        case "3":
                            MyOrderDetailNewActivity.showInsuranceNotice=3;
                            finish();
                            break;
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);

    }


    /**
     * Sums Integer.parseInt of each selected entry's price, skipping empty prices, and reports
     * whether the sum is positive. Example: entry 0 unselected at "50" and entry 1 selected at
     * "30" gives 30 and true. A price that is not a plain integer throws NumberFormatException.
     */
    private boolean getTotalPrice() {
        // The sum is cleared before recounting, so repeated taps on pay do not add up earlier
        // totals.
        if (totalPrice > 0) {
            totalPrice = 0;
        }
        for (int i = 0; i < Temp_list.size(); i++) {
            if (Temp_list.get(i).isSelect()) {
                if (!TextUtils.isEmpty(Temp_list.get(i).getPrice())) {
                    totalPrice = totalPrice + Integer.parseInt(Temp_list.get(i).getPrice());

                }
            }
        }
        if (totalPrice > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 选择日期
     */
    private void selectDate(final ChoiceInsurance.DataBean.InsuranceInfo insuranceInfo) {

        // Opens ConstructionTimeSelectActivity with a start time one hour from now and the entry's
        // current week count. Kind "10" sends the coverage text from the first card and kind "11"
        // sends the entry's own high_coverage; each kind code doubles as the request code.
        Intent intent = new Intent(PayInsuranceNewActivity.this, ConstructionTimeSelectActivity.class);


        // getStartDate writes startDate as a side effect, so it must run before that value is put
        // into the intent.
        getStartDate();
        intent.putExtra("startDate", startDate);
        intent.putExtra("days", insuranceInfo.getDays());

        switch (insuranceInfo.getKind_code()) {

            case "10":

                intent.putExtra("tv_remark", tv_can_select_insurance_content_ywx.getText());
                intent.putExtra("kind_code", insuranceInfo.getKind_code());
                startActivityForResult(intent, 10);

                break;
            case "11":

                intent.putExtra("tv_remark", insuranceInfo.getHigh_coverage());
                intent.putExtra("kind_code", insuranceInfo.getKind_code());
                startActivityForResult(intent, 11);

                break;
        }


    }

    private void getStartDate() {
        // Formats the current time plus one hour as yyyy-MM-dd HH:mm in the device's default time
        // zone. Calendar.add carries past midnight, so 23:30 on the 5th becomes 00:30 on the 6th.
        StringBuffer sb = new StringBuffer();
        Calendar cNow = Calendar.getInstance(Locale.CHINA);
        Date date = new Date(); //这里直接创建一个date类型的时间
        cNow.setTime(date);
        java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        cNow.add(Calendar.HOUR_OF_DAY, 1);
        startDate = dateFormat.format(cNow.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 is handled, and only for request 11; results for request 10 do
        // nothing here. Inside this method, the Intent parameter hides the data field.
        if (resultCode == 1) {

            switch (requestCode) {


                case 11:
                    startDate = data.getStringExtra("startDate");
                    days = data.getStringExtra("days");
                    Temp_list.get(1).setBegin_time(startDate);
                    Temp_list.get(1).setDays(days);
                    // The picker returns weeks: days "2" is stored on the entry unchanged as
                    // total_days and shown as 14 days. A non-numeric value throws at parseInt.
                    int days2 = (Integer.parseInt(days)) * 7;
                    tv_insurance_date_can_select_zrx.setText(startDate + "  保" + days2 + "天");
                    // The fresh quote replaces the entry's price, which getTotalPrice sums later.
                    getInsurancePrice(Temp_list.get(1));
                    break;
            }

        }
    }


    private void showInsurancePop() {
        // Single-choice type picker for entry 0. Rows come from Type_list while the selected flag
        // is set on entry 0's own type list, so both must come from the same getInsuranceType
        // response for positions to line up.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_select_insurance_type, null);

        ImageView iv_close = v.findViewById(R.id.iv_close);
        ListView lv_type = v.findViewById(R.id.lv_type_list);

        lv_type.setAdapter(new TypeListAdapter());

        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Flags the tapped position and clears every other type; the card takes the tapped
                // type's name and coverage text.
                for (int i = 0; i < Temp_list.get(0).getInsuranceTypeList().size(); i++) {

                    if (position == i) {

                        Temp_list.get(0).getInsuranceTypeList().get(i).setSelect(true);
                        tv_insurance_type_can_select.setText(Temp_list.get(0).getInsuranceTypeList().get(i).getName());
                        tv_can_select_insurance_content_ywx.setText(Temp_list.get(0).getInsuranceTypeList().get(i).getHigh_coverage());
                    } else {
                        Temp_list.get(0).getInsuranceTypeList().get(i).setSelect(false);
                    }
                }
                // A new quote is requested only once entry 0 already has a start time.
                if (!TextUtils.isEmpty(Temp_list.get(0).getBegin_time())) {
                    getInsurancePrice(Temp_list.get(0));
                }


                pop.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });


        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewLime.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }

    }


    /**
     * Shows each Type_list name; every call inflates a new row view.
     */
    public class TypeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Type_list == null ? 0 : Type_list.size();
        }

        @Override
        public Object getItem(int position) {
            return Type_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            View view = LayoutInflater.from(PayInsuranceNewActivity.this).inflate(R.layout.item_insurance_pob_listview, null);
            TextView tv_type_name = view.findViewById(R.id.tv_type_name);
            tv_type_name.setText(Type_list.get(position).getName());

            return view;
        }
    }



    /**
     * Asks figure_up_premium.do for a quote for one entry and writes the returned value onto that
     * same object, so Temp_list sees it without another lookup.
     */
    private void getInsurancePrice(final ChoiceInsurance.DataBean.InsuranceInfo insuranceInfo) {
        Request<String> mRequest = NoHttp.createStringRequest(utils.RequesterUtil.httpUrl + "insurance/figure_up_premium.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();

        prams.put("orderId", getIntent().getStringExtra("orderId"));

        prams.put("kind", insuranceInfo.getKind_code());

        // For kind "10" the selected type is sent as its 1-based position, and if several are
        // flagged the last one wins. Example: the second type selected sends type "2".
        if (insuranceInfo.getKind_code().equals("10")) {
            //选择的类型

            for (int i = 0; i < insuranceInfo.getInsuranceTypeList().size(); i++) {
                if (insuranceInfo.getInsuranceTypeList().get(i).isSelect()) {

                    prams.put("type", "" + (i + 1));

                }
            }
        }

        prams.put("begin_time", insuranceInfo.getBegin_time());


        prams.put("total_days", insuranceInfo.getDays());

        InterfaceHead head = new InterfaceHead();
        String key = PreferencesUtils.getString(this, "tel");

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, key));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, InsurancePriceM.class) {
            @Override
            public void doKeyError() {
                // A key error repeats the same quote request for the same entry.
                getInsurancePrice(insuranceInfo);

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                InsurancePriceM model = (InsurancePriceM) data;
                // Stored exactly as returned; getTotalPrice later parses it as an integer.
                insuranceInfo.setPrice(model.getData());

                // The label that is updated depends on the kind: "10" fills the first card's
                // amount and "11" fills the construction card's amount.
                if (insuranceInfo.getKind_code().equals("10")) {
                    tv_insurance_can_select_amount_ywx.setText("保险费用共计:"+model.getData()+"元");
                }
                if (insuranceInfo.getKind_code().equals("11")) {
                    tv_insurance_can_select_amount_zrx.setText("保险费用共计:"+model.getData()+"元");
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);

    }


    private void getData() {
        // Loads the order's insurance offer; notice_url is kept only when non-empty, and entries
        // are appended to Temp_list.
        Request<String> mRequest = NoHttp.createStringRequest(utils.RequesterUtil.httpUrl + "insurance/choiceInsurance.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();

        String key = PreferencesUtils.getString(this, "tel");

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, key));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ChoiceInsurance.class) {
            @Override
            public void doKeyError() {
                getData();

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ChoiceInsurance model = (ChoiceInsurance) data;

                if (!TextUtils.isEmpty(model.getData().getInsurance_notice_url())) {
                    insurance_notice_url = model.getData().getInsurance_notice_url();
                }

                if (model.getData().getInsuranceInfo() != null && model.getData().getInsuranceInfo().size() > 0) {

                    Temp_list.addAll(model.getData().getInsuranceInfo());

                    // Roles are imposed here and override the server's values: entry 0 becomes
                    // optional and unselected, entry 1 must-buy and selected. Indexing both
                    // requires the response to carry at least two entries.
                    Temp_list.get(0).setIs_must("0");
                    Temp_list.get(0).setSelect(false);

                    Temp_list.get(1).setIs_must("1");
                    Temp_list.get(1).setSelect(true);


                    setView();

                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }


    //从接口获取
    private void getInsuranceType() {
        // Fetches the type catalogue and appends it to Type_list. It copies each item's code,
        // name, high_coverage and intro into a new bean list and sets that one list object on
        // every Temp_list entry, so a selection flag set through one entry is seen by all of them.
        Request<String> mRequest = NoHttp.createStringRequest(utils.RequesterUtil.httpUrl + "insurance/insuranceTypeList.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();


        InterfaceHead head = new InterfaceHead();
        String key = PreferencesUtils.getString(this, "tel");
        //map放入
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, key));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, InsuranceTypeListM.class) {
            @Override
            public void doKeyError() {
                getInsuranceType();

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                InsuranceTypeListM model = (InsuranceTypeListM) data;
                List<ChoiceInsurance.DataBean.InsuranceInfo.InsuranceTypeListBean> list = new ArrayList<>();

                if (model.getData() != null && model.getData().size() > 0) {
                    Type_list.addAll(model.getData());
                    for (int i = 0; i < model.getData().size(); i++) {
                        ChoiceInsurance.DataBean.InsuranceInfo.InsuranceTypeListBean bean = new ChoiceInsurance.DataBean.InsuranceInfo.InsuranceTypeListBean();
                        bean.setCode(model.getData().get(i).getCode());
                        bean.setName(model.getData().get(i).getName());
                        bean.setHigh_coverage(model.getData().get(i).getHigh_coverage());
                        bean.setIntro(model.getData().get(i).getIntro());

                        list.add(bean);

                    }
                }

                if (Temp_list != null && Temp_list.size() > 0) {

                    for (int i = 0; i < Temp_list.size(); i++) {
                        Temp_list.get(i).setInsuranceTypeList(list);
                    }

                    // When entry 0's status is "0" or "2", it is selected with the second type as
                    // the default; this needs at least two types in the catalogue.
                    if (Temp_list.get(0).getStatusCode().equals("0") || Temp_list.get(0).getStatusCode().equals("2")) {

                        Temp_list.get(0).setSelect(true);
                        Temp_list.get(0).getInsuranceTypeList().get(1).setSelect(true);


                    }

                    //强制选中施工保险
                    if (Temp_list.get(1).getIs_must().equals("1")) {
                        // Keeps a must-buy entry 1 selected unless its status is "1" or "3".
                        if (!Temp_list.get(1).getStatusCode().equals("1") && !Temp_list.get(1).getStatusCode().equals("3")) {
                            Temp_list.get(1).setSelect(true);
                        }


                    }


                    // setView runs again and resets the card's date and amount labels.
                    setView();
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    private void setView() {

        // Renders entry 1 onto the construction card; the first card's detail layout stays hidden.
        layout_insurance_detail.setVisibility(View.GONE);
        layout_insurance_detail.setVisibility(View.GONE);
        // Must-buy hides the toggle and its label, so the entry cannot be deselected; otherwise
        // both are shown. An empty flag leaves their visibility unchanged.
        if (!TextUtils.isEmpty(Temp_list.get(1).getIs_must())) {
            if (Temp_list.get(1).getIs_must().equals("1")) {
                iv_insurance_select_zrx.setVisibility(View.GONE);
                tv_can_select_zrx.setVisibility(View.GONE);

            } else {
                tv_can_select_zrx.setVisibility(View.VISIBLE);
                iv_insurance_select_zrx.setVisibility(View.VISIBLE);
            }
        }

        //判断保险是否能够购买
        if (!TextUtils.isEmpty(Temp_list.get(1).getStatusCode())) {
            // Statuses "1" and "3" hide the card and the toggle whatever the must-buy flag says.
            // Other statuses show the card only when the entry is must-buy. An empty status leaves
            // visibility as the block above set it.
            if (Temp_list.get(1).getStatusCode().equals("1") || Temp_list.get(1).getStatusCode().equals("3")) {
                layout_insurance_detail_zrx.setVisibility(View.GONE);
                iv_insurance_select_zrx.setVisibility(View.GONE);
                tv_can_select_zrx.setVisibility(View.GONE);
            } else {
                //如果施工保险是必须购买且可以购买
                if (Temp_list.get(1).getIs_must().equals("1")) {
                    layout_insurance_detail_zrx.setVisibility(View.VISIBLE);
                } else {//不是必须购买
                    layout_insurance_detail_zrx.setVisibility(View.GONE);
                }

            }
        }

        //状态
        if (!TextUtils.isEmpty(Temp_list.get(1).getStatusDesc())) {
            tv_insurance_status_zrx.setText(Temp_list.get(1).getStatusDesc());
        }
        //险种
        if (!TextUtils.isEmpty(Temp_list.get(1).getName())) {
            tv_insurance_name_can_select_zrx.setText(Temp_list.get(1).getName());
        }
        // The date and amount labels are reset on every call, even when the entry already holds a
        // begin_time and a price.
        tv_insurance_date_can_select_zrx.setText("请选择保险日期");
        //保险费用
        tv_insurance_can_select_amount_zrx.setText("保险费用共计:");

        //高额覆盖
        if (!TextUtils.isEmpty(Temp_list.get(1).getHigh_coverage())) {
            tv_can_select_insurance_content_zrx.setText(Temp_list.get(1).getHigh_coverage());
        }
        //备注
        if (!TextUtils.isEmpty(Temp_list.get(1).getIntro())) {
            tv_can_select_insurance_remark_zrx.setText(Temp_list.get(1).getIntro());
        } else {
            // An empty intro hides the remark, and nothing in this method shows it again.
            tv_can_select_insurance_remark_zrx.setVisibility(View.GONE);
        }

    }
}
