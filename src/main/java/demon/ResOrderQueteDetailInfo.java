/*
 * Holds a quote-detail reply made of lists: cost groups, each with its own subtotal and cost
 * lines, plus base detail items, a total and remark lines. It has no result part, only data.
 * Amounts stay as the server's text and nothing here adds them up.
 */
package demon;

import java.util.List;

/**
 * 报价详情（waitOrder/getByQuoteInfo.do）
 */
public class ResOrderQueteDetailInfo {

    /**
     * This is null until set. The groups are reached through getData().getTotalQuotationVo().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * baiyingOffer is the total (合计).
     */
    public static class DataBean {
        private List<TotalQuotationVO> totalQuotationVo;
        private List<BaseDetailItemVo> baseDetailItemVo;
        /**
         * The total is text, and no code here checks it against the group subtotals.
         */
        private String baiyingOffer;
        /**
         * Each remark line is a plain string. The list is null if absent.
         */
        private List<String> newRemarks;

        public List<TotalQuotationVO> getTotalQuotationVo() {
            return totalQuotationVo;
        }

        public void setTotalQuotationVo(List<TotalQuotationVO> totalQuotationVo) {
            this.totalQuotationVo = totalQuotationVo;
        }

        public List<BaseDetailItemVo> getBaseDetailItemVo() {
            return baseDetailItemVo;
        }

        public void setBaseDetailItemVo(List<BaseDetailItemVo> baseDetailItemVo) {
            this.baseDetailItemVo = baseDetailItemVo;
        }

        public String getBaiyingOffer() {
            return baiyingOffer;
        }

        public void setBaiyingOffer(String baiyingOffer) {
            this.baiyingOffer = baiyingOffer;
        }

        public List<String> getNewRemarks() {
            return newRemarks;
        }

        public void setNewRemarks(List<String> newRemarks) {
            this.newRemarks = newRemarks;
        }

        /**
         * 一类费用及其小计
         */
        public static class TotalQuotationVO {
            private String typeCost;
            /**
             * The group's subtotal is text kept beside its cost lines, not derived from them.
             */
            private String smallPlanMoney;
            /**
             * These are the cost lines of this group. The list is null until set.
             */
            private List<CostModel> costDetailVo;

            public String getTypeCost() {
                return typeCost;
            }

            public void setTypeCost(String typeCost) {
                this.typeCost = typeCost;
            }

            public String getSmallPlanMoney() {
                return smallPlanMoney;
            }

            public void setSmallPlanMoney(String smallPlanMoney) {
                this.smallPlanMoney = smallPlanMoney;
            }

            public List<CostModel> getCostDetailVo() {
                return costDetailVo;
            }

            public void setCostDetailVo(List<CostModel> costDetailVo) {
                this.costDetailVo = costDetailVo;
            }
        }

        /**
         * The class adds no members and takes every field of JiaoYIXQM.DataBean.ItemsBean. Any
         * change to that class changes these items too.
         */
        public static class BaseDetailItemVo extends JiaoYIXQM.DataBean.ItemsBean {}
    }
}
