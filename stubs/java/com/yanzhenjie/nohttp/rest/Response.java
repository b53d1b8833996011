// Stand-in for the NoHttp library (not served): a reply, its parsed body and its headers.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {
    private final T result;
    private final Headers headers;

    Response(T result, Headers headers) {
        this.result = result;
        this.headers = headers;
    }

    /**
     * The parsed body; null when the request failed.
     */
    public T get() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }
}
