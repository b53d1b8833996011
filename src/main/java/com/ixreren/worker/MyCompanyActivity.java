/*
 * Screen for viewing or editing a worker's company certification: license text and pictures, scope
 * of business, service area, a consignor with ID and authorization images, and optional extra
 * certificates. getData loads the record, and setView fills the form, merging it with a local
 * draft stored under the preference key companyModel when companyStatus is "3"; onPause rewrites
 * that draft. Each picture tap sets isUpLoadOtherPic and a position, ActionSheetDialog picks
 * camera or gallery, onActivityResult receives the path, and getHttpData uploads it and routes the
 * id by that mode. Submit validates in order, posts, then clears the draft. An isModify of "0"
 * makes the screen read-only.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.adapter.CompanyLicensePicAdapter;
import com.ixreren.worker.adapter.OtherLicenseAdapter;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.ClientModel;
import demon.CompanyAccountModel;
import demon.CompanyAdeptWorkVo;
import demon.CompanyLicensePicBean;
import demon.MyCompanyModel;
import demon.OtherCompanyLicenseModel;
import demon.VisitCardShareM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.DateUtil;
import utils.ExcelCreateUserAction;
import utils.ImgDataUtil;
import utils.Logger;
import utils.Params;
import utils.PopupServiceAreaUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.ToolUtils;
import utils.UploadPicUtils;
import utils.custom.DateTextWatcher;

import views.MyGridView;

/**
 * Implements OnClickListener so one onClick switch serves every view registered in initView;
 * ButterKnife fills the annotated views in onCreate, so none of them may be touched before
 * ButterKnife.bind runs.
 */
