/*
 * Holds one city entry for a selection screen: its display text, a checked flag toggled through
 * setCheck, and the key/value area entries listed under it. OrderSelectModel carries a list of
 * these.
 */
package com.ixreren.worker.order.model;

import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.List;

public class CityModel {

    private String cityInfo;
    private boolean isCheck;
    private List<BaseKVBean> areaList;

    public String getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<BaseKVBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<BaseKVBean> areaList) {
        this.areaList = areaList;
    }
}
