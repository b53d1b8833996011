/*
 * Carries one response made of a ResultBean, with a code and a message, and a DataBeanXX.
 * DataBeanXX holds a worker's figures for a month, two chart sections and a list of explanatory
 * lines. Every value in DataBeanXX, numbers included, is stored as a String, so arithmetic or
 * numeric comparison needs explicit parsing and a null check. The two chart sections are separate
 * static classes with the same name, subheading and BarChartBean list, and only the income section
 * adds priceLevel.
 */
package demon;

import java.util.List;

public class MonthBillModel {

    /**
     * Private and reachable only through getData and setData, unlike the public fields of
     * LunchModel.
     */
    private DataBeanXX data;
    /**
     * code : 0000
     * message : 调用成功
     */
    private ResultBean result;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * code is text, so leading zeros survive: "0000" stays distinct from "0", whereas
     * Integer.parseInt turns both into 0.
     */
    public static class ResultBean {
        private String code;
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Field order carries no meaning in Java, so the three section fields declared among the
     * nested classes behave like the others; each still reads null until set.
     */
    public static class DataBeanXX {

        private String workerName;//工人姓名
        private String teammateNum;// 团队 5 人
        private String cyYear;// 百应会员
        private String lastRankingPriceComparison;//	上月排名√3 	No
        private String noneIncomeHintInfo;	//展示其他文字
        private String workerWxgzhImgUrl;	//公众号二维码
        private String baiyingLogoImgUrl;	//百应logo
        /**
         * Held as text, so compare with "1".equals(getMonthIncomeFlag()); that form also returns
         * false instead of throwing when the flag is null.
         */
        private String monthIncomeFlag; //1 上月收益 2当月收益

        private String serviceCityName;//	重庆
        private String workEndOrderNum;//	11
        /**
         * Integer.parseInt("20568") gives 20568, but parseInt throws NumberFormatException on a
         * decimal such as "20568.5", while Double.parseDouble accepts both.
         */
        private String incomeTotalPrice;	//20568
        /**
         * The trailing percent sign makes Integer.parseInt("12%") throw; strip it first, so "12%"
         * becomes "12" and then 12.
         */
        private String defeatProportion;//	12%
        /**
         * Its sample mixes words with the number, so treat it as display text rather than an
         * integer.
         */
        private String incomeRankingNum;	//全国第6
        /**
         * Compared as text, "6" and "06" differ even though both parse to 6.
         */
        private String searchMonth;	//6
        private String workerHeaderImgUrl;

        //收益排行榜 Vo
        private IncomePublicityVoBean incomePublicityVo;

        /**
         * Static, so instances exist without an enclosing DataBeanXX. It shares no supertype with
         * WorkEndOrderNumPublicityVoBean, so code that handles both sections has to treat each
         * type on its own.
         */
        public static class IncomePublicityVoBean {

            private String name; // 收益排行榜
            private String subheading; //单位:元  昨日刷新
            /**
             * The one member the order-count section lacks; it is null until set, so code drawing
             * both sections must not assume it is there.
             */
            private List<String> priceLevel; //一些数据 如 每月获得
            private List<BarChartBean> data;                //图表

            public String getSubheading() {
                return subheading;
            }

            public void setSubheading(String subheading) {
                this.subheading = subheading;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<BarChartBean> getData() {
                return data;
            }

            public void setData(List<BarChartBean> data) {
                this.data = data;
            }

            public List<String> getPriceLevel() {
                return priceLevel;
            }

            public void setPriceLevel(List<String> priceLevel) {
                this.priceLevel = priceLevel;
            }

        }


        //排行榜 Vo
        private WorkEndOrderNumPublicityVoBean workEndOrderNumPublicityVo;

        /**
         * Same shape as IncomePublicityVoBean minus priceLevel, and its data list, like the
         * other's, is null until set rather than empty.
         */
        public static class WorkEndOrderNumPublicityVoBean {

            private String name; //排行榜
            private String subheading; //单位:单  昨日刷新
            private List<BarChartBean> data;//图表


            public String getSubheading() {
                return subheading;
            }

