/*
 * Lets the user pick a start date and a coverage plan for one or more orders, then submits the
 * purchase. onCreate reads the order ids and binds the views. getData loads page details, and its
 * finishing callback calls geType, which fills the shared typeList. The popup shows that list and
 * records the chosen type and unitPrice. The submit button checks the date, plan and agreement
 * box, then shows a confirmation dialog. Its confirm action posts to the single or batch endpoint,
 * depending on whether the ids contain a comma; on success it returns result code 2 and finishes.
 */
package com.ixreren.worker.MyInsurance.gzzrx;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.MyInsurance.ConstructionTimeSelectActivity;
import com.ixreren.worker.MyInsurance.ywx.BuyYwxPageModel;
import com.ixreren.worker.R;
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

/**
 * 方案界面
 */

public class AddGzzrxActivity extends BaseActivity {

    /**
     * tv_date holds the date returned by the picker, and submit sends it as beginTime, so its text
     * is the value the server receives.
     */
    private TextView tv_date, tv_day, tv_amount, tv_high_amount, tv_bxxz;
    private LinearLayout ll_date, ll_bzje;
    private Button btn_submit;
    /**
     * The first id from orderIdList; the page and plan requests use only this id, even for a
     * batch.
     */
    private String orderId;
    /**
     * The agreement box starts checked, so a user can submit without touching iv_select.
     */
    private boolean isAgree = true;
    private ImageView iv_select;
    private View view, v_line;
    /**
     * url stays null until the page data has a notice link, type stays null until a plan is
     * picked, and unitPrice is the chosen price with the currency suffix, passed to the
     * confirmation dialog.
     */
    private String url, type, unitPrice;
    /**
     * Shared by geType, which refills it, and by the popup adapter, which displays it and keeps
     * the isSelect flags on its items.
     */
    private List<TypeModel.DataBean> typeList = new ArrayList<>();
    /**
     * The raw orderId extra, either one id or several joined by commas; a comma later selects the
     * batch endpoint.
     */
    private String orderIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gzzrx);
        ChangLayTitle("施工保障费");

        // The orderId extra must be present, since contains is called on it directly. For
        // "12,34,56", orderId becomes "12" and orderIdList keeps the whole string.
        orderIdList = getIntent().getStringExtra("orderId");
        if (orderIdList.contains(",")) {

            orderId = orderIdList.substring(0, orderIdList.indexOf(","));
        } else {
            orderId = orderIdList;
        }

        // The views are bound before getData starts, because setView writes into tv_day when the
        // response arrives.
        initView();
        getData();
    }

    private void initView() {
        view = findViewById(R.id.view);
        v_line = findViewById(R.id.v_line);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_high_amount = (TextView) findViewById(R.id.tv_high_amount);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        ll_bzje = (LinearLayout) findViewById(R.id.ll_bzje);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        tv_bxxz = (TextView) findViewById(R.id.tv_bxxz);

        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddGzzrxActivity.this, ConstructionTimeSelectActivity.class);
                // The picker is seeded with the current time plus one hour, formatted by
                // getStartDate.
                intent.putExtra("startDate", getStartDate());
                intent.putExtra("kind_code", "11");
                // Request code 11 is the only code onActivityResult handles.
                startActivityForResult(intent, 11);
            }
        });

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // If the page data gave no notice link, tapping this text does nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent in = new Intent(AddGzzrxActivity.this, ContractTemplateActivity.class);
                    in.putExtra("pdfUrl", url);
                    in.putExtra("title", "保障须知");
                    startActivity(in);
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (date, then plan, then agreement), so only the first
                // missing item is reported.
                if (TextUtils.isEmpty(tv_date.getText())) {
                    ToastUtils.with(AddGzzrxActivity.this).show("请选择开始日期");
                } else if (TextUtils.isEmpty(type)) {
                    ToastUtils.with(AddGzzrxActivity.this).show("请选择保障费用");
                } else if (!isAgree) {
                    ToastUtils.with(AddGzzrxActivity.this).show("请阅读并勾选<<保障须知>>");
                } else {
                    showBuyNotice();
                }
            }
        });
        tv_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInsurancePop();
            }
        });
    }

    private void showBuyNotice() {
        // The dialog body shows unitPrice, for example "30元", which is set when a plan is picked
        // in the popup.
        BuyGzzrxDialogUtils.getInstance().getBuyGzzrxDialog(this, "提示", unitPrice, "取消", "确认", new BuyGzzrxDialogUtils.TabClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                // A comma in the original extra chooses the batch request; otherwise only the
                // single orderId is sent.
                if(orderIdList.contains(",")){

                    submitBatch();
                }else{
                    submit();
                }

            }
        });
    }

    /**
     * Posts one order with kind "11", the picked date text and the plan type. The body is encoded
     * together with the "tel" value from preferences.
     */
    private void submit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/buyInsuranceV3.do", Const.POST);
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("orderId", orderId);
        parameter.put("kind", "11");
        parameter.put("beginTime", tv_date.getText().toString());
        parameter.put("type", type);
        InterfaceHead mInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parameter, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {

            // On a key error the page load runs again, and through its onFinally so does the plan
            // load.
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(AddGzzrxActivity.this).show("购买成功");
                Intent intent = new Intent();
                // Result code 2 tells the calling screen that the purchase went through.
                setResult(2, intent);
                finish();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }


    /**
     * Same as submit, but sends the whole comma-separated orderIdList to the batch endpoint
     * instead of a single orderId.
     */
    private void submitBatch() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/buyInsuranceV3Batch.do", Const.POST);
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("orderIdList", orderIdList);
        parameter.put("kind", "11");
        parameter.put("beginTime", tv_date.getText().toString());
        parameter.put("type", type);

        Log.i("obj+++", parameter.toString());


        InterfaceHead mInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parameter, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {

            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(AddGzzrxActivity.this).show("购买成功");
                Intent intent = new Intent();
                setResult(2, intent);
                finish();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }

    /**
     * Returns the current time plus one hour as "yyyy-MM-dd HH:mm". Calendar.add carries over, so
     * at 23:30 the result is the next day's date at 00:30.
     */
    private String getStartDate() {
        Calendar cNow = Calendar.getInstance(Locale.CHINA);
        cNow.setTime(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        cNow.add(Calendar.HOUR_OF_DAY, 1);
        return dateFormat.format(cNow.getTime());
    }

    /**
     * Loads page details (the total days and the notice link) for the first order with kindCode
     * "11".
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/toBuyInsurancePage.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        prams.put("kindCode", "11");

        InterfaceHead mInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, BuyYwxPageModel.class) {

            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                BuyYwxPageModel model = (BuyYwxPageModel) data;
                setView(model);
            }

            // The plan list request is started from this finishing callback rather than from
            // doWork, so the two requests run one after the other.
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                geType();
            }
        }, true, false);
    }


    /**
     * Fetches the plan options for the first order into typeList.
     */
    private void geType() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/selGzzrxType.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);

        InterfaceHead mInterfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, TypeModel.class) {

            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                TypeModel model = (TypeModel) data;
                // The list is cleared first, so a null or empty reply leaves no options. The popup
                // is then empty, type stays unset and submit keeps showing its toast.
                typeList.clear();
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    typeList.addAll(model.getData());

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
        // A null data intent, for example when the picker is left without choosing, leaves the
        // date unchanged; resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                case 11:
                    String startDate = data.getStringExtra("startDate");
                    if (!TextUtils.isEmpty(startDate)) {
                        tv_date.setText(startDate);
                    } else {
                        ToastUtils.with(AddGzzrxActivity.this).show("日期选择有误,请重新选择");
                    }
                    break;
            }
        }
    }

    /**
     * Falls back to "7天" when no total days are given. url is only overwritten by a non-empty
     * link, so an earlier value survives a reload.
     */
    private void setView(BuyYwxPageModel model) {
        if (model != null && model.getData() != null) {
            if (!TextUtils.isEmpty(model.getData().getTotalDays())) {
                tv_day.setText(model.getData().getTotalDays());
            } else {
                tv_day.setText("7天");
            }

            if (!TextUtils.isEmpty(model.getData().getInsurance_notice_url())) {
                url = model.getData().getInsurance_notice_url();
            }
        }

    }

    /**
     * Builds a new adapter over the shared typeList each time, so the isSelect flags set here are
     * still shown on the next opening.
     */
    private void showInsurancePop() {
        View v = LayoutInflater.from(AddGzzrxActivity.this).inflate(R.layout.pop_select_insurance_type, null);
        Button close = (Button) v.findViewById(R.id.btn_close);
        close.setVisibility(View.VISIBLE);
        ListView lv_type = (ListView) v.findViewById(R.id.lv_type_list);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_title.setText("保障费用");
        lv_type.setAdapter(new TypeListAdapter(getActivity(), typeList));
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items whose isValid is "0" are ignored and the popup stays open.
                if (!"0".equals(typeList.get(position).getIsValid())) {
                    // type and unitPrice are updated before the branch, so tapping the item that
                    // is already selected still sets them and then just closes the popup.
                    type = typeList.get(position).getType();
                    unitPrice = typeList.get(position).getPrice() + "元";
                    if (typeList.get(position).isSelect()) {
                        pop.dismiss();
                    } else {
                        // Keeps a single selection: only the tapped item is flagged, and all
                        // others are cleared.
                        for (int i = 0; i < typeList.size(); i++) {
                            if (i == position) {
                                typeList.get(i).setSelect(true);
                            } else {
                                typeList.get(i).setSelect(false);
                            }
                        }
                        pop.dismiss();

                        // For type "2" at price "30", this shows "方案2：30元"; the plan's description
                        // goes to tv_high_amount.
                        tv_amount.setText("方案" + typeList.get(position).getType() + "：" + typeList.get(position).getPrice() + "元");
                        // The amount row and its divider stay hidden until the first plan is
                        // chosen.
                        if(ll_bzje.getVisibility()==View.GONE){
                            ll_bzje.setVisibility(View.VISIBLE);
                            v_line.setVisibility(View.VISIBLE);
                        }
                        tv_high_amount.setText(typeList.get(position).getDesc());
                    }
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setFocusable(true);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and above, the popup is placed by window coordinates so its top edge sits at
        // the bottom of the anchor view. Older versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            pop.showAsDropDown(view);
        }
    }
}