public class MyCompanyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Grid of business license pictures. After each upload or delete its adapter is rebuilt rather
     * than notified, always over a list holding the same entries as companyLicensePicList.
     */
    @BindView(R.id.gv_company_license_pic)
    MyGridView gv_company_license_pic;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.tv_add_other_license)
    TextView tv_add_other_license;
    /**
     * Vertical list of extra certificates backed by otherCompanyLicenseModelList; edits made in
     * its rows flow back through dataChangeListener.
     */
    @BindView(R.id.rv_other_license)
    RecyclerView rv_other_license;
    @BindView(R.id.iv_id_zheng)
    ImageView iv_id_zheng;
    @BindView(R.id.iv_id_fan)
    ImageView iv_id_fan;
    @BindView(R.id.iv_weituo)
    ImageView iv_weituo;
    @BindView(R.id.iv_zheng_delete)
    ImageView iv_zheng_delete;
    @BindView(R.id.iv_fan_delete)
    ImageView iv_fan_delete;
    @BindView(R.id.iv_weituo_delete)
    ImageView iv_weituo_delete;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_download_file)
    TextView tv_download_file;
    /**
     * Shows the chosen scope names; submit treats empty text here as no scope chosen, whatever
     * adepts holds.
     */
    @BindView(R.id.tv_service_area)
    TextView tv_service_area;
    /**
     * Its visibility decides whether the consignor checks run on submit and whether the client
     * parameter is sent.
     */
    @BindView(R.id.ll_consignor)
    LinearLayout ll_consignor;
    /**
     * Its visibility, together with a non-empty list, decides whether extra certificates are
     * validated before submit.
     */
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.iv_other_close)
    ImageView iv_other_close;
    @BindView(R.id.iv_consignor_close)
    ImageView iv_consignor_close;
    @BindView(R.id.view_consignor)
    View view_consignor;
    @BindView(R.id.layout_company_area)
    LinearLayout layout_company_area;
    @BindView(R.id.tv_add_weituo)
    TextView tv_add_weituo;

    /**
     * Shows the chosen service area as a label only; submit checks isSelectAddr, not this text.
     */
    @BindView(R.id.tv_yewu_area)
    TextView tv_yewu_area;

    /**
     * Assigned in setView once the company record arrives; the click handlers and upload callback
     * that notify it depend on that having happened.
     */
    private OtherLicenseAdapter otherLicenseAdapter;

    /**
     * Business license pictures. While editable, a trailing CompanyLicensePicBean with no id acts
     * as the add slot; the upload and delete paths only append that slot while the list holds
     * fewer than three entries, so two uploads give [pic, pic, empty].
     */
    private List<CompanyLicensePicBean> companyLicensePicList = new ArrayList<>();
    /**
     * The same list instance is handed to OtherLicenseAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<OtherCompanyLicenseModel> otherCompanyLicenseModelList = new ArrayList<>();
    /**
     * Scope-of-business options with their isSelect flags; setView, the selection dialog,
     * getAdepts and the draft all read this one list. Selected items have isSelect "1", and the
     * item with code "99" carries free text in otherRemark.
     */
    private List<CompanyAdeptWorkVo> companyAdeptWorkVoList = new ArrayList<>();
    /**
     * Passed to both adapters as their update flag; getData sets it to false before setView builds
     * the adapters, and the delete and upload paths pass false directly.
     */
    private boolean isUpdate;
    /**
     * Any value other than "0", including a missing extra, counts as editable wherever the code
     * uses "0".equals.
     */
    private String isModify;//0不可编辑；1可以编辑

    //企业信息
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_company_address)
    EditText et_company_address;
    @BindView(R.id.et_company_person)
    EditText et_company_person;
    @BindView(R.id.et_company_amount)
    EditText et_company_amount;
    @BindView(R.id.et_company_start_time)
    EditText et_company_start_time;
    @BindView(R.id.et_company_end_time)
    EditText et_company_end_time;
    @BindView(R.id.et_company_code)
    EditText et_company_code;

    /**
     * Anchor view used to position the share popup in ShowShare.
     */
    @BindView(R.id.view_phone)
    View viewPhone;

    private boolean isSave;//是否保存
    /**
     * Comma-joined ids of uploaded license pictures, written only by getIds; submit sends whatever
     * getIds last stored, so the validation chain in onClick has to run first.
     */
    private String businessLicensePics;
    /**
     * Title, icon and description for sharing, filled by getShareData just before ShowShare; Share
     * dereferences it, so sharing is only reached after getShareData succeeds.
     */
    private VisitCardShareM visitCardShareModel;
    /**
     * Link shared from the download button, taken from certificatApplicatUrl in setView and again
     * in setConsignorData, each time only when non-empty.
     */
    private String shareUrl;
    /**
     * Intent extra; the value "3" enables both reading the draft in setView and writing it in
     * onPause.
     */
    private String companyStatus;
    /**
     * Comma-joined codes of the chosen scope items, set by getAdepts or by the dialog callback and
     * sent as the adepts parameter.
     */
    private String adepts;
    /**
     * Free text of the selected item with code "99", sent as otheradepts.
     */
    private String otheradepts;


    //委托人信息
    @BindView(R.id.et_consignor_name)
    EditText et_consignor_name;
    @BindView(R.id.et_consignor_tel)
    EditText et_consignor_tel;
    @BindView(R.id.et_consignor_idCard)
    EditText et_consignor_idCard;

    /**
     * Set right before ActionSheetDialog opens and reset to 0 when an upload finishes or fails, so
     * only one mode is pending at a time; a result arriving while it is 0 matches no branch in
     * getHttpData and is dropped.
     */
    private int isUpLoadOtherPic = 0;//1企业证件照片；2委托人身份证正面照片；4委托人身份证照反面片，5委托人委托证明 3其他证件照片；

    /**
     * Empty or null means no front picture; the delete button sets it to "" and submit stops while
     * it is empty.
     */
    private String id_zheng;//委托人身份证正面图片id
    /**
     * The small URL is kept for the draft; the origin URL is what a read-only tap previews.
     */
    private String url_zheng;
    private String urlOriginZheng;

    private String id_fan;//委托人身份证反面图片id
    /**
     * Back-side counterpart of the front fields, filled from the second card picture or from a
     * mode 4 upload.
     */
    private String url_fan;
    private String urlOriginFan;

    private String id_consignor;//委托人委托图片id
    /**
     * The small URL feeds the draft, and the origin URL in urlurlOriginConsignor feeds the
     * read-only preview.
     */
    private String url_consignor;

    private String urlurlOriginConsignor;

    /**
     * Read by getHttpData when a mode 1 upload completes, so the entry at this index must still be
     * the slot that was tapped.
     */
    private int uploadLicensePosition;//正在上传图片的position;
    private int upLoadOtherPicPosition;//正在上传某一证件照的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company);
        ButterKnife.bind(this);
        // Both extras are read before initView, which branches on isModify, and before getData,
        // whose setView reads companyStatus.
        isModify = getIntent().getStringExtra("isModify");
        companyStatus = getIntent().getStringExtra("companyStatus");
        ChangLayTitle("企业信息");
        initView();
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires the form once, before any data arrives. Read-only mode hides delete, add, submit and
     * download controls, disables every text field and detaches their listeners, but keeps the
     * three ID picture views listening so onClick can open full-size previews. Any other isModify
     * enables every field and listener.
     */
    private void initView() {
        Logger.i("isModify===",isModify);
        if ("0".equals(isModify)) {//不可编辑
            iv_fan_delete.setVisibility(View.GONE);
            iv_zheng_delete.setVisibility(View.GONE);
            iv_consignor_close.setVisibility(View.GONE);
            iv_other_close.setVisibility(View.GONE);
            iv_weituo_delete.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
            tv_download_file.setVisibility(View.GONE);
            tv_add_other_license.setVisibility(View.GONE);
            tv_add_other_license.setOnClickListener(null);
            tv_submit.setOnClickListener(null);
            iv_id_zheng.setOnClickListener(this);
            iv_zheng_delete.setOnClickListener(null);
            iv_id_fan.setOnClickListener(this);
            iv_fan_delete.setOnClickListener(null);
            iv_weituo.setOnClickListener(this);
            iv_weituo_delete.setOnClickListener(null);
            tv_download_file.setOnClickListener(null);
            iv_other_close.setOnClickListener(null);
            iv_consignor_close.setOnClickListener(null);
            tv_service_area.setOnClickListener(null);
            tv_add_weituo.setOnClickListener(null);
            // tv_yewu_area keeps its listener in read-only mode, so the service-range screen opens
            // in either mode.
            tv_yewu_area.setOnClickListener(this);

            et_company_end_time.setEnabled(false);
            et_company_address.setEnabled(false);
            et_consignor_name.setEnabled(false);
            et_consignor_tel.setEnabled(false);
            et_company_amount.setEnabled(false);
            et_company_start_time.setEnabled(false);
            et_company_code.setEnabled(false);
            et_consignor_idCard.setEnabled(false);
            et_company_person.setEnabled(false);
            et_company_name.setEnabled(false);

        } else {//可编辑
            layout_bottom.setVisibility(View.VISIBLE);

            et_company_end_time.setEnabled(true);
            et_company_address.setEnabled(true);
            et_consignor_name.setEnabled(true);
            et_consignor_tel.setEnabled(true);
            et_company_amount.setEnabled(true);
            et_company_start_time.setEnabled(true);
            et_company_code.setEnabled(true);
            et_consignor_idCard.setEnabled(true);
            et_company_person.setEnabled(true);
            et_company_name.setEnabled(true);

            tv_add_other_license.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
            iv_id_zheng.setOnClickListener(this);
            iv_zheng_delete.setOnClickListener(this);
            iv_id_fan.setOnClickListener(this);
            iv_fan_delete.setOnClickListener(this);
            iv_weituo.setOnClickListener(this);
            iv_weituo_delete.setOnClickListener(this);
            tv_download_file.setOnClickListener(this);
            iv_other_close.setOnClickListener(this);
            iv_consignor_close.setOnClickListener(this);
            tv_service_area.setOnClickListener(this);
            tv_add_weituo.setOnClickListener(this);
            tv_yewu_area.setOnClickListener(this);
        }
    }

    /**
     * Posts an empty parameter map, encoded with the phone number stored under "tel", to load the
     * worker's company record; doWork passes the parsed model, which may be null or hold null
     * data, to setView, and setView tolerates both.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/getWorkerCompany.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyCompanyModel>(this, true,
                MyCompanyModel.class) {

            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(MyCompanyModel data, boolean isOne) {
                if (data != null && data.getData() != null) {
                    isUpdate = false;
                } else {
                    isUpdate = false;
                }
                setView(data);
            }

            @Override
            public void onFinally(JSONObject baseBean) throws JSONException {
                super.onFinally(baseBean);
            }
        }, true, true);
    }

    /**
     * Fills the form from the server model and, for status "3", a saved draft. Text fields take
     * the server value and fall back to the draft; scope items and license pictures prefer a
     * non-empty draft list; consignor and extra certificates take server data when present, else
     * the draft. It ends by building both adapters over the shared lists, so it must run before
     * any handler that notifies them.
     */
    private void setView(MyCompanyModel data) {
        MyCompanyModel saveData = null;
        // The draft is only read for status "3", the same condition under which onPause writes it.
        if ("3".equals(companyStatus)) {
            if (PreferencesUtils.readObject(this, "companyModel") != null) {
                saveData = (MyCompanyModel) PreferencesUtils.readObject(this, "companyModel");
                Logger.i("saveData+++++++", saveData.toString());
            }
        }
        // Every text field below follows one rule: a non-empty server value, else a non-empty
        // draft value, else the field keeps its current text.
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getEnterpriseName())) {
            et_company_name.setText(data.getData().getEnterpriseName());
        } else if (saveData != null && saveData.getData() != null &&
                !TextUtils.isEmpty(saveData.getData().getEnterpriseName())) {
            et_company_name.setText(saveData.getData().getEnterpriseName());
        }
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getBusinessAddress())) {
            et_company_address.setText(data.getData().getBusinessAddress());
        } else if (saveData != null && saveData.getData() != null &&
                !TextUtils.isEmpty(saveData.getData().getBusinessAddress())) {
            et_company_address.setText(saveData.getData().getBusinessAddress());
        }
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getLegalPerson())) {
            et_company_person.setText(data.getData().getLegalPerson());
        } else if (saveData != null && saveData.getData() != null &&
                !TextUtils.isEmpty(saveData.getData().getLegalPerson())) {
            et_company_person.setText(saveData.getData().getLegalPerson());
        }
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getRegisteredCapital())) {
            et_company_amount.setText(data.getData().getRegisteredCapital());
        } else if (saveData != null && saveData.getData() != null &&
                !TextUtils.isEmpty(saveData.getData().getRegisteredCapital())) {
            et_company_amount.setText(saveData.getData().getRegisteredCapital());
        }
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getStarTime())) {
            et_company_start_time.setText(data.getData().getStarTime());
        } else if (saveData != null && saveData.getData() != null &&
                !TextUtils.isEmpty(saveData.getData().getStarTime())) {
            et_company_start_time.setText(saveData.getData().getStarTime());
        }
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getEndTime())) {
            et_company_end_time.setText(data.getData().getEndTime());
        } else if (saveData != null && saveData.getData() != null &&
                !TextUtils.isEmpty(saveData.getData().getEndTime())) {
            et_company_end_time.setText(saveData.getData().getEndTime());
        }
        // Scope items load only when the server returns a non-empty list, and a non-empty draft
        // list then takes its place so earlier selections survive. Selected items are joined for
        // display, using otherRemark for code "99" and the name otherwise, and the trailing comma
        // is dropped: picks named A and B show as "A,B".
        StringBuffer sb = new StringBuffer();
        if (data != null && data.getData() != null && data.getData().getCompanyAdeptWorkVos() != null
                && data.getData().getCompanyAdeptWorkVos().size() > 0) {
            if (companyAdeptWorkVoList.size() > 0) {
                companyAdeptWorkVoList.clear();
            }
            if (saveData != null && saveData.getData() != null && saveData.getData().getCompanyAdeptWorkVos() != null
                    && saveData.getData().getCompanyAdeptWorkVos().size() > 0) {
                companyAdeptWorkVoList.addAll(saveData.getData().getCompanyAdeptWorkVos());
            } else {
                companyAdeptWorkVoList.addAll(data.getData().getCompanyAdeptWorkVos());
            }

            for (int i = 0; i < companyAdeptWorkVoList.size(); i++) {
                if ("1".equals(companyAdeptWorkVoList.get(i).getIsSelect())) {
                    if ("99".equals(companyAdeptWorkVoList.get(i).getCode())) {
                        sb.append(companyAdeptWorkVoList.get(i).getOtherRemark() + ",");
                    } else {
                        sb.append(companyAdeptWorkVoList.get(i).getName() + ",");
                    }
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
                tv_service_area.setText(sb.toString());
            }
        }

        // isSelectAddr comes only from the server record here, not from the draft. When set, the
        // label shows addrName or a fixed label; otherwise it is blanked and submit will stop at
        // the service area check.
        if (data != null && data.getData() != null && "1".equals(data.getData().getIsSelectAddr())) {
            isSelectAddr = 1;
            if (!TextUtils.isEmpty(data.getData().getAddrName())) {
                tv_yewu_area.setText(data.getData().getAddrName());
            } else {
                tv_yewu_area.setText("已选择");
            }
        } else {
            isSelectAddr = 0;
            tv_yewu_area.setText("");
        }

        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getEnterpriseCode())) {
            et_company_code.setText(data.getData().getEnterpriseCode());
        } else if (saveData != null && saveData.getData() != null &&
                !TextUtils.isEmpty(saveData.getData().getEnterpriseCode())) {
            et_company_code.setText(saveData.getData().getEnterpriseCode());
        }

        // The consignor block is always made visible here, so the consignor checks in onClick and
        // the client parameter in submit apply on every submit.
        ll_consignor.setVisibility(View.VISIBLE);
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getCertificatApplicatUrl())) {
            shareUrl = data.getData().getCertificatApplicatUrl();
        }
        //设置委托人信息
        if (data != null && data.getData() != null && data.getData().getClientVo() != null) {
            setConsignorData(data);
        } else if (saveData != null && saveData.getData() != null && saveData.getData().getClientVo() != null) {
            setConsignorData(saveData);
        }
        // Cleared in place because OtherLicenseAdapter keeps this list instance.
        otherCompanyLicenseModelList.clear();
        //设置其他证件
        if (data != null && data.getData() != null && data.getData().getOtherAuthenticationVoList() != null
                && data.getData().getOtherAuthenticationVoList().size() > 0) {
            ll_other.setVisibility(View.VISIBLE);
            otherCompanyLicenseModelList.addAll(data.getData().getOtherAuthenticationVoList());
        } else if (saveData != null) {
            if (saveData.getData() != null && saveData.getData().getOtherAuthenticationVoList() != null
                    && saveData.getData().getOtherAuthenticationVoList().size() > 0) {
                ll_other.setVisibility(View.VISIBLE);
                otherCompanyLicenseModelList.addAll(saveData.getData().getOtherAuthenticationVoList());
            } else {
                ll_other.setVisibility(View.GONE);
            }
        } else {
            ll_other.setVisibility(View.GONE);
        }
        // Pictures prefer the draft, then the server list. With neither on an editable screen,
        // setPicListData(data) falls into its else branch and adds a single empty add slot;
        // read-only with no pictures leaves the grid empty.
        if (saveData != null && saveData.getData() != null && saveData.getData().getPicList() != null
                && saveData.getData().getPicList().size() > 0) {
            setPicListData(saveData);
        } else if (data != null && data.getData() != null && data.getData().getPicList() != null && data.getData().getPicList().size() > 0) {
            setPicListData(data);
        } else if (!"0".equals(isModify)) {
            setPicListData(data);
        }


        // The date watchers are attached after the loaded text has been set, so those values are
        // placed without triggering them.
        et_company_end_time.addTextChangedListener(new DateTextWatcher(et_company_end_time));
        et_company_start_time.addTextChangedListener(new DateTextWatcher(et_company_start_time));

        // The grid adapter gets the shared companyLicensePicList and picActionListener, through
        // which it reports add and delete taps by position.
        CompanyLicensePicAdapter companyLicensePicAdapter = new CompanyLicensePicAdapter(companyLicensePicList,
                MyCompanyActivity.this, picActionListener, isUpdate, isModify);
        gv_company_license_pic.setAdapter(companyLicensePicAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_other_license.setLayoutManager(linearLayoutManager);
        otherLicenseAdapter = new OtherLicenseAdapter(otherCompanyLicenseModelList,
                MyCompanyActivity.this, isUpdate, dataChangeListener, isModify);
        rv_other_license.setAdapter(otherLicenseAdapter);
    }

    /**
     * Replaces companyLicensePicList with the model's pictures and normalizes the add slot. A
     * trailing entry with a null id is dropped first; read-only mode stops there, while editable
     * mode appends one empty entry when fewer than three remain. Example: [a, b, null-id] becomes
     * [a, b], then [a, b, empty]. A model with no pictures only gets an empty entry appended.
     */
    private void setPicListData(MyCompanyModel data) {
        if (data != null && data.getData() != null && data.getData().getPicList() != null &&
                data.getData().getPicList().size() > 0) {
            if (companyLicensePicList.size() > 0) {
                companyLicensePicList.clear();
            }
            companyLicensePicList.addAll(data.getData().getPicList());

            if (companyLicensePicList.get(companyLicensePicList.size() - 1).getId() == null) {
                companyLicensePicList.remove(companyLicensePicList.size() - 1);
            }
            if (isModify.equals("0")) {
                return;
            }

            Logger.i("companyLicensePicList+++++", companyLicensePicList.toString());
            if (companyLicensePicList.size() < 3) {
                CompanyLicensePicBean bean = new CompanyLicensePicBean();
                companyLicensePicList.add(bean);
            }
        } else {
            CompanyLicensePicBean bean = new CompanyLicensePicBean();
            companyLicensePicList.add(bean);
        }
        Logger.i("companyLicensePicList+++++2", companyLicensePicList.size() + "");
    }

    /**
     * Copies a consignor into the form. Callers ensure getData() and getClientVo() are non-null.
     * Card picture 0 is the front and 1 the back; each applies only when its small URL is
     * non-empty, keeping the id for submit, the small URL for the draft and the origin URL for
     * read-only preview. Delete buttons appear only when editable.
     */
    private void setConsignorData(MyCompanyModel data) {
        if (!TextUtils.isEmpty(data.getData().getClientVo().getName())) {
            et_consignor_name.setText(data.getData().getClientVo().getName());
        }
        if (!TextUtils.isEmpty(data.getData().getClientVo().getTel())) {
            et_consignor_tel.setText(data.getData().getClientVo().getTel());
        }
        if (!TextUtils.isEmpty(data.getData().getClientVo().getCardId())) {
            et_consignor_idCard.setText(data.getData().getClientVo().getCardId());
        }
        if (data.getData().getClientVo().getCardPics() != null && data.getData().getClientVo().getCardPics().size() > 0) {
            if (!TextUtils.isEmpty(data.getData().getClientVo().getCardPics().get(0).getSmallImgUrl())) {
                ImgDataUtil.loadRoundBandImage(this, data.getData().getClientVo().getCardPics().get(0).getSmallImgUrl(), 4, iv_id_zheng);
                id_zheng = data.getData().getClientVo().getCardPics().get(0).getId();
                url_zheng = data.getData().getClientVo().getCardPics().get(0).getSmallImgUrl();
                urlOriginZheng = data.getData().getClientVo().getCardPics().get(0).getOriginImgUrl();
                if (!isModify.equals("0")) {
                    iv_zheng_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_zheng_delete.setVisibility(View.GONE);
                }
            }
            if (data.getData().getClientVo().getCardPics().size() > 1) {
                if (!TextUtils.isEmpty(data.getData().getClientVo().getCardPics().get(1).getSmallImgUrl())) {
                    id_fan = data.getData().getClientVo().getCardPics().get(1).getId();
                    url_fan = data.getData().getClientVo().getCardPics().get(1).getSmallImgUrl();
                    urlOriginFan = data.getData().getClientVo().getCardPics().get(1).getOriginImgUrl();
                    ImgDataUtil.loadRoundBandImage(this, data.getData().getClientVo().getCardPics().get(1).getSmallImgUrl(), 4, iv_id_fan);
                    if (!isModify.equals("0")) {
                        iv_fan_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_fan_delete.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The authorization image is taken the same way; its delete button is shown first and then
        // set again by the editable check, so the second call decides.
        if (data.getData().getClientVo().getImageVo() != null && !TextUtils.isEmpty(data.getData().getClientVo().getImageVo().getSmallImgUrl())) {
            id_consignor = data.getData().getClientVo().getImageVo().getId();
            url_consignor = data.getData().getClientVo().getImageVo().getSmallImgUrl();
            urlurlOriginConsignor = data.getData().getClientVo().getImageVo().getOriginImgUrl();
            iv_weituo_delete.setVisibility(View.VISIBLE);
            if (!isModify.equals("0")) {
                iv_weituo_delete.setVisibility(View.VISIBLE);
            } else {
                iv_weituo_delete.setVisibility(View.GONE);
            }
            ImgDataUtil.loadRoundBandImage(this, data.getData().getClientVo().getImageVo().getSmallImgUrl(), 4, iv_weituo);
        }
        // Only a non-empty link replaces shareUrl, so a draft without one leaves the value setView
        // took from the server.
        if (!TextUtils.isEmpty(data.getData().getCertificatApplicatUrl())) {
            shareUrl = data.getData().getCertificatApplicatUrl();
        }
    }

    /**
     * Single dispatcher for every view registered in initView, run after the base class handles
     * the click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Validation stops at the first failure with a toast: company name, address, legal
            // person, capital, both dates present, both exactly ten characters, both accepted by
            // DateUtil.formatDate, credit code, then at least one uploaded license picture. The
            // getIds call in this chain also stores businessLicensePics for submit.
            case R.id.tv_submit://提交
                if (TextUtils.isEmpty(et_company_name.getText())) {
                    ToastUtils.with(this).show("请输入营业执照上的全称");
                } else if (TextUtils.isEmpty(et_company_address.getText())) {
                    ToastUtils.with(this).show("请输入营业执照上的经营地址");
                } else if (TextUtils.isEmpty(et_company_person.getText())) {
                    ToastUtils.with(this).show("请输入营业执照上的法人姓名");
                } else if (TextUtils.isEmpty(et_company_amount.getText())) {
                    ToastUtils.with(this).show("请输入营业执照上的注册资本");
                } else if (TextUtils.isEmpty(et_company_start_time.getText()) || TextUtils.isEmpty(et_company_end_time.getText())) {
                    ToastUtils.with(this).show("请输入营业执照上的营业期限");
                } else if (et_company_start_time.getText().length() != 10 || et_company_end_time.getText().length() != 10) {
                    ToastUtils.with(this).show("请输入日期完整的营业期限");
                } else if (!DateUtil.formatDate(et_company_start_time.getText().toString())) {
                    ToastUtils.with(this).show("请输入日期正确的营业期限");
                } else if (!DateUtil.formatDate(et_company_end_time.getText().toString())) {
                    ToastUtils.with(this).show("请输入日期正确的营业期限");
                } else if (TextUtils.isEmpty(et_company_code.getText())) {
                    ToastUtils.with(this).show("请输入营业执照上的信用代码");
                } else if (TextUtils.isEmpty(getIds(companyLicensePicList))) {
                    ToastUtils.with(this).show("请上传营业执照图片(参考样例)");
                } else {

                    // getAdepts refreshes adepts and otheradepts from the current selections
                    // before they are sent; the next check uses isSelectAddr, which only setView
                    // or the ServiceRangeActivity reply sets.
                    getAdepts();
                    if (TextUtils.isEmpty(tv_service_area.getText())) {
                        ToastUtils.with(this).show("请选择业务范围");
                    } else if (1 != isSelectAddr) {
                        ToastUtils.with(this).show("请选择服务范围");
                    } else {
                        // Consignor checks run in order: name, a phone of at least eleven
                        // characters (ten is rejected, eleven passes), ID number present and
                        // valid, then the front, back and authorization picture ids.
                        if (ll_consignor.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(et_consignor_name.getText())) {
                                ToastUtils.with(this).show("请输入委托人真实姓名");
                                return;
                            }
                            if (TextUtils.isEmpty(et_consignor_tel.getText())) {
                                ToastUtils.with(this).show("请输入委托人联系方式");
                                return;
                            } else if (!TextUtils.isEmpty(et_consignor_tel.getText())) {
                                if (et_consignor_tel.getText().length() < 11) {
                                    ToastUtils.with(this).show("请输入正确的委托人联系方式");
                                    return;
                                }
                            }
                            if (TextUtils.isEmpty(et_consignor_idCard.getText())) {
                                ToastUtils.with(this).show("请输入委托人身份证号");
                                return;
                            }
                            // IDCardValidate returns an error message, and an empty result means
                            // the number passed. A parse exception is logged and blocks submit
                            // like an invalid number.
                            try {
                                String idcard_mess = ExcelCreateUserAction.IDCardValidate(et_consignor_idCard.getText().toString());

                                if (!TextUtils.isEmpty(idcard_mess)) {
                                    Toast.makeText(this, ExcelCreateUserAction.IDCardValidate(et_consignor_idCard.getText().toString()), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                ToastUtils.with(this).show("请输入正确的委托人身份证号");
                                return;
                            } catch (java.text.ParseException e) {
                                e.printStackTrace();
                                ToastUtils.with(this).show("请输入正确的委托人身份证号");
                                return;
                            }
                            // Picture ids are checked only after every typed consignor field has
                            // passed.
                            if (TextUtils.isEmpty(id_zheng)) {
                                ToastUtils.with(this).show("请上传委托人身份证正面照片");
                                return;
                            }
                            if (TextUtils.isEmpty(id_fan)) {
                                ToastUtils.with(this).show("请上传委托人身份证反面照片");
                                return;
                            }
                            if (TextUtils.isEmpty(id_consignor)) {
                                ToastUtils.with(this).show("请上传委托人委托证明照片");
                                return;
                            }
                        }

                        // Extra certificates are validated only while the section is shown and has
                        // rows; checkOtherLicenseData shows its own toast, and submit is skipped
                        // when it returns false.
                        if (ll_other.getVisibility() == View.VISIBLE && otherCompanyLicenseModelList.size() > 0) {
                            boolean result = checkOtherLicenseData(true);
                            if (result) {
                                submit();
                            }
                        } else {
                            submit();
                        }
                    }
                }
                break;
            case R.id.tv_service_area://业务范围
                showServiceAreaSeleteDialog();
                break;
            // Request code 11 pairs with result code 12 in onActivityResult.
            case R.id.tv_yewu_area://服务范围
                Intent in = new Intent(this, ServiceRangeActivity.class);
                startActivityForResult(in, 11);
                break;
            // Closing the section empties the list, so submit then omits otherAuthentication.
            case R.id.iv_other_close://关闭其他证件view
                if (otherCompanyLicenseModelList.size() > 0) {
                    otherCompanyLicenseModelList.clear();
                    otherLicenseAdapter.notifyDataSetChanged();
                }
                ll_other.setVisibility(View.GONE);
                break;
            // Each new row carries an empty CompanyLicensePicBean as imageVo because
            // checkOtherLicenseData and the upload path call getImageVo() directly. Opening a
            // hidden section adds a row only when the list is empty; with the section open, a row
            // is added only after every existing row passes validation. The list then scrolls to
            // the new last row.
            case R.id.tv_add_other_license://添加其他证件：
                if (ll_other.getVisibility() == View.GONE) {
                    ll_other.setVisibility(View.VISIBLE);
                    if (otherCompanyLicenseModelList.size() == 0) {
                        OtherCompanyLicenseModel model = new OtherCompanyLicenseModel();
                        CompanyLicensePicBean bean = new CompanyLicensePicBean();
                        model.setImageVo(bean);
                        otherCompanyLicenseModelList.add(model);
                        otherLicenseAdapter.notifyDataSetChanged();
                        rv_other_license.smoothScrollToPosition(otherLicenseAdapter.getItemCount() - 1);
                    }
                } else {
                    if (otherCompanyLicenseModelList.size() > 0) {
                        boolean result = checkOtherLicenseData(true);
                        if (result) {
                            OtherCompanyLicenseModel model = new OtherCompanyLicenseModel();
                            CompanyLicensePicBean bean = new CompanyLicensePicBean();
                            model.setImageVo(bean);
                            otherCompanyLicenseModelList.add(model);
                            otherLicenseAdapter.notifyDataSetChanged();
                            rv_other_license.smoothScrollToPosition(otherLicenseAdapter.getItemCount() - 1);
                        }
                    } else {
                        OtherCompanyLicenseModel model = new OtherCompanyLicenseModel();
                        CompanyLicensePicBean bean = new CompanyLicensePicBean();
                        model.setImageVo(bean);
                        otherCompanyLicenseModelList.add(model);
                        otherLicenseAdapter.notifyDataSetChanged();
                        rv_other_license.smoothScrollToPosition(otherLicenseAdapter.getItemCount() - 1);
                    }
                }
                break;
            // In read-only mode a tap previews the original-size image when one was loaded;
            // otherwise it selects upload mode 2 and opens the source chooser.
            case R.id.iv_id_zheng:
                if ("0".equals(isModify)) {
                    if (!TextUtils.isEmpty(urlOriginZheng)) {
                        ImgDataUtil.clickSingleImage(this, urlOriginZheng);
                    }
                } else {
                    isUpLoadOtherPic = 2;
                    ActionSheetDialog();
                }
                break;
            // Setting the id to "" marks the front picture as missing; url_zheng stays, but
            // saveInputData skips the picture because the id is empty.
            case R.id.iv_zheng_delete:
                id_zheng = "";
                iv_id_zheng.setImageResource(R.mipmap.icon_upload_02);
                iv_zheng_delete.setVisibility(View.GONE);

                break;
            case R.id.iv_id_fan:
                if ("0".equals(isModify)) {
                    if (!TextUtils.isEmpty(urlOriginFan)) {
                        ImgDataUtil.clickSingleImage(this, urlOriginFan);
                    }
                } else {
                    isUpLoadOtherPic = 4;
                    ActionSheetDialog();
                }
                break;
            case R.id.iv_fan_delete:
                id_fan = "";
                iv_id_fan.setImageResource(R.mipmap.icon_upload_02);
                iv_fan_delete.setVisibility(View.GONE);

                break;
            // Same pattern as the ID pictures, with mode 5 and the authorization image fields.
            case R.id.iv_weituo://委托证明
                if ("0".equals(isModify)) {
                    if (!TextUtils.isEmpty(urlurlOriginConsignor)) {
                        ImgDataUtil.clickSingleImage(this, urlurlOriginConsignor);
                    }
                } else {
                    isUpLoadOtherPic = 5;
                    ActionSheetDialog();
                }
                break;
            case R.id.iv_weituo_delete:
                id_consignor = "";
                iv_weituo.setImageResource(R.mipmap.icon_upload_02);
                iv_weituo_delete.setVisibility(View.GONE);
                break;
            // Fetches share text for the application link, then opens the share panel; shareUrl
            // stays null when the record carried no link.
            case R.id.tv_download_file:
                getShareData(shareUrl);
                break;
        }
    }

    /**
     * Posts the fixed parameter url=pdf to get the share title, icon and description. doKeyError
     * calls this method again with the same path; success stores the model and opens ShowShare
     * with that path.
     */
    private void getShareData(final String path) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sharingFile.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("url", "pdf");

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<VisitCardShareM>(this, true,
                VisitCardShareM.class) {

            @Override
            public void doKeyError() {
                getShareData(path);
            }

            @Override
            public void doWork(VisitCardShareM data, boolean isOne) {
                visitCardShareModel = data;
                ShowShare(path);
            }

            @Override
            public void onFinally(JSONObject baseBean) throws JSONException {
                super.onFinally(baseBean);
            }
        }, true, true);
    }

    /**
     * Inflates a full-screen share panel. From API 24 (VERSION_CODES.N) it is placed with
     * showAtLocation just below viewPhone, using its window position plus its height; older
     * versions use showAsDropDown on viewPhone. Each target row shares the path to one platform
     * and dismisses the panel; tapping view_share only dismisses.
     */
    private void ShowShare(final String path) {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);
        View view_share = view.findViewById(R.id.view_share);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable with outside touch enabled lets a tap outside the content close
        // the popup.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());
        } else {
            pop.showAsDropDown(viewPhone);
        }
        lay_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QQ, path);
                pop.dismiss();
            }
        });
        lay_qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QZONE, path);
                pop.dismiss();
            }
        });
        lay_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN, path);
                pop.dismiss();
            }
        });
        lay_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.SMS, path);
                pop.dismiss();
            }
        });
        lay_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE, path);
                pop.dismiss();
            }
        });
        view_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    /**
     * Share result callback: success is only logged, error and cancel show a toast, and an error's
     * message is logged when a throwable is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyCompanyActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyCompanyActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a web link card from path with the title, thumbnail and description fetched by
     * getShareData, and hands it to the share library for a single platform; visitCardShareModel
     * and its data must be non-null here.
     */
    public void Share(SHARE_MEDIA type, String path) {
        UMWeb web = new UMWeb(path);
        web.setTitle(visitCardShareModel.getData().getTitle());
        web.setThumb(new UMImage(this, visitCardShareModel.getData().getShareIcon()));  //缩略图
        web.setDescription(visitCardShareModel.getData().getContent());//描述

        new ShareAction(this).setPlatform(type)//传入平台
                .withMedia(web)
                .withText(visitCardShareModel.getData().getContent())
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * Rebuilds adepts as the comma-joined codes of selected scope items, so codes 2 and 99
     * selected give "2,99", and takes otheradepts from the selected "99" item. With nothing
     * selected, both fields keep their earlier values.
     */
    private void getAdepts() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < companyAdeptWorkVoList.size(); i++) {
            if ("1".equals(companyAdeptWorkVoList.get(i).getIsSelect())) {
                sb.append(companyAdeptWorkVoList.get(i).getCode() + ",");
                if (companyAdeptWorkVoList.get(i).getCode().equals("99")) {
                    otheradepts = companyAdeptWorkVoList.get(i).getOtherRemark();
                }
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            adepts = sb.substring(0, sb.length() - 1);
        }
    }

    /**
     * describe：业务范围选择弹窗
     */
    private void showServiceAreaSeleteDialog() {

        // The dialog receives the shared companyAdeptWorkVoList; the two-string doWork returns the
        // chosen names and codes, each possibly ending in a comma that is trimmed before display
        // and storage.
        PopupServiceAreaUtils.getInstance().getCommonDialog(this, companyAdeptWorkVoList, "", new PopupServiceAreaUtils.PopupYearWindowCallBack() {

            @Override
            public void doWork() {
            }

            @Override
            public void doBack() {

            }

            @Override
            public void doWork(String reason, String reasonId) {
                if (reason.charAt(reason.length() - 1) == ',') {
                    tv_service_area.setText(reason.substring(0, reason.length() - 1));
                } else {
                    tv_service_area.setText(reason);
                }
                if (reasonId.charAt(reasonId.length() - 1) == ',') {
                    adepts = reasonId.substring(0, reasonId.length() - 1);
                } else {
                    adepts = reasonId;
                }
                Logger.i("companyService", reason + "/" + reasonId);
                // otheradepts is read from the last item of the list and only replaced when that
                // remark is non-empty.
                if (!TextUtils.isEmpty(companyAdeptWorkVoList.get(companyAdeptWorkVoList.size() - 1).getOtherRemark())) {
                    otheradepts = companyAdeptWorkVoList.get(companyAdeptWorkVoList.size() - 1).getOtherRemark();
                }
            }
        });
    }

    /**
     * Posts every form value to the submit endpoint. businessLicensePics and adepts must already
     * be filled by getIds and getAdepts, which the submit click runs first. termOfValidity joins
     * the dates as start~end; client is sent while the consignor block is visible and
     * otherAuthentication when any row exists. A key error resends the request; success deletes
     * the draft, shows a toast and closes the screen.
     */
    private void submit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/submitNewWorkerCompany.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("enterpriseName", et_company_name.getText().toString().trim());
        prams.put("businessAddress", et_company_address.getText().toString().trim());
        prams.put("legalPerson", et_company_person.getText().toString().trim());
        prams.put("registeredCapital", et_company_amount.getText().toString().trim());
        prams.put("termOfValidity", et_company_start_time.getText().toString() + "~" + et_company_end_time.getText().toString());
        prams.put("enterpriseCode", et_company_code.getText().toString());

        prams.put("businessLicensePics", businessLicensePics);
        prams.put("adepts", adepts);
        prams.put("otheradepts", otheradepts);

        if (ll_consignor.getVisibility() == View.VISIBLE) {
            prams.put("client", getClientStr());
        }

        if (otherCompanyLicenseModelList.size() > 0) {
            prams.put("otherAuthentication", getJsonStr(otherCompanyLicenseModelList));
        }

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CompanyAccountModel>(getActivity(),
                true, CompanyAccountModel.class) {

            @Override
            public void doKeyError() {
                submit();
            }

            @Override
            public void doWork(CompanyAccountModel data, boolean isOne) {
                ToastUtils.with(MyCompanyActivity.this).show("操作成功");
                PreferencesUtils.delByKey(MyCompanyActivity.this, "companyModel");
                finish();
            }

            @Override
            public void onFinally(JSONObject baseBean) throws JSONException {
                super.onFinally(baseBean);
            }
        }, true, false);
    }

    /**
     * describe：委托人信息字符串
     */
    private String getClientStr() {
        // Serializes the consignor with ToolUtils.getJson and drops the first eight characters and
        // the final one of that JSON before returning; cardIdPics joins front and back ids with a
        // comma.
        ClientModel model = new ClientModel();
        model.name = et_consignor_name.getText().toString();
        model.tel = et_consignor_tel.getText().toString();
        model.cardId = et_consignor_idCard.getText().toString();
        model.cardIdPics = id_zheng + "," + id_fan;//身份证正面id，反面照反面id(逗号分割)
        model.clienpic = id_consignor;//委托证明id
        String str = ToolUtils.getJson(model);
        str = str.substring(8, str.length() - 1);
        Logger.i("Strjson+++++++++", str);

        return str;
    }

    private String getJsonStr(List<OtherCompanyLicenseModel> otherCompanyLicenseModelList) {
        // Applies the same trimming as getClientStr to the JSON of the whole certificate list.
        String str = ToolUtils.getJson(otherCompanyLicenseModelList);

        str = str.substring(8, str.length() - 1);
        Logger.i("Strjson+++++++++", str);

        return str;
    }

    /**
     * describe： 获取businessLicensePics字段
     */
    private String getIds(List<CompanyLicensePicBean> companyLicensePicList) {
        // Joins the ids of entries that have one, so the empty add slot is skipped: [a, b, empty]
        // gives "a,b". The result is stored in businessLicensePics as well as returned, and is ""
        // when nothing has been uploaded, which blocks submit.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < companyLicensePicList.size(); i++) {
            if (!TextUtils.isEmpty(companyLicensePicList.get(i).getId())) {
                sb.append(companyLicensePicList.get(i).getId() + ",");
            }
        }
        if (sb.length() > 0) {
            businessLicensePics = sb.toString().substring(0, sb.length() - 1);
            Logger.i("ids", businessLicensePics);
        } else {
            businessLicensePics = "";
        }
        return businessLicensePics;
    }

    /**
     * describe：验证其他证件数据完整性
     */
    private boolean checkOtherLicenseData(boolean ishow) {

        // Stops at the first failing row. Within a row a missing picture id is reported before a
        // missing name, then a missing validity; a complete row also needs a validity of exactly
        // 21 characters. The toast appears only when ishow is true, and the return value alone
        // decides whether callers proceed.
        boolean valid = true;
        String error = "";
        for (int i = 0; i < otherCompanyLicenseModelList.size(); i++) {
            if (TextUtils.isEmpty(otherCompanyLicenseModelList.get(i).getImageVo().getId()) ||
                    TextUtils.isEmpty(otherCompanyLicenseModelList.get(i).getAuthenticationName()) ||
                    TextUtils.isEmpty(otherCompanyLicenseModelList.get(i).getAuthenticationTime())) {
                if (TextUtils.isEmpty(otherCompanyLicenseModelList.get(i).getImageVo().getId())) {
                    error = "请上传资料图片";
                } else if (TextUtils.isEmpty(otherCompanyLicenseModelList.get(i).getAuthenticationName())) {
                    error = "请输入上传资料的全称";
                } else {
                    error = "请输入上传资料的有效期";
                }
                valid = false;
                break;
            } else {
                if (otherCompanyLicenseModelList.get(i).getAuthenticationTime().length() != 21) {
                    error = "请参考样例输入格式正确的有效期";
                    valid = false;
                    break;
                }
            }
        }

        if (!valid && ishow) {
            ToastUtils.with(this).show(error);
        }
        return valid;
    }

    /**
     * describe：其他证件适配器改变监听
     */
    private OtherLicenseAdapter.DateChangeListener dataChangeListener = new OtherLicenseAdapter.DateChangeListener() {
        // Row edits are written straight into the model by position, so submit and the draft see
        // the latest input without reading the row views.
        @Override
        public void etNameInputListener(int position, String input) {
            otherCompanyLicenseModelList.get(position).setAuthenticationName(input);
        }

        @Override
        public void etDateInputListener(int position, String input) {
            otherCompanyLicenseModelList.get(position).setAuthenticationTime(input);
        }

        @Override
        public void addPic(int position) {
            // In read-only mode the add tap does nothing; otherwise it records mode 3 and the row
            // so getHttpData can attach the uploaded id.
            if (!"0".equals(isModify)) {
                isUpLoadOtherPic = 3;
                upLoadOtherPicPosition = position;
                ActionSheetDialog();
            }
        }

        @Override
        public void delPic(int position) {
            // Only the image fields are cleared; the row stays, and checkOtherLicenseData rejects
            // it until a new picture is uploaded.
            otherCompanyLicenseModelList.get(position).getImageVo().setId("");
            otherCompanyLicenseModelList.get(position).getImageVo().setSmallImgUrl("");
            otherCompanyLicenseModelList.get(position).getImageVo().setOriginImgUrl("");
            otherLicenseAdapter.notifyDataSetChanged();
        }

        @Override
        public void delLicense(int position) {
            // Removing the last row hides the section, as the close button does.
            otherCompanyLicenseModelList.remove(position);
            otherLicenseAdapter.notifyDataSetChanged();
            if (otherCompanyLicenseModelList.size() == 0) {
                ll_other.setVisibility(View.GONE);
            }
        }
    };

    /**
     * describe：营业执照适配器改变监听
     */
    private CompanyLicensePicAdapter.PicActionListener picActionListener = new CompanyLicensePicAdapter.PicActionListener() {
        @Override
        public void delete(int position) {
            // Works on a copy and then copies it back. Under three entries the tapped one is
            // removed, and an empty slot is added if nothing remains. With three entries whose
            // last is a real picture (id and small URL set), removal is followed by a new slot:
            // [a, b, c] deleting b gives [a, c, empty]. If the last is already the slot, [a, b,
            // empty] deleting a gives [b, empty]. The grid adapter is then rebuilt.
            if (!"0".equals(isModify)) {
                List<CompanyLicensePicBean> CopyPicList = new ArrayList<>();
                CopyPicList.addAll(companyLicensePicList);
                if (CopyPicList.size() < 3) {
                    CopyPicList.remove(position);
                    if (CopyPicList.size() == 0) {
                        CopyPicList.add(new CompanyLicensePicBean());
                    }
                } else {
                    if (!TextUtils.isEmpty(CopyPicList.get(CopyPicList.size() - 1).getId()) &&
                            !TextUtils.isEmpty(CopyPicList.get(CopyPicList.size() - 1).getSmallImgUrl())) {
                        CopyPicList.remove(position);
                        CopyPicList.add(new CompanyLicensePicBean());
                    } else {
                        CopyPicList.remove(position);
                    }
                }
                companyLicensePicList.clear();
                companyLicensePicList.addAll(CopyPicList);
                Logger.i("size+++++", companyLicensePicList.size() + "");
                CompanyLicensePicAdapter companyLicensePicAdapter = new CompanyLicensePicAdapter(CopyPicList,
                        MyCompanyActivity.this, picActionListener, false, isModify);
                gv_company_license_pic.setAdapter(companyLicensePicAdapter);
            }
        }

        @Override
        public void add(int position) {
            // Records mode 1 and the slot position for getHttpData, which writes the uploaded id
            // into that entry.
            if (!"0".equals(isModify)) {
                isUpLoadOtherPic = 1;
                uploadLicensePosition = position;
                Logger.i("uploadLicensePosition+++++", uploadLicensePosition + "");
                ActionSheetDialog();
            }
        }
    };

    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;

    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;


    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Passed as the request code when CameraActivity starts after permissions are granted; its
     * result is recognized by result code 101 rather than by this code.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Both microphone and camera access are requested before the in-app camera opens; a refusal
     * leads to onPermissionDenied, which only shows a toast.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    /**
     * describe：弹出选择照片方式
     */
    private void ActionSheetDialog() {
        // Offers camera (item 0) or gallery (item 1). The caller must set isUpLoadOtherPic, and a
        // position where needed, before calling, because either path only returns a file path to
        // onActivityResult. The gallery branch clears selectList so no earlier pick is
        // preselected.
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(16f)
                .itemTextColor(getResources().getColor(R.color.SeconedGray))
                .cancelText(getResources().getColor(R.color.FirstGray))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        getPermissions();
                        break;
                    case 1:
                        IsShowCamera = false;
                        selectList.clear();
                        onAddPicClickListener.onAddPicClick();
                        chooseMode = PictureMimeType.ofImage();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void getPermissions() {
        // On grant the in-app camera opens; it reports its file back through onActivityResult with
        // result code 101 and a path extra.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(PERMISSIONS),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class), GET_PERMISSION_REQUEST);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {

                        ToastUtils.with(MyCompanyActivity.this).show("请设置相机权限");
                    }
                });
    }

    /**
     * Picker settings read by onAddPicClickListener when it configures PictureSelector.
     */
    int compressMode = 1;
    //图片选择模式
    int chooseMode = PictureMimeType.ofImage();
    //是否显示拍照按钮
    boolean IsShowCamera = false;
    //自定义裁剪比例
    int aspect_ratio_x = 0, aspect_ratio_y = 0;
    /**
     * Last gallery pick; replaced by obtainMultipleResult on each result and passed to the picker
     * as the preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // Opens the gallery for exactly one image (minimum and maximum both 1), with the
                // camera button following IsShowCamera, preview on, and crop and compression off;
                // the result comes back under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(MyCompanyActivity.this)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)//主题样式
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .compressGrade(3)// luban压缩档次
                        .isCamera(IsShowCamera)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false)// 是否压缩 true or false
                        .compressMode(compressMode)// 系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

            }
        }

    };

    /**
     * Single-method callback through which the action sheet launches the gallery.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent ends processing. Three independent checks follow: the service-range reply
        // (request 11, result 12), a gallery pick, and the in-app camera, which is recognized by
        // result code 101 whatever the request code.
        if (data != null) {
            if (requestCode == 11 && resultCode == 12) {
                // isSelectAddr becomes 1 here only when the reply carries the flag; otherwise the
                // earlier state stays. The label shows the static Params.cityname.
                if (1 == data.getIntExtra("isSelectAddr", 0)) {
                    isSelectAddr = 1;
                    tv_yewu_area.setText(Params.cityname);
                }
            }
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList.clear();
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Logger.i("onActivityResult", "onActivityResult:" + selectList.size());
                        // Only the first selected item's path is uploaded, matching the one-image
                        // limit set on the picker.
                        getHttpData(selectList.get(0).getPath());
                        break;
                }
            }


            switch (resultCode) {
                case 101:
                    Log.i("CJT", "picture");
                    // The in-app camera returns its file path in the "path" extra.
                    String path = data.getStringExtra("path");
                    getHttpData(path);

                    break;

            }
        }

    }


    /**
     * Uploads a single local file with the workerId from preferences and routes the result by
     * isUpLoadOtherPic. A null path does nothing. The result is used only when both the file id
     * and the small URL are non-empty; otherwise the mode is left unchanged. Each branch clears
     * the mode to 0 first and posts its view changes through runOnUiThread.
     */
    private void getHttpData(String path) {

        List<String> strings = new ArrayList<>();
        if (path != null) {
            strings.add(path);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> aliYunResultModels) {
                    Logger.i("ids++++", aliYunResultModels.get(0).getData().getFileId());
                    final CompanyLicensePicBean bean = new CompanyLicensePicBean();
                    if (!TextUtils.isEmpty(aliYunResultModels.get(0).getData().getFileId()) &&
                            !TextUtils.isEmpty(aliYunResultModels.get(0).getData().getSmallPicUrl())) {
                        bean.setId(aliYunResultModels.get(0).getData().getFileId());
                        bean.setSmallImgUrl(aliYunResultModels.get(0).getData().getSmallPicUrl());

                        // Mode 1 fills the slot at uploadLicensePosition and, while fewer than
                        // three entries exist, appends a new empty slot: [a, empty] uploading into
                        // position 1 gives [a, b, empty], while [a, b, empty] uploading into
                        // position 2 gives [a, b, c]. The grid adapter is then replaced.
                        if (isUpLoadOtherPic == 1) {
                            isUpLoadOtherPic = 0;

                            Logger.i("companyLicensePicList~~~~~~~~", companyLicensePicList.size() + "");
                            companyLicensePicList.get(uploadLicensePosition).setId(bean.getId());
                            companyLicensePicList.get(uploadLicensePosition).setSmallImgUrl(bean.getSmallImgUrl());
                            if (companyLicensePicList.size() < 3) {
                                companyLicensePicList.add(new CompanyLicensePicBean());
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CompanyLicensePicAdapter companyLicensePicAdapter = new CompanyLicensePicAdapter(companyLicensePicList,
                                            MyCompanyActivity.this, picActionListener, false, isModify);
                                    if (gv_company_license_pic.getAdapter() != null) {
                                        gv_company_license_pic.setAdapter(null);
                                    }
                                    gv_company_license_pic.setAdapter(companyLicensePicAdapter);
                                }
                            });

                        } else if (isUpLoadOtherPic == 3) {
                            isUpLoadOtherPic = 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    otherCompanyLicenseModelList.get(upLoadOtherPicPosition).setAuthenticationpic(bean.getId());
                                    otherCompanyLicenseModelList.get(upLoadOtherPicPosition).getImageVo().setId(bean.getId());
                                    otherCompanyLicenseModelList.get(upLoadOtherPicPosition).getImageVo().setSmallImgUrl(bean.getSmallImgUrl());
                                    otherLicenseAdapter.notifyDataSetChanged();
                                }
                            });
                        } else if (isUpLoadOtherPic == 2) {
                            // Modes 2, 4 and 5 set the id and small URL of the front, back or
                            // authorization picture and show its delete button.
                            isUpLoadOtherPic = 0;
                            id_zheng = aliYunResultModels.get(0).getData().getFileId();
                            url_zheng = aliYunResultModels.get(0).getData().getSmallPicUrl();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_zheng_delete.setVisibility(View.VISIBLE);
                                    ImgDataUtil.loadRoundBandImage(MyCompanyActivity.this,
                                            aliYunResultModels.get(0).getData().getSmallPicUrl(), 4, iv_id_zheng);
                                }
                            });
                        } else if (isUpLoadOtherPic == 4) {
                            isUpLoadOtherPic = 0;
                            id_fan = aliYunResultModels.get(0).getData().getFileId();
                            url_fan = aliYunResultModels.get(0).getData().getSmallPicUrl();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImgDataUtil.loadRoundBandImage(MyCompanyActivity.this,
                                            aliYunResultModels.get(0).getData().getSmallPicUrl(), 4, iv_id_fan);
                                    iv_fan_delete.setVisibility(View.VISIBLE);
                                }
                            });
                        } else if (isUpLoadOtherPic == 5) {
                            isUpLoadOtherPic = 0;
                            id_consignor = aliYunResultModels.get(0).getData().getFileId();
                            url_consignor = aliYunResultModels.get(0).getData().getSmallPicUrl();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImgDataUtil.loadRoundBandImage(MyCompanyActivity.this,
                                            aliYunResultModels.get(0).getData().getSmallPicUrl(), 4, iv_weituo);
                                    iv_weituo_delete.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }

                @Override
                public void upFailure() {
                    isUpLoadOtherPic = 0;
                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), strings);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("onPoase", "onPoase");
        if (!"0".equals(isModify) && "3".equals(companyStatus)) {
            saveInputData();
        }
    }

    private void saveInputData() {
        // Builds a MyCompanyModel holding only non-empty inputs and stores it under companyModel
        // for setView to read back. A copied picture list drops its trailing empty slot, and ID
        // pictures are kept only when both id and small URL exist, so a picture cleared with a
        // delete button is not stored.
        MyCompanyModel data = new MyCompanyModel();
        MyCompanyModel.DataBean dataBean = new MyCompanyModel.DataBean();
        if (!TextUtils.isEmpty(et_company_name.getText())) {
            dataBean.setEnterpriseName(et_company_name.getText().toString());
        }
        if (!TextUtils.isEmpty(et_company_address.getText())) {
            dataBean.setBusinessAddress(et_company_address.getText().toString());
        }
        if (!TextUtils.isEmpty(et_company_person.getText())) {
            dataBean.setLegalPerson(et_company_person.getText().toString());
        }
        if (!TextUtils.isEmpty(et_company_amount.getText())) {
            dataBean.setRegisteredCapital(et_company_amount.getText().toString());
        }
        if (!TextUtils.isEmpty(et_company_start_time.getText())) {
            dataBean.setStarTime(et_company_start_time.getText().toString());
        }
        if (!TextUtils.isEmpty(et_company_end_time.getText())) {
            dataBean.setEndTime(et_company_end_time.getText().toString());
        }
        if (!TextUtils.isEmpty(et_company_code.getText())) {
            dataBean.setEnterpriseCode(et_company_code.getText().toString());
        }
        if (companyLicensePicList != null && companyLicensePicList.size() > 0) {
            List<CompanyLicensePicBean> picList = new ArrayList<>();
            picList.addAll(companyLicensePicList);
            if (TextUtils.isEmpty(picList.get(picList.size() - 1).getId())) {
                picList.remove(picList.size() - 1);
            }
            dataBean.setPicList(picList);
        }
        if (companyAdeptWorkVoList != null && companyAdeptWorkVoList.size() > 0) {
            dataBean.setCompanyAdeptWorkVos(companyAdeptWorkVoList);
        }
        MyCompanyModel.DataBean.ClientVoBean clientVoBean = new MyCompanyModel.DataBean.ClientVoBean();
        if (!TextUtils.isEmpty(et_consignor_name.getText())) {
            clientVoBean.setName(et_consignor_name.getText().toString());
        }
        if (!TextUtils.isEmpty(et_consignor_tel.getText())) {
            clientVoBean.setTel(et_consignor_tel.getText().toString());
        }
        if (!TextUtils.isEmpty(et_consignor_idCard.getText())) {
            clientVoBean.setCardId(et_consignor_idCard.getText().toString());
        }
        List<MyCompanyModel.DataBean.ClientVoBean.CardPicsBean> cardPics = new ArrayList<>();
        Logger.i("id_zheng", id_zheng + "/" + url_zheng);
        if (!TextUtils.isEmpty(id_zheng) && !TextUtils.isEmpty(url_zheng)) {
            MyCompanyModel.DataBean.ClientVoBean.CardPicsBean zheng = new MyCompanyModel.DataBean.ClientVoBean.CardPicsBean();
            zheng.setId(id_zheng);
            zheng.setSmallImgUrl(url_zheng);
            cardPics.add(zheng);
        }
        if (!TextUtils.isEmpty(id_fan) && !TextUtils.isEmpty(url_fan)) {
            MyCompanyModel.DataBean.ClientVoBean.CardPicsBean zheng = new MyCompanyModel.DataBean.ClientVoBean.CardPicsBean();
            zheng.setId(id_fan);
            zheng.setSmallImgUrl(url_fan);
            cardPics.add(zheng);
        }
        clientVoBean.setCardPics(cardPics);
        MyCompanyModel.DataBean.ClientVoBean.ImageVoBean consignor = new MyCompanyModel.DataBean.ClientVoBean.ImageVoBean();
        // The authorization image object is always attached, empty when no picture is present; on
        // reload setConsignorData skips it because its small URL is empty.
        if (!TextUtils.isEmpty(id_consignor) && !TextUtils.isEmpty(url_consignor)) {
            consignor.setId(id_consignor);
            consignor.setSmallImgUrl(url_consignor);
        }
        clientVoBean.setImageVo(consignor);
        dataBean.setClientVo(clientVoBean);
        if (otherCompanyLicenseModelList != null && otherCompanyLicenseModelList.size() > 0) {
            dataBean.setOtherAuthenticationVoList(otherCompanyLicenseModelList);
        }
        data.setData(dataBean);
        PreferencesUtils.saveObject(this, "companyModel", data);
    }

    /**
     * Becomes 1 once a service area is known, from the server record in setView or from the
     * ServiceRangeActivity reply; submit requires 1.
     */
    private int isSelectAddr = 0;
}
