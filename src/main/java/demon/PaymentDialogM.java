/*
 * Models a reply whose data says whether a deposit must be paid for an order, with the order
 * total, the deposit amount, a description and the order id. Unlike several sibling replies it has
 * no ResultM, so success can only be judged from data. The amounts stay as text and are not
 * checked or parsed here.
 */
package demon;

/**
 * Whether an order's deposit has to be paid before signing in: isPay "1" opens the deposit popup
 * with the amounts below (yuan, as text).
 */
public class PaymentDialogM {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A missing key leaves this null, so compare it as "1".equals(isPay) to avoid a null
         * dereference.
         */
        private String isPay;
        /**
         * 订单总额
         */
        private String orderAmount;
        /**
         * 押金金额
         */
        private String depositAmount;
        /**
         * 押金说明
         */
        private String description;
        /**
         * Carries the order id inside the reply itself, so the data can be tied to an order
         * without other state.
         */
        private String orderId;

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
