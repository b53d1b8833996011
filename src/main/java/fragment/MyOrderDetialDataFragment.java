/*
 * Shows one order's detail page: it loads the order from the server by the orderId argument, fills
 * each section from the response, and then makes a second request whose answer picks the bottom
 * action button. The actions (sign-in with location, "chufa", start work, apply for completion,
 * phone reminder) each post to the server and then reload the detail through getData, so the
 * screen is redrawn from fresh data after every step. Sign-in can branch into insurance notices, a
 * deposit payment popup (Alipay or WeChat), a material dialog or a location-error dialog. Attached
 * files can be previewed, downloaded and opened, or shared. Values cached from the last load
 * (kefuTel, latLng1, expressInfoList, popContent, applicationAcceptanceTip) feed later clicks, and
 * static fields on MyOrderDetailNewActivity (showInsuranceNotice, MY_ORDER_ACTION) pass state
 * between this fragment and its host.
 */
package fragment;

import adapter.MyViewPagerAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.ixreren.worker.AddSignMaterialActivity;
import com.ixreren.worker.AppointMentDialogUtils;
import com.ixreren.worker.BackReasonActivity;
import com.ixreren.worker.BaoJiaDetailsActivity;
import com.ixreren.worker.BaoXiuDetailsActivity;
import com.ixreren.worker.ByStoreActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.ExpressDetailActivity;
import com.ixreren.worker.MyInsurance.gzzrx.GzzrxListActivity;
import com.ixreren.worker.MyInsurance.ywx.YwxListActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.SignError.SignErrorStep2Activity;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.adapter.SinglePicAdapter;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.ixreren.worker.order.EditSignTimeOutReasonActivity;
import com.ixreren.worker.orderMap.OrderMapActivity;
import com.ixreren.worker.repairsContent.RepairsListActivity;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.ixreren.worker.service.LocationService;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ApplyCAAModel;
import demon.BXBean;
import demon.BaoXiuItembean;
import demon.EleYsdModel;
import demon.InsurancePayDetail;
import demon.MyOrderDetailDataM;
import demon.OrderDetailBottomBtnModel;
import demon.PayInfo;
import demon.PayResult;
import demon.PaymentDialogM;
import demon.ResultM;
import demon.SignInM;
import demon.SingleStringM;
import demon.StartOffBtnShowModel;
import demon.VisitCardShareM;
import demon.WXPay;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.CommonUtils;
import utils.EleYsdNoticeDialogUtils;
import utils.ImgDataUtil;
import utils.LocationInterface;
import utils.LocationUtils;
import utils.Logger;
import utils.MapAppUtils;
import utils.MessageEvent;
import utils.MyActivityManager;
import utils.OpenFileUtils;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.SignGpsErrorDialogUtils;
import utils.ToastUtils;

import views.CustomGridView;
import views.MyGridView;

import yulanpic.ImagePagerActivity;

/**
 * One OnClickListener implementation serves as the dispatcher for every view that initView
 * registers with setOnClickListener(this). Views that get their own anonymous listener, either
 * here or later in setbottomBtn, bypass it.
 */
