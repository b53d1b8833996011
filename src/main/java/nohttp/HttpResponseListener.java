/*
 * Adapts NoHttp's OnResponseListener to an HttpListener, optionally showing a SimpleArcDialog
 * loading indicator while the request runs. The dialog is created in the constructor, shown in
 * onStart and dismissed in onFinish. Only onSucceed is passed on to the callback; onFailed does
 * nothing here.
 */
package nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import utils.Logger;

import views.SimpleArcDialog;

/**
 * <p>Http通用回调，带有加载动画。</p>
 *
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * Dialog.
     */
    private SimpleArcDialog mDialog;

    /**
     * Request.
     */
    private Request<?> mRequest;

    /**
     * 结果回调.
     */
    private HttpListener<T> callback;
    private boolean isLoading=false;
    Context mcontext;


    /**
     * @param context      context用来实例化dialog.
     * @param request      请求对象.
     * @param httpCallback 回调对象.
     * @param canCancel    是否允许用户取消dialog.
     * @param isLoading    是否显示dialog.
     */

    public HttpResponseListener(Context context, Request<?> request,
                                HttpListener<T> httpCallback, boolean canCancel, boolean isLoading) {
        mRequest = request;

        // No dialog is built when there is no context or when isLoading is false, so onStart and
        // onFinish then skip it.
        if (context != null && isLoading) {
            if (mDialog == null) {
                mDialog = new SimpleArcDialog(context);
            }
            mDialog.setCancelable(canCancel);
        }

        this.callback = httpCallback;
        this.isLoading=isLoading;


        this.mcontext=context;
    }

    /**
     * 开始请求, 这里显示一个dialog.
     */
    @Override
    public void onStart(int what) {
        // show is called only when the dialog exists, loading was requested and the dialog is not
        // already visible.
        if (mDialog != null&&isLoading&&!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 结束请求, 这里关闭dialog.
     */
    @Override
    public void onFinish(int what) {

        // Any exception from dismiss is logged with its message and not rethrown, so onFinish
        // never passes a dialog error to NoHttp.
        try{
            if ( isLoading&&mDialog != null&&mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }catch (Exception e){
            Logger.i("Exception",e.getMessage());
        }

    }

    /**
     * 成功回调的方法，转交给回调对象处理。
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        // With a null callback the result is dropped without notice.
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

    /**
     * 失败回调的方法。
     */
    @Override
    public void onFailed(int what, Response<T> response) {

    }


}
