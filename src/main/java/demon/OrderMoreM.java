/*
 * Models a reply whose counts sit under object: one string per order state plus a total. Nothing
 * checks that the state counts add up to the total, so callers should show each count as given or
 * parse each one on its own.
 */
package demon;

/**
 * Legacy reply (HttpIP.OrderMore): the number of orders in each state, under "object".
 */
public class OrderMoreM {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Each count is text, so parse it before doing arithmetic. A missing key leaves the field
     * null, not zero.
     */
    public static class ObjectBean {
        /**
         * 全部
         */
        private String all;
        /**
         * 施工前
         */
        private String preStart;
        /**
         * 施工中
         */
        private String working;
        /**
         * 待验收
         */
        private String waitCheck;
        /**
         * 已验收
         */
        private String finished;

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getPreStart() {
            return preStart;
        }

        public void setPreStart(String preStart) {
            this.preStart = preStart;
        }

        public String getWorking() {
            return working;
        }

        public void setWorking(String working) {
            this.working = working;
        }

        public String getWaitCheck() {
            return waitCheck;
        }

        public void setWaitCheck(String waitCheck) {
            this.waitCheck = waitCheck;
        }

        public String getFinished() {
            return finished;
        }

        public void setFinished(String finished) {
            this.finished = finished;
        }
    }
}
