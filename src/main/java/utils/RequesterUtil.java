/*
 * Holds the worker client's request plumbing in one lazily created instance. That instance carries
 * a device header, a Gson set up for the wire format, and the relative endpoint paths and
 * verification codes that callers use. setDebugOrRelease copies one base URL and the logging
 * switches into static fields, and getInstance fills the shared HttpHeader and InterfaceHead from
 * the application context. Each encode method stamps the shared HttpHeader with login state,
 * session id and time, then wraps it with a parameter map and serializes the result to JSON. The
 * JSON is encrypted with the AES key object kept in preferences and returned as Base64 text, and
 * DecodeResult reverses those steps for a response. The other helpers read result codes and
 * messages, test the stored login state and build URL-encoded query strings.
 */
package utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixreren.worker.TApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.whty.interfaces.entity.InterfaceHead;
import com.whty.interfaces.entity.RequestMessage;
import com.whty.interfaces.entity.ResponseMessage;
import com.whty.interfaces.exception.InterfaceException;
import com.whty.interfaces.parser.JsonParser;
import com.whty.interfaces.util.EncryptUtils;
import com.whty.interfaces.util.InterfaceRequester;
import com.whty.interfaces.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import nohttp.HttpHeader;
import nohttp.HttpRequest;

import share.Const;

public class RequesterUtil {
    /**
     * Base URL chosen by mode 0 of setDebugOrRelease. Like the other two bases it ends with a
     * slash, while the endpoint paths below carry no leading slash.
     */
    public static String debugHttpUrl = "http://203.0.113.1:9008/";//外网测试
    /**
     * Base URL chosen by mode 2 of setDebugOrRelease.
     */
    public static String wuhanhttpUrl = "http://192.168.1.2:8080/";

    /**
     * Base URL chosen by mode 1. The three bases are public static but not final, so other code
     * can replace one before setDebugOrRelease copies it into httpUrl.
     */
    public static String releaseHttpUrl = "http://api-v3.example/";//外网正式

    /**
     * Set to 2 by modes 0 and 2 and to 0 by mode 1. It keeps its initial 0 until setDebugOrRelease
     * runs with one of those modes.
     */
    public static int miniprogramType=0;

    /**
     * Active base URL. It stays null until setDebugOrRelease receives 0, 1 or 2, and a later call
     * with any other value leaves the previous choice in place.
     */
    public static String httpUrl;

    public static boolean isNeiWang = false;//测试环境是否是内网
    public static boolean isEncry=false;//测试环境加密开关

    /**
     * Created on the first getInstance call. Nothing resets it, so the first instance serves the
     * rest of the process.
     */
    private static RequesterUtil sInstance;

    /**
     * Request head of the InterfaceHead type. initHead assigns it the result of getHead, which is
     * this same object after its other map has been replaced.
     */
    InterfaceHead head = new InterfaceHead();

    /**
     * disableHtmlEscaping keeps characters such as < and = literal in the JSON. serializeNulls
     * writes null fields as explicit nulls instead of dropping them. The date pattern decides how
     * the header time set in the encode methods appears in the request.
     */
    public Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * Endpoint paths are relative, end in .do and have no leading slash, which matches the
     * slash-terminated base URLs above.
     */
    public static final String InsuredDetail = "insurance/InsuredDetail.do";                        //根据id查询个人保险详情
    public static final String historicalInsuredPerson = "insurance/historicalInsuredPerson.do";     //查询历史被保人信息
    public static final String accountBalancePay = "orderDeposit/accountBalancePay.do";
    public static final String alipayAppToken = "cashDeposit/alipayAppToken.do";                    //获取支付宝支付token
    public static final String alipayBjzAppToken = "workerDeposit/alipayBjzAppToken.do";            //充值服务包支付宝充值
    public static final String allCity = "city/allCity.do";                                         //获取所有城市

    public static final String applyCAA = "workerOrder/applyCAA.do";                                //申请售后

    public static final String applyTuibao = "cashDeposit/applyTuibao.do";                          //申请退保（对应推送）
    public static final String assignMyWorker = "workerManagementOrder/assignMyWorker.do";          //分配订单 第二版

    public static final String balanceWithdrawAffirm = "workerAccount/balanceWithdrawAffirm.do";
    public static final String balanceWithdrawApply = "workerAccount/balanceWithdrawApply.do";

    public static final String bankInfo = "workerAccount/bankInfo.do";
    public static final String bankList = "workerAccount/bankList.do";                              //获得银行列表

    /**
     * couponRuleList and help_content hold this same path, so the three constants reach one server
     * route and differ only in the parameters callers send.
     */
    public static final String baoyueContentHtml = "common/help_content.do";                        //包月协议

    public static final String baoyueFailureReason = "worker/workerMonBizFailInfo.do";              //切换失败原因
    public static final String baoyueINGStatus = "worker/updateWorkerBiz.do";                       //切换工单

    public static final String beginWork = "workerOrder/beginWork.do";                              //工程师开始上门

    public static final String binding_bank = "workerAccount/binding_bank.do";                      //绑定银行卡

    public static final String blanceReport = "workerManagement/blanceReport.do";                   //订单上报

    public static final String blanceReportPrepare = "workerManagement/blanceReportPrepare.do";     //信息获取

