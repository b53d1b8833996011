/*
 * Holds a version-check reply: a result status plus data with the update type, title, content
 * text, download address and version code, all as text.
 */
package demon;

/**
 * The newest app version. updateType "0" no update, "1" optional, "2" forced; uploadUrl is the apk
 * to fetch.
 */
public class VersionM {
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
         * The type is text, not a number, so compare with equals, for example
         * "2".equals(updateType). A null type matches none of the three values.
         */
        private String updateType;
        private String updateTitle;
        private String updateContent;
        /**
         * The download address is null if not sent.
         */
        private String uploadUrl;
        /**
         * The version code is text, so compare it as a number after parsing. As strings, "10"
         * sorts before "9".
         */
        private String versionCode;

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public String getUpdateTitle() {
            return updateTitle;
        }

        public void setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }
}
