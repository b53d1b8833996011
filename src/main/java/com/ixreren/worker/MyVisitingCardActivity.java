/*
 * Shows the current worker's profile card and routes each row to its editing screen. Every
 * onResume calls getData, which posts to workerSpace/worker_details.do and fills the bound views
 * from a MyVisitingM response, so returning from an editing activity refreshes the card. A new
 * avatar comes from the camera (result code 101) or the gallery picker
 * (PictureConfig.CHOOSE_REQUEST) into onActivityResult; getHttpData uploads the file,
 * UpdatePicData posts the returned file id, and getData(false) reloads. Sharing is two-step:
 * getShareData stores a VisitCardShareM in the model field, then ShowShare opens a popup whose
 * buttons call Share, which reads that field. All the JSON requests except uploadPic encode their
 * parameter map with the phone number stored under "tel" in preferences.
 */
package com.ixreren.worker;

import adapter.PingJiaListTabAdapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.adapter.WorkerEvaluatePicAdapter;
import com.ixreren.worker.adapter.WorkerTagAdapter;
import com.ixreren.worker.cashDeposit.PayCashDepositActivity;
import com.ixreren.worker.company.ChangeBindTelActivity;
import com.ixreren.worker.idCard.IdCardOCRActivity;
import com.ixreren.worker.information.CommonWorkSpaceActivity;
import com.ixreren.worker.information.ServiceDateActivity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.ChangeHeadM;
import demon.MyVisitingM;
import demon.ResultM;
import demon.VisitCardShareM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import utils.CommonUtils;
import utils.ImgDataUtil;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;
import utils.Utils;

import views.MyGridView;

