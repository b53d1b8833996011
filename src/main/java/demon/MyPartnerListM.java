/*
 * Models a paged reply whose rows sit under object.rows. Each row is a co-worker with an id, a
 * name, a head picture value, a phone and an admin flag. All of these are strings with plain
 * getters and setters, and nothing converts them, so an absent object or rows leaves null for the
 * caller to handle.
 */
package demon;

import java.util.List;

/**
 * Legacy reply (HttpIP.MyPartnerList): one page of the co-workers on an order, under "object".
 */
public class MyPartnerListM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        /**
         * Holds only the current page's rows. The type has no page count or total, so it alone
         * cannot tell whether more pages follow.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String compUserId;
            private String userName;
            private String userhead;
            private String telephone;
            /**
             * "1" for the project manager.
             */
            private String isAdmin;

            public String getCompUserId() {
                return compUserId;
            }

            public void setCompUserId(String compUserId) {
                this.compUserId = compUserId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserhead() {
                return userhead;
            }

            public void setUserhead(String userhead) {
                this.userhead = userhead;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            /**
             * Compare the result with "1" as a string; any other value, null included, means the
             * row is not the project manager.
             */
            public String getIsAdmin() {
                return isAdmin;
            }

            public void setIsAdmin(String isAdmin) {
                this.isAdmin = isAdmin;
            }
        }
    }
}
