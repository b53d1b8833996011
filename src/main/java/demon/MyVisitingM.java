/*
 * Holds one worker's profile as plain data. The outer object pairs a ResultM with a DataBean.
 * DataBean carries identity, skills, ratings, contact details, service area, one evaluation,
 * amount and order figures, and a RedDot of per-field markers. No method here computes anything:
 * every getter returns its field and every setter only assigns it. AreaInfo and EvaluateInfo hang
 * off DataBean as sub-objects, and AreaListBean hangs off AreaInfo. Every type declared in this
 * file implements Serializable, which Java serialization needs for each object it reaches in the
 * tree.
 */
package demon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are public and also have accessors, so reading or writing either way touches the
 * same reference. Nothing is copied, so a caller that changes the returned DataBean changes this
 * object's state.
 */
public class MyVisitingM implements Serializable {
    /**
     * Stays null until assigned, since no constructor or initializer sets it.
     */
    public ResultM result;

    public ResultM getResult() {
        return result;
    }
    public void setResult(ResultM result) {
        this.result = result;
    }

    /**
     * Null by default like result, so a chained read such as getData().getWorkerName() throws a
     * NullPointerException unless data was set.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mixes two field styles. The public fields can be read and written directly as well as
     * through accessors, while the private ones are reachable only through their getter and
     * setter. Since the accessors do nothing beyond return and assign, both routes give the same
     * result.
     */
    public static class DataBean implements Serializable {

        public String workerId;
        public String workerName;
        public String workerHeadImg;
        public String identityStatus;
        /**
         * Declared as ArrayList rather than List, so setSkillList only accepts an ArrayList. A
         * List of another class, such as one from Arrays.asList, must be copied into new
         * ArrayList<>(list) first, and a reader must handle null as well as an empty list.
         */
        public ArrayList<String> skillList;
        /**
         * Held as text, not a number. It is a separate field from EvaluateInfo.starAvgGrade, so
         * setting one leaves the other unchanged.
         */
        public String starAvgGrade;
        private String skillIcon;
        /**
         * Numeric-looking fields such as age, starNum, evaluateNum, jobAge and teammateNum are
         * Strings, so arithmetic needs parsing first. Integer.parseInt throws
         * NumberFormatException for null, for "" and for a value like "5.0", so each parse needs a
         * guard.
         */
        public String age;
        public String starNum;
        public String evaluateNum;
        public String jobAge;
        /**
         * Null until set, and its areaList may itself be null, so reaching an area name takes two
         * null checks plus an index bound check.
         */
        public AreaInfo areaInfo;
        public String contactTel;
        public String skillMark;
        public String skillCertAuthMark;
        public String teammateNum;
        private String ownedTools;
        private String workAddress;
        private String adeptWork;
        private String serviceBrand;
        private String selfEvaluation;
        /**
         * Holds a single evaluation object, not a list. Its starNum, starAvgGrade and workAddress
         * are independent of the same-named fields on DataBean.
         */
        public EvaluateInfo evaluateInfo;
        /**
         * Its accessors are named getvIconUrl and setvIconUrl, keeping the lowercase v of the
         * field name.
         */
        private String vIconUrl;
        /**
         * Typed as List, unlike skillList, so any List implementation can be stored, and the
         * getter hands back this same list instance.
         */
        private List<String> tags;
        /**
         * amount, orderQuantity and avgAmount are text too. Adding them as Strings concatenates
         * instead of summing, for example "12.5" + "3" gives "12.53", so parse them with new
         * BigDecimal or Double.parseDouble before any arithmetic.
         */
        private String amount;
        private String orderQuantity;
        private String avgAmount;
        /**
         * Null until set, so code reading a marker such as getRedDot().getTel_rd() must check
         * redDot first.
         */
        private RedDot redDot;
        private String serviceTime;
        /**
         * Compared as text, so under the rule beside this field "1" allows editing while "0", ""
         * and null all leave referrerTel read-only. Using "1".equals(value) covers the null case
         * without a separate check.
         */
        private String isEditReferrerTel;//1 ---可修改，其他为不可修改
        private String referrerTel;

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        public String getIsEditReferrerTel() {
            return isEditReferrerTel;
        }

        public void setIsEditReferrerTel(String isEditReferrerTel) {
            this.isEditReferrerTel = isEditReferrerTel;
        }

        public String getReferrerTel() {
            return referrerTel;
        }

