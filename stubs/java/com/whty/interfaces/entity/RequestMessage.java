// Stand-in for the whty interfaces library (not served): a prepared request, its (encrypted) content and
// the key facts that go with it.
package com.whty.interfaces.entity;

public class RequestMessage {
    private boolean needReloadKey;
    private String sessionId;
    private String content;
    private String aesKey;
    private String providerName;
    private String transformation;

    public void setNeedReloadKey(boolean needReloadKey) {
        this.needReloadKey = needReloadKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getTransformation() {
        return transformation;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }
}