    public static final String buyInsurance = "insurance/buyInsurance.do";                          //购买保险
    public static final String buyInsuranceSave = "insurance/buyInsuranceSave.do";                  //保险数据保存
    public static final String buyInsuranceV3 = "insurance/buyInsuranceV3.do";
    public static final String buyInsuranceV3Batch = "insurance/buyInsuranceV3Batch.do";            //批量购买保险
    public static final String cashDepositAdvisory = "cashDeposit/cashDepositAdvisory.do";          //押金管理资讯
    public static final String cashDepositDetail = "cashDeposit/cashDepositDetail.do";              //押金详情
    public static final String cashDepositFlag = "cashDeposit/cashDepositFlag.do";                  //密码验证是否可以进入押金
    public static final String cashDepositIndex = "cashDeposit/cashDepositIndex.do";                //押金列表
    public static final String checkPayPwd = "worker/checkPayPwd.do";                               //修改支付密码之前先验证旧密码
    public static final String checkRegisterContract = "waitOrder/checkRegisterContract.do";        //查看是否签了合同
    public static final String checkSmsCode = "common/checkSmsCode.do";                             //比条短信验证码
    public static final String checkTbCondition = "cashDeposit/checkTbCondition.do";                //提保条件
    public static final String checkVersion = "common/checkVersion.do";
    public static final String checkWorkerIsQuote = "waitOrder/checkWorkerIsQuote.do";              //停单车用户枪单判断
    public static final String checkYysmIsCs = "workerOrder/checkYysmIsCs.do";                      //签到判断

    public static final String choiceInsurance = "insurance/choiceInsurance.do";                    //选择保险类型
    public static final String choiceSingleInsurance = "insurance/choiceSingleInsurance.do";        //选择保险类型

    public static final String city_list = "city/city_list.do";
    public static final String commonOrderShareToWxlit = "common/orderShareToWxlit.do";             //根据登录类型请求不同的第三方分享

    public static final String companyAccount = "company/companyAccount.do";                        //操作企业账号

    public static final String companyMailSave = "company/companyMailSave.do";                      //企业邮寄资料

    public static final String companyMsgList = "common/imListAttrs.do";                            //企业消息
    public static final String companyMsgPoint = "pushmsg/getUnreadList.do";                        //消息小红点

    public static final String companySkill = "company/companySkill.do";                            //获取企业技能

    public static final String company_index = "company/index.do";                                  //企业首页

    public static final String couponList = "worker/couponList.do";                                 //优惠券
    public static final String couponRuleList = "common/help_content.do";                           //优惠券规则
    public static final String dealRecord = "workerAccount/dealRecord.do";                          //交易明细-交易列表
    public static final String dealRecordDetail = "workerAccount/dealRecordDetail.do";              //交易明细-交易详情
    public static final String dealRecordType = "workerAccount/dealRecordType.do";                  //交易明细-交易分类

    public static final String declineReceivingOrder = "waitOrder/declineReceivingOrder.do";        //拒单
    public static final String delLayer = "workerManagement/delLayer.do";                           //删除层级
    public static final String delLayerManager = "workerManagement/delLayerManager.do";             //删除层级管理员
    public static final String delOrderWorderAssign = "workerManagementOrder/delOrderWorderAssign.do";//删除分配订单

    public static final String delReadedMsg = "pushmsg/delReadedMsg.do";                            //删除消息

    public static final String delWorkerPlan = "workerManagement/delWorkerPlan.do";

    public static final String deleteBank = "workerAccount/deleteBank.do";                          //删除银行卡

    public static final String deleteOrderPic = "workerOrder/deleteOrderPic.do";                    //删除保修卡

    public static final String deleteRepairsContent = "workerOrder/deleteRepairsContent.do";        //删除报修单

    public static final String deleteSkillCert = "workerSpace/deleteSkillCert.do";                  //删除技能证书

    public static final String depositWddApply = "orderDeposit/depositWddApply.do";                 //货品押金-申请货品押金详情
    public static final String depositWddList = "orderDeposit/depositWddList.do";                   //货品押金-货品押金明细
    public static final String detailInfo = "company/detailInfo.do";                                //企业详情

    public static final String dispatchLimit = "workerAccount/dispatchLimit.do";                    //获取派单额度信息

    public static final String disposeOrderInvite = "workerSpace/disposeOrderInvite.do";

    public static final String disputeChildType = "workerSpace/disputeChildType.do";                //协商 子分类
    public static final String disputeClose = "workerSpace/disputeClose.do";                        //协商 同意结束
    public static final String disputeCount = "workerSpace/disputeCount.do";                        //协商 倒计时
    public static final String disputeDetail = "workerSpace/disputeDetail.do";                      //协商 明细
    public static final String disputeSubmit = "workerSpace/disputeSubmit.do";                      //协商 协商仲裁
    public static final String disputeType = "workerSpace/disputeType.do";                          //协商 分类

    public static final String district_list = "city/district_list.do";
    public static final String djd_orderList = "waitOrder/djd_orderList.do";                        //待接单
    public static final String downLevel = "cashDeposit/downLevel.do";                              //降级操作

    public static final String dqdListNoseeTip = "waitOrder/dqdListNoseeTip.do";                    //待抢单不再提示
    public static final String dqd_orderList = "waitOrder/dqd_orderList.do";                        //待抢单

    /**
     * Same final segment as checkSmsCode but under workerOrder rather than common, so these are
     * two separate routes.
     */
    public static final String eleCheckSmsCode = "workerOrder/checkSmsCode.do";                     //电子回单验证码
    public static final String eleCompany = "workerOrder/eleCompany.do";                            //获取公司列表
    public static final String eleList = "company/eleList.do";                                      //收款项目列表
    public static final String eleReceipt = "workerOrder/eleReceipt.do";                            //满意度电子回单
    public static final String eleReceiptEnums = "workerOrder/eleReceiptEnums.do";
    public static final String eleXJReceiptType = "workerOrder/eleXJReceiptType.do";                //下级电子回单选择施工类型

    public static final String examineOrderPic = "workerOrder/examineOrderPic.do";                  //评估订单
    public static final String exchangeDetail = "integral/exchangeDetail.do";                       //兑换详情
    public static final String exchangeGood = "integral/exchangeGood.do";                           //提交兑换操作
    public static final String exchange_account = "workerAccount/exchange_account.do";              //申请提现
    public static final String exchange_bindings = "worker/exchange_bindings.do";                   //解绑支付宝

