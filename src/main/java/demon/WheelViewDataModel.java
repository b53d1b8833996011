/*
 * Wraps a list of DataBaseModel entries under data for a wheel picker view.
 */
package demon;

import java.util.List;

public class WheelViewDataModel {
    public List<DataBaseModel> data;

    public List<DataBaseModel> getData() {
        return data;
    }

    public void setData(List<DataBaseModel> data) {
        this.data = data;
    }
}