        public void setReferrerTel(String referrerTel) {
            this.referrerTel = referrerTel;
        }

        public String getSkillIcon() {
            return skillIcon;
        }

        public void setSkillIcon(String skillIcon) {
            this.skillIcon = skillIcon;
        }

        public RedDot getRedDot() {
            return redDot;
        }

        public void setRedDot(RedDot redDot) {
            this.redDot = redDot;
        }

        /**
         * Groups ten String markers whose names end in _rd. Four of them (serviceBrand_rd,
         * teammateNum_rd, adeptWork_rd, ownedTools_rd) share a stem with DataBean fields, but
         * nothing in this class links a marker to a field or interprets its value.
         */
        public static class RedDot implements Serializable {
            private String idcard_rd;
            private String tel_rd;
            private String cyYear_rd;
            private String serviceBrand_rd;
            private String teammateNum_rd;
            private String skill_rd;
            private String adeptWork_rd;
            private String skillCard_rd;
            private String serviceArea_rd;
            private String ownedTools_rd;

            public String getOwnedTools_rd() {
                return ownedTools_rd;
            }

            public void setOwnedTools_rd(String ownedTools_rd) {
                this.ownedTools_rd = ownedTools_rd;
            }

            public String getTel_rd() {
                return tel_rd;
            }

            public void setTel_rd(String tel_rd) {
                this.tel_rd = tel_rd;
            }

            public String getIdcard_rd() {
                return idcard_rd;
            }

            public void setIdcard_rd(String idcard_rd) {
                this.idcard_rd = idcard_rd;
            }

            public String getCyYear_rd() {
                return cyYear_rd;
            }

            public void setCyYear_rd(String cyYear_rd) {
                this.cyYear_rd = cyYear_rd;
            }

            public String getServiceBrand_rd() {
                return serviceBrand_rd;
            }

            public void setServiceBrand_rd(String serviceBrand_rd) {
                this.serviceBrand_rd = serviceBrand_rd;
            }

            public String getTeammateNum_rd() {
                return teammateNum_rd;
            }

            public void setTeammateNum_rd(String teammateNum_rd) {
                this.teammateNum_rd = teammateNum_rd;
            }

            public String getSkill_rd() {
                return skill_rd;
            }

            public void setSkill_rd(String skill_rd) {
                this.skill_rd = skill_rd;
            }

            public String getAdeptWork_rd() {
                return adeptWork_rd;
            }

            public void setAdeptWork_rd(String adeptWork_rd) {
                this.adeptWork_rd = adeptWork_rd;
            }

            public String getSkillCard_rd() {
                return skillCard_rd;
            }

            public void setSkillCard_rd(String skillCard_rd) {
                this.skillCard_rd = skillCard_rd;
            }

            public String getServiceArea_rd() {
                return serviceArea_rd;
            }

            public void setServiceArea_rd(String serviceArea_rd) {
                this.serviceArea_rd = serviceArea_rd;
            }
        }

        public String getAvgAmount() {
            return avgAmount;
        }

        public void setAvgAmount(String avgAmount) {
            this.avgAmount = avgAmount;
        }

