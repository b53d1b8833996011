/*
 * Shows a monthly-service application for the business code passed in the Intent and, when the
 * server allows it, lets the worker edit and submit it. onCreate sets the title and calls getData,
 * whose response goes to setView, where the returned readFlag picks a read-only or an editable
 * layout. In editable mode the service-area and self-evaluation rows open other screens, and
 * onActivityResult feeds their results back into list and selfEvaluation. The apply button checks
 * each field, rebuilds the comma-joined area ids from list and then calls submit, which closes the
 * screen on success.
 */
package com.ixreren.worker.month;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.SelfEvaluationActivity;
import com.ixreren.worker.adapter.ApplyRangeListAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ApplyContentModel;
import demon.AreaBean;
import demon.RangeListM;
import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class ApplyContentActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_status_title)
    TextView tv_status_title;
    @BindView(R.id.tv_status_remark)
    TextView tv_status_remark;
    @BindView(R.id.tv_title_content)
    TextView tv_title_content;
    @BindView(R.id.tv_title_content_all)
    TextView tv_title_content_all;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_input_name)
    TextView tv_input_name;
    @BindView(R.id.tv_input_phone)
    TextView tv_input_phone;
    @BindView(R.id.li_mp_service)
    LinearLayout li_mp_service;
    @BindView(R.id.tv_self_evaluate_detail)
    TextView tv_self_evaluate_detail;
    @BindView(R.id.iv_right_area)
    ImageView iv_right_area;
    @BindView(R.id.iv_right_self_evaluate)
    ImageView iv_right_self_evaluate;
    @BindView(R.id.layout_apply)
    RelativeLayout layout_apply;

    /**
     * Business code from the launching Intent; both the load request and the save request send it
     * as "busCode".
     */
    private String busCode;
    private String title;
    /**
     * Comma-joined area ids that getServiceArea builds from list just before submitting; null when
     * list is empty.
     */
    private String serviceArea;
    /**
     * Self-evaluation text, set from the server response or from the SelfEvaluationActivity
     * result; the apply check requires it to be non-empty.
     */
    private String selfEvaluation;
    private boolean isClose = false;
    /**
     * Line count of the introduction, measured after layout; the "更多" branch of doClick multiplies
     * it by the line height to size the fully expanded text.
     */
    private int lines;
    /**
     * Stays -1 until the first response arrives, so the service-area and self-evaluation rows
     * ignore clicks until then; afterwards it holds the parsed server flag.
     */
    private int readFlag = -1;

    /**
     * Area rows shown in li_mp_service and the source of the submitted ids; one entry's areaId may
     * itself hold several comma-joined ids.
     */
    private List<AreaBean> list = new ArrayList<>();
    /**
     * Cities and areas returned by the range screen; filled only after a range has been chosen
     * there, and handed back to that screen when it is opened again.
     */
    private ArrayList<RangeListM.DataBean> dataBeanList = new ArrayList<>();

    private ApplyRangeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_content);
        ButterKnife.bind(this);
        busCode = getIntent().getStringExtra("busCode");
        title = getIntent().getStringExtra("title");
        // A null or empty title falls back to the fixed default heading.
        if (!TextUtils.isEmpty(title)) {
            ChangLayTitle(title);
        } else {
            ChangLayTitle("包月申请");
        }
        // Runs after ButterKnife.bind because setView writes into the bound views.
        getData();
    }

    private void initView() {
        // A height of three line heights plus end ellipsis gives the collapsed introduction;
        // doClick restores this same height when collapsing.
        tv_title_content.setHeight(tv_title_content.getLineHeight() * 3);
        tv_title_content.setEllipsize(TextUtils.TruncateAt.END);
        et_name.setCursorVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts busCode to the monthly-maintenance endpoint. doWork casts the result to
     * ApplyContentModel and hands it to setView, while doKeyError reissues this same load.
     */
    private void getData(){
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/monthlyMaintenance.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("busCode", busCode);

        new InterfaceHead();
        // The JSON body encodes the params together with the "tel" value kept in preferences.
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this,"tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(ApplyContentActivity.this, true, ApplyContentModel.class) {
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ApplyContentModel model = (ApplyContentModel) data;
                setView(model);
            }
        }, false, true);
    }

    // readFlag "2" means the form can still be edited and submitted
    private void setView(ApplyContentModel model){
        // The flag string must be numeric for parseInt. The string form is then compared with "2"
        // to choose the branch, and the int copy gates the row clicks in doClick.
        readFlag = Integer.parseInt(model.getData().getReadFlag());
        // Read-only branch: the arrows, the apply layout and the edit fields are hidden, and
        // server values go into the label views as plain text. The labels therefore never show
        // "编辑", so their clicks do nothing.
        if (!"2".equals(model.getData().getReadFlag())) {
            iv_right_area.setVisibility(View.GONE);
            iv_right_self_evaluate.setVisibility(View.GONE);
            layout_apply.setVisibility(View.GONE);

            et_name.setVisibility(View.GONE);
            et_phone.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(model.getData().getTip())){
                tv_status_remark.setVisibility(View.VISIBLE);
                tv_status_remark.setText(model.getData().getTip());
            }
            if(!TextUtils.isEmpty(model.getData().getIntroduce())){
                setIntroduceData(model.getData().getIntroduce());
            }
            if(!TextUtils.isEmpty(model.getData().getInpName())){
                tv_input_name.setText(model.getData().getInpName());
                // Entered values are drawn in dark grey, unlike the blue edit labels of the
                // editable branch.
                tv_input_name.setTextColor(0xff463c4b);
            }else {
                tv_input_name.setText("");
            }
            if(!TextUtils.isEmpty(model.getData().getInpTel())){
                tv_input_phone.setText(model.getData().getInpTel());
                tv_input_phone.setTextColor(0xff463c4b);
            }else {
                tv_input_phone.setText("");
            }
            if(model.getData().getServiceAreaVo()!=null&&model.getData().getServiceAreaVo().size()>0) {
                // Replaces the contents of list; setAreaData then rebuilds every row from the
                // whole list.
                list.clear();
                list.addAll(model.getData().getServiceAreaVo());
                setAreaData();
            }else{
                li_mp_service.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(model.getData().getOwnEvaluate())){
                selfEvaluation = model.getData().getOwnEvaluate();
                tv_self_evaluate_detail.setText(model.getData().getOwnEvaluate());
            }else{
                // "无" is only a placeholder; selfEvaluation keeps its earlier value (null on a
                // first load).
                tv_self_evaluate_detail.setText("无");
            }
        }else {
            // Editable branch: the apply layout, the arrows and both edit fields are shown, and
            // the status remark is hidden.
            layout_apply.setVisibility(View.VISIBLE);
            tv_status_title.setVisibility(View.GONE);
            iv_right_area.setVisibility(View.VISIBLE);
            iv_right_self_evaluate.setVisibility(View.VISIBLE);

            et_name.setVisibility(View.VISIBLE);
            et_phone.setVisibility(View.VISIBLE);
            // The "编辑" text in blue is exactly what the tv_input_name and tv_input_phone clicks
            // test before clearing their field.
            tv_input_name.setText("编辑");
            tv_input_name.setTextColor(0xff00adff);
            tv_input_phone.setText("编辑");
            tv_input_phone.setTextColor(0xff00adff);
            tv_status_remark.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(model.getData().getIntroduce())){
                setIntroduceData(model.getData().getIntroduce());
            }
            if(!TextUtils.isEmpty(model.getData().getInpName())){
                et_name.setText(model.getData().getInpName());
                // Places the cursor after the prefilled name.
                et_name.setSelection(model.getData().getInpName().length());
            }else {
                et_name.setText("");
            }
            if(!TextUtils.isEmpty(model.getData().getInpTel())){
                et_phone.setText(model.getData().getInpTel());
                et_phone.setTextColor(0xff463c4b);
            }else {
                et_phone.setText("");
            }
            if(model.getData().getServiceAreaVo()!=null&&model.getData().getServiceAreaVo().size()>0) {
                list.clear();
                list.addAll(model.getData().getServiceAreaVo());
                setAreaData();

            }else{
                li_mp_service.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(model.getData().getOwnEvaluate())){
                selfEvaluation = model.getData().getOwnEvaluate();
                tv_self_evaluate_detail.setText(model.getData().getOwnEvaluate());
            }else{
                // Only the label shows the placeholder; selfEvaluation stays unset, so apply still
                // asks for a self evaluation.
                tv_self_evaluate_detail.setText("无");
            }
        }
    }
    /**
     * Rebuilds li_mp_service from scratch. removeAllViews runs first, so repeated calls do not
     * stack rows, and then one inflated item is added per AreaBean. Example: city "X" with area
     * "A,B" yields the row "[X]" followed by "A,B".
     */
    private void setAreaData(){
        li_mp_service.setVisibility(View.VISIBLE);
        li_mp_service.removeAllViews();
        for(int i = 0 ; i < list.size(); i++){
            View v = LayoutInflater.from(ApplyContentActivity.this).inflate(R.layout.item_area_list_layout2,null);
            TextView tv_city = (TextView) v.findViewById(R.id.tv_city);
            TextView tv_area = (TextView) v.findViewById(R.id.tv_area);
            // An empty city or area leaves that TextView with the inflated layout's own text.
            if (!TextUtils.isEmpty(list.get(i).getCity())) {
                tv_city.setText("[" + list.get(i).getCity() + "]");
            }
            if (!TextUtils.isEmpty(list.get(i).getArea())) {
                tv_area.setText(list.get(i).getArea());
            }
            li_mp_service.addView(v);

        }
    }
    /**
     * Sets the introduction in its collapsed three-line form and then decides whether the expand
     * toggle is needed.
     */
    private void setIntroduceData(String introduce){
        initView();
        tv_title_content.setText(introduce);
        // getLineCount is only meaningful after layout, so the count is read in the global-layout
        // callback. The callback removes itself after its first run, so each call measures once.
        tv_title_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                lines = tv_title_content.getLineCount();
                Logger.i("line++++++", lines + "");
                // Only text longer than three lines shows the toggle, starting in its "更多"
                // (expand) state; otherwise the toggle is hidden.
                if (lines > 3) {
                    tv_more.setVisibility(View.VISIBLE);
                    tv_more.setText("更多");
                } else {
                    tv_more.setVisibility(View.GONE);
                }
                tv_title_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void doClick(View v) {
        // The base class handles the click first; the switch below then acts on this screen's own
        // ids.
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_more:
                // toggles the introduction between three lines and its full length
                String s = tv_more.getText().toString();
                switch (s) {
                    case "收起":
                        tv_title_content.setHeight(tv_title_content.getLineHeight() * 3);
                        tv_title_content.refreshDrawableState();
                        tv_more.setText("更多");
                        break;
                    case "更多":
                        tv_title_content.setHeight(lines * tv_title_content.getLineHeight());
                        tv_title_content.refreshDrawableState();
                        tv_more.setText("收起");
                        break;
                }

                break;
            // Checks name, phone, self-evaluation and then service area, in that order; the first
            // empty one shows its toast and nothing is sent.
            case R.id.tv_apply:
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.with(this).show("请填写姓名");
                } else if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.with(this).show("请填写联系方式");
                } else if (TextUtils.isEmpty(selfEvaluation)) {
                    ToastUtils.with(this).show("请填写自我评价");
                } else {
                    // Recomputed just before the check. When list is empty, serviceArea is
                    // cleared.
                    getServiceArea();
                    if(TextUtils.isEmpty(serviceArea))
                        ToastUtils.with(this).show("请选择服务范围");
                    else
                        submit();
                }

                break;
            case R.id.ll_mp_service:
                // Only editable applications (flag 2) open the range screen.
                if(readFlag == 2) {
                    Intent intent = new Intent(this, ApplyContentServiceRangeActivity.class);
                    // The previous selection goes along only if one was made on this screen;
                    // otherwise the range screen opens with no "rangeList" extra.
                    if(dataBeanList.size()>0){
                        Bundle bundleObject = new Bundle();
                        bundleObject.putSerializable("rangeList", dataBeanList);
                        intent.putExtras(bundleObject);
                    }
                    // Both child screens use request code 0, and onActivityResult tells them apart
                    // by result code.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_self_evaluate:
                if(readFlag == 2) {
                    Intent intent = new Intent(this, SelfEvaluationActivity.class);
                    intent.putExtra("selfEvaluation", selfEvaluation);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_input_name:
                // Acts only while the label shows the edit marker, that is in editable mode; it
                // clears the name and focuses the field for new input.
                if ("编辑".equals(tv_input_name.getText().toString())) {
                    et_name.requestFocus();
                    et_name.setCursorVisible(true);
                    et_name.setText("");
                }
                break;
            case R.id.tv_input_phone:
                if ("编辑".equals(tv_input_phone.getText().toString())) {
                    et_phone.requestFocus();
                    et_phone.setCursorVisible(true);
                    et_phone.setText("");
                }
                break;
        }
    }
    /**
     * Joins the areaId of every entry with commas, with no trailing comma. Example: areaIds
     * "12,15" and "30" give "12,15,30". An empty list gives null, which the apply check rejects.
     */
    private void  getServiceArea(){
        if(list.size()>0){
            StringBuilder sb = new StringBuilder();
            for(int i = 0 ; i < list.size();i ++){
                if(i<list.size()-1){
                    sb.append(list.get(i).getAreaId() + ",");
                }else{
                    sb.append(list.get(i).getAreaId());
                }
            }
            serviceArea = sb.toString();
            Logger.i("areaId+++++++++++++", serviceArea);
        }else{
            serviceArea = null;
        }
    }
    /**
     * Posts busCode, the two typed fields, serviceArea and selfEvaluation to the save endpoint.
     * Callers run the apply checks and getServiceArea first, so no value here is empty. On success
     * it shows a toast and closes the screen.
     */
    private void submit(){
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/monthlyMaintenanceSave.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("busCode", busCode);
        prams.put("inpName", et_name.getText().toString());
        prams.put("inpTel", et_phone.getText().toString());
        prams.put("serviceArea", serviceArea);
        prams.put("ownEvaluate", selfEvaluation);

        new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this,"tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(ApplyContentActivity.this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                // A key error here reloads the screen data through getData; the save itself is not
                // repeated.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(ApplyContentActivity.this).show("申请成功");
                finish();
            }
        }, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent changes nothing, whatever its codes.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    switch (resultCode) {
                        // Result code 0 carries the self-evaluation text; an empty text keeps the
                        // current one.
                        case 0:
                            if(!TextUtils.isEmpty(data.getStringExtra("selfEvaluation"))){
                                selfEvaluation = data.getStringExtra("selfEvaluation");
                                tv_self_evaluate_detail.setText(selfEvaluation);
                            }
                            break;
                        case 1:
                            // Result code 1 carries the chosen range. Both lists are cleared
                            // first, so the result replaces the earlier areas rather than merging
                            // with them.
                            list.clear();
                            dataBeanList.clear();
                            Bundle bundleObject = data.getExtras();
                            dataBeanList.addAll((ArrayList<RangeListM.DataBean>) bundleObject.getSerializable("rangeList"));
                            if(dataBeanList!=null&&dataBeanList.size()!=0){
                                list.clear();
                                for(int i = 0 ; i < dataBeanList.size();i++){
                                    AreaBean areaBean = new AreaBean();
                                    areaBean.setCity(dataBeanList.get(i).getCityName());
                                    // A city whose area list is null or empty gets no AreaBean, so
                                    // it is left out of both the displayed rows and the submitted
                                    // ids.
                                    if(dataBeanList.get(i).getAreaList()!=null&&dataBeanList.get(i).getAreaList().size()>0){
                                        StringBuilder sb_name = new StringBuilder();
                                        StringBuilder sb_id = new StringBuilder();
                                        // Names and ids are joined with commas, with none after
                                        // the last. setArea and setAreaId are rewritten on each
                                        // pass, so the final values hold the whole join. Example:
                                        // areas A (12) and B (15) give area "A,B" and areaId
                                        // "12,15".
                                        for(int j = 0 ; j < dataBeanList.get(i).getAreaList().size();j++){
                                            if(j<dataBeanList.get(i).getAreaList().size()-1){
                                                sb_name.append(dataBeanList.get(i).getAreaList().get(j).getAreaName()+",");
                                                sb_id.append(dataBeanList.get(i).getAreaList().get(j).getAreaId()+",");
                                            }else{
                                                sb_name.append(dataBeanList.get(i).getAreaList().get(j).getAreaName());
                                                sb_id.append(dataBeanList.get(i).getAreaList().get(j).getAreaId());
                                            }
                                            areaBean.setArea(sb_name.toString());
                                            areaBean.setAreaId(sb_id.toString());
                                        }
                                        list.add(areaBean);
                                    }
                                }
                            }
                            // Redraws the rows from the new list, even when it is empty; the
                            // container then stays visible with no rows.
                            setAreaData();
                            break;
                    }
                    break;
            }
        }
    }
}
