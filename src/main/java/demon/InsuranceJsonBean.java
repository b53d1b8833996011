/*
 * Holds a list of insurance entries, each with type, begin time, total days and kind stored as
 * strings.
 */
package demon;

import java.io.Serializable;
import java.util.List;

public class InsuranceJsonBean implements Serializable {
    public List<InsuranceBean> insuranceBeanList;

    public static class InsuranceBean implements Serializable {

        public String type;
        public String begin_time;
        public String total_days;
        public String kind;
    }
}
