// Stand-in data for the AMap search SDK (an online service, unreachable here): the places its geocoder and input tips
// answer from, streets in districts of Shanghai, Beijing and Hangzhou, each with its province, city, district, adcode
// and point.
package com.amap.api.services.core;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    private static final Places[] TABLE = {
            new Places("上海市", "上海市", "黄浦区", "310101", "南京东路", 31.2375, 121.4800),
            new Places("上海市", "上海市", "黄浦区", "310101", "西藏中路", 31.2335, 121.4760),
            new Places("上海市", "上海市", "黄浦区", "310101", "人民大道", 31.2310, 121.4720),
            new Places("上海市", "上海市", "黄浦区", "310101", "中山东一路", 31.2390, 121.4905),
            new Places("上海市", "上海市", "黄浦区", "310101", "淮海中路", 31.2220, 121.4710),
            new Places("上海市", "上海市", "静安区", "310106", "南京西路", 31.2290, 121.4560),
            new Places("上海市", "上海市", "静安区", "310106", "江宁路", 31.2380, 121.4500),
            new Places("上海市", "上海市", "徐汇区", "310104", "漕溪北路", 31.1960, 121.4370),
            new Places("上海市", "上海市", "徐汇区", "310104", "龙华中路", 31.1830, 121.4560),
            new Places("上海市", "上海市", "徐汇区", "310104", "宜山路", 31.1760, 121.4180),
            new Places("上海市", "上海市", "浦东新区", "310115", "陆家嘴环路", 31.2385, 121.5020),
            new Places("上海市", "上海市", "浦东新区", "310115", "世纪大道", 31.2300, 121.5200),
            new Places("上海市", "上海市", "浦东新区", "310115", "锦绣路", 31.2110, 121.5520),
            new Places("北京市", "北京市", "东城区", "110101", "王府井大街", 39.9140, 116.4110),
            new Places("北京市", "北京市", "东城区", "110101", "东长安街", 39.9080, 116.4060),
            new Places("浙江省", "杭州市", "上城区", "330102", "解放路", 30.2550, 120.1700),
            new Places("浙江省", "杭州市", "上城区", "330102", "延安路", 30.2560, 120.1650),
            new Places("浙江省", "杭州市", "滨江区", "330108", "江南大道", 30.2080, 120.2120),
    };

    public final String province;
    public final String city;
    public final String district;
    public final String adcode;
    public final String name;
    public final LatLonPoint point;

    private Places(String province, String city, String district, String adcode, String name, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.name = name;
        this.point = new LatLonPoint(latitude, longitude);
    }

    /** Province, city (not twice where the city is the province) and district: 上海市黄浦区, 浙江省杭州市上城区. */
    public String area() {
        return province + (city.equals(province) ? "" : city) + district;
    }

    /** The place nearest to the point. */
    public static Places nearest(LatLonPoint point) {
        Places nearest = null;
        float[] distance = new float[1];
        float least = Float.MAX_VALUE;
        for (Places place : TABLE) {
            Location.distanceBetween(point.getLatitude(), point.getLongitude(), place.point.getLatitude(), place.point.getLongitude(), distance);
            if (distance[0] < least) {
                least = distance[0];
                nearest = place;
            }
        }
        return nearest;
    }

    /** The places in the city (in any city when it is null) whose area and name hold every one of the words. */
    public static List<Places> find(String words, String city) {
        List<Places> found = new ArrayList<>();
        for (Places place : TABLE) {
            boolean holds = city == null || place.city.startsWith(city);
            for (String word : words.trim().split("\\s+")) {
                holds &= (place.area() + place.name).contains(word);
            }
            if (holds) {
                found.add(place);
            }
        }
        return found;
    }
}
