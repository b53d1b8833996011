package demon;

/**
 * Replies that carry nothing but their result (saves and changes that only report success).
 */
public class CommonM {
    public ResultM result;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }
}
