// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The route table: one row per endpoint (path without the leading "/"). The key exchange
 * (auth/getPublicKey.do, auth/setPrivateKey.do) is BackendStandIn's own.
 */
public final class Routes {

    static Map<String, Op> table() {
        Map<String, Op> t = new LinkedHashMap<>();
        startLoginProfile(t);
        homeOrderTaking(t);
        orderExecution(t);
        money(t);
        insurance(t);
        company(t);
        teamMessagesSpace(t);
        return t;
    }

    /**
     * The routes of start, login, registration, profile and settings.
     */
    private static void startLoginProfile(Map<String, Op> t) {
        t.put("common/checkVersion.do", Accounts::checkVersion);
        t.put("common/getStartingUpAd.do", first("startingUpAds"));
        t.put("login/worker_login.do", Accounts::login);
        t.put("login/worker_loginNoPwd.do", Accounts::loginNoPwd);
        t.put("worker/validateBasicsInfo.do", Accounts::validateBasicsInfo);
        t.put("common/sendSmsCode.do", Accounts::sendSmsCode);
        t.put("common/checkSmsCode.do", Accounts::checkSmsCode);
        t.put("register/worker_reg.do", Accounts::register);
        t.put("register/pwd_forget.do", Accounts::resetPassword);
        t.put("worker/modify_passwords.do", Accounts::changePassword);
        t.put("register/worker_company_type.do", list("companyTypes", null, null));
        t.put("register/worker_company_reg.do", Accounts::registerCompany);
        t.put("common/addClickEvent.do", call -> {
            Routes.add("clickEvents", "eventId").run(call);
            return JsonNull.INSTANCE;
        });
        t.put("common/visitStatistics.do", Routes.add("visits", "visitId"));
        t.put("common/system_set.do", Profile::systemSet);
        t.put("common/setWeixinLoginCode.do", Profile::setWeixinCode);
        t.put("common/about_us.do", Profile::aboutUs);
        t.put("common/help_index.do", Profile::helpIndex);
        t.put("common/help_content.do", get("helpTopics", "id"));
        t.put("common/feedBackList.do", list("feedbackTypes", null, null));
        t.put("common/feedback_sub.do", Profile::feedback);
        t.put("worker/validate_reflect.do", Profile::validateReflect);
        t.put("worker/modify_password.do", Profile::setPayPassword);
        t.put("worker/workerAdeptNew.do", Profile::adepts);
        t.put("worker/workerAdeptSave.do", Profile::saveAdepts);
        t.put("worker/serviceTime.do", Profile::serviceTime);
        t.put("worker/saveServiceTime.do", Profile::saveServiceTime);
        t.put("worker/workerCyYearNew.do", Profile::workYears);
        t.put("workerSpace/submitReferrerTel.do", Profile::referrer);
        t.put("worker/selfEvaluationSave.do", Profile::selfEvaluation);
        t.put("city/selectedCityInfo.do", Profile::selectedCity);
        t.put("city/city_list.do", Profile::cityList);
        t.put("city/getCityCodeByName.do", Profile::cityCode);
        t.put("worker/settingServiceAreaSubmit.do", Profile::saveServiceArea);
        t.put("worker/workerDataFillInStatus.do", Profile::fillInStatus);
        t.put("worker/informationAllSubmit.do", Profile::submitInformation);
        t.put("worker/homeIsExist.do", call -> new JsonPrimitive(Call.str(call.requireAccount(), "homeIsExist")));
        t.put("worker/inputWorkerAddressInstantly.do", Profile::reportPlace);
        t.put("workerSpace/seeContract.do", list("workerContracts", null, null, "workerId"));
        t.put("workerManagement/settingView.do", Profile::teamSettings);
        t.put("workerManagement/updateMode.do", Profile::updateTeamMode);
        t.put("worker/settingSkillInit.do", Profile::skillInit);
        t.put("worker/getOriginWorkAddress.do", Profile::originWorkAddress);
        t.put("worker/updateWorkAddress.do", Profile::updateWorkAddress);
        t.put("worker/settingIdentityInit.do", Profile::identityInit);
        t.put("worker/settingIdentitySubmit.do", Profile::identitySubmit);
        t.put("gesture_set.rm", Legacy::setGesture);
    }

