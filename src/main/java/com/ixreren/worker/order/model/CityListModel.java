/*
 * Declares nested classes with no fields or methods, so their instances carry no data.
 */
package com.ixreren.worker.order.model;

/**
 * 城市列表；MyOrderListActivity 只声明了 TotalCityBean 的列表，未填充
 */
public class CityListModel {

    public static class DataBean {

        public static class TotalCityBean {
        }
    }
}
