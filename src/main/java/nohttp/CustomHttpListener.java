/*
 * Handles NoHttp string responses for callers that want a typed model. The body is decrypted when
 * needed and parsed as JSON, and its result.code decides the path. Success codes pass the whole
 * body, parsed by Gson into the class given at construction, to the subclass's doWork. Other codes
 * show toasts or dialogs, refresh the AES public key and call doKeyError, or send the user to the
 * login, registration or filing screens. Codes that match no exact value are grouped by their last
 * three digits, and onFinally runs after every onSucceed whatever path was taken.
 */
package nohttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ixreren.worker.MainActivity;
import com.ixreren.worker.company.CompanyFilingActivity;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.AESkeyUtils;
import utils.CommonDialogUtils;
import utils.GoLoginDialogUtils;
import utils.Logger;
import utils.NoticeDialogUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * 自定义网络请求返回结果
 */
public abstract class CustomHttpListener<T> implements HttpListener<String> {

    private Context context;
    private boolean isGson;
    private Class<?> dataM;
    private JSONObject object;

    /**
     * Static, so it is shared by every listener instance: while it is true no further login dialog
     * is opened, even by other failing requests. Only the two buttons of the login dialog reset
     * it.
     */
    private static boolean isShow = false;	//是否显示正在执行登陆操作

    /**
     * @param context
     * @param isGson
     * @param dataM    成功时解析的数据类型
     */
    public CustomHttpListener(Context context, boolean isGson, Class<?> dataM) {
        this.context = context;
        this.isGson = isGson;
        // Gson fills dataM from the whole top-level body on success, so the class must model the
        // full envelope, not just a data field.
        this.dataM = dataM;
    }

    /**
     * Called with the parsed model and true when result.code is "0" or "15111101". The cast to T
     * is unchecked, so dataM has to match T.
     */
    public abstract void doWork(T cc, boolean b);

    /**
     * Called only after the AES public key has been fetched again for a key-error code, so that a
     * subclass can resend its request.
     */
    public abstract void doKeyError();