    /**
     * The routes of the home page and taking orders.
     */
    private static void homeOrderTaking(Map<String, Op> t) {
        t.put("common/getGuide.do", Orders::guide);
        t.put("common/getAppIndexAct.do", list("homePopups", null, null));
        t.put("common/getNewFirstPage.do", Orders::firstPage);
        t.put("common/addClickRate.do", Home::clickRate);
        t.put("common/orderShareToWxlit.do", Home::share);
        t.put("city/getProvinceList.do", Orders.regions(null));
        t.put("city/getCityList.do", Orders.regions("provinceCode"));
        t.put("city/district_list.do", Orders.regions("cityCode"));
        t.put("waitOrder/dqd_orderList.do", Orders::waitList);
        t.put("waitOrder/dqdListNoseeTip.do", get("dqdTips", "orderId"));
        t.put("waitOrder/nearbyOrder.do", Orders::nearby);
        t.put("waitOrder/orderDetail.do", Orders::detail);
        t.put("waitOrder/workerQuoteSubmit.do", Orders::submitQuote);
        t.put("waitOrder/searchWorkerQuote.do", Orders::searchQuote);
        t.put("waitOrder/updateWorkerQuote.do", Orders::updateQuote);
        t.put("waitOrder/getRepealQuoteReason.do", list("repealQuoteReasons", null, null));
        t.put("waitOrder/repealQuote.do", Orders::repealQuote);
        t.put("waitOrder/getByQuoteInfo.do", Orders::quoteInfo);
        t.put("waitOrder/checkWorkerIsQuote.do", Orders::checkQuoted);
        t.put("workerOrder/needWorkerUpgradeInfo.do", Orders::upgradeInfo);
        t.put("waitOrder/checkRegisterContract.do", Profile::registerContractDue);
        t.put("waitOrder/djd_orderList.do", Orders::myList);
        t.put("workerOrder/wwcnew_orderList.do", Orders::myList);
        t.put("workerOrder/ywc_orderList.do", Orders::myList);
        t.put("workerOrder/myOrderNum.do", Orders::myOrderNum);
        t.put("waitOrder/screenInfo.do", Orders::screenInfo);
        t.put("waitOrder/beforeOrderReceivingCheck.do", Orders::beforeReceivingCheck);
        t.put("orderDeposit/duoShaoYajinBuYiDingYaoJiao.do", Orders::depositOf);
        t.put("orderDeposit/getOrderDepositToken.do", Orders::depositToken);
        t.put("waitOrder/refuseReasonList.do", list("refuseReasons", null, null));
        t.put("waitOrder/declineReceivingOrder.do", Orders::decline);
        t.put("workerOrder/rejectInfo.do", list("orderRejects", null, null, "orderId"));
        t.put("workerOrder/toTimeout48NotSignIn.do", list("signInTimeoutOptions", null, null));
        t.put("workerOrder/doTimeout48NotSignIn.do", Orders::signInTimeoutReason);
        t.put("workerAccount/dispatchLimit.do", DispatchLimits::info);
        t.put("workerAccount/payLimit.do", DispatchLimits::pay);
    }

