/*
 * Shows and submits a company's bank account (company name, bank, account region, branch and card
 * number) as one step of a company registration flow. onCreate reads the "isModify" extra,
 * initView makes the form editable or read-only, and getData fetches the saved account, which
 * setData copies into the fields. Tapping the region row loads provinces and opens a three-column
 * popup: picking a province loads its cities, and picking a city loads its districts, each choice
 * updating areaCode and the address text. The card-number dialog validates the number and looks up
 * the bank name and bankId. On submit the form is checked, merged with registration values carried
 * in the launching Intent, and posted; on success a stored preference is removed and
 * CompanyBeiAnActivity replaces this screen.
 */
package com.ixreren.worker.company;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BankNumInfo;
import demon.CompanyAccountModel;
import demon.ProvinceListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.custom.BankNumTextWatcher;

/**
 * Screen for entering the company bank account; the views are bound by ButterKnife in onCreate,
 * and taps reach onClick only for the views that initView registers.
 */
public class CompanyAccountActivity extends BaseActivity {

    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.tv_bank_address)
    TextView tv_bank_address;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.et_branch_bank_name)
    EditText et_branch_bank_name;
    /**
     * Bound as a TextView, not an EditText: the number is entered through showInputDialog and
     * copied here, and submit sends its trimmed text as "bankNo".
     */
    @BindView(R.id.et_bank_num)
    TextView et_bank_num;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.view)
    View view;

    /**
     * Money row; et_money is required in onClick only while the loaded account status is "0".
     */
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.et_money)
    EditText et_money;

    /**
     * Static, so it refers to the popup built by the latest showCityWindow call; onDestroy
     * dismisses it and clears the reference so it does not keep the window alive after the
     * activity is gone.
     */
    public static PopupWindow mPopupWindow;

    /**
     * Adapters for the three popup columns; cityAdapter and quAdapter wrap cityList and quList by
     * reference, so changing those lists and calling notifyDataSetChanged is enough to refresh the
     * popup.
     */
    private ListAdapter provinceAdapter;
    private ListAdapter cityAdapter;
    private ListAdapter quAdapter;
    /**
     * Holds the same AreaBean objects that provinceAdapter shows (addAll copies references), so
     * setSelect on an element here changes how that row is drawn.
     */
    private List<ProvinceListM.AreaBean> provinceList = new ArrayList<>();//省
    private List<ProvinceListM.AreaBean> cityList = new ArrayList<>();//市
    private List<ProvinceListM.AreaBean> quList = new ArrayList<>();//区

    /**
     * Names of the chosen province, city and district, joined by setAddressText; lower levels are
     * reset to "" when a higher level is picked.
     */
    private String province;
    private String city;
    private String qu;
    //  是否精确到区
    private boolean trueAreaSelect = true;

    /**
     * Only the exact value "0" makes the form read-only in initView; any other non-null value
     * makes it editable.
     */
    private String isModify; // 0不可修改 1可修改
    private CompanyAccountModel model;

    /**
     * Taken from the loaded account in setData and overwritten by every successful card lookup in
     * getBankInfo.
     */
    private String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_account);
        ButterKnife.bind(this);
        ChangLayTitle("企业账户");
        isModify = getIntent().getStringExtra("isModify");
        initView();
        getData();
    }

    /**
     * Posts an empty parameter map, encoded with the phone number stored under "tel", and parses
     * the reply as CompanyAccountModel.
     */
    private void getData() {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/companyAccount.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CompanyAccountModel>(getActivity(), true, CompanyAccountModel.class) {
            @Override
            public void doKeyError() {
                // A key error re-sends the identical request by calling getData again; each
                // further key error triggers another call.
                getData();
            }

            @Override
            public void doWork(CompanyAccountModel data, boolean isOne) {
                // Stored before setData because setData and the money check in onClick both read
                // this field.
                model = data;
                setData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Copies only non-empty server values, so a blank value leaves whatever the layout already
     * shows; areaCode taken here is what submit sends if the region popup is never used.
     */
    private void setData() {
        if (!TextUtils.isEmpty(model.getData().getCompany())) {
            et_company_name.setText(model.getData().getCompany());
        }
        if (!TextUtils.isEmpty(model.getData().getBankName())) {
            et_bank_name.setText(model.getData().getBankName());
        }
        if (!TextUtils.isEmpty(model.getData().getAddress())) {
            tv_bank_address.setText(model.getData().getAddress());
        }
        if (!TextUtils.isEmpty(model.getData().getBranchBankName())) {
            et_branch_bank_name.setText(model.getData().getBranchBankName());
        }
        if (!TextUtils.isEmpty(model.getData().getBankNo())) {
            et_bank_num.setText(model.getData().getBankNo());
        }
        if (!TextUtils.isEmpty(model.getData().getBankId())) {
            bankId = model.getData().getBankId();
        }
        if (!TextUtils.isEmpty(model.getData().getAreaCode())) {
            areaCode = model.getData().getAreaCode();
        }

        // Status "1" hides the submit button unless the Intent carries int extra "tag" equal to 1;
        // any other status shows it. When isModify is "0", initView has already removed its click
        // listener, so a visible button may still do nothing.
        if ("1".equals(model.getData().getStatus())) {
            //已提交
            if (getIntent().getIntExtra("tag", 0) == 1) {
                //修改后显示
                tv_submit.setVisibility(View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.GONE);
            }
        } else {
            tv_submit.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(model.getData().getTip())) {
            // Example: tip "X" becomes " * X"; the span covers indexes 0 to 2, the
            // space-star-space prefix, and colours it red (0xffff4545) while the tip text keeps
            // the view's colour.
            String s = " * " + model.getData().getTip();
            SpannableStringBuilder style = new SpannableStringBuilder(s);
            style.setSpan(new ForegroundColorSpan(0xffff4545), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(style);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit:
                //提交
                if (TextUtils.isEmpty(et_company_name.getText())) {
                    ToastUtils.with(this).show("请输入公司全称");
                } else if (TextUtils.isEmpty(et_bank_name.getText())) {
                    ToastUtils.with(this).show("请输入银行名称");
                } else if (TextUtils.isEmpty(tv_bank_address.getText())) {
                    ToastUtils.with(this).show("请选择开户地");
                } else if (!trueAreaSelect) {
                    //是否精确到区
                    ToastUtils.with(this).show("开户地需精确到省/市/区");
                } else if (TextUtils.isEmpty(et_branch_bank_name.getText())) {
                    ToastUtils.with(this).show("请输入开户银行全称");
                } else if (TextUtils.isEmpty(et_bank_num.getText())) {
                    ToastUtils.with(this).show("请输入银行卡号");
                } else if (model != null && "0".equals(model.getData().getStatus()) && TextUtils.isEmpty(et_money.getText())){
                    //待提交状态需填写金额
                    ToastUtils.with(this).show("请输入银行汇款金额");
                } else {
                    submit();
                }
                break;
            case R.id.et_bank_num:
                //银行卡号弹出框
                showInputDialog();
                break;
            case R.id.rl_address:
                // The lists are emptied before the province request so the new popup opens with
                // empty city and district columns instead of the previous choice.
                provinceList.clear();
                cityList.clear();
                quList.clear();
                getAllCity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * Registration values come from Intent extras set by the launching screen; the two marked
     * optional are added only when non-empty, while the others are put even when the extra is
     * absent.
     */
    private void submit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/submitNewWorkerCompany.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("enterpriseName", getIntent().getStringExtra("enterpriseName"));//	企业名称
        prams.put("businessAddress", getIntent().getStringExtra("address"));//	经营地址
        prams.put("legalPerson", getIntent().getStringExtra("legalPerson"));//	法人
        prams.put("registeredCapital", getIntent().getStringExtra("registeredCapital"));//	注册资金
        prams.put("termOfValidity", getIntent().getStringExtra("termOfValidity"));//	有效期
        prams.put("enterpriseCode", getIntent().getStringExtra("enterpriseCode"));//	企业代码
        prams.put("businessLicensePics", getIntent().getStringExtra("businessLicensePics"));//	营业执照
        prams.put("adepts", getIntent().getStringExtra("adepts"));//	资质认证
        prams.put("otheradepts", getIntent().getStringExtra("otheradepts"));//	其他资质认证
        if (!TextUtils.isEmpty(getIntent().getStringExtra("client")))
            prams.put("client", getIntent().getStringExtra("client"));//【可空】	申请客户
        if (!TextUtils.isEmpty(getIntent().getStringExtra("otherAuthentication")))
            prams.put("otherAuthentication", getIntent().getStringExtra("otherAuthentication"));//【可空】	其他认证
        prams.put("companyName", et_company_name.getText().toString());//	公司名称
        prams.put("bankName", et_bank_name.getText().toString());//	银行名称
        // Sends the area id, not the displayed text; it is the deepest level picked in the popup,
        // or the code loaded in setData.
        prams.put("address", areaCode);//	开户地址
        prams.put("branchBankName", et_branch_bank_name.getText().toString());//	开户银行名称
        // trim removes only leading and trailing whitespace; spaces inside the number are kept.
        prams.put("bankNo", et_bank_num.getText().toString().trim());//	银行卡号
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CompanyAccountModel>(getActivity(), true, CompanyAccountModel.class) {
            @Override
            public void doKeyError() {
                // A key error repeats the whole submission with the same Intent extras and current
                // field values.
                submit();
            }

            @Override
            public void doWork(CompanyAccountModel data, boolean isOne) {
                ToastUtils.with(CompanyAccountActivity.this).show("操作成功");
                // Removes the "companyModel" preference, then opens CompanyBeiAnActivity and
                // finishes this screen so Back does not return to the submitted form.
                PreferencesUtils.delByKey(CompanyAccountActivity.this,"companyModel");
                Intent intent = new Intent(CompanyAccountActivity.this, CompanyBeiAnActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * With isModify "0" the four text fields are disabled and the address, submit and card-number
     * click listeners are removed, so onClick is never reached from them; otherwise the fields are
     * enabled and all three views route to onClick. et_money is not changed either way.
     */
    private void initView() {
        if (isModify.equals("0")) {
            et_bank_name.setEnabled(false);
            et_bank_num.setEnabled(false);
            et_branch_bank_name.setEnabled(false);
            et_company_name.setEnabled(false);

            rl_address.setOnClickListener(null);
            tv_submit.setOnClickListener(null);
            et_bank_num.setOnClickListener(null);
        } else {
            et_bank_name.setEnabled(true);
            et_bank_num.setEnabled(true);
            et_branch_bank_name.setEnabled(true);
            et_company_name.setEnabled(true);

            rl_address.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
            et_bank_num.setOnClickListener(this);
        }

    }

    /**
     * 弹出银行卡号输入框
     */
    private void showInputDialog() {
        // Builds a fresh dialog on each call from a shared dialog layout, given a white background
        // with 5 dp corners, and retitled for the card number.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bind_bank_dialog_layout, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5)));
        builder.setView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("银行卡号");
        EditText et_bank_num1 = (EditText) view.findViewById(R.id.ed_psw);
        // BankNumTextWatcher is attached to the dialog's own field, not to et_bank_num; the dialog
        // text is copied over on confirm.
        et_bank_num1.addTextChangedListener(new BankNumTextWatcher(et_bank_num1));
        et_bank_num1.setMaxLines(30);
        et_bank_num1.setHint("请输入银行卡号");
        final TextView tv_psw_cancel = (TextView) view.findViewById(R.id.tv_psw_cancel);
        final TextView tv_psw_ok = (TextView) view.findViewById(R.id.tv_psw_ok);
        final AlertDialog dialog = builder.create();
        dialog.show();
        tv_psw_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_psw_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and leaves the dialog open; otherwise the dialog
                // closes and the text is copied into et_bank_num before validation, so an invalid
                // number still appears in the field.
                if (TextUtils.isEmpty(et_bank_num1.getText().toString())) {
                    ToastUtils.with(CompanyAccountActivity.this).show("请输入银行卡号");
                } else {
                    dialog.dismiss();
                    et_bank_num.setText(et_bank_num1.getText().toString());
                    // Spaces are removed for checkBankCard; only a passing number triggers the
                    // bank lookup, which strips spaces again itself.
                    if (CommonUtils.checkBankCard(et_bank_num1.getText().toString().replaceAll(" ", ""))) {
                        getBankInfo(et_bank_num1.getText().toString());
                    } else {
                        ToastUtils.with(CompanyAccountActivity.this).show("请输入正确的银行卡号");
                    }
                }
            }
        });
    }

    /**
     * Looks up the bank by card number with spaces removed; the bank name is filled only when the
     * reply has one, while bankId is replaced by whatever the reply carries.
     */
    private void getBankInfo(final String bankNo) {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/getBankNameByCardNo.do", Const.POST);
        java.util.Map<String, String> prams = new java.util.HashMap<>();
        prams.put("bankNo", bankNo.replaceAll(" ", ""));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(CompanyAccountActivity.this, 0, mRequest, new CustomHttpListener<BankNumInfo>(CompanyAccountActivity.this, true, BankNumInfo.class) {

            @Override
            public void doWork(final BankNumInfo data, boolean isOne) {
                if (!TextUtils.isEmpty(data.getData().getBankName())) {
                    et_bank_name.setText(data.getData().bankName);
                }
                bankId = data.getData().getBankId();
            }

            @Override
            public void doKeyError() {
                // Key errors retry the same card number.
                getBankInfo(bankNo);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * 获取所有省
     */
    private void getAllCity() {
        // Requests the province list with nationwide_flag "0"; the reply refills provinceList and
        // opens a new popup, so each tap on the region row builds a new window.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getProvinceList.do", Const.POST);
        java.util.Map<String, String> prams = new java.util.HashMap<>();
        prams.put("nationwide_flag", "0");
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ProvinceListM>(getActivity(), true, ProvinceListM.class) {

            @Override
            public void doKeyError() {
                getAllCity();
            }

            @Override
            public void doWork(ProvinceListM data, boolean isOne) {
                final ProvinceListM model = data;
                if (provinceList != null) {
                    provinceList.clear();
                }

                if (model.getData() != null && model.getData().size() > 0) {
                    provinceList.addAll(model.getData());
                }
                // The popup is created only after the provinces arrive, so its first column is
                // filled when it opens.
                showCityWindow(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 省市区三联弹窗
     *
     * @param model
     */
    private void showCityWindow(ProvinceListM model) {
        // The province column adapter wraps model.getData() directly, while the other two wrap the
        // shared cityList and quList that getCityList and getQuList refill later.
        View v = getActivity().getLayoutInflater().inflate(R.layout.pup_city_select_layout, null);
        ListView lv_province = (ListView) v.findViewById(R.id.lv_province);
        ListView lv_city = (ListView) v.findViewById(R.id.lv_city);
        ListView lv_qu = (ListView) v.findViewById(R.id.lv_qu);
        View view5 = v.findViewById(R.id.view5);
        provinceAdapter = new ListAdapter(model.getData());
        lv_province.setAdapter(provinceAdapter);

        cityAdapter = new ListAdapter(cityList);
        lv_city.setAdapter(cityAdapter);

        quAdapter = new ListAdapter(quList);
        lv_qu.setAdapter(quAdapter);

        // Full width and content height; focusable and outside-touchable, with a background
        // drawable set, so a touch outside the window closes it.
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //控制键盘是否可以获得焦点
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
        // On API 24 and above the popup is placed on the decor view at y = anchor top + anchor
        // height, for example top 300 and height 2 give y 302, directly under the bound `view`;
        // earlier versions drop it down from the same anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];

            view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            Logger.i("location+++", location[0] + "/" + location[1] + "/" + view.getHeight());

            mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            mPopupWindow.showAsDropDown(view);
        }

        // Tapping view5 in the popup layout closes the popup without changing the selection.
        view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取省就不是精确到区
                trueAreaSelect = false;
                // Marks only the tapped province as selected so the adapter highlights one row.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (i == position) {
                        provinceList.get(i).setSelect(true);
                    } else {
                        provinceList.get(i).setSelect(false);
                    }
                }
                provinceAdapter.notifyDataSetChanged();
                // Clears districts from the previous province; the city column is replaced when
                // getCityList answers.
                quList.clear();
                // areaCode drops to province level until a city or district is chosen, and the
                // address text shows the province name alone.
                areaCode = provinceList.get(position).getAreaId();
                province = provinceList.get(position).getAreaName();
                city = "";
                qu = "";
                setAddressText();
                getCityList(provinceList.get(position).getAreaId());
            }
        });

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //只选到市就不是精确到区
                trueAreaSelect = false;
                // A city named "全部" closes the popup and leaves areaCode, names and trueAreaSelect
                // as they were, so the choice stays at province level and submit is blocked.
                if (cityList.get(position).getAreaName().equals("全部")) {
                    //如果选择全部则直接退出
                    mPopupWindow.dismiss();
                } else {
                    for (int i = 0; i < cityList.size(); i++) {
                        if (i == position) {
                            cityList.get(i).setSelect(true);
                        } else {
                            cityList.get(i).setSelect(false);
                        }
                    }
                    cityAdapter.notifyDataSetChanged();
                    // areaCode moves to the city level and the district name is reset before its
                    // districts are requested.
                    areaCode = cityList.get(position).getAreaId();
                    city = cityList.get(position).getAreaName();
                    qu = "";
                    setAddressText();
                    getQuList(cityList.get(position).getAreaId());
                }
            }
        });

        lv_qu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择区即精确到区
                trueAreaSelect = !quList.get(position).getAreaName().equals("全部");
                if (quList.get(position).getAreaName().equals("全部")) {
                    //如果选择全部则直接退出
                    mPopupWindow.dismiss();
                } else {
                    for (int i = 0; i < quList.size(); i++) {
                        if (i == position) {
                            quList.get(i).setSelect(true);
                        } else {
                            quList.get(i).setSelect(false);
                        }
                    }
                    quAdapter.notifyDataSetChanged();
                    // The deepest choice sets areaCode, completes the address text and closes the
                    // popup.
                    areaCode = quList.get(position).getAreaId();
                    qu = quList.get(position).getAreaName();
                    setAddressText();
                    mPopupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Static, so the value is shared by every instance of this activity and stays in memory after
     * it is destroyed; it is set by setData and the popup, and sent by submit as "address".
     */
    public static String areaCode = "";
    public static int Tag = 0;


    /**
     * 修改 TextView 显示
     */
    private void setAddressText() {

        if (!TextUtils.isEmpty(tv_bank_address.getText())) {
            tv_bank_address.setText("");
        }
        tv_bank_address.setText(province + city + qu);
    }

    /**
     * 根据市获取区列表
     *
     * @param areaId
     */
    private void getQuList(final String areaId) {
        ShowLoading(getActivity());
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/district_list.do", Const.POST);
        java.util.Map<String, String> prams = new java.util.HashMap<>();
        prams.put("cityCode", areaId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ProvinceListM>(getActivity(), true, ProvinceListM.class) {

            @Override
            public void doKeyError() {
                getQuList(areaId);
            }

            @Override
            public void doWork(ProvinceListM data, boolean isOne) {
                final ProvinceListM model = data;
                // Old districts are removed only once the reply arrives, so the column keeps its
                // previous rows while the request is in flight.
                if (quList != null && quList.size() > 0) {
                    quList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    quList.addAll(model.getData());
                }
                quAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                DismissLoading(getActivity());
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Requests cities for a province id and replaces cityList with the reply.
     */
    private void getCityList(final String areaId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getCityList.do", Const.POST);
        java.util.Map<String, String> prams = new java.util.HashMap<>();
        prams.put("provinceCode", areaId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ProvinceListM>(getActivity(), true, ProvinceListM.class) {

            @Override
            public void doKeyError() {
                getCityList(areaId);
            }

            @Override
            public void doWork(ProvinceListM data, boolean isOne) {
                final ProvinceListM model = data;
                if (cityList != null && cityList.size() > 0) {
                    cityList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    ProvinceListM.AreaBean quan = new ProvinceListM.AreaBean();
                    cityList.addAll(model.getData());
                    // A single returned city is marked selected and its districts are loaded
                    // straight away, but areaCode, city and trueAreaSelect are not updated, so the
                    // user still has to pick a district to submit.
                    if (cityList.size() == 1) {
                        cityList.get(0).setSelect(true);
                        getQuList(cityList.get(0).getAreaId());
                    }
                }
                cityAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }


    /**
     * Adapter for one popup column; it keeps the given list by reference, shows each area name,
     * and colours selected rows blue (0xff37b8fc) and the rest dark (0xff463c4b).
     */
    public class ListAdapter extends BaseAdapter {
        private List<ProvinceListM.AreaBean> list;

        public ListAdapter(List<ProvinceListM.AreaBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty so the ListView shows no rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id; the beans carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycled rows reuse the ViewHolder stored as the view tag, so findViewById runs once
            // per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_wait_order_city_list, null, false);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_areaName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_name.setText(list.get(position).getAreaName());
            // Colour is set in both branches because a recycled row may still carry the colour of
            // the item it showed before.
            if (list.get(position).isSelect()) {
                viewHolder.tv_name.setTextColor(0xff37b8fc);
            } else {
                viewHolder.tv_name.setTextColor(0xff463c4b);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_name;
        }
    }
}
