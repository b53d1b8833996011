/*
 * Plain response holder: result and data are public fields that also have getters and setters, and
 * nothing here sets defaults or checks values. An unset field therefore reads as null, and
 * DataBean groups the order fields with the list of rows.
 */
package demon;

import java.util.List;

/**
 * The detail of one goods-deposit entry (orderDeposit/wddDetailInfo.do): its order and the
 * ordered name/value rows of the deposit (date, deposit, penalty, [reason,] amount, account).
 */
public class WddDetailInfoM {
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
        private String orderId;
        private String orderTypeName;
        private List<DepositInfo> depositInfo;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public List<DepositInfo> getDepositInfo() {
            return depositInfo;
        }

        public void setDepositInfo(List<DepositInfo> depositInfo) {
            this.depositInfo = depositInfo;
        }

        /**
         * DepositInfo adds nothing to JiaoYIXQM.DataBean.ItemsBean, so each row reuses that type's
         * fields and accessors unchanged. Changing that item class changes the shape of these rows
         * too.
         */
        public static class DepositInfo extends JiaoYIXQM.DataBean.ItemsBean {}
    }
}
