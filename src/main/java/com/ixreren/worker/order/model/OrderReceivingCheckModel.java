/*
 * Wraps the result of a check run before an order is accepted. The outer object exposes only a
 * Data payload. BeforeOrderReceivingCheckAction reads that payload: busType picks which dialog to
 * show, busMessage is the dialog's body text, qyBuyGuidePicUrl is the image for the privilege
 * branch, and DepositInfo supplies the tip text for the deposit dialogs.
 */
package com.ixreren.worker.order.model;

public class OrderReceivingCheckModel {
    /**
     * Only a getter exists, and no method in this class assigns the field, so it stays null unless
     * it is filled from outside these methods.
     */
    private Data data;

    public Data getData() { return data; }

    public static class Data{
        /**
         * Reason code that BeforeOrderReceivingCheckAction switches on; that class acts only when
         * both this value and busMessage are non-empty.
         */
        private String busType;
        /**
         * Shown as the body of every normal tip dialog, and it is required even for branches whose
         * dialogs do not display it.
         */
        private String busMessage;
        /**
         * Used only for the privilege branch; when it is empty, that branch shows nothing.
         */
        private String qyBuyGuidePicUrl;
        private DepositInfo depositInfo;
        private boolean refreshOnly;
        public String getQyBuyGuidePicUrl() { return qyBuyGuidePicUrl; }
        public void setQyBuyGuidePicUrl(String qyBuyGuidePicUrl) { this.qyBuyGuidePicUrl = qyBuyGuidePicUrl; }
        public DepositInfo getDepositInfo() {
            return depositInfo;
        }
        public void setDepositInfo(DepositInfo depositInfo) {
            this.depositInfo = depositInfo;
        }

        public boolean isRefreshOnly() {
            return refreshOnly;
        }

        public void setRefreshOnly(boolean refreshOnly) {
            this.refreshOnly = refreshOnly;
        }

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public String getBusMessage() {
            return busMessage;
        }

        public void setBusMessage(String busMessage) {
            this.busMessage = busMessage;
        }
        //保证金参数
        public static class DepositInfo{
            private String depositAmount;//保证金金额
            private String orderId;
            private String orderAmount;
            /**
             * Only this field is read by BeforeOrderReceivingCheckAction; it becomes the text of
             * the pay-deposit and upgrade-deposit dialogs. The amounts and the order id are not
             * read there.
             */
            private String paymentBondTip;
            private String description;

            public String getDepositAmount() {
                return depositAmount;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPaymentBondTip() {
                return paymentBondTip;
            }

            public void setPaymentBondTip(String paymentBondTip) {
                this.paymentBondTip = paymentBondTip;
            }
        }
    }
}
