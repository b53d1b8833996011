package com.ixreren.worker.msg.model;

/**
 * Sticky event from the message centre to its lists: which tab shows and whether it is being edited.
 */
public class MsgEventModel {
    /**
     * Message type code of the tab shown.
     */
    private String type;
    /**
     * 1 while the list is in edit mode, else 0.
     */
    private int editStatus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }
}
