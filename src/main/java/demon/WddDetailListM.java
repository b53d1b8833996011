/*
 * Holds one page of the deposit list response: result is the status part, and data wraps the page
 * count and the entry rows. Fields are plain and mutable, filled through the setters or the public
 * fields, with no defaults or validation, so anything left unset reads as null. Every value,
 * including counts, amounts and dates, stays a string, so callers parse what they need.
 */
package demon;

import java.util.List;

/**
 * One page of goods-deposit entries (orderDeposit/wddDetailList.do).
 */
public class WddDetailListM {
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
        // 总页数，文本形式
        private String totalPage;
        /**
         * The entries of this page; in the response they sit under data.data, because DataBean is
         * itself the outer data field.
         */
        private List<DetailListBean> data;

        /**
         * totalPage is text, so paging code has to parse it before comparing it with a page
         * number, for example "3" before checking page < 3.
         */
        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<DetailListBean> getData() {
            return data;
        }

        public void setData(List<DetailListBean> data) {
            this.data = data;
        }

        /**
         * One list row; all six values are strings exactly as received. Summing depositAmount or
         * ordering by wddDate therefore needs parsing by the caller.
         */
        public static class DetailListBean {
            private String listId;
            private String wddTitle;
            private String depositAmount;
            private String wddDate;
            private String statusDesc;
            private String statusCode;

            public String getListId() {
                return listId;
            }

            public void setListId(String listId) {
                this.listId = listId;
            }

            public String getWddTitle() {
                return wddTitle;
            }

            public void setWddTitle(String wddTitle) {
                this.wddTitle = wddTitle;
            }

            public String getDepositAmount() {
                return depositAmount;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public String getWddDate() {
                return wddDate;
            }

            public void setWddDate(String wddDate) {
                this.wddDate = wddDate;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }
        }
    }
}
