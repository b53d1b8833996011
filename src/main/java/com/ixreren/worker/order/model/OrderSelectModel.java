/*
 * Response wrapper for order filter options. Data holds a brand list of key/value entries and a
 * city list, and each CityModel nests its own area list, so the choices form two levels: city,
 * then area.
 */
package com.ixreren.worker.order.model;

import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.List;

public class OrderSelectModel {
    public OrderSelectBean getData() {
        return data;
    }

    public void setData(OrderSelectBean data) {
        this.data = data;
    }

    private OrderSelectBean data;

    public static class OrderSelectBean {
        private List<BaseKVBean> brandList;
        private List<CityModel> cityList;

        public List<BaseKVBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BaseKVBean> brandList) {
            this.brandList = brandList;
        }

        public List<CityModel> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityModel> cityList) {
            this.cityList = cityList;
        }
    }
}
