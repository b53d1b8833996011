package demon;

/**
 * Legacy reply (HttpIP.TouXiang) to a head picture upload: the message and, under "object", the picture's address.
 */
public class ChangeHeadM {
    private String msg;
    /**
     * Address of the new head picture.
     */
    private String object;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
