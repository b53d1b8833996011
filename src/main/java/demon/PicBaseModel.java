/*
 * Describes one picture by file id, full-size path and small-picture URL, each a String with plain
 * accessors.
 */
package demon;

/**
 * fileId is a String although the sample shows a number, so comparing ids is a text comparison:
 * "1" and "01" differ.
 */
public class PicBaseModel {
    /**
     * {fileId:1,real_path:"真实照片链接"}
     */
    public String fileId;
    public String real_path;
    public String smallPicUrl;


    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getReal_path() {
        return real_path;
    }

    public void setReal_path(String real_path) {
        this.real_path = real_path;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }
}
