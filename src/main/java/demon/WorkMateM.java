/*
 * Models a list response of coworkers: a status result and a list of worker entries. Unlike most
 * sibling models, both top-level fields are private, so callers use getResult and getData. Each
 * entry carries a head image, name, phone, id and two string flags, isBGT and isOutsideWorker.
 * Callers check the result code before they walk the list.
 */
package demon;

import java.util.List;

public class WorkMateM {
    /**
     * Private, so it is set only through setResult or by a JSON mapper that writes fields by
     * reflection.
     */
    private Result result;

    /**
     * Stays null rather than empty when the response has no data, so check it before iterating.
     */
    private List<WorkMateBean> data;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public List<WorkMateBean> getData() {
        return data;
    }

    public void setData(List<WorkMateBean> data) {
        this.data = data;
    }

    /**
     * Status of the request: code and message strings; the sample message reports a provider
     * binding.
     */
    public static class Result {
        /**
         * code : 000
         * message : 已绑定服务商
         */
        public String code;
        public String message;

    }

    /**
     * One coworker. The fields are public and also have accessors, so both styles of access reach
     * the same values.
     */
    public static class WorkMateBean {
        /**
         * workerHeadImg
         * workerName
         * workerTel
         * workerId
         * isBGT
         * isOutsideWorker
         */

        public String workerHeadImg;
        public String workerName;
        public String workerTel;
        public String workerId;
        /**
         * Kept as text exactly as received; the code shown never parses or checks it.
         */
        public String isBGT;
        public String isOutsideWorker;

        public String getWorkerHeadImg() {
            return workerHeadImg;
        }

        public void setWorkerHeadImg(String workerHeadImg) {
            this.workerHeadImg = workerHeadImg;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getWorkerTel() {
            return workerTel;
        }

        public void setWorkerTel(String workerTel) {
            this.workerTel = workerTel;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getIsBGT() {
            return isBGT;
        }

        public void setIsBGT(String isBGT) {
            this.isBGT = isBGT;
        }

        public String getIsOutsideWorker() {
            return isOutsideWorker;
        }

        public void setIsOutsideWorker(String isOutsideWorker) {
            this.isOutsideWorker = isOutsideWorker;
        }
    }
}
