// Stand-in for the AMap search SDK's AMapException: only the code that a search answers with on success.
package com.amap.api.services.core;

public class AMapException {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
