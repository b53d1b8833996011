// Stand-in for PictureSelector's PictureConfig (the served v2.7.3 AAR does not fit the callers): request code and selection mode.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Default request code of a gallery pick. */
    public static final int CHOOSE_REQUEST = 188;

    /** Selection mode: several items may be picked. */
    public static final int MULTIPLE = 2;
}
