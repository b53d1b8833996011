/*
 * Holds the reply status and one page of points records: a DataBean with the page count, record
 * count and the IntegralBean entries of this page. The counts arrive as text, so a pager parses
 * them before comparing. For example, Integer.parseInt("3") turns totalPage into 3, which can then
 * be tested against the page just loaded.
 */
package demon;

import java.util.List;

/**
 * One page of a worker's points records; each record also carries the current balance (myIntegral).
 */
public class MyIntegralModel {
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
         * Both counts are strings. A null or non-numeric value makes Integer.parseInt throw, so
         * parse them defensively.
         */
        private String totalPage;
        private String totalRecord;
        /**
         * Holds only this page's records. data.size() counts this page alone, while totalRecord
         * counts all records.
         */
        private List<IntegralBean> data;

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

        public List<IntegralBean> getData() {
            return data;
        }

        public void setData(List<IntegralBean> data) {
            this.data = data;
        }

        /**
         * integral is signed text: "-5" spent, "20" earned.
         */
        public static class IntegralBean {
            private String title;
            private String date;
            /**
             * Parsing keeps the sign, so summing the parsed values over records gives the net
             * change; for example, "-5" and "20" add up to 15.
             */
            private String integral;
            /**
             * The balance as text, repeated on each record rather than held once on the page.
             */
            private String myIntegral;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getMyIntegral() {
                return myIntegral;
            }

            public void setMyIntegral(String myIntegral) {
                this.myIntegral = myIntegral;
            }
        }
    }
}