//我的名片页面
public class MyVisitingCardActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult. startPhotoZoom passes the literal 2, which equals
     * CROP_SMALL_PICTURE, so changing this constant alone would stop crop results from reaching
     * setImageToView.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;

    ArrayList<String> Temp_Year = new ArrayList<>();
    @BindView(R.id.iv_mymp_pic)
    ImageView ivMympPic;

    @BindView(R.id.tv_mymp_name)
    TextView tvMympName;
    @BindView(R.id.tv_mymp_gm)
    TextView tvMympGm;
    @BindView(R.id.tv_mp_sf)
    TextView tvMpSf;
    @BindView(R.id.tv_mp_zj)
    TextView tvMpZj;
    /**
     * Besides the image, this view's tag carries state: getData sets it to "0" when the worker has
     * no VIP icon, and initView's click handler opens the deposit screen only for that tag.
     */
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_skill)
    ImageView iv_skill;
    @BindView(R.id.tved_mp_years)
    TextView tvedMpYears;
    @BindView(R.id.tv_mp_phone)

    TextView tvMpPhone;
    @BindView(R.id.tv_fuwu_pinpai)
    TextView tv_fuwu_pinpai;
    @BindView(R.id.tv_shanchang_yewu)
    TextView tv_shanchang_yewu;

    @BindView(R.id.tv_common_work_space)
    TextView tvCommonWorkSpace;
    @BindView(R.id.tv_fushu_gongju)
    TextView tv_fushu_gongju;
    @BindView(R.id.tv_fuwu_area)
    TextView tv_fuwu_area;
    @BindView(R.id.tv_mp_cando)
    TextView tvMpCando;
    @BindView(R.id.li_mp_pjstar)
    LinearLayout li_mp_pjstar;
    @BindView(R.id.tv_mp_pjpoints)
    TextView tv_mp_pjpoints;
    @BindView(R.id.tv_mp_pjnum)
    TextView tvMpPjnum;
    @BindView(R.id.li_pj)
    LinearLayout li_pj;
    @BindView(R.id.view_myvisity)
    View viewMyvisity;
    @BindView(R.id.gv_tags)
    MyGridView gv_tags;
    /**
     * The tags list below is passed to this adapter once in initView; getData changes that same
     * list with clear and addAll and then notifies the adapter, rather than assigning a new list.
     */
    private WorkerTagAdapter workerTagAdapter;
    private List<String> tags = new ArrayList<>();
    @BindView(R.id.tv_evaluate_content)
    TextView tv_evaluate_content;
    @BindView(R.id.gv_evaluate_pics)
    MyGridView gv_evaluate_pics;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.gv_evaluate_tabs)
    MyGridView gv_evaluate_tabs;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_unit_price)
    TextView tv_unit_price;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.layout_evaluate)
    RelativeLayout layout_evaluate;
    @BindView(R.id.ll_mp_phone)
    LinearLayout ll_mp_phone;
    @BindView(R.id.tv_parter_num)
    TextView tv_parter_num;
    @BindView(R.id.tv_fuwu_time)
    TextView tvFuwuTime;
    @BindView(R.id.ll_fuwu_time)
    LinearLayout llFuwuTime;
    /**
     * The *_rd image views are small markers; most are toggled by setRedDot from the server's
     * RedDot flags, and iv_referrerTel_rd is toggled directly in getData.
     */
    @BindView(R.id.ll_common_worker_space)
    LinearLayout llCommonWorkerSpace;
    @BindView(R.id.iv_common_work_space_rd)
    ImageView ivCommonWorkSpaceRd;
    @BindView(R.id.iv_fwTime_rd)
    ImageView ivFwTimeRd;
    @BindView(R.id.tv_referrerTel)
    TextView tv_referrerTel;
    @BindView(R.id.ll_referrerTel)
    LinearLayout ll_referrerTel;
    @BindView(R.id.iv_idcard_rd)
    ImageView iv_idcard_rd;
    @BindView(R.id.iv_cyYear_rd)
    ImageView iv_cyYear_rd;
    @BindView(R.id.iv_teammateNum_rd)
    ImageView iv_teammateNum_rd;
    @BindView(R.id.iv_serviceBrand_rd)
    ImageView iv_serviceBrand_rd;
    @BindView(R.id.iv_skill_rd)
    ImageView iv_skill_rd;
    @BindView(R.id.iv_adeptWork_rd)
    ImageView iv_adeptWork_rd;
    @BindView(R.id.iv_ownedTools_rd)
    ImageView iv_ownedTools_rd;
    @BindView(R.id.iv_skillCard_rd)
    ImageView iv_skillCard_rd;
    @BindView(R.id.iv_serviceArea_rd)
    ImageView iv_serviceArea_rd;
    @BindView(R.id.idcard_rigth)
    ImageView idcard_rigth;
    /**
     * Identity row; getData disables it when the identity status is "1", so a tap no longer
     * reaches the IdCardOCRActivity case in doClick.
     */
    @BindView(R.id.ll_space_phonelist)
    LinearLayout ll_space_phonelist;
    @BindView(R.id.tv_self_evaluate)
    TextView tv_self_evaluate;
    @BindView(R.id.tv_self_evaluate_detail)
    TextView tv_self_evaluate_detail;
    @BindView(R.id.type_name)
    TextView type_name;
    /**
     * Set only when the response has a non-empty self-evaluation, so otherwise it keeps its
     * earlier value (null before the first response); doClick passes it to SelfEvaluationActivity.
     */
    private String selfEvaluation;
    /**
     * Share response from getShareData's doWork. Share dereferences it, so it must hold a value
     * before any share button runs; ShowShare is opened only from that doWork, which ensures this.
     */
    private VisitCardShareM model;
    /**
     * Source image uri saved by startPhotoZoom and passed later to Utils.toRoundBitmap in
     * setImageToView.
     */
    private Uri tempUri;
    /**
     * cachPath and cacheFile name the same crop_image.jpg in the cache directory: cacheFile is the
     * crop output target, and cachPath is read back in setImageToView and uploaded by uploadPic.
     */
    private String cachPath;
    private File cacheFile;
    /**
     * Worker id from the latest getData response, passed to PingJiaListActivity; null until the
     * first response arrives.
     */
    private String compUserId;
    /**
     * Permissions SoulPermission must see granted, all of them, before the action sheet's camera
     * entry opens CameraActivity.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, };
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Assigned only when the response carries a non-empty referrer number; doClick hands it to
     * ReferrerTelActivity as the "tel" extra.
     */
    private String referrerTel;
    @BindView(R.id.iv_referrerTel_rd)
    ImageView iv_referrerTel_rd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView uses bound views.
        setContentView(R.layout.activity_my_visiting_card);
        ButterKnife.bind(this);
        ChangLayTitle("我的名片");
        ShowLayShareMp();
        LayBack();
        initView();
        // Both values point at the same file; getCacheFile deletes any crop left from an earlier
        // run and recreates the file empty.
        cachPath = getDiskCacheDir(this) + "/crop_image.jpg";
        cacheFile = getCacheFile(new File(getDiskCacheDir(this)), "crop_image.jpg");
    }

    private void initView() {
        // The grid gets its adapter before any data arrives, so it starts empty and is filled when
        // getData's response adds tags.
        workerTagAdapter = new WorkerTagAdapter(tags,this);
        gv_tags.setAdapter(workerTagAdapter);

        iv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null before the first response and after a VIP icon loads, so the tap
                // does nothing then; only the "0" tag from getData's no-icon branch opens
                // PayCashDepositActivity.
                if(iv_vip.getTag() != null && "0".equals(iv_vip.getTag().toString())) {
                    //跳转缴纳保证金
                    Intent intent = new Intent(MyVisitingCardActivity.this, PayCashDepositActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The phone row opens ChangeBindTelActivity whatever the identity or VIP state.
        ll_mp_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(MyVisitingCardActivity.this, ChangeBindTelActivity.class);
                startActivity(in);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here makes edits made in any child activity visible on return; saveData also
        // calls onResume directly to force the same reload. The true flag is passed unchanged to
        // CallServer's add.
        getData(true);
    }


    public String getDiskCacheDir(Context context) {
        String cachePath = null;
        // The external cache directory is used when external storage is mounted, or when it is not
        // removable even if unmounted; only a removable, unmounted volume falls back to the
        // internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * @description 根据parent路径和文件名创建文件
     */
    private File getCacheFile(File parent, String child) {
        File file = new File(parent, child);
        // A file left from a previous crop is deleted first, so the caller gets a fresh empty
        // file; if createNewFile throws, the error is only printed and the File object is returned
        // anyway.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public void setStars(int num, LinearLayout li) {

        // Inflates exactly five star views and appends them without clearing li, so callers must
        // empty the container first. The first num stars get the _per drawable: for num = 3, i =
        // 0..2 gives 3 < i+1 false (filled) and i = 3, 4 gives true (plain). Zero or less gives
        // five plain stars, five or more gives five filled.
        for (int i = 0; i < 5; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_star, null);
            ImageView imv_star = (ImageView) v.findViewById(R.id.imv_star);
            if (num < i + 1)

                imv_star.setBackgroundResource(R.drawable.startwithwhite);
            else
                imv_star.setBackgroundResource(R.drawable.startwithwhite_per);
            li.addView(v);


        }
    }

    public void getData(final boolean b) {
        // Both arguments are passed through: b goes to CallServer's add as its last argument, and
        // doKeyError reuses it when it reissues the request.
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/worker_details.do", Const.POST);
        // The map stays empty; the server identifies the worker only through the stored "tel"
        // value given to encodeParameterNoEncrip.
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams,PreferencesUtils.getString(MyVisitingCardActivity.this,"tel")));
        // CustomHttpListener parses the reply into MyVisitingM and hands it to doWork.
        CallServer.getRequestInstance().add(MyVisitingCardActivity.this, 0, mRequest, new CustomHttpListener(MyVisitingCardActivity.this, true, MyVisitingM.class) {
            @Override
            public void doKeyError() {

                // Reissues the whole request with the same flag, which builds a new request and a
                // new listener.
                getData(b);
            }

            @Override
            public void doWork(final Object data, boolean isOne) {
                // This local shadows the field named model (a VisitCardShareM); inside doWork,
                // model means the profile response.
                final MyVisitingM model = (MyVisitingM) data;
                compUserId = model.getData().getWorkerId();
                tvMympName.setText(model.getData().getWorkerName());
                ImgDataUtil.loadCricleImage(MyVisitingCardActivity.this,model.getData().getWorkerHeadImg(),ivMympPic);
                //技能认证标记 1
                if("1".equals(model.getData().getSkillIcon())){
                    iv_skill.setVisibility(View.VISIBLE);
                } else {
                    iv_skill.setVisibility(View.GONE);
                }
                //vip 标记  非空
                if(!TextUtils.isEmpty(model.getData().getvIconUrl())){
                    iv_vip.setTag(null);
                    iv_vip.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(MyVisitingCardActivity.this,model.getData().getvIconUrl(),iv_vip);
                } else {
                    iv_vip.setVisibility(View.VISIBLE);
                    iv_vip.setImageResource(R.mipmap.icon_cash_logo);
                    iv_vip.setTag("0");
                }
                // Age is shown with the 岁 suffix, and an empty age clears the text so an old value
                // cannot remain.
                if(!TextUtils.isEmpty(model.getData().getAge())){
                    tvMympGm.setText(model.getData().getAge()+"岁");
                }else{
                    tvMympGm.setText("");
                }
                // Missing totals fall back to fixed placeholders, "0.00" for the two amounts and
                // "0" for the order count, so these views never show stale or blank numbers.
                if(!TextUtils.isEmpty(model.getData().getAmount())){
                    tv_total_price.setText(model.getData().getAmount());
                }else{
                    tv_total_price.setText("0.00");
                }
                if(!TextUtils.isEmpty(model.getData().getAvgAmount())){
                    tv_unit_price.setText(model.getData().getAvgAmount());
                }else{
                    tv_unit_price.setText("0.00");
                }
                if(!TextUtils.isEmpty(model.getData().getOrderQuantity())){
                    tv_order_num.setText(model.getData().getOrderQuantity());
                }else{
                    tv_order_num.setText("0");
                }



                // Tags are replaced only when the response has at least one; a null or empty list
                // leaves the tags already shown.
                if(model.getData().getTags() != null && model.getData().getTags().size() > 0){
                    tags.clear();
                    tags.addAll(model.getData().getTags());
                    workerTagAdapter.notifyDataSetChanged();
                }
                // Without a RedDot object the markers keep whatever visibility they already had.
                if(model.getData().getRedDot() != null){
                   setRedDot(model.getData().getRedDot());
                }
                // The status is stored in preferences before it is tested. The tests call equals
                // on it directly, so it must be non-null. "0", "1" and "2" map to unreviewed,
                // verified and failed, and any other value to incomplete.
                PreferencesUtils.putString(MyVisitingCardActivity.this,"identityStatus", model.getData().getIdentityStatus());
                if (model.getData().getIdentityStatus().equals("0"))
                {
                  tvMpSf.setText("未审核");
                ll_space_phonelist.setEnabled(true);
                }
                else if (model.getData().getIdentityStatus().equals("1"))
                {

                    tvMpSf.setText("已认证");
                    // Once verified the row is disabled and its arrow hidden, so the identity
                    // screen can no longer be opened from here.
                    ll_space_phonelist.setEnabled(false);
                    idcard_rigth.setVisibility(View.GONE);
                }

                else if (model.getData().getIdentityStatus().equals("2"))
                {
                    tvMpSf.setText("认证失败");

                    ll_space_phonelist.setEnabled(true);
                }
                else
                {
                    ll_space_phonelist.setEnabled(true);
                    tvMpSf.setText("资料不全");
                }
                if (!TextUtils.isEmpty(model.getData().getJobAge()))
                {
                    tvedMpYears.setText(model.getData().getJobAge());
                    tvedMpYears.setVisibility(View.VISIBLE);
                }
                else {
                    tvedMpYears.setText("");
                }
                // With an empty teammate count the text is not reset and keeps its previous value.
                if(!TextUtils.isEmpty(model.getData().getTeammateNum()))
                {
                    tv_parter_num.setText(model.getData().getTeammateNum());
                }
                tvMpPhone.setText(model.getData().getContactTel());
                if (!TextUtils.isEmpty(model.getData().getServiceBrand())){
                    // The count is the number of pieces split on the ideographic comma: "A、B、C"
                    // gives "已选3项", and a value with no separator gives "已选1项". String.split drops
                    // trailing empty strings, so "A、B、" counts 2.
                    if(model.getData().getServiceBrand().contains("、")) {
                        String[] strings = model.getData().getServiceBrand().split("、");
                        tv_fuwu_pinpai.setText("已选" + strings.length + "项");
                    } else {
                        tv_fuwu_pinpai.setText("已选1项");
                    }
                } else {
                    tv_fuwu_pinpai.setText("未设置");
                }
                // Work address and service time arrive as flags, where only "1" means set.
                if("1".equals(model.getData().getWorkAddress())) {
                    tvCommonWorkSpace.setText("已设置");
                }else{
                    tvCommonWorkSpace.setText("未设置");
                }
                if("1".equals(model.getData().getServiceTime())) {
                    tvFuwuTime.setText("已设置");
                }else{
                    tvFuwuTime.setText("未设置");
                }
                if (!TextUtils.isEmpty(model.getData().getReferrerTel())){
                    referrerTel  = model.getData().getReferrerTel();
                    tv_referrerTel.setText(model.getData().getReferrerTel());
                }else{
                    tv_referrerTel.setText("未填写");
                }
                // Only "1" makes the referrer row editable and shows its red dot; otherwise the
                // row is disabled, so taps never reach doClick's ll_referrerTel case.
                if("1".equals(model.getData().getIsEditReferrerTel())) {
                    iv_referrerTel_rd.setVisibility(View.VISIBLE);
                    ll_referrerTel.setEnabled(true);
                }else{
                    iv_referrerTel_rd.setVisibility(View.GONE);
                    ll_referrerTel.setEnabled(false);
                }
                // The raw text set first is replaced at once by the same split count used for
                // service brands, so the view ends up showing the count.
                if(!TextUtils.isEmpty(model.getData().getAdeptWork())){
                    tv_shanchang_yewu.setText(model.getData().getAdeptWork());
                    if(model.getData().getAdeptWork().contains("、")) {
                        String[] strings = model.getData().getAdeptWork().split("、");
                        tv_shanchang_yewu.setText("已选" + strings.length + "项");
                    } else {
                        tv_shanchang_yewu.setText("已选1项");
                    }
                } else {
                    tv_shanchang_yewu.setText("未设置");
                }
                if (!TextUtils.isEmpty(model.getData().getOwnedTools()))
                {
                    if(model.getData().getOwnedTools().contains("、")) {
                        String[] strings = model.getData().getOwnedTools().split("、");
                        tv_fushu_gongju.setText("已选" + strings.length + "项");
                    } else {
                        tv_fushu_gongju.setText("已选1项");
                    }
                }
                else
                {
                    tv_fushu_gongju.setText("未设置");
                }
                // With a self-evaluation the label is blanked and the detail line shows the full
                // text; without one the label reads unfilled and the detail is hidden.
                if (!TextUtils.isEmpty(model.getData().getSelfEvaluation()))
                {
                    tv_self_evaluate.setText("");
                    tv_self_evaluate_detail.setVisibility(View.VISIBLE);
                    tv_self_evaluate_detail.setText(model.getData().getSelfEvaluation());
                    selfEvaluation = model.getData().getSelfEvaluation();
                }
                else
                {
                    tv_self_evaluate.setText("未填写");
                    tv_self_evaluate_detail.setVisibility(View.GONE);

                }
                String skilltype = "";
                if (model.getData().getSkillList() != null &&
                        model.getData().getSkillList().size() > 0)
                {
                    // Shows how many skills the list holds, for example three entries give "已选3项";
                    // a null or empty list shows unset.
                    tvMpCando.setText("已选"+model.getData().getSkillList().size()+"项");
                }
                else
                {
                    tvMpCando.setText("未设置");
                }
                StringBuffer pinpai = new StringBuffer();
                List<String> ids = new ArrayList<>();
                StringBuffer ids_buff = new StringBuffer();

                if (model.getData().getAreaInfo()!=null)
                {
                    // Only the city name of the area info is shown, even though the object is
                    // present.
                    tv_fuwu_area.setText(model.getData().getAreaInfo().getCityName());

                }
                else
                {
                    tv_fuwu_area.setText("未设置");

                }

                // The evaluation block needs all three conditions. evaluateNum must be a decimal
                // integer string here, because Integer.parseInt throws NumberFormatException on
                // anything else.
                if (!TextUtils.isEmpty(model.getData().getEvaluateNum())
                        &&Integer.parseInt(model.getData().getEvaluateNum())>0
                        &&model.getData().getEvaluateInfo()!= null)
                {
                li_pj.setVisibility(View.VISIBLE);
                layout_evaluate.setVisibility(View.VISIBLE);
                    // Inside this block the count is already positive, so for "12" the text
                    // becomes "共12条评论".
                    if (!TextUtils.isEmpty(model.getData().getEvaluateNum()) && !model.getData().getEvaluateNum().equals("0")) {
                        tvMpPjnum.setText("共" + model.getData().getEvaluateNum() + "条评论");
                    } else {
                        tvMpPjnum.setText("0条");
                    }


                if (!TextUtils.isEmpty(model.getData().getEvaluateInfo().getOrderTypeName()))
                {
                    type_name.setText(model.getData().getEvaluateInfo().getOrderTypeName());

                }

                // setStars only appends, so the old stars are removed first; without this each
                // onResume would add five more.
                li_mp_pjstar.removeAllViews();
                String starts_pj = "";
                if (!TextUtils.isEmpty(model.getData().getEvaluateInfo().getStarAvgGrade())) {
                    starts_pj = model.getData().getEvaluateInfo().getStarAvgGrade();
                    tv_mp_pjpoints.setText(starts_pj + "分");
                }
                if (!TextUtils.isEmpty(model.getData().getEvaluateInfo().getStarNum())) {
                    // starNum sets how many stars are filled; "4" gives four filled and one plain,
                    // as traced in setStars. It must also parse as an integer.
                    setStars(Integer.parseInt(model.getData().getEvaluateInfo().getStarNum()), li_mp_pjstar);
                }


                if (!TextUtils.isEmpty(model.getData().getEvaluateInfo().getEvaluateTime())) {
                    tv_date.setText(model.getData().getEvaluateInfo().getEvaluateTime());
                }

                if (!TextUtils.isEmpty(model.getData().getEvaluateInfo().getWorkAddress())) {
                    tv_address.setText(model.getData().getEvaluateInfo().getWorkAddress());
                }

                if (!TextUtils.isEmpty(model.getData().getEvaluateInfo().getEvaluateContent()))
                {
                    tv_evaluate_content.setVisibility(View.VISIBLE);
                    tv_evaluate_content.setText(model.getData().getEvaluateInfo().getEvaluateContent());
                }
                else
                {
                    tv_evaluate_content.setVisibility(View.GONE);

                }

                if (model.getData().getEvaluateInfo().getEvalutagList() != null &&
                        model.getData().getEvaluateInfo().getEvalutagList().size() > 0)
                {

                    gv_evaluate_tabs.setVisibility(View.VISIBLE);
                    // A new tab adapter is built for each response rather than updating the old
                    // one.
                    PingJiaListTabAdapter adapter1 = new PingJiaListTabAdapter(model.getData().getEvaluateInfo().getEvalutagList(),MyVisitingCardActivity.this);
                    gv_evaluate_tabs.setAdapter(adapter1);
                }
                else
                {
                    gv_evaluate_tabs.setVisibility(View.GONE);
                }
                if (model.getData().getEvaluateInfo().getPicList() != null &&model.getData().getEvaluateInfo().getPicList().size() > 0)
                {
                    gv_evaluate_pics.setVisibility(View.VISIBLE);
                    WorkerEvaluatePicAdapter adapter1 = new WorkerEvaluatePicAdapter(model.getData().getEvaluateInfo().getPicList(),MyVisitingCardActivity.this);
                    gv_evaluate_pics.setAdapter(adapter1);
                }
                else
                {
                    gv_evaluate_pics.setVisibility(View.GONE);
                }

                }
                else
                {

                    // With no evaluations the section header stays visible with a zero count, and
                    // only the detailed evaluation card is hidden.
                    li_pj.setVisibility(View.VISIBLE);
                    tvMpPjnum.setText("0条");

                    layout_evaluate.setVisibility(View.GONE);
                }

                //证书标记
                if (!TextUtils.isEmpty(model.getData().getSkillCertAuthMark())&&Integer.parseInt(model.getData().getSkillCertAuthMark())==0)
                {
                    tvMpZj.setText("未认证");
                }
                else if (!TextUtils.isEmpty(model.getData().getSkillCertAuthMark())&&Integer.parseInt(model.getData().getSkillCertAuthMark())==1)
                {
                    tvMpZj.setText("已认证");
                }
                else if (!TextUtils.isEmpty(model.getData().getSkillCertAuthMark())&&Integer.parseInt(model.getData().getSkillCertAuthMark())==2)
                {
                    tvMpZj.setText("认证未通过");
                }
                else if (!TextUtils.isEmpty(model.getData().getSkillCertAuthMark())&&Integer.parseInt(model.getData().getSkillCertAuthMark())==9)
                {
                    tvMpZj.setText("暂无证书");
                }




            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The loading indicator is closed in onFinally rather than in doWork.
                DismissLoading(MyVisitingCardActivity.this);
            }
        },true,b);
    }

    private void setRedDot(MyVisitingM.DataBean.RedDot redDot) {
        // Nine flags are handled the same way: only "1" shows a marker, and anything else, null
        // included, hides it.
        if("1".equals(redDot.getIdcard_rd())) {
            iv_idcard_rd.setVisibility(View.VISIBLE);
        }else{
            iv_idcard_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getCyYear_rd())) {
            iv_cyYear_rd.setVisibility(View.VISIBLE);
        }else{
            iv_cyYear_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getTeammateNum_rd())) {
            iv_teammateNum_rd.setVisibility(View.VISIBLE);
        }else{
            iv_teammateNum_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getServiceBrand_rd())) {
            iv_serviceBrand_rd.setVisibility(View.VISIBLE);
        }else{
            iv_serviceBrand_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getSkill_rd())) {
            iv_skill_rd.setVisibility(View.VISIBLE);
        }else{
            iv_skill_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getAdeptWork_rd())) {
            iv_adeptWork_rd.setVisibility(View.VISIBLE);
        }else{
            iv_adeptWork_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getOwnedTools_rd())) {
            iv_ownedTools_rd.setVisibility(View.VISIBLE);
        }else{
            iv_ownedTools_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getSkillCard_rd())) {
            iv_skillCard_rd.setVisibility(View.VISIBLE);
        }else{
            iv_skillCard_rd.setVisibility(View.GONE);
        }
        if("1".equals(redDot.getServiceArea_rd())) {
            iv_serviceArea_rd.setVisibility(View.VISIBLE);
        }else{
            iv_serviceArea_rd.setVisibility(View.GONE);
        }
    }
    private void saveData(final String age)
    {
        // Posts the years of work as "yearNum"; the value is the dialog's text exactly as typed.
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/workerCyYearSave.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("yearNum",age);
        InterfaceHead head=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams,PreferencesUtils.getString(MyVisitingCardActivity.this,"tel")));
        CallServer.getRequestInstance().add(MyVisitingCardActivity.this, 0, mRequest, new CustomHttpListener(MyVisitingCardActivity.this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                // Retries with the same value.
                saveData(age);
            }

            @Override
            public void doWork(final Object data, boolean isOne) {
                // On success the value is also cached under "workAge", and onResume is called
                // directly so getData(true) reloads the card.
                PreferencesUtils.putString(MyVisitingCardActivity.this,"workAge",""+age);
                onResume();
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        },true,false);
    }

    @Override
    public void doClick(View v) {
        // The base class handles its own ids first, and this switch then routes the card's rows;
        // the two rows handled by onViewClicked are not listed here.
        super.doClick(v);
        Intent in;
        switch (v.getId()) {

            case R.id.ll_mp_service: //服务区域
                    Intent in1=new Intent(MyVisitingCardActivity.this, ServiceRangeActivity.class);

                    // ServiceRangeActivity receives "idneed" set to "1".
                    in1.putExtra("idneed","1");

                    startActivity(in1);

                break;
            case R.id.ll_self_evaluate:
                Intent intent6 = new Intent(MyVisitingCardActivity.this, SelfEvaluationActivity.class);
                intent6.putExtra("selfEvaluation", selfEvaluation);
                startActivity(intent6);
                break;
            case R.id.ll_space_phonelist:
                in =new Intent(MyVisitingCardActivity.this, IdCardOCRActivity.class);
                startActivity(in);

                break;
            case R.id.ll_mp_zj:
                Bundle bundle = new Bundle();
                // DocumentsActivity is started with an empty Bundle as its extras.
                Intent intent = new Intent(MyVisitingCardActivity.this,DocumentsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_mp_years:
                showInputDialog();
                break;
            case R.id.ll_parter_num:
                Intent intent2 = new Intent(MyVisitingCardActivity.this, WheelViewSelectActivity.class);
                // WheelViewSelectActivity is told which value to pick by tag 1.
                intent2.putExtra("tag", 1);
                startActivity(intent2);
                break;

            case R.id.ll_referrerTel:
                Intent intent7 = new Intent(MyVisitingCardActivity.this, ReferrerTelActivity.class);
                intent7.putExtra("tel", referrerTel);
                startActivity(intent7);
                break;
            case R.id.ll_mp_cando:
                in =new Intent(MyVisitingCardActivity.this, CanDoActivity.class);
                startActivity(in);

                break;
            case R.id.ll_shanchang_yewu:
                // The same FuWuBankActivity serves two rows, told apart by tag 1 here and tag 2
                // for the owned-tools row.
                Intent intent4 = new Intent(MyVisitingCardActivity.this, FuWuBankActivity.class);
                intent4.putExtra("tag",1);
                startActivity(intent4);
                break;
            case R.id.ll_fuwu_pinpai:
                Intent intent3 = new Intent(MyVisitingCardActivity.this, ServiceBankActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_fushu_gongju:
                Intent intent5 = new Intent(MyVisitingCardActivity.this, FuWuBankActivity.class);
                intent5.putExtra("tag", 2);
                startActivity(intent5);
                break;
            case R.id.iv_mymp_pic:

                ActionSheetDialog();
                break;
            case R.id.layout_evaluate:
                in = new Intent(MyVisitingCardActivity.this, PingJiaListActivity.class);
                in.putExtra("compUserId", compUserId);
                startActivity(in);
                break;
            case R.id.tv_lay_sharemp:
                // Sharing first fetches the share content; the popup opens only after that
                // response arrives.
                getShareData();
	            break;
            default:
                break;
        }
    }
    private void showInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_common_input_number_dialog, null);
        String radius = "#ffffff";
        // White background with 5 dp rounded corners, so the dialog view shows rounded corners.
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor(radius), DensityUtil.dp2px(5)));
        builder.setView(view);
        TextView view1 = view.findViewById(R.id.tv_title);
        final EditText et_bank_num1 = view.findViewById(R.id.ed_psw);
        et_bank_num1.setMaxLines(1);
        TextView tv_psw_cancel = view.findViewById(R.id.tv_psw_cancel);
        TextView tv_psw_ok = view.findViewById(R.id.tv_psw_ok);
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
             // The dialog closes only after a positive number is saved; empty or non-positive
             // input shows a toast and keeps it open. "007" parses as 7 and passes, but saveData
             // sends the text "007". Text that is not an integer, or too large for an int, makes
             // parseInt throw.
             if(TextUtils.isEmpty(et_bank_num1.getText().toString())) {
                 ToastUtils.with(MyVisitingCardActivity.this).show("请输入数字");
             }else {
                 int num = Integer.parseInt(et_bank_num1.getText().toString());
                 if(num > 0) {
                     saveData(et_bank_num1.getText().toString());
                     dialog.dismiss();
                 }else{
                     ToastUtils.with(MyVisitingCardActivity.this).show("请输入大于0的数字");
                 }
             }
            }
        });

    }
    private void getShareData() {

        // Like getData, the request carries an empty map plus the stored "tel".
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/visiting_card_share.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();

        InterfaceHead head = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(MyVisitingCardActivity.this, "tel")));
        CallServer.getRequestInstance().add(MyVisitingCardActivity.this, 0, mRequest, new CustomHttpListener(MyVisitingCardActivity.this,
                true, VisitCardShareM.class) {
            @Override
            public void doKeyError() {

                getShareData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Assigns the activity field here, since no local shadows it in this listener;
                // ShowShare and Share read it.
                model = (VisitCardShareM) data;
                ShowShare();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(MyVisitingCardActivity.this);
            }
        }, true, true);
    }

    private void ActionSheetDialog() {
        // Position 0 in this array is the camera and position 1 the gallery; the switch in the
        // click handler relies on that order.
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式")
                .titleTextSize_SP(16)
                .itemTextColor(getResources().getColor(R.color.SeconedGray))
                .cancelText(getResources().getColor(R.color.FirstGray))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //拍照
                        SoulPermission.getInstance()
                                .checkAndRequestPermissions(Permissions.build(PERMISSIONS),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {

                                                // The camera screen is started with request code
                                                // 101; its photo comes back through
                                                // onActivityResult's resultCode == 101 branch as a
                                                // "path" extra.
                                                startActivityForResult(new Intent(MyVisitingCardActivity.this,CameraActivity.class),101);
                                            }
                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                // Lists every refused permission name after the
                                                // missing-camera message, for example "
                                                // android.permission.RECORD_AUDIO".
                                                StringBuilder refusedNames = new StringBuilder();
                                                for (Permission p : refusedPermissions) {
                                                    refusedNames.append(" ").append(p.permissionName);
                                                }
                                                ToastUtils.with(MyVisitingCardActivity.this).show("缺少相机权限" + refusedNames.toString());
                                            }
                                        });
                        break;
                    case 1:

                        // The gallery path hides the picker's own camera button and clears the
                        // earlier selection, so the picker opens with nothing preselected.
                        IsShowCamera = false;
                        selectList.clear();
                        // onAddPicClickListener here names the field, since Java reads a simple
                        // name as a variable before a type.
                        onAddPicClickListener.onAddPicClick();
                        chooseMode = PictureMimeType.ofImage();
                        break;
                }
                // The sheet is dismissed after either choice, whether or not permissions were
                // granted.
                dialog.dismiss();
            }
        });
    }

    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            if (checkWritePermission != PackageManager.PERMISSION_GRANTED||checkRecordPermission != PackageManager.PERMISSION_GRANTED ||checkCameraPermission!= PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(MyVisitingCardActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,},
                        GET_PERMISSION_REQUEST);
            } else {

                startActivityForResult(new Intent(this,CameraActivity.class),101);
            }
        } else {

            startActivityForResult(new Intent(this,CameraActivity.class),101);
        }
    }




    /**
     * Picker settings read by onAddPicClickListener when it builds the gallery request.
     */
    int compressMode = 1;
    int chooseMode = PictureMimeType.ofImage();
    boolean IsShowCamera = true;
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
    /**
     * A 0:0 aspect ratio is passed to the picker, which is configured with cropping disabled.
     */
    int aspect_ratio_x = 0;
    int aspect_ratio_y = 0;
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // Selection is limited to exactly one image (min and max 1) even though the mode
                // is MULTIPLE, so onActivityResult can take element 0 of the result list.
                PictureSelector.create(MyVisitingCardActivity.this)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                        .isCamera(IsShowCamera)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

            }
        }
    };

    /**
     * ButterKnife binds this handler to the two ids below during ButterKnife.bind; both screens
     * receive "tag" set to "NoTab".
     */
    @OnClick({R.id.ll_fuwu_time, R.id.ll_common_worker_space})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_fuwu_time:
                intent = new Intent(this, ServiceDateActivity.class);
                intent.putExtra("tag","NoTab");
                startActivity(intent);
                break;
            case R.id.ll_common_worker_space:
                intent = new Intent(this, CommonWorkSpaceActivity.class);
                intent.putExtra("tag","NoTab");
                startActivity(intent);
                break;
        }
    }
    /**
     * Holds the picker's result; onActivityResult replaces it with the returned list, and it is
     * passed back to the picker as the preselected media.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Umeng share API first, so share callbacks still arrive
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A gallery uri is uploaded as-is and also sent to the system crop; the crop
                // result then reaches setImageToView, which uploads again through uploadPic.
                case CHOOSE_PICTURE: //from galery
                    Logger.i("Data", data.getData().toString());
                    getHttpData(data.getData().getPath());
                    startPhotoZoom(data.getData());
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        Logger.i("CropData", data.toString());
                        setImageToView(data);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList.clear();
                    // obtainMultipleResult returns a new list, so the clear above affects only the
                    // old list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Logger.i("onActivityResult", "onActivityResult:" + selectList.size());
                    //2.选择的资源时来自相册
                    getHttpData(selectList.get(0).getPath());
                    break;
            }
        }
        // This branch tests the result code, not the request code, and runs outside the RESULT_OK
        // switch; CameraActivity reports its photo with result code 101 and the file path in
        // "path".
        if(resultCode == 101) {
            Logger.i("CJT","picture");
            String path = data.getStringExtra("path");
            getHttpData(path);
        }
    }
    //图片文件上传
    private void getHttpData(String path) {

        List<String> lists = new ArrayList<>();
        // A null path does nothing, with no upload and no message.
        if(path != null) {
            lists.add(path);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> list) {
                    // Only the first upload result is used; its file id is what updateHeadImg.do
                    // receives.
                    Logger.i("ids++++", list.get(0).getData().getFileId());
                    UpdatePicData(MyVisitingCardActivity.this,list.get(0).getData().getFileId());
                }

                // A failed upload is ignored silently: no toast and no retry.
                @Override
                public void upFailure() {

                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), lists);
        }

    }
    public void UpdatePicData(final Context context,final String str) {
        // Assigns the shared mRequest field rather than a local, as uploadPic does.
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/updateHeadImg.do", Const.POST);
        Map<String,String> prams = new HashMap<>();
        // The uploaded file's id goes under "id", and the worker is identified by the "tel" read
        // through the given context.
        prams.put("id",str);
        InterfaceHead head=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams,PreferencesUtils.getString(context,"tel")));
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener(context,true, ResultM.class) {
            @Override
            public void doKeyError() {
                UpdatePicData(context,str);
            }
            @Override
            public void doWork(Object data, boolean code) {
                // On success the whole card is reloaded with flag false, so the new head image is
                // shown from the server's data.
                getData(false);
            }
        }, true, false);
    }
    /**
     * 调用系统的裁剪功能
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        // Saved for setImageToView, which passes it to Utils.toRoundBitmap.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image*//*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        // The cropped image is written to cacheFile, the same file cachPath names, which
        // setImageToView reads back.
        Uri cropUri = Uri.fromFile(cacheFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // 2 is CROP_SMALL_PICTURE, the case onActivityResult sends to setImageToView.
        startActivityForResult(intent, 2);
    }


    /**
     * 接收裁剪结果
     *
     * @param data
     */
    protected void setImageToView(final Intent data) {
        Bundle extras = data.getExtras();
        Bitmap photo = null;
        try {
            // The bitmap is read from the crop file, not from the Intent extras; if the file
            // cannot be opened the exception is only printed and photo stays null.
            photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(cachPath))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        photo = Utils.toRoundBitmap(photo,tempUri);
        ivMympPic.setImageBitmap(photo);
        // The view is updated locally first; uploadPic then sends the same cropped file.
        uploadPic();
    }

    ChangeHeadM changeHeadM;
    private void uploadPic() {
        // The loading indicator shown here is closed in onFinally.
        ShowLoading(this);
        mRequest = NoHttp.createStringRequest(HttpIP.TouXiang, Const.POST);
        //token
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        File file = new File(cachPath);
        mRequest.add("userhead",new FileBinary(file));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ChangeHeadM.class) {

            // Unlike the other requests, a key error here does not retry.
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                changeHeadM = (ChangeHeadM) data;
                CommonUtils.showToask(MyVisitingCardActivity.this, changeHeadM.getMsg());
                // The returned object is used as the image location: it is loaded into the avatar
                // and stored under "userhead".
                ImgDataUtil.loadImage(MyVisitingCardActivity.this,changeHeadM.getObject(),ivMympPic);
                PreferencesUtils.putString(MyVisitingCardActivity.this, "userhead", changeHeadM.getObject());
                // Sets the shared static Params.Refresh flag to 1.
                Params.Refresh = 1;

            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(MyVisitingCardActivity.this);

            }
        }, true, true);

    }

    private void ShowShare() {

        View view= LayoutInflater.from(MyVisitingCardActivity.this).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);



        View view_share = view.findViewById(R.id.view_share);

        // The popup fills the screen; the empty BitmapDrawable background together with
        // setOutsideTouchable lets a touch outside the content close it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On Android N and later the popup is placed explicitly just below viewMyvisity: if that
        // view's top is at y = 200 in the window and its height is 96, the popup's top lands at
        // 296. Older versions use showAsDropDown on the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewMyvisity.getLocationInWindow(a); //找到偏移量
            pop.showAtLocation(getWindow().getDecorView(),
                    Gravity.NO_GRAVITY,0, a[1] + viewMyvisity.getHeight());
        } else {

            pop.showAsDropDown(viewMyvisity);
        }



        // Each of the five buttons shares to its SHARE_MEDIA platform and then closes the popup.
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

        // Tapping the view_share area only closes the popup, without sharing.
        view_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }
    public void ShareMiniProgram(SHARE_MEDIA type) {
        UMMin umMin = new UMMin(model.getData().getJumpUrl());
        UMImage imagelocal = new UMImage(this,"http://cdn.example/ad/share_thumb.png");
        imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;
        umMin.setThumb(imagelocal);
        umMin.setTitle("我是李师傅，有个施工找你做");
        umMin.setDescription("示例市示例区示例路 1号 示例店 ；店铺广告牌歪了");
        umMin.setPath("pages/index/index");
        umMin.setUserName("MINI_PROGRAM_ORIGINAL_ID");
        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(type)
                .setCallback(umShareListener).share();
    }

    public void Share(SHARE_MEDIA type) {
        // Every share field comes from the model fetched by getShareData: link, title, thumbnail
        // URL and description. The content is also sent as plain text.
        UMWeb web = new UMWeb(model.getData().getJumpUrl());
        web.setTitle(model.getData().getTitle());//标题
        web.setThumb(new UMImage(this, model.getData().getShareIcon()));  //缩略图
        web.setDescription(model.getData().getContent());//描述
        new ShareAction(this)
                .setPlatform(type)
                .withMedia(web)
                .withText(model.getData().getContent())
                .setCallback(umShareListener).share();



    }
    /**
     * Only errors and cancellations reach the user as toasts; a success is only logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyVisitingCardActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                // A null throwable skips the log entry, so only the toast appears.
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyVisitingCardActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断当前Activity是否已经获得了该权限; CAMERA权限  相机请求
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //如果App的权限申请曾经被用户拒绝过，就需要在这里跟用户做出解释
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {

                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    //进行权限请求
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            0);
                } else {
                    //进行权限请求
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            0);
                }
            }
        }
    }
    private void checkReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断当前Activity是否已经获得了该权限
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //如果App的权限申请曾经被用户拒绝过，就需要在这里跟用户做出解释
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                } else {
                    //进行权限请求
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled, and only the first entry is checked: if
        // READ_EXTERNAL_STORAGE is granted but WRITE_EXTERNAL_STORAGE is denied in the same
        // request, no toast appears. Any other request code, such as 100, falls through to
        // default.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private void checkShareStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断当前Activity是否已经获得了该权限; READ_EXTERNAL_STORAGE   存储设备
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //如果App的权限申请曾经被用户拒绝过，就需要在这里跟用户做出解释
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                } else {
                    //进行权限请求
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                }
            }
        }
    }
}
