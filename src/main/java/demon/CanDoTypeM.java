/*
 * Wraps a skill-list query. DataBean carries a display flag, a hint text, the selectable skills
 * and a separate list of certificates, and a result object sits beside the data. Each skill
 * records whether it needs a certificate, whether it is selected, a certificate name, a photo id,
 * two image urls and a score. Each certificate pairs a name and photo id with a nested pair of
 * image urls. Nothing in these classes parses the string flags or links a skill to a certificate;
 * certName is the only field both carry.
 */
package demon;

import java.util.List;

public class CanDoTypeM {

    /**
     * data : {"isDisplay":"1","hint":"只要会干的，您尽管上传，审核通过后系统就会推送更多相应订单给您进一步完善个人资料也将有助您接到更多订单""skillList":[{"skillId":"C51","skillName":"普通家政","isNeedCert":"0","selectFlag":"1","certName":""}]}
     * resultCode : 0000
     * resultMessage : 查询成功
     */
    public DataBean data;
    /**
     * Kept beside data with its own accessors. Nothing in this class reads it or derives it from
     * data.
     */
    public ResultM result;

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
     * isDisplay and the skill flags are strings such as "1" and "0", so they are compared as text.
     * Both lists are null, not empty, when absent.
     */
    public static class DataBean {
        /**
         * isDisplay : 1
         * hint : 只要会干的，您尽管上传，审核通过后系统就会推送更多相应订单给您进一步完善个人资料也将有助您接到更多订单"
         * skillList : [{"skillId":"C51","skillName":"普通家政","isNeedCert":"0","selectFlag":"1","certName":""}]
         * skillCertList
         */
        public String isDisplay;
        public String hint;
        public List<SkillBean> skillList;
        /**
         * A SkillCertBean has no skillId. Matching a certificate to a skill can only go through
         * certName or photoId, which both types carry.
         */
        public List<SkillCertBean> skillCertList;

        public String getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(String isDisplay) {
            this.isDisplay = isDisplay;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public List<SkillBean> getSkillList() {
            return skillList;
        }

        public void setSkillList(List<SkillBean> skillList) {
            this.skillList = skillList;
        }

        public List<SkillCertBean> getSkillCertList() {
            return skillCertList;
        }

        public void setSkillCertList(List<SkillCertBean> skillCertList) {
            this.skillCertList = skillCertList;
        }

        /**
         * Represents one selectable skill. In the sample, skillId C51 has isNeedCert "0",
         * selectFlag "1" and an empty certName, all kept as text.
         */
        public static class SkillBean {
            /**
             * skillId : C51
             * skillName : 普通家政
             * isNeedCert : 0
             * selectFlag : 1
             * certName :
             * photoId : "6bd21844-e925-4b8a-8627-ddad43e6b9cb"
             * smallImgUrl : ""
             * originImgUrl : ""
             */
            public String skillId;
            public String skillName;
            public String isNeedCert;
            public String selectFlag;
            public String certName;
            public String smallImgUrl;
            public String originImgUrl;
            public String photoId;
            /**
             * 0:初评全过 1:某项不够看AI技能等级
             */
            public String score;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            @Override
            public String toString() {
                return "SkillBean{" +
                        "skillId='" + skillId + '\'' +
                        ", skillName='" + skillName + '\'' +
                        ", isNeedCert='" + isNeedCert + '\'' +
                        ", selectFlag='" + selectFlag + '\'' +
                        ", certName='" + certName + '\'' +
                        ", smallImgUrl='" + smallImgUrl + '\'' +
                        ", originImgUrl='" + originImgUrl + '\'' +
                        ", photoId='" + photoId + '\'' +
                        '}';
            }

            public String getPhotoId() {
                return photoId;
            }

            public void setPhotoId(String photoId) {
                this.photoId = photoId;
            }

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

            public String getSkillName() {
                return skillName;
            }

            public void setSkillName(String skillName) {
                this.skillName = skillName;
            }

            public String getSkillId() {
                return skillId;
            }

            public void setSkillId(String skillId) {
                this.skillId = skillId;
            }

            public String getIsNeedCert() {
                return isNeedCert;
            }

            public void setIsNeedCert(String isNeedCert) {
                this.isNeedCert = isNeedCert;
            }

            public String getSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(String selectFlag) {
                this.selectFlag = selectFlag;
            }

            public String getCertName() {
                return certName;
            }

            public void setCertName(String certName) {
                this.certName = certName;
            }
        }

        /**
         * Image urls sit one level down in certPicUrl, whereas SkillBean holds them directly.
         * certPicUrl is null until set, so it must be checked before its urls are read.
         */
        public static class SkillCertBean {
            /**
             * "certName": "证书编号",
             * "certPicUrl": {
             * "originImgUrl": "http://cdn.example/b986d103-884c-4cfa-94ea-9abe2a8171dd",
             * "smallImgUrl": "http://cdn.example/b986d103-884c-4cfa-94ea-9abe2a8171dd"
             * }
             * photoId
             */

            public String certName;
            public String photoId;
            public CertPicUrl certPicUrl;

            @Override
            public String toString() {
                return "SkillCertBean{" +
                        "certName='" + certName + '\'' +
                        ", certPicUrl=" + certPicUrl +
                        '}';
            }

            public String getPhotoId() {
                return photoId;
            }

            public void setPhotoId(String photoId) {
                this.photoId = photoId;
            }

            public CertPicUrl getCertPicUrl() {
                return certPicUrl;
            }

            public void setCertPicUrl(CertPicUrl certPicUrl) {
                this.certPicUrl = certPicUrl;
            }
            public String getCertName() {
                return certName;
            }

            public void setCertName(String certName) {
                this.certName = certName;
            }

            /**
             * Holds the full-size and thumbnail urls of one certificate image; both stay null
             * until set.
             */
            public static class CertPicUrl {
                public String originImgUrl;
                public String smallImgUrl;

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

}