    public static final String feedBackList = "common/feedBackList.do";                             //问题反馈列表
    public static final String feedbackRepairsContent = "workerOrder/feedbackRepairsContent.do";    //报修单提交
    public static final String feedback_sub = "common/feedback_sub.do";                             //提交反馈信息

    public static final String figure_up_premium = "insurance/figure_up_premium.do";                //保费上浮

    public static final String generateOtherId = "workerSpace/generateOtherId.do";                  //其他证书采集id

    public static final String getAppIndexAct = "common/getAppIndexAct.do";                         //首页弹出活动图片

    public static final String getBankNameByCardNo = "workerAccount/getBankNameByCardNo.do";        //根据卡号查银行名
    public static final String getByAllExpressInfo = "common/getByAllExpressInfo.do";
    public static final String getByQuoteInfo = "waitOrder/getByQuoteInfo.do";                      // 抢单 取消抢单的原因
    public static final String getCityCodeByName = "city/getCityCodeByName.do";
    public static final String getCityList = "city/getCityList.do";
    public static final String getClickRate = "common/addClickRate.do";                             //首页4个大按钮数字显示,也用于获取tab消息小红点和
    public static final String getCompanyInfoToEle = "company/getCompanyInfoToEle.do";             //电子回单公司信息
    public static final String getContractSearchLink = "cashDeposit/getContractSearchLink.do";      //合同申请页信息
    public static final String getDataByOrderStatus = "workerOrder/getDataByOrderStatus.do";

    public static final String getDetailOrderAttrInfo = "waitOrder/getDetailOrderAttrInfo.do";      // 得到订单明细模块
    public static final String getFirstPage = "common/getNewFirstPage.do";                          //首页图标接口
    public static final String getGuide = "common/getGuide.do";                                     //是否显示引导页
    public static final String getIMToken = "common/getImToken.do";                                 //IM聊天接口
    public static final String getMySubOrg = "workerManagement/getMySubOrg.do";
    public static final String getOrderDepositToken = "orderDeposit/getOrderDepositToken.do";       //获取订单抵押金支付客户端凭证

    public static final String getOrderSTSToken = "upload/getOrderSTSToken.do";                     //上传工单图片

    public static final String getPicListByType = "workerOrder/getPicListByType.do";
    public static final String getPicTypeList = "workerOrder/getPicTypeList.do";

    public static final String getProvinceList = "city/getProvinceList.do";
    public static final String getRepairsContentList = "workerOrder/getRepairsContentList.do";      //报修单查询
    public static final String getRepealQuoteReason = "waitOrder/getRepealQuoteReason.do";          // 获取取消抢单的原因
    public static final String getRsywxChildTypeInfo = "insurance/getRsywxChildTypeInfo.do";        //得到燃热油烟子类型
    public static final String getStartingUpAd = "common/getStartingUpAd.do";                       //获取启动页广告接口
    public static final String getTXNoticeData = "workerAccount/getTXNoticeData.do";                //提现须知
    public static final String getVideoList = "workerSpace/getVideoList.do";                        //视频课程列表
    public static final String getVideoListByType = "workerSpace/getVideoListByType.do";

    public static final String getWorkerCompany = "company/getWorkerCompany.do";                    //获取工程师绑定企业
    public static final String getWorkerSTSToken = "upload/getWorkerSTSToken.do";                   //获取阿里oss token
    public static final String getWxBindingInfo = "common/getWxBindingInfo.do";                     //获取微信绑定的信息

    public static final String get_public_key = "auth/getPublicKey.do";
    public static final String get_system_set = "common/system_set.do";                             //申请合同页面系统通知
    public static final String help_content = "common/help_content.do";                             //帮助中心内容
    public static final String help_index = "common/help_index.do";                                 //帮助中心

    public static final String homeIsExist = "worker/homeIsExist.do";                               //电器地址是否存在

    public static final String informationAllSubmit = "worker/informationAllSubmit.do";
    public static final String inputWorkerAddressInstantly = "worker/inputWorkerAddressInstantly.do";
    public static final String insuranceAllowTimeInfo = "insurance/insuranceAllowTimeInfo.do";      //保险购买截至时间
    public static final String insuranceMainPage = "insurance/insuranceMainPage.do";                //保险主页
    public static final String insuranceTypeList = "insurance/insuranceTypeList.do";                //保险类型列表
    public static final String integralMall = "integral/integralMall.do";                           //积分商城
    public static final String integralPage = "integral/integralPage.do";                           //积分解释
    public static final String integralTask = "integral/integralTask.do";                           //积分跳转
    public static final String invitationWorker = "company/invitationWorker.do";                    //邀请工程师 保存结果
    public static final String isInformationPerfect = "workerSpace/isInformationPerfect.do";

    public static final String jiedanNowOrder = "workerOrder/needWorkerUpgradeInfo.do";            //抢单提示条

    public static final String joinCompanySubmit = "workerSpace/joinCompanySubmit.do";              //绑定师傅申请


    public static final String memberPage = "workerSpace/memberPage.do";                            //会员主页显示


    public static final String modify_password = "worker/modify_password.do";
    public static final String modify_passwords = "worker/modify_passwords.do";
    public static final String monthBillInfo = "common/monthBillInfo.do";                           //每月排单订单详情页
    public static final String monthBillShare = "common/monthBillShare.do";                         //月账单分享
    public static final String monthlyMaintenance = "workerSpace/monthlyMaintenance.do";            //我的包月主页
    public static final String monthlyMaintenanceSave = "workerSpace/monthlyMaintenanceSave.do";

    public static final String msgDetailInfo = "msgCenter/detailMsg.do";

    public static final String myBuyInsuranceList = "insurance/myBuyInsuranceList.do";              //我的保单列表
    public static final String myCompany = "company/myCompany.do";
    public static final String myInsuranceDetail = "insurance/myInsuranceDetail.do";                //我的保单详情
    public static final String myInsuranceList = "insurance/myInsuranceList.do";                    //我的保单列表
    public static final String myMsgList = "pushmsg/myMsgList.do";                                  //我的消息列表
    public static final String myOrderNum = "workerOrder/myOrderNum.do";                            //我的订单条目
    public static final String mySkillCert = "workerSpace/mySkillCert.do";                          //我的技能列表
    public static final String myWorkMate = "workerOrder/myWorkMate.do";                            //师兄师弟列表

