/*
 * Uploads local files to Alibaba Cloud OSS for an order (type 0) or a worker (type 1) and hands
 * the server-confirmed results to a listener. upLoadPicToAliYun clears the previous batch, shows a
 * progress dialog and, on a new thread, fetches a temporary STS token. The token's callback URL,
 * bucket and URL prefix then drive ossUpload. ossUpload sends one file at a time, each completion
 * callback recursing on the remaining paths and adding accepted replies to the shared result list,
 * until the paths run out or one upload fails.
 */
package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixreren.worker.TApplication;
import com.google.gson.Gson;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.AliYunTokenModel;
import demon.UploadParmasModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

public class UploadPicUtils {
    StringBuilder ids = new StringBuilder();
    private boolean isPic;
    /**
     * The same list object is passed to upSuccess and is cleared when the next upload on this
     * instance starts, so a listener that keeps it should copy it.
     */
    private List<AliYunResultModel> list = new ArrayList<>();
    private Activity activity;
    public UpLoadListener upLoadListener;
    private ProgressDialog progressDialog;

    public UploadPicUtils(UpLoadListener upLoadListener, Activity activity) {
        this.upLoadListener = upLoadListener;
        this.activity = activity;
    }

    /**
     * Each call returns a new instance, so no results or dialog are shared between callers.
     */
    public static final UploadPicUtils getInstance(Activity activity, UpLoadListener
            upLoadListener) {
        return new UploadPicUtils(upLoadListener, activity);
    }

