/*
 * Runs an identity-card verification screen. It loads any saved card data from the server, lets
 * the user photograph the front and back of the card, reads the printed fields from each photo
 * with the OCR SDK, uploads each photo, and passes the collected fields and uploaded photo ids to
 * FaceLivenessExpActivity for the face liveness step. The photo ids held in frontInfo and
 * versoInfo come either from the server load or from a successful upload, and checkData treats
 * them as proof that each side was scanned. The OCR camera helper and the face SDK both start up
 * asynchronously from onCreate. The confirm button goes no further until permission has been
 * granted and the face SDK has reported success.
 */
package com.ixreren.worker.idCard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.IdentifyMessM;

import idcard.CardInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.DateSelectDialogUtils;
import utils.DateUtil;
import utils.ImgDataUtil;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;

public class IdCardOCRActivity extends BaseActivity {
    @BindView(R.id.imv_zheng)
    ImageView imv_zheng;
    @BindView(R.id.imv_fan)
    ImageView imv_fan;
    @BindView(R.id.tv_take_zheng)
    TextView tv_take_zheng;
    @BindView(R.id.tv_take_fan)
    TextView tv_take_fan;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_gender)
    EditText et_gender;
    @BindView(R.id.et_nation)
    EditText et_nation;
    @BindView(R.id.et_birthday)
    TextView et_birthday;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_id_num)
    EditText et_id_num;
    @BindView(R.id.et_licAuth)
    EditText et_licAuth;
    @BindView(R.id.et_effectiveDate_end)
    TextView et_effectiveDate_end;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.et_effectiveDate_start)
    TextView et_effectiveDate_start;
    @BindView(R.id.idcard_content_layout)
    LinearLayout idcard_content_layout;
    /**
     * Declared but never assigned in this class; the OCR handlers build their own local CardInfo
     * objects instead.
     */
    private CardInfo info;
    private IdentifyMessM model;
    private IdentifyMessM.DataBean idmodel = new IdentifyMessM.DataBean();
    /**
     * frontInfo and versoInfo carry the photo ids of the two card sides; checkData requires both
     * ids, and the confirm step forwards them to the liveness screen.
     */
    private IdentifyMessM.DataBean.FrontInfo frontInfo = new IdentifyMessM.DataBean.FrontInfo();
    private IdentifyMessM.DataBean.VersoInfo versoInfo = new IdentifyMessM.DataBean.VersoInfo();
    private IdentifyMessM.DataBean.HeadImg headImgInfo = new IdentifyMessM.DataBean.HeadImg();
    /**
     * Status read from the server's init response; a value of 3 hides the card form, and a missing
     * data block counts as 0.
     */
    private int IsPass;
    private String userhead;

    /**
     * cardNoImg and cardNoImgfan hold the image URL of the front and back, set from the server
     * response or after an upload; userHeadId is the head-photo id forwarded to the liveness
     * screen.
     */
    private String cardNoImg, cardNoImgfan, userHeadId;

    /**
     * Results with the two pick codes carry a content URI that is resolved to a file path; the
     * camera code is shared by both sides, which are told apart by the returned contentType extra.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_CAMERA = 102;

    //人脸识别代码
    //是否初始化完成
    private boolean mIsInitSuccess;
    /**
     * Static, so every instance shares the one list; addActionLive refills it and setFaceConfig
     * hands it to the face SDK config.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = false;
    public static boolean isOpenSound = true;
    public static boolean isActionLive = true;
    /**
     * Starts true so confirm does not re-request permission until a denial has actually been
     * reported in onRequestPermissionsResult.
     */
    private boolean permissonOpen = true;

    /**
     * The order matters: addActionLive must fill livenessList before initLicense, because
     * setFaceConfig reads that list. initOrcToken, getMessData and the face SDK init all finish
     * asynchronously, so their results can arrive in any order after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_ocr);
        ButterKnife.bind(this);
        ChangLayTitle("身份认证");
        initOrcToken();
        initView();
        getMessData();
        addActionLive();
        initLicense();
        requestPermissions(99);
    }

    /**
     * The native camera helper needs the license held by the OCR instance, so it is started only
     * from the token success callback; on failure a toast is shown and the helper is never
     * initialized.
     */
    private void initOrcToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                initCameraNativeHelper();
            }

            @Override
            public void onError(OCRError ocrError) {
                // 调用失败，提示失败错误信息
                ocrError.printStackTrace();
                Toast.makeText(TApplication.gettApplication().getApplicationContext(), "licence方式获取token失败", Toast.LENGTH_SHORT).show();
            }
        }, TApplication.gettApplication().getApplicationContext());
    }

    private void initView() {
        imv_zheng.setOnClickListener(takeZhengListener);
        tv_take_zheng.setOnClickListener(takeZhengListener);
        imv_fan.setOnClickListener(takeFanListener);
        tv_take_fan.setOnClickListener(takeFanListener);

        // Validity dates use "." as separator, the same form the back-side OCR produces, which
        // keeps "-" free as the separator between start and end when the two are joined at
        // confirm.
        et_effectiveDate_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(et_effectiveDate_end,false,".");
            }
        });
        et_effectiveDate_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(et_effectiveDate_start,true,".");
            }
        });
        // The birthday uses "-" to match the "yyyy-MM-dd" form that the front-side OCR writes.
        et_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(et_birthday,true,"-");
            }
        });
        btn_confirm.setOnClickListener(confirmListener);
    }

    /**
     * Writes the chosen date into the given view as year, separator, month, separator, day; for
     * example "2020", "05", "01" with "." gives "2020.05.01". Cancel leaves the text unchanged.
     * isHistory is passed straight to the dialog: true for the start date and birthday, false for
     * the end date.
     */
    private void showDateSelectDialog(TextView editText,boolean isHistory,String s) {
        DateSelectDialogUtils.getInstance().getDialog(this,isHistory, new DateSelectDialogUtils.ClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String year, String month, String day) {
                editText.setText(year+s +month+s +day);
            }
        });
    }


    /**
     * Posts an empty parameter map, encoded with the stored "tel" preference, and fills the form
     * from the response so that a returning user sees the saved card data and photos.
     */
    public void getMessData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentityInit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<IdentifyMessM>(this, true, IdentifyMessM.class) {
            @Override
            public void doWork(IdentifyMessM bean, boolean requestResult) {
                model = bean;
                // A null data block gives status 0, which makes the form visible here, but the
                // else branch further down hides it again.
                IsPass = model.getData() != null ? model.getData().getStatus() : 0;
                if (IsPass == 3) {
                    idcard_content_layout.setVisibility(View.GONE);
                } else {
                    idcard_content_layout.setVisibility(View.VISIBLE);
                }
                if (model.getData() != null) {

                    if (model.getData().getFrontInfo() != null) {
                        // The front photo id is copied only when it is non-empty; otherwise
                        // frontInfo keeps no id, and checkData asks for a rescan of the front
                        // side.
                        if (model.getData().getFrontInfo().getPhotoId() != null && !model.getData().getFrontInfo().getPhotoId().equals("")) {
                            frontInfo.setPhotoId(model.getData().getFrontInfo().getPhotoId());
                        }
                        et_name.setText(model.getData().getFrontInfo().getUserName());
                        et_gender.setText(model.getData().getFrontInfo().getGender());
                        et_nation.setText(model.getData().getFrontInfo().getNation());
                        et_birthday.setText(model.getData().getFrontInfo().getBirthday());
                        et_address.setText(model.getData().getFrontInfo().getRegAddress());
                        et_id_num.setText(model.getData().getFrontInfo().getCardNo());
                        cardNoImg = model.getData().getFrontInfo().getFrontImg().getOriginImgUrl();
                        ImgDataUtil.loadRoundBandImage(IdCardOCRActivity.this, model.getData().getFrontInfo().getFrontImg().getOriginImgUrl(), 5, imv_zheng);
                    }

                    if (model.getData().getVersoInfo() != null) {
                        // Unlike the front, the back photo id is copied as is, even when it is
                        // empty.
                        versoInfo.setPhotoId(model.getData().getVersoInfo().getPhotoId());
                        et_licAuth.setText(model.getData().getVersoInfo().getLicAuth());
                        if (!TextUtils.isEmpty(model.getData().getVersoInfo().getEffectiveDate())) {
                            // The stored validity period is split at its first "-"; for example
                            // "2015.01.01-2025.01.01" gives a start of "2015.01.01" and an end of
                            // "2025.01.01".
                            et_effectiveDate_start.setText(model.getData().getVersoInfo().getEffectiveDate().substring(0, model.getData().getVersoInfo().getEffectiveDate().indexOf("-")));
                            et_effectiveDate_end.setText(model.getData().getVersoInfo().getEffectiveDate().substring(model.getData().getVersoInfo().getEffectiveDate().indexOf("-") + 1));
                        } else {
                            et_effectiveDate_start.setText("");
                            et_effectiveDate_end.setText("");
                        }
                        ImgDataUtil.loadRoundBandImage(IdCardOCRActivity.this, model.getData().getVersoInfo().getVersoImg().getOriginImgUrl(), 5, imv_fan);
                        cardNoImgfan = model.getData().getVersoInfo().getVersoImg().getOriginImgUrl();
                    } else {
                        et_licAuth.setText("");
                        et_effectiveDate_start.setText("");
                        et_effectiveDate_end.setText("");
                    }
                    if (model.getData().getHeadImg() != null) {
                        // The head photo id comes from the data block's own photo id, not from the
                        // HeadImg object; only the URL is taken from HeadImg.
                        idmodel.setPhotoId(model.getData().getPhotoId());
                        userhead = model.getData().getHeadImg().getOriginImgUrl();
                        userHeadId = model.getData().getPhotoId();
                    }

                } else {
                    idcard_content_layout.setVisibility(View.GONE);
                }

                // A non-empty tip from the server is shown once in a dismissable dialog after the
                // form has been filled.
                if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getTip())) {
                    showTips(model.getData().getTip());
                }
            }

            // On a key error the whole init request is sent again, and every later key error
            // repeats the request.
            @Override
            public void doKeyError() {
                getMessData();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }


    /**
     * Reuses the payment-bond dialog layout with its secondary button hidden; the single button
     * reads "我知道了" and dismisses the dialog, as do back and an outside touch.
     */
    private void showTips(String content) {
        android.app.AlertDialog.Builder builer = new android.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.payment_bond_dialog_layout, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_dismiss_little = view.findViewById(R.id.tv_dismiss_little);
        tv_dismiss_little.setVisibility(View.GONE);
        TextView tv_appriase_sure = view.findViewById(R.id.tv_appriase_sure);
        tv_appriase_sure.setText("我知道了");
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        builer.setView(view);
        final android.app.AlertDialog dialog = builer.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_appriase_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private TextWatcher etWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.i("etWatcher===", s.toString());
        }
    };

    private View.OnClickListener dataErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(errorStr)) {
                ToastUtils.with(IdCardOCRActivity.this).show(errorStr);
            }
        }
    };


    /**
     * Runs the field check first, then the ID-number pattern, then the permission flag, then the
     * face SDK flag. Only when all four pass does it start the liveness screen. A denied
     * permission triggers a new permission request instead of a message.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!checkData()) {
                ToastUtils.with(IdCardOCRActivity.this).show(errorStr);
            } else {
                AddActivity(IdCardOCRActivity.this);
                // Accepts either an 18-character number (area code starting 1-9, a year starting
                // 18, 19 or 20, month, day, three digits, and a final digit or X/x) or a 15-digit
                // number with a two-digit year. For example "11010519491231002X" matches the first
                // form.
                String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
                if (!et_id_num.getText().toString().matches(regularExpression)) {
                    ToastUtils.with(IdCardOCRActivity.this).show("请输入正确的身份证号");
                } else {
                    if(!permissonOpen){
                        requestPermissions(99);
                    }else{
                        if (!mIsInitSuccess) {
                            ToastUtils.with(IdCardOCRActivity.this).show("初始化中，请稍候...");
                        } else {
                            Intent intent123 = new Intent(IdCardOCRActivity.this, FaceLivenessExpActivity.class);
                            intent123.putExtra("frontPicId", frontInfo.getPhotoId());
                            intent123.putExtra("name", et_name.getText().toString());
                            intent123.putExtra("gender", et_gender.getText().toString());
                            intent123.putExtra("nation", et_nation.getText().toString());
                            intent123.putExtra("birthday", et_birthday.getText().toString());
                            intent123.putExtra("address", et_address.getText().toString());
                            intent123.putExtra("idNum", et_id_num.getText().toString());
                            intent123.putExtra("licAuth", et_licAuth.getText().toString());
                            // Start and end are rejoined with "-", the same shape that getMessData
                            // splits when it reloads saved data.
                            intent123.putExtra("effectiveDate", et_effectiveDate_start.getText().toString() + "-" + et_effectiveDate_end.getText().toString());
                            intent123.putExtra("versoPicId", versoInfo.getPhotoId());
                            intent123.putExtra("userHeadId", userHeadId);
                            intent123.putExtra("userHead", userhead);
                            intent123.putExtra("isNewUser", "0");
                            startActivity(intent123);
                        }
                    }
                }
            }
        }
    };
    /**
     * Shared by checkData and the toast listeners; it holds the message of the first check that
     * failed, or "" after all checks pass.
     */
    private String errorStr = "";

    /**
     * Runs the checks in a fixed order and stops at the first failure, setting errorStr; it
     * returns true only when every check passes. errorStr is cleared at the start of each call.
     * Gender must be exactly "男" or "女", so OCR text with any extra characters fails. The birthday
     * fails when DateUtil.formatDate returns false.
     */
    private boolean checkData() {
        boolean isCheckSuccess = false;
        errorStr = "";
        if (TextUtils.isEmpty(frontInfo.getPhotoId())) {
            errorStr = "身份证人面像图片缺失,请重新扫描";
        } else if (TextUtils.isEmpty(et_name.getText())) {
            errorStr = "姓名信息缺失,请补充";
        } else if (TextUtils.isEmpty(et_gender.getText())) {
            errorStr = "性别信息缺失,请补充";
        } else if (!et_gender.getText().toString().equals("男") && !(et_gender.getText().toString().equals("女"))) {
            errorStr = "性别信息有误,请修改";
        } else if (TextUtils.isEmpty(et_nation.getText())) {
            errorStr = "民族信息缺失,请补充";
        } else if (TextUtils.isEmpty(et_birthday.getText())) {
            errorStr = "出生日期信息缺失,请补充";
        } else if (!DateUtil.formatDate(et_birthday.getText().toString())) {
            errorStr = "出生日期信息有误,请修改";
        } else if (TextUtils.isEmpty(et_address.getText())) {
            errorStr = "地址信息缺失,请补充";
        } else if (TextUtils.isEmpty(et_id_num.getText())) {
            errorStr = "身份证号缺失,请补充";
        } else if (TextUtils.isEmpty(versoInfo.getPhotoId())) {
            errorStr = "身份证国徽面图片缺失,请补充";
        } else if (TextUtils.isEmpty(et_licAuth.getText())) {
            errorStr = "签发机关信息缺失,请补充";
        } else if (TextUtils.isEmpty(et_effectiveDate_start.getText()) || TextUtils.isEmpty(et_effectiveDate_end.getText())) {
            errorStr = "有效期限信息缺失,请补充";
        } else {
            isCheckSuccess = true;
        }
        return isCheckSuccess;
    }

    /**
     * Starts the OCR camera for the front side; the output path is the same FileUtil.getSaveFile
     * file that onActivityResult reads back, and "IDCardFront" comes back as contentType.
     */
    public void takeZhenData() {
        Intent intent = new Intent(IdCardOCRActivity.this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }

    private View.OnClickListener takeZhengListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeZhenData();
        }
    };

    private View.OnClickListener takeFanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeFanData();

        }
    };

    /**
     * Same as the front capture, but marked "IDCardBack"; both sides write to the same save file,
     * so each capture replaces the previous image file.
     */
    private void takeFanData() {
        Intent intent = new Intent(IdCardOCRActivity.this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 以license文件方式初始化
     */
    private void initCameraNativeHelper() {
        // Initializes the local quality-control camera helper with the OCR license. Errors are
        // only logged, with codes 10 to 12 mapped to text, so the user sees nothing when it fails.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        Logger.i("obj+++++初始化错误，错误原因： ", msg);
                    }
                });
    }

    /**
     * Nothing is done unless data is non-null and the result is RESULT_OK. Gallery picks resolve
     * their URI to a path. Camera results read the fixed save file and choose the side from
     * contentType, so an empty or unknown contentType is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String filePath = getRealPathFromURI(uri);
                recIDCard("front", filePath);
            }
            if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String filePath = getRealPathFromURI(uri);
                recIDCard("back", filePath);
            }

            if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
                if (data != null) {
                    String contentType = data.getStringExtra("contentType");
                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();

                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard("front", filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            recIDCard("back", filePath);
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过OCR扫描识别身份证信息
     *
     * @param idCardSide 身份证正反面
     * @param filePath   图片路径
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        // idCardSide is "front" or "back"; the same string is sent to the OCR SDK, chooses the
        // switch branch below, and tells getHttpData which photo id to set.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(50);
        // Results arrive asynchronously; the result handler writes the form views directly, then
        // starts the upload for that side.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // 根据实际选择的idCardItem做相应事件处理：
                    switch (idCardSide) {
                        case "front":
                            CardInfo info = new CardInfo();// 身份证信息bean
                            if (null != result.getName())
                                info.setName(result.getName().getWords());
                            if (null != result.getAddress())
                                info.setAddress(result.getAddress().getWords());
                            if (null != result.getGender())
                                info.setSex(result.getGender().getWords());
                            if (null != result.getEthnic())
                                info.setMingZu(result.getEthnic().getWords());
                            if (null != result.getBirthday()) {
                                String birthday = result.getBirthday().getWords();
                                // An eight-digit date such as "19900101" becomes "1990-01-01";
                                // anything shorter leaves the birthday unset, so the field is
                                // cleared below.
                                if (!TextUtils.isEmpty(birthday) && birthday.length() >= 8) {
                                    info.setBirthday(birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8));
                                }
                            }
                            if (null != result.getIdNumber())
                                info.setNum(result.getIdNumber().getWords());

                            // Every front field is overwritten, and left empty when OCR missed it,
                            // so values from an earlier scan or from the server do not survive a
                            // rescan.
                            if (!TextUtils.isEmpty(info.getName())) {
                                et_name.setText(info.getName());
                            } else {
                                et_name.setText("");
                            }

                            if (!TextUtils.isEmpty(info.getNum())) {
                                et_id_num.setText(info.getNum());
                            } else {
                                et_id_num.setText("");
                            }

                            if (!TextUtils.isEmpty(info.getAddress())) {
                                et_address.setText(info.getAddress());
                            } else {
                                et_address.setText("");
                            }

                            if (!TextUtils.isEmpty(info.getBirthday())) {
                                et_birthday.setText(info.getBirthday());
                            } else {
                                et_birthday.setText("");
                            }

                            if (!TextUtils.isEmpty(info.getSex())) {
                                et_gender.setText(info.getSex());
                            } else {
                                et_gender.setText("");
                            }

                            if (!TextUtils.isEmpty(info.getMingZu())) {
                                et_nation.setText(info.getMingZu());
                            } else {
                                et_nation.setText("");
                            }
                            // The upload starts only after the fields are filled; frontInfo gets
                            // its new photo id only if the upload succeeds.
                            getHttpData(filePath, idCardSide);
                            break;
                        case "back":
                            CardInfo info2 = new CardInfo();// 身份证信息bean
                            // The substrings throw on dates shorter than eight characters; the
                            // catch shows a retry toast and skips the upload, which leaves
                            // versoInfo's id as it was.
                            try {
                                String str1 = "";
                                if (null != result.getSignDate() && !TextUtils.isEmpty(result.getSignDate().toString())) {
                                    str1 = result.getSignDate().toString();
                                    // For example "20150101" becomes "2015.01.01".
                                    str1 = str1.substring(0, 4) + "." + str1.substring(4, 6) + "." + str1.substring(6, 8);
                                    et_effectiveDate_start.setText(str1);
                                }

                                String str2 = "";
                                if (null != result.getExpiryDate() && !TextUtils.isEmpty(result.getExpiryDate().toString())) {
                                    str2 = result.getExpiryDate().toString();
                                    // An expiry of exactly two characters is shown as "长期" instead
                                    // of being split as a date.
                                    if (str2.length() == 2) {
                                        str2 = "长期";
                                    } else {
                                        str2 = str2.substring(0, 4) + "." + str2.substring(4, 6) + "." + str2.substring(6, 8);
                                    }
                                    et_effectiveDate_end.setText(str2);
                                }

                                String str = "";
                                // The combined period is non-empty only when both dates were read.
                                if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
                                    str = str1 + "-" + str2;
                                }
                                info2.setPeriod(str);

                                if (null != result.getIssueAuthority()) {
                                    info2.setAuthority(result.getIssueAuthority().toString());
                                }

                                if (info2.getAuthority() != null && !TextUtils.isEmpty(info2.getAuthority())) {
                                    et_licAuth.setText(info2.getAuthority());
                                } else {
                                    et_licAuth.setText("");
                                }

                                // If either date is missing, both fields are cleared, including a
                                // start date already written above; for example, a sign date with
                                // no expiry leaves both fields empty.
                                if (TextUtils.isEmpty(info2.getPeriod())) {
                                    et_effectiveDate_start.setText("");
                                    et_effectiveDate_end.setText("");
                                }


                                getHttpData(filePath, idCardSide);
                            } catch (Exception e) {
                                ToastUtils.with(IdCardOCRActivity.this).show("扫描失败，请重试");
                            }
                            break;
                    }

                }
            }

            // OCR failure is only logged; the form fields and photo ids stay as they were.
            @Override
            public void onError(OCRError error) {
                // 调用失败
                Logger.i("OCRError", error.getMessage());
            }
        });
    }


    /**
     * Uploads a single file under the stored "workerId" and does nothing for an empty path. Both
     * callbacks post their work to the UI thread because they touch views and the shared photo-id
     * state.
     */
    public void getHttpData(String picurl, String from) {
        List<String> list = new ArrayList();
        if (!TextUtils.isEmpty(picurl)) {
            list.add(picurl);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> list1) {
                    IdCardOCRActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful upload shows the form even when the server status or a
                            // missing data block had hidden it.
                            if (idcard_content_layout.getVisibility() == View.GONE) {
                                idcard_content_layout.setVisibility(View.VISIBLE);
                            }
                            // Only the first upload result is used: its real path is shown and
                            // kept as the image URL, and its file id becomes the photo id that
                            // checkData requires.
                            if (from.equals("front")) {
                                cardNoImg = list1.get(0).getData().getReal_path();
                                frontInfo.setPhotoId(list1.get(0).getData().getFileId());
                                ImgDataUtil.loadRoundBandImage(IdCardOCRActivity.this, list1.get(0).getData().getReal_path(), 5, imv_zheng);
                            }

                            if (from.equals("back")) {
                                cardNoImgfan = list1.get(0).getData().getReal_path();
                                ImgDataUtil.loadRoundBandImage(IdCardOCRActivity.this, list1.get(0).getData().getReal_path(), 5, imv_fan);
                                versoInfo.setPhotoId(list1.get(0).getData().getFileId());
                            }
                        }
                    });
                }

                @Override
                public void upFailure() {
                    IdCardOCRActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the photo id for that side is cleared, even one supplied
                            // by the server, so confirm stays blocked until the side is scanned
                            // and uploaded again.
                            if (from.equals("front")) {
                                frontInfo.setPhotoId(null);
                            }
                            if (from.equals("back")) {
                                versoInfo.setPhotoId(null);
                            }
                            ToastUtils.with(IdCardOCRActivity.this).show("图片上传失败，请重新扫描");
                        }
                    });
                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }

    }

    /**
     * Reads the "_data" column of the first row for the content URI; when the query returns no
     * cursor, the URI's own path is used instead.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }


    /**
     * 系统默认动作
     */
    private void addActionLive() {
        // The shared list is cleared first so that a repeated onCreate does not add the three
        // actions again.
        livenessList.clear();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadRight);
        livenessList.add(LivenessTypeEnum.HeadLeft);
    }

    // 初始化相关
    private void initLicense() {
        setFaceConfig();
        // The config is applied before initialize runs; the init result arrives later through the
        // callback.
        FaceSDKManager.getInstance().initialize(IdCardOCRActivity.this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                // The flag is set on the UI thread, the same thread on which confirmListener reads
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("obj+++", "初始化成功");
                        mIsInitSuccess = true;
                    }
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                // On failure the flag stays false, and nothing here retries, so confirm keeps
                // showing the waiting toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("obj+++", "初始化失败 = " + errCode + " " + errMsg);
                        mIsInitSuccess = false;
                    }
                });
            }
        });
    }
    private void setFaceConfig() {
        // Reads the SDK's current config object, adjusts the thresholds and liveness settings, and
        // writes it back with setFaceConfig at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setBlurnessValue(0.3f);
        config.setBrightnessValue(82);
        config.setOcclusionValue(0.5f);
        config.setHeadPitchValue(8);
        config.setHeadYawValue(8);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        config.setOpenMask(true);
        config.setMaskValue(0.7f);
        // The static livenessList is passed in as filled by addActionLive.
        config.setLivenessTypeList(livenessList);// 设置活体动作
        config.setLivenessRandom(isLivenessRandom);// 设置活体动作是否随机
        config.setSound(isOpenSound);// 设置开启关闭提示音
        config.setScale(1);
        config.setSecType(0);
        config.setCropHeight(640); // 设置截图的裁剪高
        // 设置截图的裁剪缩放比大小
        config.setEnlargeRatio(1.5f);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    // 权限判断
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 99 is handled, and only the first grant result is checked; an empty
        // result array, as from a cancelled request, counts as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 99:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未开启相机权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                    permissonOpen = false;
                } else {
                    Log.e("obj++++", "已开启相机权限22");
                    Toast.makeText(this, "已开启相机权限", Toast.LENGTH_LONG).show();
                    permissonOpen = true;
                }
                break;
            default:
                break;
        }
    }
}
