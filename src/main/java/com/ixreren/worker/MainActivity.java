/*
 * Hosts the app's tabbed home screen. A NestRadioGroup of four buttons swaps fragments inside one
 * container by hiding and showing them, and two of the tabs need a stored "tel" preference;
 * without it they offer a login dialog instead. On creation the activity requests location
 * permission and starts a one-shot AMap location fix, whose result goes into the static Params
 * fields. It also asks the server for guide data, which leads either to a guide popup or to
 * fetching a queue of index dialogs that are shown one at a time from the static dialogList.
 * EventBus events, local broadcasts and the static Params.ToOrder flag let other screens switch
 * tabs here. A version-check path can download an APK with a progress dialog and hand it to the
 * installer.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixreren.worker.cashDeposit.SetOutSignActivity;
import com.ixreren.worker.company.CompanyFilingActivity;
import com.ixreren.worker.company.CompanySpaceFragment;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.ixreren.worker.workSpace.WorkSpaceFragment;
import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AdvertBean;
import demon.ChatMsgBean;
import demon.CheckRegisterContractModel;
import demon.IndexPageDialogModel;
import demon.LocationM;
import demon.LunchModel;
import demon.ValidateBasicInfo;
import demon.VersionM;

import fragment.FristPageFragment;
import fragment.MySpaceFragment;
import fragment.OrderListFragment;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ActivityStack;
import utils.CommonDialogUtils;
import utils.GoLoginDialogUtils;
import utils.GpsServiceUtils;
import utils.JumpClass;
import utils.Logger;
import utils.MessageEvent;
import utils.MyActivityManager;
import utils.NoticeDialogUtils;
import utils.Params;
import utils.PopHomePageUtils;
import utils.PopShowGuangGaoUtils;
import utils.PopupTakeOrderOnLineXYUtils;
import utils.PopupWindowUpdateUtils;
import utils.PreferencesUtils;
import utils.RelevantIdCardTipUtils;
import utils.RequesterUtil;
import utils.SendVisitStatusUtils;
import utils.StatusBarCompat;
import utils.TDevice;
import utils.ToastUtils;
import utils.Tools;

import views.NestRadioGroup;

/**
 * Acts as its own radio-group listener, so every tab switch goes through onCheckedChanged.
 * Permission requests, click routing to doClick and the header show/hide helpers are inherited
 * from SbackPermissionsActivity and called unqualified.
 */
public class MainActivity extends SbackPermissionsActivity implements NestRadioGroup.OnCheckedChangeListener {
    /**
     * Each tab fragment is created on its first selection and afterwards is only hidden or shown.
     * Its instance and view state therefore survive tab switches for the life of this activity.
     */
    private FristPageFragment myhomefragment;
    private WorkSpaceFragment myorderfragment;
    private OrderListFragment waitOrderFragment;
    private MySpaceFragment myspacefragment;
    private CompanySpaceFragment companySpaceFragment;
    /**
     * Reassigned at the start of every onCheckedChanged call, because a FragmentTransaction cannot
     * be reused after commit.
     */
    private FragmentTransaction transaction;
    Drawable[] drawables;
    LinearLayout li_lay;
    public ImageView space_message_tips;
    private GpsServiceUtils gpsServiceUtils;
    @BindView(R.id.layout_message)
    LinearLayout layout_message;
    @BindView(R.id.rg_main_check)
    NestRadioGroup rgMainCheck;
    @BindView(R.id.rb_myhome)
    RadioButton rbMyhome;
    @BindView(R.id.rb_myorder)
    RadioButton rbMyorder;
    @BindView(R.id.rb_mymess)
    RadioButton rb_mymess;//工作空间
    @BindView(R.id.rb_mykongjian)
    RadioButton rb_mykongjian;//我的空间
    @BindView(R.id.tv_space_msg_point)
    TextView tv_space_msg_point;//首页消息提示点
    @BindView(R.id.view_main)
    View viewMain;
    /**
     * Filled by setTopImageBounds. Its fixed length of four bounds that method's loop, so a fifth
     * tab would need a larger array.
     */
    private RadioButton[] rbs = new RadioButton[4];
    private int login_type;
    /**
     * Custom action string broadcast by scanDirAsync. It is not one of the Intent class constants.
     */
    public static final String ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * One of the two actions registered in init; receiving it makes the receiver select the order
     * tab.
     */
    public static final String INSURANCE_RECEIVED_ACTION = "android.intent.action.INSURANCE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = true;
    /**
     * Static, so its value is shared by every instance of this activity and kept across recreation
     * within the process.
     */
    public static int msgPoint = 1;
    private LocalBroadcastManager broadcastManager;//广播

    /**
     * Replaced on every setparameter call after the previous client has been stopped and
     * destroyed. It is released again in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Read when the download progress dialog is dismissed. When true, a new version check is
     * queued two seconds later through handler_Delay.
     */
    private boolean isForce = false;
    /**
     * Holds the last response from getGuide, kept so its data can be read after the callback
     * returns.
     */
    private LunchModel model;
    private String msgJPush = "";

    /**
     * Created during construction on the main thread, so it posts runnable to the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Self-rescheduling timer. onCreate posts the first run, each run posts the next, and only
     * onDestroy's removeCallbacks stops the chain.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            update();
            // The delay is in milliseconds. With the default interval of 180 this is 180 * 1000 =
            // 180000 ms, three minutes.
            handler.postDelayed(this, workerAddrInterval * 1000);
        }

        void update() {
            if (!TextUtils.isEmpty(PreferencesUtils.getString(MainActivity.this, "tel"))) {
            }
        }
    };
    /**
     * The fragment currently visible. The next tab change hides it first; it is null only before
     * the first selection.
     */
    private Fragment fragement;
    /**
     * Records the last tab that passed its checks. The home, order and my-space branches write it;
     * the work-space branch does not.
     */
    private int oldCheckId;
    /**
     * Seconds between runs of runnable. It is set in onCreate before the first post.
     */
    int workerAddrInterval;

