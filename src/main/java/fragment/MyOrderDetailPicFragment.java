/*
 * Shows an order's photo categories in a left list and the selected category's pictures and videos
 * in a right-hand grid, and lets the worker upload, delete or approve items and apply for
 * completion. Becoming visible calls getData, whose response goes to setView; setView refills
 * Type_list, selects the first row and calls getPicList, which fills Temp_Pic and pic_shenhe.
 * Camera or gallery results arrive in onActivityResult and go to getHttpData or upLoadVideoFile,
 * which upload the files and hand the returned file ids to savePicData. savePicData then updates
 * the row counts and reloads the grid. The typeCode field is shared state: setView and row taps
 * set it, and the save, delete and review requests read it. A local refresh broadcast triggers a
 * reload, and save and delete send a different local broadcast after each response.
 */
package fragment;

import adapter.BaseLoadMoreHeaderAdapter;
import adapter.PicRightAdapter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.AppointMentDialogUtils;
import com.ixreren.worker.CameraActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.EleYsdModel;
import demon.MyOrderDetailPicM;
import demon.MyOrderDetailPicTypeListM;
import demon.ResultM;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.EleYsdNoticeDialogUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.UploadPicUtils;
import utils.Utils;

import yulanpic.ImagePagerActivity;

/**订单各类型的图片上传页面
 * Use the {@link MyOrderDetailPicFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyOrderDetailPicFragment extends BaseFragment {

    /**
     * Holds the upload and edit controls. Each time a type becomes selected, its visibility
     * follows that type's isEdit flag.
     */
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R.id.listview)
    ListView typeListView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.lay_empty)
    LinearLayout lay_empty;
    @BindView(R.id.tv_shangchuan)
    TextView tv_shangchuan;
    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;
    @BindView(R.id.tv_bianji)
    TextView tv_bianji;
    @BindView(R.id.lay_bottom)
    LinearLayout lay_bottom;
    @BindView(R.id.View_top)
    View ViewTop;
    @BindView(R.id.rl_form)
    RelativeLayout rl_form;
    @BindView(R.id.rl_form_notice)
    RelativeLayout rl_form_notice;
    @BindView(R.id.tv_form_name)
    TextView tv_form_name;
    @BindView(R.id.tv_ysdIsEnd)
    TextView tv_ysdIsEnd;
    @BindView(R.id.tv_form_notice)
    TextView tv_form_notice;

    private View fview;
    /**
     * Rows of the left type list. PicTypeAdapter and POPPicBigTypeAdapter are built on this very
     * list object, so it is only cleared and refilled in place and never reassigned, which keeps
     * both adapters in step after notifyDataSetChanged.
     */
    private List<MyOrderDetailPicTypeListM.DataBean.PicTypeListBean> Type_list = new ArrayList<>();
    private List<MyOrderDetailPicM.PicListBean> Pic_list = new ArrayList<>();
    private PicTypeAdapter tAdapter;

    private String orderId;
    /**
     * Code of the currently selected type. Save and delete send it as typeCode and review sends it
     * as itemsCode, so it has to match the type whose pictures are on screen.
     */
    private String typeCode;
    int Take_photo;

    /**
     * Set to true after a successful completion request. The next setView reports the new status
     * name to the activity once and then resets it.
     */
    private boolean refresh;
    /**
     * This action is sent after save and delete responses. The fragment itself listens only for
     * the REFRESH action below, so its own broadcasts do not trigger its reload.
     */
    private final static String INTENT_BROADCAST="android.intent.action.MEDICAL_BROADCAST";
    private final static String INTENT_BROADCAST_REFRESH="android.intent.action.MEDICAL_BROADCAST_REFRESH";
    private LocalBroadcastManager broadcastManager;
    /**
     * Registered in initView and unregistered in onDestroyView. Every refresh broadcast received
     * in between reloads the whole type list through getData(false).
     */
    BroadcastReceiver bordcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData(false);
        }
    };

    /**
     * The edit popup built by ShowEditPop. getDelData dismisses it, so a delete or review request
     * must only start after the popup has been shown at least once.
     */
    private PopupWindow popedit;


    public MyOrderDetailPicFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param orderId
     * @return A new instance of fragment MyOrderDetailPicFragment.
     */
    public static MyOrderDetailPicFragment newInstance(String orderId) {
        // The order id goes into the fragment arguments rather than a field, so the system can
        // restore it when it recreates the fragment. onCreate reads it back.
        MyOrderDetailPicFragment fragment = new MyOrderDetailPicFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance. If it was built with the bare
        // constructor, getArguments returns null and this line throws.
        orderId = getArguments().getString("orderId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.fragment_blank, container, false);
        // Binding has to come before initView, because initView sets adapters and listeners on the
        // bound views.
        ButterKnife.bind(this, fview);
        Logger.i("MyOrderDetailPicFragment+++", "onCreateView");
        initView();
        return fview;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads every time the fragment becomes visible, not only the first time, so returning
        // to this tab shows fresh counts and pictures.
        if (isVisible) {
            getData(true);
        }
    }

    /**
     * Opens the image pager on the given URL list, starting at the given index, with saving turned
     * off.
     */
    private void clickImage(int position, List<String> images) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", images
                .toArray(new String[images.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        getActivity().startActivity(intent);
    }

    /**
     * 各个初始化view
     */
    private void initView() {
        // Requests storage permission and, once it is granted, clears the picker's cache
        // directory.
        aboutPic();
        tAdapter = new PicTypeAdapter(Type_list);
        typeListView.setAdapter(tAdapter);

        // This adapter is built on Temp_Pic itself. Any change to Temp_Pic appears in the grid
        // only after picRightAdapter.notifyDataSetChanged.
        picRightAdapter = new PicRightAdapter(Temp_Pic, 0, getActivity());
        gridView.setAdapter(picRightAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A video item opens in the player with its URL. Any other item opens in the image
                // pager, which only receives the non-video items.
                if (Temp_Pic.get(position).getFileType().equals("video")) {
                    Intent intent = new Intent(getActivity(), PictureVideoPlayActivity.class);
                    intent.putExtra("video_path", Temp_Pic.get(position).getOriginFileUrl());
                    getActivity().startActivity(intent);

                } else {
                    List<String> list = new ArrayList<>();
                    // The pager index has to be re-counted without the videos. For example, with
                    // Temp_Pic = [image, video, image] and a tap on position 2, list holds two
                    // URLs and pos becomes 1, which is the tapped image.
                    int pos = 0;
                    for (int i = 0; i < Temp_Pic.size(); i++) {
                        if (!Temp_Pic.get(i).getFileType().equals("video")) {
                            list.add(Temp_Pic.get(i).getOriginFileUrl());

                            if (position == i) {
                                //去除视频的数据
                                pos = list.size() - 1;
                            }
                        }
                    }
                    clickImage(pos, list);
                }
            }
        });

        rl_form_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Each tap on the form row asks the server again through getEleData. Nothing from an
        // earlier answer is cached.
        rl_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formViewCilck();
            }
        });
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // typeCode is updated below, only for rows whose isClick is not "0". Later
                // save, delete and review requests send this value.
                // isEdit "0" hides the upload and edit area. Any other value shows it and
                // re-enables both buttons.
                if ("0".equals(Type_list.get(position).getIsEdit())) {
                    //不可编辑
                    ll_pic.setVisibility(View.GONE);
                } else {
                    ll_pic.setVisibility(View.VISIBLE);
                    tv_bianji.setEnabled(true);
                    tv_shangchuan.setEnabled(true);
                }

                // Rows whose isClick is "0" stop here, so the selection, the checked flags and the
                // grid stay as they were.
                if (!Type_list.get(position).getIsClick().equals("0")) {
                    typeCode = Type_list.get(position).getTypeCode();
                    // Both picture lists are emptied before the request, so the grid does not keep
                    // showing the previous type's pictures while the new ones load.
                    Temp_Pic.clear();
                    picRightAdapter.notifyDataSetChanged();
                    pic_shenhe.clear();
                    // Exactly one row ends up checked, and PicTypeAdapter colors that row as
                    // selected.
                    for (int i = 0; i < Type_list.size(); i++) {
                        if (position == i) {
                            Type_list.get(i).setChecked(true);
                        } else {
                            Type_list.get(i).setChecked(false);
                        }
                    }
                    tAdapter.notifyDataSetChanged();
                    getPicList(Type_list.get(position).getTypeCode());
                }

            }
        });
        tv_shangchuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog();
            }
        });
        tv_shenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the activity's static tip is empty, the request is sent at once. Otherwise
                // the tip is shown in a confirm dialog, and only its confirm button sends the
                // request.
                if (TextUtils.isEmpty(MyOrderDetailNewActivity.applicationAcceptanceTip)) {
                    applyCAA();
                } else {
                    AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
                    utils.showNormalNoticeDialog("温馨提示",
                            MyOrderDetailNewActivity.applicationAcceptanceTip, "申请完工", "取消", "", new AppointMentDialogUtils.ActionListener() {
                                @Override
                                public void ensure() {
                                    applyCAA();
                                }

                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void resaon(String code, String m) {

                                }
                            });
                }

            }
        });
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActionType 2 is the same value as Action_bianji, which puts the popup into
                // delete mode. With no pictures on screen, a toast is shown and no popup opens.
                if (Temp_Pic.size() > 0) {
                    ActionType = 2;
                    ShowEditPop();

                } else {
                    ToastUtils.with(getActivity()).show("暂无图片可供编辑");
                }

            }
        });
        // Because initView runs from onCreateView, each view creation registers the receiver once.
        // onDestroyView removes it again.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter(INTENT_BROADCAST_REFRESH);
        broadcastManager.registerReceiver(bordcastReceiver,intentFilter);



    }

    /**
     * Posts the completion request for this order. On success it sets refresh, sets the activity's
     * static MY_ORDER_ACTION to 4 and reloads the type list, so that setView passes the new status
     * name to the activity.
     */
    private void applyCAA() {
        // The parameters are encoded together with the stored "tel" preference into the JSON body.
        // Every request in this class builds its body in this way.
        Request< String > mRequest = NoHttp.createStringRequest (RequesterUtil.httpUrl + "workerOrder/applyCAA.do",
                Const.POST);
        Map< String, String > prams = new HashMap<> ();
        prams.put ("orderId", orderId);
        InterfaceHead interfaceHead = new InterfaceHead ();
        mRequest.setDefineRequestBodyForJson (RequesterUtil.getInstance ().encodeParameterNoEncrip ((HashMap) prams,
                PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
                ResultM.class) {
            @Override
            public void doKeyError(){
                // On this error callback the same request is sent again.
                applyCAA();
            }
            @Override
            public void doWork(Object data, boolean isOne) {
                refresh = true;
                MyOrderDetailNewActivity.MY_ORDER_ACTION=4;
                getData(false);
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                JSONObject re = obj.getJSONObject("result");
                // For one specific result code, the server's message is shown in a dialog with
                // cancel and upload buttons. Neither button runs any further code here.
                if ("15146110".equals(re.getString("code"))){
                    CommonDialogUtils.getInstance().getDialog(getActivity(),"温馨提示", re.getString("message"), "取消", "去传图", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {

                        }
                        @Override
                        public void confirm() {

                        }
                    });
                }
            }
        }, true, true);
    }

    /**
     * 获取数据（左右联动）
     * @param typeCode
     */
    private void getPicList(String typeCode) {
        // Loads the pictures of one type into Temp_Pic for the grid. It also copies them into that
        // type's row, as picList and SHList.
        Request< String > mRequest = NoHttp.createStringRequest (RequesterUtil.httpUrl + "workerOrder/getPicListByType.do",
                Const.POST);
        Map< String, String > prams = new HashMap<> ();
        prams.put ("orderId", orderId);
        prams.put ("typeCode", typeCode);
        InterfaceHead interfaceHead = new InterfaceHead ();
        mRequest.setDefineRequestBodyForJson (RequesterUtil.getInstance ().encodeParameterNoEncrip ((HashMap) prams,
                PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
                MyOrderDetailPicM.class) {
            @Override
            public void doKeyError(){
                getPicList(typeCode);
            }
            @Override
            public void doWork(Object data, boolean isOne) {
                MyOrderDetailPicM model = (MyOrderDetailPicM) data;

                // Temp_Pic is emptied on every successful response. An empty response therefore
                // leaves the grid with nothing, and onFinally then shows the empty placeholder.
                if (Temp_Pic.size() > 0) {
                    Temp_Pic.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    Temp_Pic.addAll(model.getData());
                    picRightAdapter.notifyDataSetChanged();
                    if (pic_shenhe.size()>0){
                        pic_shenhe.clear();
                    }
                    // Only items with status "0" go into pic_shenhe, which is the source of the
                    // review popup. For example, statuses "0", "1", "0" leave items 0 and 2 in
                    // pic_shenhe.
                    for (int j=0;j<model.getData().size();j++){
                        if ("0".equals(model.getData().get(j).getStatus())){
                            //待审核
                            pic_shenhe.add(model.getData().get(j));
                        }
                    }

                    for (int i = 0; i < Type_list.size(); i++) {
                        // Matching uses the typeCode parameter and not the field, so the data
                        // lands on the row that was requested.
                        if (Type_list.get(i).getTypeCode().equals(typeCode)) {
                            if (Type_list.get(i).getPicList().size() > 0) {
                                Type_list.get(i).getPicList().clear();
                            }
                            Type_list.get(i).getPicList().addAll(model.getData());

                            //审核需要的数据
                            if (Type_list.get(i).getSHList().size()>0){
                                Type_list.get(i).getSHList().clear();
                            }
                            Type_list.get(i).getSHList().addAll(pic_shenhe);
                        }
                    }


                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Whether the grid or the empty placeholder is shown depends only on whether
                // Temp_Pic holds any item at this point.
                if (Temp_Pic.size() > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    lay_empty.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.GONE);
                    lay_empty.setVisibility(View.VISIBLE);
                }
            }
        }, true,
                true);
    }


    /**获取电子验收单相关数据
     * */
    private void getEleData() {
        // Asks the server about the electronic acceptance form. A non-empty error message is shown
        // in a dialog. Otherwise a non-empty target URL is opened in the web jump screen. When
        // both are empty, nothing happens.
        Request< String > mRequest = NoHttp.createStringRequest (RequesterUtil.httpUrl + "workerOrder/getEleYsdH5Url.do",
                Const.POST);
        Map< String, String > prams = new HashMap<> ();
        prams.put ("orderId", orderId);
        InterfaceHead interfaceHead = new InterfaceHead ();
        mRequest.setDefineRequestBodyForJson (RequesterUtil.getInstance ().encodeParameterNoEncrip ((HashMap) prams,
                PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
                EleYsdModel.class) {
            @Override
            public void doKeyError(){
                getEleData();
            }
            @Override
            public void doWork(Object data, boolean isOne) {
                EleYsdModel model = (EleYsdModel) data;
                if (!TextUtils.isEmpty(model.getData().getErrorDialogMsg())){
                    //展示从接口接收到的异常提醒信息
                    EleYsdNoticeDialogUtils.getInstance().getDialog(getActivity(),model.getData().getErrorDialogMsg());
                }else{
                    if(!TextUtils.isEmpty(model.getData().getEleYsdTargetUrl())){
                        Intent intent = new Intent (getActivity(), AdPicHomeJumpActivity.class);
                        intent.putExtra ("jumpUrl", model.getData().getEleYsdTargetUrl());
                        intent.putExtra ("jumpTitle", "电子验收单");
                        getActivity().startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true,
                false);
    }

    private String eleYsd;
    private String eleYsdUrl;
    /**
     *电子单入口点击事件回调
     */
    private void formViewCilck() {
         getEleData();

    }

    /**
     * 申请存储权限，获得后清理图片选择的缓存
     */
    public void aboutPic() {
        // Requests storage permission through RxPermissions. A grant clears the picker cache
        // directory, and a denial shows a toast.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    /**加载订单对应的图片分类信息
     */
    private void getData(boolean isVisible) {
        // Loads the order's type list. The response is applied through setView, and on the error
        // callback the request is sent again.
        Request< String > mRequest = NoHttp.createStringRequest (RequesterUtil.httpUrl + "workerOrder/getPicTypeList.do",
                Const.POST);
        Map< String, String > prams = new HashMap<> ();
        prams.put ("orderId", orderId);
        InterfaceHead interfaceHead = new InterfaceHead ();
        mRequest.setDefineRequestBodyForJson (RequesterUtil.getInstance ().encodeParameterNoEncrip ((HashMap) prams,
                PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
                MyOrderDetailPicTypeListM.class) {
            @Override
            public void doKeyError(){
                getData(false);
            }
            @Override
            public void doWork(Object data, boolean isOne) {
                MyOrderDetailPicTypeListM model = (MyOrderDetailPicTypeListM) data;
                setView(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true,
                false);
    }

    /**
     * 控制电子单入口的展示
     * @param isUsedYsd 订单是否开通电子验收单，0-未开通，1-开通，展示说明入口
     * @param eleYsdUrl 电子单地址，显示状态信息
     */
    private void setFormData(String isUsedYsd,String eleYsdUrl) {
        // Stores the text passed in by setView, which is the form's status text, and shows it in
        // tv_ysdIsEnd.
        this.eleYsdUrl=eleYsdUrl;
        // Only "1" shows the notice row. Any other value, including null, hides it.
        if ("1".equals(isUsedYsd)){
            rl_form_notice.setVisibility(View.VISIBLE);
        }else {
            rl_form_notice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(eleYsdUrl)){
            tv_ysdIsEnd.setText(eleYsdUrl);
            rl_form.setVisibility(View.VISIBLE);
        }else {
            rl_form.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the type-list response in order: the form entry, the bottom bar, the completion
     * button state, and then the replacement of Type_list with the loading of the first type's
     * pictures.
     */
    private void setView(MyOrderDetailPicTypeListM model) {
        setFormData(model.getData().getOrderIsUsedEleYsd(),model.getData().getEleYsdTextInfo());
        if ("sgq".equals(model.getData().getOrderStatusFlag()) || "dys".equals(model.getData().getOrderStatusFlag()) ||
                "ywc".equals(model.getData().getOrderStatusFlag())) {
            //施工前和 待验收 和 已完成隐藏{按钮}
            lay_bottom.setVisibility(View.GONE);
        } else {
            lay_bottom.setVisibility(View.VISIBLE);
        }
        // True only after a successful completion request, so the status name reaches the activity
        // once for each such request.
        if (refresh) {
            MyOrderDetailNewActivity.getInstance().statusChange(model.getData().getOrderStatusFlagName());
            refresh = false;
        }

        // Both branches show the same text. Only the background, the text color and the enabled
        // state change, and a disabled button ignores taps.
        if ("1".equals(model.getData().getIsApply())) {
            //控制是否可点
            tv_shenhe.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
            tv_shenhe.setTextColor(0xffffffff);
            tv_shenhe.setText("申请完工");
            tv_shenhe.setEnabled(true);
        } else {
            tv_shenhe.setBackgroundResource(R.drawable.bg_myorder_pic_button_grey);
            tv_shenhe.setTextColor(0xffe7e8ec);
            tv_shenhe.setText("申请完工");
            tv_shenhe.setEnabled(false);
        }
        if (Type_list.size() >= 0) {
            // The list is emptied in place because both type adapters hold this same list object.
            Type_list.clear();
        }
        if (model.getData().getPicTypeList() != null && model.getData().getPicTypeList().size() > 0) {
            Type_list.addAll(model.getData().getPicTypeList());
        }

        // The first type is checked and, as a row tap does, its code becomes the typeCode field.
        if (Type_list.size() != 0) {
            Type_list.get(0).setChecked(true);
            typeCode = Type_list.get(0).getTypeCode();
            tAdapter.notifyDataSetChanged();

            // Here only "1" shows the upload area. A row tap, by contrast, hides the area only for
            // "0".
            if ("1".equals(Type_list.get(0).getIsEdit())) {
                //可编辑
                ll_pic.setVisibility(View.VISIBLE);
            } else {
                //不可编辑
                ll_pic.setVisibility(View.GONE);
            }
            //加载第一个
            getPicList(Type_list.get(0).getTypeCode());
        } else {
            // With no types, no getPicList call follows, so this branch empties the picture lists
            // and shows the placeholder itself.
            tAdapter.notifyDataSetChanged();
            Temp_Pic.clear();
            pic_shenhe.clear();
            picRightAdapter.notifyDataSetChanged();
            gridView.setVisibility(View.GONE);
            lay_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These picker settings are read when onAddPicClick builds the selector. ActionSheetDialog
     * changes chooseMode and IsShowCamera before it opens the gallery.
     */
    int compressMode = 1;
    int chooseMode = PictureMimeType.ofImage();
    int MaxNum = 9;//可选的图片数
    /**
     * These values serve both as ActionType values and as the mode passed to PicRightAdapter.
     * getDelData and the popup's confirm button compare ActionType against the literal numbers 1
     * and 2.
     */
    public static final int Action_shenhe = 1, Action_bianji = 2;
    private int ActionType;
    boolean IsShowCamera = true;//是否显示相机按钮
    int aspect_ratio_x = 0;
    int aspect_ratio_y = 0;
    /**
     * Passed to the picker as its preselected items. It is cleared before each gallery open and
     * replaced by the picker's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 选择按钮
     */
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // The selector is created from the current instance, so its result arrives in
                // onActivityResult of the fragment that opened it.
                PictureSelector.create(MyOrderDetailPicFragment.this)
                        .openGallery(chooseMode)//图片或视频或音频
                        .theme(R.style.picture_default_style)//主题样式
                        .maxSelectNum(MaxNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)//luban压缩档次
                        .isCamera(IsShowCamera)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .compressMode(compressMode)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// int 裁剪比例
                        .hideBottomControls(true)// 是否显示uCrop工具栏
                        .isGif(true)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .videoMinSecond(0)
                        .videoMaxSecond(300)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private PicRightAdapter picRightAdapter;
    private PicRightAdapter popPicRightadapter;
    /**
     * Pictures of the selected type that are shown in the grid. The list is shared with
     * picRightAdapter and is always changed in place.
     */
    private List<MyOrderDetailPicM.PicListBean> Temp_Pic = new ArrayList<>();
    /**
     * Items of the selected type with status "0". They are rebuilt by each successful getPicList
     * that returns items.
     */
    private List<MyOrderDetailPicM.PicListBean> pic_shenhe = new ArrayList<>();//审核所需要的图片
    private String picIds = "";
    /**
     * The popup's own list of pictures. It is refilled from Temp_Pic or pic_shenhe each time
     * ShowEditPop runs.
     */
    private List<MyOrderDetailPicM.PicListBean> Temp_PicRight = new ArrayList<>();


    private static final String TAG = MainActivity.class.getSimpleName();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch cases must stay distinct constants: TAKE_VIDEO shares the value 2 with
        // CROP_SMALL_PICTURE, so it cannot be added here as well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // The picked image's URI is sent on to the system crop screen.
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    // tempUri is only set by startPhotoZoom, so this case crops whatever URI
                    // startPhotoZoom last received.
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST://图片选择
                    // The picker's result replaces selectList and is passed straight to the
                    // upload.
                    selectList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    //上传
                    Logger.i(TAG, "onActivityResult:" + selectList.size());
                    getHttpData(selectList);

                    break;
            }
        }
        // Result codes 101, 102 and 103 are checked whatever the request code is. 101 carries a
        // single photo path, which is wrapped as a LocalMedia and uploaded in the same way as
        // gallery pictures.
        if (resultCode==101) {
            Log.i("CJT", "picture");
            String path = data.getStringExtra("path");

            LocalMedia media=new LocalMedia();
            media.setPath(path);

            selectList.clear();
            selectList.add(media);
            getHttpData(selectList);

        }
        // 102 carries a recorded video path, which goes through the video upload path.
        if (resultCode==102) {
            //需要上传至阿里云
            String path = data.getStringExtra("path");
            upLoadVideoFile(path);
            if (Take_photo==9){
            }

            if (Take_photo==10){
            }
        }
        if (resultCode==103) {
            Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the image pager on a single URL at index 0.
     */
    public void YuLanPic(String url){
        String [] aStrings={url};
        Intent intent = new Intent(getActivity(),ImagePagerActivity.class);
        intent.putExtra("image_urls",aStrings);
        intent.putExtra("image_index", 0);
        startActivity(intent);

    }
    /**
     * Filled with one bean for each uploaded file by the upload callbacks. savePicData adds its
     * size to the row counts, so it is emptied at the start of each upload.
     */
    List<MyOrderDetailPicM.PicListBean> upload_list = new ArrayList<>();
    public void getHttpData(List<LocalMedia> selectList) {
        if (upload_list.size() > 0) {
            upload_list.clear();
        }
        List<String> list = new ArrayList<>();
        if (selectList==null||selectList.isEmpty()){
            ToastUtils.with(getActivity()).show("您尚未添加图片");
            return;
        }
        // Walks from last to first, so the uploader receives the paths in reverse selection order.
        // For example, a selection a, b, c is sent as c, b, a. Both branches add getPath, and they
        // differ only in what they log.
        for (int i = selectList.size()-1; i > -1; i--) {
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
        UploadPicUtils. getInstance (getActivity(), new UploadPicUtils.UpLoadListener() {
            @Override
            public void upSuccess(List< AliYunResultModel > list) {
                // The returned ids are joined with commas, with no trailing comma. For example,
                // ids 11 and 12 become "11,12". Each bean here is marked "image".
                StringBuffer ids = new StringBuffer ();
                if (list.size () > 0) {
                    for (int i = 0; i < list.size (); i++) {
                        MyOrderDetailPicM.PicListBean bean =new MyOrderDetailPicM.PicListBean();
                        bean.setFileId (list.get (i).getData ().getFileId ());
                        bean.setFileType ("image");
                        upload_list.add (bean);

                        if (i < list.size () - 1) {
                            ids.append (list.get (i).getData ().getFileId ()+",");
                        } else {
                            ids.append (list.get (i).getData ().getFileId ());
                        }
                    }
                }
                savePicData(ids.toString());
            }
            @Override
            public void upFailure() {

            }
        }).upLoadPicToAliYun (0, orderId, list);
    }

    /**
     * Uploads a single video path. A null path sends an empty list to the uploader.
     */
    public void upLoadVideoFile(String url){
        if (upload_list.size() > 0) {
            upload_list.clear();
        }

        List<String> list = new ArrayList<>();
        if (url!=null){
            list.add(url);
        }
        UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {
            @Override
            public void upSuccess(List<AliYunResultModel> list) {
                StringBuffer ids = new StringBuffer();

                // The ids are joined in the same way as for pictures, and each bean is marked
                // "video".
                for (int i = 0; i < list.size(); i++) {
                    if (i < list.size() - 1) {
                        ids.append(list.get(i).getData().getFileId()+",");
                    } else {
                        ids.append(list.get(i).getData().getFileId());
                    }
                    MyOrderDetailPicM.PicListBean bean =new MyOrderDetailPicM.PicListBean();
                    bean.setFileId(list.get(i).getData().getFileId());
                    bean.setFileType("video");
                    upload_list.add(bean);
                }
                savePicData(ids.toString());
            }

            @Override
            public void upFailure() {

            }
        }).upLoadPicToAliYun(0, orderId, list);

    }
    /**
     * 保存图片的id
     *
     */
    private void savePicData(String ids) {

        // Records the uploaded file ids under the current type. After that it updates the counts
        // and reloads that type's pictures.
        Request< String > mRequest = NoHttp.createStringRequest (RequesterUtil.httpUrl + "workerOrder/saveOrderPic.do",
                Const.POST);
        Map< String, String > prams = new HashMap<> ();
        prams.put ("orderId", orderId);
        // The typeCode field is read when this request is built, once the upload has finished, so
        // the files are saved under whichever type is selected at that moment.
        prams.put ("typeCode", typeCode);
        prams.put ("picIds", ids);
        InterfaceHead interfaceHead = new InterfaceHead ();
        mRequest.setDefineRequestBodyForJson (RequesterUtil.getInstance ().encodeParameterNoEncrip ((HashMap) prams,
                PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
                ResultM.class) {
            @Override
            public void doKeyError(){
                savePicData(ids);
            }
            @Override
            public void doWork(Object data, boolean isOne) {
                // Type code "0" is treated as the aggregate row, and its count goes up by the
                // number just uploaded. For example, picCount "5" plus 3 uploads becomes "8". An
                // empty picCount on that row counts as 0.
                for (int i = 0; i < Type_list.size(); i++) {
                    //所有图片
                    if (Type_list.get(i).getTypeCode().equals("0")) {
                        int num = 0;
                        if (!TextUtils.isEmpty(Type_list.get(i).getPicCount())) {
                            num = Integer.parseInt(Type_list.get(i).getPicCount());
                        }
                        num += upload_list.size();
                        Type_list.get(i).setPicCount(num + "");
                    }
                    //当前类型的图片
                    else if (Type_list.get(i).getTypeCode().equals(typeCode)) {
                        int num = 0;
                        if (!TextUtils.isEmpty(Type_list.get(i).getPicCount())) {
                            num = Integer.parseInt(Type_list.get(i).getPicCount());
                        }
                        num += upload_list.size();
                        Type_list.get(i).setPicCount(num + "");
                    }
                }
                // The new counts are shown first, and then the grid is reloaded from the server so
                // that it holds the saved items.
                tAdapter.notifyDataSetChanged();
                getPicList(typeCode);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Sent whatever the outcome of the request, so other listeners can refresh.
                Intent broadcast=new Intent(INTENT_BROADCAST);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcast);
            }
        }, true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消广播监听
        broadcastManager.unregisterReceiver(bordcastReceiver);
    }

    /**
     * 拼接图片id，以逗号分隔
     */
    private String getPicIds(List<MyOrderDetailPicM.PicListBean> upload_list) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < upload_list.size(); i++) {
            if (i < upload_list.size() - 1) {
                str.append(upload_list.get(i).getFileId()).append(",");
            } else {
                str.append(upload_list.get(i).getFileId());
            }
        }
        return str.toString();
    }

    /**
     * 图片类型列表adapter
     */
    public class PicTypeAdapter extends BaseAdapter {
        private List<MyOrderDetailPicTypeListM.DataBean.PicTypeListBean> Type_list = new ArrayList<>();

        public PicTypeAdapter(List<MyOrderDetailPicTypeListM.DataBean.PicTypeListBean> Type_list) {
            // Keeps a reference to the fragment's list rather than a copy, so refills made by the
            // fragment appear after notifyDataSetChanged.
            this.Type_list = Type_list;
        }

        @Override
        public int getCount() {
            return Type_list == null ? 0 : Type_list.size();
        }

        @Override
        public Object getItem(int position) {
            return Type_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_pic_type, parent, false);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_type_name);
                viewHolder.iv_required=(ImageView) convertView.findViewById(R.id.iv_required);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The name gets "(count)" appended when a count is present. For example, name "A" with
            // count "3" shows "A(3)". An empty name hides the text view.
            String name = "";
            String picCount="";
            if (!TextUtils.isEmpty(Type_list.get(position).getTypeName())) {
                name = Type_list.get(position).getTypeName();
                viewHolder.tv_name.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(Type_list.get(position).getPicCount())){
                picCount = Type_list.get(position).getPicCount();
                name += "(" + picCount + ")";
            }

            if ("1".equals(Type_list.get(position).getRequired())){
                //此类型为必传，左侧展示必传标签
                String  required="(必传)";
                SpannableStringBuilder ssb=new SpannableStringBuilder(name+required);

                //添加字体样式
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF1d1d")),name.length(),(name+required).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.iv_required.setVisibility(View.VISIBLE);
                viewHolder.tv_name.setText(ssb);
            }else{
                viewHolder.tv_name.setText(name);
                viewHolder.iv_required.setVisibility(View.GONE);
            }
            // "0" always gets the disabled color, and "1" gets a color that depends on checked.
            // Any other value leaves the text color the recycled view already had.
            if (!TextUtils.isEmpty(Type_list.get(position).getIsClick())) {
                switch (Type_list.get(position).getIsClick()) {
                    case "0": {
                        //不可点击的肯定不被选中
                        viewHolder.tv_name.setTextColor(0xffe7e8ec);
                        break;
                    }
                    case "1": {
                        //可点击的分有可能被选中
                        if (Type_list.get(position).isChecked()) {
                            viewHolder.tv_name.setTextColor(0xff37b8fc);
                        } else {
                            viewHolder.tv_name.setTextColor(0xff463c4b);
                        }
                        break;
                    }
                }
            }


            return convertView;
        }
    }

    public class ViewHolder {
        TextView tv_name;
        ImageView iv_required;
    }
    /**
     * Request codes for the system pick, capture and crop flow handled in onActivityResult.
     * startPhotoZoom uses CROP_SMALL_PICTURE.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int TAKE_VIDEO = 2;
    protected static final int CHOOSE_PICTURE = 0;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Set by startPhotoZoom and passed along with the cropped bitmap to Utils.toRoundBitmap.
     */
    private Uri tempUri;
    private File tempFile;
    private static int picNum;

    /**
     * Asks for the camera permission with request code 0, and only on API 23 or higher, when it is
     * not yet granted. The result is handled by the second branch of onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    Toast.makeText(getActivity(), "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
                }
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            // Counts the denials among three results, read in the order of PERMISSIONS: storage,
            // audio, camera. For example, a denial of audio only gives size 1, so a toast is shown
            // instead of the camera.
            int size = 0;
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];

                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                if (!writeGranted) {
                    size++;
                }
                //录音权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!recordPermissionGranted) {
                    size++;
                }
                //相机权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }
                if (size == 0) {
                    startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);
                } else {
                    Toast.makeText(getActivity(), "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 0) {
            // For request code 0, a grant needs no further step, and a denial shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                //如果访问被拒绝，弹出提示
                Toast.makeText(getActivity(), "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Starts the system crop screen for the URI. The output goes to crop.png in external storage
     * and is also returned as data, and the result comes back under CROP_SMALL_PICTURE.
     */
    protected void startPhotoZoom(Uri uri) {
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 50);
        intent.putExtra("aspectY", 3);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png")));
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param data
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The bitmap is read from the "data" extra, which the crop screen returns because
            // return-data was requested.
            Bitmap photo = extras.getParcelable("data");
            Utils.toRoundBitmap(photo, tempUri);
        }
    }

    /**
     * Builds the full-screen delete or review popup. The left side lists the types with the
     * selected one highlighted. The grid shows pictures that can be marked, and the confirm button
     * sends the marked pictures to getDelData.
     */
    public void ShowEditPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_edit, null);
        RecyclerView list_poppics = (RecyclerView) view.findViewById(R.id.list_poppics);
        GridView gv_poppics = (GridView) view.findViewById(R.id.gv_poppics);
        TextView tv_edit_cancel = (TextView) view.findViewById(R.id.tv_edit_cancel);
        TextView tv_edit_sure = (TextView) view.findViewById(R.id.tv_edit_sure);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        list_poppics.setLayoutManager(linearLayoutManager);
        // The popup's type list is backed by Type_list itself, so it shows the current checked
        // state.
        POPPicBigTypeAdapter popmAdapter = new POPPicBigTypeAdapter(getActivity(), list_poppics, Type_list, R.layout.item_qu);
        list_poppics.setAdapter(popmAdapter);
        popmAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        if (Temp_PicRight.size()>=0){
            // Cleared before refilling, so opening the popup again does not duplicate items.
            Temp_PicRight.clear();
        }
        // The popup works on a copy of the list, but the copy holds the same bean objects as
        // Temp_Pic or pic_shenhe. Toggling checked here also marks those beans, so the marks left
        // by a popup closed without confirming are cleared below when it opens again.
        if (ActionType==Action_bianji){
            //删除
            tv_edit_sure.setText("删除");
            Temp_PicRight.addAll(Temp_Pic);
            popPicRightadapter = new PicRightAdapter(Temp_PicRight, Action_bianji, getActivity());
        }else if (ActionType==Action_shenhe){
            //审核通过
            tv_edit_sure.setText("审核通过");
            Temp_PicRight.addAll(pic_shenhe);
            popPicRightadapter = new PicRightAdapter(Temp_PicRight, Action_shenhe, getActivity());
        }
        for (int i = 0; i < Temp_PicRight.size(); i++) {
            Temp_PicRight.get(i).setChecked(false);
        }

        gv_poppics.setAdapter(popPicRightadapter);
        gv_poppics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap toggles the mark on the bean. The confirm button later collects every
                // marked bean.
                if (Temp_PicRight.get(position).isChecked()){
                    Temp_PicRight.get(position).setChecked(false);
                }else{
                    Temp_PicRight.get(position).setChecked(true);
                }
                popPicRightadapter.notifyDataSetChanged();
            }
        });
        popedit = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popedit.setFocusable(true);// 加上这个popupwindow中的ListView才可以接收点击事件
        // 设置允许在外点击消失
        popedit.setBackgroundDrawable(new BitmapDrawable());
        popedit.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上：按ViewTop在窗口中的位置计算偏移，紧邻其下方显示
            int[] location = new int[2];
            ViewTop.getLocationInWindow(location);
            popedit.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + ViewTop.getHeight());
        }else{
            //7.0以下：直接显示在ViewTop下方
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

                // Del_list is rebuilt from the marked items on each confirm tap. If nothing is
                // marked, a toast matching the mode is shown and no request is sent.
                if (Del_list.size()>0){
                    Del_list.clear();
                }
                for (int i=0;i<Temp_PicRight.size();i++){
                    if (Temp_PicRight.get(i).isChecked()){
                        //选中
                        Del_list.add(Temp_PicRight.get(i));
                    }
                }
                if (Del_list.size()==0){
                    if (ActionType==2){
                        ToastUtils.with(getActivity()).show("请选择要删除的图片");
                    }else if (ActionType==1){
                        ToastUtils.with(getActivity()).show("请选择要审核的图片");
                    }
                }else{
                    getDelData(Del_list);
                }
            }
        });
    }
    List<MyOrderDetailPicM.PicListBean> Del_list = new ArrayList<>();

    /** 删除 or 审核通过
     * 提交 选中的item的id*/
    public void getDelData(List<MyOrderDetailPicM.PicListBean> Del_list ){
        // Dismisses the popup before sending, so popedit must already exist when this method is
        // called.
        popedit.dismiss();
        Map<String, String> prams = new HashMap<>();
        Request< String > mRequest =null;
        // ActionType 2 posts to the delete endpoint with typeCode and picIds. Any other value
        // posts to the review endpoint with itemsCode and ids.
        if (ActionType==2){
            mRequest = NoHttp.createStringRequest (RequesterUtil.httpUrl + "workerOrder/deleteOrderPic.do",
                    Const.POST);
            prams.put ("orderId", orderId);
            prams.put ("typeCode", typeCode);
            prams.put ("picIds",getPicIds(Del_list));
        }else{
            //审核通过
            mRequest = NoHttp.createStringRequest (RequesterUtil.httpUrl + "workerOrder/examineOrderPic.do",
                    Const.POST);
            prams.put ("orderId", orderId);
            prams.put ("itemsCode", typeCode);
            prams.put ("ids",getPicIds(Del_list));
        }
        InterfaceHead interfaceHead = new InterfaceHead ();
        mRequest.setDefineRequestBodyForJson (RequesterUtil.getInstance ().encodeParameterNoEncrip ((HashMap) prams,
                PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true,
                ResultM.class) {
            @Override
            public void doKeyError(){
                getDelData(Del_list);
            }
            @Override
            public void doWork(Object data, boolean isOne) {
                popedit.dismiss();
                // Only a delete lowers the counts, on both the "0" aggregate row and the current
                // type's row. For example, a count of "8" with two deleted items becomes "6".
                if (ActionType==2){
                    for (int i = 0; i < Type_list.size(); i++) {
                    //所有图片
                    if (Type_list.get(i).getTypeCode().equals("0")) {
                        int num = Integer.parseInt(Type_list.get(i).getPicCount());
                        num-=Del_list.size();
                        Type_list.get(i).setPicCount(num + "");
                    }
                    //当前类型的图片
                    else if (Type_list.get(i).getTypeCode().equals(typeCode)) {
                        int num = Integer.parseInt(Type_list.get(i).getPicCount());
                        num -= Del_list.size();
                        Type_list.get(i).setPicCount(num + "");
                    }
                }
                tAdapter.notifyDataSetChanged();
                }
                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
                // In both modes the grid is then reloaded, so the deleted or approved items show
                // their new state.
                getPicList(typeCode);
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // As with saving, this broadcast is sent after every response, whatever its
                // outcome.
                Intent broadcast=new Intent(INTENT_BROADCAST);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcast);
            }
        }, true,
                true);
    }


    /**
     * 弹出框中的图片类型adapter
     */
    public class POPPicBigTypeAdapter extends BaseLoadMoreHeaderAdapter< MyOrderDetailPicTypeListM.DataBean.PicTypeListBean > {

        /**
         * Binds each type row in the popup, showing its name and whether it is the selected type.
         */
        public POPPicBigTypeAdapter(Context mContext, RecyclerView recyclerView, List<MyOrderDetailPicTypeListM.DataBean.PicTypeListBean> mDatas,
                                    int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, MyOrderDetailPicTypeListM.DataBean.PicTypeListBean s) {
            LinearLayout layout_type=(LinearLayout) holder.itemView.findViewById(R.id.layout_type);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_qu);
            View View_right = holder.itemView.findViewById(R.id.View_right);
            View_right.setVisibility(View.VISIBLE);

            name.setText(s.getTypeName());
            //选中的类型字体为蓝色
            if (s.isChecked()){
                name.setTextColor(getResources().getColor(R.color.Blue));
                // Only the checked row's layout is enabled, so the popup shows which type is being
                // edited.
                layout_type.setEnabled(true);
            }else{
                layout_type.setEnabled(false);
                name.setTextColor(0xffe7e8ec);
            }

        }

    }

    /**
     * Offers three upload options: the camera screen, gallery pictures or gallery videos. The
     * sheet is dismissed after any choice.
     */
    private void ActionSheetDialog() {
        final String[] stringItems = {"拍照或拍摄短视频", "相册图片上传", "相册视频上传"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("勘察状态图像编辑\n" + "可以拍摄10秒内短视频")
                .titleTextSize_SP(14.0f)
                .titleTextColor(getResources().getColor(R.color.SeconedGray))
                .itemTextColor(getResources().getColor(R.color.FirstGray))
                .cancelText(getResources().getColor(R.color.FirstGray))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://拍照或拍摄短视频
                        // The camera option goes through the permission check first. What the
                        // camera screen returns comes back through the 101, 102 and 103 branches
                        // of onActivityResult.
                        getPermissions();
                        break;
                    case 1://相册图片上传
                        // Both gallery options hide the camera tile and reset the selection. They
                        // set chooseMode before calling onAddPicClick, because the builder reads
                        // these fields at that moment.
                        IsShowCamera = false;
                        selectList.clear();
                        chooseMode = PictureMimeType.ofImage();
                        onAddPicClickListener.onAddPicClick();//打开图片选择
                        break;
                    case 2://相册视频上传
                        IsShowCamera = false;
                        selectList.clear();
                        chooseMode = PictureMimeType.ofVideo();
                        onAddPicClickListener.onAddPicClick();//打开图片选择
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The order matters, because onRequestPermissionsResult reads grantResults 0, 1 and 2 as
     * storage, audio and camera.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    private void getPermissions() {
        // Asks for all three permissions through SoulPermission. When all are granted, the camera
        // screen opens with request code 100. If any is refused, only a toast is shown.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                ToastUtils.with(getActivity()).show("请设置相机权限");
            }
        });
    }

}
