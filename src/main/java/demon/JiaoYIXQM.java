/*
 * Holds the detail of one fund record: the result status, plus a DataBean with the business type
 * name, description, amount and its colour, the linked order, and a list of extra name/value rows.
 * Every value is a string. The items list lets the reply add labelled rows without new fields.
 */
package demon;

import java.util.List;

/**
 * The detail of one fund record (workerAccount/dealRecordDetail.do).
 */
public class JiaoYIXQM {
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
        private String busTypeName;
        private String content;
        /**
         * Amount kept as text and unparsed, so any arithmetic on it needs a conversion first.
         */
        private String amount;
        /**
         * Colour to show the amount in, as text.
         */
        private String amountColor;
        // 关联订单，两者都有时可查看订单、申请纠纷
        private String orderType;
        /**
         * Order id as text. It is null when the reply carries no order.
         */
        private String orderId;
        /**
         * Extra rows in the order they were set, or null when absent.
         */
        private List<ItemsBean> items;

        public String getBusTypeName() {
            return busTypeName;
        }

        public void setBusTypeName(String busTypeName) {
            this.busTypeName = busTypeName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmountColor() {
            return amountColor;
        }

        public void setAmountColor(String amountColor) {
            this.amountColor = amountColor;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One labelled row: name is the label and value is the text shown beside it.
         */
        public static class ItemsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
