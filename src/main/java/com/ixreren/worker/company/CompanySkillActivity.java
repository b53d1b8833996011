/*
 * Lets a company user attach certificate pictures to each of its professional skills and submit
 * them. On start it fetches the skill list and any saved certificates, merges them by skill id and
 * selects the first skill. The left list changes the selected skill, while the picture grid shows
 * a copy of that skill's pictures held in skillCert_List. New pictures come from the camera
 * activity or the gallery picker, reach onActivityResult, are uploaded through UploadPicUtils and
 * are appended to the skill that was selected when the upload began. An edit popup deletes checked
 * pictures, and the title-bar confirm button posts skill ids with their picture ids and then
 * closes the screen.
 */
package com.ixreren.worker.company;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.CameraActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.R;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.CanDoBean;
import demon.CertPicUrlsBean;
import demon.CompanySkillModel;
import demon.MyOrderDetailPicM;
import demon.ResultM;

import fragment.MyOrderDetailPicFragment;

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
import utils.ToolUtils;
import utils.UploadPicUtils;

public class CompanySkillActivity extends BaseActivity {

    protected static final int CHOOSE_PICTURE = 0;
    private static final int CROP_SMALL_PICTURE = 2;
    protected static final int TAKE_PICTURE = 1;
    protected static final int TAKE_VIDEO = 2;
    private static int picNum;
    int Take_photo;

    @BindView(R.id.lay_empty)
    LinearLayout lay_empty;

    @BindView(R.id.ViewTop)
    View ViewTop;

