/*
 * Shows the detail of one message: it fetches the message by the id passed in the launching
 * Intent, then shows one of three panels (organization, order or system), chosen by the message
 * type code in the response. onCreate binds the views, hides all panels and starts the request.
 * The response callback stores the parsed model and its type string, fills the matching panel and
 * sets the screen title. doClick later reads those two fields to decide which screen a "see" link
 * opens, so clicks only act after a response has arrived.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * 消息详情页面（组织，订单，系统三种样式）
 *
 */
public class MyMessCompanyActivity extends BaseActivity {

    /**
     * Organization panel views, filled for types starting with "2" and for type "13"; the see row
     * under them is shown only for type "22".
     */
    @BindView(R.id.tv_mycmess_name)
    TextView tvMycmessName;
    @BindView(R.id.tv_mycmess_time)
    TextView tvMycmessTime;
    @BindView(R.id.tv_mycmess_cname)
    TextView tvMycmessCname;
    @BindView(R.id.tv_mycmess_ccontent)
    TextView tvMycmessCcontent;
    @BindView(R.id.tv_mycmess_cphone)
    TextView tvMycmessCphone;
    @BindView(R.id.tv_mycmess_refuse)
    TextView tvMycmessRefuse;
    @BindView(R.id.tv_mycmess_ok)
    TextView tvMycmessOk;
    @BindView(R.id.li_mycmess_join)
    LinearLayout liMycmessJoin;
    @BindView(R.id.tv_mycmess_see)
    TextView tvMycmessSee;
    @BindView(R.id.li_mycmess_see)
    LinearLayout liMycmessSee;


    /**
     * System panel views, filled only for types starting with "3".
     */
    @BindView(R.id.tv_mysmess_name)
    TextView tvMysmessName;
    @BindView(R.id.tv_mysmess_time)
    TextView tvMysmessTime;
    @BindView(R.id.tv_mysmess_context)
    TextView tvMysmessContext;


    /**
     * Order panel header views; the partner-name row is shown for types "14", "15" and "19", and
     * the update row for "12" and "19".
     */
    @BindView(R.id.tv_myomess_name)
    TextView tvMyomessName;
    @BindView(R.id.tv_myomess_time)
    TextView tvMyomessTime;

    @BindView(R.id.tv_myomess_nbname)
    TextView tvMyomessNbname;
    @BindView(R.id.tv_myomess_nbcontent)
    TextView tvMyomessNbcontent;
    @BindView(R.id.tv_myomess_updatawhat)
    TextView tvMyomessUpdatawhat;
    @BindView(R.id.tv_myomess_updatawho)
    TextView tvMyomessUpdatawho;
    @BindView(R.id.li_myomess_update)
    LinearLayout liMyomessUpdate;
    @BindView(R.id.li_myomess_nbname)
    LinearLayout liMyomessNbname;
    @BindView(R.id.tv_myorder_see)
    TextView tvMyorderSee;


    @BindView(R.id.activity_my_mess_company)
    LinearLayout activityMyMessCompany;

    /**
     * Order detail views shared by every order branch and by type "19"; they repeat the order id,
     * work start and planned end times, day count and address.
     */
    @BindView(R.id.tv_mymesso_name)
    TextView tvMymessoName;

    @BindView(R.id.tv_mymesso_uname)
    TextView tvMymessoUname;
    @BindView(R.id.tv_mymesso_ordernum)
    TextView tvMymessoOrdernum;
    @BindView(R.id.tv_mymesso_starttime)
    TextView tvMymessoStarttime;
    @BindView(R.id.tv_mymesso_endtime)
    TextView tvMymessoEndtime;
    @BindView(R.id.tv_mymesso_peoplenum)
    TextView tvMymessoPeoplenum;
    @BindView(R.id.tv_mybx_cotinuetime)
    TextView tvMybxCotinuetime;
    @BindView(R.id.tv_mymesso_location)
    TextView tvMymessoLocation;
    @BindView(R.id.tv_mymesso_zrx)
    TextView tvMymessoZrx;
    @BindView(R.id.tv_mymesso_ywxnum)
    TextView tvMymessoYwxnum;


    /**
     * Panel containers looked up by hand in init rather than bound; every panel starts hidden and
     * doWork only makes the chosen one visible.
     */
    private LinearLayout li_mymess_company;
    private LinearLayout li_mymess_order;
    private LinearLayout li_mymess_system;

