/*
 * Lets a worker pick one of the deposit plans loaded from the server, agree to the yearly
 * agreement, and pay the chosen amount through Alipay or WeChat Pay. onCreate binds views,
 * registers with EventBus and wires the plan grid, then getData fills the shared list and sets
 * amount from the first plan. The pay button opens the two-page payment popup only once isCheck is
 * true. The popup's own pay button reads the shared payType and amount and starts the matching
 * order request. Each order callback stores payTag before handing the server's data to the payment
 * SDK, and onEventBus opens the signing screen and finishes only when a pay-finish event arrives
 * while that tag is set.
 */
package com.ixreren.worker.cashDeposit.company;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixreren.worker.cashDeposit.company.adapter.CashDepositTabAdapter;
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
import demon.WXPayModel;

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

import utils.CommonUtil;
import utils.Logger;
import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class CompanyPayCashDepositActivity extends BaseActivity {
    /**
     * Anchor for the payment popup, which is placed just below it: by window coordinates on API 24
     * and above, and as a drop-down otherwise.
     */
    @BindView(R.id.view_lime)
    View viewLime;
    @BindView(R.id.gv_tab)
    GridView gvTab;
    @BindView(R.id.tv_look_xy)
    TextView tvLookXy;
    @BindView(R.id.ll_check_xy)
    LinearLayout llCheckXy;
    /**
     * getData clears and refills this same instance, the one handed to the adapter, and then calls
     * notifyDataSetChanged; the reference is never replaced.
     */
    private List<CashDepositItem> list = new ArrayList<>();
    private CashDepositTabAdapter cashDepositTabAdapter;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Amount of the checked plan, sent unchanged as the amount parameter of both order requests;
     * it stays "0" until a plan is loaded or tapped.
     */
    private String amount = "0";

    //当前选择的支付方式
    private String payType = "支付宝";
    /**
     * Becomes true once the agreement row has been ticked; while it is false, the pay button
     * refuses to open the popup.
     */
    private boolean isCheck = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_pay_cash_deposit);
        ChangLayTitle("签约示例师傅");
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventBus receives pay-finish events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        // The adapter is set before getData runs, so the response only has to refill the list and
        // notify.
        initAdapter();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        cashDepositTabAdapter = new CashDepositTabAdapter(list, this);
        gvTab.setAdapter(cashDepositTabAdapter);
        gvTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: tapping the plan that is already checked does nothing,
                // otherwise every item except the tapped one is unchecked. With three plans and a
                // tap on position 2, items 0 and 1 become unchecked, item 2 becomes checked, and
                // amount takes item 2's amount.
                if (!list.get(position).isChecked()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChecked(true);
                        } else {
                            list.get(i).setChecked(false);
                        }
                    }
                    //保存金额
                    amount = list.get(position).getAmount();
                    cashDepositTabAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void getData() {
        // Loads the plan list and the agreement link; the body carries an empty parameter map
        // together with the stored tel value.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositIndex.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this,"tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CashDepositIndexModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                CashDepositIndexModel model = (CashDepositIndexModel) data;
                if (model != null) {
                    if (model.getData() != null) {
                        agreementUrl = model.getData().getAgreementUrl();
                        // Labels each plan by its position, so the first gets "方案" followed by
                        // numToChineseNum(1), the second numToChineseNum(2), and so on.
                        for (int i = 0; i < model.getData().getCashDepositList().size(); i++) {
                            model.getData().getCashDepositList().get(i).setItemName("方案" + CommonUtil.numToChineseNum(i + 1));
                        }
                        list.clear();
                        list.addAll(model.getData().getCashDepositList());
                        // Preselects the first plan so its amount is ready for payment; with an
                        // empty list nothing is checked and amount keeps its earlier value.
                        if (!list.isEmpty() && list.get(0) != null) {
                            list.get(0).setChecked(true);
                            amount = list.get(0).getAmount();
                        }
                        cashDepositTabAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.tv_pay, R.id.tv_look_xy, R.id.ll_check_xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                if (!isCheck) {
                    ToastUtils.with(this).show("请查看并同意《施工师傅年度协议》");
                    return;
                }
                showPayPub();
                break;
            case R.id.ll_check_xy:
                // Toggles the agreement flag and swaps the tick icon to match the new state.
                if (isCheck) {
                    ivSelect.setImageResource(R.drawable.icon_unselect_grey);
                    isCheck = false;
                } else {
                    ivSelect.setImageResource(R.drawable.icon_select_yellow);
                    isCheck = true;
                }
                break;
            case R.id.tv_look_xy:
                // Opens the agreement only after getData has supplied a URL; before that, the tap
                // does nothing.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    Intent intents = new Intent(this, AdPicHomeJumpActivity.class);
                    intents.putExtra("jumpUrl", agreementUrl);
                    intents.putExtra("jumpTitle", "施工师傅年度协议");
                    startActivity(intents);
                }
                break;
        }
    }

    ///支付弹出
    private PopupWindow pop;

    /**
     * Builds a two-page popup: page 0 shows the amount, the current method and a pay button, and
     * page 1 lists Alipay and WeChat. The listeners switch pages with setCurrentItem and write the
     * choice into payType, which the pay button reads at click time.
     */
    private void showPayPub() {

        // A fresh popup shows the default method, so the choice starts from Alipay again.
        payType = "支付宝";
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.dialog_viewPager);

        List<View> views = new ArrayList<>();
        View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);
        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2, null);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);

        //第一个page的控件设置
        TextView tv_pay_amount = pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        TextView tv_pay_amount_name = pay_dialog_item1.findViewById(R.id.tv_pay_amount_name);
        TextView tv_pay_bottom = pay_dialog_item1.findViewById(R.id.tv_pay_bottom);
        tv_pay_amount_name.setText("缴纳金额");
        // The amount is read once here, so the popup shows the plan that was chosen before it
        // opened.
        tv_pay_amount.setText(amount + "元");
        RelativeLayout layout_pay_type = pay_dialog_item1.findViewById(R.id.layout_pay_type);
        ImageView iv_close = pay_dialog_item1.findViewById(R.id.iv_close);
        ImageView iv_pay_icon = pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        TextView tv_pay_name = pay_dialog_item1.findViewById(R.id.tv_pay_name);

        // Tapping the method row moves to the chooser page.
        layout_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        //第二个page的控件设置
        RelativeLayout layout_pay_zfb = pay_dialog_item2.findViewById(R.id.layout_pay_zfb);
        RelativeLayout layout_pay_weiXin = pay_dialog_item2.findViewById(R.id.layout_pay_weiXin);
        ImageView iv_zfb_select = pay_dialog_item2.findViewById(R.id.iv_zfb_select);
        ImageView iv_wx_select = pay_dialog_item2.findViewById(R.id.iv_wx_select);
        ImageView iv_return = pay_dialog_item2.findViewById(R.id.iv_return);


        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        pop.setBackgroundDrawable(new BitmapDrawable());
        //点击外部关闭弹框
        pop.setOutsideTouchable(true);

        // On API 24 and above the popup is placed by window coordinates: with viewLime's top at y
        // = 300 and a height of 2, it appears at x = 0, y = 302.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//API>=24(7.0以上的显示  否则显示在状态栏上)

            // 获取需要在其上方显示的控件的位置信息
            int[] location = new int[2];

            viewLime.getLocationInWindow(location);
            // location[0]就是左边的位置 location[1]就是上面的距离
            // 在该View的下方并且左对齐显示PopupWindow对象
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                    location[1] + viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }

        // Choosing a method updates the tick icons, the page-0 icon, the name label and payType,
        // then returns to page 0 so the user can pay.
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
                //关闭PopupWindow
                pop.dismiss();
            }
        });

        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        //第二步真正的去付款操作
        tv_pay_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the exact label strings that the method listeners store in payType.
                switch (payType) {
                    case "支付宝":
                        // The popup is dismissed once the order request is queued; the payment
                        // itself starts in that request's response callback.
                        getZfbString(amount);
                        pop.dismiss();
                        break;
                    case "微信":
                        wxPayOrder(amount);
                        pop.dismiss();
                        // The WeChat branch resets the choice to Alipay, the field's initial
                        // value.
                        payType = "支付宝";
                        break;
                }

            }
        });

        MyPagerAdapter mAdapter = new MyPagerAdapter(views);
        viewPager.setAdapter(mAdapter);
        // Consuming every touch disables swiping, so pages change only through the click listeners
        // above.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


    }

    /**
     * Asks the server for an Alipay order string for the given amount and, on success, hands it to
     * pay.
     */
    private void getZfbString(String amount) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/alipayAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        InterfaceHead head = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this,"tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, PayInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // The tag is saved before paying so that onEventBus can tell a payment started
                // from this screen when the finish event arrives.
                PreferencesUtils.putString(CompanyPayCashDepositActivity.this, "payTag", TApplication.PayFromCashDeposit);
                PayInfo payInfo = (PayInfo) data;
                if (payInfo != null) {
                    if (payInfo.data != null) {
                        pay(payInfo.data);
                    }
                }
            }

            @Override
            public void doKeyError() {
                // On a key error, the same request is sent again with the same amount.
                getZfbString(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);

    }

    /**
     * Message code that links the pay thread's result to its branch in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * payV2 runs on a new thread, and its result map is posted back through mHandler, so the toast
     * and the event are handled on the main thread.
     */
    private void pay(final String info) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; it posts the pay-finish event that
                    // onEventBus reacts to, and every other status just shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFinish));
                        Toast.makeText(getActivity(), "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Same flow as getZfbString, but for WeChat: it requests the order fields for the amount and
     * passes them to payWeChat.
     */
    private void wxPayOrder(String amount) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/wechatAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        InterfaceHead head = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this,"tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, WXPayModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                PreferencesUtils.putString(CompanyPayCashDepositActivity.this, "payTag", TApplication.PayFromCashDeposit);
                WXPayModel wxPay = (WXPayModel) data;
                if (wxPay != null) {
                    if (wxPay.data != null) {
                        payWeChat(wxPay.data);
                    }
                }
            }

            @Override
            public void doKeyError() {
                // On a key error, the request is sent again with the same amount.
                wxPayOrder(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);

    }

    /**
     * Copies the server's order fields into a PayReq and sends it through the WeChat API;
     * packageValue is a fixed string rather than a server field, and an exception while sending is
     * only printed.
     */
    private void payWeChat(WXPayModel.WXPay model) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // The app id from the order is registered before the request is sent.
        msgApi.registerApp(model.appid);

        PayReq request = new PayReq();
        request.appId = model.appid;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        try {
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        Logger.i("onEventBus+++", "Const.isPayFinish");
        // Reacts only to pay-finish events, and only when payTag shows the payment was started
        // from this screen; it then opens the signing screen with type "15" and closes this one.
        if (message.type == Const.isPayFinish) {
            if (PreferencesUtils.getString(this, "payTag").equals(TApplication.PayFromCashDeposit)) {
                Intent intent = new Intent(this, SetOutSignActivity.class);
                intent.putExtra("title", "年度会员协议");
                intent.putExtra("type", "15");
                startActivity(intent);
                finish();
            }

        }
    }

    public static final String PAY_SUCESESS = "action_pay_sucess";
    /**
     * Set from the index response and null until then, which leaves the agreement link inactive.
     */
    private String agreementUrl;
}
