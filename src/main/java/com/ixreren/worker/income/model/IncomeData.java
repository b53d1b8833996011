/*
 * Carries one income response: a ResultM result alongside a DataBeanX. The DataBeanX holds the
 * range's start and end dates, the total amount and order count, and a PageInfoBean with the
 * current page, the page count and that page's OrderInfo entries. Amounts, counts and dates stay
 * as strings, so any numeric use needs parsing.
 */
package com.ixreren.worker.income.model;

import demon.ResultM;

import java.util.List;

/**
 * The worker's income for a date range (workerSpace/workerMyIncome.do): totals and one page of the
 * completed orders behind them. Dates are "yyyy-MM-dd"; the server fills its default range when
 * none is sent.
 */
public class IncomeData {
    /**
     * Public as well as exposed through accessors, so it can be read or set either way.
     */
    public ResultM result;
    public DataBeanX data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private String startDate;
        private String endDate;
        /**
         * Kept as text, so no rounding or currency handling happens here.
         */
        private String totalAmount;
        /**
         * Order count as text, not an int.
         */
        private String totalQuantity;
        private PageInfoBean pageInfo;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public static class PageInfoBean {
            /**
             * Current page number as sent; 0 if never set.
             */
            private int page;
            /**
             * Read together with page, it shows how many pages remain; for example, page 2 with
             * totalPage 3 leaves one.
             */
            private int totalPage;
            /**
             * Orders of this page only; null when never set.
             */
            private List<OrderInfo> data;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public List<OrderInfo> getData() {
                return data;
            }

            public void setData(List<OrderInfo> data) {
                this.data = data;
            }
        }
    }
}
