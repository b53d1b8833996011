/*
 * Models a reply that pairs a ResultM with a DataBean holding a worker count and a list of
 * workers. Each worker has a head image, a name, a telephone and an admin flag. The count is a
 * separate string from the list, so it need not equal the number of workers on this page; show
 * whichever the screen needs.
 */
package demon;

import java.util.List;

/**
 * Reply of workerSpace/address_book.do: one page of the team address book; isAdmin is "1" for the
 * team's manager.
 */
public class PhoneListM {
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
         * The count comes from the reply as text, so parse it before use. Do not assume it matches
         * workerList.size(): a page can, for example, list 20 workers while the count reads "57".
         */
        private String workerNum;
        private List<WorkerBean> workerList;

        public String getWorkerNum() {
            return workerNum;
        }

        public void setWorkerNum(String workerNum) {
            this.workerNum = workerNum;
        }

        public List<WorkerBean> getWorkerList() {
            return workerList;
        }

        public void setWorkerList(List<WorkerBean> workerList) {
            this.workerList = workerList;
        }

        public static class WorkerBean {
            /**
             * Compare this as "1".equals(isAdmin), so a null from a missing key reads as not the
             * manager.
             */
            private String isAdmin;
            private String workerHeadImg;
            private String workerName;
            private String telephone;

            public String getIsAdmin() {
                return isAdmin;
            }

            public void setIsAdmin(String isAdmin) {
                this.isAdmin = isAdmin;
            }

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

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }
    }
}
