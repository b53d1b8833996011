/*
 * Runs the startup screen: it asks once for agreement consent, requests permissions, fetches a
 * public key, checks for an app update, loads a launch ad, logs the worker in and then moves to
 * the next screen after a countdown. Each step starts the next from its own callback: onCreate,
 * then showXyDialog or startPermissionsActivity, getKey, getVersionData, getGuangGaoData, login,
 * then goLogin or getLoginData, getValidateBasicsInfo and nextCreate. Fields carry state along
 * this chain: antTel, antPwd, orderId and workerId come from the launching intent, model holds the
 * ad response, and login_type picks person or company handling. Results are stored in preferences
 * and in static fields on Const, Params and LocationService.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.ixreren.worker.service.LocationService;
import com.flyco.dialog.utils.CornerUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.LoginM;
import demon.LunchModel;
import demon.SingleStringM;
import demon.ValidateBasicInfo;
import demon.VersionM;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.AESUtils;
import utils.AESkeyUtils;
import utils.CommonUtils;
import utils.ImgDataUtil;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.SendVisitStatusUtils;
import utils.ToastUtils;
import utils.Tools;
import utils.custom.QiDongPageXyDialogUtils;

import views.CostomCircleCountDown;

public class QiDongActivity extends BaseActivity {
    /**
     * Request code for the app-settings screen opened by startAppSettings; onActivityResult
     * matches it to run the permission request again when the user comes back.
     */
    private static final int REQUEST_PRE_SET = 260;
    /**
     * Ad image; getGuangGaoData shows it when the ad response has a picture URL, and nextCreate
     * may give it a click handler.
     */
    private ImageView lucherImage;
    /**
     * Bound in initView to the view with id lucherImage_bottom, so the field and id names do not
     * match.
     */
    private ImageView lucherImage1;
    /**
     * Bound in initView to the view with id lucherImage1; expandImg sets its height to fit the
     * screen width.
     */
    private ImageView lucherImage2;
    private TextView tv_register_xy;
    /**
     * Skip/countdown control; nextCreate starts it, and either its finish or a tap on it opens the
     * next screen.
     */
    private CostomCircleCountDown costomCircleCountDown;
    /**
     * Permissions requested by startPermissionsActivity; startup goes on whether or not they are
     * granted.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * When true, closing the download progress dialog schedules another version check two seconds
     * later through handler_Delay.
     */
    private boolean isForce = false;
    /**
     * Default launch layout; hidden once an ad picture is shown in its place.
     */
    LinearLayout ll_luncher;
    /**
     * Runs on the main thread, so a delayed message can restart the version check from the
     * dialog-dismiss callback in downLoadApk.
     */
    Handler handler_Delay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only code handled; downLoadApk posts it with a 2000 ms delay.
            switch (msg.what) {
                case 1:
                    getVersionData();
                    break;
            }
        }
    };
    /**
     * Phone number from the launching intent; when set together with antPwd, login() uses the
     * password login instead of stored data.
     */
    private String antTel;
    /**
     * Password decrypted in getIntentData from the intent's "pwd" extra.
     */
    private String antPwd;
    /**
     * Response of the launch-ad request, shared with nextCreate (countdown length, ad click) and
     * setImageJump; it stays null until getGuangGaoData's doWork runs.
     */
    private LunchModel model;
    /**
     * Order id from the deep-link URI; getValidateBasicsInfo uses it to open an order screen
     * instead of the main screen.
     */
    private String orderId;
    /**
     * Worker id from the deep-link URI; it is compared with the stored "workerId" to choose which
     * order screen opens.
     */
    private String workerId;
    /**
     * Reset to false when the download thread ends, whether the download worked or failed.
     */
    private boolean isLoad = false;
    private int IsOpen;
    /**
     * On a fix with error code 0, copies city, address, latitude and longitude into the static
     * Params fields; the other getter calls and the date formatting discard their results.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 marks a successful fix; other codes leave Params unchanged.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    aMapLocation.getCountry();//国家信息
                    aMapLocation.getProvince();//省信息
                    aMapLocation.getCity();//城市信息
                    aMapLocation.getDistrict();//城区信息
                    aMapLocation.getStreet();//街道信息
                    aMapLocation.getStreetNum();//街道门牌号信息
                    aMapLocation.getCityCode();//城市编码
                    aMapLocation.getAdCode();//地区编码
                    aMapLocation.getAoiName();//获取当前定位点的AOI信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);//定位时间
                    Params.position_city = aMapLocation.getCity();
                    Params.position_address = aMapLocation.getAddress();
                    Params.lag = aMapLocation.getLatitude();
                    Params.lng = aMapLocation.getLongitude();
                }
            }
        }
    };
    /**
     * Person or company login mode, read from preferences in onCreate with 0 as default; it
     * decides the isCompany parameter and what is saved after login.
     */
    private int login_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before initView, and the intent is read before the
        // permission chain starts, because the login step later reads antTel, antPwd, orderId and
        // workerId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qidong);
        setStatusBar();
        // Restores the mode saved by the last successful goLogin; login() overrides it with person
        // mode for intent-supplied credentials.
        login_type = PreferencesUtils.getInt(this, "login_type", 0);
        initView();
        // Push delivery is resumed here if it was stopped earlier, so notifications come through
        // again after launch.
        if (JPushInterface.isPushStopped(this))
            JPushInterface.resumePush(this);
        getIntentData();
        // The flag is written only in the dialog's accept(), so the agreement dialog appears on
        // each launch until accepted once.
        boolean checkXy = PreferencesUtils.getBoolean(this, "checkXy");
        if (!checkXy) {
            //校验一下协议
            showXyDialog();
        } else {
            startPermissionsActivity();
        }
    }

    /**
     * Shows the agreement dialog: the link opens the agreement document, cancel closes the app
     * screen, and accept stores consent and goes on to permissions.
     */
    private void showXyDialog() {
        QiDongPageXyDialogUtils.getInstance().getDialog(this, new QiDongPageXyDialogUtils.ActionListener() {
            @Override
            public void toXyPage() {
                Intent in = new Intent(QiDongActivity.this, ContractTemplateActivity.class);
                in.putExtra("pdfUrl","https://files.example/common/ptzcxy.pdf");
                in.putExtra("title","用户协议及隐私政策");
                startActivity(in);
            }

            @Override
            public void cancel() {
                // Declining ends startup here; nothing after the dialog runs.
                finish();
            }

            @Override
            public void accept() {
                PreferencesUtils.putBoolean(QiDongActivity.this, "checkXy", true);
                startPermissionsActivity();
            }
        });
    }

    /**
     * Reads credentials from the "telephone" and "pwd" extras and order data from the data URI; it
     * is called from onCreate and onNewIntent, and fields change only when the matching values are
     * present.
     */
    private void getIntentData() {
        Intent intent = getIntent();//拿到intent
        if (intent != null) {
            String pwd = intent.getStringExtra("pwd");
            String tel = intent.getStringExtra("telephone");
            Uri uri = intent.getData();//拿到Uri对象
            // A deep link such as a URI with query orderId=123&workerId=45 sets orderId to "123"
            // and workerId to "45"; missing parameters become null.
            if (uri != null) {
                Logger.i("uri+++", uri.toString());
                orderId = uri.getQueryParameter("orderId"); // 取出 orderId 后面对应的值
                workerId = uri.getQueryParameter("workerId"); // 取出 workerId 后面对应的值
                Logger.i("orderId+++", "" + orderId);
            }
            Logger.i("telephone+++", "" + tel);
            /**
             * 判断有没有值
             */
            if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(pwd)) {
                antTel = tel;
                try {
                    // The "pwd" extra arrives encrypted and is decrypted with AESUtils before use.
                    antPwd = AESUtils.decrypt("AES_KEY_PLACEHOLDER", pwd);
                } catch (Exception e) {
                    // On a decryption error antPwd is still set to a fixed value, so login() still
                    // takes the credential branch and calls goLogin.
                    antPwd = "123456";
                }
                Logger.i("telephone+++", "" + tel);
            }
        }
    }


    /**
     * Requests the same four permissions as startPermissionsActivity, but continues to getKey only
     * when all are granted; a refusal stops the chain.
     */
    private void checkPermission() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA),

                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        getKey();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                    }
                });
    }

    /**
     * On API 21 and above, lays the content out under the status and navigation bars and makes
     * both bars transparent, so the launch image fills the screen.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Requests the permissions in PERMISSIONS; both the granted and the refused callback call
     * getKey, so a refusal does not block startup.
     */
    private void startPermissionsActivity() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        getKey();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        getKey();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * 先获取公钥
     */
    private void getKey() {
        // Fetches the public key through AESkeyUtils; only onSuccess moves on to the version
        // check, and onStart and onError do nothing.
        AESkeyUtils aes = new AESkeyUtils(TApplication.gettApplication().getApplicationContext(), new AESkeyUtils.GetKeyListner() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                getVersionData();

            }

            @Override
            public void onError(String error) {

            }
        });
        // The key request starts here; the listener above runs once it finishes.
        aes.getPublicKey(false);
    }


    /**
     * 版本检测
     */
    public void getVersionData() {
        // Posts the installed version to the server and reacts to the returned update type: empty
        // or "0" goes on to the ad, "1" allows skipping, and "2" hides the skip button so updating
        // is the only choice.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/checkVersion.do", Const.POST);
        Map<String, String> prams = new HashMap();
        prams.put("clientVersion", Tools.getVersion(this));
        InterfaceHead head = new InterfaceHead();
        // Parameters are sent unencrypted and tagged with the stored "tel", which may be empty
        // before the first login.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(QiDongActivity.this, true, VersionM.class) {
            @Override
            public void doKeyError() {
                // A key error repeats the same version request.
                getVersionData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                final VersionM model = (VersionM) data;
                // No update needed: skip the dialog and go straight to the launch ad.
                if (TextUtils.isEmpty(model.getData().getUpdateType()) || model.getData().getUpdateType().equals("0")) {
                    //跳转广告页
                    getGuangGaoData();

                } else {
                    String update = model.getData().getUpdateType();
                    AlertDialog.Builder builer = new AlertDialog.Builder(QiDongActivity.this);
                    // Not cancelable, so back or outside taps cannot close it; only the two
                    // buttons can.
                    builer.setCancelable(false);
                    View view = LayoutInflater.from(QiDongActivity.this).inflate(R.layout.layout_update_dialog, null);
                    view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5)));
                    builer.setView(view);
                    TextView tv_Certain = (TextView) view.findViewById(R.id.tv_cer);
                    TextView tv_Title = (TextView) view.findViewById(R.id.tv_dialog);
                    TextView tv_Cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_tishi);
                    tv_Title.setText(model.getData().getUpdateTitle());
                    tv_content.setText(model.getData().getUpdateContent());
                    tv_Certain.setText("立即更新");
                    // Type "1" shows the "下次再说" button; type "2" hides it, leaving only the update
                    // button.
                    switch (model.getData().getUpdateType()) {
                        case "0":
                            break;
                        case "1":
                            tv_Cancel.setVisibility(View.VISIBLE);
                            tv_Cancel.setText("下次再说");
                            break;
                        case "2":
                            tv_Cancel.setVisibility(View.GONE);
                            break;
                    }
                    if (model.getData().getUpdateType().equals("0")) {
                        return;
                    }
                    final AlertDialog dialog = builer.create();
                    dialog.show();
                    tv_Certain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Starts the download only when the response has a package URL;
                            // otherwise it shows a toast, and startup does not go on to the ad
                            // from this branch.
                            if (!TextUtils.isEmpty(model.getData().getUploadUrl())) {
                                downLoadApk(model.getData().getUploadUrl(), model.getData().getVersionCode());
                            } else {
                                ToastUtils.with(QiDongActivity.this).show("更新包下载失败");
                            }
                            dialog.dismiss();
                        }
                    });
                    tv_Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skipping the update continues the normal chain with the launch ad.
                            dialog.dismiss();
                            getGuangGaoData();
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

    /**
     * 下载新版本进度条
     *
     * @param path
     */
    protected void downLoadApk(final String path, String version) {
        // Shows a horizontal progress dialog that back and outside taps cannot close, then
        // downloads and installs the package on a background thread.
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                // Consuming the back key keeps the dialog open for the whole download.
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only with isForce set does closing the dialog bring back the version check two
                // seconds later.
                if (isForce) {
                    handler_Delay.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
        pd.setMessage("正在下载更新...");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread until the download finishes; it returns null when
                    // external storage is not mounted.
                    File file = getFileFromServer(path, pd, version);
                    // Waits three seconds after the download before launching the installer.
                    sleep(3000);
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                    isLoad = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    isLoad = false;
                }
            }
        }.start();
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED; getFileFromServer skips the download
     * otherwise.
     */
    private boolean isExistSd() {
        String sdCard = Environment.getExternalStorageState();
        if (sdCard.equals(Environment.MEDIA_MOUNTED)) { //检查是否有存储卡
            return true;
        } else {
            return false;
        }
    }

    // 从服务器中下载APK
    public File getFileFromServer(String path, ProgressDialog pd, String version) throws Exception {
        // Downloads path into the app's external files folder and returns the file, reporting
        // progress to pd; returns null without trying when storage is not mounted.
        if (isExistSd()) {
            // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connection timeout is set, at 5 seconds; reads have no explicit timeout.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            long fileLength = conn.getContentLength();
            // Names the file after the version, for example version "210" gives Worker_210+.apk,
            // so a later download of the same version overwrites it.
            File file = new File(getExternalFilesDir(null), "Worker_" + version + "+.apk");
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                is = conn.getInputStream();
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                // Copies in 1024-byte chunks and counts the total written.
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    if (fileLength > 0) {
                        // Percentage of bytes received: 512000 of 2048000 bytes gives 0.25 * 100 =
                        // 25.
                        int curProgress = (int) ((float) total / fileLength * 100);
                        pd.setProgress(curProgress);
                    }
                }
            } finally {
                if (fos != null) fos.close();
                if (bis != null) bis.close();
                if (is != null) is.close();
                conn.disconnect();
            }
            return file;
        } else {
            return null;
        }
    }

    //安装apk
    protected void installApk(File file) {
        // Opens the system installer in a new task; on Android 7.0 and above the file is shared
        // through the FileProvider authority with read permission, and below that as a plain file
        // Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the provider declared for the app, or getUriForFile
            // fails.
            Uri apkUri = FileProvider.getUriForFile(this, "com.ixreren.worker.provider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Explains that permissions are missing and offers the settings screen; cancel continues
     * startup through getKey without them.
     */
    private void showTipsDialog() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，可能影响使用体验，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getKey();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result comes back to onActivityResult under REQUEST_PRE_SET.
                        startAppSettings();
                    }
                })
                .show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        // Opens this app's details page in system settings, with a package: Uri built from the
        // app's own package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_PRE_SET);
    }


    /**
     * Requests the launch ad; when the response has a picture URL it replaces the default layout,
     * and login() starts from onFinally, so the login step is not tied to an ad being present.
     */
    private void getGuangGaoData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/getStartingUpAd.do", Const.POST);
        Map<String, String> prams = new HashMap();
        InterfaceHead head = new InterfaceHead();
        // Uses the stored "tel" when there is one; otherwise the request carries the value stored
        // under an empty key.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "tel"))) {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncripForNoPwd((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        } else {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncripForNoPwd((HashMap) prams, PreferencesUtils.getString(this, "")));

        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(QiDongActivity.this, true, LunchModel.class) {
            @Override
            public void doKeyError() {
                // A key error repeats the ad request.
                getGuangGaoData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Kept in the field so nextCreate and setImageJump can read the countdown seconds,
                // ad id, jump type and URLs later.
                model = (LunchModel) data;
                if (model.getData() != null && !TextUtils.isEmpty(model.getData().getAdPicUrl())) {
                    lucherImage.setVisibility(View.VISIBLE);
                    ll_luncher.setVisibility(View.GONE);
                    ImgDataUtil.loadLunchImage(QiDongActivity.this, model.getData().getAdPicUrl(), lucherImage);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Login starts only after the ad request is done, so an ad picture is shown before
                // the countdown begins.
                login();
            }
        }, true, false);

    }

    /**
     * Follows the ad's jump type: "1" opens the in-app page through jumpToWeb, "2" hands the URL
     * to the application's toPage and closes this screen; other values do nothing.
     */
    private void setImageJump() {
        if ("1".equals(model.getData().getJumpType())) { //1,内部协议跳转 2，appScheme 外部或者内部跳转
            jumpToWeb();
        } else if ("2".equals(model.getData().getJumpType())) {
            // Type "2" with an empty URL leaves the user on this screen with the countdown already
            // stopped.
            if (!TextUtils.isEmpty(model.getData().getAdJumpUrl())) {
                TApplication.gettApplication().toPage(model.getData().getAdJumpUrl());
                finish();
            }
        }
    }

    /**
     * Opens AdPicHomeJumpActivity with the ad URL and title when present and sharing turned on,
     * then closes this screen.
     */
    private void jumpToWeb() {
        Intent intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
        if (model.getData().getAdJumpUrl() != null) {
            /**
             * 点击广告的跳转
             */
            intent.putExtra("jumpUrl", model.getData().getAdJumpUrl());
        }
        if (model.getData().getAdTitle() != null) {
            intent.putExtra("jumpTitle", model.getData().getAdTitle());
        }
        intent.putExtra("showShare", "1");
        getActivity().startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData();
    }


    /**
     * Chooses the login path from the intent credentials and stored preferences; every branch ends
     * in either a login request or nextCreate with a target screen.
     */
    private void login() {
        /**
         * 登陆判断
         * 1.传入了tel和pwd，用它们登陆
         * 2.不是第一次启动且本地存了tel，走tel的登陆方法
         * 3.不是第一次启动且本地没有tel，进入首页
         * 4.第一次启动，跳转到引导页
         */
        if (TextUtils.isEmpty(antTel) || TextUtils.isEmpty(antPwd)) {
            // The "firstLoad" value must equal "1" exactly; a missing or different value sends the
            // user to the guide screen.
            if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "firstLoad")) && PreferencesUtils.getString(this, "firstLoad").equals("1")) {
                if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "tel"))) {
                    getLoginData(PreferencesUtils.getString(this, "tel"));
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    nextCreate(intent);
                }
            } else {
                Intent intent = new Intent(this, YinDaoActivity.class);
                nextCreate(intent);
            }
        } else {
            try {
                // Stored user data is cleared before logging in with the supplied credentials, so
                // the old account's data does not remain.
                TApplication.gettApplication().clearData(QiDongActivity.this);
                // Intent credentials are always treated as a person login, which makes goLogin
                // send isCompany "0".
                login_type = Const.person_login;
                goLogin(antTel, antPwd);
            } catch (Exception e) {
                Intent intent = new Intent(this, LoginTypeSelectActivity.class);
                nextCreate(intent);
            }
        }
    }

    /**
     * Logs in with phone and password; on success it saves account data, sets up location and
     * push, runs the profile check and records click event 100; a non-zero result code records
     * event 101.
     */
    private void goLogin(final String antTel, final String pwd) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "login/worker_login.do", Const.POST);
        Map<String, String> prams = new HashMap();
        prams.put("mobile", antTel);
        prams.put("password", pwd);
        prams.put("type", "1");
        // Any login_type other than person, including the default 0, sends isCompany "1".
        if (login_type == Const.person_login) {
            prams.put("isCompany", "0");
        } else {
            prams.put("isCompany", "1");
        }
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LoginM.class) {
            @Override
            public void doKeyError() {
                // A key error resends the same login with the same phone and password.
                goLogin(antTel, pwd);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                LoginM loginM = (LoginM) data;
                //登陆成功以后，首先保存登录信息
                PreferencesUtils.putInt(QiDongActivity.this, "login_type", login_type);
                if (!TextUtils.isEmpty(loginM.getData().getWorkerId())) {
                    Const.workerId = loginM.getData().getWorkerId();
                }
                // Company logins store the account number as "tel" and the phone separately as
                // "companyTel"; person logins store the phone as "tel".
                if (login_type == Const.company_login) {
                    PreferencesUtils.putString(QiDongActivity.this, "tel", loginM.getData().getAccountNumber());
                    PreferencesUtils.putString(QiDongActivity.this, "companyTel", loginM.getData().getTel());
                } else if (login_type == Const.person_login) {
                    PreferencesUtils.putString(QiDongActivity.this, "tel", loginM.getData().getTel());
                }
                if (!TextUtils.isEmpty(loginM.getData().getWorkerId())) {
                    PreferencesUtils.putString(QiDongActivity.this, "workerId", loginM.getData().getWorkerId());
                }
                if (!TextUtils.isEmpty(loginM.getData().getMax_withdraw_amount())) {
                    PreferencesUtils.putString(QiDongActivity.this, "max_withdraw_amount", loginM.getData().getMax_withdraw_amount());
                }
                // Applies the server's location settings and starts or stops LocationService
                // before routing.
                setLocationService(loginM);
                if (!TextUtils.isEmpty(loginM.getData().getPush_alias())) {
                    JPushInterface.setAlias(QiDongActivity.this, 1, loginM.getData().getPush_alias());
                }
                if (loginM.getData().getPush_tags() != null && loginM.getData().getPush_tags().size() > 0) {
                    // Tags are copied into a set and passed through filterValidTags before being
                    // registered.
                    JPushInterface.setTags(QiDongActivity.this, 1, JPushInterface.filterValidTags(new HashSet(loginM.getData().getPush_tags())));
                }
                PreferencesUtils.putInt(QiDongActivity.this, "unReadMsgCount", loginM.getData().getUnReadMsgCount());
                // Routing to the next screen happens only through the profile check, which ends in
                // nextCreate.
                getValidateBasicsInfo();
                addClickEvent(100);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Reads result.code from the raw response; anything other than "0" counts as a
                // failed login for the event log.
                if (!"0".equals(obj.getJSONObject("result").getString("code"))) {
                    addClickEvent(101);
                }
            }
        }, true, false);
    }

    /**
     * Sends a click event with the given code and antTel as remarks; code 100 sends the request
     * under antTel, other codes under an empty account, and the response is ignored.
     */
    private void addClickEvent(int code) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/addClickEvent.do", Const.POST);
        Map<String, String> prams = new HashMap();
        prams.put("bus_type", "" + code);
        prams.put("remarks", antTel);
        InterfaceHead head = new InterfaceHead();
        if (code == 100) {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, antTel));
        } else {
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SingleStringM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Copies the server's location settings into LocationService's static fields and starts or
     * stops the service; missing fields keep the current values, and unparsable numbers fall back
     * to 100 (distance), 10000 (min time) or 60000 (update time).
     */
    private void setLocationService(LoginM loginM) {
        if (!TextUtils.isEmpty(loginM.getData().getAllowErrorDistance())) {
            try {
                int allowErrorDistance = Integer.parseInt(loginM.getData().getAllowErrorDistance());
                LocationService.LOCATION_ERROR_DISTANCE = allowErrorDistance;
            } catch (Exception e) {
                LocationService.LOCATION_ERROR_DISTANCE = 100;
            }
        }
        if (!TextUtils.isEmpty(loginM.getData().getLocationFrequency())) {
            try {
                int locationFrequency = Integer.parseInt(loginM.getData().getLocationFrequency());
                LocationService.LOCATION_MIN_TIME = locationFrequency;
            } catch (Exception e) {
                LocationService.LOCATION_MIN_TIME = 10000;
            }
        }
        // The same intent is used for start and stop; stopping when no interval is sent keeps
        // location tracking off for accounts without one.
        Intent intent = new Intent(this, LocationService.class);
        if (!TextUtils.isEmpty(loginM.getData().getWorkerAddrInterval())) {
            try {
                int workerAddrInterval = Integer.parseInt(loginM.getData().getWorkerAddrInterval());
                LocationService.LOCATION_UPDATE_TIME = workerAddrInterval;
                // "0" turns automatic tracking off; any other value starts the service if it is
                // not already running.
                if (loginM.getData().getAutoOpenTimerTask().equals("0")) {
                    stopService(intent);
                } else {
                    // The running check by class name keeps a second start from happening when the
                    // service is already active.
                    if (!CommonUtils.isServiceRunning(this, ("com.ixreren.worker.service.LocationService"))) {
                        // From Android 8.0 a background start must use startForegroundService.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            startService(intent);
                        } else {
                            startForegroundService(intent);
                        }
                    }
                }
            } catch (Exception e) {
                LocationService.LOCATION_UPDATE_TIME = 60000;
            }
        } else {
            stopService(intent);
        }
    }

    /**
     * Binds the views, hides the agreement link while keeping its click handler, and sizes the top
     * launch image.
     */
    private void initView() {
        costomCircleCountDown = (CostomCircleCountDown) findViewById(R.id.costomCirc);
        lucherImage = (ImageView) findViewById(R.id.lucherImage);
        ll_luncher = (LinearLayout) findViewById(R.id.ll_lucher);
        lucherImage2 = (ImageView) findViewById(R.id.lucherImage1);
        lucherImage1 = (ImageView) findViewById(R.id.lucherImage_bottom);
        tv_register_xy = (TextView) findViewById(R.id.tv_register_xy);
        tv_register_xy.setVisibility(View.GONE);
        tv_register_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(QiDongActivity.this, ContractTemplateActivity.class);
                in.putExtra("pdfUrl","https://files.example/common/ptzcxy.pdf");
                in.putExtra("title","用户协议及隐私政策");
                in.putExtra("type","qd");
                startActivity(in);
            }
        });
        // Must run after lucherImage2 is bound, since expandImg changes its layout params.
        expandImg();
    }

    /**
     * 扩展图片高度
     */

    private void expandImg() {
        // inJustDecodeBounds makes decodeResource fill in only the width and height without
        // loading the pixels.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource((getResources()), R.drawable.icon_lunch_above, newOpts);
        final int picW = newOpts.outWidth;
        final int picH = newOpts.outHeight;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int scrennHeight = dm.heightPixels;
        Logger.i("pic_size++++++", picW + "/" + picH + "/" + screenWidth + "/" + scrennHeight + "/" + dm.density);
        // Keeps the picture's aspect ratio at full screen width: a 750x400 image on a
        // 1080-pixel-wide screen gives a height of 400 * 1080 / 750 = 576.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, picH * screenWidth / picW);
        lucherImage2.setLayoutParams(params);
    }

    /**
     * Logs in with only the stored phone; saves account, push, permission flags and location
     * settings on success, and moves on to the profile check from onFinally whether or not the
     * login worked.
     */
    public void getLoginData(final String tel) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "login/worker_loginNoPwd.do", Const.POST);
        Map<String, String> prams = new HashMap();
        prams.put("mobile", tel);
        // With a login_type that is neither person nor company, isCompany is left out of the
        // request.
        if (login_type == Const.person_login) {
            prams.put("isCompany", "0");
        } else if (login_type == Const.company_login) {
            prams.put("isCompany", "1");
        }
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncripForNoPwd((HashMap) prams, tel));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(QiDongActivity.this, true, LoginM.class) {
            @Override
            public void doKeyError() {
                getLoginData(tel);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                LoginM loginM = (LoginM) data;
                //登陆成功以后，首先保存登录信息
                if (!TextUtils.isEmpty(loginM.getData().getWorkerId())) {
                    Const.workerId = loginM.getData().getWorkerId();
                }
                if (login_type == Const.company_login) {
                    PreferencesUtils.putString(QiDongActivity.this, "tel", loginM.getData().getAccountNumber());
                    PreferencesUtils.putString(QiDongActivity.this, "companyTel", loginM.getData().getTel());
                } else if (login_type == Const.person_login) {
                    PreferencesUtils.putString(QiDongActivity.this, "tel", loginM.getData().getTel());
                }
                if (!TextUtils.isEmpty(loginM.getData().getWorkerId())) {
                    PreferencesUtils.putString(QiDongActivity.this, "workerId", loginM.getData().getWorkerId());
                }
                if (!TextUtils.isEmpty(loginM.getData().getMax_withdraw_amount())) {
                    PreferencesUtils.putString(QiDongActivity.this, "max_withdraw_amount", loginM.getData().getMax_withdraw_amount());
                }
                if (!TextUtils.isEmpty(loginM.getData().getPush_alias())) {
                    JPushInterface.setAlias(QiDongActivity.this, 1, loginM.getData().getPush_alias());
                }
                if (loginM.getData().getPush_tags() != null && loginM.getData().getPush_tags().size() > 0) {
                    JPushInterface.setTags(QiDongActivity.this, 1, JPushInterface.filterValidTags(new HashSet(loginM.getData().getPush_tags())));
                }
                // Unlike goLogin, this path also stores homeIsExist, isWorkerManager and
                // isDpdPageShow, writing "false" when the server leaves the last two empty.
                PreferencesUtils.putString(QiDongActivity.this, "homeIsExist", loginM.getData().getHomeIsExist());
                PreferencesUtils.putInt(QiDongActivity.this, "unReadMsgCount", loginM.getData().getUnReadMsgCount());
                if (!TextUtils.isEmpty(loginM.getData().getIsWorkerManager())) {
                    PreferencesUtils.putString(QiDongActivity.this, "isWorkerManager", loginM.getData().getIsWorkerManager());
                } else {
                    PreferencesUtils.putString(QiDongActivity.this, "isWorkerManager", "false");
                }
                if (!TextUtils.isEmpty(loginM.getData().getIsDpdPageShow())) {
                    PreferencesUtils.putString(QiDongActivity.this, "isDpdPageShow", loginM.getData().getIsDpdPageShow());
                } else {
                    PreferencesUtils.putString(QiDongActivity.this, "isDpdPageShow", "false");
                }
                if (!TextUtils.isEmpty(loginM.getData().getIsWorkerManager())) {
                    PreferencesUtils.putString(QiDongActivity.this, "workerCardBaseUrl", loginM.getData().getWorkerCardBaseUrl());
                    Const.WORK_CARURL = loginM.getData().getWorkerCardBaseUrl();
                }
                setLocationService(loginM);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // getJSONObject throws JSONException when "result" is missing, and then the
                // profile check below does not run.
                obj.getJSONObject("result");
                super.onFinally(obj);
                // Runs after success or failure alike, so a returning user still gets routed from
                // the profile check.
                getValidateBasicsInfo();
            }
        }, true, false);
    }

    /**
     * 资料完整性校验
     */
    private void getValidateBasicsInfo() {
        // Asks the server whether the worker's basic profile is complete and picks the next
        // screen: a complete profile goes to an order or the main screen, an incomplete one to the
        // main screen for companies or the profile editor for persons.
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validateBasicsInfo.do", Const.POST);
        Map<String, String> prams = new HashMap();
        InterfaceHead head = new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(QiDongActivity.this, "tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(QiDongActivity.this, true, ValidateBasicInfo.class) {
            @Override
            public void doKeyError() {
                getValidateBasicsInfo();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ValidateBasicInfo basicInfo = (ValidateBasicInfo) data;
                Intent intent = null;
                if (!TextUtils.isEmpty(basicInfo.getData().getWorkerStatus())) {
                    PreferencesUtils.putString(QiDongActivity.this, "workerStatus", basicInfo.getData().getWorkerStatus());
                }
                // Only the exact value "1" counts as complete; null or other values take the
                // incomplete branch.
                if (basicInfo.getData().getValidateResult() != null && basicInfo.getData().getValidateResult().equals("1")) {
                    if (TextUtils.isEmpty(orderId)) { //没有订单id
                        intent = new Intent(QiDongActivity.this, MainActivity.class);
                    } else if (TextUtils.isEmpty(workerId)) {
                        intent = new Intent(QiDongActivity.this, WaitOrderDetailsActivity.class);
                        intent.putExtra("orderId", orderId);
                    } else {
                        // An order link for the logged-in worker opens their own order details; a
                        // link for another worker falls back to the main screen.
                        if (workerId.equals(PreferencesUtils.getString(QiDongActivity.this, "workerId"))) {
                            intent = new Intent(QiDongActivity.this, MyOrderDetailNewActivity.class);
                            intent.putExtra("orderId", orderId);
                        } else {
                            intent = new Intent(QiDongActivity.this, MainActivity.class);
                        }
                    }
                } else {
                    if (login_type == Const.company_login) {
                        intent = new Intent(QiDongActivity.this, MainActivity.class);
                    } else if (login_type == Const.person_login) {
                        intent = new Intent(QiDongActivity.this, InformationEditActivity.class);
                        intent.putExtra("type", "common");
                    }

                }
                // The chosen screen opens only when the countdown ends or the skip control is
                // tapped.
                nextCreate(intent);
            }
        }, false, false);
    }

    /**
     * Starts the countdown and sets up the three ways to leave: countdown end, tapping the
     * countdown, or tapping the ad when it has a jump target.
     */
    private void nextCreate(final Intent intent) {
        costomCircleCountDown.setVisibility(View.VISIBLE);
        // The ad response's seconds value sets the countdown length; without an ad response it
        // runs for 3.
        if (model != null && model.getData() != null && model.getData().getSeconds() != null) {
            costomCircleCountDown.setmMaxTime(Integer.parseInt(model.getData().getSeconds()));
        } else {
            costomCircleCountDown.setmMaxTime(3);
        }
        costomCircleCountDown.startAnim();
        costomCircleCountDown.setOnFinishAnimListener(new CostomCircleCountDown.OnFinishAnimListener() {
            @Override
            public void onFinish() {
                startActivity(intent);
                finish();
            }
        });
        costomCircleCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    costomCircleCountDown.stopAnim();
                } catch (Exception e) {

                }
                SendVisitStatusUtils utils = new SendVisitStatusUtils();
                // A skip is reported as visit type "12" only when the ad has both an id and a
                // picture URL.
                if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getAdId()) && !TextUtils.isEmpty(model.getData().getAdPicUrl())) {
                    utils.sendVisitStatus(QiDongActivity.this, model.getData().getAdId(), "12", model.getData().getAdPicUrl());
                }
                startActivity(intent);
                finish();
            }
        });

        // The ad is clickable only with a jump URL and a jump type other than empty or "0";
        // otherwise any earlier click handler is removed.
        if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getAdJumpUrl())) {
            if (!TextUtils.isEmpty(model.getData().getJumpType()) && !"0".equals(model.getData().getJumpType())) {
                lucherImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Stopping the countdown first keeps its finish callback from opening
                            // the next screen over the ad target.
                            costomCircleCountDown.stopAnim();
                        } catch (Exception e) {

                        }
                        setImageJump();

                    }
                });
            } else {
                lucherImage.setOnClickListener(null);
            }
        } else {
            lucherImage.setOnClickListener(null);
        }
    }


    /**
     * 动态申请定位权限
     */
    private void checkStoragePermission() {
        // On Android 6.0 and above, requests coarse location when it is not granted, with request
        // code 0; both branches make the same request, and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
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
        switch (requestCode) {
            case 0:
                // Code 0 is the location request; denial or an empty result shows a toast, and
                // granting needs no action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限总是允许
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG)
                            .show();
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the app-settings screen runs the permission request again, which then
        // continues startup through getKey.
        if (requestCode==REQUEST_PRE_SET) { //来自设置回
            startPermissionsActivity();
        }
    }
}
