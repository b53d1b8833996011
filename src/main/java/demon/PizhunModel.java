package demon;

/**
 * Rows of the small choice lists (dispatch mode, report level, report figures).
 */
public class PizhunModel {
    /**
     * One row: name is shown, code identifies it, check marks the chosen row.
     */
    public static class DataBean {
        private String code;
        private String name;
        private boolean check;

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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
