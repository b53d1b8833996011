/*
 * Lets the worker pick at most two business areas from a server-supplied list shown in a grid,
 * then posts the chosen codes and moves on to ServiceDateActivity. The shared list holds each
 * item's selection as the string "0" or "1". The grid click handler toggles that flag, and the
 * save handler reads it to build the comma-joined codes. onCreate creates the adapter before the
 * fetch, so the asynchronous response can append to the list and refresh the grid. The "type"
 * intent extra decides where the back arrow and the hardware back key lead.
 */
package com.ixreren.worker.information;

import adapter.BankNameAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.PayCashDepositActivity;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaseWorkerKVModel;
import demon.DataBaseModel;
import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * 完善资料 --- 擅长业务
 */

public class InformationEditActivity extends BaseActivity {
    /**
     * Shows every entry of list through bankNameAdapter; taps on it toggle selection.
     */
    @BindView(R.id.gv_bank_name)
    GridView gvBankName;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.imv_lay_back)
    ImageView imv_lay_back;

    /**
     * Comma-joined codes of the checked items, built in onViewClicked and sent by saveData under
     * the key adeptWork.
     */
    private String serviceBrand;
    /**
     * Shared by reference with the adapter, the click handler and the save handler; changes only
     * appear on screen after notifyDataSetChanged.
     */
    private ArrayList<DataBaseModel> list = new ArrayList<>();
    private BankNameAdapter bankNameAdapter;
    /**
     * type may be null when the extra is absent; url and saveUrl are relative paths appended to
     * RequesterUtil.httpUrl.
     */
    private String type,url,saveUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_edit);
        ButterKnife.bind(this);
        ChangLayTitle("擅长业务");
        type=getIntent().getStringExtra("type");
        url= "worker/workerAdeptNew.do";
        saveUrl="worker/workerAdeptSave.do";
        // The adapter must exist before getData2 runs, because the response callback notifies it.
        initAdapter();
        initView();
        getData2();
    }
    private void initView() {
        // Back arrow: "PayCashDepositActivity" reopens that page, "common" opens
        // LoginTypeSelectActivity with the person login type, and anything else, including null,
        // just finishes.
        imv_lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=null;
                if(type!=null && type.equals("PayCashDepositActivity")){
                    //交纳保证金页面返回该页面
                    in = new Intent(InformationEditActivity.this, PayCashDepositActivity.class);
                }else if("common".equals(type)){
                    in = new Intent(InformationEditActivity.this, LoginTypeSelectActivity.class);
                    in.putExtra("login_type", Const.person_login);
                }else {
                    InformationEditActivity.this.finish();
                    // Returning here keeps startActivity from being reached with a null intent.
                    return;
                }
                startActivity(in);
                InformationEditActivity.this.finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // The hardware back key maps differently from the arrow: "common" only finishes, while
        // null or any other value opens LoginTypeSelectActivity with the person login type.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent in=null;
            if(type!=null && type.equals("PayCashDepositActivity")){
                //交纳保证金页面返回该页面
                in = new Intent(InformationEditActivity.this, PayCashDepositActivity.class);
            }else if("common".equals(type)){
                InformationEditActivity.this.finish();
                return false;
            }else {
                in = new Intent(InformationEditActivity.this, LoginTypeSelectActivity.class);
                in.putExtra("login_type", Const.person_login);
            }
            startActivity(in);
            InformationEditActivity.this.finish();
        }
        // Returns false for every key without calling the superclass handler.
        return false;
    }
    /**
     * 初始化adapter
     */
    private void initAdapter() {
        bankNameAdapter = new BankNameAdapter(list, this);
        gvBankName.setAdapter(bankNameAdapter);
        gvBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An unchecked item becomes checked only if fewer than two are already checked,
                // and a checked item is always unchecked. For example, with two items at "1",
                // tapping a third shows the toast and changes nothing.
                if ("0".equals(list.get(position).getIsChecked())) {
                    int count=0;
                    for(int i=0;i<list.size();i++)
                    {
                        if("1".equals(list.get(i).getIsChecked()))count++;
                    }if(count>=2)
                    {
                        ToastUtils.with(InformationEditActivity.this).show("最多可以选择2项");
                    }
                else {
                        list.get(position).setIsChecked("1");
                    }
                } else {
                    list.get(position).setIsChecked("0");
                }
                // Runs on every branch, so the grid always reflects the flags.
                bankNameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取擅长业务列表
     */
    private void getData2() {
        // Sends an empty parameter map; the body is built by encodeParameterNoEncrip together with
        // the stored "tel" preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + url, Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead header = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson((RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel"))));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BaseWorkerKVModel.class) {
            @Override
            public void doWork(Object result, boolean isOne) {
                BaseWorkerKVModel model = (BaseWorkerKVModel) result;
                // Appends only a non-empty result and never clears list first, so each call adds
                // to what is already there.
                if (model != null && model.getData() != null && model.getData().getBaseWorkerKVBeanInfo() != null && model.getData().getBaseWorkerKVBeanInfo().size() > 0) {
                    list.addAll(model.getData().getBaseWorkerKVBeanInfo());
                    bankNameAdapter.notifyDataSetChanged();
                }
            }

            // Left empty, so a key error here does nothing.
            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
            }
        }, true, true);
    }


    @OnClick({R.id.tv_skip, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skip opens ServiceDateActivity without saving and without finishing this page.
            case R.id.tv_skip:
                Intent in = new Intent(InformationEditActivity.this, ServiceDateActivity.class);
                startActivity(in);
                break;
            case R.id.tv_save:
                int count=0;
                StringBuffer sb=new StringBuffer();
                // Collects checked codes with a trailing comma, which the substring below removes.
                // For example, checked codes 3 and 7 give "3,7," and then serviceBrand "3,7".
                for(int i=0;i<list.size();i++)
                {
                    if("1".equals(list.get(i).getIsChecked()))
                    {
                        count++;
                        sb.append(list.get(i).getCode()+",");
                    }
                }
                if(sb.length()>0)
                {
                    serviceBrand=sb.substring(0,sb.length()-1);
                }
                // With nothing checked, the toast shows and no request is sent.
                if(count==0)
                {
                    ToastUtils.with(InformationEditActivity.this).show("您尚未选择任何选项");
                    return;
                }
                saveData();
                break;

            default:
                break;
        }
    }
    /**
     * 保存数据
     */
    private void saveData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + saveUrl, Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("adeptWork", serviceBrand);
        InterfaceHead headinfo = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson((RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel"))));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isOne) {
                // Success opens ServiceDateActivity and leaves this activity on the stack.
                startActivity(new Intent(InformationEditActivity.this, ServiceDateActivity.class));
            }

            @Override
            public void doKeyError() {
                // Re-sends the save by calling saveData again, which rebuilds the body with the
                // current "tel" value.
                saveData();
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
            }
        }, true, false);
    }
}
