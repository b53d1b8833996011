/*
 * Models a response that reports, for each section of a worker's profile, whether it has been
 * filled in, plus a tip value. Unlike the sibling models, it has no result field: the whole
 * payload sits under data. Every status is a private String read through its getter, and the
 * sample shows each one as "0". Callers read getData() and then each section's getter to decide
 * which profile steps still need input.
 */
package demon;

public class WorkerDataFillInStatusModel {


    /**
     * data : {"tip":"0","workerServiceBrand":"0","workerOwnedTools":"0","workerAuthStatus":"0","teammateStatus":"0","workerAdeptStatus":"0","workerYearStatus":"0","workerServiceAreaStatus":"0","workerSkillStatus":"0"}
     */

    public Data data;

    /**
     * Returns null when the response had no data key, so check it before calling the section
     * getters.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nine private String fields, each reachable only through its getter and setter pair, with no
     * conversion or defaults beyond null.
     */
    public static class Data {
        /**
         * tip : 0
         * workerServiceBrand : 0
         * workerOwnedTools : 0
         * workerAuthStatus : 0
         * teammateStatus : 0
         * workerAdeptStatus : 0
         * workerYearStatus : 0
         * workerServiceAreaStatus : 0
         * workerSkillStatus : 0
         */

        private String tip;
        /**
         * Status of the service brand section, kept as text just as received.
         */
        private String workerServiceBrand;
        private String workerOwnedTools;
        /**
         * The authentication status sits beside the other sections with the same type and access,
         * so no ordering between sections is imposed.
         */
        private String workerAuthStatus;
        /**
         * Teammate status is held at the same level as the worker sections, not nested.
         */
        private String teammateStatus;
        private String workerAdeptStatus;
        private String workerYearStatus;
        /**
         * Status of the service area section, compared by callers as a string.
         */
        private String workerServiceAreaStatus;
        /**
         * Skill status; like every field here it stays null if the key is absent from the payload.
         */
        private String workerSkillStatus;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getWorkerServiceBrand() {
            return workerServiceBrand;
        }

        public void setWorkerServiceBrand(String workerServiceBrand) {
            this.workerServiceBrand = workerServiceBrand;
        }

        public String getWorkerOwnedTools() {
            return workerOwnedTools;
        }

        public void setWorkerOwnedTools(String workerOwnedTools) {
            this.workerOwnedTools = workerOwnedTools;
        }

        public String getWorkerAuthStatus() {
            return workerAuthStatus;
        }

        public void setWorkerAuthStatus(String workerAuthStatus) {
            this.workerAuthStatus = workerAuthStatus;
        }

        public String getTeammateStatus() {
            return teammateStatus;
        }

        public void setTeammateStatus(String teammateStatus) {
            this.teammateStatus = teammateStatus;
        }

        public String getWorkerAdeptStatus() {
            return workerAdeptStatus;
        }

        public void setWorkerAdeptStatus(String workerAdeptStatus) {
            this.workerAdeptStatus = workerAdeptStatus;
        }

        public String getWorkerYearStatus() {
            return workerYearStatus;
        }

        public void setWorkerYearStatus(String workerYearStatus) {
            this.workerYearStatus = workerYearStatus;
        }

        public String getWorkerServiceAreaStatus() {
            return workerServiceAreaStatus;
        }

        public void setWorkerServiceAreaStatus(String workerServiceAreaStatus) {
            this.workerServiceAreaStatus = workerServiceAreaStatus;
        }

        public String getWorkerSkillStatus() {
            return workerSkillStatus;
        }

        public void setWorkerSkillStatus(String workerSkillStatus) {
            this.workerSkillStatus = workerSkillStatus;
        }
    }
}
