package com.ixreren.worker.uploadPic;

import android.app.Activity;

import com.ixreren.worker.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片工具类
 */

public class UploadPicUtils implements OnAddPicClickListener {
    /**
     * This activity receives the picker result in onActivityResult, with request code 188.
     */
    private Activity context;

    //-----------可自定义部分 START-------------
    private int compressMode = 1;//压缩方式
    private int chooseMode = PictureMimeType.ofImage();//chooseMode=PictureMimeType.ofAudio();音频，chooseMode=PictureMimeType.ofVideo();视频，chooseMode = PictureMimeType.ofAll()所有

    private int MaxNum = 9;//最大图片选择数量
    private boolean IsShowCamera = true;//是否显示拍照按钮
    //-----------可自定义部分 END-------------

    private List<LocalMedia> selectList = new ArrayList<>();//已选中的列表
    /**
     * 默认不可以裁剪的
     *
     * @param context
     * @param maxNum
     */
    public UploadPicUtils(Activity context, int maxNum) {
        this.context = context;
        this.MaxNum = maxNum;
    }
    /**
     * Keeps the field defaults: images only, up to 9, camera button shown.
     */
    public UploadPicUtils(Activity context) {
       this.context=context;
    }

    /**
     * 自定义
     *
     * @param chooseMode
     * @param context
     * @param maxNum
     * @param isShowCamera
     */
    public UploadPicUtils(int chooseMode, int maxNum, boolean isShowCamera, Activity context) {
        this.chooseMode = chooseMode;
        this.MaxNum = maxNum;
        this.IsShowCamera = isShowCamera;
        this.context = context;
    }

    @Override
    public void onAddPicClick() {
        // selectionMode(2) allows multiple choice, between 1 and MaxNum items. Crop and
        // compression are both turned off here, so the crop and compress settings below matter
        // only if those flags are switched on.
        PictureSelector.create(context)

                .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(MaxNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .compressGrade(3)// luban压缩档次
                .isCamera(IsShowCamera)// 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .compressMode(compressMode)// 压缩方式
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)
                .hideBottomControls(true)
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
}
