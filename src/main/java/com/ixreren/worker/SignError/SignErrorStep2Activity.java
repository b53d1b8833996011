/*
 * Lets a worker report a sign-in exception for one order by uploading up to six pictures, and
 * shows any feedback the server returned. onCreate reads the order id, attaches a PicAdapter to
 * pic_list, and calls getData, which fetches the stored pictures and remarks. With no remarks, a
 * title-bar button offers camera or album. The chosen files come back through onActivityResult to
 * getHttpData, which uploads them. submit then sends the returned file ids with the current
 * coordinates, and a successful submit calls getData again to refresh the grid.
 */
package com.ixreren.worker.SignError;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.CameraActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.uploadPic.UploadPicUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.ResultM;
import demon.ShopAddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.MyGridView;

public class SignErrorStep2Activity extends BaseActivity {


    /**
     * These fields are filled by the binding during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.gv_pic)
    MyGridView gv_pic;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.ll_by_fk)
    LinearLayout ll_by_fk;
    @BindView(R.id.tv_fk)
    TextView tv_fk;
    private PicAdapter picAdapter;

    private String orderId;
    private String reamarks;

    /**
     * Shared with picAdapter by reference: getData edits it in place and notifies the adapter, and
     * its size drives the six-picture limit.
     */
    private List<ShopAddressModel.DataBean.PicListBean> pic_list = new  ArrayList<ShopAddressModel.DataBean.PicListBean>();

