/*
 * Holds one page of the withdrawable-orders reply: a result status plus a data block with the
 * total page count and the orders on that page.
 */
package com.ixreren.worker.company.tixian.model;

import demon.ResultM;
import java.util.List;

/**
 * Reply of workerAccount/orderWithdrawList.do: one page of the orders a company can withdraw.
 */
public class OrderWithdrawListModel {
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

    /**
     * totalPage is an int, so it reads 0 when never set, while data stays null.
     */
    public static class DataBean {
        private int totalPage;
        private List<OrderInfo> data;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<OrderInfo> getData() {
            return data;
        }

        public void setData(List<OrderInfo> data) {
            this.data = data;
        }
    }
}
