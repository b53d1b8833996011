/*
 * Models a withdrawal-info response: a result code and message, plus data with amounts, remarks,
 * limits, a bank-binding flag, a tip, a URL and a company/invoice detail object. The amounts and
 * limits arrive as strings, so a comparison such as a requested amount against maxWithDrawPrice
 * must parse both sides first. Only WithdrawVoBean implements Serializable, so it can be passed
 * where Java serialization is needed, such as Android Intent extras, without the outer objects.
 * The classes only store values and check nothing.
 */
package demon;

import java.io.Serializable;

/**
 * All fields are private, so access goes through the accessors. data and result stay null until
 * set, and callers should check both before reading nested values.
 */
public class CompanyTiXianModel {

    private DataBean data;
    private ResultBean result;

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
     * DataBean keeps every money-like value as a String. An empty or non-numeric value only causes
     * trouble where a caller parses it, never here.
     */
    public static class DataBean {
        private String bntxAmount;
        private String bntxRemark;
        private String presentatWithdrawals;
        private String forbidWithdrayDescribe;
        /**
         * allowWithDrawPrice and maxWithDrawPrice are stored independently. No code here ensures
         * one does not exceed the other.
         */
        private String allowWithDrawPrice;
        private String allowWithDrawPriceRemarks;
        private String maxWithDrawPrice;
        /**
         * isBindingBank is an int that defaults to 0 when never set. This class gives no meaning
         * to particular values, so callers must use the same values as the source.
         */
        private int isBindingBank;
        private String withdrawTip;
        private String url;
        /**
         * withdrawVo is null unless set, so reading its fields needs a null check first.
         */
        private WithdrawVoBean withdrawVo;

        public String getBntxAmount() {
            return bntxAmount;
        }

        public void setBntxAmount(String bntxAmount) {
            this.bntxAmount = bntxAmount;
        }

        public String getBntxRemark() {
            return bntxRemark;
        }

        public void setBntxRemark(String bntxRemark) {
            this.bntxRemark = bntxRemark;
        }

        public String getPresentatWithdrawals() {
            return presentatWithdrawals;
        }

        public void setPresentatWithdrawals(String presentatWithdrawals) {
            this.presentatWithdrawals = presentatWithdrawals;
        }

        public String getForbidWithdrayDescribe() {
            return forbidWithdrayDescribe;
        }

        public void setForbidWithdrayDescribe(String forbidWithdrayDescribe) {
            this.forbidWithdrayDescribe = forbidWithdrayDescribe;
        }

        public String getAllowWithDrawPrice() {
            return allowWithDrawPrice;
        }

        public void setAllowWithDrawPrice(String allowWithDrawPrice) {
            this.allowWithDrawPrice = allowWithDrawPrice;
        }

        public String getAllowWithDrawPriceRemarks() {
            return allowWithDrawPriceRemarks;
        }

        public void setAllowWithDrawPriceRemarks(String allowWithDrawPriceRemarks) {
            this.allowWithDrawPriceRemarks = allowWithDrawPriceRemarks;
        }

        public String getMaxWithDrawPrice() {
            return maxWithDrawPrice;
        }

        public void setMaxWithDrawPrice(String maxWithDrawPrice) {
            this.maxWithDrawPrice = maxWithDrawPrice;
        }

        public int getIsBindingBank() {
            return isBindingBank;
        }

        public void setIsBindingBank(int isBindingBank) {
            this.isBindingBank = isBindingBank;
        }

        public String getWithdrawTip() {
            return withdrawTip;
        }

        public void setWithdrawTip(String withdrawTip) {
            this.withdrawTip = withdrawTip;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public WithdrawVoBean getWithdrawVo() {
            return withdrawVo;
        }

        public void setWithdrawVo(WithdrawVoBean withdrawVo) {
            this.withdrawVo = withdrawVo;
        }

        /**
         * WithdrawVoBean holds company and invoice details. It implements Serializable without a
         * declared serialVersionUID, so the JVM derives one from the class layout, and adding or
         * removing fields makes older serialized copies unreadable.
         */
        public static class WithdrawVoBean implements Serializable {
            private String conmpanyName;
            private String taxNumber;
            private String conmpanyAddr;
            private String conmpanyTel;
            private String bankNum;
            private String mailingAddress;
            private String mailingTel;
            private String receiverName;
            private String remarks;
            private String mail;
            private String title;
            private String invoicePresentat;
            private String invoiceContent;
            /**
             * bankDeposit, like every field in this class, is plain text with no enforced format.
             */
            private String bankDeposit;

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getBankDeposit() {
                return bankDeposit;
            }

            public void setBankDeposit(String bankDeposit) {
                this.bankDeposit = bankDeposit;
            }

            public String getInvoicePresentat() {
                return invoicePresentat;
            }

            public void setInvoicePresentat(String invoicePresentat) {
                this.invoicePresentat = invoicePresentat;
            }

            public String getInvoiceContent() {
                return invoiceContent;
            }

            public void setInvoiceContent(String invoiceContent) {
                this.invoiceContent = invoiceContent;
            }

            public String getConmpanyName() {
                return conmpanyName;
            }

            public void setConmpanyName(String conmpanyName) {
                this.conmpanyName = conmpanyName;
            }

            public String getTaxNumber() {
                return taxNumber;
            }

            public void setTaxNumber(String taxNumber) {
                this.taxNumber = taxNumber;
            }

            public String getConmpanyAddr() {
                return conmpanyAddr;
            }

            public void setConmpanyAddr(String conmpanyAddr) {
                this.conmpanyAddr = conmpanyAddr;
            }

            public String getConmpanyTel() {
                return conmpanyTel;
            }

            public void setConmpanyTel(String conmpanyTel) {
                this.conmpanyTel = conmpanyTel;
            }

            public String getBankNum() {
                return bankNum;
            }

            public void setBankNum(String bankNum) {
                this.bankNum = bankNum;
            }

            public String getMailingAddress() {
                return mailingAddress;
            }

            public void setMailingAddress(String mailingAddress) {
                this.mailingAddress = mailingAddress;
            }

            public String getMailingTel() {
                return mailingTel;
            }

            public void setMailingTel(String mailingTel) {
                this.mailingTel = mailingTel;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getMail() {
                return mail;
            }

            public void setMail(String mail) {
                this.mail = mail;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * ResultBean keeps code as a String. Checks against an expected code must use equals, because
     * == compares references.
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
}