    public static final String nearbyOrder = "waitOrder/nearbyOrder.do";                            //周边5公里订单
    public static final String newAlipayAppToken = "pay/alipayAppToken.do";                         //新支付宝
    public static final String newOrderDetail = "workerOrder/newOrderDetail.do";                    //新订单详情 首页新工单
    public static final String newWechatAppToken = "pay/wechatAppToken.do";                         //新微信支付
    public static final String noInsurance = "waitOrder/orderReceivedPostProcess.do";               //无保险

    public static final String officialSign = "cashDeposit/officialSign.do";                        //正式签名

    public static final String orderAlipayAppToken = "orderDeposit/alipayAppToken.do";              //激活费支付宝充值
    public static final String orderDetailBottomBtn = "workerOrder/orderDetailBottomBtn.do";        //订单底部按钮区按钮组
    public static final String orderDispute = "workerSpace/orderDispute.do";                        //行使平台裁定按钮

    public static final String orderInviteList = "workerSpace/orderInviteList.do";
    public static final String orderReceiving = "waitOrder/orderReceiving.do";                      //接单
    /**
     * Shares its final segment with commonOrderShareToWxlit but uses a different prefix, so the
     * two constants are distinct routes.
     */
    public static final String orderShareToWxlit = "workerOrder/orderShareToWxlit.do";              //根据登录类型请求不同的第三方分享
    public static final String orderTelx = "common/getTelx.do";                                     //忙线拒单接口
    public static final String orderVideoFile = "upload/orderVideoFile.do";
    public static final String orderWechatAppToken = "orderDeposit/wechatAppToken.do";              //激活费微信充值
    public static final String order_image_file = "upload/orderImageFile.do";                       //上传订单图片

    public static final String organizeLayer = "workerManagement/organizeLayer.do";                 //设置层级管理员

    public static final String otherDispute = "workerSpace/otherDispute.do";                        //其他费用协商争议

    public static final String payLimit = "workerAccount/payLimit.do";                              //支付、提现限额显示
    public static final String payWaySelect = "pay/payWaySelect.do";                                //激活费支付方式查询
    public static final String paymentDialog = "orderDeposit/paymentDialog.do";                     //工单激活费显示

    public static final String planDateTime = "workerManagement/planDateTime.do";                   //进入排单页面获取起始时间

    public static final String planWorkerList = "workerManagement/planWorkerList.do";               //选择排单工程师列表

    public static final String processApproval = "workerManagement/processApproval.do";             //新建部门审核

    /**
     * Unlike the other endpoint constants, this is a complete document address and is not meant to
     * follow httpUrl.
     */
    public static final String ptzcxy = "https://resources.example/common/ptzcxy.pdf";//《平台注册协议》

    public static final String pushWorkerLocation = "workerOrder/pushWorkerLocation.do";            //上传工程师当前位置

    public static final String query_account = "workerAccount/getBindingAccount.do";                //查询绑定的支付宝信息
    public static final String recOrderBatch = "workerManagementOrder/recOrderBatch.do";            //分配订单 第一版

    public static final String recordOfExchange = "integral/recordOfExchange.do";                   //兑换记录


    public static final String refuseReasonList = "waitOrder/refuseReasonList.do";                  //拒单原因
    public static final String register_forget_pwd = "register/pwd_forget.do";
    public static final String rejectInfo = "workerOrder/rejectInfo.do";                            //反馈搜索
    public static final String repealApplyTuibao = "cashDeposit/repealApplyTuibao.do";              //撤销退保操作
    public static final String repealQuote = "waitOrder/repealQuote.do";                            //取消抢单
    public static final String roleList = "workerManagement/roleList.do";                           //层级选择角色列表

    public static final String saveEleReceipt = "workerOrder/saveEleReceipt.do";                    //保存电子回单
    public static final String saveOrderPic = "workerOrder/saveOrderPic.do";                        //保存保修卡
    public static final String saveReceiptType = "workerOrder/saveReceiptType.do";                  //保存下级电子回单选择施工类型
    public static final String saveSkillCert = "workerSpace/saveSkillCert.do";
    public static final String saveYsdFile = "workerOrder/saveYsdFile.do";

    public static final String scheduleOrderData = "workerManagement/scheduleOrderData.do";         //排单界面订单准备数据接口
    public static final String scheduleOrderWorkerList = "workerManagement/scheduleOrderWorkerList.do";//排单时加载排单列表

    public static final String searchCompany = "workerSpace/searchCompany.do";                      //搜索企业

    public static final String searchWorkerQuote = "waitOrder/searchWorkerQuote.do";                  //返回抢单金额信息
    public static final String seeContract = "workerSpace/seeContract.do";                          //查看合同

    public static final String selGzzrxType = "insurance/selGzzrxType.do";                          //查询工尊子类型数据
    public static final String selectGoodById = "integral/selectGoodById.do";                       //商品详情
    public static final String select_gzzrx_info = "insurance/select_gzzrx_info.do";                //工尊保
    public static final String select_rsywx_info = "insurance/select_rsywx_info.do";                //燃热油烟-我的保单列表按工程师分
    public static final String selectedCityInfo = "city/selectedCityInfo.do";                       //所选区域查看详情接口
    public static final String selfEvaluationSave = "worker/selfEvaluationSave.do";

    public static final String sendSmsCode = "common/sendSmsCode.do";                               //比条短信
    public static final String setLayerManager = "workerManagement/setLayerManager.do";             //设置层级管理员-转入界面接口
    public static final String setOutSign = "cashDeposit/setOutSign.do";                            //取消签名
    public static final String setWeixinLoginCode = "common/setWeixinLoginCode.do";                 //保存微信登录临时code
    public static final String set_private_key = "auth/setPrivateKey.do";

