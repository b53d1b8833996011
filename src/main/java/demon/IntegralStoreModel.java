/*
 * Wraps a list of IntegralGoodBean items in one data field with plain accessors.
 */
package demon;

import java.util.List;

public class IntegralStoreModel {
    public List<IntegralGoodBean> data;

    public List<IntegralGoodBean> getData() {
        return data;
    }

    public void setData(List<IntegralGoodBean> data) {
        this.data = data;
    }

}
