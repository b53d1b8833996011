/*
 * Lets the user look up an organization by its code and then send a request to join it. A code can
 * come from the "Comode" extra at launch, from the text field (Enter key or search icon), or from
 * a QR scan, which starts a fresh instance of this screen carrying the scanned text. getData posts
 * the code to the searchCompany endpoint and, on success, shows the company panel and join button
 * and stores the returned organization code in companyId. getJoinData posts that stored companyId
 * to the join endpoint, and tapping the panel opens CompanyMessActivity with the same id, so both
 * depend on a prior successful search.
 */
package com.ixreren.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;
import demon.SearchCompanyMess;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.ImgDataUtil;
import utils.MyTools;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.HexagonImageView;

public class ApplayForJoinActivity extends BaseActivity {
    @BindView(R.id.et_join_mark)
    EditText etJoinMark;
    @BindView(R.id.iv_joinzz_pic)
    HexagonImageView ivJoinzzPic;
    @BindView(R.id.tv_joinzz_name)
    TextView tvJoinzzName;
    @BindView(R.id.tv_joinzz_age)
    TextView tvJoinzzAge;
    @BindView(R.id.tv_joinzz_pername)
    TextView tvJoinzzPername;
    @BindView(R.id.tv_joinzz_gm)
    TextView tvJoinzzGm;
    @BindView(R.id.li_join_company)
    LinearLayout liJoinCompany;
    @BindView(R.id.tv_applyjoin)
    TextView tvApplyjoin;
    @BindView(R.id.activity_applay_for_join)
    LinearLayout activityApplayForJoin;
    @BindView(R.id.tv_applaynull)
    TextView tvApplaynull;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    /**
     * Organization code echoed back by the most recent successful search; it stays null until a
     * search succeeds, and both the join request and the company-detail click read it.
     */
    private String companyId ;
    /**
     * Ties the scanner launch in doClick to the result check in onActivityResult; the value only
     * has to match between those two places.
     */
    public static final int REQUEST_CODE = 111;//二维码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applay_for_join);
        ButterKnife.bind(this);
        ChangLayTitle("加入组织");
        ShowLayErWeiMa();
        LayBack();
        init();
        // A code passed in the launching intent, including one forwarded from a QR scan, is
        // searched at once and also put into the field, so the later non-empty check before
        // joining passes.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("Comode"))){
            getData(true,getIntent().getStringExtra("Comode"));
            etJoinMark.setText(getIntent().getStringExtra("Comode"));
        }
    }

    private void init() {

        etJoinMark.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to the Enter release runs the search once per key press; the
                // listener still returns false so the EditText goes on handling the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ApplayForJoinActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //执行搜索
                    if(MyTools.IsEmpty(etJoinMark)){
                        CommonUtils.showToask(ApplayForJoinActivity.this, "请输入组织代码！");
                        return false;
                    }
                    getData(true,etJoinMark.getText().toString());
                }
                return false;
            }
        });
    }

    /*按组织代码搜索组织*/
    public void getData(boolean IsShowLoadingPic,String organCode) {
        if (IsShowLoadingPic) {
            ShowLoading(this);
        }
        Request<String> mRequest;
        // Both requests use the same pattern: a POST to a path under RequesterUtil.httpUrl, with a
        // JSON body built from a one-entry map plus the "tel" value stored in preferences.
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/searchCompany.do", Const.POST);
        Map<String,String> prams=new HashMap<>();
        prams.put("organCode",organCode);

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams,PreferencesUtils.getString(this,"tel")));

        // Passing SearchCompanyMess.class makes doWork receive the parsed response as that type.
        // doKeyError re-runs the search with the current field text rather than the organCode
        // argument. onFinally always dismisses the loading indicator, even when the caller asked
        // for none to be shown.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SearchCompanyMess.class) {
            @Override
            public void doWork(Object object, boolean isRefresh) {
                SearchCompanyMess datas = (SearchCompanyMess) object;
                // On success the result panel and join button appear and the empty-result text is
                // hidden, so the screen reflects the last successful search.
                liJoinCompany.setVisibility(View.VISIBLE);
                tvApplyjoin.setVisibility(View.VISIBLE);
                tvApplaynull.setVisibility(View.GONE);
                // This is the only place companyId is set. A failed search leaves the value from
                // any earlier success in place.
                companyId=datas.getData().getOrganization_code();
                ImgDataUtil.loadImage(ApplayForJoinActivity.this,datas.getData().getHeadImg(),ivJoinzzPic);
                tvJoinzzName.setText(datas.getData().getCompanyName());
                tvJoinzzPername.setText("管理员："+datas.getData().getAdminName());
                tvJoinzzAge.setText("组织代码："+datas.getData().getOrganization_code());
                // Fields are shown with fixed Chinese prefixes, e.g. an employeeNum of 25 is
                // displayed as "规模：25人".
                tvJoinzzGm.setText("规模：" + datas.getData().getEmployeeNum()+"人");
            }

            @Override
            public void doKeyError() {
                getData(true,etJoinMark.getText().toString());
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
                DismissLoading(ApplayForJoinActivity.this);
            }
        },true,true);
    }
/*申请加入*/
    public void getJoinData(boolean IsShowLoadingPic) {
        if (IsShowLoadingPic) {
            ShowLoading(this);
        }
        Request<String> mRequest;
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/joinCompanySubmit.do", Const.POST);
        Map<String,String> prams=new HashMap<>();
        // The code sent is companyId from the last successful search, not the field text at tap time.
        prams.put("organCode",companyId);

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams,PreferencesUtils.getString(this,"tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object object, boolean isRefresh) {
                // The parsed ResultM is not inspected; reaching doWork alone counts as success for
                // the toast and the flag.
                ResultM datas = (ResultM) object;
                CommonUtils.showToask(ApplayForJoinActivity.this, "发送申请成功！");
                // A shared static flag, set to 1 after a successful join submission.
                Params.NeedRefresh = 1;
            }

            @Override
            public void doKeyError() {
                // The retry after a key error passes false, so it runs without showing the loading
                // indicator a second time.
                getJoinData(false);
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
                DismissLoading(ApplayForJoinActivity.this);
            }
        },true,true);
    }
    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.imv_search:
                // Searching from the icon uses the same empty-field guard as the Enter-key path in
                // init.
                if(MyTools.IsEmpty(etJoinMark)){
                    CommonUtils.showToask(ApplayForJoinActivity.this, "请输入组织代码！");
                    return;
                }
                getData(true,etJoinMark.getText().toString());
                break;
            case R.id.li_join_company:
                // The detail screen receives companyId from the last successful search, not
                // whatever is currently typed in the field.
                Intent in = new Intent(this, CompanyMessActivity.class);
                in.putExtra("companyId",companyId);
                startActivity(in);
                break;
            case R.id.tv_applyjoin:
                if (MyTools.IsEmpty(etJoinMark)) {
                    CommonUtils.showToask(ApplayForJoinActivity.this, "请输入组织代码！");
                    return;
                }
                getJoinData(true);
                break;
            case R.id.li_lay_erweima:
                // Opens the zxing CaptureActivity for a result that onActivityResult matches by
                // REQUEST_CODE.
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == REQUEST_CODE) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if(!TextUtils.isEmpty(result)){
                        // A decoded string starts a new instance of this activity with the text as
                        // "Comode", and that instance's onCreate runs the search. This instance
                        // does not search the code itself.
                        Intent in = new Intent(this, ApplayForJoinActivity.class);
                        in.putExtra("Comode", result);
                        startActivity(in);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