    /**
     * The routes of carrying out an order.
     */
    private static void orderExecution(Map<String, Op> t) {
        t.put("workerOrder/newOrderDetail.do", OrderWork::detail);
        t.put("workerOrder/orderDetailBottomBtn.do", OrderWork::bottomBtn);
        t.put("workerOrder/yysmRemind.do", OrderWork::yysmRemind);
        t.put("workerOrder/checkYysmIsCs.do", OrderWork::checkYysm);
        t.put("workerOrder/submitYysmInfo.do", OrderWork::submitYysm);
        t.put("workerOrder/startOffBtnSubmit.do", OrderWork::startOff);
        t.put("workerOrder/onlySignIn.do", OrderWork::signIn);
        t.put("workerOrder/getSignInExceptionRejectInfo.do", OrderWork::signExceptionInfo);
        t.put("workerOrder/signExceptionPicUp.do", OrderWork::signExceptionPics);
        t.put("orderDeposit/paymentDialog.do", OrderWork::paymentDialog);
        t.put("orderDeposit/alipayAppToken.do", Payments.alipay("orderDeposit"));
        t.put("orderDeposit/wechatAppToken.do", Payments.wechat("orderDeposit"));
        t.put("workerOrder/beginWork.do", OrderWork::beginWork);
        t.put("workerOrder/orderBuyMaterialInfo.do", OrderWork::buyMaterial);
        t.put("workerOrder/expressButton.do", OrderWork::expressButton);
        t.put("workerOrder/getZyStorePageUrl.do", OrderWork::storePage);
        t.put("workerOrder/orderShareToWxlit.do", OrderWork::wxShare);
        t.put("workerOrder/getPicTypeList.do", OrderWork::picTypes);
        t.put("workerOrder/getPicListByType.do", OrderWork::picList);
        t.put("workerOrder/saveOrderPic.do", OrderWork::savePic);
        t.put("workerOrder/deleteOrderPic.do", OrderWork::deletePic);
        t.put("workerOrder/examineOrderPic.do", OrderWork::examinePics);
        t.put("workerOrder/applyCAA.do", OrderWork::applyCAA);
        t.put("workerOrder/getEleYsdH5Url.do", OrderWork::eleYsd);
        t.put("workerOrder/eleReceipt.do", OrderWork::eleReceipt);
        t.put("workerOrder/saveEleReceipt.do", OrderWork::saveEleReceipt);
        t.put("workerOrder/eleReceiptEnums.do", list("eleReceiptEnums", null, null, "id"));
        t.put("workerOrder/eleXJReceiptType.do", OrderWork::xjItems);
        t.put("workerOrder/saveReceiptType.do", OrderWork::saveXjItems);
        t.put("workerOrder/saveYsdFile.do", OrderWork::saveYsdFile);
        t.put("workerOrder/checkSmsCode.do", OrderWork::checkYsdCode);
        t.put("upload/getOrderSTSToken.do", ObjectStore.token("ixreren-order"));
        t.put("upload/getWorkerSTSToken.do", ObjectStore.token("ixreren-worker"));
        t.put(ObjectStore.CALLBACK, ObjectStore::callback);
        t.put("workerOrder/getRepairsContentList.do", RepairsWork::list);
        t.put("workerOrder/deleteRepairsContent.do", RepairsWork::delete);
        t.put("workerOrder/toEditRepairsContent.do", RepairsWork::toEdit);
        t.put("workerOrder/feedbackRepairsContent.do", RepairsWork::feedback);
        t.put("workerOrder/addRepairsContent.do", RepairsWork::add);
        t.put("common/getUnitConfig.do", RepairsWork::units);
        t.put("common/getWorkerWorkTool.do", RepairsWork::tools);
        t.put("workerOrder/submitToolRemark.do", RepairsWork::toolRemark);
        t.put("waitOrder/getDetailOrderAttrInfo.do", OrderWork::attrGroup);
        t.put("workerSpace/disputeType.do", Disputes::types);
        t.put("workerSpace/disputeChildType.do", Disputes::childTypes);
        t.put("workerSpace/disputeCount.do", Disputes::count);
        t.put("workerSpace/orderDispute.do", Disputes::orderList);
        t.put("workerSpace/otherDispute.do", Disputes::otherList);
        t.put("workerSpace/generateOtherId.do", Disputes::newId);
        t.put("workerSpace/disputeDetail.do", Disputes::detail);
        t.put("workerSpace/disputeSubmit.do", Disputes::submit);
        t.put("workerSpace/disputeClose.do", Disputes::close);
        t.put("order_more_worker.rm", Legacy::orderCounts);
        t.put("worker_order_list.rm", Legacy::orderList);
    }

