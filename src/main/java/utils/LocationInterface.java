package utils;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调
 */

public interface LocationInterface {

    /**
     * 当获取到位置
     */
    public void locationSuccess(AMapLocation aMapLocation);

    /**
     * 获取位置失败
     */

    public void locationError(int errorCode, String errStr);

    /**
     * 关闭定位
     */
    public void cancleLocation();
}
