/*
 * Describes a company record: a ResultBean with code and message, and a DataBean of enterprise
 * details, addresses and dates, a ClientVoBean with image beans, and lists of picture and
 * certification entries. Every class here implements Serializable. Java serialization writes the
 * whole graph, so any non-null nested object, including the elements of companyAdeptWorkVos,
 * picList and otherAuthenticationVoList, must be serializable for writeObject to succeed. No class
 * declares serialVersionUID, so the runtime computes one from each class's shape, and adding or
 * removing a member breaks reading bytes written before. The toString overrides nest, each calling
 * the one below it.
 */
package demon;

import java.io.Serializable;
import java.util.List;

public class MyCompanyModel implements Serializable {

    private ResultBean result;
    private DataBean data;

    /**
     * ResultBean has no toString of its own, so this part reads demon.MyCompanyModel$ResultBean@
     * followed by a hexadecimal hash, not the code and message.
     */
    @Override
    public String toString() {
        return "MyCompanyModel{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only code and message as text. It is a separate type from MonthBillModel.ResultBean
     * despite the same fields, so one cannot be assigned to the other.
     */
    public static class ResultBean implements Serializable {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Mixes private fields with the public starTime, endTime and businessAddress, which can be
     * changed without their setters; every field reads null until set.
     */
    public static class DataBean implements Serializable {
        private String workerId;
        private String status;
        private String enterpriseName;
        private String legalPerson;
        private String registeredCapital;
        private String termOfValidity;
        private String businessLicensePics;
        private String otherAuthentication;
        private String enterpriseCode;

        /**
         * client is a plain String kept apart from the structured clientVo, so setting one leaves
         * the other unchanged.
         */
        private String client;

        /**
         * Held as text rather than a boolean, so any check compares strings, and it reads null
         * until set.
         */
        private String isSelectAddr;

        /**
         * Dates are kept as unparsed text, so any date handling happens wherever they are read,
         * and both read null until set.
         */
        public String starTime;
        public String endTime;

        public String businessAddress;
        /**
         * A URL kept as a plain String, and nothing here checks its form.
         */
        private String certificatApplicatUrl;//证书申请url
        private List<CompanyAdeptWorkVo> companyAdeptWorkVos;
        /**
         * Kept apart from businessAddress, which has its own field; addrName is also the one field
         * DataBean.toString leaves out.
         */
        private String addrName;  // 回显获取的经营地址
        public String getAddrName() {
            return addrName;
        }
        public void setAddrName(String addrName) {
            this.addrName = addrName;
        }

        /**
         * String fields are wrapped in single quotes with no special case for null, so a null
         * workerId prints as workerId='null', the same as the text "null". clientVo and the lists
         * print unquoted through their own toString, and a null one prints as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "workerId='" + workerId + '\'' +
                    ", status='" + status + '\'' +
                    ", enterpriseName='" + enterpriseName + '\'' +
                    ", legalPerson='" + legalPerson + '\'' +
                    ", registeredCapital='" + registeredCapital + '\'' +
                    ", termOfValidity='" + termOfValidity + '\'' +
                    ", businessLicensePics='" + businessLicensePics + '\'' +
                    ", otherAuthentication='" + otherAuthentication + '\'' +
                    ", enterpriseCode='" + enterpriseCode + '\'' +
                    ", client='" + client + '\'' +
                    ", starTime='" + starTime + '\'' +
                    ", businessAddress='" + businessAddress + '\'' +
                    ", isSelectAddr='" + isSelectAddr + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", certificatApplicatUrl='" + certificatApplicatUrl + '\'' +
                    ", companyAdeptWorkVos=" + companyAdeptWorkVos +
                    ", clientVo=" + clientVo +
                    ", picList=" + picList +
                    ", otherAuthenticationVoList=" + otherAuthenticationVoList +
                    '}';
        }

        public String getIsSelectAddr() {
            return isSelectAddr;
        }

        public void setIsSelectAddr(String isSelectAddr) {
            this.isSelectAddr = isSelectAddr;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public void setBusinessAddress(String businessAddress) {
            this.businessAddress = businessAddress;
        }

        public  String getCertificatApplicatUrl() {
            return certificatApplicatUrl;
        }

        public  void setCertificatApplicatUrl(String certificatApplicatUrl) {
            this.certificatApplicatUrl = certificatApplicatUrl;
        }

        /**
         * Returns the stored reference, not a copy, so edits made to the list through it reach
         * this bean.
         */
        public  List<CompanyAdeptWorkVo> getCompanyAdeptWorkVos() {
            return companyAdeptWorkVos;
        }

        public  void setCompanyAdeptWorkVos(List<CompanyAdeptWorkVo> companyAdeptWorkVos) {
            this.companyAdeptWorkVos = companyAdeptWorkVos;
        }



        public String getStarTime() {
            return starTime;
        }

        public void setStarTime(String starTime) {
            this.starTime = starTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public String getTermOfValidity() {
            return termOfValidity;
        }

        public void setTermOfValidity(String termOfValidity) {
            this.termOfValidity = termOfValidity;
        }

        public String getBusinessLicensePics() {
            return businessLicensePics;
        }

        public void setBusinessLicensePics(String businessLicensePics) {
            this.businessLicensePics = businessLicensePics;
        }

        public String getOtherAuthentication() {
            return otherAuthentication;
        }

        public void setOtherAuthentication(String otherAuthentication) {
            this.otherAuthentication = otherAuthentication;
        }

        public String getEnterpriseCode() {
            return enterpriseCode;
        }

        public void setEnterpriseCode(String enterpriseCode) {
            this.enterpriseCode = enterpriseCode;
        }


        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        /**
         * Declared after the methods that use them, which Java permits, and placement changes
         * nothing at run time.
         */
        private ClientVoBean clientVo;
        private List<CompanyLicensePicBean> picList;
        private List<OtherCompanyLicenseModel> otherAuthenticationVoList;


        public ClientVoBean getClientVo() {
            return clientVo;
        }

        public void setClientVo(ClientVoBean clientVo) {
            this.clientVo = clientVo;
        }

        public List<CompanyLicensePicBean> getPicList() {
            return picList;
        }

        public void setPicList(List<CompanyLicensePicBean> picList) {
            this.picList = picList;
        }

        public List<OtherCompanyLicenseModel> getOtherAuthenticationVoList() {
            return otherAuthenticationVoList;
        }

        public void setOtherAuthenticationVoList(List<OtherCompanyLicenseModel> otherAuthenticationVoList) {
            this.otherAuthenticationVoList = otherAuthenticationVoList;
        }

        /**
         * Static and Serializable like its siblings. cardIdPics holds pictures as a single String,
         * while cardPics holds them as CardPicsBean entries, and setting one leaves the other as
         * it was.
         */
        public static class ClientVoBean implements Serializable {

            private String name;//	真实姓名	N	N
            private String tel;
            private String cardId;//	身份证	N	N
            private String cardIdPics;
            /**
             * ImageVoBean carries the same three fields as CardPicsBean but is a different type,
             * so one cannot stand in for the other.
             */
            private ImageVoBean imageVo;
            private String clienpic;
            private List<CardPicsBean> cardPics;



            /**
             * Lists every field and quotes the Strings; imageVo and cardPics expand through their
             * own toString, so the nesting continues down to the image beans.
             */
            @Override
            public   String toString() {
                return "ClientVoBean{" +
                        "name='" + name + '\'' +
                        ", tel='" + tel + '\'' +
                        ", cardId='" + cardId + '\'' +
                        ", cardIdPics='" + cardIdPics + '\'' +
                        ", imageVo=" + imageVo +
                        ", clienpic='" + clienpic + '\'' +
                        ", cardPics=" + cardPics +
                        '}';
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getCardIdPics() {
                return cardIdPics;
            }

            public void setCardIdPics(String cardIdPics) {
                this.cardIdPics = cardIdPics;
            }

            public ImageVoBean getImageVo() {
                return imageVo;
            }

            public void setImageVo(ImageVoBean imageVo) {
                this.imageVo = imageVo;
            }

            public String getClienpic() {
                return clienpic;
            }

            public void setClienpic(String clienpic) {
                this.clienpic = clienpic;
            }

            public List<CardPicsBean> getCardPics() {
                return cardPics;
            }

            public void setCardPics(List<CardPicsBean> cardPics) {
                this.cardPics = cardPics;
            }

            /**
             * One picture entry made of an id and two image URL strings, all of which read null
             * until set.
             */
            public static class CardPicsBean implements Serializable  {

                private String id;
                private String smallImgUrl;

                private String originImgUrl;

                /**
                 * Same quoting rule as DataBean.toString: a null id prints as id='null'.
                 */
                @Override
                public   String toString() {
                    return "CardPicsBean{" +
                            "id='" + id + '\'' +
                            ", smallImgUrl='" + smallImgUrl + '\'' +
                            ", originImgUrl='" + originImgUrl + '\'' +
                            '}';
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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
            }

            /**
             * Declares originImgUrl first, but field order does not affect its toString, which
             * prints id, smallImgUrl and originImgUrl as CardPicsBean's does, only under the
             * ImageVoBean prefix.
             */
            public static class ImageVoBean implements Serializable  {

                private String originImgUrl;
                private String smallImgUrl;

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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


                @Override
                public   String toString() {
                    return "ImageVoBean{" +
                            "id='" + id + '\'' +
                            ", smallImgUrl='" + smallImgUrl + '\'' +
                            ", originImgUrl='" + originImgUrl + '\'' +
                            '}';
                }
            }
        }

    }
}
