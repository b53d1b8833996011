/*
 * Drives the settings screen: it loads contact details and the WeChat authorization flag from the
 * system-settings endpoint, then routes each row tap to a popup, another screen or a network call.
 * WeChat binding is a round trip: bindAuth starts the WeChat request, onEventBus receives the
 * returned code, sendCode posts it, and geData runs again to refresh the flag. The version check
 * can lead to downLoadApk, which streams the package on a worker thread through getFileFromServer
 * and hands it to installApk. Logout wipes stored login fields, stops the location service and
 * push, then opens the login type selection screen.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.ixreren.worker.service.LocationService;
import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;
import demon.SystenSetM;
import demon.VersionM;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.DataCleanManagerHuanCun;
import utils.Logger;
import utils.MessageEvent;
import utils.Params;
import utils.PopupBindWeiChatUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.Tools;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Customer-service number from the system-settings response; it stays null until geData
     * succeeds, and doClick ignores the service row while it is empty.
     */
    private String Phone;
    /**
     * Official-account text from the same response, shown in tvSetPublicnum.
     */
    private String PublicNum;
    @BindView(R.id.View_set)
    View ViewSet;
    @BindView(R.id.tv_set_servicer)
    TextView tvSetServicer;
    @BindView(R.id.tv_set_clear)
    TextView tvSetClear;
    @BindView(R.id.tv_set_publicnum)
    TextView tvSetPublicnum;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.tv_save_outoflogin)
    TextView tv_save_outoflogin;
    /**
     * Shows whether WeChat is authorized, driven by bindingflag.
     */
    @BindView(R.id.tv_set_bind)
    TextView tv_set_bind;
    /**
     * Red dot whose visibility onResume sets from the static binding flag matching the stored
     * login type.
     */
    @BindView(R.id.tv_space_set_point)
    TextView tv_space_set_point;
    private boolean isForce = false;//是否强制更新 
    private boolean isLoad = false;// 是否开始下载
    /**
     * Set on the first usable WeChat code so onEventBus posts only one code. Nothing here resets
     * it, so later bind events in the same activity instance are ignored.
     */
    private boolean isBinded;
    /**
     * Server flag where "0" means not authorized. It is null until geData returns, and doClick
     * treats null like an authorized value.
     */
    private String bindingflag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registration must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        ChangLayTitle("设置");
        LayBack();
        try {
            // Cache size is read twice, once for display and once for the "0K" check. Any
            // exception from the cache helper leaves the label at its layout default.
            tvSetClear.setText(DataCleanManagerHuanCun.getTotalCacheSize(this));
            if ("0K".equals(DataCleanManagerHuanCun.getTotalCacheSize(this))) {
                // 0k改为0.0k
                tvSetClear.setText("0.0K");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        tvBanben.setText("版本：V" + Tools.getVersion(this));
        // Fills the phone, official-account and binding-flag fields that later clicks depend on.
        geData(true);
        // The bottom button doubles as login or logout; doClick repeats the same check when it is
        // tapped.
        if (RequesterUtil.getInstance().checkLogin()) {
            tv_save_outoflogin.setText("退出登录");
        } else {
            tv_save_outoflogin.setText("登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the dot reflects a binding done elsewhere. When
        // logged out the dot keeps whatever visibility it last had.
        if (RequesterUtil.getInstance().checkLogin()) {
            int loginType = PreferencesUtils.getInt(this, "login_type", 0);
            // Company logins read the company flag and all other login types read the worker flag.
            // Only a value of 1 shows the dot.
            if (loginType == Const.company_login) {
                if (Params.company_bindingWeixinFlag == 1) {
                    tv_space_set_point.setVisibility(View.VISIBLE);
                } else {
                    tv_space_set_point.setVisibility(View.GONE);
                }
            } else {
                if (Params.worker_bindingWeixinFlag == 1) {
                    tv_space_set_point.setVisibility(View.VISIBLE);
                } else {
                    tv_space_set_point.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Posts an empty parameter map, encoded with the stored phone number, to the system-settings
     * endpoint. The flag b is passed straight through to the request queue.
     */
    public void geData(final boolean b) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/system_set.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead interfaceHead = new InterfaceHead();
        // The body is built by encodeParameterNoEncrip from the empty map and the stored "tel"
        // value.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SystenSetM.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is issued again with the same flag, so repeated
                // key errors keep retrying.
                geData(b);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                SystenSetM model = (SystenSetM) data;
                Phone = model.getData().getCall_us();
                PublicNum = model.getData().getOfficial_accounts();
                tvSetServicer.setText(Phone);
                // Both the label below and the branch in doClick read this flag, so a refresh
                // updates both.
                bindingflag = model.getData().getBindingflag();
                tvSetPublicnum.setText(PublicNum);
                if ("0".equals(bindingflag)) {
                    tv_set_bind.setText("点击授权");
                } else {
                    tv_set_bind.setText("已授权");
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, b, false);
    }

    /**
     * Receives the WeChat authorization result on the main thread. It acts only when no code has
     * been sent yet, the event type is the bind status, the error code is 0 and the code is
     * non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        if (!isBinded) {
            if (message.type == Const.bind_wechat_status) {
                if (message.errorCodel == 0) {
                    if (!TextUtils.isEmpty(message.wechatCode)) {
                        isBinded = true;
                        sendCode(message.wechatCode);
                    }
                }
            }
        }
    }

    /**
     * Posts the WeChat authorization code to the server so the account can be linked. It uses the
     * same parameter encoding as geData.
     */
    private void sendCode(final String code) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/setWeixinLoginCode.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("code", code);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                // Retries with the same code on a key error; isBinded stays true throughout.
                sendCode(code);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(SettingActivity.this).show("授权成功");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Runs after every response, successful or not, and refreshes bindingflag and the
                // authorization label without the flag geData(true) uses on first load.
                geData(false);
            }
        }, false, false);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.ll_set_publicnum:
                // A "0" flag starts authorization. Any other value, including a null flag before
                // geData returns, opens the binding screen instead.
                if ("0".equals(bindingflag)) {
                    bindAuth();
                } else {
                    startActivity(new Intent(this, BindWeChatActivity.class));
                }
                break;
            case R.id.ll_set_clear:
                ShowPopClear();
                break;
            case R.id.ll_set_aboutus:
                Intent in = new Intent(this, AboutUsActivity.class);
                startActivity(in);
                break;
            case R.id.lay_banben:
                // User-triggered check that passes true, which getVersionData forwards as the
                // final argument to the request queue.
                getVersionData(true);
                break;
            case R.id.layout_help:
                Intent intent = new Intent(this, HelpListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set_servicer:
                // The call popup needs a number to dial, so taps before the settings response
                // arrives do nothing.
                if (!TextUtils.isEmpty(Phone)) {
                    ShowPhone();
                }
                break;
            case R.id.ll_set_feekback:
                Intent in3 = new Intent(this, FeedBackActivity.class);
                startActivity(in3);
                break;
            case R.id.ll_yhxy:
                Intent userAgreementIntent = new Intent(this, ContractTemplateActivity.class);
                // Both agreement rows open the same PDF viewer activity and differ only in the
                // title extra.
                userAgreementIntent.putExtra("pdfUrl", "https://files.example/common/ptzcxy.pdf");
                userAgreementIntent.putExtra("title", "用户协议");
                startActivity(userAgreementIntent);
                break;
            case R.id.ll_yszc:
                Intent privacyPolicyIntent = new Intent(this, ContractTemplateActivity.class);
                privacyPolicyIntent.putExtra("pdfUrl", "https://files.example/common/ptzcxy.pdf");
                privacyPolicyIntent.putExtra("title", "隐私政策");
                startActivity(privacyPolicyIntent);
                break;
            case R.id.tv_save_outoflogin:
                // When logged out the button leads to login, and this screen finishes so it is
                // rebuilt with the new state afterwards.
                if (!RequesterUtil.getInstance().checkLogin()) {
                    Intent loginIntent = new Intent(this, LoginTypeSelectActivity.class);
                    startActivity(loginIntent);
                    this.finish();
                } else {
                    ShowPopLogout();
                }
                break;
        }
    }

    /**
     * 微信授权
     */
    private void bindAuth() {
        // Shows a confirmation popup. Only its confirm path starts WeChat; the back path does
        // nothing.
        PopupBindWeiChatUtils.getInstance().getCommonDialog(this, new PopupBindWeiChatUtils.PopupYearWindowCallBack() {
            @Override
            public void doBack() {
            }

            @Override
            public void doWork() {
                //绑定微信授权
                IWXAPI api = WXAPIFactory.createWXAPI(SettingActivity.this, "YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "worker_wechat_bind";
                api.sendReq(req);
            }
        });
    }


    /**
     * Full-screen logout confirmation popup. The cancel button only dismisses it; the exit button
     * performs the whole logout sequence.
     */
    public void ShowPopLogout() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialogout_layout, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        final PopupWindow pop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it together with
        // setOutsideTouchable.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On N and later the popup is placed by absolute window coordinates just under ViewSet.
        // For example, if ViewSet's top is at y=72 and its height is 48, the popup's top edge is
        // drawn at y=120. Older versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            ViewSet.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + ViewSet.getHeight());
        } else {
            pop.showAsDropDown(ViewSet);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: stored login fields are wiped first, then the location
                // service and activities, then the cache and push registration. The login screen
                // is started last.
                pop.dismiss();
                clear();
                clearService();
                clearActivity();
                clearMainActivity();
                DataCleanManagerHuanCun.clearAllCache(SettingActivity.this);
                // Setting an empty alias and then null tags detaches this device from the account
                // before push is stopped.
                JPushInterface.setAlias(SettingActivity.this, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {

                    }
                });
                JPushInterface.setTags(SettingActivity.this, 1, null);
                JPushInterface.stopPush(SettingActivity.this);
                Intent in = new Intent(SettingActivity.this, LoginTypeSelectActivity.class);
                startActivity(in);
                finish();
            }
        });
    }

    /**
     * Stops LocationService so location work does not continue after logout.
     */
    private void clearService() {
        Intent intent = new Intent(this, LocationService.class);
        this.stopService(intent);
    }

    /**
     * Resets every stored login and account field to 0 or an empty string, and clears the static
     * company-notice flag. The "tel" value read by each request encoder is blanked here too.
     */
    private void clear() {
        PreferencesUtils.putInt(this, "IsLogin", 0);
        PreferencesUtils.putString(this, "paypwd", "");
        PreferencesUtils.putString(this, "bindFlag", "");
        PreferencesUtils.putString(this, "receiptAccount", "");
        PreferencesUtils.putInt(this, "IsOpen", 0);
        PreferencesUtils.putString(this, "tel", "");
        PreferencesUtils.putString(this, "accountTypeName", "");
        PreferencesUtils.putString(this, "authStatus", "");
        PreferencesUtils.putString(this, "paypwd", "");
        PreferencesUtils.putInt(this, "Login", 0);
        PreferencesUtils.putString(this, "AlipayNum", "");
        PreferencesUtils.putString(getActivity(), "spaceRedPoint", "");
        PreferencesUtils.putInt(this, "UnRead", 0);
        PreferencesUtils.putString(this, "imLogin", "");
        PreferencesUtils.putString(getActivity(), "RedPoint", "");
        Const.isShowCompanyNotic = false;
    }

    /**
     * Sends the installed version name to the version-check endpoint and shows a loading indicator
     * that doWork dismisses.
     */
    public void getVersionData(final boolean b) {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/checkVersion.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("clientVersion", Tools.getVersion(this));
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, VersionM.class) {
            @Override
            public void doKeyError() {
                getVersionData(b);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                DismissLoading(SettingActivity.this);
                final VersionM model = (VersionM) data;
                // An empty update type produces neither a dialog nor a toast. "0" shows the
                // up-to-date toast, and any other value builds the dialog.
                if (!TextUtils.isEmpty(model.getData().getUpdateType())) {
                    // 提示
                    final AlertDialog.Builder builer = new AlertDialog.Builder(SettingActivity.this);
                    // The dialog cannot be cancelled by back or an outside tap, so only its two
                    // buttons close it.
                    builer.setCancelable(false);
                    View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.layout_update_dialog, null);
                    view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5.0F)));
                    builer.setView(view);
                    TextView tv_Certain = (TextView) view.findViewById(R.id.tv_cer);
                    TextView tv_Title = (TextView) view.findViewById(R.id.tv_dialog);
                    TextView tv_Cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_tishi);
                    tv_Title.setText(model.getData().getUpdateTitle());
                    tv_content.setText(model.getData().getUpdateContent());
                    tv_Certain.setText("立即更新");
                    if (!model.getData().getUpdateType().equals("0")) {
                        // "2" hides the cancel button, forcing the update path. "1" shows it with
                        // a postpone label. Unknown types leave the cancel button as the layout
                        // defines it.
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
                            default:
                                break;
                        }
                        final AlertDialog dialog = builer.create();
                        dialog.show();
                        tv_Certain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a download URL the user only sees a failure toast. In
                                // either case the dialog closes after the tap.
                                if (!TextUtils.isEmpty(model.getData().getUploadUrl())) {
                                    downLoadApk(model.getData().getUploadUrl());
                                } else {
                                    ToastUtils.with(SettingActivity.this).show("更新包下载失败");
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
                    } else {
                        ToastUtils.with(SettingActivity.this).show("已经是最新版本了");
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, b);
    }

    /*
         * 从服务器中下载APK
         */
    protected void downLoadApk(final String path) {
        // Horizontal progress dialog that getFileFromServer updates from 0 to 100 as bytes arrive.
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(SettingActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                // Consumes key code 4 so it cannot close the dialog during the download. Every
                // other key falls through to default handling.
                if (keycode == 4) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        pd.setMessage("正在下载更新...");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                // The download runs on a new thread because it blocks on network I/O. It waits
                // 3000 ms after the download before starting the installer.
                try {
                    File file = getFileFromServer(path, pd);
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
     * True only when external storage reports the mounted state.
     */
    private boolean isExistSd() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns null without opening a connection when storage is not mounted. Otherwise it
     * overwrites a fixed-name file in the app's external files directory.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (isExistSd()) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // Content length is -1 when the server omits it, and then the progress bar is never
            // updated.
            long filelength = conn.getContentLength();
            File file = new File(getExternalFilesDir(null), "DaddyWashing_Delivery.apk");
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                is = conn.getInputStream();
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // Copies in 1 KB chunks. For example, after 512,000 of 1,024,000 bytes the
                // progress is (512000/1024000)*100 = 50.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    if (filelength > 0) {
                        int progress = (int) (((float) total / filelength) * 100);
                        pd.setProgress(progress);
                    }
                }
            } finally {
                // Streams are closed and the connection released even when the copy throws. The
                // exception still propagates to downLoadApk.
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

    /**
     * Opens the system package installer for the downloaded file. NEW_TASK is added because the
     * installer runs as a separate task.
     */
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Before N a plain file URI is used. From N on, the file must be exposed through
        // FileProvider with read permission granted, and the authority string must match a
        // provider declared for this app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            //provider authorities
            Uri apkUri = FileProvider.getUriForFile(this, "com.ixreren.worker.provider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    /**
     * Cache-clearing confirmation popup, using the same placement logic as the logout popup.
     */
    private void ShowPopClear() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        final PopupWindow pop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            ViewSet.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + ViewSet.getHeight());
        } else {
            pop.showAsDropDown(ViewSet);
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
                try {
                    // Clears the cache, then re-reads its size for the label and applies the same
                    // "0K" rule as onCreate. If the clear throws, the popup stays open and no
                    // toast is shown.
                    DataCleanManagerHuanCun.clearAllCache(SettingActivity.this);
                    tvSetClear.setText(DataCleanManagerHuanCun.getTotalCacheSize(SettingActivity.this));
                    if ("0K".equals(DataCleanManagerHuanCun.getTotalCacheSize(SettingActivity.this))) {
                        // 0k改为0.0k
                        tvSetClear.setText("0.0K");
                    }

                    pop.dismiss();
                    CommonUtils.showToask(SettingActivity.this, "清除缓存成功~");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reuses the cache-clear dialog layout with new prompt text and a green confirm button to ask
     * before dialing Phone.
     */
    private void ShowPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打客服电话？");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        final PopupWindow pop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            ViewSet.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + ViewSet.getHeight());
        } else {
            pop.showAsDropDown(ViewSet);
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
                // ACTION_CALL dials directly and needs CALL_PHONE. The log line records the check
                // result beside the granted constant.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone));
                Logger.i("call_phone", ActivityCompat.checkSelfPermission(SettingActivity.this,
                        Manifest.permission.CALL_PHONE) + "/" + PackageManager.PERMISSION_GRANTED);
                // Permission is only checked, never requested here. Without it the user is told to
                // grant it in system settings and no call is placed.
                if (ActivityCompat.checkSelfPermission(SettingActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.with(SettingActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
