package demon;

/**
 * Why the monthly-master application failed, as text (worker/workerMonBizFailInfo.do).
 */
public class BaoYueFailureReasonBean {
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
