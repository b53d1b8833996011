/*
 * Defines the two deposit plan types, upgrade (code 0) and downgrade (code 1). Each type carries
 * its request path, screen texts, a flag for showing the extra-payment row, an action notice and a
 * button label. The static lookups turn an integer code, such as the "type" Intent extra, back
 * into a type or its path.
 */
package com.ixreren.worker.cashDeposit.company.enums;

public enum PlanEnum {
    //方案类型 0(升级) 1(降级)
    level_up(0, "cashDeposit/upgradeService.do", "选择升级方案", "需补缴纳金额", true, "增加保证金需重新签订", "立即升级"),
    level_down(1, "cashDeposit/downLevel.do", "选择方案", "需退还金额", false, "降低保证金需重新签订", "立即申请");

    /**
     * The code that travels between screens, for example as the "type" extra that TuiBaoActivity
     * sets from level_down.
     */
    private int type;

    private String url;

    private String planStr;

    private String bjStr;

    /**
     * True only for level_up, so only the upgrade plan shows the extra-payment row.
     */
    private boolean showCj;

    private String actionNotice;

    private String btnText;

    PlanEnum(int type, String url, String planStr, String bjStr, boolean showCj, String actionNotice, String btnText) {
        this.type = type;
        this.url = url;
        this.planStr = planStr;
        this.bjStr = bjStr;
        this.showCj = showCj;
        this.actionNotice = actionNotice;
        this.btnText = btnText;
    }

    public String getBtnText() {
        return btnText;
    }

    /**
     * Enum constants are single shared instances, so any setter call changes that value for every
     * user of the constant for the rest of the process.
     */
    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getPlanStr() {
        return planStr;
    }

    public void setPlanStr(String planStr) {
        this.planStr = planStr;
    }

    public String getBjStr() {
        return bjStr;
    }

    public void setBjStr(String bjStr) {
        this.bjStr = bjStr;
    }

    public boolean isShowCj() {
        return showCj;
    }

    public void setShowCj(boolean showCj) {
        this.showCj = showCj;
    }

    public String getActionNotice() {
        return actionNotice;
    }

    public void setActionNotice(String actionNotice) {
        this.actionNotice = actionNotice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Scans values() in order and returns the first match. An unknown code such as 2 gives null,
     * so callers must handle null.
     */
    public static PlanEnum getEnumsByCode(int code) {
        PlanEnum[] ents = PlanEnum.values();
        for (PlanEnum pe : ents) {
            if (pe.type == code) {
                return pe;
            }
        }
        return null;
    }

    /**
     * Returns the request path for a code: 1 gives "cashDeposit/downLevel.do". An unmatched code
     * gives an empty string rather than null.
     */
    public static String getNameByCode(int code) {
        PlanEnum[] ents = PlanEnum.values();
        for (PlanEnum pt : ents) {
            if (pt.type == code) {
                return pt.url;
            }
        }
        return "";
    }

}
