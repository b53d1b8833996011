/*
 * Holds a list of KeyValueModel entries in data. The list is null until set and is returned
 * without copying.
 */
package demon;

import java.util.List;

public class FeedBackListBean {
    private List<KeyValueModel> data;

    public List<KeyValueModel> getData() {
        return data;
    }

    public void setData(List<KeyValueModel> data) {
        this.data = data;
    }
}
