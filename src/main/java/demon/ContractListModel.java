package demon;

import java.util.List;

/**
 * The contracts a worker has signed, each with the page that shows it.
 */
public class ContractListModel {
    public ResultM result;
    public List<ContractBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<ContractBean> getData() {
        return data;
    }

    public void setData(List<ContractBean> data) {
        this.data = data;
    }

    /**
     * applyNo is set for the deposit contract, whose page is looked up by it.
     */
    public static class ContractBean {
        private String contractName;
        private String url;
        private String applyNo;

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getApplyNo() {
            return applyNo;
        }

        public void setApplyNo(String applyNo) {
            this.applyNo = applyNo;
        }
    }
}
