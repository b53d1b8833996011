/*
 * Collects user feedback through a grid of problem types loaded from the server, a text box and a
 * submit action. onCreate sets up the adapter over Temp_List before getListData fetches the types,
 * because the response appends to that list and notifies the adapter. Tapping a grid item makes it
 * the single checked type. Pressing the save view checks that a type is picked and the text is
 * non-empty; geData then posts the text with the checked type's code and closes the screen on
 * success. A key error in either request sends it again.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.adapter.ProblemAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.FeedbackBean;
import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.CustomGridView;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.gv_feedback)
    CustomGridView gvFeedback;
    @BindView(R.id.ed_feedback)
    EditText edFeedback;
    private ProblemAdapter adapter;
    /**
     * Shared with ProblemAdapter; the check flag on each entry holds the selection that getType
     * and checkSelect read.
     */
    ArrayList<FeedbackBean.FeedbackData> Temp_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        ChangLayTitle("意见反馈");
        LayBack();
        init();
        // The boolean argument is used only when the request is retried, where it is passed on
        // again.
        getListData(true);
    }

    public void getListData(boolean b){
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/feedBackList.do", Const.POST);
        Map<String, String> Params = new HashMap<String, String>();
        InterfaceHead Head = new InterfaceHead();//Head信息
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) Params, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, FeedbackBean.class) {
            @Override
            public void doKeyError() {
                getListData(b);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                FeedbackBean model = (FeedbackBean) data;
                // Appends rather than replaces, so each successful load adds its entries after any
                // already in the list.
                Temp_List.addAll(model.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void init() {

        adapter = new ProblemAdapter(Temp_List,this);
        gvFeedback.setAdapter(adapter);
        gvFeedback.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Tapping the item that is already checked does nothing. Otherwise the loop checks
                // only the tapped position and unchecks all others: with three items and item 0
                // checked, tapping item 2 leaves the flags false, false, true.
                if (!Temp_List.get(position).isCheck()){
                    for (int i = 0; i <Temp_List.size() ; i++) {
                        if (i==position){
                            Temp_List.get(i).setCheck(true);
                        }else {
                            Temp_List.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    public void geData(boolean b){
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/feedback_sub.do", Const.POST);
        Map<String, String> Params = new HashMap<String, String>();
        InterfaceHead Head = new InterfaceHead();//Head信息
        // Every space is removed, not only leading and trailing ones, so "a b" is sent as "ab".
        Params.put("content",edFeedback.getText().toString().replaceAll(" ",""));
        // getType returns the code of the first checked entry, or an empty string when none is
        // checked.
        Params.put("type",getType());
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) Params, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                    CommonUtils.showToask(FeedBackActivity.this,"感谢您的反馈");
                    // The screen closes after the thank-you toast; the handler reads nothing from
                    // the returned data.
                    FeedBackActivity.this.finish();
            }

            @Override
            public void doKeyError() {
                // The retry passes false, which the method does not read.
                geData(false);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    public String getType() {

        String type = "";

        for (int i = 0; i < Temp_List.size(); i++) {

            if (Temp_List.get(i).isCheck()) {

                type =  Temp_List.get(i).getCode();
                break;
            }
        }
        return type;
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()){
            case R.id.tv_feed_save:

                // The type check runs before the text check, so a user who has done neither sees
                // only the type prompt.
                if (!checkSelect()) {

                    CommonUtils.showToask(FeedBackActivity.this, "请选择问题类型");

                    return;
                }

                // Empty text is refused. This check runs on the text as sent, with spaces removed.
                if (TextUtils.isEmpty(edFeedback.getText().toString().replaceAll(" ",""))) {

                    CommonUtils.showToask(FeedBackActivity.this, "您输入您的宝贵意见");

                    return;
                }

                geData(true);

                break;

        }
    }

    private boolean checkSelect() {
        boolean check =false;
        // Returns true as soon as any entry is checked; an empty list gives false.
        for (int i = 0; i <Temp_List.size() ; i++) {
            if (Temp_List.get(i).isCheck()){
                check= true;
                break;
            }
        }
        return  check;

    }
}
