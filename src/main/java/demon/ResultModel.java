package demon;

/**
 * Replies read only for their result code.
 */
public class ResultModel {
    public ResultM result;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }
}
