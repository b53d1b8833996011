/*
 * Holds the result of an identity-document check: a result section plus a data section with a
 * status, a tip, OCR details, a photo id, the front and back sides of the card with their images,
 * and a head image. Every class in this file implements Serializable, so an instance can be
 * written whole with Java serialization. The classes only store values; nothing here validates,
 * converts or derives them.
 */
package demon;

import java.io.Serializable;

/**
 * Java serialization also writes result, so the type of result must implement Serializable too, or
 * writeObject throws NotSerializableException. No serialVersionUID is declared, so Java derives
 * one from the class shape, and adding or removing fields makes copies serialized earlier
 * unreadable.
 */
public class IdentifyMessM implements Serializable {

    public DataBean data;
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
     * photoId appears here and again in FrontInfo and VersoInfo; the three are independent fields,
     * so setting one leaves the other two unchanged.
     */
    public static class DataBean implements Serializable {

        /**
         * Starts as "" so getPhotoId() on a fresh object returns a non-null value, while
         * frontInfo, versoInfo and headImg start null and need checks before use.
         */
        public String photoId = "";

        public String need_update_by_worker_status;
        /**
         * Held as one String; any splitting into separate ids is left to the caller.
         */
        public String ocrFileIds;
        public String ocrMode;
        /**
         * An int, so it reads 0 both when set to 0 and when never set. It is the only private
         * field in DataBean and can be reached only through its accessors.
         */
        private int status;

        public String getNeed_update_by_worker_status() {
            return need_update_by_worker_status;
        }

        public void setNeed_update_by_worker_status(String need_update_by_worker_status) {
            this.need_update_by_worker_status = need_update_by_worker_status;
        }

        public String getOcrFileIds() {
            return ocrFileIds;
        }

        public void setOcrFileIds(String ocrFileIds) {
            this.ocrFileIds = ocrFileIds;
        }

        public String getOcrMode() {
            return ocrMode;
        }

        public void setOcrMode(String ocrMode) {
            this.ocrMode = ocrMode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Starts null, unlike photoId, so callers showing the tip must handle a missing value.
         */
        public String tip;
        public FrontInfo frontInfo;
        public VersoInfo versoInfo;
        public HeadImg headImg;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getPhotoId() {
            return photoId;
        }

        public void setPhotoId(String photoId) {
            this.photoId = photoId;
        }

        public FrontInfo getFrontInfo() {
            return frontInfo;
        }

        public void setFrontInfo(FrontInfo frontInfo) {
            this.frontInfo = frontInfo;
        }

        public VersoInfo getVersoInfo() {
            return versoInfo;
        }

        public void setVersoInfo(VersoInfo versoInfo) {
            this.versoInfo = versoInfo;
        }

        public HeadImg getHeadImg() {
            return headImg;
        }

        public void setHeadImg(HeadImg headImg) {
            this.headImg = headImg;
        }

        /**
         * All seven strings default to "", so they can be displayed without null checks until a
         * setter stores null; frontImg alone starts null.
         */
        public static class FrontInfo implements Serializable {

            public String userName = "";
            public String gender = "";
            public String nation = "";
            public String birthday = "";
            public String regAddress = "";
            public String cardNo = "";
            public String photoId = "";

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getRegAddress() {
                return regAddress;
            }

            public void setRegAddress(String regAddress) {
                this.regAddress = regAddress;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getPhotoId() {
                return photoId;
            }

            public void setPhotoId(String photoId) {
                this.photoId = photoId;
            }

            public FrontImg frontImg;

            public FrontImg getFrontImg() {
                return frontImg;
            }

            public void setFrontImg(FrontImg frontImg) {
                this.frontImg = frontImg;
            }

            /**
             * Holds two urls for the same image, a small one and an original, both defaulting to
             * "". VersoImg and HeadImg repeat this shape as separate classes, so an instance of
             * one cannot be assigned to a field typed as another.
             */
            public static class FrontImg implements Serializable {

                public String smallImgUrl = "";
                public String originImgUrl = "";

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

        /**
         * Its three strings default to "", while versoImg starts null and needs a check before its
         * urls are read.
         */
        public static class VersoInfo implements Serializable {

            public String licAuth = "";
            public String effectiveDate = "";
            public String photoId = "";

            public String getLicAuth() {
                return licAuth;
            }

            public void setLicAuth(String licAuth) {
                this.licAuth = licAuth;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public void setEffectiveDate(String effectiveDate) {
                this.effectiveDate = effectiveDate;
            }

            public String getPhotoId() {
                return photoId;
            }

            public void setPhotoId(String photoId) {
                this.photoId = photoId;
            }

            public VersoImg versoImg;

            public VersoImg getVersoImg() {
                return versoImg;
            }

            public void setVersoImg(VersoImg versoImg) {
                this.versoImg = versoImg;
            }

            public static class VersoImg implements Serializable {

                public String smallImgUrl = "";
                public String originImgUrl = "";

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

        /**
         * Same two-url shape as FrontImg and VersoImg, but held directly on DataBean instead of
         * inside FrontInfo or VersoInfo.
         */
        public static class HeadImg implements Serializable {

            public String smallImgUrl = "";
            public String originImgUrl = "";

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
