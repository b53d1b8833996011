/*
 * Lets a worker pick one value from a server-supplied list on a wheel and save it: years in the
 * trade for Intent tag 0, team size for tag 1. The tag chooses the load endpoint, the save
 * endpoint and the request key. getData fills listModel, setView trims blank entries, builds the
 * wheel labels and picks the start position, and the confirm tap sends the selected entry's code.
 * When the server's isDisplay flag is "1", a hint and a per-entry score tip are shown for the
 * current item. After a successful save the chosen name is stored in preferences and the screen
 * closes.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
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

public class WheelViewSelectActivity extends BaseActivity implements View.OnClickListener {
    private WheelView wheel_view;
    /**
     * Defaults to -1 when the Intent carries no tag.
     */
    private int tag = -1;
    /**
     * Labels shown on the wheel. Once data arrives, each position matches the same index in
     * listModel, and both the selection tip and saveData rely on that match.
     */
    private List<Object> list = new ArrayList<>();
    private List<DataBaseModel> listModel = new ArrayList<>();
    private String optionTag;
    private String url;
    private String saveUrl;
    /**
     * Server flag; only the value "1" turns on the score hint and the tip.
     */
    private String isDisplay;
    private TextView tv_score_notice;
    private TextView tv_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_view_select);
        ShowLaySure();
        tag = getIntent().getIntExtra("tag", -1);
        initView();
    }

    private void initView() {
        wheel_view = (WheelView) findViewById(R.id.wheel_view);
        tv_score_notice = (TextView) findViewById(R.id.tv_score_notice);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        switch (tag) {
            case 0:
                ChangLayTitle("从业年限");
                url = "worker/workerCyYearNew.do";
                saveUrl = "worker/workerCyYearSave.do";
                optionTag = "year";
                break;
            case 1:
                ChangLayTitle("团队人数");
                url = "worker/workerTeammateNumNew.do";
                saveUrl = "worker/workerTeammateNumSave.do";
                optionTag = "teamId";
                break;
        }
        // A single blank label keeps the wheel populated until the server list replaces it.
        list.add(0, " ");
        wheel_view.setAdapter(new ArrayWheelAdapter(list, list.size()));
        //---避免出现循环
        wheel_view.setCyclic(false);
        wheel_view.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if ("1".equals(isDisplay)) {
                    // The tip appears only for entries that carry a score. For an entry scored 5,
                    // the text says that choosing it earns an initial rating of 5 points.
                    if (!TextUtils.isEmpty(listModel.get(index).getScore())) {
                        if (tv_tip.getVisibility() == View.GONE) {
                            tv_tip.setVisibility(View.VISIBLE);
                        }
                        tv_tip.setText("1、勾选'" + listModel.get(index).getName() + "',可获得初始化评分" + listModel.get(index).getScore() + "分");
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }
                } else {
                    tv_tip.setVisibility(View.GONE);
                }
            }
        });
        getData();
    }

    //练工年限，团队人数
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + url, Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BaseWorkerKVModel.class) {

            // A key error while loading does nothing here and leaves the placeholder wheel, unlike
            // saveData, which reissues its request.
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isCache) {
                BaseWorkerKVModel model = (BaseWorkerKVModel) data;
                // A missing or empty list leaves the previous labels and models untouched.
                if (model != null && model.getData() != null && model.getData().getBaseWorkerKVBeanInfo() != null && model.getData().getBaseWorkerKVBeanInfo().size() > 0) {
                    // Both lists are cleared together so the placeholder label cannot offset the
                    // wheel indices against listModel.
                    list.clear();
                    listModel.clear();
                    listModel.addAll(model.getData().getBaseWorkerKVBeanInfo());
                    isDisplay = model.getData().getIsDisplay();
                    setView(model);
                }


            }


            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void setView(BaseWorkerKVModel model) {
        int pos = 0;
        // The loop walks backwards so that removing an entry does not skip the one that slides
        // into its index.
        for (int i = listModel.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(listModel.get(i).getName())) {
                listModel.remove(i);
            }
        }
        // The wheel starts in the middle by default; for example, 5 remaining entries give
        // position 2. Any entry flagged isChecked "1" overrides this, and when several are
        // flagged, the last one wins.
        pos = listModel.size() / 2;
        for (int i = 0; i < listModel.size(); i++) {
            // After the blank-name removal every name passes this check, which keeps list and
            // listModel the same length.
            if (!TextUtils.isEmpty(listModel.get(i).getName())) {
                list.add(listModel.get(i).getName());
            }
            if ("1".equals(listModel.get(i).getIsChecked())) {
                pos = i;
            }
        }
        wheel_view.setCurrentItem(pos);
        wheel_view.setAdapter(new ArrayWheelAdapter(list, list.size()));
        if ("1".equals(isDisplay)) {
            if (!TextUtils.isEmpty(model.getData().getHint())) {
                tv_score_notice.setVisibility(View.VISIBLE);
                tv_score_notice.setText(model.getData().getHint());
            } else {
                tv_score_notice.setVisibility(View.GONE);
            }

            // The emptiness check guards the listModel lookup; the tip text uses pos, the item
            // just made current.
            if (!listModel.isEmpty() && !TextUtils.isEmpty(listModel.get(wheel_view.getCurrentItem()).getScore())) {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText("1、勾选'" + listModel.get(pos).getName() + "',可获得初始化评分" + listModel.get(pos).getScore() + "分");
            } else {
                tv_tip.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            // The confirm view in the title bar triggers the save.
            case R.id.tv_lay_sure:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Nothing is sent before a list has loaded, because the placeholder label has no matching
        // model.
        if (listModel.isEmpty()) {
            return;
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + saveUrl, Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The key is "year" or "teamId" depending on the tag, and the value is the selected
        // entry's code, not its displayed name.
        prams.put(optionTag, listModel.get(wheel_view.getCurrentItem()).getCode());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {


            @Override
            public void doKeyError() {
                // A key error resends the same save.
                saveData();
            }

            @Override
            public void doWork(Object data, boolean isCache) {
                // The chosen display name is stored under workAge for tag 0 or teamNum for tag 1
                // before the screen closes.
                switch (tag) {
                    case 0:
                        PreferencesUtils.putString(WheelViewSelectActivity.this, "workAge", listModel.get(wheel_view.getCurrentItem()).getName());
                        break;
                    case 1:
                        PreferencesUtils.putString(WheelViewSelectActivity.this, "teamNum", listModel.get(wheel_view.getCurrentItem()).getName());
                        break;
                }
                finish();
            }


            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }
}
