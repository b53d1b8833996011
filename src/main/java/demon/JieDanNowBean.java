/*
 * Holds the check run before taking an order: a DataBean with a y/n flag plus title, message and
 * link text. Unlike the other replies, it has no result field.
 */
package demon;

/**
 * 接单前是否需要升级（workerOrder/needWorkerUpgradeInfo.do）
 */
public class JieDanNowBean {

    /**
     * Null until set, so the flag check must handle a missing data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * enable "y" = upgrade first, "n" = go on.
     */
    public static class DataBean {
        /**
         * A text flag, compared as a string such as "y".equals(enable). Any other value, null
         * included, fails that test.
         */
        private String enable;
        private String title;
        private String content;
        /**
         * Link for the upgrade step, as text.
         */
        private String jumpUrl;

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
