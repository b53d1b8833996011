// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area G (team, workspace, personal space, messages, training, monthly workers).
 */
final class RoutesG {

    static void add(Map<String, Op> t) {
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
}
