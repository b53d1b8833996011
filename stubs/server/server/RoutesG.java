package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area G (team, workspace, personal space, messages, training, monthly workers).
 */
final class RoutesG {

    static void add(Map<String, Op> t) {
        t.put("workerOrder/workBench.do", Space::workBench);
        t.put("workerSpace/index.do", Space::index);
        String wm = "workerManagement/";
        t.put(wm + "teamTriviaInfo.do", Team::triviaInfo);
        t.put(wm + "teamMemberSearchPrepare.do", Team::searchPrepare);
        t.put(wm + "teamMemberPageInfo.do", Team::memberPage);
        t.put(wm + "getMySubOrg.do", Team::subOrgs);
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
    }
}
