/*
 * Lets a worker give a reason for a missed sign-in on an order. The screen fetches reason options;
 * the worker picks one and then either types free text (code "99", marked as other) or attaches
 * evidence pictures. submit posts the order id, the reason code, and the text or the picture ids.
 * Pictures come from CameraActivity or PictureSelector, return through onActivityResult, and are
 * uploaded by UploadPicUtils. The resulting PicBaseModel entries go into picList beside an empty
 * placeholder entry. list, picList, selectOptionsId and selectList are shared by the click
 * listeners, the result callback and submit.
 */
package com.ixreren.worker.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.CameraActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.order.adapter.OptionsAdapter;
import com.ixreren.worker.order.adapter.PicAdapter;
import com.ixreren.worker.order.model.OptionsVo;
import com.ixreren.worker.order.model.ToTimeout48NotSignInModel;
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
import demon.PicBaseModel;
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
import views.MyListView;

public class EditSignTimeOutReasonActivity extends BaseActivity {

    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;

    private TextView tv_tip;
    private TextView tv_notice;
    private String orderId;
    private MyListView lv_options;
    private MyGridView gv_pic;
    private OptionsAdapter optionsAdapter;
    private PicAdapter picAdapter;
    private EditText et_reason;
    private Button submit;
    private Uri tempUri;
    /**
     * Reason options shown by lv_options. getData fills this list, and selection changes it in
     * place, so OptionsAdapter always sees the same instance.
     */
    private List<OptionsVo> list=new ArrayList<>();
    /**
     * Uploaded pictures plus the empty placeholder from fristPic. getPicIds skips entries that
     * have no file id.
     */
    private List<PicBaseModel> picList=new ArrayList<>();
    /**
     * Code of the chosen reason, null until the first tap. "99" switches the screen to text entry.
     */
    private String selectOptionsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sign_time_out_reason);
        ChangLayTitle("选择原因");
        orderId = getIntent().getStringExtra("orderId");
        // initView must run before fristPic, because fristPic notifies the picAdapter created
        // there.
        initView();

        // The screen starts in picture mode with no reason selected, which is the same layout the
        // item click restores for any code other than "99".
        et_reason.setVisibility(View.GONE);
        gv_pic.setVisibility(View.VISIBLE);
        tv_notice.setText("上传对应证据截图");

        fristPic();

        getData();
    }

    /**
     * 获取未签到原因列表接口
     */
    private void getData() {
        // The request carries no parameters of its own, only the encoded "tel" preference value.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/toTimeout48NotSignIn.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ToTimeout48NotSignInModel.class) {
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToTimeout48NotSignInModel model = (ToTimeout48NotSignInModel) data;
                if (model!=null){
                    // Old options are cleared first, so a repeated call does not duplicate
                    // entries.
                    if (list.size()>0){
                        list.clear();
                    }
                    if (model.getData()!=null&&model.getData().size()>0){
                        list.addAll(model.getData());
                        optionsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void doKeyError() {
                // A key error issues the same request again.
                getData();
            }
        }, true, true);
    }

    private void initView() {
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        lv_options = (MyListView) findViewById(R.id.lv_options);
        gv_pic = (MyGridView) findViewById(R.id.gv_pic);
        et_reason = (EditText) findViewById(R.id.et_other);
        submit = (Button) findViewById(R.id.btn_submit);

        optionsAdapter=new OptionsAdapter(list,this);
        lv_options.setAdapter(optionsAdapter);
        lv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code is recorded even when the tapped row is already selected. The layout
                // only changes when the selection moves to another row.
                selectOptionsId = list.get(position).getCode();
                if (!list.get(position).isSelected()){
                    // Works like radio buttons: only the tapped row ends up selected. For example,
                    // tapping position 2 of 4 sets row 2 to true and rows 0, 1 and 3 to false.
                    for (int i=0;i<list.size();i++){
                        if (position==i){
                            list.get(i).setSelected(true);
                        }else{
                            list.get(i).setSelected(false);
                        }
                    }
                    optionsAdapter.notifyDataSetChanged();
                    if (selectOptionsId.equals("99")){//其他
                        et_reason.setVisibility(View.VISIBLE);
                        gv_pic.setVisibility(View.GONE);
                        tv_notice.setText("填写原因");
                    }else {
                        // picList can become empty after the user deletes every entry through
                        // PicAdapter, so a fresh placeholder is put back before the grid shows
                        // again.
                        if (picList.size()==0){
                            fristPic();
                            picAdapter.notifyDataSetChanged();
                        }
                        et_reason.setVisibility(View.GONE);
                        gv_pic.setVisibility(View.VISIBLE);
                        tv_notice.setText("上传对应证据截图");
                    }

                }

            }
        });

        // delete removes by adapter position, so PicAdapter positions must match picList indices.
        // addPic opens the photo-source chooser.
        picAdapter = new PicAdapter(picList,this, new PicAdapter.ActionListener() {//delete action show dialog for select method
            @Override
            public void delete(int position) {
                picList.remove(position);
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void addPic(int position) {
                //选择照片
                actionSheetDialog();

            }
        });
        gv_pic.setAdapter(picAdapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有未签到原因
                if (TextUtils.isEmpty(selectOptionsId)){
                    ToastUtils.with(EditSignTimeOutReasonActivity.this).show("请选择未签到原因");
                    return;
                }

                //判断是否填写其他理由
                if (selectOptionsId.equals("99")){//其他
                    // Rejects text that is empty or only whitespace. For example, "   " trims to
                    // "" and is refused.
                    if (TextUtils.isEmpty(et_reason.getText())||TextUtils.isEmpty(et_reason.getText().toString().trim())){
                        ToastUtils.with(EditSignTimeOutReasonActivity.this).show("请填写原因");
                        return;
                    }
                    submit(et_reason.getText().toString().trim());
                    return;
                }

                //如果不是其他理由,则判断是否有图片截图需要上传
                String ids = getPicIds();
                if (TextUtils.isEmpty(ids)){
                    ToastUtils.with(EditSignTimeOutReasonActivity.this).show("请上传对应证据截图");
                    return;
                }

                submit(ids);
            }
        });

    }

    /**
     * Inserts an empty PicBaseModel at index 0. Uploads are also inserted at index 0, so later
     * pictures push this placeholder toward the end.
     */
    private void fristPic() {
        PicBaseModel model=new PicBaseModel();
        picList.add(0,model);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Joins file ids with commas and skips entries without one. For example, picList [A, B,
     * placeholder] gives "A,B".
     */
    private String getPicIds() {
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<picList.size();i++){
            if (!TextUtils.isEmpty(picList.get(i).getFileId())){
                if (i>0){
                    sb.append(",");
                }
                sb.append(picList.get(i).getFileId());
            }

        }
        return sb.toString();
    }

    /**
     * 提交接口
     * @param value
     */
    private void submit(String value) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/doTimeout48NotSignIn.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",orderId);
        prams.put("causeCode",selectOptionsId);
        // The value goes into remarks for "99" and into picIds otherwise, matching what the submit
        // click handler passed in.
        if (selectOptionsId.equals("99")){
            prams.put("remarks",value);
        }else {
            prams.put("picIds",value);
        }

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // On success the screen shows a toast and closes, returning to the caller.
                ToastUtils.with(EditSignTimeOutReasonActivity.this).show("操作成功");
                finish();
            }

            @Override
            public void doKeyError() {
                getData();
            }
        }, true, true);
    }

    /**
     *  add pic
     */
    private void actionSheetDialog() {
        // Item 0 opens the camera and item 1 the gallery, and the switch below relies on this
        // order.
        final String[] stringItems = {"拍照", "相册图片"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("").isTitleShow(false).titleTextSize_SP(14f).titleTextColor(getResources().getColor(R.color.SeconedGray))
                .itemTextColor(getResources().getColor(R.color.FirstGray))
                .cancelText(getResources().getColor(R.color.FirstGray)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        getPermissions();

                        break;
                    case 1:
                        // The gallery route hides the selector's own camera button and clears
                        // selectList, so earlier picks are not preselected through selectionMedia.
                        IsShowCamera = false;
                        selectList.clear();
                        chooseMode = PictureMimeType.ofImage();
                        onAddPicClickListener.onAddPicClick();
                        break;

                }


                dialog.dismiss();
            }
        });
    }

    /**
     * Both RECORD_AUDIO and CAMERA are requested together.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    private void getPermissions() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {

                // Runs only when every requested permission is granted. CameraActivity sends its
                // photo back through onActivityResult with result code 101.
                startActivityForResult(new Intent(getActivity(), CameraActivity.class),GET_PERMISSION_REQUEST);

            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                ToastUtils.with(EditSignTimeOutReasonActivity.this).show("请设置相机权限");
            }
        });
    }

    private static final String TAG = MainActivity.class.getSimpleName();
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    int Take_photo;//拍照判断
    int compressMode = 1;
    int chooseMode = PictureMimeType.ofImage();
    int MaxNum = 9;
    boolean IsShowCamera = true;
    int aspect_ratio_x =0;
    int aspect_ratio_y =0;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Opens PictureSelector for between 1 and 9 images, with multiple selection and no cropping or
     * compression. The chosen items come back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public MyOrderDetailPicFragment.onAddPicClickListener onAddPicClickListener = new MyOrderDetailPicFragment.onAddPicClickListener() {


        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode)
                PictureSelector.create(EditSignTimeOutReasonActivity.this)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)//主题样式
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)// luban压缩档次
                        .isCamera(IsShowCamera)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode)
                        .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// int 裁剪比例
                        .hideBottomControls(true)
                        .isGif(true)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 传入已选图片
                        .videoMinSecond(0)
                        .videoMaxSecond(300)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive without an Intent are ignored entirely.
        if (data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case PictureConfig.CHOOSE_REQUEST:
                            // 图片选择结果回调
                            selectList.clear();
                            // The selector's result replaces selectList, so only this pick is
                            // uploaded.
                            selectList = PictureSelector.obtainMultipleResult(data);
                            Logger.i(TAG, "onActivityResult:" + selectList.size());
                            getHttpData(selectList);
                            break;

                    }
                    break;
                default:
                    break;
            }

            // 相机页面返回的拍照结果
            if (resultCode == 101) {
                Log.i("CJT", "picture");
                String path = data.getStringExtra("path");
                LocalMedia media = new LocalMedia();//新建该媒体实体类
                media.setPath(path);
                selectList.clear();
                selectList.add(media);
                getHttpData(selectList);
            }
        }
    }
    //上传选中的图片
    public void getHttpData(List<LocalMedia> selectList) {
        //获取本地选择的图片路径集合
        List<String> list=new ArrayList<>();
        // Paths are collected from the last selected item to the first. Both branches take
        // getPath, so videos and images are uploaded from their original files.
        if (selectList != null && !selectList.isEmpty()) {
            for (int i=selectList.size()-1;i>-1;i--) {
                LocalMedia item=selectList.get(i);
                Logger.i("mineType++++",""+item.getMimeType());
                if (item.getMimeType()==2){//视频
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getPath());
                }else {//图片
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getCompressPath());
                }
            }
            // upLoadPicToAliYun receives the order id and the path list. On success, each returned
            // entry is inserted at picList index 0, ahead of older pictures and the placeholder.
            UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> list) {
                    for (int j=0;j<list.size();j++){
                        picList.add(0,list.get(j).getData());
                        // The refresh is posted to the UI thread, so the grid updates there
                        // whichever thread upSuccess arrives on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                picAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                }

                @Override
                public void upFailure() {

                }
            }).upLoadPicToAliYun(0,orderId, list);


        } else {
            // Shown when the selection is null or empty.
            ToastUtils.with(getActivity()).show("您尚未添加图片");
        }

    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
