/*
 * Holds the image address of one carousel item; url stays null until set.
 */
package demon;

/**
 * 首页轮播图（XBanner）的一项：图片地址
 */
public class FirstPageBannerInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
