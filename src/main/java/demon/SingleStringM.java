package demon;

/**
 * Replies whose data is one plain string (a url, an id, a switch value).
 */
public class SingleStringM {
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
