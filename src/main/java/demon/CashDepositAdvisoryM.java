/*
 * Parsed reply for the cash deposit advisory page. DataBean carries the help entries, the contract
 * template address and the audit notice text. The snake_case names follow the reply's keys, so
 * renaming them would stop them from being filled.
 */
package demon;

import com.ixreren.worker.cashDeposit.company.mdel.BzjWdHelpInfo;

import java.util.List;

/**
 * The cash deposit advisory page: help entries, the contract template and the audit notice.
 */
public class CashDepositAdvisoryM {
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
        /**
         * Each entry is an InfoListBean. The list may be null or empty, which leaves no help
         * entries to show.
         */
        private List<InfoListBean> info_list;
        private String contract_tmpl_url;
        // 非空时提示先完善资料
        private String workerAuditFairlyText;

        public List<InfoListBean> getInfo_list() {
            return info_list;
        }

        public void setInfo_list(List<InfoListBean> info_list) {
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

        /**
         * Adds no members to BzjWdHelpInfo. It only gives the list entries a type nested in this
         * reply.
         */
        public static class InfoListBean extends BzjWdHelpInfo {}
    }
}
