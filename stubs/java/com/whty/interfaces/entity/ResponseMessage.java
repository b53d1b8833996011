// Stand-in for the whty interfaces library (not served): a parsed reply and its result part.
package com.whty.interfaces.entity;

public class ResponseMessage {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
