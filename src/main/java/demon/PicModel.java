/*
 * Describes one picture by small image URL, original image URL and server file id, all public
 * Strings with plain accessors.
 */
package demon;

/**
 * Similar to PicBaseModel but with different field names (smallImgUrl, originImgUrl), so
 * converting between the two means copying field by field.
 */
public class PicModel {

    /**
     * 小图
     */
    public String smallImgUrl;
    /**
     * 原图
     */
    public String originImgUrl;
    /**
     * 服务器的图片ID
     */
    public String fileId;

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public String getOriginImgUrl() {
        return originImgUrl;
    }

    public void setOriginImgUrl(String originImgUrl) {
        this.originImgUrl = originImgUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
