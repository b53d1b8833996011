/*
 * Parsed reply for a worker's choosable items. DataBean lists the items, the entries already
 * chosen and a hint together with the flag that decides whether to show it. All fields stay null
 * until set.
 */
package demon;

import java.util.List;

/**
 * A worker's choosable items with what was already chosen; isDisplay "1" shows the hint.
 */
public class BaseWorkerKVModel {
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
         * The full set of items offered.
         */
        private List<DataBaseModel> baseWorkerKVBeanInfo;
        /**
         * Plain strings kept alongside the items, separate from the DataBaseModel entries.
         */
        private List<String> otherList;
        /**
         * Compared as text: only "1" shows the hint, while "0", any other value or null leaves it
         * hidden.
         */
        private String isDisplay;
        private String hint;

        public List<DataBaseModel> getBaseWorkerKVBeanInfo() {
            return baseWorkerKVBeanInfo;
        }

        public void setBaseWorkerKVBeanInfo(List<DataBaseModel> baseWorkerKVBeanInfo) {
            this.baseWorkerKVBeanInfo = baseWorkerKVBeanInfo;
        }

        public List<String> getOtherList() {
            return otherList;
        }

        public void setOtherList(List<String> otherList) {
            this.otherList = otherList;
        }

        public String getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(String isDisplay) {
            this.isDisplay = isDisplay;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }
}