    public static final String settingIdentityInit = "worker/settingIdentityInit.do";
    public static final String settingIdentitySubmit = "worker/settingIdentitySubmit.do";

    public static final String settingServiceAreaSubmit = "worker/settingServiceAreaSubmit.do";
    public static final String settingSkillInit = "worker/settingSkillInit.do";
    public static final String settingSkillSubmit = "worker/settingSkillSubmit.do";
    public static final String settingView = "workerManagement/settingView.do";                     //层级管理-转入首页接口

    public static final String shareForJoin = "workerManagement/shareForJoin.do";                   //给身份选择分享连接
    public static final String sharingFile = "common/sharingFile.do";                               //资料分享

    public static final String signException = "workerOrder/signException.do";                      //星甸车报故障
    public static final String signIn = "workerOrder/onlySignIn.do";                                //工程师签到
    public static final String skillCertList = "workerSpace/skillCertList.do";

    public static final String startOffBtnShow = "workerOrder/startOffBtnShow.do";                  //启动失败按钮是否显示
    public static final String startOffBtnSubmit = "workerOrder/startOffBtnSubmit.do";              //启动失败保存
    public static final String startWork = "workerOrder/startWork.do";                              //工程师开始服务
    public static final String statusOrderCount = "waitOrder/statusOrderCount.do";                  //首页订单条数

    public static final String submitNewWorkerCompany = "company/submitNewWorkerCompany.do";
    public static final String submitReferrerTel = "workerSpace/submitReferrerTel.do";              //填写邀请码

    public static final String submitWorkerCompany = "company/submitWorkerCompany.do";              //工程师绑定企业
    public static final String submitYysmInfo = "workerOrder/submitYysmInfo.do";

    public static final String teamMemberPageInfo = "workerManagement/teamMemberPageInfo.do";       //层级管理-组员列表接口
    public static final String teamMemberSearchPrepare = "workerManagement/teamMemberSearchPrepare.do";     //层级管理搜索-组员列表接口

    public static final String teamTriviaInfo = "workerManagement/teamTriviaInfo.do";               //设置层级管理员时的层级信息

    public static final String theInsuredInfo = "insurance/theInsuredInfo.do";                      //返回被保人信息
    public static final String toAddPlanWorkerList = "workerManagement/toAddPlanWorkerList.do";     //加载增加排单所要的数据集合

    public static final String toBuyInsurancePage = "insurance/toBuyInsurancePage.do";              //到达购买保险页面
    public static final String toDisposeInviteList = "workerManagement/toDisposeInviteList.do";     //层级管理-预约-按钮切换

    public static final String toEditRepairsContent = "workerOrder/toEditRepairsContent.do";        //进入报修单编辑页面
    public static final String toSetManagerWorkerList = "workerManagement/toSetManagerWorkerList.do";//设置层级管理-预约-加载组数据集合

    public static final String toWithdraw = "workerAccount/toWithdraw.do";
    public static final String todayPlanWorkerList = "workerManagement/todayPlanWorkerList.do";     //获取今日、明日人员排单结果

    public static final String tuibaoApply = "cashDeposit/tuibaoApply.do";                          //推保操作
    public static final String updateHeadImg = "worker/updateHeadImg.do";                           //修改工程师头像

    public static final String updateLayer = "workerManagement/updateLayer.do";                     //修改层级

    public static final String updateMode = "workerManagement/updateMode.do";                       //修改工作模式
    public static final String updateWorkYear = "workerSpace/updateWorkYear.do";                    //修改从业年限（针对10年以上的）

    public static final String updateWorkerOrderAssign = "workerManagementOrder/updateWorkerOrderAssign.do";//修改订单分配

    public static final String updateWorkerQuote = "waitOrder/updateWorkerQuote.do";                 //开启价格管理
    public static final String upgradeService = "cashDeposit/upgradeService.do";                    //升级操作


    public static final String validateBasicsInfo = "worker/validateBasicsInfo.do";                 //修改支付密码之前先验证身份证号和手机号
    public static final String validate_reflect = "worker/validate_reflect.do";

    public static final String visitStatistics = "common/visitStatistics.do";                       //点击头像,上传用户信息
    public static final String visiting_card_share = "worker/visiting_card_share.do";

    public static final String waitMoneyList = "workerAccount/getWaitBillInfo.do";                  //待处理账单
    public static final String waitOrderDetail = "waitOrder/orderDetail.do";                        //待接单订单详情

    public static final String wddDetailInfo = "orderDeposit/wddDetailInfo.do";                     //提货单对应公司详情
    public static final String wddDetailList = "orderDeposit/wddDetailList.do";                     //货品押金明细

    public static final String wechatAppToken = "cashDeposit/wechatAppToken.do";                    //押金微信充值
    public static final String wechatBjzAppToken = "workerDeposit/wechatBjzAppToken.do";            //充值服务包微信充值

    public static final String withdraw_notice = "workerAccount/withdraw_notice.do";                //提现通知
    public static final String workBench = "workerOrder/workBench.do";                              //工作台

    public static final String workerAdept = "worker/workerAdeptNew.do";                            //擅长
    public static final String workerAdeptSave = "worker/workerAdeptSave.do";

    public static final String workerBrandName = "worker/workerBrandName.do";                       //品牌
    public static final String workerBrandNameSave = "worker/workerBrandNameSave.do";

    public static final String workerCyYear = "worker/workerCyYearNew.do";                          //从业年限
    public static final String workerCyYearSave = "worker/workerCyYearSave.do";

    public static final String workerDataFillInStatus = "worker/workerDataFillInStatus.do";
    public static final String workerIncome = "workerSpace/workerMyIncome.do";                      //我的收益

    public static final String workerManagementOrder = "workerManagementOrder/toAssginOrderWorkerList.do";
    public static final String workerMoreBxTime = "insurance/workerMoreBxTime.do";                  //查看购买时段信息

