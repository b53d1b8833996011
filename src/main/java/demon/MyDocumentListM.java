/*
 * Holds a Result with public code and message strings and a list of MySkillBean entries. Each
 * entry carries a skillId, certName, auditStatus and a CertImg with small and original image URLs.
 */
package demon;

import java.util.List;

public class MyDocumentListM {

    public Result result;
    /**
     * Null rather than empty until set, and getData returns the stored reference, not a copy.
     */
    public List<MySkillBean> data;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public List<MySkillBean> getData() {
        return data;
    }

    public void setData(List<MySkillBean> data) {
        this.data = data;
    }

    /**
     * Has public fields and no accessors, unlike the other nested classes here, so it is read and
     * written by direct field access; both fields read null until set.
     */
    public static class Result {
        public String code;
        public String message;
    }

    public static class MySkillBean {

        public String skillId;
        public String certName;
        /**
         * Kept as text, so any status check compares strings.
         */
        public String auditStatus;
        public CertImg certImg;

        public String getSkillId() {
            return skillId;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public CertImg getCertImg() {
            return certImg;
        }

        public void setCertImg(CertImg certImg) {
            this.certImg = certImg;
        }

        /**
         * Static, so an instance exists without an enclosing MySkillBean.
         */
        public static class CertImg {

            public String smallImgUrl;
            public String originImgUrl;

            public String getSmallImgUrl() {
                return smallImgUrl;
            }

            public void setSmallImgUrl(String smallImgUrl) {
                this.smallImgUrl = smallImgUrl;
            }

            public String getOriginImgUrl() {
                return originImgUrl;
            }

            public void setOriginImgUrl(String originImgUrl) {
                this.originImgUrl = originImgUrl;
            }
        }
    }
}
