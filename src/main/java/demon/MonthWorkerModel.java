/*
 * Carries one reply: a ResultM status plus a list of DataBean entries, each holding a dictionary
 * code, its display name, a picture and a read state. The classes only store and return
 * references, with no checks. Any field left unset stays null, except readFlag, which is an int.
 */
package demon;

import java.util.List;

/**
 * The member services one can apply for (workerSpace/memberPage.do).
 */
public class MonthWorkerModel {
    /**
     * Public as well as exposed through accessors, so code can read or replace it directly without
     * the setter.
     */
    public ResultM result;
    /**
     * May be null or empty; nothing here checks it before it is handed out.
     */
    public List<DataBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String dictCode;
        private String dictName;
        /**
         * Picture of the service.
         */
        private String extendColumn1;
        /**
         * 0 未读, 1 已读; other values show no label.
         */
        private int readFlag;

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public String getExtendColumn1() {
            return extendColumn1;
        }

        public void setExtendColumn1(String extendColumn1) {
            this.extendColumn1 = extendColumn1;
        }

        public int getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(int readFlag) {
            this.readFlag = readFlag;
        }
    }
}
