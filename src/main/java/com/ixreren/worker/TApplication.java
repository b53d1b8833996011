package com.ixreren.worker;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.whty.interfaces.entity.RequestMessage;
import com.yanzhenjie.nohttp.NoHttp;

import java.security.interfaces.RSAPublicKey;

import share.Const;

import utils.MyActivityManager;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * The application: one instance reached through gettApplication(), the server's RSA public key,
 * the object store client and a few app-wide page helpers.
 */
public class TApplication extends Application {

    /**
     * Values stored under prefs "payTag" before a payment starts, so the screen that gets the
     * payment result knows which page paid.
     */
    public static final String PayFromCashDeposit = "PayFromCashDeposit";
    public static final String PayFromOrderDe = "PayFromOrderDe";
    public static final String PayFromOrderList = "PayFromOrderList";

    /**
     * Public key from auth/getPublicKey.do, set by AESkeyUtils on every key exchange.
     */
    public static RSAPublicKey PUBLICKEY;

    /**
     * The last RSA-encrypted key message sent to auth/setPrivateKey.do.
     */
    public static RequestMessage message1;

    private static TApplication tApplication;

    /**
     * Object store client. Null until initAliYun, which UploadPicUtils calls with the endpoint of
     * the first STS token it gets.
     */
    public OSSClient oss;

    /**
     * Prefs keys of the signed-in account, emptied by clearData. checkXy, firstLoad, sessionId and
     * AES_KEY belong to the device and stay.
     */
    private static final String[] USER_STRING_KEYS = {"tel", "companyTel", "workerId", "paypwd", "bindFlag",
            "receiptAccount", "accountTypeName", "authStatus", "AlipayNum", "spaceRedPoint", "imLogin", "RedPoint",
            "max_withdraw_amount", "homeIsExist", "isWorkerManager", "isDpdPageShow", "workerCardBaseUrl",
            "workerStatus", "workerAddrInterval", "locationFrequency", "isPay", "isPayTip"};
    private static final String[] USER_INT_KEYS = {"IsLogin", "IsOpen", "Login", "UnRead", "unReadMsgCount"};

    public static TApplication gettApplication() {
        return tApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tApplication = this;
        NoHttp.initialize(this);
        RequesterUtil.getInstance().setDebugOrRelease(1);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Builds the object store client for endpoint. The callers set the STS credentials from the
     * token they fetched with updateCredentialProvider right after.
     */
    public void initAliYun(String endpoint) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), endpoint, new OSSStsTokenCredentialProvider("", "", ""), conf);
    }

    /**
     * Jump type "2": url names an app page as "package;class;action". A class starting with "."
     * is taken relative to the package; with no class the action is used ("#" means none).
     */
    public void toPage(String url) {
        String[] urls = url.split(";");
        Intent intent = new Intent();
        String packageName = urls[0];
        String className = urls.length > 1 ? urls[1] : "";
        String actionName = urls.length > 2 ? urls[2] : "";
        if (!TextUtils.isEmpty(className)) {
            if (className.startsWith(".")) {
                intent.setClassName(packageName, packageName + className);
            } else {
                intent.setClassName(packageName, className);
            }
        } else if (!TextUtils.isEmpty(actionName) && !"#".equals(actionName)) {
            intent.setAction(actionName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Jump type "5": a notice shown as text (title, its time and the content).
     */
    public void toTextPage(String title, String createTime, String content) {
        Intent intent = new Intent(this, TextPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("createTime", createTime);
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Puts str on the clipboard; false when it could not be copied.
     */
    public boolean copyStr(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return false;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", str));
        return true;
    }

    /**
     * Forgets the signed-in account before a new login or on the login type page.
     */
    public void clearData(Context context) {
        for (String key : USER_STRING_KEYS) {
            PreferencesUtils.putString(context, key, "");
        }
        for (String key : USER_INT_KEYS) {
            PreferencesUtils.putInt(context, key, 0);
        }
        Const.workerId = "";
        Const.isShowCompanyNotic = false;
    }

    /**
     * type 0: GPS is off, so the system location settings open; otherwise the app's own details
     * page, where the location permission is granted.
     */
    public void startAppSettings(int type) {
        Intent intent;
        if (type == 0) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Answer of the STS token request in UploadPicUtils.
     */
    public interface UpdateTokenListener {
        void success(String callBackUrl, String bucket, String preUrl);

        void error();
    }
}
