package demon;

/**
 * Whether a pay (withdrawal) password is set: data "1" set, "0" not set.
 */
public class CheckPwdM {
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
