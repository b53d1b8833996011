/*
 * Lets a worker add more text and pictures to an existing dispute and submit them. The dispute id
 * and type code arrive as intent extras. Pictures come either from CameraActivity, after camera
 * and audio permissions are granted, or from the PictureSelector gallery. Both paths end in
 * getHttpData, which uploads the files through UploadPicUtils and inserts the returned models
 * before the placeholder entry at the end of addPic_list. On submit, the uploaded file ids are
 * joined with commas into sb, which submit sends with the trimmed description; success shows a
 * toast and closes the screen. The notice bar shows the tip that DisputeTypeActivity stored in its
 * static field.
 */
package com.ixreren.worker.dispute;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.CameraActivity;
import com.ixreren.worker.R;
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

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;

import views.MyGridView;

public class DisputeBuChongActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_notice)
    LinearLayout layout_notice;//提示栏
    @BindView(R.id.icon_close)
    ImageView icon_close;//关闭
    @BindView(R.id.tv_notice)
    TextView tv_notice;//提示
    @BindView(R.id.tv_add_dispute_content_title)
    TextView tv_add_dispute_content_title;//添加凭证文字解释
    @BindView(R.id.et_add_dispute_content)
    EditText et_add_dispute_content;//输入文字信息
    @BindView(R.id.tv_add_dispute_pic_title)
    TextView tv_add_dispute_pic_title;//添加图片
    @BindView(R.id.tv_add_dispute_pic_notice)
    TextView tv_add_dispute_pic_notice;//提示
    @BindView(R.id.gv_add_pic)
    MyGridView gv_add_pic;//添加图片
    @BindView(R.id.tv_submit)
    TextView tv_submit;//提交
    private static final String TAG = DisputeBuChongActivity.class.getSimpleName();

    /**
     * Backing list of the grid adapter. Uploaded pictures go in front of the placeholder added in
     * initView, so n pictures are held as n + 1 items.
     */
    private List<DisputePicModel> addPic_list = new ArrayList<>();
    private AddPicAdapter addPicAdapter;
    /**
     * Read from the "disputeId" and "typeChild" extras in onCreate and sent unchanged as the
     * request parameters of the same names.
     */
    private String id, selectId;
    /**
     * Comma-joined file ids, rebuilt on each accepted submit click and read by submit, so submit
     * must only run after that loop has filled it.
     */
    private StringBuilder sb;

    /**
     * Upper bound for a single gallery pick, passed to maxSelectNum.
     */
    private int MaxNum = 9;
    /***
     * 选择的图片
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    protected static final int TAKE_VIDEO = 2;
    /**
     * 选择图片模式
     */
    private int chooseMode;
    //从相册选择的回调
    private MyOrderDetailPicFragment.onAddPicClickListener onAddPicClickListener = new MyOrderDetailPicFragment.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // Opens the gallery in multi-select mode; the picks come back to onActivityResult
                // under PictureConfig.CHOOSE_REQUEST. The caller clears selectList first, so
                // selectionMedia preselects nothing.
                PictureSelector.create(DisputeBuChongActivity.this)
                        .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)// 主题样式设置
                        .maxSelectNum(MaxNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)// luban压缩档次
                        .isCamera(false)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩 true or false
                        .compressMode(2)// 压缩模式
                        .glideOverride(160, 160)// 设置图片大小
                        .withAspectRatio(16, 9)// 裁剪比例
                        .hideBottomControls(true)// 是否隐藏底部操作栏
                        .isGif(true)// 是否展示 动图
                        .freeStyleCropEnabled(true)// 自由裁剪框
                        .circleDimmedLayer(false) // 是否是圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };
    /**
     * Both permissions must be granted before CameraActivity opens.
     */
    private String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Request code for CameraActivity. onActivityResult tells its outcomes apart by result codes
     * 101, 102 and 103 rather than by this value.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_detail);
        ButterKnife.bind(this);
        ChangLayTitle("补充资料");
        id = getIntent().getStringExtra("disputeId");
        selectId = getIntent().getStringExtra("typeChild");

        initView();
    }
    private void initView() {
        // The tip is only set once DisputeTypeActivity has loaded a response with a non-empty tip;
        // otherwise the notice bar is hidden.
        if (!TextUtils.isEmpty(DisputeTypeActivity.tip)) {
            tv_notice.setText(DisputeTypeActivity.tip);
        } else {
            layout_notice.setVisibility(View.GONE);
        }
        tv_add_dispute_pic_title.setText("增加图片");
        tv_add_dispute_content_title.setText("增加描述");
        et_add_dispute_content.setHint("请详细填写需要增加的描述内容");

        tv_submit.setOnClickListener(this);
        icon_close.setOnClickListener(this);

        // The "0" URLs mark the placeholder entry, which stays last in the list: every insertion
        // goes in front of it and submit skips it.
        DisputePicModel addModel = new DisputePicModel();
        addModel.setSmallImgUrl("0");
        addModel.setOriginImgUrl("0");
        addPic_list.add(addModel);
        addPicAdapter = new AddPicAdapter(this, addPic_list, new AddPicAdapter.AddListener() {
            @Override
            public void addPic() {
                ActionSheetDialog();
            }

            @Override
            public void delete(int position) {
                // Removes by adapter position, which matches addPic_list because the adapter is
                // built on this same list.
                addPic_list.remove(position);
                addPicAdapter.notifyDataSetChanged();
            }
        });
        gv_add_pic.setAdapter(addPicAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit://提交
                // addPic_list holds every picture shown in the grid plus the trailing placeholder.
                if (TextUtils.isEmpty(et_add_dispute_content.getText()) && addPic_list.size() <= 1) {
                    // Either a description or at least one picture is enough; a size of 1 or less
                    // means only the placeholder is present.
                    ToastUtils.with(this).show("请填写纠纷描述或上传举证截图");
                } else {
                    sb = new StringBuilder();
                    // Stops before the placeholder and omits the comma after the last id. With ids
                    // a, b, c the list size is 4, the loop runs i = 0..2, and i == 2 appends c
                    // alone, giving "a,b,c".
                    for (int i = 0; i < addPic_list.size() - 1; i++) {
                        if (i ==addPic_list.size() - 2){
                            sb.append(addPic_list.get(i).getId());
                        }else {
                            sb.append(addPic_list.get(i).getId() + ",");
                        }
                    }
                    submit();
                }
                break;
            case R.id.icon_close:
                layout_notice.setVisibility(View.GONE);
                break;
        }
    }

    // 提交
    private void submit() {
        // 创建请求对象
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("disputeId", id);
        prams.put("typeChild", selectId);
        prams.put("content", et_add_dispute_content.getText().toString().trim());
        prams.put("pics", sb.toString());
        // 添加到请求队列
        InterfaceHead head = new InterfaceHead();
        // The parameters are wrapped by encodeParameterNoEncrip together with the "tel" value
        // stored in preferences, then set as the JSON body.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // On success, shows a toast and finishes back to the previous screen; doKeyError and
        // onFinally add nothing beyond the listener's defaults.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM resultM, boolean isNetData) {
                ToastUtils.with(DisputeBuChongActivity.this).show("提交成功");
                finish();
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);

            }
        }, true, true);
    }

    private void ActionSheetDialog() {
        // Item positions map to the switch below: 0 takes a photo, 1 picks from the album.
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(14.0f).titleTextColor(getResources().getColor(R.color.SeconedGray)).itemTextColor(getResources().getColor(R.color.FirstGray)).cancelText(getResources().getColor(R.color.FirstGray));
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        getPermissions();
                        break;
                    case 1:
                        // Clearing first means the gallery opens with nothing preselected, and its
                        // result replaces the old list.
                        selectList.clear();
                        chooseMode = PictureMimeType.ofImage();
                        onAddPicClickListener.onAddPicClick();
                        break;
                }
                // Dismissed after either choice.
                dialog.dismiss();
            }
        });

    }

    //申请权限 录音、相机权限
    private void getPermissions() {
        // Only onAllPermissionOk opens the camera; if any requested permission is refused, only a
        // toast is shown.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                startActivityForResult(new Intent(getActivity(), CameraActivity.class),GET_PERMISSION_REQUEST);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                ToastUtils.with(DisputeBuChongActivity.this).show("请设置相机权限");
            }
        });
    }

    /**
     * Models built from one upload batch. It is cleared at the start of each getHttpData call so
     * that earlier batches are not inserted again.
     */
    private List<DisputePicModel> list_add=new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST://从相册选择
                        selectList.clear();
                        // Replaces the field with the selector's result list, which getHttpData
                        // then uploads.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Logger.i(TAG, "onActivityResult:" + selectList.size());
                        getHttpData(selectList);
                        break;
                }
            }
            // Result code 101 from CameraActivity carries a photo path. It is wrapped in a
            // LocalMedia so the camera path shares getHttpData with the gallery.
            if (resultCode == 101) {
                Log.i("CJT", "picture");
                final String path = data.getStringExtra("path");
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(path);
                selectList.clear();
                selectList.add(localMedia);
                getHttpData(selectList);
            }
            if (resultCode == 102) {
                Log.i("CJT", "video");
                final String path = data.getStringExtra("path");
            }

            // Result code 103 from CameraActivity only shows a permission hint.
            if (resultCode == 103) {
                Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取到截图,调用阿里云上传图片功能
     */
    public void getHttpData(List<LocalMedia> selectList) {
        if (list_add.size()>0){
            list_add.clear();
        }
        List<String> list = new ArrayList<>();
        if (selectList != null && !selectList.isEmpty()) {
            // Walks the selection backwards, so the upload list gets the files in reverse pick
            // order: picks p1, p2, p3 are queued as p3, p2, p1.
            for (int i = selectList.size() - 1; i > -1; i--) {
                LocalMedia media = selectList.get(i);
                Logger.i("mineType++++", "" + media.getMimeType());
                int mediaType = media.getMimeType();
                if (mediaType == 2) {
                    list.add(media.getPath());
                    Logger.i("lucifer", "------------->" + media.getPath());
                } else {
                    list.add(media.getPath());
                    Logger.i("lucifer", "------------->" + media.getCompressPath());
                }
            }

            // Uploads under the stored "workerId"; both callbacks post their UI work through
            // runOnUiThread.
            UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> datas) {
                    StringBuffer upPicSB = new StringBuffer();
                    // An empty result adds nothing and leaves the grid unchanged.
                    if (datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            DisputePicModel model=new DisputePicModel();
                            model.setOriginImgUrl(datas.get(i).getData().getReal_path());
                            model.setSmallImgUrl(datas.get(i).getData().getSmallPicUrl());
                            model.setId(datas.get(i).getData().getFileId());
                            list_add.add(model);
                        }
                        // Inserting at size() - 1 keeps the placeholder last. With 2 pictures plus
                        // the placeholder (size 3) and 2 new models, the models land at indexes 2
                        // and 3 and the placeholder moves to 4.
                        addPic_list.addAll(addPic_list.size() - 1, list_add);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addPicAdapter.notifyDataSetChanged();
                            }
                        });

                    }

                }

                @Override
                public void upFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.with(DisputeBuChongActivity.this).show("图片上传失败，请重试");
                        }
                    });
                }
            }).upLoadPicToAliYun(0, PreferencesUtils.getString(this, "workerId"), list);
        } else {
            // A null or empty selection uploads nothing.
            ToastUtils.with(getActivity()).show("您尚未添加图片");
        }
    }


}
