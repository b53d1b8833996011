package demon;

import java.util.List;

/**
 * A service range as it is submitted: a city id with its district ids.
 */
public class RangeListBean {
    public static class RangeListData {
        private String cityId;
        private List<String> districtIds;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public List<String> getDistrictIds() {
            return districtIds;
        }

        public void setDistrictIds(List<String> districtIds) {
            this.districtIds = districtIds;
        }
    }
}
