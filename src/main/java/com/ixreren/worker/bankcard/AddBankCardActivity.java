/*
 * Collects a bank card number, looks up its bank through the server, and binds the card to the
 * worker's account. Tapping the number field opens an entry dialog, and a number that passes the
 * check goes to getBankInfo. A successful lookup fills bankId, holder name and bank name, shows
 * the number in groups and keeps the raw digits as the tag of tv_num; a failed one clears all of
 * these. Submit reads those fields and that tag, so binding only gets past validation after a
 * successful lookup. On a successful bind it saves the account to preferences, sets a refresh flag
 * and finishes with result code 2.
 */
package com.ixreren.worker.bankcard;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BankNumInfo;
import demon.ResultM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.custom.BankNumTextWatcher;

public class AddBankCardActivity extends BaseActivity {
    private TextView et_bankName;
    private TextView tv_num;
    private TextView check_bank;
    private TextView et_person;
    private EditText et_bankZhi;
    private Button btn_submit;
    /**
     * Digits of the last number sent for lookup, with spaces removed; it also pre-fills the entry
     * dialog when it is reopened.
     */
    private String bankNo;
    /**
     * Bank id from the last successful lookup, sent as bankId on binding; a failed lookup sets it
     * to an empty string.
     */
    private String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ChangLayTitle("添加银行卡");
        initView();
    }

    private void initView() {
        et_bankName = (TextView) findViewById(R.id.et_bank_name);
        tv_num = (TextView) findViewById(R.id.tv_num);
        check_bank = (TextView) findViewById(R.id.check_bank);
        et_person = (TextView) findViewById(R.id.et_person_name);
        et_bankZhi = (EditText) findViewById(R.id.et_branch_bank_name);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Returning false from onCreateActionMode stops the text toolbar from opening for
        // selection and insertion, so tv_num offers no copy or paste; numbers are entered only
        // through the dialog.
        tv_num.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
        tv_num.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog();
            }
        });
        // Only opens the list of supported banks; nothing is returned from that screen to this
        // one.
        check_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddBankCardActivity.this, BankListActivity.class));
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the raw digits of a number that passed lookup, so an empty tag
                // means no number has been looked up successfully. The checks run in order and the
                // first empty field gets its toast: number, holder, bank name, branch.
                if (tv_num.getTag() == null ||TextUtils.isEmpty(tv_num.getTag().toString())){
                    ToastUtils.with(AddBankCardActivity.this).show("请输入银行卡号");
                }else if (TextUtils.isEmpty(et_person.getText().toString())){
                    ToastUtils.with(AddBankCardActivity.this).show("请输入开卡人姓名");
                }else if (TextUtils.isEmpty(et_bankName.getText().toString())){
                    ToastUtils.with(AddBankCardActivity.this).show("请输入银行名称");
                }else if (TextUtils.isEmpty(et_bankZhi.getText().toString())){
                    ToastUtils.with(AddBankCardActivity.this).show("请输入开户行名称");
                }else {
                    submit();
                }
            }
        });
    }

    private void submit() {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/binding_bank.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The tag already holds digits without spaces; stripping spaces again leaves it unchanged.
        prams.put("bankNo", tv_num.getTag().toString().replaceAll(" ", ""));
        prams.put("bankId", bankId);
        prams.put("branchBankName", et_bankZhi.getText().toString());
        prams.put("cardHolder", et_person.getText().toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // On success the server result is parsed as ResultM, and the callbacks below handle the
        // outcome.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ResultM model = (ResultM) data;
                PreferencesUtils.putString(AddBankCardActivity.this, "accountTypeName", "银行卡");
                // Saves the displayed text, which is the spaced form, e.g. "1234 5678 9012 3456",
                // not the raw digits stored in the tag.
                PreferencesUtils.putString(AddBankCardActivity.this, "receiptAccount", tv_num.getText().toString());
                PreferencesUtils.putString(AddBankCardActivity.this, "bindFlag", "1");
                CommonUtils.showToask(AddBankCardActivity.this, "绑定成功！");
                // Static flag read elsewhere; 1 asks for a refresh after the card is bound.
                Params.RefreshTX = 1;
                Intent intent = getIntent();
                // Returns result code 2 with the intent this screen was started with, so a screen
                // that opened it for a result can tell that a card was bound.
                setResult(2, intent);
                finish();
            }

            @Override
            public void doKeyError() {
                // Sends the same binding request again, reading the current field values.
                submit();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                JSONObject re = obj.getJSONObject("result");
                String code = re.getString("code");
                String message = re.getString("message");
                if ("15309114".equals(code)) {

                }
            }
        }, true, true);
    }
    //弹出输入框
    private void showInputDialog() {
        // Builds a custom dialog: the inflated layout is given a white background with 5dp rounded
        // corners.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bind_bank_dialog_layout, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),
                DensityUtil.dp2px(5)));
        builder.setView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("银行卡号");
        final  EditText et_bank_num = (EditText) view.findViewById(R.id.ed_psw);
        // The watcher is attached before the text is set, so the pre-filled number also passes
        // through it.
        et_bank_num.addTextChangedListener(new BankNumTextWatcher(et_bank_num));
        et_bank_num.setMaxLines(30);
        et_bank_num.setHint("请输入银行卡号");
        // Reopening the dialog shows the last number that was looked up.
        if (bankNo != null) {
            et_bank_num.setText(bankNo);
        }
        final TextView tv_psw_cancel = (TextView) view.findViewById(R.id.tv_psw_cancel);
        final TextView tv_psw_ok = (TextView) view.findViewById(R.id.tv_psw_ok);
        final AlertDialog dialog = builder.create();
        dialog.show();
        tv_psw_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_psw_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(et_bank_num.getText().toString())){
                    ToastUtils.with(AddBankCardActivity.this).show("请输入银行卡号");
                }else {
                    // The check runs on the text with spaces removed; only a number that passes is
                    // looked up and closes the dialog, while a failing one keeps the dialog open
                    // with a toast.
                    if (CommonUtils.checkBankCard(et_bank_num.getText().toString().replaceAll(" ", ""))) {
                        // Passes the text with its spaces; getBankInfo strips them before storing
                        // and sending.
                        getBankInfo(et_bank_num.getText().toString());
                        dialog.dismiss();
                    } else {
                        ToastUtils.with(AddBankCardActivity.this).show("请输入正确的银行卡号");
                    }
                }
            }
        });
    }
    //根据卡号获取银行信息
    private void getBankInfo(String bank_num) {
        // Stored before the request so that showbankView and the key-error retry use these digits.
        bankNo = bank_num.replaceAll(" ", "");
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/getBankNameByCardNo.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("bankNo", bankNo);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // Success is parsed as BankNumInfo and passed to showbankView.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BankNumInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                BankNumInfo model = (BankNumInfo) data;
                showbankView(model);
            }

            @Override
            public void doKeyError() {
                // Retries with the stored digits, which already have their spaces removed.
                getBankInfo(bankNo);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                JSONObject re = obj.getJSONObject("result");
                String code = re.getString("code");
                // Any result code other than "0" resets the form: bankId, holder, bank name and
                // tag are cleared and the placeholder is shown in grey. The empty tag then makes
                // submit reject the form.
                if (!"0".equals(code)) {
                    bankId = "";
                    et_person.setText("");
                    et_bankName.setText("");
                    tv_num.setText("请点击输入银行卡");
                    tv_num.setTag("");
                    tv_num.setTextColor(0xffdcdcdc);
                }
            }
        }, true, true);
    }

    /**
     * Fills the form from a successful lookup and formats the number for display.
     */
    private void showbankView(BankNumInfo model) {
        bankId = model.getData().getBankId();
        et_person.setText(model.getData().getWorkerName());
        et_bankName.setText(model.getData().bankName);
        // Spaces are inserted while the buffer grows, so each index is checked against the text
        // that already has spaces in it. For "1234567890123456789" a space goes in at 4, then at
        // 9, 14 and 19 of the longer text, giving "1234 5678 9012 3456 789". Spaces are placed at
        // 24 at most, so only the first five groups are separated.
        StringBuffer buffer = new StringBuffer(bankNo);
        for (int i = 0; i < buffer.length(); i++) {
            if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24) {
                buffer.insert(i, ' ');
            }
        }
        tv_num.setText(buffer.toString());
        // The tag keeps the raw digits for submit, while the text shows the spaced form.
        tv_num.setTag(bankNo);
        tv_num.setTextColor(0xff333333);
    }
}
