/*
 * Wraps one DataBean holding a business code, an error text and a last-date description. All are
 * public strings with matching accessors.
 */
package demon;

public class CheckTbConditionModel {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean fields stay null until set. Nothing here checks their content, so callers must
     * handle a missing busCode or errorContent.
     */
    public static class DataBean {
        public String busCode;
        public String errorContent;
        public String lastDateDesc;

        public String getLastDateDesc() {
            return lastDateDesc;
        }

        public void setLastDateDesc(String lastDateDesc) {
            this.lastDateDesc = lastDateDesc;
        }

        public String getBusCode() {
            return busCode;
        }

        public void setBusCode(String busCode) {
            this.busCode = busCode;
        }

        public String getErrorContent() {
            return errorContent;
        }

        public void setErrorContent(String errorContent) {
            this.errorContent = errorContent;
        }
    }
}
