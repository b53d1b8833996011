/*
 * Refund request page that loads the refund amount, a notice and selectable reasons for the
 * privilege id from the launching Intent, lets the user pick one reason and submits it. onCreate
 * sets up the views and adapter before getData, since setData fills the shared list that the
 * adapter displays. submit sends the selected reason (selectItem) together with privilegePk from
 * the page load. After submission, the server's result code and the shown amount go to
 * RefundResultActivity, and this page finishes.
 */
package com.ixreren.worker.privilege;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.privilege.adapter.RefundReasonAdapter;
import com.ixreren.worker.privilege.model.RefundModel;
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

import utils.OnMultOnClickListener;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * 申请退款 页面
 */
public class RefundActivity extends BaseActivity {

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.gv_reason)
    GridView gvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Backing list shared with RefundReasonAdapter. setData appends to it and the click handler
     * flips the items' select flags, each change followed by notifyDataSetChanged.
     */
    private List<RefundModel.DataBean.ReasonVoListBean> list = new ArrayList<>();
    private RefundReasonAdapter adapter;
    private String id;
    /**
     * Reason the user last picked; it stays null until the first tap, which onViewClicked treats
     * as no selection.
     */
    private RefundModel.DataBean.ReasonVoListBean selectItem;
    /**
     * Tip text and picture from the page load; the confirmation dialog is shown only when both are
     * non-empty.
     */
    private String privilegeTipText;
    private String privilegeTipPic;
    /**
     * Set in setData, the same step that fills the reason list, so any submission, which needs a
     * picked reason, finds it set.
     */
    private String privilegePk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        ButterKnife.bind(this);

        ChangLayTitle("申请退款");
        id = getIntent().getStringExtra("id");
        initView();
        initAdapter();
        getData();
    }

    private void initView() {
        tvSubmit.setOnClickListener(new OnMultOnClickListener() {
            @Override
            public void onMultClick(View v) {
                onViewClicked();
            }
        });
    }

    private void initAdapter() {
        adapter = new RefundReasonAdapter(list, this);
        gvReason.setAdapter(adapter);
        gvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tapping an item that is already selected does nothing; otherwise exactly one
                // item ends up selected. For example, tapping position 2 in a list of four sets
                // the flags to false, false, true, false.
                if (list.get(position) != null && !list.get(position).isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // A reason whose needExtraInput is "true" reveals the free-text box. Choosing
                    // any other reason hides the box and clears typed text, so old text does not
                    // reappear when that reason is picked again.
                    if ("true".equals(list.get(position).getNeedExtraInput())) {
                        llReason.setVisibility(View.VISIBLE);
                    } else {
                        etReason.setText("");
                        llReason.setVisibility(View.GONE);
                    }
                    selectItem = list.get(position);
                }
            }
        });
    }

    private void getData() {
        Request<String> mRequest;
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/privilegeRefundPage.do", share.Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("id", id);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        // On a key error the same page request is sent again; doWork ignores a null model or null
        // data.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, RefundModel.class) {
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                RefundModel model = ((RefundModel) data);
                if (model != null && model.getData() != null) {
                    setData(model.getData());
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void setData(RefundModel.DataBean data) {
        privilegeTipText = data.getPrivilegeRefundTipText();
        privilegeTipPic = data.getPrivilegeRefundTipPic();
        // An empty title hides the notice instead of leaving a blank line; an empty amount shows
        // "0元".
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvNotice.setText(data.getTitle());
        } else {
            tvNotice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getAmount())) {
            tvAmount.setText(data.getAmount() + "元");
        } else {
            tvAmount.setText("0元");
        }
        if (data.getReasonVoList() != null && data.getReasonVoList().size() > 0) {
            // Reasons are appended to the existing list rather than replacing it.
            list.addAll(data.getReasonVoList());
            adapter.notifyDataSetChanged();
        }
        privilegePk = data.getPrivilegePk();
    }

    /**
     * Checks the choice and builds the refund remark. With no selection, a toast asks for a
     * reason. A reason that needs extra input requires non-empty trimmed text, joined with a
     * full-width colon: reason "Other" plus " lost card " gives "Other：lost card".
     */
    public void onViewClicked() {
        if (selectItem == null) {
            ToastUtils.with(this).show("请选择退款原因");
        } else {
            String reason = selectItem.getReasonName();
            if ("true".equals(selectItem.getNeedExtraInput())) {
                String otherReason;
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    otherReason = "";
                } else {
                    otherReason = etReason.getText().toString().trim();
                }
                if (TextUtils.isEmpty(otherReason)) {
                    ToastUtils.with(this).show("请输入其他退款说明");
                    return;
                }
                reason = reason + "：" + otherReason;
            }

            // When both tips exist, submission waits for the dialog: confirm submits the built
            // reason, and cancel opens MainActivity and closes this page without submitting.
            // finalReason is an effectively final copy, because reason is reassigned above and the
            // anonymous class can capture only effectively final locals.
            if (!TextUtils.isEmpty(privilegeTipPic) && !TextUtils.isEmpty(privilegeTipText)) {
                String finalReason = reason;
                ShowReferrerNoticeDialogUtils.getInstance().getDialog(this, privilegeTipPic, privilegeTipText, new ShowReferrerNoticeDialogUtils.ActionListener() {
                    @Override
                    public void confirm() {
                        submit(finalReason);
                    }

                    @Override
                    public void cancel() {
                        Intent intent = new Intent(RefundActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                submit(reason);
            }
        }
    }

    private void submit(String reason) {
        // The button stays disabled while the request runs so it cannot be sent twice; onFinally
        // enables it again.
        tvSubmit.setEnabled(false);
        Request<String> mRequest;
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/privilegeRefundSubmit.do", share.Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("privilegePk", privilegePk);
        prams.put("refundRemark", reason);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {
                submit(reason);
            }

            // Nothing happens here; success and failure are both handled in onFinally, which reads
            // the raw result JSON.
            @Override
            public void doWork(Object data, boolean isOne) {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                tvSubmit.setEnabled(true);
                // The code in the result object decides the result page, where "0" means success.
                // The amount is passed as the text already shown, including the 元 suffix.
                JSONObject re = obj.getJSONObject("result");
                Intent intent = new Intent(RefundActivity.this, RefundResultActivity.class);
                intent.putExtra("code", re.getString("code"));
                intent.putExtra("amount", tvAmount.getText());
                startActivity(intent);
                clearQyActivity();
                finish();
            }
        }, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EditReferrerTelDialogUtils.getInstance().clean();
    }
}
