/*
 * Wraps one refund page response as a ResultM result plus a DataBean payload; both are public
 * fields that are also reachable through getters and setters. DataBean carries the page's text and
 * its list of ReasonVoListBean reasons. Each reason pairs a name and an extra-input flag with a
 * local selection mark. Either top-level object is null when it was never set.
 */
package com.ixreren.worker.privilege.model;

import demon.ResultM;

import java.util.List;

/**
 * The refund page of one owned privilege (workerSpace/privilegeRefundPage.do): what is refunded,
 * the reasons to pick from and the tip shown before submitting.
 */
public class RefundModel {
    /**
     * Public as well as exposed through accessors, so code may read or assign it directly and
     * bypass the setters.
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
        private String title;
        private String amount;
        // 提交退款时回传
        private String privilegePk;
        private String privilegeRefundTipText;
        private String privilegeRefundTipPic;
        /**
         * May be null when never set. getReasonVoList returns the stored list itself, so a change
         * through it, such as toggling isSelect, is seen by every holder of this DataBean.
         */
        private List<ReasonVoListBean> reasonVoList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPrivilegePk() {
            return privilegePk;
        }

        public void setPrivilegePk(String privilegePk) {
            this.privilegePk = privilegePk;
        }

        public String getPrivilegeRefundTipText() {
            return privilegeRefundTipText;
        }

        public void setPrivilegeRefundTipText(String privilegeRefundTipText) {
            this.privilegeRefundTipText = privilegeRefundTipText;
        }

        public String getPrivilegeRefundTipPic() {
            return privilegeRefundTipPic;
        }

        public void setPrivilegeRefundTipPic(String privilegeRefundTipPic) {
            this.privilegeRefundTipPic = privilegeRefundTipPic;
        }

        public List<ReasonVoListBean> getReasonVoList() {
            return reasonVoList;
        }

        public void setReasonVoList(List<ReasonVoListBean> reasonVoList) {
            this.reasonVoList = reasonVoList;
        }

        /**
         * One refund reason; needExtraInput "true" asks for a typed explanation. isSelect is the
         * row's state on screen, not sent by the server.
         */
        public static class ReasonVoListBean {
            private String reasonName;
            /**
             * A string, not a boolean, so callers compare its text; it is null when absent.
             */
            private String needExtraInput;
            /**
             * Starts false for each new instance; the isSelect getter and setSelect setter follow
             * the boolean accessor naming.
             */
            private boolean isSelect;

            public String getReasonName() {
                return reasonName;
            }

            public void setReasonName(String reasonName) {
                this.reasonName = reasonName;
            }

            public String getNeedExtraInput() {
                return needExtraInput;
            }

            public void setNeedExtraInput(String needExtraInput) {
                this.needExtraInput = needExtraInput;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