    /**
     * The response is decrypted only when a need_decrypt header exists and its first value parses
     * as true, which Boolean.parseBoolean checks case-insensitively. Otherwise the raw string is
     * used.
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        response.getHeaders().toString();
        Logger.i("headers", response.getHeaders().toString());
        try {
            Headers headers = response.getHeaders();
            String s;
            if(headers.getValues("need_decrypt")!=null&&Boolean.parseBoolean(headers.getValues("need_decrypt").get(0))){
                 s = RequesterUtil.getInstance().DecodeResult(response.get());
            }else{
                 s = response.get();

            }
            // An empty body ends processing with no subclass callback, but the finally block still
            // calls onFinally.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            object = new JSONObject(s);
            Logger.i("object++++++", object.toString());
            // getJSONObject throws JSONException when result is missing, which skips all the
            // handling below and goes straight to the catch.
            JSONObject result = object.getJSONObject("result");
            if ("0".equals(result.getString("code")) || "15111101".equals(result.getString("code"))) {
                Gson gson = new Gson();
                doWork((T) gson.fromJson(s, dataM), true);
                return;
            }
            String code = result.getString("code");
            if ("11101102".equals(code)) {
                // On a screen whose local class name contains LoginActivity, the message is shown
                // as a toast, so the user stays on that screen instead of being navigated away by
                // the dialog's buttons.
                if (context instanceof Activity && ((Activity) context).getLocalClassName().contains("LoginActivity")) {
                    ToastUtils.with(context).show(result.getString("message"));
                } else {
                    showGoRegisterDialog(result.getString("message"));
                }
                return;
            } else if ("11101101".equals(code)) {
                if (context instanceof Activity && ((Activity) context).getLocalClassName().contains("LoginActivity")) {
                    ToastUtils.with(context).show(result.getString("message"));
                    return;
                }
                // When a login dialog is already open, this branch does not return and falls
                // through to the suffix switch. For "11101101" the suffix is "101", which matches
                // no case, so the default toast shows the message.
                if(!isShow){
                    isShow = true;
                    showGoLoginDialog(result.getString("message"));
                    return;
                }
                // 登录提示已在显示时，继续按通用错误码处理
            } else if ("15309114".equals(code)) {
            	// An informational dialog with no cancel text; both of its button callbacks are
            	// empty.
            	CommonDialogUtils.getInstance().getDialog(context, "温馨提示", result.getString("message"), "", "我知道了", new CommonDialogUtils.TabClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {

                    }
                });
                return;
            } else if ("15302116".equals(result.getString("code"))) {
                // This code produces no message and no doWork call; only onFinally runs.
                return;
            }
            // Only the last three digits pick the handling below. For example, "15302911" becomes
            // "911" and triggers a key refresh.
            code = code.substring(code.length() - 3);
            Logger.i("code++++++", code);
            switch (code) {
                case "911":
                case "913"://公钥不存在
                case "914"://公钥有误
                case "915"://公钥参数异常
                    // getPublicKey(true) fetches a new key. Only onSuccess acts, by calling
                    // doKeyError, so when the refresh fails the request is not retried.
                    new AESkeyUtils(context, new AESkeyUtils.GetKeyListner() {
                        @Override
                        public void onSuccess() {
                            //刷新成功，重新执行网络请求
                            doKeyError();
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(String b) {

                        }

                    }).getPublicKey(true);
                    break;
                case "985"://账号异常
                    // An empty message shows nothing. For 985 the notice dialog's confirm does
                    // nothing, because showNoticeDialog acts only for 984 and 117.
                    if (!TextUtils.isEmpty(result.getString("message"))) {
                        showNoticeDialog(code, result.getString("message"));
                    }
                    break;
                case "984"://账号异常
                    // The stored tel preference is cleared before the notice, even when the
                    // message is empty and no dialog appears.
                    PreferencesUtils.putString(context, "tel", "");
                    if (!TextUtils.isEmpty(result.getString("message"))) {
                        showNoticeDialog(code, result.getString("message"));
                    }
                    break;
                case "918"://token异常
                case "917":
                case "919":
                    // Token errors use the same login-screen check and isShow guard as 11101101.
                    // Here, though, an already open dialog means nothing is shown at all, instead
                    // of falling through to a toast.
                    if (context instanceof Activity && ((Activity) context).getLocalClassName().contains("LoginActivity")) {
                        ToastUtils.with(context).show(result.getString("message"));
                    } else {
                        if(!isShow){
                            isShow = true;
                            showGoLoginDialog(result.getString("message"));
                        }
                    }
                    break;
                case "197":
                    if (!TextUtils.isEmpty(result.getString("message"))) {
                        // Confirm reads login_type (default 0). If it equals Const.company_login
                        // it opens company filing; otherwise it opens personal information
                        // editing.
                        Dialog dialog = CommonDialogUtils.getInstance().getDialog(context, "温馨提示", result.getString("message"), "取消", "立即完善", new CommonDialogUtils.TabClickListener() {

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void confirm() {
                            	int type = PreferencesUtils.getInt(context, "login_type", 0);
                            	if (Const.company_login == type) {
                            		//企业
                            		Intent in = new Intent(context, CompanyFilingActivity.class);
                                    context.startActivity(in);
								} else {
									//个人
									Intent in = new Intent(context, InformationEditActivity.class);
                                    context.startActivity(in);
								}
                            }
                        });
                        // Whenever this dialog is dismissed, the current Activity is finished
                        // unless it is already finishing.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (context instanceof Activity) {
                                    if (!((Activity) context).isFinishing()) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        });
                    }
                    break;
                case "117"://跳转到企业入驻页面
                    if (!TextUtils.isEmpty(result.getString("message"))) {
                        showNoticeDialog(code, result.getString("message"));
                    }
                    break;
                // These suffixes produce no toast or dialog.
                case "110":
                case "331":
                case "916":
                    break;
                // Any other suffix shows the server message as a toast.
                default:
                    ToastUtils.with(context).show(result.getString("message"));
                    break;
            }

        } catch (JSONException e) {
            // Parse errors are only printed; no subclass callback runs except onFinally.
            e.printStackTrace();
        } finally {
            try {
                // onFinally receives the object field, which is null if this listener has never
                // parsed a body.
                onFinally(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * type is the three-digit suffix. Confirm opens the login-type picker for 984 and company
     * filing for 117, and does nothing for any other value such as 985.
     */
    private void showNoticeDialog(final String type, String message) {
        NoticeDialogUtils.getInstance().getDialog(context, message, new NoticeDialogUtils.ClickListener() {

            @Override
            public void cancle() {
            }

            @Override
            public void confirm() {
                if ("984".equals(type)) {
                    Intent in = new Intent(context, LoginTypeSelectActivity.class);
                    context.startActivity(in);
                }

                if ("117".equals(type)) {
                    Intent in = new Intent(context, CompanyFilingActivity.class);
                    context.startActivity(in);

                }
            }
        });
    }

    /**
     * Both buttons finish the current Activity: cancel returns to MainActivity, and confirm opens
     * the login-type picker.
     */
    private void showGoRegisterDialog(String message) {
        CommonDialogUtils.getInstance().getDialog(context, "温馨提示", message, "取消", "立即注册", new CommonDialogUtils.TabClickListener() {

            @Override
            public void cancel() {
                Intent in = new Intent(context, MainActivity.class);
                context.startActivity(in);

                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void confirm() {

                Intent in = new Intent(context, LoginTypeSelectActivity.class);
                context.startActivity(in);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Both buttons clear isShow before navigating, so the next login error can show a dialog
     * again. Cancel returns to MainActivity and goLogin opens the login-type picker, and each
     * finishes the current Activity.
     */
    private void showGoLoginDialog(String message) {
        GoLoginDialogUtils.getInstance().getDialog(context, message, new GoLoginDialogUtils.ClickListener() {

            @Override
            public void cancle() {
                isShow = false;
                Intent in = new Intent(context, MainActivity.class);
                context.startActivity(in);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void goLogin() {
                isShow = false;
                Intent in = new Intent(context, LoginTypeSelectActivity.class);
                context.startActivity(in);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * A hook that runs after every onSucceed with the parsed top-level JSON; the default does
     * nothing.
     */
    public void onFinally(JSONObject object) throws JSONException {

    }

    /**
     * Network failures are ignored unless a subclass overrides this method.
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }
}
