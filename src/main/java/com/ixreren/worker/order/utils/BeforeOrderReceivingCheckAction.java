/*
 * Turns the result of an order-acceptance check into a prompt for the user. A caller builds the
 * object with the hosting Activity and the check's Data, then calls actionListener, which switches
 * on busType. Most cases show a common tip dialog whose body is busMessage, and some of them open
 * a follow-up screen on confirm. One case shows an image dialog that leads to the privilege list,
 * and the deposit cases hand off to the company deposit dialogs. Nothing is shown unless both
 * busType and busMessage are non-empty.
 */
package com.ixreren.worker.order.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixreren.worker.RegisterXySignActivity;
import com.ixreren.worker.cashDeposit.SetOutSignActivity;
import com.ixreren.worker.cashDeposit.company.utils.CompanyCashDepositDialogUtils;
import com.ixreren.worker.cashDeposit.company.utils.CompanyPayCashDepositDialogUtils;
import com.ixreren.worker.company.CompanyFilingActivity;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.order.model.OrderReceivingCheckModel;
import com.ixreren.worker.privilege.PrivilegeListActivity;

import share.Const;

import utils.CommonDialogUtils;
import utils.CommonSinglePicDialogUtils;
import utils.PreferencesUtils;

public class BeforeOrderReceivingCheckAction {


    /**
     * Both fields are fixed at construction and read by every dialog helper. data must not be
     * null, because actionListener dereferences it straight away.
     */
    private OrderReceivingCheckModel.Data data;
    private Activity context;

    public BeforeOrderReceivingCheckAction(Activity myOrderListActivity, OrderReceivingCheckModel.Data data)
    {
        this.context = myOrderListActivity;
        this.data = data;
    }

    public void actionListener() {
        // Both values are required, so a known busType with an empty message shows nothing, not
        // even the image or deposit dialogs that never display the message.
        if(!TextUtils.isEmpty(data.getBusType()) && !TextUtils.isEmpty(data.getBusMessage())){
            // A string switch matches exactly, so an unknown busType matches no case and does
            // nothing.
            switch (data.getBusType()) {
                case "user_contract_need":
                    // Only a confirm label is given here; confirming opens RegisterXySignActivity,
                    // and cancel does nothing.
                    showNormalTip("", "立即签约", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            Intent intent = new Intent(context, RegisterXySignActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case "":
                    showNormalTip("", "立即签约", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            Intent intent = new Intent(context, SetOutSignActivity.class);
                            // The login type is read from preferences, defaulting to 0. Company
                            // logins pass type "15" to SetOutSignActivity and all others pass
                            // "10".
                            if (Const.company_login == (PreferencesUtils.getInt(context, "login_type", 0))) {
                                intent.putExtra("type", "15");
                            } else {
                                intent.putExtra("type", "10");
                            }

                            context.startActivity(intent);
                        }
                    });
                    break;
                case "worker_audit_status_need":
                    showNormalTip("取消", "完善资料", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            // Branches on the same stored login_type: company accounts go to
                            // CompanyFilingActivity and everyone else goes to
                            // InformationEditActivity.
                            if(Const.company_login == PreferencesUtils.getInt(context, "login_type", 0)){
                                Intent intent = new Intent(context, CompanyFilingActivity.class);
                                context.startActivity(intent);
                            }else{
                                Intent intent = new Intent(context, InformationEditActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "worker_pend":
                    // Information only: both callbacks are empty, so tapping does nothing beyond
                    // what CommonDialogUtils itself does.
                    showNormalTip("", "我知道了", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {

                        }
                    });
                    break;
                case "worker_black_list":
                    showNormalTip("", "我知道了", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {

                        }
                    });
                    break;
                case "privilege_need":
                    // Passes the guide image URL, not busMessage; showPayPriliageDialog skips the
                    // dialog when that URL is empty.
                    showPayPriliageDialog(data.getQyBuyGuidePicUrl());
                    break;
                case "order_status_error":
                    showNormalTip("", "我知道了", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {

                        }
                    });
                    break;
                case "order_worker_envision_error":
                    showNormalTip("", "我知道了", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {

                        }
                    });
                    break;
                case "company_worker_pay_bzj":
                    // This case and the two upgrade cases dereference depositInfo, so the response
                    // must include it. Only paymentBondTip is passed on.
                    showPayCashDepositDialog(data.getDepositInfo().getPaymentBondTip());
                    break;
                case "company_worker_upgrade_bzj":
                    showCashDepositLevelUpDialog(data.getDepositInfo().getPaymentBondTip());
                    break;
                // Uses the same upgrade dialog as the previous case, and the two are handled
                // identically here.
                case "company_worker_upgrade_bzj_less_5000":
                    showCashDepositLevelUpDialog(data.getDepositInfo().getPaymentBondTip());
                    break;
                // Matched, but no action is taken here.
                case "choose_bzj_or_yj":
                    break;
            }
        }

    }
    /**
     * Both deposit dialogs are obtained through their utils classes' getInstance() and receive
     * only the hosting Activity and the tip text.
     */
    private void showPayCashDepositDialog(String paymentBondTip) {
      CompanyPayCashDepositDialogUtils.getInstance().getDialog(context,paymentBondTip);
    }
    private void showCashDepositLevelUpDialog(String tip) {
        CompanyCashDepositDialogUtils.getInstance().getDialog(context,tip);
    }

    /**
     * Every normal tip uses the same fixed title with busMessage as its body; only the button
     * labels and the listener differ between cases.
     */
    private void showNormalTip(String LeftBtn, String rightBtn, CommonDialogUtils.TabClickListener listener) {
        CommonDialogUtils.getInstance().getDialog(context, "提示", data.getBusMessage(), LeftBtn, rightBtn, listener);
    }

    private void showPayPriliageDialog(String qyBuyGuidePicUrl) {
        if (!TextUtils.isEmpty(qyBuyGuidePicUrl)) {
            CommonSinglePicDialogUtils.getInstance().getCommonDialog(context, qyBuyGuidePicUrl, new CommonSinglePicDialogUtils.ActionListener() {
                @Override
                public void onClick() {
                    // Const.qyReturnPage is a static flag shared with other code, and it is set
                    // before PrivilegeListActivity starts so that it is already in place for that
                    // screen.
                    Intent intent = new Intent(context, PrivilegeListActivity.class);
                    Const.qyReturnPage = true;
                    context.startActivity(intent);
                }
            });
        }

    }
}
