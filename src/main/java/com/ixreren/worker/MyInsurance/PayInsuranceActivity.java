/*
 * Lets a worker choose insurance products for an order, see each product's premium and buy the
 * selected ones. onCreate calls getData, which loads the offered products into Temp_list and then
 * calls getInsuranceType; that call loads the insurance types, attaches them to every product and
 * preselects defaults before the adapter redraws. Tapping a date opens
 * ConstructionTimeSelectActivity, and onActivityResult writes the chosen start time and days back
 * into Temp_list, then getInsurancePrice asks the server for the premium. The pay button sums the
 * selected premiums, opens a confirmation popup and posts getJson's output through pay. After a
 * successful purchase it returns to MainActivity.
 */
package com.ixreren.worker.MyInsurance;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Shares several fields between the adapter, the popups and the network callbacks. Temp_list is
 * the product list drawn by ListAdapter, startDate and days carry the picker's values, and pop
 * holds whichever popup is showing.
 */
public class PayInsuranceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_lay_set2)
    LinearLayout lv_cancle;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.view_lime)
    View viewLime;
    @BindView(R.id.rv_my_insurance_list)
    RecyclerView rv_my_insurance_list;
    @BindView(R.id.iv_isRead)
    ImageView iv_isRead;
    @BindView(R.id.tv_insurance_text)
    TextView tv_insurance_text;
    /**
     * Built in initView around Temp_list itself, so filling Temp_list and calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private ListAdapter mAdapter;
    /**
     * Set by getData only when the server returns a non-empty notice link; until then the notice
     * text click does nothing.
     */
    private String insurance_notice_url;
    /**
     * Whether the notice checkbox is ticked; it is flipped only in onClick, and that is where
     * tv_pay is enabled or disabled to match.
     */
    private boolean isRead;
    /**
     * Reused for both the type-picker popup and the payment popup; each show replaces the
     * reference, so dismiss always acts on the popup created last.
     */
    private PopupWindow pop;
    private String insurance_type;
    /**
     * Start time passed to the date picker, filled by getStartDate as now plus one hour or by the
     * picker's result in onActivityResult.
     */
    private String startDate;
    /**
     * Read from the launching intent's "data" extra; the values "1" and "2" decide which
     * Params.ToOrder value is set before returning to MainActivity.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_insurance);
        ButterKnife.bind(this);
        HiddenLayBack();
        ChangLayTitle("保险购买");
        // The views must be bound by ButterKnife before initView attaches listeners and the
        // adapter, and the adapter must exist before getData's callbacks call notifyDataSetChanged
        // on it.
        initView();
        getData();
        setLeftText();
        // Read only after the click listeners are installed, but the cancel listener reads the
        // field when it is clicked, so it sees this value.
        data = getIntent().getStringExtra("data");
    }

    private void initView() {
        tv_insurance_text.setOnClickListener(this);
        iv_isRead.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_my_insurance_list.setLayoutManager(linearLayoutManager);
        // Temp_list is an instance field initialised at construction, so it is already a non-null
        // empty list here even though it is declared further down.
        mAdapter = new ListAdapter(this, rv_my_insurance_list, Temp_list, R.layout.item_insurance_list);
        rv_my_insurance_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        lv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the extras "1" and "2" lead anywhere; an empty extra or any other value
                // leaves the back row without effect and the activity stays open.
                if (!TextUtils.isEmpty(data)) {
                    Intent intent = null;
                    switch (data) {
                        case "1":
                            intent = new Intent(PayInsuranceActivity.this, MainActivity.class);
                            // Params.ToOrder is a static value set just before MainActivity is
                            // started, so it is in place when that activity opens.
                            Params.ToOrder = 1;
                            startActivity(intent);
                            finish();
                            break;
                        case "2":
                            intent = new Intent(PayInsuranceActivity.this, MainActivity.class);
                            Params.ToOrder = 2;
                            startActivity(intent);
                            finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Products offered for purchase; each entry's select flag, price, begin time, days and type
     * list are changed in place by the row listeners and network callbacks.
     */
    List<ChoiceInsurance.DataBean.InsuranceInfo> Temp_list = new ArrayList<>();
    /**
     * Raw insurance types from the server, used only as the rows of the type-picker popup;
     * position i in this list matches index i in each product's own type list.
     */
    List<InsuranceTypeListM.InsuranceTypeListBean> Type_list = new ArrayList<>();

    /**
     * Binds one product row: the date line, the premium, the name, the type and remark texts, and
     * the select and detail controls. Every tap handler writes straight into the bound
     * InsuranceInfo instead of to copies.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<ChoiceInsurance.DataBean.InsuranceInfo> {
        public ListAdapter(Context mContext, RecyclerView recyclerView, List<ChoiceInsurance.DataBean.InsuranceInfo> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final ChoiceInsurance.DataBean.InsuranceInfo insuranceInfo) {
            //可选的保险布局
            final RelativeLayout layout_insurance_detail = (RelativeLayout) holder.itemView.findViewById(R.id.layout_insurance_detail);
            //保险类型布局
            final RelativeLayout layout_insurance_type = (RelativeLayout) holder.itemView.findViewById(R.id.layout_insurance_can_select_type);
            final TextView tv_can_select = (TextView) holder.itemView.findViewById(R.id.tv_can_select);
            final ImageView iv_insurance_select = (ImageView) holder.itemView.findViewById(R.id.iv_insurance_select);
            TextView tv_insurance_detail = (TextView) holder.itemView.findViewById(R.id.tv_insurance_can_select_detail);
            TextView tv_insurance_type = (TextView) holder.itemView.findViewById(R.id.tv_insurance_type_can_select);
            TextView tv_insurance_name = (TextView) holder.itemView.findViewById(R.id.tv_insurance_name_can_select);
            TextView tv_insurance_date = (TextView) holder.itemView.findViewById(R.id.tv_insurance_date_can_select);
            TextView tv_insurance_amount = (TextView) holder.itemView.findViewById(R.id.tv_insurance_can_select_amount);
            final TextView tv_insurance_remark = (TextView) holder.itemView.findViewById(R.id.tv_can_select_insurance_remark);
            final TextView tv_insurance_content = (TextView) holder.itemView.findViewById(R.id.tv_can_select_insurance_content);
            StringBuilder sb = new StringBuilder();//默认保险时间
            // Builds the date line as the begin time followed by two spaces and the number of
            // days. Without a begin time it shows a placeholder and refreshes startDate.
            if (!TextUtils.isEmpty(insuranceInfo.getBegin_time())) {
                sb.append(insuranceInfo.getBegin_time());
                if (!TextUtils.isEmpty(insuranceInfo.getDays())) {
                    // For kind code 11 the stored days count is multiplied by seven before
                    // display: days "2" appears as "保14天". Other kinds show the stored number
                    // unchanged.
                    if (insuranceInfo.getKind_code().equals("11")) {
                        int days = Integer.parseInt(insuranceInfo.getDays()) * 7;
                        sb.append("  保" + days + "天");
                    } else {
                        sb.append("  保" + insuranceInfo.getDays() + "天");
                    }
                }
            } else {
                sb.append("请选择保险时间");
                getStartDate(insuranceInfo);
            }
            tv_insurance_date.setText(sb);
            tv_insurance_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startDate is recomputed as one hour from now on every tap, so the picker
                    // always opens from the current time, not from an earlier choice.
                    getStartDate(insuranceInfo);
                    Intent intent = new Intent(PayInsuranceActivity.this, ConstructionTimeSelectActivity.class);
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("days", insuranceInfo.getDays());
                    intent.putExtra("tv_remark", insuranceInfo.getHigh_coverage());
                    intent.putExtra("kind_code", insuranceInfo.getKind_code());
                    // The request code equals the kind code, and onActivityResult uses it to pick
                    // which Temp_list entry receives the result; any other kind code starts no
                    // picker.
                    switch (insuranceInfo.getKind_code()) {
                        case "10":
                            startActivityForResult(intent, 10);
                            break;
                        case "11":
                            startActivityForResult(intent, 11);
                            break;

                    }
                }
            });
            if (!TextUtils.isEmpty(insuranceInfo.getPrice())) {
                tv_insurance_amount.setText("保险费用共计:" + insuranceInfo.getPrice() + "元");//保险共计多少
            } else {
                tv_insurance_amount.setText("");
            }
            if (!TextUtils.isEmpty(insuranceInfo.getName())) {
                tv_insurance_name.setText(insuranceInfo.getName());//保险名字自从接口返回
            } else {
                tv_insurance_name.setText("");
            }
            // Kind 10 takes its coverage text from the selected type, while kind 11 takes both
            // texts from the product itself.
            switch (insuranceInfo.getKind_code()) {
                case "10":
                    // Scans every type: the coverage text comes from the selected type, but the
                    // remark is set from each type with a non-empty intro in turn, so the last
                    // such type's intro is the one shown.
                    for (int i = 0; i < insuranceInfo.getInsuranceTypeList().size(); i++) {
                        if (insuranceInfo.getInsuranceTypeList().get(i).isSelect()) {
                            if (!TextUtils.isEmpty(insuranceInfo.getInsuranceTypeList().get(i).getHigh_coverage()))
                                tv_insurance_content.setText(insuranceInfo.getInsuranceTypeList().get(i).getHigh_coverage());//重大点
                        }
                        if (!TextUtils.isEmpty(insuranceInfo.getInsuranceTypeList().get(i).getIntro())) {
                            tv_insurance_remark.setText(insuranceInfo.getInsuranceTypeList().get(i).getIntro());//备注
                        }
                    }
                    break;
                case "11":
                    if (!TextUtils.isEmpty(insuranceInfo.getIntro())) {
                        tv_insurance_remark.setText(insuranceInfo.getIntro());//备注
                    } else {
                        tv_insurance_remark.setText("");
                    }
                    if (!TextUtils.isEmpty(insuranceInfo.getHigh_coverage())) {
                        tv_insurance_content.setText(insuranceInfo.getHigh_coverage());//重大点
                    } else {
                        tv_insurance_content.setText("");
                    }
                    break;
            }
            // If more than one type is flagged as selected, the last one's name ends up in the
            // label.
            if(insuranceInfo.getInsuranceTypeList()!=null&&insuranceInfo.getInsuranceTypeList().size()>0){
                for(int i = 0 ; i <insuranceInfo.getInsuranceTypeList().size();i++){
                    if(insuranceInfo.getInsuranceTypeList().get(i).isSelect()){
                        tv_insurance_type.setText(insuranceInfo.getInsuranceTypeList().get(i).getName()+" (点击更换保险类型)");//保险类型
                    }
                }
            }

            // All visibility rules and tap handlers below run only when is_must is non-empty; rows
            // without it keep whatever state the recycled view already had.
            if (!TextUtils.isEmpty(insuranceInfo.getIs_must())) {//是否是必买
                switch (insuranceInfo.getIs_must()) {
                    case "1"://必买
                        layout_insurance_detail.setVisibility(View.VISIBLE);
                        tv_can_select.setVisibility(View.GONE);
                        iv_insurance_select.setVisibility(View.GONE);
                        break;
                    case "0"://可以自己选
                        layout_insurance_detail.setVisibility(View.GONE);
                        tv_can_select.setVisibility(View.VISIBLE);
                        iv_insurance_select.setVisibility(View.VISIBLE);
                        break;
                }
                // Runs after the is_must switch and overrides the detail layout's visibility from
                // it, so a required product that is not selected still has its details hidden.
                if (insuranceInfo.isSelect()) {
                    layout_insurance_detail.setVisibility(View.VISIBLE);
                    iv_insurance_select.setImageResource(R.drawable.icon_insurance_select);
                } else {
                    layout_insurance_detail.setVisibility(View.GONE);
                    iv_insurance_select.setImageResource(R.drawable.icon_insurance_unselect);
                }
                // Kind 11 never shows the type selector, both here and when the row is ticked
                // below.
                if (insuranceInfo.getKind_code().equals("11")) {
                    layout_insurance_type.setVisibility(View.GONE);
                } else {
                    layout_insurance_type.setVisibility(View.VISIBLE);
                }
                tv_insurance_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(insuranceInfo.getDetails_url())) {
                            Intent intent = new Intent(PayInsuranceActivity.this, ContractTemplateActivity.class);
                            intent.putExtra("pdfUrl", insuranceInfo.getDetails_url());
                            intent.putExtra("title", insuranceInfo.getName());
                            startActivity(intent);
                        }
                    }
                });
                iv_insurance_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the model's select flag directly without notifying the adapter.
                        // getTotalPrice and getJson read this flag later, so it decides what gets
                        // priced and bought.
                        if (insuranceInfo.isSelect()) {
                            insuranceInfo.setSelect(false);
                            iv_insurance_select.setImageResource(R.drawable.icon_insurance_unselect);
                            layout_insurance_detail.setVisibility(View.GONE);
                        } else {
                            insuranceInfo.setSelect(true);
                            iv_insurance_select.setImageResource(R.drawable.icon_insurance_select);
                            layout_insurance_detail.setVisibility(View.VISIBLE);
                            if (insuranceInfo.getKind_code().equals("11")) {
                                layout_insurance_type.setVisibility(View.GONE);
                            } else {
                                layout_insurance_type.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                layout_insurance_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup changes the types of Temp_list's first entry only, whichever
                        // row was tapped.
                        showInsurancePop();
                    }
                });
            }
        }
    }

    /**
     * Days chosen in the picker, starting at "1"; onActivityResult overwrites it and copies it
     * into the matching product.
     */
    private String days = "1";

    /**
     * Sets startDate to the current time plus one hour, formatted as "yyyy-MM-dd HH:mm"; for
     * example 14:30 gives 15:30 on the same day, and 23:30 rolls over to 00:30 the next day.
     */
    private void getStartDate(ChoiceInsurance.DataBean.InsuranceInfo detailModel) {
        final StringBuffer sb = new StringBuffer();
        Calendar cNow = Calendar.getInstance(Locale.CHINA);
        cNow.setTime(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        cNow.add(Calendar.HOUR_OF_DAY, 1);
        startDate = dateFormat.format(cNow.getTime());
    }

    /**
     * 获取价格
     */
    private void getInsurancePrice(final ChoiceInsurance.DataBean.InsuranceInfo insuranceInfo) {
        // Asks the server for the premium of one product; its reply is stored as that product's
        // price, which getTotalPrice later sums.
        String url = RequesterUtil.httpUrl + "insurance/figure_up_premium.do";
        final Request<String> mRequest = NoHttp.createStringRequest(url, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("kind", insuranceInfo.getKind_code());
        // Only kind 10 sends a type, as the one-based position of the selected type: if the second
        // type (index 1) is selected, "type" is "2".
        if (insuranceInfo.getKind_code().equals("10")) {
            for (int i = 0; i < insuranceInfo.getInsuranceTypeList().size(); i++) {
                if (insuranceInfo.getInsuranceTypeList().get(i).isSelect()) {
                    int code = i + 1;
                    prams.put("type", "" + code);
                }
            }
        }
        // Uses the begin time and days written by onActivityResult, so this call is only made once
        // the picker has returned values.
        prams.put("begin_time", insuranceInfo.getBegin_time());
        prams.put("total_days", insuranceInfo.getDays());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(PayInsuranceActivity.this, "tel")));
        CallServer.getRequestInstance().add(PayInsuranceActivity.this, 0, mRequest, new CustomHttpListener(PayInsuranceActivity.this, true, InsurancePriceM.class) {
            @Override
            public void doKeyError() {
                // A key error reissues the same request for the same product.
                getInsurancePrice(insuranceInfo);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                final InsurancePriceM model = (InsurancePriceM) data;
                // The premium text is stored unparsed; getTotalPrice later parses it as an
                // integer.
                insuranceInfo.setPrice(model.getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * 选择保险类型弹框
     */
    private void showInsurancePop() {
        // Shows Type_list in a popup; picking a row makes that type the only selected one in the
        // first product's type list.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_select_insurance_type, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        ListView lv_type = (ListView) v.findViewById(R.id.lv_type_list);
        lv_type.setAdapter(new TypeListAdapter());
        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks the first product's type list in step with the popup positions. The chosen
                // index is flagged and the others cleared, and if a begin time exists the premium
                // is fetched again for the new type.
                for (int i = 0; i < Temp_list.get(0).getInsuranceTypeList().size(); i++) {
                    if (position == i) {
                        Temp_list.get(0).getInsuranceTypeList().get(i).setSelect(true);
                        if (!TextUtils.isEmpty(Temp_list.get(0).getBegin_time())) {
                            getInsurancePrice(Temp_list.get(0));
                        }
                    } else {
                        Temp_list.get(0).getInsuranceTypeList().get(i).setSelect(false);
                    }
                }
                // Redraws the rows at once so the new type name shows; the premium arrives later
                // through getInsurancePrice's own refresh.
                mAdapter.notifyDataSetChanged();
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
        // A background drawable is set so that, together with outside-touchable, a touch outside
        // the popup closes it on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From API 24 the popup is placed under viewLime with showAtLocation using the view's
        // window coordinates; earlier versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewLime.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, location[1] + viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }
    }

    /**
     * Supplies the type-picker rows from Type_list, showing only each type's name. A new row view
     * is inflated on every getView call, and the count is 0 while the list is null.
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
            View view = LayoutInflater.from(PayInsuranceActivity.this).inflate(R.layout.item_insurance_pob_listview, null);
            TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            tv_type_name.setText(Type_list.get(position).getName());
            return view;
        }
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's own click handling runs first, before the ids handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_pay:
                Logger.i("已选订单++++", Temp_list.toString());
                // The payment popup opens only when the selected premiums add up to more than
                // zero; with no products selected, or only unpriced ones, nothing happens beyond
                // getTotalPrice's toast.
                if (getTotalPrice() > 0) {
                    showPayPop();
                }
                break;
            case R.id.iv_isRead:
                // Ticking the notice checkbox is what enables tv_pay and turns it green; unticking
                // greys it out and disables it again.
                if (isRead) {
                    isRead = false;
                    iv_isRead.setImageResource(R.drawable.icon_pay_insurance_unselect);
                    tv_pay.setBackgroundResource(R.drawable.bg_pay_insurance_button_grey);
                    tv_pay.setEnabled(false);
                } else {
                    isRead = true;
                    iv_isRead.setImageResource(R.drawable.icon_pay_insurance_select);
                    tv_pay.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
                    tv_pay.setEnabled(true);
                }
                break;
            case R.id.tv_insurance_text:
                // Opens the notice document in ContractTemplateActivity only after getData has
                // supplied a link.
                if (!TextUtils.isEmpty(insurance_notice_url)) {
                    Intent intent = new Intent(PayInsuranceActivity.this, ContractTemplateActivity.class);
                    intent.putExtra("pdfUrl", insurance_notice_url);
                    intent.putExtra("title", "保险须知");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Holds the last computed sum so showPayPop can display the amount that getTotalPrice just
     * checked.
     */
    int totalPrice = 0;

    /**
     * 获取总价
     */
    private int getTotalPrice() {
        // Reset before summing so repeated taps do not add to the previous total.
        if (totalPrice > 0) {
            totalPrice = 0;
        }
        // Adds the integer premium of each selected product: selected prices "30" and "20" give
        // 50. At the first selected product without a price it shows a toast and stops, returning
        // only what it has summed so far.
        for (int i = 0; i < Temp_list.size(); i++) {
            if (Temp_list.get(i).isSelect()) {
                if (TextUtils.isEmpty(Temp_list.get(i).getPrice())) {
                    ToastUtils.with(this).show("您尚未设置保险天数");
                    break;
                }
                totalPrice += Integer.parseInt(Temp_list.get(i).getPrice());
            }
        }
        return totalPrice;
    }

    /**
     * 支付弹框
     */
    private void showPayPop() {
        // Confirmation popup that shows totalPrice and calls pay when submitted; it replaces pop,
        // so any earlier popup is no longer reachable through that field.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_pay_insurance, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
        TextView tv_insurance_amount = (TextView) v.findViewById(R.id.tv_insurance_amount);
        TextView tv_insurance_amount_value = (TextView) v.findViewById(R.id.tv_insurance_amount_value);
        TextView tv_insurance_text = (TextView) v.findViewById(R.id.tv_insurance_text);
        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_insurance_amount_value.setText(totalPrice + "元");
        tv_insurance_text.setText("保险费用直接从工程款中自动扣除");
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase request is queued before the popup closes; the result is handled in
                // pay's callback.
                pay();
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
            viewLime.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, location[1] + viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }
    }

    /**
     * 获取购买保险的JSON
     */
    public String getJson() {
        // Builds one bean per selected product with kind, begin time and days. For kind 10 it adds
        // the selected type's one-based position, and unselected products are skipped.
        List<InsuranceJsonBean.InsuranceBean> list = new ArrayList<>();
        for (int i = 0; i < Temp_list.size(); i++) {
            InsuranceJsonBean.InsuranceBean bean = new InsuranceJsonBean.InsuranceBean();
            if (Temp_list.get(i).isSelect()) {
                /**
                 * kind  险种
                 begin_time 起保时间
                 total_days 保险天数
                 type 保险类型 kind是10时才传
                 */
                bean.kind = Temp_list.get(i).getKind_code();
                bean.begin_time = Temp_list.get(i).getBegin_time();
                bean.total_days = Temp_list.get(i).getDays();
                if (Temp_list.get(i).getKind_code().equals("10")) {
                    for (int j = 0; j < Temp_list.get(i).getInsuranceTypeList().size(); j++) {
                        if (Temp_list.get(i).getInsuranceTypeList().get(j).isSelect()) {
                            // Same one-based numbering as getInsurancePrice, so the purchase uses
                            // the type that was priced: index 0 sends "1".
                            int type = (j + 1);
                            bean.type = type + "";
                        }
                    }
                }
                list.add(bean);
            }
        }
        // The serialized list has its first eight characters and its final character cut off, and
        // the remaining text is what is sent as jsonStr.
        String str = ToolUtils.getJson(list);
        str = str.substring(8, str.length() - 1);
        Logger.i("Strjson+++++++++", str);
        return str;
    }

    /**
     * Posts the order id from the launching intent and the selection built by getJson. A key error
     * retries the whole purchase, and success returns to MainActivity in the same way as the back
     * row.
     */
    private void pay() {
        String url = RequesterUtil.httpUrl + "insurance/buyInsurance.do";
        final Request<String> mRequest = NoHttp.createStringRequest(url, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("jsonStr", getJson());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(PayInsuranceActivity.this, "tel")));
        CallServer.getRequestInstance().add(PayInsuranceActivity.this, 0, mRequest, new CustomHttpListener(PayInsuranceActivity.this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                pay();
            }

            @Override
            public void doWork(Object model, boolean isOne) {
                ToastUtils.with(PayInsuranceActivity.this).show("购买保险成功");
                // As with the back row, only the "data" extras "1" and "2" navigate away; for
                // other values the activity stays open after the success toast.
                if (!TextUtils.isEmpty(data)) {
                    Intent intent = null;
                    switch (data) {
                        case "1":
                            intent = new Intent(PayInsuranceActivity.this, MainActivity.class);
                            Params.ToOrder = 1;
                            startActivity(intent);
                            finish();
                            break;
                        case "2":
                            intent = new Intent(PayInsuranceActivity.this, MainActivity.class);
                            Params.ToOrder = 2;
                            startActivity(intent);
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
     * Loads the products on offer with an empty parameter map, then chains getInsuranceType; the
     * types are therefore fetched only when at least one product came back.
     */
    private void getData() {
        String url = RequesterUtil.httpUrl + "insurance/choiceInsurance.do";
        final Request<String> mRequest = NoHttp.createStringRequest(url, Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(PayInsuranceActivity.this, "tel")));
        CallServer.getRequestInstance().add(PayInsuranceActivity.this, 0, mRequest, new CustomHttpListener(PayInsuranceActivity.this, true, ChoiceInsurance.class) {
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ChoiceInsurance model = (ChoiceInsurance) data;
                if (!TextUtils.isEmpty(model.getData().getInsurance_notice_url())) {
                    insurance_notice_url = model.getData().getInsurance_notice_url();//保险须知
                }
                if (model.getData().getInsuranceInfo() != null && model.getData().getInsuranceInfo().size() > 0) {
                    // Entries are appended to the list the adapter already holds, and nothing is
                    // drawn until getInsuranceType calls notifyDataSetChanged.
                    Temp_list.addAll(model.getData().getInsuranceInfo());
                    getInsuranceType();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    //获取保险类型
    private void getInsuranceType() {
        // Fetches the insurance types, keeps the raw list for the popup and copies code, name,
        // coverage and intro into beans of the product-side type class.
        String url = RequesterUtil.httpUrl + "insurance/insuranceTypeList.do";
        final Request<String> mRequest = NoHttp.createStringRequest(url, Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(PayInsuranceActivity.this, "tel")));
        CallServer.getRequestInstance().add(PayInsuranceActivity.this, 0, mRequest, new CustomHttpListener(PayInsuranceActivity.this, true, InsuranceTypeListM.class) {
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
                // The same list instance is given to every product, so a select flag set on a type
                // through one product is seen by all of them.
                if (Temp_list != null && Temp_list.size() > 0) {
                    for (int i = 0; i < Temp_list.size(); i++) {
                        Temp_list.get(i).setInsuranceTypeList(list);
                    }
                    // By default the first product is selected, and the type at index 1 (the
                    // second type) is selected.
                    Temp_list.get(0).setSelect(true);//设置第一个是被选中的
                    Temp_list.get(0).getInsuranceTypeList().get(1).setSelect(true);//默认选中第二种保险类型
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with result code 1 are applied; a cancelled picker leaves the
        // products unchanged.
        if (resultCode == 1) {
            switch (requestCode) {
                // Request code 10 writes the chosen start and days into the first product, and the
                // redraw comes from getInsurancePrice's callback once the premium arrives.
                case 10:
                    Logger.i("hahaha", "hahahahaha");
                    startDate = data.getStringExtra("startDate");
                    days = data.getStringExtra("days");
                    Temp_list.get(0).setBegin_time(startDate);
                    Temp_list.get(0).setDays(days);
                    getInsurancePrice(Temp_list.get(0));
                    break;
                // Request code 11 writes into the second product and redraws at once so the new
                // date shows before the premium request completes.
                case 11:
                    startDate = data.getStringExtra("startDate");
                    days = data.getStringExtra("days");
                    Temp_list.get(1).setBegin_time(startDate);
                    Temp_list.get(1).setDays(days);
                    mAdapter.notifyDataSetChanged();
                    getInsurancePrice(Temp_list.get(1));

                    break;
            }
        }

    }
}
