/*
 * Models the list of waiting orders near a position. Each entry has an order id, coordinates and
 * the interval value, all kept as strings exactly as the reply gives them.
 */
package demon;

import java.util.List;

/**
 * 附近待抢订单的位置（waitOrder/nearbyOrder.do）
 */
public class NearOrderLocationModel {

    /**
     * This stays null when the reply has no data, so check it before iterating.
     */
    private List<LocationBean> data;

    public List<LocationBean> getData() {
        return data;
    }

    public void setData(List<LocationBean> data) {
        this.data = data;
    }

    /**
     * interval is the search radius the map zooms to.
     */
    public static class LocationBean {
        private String orderId;
        /**
         * Latitude and longitude arrive as text and must be parsed to numbers before use on a map;
         * parsing an empty or malformed value throws.
         */
        private String latitude;
        private String longitude;
        private String interval;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }
    }
}
