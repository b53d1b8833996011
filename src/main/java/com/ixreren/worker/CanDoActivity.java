/*
 * Lets a worker pick skills from a server-loaded list, attach a certificate photo to each chosen
 * skill that needs one, and submit the selection. getData fills Temp_list, merges certificate
 * photos into it, and derives Temp_listSelect (chosen skills) and Temp_listzj (chosen skills
 * needing a certificate). The grid click handler and the removal popup keep those three lists in
 * step and refresh both adapters, which hold the same list objects. Tapping an empty certificate
 * slot records its index in Take_photo and opens the picture picker; onActivityResult hands the
 * picked path to getHttpData, which uploads it and writes the returned ids onto that entry. The
 * finish button checks that every chosen certificate skill has a photoId before getSaveData posts
 * skill ids and photo ids.
 */
package com.ixreren.worker;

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

//专业技能
public class CanDoActivity extends BaseActivity {
    /**
     * All skills from the server, shown by ZhuanTiAdapter. The adapter keeps this same list
     * object, so the list is only ever filled in place.
     */
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_list = new ArrayList<CanDoTypeM.DataBean.SkillBean>();
    /**
     * Chosen skills. Entries loaded by getData are the same objects as in Temp_list, but entries
     * added by a grid tap are copies, so a flag or photo change on one is not seen on the other.
     */
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_listSelect = new ArrayList<CanDoTypeM.DataBean.SkillBean>();
    /**
     * Subset of Temp_listSelect whose isNeedCert is "1", kept in the same order. It is rebuilt by
     * clear-and-add after each selection change because GalleryAdapter holds this list object and
     * Take_photo indexes into it.
     */
    ArrayList<CanDoTypeM.DataBean.SkillBean> Temp_listzj = new ArrayList<>();
    /**
     * Certificate records from the server, merged into Temp_list by certName in getData.
     */
    ArrayList<CanDoTypeM.DataBean.SkillCertBean> Temp_listCert = new ArrayList<>();
    ArrayList<CanDoBean.CanDoData> Temp_listsave = new ArrayList<CanDoBean.CanDoData>();
    @BindView(R.id.gv_cando)
    CustomGridView gvCando;
    @BindView(R.id.tv_cando_text)
    TextView tvCandoText;
    @BindView(R.id.view_cando)
    View viewCando;
    @BindView(R.id.rv_cando)
    RecyclerView rvCando;
    @BindView(R.id.layout_tip)
    LinearLayout layout_tip;
    @BindView(R.id.tv_score_notice)
    TextView tv_score_notice;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    private ZhuanTiAdapter ztadapter;
    private GalleryAdapter mAdapter;
    /**
     * Server flag. The value "1" turns on the score tips panel and its refresh after each
     * selection change.
     */
    private String isDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_do);
        ButterKnife.bind(this);
        ShowLayFinish();
        ChangLayTitle("专业技能");
        LayBack();
        // init must run before getData, since the response handler notifies both adapters that
        // init creates.
        init();
        getData();

    }

    public void init() {
        // themeId is read by the picker launcher. aboutPic asks for storage permission once on
        // start.
        themeId = R.style.picture_default_style;
        aboutPic();
        ztadapter = new ZhuanTiAdapter(Temp_list);
        gvCando.setAdapter(ztadapter);
        gvCando.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Index in Temp_listSelect of the last entry with the tapped skill's id, kept as a
                // string. An empty string means the skill is not in the selection.
                String Have_index = "";
                for (int i = 0; i < Temp_listSelect.size(); i++) {
                    if (Temp_listSelect.get(i).getSkillId().equals(Temp_list.get(position).getSkillId())) {
                        Have_index = i + "";
                    }
                }
                // A "0" flag means the tap selects: the flag is set, a copy of the skill joins
                // Temp_listSelect, and Temp_listzj is rebuilt so a newly chosen certificate skill
                // gets a slot in the gallery.
                if (Temp_list.get(position).getSelectFlag().equals("0")) {
                    Temp_list.get(position).setSelectFlag("1");

                    CanDoTypeM.DataBean.SkillBean bean = new CanDoTypeM.DataBean.SkillBean();
                    bean.setIsNeedCert(Temp_list.get(position).getIsNeedCert() + "");
                    bean.setSkillId(Temp_list.get(position).getSkillId());
                    bean.setSkillName(Temp_list.get(position).getSkillName());
                    bean.setCertName(Temp_list.get(position).getCertName());
                    bean.setScore(Temp_list.get(position).getScore());

                    bean.setSelectFlag("1");
                    Temp_listSelect.add(bean);
                    Temp_listzj.clear();
                    for (int i = 0; i < Temp_listSelect.size(); i++) {
                        if ("1".equals(Temp_listSelect.get(i).getIsNeedCert())) {
                            Temp_listzj.add(Temp_listSelect.get(i));
                        }
                    }

                    // On this path the upload hint follows only whether any certificate slot
                    // exists, not whether its photo is present.
                    if(Temp_listzj.size()==0){
                        tvCandoText.setVisibility(View.GONE);
                    }else {
                        tvCandoText.setVisibility(View.VISIBLE);
                    }

                    if("1".equals(isDisplay)){
                        setScoreTips(Temp_listSelect);
                    }
                    mAdapter.notifyDataSetChanged();
                    ztadapter.notifyDataSetChanged();
                } else {
                    // The flag is cleared here. A skill that needs confirmation keeps it until the
                    // removal is confirmed.
                    Temp_list.get(position).setSelectFlag("0");

                    // If the tapped skill is not found in Temp_listSelect, only the flag change
                    // happens.
                    if(!TextUtils.isEmpty(Have_index)){
                        // A stored photoId means a certificate was uploaded. In that case removal
                        // goes through ShowCancelClear, and the flag is put back to "1" until the
                        // user confirms there.
                        if (!TextUtils.isEmpty(Temp_listSelect.get(Integer.parseInt(Have_index)).getPhotoId())) {
                            Temp_list.get(position).setSelectFlag("1");
                            ShowCancelClear(Integer.parseInt(Have_index), Temp_list.get(position).getCertName());
                        } else {
                            // Without a photo the skill is dropped at once, and the certificate
                            // slots, hint, both grids and tips are refreshed.
                            Temp_listSelect.remove(Integer.parseInt(Have_index));
                            Temp_listzj.clear();
                            for (int i = 0; i < Temp_listSelect.size(); i++) {
                                if ("1".equals(Temp_listSelect.get(i).getIsNeedCert())) {
                                    Temp_listzj.add(Temp_listSelect.get(i));
                                }
                            }
                            showPhotoHint();
                            mAdapter.notifyDataSetChanged();
                            ztadapter.notifyDataSetChanged();

                            if ("1".equals(isDisplay)) {
                                setScoreTips(Temp_listSelect);
                            }
                        }

                    }

                }

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCando.setLayoutManager(linearLayoutManager);
        // The gallery shows Temp_listzj, with one slot per chosen skill that needs a certificate.
        mAdapter = new GalleryAdapter(this, Temp_listzj);

        rvCando.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A slot whose picture has been uploaded opens the full image. An empty slot
                // starts the picker for images only.
                if (!TextUtils.isEmpty(Temp_listzj.get(position).getOriginImgUrl())) {
                    YuLanPic(Temp_listzj.get(position).getOriginImgUrl());
                } else {
                    chooseMode = PictureMimeType.ofImage();
                    // Emptying selectList stops the picker from preselecting the previous pick.
                    selectList.clear();

                    // Take_photo records which Temp_listzj slot the picked image belongs to.
                    // getHttpData reads it when the result comes back.
                    Take_photo = position;
                    onAddPicClickListener.onAddPicClick();
                }
            }

        });
    }

    public void getData() {
        // Loads the skill list and certificate records with an empty parameter map, encoded with
        // the stored phone number.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingSkillInit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CanDoTypeM.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                CanDoTypeM model = (CanDoTypeM) o;
                // Lists are only appended to, so they must be empty before this handler runs.
                Temp_list.addAll(model.getData().getSkillList());
                Temp_listCert.addAll(model.getData().getSkillCertList());

                // Copies each certificate's photoId and picture URLs onto every skill with the
                // same certName, skipping null values. For example, a cert with certName "A" and
                // photoId "p1" gives photoId "p1" to each skill whose certName is "A".
                // getCertPicUrl() must be non-null for every cert.
                for (int i = 0; i < Temp_listCert.size(); i++) {
                    for (int j = 0; j < Temp_list.size(); j++) {
                        if (null != Temp_list.get(j).getCertName() && Temp_list.get(j).getCertName().equals(Temp_listCert.get(i).getCertName())) {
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

                // Skills the server marks with flag "1" form the initial selection, held as shared
                // references into Temp_list.
                for (int i = 0; i < Temp_list.size(); i++) {
                    if ("1".equals(Temp_list.get(i).getSelectFlag())) {
                        Temp_listSelect.add(Temp_list.get(i));
                    }
                }
                isDisplay = model.getData().getIsDisplay();

                // Score tips are built only when the server sets isDisplay to "1". The server's
                // hint text replaces the default notice only when it is non-empty.
                if("1".equals(model.getData().getIsDisplay())){
                    layout_tip.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(model.getData().getHint())){
                        tv_score_notice.setText(model.getData().getHint());
                    }

                    setScoreTips(Temp_listSelect);

                }


                for (int i = 0; i < Temp_listSelect.size(); i++) {
                    if ("1".equals(Temp_listSelect.get(i).getIsNeedCert())) {
                        Temp_listzj.add(Temp_listSelect.get(i));
                    }
                }
                // The hint is shown when any certificate skill has a null photoId, and hidden when
                // there are no certificate skills.
                if (Temp_listzj.size() != 0) {
                    for (int i = 0; i < Temp_listzj.size(); i++) {
                        if (Temp_listzj.get(i).getPhotoId() == null) {
                            tvCandoText.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    tvCandoText.setVisibility(View.GONE);
                }

                Logger.i("Temp_listZj", Temp_listzj.toString());
                Logger.i("Temp_listSelect", Temp_listSelect.toString());
                ztadapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is simply sent again.
                getData();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);
    }

    /**
     * Rebuilds the tip list from scratch. Only entries flagged "1" with a non-empty score get a
     * line, numbered by the count of lines already added. With three chosen skills where the
     * second has no score, the lines read "1、" and "2、".
     */
    private void setScoreTips(ArrayList<CanDoTypeM.DataBean.SkillBean> selectList){
        if(ll_tips.getChildCount()>0){
            ll_tips.removeAllViews();
        }

        for (int i=0;i<selectList.size();i++){
            if("1".equals(selectList.get(i).getSelectFlag())){
                if(!TextUtils.isEmpty(selectList.get(i).getScore())){
                    TextView textView = new TextView(this);
                    textView.setTextColor(0xffff4a26);
                    textView.setTextSize(12);
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(ll_tips.getChildCount() + 1 + "、勾选'" + selectList.get(i).getSkillName() + "',可获得初始化评分" + selectList.get(i).getScore() + "分");
                    ll_tips.addView(textView);
                }
            }
        }

    }

    /** The upload hint shows only while a certificate skill lacks a photoId. */
    private void showPhotoHint() {
        // An empty Temp_listzj leaves the hint hidden.
        tvCandoText.setVisibility(View.GONE);
        for (int i = 0; i < Temp_listzj.size(); i++) {
            if (Temp_listzj.get(i).getPhotoId() == null) {
                tvCandoText.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * An empty path does nothing. Only the first upload result is used, and it is written to the
     * Temp_listzj entry at index Take_photo as it stands when the upload starts.
     */
    public void getHttpData(final String picurl) {
        if (!TextUtils.isEmpty(picurl)){
            List<String> list = new ArrayList<>();
            list.add(picurl);
            final CanDoTypeM.DataBean.SkillBean target = Temp_listzj.get(Take_photo);
            UploadPicUtils.getInstance(this, new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> list) {
                    target.setOriginImgUrl(list.get(0).getData().getReal_path());
                    target.setSmallImgUrl(list.get(0).getData().getSmallPicUrl());
                    target.setPhotoId(list.get(0).getData().getFileId());
                    // View work goes through runOnUiThread so it runs on the UI thread whichever
                    // thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            showPhotoHint();
                        }
                    });

                    // Also writes the ids to every Temp_listSelect entry with the target's
                    // skillId. getJson and the finish check read photoIds from that list.
                    for(int i=0;i<Temp_listSelect.size();i++){
                        if(target.getSkillId().equals(Temp_listSelect.get(i).getSkillId())){
                            Temp_listSelect.get(i).setOriginImgUrl(list.get(0).getData().getReal_path());
                            Temp_listSelect.get(i).setSmallImgUrl(list.get(0).getData().getSmallPicUrl());
                            Temp_listSelect.get(i).setPhotoId(list.get(0).getData().getFileId());
                        }
                    }
                }

                @Override
                public void upFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToask(CanDoActivity.this, "图片上传失败，请重试");
                        }
                    });
                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(this, "workerId"), list);
        }
    }

    public void getSaveData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingSkillSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The whole selection goes in one jsonParams value built by getJson.
        prams.put("jsonParams", getJson());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                // On success the skillMark preference is set to "1" and Params.NeedRefresh to 1
                // before the screen closes.
                PreferencesUtils.putString(CanDoActivity.this, "skillMark", "1");
                CommonUtils.showToask(CanDoActivity.this, "设置成功！");
                Params.NeedRefresh = 1;
                CanDoActivity.this.finish();
            }

            @Override
            public void doKeyError() {
                // On a key error the submit is sent again with freshly built parameters.
                getSaveData();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);
    }

    public String getJson() {
        // Only skillId and photoId of each chosen skill are sent. photoId may be null for skills
        // without a certificate.
        ArrayList<CanDoBean.CanDoData> Temp_listsaveJX = new ArrayList<CanDoBean.CanDoData>();
        for (int i = 0; i < Temp_listSelect.size(); i++) {
            CanDoBean.CanDoData bean = new CanDoBean.CanDoData();
            bean.setSkillId(Temp_listSelect.get(i).getSkillId());
            bean.setPhotoId(Temp_listSelect.get(i).getPhotoId());
            Temp_listsaveJX.add(bean);
        }
        String arrayJson = ToolUtils.getJson(Temp_listsaveJX);
        String result = "";
        // The sent value is the serialized text without its first eight characters and its last
        // one, so it depends on the exact output shape of ToolUtils.getJson.
        result = arrayJson.substring(8, arrayJson.length() - 1);
        return result;
    }

    /**
     * Grid adapter over Temp_list. Each row shows the name, an optional cert label, a blue or gray
     * tick from selectFlag, and a certificate icon when isNeedCert is "1".
     */
    class ZhuanTiAdapter extends BaseAdapter {
        private List<CanDoTypeM.DataBean.SkillBean> list;

        public ZhuanTiAdapter(List<CanDoTypeM.DataBean.SkillBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call. The cert label is therefore only ever made
            // visible here and otherwise keeps the layout's own state.
            View view = getLayoutInflater().inflate(R.layout.item_cando, null);
            //声明控件
            ImageView iv = (ImageView) view.findViewById(R.id.imv_cando_choose);
            ImageView imv_zhengpic = (ImageView) view.findViewById(R.id.imv_zhengpic);
            TextView tv_cando_name = (TextView) view.findViewById(R.id.tv_cando_name);
            TextView tv_cando_mark = (TextView) view.findViewById(R.id.tv_cando_mark);
            if (!TextUtils.isEmpty(list.get(position).getCertName())) {
                tv_cando_mark.setText(list.get(position).getCertName());
                tv_cando_mark.setVisibility(View.VISIBLE);
            }
            tv_cando_name.setText(list.get(position).getSkillName());
            // selectFlag and isNeedCert must be non-null for every item, as equals is called on
            // them.
            if (list.get(position).getSelectFlag().equals("1")) {
                iv.setBackgroundResource(R.drawable.ok_lan);
            } else {
                iv.setBackgroundResource(R.drawable.ok_gray);
            }
            if (list.get(position).getIsNeedCert().equals("1")) {
                imv_zhengpic.setVisibility(View.VISIBLE);
            } else {
                imv_zhengpic.setVisibility(View.INVISIBLE);
            }
            return view;
        }

    }

    /**
     * 添加图片监听器
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Picker selection, cleared before each launch and replaced by the picker's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private int chooseMode;
    /**
     * Index into Temp_listzj of the slot waiting for a picture.
     */
    private int Take_photo;


    /**
     * Asks for storage write permission. When granted, the picker's cache folder is cleared; when
     * refused, a toast explains.
     */
    public void aboutPic(){
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(CanDoActivity.this);
                        } else {
                            Toast.makeText(CanDoActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    int compressMode = 1;

    /**
     * Launches the gallery picker for one image, with the camera allowed and no crop or
     * compression. The result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                //相册模式
                PictureSelector.create(CanDoActivity.this)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(themeId)//主题样式设置
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(1)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode)// 系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with CHOOSE_REQUEST is handled. The first picked path goes to
        // getHttpData, which uploads it for slot Take_photo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    getHttpData(selectList.get(0).getPath());
                    break;
            }
        }
    }

    /**
     * 预览网络图片
     */
    public void YuLanPic(String path) {
        // Wraps the single URL in an array and opens the pager at index 0.
        String aa_url[] = new String[1];
        aa_url[0] = path;
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", aa_url);
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }

    /**
     * Horizontal certificate slot adapter over Temp_listzj. One shared click listener finds the
     * tapped position from the view tag.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
            implements View.OnClickListener {
        private LayoutInflater mInflater;
        private List<CanDoTypeM.DataBean.SkillBean> mDatas;
        Context mcontext;

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private OnItemClickListener mOnItemClickListener = null;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public GalleryAdapter(Context context, List<CanDoTypeM.DataBean.SkillBean> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
            mcontext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the position written in onBindViewHolder, so the listener gets the index
            // of the bound item.
            if (mOnItemClickListener != null) {//注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            LinearLayout li_cando_null_ok;
            LinearLayout li_cando_null;

            TextView tv_cando_jd;
            TextView tv_cando_null;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
            View view = mInflater.inflate(
                    R.layout.item_zj, arg0, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view.findViewById(R.id.imv_cando_jd);
            viewHolder.li_cando_null_ok = (LinearLayout) view.findViewById(R.id.li_cando_null_ok);
            viewHolder.li_cando_null = (LinearLayout) view.findViewById(R.id.li_cando_null);
            viewHolder.tv_cando_jd = (TextView) view.findViewById(R.id.tv_cando_jd);
            viewHolder.tv_cando_null = (TextView) view.findViewById(R.id.tv_cando_null);
            view.setOnClickListener(this);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.tv_cando_jd.setText(mDatas.get(i).getCertName());
            // With a thumbnail URL the image is loaded. Otherwise the empty placeholder shows the
            // certificate name.
            if (!TextUtils.isEmpty(mDatas.get(i).getSmallImgUrl())) {
                viewHolder.mImg.setVisibility(View.VISIBLE);
                viewHolder.li_cando_null.setVisibility(View.GONE);
                ImgDataUtil.loadImage(mcontext, mDatas.get(i).getSmallImgUrl(), viewHolder.mImg);
            } else {
                viewHolder.mImg.setVisibility(View.GONE);
                viewHolder.li_cando_null.setVisibility(View.VISIBLE);
                viewHolder.tv_cando_null.setText(mDatas.get(i).getCertName());
            }

            // Rebinding rewrites the tag, so a recycled view reports its current position.
            viewHolder.itemView.setTag(i);
        }

    }

    //保存
    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_lay_finish:
                // Saving needs at least one chosen skill.
                if (Temp_listSelect.size() == 0) {
                    CommonUtils.showToask(this, "请选择您的可接业务类型！");
                } else {

                    boolean isTrue = false;
                    String jnName = "";
                    // The first chosen skill that is flagged "1", needs a certificate and has no
                    // photoId blocks saving. Its certName is named in the toast.
                    for(int i = 0;i<Temp_listSelect.size();i++){
                        if("1".equals(Temp_listSelect.get(i).getSelectFlag())
                                && "1".equals(Temp_listSelect.get(i).getIsNeedCert())
                                && TextUtils.isEmpty(Temp_listSelect.get(i).getPhotoId())){
                            isTrue = true;
                            jnName = Temp_listSelect.get(i).getCertName();
                            break;
                        }
                    }


                    if(isTrue){
                        ToastUtils.with(this).show("请上传"+jnName+"图片");
                    }else {
                        getSaveData();
                    }
                }
                break;
        }
    }

    //pop数据
    private void ShowCancelClear(final int position, String name) {
        // Confirmation popup for removing a skill that already has a certificate picture. position
        // indexes Temp_listSelect, and name is the certName shown.
        final View view = LayoutInflater.from(CanDoActivity.this).inflate(R.layout.dialog_little, null);
        final TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss_little);
        final TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear_little);
        final TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop_little);
        tv_pop.setText("确定取消" + name + "？");
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, with a background drawable and outside touch enabled, so a tap outside
        // dismisses it.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From API 24 the popup is placed with showAtLocation just below viewCando, using its
        // window position. Older versions use showAsDropDown on the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewCando.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewCando.getHeight());
        } else {
            pop.showAsDropDown(viewCando);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the selection untouched, along with the flag "1" restored by
                // the click handler.
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Confirming clears the flag on every Temp_list item with this skillId and removes
                // the selection entry. It then rebuilds the certificate slots and refreshes the
                // hint, tips and both adapters.
                String skillId = Temp_listSelect.get(position).getSkillId();
                for (int i = 0; i < Temp_list.size(); i++) {
                    if (Temp_list.get(i).getSkillId().equals(skillId)) {
                        Temp_list.get(i).setSelectFlag("0");
                    }
                }
                Temp_listSelect.remove(position);
                Temp_listzj.clear();
                for (int i = 0; i < Temp_listSelect.size(); i++) {
                    if ("1".equals(Temp_listSelect.get(i).getIsNeedCert())) {
                        Temp_listzj.add(Temp_listSelect.get(i));
                    }
                }

                showPhotoHint();

                if("1".equals(isDisplay)){
                    setScoreTips(Temp_listSelect);
                }
                mAdapter.notifyDataSetChanged();
                ztadapter.notifyDataSetChanged();
            }
        });
    }
}
