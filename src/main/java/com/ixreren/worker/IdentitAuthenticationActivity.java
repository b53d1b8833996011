/*
 * Runs an identity-verification screen where the user supplies the front and back of an ID card
 * and a head photo, checks the recognized text, and submits it all. On start it requests
 * permissions, binds views and calls getMessData, which loads any saved identity from the init
 * endpoint and fills the labels, the visibility of each section and the shared photo-ID holders.
 * Card images come back from ScanCardActivity_q through onActivityResult with request codes 1 and
 * 2, and the head photo comes from the picture selector under PictureConfig.CHOOSE_REQUEST. Each
 * image path goes to getHttpData, whose upload callback records the returned path and file ID and,
 * for card sides, opens ShowMessPop for manual correction. The confirm button requires cardNoImg,
 * cardNoImgfan and userhead to be non-empty, then getData posts the JSON built by getInfoData,
 * which merges the label text with the photo IDs gathered in frontInfo, versoInfo and idmodel.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.IdentifyMessM;
import demon.ResultM;

import idcard.CardInfo;
import idcard.ScanCardActivity_q;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.ExcelCreateUserAction;
import utils.ImgDataUtil;
import utils.Logger;
import utils.MyTools;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.UploadPicUtils;

/**
 * Card front, card back and head photo each have a filled layout, an empty placeholder, a retake
 * button, a check mark and a preview image, and the methods below toggle these per part.
 */
public class IdentitAuthenticationActivity extends BaseActivity {

    @BindView(R.id.view_identify_top)
    View viewIdentifyTop;
    @BindView(R.id.tv_identity_sex)
    TextView tvIdentitySex;
    @BindView(R.id.tv_identity_minzu)
    TextView tvIdentityMinzu;
    @BindView(R.id.tv_identity_birth)
    TextView tvIdentityBirth;
    @BindView(R.id.tv_identity_address)
    TextView tvIdentityAddress;
    @BindView(R.id.tv_identity_icardnum)
    TextView tvIdentityIcardnum;
    /**
     * Each "mess" layout holds the filled-in fields and each "null" layout is the placeholder to
     * tap. The code sets one of the pair VISIBLE and the other GONE, so only one of them shows at
     * a time.
     */
    @BindView(R.id.li_zeng_mess)
    LinearLayout liZengMess;
    @BindView(R.id.li_zeng_null)
    LinearLayout liZengNull;
    @BindView(R.id.tv_identity_name)
    TextView tvIdentityName;
    @BindView(R.id.tv_identity_police)
    TextView tvIdentityPolice;
    @BindView(R.id.li_fan_mess)
    LinearLayout liFanMess;
    @BindView(R.id.li_fan_null)
    LinearLayout liFanNull;
    @BindView(R.id.tv_identity_time)
    TextView tvIdentityTime;
    @BindView(R.id.li_tx_mess)
    LinearLayout liTxMess;
    @BindView(R.id.li_tx_null)
    LinearLayout liTxNull;

    /**
     * Retake buttons. Tapping one starts the same flow as tapping the placeholder or preview for
     * that part.
     */
    @BindView(R.id.tv_identity_takezheng)
    TextView tvIdentityTakezheng;
    @BindView(R.id.tv_identity_takefan)
    TextView tvIdentityTakefan;
    @BindView(R.id.tv_identity_takeface)
    TextView tvIdentityTakeface;
    /**
     * Check marks are set VISIBLE when a part is filled and INVISIBLE rather than GONE otherwise,
     * so the row keeps its layout space.
     */
    @BindView(R.id.imv_ok_zheng)
    ImageView imvOkZheng;
    @BindView(R.id.imv_ok_fan)
    ImageView imvOkFan;
    @BindView(R.id.imv_ok_face)
    ImageView imvOkFace;


    /**
     * Preview images. They are also click targets that restart capture for their part.
     */
    @BindView(R.id.imv_zheng)
    ImageView imvZheng;
    @BindView(R.id.imv_fan)
    ImageView imvFan;
    @BindView(R.id.imv_center)
    ImageView imvCenter;

