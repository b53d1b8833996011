/*
 * Shows the worker's bound bank card, or an empty state with an Add button, and lets the user
 * unbind the card. The card is fetched in onResume, so the screen reloads after returning from
 * AddBankCardActivity. The bottom button does two jobs and is routed by its label: "添加" (Add)
 * opens the add screen, and "解绑" (Unbind) opens a confirm dialog. Unbind stays disabled until the
 * card row is tapped; isSelect tracks that toggle, and setBtnBg applies it. After a successful
 * unbind the card is fetched again, which leads to the empty state.
 */
package com.ixreren.worker.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.bankcard.model.BankCardModel;
import com.ixreren.worker.bankcard.utils.DeleteBankDialogUtils;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class BankCardDetailActivity extends BaseActivity {
    private LinearLayout ll_nobankCard;
    private RelativeLayout rl_bank_card;
    private Button btn_bottom;
    private TextView tv_bankName, tv_bankNum;
    private ImageView iv_select;
    /**
     * Whether the card row is selected; it is reset to false each time card data arrives.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_detail);
        ChangLayTitle("银行卡");
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        getBankData();
    }
    //获取银行卡信息
    private void getBankData() {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/bankInfo.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BankCardModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                BankCardModel model = (BankCardModel) data;
                // A missing model or data, or an empty bank name or number, counts as no card: the
                // empty layout and a yellow Add button are shown.
                if (model == null || model.getData() == null || TextUtils.isEmpty(model.getData().getBankName()) || TextUtils.isEmpty(model.getData().getBankNo())) {
                    ll_nobankCard.setVisibility(View.VISIBLE);
                    rl_bank_card.setVisibility(View.GONE);
                    btn_bottom.setText("添加");
                    btn_bottom.setTextColor(0xff333333);
                    btn_bottom.setBackgroundResource(R.drawable.bg_idcard_confrim_yellow);
                    btn_bottom.setVisibility(View.VISIBLE);
                } else {
                    ll_nobankCard.setVisibility(View.GONE);
                    rl_bank_card.setVisibility(View.VISIBLE);
                    tv_bankNum.setText(model.getData().getBankNo());
                    tv_bankName.setText(model.getData().getBankName());
                    isSelect = false;
                    //判断是公司登录还是个人登录
                    if (PreferencesUtils.getInt(BankCardDetailActivity.this, "login_type", 0) == Const.company_login) {
                        btn_bottom.setVisibility(View.VISIBLE);
                        iv_select.setVisibility(View.VISIBLE);
                        setBtnBg(false);
                    } else {
                        btn_bottom.setVisibility(View.VISIBLE);
                        iv_select.setVisibility(View.VISIBLE);
                        setBtnBg(false);
                    }
                }
            }
            @Override
            public void doKeyError() {
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }
    //解除绑定银行卡
    private void deletebankCard() {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/deleteBank.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Reloads the card after unbinding; with no card left, the empty state and Add
                // button are shown.
                getBankData();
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


    private void initView() {
        ll_nobankCard = (LinearLayout) findViewById(R.id.ll_no_bankCard);
        rl_bank_card = (RelativeLayout) findViewById(R.id.rl_card);
        btn_bottom = (Button) findViewById(R.id.btn_bottom);
        tv_bankName = (TextView) findViewById(R.id.tv_bank_name);
        tv_bankNum = (TextView) findViewById(R.id.tv_bank_num);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        // All three views stay hidden until the first response decides between the card view and
        // the empty state.
        ll_nobankCard.setVisibility(View.GONE);
        rl_bank_card.setVisibility(View.GONE);
        btn_bottom.setVisibility(View.GONE);
        rl_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Each tap flips the selection, and setBtnBg enables or disables unbinding to
               // match.
               if( isSelect)
                   isSelect=false;
                else
                isSelect=true;
                setBtnBg(isSelect);
            }
        });
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes on the label set by getBankData and setBtnBg. Since a disabled button
                // receives no clicks, the unbind case is only reached after the card has been
                // selected.
                switch (btn_bottom.getText().toString()){
                    case "添加":
                        startActivity(new Intent(BankCardDetailActivity.this,AddBankCardActivity.class));
                        break;
                    case "解绑":
                        showDeleteBankDialog();
                        break;

                }
            }
        });
    }

    private void showDeleteBankDialog() {
        DeleteBankDialogUtils.getInstance().getDialog(this, new DeleteBankDialogUtils.TabClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                // Unbinding runs only after the user confirms the dialog; cancel does nothing.
                deletebankCard();
            }
        });
    }

    /**
     * Both states use the Unbind label. Selected means enabled, dark text, yellow background and a
     * filled icon; unselected means disabled, grey text and background and an empty icon.
     */
    private void setBtnBg(boolean isSelect) {
        if (isSelect) {
            btn_bottom.setEnabled(true);
            btn_bottom.setText("解绑");
            btn_bottom.setTextColor(0xff333333);
            btn_bottom.setBackgroundResource(R.drawable.bg_idcard_confrim_yellow);
            iv_select.setImageResource(R.mipmap.icon_select_circle);
        } else {
            btn_bottom.setEnabled(false);
            btn_bottom.setText("解绑");
            btn_bottom.setTextColor(0xff999999);
            btn_bottom.setBackgroundResource(R.drawable.bg_idcard_confrim_grey);
            iv_select.setImageResource(R.mipmap.icon_unselect_circle);
        }
    }
}
