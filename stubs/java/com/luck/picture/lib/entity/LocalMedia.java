// Stand-in for PictureSelector's LocalMedia (the served v2.7.3 AAR does not fit the callers): one picked file.
package com.luck.picture.lib.entity;

/**
 * A picked picture or video. mimeType is one of PictureMimeType.ofImage() / ofVideo();
 * compressPath is set only when the pick asked for compression.
 */
public class LocalMedia {

    private String path;
    private String compressPath;
    private int mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }
}
