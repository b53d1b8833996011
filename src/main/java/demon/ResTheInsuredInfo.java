/*
 * Carries the insured-info reply: a result status and a data part with two remaining counts, two
 * price texts, two notice texts, the worker's name and ID, and a notice link. The counts are ints
 * while the prices are text, so only the counts can be compared without parsing.
 */
package demon;

/**
 * Reply of insurance/theInsuredInfo.do: the free quota left (high and low altitude), prices and
 * texts for adding personal-accident cover, and the worker's own name and ID to prefill.
 */
public class ResTheInsuredInfo {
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
         * An int field stays 0 if the reply omits it. A missing value and a real zero quota
         * therefore cannot be told apart.
         */
        private int surplusHigh;
        /**
         * This has the same default of 0 as surplusHigh, with the same ambiguity.
         */
        private int surplusLow;
        private String tip;
        private String addtip;
        private String name;
        /**
         * The ID is held as text, so leading zeros or a trailing letter are kept unchanged.
         */
        private String idCard;
        /**
         * The price is text, so parse it before comparing it with lowprice. As strings, "9" sorts
         * after "10".
         */
        private String highprice;
        private String lowprice;
        /**
         * This link stays as text and is null if not sent. The field and its accessors keep the
         * underscore form.
         */
        private String insurance_notice_url;

        public int getSurplusHigh() {
            return surplusHigh;
        }

        public void setSurplusHigh(int surplusHigh) {
            this.surplusHigh = surplusHigh;
        }

        public int getSurplusLow() {
            return surplusLow;
        }

        public void setSurplusLow(int surplusLow) {
            this.surplusLow = surplusLow;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getAddtip() {
            return addtip;
        }

        public void setAddtip(String addtip) {
            this.addtip = addtip;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getHighprice() {
            return highprice;
        }

        public void setHighprice(String highprice) {
            this.highprice = highprice;
        }

        public String getLowprice() {
            return lowprice;
        }

        public void setLowprice(String lowprice) {
            this.lowprice = lowprice;
        }

        public String getInsurance_notice_url() {
            return insurance_notice_url;
        }

        public void setInsurance_notice_url(String insurance_notice_url) {
            this.insurance_notice_url = insurance_notice_url;
        }
    }
}