    /**
     * Card data from the last front-side scan. The popup's cancel button sets it back to null.
     */
    private CardInfo info;
    /**
     * Image path for the card front. It must be non-empty before the confirm button will submit.
     * It is set from the upload result's real path or from the init response's original image URL.
     */
    private String cardNoImg;
    /**
     * Same rule as cardNoImg, for the back of the card.
     */
    private String cardNoImgfan;
    /**
     * Head photo path. It is required by the confirm check and also used as the image source for
     * imvCenter.
     */
    private String userhead;
    /**
     * The correction popup currently on screen. getHttpData dismisses it before a new one is
     * opened.
     */
    private PopupWindow pop;
    private int sex;
    private int IsPass;
    /**
     * Passed to the selector as its preselection. It is cleared before each open, so the selector
     * always starts empty, and it is replaced by the selector's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int chooseMode;
    private IdentifyMessM.DataBean idmodel = new IdentifyMessM.DataBean();//提交请求的整体数据
    private IdentifyMessM.DataBean.FrontInfo frontInfo = new IdentifyMessM.DataBean.FrontInfo();//证正面信息
    private IdentifyMessM.DataBean.VersoInfo versoInfo = new IdentifyMessM.DataBean.VersoInfo();//证反面信息
    private IdentifyMessM.DataBean.HeadImg headImgInfo = new IdentifyMessM.DataBean.HeadImg();//头身像图片信息
    /**
     * Init response from getMessData. getInfoData reads model.getData() whenever a side's photo ID
     * is still null, so submitting relies on this response having arrived.
     */
    private IdentifyMessM model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Permission checks run before ButterKnife.bind, but the bind must happen before
        // getMessData, whose callback writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identit_authentication);
        checkStoragePermission();
        // The camera prompt is started here only when coarse location is already granted.
        // Otherwise onRequestPermissionsResult chains it after the location prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkCameraStoragePermission();
        }
        ButterKnife.bind(this);
        ChangLayTitle("身份验证");
        ShowLaySure();
        LayBack();
        aboutPic();
        getMessData();
    }

    /**
     * Uploads one local image and applies the result to the part chosen by from: 1 is the front, 2
     * is the back and 3 is the head photo. A null or empty path does nothing. The worker ID stored
     * in preferences goes with the upload, and only the first element of the returned list is
     * read.
     */
    public void getHttpData(String picurl, final int from) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(picurl)) {
            list.add(picurl);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(final List<AliYunResultModel> data) {
                    // Posts the work to the UI thread so the views and the popup can be touched
                    // whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Closes any earlier correction popup before ShowMessPop opens a fresh
                            // one.
                            if (pop != null && pop.isShowing()) {
                                pop.dismiss();
                            }
                            // Front: opens the front correction form, stores the real path so the
                            // confirm check passes, keeps the file ID for submission, and shows
                            // the small preview.
                            if (from == 1) {
                                ShowMessPop(from);
                                cardNoImg = data.get(0).getData().getReal_path();
                                frontInfo.setPhotoId(data.get(0).getData().getFileId());
                                ImgDataUtil.loadImage( IdentitAuthenticationActivity.this,data.get(0).getData().getSmallPicUrl() ,imvZheng);
                            }
                            // Back: same steps as the front, filling cardNoImgfan and versoInfo's
                            // photo ID.
                            if (from == 2) {
                                ShowMessPop(from);
                                cardNoImgfan = data.get(0).getData().getReal_path();
                                ImgDataUtil.loadImage( IdentitAuthenticationActivity.this,data.get(0).getData().getSmallPicUrl() ,imvFan);
                                versoInfo.setPhotoId(data.get(0).getData().getFileId());
                            }
                            // Head photo: no correction popup is shown, and the preview loads from
                            // the full real path rather than a small URL.
                            if (from == 3) {
                                userhead = data.get(0).getData().getReal_path();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImgDataUtil.loadImage( IdentitAuthenticationActivity.this,userhead ,imvCenter);
                                    }
                                });
                                idmodel.setPhotoId(data.get(0).getData().getFileId());
                            }
                        }
                    });
                }

                // Leaves every field as it was. A part whose upload fails keeps its empty path
                // unless the init response already filled it, so the confirm check still blocks
                // submission.
                @Override
                public void upFailure() {

                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }
    }

    /**
     * Builds the submit JSON by copying the current label text into frontInfo and versoInfo. Photo
     * IDs from this session's uploads win. When a side has none, the ID from the init response is
     * used instead. For example, if only the back was rescanned, versoInfo carries the new file ID
     * and frontInfo keeps the one loaded at start.
     */
    public String getInfoData() {
        frontInfo.setBirthday(tvIdentityBirth.getText().toString());
        frontInfo.setCardNo(tvIdentityIcardnum.getText().toString());
        frontInfo.setGender(tvIdentitySex.getText().toString());
        frontInfo.setNation(tvIdentityMinzu.getText().toString());
        frontInfo.setRegAddress(tvIdentityAddress.getText().toString());
        frontInfo.setUserName(tvIdentityName.getText().toString());
        // The fallback only fills an ID that is still null. An ID already set, from an upload or
        // from getMessData, is never overwritten here.
        if (frontInfo.getPhotoId() == null) {
            if (model.getData().getFrontInfo().getPhotoId() != null) {
                frontInfo.setPhotoId(model.getData().getFrontInfo().getPhotoId());
            }
        }
        if (versoInfo.getPhotoId()==null){
            if (model.getData().getVersoInfo().getPhotoId()!=null){
                versoInfo.setPhotoId( model.getData().getVersoInfo().getPhotoId());
            }
        }
        // The back-side text comes from the labels, so edits made in the correction popup are what
        // get submitted.
        versoInfo.setEffectiveDate(tvIdentityTime.getText().toString());
        versoInfo.setLicAuth(tvIdentityPolice.getText().toString());
        idmodel.setFrontInfo(frontInfo);
        idmodel.setVersoInfo(versoInfo);
        Logger.i("headImg+++++++++++", idmodel.getPhotoId());
        idmodel.setPhotoId(idmodel.getPhotoId());
        // Gson serializes the whole idmodel, including the nested front and back objects and the
        // head photo ID.
        String datajson = new Gson().toJson(idmodel);
        Log.i("datajson++++", datajson);
        return datajson;
    }

    /**
     * Submits the collected identity to the submit endpoint and shows a loading indicator until
     * onFinally. On success it marks the identity status as "1" in preferences, sets the refresh
     * flag, and closes the screen.
     */
    public void getData() {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentitySubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The JSON is rebuilt at call time, so a retry picks up any label changes made since the
        // first attempt.
        prams.put("jsonParams", getInfoData());
        InterfaceHead head = new InterfaceHead();
        // The parameter map is encoded together with the phone number stored in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM data, boolean isOne) {
                PreferencesUtils.putString(IdentitAuthenticationActivity.this, "identityStatus", "1");
                // Raises the shared refresh flag so another screen can reload after this one
                // finishes.
                Params.NeedRefresh = 1;
                finish();
            }

            @Override
            public void doKeyError() {
                // On a key error the whole request is sent again, including a fresh getInfoData
                // call.
                getData();
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
                // Dismisses the indicator shown at the start of getData. A retry shows it again.
                DismissLoading(IdentitAuthenticationActivity.this);
            }
        }, true, true);
    }

    /**
     * Loads saved identity data from the init endpoint with an empty parameter map. For each of
     * front, back and head it either fills the labels, preview, path and photo ID and shows the
     * filled layout, or shows the placeholder.
     */
    public void getMessData() {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentityInit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<IdentifyMessM>(this, true, IdentifyMessM.class) {
            @Override
            public void doWork(IdentifyMessM data, boolean isOne) {
                // Kept for getInfoData's photo-ID fallback.
                model = data;
                if (model.getData()!=null) {
                    if (model.getData().getFrontInfo() != null) {
                        // The front photo ID is copied only when it is non-null and non-empty, so
                        // a blank value leaves any ID already set untouched.
                        if (model.getData().getFrontInfo().getPhotoId()!=null&&!model.getData().getFrontInfo().getPhotoId().equals("")){
                            frontInfo.setPhotoId(model.getData().getFrontInfo().getPhotoId());
                        }
                        imvOkZheng.setVisibility(View.VISIBLE);
                        tvIdentityName.setText(model.getData().getFrontInfo().getUserName());
                        tvIdentitySex.setText(model.getData().getFrontInfo().getGender());
                        tvIdentityMinzu.setText(model.getData().getFrontInfo().getNation());
                        tvIdentityBirth.setText(model.getData().getFrontInfo().getBirthday());
                        tvIdentityAddress.setText(model.getData().getFrontInfo().getRegAddress());
                        tvIdentityIcardnum.setText(model.getData().getFrontInfo().getCardNo());
                        // Filling the path from the saved original URL lets a returning user pass
                        // the confirm check without rescanning.
                        cardNoImg = model.getData().getFrontInfo().getFrontImg().getOriginImgUrl();
                        liZengNull.setVisibility(View.GONE);
                        tvIdentityTakezheng.setVisibility(View.VISIBLE);
                        liZengMess.setVisibility(View.VISIBLE);
                        ImgDataUtil.loadImage( IdentitAuthenticationActivity.this,model.getData().getFrontInfo().getFrontImg().getSmallImgUrl() ,imvZheng);
                    } else {
                        liZengNull.setVisibility(View.VISIBLE);
                        tvIdentityTakezheng.setVisibility(View.GONE);
                        liZengMess.setVisibility(View.GONE);//影藏已完成信息
                        imvOkZheng.setVisibility(View.INVISIBLE);
                    }

                 if (model.getData().getVersoInfo() != null) {
                        // Unlike the front, the back photo ID is copied as is, even when null.
                        // getInfoData would then fall back to the same source.
                        versoInfo.setPhotoId( model.getData().getVersoInfo().getPhotoId());
                        imvOkFan.setVisibility(View.VISIBLE);
                        tvIdentityPolice.setText(model.getData().getVersoInfo().getLicAuth());
                        tvIdentityTime.setText(model.getData().getVersoInfo().getEffectiveDate());
                        ImgDataUtil.loadImage( IdentitAuthenticationActivity.this,model.getData().getVersoInfo().getVersoImg().getSmallImgUrl() ,imvFan);
                        cardNoImgfan = model.getData().getVersoInfo().getVersoImg().getOriginImgUrl();
                        liFanNull.setVisibility(View.GONE);
                        liFanMess.setVisibility(View.VISIBLE);
                        tvIdentityTakefan.setVisibility(View.VISIBLE);
                    } else {//必须拍摄反面图片
                        liFanNull.setVisibility(View.VISIBLE);
                        liFanMess.setVisibility(View.GONE);
                        tvIdentityTakefan.setVisibility(View.GONE);
                        imvOkFan.setVisibility(View.INVISIBLE);
                    }

                    if (model.getData().getHeadImg() != null) {
                        // The head photo ID is read from the top-level data object, not from the
                        // HeadImg entry, while the preview uses HeadImg's original URL.
                        idmodel.setPhotoId(model.getData().getPhotoId());
                        Logger.i("进界面获取的+++", model.getData().getPhotoId());
                        imvOkFace.setVisibility(View.VISIBLE);
                        ImgDataUtil.loadImage( IdentitAuthenticationActivity.this,model.getData().getHeadImg().getOriginImgUrl() ,imvCenter);
                        userhead = model.getData().getHeadImg().getOriginImgUrl();
                        liTxNull.setVisibility(View.GONE);
                        liTxMess.setVisibility(View.VISIBLE);
                        tvIdentityTakeface.setVisibility(View.VISIBLE);
                    } else {
                        imvOkFace.setVisibility(View.INVISIBLE);
                        liTxNull.setVisibility(View.VISIBLE);
                        liTxMess.setVisibility(View.GONE);
                        tvIdentityTakeface.setVisibility(View.GONE);
                    }
                } else {
                   // Shows the empty placeholders and hides the filled sections.
                   sethide(View.VISIBLE, View.GONE);
                    // Check marks go INVISIBLE when there is no saved data at all.
                    imvOkZheng.setVisibility(View.INVISIBLE);
                    imvOkFan.setVisibility(View.INVISIBLE);
                    imvOkFace.setVisibility(View.INVISIBLE);
                }
                // These four calls run after every branch above. They show the confirm button and
                // all three retake buttons, overriding the GONE set by the else branches and by
                // sethide.
                ShowLaySure();
                tvIdentityTakezheng.setVisibility(View.VISIBLE);
                tvIdentityTakeface.setVisibility(View.VISIBLE);
                tvIdentityTakefan.setVisibility(View.VISIBLE);
            }

            @Override
            public void doKeyError() {
                getMessData();
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
                DismissLoading(IdentitAuthenticationActivity.this);
            }
        }, true, true);
    }

    /**
     * Sets all three placeholders to from and all three filled layouts to to, hides every retake
     * button and hides the confirm button. getMessData calls it with VISIBLE and GONE, then
     * immediately re-shows the retake buttons and the confirm button.
     */
    public void sethide(int from, int to){
        liZengNull.setVisibility(from);
        tvIdentityTakezheng.setVisibility(View.GONE);
        liZengMess.setVisibility(to);

        liFanNull.setVisibility(from);
        liFanMess.setVisibility(to);
        tvIdentityTakefan.setVisibility(View.GONE);

        liTxNull.setVisibility(from);
        liTxMess.setVisibility(to);
        tvIdentityTakeface.setVisibility(View.GONE);
        HideLaySure();
    }

    /**
     * Set to 1 for the front or 2 for the back, alongside the matching request code.
     */
    int From;

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // Three views per part start the same action. Front views launch the scanner with request
        // code 1, back views use code 2, and head-photo views open the gallery picker.
        switch (v.getId()) {
            case R.id.imv_zheng:
                From = 1;
                Intent in = new Intent(this, ScanCardActivity_q.class);
                startActivityForResult(in, 1);
                break;
            case R.id.tv_identity_takezheng:
                From = 1;
                Intent in_zheng = new Intent(this, ScanCardActivity_q.class);
                startActivityForResult(in_zheng, 1);
                break;
            case R.id.li_zeng_null:
                From = 1;
                Intent in_null = new Intent(this, ScanCardActivity_q.class);
                startActivityForResult(in_null, 1);
                break;
            case R.id.imv_fan:
                From = 2;
                Intent inFan = new Intent(this, ScanCardActivity_q.class);
                startActivityForResult(inFan, 2);
                break;
            case R.id.tv_identity_takefan:
                From = 2;
                Intent inFan_fan = new Intent(this, ScanCardActivity_q.class);
                startActivityForResult(inFan_fan, 2);
                break;
            case R.id.li_fan_null:
                From = 2;
                Intent inFan_null = new Intent(this, ScanCardActivity_q.class);
                startActivityForResult(inFan_null, 2);
                break;
            case R.id.li_tx_null:
                // Restricts the picker to images and clears the previous selection before opening
                // it.
                chooseMode = PictureMimeType.ofImage();
                selectList.clear();
                onAddPicClickListener.onAddPicClick();
                break;
            case R.id.imv_center:
                chooseMode = PictureMimeType.ofImage();
                selectList.clear();
                onAddPicClickListener.onAddPicClick();
                break;
            case R.id.tv_identity_takeface:
                chooseMode = PictureMimeType.ofImage();
                selectList.clear();
                onAddPicClickListener.onAddPicClick();
                break;
            case R.id.tv_lay_sure:
                // Only the exact text "女" gives 0. Any other value, including an empty label,
                // gives 1.
                if ("女".equals(tvIdentitySex.getText().toString())) {
                    sex = 0;
                } else {
                    sex = 1;
                }
                // All three image paths must be non-empty. For example, with cardNoImg from init,
                // cardNoImgfan from a new upload and userhead still empty, only the toast appears
                // and nothing is sent.
                if ((TextUtils.isEmpty(cardNoImg)) || (TextUtils.isEmpty(cardNoImgfan)) || (TextUtils.isEmpty(userhead))) {
                    CommonUtils.showToask(this, "请补全您的信息！");
                } else {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {//第一个是身份证正面
                    // The images are read from static fields on ScanCardActivity_q, not from the
                    // Intent, so they reflect whatever that activity last stored.
                    Bitmap bitmap = ScanCardActivity_q.bitmap;
                    Bitmap bitmapQuan = ScanCardActivity_q.bitmapQuan;
                    info = (CardInfo) data.getSerializableExtra("card");
                    // Labels are filled from the scan only when resultCode is not 200. With 200
                    // they keep their previous text, but the image is still uploaded below.
                    if (resultCode != 200) {
                        liZengMess.setVisibility(View.VISIBLE);
                        liZengNull.setVisibility(View.GONE);
                        imvOkZheng.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(info.getName())) {
                            tvIdentityName.setText(info.getName());
                        } else {
                            tvIdentityName.setText("");
                        }
                        if (!TextUtils.isEmpty(info.getNum())) {
                            tvIdentityIcardnum.setText(info.getNum());
                        } else {
                            tvIdentityIcardnum.setText("");
                        }
                        if (!TextUtils.isEmpty(info.getAddress())) {
                            tvIdentityAddress.setText(info.getAddress());
                        } else {
                            tvIdentityAddress.setText("");
                        }
                        if (!TextUtils.isEmpty(info.getBirthday())) {
                            tvIdentityBirth.setText(info.getBirthday());
                        } else {
                            tvIdentityBirth.setText("");
                        }
                        // Sex and nation are set or cleared together. If either is missing from
                        // the scan, both labels go blank.
                        if (TextUtils.isEmpty(info.getSex()) || TextUtils.isEmpty(info.getMingZu())) {
                            tvIdentitySex.setText("");
                            tvIdentityMinzu.setText("");
                        } else {
                            tvIdentitySex.setText(info.getSex());
                            tvIdentityMinzu.setText(info.getMingZu());
                        }
                    }
                    // The cropped card image is shown at once, written to a file under "GLCamera",
                    // and uploaded as the front. The upload callback then opens the correction
                    // popup.
                    if (bitmapQuan != null) {
                        imvZheng.setImageBitmap(bitmapQuan);
                        String pathz = FileUtil.saveBitmap("GLCamera", bitmapQuan);
                        getHttpData(pathz, 1);
                    }
                }
                break;
            case 2:
                if (data != null) {//第二个是反面
                    // The back side also reads bitmapQuan, the same static field used for the
                    // front's image.
                    Bitmap bitmapFan = ScanCardActivity_q.bitmapQuan;
                    CardInfo infoFan = (CardInfo) data.getSerializableExtra("card");
                    if (resultCode != 200) {
                        liFanMess.setVisibility(View.VISIBLE);
                        liFanNull.setVisibility(View.GONE);
                        imvOkFan.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(infoFan.getAuthority())) {
                            tvIdentityPolice.setText(infoFan.getAuthority());
                        } else {
                            tvIdentityPolice.setText("");
                        }
                        if (!TextUtils.isEmpty(infoFan.getPeriod())) {
                            tvIdentityTime.setText(infoFan.getPeriod());
                        } else {
                            tvIdentityTime.setText(infoFan.getPeriod());
                        }
                        // When the scan returned text, a missing image stops here, leaving the
                        // filled labels but no upload.
                        if (bitmapFan == null) {
                            return;
                        }
                    }
                    // The image is saved and uploaded as the back. The callback sets cardNoImgfan
                    // and opens the back correction form.
                    imvFan.setImageBitmap(bitmapFan);
                    String path = FileUtil.saveBitmap("GLCamera", bitmapFan);
                    getHttpData(path, 2);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST://相册取图片回调
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // The filled head section is shown before the result is checked. Only the first
                // selected item's compressed path is uploaded, and an empty selection uploads
                // nothing.
                liTxMess.setVisibility(View.VISIBLE);
                liTxNull.setVisibility(View.GONE);
                if (selectList.size() > 0) {//只能取一张图片，也只能取一张
                    getHttpData(selectList.get(0).getCompressPath(), 3);
                }
                break;

        }
    }

    //图片选择的回调
    private IdentitAuthenticationActivity.onAddPicClickListener onAddPicClickListener = new IdentitAuthenticationActivity.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {//打开相册
                // Opens the gallery with exactly one image allowed (min and max are both 1), an
                // in-gallery camera, compression on with mode LUBAN_COMPRESS_MODE, cropping off,
                // and selectList as the preselection. The result returns to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(IdentitAuthenticationActivity.this)
                        .openGallery(chooseMode)
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .compressMode(LUBAN_COMPRESS_MODE)
                        .glideOverride(160, 160)
                        .withAspectRatio(0, 0)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)//设置裁剪时是否显示裁剪网格
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .cropCompressQuality(90)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }

        }
    };

    //图片选择的接口
    public interface onAddPicClickListener {
        /**
         * Invoked by doClick for each head-photo view to open the picker.
         */
        void onAddPicClick();
    }

    int compressMode = 1;
    /**
     * Value handed to the selector's compressMode setting.
     */
    private static final int LUBAN_COMPRESS_MODE = 2;


    /**
     * 有存储权限时清理图片选择缓存
     */
    public void aboutPic() {
        // Asks for external-storage write permission through RxPermissions. If granted, it clears
        // the picture selector's cache directory. If denied, it shows the library's
        // permission-denied message. Errors and completion are ignored.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean)
                            PictureFileUtils.deleteCacheDirFile(IdentitAuthenticationActivity.this);
                        else
                            Toast.makeText(IdentitAuthenticationActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks coarse location, not storage, and only on API 23 and above, where runtime permissions
     * exist. Both branches request with code 0, and the rationale branch shows a toast first.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasfinelocationPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasfinelocationPermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            0);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is shared by the location and camera prompts, so the denial toast appears
        // for either.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                // The camera prompt is chained only when the first result is for coarse location.
                // The camera's own result, also code 0, therefore does not start another request.
                if (permissions.length > 0
                        && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0])) {
                    checkCameraStoragePermission();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Same pattern as checkStoragePermission, for the camera, with the same request code 0.
     */
    private void checkCameraStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasfinelocationPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA);
            if (hasfinelocationPermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            0);
                }
            }
        }
    }

    /**
     * Opens a full-screen correction form below the title area, pre-filled from the current
     * labels, showing the front fields when from is 1 and the back fields otherwise. Confirming
     * writes the edited values back to the labels. Cancelling leaves the labels unchanged.
     */
    public void ShowMessPop(final int from) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_identify, null);
        LinearLayout li_identify_zheng = (LinearLayout) view.findViewById(R.id.li_identify_zheng);
        LinearLayout lay_fan = (LinearLayout) view.findViewById(R.id.lay_fan);
        final EditText name = (EditText) view.findViewById(R.id.et_name);
        final EditText sex = (EditText) view.findViewById(R.id.et_xingbie);
        final EditText nation = (EditText) view.findViewById(R.id.et_mingzu);
        final EditText birth = (EditText) view.findViewById(R.id.et_birthday);
        final EditText address = (EditText) view.findViewById(R.id.et_address);
        final EditText icardnum = (EditText) view.findViewById(R.id.et_hao);

        final EditText jiguan = (EditText) view.findViewById(R.id.et_jiguan);
        final EditText qixian = (EditText) view.findViewById(R.id.et_qixian);

        TextView ok = (TextView) view.findViewById(R.id.tv_wan);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_delete);

        // The old reference is dropped without dismissing. getHttpData has already dismissed it
        // before calling here.
        if (pop != null) {
            pop = null;
        }
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // focusable popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);


        // On API 24 and above the popup is placed by absolute y under viewIdentifyTop. For
        // example, a top view at y 200 with height 96 puts the popup at y 296. Older versions use
        // showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewIdentifyTop.getLocationInWindow(location);
            pop.showAtLocation(IdentitAuthenticationActivity.this.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewIdentifyTop.getHeight());

        } else {
            pop.showAsDropDown(viewIdentifyTop);
        }


        if (from == 1) {
            li_identify_zheng.setVisibility(View.VISIBLE);
            lay_fan.setVisibility(View.GONE);
        } else {
            li_identify_zheng.setVisibility(View.GONE);
            lay_fan.setVisibility(View.VISIBLE);
        }
        // All fields are pre-filled, including those of the hidden side, so only the visible group
        // matters to the user.
        name.setText(tvIdentityName.getText().toString());
        sex.setText(tvIdentitySex.getText().toString());
        nation.setText(tvIdentityMinzu.getText().toString());
        birth.setText(tvIdentityBirth.getText().toString());
        address.setText(tvIdentityAddress.getText().toString());
        icardnum.setText(tvIdentityIcardnum.getText().toString());

        jiguan.setText(tvIdentityPolice.getText().toString());
        qixian.setText(tvIdentityTime.getText().toString());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the scanned card data and closes the popup without touching the
                // labels or the uploaded paths.
                info = null;
                pop.dismiss();
            }
        });


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Front checks run in order: name, sex, which must be exactly "男" or "女" (anything
                // else shows the sex prompt), nation, birth date, address, and ID number. The
                // first failure shows a toast and keeps the popup open.
                if (from == 1) {
                    if (MyTools.IsEmpty(name)) {
                        CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入您的姓名！");
                    } else if (MyTools.IsEmpty(sex)) {
                        CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入您的性别！");
                    } else if (sex.getText().toString().equals("男") || sex.getText().toString().equals("女")) {
                        if (MyTools.IsEmpty(nation)) {
                            CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入您的民族！");
                        } else if (MyTools.IsEmpty(birth)) {
                            CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入您的出生日期！");
                        } else if (MyTools.IsEmpty(address)) {
                            CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入您的住址！");
                        } else if (MyTools.IsEmpty(icardnum)) {
                            CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入您的身份证号！");
                        } else {
                            //这里在判断一下身份证信息是否有效
                            try {
                                // IDCardValidate returns a non-empty message for an invalid
                                // number. That message is shown and the form stays open. If either
                                // parse exception is thrown, it is printed and the number is
                                // accepted.
                                String idcard_mess = ExcelCreateUserAction.IDCardValidate(icardnum.getText().toString());
                                if (!TextUtils.isEmpty(idcard_mess)) {
                                    Toast.makeText(IdentitAuthenticationActivity.this, ExcelCreateUserAction.IDCardValidate(icardnum.getText().toString()), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (java.text.ParseException e) {
                                e.printStackTrace();
                            }

                            // Marks the front as done and copies the edited values into the labels
                            // that getInfoData submits.
                            liZengMess.setVisibility(View.VISIBLE);
                            liZengNull.setVisibility(View.GONE);
                            imvOkZheng.setVisibility(View.VISIBLE);
                            tvIdentityName.setText(name.getText().toString());
                            tvIdentitySex.setText(sex.getText().toString());
                            tvIdentityMinzu.setText(nation.getText().toString());
                            tvIdentityBirth.setText(birth.getText().toString());
                            tvIdentityAddress.setText(address.getText().toString());
                            tvIdentityIcardnum.setText(icardnum.getText().toString());
                            pop.dismiss();
                        }
                    } else {
                        CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入您的性别！");
                    }
                } else if (from == 2) {
                    // Back checks need a non-empty issuing authority and validity period before
                    // the labels are updated and the popup closes.
                    if (MyTools.IsEmpty(jiguan)) {
                        CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入签发机关！");
                    } else if (MyTools.IsEmpty(qixian)) {
                        CommonUtils.showToask(IdentitAuthenticationActivity.this, "请输入有效期！");
                    } else {
                        liFanMess.setVisibility(View.VISIBLE);
                        liFanNull.setVisibility(View.GONE);
                        imvOkFan.setVisibility(View.VISIBLE);
                        tvIdentityPolice.setText(jiguan.getText().toString());
                        tvIdentityTime.setText(qixian.getText().toString());
                        pop.dismiss();
                    }
                }
            }
        });


    }

}