    public static final String workerOwnedTools = "worker/workerOwnedTools.do";                     //工具
    public static final String workerOwnedToolsSave = "worker/workerOwnedToolsSave.do";

    public static final String workerQuoteSubmit = "waitOrder/workerQuoteSubmit.do";                //提交报价

    public static final String workerSpaceIndex = "workerSpace/index.do";                           //个人中心首页
    public static final String workerSpaceeleList = "workerSpace/eleList.do";                       //个人中心电子回单 历史回单列表

    public static final String workerTeammateNum = "worker/workerTeammateNumNew.do";                //工程师同事
    public static final String workerTeammateNumSave = "worker/workerTeammateNumSave.do";

    public static final String workerVideoStudyRecord = "workerSpace/workerVideoStudyRecord.do";    //视频学习记录

    public static final String worker_company_reg = "register/worker_company_reg.do";               //公司注册

    public static final String worker_company_type = "register/worker_company_type.do";             //企业身份-公司类型

    public static final String worker_details = "workerSpace/worker_details.do";                    //个人中心工程师头像框 工程师个人信息
    public static final String worker_image_file = "upload/workerImageFile.do";                     //修改工程师头像
    public static final String worker_login = "login/worker_login.do";
    public static final String worker_loginNoPwd = "login/worker_loginNoPwd.do";                    // 用户免密登录
    public static final String worker_register = "register/worker_reg.do";

    public static final String wwcnew_orderList = "workerOrder/wwcnew_orderList.do";
    public static final String ybj_orderList = "waitOrder/ybj_orderList.do";                        //已报价
    public static final String ywc_orderList = "workerOrder/ywc_orderList.do";

    public static final String yysmRemind = "workerOrder/yysmRemind.do";                            //预约上门校对提示

    /**
     * Integer codes for the verification purposes named in the trailing comments. The values are
     * 30 to 34 plus 48, so they are not one contiguous range and should be used by name, not
     * computed.
     */
    public static final int COMPANY_CHANGE_EMAIL = 48;                                              //企业修改邮箱号码

    public static final int WORKER_REGISTER = 31;                                                   //工程师注册
    public static final int BUSINESS_REGISTER = 30;                                                     //企业注册
    public static final int CHENGE_PWD = 32;                                                         //修改密码
    public static final int CHENGE_PAY_PWD = 33;                                                         //修改支付密码
    public static final int CHENGE_BIND_PHONE = 34;                                                     //更换绑定手机

    /**
     * Mode 0 selects the first base with both loggers on and miniprogramType 2. Mode 1 selects the
     * release base with both loggers off and type 0. Mode 2 selects the third base with logging on
     * and type 2. Any other value matches no case and changes nothing. It is an instance method
     * but writes only static state, so the choice applies to every user of the class.
     */
    public void setDebugOrRelease(int mode) {
        switch (mode) {
            case 0:
                httpUrl = debugHttpUrl;
                // Logger here is the class from this package, since it is not imported. The fully
                // qualified NoHttp Logger on the next line is a separate switch for that library's
                // own output.
                Logger.setLogEnable(true);
                miniprogramType=2;
                //开启nohttp框架的log
                com.yanzhenjie.nohttp.Logger.setDebug(true);
                break;
            case 1:
                httpUrl = releaseHttpUrl;
                Logger.setLogEnable(false);
                miniprogramType=0;
                com.yanzhenjie.nohttp.Logger.setDebug(false);
                break;
            case 2:
                httpUrl = wuhanhttpUrl;
                Logger.setLogEnable(true);
                miniprogramType=2;
                com.yanzhenjie.nohttp.Logger.setDebug(true);
                break;
        }
    }

    /**
     * The application reference is checked so the instance can still be built before the
     * application exists. In that case neither header is filled, and later calls do not retry
     * because sInstance is already set. The caller must then run initHttpHead and initHead itself.
     */
    public static RequesterUtil getInstance() {
        if (sInstance == null) {
            sInstance = new RequesterUtil();
            if (TApplication.gettApplication() != null) {
                sInstance.initHttpHead(TApplication.gettApplication());
                sInstance.initHead(TApplication.gettApplication());
            }
        }
        return sInstance;
    }

    /**
     * Single header object reused by every encode call. Each call overwrites its login flag,
     * phone, session id and time in place instead of building a fresh header, so values written by
     * one call remain visible to the next and to getHttpHeader.
     */
    HttpHeader httpHeader = new HttpHeader();

    public HttpHeader getHttpHeader() {
        return httpHeader;
    }

    /**
     * Fills the fields that stay fixed during a run: app version name, OS name and release, device
     * model, platform tag and a not-logged-in flag. It also sets the session id read from
     * preference key sessionId. The encode methods later overwrite the session id and the login
     * details for each request.
     */
    public void initHttpHead(Context c) {
        // Concatenating with an empty string turns a null version name into the text null rather
        // than passing null to the setter.
        httpHeader.setAppVersion(GetVersionUtil.getVersionName(c) + "");
        httpHeader.setOs("android");
        httpHeader.setOsVersion(Build.VERSION.RELEASE);
        httpHeader.setModel(Build.MODEL);
        httpHeader.setiLogin("false");
        httpHeader.setPlatform("App_Worker");
        httpHeader.setSessionId(PreferencesUtils.getString(c, "sessionId"));
    }

    /**
     * Calling getHead first installs the other map with isLogin=false before the device fields are
     * copied in. Because getHead returns the current head, the field keeps pointing at the same
     * object.
     */
    public void initHead(Context c) {
        head = getHead();
        head.setAppVersion(GetVersionUtil.getVersionName(c) + "");
        head.setOs("android");
        head.setOsVersion(Build.VERSION.RELEASE);
        head.setModel(Build.MODEL);
        head.setiLogin("false");
    }



