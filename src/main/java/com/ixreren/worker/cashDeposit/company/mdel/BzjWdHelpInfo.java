package com.ixreren.worker.cashDeposit.company.mdel;

/**
 * One question and answer of the deposit help (保证金问答).
 */
public class BzjWdHelpInfo {
    private String title;
    private String content;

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
}
