package nohttp;

import java.util.Date;

/**
 * 请求头：每个请求 JSON 的 "head" 部分，字段名即 JSON 名
 */
public class HttpHeader {
    private String appVersion;
    private String os;
    private String osVersion;
    private String model;
    private String platform;
    private String sessionId;
    /**
     * Written as "yyyy-MM-dd HH:mm:ss" by the Gson of RequesterUtil and AESkeyUtils.
     */
    private Date time;
    /**
     * "true" once a tel is sent, else "false".
     */
    private String iLogin;
    private String tel;
    private String workerId;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setiLogin(String iLogin) {
        this.iLogin = iLogin;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}
