/*
 * Holds one advertisement pop-up record as plain string fields with getters and setters, and has
 * no logic beyond storage. Two flags have defaults, so a record built without them reads as
 * closable and as not a protocol-signing pop-up. Every other field stays null until it is set.
 */
package demon;

public class AdvertBean {
	private String adId;
	private String adTitle;
	private String adPicUrl;
	private String jumpType;
	private String adContent;
	private String adJumpUrl;
	private String createTime;
	/**
	 * This is a string flag, not a boolean. The setter accepts any text unchecked, so a value
	 * other than "1" or "0" passes straight through.
	 */
	private String allowClose="1";//签订协议的广告弹窗 1可关闭 0不可关闭
    private String isGuideSignProtocol="0";//是否是协议签订广告弹窗 1是0否
    /**
     * Unlike the two flags above, this has no default and stays null until set.
     */
    private String protocolCode;

    public String getAllowClose() {
        return allowClose;
    }

    public void setAllowClose(String allowClose) {
        this.allowClose = allowClose;
    }

    public String getIsGuideSignProtocol() {
        return isGuideSignProtocol;
    }

    public void setIsGuideSignProtocol(String isGuideSignProtocol) {
        this.isGuideSignProtocol = isGuideSignProtocol;
    }

    public String getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
    }

    public String getAdJumpUrl() {
		return adJumpUrl;
	}

	public void setAdJumpUrl(String adJumpUrl) {
		this.adJumpUrl = adJumpUrl;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public String getAdPicUrl() {
		return adPicUrl;
	}

	public void setAdPicUrl(String adPicUrl) {
		this.adPicUrl = adPicUrl;
	}

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public String getAdContent() {
		return adContent;
	}

	public void setAdContent(String adContent) {
		this.adContent = adContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
