/*
 * Lets the user pick several items from a server-supplied list and give a quantity for each.
 * getIntentData sets the title and id and copies the earlier choices as two parallel lists,
 * codeList and numList. getData posts the request, and setData marks earlier choices with their
 * quantities, then inflates one row per item into ll_enums. Tapping a row toggles its selection
 * and shows or hides its unit field, and typing there updates the item's num. Confirm returns all
 * selected items in one EleReceiptEnums under "sygj" with result code 1, or shows a toast and
 * stays open if none is selected.
 */
package com.ixreren.worker.electAcceptForm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.adapter.EleEnumsSelectAdapter;
import com.ixreren.worker.electAcceptForm.model.EleReceiptEnums;
import com.ixreren.worker.electAcceptForm.model.EleReceiptEnumsBean;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class EleUseSelectActivity extends BaseActivity {
    @BindView(R.id.ll_enums)
    LinearLayout ll_enums;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    private int type=-1;
    /**
     * Paired by position with numList: entry j of numList is the quantity for code j.
     */
    private ArrayList<String> codeList=new ArrayList<>();
    private ArrayList<String> numList=new ArrayList<>();
    /**
     * Backs the inflated rows; each row's listeners refer to its item by index, so the order must
     * not change after the rows are built.
     */
    private List<EleReceiptEnumsBean> list=new ArrayList<>();
    private String parm="";
    private EleEnumsSelectAdapter eleEnumsSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ele_use_select);
        ButterKnife.bind(this);
        type=this.getIntent().getIntExtra("type",-1);
        getIntentData();
        initView();
        // getIntentData fills parm and the two lists before getData sends the request and setData
        // reads them.
        getData();
    }

    private void getData(){
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/eleReceiptEnums.do", Const.POST);
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("id",parm);
        new InterfaceHead();
        // The body is built by RequesterUtil from the id map and the "tel" value stored in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parms, PreferencesUtils.getString(this,"tel")));
        CallServer.getRequestInstance().add(this, 0,mRequest, new CustomHttpListener(this,true, EleReceiptEnums.class) {
            @Override
            public void doWork(Object o, boolean isReCaptureSuccess) {
                EleReceiptEnums model=(EleReceiptEnums)o;
                // A null or empty data list leaves the list and the screen unchanged.
                if(model!=null&&model.getData()!=null&&model.getData().size()>0){
                    setData(model.getData());
                }
            }
            @Override
            public void doKeyError() {
            }
            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
            }
        },true,true);
    }

    /**
     * Fills the list, re-applies earlier choices, then builds the rows by hand instead of through
     * an adapter.
     */
    private void setData(List<EleReceiptEnumsBean> getList) {
        if(list.size()>0){
            list.clear();
        }
        list.addAll(getList);
        // Pre-selection needs both lists non-empty; for example code j matched with numList entry
        // "3" marks that item and sets num to 3, and each entry must parse as an int.
        if (codeList.size() > 0 && numList.size() > 0) {
            for (int j = 0; j < codeList.size(); j++) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCode().equals(codeList.get(j))) {
                        list.get(i).setSelect(true);
                        list.get(i).setNum(Integer.parseInt(numList.get(j)));
                        // Only the first item with a matching code is marked.
                        break;
                    }
                }
            }
        }
        for(int i=0;i<list.size();i++){
            // Copied into a final variable so the listeners below refer to this row's item.
            final int index=i;
            if(list.get(i)!=null){
                // Inflated without attaching, so the parent's layout params apply; the row is
                // added explicitly at the end of the loop.
                View view=LayoutInflater.from(this).inflate(R.layout.item_enums_more_select_layout,ll_enums,false);
                RelativeLayout rl_root=(RelativeLayout)view.findViewById(R.id.rl_root);
                final ImageView iv_select=(ImageView)view.findViewById(R.id.iv_select);
                final TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
                final TextView tv_unit=(TextView)view.findViewById(R.id.tv_unit);
                final EditText et_unit=(EditText)view.findViewById(R.id.et_unit);

                if(!TextUtils.isEmpty(list.get(i).getName())){
                    tv_name.setText(list.get(i).getName());
                }else {
                    tv_name.setText("");
                }
                // Toggles the item; deselecting hides and clears the unit label and hides the
                // quantity box, but the item's num is kept.
                rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!list.get(index).isSelect()){
                            list.get(index).setSelect(true);
                            iv_select.setImageResource(R.mipmap.icon_select_circle);
                            // Opaque ARGB text colours: the first marks a selected row, 0xFF333333
                            // an unselected one.
                            tv_name.setTextColor(0xFFFDCD00);
                            tv_unit.setVisibility(View.VISIBLE);
                            tv_unit.setText(list.get(index).getUnit());
                            et_unit.setVisibility(View.VISIBLE);
                        }else {
                            list.get(index).setSelect(false);
                            iv_select.setImageResource(R.mipmap.icon_unselect_circle);
                            tv_name.setTextColor(0xFF333333);
                            tv_unit.setVisibility(View.GONE);
                            tv_unit.setText("");
                            et_unit.setVisibility(View.GONE);
                        }
                    }
                });
                // Sets the starting look to match the selection state, with the same styles as the
                // toggle above.
                if(list.get(index).isSelect()){
                    iv_select.setImageResource(R.mipmap.icon_select_circle);
                    tv_name.setTextColor(0xFFFDCD00);
                    tv_unit.setVisibility(View.VISIBLE);
                    tv_unit.setText(list.get(index).getUnit());
                    et_unit.setVisibility(View.VISIBLE);
                    // A num of 0 or less leaves the quantity box empty instead of showing 0.
                    if(list.get(index).getNum()>0){
                        et_unit.setText(""+list.get(index).getNum());
                    }
                }else {
                    iv_select.setImageResource(R.mipmap.icon_unselect_circle);
                    tv_name.setTextColor(0xFF333333);
                    tv_unit.setVisibility(View.GONE);
                    tv_unit.setText("");
                    et_unit.setVisibility(View.GONE);
                }

                et_unit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Clearing the box leaves num at its last value; for example deleting "3"
                        // keeps num 3.
                        if(editable!=null&&editable.length()!=0){
                            int num=Integer.parseInt(editable.toString());
                            list.get(index).setNum(num);
                        }
                    }
                });
                ll_enums.addView(view);
            }
        }

    }

    /**
     * Only the confirm button is wired here; row listeners are attached in setData.
     */
    private void initView() {

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                EleReceiptEnums enmus=new EleReceiptEnums();
                ArrayList<EleReceiptEnumsBean> list1 = new ArrayList<>();
                // Collects selected items in list order, each carrying its num.
                for(int i=0;i<list.size();i++){
                    if(list.get(i).isSelect()){
                        list1.add(list.get(i));
                    }
                }
                // With nothing selected no result is set and the activity stays open.
                if(list1.size()==0){
                    ToastUtils.with(EleUseSelectActivity.this).show("尚未选择任何选项");
                }else {
                    enmus.setData(list1);
                    intent.putExtra("sygj",enmus);
                    // Result code 1 is fixed; the caller reads the chosen items from the "sygj"
                    // extra.
                    setResult(1,intent);
                    finish();
                }
            }
        });
    }

    /**
     * Sets the title, the request id and the earlier choices.
     */
    private void getIntentData(){
        ChangLayTitle("使用设备");
        parm="02";
        // The caller must pass both list extras: a missing one yields null, and addAll(null)
        // throws a NullPointerException.
        numList.addAll(this.getIntent().getStringArrayListExtra("numList"));
        codeList.addAll(this.getIntent().getStringArrayListExtra("codeList"));
    }
}
