/*
 * Wraps a repair-detail query whose DataBean carries a work requirement, label-value attribute
 * rows, site pictures and order images. Only the site-picture getters do any work: they URL-decode
 * the stored addresses as UTF-8 before returning them. The order-image getters return stored
 * values unchanged. Every list and string is null until set.
 */
package demon;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class BaoXiuContentDetailModel {

    /**
     * resultCode : 0000
     * resultMessage : 详情查询成功
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String workRequire;
        public List<AttrBaseInfoBean> attrBaseInfo;
        public List<WorkSitePicturesBean> workSitePictures;
        public List<OrderGraphBean> orderGraph;

        public String getWorkRequire() {
            return workRequire;
        }

        public void setWorkRequire(String workRequire) {
            this.workRequire = workRequire;
        }

        public List<AttrBaseInfoBean> getAttrBaseInfo() {
            return attrBaseInfo;
        }

        public void setAttrBaseInfo(List<AttrBaseInfoBean> attrBaseInfo) {
            this.attrBaseInfo = attrBaseInfo;
        }

        public List<WorkSitePicturesBean> getWorkSitePictures() {
            return workSitePictures;
        }

        public void setWorkSitePictures(List<WorkSitePicturesBean> workSitePictures) {
            this.workSitePictures = workSitePictures;
        }

        public List<OrderGraphBean> getOrderGraph() {
            return orderGraph;
        }

        public void setOrderGraph(List<OrderGraphBean> orderGraph) {
            this.orderGraph = orderGraph;
        }

        /**
         * Holds one label-value row, such as the customer-name label from the sample with the
         * customer's name as its value. Rows keep whatever order the list has.
         */
        public static class AttrBaseInfoBean {
            /**
             * key : 客户姓名
             */

            public String key;
            public String value;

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
        }

        /**
         * Stores addresses still percent-encoded. The public fields give the raw form and the
         * getters give the decoded form, so the two can differ for the same object.
         */
        public static class WorkSitePicturesBean {
            /**
             * bigUrl, smallPic : URL-encoded image addresses
             */

            public String bigUrl;
            public String smallPic;

            /**
             * Returns "" rather than null when the field is null or empty. Otherwise it decodes
             * the value, so a%2Fb.jpg becomes a/b.jpg and a plus sign becomes a space. If UTF-8
             * were reported unsupported, the raw value is returned. A malformed escape such as a
             * trailing lone % makes URLDecoder throw IllegalArgumentException, which is not caught
             * here and reaches the caller.
             */
            public String getBigUrl() {
                String s;
                try {
                    s = !TextUtils.isEmpty(bigUrl) ? URLDecoder.decode(bigUrl, "UTF-8") : "";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    s = bigUrl;
                }
                return s;
            }

            public void setBigUrl(String bigUrl) {
                this.bigUrl = bigUrl;
            }

            /**
             * Decodes the same way as getBigUrl: null or empty gives "", %2F becomes a slash and +
             * becomes a space.
             */
            public String getSmallPic() {
                String s;
                try {
                    s = !TextUtils.isEmpty(smallPic) ? URLDecoder.decode(smallPic, "UTF-8") : "";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    s = smallPic;
                }
                return s;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }
        }

        /**
         * Unlike WorkSitePicturesBean, its getters return bigUrl and smallPic exactly as stored,
         * without URL decoding. fileId, picName and fileType are plain pass-through strings.
         */
        public static class OrderGraphBean {
            public String bigUrl;
            public String smallPic;
            public String fileId;
            public String picName;
            public String fileType;

            public String getBigUrl() {
                return bigUrl;
            }

            public void setBigUrl(String bigUrl) {
                this.bigUrl = bigUrl;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getPicName() {
                return picName;
            }

            public void setPicName(String picName) {
                this.picName = picName;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }
        }
    }
}