    /**
     * The routes of money.
     */
    private static void money(Map<String, Op> t) {
        t.put("workerAccount/accountInfo.do", Funds::accountInfo);
        t.put("worker/checkPayPwd.do", Funds::checkPayPwd);
        t.put("workerAccount/getBindingAccount.do", Funds::bindingAccount);
        t.put("workerAccount/toWithdraw.do", Funds::toWithdraw);
        t.put("workerAccount/withdraw_notice.do", Funds::withdrawNotice);
        t.put("workerAccount/exchange_account.do", Funds::withdraw);
        t.put("workerAccount/balanceWithdrawApply.do", Funds::oldWithdrawPage);
        t.put("workerAccount/balanceWithdrawAffirm.do", Funds::withdrawOld);
        t.put("workerAccount/dealRecord.do", Funds::dealRecords);
        t.put("workerAccount/dealRecordType.do", list("dealRecordTypes", null, null));
        t.put("workerAccount/dealRecordDetail.do", get("dealRecords", "listId"));
        t.put("workerAccount/getWaitBillInfo.do", Funds::waitBills);
        t.put("workerAccount/bankInfo.do", Funds::bankInfo);
        t.put("workerAccount/getBankNameByCardNo.do", Funds::bankByCardNo);
        t.put("workerAccount/binding_bank.do", Funds::bindBank);
        t.put("workerAccount/deleteBank.do", Funds::deleteBank);
        t.put("workerAccount/bankList.do", list("banks", null, null));
        t.put("cashDeposit/cashDepositAdvisory.do", Deposits::advisory);
        t.put("cashDeposit/alipayAppToken.do", Payments.alipay("cash_deposit"));
        t.put("cashDeposit/wechatAppToken.do", Payments.wechat("cash_deposit"));
        t.put("cashDeposit/setOutSign.do", Deposits::setOutSign);
        t.put("cashDeposit/officialSign.do", Deposits::officialSign);
        t.put("cashDeposit/cashDepositFlag.do", Deposits::flag);
        t.put("cashDeposit/getContractSearchLink.do", Deposits::contractLink);
        t.put("cashDeposit/checkTbCondition.do", Deposits::checkSurrender);
        t.put("cashDeposit/applyTuibao.do", Deposits::applySurrender);
        t.put("cashDeposit/repealApplyTuibao.do", Deposits::repealSurrender);
        t.put("cashDeposit/cashDepositIndex.do", Deposits::index);
        t.put("cashDeposit/cashDepositDetail.do", Deposits::detail);
        t.put("cashDeposit/upgradeService.do", Deposits.change(1));
        t.put("cashDeposit/downLevel.do", Deposits.change(-1));
        t.put("cashDeposit/tuibaoApply.do", Deposits::companySurrender);
        t.put("pay/payWaySelect.do", Payments::payWays);
        t.put("pay/alipayAppToken.do", Payments.alipay(""));
        t.put("pay/wechatAppToken.do", Payments.wechat(""));
        t.put("workerSpace/privilegeList.do", Privileges::list);
        t.put("workerSpace/privilegeDetail.do", Privileges::detail);
        t.put("workerSpace/privilegeRefundPage.do", Privileges::refundPage);
        t.put("workerSpace/privilegeRefundSubmit.do", Privileges::refundSubmit);
        t.put("workerSpace/wxShareInvitorWorker.do", Privileges::shareInvite);
        t.put("worker/couponList.do", Funds::coupons);
        t.put("workerSpace/workerMyIncome.do", Funds::income);
        t.put("common/monthBillInfo.do", Funds::monthBill);
        t.put("common/monthBillShare.do", Funds::monthBillShare);
        t.put("workerManagement/blanceReportPrepare.do", Funds::reportPrepare);
        t.put("workerManagement/blanceReport.do", Funds::report);
        t.put("worker/workerBrandName.do", Skills.load("brandOptions", "serviceBrand", "otherInfo"));
        t.put("worker/workerBrandNameSave.do", Skills.save("serviceBrand", "otherInfo"));
        t.put("worker/addBrand.do", Skills::addBrand);
        t.put("integral/integralPage.do", Points::page);
        t.put("pushmsg/myMsgList.do", PushMessages::list);
        t.put("pushmsg/delReadedMsg.do", PushMessages::clear);
        t.put("pushmsg/getUnreadList.do", PushMessages::unread);
        t.put("integral/integralTask.do", list("integralTasks", null, null));
        t.put("integral/integralMall.do", list("integralGoods", null, null));
        t.put("integral/selectGoodById.do", Points::selectGood);
        t.put("integral/exchangeGood.do", Points::exchange);
        t.put("integral/recordOfExchange.do", Points::exchanges);
        t.put("integral/exchangeDetail.do", Points::exchangeDetail);
        t.put("worker/workerOwnedTools.do", Skills.load("toolOptions", "ownedTools", "otherInfoOt"));
        t.put("worker/workerOwnedToolsSave.do", Skills.save("ownedTools", "otherInfoOt"));
        t.put("orderDeposit/depositWddList.do", Deposits::goodsDeposits);
        t.put("orderDeposit/depositWddApply.do", Deposits::applyGoodsDeposit);
        t.put("orderDeposit/getBatchDepositOrderRecord.do", Deposits::batchOrders);
        t.put("orderDeposit/wddDetailList.do", Deposits::wddList);
        t.put("orderDeposit/wddDetailInfo.do", Deposits::wddInfo);
        t.put("withdraw_deposit.rm", Legacy::withdraw);
    }

