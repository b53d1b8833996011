package demon;

/**
 * worker/homeIsExist.do 的结果：为 "1" 时详情页不显示应收金额
 */
public class OrderReceivingM {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
