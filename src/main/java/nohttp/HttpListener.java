/*
 * Callback pair that HttpResponseListener forwards NoHttp results to.
 */
package nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 自定义网络请求回调接口
 */
public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

}