public class MyOrderDetialDataFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_copy_orderId)
    ImageView iv_copy_orderId;
    @BindView(R.id.tv_daoHang)
    TextView tv_daoHang;
    @BindView(R.id.tv_waitOrder_type_name)
    TextView tv_waitOrder_type_name;
    @BindView(R.id.tv_waitOrder_people_num)
    TextView tv_waitOrder_people_num;
    @BindView(R.id.tv_waitOrder_orderId)
    TextView tv_waitOrder_orderId;
    @BindView(R.id.tv_waitOrder_time)
    TextView tv_waitOrder_time;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_address)
    TextView tv_store_address;
    @BindView(R.id.tv_waitOrder_content)
    TextView tv_waitOrder_content;
    @BindView(R.id.tv_beizhu_title)
    TextView tv_beizhu_title;
    @BindView(R.id.tv_beizhu_content)
    TextView tv_beizhu_content;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_express_date)
    TextView tv_express_date;
    @BindView(R.id.tv_express_content)
    TextView tv_express_content;
    @BindView(R.id.tv_waitOrder_file_onLine)
    TextView tv_waitOrder_file_onLine;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.iv_kefu)
    ImageView iv_kefu;
    private TextView tv_date1;
    @BindView(R.id.tv_appoint_date)
    TextView tv_appoint_date;
    /**
     * Holds at most the single local link man from the latest load. setView clears it and adds one
     * entry, and setLinkManData rebuilds the contact rows from it.
     */
    private List<MyOrderDetailDataM.DataBean.LocalLinkManBean> linkMan_list = new ArrayList<>();
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.gv_image_list)
    CustomGridView gv_image_list;
    @BindView(R.id.ll_gv_pic)
    LinearLayout ll_gv_pic;
    @BindView(R.id.ll_orderId)
    LinearLayout ll_orderId;
    @BindView(R.id.layout_contact)
    LinearLayout layout_contact;
    /**
     * The same list object is handed to PicAdapter, so setView must clear and refill it in place
     * rather than assign a new list, or the grid would keep showing the old items.
     */
    private List<MyOrderDetailDataM.DataBean.PicListBean> pic_list = new ArrayList<>();
    /**
     * Shared by reference with GalleryAdapter in the same way. setView refills it and notifies the
     * adapter, and the item click handlers in initView index into it by the clicked position.
     */
    private List<MyOrderDetailDataM.DataBean.FileListBean> file_list = new ArrayList<>();
    private PicAdapter picAdapter;
    private GalleryAdapter galleryAdapter;
    @BindView(R.id.rv_files_list)
    RecyclerView rv_files_list;
    @BindView(R.id.rl_appoint_date)
    RelativeLayout rl_appoint_date;
    @BindView(R.id.tv_start_work)
    TextView tv_start_work;
    @BindView(R.id.re_work)
    RelativeLayout re_work;
    @BindView(R.id.layout_signIn)
    RelativeLayout layout_signIn;
    @BindView(R.id.tv_appoint)
    TextView tv_appoint;
    @BindView(R.id.layout_begin_work)
    RelativeLayout layout_begin_work;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.layout_beizhu)
    LinearLayout layout_beizhu;
    @BindView(R.id.ll_contact_list)
    LinearLayout ll_contact_list;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.layout_matters_attention)
    LinearLayout layout_matters_attention;
    @BindView(R.id.tv_matters_attention)
    TextView tv_matters_attention;
    @BindView(R.id.layout_file_onLines)
    LinearLayout layout_file_onLines;
    @BindView(R.id.layout_ysd_sendBack)
    LinearLayout layout_ysd_sendBack;
    @BindView(R.id.tv_ysd_sendBack_name)
    TextView tv_ysd_sendBack_name;
    @BindView(R.id.layout_hj_sendBack)
    LinearLayout layout_hj_sendBack;
    @BindView(R.id.tv_hj_sendBack_name)
    TextView tv_hj_sendBack_name;
    private double lng, lag;
    /**
     * orderId is read from the arguments in onCreate and sent as the key by almost every request
     * in this class.
     */
    private String orderStatus, orderId;
    /**
     * Both come from the bottom-button response's appointment info. A tap on the appointment date
     * does nothing until both are non-empty.
     */
    private String popContent, orderPrincipalTel;
    @BindView(R.id.tv_work_num)
    TextView tv_work_num;
    @BindView(R.id.ll_express)
    LinearLayout ll_express;
    @BindView(R.id.ll_part_name)
    LinearLayout ll_part_name;
    @BindView(R.id.tv_part_name)
    TextView tv_part_name;
    @BindView(R.id.ll_part_num)
    LinearLayout ll_part_num;
    @BindView(R.id.tv_part_num)
    TextView tv_part_num;

    /**
     * 报修相信数据
     */
    @BindView(R.id.layout_baoxiu_content)
    LinearLayout layout_baoxiu_content;
    @BindView(R.id.layout_bx_contents)
    RelativeLayout layoutBxContents;
    @BindView(R.id.tv_bx_count)
    TextView tvBxCount;
    @BindView(R.id.ll_bxView)
    LinearLayout bxView;
    @BindView(R.id.tv_bx_num)
    TextView tv_bx_num;
    @BindView(R.id.tv_bx_num2)
    TextView tv_bx_num2;
    @BindView(R.id.tv_bx_type)
    TextView tv_bx_type;
    @BindView(R.id.tv_bx_desc)
    TextView tv_bx_desc;
    @BindView(R.id.check_notes)
    TextView check_notes;
    /**
     * 应收明细
     */
    @BindView(R.id.layout_dueInRemarks)
    RelativeLayout layout_dueInRemarks;
    @BindView(R.id.tv_dueInAmount)
    TextView tv_dueInAmount;
    @BindView(R.id.tv_dueInRemarks)
    TextView tv_dueInRemarks;

    /**
     * 电子验收单
     */
    @BindView(R.id.rl_form)
    RelativeLayout rl_form;
    @BindView(R.id.rl_form_notice)
    RelativeLayout rl_form_notice;
    @BindView(R.id.tv_form_notice)
    TextView tv_form_notice;
    @BindView(R.id.tv_form_name)
    TextView tv_form_name;
    @BindView(R.id.tv_ysdIsEnd)
    TextView tv_ysdIsEnd;
    @BindView(R.id.tv_waitOrder_address_title)
    TextView tv_waitOrder_address_title;
    @BindView(R.id.ll_store)
    RelativeLayout ll_store;
    @BindView(R.id.layout_store)
    LinearLayout layout_store;
    @BindView(R.id.ll_by_store)
    LinearLayout ll_by_store;
    /**
     * Shop coordinates parsed in setView. The field stays null until a load brings parseable
     * latitude and longitude, and both the navigation button and the "999" branch of the
     * sign-address error dialog read it.
     */
    private LatLng latLng1;
    /**
     * The last showButtonType received from the bottom-button request. It is forwarded as the
     * "status" extra when the repairs list is opened.
     */
    private String orderStatusTag;
    private InsurancePayDetail detailModel;
    private String eleYsd;
    private boolean isLook = true;

    /**
     * Factory that stores the order id in the argument Bundle. onCreate reads it back from there,
     * so the fragment must be created through this method.
     */
    public static MyOrderDetialDataFragment newInstance(String OrderId) {

        Bundle args = new Bundle();
        args.putString("orderId", OrderId);
        MyOrderDetialDataFragment fragment = new MyOrderDetialDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment made without newInstance, and this line would then
        // throw.
        orderId = getArguments().getString("orderId");
    }

    private View fview;
    private LocalBroadcastManager broadcastManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens before initView because initView sets listeners on the bound views. The
        // EventBus registration here is paired with the unregister in onDestroyView.
        fview = inflater.inflate(R.layout.fragment_my_order_detial_data, null);
        ButterKnife.bind(this, fview);
        EventBus.getDefault().register(this);
        initView();
        return fview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView() {
        ll_by_store.setOnClickListener(this);
        check_notes.setOnClickListener(this);

        // Listens for the local "android.intent.action.APPOINT_SUCCESS" broadcast, which hides the
        // appoint button and reloads the detail. The receiver is unregistered in onDestroyView.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.APPOINT_SUCCESS");
        broadcastManager.registerReceiver(bordcastReceiver, intentFilter);

        /**
         * 宫格点击
         */
        gv_image_list.setOnTouchInvalidPositionListener(new CustomGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });

        // Both adapters wrap the fragment's own lists, so later refills followed by notify calls
        // update the grid and the file strip without new adapters.
        picAdapter = new PicAdapter(getActivity(), pic_list);
        gv_image_list.setAdapter(picAdapter);

        // Records the customer-service icon's resting translation before any animation runs.
        // verticalUp returns the icon to this offset, and verticalDown starts from it.
        startPos = iv_kefu.getTranslationY();
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_files_list.setLayoutManager(linearLayoutManager3);
        galleryAdapter = new GalleryAdapter(getActivity(), file_list);
        rv_files_list.setAdapter(galleryAdapter);

        rl_form_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formViewCilck();
            }
        });
        rl_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formViewCilck();
            }
        });
        iv_copy_orderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copyStr reports success as a boolean, and that result alone picks which toast is
                // shown.
                if (TApplication.gettApplication().copyStr(getActivity(), orderId)) {
                    ToastUtils.with(getActivity()).show("复制成功");
                } else {
                    ToastUtils.with(getActivity()).show("复制失败，请重试");
                }
            }
        });

        layout_signIn.setOnClickListener(this);
        tv_appoint.setOnClickListener(this);
        tv_start_work.setOnClickListener(this);
        re_work.setOnClickListener(this);
        tv_appoint_date.setOnClickListener(this);
        ll_express.setOnClickListener(this);
        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKefuDialog(kefuTel);
            }
        });

        ll_gv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderDetailNewActivity.getInstance().jumpToPicPage();
            }
        });
        galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // An item acts only when both its origin URL and its file name are non-empty. It
                // is then dispatched by type to the image preview, the video player, or the file
                // handling below.
                if (!TextUtils.isEmpty(file_list.get(postion).getOriginFileUrl()) && !TextUtils.isEmpty(file_list.get(postion).getFileName())) {
                    // The type checks use the null-tolerant form, so an item with no type does
                    // nothing.
                    if ("image".equals(file_list.get(postion).getFileType())) {
                        YuLanPic(file_list.get(postion).getOriginFileUrl());
                    }
                    if ("video".equals(file_list.get(postion).getFileType())) {
                        Intent intent = new Intent(getActivity(), PictureVideoPlayActivity.class);
                        intent.putExtra("video_path", file_list.get(postion).getOriginFileUrl());
                        startActivity(intent);
                    }

                    if ("file".equals(file_list.get(postion).getFileType())) {
                        // Matching is on the file name, not the URL. For example, "plan.pdf" opens
                        // in ContractTemplateActivity, while "plan.docx" takes the
                        // download-and-open path.
                        if (file_list.get(postion).getFileName().contains(".pdf")) {
                            Intent intent = new Intent(getActivity(), ContractTemplateActivity.class);
                            intent.putExtra("pdfUrl", file_list.get(postion).getOriginFileUrl());
                            intent.putExtra("title", file_list.get(postion).getFileName());
                            startActivity(intent);

                        } else {
                            // Deletes the file kept from the previous download before fetching the
                            // next one, so earlier taps do not leave files behind on storage.
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            DownLoadFile(file_list.get(postion));
                        }

                    }
                }

            }
        });
        galleryAdapter.setOnItemLongClickListener(new GalleryAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press asks the server for share metadata for this item's URL and then
                // opens the share popup.
                getShareData(file_list.get(position).getOriginFileUrl());
            }
        });

        layout_dueInRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BaoJiaDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });

        // noticeAction's "20" case triggers this listener programmatically through performClick,
        // so the repairs list can open without a tap.
        layoutBxContents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RepairsListActivity.class);
                intent.putExtra("status", orderStatusTag);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are dropped. RepairsListActivity is started with request code
        // 0, which has no case below, so its result is only passed to the superclass.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                Logger.i("onActivityResult++++", "onActivityResult!!!!!!!!!!!!!!!!!!!!!!!!!");
                break;
        }
    }

    private void formViewCilck() {
    }

    float startPos;

    /**
     * Slides the view up from the bottom edge of the screen to startPos while fading it in, over
     * 300 ms.
     */
    private void verticalUp(ImageView view) {
        Logger.i("up_+++", "up_start" + view.getTranslationY());
        ObjectAnimator translationAnimator;
        // The path starts at the display height in pixels, for example 1920, so the icon begins
        // just below a 1920-pixel-tall screen and ends at its recorded resting offset.
        translationAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{getResources().getDisplayMetrics().heightPixels, startPos});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // showAnimator marks that an animation is in progress. It is set on start and
                // cleared when this upward animation ends.
                showAnimator = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.i("up_+++", "up_end" + view.getTranslationY());
                showAnimator = false;
                iv_kefu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationUtils.getInstance().stopLocalService();
    }

    boolean showAnimator;

    /**
     * Reverses verticalUp: the view moves from startPos down to the display height while alpha
     * goes from 1 to 0, and at the end the icon is set to GONE so it no longer takes layout space.
     */
    public void verticalDown(View view) {
        Logger.i("down_+++", "down_start" + view.getTranslationY());
        ObjectAnimator translationAnimator;
        translationAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{startPos, getResources().getDisplayMetrics().heightPixels});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                showAnimator = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.i("down_+++", "down_end" + view.getTranslationY());
                iv_kefu.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Builds a dial-confirmation dialog for the customer-service contact. The title shows kefuName
     * and the body shows the number passed in.
     */
    private void showKefuDialog(String tel) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call_kefu, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("联系客服:" + kefuName);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText(tel);
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        tv_clear.setText("拨打");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // A ColorDrawable made without a color is transparent, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_appoint_date:
                // The dialog needs both the popup text and the principal's phone number, and these
                // are only filled once setbottomBtn has received appointment info.
                if (TextUtils.isEmpty(popContent) || TextUtils.isEmpty(orderPrincipalTel)) {
                    return;
                }
                showDialog();
                break;
            case R.id.re_work:
                Intent in = new Intent(getActivity(), BackReasonActivity.class);
                in.putExtra("orderId", getArguments().getString("orderId"));
                startActivity(in);
                break;
            case R.id.tv_start_work:
                // Dispatches on the button's displayed text, which setbottomBtn sets from the
                // server's showButtonText, so only exact matches act, and "组织评价" does nothing.
                // setbottomBtn replaces this button's listener for four button types, after which
                // taps no longer reach this branch.
                switch (tv_start_work.getText().toString()) {
                    case "开始施工":
                        startWork(false);
                        break;
                    case "申请完工":
                        if (TextUtils.isEmpty(applicationAcceptanceTip)) {
                            applyCAA();
                        } else {
                            AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
                            utils.showNormalNoticeDialog("温馨提示", applicationAcceptanceTip, "申请完工", "取消", "", new AppointMentDialogUtils.ActionListener() {
                                @Override
                                public void ensure() {
                                    applyCAA();
                                }

                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void resaon(String numItem, String reason) {

                                }
                            });
                        }
                        break;
                    case "组织评价":
                        break;
                    case "电话提醒验收":
                        if (!TextUtils.isEmpty(kefuTel)) {
                            ShowPhone(kefuTel);
                        } else {
                            CommonUtils.showToask(getActivity(), "暂无验收电话！");
                        }

                        break;

                }
                break;
            case R.id.tv_appoint:
                // The flag on the host activity is raised before asking it to fetch appointment
                // data. The callback lowers it again once a status comes back.
                MyOrderDetailNewActivity.getInstance().showAppintDialogs = true;
                MyOrderDetailNewActivity.getInstance().getAppoint(new MyOrderDetailNewActivity.YyListener() {
                    @Override
                    public void yyStatus(String type) {
                        MyOrderDetailNewActivity.getInstance().showAppintDialogs = false;
                    }
                }, false,true);
                break;
            case R.id.layout_signIn:
                // If no login type is stored, it defaults to person login. Only a company login
                // with isNeedBuyRsywx equal to "1" sees the purchase prompt and returns without
                // signing in.
                if (PreferencesUtils.getInt(getActivity(), "login_type", Const.person_login) == Const.company_login) {
                    if ("1".equals(isNeedBuyRsywx)) {
                        AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
                        utils.showHtmlTextNoticeGreenButtonDialog("温馨提示", needBuyRsywxText, false, "申请/购买", "我知道了", new AppointMentDialogUtils.ActionListener() {
                            @Override
                            public void ensure() {
                                Intent intent = new Intent(getActivity(), YwxListActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("kindCode", "10");
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void resaon(String numItem, String reason) {

                            }
                        });
                        return;
                    } else {
                        showLocationDialog();
                    }

                } else {
                    showLocationDialog();
                }

                break;
            case R.id.check_notes:
                getZyStorePageUrl("orderList");
                break;
            case R.id.ll_by_store:
                getZyStorePageUrl("storeIndex");
                break;
            case R.id.ll_express:
                // The structured express list takes priority. Only when it is empty does the
                // stored express URL open in a web page, and with neither available the tap does
                // nothing.
                if (expressInfoList != null && expressInfoList.size() > 0) {
                    Intent expressIntent = new Intent(getActivity(), ExpressDetailActivity.class);
                    expressIntent.putParcelableArrayListExtra("expressInfoList", expressInfoList);
                    startActivity(expressIntent);
                } else if (!TextUtils.isEmpty(expressUrl)) {
                    Intent urlIntent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
                    urlIntent.putExtra("jumpUrl", expressUrl);
                    urlIntent.putExtra("jumpUrlContent", expressUrl);
                    urlIntent.putExtra("jumpTitle", "物流信息");
                    getActivity().startActivity(urlIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for a store page URL. pageFlag "orderList" opens it under the "购买记录" title,
     * and any other flag (here "storeIndex") uses "百应商城".
     */
    private void getZyStorePageUrl(final String pageFlag) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/getZyStorePageUrl.do", Const.POST);
        HashMap<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        prams.put("pageFlag", pageFlag);
        RequesterUtil.getInstance().getHead();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SingleStringM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                SingleStringM model = (SingleStringM) data;
                // An empty URL in the response means no navigation happens.
                if (!TextUtils.isEmpty(model.getData())) {
                    String title;
                    if (pageFlag.equals("orderList")) {
                        title = "购买记录";
                    } else {
                        title = "百应商城";
                    }
                    jumpWebView(model.getData(), title);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }

    /**
     * Extras are only put when non-empty, so ByStoreActivity receives no "jumpUrl" or "jumpTitle"
     * key at all rather than an empty value.
     */
    private void jumpWebView(String jumpUrl, String jumpTitle) {

        Intent intent = new Intent(getActivity(), ByStoreActivity.class);
        if (!TextUtils.isEmpty(jumpUrl)) {
            intent.putExtra("jumpUrl", jumpUrl);
            Logger.i("jumpUrl++", jumpUrl);
        }
        if (!TextUtils.isEmpty(jumpTitle)) {
            intent.putExtra("jumpTitle", jumpTitle);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Posts the order id together with the coordinates currently held in the global Params, not
     * the AMapLocation delivered to startLocation's callback.
     */
    private void chufa() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/startOffBtnSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("longitude", Params.lng + "");
        prams.put("latitude", Params.lag + "");
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SingleStringM.class) {
            @Override
            public void doKeyError() {
                // On a key error the request simply calls itself again, and the same retry pattern
                // appears in several methods below.
                chufa();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                ToastUtils.with(getActivity()).show("操作成功");
                SingleStringM stringM = (SingleStringM) data;
                Intent intent = new Intent(getActivity(), LocationService.class);
                // The response data controls the background location service: empty or "-1" stops
                // it, and any other value starts it unless a service named "LocationService" is
                // already running.
                if (TextUtils.isEmpty(stringM.getData())) {
                    getActivity().stopService(intent);
                } else if ("-1".equals(stringM.getData())) {
                    //关闭定位服务
                    getActivity().stopService(intent);
                } else {
                    if (!CommonUtils.isServiceRunning(getActivity(), "LocationService")) {
                        startLocationService();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The reload sits in onFinally, so the detail refreshes whether the request
                // succeeded or failed.
                getData(true,true);
            }
        }, true, true);
    }

    /**
     * The sign-in confirmation only appears when signInStandardExplain is non-empty. That value is
     * set only in setbottomBtn, so a tap before the bottom-button response arrives, or with an
     * empty explanation, does nothing.
     */
    private void showLocationDialog() {
        if (!TextUtils.isEmpty(signInStandardExplain))
            CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", signInStandardExplain, "稍后签到", "立即签到", new CommonDialogUtils.TabClickListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {
                    startLocation("sign");
                }
            });
    }

    /**
     * Starts a one-shot location request. On success it routes by the type string to signIn
     * ("sign") or chufa ("chufa"), and any other type does nothing.
     */
    private void startLocation(final String type) {
        LocationUtils.getInstance().startLocalService(getActivity(), new LocationInterface() {
            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                switch (type) {
                    case "sign":
                        signIn();
                        break;
                    case "chufa":
                        chufa();
                        break;
                }
            }

            @Override
            public void cancleLocation() {

            }

            @Override
            public void locationError(int code, String error) {
                switch (code) {
                    // Error code 12 has its message replaced with a permission hint. Every other
                    // code shows the error text exactly as LocationUtils supplied it.
                    case 12:
                        error = ":缺少定位权限,请在设备的设置中开启app的定位权限";
                        break;
                }
                ToastUtils.with(getActivity()).show(error);
            }
        });
    }

    /**
     * Shows the server's popContent with one button that dials orderPrincipalTel through the
     * dialer.
     */
    private void showDialog() {
        new AppointMentDialogUtils(getActivity()).showNormalNoticeDialog("温馨提示", popContent, "联系派单人", "取消", "", new AppointMentDialogUtils.ActionListener() {
            @Override
            public void ensure() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderPrincipalTel));
                startActivity(intent);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void resaon(String numItem, String reason) {

            }
        });
    }

    @OnClick(R.id.iv_close_appoint)
    public void onViewClicked() {
    }

    /**
     * 预览图片
     *
     * @param filepath
     */
    public void YuLanPic(String filepath) {
        String[] aStrings = {filepath};
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", aStrings);
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }

    public void setTextFont(TextView view) {
        // setFlags replaces the whole flag set, which also clears anti-aliasing, so the next line
        // turns anti-aliasing back on.
        view.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Posts the order id to begin work. isShowLoading is forwarded as the request's final
     * argument.
     */
    private void startWork(final boolean isShowLoading) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/beginWork.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, StartOffBtnShowModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                StartOffBtnShowModel model = (StartOffBtnShowModel) data;
                ToastUtils.with(getActivity()).show("操作成功");
                // The success toast is shown even when data is missing. The reminder dialog
                // appears only when the server sent a non-empty reminder.
                if (model != null && model.getData() != null) {
                    if (!TextUtils.isEmpty(model.getData().getReminder()))
                        CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", model.getData().getReminder(), "", "我知道了", new CommonDialogUtils.TabClickListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm() {

                            }
                        });
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // As in chufa, the detail reload sits in onFinally and runs after success and
                // failure alike.
                getData(false,true);
            }
        }, false, isShowLoading);
    }

    private boolean showCsNotice = true;

    /**
     * Fetches the full order detail and hands it to setView. showLoadingDialog is passed as the
     * request's final argument, and a key error makes the method retry with the same two flags.
     */
    private void getData(boolean isAppointData,boolean showLoadingDialog) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/newOrderDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyOrderDetailDataM.class) {
            @Override
            public void doKeyError() {
                getData(isAppointData,showLoadingDialog);
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                MyOrderDetailDataM model = (MyOrderDetailDataM) data;
                setView(model,isAppointData);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, false, showLoadingDialog);
    }

    /**
     * Maps one detail response onto the page section by section, shows or hides each block by
     * whether its data is present, and finishes by requesting the bottom buttons for the same
     * order.
     */
    private void setView(MyOrderDetailDataM model, boolean isAppointData) {
        // The host activity keeps the share flag in a static field so it can read it without a
        // reference to this fragment.
        MyOrderDetailNewActivity.openWxShareFlag = model.getData().getOpenWxShareFlag();

        if (!TextUtils.isEmpty(model.getData().getRepairsContentNum())) {
            layoutBxContents.setVisibility(View.VISIBLE);
            tvBxCount.setText(model.getData().getRepairsContentNum());
        } else {
            layoutBxContents.setVisibility(View.GONE);
        }

        // The call icon shows only when the GDR info has a phone number. When it is absent,
        // kefuTel and kefuName keep the values from any earlier load and only the icon is hidden.
        if (model.getData().getGdrInfo() != null && !TextUtils.isEmpty(model.getData().getGdrInfo().getGdrTel())) {
            iv_kefu.setVisibility(View.VISIBLE);
            kefuTel = model.getData().getGdrInfo().getGdrTel();
            kefuName = model.getData().getGdrInfo().getGdrName();
        } else {
            iv_kefu.setVisibility(View.GONE);
        }

        setFormData(model.getData().getOrderIsUsedEleYsd());
        if (!TextUtils.isEmpty(model.getData().getPageTitleName()))
            MyOrderDetailNewActivity.getInstance().statusChange(model.getData().getPageTitleName());
        if (model.getData().getOrderBasicInfo() != null)
            setOrderBasicData(model.getData().getOrderBasicInfo());
        if (model.getData().getRepairList() != null && model.getData().getRepairList().size() > 0) {
            bxView.setVisibility(View.VISIBLE);
            setRepairData(model.getData().getRepairList());
        } else {
            bxView.setVisibility(View.GONE);
        }

        if (model.getData().getShopInfo() != null) {
            ll_store.setVisibility(View.VISIBLE);
            tv_store_name.setText(model.getData().getShopInfo().getStoreName());
            tv_store_address.setText(model.getData().getShopInfo().getAddress());
            // The LatLng constructor takes latitude first. A value such as "abc" makes parseDouble
            // throw, which is caught and hides the navigation button, leaving latLng1 unchanged.
            if (!TextUtils.isEmpty(model.getData().getShopInfo().getLatitude()) && !TextUtils.isEmpty(model.getData().getShopInfo().getLongitude()))
                try {
                    latLng1 = new LatLng(Double.parseDouble(model.getData().getShopInfo().getLatitude()), Double.parseDouble(model.getData().getShopInfo().getLongitude()));
                } catch (Exception e) {
                    tv_daoHang.setVisibility(View.GONE);
                }
            else {
                tv_daoHang.setVisibility(View.GONE);
            }
            // Hands the shop coordinates and the displayed address to MapAppUtils.checkMapApp,
            // which reads latLng1 at tap time.
            tv_daoHang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Poi start = new Poi(Params.position_address, new LatLng(Params.lag, Params.lng), "");
                    Poi end = new Poi(tv_store_address.getText().toString(), latLng1, "");
                    MapAppUtils utils = new MapAppUtils();
                    utils.checkMapApp(getActivity(), latLng1.latitude, latLng1.longitude, tv_store_address.getText().toString());
                }
            });
        } else {
            ll_store.setVisibility(View.GONE);
        }
        if (model.getData().getPicList() != null && model.getData().getPicList().size() > 0) {
            ll_gv_pic.setVisibility(View.VISIBLE);
            pic_list.clear();
            // At most three pictures are shown. For example, five pictures become subList(0, 3),
            // the first three, and the full set is reachable through the activity's picture page.
            if (model.getData().getPicList().size() > 3)
                pic_list.addAll(model.getData().getPicList().subList(0, 3));
            else
                pic_list.addAll(model.getData().getPicList());
            picAdapter.notifyDataSetChanged();
        } else {
            ll_gv_pic.setVisibility(View.GONE);
        }
        // Only the exact string "1" shows the store entry. Null or any other value hides it.
        if ("1".equals(model.getData().getIsUseZcyStoreFlag())) {
            layout_store.setVisibility(View.VISIBLE);
        } else {
            layout_store.setVisibility(View.GONE);
        }

        // The price gets "元" appended, so "120" displays as "120元". An empty price leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(model.getData().getOrderPrice())) {
            tv_dueInAmount.setText(model.getData().getOrderPrice() + "元");
        }
        // The list is replaced only when the new one is non-empty. A response without express
        // entries keeps whatever an earlier load stored, and setExpressData then decides
        // visibility from it.
        if (model.getData().getExpressInfoList() != null && model.getData().getExpressInfoList().size() > 0) {
            MyOrderDetailNewActivity.getInstance().setExpressInfoList(model.getData().getExpressInfoList());
            expressInfoList.clear();
            expressInfoList.addAll(model.getData().getExpressInfoList());
        }
        MyOrderDetailDataM.DataBean.PartsInfo partsInfo = model.getData().getPartsInfo();
        setExpressData(partsInfo);

        // The single local link man is placed into the list and the contact rows are rebuilt.
        // Without one, the whole contact block is hidden.
        if (model.getData().getLocalLinkMan() != null) {
            ll_contact_list.setVisibility(View.VISIBLE);
            if (linkMan_list.size() > 0)
                linkMan_list.clear();
            linkMan_list.add(model.getData().getLocalLinkMan());
            setLinkManData();
        } else {
            ll_contact_list.setVisibility(View.GONE);
        }

        if (model.getData().getAnnouncements() != null && model.getData().getAnnouncements().size() > 0) {
            // Joins entries as "code：name" lines separated by "\n" with no trailing newline. For
            // example, {A, x} and {B, y} give "A：x\nB：y".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < model.getData().getAnnouncements().size(); i++) {
                MyOrderDetailDataM.DataBean.ValueBean bean = model.getData().getAnnouncements().get(i);
                sb.append(bean.getCode() + "：").append(bean.getName());
                if (i < model.getData().getAnnouncements().size() - 1) {
                    sb.append("\n");
                }
            }
            tv_waitOrder_people_num.setVisibility(View.VISIBLE);
            tv_waitOrder_people_num.setText(sb.toString());
        } else {
            tv_waitOrder_people_num.setVisibility(View.GONE);
        }
        if (model.getData().getHj_sendBack() != null && model.getData().getHj_sendBack().size() > 0) {
            layout_hj_sendBack.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < model.getData().getHj_sendBack().size(); i++) {
                MyOrderDetailDataM.DataBean.ValueBean bean = model.getData().getHj_sendBack().get(i);
                sb.append(bean.getCode() + "：").append(bean.getName());
                if (i < model.getData().getHj_sendBack().size() - 1) {
                    sb.append("\n");
                }
            }
            tv_hj_sendBack_name.setText(sb.toString());
        } else {
            layout_hj_sendBack.setVisibility(View.GONE);
        }
        if (model.getData().getYsd_sendBack() != null && model.getData().getYsd_sendBack().size() > 0) {
            layout_ysd_sendBack.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < model.getData().getYsd_sendBack().size(); i++) {
                MyOrderDetailDataM.DataBean.ValueBean bean = model.getData().getYsd_sendBack().get(i);
                sb.append(bean.getCode() + "：").append(bean.getName());
                if (i < model.getData().getYsd_sendBack().size() - 1) {
                    sb.append("\n");
                }
            }
            tv_ysd_sendBack_name.setText(sb.toString());
        } else {
            layout_ysd_sendBack.setVisibility(View.GONE);
        }

        // The file strip is refilled in place and notified. An empty or missing list hides the
        // section but leaves the old entries in file_list.
        if (model.getData().getFileList() != null && model.getData().getFileList().size() > 0) {
            layout_file_onLines.setVisibility(View.VISIBLE);
            file_list.clear();
            file_list.addAll(model.getData().getFileList());
            galleryAdapter.notifyDataSetChanged();
        } else {
            layout_file_onLines.setVisibility(View.GONE);
        }
        // The bottom-button request is chained after every detail render and carries
        // orderEfficiencyLow along, so setbottomBtn can decide whether to show the time-out
        // dialog.
        getOrderDetailBottomBtn(model.getData().getOrderEfficiencyLow());
        Logger.i("showInsuranceNotice++", MyOrderDetailNewActivity.showInsuranceNotice + "");
    }

    private void setExpressData(MyOrderDetailDataM.DataBean.PartsInfo partsInfo) {
        // The express row is hidden only when there is neither a stored express list nor parts
        // info.
        if (expressInfoList.size() == 0 && partsInfo == null) {
            ll_express.setVisibility(View.GONE);
        } else {
            ll_express.setVisibility(View.VISIBLE);
            if (partsInfo != null && !TextUtils.isEmpty(partsInfo.getPartsName())) {
                ll_part_name.setVisibility(View.VISIBLE);
                tv_part_name.setText(partsInfo.getPartsName());
            } else {
                ll_part_name.setVisibility(View.GONE);
            }
            if (partsInfo != null && !TextUtils.isEmpty(partsInfo.getPartsCount())) {
                ll_part_num.setVisibility(View.VISIBLE);
                tv_part_num.setText(partsInfo.getPartsCount());
            } else {
                ll_part_num.setVisibility(View.GONE);
            }

            // A parts-level express record takes priority. Otherwise a list of exactly four
            // entries supplies the content from entry 0 and the date from entry 3, e.g.
            // "code0：name0" and "code3：name3", and any other size leaves both texts as they were.
            MyOrderDetailDataM.DataBean.PartsInfo.ExpressInfo info = partsInfo != null ? partsInfo.getExpressInfo() : null;
            if (info != null) {
                if (!TextUtils.isEmpty(info.getAcceptStation())) {
                    tv_express_content.setText(info.getAcceptStation());
                }
                if (!TextUtils.isEmpty(info.getAcceptTime())) {
                    tv_express_date.setText(info.getAcceptTime());
                }
                // Stores the tracking URL even when it is null, which clears a URL from an earlier
                // load. The express row click falls back to it.
                expressUrl = info.getUrl();

            } else if (expressInfoList.size() == 4) {
                tv_express_content.setText(expressInfoList.get(0).getCode() + "：" + expressInfoList.get(0).getName());
                tv_express_date.setText(expressInfoList.get(3).getCode() + "：" + expressInfoList.get(3).getName());
            }
        }
    }

    private void setOrderBasicData(MyOrderDetailDataM.DataBean.OrderBasicInfoBean orderBasicInfo) {
        if (!TextUtils.isEmpty(orderBasicInfo.getOrderTypeName())) {
            tv_waitOrder_type_name.setText(orderBasicInfo.getOrderTypeName());
        }
        if (!TextUtils.isEmpty(orderBasicInfo.getOrderId())) {
            ll_orderId.setVisibility(View.VISIBLE);
            // The basic info's own id only decides whether the row is visible. The text shown is
            // the orderId the fragment was created with.
            tv_waitOrder_orderId.setText(orderId);
        } else {
            ll_orderId.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderBasicInfo.getBrandName())) {
            ll_brand.setVisibility(View.VISIBLE);
            tv_brandName.setText(orderBasicInfo.getBrandName());
        } else {
            ll_brand.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderBasicInfo.getWorkStartTime())) {
            ll_time.setVisibility(View.VISIBLE);
            tv_waitOrder_time.setText(orderBasicInfo.getWorkStartTime());
        } else {
            ll_time.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderBasicInfo.getDescription())) {
            ll_content.setVisibility(View.VISIBLE);
            tv_waitOrder_content.setText(orderBasicInfo.getDescription());
        } else {
            ll_content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderBasicInfo.getRemarks())) {
            layout_beizhu.setVisibility(View.VISIBLE);
            tv_beizhu_content.setText(orderBasicInfo.getRemarks());
        } else {
            layout_beizhu.setVisibility(View.GONE);
        }
    }

    private void setFormData(String orderIsUsedEleYsd) {
        // Only the exact string "1" shows the form notice row.
        if ("1".equals(orderIsUsedEleYsd)) {
            rl_form_notice.setVisibility(View.VISIBLE);
        } else {
            rl_form_notice.setVisibility(View.GONE);
        }
    }

    /**
     * 设置报修信息
     *
     * @param repairList
     */
    private void setRepairData(final ArrayList<BaoXiuItembean> repairList) {
        // The caller guarantees at least one entry, because get(0) below would throw on an empty
        // list. Both counters show the full list size, for example "共3条".
        tv_bx_num.setText("共" + repairList.size() + "条");
        tv_bx_num2.setText("共有" + repairList.size() + "条报修内容");
        final BaoXiuItembean bean = repairList.get(0);
        if (!TextUtils.isEmpty(bean.getRepairType())) {
            tv_bx_type.setText(bean.getRepairType());
        } else {
            tv_bx_type.setText("");
        }
        if (!TextUtils.isEmpty(bean.getDescription())) {
            tv_bx_desc.setText(bean.getDescription());
        } else {
            tv_bx_desc.setText("");
        }

        // The tap sends the whole list to BaoXiuDetailsActivity, wrapped in a Serializable BXBean
        // inside a nested Bundle under the "bxs" and "bundle" keys.
        bxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BaoXiuDetailsActivity.class);
                Bundle bundle = new Bundle();
                BXBean bxBean = new BXBean();
                bxBean.setList(repairList);
                bundle.putSerializable("bxs", bxBean);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        MyGridView gv = (MyGridView) bxView.findViewById(R.id.gv_bx_pic);
        List<BaoXiuItembean.PicBean> picBeanList = new ArrayList<>();
        // Shows at most three pictures of the first entry. getPicBeanList must not be null for
        // this to run.
        if (bean.getPicBeanList().size() > 3)
            picBeanList.addAll(bean.getPicBeanList().subList(0, 3));
        else
            picBeanList.addAll(bean.getPicBeanList());
        SinglePicAdapter singlePicAdapter = new SinglePicAdapter(picBeanList, getActivity());
        gv.setAdapter(singlePicAdapter);
    }

    /**
     * Copied from the sign-in response. When it is "1", dismissing the material or reminder dialog
     * posts an event asking for the express tip dialog.
     */
    private String existExpressInfo;
    private String expressNotice;

    private void showInsuranceNotice(SignInM.DataBean.InsuranceInvalidBean insuranceInvalid) {
        // A notice with an empty title or content is skipped without any dialog.
        if (!TextUtils.isEmpty(insuranceInvalid.getTitle()) && !TextUtils.isEmpty(insuranceInvalid.getContent())) {
            AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
            utils.showHtmlTextNoticeGreenButtonDialog(insuranceInvalid.getTitle(), insuranceInvalid.getContent(), true, "申请/购买", "我知道了", new AppointMentDialogUtils.ActionListener() {
                @Override
                public void ensure() {
                    // Kind "10" opens the YwxListActivity list and "11" opens GzzrxListActivity
                    // with "data" "3". Both mark the notice as handled on the host activity, and
                    // any other kind does nothing.
                    switch (insuranceInvalid.getKind()) {
                        case "10":
                            Intent intent = new Intent(getActivity(), YwxListActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("kindCode", "10");
                            startActivity(intent);
                            MyOrderDetailNewActivity.showInsuranceNotice = 1;
                            break;
                        case "11":
                            Intent intent1 = new Intent(getActivity(), GzzrxListActivity.class);
                            intent1.putExtra("orderId", orderId);
                            intent1.putExtra("data", "3");
                            intent1.putExtra("kindCode", "11");
                            startActivity(intent1);
                            MyOrderDetailNewActivity.showInsuranceNotice = 1;
                            break;
                    }

                }

                @Override
                public void cancel() {
                    // Dismissing the first notice marks it handled, shows the second list entry if
                    // there is one, and reports the dismissal through addClickEvent. Entries after
                    // the second are not chained.
                    MyOrderDetailNewActivity.showInsuranceNotice = 1;
                    if (insuranceNoticeList.size() > 1) {
                        showOtherInsuranceNotice(insuranceNoticeList.get(1));
                    }
                    addClickEvent(insuranceInvalid.getKind());

                }

                @Override
                public void resaon(String numItem, String reason) {
                    // The third callback opens the protocol URL under a fixed title, but only when
                    // the notice carries one.
                    if (!TextUtils.isEmpty(insuranceInvalid.getProtocolUrl())) {
                        Intent intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
                        intent.putExtra("jumpUrl", insuranceInvalid.getProtocolUrl());
                        intent.putExtra("jumpTitle", "施工免责告知书");
                        startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * 显示另一弹窗的通知
     *
     * @param insuranceInvalid
     */
    private void showOtherInsuranceNotice(SignInM.DataBean.InsuranceInvalidBean insuranceInvalid) {
        // Unlike the first notice, this one sets the host's showInsuranceNotice to 2 before
        // showing, and its buttons do not change that value again.
        if (!TextUtils.isEmpty(insuranceInvalid.getTitle()) && !TextUtils.isEmpty(insuranceInvalid.getContent())) {
            MyOrderDetailNewActivity.showInsuranceNotice = 2;
            AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
            utils.showHtmlTextNoticeGreenButtonDialog(insuranceInvalid.getTitle(), insuranceInvalid.getContent(), true, "申领/购买", "我知道了", new AppointMentDialogUtils.ActionListener() {
                @Override
                public void ensure() {
                    switch (insuranceInvalid.getKind()) {
                        case "10":
                            Intent intent = new Intent(getActivity(), YwxListActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("kindCode", "10");
                            startActivity(intent);
                            break;
                        case "11":
                            Intent intent1 = new Intent(getActivity(), GzzrxListActivity.class);
                            intent1.putExtra("orderId", orderId);
                            intent1.putExtra("kindCode", "11");
                            intent1.putExtra("data", "3");
                            startActivity(intent1);
                            break;
                    }

                }

                @Override
                public void cancel() {
                    addClickEvent(insuranceInvalid.getKind());
                }

                @Override
                public void resaon(String numItem, String reason) {
                    if (!TextUtils.isEmpty(insuranceInvalid.getProtocolUrl())) {
                        Intent intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
                        intent.putExtra("jumpUrl", insuranceInvalid.getProtocolUrl());
                        intent.putExtra("jumpTitle", "施工免责告知书");
                        startActivity(intent);
                    }

                }
            });
        }
    }

    private void addClickEvent(final String type) {
        // An empty kind sends nothing.
        if (!TextUtils.isEmpty(type)) {
            Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/addClickEvent.do", Const.POST);
            Map<String, String> prams = new HashMap<>();
            // Kind "10" reports bus_type "7", and every other kind, "11" included, reports "8".
            prams.put("bus_type", type.equals("10") ? "7" : "8");
            InterfaceHead head = new InterfaceHead();
            // The context and the stored "tel" come from whichever activity MyActivityManager
            // reports as current, not from this fragment's activity.
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(MyActivityManager.getInstance().getCurrentActivity(), "tel")));
            CallServer.getRequestInstance().add(MyActivityManager.getInstance().getCurrentActivity(), 0, mRequest, new CustomHttpListener(MyActivityManager.getInstance().getCurrentActivity(), true, ResultM.class) {
                @Override
                public void doKeyError() {
                    addClickEvent(type);
                }

                @Override
                public void doWork(Object data, boolean isNetCache) {

                }

                @Override
                public void onFinally(JSONObject obj) throws JSONException {
                    super.onFinally(obj);
                }
            }, false, false);
        }
    }

    private void setTextColor(TextView textView, String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Colours the whole text 0xff333333, an opaque dark grey, from index 0 to its length.
        style.setSpan(new ForegroundColorSpan(0xff333333), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);

    }

    /**
     * Configures the bottom action area from the button response. It also refreshes the
     * appointment-date row and the values later read by its click handlers and by the sign-in
     * dialog.
     */
    private void setbottomBtn(OrderDetailBottomBtnModel.Data data, MyOrderDetailDataM.DataBean.OrderEfficiencyLow orderEfficiencyLow) {
        orderStatusTag = data.getShowButtonType();
        // Each known showButtonType sets its own mix of visible views. An unknown type leaves the
        // buttons as they were and only the appointment row below is updated.
        switch (data.getShowButtonType()) {
            case "yysm_time":
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_appoint.setVisibility(View.VISIBLE);
                tv_appoint.setText(data.getShowButtonText());
                if (!TextUtils.isEmpty(data.getButtonBgColor())) {
                    setBottomBtnStyle(tv_appoint, data.getButtonBgColor());
                }
                if (orderEfficiencyLow != null) {
                    if ("1".equals(orderEfficiencyLow.getShowFlag())) {
                        showSignTimeOutDialog(orderEfficiencyLow.getShowContent());
                        // With the low-efficiency flag set, the time-out dialog replaces the
                        // automatic appointment fetch: the break leaves the case before getAppoint
                        // is called.
                        break;
                    }
                }
                // Without that flag, the appointment data is fetched automatically as soon as this
                // type arrives, and the callback lowers the host's dialog flag.
                MyOrderDetailNewActivity.getInstance().getAppoint(new MyOrderDetailNewActivity.YyListener() {
                    @Override
                    public void yyStatus(String type) {
                        MyOrderDetailNewActivity.getInstance().showAppintDialogs = false;
                    }
                }, true,true);
                break;
            case "start_off":
                layout_signIn.setVisibility(View.GONE);
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.VISIBLE);
                tv_start_work.setText(data.getShowButtonText());
                if (!TextUtils.isEmpty(data.getButtonBgColor())) {
                    setBottomBtnStyle(tv_start_work, data.getButtonBgColor());
                }
                // Replaces the listener set in initView, so from now on a tap starts a location
                // fix that ends in chufa instead of reaching the fragment's onClick.
                tv_start_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startLocation("chufa");
                    }
                });
                if (orderEfficiencyLow != null) {
                    if ("1".equals(orderEfficiencyLow.getShowFlag())) {
                        showSignTimeOutDialog(orderEfficiencyLow.getShowContent());
                    }
                }
                break;
            case "sign_in":
                // The sign-in row is shown and the main button hidden. layout_signIn's listener
                // from initView then leads to showLocationDialog.
                layout_signIn.setVisibility(View.VISIBLE);
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.GONE);
                if (orderEfficiencyLow != null) {
                    if ("1".equals(orderEfficiencyLow.getShowFlag())) {
                        showSignTimeOutDialog(orderEfficiencyLow.getShowContent());
                    }
                }

                break;
            case "begin_work":
                layout_signIn.setVisibility(View.GONE);
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.VISIBLE);
                tv_start_work.setText(data.getShowButtonText());
                if (!TextUtils.isEmpty(data.getButtonBgColor())) {
                    setBottomBtnStyle(tv_start_work, data.getButtonBgColor());
                }
                tv_start_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts work without a loading indicator, as the text-based branch in
                        // onClick does.
                        startWork(false);
                    }
                });
                if (orderEfficiencyLow != null) {
                    if ("1".equals(orderEfficiencyLow.getShowFlag())) {
                        showSignTimeOutDialog(orderEfficiencyLow.getShowContent());
                    }
                }
                break;
            case "apply_accept":
                // An empty tip keeps the previous value. A non-empty tip is also copied into a
                // static on the host activity.
                if (!TextUtils.isEmpty(data.getApplicationAcceptanceTip())) {
                    applicationAcceptanceTip = data.getApplicationAcceptanceTip();
                    MyOrderDetailNewActivity.applicationAcceptanceTip = applicationAcceptanceTip;
                }
                re_work.setVisibility(View.VISIBLE);
                layout_signIn.setVisibility(View.GONE);
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.VISIBLE);
                tv_start_work.setText(data.getShowButtonText());
                if (!TextUtils.isEmpty(data.getButtonBgColor())) {
                    setBottomBtnStyle(tv_start_work, data.getButtonBgColor());
                }
                tv_start_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no tip the request is sent at once. With a tip the user must
                        // confirm it in a notice dialog first.
                        if (TextUtils.isEmpty(applicationAcceptanceTip)) {
                            applyCAA();
                        } else {
                            AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
                            utils.showNormalNoticeDialog("温馨提示", applicationAcceptanceTip, "申请完工", "取消", "", new AppointMentDialogUtils.ActionListener() {
                                @Override
                                public void ensure() {
                                    applyCAA();
                                }

                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void resaon(String numItem, String reason) {

                                }
                            });
                        }
                    }
                });
                if (orderEfficiencyLow != null) {
                    if ("1".equals(orderEfficiencyLow.getShowFlag())) {
                        showSignTimeOutDialog(orderEfficiencyLow.getShowContent());
                    }
                }
                break;
            case "remind_accept":
                // Unlike the other types, this one never checks orderEfficiencyLow, so no time-out
                // dialog appears for it.
                layout_signIn.setVisibility(View.GONE);
                layout_begin_work.setVisibility(View.VISIBLE);
                tv_start_work.setVisibility(View.VISIBLE);
                re_work.setVisibility(View.VISIBLE);
                tv_start_work.setText(data.getShowButtonText());
                if (!TextUtils.isEmpty(data.getButtonBgColor())) {
                    setBottomBtnStyle(tv_start_work, data.getButtonBgColor());
                }
                tv_start_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(kefuTel)) {
                            ShowPhone(kefuTel);
                        } else {
                            CommonUtils.showToask(getActivity(), "暂无验收电话");
                        }
                    }
                });

                break;
        }

        if (data.getYysmTimeInfo() != null) {
            if (!TextUtils.isEmpty(data.getYysmTimeInfo().getYyTimeContent())) {
                rl_appoint_date.setVisibility(View.VISIBLE);
                tv_appoint_date.setText(data.getYysmTimeInfo().getYyTimeContent());
                // These values are refreshed only when the appointment content is non-empty.
                // Otherwise the row is hidden and earlier values stay in place.
                popContent = data.getYysmTimeInfo().getPopContent();
                orderPrincipalTel = data.getYysmTimeInfo().getOrderPrincipalTel();
                // This is the only place signInStandardExplain is set, and showLocationDialog
                // depends on it being non-empty.
                signInStandardExplain = data.getSignInStandardExplain();
            } else {
                rl_appoint_date.setVisibility(View.GONE);
            }
        } else {
            rl_appoint_date.setVisibility(View.GONE);
        }
    }

    private void showSignTimeOutDialog(String message) {
        CommonDialogUtils.getInstance().getDialog(getActivity(), "提示", message, "取消", "填写原因", "#FF999999", "#FF333333", false, new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {
                // Choosing "取消" closes the whole host activity, so the order page cannot be used
                // without going to the reason form.
                getActivity().finish();
            }

            @Override
            public void confirm() {
                Intent intent = new Intent(getActivity(), EditSignTimeOutReasonActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
    }

    /**
     * Gives the button a rounded, filled background in the server's colour. Color.parseColor
     * accepts forms such as "#3CB371" or "#FF3CB371" and throws IllegalArgumentException on text
     * it cannot parse.
     */
    private void setBottomBtnStyle(TextView tv, String buttonBgColor) {
        int strokeWidth = 0;

        // The radius is in pixels, so its visual size depends on screen density: 44 px is 22 dp at
        // density 2.0.
        int roundRadius = 44;

        int strokeColor = Color.parseColor(buttonBgColor);

        int fillColor = Color.parseColor(buttonBgColor);

        GradientDrawable gd = new GradientDrawable();

        gd.setColor(fillColor);

        gd.setCornerRadius(roundRadius);

        // A stroke width of 0 means the stroke colour has no visible effect, and fill and stroke
        // use the same colour anyway.
        gd.setStroke(strokeWidth, strokeColor);

        tv.setBackground(gd);

    }

    private String applicationAcceptanceTip;

    /**
     * Fetches which bottom button to show for this order. setbottomBtn runs only when both the
     * model and its data are non-null.
     */
    private void getOrderDetailBottomBtn(final MyOrderDetailDataM.DataBean.OrderEfficiencyLow orderEfficiencyLow) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/orderDetailBottomBtn.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, OrderDetailBottomBtnModel.class) {
            // Unlike getData, this request does not retry on a key error.
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                OrderDetailBottomBtnModel model = (OrderDetailBottomBtnModel) data;
                if (model != null && model.getData() != null) {
                    setbottomBtn(model.getData(), orderEfficiencyLow);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, false, false);
    }

    /**
     * The phone number behind the customer-service icon and the "电话提醒验收" branches. It is set in
     * setView and keeps its last value when a later response lacks it.
     */
    private String kefuTel;
    /**
     * Filled from the sign-in response's "200" branch. showInsuranceNotice uses index 0 and, when
     * the first notice is dismissed, index 1.
     */
    private List<SignInM.DataBean.InsuranceInvalidBean> insuranceNoticeList = new ArrayList<>();

    private void setLinkManData() {
        // Clears the earlier rows so repeated loads do not stack duplicate contacts.
        if (ll_contact_list.getChildCount() > 0)
            ll_contact_list.removeAllViews();
        for (int i = 0; i < linkMan_list.size(); i++) {
            // Inflating against the container without attaching gives the row the container's
            // layout params, and addView then attaches it once.
            View v = LayoutInflater.from(MyOrderDetailNewActivity.getInstance()).inflate(R.layout.item_myorder_detail_contact, ll_contact_list, false);
            TextView tv_contact_name = (TextView) v.findViewById(R.id.tv_contact_name);
            TextView tv_contact_num = (TextView) v.findViewById(R.id.tv_contact_num);
            LinearLayout ll_callTelx = (LinearLayout) v.findViewById(R.id.ll_callTelx);

            if (!TextUtils.isEmpty(linkMan_list.get(i).getLinkManName())) {
                tv_contact_name.setText(linkMan_list.get(i).getLinkManName());
            }
            if (!TextUtils.isEmpty(linkMan_list.get(i).getLinkManTel())) {
                tv_contact_num.setText(linkMan_list.get(i).getLinkManTel());
            }

            // The loop index is copied into a final local so each row's listener dials its own
            // entry.
            final int finalI = i;
            ll_callTelx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCallDialog(getActivity(), linkMan_list.get(finalI).getLinkManTel());
                }
            });

            ll_contact_list.addView(v);
        }

    }

    //取消字体加粗
    private void setTextFontDef(TextView view) {
        // Re-applies the current typeface with style NORMAL.
        view.setTypeface(view.getTypeface(), Typeface.NORMAL);
    }

    /**
     * 判断是否挂载了SD卡
     */
    private boolean isExistSd() { // 判断是否有SD卡
        // Downloads are attempted only when external storage reports MEDIA_MOUNTED.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * The file last written by getFileFromServer. The download thread sets it, the handler opens
     * it, and the next gallery tap deletes it.
     */
    private File file;

    public void DownLoadFile(final MyOrderDetailDataM.DataBean.FileListBean fileListBean) {

        // Network I/O runs on a new thread. Failures are only printed, so the user sees nothing if
        // a download fails.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file = getFileFromServer(fileListBean.getOriginFileUrl(), fileListBean.getFileName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * 从服务器下载文件
     *
     * @param path
     * @param fileName
     * @return
     * @throws Exception
     */
    public File getFileFromServer(String path, String fileName) throws Exception {

        // Saves the remote file under its own name in the external storage root, then signals the
        // handler to open it. It returns null, without downloading, when storage is not mounted.
        if (isExistSd()) {
            File baseDir = android.os.Environment.getExternalStorageDirectory();
            File file = new File(baseDir, fileName);
            // Rejects names that resolve outside the root. For example, "../a.doc" canonicalises
            // to the parent directory, so the path no longer starts with the root plus the
            // separator, and an IOException is thrown before anything is fetched.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Five seconds, written as 5 * 1000 milliseconds, is the limit for connecting. No read
            // timeout is set.
            conn.setConnectTimeout(5 * 1000);
            long contentLength = conn.getContentLength();
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                is = conn.getInputStream();
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;

                // Copies in chunks of at most 1024 bytes until read returns -1 at end of stream,
                // writing only the len bytes actually read.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                conn.disconnect();
            }
            // The field is set before the message is sent, because the handler may run before this
            // method returns to DownLoadFile's assignment.
            this.file = file;
            myHandler.sendEmptyMessage(1);
            return file;
        } else {
            return null;
        }

    }

    // 下载完成后打开文件
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from getFileFromServer after a completed download. Opening the file
            // happens here rather than on the download thread.
            switch (msg.what) {
                case 1:
                    if (file != null) {
                        Logger.i("geshi++++++", file.getName());
                        new OpenFileUtils().openFile(getActivity(), file);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first detail load runs once the host activity exists, after onCreateView has bound
        // the views that setView writes to.
        getData(false,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // showInsuranceNotice becomes non-zero once an insurance notice has been acted on, so
        // returning from an insurance page reloads the detail.
        if (MyOrderDetailNewActivity.showInsuranceNotice != 0)
            getData(false,true);
    }

    private int STATE_REFRESHING = 0;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Moves the counter from 0 to 1 on the first visibility and leaves it at 1 afterwards.
        if (STATE_REFRESHING == 0) {
            STATE_REFRESHING = 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the receiver and EventBus registrations made while the view was being created.
        broadcastManager.unregisterReceiver(bordcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    BroadcastReceiver bordcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches only the APPOINT_SUCCESS action registered in initView. It hides the appoint
            // button and reloads, passing true for isAppointData.
            switch (intent.getAction()) {
                case "android.intent.action.APPOINT_SUCCESS":
                    tv_appoint.setVisibility(View.GONE);
                    getData(true,true);
                    break;
            }
        }
    };


    /**
     * 直接拨打
     *
     * @param mContext
     * @param phone
     */
    private void ShowCallDialog(Context mContext, final String phone) {
        // Opens the dialer with the number filled in, and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 点击图片事件
     */
    private void clickImage(int position) {
        // Opens the pager over the decoded URLs that getImages collected, at the given index, with
        // "image_save" set to false.
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        getActivity().startActivity(intent);
    }

    private List<String> images = new ArrayList<>();

    /**
     * Rebuilds the shared images list from the given items, skipping empty URLs, so the result can
     * be shorter than the input. It returns the field itself, not a copy.
     */
    public List<String> getImages(List<MyOrderDetailDataM.DataBean.PicListBean> list) {
        images.clear();
        for (int i = 0; i < list.size(); i++) {
            try {
                if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl()))
                    images.add(URLDecoder.decode(list.get(i).getOriginImgUrl(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        return images;
    }

    /**
     * Grid adapter for the at most three order pictures. Each cell loads the small image URL, and
     * a tap opens the pager at the matching position among the full-size images.
     */
    public class PicAdapter extends BaseAdapter {
        private List<MyOrderDetailDataM.DataBean.PicListBean> list = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        public PicAdapter(Context context, List<MyOrderDetailDataM.DataBean.PicListBean> list) {
            this.context = context;
            // Keeps the caller's list object rather than a copy, which is how setView's refills
            // reach the grid.
            this.list = list;
            inflater = LayoutInflater.from(context);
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
        public View getView(final int position, View view, ViewGroup parent) {
            View view1 = inflater.inflate(R.layout.wait_order_gridview_item, null);
            ImageView imageView = (ImageView) view1.findViewById(R.id.iv_waitOrder);
            Logger.i("getSmallImgUrl()", list.get(position).getSmallImgUrl());
            if (!TextUtils.isEmpty(list.get(position).getSmallImgUrl())) {
                ImgDataUtil.loadImage(context, list.get(position).getSmallImgUrl(), imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size is read before the second getImages call clears the shared list.
                    // For example, with three items where item 0 has no origin URL, a tap on item
                    // 2 counts one URL before it, giving index 1, and the full list then holds
                    // items 1 and 2, so index 1 is item 2.
                    int index = getImages(list.subList(0, position)).size();
                    getImages(list);
                    clickImage(index);
                }
            });
            return view1;
        }

    }

    /**
     * Horizontal file strip adapter. Item views carry their position as a tag, and the adapter
     * itself acts as the click and long-click listener and forwards both to the callbacks set by
     * the fragment.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

        Context context;
        private LayoutInflater mInflater;
        private List<MyOrderDetailDataM.DataBean.FileListBean> file_list = new ArrayList<>();

        public GalleryAdapter(Context context, List<MyOrderDetailDataM.DataBean.FileListBean> file_list) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            // Stores the fragment's list by reference, so changes made through file_list in
            // setView show up after notifyDataSetChanged.
            this.file_list = file_list;
        }

        @Override
        public boolean onLongClick(View v) {
            // The position comes from the tag written in onBindViewHolder, so tag and binding must
            // stay in step.
            if (onItemLongClickListener != null) {
                //注意这里使用getTag方法获取数据
                onItemLongClickListener.onItemLongClick(v, (int) v.getTag());
            }
            // Returning true consumes the long press, so the normal click is not delivered on
            // release.
            return true;
        }

        public interface OnItemLongClickListener {
            void onItemLongClick(View view, int position);
        }

        private OnItemLongClickListener onItemLongClickListener = null;

        /**
         * RecyclerView的ItemListener回调接口
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * 声明出我们自己的监听
         */
        private OnItemClickListener mOnItemClickListener = null;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
            this.onItemLongClickListener = onItemLongClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_waitorder_detail_filelist, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view.findViewById(R.id.iv_file_img);
            viewHolder.tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
            viewHolder.iv_video = (RelativeLayout) view.findViewById(R.id.iv_video);
            // Listeners are attached once per created view. The bound position travels in the tag,
            // because a recycled view is reused for other positions.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_file_name.setText(file_list.get(position).getFileName());
            // Icons and thumbnails are set only when the type and the origin URL are both present.
            // Otherwise only the name is updated.
            if (!TextUtils.isEmpty(file_list.get(position).getFileType()) && !TextUtils.isEmpty(file_list.get(position).getFileType()) && !TextUtils.isEmpty(file_list.get(position).getOriginFileUrl())) {
                Logger.i("image+++", file_list.get(position).getOriginFileUrl());
                if (file_list.get(position).getFileType().equals("image")) {
                    ImgDataUtil.loadImage(context, file_list.get(position).getOriginFileUrl(), holder.mImg);
                }
                // Videos show the play overlay and load their small image as the thumbnail. Every
                // other type has the overlay hidden, which matters because holders are reused.
                if ("video".equals(file_list.get(position).getFileType())) {
                    holder.iv_video.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(context, file_list.get(position).getSmallImgUrl(), holder.mImg);
                } else {
                    holder.iv_video.setVisibility(View.GONE);
                }
                if (file_list.get(position).getFileType().equals("file")) {
                    // The suffix is taken from the last dot of the URL. For example,
                    // ".../report.xlsx" gives ".xlsx" and the Excel icon, while an unlisted suffix
                    // such as ".txt" leaves the image unchanged.
                    String lastStr = file_list.get(position).getOriginFileUrl().substring(file_list.get(position).getOriginFileUrl().lastIndexOf("."));
                    Log.i("文件后缀", lastStr);
                    switch (lastStr) {
                        case ".xls":
                        case ".xlsx":
                        case ".xlsm":
                            holder.mImg.setImageResource(R.drawable.icon_excle);
                            break;
                        case ".doc":
                        case ".docx":
                            holder.mImg.setImageResource(R.drawable.icon_word);
                            break;
                        case ".ppt":
                        case ".pptx":
                            holder.mImg.setImageResource(R.drawable.icon_ppt);
                            break;
                        case ".pdf":
                        case ".pdfx":
                            holder.mImg.setImageResource(R.drawable.icon_pdf);
                            break;
                    }
                }
            }
            // Written on every bind so the click and long-click handlers resolve the current
            // position of a reused view.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return file_list.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            TextView tv_file_name;
            RelativeLayout iv_video;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Pager adapter over a fixed list of ready-made views. Each page object is the View itself,
     * which is why isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    private boolean showStartOffBtn;
    /**
     * The message code used between the Alipay thread started in pay and mHandler.
     */
    private static final int SDK_PAY_FLAG = 3;
    private String signInStandardExplain;
    /**
     * The method chosen in the payment popup. It is reset to "支付宝" whenever the popup opens and
     * after a WeChat payment starts.
     */
    private String payType = "支付宝";
    /**
     * Receives the Alipay result on the handler's thread and turns it into a toast plus an
     * EventBus event.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals accepts null, so a missing status falls into the failure
                    // branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The isPayFinish event comes back to onEventBus, which reloads the detail
                        // without a loading dialog.
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFinish));
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFail));
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Share metadata from the last getShareData response. Share reads it, so it must be set before
     * the share popup can be used.
     */
    private VisitCardShareM visitCardShareModel;
    private String isBy, isByOrder, serviceTel;
    /**
     * Checked when the sign-in row is tapped under a company login: "1" shows the purchase prompt
     * instead of signing in, using needBuyRsywxText as the HTML body.
     */
    private String isNeedBuyRsywx;
    private String needBuyRsywxText;

    /**
     * Reports share outcomes: errors and cancellations raise a toast, and results are only logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Requests share metadata for a file. On success it stores the model and opens the share popup
     * for the same path, and key errors retry.
     */
    private void getShareData(final String path) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sharingFile.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // Sends only the lowercased extension after the last dot, so ".../a.PDF" sends "pdf". A
        // path with no dot sends the whole path lowercased, since lastIndexOf gives -1 and the
        // substring starts at 0.
        prams.put("url", path.substring(path.lastIndexOf(".") + 1).toLowerCase());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, VisitCardShareM.class) {
            @Override
            public void doKeyError() {
                getShareData(path);
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                // The model is stored before ShowShare because the popup's buttons call Share,
                // which reads it.
                visitCardShareModel = (VisitCardShareM) data;
                ShowShare(path);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Full-screen popup offering five share targets. Each target shares the path and closes the
     * popup, and tapping the background area also closes it.
     */
    private void ShowShare(final String path) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);
        View view_share = view.findViewById(R.id.view_share);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From Android N the popup is placed explicitly just below viewPhone. For example, a top
        // at y=200 and a height of 1 place it at y=201. Older versions use showAsDropDown under
        // the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());
        } else {
            pop.showAsDropDown(viewPhone);
        }

        lay_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QQ, path);
                pop.dismiss();
            }
        });
        lay_qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QZONE, path);
                pop.dismiss();
            }
        });
        lay_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN, path);
                pop.dismiss();
            }
        });
        lay_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.SMS, path);
                pop.dismiss();
            }
        });
        lay_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE, path);
                pop.dismiss();
            }
        });
        view_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    /**
     * Wraps the path as a web link with the title, thumbnail and description from
     * visitCardShareModel, and sends it to the chosen platform with the share listener attached.
     */
    public void Share(SHARE_MEDIA type, String path) {
        UMWeb web = new UMWeb(path);
        web.setTitle(visitCardShareModel.getData().getTitle());//标题
        web.setThumb(new UMImage(getActivity(), visitCardShareModel.getData().getShareIcon()));  //缩略图
        web.setDescription(visitCardShareModel.getData().getContent());//描述
        new ShareAction(getActivity()).setPlatform(type).withMedia(web)
                .withText(visitCardShareModel.getData().getContent())
                .setCallback(umShareListener)
                .share();

    }

    /**
     * Express entries from the latest load that had any. The express row click passes them to
     * ExpressDetailActivity, and setExpressData reads entries 0 and 3 when the list has exactly
     * four.
     */
    private ArrayList<BaseKVBean> expressInfoList = new ArrayList<>();
    private String kefuName;
    private String expressUrl;

    /**
     * On a fix with error code 0, it writes latitude, longitude, city and address into the global
     * Params that chufa, signIn and the navigation start point read. Failures are only logged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    Params.lag = aMapLocation.getLatitude();
                    Params.lng = aMapLocation.getLongitude();
                    Params.position_city = aMapLocation.getCity();
                    Params.position_address = aMapLocation.getAddress();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    private void startLocationService() {
        // Starts the background location service that chufa turns on or off depending on the
        // server's answer.
        Intent intent = new Intent(getActivity(), LocationService.class);
        //如果是8.0 start ForegroundService否则报错
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }

    /**
     * Posts the order id with the global coordinates and branches on the response's busCode. A key
     * error repeats the whole sign-in.
     */
    private void signIn() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/onlySignIn.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("longitude", Params.lng + "");
        prams.put("latitude", Params.lag + "");
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SignInM.class) {
            @Override
            public void doKeyError() {
                signIn();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                SignInM model = (SignInM) data;
                // Business codes are read only when the result code is "0". An empty busCode or an
                // unlisted value does nothing.
                if (model.getResult().code.equals("0")) {
                    if (!TextUtils.isEmpty(model.getData().getBusCode())) {
                        switch (model.getData().getBusCode()) {
                            case "000":
                                // A non-empty message means insurance was bought during sign-in:
                                // an event is posted, a toast is shown and the host's
                                // MY_ORDER_ACTION is set to 2.
                                if (!TextUtils.isEmpty(model.getData().getBusMessage())) {
                                    EventBus.getDefault().post(new MessageEvent(Const.buyInsuranceSuccess));
                                    Toast.makeText(getActivity(), model.getData().getBusMessage(), Toast.LENGTH_SHORT).show();
                                    MyOrderDetailNewActivity.MY_ORDER_ACTION = 2;
                                }

                                // The express flag is kept both here and on the host, because the
                                // dialogs below read the field when they are dismissed.
                                existExpressInfo = model.getData().getExistExpressInfo();
                                MyOrderDetailNewActivity.getInstance().setExistExpressInfo(model.getData().getExistExpressInfo());
                                MyOrderDetailNewActivity.getInstance().setExpressNotice(model.getData().getExpressNotice());
                                expressNotice = model.getData().getExpressNotice();
                                // A reminder is shown first and leads to the material question
                                // once acknowledged. Without a reminder the material question
                                // appears at once.
                                if (!TextUtils.isEmpty(model.getData().getReminder())) {
                                    showNotice(model.getData().getReminder());
                                } else {
                                    showAddMaterialDialog();
                                }
                                // Reloads without a loading dialog while one of the dialogs above
                                // is on screen.
                                getData(true,false);

                                break;
                            case "999":
                            case "998":
                                // Both codes open the same dialog with the server's sign notice.
                                // The code decides where its add-address button leads.
                                showSignAddressErrorDialog(model.getData().getBusCode(), model.getData().getSignNotice());
                                break;
                            case "100":
                                // The deposit payment flow starts only when the server also sent a
                                // message. A "100" with an empty message does nothing.
                                if (!TextUtils.isEmpty(model.getData().getBusMessage())) {
                                    Toast.makeText(getActivity(), model.getData().getBusMessage(), Toast.LENGTH_SHORT).show();
                                    showPaymentDialog(orderId);
                                }
                                break;
                            case "200":
                                // The list is cleared on every "200", so notices from an earlier
                                // sign-in never mix with the current ones, and only the first is
                                // shown here.
                                insuranceNoticeList.clear();
                                if (model.getData().getInsuranceInvalid() != null && model.getData().getInsuranceInvalid().size() > 0) {
                                    insuranceNoticeList.addAll(model.getData().getInsuranceInvalid());
                                    showInsuranceNotice(insuranceNoticeList.get(0));
                                }
                                break;
                        }

                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void showAddMaterialDialog() {
        // Asks whether materials must be bought first. "需要购买" opens AddSignMaterialActivity, and
        // "不需要" may request the express tip dialog.
        CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", "此订单是否需要购买材料后才能施工？", "不需要", "需要购买", new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {
                if ("1".equals(existExpressInfo))
                    EventBus.getDefault().post(new MessageEvent(Const.showExpressTipDialog));
            }

            @Override
            public void confirm() {
                Intent intent = new Intent(getActivity(), AddSignMaterialActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
    }


    private void showSignAddressErrorDialog(final String code, String busMessage) {
        // The dialog's add-address callback takes over the routing described in its comment below,
        // and cancelling does nothing.
        SignGpsErrorDialogUtils.getInstance().getDialog(getActivity(), busMessage, code, new SignGpsErrorDialogUtils.ClickListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void addShopAddress() {
                // "999" opens the map at the shop coordinates parsed in setView. Without such
                // coordinates, and for every other code reaching here ("998"), it goes to
                // SignErrorStep2Activity.
                if (code.equals("999") && latLng1 != null) {
                    Intent intent = new Intent(getActivity(), OrderMapActivity.class);
                    intent.putExtra("lat", latLng1.latitude + "");
                    intent.putExtra("lon", latLng1.longitude + "");
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SignErrorStep2Activity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });
    }

    private void showNotice(String reminder) {
        // Uses the host activity instance as context. Acknowledging leads on to the material
        // question, while cancelling only asks for the express tip dialog when existExpressInfo is
        // "1".
        AppointMentDialogUtils utils = new AppointMentDialogUtils(MyOrderDetailNewActivity.getInstance());
        utils.showNormalNoticeDialog("温馨提示", reminder, "我知道了", "", "", new AppointMentDialogUtils.ActionListener() {
            @Override
            public void ensure() {
                showAddMaterialDialog();
            }

            @Override
            public void cancel() {
                if ("1".equals(existExpressInfo))
                    EventBus.getDefault().post(new MessageEvent(Const.showExpressTipDialog));
            }

            @Override
            public void resaon(String numItem, String reason) {

            }
        });
    }


    /**
     * 押金支付处理
     *
     * @param orderId
     */
    private void showPaymentDialog(final String orderId) {
        // The parameter shadows the field of the same name, and callers pass the fragment's own
        // orderId. A key error retries with the same id.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/paymentDialog.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, PaymentDialogM.class) {
            @Override
            public void doKeyError() {
                showPaymentDialog(orderId);
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                PaymentDialogM model = (PaymentDialogM) data;
                if (!TextUtils.isEmpty(model.getData().getIsPay())) {
                    // Only "1" opens the payment popup. Any other value, or an empty one, ends the
                    // flow silently.
                    switch (model.getData().getIsPay()) {
                        case "1":
                            showPayPub(model);
                            break;
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }


    /**
     * 支付凭证对话框
     */
    private void showPayPub(final PaymentDialogM model) {
        // Builds a three-page popup: page 0 summarises order total and deposit, page 1 confirms
        // the payment method and amount, and page 2 chooses between Alipay and WeChat. The method
        // starts as Alipay each time.
        payType = "支付宝";
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        final ViewPager viewPager = view.findViewById(R.id.dialog_viewPager);
        // The order views are added in below fixes the page indices used by every setCurrentItem
        // call: 0 summary, 1 confirm, 2 choose method.
        List<View> views = new ArrayList<>();
        View pay_dialog_item0 = inflater.inflate(R.layout.pay_dialog_item1, null);
        ImageView iv_close0 = pay_dialog_item0.findViewById(R.id.iv_close);
        TextView tv_title0 = pay_dialog_item0.findViewById(R.id.tv_title);
        TextView tv_order_type_name0 = pay_dialog_item0.findViewById(R.id.tv_order_type_name);
        TextView tv_order_type0 = pay_dialog_item0.findViewById(R.id.tv_order_type);
        TextView tv_pay_amount_name0 = pay_dialog_item0.findViewById(R.id.tv_pay_amount_name);
        TextView tv_pay_amount0 = pay_dialog_item0.findViewById(R.id.tv_pay_amount);
        TextView tv_content_name0 = pay_dialog_item0.findViewById(R.id.tv_content_name);
        TextView tv_content0 = pay_dialog_item0.findViewById(R.id.tv_content);
        LinearLayout layout_pay0 = pay_dialog_item0.findViewById(R.id.layout_pay);
        TextView tv_submit0 = pay_dialog_item0.findViewById(R.id.tv_pay_bottom);
        tv_submit0.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        // Page 0 reuses the payment layout but hides its method row and shows the description text
        // instead.
        layout_pay0.setVisibility(View.GONE);
        tv_content0.setVisibility(View.VISIBLE);
        tv_title0.setText("缴纳押金");
        tv_order_type_name0.setText("订单总额");
        tv_order_type0.setText(model.getData().getOrderAmount() + "元");
        tv_pay_amount_name0.setText("缴纳押金");
        tv_pay_amount0.setText(model.getData().getDepositAmount() + "元");
        tv_content_name0.setText("说明");
        tv_content0.setText(model.getData().getDescription());

        tv_submit0.setText("确认支付");

        View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);

        TextView tv_title1 = pay_dialog_item1.findViewById(R.id.tv_title);
        tv_title1.setText("押金支付");

        TextView tv_order_type1 = pay_dialog_item1.findViewById(R.id.tv_order_type);
        tv_order_type1.setText("押金支付");

        TextView tv_pay_amount1 = pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        tv_pay_amount1.setText(model.getData().getDepositAmount() + "元");

        ImageView iv_close1 = pay_dialog_item1.findViewById(R.id.iv_close);
        // On page 1 the close icon becomes a back arrow, and its listener returns to page 0
        // instead of dismissing.
        iv_close1.setImageResource(R.drawable.back);

        TextView tv_submit1 = pay_dialog_item1.findViewById(R.id.tv_pay_bottom);

        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2, null);

        views.add(pay_dialog_item0);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);
        RelativeLayout layout_pay_type = pay_dialog_item1.findViewById(R.id.layout_pay_type);
        final ImageView iv_pay_icon = pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        final TextView tv_pay_name = pay_dialog_item1.findViewById(R.id.tv_pay_name);


        layout_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });

        RelativeLayout layout_pay_zfb = pay_dialog_item2.findViewById(R.id.layout_pay_zfb);
        RelativeLayout layout_pay_weiXin = pay_dialog_item2.findViewById(R.id.layout_pay_weiXin);
        RelativeLayout layout_pay_yuE = pay_dialog_item2.findViewById(R.id.layout_pay_yuE);
        // The balance option is hidden, so only Alipay and WeChat can be chosen on page 2.
        layout_pay_yuE.setVisibility(View.GONE);
        final ImageView iv_zfb_select = pay_dialog_item2.findViewById(R.id.iv_zfb_select);
        final ImageView iv_wx_select = pay_dialog_item2.findViewById(R.id.iv_wx_select);
        final ImageView iv_yuE_select = pay_dialog_item2.findViewById(R.id.iv_yuE_select);
        ImageView iv_return = pay_dialog_item2.findViewById(R.id.iv_return);

        // Focusable with a background drawable so outside touches and the back key dismiss it. It
        // is placed below viewPhone the same way as the share popup.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());
        } else {
            pop.showAsDropDown(viewPhone);
        }

        // Choosing Alipay updates the three tick marks, shows the Alipay icon and name on page 1,
        // and returns there. The WeChat handler below mirrors it.
        layout_pay_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_yuE_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_zfb_select.setImageResource(R.drawable.icon_cash_deposit_select);
                iv_wx_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_pay_icon.setVisibility(View.VISIBLE);
                iv_pay_icon.setImageResource(R.drawable.icon_zfb);
                payType = "支付宝";
                tv_pay_name.setText(payType);
                viewPager.setCurrentItem(1);
            }
        });

        layout_pay_weiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_yuE_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_zfb_select.setImageResource(R.drawable.icon_cash_deposit_unselect);
                iv_wx_select.setImageResource(R.drawable.icon_cash_deposit_select);
                iv_pay_icon.setVisibility(View.VISIBLE);
                iv_pay_icon.setImageResource(R.drawable.icon_weixin);
                payType = "微信";
                tv_pay_name.setText(payType);
                viewPager.setCurrentItem(1);

            }
        });


        iv_close0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        // "确认支付" on the summary page only moves to the confirm page. Payment starts from page 1's
        // button.
        tv_submit0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.i("type++++", payType);
                // Dispatches on the chosen method and closes the popup. The WeChat path resets
                // payType here, and wxPayOrder also resets it.
                switch (payType) {
                    case "支付宝":
                        getZfbString(model);
                        pop.dismiss();
                        break;
                    case "微信":
                        wxPayOrder(model);
                        pop.dismiss();
                        payType = "支付宝";
                        break;
                }
            }
        });
        iv_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(views);
        viewPager.setAdapter(mAdapter);
        // Returning true consumes every touch on the pager, so swiping is blocked and pages change
        // only through the buttons.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void wxPayOrder(final PaymentDialogM model) {
        // Resets the method so the next popup, and any later click, defaults to Alipay.
        payType = "支付宝";
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/wechatAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // Sends the deposit amount and order id exactly as strings from the payment dialog
        // response. The server answers with the signed WeChat request fields.
        prams.put("amount", model.getData().getDepositAmount());
        prams.put("orderId", model.getData().getOrderId());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, WXPay.class) {
            @Override
            public void doKeyError() {
                wxPayOrder(model);
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                WXPay wxPay = (WXPay) data;
                if (wxPay != null && wxPay.data != null) {
                    payWeChat(wxPay.data);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    /**
     * Registers the app id received from the server, copies the server's signed fields into a
     * PayReq, and sends it to WeChat. The outcome is not handled in this class.
     */
    private void payWeChat(WXPay model) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        // 将该app注册到微信
        msgApi.registerApp(model.appid);
        PayReq request = new PayReq();
        request.appId = model.appid;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        // packageValue is the one fixed field. Every other field comes from the server's response.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        try {
            // checkArgs is only logged, and sendReq runs regardless of its result. Exceptions from
            // either call are printed.
            Log.i("CheckArgs", "Check=" + request.checkArgs());
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the signed Alipay order string for the deposit and hands it to pay. A key error
     * retries with the same model.
     */
    private void getZfbString(final PaymentDialogM model) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/alipayAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", model.getData().getDepositAmount());
        prams.put("orderId", model.getData().getOrderId());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, PayInfo.class) {
            @Override
            public void doKeyError() {
                getZfbString(model);
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                PayInfo payInfo = (PayInfo) data;
                if (payInfo != null && payInfo.data != null) {
                    pay(payInfo.data);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Runs on the main thread. A finished payment reloads the detail quietly, and the to_ele_page
     * event opens the electronic form flow. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        if (message.type == Const.isPayFinish) {
            getData(false,false);
        } else if (message.type == Const.to_ele_page) {
            getEleData();
        }
    }

    /**
     * Calls the Alipay SDK on a new thread, off the main thread, and returns the result map to
     * mHandler under SDK_PAY_FLAG.
     */
    private void pay(String info) {
        final String orderInfo = info;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Message.obtain is not used. A fresh Message carries the result map as obj, which
                // mHandler casts back to Map<String, String>.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Submits the completion application. The response's follow-up prompt is shown through
     * setNotice, and the detail reloads quietly afterwards.
     */
    private void applyCAA() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/applyCAA.do", Const.POST);

        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ApplyCAAModel.class) {
            @Override
            public void doKeyError() {
                applyCAA();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                ApplyCAAModel model = (ApplyCAAModel) data;
                // Sets the host's action marker to 4 on any successful response, whether or not
                // follow-up data came back.
                MyOrderDetailNewActivity.MY_ORDER_ACTION = 4;
                if (model.getData() != null) {
                    setNotice(model.getData());
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if ("15146110".equals(obj.getJSONObject("result").getString("code"))) {
                }
                // Reloads in onFinally, so the page is refreshed after success and failure alike.
                getData(false,false);
            }
        }, true, true);
    }

    /**
     * 完工成功以后(和带办流程)
     */
    private void noticeAction(String code) {
        // Maps a follow-up code to the next step: "10" asks the host for the picture page, "20"
        // opens the repairs list through a simulated click, and "30" fetches the electronic form
        // URL. Other codes do nothing.
        switch (code) {
            case "10":
                EventBus.getDefault().post(new MessageEvent(Const.to_pic_page));
                break;
            case "20":
                layoutBxContents.performClick();
                break;
            case "30":
                getEleData();
                break;
        }
    }

    private void setNotice(final ApplyCAAModel.ResApplyCAAInfo data) {
        // The prompt needs both a code and a message. The confirm button then runs noticeAction
        // with that code.
        if (!TextUtils.isEmpty(data.getCode()) && !TextUtils.isEmpty(data.getMessage())) {
            AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
            // The button labels come from the server, with "确认" and "取消" used when it leaves them
            // empty.
            utils.showNormalNoticeDialog("温馨提示", data.getMessage(), !TextUtils.isEmpty(data.getRightText()) ? data.getRightText() : "确认", !TextUtils.isEmpty(data.getLeftText()) ? data.getLeftText() : "取消", "", new AppointMentDialogUtils.ActionListener() {
                @Override
                public void ensure() {
                    noticeAction(data.getCode());
                }

                @Override
                public void cancel() {

                }

                @Override
                public void resaon(String numItem, String reason) {

                }
            });
        }
    }

    private void ShowPhone(final String phone) {
        // Asks whether to phone and remind acceptance. "拨打" closes the popup and opens the dialer
        // with the given number.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打电话提醒验收？");
        tv_clear.setText("拨打");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());
        } else {
            pop.showAsDropDown(viewPhone);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    private void getEleData() {
        // Fetches the electronic form page for this order. A key error retries.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/getEleYsdH5Url.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, EleYsdModel.class) {
            @Override
            public void doKeyError() {
                getEleData();
            }

            @Override
            public void doWork(Object data, boolean isNetCache) {
                EleYsdModel model = (EleYsdModel) data;
                // An error message takes precedence: when present, only the notice dialog appears
                // even if a target URL was also returned. With neither, nothing happens.
                if (!TextUtils.isEmpty(model.getData().getErrorDialogMsg())) {
                    EleYsdNoticeDialogUtils.getInstance().getDialog(getActivity(), model.getData().getErrorDialogMsg());
                } else if (!TextUtils.isEmpty(model.getData().getEleYsdTargetUrl())) {
                    Intent intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
                    intent.putExtra("jumpUrl", model.getData().getEleYsdTargetUrl());
                    intent.putExtra("jumpTitle", "电子验收单");
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }
}
