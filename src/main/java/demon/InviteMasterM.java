/*
 * Carries what is needed to share an invite: the result status and a DataBean holding the link,
 * title, icon and message text.
 */
package demon;

/**
 * The invite link of a level, to share (workerManagement/shareForJoin.do).
 */
public class InviteMasterM {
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
        /**
         * Link that the shared message opens; null until set.
         */
        private String jumpUrl;
        private String title;
        /**
         * Icon for the share, kept as the text it was given.
         */
        private String shareIcon;
        /**
         * Body text shown with the title in the share.
         */
        private String content;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
