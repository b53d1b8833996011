/*
 * Lets a worker add one repair line to an order. On creation it reads the order id from the
 * launching intent and fetches the selectable units. Tapping the unit field opens an action sheet
 * built from that unit list. Submitting checks content, unit and quantity, then posts them with an
 * optional remark. The unit list is filled by the load callback and read by the dialog, so a tap
 * before the load returns offers no units. A successful submit shows a toast and closes the
 * screen.
 */
package com.ixreren.worker.repairsContent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.model.RepairsUnitsModel;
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

/**
 * @ClassName: AddWorkerRepairsActivity
 * @Description:新增报修
 */
public class AddWorkerRepairsActivity extends BaseActivity {

    /**
     * Read-only unit label, filled only by the unit picker and read as the "unit" parameter at
     * submit.
     */
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Quantity input, sent as the "num" parameter.
     */
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Order the new repair line belongs to, taken from the "orderId" intent extra and sent with
     * every submit.
     */
    private String orderId;
    /**
     * Unit names in server order; the action sheet items are copied from this list in the same
     * order, so a picked position indexes straight back into it.
     */
    private List<String> unitList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_repairs);
        ButterKnife.bind(this);
        ChangLayTitle("报修内容");

        orderId = getIntent().getStringExtra("orderId");
        // Units are loaded once per screen; the picker depends on this list being filled before it
        // is opened.
        getUnit();
    }


    @OnClick({R.id.tv_submit, R.id.tv_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Checks run in order content, unit, quantity, and only the first missing field is
                // reported. Content of only spaces passes this check and is sent trimmed, as an
                // empty string.
                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtils.with(AddWorkerRepairsActivity.this).show("请输入维修内容");
                } else if (TextUtils.isEmpty(tvUnit.getText())) {
                    ToastUtils.with(AddWorkerRepairsActivity.this).show("请选择单位");
                } else if (TextUtils.isEmpty(tvNum.getText())) {
                    ToastUtils.with(AddWorkerRepairsActivity.this).show("请填写数量");
                } else {
                    submit();
                }
                break;
            case R.id.tv_unit:
                showUnitDoalog();
                break;
        }
    }

    private void submit() {
        // Posts to workerOrder/addRepairsContent.do; the parameter map below becomes the JSON
        // body.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/addRepairsContent.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("content", etContent.getText().toString().trim());
        prams.put("unit", tvUnit.getText().toString());
        prams.put("num", tvNum.getText().toString());
        // For an EditText the text object is normally non-null, so "remarks" is usually sent, as
        // an empty string when nothing was typed.
        if (etRemark.getText() != null && etRemark.getText().toString() != null) {
            prams.put("remarks", etRemark.getText().toString());
        }
        InterfaceHead mHead = new InterfaceHead();
        // The cast holds because the map is created as a HashMap just above. The encoder also
        // receives the phone number saved under the "tel" preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        // The reply is parsed as ResultM, and doWork runs only for a handled successful reply.
        CallServer.getRequestInstance().add(AddWorkerRepairsActivity.this, 0, mRequest, new CustomHttpListener(AddWorkerRepairsActivity.this, true, ResultM.class) {

            @Override
            public void doWork(Object o, boolean isCache) {
                ToastUtils.with(AddWorkerRepairsActivity.this).show("操作成功");
                // Closing returns to the repairs list, whose onResume reloads the lines and so
                // shows the new one.
                finish();
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, false);
    }

    /**
     * Fetches the unit options from common/getUnitConfig.do with an empty parameter map.
     */
    private void getUnit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/getUnitConfig.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(AddWorkerRepairsActivity.this, 0, mRequest, new CustomHttpListener(AddWorkerRepairsActivity.this, true, RepairsUnitsModel.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                RepairsUnitsModel model = (RepairsUnitsModel) o;
                // A null or empty unit list leaves unitList untouched. Items are appended without
                // clearing, which gives one copy because this runs only from onCreate.
                if (model.getData() != null && model.getData().size() > 0) {
                    unitList.addAll(model.getData());
                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, false);
    }

    private void showUnitDoalog() {
        // ActionSheetDialog takes a String array, so the list is copied element by element; an
        // empty list gives a zero-length array.
        String[] stringItems = new String[unitList.size()];

        for (int i = 0; i < unitList.size(); i++) {
            stringItems[i] = unitList.get(i);
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        // The title is configured but hidden; only the item and cancel colours are visible.
        dialog.title("").titleTextSize_SP(17f).isTitleShow(false).titleTextColor(getResources().getColor(R.color.SeconedGray)).itemTextColor(getResources().getColor(R.color.FirstGray)).cancelText(getResources().getColor(R.color.FirstGray)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the row in the sheet, which matches the unitList index; for example, pos
                // 2 picks the third unit returned by the server.
                String unit = unitList.get(pos);
                tvUnit.setText(unit);
                dialog.dismiss();
            }

        });

    }

}
