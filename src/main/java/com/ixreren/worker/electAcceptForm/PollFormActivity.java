/*
 * Loads an inspection receipt for one order from eleReceipt.do, fills the form with it, and saves
 * the form back through saveEleReceipt.do. getData stores the response in model, and setView
 * copies it into the views and into the fields isEdit, orderType, xjResult, xjResultHandle and
 * htmlUrl, which later clicks and updateData read. When isEdit is "0" the form becomes read-only:
 * its listeners are removed and back simply finishes. Otherwise updateData is called with type 0
 * on back (save, then finish), with type 1 from the next button after validation (save, then open
 * AcceptWebViewActivity), and with type 2 while a project selector opens (a save with no
 * follow-up); a result that returns data triggers a full reload.
 */
package com.ixreren.worker.electAcceptForm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.model.PollFormModel;
import com.ixreren.worker.electAcceptForm.model.RepairsTypeBean;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.DateTimeUtils;
import utils.FormNoticeDialogUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class PollFormActivity extends BaseActivity implements View.OnClickListener {


    private EditText et_person_name;
    private EditText et_person_tel;
    private TextView tv_accept_date;
    private LinearLayout ll_poll_projects;
    private LinearLayout ll_status_true;
    private LinearLayout ll_status_false;
    private LinearLayout ll_ques_true;
    private LinearLayout ll_ques_false;
    private LinearLayout ll_has_ques;
    private ImageView iv_status_false;
    private ImageView iv_status_true;
    private ImageView iv_ques_true;
    private ImageView iv_ques_false;
    private EditText et_remark;
    private Button btn_next;
    private TextView tv_shop_name;
    private TextView tv_shop_address;
    private TextView tv_shop_city;
    private ImageView iv_back;

    /**
     * Holds the last eleReceipt response. It is null until the first request completes, so setView
     * may only run from the response callback.
     */
    private PollFormModel model;
    private String orderId;
    private TimePickerView startTimePickerView;
    /**
     * Parsed from the server's "yyyy年MM月dd日" text and sent back as "yyyy-MM-dd". When it is null,
     * the save request leaves workDate out and the picker opens at today.
     */
    private Date workDate;
    private String orderType;

    private String xjResult;          //巡检结果（1,正常，2,有问题）
    private String xjResultHandle;//巡检结果有问题处理方式（1已解决，2,需要技术支持）
    /**
     * Defaults to "" so the isEdit.equals("0") checks cannot throw before data arrives. Only the
     * exact value "0" makes the form read-only.
     */
    private String isEdit="";
    /**
     * Passed to AcceptWebViewActivity after a type-1 save. It stays empty when the server sends
     * none.
     */
    private String htmlUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_form);
        ChangLayTitle("店铺巡检单");
        AddActivity(this);
        orderId = getIntent().getStringExtra("orderId");
        initView();
        // initView must come first, because the response handler writes into these views and
        // removeClickListener needs them bound.
        getData();
    }

    /**
     * Also called from onActivityResult, so every call rebuilds the whole form from a fresh
     * response.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/eleReceipt.do",
                Const.POST);
        Map<String, String> parms = new HashMap<>();
        parms.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        String param = RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parms, PreferencesUtils.getString(this, "tel"));
        mRequest.setDefineRequestBodyForJson(param);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PollFormModel>(this, true, PollFormModel.class) {
            @Override
            public void doWork(PollFormModel data, boolean isOne) {
                model = data;
                setView();
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, true);
    }

    private void showNoticeDialog(String msg){
        // The notice dialog is shown only while the stored "isShow" flag is false.
        Boolean f=(Boolean)PreferencesUtils.getBoolean(this,"isShow");
        if(!f){
                FormNoticeDialogUtils.getInstance().getDialog(this, msg);
        }
    }
    private void setView() {
        // Each value is copied only when it is non-empty. A reload that returns an empty value
        // therefore keeps the previous htmlUrl, isEdit, orderType, xjResult or xjResultHandle
        // instead of clearing it.
        if(!TextUtils.isEmpty(model.getData().getHtmlUrl())){
            htmlUrl=model.getData().getHtmlUrl();
        }
        if(!TextUtils.isEmpty(model.getData().getIsEdit())){
            isEdit=model.getData().getIsEdit();
        }
        if(isEdit.equals("0")){
            removeClickListener();
        }else {
            btn_next.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(model.getData().getOrderType())){
        orderType=model.getData().getOrderType();
        }
        if(!TextUtils.isEmpty(model.getData().getTipStr())){
           showNoticeDialog(model.getData().getTipStr());
        }
        // The shop name is the one text that is reset to "" when empty. Name, tel, address, city
        // and remarks keep their earlier text.
        if(!TextUtils.isEmpty(model.getData().getShopName())){
             tv_shop_name.setText(model.getData().getShopName());
        }else {
            tv_shop_name.setText("");
        }
        if(!TextUtils.isEmpty(model.getData().getWorkerName())){
        et_person_name.setText(model.getData().getWorkerName());
        }
        if(!TextUtils.isEmpty(model.getData().getWorkDate())){
           tv_accept_date.setText(model.getData().getWorkDate());
        }else {
            tv_accept_date.setText("未选择");
        }
        // The date is parsed from the raw string even when the label shows "未选择". This pattern
        // matches the formatter in onTimeSelect, so a picked date and a loaded date read the same
        // way.
        workDate = DateTimeUtils.StringToDate(model.getData().getWorkDate(),"yyyy年MM月dd日");
        if(!TextUtils.isEmpty(model.getData().getWorkerTel())){
        et_person_tel.setText(model.getData().getWorkerTel());
        }
        if(!TextUtils.isEmpty(model.getData().getWorkAddress())){
            tv_shop_address.setText(model.getData().getWorkAddress());
        }
        if(!TextUtils.isEmpty(model.getData().getWorkCityStr())){
            tv_shop_city.setText(model.getData().getWorkCityStr());
        }
        if(!TextUtils.isEmpty(model.getData().getXjResult())){
        xjResult=model.getData().getXjResult();
        }
        if(!TextUtils.isEmpty(model.getData().getXjResultHandle())){
           xjResultHandle=model.getData().getXjResultHandle();
        }
        // Must run after xjResult and xjResultHandle are assigned above, because it draws the
        // radio icons from them.
        setXJstatusData();

        if(!TextUtils.isEmpty(model.getData().getRemarks())){
           et_remark.setText(model.getData().getRemarks());
        }else {
           et_remark.setHint("提示：请您仔细描述巡检中发现的问题和建议解决方案，以便店铺后续报修参考，谢谢");
        }
        // The project rows are rebuilt last, from the repairsType list in the response.
        setPollProjectData(model.getData().getRepairsType());
    }

    private void setPollProjectData(List<RepairsTypeBean> repairsType) {
        // Old rows are removed first so that a reload after the selector returns does not append
        // duplicate rows.
        if (ll_poll_projects.getChildCount() > 0) {
            ll_poll_projects.removeAllViews();
        }
        if (repairsType != null && repairsType.size() > 0) {
            for (int i = 0; i < repairsType.size(); i++) {

                View v = LayoutInflater.from(this).inflate(R.layout.poll_project_item,
                        ll_poll_projects, false);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                TextView tv_value = (TextView) v.findViewById(R.id.tv_value);
                if (!TextUtils.isEmpty(repairsType.get(i).getName())) {
                    tv_name.setText(repairsType.get(i).getName());
                }
                if (!TextUtils.isEmpty(repairsType.get(i).getValue())) {
                    tv_value.setText(repairsType.get(i).getValue());
                }
                // The index is copied into a final local so the anonymous listener can read it.
                // repairsType itself is captured as an effectively final parameter.
                final int finalI = i;
                tv_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isEdit is read at click time, so the check follows the most recent
                        // setView rather than the value at inflation.
                        if(!isEdit.equals("0")){
                            Intent in = new Intent(PollFormActivity.this,
                                    PollFormProjectSelectActivity.class);
                            in.putExtra("code", repairsType.get(finalI).getCode());
                            in.putExtra("orderId", orderId);
                            in.putExtra("name", repairsType.get(finalI).getName());
                            // Request code 0 matches the case in onActivityResult that reloads the
                            // form.
                            startActivityForResult(in, 0);
                            // Saves the current entries, which are sent with type "0". For type 2,
                            // onFinally neither finishes nor navigates, so this screen stays
                            // underneath the selector.
                            updateData(2);
                        }
                    }
                });
                ll_poll_projects.addView(v);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In editable mode super is never called and false is returned for every key. The back key
        // triggers a save, and the activity finishes only in updateData's onFinally. In read-only
        // mode the default key handling applies.
        boolean f=false;
        if(!isEdit.equals("0")){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                updateData(0);
            }
        }else {
            f=super.onKeyDown(keyCode,event);
        }
        return f;
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying an Intent trigger a reload. A result with null data, such as a
        // plain back from the selector, keeps the current state.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    getData();
                    break;

                default:
                    break;
            }
        }
    }

    private void setXJstatusData() {
        // A null xjResult is mapped to "" because switching on a null String throws
        // NullPointerException.
        switch (xjResult == null ? "" : xjResult){
            // "1" (normal) hides the problem-handling block, and "2" shows it and redraws the
            // handling choice. Any other value leaves the icons and the block as they are.
            case "1":
                if(ll_has_ques.getVisibility()==View.VISIBLE) {
                    ll_has_ques.setVisibility(View.GONE);
                }
                iv_status_true.setImageResource(R.mipmap.icon_select_circle);
                iv_status_false.setImageResource(R.mipmap.icon_unselect_circle);
                break;
            case "2":

                if(ll_has_ques.getVisibility()==View.GONE) {
                    ll_has_ques.setVisibility(View.VISIBLE);
                }
                iv_status_true.setImageResource(R.mipmap.icon_unselect_circle);
                iv_status_false.setImageResource(R.mipmap.icon_select_circle);

                // The handling icons are redrawn only when a choice exists. Otherwise they keep
                // whatever state they already show.
                if(!TextUtils.isEmpty(xjResultHandle)){
                    switch (xjResultHandle){
                        case "1":
                            iv_ques_true.setImageResource(R.mipmap.icon_select_circle);
                            iv_ques_false.setImageResource(R.mipmap.icon_unselect_circle);
                            break;
                        case "2":
                            iv_ques_true.setImageResource(R.mipmap.icon_unselect_circle);
                            iv_ques_false.setImageResource(R.mipmap.icon_select_circle);
                            break;
                        default:
                            break;
                    }


                }

                break;
            default:
                break;
        }
    }

    private void initView() {
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        tv_shop_city = (TextView) findViewById(R.id.tv_shop_city);
        et_person_name = (EditText) findViewById(R.id.et_person_name);
        et_person_tel = (EditText) findViewById(R.id.et_person_tel);
        tv_accept_date = (TextView) findViewById(R.id.tv_accept_date);
        ll_poll_projects = (LinearLayout) findViewById(R.id.ll_poll_projects);
        ll_status_true = (LinearLayout) findViewById(R.id.ll_status_true);
        ll_status_false = (LinearLayout) findViewById(R.id.ll_status_false);
        ll_ques_true = (LinearLayout) findViewById(R.id.ll_ques_true);
        ll_ques_false = (LinearLayout) findViewById(R.id.ll_ques_false);
        ll_has_ques = (LinearLayout) findViewById(R.id.ll_has_ques);
        iv_status_false = (ImageView) findViewById(R.id.iv_status_false);
        iv_status_true = (ImageView) findViewById(R.id.iv_status_true);
        iv_ques_true = (ImageView) findViewById(R.id.iv_ques_true);
        iv_ques_false = (ImageView) findViewById(R.id.iv_ques_false);
        et_remark = (EditText) findViewById(R.id.et_remark);
        btn_next = (Button) findViewById(R.id.btn_next);
        // In editable mode the title-bar back image saves with type 0, and the activity finishes
        // after the response.
        iv_back = (ImageView) findViewById(R.id.imv_lay_back);
        tv_accept_date.setOnClickListener(this);
        ll_status_true.setOnClickListener(this);
        ll_status_false.setOnClickListener(this);
        ll_ques_true.setOnClickListener(this);
        ll_ques_false.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateData(0);
            }
        });
    }

    /**
     * Makes the form read-only: it clears the click listeners, lets back finish without saving,
     * hides the next button and disables the text fields. The project value rows keep their
     * listeners but check isEdit themselves.
     */
    private void removeClickListener() {
        tv_accept_date.setOnClickListener(null);
        ll_status_true.setOnClickListener(null);
        ll_status_false.setOnClickListener(null);
        ll_ques_true.setOnClickListener(null);
        ll_ques_false.setOnClickListener(null);
        btn_next.setOnClickListener(null);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_next.setVisibility(View.GONE);
        et_remark.setEnabled(false);
        et_person_tel.setEnabled(false);
        et_person_name.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_next:
                // A name made only of spaces fails the trimmed-length test, so whitespace alone
                // counts as empty.
                if (et_person_name.getText()==null||et_person_name.getText().toString().length() == 0||et_person_name.getText().toString().trim().length() == 0) {
                    ToastUtils.with(this).show("请输入巡检人姓名");
                }else if(et_person_tel.getText()==null||et_person_tel.getText().toString().length() == 0||et_person_tel.getText().toString().trim().length() == 0){
                    ToastUtils.with(this).show("请输入巡检人联系方式");
                }else {
                    // Remarks and a handling choice are required only when the result is "2". With
                    // "1", or with no result chosen, the form goes straight to the save.
                    if ("2".equals(xjResult)) {
                        // The length is measured after trimming. For example, 14 letters padded
                        // with spaces still fails the 15-character rule.
                        if (et_remark.getText()==null||et_remark.getText().toString().length() < 15||et_remark.getText().toString().trim().length() < 15) {
                            ToastUtils.with(this).show("请输入备注信息,且不少于15字");
                            // break leaves the switch, so updateData(1) is skipped.
                            break;
                        }
                        if(TextUtils.isEmpty(xjResultHandle)) {
                            ToastUtils.with(this).show("尚未选择问题点处理结果选项");
                            break;
                        }
                    }
                    updateData(1);
                }
                break;
            case R.id.tv_accept_date:
                showDateSelectDialog();
                break;
            case R.id.ll_status_true:
                // Choosing "normal" changes only local state. An earlier xjResultHandle is kept
                // and is still sent with the save.
                xjResult="1";
                setXJstatusData();
                break;
            case R.id.ll_status_false:
                xjResult="2";
                setXJstatusData();
                break;
            case R.id.ll_ques_true:
                // The handling icons are set directly here, with no call to setXJstatusData,
                // because the status itself has not changed.
                iv_ques_true.setImageResource(R.mipmap.icon_select_circle);
                iv_ques_false.setImageResource(R.mipmap.icon_unselect_circle);
                xjResultHandle="1";
                break;
            case R.id.ll_ques_false:
                iv_ques_true.setImageResource(R.mipmap.icon_unselect_circle);
                iv_ques_false.setImageResource(R.mipmap.icon_select_circle);
                xjResultHandle="2";
                break;
            default:
                break;
        }
    }

    /**
     * type selects what happens after the save: 0 finishes, 1 opens the web view, and 2 does
     * nothing further. The server only ever receives "0" or "1".
     */
    public void updateData(final int type) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/saveEleReceipt.do",
                Const.POST);
        Map<String, String> parms = new HashMap<>();
        parms.put("orderId", orderId);
        // orderType, xjResult and xjResultHandle are put in as they are, so they are null when
        // neither the server nor the user supplied them.
        parms.put("orderType", orderType);
        parms.put("workerName", et_person_name.getText().toString());
        // workDate is left out entirely when no date was loaded or picked.
        if (workDate != null) {
            parms.put("workDate", DateTimeUtils.DateToString(workDate, "yyyy-MM-dd"));
        }
        parms.put("workerTel", et_person_tel.getText().toString());
        // Remarks are trimmed and sent only when non-blank, while name and tel are sent untrimmed.
        if (et_remark.getText() != null && et_remark.getText().toString().trim().length() > 0) {
            parms.put("remarks", et_remark.getText().toString().trim());
        }
        parms.put("xjResult", xjResult);
        parms.put("xjResultHandle", xjResultHandle);
        // The background save from a project row is reported to the server as "0". The local type
        // 2 still lets onFinally skip both finishing and navigation.
        if (type == 2) {
            parms.put("type", "0");
        } else {
            parms.put("type", type + "");
        }
        InterfaceHead head = new InterfaceHead();
        String param = RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parms, PreferencesUtils.getString(this, "tel"));
        mRequest.setDefineRequestBodyForJson(param);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM data, boolean isOne) {

            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Navigation happens in onFinally after super.onFinally, while doWork is empty.
                // For example, type 0 from the back key finishes the activity here.
                if (type == 0) {
                    PollFormActivity.this.finish();
                }else if(type==1){
                    Intent intent = new Intent(PollFormActivity.this, AcceptWebViewActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("htmlUrl", htmlUrl);
                    startActivity(intent);
                }
            }
        }, true, type != 2);
    }


    /**
     * 巡检日期选择
     */

    private void showDateSelectDialog() {
        // selectedDate starts at now and moves to workDate when one exists. If that date falls in
        // year Y, the picker range runs from today's month and day in Y-1 to today's month and day
        // in Y+2.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        if(workDate!=null){
            selectedDate.setTime(workDate);
        }
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR) - 1);
        endDate.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR) + 2);

        startTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String hour = DateTimeUtils.Datetime2String(date, 6);
                String minute = DateTimeUtils.Datetime2String(date, 8);
                String day = DateTimeUtils.Datetime2String(date, 9);
                // Uses the same pattern setView parses with, so the label text and workDate stay
                // consistent.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                Logger.i("time ++++++", formatter.format(date));
                startTimePickerView.dismiss();
                tv_accept_date.setText(formatter.format(date));
                // workDate changes only locally here and is sent with the next updateData call.
                workDate=date;
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.order_list_date_pub_layout, new CustomListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void customLayout(final View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_close);
                        TextView tv_clean = (TextView) v.findViewById(R.id.tv_clean_date);
                        // The clear-date control is hidden, so its dismiss listener cannot be
                        // reached through the UI.
                        tv_clean.setVisibility(View.GONE);
                        tv_clean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePickerView.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData hands the wheel's current date to onTimeSelect above,
                                // which already dismisses the picker.
                                startTimePickerView.returnData();
                                startTimePickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                startTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(true)
                .setDividerColor(Color.parseColor("#636363"))
                .setLineSpacingMultiplier(3)
                .isDialog(false)
                .build();
        startTimePickerView.show();
    }
}
