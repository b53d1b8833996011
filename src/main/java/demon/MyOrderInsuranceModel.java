/*
 * Carries worker details for an order: a Data object holding a WorkerDescObj with a list of
 * assigned workers, plus several text and count fields. Each assigned worker is a WorkerListVoList
 * with name, status, contact, price, insurance and removal fields. Data runs from data to
 * orderAssginedWorkerDescObj to assignedWorkerListVoList, and each link is null until set. Unlike
 * the other order models shown, it has no result field.
 */
package demon;

import java.util.List;

 public   class MyOrderInsuranceModel {



     /**
      * Public and also wrapped by getData and setData, which add nothing, so both routes read and
      * write the same reference.
      */
     public Data  data;

     public Data getData() {
         return data;
     }
     public void setData(Data data) {
         this.data = data;
     }

    /**
     * A static nested class, so it can be created without an enclosing MyOrderInsuranceModel. All
     * its fields are Strings, including price, which callers must parse themselves.
     */
    public static class   WorkerListVoList{
         private   String    workerName;

        private String statusDesc;
        private  String  workerId;

        private  String couldRemove;

        private  String  insuranceInfo;

        private  String  price;

        private  String   levelId;
        private  String  icon;


        private String tel;

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public  String getLevelId() {
            return levelId;
        }

        public  void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public  String getIcon() {
            return icon;
        }

        public  void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public  String getWorkerId() {
            return workerId;
        }

        public  void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public  String getWorkerName() {
            return workerName;
        }

        public  void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public  String getCouldRemove() {
            return couldRemove;
        }

        public void setCouldRemove(String couldRemove) {
            this.couldRemove = couldRemove;
        }

        public  String getInsuranceInfo() {
            return insuranceInfo;
        }

        public  void setInsuranceInfo(String insuranceInfo) {
            this.insuranceInfo = insuranceInfo;
        }

        public  String getPrice() {
            return price;
        }

        public  void setPrice(String price) {
            this.price = price;
        }
    }


    /**
     * Declared without static, so each instance belongs to an enclosing MyOrderInsuranceModel and
     * is built through one, as in model.new WorkerDescObj(). This holds even though the static
     * Data class has a field of this type.
     */
    public class  WorkerDescObj{

        /**
         * Null until setAssignedWorkerListVoList runs; the setter keeps the caller's list, not a
         * copy.
         */
        private List<MyOrderInsuranceModel.WorkerListVoList>     assignedWorkerListVoList ;


        private String managementWorkerLayerShow;
        /**
         * Holds a worker count as a String. Nothing here ties it to the size of
         * assignedWorkerListVoList, so the two can differ.
         */
        private  String workerNum;

        public String getManagementWorkerLayerShow() {
            return managementWorkerLayerShow;
        }

        public void setManagementWorkerLayerShow(String managementWorkerLayerShow) {
            this.managementWorkerLayerShow = managementWorkerLayerShow;
        }

        public String getWorkerNum() {
            return workerNum;
        }

        public void setWorkerNum(String workerNum) {
            this.workerNum = workerNum;
        }

        public List<WorkerListVoList> getAssignedWorkerListVoList() {
            return assignedWorkerListVoList;
        }

        public void setAssignedWorkerListVoList(List<WorkerListVoList> assignedWorkerListVoList) {
            this.assignedWorkerListVoList = assignedWorkerListVoList;
        }
    }

    /**
     * Static, so it can be built on its own, but a value for its orderAssginedWorkerDescObj field
     * must come from an outer model instance.
     */
    public static class Data{

        private  WorkerDescObj  orderAssginedWorkerDescObj;

        private  String  welfareIntro;
        private  String  sgmzgzsContent;

        /**
         * Both already-bought counts are Strings left null until set, so a null check must come
         * before parsing them as numbers.
         */
        private    String    alreadyBuyGzzrxNum;

        private  String  alreadyBuyRsywxNum;

        public  WorkerDescObj  getOrderAssginedWorkerDescObj() {
            return orderAssginedWorkerDescObj;
        }

        public void setOrderAssginedWorkerDescObj(WorkerDescObj orderAssginedWorkerDescObj) {
            this.orderAssginedWorkerDescObj = orderAssginedWorkerDescObj;
        }

        public String getWelfareIntro() {
            return welfareIntro;
        }

        public void setWelfareIntro(String welfareIntro) {
            this.welfareIntro = welfareIntro;
        }

        public String getSgmzgzsContent() {
            return sgmzgzsContent;
        }

        public void setSgmzgzsContent(String sgmzgzsContent) {
            this.sgmzgzsContent = sgmzgzsContent;
        }

        public String getAlreadyBuyGzzrxNum() {
            return alreadyBuyGzzrxNum;
        }

        public void setAlreadyBuyGzzrxNum(String alreadyBuyGzzrxNum) {
            this.alreadyBuyGzzrxNum = alreadyBuyGzzrxNum;
        }

        public String getAlreadyBuyRsywxNum() {
            return alreadyBuyRsywxNum;
        }

        public void setAlreadyBuyRsywxNum(String alreadyBuyRsywxNum) {
            this.alreadyBuyRsywxNum = alreadyBuyRsywxNum;
        }
    }


}
