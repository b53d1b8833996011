package demon;

/**
 * Reply to a deposit-release application: data is the text shown to the user.
 */
public class DepositWddApplyM {
    public ResultM result;
    public String data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