    /**
     * The routes of insurance.
     */
    private static void insurance(Map<String, Op> t) {
        t.put("insurance/insuranceMainPage.do", Insurance::mainPage);
        t.put("workerManagementOrder/updateWorkerOrderAssign.do", Insurance::updateAssign);
        t.put("workerManagementOrder/delOrderWorderAssign.do", Insurance::deleteAssign);
        t.put("insurance/myBuyInsuranceList.do", Insurance::boughtList);
        t.put("insurance/toBuyInsurancePage.do", Insurance::buyPage);
        t.put("insurance/getRsywxChildTypeInfo.do", Insurance::rsywxTypes);
        t.put("insurance/selGzzrxType.do", list("gzzrxTypes", null, null));
        t.put("insurance/insuranceAllowTimeInfo.do", Insurance::allowTime);
        t.put("insurance/historicalInsuredPerson.do", Insurance::historicalPersons);
        t.put("insurance/buyInsuranceV3.do", Insurance::buy);
        t.put("insurance/buyInsuranceV3Batch.do", Insurance::buyBatch);
        t.put("insurance/myInsuranceList.do", Insurance::myList);
        t.put("insurance/myInsuranceDetail.do", Insurance::detail);
        t.put("insurance/choiceSingleInsurance.do", Insurance::product);
        t.put("insurance/figure_up_premium.do", Insurance::premium);
        t.put("insurance/buyInsurance.do", Insurance::buyMore);
        t.put("insurance/workerMoreBxTime.do", Insurance::periods);
        t.put("insurance/InsuredDetail.do", Insurance::insuredList);
        t.put("insurance/theInsuredInfo.do", Insurance::insuredInfo);
        t.put("insurance/buyInsuranceSave.do", Insurance::saveInsured);
        t.put("insurance/choiceInsurance.do", Insurance::choice);
        t.put("insurance/insuranceTypeList.do", Insurance::typeList);
    }