    /**
     * The camera screen opens only after both of these are granted.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_error_step2);
        ButterKnife.bind(this);
        ChangLayTitle("异常反馈");
        init();
        getData();
    }

    private void init() {
        // orderId must be read before getData runs, since every request and upload sends it.
        orderId = getIntent().getStringExtra("orderId");
        picAdapter = new PicAdapter(pic_list, this);
        gv_pic.setAdapter(picAdapter);
    }

    private void getData() {


        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +
                "workerOrder/getSignInExceptionRejectInfo.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);

        new InterfaceHead();

        // Parameters are sent as a JSON body built by RequesterUtil together with the value stored
        // under the "tel" preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));


        CallServer.getRequestInstance().add(getActivity(), 0,
                mRequest, new CustomHttpListener(getActivity(), true, ShopAddressModel.class) {
                    @Override
                    public void doKeyError() {
                        // On a key error the same request is built and sent again.
                        getData();
                    }

                @Override
                public void doWork(Object object, boolean isCache) {
                    ShopAddressModel model = (ShopAddressModel) object ;
                    if (model != null && model.getData() != null) {
                        // The list is cleared only after a non-null reply, so a failed parse keeps
                        // the old pictures; clearing before refilling means a reply with no
                        // pictures empties the grid.
                        if (pic_list.size() > 0) {
                            pic_list.clear();
                            picAdapter.notifyDataSetChanged();
                        }
                        // The remarks decide whether the screen shows feedback or offers adding
                        // pictures, so this runs on every successful load.
                        setRemarks(model.getData().getRemarks());
                        if (model.getData().getPicList() != null && model.getData().getPicList().size() > 0) {
                            pic_list.addAll(model.getData().getPicList());
                            picAdapter.notifyDataSetChanged();
                        }
                    }


                }

                    @Override
                    public void onFinally(JSONObject jo) throws JSONException {
                        super.onFinally(jo);
                    }
                }, true, true);
    }

    private void setRemarks(String  remarks) {

        // Non-empty remarks mean feedback already exists: the tips are hidden, the feedback text
        // is shown, and no add-picture button is installed.
        if (!TextUtils.isEmpty(remarks)) {
            ll_tips.setVisibility(View.GONE);
            ll_by_fk.setVisibility(View.VISIBLE);
            tv_fk.setText(remarks);
        } else {
            ll_tips.setVisibility(View.VISIBLE);
            ll_by_fk.setVisibility(View.GONE);
            setRightText("添加图片", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With six pictures stored only a toast appears; below that the source sheet
                    // opens.
                    if (pic_list.size() == 6) {
                        ToastUtils.with(SignErrorStep2Activity.this).show("图片数量已达到6张");
                    } else {
                        ActionSheetDialog();
                    }
                }
            });
        }

    }

    /**
     * 提交已上传的图片
     */
    private void submit(final String id) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl +
                "workerOrder/signExceptionPicUp.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        // picIds is the comma-joined id string built in getHttpData's upload callback.
        prams.put("picIds", id);
        // The location values are sent as text, taken from Params at the moment of submitting.
        prams.put("longitude", Params.lng + "");
        prams.put("latitude", Params.lag + "");

        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));


        CallServer.getRequestInstance().add(getActivity(), 0,
                mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
                    @Override
                    public void doKeyError() {
                        // A key error repeats the submit with the same ids.
                        submit(id);
                    }

                    @Override
                    public void doWork(Object object, boolean isCache) {
                        // A successful submit reloads the order so the grid shows the newly
                        // attached pictures.
                        getData();
                    }


                    @Override
                    public void onFinally(JSONObject jo) throws JSONException {
                        super.onFinally(jo);
                    }
                }, true, false);
    }

    private void ActionSheetDialog() {

        final String[] stringItems = {"拍照", "相册图片"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);

        dialog.title("").isTitleShow(false).titleTextSize_SP(14f)
                .titleTextColor(getResources().getColor(R.color.SeconedGray))
                .itemTextColor(getResources().getColor(R.color.FirstGray))
                .cancelText(getResources().getColor(R.color.FirstGray))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera item and 1 the album item, matching the order of
                // stringItems.
                switch (position) {
                    case 0:
                        getPermissions();
                        break;
                    case 1:
                        // Album picks are capped at the free slots; e.g. 4 stored pictures allow 2
                        // more.
                        int maxNum = 6 - pic_list.size();
                        UploadPicUtils utils = new UploadPicUtils(SignErrorStep2Activity.this, maxNum);
                        utils.onAddPicClick();
                        break;
                }
                // The sheet is dismissed after either choice, once the next step has been started.
                dialog.dismiss();
            }
        });
    }

    private void getPermissions() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(PERMISSIONS),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // The camera result is recognised in onActivityResult by result code 101,
                        // not by this request code 100.
                        startActivityForResult(new Intent(getActivity(),
                                CameraActivity.class), 100);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtils.with(SignErrorStep2Activity.this).show("请设置相机权限");
                    }
                });
    }

    /**
     * Adds one inflated picture row per entry to ll, loading a rounded thumbnail with radius 5
     * only when the small URL is non-empty.
     */
    private void resetPicData(List<ShopAddressModel.DataBean.PicListBean> list, LinearLayout ll) {
        for (int i = 0; i < list.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_sign_fk_pic, ll,
                    false);
            ImageView iv = (ImageView) v.findViewById(R.id.iv_pic);
            if (!TextUtils.isEmpty(list.get(i).getSmallImgUrl())) {
                ImgDataUtil.loadRoundBandImage(this, list.get(i).getSmallImgUrl(), 5, iv);
            }
            ll.addView(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // Album selections are handled only with RESULT_OK and this request code, and
                    // replace any earlier selection.
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList.clear();
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Logger.i(getLocalClassName() + "+++", "onActivityResult:" + selectList.size());
                        getHttpData(selectList);
                        break;
                }
            }
            // A camera shot is recognised by result code 101 alone, whatever the request code, and
            // carries its file path in the "path" extra; it is uploaded as a one-item list.
            if (resultCode == 101) {
                Log.i("CJT", "picture");
                String path = data.getStringExtra("path");
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                selectList.clear();
                selectList.add(media);
                getHttpData(selectList);
            }

        }
    }

    public void getHttpData(List<LocalMedia> selectList) {
        List<String> list = new ArrayList<>();//存储已选中图片集合
        if (selectList != null && !selectList.isEmpty()) {
            // Entries are read from last to first, so list holds the paths in reverse order of
            // selection.
            for (int i = (selectList.size() - 1); i > -1; i--) {
                LocalMedia item = selectList.get(i);
                Logger.i("mineType++++", "" + item.getMimeType());
                // Both branches add the original path; only the logged value differs.
                if (item.getMimeType() == 2) {
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getPath());
                } else {
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getCompressPath());
                }
            }
            utils.UploadPicUtils.getInstance(getActivity(), new utils.UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> models) {

                    // Each id is prefixed with a comma and the first character is then dropped;
                    // e.g. ids 7 and 9 give ",7,9" and then "7,9".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < models.size(); i++) {
                        sb.append("," + models.get(i).getData().getFileId());
                    }
                    submit(sb.substring(1));

                }

                @Override
                public void upFailure() {

                }
            }).upLoadPicToAliYun(0, orderId, list);
        } else {
            // With no selected file, nothing is uploaded and the user is told so.
            ToastUtils.with(getActivity()).show("您尚未添加图片");
        }
    }
}
