/*
 * Describes one picture with an id, a small-image URL and an original-image URL, plus two boolean
 * flags, isEdit and isChecked, that start as false.
 */
package demon;

public class CertPicUrlsBean {
    private String picId;
    private String smallImgUrl;
    private String originImgUrl;
    /**
     * The boolean fields keep their is prefix, but their accessors are isEdit/setEdit and
     * isChecked/setChecked. Bean-style introspection therefore names the properties edit and
     * checked.
     */
    private boolean isEdit;
    private boolean isChecked;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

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
}