    /**
     * The routes of company accounts.
     */
    private static void company(Map<String, Op> t) {
        t.put("company/index.do", Company::index);
        t.put("company/myCompany.do", Company::myCompany);
        t.put("company/getWorkerCompany.do", Company::filing);
        t.put("company/submitNewWorkerCompany.do", Company::submit);
        t.put("company/companyAccount.do", Company::account);
        t.put("company/companyMailSave.do", Company::saveMail);
        t.put("worker/exchange_bindings.do", Company::changeTel);
        t.put("worker/workerTeammateNumNew.do", Company::teamSizes);
        t.put("worker/workerTeammateNumSave.do", Company::saveTeamSize);
        t.put("company/companySkill.do", Company::skills);
        t.put("worker/settingSkillSubmit.do", Company::saveSkills);
        t.put("workerAccount/orderWithdrawList.do", Company::withdrawOrders);
        t.put("company/detailInfo.do", Company::profile);
        t.put("company/invitationWorker.do", Company::invitation);
        t.put("common/sharingFile.do", get("sharedFileKinds", "url"));
        t.put("workerSpace/address_book.do", Company::addressBook);
        t.put("workerOrder/signException.do", Company::signException);
    }

    /**
     * The routes of team, workspace, personal space, messages, training and monthly workers.
     */
    private static void teamMessagesSpace(Map<String, Op> t) {
        t.put("common/memInfo.do", get("chatGroups", "gId"));
        t.put("workerOrder/workBench.do", Space::workBench);
        t.put("workerSpace/index.do", Space::index);
        t.put("workerSpace/worker_details.do", Space::workerDetails);
        t.put("worker/workerCyYearSave.do", Space::saveYears);
        t.put("worker/updateHeadImg.do", Space::updateHeadImg);
        t.put("worker/visiting_card_share.do", Space::cardShare);
        t.put("workerSpace/eleList.do", Space::workerReviews);
        t.put("company/eleList.do", Space::companyReviews);
        t.put("workerSpace/searchCompany.do", Space::searchCompany);
        t.put("workerSpace/joinCompanySubmit.do", Space::joinCompany);
        t.put("worker/updateWorkerBiz.do", Space::updateBiz);
        t.put("workerOrder/myWorkMate.do", Space::workMates);
        t.put("common/getTelx.do", Space::telX);
        t.put("worker/workerMonBizFailInfo.do", Space::monBizFailInfo);
        t.put("workerSpace/orderInviteList.do", Space::orderInvites);
        t.put("workerSpace/disposeOrderInvite.do", Space::disposeInvite);
        t.put("workerSpace/memberPage.do", Monthly::memberPage);
        t.put("workerSpace/monthlyMaintenance.do", Monthly::content);
        t.put("workerSpace/monthlyMaintenanceSave.do", Monthly::save);
        t.put("workerSpace/getVideoList.do", Training::groups);
        t.put("workerSpace/getVideoListByType.do", Training::byType);
        t.put("workerSpace/workerVideoStudyRecord.do", Training::studied);
        String wm = "workerManagement/";
        t.put(wm + "teamTriviaInfo.do", Team::triviaInfo);
        t.put(wm + "teamMemberSearchPrepare.do", Team::searchPrepare);
        t.put(wm + "teamMemberPageInfo.do", Team::memberPage);
        t.put(wm + "getMySubOrg.do", Team::subOrgs);
        t.put(wm + "shareForJoin.do", Team::shareForJoin);
        t.put(wm + "toDisposeInviteList.do", Team::applications);
        t.put(wm + "processApproval.do", Team::processApproval);
        t.put(wm + "organizeLayer.do", Team::organizeLayer);
        t.put(wm + "addLayer.do", Team::addLayer);
        t.put(wm + "updateLayer.do", Team::updateLayer);
        t.put(wm + "delLayer.do", Team::delLayer);
        t.put(wm + "roleList.do", Team::roleList);
        t.put(wm + "toSetManagerWorkerList.do", Team::managerCandidates);
        t.put(wm + "setLayerManager.do", Team::setManager);
        t.put(wm + "delLayerManager.do", Team::delManager);
        t.put(wm + "planDateTime.do", Plans::planDateTime);
        t.put(wm + "planWorkerList.do", Plans::planWorkerList);
        t.put(wm + "toAddPlanWorkerList.do", Plans::toAddList);
        t.put(wm + "addWorkerToPlan.do", Plans::addToPlan);
        t.put(wm + "delWorkerPlan.do", Plans::delWorkerPlan);
        t.put(wm + "todayPlanWorkerList.do", Plans::todayPlan);
        t.put(wm + "scheduleOrderData.do", Plans::scheduleData);
        t.put(wm + "scheduleOrderWorkerList.do", Plans::scheduleList);
        t.put("workerManagementOrder/toAssginOrderWorkerList.do", Plans::assignList);
        t.put("workerManagementOrder/assignMyWorker.do", Plans::assign);
        t.put("msgCenter/msgTypeList.do", Messages::typeList);
        t.put("msgCenter/msgList.do", Messages::list);
        t.put("msgCenter/deleteMsg.do", Messages::mark);
        t.put("msgCenter/detailMsg.do", Messages::detail);
        t.put("my_workmate.rm", Legacy::workmates);
        t.put("my_certificate_list.rm", Legacy::certificates);
    }

