package demon;

/**
 * The electronic acceptance form of an order: either errorDialogMsg (why it cannot be opened) or
 * eleYsdTargetUrl (the page that holds it).
 */
public class EleYsdModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String errorDialogMsg;
        private String eleYsdTargetUrl;

        public String getErrorDialogMsg() {
            return errorDialogMsg;
        }

        public void setErrorDialogMsg(String errorDialogMsg) {
            this.errorDialogMsg = errorDialogMsg;
        }

        public String getEleYsdTargetUrl() {
            return eleYsdTargetUrl;
        }

        public void setEleYsdTargetUrl(String eleYsdTargetUrl) {
            this.eleYsdTargetUrl = eleYsdTargetUrl;
        }
    }
}
