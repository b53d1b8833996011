/*
 * Runs a construction acceptance form for one order. The order id comes from the launching Intent,
 * getData posts it to the server, and setView fills the fields and uses the returned isEdit flag
 * to decide whether the form stays editable. Taps on fields open selection or input screens with
 * request codes 0 to 4, and onActivityResult writes the returned codes and text into fields that
 * updateData later sends. While the form is editable, Back saves a draft (type 0). The submit
 * button runs checkData, which calls updateData with type 1 only once every required value is
 * present.
 */
package com.ixreren.worker.electAcceptForm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.model.ConstructionAcceptMdoel;
import com.ixreren.worker.electAcceptForm.model.EleReceiptEnums;
import com.ixreren.worker.electAcceptForm.model.EleReceiptEnumsBean;
import com.ixreren.worker.electAcceptForm.model.UsedEquipmentBean;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import utils.ToolUtils;

/**
 * 施工验收
 */
public class ConstructionAcceptFormActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.imv_lay_back)
    ImageView iv_back;
    @BindView(R.id.tv_personName)
    EditText tv_personName;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_workDate)
    TextView tv_workDate;
    @BindView(R.id.tv_person_tel)
    EditText tv_person_tel;
    @BindView(R.id.tv_bxgz)
    TextView tv_bxgz;
    @BindView(R.id.tv_finishMethod)
    TextView tv_finishMethod;
    @BindView(R.id.tv_construction_type)
    TextView tv_construction_type;
    @BindView(R.id.tv_work_during)
    TextView tv_work_during;
    @BindView(R.id.tv_use_equipment)
    TextView tv_use_equipment;
    @BindView(R.id.tv_work_address)
    TextView tv_work_address;

    @BindView(R.id.et_remark)
    EditText et_remark;


    /**
     * Holds the last server response from getData; setView reads only through model.getData(), and
     * only after the null check in doWork has passed.
     */
    private ConstructionAcceptMdoel model;
    /**
     * bxgz holds the fault description and jufa holds the solution text. Each is filled by setView
     * or by the input screen results (request codes 1 and 2), and jufa is sent as solveSchemeDesc.
     */
    private String orderId,bxgz,jufa;
    private String orderType;
    private String htmlUrl;
    /**
     * Starts as "" so that the equals checks in onKeyDown and setView work before any response
     * arrives; "0" switches the screen to read-only.
     */
    private String isEdit = "";
    /**
     * Set by setView from the server string or by the date picker. updateData and checkData use
     * it, and the picker opens on it.
     */
    private Date workDate;
    /**
     * Server-side code for the work duration. The shown text lives only in tv_work_during, and
     * only this code is sent.
     */
    private String workDurationCode;

    /**
     * Equipment entries as returned by the server or by EleUseSelectActivity. Their codes and
     * counts are passed back to the selection screen so it can preselect them.
     */
    private ArrayList<EleReceiptEnumsBean> usedEquipmentList = new ArrayList<>();

    /**
     * Parallel copy of usedEquipmentList holding only name, code and value, rebuilt whenever that
     * list changes; it is what getJsonStr serialises for the request.
     */
    private List<UsedEquipmentBean> usedEquipmentBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the @BindView fields are looked up
        // in the inflated layout.
        setContentView(R.layout.activity_construction_accept_form);
        ButterKnife.bind(this);

        this.AddActivity(this);
        this.ChangLayTitle("施工验收单");

        // The order id is the only input from the caller; every request in this screen sends it.
        orderId = getIntent().getStringExtra("orderId");

        // Listeners are attached before the asynchronous load. setView later removes them if the
        // server marks the form read-only.
        initView();
        getData();
    }

    private TimePickerView startTimePickerView;


    /**
     * While the form is editable, or before data has loaded (isEdit is still ""), Back saves a
     * draft (type 0) and the screen closes in doWork. When isEdit is "0", the default key
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the form is editable, b stays false and super.onKeyDown is skipped for every key,
        // not only Back.
        boolean b = false;
        if(!isEdit.equals("0")){
            if (keyCode == KeyEvent.KEYCODE_BACK){
                updateData(0);
            }
        }else{
            b = super.onKeyDown(keyCode,event);
        }
        return b;
    }

    /**
     * 保存验收单
     * type :  0 暂存 1：提交
     */
    public void updateData(final int type) {
        // Builds one POST carrying every form value. Optional values are added only when they are
        // non-empty, so the server receives no key at all for fields the worker left blank.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/saveEleReceipt.do", Const.POST);

        Map<String, String> parms = new HashMap<String, String>();

        parms.put("orderId", orderId);
        parms.put("orderType", orderType);
        // Name and phone are always sent, even as empty strings; only checkData requires them, and
        // only for a submit.
        parms.put("workerName", tv_personName.getText().toString());
        if(workDate != null){
            // Sent as yyyy-MM-dd, although the screen shows and parses the date as yyyy年MM月dd日.
            // The same day therefore appears in two formats.
            parms.put("workDate", DateTimeUtils.DateToString(workDate, "yyyy-MM-dd"));
        }
        parms.put("workerTel", tv_person_tel.getText().toString());

        if(!TextUtils.isEmpty(jufa)){
            parms.put("solveSchemeDesc", jufa);
        }

        if(!TextUtils.isEmpty(workDurationCode)){
            parms.put("workDuration", workDurationCode);
        }
        if(usedEquipmentBeanList.size() > 0){
            // The size check matters because getJsonStr cuts a fixed number of characters from the
            // serialised list.
            parms.put("usedEquipment", getJsonStr());
        }
        if(et_remark.getText() != null && et_remark.getText().toString().trim().length() > 0) {
            parms.put("remarks", et_remark.getText().toString().trim());
        }
        parms.put("type", type + "");

        new InterfaceHead();
        // The map is encoded into a JSON body together with the phone number stored under the
        // "tel" preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parms,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM o, boolean isSuccess) {
                // The result is handled only here, on success. A draft save (0) closes the
                // screen, and a submit (1) opens AcceptWebViewActivity with the htmlUrl received
                // in setView.
                if(type == 0){
                    finish();
                }else {
                    Intent intent = new Intent(ConstructionAcceptFormActivity.this,AcceptWebViewActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("htmlUrl",htmlUrl);
                    startActivity(intent);
                }
            }

            @Override
            public void doKeyError() {

            }
        }, true, true);
    }



    public void getData() {
        // Loads the saved form for orderId. The response is parsed into ConstructionAcceptMdoel
        // and handed to setView on the main flow of the listener.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/eleReceipt.do", Const.POST);

        Map<String, String> parms = new HashMap<String, String>();

        parms.put("orderId", orderId);

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parms,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ConstructionAcceptMdoel>(this, true, ConstructionAcceptMdoel.class) {
            @Override
            public void doWork(ConstructionAcceptMdoel o, boolean isSuccess) {
                model = o;
                // If the response or its data is null, the fields keep their layout defaults and
                // isEdit stays "", so the screen behaves as editable.
                if(model !=null && model.getData() != null){
                    setView();
                }
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject json) throws JSONException {
                super.onFinally(json);


            }
        }, true, true);
    }

    private void initView(){
        tv_construction_type.setOnClickListener(this);
        tv_bxgz.setOnClickListener(this);
        tv_finishMethod.setOnClickListener(this);
        tv_work_during.setOnClickListener(this);
        tv_use_equipment.setOnClickListener(this);

        tv_workDate.setOnClickListener(this);


        // The hint asks the worker to list the materials used or any other special remarks.
        et_remark.setHint(" 提示：请写上您施工使用的材料清单，或其他需要特别备注的信息");


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar back saves a draft, matching the hardware Back key; removeClickListener
                // later replaces this listener for read-only forms.
                updateData(0);
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }

    /**
     * Puts the screen into read-only mode. The submit button is hidden, pickers are detached, text
     * inputs are disabled, and back closes without saving.
     */
    private void removeClickListener(){

        btn_next.setVisibility(View.GONE);
        tv_construction_type.setOnClickListener(null);
        tv_bxgz.setOnClickListener(null);
        tv_finishMethod.setOnClickListener(null);
        tv_work_during.setOnClickListener(null);
        tv_use_equipment.setOnClickListener(null);

        tv_workDate.setOnClickListener(null);
        btn_next.setOnClickListener(null);

        et_remark.setEnabled(false);
        tv_person_tel.setEnabled(false);
        tv_personName.setEnabled(false);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Checks run in a fixed order: type, date, name, phone, solution, duration. The first missing
     * value shows its toast and stops the submit. Equipment and remarks are optional, so they are
     * not checked.
     */
    private void checkData(){
        if(TextUtils.isEmpty(orderType)){
            Toast.makeText(this,"请选择报修类别",Toast.LENGTH_SHORT).show();
            return;
        }

       if(workDate == null){
           Toast.makeText(this,"请选择施工时间",Toast.LENGTH_SHORT).show();
           return;
       }

        if(TextUtils.isEmpty(tv_personName.getText().toString())){
            Toast.makeText(this,"请输入施工人员姓名",Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(tv_person_tel.getText().toString())){
            Toast.makeText(this,"请输入施工人员联系方式",Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(jufa)){
            Toast.makeText(this,"请输入解决方案",Toast.LENGTH_SHORT).show();
            return;
        }


        if(TextUtils.isEmpty(workDurationCode)){
            Toast.makeText(this,"请选择施工时长",Toast.LENGTH_SHORT).show();
            return;
        }

        updateData(1);

    }

    /**
     * Copies the server data into fields and views. Each text view shows 未输入 or 未选择 when its value
     * is empty, and the backing field is set only when the value is present.
     */
    private void setView(){
        if(!TextUtils.isEmpty(model.getData().getHtmlUrl())){
            htmlUrl = model.getData().getHtmlUrl();
        }

        if(!TextUtils.isEmpty(model.getData().getIsEdit())){
            isEdit = model.getData().getIsEdit();
        }

        // Any value other than "0", including the empty default, keeps the form editable and shows
        // the submit button.
        if(isEdit.equals("0")){
            removeClickListener();
        }else {
            btn_next.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(model.getData().getTipStr())){
            showNoticeDialog(model.getData().getTipStr());
        }

        if(!TextUtils.isEmpty(model.getData().getShopName())){
            tv_shopName.setText(model.getData().getShopName());
        }else {
            tv_shopName.setText("");
        }

        // orderType is taken only when both the label and the code are present, so the shown label
        // and the sent code stay paired.
        if(!TextUtils.isEmpty(model.getData().getOrderTypeStr()) && !TextUtils.isEmpty(model.getData().getOrderType())){
            tv_construction_type.setText(model.getData().getOrderTypeStr());
            orderType = model.getData().getOrderType();

        }else{
            tv_construction_type.setText("");
        }

        if(!TextUtils.isEmpty(model.getData().getWorkerName())){
            tv_personName.setText(model.getData().getWorkerName());
            tv_personName.setSelection(model.getData().getWorkerName().length());
        }

        if(!TextUtils.isEmpty(model.getData().getWorkDate())){
            tv_workDate.setText(model.getData().getWorkDate());
        }else{
            tv_workDate.setText("未选择");
        }
        // The server date is parsed with the same 年月日 pattern that the picker writes into
        // tv_workDate.
        workDate = DateTimeUtils.StringToDate(model.getData().getWorkDate(),"yyyy年MM月dd日");

        if(!TextUtils.isEmpty(model.getData().getWorkerTel())){
            tv_person_tel.setText(model.getData().getWorkerTel());
            tv_person_tel.setSelection(model.getData().getWorkerTel().length());
        }

        if(!TextUtils.isEmpty(model.getData().getWorkAddress())){
            tv_work_address.setText(model.getData().getWorkAddress());
        }

        if(!TextUtils.isEmpty(model.getData().getFaultDesc())){
            tv_bxgz.setText(model.getData().getFaultDesc());
            bxgz = model.getData().getFaultDesc();
        }else {
            tv_bxgz.setText("未输入");
        }

        if(!TextUtils.isEmpty(model.getData().getSolveSchemeDesc())){
            tv_finishMethod.setText(model.getData().getSolveSchemeDesc());
            jufa = model.getData().getSolveSchemeDesc();
        }else{
            tv_finishMethod.setText("未输入");
        }

        if(!TextUtils.isEmpty(model.getData().getWorkDurationStr())){
            tv_work_during.setText(model.getData().getWorkDurationStr());

        }else {
            tv_work_during.setText("未选择");
        }

        // The duration code is read separately from its label, so the code can be set even when
        // the label falls back to 未选择.
        if(!TextUtils.isEmpty(model.getData().getWorkDuration())){
            workDurationCode = model.getData().getWorkDuration();
        }

        if(!TextUtils.isEmpty(model.getData().getUsedEquipmentStr())){
            tv_use_equipment.setText(model.getData().getUsedEquipmentStr());
        }else {
            tv_use_equipment.setText("未选择");
        }

        if(model.getData().getUsedEquipment() != null && model.getData().getUsedEquipment().size() > 0){
            // addAll appends without clearing; setView runs once per getData response.
            usedEquipmentList.addAll(model.getData().getUsedEquipment());

            for(int i=0;i<usedEquipmentList.size();i++){

                // Copies the server's string value into the numeric count. For example, a value of
                // "3" gives num 3, while "0" or an empty value leaves num as it was.
                if(!TextUtils.isEmpty(usedEquipmentList.get(i).getValue()) && !usedEquipmentList.get(i).getValue().equals("0")){
                    usedEquipmentList.get(i).setNum(Integer.parseInt(usedEquipmentList.get(i).getValue()));
                }
                // The server's value string is kept as is in the request copy, so an unchanged
                // list is sent back with the same values it arrived with.
                UsedEquipmentBean jsonBean = new UsedEquipmentBean();
                jsonBean.setName(usedEquipmentList.get(i).getName());
                jsonBean.setValue(usedEquipmentList.get(i).getValue());
                jsonBean.setCode(usedEquipmentList.get(i).getCode());
                usedEquipmentBeanList.add(jsonBean);

            }
        }

        if(!TextUtils.isEmpty(model.getData().getRemarks())){
            et_remark.setText(model.getData().getRemarks());
            et_remark.setSelection(model.getData().getRemarks().length());
        }else{
            et_remark.setText("");
        }

    }

    private void showNoticeDialog(String msg){
        // The tip dialog appears unless the "isShow" preference is true.
        if(!PreferencesUtils.getBoolean(this,"isShow")){
            FormNoticeDialogUtils.getInstance().getDialog(this,msg);
        }
    }




    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first for every click; the switch below handles only the
        // form fields.
        super.onClick(v);

        switch (v.getId()){
            case R.id.tv_construction_type:
                // Request code 0 selects the repair category. The current orderType is passed so
                // the list can mark it.
                Intent intent = new Intent(this,EleEnumsSelectActivity.class);
                intent.putExtra("type",EleEnumsSelectActivity.BXLB);
                intent.putExtra("orderType",orderType);
                startActivityForResult(intent,0);
                break;

            case R.id.tv_workDate:
                // The date is chosen in-screen rather than on another activity, so it has no
                // request code.
                showDateSelectDialog();

                break;
            case R.id.tv_work_during:
                Intent intent_work_during = new Intent(this,EleEnumsSelectActivity.class);
                intent_work_during.putExtra("type",EleEnumsSelectActivity.SGSC);
                intent_work_during.putExtra("workDurationCode",workDurationCode);
                startActivityForResult(intent_work_during,3);

                break;
            case R.id.tv_use_equipment:
                // The two lists are built index by index, so codeList.get(i) and numList.get(i)
                // describe the same item.
                ArrayList<String> code_list = new ArrayList<>();
                ArrayList<String> num_list = new ArrayList<>();
                for(int i=0;i<usedEquipmentList.size();i++){
                    code_list.add(usedEquipmentList.get(i).getCode());
                    num_list.add(usedEquipmentList.get(i).getNum()+"");
                }


                Intent intent_sygj = new Intent(this,EleUseSelectActivity.class);
                intent_sygj.putExtra("type",2);
                intent_sygj.putStringArrayListExtra("numList",num_list);
                intent_sygj.putStringArrayListExtra("codeList",code_list);
                startActivityForResult(intent_sygj,4);
                break;
            case R.id.tv_bxgz:
                // The fault editor opens only when a description already exists; with none, the
                // tap does nothing.
                if(!TextUtils.isEmpty(bxgz)){
                    Intent intent_bxgz = new Intent(this,ConstructionContentInputActivity.class);
                    intent_bxgz.putExtra("type",ConstructionContentInputActivity.BXGZ);
                    intent_bxgz.putExtra("content",bxgz);
                    startActivityForResult(intent_bxgz,1);
                }

                break;
            case R.id.tv_finishMethod:
                // The solution editor is opened without the current jufa text, unlike the fault
                // editor.
                Intent intent_finish = new Intent(this,ConstructionContentInputActivity.class);
                intent_finish.putExtra("type",ConstructionContentInputActivity.JJFA);
                startActivityForResult(intent_finish,2);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child screen returns no data, so the previous values stay. resultCode is not
        // checked.
        if(data == null){
            return;
        }
        String code;
        String name;
        switch (requestCode){
            case 0:
               code = data.getStringExtra("code");
               name = data.getStringExtra("name");

               // Empty results are ignored per value, so a returned name without a code updates
               // only the label.
               if(!TextUtils.isEmpty(code)){
                   orderType = code;
               }

                if(!TextUtils.isEmpty(name)){
                    tv_construction_type.setText(name);
                }

                break;
            case 1:
                String bxgzContent = data.getStringExtra("content");
                if(!TextUtils.isEmpty(bxgzContent)){
                    tv_bxgz.setText(bxgzContent);
                    bxgz = bxgzContent;
                }
                break;
            case 2:
                String solveSchemeContent = data.getStringExtra("content");
                if(!TextUtils.isEmpty(solveSchemeContent)){
                    tv_finishMethod.setText(solveSchemeContent);
                    jufa = solveSchemeContent;
                }

                break;
            case 3:
                 code = data.getStringExtra("code");
                 name = data.getStringExtra("name");

                if(!TextUtils.isEmpty(code)){
                    workDurationCode = code;
                }

                if(!TextUtils.isEmpty(name)){
                    tv_work_during.setText(name);
                }

                break;
            case 4:
                // The equipment screen returns all its selections as one serialised
                // EleReceiptEnums under "sygj".
                EleReceiptEnums enmus = (EleReceiptEnums) data.getSerializableExtra("sygj");

                // An empty selection keeps the previous list and label; a non-empty one replaces
                // both lists completely.
                if(enmus != null && enmus.getData() != null && enmus.getData().size() > 0){
                    usedEquipmentList.clear();
                    usedEquipmentList.addAll(enmus.getData());
                    usedEquipmentBeanList.clear();

                    StringBuilder sb = new StringBuilder();

                    for(int i=0;i<usedEquipmentList.size();i++){
                        // Names are joined with 、 and the last one gets no separator. For example,
                        // items A, B and C are shown as A、B、C.
                        if(i<usedEquipmentList.size()-1){
                            sb.append(usedEquipmentList.get(i).getName()+"、");
                        }else {
                            sb.append(usedEquipmentList.get(i).getName());
                        }
                        UsedEquipmentBean jsonBean = new UsedEquipmentBean();
                        jsonBean.setCode(usedEquipmentList.get(i).getCode());
                        jsonBean.setName(usedEquipmentList.get(i).getName());
                        // Here value is taken from the numeric count chosen on the selection
                        // screen, whereas setView copies the server's value string.
                        jsonBean.setValue(usedEquipmentList.get(i).getNum()+"");

                        usedEquipmentBeanList.add(jsonBean);
                    }
                    if(sb.length()>0){
                        tv_use_equipment.setText(sb.toString());

                        Logger.i("bxgj++++++",tv_use_equipment.getText().toString());
                    }

                }
                break;
        }
    }


    private void showDateSelectDialog() {
        // selectedDate starts at today and moves to workDate when one is set, so the wheel reopens
        // on the last chosen day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        if(workDate != null){
            selectedDate.setTime(workDate);
        }

        Calendar endDate = Calendar.getInstance();
        // Only the year is changed, so the range runs from the same month and day as today in the
        // start year to today's month and day in the end year.
        startDate.set(Calendar.YEAR,2018);
        endDate.set(Calendar.YEAR,2020);
        startTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                DateTimeUtils.Datetime2String(date, 6);
                DateTimeUtils.Datetime2String(date, 8);
                DateTimeUtils.Datetime2String(date, 9);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

                Logger.i("time ++++++",dateFormat.format(date));

                workDate = date;
                startTimePickerView.dismiss();
                tv_workDate.setText(dateFormat.format(date));

            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.order_list_date_pub_layout, new CustomListener() {
                    // Replaces the picker's default header with the confirm, close and clear
                    // controls from order_list_date_pub_layout; the clear control is hidden.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_close);
                        TextView tv_clean  = (TextView) v.findViewById(R.id.tv_clean_date);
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
                                // returnData delivers the wheel's current date to onTimeSelect
                                // before the picker is dismissed.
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
                .setLineSpacingMultiplier(3.0F)
                .isDialog(false)
                .build();

        // The picker is rebuilt on every tap, and startTimePickerView always refers to the
        // instance on screen, which the inner listeners dismiss.
        startTimePickerView.show();
    }


    private String getJsonStr(){

        // The list is serialised by ToolUtils.getJson; the substring below depends on the exact
        // shape of that output.
        String str = ToolUtils.getJson(usedEquipmentBeanList);

        // strip the JSON wrapper around the list
        str = str.substring(8,str.length()-1);


        Logger.i("Strjson+++++++++",str);
        return str;
    }
}
