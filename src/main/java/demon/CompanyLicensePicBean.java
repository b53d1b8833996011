package demon;

import java.io.Serializable;

/**
 * A company licence picture: its file id and urls. A bean with no id is the "add" slot of the
 * picture row.
 */
public class CompanyLicensePicBean implements Serializable {
    private String id;
    private String smallImgUrl;
    private String originImgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