    /**
     * Returns an empty string for null or empty input and otherwise the UTF-8 form encoding, so "a
     * b&c" becomes "a+b%26c". str is reassigned only when encoding succeeds, so if encode threw,
     * the text would come back unchanged.
     */
    public String strUtf(String str) {
        String s = "";
        if (TextUtils.isEmpty(str)) {
            s = "";
        } else {
            try {
                str = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            s = str;
        }

        return s;
    }

    /**
     * getHeaders returns this map itself, not a copy, so entries added through it are shared by
     * every caller of the singleton.
     */
    Map<String, String> headers = new HashMap<String, String>();

    /**
     * Each call replaces the head's other map with a new one that holds only isLogin=false, then
     * returns the head itself. Callers therefore share the same object and can change it. The
     * first statement discards its result.
     */
    public InterfaceHead getHead() {
        TApplication.gettApplication();
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("isLogin", "false");
        head.setOther(parameter);

        return head;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }


    /**
     * 是否需要重新加载秘钥
     */
    public boolean isNeedReloadKey(Context context) {
        if (InterfaceRequester.needReloadKey()) {
        }
        // The requester's needReloadKey answer is returned as is, and the context argument is not
        // read.
        return InterfaceRequester.needReloadKey();
    }

    /**
     * Reverses the encode methods. It Base64-decodes the text, decrypts it with AES in ECB mode
     * with PKCS5 padding using the SecretKey stored under preference key AES_KEY, and reads the
     * bytes as UTF-8. A null input returns null. Any exception in decoding, key lookup, casting or
     * decryption is caught and also yields null, so a null result alone does not say which step
     * failed.
     */
    public String DecodeResult(String result) {
        String result1 = null;
        if (result != null) {
            try {
                byte[] btResult = EncryptUtils.base64Decode(result);
                result1 = StringUtils.newString(EncryptUtils.cipher(
                        btResult, Cipher.DECRYPT_MODE, "AES/ECB/PKCS5Padding", (SecretKey) PreferencesUtils.readObject(TApplication.gettApplication().getApplicationContext(), "AES_KEY")), "utf-8");
            } catch (Exception e) {
            }
        }
        return result1;
    }

    /**
     * Builds an encrypted request body. A non-empty tel marks the shared header as logged in and
     * copies tel and the static Const.workerId into it. A null or empty tel clears the login flag,
     * tel and worker id. The method then refreshes session id and time, serializes head and body
     * through Gson, encrypts and Base64-encodes the JSON, and returns only that string.
     */
    public String encodeParameterNoEncrip(HashMap<String, String> hashMap, String tel) {
        HttpRequest request = new HttpRequest();
        if (!TextUtils.isEmpty(tel)) {
            httpHeader.setiLogin("true");
            httpHeader.setTel(tel);
            // Const.workerId is read at call time, so it must be set before the first logged-in
            // request or the header carries whatever value it holds then.
            httpHeader.setWorkerId(Const.workerId);
        } else {
            httpHeader.setiLogin("false");
            httpHeader.setTel("");
            httpHeader.setWorkerId("");
        }
        // The session id is read again from preferences on every call, so a session saved after
        // login reaches the header without running initHttpHead again.
        httpHeader.setSessionId(PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "sessionId"));
        // The time is set per request and written with the pattern given to the gson field.
        httpHeader.setTime(new Date());

        request.setHead(httpHeader);

        request.setBody(hashMap);

        // Adapter that sends the parser interface's JSON calls to the configured gson field, so
        // serializeNulls, the disabled HTML escaping and the date pattern all shape the request
        // text.
        JsonParser parser = new JsonParser() {
            @Override
            public String toJson(Object object) {
                return gson.toJson(object);
            }

            @Override
            public <T> T fromJson(String json, Class<T> classOfType) {
                return gson.fromJson(json, classOfType);
            }
        };

        String requestContent = null;
        try {
            requestContent = parser.toJson(request);
        } catch (Exception e2) {
            // A serialization failure is rethrown as InterfaceException with the cause attached.
            // The method declares no throws clause, so this exception type is unchecked and
            // callers are not forced to handle it.
            throw new InterfaceException("\u53c2\u6570\u51fa\u9519", e2);
        }
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.setNeedReloadKey(false);
        requestMessage.setSessionId("");
        try {
            // Uses the same cipher string and preference key as DecodeResult, so both sides must
            // agree on AES/ECB/PKCS5Padding and that key. PKCS5 padding always adds 1 to 16 bytes
            // to reach a multiple of 16. For example, 40 bytes of JSON encrypt to 48, and exactly
            // 32 bytes encrypt to 48 as well.
            byte[] contentBefore = EncryptUtils.cipher(
                    requestContent.getBytes("utf-8"), Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding",
                    (SecretKey) PreferencesUtils.readObject(TApplication.gettApplication().getApplicationContext(), "AES_KEY"));
            String contentBase64 = EncryptUtils.base64Encode(contentBefore);
            requestContent = contentBase64;
            // Logged through the same package Logger whose enable flag setDebugOrRelease sets.
            Logger.i("lucifer", "request\u52a0\u5bc6\u540e---->" + requestContent);
            // Reached only when both encryption and Base64 encoding succeed.
            requestMessage.setNeedReloadKey(true);
        } catch (Exception e1) {
        }
        // If encryption or encoding threw, the empty catch leaves requestContent as the plain
        // JSON, and that text is what gets returned.
        requestMessage.setContent(requestContent);
        // The RequestMessage only carries the content out. Its reload flag and empty session id do
        // not leave this method.
        return requestMessage.getContent();
    }

    /**
     * Runs the same pipeline as encodeParameterNoEncrip except for the login fields. The worker id
     * is never touched, and an empty tel changes nothing. So after a call with a tel, a later call
     * with an empty tel still sends iLogin true and that earlier tel.
     */
    public String encodeParameterNoEncrip2(HashMap<String, String> hashMap, String tel) {
        HttpRequest request = new HttpRequest();
        if (!TextUtils.isEmpty(tel)) {
            httpHeader.setiLogin("true");
            httpHeader.setTel(tel);
        }
        // Session id and time are refreshed on every call, whatever the tel argument.
        httpHeader.setSessionId(PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "sessionId"));
        httpHeader.setTime(new Date());

