/*
 * Holds the skill reply as a result beside a DataBean with two lists. companySkillVos lists the
 * skills, and skillCertVos lists groups of uploaded pictures keyed by skillId. The two lists are
 * linked only through skillId and nothing here joins them, so code that pairs pictures with skills
 * must look them up by that id. Each skill also carries its own certPicUrls list besides its
 * isChecked and num values.
 */
package demon;

import java.util.List;

/**
 * Reply of company/companySkill.do: the skills a company can prove (selectFlag "1" = chosen) and
 * the certificate pictures already uploaded per skill. isChecked and num are kept on the phone.
 */
public class CompanySkillModel {
    /**
     * Public, and also reachable through the accessors; both reach the same field.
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

    public static class DataBean {
        /**
         * One entry per skill. Its selectFlag is text from the reply and is kept apart from the
         * boolean isChecked.
         */
        private List<CompanySkillVosBean> companySkillVos;
        /**
         * Matched to skills by skillId alone. A lookup that finds no group here means that skill
         * has no entry in this list.
         */
        private List<SkillCertVosBean> skillCertVos;

        public List<CompanySkillVosBean> getCompanySkillVos() {
            return companySkillVos;
        }

        public void setCompanySkillVos(List<CompanySkillVosBean> companySkillVos) {
            this.companySkillVos = companySkillVos;
        }

        public List<SkillCertVosBean> getSkillCertVos() {
            return skillCertVos;
        }

        public void setSkillCertVos(List<SkillCertVosBean> skillCertVos) {
            this.skillCertVos = skillCertVos;
        }

        public static class CompanySkillVosBean {
            private String skillId;
            private String certName;
            private String selectFlag;
            private List<CertPicUrlsBean> certPicUrls;
            /**
             * Starts false and is not tied to selectFlag; setting one leaves the other as it was.
             * isChecked and setChecked form the bean property checked, while the field itself is
             * named isChecked.
             */
            private boolean isChecked;
            /**
             * An int, so it starts at 0, while the text fields start null.
             */
            private int num;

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

            public String getSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(String selectFlag) {
                this.selectFlag = selectFlag;
            }

            public List<CertPicUrlsBean> getCertPicUrls() {
                return certPicUrls;
            }

            public void setCertPicUrls(List<CertPicUrlsBean> certPicUrls) {
                this.certPicUrls = certPicUrls;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * Carries the same skillId and certPicUrls as a skill entry, without the name or any
         * flags.
         */
        public static class SkillCertVosBean {
            private String skillId;
            private List<CertPicUrlsBean> certPicUrls;

            public String getSkillId() {
                return skillId;
            }

            public void setSkillId(String skillId) {
                this.skillId = skillId;
            }

            public List<CertPicUrlsBean> getCertPicUrls() {
                return certPicUrls;
            }

            public void setCertPicUrls(List<CertPicUrlsBean> certPicUrls) {
                this.certPicUrls = certPicUrls;
            }
        }
    }
}
