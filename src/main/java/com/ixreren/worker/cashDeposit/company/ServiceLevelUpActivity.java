/*
 * Lets a worker review cash deposit plans and then either pay a deposit difference or apply to
 * withdraw part of a deposit, depending on the plan type passed in the launching intent. onCreate
 * reads the intent extras, builds the views and loads the deposit data. Picking a plan in the list
 * recalculates xbjAmount, which the action button then sends either to the withdrawal request or
 * to the payment popup. Payment goes through Alipay or WeChat Pay. Both payment paths store the
 * "payTag" preference before paying; a successful result then opens the signing screen and closes
 * this one.
 */
package com.ixreren.worker.cashDeposit.company;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.cashDeposit.SetOutSignActivity;
import com.ixreren.worker.cashDeposit.adapter.MyPagerAdapter;
import com.ixreren.worker.cashDeposit.company.adapter.CashDepositPlanAdapter;
import com.ixreren.worker.cashDeposit.company.enums.PlanEnum;
import com.ixreren.worker.cashDeposit.company.mdel.CashDepositIndexModel;
import com.ixreren.worker.cashDeposit.company.mdel.CashDepositItem;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.PayInfo;
import demon.PayResult;
import demon.ResultM;
import demon.WXPayModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.MyListView;

/**
 * 企业等级升降级
 */
