/*
 * Builds the full request address for each server action by appending a path to a shared base
 * string. Every address is computed once, by string concatenation in declaration order, when the
 * class is first initialized. The fields are plain non-final statics, so none of them is a
 * compile-time constant and any of them can be overwritten at runtime.
 */
package share;

public class HttpIP {
    /**
     * Base_IpXX must be initialized above every field that reads it. It ends with a slash because
     * none of the paths begins with one; without that slash the host and path would run together
     * into one segment. Reassigning Base_IpXX after class initialization changes no endpoint,
     * because each concatenated String was already built from the old value. To point the app at
     * another server, change this initializer or reassign every endpoint.
     */
    public static String Base_IpXX = "https://api.example/";
    public static String Base_IpIMage = "https://api.example/";
    /**
     * Each endpoint is the base plus one path ending in .rm; Login, for example, is the base
     * followed by worker_login.rm. The field holds only the address, and which RequestMethod a
     * request uses is not recorded here.
     */
    public static String GetYZM = Base_IpXX + "get_reg_vercode.rm";
    public static String Register = Base_IpXX + "worker_reg.rm";
    public static String Login = Base_IpXX + "worker_login.rm";
    public static String SetPSW = Base_IpXX + "pwd_set.rm";
    public static String ForgetPsw = Base_IpXX + "pwd_forget.rm";
    public static String Account = Base_IpXX + "worker_account_index.rm";
    public static String RangeList = Base_IpXX + "worker_area_list.rm";
    public static String CityList = Base_IpXX + "city_list.rm";
    public static String QuList = Base_IpXX + "district_list.rm";
    public static String ServiceRangeSure = Base_IpXX + "worker_area_sub.rm";
    public static String CanDoType = Base_IpXX + "skill_list.rm";
    public static String TouXiang = Base_IpXX + "userhead_update.rm";
    public static String Myinvite = Base_IpXX + "company_invite.rm";
    public static String feedbackMyinvite = Base_IpXX + "company_invite_reply.rm";
    public static String JiaoYiRecord = Base_IpXX + "deal_record_list.rm";
    public static String MasterMess = Base_IpXX + "worker_details.rm";
    public static String MasterPJList = Base_IpXX + "companyservicetion_list.rm";
    public static String CompanyPJList = Base_IpXX + "company_star_list.rm";
    public static String MYOrderList = Base_IpXX + "worker_order_list.rm";
    public static String AreaList = Base_IpXX + "area_list.rm";
    public static String OpenOrNot = Base_IpXX + "gesture_type.rm";
    public static String PswSave = Base_IpXX + "gesture_set.rm";
    public static String ChangePayPsw = Base_IpXX + "paypwd_update.rm";
    public static String SetPayPsw = Base_IpXX + "paypwd_set.rm";
    /**
     * Path strings must match what the server expects character for character. This class does no
     * checking, so a mistyped path only shows up when a request to it fails.
     */
    public static String GetpicHttp = Base_IpXX + "commnon_image_upload.rm";
    public static String SaveCanDo = Base_IpXX + "worker_skill_update.rm";
    public static String OrderType = Base_IpXX + "order_business_type.rm";
    public static String OrderStatues = Base_IpXX + "master_status.rm";
    public static String OrderDatas = Base_IpXX + "order_detail.rm";
    public static String Identity = Base_IpXX + "identity_data_sub.rm";
    public static String SaveOrderPics = Base_IpXX + "order_image_upload.rm";
    public static String StartWork = Base_IpXX + "order_status_operate.rm";
    public static String MyPartnerList = Base_IpXX + "my_workmate.rm";
    public static String CompanyPJ = Base_IpXX + "companyservicetion_add.rm";
    public static String OrderPic = Base_IpXX + "order_image_list.rm";
    public static String GetCompanyMess = Base_IpXX + "company_servicetion_msg.rm";
    public static String DelpIcs = Base_IpXX + "delete_pictures_sub.rm";
    public static String SelfMess = Base_IpXX + "identity_data.rm";
    public static String PreferMess = Base_IpXX + "worker_account_complete.rm";
    public static String backReasonList = Base_IpXX + "turn_down_idea.rm";
    public static String SearchCompany = Base_IpXX + "company_search.rm";
    public static String JoinCompany = Base_IpXX + "company_join.rm";
    public static String CompanyMess = Base_IpXX + "company_details.rm";
    public static String MyMessList = Base_IpXX + "message_list.rm";
    public static String MySpace = Base_IpXX + "worker_space.rm";
    public static String BindPhone = Base_IpXX + "mobile_update.rm";
    public static String MyMessXQ = Base_IpXX + "message_detail.rm";
    public static String MyPhoneList = Base_IpXX + "address_book.rm";
    public static String DocumentLIst = Base_IpXX + "certificate_list.rm";
    public static String DocumentSave = Base_IpXX + "certificate_upload.rm";
    public static String MyDocumentList = Base_IpXX + "my_certificate_list.rm";
    public static String MyDocumentDel = Base_IpXX + "certificate_del_sub.rm";
    public static String DelRead = Base_IpXX + "message_delete.rm";
    public static String OrderMore = Base_IpXX + "order_more_worker.rm";
    public static String AboutUs = Base_IpXX + "about_us.rm";
    public static String FeedBack = Base_IpXX + "feedback_sub.rm";
    public static String ChangeWorkAge = Base_IpXX + "userdata_update.rm";
    public static String SystemSet = Base_IpXX + "system_set.rm";
    public static String RegisterXieYi = Base_IpXX + "agreement_content.rm";
    public static String Location = Base_IpXX + "worker_location.rm";
    public static String TiXianMess = Base_IpXX + "draw_page.rm";
    public static String TiXian = Base_IpXX + "withdraw_deposit.rm";
    public static String JiaoYiXQ = Base_IpXX + "balancelog_detail.rm";
    /**
     * To add an endpoint, put one more base-plus-path field below Base_IpXX. It is then built in
     * the same initialization pass as the others.
     */
    public static String Version = Base_IpXX + "get_version_worker.rm";
    public static String BindAlipay = Base_IpXX + "alipay_bind.rm";
    public static String UnReadNum = Base_IpXX + "message_notReadNum.rm";
    public static String Wheather = Base_IpXX + "weather_forecast.rm";

}