    /**
     * Fetches temporary OSS credentials: type 0 posts to the order token endpoint and type 1 to
     * the worker one. The request carries an empty parameter map, encoded together with the stored
     * "tel" preference, and the outcome goes only to listener.
     */
    private void upDateAliYunToken(int type, final TApplication.UpdateTokenListener listener) {
        Request<String> mRequest = null;

        switch (type) {
            case 0:
                mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "upload/getOrderSTSToken.do", Const.POST);
                break;
            case 1:
                mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "upload/getWorkerSTSToken.do", Const.POST);
                break;
        }
        Map<String, String> prams = new HashMap<>();
        InterfaceHead ih = new InterfaceHead();


        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication(), "tel")));
        CallServer.getRequestInstance().add(TApplication.gettApplication(), 0, mRequest, new CustomHttpListener(TApplication.gettApplication(), true, AliYunTokenModel.class) {
            @Override
            public void doWork(Object object, boolean isNetLoading) {
                AliYunTokenModel info2 = (AliYunTokenModel) object;
                // All four of key id, secret, security token and endpoint must be non-empty;
                // otherwise listener.error() is called and no upload starts.
                if (!TextUtils.isEmpty(info2.getData().getAccessKeyId()) && !TextUtils.isEmpty(info2.getData().getAccessKeySecret()) && !TextUtils.isEmpty(info2.getData().getSecurityToken()) && !TextUtils.isEmpty(info2.getData().getEndpoint())) {
                    Logger.i("getTempAK++++", info2.getData().getAccessKeyId());
                    // The application-wide client is built from the endpoint only when it does not
                    // exist yet; later tokens refresh its credentials but keep the first endpoint.
                    if (TApplication.gettApplication().oss == null) {
                        String initEndPoint = info2.getData().getEndpoint();
                        TApplication.gettApplication().initAliYun(initEndPoint);
                    }
                    // Replaces the credentials on the application-wide client, so later OSS calls
                    // made through it use this token.
                    TApplication.gettApplication().oss.updateCredentialProvider(new OSSStsTokenCredentialProvider(info2.getData().getAccessKeyId(), info2.getData()
                            .getAccessKeySecret(), info2.getData().getSecurityToken()));

                    listener.success(info2.getData().getCallbackUrl(), info2.getData().getBucket(), info2.getData().getPreUrl());
                } else {
                    listener.error();
                }

            }

            // A key error from the server is reported through the same error() as missing
            // credentials.
            @Override
            public void doKeyError() {
                listener.error();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * paths is consumed in place: each handled entry is removed, so after a run without failures
     * the caller's list is empty. It must be mutable, since an immutable list throws on the first
     * removal. id becomes the object key prefix and the order or user id in the callback.
     */
    public void upLoadPicToAliYun(final int type, final String id, final List<String> paths) {
        if (ids.length() > 0) {
            ids.delete(0, ids.length() - 1);
        }
        if (list.size() > 0) {
            list.clear();
        }
        createDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {
                upDateAliYunToken(type, new TApplication.UpdateTokenListener() {
                    @Override
                    public void success(String callBackUrl, final String bucket, final String preUrl) {
                        ossUpload(id, paths, callBackUrl, type, bucket, preUrl);
                    }

                    @Override
                    public void error() {
                        progressDialog.dismiss();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TApplication.gettApplication(), "上传组件初始话失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        }).start();
    }

    /**
     * Uploads urls.get(0) and recurses on the rest, so files go strictly one after another, each
     * removed from the head before the next step. Blank entries and paths that do not exist are
     * dropped without an upload.
     */
    private void ossUpload(final String id, final List<String> urls, final String callbackUrl, int type, final String bucket, final String preUrl) {

        final UploadParmasModel model = new UploadParmasModel();
        // type 0 tags the callback as an order file keyed by order_id; any other type tags it as a
        // worker ID card keyed by user_id.
        if (type == 0) {
            model.bus_type = "order_file";
            model.order_id = id;
        } else {
            model.bus_type = "worker_idcard";
            model.user_id = id;
        }
        // Base case: with no paths left the dialog closes and upSuccess receives the collected
        // list, but only if the dialog is still showing at that moment.
        if (urls.size() <= 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        upLoadListener.upSuccess(list);
                    }
                }
            });


        } else {
            final String url = urls.get(0);
            if (TextUtils.isEmpty(url)) {
                urls.remove(0);
                ossUpload(id, urls, callbackUrl, type, bucket, preUrl);
            } else {
                File file = new File(url);


                if (file != null && file.exists()) {
                    String suffix = "";
                    if (file.isFile()) {
                        // The suffix runs from the last dot, so "scan.v2.jpg" gives ".jpg"; a name
                        // without a dot gets none.
                        int dotIndex = file.getName().lastIndexOf(".");
                        if (dotIndex >= 0) {
                            suffix = file.getName().substring(dotIndex);
                        }
                    }

                    // 构造上传请求
                    String object = id + "/" + getTime() + suffix;
                    // The object key is id, a slash, the 19-character stamp from getTime and the
                    // suffix; file_url is preUrl followed by that same key.
                    PutObjectRequest put = new PutObjectRequest(bucket, object, url);
                    model.file_url = preUrl + object;
                    // Serialized only after file_url is set, so the callback JSON carries this
                    // file's URL.
                    final String paramsJson = new Gson().toJson(model);

// 异步上传时可以设置进度回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        }
                    });

// Server端异步回调设置。
                    put.setCallbackParam(new HashMap<String, String>() {
                        {
                            put("callbackUrl", callbackUrl);
                            put("callbackBodyType", "application/json");
                            // ${mimeType} and ${size} are placeholders the storage service fills
                            // in when it calls callbackUrl; by_params carries the serialized model
                            // beside them.
                            put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"by_params\":" + paramsJson + "}");
                        }
                    });
                    TApplication.gettApplication().oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Logger.i("picUrl++", model.file_url);
                            Logger.i("result", "成功/" + result.getServerCallbackReturnBody());
                            // The callback server's reply is parsed into a result. A reply without
                            // data or with an empty fileId is left out of the list but does not
                            // stop the remaining uploads.
                            AliYunResultModel uploadResultModel = new Gson().fromJson(result.getServerCallbackReturnBody(), AliYunResultModel.class);
                            urls.remove(0);
                            if (uploadResultModel.getData() != null && !TextUtils.isEmpty(uploadResultModel.getData().getFileId())) {
                                uploadResultModel.getData().setReal_path(model.file_url);
                                list.add(uploadResultModel);
                            }
                            // Recursing from the completion callback starts the next file only
                            // after this one has finished.
                            ossUpload(id, urls, callbackUrl, type, bucket, preUrl);
                        }

                        // The chain stops here: the failed path stays at the head of urls, later
                        // paths are not tried, and results collected so far are not delivered;
                        // only upFailure is called.
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                            upLoadListener.upFailure();
                            // 请求异常
                            Logger.i("result", "失败/" + request.getUploadFilePath());
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                // 服务异常
                                Logger.i("ErrorCode", serviceException.getErrorCode());
                                Logger.i("RequestId", serviceException.getRequestId());
                                Logger.i("HostId", serviceException.getHostId());
                                Logger.i("RawMessage", serviceException.getRawMessage());
                            }

                        }
                    });
                } else {

                    urls.remove(0);
                    ossUpload(id, urls, callbackUrl, type, bucket, preUrl);
                }
            }
        }
    }

    /**
     * Returns the time as yyyyMMddHHmmss (14 digits) followed by a five-digit random number, so
     * two keys made in the same second differ except by chance.
     */
    private String getTime() {
        Calendar c = Calendar.getInstance();
        java.text.SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        // Math.random() is in [0, 1), so the product is in [10000, 100000) and the cast gives
        // 10000 to 99999, always five digits. For example, 0.5 gives 5.5 * 10000 = 55000.
        int num = (int) ((Math.random() * 9 + 1) * 10000);
        return f.format(c.getTime()) + num;
    }

    public interface UpLoadListener {
        void upSuccess(List<AliYunResultModel> list);
        void upFailure();
    }


    /**
     * Builds the dialog only once per instance, non-cancelable so back-press cannot hide it during
     * an upload, and shows it unless it is already visible.
     */
    private void createDialog() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("");
            progressDialog.setMessage("正在上传中...请稍后");

            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }


}