    @BindView(R.id.listview)
    ListView typeListView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_bianji)
    TextView tv_bianji;
    @BindView(R.id.tv_shangchuan)
    TextView tv_shangchuan;
    @BindView(R.id.lay_bottom)
    LinearLayout lay_bottom;
    private CompanySkillAdapter companySkillAdapter;
    private CompanySkillPicAdapter companySkillPicAdapter;

    private CompanySkillPicAdapter popPicRightadapter;

    private CompanySkillModel model;
    /**
     * Every skill returned by the server, in server order; each entry carries its own certificate
     * picture list, checked flag and picture count, and is the source of truth that submit reads.
     */
    private List<CompanySkillModel.DataBean.CompanySkillVosBean> skill_list = new ArrayList<>();
    /**
     * Copy of the selected skill's pictures, filled with addAll and shown by the main grid and the
     * delete popup; being a separate list, it must be written back into the skill entry after
     * edits.
     */
    private List<CertPicUrlsBean> skillCert_List = new ArrayList<>();
    /**
     * Skill id of the entry currently checked in the left list; it is set in setView and on every
     * item click, and edits and uploads use it to find their skill entry.
     */
    private String select_skillId;


    /**
     * Views are bound before initView attaches adapters, and initView runs before getData, so the
     * adapters exist when the response arrives and setView refreshes them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_skill);
        ChangLayTitle("专业技能");
        ButterKnife.bind(this);
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        initView();
        getData();
    }

    /**
     * Submits only when at least one skill has a picture; otherwise it shows a toast and sends no
     * request.
     */
    private void submit() {
        if (checkUpload()) {
            upload();
        } else {
            ToastUtils.with(CompanySkillActivity.this).show("尚未上传任何技能证件");
        }
    }

    /**
     * Posts the JSON from getJson under the "jsonParams" key, with the body built from the stored
     * "tel" preference; on success it shows a toast and finishes the activity.
     */
    private void upload() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingSkillSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("jsonParams", getJson());
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(CompanySkillActivity.this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object o, boolean cache) {
                CommonUtils.showToask(CompanySkillActivity.this, "设置成功！");
                finish();
            }

            @Override
            public void doKeyError() {
                // On a key error the whole request is sent again, and the body is rebuilt from the
                // current skill_list.
                upload();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws org.json.JSONException {
                super.onFinally(jsonObject);
            }

        }, true, true);
    }

    /**
     * Builds one CanDoData per skill that has pictures and skips the skills with none. With skills
     * A (pictures p1, p2) and B (no pictures), the list holds one item with A's skillId and
     * photoId "p1,p2".
     */
    public String getJson() {
        ArrayList<CanDoBean.CanDoData> temp_list = new ArrayList<>();
        for (int i = 0; i < skill_list.size(); i++) {
            CanDoBean.CanDoData bean = new CanDoBean.CanDoData();
            if (skill_list.get(i).getCertPicUrls() != null && skill_list.get(i).getCertPicUrls().size() > 0) {
                bean.setSkillId(skill_list.get(i).getSkillId());
                bean.setPhotoId(getPhotoId(skill_list.get(i).getCertPicUrls()));
                temp_list.add(bean);
            }
        }
        String str = ToolUtils.getJson(temp_list);
        // Drops the first eight characters and the last character of the serialized list, and the
        // trimmed text is what gets sent.
        return str.substring(8, str.length() - 1);
    }

    /**
     * Joins picture ids with commas and cuts the trailing comma, so [p1, p2] gives "p1,p2". The
     * list must not be empty, because substring(0, -1) would throw; getJson calls this only for
     * non-empty lists.
     */
    private String getPhotoId(List<CertPicUrlsBean> certPicUrls) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < certPicUrls.size(); i++) {
            sb.append(certPicUrls.get(i).getPicId() + ",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * True as soon as any skill has a non-null, non-empty picture list; the scan stops at the
     * first match.
     */
    private boolean checkUpload() {
        boolean found = false;
        for (int i = 0; i < skill_list.size(); i++) {
            if (skill_list.get(i).getCertPicUrls() != null
                    && skill_list.get(i).getCertPicUrls().size() > 0) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Sends an empty parameter map signed with the stored "tel" value; the parsed
     * CompanySkillModel is kept in model and drawn by setView.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl
                + "company/companySkill.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0,
                mRequest, new CustomHttpListener(getActivity(), true,
                        CompanySkillModel.class) {
                    @Override
                    public void doKeyError() {
                        // Retries the fetch on a key error with the same empty parameters.
                        getData();
                    }

                    @Override
                    public void doWork(Object o, boolean cache) {
                        model = (CompanySkillModel) o;
                        setView();
                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                    }

                }, true, false);
    }

    /**
     * Does nothing unless model, its data and its skill list are all present, so a partial
     * response leaves the screen unchanged.
     */
    private void setView() {
        if (model != null && model.getData() != null && model.getData().getCompanySkillVos() != null) {
            if (model.getData().getCompanySkillVos().size() > 0) {
                // The skills are appended, then the first one is checked and becomes
                // select_skillId, and the notice shows its certificate name.
                skill_list.addAll(model.getData().getCompanySkillVos());
                skill_list.get(0).setChecked(true);
                tv_notice.setText("需上传" + skill_list.get(0).getCertName());
                select_skillId = skill_list.get(0).getSkillId();
                companySkillAdapter.notifyDataSetChanged();
            }
            // Copies each saved certificate group onto every skill with an equal skillId. If two
            // groups share an id, the later one wins because it is assigned last.
            if (model.getData().getSkillCertVos() != null && model.getData().getSkillCertVos().size() > 0) {
                for (int i = 0; i < model.getData().getSkillCertVos().size(); i++) {
                    for (int j = 0; j < skill_list.size(); j++) {
                        if (skill_list.get(j).getSkillId().equals(model.getData().getSkillCertVos().get(i).getSkillId())) {
                            skill_list.get(j).setCertPicUrls(model.getData().getSkillCertVos().get(i).getCertPicUrls());
                        }
                    }
                }
            }
            // An empty skill list has no first entry to show, so the method stops before indexing
            // it.
            if (skill_list.isEmpty()) {
                return;
            }
            // The edit button is enabled only when the first skill already has pictures. Otherwise
            // the skill gets an empty list, so the addAll below and later edits never meet null.
            if (skill_list.get(0).getCertPicUrls() != null
                    && skill_list.get(0).getCertPicUrls().size() > 0) {
                skillCert_List.clear();
                tv_bianji.setEnabled(true);
                tv_bianji.setTextColor(getResources().getColor(R.color.pic_blue));
            } else {
                skill_list.get(0).setCertPicUrls(new ArrayList<CertPicUrlsBean>());
                tv_bianji.setEnabled(false);
                tv_bianji.setTextColor(getResources().getColor(R.color.pic_grey));
            }
            // Copies the first skill's pictures into the grid list; this copy is what the main
            // grid and the delete popup show.
            skillCert_List.addAll(skill_list.get(0).getCertPicUrls());

            companySkillPicAdapter.notifyDataSetChanged();
            // Upload becomes available only after a skill is known, because uploads attach to
            // select_skillId.
            tv_shangchuan.setEnabled(true);
            tv_shangchuan.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        }
    }

    /**
     * The main grid's adapter wraps skillCert_List, so any change to that list needs
     * notifyDataSetChanged to appear.
     */
    private void initView() {
        companySkillAdapter = new CompanySkillAdapter(skill_list, CompanySkillActivity.this);
        typeListView.setAdapter(companySkillAdapter);
        companySkillPicAdapter = new CompanySkillPicAdapter(skillCert_List, 0, CompanySkillActivity.this);
        gridView.setAdapter(companySkillPicAdapter);

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the tapped skill the only checked one and records its id before the grid
                // is reloaded.
                select_skillId = skill_list.get(position).getSkillId();
                for (int i = 0; i < skill_list.size(); i++) {
                    if (i == position) {
                        skill_list.get(i).setChecked(true);
                    } else {
                        skill_list.get(i).setChecked(false);
                    }
                }
                companySkillAdapter.notifyDataSetChanged();
                tv_notice.setText("需上传" + skill_list.get(position).getCertName());

                // A skill with no saved certificates gets an empty list here, so the copy below
                // and later uploads or deletes can use it.
                if (skill_list.get(position).getCertPicUrls() == null) {
                    skill_list.get(position).setCertPicUrls(new ArrayList<CertPicUrlsBean>());
                }
                skillCert_List.clear();
                skillCert_List.addAll(skill_list.get(position).getCertPicUrls());
                companySkillPicAdapter.notifyDataSetChanged();
                // Edit is enabled only when the refreshed grid has at least one picture, since
                // there is nothing to delete otherwise.
                if (companySkillPicAdapter.getCount() > 0) {
                    tv_bianji.setEnabled(true);
                    tv_bianji.setTextColor(getResources().getColor(R.color.pic_blue));
                } else {
                    tv_bianji.setEnabled(false);
                    tv_bianji.setTextColor(getResources().getColor(R.color.pic_grey));
                }
            }
        });

        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShowEditPop builds its delete adapter only when ActionType is 2, so this value
                // has to be set before the call.
                ActionType = 2;
                ShowEditPop();
            }
        });

        tv_shangchuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog();
            }
        });
    }

    /**
     * Mode flag read by ShowEditPop; the value 2 turns the popup's confirm button into delete and
     * builds the checkable picture adapter.
     */
    private int ActionType;

    //选择证件图片来源：拍照或相册
    private void ActionSheetDialog() {
        // Item 0 goes to the camera through the permission check. Item 1 opens the gallery with
        // its in-grid camera hidden and an empty preselection, limited to images.
        final String[] stringItems = {"拍照上传", "相册图片上传"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("证件图片上传")
                .titleTextSize_SP(14)
                .titleTextColor(getResources().getColor(R.color.SeconedGray))
                .itemTextColor(getResources().getColor(R.color.FirstGray))
                .cancelText(getResources().getColor(R.color.FirstGray));
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                switch (position) {
                    case 0:
                        getPermissions();
                        break;
                    case 1:
                        IsShowCamera = false;
                        selectList.clear();
                        chooseMode = PictureMimeType.ofImage();
                        onAddPicClickListener.onAddPicClick();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    //获取拍照权限
    private String[] PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
    /**
     * Request code for CameraActivity; its result is matched in onActivityResult by result codes
     * 101 and 103, not by this request code.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    /**
     * CameraActivity is started only when every permission in PERMISSIONS is granted; if any is
     * refused, a toast asks the user to allow the camera.
     */
    private void getPermissions() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(PERMISSIONS),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivityForResult(
                                new Intent(getActivity(), CameraActivity.class),
                                GET_PERMISSION_REQUEST);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        ToastUtils.with(CompanySkillActivity.this).show("请设置相机权限");
                    }
                });
    }

    /**
     * 编辑
     */
    public void ShowEditPop() {
        // The left list shows every skill through POPPicBigTypeAdapter, and its item click does
        // nothing. The right grid shows skillCert_List and toggles a picture's checked flag on
        // each tap.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_edit, null);
        RecyclerView list_poppics = (RecyclerView) view.findViewById(R.id.list_poppics);
        GridView gv_poppics = (GridView) view.findViewById(R.id.gv_poppics);
        TextView tv_edit_cancel = (TextView) view.findViewById(R.id.tv_edit_cancel);
        TextView tv_edit_sure = (TextView) view.findViewById(R.id.tv_edit_sure);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        list_poppics.setLayoutManager(linearLayoutManager);

        final POPPicBigTypeAdapter popmAdapter =
                new POPPicBigTypeAdapter(getActivity(), list_poppics, skill_list, R.layout.item_qu);
        list_poppics.setAdapter(popmAdapter);

        popmAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        // With ActionType 2 the confirm button reads as delete and a fresh adapter in mode 2 wraps
        // skillCert_List; with any other value the adapter from an earlier call is reused.
        if (ActionType == 2) {
            tv_edit_sure.setText("删除");
            popPicRightadapter = new CompanySkillPicAdapter(skillCert_List, 2, getActivity());
        }
        gv_poppics.setAdapter(popPicRightadapter);

        gv_poppics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (skillCert_List.get(position).isChecked()) {
                    skillCert_List.get(position).setChecked(false);
                } else {
                    skillCert_List.get(position).setChecked(true);
                }
                popPicRightadapter.notifyDataSetChanged();
            }
        });
        // 全屏弹窗
        final PopupWindow popedit = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popedit.setFocusable(true);
        popedit.setBackgroundDrawable(new BitmapDrawable());
        popedit.setOutsideTouchable(true);
        // From API 24 the popup is placed at an absolute y equal to ViewTop's window top plus its
        // height; older versions show it as a drop-down anchored to ViewTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            ViewTop.getLocationInWindow(location);//获取在窗口内的坐标
            popedit.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + ViewTop.getHeight());
        } else {
            popedit.showAsDropDown(ViewTop);
        }
        tv_edit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popedit.dismiss();
            }
        });
        tv_edit_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop runs backwards so that removing an entry never shifts an index still to
                // be visited. With [a, b, c] and b checked, i = 2 keeps c, i = 1 removes b, i = 0
                // keeps a, which leaves [a, c].
                for (int i = skillCert_List.size() - 1; i >= 0; i--) {
                    if (skillCert_List.get(i).isChecked()) {
                        skillCert_List.remove(i);
                    }
                }
                // The skill's own list is cleared and refilled from skillCert_List, which is a
                // separate list, so clearing does not empty the source. In the example above the
                // count becomes 2.
                for (int i = 0; i < skill_list.size(); i++) {
                    if (select_skillId.equals(skill_list.get(i).getSkillId())) {
                        skill_list.get(i).getCertPicUrls().clear();
                        skill_list.get(i).getCertPicUrls().addAll(skillCert_List);
                        skill_list.get(i).setNum(skill_list.get(i).getCertPicUrls().size());
                    }
                }
                popedit.dismiss();
                companySkillAdapter.notifyDataSetChanged();
                companySkillPicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * RecyclerView adapter over skill_list for the popup's left column; each row shows the
     * certificate name.
     */
    public class POPPicBigTypeAdapter extends BaseLoadMoreHeaderAdapter<CompanySkillModel.DataBean.CompanySkillVosBean> {
        public POPPicBigTypeAdapter(Context mContext, RecyclerView recyclerView, List<CompanySkillModel.DataBean.CompanySkillVosBean> mDatas,
                                    int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, CompanySkillModel.DataBean.CompanySkillVosBean s) {
            LinearLayout layout_type = (LinearLayout) holder.itemView.findViewById(R.id.layout_type);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_qu);
            View View_right = holder.itemView.findViewById(R.id.View_right);
            View_right.setVisibility(View.VISIBLE);
            name.setText(s.getCertName());
            // A selectFlag of "1" gives blue text and an enabled row; any other value, including
            // null, gives a disabled row with a fixed light ARGB text colour.
            if ("1".equals(s.getSelectFlag())) {
                name.setTextColor(getResources().getColor(R.color.Blue));
                layout_type.setEnabled(true);
            } else {
                layout_type.setEnabled(false);
                name.setTextColor(0xffe7e8ec);
            }
        }
    }

    /**
     * Gallery picker settings read by onAddPicClick: compression mode 1, image-only mode by
     * default, up to 9 pictures, and no crop ratio.
     */
    int compressMode = 1;
    int chooseMode = PictureMimeType.ofImage();
    int MaxNum = 9;
    boolean IsShowCamera = true;
    int aspect_ratio_x = 0, aspect_ratio_y = 0;
    /**
     * Current picker selection; it is passed to the picker as preselected media and later replaced
     * by the picker's or the camera's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private MyOrderDetailPicFragment.onAddPicClickListener onAddPicClickListener = new MyOrderDetailPicFragment.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // mode is a local true constant, so every call opens the gallery.
            boolean mode = true;
            if (mode) {
                // Multiple selection from 1 to 9 items, four thumbnails per row, with cropping and
                // compression turned off; the result comes back to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(CompanySkillActivity.this)
                        .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下
                        .maxSelectNum(MaxNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)// luban压缩档次，默认3档
                        .isCamera(IsShowCamera)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode)// 系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// 列表图片加载尺寸
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                        .isGif(true)// 是否显示gif图片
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

    private static final String TAG = MainActivity.class.getSimpleName();
    List<MyOrderDetailPicM.PicListBean> upload_list = new ArrayList<>();

    /**
     * Nothing happens when data is null, so a cancelled screen that returns no intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result replaces selectList with the picked media and uploads it. A result code
        // of 101 carries one camera photo path in the "path" extra, and 103 only shows a
        // permission toast.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList.clear();
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Logger.i(TAG, "onActivityResult:" + selectList.size());
                        getHttpData(selectList);
                        break;
                }
            }
            if (resultCode == 101) {
                Log.i("CJT", "picture");
                String path = data.getStringExtra("path");
                // The camera path is wrapped in a LocalMedia so it goes through the same upload
                // path as gallery picks.
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                selectList.clear();
                selectList.add(media);
                getHttpData(selectList);
            }
            if (resultCode == 103) {
                Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Does nothing for a null or empty selection; otherwise it uploads every picked path and
     * attaches the results to a skill.
     */
    public void getHttpData(List<LocalMedia> selectList) {
        if (upload_list.size() > 0) upload_list.clear();
        List<String> list = new ArrayList<>();
        if (selectList != null && !selectList.isEmpty()) {
            // The selected skill id is captured before the asynchronous upload, so the results go
            // to the skill that was current when the upload started.
            final String uploadSkillId = select_skillId;
            // Paths are collected from the last pick to the first. Both branches add getPath; a
            // mime type of 2 only changes which path is logged.
            for (int i = selectList.size() - 1; i > -1; i--) {
                LocalMedia item = selectList.get(i);
                Logger.i("mineType++++", "" + item.getMimeType());
                if (item.getMimeType() == 2) {
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getPath());
                } else {
                    list.add(item.getPath());
                    Logger.i("lucifer", "------------->" + item.getCompressPath());
                }
            }
            UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> info) {
                    StringBuffer ids = new StringBuffer();
                    List<CertPicUrlsBean> newPics = new ArrayList<>();
                    if (info.size() > 0) {
                        for (int i = 0; i < info.size(); i++) {
                            CertPicUrlsBean bean = new CertPicUrlsBean();
                            bean.setPicId(info.get(i).getData().getFileId());
                            bean.setChecked(false);
                            bean.setEdit(false);
                            bean.setSmallImgUrl(info.get(i).getData().getSmallPicUrl());
                            bean.setOriginImgUrl(info.get(i).getData().getReal_path());
                            // Each uploaded file becomes a new unchecked, non-editing entry
                            // appended to the pictures of the skill it was taken for. Existing
                            // pictures are kept.
                            newPics.add(bean);
                            if (i < info.size() - 1) {
                                ids.append(info.get(i).getData().getFileId() + ",");
                            } else {
                                ids.append(info.get(i).getData().getFileId());
                            }
                        }
                        // The new pictures are added to the skill that was selected when the
                        // upload started, so a different skill selected afterwards is not affected.
                        for (int i = 0; i < skill_list.size(); i++) {
                            if (uploadSkillId.equals(skill_list.get(i).getSkillId())) {
                                if (skill_list.get(i).getCertPicUrls() == null) {
                                    skill_list.get(i).setCertPicUrls(new ArrayList<CertPicUrlsBean>());
                                }
                                skill_list.get(i).getCertPicUrls().addAll(newPics);
                                skill_list.get(i).setNum(skill_list.get(i).getCertPicUrls().size());
                            }
                        }
                        // The grid copy is extended only if the user is still on the uploaded
                        // skill; otherwise the pictures appear when that skill is tapped again.
                        if (uploadSkillId.equals(select_skillId)) {
                            skillCert_List.addAll(newPics);
                        }
                    }
                    // Refreshes both adapters through runOnUiThread, so the views are updated on
                    // the main thread whichever thread delivers the callback.
                    CompanySkillActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            companySkillPicAdapter.notifyDataSetChanged();
                            companySkillAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void upFailure() {

                }

            }).upLoadPicToAliYun(1, PreferencesUtils.getString(CompanySkillActivity.this, "workerId"), list);
        }
    }

    /**
     * One-method callback; the picker listener field implements the same-named interface from
     * MyOrderDetailPicFragment, not this one.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
