/*
 * Lets a worker choose the kinds of jobs they can take on, attach a certificate photo to each
 * chosen skill that needs one, and submit the choice. getData loads every skill plus the worker's
 * certificate records and copies photo fields onto skills with the same certificate name. It then
 * derives the selected list and, from that, the list of selected skills needing a certificate.
 * Grid taps toggle selection and rebuild the derived list; gallery taps either preview a photo or
 * open the picker, whose result comes back through onActivityResult into getHttpData for upload
 * onto the tapped entry. Saving checks that every selected skill needing a certificate has a photo
 * id, then posts skill id and photo id pairs.
 */
package com.ixreren.worker.information;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.CanDoBean;
import demon.CanDoTypeM;
import demon.ResultM;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
import utils.ImgDataUtil;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.ToolUtils;
import utils.UploadPicUtils;

import views.CustomGridView;

import yulanpic.ImagePagerActivity;

/**
 * 功能：设置技能---完善资料二
 */

public class SettingSkillActivity extends BaseActivity {

    @BindView(R.id.gv_cando)
    CustomGridView gvCando;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.rv_cando)
    RecyclerView rvCando;
    @BindView(R.id.tv_cando_text)
    TextView tvCandoText;
    /**
     * Anchor view; the cancel-confirm popup is placed just below it.
     */
    @BindView(R.id.view_cando)
    View viewCando;
    @BindView(R.id.tv_score_notice)
    TextView tv_score_notice;
    @BindView(R.id.layout_tip)
    LinearLayout layout_tip;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    /**
     * Every skill returned by the server, in server order; backs the grid and holds each skill's
     * selectFlag of "0" or "1".
     */
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_list = new ArrayList<>();
    /**
     * Selected skills. Entries preselected by the server are the same objects as in Temp_list,
     * while entries picked by tapping are fresh copies, so a photo set on a copy does not appear
     * on the grid's object.
     */
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_listSelect = new ArrayList<>();
    /**
     * Entries of Temp_listSelect whose isNeedCert is "1", holding the same references; backs the
     * gallery and is cleared and refilled from Temp_listSelect after each selection change rather
     * than edited in place.
     */
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_listzj = new ArrayList<>();
    /**
     * Certificate records from the server, used only to copy photo id and image URLs onto skills
     * whose certName matches.
     */
    ArrayList<CanDoTypeM.DataBean.SkillCertBean> Temp_listCert = new ArrayList<>();
    ArrayList<CanDoBean.CanDoData> Temp_listsave = new ArrayList<>();
    private ZhuanTiAdapter ztadapter;
    /**
     * Index into Temp_listzj, set just before the picker opens. The entry it points at when the
     * upload starts receives the result.
     */
    private int Take_photo;//需要上传图片的位置
    private GalleryAdapter mAdapter;
    private String isDisplay;

    /**
     * Navigation row: skip goes on to the ID-card step without saving and keeps this screen on the
     * stack, the two edit rows replace this screen with a slide animation, and the last row just
     * closes it.
     */
    @OnClick({R.id.tv_skip, R.id.ll_scyw, R.id.ll_fwsj, R.id.ll_czgzd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                startActivity(new Intent(this,RegisterIdCardOCRActivity.class));
                break;
            case R.id.ll_scyw:
                Intent intent = new Intent(this, InformationEditActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_fwsj:
                Intent intent1 = new Intent(this, ServiceDateActivity.class);
                startActivity(intent1);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.ll_czgzd:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_skill);
        ButterKnife.bind(this);
        ChangLayTitle("完善资料");
        LayBack();
        // init must run before getData, since the load callback notifies both adapters that init
        // creates.
        init();
        getData();
    }

    public void init() {
        // The picker reads themeId when it opens, so it is set here before any tap can launch it.
        themeId = R.style.picture_default_style;
        aboutPic();
        //可以承接业务
        ztadapter = new ZhuanTiAdapter(Temp_list);
        gvCando.setAdapter(ztadapter);
        // Toggles the tapped skill. Selecting adds a copy to Temp_listSelect; deselecting removes
        // the entry at once if it has no photo id, or asks for confirmation first if it does.
        gvCando.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index of the tapped skill in Temp_listSelect, as a string, or empty if it is not
                // selected; with duplicate skill ids the last match wins. Example: selected ids
                // [7, 12] and a tap on skill 12 give "1".
                String Have_index = "";
                for (int j = 0; j < Temp_listSelect.size(); j++) {
                    if (Temp_listSelect.get(j).getSkillId().equals(Temp_list.get(i).getSkillId())) {
                        Have_index = j + "";
                    }
                }
                // Select branch: the copy carries the grid entry's cert fields and score but not
                // its photo id or URLs, so a newly chosen skill starts with no photo in the
                // gallery.
                if (Temp_list.get(i).getSelectFlag().equals("0")) {
                    Temp_list.get(i).setSelectFlag("1");
                    CanDoTypeM.DataBean.SkillBean bean = new CanDoTypeM.DataBean.SkillBean();
                    bean.setIsNeedCert(Temp_list.get(i).getIsNeedCert() + "");
                    bean.setSkillId(Temp_list.get(i).getSkillId());
                    bean.setSkillName(Temp_list.get(i).getSkillName());
                    bean.setCertName(Temp_list.get(i).getCertName());
                    bean.setScore(Temp_list.get(i).getScore());
                    bean.setSelectFlag("1");
                    Temp_listSelect.add(bean);
                    // Rebuilding the certificate list from scratch keeps its order the same as the
                    // selected list, which the gallery positions and Take_photo depend on.
                    Temp_listzj.clear();
                    for (int k = 0; k < Temp_listSelect.size(); k++) {
                        if ("1".equals(Temp_listSelect.get(k).getIsNeedCert())) {
                            Temp_listzj.add(Temp_listSelect.get(k));
                        }
                    }
                    if (Temp_listzj.size() == 0) {
                        tvCandoText.setVisibility(View.GONE);
                    } else {
                        tvCandoText.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                    ztadapter.notifyDataSetChanged();

                } else {
                    // The grid flag is cleared here unless the confirm dialog below is shown; that
                    // dialog clears it only on confirm. Temp_listSelect only shrinks on confirm.
                    if (TextUtils.isEmpty(Have_index) || TextUtils.isEmpty(Temp_listSelect.get(Integer.parseInt(Have_index)).getPhotoId())) {
                        Temp_list.get(i).setSelectFlag("0");
                    }
                    // Only skills actually in the selected list can be removed; a grid entry
                    // flagged "1" with no match just has its flag cleared above.
                    if (!TextUtils.isEmpty(Have_index)) {
                        if (!TextUtils.isEmpty(Temp_listSelect.get(Integer.parseInt(Have_index)).getPhotoId())) {
                            ShowCancelClear(Integer.parseInt(Have_index), Temp_list.get(i).getCertName());
                        } else {
                            // Removal by index shifts later entries down, which is why the
                            // certificate list is rebuilt right after.
                            Temp_listSelect.remove(Integer.parseInt(Have_index));

                            Temp_listzj.clear();
                            for (int k = 0; k < Temp_listSelect.size(); k++) {
                                if ("1".equals(Temp_listSelect.get(k).getIsNeedCert())) {
                                    Temp_listzj.add(Temp_listSelect.get(k));
                                }
                            }

                            // The hint is shown when some remaining certificate entry has a null
                            // photo id; if all have one, its current visibility is left as it is.
                            if (Temp_listzj.size() != 0) {
                                for (int j = 0; j < Temp_listzj.size(); j++) {
                                    if (Temp_listzj.get(j).getPhotoId() == null) {
                                        tvCandoText.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            } else {
                                tvCandoText.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                            ztadapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平
        rvCando.setLayoutManager(linearLayoutManager);
        // The adapter keeps the Temp_listzj reference, so edits to that list show up after
        // notifyDataSetChanged without handing the adapter a new list.
        mAdapter = new GalleryAdapter(this, Temp_listzj);
        rvCando.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An entry with an original image URL is previewed full screen; an empty one opens
                // the picker to take or choose its photo.
                if (!TextUtils.isEmpty(Temp_listzj.get(position).getOriginImgUrl())) {
                    YuLanPic(Temp_listzj.get(position).getOriginImgUrl());
                } else {
                    //单独拍照
                    chooseMode = PictureMimeType.ofImage();
                    // selectList is cleared so the picker opens with nothing preselected, and
                    // Take_photo is set before opening so the upload knows which entry the
                    // returned image belongs to.
                    selectList.clear();
                    Take_photo = position;
                    onAddPicClickListener.onAddPicClick();
                }
            }
        });
    }

    /**
     * Loads the skill catalogue and the worker's existing certificates, then fills the three
     * lists, sets the hint and skip visibility, and refreshes both adapters.
     */
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingSkillInit.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        // The request body is built from an empty parameter map plus the stored "tel" preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CanDoTypeM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                CanDoTypeM model = (CanDoTypeM) data;
                // Both lists are appended to, not replaced, so each successful call adds to
                // whatever they already hold.
                Temp_list.addAll(model.getData().getSkillList());
                Temp_listCert.addAll(model.getData().getSkillCertList());

                // Copies certificate data onto every skill whose certName equals the record's, so
                // two skills sharing one certificate both get its photo; each field is copied only
                // when the record's value is non-null.
                for (int i = 0; i < Temp_listCert.size(); i++) {
                    for (int j = 0; j < Temp_list.size(); j++) {
                        if (Temp_list.get(j).getCertName() != null && Temp_list.get(j).getCertName().equals(Temp_listCert.get(i).getCertName())) {
                            if (Temp_listCert.get(i).getPhotoId() != null) {
                                Temp_list.get(j).setPhotoId(Temp_listCert.get(i).getPhotoId());
                            }
                            if (Temp_listCert.get(i).getCertPicUrl().getSmallImgUrl() != null) {
                                Temp_list.get(j).setSmallImgUrl(Temp_listCert.get(i).getCertPicUrl().getSmallImgUrl());
                            }
                            if (Temp_listCert.get(i).getCertPicUrl().getOriginImgUrl() != null) {
                                Temp_list.get(j).setOriginImgUrl(Temp_listCert.get(i).getCertPicUrl().getOriginImgUrl());
                            }
                        }
                    }
                }
                // Skills the server already flags "1" enter the selected list as the same objects,
                // so later photo updates made through either list are visible in both.
                for (int i = 0; i < Temp_list.size(); i++) {
                    if ("1".equals(Temp_list.get(i).getSelectFlag())) {
                        Temp_listSelect.add(Temp_list.get(i));
                    }
                }
                // Same filter as after a grid tap: only selected skills with isNeedCert "1" go
                // into the gallery list.
                for (int i = 0; i < Temp_listSelect.size(); i++) {
                    if ("1".equals(Temp_listSelect.get(i).getIsNeedCert())) {
                        Temp_listzj.add(Temp_listSelect.get(i));
                    }
                }

                if (Temp_listzj.size() != 0) {
                    for (int j = 0; j < Temp_listzj.size(); j++) {
                        if (Temp_listzj.get(j).getPhotoId() == null) {
                            tvCandoText.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    tvCandoText.setVisibility(View.GONE);
                }

                // Skip is offered only when the worker already has at least one saved skill.
                if (Temp_listSelect.size() > 0){
                    tv_skip.setVisibility(View.VISIBLE);
                    }
                else{
                    tv_skip.setVisibility(View.GONE);
                }

                Logger.i("Temp_listZj", Temp_listzj.toString());
                Logger.i("Temp_listSelect", Temp_listSelect.toString());
                ztadapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {
                // Repeats the whole load when the listener reports a key error.
                getData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }


    /**
     * Uploads the picked image and, on success, stores the returned real path, small-image URL and
     * file id on the gallery entry chosen when the picker was opened. An empty path does nothing.
     */
    public void getHttpData(String picurl) {

        if (!TextUtils.isEmpty(picurl)) {
            List<String> list = new ArrayList<>();
            list.add(picurl);
            // The target is read now, before the asynchronous upload, so a later tap that changes
            // Take_photo cannot redirect this result to another entry.
            final CanDoTypeM.DataBean.SkillBean target = Temp_listzj.get(Take_photo);
            UploadPicUtils provider = UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(final List<AliYunResultModel> resultModel) {
                    // Only the first result is read, matching the single-item list sent below.
                    target.setOriginImgUrl(resultModel.get(0).getData().getReal_path());
                    target.setSmallImgUrl(resultModel.get(0).getData().getSmallPicUrl());
                    target.setPhotoId(resultModel.get(0).getData().getFileId());
                    // runOnUiThread is used so the gallery refresh happens on the main thread
                    // whichever thread the listener runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    // Also writes the photo fields onto every selected entry with the same skill
                    // id, so getJson and the save check see the new photo id.
                    for (int j = 0; j < Temp_listSelect.size(); j++) {
                        if (target.getSkillId().equals(Temp_listSelect.get(j).getSkillId())) {
                            Temp_listSelect.get(j).setOriginImgUrl(resultModel.get(0).getData().getReal_path());
                            Temp_listSelect.get(j).setSmallImgUrl(resultModel.get(0).getData().getSmallPicUrl());
                            Temp_listSelect.get(j).setPhotoId(resultModel.get(0).getData().getFileId());
                        }
                    }

                }

                @Override
                public void upFailure() {
                    // On failure the entry is left unchanged and a toast asks the worker to try
                    // again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToask(SettingSkillActivity.this, "图片上传失败，请重试");
                        }
                    });
                }
            });
            // Uploads one image under the stored "workerId" preference.
            provider.upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }
    }

    /**
     * Submits the current selection. On success it sets the shared refresh flag and moves on to
     * the ID-card step while leaving this screen on the stack; a key error resubmits.
     */
    public void getSaveData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingSkillSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The selection goes as one JSON string under "jsonParams", built by getJson.
        prams.put("jsonParams", getJson());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                Params.NeedRefresh = 1;
                startActivity(new Intent(SettingSkillActivity.this,RegisterIdCardOCRActivity.class));
            }

            @Override
            public void doKeyError() {
                getSaveData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Builds one record per selected skill with just its skill id and photo id; entries without a
     * photo id keep a null photo id.
     */
    public String getJson() {
        ArrayList<CanDoBean.CanDoData> temp_list = new ArrayList<>();
        for (int i = 0; i < Temp_listSelect.size(); i++) {
            CanDoBean.CanDoData bean = new CanDoBean.CanDoData();
            bean.setSkillId(Temp_listSelect.get(i).getSkillId());
            bean.setPhotoId(Temp_listSelect.get(i).getPhotoId());
            temp_list.add(bean);
        }
        String str = ToolUtils.getJson(temp_list);
        // Drops the first eight characters and the last character of the serialized text, so the
        // sent value depends on the exact wrapper ToolUtils.getJson puts around the list.
        return str.substring(8, str.length() - 1);
    }

    /**
     * Last picker result; replaced in onActivityResult and cleared before each new pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private int chooseMode;
    int compressMode = 1;


    /**
     * Asks for storage permission when the screen is set up; if granted it empties the picker's
     * cache folder, and if denied it shows a toast, with no other handling.
     */
    public void aboutPic() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // 清除图片缓存目录
                    PictureFileUtils.deleteCacheDirFile(SettingSkillActivity.this);
                } else {
                    Toast.makeText(SettingSkillActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Handles only a successful picker result; a cancelled pick leaves the entry and Take_photo
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker allows exactly one item, so the first path is the whole
                    // selection.
                    getHttpData(selectList.get(0).getPath());
                    break;
            }
        }
    }


    /**
     * Opens the full-screen viewer with a one-image array starting at index 0.
     */
    public void YuLanPic(String url) {
        String[] aStrings = new String[1]; //用于查看大图的数组
        aStrings[0] = url;
        Intent mIntent = new Intent(SettingSkillActivity.this, ImagePagerActivity.class);
        mIntent.putExtra("image_urls", aStrings);
        mIntent.putExtra("image_index", 0);
        startActivity(mIntent);
    }


    /**
     * Opens the picker for one image with a camera button, no cropping and no compression; the
     * result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                PictureSelector.create(SettingSkillActivity.this)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(themeId)//主题样式设置
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(1)
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false)// 是否压缩 true or false
                        .compressMode(compressMode)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Save handler: refuses an empty selection, then checks certificate photos before submitting.
     */
    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_save:
                if (Temp_listSelect.size() == 0) {
                    CommonUtils.showToask(this, "请选择您的可接业务类型！");
                } else {
                    boolean b = false;
                    String name = "";
                    // Stops at the first selected entry flagged "1" that needs a certificate and
                    // has an empty photo id, and names its certificate. Example: selected
                    // [plumbing, no cert] and [electrical, cert "Electrician card", no photo]
                    // toast "请上传Electrician card图片".
                    for (int i = 0; i < Temp_listSelect.size(); i++) {
                        if ("1".equals(Temp_listSelect.get(i).getSelectFlag())) {
                            if ("1".equals(Temp_listSelect.get(i).getIsNeedCert())) {
                                if (TextUtils.isEmpty(Temp_listSelect.get(i).getPhotoId())) {
                                    b = true;
                                    name = Temp_listSelect.get(i).getCertName();
                                    break;
                                }
                            }
                        }
                    }

                    if (b) {
                        ToastUtils.with(this).show("请上传" + name + "图片");
                    } else {
                        getSaveData();
                    }
                }
                break;
        }
    }

    /**
     * Asks before dropping a selected skill that already has a certificate photo; position indexes
     * Temp_listSelect and name is shown in the prompt. Dismissing leaves the selection and the
     * grid flag unchanged.
     */
    private void ShowCancelClear(int position, String name) {
        //确认取消已上传证件的业务
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_little, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss_little);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear_little);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop_little);
        tv_pop.setText("确定取消" + name + "？");
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Below Android N the popup drops down from viewCando; from N on it is placed at the
        // window coordinates of viewCando's bottom edge, y = top plus height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            pop.showAsDropDown(viewCando);
        } else {
            int[] a = new int[2];
            viewCando.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + viewCando.getHeight());
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // Confirm clears the grid flag, removes the entry, rebuilds the certificate list and
        // refreshes both views, the same steps a photo-less deselect takes.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // The skill id is read before removal so every grid entry with that id is
                // unflagged.
                String skillId = Temp_listSelect.get(position).getSkillId();
                for (int k = 0; k < Temp_list.size(); k++) {
                    if (Temp_list.get(k).getSkillId().equals(skillId)) {
                        Temp_list.get(k).setSelectFlag("0");
                    }
                }
                // position was captured when the dialog opened, so it still points at the chosen
                // entry only if the selection has not changed since.
                Temp_listSelect.remove(position);
                Temp_listzj.clear();
                for (int k = 0; k < Temp_listSelect.size(); k++) {
                    if ("1".equals(Temp_listSelect.get(k).getIsNeedCert())) {
                        Temp_listzj.add(Temp_listSelect.get(k));
                    }
                }
                if (Temp_listzj.size() == 0) {
                    tvCandoText.setVisibility(View.GONE);
                } else {
                    tvCandoText.setVisibility(View.VISIBLE);
                }
                if ("1".equals(isDisplay)) {
                }
                mAdapter.notifyDataSetChanged();
                ztadapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Horizontal gallery of selected skills needing a certificate. Each cell shows the thumbnail
     * when a small-image URL exists, otherwise a placeholder with the certificate name, and taps
     * are reported by adapter position.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener {
        Context mcontext;
        private LayoutInflater mInflater;
        private List<CanDoTypeM.DataBean.SkillBean> mDatas;
        private OnItemClickListener mOnItemClickListener = null;

        public GalleryAdapter(Context context, List<CanDoTypeM.DataBean.SkillBean> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
            mcontext = context;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View v) {
            // The position comes from the item view's tag set in onBindViewHolder, so it matches
            // the last bind of that cell.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_zj, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view.findViewById(R.id.imv_cando_jd);
            viewHolder.li_cando_null_ok = (LinearLayout) view.findViewById(R.id.li_cando_null_ok);
            viewHolder.li_cando_null = (LinearLayout) view.findViewById(R.id.li_cando_null);
            viewHolder.tv_cando_jd = (TextView) view.findViewById(R.id.tv_cando_jd);
            viewHolder.tv_cando_null = (TextView) view.findViewById(R.id.tv_cando_null);
            // One shared click listener, the adapter itself, serves every cell.
            view.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.tv_cando_jd.setText(mDatas.get(i).getCertName());
            // An empty or null small-image URL selects the placeholder, and both branches set
            // visibility, so recycled cells never keep the other state.
            if (!TextUtils.isEmpty(mDatas.get(i).getSmallImgUrl())) {
                viewHolder.mImg.setVisibility(View.VISIBLE);
                viewHolder.li_cando_null.setVisibility(View.GONE);
                ImgDataUtil.loadImage(mcontext, mDatas.get(i).getSmallImgUrl(), viewHolder.mImg);
            } else {
                viewHolder.mImg.setVisibility(View.GONE);
                viewHolder.li_cando_null.setVisibility(View.VISIBLE);
                viewHolder.tv_cando_null.setText(mDatas.get(i).getCertName());
            }
            // Stored as a boxed int and cast back in onClick.
            viewHolder.itemView.setTag(i);
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            LinearLayout li_cando_null_ok;
            LinearLayout li_cando_null;
            TextView tv_cando_jd;
            TextView tv_cando_null;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    //可承载业务
    class ZhuanTiAdapter extends BaseAdapter {
        /**
         * Same list object as Temp_list, so activity edits show after notifyDataSetChanged.
         */
        private List<CanDoTypeM.DataBean.SkillBean> list;

        public ZhuanTiAdapter(List<CanDoTypeM.DataBean.SkillBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // A new view is inflated on every call and the recycled view is ignored, so no state
            // carries over between rows.
            View view = getLayoutInflater().inflate(R.layout.item_cando, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imv_cando_choose);
            ImageView imv_zhengpic = (ImageView) view.findViewById(R.id.imv_zhengpic);
            TextView tv_cando_name = (TextView) view.findViewById(R.id.tv_cando_name);
            TextView tv_cando_mark = (TextView) view.findViewById(R.id.tv_cando_mark);
            // The certificate label is only made visible, never hidden, which works because each
            // row is freshly inflated.
            if (!TextUtils.isEmpty(list.get(position).getCertName())) {
                tv_cando_mark.setText(list.get(position).getCertName());
                tv_cando_mark.setVisibility(View.VISIBLE);
            }
            tv_cando_name.setText(list.get(position).getSkillName());
            // Calls equals on the flag itself, so every entry needs a non-null selectFlag; "1"
            // shows the blue check and anything else the gray one.
            if (list.get(position).getSelectFlag().equals("1")) {
                iv.setBackgroundResource(R.drawable.ok_lan);
            } else {
                iv.setBackgroundResource(R.drawable.ok_gray);
            }

            // Same need for a non-null isNeedCert; the certificate icon is made INVISIBLE rather
            // than GONE so rows keep the same layout.
            if (list.get(position).getIsNeedCert().equals("1")) {
                imv_zhengpic.setVisibility(View.VISIBLE);
            } else {
                imv_zhengpic.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

}
