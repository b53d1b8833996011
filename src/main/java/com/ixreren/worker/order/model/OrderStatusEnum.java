package com.ixreren.worker.order.model;

/**
 * Maps each order status to a numeric-string code, a short flag, a display name and a relative
 * list URL, and allows lookup by code or by flag. Most statuses share one list URL; only dqr and
 * ywg point elsewhere.
 */
public enum OrderStatusEnum {

    dqr("0", "ddqr", "待确认", "waitOrder/djd_orderList.do"),
    dyy("1", "ddyy", "待预约", "workerOrder/wwcnew_orderList.do"),
    dqd("2", "ddqd", "待签到", "workerOrder/wwcnew_orderList.do"),
    dwg("3", "ddwg", "待完工", "workerOrder/wwcnew_orderList.do"),
    dys("4", "ddys", "待验收", "workerOrder/wwcnew_orderList.do"),
    ycdd("5", "ycdd", "异常订单", "workerOrder/wwcnew_orderList.do"),
    dzp("7", "dzp", "待指派", "workerOrder/wwcnew_orderList.do"),
    /**
     * Declaration order does not follow the codes: ywg has code 6 and comes after dzp's 7, so a
     * code must never be derived from ordinal().
     */
    ywg("6", "ywc", "完工订单", "workerOrder/ywc_orderList.do");

    private String code;
    private String flag;
    private String name;
    private String url;

    OrderStatusEnum(String code, String flag, String name, String url) {
        this.code = code;
        this.flag = flag;
        this.name = name;
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    /**
     * Each constant is a single shared instance, so these setters change the value for the whole
     * process, and every later lookup sees the change.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Scans values() in declaration order and returns null when nothing matches; a null code also
     * gives null, because code.equals(null) is false. For example, "6" returns ywg.
     */
    public static OrderStatusEnum getEnumsByCode(String code) {
        for (OrderStatusEnum blder :
                values()) {
            if (blder.code.equals(code)) {
                return blder;
            }
        }
        return null;
    }

    /**
     * Works the same way as the code lookup but compares flags. Flags do not always match the
     * constant names: ywg's flag is "ywc", so getEnumsByFlag("ywg") returns null.
     */
    public static OrderStatusEnum getEnumsByFlag(String flag) {
        for (OrderStatusEnum blder :
                values()) {
            if (blder.flag.equals(flag)) {
                return blder;
            }
        }
        return null;
    }
}
