/*
 * Holds a settings response: a ResultM plus a DateList of mode, order-receiving, city layer and
 * visibility switches, all Strings behind plain accessors.
 */
package demon;

public class SetModel {
    public DateList data;
    public ResultM result;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DateList getData() {
        return data;
    }

    public void setData(DateList data) {
        this.data = data;
    }

    /**
     * Every value is a String flag, so checks should compare text, such as
     * "1".equals(getCouldSeeMoney()), which also yields false for null instead of throwing.
     */
    public static class DateList{
        /**
         * mode : 1
         * recOrder : data:uri
         */

        private String mode;
        private String recOrder;
        /**
         * Splitting a value like "3,5" with split(",") yields the two ids "3" and "5"; a null
         * layer must be checked before splitting.
         */
        private String layer;//显示城市id(多个用,隔开)：3之内
        /**
         * A null or unexpected value matches neither "1" nor "2", so callers must pick a default
         * for that case.
         */
        private String orderRecBtnReadonly ;//1显示 2不显示
        private String readonlyTotalSwitch;//1显示 2不显示
        private String couldSeeMoney;//是否可以查看平台服务费，工人银行卡金额等，1是，0是否

        public String getReadonlyTotalSwitch() {
            return readonlyTotalSwitch;
        }

        public void setReadonlyTotalSwitch(String readonlyTotalSwitch) {
            this.readonlyTotalSwitch = readonlyTotalSwitch;
        }

        public String getOrderRecBtnReadonly() {
            return orderRecBtnReadonly;
        }

        public void setOrderRecBtnReadonly(String orderRecBtnReadonly) {
            this.orderRecBtnReadonly = orderRecBtnReadonly;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getRecOrder() {
            return recOrder;
        }

        public void setRecOrder(String recOrder) {
            this.recOrder = recOrder;
        }

        public String getCouldSeeMoney() {
            return couldSeeMoney;
        }

        public void setCouldSeeMoney(String couldSeeMoney) {
            this.couldSeeMoney = couldSeeMoney;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }
    }

}
