/*
 * Holds a share reply: a result status plus data with a card's title, body text, icon address and
 * target page, all kept as text.
 */
package demon;

/**
 * What a shared web card shows: title, text, icon and the page it opens.
 */
public class VisitCardShareM {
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
        private String title;
        private String content;
        /**
         * The icon is named shareIcon here but iconUrl in ShareMiniProgramModel. The two cards
         * therefore cannot share accessor calls.
         */
        private String shareIcon;
        /**
         * This is the page opened from the card. It is null if not sent.
         */
        private String jumpUrl;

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

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
