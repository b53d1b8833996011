package demon;

/**
 * The upload callback's reply: data names the stored file (fileId, urls).
 */
public class AliYunResultModel {
    public ResultM result;
    public PicBaseModel data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public PicBaseModel getData() {
        return data;
    }

    public void setData(PicBaseModel data) {
        this.data = data;
    }
}
