/*
 * Models a reply that pairs a ResultM with the list of one order's files. Each file entry gives
 * its type, its status, a small url and an original url, plus a checked flag that only the client
 * sets. The getters and setters do no copying and no checks, so callers share the same list and
 * beans, and data stays null when a reply omits it.
 */
package demon;

import java.util.List;

/**
 * The pictures and videos of an order.
 */
public class MyOrderDetailPicM {
    public ResultM result;
    /**
     * There is no default list, so this stays null until it is set or filled from a reply; check
     * it before iterating.
     */
    public List<PicListBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<PicListBean> getData() {
        return data;
    }

    public void setData(List<PicListBean> data) {
        this.data = data;
    }

    /**
     * One file: fileType "image" or "video"; status "0" waits for review. checked is the local mark
     * of the edit and review lists.
     */
    public static class PicListBean {
        private String fileId;
        private String fileType;
        private String smallFileUrl;
        private String originFileUrl;
        /**
         * The status is kept as text, so compare it with "0" by string equality rather than as a
         * number.
         */
        private String status;
        /**
         * This is false on each new bean, so a freshly loaded list starts with nothing checked.
         */
        private boolean checked;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getSmallFileUrl() {
            return smallFileUrl;
        }

        public void setSmallFileUrl(String smallFileUrl) {
            this.smallFileUrl = smallFileUrl;
        }

        public String getOriginFileUrl() {
            return originFileUrl;
        }

        public void setOriginFileUrl(String originFileUrl) {
            this.originFileUrl = originFileUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
