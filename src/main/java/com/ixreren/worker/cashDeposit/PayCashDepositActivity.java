/*
 * Shows a screen where a worker picks or types a deposit amount and pays it through Alipay or
 * WeChat. Each onResume posts to the advisory endpoint, fills dataList for the expandable info
 * list and, when the server sends a notice text, offers to open the profile editor. The pay button
 * checks that the amount is at least 2500, then opens a popup with two pages, a summary and a
 * method list; the shared payType field decides which order endpoint the final tap calls. Both
 * payment paths store payTag before handing off to the payment SDK. Alipay results come back
 * through mHandler, and a successful result posts an isPayFinish event that onEventBus turns into
 * navigation to SetOutSignActivity.
 */
package com.ixreren.worker.cashDeposit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.information.InformationEditActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CashDepositAdvisoryM;
import demon.PayInfo;
import demon.PayResult;
import demon.WXPay;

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

import utils.CommonDialogUtils;
import utils.Logger;
import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.MyExpandableListView;

public class PayCashDepositActivity extends BaseActivity implements OnClickListener {

    public static final String PAY_SUCESESS = "action_pay_sucess";
    /**
     * Value of Message.what that marks an Alipay result sent from the payment thread to mHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Last advisory response; it stays null until the first getData succeeds, which is why the
     * contract button ignores taps before that.
     */
    private CashDepositAdvisoryM model;
    /**
     * One map per info item, holding the keys "title" and "content"; the adapter reads this list
     * directly, so each change must be followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> dataList = new ArrayList<>();
    private MyExpandableListView exListView;
    private MyExpandableListViewAdapter mAdapter;
    /**
     * Holds a Chinese display label that serves both as the text in tv_pay_name and as the switch
     * key in the popup's pay button, so the labels set in the listeners must match those case
     * strings exactly.
     */
    private String payType = "支付宝";
    /**
     * Set either by a preset tile or from the trimmed text of et_amount when pay is pressed; this
     * same string is shown in the popup and sent as the "amount" parameter.
     */
    private String amount;
    /**
     * Kept in a field so the popup's nested listeners can dismiss it.
     */
    private PopupWindow pop;

    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.layout_cash_choice1)
    RelativeLayout cashChoiceLayout1;
    @BindView(R.id.layout_cash_choice2)
    RelativeLayout cashChoiceLayout2;
    @BindView(R.id.layout_cash_choice3)
    RelativeLayout cashChoiceLayout3;
    @BindView(R.id.layout_cash_choice4)
    RelativeLayout cashChoiceLayout4;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.iv_cash_chose1)
    ImageView ivChoice1;
    @BindView(R.id.iv_cash_chose2)
    ImageView ivChoice2;
    @BindView(R.id.iv_cash_chose3)
    ImageView ivChoice3;
    @BindView(R.id.iv_cash_chose4)
    ImageView ivChoice4;
    /**
     * Anchor view: the payment popup is placed just below it.
     */
    @BindView(R.id.view_lime)
    View viewLime;
    @BindView(R.id.tv_notice)
    TextView tv_notice;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The event reaches this activity's own onEventBus, which moves on only if
                        // payTag was set by one of the order requests.
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFinish));
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_cash_deposit);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the subscriber stays active while the
        // payment app is in front and this activity is only paused.
        EventBus.getDefault().register(this);
        ChangLayTitle("签约百应师傅");
        setRightText("查看合同", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to open until getData has delivered a model with data.
                if (model == null || model.getData() == null) {
                    return;
                }
                Intent intent = new Intent(PayCashDepositActivity.this, ContractTemplateActivity.class);
                intent.putExtra("pdfUrl", model.getData().getContract_tmpl_url());
                intent.putExtra("type", 1);
                intent.putExtra("title", "保证金合同模板");
                startActivity(intent);
            }
        });
        LayBack();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the info list and re-checks the profile notice on every
        // return, for example after coming back from InformationEditActivity.
        getData();
    }

    private void getData() {
        // The body carries an empty parameter map plus the stored "tel" value, which the server
        // uses to identify the worker.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositAdvisory.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CashDepositAdvisoryM.class) {
            @Override
            public void doWork(Object result, boolean isLoading) {
                model = (CashDepositAdvisoryM) result;
                List<CashDepositAdvisoryM.DataBean.InfoListBean> list = new ArrayList<>();
                // Assumes a successful response always has data and an info list; the items are
                // copied before being turned into maps.
                list.addAll(model.getData().getInfo_list());
                // Clearing first keeps repeated onResume loads from stacking up: a response with 3
                // items yields 3 groups on every load, not 3, 6, 9.
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("title", list.get(i).getTitle());
                    map.put("content", list.get(i).getContent());
                    dataList.add(map);
                }
                mAdapter.notifyDataSetChanged();
                // A non-empty notice opens a dialog. Cancel closes this screen; confirm opens the
                // profile editor tagged with this screen's name while leaving this activity open,
                // so onResume fetches again on return.
                if (!TextUtils.isEmpty(model.getData().getWorkerAuditFairlyText())) {
                    CommonDialogUtils.getInstance().getDialog(PayCashDepositActivity.this, "温馨提示", model.getData().getWorkerAuditFairlyText(), "取消", "完善资料", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {
                            finish();
                        }

                        @Override
                        public void confirm() {
                            Intent in = new Intent(PayCashDepositActivity.this, InformationEditActivity.class);
                            in.putExtra("type", "PayCashDepositActivity");
                            startActivity(in);
                        }
                    });
                }

            }

            @Override
            public void doKeyError() {
                // Handles the key error by issuing the same advisory request again with a freshly
                // built request.
                getData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }


    private void initView() {
        // Tapping the field means the user will type a custom amount, so all four preset tiles are
        // drawn unselected.
        et_amount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setOtherLayout(0);
            }
        });
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Looked up by hand rather than bound, then given the adapter that reads dataList.
        exListView = (MyExpandableListView) findViewById(R.id.exListView_advisory);
        mAdapter = new MyExpandableListViewAdapter();
        exListView.setAdapter(mAdapter);
        tv_notice.setText("1、请输入大于2500元的金额 \n" +
                "2、缴纳保证金会获得更多接单机会 \n" +
                "3、保证金会自动抵扣每单订单押金");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // Checks in order: empty text shows the "not chosen" toast, unparseable text shows
                // the same toast, a value below 2500 shows the minimum toast, and anything else
                // opens the popup. For example, "abc" fails to parse, "2499.5" is too low and
                // "2500" passes.
                if (TextUtils.isEmpty(et_amount.getText())) {
                    ToastUtils.with(this).show("尚未选择金额");
                } else {
                    // The trimmed text, not the parsed double, is what gets shown and sent, so "
                    // 3000 " goes out as "3000".
                    amount = et_amount.getText().toString().trim();
                    double value;
                    try {
                        value = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        ToastUtils.with(this).show("尚未选择金额");
                        return;
                    }
                    if (value < 2500) {
                        ToastUtils.with(this).show("保证金不能低于2500元");
                        return;
                    }
                    if (!TextUtils.isEmpty(amount)) {
                        showPayPub();
                    } else {
                        ToastUtils.with(this).show("尚未选择金额");
                    }
                }
                break;
            // Each preset highlights its own tile and icon, lets setOtherLayout reset the other
            // three and writes a fixed amount into et_amount, so the pay button reads the same
            // value as if it had been typed.
            case R.id.layout_cash_choice1:
                cashChoiceLayout1.setBackgroundResource(R.drawable.cash_deposit_item_select);
                ivChoice1.setImageResource(R.drawable.icon_cash_deposit_select);
                setOtherLayout(1);
                amount = "2500.00";
                et_amount.setText(amount);
                break;
            case R.id.layout_cash_choice2:
                cashChoiceLayout2.setBackgroundResource(R.drawable.cash_deposit_item_select);
                ivChoice2.setImageResource(R.drawable.icon_cash_deposit_select);
                setOtherLayout(2);
                amount = "5000.00";
                et_amount.setText(amount);
                break;
            case R.id.layout_cash_choice3:
                cashChoiceLayout3.setBackgroundResource(R.drawable.cash_deposit_item_select);
                ivChoice3.setImageResource(R.drawable.icon_cash_deposit_select);
                setOtherLayout(3);
                amount = "10000.00";
                et_amount.setText(amount);
                break;
            case R.id.layout_cash_choice4:
                cashChoiceLayout4.setBackgroundResource(R.drawable.cash_deposit_item_select);
                ivChoice4.setImageResource(R.drawable.icon_cash_deposit_select);
                setOtherLayout(4);
                amount = "15000.00";
                et_amount.setText(amount);
                break;
        }
    }

    private void showPayPub() {
        // Each opening starts with Alipay as the chosen method, whatever was picked when the popup
        // was last shown.
        payType = "支付宝";
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        // Page 0 is the summary with the pay button and page 1 is the method list; these listeners
        // switch between them with setCurrentItem.
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.dialog_viewPager);
        List<View> views = new ArrayList<>();
        View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);
        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2, null);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);

        TextView tv_pay_amount = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        TextView tv_pay_bottom = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_bottom);
        TextView tv_pay_amount_name = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_amount_name);
        tv_pay_amount_name.setText("缴纳金额");
        // Shows the amount string with the yuan suffix, e.g. "5000.00元".
        tv_pay_amount.setText(amount + "元");
        RelativeLayout layout_pay_type = (RelativeLayout) pay_dialog_item1.findViewById(R.id.layout_pay_type);
        ImageView iv_close = (ImageView) pay_dialog_item1.findViewById(R.id.iv_close);
        final ImageView iv_pay_icon = (ImageView) pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        final TextView tv_pay_name = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_name);

        layout_pay_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                viewPager.setCurrentItem(1);
            }
        });

        RelativeLayout layout_pay_zfb = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_zfb);
        RelativeLayout layout_pay_weiXin = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_weiXin);
        final ImageView iv_zfb_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_zfb_select);
        final ImageView iv_wx_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_wx_select);
        ImageView iv_return = (ImageView) pay_dialog_item2.findViewById(R.id.iv_return);
        // Full width and content height. Being focusable, having a background drawable and being
        // outside-touchable let a tap outside the popup dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On N and later the popup is placed at an absolute window position: viewLime's y plus its
        // height. With viewLime at y=400 and height 2 the popup's top is at 402. Older versions
        // use a drop-down anchored to viewLime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewLime.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }

        // Picking a method updates both check marks, the summary icon and label, and payType, then
        // returns to the summary page.
        layout_pay_zfb.setOnClickListener(new OnClickListener() {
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
        layout_pay_weiXin.setOnClickListener(new OnClickListener() {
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

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        iv_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        // Starts the order request for the chosen method and closes the popup; the request runs on
        // its own and the loading indicator covers it. Only the WeChat branch resets payType,
        // because Alipay is already the default.
        tv_pay_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (payType) {
                    case "支付宝":
                        getZfbString(amount);
                        pop.dismiss();
                        break;
                    case "微信":
                        wxPayOrder(amount);
                        pop.dismiss();
                        payType = "支付宝";
                        break;
                }
            }
        });

        // This local adapter shadows the mAdapter field of the same name; only the pager uses it.
        MyPagerAdapter mAdapter = new MyPagerAdapter(views);
        viewPager.setAdapter(mAdapter);

        // 禁止手势滑动切换页面
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });


    }


    private void wxPayOrder(String amount) {
        // The loading indicator started here is closed in doWork once the order parameters arrive.
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/wechatAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("amount", amount);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, WXPay.class) {
            @Override
            public void doWork(Object result, boolean isLoading) {
                DismissLoading(PayCashDepositActivity.this);
                // Records that this screen started the payment, so a later isPayFinish event can
                // be matched to it in onEventBus.
                PreferencesUtils.putString(PayCashDepositActivity.this, "payTag", TApplication.PayFromCashDeposit);
                WXPay wxPay = (WXPay) result;
                // Only a response with data launches WeChat; otherwise nothing further happens
                // after the loading indicator closes.
                if (wxPay != null && wxPay.data != null) {
                    payWeChat(wxPay.data);
                }
            }

            @Override
            public void doKeyError() {
                // Repeats the order request with the same amount.
                wxPayOrder(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void payWeChat(WXPay model) {
        // The API object is created without an app id and registered with the id the server
        // returned. The PayReq fields are copied from the server's signed order, and packageValue
        // is the fixed "Sign=WXPay" that the WeChat SDK expects for app payments.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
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
            // An exception while sending is only printed; the user gets no message and payTag
            // stays set.
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Navigation needs both conditions: the event must be isPayFinish and the stored payTag
        // must equal the cash-deposit marker. A finish event from a payment this screen did not
        // start leaves it alone.
        if (message.type == Const.isPayFinish) {
            if (PreferencesUtils.getString(this, "payTag").equals(TApplication.PayFromCashDeposit)) {
                Intent intent = new Intent(this, SetOutSignActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void getZfbString(String amount) {// 获取支付宝参数
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/alipayAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("amount", amount);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, PayInfo.class) {
            @Override
            public void doWork(Object result, boolean isLoading) {
                // payTag is stored before the payment starts, so it is already set when the result
                // event arrives.
                PreferencesUtils.putString(PayCashDepositActivity.this, "payTag", TApplication.PayFromCashDeposit);
                DismissLoading(PayCashDepositActivity.this);
                PayInfo payInfo = (PayInfo) result;
                if (payInfo != null && payInfo.data != null) {
                    pay(payInfo.data);
                }
            }

            @Override
            public void doKeyError() {
                getZfbString(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo
     */
    private void pay(final String orderInfo) {
        // The result map travels to mHandler inside a Message, because the Toast and the event
        // post should happen on the main thread, not on this worker thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayCashDepositActivity.this.getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Logs the full result map under the "msp" tag.
                Logger.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each group is one dataList entry and has exactly one child showing that entry's "content"
     * text.
     */
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        private LayoutInflater mInflater;

        public MyExpandableListViewAdapter() {
            mInflater = LayoutInflater.from(PayCashDepositActivity.this);
        }

        @Override
        public int getGroupCount() {
            // Reports zero groups while the list is null.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dataList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataList.get(groupPosition).get("content");
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new group view is inflated on every call, ignoring convertView, so the arrow
            // always matches the current isExpanded state: down when open, right when closed.
            View view = mInflater.inflate(R.layout.item_exlistview_parent_layout, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_parent_title);
            final ImageView ivTitle = (ImageView) view.findViewById(R.id.iv_title);
            tvTitle.setText(dataList.get(groupPosition).get("title").toString());
            ivTitle.setImageResource(R.drawable.icon_under);
            if (isExpanded) {
                ivTitle.setImageResource(R.drawable.icon_under);
            } else {
                ivTitle.setImageResource(R.drawable.icon_right);
            }
            return view;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            // Child rows are reused: a fresh row gets a ChildHolder in its tag, and a recycled row
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_child_exlistview_layout, null);
                childHolder = new ChildHolder();
                childHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_child);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            childHolder.tv_content.setText(dataList.get(groupPosition).get("content").toString());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are read-only text and do not respond to selection.
            return false;
        }

        class ChildHolder {
            TextView tv_content;
        }

    }

    /**
     * Resets tiles other than the chosen one: choices 1 to 4 reset the other three, 0 resets all
     * four, and any other value changes nothing. The caller highlights the chosen tile itself.
     */
    private void setOtherLayout(int choice) {
        switch (choice) {
            case 1:
                cashChoiceLayout2.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout3.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout4.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                ivChoice2.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice3.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice4.setImageResource(R.drawable.icon_cash_deposit_unselect);
                break;
            case 2:
                cashChoiceLayout1.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout3.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout4.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                ivChoice1.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice3.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice4.setImageResource(R.drawable.icon_cash_deposit_unselect);
                break;
            case 3:
                cashChoiceLayout2.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout1.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout4.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                ivChoice2.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice1.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice4.setImageResource(R.drawable.icon_cash_deposit_unselect);
                break;
            case 4:
                cashChoiceLayout2.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout3.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout1.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                ivChoice2.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice3.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice1.setImageResource(R.drawable.icon_cash_deposit_unselect);
                break;
            case 0:
                cashChoiceLayout1.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout2.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout3.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                cashChoiceLayout4.setBackgroundResource(R.drawable.cash_deposit_item_unselect);
                ivChoice1.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice2.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice3.setImageResource(R.drawable.icon_cash_deposit_unselect);
                ivChoice4.setImageResource(R.drawable.icon_cash_deposit_unselect);
                break;
        }
    }


    /**
     * Serves a fixed list of pre-inflated views. Each view doubles as its page key, which is why
     * isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));// 删除页卡
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();// 返回页卡的数量
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);// 添加页卡
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so after recreation the pager starts on its first page.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

}
