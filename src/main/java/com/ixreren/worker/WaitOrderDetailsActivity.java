/*
 * Shows one pending order's details to a worker and runs the actions the order allows: signing up
 * with a quote, withdrawing a quote, accepting or declining the order, and paying a deposit.
 * onCreate reads orderId and countdownFlag from the intent, wires the views in initView and calls
 * getData, whose response goes to setView. setView fills each section and, switched on the status
 * flag "ybj", "dqd" or "djd", shows one bottom bar and attaches its click handlers, which start
 * further POST requests through CallServer. Downloads and payment results finish on worker threads
 * and return to the main thread through mHandler, and a finished payment travels over EventBus to
 * onEventBus, which leaves for MainActivity. Fields such as model, file, payType, isRead, isHome,
 * pop and visitCardShareModel carry state between these steps, so several handlers rely on an
 * earlier request having filled them.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.ixreren.worker.adapter.SinglePicAdapter;
import com.ixreren.worker.cashDeposit.company.utils.CompanyCashDepositDialogUtils;
import com.ixreren.worker.cashDeposit.company.utils.CompanyPayCashDepositDialogUtils;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.ixreren.worker.order.model.OrderReceivingCheckModel;
import com.ixreren.worker.order.utils.BeforeOrderReceivingCheckAction;
import com.ixreren.worker.order.utils.RejectOrderReasonDialogUtils;
import com.ixreren.worker.privilege.PrivilegeListActivity;
import com.ixreren.worker.repairsContent.RepairsListActivity;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.ixreren.worker.trainOnLine.VideoPlayerActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

import demon.BXBean;
import demon.BaoMingModel;
import demon.BaoXiuItembean;
import demon.CancelReasonModel;
import demon.CheckWorkerIsQuoteM;
import demon.DeclineReceivingOrder;
import demon.JieDanNowBean;
import demon.OrderReceivingM;
import demon.PayInfo;
import demon.PayResult;
import demon.ResultM;
import demon.VisitCardShareM;
import demon.WXPay;
import demon.WaitOrderDetailM;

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

import utils.CommonSinglePicDialogUtils;
import utils.CommonUtils;
import utils.GoLoginDialogUtils;
import utils.ImgDataUtil;
import utils.Logger;
import utils.MessageEvent;
import utils.NoticeDialogUtils;
import utils.OpenFileUtils;
import utils.Params;
import utils.PopupCancelBaoJiaUtils;
import utils.PopupPaymentBondTipUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.TrainDialogUtils;

import views.CustomGridView;
import views.MyGridView;

import yulanpic.ImagePagerActivity;

public class WaitOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_waitOrder_type_name)
    TextView tv_waitOrder_type_name;
    @BindView(R.id.layout_baoxiu_content)
    LinearLayout layout_baoxiu_content;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;
    @BindView(R.id.tv_waitOrder_orderId)
    TextView tv_waitOrder_orderId;
    @BindView(R.id.gv_image_list)
    CustomGridView gv_image_list;
    @BindView(R.id.rv_files_list)
    RecyclerView rv_files_list;
    @BindView(R.id.iv_copy_orderId)
    ImageView iv_copy_orderId;
    @BindView(R.id.layout_call_kefu)
    LinearLayout layout_call_kefu;
    @BindView(R.id.layout_jieDan)
    LinearLayout layout_jieDan;
    @BindView(R.id.tv_dqd_bottom)
    TextView tv_dqd_bottom;
    @BindView(R.id.layout_djd_bottom)
    LinearLayout layout_djd_bottom;
    @BindView(R.id.layout_dqd_bottom)
    RelativeLayout layout_dqd_bottom;
    @BindView(R.id.layout_notice)
    RelativeLayout layout_notice;
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.tv_xuzhi)
    TextView tv_xuzhi;
    @BindView(R.id.tv_xuzhi1)
    TextView tv_xuzhi1;
    @BindView(R.id.tv_xuzhi2)
    TextView tv_xuzhi2;
    @BindView(R.id.iv_notice1)
    ImageView iv_notice1;
    @BindView(R.id.layout_notice1)
    RelativeLayout layout_notice1;
    @BindView(R.id.tv_daohang)
    TextView tv_daohang;
    @BindView(R.id.tv_waitOrder_people_num)
    TextView tv_waitOrder_people_num;
    @BindView(R.id.tv_waitOrder_address)
    TextView tv_waitOrder_address;
    @BindView(R.id.tv_waitOrder_address_title)
    TextView tv_waitOrder_address_title;
    @BindView(R.id.tv_waitOrder_address_copy)
    TextView tv_waitOrder_address_copy;
    @BindView(R.id.tv_waitOrder_time)
    TextView tv_waitOrder_time;
    @BindView(R.id.tv_ybj_change)
    TextView tv_ybj_change;
    @BindView(R.id.tv_ybj_cancel)
    TextView tv_ybj_cancel;
    @BindView(R.id.layout_ybj_bottom)
    LinearLayout layout_ybj_bottom;
    @BindView(R.id.tv_matters_attention)
    TextView tv_matters_attention;
    @BindView(R.id.tv_waitOrder_content)
    TextView tv_waitOrder_content;
    @BindView(R.id.tv_waitOrder_store_name)
    TextView tv_waitOrder_store_name;
    @BindView(R.id.layout_wait_order_dueInAmount)
    RelativeLayout layout_wait_order_dueInAmount;
    @BindView(R.id.tv_wait_order_dueInAmount)
    TextView tv_wait_order_dueInAmount;
    @BindView(R.id.tv_wait_order_repairs_count)
    TextView tv_wait_order_repairs_count;
    @BindView(R.id.layout_wait_order_repairs)
    RelativeLayout layout_wait_order_repairs;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.layout_insurance)
    LinearLayout layout_insurance;
    @BindView(R.id.tv_insurance_title)
    TextView tv_insurance_title;
    @BindView(R.id.tv_insurance_gg)
    TextView tv_insurance_gg;
    @BindView(R.id.layout_jd_notice)
    LinearLayout layout_jd_notice;
    @BindView(R.id.tv_jd_worker_num)
    TextView tv_jd_worker_num;
    @BindView(R.id.layout_count_down)
    LinearLayout layout_count_down;
    @BindView(R.id.tv_h)
    TextView tv_h;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_s)
    TextView tv_s;
    @BindView(R.id.layout_ybj_cancel)
    RelativeLayout layout_ybj_cancel;
    @BindView(R.id.layout_ybj_change)
    RelativeLayout layout_ybj_change;
    @BindView(R.id.tv_jdApplyRemarks)
    TextView tv_jdApplyRemarks;
    @BindView(R.id.layout_jdApplyRemarks)
    RelativeLayout layout_jdApplyRemarks;
    @BindView(R.id.tv_jd_amount)
    TextView tv_jd_amount;
    @BindView(R.id.layout_file_onLines)
    LinearLayout layout_file_onLines;
    @BindView(R.id.ll_bxView)
    LinearLayout bxView;
    @BindView(R.id.tv_bx_type)
    TextView tv_bx_type;
    @BindView(R.id.tv_bx_desc)
    TextView tv_bx_desc;
    @BindView(R.id.tv_bx_num2)
    TextView tv_bx_num2;
    @BindView(R.id.tv_bx_num)
    TextView tv_bx_num;
    @BindView(R.id.tv_beizhu_content)
    TextView tv_beizhu_content;
    @BindView(R.id.layout_beizhu)
    LinearLayout layout_beizhu;
    @BindView(R.id.layout_hj_sendBack)
    LinearLayout layout_hj_sendBack;
    @BindView(R.id.tv_hj_sendBack_name)
    TextView tv_hj_sendBack_name;
    @BindView(R.id.tv_hj_sendBack_code)
    TextView tv_hj_sendBack_code;
    @BindView(R.id.layout_ysd_sendBack)
    LinearLayout layout_ysd_sendBack;
    @BindView(R.id.tv_ysd_sendBack_name)
    TextView tv_ysd_sendBack_name;
    @BindView(R.id.tv_ysd_sendBack_code)
    TextView tv_ysd_sendBack_code;


    /**
     * Last order detail response, replaced on every successful getData. Click handlers such as the
     * navigation button and initBaoXian read it directly, so they rely on at least one load having
     * completed.
     */
    private WaitOrderDetailM model;
    private PopupWindow pop;
    private VisitCardShareM visitCardShareModel;
    private AlertDialog alertDialog;
    private String Type;
    private PicAdapter picAdapter;
    private GalleryAdapter galleryAdapter;
    private String orderId;
    private CountDownTimer timer;
    /**
     * Intent extra. For a "djd" order, setView shows the countdown timer only when this is exactly
     * "1". Any other value, including null, keeps the timer hidden.
     */
    private String countdownFlag;
    private String notice;
    private String bxNotice;
    /**
     * Set to "0" in onCreate before the first load. checkHomeIsExist can overwrite it with the
     * server's answer, and setView hides the due-in amount row only when it is "1".
     */
    private String isHome;
    /**
     * Filled in getData's doWork only when the response value is non-empty, so a response without
     * it keeps the earlier value.
     */
    private String isByQuote;
    private String isBuygzzrx;
    /**
     * Last downloaded file. It is written from the download thread, both inside getFileFromServer
     * and again by DownLoadFile with the return value. It is read on the main thread by mHandler
     * when message 1 arrives. An item click deletes the previous file before a new download
     * starts.
     */
    private File file;
    private String pdfUrl;
    private String isPay;
    /**
     * Agreement checkbox state toggled by iv_notice. It starts true, so signing up and accepting
     * work until the user unticks the box. initBaoXian and the accept button both check it at tap
     * time.
     */
    private boolean isRead = true;

    public static final String PAY_SUCESESS = "action_pay_sucess";


    public static final String MY_ORDER_ACTION1 = "com.example.jpushdemo.MY_ORDER_ACTION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Paired with unregister in onDestroy, so onEventBus receives pay-finished events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        // Must come after setContentView, because ButterKnife looks the bound views up in the
        // layout that is already set.
        ButterKnife.bind(this);

        ChangLayTitle("订单详情");
        LayBack();
        if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if ("dqd".equals(getIntent().getStringExtra("type"))) {
                tv_dqd_bottom.setText("立即报名");
                tv_dqd_bottom.setEnabled(true);
            }
        }
        // Kept in a field for the copy button, the decline and deposit requests and the sign-up
        // check. Several other requests read the same extra again from getIntent, so both always
        // refer to the same order.
        orderId = getIntent().getStringExtra("orderId");
        countdownFlag = getIntent().getStringExtra("countdownFlag");
        initView();
        // Set before getData, so the first setView treats the worker as not "home" and may show
        // the due-in amount row.
        isHome = "0";
        // The first load shows a progress indicator. Pull-to-refresh calls getData(false) instead.
        getData(true);
    }

    /**
     * Runs on the main thread. A pay-finished event leads to MainActivity only when the payTag
     * preference equals TApplication.PayFromOrderDe. wxPayOrder and getZfbString write that tag
     * before starting a payment, so finish events from payments that stored a different tag are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        if (message.type == Const.isPayFinish &&
                PreferencesUtils.getString(this, "payTag").equals(TApplication.PayFromOrderDe)) {
            noInsurance();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick no longer writes into the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }


    //下拉刷新
    public void AboutRefresh() {
        // Casts the refresh header to MyselfHeader, so the layout has to use that header type or
        // the cast throws ClassCastException. The arrow and progress drawables are sized to 70
        // pixels, the header takes the MainColor resource, and it scales while pulled.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }


    /**
     * Both lists are handed by reference to their adapters in initView. setView refills them in
     * place with clear and addAll and then notifies the adapter, so the fields must not be
     * reassigned to new lists.
     */
    private List<WaitOrderDetailM.DataBean.PicListBean> pic_list = new ArrayList<>();
    private List<WaitOrderDetailM.DataBean.FileListBean> file_list = new ArrayList<>();

    private void initView() {
        picAdapter = new PicAdapter(this, pic_list);
        gv_image_list.setAdapter(picAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_files_list.setLayoutManager(linearLayoutManager);

        galleryAdapter = new GalleryAdapter(this, file_list);
        rv_files_list.setAdapter(galleryAdapter);
        // Opens a file item by type, and only when both its URL and its name are present. Images
        // go to the single-image viewer and videos to PictureVideoPlayActivity. A "file" item goes
        // to ContractTemplateActivity when its URL contains ".pdf" anywhere, and otherwise is
        // downloaded and opened when done. Any other type does nothing.
        galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!TextUtils.isEmpty(file_list.get(position).getOriginFileUrl()) && !TextUtils.isEmpty(file_list.get(position).getFileName())) {
                    if ("image".equals(file_list.get(position).getFileType())) {
                        YuLanPic(file_list.get(position).getOriginFileUrl());
                    }
                    if ("video".equals(file_list.get(position).getFileType())) {
                        Intent intent = new Intent(getActivity(), PictureVideoPlayActivity.class);
                        intent.putExtra("video_path", file_list.get(position).getOriginFileUrl());
                        startActivity(intent);
                    }
                    if ("file".equals(file_list.get(position).getFileType())) {
                        if (file_list.get(position).getOriginFileUrl().contains(".pdf")) {
                            Intent intent = new Intent(WaitOrderDetailsActivity.this, ContractTemplateActivity.class);
                            intent.putExtra("pdfUrl", file_list.get(position).getOriginFileUrl());
                            intent.putExtra("title", file_list.get(position).getFileName());
                            startActivity(intent);
                        } else {
                            // Removes the previously downloaded file from storage before the new
                            // download replaces the field.
                            if (file != null) {
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            DownLoadFile(file_list.get(position));
                        }
                    }
                }
            }
        });
        galleryAdapter.setOnItemLongClickListener(new GalleryAdapter.ItemLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                // A long press first fetches share metadata for this file URL. The share panel
                // opens only after that response arrives.
                getShareData(file_list.get(position).getOriginFileUrl());
            }
        });

        // Passes store name, address, latitude and longitude to DaoHangActivity, putting an empty
        // string in place of each missing value so the target always receives all four extras.
        // setView makes this button visible only when both coordinates are present.
        tv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WaitOrderDetailsActivity.this, DaoHangActivity.class);
                if (!TextUtils.isEmpty(model.getData().getStoreName())) {
                    intent.putExtra("StoreName", model.getData().getStoreName());
                } else {
                    intent.putExtra("StoreName", "");
                }
                if (!TextUtils.isEmpty(model.getData().getAddress())) {
                    intent.putExtra("address", model.getData().getAddress());
                } else {
                    intent.putExtra("address", "");
                }

                if (model.getData().getCoordinatesInfo() != null && !TextUtils.isEmpty(model.getData().getCoordinatesInfo().getLatitude())) {
                    intent.putExtra("Latitude", model.getData().getCoordinatesInfo().getLatitude());
                } else {
                    intent.putExtra("Latitude", "");
                }
                if (model.getData().getCoordinatesInfo() != null && !TextUtils.isEmpty(model.getData().getCoordinatesInfo().getLongitude())) {
                    intent.putExtra("Longitude", model.getData().getCoordinatesInfo().getLongitude());
                } else {
                    intent.putExtra("Longitude", "");
                }
                startActivity(intent);
            }
        });
        iv_copy_orderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // copyStr reports success as a boolean, which picks which toast text appears.
                if (TApplication.gettApplication().copyStr(getActivity(), orderId)) {
                    ToastUtils.with(getActivity()).show("复制成功");
                } else {
                    ToastUtils.with(getActivity()).show("复制失败，请重试");
                }
            }
        });
        tv_waitOrder_address_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies what the address view currently shows, which setView took from the last
                // response.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_waitOrder_address.getText().toString());
                Toast.makeText(WaitOrderDetailsActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        layout_wait_order_dueInAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WaitOrderDetailsActivity.this, BaoJiaDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        layout_wait_order_repairs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WaitOrderDetailsActivity.this, RepairsListActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });

        // Pull-to-refresh reloads without the progress indicator. getData's onFinally ends the
        // refresh animation.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(false);
            }
        });
        AboutRefresh();

    }

    /**
     * Asks the server for a share title, icon and text for a file, then opens the share panel.
     * Only the extension is sent, lowercased. For a path ending in "/docs/Plan.DOCX",
     * lastIndexOf(".") finds the last dot and "docx" is sent. With no dot, lastIndexOf returns -1,
     * the substring starts at 0, and the whole path is sent in lower case.
     */
    private void getShareData(final String path) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sharingFile.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("url", path.substring(path.lastIndexOf(".") + 1).toLowerCase());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().
                encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // Requests in this class share one pattern. The parameter map is encoded together with the
        // stored "tel" preference, CallServer queues it, and CustomHttpListener parses the body
        // into the given class before doWork runs. Here doKeyError simply repeats the same request
        // with the same path.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, VisitCardShareM.class) {
            @Override
            public void doKeyError() {
                getShareData(path);
            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                // Stored in a field because Share reads the title, icon and content from it later,
                // when the user taps a platform.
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
     * Shows a full-screen share popup. Each of the five targets calls Share with the same path and
     * then dismisses, and tapping view_share only dismisses. Setting a background drawable
     * together with outside-touchable lets a touch outside the content close the popup.
     */
    private void ShowShare(final String path) {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);
        View view_share = view.findViewById(R.id.view_share);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and newer the popup is placed with showAtLocation at the y just below
        // viewPhone, computed from its window location plus its height. Older versions anchor it
        // with showAsDropDown below the same view. showPayPub and DialogShow repeat this
        // placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());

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
     * Callback for every share started by Share. Success is only logged with its platform, while
     * failure and cancellation show toasts. A failure's throwable message is logged when one is
     * present.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("plat", "platform" + platform);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WaitOrderDetailsActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WaitOrderDetailsActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Builds a web-link share whose URL is the file path and whose title, thumbnail and
     * description come from visitCardShareModel. It therefore has to run after getShareData's
     * response has set that field, or the field access throws NullPointerException.
     */
    public void Share(SHARE_MEDIA type, String path) {
        UMWeb web = new UMWeb(path);
        web.setTitle(visitCardShareModel.getData().getTitle());//标题
        web.setThumb(new UMImage(this, visitCardShareModel.getData().getShareIcon()));  //连接缩略图
        web.setDescription(visitCardShareModel.getData().getContent());//描述
        new ShareAction(this).setPlatform(type)
                .withMedia(web)
                .withText(visitCardShareModel.getData().getContent())//描述
                .setCallback(umShareListener)
                .share();

    }

    /**
     * True only when external storage reports MEDIA_MOUNTED. getFileFromServer uses it to decide
     * whether to download at all.
     */
    private boolean isExistSd() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages run on
     * the main looper. It handles two kinds of message: what = 1 from getFileFromServer after a
     * finished download, and SDK_PAY_FLAG from the payment thread started in pay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DismissLoading(WaitOrderDetailsActivity.this);
                    // The null check only guards opening the file. The loading dialog is dismissed
                    // either way.
                    if (file != null) {
                        Logger.i("geshi++++++", file.getName());

                        OpenFileUtils utils = new OpenFileUtils();
                        utils.openFile(WaitOrderDetailsActivity.this, file);

                    }
                    break;
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2. PayResult reads the result
                    // status from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success and failure are both posted on EventBus, so onEventBus here and
                        // any other subscriber see the outcome. Only Const.isPayFinish moves this
                        // screen on to MainActivity.
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFinish));
                        Toast.makeText(WaitOrderDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFail));
                        Toast.makeText(WaitOrderDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The download runs on a plain worker thread because network and file IO are not allowed on
     * the main thread. A failed download dismisses the loading dialog and shows a toast through
     * mHandler.
     */
    private void DownLoadFile(final WaitOrderDetailM.DataBean.FileListBean fileListBean) {
        ShowLoading(this);
        // The thread's result is assigned to file after getFileFromServer has already stored it
        // and posted message 1. When storage is not mounted, the value assigned is null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file = getFileFromServer(fileListBean.getOriginFileUrl(), fileListBean.getFileName());
                } catch (Exception e) {
                    e.printStackTrace();
                    // mHandler.post runs this block on the main looper. Any exception from URL
                    // parsing, the file-name check, connecting or writing ends up here.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DismissLoading(WaitOrderDetailsActivity.this);
                            Toast.makeText(WaitOrderDetailsActivity.this, "文件下载失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The what value for payment results in mHandler. It differs from the 1 used for finished
     * downloads.
     */
    private static final int SDK_PAY_FLAG = 3;

    /**
     * 下载文件到外部存储根目录，无SD卡时返回null
     *
     * @param path     文件地址
     * @param fileName 保存的文件名
     */
    public File getFileFromServer(String path, String fileName) throws Exception {

        // Without mounted external storage the method returns null without opening any connection.
        if (isExistSd()) {
            //创建文件
            File baseDir = Environment.getExternalStorageDirectory();
            File file = new File(baseDir, fileName);
            // Rejects names that resolve outside the storage root. With root /sdcard, "report.doc"
            // becomes /sdcard/report.doc and passes, while "../report.doc" canonicalises to
            // /report.doc and throws. Appending the separator keeps a sibling such as /sdcard2/x
            // from matching the prefix /sdcard.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            //创建URL
            URL url = new URL(path);
            //创建连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connection attempts give up after 5 * 1000 = 5000 milliseconds.
            conn.setConnectTimeout(5 * 1000);
            try {
                long contentLength = conn.getContentLength();
                //获取输入流
                InputStream inputStream = conn.getInputStream();
                // The nested try/finally blocks release resources in reverse order of opening: the
                // output file, then the response stream, then the connection. This happens even
                // when reading or writing throws, and the exception still reaches DownLoadFile's
                // catch.
                try {
                    //将输入流写入文件
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        BufferedInputStream bis = new BufferedInputStream(inputStream);
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies in 1024-byte chunks until read returns -1 at end of stream. Each
                        // write uses only the len bytes actually read, because the last chunk is
                        // usually shorter than the buffer.
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        bis.close();
                    } finally {
                        fos.close();
                    }
                } finally {
                    inputStream.close();
                }
            } finally {
                conn.disconnect();
            }
            // Tells the main thread to dismiss the loading dialog and open the file. It is sent
            // before this method returns, after the field holds the new file.
            this.file = file;
            mHandler.sendEmptyMessage(1);

            return file;
        } else {
            return null;
        }
    }

    /**
     * Opens ImagePagerActivity with a one-element array, so index 0 is the only page.
     */
    public void YuLanPic(final String url) {
        String[] imageUrls = new String[1];
        imageUrls[0] = url;
        Intent imageIntent = new Intent(this, ImagePagerActivity.class);
        imageIntent.putExtra("image_urls", imageUrls);
        imageIntent.putExtra("image_index", 0);
        startActivity(imageIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks whether this worker has already quoted on the order and sets the sign-up button to
     * match. "0" enables it with the sign-up text, "1" disables it with the signed-up text, and
     * any other value leaves the button unchanged. doKeyError repeats the request.
     */
    private void checkWorkerIsQuote() {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/checkWorkerIsQuote.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CheckWorkerIsQuoteM.class) {
            @Override
            public void doKeyError() {
                checkWorkerIsQuote();
            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                CheckWorkerIsQuoteM model = (CheckWorkerIsQuoteM) data;
                if (!TextUtils.isEmpty(model.getData())) {
                    switch (model.getData()) {
                        case "0":
                            tv_dqd_bottom.setText("立即报名");
                            tv_dqd_bottom.setEnabled(true);
                            break;
                        case "1":
                            tv_dqd_bottom.setText("已报名");
                            tv_dqd_bottom.setEnabled(false);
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
     * Loads the order detail for the intent's orderId and renders it through setView. showProgress
     * is forwarded as the last flag of CallServer.add, and doKeyError repeats the call with the
     * same flag.
     */
    private void getData(final boolean showProgress) {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/orderDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, WaitOrderDetailM.class) {
            @Override
            public void doKeyError() {
                getData(showProgress);
            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                model = (WaitOrderDetailM) data;
                if (!TextUtils.isEmpty(model.getData().getIsByQuote())) {
                    isByQuote = model.getData().getIsByQuote();
                }

                setView(model);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Ends the pull-to-refresh animation when a refresh triggered this load. A load
                // started from onCreate or checkHomeIsExist is not refreshing, so nothing changes.
                if (mRefresh.isRefreshing()) {
                    mRefresh.finishRefresh();
                }
            }
        }, true, showProgress);
    }


    /**
     * Maps the response onto the page. A section hidden by an earlier load is shown again when a
     * later load fills it.
     */
    private void setView(final WaitOrderDetailM model) {
        // The repairs row shows the count string exactly as the server sends it. Its click, wired
        // in initView, opens RepairsListActivity for this order.
        if (!TextUtils.isEmpty(model.getData().getRepairsContentNum())) {
            //维修内容
            layout_wait_order_repairs.setVisibility(View.VISIBLE);
            tv_wait_order_repairs_count.setText(model.getData().getRepairsContentNum());
        } else {
            layout_wait_order_repairs.setVisibility(View.GONE);
        }
        // For a "djd" order the notice shows either the robbing worker count or a countdown, never
        // both. A non-empty robbingNum wins and hides the countdown. Otherwise a positive
        // countdown is shown only when countdownFlag is "1". Example: robbingNum empty, countdown
        // 90, flag "1" shows the notice with a 00:01:30 timer, while flag "0" hides it. Empty
        // robbingNum with a countdown of 0 or less hides the notice.
        if ("djd".equals(model.getData().getOrderStatusFlag())) {
            if (TextUtils.isEmpty(model.getData().getRobbingNum()) && model.getData().getCountdown() <= 0) {
                layout_jd_notice.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(model.getData().getRobbingNum())) {
                    layout_jd_notice.setVisibility(View.VISIBLE);
                    layout_count_down.setVisibility(View.GONE);
                    tv_jd_worker_num.setVisibility(View.VISIBLE);
                    tv_jd_worker_num.setText(model.getData().getRobbingNum());
                } else {
                    if (model.getData().getCountdown() > 0) {
                        tv_jd_worker_num.setVisibility(View.GONE);
                        if ("1".equals(countdownFlag)) {
                            layout_jd_notice.setVisibility(View.VISIBLE);
                            layout_count_down.setVisibility(View.VISIBLE);
                            countDown(model.getData().getCountdown());
                        } else {
                            layout_jd_notice.setVisibility(View.GONE);
                            layout_count_down.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            layout_jd_notice.setVisibility(View.GONE);
        }
        // isBuygzzrx, notice and bxNotice keep their earlier values when a response leaves them
        // empty. All three are later passed as extras to WaitOrderBaoJiaActivity.
        if (!TextUtils.isEmpty(model.getData().getIsBuygzzrx())) {
            isBuygzzrx = model.getData().getIsBuygzzrx();
        }
        //保险
        if (!TextUtils.isEmpty(model.getData().getNotice()) || !TextUtils.isEmpty(model.getData().getBxNotice())) {
            layout_insurance.setVisibility(View.VISIBLE);
            // The insurance block appears when either notice exists, and each text view is set
            // only for its own non-empty value.
            if (!TextUtils.isEmpty(model.getData().getNotice())) {
                notice = model.getData().getNotice();
                tv_insurance_title.setText(model.getData().getNotice());
            }
            if (!TextUtils.isEmpty(model.getData().getBxNotice())) {
                bxNotice = model.getData().getBxNotice();
                tv_insurance_gg.setText(model.getData().getBxNotice());
            }

        } else {
            layout_insurance.setVisibility(View.GONE);
        }
        // Type name, order number and construction date are set only when present. Otherwise they
        // keep their previous text, and their views are not hidden here.
        if (!TextUtils.isEmpty(model.getData().getOrderType())) {
            tv_waitOrder_type_name.setText(model.getData().getOrderType());
        }

        if (!TextUtils.isEmpty(model.getData().getOrderId())) {
            tv_waitOrder_orderId.setText("订单号：" + model.getData().getOrderId());
        }
        if (!TextUtils.isEmpty((model.getData().getBrandName()))) {
            tv_brandName.setVisibility(View.VISIBLE);
            tv_brandName.setText("品牌名称：" + model.getData().getBrandName());
        } else {
            tv_brandName.setVisibility(View.GONE);
        }


        // Attribute groups are shown only for orders whose createVersion is "2" and that have at
        // least one group. setOrderAttrList then rebuilds the rows.
        if (!TextUtils.isEmpty(model.getData().getCreateVersion()) && model.getData().getCreateVersion().equals("2")) {
            if (model.getData().getAttrGroupList() != null && model.getData().getAttrGroupList().size() > 0) {
                layout_baoxiu_content.setVisibility(View.VISIBLE);
                setOrderAttrList(model);
            }
        } else {
            layout_baoxiu_content.setVisibility(View.GONE);
        }
        //报修信息
        if (model.getData().getRepairList()!=null&&model.getData().getRepairList().size()>0) {
            bxView.setVisibility(View.VISIBLE);
            setRepairData(model.getData().getRepairList());
        }else{
            bxView.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(model.getData().getStoreName())) {
            tv_waitOrder_store_name.setVisibility(View.VISIBLE);
            tv_waitOrder_store_name.setText("店铺名称：" + model.getData().getStoreName());
        } else {
            tv_waitOrder_store_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getData().getWorkStartTime())) {
            tv_waitOrder_time.setText("施工日期：" + model.getData().getWorkStartTime());
        }
        if (!TextUtils.isEmpty(model.getData().getDescription())) {
            tv_waitOrder_content.setVisibility(View.VISIBLE);
            tv_waitOrder_content.setText(model.getData().getDescription());
        } else {
            tv_waitOrder_content.setVisibility(View.GONE);
        }

        // The grid's adapter holds pic_list itself, so refilling the list and notifying is enough
        // to redraw it.
        if (model.getData().getPicList() != null && model.getData().getPicList().size() > 0) {
            pic_list.clear();
            pic_list.addAll(model.getData().getPicList());
            picAdapter.notifyDataSetChanged();
            gv_image_list.setVisibility(View.VISIBLE);
        } else {
            gv_image_list.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getData().getAddress())) {
            tv_waitOrder_address.setVisibility(View.VISIBLE);
            tv_waitOrder_address.setText(model.getData().getAddress());
        } else {
            tv_waitOrder_address.setVisibility(View.GONE);
        }
        // The navigation button needs both coordinates. An address without them still shows as
        // text but offers no navigation.
        if (model.getData().getCoordinatesInfo() != null && !TextUtils.isEmpty(model.getData().getCoordinatesInfo().getLatitude()) && !TextUtils.isEmpty(model.getData().getCoordinatesInfo().getLongitude())) {
            tv_daohang.setVisibility(View.VISIBLE);
        } else {
            tv_daohang.setVisibility(View.GONE);
        }
        // When isHome is not "1", the due-in row appears only if an amount is present. With no
        // amount, its visibility is left as it was.
        if (!"1".equals(isHome)) {
            if (!TextUtils.isEmpty(model.getData().getDueInAmount())) {
                layout_wait_order_dueInAmount.setVisibility(View.VISIBLE);
                tv_wait_order_dueInAmount.setText(model.getData().getDueInAmount());
            }
        } else {
            layout_wait_order_dueInAmount.setVisibility(View.GONE);
        }
        // Joins the announcements into one text, one "code：name" line per entry, with a full-width
        // colon and no trailing newline. Two entries (A, x) and (B, y) produce "A：x\nB：y". The hj
        // and ysd send-back lists below are joined the same way.
        if (model.getData().getAnnouncements() != null && model.getData().getAnnouncements().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < model.getData().getAnnouncements().size(); i++) {
                WaitOrderDetailM.DataBean.AnnouncementsBean bean = model.getData().getAnnouncements().get(i);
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
        if (model.getData().getHj_sendBack()!=null&&model.getData().getHj_sendBack().size()>0){
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<model.getData().getHj_sendBack().size();i++){
                WaitOrderDetailM.DataBean.Hj_sendBackBean bean=model.getData().getHj_sendBack().get(i);
                sb.append(bean.getCode()+"：").append(bean.getName());
                if (i<model.getData().getHj_sendBack().size()-1){
                    sb.append("\n");
                }
            }
            layout_hj_sendBack.setVisibility(View.VISIBLE);
            tv_hj_sendBack_code.setText(sb.toString());
        }else{
            layout_hj_sendBack.setVisibility(View.GONE);

        }
        if (model.getData().getYsd_sendBack()!=null&&model.getData().getYsd_sendBack().size()>0){
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<model.getData().getYsd_sendBack().size();i++){
                WaitOrderDetailM.DataBean.Ysd_sendBackBean bean=model.getData().getYsd_sendBack().get(i);
                sb.append(bean.getCode()+"：").append(bean.getName());
                if (i<model.getData().getYsd_sendBack().size()-1){
                    sb.append("\n");
                }
            }
            layout_ysd_sendBack.setVisibility(View.VISIBLE);
            tv_ysd_sendBack_code.setText(sb.toString());
        }else{
            layout_ysd_sendBack.setVisibility(View.GONE);

        }
        // The same in-place refresh as the picture grid, here through file_list and
        // galleryAdapter.
        if (model.getData().getFileList() != null && model.getData().getFileList().size() > 0) {
            file_list.clear();
            file_list.addAll(model.getData().getFileList());
            galleryAdapter.notifyDataSetChanged();
            layout_file_onLines.setVisibility(View.VISIBLE);
        } else {
            layout_file_onLines.setVisibility(View.GONE);
        }
        // One branch per status flag: "ybj" shows the change and cancel quote actions, "dqd" the
        // sign-up button, and "djd" the accept and decline bar. Unknown flags leave the bottom
        // bars as they are. Listeners are set again on every load, and each setOnClickListener
        // call replaces the view's earlier listener.
        if (!TextUtils.isEmpty(model.getData().getOrderStatusFlag())) {
            switch (model.getData().getOrderStatusFlag()) {
                case "ybj":
                    layout_notice.setVisibility(View.GONE);
                    layout_dqd_bottom.setVisibility(View.GONE);
                    layout_ybj_bottom.setVisibility(View.VISIBLE);
                    // Orders with isByQuote "1" hide the change-quote button and keep only cancel.
                    if (!TextUtils.isEmpty(model.getData().getIsByQuote()) && model.getData().getIsByQuote().equals("1")) {
                        layout_ybj_change.setVisibility(View.GONE);
                        layout_ybj_cancel.setVisibility(View.VISIBLE);
                    } else {
                        layout_ybj_change.setVisibility(View.VISIBLE);
                        layout_ybj_cancel.setVisibility(View.VISIBLE);
                    }
                    tv_ybj_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCancelReason();
                        }
                    });

                    // Opens the quote screen in "ybj" mode with the stored notices and order id,
                    // then finishes this activity, so back navigation from the quote screen skips
                    // this page.
                    tv_ybj_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(WaitOrderDetailsActivity.this, WaitOrderBaoJiaActivity.class);
                            intent.putExtra("type", "ybj");
                            intent.putExtra("notice", notice);
                            intent.putExtra("bxNotice", bxNotice);
                            intent.putExtra("isBuygzzrx", isBuygzzrx);
                            intent.putExtra("orderId", model.getData().getOrderId());

                            startActivity(intent);
                            finish();
                        }
                    });
                    break;
                case "dqd":
                    layout_dqd_bottom.setVisibility(View.VISIBLE);
                    tv_dqd_bottom.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);

                    tv_dqd_bottom.setText("立即报名");
                    // A missing orderId shows a failure toast instead of starting the sign-up flow
                    // in initBaoXian.
                    tv_dqd_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(orderId)) {
                                initBaoXian();
                            } else {
                                Toast.makeText(WaitOrderDetailsActivity.this, "报名失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case "djd":
                    tv_jd_amount.setVisibility(View.GONE);
                    // When the server sends apply remarks, they replace the agreement notice. The
                    // break then leaves the switch early, so for such orders the accept and
                    // decline bar below is neither shown nor wired.
                    if (!TextUtils.isEmpty(model.getData().getJdApplyRemarks())) {
                        layout_jdApplyRemarks.setVisibility(View.VISIBLE);
                        layout_notice1.setVisibility(View.GONE);
                        tv_jdApplyRemarks.setText(model.getData().getJdApplyRemarks());
                        break;
                    } else {

                        layout_notice1.setVisibility(View.VISIBLE);
                        tv_xuzhi.setText("<<施工免责协议>>");
                        tv_xuzhi2.setText("<<接单处罚及奖励规则>>");
                        iv_notice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles isRead and swaps the checkbox icon to match. The accept
                                // button reads isRead when it is tapped.
                                if (isRead) {
                                    isRead = false;
                                    iv_notice.setImageResource(R.drawable.icon_pay_insurance_unselect);
                                } else {
                                    isRead = true;
                                    iv_notice.setImageResource(R.drawable.icon_pay_insurance_select);
                                }
                            }
                        });
                        tv_xuzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each agreement link opens ContractTemplateActivity with a fixed
                                // PDF address and its own title.
                                pdfUrl = "http://files.example/common/sg_mz_gzs.pdf";
                                Intent in = new Intent(WaitOrderDetailsActivity.this, ContractTemplateActivity.class);
                                in.putExtra("pdfUrl", pdfUrl);
                                in.putExtra("title", "施工免责协议");
                                startActivity(in);
                            }
                        });
                        tv_xuzhi2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pdfUrl = "http://files.example/common/worker_jdjl_gz.pdf";
                                Intent in = new Intent(WaitOrderDetailsActivity.this, ContractTemplateActivity.class);
                                in.putExtra("pdfUrl", pdfUrl);
                                in.putExtra("title", "接单处罚及奖励规则");
                                startActivity(in);
                            }
                        });


                    }
                    // Decline first fetches reasons through getRefuseReasonList. Accept runs the
                    // server pre-check only when the agreement box is ticked, and otherwise shows
                    // a reminder toast.
                    layout_djd_bottom.setVisibility(View.VISIBLE);
                    layout_call_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getRefuseReasonList();
                        }
                    });
                    layout_jieDan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isRead) {
                                orderReceivingBeforeCheck();
                            } else {
                                ToastUtils.with(WaitOrderDetailsActivity.this).show("请阅读<<施工免责协议>>");
                            }
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Fetches the decline reasons for this order. The reason dialog opens only for a non-empty
     * list, so an empty list gives no visible response. doKeyError retries.
     */
    private void getRefuseReasonList() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/refuseReasonList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CancelReasonModel.class) {
            @Override
            public void doKeyError() {
                getRefuseReasonList();
            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                CancelReasonModel cancelReasonModel = (CancelReasonModel) data;
                if (cancelReasonModel.getData() != null && cancelReasonModel.getData().size() > 0) {
                    declineReceivingReason(cancelReasonModel.getData());
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    /**
     * Shows the total count in two places plus a summary of the first repair entry. Tapping the
     * block passes the whole list, wrapped in a serializable BXBean inside a bundle, to
     * BaoXiuDetailsActivity.
     */
    private void setRepairData(final ArrayList<BaoXiuItembean> repairList) {
        //报修单数量
        tv_bx_num.setText("共" + repairList.size() + "条");
        tv_bx_num2.setText("共有" + repairList.size() + "条报修内容");
        BaoXiuItembean bean = repairList.get(0);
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
        bxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaitOrderDetailsActivity.this, BaoXiuDetailsActivity.class);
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
        // At most three thumbnails of the first entry are shown. Five pictures give subList(0, 3),
        // the first three, while two pictures are added as they are.
        if (bean.getPicBeanList().size() > 3) {
            picBeanList.addAll(bean.getPicBeanList().subList(0, 3));
        } else {
            picBeanList.addAll(bean.getPicBeanList());
        }
        SinglePicAdapter singlePicAdapter = new SinglePicAdapter(picBeanList, this);
        gv.setAdapter(singlePicAdapter);
    }

    /**
     * Starts a one-second ticking timer for countdown seconds. Any running timer is cancelled
     * first, so repeated loads never run two timers on the same views. Values of zero or less
     * start nothing.
     */
    private void countDown(int countdown) {
        int time = countdown;
        //倒计时方法
        if (time > 0) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies to millisUntilFinished before the division. Each field is
                    // zero-padded to two digits. For 3725 seconds, h = 1, min = (3725 − 3600) / 60
                    // = 2 and s = 3725 − 3600 − 120 = 5, shown as 01:02:05. Hours above 99 print
                    // with more digits.
                    int total = (int) millisUntilFinished / 1000;
                    int h = total / 3600;
                    if (h <= 9) {
                        tv_h.setText("0" + h);
                    } else {
                        tv_h.setText("" + h);
                    }
                    int min = (total - 3600 * h) / 60;
                    if (min <= 9) {
                        tv_min.setText("0" + min);
                    } else {
                        tv_min.setText("" + min);
                    }
                    int s = total - 3600 * h - 60 * min;
                    if (s <= 9) {
                        tv_s.setText("0" + s);
                    } else {
                        tv_s.setText("" + s);
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out, the whole notice is hidden, not just the timer digits.
                    layout_jd_notice.setVisibility(View.GONE);

                }
            }.start();

        }
    }

    /**
     * Inflates one row per attribute group into layout_baoxiu_content, replacing earlier rows.
     */
    private void setOrderAttrList(final WaitOrderDetailM baseModel) {
        layout_baoxiu_content.removeAllViews();
        for (int i = 0; i < baseModel.getData().getAttrGroupList().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_bao_xiu_content_layout, null);
            ImageView iv_baoxiu_pic = (ImageView) view.findViewById(R.id.iv_baoxiu_pic);
            TextView tv_no_pic = (TextView) view.findViewById(R.id.tv_no_pic);
            RelativeLayout layout_baoxiu_pic = (RelativeLayout) view.findViewById(R.id.layout_baoxiu_pic);
            TextView tv_pic_num = (TextView) view.findViewById(R.id.tv_pic_num);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            TextView tv_setup_model = (TextView) view.findViewById(R.id.tv_setup_model);
            TextView tv_baoxiu_xianxiang = (TextView) view.findViewById(R.id.tv_baoxiu_xianxiang);
            TextView tv_shigong_yaoqiu = (TextView) view.findViewById(R.id.tv_shigong_yaoqiu);
            // A group with a picture URL loads the image and shows the picture count text. A group
            // without one shows the no-picture label instead.
            if (!TextUtils.isEmpty(baseModel.getData().getAttrGroupList().get(i).getShowPicUrl())) {
                tv_no_pic.setVisibility(View.GONE);
                layout_baoxiu_pic.setVisibility(View.VISIBLE);
                ImgDataUtil.loadImage(TApplication.gettApplication().getApplicationContext(), baseModel.getData().getAttrGroupList().get(i).getShowPicUrl(), iv_baoxiu_pic);
                if (!TextUtils.isEmpty(baseModel.getData().getAttrGroupList().get(i).getPicFlagInfo())) {
                    tv_pic_num.setText(baseModel.getData().getAttrGroupList().get(i).getPicFlagInfo());
                }
            } else {
                tv_no_pic.setVisibility(View.VISIBLE);
                layout_baoxiu_pic.setVisibility(View.GONE);
            }
            // The first four attribute entries fill four fixed text views by index, each only when
            // the list is long enough and the entry is not null. Entries after index 3 are not
            // displayed.
            if (baseModel.getData().getAttrGroupList().get(i).getAttrKvList() != null) {
                if (baseModel.getData().getAttrGroupList().get(i).getAttrKvList().size() > 0 && baseModel.getData().getAttrGroupList().get(i).getAttrKvList().get(0) != null) {
                    setData(tv_type, baseModel.getData().getAttrGroupList().get(i).getAttrKvList(), 0);
                }
                if (baseModel.getData().getAttrGroupList().get(i).getAttrKvList().size() > 1 && baseModel.getData().getAttrGroupList().get(i).getAttrKvList().get(1) != null) {
                    setData(tv_setup_model, baseModel.getData().getAttrGroupList().get(i).getAttrKvList(), 1);
                }
                if (baseModel.getData().getAttrGroupList().get(i).getAttrKvList().size() > 2 && baseModel.getData().getAttrGroupList().get(i).getAttrKvList().get(2) != null) {
                    setData(tv_baoxiu_xianxiang, baseModel.getData().getAttrGroupList().get(i).getAttrKvList(), 2);
                }
                if (baseModel.getData().getAttrGroupList().get(i).getAttrKvList().size() > 3 && baseModel.getData().getAttrGroupList().get(i).getAttrKvList().get(3) != null) {
                    setData(tv_shigong_yaoqiu, baseModel.getData().getAttrGroupList().get(i).getAttrKvList(), 3);
                }
            }
            // finalI captures the loop index for the listener, which looks up the group id from
            // baseModel at click time.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(WaitOrderDetailsActivity.this, BaoXiuContentDetailActivity.class);
                    in.putExtra("orderId", baseModel.getData().getOrderId());
                    in.putExtra("groupId", baseModel.getData().getAttrGroupList().get(finalI).getGroupId());
                    startActivity(in);

                }
            });
            layout_baoxiu_content.addView(view);
        }
    }

    /**
     * Writes "key:value" only when both parts are non-empty, and otherwise clears the text. A
     * thickening of "1" applies setTextFont, and any other value applies setTextFontDef. An ash of
     * "1" colours the text with the lighter grey 0xff898989, otherwise with 0xff333333.
     */
    private void setData(TextView view, List<WaitOrderDetailM.DataBean.OrderAttrListBean.OrderAttrVosBean> orderAttrVos, int point) {
        if (orderAttrVos.get(point) != null) {
            if (!TextUtils.isEmpty(orderAttrVos.get(point).getKey()) && !TextUtils.isEmpty(orderAttrVos.get(point).getValue())) {
                view.setText(orderAttrVos.get(point).getKey() + ":" + orderAttrVos.get(point).getValue());
            } else {
                view.setText("");

            }
            if ("1".equals(orderAttrVos.get(point).getThickening())) {
                setTextFont(view);
            } else {
                setTextFontDef(view);

            }
            if ("1".equals(orderAttrVos.get(point).getAsh())) {
                view.setTextColor(0xff898989);
            } else {
                view.setTextColor(0xff333333);
            }
        }
    }

    /**
     * Keeps the view's current typeface family and sets only the style to NORMAL.
     */
    private void setTextFontDef(TextView view) {
        view.setTypeface(view.getTypeface(), Typeface.NORMAL);
    }

    /**
     * Shows the login prompt. Only its goLogin action opens LoginTypeSelectActivity, and cancel
     * does nothing.
     */
    private void goLogin() {
        GoLoginDialogUtils.getInstance().getDialog(this, "", new GoLoginDialogUtils.ClickListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void goLogin() {
                Intent in = new Intent(WaitOrderDetailsActivity.this, LoginTypeSelectActivity.class);
                getActivity().startActivity(in);

            }
        });
    }

    /**
     * Sign-up entry point. It needs the agreement ticked and a stored "tel" value, and without
     * that value it shows the login prompt. Orders with isByQuote "1" submit the due-in amount as
     * the quote right away through baoJia. All other orders open WaitOrderBaoJiaActivity in "dqd"
     * mode and close this screen.
     */
    private void initBaoXian() {
        if (isRead) {
            if (TextUtils.isEmpty(PreferencesUtils.getString(this, "tel"))) {
                goLogin();
            } else {
                if (!TextUtils.isEmpty(model.getData().getIsByQuote()) && model.getData().getIsByQuote().equals("1")) {
                    baoJia(isByQuote, model.getData().getDueInAmount());
                } else {
                    Intent intent = new Intent(this, WaitOrderBaoJiaActivity.class);
                    intent.putExtra("type", "dqd");
                    intent.putExtra("notice", notice);
                    intent.putExtra("bxNotice", bxNotice);
                    intent.putExtra("isBuygzzrx", isBuygzzrx);
                    intent.putExtra("orderId", model.getData().getOrderId());
                    startActivity(intent);
                    finish();
                }


            }

        } else {
            // Reached only when isRead is false, that is, after the user has unticked the
            // agreement box.
            ToastUtils.with(this).show("请阅读并勾选下方的《示例服务规则》");
        }

    }

    /**
     * Checks whether the worker must upgrade before taking the order. "y" shows the upgrade
     * dialog, "n" or an empty value continues with initBaoXian, and any other value does nothing.
     * A missing body shows an error toast. Unlike most requests here, doKeyError does not retry.
     */
    private void getJiedanNow(final String orderId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/needWorkerUpgradeInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, JieDanNowBean.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                JieDanNowBean modelBean = (JieDanNowBean) data;
                if (modelBean != null && modelBean.getData() != null) {
                    if (!TextUtils.isEmpty(modelBean.getData().getEnable())) {
                        switch (modelBean.getData().getEnable()) {
                            case "y":
                                showCheckOrderDialog(modelBean);
                                break;
                            case "n":
                                initBaoXian();
                                break;
                        }
                    } else {
                        initBaoXian();
                    }

                } else {
                    Toast.makeText(WaitOrderDetailsActivity.this, "数据异常，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);

    }

    /**
     * Falls back to fixed title and tip texts when the server leaves them empty. The confirm
     * button opens jumpUrl with ACTION_VIEW when it is present and otherwise shows a toast. Both
     * buttons dismiss through the alertDialog field.
     */
    private void showCheckOrderDialog(final JieDanNowBean modelBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_tip = (TextView) view.findViewById(R.id.dialog_tip);
        if (!TextUtils.isEmpty(modelBean.getData().getTitle())) {
            tv_dialog_title.setText(modelBean.getData().getTitle());
        } else {
            tv_dialog_title.setText("升级包工头");
        }
        if (!TextUtils.isEmpty(modelBean.getData().getContent())) {
            tv_dialog_tip.setText(modelBean.getData().getContent());
        } else {
            tv_dialog_tip.setText("立即成为包工头，订单金额500以上轻松接");
        }
        tv_dialog_cancel.setText("取消");
        tv_dialog_confirm.setText("立即升级");
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(modelBean.getData().getJumpUrl())) {
                    Uri uri = Uri.parse(modelBean.getData().getJumpUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "网站不存在，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                alertDialog.dismiss();
            }
        });
        builder.setView(view);
        // The button listeners dismiss through this field, which is assigned here, before any
        // click can happen.
        alertDialog = builder.show();
        Window window = alertDialog.getWindow();
        // A ColorDrawable built without arguments has colour 0, so the window background becomes
        // transparent and only custom_dialog's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable());

    }

    /**
     * Loads the reasons for withdrawing a quote. Unlike the decline list, it sends no order id.
     * The cancel dialog opens only for a non-empty list, and doKeyError retries.
     */
    private void getCancelReason() {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/getRepealQuoteReason.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CancelReasonModel.class) {
            @Override
            public void doKeyError() {
                getCancelReason();
            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                CancelReasonModel cancelReasonModel = (CancelReasonModel) data;
                if (cancelReasonModel.getData() != null && cancelReasonModel.getData().size() > 0) {
                    showCancelDialog(cancelReasonModel.getData());
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }


    /**
     * Only the two-argument doWork acts. A non-empty reason text goes to cancelBapJia, the reason
     * id is not sent, and an empty reason is ignored.
     */
    private void showCancelDialog(List<BaseKVBean> reasons) {
        PopupCancelBaoJiaUtils.getInstance().getCommonDialog(this, reasons, new PopupCancelBaoJiaUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork() {

            }

            @Override
            public void doBack() {

            }

            @Override
            public void doWork(String reason, String reasonId) {
                Logger.i("reason++", reason);
                if (!TextUtils.isEmpty(reason)) {
                    cancelBapJia(reason);
                }
            }
        });

    }

    /**
     * Withdraws the quote with the chosen reason and shows the loading dialog while waiting. On
     * success it sends WAIT_ORDER_ACTION with toIndex 0 through LocalBroadcastManager, which
     * delivers only inside this app. It then resets the shared static Params.WaitOrderRefresh to 0
     * and closes this screen. doKeyError retries with the same reason.
     */
    private void cancelBapJia(final String reason) {
        ShowLoading(this);
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/repealQuote.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("reason", reason);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                cancelBapJia(reason);
            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                Intent intent = new Intent("android.intent.action.WAIT_ORDER_ACTION");
                intent.putExtra("toIndex", 0);
                LocalBroadcastManager.getInstance(WaitOrderDetailsActivity.this).sendBroadcast(intent);
                Params.WaitOrderRefresh = 0;
                finish();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }

    /**
     * Reads the worker's home flag and stores a non-empty answer in isHome. It then reloads the
     * detail with a progress indicator, so setView re-evaluates the due-in row against the new
     * value.
     */
    private void checkHomeIsExist() {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/homeIsExist.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderReceivingM.class) {
            @Override
            public void doKeyError() {
                checkHomeIsExist();
            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                OrderReceivingM orderReceivingModel = (OrderReceivingM) data;
                if (!TextUtils.isEmpty(orderReceivingModel.getData())) {
                    isHome = orderReceivingModel.getData();
                }
                getData(true);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }

    /**
     * Submits a quote that uses the due-in amount as the labour price and empty strings for the
     * materials and other prices. The response is handled in priority order. A guide picture opens
     * the privilege purchase dialog. Otherwise a required study video with both id and URL opens
     * the training dialog. Otherwise a pay tip with isPay "0" opens a deposit dialog. Otherwise
     * sign-up succeeded.
     */
    private void baoJia(String isByQuote, String dueInAmount) {
        ShowLoading(this);
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/workerQuoteSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("labour_price", dueInAmount);
        prams.put("materials_price", "");
        prams.put("other_price", "");
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BaoMingModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean cacheTag) {

                BaoMingModel baoMingModel = (BaoMingModel) data;
                if (!TextUtils.isEmpty(baoMingModel.getData().getQyBuyGuidePicUrl())) {
                    showPayPriliageDialog(baoMingModel.getData().getQyBuyGuidePicUrl());
                } else if ("1".equals(baoMingModel.getData().getIsNeedStudy()) && !TextUtils.isEmpty(baoMingModel.getData().getOpenVideoId()) && !TextUtils.isEmpty(baoMingModel.getData().getOpenVideoUrl())) {
                    showStudyDialog(baoMingModel.getData().getOpenVideoId(), baoMingModel.getData().getOpenVideoUrl());
                } else {
                    if (baoMingModel != null && baoMingModel.getData() != null && !TextUtils.isEmpty(baoMingModel.getData().getIsPayTip()) && "0".equals(baoMingModel.getData().getIsPay())) {
                       // Company logins get the company deposit dialog. Everyone else gets the
                       // bond tip, whose back action broadcasts toIndex 1 and closes the screen.
                       // In both cases the detail reloads without a progress indicator.
                       if (PreferencesUtils.getInt(WaitOrderDetailsActivity.this, "login_type", 0) == Const.company_login) {
                            showPayCashDepositDialog(baoMingModel.getData().getIsPayTip());
                        } else {
                            showTipDialog(baoMingModel.getData().getIsPayTip(), false, null);
                        }
                        getData(false);
                    } else {
                        // Success also sends toIndex 1, while withdrawing a quote sends 0.
                        // Params.WaitOrderRefresh is reset before this screen closes.
                        ToastUtils.with(WaitOrderDetailsActivity.this).show("报名成功");
                        Intent intent = new Intent("android.intent.action.WAIT_ORDER_ACTION");
                        intent.putExtra("toIndex", 1);
                        LocalBroadcastManager.getInstance(WaitOrderDetailsActivity.this).sendBroadcast(intent);
                        Params.WaitOrderRefresh = 0;
                        finish();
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
     * Confirm opens VideoPlayerActivity with the video id and URL from the sign-up response, and
     * cancel does nothing.
     */
    private void showStudyDialog(final String openVideoId, final String openVideoUrl) {
        TrainDialogUtils.getInstance().getDialog(this, "", new TrainDialogUtils.ActionListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                Intent intent = new Intent(WaitOrderDetailsActivity.this, VideoPlayerActivity.class);
                intent.putExtra("id", openVideoId);
                intent.putExtra("video_path", openVideoUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * isOr selects what the dialog's back action does. True opens the deposit payment popup with
     * depositInfo. False broadcasts toIndex 1, resets Params.WaitOrderRefresh and finishes.
     * depositInfo is read only when isOr is true, so callers passing false give null.
     */
    private void showTipDialog(String isPayTip, final boolean isOr, final OrderReceivingCheckModel.Data.DepositInfo depositInfo) {
        PopupPaymentBondTipUtils.getInstance().getDialog(this, isPayTip, new PopupPaymentBondTipUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork() {

            }

            @Override
            public void doBack() {
                if (isOr) {
                    showPayPub(depositInfo);
                } else {
                    Intent intent = new Intent("android.intent.action.WAIT_ORDER_ACTION");
                    intent.putExtra("toIndex", 1);
                    LocalBroadcastManager.getInstance(WaitOrderDetailsActivity.this).sendBroadcast(intent);
                    Params.WaitOrderRefresh = 0;
                    finish();
                }
            }
        });
    }

    /**
     * Shows a message whose two callbacks add nothing to what NoticeDialogUtils itself does.
     */
    private void showNoticeDialog(String message) {
        NoticeDialogUtils.getInstance().getDialog(this, message, new NoticeDialogUtils.ClickListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void confirm() {

            }
        });
    }

    /**
     * Server pre-check before accepting. It sends the order id as orderIds together with
     * Params.lng and Params.lag passed through CommonUtils.formatDoubleNumber. refreshOnly means
     * the order was accepted, which gives a toast and then MainActivity. Otherwise busType
     * "deposit_need" opens the deposit popup at once, "choose_bzj_or_yj" first shows the bond tip
     * whose back action opens the popup, and any other type goes to
     * BeforeOrderReceivingCheckAction.
     */
    private void orderReceivingBeforeCheck() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/beforeOrderReceivingCheck.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderIds", getIntent().getStringExtra("orderId"));
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderReceivingCheckModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                OrderReceivingCheckModel orderReceivingCheckModel = (OrderReceivingCheckModel) data;
                if (orderReceivingCheckModel != null && orderReceivingCheckModel.getData() != null) {
                    if (orderReceivingCheckModel.getData().isRefreshOnly()) {
                        ToastUtils.with(WaitOrderDetailsActivity.this).show("接单成功");
                        noInsurance();
                    } else {
                        if ("deposit_need".equals(orderReceivingCheckModel.getData().getBusType())) {
                            showPayPub(orderReceivingCheckModel.getData().getDepositInfo());
                        } else if ("choose_bzj_or_yj".equals(orderReceivingCheckModel.getData().getBusType())) {
                            showTipDialog(orderReceivingCheckModel.getData().getDepositInfo().getPaymentBondTip(), true, orderReceivingCheckModel.getData().getDepositInfo());
                        } else {
                            BeforeOrderReceivingCheckAction action = new BeforeOrderReceivingCheckAction(WaitOrderDetailsActivity.this
                                    , orderReceivingCheckModel.getData());
                            action.actionListener();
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

    /**
     * Sets Const.qyReturnPage to true just before opening PrivilegeListActivity from the guide
     * picture. An empty picture URL shows nothing.
     */
    private void showPayPriliageDialog(String qyBuyGuidePicUrl) {
        if (!TextUtils.isEmpty(qyBuyGuidePicUrl)) {
            CommonSinglePicDialogUtils.getInstance().getCommonDialog(this, qyBuyGuidePicUrl, new CommonSinglePicDialogUtils.ActionListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(WaitOrderDetailsActivity.this, PrivilegeListActivity.class);
                    Const.qyReturnPage = true;
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Passes only the tip text to the company deposit dialog, which handles everything else.
     */
    private void showPayCashDepositDialog(String paymentBondTip) {
        CompanyPayCashDepositDialogUtils.getInstance().getDialog(this, paymentBondTip);
    }

    private void showCashDepositLevelUpDialog(int type, String tip) {
        CompanyCashDepositDialogUtils.getInstance().getDialog(this, tip);
    }

    /**
     * Builds a three-page popup around a ViewPager. Page 0 summarises the order total, deposit and
     * description. Page 1 shows the deposit and the chosen method with a pay button. Page 2 lists
     * the methods. Buttons move between pages: confirm goes from 0 to 1, the method row from 1 to
     * 2, picking a method from 2 to 1, and the back icons from 1 to 0 and from 2 to 1. Close on
     * page 0 dismisses the popup.
     */
    private void showPayPub(OrderReceivingCheckModel.Data.DepositInfo depositInfo) {

        // Each opening starts from the first method, whatever was picked last time.
        payType = "支付宝";
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.dialog_viewPager);

        List<View> views = new ArrayList<>();
        View pay_dialog_item0 = inflater.inflate(R.layout.pay_dialog_item1, null);
        ImageView iv_close0 = (ImageView) pay_dialog_item0.findViewById(R.id.iv_close);
        TextView tv_title0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_title);
        TextView tv_order_type_name0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_order_type_name);
        TextView tv_order_type0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_order_type);
        TextView tv_pay_amount_name0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_pay_amount_name);
        TextView tv_pay_amount0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_pay_amount);
        TextView tv_content_name0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_content_name);
        TextView tv_content0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_content);
        LinearLayout layout_pay0 = (LinearLayout) pay_dialog_item0.findViewById(R.id.layout_pay);
        TextView tv_submit0 = (TextView) pay_dialog_item0.findViewById(R.id.tv_pay_bottom);
        tv_submit0.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        layout_pay0.setVisibility(View.GONE);
        tv_content0.setVisibility(View.VISIBLE);
        tv_title0.setText("缴纳押金");
        tv_order_type_name0.setText("订单总额");
        tv_order_type0.setText(depositInfo.getOrderAmount() + "元");
        tv_pay_amount_name0.setText("缴纳押金");
        tv_pay_amount0.setText(depositInfo.getDepositAmount() + "元");
        tv_content_name0.setText("说明");
        tv_content0.setText(depositInfo.getDescription());
        tv_submit0.setText("确认支付");

        View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);
        TextView tv_title1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_title);

        tv_title1.setText("押金支付");
        TextView tv_order_type1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_order_type);
        tv_order_type1.setText("押金支付");
        TextView tv_pay_amount1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        tv_pay_amount1.setText(depositInfo.getDepositAmount() + "元");

        final ImageView iv_close1 = (ImageView) pay_dialog_item1.findViewById(R.id.iv_close);
        iv_close1.setImageResource(R.drawable.back);
        final TextView tv_submit1 = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_bottom);
        tv_submit1.setBackgroundResource(R.drawable.bg_insurance_detail_button_green);
        tv_submit1.setText("立即支付");

        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2, null);
        views.add(pay_dialog_item0);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);

        RelativeLayout layout_pay_type = (RelativeLayout) pay_dialog_item1.findViewById(R.id.layout_pay_type);
        final ImageView iv_pay_icon = (ImageView) pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        final TextView tv_pay_name = (TextView) pay_dialog_item1.findViewById(R.id.tv_pay_name);

        layout_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });


        RelativeLayout layout_pay_zfb = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_zfb);
        RelativeLayout layout_pay_weiXin = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_weiXin);
        RelativeLayout layout_pay_yuE = (RelativeLayout) pay_dialog_item2.findViewById(R.id.layout_pay_yuE);
        // The balance row is hidden, so only the two third-party methods can be picked on page 2.
        layout_pay_yuE.setVisibility(View.GONE);
        final ImageView iv_zfb_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_zfb_select);
        final ImageView iv_wx_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_wx_select);
        final ImageView iv_yuE_select = (ImageView) pay_dialog_item2.findViewById(R.id.iv_yuE_select);
        final ImageView iv_return = (ImageView) pay_dialog_item2.findViewById(R.id.iv_return);

        // Stored in the pop field, replacing any earlier reference. The listeners below dismiss
        // through that field.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());

        } else {
            pop.showAsDropDown(viewPhone);
        }

        // Picking a method updates the tick icons, the icon and name shown on page 1, and payType,
        // which the pay button reads.
        layout_pay_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {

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
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_submit0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(1);
            }
        });
        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType decides the payment. "支付宝", and also "账户余额", which cannot be picked
                // here, request an order string with thirdPayType 1. "微信" requests WeChat
                // parameters with type 2. The popup is dismissed in every case, including any
                // other value.
                switch (payType) {
                    case "账户余额":
                    case "支付宝":
                        getZfbString(1);
                        pop.dismiss();
                        break;
                    case "微信":
                        wxPayOrder(2);
                        pop.dismiss();
                        payType = "支付宝";

                        break;

                }
                pop.dismiss();

            }
        });
        iv_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        WaitOrderDetailsActivity.MyPagerAdapter mAdapter = new WaitOrderDetailsActivity.MyPagerAdapter(views);
        viewPager.setAdapter(mAdapter);

        // Returning true consumes every touch, so the pager never swipes and pages change only
        // through the buttons.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Method selected in the deposit popup. It defaults to "支付宝" and is also reset to that value
     * by wxPayOrder and each time the popup opens.
     */
    private String payType = "支付宝";

    /**
     * Requests WeChat pay parameters for this order's deposit, with thirdPayType as given (2 from
     * the popup) and the current location. When the body has data, the payment is tagged as coming
     * from this screen and the parameters go to payWeChat. doKeyError does not retry.
     */
    private void wxPayOrder(int type) {
        payType = "支付宝";
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/getOrderDepositToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("thirdPayType", type + "");
        prams.put("orderIds", orderId);
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, WXPay.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                WXPay wxPay = (WXPay) data;
                if (wxPay != null && wxPay.data != null) {
                    // The tag is written before payment starts, so onEventBus can match the finish
                    // event to this screen.
                    PreferencesUtils.putString(WaitOrderDetailsActivity.this, "payTag", TApplication.PayFromOrderDe);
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
     * Registers the app id from the response and sends a PayReq built field by field from it, with
     * the fixed package value "Sign=WXPay". An exception from sendReq is caught and only printed,
     * so nothing is shown to the user from here.
     */
    private void payWeChat(WXPay model) {

        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(model.appid);
        PayReq request = new PayReq();
        request.appId = model.appid;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        try {
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the same deposit-token endpoint as wxPayOrder but parses the response as PayInfo. Its
     * data is the order string that pay hands to the Alipay SDK.
     */
    private void getZfbString(int type) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/getOrderDepositToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("thirdPayType", type + "");
        prams.put("orderIds", orderId);
        prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, PayInfo.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                PayInfo payInfo = (PayInfo) data;
                if (payInfo != null && payInfo.data != null) {
                    // Tags the payment the same way as the WeChat path before starting it.
                    PreferencesUtils.putString(WaitOrderDetailsActivity.this, "payTag", TApplication.PayFromOrderDe);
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
     * PayTask.payV2 blocks until the user leaves the payment screen, so it runs on its own thread.
     * Its result map travels to mHandler with what = SDK_PAY_FLAG, and the status is checked there
     * on the main thread.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WaitOrderDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Opens MainActivity and closes this screen. It is called after a finished payment event and
     * after a pre-check that reports the order as accepted.
     */
    private void noInsurance() {
        Intent intent = new Intent(WaitOrderDetailsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Only the two-argument doWork acts, forwarding the free text and the selected reason name to
     * declineReceivingOrder.
     */
    private void declineReceivingReason(List<BaseKVBean> list) {
        RejectOrderReasonDialogUtils.getInstance().getCommonDialog(this, list, new PopupCancelBaoJiaUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork() {

            }

            @Override
            public void doBack() {

            }

            @Override
            public void doWork(String reason, String selectReason) {
                declineReceivingOrder(reason, selectReason);
            }
        });


    }

    /**
     * Declines the order with both reason values. The response's description and service phone
     * feed DialogShow. doKeyError does not retry.
     */
    private void declineReceivingOrder(String reason, String selectReason) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/declineReceivingOrder.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("reason", reason);
        prams.put("selectReasonName", selectReason);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, DeclineReceivingOrder.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean cacheTag) {
                DeclineReceivingOrder model = (DeclineReceivingOrder) data;
                DialogShow(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    /**
     * Full-screen tip popup showing the server's description, or the layout's own text when that
     * is empty. Its confirm button, relabelled to call now, dismisses the popup and dials
     * service_tel with ACTION_CALL when CALL_PHONE is already granted. Otherwise a toast points
     * the user to system settings.
     */
    private void DialogShow(final DeclineReceivingOrder model) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(model.getData().getDescription())) {
            tv_content.setText(model.getData().getDescription());
        }
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        tv_clear.setText("立即拨打");
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setVisibility(View.GONE);
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());

        } else {
            pop.showAsDropDown(viewPhone);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                //立即拨打
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.getData().getService_tel()));
                if (ActivityCompat.checkSelfPermission(WaitOrderDetailsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    ToastUtils.with(WaitOrderDetailsActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                }


            }
        });
    }

    /**
     * Opens the pager over the whole images list at the given index, with image_save set to false.
     * images has to be filled by getImages first.
     */
    private void clickImage(int position) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        startActivity(intent);
    }

    private List<String> images = new ArrayList<>();

    /**
     * Rebuilds the shared images list. Each entry contributes its original URL if present,
     * otherwise its small URL, URL-decoded as UTF-8, and entries with neither are skipped. Because
     * the same list is cleared and returned each time, a later call overwrites the result of an
     * earlier one.
     */
    public List<String> getImages(List<WaitOrderDetailM.DataBean.PicListBean> list) {

        images.clear();
        for (int i = 0; i < list.size(); i++) {

            if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl())) {
                try {
                    images.add(URLDecoder.decode(list.get(i).getOriginImgUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (!TextUtils.isEmpty(list.get(i).getSmallImgUrl())) {
                        images.add(URLDecoder.decode(list.get(i).getSmallImgUrl(), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
        return images;
    }

    private static String status;

    /**
     * Horizontal file strip. Items are bound from the list the activity owns. One adapter-level
     * click and long-click handler serves every row and recovers the row from the view tag set in
     * onBindViewHolder.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
        Context context;
        private LayoutInflater mInflater;
        private List<WaitOrderDetailM.DataBean.FileListBean> file_list = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener = null;
        private ItemLongClickListener onItemLongClickListener = null;
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
        public void setOnItemClickListener(OnItemClickListener listener){
            mOnItemClickListener = listener;
        }
        public interface ItemLongClickListener {
            void onLongClick(View view, int position);
        }
        public void setOnItemLongClickListener(ItemLongClickListener onItemLongClickListener) {
            this.onItemLongClickListener = onItemLongClickListener;
        }
        public GalleryAdapter(Context context, List<WaitOrderDetailM.DataBean.FileListBean> file_list) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            // The list is kept by reference, so the activity's clear and addAll on file_list show
            // up after notifyDataSetChanged.
            this.file_list = file_list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_waitorder_detail_filelist, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView)
                    view.findViewById(R.id.iv_file_img);
            viewHolder.tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
            viewHolder.iv_video = (RelativeLayout) view
                    .findViewById(R.id.iv_video);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_file_name.setText(file_list.get(position).getFileName());
            // Images load their original URL, videos load the small preview URL and show a play
            // overlay, and "file" items get a fixed icon chosen by extension. A row with an empty
            // type or URL gets only its name.
            if (!TextUtils.isEmpty(file_list.get(position).getFileType())&&!TextUtils.isEmpty(file_list.get(position).getFileType())&&!TextUtils.isEmpty(file_list.get(position).getOriginFileUrl())){
                Logger.i("image+++",file_list.get(position).getOriginFileUrl());
                if("image".equals(file_list.get(position).getFileType())){
                    ImgDataUtil.loadImage(context,file_list.get(position).getOriginFileUrl(),holder.mImg);
                }
                if("video".equals(file_list.get(position).getFileType())){
                    holder.iv_video.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(context,file_list.get(position).getSmallImgUrl(),holder.mImg);
                }else {
                    holder.iv_video.setVisibility(View.GONE);
                }
                if("file".equals(file_list.get(position).getFileType())){
                    // Takes the extension from the last dot, dot included. ".xlsx" gives the
                    // spreadsheet icon, ".docx" the word icon, ".pptx" the slides icon and ".pdf"
                    // the pdf icon. Any other extension leaves the image view untouched.
                    String lastStr = file_list.get(position).getOriginFileUrl().substring(file_list.get(position).getOriginFileUrl().lastIndexOf("."));
                    switch (lastStr){
                        case".xls":
                        case".xlsx":
                        case".xlsm":
                            holder.mImg.setImageResource(R.drawable.icon_excle);
                            break;
                        case".doc":
                        case".docx":
                            holder.mImg.setImageResource(R.drawable.icon_word);
                            break;
                        case".ppt":
                        case".pptx":
                            holder.mImg.setImageResource(R.drawable.icon_ppt);
                            break;
                        case".pdf":
                        case".pdfx":
                            holder.mImg.setImageResource(R.drawable.icon_pdf);
                            break;
                    }
                }
            }
            // This stored position is what onClick and onLongClick pass on to the listeners.
            holder.itemView.setTag(position);

        }



        @Override
        public int getItemCount() {
            return file_list.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(v,(int)v.getTag());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onLongClick(v,(int)v.getTag());
            }
            // Returning true consumes the long press, so the ordinary click does not also fire for
            // it.
            return true;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View arg0) {
                super(arg0);
            }

            RelativeLayout iv_video;
            ImageView mImg;
            TextView tv_file_name;

        }
    }

    /**
     * An inner, non-static class, because its click handler calls the activity's getImages and
     * clickImage. It reads the same pic_list that setView refills in place.
     */
    public class PicAdapter extends BaseAdapter {

        private List<WaitOrderDetailM.DataBean.PicListBean> list = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        public PicAdapter(Context context, List<WaitOrderDetailM.DataBean.PicListBean> list) {
            this.context = context;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.wait_order_gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_waitOrder);
            Logger.i("getSmallImgUrl()",list.get(position).getSmallImgUrl());
            // The thumbnail uses the small URL and is skipped when that is empty. A tap opens the
            // full-size viewer at the matching index.
            if (!TextUtils.isEmpty(list.get(position).getSmallImgUrl())) {
                ImgDataUtil.loadImage(context, list.get(position).getSmallImgUrl(), imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index counts the usable URLs before this picture, which is its position in
                    // the filtered list. Example: pictures 0, 1 and 2, where picture 1 has no
                    // URLs. Tapping picture 2 gives getImages(subList(0, 2)).size() = 1.
                    // getImages(list) then rebuilds [url0, url2], and the pager opens at index 1,
                    // which is picture 2. The full rebuild has to come second because both calls
                    // write the same list.
                    int index = getImages(list.subList(0, position)).size();
                    getImages(list);
                    clickImage(index);
                }
            });
            return view;
        }
    }

    /**
     * Fixed-page adapter over views built in advance. Each page object is the view itself, so
     * isViewFromObject compares by identity. instantiateItem attaches the view to the pager, and
     * destroyItem removes it again.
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
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Returns null, so the pager has no adapter state to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
