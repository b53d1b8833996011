/*
 * Wraps a result status and one page of message beans, with totalPage giving the page count; the
 * nested list sits under a field that is also named data.
 */
package com.ixreren.worker.msg;

import demon.ResultM;
import java.util.List;

/**
 * One page of messages of a type (msgCenter/msgList.do).
 */
public class OrderMsgListModel {
    /**
     * Public as well as behind accessors, so it can be read or set either way.
     */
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
         * An int, so it is 0 when never set, not null.
         */
        private int totalPage;
        /**
         * Null when never set, so callers need to check it before iterating.
         */
        private List<RespMsgListBean> data;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<RespMsgListBean> getData() {
            return data;
        }

        public void setData(List<RespMsgListBean> data) {
            this.data = data;
        }
    }
}
