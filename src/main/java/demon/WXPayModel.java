/*
 * Reaches the six payment-request string fields through data's nested class.
 */
package demon;

public class WXPayModel {

    public WXPay data;

    /**
     * Non-static, so an instance needs an enclosing WXPayModel.
     */
    public class WXPay{
        public String appid;
        public String partnerid;
        public String noncestr;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
