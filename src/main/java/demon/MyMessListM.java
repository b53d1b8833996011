/*
 * Holds the reply status and a DataBean with the messages of the current page. Each MessageBean
 * carries an id, title, body, send time, type name and code, content kind and read state, all as
 * text. A caller groups a message by the first digit of messageTypeCode and decides how to open it
 * from contentType. None of these classes does that work themselves.
 */
package demon;

import java.util.List;

/**
 * One page of a worker's message list.
 */
public class MyMessListM {
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Messages of this page only; no totals come with it, and the list may be null or empty.
         */
        private List<MessageBean> data;

        public List<MessageBean> getData() {
            return data;
        }

        public void setData(List<MessageBean> data) {
            this.data = data;
        }

        /**
         * messageTypeCode: 1x order, 2x organisation, 3x system messages; readStatus "1" is read.
         * contentType "page" makes content a url.
         */
        public static class MessageBean {
            private String messageListId;
            private String title;
            private String content;
            private String sendTime;
            /**
             * messageType is the name to show, and messageTypeCode below is the value to branch
             * on. For example, "21" starts with "2", so it is an organisation message.
             */
            private String messageType;
            private String messageTypeCode;
            /**
             * Test it with "page".equals(contentType), which keeps a null value from throwing and
             * does not mark the content as a url.
             */
            private String contentType;
            /**
             * A text flag. With "1".equals(readStatus), any other value, null included, counts as
             * unread.
             */
            private String readStatus;

            public String getMessageListId() {
                return messageListId;
            }

            public void setMessageListId(String messageListId) {
                this.messageListId = messageListId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getMessageTypeCode() {
                return messageTypeCode;
            }

            public void setMessageTypeCode(String messageTypeCode) {
                this.messageTypeCode = messageTypeCode;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(String readStatus) {
                this.readStatus = readStatus;
            }
        }
    }
}
