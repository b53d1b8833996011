package demon;

/**
 * Reply of common/about_us.do: data is the about-us text itself.
 */
public class AboutUsM {

    /**
     * result : {"code":"0","message":"成功"}
     * data : 关于我们的介绍文字
     */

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
