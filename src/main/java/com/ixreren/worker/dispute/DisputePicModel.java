package com.ixreren.worker.dispute;

/**
 * One picture of a dispute: id is the uploaded file id sent back in "pics". The add slot of the
 * picture grid is a bean whose urls are "0" and whose id is null.
 */
public class DisputePicModel {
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
