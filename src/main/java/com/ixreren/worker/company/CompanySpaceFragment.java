/*
 * Shows a company dashboard whose header, ratings, income figures, notice icon, limit count and
 * team row are filled from a POST to company/index.do, which getCompanyData sends on every
 * onResume and pull-to-refresh and which setView applies to the views. Each row click opens a
 * separate screen through one id-based onClick switch. Tapping the head image opens an action
 * sheet: position 0 checks camera and audio permissions and opens CameraActivity, and position 1
 * opens the PictureSelector gallery. Both result paths end in getHttpData, which uploads the file
 * to AliYun, then UpdatePicData posts the returned file id to worker/updateHeadImg.do and
 * refetches the dashboard so the new image appears. The fields reminder and limitNum carry values
 * from the last response to later clicks, and the global Const.isShowCompanyNotic flag limits the
 * automatic reminder dialog.
 */
package com.ixreren.worker.company;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.AccountCapitalActivity;
import com.ixreren.worker.CameraActivity;
import com.ixreren.worker.ContractListActivity;
import com.ixreren.worker.MyInsurance.MyInsuranceListActivity;
import com.ixreren.worker.MyTeamActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.SettingActivity;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.dispute.DisputeTypeActivity;
import com.ixreren.worker.income.IncomeActivity;
import com.ixreren.worker.msg.MessageListActivity;
import com.ixreren.worker.privilege.PrivilegeListActivity;
import com.ixreren.worker.rejectOrderRestrict.RejectOrderListActivity;
import com.ixreren.worker.trainOnLine.TrainVideoGroupActivity;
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
import demon.CompanyIndexModel;
import demon.ResultM;

import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CompanyDialogUtils;
import utils.ImgDataUtil;
import utils.Logger;
import utils.MessageEvent;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;

