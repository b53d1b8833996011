/*
 * Loads the worker's current service settings from the server, shows them in a form and posts
 * edits back. onCreate binds the views and reads the "tag" extra, then getData fetches the option
 * lists and current values, which setData copies into the fields and views. The user picks a job
 * type or response time from an action sheet (ActionSheetDialog, then showDialog) and toggles
 * night work. Tapping save checks three texts before save sends the stored codes. The tag decides
 * both the title and what happens after a successful save.
 */
package com.ixreren.worker.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.information.model.ServiceTimeModel;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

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

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class ServiceDateActivity extends BaseActivity {

    @BindView(R.id.et_work_years)
    EditText etWorkYears;
    @BindView(R.id.tv_worker_arr)
    TextView tvWorkerArr;
    @BindView(R.id.tv_respond_time)
    TextView tvRespondTime;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_accept)
    ImageView ivAccept;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Intent extra from the caller. "NoTab" hides the tab strip, sets the 服务时间 title and makes a
     * successful save close this screen; any other value, including null, keeps the tabs and opens
     * CommonWorkSpaceActivity after saving.
     */
    private String tag;
    /**
     * Option lists from the server as name/code pairs. setData appends to them, so each option
     * appears once only while getData runs once per screen, as onCreate does.
     */
    private List<BaseKVBean> jobTypeList = new ArrayList<>();
    private List<BaseKVBean> flgNightworkingList = new ArrayList<>();
    private List<BaseKVBean> responseTimeList = new ArrayList<>();
    /**
     * Codes sent on save. jobType and responseTime stay null until a server name matches an option
     * or the user picks one. flgNightworking is "1" or "0" and starts at "0".
     */
    private String jobType, cyYear, responseTime, flgNightworking = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srvice_date);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        // Comparing from the constant sends a missing extra (null) to the else branch instead of
        // throwing.
        if ("NoTab".equals(tag)) {
            llTab.setVisibility(View.GONE);
            ChangLayTitle("服务时间");
        } else {
            llTab.setVisibility(View.VISIBLE);
            ChangLayTitle("完善资料");
        }

        // Runs after ButterKnife.bind because the response handler writes straight into the bound
        // views.
        getData();
    }

    private void getData() {

        // Requests the current settings with an empty parameter map, encoded with the "tel" value
        // kept in preferences.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/serviceTime.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ServiceTimeModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ServiceTimeModel model = (ServiceTimeModel) data;
                // The inner info object carries both the current values and the option lists.
                setData(model.getData());
            }


            @Override
            public void onFinally(JSONObject mBody) throws JSONException {
                super.onFinally(mBody);
            }
        }, true, false);

    }

    /**
     * The server reports current values as display names. Each one is shown as text and then
     * mapped back to its code by scanning the matching list for an equal name; the first match
     * wins. For example, a job type "B" with options [A→1, B→2] sets jobType to "2". If no name
     * matches, the text is still shown and the code keeps its earlier value.
     */
    private void setData(ServiceTimeModel.ServiceTimeInfo model) {
        jobTypeList.addAll(model.getJobTypeList());
        responseTimeList.addAll(model.getResponseTimeList());
        flgNightworkingList.addAll(model.getFlgNightworkingList());
        if (!TextUtils.isEmpty(model.getCyYear())) {
            etWorkYears.setText(model.getCyYear());
            // Puts the cursor after the last character of the restored value.
            etWorkYears.setSelection(model.getCyYear().length());
        } else etWorkYears.setText("");
        if (!TextUtils.isEmpty(model.getJobType())) {
            tvWorkerArr.setText(model.getJobType());
            for (int i = 0; i < jobTypeList.size(); i++) {
                if (model.getJobType().equals(jobTypeList.get(i).getName())) {
                    jobType = jobTypeList.get(i).getCode();
                    break;
                }
            }
        } else tvWorkerArr.setText("");
        // Only the exact label 接受 counts as accepted. Any other value, including null, resets the
        // flag to "0" and shows the closed checkbox.
        if (("接受").equals(model.getFlgNightworking())) {
            ivAccept.setImageResource(R.mipmap.icon_checkbox_open);
            flgNightworking = "1";
        } else {
            flgNightworking = "0";
            ivAccept.setImageResource(R.mipmap.icon_checkbox_close);
        }
        if (!TextUtils.isEmpty(model.getResponseTime())) {
            tvRespondTime.setText(model.getResponseTime());
            for (int i = 0; i < responseTimeList.size(); i++) {
                if (model.getResponseTime().equals(responseTimeList.get(i).getName())) {
                    responseTime = responseTimeList.get(i).getCode();
                    break;
                }
            }
        } else tvRespondTime.setText("");
    }

    @OnClick({R.id.tv_save, R.id.tv_worker_arr, R.id.iv_accept, R.id.tv_respond_time, R.id.ll_scyw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Checks run in this order and stop at the first empty field. They test the
                // displayed text that setData or the action sheet filled in.
                if (TextUtils.isEmpty(etWorkYears.getText()))
                    ToastUtils.with(this).show("请输入行业年限");
                else if (TextUtils.isEmpty(tvWorkerArr.getText()))
                    ToastUtils.with(this).show("请选择工作性质");
                else if (TextUtils.isEmpty(tvRespondTime.getText()))
                    ToastUtils.with(this).show("请选择承诺响应时间");
                else
                    save();
                break;
            case R.id.tv_worker_arr:
                // Type 0 lists job types and type 1 lists response times. The same number tells
                // showDialog which field to update.
                ActionSheetDialog(0);
                break;
            case R.id.iv_accept:
                // toggles night work acceptance: "1" accepted, "0" not
                if (("0").equals(flgNightworking)) {
                    ivAccept.setImageResource(R.mipmap.icon_checkbox_open);
                    flgNightworking = "1";
                } else {
                    ivAccept.setImageResource(R.mipmap.icon_checkbox_close);
                    flgNightworking = "0";
                }
                break;
            case R.id.tv_respond_time:
                ActionSheetDialog(1);
                break;
            // This row closes the screen without saving.
            case R.id.ll_scyw:
                finish();
                break;
        }
    }

    /**
     * Copies the chosen list and takes its names in the same order, so a position in the dialog is
     * also the index into jobTypeList or responseTimeList. A type other than 0 or 1 yields an
     * empty sheet.
     */
    private void ActionSheetDialog(int type) {
        List<BaseKVBean> list = new ArrayList<>();
        switch (type) {
            case 0:
                list.addAll(jobTypeList);
                break;
            case 1:
                list.addAll(responseTimeList);
                break;
        }

        String[] strings1 = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings1[i] = list.get(i).getName();
        }
        showDialog(strings1, type);
    }

    /**
     * Builds an action sheet with no title and gray items. The click listener looks up the tapped
     * position in the list chosen by type, stores that entry's code for save, shows its name and
     * dismisses. For example, tapping the second response time stores
     * responseTimeList.get(1).getCode().
     */
    private void showDialog(String[] stringItems, int type) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.itemTextColor(getResources().getColor(R.color.FirstGray))
                .cancelText(getResources().getColor(R.color.FirstGray))
                .isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 0:
                        jobType = jobTypeList.get(position).getCode();
                        tvWorkerArr.setText(jobTypeList.get(position).getName());
                        break;
                    case 1:
                        responseTime = responseTimeList.get(position).getCode();
                        tvRespondTime.setText(responseTimeList.get(position).getName());
                        break;
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the typed value plus the stored codes. The codes come from setData or the action
     * sheet, not from the displayed text.
     */
    private void save() {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/saveServiceTime.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("cyYear", etWorkYears.getText().toString());
        prams.put("jobType", jobType);
        prams.put("responseTime", responseTime);
        prams.put("flgNightworking", flgNightworking);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // With "NoTab" the screen was opened on its own, so it confirms and closes.
                // Otherwise it opens CommonWorkSpaceActivity and leaves this activity on the back
                // stack.
                if ("NoTab".equals(tag)) {
                    ToastUtils.with(ServiceDateActivity.this).show("保存成功");
                    finish();
                } else
                    startActivity(new Intent(ServiceDateActivity.this, CommonWorkSpaceActivity.class));
            }


            @Override
            public void onFinally(JSONObject mBody) throws JSONException {
                super.onFinally(mBody);
            }
        }, true, true);

    }
}
