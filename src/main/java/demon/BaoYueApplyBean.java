/*
 * Parsed reply for a help page: result carries the status and DataBean the page's two strings.
 */
package demon;

/**
 * A help page: its title and the address of its content (common/help_content.do).
 */
public class BaoYueApplyBean {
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

    /**
     * content and adJumpUrl are independent strings. Either may be null, and nothing here falls
     * back from one to the other.
     */
    public static class DataBean {
        private String content;
        private String adJumpUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdJumpUrl() {
            return adJumpUrl;
        }

        public void setAdJumpUrl(String adJumpUrl) {
            this.adJumpUrl = adJumpUrl;
        }
    }
}
