/*
 * Confirms a worker's identity data and head photo, then submits them. getIntentData copies the
 * front and back ID-card fields from intent extras into idmodel, along with an optional existing
 * head photo URL and file ID. checkData then enables the confirm button only when both of those
 * are set. Tapping the head opens PictureSelector, and onActivityResult passes the chosen path to
 * getHttpData. That method uploads the file and, on success, stores the new URL and file ID and
 * rechecks the button. Confirm posts idmodel as Gson JSON; on success it clears the activity stack
 * and opens MainActivity.
 */
package com.ixreren.worker.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MainActivity;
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

/**
 * 完善资料 --- 确认页面
 */

public class RegisterIdCardHeadPicActivity extends BaseActivity {

    @BindView(R.id.imv_head)
    ImageView imv_head;
    @BindView(R.id.tv_take_head)
    TextView tv_take_head;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Set to the image type just before the gallery opens.
     */
    private int chooseMode;
    private String userHead;  //用户头像
    /**
     * File ID of the uploaded head photo, copied into idmodel as its photo ID.
     */
    private String userHeadId;
    /**
     * Root object serialized by getInfoData; getIntentData attaches frontInfo and versoInfo to it.
     */
    private IdentifyMessM.DataBean idmodel = new IdentifyMessM.DataBean();
    private IdentifyMessM.DataBean.FrontInfo frontInfo = new IdentifyMessM.DataBean.FrontInfo();
    private IdentifyMessM.DataBean.VersoInfo versoInfo = new IdentifyMessM.DataBean.VersoInfo();
    private IdentifyMessM.DataBean.HeadImg headImgInfo = new IdentifyMessM.DataBean.HeadImg();


    /**
     * Cleared on each tap, so the picker opens with nothing preselected; replaced by the picker's
     * result afterwards.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Shared by both the head image and its caption.
     */
    private View.OnClickListener takePicListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chooseMode = PictureMimeType.ofImage();
            selectList.clear();
            onAddPicClickListener.onAddPicClick();
        }
    };
    /**
     * Attached by checkData only when both the head URL and the head ID are present.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_id_card_head_pic);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because it ends in checkData, which styles tv_confirm.
        getIntentData();
        ChangLayTitle("完善资料");
        initView();
    }

    /**
     * Every row except ll_sfxx opens another step, finishes this page and plays the slide
     * animation; ll_sfxx only finishes.
     */
    @OnClick({R.id.ll_scyw, R.id.ll_fwsj, R.id.ll_czgzd, R.id.ll_zyjn, R.id.ll_sfxx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scyw:
                Intent intent2 = new Intent(RegisterIdCardHeadPicActivity.this, InformationEditActivity.class);
                startActivity(intent2);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_fwsj:
                Intent intent3 = new Intent(RegisterIdCardHeadPicActivity.this, ServiceDateActivity.class);
                startActivity(intent3);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_czgzd:
                Intent intent4 = new Intent(RegisterIdCardHeadPicActivity.this, CommonWorkSpaceActivity.class);
                startActivity(intent4);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_zyjn:
                Intent intent5 = new Intent(RegisterIdCardHeadPicActivity.this, SettingSkillActivity.class);
                startActivity(intent5);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_sfxx:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        imv_head.setOnClickListener(takePicListener);
        tv_take_head.setOnClickListener(takePicListener);
    }

    private void getIntentData() {
        // Missing extras leave the fields null, and Gson leaves null fields out of the JSON by
        // default.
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

        // The ID and the URL are checked separately. If only one is passed, checkData keeps
        // confirm disabled.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userHeadId"))) {
            userHeadId = getIntent().getStringExtra("userHeadId");
            idmodel.setPhotoId(userHeadId);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("userHead"))) {
            userHead = getIntent().getStringExtra("userHead");
            ImgDataUtil.loadRoundBandImage(RegisterIdCardHeadPicActivity.this, userHead, 5, imv_head);
        }
        checkData();
    }

    private void checkData() {
        // Both branches use the same background; only the text colour and the listener differ. For
        // example, an ID without a URL gives grey text and no click handler.
        if (TextUtils.isEmpty(userHead) || TextUtils.isEmpty(userHeadId)) {
            tv_confirm.setBackgroundResource(R.drawable.bg_idcard_confrim_yellow);
            tv_confirm.setTextColor(0xffbfbfbf);
            tv_confirm.setOnClickListener(null);
        } else {
            tv_confirm.setBackgroundResource(R.drawable.bg_idcard_confrim_yellow);
            tv_confirm.setTextColor(0xff333333);
            tv_confirm.setOnClickListener(confirmListener);
        }
    }

    public void getData() {
        // The whole identity model travels as one JSON string under the key jsonParams.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentitySubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("jsonParams", getInfoData());
        InterfaceHead headinfo = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson((RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel"))));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isOne) {
                // The refresh flag is set before the stack is cleared and MainActivity is started.
                Params.NeedRefresh = 1;     //个人信息修改成功
                BaseActivity.clearActivity();
                Intent intent = new Intent(RegisterIdCardHeadPicActivity.this, MainActivity.class);
                startActivity(intent);
                RegisterIdCardHeadPicActivity.this.finish();
            }

            @Override
            public void doKeyError() {
                // Resubmits by calling getData again, which re-serializes the current idmodel.
                getData();
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
            }
        }, true, true);
    }

    public String getInfoData() {
        Gson gson1 = new Gson();
        // Includes the nested front and back info and the head photo ID set on idmodel.
        String datajson = gson1.toJson(idmodel);
        Logger.i("datajson++++", datajson);
        return datajson;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as from a cancelled picker, is ignored.
        if (null != data) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is uploaded.
                    if (selectList.size() > 0)
                        getHttpData(selectList.get(0).getPath());
                    break;
                default:
                    break;
            }
        }
    }

    public void getHttpData(String picurl) {
        List<String> list = new ArrayList<>();
        // An empty path skips the upload entirely.
        if (!TextUtils.isEmpty(picurl)) {
            list.add(picurl);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(final List<AliYunResultModel> list) {
                    // Hops to the UI thread because the callback updates imv_head and tv_confirm.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // URL and file ID both come from the first upload result, so the
                            // checkData call that follows enables confirm.
                            userHead = list.get(0).getData().getReal_path();
                            ImgDataUtil.loadRoundBandImage(RegisterIdCardHeadPicActivity.this, userHead, 5, imv_head);
                            userHeadId = list.get(0).getData().getFileId();
                            idmodel.setPhotoId(userHeadId);
                            checkData();
                        }
                    });
                }

                // Left empty, so a failed upload keeps the previous head and button state.
                @Override
                public void upFailure() {
                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }
    }

    /**
     * 拍照或者相册点击监听
     */
    private OnAddPicClickListener onAddPicClickListener = new OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // Requests exactly one image, offers the camera, and turns off crop and
                // compression; the result returns to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(RegisterIdCardHeadPicActivity.this)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)//主题样式设置
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false)// 是否可播放音频
                        .compressGrade(3)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 放大效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(2)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .cropCompressQuality(90)// 裁剪压缩质量
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };

    /**
     * 拍照或者相册点击监听
     */
    public interface OnAddPicClickListener {
        /**
         * Invoked by takePicListener to open the picker.
         */
        void onAddPicClick();
    }
}
