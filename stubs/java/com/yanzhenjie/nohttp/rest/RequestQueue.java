// Stand-in for the NoHttp library (not served): sends requests on worker threads and posts each result
// to the main looper (onStart, then onSucceed or onFailed, then onFinish).
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yanzhenjie.nohttp.Headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor;
    private final List<Request<?>> requests = Collections.synchronizedList(new ArrayList<Request<?>>());

    public RequestQueue(int threads) {
        executor = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-worker");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * what is handed back unchanged to every callback of this request.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        requests.add(request);
        post(() -> listener.onStart(what));
        executor.execute(() -> {
            Response<T> response = null;
            Exception error = null;
            try {
                if (!request.isCanceled()) {
                    response = request.execute();
                }
            } catch (Exception e) {
                error = e;
                Log.w("NoHttp", "request failed", e);
            } finally {
                requests.remove(request);
            }
            final Response<T> result = response;
            final boolean failed = error != null;
            post(() -> {
                if (!request.isCanceled()) {
                    if (failed) {
                        listener.onFailed(what, new Response<T>(null, new Headers(new HashMap<>())));
                    } else if (result != null) {
                        listener.onSucceed(what, result);
                    }
                }
                listener.onFinish(what);
            });
        });
    }

    /**
     * How many added requests are waiting for or reading their answer.
     */
    public int unFinishSize() {
        return requests.size();
    }

    /**
     * Nothing sets another sign, so a request is its own sign.
     */
    public void cancelBySign(Object sign) {
        synchronized (requests) {
            for (Request<?> request : requests) {
                if (request == sign) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelAll() {
        synchronized (requests) {
            for (Request<?> request : requests) {
                request.cancel();
            }
        }
    }

    /**
     * Cancels everything and ends the worker threads; the queue takes no more requests.
     */
    public void stop() {
        cancelAll();
        executor.shutdownNow();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
