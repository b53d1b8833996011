package demon;

/**
 * The number to dial for a caller and callee on an order (common/getTelx.do).
 */
public class OrderTelxBean {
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
        private String telX;

        public String getTelX() {
            return telX;
        }

        public void setTelX(String telX) {
            this.telX = telX;
        }
    }
}
