/*
 * Carries the sign-up state as text in data.
 */
package demon;

/**
 * 是否已报名（waitOrder/checkWorkerIsQuote.do）："0" 未报名，"1" 已报名
 */
public class CheckWorkerIsQuoteM {

    /**
     * Null when absent, which is neither "0" nor "1".
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
