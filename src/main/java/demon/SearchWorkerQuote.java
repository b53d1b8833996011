/*
 * Carries a quote for an order. DataBean holds the order id and the labour, materials and other
 * prices, and Result holds a code and message.
 */
package demon;

public class SearchWorkerQuote {

    public DataBean data;
    public Result result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Prices are Strings, so a total needs parsing: "100" + "20" would give "10020" rather than
     * 120.
     */
    public static class DataBean{
        public String orderId;
        public String labourPrice;
        public String materialsPrice;
        public String otherPrice;


        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getLabourPrice() {
            return labourPrice;
        }

        public void setLabourPrice(String labourPrice) {
            this.labourPrice = labourPrice;
        }

        public String getMaterialsPrice() {
            return materialsPrice;
        }

        public void setMaterialsPrice(String materialsPrice) {
            this.materialsPrice = materialsPrice;
        }

        public String getOtherPrice() {
            return otherPrice;
        }

        public void setOtherPrice(String otherPrice) {
            this.otherPrice = otherPrice;
        }
    }

    /**
     * This Result is its own type. SetOutSignM.Result and SignInM.Result have the same two fields
     * but cannot be assigned to one another.
     */
    public static class Result{
        public String code;
        public String message;
    }

}
