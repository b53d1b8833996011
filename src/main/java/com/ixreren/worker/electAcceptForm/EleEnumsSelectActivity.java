/*
 * Shows a server-supplied list of options for the "type" extra and lets the user pick exactly one.
 * onCreate reads the type, getIntentData sets the title, the previously chosen code and the
 * request id, initView attaches the adapter and click handlers, and getData posts the request. The
 * response passes through setData, which refills the shared list, marks the earlier choice and
 * refreshes the adapter. Confirm returns the chosen code and name with a result code equal to the
 * type. Only BXLB and SGSC are handled; for SYGJ or an unknown type the id stays empty and confirm
 * does nothing.
 */
package com.ixreren.worker.electAcceptForm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.adapter.EleEnumsSingleSelectAdapter;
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

public class EleEnumsSelectActivity extends BaseActivity {
    /**
     * Type values from the intent; BXLB and SGSC also serve as the result codes in the confirm
     * handler.
     */
    public static final int BXLB=0;
    public static final int SGSC=1;
    public static final int SYGJ=2;
    private int type=-1;
    @BindView(R.id.lv_enums)
    ListView lv_enums;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Shared with the adapter, so it is only changed in place (clear, addAll, setSelect) and never
     * reassigned.
     */
    private List<EleReceiptEnumsBean> list=new ArrayList<>();
    /**
     * Id sent in the request body; left empty unless getIntentData sets it for BXLB or SGSC.
     */
    private String parm="";
    private String orderType;
    private String workDurationCode;
    private EleEnumsSingleSelectAdapter eleEnumsSingleSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ele_enums_select);
        // Must precede initView, which uses the injected lv_enums and btn_confirm.
        ButterKnife.bind(this);
        type=this.getIntent().getIntExtra("type",-1);
        // getIntentData must set parm before getData sends it, and initView must create the
        // adapter before a response reaches setData.
        getIntentData();
        initView();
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
                // A null or empty data list leaves the current list and the screen unchanged.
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
     * Replaces the list contents with the response, then marks the option whose code equals the
     * previous choice passed in by the caller.
     */
    private void setData(List<EleReceiptEnumsBean> getList){
        if(list.size()>0){
            list.clear();
        }
        list.addAll(getList);
        switch (type){
            case BXLB:
                if(!TextUtils.isEmpty(orderType)){
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getCode().equals(orderType)){
                            list.get(i).setSelect(true);
                            // Stops at the first match, so at most one item starts selected.
                            break;
                        }
                    }
                }
                eleEnumsSingleSelectAdapter.notifyDataSetChanged();
                break;
            case SGSC:
                if(!TextUtils.isEmpty(workDurationCode)){
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getCode().equals(workDurationCode)){
                            list.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                eleEnumsSingleSelectAdapter.notifyDataSetChanged();
                break;
            case SYGJ:
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the adapter and the two handlers; the list is still empty here and fills later in
     * setData.
     */
    private void initView() {
        eleEnumsSingleSelectAdapter=new EleEnumsSingleSelectAdapter(this,list);
        lv_enums.setAdapter(eleEnumsSingleSelectAdapter);
        lv_enums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selects the clicked row and clears every other, for example clicking position 2
                // of four leaves only index 2 selected, which also drops the pre-selection made in
                // setData.
                for(int j=0;j<list.size();j++){
                    if(i==j){
                        list.get(j).setSelect(true);
                    }else {
                        list.get(j).setSelect(false);
                    }
                }
                eleEnumsSingleSelectAdapter.notifyDataSetChanged();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type){
                    case BXLB:
                        Intent intent =new Intent();
                        // If nothing is selected, the intent returns with no code or name extras.
                        for(int i=0;i<list.size();i++){
                            if(list.get(i).isSelect()){
                                intent.putExtra("code",list.get(i).getCode());
                                intent.putExtra("name",list.get(i).getName());
                            }
                        }
                        // Result code 0 matches BXLB, so the caller can tell which field the
                        // choice is for.
                        setResult(0,intent);
                        finish();
                        break;
                    case SGSC:
                        Intent _intent =new Intent();
                        for(int i=0;i<list.size();i++){
                            if(list.get(i).isSelect()){
                                _intent.putExtra("code",list.get(i).getCode());
                                _intent.putExtra("name",list.get(i).getName());
                            }
                        }
                        // Result code 1 matches SGSC.
                        setResult(1,_intent);
                        finish();
                        break;
                    // No result is set and the activity stays open for this type.
                    case SYGJ:
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Type-specific setup that getData depends on: the title, the earlier choice to re-mark and
     * the id for the request.
     */
    private void getIntentData(){
        switch (type){
            case BXLB:
                ChangLayTitle("施工类别");
                orderType=this.getIntent().getStringExtra("orderType");
                // Id sent in getData to request this option list.
                parm="00";
                break;
            case SGSC:
                ChangLayTitle("施工时长");
                workDurationCode=this.getIntent().getStringExtra("workDurationCode");
                // Id for the duration option list; the earlier duration code is kept for
                // re-marking.
                parm="01";
                break;
            case SYGJ:
                break;
            default:
                break;
        }
    }
}
