// Stand-in for PictureSelector's PictureMimeType (the served v2.7.3 AAR does not fit the callers): the kinds of media as ints.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
