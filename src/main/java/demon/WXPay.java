/*
 * Holds string payment-request fields; data, of this same type, allows those fields one level
 * down.
 */
package demon;

public class WXPay {

    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public WXPay data;
}
