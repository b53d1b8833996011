/*
 * Holds the detail record for one request as a plain mutable bean: an outer wrapper carries a
 * single Data object. Data's string fields hold amounts, a status code and its description,
 * contact and contract text, a link and a failure message. Nothing here validates or converts
 * values, so amounts stay as text. Every field except canUpLevel starts null until a caller sets
 * it.
 */
package com.ixreren.worker.cashDeposit.company.mdel;

import java.util.List;

public class CashDepositDetailModel {

    /**
     * Null until setData is called, so code that reads getData() must handle a wrapper that was
     * never filled.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer CashDepositDetailModel. Field names
     * keep their underscore form and the accessors repeat it (getLock_amount), so renaming a field
     * also renames its bean property.
     */
    public static class Data {
        /**
         * contract_amount_desc 合同名称
         */
        private String contract_amount_desc;
        /**
         * 保证金金额
         */
        private String lock_amount;
        /**
         * 状态
         */
        private String status_code;
        /**
         * 状态描述
         */
        private String status_desc;
        private String apply_no;
        /**
         * 电话
         */
        private String service_tel;
        /**
         * 签约金额
         */
        private String contract_amount;
        /**
         * 失败原因
         */
        private String sign_error_desc;
        /**
         * Boxed Boolean set to true, so a fresh Data reports true until told otherwise.
         * setCanUpLevel(null) is accepted, and getCanUpLevel then returns null, which unboxing in
         * a condition turns into a NullPointerException.
         */
        private Boolean canUpLevel = true;
        /**
         * Starts null rather than as an empty list, so callers must check for null before
         * iterating. The setter stores the given reference directly.
         */
        private List<BzjWdHelpInfo> info_list;
        /**
         * 合同链接
         */
        private String contract_tmpl_url;
        /**
         * 打分合理性
         */
        private String workerAuditFairlyText;

        public String getContract_amount_desc() {
            return contract_amount_desc;
        }

        public void setContract_amount_desc(String contract_amount_desc) {
            this.contract_amount_desc = contract_amount_desc;
        }

        public String getLock_amount() {
            return lock_amount;
        }

        public void setLock_amount(String lock_amount) {
            this.lock_amount = lock_amount;
        }

        public String getStatus_code() {
            return status_code;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getApply_no() {
            return apply_no;
        }

        public void setApply_no(String apply_no) {
            this.apply_no = apply_no;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getContract_amount() {
            return contract_amount;
        }

        public void setContract_amount(String contract_amount) {
            this.contract_amount = contract_amount;
        }

        public String getSign_error_desc() {
            return sign_error_desc;
        }

        public void setSign_error_desc(String sign_error_desc) {
            this.sign_error_desc = sign_error_desc;
        }

        public Boolean getCanUpLevel() {
            return canUpLevel;
        }

        public void setCanUpLevel(Boolean canUpLevel) {
            this.canUpLevel = canUpLevel;
        }

        public List<BzjWdHelpInfo> getInfo_list() {
            return info_list;
        }

        public void setInfo_list(List<BzjWdHelpInfo> info_list) {
            this.info_list = info_list;
        }

        public String getContract_tmpl_url() {
            return contract_tmpl_url;
        }

        public void setContract_tmpl_url(String contract_tmpl_url) {
            this.contract_tmpl_url = contract_tmpl_url;
        }

        public String getWorkerAuditFairlyText() {
            return workerAuditFairlyText;
        }

        public void setWorkerAuditFairlyText(String workerAuditFairlyText) {
            this.workerAuditFairlyText = workerAuditFairlyText;
        }
    }
}
