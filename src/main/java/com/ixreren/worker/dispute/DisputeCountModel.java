package com.ixreren.worker.dispute;

/**
 * The counts on the two tabs of a dispute category: not yet applied and already applied.
 */
public class DisputeCountModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 可申请纠纷的数量
         */
        private String sureApplySum;
        /**
         * 已申请纠纷的数量
         */
        private String alreadyApplySum;

        public String getSureApplySum() {
            return sureApplySum;
        }

        public void setSureApplySum(String sureApplySum) {
            this.sureApplySum = sureApplySum;
        }

        public String getAlreadyApplySum() {
            return alreadyApplySum;
        }

        public void setAlreadyApplySum(String alreadyApplySum) {
            this.alreadyApplySum = alreadyApplySum;
        }
    }
}
