package demon;

import java.io.Serializable;

/**
 * A picture (of an evaluation, an order, a shop): thumbnail and full-size urls.
 */
public class PicBean implements Serializable {
    private String smallImgUrl;
    private String originImgUrl;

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
