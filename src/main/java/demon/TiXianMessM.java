/*
 * Models the reply to a withdrawal submission: a result with a code and message, plus the details
 * to show. The details are the withdrawal way, bank name, a flag for offering a change of way,
 * business type name, amount and account. A JSON mapper fills the public fields from keys of the
 * same names. Callers check result before they show anything from data.
 */
package demon;

public class TiXianMessM {


    /**
     * result : {"code":"000","message":"提交信息正确"}
     * data : {"withdrawWay":"0","bankName":"招行储蓄卡","showChangeWithdrawWayFlag":"0","busTypeName":"双节活动","amount":"800","withdrawAccount":"1234"}
     */

    public Result result;
    public DataBean data;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A code and a message; the sample reply carries code "000".
     */
    public static class Result {
        /**
         * code : 000
         * message : 提交信息正确
         */

        public String code;
        public String message;

    }

    /**
     * All values are Strings, so amount "800" must be parsed before any sum, and withdrawAccount
     * is shown as given.
     */
    public static class DataBean {
        /**
         * withdrawWay : 0
         * bankName : 招行储蓄卡
         * showChangeWithdrawWayFlag : 0
         * busTypeName : 双节活动
         * amount : 800
         * withdrawAccount : 1234
         */

        public String withdrawWay;
        public String bankName;
        /**
         * Compared as text, for example against "0", to decide whether the control for changing
         * the withdrawal way appears.
         */
        public String showChangeWithdrawWayFlag;
        public String busTypeName;
        public String amount;
        public String withdrawAccount;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getShowChangeWithdrawWayFlag() {
            return showChangeWithdrawWayFlag;
        }

        public void setShowChangeWithdrawWayFlag(String showChangeWithdrawWayFlag) {
            this.showChangeWithdrawWayFlag = showChangeWithdrawWayFlag;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBusTypeName() {
            return busTypeName;
        }

        public void setBusTypeName(String busTypeName) {
            this.busTypeName = busTypeName;
        }

        public String getWithdrawWay() {
            return withdrawWay;
        }

        public void setWithdrawWay(String withdrawWay) {
            this.withdrawWay = withdrawWay;
        }

        public String getWithdrawAccount() {
            return withdrawAccount;
        }

        public void setWithdrawAccount(String withdrawAccount) {
            this.withdrawAccount = withdrawAccount;
        }
    }
}
