/*
 * Models a reply that pairs a ResultM with a DataBean whose data list holds reviews. Each review
 * carries the order type name, the time, two star values, the address, the text, a list of tag
 * strings and a list of PicBean pictures. Values stay exactly as the reply gives them; the class
 * only stores and returns them.
 */
package demon;

import java.util.List;

/**
 * One page of a worker's reviews (workerSpace/eleList.do).
 */
public class PjListM {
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
         * Holds the rows of this page. The DataBean has no page total, so this type alone cannot
         * tell whether more pages follow.
         */
        private List<PingJiaBean> data;

        public List<PingJiaBean> getData() {
            return data;
        }

        public void setData(List<PingJiaBean> data) {
            this.data = data;
        }

        public static class PingJiaBean {
            private String orderTypeName;
            private String evaluateTime;
            /**
             * The two star strings are independent and neither is derived from the other here, so
             * a screen showing both must read both.
             */
            private String starNum;
            private String starAvgGrade;
            private String workAddress;
            private String evaluateContent;
            /**
             * There is no default list, so this stays null until it is set; check it before adding
             * the tags to a view.
             */
            private List<String> evalutagList;
            /**
             * Reuses the shared PicBean, which is Serializable even though PingJiaBean is not, so
             * only the picture list can be written out whole.
             */
            private List<PicBean> picList;

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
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

            public String getWorkAddress() {
                return workAddress;
            }

            public void setWorkAddress(String workAddress) {
                this.workAddress = workAddress;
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

            public List<PicBean> getPicList() {
                return picList;
            }

            public void setPicList(List<PicBean> picList) {
                this.picList = picList;
            }
        }
    }
}
