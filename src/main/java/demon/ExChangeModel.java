/*
 * Wraps one IntegralGoodBean in a public data field that also has accessors.
 */
package demon;

public class ExChangeModel {
    public IntegralGoodBean data;

    public IntegralGoodBean getData() {
        return data;
    }

    public void setData(IntegralGoodBean data) {
        this.data = data;
    }
}
