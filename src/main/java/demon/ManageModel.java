/*
 * Pairs a ResultM with a ContractBean of four String values. Both top-level fields are public and
 * also have getters and setters, so either route reads and writes the same reference.
 */
package demon;

public class ManageModel {

    public ResultM result;
    public ContractBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public ContractBean getData() {
        return data;
    }

    public void setData(ContractBean data) {
        this.data = data;
    }

    /**
     * Every field is text and reads null until set, so a value such as teamNum must be
     * null-checked and parsed, for example with Integer.parseInt, before any arithmetic.
     */
    public static class ContractBean {
        private String teamNum;
        private String toDisposeNum;
        private String currentLevelId;
        private String showInvitePageImmediately;

        public String getTeamNum() {
            return teamNum;
        }

        public void setTeamNum(String teamNum) {
            this.teamNum = teamNum;
        }

        public String getToDisposeNum() {
            return toDisposeNum;
        }

        public void setToDisposeNum(String toDisposeNum) {
            this.toDisposeNum = toDisposeNum;
        }

        public String getCurrentLevelId() {
            return currentLevelId;
        }

        public void setCurrentLevelId(String currentLevelId) {
            this.currentLevelId = currentLevelId;
        }

        public String getShowInvitePageImmediately() {
            return showInvitePageImmediately;
        }

        public void setShowInvitePageImmediately(String showInvitePageImmediately) {
            this.showInvitePageImmediately = showInvitePageImmediately;
        }
    }
}
