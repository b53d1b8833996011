/*
 * Lets the user pick one team-size option out of up to four choices supplied by the server, then
 * save it. getData posts to worker/workerTeammateNumNew.do and copies the returned options into
 * listModel. setView then paints each of the first four through setData. Tapping a tab sets that
 * entry's isChecked to "1", sets the others to "0" and repaints them all. setData records the
 * checked slot in index, and submit sends that slot's code as teamId to
 * worker/workerTeammateNumSave.do and closes the screen.
 */
package com.ixreren.worker.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaseWorkerKVModel;
import demon.DataBaseModel;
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

public class CompanyPartnerDetailActivity extends BaseActivity {

    @BindView(R.id.rl_tab1)
    RelativeLayout rl_tab1;
    @BindView(R.id.iv_tab1)
    ImageView iv_tab1;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.rl_tab2)
    RelativeLayout rl_tab2;
    @BindView(R.id.iv_tab2)
    ImageView iv_tab2;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.rl_tab3)
    RelativeLayout rl_tab3;
    @BindView(R.id.iv_tab3)
    ImageView iv_tab3;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    @BindView(R.id.rl_tab4)
    RelativeLayout rl_tab4;
    @BindView(R.id.iv_tab4)
    ImageView iv_tab4;
    @BindView(R.id.tv_tab4)
    TextView tv_tab4;
    /**
     * Looked up by hand in initView rather than bound. tv_tip shows the score hint for the checked
     * option.
     */
    private TextView tv_score_notice;
    private TextView tv_tip;

    /**
     * Holds the last response from getData. setView reads its hint, so setView must run only after
     * model has data, which doWork checks before calling it.
     */
    private BaseWorkerKVModel model;

    /**
     * Position in listModel of the option to submit. Only setData writes it, when it paints a
     * checked slot, so it stays 0 until then.
     */
    private int index;
    /**
     * Server flag. Only the value "1" lets the notice and the score tip appear.
     */
    private String isDisplay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_partner_detail);
        ButterKnife.bind(this);
        ChangLayTitle("团队人数");
        // The confirm text in the title bar is the only path that calls submit.
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        initView();
        // Options are requested once, at creation. Nothing reloads them on resume.
        getData();
    }

    /**
     * Only getData's doWork fills this list, clearing it first, so it holds the latest non-empty
     * option list. It stays empty until the first response arrives, and submit relies on that.
     */
    private List<DataBaseModel> listModel = new ArrayList<>();

    /**
     * Posts the code of the entry at index as teamId. For example, with options loaded and the
     * third tab tapped, setData sets index to 2, so listModel.get(2).getCode() is sent.
     */
    private void submit() {
        // nothing to submit before the options have been loaded
        if (index >= listModel.size()) {
            return;
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil
                .httpUrl
                + "worker/workerTeammateNumSave.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("teamId", listModel.get(index).getCode());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams,
                        PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(
                this,
                0,
                mRequest,
                new CustomHttpListener<ResultM>(this, true,
                        ResultM.class) {
                    @Override
                    public void doKeyError() {
                        // A key error resends the save by calling submit again, which reads index
                        // and listModel afresh.
                        submit();
                    }

                    @Override
                    public void doWork(ResultM model, boolean isOne) {
                        // On success a toast confirms the change and the activity finishes,
                        // returning to the screen that opened it.
                        ToastUtils.with(CompanyPartnerDetailActivity.this).show("操作成功");
                        finish();
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws
                            JSONException {
                        super.onFinally(obj);
                    }
                }, true, false);
    }

    /**
     * All four tabs report to this activity's onClick, which maps each tab id to a position from 0
     * to 3.
     */
    private void initView() {
        tv_score_notice = (TextView) findViewById(R.id.tv_score_notice);
        tv_tip= (TextView) findViewById(R.id.tv_tip);
        rl_tab1.setOnClickListener(this);
        rl_tab2.setOnClickListener(this);
        rl_tab3.setOnClickListener(this);
        rl_tab4.setOnClickListener(this);
    }

    /**
     * Posts an empty map, encoded with the "tel" preference, and expects a BaseWorkerKVModel. The
     * key-error handler is empty, so nothing is resent from here.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil
                .httpUrl
                + "worker/workerTeammateNumNew.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams,
                        PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(
                this,
                0,
                mRequest,
                new CustomHttpListener<BaseWorkerKVModel>(this, true,
                        BaseWorkerKVModel.class) {
                    @Override
                    public void doKeyError() {

                    }

                    @Override
                    public void doWork(BaseWorkerKVModel baseModel, boolean isOne) {
                        model = baseModel;
                        // model has already been replaced at this point. A null model, missing
                        // data or an empty option list leaves listModel, isDisplay and the views
                        // unchanged.
                        if (model != null && model.getData() != null &&
                                model.getData().getBaseWorkerKVBeanInfo() != null && model
                                .getData().getBaseWorkerKVBeanInfo().size() > 0) {
                            listModel.clear();
                            listModel.addAll(model.getData().getBaseWorkerKVBeanInfo());
                            isDisplay = model.getData().getIsDisplay();
                            setView();
                        }

                    }

                    @Override
                    public void onFinally(JSONObject obj) throws
                            JSONException {
                        super.onFinally(obj);
                    }
                }, true, false);
    }

    /**
     * Shows the server hint only when isDisplay is "1" and the hint is non-empty; otherwise it
     * hides both the notice and the tip. The setData calls that follow can show tv_tip again for
     * the checked option, and they write index.
     */
    private void setView() {
        if ("1".equals(isDisplay)&&!TextUtils.isEmpty(model.getData().getHint())) {
            tv_score_notice.setVisibility(View.VISIBLE);
            tv_score_notice.setText(model.getData().getHint());
        }else{
            tv_score_notice.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
        }
        // Null entries are skipped, so their tabs keep the layout defaults. Positions past 3 reach
        // setData but match no case.
        for (int i = 0; i < listModel.size(); i++) {
            if (listModel.get(i) != null) {
                setData(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // pos starts at 0, so an id the switch does not list selects the first option.
        int pos = 0;
        switch (v.getId()) {
            case R.id.rl_tab1:
                pos = 0;
                break;
            case R.id.rl_tab2:
                pos = 1;
                break;
            case R.id.rl_tab3:
                pos = 2;
                break;
            case R.id.rl_tab4:
                pos = 3;
                break;

        }
        // Every entry is reset and repainted, so one tap selects the new tab and clears the old
        // one. If pos is beyond the list, for example the fourth tab with only three options, no
        // entry is checked and index keeps its previous value.
        for (int i = 0; i < listModel.size(); i++) {
            if (i == pos) {
                listModel.get(i).setIsChecked("1");
            } else {
                listModel.get(i).setIsChecked("0");
            }
            setData(i);
        }
    }

    /**
     * Paints tab i (0 to 3) from listModel.get(i). It sets the name when non-empty, then applies
     * the selected or unselected background, icon and text color. A checked slot also sets index
     * and the score tip: if isDisplay is "1" and the score is non-empty, tv_tip shows the option
     * name and score; otherwise tv_tip is hidden. The cases differ only in their views and icon
     * resources.
     */
    private void setData(int i) {
        switch (i) {
            case 0:
                if (!TextUtils.isEmpty(listModel.get(0).getName())) {
                    tv_tab1.setText(listModel.get(0).getName());
                }
                if ("1".equals(listModel.get(0).getIsChecked())) {
                    // index follows the checked slot that was painted. If several entries arrive
                    // checked, setView walks upward, so the highest one wins.
                    index = 0;
                    rl_tab1.setBackgroundResource(R.mipmap.bg_select_tab);
                    iv_tab1.setImageResource(R.mipmap.icon_select_num1);
                    tv_tab1.setTextColor(0xffff8752);
                    if (!TextUtils.isEmpty(listModel.get(i).getScore())) {
                        if ("1".equals(isDisplay)) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("1、勾选'" + listModel.get(i).getName() + "',可获得初始化评分" + listModel
                                    .get(i).getScore() + "分");
                        } else {
                            tv_tip.setVisibility(View.GONE);
                        }
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }

                } else {
                    rl_tab1.setBackgroundResource(R.mipmap.bg_unselect_tab);
                    iv_tab1.setImageResource(R.mipmap.icon_unselect_num1);
                    tv_tab1.setTextColor(0xff333333);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(listModel.get(1).getName())) {
                    tv_tab2.setText(listModel.get(1).getName());
                }
                if ("1".equals(listModel.get(1).getIsChecked())) {
                    index = 1;
                    rl_tab2.setBackgroundResource(R.mipmap.bg_select_tab);
                    iv_tab2.setImageResource(R.mipmap.icon_select_double);
                    tv_tab2.setTextColor(0xffff8752);
                    if (!TextUtils.isEmpty(listModel.get(i).getScore())) {
                        if ("1".equals(isDisplay)) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("1、勾选'" + listModel.get(i).getName() + "',可获得初始化评分" + listModel
                                    .get(i).getScore() + "分");
                        } else {
                            tv_tip.setVisibility(View.GONE);
                        }
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }
                } else {
                    rl_tab2.setBackgroundResource(R.mipmap.bg_unselect_tab);
                    iv_tab2.setImageResource(R.mipmap.icon_unselect_double);
                    tv_tab2.setTextColor(0xff333333);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(listModel.get(2).getName())) {
                    tv_tab3.setText(listModel.get(2).getName());
                }
                if ("1".equals(listModel.get(2).getIsChecked())) {
                    index = 2;
                    rl_tab3.setBackgroundResource(R.mipmap.bg_select_tab);
                    iv_tab3.setImageResource(R.mipmap.icon_select_double);
                    tv_tab3.setTextColor(0xffff8752);
                    if (!TextUtils.isEmpty(listModel.get(i).getScore())) {
                        if ("1".equals(isDisplay)) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("1、勾选'" + listModel.get(i).getName() + "',可获得初始化评分" + listModel
                                    .get(i).getScore() + "分");
                        } else {
                            tv_tip.setVisibility(View.GONE);
                        }
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }
                } else {
                    rl_tab3.setBackgroundResource(R.mipmap.bg_unselect_tab);
                    iv_tab3.setImageResource(R.mipmap.icon_unselect_double);
                    tv_tab3.setTextColor(0xff333333);
                }
                break;
            // Options beyond the fourth have no tab, so they are never painted or selectable.
            case 3:
                if (!TextUtils.isEmpty(listModel.get(3).getName())) {
                    tv_tab4.setText(listModel.get(3).getName());
                }
                if ("1".equals(listModel.get(3).getIsChecked())) {
                    index = 3;
                    rl_tab4.setBackgroundResource(R.mipmap.bg_select_tab);
                    iv_tab4.setImageResource(R.mipmap.icon_select_more);
                    tv_tab4.setTextColor(0xffff8752);
                    if (!TextUtils.isEmpty(listModel.get(i).getScore())) {
                        if ("1".equals(isDisplay)) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("1、勾选'" + listModel.get(i).getName() + "',可获得初始化评分" + listModel
                                    .get(i).getScore() + "分");
                        } else {
                            tv_tip.setVisibility(View.GONE);
                        }
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }
                } else {
                    rl_tab4.setBackgroundResource(R.mipmap.bg_unselect_tab);
                    iv_tab4.setImageResource(R.mipmap.icon_unselect_more);
                    tv_tab4.setTextColor(0xff333333);
                }
                break;
        }
    }
}
