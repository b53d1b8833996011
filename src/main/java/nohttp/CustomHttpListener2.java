/*
 * Passes a NoHttp response body to doWork as a raw string, with a flag telling whether it was a
 * JSON envelope whose result.code is "0". Bodies without the text "code", or that fail to parse,
 * reach doWork with false. A parsed body with any other code gets no doWork call, and onFinally
 * runs afterwards in every case.
 */
package nohttp;

import android.content.Context;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义网络请求返回结果
 */
public abstract class CustomHttpListener2 implements HttpListener<String> {

    private Context context;
    private boolean isGson;
    private JSONObject object;



    /**
     * @param context
     * @param isGson
     */
    public CustomHttpListener2(Context context, boolean isGson) {
        this.context = context;
        this.isGson = isGson;
    }

    public abstract void doWork(String cc, boolean b);

    @Override
    public void onSucceed(int what, Response<String> response) {
        try {
            // This is a plain substring test: any body containing "code" anywhere, even inside a
            // message, is treated as an envelope and parsed.
            if(response.get().contains("code")){
                object = new JSONObject(response.get());
                JSONObject result = object.getJSONObject("result");
                if ("0".equals(result.getString("code"))) {
                    Gson gson = new Gson();
                    doWork(response.get(), true);
                }
            }else{
                doWork(response.get(), false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A body that mentions "code" but is not valid JSON, or has no result object, still
            // reaches doWork, with false.
            doWork(response.get(), false);
        } finally {
            try {
                onFinally(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onFinally(JSONObject object) throws JSONException {

    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }

    public void clearLogin(){

    }
}
