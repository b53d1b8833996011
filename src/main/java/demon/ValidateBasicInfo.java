/*
 * Models a basic-information check response: a ResultM status and an ObjectBean of string status
 * fields. The fields include a validate result, identity status, skill and service-area marks,
 * payment state and tip, and worker status. A private text field holds the rejection reason. The
 * inner bean implements Serializable, so it can be put into an Intent or Bundle without its outer
 * wrapper, which is not Serializable.
 */
package demon;

import java.io.Serializable;

public class ValidateBasicInfo {


    /**
     * result : {"code":"000","message":"该手机号没有注册"}
     * data : {"validateResult":"0","identityStatus":"0","skillMark":"0","serviceAreaMark":"0"}
     */

    public ResultM result;
    public ObjectBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public ObjectBean getData() {
        return data;
    }

    public void setData(ObjectBean data) {
        this.data = data;
    }



    /**
     * Serializable applies only to this bean, so code can pass it on alone after unwrapping data.
     */
    public static class ObjectBean implements Serializable{
        /**
         * validateResult : 0
         * identityStatus : 0
         * skillMark : 0
         * serviceAreaMark : 0
         */

        public String validateResult;
        /**
         * As a String, an empty or absent value stays different from "0", which keeps the blank
         * case from the existing note separate.
         */
        public String identityStatus;//0:待审核 1：审核不通过， 2：资质审核通过 3：身份审核通过(空:保证金身份验证状态没有提交到接口内)
        public String skillMark;
        public String serviceAreaMark;
        /**
         * isPay and isPayTip are plain strings: the first is a state value and the second is text,
         * both used as received.
         */
        public String isPay;
        public String isPayTip;
        public String workerStatus;
        /**
         * This field is private, unlike its siblings, so code outside this class reads and writes
         * it only through the accessors below.
         */
        private String validateResultInfo; //审核不通过原因（文字描述）
        public String getValidateResultInfo() {
            return validateResultInfo;
        }

        public void setValidateResultInfo(String validateResultInfo) {
            this.validateResultInfo = validateResultInfo;
        }

        public String getWorkerStatus() {
            return workerStatus;
        }

        public void setWorkerStatus(String workerStatus) {
            this.workerStatus = workerStatus;
        }

        public String getIsPayTip() {
            return isPayTip;
        }

        public void setIsPayTip(String isPayTip) {
            this.isPayTip = isPayTip;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getValidateResult() {
            return validateResult;
        }

        public void setValidateResult(String validateResult) {
            this.validateResult = validateResult;
        }

        public String getIdentityStatus() {
            return identityStatus;
        }

        public void setIdentityStatus(String identityStatus) {
            this.identityStatus = identityStatus;
        }

        public String getSkillMark() {
            return skillMark;
        }

        public void setSkillMark(String skillMark) {
            this.skillMark = skillMark;
        }

        public String getServiceAreaMark() {
            return serviceAreaMark;
        }

        public void setServiceAreaMark(String serviceAreaMark) {
            this.serviceAreaMark = serviceAreaMark;
        }
    }
}
