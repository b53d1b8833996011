/*
 * Shows an organization's profile and lets the user call its contact or share an invitation.
 * onCreate binds the views, checks storage permission and calls getData. getData posts the
 * "companyId" intent extra to company/detailInfo.do, and its callback fills the name, headcount,
 * contact, service areas, business types, introduction and one evaluation with a star row. doClick
 * routes taps: the evaluation block opens PingJiaListActivity with the stored companyId, the call
 * text opens a dialing confirmation, and the share button runs getShareData. getShareData stores
 * the response in model before ShowShare runs, and Share reads model, so a share can only follow
 * that response.
 */
package com.ixreren.worker;

import adapter.PingJiaListTabAdapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CompanyMessM;
import demon.VisitCardShareM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.HexagonImageView;

/**
 * Every view field below is injected by ButterKnife.bind in onCreate, so none may be touched
 * before that call.
 */
@SuppressWarnings("ALL")
public class CompanyMessActivity extends BaseActivity {

    @BindView(R.id.iv_company_pic)
    HexagonImageView ivCompanyPic;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_cmess_num)
    TextView tvCmessNum;
    @BindView(R.id.tv_cmess_username)
    TextView tvCmessUsername;
    @BindView(R.id.tv_cmess_userphone)
    TextView tvCmessUserphone;
    @BindView(R.id.tv_cmess_call)
    TextView tvCmessCall;
    @BindView(R.id.tv_mess_servicerange)
    TextView tvMessServicerange;
    @BindView(R.id.tv_mess_cando)
    TextView tvMessCando;
    @BindView(R.id.tv_cmess_introduce)
    TextView tvCmessIntroduce;//组织介绍
    @BindView(R.id.tv_compajny_pjtype)
    TextView tvCompajnyPjtype;//订单类型
    @BindView(R.id.tv_mess_pjnum)
    TextView tvMessPjnum;//评价条数
    @BindView(R.id.li_company_pj)
    LinearLayout liCompanyPj;//评价
    @BindView(R.id.tv_cmess_pjname)
    TextView tvCmessPjname;//评论人姓名
    @BindView(R.id.gv_tab)
    GridView gv_tab;
    @BindView(R.id.li_cmess_pjstar)
    LinearLayout liCmessPjstar;//星级
    @BindView(R.id.tv_cmess_pjpoints)
    TextView tvCmessPjpoints;//总分
    @BindView(R.id.tv_cmess_pjtime)
    TextView tvCmessPjtime;//评价时间
    @BindView(R.id.tv_mess_cpjcontent)
    TextView tvMessCpjcontent;//评价内容
    @BindView(R.id.view_company)
    View viewCompany;


    /**
     * Set only in the detail callback, so it stays null until the first detail response arrives.
     */
    private String companyId;

    /**
     * Share invitation data filled by getShareData's callback; Share dereferences it, so it must
     * be set before any platform is chosen.
     */
    private VisitCardShareM model;
    /**
     * Passed to every ShareAction built in Share; all four callbacks have empty bodies, so share
     * start, success, error and cancel show nothing to the user.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound fields would not find their
        // views.
        setContentView(R.layout.activity_company_mess);
        ButterKnife.bind(this);
        this.ChangLayTitle("组织介绍");
        this.ShowLayShare();
        checkShareStoragePermission();
        this.LayBack();
        // Runs after binding because the response callback writes straight into the bound views;
        // true shows the loading dialog that onFinally later dismisses.
        this.getData(true);
    }

    /**
     * Inflates five item_star views into the star row without setting any star image.
     */
    private void init() {
        for (int i = 0; i < 5; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_star, null);
            liCmessPjstar.addView(v);
        }
    }


    /**
     * The flag only decides whether the loading dialog is shown; doKeyError passes the same flag
     * back when it re-issues the request.
     */
    public void getData(boolean b) {
        if (b) {
            ShowLoading(this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/detailInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("organCode", getIntent().getStringExtra("companyId"));
        new InterfaceHead();
        // The map holds only organCode; it is cast to a raw HashMap and encoded together with the
        // "tel" value read from preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // The listener parses the response into CompanyMessM, so doWork can cast data to that
        // type.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CompanyMessM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                CompanyMessM model = (CompanyMessM) data;
                // Read again from the intent here, so the evaluation click only has an id once a
                // detail response has been handled.
                companyId = getIntent().getStringExtra("companyId");
//                头像
                if (!TextUtils.isEmpty(model.getData().workerHeadImg)) {
                    ImgDataUtil.loadImage(CompanyMessActivity.this, model.getData().getWorkerHeadImg(), ivCompanyPic);
                }
//                公司名称
                if (!TextUtils.isEmpty(model.getData().getCompanyName()))
                {
                    tvCompanyName.setText(model.getData().getCompanyName());
                }
//                公司人数
                if (!TextUtils.isEmpty(model.getData().getCompanyNum()))
                {
                    // The count gets the "人" suffix, and an empty count shows "0人" rather than
                    // leaving the layout text.
                    tvCmessNum.setText(model.getData().getCompanyNum() + "人");
                }else{
                    tvCmessNum.setText("0人");
                }
//                联系人
                if (!TextUtils.isEmpty(model.getData().getWorkerName()))
                {
                    tvCmessUsername.setText(model.getData().getWorkerName());
                }
                if (!TextUtils.isEmpty(model.getData().contactTel))
                {
                    tvCmessUserphone.setText(model.getData().contactTel);
                }
//                服务范围
                ArrayList<CompanyMessM.DataBean.AreaInfoBean> Temp_city=new ArrayList<>();
                ArrayList<CompanyMessM.DataBean.AreaInfoBean.AreaListBean>Temp_area=new ArrayList<>();
                if(model.getData().getAreaInfo()!=null) {
                    Temp_city.add(model.getData().getAreaInfo());
                    StringBuffer buffer_all=new StringBuffer("");

                    for (int i = 0; i < Temp_city.size(); i++) {
                        StringBuffer buffer=new StringBuffer("");
                        buffer.append("["+Temp_city.get(i).getCityName()+"]");
                        // The area list is reused across cities, so it is cleared before each
                        // city's areas are added.
                        Temp_area.clear();
                        Temp_area.addAll(Temp_city.get(i).getAreaList());

                        for (int j = 0; j < Temp_area.size(); j++) {
                            buffer.append(Temp_area.get(j).getAreaName());
                            if(j<Temp_area.size()-1)buffer.append("、");
                            if(j==Temp_area.size()-1)buffer.append("\n");
                        }
                        buffer_all.append(buffer.toString());
                    }
                    tvMessServicerange.setText(buffer_all.toString());
                }
//                可作业务
                ArrayList<CompanyMessM.DataBean.BusinessTypeInfoBean> Temp_CanDo=new ArrayList<>();
                ArrayList<CompanyMessM.DataBean.BusinessTypeInfoBean.ChildBusListBean>Temp_CanDoLittle=new ArrayList<>();
                if(model.getData().getBusinessTypeInfo()!=null&& model.getData().getBusinessTypeInfo().size()>0)
                {
                    Temp_CanDo.addAll(model.getData().getBusinessTypeInfo());
                    StringBuffer buffer_cdall=new StringBuffer("");
                    for (int i = 0; i < Temp_CanDo.size(); i++) {
                        StringBuffer buffer=new StringBuffer("");
                        buffer.append("["+Temp_CanDo.get(i).getBusName()+"]");
                        // Cleared so that children of the previous parent type are not repeated
                        // under the next one.
                        Temp_CanDoLittle.clear();
                        if(Temp_CanDo.get(i).getChildBusList()!=null)
                        {
                            Temp_CanDoLittle.addAll(Temp_CanDo.get(i).getChildBusList());
                            for (int j = 0; j < Temp_CanDoLittle.size(); j++) {
                                buffer.append(Temp_CanDoLittle.get(j).getBusName());
                                if(j<Temp_CanDoLittle.size()-1)buffer.append("、");
                                if(j==Temp_CanDoLittle.size()-1)buffer.append("\n");
                            }
                        }else{
                            buffer.append("\n");
                        }
                        buffer_cdall.append(buffer.toString());
                    }
                    tvMessCando.setText(buffer_cdall.toString());
                }

//                组织介绍
                tvCmessIntroduce.setText(model.getData().getIntroduce());
                ArrayList<CompanyMessM.DataBean.EvaluateInfo> Temp_pj=new ArrayList<>();
                // Exactly one element is always added, so the size check below is always true;
                // whether the block shows depends on the evaluation count not being the string
                // "0".
                Temp_pj.add(model.getData().getEvaluateInfo());
                tvMessPjnum.setText(model.getData().getEvaluateNum()+"条");
//                评价内容
                if(Temp_pj.size()>0&&!model.getData().getEvaluateNum().equals("0"))
                {
                    // The old stars are removed before new ones are added, so a repeated getData
                    // does not stack a second row of five.
                    liCmessPjstar.removeAllViews();
                    if(!TextUtils.isEmpty(Temp_pj.get(0).getOrderTypeName()))tvCompajnyPjtype.setText(Temp_pj.get(0).getOrderTypeName());
                    if(!TextUtils.isEmpty(Temp_pj.get(0).getAppraiserName())) tvCmessPjname.setText("评论人:"+Temp_pj.get(0).getAppraiserName());
                    if(!TextUtils.isEmpty(Temp_pj.get(0).getEvaluateTime())) tvCmessPjtime.setText(Temp_pj.get(0).getEvaluateTime());
                    // The tag grid is shown only when the evaluation has at least one tag;
                    // otherwise it is removed from layout with GONE.
                    if(Temp_pj.get(0).getEvalutagList()!=null&&Temp_pj.get(0).getEvalutagList().size()>0)
                    {
                        gv_tab.setVisibility(View.VISIBLE);
                        PingJiaListTabAdapter adapter1=new PingJiaListTabAdapter(Temp_pj.get(0).getEvalutagList(),CompanyMessActivity.this);
                        gv_tab.setAdapter(adapter1);
                    }else{
                        gv_tab.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(Temp_pj.get(0).getEvaluateContent())) tvMessCpjcontent.setText(Temp_pj.get(0).getEvaluateContent());
                    // Stays 0 when the star string is empty. Star i gets the "_per" drawable when
                    // starts >= i + 1. For "3", stars 0, 1 and 2 get startwithwhite_per, and stars
                    // 3 and 4 get startwithwhite.
                    int starts = 0;
                    if(!TextUtils.isEmpty(model.getData().getEvaluateInfo().getStarNum()))     starts = Integer.parseInt(model.getData().getEvaluateInfo().getStarNum());
                        for (int i = 0; i < 5; i++) {
                            View v = getLayoutInflater().inflate(R.layout.item_star, null);
                            ImageView imv_star = (ImageView) v.findViewById(R.id.imv_star);
                            if (starts < i + 1) {
                                imv_star.setBackgroundResource(R.drawable.startwithwhite);
                            } else {
                                imv_star.setBackgroundResource(R.drawable.startwithwhite_per);
                            }
                            liCmessPjstar.addView(v);
                        }
                    // The score label shows the raw star count with the "分" suffix.
                    tvCmessPjpoints.setText(starts + "分");
                    liCompanyPj.setVisibility(View.VISIBLE);
                }else{
                    // With no evaluations the star row is emptied and the whole evaluation block
                    // hidden, so it cannot be tapped.
                    liCmessPjstar.removeAllViews();
                    liCompanyPj.setVisibility(View.GONE);
                }
            }

            @Override
            public void doKeyError() {
                // Re-issues the same detail request with the same loading flag.
                getData(b);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Dismisses the loading dialog after the base handling, whatever the outcome.
                super.onFinally(obj);
                DismissLoading(CompanyMessActivity.this);
            }
        }, true, true);

    }

    @Override
    public void doClick(View v) {
        // The base class handles its own clicks first; this switch only adds cases for this
        // screen.
        super.doClick(v);
        switch (v.getId()) {
            case R.id.li_company_pj:
                // companyId is null if this is tapped before the detail response was handled.
                Intent in=new Intent(this,PingJiaListActivity.class);
                in.putExtra("companyId",companyId);
                startActivity(in);
            break;
            case R.id.tv_cmess_call:
                //不传入电话
               ShowPhone();
                break;

            case R.id.tv_lay_share:
                // The popup appears only after the invitation response arrives, since ShowShare is
                // called from that callback.
                getShareData();
                break;
            default:
                break;
        }
    }

    /**
     * 邀请接口
     */
    private void getShareData() {
        // The parameter map stays empty, so the body carries only the encoded stored "tel" value.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/invitationWorker.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, VisitCardShareM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Stored before ShowShare so that any platform tap in the popup finds the share
                // data ready.
                model = (VisitCardShareM) data;
                ShowShare();

            }

            @Override
            public void doKeyError() {
                // Re-issues the invitation request in the same way.
                getShareData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(CompanyMessActivity.this);
            }
        }, true, true);
    }

    /**
     * Opens a full-screen popup with five platform rows. Each row shares to its platform and then
     * closes the popup, and tapping view_share just closes it.
     */
    private void ShowShare() {
        View view = LayoutInflater.from(CompanyMessActivity.this).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);
        View view_share = view.findViewById(R.id.view_share);
        PopupWindow pop = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // focusable popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On N and later the popup is placed with showAtLocation just below viewCompany. If
        // viewCompany sits at window y = 200 and is 50 tall, the popup starts at y = 250. Older
        // versions anchor it with showAsDropDown instead.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewCompany.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewCompany.getHeight());
        }else {
            pop.showAsDropDown(viewCompany);
        }
        lay_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QQ);
                pop.dismiss();
            }
        });
        lay_qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QZONE);
                pop.dismiss();
            }
        });
        lay_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN);
                pop.dismiss();
            }
        });
        lay_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.SMS);
                pop.dismiss();
            }
        });
        lay_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE);
                pop.dismiss();
            }
        });

        view_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    /**
     * 友盟分享
     */

    public void Share(SHARE_MEDIA type) {
        UMWeb web = new UMWeb(model.getData().getJumpUrl());//分享消息
        web.setTitle(model.getData().getTitle());//标题
        web.setThumb(new UMImage(CompanyMessActivity.this, model.getData().getShareIcon()));//缩略图
        web.setDescription(model.getData().getContent());//描述
        new ShareAction(this).setPlatform(type)
                .withMedia(web)
                .withText(model.getData().getContent())
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Shows a full-screen confirmation popup, placed the same way as the share popup. tv_dismiss
     * only closes it, while tv_clear closes it and dials.
     */
    private void ShowPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打项目负责人电话？");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        PopupWindow pop = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewCompany.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewCompany.getHeight());
        }else {
            pop.showAsDropDown(viewCompany);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // ACTION_CALL dials without a further prompt. It needs CALL_PHONE, which is only
                // checked here, never requested; when it is missing a toast points the user to
                // system settings.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvCmessUserphone.getText().toString()));
                if (ActivityCompat.checkSelfPermission(CompanyMessActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.with(CompanyMessActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 判断是否有权限
     */
    private void checkShareStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(CompanyMessActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // A grant needs no action here; only a refusal produces the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
        }
    }
}
