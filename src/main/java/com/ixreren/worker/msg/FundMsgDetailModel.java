/*
 * Holds a response as a result status plus a data payload, where the payload carries an amount, a
 * status label and a list of row models. The fields are plain values with getters and setters and
 * no checks, so anything the source leaves out stays null.
 */
package com.ixreren.worker.msg;

import demon.KeyValueModel;
import demon.ResultM;
import java.util.List;

/**
 * A fund message (msgCenter/detailMsg.do): amount, status and its label/value rows.
 */
public class FundMsgDetailModel {
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as text, so the value shows exactly as received and is never parsed here.
         */
        private String amount;
        private String statusName;
        private List<ValueBean> listMsg;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public List<ValueBean> getListMsg() {
            return listMsg;
        }

        public void setListMsg(List<ValueBean> listMsg) {
            this.listMsg = listMsg;
        }

        /**
         * Adds nothing to KeyValueModel; it only gives the row type a name under this model.
         */
        public static class ValueBean extends KeyValueModel {}
    }
}
