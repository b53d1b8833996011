/*
 * Holds phone details gathered by PhoneUtils and supplies a device id and a session id. The device
 * id comes from PhoneUtils.getDvid, falls back to the URL-encoded IMEI, and is cached in the
 * object. The session id lives in preferences under "session_id" and is created on first use.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * @Description: 保存手机信息
 */

public class PhoneInfo {
    private String deviceid, telNum, imei;// 设备Id，电话号码，国际移动设备识别码
    private int simState;// SIM卡的状态码
    private String imsi; //用户识别码
    private int SMS_CellId;// 基站编号
    private int SMS_LAC;// 位置区域码

    public int getSMS_CellId() {
        return SMS_CellId;
    }

    public void setSMS_CellId(int sMS_CellId) {
        this.SMS_CellId = sMS_CellId;
    }

    public int getSMS_LAC() {
        return SMS_LAC;
    }

    public void setSMS_LAC(int sMS_LAC) {
        this.SMS_LAC = sMS_LAC;
    }

    public String getDeviceid(Context context) {
        // The fallback runs only when getDvid gives an empty value; the result is kept, so later
        // calls return it without another lookup.
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = PhoneUtils.getDvid(context);
        }

        if (TextUtils.isEmpty(deviceid)) {
            deviceid = strUtf(getImei());
        }
        return deviceid;
    }

    public String strUtf(String param) {

        String result = "";

        // Null or empty input gives "", and if encoding fails the raw input is returned.
        if (TextUtils.isEmpty(param)) {

            return result;

        }

        result = param;

        try {

            result = URLEncoder.encode(param, "utf-8");

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }

        return result;

    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * 手机号码
     */
    public String getTelNum() {
        // Turns null into "" once, so callers never see null.
        if (telNum == null) {
            telNum = "";
        }
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }
        return imei;
    }

    public String getSession_id(Context context) {
        String session_id = PreferencesUtils.getString(context, "session_id", "");
        // A missing or empty stored id is replaced by a random UUID; the value is written back on
        // every call, so later calls return the same id.
        if (TextUtils.isEmpty(session_id)) {
            session_id = UUID.randomUUID().toString();
        }
        PreferencesUtils.putString(context, "session_id", session_id);
        return session_id;
    }

    public void setSession_id(Context context) {
        // Always overwrites the stored id, so the next getSession_id returns this new UUID.
        String session_id = UUID.randomUUID().toString();
        PreferencesUtils.putString(context, "session_id", session_id);
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public int getSimState() {
        return simState;
    }

    public void setSimState(int simState) {
        this.simState = simState;
    }

}
