/*
 * Wraps the exchange-list reply: result holds the call status and data a list of RecordBean rows,
 * kept in the order they are set. Each row is a flat holder of text fields.
 */
package demon;

import java.util.List;

/**
 * The worker's points exchanges (integral/recordOfExchange.do), newest first.
 */
public class ExChangeRecordListModel {
    public ResultM result;
    public List<RecordBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<RecordBean> getData() {
        return data;
    }

    public void setData(List<RecordBean> data) {
        this.data = data;
    }

    /**
     * One exchange: the goods, the points it cost, when, and its delivery state.
     */
    public static class RecordBean {
        /**
         * Identifies the exchange; it is kept as text, so compare it with equals.
         */
        private String id;
        private String goodsName;
        private String goodsPic;
        /**
         * Points as text, for example "200"; parse it before adding rows together, or "200" plus
         * "100" joins the two strings into "200100".
         */
        private String consumeScore;
        /**
         * A date as text. Comparing the strings only follows date order for a fixed-width format,
         * so parse it before sorting or comparing.
         */
        private String date;
        private String statusDesc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getConsumeScore() {
            return consumeScore;
        }

        public void setConsumeScore(String consumeScore) {
            this.consumeScore = consumeScore;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }
}
