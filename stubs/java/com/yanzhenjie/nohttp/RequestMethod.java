// Stand-in for the NoHttp library (not served): the HTTP methods a request is sent with.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
