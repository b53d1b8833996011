/*
 * Holds the reply for one insurance product: a result status beside a DataBean that mixes values
 * given by the server with price, startDate, days and the select flag, which other code sets
 * later. A product may carry a list of ChildTypeInfoBean plans, and each plan has its own select
 * flag, so choosing a plan means setting flags on the list entries. Nothing here clears the other
 * plans' flags when one is set. Every field starts null, or false for the flags, until something
 * sets it.
 */
package demon;

import java.util.List;

/**
 * One insurance product to buy. kind_code "10" has child types (two plans) to choose from; price,
 * startDate and days are filled in on the phone after the premium is asked for.
 */
public class InsurancePayDetail {
    /**
     * Status part of the reply, kept apart from data. It is a public field, so reading it directly
     * and calling getResult reach the same reference.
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

    /**
     * The product itself. Every money, date and count value is held as text, so any sum or
     * comparison needs parsing first.
     */
    public static class DataBean {
        /**
         * The code is a string, so a check against "10" must use equals rather than ==.
         */
        private String kind_code;
        private String name;
        /**
         * unit_price and high_coverage describe the product as given, while price is a separate
         * field; no code here links the two.
         */
        private String unit_price;
        private String high_coverage;
        private String intro;
        private String details_url;
        private String insurance_notice_url;
        /**
         * Stays null until set, so a null here means no premium has been stored on this object
         * yet.
         */
        private String price;
        private String startDate;
        /**
         * Number of days, held as text like the other values.
         */
        private String days;
        /**
         * A plain field named isSelect with accessors isSelect() and setSelect(). Under JavaBeans
         * naming this gives a property called select, not isSelect.
         */
        private boolean isSelect;
        /**
         * Null when absent rather than an empty list, so callers check it before iterating.
         */
        private List<ChildTypeInfoBean> childTypeInfo;

        public String getKind_code() {
            return kind_code;
        }

        public void setKind_code(String kind_code) {
            this.kind_code = kind_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getHigh_coverage() {
            return high_coverage;
        }

        public void setHigh_coverage(String high_coverage) {
            this.high_coverage = high_coverage;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDetails_url() {
            return details_url;
        }

        public void setDetails_url(String details_url) {
            this.details_url = details_url;
        }

        public String getInsurance_notice_url() {
            return insurance_notice_url;
        }

        public void setInsurance_notice_url(String insurance_notice_url) {
            this.insurance_notice_url = insurance_notice_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public List<ChildTypeInfoBean> getChildTypeInfo() {
            return childTypeInfo;
        }

        public void setChildTypeInfo(List<ChildTypeInfoBean> childTypeInfo) {
            this.childTypeInfo = childTypeInfo;
        }

        /**
         * One plan of the product; isSelect marks the chosen one.
         */
        public static class ChildTypeInfoBean {
            /**
             * The plan's name, unit price, coverage and intro mirror the same-named fields of the
             * product.
             */
            private String name;
            private String unit_price;
            private String high_coverage;
            private String intro;
            /**
             * Public, unlike the other fields, so it can be written directly or through setSelect.
             * Both change the same flag, which starts false.
             */
            public boolean isSelect;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getHigh_coverage() {
                return high_coverage;
            }

            public void setHigh_coverage(String high_coverage) {
                this.high_coverage = high_coverage;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
