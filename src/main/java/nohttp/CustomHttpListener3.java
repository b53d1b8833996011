/*
 * Decrypts a NoHttp response when its need_decrypt header says so, then parses it as JSON. Only
 * when result.code is "0" is the data object passed to doWork with true. Any other code, or any
 * parse error such as a missing result or data field, leads to no doWork call, and onFinally then
 * runs with the parsed top-level object.
 */
package nohttp;

import android.content.Context;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import utils.RequesterUtil;

/**
 * 自定义网络请求返回结果
 */
public abstract class CustomHttpListener3 implements HttpListener<String> {

    private Context context;
    private boolean isGson;
    private JSONObject object;



    /**
     * @param context
     * @param isGson
     */
    public CustomHttpListener3(Context context, boolean isGson) {
        this.context = context;
        this.isGson = isGson;
    }

    public abstract void doWork(JSONObject cc, boolean b);

    @Override
    public void onSucceed(int what, Response<String> response) {
        try {
            Headers headers = response.getHeaders();
            String s;
            // Decryption applies only when the first need_decrypt header value parses as true;
            // otherwise the raw body is used.
            if(headers.getValues("need_decrypt")!=null&&Boolean.parseBoolean(headers.getValues("need_decrypt").get(0))){
                s = RequesterUtil.getInstance().DecodeResult(response.get());
            }else{
                s = response.get();
            }
            // There is no empty-body check here, so an empty string throws JSONException, which is
            // only printed.
            object = new JSONObject(s);
            JSONObject result = object.getJSONObject("result");
            if ("0".equals(result.getString("code"))) {
                Gson gson = new Gson();
                 // data has to be a JSON object; an array or a missing field throws and skips
                 // doWork.
                 doWork(object.getJSONObject("data"), true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
