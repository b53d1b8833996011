/*
 * Holds one page of reviews: result beside a DataBean with the page and record totals and the list
 * of EvaluateBean entries for this page. Each entry holds one review's type, reviewer, time,
 * content and tags, with starAvgGrade alongside starNum. The totals arrive as text, so paging code
 * must parse them. The inner list is also named data but is a different field from the outer data.
 */
package demon;

import java.util.List;

/**
 * One page of a company's reviews (company/eleList.do).
 */
public class CompanyPJListM {
    /**
     * Public, and also reachable through the accessors; either path reaches the same value.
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

    public static class DataBean {
        /**
         * Parse to a number before comparing with a page index. A null total means the reply left
         * it out.
         */
        private String totalPage;
        private String totalRecord;
        /**
         * Only this page's entries. Because the outer field has the same name, getData().getData()
         * is the call that reaches this list.
         */
        private List<EvaluateBean> data;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }

        public List<EvaluateBean> getData() {
            return data;
        }

        public void setData(List<EvaluateBean> data) {
            this.data = data;
        }

        /**
         * Static nested, so entries can be built without a CompanyPJListM or DataBean instance.
         */
        public static class EvaluateBean {
            private String orderTypeName;
            private String appraiserName;
            private String evaluateTime;
            private String starNum;
            /**
             * starNum and starAvgGrade are both text, and nothing here relates one to the other.
             */
            private String starAvgGrade;
            private String evaluateContent;
            /**
             * Tag texts in the order received; null when the reply carries none.
             */
            private List<String> evalutagList;

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getAppraiserName() {
                return appraiserName;
            }

            public void setAppraiserName(String appraiserName) {
                this.appraiserName = appraiserName;
            }

            public String getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(String evaluateTime) {
                this.evaluateTime = evaluateTime;
            }

            public String getStarNum() {
                return starNum;
            }

            public void setStarNum(String starNum) {
                this.starNum = starNum;
            }

            public String getStarAvgGrade() {
                return starAvgGrade;
            }

            public void setStarAvgGrade(String starAvgGrade) {
                this.starAvgGrade = starAvgGrade;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public List<String> getEvalutagList() {
                return evalutagList;
            }

            public void setEvalutagList(List<String> evalutagList) {
                this.evalutagList = evalutagList;
            }
        }
    }
}
