package nohttp;

import java.util.Map;

/**
 * 请求内容：{"head": HttpHeader, "body": {参数}}，由 Gson 转成 JSON 后发送
 */
public class HttpRequest {
    private HttpHeader head;
    private Map<String, String> body;

    public void setHead(HttpHeader head) {
        this.head = head;
    }

    public void setBody(Map<String, String> body) {
        this.body = body;
    }
}
