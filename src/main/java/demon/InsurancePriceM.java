package demon;

/**
 * Reply of insurance/figure_up_premium.do: data is the premium in yuan, as text.
 */
public class InsurancePriceM {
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
