/*
 * Holds the detail of one pending order. There is no result part, only data with identity, flags,
 * texts, amounts, a countdown, coordinates and several lists. The repair content comes in two
 * forms side by side: attrGroupList of key/value groups and repairList of BaoXiuItembean. Nothing
 * in this class picks one of them. Several lists reuse shared shapes through empty subclasses of
 * PicBean, KeyValueModel and MyOrderDetailDataM.DataBean.FileListBean. Every string, list and bean
 * field is null until set, and countdown is 0.
 */
package demon;

import java.util.ArrayList;
import java.util.List;

/**
 * 待接单订单详情（waitOrder/orderDetail.do）
 */
public class WaitOrderDetailM {

    /**
     * This is null until set. Every detail value is reached through getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * orderStatusFlag is "ybj", "dqd" or "djd"; countdown is in seconds.
     */
    public static class DataBean {
        private String orderId;
        private String orderType;
        /**
         * The flag is text, so compare it with equals, for example "djd".equals(flag). A null flag
         * matches none of the three values.
         */
        private String orderStatusFlag;
        /**
         * This flag is kept as text and is not interpreted here.
         */
        private String isByQuote;
        private String isBuygzzrx;
        private String notice;
        private String bxNotice;
        private String brandName;
        /**
         * This is held as text beside both attrGroupList and repairList. Nothing in this class
         * reads it to choose between them.
         */
        private String createVersion;
        private String storeName;
        private String workStartTime;
        private String description;
        private String address;
        /**
         * The amount is text, so parse it before arithmetic. As strings, "8" + "2" gives "82".
         */
        private String dueInAmount;
        /**
         * The count is held as text.
         */
        private String robbingNum;
        /**
         * The value is an int of seconds that stays 0 when the reply omits it. For example, 90 is
         * one and a half minutes.
         */
        private int countdown;
        private String jdApplyRemarks;
        private String repairsContentNum;
        /**
         * This is null when not sent, so check it before reading latitude or longitude.
         */
        private CoordinatesInfoBean coordinatesInfo;
        private List<OrderAttrListBean> attrGroupList;
        /**
         * The list is declared as ArrayList, not List, so the setter accepts only an ArrayList.
         * Wrap any other list with new ArrayList<>(list) first.
         */
        private ArrayList<BaoXiuItembean> repairList;
        /**
         * The order's pictures use PicBean's shape.
         */
        private List<PicListBean> picList;
        /**
         * The attachments use the shape of MyOrderDetailDataM.DataBean.FileListBean.
         */
        private List<FileListBean> fileList;
        /**
         * These rows use KeyValueModel's shape.
         */
        private List<AnnouncementsBean> announcements;
        /**
         * hj_sendBack and ysd_sendBack keep underscores in both field and accessor names. Both
         * hold rows in KeyValueModel's shape.
         */
        private List<Hj_sendBackBean> hj_sendBack;
        private List<Ysd_sendBackBean> ysd_sendBack;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderStatusFlag() {
            return orderStatusFlag;
        }

        public void setOrderStatusFlag(String orderStatusFlag) {
            this.orderStatusFlag = orderStatusFlag;
        }

        public String getIsByQuote() {
            return isByQuote;
        }

        public void setIsByQuote(String isByQuote) {
            this.isByQuote = isByQuote;
        }

        public String getIsBuygzzrx() {
            return isBuygzzrx;
        }

