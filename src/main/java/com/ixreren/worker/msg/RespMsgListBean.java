package com.ixreren.worker.msg;

/**
 * One message of the message centre.
 */
public class RespMsgListBean {
    private String id;
    /**
     * The order of an order message.
     */
    private String targetId;
    private String title;
    private String content;
    /**
     * "text" or "page" (content is then the page's address).
     */
    private String contentType;
    private String createTime;
    /**
     * "1" once read.
     */
    private String readFlag;
    /**
     * Ticked in edit mode; kept by the screen only.
     */
    private boolean select;
    /**
     * The list is in edit mode; kept by the screen only.
     */
    private boolean inEdit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isInEdit() {
        return inEdit;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
    }
}
