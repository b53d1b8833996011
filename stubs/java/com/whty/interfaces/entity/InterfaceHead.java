// Stand-in for the whty interfaces library (not served): the older request head (client facts and extra
// values).
package com.whty.interfaces.entity;

import java.util.Map;

public class InterfaceHead {
    private String appVersion;
    private String os;
    private String osVersion;
    private String model;
    private String iLogin;
    private Map<String, String> other;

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

    public void setiLogin(String iLogin) {
        this.iLogin = iLogin;
    }

    public void setOther(Map<String, String> other) {
        this.other = other;
    }
}
