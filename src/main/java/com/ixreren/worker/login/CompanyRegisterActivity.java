/*
 * Registers a company account in this activity and then signs it straight in. The form takes an
 * account, a password entered twice, a company type picked from a list the server returns, and a
 * licence image uploaded to get a file id. On submit, the fields are checked in a fixed order and
 * the registration is posted using the phone number and SMS code passed in by the launching
 * screen. On success, app data is cleared and the same credentials log in, and login values are
 * saved to preferences. A basic-info check then opens MainActivity. State is shared through
 * fields: getCompanyType fills type_list for the picker, and the picker and upload callbacks set
 * companyType and fileId, which submission requires.
 */
package com.ixreren.worker.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.CameraActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.service.LocationService;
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
import com.umeng.socialize.UMShareAPI;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.CompanyTypeListModel;
import demon.KeyValueModel;
import demon.LoginM;
import demon.ResultM;
import demon.ValidateBasicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.CountDownTimer;
import utils.ImgDataUtil;
import utils.Logger;
import utils.MyTools;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;

public class CompanyRegisterActivity extends BaseActivity {

    @BindView(R.id.view_rtop)
    View viewRtop;
    @BindView(R.id.et_register_account)
    EditText et_register_account;
    @BindView(R.id.et_register_psw)
    EditText etRegisterPsw;
    @BindView(R.id.cb_register_psw)
    CheckBox cbRegisterPsw;
    @BindView(R.id.et_register_repsw)
    EditText etRegisterRepsw;
    @BindView(R.id.cb_register_surepsw)
    CheckBox cbRegisterSurepsw;
    @BindView(R.id.tv_company_type)
    TextView tv_company_type;
    @BindView(R.id.ll_company_type)
    LinearLayout ll_company_type;
    @BindView(R.id.cb_register_xieyi)
    CheckBox cb_register_xieyi;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.tv_wenda)
    TextView tv_wenda;

    /**
     * Replaced in full by each company-type response, and read by index in showCompanyTypePup.
     * Dialog position i therefore maps to type_list.get(i), so the list must stay the same while
     * the picker is open.
     */
    private List<KeyValueModel> type_list = new ArrayList<>();
    /**
     * Set only by ShowSucessPop and cancelled in onDestroy, so the countdown cannot call login
     * after the activity is gone.
     */
    private CountDownTimer timer_a;
    /**
     * Mirrors the agreement checkbox after each click on it. Starting true means the agreement
     * check passes until the box is clicked off.
     */
    private boolean isRead = true;

    /**
     * Both permissions are requested together, and the camera screen opens only when every one of
     * them is granted.
     */
    private String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Request code used to start CameraActivity. onActivityResult recognises its picture by
     * resultCode 101 instead of this code.
     */
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * Code of the chosen company type. It stays null until a picker item is clicked, and
     * submission is blocked while it is empty.
     */
    private String companyType;
    /**
     * Id returned by the licence upload and sent as "pic" on registration. It stays null until an
     * upload succeeds.
     */
    private String fileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView because initView attaches listeners to bound fields. The
        // type list is fetched last so the picker has items later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_company_);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("填写注册信息");
        setTitleBarBackground(0xFFFFFFFF);
        LayBack();
        initView();
        getCompanyType();
    }

    private void getCompanyType() {
        // Posts an empty parameter map, encoded with an empty second argument, to the company-type
        // endpoint. The result arrives in doWork as a CompanyTypeListModel.
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "register/worker_company_type.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CompanyTypeListModel.class) {
            @Override
            public void doKeyError() {
                // A key error reissues the same request by calling this method again.
                getCompanyType();
            }

            @Override
            public void doWork(Object data, boolean is) {
                CompanyTypeListModel model = (CompanyTypeListModel) data;
                // The old list is cleared first, so a response with null or empty data leaves the
                // picker with no items instead of stale ones.
                if (type_list.size() > 0) {
                    type_list.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    type_list.addAll(model.getData());
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void initView() {
        // The plain-text toggle is visible only while its password field has focus. Moving to
        // another field hides it again.
        etRegisterPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    cbRegisterPsw.setVisibility(View.VISIBLE);
                } else {//失去焦点
                    cbRegisterPsw.setVisibility(View.GONE);
                }
            }
        });
        etRegisterRepsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    cbRegisterSurepsw.setVisibility(View.VISIBLE);
                } else {//失去焦点
                    cbRegisterSurepsw.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void doClick(View v) {
        // The base handler runs first, then this switch dispatches on the clicked view id. Ids
        // that are not listed fall through to default and do nothing here.
        super.doClick(v);
        switch (v.getId()) {
            case R.id.cb_register_psw:
                if (cbRegisterPsw.isChecked()) {
                    // Checked means show the password: HideReturnsTransformationMethod displays
                    // the characters, and PasswordTransformationMethod masks them again.
                    etRegisterPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etRegisterPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.cb_register_surepsw:
                if (cbRegisterSurepsw.isChecked()) {
                    etRegisterRepsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etRegisterRepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_register_xy:
                // ContractTemplateActivity receives the PDF address and the screen title as the
                // extras "pdfUrl" and "title".
                Intent in = new Intent(this, ContractTemplateActivity.class);
                in.putExtra("pdfUrl", "https://files.example/common/ptzcxy.pdf");
                in.putExtra("title", "注册协议");
                startActivity(in);
                break;
            case R.id.ll_company_type:
                showCompanyTypePup();
                break;
            case R.id.iv_upload:
                ActionSheetDialog();
                break;
            case R.id.cb_register_xieyi:
                // isRead takes the checkbox state as it is after the click, so it always matches
                // what the user sees.
                if (cb_register_xieyi.isChecked()) {
                    isRead = true;
                } else {
                    isRead = false;
                }
                break;
            case R.id.tv_wenda:
                Intent in1 = new Intent(this, ContractTemplateActivity.class);
                in1.putExtra("pdfUrl", "https://files.example/common/companyWorkerProblem.pdf");
                in1.putExtra("title", "企业师傅的百问百答");
                startActivity(in1);
                break;
            case R.id.tv_register_sure:
                // Each check runs only if the earlier ones pass, and the first failure shows one
                // toast and stops. The order is account, password, confirmation, match, company
                // type, licence, then agreement. For example, "abc" and "abd" stop at the mismatch
                // toast even if no type is chosen.
                if (MyTools.IsEmpty(et_register_account)) {
                    CommonUtils.showToask(this, "请输入账号！");
                } else if (MyTools.IsEmpty(etRegisterPsw)) {
                    CommonUtils.showToask(this, "请输入新的密码！");
                } else if (MyTools.IsEmpty(etRegisterRepsw)) {
                    CommonUtils.showToask(this, "请再次输入密码！");
                } else if (!etRegisterPsw.getText().toString().equals(etRegisterRepsw.getText().toString())) {
                    CommonUtils.showToask(this, "两次输入密码不一致！");
                } else if (TextUtils.isEmpty(companyType)) {
                    CommonUtils.showToask(this, "请选择企业类型");
                } else if (TextUtils.isEmpty(fileId)) {
                    CommonUtils.showToask(this, "请上传企业营业执照");
                } else if (!isRead) {
                    CommonUtils.showToask(this, "请阅读并勾选<<注册协议>>！");
                } else {
                    getRegisterData();
                }
                break;

            default:
                break;
        }
    }

    private void showCompanyTypePup() {
        // The names array is built in type_list order, so the index the dialog reports can be used
        // directly on type_list. An empty list gives a dialog with no items.
        final String[] stringItems = new String[type_list.size()];

        for (int i = 0; i < type_list.size(); i++) {
            stringItems[i] = type_list.get(i).getName();
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.SeconedGray)).itemTextSize(14f).

                cancelText(getResources().getColor(R.color.FirstGray)).

                show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code is kept for the registration request, while the readable name is shown
                // in the form.
                companyType = type_list.get(position).getCode();
                tv_company_type.setText(type_list.get(position).getName());
                dialog.dismiss();
            }
        });

    }

    /**
     * 选择拍照或者相册对话框
     */
    private void ActionSheetDialog() {
        // Position 0 takes a photo through the camera screen, and position 1 picks from the
        // gallery.
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(16).itemTextColor(getResources().getColor(R.color.SeconedGray)).cancelText(getResources().getColor(R.color.FirstGray)).

                show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The camera path goes through the permission check before CameraActivity
                        // is started.
                        getPermissions();
                        break;
                    case 1:
                        // The gallery path hides the in-gallery camera button and clears earlier
                        // selections, so the picker opens with nothing preselected.
                        IsShowCamera = false;
                        selectList.clear();
                        onAddPicClickListener.onAddPicClick();
                        chooseMode = PictureMimeType.ofImage();
                        break;

                    default:
                        break;
                }
                // The sheet is dismissed after either choice, and also after an unknown position.
                dialog.dismiss();
            }
        });
    }

    private void getPermissions() {
        // SoulPermission checks RECORD_AUDIO and CAMERA, requesting any that are missing. Only
        // when all are granted is CameraActivity started for a result; otherwise a toast asks the
        // user to enable the permission.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(PERMISSIONS)
                , new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class), GET_PERMISSION_REQUEST);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtils.with(CompanyRegisterActivity.this).show("请设置相机权限");
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to UMShareAPI because the share SDK receives its own activity
        // results through this method.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results go through this switch. Request 0 reads the path from the intent
        // data, request 2 only logs, and PictureSelector's CHOOSE_REQUEST uses the first selected
        // item.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    Logger.i("Data", intent.getData().toString());
                    getHttpData(intent.getData().getPath());
                    break;

                case 2:
                    if (intent != null) {
                        Logger.i("CropData", intent.toString());
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList.clear();
                    // The gallery is opened with maxSelectNum(1), so index 0 is the single chosen
                    // image.
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    Logger.i("onActivityResult", "onActivityResult:" + selectList.size());
                    getHttpData(selectList.get(0).getPath());
                    break;
                default:
                    break;
            }
        }
        // result code returned by the camera screen with the captured picture's path
        if (resultCode == 101) {
            Logger.i("CJT", "picture");
            final String path = intent.getStringExtra("path");
            getHttpData(path);
        }


    }


    /**
     * Uploads one local image and records its server id. A null path returns without doing
     * anything. Otherwise a one-item list goes to UploadPicUtils with 1 and "company", and success
     * sets fileId and shows the thumbnail.
     */
    private void getHttpData(String path) {
        List<String> lists = new ArrayList<>();
        if (path != null) {
            lists.add(path);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(final List<AliYunResultModel> list) {
                    Logger.i("ids++++", list.get(0).getData().getFileId());
                    // Each successful upload overwrites fileId, so the last image uploaded is the
                    // one sent on registration.
                    fileId = list.get(0).getData().getFileId();
                    // The ImageView is updated through runOnUiThread, so the view is touched on
                    // the main thread whichever thread runs the upload callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImgDataUtil.loadImage(CompanyRegisterActivity.this, list.get(0).getData().getSmallPicUrl(), iv_upload);
                        }
                    });
                }

                @Override
                public void upFailure() {

                }
            }).upLoadPicToAliYun(1, "company", lists);
        }
    }

    //企业注册
    public void getRegisterData() {
        // Posts the registration. mobile and smscode come from the launching intent's "phone" and
        // "yzm" extras, while the rest comes from this form and the stored companyType and fileId.
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "register/worker_company_reg.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("mobile", getIntent().getStringExtra("phone"));
        prams.put("password", etRegisterPsw.getText().toString());
        prams.put("companyType", companyType);
        prams.put("pic", fileId);
        prams.put("loginNumber", et_register_account.getText().toString());
        prams.put("smscode", getIntent().getStringExtra("yzm"));
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                // A key error resends the whole registration by calling this method again.
                getRegisterData();
            }

            @Override
            public void doWork(Object data, boolean is) {
                // After a successful registration, stored application data is cleared before login
                // writes fresh values for the new account.
                TApplication.gettApplication().clearData(CompanyRegisterActivity.this);
                login();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Shows a full-screen popup with the phone number and a three-second countdown. Tapping the
     * login text, or the timer finishing, dismisses the popup and calls login.
     */
    public void ShowSucessPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_register, null);
        final TextView tv_popr_timer = (TextView) view.findViewById(R.id.tv_popr_timer);
        TextView tv_popr_phone = (TextView) view.findViewById(R.id.tv_popr_phone);
        TextView tv_popr_gotologin = (TextView) view.findViewById(R.id.tv_popr_gotologin);
        tv_popr_timer.setText("3");
        tv_popr_phone.setText(getIntent().getStringExtra("phone"));
        final PopupWindow pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true); // 设置pop获得焦点
        pop.setBackgroundDrawable(new BitmapDrawable()); // 为了点击back键能够
        // 将pop收起
        pop.setOutsideTouchable(true); // 设置点击Popupwindow外部收起pop
        // On API 24 and above the popup is placed with showAtLocation on the decor view. Older
        // versions drop it down from viewRtop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0适配
            int location[] = new int[2];
            view.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            pop.showAsDropDown(viewRtop);
        }
        tv_popr_gotologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                login();
            }
        });

        // onTick shows the whole seconds left plus one. For example, 2990 ms gives 2 + 1 = 3 and
        // 1990 ms gives 2, so the label counts 3, 2, 1 before onFinish logs in.
        timer_a = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_popr_timer.setText((millisUntilFinished / 1000 + 1) + "");
            }

            @Override
            public void onFinish() {
                pop.dismiss();
                login();
            }
        }.start();
    }

    private void login() {
        // Logs in with the typed account as "mobile" and the typed password, with "isCompany" set
        // to 1. An empty doKeyError means a key error is not retried here.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "login/worker_login.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("mobile", et_register_account.getText().toString());
        prams.put("password", etRegisterPsw.getText().toString());
        prams.put("type", "1");
        //企业端登录
        prams.put("isCompany", "1");
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LoginM.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean is) {
                Logger.i("data++++++++++", data.toString());
                LoginM loginM = (LoginM) data;
                // Marks the session as a company login and saves counts and numbers. "tel" holds
                // the account number, which getValidateBasicsInfo later passes when encoding its
                // request.
                PreferencesUtils.putInt(CompanyRegisterActivity.this, "login_type", Const.company_login);
                PreferencesUtils.putInt(CompanyRegisterActivity.this, "unReadMsgCount", loginM.getData().getUnReadMsgCount());
                PreferencesUtils.putString(CompanyRegisterActivity.this, "tel", loginM.getData().getAccountNumber());
                PreferencesUtils.putString(CompanyRegisterActivity.this, "companyTel", loginM.getData().getTel());
                // Optional fields are written only when non-empty, so otherwise any value already
                // stored under that key stays.
                if (!TextUtils.isEmpty(loginM.getData().getWorkerId())) {
                    PreferencesUtils.putString(CompanyRegisterActivity.this, "workerId", loginM.getData().getWorkerId());
                }
                //  最大提现金额
                if (!TextUtils.isEmpty(loginM.getData().getMax_withdraw_amount())) {
                    PreferencesUtils.putString(CompanyRegisterActivity.this, "max_withdraw_amount", loginM.getData().getMax_withdraw_amount());
                }
                //  停止定位服务
                stopService(new Intent(CompanyRegisterActivity.this, LocationService.class));
                //                 记录地址时间间隔
                if (!TextUtils.isEmpty(loginM.getData().getWorkerAddrInterval())) {
                    PreferencesUtils.putString(CompanyRegisterActivity.this, "workerAddrInterval", loginM.getData().getWorkerAddrInterval());
                }
                //                 上传位置频率
                if (!TextUtils.isEmpty(loginM.getData().getLocationFrequency())) {
                    PreferencesUtils.putString(CompanyRegisterActivity.this, "locationFrequency", loginM.getData().getLocationFrequency());
                }
                //设置极光推送
                if (!TextUtils.isEmpty(loginM.getData().getPush_alias())) {
                    // Push alias and tags are set with sequence 1, and tags pass through
                    // filterValidTags before they are sent.
                    JPushInterface.setAlias(CompanyRegisterActivity.this, 1, loginM.getData().getPush_alias());
                }
                if (loginM.getData().getPush_tags() != null && loginM.getData().getPush_tags().size() > 0) {
                    JPushInterface.setTags(CompanyRegisterActivity.this, 1, JPushInterface.filterValidTags(new HashSet<>(loginM.getData().getPush_tags())));
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The basic-info request is chained from onFinally, after the base handling,
                // rather than from doWork.
                getValidateBasicsInfo();
            }
        }, true, false);

    }

    /**
     * Posts empty parameters encoded with the "tel" preference, so it needs login's doWork to have
     * stored that value first.
     */
    private void getValidateBasicsInfo() {
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validateBasicsInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead interfaceHead = new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(this, true, ValidateBasicInfo.class) {
            @Override
            public void doKeyError() {
                // A key error reissues this request by calling the method again.
                getValidateBasicsInfo();
            }

            @Override
            public void doWork(Object data, boolean is) {
                ValidateBasicInfo basicInfo = (ValidateBasicInfo) data;
                // Payment flags are saved only when the server returns non-empty values.
                if (!TextUtils.isEmpty(basicInfo.getData().getIsPay())) {
                    PreferencesUtils.putString(CompanyRegisterActivity.this, "isPay", basicInfo.getData().getIsPay());
                }
                if (!TextUtils.isEmpty(basicInfo.getData().getIsPayTip())) {
                    PreferencesUtils.putString(CompanyRegisterActivity.this, "isPayTip", basicInfo.getData().getIsPayTip());
                }
                Intent intent;
                if (basicInfo.getData().getValidateResult() != null && basicInfo.getData().getValidateResult().equals("1")) {
                    intent = new Intent(CompanyRegisterActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(CompanyRegisterActivity.this, MainActivity.class);
                }
                startActivity(intent);
                // Finishing after starting MainActivity removes the registration form from the
                // back stack.
                finish();
            }

        }, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer_a exists only if the success popup was shown, hence the null check before
        // cancelling.
        if (timer_a != null) {
            timer_a.cancel();
        }

    }

    /**
     * Request codes compared in onActivityResult: 0 reads intent data, and the literal case 2 has
     * the same value as CROP_SMALL_PICTURE.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Gallery settings are read each time onAddPicClick builds the PictureSelector call, so
     * changes made beforehand, such as IsShowCamera, take effect on the next open.
     */
    int compressMode = 1;
    int chooseMode = PictureMimeType.ofImage();
    boolean IsShowCamera = true;
    int aspect_ratio_x = 0, aspect_ratio_y = 0;
    /**
     * Passed to selectionMedia as the preselected images, then replaced by the result list in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Opens PictureSelector for one image with cropping and compression turned off. The picked
     * image comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST and is uploaded from
     * there.
     */
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // 进入相册
                PictureSelector.create(CompanyRegisterActivity.this)
                        .openGallery(chooseMode)
                        .theme(R.style.picture_default_style)// 主题样式
                        .maxSelectNum(1)// 图片可以选择多少
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)//单选/(SINGLE)多选(MULTIPLE)模式
                        .previewImage(true)// 是否可以预览图片
                        .previewVideo(false)// 是否可以预览视频
                        .enablePreviewAudio(false)
                        .compressGrade(3)// luban压缩档次
                        .isCamera(IsShowCamera)// 是否显示拍照按钮
                        .isZoomAnim(true)// 是否播放拍照按钮点击动画，true为播放，false为不播放
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode)
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };

    /**
     * Single-method callback that the gallery path uses to open the picker.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
