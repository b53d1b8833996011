/*
 * Holds a list of PayWayInfo entries. The getter returns that same list, which is null until set.
 */
package demon;

import java.util.List;

public class PayWaySelectModel {
    private List<PayWayInfo> data;

    public List<PayWayInfo> getData() {
        return data;
    }

    public void setData(List<PayWayInfo> data) {
        this.data = data;
    }
}
