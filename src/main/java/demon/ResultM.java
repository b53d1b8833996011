package demon;

import java.io.Serializable;

/**
 * The reply's result part: code "0" means success, message is the server's text.
 */
public class ResultM implements Serializable {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
