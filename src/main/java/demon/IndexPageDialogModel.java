package demon;

import java.util.List;

/**
 * The popups the home page shows one after another (ads, protocol signing, notices).
 */
public class IndexPageDialogModel {
    public ResultM result;
    public List<DataBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One popup; it carries the same fields as the home page's AdvertBean.
     */
    public static class DataBean extends AdvertBean {
    }
}
