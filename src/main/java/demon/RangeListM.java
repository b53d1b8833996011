/*
 * Models a reply that pairs a ResultM with one DataBean: a city id and name, and the districts
 * chosen in it as AreaBean rows. DataBean and AreaBean are Serializable, so a list of them can be
 * written into an extra whole. The outer RangeListM is not Serializable, so only its data can
 * travel that way. The fields are plain strings with no checks.
 */
package demon;

import java.io.Serializable;
import java.util.List;

/**
 * A worker's service range: one city and the districts chosen in it.
 */
public class RangeListM {
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable because screens hand lists of it on as the "rangeList" extra.
     */
    public static class DataBean implements Serializable {
        private String cityId;
        private String cityName;
        /**
         * Serializing a DataBean also writes this list, so it must be a Serializable list type
         * such as ArrayList, holding only AreaBean elements.
         */
        private List<AreaBean> areaList;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<AreaBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * A chosen district.
         */
        public static class AreaBean implements Serializable {
            /**
             * AreaBean is Serializable because writing a DataBean writes each AreaBean in
             * areaList; a non-serializable element would make that write fail.
             */
            private String areaId;
            private String areaName;

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }
    }
}
