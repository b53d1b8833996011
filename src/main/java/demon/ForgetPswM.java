package demon;

/**
 * Reply of the legacy pay-password call (HttpIP.ChangePayPsw): a message and its code.
 */
public class ForgetPswM {

    /**
     * msg : 操作成功
     * msgcode : 100
     */

    public String msg;
    public String msgcode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }
}
