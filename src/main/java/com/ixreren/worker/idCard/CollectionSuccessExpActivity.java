/*
 * Final screen of the face-collection flow, which finishes identity submission for a worker.
 * getIntentData copies the ID-card fields from the Intent into idmodel, splits the "ocrFileIds"
 * extra and starts one getHttpData upload per entry. Each upload callback adds its returned file
 * id to listImages, and the callback that brings the count up to ocrFileList.length calls getData.
 * getData posts idmodel as JSON to worker/settingIdentitySubmit.do and writes the outcome into the
 * inherited status text and buttons. The return-home and recollect buttons both pick their next
 * screen from the "isNewUser" extra.
 */
package com.ixreren.worker.idCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.ui.CollectionSuccessActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.MyVisitingCardActivity;
import com.ixreren.worker.information.RegisterIdCardOCRActivity;
import com.google.gson.Gson;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.IdentifyMessM;
import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.UploadPicUtils;

public class CollectionSuccessExpActivity extends CollectionSuccessActivity {
    /**
     * Request body sent by getData. It gets the front and back card info in getIntentData, and
     * photoId, ocrFileIds and the two "true" flags once every upload has finished.
     */
    private IdentifyMessM.DataBean idmodel = new IdentifyMessM.DataBean();
    private IdentifyMessM.DataBean.FrontInfo frontInfo = new IdentifyMessM.DataBean.FrontInfo();
    private IdentifyMessM.DataBean.VersoInfo versoInfo = new IdentifyMessM.DataBean.VersoInfo();
    /**
     * Entries of the comma-separated "ocrFileIds" extra; its length is how many uploads must
     * succeed before submission. It stays null when the extra is absent.
     */
    private String[] ocrFileList;
    /**
     * Comma-joined file ids returned by the uploads, in the order the uploads completed rather
     * than list order.
     */
    private String listImages = "";
    private boolean imageUpload = false;
    /**
     * File id from whichever upload finished first; it becomes idmodel's photoId.
     */
    private String firstHead = "";
    /**
     * Successful uploads so far. It is only changed inside runOnUiThread, so every increment runs
     * on the main thread.
     */
    int imageUploadNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    @Override
    public void onReturnHome(View v) {
        super.onReturnHome(v);
        // Only an "isNewUser" value of exactly "1" goes to MainActivity; a missing or other value
        // goes to MyVisitingCardActivity. finish() removes this screen from the back stack either
        // way.
        if (getIntent().getStringExtra("isNewUser")!=null&&getIntent().getStringExtra("isNewUser").equals("1")){
            Intent intent = new Intent(CollectionSuccessExpActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(CollectionSuccessExpActivity.this, MyVisitingCardActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRecollect(View v) {
        super.onRecollect(v);
        // Recollection restarts the OCR step: new users go to RegisterIdCardOCRActivity, everyone
        // else to IdCardOCRActivity.
        if (getIntent().getStringExtra("isNewUser")!=null&&getIntent().getStringExtra("isNewUser").equals("1")){
            Intent intent = new Intent(CollectionSuccessExpActivity.this, RegisterIdCardOCRActivity.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(CollectionSuccessExpActivity.this, IdCardOCRActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void getIntentData(){
        frontInfo.setPhotoId(getIntent().getStringExtra("frontPicId"));
        frontInfo.setUserName(getIntent().getStringExtra("name"));
        frontInfo.setGender(getIntent().getStringExtra("gender"));
        frontInfo.setNation(getIntent().getStringExtra("nation"));
        frontInfo.setBirthday(getIntent().getStringExtra("birthday"));
        frontInfo.setRegAddress(getIntent().getStringExtra("address"));
        frontInfo.setCardNo(getIntent().getStringExtra("idNum"));

        versoInfo.setPhotoId(getIntent().getStringExtra("versoPicId"));
        versoInfo.setLicAuth(getIntent().getStringExtra("licAuth"));
        versoInfo.setEffectiveDate(getIntent().getStringExtra("effectiveDate"));

        idmodel.setVersoInfo(versoInfo);
        idmodel.setFrontInfo(frontInfo);

        // Without "ocrFileIds" nothing is uploaded and getData is never called, so no submission
        // is made from this screen.
        if (getIntent().getStringExtra("ocrFileIds")!=null){
            ocrFileList = getIntent().getStringExtra("ocrFileIds").split(",");
            succes_message.setText("正在人脸验证");
            // All uploads start together and complete independently. The counter in the success
            // callback, not this loop, decides when to submit.
            for (int i = 0; i < ocrFileList.length; i++) {
                getHttpData(ocrFileList[i],"");
            }
        }
    }

    /**
     * 获取图片信息
     *
     */
    public void getHttpData(String picurl,String from) {
        List<String> list = new ArrayList<String>();
        // An empty entry, for example the middle one in "a,,b", is never uploaded, so the counter
        // reaches 2 of 3 and submission does not happen.
        if (!TextUtils.isEmpty(picurl)){
            list.add(picurl);
            UploadPicUtils.getInstance(this,new UploadPicUtils.UpLoadListener(){
                @Override
                public void upSuccess(final List<AliYunResultModel> list) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first result is read because each call uploads a
                            // one-element list.
                            String cardNoImg = list.get(0).getData().getReal_path();
                            String ocrFileId = list.get(0).getData().getFileId();
                            Log.i("obj++++文件信息   ", cardNoImg + "  " + list.get(0).getData().getFileId());
                            if (listImages.equals("")){
                                listImages = ocrFileId;
                            }else{
                                listImages = listImages + "," + ocrFileId;
                            }
                            imageUploadNumber ++;
                            // The first callback to arrive sets firstHead, whichever list entry it
                            // came from.
                            if (imageUploadNumber==1){
                                firstHead=ocrFileId;
                            }
                            // With "a,b", completions returning X then Y give listImages "X", then
                            // "X,Y", and the count becomes 2 == length, so the fields are set and
                            // getData runs once.
                            if (imageUploadNumber==ocrFileList.length){
                                imageUpload = true;
                            }
                            if (imageUpload){
                                idmodel.setPhotoId(firstHead);
                                idmodel.setOcrFileIds(listImages);
                                idmodel.setOcrMode("true");
                                idmodel.setNeed_update_by_worker_status("true");
                                getData();
                            }
                        }
                    });
                }
                @Override
                public void upFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            succes_message.setText("人脸验证失败");
                            btn_recollect.setVisibility(View.VISIBLE);
                            btn_return_home.setVisibility(View.GONE);
                        }
                    });
                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }
    }

    public void getData(){
        // The map holds a single "jsonParams" entry whose value is the Gson form of idmodel. It is
        // encoded with the stored "tel" value and sent as the JSON body.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingIdentitySubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("jsonParams", getInfoData());
        Log.i("obj++++canshu  ", prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object canshu, boolean isSuccess) {
                ResultM responses = (ResultM) canshu;
                // On success the stored "identityStatus" becomes "1" and Params.NeedRefresh is set
                // to 1, which signals other screens that depend on it to reload.
                PreferencesUtils.putString(CollectionSuccessExpActivity.this,"identityStatus","1");
                Params.NeedRefresh = 1;
                succes_message.setText("人脸验证成功");
            }

            @Override
            public void doKeyError() {
                // Failure leaves only the recollect button visible, so the user can start again
                // but cannot go home from here.
                succes_message.setText("人脸验证失败");
                btn_recollect.setVisibility(View.VISIBLE);
                btn_return_home.setVisibility(View.GONE);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A response whose result.code is anything other than "0" switches the screen to
                // the failure state, whatever doWork displayed.
                JSONObject orderNumObj = obj.getJSONObject("result");
                if (!orderNumObj.get("code").equals("0")) {
                    succes_message.setText("人脸验证失败");
                    btn_recollect.setVisibility(View.VISIBLE);
                    btn_return_home.setVisibility(View.GONE);
                }
            }
        }, true, true);
    }

    /**
     * Serializes the current idmodel, so it must be called after the upload fields are filled in
     * to include them.
     */
    public String getInfoData() {
        Gson gson = new Gson();
        String datajson = gson.toJson(idmodel);
        Logger.i("datajson++++", datajson);
        return datajson;
    }
}
