/*
 * Wraps one exchange-detail reply: result holds the call status and data a DataBean with the
 * goods, the chosen option, a nested AddressVo for delivery, and the courier fields. Every value
 * is text or a list of text. The class itself does no checks: goodsExtra is simply stored beside
 * values, and nothing ties the two together.
 */
package demon;

import java.util.List;

/**
 * The detail of one points exchange (integral/exchangeDetail.do): the goods, the size picked
 * (goodsExtra among values, under the option name), the address and the courier.
 */
public class ExChangeRecordDetailModel {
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

    public static class DataBean {
        private String goodsName;
        private String goodsDesc;
        private String goodsPic;
        // 规格名称、所选规格及可选规格
        private String name;
        /**
         * The chosen option. For example, with name "尺码", values ["S","M","L"] and goodsExtra "M",
         * marking the choice means finding goodsExtra among values with equals, which here matches
         * the second entry.
         */
        private String goodsExtra;
        /**
         * Null until set; if the list is null or empty, there is nothing to match goodsExtra
         * against.
         */
        private List<String> values;
        /**
         * A nested holder with the receiver's name, tel and addr; it is null until set.
         */
        private AddressVo addressVo;
        /**
         * courierNumber and courierCompany are plain text; each stays null until set.
         */
        private String courierNumber;
        private String courierCompany;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsExtra() {
            return goodsExtra;
        }

        public void setGoodsExtra(String goodsExtra) {
            this.goodsExtra = goodsExtra;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public AddressVo getAddressVo() {
            return addressVo;
        }

        public void setAddressVo(AddressVo addressVo) {
            this.addressVo = addressVo;
        }

        public String getCourierNumber() {
            return courierNumber;
        }

        public void setCourierNumber(String courierNumber) {
            this.courierNumber = courierNumber;
        }

        public String getCourierCompany() {
            return courierCompany;
        }

        public void setCourierCompany(String courierCompany) {
            this.courierCompany = courierCompany;
        }

        /**
         * A static nested class, so it can be built on its own as new
         * ExChangeRecordDetailModel.DataBean.AddressVo().
         */
        public static class AddressVo {
            /**
             * The receiver's name, separate from DataBean.name, which holds the option name.
             */
            private String name;
            private String tel;
            private String addr;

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

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }
        }
    }
}
