/*
 * Holds a parsed response whose data object carries a single work address string, read through
 * getData().getWorkAddress().
 */
package com.ixreren.worker.information.model;

public class OriginAddressModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing OriginAddressModel
     * instance.
     */
    public class DataBean {

        private String workAddress;

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }
    }
}
