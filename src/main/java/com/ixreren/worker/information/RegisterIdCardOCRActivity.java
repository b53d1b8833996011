/*
 * Collects a worker's identity-card data for registration, then hands off to face liveness
 * checking. On creation it starts OCR token setup, which on success prepares on-device capture
 * quality checks. It also loads any identity data the server already holds into the form, fills
 * the static liveness action list, and configures and initializes the face SDK. Each card side is
 * photographed in the OCR camera screen, recognized by recIDCard, which fills the form, and
 * uploaded by getHttpData, which stores the returned file ids in frontInfo and versoInfo. Saving
 * validates through checkData, copies the form into idmodel, posts it as JSON and, on success,
 * opens FaceLivenessExpActivity with the same values.
 */
package com.ixreren.worker.information;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import butterknife.OnClick;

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
import com.ixreren.worker.idCard.FaceLivenessExpActivity;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.google.gson.Gson;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.IdentifyMessM;
import demon.ResultM;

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
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;

public class RegisterIdCardOCRActivity extends BaseActivity {
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Both card sides are captured with this one request code; onActivityResult tells them apart
     * by the contentType extra that the camera screen returns, not by the code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    private CardInfo info;
    @BindView(R.id.et_name)
    EditText et_name;//姓名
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
    @BindView(R.id.et_effectiveDate_start)
    TextView et_effectiveDate_start;
    @BindView(R.id.et_effectiveDate_end)
    TextView et_effectiveDate_end;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.imv_zheng)
    ImageView imv_zheng;
    @BindView(R.id.imv_fan)
    ImageView imv_fan;
    @BindView(R.id.tv_take_zheng)
    TextView tv_take_zheng;
    @BindView(R.id.tv_take_fan)
    TextView tv_take_fan;
    @BindView(R.id.idcard_content_layout)
    LinearLayout idcard_content_layout;
    /**
     * idmodel is the payload that getInfoData serializes: save sets its front and verso parts, and
     * getMessData sets its photo id when the server returns a head image.
     */
    private IdentifyMessM.DataBean idmodel = new IdentifyMessM.DataBean();//自己装的身份证信息
    private IdentifyMessM model;//后台传回来的身份证信息，由于需要在多处使用所以不用局部变量
    /**
     * frontInfo and versoInfo carry the uploaded photo ids between getMessData or getHttpData and
     * save. checkData treats an empty id as a missing image, so these ids decide whether saving
     * can proceed.
     */
    private IdentifyMessM.DataBean.FrontInfo frontInfo = new IdentifyMessM.DataBean.FrontInfo();
    private IdentifyMessM.DataBean.VersoInfo versoInfo = new IdentifyMessM.DataBean.VersoInfo();
    private IdentifyMessM.DataBean.HeadImg headImgInfo = new IdentifyMessM.DataBean.HeadImg();
    /**
     * URLs of the front and back images currently shown, taken either from the server response or
     * from a successful upload.
     */
    private String cardNoImg;
    private String cardNoImgfan;
    /**
     * Status from the server's init response. It stays 0 until a response carrying data arrives,
     * and the value 3 hides the card form.
     */
    private int IsPass;
    /**
     * Head image URL and id from the server response, forwarded unchanged to the liveness screen
     * by setIntent.
     */
    private String userhead;
    private String userHeadId;
    //权限
    private boolean permissonOpen = true;
    /**
     * Set on the UI thread by the face SDK init callbacks. save refuses to continue while it is
     * false, so nothing is submitted before the SDK reports success.
     */
    private boolean mIsInitSuccess;
    // 活体检测配置
    public static List<LivenessTypeEnum> livenessList = new ArrayList<LivenessTypeEnum>();
    /**
     * These flags, together with livenessList, are read by setFaceConfig. Being static, they
     * belong to the class rather than to one screen instance.
     */
    public static boolean isLivenessRandom = false;
    public static boolean isOpenSound = true;
    public static boolean isActionLive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_id_card_ocr);
        ButterKnife.bind(this);
        ChangLayTitle("完善资料");
        // Token setup is asynchronous; the camera quality helper is started only from its success
        // callback, so a capture started before that runs without it.
        initOrcToken();
        initView();
        // Fills the form from the server asynchronously; a later OCR scan overwrites these fields.
        getMessData();
        // Must run before initLicense, because setFaceConfig copies livenessList into the face
        // config at that point.
        addActionLive();
        initLicense();
        // Code 99 is the one handled in onRequestPermissionsResult, which sets permissonOpen from
        // the first grant result.
        requestPermissions(99);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the OCR access token using the application context. On success it chains into
     * initCameraNativeHelper; on failure it prints the error and shows a toast, and the native
     * helper is never started.
     */
    private void initOrcToken() {
        // OCR token初始化，成功后初始化本地质量控制
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                initCameraNativeHelper();
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
                Toast.makeText(TApplication.gettApplication().getApplicationContext(), "licence方式获取token失败", Toast.LENGTH_SHORT).show();
            }
        }, TApplication.gettApplication().getApplicationContext());
    }

    /**
     * Taps on either the image or the text of a card side go to the same capture listener.
     * Birthday uses '-' as its separator, while validity dates use '.', which keeps '-' free to
     * separate start and end in the stored effective date.
     */
    private void initView() {
        imv_zheng.setOnClickListener(takeZhengListener);
        tv_take_zheng.setOnClickListener(takeZhengListener);
        imv_fan.setOnClickListener(takeFanListener);
        tv_take_fan.setOnClickListener(takeFanListener);
        et_effectiveDate_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(et_effectiveDate_end, false, ".");
            }
        });
        et_effectiveDate_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(et_effectiveDate_start, true, ".");
            }
        });
        btn_confirm.setOnClickListener(confirmListener);
        tv_skip.setOnClickListener(skipListener);
        et_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(et_birthday, true, "-");
            }
        });

    }

    /**
     * Writes the picked date as year, month and day joined by the given separator. For example,
     * 2015, 03 and 01 with '.' gives 2015.03.01. Cancelling leaves the field unchanged.
     */
    private void showDateSelectDialog(final TextView editText, boolean isHistory, final String s) {
        DateSelectDialogUtils.getInstance().getDialog(this, isHistory, new DateSelectDialogUtils.ClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String year, String month, String day) {
                editText.setText(year + s + month + s + day);
            }
        });

    }

    private View.OnClickListener dataErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(errorStr)) {
                ToastUtils.with(RegisterIdCardOCRActivity.this).show(errorStr);

            }
        }
    };
    // 跳过
    private View.OnClickListener skipListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Skip runs the same validation and submission as confirm; the two differ only in the
            // flag that submit passes on to CallServer.
            save(false);

        }
    };
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            save(true);
        }
    };

    /**
     * Checks run in this order: required fields via checkData (its errorStr is shown on failure),
     * the card number pattern, camera permission, then face SDK readiness. Only when all pass are
     * the form values copied into frontInfo and versoInfo and submitted. A missing permission
     * triggers a new request and returns, so the user has to tap again.
     */
    private void save(boolean b) {
        if (!checkData()) {
            ToastUtils.with(RegisterIdCardOCRActivity.this).show(errorStr);
        } else {
            // Accepts 18 characters: six digits not starting with 0, a year starting 18, 19 or 20,
            // month 01-12, a day, three digits and a final digit or X/x. It also accepts a
            // 15-digit form with a two-digit year and no final letter. The day part allows 01-09,
            // 11-19, 21-29, 10, 20, 30 and 31.
            String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|"
                    + "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
            if (!et_id_num.getText().toString().matches(regularExpression)) {
                ToastUtils.with(RegisterIdCardOCRActivity.this).show("请输入正确的身份证号");
            } else if (!permissonOpen) {
                requestPermissions(99);
            } else if (!mIsInitSuccess) {
                ToastUtils.with(RegisterIdCardOCRActivity.this).show("初始化中，请稍候...");
            } else {
                frontInfo.setUserName(et_name.getText().toString());
                frontInfo.setGender(et_gender.getText().toString());
                frontInfo.setNation(et_nation.getText().toString());
                frontInfo.setBirthday(et_birthday.getText().toString());
                frontInfo.setRegAddress(et_address.getText().toString());
                frontInfo.setCardNo(et_id_num.getText().toString());
                versoInfo.setPhotoId(versoInfo.getPhotoId());
                versoInfo.setLicAuth(et_licAuth.getText().toString());
                // Joins the two dates with '-', for example 2015.03.01-2035.03.01. getMessData
                // later splits this at the first '-', so the start date must not contain one.
                versoInfo.setEffectiveDate(et_effectiveDate_start.getText().toString() + "-" + et_effectiveDate_end.getText().toString());
                idmodel.setVersoInfo(versoInfo);
                idmodel.setFrontInfo(frontInfo);
                submit(b);
            }
        }
    }

    /**
     * Posts idmodel's JSON as the jsonParams value to the identity submit endpoint, with the body
     * encoded by RequesterUtil together with the stored tel value. On success it sets
     * Params.NeedRefresh to 1 and opens the liveness screen. doKeyError does nothing here, whereas
     * getMessData resends its request.
     */
    public void submit(final boolean b) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentitySubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        String datajson = getInfoData();
        prams.put("jsonParams", datajson);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object obj, boolean isNull) {
                Params.NeedRefresh = 1;
                setIntent();
            }


            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, b);
    }


    /**
     * 身份证参数结构
     */
    public String getInfoData() {
        // Gson serializes idmodel's fields as they stand at call time, so save must fill frontInfo
        // and versoInfo before submit calls this.
        Gson gson = new Gson();
        String datajson = gson.toJson(idmodel);
        Logger.i("datajson++++", datajson);
        return datajson;
    }

    /**
     * Passes the form values and the front, verso and head photo ids to FaceLivenessExpActivity,
     * with isNewUser set to "1". The effective date is rebuilt in the same start-end form used in
     * save. This activity stays open, and the skip button is made visible so it is there when the
     * user comes back.
     */
    private void setIntent() {
        Intent intent = new Intent(this, FaceLivenessExpActivity.class);
        intent.putExtra("frontPicId", frontInfo.getPhotoId());
        intent.putExtra("name", et_name.getText().toString());
        intent.putExtra("gender", et_gender.getText().toString());
        intent.putExtra("nation", et_nation.getText().toString());
        intent.putExtra("birthday", et_birthday.getText().toString());
        intent.putExtra("address", et_address.getText().toString());
        intent.putExtra("idNum", et_id_num.getText().toString());
        intent.putExtra("licAuth", et_licAuth.getText().toString());
        intent.putExtra("effectiveDate", et_effectiveDate_start.getText().toString() + "-" + et_effectiveDate_end.getText().toString());
        //反面
        intent.putExtra("versoPicId", versoInfo.getPhotoId());
        intent.putExtra("userHeadId", userHeadId);
        intent.putExtra("userHead", userhead);
        //新用户注册
        intent.putExtra("isNewUser", "1");
        startActivity(intent);
        if (tv_skip.getVisibility() == View.GONE) {
            tv_skip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the identity data the server already holds and fills the form with it. Status 3 hides
     * the card form, and a response without data hides both the form and the skip button.
     * Afterwards, the skip button is shown only if checkData passes on the loaded values, and any
     * server tip is shown in a dialog. On a key error the same request is sent again.
     */
    public void getMessData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentityInit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, IdentifyMessM.class) {
            @Override
            public void doWork(Object obj, boolean isNull) {
                model = (IdentifyMessM) obj;
                if (model.getData() != null) {
                    // If the response has no data, IsPass keeps its previous value, which starts
                    // at 0.
                    IsPass = model.getData().getStatus();
                }
                if (IsPass == 3) {
                    idcard_content_layout.setVisibility(View.GONE);
                } else {
                    idcard_content_layout.setVisibility(View.VISIBLE);
                }
                if (model.getData() != null) {
                    if (model.getData().getFrontInfo() != null) {
                        // The front photo id is copied only when it is non-empty, so a blank
                        // server value does not clear an id already held.
                        if (model.getData().getFrontInfo().getPhotoId() != null && !model.getData().getFrontInfo().getPhotoId().equals("")) {
                            frontInfo.setPhotoId(model.getData().getFrontInfo().getPhotoId());
                        }
                        et_name.setText(model.getData().getFrontInfo().getUserName());
                        et_gender.setText(model.getData().getFrontInfo().getGender());
                        et_nation.setText(model.getData().getFrontInfo().getNation());
                        et_birthday.setText(model.getData().getFrontInfo().getBirthday());
                        et_address.setText(model.getData().getFrontInfo().getRegAddress());
                        et_id_num.setText(model.getData().getFrontInfo().getCardNo());
                        cardNoImg = model.getData().getFrontInfo().getFrontImg().getOriginImgUrl();//图片地址
                        ImgDataUtil.loadRoundBandImage(RegisterIdCardOCRActivity.this, model.getData().getFrontInfo().getFrontImg().getOriginImgUrl(), 5.0f, imv_zheng);
                    }
                    if (model.getData().getVersoInfo() != null) {
                        // Unlike the front id, the verso id is copied even when empty, so
                        // checkData then asks for the back image.
                        versoInfo.setPhotoId(model.getData().getVersoInfo().getPhotoId());
                        et_licAuth.setText(model.getData().getVersoInfo().getLicAuth());
                        if (!TextUtils.isEmpty(model.getData().getVersoInfo().getEffectiveDate())) {
                            // Splits the stored range at its first '-'. For example,
                            // 2015.03.01-2035.03.01 gives start 2015.03.01 and end 2035.03.01.
                            et_effectiveDate_start.setText(model.getData().getVersoInfo().getEffectiveDate().substring(0, model.getData().getVersoInfo().getEffectiveDate().indexOf("-")));//有效日期（起）
                            et_effectiveDate_end.setText(model.getData().getVersoInfo().getEffectiveDate().substring(model.getData().getVersoInfo().getEffectiveDate().indexOf("-") + 1));//有效日期（止）
                        } else {
                            et_effectiveDate_start.setText("");//有效日期（起）
                            et_effectiveDate_end.setText("");//有效日期（止）
                        }
                        ImgDataUtil.loadRoundBandImage(RegisterIdCardOCRActivity.this, model.getData().getVersoInfo().getVersoImg().getOriginImgUrl(), 5.0f, imv_fan);
                        cardNoImgfan = model.getData().getVersoInfo().getVersoImg().getOriginImgUrl();
                    } else {
                        et_licAuth.setText("");//发证单位
                        et_effectiveDate_start.setText("");//有效日期（起）
                        et_effectiveDate_end.setText("");//有效日期（止）
                    }

                    if (model.getData().getHeadImg() != null) {
                        // The head photo id goes into idmodel, so it is submitted, and into
                        // userHeadId, which setIntent forwards.
                        idmodel.setPhotoId(model.getData().getPhotoId());
                        userhead = model.getData().getHeadImg().getOriginImgUrl();
                        userHeadId = model.getData().getPhotoId();
                    }
                } else {
                    idcard_content_layout.setVisibility(View.GONE);
                    tv_skip.setVisibility(View.GONE);
                }

                // checkData also resets errorStr here, so the stored message reflects the loaded
                // data until the next check.
                if (checkData()) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }
                if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getTip())) {
                    showTips(model.getData().getTip());
                }
            }

            @Override
            public void doKeyError() {
                getMessData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Shows the server tip in the shared dialog layout, with its secondary button hidden and the
     * main button relabelled. The dialog closes on that button, on back, or on a tap outside it.
     */
    private void showTips(String content) {
        final AlertDialog.Builder builer = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.payment_bond_dialog_layout, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_dismiss_little = (TextView) view.findViewById(R.id.tv_dismiss_little);
        tv_dismiss_little.setVisibility(View.GONE);
        TextView tv_appriase_sure = (TextView) view.findViewById(R.id.tv_appriase_sure);
        tv_appriase_sure.setText("我知道了");
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }

        builer.setView(view);
        final AlertDialog dialog = builer.create();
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

    /**
     * Holds the message from the most recent checkData call; it is empty when that call passed.
     */
    private String errorStr = "";

    /**
     * Walks the rules in a fixed order and records only the first failure in errorStr. Both photo
     * ids come first, then each text field. Gender must be exactly 男 or 女, and the birthday must
     * pass DateUtil.formatDate. The check passes only when both validity dates are non-empty, so
     * the final else-if is the success path.
     */
    private boolean checkData() {
        boolean isok = false;
        errorStr = "";
        if (TextUtils.isEmpty(frontInfo.getPhotoId())) {
            errorStr = "请重新扫描身份证人面像图片";
        } else if (TextUtils.isEmpty(versoInfo.getPhotoId())) {
            errorStr = "请上传身份证国徽面图片";
        } else if (TextUtils.isEmpty(et_name.getText())) {
            errorStr = "请填写姓名信息";
        } else if (TextUtils.isEmpty(et_gender.getText())) {
            errorStr = "请填写性别信息";
        } else if (!et_gender.getText().toString().equals("男") && !et_gender.getText().toString().equals("女")) {
            errorStr = "性别信息有误,请修改";
        } else if (TextUtils.isEmpty(et_nation.getText())) {
            errorStr = "请填写民族信息";
        } else if (TextUtils.isEmpty(et_birthday.getText())) {
            errorStr = "请设置出生日期";
        } else if (!DateUtil.formatDate(et_birthday.getText().toString())) {
            errorStr = "出生日期信息有误,请修改";
        } else if (TextUtils.isEmpty(et_address.getText())) {
            errorStr = "请填写地址信息";
        } else if (TextUtils.isEmpty(et_id_num.getText())) {
            errorStr = "请填写身份证号码";
        } else if (TextUtils.isEmpty(versoInfo.getPhotoId())) {
            errorStr = "请上传身份证国徽面图片";
        } else if (TextUtils.isEmpty(et_licAuth.getText())) {
            errorStr = "请填写签发机关信息";
        } else if ((!TextUtils.isEmpty(et_effectiveDate_start.getText()) && !TextUtils.isEmpty(et_effectiveDate_end.getText()))) {
            isok = true;
        } else {
            errorStr = "请设置有效期限";
        }
        return isok;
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

    private View.OnClickListener takeZhengListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeZhenData();
        }
    };

    /**
     * Opens the OCR camera for the portrait side, writing to the app's save file. Both sides use
     * the same file, so each capture replaces the previous image. contentType IDCardFront comes
     * back with the result and selects the front branch in onActivityResult.
     */
    public void takeZhenData() {
        // 照相获取图片（正面）
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        // 本地质量控制模型由CameraNativeHelper手动初始化
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private View.OnClickListener takeFanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeFanData();
        }
    };

    /**
     * Same as takeZhenData except for contentType IDCardBack, which routes the result to the back
     * branch.
     */
    private void takeFanData() {
        // 照相获取图片（反面）
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        // 本地质量控制模型由CameraNativeHelper手动初始化
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Starts the on-device quality model with the license held by the OCR instance. Failures are
     * only logged: codes 10, 11 and 12 map to fixed messages, and any other code is logged as its
     * number.
     */
    private void initCameraNativeHelper() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 相册获取，识别正面
            if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String filePath = getRealPathFromURI(uri);
                recIDCard("front", filePath);
            }
            // 相册获取，识别反面
            if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String filePath = getRealPathFromURI(uri);
                recIDCard("back", filePath);
            }
            // 相机获取
            if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
                if (data != null) {
                    String contentType = data.getStringExtra("contentType");
                    // This is the same path the capture screens were told to write to, so it holds
                    // the newest capture of either side.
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
     * 识别身份证图片
     *
     * @param side     正面:front 反面:back
     * @param filePath 图片路径
     */
    private void recIDCard(final String side, final String filePath) {
        // Sends the image to OCR with direction detection on and compression quality 50. A result
        // fills the form for the given side and then uploads the image. An OCR error is only
        // logged, so nothing is uploaded and that side's stored photo id stays as it was.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(side);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(50);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (result == null) {
                        return;
                    }
                    switch (side) {
                        case "front":
                            // Each front field is either set from OCR or cleared, so values from
                            // the server or a previous scan do not survive a new front scan.
                            CardInfo info = new CardInfo();
                            if (result.getName() != null) {
                                info.setName(result.getName().getWords());
                            }
                            if (result.getAddress() != null) {
                                info.setAddress(result.getAddress().getWords());
                            }
                            if (result.getGender() != null) {
                                info.setSex(result.getGender().getWords());
                            }
                            if (result.getEthnic() != null) {
                                info.setMingZu(result.getEthnic().getWords());
                            }
                            if (result.getBirthday() != null) {
                                String birthday = result.getBirthday().getWords();
                                if (!TextUtils.isEmpty(birthday) && birthday.length() >= 8) {
                                    // Reformats the eight-digit OCR birthday; for example,
                                    // 19900115 becomes 1990-01-15. A shorter value leaves the
                                    // birthday unset, and the field is then cleared below.
                                    info.setBirthday(birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8));
                                }
                            }
                            if (result.getIdNumber() != null) {
                                info.setNum(result.getIdNumber().getWords());
                            }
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
                            //上传图片
                            getHttpData(filePath, side);
                            break;
                        case "back":
                            CardInfo info2 = new CardInfo();
                            // An index error from a short date lands in the catch, which shows a
                            // retry toast and skips the upload for this scan.
                            try {
                                String startDate = "";
                                if (result.getSignDate() != null && !TextUtils.isEmpty(result.getSignDate().toString())) {
                                    startDate = result.getSignDate().toString();
                                    // For example, a sign date of 20150301 becomes 2015.03.01.
                                    startDate = startDate.substring(0, 4) + "." + startDate.substring(4, 6) + "." + startDate.substring(6, 8);
                                    et_effectiveDate_start.setText(startDate);
                                }
                                String endDate = "";
                                if (result.getExpiryDate() != null && !TextUtils.isEmpty(result.getExpiryDate().toString())) {
                                    endDate = result.getExpiryDate().toString();
                                    // A two-character expiry is shown as the long-term text
                                    // instead of a date; any other value is reformatted like the
                                    // start date.
                                    if (endDate.length() == 2) {
                                        endDate = "长期";
                                    } else {
                                        endDate = endDate.substring(0, 4) + "." + endDate.substring(4, 6) + "." + endDate.substring(6, 8);
                                    }
                                    et_effectiveDate_end.setText(endDate);
                                }
                                String youxiaoDate = "";
                                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                                    youxiaoDate = startDate + "-" + endDate;
                                }
                                info2.setPeriod(youxiaoDate);

                                if (result.getIssueAuthority() != null) {
                                    info2.setAuthority(result.getIssueAuthority().toString());
                                }
                                if (info2.getAuthority() != null && !TextUtils.isEmpty(info2.getAuthority())) {
                                    et_licAuth.setText(info2.getAuthority());
                                } else {
                                    et_licAuth.setText("");
                                }
                                // If either date was missing, the period is empty and both date
                                // fields are cleared, so a half-filled range is not left in the
                                // form.
                                if (TextUtils.isEmpty(info2.getPeriod())) {
                                    et_effectiveDate_start.setText("");
                                    et_effectiveDate_end.setText("");
                                }
                                //上传图片
                                getHttpData(filePath, side);
                            } catch (Exception e) {
                                ToastUtils.with(RegisterIdCardOCRActivity.this).show("扫描失败，请重试");
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                Logger.i("OCRError", error.getMessage());
            }
        });
    }

    /**
     * 上传图片
     *
     * @param picurl 图片路径
     * @param from   正面:front 反面:back
     */
    public void getHttpData(String picurl, final String from) {
        // Uploads one local image. On success it stores the returned URL and file id for the given
        // side and shows the image. On failure it clears that side's photo id, so checkData asks
        // for a rescan. An empty path uploads nothing. The callback work is posted to the UI
        // thread because it updates views.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(picurl)) {
            list.add(picurl);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(final List<AliYunResultModel> list) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful upload reveals the form even if the server status had
                            // hidden it.
                            if (idcard_content_layout.getVisibility() == View.GONE) {
                                idcard_content_layout.setVisibility(View.VISIBLE);
                            }
                            if (from.equals("front")) {
                                // Only the first returned item is read, matching the single path
                                // placed in the list.
                                cardNoImg = list.get(0).getData().getReal_path();
                                frontInfo.setPhotoId(list.get(0).getData().getFileId());
                                ImgDataUtil.loadRoundBandImage(RegisterIdCardOCRActivity.this, list.get(0).getData().getReal_path(), 5.0f, imv_zheng);
                            }

                            if (from.equals("back")) {
                                cardNoImgfan = list.get(0).getData().getReal_path();
                                ImgDataUtil.loadRoundBandImage(RegisterIdCardOCRActivity.this, list.get(0).getData().getReal_path(), 5.0f, imv_fan);
                                versoInfo.setPhotoId(list.get(0).getData().getFileId());
                            }
                        }
                    });
                }

                @Override
                public void upFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (from.equals("front")) {
                                frontInfo.setPhotoId(null);
                            }
                            if (from.equals("back")) {
                                versoInfo.setPhotoId(null);
                            }
                            ToastUtils.with(RegisterIdCardOCRActivity.this).show("图片上传失败，请重新扫描");
                        }
                    });
                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }
    }

    /**
     * 根据Uri获取图片绝对路径
     *
     * @param contentUri
     */
    private String getRealPathFromURI(Uri contentUri) {
        // Resolves a content URI to a file path through the media DATA column of the first row. If
        // the resolver returns no cursor, the URI's own path is used instead.
        String result;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    @OnClick({R.id.ll_scyw, R.id.ll_fwsj, R.id.ll_czgzd, R.id.ll_zyjn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scyw:
                Intent intent = new Intent(RegisterIdCardOCRActivity.this, InformationEditActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_fwsj:
                Intent intent1 = new Intent(RegisterIdCardOCRActivity.this, ServiceDateActivity.class);
                startActivity(intent1);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);

                break;
            case R.id.ll_czgzd:
                Intent intent2 = new Intent(RegisterIdCardOCRActivity.this, CommonWorkSpaceActivity.class);
                startActivity(intent2);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_zyjn:
                finish();
                break;
        }
    }

    // 设置活体检测动作列表
    private void addActionLive() {
        // The list is static, so it is cleared first to stop it growing on every onCreate.
        // setFaceConfig then copies the three actions into the face config.
        livenessList.clear();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadRight);
        livenessList.add(LivenessTypeEnum.HeadLeft);
    }

    /**
     * 设置人脸参数并初始化人脸识别SDK
     */
    private void initLicense() {
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名

        setFaceConfig();
        // The configuration is applied before initializing. The callbacks set mIsInitSuccess on
        // the UI thread, and save checks that flag before submitting.
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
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

    /**
     * Reads the SDK's current config, adjusts thresholds, liveness actions and output size, and
     * writes it back. The liveness settings come from the static fields, so those must be set
     * before this runs.
     */
    private void setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置最小检测人脸（在图片人脸能够被检测到最小值）
        config.setMinFaceSize(200);
        // 设置非人脸阀值
        config.setNotFaceValue(0.6f);
        // 设置模糊度阀值
        config.setBlurnessValue(0.3f);
        // 设置亮度阀值
        config.setBrightnessValue(82f);
        // 设置遮挡阀值
        config.setOcclusionValue(0.5f);
        //  设置人脸姿态角阀值
        config.setHeadPitchValue(8);
        config.setHeadYawValue(8);
        // 设置闭眼阀值
        config.setEyeClosedValue(0.7f);
        // 设置图片缓存数量
        config.setCacheImageNum(3);
        // 设置口罩阀值
        config.setOpenMask(true);
        config.setMaskValue(0.7f);
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(isLivenessRandom);
        config.setSound(isOpenSound);
        config.setScale(1);
        // 设置人脸采集大小
        config.setCropHeight(640);
        // 设置原始图放大比例
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 99 is handled; permissonOpen is the flag save checks before it submits.
        switch (requestCode) {

            case 99:
                // Only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("obj++++", "已开启相机权限22");
                    Toast.makeText(this, "已开启相机权限", Toast.LENGTH_LONG).show();
                    permissonOpen = true;
                } else {
                    Toast.makeText(this, "未开启相机权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                    permissonOpen = false;
                    return;
                }
                break;
        }
    }


}
