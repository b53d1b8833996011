/*
 * Screen where a worker adds a portrait photo to the ID-card data received from the previous step
 * and submits it. getIntentData builds idmodel from Intent extras and may receive an already
 * uploaded head image, and checkData enables the confirm button only when both the head URL and
 * the file id are present. Tapping the image or its label opens a single-image picker;
 * onActivityResult passes the chosen path to getHttpData, whose upload callback stores the new URL
 * and id and runs checkData again. Confirm calls getData, which posts idmodel to
 * worker/settingIdentitySubmit.do and, on success, marks identity as submitted and closes the
 * activity stack.
 */
package com.ixreren.worker.idCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.IdentifyMessM;
import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.UploadPicUtils;

public class IdCardHeadPicActivity extends BaseActivity {
    /**
     * userHead is the image path shown in imv_head; userHeadId is the uploaded file id sent as
     * idmodel's photoId. checkData requires both to be non-empty.
     */
    private String userHead, userHeadId;

    @BindView(R.id.imv_head)
    ImageView imv_head;
    @BindView(R.id.tv_take_head)
    TextView tv_take_head;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    //身份信息
    private IdentifyMessM.DataBean idmodel = new IdentifyMessM.DataBean();
    private IdentifyMessM.DataBean.FrontInfo frontInfo = new IdentifyMessM.DataBean.FrontInfo();
    private IdentifyMessM.DataBean.VersoInfo versoInfo = new IdentifyMessM.DataBean.VersoInfo();
    private IdentifyMessM.DataBean.HeadImg headImgInfo = new IdentifyMessM.DataBean.HeadImg();
    //图片选择
    private int chooseMode;
    /**
     * Picker selection. It is cleared before each opening, so the picker starts with nothing
     * preselected, and replaced with the picker's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_head_pic);
        ButterKnife.bind(this);
        // getIntentData runs after ButterKnife.bind because it loads into imv_head and styles
        // tv_confirm through checkData.
        getIntentData();
        ChangLayTitle("身份认证");
        initView();
    }

    private void initView(){
        imv_head.setOnClickListener(takePicListener);
        tv_take_head.setOnClickListener(takePicListener);
    }

    /**
     * 传入数据接受
     */
    private void getIntentData(){
        frontInfo.setPhotoId(getIntent().getStringExtra("frontPicId"));
        frontInfo.setUserName(getIntent().getStringExtra("name"));
        frontInfo.setGender(getIntent().getStringExtra("gender"));
        frontInfo.setNation(getIntent().getStringExtra("nation"));
        frontInfo.setBirthday(getIntent().getStringExtra("birthday"));
        frontInfo.setRegAddress(getIntent().getStringExtra("address"));
        frontInfo.setCardNo(getIntent().getStringExtra("idNum"));

        versoInfo.setPhotoId(getIntent().getStringExtra("versoPicId"));
        versoInfo.setLicAuth(getIntent().getStringExtra("licAuth"));
        versoInfo.setEffectiveDate(getIntent().getStringExtra("effectiveDate"));

        idmodel.setVersoInfo(versoInfo);
        idmodel.setFrontInfo(frontInfo);

        // Both head extras are optional. If only one is supplied, checkData keeps confirm disabled
        // until an upload provides both values.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userHeadId"))){
            userHeadId = getIntent().getStringExtra("userHeadId");
            idmodel.setPhotoId(userHeadId);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userHead"))){
            userHead = getIntent().getStringExtra("userHead");
            ImgDataUtil.loadRoundBandImage(this,userHead,5,imv_head);
        }
        checkData();
    }

    /**
     * 检查头像是否已上传
     */
    private void checkData(){
        // Disabled state: grey background and text, and a null listener, so taps on confirm do
        // nothing.
        if (TextUtils.isEmpty(userHead) || TextUtils.isEmpty(userHeadId)){
            tv_confirm.setBackgroundResource(R.drawable.bg_idcard_confrim_grey);
            tv_confirm.setTextColor(0xffbfbfbf);
            tv_confirm.setOnClickListener(null);
        }else{
            // Enabled state: yellow background, dark text, and confirmListener attached to submit.
            tv_confirm.setBackgroundResource(R.drawable.bg_idcard_confrim_yellow);
            tv_confirm.setTextColor(0xff333333);
            tv_confirm.setOnClickListener(confirmListener);
        }
    }

    /**
     * 选择个人头像
     */
    private View.OnClickListener takePicListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Restricts the picker to images and empties the previous selection before opening it.
            chooseMode = PictureMimeType.ofImage();
            selectList.clear();
            onAddPicClickListener.onAddPicClick();
        }
    };

    /**
     * 确认按钮点击事件
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private OnAddPicClickListener onAddPicClickListener = new OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // One image exactly (max and min are both 1) with the camera option shown. The
                // result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(IdCardHeadPicActivity.this)
                        .openGallery(chooseMode)//相册（图片：PictureMimeType.ofImage() ）
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .compressGrade(3)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false)// 是否压缩 true or false
                        .compressMode(2)//压缩方式
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                        .cropCompressQuality(90)// 裁剪压缩质量 int
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };

    public void getData(){
        // Same submission endpoint and encoding as the face-collection screen: a single
        // "jsonParams" entry holding idmodel as JSON, encoded with the stored "tel" value.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentitySubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("jsonParams", getInfoData());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object canshu, boolean isSuccess) {
                ResultM responses = (ResultM) canshu;
                // Success stores "identityStatus" = "1" and sets Params.NeedRefresh to 1. It then
                // clears the stacked activities through BaseActivity.clearActivity and finishes
                // this one.
                PreferencesUtils.putString(IdCardHeadPicActivity.this,"identityStatus","1");
                Params.NeedRefresh = 1;
                BaseActivity.clearActivity();
                finish();
            }

            @Override
            public void doKeyError() {
                // A key error sends the same request again by calling getData with the current
                // idmodel.
                getData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    public String getInfoData() {
        Gson gson = new Gson();
        String datajson = gson.toJson(idmodel);
        Logger.i("datajson++++", datajson);
        return datajson;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the picker is dismissed without returning data, is ignored.
        // Only CHOOSE_REQUEST is handled.
        if (data != null){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Only the first selected item is uploaded, which matches the one-image
                        // limit in the picker.
                        getHttpData(selectList.get(0).getPath());
                    }
                    break;
            }
        }
    }


    /**
     * 获取图片信息
     *
     */
    public void getHttpData(String picurl) {
        List<String> list = new ArrayList<String>();
        // An empty path makes no upload, so the head fields and the confirm state stay as they
        // were.
        if (!TextUtils.isEmpty(picurl)){
            list.add(picurl);
            UploadPicUtils.getInstance(this,new UploadPicUtils.UpLoadListener(){
                @Override
                public void upSuccess(final List<AliYunResultModel> list) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Updates the displayed image, the id and the request photoId
                            // together, then runs checkData to enable confirm.
                            userHead = list.get(0).getData().getReal_path();
                            ImgDataUtil.loadRoundBandImage(IdCardHeadPicActivity.this, userHead, 5, imv_head);
                            userHeadId = list.get(0).getData().getFileId();
                            idmodel.setPhotoId(userHeadId);
                            checkData();
                        }
                    });
                }
                @Override
                public void upFailure() {
                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }
    }

    /**
     * Callback with a single method; the onAddPicClickListener field implements it to open the
     * picker.
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }
}
