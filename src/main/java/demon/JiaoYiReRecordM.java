/*
 * Models one page of fund records as nested lists. The outer DataBean holds the page count and a
 * list of months, each DateDealBean holds one month key and its records, and each DealBean is a
 * single record with display text and colours. A screen walks month by month and then record by
 * record, so locating one record needs both indexes. Page count, month, time and amount are all
 * strings.
 */
package demon;

import java.util.List;

/**
 * One page of fund records (workerAccount/dealRecord.do), grouped by month.
 */
public class JiaoYiReRecordM {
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
     * Wraps the page count with the month groups. The field name data appears at both levels, so
     * getData() on the reply and getData() on this bean return different types.
     */
    public static class DataBean {
        // 总页数，文本形式
        private String totalPage;
        /**
         * Month groups in the order they were set. Appending a later page can bring the same month
         * again, and nothing in this class merges two groups that share a month.
         */
        private List<DateDealBean> data;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<DateDealBean> getData() {
            return data;
        }

        public void setData(List<DateDealBean> data) {
            this.data = data;
        }

        /**
         * The records of one month; month is yyyyMM.
         */
        public static class DateDealBean {
            /**
             * A fixed-width yyyyMM string, so string order matches time order, and splitting at
             * index 4 gives the year part and the month part.
             */
            private String month;
            /**
             * Records of that month, or null when absent.
             */
            private List<DealBean> dealList;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public List<DealBean> getDealList() {
                return dealList;
            }

            public void setDealList(List<DealBean> dealList) {
                this.dealList = dealList;
            }

            /**
             * One record; dealTime is "yyyy-MM-dd hh:mm", colours are "#rrggbb".
             */
            public static class DealBean {
                /**
                 * Id of the record, as text.
                 */
                private String listId;
                private String busTypeName;
                /**
                 * Held as text and never parsed here.
                 */
                private String dealTime;
                private String dealStatusDesc;
                /**
                 * A "#rrggbb" string becomes a colour value through a hex parse; for example
                 * "#ff0000" gives red.
                 */
                private String dealStatusColor;
                /**
                 * Amount as text, with its own colour in amountColor.
                 */
                private String amount;
                private String amountColor;

                public String getListId() {
                    return listId;
                }

                public void setListId(String listId) {
                    this.listId = listId;
                }

                public String getBusTypeName() {
                    return busTypeName;
                }

                public void setBusTypeName(String busTypeName) {
                    this.busTypeName = busTypeName;
                }

                public String getDealTime() {
                    return dealTime;
                }

                public void setDealTime(String dealTime) {
                    this.dealTime = dealTime;
                }

                public String getDealStatusDesc() {
                    return dealStatusDesc;
                }

                public void setDealStatusDesc(String dealStatusDesc) {
                    this.dealStatusDesc = dealStatusDesc;
                }

                public String getDealStatusColor() {
                    return dealStatusColor;
                }

                public void setDealStatusColor(String dealStatusColor) {
                    this.dealStatusColor = dealStatusColor;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getAmountColor() {
                    return amountColor;
                }

                public void setAmountColor(String amountColor) {
                    this.amountColor = amountColor;
                }
            }
        }
    }
}