import views.SwipeRefreshLayoutCompat;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CompanySpaceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompanySpaceFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RelativeLayout layout_my_company;
    private RelativeLayout layout_zjgl;
    private RelativeLayout layout_bxbz;
    private RelativeLayout layout_jyjf;
    private TextView tv_fuwu_area;
    private RelativeLayout layout_message_notice;
    private RelativeLayout layout_ywcdd;
    private RelativeLayout layout_space_set;
    private RelativeLayout layout_myContract;
    private RelativeLayout layout_pdxz;
    private RelativeLayout layout_space_train;
    /**
     * Requested together in getPermissions; CameraActivity opens only when every entry is granted,
     * otherwise a toast is shown.
     */
    private String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    /**
     * Request code for CameraActivity; onActivityResult recognizes the camera photo by resultCode
     * 101, whatever the request code.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    private String mParam1;
    private String mParam2;

    /**
     * Red dots: the settings dot follows Params.company_bindingWeixinFlag, and the message dot
     * follows the stored unread count, both in initCountAndNumber.
     */
    private TextView tv_space_set_point;
    private TextView tv_space_msg_point;

    private SwipeRefreshLayoutCompat swipeRefresh_company;

    private ImageView iv_notice;
    private ImageView iv_head;
    private ImageView iv_qyrz;
    private ImageView iv_qy;

    private TextView tv_name;
    private TextView tv_tel;
    private TextView tv_score;
    private TextView tv_pj_sr;
    private TextView tv_total_sr;
    private TextView tv_jdl;
    private TextView tv_pdxz_num;

    /**
     * Package-private so the generated binding class can assign it during ButterKnife.bind; the
     * other views are looked up by findViewById.
     */
    @BindView(R.id.ll_my_team)
    LinearLayout ll_my_team;
    @BindView(R.id.teamMemberNum)
    TextView teamMemberNum;

    /**
     * reminder keeps the last non-empty reminder text for the notice icon and dialog; limitNum is
     * set to "" when the server sends none, and an empty value makes the layout_pdxz click do
     * nothing.
     */
    private String reminder;
    private String limitNum;

    /**
     * Holds the most recently created instance. The gallery picker is opened through the current
     * instance, so picker results return to the fragment that opened it.
     */
    private static CompanySpaceFragment fragment;

    public CompanySpaceFragment() {
        // Required empty public constructor
    }

    /**
     * Also stores the new instance in the static field before returning it.
     */
    public static CompanySpaceFragment newInstance(String param1, String param2) {
        fragment = new CompanySpaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_company_space, container, false);
        // Must run before ll_my_team.setOnClickListener below, since until then that field is
        // still null.
        ButterKnife.bind(this, view);
        tv_space_set_point = (TextView) view.findViewById(R.id.tv_space_set_point);
        layout_my_company = (RelativeLayout) view.findViewById(R.id.layout_my_company);
        layout_zjgl = (RelativeLayout) view.findViewById(R.id.layout_zjgl);
        layout_jyjf = (RelativeLayout) view.findViewById(R.id.layout_jyjf);
        layout_bxbz = (RelativeLayout) view.findViewById(R.id.layout_bxbz);
        layout_message_notice = (RelativeLayout) view.findViewById(R.id.layout_message_notice);
        layout_ywcdd = (RelativeLayout) view.findViewById(R.id.layout_ywcdd);
        layout_space_set = (RelativeLayout) view.findViewById(R.id.layout_space_set);
        layout_myContract = (RelativeLayout) view.findViewById(R.id.layout_space_my_contract);
        layout_pdxz = (RelativeLayout) view.findViewById(R.id.layout_pdxz);
        // Hidden from the start; its click listener and the tv_pdxz_num text set in setView still
        // apply whenever it is visible.
        layout_pdxz.setVisibility(View.GONE);
        layout_space_train = (RelativeLayout) view.findViewById(R.id.layout_space_train);
        swipeRefresh_company = (SwipeRefreshLayoutCompat) view.findViewById(R.id.swipeRefresh_home);
        iv_notice = (ImageView) view.findViewById(R.id.iv_notice);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        iv_qyrz = (ImageView) view.findViewById(R.id.iv_qyrz);
        iv_qy = (ImageView) view.findViewById(R.id.iv_qy);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_tel = (TextView) view.findViewById(R.id.tv_tel);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_pj_sr = (TextView) view.findViewById(R.id.tv_pj_sr);
        tv_total_sr = (TextView) view.findViewById(R.id.tv_total_sr);
        tv_jdl = (TextView) view.findViewById(R.id.tv_jdl);
        tv_pdxz_num = (TextView) view.findViewById(R.id.tv_pdxz_num);
        tv_space_msg_point = (TextView) view.findViewById(R.id.tv_space_msg_point);

        // These views all share this fragment's onClick, which dispatches on the view id; iv_qy
        // gets its own anonymous listener instead.
        layout_bxbz.setOnClickListener(this);
        layout_jyjf.setOnClickListener(this);
        layout_message_notice.setOnClickListener(this);
        layout_my_company.setOnClickListener(this);
        layout_space_set.setOnClickListener(this);
        layout_zjgl.setOnClickListener(this);
        iv_notice.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        layout_ywcdd.setOnClickListener(this);
        layout_myContract.setOnClickListener(this);
        layout_pdxz.setOnClickListener(this);
        layout_space_train.setOnClickListener(this);
        swipeRefresh_company.setOnRefreshListener(this);
        ll_my_team.setOnClickListener(this);

        /**
         * 打开权益列表
         */
        iv_qy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrivilegeListActivity.class));
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Sends an empty parameter map, and the body is built by encodeParameterNoEncrip together with
     * the stored "tel" preference; the parsed CompanyIndexModel goes to setView.
     */
    private void getCompanyData() {

        //创建请求
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/index.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));

        //添加请求
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CompanyIndexModel.class) {

            @Override
            public void doKeyError() {
                // On a key error the same request is rebuilt and sent again, reading the current
                // "tel" value.
                getCompanyData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                CompanyIndexModel model = (CompanyIndexModel) data;
                setView(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }

        }, false, false);
    }

    /**
     * Most fields change only when the server value is non-empty, so an empty value leaves the
     * text from the layout or the previous response; the notice icon, the iv_qy badge, limitNum
     * and the team row are always set one way or the other.
     */
    private void setView(CompanyIndexModel model) {

        // Only the exact string "1" shows the badge, loaded from a bundled mipmap with a corner
        // radius of 5; any other value, null included, hides it.
        if ("1".equals(model.getData().getShowByqyFlag())) {
            iv_qy.setVisibility(View.VISIBLE);
            ImgDataUtil.loadRoundBandImage(getActivity(), R.mipmap.pic_byqy, 5, iv_qy);
        } else {
            iv_qy.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getData().getCompanyHeadImg())) {
            ImgDataUtil.loadCricleImage(getActivity(), model.getData().getCompanyHeadImg(), iv_head);
        }

        if (!TextUtils.isEmpty(model.getData().getEnterpriseName())) {
            tv_name.setText(model.getData().getEnterpriseName());
        }

        if (!TextUtils.isEmpty(model.getData().getTelephone())) {
            tv_tel.setText(model.getData().getTelephone());
        }

        if (!TextUtils.isEmpty(model.getData().getPositiveRating())) {
            tv_score.setText("评分:" + model.getData().getPositiveRating() + "分");

        }

        if (!TextUtils.isEmpty(model.getData().getOrderQuantity())) {

            tv_jdl.setText(model.getData().getOrderQuantity());
        }

        if (!TextUtils.isEmpty(model.getData().getAverageValue())) {
            tv_pj_sr.setText(model.getData().getAverageValue());
        }

        if (!TextUtils.isEmpty(model.getData().getTotalIncome())) {
            tv_total_sr.setText(model.getData().getTotalIncome());
        }

        // A non-empty reminder shows the icon, but the dialog opens by itself only while
        // Const.isShowCompanyNotic is false. Example: the first resume with a reminder shows the
        // dialog and sets the flag, later refreshes only show the icon, and tapping the icon still
        // opens it. An empty reminder hides the icon but leaves the old text in the field.
        if (!TextUtils.isEmpty(model.getData().getReminder())) {
            reminder = model.getData().getReminder();

            iv_notice.setVisibility(View.VISIBLE);
            if (!Const.isShowCompanyNotic) {
                showNotice();
            }
        } else {
            iv_notice.setVisibility(View.GONE);
        }

        // Server text is shown as sent; when it is missing the label reads "0次" and limitNum
        // becomes "", which disables the row click.
        if (!TextUtils.isEmpty(model.getData().getLimitNum())) {
            tv_pdxz_num.setText(model.getData().getLimitNum());
            limitNum = model.getData().getLimitNum();

        } else {
            limitNum = "";
            tv_pdxz_num.setText("0次");
        }
        // The team row appears only when the preference "isWorkerManager" is exactly the string
        // "true"; the member count is shown with "人" appended.
        if(PreferencesUtils.getString(getActivity(),"isWorkerManager")!=null&&PreferencesUtils.getString(getActivity(),"isWorkerManager").equals("true")){
            ll_my_team.setVisibility(View.VISIBLE);
            teamMemberNum.setText(model.getData().getTeamMemberNum()+"人");
        }else {
            ll_my_team.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                ActionSheetDialog();
                break;
            case R.id.layout_space_set:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_notice:
                // The icon is only visible when reminder is non-empty, and this check also covers
                // a reminder that was never loaded.
                if (!TextUtils.isEmpty(reminder)) {
                    showNotice();
                }
                break;
            case R.id.layout_my_company:
                Intent intent2 = new Intent(getActivity(), CompanyFilingActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_my_team:
                Intent intent3 = new Intent(getActivity(), MyTeamActivity.class);
                startActivity(intent3);
                break;
            case R.id.layout_zjgl:
                Intent accountCapitaIntent = new Intent(getActivity(), AccountCapitalActivity.class);
                startActivity(accountCapitaIntent);
                break;
            case R.id.layout_ywcdd:
                Intent intent_th = new Intent(getActivity(), IncomeActivity.class);
                startActivity(intent_th);
                break;
            case R.id.layout_jyjf:

                Intent dispute_intent = new Intent(getActivity(), DisputeTypeActivity.class);
                startActivity(dispute_intent);
                break;
            case R.id.layout_message_notice:
                // Posts the Const.toIMMsg event on the default EventBus before opening the message
                // list, so subscribers registered elsewhere can react.
                EventBus.getDefault().post(new MessageEvent(Const.toIMMsg));
                Intent intent_msg = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent_msg);
                break;
            case R.id.layout_pdxz:
                // limitNum is "" when the last response had no limit count, and then the click is
                // ignored.
                if (!TextUtils.isEmpty(limitNum)) {
                    Intent intent_restrict = new Intent(getActivity(), RejectOrderListActivity.class);
                    startActivity(intent_restrict);
                }

                break;
            case R.id.layout_space_my_contract:
                Intent contractIntent = new Intent(getActivity(), ContractListActivity.class);
                startActivity(contractIntent);
                break;
            case R.id.layout_space_train:
                startActivity(new Intent(getActivity(), TrainVideoGroupActivity.class));
                break;
            case R.id.layout_bxbz:
                startActivity(new Intent(getActivity(), MyInsuranceListActivity.class));
                break;

            default:
                break;
        }
    }

    private void showNotice() {
        // The flag is set before the dialog is built, so setView does not open it again on later
        // refreshes.
        Const.isShowCompanyNotic = true;
        CompanyDialogUtils.getInstance().getDialog(getActivity(), reminder);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from any screen opened here, so changes made
        // there show up; onRefresh also calls it directly.
        getCompanyData();
        initCountAndNumber();
    }

    private void initCountAndNumber() {
        // The settings dot shows only when the flag equals 1.
        if (Params.company_bindingWeixinFlag == 1) {
            tv_space_set_point.setVisibility(View.VISIBLE);
        } else {
            tv_space_set_point.setVisibility(View.GONE);
        }
        // Without a stored "tel" the message dot is hidden whatever the count; when the count key
        // is missing the default of -1 also keeps it hidden.
        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "tel"))) {
            tv_space_msg_point.setVisibility(View.GONE);

        } else {
            int count = PreferencesUtils.getInt(getActivity(), "unReadMsgCount", -1);
            if (count > 0) {
                tv_space_msg_point.setVisibility(View.VISIBLE);
            } else {
                tv_space_msg_point.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Item 0 leads to the camera flow and item 1 to the gallery flow; the sheet is dismissed after
     * either choice.
     */
    private void ActionSheetDialog() {
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(16f)
                .itemTextColor(getResources().getColor(R.color.SeconedGray))
                .cancelText(getResources().getColor(R.color.FirstGray)).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        /**
                         * 拍照
                         */
//        判断权限
                        getPermissions();
                        break;

                    case 1:
                        /**
                         * 相册选择
                         */
                        IsShowCamera = false;
                        selectList.clear();
                        onAddPicClickListener.onAddPicClick();
                        chooseMode = PictureMimeType.ofImage();
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    private void getPermissions() {
        // On success the camera screen opens for a result; its photo comes back through
        // onActivityResult with resultCode 101.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                startActivityForResult(intent, GET_PERMISSION_REQUEST);

            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                ToastUtils.with(getActivity()).show("请设置相机权限");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Calls onResume directly to reuse the reload. The spinner stops as soon as the requests
        // are queued, not when the responses arrive.
        onResume();
        swipeRefresh_company.setRefreshing(false);
    }

    /**
     * In onActivityResult these three codes only lead to log lines; uploads come from
     * PictureConfig.CHOOSE_REQUEST and from resultCode 101.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    private static final int CROP_SMALL_PICTURE = 2;

    /**
     * 相册选择及拍照结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request-code switch runs only for RESULT_OK; the camera branch below is checked
        // separately.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    break;
                case CHOOSE_PICTURE:
                    Logger.i("Data", data.getData().toString());
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        Logger.i("CropData", data.toString());
                    }
                    break;

                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Logger.i("onActivityResult", "onActivityResult:" + selectList.size());
                    getHttpData(selectList.get(0).getPath());
                    break;
            }
        }

        // 自定义相机返回的图片路径
        if (resultCode == 101) {
            Logger.i("CJT", "picture");
            String path = data.getStringExtra("path");
            getHttpData(path);
        }

    }

    /**
     * Passed to the picker as preselected media and replaced by the picker's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * A null path does nothing. Otherwise the single path is wrapped in a list and uploaded with
     * type 1 under the stored "workerId"; on success the first result's file id is posted as the
     * new head image.
     */
    private void getHttpData(String path) {
        List<String> lists = new ArrayList<>();
        if (path != null) {
            lists.add(path);
            UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {
                @Override
                public void upSuccess(List<AliYunResultModel> list) {
                    Logger.i("ids++++", list.get(0).getData().getFileId());
                    UpdatePicData(getActivity(), list.get(0).getData().getFileId());
                }

                @Override
                public void upFailure() {

                }
            }).upLoadPicToAliYun(1, PreferencesUtils.getString(getActivity(), "workerId"), lists);

        }

    }

    //    更新头像
    public void UpdatePicData(Context context, String fileId) {
        //创建请求
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/updateHeadImg.do", Const.POST);
        // Sends the uploaded file id under the key "id", signed with the "tel" stored for the
        // given context. On success getCompanyData runs again, so setView loads the new head image
        // from getCompanyHeadImg.
        Map<String, String> prams = new HashMap<>();
        prams.put("id", fileId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(context, "tel")));

        //添加请求
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener(context, true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                getCompanyData();

            }
        }, true, false);
    }

    /**
     * Picker settings read by onAddPicClickListener each time the gallery opens.
     */
    int compressMode = 1;

    int chooseMode = PictureMimeType.ofImage();

    /**
     * Starts true and is set false the first time the gallery option is chosen; nothing in this
     * class sets it back to true.
     */
    boolean IsShowCamera = true;

    int aspect_ratio_x = 0, aspect_ratio_y = 0;

    /**
     * mode is always true, so the gallery always opens. It allows exactly one image, without crop
     * or compression, and returns under PictureConfig.CHOOSE_REQUEST to onActivityResult.
     */
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // 进入相册
                PictureSelector.create(CompanySpaceFragment.this)
                        .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)// 主题样式设置
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)// luban压缩档次
                        .isCamera(IsShowCamera)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode) // 压缩模式
                        .glideOverride(160, 160)// 最终压缩图片大小
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
            }
        }
    };

    // 项目自定义的监听
    public interface onAddPicClickListener {
        /**
         * Called by the action sheet's gallery item to open the picker.
         */
        void onAddPicClick();
    }
}
