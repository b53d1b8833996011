/*
 * Holds a share reply: a result status, then data with the mini program id, the path to open, a
 * fallback page and the card's title, description and icon. All values are text and none is
 * checked or defaulted here.
 */
package demon;

/**
 * What to share as a WeChat mini program card: the program (appID, path) and the card's text and
 * icon.
 */
public class ShareMiniProgramModel {
    /**
     * This is null until set. Read it before trusting data.
     */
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
     * compatibilityUrl is the web page shown where mini programs are not supported.
     */
    public static class DataBean {
        private String appID;
        /**
         * This is the path opened inside the mini program, unlike compatibilityUrl, which is a web
         * page.
         */
        private String jumpUrl;
        private String compatibilityUrl;
        private String title;
        private String desc;
        /**
         * The icon address is text and is null if not sent.
         */
        private String iconUrl;

        public String getAppID() {
            return appID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getCompatibilityUrl() {
            return compatibilityUrl;
        }

        public void setCompatibilityUrl(String compatibilityUrl) {
            this.compatibilityUrl = compatibilityUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
