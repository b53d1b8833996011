/*
 * Runs the screen where a worker files a dispute, with an optional order summary, a chosen dispute
 * subtype, a text description and uploaded evidence pictures. onCreate reads the intent extras,
 * and initView takes one of two paths: type "99" first asks the server for a new dispute id, while
 * any other type loads the dispute detail at once with the passed id. setView fills the order card
 * and seeds addPic_list, whose last element is always a placeholder entry. New pictures come from
 * the camera or the gallery through onActivityResult into getHttpData, which uploads them and
 * inserts the results before the placeholder. Submitting joins the picture ids and posts them
 * together with the subtype and text.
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
import android.widget.RelativeLayout;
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
import demon.SingleStringM;

import fragment.MyOrderDetailPicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.MessageEvent;
import utils.PopupDisputeTypeUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;

import views.MyGridView;

// 纠纷申请
public class ApplyDisputeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ApplyDisputeActivity.class.getSimpleName();
    @BindView(R.id.layout_notice)
    LinearLayout layout_notice;
    @BindView(R.id.icon_close)
    ImageView icon_close;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.layout_order)
    RelativeLayout layout_order;
    @BindView(R.id.tv_dispute_title)
    TextView tv_dispute_title;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_order_address)
    TextView tv_order_address;
    @BindView(R.id.gv_pic)
    MyGridView gv_pic;
    @BindView(R.id.tv_dispute_status)
    TextView tv_dispute_status;
    @BindView(R.id.ll_get_red_bag)
    RelativeLayout ll_get_red_bag;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_add_dispute_pic_notice)
    TextView tv_add_dispute_pic_notice;
    @BindView(R.id.gv_add_pic)
    MyGridView gv_add_pic;
    @BindView(R.id.tv_add_dispute_content_title)
    TextView tv_add_dispute_content_title;
    @BindView(R.id.et_add_dispute_content)
    EditText et_add_dispute_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_add_dispute_pic_title)
    TextView tv_add_dispute_pic_title;
    /**
     * Dispute category from the intent; "99" selects the generated-id path and hides the order
     * card, and the value is sent to both disputeDetail and disputeChildType.
     */
    private String type;
    private AddPicAdapter addPicAdapter;
    /**
     * Evidence pictures shown in gv_add_pic; once setView has run, the last element is the
     * placeholder, so submit skips it and uploads are inserted just before it.
     */
    private List<DisputePicModel> addPic_list = new ArrayList<>();
    /**
     * Dispute id sent as disputeId; it comes from the intent, or from generateOtherId when type is
     * "99".
     */
    private String id;
    /**
     * Chosen dispute subtype id. It starts from the "childType" extra, can be replaced by the
     * server's disputeType in setView or by the type dialog, and must be non-empty before submit
     * is allowed.
     */
    private String selectId;
    /**
     * Detail response kept from getDisputeData; setView reads everything through it.
     */
    private ApplyDisputeModel model;
    /**
     * Upper limit on how many items one gallery pick may return.
     */
    private int MaxNum = 9;
    protected static final int TAKE_PICTURE = 1;
    // 拍摄视频
    protected static final int TAKE_VIDEO = 2;
    // 选择本地照片
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * Media kind the gallery opens with; ActionSheetDialog sets it to images before the gallery is
     * launched.
     */
    private int chooseMode;
    /**
     * Media from the most recent pick; it is handed back to the gallery as the preselection and
     * passed to getHttpData for upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Comma-joined picture ids; onClick builds it right before calling submit, which reads it.
     */
    private StringBuilder sb;
    /**
     * Label of the chosen subtype; it comes from the intent or from the type dialog and is sent as
     * otherDesc for the two "other" subtype codes.
     */
    private String typeName;
    /**
     * Opens the gallery picker with chooseMode, MaxNum and the current selectList; the chosen
     * media return in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private MyOrderDetailPicFragment.onAddPicClickListener onAddPicClickListener = new MyOrderDetailPicFragment.
            onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // 进入相册
                PictureSelector.create(ApplyDisputeActivity.this)
                        .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                        .maxSelectNum(MaxNum)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .compressGrade(3)// luban压缩档次
                        .isCamera(false)// 是否显示拍照按钮 ture or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressMode(2)// 系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                        .glideOverride(160, 160)// 可以指定图片大小
                        .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                        .isGif(true)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };
    /**
     * Both recording and camera permissions must be granted before CameraActivity is started.
     */
    private String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Request code for CameraActivity; onActivityResult tells camera outcomes apart by resultCode
     * (101, 103), not by this code.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Models from the latest upload batch only; getHttpData clears it at the start of each call,
     * so earlier batches are not inserted twice.
     */
    private List<DisputePicModel> list_add = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_dispute);
        ButterKnife.bind(this);
        // The extras id, childType and typeName seed the fields that the network calls and the
        // submit checks read later.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        selectId = getIntent().getStringExtra("childType");
        typeName = getIntent().getStringExtra("typeName");
        ChangLayTitle("纠纷申请");
        initView();
    }

    private void initView() {
        // The notice text comes from a static field on DisputeTypeActivity, so it reflects
        // whatever that screen last stored there.
        if (!TextUtils.isEmpty(DisputeTypeActivity.tip)) {
            tv_notice.setText(DisputeTypeActivity.tip);
        } else {
            layout_notice.setVisibility(View.GONE);
        }
        // The passed type name is shown only in the type-"99" flow; otherwise the row asks for a
        // choice until setView or the dialog fills it.
        if (!TextUtils.isEmpty(typeName) && "99".equals(type)) {
            tv_name.setText(typeName);
        } else {
            tv_name.setText("请选择");
        }
        icon_close.setOnClickListener(this);
        ll_get_red_bag.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // The adapter calls back to open the upload-method sheet, or to remove the item at the
        // tapped position and redraw the grid.
        addPicAdapter = new AddPicAdapter(this, addPic_list, new AddPicAdapter.AddListener() {
            @Override
            public void addPic() {
                ActionSheetDialog();
            }

            @Override
            public void delete(int position) {
                addPic_list.remove(position);
                addPicAdapter.notifyDataSetChanged();
            }
        });
        gv_add_pic.setAdapter(addPicAdapter);
        // The type-"99" path must get an id from generateOtherId before the detail can load, so
        // getDisputeData is chained from that callback rather than called here.
        if ("99".equals(type)) {
            layout_order.setVisibility(View.GONE);
            getOtherDisputeId();
        } else {
            layout_order.setVisibility(View.VISIBLE);
            getDisputeData();
        }
    }

    /**
     * Posts disputeId and type as a JSON body built by RequesterUtil with the stored "tel" value;
     * the response is parsed into ApplyDisputeModel, and setView runs only when the parse yields a
     * model.
     */
    private void getDisputeData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("disputeId", id);
        prams.put("type", type);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true,
                ApplyDisputeModel.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                model = (ApplyDisputeModel) data;
                if (model != null) {
                    setView();
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void setView() {
        // Without order info the whole order card is hidden; with it, each empty field is blanked
        // or hidden on its own.
        if (model.getData().getResOrderListInfo() != null) {
            layout_order.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getType())) {
                tv_dispute_title.setText(model.getData().getResOrderListInfo().getType());
            } else {
                tv_dispute_title.setText("");
            }
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getOrderId())) {
                tv_order_id.setText("订单号:" + model.getData().getResOrderListInfo().getOrderId());
            } else {
                tv_order_id.setText("");
            }
            // Server-side subtype name and id override the intent values, so a dispute saved
            // earlier reopens with its stored type.
            if (!TextUtils.isEmpty(model.getData().getDisputeTypeName())) {
                tv_name.setText(model.getData().getDisputeTypeName());
            }
            if (!TextUtils.isEmpty(model.getData().getDisputeType())) {
                selectId = model.getData().getDisputeType();
            }
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getWorkStartTime())) {
                tv_order_date.setText("施工日期:" + model.getData().getResOrderListInfo().getWorkStartTime());
            } else {
                tv_order_date.setText("");
            }
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getWorkAddress())) {
                tv_order_address.setText("施工地址:" + model.getData().getResOrderListInfo().getWorkAddress());
            } else {
                tv_order_address.setVisibility(View.GONE);
            }
            if (model.getData().getResOrderListInfo().getPicList() != null && model.getData().getResOrderListInfo().
                    getPicList().size() > 0) {
                gv_pic.setVisibility(View.VISIBLE);
                PicAdapter adapter = new PicAdapter(this, model.getData().getResOrderListInfo().getPicList());
                gv_pic.setAdapter(adapter);
            } else {
                gv_pic.setVisibility(View.GONE);
            }
        } else {
            layout_order.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getData().getPicTip())) {
            tv_add_dispute_pic_notice.setText(model.getData().getPicTip());
        } else {
            tv_add_dispute_pic_notice.setVisibility(View.GONE);
        }
        // Server pictures replace the list only when there are some; an empty or missing list
        // leaves the current entries untouched.
        if (model.getData().getPicList() != null && model.getData().getPicList().size() > 0) {
            addPic_list.clear();
            addPic_list.addAll(model.getData().getPicList());
        }
        // Placeholder appended last, with "0" as both URLs. For example, two server pictures give
        // a list of size 3 with the placeholder at index 2.
        DisputePicModel addModel = new DisputePicModel();
        addModel.setSmallImgUrl("0");
        addModel.setOriginImgUrl("0");
        addPic_list.add(addModel);
        addPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit:
                // The subtype is required, and then the worker needs either text or at least one
                // real picture; a size under 2 means only the placeholder is present.
                if (TextUtils.isEmpty(selectId)) {
                    ToastUtils.with(this).show("请选择纠纷类型");
                } else if (TextUtils.isEmpty(et_add_dispute_content.getText()) && addPic_list.size() < 2) {
                    ToastUtils.with(this).show("请填写纠纷描述或上传举证截图");
                } else {
                    sb = new StringBuilder();
                    // Joins the ids of all entries except the last one. For example, [A, B,
                    // placeholder] gives i=0 → "A," and i=1 → "B", so the result is "A,B"; with
                    // only the placeholder it stays an empty string.
                    for (int i = 0; i < addPic_list.size() - 1; i++) {
                        if (i < addPic_list.size() - 2) {
                            sb.append(addPic_list.get(i).getId() + ",");
                        } else {
                            sb.append(addPic_list.get(i).getId());
                        }
                    }
                    submit();
                }
                break;
            case R.id.ll_get_red_bag:
                getDisputeType();
                break;
            case R.id.icon_close:
                layout_notice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the dispute id, subtype, trimmed description and joined picture ids; the free-text
     * label goes as otherDesc only for subtype codes 1099 and 99099.
     */
    private void submit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("disputeId", id);
        prams.put("typeChild", selectId);
        if (selectId.equals("1099") || selectId.equals("99099")) {
            prams.put("otherDesc", typeName);
        }
        prams.put("content", et_add_dispute_content.getText().toString().trim());
        prams.put("pics", sb.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true,
                ResultM.class) {
            @Override
            public void doKeyError() {
            }

            // On success it shows a toast, broadcasts Const.toApplyDisputePage over EventBus so
            // subscribers can react to the new dispute, and closes the screen.
            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(ApplyDisputeActivity.this).show("提交成功");
                Logger.i("post++++", "Const.toApplyDisputePage");
                EventBus.getDefault().post(new MessageEvent(Const.toApplyDisputePage));
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Fetches the subtypes for the current type; the picker opens only when the response carries a
     * non-empty list, so an empty answer does nothing visible.
     */
    private void getDisputeType() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeChildType.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("type", type);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true,
                DisputeChildTypeModel.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                DisputeChildTypeModel model = (DisputeChildTypeModel) data;
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    showTypeDialog(model.getData(), false);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Shows the subtype popup; its two-argument doWork callback stores the chosen id in selectId
     * and the label in both tv_name and typeName, which submit reads later.
     */
    private void showTypeDialog(List<DisputeChildTypeModel.TypeBean> list, boolean isOther) {
        PopupDisputeTypeUtils.getInstance().getCommonDialog(this, list, "纠纷类型",
                isOther, new PopupDisputeTypeUtils.PopupYearWindowCallBack() {

                    @Override
                    public void doWork() {
                    }

                    @Override
                    public void doBack() {
                    }

                    @Override
                    public void doWork(String reason, String reasonId) {
                        selectId = reasonId;
                        tv_name.setText(reason);
                        typeName = reason;
                    }
                });
    }

    /**
     * Requests a new dispute id with an empty parameter map; the returned string replaces id and
     * then triggers the detail load.
     */
    private void getOtherDisputeId() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/generateOtherId.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true,
                SingleStringM.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                SingleStringM data1 = (SingleStringM) data;
                id = data1.getData();
                getDisputeData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Offers camera or gallery. Item 0 goes through the permission check before the camera screen
     * opens, and item 1 clears the previous selection and opens the gallery for images only.
     */
    private void ActionSheetDialog() {
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(14f).titleTextColor(getResources().getColor(R.color.SeconedGray))
                .itemTextColor(getResources().getColor(R.color.FirstGray)).cancelText(getResources().getColor(R.color.FirstGray)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        getPermissions();
                        break;
                    case 1:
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
     * CameraActivity starts only once every permission in PERMISSIONS is granted; if any is
     * refused, a toast asks the worker to enable camera access.
     */
    private void getPermissions() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class), GET_PERMISSION_REQUEST);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtils.with(ApplyDisputeActivity.this).show("请设置相机权限");
                    }

                });
    }

    /**
     * Results with no intent data are ignored. RESULT_OK with CHOOSE_REQUEST carries gallery
     * picks, resultCode 101 carries a camera photo path, and 103 reports that camera permission is
     * missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        selectList.clear();// 图片、视频、音频 选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Logger.i(TAG, "onActivityResult:" + selectList.size());
                        getHttpData(selectList);
                        break;
                }
            }
            if (resultCode == 101) {
                Log.i("CJT", "picture");
                String path = data.getStringExtra("path");
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                // A camera shot replaces the selection with a single item built from the returned
                // path, then follows the same upload path as gallery picks.
                selectList.clear();
                selectList.add(media);
                getHttpData(selectList);
            }
            if (resultCode == 102) {
                String path = data.getStringExtra("path");
            }
            if (resultCode == 103) {
                // 没有相机权限
                Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上传所选图片，成功后加入举证图片列表
     */
    public void getHttpData(List<LocalMedia> selectList) {
        // Uploads the selected files and appends the results as evidence pictures; it needs the
        // placeholder to be last in addPic_list, because new items go in at size minus 1.
        if (list_add.size() > 0) {
            list_add.clear();
        }
        List<String> list = new ArrayList<>();
        if (selectList != null && !selectList.isEmpty()) {
            // Walks the selection backwards, so the paths are collected last-selected first; for
            // example, picks [p1, p2, p3] give [p3, p2, p1].
            for (int i = selectList.size() - 1; i > -1; i--) {
                LocalMedia item = selectList.get(i);
                Logger.i("mineType++++", "" + item.getMimeType());
                if (item.getMimeType() == 2) {
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getPath());
                } else {
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getCompressPath());
                }
            }
            // Uploads the paths under the stored "workerId". Each returned result becomes a
            // DisputePicModel whose id is the file id, and submit later joins those ids into
            // "pics".
            UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> list) {
                    StringBuffer sbsb = new StringBuffer();
                    if (list.size() > 0) {
                        for (int k = 0; k < list.size(); k++) {
                            DisputePicModel model = new DisputePicModel();
                            model.setOriginImgUrl(list.get(k).getData().getReal_path());
                            model.setSmallImgUrl(list.get(k).getData().getSmallPicUrl());
                            model.setId(list.get(k).getData().getFileId());
                            list_add.add(model);
                        }
                        // Inserting at size minus 1 keeps the placeholder last; for example, [A,
                        // placeholder] with two new uploads becomes [A, n1, n2, placeholder].
                        addPic_list.addAll(addPic_list.size() - 1, list_add);
                        // runOnUiThread makes sure the grid refresh happens on the main thread,
                        // whichever thread the upload callback arrives on.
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
                    // The failure toast is also posted to the main thread, and the list is left
                    // unchanged so the worker can retry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.with(ApplyDisputeActivity.this).show("图片上传失败，请重试");
                        }
                    });
                }
            }).upLoadPicToAliYun(0, PreferencesUtils.getString(this, "workerId"), list);

        } else {
            // An empty or null selection uploads nothing and only tells the worker no picture was
            // added.
            ToastUtils.with(getActivity()).show("您尚未添加图片");
        }


    }

}
