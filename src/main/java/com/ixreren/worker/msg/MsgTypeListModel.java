/*
 * Holds a list of message-type entries, each with a type name, a type code, a count and an unread
 * count; it has only getters and setters.
 */
package com.ixreren.worker.msg;

import java.util.List;

public class MsgTypeListModel {
    private List<RespMsgType> data;

    public List<RespMsgType> getData() {
        return data;
    }

    public void setData(List<RespMsgType> data) {
        this.data = data;
    }

    /**
     * Counts are stored as strings, so any arithmetic needs parsing first; each field stays null
     * until its setter runs.
     */
    public static class RespMsgType {
        private String msgTypeName;
        private String msgTypeCode;
        private String msgTypeNum;
        private String unreadNum;

        public String getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(String unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getMsgTypeName() {
            return msgTypeName;
        }

        public void setMsgTypeName(String msgTypeName) {
            this.msgTypeName = msgTypeName;
        }

        public String getMsgTypeCode() {
            return msgTypeCode;
        }

        public void setMsgTypeCode(String msgTypeCode) {
            this.msgTypeCode = msgTypeCode;
        }

        public String getMsgTypeNum() {
            return msgTypeNum;
        }

        public void setMsgTypeNum(String msgTypeNum) {
            this.msgTypeNum = msgTypeNum;
        }
    }
}