            public void setSubheading(String subheading) {
                this.subheading = subheading;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<BarChartBean> getData() {
                return data;
            }

            public void setData(List<BarChartBean> data) {
                this.data = data;
            }

        }


        //说明数组
        private List<String> publicityInfo; //下方文字


        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getTeammateNum() {
            return teammateNum;
        }

        public void setTeammateNum(String teammateNum) {
            this.teammateNum = teammateNum;
        }

        public String getCyYear() {
            return cyYear;
        }

        public void setCyYear(String cyYear) {
            this.cyYear = cyYear;
        }

        public String getLastRankingPriceComparison() {
            return lastRankingPriceComparison;
        }

        public void setLastRankingPriceComparison(String lastRankingPriceComparison) {
            this.lastRankingPriceComparison = lastRankingPriceComparison;
        }

        public String getNoneIncomeHintInfo() {
            return noneIncomeHintInfo;
        }

        public void setNoneIncomeHintInfo(String noneIncomeHintInfo) {
            this.noneIncomeHintInfo = noneIncomeHintInfo;
        }

        public String getWorkerWxgzhImgUrl() {
            return workerWxgzhImgUrl;
        }

        public void setWorkerWxgzhImgUrl(String workerWxgzhImgUrl) {
            this.workerWxgzhImgUrl = workerWxgzhImgUrl;
        }

        public String getBaiyingLogoImgUrl() {
            return baiyingLogoImgUrl;
        }

        public void setBaiyingLogoImgUrl(String baiyingLogoImgUrl) {
            this.baiyingLogoImgUrl = baiyingLogoImgUrl;
        }

        public String getMonthIncomeFlag() {
            return monthIncomeFlag;
        }

        public void setMonthIncomeFlag(String monthIncomeFlag) {
            this.monthIncomeFlag = monthIncomeFlag;
        }

        public String getSearchMonth() {
            return searchMonth;
        }

        public void setSearchMonth(String searchMonth) {
            this.searchMonth = searchMonth;
        }

        public String getWorkEndOrderNum() {
            return workEndOrderNum;
        }

        public void setWorkEndOrderNum(String workEndOrderNum) {
            this.workEndOrderNum = workEndOrderNum;
        }

        public String getServiceCityName() {
            return serviceCityName;
        }

        public void setServiceCityName(String serviceCityName) {
            this.serviceCityName = serviceCityName;
        }

        public String getIncomeRankingNum() {
            return incomeRankingNum;
        }

        public void setIncomeRankingNum(String incomeRankingNum) {
            this.incomeRankingNum = incomeRankingNum;
        }

        public String getDefeatProportion() {
            return defeatProportion;
        }

        public void setDefeatProportion(String defeatProportion) {
            this.defeatProportion = defeatProportion;
        }

        public IncomePublicityVoBean getIncomePublicityVo() {
            return incomePublicityVo;
        }

        public void setIncomePublicityVo(IncomePublicityVoBean incomePublicityVo) {
            this.incomePublicityVo = incomePublicityVo;
        }

        public WorkEndOrderNumPublicityVoBean getWorkEndOrderNumPublicityVo() {
            return workEndOrderNumPublicityVo;
        }

        public void setWorkEndOrderNumPublicityVo(WorkEndOrderNumPublicityVoBean workEndOrderNumPublicityVo) {
            this.workEndOrderNumPublicityVo = workEndOrderNumPublicityVo;
        }

        public String getIncomeTotalPrice() {
            return incomeTotalPrice;
        }

        public void setIncomeTotalPrice(String incomeTotalPrice) {
            this.incomeTotalPrice = incomeTotalPrice;
        }

        public String getWorkerHeaderImgUrl() {
            return workerHeaderImgUrl;
        }

        public void setWorkerHeaderImgUrl(String workerHeaderImgUrl) {
            this.workerHeaderImgUrl = workerHeaderImgUrl;
        }


        public List<String> getPublicityInfo() {
            return publicityInfo;
        }

        public void setPublicityInfo(List<String> publicityInfo) {
            this.publicityInfo = publicityInfo;
        }

    }

}
