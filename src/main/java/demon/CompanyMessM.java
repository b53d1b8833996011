/*
 * Holds the organisation profile reply in three levels. At the top, result sits beside data. Data
 * holds the head picture, name, number, worker name, contact, introduction and review count, plus
 * three nested parts. AreaInfoBean gives a city name with a flat list of area names, and
 * BusinessTypeInfoBean gives each business name with child business names one level down.
 * EvaluateInfo holds a single review with its type, reviewer, time, tags, text and stars. Every
 * scalar value is text, and a part the reply leaves out stays null.
 */
package demon;

import java.util.List;

/**
 * Reply of company/detailInfo.do: an organisation's profile with its service area, business types
 * and latest evaluation. workerHeadImg and contactTel are also read as fields.
 */
public class CompanyMessM {
    /**
     * Public, and also reachable through the accessors; either path reaches the same value.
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

    /**
     * Static nested, so it can be built on its own without a CompanyMessM instance. Its lists and
     * nested parts are null when the reply omits them, so check them before iterating.
     */
    public static class DataBean {
        /**
         * Public, so writes through this field and through setWorkerHeadImg land in the same
         * place, and neither path checks the value.
         */
        public String workerHeadImg;
        private String companyName;
        private String companyNum;
        private String workerName;
        public String contactTel;
        private String introduce;
        /**
         * A count held as text. It is not tied to evaluateInfo, which holds only one review.
         */
        private String evaluateNum;
        private AreaInfoBean areaInfo;
        private List<BusinessTypeInfoBean> businessTypeInfo;
        private EvaluateInfo evaluateInfo;

        public String getWorkerHeadImg() {
            return workerHeadImg;
        }

        public void setWorkerHeadImg(String workerHeadImg) {
            this.workerHeadImg = workerHeadImg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyNum() {
            return companyNum;
        }

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(String evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        public AreaInfoBean getAreaInfo() {
            return areaInfo;
        }

        public void setAreaInfo(AreaInfoBean areaInfo) {
            this.areaInfo = areaInfo;
        }

        public List<BusinessTypeInfoBean> getBusinessTypeInfo() {
            return businessTypeInfo;
        }

        public void setBusinessTypeInfo(List<BusinessTypeInfoBean> businessTypeInfo) {
            this.businessTypeInfo = businessTypeInfo;
        }

        public EvaluateInfo getEvaluateInfo() {
            return evaluateInfo;
        }

        public void setEvaluateInfo(EvaluateInfo evaluateInfo) {
            this.evaluateInfo = evaluateInfo;
        }

        /**
         * One cityName over a flat list of AreaListBean entries; each entry carries only a name.
         */
        public static class AreaInfoBean {
            private String cityName;
            private List<AreaListBean> areaList;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public void setAreaList(List<AreaListBean> areaList) {
                this.areaList = areaList;
            }

            /**
             * Holds only the area name. Two areas with the same name stay as two separate entries
             * in the list.
             */
            public static class AreaListBean {
                private String areaName;

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }

        /**
         * A business type and its children. Both levels use the field name busName, so a parent
         * entry and a child entry are told apart only by where they sit.
         */
        public static class BusinessTypeInfoBean {
            private String busName;
            private List<ChildBusListBean> childBusList;

            public String getBusName() {
                return busName;
            }

            public void setBusName(String busName) {
                this.busName = busName;
            }

            public List<ChildBusListBean> getChildBusList() {
                return childBusList;
            }

            public void setChildBusList(List<ChildBusListBean> childBusList) {
                this.childBusList = childBusList;
            }

            /**
             * The leaf level: it has a name and no further children.
             */
            public static class ChildBusListBean {
                private String busName;

                public String getBusName() {
                    return busName;
                }

                public void setBusName(String busName) {
                    this.busName = busName;
                }
            }
        }

        /**
         * The latest evaluation; starNum is a number as text.
         */
        public static class EvaluateInfo {
            private String orderTypeName;
            private String appraiserName;
            private String evaluateTime;
            /**
             * Tag texts in the order received; null when the reply carries none.
             */
            private List<String> evalutagList;
            private String evaluateContent;
            /**
             * Parse it before use: Integer.parseInt("4") gives 4, while null or an empty string
             * throws.
             */
            private String starNum;

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getAppraiserName() {
                return appraiserName;
            }

            public void setAppraiserName(String appraiserName) {
                this.appraiserName = appraiserName;
            }

            public String getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(String evaluateTime) {
                this.evaluateTime = evaluateTime;
            }

            public List<String> getEvalutagList() {
                return evalutagList;
            }

            public void setEvalutagList(List<String> evalutagList) {
                this.evalutagList = evalutagList;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public String getStarNum() {
                return starNum;
            }

            public void setStarNum(String starNum) {
                this.starNum = starNum;
            }
        }
    }
}