    /**
     * The records whose filterKeys equal the call's values (a key with no value does not filter),
     * as an array; page pageKey (from 1) of sizeKey records (10 if not sent) when pageKey is given.
     */
    public static Op list(String collection, String pageKey, String sizeKey, String... filterKeys) {
        return call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject record : call.server.data(collection)) {
                if (matches(call, record, filterKeys)) {
                    rows.add(record);
                }
            }
            if (pageKey == null) {
                return rows;
            }
            int page = number(call.param(pageKey), 1);
            int size = sizeKey == null ? 10 : number(call.param(sizeKey), 10);
            JsonArray paged = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
                paged.add(rows.get(i));
            }
            return paged;
        };
    }

    /**
     * The record whose idKey equals the call's idKey.
     */
    public static Op get(String collection, String idKey) {
        return call -> find(call, collection, idKey);
    }

    /**
     * Stores the body as a new record, with a new idKey unless sent and the caller's workerId.
     */
    public static Op add(String collection, String idKey) {
        return call -> {
            JsonObject record = call.body.deepCopy();
            if (Call.str(record, idKey).isEmpty()) {
                record.addProperty(idKey, call.server.newId());
            }
            if (Call.str(record, "workerId").isEmpty() && !call.param("workerId").isEmpty()) {
                record.addProperty("workerId", call.param("workerId"));
            }
            call.server.data(collection).add(record);
            return record;
        };
    }

    /**
     * Sets the body's fields on the record whose idKey equals the call's idKey.
     */
    public static Op update(String collection, String idKey) {
        return call -> {
            JsonObject record = find(call, collection, idKey);
            for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
                record.add(e.getKey(), e.getValue());
            }
            return record;
        };
    }

    /**
     * Removes the record whose idKey equals the call's idKey.
     */
    public static Op delete(String collection, String idKey) {
        return call -> {
            call.server.data(collection).remove(find(call, collection, idKey));
            return JsonNull.INSTANCE;
        };
    }

    /**
     * The collection's first record, or null when it is empty.
     */
    public static Op first(String collection) {
        return call -> {
            List<JsonObject> records = call.server.data(collection);
            return records.isEmpty() ? JsonNull.INSTANCE : records.get(0);
        };
    }

    private static JsonObject find(Call call, String collection, String idKey) throws ApiError {
        String id = call.param(idKey);
        for (JsonObject record : call.server.data(collection)) {
            if (!id.isEmpty() && id.equals(Call.str(record, idKey))) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
    }

    private static boolean matches(Call call, JsonObject record, String[] keys) {
        for (String key : keys) {
            String value = call.param(key);
            if (!value.isEmpty() && !value.equals(Call.str(record, key))) {
                return false;
            }
        }
        return true;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