        public void setIsBuygzzrx(String isBuygzzrx) {
            this.isBuygzzrx = isBuygzzrx;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getBxNotice() {
            return bxNotice;
        }

        public void setBxNotice(String bxNotice) {
            this.bxNotice = bxNotice;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCreateVersion() {
            return createVersion;
        }

        public void setCreateVersion(String createVersion) {
            this.createVersion = createVersion;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public void setWorkStartTime(String workStartTime) {
            this.workStartTime = workStartTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDueInAmount() {
            return dueInAmount;
        }

        public void setDueInAmount(String dueInAmount) {
            this.dueInAmount = dueInAmount;
        }

        public String getRobbingNum() {
            return robbingNum;
        }

        public void setRobbingNum(String robbingNum) {
            this.robbingNum = robbingNum;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public String getJdApplyRemarks() {
            return jdApplyRemarks;
        }

        public void setJdApplyRemarks(String jdApplyRemarks) {
            this.jdApplyRemarks = jdApplyRemarks;
        }

        public String getRepairsContentNum() {
            return repairsContentNum;
        }

        public void setRepairsContentNum(String repairsContentNum) {
            this.repairsContentNum = repairsContentNum;
        }

        public CoordinatesInfoBean getCoordinatesInfo() {
            return coordinatesInfo;
        }

        public void setCoordinatesInfo(CoordinatesInfoBean coordinatesInfo) {
            this.coordinatesInfo = coordinatesInfo;
        }

        public List<OrderAttrListBean> getAttrGroupList() {
            return attrGroupList;
        }

        public void setAttrGroupList(List<OrderAttrListBean> attrGroupList) {
            this.attrGroupList = attrGroupList;
        }

        public ArrayList<BaoXiuItembean> getRepairList() {
            return repairList;
        }

        public void setRepairList(ArrayList<BaoXiuItembean> repairList) {
            this.repairList = repairList;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public List<AnnouncementsBean> getAnnouncements() {
            return announcements;
        }

        public void setAnnouncements(List<AnnouncementsBean> announcements) {
            this.announcements = announcements;
        }

        public List<Hj_sendBackBean> getHj_sendBack() {
            return hj_sendBack;
        }

        public void setHj_sendBack(List<Hj_sendBackBean> hj_sendBack) {
            this.hj_sendBack = hj_sendBack;
        }

        public List<Ysd_sendBackBean> getYsd_sendBack() {
            return ysd_sendBack;
        }

        public void setYsd_sendBack(List<Ysd_sendBackBean> ysd_sendBack) {
            this.ysd_sendBack = ysd_sendBack;
        }

        public static class CoordinatesInfoBean {
            /**
             * The coordinates are text and must be parsed before numeric use, for example "31.23"
             * to 31.23. Double.parseDouble(null) throws, so check for null first.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * 报修内容分组（createVersion 为 "2" 时）
         */
        public static class OrderAttrListBean {
            private String groupId;
            /**
             * The group's picture address is text.
             */
            private String showPicUrl;
            /**
             * This is kept as text and is not interpreted here.
             */
            private String picFlagInfo;
            /**
             * These are the rows of the group, each with a key, a value and two style flags.
             */
            private List<OrderAttrVosBean> attrKvList;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getShowPicUrl() {
                return showPicUrl;
            }

            public void setShowPicUrl(String showPicUrl) {
                this.showPicUrl = showPicUrl;
            }

            public String getPicFlagInfo() {
                return picFlagInfo;
            }

            public void setPicFlagInfo(String picFlagInfo) {
                this.picFlagInfo = picFlagInfo;
            }

            public List<OrderAttrVosBean> getAttrKvList() {
                return attrKvList;
            }

            public void setAttrKvList(List<OrderAttrVosBean> attrKvList) {
                this.attrKvList = attrKvList;
            }

            /**
             * thickening "1" = bold, ash "1" = grey.
             */
            public static class OrderAttrVosBean {
                private String key;
                private String value;
                /**
                 * The flags are text, so test them with "1".equals(...); a null flag then simply
                 * means no style.
                 */
                private String thickening;
                private String ash;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getThickening() {
                    return thickening;
                }

                public void setThickening(String thickening) {
                    this.thickening = thickening;
                }

                public String getAsh() {
                    return ash;
                }

                public void setAsh(String ash) {
                    this.ash = ash;
                }
            }
        }

        /**
         * The class adds no members; it gives PicBean's shape a name local to this bean.
         */
        public static class PicListBean extends PicBean {}

        /**
         * fileType is "image", "video" or "file".
         */
        public static class FileListBean extends MyOrderDetailDataM.DataBean.FileListBean {}

        /**
         * Announcements, hj_sendBack and ysd_sendBack rows each reuse KeyValueModel unchanged. A
         * change to KeyValueModel reaches all three.
         */
        public static class AnnouncementsBean extends KeyValueModel {}

        public static class Hj_sendBackBean extends KeyValueModel {}

        public static class Ysd_sendBackBean extends KeyValueModel {}
    }
}
