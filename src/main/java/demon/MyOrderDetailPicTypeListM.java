/*
 * Carries an order's picture detail: a DataBean with order status fields, an order Id, a total
 * picture count and a list of picture types, plus a Result with a code and message. Each picture
 * type holds its own picture lists and its edit and selection flags. Data is reached by walking
 * from data to picTypeList, then to each PicTypeListBean's picList or SHList. Every setter stores
 * the given reference as is, so a list passed in stays shared with the caller.
 */
package demon;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailPicTypeListM {


    /**
     * Private here, unlike the nested beans' public fields, so outside code reaches it only
     * through getData and setData.
     */
    private DataBean data;
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value here, including counts such as totalPicCount, is a String that stays null until
     * set; nothing converts or checks it.
     */
    public static class DataBean {

        public String isApply;
        public String orderStatusFlag;
        public String orderStatusFlagName;

        /**
         * 订单Id
         */
        public String orderId;

        /**
         * 总上传图片数量
         */
        public String totalPicCount;


        /**
         * Has no initializer, so it is null, not empty, until setPicTypeList runs; loops over it
         * need a null check first.
         */
        public List<PicTypeListBean> picTypeList;

        public String eleYsd;
        public String ysdIsEnd;
        public String eleYsdTextInfo;
        public String orderIsUsedEleYsd;

        public String getOrderIsUsedEleYsd() {
            return orderIsUsedEleYsd;
        }

        public void setOrderIsUsedEleYsd(String orderIsUsedEleYsd) {
            this.orderIsUsedEleYsd = orderIsUsedEleYsd;
        }

        public String getEleYsdTextInfo() {
            return eleYsdTextInfo;
        }

        public void setEleYsdTextInfo(String eleYsdTextInfo) {
            this.eleYsdTextInfo = eleYsdTextInfo;
        }

        public String getYsdIsEnd() {
            return ysdIsEnd;
        }

        public void setYsdIsEnd(String ysdIsEnd) {
            this.ysdIsEnd = ysdIsEnd;
        }

        public String getEleYsd() {
            return eleYsd;
        }

        public void setEleYsd(String eleYsd) {
            this.eleYsd = eleYsd;
        }

        public String getIsApply() {
            return isApply;
        }

        public void setIsApply(String isApply) {
            this.isApply = isApply;
        }

        public String getOrderStatusFlag() {
            return orderStatusFlag;
        }

        public void setOrderStatusFlag(String orderStatusFlag) {
            this.orderStatusFlag = orderStatusFlag;
        }

        public String getOrderStatusFlagName() {
            return orderStatusFlagName;
        }

        public void setOrderStatusFlagName(String orderStatusFlagName) {
            this.orderStatusFlagName = orderStatusFlagName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTotalPicCount() {
            return totalPicCount;
        }

        public void setTotalPicCount(String totalPicCount) {
            this.totalPicCount = totalPicCount;
        }

        public List<PicTypeListBean> getPicTypeList() {
            return picTypeList;
        }

        public void setPicTypeList(List<PicTypeListBean> picTypeList) {
            this.picTypeList = picTypeList;
        }

        /**
         * Describes one picture type. Its flags are Strings except isChecked, a primitive boolean
         * that starts as false.
         */
        public static class PicTypeListBean {

            /**
             * The public field and the isChecked()/setChecked pair touch the same value, so either
             * route can change it.
             */
            public boolean isChecked;

            public String isClick;
            public String typeCode;
            public String typeName;
            public String isEdit;
            public String picCount;
            /**
             * Both picture lists start as new empty ArrayLists, so a fresh bean can be iterated or
             * added to without a null check. Only passing null to setPicList or setSHList makes
             * them null.
             */
            public List<MyOrderDetailPicM.PicListBean> picList = new ArrayList<>();
            public List<MyOrderDetailPicM.PicListBean> SHList = new ArrayList<>();

            private String required;

            public String getRequired() {
                return required;
            }

            public void setRequired(String required) {
                this.required = required;
            }

            public List<MyOrderDetailPicM.PicListBean> getSHList() {
                return SHList;
            }

            /**
             * Replaces the list reference rather than copying elements, so later changes to the
             * caller's list show up here too.
             */
            public void setSHList(List<MyOrderDetailPicM.PicListBean> SHList) {
                this.SHList = SHList;
            }

            public List<MyOrderDetailPicM.PicListBean> getPicList() {
                return picList;
            }

            public void setPicList(List<MyOrderDetailPicM.PicListBean> picList) {
                this.picList = picList;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getPicCount() {
                return picCount;
            }

            public void setPicCount(String picCount) {
                this.picCount = picCount;
            }


            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getIsClick() {
                return isClick;
            }

            public void setIsClick(String isClick) {
                this.isClick = isClick;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public String getIsEdit() {
                return isEdit;
            }

            public void setIsEdit(String isEdit) {
                this.isEdit = isEdit;
            }


        }
    }


    /**
     * Same shape as the Result nested in MyOrderCountM but a separate type, so one cannot be
     * assigned to the other.
     */
    public static class Result {
        public String code;
        public String message;
    }

}
