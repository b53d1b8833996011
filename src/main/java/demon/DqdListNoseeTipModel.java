/*
 * Carries two prompt texts for when the waiting-order list cannot be viewed: one for a dialog and
 * one for a prompt to go and log in. Both sit in one DataBean under data.
 */
package demon;

/**
 * 待抢订单不可查看时的提示语（waitOrder/dqdListNoseeTip.do）
 */
public class DqdListNoseeTipModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The accessors keep the underscored names, as in getDqd_dialog_tip_content.
         */
        private String dqd_dialog_tip_content;
        private String dqd_goLogin_tip_content;

        public String getDqd_dialog_tip_content() {
            return dqd_dialog_tip_content;
        }

        public void setDqd_dialog_tip_content(String dqd_dialog_tip_content) {
            this.dqd_dialog_tip_content = dqd_dialog_tip_content;
        }

        public String getDqd_goLogin_tip_content() {
            return dqd_goLogin_tip_content;
        }

        public void setDqd_goLogin_tip_content(String dqd_goLogin_tip_content) {
            this.dqd_goLogin_tip_content = dqd_goLogin_tip_content;
        }
    }
}
