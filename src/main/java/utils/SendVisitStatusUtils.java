/*
 * Reports an ad visit to the server by POST to common/visitStatistics.do on RequesterUtil.httpUrl.
 * The body is built from the type, content url and ad id together with the stored "tel"
 * preference. The public method starts a send with retried set to false. If the server answers
 * with a key error, the listener sends the request once more with retried set to true. A
 * successful result is ignored.
 */
package utils;

import android.app.Activity;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

public class SendVisitStatusUtils {
    public void sendVisitStatus(final Activity activity, final String adId, final String type, final String url) {
        sendVisitStatus(activity, adId, type, url, false);
    }

    /**
     * Each call builds a new request, so the retry sends a fresh one with the same parameters.
     */
    private void sendVisitStatus(final Activity activity, final String adId, final String type, final String url, final boolean retried) {
        final Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/visitStatistics.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("bus_type", type);
        prams.put("bus_content", url);
        prams.put("ad_id", adId);
        new InterfaceHead();
        // RequesterUtil encodes the parameters together with the "tel" value read from preferences
        // for this activity.
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(activity, "tel")));

        CallServer.getRequestInstance().add(activity, 1,
                request, new CustomHttpListener(activity, true, ResultM.class) {
                    @Override
                    public void doWork(Object result, boolean resultcode) {
                    }

                    @Override
                    public void doKeyError() {
                        // A key error sends the same request again with identical arguments, once
                        // only.
                        if (!retried) {
                            sendVisitStatus(activity, adId, type, url, true);
                        }
                    }
                }, false, false);
    }
}
