/*
 * Lets a worker record feedback on one repair item of an order. onCreate reads the order and item
 * ids from the intent, and getContent posts them to fill the item's content, expected count and
 * unit, and to cache the list of not-repaired reasons. Tapping the yes or no row sets repairTag
 * and shows or hides the reason row. The reason row opens an action sheet built from the cached
 * reasons, and the chosen code is kept in noReasonCode. submit checks the inputs, posts repairTag,
 * the real count, the unit, the optional reason and remarks, and closes the screen on success.
 */
package com.ixreren.worker.repairsContent;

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
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.ixreren.worker.repairsContent.model.ResOrderRepairsContentModel;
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

public class UpdateRepairsActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.iv_unSelected)
    ImageView ivUnSelected;
    @BindView(R.id.et_realCount)
    EditText etRealCount;
    @BindView(R.id.ll_isRepair)
    LinearLayout llIsRepair;
    @BindView(R.id.tv_unRepair_reason)
    TextView tvUnRepairReason;
    @BindView(R.id.ll_noRepair_reason)
    LinearLayout llNoRepairReason;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Both ids come from the launching intent and are sent as orderId and selectId in both
     * requests.
     */
    private String orderId;
    private String id;
    /**
     * Empty until the yes row sets "1" or the no row sets "2"; submit refuses while it is empty,
     * and the value is sent as repairsStatus.
     */
    private String repairTag="";
    /**
     * Filled by the getContent response; its order matches the action sheet items, so a tapped
     * position indexes straight into it.
     */
    private List<BaseKVBean> reasonList = new ArrayList<>();
    /**
     * Code of the reason picked in the dialog; it is only sent when repairTag is "2".
     */
    private String noReasonCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_repairs);
        ButterKnife.bind(this);
        ChangLayTitle("报修内容");
        orderId = getIntent().getStringExtra("orderId");
        id = getIntent().getStringExtra("id");
        // Runs after ButterKnife.bind because the response callback writes into the bound views.
        getContent();
    }

    private void getContent() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/toEditRepairsContent.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("selectId", id);
        InterfaceHead mInterfaceHead=new InterfaceHead();
        // The parameter map is encoded into a JSON body together with the "tel" value from
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams,PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener<ResOrderRepairsContentModel>(this, true,
                        ResOrderRepairsContentModel.class) {

                    @Override
                    public void doWork(ResOrderRepairsContentModel t, boolean
                            isFromCache) {
                        // Views are only overwritten when the response has data and the field is
                        // non-empty, so otherwise the layout's default text stays.
                        if (t.getData() != null) {
                            // addAll appends, and getContent runs once per onCreate, so the list
                            // holds a single copy of the reasons.
                            reasonList.addAll(t.getData().getNoRepairsReasonList());
                            if (!TextUtils.isEmpty(t.getData().getContent())) {
                                tvContent.setText(t.getData().getContent());
                            }
                            if (!TextUtils.isEmpty(t.getData().getNum())) {
                                tvCount.setText(t.getData().getNum());
                            }
                            if (!TextUtils.isEmpty(t.getData().getUnit())) {
                                tvUnit.setText(t.getData().getUnit());
                            }
                        }
                    }

                    @Override
                    public void doKeyError() {

                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        // Hides the loading indicator in the listener's final step, after the
                        // response has been handled.
                        DismissLoading(UpdateRepairsActivity.this);
                    }
                }, true, true);
    }

    /**
     * One handler serves four views and dispatches on the view id.
     */
    @OnClick({R.id.tv_submit, R.id.tv_repaired_yes, R.id.tv_repaired_No, R.id.tv_unRepair_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Checks run in order: repair status, then real count, then the reason, which is
                // only checked for "2". The first failure shows a toast and breaks out, so submit
                // is not reached.
                if(TextUtils.isEmpty(repairTag)){
                    ToastUtils.with(this).show("请选择是否维修");
                    break;
                }else if(TextUtils.isEmpty(etRealCount.getText().toString())){
                    ToastUtils.with(this).show("请输入实际数量");
                    break;
                }else  if("2".equals(repairTag)&& TextUtils.isEmpty(tvUnRepairReason.getText().toString())){
                    ToastUtils.with(this).show("请选择不维修的原因");
                    break;
                }
                submit();
                break;
            case R.id.tv_repaired_yes:
                // Pre-fills the real count with the expected count when it is blank. For example,
                // an expected count of "3" puts "3" in the field, so the worker only edits it when
                // the two differ.
                if(TextUtils.isEmpty(etRealCount.getText())){
                    etRealCount.setText(tvCount.getText());
                }
                // Images and the reason row are only updated when the state actually changes to
                // "1"; choosing yes hides the reason row.
                if(!"1".equals(repairTag)){
                    ivSelected.setImageResource(R.mipmap.icon_invoice_checkp);
                    ivUnSelected.setImageResource(R.mipmap.icon_invoice_checkn);
                    repairTag = "1";
                    llNoRepairReason.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_repaired_No:
                if(TextUtils.isEmpty(etRealCount.getText())){
                    etRealCount.setText(tvCount.getText());
                }
                // The no branch always reapplies its state and shows the reason row so a reason
                // can be picked.
                repairTag = "2";
                ivSelected.setImageResource(R.mipmap.icon_invoice_checkn);
                ivUnSelected.setImageResource(R.mipmap.icon_invoice_checkp);
                llNoRepairReason.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_unRepair_reason:
                showReasonDoalog();
                break;
        }
    }

    private void showReasonDoalog() {
        // Builds the names in the same order as reasonList so that a dialog position maps back to
        // a list index; an empty list gives an empty sheet.
        final String[] stringItems = new String[reasonList.size()];
        for (int i = 0; i < reasonList.size(); i++) {
            stringItems[i] = reasonList.get(i).getName();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("")
                .titleTextSize_SP(17f)
                .isTitleShow(false)
                .titleTextColor(getResources().getColor(R.color.SeconedGray))
                .itemTextColor(getResources().getColor(R.color.FirstGray))
                .cancelText(getResources().getColor(R.color.FirstGray))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is an index into reasonList because the items were built in the same order.
                String reason = reasonList.get(pos).getName();
                noReasonCode = reasonList.get(pos).getCode();
                tvUnRepairReason.setText(reason);
                dialog.dismiss();
            }
        });
    }

    private void submit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/feedbackRepairsContent.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("selectId", id);
        // The real count is trimmed. The unit is taken from the displayed text, so it is whatever
        // getContent set or the layout default.
        prams.put("realityNum", etRealCount.getText().toString().trim());
        prams.put("unit", tvUnit.getText().toString());
        prams.put("repairsStatus", repairTag);
        // The reason code is only added when not repairing, matching the validation in
        // onViewClicked.
        if ("2".equals(repairTag)) {
            prams.put("noRepairsReason", noReasonCode);
        }
        // Remarks are sent whenever the text is non-null, so an empty string is posted when
        // nothing was typed.
        if (etRemarks.getText() != null && etRemarks.getText().toString() != null) {
            prams.put("remarks", etRemarks.getText().toString());
        }
        InterfaceHead mInterfaceHead=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams,PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener<ResultM>(this, true,
                        ResultM.class) {

                    @Override
                    public void doWork(ResultM t, boolean
                            isFromCache) {
                        // On success a toast is shown and the activity finishes, returning to the
                        // previous screen.
                        ToastUtils.with(UpdateRepairsActivity.this).show("操作成功");
                        finish();
                    }

                    @Override
                    public void doKeyError() {

                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                    }
                }, true, false);
    }
}
