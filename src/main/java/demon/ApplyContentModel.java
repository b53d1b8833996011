/*
 * Wraps a query result whose single payload, DataBean, holds a worker's entered name, phone,
 * self-evaluation and introduction, a read flag, a tip and a list of service areas. Fields are
 * public and also reachable through getters and setters, and both paths read the same value.
 * Nothing is validated or defaulted, so every field is null until set.
 */
package demon;

import java.util.List;

public class ApplyContentModel {
    /**
     * data : {"readFlag":"0","inpName":"","inpTel":"","ownEvaluate":"","introduce":"","serviceAreaVo":[{"areaId":"0000000","province":"安徽省","city":"安庆市"},{"areaId":"0000000","province":"北京市","city":"市辖区"}]}
     * resultCode : 0000
     * resultMessage : 查询成功
     */

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The tip field appears in the class but not in the sample above. Code reading it must allow
     * null when a response does not carry it.
     */
    public static class DataBean {
        /**
         * readFlag : 0
         * inpName :
         * inpTel :
         * ownEvaluate :
         * introduce :
         * serviceAreaVo : [{"areaId":"0000000","province":"安徽省","city":"安庆市"},{"areaId":"0000000","province":"北京市","city":"市辖区"}]
         */

        public String readFlag;
        public String inpName;
        public String inpTel;
        public String ownEvaluate;
        public String introduce;
        /**
         * This list is null, not empty, until it is set, so iterating it needs a null check. Each
         * element's areaId, province and city come through as given in the sample above.
         */
        public List<AreaBean> serviceAreaVo;
        public String tip;

        public String getInpName() {
            return inpName;
        }

        public void setInpName(String inpName) {
            this.inpName = inpName;
        }

        public String getInpTel() {
            return inpTel;
        }

        public void setInpTel(String inpTel) {
            this.inpTel = inpTel;
        }

        public String getOwnEvaluate() {
            return ownEvaluate;
        }

        public void setOwnEvaluate(String ownEvaluate) {
            this.ownEvaluate = ownEvaluate;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public List<AreaBean> getServiceAreaVo() {
            return serviceAreaVo;
        }

        public void setServiceAreaVo(List<AreaBean> serviceAreaVo) {
            this.serviceAreaVo = serviceAreaVo;
        }

    }
}
