/*
 * Wraps a query result whose Data holds a purchase flag and an order-limit flag, each paired with
 * a tip string. Data also carries an introductory video id and url, a study flag and a guide
 * picture url. Every value is a string with no parsing or defaults, so readers compare them as
 * text and must allow null for anything absent.
 */
package demon;

/**
 * 收单数限制，是否是会员，圈佑保买（保险价格）
 */
public class BaoMingModel {

    /**
     * data
     */

    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * isPay and isPayTip are public while the rest are private. Every field still has a getter and
     * setter, so reading through the getters works the same for all of them.
     */
    public static class Data {
        /**
         * 是否已购买  baiying    1 已购买  0未购买  已购买 取消百应后置灰 否则正常
         * nb  1显示(正常)  0不显示   关闭NB修复不显示NB
         * smallWechat 1显示(正常) 0不显示  关闭小微不显示小微
         * lowPrice 小微优惠金额价格   baiying为0的时候展示
         * 是否需要阅读N钻会员视频 同时为首次点击列表的标识 小于88展示
         */
        public String isPay;
        /**
         * Nothing in the code ties this text to the value of isPay; each is set on its own.
         */
        public String isPayTip;
        /**
         * 订单超限 至少有一级订单超限
         */
        private String isLimit;
        private String isLimitTip;
        /**
         * openVideoId and openVideoUrl are independent strings, and nothing here keeps them
         * consistent with each other.
         */
        private String openVideoId;
        private String openVideoUrl;
        private String isNeedStudy;
        private String qyBuyGuidePicUrl;

        public String getQyBuyGuidePicUrl() {
            return qyBuyGuidePicUrl;
        }

        public void setQyBuyGuidePicUrl(String qyBuyGuidePicUrl) {
            this.qyBuyGuidePicUrl = qyBuyGuidePicUrl;
        }

        public String getIsNeedStudy() {
            return isNeedStudy;
        }

        public void setIsNeedStudy(String isNeedStudy) {
            this.isNeedStudy = isNeedStudy;
        }

        public String getOpenVideoId() {
            return openVideoId;
        }

        public void setOpenVideoId(String openVideoId) {
            this.openVideoId = openVideoId;
        }

        public String getOpenVideoUrl() {
            return openVideoUrl;
        }

        public void setOpenVideoUrl(String openVideoUrl) {
            this.openVideoUrl = openVideoUrl;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getIsPayTip() {
            return isPayTip;
        }

        public void setIsPayTip(String isPayTip) {
            this.isPayTip = isPayTip;
        }

        public String getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(String isLimit) {
            this.isLimit = isLimit;
        }

        public String getIsLimitTip() {
            return isLimitTip;
        }

        public void setIsLimitTip(String isLimitTip) {
            this.isLimitTip = isLimitTip;
        }
    }


}
