/*
 * Holds a worker's profile summary (worker id, age, head image, company name and two star figures)
 * in one data section, all as strings.
 */
package demon;

public class GetCompanyMessM {

    /**
     * Public fields and accessors give two routes to the same value; the setters only assign, so
     * writing a field directly has the same effect.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No field has a default, so each getter returns null until it is set; starNum and
     * starAvgGrade are text and must be parsed before any arithmetic.
     */
    public static class DataBean {

        public String workerId;
        public String age;
        public String workerHeadImg;
        public String companyName;
        public String starNum;
        public String starAvgGrade;

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getWorkerHeadImg() {
            return workerHeadImg;
        }

        public void setWorkerHeadImg(String workerHeadImg) {
            this.workerHeadImg = workerHeadImg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getStarNum() {
            return starNum;
        }

        public void setStarNum(String starNum) {
            this.starNum = starNum;
        }

        public String getStarAvgGrade() {
            return starAvgGrade;
        }

        public void setStarAvgGrade(String starAvgGrade) {
            this.starAvgGrade = starAvgGrade;
        }
    }
}