public class ServiceLevelUpActivity extends BaseActivity {
    public static final String PAY_SUCESESS = "action_pay_sucess";
    @BindView(R.id.lv_plan)
    MyListView lv_plan;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount_notice)
    TextView tvAmountNotice;
    @BindView(R.id.tv_plan_notice)
    TextView tvPlanNotice;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.view_lime)
    View viewLime;
    @BindView(R.id.tv_xbj)
    TextView tvXbj;
    @BindView(R.id.tv_bcj)
    TextView tvBcj;
    @BindView(R.id.tv_cj)
    TextView tvCj;
    @BindView(R.id.rl_cj)
    RelativeLayout rlCj;
    @BindView(R.id.checkXY)
    TextView checkXY;
    @BindView(R.id.btn_do)
    TextView btnDo;
    @BindView(R.id.tv_yjn)
    TextView tvYjn;
    /**
     * Created in initView and refreshed by the getData callback and by list clicks; it renders the
     * shared list below.
     */
    private CashDepositPlanAdapter adapter;
    /**
     * Holds the deposit plans from the server; the adapter and the item click handler read the
     * same instance, so it is cleared and refilled in place and never replaced.
     */
    private List<CashDepositItem> list = new ArrayList<>();
    /**
     * Decides the screen texts, the data URL, whether the difference row shows, and what the
     * action button does (type 0 pays, type 1 withdraws).
     */
    private PlanEnum plan;
    /**
     * amount is the paid figure from getData and is the base every plan difference is measured
     * from; agreementUrl stays null until getData supplies it, which keeps the agreement link
     * inert until then.
     */
    private String amount, agreementUrl, contract_amount_desc,lock_amount;
    private String xbjAmount;//需要补交的保证金，升级标准保证金-缴纳保证金
    /**
     * Either "支付宝" or "微信"; the popup's pay button switches on this exact text, so any other value
     * makes that button do nothing.
     */
    private String payType = "支付宝";
    private static final int SDK_PAY_FLAG = 1;
    private PopupWindow pop;
    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * Alipay worker thread are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ServiceLevelUpActivity.this.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // The tag is written by getZfbString and wxPayOrder just before payment
                        // starts; only a payment started from this deposit flow moves on to the
                        // signing screen.
                        if (PreferencesUtils.getString(ServiceLevelUpActivity.this, "payTag").equals(TApplication.PayFromCashDeposit)) {
                            Intent intent = new Intent(ServiceLevelUpActivity.this, SetOutSignActivity.class);
                            intent.putExtra("title", "年度会员协议");
                            intent.putExtra("type", "15");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ServiceLevelUpActivity.this.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Application number from the launching intent; levelDown sends it as "apply_no".
     */
    private String applyNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_level_up);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The extras must be read before initView, because initView uses both plan and
        // contract_amount_desc.
        applyNo = getIntent().getStringExtra("applyNo");
        contract_amount_desc = getIntent().getStringExtra("contract_amount_desc");
        // A missing "type" extra falls back to code 0.
        plan = PlanEnum.getEnumsByCode(getIntent().getIntExtra("type", 0));
        // initView must run before getData, because the getData callback calls
        // adapter.notifyDataSetChanged and the adapter is only created in initView.
        initView();
        getData();
    }

    /**
     * Posts an empty parameter map, encoded together with the stored "tel", to the plan's own URL,
     * and fills the shared state from the response.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + plan.getUrl(), Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        // Every request in this class builds its body the same way: the parameter map is encoded
        // with the phone number kept in preferences under "tel".
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel"))
        );
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CashDepositIndexModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                CashDepositIndexModel model = (CashDepositIndexModel) data;
                // If the model or its data is null, nothing is updated, so the fields keep their
                // earlier values.
                if (model != null)
                    if (model.getData() != null) {
                        agreementUrl = model.getData().getAgreementUrl();
                        // Stored as the base for setPlanData; later plan clicks compute their
                        // differences against this string.
                        amount = model.getData().getYjAmount();
                        list.clear();
                        // Cleared and refilled rather than replaced, because the adapter and the
                        // click listener keep a reference to this same list.
                        list.addAll(model.getData().getCashDepositList());
                        adapter.notifyDataSetChanged();
                        tvAmount.setText(model.getData().getYjAmount());
                        tvYjn.setText("¥" + model.getData().getYjAmount() + "元");
                        tvCj.setText("¥" + model.getData().getBjAmount() + "元");
                        tvBcj.setText("¥" + model.getData().getBjAmount() + "元");
                        // Before any plan is clicked, the amount sent for payment or withdrawal is
                        // bjAmount from the server, which matches what the two amount rows show.
                        xbjAmount = model.getData().getBjAmount();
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

    /**
     * Computes the difference between the chosen plan and the paid amount as an exact BigDecimal,
     * so that monetary strings are not rounded. For a downgrade the paid amount minus the plan:
     * paid 2000 and plan 500 give 1500. Otherwise it is the plan minus the paid amount: plan 2000
     * and paid 500 give 1500.
     */
    private void setPlanData(CashDepositItem item) {
        BigDecimal dec = new BigDecimal(item.getAmount());
        BigDecimal decAmount = new BigDecimal(amount);
        BigDecimal decCj;
        if (plan.getType() == PlanEnum.level_down.getType())
            decCj = decAmount.subtract(dec);
        else
            decCj = dec.subtract(decAmount);
        // toPlainString keeps the value out of scientific notation, so the text shown and the text
        // later sent as "amount" look the same, for example "1500.00".
        xbjAmount = decCj.toPlainString();
        tvBcj.setText("¥" + xbjAmount + "元");
        tvCj.setText("¥" + xbjAmount + "元");
    }

    /**
     * Sets up only the static parts of the screen from plan; the amounts are filled in later by
     * getData.
     */
    private void initView() {
        tvPlanNotice.setText(plan.getPlanStr());
        // Type 0 is the signing title; every other type gets the withdrawal title.
        if (plan.getType() == 0)
            ChangLayTitle("签约百应师傅");
        else
            ChangLayTitle("申请退保");
        // The difference row rlCj is shown or hidden purely by the plan's flag.
        if (plan.isShowCj())
            rlCj.setVisibility(View.VISIBLE);
        else
            rlCj.setVisibility(View.GONE);
        tvXbj.setText(plan.getBjStr());
        btnDo.setText(plan.getBtnText());
        tvAmountNotice.setText(contract_amount_desc);
        tvNotice.setText(plan.getActionNotice());
        adapter = new CashDepositPlanAdapter(list, getActivity());
        lv_plan.setAdapter(adapter);
        // Keeps exactly one plan checked: it sets the clicked row and clears all others.
        lv_plan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking a row that is already checked is ignored, so the difference is not
                // recomputed and the list is not redrawn.
                if (!list.get(position).isChecked()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position)
                            list.get(i).setChecked(true);
                        else
                            list.get(i).setChecked(false);
                    }
                    // Recalculates before the redraw, so the two amount rows and xbjAmount agree
                    // when the list repaints.
                    setPlanData(list.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        checkXY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until getData has supplied an agreement URL, a click on the agreement link does
                // nothing.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    Intent intents = new Intent(ServiceLevelUpActivity.this, AdPicHomeJumpActivity.class);
                    intents.putExtra("jumpUrl", agreementUrl);
                    intents.putExtra("jumpTitle", "施工师傅年度协议");
                    startActivity(intents);
                }
            }
        });
    }

    /**
     * Dispatches on the plan type: 0 opens the payment popup, 1 sends the withdrawal request, and
     * any other type does nothing.
     */
    @OnClick(R.id.btn_do)
    public void onViewClicked() {
        switch (plan.getType()) {
            case 0:
                showPayPub();
                break;
            case 1:
                levelDown();
                break;
        }
    }

    /**
     * Sends the application number together with the current xbjAmount; on success it shows a
     * toast and closes the screen.
     */
    private void levelDown() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/tuibaoApply.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("apply_no", applyNo);
        prams.put("amount", xbjAmount);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(ServiceLevelUpActivity.this, "tel"))
        );
        CallServer.getRequestInstance().add(ServiceLevelUpActivity.this, 0, mRequest, new CustomHttpListener(ServiceLevelUpActivity.this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(ServiceLevelUpActivity.this).show("操作成功！");
                ServiceLevelUpActivity.this.finish();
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

    /**
     * Builds a two-page popup. Page 0 shows the amount and the chosen method and has the pay
     * button; page 1 chooses between Alipay and WeChat.
     */
    private void showPayPub() {
        // Resets the method on every open, so the popup always starts on Alipay even if an earlier
        // popup ended on WeChat.
        payType = "支付宝";
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        final ViewPager viewPager = view.findViewById(R.id.dialog_viewPager);
        List<View> views = new ArrayList<>();
        View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);
        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2, null);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);
        //viewPager1
        TextView tv_pay_amount = pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        TextView tv_pay_bottom1 = pay_dialog_item1.findViewById(R.id.tv_pay_bottom);
        TextView tv_pay_amount_name = pay_dialog_item1.findViewById(R.id.tv_pay_amount_name);
        tv_pay_amount_name.setText("缴纳金额");
        // The amount is read once here; if a different plan is picked while the popup is open,
        // this text is not updated, but the pay button reads xbjAmount afresh on each click.
        tv_pay_amount.setText(xbjAmount + "元");
        RelativeLayout layout_pay_type = pay_dialog_item1.findViewById(R.id.layout_pay_type);
        ImageView iv_close = pay_dialog_item1.findViewById(R.id.iv_close);
        final ImageView iv_pay_icon = pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        final TextView tv_pay_name = pay_dialog_item1.findViewById(R.id.tv_pay_name);
        layout_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the method row moves to the method page.
                viewPager.setCurrentItem(1);
            }
        });
        //viewPager2
        RelativeLayout layout_pay_zfb = pay_dialog_item2.findViewById(R.id.layout_pay_zfb);
        RelativeLayout layout_pay_weiXin = pay_dialog_item2.findViewById(R.id.layout_pay_weiXin);
        final ImageView iv_zfb_select = pay_dialog_item2.findViewById(R.id.iv_zfb_select);
        final ImageView iv_wx_select = pay_dialog_item2.findViewById(R.id.iv_wx_select);
        ImageView iv_return = pay_dialog_item2.findViewById(R.id.iv_return);
        // Width matches the window and height follows the content.
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // A background drawable is set together with setOutsideTouchable, so a touch outside the
        // popup can close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Both branches put the popup's top edge directly below viewLime. From Android N on, the y
        // position is computed by hand from viewLime's window coordinates plus its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewLime.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }
        // Each method row updates the check marks, the icon and the label on page 0, then returns
        // to page 0.
        layout_pay_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_zfb_select.setImageResource(R.drawable.icon_cash_deposit_select);
                iv_wx_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_pay_icon.setImageResource(R.drawable.icon_zfb);
                payType = "支付宝";
                tv_pay_name.setText(payType);
                viewPager.setCurrentItem(0);
            }
        });
        layout_pay_weiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_zfb_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_wx_select.setImageResource(R.drawable.icon_cash_deposit_select);
                iv_pay_icon.setImageResource(R.drawable.icon_weixin);
                payType = "微信";
                tv_pay_name.setText(payType);
                viewPager.setCurrentItem(0);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        // Starts the server order for the chosen method with the current xbjAmount and closes the
        // popup.
        tv_pay_bottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (payType) {
                    case "支付宝":
                        getZfbString(xbjAmount);
                        pop.dismiss();
                        break;
                    case "微信":
                        wxPayOrder(xbjAmount);
                        pop.dismiss();
                        // Only the WeChat branch resets the method, because the Alipay branch
                        // already leaves it at "支付宝".
                        payType = "支付宝";
                        break;
                }
            }
        });
        MyPagerAdapter mAdapter = new MyPagerAdapter(views);
        viewPager.setAdapter(mAdapter);
        // Returning true consumes every touch on the pager, so swiping cannot turn pages; only
        // setCurrentItem calls from the buttons change the page.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Asks the server for an Alipay order string for the amount and hands it to pay.
     */
    private void getZfbString(final String amount) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/alipayAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(ServiceLevelUpActivity.this, "tel"))
        );
        CallServer.getRequestInstance().add(ServiceLevelUpActivity.this, 0, mRequest, new CustomHttpListener(ServiceLevelUpActivity.this, true, PayInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // The tag is written before pay starts, because both success paths, mHandler and
                // onEventBus, check it.
                PreferencesUtils.putString(ServiceLevelUpActivity.this, "payTag", TApplication.PayFromCashDeposit);
                PayInfo payInfo = (PayInfo) data;
                if (payInfo != null)
                    if (payInfo.data != null) {
                        pay(payInfo.data);
                    }
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is sent again with the same amount, once for
                // each such error reported.
                getZfbString(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread.
     * The result map is posted to mHandler, which handles it on the UI thread.
     */
    private void pay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ServiceLevelUpActivity.this.getActivity());
                Map<String, String> result = alipay.payV2(info, true);
                Logger.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Works like getZfbString but asks for a WeChat prepay order and then passes it to payWeChat.
     */
    private void wxPayOrder(final String amount) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/wechatAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(ServiceLevelUpActivity.this, "tel"))
        );
        CallServer.getRequestInstance().add(ServiceLevelUpActivity.this, 0, mRequest, new CustomHttpListener(ServiceLevelUpActivity.this, true, WXPayModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                PreferencesUtils.putString(ServiceLevelUpActivity.this, "payTag", TApplication.PayFromCashDeposit);
                WXPayModel wxPay = (WXPayModel) data;
                if (wxPay != null)
                    if (wxPay.data != null) {
                        payWeChat(wxPay.data);//调取微信支付
                    }
            }

            @Override
            public void doKeyError() {
                // Sends the same request again with the same amount on every key error, like
                // getZfbString.
                wxPayOrder(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Builds the WeChat PayReq from the server's fields and sends it. No result comes back here;
     * completion comes back through onEventBus.
     */
    private void payWeChat(WXPayModel.WXPay model) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(model.appid);
        PayReq request = new PayReq();
        request.appId = model.appid;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        // A fixed package value that the WeChat SDK requires for app payment requests.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        // If sending throws, the exception is only printed, and the user stays on this screen with
        // no message.
        try {
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. It acts only on an event of type Const.isPayFinish whose payTag
     * shows that the payment started here, and then it does the same steps as the Alipay success
     * branch of mHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        Logger.i("onEventBus+++", "Const.isPayFinish");
        if (message.type == Const.isPayFinish) {
            if (PreferencesUtils.getString(ServiceLevelUpActivity.this, "payTag").equals(TApplication.PayFromCashDeposit)) {
                Intent intent = new Intent(this, SetOutSignActivity.class);
                intent.putExtra("title", "年度会员协议");
                intent.putExtra("type", "15");
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep this finished
        // activity and keep sending it events.
        EventBus.getDefault().unregister(this);
    }

}
