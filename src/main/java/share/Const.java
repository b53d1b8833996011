/*
 * Holds process-wide state that screens share through static fields, plus a chain of integer codes
 * built by counting up from 100. Callers read and write the non-final fields directly, so a value
 * set by one class is seen by every other class until the process ends or something overwrites it.
 * Nothing here locks or resets these fields. The codes are fixed once, in declaration order, when
 * the class is first initialized, and the two RequestMethod aliases let callers pick POST or GET
 * without importing the NoHttp enum.
 */
package share;

import com.yanzhenjie.nohttp.RequestMethod;

import demon.HistoryDataM;
import demon.PictureBean;

import idcard.CardInfo;

import java.util.ArrayList;
import java.util.List;

public class Const {
    public static final RequestMethod POST = RequestMethod.POST;
    public static final RequestMethod GET = RequestMethod.GET;

    public static final String BROADCAST_CONNECT_OK = "net_connect";
    public static final String BROADCAST_CONNECT_BREAK = "net_break";
    public static boolean isContectService = false;

    public static String WORK_CARURL = "";

    public static String BTN_ISSHOW = "";

    public static String JPush_PreCode = "daddywashing_delivery";
    /**
     * djdNum is the only int here that is a compile-time constant, so unlike the counted codes
     * below it can serve as a switch case label.
     */
    public static final int djdNum = 0;

    public static int isOrder = 0;
    public static long yuanTime = 0;
    public static boolean isTuiChu = false;
    public static boolean isLuXianChange = false;
    public static boolean isCarChange = false;
    public static boolean isTixian = false;

    /**
     * lat and lng are strings that stay empty until set, so a caller that parses them as numbers
     * must handle the empty default.
     */
    public static String lat = "";
    public static String lng = "";

    public static String hxName = "HX_USERNAME";
    public static String hxPass = "HX_PASSWORD";

    public static boolean isLogin = false;
    public static boolean isLanguageChange = false;
    public static boolean qyReturnPage = false;
    public static String carName = "";

