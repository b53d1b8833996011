/*
 * Holds cancel reasons as a list of key-value beans. The list is null, not empty, until it is set.
 */
package demon;

import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.List;

public class CancelReasonModel {

    /**
     * "reasonId": "1",
     * "resonText": "客户原因：",
     */
    public List<BaseKVBean> data;

    public List<BaseKVBean> getData() {
        return data;
    }

    public void setData(List<BaseKVBean> data) {
        this.data = data;
    }
}
