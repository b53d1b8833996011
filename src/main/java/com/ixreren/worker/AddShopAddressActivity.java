/*
 * Lets a worker attach up to three photos to an order and send them to the signException endpoint.
 * The photo list starts with the picture passed in by the intent plus one empty slot, and
 * resetPicData redraws a row of thumbnails from that list and recounts the real photos into
 * picNum. Tapping the empty slot opens a sheet that either asks for camera and audio permission
 * and starts CameraActivity, or opens a multi-select gallery. Both results come back through
 * onActivityResult to getHttpData, which uploads the files and puts the returned file ids into the
 * list. Submitting joins those ids and posts them with the order id and the current coordinates.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.PicModel;
import demon.ResultM;

import fragment.MyOrderDetailPicFragment;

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
import utils.ToastUtils;
import utils.UploadPicUtils;

public class AddShopAddressActivity extends BaseActivity {
    /**
     * 添加照片
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    private static final String TAG = MainActivity.class.getSimpleName();
    private TextView tv_pic_num;
    private LinearLayout ll_pic;
    private Button btn_submit;
    private String orderId;
    int Take_photo;
    private String firstId;
    private String firstUrl;
    private String picId;
    /**
     * Number of list entries with a non-empty file id, recomputed by resetPicData; it gates
     * submit, limits the gallery selection and decides in delete whether an empty slot must be
     * restored.
     */
    private int picNum;
    /**
     * Thumbnail slots in display order: real photos first, then at most one placeholder whose file
     * id and URLs are empty; a full list holds three photos and no placeholder.
     */
    private List<PicModel> pic_list=new ArrayList<>();
    private Uri tempUri;
    /**
     * Both permissions are requested together before the in-app camera is started; if any is
     * refused a toast is shown instead.
     */
    private String[] PERMISSIONS={Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA};
    private final int GET_PERMISSION_REQUEST = 100;
    int compressMode = 1;
    int chooseMode = PictureMimeType.ofImage();
    /**
     * Upper limit of photos; the gallery is allowed MaxNum minus picNum picks, e.g. 3 - 1 = 2
     * while only the intent's photo is present.
     */
    int MaxNum = 3;
    /**
     * Cleared before the gallery opens so the picker hides its own camera tile; the camera path
     * goes through CameraActivity instead.
     */
    boolean IsShowCamera = true;
    int aspect_ratio_x = 0;
    int aspect_ratio_y = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_address);
        ChangLayTitle("异常反馈");
        // The extras must be read before initView, because initView seeds the first slot with
        // picId and picUrl.
        orderId=getIntent().getStringExtra("orderId");
        firstId=getIntent().getStringExtra("picId");
        firstUrl=getIntent().getStringExtra("picUrl");
        Logger.i("url+++",firstUrl);
        initView();
    }

    private void initView() {
        tv_pic_num= (TextView) findViewById(R.id.tv_pic_num);
        ll_pic= (LinearLayout) findViewById(R.id.ll_pic);
        btn_submit= (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // picNum counts only slots with a file id, so this check also keeps getPicId from
                // running on a list without any ids.
                if (picNum==0){
                    ToastUtils.with(AddShopAddressActivity.this).show("尚未上传图片");
                }else {
                    submit();
                }

            }
        });
        // Seeds the list once: slot 0 holds the photo from the intent and slot 1 is the empty
        // camera slot.
        if (pic_list.size()==0){
            PicModel picModel=new PicModel();
            picModel.setFileId(firstId);
            picModel.setOriginImgUrl(firstUrl);
            picModel.setSmallImgUrl(firstUrl);
            pic_list.add(picModel);
            PicModel picNullModel=new PicModel();
            picNullModel.setFileId("");
            picNullModel.setOriginImgUrl("");
            picNullModel.setSmallImgUrl("");
            pic_list.add(picNullModel);
        }
        resetPicData();
    }
    private void submit(){
        final Request<String> mRequest;
        mRequest= NoHttp.createStringRequest(RequesterUtil.httpUrl+"workerOrder/signException.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",orderId);
        // Comma-joined file ids of all filled slots, including the first photo from the intent.
        prams.put("picIds",getPicId());
        // Coordinates come from the shared Params values at the moment of submitting.
        prams.put("longitude",Params.lng+"");
        prams.put("latitude",Params.lag+"");
        new InterfaceHead();
        // The body is built from the parameter map together with the phone number stored under
        // "tel" in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(),"tel")));

        //加入到请求队列中
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(),true,ResultM.class) {
            @Override
            public void doKeyError() {
                // On a key error the request is rebuilt and sent again, with parameters taken
                // freshly from the current list.
                submit();
            }
            @Override
            public void doWork(Object data, boolean isOne) {
                // The screen closes only in the success callback, after clearLocationActivity has
                // run.
                clearLocationActivity();
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);

    }

    /**
     * Joins ids by prefixing each with a comma and then dropping the first character, e.g. ids 11
     * and 12 give ",11,12" and then "11,12"; placeholders are skipped because their file id is
     * empty.
     */
    private String getPicId() {
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < pic_list.size(); i++) {
          if (!TextUtils.isEmpty(pic_list.get(i).getFileId())){
              sb.append(","+ pic_list.get(i).getFileId());
          }
        }
        return sb.substring(1);
    }

    /**
     * Rebuilds the whole thumbnail row from pic_list each time, so every add or delete must end
     * with a call here to keep the counter, the views and the row indices in step.
     */
    private void resetPicData() {
        picNum=0;
        for (int i = 0; i < pic_list.size(); i++) {
            if (!TextUtils.isEmpty(pic_list.get(i).getFileId())){
                picNum++;
            }
        }
        // The denominator is written as 3 to match MaxNum.
        tv_pic_num.setText(picNum+"/3");
        if (ll_pic.getChildCount()>0){
            ll_pic.removeAllViews();
        }
        for (int i = 0; i < pic_list.size(); i++) {
            View v= LayoutInflater.from(this).inflate(R.layout.item_add_shop_address_pic,ll_pic,false);
            ImageView imv= (ImageView) v.findViewById(R.id.imv);
            ImageView imv_del= (ImageView) v.findViewById(R.id.imv_delete);
            PicModel picModel=pic_list.get(i);
            // The index is captured per row; it stays valid because any deletion rebuilds all rows
            // with new indices.
            final int j=i;
            // A slot with neither URL nor file id is the placeholder: it shows the camera icon,
            // hides the delete icon and opens the photo source sheet.
            if (TextUtils.isEmpty(picModel.getOriginImgUrl())&&TextUtils.isEmpty(picModel.getFileId())){
                ImgDataUtil.loadImage(this,R.drawable.icon_camera,imv);
                imv_del.setVisibility(View.GONE);
                imv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionSheetDialog();

                    }
                });


            }else {
                ImgDataUtil.loadRoundBandImage(this,picModel.getOriginImgUrl(),5,imv);
                // The first slot holds the photo passed in by the intent and gets no delete
                // button, so it cannot be removed here.
                if (i==0){
                    imv_del.setVisibility(View.GONE);
                }else {
                    imv_del.setVisibility(View.VISIBLE);
                }
                // Filled thumbnails are not clickable themselves; only their delete icon reacts.
                imv.setOnClickListener(null);
                imv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.i("j++++++",""+j);
                        delete(j);
                    }
                });
            }
            ll_pic.addView(v);
        }
    }

    /**
     * When three photos fill the list there is no placeholder, so after removing one an empty slot
     * is appended again, e.g. [A,B,C] becomes [A,C,empty] when j is 1; otherwise the placeholder
     * is already last and the entry is simply removed.
     */
    private void delete(int j) {
        if (picNum==3){
            pic_list.remove(j);
            PicModel picNullModel=new PicModel();
            picNullModel.setOriginImgUrl("");
            picNullModel.setSmallImgUrl("");
            picNullModel.setFileId("");
            pic_list.add(picNullModel);
        }else {
            if (pic_list.get(j)!=null){
                pic_list.remove(j);
            }
        }
        resetPicData();
    }

    /**
     * 选择拍照或相册图片的dialog
     */
    private void ActionSheetDialog() {
        final String[] stringItems = {"拍照","相册图片"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("")
                .isTitleShow(false)
                .titleTextSize_SP(14)
                .titleTextColor(getResources().getColor(R.color.SeconedGray))
                .itemTextColor(getResources().getColor(R.color.FirstGray))
                .cancelText(getResources().getColor(R.color.FirstGray)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera entry and position 1 the album entry, in the order of
                // stringItems.
                switch (position) {
                    case 0:
                        // 照片获取
                        getPermissions();
                        break;
                    case 1:
                        // Album path: the picker opens without its camera tile and with no
                        // preselected items, so a previous selection is not offered again.
                        IsShowCamera=false;
                        selectList.clear();
                        chooseMode = PictureMimeType.ofImage();
                        onAddPicClickListener.onAddPicClick();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void getPermissions() {
        // Requests the permissions if needed and starts CameraActivity only when all are granted;
        // onActivityResult reads a photo path from results with code 101.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(PERMISSIONS),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class),100);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtils.with(AddShopAddressActivity.this).show("请设置相机权限");
                    }
                });
    }
    private List<LocalMedia> selectList = new ArrayList<>();
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
    /**
     * Opens the multi-select gallery with the limit MaxNum - picNum, e.g. two photos leave one
     * more pick; the result comes back under PictureConfig.CHOOSE_REQUEST.
     */
    public MyOrderDetailPicFragment.onAddPicClickListener onAddPicClickListener=new MyOrderDetailPicFragment.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                PictureSelector.create(AddShopAddressActivity.this)
                        .openGallery(chooseMode)
                        .theme(R.style.picture_default_style)//样式
                        .maxSelectNum(MaxNum-picNum)
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)//多选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频

                        .compressGrade(3)

                        .isCamera(IsShowCamera)// 是否显示拍照按钮
                        .isZoomAnim(true) // 图片列表点击 缩放效果

                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode)
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                        .hideBottomControls(true)
                        .isGif(true)// 是否显示gif图片

                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .videoMinSecond(0)
                        .videoMaxSecond(300)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results carrying no intent are ignored, so neither branch below runs for them.
        if (data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case PictureConfig.CHOOSE_REQUEST:
                            selectList.clear();
                            // The picked list replaces selectList so that getHttpData uploads
                            // exactly this selection.
                            selectList = PictureSelector.obtainMultipleResult(data);
                            Logger.i(TAG, "onActivityResult:" + selectList.size());
                            getHttpData(selectList);
                            break;
                    }
                    break;
            }
            // Code 101 is checked apart from the request code; it carries a single file path,
            // wrapped as a LocalMedia so both sources share the same upload call.
            if (resultCode == 101) {
                Log.i("CJT", "picture");
                String path = data.getStringExtra("path");
                LocalMedia l = new LocalMedia();
                l.setPath(path);
                selectList.clear();
                selectList.add(l);
                getHttpData(selectList);
            }
        }
    }
    /**
     * Collects the local file paths, uploads them under this order, and on success turns each
     * returned record into a PicModel holding its file id, small URL and original URL.
     */
    public void getHttpData(List<LocalMedia> selectList) {
        List<String> stringList = new ArrayList<>();
        if (selectList != null && !selectList.isEmpty()) {
            // The loop runs backwards, so paths are queued in reverse order of selection.
            for (int i = selectList.size() - 1; i > -1; i--) {
                LocalMedia localMedia = selectList.get(i);
                Logger.i("mineType++++",""+localMedia.getMimeType());
                // Both branches queue the original path; the branch only changes what is logged.
                if (localMedia.getMimeType() == 2) {
                    stringList.add(localMedia.getPath());
                    Logger.i("lucifer", "------------->" + localMedia.getPath());
                } else {
                    stringList.add(localMedia.getPath());
                    Logger.i("lucifer", "------------->" + localMedia.getCompressPath());
                }
            }
            UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {

                @Override
                public void upSuccess(List<AliYunResultModel> resultModels) {
                    for (int i = 0; i < resultModels.size(); i++) {
                        PicModel model = new PicModel();
                        model.setFileId(resultModels.get(i).getData().getFileId());
                        model.setSmallImgUrl(resultModels.get(i).getData().getSmallPicUrl());
                        model.setOriginImgUrl(resultModels.get(i).getData().getReal_path());
                        // Places each new photo in front of the placeholder; when the list already
                        // has three entries the last one is replaced instead, e.g. [A,B,empty]
                        // becomes [A,B,C].
                        if (pic_list.size()==MaxNum){
                            pic_list.remove(pic_list.size()-1);
                            pic_list.add(model);
                        }else {
                            pic_list.add(pic_list.size()-1,model);
                        }
                        // Views may only be touched on the UI thread, so the rebuild is posted
                        // there; it runs once per returned photo.
                        runOnUiThread(new Runnable() {


                            @Override
                            public void run() {
                                resetPicData();
                            }
                        });
                    }

                }

                @Override
                public void upFailure() {

                }
            }).upLoadPicToAliYun(0, orderId, stringList);
        } else {
            // Reached when the selection is null or empty, in which case nothing is uploaded.
            ToastUtils.with(getActivity()).show("您尚未添加图片");
        }
    }

}
