/*
 * Models a reply that pairs a ResultM with a list of districts. Each district has an id, a name, a
 * display name filled in by the screens, and an int tick state.
 */
package demon;

import java.util.List;

/**
 * The districts of a city.
 */
public class QuListM {
    public ResultM result;
    public List<QuBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<QuBean> getData() {
        return data;
    }

    public void setData(List<QuBean> data) {
        this.data = data;
    }

    /**
     * One district. The screens copy areaName into name for display; check is 1 when ticked, 0 when
     * not.
     */
    public static class QuBean {
        private String areaId;
        private String areaName;
        /**
         * This class never sets name from areaName, so it stays null until a screen copies the
         * value in.
         */
        private String name;
        /**
         * This is an int rather than a boolean, and it defaults to 0, so every parsed district
         * starts unticked.
         */
        private int check;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