        request.setHead(httpHeader);

        request.setBody(hashMap);

        JsonParser parser = new JsonParser() {
            @Override
            public String toJson(Object object) {
                return gson.toJson(object);
            }

            @Override
            public <T> T fromJson(String json, Class<T> classOfType) {
                return gson.fromJson(json, classOfType);
            }
        };

        String requestContent = null;
        try {
            // Serializes the shared header by its current state, so anything a previous caller
            // left on it is included.
            requestContent = parser.toJson(request);
        } catch (Exception e2) {
            throw new InterfaceException("\u53c2\u6570\u51fa\u9519", e2);
        }
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.setNeedReloadKey(false);
        requestMessage.setSessionId("");
        try {
            // Same key, cipher and Base64 steps as the other encode methods, with the same
            // fallback to plain JSON when they fail.
            byte[] contentBefore = EncryptUtils.cipher(
                    requestContent.getBytes("utf-8"), Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding",
                    (SecretKey) PreferencesUtils.readObject(TApplication.gettApplication().getApplicationContext(), "AES_KEY"));
            String contentBase64 = EncryptUtils.base64Encode(contentBefore);
            requestContent = contentBase64;
            Logger.i("lucifer", "request\u52a0\u5bc6\u540e---->" + requestContent);
            requestMessage.setNeedReloadKey(true);
        } catch (Exception e1) {
        }
        requestMessage.setContent(requestContent);
        // As above, only the content string is returned.
        return requestMessage.getContent();
    }

    /**
     * Follows the same steps as encodeParameterNoEncrip2: tel sets the login flag and phone only
     * when non-empty, the worker id is left alone, and then session id, time, JSON, AES and Base64
     * follow.
     */
    public String encodeParameterNoEncripForNoPwd(HashMap<String, String> hashMap, String tel) {
        HttpRequest request = new HttpRequest();
        if (!TextUtils.isEmpty(tel)) {
            httpHeader.setiLogin("true");
            httpHeader.setTel(tel);
        }
        // Reading the session id here means a value stored just before a login without a password
        // is sent with this request.
        httpHeader.setSessionId(PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "sessionId"));
        httpHeader.setTime(new Date());

        request.setHead(httpHeader);

        request.setBody(hashMap);

        JsonParser parser = new JsonParser() {
            @Override
            public String toJson(Object object) {
                return gson.toJson(object);
            }

            @Override
            public <T> T fromJson(String json, Class<T> classOfType) {
                return gson.fromJson(json, classOfType);
            }
        };

        String requestContent = null;
        try {
            // The body map is serialized as given. With serializeNulls, a key mapped to null
            // appears as an explicit null.
            requestContent = parser.toJson(request);
        } catch (Exception e2) {
            throw new InterfaceException("\u53c2\u6570\u51fa\u9519", e2);
        }
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.setNeedReloadKey(false);
        requestMessage.setSessionId("");
        try {
            byte[] contentBefore = EncryptUtils.cipher(
                    requestContent.getBytes("utf-8"), Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding",
                    (SecretKey) PreferencesUtils.readObject(TApplication.gettApplication().getApplicationContext(), "AES_KEY"));
            String contentBase64 = EncryptUtils.base64Encode(contentBefore);
            requestContent = contentBase64;
            Logger.i("lucifer", "request\u52a0\u5bc6\u540e---->" + requestContent);
            // As in the other methods, the flag set here is discarded and only the content is
            // returned.
            requestMessage.setNeedReloadKey(true);
        } catch (Exception e1) {
        }
        requestMessage.setContent(requestContent);
        return requestMessage.getContent();
    }




    /**
     * Returns true only when the response, its result and the result code are all non-null and the
     * code equals successCode ignoring case, so "ok" matches "OK". A null successCode gives false,
     * because equalsIgnoreCase returns false for null.
     */
    public boolean isBusinessSuccess(ResponseMessage responseMessage, String successCode) {
        if (responseMessage != null
                && responseMessage.getResult() != null
                && responseMessage.getResult().getCode() != null
                && responseMessage.getResult().getCode().equalsIgnoreCase(successCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Login state is inferred only from a non-empty tel preference. The session id and worker id
     * are not consulted.
     */
    public boolean checkLogin() {
        String tel = PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel");
        if (TextUtils.isEmpty(tel)) {
            return false;
        } else {
            return true;
        }
    }



    /**
     * 获得业务处理结果
     */
    public String getResponseMessage(ResponseMessage responseMessage) {
        // Returns the result's message, or null when the response or its result is null. A null
        // message inside a present result also comes back as null.
        if (responseMessage != null
                && responseMessage.getResult() != null) {
            return responseMessage.getResult().getMessage();
        } else {
            return null;
        }
    }

    /**
     * Builds a form-encoded string. Each key and value is URL-encoded in UTF-8 and joined by =,
     * and the pairs are joined by &. For a map holding a=1 and b="x y", the result is "a=1&b=x+y".
     * Pairs appear in the map's iteration order, which a HashMap does not fix. A null map returns
     * null, and an empty map returns an empty string.
     */
    public static String getStringParameters(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        String paramsEncoding = "UTF-8";
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                // Testing hasNext after each pair puts & only between pairs, so there is no
                // trailing separator.
                if (iter.hasNext()) {
                    encodedParams.append('&');
                }
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            // Every Java platform must support UTF-8, so this branch only turns the checked
            // exception into an unchecked one to satisfy the compiler.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Only code 1 means a login is required. Every other value, including 0 and negatives, returns
     * false.
     */
    public boolean isNeedLogin(int code) {
        if (code == 1) {
            return true;
        } else {
            return false;
        }
    }
}
