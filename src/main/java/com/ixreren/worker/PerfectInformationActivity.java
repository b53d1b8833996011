/*
 * Shows a worker which of eight profile items are done and routes them to the screen that fills in
 * each one. On every resume it posts to the fill-in status endpoint, and setData turns each status
 * string in the reply into a boolean field plus label text and color on the matching row. doClick
 * opens the detail screen for a tapped row, and returning from it triggers onResume and a fresh
 * status fetch. The finish action checks the eight booleans in a fixed order and opens
 * MainActivity only when all are true. Cancel and the back key both send the user to deposit
 * payment or to login, depending on the "type" extra.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.cashDeposit.PayCashDepositActivity;
import com.ixreren.worker.idCard.IdCardOCRActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CanDoTypeM;
import demon.IdentifyMessM;
import demon.RangeListM;
import demon.ResultM;
import demon.WorkerDataFillInStatusModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class PerfectInformationActivity extends BaseActivity {

    ArrayList<RangeListM.DataBean.AreaBean> Temp_listRange = new ArrayList<RangeListM.DataBean.AreaBean>();//用于存储服务区域的数据
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_listSelect = new ArrayList<CanDoTypeM.DataBean.SkillBean>();//用于存储修选择的基本技能
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_listSelectFromNet = new ArrayList<CanDoTypeM.DataBean.SkillBean>();//用于存储修选择的基本技能(用于初始化标签的需要)
    /**
     * Read from the "type" intent extra in onCreate. Only the exact value "PayCashDepositActivity"
     * sends cancel and back to the deposit payment screen; null or any other value sends them to
     * login with the person login type.
     */
    private String type;
    @BindView(R.id.tv_lay_skip)
    TextView tv_lay_skip1;
    @BindView(R.id.tv_information_renzheng)
    TextView tvInformationRenzheng;
    @BindView(R.id.tv_information_cando)
    TextView tvInformationCando;
    @BindView(R.id.tv_information_range)
    TextView tvInformationRange;
    @BindView(R.id.tv_work_age)
    TextView tv_work_age;
    @BindView(R.id.tv_team_num)
    TextView tv_team_num;

    @BindView(R.id.tv_fuwu_pinpai)
    TextView tv_fuwu_pinpai;
    @BindView(R.id.tv_shanchang_yewu)
    TextView tv_shanchang_yewu;
    @BindView(R.id.tv_fushu_gongju)
    TextView tv_fushu_gongju;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.view_per)
    View viewPer;

    /**
     * Each flag mirrors whether the matching status string in the last status reply was "1". All
     * start false, so before the first reply arrives the finish action stops at the identity
     * check.
     */
    private boolean teammateStatus;//是否选择带队人数(0 未选择，1已选择)
    private boolean workerAuthStatus;//身份认证状态(0未提交，1已提交)
    private boolean workerSkillStatus;//基本技能状态(0未提交，1已提交)
    private boolean workerServiceAreaStatus;//服务区域状态(0未提交，1已提交)
    private boolean workerYearStatus;//从业年限是否选择(0 未选择，1已选择)
    private boolean workerAdeptStatus;//擅长业务(0未提交，1已提交)
    private boolean workerServiceBrand;//服务品牌状态(0 未选择，1已选择)
    private boolean workerOwnedTools;//自有工具状态是否选择(0 未选择，1已选择)

    private CanDoTypeM modelcando;//用于存储网络请求过来的基本技能的数据
    private IdentifyMessM modelmess;//用于存储身份认证
    private RangeListM modelrange;//用于存储服务区域
    private ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_list = new ArrayList<CanDoTypeM.DataBean.SkillBean>();


    /**
     * ButterKnife.bind must run before any bound field is touched, including the skip label set up
     * just below. The title bar's skip slot is relabelled as a cancel action, which doClick
     * handles under R.id.tv_lay_skip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        ButterKnife.bind(this);
        ChangLayTitle("资料完善");
        type = getIntent().getStringExtra("type");
        HiddenLayBack();
        ShowLayFinish();
        tv_lay_skip1.setVisibility(View.VISIBLE);
        tv_lay_skip1.setText("取消");
    }

    /**
     * Each status counts as done only when it equals "1"; null, "0" or any other string sets the
     * flag false and shows the not-selected text in the tTextGray color. The tip text is replaced
     * only when non-empty, so an empty or null tip leaves the view's current text in place.
     */
    private void setData(WorkerDataFillInStatusModel basicInfo) {
        if (! TextUtils.isEmpty(basicInfo.getData().getTip())) tv_tip.setText(basicInfo.getData().getTip());
        if ("1".equals(basicInfo.getData().getWorkerAuthStatus())) {
            tvInformationRenzheng.setTextColor(getResources().getColor(R.color.FirstGray));
            tvInformationRenzheng.setText("已上传");
            workerAuthStatus = true;
        } else {
            tvInformationRenzheng.setText("未上传");
            workerAuthStatus = false;
            tvInformationRenzheng.setTextColor(getResources().getColor(R.color.tTextGray));
        }
        if ("1".equals(basicInfo.getData().getWorkerSkillStatus())) {
            workerSkillStatus = true;
            tvInformationCando.setTextColor(getResources().getColor(R.color.FirstGray));
            tvInformationCando.setText("已选择");
        } else {
            workerSkillStatus = false;
            tvInformationCando.setText("未选择");
            tvInformationCando.setTextColor(getResources().getColor(R.color.tTextGray));

        }
        if ("1".equals(basicInfo.getData().getWorkerServiceAreaStatus())) {
            workerServiceAreaStatus = true;
            tvInformationRange.setTextColor(getResources().getColor(R.color.FirstGray));
            tvInformationRange.setText("已选择");
        } else {
            workerServiceAreaStatus = false;
            tvInformationRange.setText("未选择");
            tvInformationRange.setTextColor(getResources().getColor(R.color.tTextGray));
        }
        if ("1".equals(basicInfo.getData().getWorkerYearStatus())) {
            workerYearStatus = true;
            tv_work_age.setTextColor(getResources().getColor(R.color.FirstGray));
            tv_work_age.setText("已选择");
        } else {
            workerYearStatus = false;
            tv_work_age.setTextColor(getResources().getColor(R.color.tTextGray));
            tv_work_age.setText("未选择");
        }
        if ("1".equals(basicInfo.getData().getTeammateStatus())) {
            teammateStatus = true;
            tv_team_num.setTextColor(getResources().getColor(R.color.FirstGray));
            tv_team_num.setText("已选择");
        } else {
            teammateStatus = false;
            tv_team_num.setTextColor(getResources().getColor(R.color.tTextGray));
            tv_team_num.setText("未选择");
        }
        if ("1".equals(basicInfo.getData().getWorkerServiceBrand())) {
            tv_fuwu_pinpai.setTextColor(getResources().getColor(R.color.FirstGray));
            tv_fuwu_pinpai.setText("已选择");
            workerServiceBrand = true;
        } else {
            workerServiceBrand = false;
            tv_fuwu_pinpai.setTextColor(getResources().getColor(R.color.tTextGray));
            tv_fuwu_pinpai.setText("未选择");

        }
        if ("1".equals(basicInfo.getData().getWorkerAdeptStatus())) {
            workerAdeptStatus = true;
            tv_shanchang_yewu.setTextColor(getResources().getColor(R.color.FirstGray));
            tv_shanchang_yewu.setText("已选择");
        } else {
            workerAdeptStatus = false;
            tv_shanchang_yewu.setTextColor(getResources().getColor(R.color.tTextGray));
            tv_shanchang_yewu.setText("未选择");

        }
        if ("1".equals(basicInfo.getData().getWorkerOwnedTools())) {
            tv_fushu_gongju.setTextColor(getResources().getColor(R.color.FirstGray));
            tv_fushu_gongju.setText("已选择");
            workerOwnedTools = true;
        } else {
            workerOwnedTools = false;
            tv_fushu_gongju.setTextColor(getResources().getColor(R.color.tTextGray));
            tv_fushu_gongju.setText("未选择");

        }
    }

    /**
     * Fetching here rather than in onCreate refreshes the labels and flags each time the user
     * comes back from a detail screen opened by doClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMessData();//访问后台获取资料完善的相关状态
    }

    /**
     * Rows that share a screen pass a "tag" int to choose its mode: FuWuBankActivity gets 1 for
     * adept business and 2 for owned tools, and WheelViewSelectActivity gets 0 for work years and
     * 1 for team size.
     */
    @Override
    public void doClick(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.ll_shanchang_yewu:
                in = new Intent(this, FuWuBankActivity.class);
                in.putExtra("tag", 1);
                startActivity(in);
                break;
            case R.id.ll_fuwu_pinpai:
                in = new Intent(this, ServiceBankActivity.class);
                in.putExtra("tag", 0);
                startActivity(in);
                break;
            case R.id.ll_fushu_gongju:
                in = new Intent(this, FuWuBankActivity.class);
                in.putExtra("tag", 2);
                startActivity(in);
                break;
            case R.id.ll_information_renzheng://身份认证
                in = new Intent(this, IdCardOCRActivity.class);
                startActivity(in);
                break;
            case R.id.ll_work_age:
                in = new Intent(this, WheelViewSelectActivity.class);
                in.putExtra("tag", 0);
                startActivity(in);
                break;
            case R.id.ll_team_num:
                in = new Intent(this, WheelViewSelectActivity.class);
                in.putExtra("tag", 1);
                startActivity(in);
                break;
            case R.id.ll_information_cando://基本技能
                in = new Intent(this, CanDoActivity.class);
                startActivity(in);
                break;
            case R.id.ll_information_range:
                in = new Intent(this, ServiceRangeActivity.class);
                startActivity(in);
                break;
            // The next screen starts before finish(), so this screen leaves the back stack once
            // the user has moved on.
            case R.id.tv_lay_skip://点击跳过
                if (type != null && type.equals("PayCashDepositActivity")) {
                    in = new Intent(this, PayCashDepositActivity.class);
                } else {
                    in = new Intent(this, LoginActivity.class);
                    in.putExtra("login_type", Const.person_login);
                }
                startActivity(in);
                finish();
                break;
            // The checks stop at the first missing item, so at most one toast appears. For
            // example, with identity done but adept business not, only the adept business message
            // shows and the later flags are not checked.
            case R.id.tv_lay_finish:
                if (!workerAuthStatus) {
                    CommonUtils.showToask(this, "请完善您的身份信息");
                    return;
                }
                if (!workerAdeptStatus) {
                    CommonUtils.showToask(this, "请完善您的擅长业务信息");
                    return;
                }
                if (!workerServiceAreaStatus) {
                    CommonUtils.showToask(this, "请完善您的服务范围信息");
                    return;
                }
                if (!workerSkillStatus) {
                    CommonUtils.showToask(this, "请完善您的专业技能信息");
                    return;
                }
                if (!teammateStatus) {
                    CommonUtils.showToask(this, "请完善您的带队人数信息");
                    return;
                }
                if (!workerYearStatus) {
                    CommonUtils.showToask(this, "请完善您的从业年限信息");
                    return;
                }
                if (!workerServiceBrand) {
                    CommonUtils.showToask(this, "请完善您的服务品牌信息");
                    return;
                }
                if (!workerOwnedTools) {
                    CommonUtils.showToask(this, "请完善您的自备工具信息");
                    return;
                }
                in = new Intent(this, MainActivity.class);
                startActivity(in);
                finish();
                break;
        }
    }

    /**
     * 访问后台获取资料完善的相关状态
     */
    public void getMessData() {
        // Sends an empty parameter map that encodeParameterNoEncrip encodes together with the
        // stored "tel" preference. The request is queued with id 1.
        final Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/workerDataFillInStatus.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(this, true,
                WorkerDataFillInStatusModel.class) {
            @Override
            public void doKeyError() {
                // On a key error the whole request is rebuilt and sent again through this same
                // method.
                getMessData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // The cast holds because the listener was built with
                // WorkerDataFillInStatusModel.class as its result type.
                WorkerDataFillInStatusModel basicInfo = (WorkerDataFillInStatusModel) data;
                PerfectInformationActivity.this.setData(basicInfo);
            }
        }, false, true);
    }

    /**
     * Back follows the same routing as the cancel action. The method returns false for every key,
     * so the event is never reported as consumed, even after finish().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent in;
            if (type != null && type.equals("PayCashDepositActivity")) {
                in = new Intent(this, PayCashDepositActivity.class);
            } else {
                in = new Intent(this, LoginActivity.class);
                in.putExtra("login_type", Const.person_login);
            }
            startActivity(in);
            finish();
        }

        return false;
    }

    /**
     * 提交资料完成情况
     */
    public void getSaveData() {
        // Uses the same empty map and stored tel value as getMessData, queued with id 0, with the
        // two boolean flags set to true instead of false, true.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/informationAllSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                getSaveData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Any ResultM that reaches doWork is treated as a successful submission, and the
                // user moves on to MainActivity.
                ResultM m = (ResultM) data;
                //走到这里说明提交成功
                Intent in = new Intent(PerfectInformationActivity.this, MainActivity.class);
                startActivity(in);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Runs the parent handling first, then hides the loading indicator against this
                // activity.
                super.onFinally(obj);
                DismissLoading(PerfectInformationActivity.this);
            }
        }, true, true);
    }


    /**
     * Opens a full-screen confirmation popup warning that submitted certification can no longer be
     * changed. Cancel only closes the popup; confirm closes it and calls getSaveData.
     */
    private void ShowPopSure() {
        //设置contentView
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("确认内容是否真实有效，提交认证后将不可修改");
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // Gives the popup a background drawable so that the outside-touch setting can dismiss it
        // on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From API 24 the popup is placed at absolute window coordinates just below viewPer. For
        // example, if viewPer's top is at y=300 and its height is 48, the popup's top goes to
        // y=348. Older versions anchor it with showAsDropDown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPer.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPer.getHeight());
        } else {
            pop.showAsDropDown(viewPer);
        }

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pop.dismiss();
                    getSaveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
