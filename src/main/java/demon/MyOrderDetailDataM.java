/*
 * Holds the order detail as a single DataBean, with no ResultM field, unlike the other reply beans
 * in this package. DataBean gathers flat values (page title, flags, content count, price) and
 * nested parts: basic order info, store location, follower, on-site contact, parts with their
 * latest shipment, and a lateness prompt. It also holds pictures, files, three lists of label/text
 * pairs, a shipment list and the repair items. Flags and counts are text compared against fixed
 * codes, so check each part for null before reading it.
 */
package demon;

import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of an order being carried out (workerOrder/newOrderDetail.do). Every part may be
 * missing; the screen hides the sections whose part is null or empty.
 */
public class MyOrderDetailDataM {

    /**
     * Private and reached only through getData, unlike the public fields of the other reply beans.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 页面标题（订单状态名）
         */
        private String pageTitleName;
        /**
         * 是否开启微信分享，"0"不开启
         */
        private String openWxShareFlag;
        /**
         * 报修内容条数
         */
        private String repairsContentNum;
        /**
         * 是否使用自营商城，"1"使用
         */
        private String isUseZcyStoreFlag;
        /**
         * 是否使用电子验收单，"1"使用
         */
        private String orderIsUsedEleYsd;
        /**
         * 应收金额
         */
        private String orderPrice;
        private OrderBasicInfoBean orderBasicInfo;
        private ShopInfoBean shopInfo;
        private GdrInfo gdrInfo;
        private LocalLinkManBean localLinkMan;
        private PartsInfo partsInfo;
        private OrderEfficiencyLow orderEfficiencyLow;
        /**
         * Entries are PicListBean, which adds nothing to PicBean.
         */
        private List<PicListBean> picList;
        private List<FileListBean> fileList;
        /**
         * These three lists share the ValueBean element type, so one rendering routine can serve
         * each. They are kept separate because each one backs its own section, which is hidden
         * when that list is null or empty.
         */
        private List<ValueBean> announcements;
        private List<ValueBean> hj_sendBack;
        private List<ValueBean> ysd_sendBack;
        /**
         * 物流信息：名称/内容，第3条为电话
         */
        private List<BaseKVBean> expressInfoList;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. A
         * caller holding another List type must copy it into one first.
         */
        private ArrayList<BaoXiuItembean> repairList;

        public String getPageTitleName() {
            return pageTitleName;
        }

        public void setPageTitleName(String pageTitleName) {
            this.pageTitleName = pageTitleName;
        }

        public String getOpenWxShareFlag() {
            return openWxShareFlag;
        }

        public void setOpenWxShareFlag(String openWxShareFlag) {
            this.openWxShareFlag = openWxShareFlag;
        }

        public String getRepairsContentNum() {
            return repairsContentNum;
        }

        public void setRepairsContentNum(String repairsContentNum) {
            this.repairsContentNum = repairsContentNum;
        }

        public String getIsUseZcyStoreFlag() {
            return isUseZcyStoreFlag;
        }

        public void setIsUseZcyStoreFlag(String isUseZcyStoreFlag) {
            this.isUseZcyStoreFlag = isUseZcyStoreFlag;
        }

        public String getOrderIsUsedEleYsd() {
            return orderIsUsedEleYsd;
        }

