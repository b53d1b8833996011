/*
 * Models a reply that pairs a ResultM with a flat list of areas, each an id and a name plus a
 * local select flag. The same shape serves provinces, cities and districts, so the level is known
 * only from which request was made.
 */
package demon;

import java.util.List;

/**
 * The provinces, cities or districts under one parent area.
 */
public class ProvinceListM {
    public ResultM result;
    public List<AreaBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<AreaBean> getData() {
        return data;
    }

    public void setData(List<AreaBean> data) {
        this.data = data;
    }

    /**
     * One area; select is the local mark of the chosen row.
     */
    public static class AreaBean {
        private String areaId;
        private String areaName;
        /**
         * This is false on each parsed bean. For single choice, clear the other rows when one row
         * is set.
         */
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