    /**
     * Both location permissions are requested together under request code 1, which is the only
     * code permissionSuccess reacts to.
     */
    private String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields would not find
        // their views.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AddMainActivity(this);
        ShowLaySet();
        // Registers both @Subscribe methods. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        //permission  start
        startPermissionsActivity();
        //permission  end
        LaySet(this);
        // init looks up li_lay and space_message_tips and performs the first home-tab click, so it
        // must run before anything else uses those views or the tabs.
        init();
        // The interval is stored as a string. Integer.parseInt throws NumberFormatException on a
        // non-numeric value, which would abort onCreate at this point.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "workerAddrInterval"))) {
            workerAddrInterval = Integer.parseInt(PreferencesUtils.getString(this, "workerAddrInterval"));
        } else {
            // Used when nothing is stored: 180 seconds.
            workerAddrInterval = 180;
        }
        login_type = PreferencesUtils.getInt(this, "login_type", 0);
        // The first run happens one full interval after creation, not immediately.
        handler.postDelayed(runnable, workerAddrInterval * 1000);
        // Starts the chain that ends in either the guide pages or the index dialog queue.
        getGuide();

        scanDirAsync();
        // Location starts here whatever the permission outcome, and permissionSuccess may start it
        // a second time. Each setparameter call tears down the previous client first, so only one
        // client stays alive.
        setparameter();
    }

    /**
     * 刷新媒体库
     */
    public void scanDirAsync() {
        // Any exception, such as FileProvider rejecting a path it has not been configured for, is
        // logged and swallowed so that onCreate carries on.
        try {
            Intent scanIntent = new Intent(ACTION_MEDIA_SCANNER_SCAN_DIR);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                scanIntent.setDataAndType(Uri.fromFile(Environment.getExternalStorageDirectory().getAbsoluteFile()), "application/vnd.android.package-archive");
            } else {
                Uri apkUri = FileProvider.getUriForFile(this,
                        "com.ixreren.worker.provider",
                        Environment.getExternalStorageDirectory().getAbsoluteFile());
                scanIntent.setData(apkUri);
            }
            Logger.i("path++++/", Environment.getExternalStorageDirectory().getAbsolutePath());
            sendBroadcast(scanIntent);//刷新媒体库
        } catch (Exception e) {
            Logger.i("scanDirAsyncException~~~~~~~~~~~~~~~~~~~~", e.toString());
        }
    }

    private void startPermissionsActivity() {
        requestPermission(PERMISSIONS, 1);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only request code 1, the location request, is handled. setparameter is wrapped so that a
        // failure to start the location client is logged instead of crashing the callback.
        switch (requestCode) {
            case 1:
                try {
                    setparameter();
                } catch (Exception e) {
                    Log.e("setparameter", "start location failed", e);
                }
                break;

        }

    }

    //initcount initNumber
    private void initCountAndNumber() {
        // An empty tel means logged out, and the message tip is hidden. When logged in, the unread
        // count defaults to -1 if nothing is stored.
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "tel"))) {
            space_message_tips.setVisibility(View.GONE);
        } else {
            int count = PreferencesUtils.getInt(this, "unReadMsgCount", -1);
            if (count > 0) {
                if (msgPoint == 1) {
                    if (PreferencesUtils.getInt(this, "login_type", 0) == Const.company_login) {
                        space_message_tips.setVisibility(View.GONE);
                    } else {
                        space_message_tips.setVisibility(View.GONE);
                    }
                } else {
                    space_message_tips.setVisibility(View.GONE);
                }
            } else {
                space_message_tips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Params.ToOrder is a static one-shot request set elsewhere. It is reset to 0 before the
        // click, so each request switches tabs only once: 2 opens the work space tab and 1 opens
        // the order tab.
        if (Params.ToOrder == 2) {
            Params.ToOrder = 0;
            rb_mymess.performClick();
        }
        if (Params.ToOrder == 1) {
            Params.ToOrder = 0;
            rbMyorder.performClick();
        }

        if (checkLogin()) {
            initCountAndNumber();
        }
        // Refetches the index dialogs on resume only when logged in, no agreement dialog is
        // showing, and the last shown dialog's allowClose was "0". allowClose stays null until
        // showDialogs has shown something, so resumes before that skip the refetch.
        if (checkLogin() && ((xYdialog == null) || !xYdialog.isShowing()) && "0".equals(allowClose)) {
            getGuangGaoData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The agreement dialog is closed when the activity pauses. The next onResume may then
        // fetch the dialog queue again.
        if (xYdialog != null) {
            xYdialog.dismiss();
        }
    }

    /**
     * Static agreement advert. When it is non-null, selecting the order tab shows its popup, and a
     * result code 2 for request 1 in onActivityResult shows it again.
     */
    public static AdvertBean jdyqDialog;
    /**
     * Static FIFO of index dialogs. getGuangGaoData clears and refills it, and showDialogs takes
     * one entry from the front per call.
     */
    private static List<IndexPageDialogModel.DataBean> dialogList = new ArrayList<>();
    /**
     * Holds the allowClose value of the entry showDialogs most recently took from the queue.
     * onResume reads it.
     */
    public static String allowClose;

    private void init() {
        // When no "homeIsExist" value is stored, this activity is pushed onto the ActivityStack
        // screen manager.
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "homeIsExist"))) {
            ActivityStack.getScreenManager().pushActivity(this);
        }
        // The space tab label depends on the login type stored at creation time. onCheckedChanged
        // re-reads the type when that tab is chosen.
        if (PreferencesUtils.getInt(MainActivity.this, "login_type", 0) == Const.company_login) {
            rb_mykongjian.setText("企业空间");
        } else {
            rb_mykongjian.setText("我的空间");
        }
        li_lay = (LinearLayout) findViewById(R.id.li_lay);
        space_message_tips = (ImageView) findViewById(R.id.space_message_tips);
        // The listener must be set before performClick, so that the initial home click reaches
        // onCheckedChanged and adds the home fragment.
        rgMainCheck.setOnCheckedChangeListener(this);
        rbMyhome.performClick();
        setTopImageBounds();

        //注册广播
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INSURANCE_RECEIVED_ACTION);
        intentFilter.addAction("com.example.jpushdemo.MY_ORDER_ACTION");
        broadcastManager.registerReceiver(bordcastReceiver, intentFilter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Runs on the main thread because it clicks radio buttons. Codes 11 and 14 are raw
        // numbers, while the others come from Const. The two "to_my_order" codes open the work
        // space tab and then set MyOrderDetailNewActivity.MY_ORDER_ACTION to 1 or 2.
        if (message.type == Const.to_wait_order) {
            rbMyorder.performClick();
        } else if (message.type == 11) {
            rb_mymess.performClick();
        } else if (message.type == 14) {
            rb_mykongjian.performClick();
        } else if (message.type == Const.to_my_order_ddsm) {
            rb_mymess.performClick();
            MyOrderDetailNewActivity.MY_ORDER_ACTION = 1;

        } else if (message.type == Const.to_my_order_ddwg) {
            rb_mymess.performClick();
            MyOrderDetailNewActivity.MY_ORDER_ACTION = 2;

        } else if (message.type == Const.to_company_page) {
            rb_mykongjian.performClick();
        } else if (message.type == Const.toMyOrder) {
            rbMyorder.performClick();
        } else if (message.type == Const.toSpaceMsgCount) {
            initCountAndNumber();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsgCount(MessageEvent message) {
        if (message.type == Const.toIMMsg) {
            initCountAndNumber();
        }
    }

    //广播接收者
    BroadcastReceiver bordcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Whatever the action, the performClick after the switch selects the order tab.
            switch (intent.getAction()) {
                case INSURANCE_RECEIVED_ACTION:
                    rbMyorder.performClick();
                    break;
                case "com.example.jpushdemo.MY_ORDER_ACTION":
                default:
                    break;
            }
            rbMyorder.performClick();
        }
    };

    private void setTopImageBounds() {
        // This order (home, order, my space, work space) matters only to the loop below. The tabs
        // are identified by id everywhere else.
        rbs[0] = rbMyhome;
        rbs[1] = rbMyorder;
        rbs[2] = rb_mykongjian;
        rbs[3] = rb_mymess;
        for (int i = 0; i < rbs.length; i++) {
            // Index 1 of getCompoundDrawables is the top drawable, and a null top drawable would
            // throw here. Multiplying by 3 and dividing by 3 gives back the same size: for a width
            // of 48, 48 * 3 / 3 = 48. Passing null for the other sides removes any left, right or
            // bottom drawables.
            drawables = rbs[i].getCompoundDrawables();
            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 3 / 3, drawables[1].getMinimumHeight() * 3 / 3);
            drawables[1].setBounds(r);
            rbs[i].setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    private void getGuide() {
        // Posts an empty parameter map, encoded with the stored tel when there is one.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/getGuide.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "tel"))) {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncripForNoPwd((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        } else {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncripForNoPwd((HashMap<String, String>) prams, PreferencesUtils.getString(this, "")));
        }
        // doKeyError is empty here, so a key error on this request ends the chain without showing
        // guide pages or dialogs.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LunchModel.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                model = (LunchModel) data;
                // The binding flag is stored into the Params field that matches the current login
                // type. The other field is left untouched.
                if (model != null && model.getData() != null) {
                    if (PreferencesUtils.getInt(MainActivity.this, "login_type", 0) == Const.company_login) {
                        Params.company_bindingWeixinFlag = model.getData().getBindingWeixinFlag();
                    } else {
                        Params.worker_bindingWeixinFlag = model.getData().getBindingWeixinFlag();
                    }
                }
                // A CompanyIsGuide of "1" shows the guide pages, and closing them fetches the
                // dialogs. Any other value, or missing data, fetches the dialogs directly, so each
                // guide response leads to exactly one getGuangGaoData path.
                if (model != null && model.getData() != null && model.getData().getCompanyIsGuide() != null) {
                    if ("1".equals(model.getData().getCompanyIsGuide())) {
                        showYinDaoPop();
                    } else {
                        getGuangGaoData();
                    }
                } else {
                    getGuangGaoData();
                }


            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void showRelevantIdCardTip(final IndexPageDialogModel.DataBean bean) {
        // Text-only variant of the index dialog. Clicking in runs actionIntent, and dismissing
        // moves to the next queued entry through showDialogs.
        RelevantIdCardTipUtils.getInstance().getDialog(this, bean.getAdContent(), new RelevantIdCardTipUtils.DialogListener() {
            @Override
            public void clickIn() {
                actionIntent(bean, MainActivity.this);
            }

            @Override
            public void Dismiss() {
                showDialogs();
            }
        });
    }

    private void getGuangGaoData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/getAppIndexAct.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "tel"))) {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncripForNoPwd((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        } else {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncripForNoPwd((HashMap<String, String>) prams, PreferencesUtils.getString(this, "")));
        }
        // On a key error this request is sent again straight away from doKeyError.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, IndexPageDialogModel.class) {
            @Override
            public void doKeyError() {
                getGuangGaoData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                IndexPageDialogModel model = (IndexPageDialogModel) data;
                // The queue is cleared before it is refilled, so a refetch from onResume replaces
                // the old entries instead of appending to them. An empty or missing list leaves
                // the queue empty, and showDialogs returns at once.
                dialogList.clear();
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    dialogList.addAll(model.getData());
                }
                showDialogs();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void jumpToSignCashDeposit(String type) {
        // When the given type is empty, it defaults to "15" for a company login and "10"
        // otherwise. A non-empty type is passed through unchanged, so a caller passing "15" always
        // gets "15".
        Intent intent = new Intent(getActivity(), SetOutSignActivity.class);
        if (PreferencesUtils.getInt(this, "login_type", 0) == Const.company_login) {
            intent.putExtra("type", TextUtils.isEmpty(type) ? "15" : type);
        } else {
            intent.putExtra("type", TextUtils.isEmpty(type) ? "10" : type);
        }
        startActivity(intent);
    }

    private void showYinDaoPop() {
        // Shows the four pic drawables as guide pages. Closing them starts the dialog fetch, which
        // replaces the direct fetch getGuide would otherwise make.
        PopHomePageUtils.getInstance().getDialog(this, pic, new PopHomePageUtils.YinDaoAction() {
            @Override
            public void close() {
                getGuangGaoData();
            }
        });
    }


    private void showDialogs() {
        // Each call shows at most one queued entry. The picture and text dialogs call back here on
        // dismiss, so closing them walks through the queue in server order.
        if (dialogList == null || dialogList.size() == 0) {
            return;
        }
        Logger.i("getCurrentActivity", MyActivityManager.getInstance().getCurrentActivity().getLocalClassName());
        if (dialogList.get(0) != null) {
            // The entry is removed before it is shown, so the re-entrant call from a dismiss
            // callback sees the next entry, not the same one.
            final IndexPageDialogModel.DataBean bean = dialogList.get(0);
            dialogList.remove(0);
            // Recorded before showing, so onResume can decide whether to refetch.
            allowClose = bean.getAllowClose();
            // A picture entry becomes the agreement popup when it guides to a protocol or carries
            // a protocol code; otherwise it becomes a plain picture popup. An entry without a
            // picture but with text becomes the text tip. With neither, nothing is shown and the
            // remaining entries wait for the next call.
            if (!TextUtils.isEmpty(bean.getAdPicUrl())) {
                if ("1".equals(bean.getIsGuideSignProtocol()) || !TextUtils.isEmpty(bean.getProtocolCode())) {
                    showXYPopup(bean);
                } else {
                    showGuangGaoPop(bean);
                }
            } else if (!TextUtils.isEmpty(bean.getAdContent())) {
                showRelevantIdCardTip(bean);
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.i("hasFocus++++++++", hasFocus ? "true" : "false");
    }

    private void showGuangGaoPop(final IndexPageDialogModel.DataBean model) {
        // close reports visit status "14" and clickIn reports "13", each only when the ad has an
        // id. dismiss moves the queue forward.
        PopShowGuangGaoUtils.getInstance().getDialog(this, new PopShowGuangGaoUtils.GuangGaoAction() {
            @Override
            public void close() {
                SendVisitStatusUtils utils1 = new SendVisitStatusUtils();
                if (!TextUtils.isEmpty(model.getAdId())) {
                    utils1.sendVisitStatus(MainActivity.this, model.getAdId(), "14", model.getAdPicUrl());
                }
            }

            @Override
            public void dismiss() {
                Logger.i("dismiss++++++", "dismisss");
                showDialogs();
            }

            @Override
            public void clickIn() {
                actionIntent(model, MainActivity.this);
                SendVisitStatusUtils utils1 = new SendVisitStatusUtils();
                if (!TextUtils.isEmpty(model.getAdId())) {
                    utils1.sendVisitStatus(MainActivity.this, model.getAdId(), "13", model.getAdPicUrl());
                }
            }
        }, model);
    }

    /**
     * Returns true when it launched a screen. It does nothing and returns false without a jump URL
     * or when the jump type is "0". Protocol-guided entries open SetOutSignActivity and return
     * true even for unlisted codes. Otherwise type "1" opens the web view when the device has one,
     * "2" passes the URL to the application's toPage, and "5" with content opens a text page.
     */
    public boolean actionIntent(IndexPageDialogModel.DataBean data, Activity context) {
        if (!TextUtils.isEmpty(data.getAdJumpUrl()) && !data.getJumpType().equalsIgnoreCase("0")) {
            if ("1".equals(data.getIsGuideSignProtocol())) {
                String type = data.getProtocolCode();
                // The three cases build identical intents. The type extra is always the matched
                // code, so for example "13" is passed as "13".
                switch (type) {
                    case "15":
                        Intent intent = new Intent(this, SetOutSignActivity.class);
                        intent.putExtra("title", "年度会员协议");
                        intent.putExtra("type", type);
                        startActivity(intent);
                        break;
                    case "13":
                        Intent intent1 = new Intent(this, SetOutSignActivity.class);
                        intent1.putExtra("title", "年度会员协议");
                        intent1.putExtra("type", type);
                        startActivity(intent1);
                        break;
                    case "10":
                        Intent intent2 = new Intent(this, SetOutSignActivity.class);
                        intent2.putExtra("title", "年度会员协议");
                        intent2.putExtra("type", type);
                        startActivity(intent2);
                        break;
                }
                return true;
            } else {
                if (data.getJumpType().equalsIgnoreCase("1")) {
                    if (TDevice.hasWebView(context)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.getAdJumpUrl());
                        bundle.putString("title", data.getAdTitle());
                        // Started under request code 33. onActivityResult here only acts on
                        // request code 1.
                        JumpClass.pageResult(context, WebViewActivity.class, 33, bundle);
                        return true;
                    }
                } else if (data.getJumpType().equalsIgnoreCase("2") && !TextUtils.isEmpty(data.getAdJumpUrl())) {
                    TApplication.gettApplication().toPage(data.getAdJumpUrl());
                    return true;
                } else if (data.getJumpType().equalsIgnoreCase("5") && !TextUtils.isEmpty(data.getAdContent())) {//处罚须知
                    TApplication.gettApplication().toTextPage(data.getAdTitle(), data.getCreateTime(), data.getAdContent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        Intent in;
        // The base class routes clicks here. The scan entry starts the QR capture screen under
        // REQUEST_CODE 111, which falls outside the cases handled in this class's
        // onActivityResult.
        switch (v.getId()) {
            case R.id.ll_space_phonelist:
                in = new Intent(this, PhoneListActivity.class);
                startActivity(in);
                break;
            case R.id.li_lay_erweima:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.near_qd:
                in = new Intent(this, NearByOrderActivity.class);
                startActivity(in);
                break;
            case R.id.ll_space_zuzhi:
                in = new Intent(this, ApplayForJoinActivity.class);
                startActivity(in);
                break;
            case R.id.tv_space_zuzhisq:
                in = new Intent(this, ApplayForJoinActivity.class);
                startActivity(in);
                break;
            case R.id.ll_space_baoxian:
                in = new Intent(this, MyBaoXianActivity.class);
                startActivity(in);
                break;
            case R.id.ll_space_yaoqing:
                ToastUtils.with(this).show("功能开发中,敬请期待");
                break;
        }
    }

    private void changeStatusBarColor() {
        // Only the home tab calls this, so other tabs keep whatever status bar colour was last
        // set.
        StatusBarCompat.compat(getActivity(), StatusBarCompat.FIRSt_PAGE_COLOR_DEFAULT);
    }

    // TAB2 button 点击回调
    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        // One transaction per change: the previous fragment is hidden, the target is added on
        // first use and then shown, and a single commit applies it all. Hiding instead of
        // replacing keeps every visited fragment and its views alive.
        transaction = getSupportFragmentManager().beginTransaction();
        if (fragement != null) {
            transaction.hide(fragement);
        }
        switch (checkedId) {
            case R.id.rb_myhome://首页
                changeStatusBarColor();
                // The home tab hides every header control of the base layout and resets the stored
                // "UnRead" counter to 0.
                oldCheckId = checkedId;
                li_lay.setVisibility(View.GONE);
                HiddenLayBack();
                HideRightSet();
                HideLayDel();
                HideLeftFjqd();
                HideLaySet();
                HideLayErWeiMa();
                HideSearchOrder();
                PreferencesUtils.putInt(this, "UnRead", 0);
                if (myhomefragment == null) {
                    myhomefragment = FristPageFragment.newInstance(null, null);
                    transaction.add(R.id.fragment_container, myhomefragment);
                }
                fragement = myhomefragment;
                transaction.show(myhomefragment);
                break;
            case R.id.rb_myorder://待接单
                li_lay.setVisibility(View.GONE);
                if (waitOrderFragment == null) {
                    waitOrderFragment = OrderListFragment.newInstance("", "");
                    transaction.add(R.id.fragment_container, waitOrderFragment);
                }
                fragement = waitOrderFragment;
                transaction.show(waitOrderFragment);
                oldCheckId = checkedId;
                // The order tab is open to logged-out users. Whenever a jdyq advert is set,
                // entering this tab shows its popup again.
                if (jdyqDialog != null) {
                    showTakeOrderOnLineXyPopup();
                }
                break;
            case R.id.rb_mymess://工作空间
                // When logged out, the button is unchecked and the login dialog is shown.
                // Returning before commit drops the transaction that would have hidden the
                // previous fragment, so it stays visible. Both dialog buttons then check the home
                // tab.
                if (!checkLogin()) {
                    rb_mymess.setChecked(false);
                    goLogin();
                    return;
                }
                li_lay.setVisibility(View.GONE);
                if (myorderfragment == null) {
                    myorderfragment = WorkSpaceFragment.newInstance("1", "2");
                    transaction.add(R.id.fragment_container, myorderfragment);
                }
                fragement = myorderfragment;
                transaction.show(myorderfragment);
                // Profile completeness is checked again on every visit to this tab.
                getValidateBasicsInfo();
                break;
            case R.id.rb_mykongjian://我的空间
                if (!checkLogin()) {
                    rb_mykongjian.setChecked(false);
                    goLogin();
                    return;
                }
                oldCheckId = checkedId;
                li_lay.setVisibility(View.GONE);
                // The login type is read at selection time to choose between the company and the
                // personal space fragment. Each is created once and then reused.
                if (PreferencesUtils.getInt(this, "login_type", 0) == Const.company_login) {
                    if (companySpaceFragment == null) {
                        companySpaceFragment = CompanySpaceFragment.newInstance("1", "2");
                        transaction.add(R.id.fragment_container, companySpaceFragment);
                    }
                    fragement = companySpaceFragment;
                    transaction.show(companySpaceFragment);
                } else {
                    if (myspacefragment == null) {
                        myspacefragment = new MySpaceFragment().instantiation();
                        transaction.add(R.id.fragment_container, myspacefragment);
                    }
                    fragement = myspacefragment;
                    transaction.show(myspacefragment);
                }

                break;
        }
        transaction.commit();
    }

    //企业信息是否完善
    private void getValidateBasicsInfo() {
        // Uses request id 1 and the tel-encoded empty parameter map. A ValidateResult of "1" means
        // the profile is complete and nothing is shown. Any other value shows the returned info as
        // a prompt.
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validateBasicsInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 1, request, new CustomHttpListener(getActivity(), true, ValidateBasicInfo.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ValidateBasicInfo basicInfo = (ValidateBasicInfo) data;
                if (basicInfo.getData().getValidateResult() != null && basicInfo.getData().getValidateResult().equals("1")) {
                    return;
                }
                showCompanyTip(basicInfo.getData().getValidateResultInfo());
            }
        }, false, false);
    }

    private void showCompanyTip(String validateResultInfo) {
        // An empty message shows nothing. Both buttons return to the home tab; confirm first opens
        // the company filing screen or the personal information editor, depending on login type.
        if (!TextUtils.isEmpty(validateResultInfo)) {
            Dialog dialog = CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示",
                    validateResultInfo, "取消", "完善资料", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {
                            rbMyhome.performClick();
                        }

                        @Override
                        public void confirm() {
                            if (Const.company_login == PreferencesUtils.getInt(getActivity(), "login_type", 0)) {
                                Intent intent = new Intent(getActivity(), CompanyFilingActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), InformationEditActivity.class);
                                getActivity().startActivity(intent);
                            }
                            rbMyhome.performClick();
                        }
                    });

            // A first back press (repeat count 0) is consumed, so back cannot close the prompt. A
            // held key with repeats above 0 falls through to the default handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void backStatus() {
        // Re-checks the tab stored in oldCheckId. The work-space id has no case, matching that its
        // branch never stores it.
        switch (oldCheckId) {
            case R.id.rb_myhome://首页
                rbMyhome.setChecked(true);
                break;
            case R.id.rb_myorder://待接单
                rbMyorder.setChecked(true);
                break;
            case R.id.rb_mykongjian://我的空间
                rb_mykongjian.setChecked(true);
                break;
        }
    }

    private void checkRegisterContract() {
        // When the returned data is true, a notice offers the registration signing screen, and
        // cancel does nothing. A false value shows nothing.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/checkRegisterContract.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CheckRegisterContractModel.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                CheckRegisterContractModel model = (CheckRegisterContractModel) data;
                if (model.getData()) {
                    String notice = "提示：需要签约注册协议合同后才能接单";
                    NoticeDialogUtils.getInstance().getDialog(MainActivity.this, notice, new NoticeDialogUtils.ClickListener() {
                        @Override
                        public void cancle() {
                        }

                        @Override
                        public void confirm() {
                            startActivity(new Intent(MainActivity.this, RegisterXySignActivity.class));
                        }
                    });
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private static boolean IsShowXy = false;
    /**
     * Taken from the popup utility right after getCommonDialog in showXYPopup. onPause dismisses
     * it, and onResume skips the refetch while it is showing.
     */
    private Dialog xYdialog;


    private void showXYPopup(final IndexPageDialogModel.DataBean bean) {
        // On click, jump type "1" opens the web view with the URL. Type "2" opens the cash deposit
        // signing screen for protocol code "15"; for other codes it treats the URL as a class name
        // and starts that class.
        PopupTakeOrderOnLineXYUtils.getInstance().getCommonDialog(this, bean.getAdPicUrl(), new PopupTakeOrderOnLineXYUtils.ActionListener() {
            @Override
            public void onClick() {
                if (!TextUtils.isEmpty(bean.getAdJumpUrl()) && bean.getJumpType().equalsIgnoreCase("0")) {

                }
                if (bean.getJumpType().equalsIgnoreCase("1")) {
                    if (TDevice.hasWebView(MainActivity.this)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bean.getAdJumpUrl());
                        JumpClass.page(MainActivity.this, WebViewActivity.class, bundle);
                    }
                } else if (bean.getJumpType().equalsIgnoreCase("2") && !TextUtils.isEmpty(bean.getAdJumpUrl())) {
                    if ("15".equals(bean.getProtocolCode())) {
                        jumpToSignCashDeposit(bean.getProtocolCode());
                    } else {
                        try {
                            Logger.i("path++++++", bean.getAdJumpUrl());
                            String path;
                            // Everything from the first '#' on is dropped: "x.y.Z#k" gives
                            // "x.y.Z", and a URL without '#' is used whole.
                            if (bean.getAdJumpUrl().contains("#")) {
                                path = bean.getAdJumpUrl().substring(0, bean.getAdJumpUrl().indexOf("#"));
                            } else {
                                path = bean.getAdJumpUrl();
                            }
                            // Class.forName loads the named class. An unknown name is logged and
                            // nothing opens. The started screen gets the protocol code as "type"
                            // and the ad title as "title".
                            Class clz = Class.forName(path);
                            Intent intent = new Intent(MainActivity.this, clz);
                            intent.putExtra("type", bean.getProtocolCode());
                            intent.putExtra("title", bean.getAdTitle());
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            Logger.d("error", e.toString());
                        }
                    }
                }
            }
        });
        xYdialog = PopupTakeOrderOnLineXYUtils.getInstance().getDialog();
    }

    private void showTakeOrderOnLineXyPopup() {
        // Uses the same routing as showXYPopup, but for the static jdyqDialog, and skips jump type
        // "0" and empty URLs. The reflective launch uses request code 1, so a result code 2 can
        // reshow the popup.
        if (jdyqDialog != null && !TextUtils.isEmpty(jdyqDialog.getAdPicUrl())) {
            Logger.i("showTakeOrderOnLineXyPopup++++", jdyqDialog.getAdPicUrl());
            PopupTakeOrderOnLineXYUtils.getInstance().getCommonDialog(this, jdyqDialog.getAdPicUrl(), new PopupTakeOrderOnLineXYUtils.ActionListener() {
                @Override
                public void onClick() {
                    if (!TextUtils.isEmpty(jdyqDialog.getAdJumpUrl()) && !jdyqDialog.getJumpType().equalsIgnoreCase("0")) {
                        if (jdyqDialog.getJumpType().equalsIgnoreCase("1")) {
                            if (TDevice.hasWebView(MainActivity.this)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", jdyqDialog.getAdJumpUrl());
                                JumpClass.page(MainActivity.this, WebViewActivity.class, bundle);
                            }
                        } else if (jdyqDialog.getJumpType().equalsIgnoreCase("2") && !TextUtils.isEmpty(jdyqDialog.getAdJumpUrl())) {
                            if ("15".equals(jdyqDialog.getProtocolCode())) {
                                jumpToSignCashDeposit(jdyqDialog.getProtocolCode());
                            } else {
                                try {
                                    Logger.i("path++++++", jdyqDialog.getAdJumpUrl());
                                    String path;
                                    if (jdyqDialog.getAdJumpUrl().contains("#")) {
                                        path = jdyqDialog.getAdJumpUrl().substring(0, jdyqDialog.getAdJumpUrl().indexOf("#"));
                                    } else {
                                        path = jdyqDialog.getAdJumpUrl();
                                    }
                                    Class clz = Class.forName(path);
                                    Intent intent = new Intent(MainActivity.this, clz);
                                    intent.putExtra("type", jdyqDialog.getProtocolCode());
                                    intent.putExtra("title", jdyqDialog.getAdTitle());
                                    startActivityForResult(intent, 1);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    Logger.d("error", e.toString());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Logged in means a non-empty tel preference. Every login gate in this class uses this check.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "tel"))) {
            return false;
        }
        return true;
    }

    private void goLogin() {
        // Both outcomes check the home tab first. Choosing to log in then opens the login type
        // selection screen.
        GoLoginDialogUtils.getInstance().getDialog(this, "", new GoLoginDialogUtils.ClickListener() {
            @Override
            public void cancle() {
                rbMyhome.setChecked(true);
            }

            @Override
            public void goLogin() {
                rbMyhome.setChecked(true);
                Intent in = new Intent(MainActivity.this, LoginTypeSelectActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Static, so the double-press window is shared by all instances.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first posts Const.onkeydown so subscribers can react, then applies the double-press
        // rule. Every key returns false from this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MessageEvent(Const.onkeydown));
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press sets isExit and shows a toast, and a daemon Timer clears the flag after
        // 2000 ms. A second press inside that window moves the task to the back rather than
        // finishing it, so the activity stays alive.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer(true);
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;// 取消退出
                    tExit.cancel();

                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            moveTaskToBack(true);
        }
    }

    public void setparameter() {
        // Stopping and destroying the previous client first means repeated calls never leave two
        // clients delivering to the listener.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();// 声明mLocationOption对象
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);// 设置定位模式为低功耗模式
        // With once-location enabled the client delivers a single result. The 1000 ms interval
        // applies to continuous mode.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(1000);// 设置发起定位请求的间隔时间为1000ms
        mLocationOption.setNeedAddress(true);// 返回的定位结果包含地址信息
        mLocationOption.setWifiActiveScan(false);// 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setMockEnable(false);// 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public void StartLocation() {
        new Thread(new Runnable() {

            @Override
            public void run() {
            }
        }).start();
    }


    /**
     * 声明AMapLocationListener接口对象
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored, and a non-zero error code is only logged. On success,
            // only the city is stored before locationSuccess is posted; the address, latitude and
            // longitude are written after the post.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // 可在其中解析amapLocation获取相应内容。
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 年月日 时分秒
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);//定位时间（转换时间戳）
                    Params.position_city = aMapLocation.getCity();
                    Logger.i("position_city+++++++", Params.position_city);
                    EventBus.getDefault().post(new MessageEvent(Const.locationSuccess));
                    Params.position_address = aMapLocation.getAddress();
                    Params.lag = aMapLocation.getLatitude();
                    Params.lng = aMapLocation.getLongitude();

                } else {
                    //定位失败
                    Log.e("AmapError~~~~~~~~~",
                            "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Message 1 triggers a version check. downLoadApk queues it two seconds after the progress
     * dialog closes, when isForce is set.
     */
    Handler handler_Delay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getVersionData(false);
                    break;
            }
        }
    };
    private boolean isLoad = false;

    public void getVersionData(final Boolean b) {
        // Sends the current client version from Tools.getVersion. On a key error the check is sent
        // again.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/checkVersion.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("clientVersion", Tools.getVersion(this));
        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, VersionM.class) {
            @Override
            public void doKeyError() {
                getVersionData(false);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                final VersionM model = (VersionM) data;
                // An empty update type shows nothing. "0" returns before any dialog, "1" shows the
                // cancel button labelled for later, and "2" hides cancel so the update cannot be
                // skipped.
                if (!TextUtils.isEmpty(model.getData().getUpdateType())) {
                    String updateType = model.getData().getUpdateType();
                    AlertDialog.Builder builer = new AlertDialog.Builder(MainActivity.this);
                    builer.setCancelable(false);//不可手动取消
                    //获取对话框视图
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_update_dialog, null);
                    view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5)));
                    builer.setView(view);
                    TextView tv_Certain = (TextView) view.findViewById(R.id.tv_cer);
                    TextView tv_Title = (TextView) view.findViewById(R.id.tv_dialog);
                    TextView tv_Cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_tishi);
                    tv_Title.setText(model.getData().getUpdateTitle());
                    tv_content.setText(model.getData().getUpdateContent());
                    tv_Certain.setText("立即更新");
                    //更新策略类型,0：不更新； 1：可取消更新； 2：不可以取消更新
                    if (model.getData().getUpdateType().equals("0")) {
                        return;
                    } else {
                        switch (model.getData().getUpdateType()) {
                            case "2":
                                tv_Cancel.setVisibility(View.GONE);
                                break;
                            case "1":
                                tv_Cancel.setVisibility(View.VISIBLE);
                                tv_Cancel.setText("下次再说");
                                break;
                            case "0":
                                return;
                        }
                        // The builder was made non-cancelable, so only the two text buttons close
                        // this dialog.
                        final AlertDialog dialog = builer.create();
                        dialog.show();
                        tv_Certain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty upload URL shows a failure toast instead of
                                // downloading. The dialog closes either way.
                                if (!TextUtils.isEmpty(model.getData().getUploadUrl())) {
                                    downLoadApk(model.getData().getUploadUrl(), model.getData().getVersionCode());
                                } else {
                                    ToastUtils.with(MainActivity.this).show("更新包下载失败");
                                }
                                dialog.dismiss();
                            }
                        });

                        tv_Cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);

    }

    public void getDataNumber() {
        // The loading indicator is closed in onFinally.
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "pushmsg/getUnreadList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ChatMsgBean.class) {
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ChatMsgBean model = (ChatMsgBean) data;
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(MainActivity.this);
            }
        }, true, true);

    }

    protected void downLoadApk(String path, String version) {
        // Copied into finals so the anonymous download thread can read them.
        final String path_tmp = path;
        final String version_tmp = version;
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        // Back is swallowed and outside touches are ignored, so the progress dialog stays up until
        // the download thread closes it.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isForce) {
                    handler_Delay.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
        pd.setMessage("正在下载更新...");
        pd.show();
        // Downloads off the main thread. When the file has arrived, the thread waits 3000 ms,
        // launches the installer and closes the dialog. Any exception, including the null file
        // returned when storage is not mounted, also ends with the dialog closed.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path_tmp, pd, version_tmp);
                    sleep(3000);
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                    isLoad = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();
    }


    //判断sd卡是否存在
    private boolean isExistSd() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public File getFileFromServer(String path, ProgressDialog pd, String version) throws Exception {
        // Returns null when external storage is not mounted, without opening a connection.
        if (isExistSd()) {
            //如果sd卡存在,创建一个Url对象
            URL url = new URL(path);
            //创建一个HttpURLConnection连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            InputStream is = null;
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            try {
                //获取到文件的大小
                long fileLength = conn.getContentLength();
                //获取到文件流
                is = conn.getInputStream();
                // Saved in the app-specific external files directory, which from Android 4.4 on
                // needs no storage permission. Version "12" gives the name DemoApp_12+.apk.
                File file = new File(getExternalFilesDir(null), "DemoApp_" + version + "+.apk");
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                //总共读取的字节数
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total = len + total;
                    //获取当前下载量
                    float f = ((float) total) / (float) fileLength;
                    int curProgress = (int) (f * 100);
                    pd.setProgress(curProgress);
                }
                // The explicit closes flush the file before it is returned. The finally block
                // closes again quietly, which is harmless, and also covers the error path.
                fos.close();
                bis.close();
                is.close();
                return file;
            } finally {
                closeQuietly(fos);
                closeQuietly(bis);
                closeQuietly(is);
                conn.disconnect();
            }
        } else {
            return null;
        }
    }

    private static void closeQuietly(Closeable c) {
        // Null-tolerant, and errors on close are ignored because the stream is being discarded
        // anyway.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    //安装apk
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starts the installer in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            // From Android N a content Uri with a read grant is required. The authority must match
            // the provider's declared authority, or getUriForFile throws; scanDirAsync uses the
            // same authority.
            Uri apkUri = FileProvider.getUriForFile(this,
                    "com.ixreren.worker.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private void showData(final VersionM dataM, final boolean isUp) {
        try {
            // Exceptions while building the popup are printed and ignored. doWork downloads the
            // given build, and doBack does nothing.
            PopupWindowUpdateUtils.getInstance().getUpdateDialog(this,
                    new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doWork() {
                            downLoadApk(dataM.getData().getUploadUrl(), dataM.getData().getVersionCode());
                        }

                        @Override
                        public void doBack() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getLocationData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/inputWorkerAddressInstantly.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // Coordinates are sent only when both are non-zero, so before the first fix the request
        // carries no position. A key error resends it.
        if (Params.lag != 0 && Params.lng != 0) {
            prams.put("longitude", "" + Params.lng);
            prams.put("latitude", "" + Params.lag);
        }
        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LocationM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                LocationM m = (LocationM) data;
            }

            @Override
            public void doKeyError() {
                getLocationData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }


    private void checkStoragePermission() {
        // Runs only from Android M on, where runtime permissions exist. Both branches send the
        // same request under code 0; the rationale branch shows a toast first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is shared by the three single-permission helpers. A denial, or an empty result
        // from an interrupted request, shows the toast asking to re-enable the permission.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void checkcameraStoragePermission() {
        // Both branches request the camera permission the same way under code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                }
            }
        }
    }

    private void checkReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The rationale branch requests read access alone. The other branch requests both
                // read and write.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }

            }
        }
    }

    /**
     * Request code for the QR capture screen launched from doClick.
     */
    public static final int REQUEST_CODE = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("requestCode++", requestCode + "/" + resultCode);
        // Results without a data intent are ignored, even for request 1.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request 1 is the reflective launch from the jdyq popup. A result code 2 reshows
                // that popup when its allowClose is "0".
                if (resultCode == 2) {
                    if (jdyqDialog != null && "0".equals(jdyqDialog.getAllowClose())) {
                        showTakeOrderOnLineXyPopup();
                    }
                    return;
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating runnable and the location client and unregisters the receiver before
        // super.onDestroy. EventBus is unregistered last.
        handler.removeCallbacks(runnable);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        //反注册
        broadcastManager.unregisterReceiver(bordcastReceiver);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    ///////////////////////引导页/////////////////

    private int[] pic = {R.drawable.pic_step1, R.drawable.pic_step2, R.drawable.pic_step3, R.drawable.pic_step4};


}
