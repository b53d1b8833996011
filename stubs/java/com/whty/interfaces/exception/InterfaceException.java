// Stand-in for the whty interfaces library (not served): the unchecked error of preparing a request.
package com.whty.interfaces.exception;

public class InterfaceException extends RuntimeException {

    public InterfaceException(String message, Throwable cause) {
        super(message, cause);
    }
}
