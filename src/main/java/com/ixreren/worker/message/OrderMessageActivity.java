/*
 * Shows one order-related message, looked up by the "messageId" intent extra. onCreate binds the
 * views and starts getMessageDetail. That method's listener stores the parsed MyMessXQM and its
 * message type in fields and then calls setView. The click handler on the look button reads those
 * same fields, so it relies on the request having succeeded first. setView picks the plain layout
 * for types 17 and 19, or the order layout for types 11, 12, 14, 15, 16 and 18. The look button
 * opens order detail, invites or an insurance list, depending on the type.
 */
package com.ixreren.worker.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyInsurance.gzzrx.GzzrxListActivity;
import com.ixreren.worker.MyInsurance.ywx.YwxListActivity;
import com.ixreren.worker.MyInviteActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyMessXQM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class OrderMessageActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_action)
    TextView tv_action;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_order_days)
    TextView tv_order_days;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_title_type1)
    TextView tv_title_type1;
    @BindView(R.id.tv_date_type1)
    TextView tv_date_type1;
    @BindView(R.id.tv_content_type1)
    TextView tv_content_type1;
    @BindView(R.id.layout_order_message_type0)
    RelativeLayout layout_order_message_type0;
    @BindView(R.id.layout_order_message_type1)
    RelativeLayout layout_order_message_type1;
    private MyMessXQM model;
    /**
     * Set only in doWork. It stays null until a detail response has been parsed.
     */
    private String MessageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        AddActivity(this);
        ButterKnife.bind(this);
        // The request is queued here, and the listener fills the views later, when the response
        // arrives.
        getMessageDetail(true);
        ChangLayTitle("订单消息");
        initView();
    }

    private void initView() {
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = null;
                // Types 11, 12 and 15 open the order detail with the order id. Type 14 opens the
                // invite screen with no extras. Type 16 chooses between two insurance lists.
                if (MessageType.equals("11") || MessageType.equals("12") || MessageType.equals("15")) {
                    in = new Intent(OrderMessageActivity.this, MyOrderDetailNewActivity.class);
                    in.putExtra("orderId", model.getData().getMsgInfo().getOrderId());
                } else if (MessageType.equals("14")) {
                    in = new Intent(OrderMessageActivity.this, MyInviteActivity.class);
                } else if (MessageType.equals("16")) {
                    // Kind "10" with a non-empty order id selects YwxListActivity. Any other kind,
                    // or an empty id, selects GzzrxListActivity. Putting the constant first keeps
                    // a null kind from throwing.
                    if ("10".equals(model.getData().getMsgInfo().getKind())
                            && !TextUtils.isEmpty(model.getData().getMsgInfo().getOrderId())) {
                        in = new Intent(OrderMessageActivity.this, YwxListActivity.class);
                        in.putExtra("orderId", model.getData().getMsgInfo().getOrderId());
                    } else {
                        in = new Intent(OrderMessageActivity.this, GzzrxListActivity.class);
                        in.putExtra("orderId", model.getData().getMsgInfo().getOrderId());
                    }
                }
                // For any other type, such as 17, 18 or 19, no intent is built and the click does
                // nothing.
                if (in != null)
                    startActivity(in);
            }
        });
    }

    private void getMessageDetail(boolean b) {
        // b decides whether a loading dialog is shown. onFinally dismisses it under the same flag,
        // so a dialog is closed only if one was opened.
        if (b)
            ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/detailMsg.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The message id from the intent is the only request parameter, sent under the key
        // message_list_id.
        prams.put("message_list_id", getIntent().getStringExtra("messageId"));
        new InterfaceHead();
        // The parameters are encoded into a JSON body together with the value saved under "tel" in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyMessXQM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                OrderMessageActivity.this.model = (MyMessXQM) data;
                // setView and the look button's click handler both branch on this type string.
                MessageType = OrderMessageActivity.this.model.getData().getMessage_type();
                setView();
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Placed in onFinally so the dialog is closed whatever the outcome of the request.
                if (b)
                    DismissLoading(OrderMessageActivity.this);
            }
        }, true, true);
    }

    private void setView() {
        // Decides whether the look button is shown. Types 11, 12 and 15 need an order id. Type 16
        // needs both an order id and an insurance id, so a type-16 message with an order id but an
        // empty insurance id hides the button.
        if (MessageType.equals("11") || MessageType.equals("12") || MessageType.equals("15")) {
            if (TextUtils.isEmpty(model.getData().getMsgInfo().getOrderId())) {
                tv_look.setVisibility(View.GONE);
            } else
                tv_look.setVisibility(View.VISIBLE);
        } else if (MessageType.equals("16")) {
            if (TextUtils.isEmpty(model.getData().getMsgInfo().getOrderId())
                    || TextUtils.isEmpty(model.getData().getMsgInfo().getInsuranceId())) {
                tv_look.setVisibility(View.GONE);
            } else {
                tv_look.setVisibility(View.VISIBLE);
            }
        }
        // Types 17 and 19 show only title, date and content, in the second layout. The order
        // layout stays hidden for them.
        if (MessageType.equals("17") || MessageType.equals("19")) {
            layout_order_message_type0.setVisibility(View.GONE);
            layout_order_message_type1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getData().getTitle())) {
                tv_title_type1.setText(model.getData().getTitle());
            }
            if (!TextUtils.isEmpty(model.getData().getSendTime())) {
                tv_date_type1.setText(model.getData().getSendTime());
            }
            if (!TextUtils.isEmpty(model.getData().getContent())) {
                tv_content_type1.setText(model.getData().getContent());
            }
        } else if (MessageType.equals("11") || MessageType.equals("12")
                || MessageType.equals("14") || MessageType.equals("16")||MessageType.equals("15") || MessageType.equals("18")) {
            layout_order_message_type0.setVisibility(View.VISIBLE);
            layout_order_message_type1.setVisibility(View.GONE);
            // This runs after the checks above: tv_look is hidden for 18 and shown for 14, while
            // the checks above decide it for the other types.
            if (MessageType.equals("18")) {
                tv_look.setVisibility(View.GONE);
            } else if (MessageType.equals("14"))
                tv_look.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getData().getTitle())) {
                tv_title.setText(model.getData().getTitle());
            }
            if (!TextUtils.isEmpty(model.getData().getSendTime())) {
                tv_date.setText(model.getData().getSendTime());
            }
            // Collects the start time and, where allowed, the end time. For example, start "2" and
            // end "5" give "施工:2  结束:5".
            StringBuffer sb = new StringBuffer();
            if (model.getData().getMsgInfo() != null) {
                if (!TextUtils.isEmpty(model.getData().getMsgInfo().getSendUserName())
                        && !TextUtils.isEmpty(model.getData().getContent())) {
                    // Joins the sender name and the content into one string and colors each part
                    // differently. With a sender of length 2 and content of length 3, the first
                    // span covers 0–2 and the second covers 2–5.
                    SpannableString msp = new SpannableString(model.getData()
                            .getMsgInfo().getSendUserName()
                            + model.getData().getContent());
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF8752")), 0,
                            model.getData().getMsgInfo().getSendUserName().length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF000000")),
                            model.getData().getMsgInfo().getSendUserName().length(),
                            msp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The sender name is now part of tv_action, so the separate name view is
                    // hidden to avoid showing it twice.
                    tv_name.setVisibility(View.GONE);
                    tv_action.setText(msp);
                }
                if (!TextUtils.isEmpty(model.getData().getMsgInfo().getOrderTypeName())) {
                    tv_order_type.setText(model.getData().getMsgInfo().getOrderTypeName());
                }
                if (!TextUtils.isEmpty(model.getData().getMsgInfo().getOrderId())) {
                    // Adds the "订单号:" prefix in front of the id. The view keeps its layout text
                    // when the id is empty.
                    tv_order_id.setText("订单号:" + model.getData().getMsgInfo().getOrderId());
                }
                if (!TextUtils.isEmpty(model.getData().getMsgInfo().getWorkStartTime())) {
                    sb.append("施工:" + model.getData().getMsgInfo().getWorkStartTime());
                }
                // Type 16 shows only the start time, even when a planned end time exists.
                if (!MessageType.equals("16") && !TextUtils.isEmpty(model.getData().getMsgInfo().getPlanWorkEndTime())) {
                    sb.append("  结束:" + model.getData().getMsgInfo().getPlanWorkEndTime());
                }
                tv_order_date.setText(sb.toString());
                // The work days value is wrapped as "共N天". For example, "3" becomes "共3天".
                if (!MessageType.equals("19") && !TextUtils.isEmpty(model.getData().getMsgInfo().getWorkDays())) {
                    tv_order_days.setText("共" + model.getData().getMsgInfo().getWorkDays() + "天");
                }
                if (!TextUtils.isEmpty(model.getData().getMsgInfo().getAddress())) {
                    // The address gets the "地点:" prefix. Like every field here, it is written only
                    // when msgInfo is non-null and the value is non-empty.
                    tv_address.setText("地点:" + model.getData().getMsgInfo().getAddress());
                }
            }
        }
    }
}
