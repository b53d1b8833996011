// Stand-in for the NoHttp library (not served): makes string requests and the queue that sends them.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {

    /**
     * Nothing to set up here: every request opens its own HttpURLConnection.
     */
    public static void initialize(Context context) {
    }

    /**
     * A request whose reply body is read as a UTF-8 string.
     */
    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    /**
     * A queue sending its requests on 3 worker threads.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }
}