        public String getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(String orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing tags through
         * the result changes this DataBean.
         */
        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getvIconUrl() {
            return vIconUrl;
        }

        public void setvIconUrl(String vIconUrl) {
            this.vIconUrl = vIconUrl;
        }

        public String getSelfEvaluation() {
            return selfEvaluation;
        }

        public void setSelfEvaluation(String selfEvaluation) {
            this.selfEvaluation = selfEvaluation;
        }

        public String getServiceBrand() {
            return serviceBrand;
        }

        public void setServiceBrand(String serviceBrand) {
            this.serviceBrand = serviceBrand;
        }

        public String getAdeptWork() {
            return adeptWork;
        }

        public void setAdeptWork(String adeptWork) {
            this.adeptWork = adeptWork;
        }

        public String getOwnedTools() {
            return ownedTools;
        }

        public void setOwnedTools(String ownedTools) {
            this.ownedTools = ownedTools;
        }

        public String getTeammateNum() {
            return teammateNum;
        }

        public void setTeammateNum(String teammateNum) {
            this.teammateNum = teammateNum;
        }

        public String getSkillCertAuthMark() {
            return skillCertAuthMark;
        }

        public void setSkillCertAuthMark(String skillCertAuthMark) {
            this.skillCertAuthMark = skillCertAuthMark;
        }

        public String getWorkerId() { return workerId; }

        public void setWorkerId(String workerId) { this.workerId = workerId; }

        /**
         * Likewise returns the live ArrayList, not a copy.
         */
        public ArrayList<String> getSkillList() { return skillList; }

        public void setSkillList(ArrayList<String> skillList) { this.skillList = skillList; }

        public String getStarNum() {
            return starNum;
        }

        public void setStarNum(String starNum) { this.starNum = starNum; }

        public String getWorkerHeadImg() {
            return workerHeadImg;
        }

        public void setWorkerHeadImg(String workerHeadImg) {
            this.workerHeadImg = workerHeadImg;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getStarAvgGrade() {
            return starAvgGrade;
        }

        public void setStarAvgGrade(String starAvgGrade) {
            this.starAvgGrade = starAvgGrade;
        }

        public String getIdentityStatus() { return identityStatus ;}

        public void setIdentityStatus(String identityStatus ) {
            this.identityStatus = identityStatus ;
        }

        public String getJobAge() {
            return jobAge;
        }

        public void setJobAge(String jobAge) {
            this.jobAge = jobAge;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public String getSkillMark() {
            return skillMark;
        }

        public void setSkillMark(String skillMark) {
            this.skillMark = skillMark;
        }

        public AreaInfo getAreaInfo() { return areaInfo; }

        public void setAreaInfo(AreaInfo areaInfo) { this.areaInfo = areaInfo; }

        public String getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(String evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        public EvaluateInfo getEvaluateInfo() {
            return evaluateInfo;
        }

        public void setEvaluateInfo(EvaluateInfo evaluateInfo) {
            this.evaluateInfo = evaluateInfo;
        }

        /**
         * City-level service area: a city id and name plus the list of areas inside it. All three
         * fields are public and also have accessors.
         */
        public static class AreaInfo implements Serializable {
            public String cityId;
            public String cityName;
            /**
             * Declared as ArrayList, like skillList, so setAreaList rejects other List types at
             * compile time. Entries may be read with get(i) only after checking that the list is
             * non-null and that i < size().
             */
            public ArrayList<AreaListBean> areaList;

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public ArrayList<AreaListBean> getAreaList() {
                return areaList;
            }

            public void setAreaList(ArrayList<AreaListBean> areaList) {
                this.areaList = areaList;
            }

            /**
             * Has only public fields and no accessors, so code reads areaId and areaName directly.
             * Both are null until assigned.
             */
            public static class AreaListBean implements Serializable {
                public String areaId;
                public String areaName;
            }
        }
        /**
         * One evaluation record: order id and type name, time, appraiser, star values, text
         * content, pictures, tag strings and a work address. Every field is public and also
         * reachable through an accessor.
         */
        public static class EvaluateInfo implements Serializable {
            public String orderId;
            public String orderTypeName;
            public String evaluateTime;
            public String appraiserName;
            public String starNum;
            public String starAvgGrade;
            public String evaluateContent;
            /**
             * Elements are PicBean objects. The getter returns the list itself, so callers
             * iterating it should check for null first.
             */
            public List<PicBean> picList;
            /**
             * Field and accessors keep the spelling evalutagList, so code must call
             * getEvalutagList with that exact name.
             */
            public List<String> evalutagList;
            public String workAddress;

            public String getWorkAddress() {
                return workAddress;
            }

            public void setWorkAddress(String workAddress) {
                this.workAddress = workAddress;
            }

            public List<PicBean> getPicList() {
                return picList;
            }

            public void setPicList(List<PicBean> picList) {
                this.picList = picList;
            }

            public List<String> getEvalutagList() {
                return evalutagList;
            }

            public void setEvalutagList(List<String> evalutagList) {
                this.evalutagList = evalutagList;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(String evaluateTime) {
                this.evaluateTime = evaluateTime;
            }

            public String getAppraiserName() {
                return appraiserName;
            }

            public void setAppraiserName(String appraiserName) {
                this.appraiserName = appraiserName;
            }

            public String getStarNum() {
                return starNum;
            }

            public void setStarNum(String starNum) {
                this.starNum = starNum;
            }

            public String getStarAvgGrade() {
                return starAvgGrade;
            }

            public void setStarAvgGrade(String starAvgGrade) {
                this.starAvgGrade = starAvgGrade;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }
        }
    }
}