        public void setOrderIsUsedEleYsd(String orderIsUsedEleYsd) {
            this.orderIsUsedEleYsd = orderIsUsedEleYsd;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public OrderBasicInfoBean getOrderBasicInfo() {
            return orderBasicInfo;
        }

        public void setOrderBasicInfo(OrderBasicInfoBean orderBasicInfo) {
            this.orderBasicInfo = orderBasicInfo;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public GdrInfo getGdrInfo() {
            return gdrInfo;
        }

        public void setGdrInfo(GdrInfo gdrInfo) {
            this.gdrInfo = gdrInfo;
        }

        public LocalLinkManBean getLocalLinkMan() {
            return localLinkMan;
        }

        public void setLocalLinkMan(LocalLinkManBean localLinkMan) {
            this.localLinkMan = localLinkMan;
        }

        public PartsInfo getPartsInfo() {
            return partsInfo;
        }

        public void setPartsInfo(PartsInfo partsInfo) {
            this.partsInfo = partsInfo;
        }

        public OrderEfficiencyLow getOrderEfficiencyLow() {
            return orderEfficiencyLow;
        }

        public void setOrderEfficiencyLow(OrderEfficiencyLow orderEfficiencyLow) {
            this.orderEfficiencyLow = orderEfficiencyLow;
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

        public List<ValueBean> getAnnouncements() {
            return announcements;
        }

        public void setAnnouncements(List<ValueBean> announcements) {
            this.announcements = announcements;
        }

        public List<ValueBean> getHj_sendBack() {
            return hj_sendBack;
        }

        public void setHj_sendBack(List<ValueBean> hj_sendBack) {
            this.hj_sendBack = hj_sendBack;
        }

        public List<ValueBean> getYsd_sendBack() {
            return ysd_sendBack;
        }

        public void setYsd_sendBack(List<ValueBean> ysd_sendBack) {
            this.ysd_sendBack = ysd_sendBack;
        }

        public List<BaseKVBean> getExpressInfoList() {
            return expressInfoList;
        }

        public void setExpressInfoList(List<BaseKVBean> expressInfoList) {
            this.expressInfoList = expressInfoList;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this bean.
         */
        public ArrayList<BaoXiuItembean> getRepairList() {
            return repairList;
        }

        public void setRepairList(ArrayList<BaoXiuItembean> repairList) {
            this.repairList = repairList;
        }

        public static class OrderBasicInfoBean {
            private String orderId;
            private String orderTypeName;
            private String brandName;
            /**
             * 施工时间
             */
            private String workStartTime;
            /**
             * The description and remarks are separate free texts, and either may be null.
             */
            private String description;
            private String remarks;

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

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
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

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }

        /**
         * The store to work at; latitude and longitude are decimal degrees as text.
         */
        public static class ShopInfoBean {
            private String storeName;
            private String address;
            /**
             * Decimal degrees as text. Double.parseDouble("31.23") gives 31.23, while a null value
             * throws NullPointerException, so check both coordinates before placing a map point.
             */
            private String latitude;
            private String longitude;

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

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
         * 跟单人
         */
        public static class GdrInfo {
            /**
             * The follower's name and phone, both kept as text.
             */
            private String gdrName;
            private String gdrTel;

            public String getGdrName() {
                return gdrName;
            }

            public void setGdrName(String gdrName) {
                this.gdrName = gdrName;
            }

            public String getGdrTel() {
                return gdrTel;
            }

            public void setGdrTel(String gdrTel) {
                this.gdrTel = gdrTel;
            }
        }

        /**
         * 现场联系人
         */
        public static class LocalLinkManBean {
            /**
             * The on-site contact's name and phone, kept as text, so a phone number keeps its
             * leading zeros.
             */
            private String linkManName;
            private String linkManTel;

            public String getLinkManName() {
                return linkManName;
            }

            public void setLinkManName(String linkManName) {
                this.linkManName = linkManName;
            }

            public String getLinkManTel() {
                return linkManTel;
            }

            public void setLinkManTel(String linkManTel) {
                this.linkManTel = linkManTel;
            }
        }

        /**
         * 配件信息，expressInfo 为最新一条物流
         */
        public static class PartsInfo {
            private String partsName;
            /**
             * A count as text; parse it before any arithmetic.
             */
            private String partsCount;
            /**
             * A single entry rather than a list; the longer shipment list is DataBean's
             * expressInfoList.
             */
            private ExpressInfo expressInfo;

            public String getPartsName() {
                return partsName;
            }

            public void setPartsName(String partsName) {
                this.partsName = partsName;
            }

            public String getPartsCount() {
                return partsCount;
            }

            public void setPartsCount(String partsCount) {
                this.partsCount = partsCount;
            }

            public ExpressInfo getExpressInfo() {
                return expressInfo;
            }

            public void setExpressInfo(ExpressInfo expressInfo) {
                this.expressInfo = expressInfo;
            }

            public static class ExpressInfo {
                /**
                 * The step's status text and its time, both unparsed.
                 */
                private String acceptStation;
                private String acceptTime;
                /**
                 * 物流详情页地址
                 */
                private String url;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public void setAcceptStation(String acceptStation) {
                    this.acceptStation = acceptStation;
                }

                public String getAcceptTime() {
                    return acceptTime;
                }

                public void setAcceptTime(String acceptTime) {
                    this.acceptTime = acceptTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * showFlag "1": the order is late, showContent asks for the reason.
         */
        public static class OrderEfficiencyLow {
            /**
             * Compared as text. A check against "1" treats null or any other value as not late,
             * which leaves showContent unused.
             */
            private String showFlag;
            private String showContent;

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }

            public String getShowContent() {
                return showContent;
            }

            public void setShowContent(String showContent) {
                this.showContent = showContent;
            }
        }

        /**
         * Adds nothing to PicBean; it only names the element type of picList.
         */
        public static class PicListBean extends PicBean {}

        /**
         * fileType is "image", "video" or "file"; smallImgUrl is the video's cover.
         */
        public static class FileListBean {
            private String fileName;
            /**
             * Compared as text. A value outside the three kinds matches none of them, so a branch
             * on it needs a default case.
             */
            private String fileType;
            private String originFileUrl;
            /**
             * The cover image, given for video entries. originFileUrl points at the file itself.
             */
            private String smallImgUrl;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getOriginFileUrl() {
                return originFileUrl;
            }

            public void setOriginFileUrl(String originFileUrl) {
                this.originFileUrl = originFileUrl;
            }

            public String getSmallImgUrl() {
                return smallImgUrl;
            }

            public void setSmallImgUrl(String smallImgUrl) {
                this.smallImgUrl = smallImgUrl;
            }
        }

        /**
         * A label (code) and its text (name), shown as "code：name".
         */
        public static class ValueBean extends KeyValueModel {}
    }
}
