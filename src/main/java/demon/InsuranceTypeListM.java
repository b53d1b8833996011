/*
 * Wraps the list of cover types with the result status. Each InsuranceTypeListBean carries a code
 * with its display name, coverage and intro, all as strings.
 */
package demon;

import java.util.List;

/**
 * Reply of insurance/insuranceTypeList.do: the types of the worker cover, in server order.
 */
public class InsuranceTypeListM {
    public ResultM result;
    /**
     * Kept in the order it was set. It is null rather than empty when the reply leaves it out.
     */
    public List<InsuranceTypeListBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<InsuranceTypeListBean> getData() {
        return data;
    }

    public void setData(List<InsuranceTypeListBean> data) {
        this.data = data;
    }

    public static class InsuranceTypeListBean {
        /**
         * The code identifies the type. name, high_coverage and intro are text to show beside it.
         */
        private String code;
        private String name;
        private String high_coverage;
        private String intro;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHigh_coverage() {
            return high_coverage;
        }

        public void setHigh_coverage(String high_coverage) {
            this.high_coverage = high_coverage;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
