/*
 * Holds the data for a first-page screen as a tree of plain holder objects: a top-level result
 * with a code and message, and a data section with an unread count, background settings, order
 * entries, two ad lists, advert entries and a block of order counters. No class here computes
 * anything. Each getter returns the stored reference and each setter replaces it, so a list taken
 * from a getter is the very object the model holds, and changes to it show up in the model. Only
 * ResPageAdBean can be written to an Android Parcel; the other nested types have no such support.
 */
package demon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Both fields start null, so callers must check getResult() and getData() before reading anything
 * nested under them.
 */
public class FirstPageModel {

    private ResultBean result;
    private DataBean data;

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
     * Keeps code and message as raw strings with no default, so either may be null; no code value
     * is interpreted or compared here.
     */
    public static class ResultBean {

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
     * Every reference field except backgroundPicUrl and backgroundColor starts null, including all
     * three lists, so a list that was never set reads as null rather than as an empty list.
     */
    public static class DataBean {

        /**
         * A count held as a String: callers must parse it, and a null or non-numeric value makes
         * Integer.parseInt throw.
         */
        private String unReadMsgNum;

        private List<PageOrderBeansBean> pageOrderBeans;

        /**
         * videoList and informationList share the Parcelable ResPageAdBean element type, so either
         * can be written into a Parcel, for example with Parcel.writeTypedList, without
         * conversion.
         */
        private List<ResPageAdBean> videoList;
        private List<ResPageAdBean> informationList;

        private ResMyOrderNumInfo resMyOrderNumInfo;


        public String getUnReadMsgNum() {
            return unReadMsgNum;
        }

        public void setUnReadMsgNum(String unReadMsgNum) {
            this.unReadMsgNum = unReadMsgNum;
        }

        public ResMyOrderNumInfo getResMyOrderNumInfo() {
            return resMyOrderNumInfo;
        }

        public void setResMyOrderNumInfo(ResMyOrderNumInfo resMyOrderNumInfo) {
            this.resMyOrderNumInfo = resMyOrderNumInfo;
        }

        /**
         * Initialised to the empty string so a fresh DataBean returns "" rather than null; the
         * setters accept null and will replace this default with it.
         */
        private String backgroundPicUrl = "";
        private String backgroundColor = "";

        public String getBackgroundPicUrl() {
            return backgroundPicUrl;
        }

        public void setBackgroundPicUrl(String backgroundPicUrl) {
            this.backgroundPicUrl = backgroundPicUrl;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public List<PageOrderBeansBean> getPageOrderBeans() {
            return pageOrderBeans;
        }

        public void setPageOrderBeans(List<PageOrderBeansBean> pageOrderBeans) {
            this.pageOrderBeans = pageOrderBeans;
        }


        public List<ResPageAdBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<ResPageAdBean> videoList) {
            this.videoList = videoList;
        }

        public List<ResPageAdBean> getInformationList() {
            return informationList;
        }

        public void setInformationList(List<ResPageAdBean> informationList) {
            this.informationList = informationList;
        }

        /**
         * Reuses the AdvertBeansBean shape, so this single entry gets the same allowClose and
         * isGuideSignProtocol defaults as each element of advertBeans.
         */
        private AdvertBeansBean activityGuideInfo;

        private AdvertBean jdyqxyPopupBean;

        private List<AdvertBeansBean> advertBeans;

        public AdvertBeansBean getActivityGuideInfo() {
            return activityGuideInfo;
        }

        public void setActivityGuideInfo(AdvertBeansBean activityGuideInfo) {
            this.activityGuideInfo = activityGuideInfo;
        }

        public AdvertBean getJdyqxyPopupBean() {
            return jdyqxyPopupBean;
        }

        public void setJdyqxyPopupBean(AdvertBean jdyqxyPopupBean) {
            this.jdyqxyPopupBean = jdyqxyPopupBean;
        }

        public List<AdvertBeansBean> getAdvertBeans() {
            return advertBeans;
        }

        public void setAdvertBeans(List<AdvertBeansBean> advertBeans) {
            this.advertBeans = advertBeans;
        }

        /**
         * Carries nine string fields that can pass through Android's Parcel mechanism. The only
         * declared constructor reads from a Parcel, so the class has no no-argument constructor.
         */
        public static class ResPageAdBean implements Parcelable {

            private String allowClose;
            private String adId;
            private String adTitle;
            private String adPicUrl;
            private String adJumpUrl;
            private String adContent;
            private String createTime;
            private String visitTimes;
            private String jumpType;


            /**
             * Returns 0 because none of the fields is a file descriptor, which is the only content
             * this method flags.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the nine fields in a fixed order that the Parcel constructor reads back one
             * for one; flags is not used. Adding a field means one write here and one read at the
             * same position in the constructor, or every later field shifts: a new write placed
             * before adId would make the reader store the new value in adId and move each
             * following value one field along.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.allowClose);
                dest.writeString(this.adId);
                dest.writeString(this.adTitle);
                dest.writeString(this.adPicUrl);
                dest.writeString(this.adJumpUrl);
                dest.writeString(this.adContent);
                dest.writeString(this.createTime);
                dest.writeString(this.visitTimes);
                dest.writeString(this.jumpType);
            }

            /**
             * Reads the strings back in exactly the order writeToParcel wrote them; a null written
             * by writeString comes back as null from readString. Being protected, it is reachable
             * from CREATOR, from subclasses and from classes in the same package.
             */
            protected ResPageAdBean(Parcel in) {
                this.allowClose = in.readString();
                this.adId = in.readString();
                this.adTitle = in.readString();
                this.adPicUrl = in.readString();
                this.adJumpUrl = in.readString();
                this.adContent = in.readString();
                this.createTime = in.readString();
                this.visitTimes = in.readString();
                this.jumpType = in.readString();
            }

