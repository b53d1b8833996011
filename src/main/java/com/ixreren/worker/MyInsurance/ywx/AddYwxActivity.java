/*
 * Lets a worker buy the "师傅保障费" cover for one order or for a comma-separated batch of orders. On
 * start it takes the order ids from the intent and calls getData, which prefills the insured
 * person's name, ID card, day count and notice URL. The date row opens a time picker, "历史参保人"
 * opens a past-insured list, and the type row fetches the type list and shows it in a popup that
 * sets both the shown name and the `type` code. Submit checks the form in a fixed order, then
 * posts to the single or batch endpoint depending on whether the raw id string has a comma; on
 * success it returns result 2 with an empty Intent and finishes.
 */
package com.ixreren.worker.MyInsurance.ywx;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.MyInsurance.ConstructionTimeSelectActivity;
import com.ixreren.worker.MyInsurance.InsurancePersonnelActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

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

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class AddYwxActivity extends BaseActivity {

    /**
     * Request code for the date picker; onActivityResult matches it with the literal case 1, so
     * the two must stay equal.
     */
    public static final int GET_TIME = 1;

    private LinearLayout ll_date,ll_type;
    private TextView tv_date,tv_day,tv_type,tv_high_notice;
    private EditText tv_worker_name,tv_card_num;
    private ImageView iv_select;
    private Button btn_submit;

    private String startDate;
    /**
     * First id of orderIdList; used for prefill, type lookup and single-order purchase.
     */
    private String orderId;
    /**
     * Raw "orderId" extra, possibly several ids joined by commas; only submitBatch sends it whole.
     */
    private String orderIdList;
    /**
     * Starts true, so the agreement box begins checked; submit is refused while it is false.
     */
    private boolean isAgree = true;
    /**
     * Type code set only when a popup row is tapped; submit needs it besides the shown type name.
     */
    private String type;
    private PopupWindow pop;
    private View view;
    /**
     * Filled from the latest type response, backs the popup adapter, and is read by position on
     * item click.
     */
    private List<RsywxChildTypeModel.DataBean> insuranceTypeList = new ArrayList<>();
    /**
     * Notice URL from the prefill response; the notice link does nothing while it is empty.
     */
    private String url;
    private TextView tv_bxxz;
    private String specWorkerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ywx);
        ChangLayTitle("师傅保障费");

        // Example: "101,102,103" gives orderId "101" while orderIdList keeps all three; "101"
        // gives "101" for both.
        orderIdList = getIntent().getStringExtra("orderId");
        if (orderIdList.contains(",")) {
            orderId = orderIdList.substring(0, orderIdList.indexOf(","));
        } else {
            orderId = orderIdList;
        }
        specWorkerId = getIntent().getStringExtra("specWorkerId");
        initView();
        setRightText("历史参保人", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddYwxActivity.this, InsurancePersonnelActivity.class);
                // Request code 0 (written 00) is handled by case 0 in onActivityResult, which
                // copies back name and ID card.
                startActivityForResult(intent, 00);
            }
        });
        getData();
    }

    private void getData() {
        // Posts orderId, kindCode "10" and specWorkerId, and hands the parsed BuyYwxPageModel to
        // setView to prefill the form.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/toBuyInsurancePage.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId",  orderId);
        prams.put("kindCode",  "10");
        prams.put("specWorkerId",  specWorkerId);
        Log.i("obj+++", prams.toString());
        new InterfaceHead();
        // The JSON body is built from the params together with the "tel" value kept in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, BuyYwxPageModel.class) {
            @Override
            public void doKeyError() {
                // A key error re-issues the same request by calling getData again.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                BuyYwxPageModel model = (BuyYwxPageModel) data;
                setView(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Only non-empty fields overwrite the form, so whatever the user already typed or picked
     * stays; an empty day count shows "1天".
     */
    private void setView(BuyYwxPageModel model) {
        if(model!=null&&model.getData()!=null){
            if(!TextUtils.isEmpty(model.getData().getWorkerName())){//参保人
                tv_worker_name.setText(model.getData().getWorkerName());
            }
            if(!TextUtils.isEmpty(model.getData().getIdCard())){//身份证
                tv_card_num.setText(model.getData().getIdCard());
            }
            if(!TextUtils.isEmpty(model.getData().getTotalDays())){//天数
                tv_day.setText(model.getData().getTotalDays());
            }else{
                tv_day.setText("1天");
            }
            if(!TextUtils.isEmpty(model.getData().getInsurance_notice_url())){//网址
                url = model.getData().getInsurance_notice_url();
            }
        }
    }

    private void initView() {
        tv_worker_name = (EditText) findViewById(R.id.et_worker_name);
        tv_card_num=(EditText) findViewById(R.id.et_card_num);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_high_notice = (TextView) findViewById(R.id.tv_high_amount);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        tv_bxxz = (TextView) findViewById(R.id.tv_bxxz);
        view = findViewById(R.id.view_lime);

        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets a suggested start one hour from now and kind_code "10"; its
                // result arrives in onActivityResult case 1.
                Intent intent = new Intent(AddYwxActivity.this, ConstructionTimeSelectActivity.class);
                intent.putExtra("startDate", getStartDate());
                intent.putExtra("kind_code", "10");
                startActivityForResult(intent, GET_TIME);
            }
        });

        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tap fetches the type list again and opens a new popup when the response
                // has data.
                getTypeData();
            }
        });

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement flag and swaps the checkbox icon to match.
                if (isAgree) {
                    isAgree = false;
                    iv_select.setImageResource(R.drawable.icon_pay_insurance_unselect);
                } else {
                    isAgree = true;
                    iv_select.setImageResource(R.drawable.icon_pay_insurance_select);
                }
            }
        });
        tv_bxxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(url)){
                    Intent in = new Intent(AddYwxActivity.this,ContractTemplateActivity.class);
                    in.putExtra("pdfUrl",url);
                    in.putExtra("title","保障须知");
                    startActivity(in);
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is toasted: name, ID card, date,
                // shown type name, type code, then agreement.
                if(TextUtils.isEmpty(tv_worker_name.getText())){
                    ToastUtils.with(AddYwxActivity.this).show("请输入参保人姓名");
                }else if(TextUtils.isEmpty(tv_card_num.getText())){
                    ToastUtils.with(AddYwxActivity.this).show("请填写身份证号");
                } else if (TextUtils.isEmpty(tv_date.getText())) {
                    ToastUtils.with(AddYwxActivity.this).show("请选择保障日期");
                } else if(TextUtils.isEmpty(tv_type.getText())){
                    ToastUtils.with(AddYwxActivity.this).show("请选择保障类型");
                }else if(TextUtils.isEmpty(type)){
                    ToastUtils.with(AddYwxActivity.this).show("请选择保障类型");
                }else if(!isAgree){
                    ToastUtils.with(AddYwxActivity.this).show("请阅读并勾选<<保险须知>>");
                }else {
                    // The comma picks the endpoint: "101,102" goes to submitBatch, "101" goes to
                    // submit.
                    if (orderIdList.contains(",")) {
                        submitBatch();
                    } else {
                        submit();
                    }
                }
            }
        });
    }

    private void submit() {
        // Sends orderId, kind "10", the date text as beginTime, the type code and the insured name
        // and ID card. On success it toasts and returns result 2 with an empty Intent before
        // finishing, and the caller reacts only to that non-null Intent.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/buyInsuranceV3.do", Const.POST);
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("orderId", orderId);
        parameter.put("kind", "10");
        parameter.put("beginTime", tv_date.getText().toString());
        parameter.put("type", type);
        parameter.put("recognizeeName", tv_worker_name.getText().toString());//参保人姓名
        parameter.put("recognizeeIdcard", tv_card_num.getText().toString());//参保人身份证
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parameter, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {
                submit();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(AddYwxActivity.this).show("购买成功");
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void submitBatch() {
        // Same form fields as submit, but posts the whole comma-separated orderIdList to the batch
        // endpoint instead of the single orderId.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/buyInsuranceV3Batch.do", Const.POST);
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("orderIdList", orderIdList);
        parameter.put("kind", "10");
        parameter.put("beginTime", tv_date.getText().toString());
        parameter.put("type", type);
        parameter.put("recognizeeName", tv_worker_name.getText().toString());//参保人姓名
        parameter.put("recognizeeIdcard", tv_card_num.getText().toString());//参保人身份证
        Log.i("obj+++", parameter.toString());
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parameter, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {
                submitBatch();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(AddYwxActivity.this).show("购买成功");
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }
    private void getTypeData() {
        // Posts only orderId and returns the child types for this order; the popup opens only
        // after they load.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/getRsywxChildTypeInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId",  orderId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, RsywxChildTypeModel.class) {
            @Override
            public void doKeyError() {
                getTypeData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {


                RsywxChildTypeModel model = (RsywxChildTypeModel) data;
                if (model != null && model.getData() != null) {
                    // Clearing before addAll leaves the list holding just this response, so
                    // repeated taps never stack rows in the popup.
                    if (insuranceTypeList.size() > 0) {
                        insuranceTypeList.clear();
                    }
                    insuranceTypeList.addAll(model.getData());
                    showInsurancePop();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the child screen finished without setting one, so nothing on the
        // form is changed.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // This local hides the startDate field; the chosen date goes straight into
                    // tv_date, and an empty value shows a retry toast.
                    String startDate = data.getStringExtra("startDate");
                    if (!TextUtils.isEmpty(startDate)) {
                        tv_date.setText(startDate);
                    } else {
                        ToastUtils.with(this).show("日期选择有误,请重新选择");
                    }
                    break;
                case 0:
                    String name=data.getStringExtra("name");
                    String idCard=data.getStringExtra("idCard");
                    // Only non-empty values replace the fields, so a pick missing an ID card keeps
                    // the current one.
                    if(!TextUtils.isEmpty(name)){
                        tv_worker_name.setText(name);
                    }
                    if(!TextUtils.isEmpty(idCard)){
                        tv_card_num.setText(idCard);
                    }
                    break;
            }
        }
    }

    /**
     * Suggested start time is now plus one hour in "yyyy-MM-dd HH:mm"; at 14:30 it gives 15:30,
     * and at 23:30 the hour add rolls over to 00:30 of the next day.
     */
    private String getStartDate() {
        Calendar cNow = Calendar.getInstance(Locale.CHINA);
        cNow.setTime(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        cNow.add(Calendar.HOUR_OF_DAY, 1);
        return dateFormat.format(cNow.getTime());
    }

    private void showInsurancePop() {
        // Builds a new full-width popup on every call, listing insuranceTypeList through
        // ChildTypeListAdapter.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_select_insurance_type,null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        iv_close.setVisibility(View.VISIBLE);
        ListView lv_type = (ListView) v.findViewById(R.id.lv_type_list);
        lv_type.setAdapter(new ChildTypeListAdapter(this,insuranceTypeList));
        pop= new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_type.setText(insuranceTypeList.get(position).getName());
                type = insuranceTypeList.get(position).getCode();
                //未使用的赠送数大于0，则新增保障不需要补扣款
                int num = Integer.parseInt(insuranceTypeList.get(position).getUnusedGiveNum());
                if(num>0){
                    tv_high_notice.setText("");
                    tv_high_notice.setVisibility(View.GONE);
                }else {
                    tv_high_notice.setVisibility(View.VISIBLE);
                    tv_high_notice.setText("新增保障需扣除"+insuranceTypeList.get(position).getUnitPrice()+"元");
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
        // Focus together with a background drawable and outside touch lets a tap outside or the
        // back key close the popup.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From Android N on, the popup is placed with its top at the bottom of the line view,
        // using window coordinates and x 0; older versions drop it below that view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            pop.showAsDropDown(view);
        }
    }
}