    public static String ShengName = "";
    public static String ShengId = "";
    public static String ShiName = "上海";
    public static String ShiId = "";
    public static String QuName = "";
    public static String QuId = "";
    public static String pCode = "";
    public static String cCode = "";
    public static String aCode = "";
    public static boolean isFromDetail = false;
    /**
     * ScopeBusiness seeds a sequence in which each field is its predecessor plus one, so
     * HistoryContent is 101, OrderContent 102 and IdCardInfoAuth 107. Because each initializer
     * reads the field above it, the order of these lines is what keeps the values distinct. To
     * insert a code, derive it from the field just above it and point the next field at the new
     * one.
     */
    public static int ScopeBusiness = 100;
    public static int HistoryContent = ScopeBusiness + 1;
    public static int OrderContent = HistoryContent + 1;
    public static int TimeSelect = OrderContent + 1;
    public static int AssignmentMaset = TimeSelect + 1;
    public static int AddressSiteChoice = AssignmentMaset + 1;
    public static int ConstructionPicture = AddressSiteChoice + 1;
    public static int IdCardInfoAuth = ConstructionPicture + 1;
    public static int ConnectService = IdCardInfoAuth + 1;
    public static int BusinessScope = ConnectService + 1;
    public static int Order_PictureChange = BusinessScope + 1;
    public static int Picture_IsOk = Order_PictureChange + 1;
    public static int isShenQingChange = Picture_IsOk + 1;
    public static int CompanyLogoChange = isShenQingChange + 1;
    public static int CompanyManagerChange = CompanyLogoChange + 1;
    public static int isCheckFail = CompanyManagerChange + 1;
    public static int isFinish = isCheckFail + 1;
    public static int isDeChange = isFinish + 1;
    public static int isPayPass = isDeChange + 1;
    public static int isPersonChange = isPayPass + 1;
    public static int isPayFinish = isPersonChange + 1;
    public static int isPayFail = isPayFinish + 1;
    public static int isLocationOk = isPayFail + 1;
    public static int isdetailOK = isLocationOk + 1;
    public static int RegistOk = isdetailOK + 1;
    public static int isFromInfo = RegistOk + 1;
    public static int toMyOrder = isFromInfo + 1;
    public static int toIMMsg = toMyOrder + 1;
    public static int toIMMsgCount = toIMMsg + 1;
    public static int toSpaceMsgCount = toIMMsgCount + 1;
    public static int toAccountMoneyBaoYue = toSpaceMsgCount + 1;
    /**
     * These two lists sit inside the sequence but take no part in it: spacePoint continues from
     * toAccountMoneyBaoYue (130) and so gets 131. Both lists start empty and are one shared
     * instance for every caller that fills or clears them.
     */
    public static List<HistoryDataM.HistoryBean> list_OrderHistory = new ArrayList<HistoryDataM.HistoryBean>();
    public static List<PictureBean> list_pic = new ArrayList<PictureBean>();
    public static int spacePoint = toAccountMoneyBaoYue + 1;
    public static int buyInsuranceSuccess = spacePoint + 1;
    public static int orderFinshed = buyInsuranceSuccess + 1;
    public static int person_login = orderFinshed + 1;
    public static int company_login = person_login + 1;
    public static int appoint_success = company_login + 1;
    public static int to_pic_page = appoint_success + 1;
    public static int to_wait_order = to_pic_page + 1;
    public static int to_my_order_ddsm = to_wait_order + 1;
    public static int to_my_order_ddwg = to_my_order_ddsm + 1;
    public static int my_order_ddwg = to_my_order_ddwg + 1;
    public static int my_order_ddsm = my_order_ddwg + 1;
    public static int bind_wechat_status = my_order_ddsm + 1;
    public static int get_wait_order_count = bind_wechat_status + 1;
    public static int to_company_page = get_wait_order_count + 1;
    public static int to_dyy_page = to_company_page + 1;
    public static int to_ele_page = to_dyy_page + 1;
    public static int refreshDisputeList = to_ele_page + 1;
    public static int toApplyDisputePage = refreshDisputeList + 1;
    /**
     * From here on the codes are final, but onkeydown (150) is computed from the non-final
     * toApplyDisputePage. As a result neither it nor any code after it is a compile-time constant,
     * and the chain ends at messageNotInEdit with 157. Reassigning a non-final code at runtime
     * does not shift the codes computed from it, which kept the value fixed at class
     * initialization.
     */
    public static final int onkeydown = toApplyDisputePage + 1;

    public static final int locationSuccess = onkeydown + 1;
    public static final int payQySuccess = locationSuccess + 1;
    public static final int getXyDialog = payQySuccess + 1;
    public static final int showExpressTipDialog = getXyDialog + 1;
    public static final int gpsStatusChenge = showExpressTipDialog + 1;
    public static final int messageInEdit = gpsStatusChenge + 1;
    public static final int messageNotInEdit = messageInEdit + 1;
    public static final String wenda_url = "https://files.example/common/companyWorkerProblem.pdf";

    public static List<String> str_GoodsType = new ArrayList<String>();
    public static List<String> str_CarType = new ArrayList<String>();
    public static List<String> str_CarLength = new ArrayList<String>();
    public static String PingTel = "";
    public static String minMoney = "";
    public static String workerId = "";
    /**
     * info stays null until some caller assigns a CardInfo, so readers must check for null.
     */
    public static CardInfo info = null;
    public static boolean isDataChange = false;
    public static boolean isNewDataChange = false;
    public static boolean isMoneyChange = false;
    public static String link = "";
    public static boolean isPay = false;
    public static String dePoint = "";
    public static boolean isGoodChange = false;
    /**
     * isConnect is the only flag in this class that starts true; every other boolean starts false.
     */
    public static boolean isConnect = true;
    public static boolean isCardChange = false;
    public static boolean isBusinessScopeChange = false;
    public static boolean isShenFen = false;
    public static boolean isOrderChange = false;
    public static boolean isAssign = false;
    public static boolean isPayPassChange = false;
    public static boolean isLockChange = false;
    public static boolean isMobileNumChange = false;
    public static boolean isOrderCreate = false;
    public static boolean isMessageChange = false;
    public static boolean isAuth = false;
    public static boolean isMana = false;
    public static boolean isShowCompanyNotic =false;
    public static int currentSysYuanTime=0;
}
