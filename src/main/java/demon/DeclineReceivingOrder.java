/*
 * Carries the reply to declining an order: one DataBean whose description and service_tel are
 * plain text. data stays null until set.
 */
package demon;

/**
 * 拒绝接单结果（waitOrder/declineReceivingOrder.do）：说明及客服电话
 */
public class DeclineReceivingOrder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String description;
        /**
         * Its accessors keep the underscore, as getService_tel and setService_tel.
         */
        private String service_tel;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }
    }
}
