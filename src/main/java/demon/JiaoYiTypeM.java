/*
 * Pairs the result status with the filter's list of types. Each TypeBean holds a code and the name
 * shown for it.
 */
package demon;

import java.util.List;

/**
 * The record types offered by the fund record filter.
 */
public class JiaoYiTypeM {
    public ResultM result;
    public List<TypeBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<TypeBean> getData() {
        return data;
    }

    public void setData(List<TypeBean> data) {
        this.data = data;
    }

    public static class TypeBean {
        private String name;
        /**
         * The type's code as text, so compare it with equals.
         */
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
