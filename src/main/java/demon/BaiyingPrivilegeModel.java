/*
 * Wraps one privilege record and makes that record Parcelable, so it can be passed between Android
 * components. The record's writeToParcel and its protected constructor write and read twelve
 * strings in one fixed order, and keeping that order matched is what makes a round trip correct.
 * The nested WxInvitorVo follows the same pattern for its two fields, title and picUrl. The outer
 * model itself is not Parcelable; only the inner record is. Status fields such as signStatusCode
 * and privilegeStatus stay coded strings, and nothing here interprets them.
 */
package demon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 百应特权
 */
public class BaiyingPrivilegeModel {

    /**
     * data
     */

    private BaiyingPrivilege data;

    public BaiyingPrivilege getData() {
        return data;
    }

    public void setData(BaiyingPrivilege data) {
        this.data = data;
    }

    /**
     * Any field added to this Parcelable record needs a matching write in writeToParcel and a read
     * in the Parcel constructor at the same position. Otherwise every later field reads shifted
     * data.
     */
    public static class BaiyingPrivilege implements Parcelable {
        /**
         * 特权id
         */
        public String privilegeId;
        /**
         * busType
         */
        private String busType;
        /**
         * h5url
         */
        public String detailUrl;
        /**
         * 是否允许购买
         */
        public String isAllowBuy;
        /**
         * 特权价格
         */
        public String amount;
        /**
         * 签约状态 NS:未签约,ST:签约退卡,POST:后状态,OS:未签约状态,FS:完成签约
         */
        private String signStatus;
        /**
         * NS:未签约,ST:签约退卡,POST:后状态,OS:未签约状态,FS:完成签约
         */
        private String signStatusCode;
        /**
         * 购买成功后H5签约地址 跳转浏览器
         */
        private String privilegeDetailUrl;
        /**
         * 共**份签约中
         */
        private String privilegeContractName;
        /**
         * 1 未开卡  2已开卡 3未签约 4已签约  5待确认
         */
        private String privilegeStatus;
        /**
         * 标题文字
         */
        private String title;
        /**
         * 签约特权需要签约人电话 账户信息中保存
         */
        private String referrerTel;
        /**
         * 当signStatusCode 为 OS的时候分享卡片相关 url
         */
        private WxInvitorVo wxInvitorVo;

        /**
         * Holds share-card data and parcels it as title, then picUrl. Its constructor must read
         * the fields back in that same order.
         */
        public static class WxInvitorVo implements Parcelable{
            private String title;
            private String picUrl;

            /**
             * Only CREATOR calls this constructor. It reads title before picUrl, mirroring
             * writeToParcel.
             */
            protected WxInvitorVo(Parcel in) {
                title = in.readString();
                picUrl = in.readString();
            }

            /**
             * The Android Parcelable contract requires this field under this exact name. The
             * framework uses it to rebuild instances and to allocate typed arrays of a requested
             * size.
             */
            public static final Creator<WxInvitorVo> CREATOR = new Creator<WxInvitorVo>() {
                @Override
                public WxInvitorVo createFromParcel(Parcel in) {
                    return new WxInvitorVo(in);
                }

                @Override
                public WxInvitorVo[] newArray(int size) {
                    return new WxInvitorVo[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            /**
             * Returns 0 because no file descriptors are written into the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(title);
                parcel.writeString(picUrl);
            }
        }

        public String getReferrerTel() {
            return referrerTel;
        }

        public void setReferrerTel(String referrerTel) {
            this.referrerTel = referrerTel;
        }

        public WxInvitorVo getWxInvitorVo() {
            return wxInvitorVo;
        }

        public void setWxInvitorVo(WxInvitorVo wxInvitorVo) {
            this.wxInvitorVo = wxInvitorVo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrivilegeStatus() {
            return privilegeStatus;
        }

        public void setPrivilegeStatus(String privilegeStatus) {
            this.privilegeStatus = privilegeStatus;
        }

        public String getPrivilegeContractName() {
            return privilegeContractName;
        }

        public void setPrivilegeContractName(String privilegeContractName) {
            this.privilegeContractName = privilegeContractName;
        }

        public String getPrivilegeDetailUrl() {
            return privilegeDetailUrl;
        }

        public void setPrivilegeDetailUrl(String privilegeDetailUrl) {
            this.privilegeDetailUrl = privilegeDetailUrl;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getSignStatusCode() {
            return signStatusCode;
        }

        public void setSignStatusCode(String signStatusCode) {
            this.signStatusCode = signStatusCode;
        }

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        /**
         * Reads the twelve strings in exactly the order writeToParcel writes them. Swapping any
         * two lines, for example amount and busType, would silently exchange their values after a
         * round trip.
         */
        protected BaiyingPrivilege(Parcel in) {
            privilegeId = in.readString();
            detailUrl = in.readString();
            isAllowBuy = in.readString();
            this.amount = in.readString();
            busType = in.readString();
            signStatus = in.readString();
            signStatusCode = in.readString();
            privilegeDetailUrl = in.readString();
            privilegeContractName = in.readString();
            privilegeStatus = in.readString();
            title = in.readString();
            referrerTel = in.readString();
        }

        /**
         * Used by the framework to turn a parcel back into a BaiyingPrivilege, or to allocate an
         * array of them.
         */
        public static final Creator<BaiyingPrivilege> CREATOR = new Creator<BaiyingPrivilege>() {
            @Override
            public BaiyingPrivilege createFromParcel(Parcel in) {
                return new BaiyingPrivilege(in);
            }

            @Override
            public BaiyingPrivilege[] newArray(int size) {
                return new BaiyingPrivilege[size];
            }
        };

        public String getPrivilegeId() {
            return privilegeId;
        }

        public void setPrivilegeId(String privilegeId) {
            this.privilegeId = privilegeId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getIsAllowBuy() {
            return isAllowBuy;
        }

        public void setIsAllowBuy(String isAllowBuy) {
            this.isAllowBuy = isAllowBuy;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Returns 0 because the record holds only strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(privilegeId);
            dest.writeString(detailUrl);
            dest.writeString(isAllowBuy);
            dest.writeString(this.amount);
            dest.writeString(busType);
            dest.writeString(signStatus);
            dest.writeString(signStatusCode);
            dest.writeString(privilegeDetailUrl);
            dest.writeString(privilegeContractName);
            dest.writeString(privilegeStatus);
            dest.writeString(title);
            dest.writeString(referrerTel);
        }
    }

}
