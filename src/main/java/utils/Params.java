/*
 * Holds app-wide mutable state in static fields: the last location fix, which LocationUtils writes
 * on success, the area filter for grabbing orders, and various flags.
 */
package utils;

import demon.RangeListM;

import java.util.ArrayList;

public class Params {

    /**
     * City and area code start as empty strings, so they read as "" rather than null before the
     * first fix; province and address start as null.
     */
    public static String position_city = "";
    public static String position_province;
    public static String position_address;
    public static String position_areaCode = "";

    /**
     * Holds the latitude; stays 0.0 until a fix arrives.
     */
    public static double lag;//纬度
    public static double lng;//经度
    //抢单类型的筛选条件区域参数
    public static ArrayList<RangeListM.DataBean.AreaBean> quList = new ArrayList<>();
    public static String cityname;
    public static String cityid;
    public static String quids;
    public static String qunames;

    public static String statusCode;

    public static boolean isShowGuangG = true;

    public static int Refresh;//刷新报价列表
    public static int NeedRefresh = 0;//财富里面跳转个人信息界面
    public static int WaitOrderRefresh = 0;//公众号绑定是否去我的工单
    public static int ToOrder = 0;//跳转到我的订单的类型
    public static int IsJoinZZ = 0;//身份认证信息
    public static int RefreshTX = 0;

    public static int worker_bindingWeixinFlag = 0;//个人是否绑定公众号
    public static int company_bindingWeixinFlag = 0;

    public static String jumpType = "0";//广告的类型

    public static String adJumpUrl;//广告的页面
    public static String adPicUrl;//广告图片的链接
}
