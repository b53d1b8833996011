/*
 * Keeps one process-wide NoHttp request queue behind a lazily created singleton. Before queueing,
 * add puts the stored session id into a "session_id" header, wraps the callback in an
 * HttpResponseListener, and, when no id is stored, first runs the AES key exchange and queues from
 * its callback. cancelBySign, cancelAll and stopAll act on that same queue.
 */
package nohttp;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import utils.AESkeyUtils;
import utils.PreferencesUtils;

public class CallServer {
    private static CallServer callServer;
    private RequestQueue requestQueue;
    private static DownloadQueue downloadQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * 得到CallServer的实例
     */
    public static synchronized CallServer getRequestInstance() {
        // The method is synchronized, so concurrent first calls cannot create two instances and
        // two queues.
        if (callServer == null)
            callServer = new CallServer();
        return callServer;
    }

    /**
     * The what value goes to the queue as given, while canCancel and isLoading go to
     * HttpResponseListener along with the callback.
     */
    public <T> void add(final Context context, int what, final Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        // With no stored session id, a key exchange runs first. On error the request is still
        // queued, with the session id the exchange stored, so that the callback receives the outcome.
        if(TextUtils.isEmpty(PreferencesUtils.getString(context, "sessionId"))){
            AESkeyUtils aesKeyUtils = new AESkeyUtils(context, new AESkeyUtils.GetKeyListner() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    // Reads the session id when the callback runs, so the header carries whatever
                    // the exchange stored.
                    request.addHeader("session_id", PreferencesUtils.getString(context, "sessionId"));
                    requestQueue.add(what, request, new HttpResponseListener<T>(context, request, callback, canCancel, isLoading));
                }
                @Override
                public void onError(String msg) {
                    onSuccess();
                }
            });
            aesKeyUtils.getPublicKey(false);
        }else {
            request.addHeader("session_id", PreferencesUtils.getString(context, "sessionId"));
            requestQueue.add(what, request, new HttpResponseListener<T>(context, request, callback, canCancel, isLoading));
        }
    }

    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

    public void stopAll() {
        // The singleton keeps this queue after stop, so later add calls still go to it.
        requestQueue.stop();

    }
}
