package demon;

/**
 * The reply to applying for completion. data.code says what is still missing: "10" photos, "20"
 * repair content, "30" the electronic acceptance form; message, leftText and rightText fill the
 * dialog that says so.
 */
public class ApplyCAAModel {

    private ResApplyCAAInfo data;

    public ResApplyCAAInfo getData() {
        return data;
    }

    public void setData(ResApplyCAAInfo data) {
        this.data = data;
    }

    public static class ResApplyCAAInfo {
        private String code;
        private String message;
        private String leftText;
        private String rightText;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLeftText() {
            return leftText;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }
    }
}