            /**
             * Android looks up this public static final field by the name CREATOR when rebuilding
             * the object from a Parcel, so renaming it or dropping static breaks unparcelling.
             * Creator resolves to Parcelable.Creator because the class implements Parcelable.
             */
            public static final Creator<ResPageAdBean> CREATOR = new Creator<ResPageAdBean>() {
                @Override
                public ResPageAdBean createFromParcel(Parcel source) {
                    return new ResPageAdBean(source);
                }

                @Override
                public ResPageAdBean[] newArray(int size) {
                    return new ResPageAdBean[size];
                }
            };

            public String getAllowClose() {
                return allowClose;
            }

            public void setAllowClose(String allowClose) {
                this.allowClose = allowClose;
            }

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public String getVisitTimes() {
                return visitTimes;
            }

            public void setVisitTimes(String visitTimes) {
                this.visitTimes = visitTimes;
            }

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public String getAdTitle() {
                return adTitle;
            }

            public void setAdTitle(String adTitle) {
                this.adTitle = adTitle;
            }

            public String getAdPicUrl() {
                return adPicUrl;
            }

            public void setAdPicUrl(String adPicUrl) {
                this.adPicUrl = adPicUrl;
            }

            public String getAdJumpUrl() {
                return adJumpUrl;
            }

            public void setAdJumpUrl(String adJumpUrl) {
                this.adJumpUrl = adJumpUrl;
            }

            public String getAdContent() {
                return adContent;
            }

            public void setAdContent(String adContent) {
                this.adContent = adContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Has the same ad fields as ResPageAdBean except visitTimes, plus isGuideSignProtocol and
         * protocolCode. It does not implement Parcelable, so unlike ResPageAdBean it cannot be
         * written into a Parcel.
         */
        public static class AdvertBeansBean {

            /**
             * Defaults to "1" here, whereas ResPageAdBean.allowClose starts null, so code reading
             * both types sees different values for an ad whose allowClose was never set.
             */
            private String allowClose = "1";
            private String adId;
            private String adTitle;
            private String adPicUrl;
            private String adJumpUrl;
            private String adContent;
            private String createTime;
            private String jumpType;

            /**
             * Starts as "0" (not a protocol popup) as a string.
             */
            private String isGuideSignProtocol = "0";
            /**
             * Starts null, unlike isGuideSignProtocol, so a reader must handle a missing code even
             * when the protocol flag has been set.
             */
            private String protocolCode;

            public String getAllowClose() {
                return allowClose;
            }

            public void setAllowClose(String allowClose) {
                this.allowClose = allowClose;
            }

            public String getIsGuideSignProtocol() {
                return isGuideSignProtocol;
            }

            public void setIsGuideSignProtocol(String isGuideSignProtocol) {
                this.isGuideSignProtocol = isGuideSignProtocol;
            }

            public String getProtocolCode() {
                return protocolCode;
            }

            public void setProtocolCode(String protocolCode) {
                this.protocolCode = protocolCode;
            }

            public String getAdJumpUrl() {
                return adJumpUrl;
            }

            public void setAdJumpUrl(String adJumpUrl) {
                this.adJumpUrl = adJumpUrl;
            }

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public String getAdTitle() {
                return adTitle;
            }

            public void setAdTitle(String adTitle) {
                this.adTitle = adTitle;
            }

            public String getAdPicUrl() {
                return adPicUrl;
            }

            public void setAdPicUrl(String adPicUrl) {
                this.adPicUrl = adPicUrl;
            }

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public String getAdContent() {
                return adContent;
            }

            public void setAdContent(String adContent) {
                this.adContent = adContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }


        }

        /**
         * Holds six counters as Strings with no defaults; each getter returns null until its
         * setter runs, so a caller adding them up must parse each one and handle null.
         */
        public static class ResMyOrderNumInfo {

            private String ddqrNum;
            private String ddyyNum;
            private String ddqdNum;
            private String ddwgNum;
            private String ddysNum;
            private String dzpNum;

            public String getDdqrNum() {
                return ddqrNum;
            }

            public void setDdqrNum(String ddqrNum) {
                this.ddqrNum = ddqrNum;
            }

            public String getDdyyNum() {
                return ddyyNum;
            }

            public void setDdyyNum(String ddyyNum) {
                this.ddyyNum = ddyyNum;
            }

            public String getDdqdNum() {
                return ddqdNum;
            }

            public void setDdqdNum(String ddqdNum) {
                this.ddqdNum = ddqdNum;
            }

            public String getDdwgNum() {
                return ddwgNum;
            }

            public void setDdwgNum(String ddwgNum) {
                this.ddwgNum = ddwgNum;
            }

            public String getDdysNum() {
                return ddysNum;
            }

            public void setDdysNum(String ddysNum) {
                this.ddysNum = ddysNum;
            }

            public String getDzpNum() {
                return dzpNum;
            }

            public void setDzpNum(String dzpNum) {
                this.dzpNum = dzpNum;
            }
        }

        /**
         * One element of pageOrderBeans, with cityCode, name and ordernum all stored as text;
         * ordernum must be parsed before any numeric sort or sum.
         */
        public static class PageOrderBeansBean {

            private String cityCode;
            private String name;
            private String ordernum;

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(String ordernum) {
                this.ordernum = ordernum;
            }
        }
    }
}