    /**
     * Last parsed response; doClick reads the order id from it, so it must be set before a see
     * link is used.
     */
    private MyMessXQM model;
    /**
     * Raw type code cached for doClick; while it is still null, each literal-first equals check
     * there is false and a click does nothing.
     */
    private String MessageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the content view.
        setContentView(R.layout.activity_my_mess_company);
        AddActivity(this);
        ButterKnife.bind(this);
        // init runs before getData so that the panel fields used by the response callback are set
        // and all panels are hidden first.
        init();
        getData(true);
    }

    private void init() {
        li_mymess_company = (LinearLayout) findViewById(R.id.li_mymess_company);
        li_mymess_order = (LinearLayout) findViewById(R.id.li_mymess_order);
        li_mymess_system = (LinearLayout) findViewById(R.id.li_mymess_system);

        reset();
    }


    /**
     * 重置
     */
    public void reset() {
        li_mymess_company.setVisibility(View.GONE);
        li_mymess_order.setVisibility(View.GONE);
        li_mymess_system.setVisibility(View.GONE);
    }


    /**
     * Posts one detail request; the flag only controls whether a loading dialog is shown, while
     * onFinally dismisses it either way.
     */
    public void getData(final boolean b) {
        if (b)
            ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl
                + "msgCenter/detailMsg.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The id comes from the "messageId" extra; without it the map holds null for this key.
        prams.put("message_list_id", getIntent().getStringExtra("messageId"));

        new InterfaceHead();//请求头

        // The body is built from the parameter map together with the "tel" value saved in
        // preferences.
        mRequest.setDefineRequestBodyForJson(
                RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyMessXQM.class) {
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                BaseActivity.DismissLoading(MyMessCompanyActivity.this);
            }

            @Override
            public void doWork(Object object, boolean isNetData) {
                // The checks below are separate ifs rather than else-if, so a later block can
                // override an earlier one. For example, "19" and "13" both start with "1" and
                // first pass through the order branch, then their own blocks below change what is
                // shown.
                model = (MyMessXQM) object;
                MessageType = model.getData().getMessage_type();
                // Any type starting with "2" uses the organization panel; for "22" the see row is
                // also shown, for other "2x" codes it is hidden.
                if (model.getData().getMessage_type().startsWith("2")) {
                    ChangLayTitle("组织消息");

                    li_mymess_company.setVisibility(View.VISIBLE);
                    if ("22".equals(model.getData().getMessage_type())) {
                        liMycmessSee.setVisibility(View.VISIBLE);
                    } else {
                        liMycmessSee.setVisibility(View.GONE);
                    }
                    li_mymess_company.setVisibility(View.VISIBLE);
                    tvMycmessName.setText(model.getData().getTitle());
                    tvMycmessTime.setText(model.getData().getSendTime());
                    tvMycmessCname.setText(model.getData().getMsgInfo().getSendUserName());
                    tvMycmessCcontent.setText(model.getData().getContent());
                    tvMycmessCphone.setText(model.getData().getMsgInfo().getSendUserTel());
                }
                if (model.getData().getMessage_type().startsWith("1")) {
                    ChangLayTitle("订单消息");
                    // Type "12" hides the partner-name row, shows the update row with the sender's
                    // name and the message content, and clears the contact line.
                    if ("12".equals(model.getData().getMessage_type())) {
                        li_mymess_order.setVisibility(View.VISIBLE);
                        liMyomessNbname.setVisibility(View.GONE);
                        liMyomessUpdate.setVisibility(View.VISIBLE);
                        tvMyomessName.setText(model.getData().getTitle());
                        tvMyomessTime.setText(model.getData().getSendTime());
                        tvMymessoOrdernum.setText(model.getData().getMsgInfo().getOrderId());
                        tvMymessoStarttime.setText(model.getData().getMsgInfo().getWorkStartTime());
                        tvMymessoEndtime.setText(model.getData().getMsgInfo().getPlanWorkEndTime());
                        // The work day count is shown with the day unit appended, e.g. 3 becomes
                        // "3天".
                        tvMybxCotinuetime.setText(model.getData().getMsgInfo().getWorkDays() + "天");
                        tvMymessoLocation.setText("地点：" + model.getData().getMsgInfo().getAddress());

                        tvMyomessUpdatawho.setText(model.getData().getMsgInfo().getSendUserName());
                        tvMyomessUpdatawhat.setText(model.getData().getContent());
                        tvMymessoUname.setText("");

                        tvMyorderSee.setVisibility(View.VISIBLE);
                    } else {

                        // Types "14" and "15" show the partner row with the company name and the
                        // message content, leave the contact line empty and always show the order
                        // see link.
                        if ("15".equals(model.getData().getMessage_type()) || "14".equals(model.getData().getMessage_type())) {
                            li_mymess_order.setVisibility(View.VISIBLE);
                            liMyomessNbname.setVisibility(View.VISIBLE);
                            tvMyomessName.setText(model.getData().getTitle());
                            tvMyomessTime.setText(model.getData().getSendTime());
                            tvMymessoOrdernum.setText(model.getData().getMsgInfo().getOrderId());
                            tvMymessoStarttime.setText(model.getData().getMsgInfo().getWorkStartTime());
                            tvMymessoEndtime.setText(model.getData().getMsgInfo().getPlanWorkEndTime());
                            tvMybxCotinuetime.setText(model.getData().getMsgInfo().getWorkDays() + "天");
                            tvMymessoLocation.setText("地点：" + model.getData().getMsgInfo().getAddress());
                            tvMyomessNbname.setText(model.getData().getMsgInfo().getCompanyName());
                            tvMyomessNbcontent.setText(model.getData().getContent());
                            tvMymessoUname.setText("");

                            tvMyorderSee.setVisibility(View.VISIBLE);
                        } else {
                            // Every other "1x" code lands here, including "11", "13" and "19". The
                            // contact line joins the sender's name and phone with two spaces, and
                            // the order type name fills the heading instead of a send time.
                            li_mymess_order.setVisibility(View.VISIBLE);
                            liMyomessNbname.setVisibility(View.GONE);
                            tvMyomessName.setText(model.getData().getTitle());
                            tvMymessoName.setText(model.getData().getMsgInfo().getOrderTypeName());
                            tvMymessoOrdernum.setText(model.getData().getMsgInfo().getOrderId());
                            tvMymessoStarttime.setText(model.getData().getMsgInfo().getWorkStartTime());
                            tvMymessoEndtime.setText(model.getData().getMsgInfo().getPlanWorkEndTime());
                            tvMybxCotinuetime.setText(model.getData().getMsgInfo().getWorkDays() + "天");
                            tvMymessoLocation.setText("地点：" + model.getData().getMsgInfo().getAddress());
                            tvMymessoUname.setText(model.getData().getMsgInfo().getSendUserName() + "  " + model.getData().getMsgInfo().getSendUserTel());

                            // Of the codes reaching this branch, only "11" keeps the order see
                            // link; e.g. "16" hides it.
                            if ("11".equals(model.getData().getMessage_type()) || "12".equals(model.getData().getMessage_type())) {
                                tvMyorderSee.setVisibility(View.VISIBLE);
                            } else {
                                tvMyorderSee.setVisibility(View.GONE);
                            }
                        }
                    }
                }


                // After the order branch has run for "19", this block forces the update and
                // partner rows visible and the organization panel hidden. It blanks the partner
                // name and contact line and greys the content text with an opaque ARGB colour.
                if ("19".equals(model.getData().getMessage_type())) {
                    ChangLayTitle("订单消息");

                    li_mymess_order.setVisibility(View.VISIBLE);
                    liMyomessUpdate.setVisibility(View.VISIBLE);
                    li_mymess_company.setVisibility(View.GONE);
                    liMyomessNbname.setVisibility(View.VISIBLE);
                    tvMycmessName.setText(model.getData().getTitle());
                    tvMyomessTime.setText(model.getData().getSendTime());
                    tvMyomessNbname.setText("");
                    tvMyomessNbcontent.setTextColor(0xffb3b3b3);
                    tvMyomessNbcontent.setText(model.getData().getContent());
                    tvMymessoOrdernum.setText(model.getData().getMsgInfo().getOrderId());
                    tvMymessoStarttime.setText(model.getData().getMsgInfo().getWorkStartTime());
                    tvMymessoEndtime.setText(model.getData().getMsgInfo().getPlanWorkEndTime());
                    tvMybxCotinuetime.setText(model.getData().getMsgInfo().getWorkDays() + "天");
                    tvMymessoLocation.setText("地点：" + model.getData().getMsgInfo().getAddress());
                    tvMymessoUname.setText("");
                }


                // After the order branch has shown the order panel for "13", this block hides it
                // again and shows the organization panel without its see row, using the sender's
                // name and phone.
                if ("13".equals(model.getData().getMessage_type())) {
                    ChangLayTitle("订单消息");

                    li_mymess_order.setVisibility(View.GONE);
                    liMyomessUpdate.setVisibility(View.GONE);
                    li_mymess_company.setVisibility(View.VISIBLE);
                    liMycmessSee.setVisibility(View.GONE);
                    tvMycmessName.setText(model.getData().getTitle());
                    tvMycmessTime.setText(model.getData().getSendTime());
                    tvMycmessCname.setText(model.getData().getMsgInfo().getSendUserName());
                    tvMycmessCcontent.setText(model.getData().getContent());
                    tvMycmessCphone.setText(model.getData().getMsgInfo().getSendUserTel());
                }


                //系统
                if (model.getData().getMessage_type().startsWith("3")) {
                    // Types starting with "3" only fill the title, time and content of the system
                    // panel.
                    ChangLayTitle("系统消息");

                    li_mymess_system.setVisibility(View.VISIBLE);
                    tvMysmessName.setText(model.getData().getTitle());
                    tvMysmessTime.setText(model.getData().getSendTime());
                    tvMysmessContext.setText(model.getData().getContent());
                }

            }

            @Override
            public void doKeyError() {
                // A key error re-sends the same request with the same loading flag, so each key
                // error causes one more network call.
                getData(b);
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // Both see cases act only on the type cached by doWork; a type with no matching check
        // falls through and nothing starts.
        switch (v.getId()) {
            case R.id.tv_mycmess_see:
                // Types "14" and "22" open the invite list without extras.
                if ("14".equals(MessageType) || "22".equals(MessageType)) {
                    Intent in = new Intent(MyMessCompanyActivity.this, MyInviteActivity.class);
                    in.setClass(MyMessCompanyActivity.this, MyInviteActivity.class);
                    startActivity(in);
                }
                // For "15", the static Params.ToOrder is set to 2 before MainActivity starts; this
                // code never resets it afterwards.
                if ("15".equals(MessageType)) {
                    Intent in = new Intent(MyMessCompanyActivity.this, MainActivity.class);
                    in.setClass(MyMessCompanyActivity.this, MainActivity.class);
                    Params.ToOrder = 2;
                    startActivity(in);
                }


                break;
            case R.id.tv_myorder_see:
                // Type "11" opens the order detail with only the order id from the stored model.
                if ("11".equals(MessageType)) {
                    Intent in = new Intent(MyMessCompanyActivity.this, MyOrderDetailNewActivity.class);
                    in.setClass(MyMessCompanyActivity.this, MyOrderDetailNewActivity.class);
                    in.putExtra("orderId", model.getData().getMsgInfo().getOrderId());
                    startActivity(in);
                }
                // Types "12" and "15" open the same order detail but also pass "ToData" as "1".
                if ("12".equals(MessageType)) {
                    Intent in = new Intent(MyMessCompanyActivity.this, MyOrderDetailNewActivity.class);
                    in.setClass(MyMessCompanyActivity.this, MyOrderDetailNewActivity.class);
                    in.putExtra("ToData", "1");
                    in.putExtra("orderId", model.getData().getMsgInfo().getOrderId());
                    startActivity(in);
                }

                // From the order see link, type "14" goes to the invite list instead of an order
                // detail.
                if ("14".equals(MessageType) ) {
                    Intent in = new Intent(MyMessCompanyActivity.this, MyInviteActivity.class);
                    in.setClass(MyMessCompanyActivity.this, MyInviteActivity.class);
                    startActivity(in);
                }
                if ("15".equals(MessageType)) {
                    Intent in = new Intent(MyMessCompanyActivity.this, MyOrderDetailNewActivity.class);
                    in.setClass(MyMessCompanyActivity.this, MyOrderDetailNewActivity.class);
                    in.putExtra("ToData", "1");
                    in.putExtra("orderId", model.getData().getMsgInfo().getOrderId());
                    startActivity(in);
                }
                break;
            default:
                break;
        }
    }
}
