package demon;

import java.util.List;

/**
 * The sign-in exception feedback of an order: remarks is the reply to it (empty while none),
 * picList the pictures already sent.
 */
public class ShopAddressModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String remarks;
        private List<PicListBean> picList;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        public static class PicListBean extends PicBean {}
    }
}
